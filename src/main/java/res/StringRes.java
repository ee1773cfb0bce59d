/*
 * Re-exports the filters editor's string ids. First come the filter labels, each a
 * filter_-prefixed resource whose field drops the prefix. Then come the close dialog texts, the
 * load error and three tab titles. The 44 filter labels pair one to one with DrawableRes's 44 ic_
 * icons by name and appear in the same alphabetical order.
 */
package res;

import lorrolin.com.image.blur.R;

/** Strings of the filters editor. */
public class StringRes {
    /**
     * Filter labels: the field brightness holds filter_brightness, and so on down to zoom_blur
     * holding filter_zoom_blur.
     */
    public static final int brightness = R.string.filter_brightness;
    public static final int bulge_distortion = R.string.filter_bulge_distortion;
    public static final int cga_colorspace = R.string.filter_cga_colorspace;
    public static final int color_balance = R.string.filter_color_balance;
    public static final int contrast = R.string.filter_contrast;
    public static final int crosshatch = R.string.filter_crosshatch;
    public static final int dilation = R.string.filter_dilation;
    public static final int exposure = R.string.filter_exposure;
    public static final int false_color = R.string.filter_false_color;
    public static final int gamma = R.string.filter_gamma;
    public static final int glass_sphere = R.string.filter_glass_sphere;
    public static final int grayscale = R.string.filter_grayscale;
    public static final int halftone = R.string.filter_halftone;
    public static final int haze = R.string.filter_haze;
    public static final int highlight_shadow = R.string.filter_highlight_shadow;
    public static final int hue = R.string.filter_hue;
    public static final int invert = R.string.filter_invert;
    public static final int kuwahara = R.string.filter_kuwahara;
    public static final int laplacian = R.string.filter_laplacian;
    public static final int levels_filter_min = R.string.filter_levels_filter_min;
    public static final int lookup_amatorka = R.string.filter_lookup_amatorka;
    public static final int luminance = R.string.filter_luminance;
    public static final int luminance_threshold = R.string.filter_luminance_threshold;
    public static final int monochrome = R.string.filter_monochrome;
    /**
     * none is listed with the filter labels and pairs with DrawableRes.ic_none.
     */
    public static final int none = R.string.filter_none;
    public static final int opacity = R.string.filter_opacity;
    public static final int posterize = R.string.filter_posterize;
    public static final int rgb = R.string.filter_rgb;
    public static final int rgb_dilation = R.string.filter_rgb_dilation;
    public static final int saturation = R.string.filter_saturation;
    public static final int sepia = R.string.filter_sepia;
    public static final int sharpen = R.string.filter_sharpen;
    public static final int sketch = R.string.filter_sketch;
    public static final int smooth_toon = R.string.filter_smooth_toon;
    public static final int sobel_edge_detection = R.string.filter_sobel_edge_detection;
    public static final int solarize = R.string.filter_solarize;
    public static final int swirl = R.string.filter_swirl;
    /**
     * This tone_curve is a string id and differs from RawRes.tone_curve, a raw resource id, even
     * though both fields share the name.
     */
    public static final int tone_curve = R.string.filter_tone_curve;
    public static final int toon = R.string.filter_toon;
    public static final int transform2d = R.string.filter_transform2d;
    public static final int vibrance = R.string.filter_vibrance;
    public static final int vignette = R.string.filter_vignette;
    public static final int white_balance = R.string.filter_white_balance;
    public static final int zoom_blur = R.string.filter_zoom_blur;
    /**
     * The close dialog reuses the shared exit strings: message do_you_want_to_exit, negative
     * exit_cancel and positive exit. These are the same ids as StringIds' exitTitle, stayButton
     * and leaveButton.
     */
    public static final int closeDialogMessage = R.string.do_you_want_to_exit;
    public static final int closeDialogNegative = R.string.exit_cancel;
    public static final int closeDialogPositive = R.string.exit;
    /**
     * load_failed keeps the resource name here. Other classes hold the same id as
     * loadFailedMessage and LOAD_ERROR.
     */
    public static final int load_failed = R.string.load_failed;
    /**
     * Three tab titles, each its own filter_tab_ string resource.
     */
    public static final int tabAdjust = R.string.filter_tab_adjust;
    public static final int tabFilters = R.string.filter_tab_filters;
    public static final int tabTools = R.string.filter_tab_tools;
}
