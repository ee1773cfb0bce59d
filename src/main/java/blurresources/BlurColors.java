package blurresources;

import lorrolin.com.image.blur.R;

/** Colours of the blur screen. */
public class BlurColors {
    public static final int selected_tool_background = R.color.selected_shape;
}
