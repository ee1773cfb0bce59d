package res;

import lorrolin.com.image.blur.R;

/** Layouts of the drip screen. */
public class LayoutIds {
    public static final int activity_layout = R.layout.activity_drip;
    public static final int tab_item_layout = R.layout.tab_item_layout;
}
