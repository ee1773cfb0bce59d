// Stand-in for the segmentation result (ML Kit selfie segmentation, not served): the same mask
// as ML Kit's SegmentationMask, one foreground confidence (0 or 1) a pixel, as floats in row order.
package moduleinstall;

import com.google.mlkit.vision.segmentation.SegmentationMask;

import java.nio.ByteBuffer;

public class ModuleInstallResponse extends SegmentationMask {
    ModuleInstallResponse(ByteBuffer buffer, int width, int height) {
        super(buffer, width, height);
    }
}
