package res;

import lorrolin.com.image.blur.R;

/** Raw resources of the filters editor. */
public class RawRes {
    public static final int tone_curve = R.raw.tone_curve;
}
