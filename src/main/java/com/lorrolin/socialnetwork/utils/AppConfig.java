package com.lorrolin.socialnetwork.utils;

/** Addresses of the social server, under com.lorrolin.common.AppConfig.HOST. */
public class AppConfig {
    public static String URL_TOKEN = com.lorrolin.common.AppConfig.HOST + "token";
    public static String URL_USER_NOTIFICATION_INFO = com.lorrolin.common.AppConfig.HOST + "notification";

    /** A user's photo address; this server keeps one photo url a user, whatever the size. */
    public static String getUserPhoto(String photoUrl, String facebookID, String size) {
        return photoUrl;
    }
}
