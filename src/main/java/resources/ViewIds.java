/*
 * Names view ids for two screens. The first 24 fields are shape blur screen ids, each an R.id
 * entry with a shape_ prefix. The last four, in upper case, are brush item ids with a brush_
 * prefix.
 */
package resources;

import lorrolin.com.image.blur.R;

/** View ids of the shape blur screen and the brush list. */
public class ViewIds {
    public static final int toolbar = R.id.shape_toolbar;
    public static final int titleText = R.id.shape_title;
    public static final int saveButton = R.id.shape_save;
    public static final int previewLayout = R.id.shape_preview_layout;
    public static final int imageTouch = R.id.shape_image_touch;
    public static final int previewOriginal = R.id.shape_preview_original;
    public static final int previewScaled = R.id.shape_preview_scaled;
    public static final int resultImage = R.id.shape_result;
    public static final int hiddenImage = R.id.shape_hidden;
    /**
     * The alpha and blur controls each pair a seek bar id with a separate value id; the blur one
     * also has a title id.
     */
    public static final int alphaSeekBar = R.id.shape_alpha_seek;
    public static final int alphaValue = R.id.shape_alpha_value;
    public static final int swatchContainer = R.id.shape_swatches;
    public static final int scrollContainer = R.id.shape_swatch_scroll;
    /**
     * shapeContainer names shape_blur_panel while shapePanel names shape_panel. These are two
     * different ids despite the similar field names.
     */
    public static final int shapeContainer = R.id.shape_blur_panel;
    public static final int shapePanel = R.id.shape_panel;
    public static final int showShapeCheck = R.id.shape_show_outline;
    public static final int toggleCheck = R.id.shape_toggle_panels;
    public static final int layerToggle = R.id.shape_layer_toggle;
    public static final int blurTitle = R.id.shape_blur_title;
    public static final int blurValue = R.id.shape_blur_value;
    public static final int blurSeekBar = R.id.shape_blur_seek;
    public static final int shapeList = R.id.shape_list;
    public static final int shapeIcon = R.id.shape_icon;
    public static final int shapeBackground = R.id.shape_background;
    /**
     * DripTest looks up brush_progress inside a background list item and waits for it to become
     * GONE.
     */
    public static final int IMAGE = R.id.brush_image;
    public static final int ERROR_ICON = R.id.brush_error;
    public static final int PROGRESS = R.id.brush_progress;
    public static final int PLACEHOLDER = R.id.brush_placeholder;
}
