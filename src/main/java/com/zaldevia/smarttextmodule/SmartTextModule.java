/*
 * Editor module whose icon click passes the main photo to MainActivity's static launcher; its
 * accept and close callbacks do nothing.
 */
package com.zaldevia.smarttextmodule;

import lorrolin.com.editormodulecommon.IEditorMainPhoto;
import lorrolin.com.editormodulecommon.IEditorModule;

public class SmartTextModule implements IEditorModule {
    @Override
    public void onIconClick(IEditorMainPhoto iEditorMainPhoto) {
        MainActivity.launcher.launch(iEditorMainPhoto);
    }

    @Override
    public void onAcceptClick(IEditorMainPhoto iEditorMainPhoto) {

    }

    @Override
    public void onCloseClick(IEditorMainPhoto iEditorMainPhoto) {

    }
}
