/*
 * Names the array resources of the blur screen; tint_colors reads the swatch_colors array.
 */
package blurresources;

import lorrolin.com.image.blur.R;

/** Arrays of the blur screen. */
public class BlurArrays {
    public static final int tint_colors = R.array.swatch_colors;
    public static final int tool_icons = R.array.blur_tool_icons;
    public static final int tool_labels = R.array.blur_tool_labels;
}
