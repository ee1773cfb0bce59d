/*
 * Names seven drip screen string ids by their role. The exit title and both buttons point at the
 * same shared exit strings that StringRes and resources.StringIds use.
 */
package res;

import lorrolin.com.image.blur.R;

/** Strings of the drip screen. */
public class StringIds {
    public static final int exitTitle = R.string.do_you_want_to_exit;
    public static final int leaveButton = R.string.exit;
    /**
     * The same load_failed id that StringRes.load_failed and resources.StringIds.LOAD_ERROR hold.
     */
    public static final int loadFailedMessage = R.string.load_failed;
    public static final int lockedMessage = R.string.text_locked;
    public static final int stayButton = R.string.exit_cancel;
    public static final int tabBackground = R.string.tab_background;
    public static final int tabEffect = R.string.tab_effect;
}
