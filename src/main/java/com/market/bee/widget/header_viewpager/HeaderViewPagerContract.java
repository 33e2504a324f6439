package com.market.bee.widget.header_viewpager;

import android.view.View;

/**
 * What HeaderViewPager asks of the page below its header.
 */
public interface HeaderViewPagerContract {

    interface HeaderPagerChild {
        /** The view that scrolls inside the page; the header collapses until it reaches its top. */
        View getContentView();
    }
}
