// Stand-in for the segmentation module installer (not served): an install's state.
package install;

public class InstallState {
    public static final int COMPLETED = 4;
    private final int installStatus;

    InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int getInstallStatus() {
        return installStatus;
    }

    public int getStatus() {
        return installStatus;
    }
}
