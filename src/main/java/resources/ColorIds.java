package resources;

import lorrolin.com.image.blur.R;

/** Colour resources of the shape blur screen. */
public class ColorIds {
    public static final int selectedShape = R.color.selected_shape;
}
