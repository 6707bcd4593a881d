/*
 * Supplies an app id and app secret as strings.
 */
package com.jx.paylib;

public interface PayConfig {
    public String getAppId();
    public String getAppSecret();
}
