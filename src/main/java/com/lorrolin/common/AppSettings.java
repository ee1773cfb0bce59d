package com.lorrolin.common;

import android.content.Context;

/** Looks up the app's Settings through its Application. */
public class AppSettings {
    public static Settings getInstance(Context context) {
        return ((AppSettingCommon) context.getApplicationContext()).getAppSettings();
    }
}
