/*
 * Re-exports six colour resource ids from the app's generated R class as named constants, each
 * field holding the same int as its R.color entry.
 */
package res;

import lorrolin.com.image.blur.R;

/** Colours of the filters editor. */
public class ColorRes {
    public static final int item_normal = R.color.item_normal;
    public static final int item_selected = R.color.item_selected;
    public static final int lut_best = R.color.lut_best;
    public static final int lut_color = R.color.lut_color;
    public static final int lut_film = R.color.lut_film;
    public static final int lut_label_background = R.color.lut_label_background;
}
