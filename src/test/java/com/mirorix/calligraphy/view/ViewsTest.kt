/*
 * Robolectric tests of two custom views on a plain activity. The ads test expects
 * AdsAutoScrollView to show each item for 2 s, wrap round, report clicks with position and item,
 * and stop flipping on null data; the pager test expects AutoHeightViewPager to take the selected
 * page's height.
 */
package com.mirorix.calligraphy.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.AdsAutoScrollViewBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    /**
     * Only created, so each test can set its view before start, resume and visible show it.
     */
    private val controller = Robolectric.buildActivity(Activity::class.java).create()
    private val activity = controller.get()

    @Test
    fun adsFlipEveryTwoSecondsAndReportTheClickedItem() {
        val items = listOf(AdsAutoScrollViewBean("一", "01-01"), AdsAutoScrollViewBean("二", "01-02"), AdsAutoScrollViewBean("三", "01-03"))
        val ads = AdsAutoScrollView(activity)
        activity.setContentView(ads)
        controller.start().resume().visible()
        // Robolectric leaves the window app-invisible; a ViewFlipper flips only in a visible one.
        ads.dispatchWindowVisibilityChanged(View.VISIBLE)
        var clicked: Pair<Int, AdsAutoScrollViewBean?>? = null
        ads.setOnItemClickListener { position, data -> clicked = position to data }
        ads.setData(items)
        ads.performClick()
        assertEquals(0 to items[0], clicked)
        // Twice round, as an odd-sized list wraps onto the other child.
        for (item in items + items) {
            assertEquals(item.title, ads.currentView.findViewById<TextView>(R.id.tv_title).text)
            assertEquals(item.create_time, ads.currentView.findViewById<TextView>(R.id.tv_create_time).text)
            // 1999 ms leaves the same item showing; the next 1 ms reaches the 2000 ms flip.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999))
            assertEquals(item.title, ads.currentView.findViewById<TextView>(R.id.tv_title).text)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        }
        ads.performClick()
        // After six flips of a three-item list the first item is back, so the click reports
        // position 0 again.
        assertEquals(0 to items[0], clicked)

        ads.setData(null)
        assertFalse(ads.isFlipping)
        // This idle runs any flip still queued after setData(null); the test passes only if that
        // raises nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
    }

    @Test
    fun pagerTakesTheSelectedPagesHeight() {
        val pager = AutoHeightViewPager(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(pager) })
        controller.start().resume().visible()
        val heights = intArrayOf(100, 300, 200, 400)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = heights.size
            override fun isViewFromObject(view: View, any: Any) = view === any
            override fun instantiateItem(container: ViewGroup, position: Int) =
                View(container.context).also { it.minimumHeight = heights[position]; container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, any: Any) = container.removeView(any as View)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(100, pager.height)
        // Selecting a page asks for a new layout; idle runs it before the height is read.
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(300, pager.height)
        // Page 0 is dropped, so page 2 is no longer child 2.
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(200, pager.height)
    }
}
