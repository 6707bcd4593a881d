/*
 * Gives the login endpoint a code for this device, taken from the system's ANDROID_ID setting.
 */
package com.dorvolio.citycardcustomermanager.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Identifies this device to the login endpoint.
 */
public class DeviceInfo {

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getDeviceCode() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Turns a missing id into an empty string, so callers never get null.
        return id == null ? "" : id;
    }
}
