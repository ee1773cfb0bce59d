// Stand-in for the segmentation result (ML Kit selfie segmentation, not served): one foreground
// confidence (0 or 1) a pixel, as floats in row order.
package moduleinstall;

import java.nio.ByteBuffer;

public class ModuleInstallResponse {
    private final ByteBuffer buffer;
    private final int width;
    private final int height;

    ModuleInstallResponse(ByteBuffer buffer, int width, int height) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
