package com.lorrolin.common;

/**
 * Addresses of the app's servers. HOST and PETITIONS_HOST come from the system property
 * "lorrolin.server" when it is set, so that runs and tests point them at this machine.
 */
public class AppConfig {
    public static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=";
    public static String HOST = System.getProperty("lorrolin.server", "https://localhost/");
    public static String PETITIONS_HOST = HOST;
}
