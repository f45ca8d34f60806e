package com.common_lib.base;

import android.app.Application;
import android.content.Context;

/**
 * Holds the app context for the helpers that take none (ToastUtils, SPHelper, RetrofitUtils).
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
