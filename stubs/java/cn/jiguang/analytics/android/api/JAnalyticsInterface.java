// Stand-in for JAnalytics (cn.jiguang.analytics.android.api.JAnalyticsInterface): analytics is a
// service that can't be had here; setDebugMode and init are accepted and nothing is reported.
package cn.jiguang.analytics.android.api;

import android.content.Context;

public class JAnalyticsInterface {
    private static boolean debugMode;
    private static Context initContext;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initContext = context.getApplicationContext();
    }
}
