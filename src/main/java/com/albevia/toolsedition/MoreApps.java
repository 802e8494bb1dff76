/*
 * Holder with no setters: its fields are filled by reflection from JSON keys, so their names must
 * stay app_name, app_link and logo_url exactly.
 */
package com.albevia.toolsedition;

/**
 * One child of the Firebase "MoreApps" node, stored by Gson in the APPLIST preference.
 */
public class MoreApps {
    private String app_name, app_link, logo_url;

    public MoreApps() {
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_link() {
        return app_link;
    }

    public String getLogo_url() {
        return logo_url;
    }
}
