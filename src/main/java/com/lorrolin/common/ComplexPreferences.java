/*
 * Serializes objects to JSON strings with one shared Gson and stores them under keys of a named
 * SharedPreferences file.
 */
package com.lorrolin.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** Stores objects as JSON in SharedPreferences. */
public class ComplexPreferences {
    private static final Gson GSON = new Gson();
    private final SharedPreferences.Editor editor;
    private final SharedPreferences preferences;

    private ComplexPreferences(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
        editor = preferences.edit();
    }

    public static ComplexPreferences getComplexPreferences(Context context, String name, int mode) {
        return new ComplexPreferences(context, name, mode);
    }

    /**
     * Writes only into the editor; nothing is saved or readable through getObject until commit
     * runs.
     */
    public void putObject(String key, Object object) {
        editor.putString(key, GSON.toJson(object));
    }

    public void commit() {
        editor.commit();
    }

    public <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        // A key that was never written gives null rather than an exception.
        return json == null ? null : GSON.fromJson(json, type);
    }
}
