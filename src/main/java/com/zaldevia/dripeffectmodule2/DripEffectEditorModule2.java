/*
 * Editor module whose icon click passes the current photo host to
 * DripEffectActivity.launchFromEditor; the accept and close callbacks are left empty, so those
 * clicks do nothing here.
 */
package com.zaldevia.dripeffectmodule2;

import com.zaldevia.dripeffectmodule2.activity.DripEffectActivity;

import lorrolin.com.editormodulecommon.IEditorMainPhoto;
import lorrolin.com.editormodulecommon.IEditorModule;

public class DripEffectEditorModule2 implements IEditorModule{
    @Override
    public void onIconClick(IEditorMainPhoto current) {
        DripEffectActivity.launchFromEditor(current);
    }
    @Override
    public void onAcceptClick(IEditorMainPhoto current) {
    }
    @Override
    public void onCloseClick(IEditorMainPhoto current) {
    }
}
