// Stand-in for the segmentation module installer (not served): the model ships with the
// stand-in client, so an install completes at once.
package install;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SplitInstallManagerFactory {
    public static SplitInstallManagerFactory create(Context context) {
        return new SplitInstallManagerFactory();
    }

    public Task<InstallState> startInstall(SplitInstallRequest request) {
        InstallState state = new InstallState(InstallState.COMPLETED);
        if (request.listener != null) {
            request.listener.onInstallStatusUpdated(state);
        }
        return Tasks.forResult(state);
    }
}
