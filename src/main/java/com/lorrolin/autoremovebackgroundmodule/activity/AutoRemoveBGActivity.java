/*
 * Host activity for the automatic background removal step, which shows a CropEditorFragment in its
 * container and meets IEditorMainPhoto mostly with empty methods. It is entered through
 * startFromEditor, which carries the from_collage flag forward and finishes the caller. Leaving
 * goes through a confirmation dialog. On exit it opens a crop activity, looked up by name, for two
 * specific application packages; otherwise it falls back to openMainCoreActivity, which reads the
 * target class name from AppSettings and forwards the flags.
 */
package com.lorrolin.autoremovebackgroundmodule.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.crop.CropEditorFragment;

import com.lorrolin.common.AppSettings;
import com.lorrolin.common.OnResumeListener;
import com.lorrolin.common.Settings;

import lorrolin.com.editormodulecommon.IEditorMainPhoto;
import lorrolin.com.editormodulecommon.IEditorModule;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class AutoRemoveBGActivity extends AppCompatActivity implements IEditorMainPhoto {

    public static void startFromEditor(IEditorMainPhoto editorMainPhoto) {

        // The cast requires the editor to be an Activity, and any other implementation throws
        // ClassCastException here.
        Activity activity = (Activity) editorMainPhoto;
        Intent intent = new Intent(activity, AutoRemoveBGActivity.class);
        intent.putExtra("from_collage", activity.getIntent().getBooleanExtra("from_collage", false));
        activity.startActivity(intent);
        // Finishing the caller means it is not returned to when this screen ends, so leaving must
        // open a new screen explicitly, as onClose does.
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lorrolin.autoremovebackgroundmodule.R.layout.activity_auto_remove_bg);

        // After recreation the fragment manager restores the existing fragment, so adding it only
        // on a fresh start avoids stacking two copies.
        if(savedInstanceState == null){
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new CropEditorFragment();
            transaction.replace(com.lorrolin.autoremovebackgroundmodule.R.id.container, fragment);
            transaction.commit();
        }


    }


    @Override
    public void onBackPressed() {

        // Back is replaced by the exit confirmation, and super is not called, so back never closes
        // the activity directly.
        onClose();
    }


/**
 * Provides no dialog, and callers receive null.
 */
@Override
public   Dialog getLoadingDialog(Context context, int msgId, boolean isCancelable){

    return null;

}
    public  void onClose() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(com.lorrolin.autoremovebackgroundmodule.R.string.do_you_want_to_exit))
                .setCancelable(true)

                .setNegativeButton(getResources().getString(com.lorrolin.autoremovebackgroundmodule.R.string.exit_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .setPositiveButton(getResources().getString(com.lorrolin.autoremovebackgroundmodule.R.string.exit),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {


                                AppSettings.getInstance(AutoRemoveBGActivity.this);

                                // These apps go back to their own crop screen
                                if ("com.zaldevia.whatsapp.sticker.maker.status.video".equals(getApplicationContext().getPackageName()) ||
                                        "com.zaldevia.whatsapp.sticker.maker".equals(getApplicationContext().getPackageName())) {
                                    try {
                                        // Resolved by name at run time. Any exception, such as
                                        // ClassNotFoundException when the class is absent, is
                                        // swallowed and control falls through to the main activity
                                        // path below.
                                        Class cropActivityClass = Class.forName("com.zaldevia.wimagecrop.activity.WCropActivity");
                                        Intent cropIntent = new Intent(AutoRemoveBGActivity.this, cropActivityClass);

                                        startActivity(cropIntent);
                                        finish();

                                        // Returning here skips the fallback, so two activities are
                                        // never started.
                                        return;
                                    } catch (Exception e) {

                                    }
                                }


                                // Otherwise go back to the main core activity
                                AutoRemoveBGActivity.openMainCoreActivity(AutoRemoveBGActivity.this, false, true, getIntent().getBooleanExtra("from_collage", false));

                            }
                        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Fails quietly: if the configured class name cannot be loaded, the stack trace is printed and
     * the current activity neither starts anything nor finishes.
     */
    public static void openMainCoreActivity(Activity context, boolean imageTaken, boolean contains_sticker, boolean from_collage) {

        try {
            Settings settings = AppSettings.getInstance(context);
            // settings.mainCoreActivity must hold a fully qualified class name for Class.forName
            // to resolve it.
            Class mainCoreActivity = Class.forName(settings.mainCoreActivity);
            Intent intent = new Intent(context, mainCoreActivity);

            intent.putExtra("from_collage", from_collage);
            intent.putExtra("arg_is_camera", imageTaken);
            intent.putExtra("contain_sticker", contains_sticker);
            context.startActivity(intent);
            context.finish();
        }
        catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
        }
    }


    @Override
    public void  setInitialFragments() {

    }

    /**
     * Reports that no accept action exists; isFromCamera likewise returns false and
     * getImageViewCenter returns null, so editor code that calls these gets neutral answers.
     */
    @Override
    public boolean isAcceptExist() {
        return false;
    }

    @Override
    public void changeMenuToSave() {

    }

    @Override
    public void changeMenuToAccept() {

    }

    @Override
    public void closeFromModule(IEditorModule fromModule) {

    }

    @Override
    public void setControlLineVisible() {

    }

    @Override
    public void changeMainBitmap(Bitmap bitmap) {

    }

    @Override
    public ImageViewTouch getImageViewCenter() {
        return null;
    }

    @Override
    public void setOnResumeListener(OnResumeListener onResumeListener) {

    }

    @Override
    public boolean isFromCamera() {
        return false;
    }

    @Override
    public void acceptFinished() {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void changeBottomFragment(Fragment fragment) {

    }

    @Override
    public void changeMiddleFragment(Fragment fragment) {

    }
}
