package lorrolin.com.editormodulecommon;

/** An editor module behind one icon of the main editor. */
public interface IEditorModule {
    void onIconClick(IEditorMainPhoto mainPhoto);

    void onAcceptClick(IEditorMainPhoto mainPhoto);

    void onCloseClick(IEditorMainPhoto mainPhoto);
}
