/*
 * Gives each view and menu id of the blur screen a constant, most of them under the resource's own
 * name.
 */
package blurresources;

import lorrolin.com.image.blur.R;

/** View and menu ids of the blur screen. */
public class BlurIds {
    public static final int blur_label = R.id.blur_label;
    public static final int blur_panel = R.id.blur_panel;
    public static final int blur_strength_bar = R.id.blur_strength_bar;
    public static final int brush_size_label = R.id.brush_size_label;
    public static final int brush_size_panel = R.id.brush_size_panel;
    public static final int color_container = R.id.color_container;
    /**
     * done, save, toggle, toolbar and undo are the five fields whose names drop the blur_ prefix
     * of their resources; done, for example, reads R.id.blur_done.
     */
    public static final int done = R.id.blur_done;
    public static final int draw_image = R.id.draw_image;
    public static final int eraser_panel = R.id.eraser_panel;
    public static final int first_size_bar = R.id.first_size_bar;
    public static final int first_size_label = R.id.first_size_label;
    public static final int image_view_touch = R.id.image_view_touch;
    public static final int loading_bar = R.id.loading_bar;
    public static final int main_panel = R.id.main_panel;
    public static final int middle_image = R.id.middle_image;
    public static final int opacity_seekbar = R.id.opacity_seekbar;
    public static final int progress_label = R.id.progress_label;
    public static final int save = R.id.blur_save;
    public static final int second_size_bar = R.id.second_size_bar;
    public static final int second_size_label = R.id.second_size_label;
    /**
     * Reads blur_toggle, so the layout must declare that id, not a plain toggle.
     */
    public static final int toggle = R.id.blur_toggle;
    public static final int tool_background = R.id.tool_background;
    public static final int tool_icon = R.id.tool_icon;
    public static final int tool_label = R.id.tool_label;
    public static final int tool_list = R.id.tool_list;
    public static final int tool_options_panel = R.id.tool_options_panel;
    public static final int tool_scroller = R.id.tool_scroller;
    /**
     * Reads blur_toolbar, not a plain toolbar id.
     */
    public static final int toolbar = R.id.blur_toolbar;
    public static final int top_image = R.id.top_image;
    public static final int undo = R.id.blur_undo;
}
