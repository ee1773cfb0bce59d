/*
 * Home screen that routes the user into the editors and sets up ads and permissions. onCreate
 * swaps in the READ_MEDIA_IMAGES permission sets on API 33 and later, registers a privacy-options
 * callback, sets up interstitial and banner ads, registers the user on a background thread and
 * wires the tile clicks. The single-editor tile runs a storage permission check and then opens a
 * content picker with request code 18. onActivityResult hands the chosen URI and the progress bar
 * to Utils.proccessPhoto. The camera tile requests any missing camera permissions with code 931,
 * and onRequestPermissionsResult sends each request code to its follow-up action. fileUri is saved
 * and restored across recreation so a pending capture keeps its target.
 */
package lorrolin.com.image.blur;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.lorrolin.common.ADSingleton;
import com.lorrolin.common.AppSettings;
import com.lorrolin.common.IPrivacyOptionsRequirementStatus;
import com.lorrolin.common.Settings;
import com.lorrolin.common.Utils;
import com.lorrolin.socialnetwork.activity.BaseDrawerActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeScreenActivity extends BaseDrawerActivity implements View.OnClickListener {
    /**
     * The value 3 is also the type passed to checkStoragePermission and the request code matched
     * in onRequestPermissionsResult. Because onActivityResult matches only 18, a result sent under
     * this code reaches the branch that just hides the progress bar.
     */
    public static int pickImageRequestCode = 3;

    RelativeLayout collageLayout, mainLayout;
    LinearLayout singleEditorLayout, cameraLayout, galleryLayout, adsLayout;

    ProgressBar progressBar;

    Uri fileUri;
    /**
     * Request code for the capture intent started in the cameraPermissionCode branch.
     */
    int captureRequestCode = 100;

    /**
     * createOutputMediaFile builds a file only when its type argument equals this value and
     * returns null for any other type.
     */
    int outputImageType = 1;
    String folderName = "BlurStudio";
    /**
     * These request codes are compared only in onRequestPermissionsResult. The codes 3 and 931 are
     * used there as literals alongside them.
     */
    int storagePermissionCode = 11, readPermissionCode = 22, editorPermissionCode = 33, cameraPermissionCode = 44, pickPermissionCode = 55;
    /**
     * Storage permissions for versions before API 33; onCreate replaces this array on newer
     * versions before any check reads it.
     */
    private String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private String[] mediaPermissions = {
            Manifest.permission.READ_MEDIA_IMAGES};

    /**
     * Camera permissions for versions before API 33; on API 33 and later onCreate replaces them
     * with cameraMediaPermissions.
     */
    String[] cameraPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private String[] cameraMediaPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES};

    boolean initialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_screen_activity);
        adsLayout = (LinearLayout) findViewById(R.id.linearAds);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar_for_gallery);

        // Any Exception or Error thrown by the ad setup is caught and ignored, so the views are
        // still wired below.
        try {
            // From API 33 on, image access is granted through READ_MEDIA_IMAGES, so both arrays
            // are swapped here before any click handler can use them.
            if(Build.VERSION.SDK_INT >= 33){
                storagePermissions = mediaPermissions;
            }
            if(Build.VERSION.SDK_INT >= 33){
                cameraPermissions = cameraMediaPermissions;
            }

            // The callback shows or hides the privacy options entry through the inherited
            // setPrivacyMenuVisibility.
            ADSingleton.getInstance().setPrivacyOptionsRequirementStatus(new IPrivacyOptionsRequirementStatus() {
                @Override
                public void status(boolean isPrivacyOptionsRequired) {
                    setPrivacyMenuVisibility(isPrivacyOptionsRequired);
                }
            });

            ADSingleton.getInstance().initInterstitialAd(this);

            Settings appSettings = AppSettings.getInstance(this);
            // The banner is created in code with the current ad unit and added to the container
            // view.
            BaseAdView mAdView = new AdView(this); // Banner

            mAdView.setAdUnitId(appSettings.currentAdInfo.adMobBannerAdUnit);
            mAdView.setAdSize(AdSize.BANNER);
            LinearLayout linearInnerBanner = findViewById(R.id.linerUnderNews);
            linearInnerBanner.addView(mAdView);
            AdRequest adRequestBanner = new AdRequest.Builder().build();
            mAdView.loadAd(adRequestBanner);

        } catch (Exception | Error e) {

        }

        // regUser runs on a plain background thread so that its work stays off the main thread. It
        // receives this activity and null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.lorrolin.socialnetwork.utils.Utils.regUser(HomeScreenActivity.this, null);
            }
        }).start();

        initViews();
    }

    private void initViews() {
        // The tile views exist only after setContentView has run, so this method must be called
        // after it.
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        singleEditorLayout = (LinearLayout) findViewById(R.id.linearSingleEditor);
        cameraLayout = (LinearLayout) findViewById(R.id.linearCamera);
        collageLayout =  findViewById(R.id.linearCollage);
        galleryLayout = findViewById(R.id.linearGallery);

        singleEditorLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        collageLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // fileUri is stored so that, if the activity is recreated while the camera app is open,
        // the capture target is still known afterwards.
        outState.putParcelable("file_uri", fileUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // getParcelable returns null when no URI was saved.
        fileUri = savedInstanceState.getParcelable("file_uri");
    }

    /* Create a Uri containing the file location for saving the image */
    @Override
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(createOutputMediaFile(type));
    }

    /* Create a file for saving an image */
    public File createOutputMediaFile(int type) {
        // The folder lives under the public Pictures directory; when it is missing and mkdirs
        // fails, the method returns null.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(folderName, "Oops! Failed create " + folderName + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == outputImageType) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }

    public void openGallery(){
        // open gallery
        progressBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the results to URIs whose content can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        // 18 is the only request code that onActivityResult processes.
        startActivityForResult(Intent.createChooser(intent, "Select picture using"), 18);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The progress bar is made visible for every result. It stays visible only on a successful
        // pick, where proccessPhoto receives it; any other outcome hides it at once.
        progressBar.setVisibility(View.VISIBLE);
        if (requestCode == 18 && resultCode == Activity.RESULT_OK && data != null) {

            // get the image uri from gallery
            Uri uri = data.getData();
            Utils.proccessPhoto(uri, HomeScreenActivity.this, "AllPhotosActivity", progressBar);
        }else{
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so pressing back shows the dialog instead of closing the activity.
        Utils.doYouLoveThisAppDialog(this);
    }

    @Override
    public void onClick(View view) {
        if (collageLayout == view) {
            Utils.openColorSplash(this);

        }
        if (singleEditorLayout == view) {
            // The type 3 is also used as the permission request code, so after a grant the
            // requestCode == 3 branch of onRequestPermissionsResult opens the gallery.
            checkStoragePermission(HomeScreenActivity.this, 3);
        }
        if (cameraLayout == view) {
            // checking camera permission
            List<String> permissionsFailed = new ArrayList<>();
            // Only the permissions not yet granted are collected, and only those are requested
            // under code 931. When every permission is granted, the camera opens at once.
            for (String permission : cameraPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                    permissionsFailed.add(permission);
            }
            if (!permissionsFailed.isEmpty()) {
                // requesting camera permission
                String[] permissionsFailedArray = new String[permissionsFailed.size()];
                permissionsFailedArray = permissionsFailed.toArray(permissionsFailedArray);
                ActivityCompat.requestPermissions(HomeScreenActivity.this, permissionsFailedArray, 931);
            } else
                openCameraActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == storagePermissionCode){
            String message =  "";
            // Only the first permission in the returned array is checked again. Because
            // onPermissionGranted has an empty body, a grant here only shows a toast.
            if (ContextCompat.checkSelfPermission(this, permissions[0]) !=
                    PackageManager.PERMISSION_GRANTED) {
                message = "Permission denied";
            } else {
                onPermissionGranted(false, false, false);
                message = "Permission granted";
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }else if(requestCode == editorPermissionCode){
            String message =  "";
            if (ContextCompat.checkSelfPermission(this, permissions[0]) !=
                    PackageManager.PERMISSION_GRANTED) {
                message = "Permission denied";
            } else {
                onPermissionGranted(false, true, false);
                message = "Permission granted";
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }else if(requestCode == pickPermissionCode){
            String message =  "";
            if (ContextCompat.checkSelfPermission(this, permissions[0]) !=
                    PackageManager.PERMISSION_GRANTED) {
                message = "Permission denied";
            } else {
                message = "Permission granted";

                // After a grant, an ACTION_PICK chooser starts under pickImageRequestCode (3).
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickImageRequestCode);

            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }

        if (requestCode == 931) {
            List<String> permissionsFailed = new ArrayList<>();
            String message = "";
            // Every camera permission is checked again, not just the ones that were requested, so
            // the camera opens only when all of them are held.
            for (String permission : cameraPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                    permissionsFailed.add(permission);
            }
            if (!permissionsFailed.isEmpty()) {
                message = getString(R.string.text_permission_denied);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
            else {
                message = "Permission granted";
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                openCameraActivity();
            }
        }

        // This chain is separate from the if/else chain above, so a code such as 11 runs its
        // earlier branch and then skips all of these. Code 3 opens the gallery only when the first
        // result is granted; grantResults is empty when the request was interrupted.
        if (requestCode == 3) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
        } else if (requestCode == readPermissionCode) {
            String message;
            if (ContextCompat.checkSelfPermission(this, permissions[0]) !=
                    PackageManager.PERMISSION_GRANTED){
                message = getString(R.string.text_permission_denied);
            } else {
                message = getString(R.string.text_permission_granted);
            }

            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else if (requestCode == cameraPermissionCode) {
            String message;
            if (ContextCompat.checkSelfPermission(this, permissions[0]) !=
                    PackageManager.PERMISSION_GRANTED){
                message = getString(R.string.text_permission_denied);
            } else {

                // The capture target is created and stored in fileUri before the camera starts, so
                // it can be located after the result returns and survives recreation through
                // onSaveInstanceState.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                fileUri = getOutputMediaFileUri(outputImageType);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(cameraIntent, captureRequestCode);
                message = getString(R.string.text_permission_granted);
            }

            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void checkStoragePermission(Activity activity, int type){
        // checking storage permission
        boolean permissionCheck = true;
        // The checks are combined with AND, so one missing permission causes the whole array to be
        // requested, with type as the request code.
        for (String permission : storagePermissions) {
            permissionCheck = permissionCheck
                    && (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
        }
        if (!permissionCheck)
            ActivityCompat.requestPermissions(activity, storagePermissions, type);
        else {
            // When all permissions are already held, only type 3 goes on to the gallery; any other
            // type does nothing.
            if(type == 3)
                openGallery();
        }
    }

    /**
     * Hook with an empty body; callers in the storage and editor branches pass flags that are not
     * read.
     */
    public void onPermissionGranted(boolean singleEditorGranted, boolean requestCollageLayoutGranted, boolean fromSettings){

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning true lets the options menu be shown with whatever the superclass added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }
}
