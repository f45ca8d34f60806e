/*
 * Robolectric tests of ShareUtil's three thumbnail variants. installWeChat registers the target
 * package and, for each given activity, an ACTION_SEND text/plain filter, so tests can set up no
 * app, the app without share activities, or with some. They expect toasts for a missing or
 * outdated target and, on success, an ACTION_SEND to the matching activity carrying subject, text
 * and thumbnail.
 */
package com.mirorix.calligraphy.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import com.mirorix.calligraphy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareUtilTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val friend = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
    private val moments = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")

    private fun installWeChat(vararg screens: ComponentName) {
        // The package alone, without activities, is the state the 请先更新微信应用 case relies on.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        screens.forEach {
            shadowOf(app.packageManager).addActivityIfNotPresent(it)
            shadowOf(app.packageManager).addIntentFilterForActivity(it, IntentFilter(Intent.ACTION_SEND, "text/plain"))
        }
    }

    @Test
    fun weChatMissingOrTooOldSharesNothing() {
        // With no package installed the expected outcome is the 请先安装微信应用 toast and no started
        // activity.
        ShareUtil.shareToWeChat(activity, "t", "d", "http://x.example/", "", 0)
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast())
        installWeChat()
        ShareUtil.shareToWeChatResId(activity, "t", "d", "http://x.example/", R.mipmap.icon_logo, 1)
        assertEquals("请先更新微信应用", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun sharesTheLinkWithEachKindOfThumbnail() {
        installWeChat(friend, moments)
        ShareUtil.shareToWeChat(activity, "标题", "描述", "http://x.example/a", "http://x.example/a.png", 0)
        var sent = shadowOf(app).nextStartedActivity
        // A last argument of 0 is expected to pick the moments activity and 1 the friend activity.
        assertEquals(moments, sent.component)
        assertEquals("标题", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        // Description and link are joined by a newline in EXTRA_TEXT.
        assertEquals("描述\nhttp://x.example/a", sent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(Uri.parse("http://x.example/a.png"), sent.getParcelableExtra("thumb", Uri::class.java))
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())

        ShareUtil.shareToWeChatResId(activity, "t", "d", "http://x.example/", R.mipmap.icon_logo, 1)
        sent = shadowOf(app).nextStartedActivity
        assertEquals(friend, sent.component)
        // A resource id is expected to yield some thumb extra, while id 0 further down yields
        // none.
        assertTrue(sent.hasExtra("thumb"))

        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        ShareUtil.shareToWeChatBitmap(activity, "t", "d", "http://x.example/", bitmap, 5)
        // A Bitmap thumbnail is expected back as the same object under "thumb".
        assertEquals(bitmap, shadowOf(app).nextStartedActivity.getParcelableExtra("thumb", Bitmap::class.java))

        ShareUtil.shareToWeChatResId(activity, "t", "d", "http://x.example/", 0, 1)
        assertFalse(shadowOf(app).nextStartedActivity.hasExtra("thumb"))
    }

    @Test
    fun aShareWeChatCannotTakeFails() {
        installWeChat(friend)
        // The start throws even though the friend activity is registered, so the expected outcome
        // is the 分享失败 toast; a null thumbnail URL is accepted.
        shadowOf(app).checkActivities(true)
        ShareUtil.shareToWeChat(activity, "t", "d", "http://x.example/", null, 0)
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast())
    }
}
