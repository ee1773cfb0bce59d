// Stand-in for the segmentation module installer (not served): what to install and who listens.
package install;

import com.google.mlkit.vision.segmentation.Segmenter;

public class SplitInstallRequest {
    final InstallStatusListener listener;

    private SplitInstallRequest(InstallStatusListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private InstallStatusListener listener;

        /**
         * Ignores the segmenter; a real install request records it for installing.
         */
        public Builder addModule(Segmenter segmenter) {
            return this;
        }

        public Builder setListener(InstallStatusListener listener) {
            this.listener = listener;
            return this;
        }

        public SplitInstallRequest build() {
            return new SplitInstallRequest(listener);
        }
    }
}
