/*
 * Editor module hook whose icon click hands the current editor screen to AutoRemoveBGActivity,
 * which replaces that screen; accept and close clicks do nothing.
 */
package com.lorrolin.autoremovebackgroundmodule;

import com.lorrolin.autoremovebackgroundmodule.activity.AutoRemoveBGActivity;

import lorrolin.com.editormodulecommon.IEditorMainPhoto;
import lorrolin.com.editormodulecommon.IEditorModule;

public class AutoRemoveBackgroundEditorModule implements IEditorModule {


    @Override
    public void onIconClick(IEditorMainPhoto editorMainPhoto) {
        AutoRemoveBGActivity.startFromEditor(editorMainPhoto);
    }

    @Override
    public void onAcceptClick(IEditorMainPhoto mainPhoto) {
    }

    @Override
    public void onCloseClick(IEditorMainPhoto editorMainPhoto) {
    }
}
