package com.lorrolin.common;

/** Which one-time help dialogs the user has already seen; stored through StoreManager. */
public class DialogInfo {
    public boolean is_show_drip_help;
    public boolean is_show_drip_help_bg;
}
