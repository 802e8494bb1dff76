/*
 * Wraps one SharedPreferences file named after the package. Every method goes through the static
 * field, which stays null until init runs. Strings and booleans are the only types it offers.
 */
package com.albevia.toolsedition;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's SharedPreferences. MyApplication calls init before any screen runs.
 * An unset key gives "" or false.
 */
public class Prefs {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString right
        // after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // "" stands for both an unset key and a stored empty string; callers cannot tell them
        // apart.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // false likewise stands for both unset and stored false.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
