/*
 * Starts navigation to a point in an installed map app. isAppInstalled checks for a package, and
 * each open method builds that app's URI and passes it to open, which sends a VIEW intent to that
 * package alone.
 */
package com.dorvolio.citycardcustomermanager.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Hands a shop's position to the map app installed on the device: AMap, Baidu Map or Tencent Map.
 */
public class MapAppHelper {

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * read here as false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openAmapNavigation(Context context, String lng, String lat) {
        open(context, "com.autonavi.minimap", "androidamap://navi?sourceApplication=citycard&lon=" + lng + "&lat=" + lat + "&dev=0&style=2");
    }

    /**
     * Unlike the other two methods, this one takes lat before lng, and the URI names gcj02 as the
     * coordinate type.
     */
    public static void openBaiduMapNavigation(Context context, String lat, String lng) {
        open(context, "com.baidu.BaiduMap", "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "&coord_type=gcj02&mode=driving");
    }

    public static void openTencentMapNavigation(Context context, String lng, String lat) {
        // tocoord is written as lat then lng, although the parameters come as lng then lat.
        open(context, "com.tencent.map", "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng + "&referer=citycard");
    }

    static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pins the intent to one package, so no other app or chooser answers. startActivity throws
        // ActivityNotFoundException if that package cannot handle the URI; isAppInstalled lets a
        // caller rule this out first.
        intent.setPackage(packageName);
        // Needed when context is not an Activity, where starting an activity without a new task
        // fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
