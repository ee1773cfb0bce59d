package res;

import lorrolin.com.image.blur.R;

/** Arrays of the filters editor. */
public class ArrayRes {
    public static final int lut_thumbnails = R.array.lut_thumbnails;
}
