/*
 * Takes one photo with the system camera app and then leaves for either photo processing or the
 * home screen. On first creation it makes an empty temp JPEG under cache/camera, exposes it
 * through FileProvider, and launches ACTION_IMAGE_CAPTURE to write into it once CAMERA permission
 * is held. A successful capture goes to Utils.proccessPhoto, and a cancelled one deletes the file
 * through the content resolver. The capture Uri survives recreation through onSaveInstanceState,
 * and denial or back press returns to the home activity named in AppSettings.
 */
package com.lorrolin.socialnetwork.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.lorrolin.common.AppSettings;
import com.lorrolin.common.Utils;

import java.io.File;

public class DeviceCamera extends androidx.appcompat.app.AppCompatActivity {
    public static final String ARG_IS_CAMERA = "isCamera";
    /**
     * Used as both the permission request code and the capture request code; they come back
     * through different callbacks.
     */
    private static final int CAMERA_REQUEST = 1888;
    public static String TEMP_PHOTO_FILE_NAME = "photo_";
    Uri mImageCaptureUri;
    private boolean permissionGranted = false;

    private boolean hasCameraPermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void openHomePage() {
        try {
            Log.d("ffffffffffffff", "00000000000");

            Class<?> cls = Class.forName(AppSettings.getInstance(this).homeScreenActivityPath);
            Intent mIntent = new Intent(this, cls);
            startActivity(mIntent);
            finish();
        } catch (ClassNotFoundException e) {
            Log.d("ffffffffffffff", "1111111111" + e.toString());
            e.printStackTrace();
            Utils.lorrolinLog("splash_39" + e.getMessage(), this);

        }
    }

    /**
     * Starts this screen with the isCamera extra, sets the shared isHomeActivityOpened flag and
     * finishes the caller.
     */
    public static void startDeviceCamera(Activity activity, boolean isCamera) {
        Intent intent = new Intent(activity, DeviceCamera.class);
        intent.putExtra(ARG_IS_CAMERA, isCamera);
        activity.startActivity(intent);
        Utils.isHomeActivityOpened = true;
        activity.finish();
    }

    /**
     * createTempFile puts random characters between "tmp" and ".jpg", so each call makes a new
     * empty file. The provider must cover cache/camera, and any failure is logged and returns
     * null.
     */
    public Uri getUri() {
        File cache = new File(getCacheDir(), "camera");
        if (!cache.exists()) {
            cache.mkdirs();
        }
        try {
            File output = File.createTempFile("tmp", ".jpg", cache);
            mImageCaptureUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", output);
        } catch (Exception ex) {

            Utils.lorrolinLog("splash_39" + ex.getMessage(), this);
            return null;
        }
        return mImageCaptureUri;
    }

    public void initTempFile() {
        Environment.getExternalStorageState();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("startFromGallery", "startFromGallery----22222" + requestCode);
        // Only capture results are handled; an OK result is processed and returns without going
        // home. Any other outcome deletes the unused temp file, and other request codes fall
        // through to the home page.
        if (requestCode == CAMERA_REQUEST) {

            if (resultCode == Activity.RESULT_OK) {
                Utils.proccessPhoto(mImageCaptureUri, this, "CameraOLD", null);
                return;
            } else {
                getContentResolver().delete(mImageCaptureUri, null, null);
            }
        }
        openHomePage();
    }

    @Override
    public void onBackPressed() {
        openHomePage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionGranted = hasCameraPermission();
        // A null bundle means first launch; on recreation the camera has already been requested,
        // so only the Uri is restored.
        if (savedInstanceState == null) {
            mImageCaptureUri = getUri();
            if (permissionGranted) {
                showCamera();
            } else {
                // The answer comes back in onRequestPermissionsResult under the same code.
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
            }

        } else {
            mImageCaptureUri = savedInstanceState.getParcelable(MediaStore.EXTRA_OUTPUT);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the real permission state rather than grantResults; a denial goes home through
        // onBackPressed.
        if (requestCode == CAMERA_REQUEST && hasCameraPermission()) {
            permissionGranted = true;
            openCamera();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the EXTRA_OUTPUT key that onCreate reads back.
        outState.putParcelable(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            // The write grant lets the camera app write into the FileProvider Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // No camera activity is started when none resolves the intent; an exception while
            // launching is logged.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        } catch (Exception ex) {
            Utils.lorrolinLog("splash_40" + ex.getMessage(), this);
            Log.d("error", "cannot take picture", ex);
        }
    }


    /**
     * Does the same as openCamera; onCreate uses it when permission was already granted.
     */
    public void showCamera() {
        openCamera();
    }
}
