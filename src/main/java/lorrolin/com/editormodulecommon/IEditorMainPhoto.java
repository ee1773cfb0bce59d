/*
 * Lists what an editor module may ask of the main editor: the photo view, the toolbar's save and
 * accept state, the bottom and middle fragment slots, the loading dialog and progress bar, and a
 * resume listener. MainCoreActivity implements it, and MainActivity's Launcher also casts an
 * implementer to Activity.
 */
package lorrolin.com.editormodulecommon;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.lorrolin.common.OnResumeListener;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/** The main editor screen as its editor modules see it. */
public interface IEditorMainPhoto {
    ImageViewTouch getImageViewCenter();

    void closeFromModule(IEditorModule module);

    Dialog getLoadingDialog(Context context, int title, boolean cancelable);

    boolean isFromCamera();

    void changeMenuToAccept();

    void changeMenuToSave();

    boolean isAcceptExist();

    void acceptFinished();

    void setControlLineVisible();

    void setInitialFragments();

    void changeMainBitmap(Bitmap bitmap);

    void changeBottomFragment(Fragment fragment);

    void changeMiddleFragment(Fragment fragment);

    void setOnResumeListener(OnResumeListener onResumeListener);

    void showProgressBar();

    void hideProgressBar();
}
