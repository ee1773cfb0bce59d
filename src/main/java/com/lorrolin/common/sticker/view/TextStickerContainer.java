/*
 * Turns a possibly multi-line text into a bitmap of drawn text lines for a sticker. setText runs
 * the steps in order: parseText splits the text into mTextContents, and doSomeWork measures the
 * lines into mTextRect and mHelpBoxRect. invalidate then sizes textContainerBitmap from the help
 * box and calls drawText to paint the lines into it. The style setters change a paint and call
 * invalidate, which redraws with the boxes from the last measuring.
 */
package com.lorrolin.common.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.lorrolin.common.sticker.util.ListUtil;
import lorrolin.com.editormodulecommon.utils.RectUtil;

import java.util.ArrayList;
import java.util.List;

public class TextStickerContainer {

    /**
     * Fill paint; its getTextBounds gives the line sizes both when measuring and when drawing.
     */
    public TextPaint mPaint;
    /**
     * Outline paint drawn under each fill; its width starts at 0, which makes drawText skip the
     * outline pass.
     */
    public Paint strokePaint;
    // text contents
    public List<String> mTextContents;
    public String mText;
    // container
    public int layout_x;
    public int layout_y;
    // rotate
    public float mRotateAngle;
    // scale
    public float mScale;


    // font size
    public static final float TEXT_SIZE_DEFAULT = 80;
    // text rect
    public Rect mTextRect;
    public RectF mHelpBoxRect;
    // min char height
    public static final int CHAR_MIN_HEIGHT = 60;
    // padding
    public static final int PADDING = 0;
    /**
     * Height of the last line measured, never below CHAR_MIN_HEIGHT.
     */
    int text_height = 0;
    public static final int TEXT_TOP_PADDING = 10;
    /**
     * Replaced by a new bitmap on each invalidate that passes its size check; null until then.
     */
    public Bitmap textContainerBitmap;


    public TextStickerContainer(Context context) {
        mPaint = new TextPaint();
        strokePaint = new Paint();
        mTextContents = new ArrayList<>();
        mText = null;
        layout_x = 0;
        layout_y = 0;
        mRotateAngle = 0;
        mScale = 1.0f;

        mTextRect = new Rect();
        mHelpBoxRect = new RectF();
        // Runs after the paints are created, since initView only configures them.
        initView(context);
    }


    private void doSomeWork() {
        // Without lines, mTextRect and mHelpBoxRect keep their former values.
        if (ListUtil.isEmpty(mTextContents)) {
            return;
        }

        final int x = layout_x;
        final int y = layout_y;

        // The box is rebuilt from zero at the origin and moved to layout_x, layout_y only after
        // all lines are added.
        mTextRect.set(0, 0, 0, 0);

        Rect bounds = new Rect();

        int i = 0;
        for (; i < mTextContents.size(); ++i) {

            String text = mTextContents.get(i);
            mPaint.getTextBounds(text, 0, text.length(), bounds);


            // Floors each line at 60 pixels; e.g. a line whose glyphs measure 45 tall counts as
            // 60.
            text_height = Math.max(CHAR_MIN_HEIGHT, bounds.height());

            // An empty line, from two newlines in a row, measures nothing, so it gets a 60-tall
            // bounds and still takes vertical room.
            if (bounds.height() <= 0) {
                bounds.set(0, 0, 0, text_height);
            }

            RectUtil.rectAddV(mTextRect, bounds, TEXT_TOP_PADDING);

        }


        mTextRect.offset(x, y);

        mHelpBoxRect.set(mTextRect.left - PADDING, mTextRect.top - PADDING, mTextRect.right + PADDING, mTextRect.bottom + PADDING);
        // The help box is the padded text box passed to RectUtil.scaleRect with mScale; invalidate
        // sizes the bitmap from the result.
        RectUtil.scaleRect(mHelpBoxRect, mScale);
    }

