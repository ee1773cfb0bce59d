package app.resources;

import lorrolin.com.image.blur.R;

/** Colours of the text style lists. */
public class ColorRes {
    public static final int selectedTint = R.color.selected_tint;
}
