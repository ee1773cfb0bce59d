package com.lorrolin.common;

/** Implemented by the Application, which supplies the app's Settings. */
public interface AppSettingCommon {
    Settings getAppSettings();
}
