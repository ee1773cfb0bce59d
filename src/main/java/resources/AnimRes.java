package resources;

import lorrolin.com.image.blur.R;

/** Animations of the text editor. */
public class AnimRes {
    public static final int press = R.anim.press;
}
