/*
 * Re-exports the filters editor's drawable ids from the generated R class. Most fields are ic_
 * icons, one for each filter or adjustment. Two more are list item backgrounds, and the last is a
 * lookup_table image. Each field copies its R.drawable entry one to one and keeps the resource's
 * own name. Renaming or removing a drawable resource therefore means editing the matching line
 * here, or the class stops compiling.
 */
package res;

import lorrolin.com.image.blur.R;

/** Drawables of the filters editor. */
public class DrawableRes {
    /**
     * The 44 ic_ fields run alphabetically from ic_brightness to ic_zoom_blur. With the ic_ prefix
     * dropped they match StringRes's 44 filter label fields name for name. For example,
     * ic_brightness pairs with brightness and ic_zoom_blur with zoom_blur.
     */
    public static final int ic_brightness = R.drawable.ic_brightness;
    public static final int ic_bulge_distortion = R.drawable.ic_bulge_distortion;
    public static final int ic_cga_colorspace = R.drawable.ic_cga_colorspace;
    public static final int ic_color_balance = R.drawable.ic_color_balance;
    public static final int ic_contrast = R.drawable.ic_contrast;
    public static final int ic_crosshatch = R.drawable.ic_crosshatch;
    public static final int ic_dilation = R.drawable.ic_dilation;
    public static final int ic_exposure = R.drawable.ic_exposure;
    public static final int ic_false_color = R.drawable.ic_false_color;
    public static final int ic_gamma = R.drawable.ic_gamma;
    public static final int ic_glass_sphere = R.drawable.ic_glass_sphere;
    public static final int ic_grayscale = R.drawable.ic_grayscale;
    public static final int ic_halftone = R.drawable.ic_halftone;
    public static final int ic_haze = R.drawable.ic_haze;
    public static final int ic_highlight_shadow = R.drawable.ic_highlight_shadow;
    public static final int ic_hue = R.drawable.ic_hue;
    public static final int ic_invert = R.drawable.ic_invert;
    public static final int ic_kuwahara = R.drawable.ic_kuwahara;
    public static final int ic_laplacian = R.drawable.ic_laplacian;
    public static final int ic_levels_filter_min = R.drawable.ic_levels_filter_min;
    public static final int ic_lookup_amatorka = R.drawable.ic_lookup_amatorka;
    public static final int ic_luminance = R.drawable.ic_luminance;
    public static final int ic_luminance_threshold = R.drawable.ic_luminance_threshold;
    public static final int ic_monochrome = R.drawable.ic_monochrome;
    /**
     * ic_none is listed among the filter icons. Its label counterpart is StringRes.none.
     */
    public static final int ic_none = R.drawable.ic_none;
    public static final int ic_opacity = R.drawable.ic_opacity;
    public static final int ic_posterize = R.drawable.ic_posterize;
    public static final int ic_rgb = R.drawable.ic_rgb;
    public static final int ic_rgb_dilation = R.drawable.ic_rgb_dilation;
    public static final int ic_saturation = R.drawable.ic_saturation;
    public static final int ic_sepia = R.drawable.ic_sepia;
    public static final int ic_sharpen = R.drawable.ic_sharpen;
    public static final int ic_sketch = R.drawable.ic_sketch;
    public static final int ic_smooth_toon = R.drawable.ic_smooth_toon;
    public static final int ic_sobel_edge_detection = R.drawable.ic_sobel_edge_detection;
    public static final int ic_solarize = R.drawable.ic_solarize;
    public static final int ic_swirl = R.drawable.ic_swirl;
    public static final int ic_tone_curve = R.drawable.ic_tone_curve;
    public static final int ic_toon = R.drawable.ic_toon;
    public static final int ic_transform2d = R.drawable.ic_transform2d;
    public static final int ic_vibrance = R.drawable.ic_vibrance;
    public static final int ic_vignette = R.drawable.ic_vignette;
    public static final int ic_white_balance = R.drawable.ic_white_balance;
    public static final int ic_zoom_blur = R.drawable.ic_zoom_blur;
    /**
     * Two distinct background drawables for list items, so changing one leaves the other
     * untouched.
     */
    public static final int item_background = R.drawable.item_background;
    public static final int item_selected_background = R.drawable.item_selected_background;
    /**
     * lookup_table has no ic_ prefix and no same-named string in StringRes, so it falls outside
     * the icon and label pairing above.
     */
    public static final int lookup_table = R.drawable.lookup_table;
}
