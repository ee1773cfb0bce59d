/*
 * Names the drawables of the blur screen.
 */
package blurresources;

import lorrolin.com.image.blur.R;

/** Drawables of the blur screen. */
public class BlurDrawables {
    public static final int color_circle = R.drawable.color_circle;
    /**
     * The two colour swatch backgrounds read swatch_selected_background and swatch_background.
     */
    public static final int color_selected_background = R.drawable.swatch_selected_background;
    public static final int color_unselected_background = R.drawable.swatch_background;
    /**
     * Reads ic_back.
     */
    public static final int navigation_back = R.drawable.ic_back;
    public static final int no_color = R.drawable.no_color_swatch;
    public static final int tool_placeholder = R.drawable.tool_placeholder;
}
