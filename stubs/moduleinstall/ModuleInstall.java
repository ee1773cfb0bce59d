// Stand-in for the segmentation client factory (ML Kit selfie segmentation, not served).
package moduleinstall;

public class ModuleInstall {
    public static ModuleInstallClient getClient(ModuleInstallOptions options) {
        return new ModuleInstallClient(options);
    }
}
