package com.ralletor.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralletor.app.CApplication;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 网络状态与输入格式的判断。
 */
public class NetworkUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PHONE = Pattern.compile("^(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})$");
    // A province character, the city letter, then five characters (six on new energy plates).
    private static final Pattern CAR_LICENSE = Pattern.compile("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}$");

    /**
     * Asks the connectivity service of the running application for an active, connected network.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) CApplication.getInstance2()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }

    /**
     * A mobile number or a landline with its area code.
     */
    public static boolean isPhoneNumber(String number) {
        return number != null && PHONE.matcher(number.trim()).matches();
    }

    public static boolean isCarLicense(String license) {
        return license != null && CAR_LICENSE.matcher(license.trim().toUpperCase(Locale.ROOT)).matches();
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }
}
