// Stand-in for the segmentation client's options (ML Kit selfie segmentation, not served).
package moduleinstall;

public class ModuleInstallOptions {
    final boolean rawSizeMask;

    private ModuleInstallOptions(boolean rawSizeMask) {
        this.rawSizeMask = rawSizeMask;
    }

    public static class Builder {
        private boolean rawSizeMask;

        public Builder enableRawSizeMask() {
            rawSizeMask = true;
            return this;
        }

        public ModuleInstallOptions build() {
            return new ModuleInstallOptions(rawSizeMask);
        }
    }
}
