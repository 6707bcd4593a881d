/*
 * Static holder for one PayConfig. getConfig returns null until setConfig is called.
 */
package com.jx.paylib;

public class PayConfigHolder {
    private static PayConfig config;

    public final static PayConfig getConfig(){
        return config;
    }

    public static void setConfig(PayConfig config){
        PayConfigHolder.config = config;
    }
}
