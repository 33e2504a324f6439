package com.market.bee.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's tab strip: Material's TabLayout (its Tab is reached as BeeTabLayout.Tab).
 */
public class BeeTabLayout extends TabLayout {

    public BeeTabLayout(Context context) {
        super(context);
    }

    public BeeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
