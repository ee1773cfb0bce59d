// Stand-in for ML Kit selfie segmentation (not served): hands the image to the segmentation
// stand-in client (moduleinstall), which finds the subject from the image's border colour.
package com.google.mlkit.vision.segmentation;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import moduleinstall.ModuleInstall;
import moduleinstall.ModuleInstallOptions;
import vision.frame.BitmapFrame;

public class Segmenter {
    public Task<SegmentationMask> process(InputImage image) {
        return ModuleInstall.getClient(new ModuleInstallOptions.Builder().build())
                .process(BitmapFrame.create(image.getBitmapInternal(), 0))
                .onSuccessTask(com.google.android.gms.tasks.Tasks::<SegmentationMask>forResult);
    }
}
