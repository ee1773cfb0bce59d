/*
 * Hosts the main editor: a zoomable view of the current photo, a toolbar with save and accept
 * items, and the bottom and middle fragment slots that modules fill through the IEditorMainPhoto
 * methods. The photo is read from StoreManager on create and again on each new intent, so a module
 * that stores a new current bitmap and relaunches this screen has its result shown. Showing accept
 * instead of save marks a module change in progress. Accepting or closing a module swaps the
 * toolbar back to save. Back opens the home screen named in the settings.
 */
package lorrolin.com.editorcore;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lorrolin.common.OnResumeListener;
import com.lorrolin.common.StoreManager;
import com.lorrolin.common.Utils;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import lorrolin.com.editormodulecommon.IEditorMainPhoto;
import lorrolin.com.editormodulecommon.IEditorModule;
import lorrolin.com.editormodulecommon.utils.BitmapUtils;

/**
 * The main editor: shows the current photo and the module icons, and is where every editor
 * module returns to. Save hands the current photo on through a share chooser.
 */
public class MainCoreActivity extends AppCompatActivity implements IEditorMainPhoto {
    private ImageViewTouch imageViewCenter;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private View bottomContainer;
    private OnResumeListener onResumeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_core);
        imageViewCenter = findViewById(R.id.image_view_center);
        imageViewCenter.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        progressBar = findViewById(R.id.progress_main_core);
        bottomContainer = findViewById(R.id.bottom_container);
        toolbar = findViewById(R.id.toolbar_main_core);
        toolbar.inflateMenu(R.menu.main_core);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        // The bottom fragment is committed after setContentView, so that the container it replaces
        // already exists.
        setInitialFragments();
        showCurrentBitmap();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes isFromCamera read the extras of the newest launch.
        setIntent(intent);
        showCurrentBitmap();
    }

    private void showCurrentBitmap() {
        StoreManager.getCurrentBitmap(this, bitmap -> {
            // A missing current bitmap leaves whatever image was shown before.
            if (bitmap != null) {
                imageViewCenter.setImageBitmap(bitmap);
            }
        });
    }

    private boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            StoreManager.getCurrentBitmap(this, bitmap -> {
                if (bitmap != null) {
                    com.lorrolin.socialnetwork.utils.Utils.shareUri(BitmapUtils.bitmapToUri(this, bitmap), this);
                }
            });
            return true;
        }
        if (item.getItemId() == R.id.menu_accept) {
            acceptFinished();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Opens the home screen and finishes this one. If the class named in the settings cannot
        // be found, the error is only logged and this screen stays open.
        Utils.openHomePage(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onResumeListener != null) {
            onResumeListener.onResume();
        }
    }

    @Override
    public ImageViewTouch getImageViewCenter() {
        return imageViewCenter;
    }

    @Override
    public void closeFromModule(IEditorModule module) {
        // The module's own close handling runs first, then the toolbar returns to save.
        module.onCloseClick(this);
        acceptFinished();
    }

    @Override
    public Dialog getLoadingDialog(Context context, int title, boolean cancelable) {
        // The dialog is only built. The caller must show and dismiss it.
        return new AlertDialog.Builder(context).setTitle(title).setCancelable(cancelable).setView(new ProgressBar(context)).create();
    }

    @Override
    public boolean isFromCamera() {
        // Defaults to false when the extra is absent. MainActivity always passes false.
        return getIntent().getBooleanExtra("arg_is_camera", false);
    }

    @Override
    public void changeMenuToAccept() {
        toolbar.getMenu().findItem(R.id.menu_save).setVisible(false);
        toolbar.getMenu().findItem(R.id.menu_accept).setVisible(true);
    }

    @Override
    public void changeMenuToSave() {
        toolbar.getMenu().findItem(R.id.menu_accept).setVisible(false);
        toolbar.getMenu().findItem(R.id.menu_save).setVisible(true);
    }

    @Override
    public boolean isAcceptExist() {
        // A visible accept item means a module change is still pending.
        return toolbar.getMenu().findItem(R.id.menu_accept).isVisible();
    }

    @Override
    public void acceptFinished() {
        changeMenuToSave();
    }

    @Override
    public void setControlLineVisible() {
        bottomContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setInitialFragments() {
        changeBottomFragment(EditorMainFragment.newInstance(this));
    }

    @Override
    public void changeMainBitmap(Bitmap bitmap) {
        imageViewCenter.setImageBitmap(bitmap);
    }

    @Override
    public void changeBottomFragment(Fragment fragment) {
        // commitNow applies the swap at once, so a caller can use the new fragment right after
        // this returns. Any fragment already in the slot is replaced.
        getSupportFragmentManager().beginTransaction().replace(R.id.bottom_container, fragment).commitNow();
    }

    @Override
    public void changeMiddleFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.middle_container, fragment).commitNow();
    }

    @Override
    public void setOnResumeListener(OnResumeListener onResumeListener) {
        // Holds one listener. Setting another replaces the previous one, and null turns it off.
        this.onResumeListener = onResumeListener;
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }
}
