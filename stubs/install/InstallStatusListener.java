// Stand-in for the segmentation module installer (not served): told of install progress.
package install;

public interface InstallStatusListener {
    void onInstallStatusUpdated(InstallState state);
}
