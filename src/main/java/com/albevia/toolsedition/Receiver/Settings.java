/*
 * Process-wide static settings: the splash screen sets Dark_Mode from the saved night-mode
 * preference, and the remaining strings start mostly empty.
 */
package com.albevia.toolsedition.Receiver;

import java.io.Serializable;

public class Settings implements Serializable {

    public static boolean Dark_Mode;
    public static String api = "speed_api.php", email = "",
                        company = "", website = "", contact = "",
                        description = "", facebook = "", instagram = "",
                        twitter = "", youtube = "",live_url = "",video_type = "";
    private static final long serialVersionUID = 1L;
}
