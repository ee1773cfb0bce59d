package app.editor;

/** What a TextStyleAdapter lists: fonts, colours or alignments. */
public enum StyleKind {
    Style, Color, Align
}
