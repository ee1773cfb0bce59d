package com.lorrolin.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Addresses of the app's servers. HOST and PETITIONS_HOST come from the system property
 * "lorrolin.server" when it is set, so that runs and tests point them at this machine.
 */
public class AppConfig {
    public static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=";
    public static String HOST = System.getProperty("lorrolin.server", "https://localhost/");
    public static String PETITIONS_HOST = HOST;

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
