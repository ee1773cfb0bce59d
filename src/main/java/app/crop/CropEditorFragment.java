/*
 * Runs the subject cut-out on the stored original bitmap once the view exists, shows the result in
 * cropView and keeps it in cutOut. Apply saves cutOut as the cropped bitmap. When that write
 * finishes, an ICroppedChanged host is told; any other host also gets cutOut saved as the current
 * bitmap and then opens the main editor. Cancel closes through the host, or as a back press.
 */
package app.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.elvalia.croppylib.R;
import com.elvalia.croppylib.databinding.FragmentImageCropBinding;
import com.elvalia.croppylib.state.CropFragmentViewState;
import com.lorrolin.autoremovebackgroundmodule.activity.AutoRemoveBGActivity;
import com.lorrolin.common.ICroppedChanged;
import com.lorrolin.common.StoreManager;
import com.zaldevia.pytorchcropmodule.MLCropAsyncTask;
import com.zaldevia.pytorchcropmodule.MLOnCropTaskCompleted;

/**
 * The cut-out screen: shows the subject that MLCropAsyncTask cuts out of the original photo.
 * Apply stores it and tells the host; cancel closes without storing.
 */
public class CropEditorFragment extends Fragment implements MLOnCropTaskCompleted {
    private FragmentImageCropBinding binding;
    /**
     * Null until the cut-out task reports a bitmap; apply does nothing while it is null.
     */
    private Bitmap cutOut;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentImageCropBinding.inflate(inflater, container, false);
        binding.imageViewApply.setOnClickListener(v -> apply());
        binding.imageViewCancel.setOnClickListener(v -> cancel());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProgressBar progressBar = view.findViewById(R.id.cropProgressBar);
        Activity activity = requireActivity();
        StoreManager.getCurrentOriginalBitmap(activity, original -> new MLCropAsyncTask(this, activity, progressBar, original));
    }

    @Override
    public void onTaskCompleted(Bitmap cropped, Bitmap mask, int x, int y, Path path) {
        // The task can finish after onDestroyView has cleared binding, or with no bitmap; either
        // case leaves the screen unchanged.
        if (cropped == null || binding == null) {
            return;
        }
        cutOut = cropped;
        binding.cropView.setBitmap(cropped);
        binding.setViewState(new CropFragmentViewState(cropped.getWidth(), cropped.getHeight()));
    }

    private void apply() {
        Activity activity = getActivity();
        if (cutOut == null || activity == null) {
            return;
        }
        // The activity is captured before the asynchronous write, so the callback does not depend
        // on the fragment still being attached.
        StoreManager.setCurrentCropedBitmap(activity, cutOut, stored -> {
            if (activity instanceof ICroppedChanged) {
                ((ICroppedChanged) activity).hideFragment(true);
            } else {
                // The from_collage flag of the starting intent is passed on, and is false when the
                // intent lacks it.
                StoreManager.setCurrentBitmap(activity, cutOut, current -> AutoRemoveBGActivity.openMainCoreActivity(activity, false, true,
                        activity.getIntent().getBooleanExtra("from_collage", false)));
            }
        });
    }

    private void cancel() {
        Activity activity = requireActivity();
        if (activity instanceof ICroppedChanged) {
            ((ICroppedChanged) activity).hideFragment(false);
        } else {
            activity.onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a late onTaskCompleted sees null and returns.
        binding = null;
    }
}
