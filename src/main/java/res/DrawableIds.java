/*
 * Gives five drawable ids of the drip screen role names, each copied from an R.drawable entry.
 */
package res;

import lorrolin.com.image.blur.R;

/** Drawables of the drip screen. */
public class DrawableIds {
    public static final int noneIcon = R.drawable.no_color_swatch;
    /**
     * The two swatch backgrounds are separate drawables: selectedBackground is
     * swatch_selected_background and unselectedBackground is swatch_background.
     */
    public static final int selectedBackground = R.drawable.swatch_selected_background;
    public static final int tab_icon_first = R.drawable.tab_effect;
    public static final int tab_icon_second = R.drawable.tab_background;
    public static final int unselectedBackground = R.drawable.swatch_background;
}
