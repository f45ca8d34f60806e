package com.mirorix.calligraphy

import com.common_lib.base.BaseApplication
import update.UpdateAppUtils

class App : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // The update dialog is started from the app context.
        UpdateAppUtils.init(this)
    }
}
