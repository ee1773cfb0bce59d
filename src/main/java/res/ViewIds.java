/*
 * Gives the drip screen's view and menu ids short role names ending in Id. Every R.id entry here
 * except tab_icon and tab_title carries a drip_ prefix.
 */
package res;

import lorrolin.com.image.blur.R;

/** View and menu ids of the drip screen. */
public class ViewIds {
    public static final int bgHintId = R.id.drip_bg_hint;
    public static final int bottomIconRowId = R.id.drip_bottom_icons;
    public static final int canvasId = R.id.drip_canvas;
    public static final int closeId = R.id.drip_close;
    public static final int containerId = R.id.drip_container;
    public static final int eraseHintId = R.id.drip_erase_hint;
    public static final int frameId = R.id.drip_frame;
    public static final int mainPreviewId = R.id.drip_main_preview;
    public static final int menuSaveId = R.id.drip_menu_save;
    /**
     * openId points at drip_open_crop. DripTest taps that id to bring up the crop editor in
     * drip_container.
     */
    public static final int openId = R.id.drip_open_crop;
    /**
     * overlayRecyclerId is the style list and photoRecyclerId the background list. DripTest taps
     * items of both under their R.id names.
     */
    public static final int overlayRecyclerId = R.id.drip_overlay_list;
    public static final int panelId = R.id.drip_panel;
    public static final int photoRecyclerId = R.id.drip_photo_list;
    public static final int photoViewId = R.id.drip_photo_view;
    public static final int progressId = R.id.drip_progress;
    public static final int saveId = R.id.drip_save;
    public static final int scrollBottomId = R.id.drip_scroll_bottom;
    public static final int scrollTopId = R.id.drip_scroll_top;
    /**
     * tabIconId and tabTitleId are the only ids here without the drip_ prefix.
     */
    public static final int tabIconId = R.id.tab_icon;
    public static final int tabTitleId = R.id.tab_title;
    public static final int tabsId = R.id.drip_tabs;
    public static final int topIconRowId = R.id.drip_top_icons;
}
