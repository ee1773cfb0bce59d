/*
 * Connects shape blur to the shared editor. Tapping the module's icon launches ShapeBlurActivity
 * with the editor's main photo view. The close and accept callbacks have empty bodies and do
 * nothing.
 */
package lorrolin.com.shapeblur;

import lorrolin.com.editormodulecommon.IEditorMainPhoto;
import lorrolin.com.editormodulecommon.IEditorModule;
import lorrolin.com.shapeblur.activity.ShapeBlurActivity;

public class ShapeBlurEditorModule implements IEditorModule {
    @Override
    public void onIconClick(IEditorMainPhoto mainPhotoView) {
        ShapeBlurActivity.launchFromEditor(mainPhotoView);
    }

    @Override
    public void onCloseClick(IEditorMainPhoto mainPhotoView) {

    }

    @Override
    public void onAcceptClick(IEditorMainPhoto mainPhotoView) {

    }
}
