/*
 * A title bar that is a plain TextView with centred white 18sp text on a fixed background colour.
 */
package com.common_lib.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The title bar: white text, centred on a dark bar.
 */
public class TitleView extends TextView {
    public TitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF8B1A1A);
        setTextColor(Color.WHITE);
        setTextSize(18);
        // Converts 14 dp to pixels, e.g. 28 px at density 2.0, so the padding looks alike across
        // densities.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setMidTitle(String title) {
        setText(title);
    }
}
