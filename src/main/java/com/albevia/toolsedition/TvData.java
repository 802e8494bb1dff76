/*
 * Plain holder filled by reflection; its field names are the JSON keys. A key missing from an
 * entry leaves that getter returning null, as for a channel without tvDescription.
 */
package com.albevia.toolsedition;

/**
 * One child of the Firebase "TvData" node, stored by Gson in the TVLIST preference.
 */
public class TvData {
    private String tvUrl, tvTitle, tvDescription, imgUrl, tvLabel;

    public TvData() {
    }

    public String getTvUrl() {
        return tvUrl;
    }

    public String getTvTitle() {
        return tvTitle;
    }

    public String getTvDescription() {
        return tvDescription;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTvLabel() {
        return tvLabel;
    }
}
