/*
 * A custom View that keeps stickers in an insertion-ordered map and draws them in that order, so
 * later stickers appear on top. On touch down, it hit-tests every sticker's delete, resize and
 * rotate handles and its body, then sets the shared mode and selectedSticker. Each later move
 * applies the change since lastTouchX/lastTouchY to the selected sticker, chosen by mode. Up or
 * cancel resets mode to none.
 */
package com.zaldevia.smarttextmodule.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class StickerView extends View{
    /**
     * ACTION_DOWN stores one of these in mode, and ACTION_MOVE dispatches on it.
     */
    private static int MODE_NONE = 0;
    private static int MODE_DRAG = 1;
    private static int MODE_DELETE = 2;
    private static int MODE_SCALE = 3;
    private static int MODE_ROTATE = 4;
    private static int MODE_FLIP = 5;

    private StickerOverlay selectedSticker;

    private int mode;
    private float lastTouchX, lastTouchY;

    /**
     * Pre-incremented in addSticker, so the first key is 1. Keys are never reused after a removal,
     * which is why the delete check can test for a key above 0.
     */
    private int nextStickerId;
    private Context context;

    /**
     * Hit testing walks this map in insertion order without stopping at a match. Each match
     * overwrites selectedSticker and mode, so where stickers overlap, the last-added one wins.
     */
    private LinkedHashMap<Integer, StickerOverlay> stickers ;
    private Paint highlightPaint = new Paint();
    private Paint borderPaint = new Paint();

    private void setup(Context context) {

        stickers = new LinkedHashMap<>();
        this.context = context;
        mode = MODE_NONE;

        highlightPaint.setColor(Color.RED);
        highlightPaint.setAlpha(100);
    }

    /**
     * The new sticker is not selected. Only the previous selection's handles are hidden, and
     * selectedSticker still refers to that sticker.
     */
    public void addSticker(Bitmap bitmap) {
        StickerOverlay sticker = new StickerOverlay(getContext());
        sticker.setImage(bitmap, this);

        if(selectedSticker != null) {
            selectedSticker.showHandles = false;
        }
        stickers.put(++nextStickerId, sticker);

        invalidate();
    }

    public void clearStickers()
    {
        stickers.clear();
        invalidate();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * Returns the live map, so a caller's changes appear at the next redraw.
     */
    public LinkedHashMap<Integer, StickerOverlay> getBank() {
        return stickers;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Set<Integer> set = stickers.keySet();
        Iterator<Integer> iterator = set.iterator();

        while (iterator.hasNext()) {
            Integer key = iterator.next();
            StickerOverlay thisSticker = stickers.get(key);
            thisSticker.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Set to true by any handle or body hit and returned at the end. Returning false for
        // ACTION_DOWN means Android sends no further events of that gesture to this view.
        boolean flag = super.onTouchEvent(e);

        int action = e.getAction();
        float currentX = e.getX();
        float currentY = e.getY();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                int foundStickerKey = -1;

                Set<Integer> set = stickers.keySet();
                Iterator<Integer> iterator = set.iterator();

                while (iterator.hasNext()) {
                    Integer key = iterator.next();
                    StickerOverlay thisSticker = stickers
                            .get(key);

                    // continue skips recording the touch point. A later sticker in the loop can
                    // still replace MODE_DELETE.
                    if(thisSticker.deleteHitRect.contains(currentX, currentY)) {
                        foundStickerKey = key;
                        mode = MODE_DELETE;
                        Log.d("resssssss", "delllllllllllll");
                        continue;

                    }
                    else if (thisSticker.resizeHitRect.contains(currentX, currentY)) {
                        flag = true;
                        Log.d("resssssss", "ressssss");

                        if(selectedSticker != null) {
                            selectedSticker.showHandles = false;
                        }

                        selectedSticker = thisSticker;
                        selectedSticker.showHandles = true;
                        // A resize-handle touch sets MODE_ROTATE, which ACTION_MOVE routes to
                        // scaleByCornerHandle. A rotate-handle touch sets MODE_SCALE, which is
                        // routed to rotateByHandle.
                        mode = MODE_ROTATE;

                    } else if (thisSticker.rotateHitRect.contains(currentX, currentY)) {
                        flag = true;
                        if(selectedSticker != null) {
                            selectedSticker.showHandles = false;
                        }

                        selectedSticker = thisSticker;
                        selectedSticker.showHandles = true;

                        mode = MODE_SCALE;
                    } else if (thisSticker.baseRect.contains(currentX, currentY)) {
                        flag = true;
                        if(selectedSticker != null) {
                            selectedSticker.showHandles = false;
                        }

                        selectedSticker = thisSticker;
                        selectedSticker.showHandles = true;

                        mode = MODE_DRAG;
                        invalidate();

                    } else {
                        continue;
                    }

                    lastTouchX = currentX;
                    lastTouchY = currentY;
                }

                // if clicked elsewhere, deselect everything
                if(!flag) {
                    // Deselection needs both no hit and mode still none; a delete hit leaves flag
                    // false but sets mode, so it keeps the selection.
                    if(selectedSticker != null) {
                        if(mode == MODE_NONE) {
                            selectedSticker.showHandles = false;
                            selectedSticker = null;
                            invalidate();
                        }
                    }
                }

                // delete sticker
                if(foundStickerKey > 0) {
                    // Deletes only if no later sticker matched the same point. If sticker 1's
                    // delete handle lies over sticker 2's body, the loop ends with MODE_DRAG, and
                    // sticker 2 is dragged instead.
                    if(mode == MODE_DELETE) {
                        stickers.remove(foundStickerKey);
                        mode = MODE_NONE;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                flag = false;
                break;
            // Extra pointers are ignored, so every gesture is single-finger.
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                if(mode == MODE_DRAG) {
                    // Deltas are measured from the previous event, not from the touch down. For
                    // example, last (100,100) and current (104,97) translate the sticker by
                    // (4,-3).
                    float dx = currentX - lastTouchX;
                    float dy = currentY - lastTouchY;

                    if(selectedSticker != null) {
                        selectedSticker.translate(dx, dy);
                        invalidate();
                    }
                }
                else if(mode == MODE_SCALE) {
                    float dx = currentX - lastTouchX;
                    float dy = currentY - lastTouchY;

                    if(selectedSticker != null) {
                        selectedSticker.rotateByHandle(lastTouchX, lastTouchY, dx, dy);
                        invalidate();
                    }
                }
                else if(mode == MODE_ROTATE) {
                    float dx = currentX - lastTouchX;
                    float dy = currentY - lastTouchY;

                    if (selectedSticker != null) {
                        selectedSticker.scaleByCornerHandle(lastTouchX, lastTouchY, dx, dy);
                        invalidate();
                    }
                }
                else if(mode == MODE_FLIP) {
                    float dx = currentX - lastTouchX;
                    float dy = currentY - lastTouchY;

                    if (selectedSticker != null) {
                        selectedSticker.scaleByTopHandle(lastTouchX, lastTouchY, dx, dy);
                        invalidate();
                    }
                }
                else {
                    // Moves with no active mode are still consumed.
                    return true;
                }

                lastTouchX = currentX;
                lastTouchY = currentY;
                return true;
        }

        return flag;
    }
}