    /**
     * Draws the text lines into canvas, whose origin is the help box's corner: each line sits in
     * the slot that doSomeWork measured for it, the stroke under the fill.
     */
    public void drawText(Canvas canvas, float wm_scale, float angle) {
        canvas.save();
        // Moves the help box's top-left corner to the canvas origin, so the box fits a bitmap of
        // its width and height.
        canvas.translate(-mHelpBoxRect.left, -mHelpBoxRect.top);
        // Scale and rotation both pivot on the box centre, so the text grows and turns in place.
        canvas.scale(wm_scale, wm_scale, mHelpBoxRect.centerX(), mHelpBoxRect.centerY());
        canvas.rotate(angle, mHelpBoxRect.centerX(), mHelpBoxRect.centerY());

        Rect bounds = new Rect();
        int top = mTextRect.top;
        for (String text : mTextContents) {
            mPaint.getTextBounds(text, 0, text.length(), bounds);
            // Advances to the bottom of this line's slot: padding 10 plus the line height floored
            // at 60, so a 50-tall line moves top down by 70.
            top += TEXT_TOP_PADDING + Math.max(CHAR_MIN_HEIGHT, bounds.height());
            if (strokePaint.getStrokeWidth() > 0) {
                // Subtracting bounds.bottom puts the glyphs' lowest pixel on top, and subtracting
                // bounds.left puts their leftmost pixel on the box's left edge.
                canvas.drawText(text, mTextRect.left - bounds.left, top - bounds.bottom, strokePaint);
            }
            canvas.drawText(text, mTextRect.left - bounds.left, top - bounds.bottom, mPaint);
        }
        canvas.restore();
    }

    public void initView(Context context) {
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(TEXT_SIZE_DEFAULT);
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStyle(Paint.Style.FILL);

        strokePaint.setColor(Color.WHITE);
        strokePaint.setTextAlign(Paint.Align.LEFT);
        strokePaint.setTextSize(TEXT_SIZE_DEFAULT);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        strokePaint.setStrokeMiter(10);
        strokePaint.setStrokeWidth(0);
    }

    public void invalidate() {
        // Until a text is set there is nothing to draw, and no bitmap of size 0 can be made.
        if (mHelpBoxRect.width() < 1 || mHelpBoxRect.height() < 1) {
            return;
        }
        // Sizes are truncated to whole pixels; a 300.7-wide box gives a 300-pixel bitmap.
        textContainerBitmap = Bitmap.createBitmap((int) (mHelpBoxRect.right - mHelpBoxRect.left), (int) (mHelpBoxRect.bottom - mHelpBoxRect.top), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textContainerBitmap);
        drawText(canvas, mScale, mRotateAngle);
    }

    protected void parseText() {
        // An empty text drops the lines of the text before it.
        mTextContents.clear();
        if (TextUtils.isEmpty(mText)) {
            return;
        }

        // String.split drops trailing empty pieces: "a\n\nb" gives three lines with an empty
        // middle one, while "a\n" gives just "a".
        String[] arrays = mText.split("\n");
        for (String content : arrays) {
            mTextContents.add(content);
        }
    }

    public void setTextFont(Typeface font) {
        mPaint.setTypeface(font);
        strokePaint.setTypeface(font);
        invalidate();
    }

    public void setTextColor(int color) {
        // Paint.setColor also sets alpha from the colour, so an opaque colour undoes an earlier
        // setTextOpacity on the fill.
        mPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(int width) {
        // Stores half the given width, so 6 gives a 3-pixel outline.
        strokePaint.setStrokeWidth(width / 2f);
        invalidate();
    }

    public void setTextOpacity(int opacity) {
        // Opacity is a Paint alpha from 0, clear, to 255, opaque, applied to both paints.
        mPaint.setAlpha(opacity);
        strokePaint.setAlpha(opacity);
        invalidate();
    }

    public void setText(String text) {
        mText = text;

        Log.d("aaaaaaaaa", "" + mText);

        // Order matters: measuring needs the lines from parseText, and invalidate needs the help
        // box from doSomeWork.
        parseText();

        Log.d("aaaaaaaaa111111111", "" + mText);

        doSomeWork();

        Log.d("aaaaaaaaa222222222", "" + mText);

        invalidate();

        Log.d("aaaaaaaaa333333333", "" + mText);
    }
}
