/*
 * Base for MVP fragments that carries a page title string, stored by setPageTitle and returned by
 * getPageTitle2.
 */
package com.market.bee.page.home;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.market.bee.base.BaseMvpFragment;

public abstract class PageFragment<P extends IPresent> extends BaseMvpFragment<P> {

    private String pageTitle;

    public void setPageTitle(String pageTitle){
        this.pageTitle=pageTitle;
    }

    public String getPageTitle2() {
        return pageTitle;
    }

}
