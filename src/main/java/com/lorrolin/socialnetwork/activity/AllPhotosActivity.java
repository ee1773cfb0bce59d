/*
 * Opens the system picker for one image as soon as this screen is created, and hands a picked
 * image to the shared photo-processing helper. The picker runs under request code 18 from
 * showGallery, and onActivityResult checks for that code. A cancel, an empty result or a back
 * press instead goes to the home screen and closes this one.
 */
package com.lorrolin.socialnetwork.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrolin.common.AppSettings;
import com.lorrolin.common.Utils;
import com.lorrolin.socialnetwork.R;

public class AllPhotosActivity extends androidx.appcompat.app.AppCompatActivity {

    public RecyclerView rvUserProfile;
    public TextView noPhotoYet;
    public ProgressBar progressBar;
    Toolbar toolbar;

    /**
     * Resolves the home activity class by name at runtime from AppSettings. If that name does not
     * resolve, the exception is only logged and this screen stays open.
     */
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
        }
    }

    /**
     * Starts this screen, sets the shared Utils.isHomeActivityOpened flag and finishes the calling
     * activity.
     */
    public static void startAllPhotosActivity(Activity activity) {
        Intent intent = new Intent(activity, AllPhotosActivity.class);
        activity.startActivityForResult(intent, 10);
        Utils.isHomeActivityOpened = true;
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a request code 18 result that is OK and carries data counts as a pick; for example,
        // cancelling the picker gives RESULT_CANCELED and goes home.
        if (requestCode == 18 && resultCode == Activity.RESULT_OK && data != null) {
            Utils.proccessPhoto(data.getData(), this, "AllPhotosActivity", null);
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
        setContentView(R.layout.all_photos_activity);
        // These public view fields are bound to the layout, but nothing in this class fills or
        // shows them.
        rvUserProfile = (RecyclerView) findViewById(R.id.rvUserProfile);
        noPhotoYet = (TextView) findViewById(R.id.noPhotoYet);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        toolbar = (Toolbar) findViewById(R.id.toolbarPhotos);
        // The picker opens on every creation of this activity, including a recreation.
        showGallery();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select picture using"), 18);
    }

}
