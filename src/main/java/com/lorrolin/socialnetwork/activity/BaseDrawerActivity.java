/*
 * Wraps each subclass layout in a drawer shell: setContentView inflates activity_drawer, puts the
 * subclass layout into flContentRoot, then binds the toolbar and the navigation menu listener. The
 * toolbar navigation button toggles the parentRelative panel, and any menu selection hides it
 * again. Registered users get a bold, accent-coloured notification count in the menu, fed by
 * getUserNotification; for other users the notification and logout items are hidden. Camera
 * helpers create a timestamped JPEG in app-specific external storage and hand it to the system
 * camera through FileProvider, or hand off to DeviceCamera2. onResume relaunches the activity once
 * whenever the shared isRefreshed flag is false.
 */
package com.lorrolin.socialnetwork.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.lorrolin.common.AppSettings;
import com.lorrolin.common.SessionManager;
import com.lorrolin.common.User;
import com.lorrolin.socialnetwork.R;
import com.lorrolin.socialnetwork.utils.AppConfig;
import com.lorrolin.socialnetwork.utils.Utils;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.android.ump.UserMessagingPlatform;

public class BaseDrawerActivity extends BaseActivity {
    private static final int REQUEST_INVITE = 0;

    RelativeLayout parentRelative;
    protected Uri fileUri;
    public File cameraFilePath;
    int avatarSize;
    String profilePhoto;
    DrawerLayout drawerLayout;
    NavigationView vNavigation;
    private SessionManager session;
    /**
     * Value 1 is the only type getOutputMediaFile accepts, and 100 is the request code for
     * startCamera's capture; IMAGE_DIRECTORY_NAME is both the folder name and the log tag.
     */
    int MEDIA_TYPE_IMAGE = 1;
    int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    String IMAGE_DIRECTORY_NAME = "ZaldeVia";
    /**
     * Overwritten by each successful getOutputMediaFile call.
     */
    File mediaFile;
    private ImageView ivMenuUserProfilePhoto;

    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Opens the store listing for this app's own package with ACTION_VIEW; which app handles it
     * depends on the device.
     */
    private void onRateUsClicked() {
        String appPackageName =
                getApplicationContext().getPackageName(); // getPackageName() from Context or Activity object
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void openProfile(int id) {
    }

    private void openProfile(View view, int id) {
    }

    /**
     * Only the notification and logout items change, and every other item keeps its visibility;
     * setContentView calls this with false for users who are not registered.
     */
    private void setNavMenuVisibility(boolean visibility, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            int id = menu.getItem(i).getItemId();
            if (id == R.id.menu_notification || id == R.id.menu_logout) {
                menu.getItem(i).setVisible(visibility);
            }
        }
    }

