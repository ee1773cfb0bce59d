/*
 * Builds the list of filters a user can pick from and turns a chosen filter type into a GPUImage
 * filter object. The three-argument constructor fills filterItems with a leading none entry. That
 * entry is followed either by colour-tagged lookup-table presets whose paths point under
 * AppConfig.HOST, or by shader effects with localised names, icons and starting intensities.
 * createFilter works apart from that list: it switches on a FilterDefs.FilterType, builds a fresh
 * filter with fixed parameters, records it in currentFilter and returns it. createFilter never
 * reads the LUT path or intensity stored in an entry.
 */
package app.filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.lorrolin.common.AppConfig;

import java.util.ArrayList;
import java.util.List;

import res.ColorRes;
import res.DrawableRes;
import res.RawRes;
import res.StringRes;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter;

/**
 * Instances keep two unrelated pieces of state: the picker list filled once by the constructor,
 * and the last filter handed out by createFilter.
 */
public class FilterLibrary {

    /**
     * One selectable entry in the picker. The constructor that built it decides which fields carry
     * meaning. Shader entries have a drawable but keep the default lutPath and color. LUT entries
     * have a path and a tint colour but no drawable. The none entry sets every field.
     */
    public static class FilterItem {
        /**
         * Label shown for the entry. It is taken from string resources for the none and shader
         * entries, and written literally for the LUT presets.
         */
        public String name = "";
        /**
         * Selects the branch in createFilter. Every LUT preset uses FilterType.LUT, so presets are
         * told apart only by lutPath and name.
         */
        public FilterDefs.FilterType type;
        /**
         * Starting intensity stored with the entry. Values in this file are 0 for every LUT preset
         * and range from 0 to 100 for shader entries. Nothing in this class reads the field back,
         * and createFilter builds its filters without it.
         */
        public int intensity;
        /**
         * Stays null for entries made with the five-argument constructor, so any code that draws
         * the list gets no drawable for a LUT preset.
         */
        public Drawable icon = null;
        /**
         * Empty for shader entries and for none. For LUT presets it holds AppConfig.HOST joined to
         * a relative path that ends without a file extension.
         */
        public String lutPath = "";
        /**
         * Tint that marks the entry's group. It defaults to white, which every shader entry keeps
         * because its constructor never sets it.
         */
        public int color = Color.WHITE;

        /**
         * Shader-entry constructor: lutPath stays empty and color stays white.
         */
        public FilterItem(String fname, FilterDefs.FilterType ftype, int intensityValue, Drawable iconDrawable) {
            name = fname;
            type = ftype;
            intensity = intensityValue;
            icon = iconDrawable;
        }

        /**
         * Full constructor, used here only for the none entry, which needs both a tint and a
         * drawable.
         */
        public FilterItem(String fname, FilterDefs.FilterType ftype, String path, int intensityValue, int iconColor, Drawable iconDrawable) {
            name = fname;
            type = ftype;
            intensity = intensityValue;
            lutPath = path;
            color = iconColor;
            icon = iconDrawable;
        }

        /**
         * LUT-preset constructor. icon is left null, so the group shows only through iconColor.
         */
        public FilterItem(String fname, FilterDefs.FilterType ftype, String path, int intensityValue, int iconColor) {
            name = fname;
            type = ftype;
            intensity = intensityValue;
            lutPath = path;
            color = iconColor;
        }
    }

    /**
     * Entries in insertion order, so a list position matches the order in which entries were
     * added. Index 0 is the none entry whenever the three-argument constructor ran. The list is
     * public and mutable, so callers can add or remove entries after construction.
     */
    public ArrayList<FilterItem> filterItems = new ArrayList<>();

    /**
     * Last filter built by createFilter. Each matched case overwrites it, and types with no case
     * return it unchanged. It starts null, so a first call with such a type returns null.
     */
    GPUImageFilter currentFilter = null;

    /**
     * Leaves filterItems empty. An instance made this way still serves createFilter, which does
     * not depend on the list.
     */
    public FilterLibrary() {
    }

