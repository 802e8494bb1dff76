/*
 * Process-wide startup: it prepares Prefs and installs the app-open ad manager before any activity
 * is created.
 */
package com.albevia.toolsedition;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Prefs must be ready before SplashActivity, and the app-open ad follows the whole
        // process, so both start here.
        Prefs.init(this);
        new AppOpenManager(this);
    }
}
