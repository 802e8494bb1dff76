/*
 * Reads the night_mode flag from the separate "settings" file, not the package-named file that
 * Prefs uses. A missing key means light mode.
 */
package com.albevia.toolsedition.SharedPref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's saved display settings. SplashActivity reads the night mode on every launch.
 */
public class SharedPref {
    private SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean getNightMode() {
        return sharedPreferences.getBoolean("night_mode", false);
    }
}
