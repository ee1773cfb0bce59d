package res;

import lorrolin.com.image.blur.R;

/** Help pictures of the drip screen. */
public class HelpImageIds {
    public static final int bgHelpImage = R.drawable.help_background;
    public static final int dripHelpImage = R.drawable.help_drip;
}
