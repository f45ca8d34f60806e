/*
 * Shows the user agreement text from string resources, scrollable, under the title 用户协议.
 */
package com.mirorix.calligraphy.activity

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.common_lib.base.AbsLoadActivity
import com.mirorix.calligraphy.R

/**
 * 用户协议
 */
class UseAgreementActivity : AbsLoadActivity() {
    /**
     * The ScrollView lets long agreement text scroll inside the space AbsLoadActivity leaves under
     * the title bar.
     */
    override fun addMainView(): View? {
        val text = TextView(this)
        text.setText(R.string.user_agreement)
        text.setPadding(40, 40, 40, 40)
        val scrollView = ScrollView(this)
        scrollView.addView(text)
        return scrollView
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        mBaseBinding.titleView.setMidTitle("用户协议")
    }
}
