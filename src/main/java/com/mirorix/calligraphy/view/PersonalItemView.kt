package com.mirorix.calligraphy.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** One tappable row of the About screen, showing its label (android:text). */
class PersonalItemView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        textSize = 15f
        setTextColor(0xFF333333.toInt())
    }
}
