package resources;

import lorrolin.com.image.blur.R;

/** Layout resources of the shape blur screen and the brush list. */
public class LayoutIds {
    public static final int shapeBlurActivity = R.layout.activity_shape_blur;
    public static final int shapeItem = R.layout.shape_item;
    public static final int BRUSH_ITEM = R.layout.brush_item;
}
