package resources;

import lorrolin.com.image.blur.R;

/** Dimension resources of the shape blur screen. */
public class DimenIds {
    public static final int shapeThumbSize = R.dimen.shape_thumb_size;
}
