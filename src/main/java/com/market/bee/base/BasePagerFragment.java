package com.market.bee.base;

import com.market.bee.widget.header_viewpager.HeaderViewPagerContract;

import cn.droidlover.xdroidmvp.mvp.IPresent;

/**
 * A page under a HeaderViewPager header: it names the view that scrolls (getContentView).
 */
public abstract class BasePagerFragment<P extends IPresent> extends BaseMvpFragment<P>
        implements HeaderViewPagerContract.HeaderPagerChild {
}
