package com.mirorix.calligraphy.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 登录失效: a dialog-styled screen with one button that closes it. While the extra isCancel is
 * false, neither back nor a touch outside closes it.
 */
class DialogLoginOutActivity : Activity() {
    private var isCancel = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancel = intent.getBooleanExtra("isCancel", true)
        setFinishOnTouchOutside(isCancel)
        val message = TextView(this)
        message.text = "登录已失效，请重新登录"
        message.setPadding(48, 48, 48, 48)
        val button = Button(this)
        button.text = "确定"
        button.setOnClickListener { finish() }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(message)
        layout.addView(button)
        setContentView(layout)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isCancel) {
            super.onBackPressed()
        }
    }
}
