/*
 * Robolectric tests of AboutActivity's rows, each clicked through tap, which also runs the main
 * looper so posted work completes. They cover the agreement and policy screens, the phone row with
 * and without CALL_PHONE, the email row with and without a mail app, and the version check against
 * a local VersionService fed from a temporary JSON file.
 */
package com.mirorix.calligraphy.activity

import android.Manifest
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.Start
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import server.VersionService
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Asserts the newest alert dialog's title, presses its positive button and returns the
     * activity that click started.
     */
    private fun confirm(title: String): Intent {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(title, shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun agreementAndPolicyOpenTheirScreens() {
        tap(R.id.piv_agreement)
        // Building an activity from the intent the tap fired runs UseAgreementActivity with the
        // same extras.
        val agreement = Robolectric.buildActivity(UseAgreementActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("用户协议\n" + app.getString(R.string.user_agreement), Start.screen(agreement))

        tap(R.id.piv_policy)
        val web = Robolectric.buildActivity(WebDisActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Start.screen lists only TextViews, so the WebView adds nothing and the title is the
        // whole screen.
        assertEquals("隐私保护政策", Start.screen(web))
        // Child 0 of the content frame is AbsLoadActivity's vertical layout; index 1 in it is the
        // main view after the title bar.
        val page = web.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("http://calligraphy.example:54/h5/privacy.html", shadowOf(page.getChildAt(1) as WebView).lastLoadedUrl)
    }

    @Test
    fun phoneWithPermissionCallsAfterConfirm() {
        // With CALL_PHONE granted up front no request is made, so the tap goes straight to the 客服
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        tap(R.id.piv_phone)
        val call = confirm("客服")
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:" + app.getString(R.string.cjkt_phone), call.dataString)
    }

    @Test
    fun phoneDeniedOffersTheSettingsPage() {
        tap(R.id.piv_phone)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
        // Robolectric shows no system permission dialog, so the denial is delivered by calling the
        // result callback directly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val settings = confirm("权限不足")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.mirorix.calligraphy", settings.dataString)
    }

    @Test
    fun emailGoesToTheMailAppOrElseTheClipboard() {
        val email = app.getString(R.string.cjkt_email)
        tap(R.id.piv_email)
        val send = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(email, send.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])

        // With checkActivities on, starting an activity nothing resolves throws, which drives the
        // clipboard and toast branch.
        shadowOf(app).checkActivities(true)
        tap(R.id.piv_email)
        assertEquals(email, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("邮箱应用未安装,邮箱地址已复制到剪贴板", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun versionTapChecksForUpdate() {
        val data = File.createTempFile("versions", ".json")
        // The service listens on server_url's port so the app's Retrofit calls reach it; the test
        // rewrites the file between taps and expects each tap to see the new content.
        val server = VersionService.start(Uri.parse(app.getString(R.string.server_url)).port, data.toPath())
        try {
            // A newer 2.0.0 with a channel URL is expected to start the update screen carrying
            // that channel URL rather than updateUrl.
            data.writeText("""{"2": {"editionNum": "2.0.0", "info": "新功能", "updateUrl": "http://u/all.apk", "yingyongbaoChannelUrl": "http://u/yyb.apk"}}""")
            tap(R.id.tv_version)
            // The answer comes over a real socket, so await polls the looper instead of one idle.
            var update = Start.await { shadowOf(app).nextStartedActivity }
            assertEquals("检测到新版本2.0.0", update.getStringExtra("title"))
            assertEquals("新功能", update.getStringExtra("content"))
            assertEquals("下次再说", update.getStringExtra("cancel"))
            assertEquals("http://u/yyb.apk", update.getStringExtra("url"))

            // The channel has no URL of its own, so updateUrl; an empty info gives 请更新.
            data.writeText("""{"2": {"editionNum": "2.0.0", "info": "", "updateUrl": "http://u/all.apk", "yingyongbaoChannelUrl": ""}}""")
            tap(R.id.tv_version)
            update = Start.await { shadowOf(app).nextStartedActivity }
            assertEquals("请更新", update.getStringExtra("content"))
            assertEquals("http://u/all.apk", update.getStringExtra("url"))

            // 1.0.0 equals the installed version name, so only the 当前已经是最新版本 toast follows.
            data.writeText("""{"2": {"editionNum": "1.0.0"}}""")
            tap(R.id.tv_version)
            assertEquals("当前已经是最新版本", Start.await { ShadowToast.getTextOfLatestToast() })
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
            data.delete()
        }
    }
}
