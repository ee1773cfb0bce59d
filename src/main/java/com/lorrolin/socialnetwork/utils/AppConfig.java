package com.lorrolin.socialnetwork.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Addresses of the social server, under com.lorrolin.common.AppConfig.HOST. */
public class AppConfig {
    public static String URL_TOKEN = com.lorrolin.common.AppConfig.HOST + "token";
    public static String URL_USER_NOTIFICATION_INFO = com.lorrolin.common.AppConfig.HOST + "notification";

    /** A user's photo address; this server keeps one photo url a user, whatever the size. */
    public static String getUserPhoto(String photoUrl, String facebookID, String size) {
        return photoUrl;
    }

    /** Downloads an image; null when it cannot be had. Call it off the UI thread. */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
