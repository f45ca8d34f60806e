/*
 * Builds each screen as a vertical LinearLayout with a TitleView above the subclass's main view.
 * onCreate makes the BaseBinding, asks addMainView for the body, sets the content and then calls
 * afterCreate, so mBaseBinding is ready in both hooks.
 */
package com.common_lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.common_lib.view.TitleView;

/**
 * A screen with a title bar over the main view that the subclass adds.
 */
public abstract class AbsLoadActivity extends Activity {
    protected BaseBinding mBaseBinding;

    protected abstract View addMainView();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseBinding = new BaseBinding(this);
        View mainView = addMainView();
        if (mainView != null) {
            // Height 0 with weight 1 gives the main view all the height left under the title bar;
            // a null view leaves only the bar.
            mBaseBinding.root.addView(mainView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(mBaseBinding.root);
        afterCreate(savedInstanceState);
    }

    public static class BaseBinding {
        public final LinearLayout root;
        public final TitleView titleView;

        BaseBinding(Activity activity) {
            root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            titleView = new TitleView(activity);
            root.addView(titleView);
        }
    }
}
