package com.mirorix.calligraphy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager whose height follows the natural height of the child that shows page current.
 */
public class AutoHeightViewPager extends ViewPager {
    private int height = 0;
    private int current;

    public AutoHeightViewPager(Context context) {
        this(context, null);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                resetHeight(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no child for that page, the previous height is kept, starting at 0.
        View child = pageView(current);
        if (child != null) {
            // An unspecified height lets the child report its full height, which the pager is then
            // forced to exactly.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * The parent must use LinearLayout params, or the cast throws. This applies the height from
     * the last measure, and setLayoutParams triggers a new measure for the new page.
     */
    public void resetHeight(int current) {
        this.current = current;
        if (pageView(current) != null) {

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();

            if (layoutParams == null) {

                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);

            } else {

                layoutParams.height = height;

            }
            setLayoutParams(layoutParams);

        }

    }

    /** The retained child that shows the page at position, or null; children aren't in page order. */
    private View pageView(int position) {
        try {
            // ViewPager keeps each page's position in its LayoutParams, out of this package's reach.
            Field pagePosition = LayoutParams.class.getDeclaredField("position");
            pagePosition.setAccessible(true);
            for (int i = 0; i < getChildCount(); i++) {
                LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
                if (!params.isDecor && pagePosition.getInt(params) == position) {
                    return getChildAt(i);
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

}
