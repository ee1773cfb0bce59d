package blurresources;

import lorrolin.com.image.blur.R;

/** Layouts of the blur screen. */
public class BlurLayouts {
    public static final int activity_blur = R.layout.activity_blur;
    public static final int tool_item = R.layout.tool_item;
}
