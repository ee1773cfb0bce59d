package app.resources;

import lorrolin.com.image.blur.R;

/** Layouts of the text style lists. */
public class LayoutRes {
    public static final int textEditItem = R.layout.text_edit_item;
}
