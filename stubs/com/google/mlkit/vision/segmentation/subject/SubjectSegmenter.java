// Stand-in for ML Kit subject segmentation (not served): keeps the pixels that the selfie
// segmentation stand-in finds to be subject and clears the rest.
package com.google.mlkit.vision.segmentation.subject;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.Segmenter;

public class SubjectSegmenter {
    public Task<SubjectSegmentationResult> process(InputImage image) {
        try {
            Bitmap source = image.getBitmapInternal();
            int width = source.getWidth();
            int height = source.getHeight();
            float[] mask = Segmenter.subjectMask(source);
            int[] pixels = new int[width * height];
            source.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int i = 0; i < pixels.length; i++) {
                if (mask[i] < 0.5f) {
                    pixels[i] = 0;
                }
            }
            return Tasks.forResult(new SubjectSegmentationResult(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
