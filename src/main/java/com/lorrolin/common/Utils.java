package com.lorrolin.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.lorrolin.socialnetwork.activity.AdActivity2;
import com.lorrolin.socialnetwork.activity.AllPhotosActivity;

import java.io.InputStream;
import java.util.UUID;

/** App-wide flags and helpers shared by the screens and editor modules. */
public class Utils {
    /** Longest side, in pixels, that a picked photo is scaled down to before editing. */
    public static final int WORKING_IMAGE_SIZE = 1280;

    public static boolean isRefreshed = true;
    public static Boolean isRegistered = false;
    public static boolean isHomeActivityOpened = false;
    public static boolean isNewImageForAuto = false;
    /** The unblurred source kept from the first blur save, which later blur screens start from. */
    public static Bitmap unBlurImage = null;
    public static boolean isChanged = false;
    /** Set once an editor has saved a picture with a changed background. */
    public static boolean isAddedBackground = false;
    /** Whether the picture being edited came in as a PNG. */
    public static boolean isImagePNG = false;
    /** How many frames the text module may add by default. */
    public static int MAX_FRAME_ALLOWED_DEFAULT = 10;

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float convertDpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The blur sampling for a 0..100 blur slider: one step per 20, at least 1. */
    public static int configureBlurProgress(int progress) {
        return Math.max(1, progress / 20);
    }

    /** Longest side, in pixels, of an image sent for segmentation. */
    public static final int SEGMENTATION_SIZE = 512;

    /** Scales a bitmap down so that its longest side is SEGMENTATION_SIZE at most. */
    public static Bitmap scaleForSeg(Bitmap bitmap) {
        return scaleDown(bitmap, SEGMENTATION_SIZE);
    }

    /** Told, off the UI thread, of a cut-out trimmed to its subject and scaled to the working size. */
    public interface TrimBitmapCallback {
        void onBitmapTrimmedAndScaled(Bitmap bitmap);
    }

    /** Trims the transparent border off a cut-out and scales it to the working size, off the UI thread. */
    public static void TrimBitmapCommon(Bitmap bitmap, Activity activity, TrimBitmapCallback callback) {
        new Thread(() -> {
            callback.onBitmapTrimmedAndScaled(scaleDown(com.zaldevia.pytorchcropmodule.Utils.TrimBitmap(bitmap), WORKING_IMAGE_SIZE));
        }).start();
    }

    /** Marks a list item as selected, or clears the mark when isDefault is true. */
    public static void setBackgroundDrawable(Context context, View view, boolean isDefault) {
        view.setBackground(isDefault ? null : ContextCompat.getDrawable(context, R.drawable.selected_item_background));
    }

    /** Starts the home screen named in the settings and closes the caller. */
    public static void openHomePage(Activity activity) {
        try {
            Class<?> cls = Class.forName(AppSettings.getInstance(activity).homeScreenActivityPath);
            activity.startActivity(new Intent(activity, cls));
            activity.finish();
        } catch (ClassNotFoundException e) {
            lorrolinLog("openHomePage_" + e.getMessage(), activity);
        }
    }

    public static void lorrolinLog(String message, Context context) {
        Log.d("lorrolin", message);
    }

    public static String getUserKey(Context context) {
        return SessionManager.getUserKey(context);
    }

    /** Saves a key made on this device. */
    public static void saveUserKey(Context context) {
        SessionManager.setUserKey(UUID.randomUUID().toString(), context);
    }

    /**
     * Reads the picked photo, scales it to the working size, stores it as the current and the
     * original bitmap, and opens the main editor through AdActivity2. A photo that cannot be read
     * shows text_try_catch and leaves the caller open.
     */
    public static void proccessPhoto(Uri uri, Activity activity, String tag, ProgressBar progressBar) {
        Bitmap bitmap = null;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception | Error e) {
            lorrolinLog(tag + "_" + e.getMessage(), activity);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (bitmap == null) {
            Toast.makeText(activity, R.string.text_try_catch, Toast.LENGTH_SHORT).show();
            return;
        }
        bitmap = scaleDown(bitmap, WORKING_IMAGE_SIZE);
        isNewImageForAuto = true;
        // A new photo starts a new editing session, with no unblurred image or cut-out from the last one.
        unBlurImage = null;
        StoreManager.deleteAllInternalPrivateFiles(activity);
        StoreManager.setCurrentOriginalBitmap(activity, bitmap, b -> {
        });
        StoreManager.setCurrentBitmap(activity, bitmap, b -> {
        });
        Intent intent = new Intent(activity, AdActivity2.class);
        intent.putExtra("arg_activity_path_to_ad", AppSettings.getInstance(activity).mainCoreActivity);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Scales a bitmap down so that its longest side is maxSide at most. */
    private static Bitmap scaleDown(Bitmap bitmap, int maxSide) {
        float scale = Math.min(1f, (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /** Asks on leaving: rate the app on its store page, or leave. */
    public static void doYouLoveThisAppDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.text_do_you_love_this_app)
                .setCancelable(true)
                .setPositiveButton(R.string.text_rate_app, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppConfig.GOOGLE_PLAY_URL + activity.getApplicationContext().getPackageName()))))
                .setNegativeButton(R.string.text_leave_app, (dialog, which) -> activity.finish())
                .create()
                .show();
    }

    public static void openColorSplash(Activity activity) {
        AllPhotosActivity.startAllPhotosActivity(activity);
    }
}
