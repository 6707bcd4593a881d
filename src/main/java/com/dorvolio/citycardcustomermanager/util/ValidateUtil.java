package com.dorvolio.citycardcustomermanager.util;

import android.text.TextUtils;

/**
 * Checks of what a user types.
 */
public class ValidateUtil {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }
}
