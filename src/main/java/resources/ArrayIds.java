package resources;

import lorrolin.com.image.blur.R;

/** Array resources of the shape blur screen. */
public class ArrayIds {
    public static final int shapeNames = R.array.shape_names;
    public static final int swatchColors = R.array.swatch_colors;
}
