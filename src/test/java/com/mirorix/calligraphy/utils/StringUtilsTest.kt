/*
 * Robolectric tests pinning StringUtils results: the login check, account and nickname rules,
 * random strings, digit spans, manifest data, date conversion and device checks.
 */
package com.mirorix.calligraphy.utils

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.ViewGroup
import com.mirorix.calligraphy.activity.DialogLoginOutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import java.text.ParseException

@RunWith(RobolectricTestRunner::class)
class StringUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun noTokenClearsLoginAndOpensTheLoginOutDialog() {
        val login = app.getSharedPreferences("login", 0)
        // commit writes synchronously, so isReplayLogin sees the token at once.
        login.edit().putString("token", "t1").putString("nick", "a").commit()
        assertFalse(StringUtils.isReplayLogin(app))
        assertEquals(null, shadowOf(app).nextStartedActivity)

        login.edit().remove("token").commit()
        // Without a token the whole login file is cleared, nick included, and
        // DialogLoginOutActivity starts with isCancel false.
        assertTrue(StringUtils.isReplayLogin(app))
        assertTrue(login.all.isEmpty())
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DialogLoginOutActivity::class.java.name, intent.component!!.className)
        assertFalse(intent.getBooleanExtra("isCancel", true))

        val dialog = Robolectric.buildActivity(DialogLoginOutActivity::class.java, intent).setup().get()
        // isCancel false makes back do nothing; only the button, child 1 after the message,
        // finishes the screen.
        dialog.onBackPressed()
        assertFalse(dialog.isFinishing)
        (dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun accountAndNicknameRules() {
        // A phone number and a full e-mail address pass; a number beginning with 2 and an address
        // without a dot in its domain fail.
        assertTrue(StringUtils.judgeAccountNotoast("13800138000"))
        assertTrue(StringUtils.judgeAccountNotoast("a_b-1@mail.example.com"))
        assertFalse(StringUtils.judgeAccountNotoast("23800138000"))
        assertFalse(StringUtils.judgeAccountNotoast("ab@example"))

        // Nicknames of 4 to 12 characters from Chinese, letters, digits and underscore pass
        // silently; 3 or 13 characters or a space fail, each with the same toast, giving 3 toasts.
        assertTrue(StringUtils.judgenick("abcd"))
        assertTrue(StringUtils.judgenick("书法_12345678"))
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertFalse(StringUtils.judgenick("abc"))
        assertFalse(StringUtils.judgenick("abcdefghijklm"))
        assertFalse(StringUtils.judgenick("ab cd"))
        assertEquals(3, ShadowToast.shownToastCount())
        assertEquals("昵称由4-12个字符组成，支持中文、英文和数字,下划线", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun randomString() {
        // Only length and the lowercase-and-digit alphabet are checked, since the output is
        // random.
        assertTrue(StringUtils.getRandomString(20).matches(Regex("[a-z0-9]{20}")))
    }

    @Test
    fun digitsAreColouredAndSized() {
        val text = StringUtils.addColorForWithNumString("共12课第3节", Color.RED, 1.5f)
        val spans = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        // Each run of digits gets its own span: in "共12课第3节", "12" spans 1 to 3 and "3" spans 5 to
        // 6, end exclusive.
        assertEquals(listOf(1 to 3, 5 to 6), spans.map { text.getSpanStart(it) to text.getSpanEnd(it) })
        assertEquals(Color.RED, spans[0].foregroundColor)
        assertEquals(1.5f, text.getSpans(0, text.length, RelativeSizeSpan::class.java)[1].sizeChange)
    }

    @Test
    fun appFactsFromTheManifest() {
        // Values come from the test build's manifest; an absent key gives null rather than an
        // exception.
        assertEquals("yingyongbao", StringUtils.getAppMetaData(app, "UMENG_CHANNEL"))
        assertEquals(null, StringUtils.getAppMetaData(app, "NO_SUCH_KEY"))
        assertEquals("1.0.0", StringUtils.getAppVersionName(app))
    }

    @Test
    fun datesRoundTripAndBadInput() {
        val iso = StringUtils.dealDateFormatReverse("2024-03-05")
        assertTrue(iso, iso.startsWith("2024-03-05T00:00:00.000"))
        assertEquals("2024-03-05", StringUtils.dealDateFormat(iso))
        assertEquals(StringUtils.getDateLong2("2024-03-05 00:00:00"), StringUtils.getDateLong(iso))
        // On bad input dealDateFormat returns an empty string, getDateLong returns 0, and
        // dealDateFormatReverse throws ParseException.
        assertEquals("", StringUtils.dealDateFormat("2024-03-05"))
        assertEquals(0L, StringUtils.getDateLong("bad"))
        assertThrows(ParseException::class.java) { StringUtils.dealDateFormatReverse("bad") }
    }

    @Test
    fun brandAndSmallScreen() {
        assertFalse(StringUtils.isKedaPad())
        // ShadowBuild changes Build.BRAND for this test only; Robolectric's default brand does not
        // match.
        ShadowBuild.setBrand("iflytek")
        assertTrue(StringUtils.isKedaPad())
        assertFalse(StringUtils.isPad(app))
    }

    @Test
    @Config(qualifiers = "xlarge")
    fun largeScreenIsAPad() {
        assertTrue(StringUtils.isPad(app))
    }
}
