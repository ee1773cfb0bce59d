/*
 * Lists the filter types and turns a 0..100 level into a parameter of one GPUImage filter. The
 * constructor picks an adjuster once, by the filter's class. setLevel then maps the level through
 * range onto that filter's own span and calls its setter, so the filter object passed in is
 * changed in place. A filter whose class adjusterFor does not match gets no adjuster: isAdjustable
 * is false and setLevel is ignored.
 */
package app.filter;

import java.util.function.IntConsumer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The filter types the editor offers, and the level control of one filter: a 0..100 level is
 * mapped onto the filter's own parameter range. Filters with no parameter are not adjustable.
 */
public class FilterDefs {
    /**
     * This class does not use these values itself; the adjuster is chosen from the filter object's
     * class alone.
     */
    public enum FilterType {
        NONE, CONTRAST, GAMMA, INVERT, PIXELATION, HUE, BRIGHTNESS, GRAYSCALE, SEPIA, SHARPEN,
        SOBEL_EDGE_DETECTION, THRESHOLD_EDGE_DETECTION, THREE_X_THREE_CONVOLUTION, EMBOSS,
        POSTERIZE, FILTER_GROUP, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB,
        WHITE_BALANCE, VIGNETTE, TONE_CURVE, LUMINANCE, LUMINANCE_THRESHSOLD, LOOKUP_AMATORKA,
        GAUSSIAN_BLUR, CROSSHATCH, BOX_BLUR, CGA_COLORSPACE, DILATION, KUWAHARA, RGB_DILATION,
        SKETCH, TOON, SMOOTH_TOON, BULGE_DISTORTION, GLASS_SPHERE, HAZE, LAPLACIAN,
        NON_MAXIMUM_SUPPRESSION, SPHERE_REFRACTION, SWIRL, WEAK_PIXEL_INCLUSION, FALSE_COLOR,
        COLOR_BALANCE, LEVELS_FILTER_MIN, HALFTONE, BILATERAL_BLUR, ZOOM_BLUR, TRANSFORM2D,
        SOLARIZE, VIBRANCE, LUT
    }

    /**
     * Null when the filter's class has no mapping. Otherwise it holds the filter passed to the
     * constructor and sets one of its parameters.
     */
    private final IntConsumer adjuster;

    /**
     * The filter is inspected only here, so a different filter needs a new FilterDefs.
     */
    public FilterDefs(GPUImageFilter filter) {
        adjuster = adjusterFor(filter);
    }

    /**
     * True exactly when adjusterFor matched the filter's class.
     */
    public boolean isAdjustable() {
        return adjuster != null;
    }

    /**
     * Levels are not clamped: 150 on a contrast filter gives 0 + 2 * 150 / 100 = 3.0, beyond its
     * 0..2 span.
     */
    public void setLevel(int level) {
        if (adjuster != null) {
            adjuster.accept(level);
        }
    }

    /** The value at level (0..100) on the way from start to end. */
    static float range(int level, float start, float end) {
        // The mapping is linear. range(50, -4f, 4f) is -4 + 8 * 50 / 100 = 0, level 0 gives start
        // and level 100 gives end. The product is a float, so no integer division happens.
        return start + (end - start) * level / 100f;
    }

