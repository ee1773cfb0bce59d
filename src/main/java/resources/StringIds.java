package resources;

import lorrolin.com.image.blur.R;

/** String resources of the shape blur screen and the brush list. */
public class StringIds {
    public static final int title = R.string.shape_blur_title;
    public static final int blurLabel = R.string.text_blur;
    public static final int closeDialogText = R.string.do_you_want_to_exit;
    public static final int closeDialogStay = R.string.exit_cancel;
    public static final int closeDialogLeave = R.string.exit;
    public static final int LOAD_ERROR = R.string.load_failed;
}
