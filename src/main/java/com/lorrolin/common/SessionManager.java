/*
 * Reads and writes the registration values as strings in the private "session" preferences file,
 * each under its own key. The signed-in user is stored as JSON in the same file through
 * ComplexPreferences. Each get method returns null when its value was never set.
 */
package com.lorrolin.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the registration state in SharedPreferences: the key the server gave this device, the
 * push token and the language it was registered with, and the signed-in user if there is one.
 */
public class SessionManager {
    private static final String PREFS = "session";
    private static final String KEY_USER_KEY = "user_key";
    private static final String KEY_REG_TOKEN = "reg_token";
    private static final String KEY_REG_USER_LANG = "reg_user_lang";
    private static final String KEY_CURRENT_USER = "current_user";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static User getCurrentUser(Context context) {
        return ComplexPreferences.getComplexPreferences(context, PREFS, Context.MODE_PRIVATE)
                .getObject(KEY_CURRENT_USER, User.class);
    }

    /**
     * True once a user object has been stored under current_user; the key and token play no part.
     */
    public static boolean isRegestered(Context context) {
        return getCurrentUser(context) != null;
    }

    public static String getUserKey(Context context) {
        return prefs(context).getString(KEY_USER_KEY, null);
    }

    public static void setUserKey(String userKey, Context context) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        prefs(context).edit().putString(KEY_USER_KEY, userKey).apply();
    }

    public static String getRegToken(Context context) {
        return prefs(context).getString(KEY_REG_TOKEN, null);
    }

    public static void setRegToken(String token, Context context) {
        prefs(context).edit().putString(KEY_REG_TOKEN, token).apply();
    }

    public static String getRegUserLang(Context context) {
        return prefs(context).getString(KEY_REG_USER_LANG, null);
    }

    public static void setRegUserLang(String lang, Context context) {
        prefs(context).edit().putString(KEY_REG_USER_LANG, lang).apply();
    }
}
