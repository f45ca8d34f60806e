/*
 * Wraps the private "login" preferences file; clearLogin drops every key in it, token included,
 * writing asynchronously with apply.
 */
package com.common_lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common_lib.base.BaseApplication;

public class SPUtils {
    /**
     * The stored login data, the token among it.
     */
    static SharedPreferences login() {
        return BaseApplication.getContext().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static void clearLogin() {
        login().edit().clear().apply();
    }
}
