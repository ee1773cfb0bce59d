/*
 * Replays the blur screen's strokes onto a source bitmap on a background thread and hands the
 * picture back on the UI thread. execute may first drop the newest stroke from the shared list. It
 * then asks the activity to render strokes from startIndex up to the list's size, shows the
 * picture in drawImageView, and passes it to the callback as both result and cache, with a new
 * canvas over it.
 */
package lorrolin.com.blurmodule.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Redraws the blur screen's strokes over a new source off the UI thread. On undo it first drops
 * the last stroke and updates the undo button.
 */
public class BlurTask {
    private final BlurTaskCallback callback;
    private final ArrayList strokes;
    private final int startIndex;
    private final ImageView drawImageView;
    private final BlurActivity activity;
    private final boolean undo;
    private final Bitmap source;

    public BlurTask(BlurTaskCallback callback, Bitmap cachedBitmap, ArrayList strokes, int startIndex, Bitmap displayBitmap,
            BlurActivity.ToolAdapter toolAdapter, Canvas drawCanvas, ImageView drawImageView, BlurActivity activity,
            boolean undo, Bitmap source) {
        this.callback = callback;
        this.strokes = strokes;
        this.startIndex = startIndex;
        this.drawImageView = drawImageView;
        this.activity = activity;
        this.undo = undo;
        this.source = source;
    }

    public void execute(Void... params) {
        new Thread(() -> {
            // Undo with no strokes left only redraws.
            if (undo && !strokes.isEmpty()) {
                strokes.remove(strokes.size() - 1);
                activity.runOnUiThread(activity::updateUndoButton);
            }
            Bitmap rendered = activity.renderStrokes(source, startIndex, strokes.size());
            activity.runOnUiThread(() -> {
                drawImageView.setImageBitmap(rendered);
                callback.onBlurComplete(rendered, rendered, new Canvas(rendered));
            });
        }).start();
    }
}
