/*
 * Draws a count badge as a filled circle in the top-right corner of its bounds and places it into
 * the ic_badge layer of a LayerDrawable icon. setBadgeCount reuses a BadgeDrawable already in that
 * layer or makes a new one, sets its count and swaps it in. draw then paints the circle and the
 * bold, centred text, or nothing when the count is empty or "0".
 */
package com.lorrolin.common.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import com.lorrolin.common.R;

/** A red circle with a count, drawn into the ic_badge layer of the navigation icon. */
public class BadgeDrawable extends Drawable {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String count = "";

    public BadgeDrawable(Context context) {
        badgePaint.setColor(ContextCompat.getColor(context, R.color.badge_background));
        textPaint.setColor(ContextCompat.getColor(context, R.color.badge_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /** Reuses the badge already in the layer, or puts a new one there; "0" shows no badge. */
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        BadgeDrawable badge = reuse instanceof BadgeDrawable ? (BadgeDrawable) reuse : new BadgeDrawable(context);
        badge.count = count;
        badge.invalidateSelf();
        // Mutating before the swap keeps this layer change from showing in other drawables loaded
        // from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    @Override
    public void draw(Canvas canvas) {
        if (count.isEmpty() || "0".equals(count)) {
            return;
        }
        Rect bounds = getBounds();
        // For 48×48 bounds at the origin the radius is 12, so the circle is centred at (36, 12)
        // and touches the top and right edges.
        float radius = Math.min(bounds.width(), bounds.height()) / 4f;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);
        // Text size is 1.4 times the radius, 16.8 for a radius of 12. The baseline sits half a
        // radius below the centre, so the digits land roughly in the middle of the circle.
        textPaint.setTextSize(radius * 1.4f);
        canvas.drawText(count, centerX, centerY + radius / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // The badge leaves transparent pixels around the circle, so the icon is reported as
        // translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
