package lorrolin.com.blurmodule;

import lorrolin.com.blurmodule.activity.BlurActivity;
import lorrolin.com.editormodulecommon.IEditorMainPhoto;
import lorrolin.com.editormodulecommon.IEditorModule;

/**
 * Editor module whose icon opens the blur editor. Close and accept clicks do nothing here.
 */
public class BlurEditorModule implements IEditorModule {
    @Override
    public void onIconClick(IEditorMainPhoto mainPhotoView) {
        BlurActivity.startFromEditor(mainPhotoView);
    }

    @Override
    public void onCloseClick(IEditorMainPhoto mainPhotoView) {

    }

    @Override
    public void onAcceptClick(IEditorMainPhoto mainPhotoView) {

    }
}