    /**
     * The checks run in order and the first matching class wins, so a filter that is an instance
     * of two listed classes gets the earlier one's setter. Each lambda keeps f and casts it on
     * every call.
     */
    private static IntConsumer adjusterFor(GPUImageFilter f) {
        // Sharpness runs from -4 at level 0, through 0 at level 50, to 4 at level 100.
        if (f instanceof GPUImageSharpenFilter) return l -> ((GPUImageSharpenFilter) f).setSharpness(range(l, -4f, 4f));
        if (f instanceof GPUImageContrastFilter) return l -> ((GPUImageContrastFilter) f).setContrast(range(l, 0f, 2f));
        if (f instanceof GPUImageGammaFilter) return l -> ((GPUImageGammaFilter) f).setGamma(range(l, 0f, 3f));
        if (f instanceof GPUImageBrightnessFilter) return l -> ((GPUImageBrightnessFilter) f).setBrightness(range(l, -1f, 1f));
        if (f instanceof GPUImageColorMatrixFilter) return l -> ((GPUImageColorMatrixFilter) f).setIntensity(range(l, 0f, 2f));
        if (f instanceof GPUImageSobelEdgeDetectionFilter) return l -> ((GPUImageSobelEdgeDetectionFilter) f).setLineSize(range(l, 0f, 5f));
        if (f instanceof GPUImageEmbossFilter) return l -> ((GPUImageEmbossFilter) f).setIntensity(range(l, 0f, 4f));
        if (f instanceof GPUImageHueFilter) return l -> ((GPUImageHueFilter) f).setHue(range(l, 0f, 360f));
        // The float is truncated. Level 50 gives 1 + 49 * 0.5 = 25.5, so 25 colour levels, and
        // only level 100 reaches 50.
        if (f instanceof GPUImagePosterizeFilter) return l -> ((GPUImagePosterizeFilter) f).setColorLevels((int) range(l, 1f, 50f));
        if (f instanceof GPUImagePixelationFilter) return l -> ((GPUImagePixelationFilter) f).setPixel(range(l, 1f, 100f));
        if (f instanceof GPUImageSaturationFilter) return l -> ((GPUImageSaturationFilter) f).setSaturation(range(l, 0f, 2f));
        if (f instanceof GPUImageExposureFilter) return l -> ((GPUImageExposureFilter) f).setExposure(range(l, -10f, 10f));
        // Only the shadows value moves; highlights keep whatever the filter already holds.
        if (f instanceof GPUImageHighlightShadowFilter) return l -> ((GPUImageHighlightShadowFilter) f).setShadows(range(l, 0f, 1f));
        if (f instanceof GPUImageMonochromeFilter) return l -> ((GPUImageMonochromeFilter) f).setIntensity(range(l, 0f, 1f));
        if (f instanceof GPUImageOpacityFilter) return l -> ((GPUImageOpacityFilter) f).setOpacity(range(l, 0f, 1f));
        // Only the red channel is set; green and blue stay unchanged.
        if (f instanceof GPUImageRGBFilter) return l -> ((GPUImageRGBFilter) f).setRed(range(l, 0f, 1f));
        // Temperature spans 2000 to 8000, and level 50 gives 5000.
        if (f instanceof GPUImageWhiteBalanceFilter) return l -> ((GPUImageWhiteBalanceFilter) f).setTemperature(range(l, 2000f, 8000f));
        if (f instanceof GPUImageVignetteFilter) return l -> ((GPUImageVignetteFilter) f).setVignetteStart(range(l, 0f, 1f));
        if (f instanceof GPUImageLuminanceThresholdFilter) return l -> ((GPUImageLuminanceThresholdFilter) f).setThreshold(range(l, 0f, 1f));
        if (f instanceof GPUImageCrosshatchFilter) return l -> ((GPUImageCrosshatchFilter) f).setCrossHatchSpacing(range(l, 0f, 0.06f));
        if (f instanceof GPUImageBulgeDistortionFilter) return l -> ((GPUImageBulgeDistortionFilter) f).setRadius(range(l, 0f, 1f));
        if (f instanceof GPUImageGlassSphereFilter) return l -> ((GPUImageGlassSphereFilter) f).setRadius(range(l, 0f, 1f));
        if (f instanceof GPUImageHazeFilter) return l -> ((GPUImageHazeFilter) f).setDistance(range(l, -0.3f, 0.3f));
        if (f instanceof GPUImageSwirlFilter) return l -> ((GPUImageSwirlFilter) f).setAngle(range(l, 0f, 2f));
        // Only the middle argument follows the level; the other two are fixed at 0 and 1 on every
        // call.
        if (f instanceof GPUImageLevelsFilter) return l -> ((GPUImageLevelsFilter) f).setMin(0f, range(l, 0f, 1f), 1f);
        if (f instanceof GPUImageSolarizeFilter) return l -> ((GPUImageSolarizeFilter) f).setThreshold(range(l, 0f, 1f));
        if (f instanceof GPUImageVibranceFilter) return l -> ((GPUImageVibranceFilter) f).setVibrance(range(l, -1.2f, 1.2f));
        if (f instanceof GPUImageToonFilter) return l -> ((GPUImageToonFilter) f).setThreshold(range(l, 0f, 1f));
        // Null makes isAdjustable false and setLevel a no-op.
        return null;
    }
}