    /**
     * Fills filterItems once. isCandidate picks the set: false gives 74 entries (none plus 73 LUT
     * presets), and true gives 34 (none plus 33 shader effects). Every add looks up strings,
     * colours or drawables through context, so the resources behind it must be available for the
     * whole loop.
     */
    public FilterLibrary(Activity context, boolean isBasic, boolean isCandidate) {
        // The none entry goes first in either set, with an empty path, zero intensity, a black
        // tint and its own drawable. createFilter maps NONE to a plain GPUImageFilter.
        filterItems.add(new FilterItem(context.getResources().getString(StringRes.none), FilterDefs.FilterType.NONE, "", 0, Color.BLACK, context.getDrawable(DrawableRes.ic_none)));

        // false selects the host-based LUT presets and true selects the shader list. No path mixes
        // both sets.
        if (!isCandidate) {
            // LUT presets served from AppConfig.HOST
            filterItems.add(new FilterItem("BS-1", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/best/best_1", 0, context.getResources().getColor(ColorRes.lut_best)));
            // Each path is built by plain string concatenation, and the relative part has no
            // leading slash. Any separator between host and path therefore has to come from the
            // end of AppConfig.HOST. If HOST ends in a slash, the result is HOST followed directly
            // by data/filter_luts/fixthephoto/best/best_2.
            filterItems.add(new FilterItem("BS-2", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/best/best_2", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("BS-3", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/best/best_3", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("BS-4", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/best/best_4", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("BS-5", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/best/best_5", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("BS-6", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/best/best_6", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("BS-7", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/best/best_7", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("BS-8", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/best/best_8", 0, context.getResources().getColor(ColorRes.lut_best)));

            // Labels and file names diverge in the film group: FL-1 through FL-6 load film_2,
            // film_3, film_4, film_5, film_6 and film_10. Renaming a label or a file means keeping
            // this pairing by hand.
            filterItems.add(new FilterItem("FL-1", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/film/film_2", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("FL-2", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/film/film_3", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("FL-3", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/film/film_4", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("FL-4", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/film/film_5", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("FL-5", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/film/film_6", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("FL-6", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/film/film_10", 0, context.getResources().getColor(ColorRes.lut_film)));

            // FL-7 to FL-9 come from the cinematic folder. They continue the FL numbering and
            // reuse the film tint, so in the picker they look like part of the film group.
            filterItems.add(new FilterItem("FL-7", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/cinematic/cin_3", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("FL-8", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/cinematic/cin_4", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("FL-9", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/cinematic/cin_6", 0, context.getResources().getColor(ColorRes.lut_film)));

            // Colour group: CL-1 to CL-5 match cl_1 to cl_5. After that, CL-6, CL-7 and CL-8 load
            // cl_7, cl_8 and cl_10.
            filterItems.add(new FilterItem("CL-1", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/color/cl_1", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("CL-2", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/color/cl_2", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("CL-3", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/color/cl_3", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("CL-4", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/color/cl_4", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("CL-5", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/color/cl_5", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("CL-6", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/color/cl_7", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("CL-7", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/color/cl_8", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("CL-8", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/fixthephoto/color/cl_10", 0, context.getResources().getColor(ColorRes.lut_color)));

            // Presets from the free_lut folder, where each file name is the label in lower case
            // (Ava614 loads ava614). They share the tint used by the BS group.
            filterItems.add(new FilterItem("Ava614", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/ava614", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Clayton33", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/clayton33", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Clouseau54", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/clouseau54", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Cubicle99", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/cubicle99", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Domingo145", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/domingo145", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Faded47", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/faded47", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Folger50", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/folger50", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Fusion88", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/fusion88", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Hyla68", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/hyla68", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Lenox340", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/lenox340", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Mckinnon75", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/mckinnon75", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Neon770", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/neon770", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Paladin1875", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/paladin1875", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Pitaya15", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/pitaya15", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Reeve38", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/reeve38", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Vireo37", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/vireo37", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Zed32", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/zed32", 0, context.getResources().getColor(ColorRes.lut_best)));
            filterItems.add(new FilterItem("Zeke39", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/free_lut/zeke39", 0, context.getResources().getColor(ColorRes.lut_best)));

            // Presets from the pb folder. Each file name is pb_ followed by the label in lower
            // case, with spaces turned into underscores, so Loch ness loads pb_loch_ness and Still
            // water loads pb_still_water. These share the film tint.
            filterItems.add(new FilterItem("Basin", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_basin", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Boulder", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_boulder", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Butte", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_butte", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Everest", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_everest", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Hopkins", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_hopkins", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Loch ness", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_loch_ness", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Oaxaca", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_oaxaca", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Oslo", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_oslo", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Phoenix", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_phoenix", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Pocatello", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_pocatello", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Prague", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_prague", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Reykjavik", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_reykjavik", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Santa fe", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_santa_fe", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Seattle", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_seattle", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Still water", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_still_water", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Tahoe", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_tahoe", 0, context.getResources().getColor(ColorRes.lut_film)));
            filterItems.add(new FilterItem("Thames", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/pb/pb_thames", 0, context.getResources().getColor(ColorRes.lut_film)));

            // Customized group, tinted like the CL presets. Some labels are shorter than their
            // files: Black and white loads soft_black_and_white and Beach morning loads
            // long_beach_morning.
            filterItems.add(new FilterItem("Waves", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/customized/waves", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("Black and white", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/customized/soft_black_and_white", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("Orange and blue", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/customized/orange_and_blue", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("Natural boost", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/customized/natural_boost", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("Magic hour", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/customized/magic_hour", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("Lush green", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/customized/lush_green", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("Beach morning", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/customized/long_beach_morning", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("Hard boost", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/customized/hard_boost", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("Dark and somber", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/customized/dark_and_somber", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("Crisp autumn", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/customized/crisp_autumn", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("Cold chrome", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/customized/cold_chrome", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("Blue hour", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/customized/blue_hour", 0, context.getResources().getColor(ColorRes.lut_color)));
            filterItems.add(new FilterItem("Blue architecture", FilterDefs.FilterType.LUT, AppConfig.HOST + "data/filter_luts/customized/blue_architecture", 0, context.getResources().getColor(ColorRes.lut_color)));
        } else {
            // shader effects with their default intensity
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.invert), FilterDefs.FilterType.INVERT, 0, context.getDrawable(DrawableRes.ic_invert)));
            // Shader entries use the four-argument constructor, so lutPath stays empty and color
            // stays white. The intensity is only stored: createFilter builds GAMMA with a fixed 2f
            // whatever this 50 is.
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.gamma), FilterDefs.FilterType.GAMMA, 50, context.getDrawable(DrawableRes.ic_gamma)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.sepia), FilterDefs.FilterType.SEPIA, 100, context.getDrawable(DrawableRes.ic_sepia)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.grayscale), FilterDefs.FilterType.GRAYSCALE, 0, context.getDrawable(DrawableRes.ic_grayscale)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.sobel_edge_detection), FilterDefs.FilterType.SOBEL_EDGE_DETECTION, 60, context.getDrawable(DrawableRes.ic_sobel_edge_detection)));
            // Posterize starts at 3, the only default in this list that is not a multiple of 5.
            // createFilter still builds GPUImagePosterizeFilter with its no-argument constructor,
            // not with 3.
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.posterize), FilterDefs.FilterType.POSTERIZE, 3, context.getDrawable(DrawableRes.ic_posterize)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.monochrome), FilterDefs.FilterType.MONOCHROME, 50, context.getDrawable(DrawableRes.ic_monochrome)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.rgb), FilterDefs.FilterType.RGB, 0, context.getDrawable(DrawableRes.ic_rgb)));
            // Picking this entry makes createFilter open and parse the raw tone_curve resource
            // each time it is called for TONE_CURVE.
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.tone_curve), FilterDefs.FilterType.TONE_CURVE, 0, context.getDrawable(DrawableRes.ic_tone_curve)));
            // For this type createFilter decodes the lookup_table drawable into a bitmap on every
            // call, so selecting the entry again repeats the decode.
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.lookup_amatorka), FilterDefs.FilterType.LOOKUP_AMATORKA, 0, context.getDrawable(DrawableRes.ic_lookup_amatorka)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.crosshatch), FilterDefs.FilterType.CROSSHATCH, 20, context.getDrawable(DrawableRes.ic_crosshatch)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.cga_colorspace), FilterDefs.FilterType.CGA_COLORSPACE, 0, context.getDrawable(DrawableRes.ic_cga_colorspace)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.dilation), FilterDefs.FilterType.DILATION, 0, context.getDrawable(DrawableRes.ic_dilation)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.rgb_dilation), FilterDefs.FilterType.RGB_DILATION, 0, context.getDrawable(DrawableRes.ic_rgb_dilation)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.kuwahara), FilterDefs.FilterType.KUWAHARA, 0, context.getDrawable(DrawableRes.ic_kuwahara)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.sketch), FilterDefs.FilterType.SKETCH, 0, context.getDrawable(DrawableRes.ic_sketch)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.toon), FilterDefs.FilterType.TOON, 20, context.getDrawable(DrawableRes.ic_toon)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.smooth_toon), FilterDefs.FilterType.SMOOTH_TOON, 0, context.getDrawable(DrawableRes.ic_smooth_toon)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.halftone), FilterDefs.FilterType.HALFTONE, 0, context.getDrawable(DrawableRes.ic_halftone)));
            // Bulge, glass sphere and swirl store defaults of 20, 15 and 5. createFilter ignores
            // these and calls each filter's no-argument constructor.
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.bulge_distortion), FilterDefs.FilterType.BULGE_DISTORTION, 20, context.getDrawable(DrawableRes.ic_bulge_distortion)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.glass_sphere), FilterDefs.FilterType.GLASS_SPHERE, 15, context.getDrawable(DrawableRes.ic_glass_sphere)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.haze), FilterDefs.FilterType.HAZE, 100, context.getDrawable(DrawableRes.ic_haze)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.laplacian), FilterDefs.FilterType.LAPLACIAN, 100, context.getDrawable(DrawableRes.ic_laplacian)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.swirl), FilterDefs.FilterType.SWIRL, 5, context.getDrawable(DrawableRes.ic_swirl)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.false_color), FilterDefs.FilterType.FALSE_COLOR, 0, context.getDrawable(DrawableRes.ic_false_color)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.color_balance), FilterDefs.FilterType.COLOR_BALANCE, 100, context.getDrawable(DrawableRes.ic_color_balance)));
            // Named from levels_filter_min. createFilter turns this type into a
            // GPUImageLevelsFilter built with its no-argument constructor.
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.levels_filter_min), FilterDefs.FilterType.LEVELS_FILTER_MIN, 40, context.getDrawable(DrawableRes.ic_levels_filter_min)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.zoom_blur), FilterDefs.FilterType.ZOOM_BLUR, 0, context.getDrawable(DrawableRes.ic_zoom_blur)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.transform2d), FilterDefs.FilterType.TRANSFORM2D, 50, context.getDrawable(DrawableRes.ic_transform2d)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.solarize), FilterDefs.FilterType.SOLARIZE, 50, context.getDrawable(DrawableRes.ic_solarize)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.luminance), FilterDefs.FilterType.LUMINANCE, 0, context.getDrawable(DrawableRes.ic_luminance)));
            // The type constant is LUMINANCE_THRESHSOLD, and the case in createFilter uses the
            // same constant. That case builds the filter with a fixed threshold of 0.5 rather than
            // the 50 stored here.
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.luminance_threshold), FilterDefs.FilterType.LUMINANCE_THRESHSOLD, 50, context.getDrawable(DrawableRes.ic_luminance_threshold)));
            filterItems.add(new FilterItem(context.getResources().getString(StringRes.vibrance), FilterDefs.FilterType.VIBRANCE, 100, context.getDrawable(DrawableRes.ic_vibrance)));
        }
    }

    /**
     * Returns a filter for filterId. Each matched case constructs a new object and stores it in
     * currentFilter before returning it. The previous filter is dropped from this class without
     * destroy being called, so releasing its GL resources stays with whoever received it. The
     * method never consults filterItems, intensity or lutPath. A null filterId makes the enum
     * switch throw NullPointerException.
     */
    public GPUImageFilter createFilter(Context context, FilterDefs.FilterType filterId) {
        switch (filterId) {
            case NONE:
                // A plain GPUImageFilter draws its input unchanged, which gives the none entry the
                // original image.
                currentFilter = new GPUImageFilter();
                break;
            case CONTRAST:
                // Fixed contrast of 2.0. Neither entry set built by the constructor includes
                // CONTRAST, so only a caller passing the type directly reaches this case.
                currentFilter = new GPUImageContrastFilter(2.0f);
                break;
            case GAMMA:
                // GAMMA is built with a fixed 2f, not from the 50 stored on its entry.
                currentFilter = new GPUImageGammaFilter(2f);
                break;
            case INVERT:
                currentFilter = new GPUImageColorInvertFilter();
                break;
            case PIXELATION:
                currentFilter = new GPUImagePixelationFilter();
                break;
            case HUE:
                // Hue rotation fixed at 90. HUE has no entry in either list.
                currentFilter = new GPUImageHueFilter(90);
                break;
            case BRIGHTNESS:
                // Brightness fixed at 1.5f. BRIGHTNESS has no entry in either list.
                currentFilter = new GPUImageBrightnessFilter(1.5f);
                break;
            case GRAYSCALE:
                currentFilter = new GPUImageGrayscaleFilter();
                break;
            case SEPIA:
                currentFilter = new GPUImageSepiaToneFilter();
                break;
            case SHARPEN:
                currentFilter = new GPUImageSharpenFilter();
                break;
            case SOBEL_EDGE_DETECTION:
                currentFilter = new GPUImageSobelEdgeDetectionFilter();
                break;
            case THRESHOLD_EDGE_DETECTION:
                currentFilter = new GPUImageThresholdEdgeDetectionFilter();
                break;
            case THREE_X_THREE_CONVOLUTION:
                currentFilter = new GPUImage3x3ConvolutionFilter();
                break;
            case EMBOSS:
                currentFilter = new GPUImageEmbossFilter();
                break;
            case POSTERIZE:
                currentFilter = new GPUImagePosterizeFilter();
                break;
            // The three filters are passed to GPUImageFilterGroup in the order they are added. Here
            // GPUImageContrastFilter uses its no-argument constructor, unlike the CONTRAST case, which
            // passes 2.0f.
            case FILTER_GROUP:
                List<GPUImageFilter> filters = new ArrayList<>();
                filters.add(new GPUImageContrastFilter());
                filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                filters.add(new GPUImageGrayscaleFilter());
                // The group renders its members in sequence, each output feeding the next:
                // contrast first, then directional Sobel edges, then grayscale.
                currentFilter = new GPUImageFilterGroup(filters);
                break;
            case SATURATION:
                // The next few cases use the values at which these GPUImage filters leave colours
                // as they were: saturation 1.0, exposure 0, shadows 0 with highlights 1, opacity
                // 1, and RGB multipliers of 1. They produce no visible change until parameters are
                // set on the returned object.
                currentFilter = new GPUImageSaturationFilter(1.0f);
                break;
            case EXPOSURE:
                currentFilter = new GPUImageExposureFilter(0);
                break;
            case HIGHLIGHT_SHADOW:
                currentFilter = new GPUImageHighlightShadowFilter(0f, 1f);
                break;
            case MONOCHROME:
                // Full intensity of 1. The colour array is RGBA with alpha 1, so the tint is the
                // colour made of red 0.6, green 0.45 and blue 0.3.
                currentFilter = new GPUImageMonochromeFilter(1f, new float[]{0.6f, 0.45f, 0.3f, 1f});
                break;
            case OPACITY:
                currentFilter = new GPUImageOpacityFilter(1f);
                break;
            case RGB:
                currentFilter = new GPUImageRGBFilter(1f, 1f, 1f);
                break;
            case WHITE_BALANCE:
                // Temperature 5000 with tint 0 is the neutral point of GPUImageWhiteBalanceFilter,
                // so this filter also starts with no visible shift.
                currentFilter = new GPUImageWhiteBalanceFilter(5000f, 0f);
                break;
            case VIGNETTE:
                // The centre (0.5, 0.5) is the middle of the image in normalised coordinates, and
                // the colour array is black in RGB. The last two arguments set where darkening
                // starts and ends, measured from that centre. A pixel nearer than 0.3 keeps its
                // colour, one beyond 0.75 becomes fully black, and pixels between blend from one
                // to the other.
                PointF centerPoint = new PointF(0.5f, 0.5f);
                float[] vignetteColor = {0f, 0f, 0f};
                currentFilter = new GPUImageVignetteFilter(centerPoint, vignetteColor, 0.3f, 0.75f);
                break;
            case TONE_CURVE:
                GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
                // openRawResource gives the filter an InputStream over the curve file, and the
                // filter parses it here, during creation. The resource is read again on every
                // TONE_CURVE call.
                toneCurveFilter.setFromCurveFileInputStream(context.getResources().openRawResource(RawRes.tone_curve));
                currentFilter = toneCurveFilter;
                break;
            case LUMINANCE:
                currentFilter = new GPUImageLuminanceFilter();
                break;
            case LUMINANCE_THRESHSOLD:
                // Threshold 0.5: pixels whose luminance is at or above it become white and the
                // rest become black.
                currentFilter = new GPUImageLuminanceThresholdFilter(0.5f);
                break;
            case LOOKUP_AMATORKA:
                GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                // The bitmap is decoded from DrawableRes.lookup_table on every call and set as the
                // filter's lookup image.
                lookupFilter.setBitmap(BitmapFactory.decodeResource(context.getResources(), DrawableRes.lookup_table));
                currentFilter = lookupFilter;
                break;
            case GAUSSIAN_BLUR:
                // From here on each case uses a no-argument constructor, so the filter runs with
                // GPUImage's own default parameters.
                currentFilter = new GPUImageGaussianBlurFilter();
                break;
            case CROSSHATCH:
                currentFilter = new GPUImageCrosshatchFilter();
                break;
            case BOX_BLUR:
                currentFilter = new GPUImageBoxBlurFilter();
                break;
            case CGA_COLORSPACE:
                currentFilter = new GPUImageCGAColorspaceFilter();
                break;
            case DILATION:
                currentFilter = new GPUImageDilationFilter();
                break;
            case KUWAHARA:
                currentFilter = new GPUImageKuwaharaFilter();
                break;
            case RGB_DILATION:
                currentFilter = new GPUImageRGBDilationFilter();
                break;
            case SKETCH:
                currentFilter = new GPUImageSketchFilter();
                break;
            case TOON:
                currentFilter = new GPUImageToonFilter();
                break;
            case SMOOTH_TOON:
                currentFilter = new GPUImageSmoothToonFilter();
                break;
            case BULGE_DISTORTION:
                currentFilter = new GPUImageBulgeDistortionFilter();
                break;
            case GLASS_SPHERE:
                currentFilter = new GPUImageGlassSphereFilter();
                break;
            case HAZE:
                currentFilter = new GPUImageHazeFilter();
                break;
            case LAPLACIAN:
                currentFilter = new GPUImageLaplacianFilter();
                break;
            // Non-maximum suppression, sphere refraction, weak pixel inclusion, the Gaussian, box
            // and bilateral blurs, and several other cases have no entry in either list. Only
            // callers passing their type directly create them.
            case NON_MAXIMUM_SUPPRESSION:
                currentFilter = new GPUImageNonMaximumSuppressionFilter();
                break;
            case SPHERE_REFRACTION:
                currentFilter = new GPUImageSphereRefractionFilter();
                break;
            case SWIRL:
                currentFilter = new GPUImageSwirlFilter();
                break;
            case WEAK_PIXEL_INCLUSION:
                currentFilter = new GPUImageWeakPixelInclusionFilter();
                break;
            case FALSE_COLOR:
                currentFilter = new GPUImageFalseColorFilter();
                break;
            case COLOR_BALANCE:
                currentFilter = new GPUImageColorBalanceFilter();
                break;
            case LEVELS_FILTER_MIN:
                currentFilter = new GPUImageLevelsFilter();
                break;
            case HALFTONE:
                currentFilter = new GPUImageHalftoneFilter();
                break;
            case BILATERAL_BLUR:
                currentFilter = new GPUImageBilateralBlurFilter();
                break;
            case ZOOM_BLUR:
                currentFilter = new GPUImageZoomBlurFilter();
                break;
            case TRANSFORM2D:
                // TRANSFORM2D starts with the library's default transform, not the 50 stored on
                // its entry.
                currentFilter = new GPUImageTransformFilter();
                break;
            case SOLARIZE:
                currentFilter = new GPUImageSolarizeFilter();
                break;
            case VIBRANCE:
                currentFilter = new GPUImageVibranceFilter();
                break;
            // FilterType.LUT, used by every LUT preset, has no case and lands here, as does any
            // other type without one. currentFilter is left as it was, so the call returns the
            // previous filter again, or null if none has been built yet.
            default:
                break;
        }
        // Returns the same object now held in currentFilter, so the caller and this instance share
        // one reference to it.
        return currentFilter;
    }
}
