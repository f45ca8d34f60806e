package com.mirorix.calligraphy.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.common_lib.base.AbsLoadActivity

/**
 * Shows the page at extra "jump_url" under the heading in extra "title".
 */
class WebDisActivity : AbsLoadActivity() {
    private lateinit var webView: WebView

    override fun addMainView(): View? {
        webView = WebView(this)
        // Links open in this WebView, not in a browser.
        webView.webViewClient = WebViewClient()
        return webView
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        mBaseBinding.titleView.setMidTitle(intent.getStringExtra("title") ?: "")
        intent.getStringExtra("jump_url")?.let { webView.loadUrl(it) }
    }
}
