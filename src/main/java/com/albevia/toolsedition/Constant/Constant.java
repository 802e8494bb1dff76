/*
 * Holds one static base URL string shared by the app, plus a serialization id.
 */
package com.albevia.toolsedition.Constant;

import java.io.Serializable;

public class Constant implements Serializable {

    public static String Saver_Url = "http://admin-panel.example/codecanyon_admin/single_tv/wp-admin/";

    private static final long serialVersionUID = 1L;
}