    /**
     * For a registered user, hides the guest header, wires the logged-in header's click to
     * onGlobalMenuHeaderClick, and fills in the name and the "tiny" photo URL. The photo view is
     * only looked up here, and the whole header ends up GONE whether or not the user is
     * registered.
     */
    private void setupHeader() {
        View headerView = this.vNavigation.getHeaderView(0);
        if (SessionManager.isRegestered(this)) {
            headerView.findViewById(R.id.vMenuHeader).setVisibility(View.GONE);
            ivMenuUserProfilePhoto = (ImageView) headerView.findViewById(R.id.ivMenuUserProfilePhoto);
            TextView ivMenuUserProfileName = (TextView) headerView.findViewById(R.id.ivMenuUserProfileName);
            headerView.findViewById(R.id.vloginedMenuHeader).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onGlobalMenuHeaderClick(view);
                }
            });
            headerView.findViewById(R.id.vloginedMenuHeader).setVisibility(View.VISIBLE);
            User user = SessionManager.getCurrentUser(this);
            ivMenuUserProfileName.setText(Utils.getUserName(user.username));
            profilePhoto = AppConfig.getUserPhoto(user.photoUrl, user.facebookID, "tiny");
        }
        headerView.setVisibility(View.GONE);
    }

    private void setupListener() {

        vNavigation.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {

                        // Hiding the panel first means every item, handled or not, also closes it.
                        if (parentRelative.getVisibility() == View.VISIBLE) {
                            parentRelative.setVisibility(View.GONE);
                        }

                        if (item.getItemId() == R.id.close_drawer) {
                            if (parentRelative.getVisibility() == View.VISIBLE) {
                                parentRelative.setVisibility(View.GONE);
                            }

                            return true;
                        }

                        // The logout and notification items are consumed here with no further
                        // action.
                        if (item.getItemId() == R.id.menu_logout) {
                            return true;
                        }
                        if (item.getItemId() == R.id.menu_notification) {
                            return true;
                        }

                        if (item.getItemId() == R.id.share_friends) {
                            // Shares a title, a text and a store URL built from the common
                            // AppConfig prefix plus this package name.
                            Utils.shareTextUrl(BaseDrawerActivity.this, getResources().getString(R.string.text_google_play_url_share_title), getResources().getString(R.string.text_google_play_url_share_text), com.lorrolin.common.AppConfig.GOOGLE_PLAY_URL + getApplicationContext().getPackageName());

                            return true;
                        }
                        if (item.getItemId() == R.id.rate_us) {
                            onRateUsClicked();
                            return true;
                        }
                        if (item.getItemId() == R.id.privacy_settings) {
                            // Opens the consent SDK's privacy options form and ignores any form
                            // error; setPrivacyMenuVisibility controls whether this item is shown.
                            UserMessagingPlatform.showPrivacyOptionsForm(BaseDrawerActivity.this, formError -> {
                            });
                            return true;
                        }


                        // Any other item shows a generic toast and still returns true, so it is
                        // reported as handled.
                        Toast.makeText(getApplicationContext(), "Somethings Wrong", Toast.LENGTH_SHORT).show();
                        return true;
                    }


                });
    }

    protected void callMainPhoto(String path) {

    }


    /**
     * Uses reflection to call a static startFromCamera(Activity, String) on the class named by
     * AppSettings.mainCoreActivity. invoke with a null receiver only works for a static method,
     * and any failure, such as a missing class or method, is swallowed without logging.
     */
    private void startFromCamera(String path) {
        Log.d("startFromCamera", "startFromCamera");
        try {
            Class<?> c = Class.forName(AppSettings.getInstance(this).mainCoreActivity);
            Method method = c.getMethod("startFromCamera", Activity.class, String.class);
            method.invoke(null, BaseDrawerActivity.this, path);
        } catch (Exception e) {
        }
    }

    /**
     * The activity parameter is not read. The folder sits under getExternalFilesDir and belongs to
     * this app. It returns null if the folder cannot be created or the type is not
     * MEDIA_TYPE_IMAGE. Names are IMG_ plus a yyyyMMdd_HHmmss stamp and .jpg, so two calls within
     * the same second give the same path.
     */
    public File getOutputMediaFile(Activity activity, int type) {

        // App-specific external pictures location
        File mediaStorageDir = new File(
                getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    public void openFeed() {
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(this, type));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onGlobalMenuHeaderClick(final View v) {
        // Passes the current session user's id on to openProfile.
        final int uid = SessionManager.getCurrentUser(this).id;
        openProfile(v, uid);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every options item as handled without acting on it.
        return true;
    }

    @Override
    public void onResume() {

        // The shared flag is set true before the relaunch, so the new instance's onResume does not
        // restart it again. Without that order the activity would restart endlessly.
        if (!com.lorrolin.common.Utils.isRefreshed) {
            com.lorrolin.common.Utils.isRefreshed = true;
            finish();
            startActivity(getIntent());
        }
        super.onResume();
    }

    public void openCameraActivity() {
        boolean isCameraAPI = true;
        // Passes true as the camera-API flag to DeviceCamera2.
        DeviceCamera2.startDeviceCamera(this, isCameraAPI);
    }

    @Override
    public void setContentView(int id) {
        // Inflates the drawer shell without BaseActivity's automatic bindViews. The drawer views
        // are found first, and the subclass layout is attached inside flContentRoot. Only then
        // does bindViews run, calling this class's setupToolbar, and setupListener follows;
        // setupListener needs vNavigation already assigned.
        super.setContentViewWithoutInject(R.layout.activity_drawer);
        avatarSize = (int) getResources().getDimension(R.dimen.global_menu_avatar_size);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        vNavigation = (NavigationView) findViewById(R.id.vNavigation);
        parentRelative = (RelativeLayout) findViewById(R.id.parentRelative);


        ViewGroup contentRoot = (ViewGroup) findViewById(R.id.flContentRoot);
        LayoutInflater.from(this).inflate(id, contentRoot, true);
        bindViews();
        setupListener();

        // Marks the first menu item as checked, which requires the navigation menu to have at
        // least one item.
        vNavigation.getMenu().getItem(0).setChecked(true);

        if (SessionManager.isRegestered(this)) {
            // The notification item's action view must be a TextView in the menu resource;
            // getUserNotification writes the count into it.
            final TextView navDrawerItem = (TextView) MenuItemCompat.getActionView(vNavigation.getMenu().findItem(R.id.menu_notification));
            navDrawerItem.setGravity(Gravity.CENTER_VERTICAL);
            navDrawerItem.setTypeface(null, Typeface.BOLD);
            navDrawerItem.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent));
            getUserNotification(navDrawerItem);

        } else {
            setNavMenuVisibility(false, vNavigation.getMenu());
        }
    }

    public void setPrivacyMenuVisibility(boolean visibility) {
        // Does nothing before setContentView has assigned vNavigation; otherwise it shows or hides
        // only the privacy_settings item.
        if (vNavigation != null) {
            int index = 0;
            final Menu navMenu = vNavigation.getMenu();
            if (navMenu == null) {
                return;
            }
            while (index < navMenu.size()) {
                int id = navMenu.getItem(index).getItemId();
                if (id == R.id.privacy_settings) {
                    navMenu.getItem(index).setVisible(visibility);
                }
                index++;
            }
        }
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        if (getToolbar() != null)
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (parentRelative.getVisibility() == View.VISIBLE) {
                        parentRelative.setVisibility(View.GONE);
                    } else {
                        parentRelative.setVisibility(View.VISIBLE);
                    }
                }
            });


    }

    protected void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Set the image file name
        cameraFilePath = getOutputMediaFile(this, MEDIA_TYPE_IMAGE);
        // The authority must be this package plus ".provider", declared in the manifest, and its
        // paths must cover the Pictures folder, or getUriForFile throws IllegalArgumentException.
        fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", cameraFilePath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                fileUri);
        // The read and write grants let the camera app write the photo into the content Uri;
        // fileUri and cameraFilePath stay in fields for handling the result.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);   // start the image capture Intent
        // The result arrives with code 100, and this class's onActivityResult only forwards it to
        // super.
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

    }
}
