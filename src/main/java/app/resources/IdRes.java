package app.resources;

import lorrolin.com.image.blur.R;

/** View ids of a text style list item. */
public class IdRes {
    public static final int frame = R.id.style_frame;
    public static final int swatch = R.id.style_swatch;
    public static final int container = R.id.style_container;
    public static final int selectedIndicator = R.id.style_selected;
    public static final int label = R.id.style_label;
}
