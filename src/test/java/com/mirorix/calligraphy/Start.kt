/*
 * Launches the manifest's launcher activity under Robolectric, prints its texts and checks the
 * screen opens with 关于我们 and the version name. With -Dtap=ID it clicks that view, then polls until
 * an activity start, alert dialog, toast or permission request appears, printing each and opening
 * in-app activities the same way. Other tests reuse the companion's await and screen.
 */
package com.mirorix.calligraphy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * Starts the app as Android's launcher would: the manifest's MAIN/LAUNCHER activity, and prints
 * its screen. -Dtap=VIEW_ID then taps that view and prints the screen, dialog or toast that follows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        // Fails at once if the manifest declares no launcher activity for this package.
        val activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertTrue(screen(activity).startsWith("关于我们\n$version\n"))
        val tap = System.getProperty("tap") ?: return
        activity.findViewById<View>(app.resources.getIdentifier(tap, "id", app.packageName)).performClick()
        await {
            val next = shadowOf(app).nextStartedActivity
            // Activities of this package are built and printed; others, such as the settings page,
            // are only named.
            if (next?.component?.packageName == app.packageName) open(next) else next?.let { println("starts $it") }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it) }
            dialog?.let { println("dialog: ${it.title} / ${it.message}") }
            val toast = ShadowToast.getTextOfLatestToast()?.also { println("toast: $it") }
            val asked = shadowOf(activity).lastRequestedPermission?.also { println("asks for ${it.requestedPermissions.toList()}") }
            // The first non-null of the four ends the wait, after all four have been printed.
            next ?: dialog ?: toast ?: asked
        }
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        println("== ${activity.javaClass.simpleName}\n${screen(activity)}")
        return activity
    }

    companion object {
        /** Runs the main looper until get() answers, for at most 5 s (a tap, a server's answer). */
        fun <T> await(get: () -> T?): T {
            // 100 rounds with a 50 ms sleep give the 5 s limit; each round first runs due
            // main-looper tasks so posted callbacks can fire.
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                get()?.let { return it }
                Thread.sleep(50)
            }
            throw AssertionError("nothing followed in 5 s")
        }

        /** The texts of the activity's views, one a line. */
        fun screen(activity: Activity): String = texts(activity.window.decorView).joinToString("\n")

        /**
         * Depth-first in child order, so lines follow layout order; a Button counts as a TextView,
         * and views of other kinds add nothing.
         */
        private fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
