/*
 * Editor module whose icon click opens FilterActivity through openAdjustmentFromEditor, which
 * flags the adjust tab and finishes the host; the accept and close callbacks are left empty.
 */
package com.zaldevia.filtermodule2;

import com.zaldevia.filtermodule2.activity.FilterActivity;

import lorrolin.com.editormodulecommon.IEditorMainPhoto;
import lorrolin.com.editormodulecommon.IEditorModule;

public class FilterEditorAdjustmentModule implements IEditorModule{
    @Override
    public void onIconClick(IEditorMainPhoto current) {
        FilterActivity.openAdjustmentFromEditor((current));
    }
    @Override
    public void onAcceptClick(IEditorMainPhoto current) {
    }
    @Override
    public void onCloseClick(IEditorMainPhoto current) {
    }
}
