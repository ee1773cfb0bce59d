/*
 * Names the filters editor's three layout ids: activityFilter is camel-cased, while item_filter
 * and item_lut keep their resource names.
 */
package res;

import lorrolin.com.image.blur.R;

/** Layouts of the filters editor. */
public class LayoutRes {
    public static final int activityFilter = R.layout.activity_filter;
    public static final int item_filter = R.layout.item_filter;
    public static final int item_lut = R.layout.item_lut;
}
