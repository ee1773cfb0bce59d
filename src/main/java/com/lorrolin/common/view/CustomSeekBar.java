/*
 * A seek bar that first does the standard drawing and then paints a band on the left half, the
 * right half or both. Which halves get the band depends on whether progress is below, above or
 * exactly 50. A white circle is then drawn over the centre. The band is as tall as the circle's
 * diameter, and both sizes come from circleRadius, which init sets.
 */
package com.lorrolin.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.lorrolin.common.R;
import com.lorrolin.common.Utils;

public class CustomSeekBar extends AppCompatSeekBar {

    private Paint activePaint, inactivePaint;
    private float circleRadius;
    private int seekbarColor;

    private Context mContext;

    public CustomSeekBar(Context context) {
        super(context);
        mContext = context;
        // mContext is stored before init because init reads it for the colour and the radius.
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        // Paint for active part of the seekbar
        activePaint = new Paint();
        activePaint.setColor(Color.WHITE);
        activePaint.setStyle(Paint.Style.FILL);

        // Paint for inactive part of the seekbar
        seekbarColor = ContextCompat.getColor(mContext, R.color.seekbar_color);
        inactivePaint = new Paint();
        inactivePaint.setColor(seekbarColor);
        inactivePaint.setStyle(Paint.Style.FILL);

        // The value Utils.convertDpToPx returns for 24 is the radius used for both the band height
        // and the circle.
        circleRadius = Utils.convertDpToPx(mContext, 24.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The standard bar and thumb are drawn first, so the band and circle are painted over
        // them.
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int centerX = width / 2;
        int centerY = height / 2;

        // Draw inactive part of the seekbar (flat line)
        if (getProgress() <= 50) {
            canvas.drawRect(0, centerY - circleRadius, centerX, centerY + circleRadius, inactivePaint);
        }

        // At exactly 50 both halves are drawn; at 30 only the left, at 70 only the right. Progress
        // is compared to 50 as a raw value, whatever the bar's maximum.
        if (getProgress() >= 50) {
            canvas.drawRect(centerX, centerY - circleRadius, width, centerY + circleRadius, inactivePaint);
        }

        // Draw active part of the seekbar (circle)
        float radius = circleRadius;
        // The circle is drawn last and always at the centre, whatever the progress.
        canvas.drawCircle(centerX, centerY, radius, activePaint);
    }
}
