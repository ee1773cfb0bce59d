package lorrolin.com.blurmodule.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** Told, on the UI thread, of the picture that a BlurTask redrew and the canvas to go on drawing on. */
public interface BlurTaskCallback {
    void onBlurComplete(Bitmap resultBitmap, Bitmap cachedBmp, Canvas blurCanvas);
}
