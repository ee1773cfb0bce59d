package blurresources;

import lorrolin.com.image.blur.R;

/** Dimensions of the blur screen. */
public class BlurDimens {
    public static final int tool_icon_size = R.dimen.shape_thumb_size;
}
