/*
 * Names drawable ids for the shape blur screen and the brush list, each copied from an R.drawable
 * entry.
 */
package resources;

import lorrolin.com.image.blur.R;

/** Drawable resources of the shape blur screen and the brush list. */
public class DrawableIds {
    public static final int defaultShapeIcon = R.drawable.circle;
    public static final int navigationIcon = R.drawable.ic_back;
    /**
     * These three point at the same drawables as the drip screen's res.DrawableIds fields
     * noneIcon, selectedBackground and unselectedBackground.
     */
    public static final int noColorSwatch = R.drawable.no_color_swatch;
    public static final int selectedSwatchBackground = R.drawable.swatch_selected_background;
    public static final int swatchBackground = R.drawable.swatch_background;
    public static final int colorCircle = R.drawable.color_circle;
    public static final int SELECTED_BACKGROUND = R.drawable.swatch_background;
    public static final int BACKGROUND = R.drawable.swatch_selected_background;
}
