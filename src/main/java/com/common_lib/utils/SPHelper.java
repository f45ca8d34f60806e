/*
 * Reads the saved login token, or null when none is stored.
 */
package com.common_lib.utils;

public class SPHelper {
    public static String getToken() {
        return SPUtils.login().getString("token", null);
    }
}
