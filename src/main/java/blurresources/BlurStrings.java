/*
 * Names the strings of the blur screen, three of them for its exit prompt.
 */
package blurresources;

import lorrolin.com.image.blur.R;

/** Strings of the blur screen. */
public class BlurStrings {
    public static final int exit_cancel = R.string.exit_cancel;
    /**
     * Reads R.string.exit; exit_message reads do_you_want_to_exit.
     */
    public static final int exit_confirm = R.string.exit;
    public static final int exit_message = R.string.do_you_want_to_exit;
    public static final int seekbar_title = R.string.text_brush_size;
}
