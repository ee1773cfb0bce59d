/*
 * Gives the filters editor's view and menu ids names for the editor's code. Most fields point at
 * an R.id entry with a filter_ or lut_ prefix, and the filter_icon, filter_item, filter_name and
 * lut_ fields keep their resource names unchanged.
 */
package res;

import lorrolin.com.image.blur.R;

/** View and menu ids of the filters editor. */
public class IdRes {
    public static final int acceptButton = R.id.filter_accept;
    public static final int adjustList = R.id.filter_adjust_list;
    public static final int cancelButton = R.id.filter_cancel;
    public static final int compareButton = R.id.filter_compare;
    /**
     * filterList points at filter_lut_list; no filter_list id is used.
     */
    public static final int filterList = R.id.filter_lut_list;
    public static final int filter_icon = R.id.filter_icon;
    public static final int filter_item = R.id.filter_item;
    public static final int filter_name = R.id.filter_name;
    /**
     * gpuImageView and imageView name two different ids, filter_gpu_image and filter_image, and
     * are not interchangeable.
     */
    public static final int gpuImageView = R.id.filter_gpu_image;
    public static final int imageView = R.id.filter_image;
    public static final int lut_check = R.id.lut_check;
    public static final int lut_icon = R.id.lut_icon;
    public static final int lut_item = R.id.lut_item;
    public static final int lut_name = R.id.lut_name;
    public static final int lut_placeholder = R.id.lut_placeholder;
    public static final int lut_progress = R.id.lut_progress;
    public static final int menuAction = R.id.filter_menu_action;
    public static final int seekbar = R.id.filter_seekbar;
    public static final int tabs = R.id.filter_tabs;
    public static final int toolList = R.id.filter_tool_list;
}
