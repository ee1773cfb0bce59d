package app.model;

import android.graphics.Typeface;

/** The font and colour that new text is drawn with. */
public class TextStyle {
    public Typeface typeface;
    public int color;

    public TextStyle(Typeface typeface, int color) {
        this.typeface = typeface;
        this.color = color;
    }
}
