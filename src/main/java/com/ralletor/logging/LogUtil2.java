/*
 * Two static helpers: debug lines go to standard output as tag---->info, and errors go to
 * Android's error log.
 */
package com.ralletor.logging;

import android.util.Log;

/**
 * 简单的日志输出工具
 */

public class LogUtil2 {

    public static void printDebug(String tag ,String info){
        System.out.println(tag + "---->"+ info);
    }

    public static void  logError(String tag ,String error){
        Log.e(tag,error);
    }

}
