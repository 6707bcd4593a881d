/*
 * Reads the wifi-only image flag, which is stored as the text "1"; a missing key means off.
 */
package com.dortanor.estate.utils;

public class SettingUtils {

    private static final String ONLY_WIFI_LOAD_IMG = "only_wifi_load_img";

    public static boolean getOnlyWifiLoadImg() {
        return "1".equals(SpUtil.getInstance().getString(ONLY_WIFI_LOAD_IMG, "0"));
    }
}
