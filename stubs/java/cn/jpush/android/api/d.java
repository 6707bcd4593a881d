// Stand-in for the JPush SDK's obfuscated cn.jpush.android.api.d (JPushInterface): push is a
// service that can't be had here, so a(boolean) keeps the debug flag and b(Context) records the
// init; nothing is sent.
package cn.jpush.android.api;

import android.content.Context;

public class d {
    private static boolean debugMode;
    private static Context initContext;

    public static void a(boolean debug) {
        debugMode = debug;
    }

    public static void b(Context context) {
        initContext = context.getApplicationContext();
    }
}
