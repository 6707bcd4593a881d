package com.jx.paylib.net;

import android.util.Log;

/**
 * Debug messages go to standard output without their tag; errors go to the Android log.
 */
public class Logger {

    public static void debug(String tag, String msg){
        System.out.println("tag---->"+msg);
    }
    public static void error(String tag, String msg){
        Log.e(tag, msg);
    }
}
