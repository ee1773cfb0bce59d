package model;

import android.content.Context;
import android.graphics.Bitmap;

/** Loads images from the app's assets; null when one is missing. */
public class BitmapLoader {
    public static Bitmap load(Context context, String assetPath) {
        return com.zaldevia.pytorchcropmodule.Utils.getBitmapFromAsset(context, assetPath);
    }

    public static Bitmap loadBitmap(Context context, String assetPath) {
        return load(context, assetPath);
    }
}
