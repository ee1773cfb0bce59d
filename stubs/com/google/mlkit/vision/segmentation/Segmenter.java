// Stand-in for ML Kit selfie segmentation (not served). With no model here, the subject is every
// pixel whose colour differs from the image's border colour (the mean of its outer pixels); an
// image with no such pixel, or one that can't be read, fails the task.
package com.google.mlkit.vision.segmentation;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Segmenter {
    /** Summed RGB difference from the border colour above which a pixel is subject. */
    static final int SUBJECT_THRESHOLD = 60;

    public Task<SegmentationMask> process(InputImage image) {
        try {
            Bitmap bitmap = image.getBitmapInternal();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float[] mask = subjectMask(bitmap);
            ByteBuffer buffer = ByteBuffer.allocateDirect(mask.length * 4).order(ByteOrder.nativeOrder());
            buffer.asFloatBuffer().put(mask);
            return Tasks.forResult(new SegmentationMask(buffer, width, height));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** 1 for each subject pixel, 0 for background, in row order. */
    public static float[] subjectMask(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (y == 0 || x == 0 || y == height - 1 || x == width - 1) {
                    int p = pixels[y * width + x];
                    r += Color.red(p);
                    g += Color.green(p);
                    b += Color.blue(p);
                    n++;
                }
            }
        }
        int br = (int) (r / n), bg = (int) (g / n), bb = (int) (b / n);
        float[] mask = new float[pixels.length];
        boolean found = false;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int diff = Math.abs(Color.red(p) - br) + Math.abs(Color.green(p) - bg) + Math.abs(Color.blue(p) - bb);
            if (diff > SUBJECT_THRESHOLD && Color.alpha(p) > 0) {
                mask[i] = 1f;
                found = true;
            }
        }
        if (!found) {
            throw new IllegalArgumentException("No subject found in the image");
        }
        return mask;
    }
}
