/*
 * Runs a one-shot photo capture: it makes a temporary JPEG in the app cache, exposes it as a
 * FileProvider content URI, asks for the camera permission when needed, and hands that URI to an
 * external image-capture app. A finished capture is passed with the URI to Utils.proccessPhoto,
 * while a cancel, a denial, a missing camera app or the back button sends the user to the
 * configured home activity. The URI is held in mImageCaptureUri and goes through the instance
 * state bundle, so it survives the activity being recreated while the camera app is in front.
 */
package com.lorrolin.socialnetwork.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lorrolin.common.AppSettings;
import com.lorrolin.common.Utils;

import java.io.File;

public class DeviceCamera2 extends AppCompatActivity {
    /**
     * Request code shared by the permission request and the capture activity; each callback
     * compares against it before acting.
     */
    private static final int CAMERA_REQUEST = 1888;
    private boolean permissionGranted = false;
    public static final String ARG_IS_CAMERA = "isCamera";
    public static String TEMP_PHOTO_FILE_NAME = "photo_";
    /**
     * Content URI the camera app writes into; getUri sets it, onCreate restores it after
     * recreation, and onActivityResult reads it.
     */
    Uri mImageCaptureUri;

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void openHomePage() {
        try {
            Log.d("ffffffffffffff", "00000000000");
            // The home class is resolved by name from settings at run time; if it is not found the
            // error is only logged and this activity stays open, because finish is skipped.
            Class cls = Class.forName(AppSettings.getInstance(this).homeScreenActivityPath);
            Intent intent = new Intent(this, cls);
            this.startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            Log.d("ffffffffffffff", "1111111111"+e.toString());
            e.printStackTrace();
            Utils.lorrolinLog("splash_39"+e.getMessage(), this);
        }
    }

    public static void startDeviceCamera(Activity parent, boolean isCamera) {
        Intent intent = new Intent(parent, DeviceCamera2.class);
        intent.putExtra(ARG_IS_CAMERA, isCamera);
        parent.startActivity(intent);
        Utils.isHomeActivityOpened = true;
        parent.finish();
    }

    public Uri getUri() {

        // Photos go to a camera subfolder of the internal cache, which mkdirs creates on first
        // use.
        File file = new File(getCacheDir(), "camera"); /// cache of application
        if (!file.exists()) {
            file.mkdirs();
        }

        try {
            String filename = "tmp";
            String postfix = ".jpg";
            // create temp image in the cache folder
            File newFile = File.createTempFile(filename, postfix, file);
            // createTempFile puts a unique part between prefix and suffix, e.g. tmp123.jpg, so
            // captures do not overwrite each other. A content URI is needed because newer Android
            // rejects file URIs passed to other apps; the authority must match a FileProvider
            // declared for this package, or getUriForFile throws and null is returned.
            mImageCaptureUri = FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName() + ".provider",
                    newFile);
            return mImageCaptureUri;
        } catch (Exception e) {
            Utils.lorrolinLog("splash_39"+e.getMessage(), this);
            return null;
        }
    }

    public void initTempFile() {
        Environment.getExternalStorageState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("startFromGallery", "startFromGallery----22222" + requestCode);
        // The returned data intent is ignored: with EXTRA_OUTPUT the camera writes the image to
        // mImageCaptureUri, so that URI is what gets processed.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            Utils.proccessPhoto(mImageCaptureUri, this, "DeviceCamera2", null);

        } else {
            openHomePage();
        }
    }

    @Override
    public void onBackPressed() {
        openHomePage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionGranted = hasCameraPermission();

        // The capture file is created even without permission; the camera starts here when
        // permission is already held, and otherwise once it is granted.
        if (savedInstanceState == null) {// On first creation
            mImageCaptureUri = getUri();
            if (permissionGranted) {
                showCamera();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
            }
        } else {
            // recover image uri on change orientation , when activity is destroyed
            mImageCaptureUri = (Uri) savedInstanceState.getParcelable(MediaStore.EXTRA_OUTPUT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The live permission check is used instead of grantResults; a denial, or any other
        // request code, goes through onBackPressed to the home page.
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
        // Stored under the EXTRA_OUTPUT key that onCreate reads back; without it the URI would be
        // null when the result arrives after recreation.
        outState.putParcelable(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
    }

    public void openCamera() {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        // EXTRA_OUTPUT makes the camera app store the full-size photo at the URI instead of
        // returning a thumbnail.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

        // With no app that captures images there is no photo to take, so the user goes home.
        try {
            startActivityForResult(cameraIntent, CAMERA_REQUEST);
        } catch (ActivityNotFoundException e) {
            openHomePage();
        }
    }

    /**
     * Unlike openCamera, it grants the camera app write access to the URI and starts only when
     * some app resolves the intent; otherwise nothing starts and this activity stays open.
     */
    public void openCamera2() {
        //intent to open camera for the user
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //the captured image is handled in the activity result method
        try {
            //setting the uri in which the file will be stored
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

            //grant write permission on the content provider uri
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            //if the camera is available only then open it
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        } catch (Exception e) {
            Utils.lorrolinLog("splash_40"+e.getMessage(), this);
            Log.d("error", "cannot take picture", e);
        }
    }

    public void showCamera() {
        openCamera();
    }

}
