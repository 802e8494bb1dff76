/*
 * Holds the static string keys used both for Remote Config parameters and for Prefs entries, and
 * checks network connectivity through the context passed to its constructor. The same constant
 * serves as both the remote parameter name and the local storage key, so values fetched on the
 * splash screen are read back elsewhere under that same name.
 */
package com.albevia.toolsedition.Method;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Methods {
    /**
     * Non-final statics. Several values carry a "_SKIN" suffix, and IN_APP_OPEN_ID's value has no
     * "_ID", so remote parameter names must match these literal strings and not the field names.
     */
    public static String IS_MORE_APP = "IS_MORE_APP_SKIN";
    public static String IS_ADMOB_AD = "IS_ADMOB_AD_SKIN";
    public static String WEBVIEW_LINK = "WEBVIEW_LINK_SKIN";
    public static String BANNER_ID = "BANNER_ID_SKIN";
    public static String NATIVE_ID = "NATIVE_ID_SKIN";
    public static String INTERSTIAL_ID = "INTERSTIAL_ID_SKIN";
    public static String IN_APP_OPEN_ID = "IN_APP_OPEN_SKIN";
    public static String ARTICLE02 = "ARTICLE02";
    public static String ARTICLE03 = "ARTICLE03";
    public static String ARTICLE04 = "ARTICLE04";
    public static String ARTICLE05 = "ARTICLE05";
    public static String ARTICLE06 = "ARTICLE06";
    public static String GUIDE1 = "GUIDE1";
    public static String GUIDE2 = "GUIDE2";
    public static String GUIDE3 = "GUIDE3";
    public static String GUIDE4 = "GUIDE4";
    public static String GUIDE5 = "GUIDE5";
    public static String GUIDE6 = "GUIDE6";
    public static String APPLIST = "APPLIST";
    public static String TV_TITLE = "TV_TITLE";
    public static String TV_DESCRIPTION = "TV_DESCRIPTION";
    public static String FLAG = "FLAG";
    public static String TV_URL = "TV_URL";
    public static String ADMOB_ID = "ADMOB_ID_SKIN";

    /**
     * Needed only to look up the connectivity system service.
     */
    private Context context;

    public Methods(Context context) {
        this.context = context;
    }


    /**
     * getActiveNetworkInfo returns null when there is no default network, for example in airplane
     * mode, which yields false; otherwise the result is the network's connected state.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
