package com.zaldevia.pytorchcropmodule;

import android.graphics.Bitmap;
import android.graphics.Path;

/** Told of a cut-out: the cropped subject, its mask, their offset and outline; all null on failure. */
public interface MLOnCropTaskCompleted {
    void onTaskCompleted(Bitmap cropped, Bitmap mask, int x, int y, Path path);
}
