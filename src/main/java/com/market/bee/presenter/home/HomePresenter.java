/*
 * Presenter for the home page; it adds nothing to BasePresenter.
 */
package com.market.bee.presenter.home;

import com.market.bee.base.BasePresenter;
import com.market.bee.page.home.HomeFragment;

public class HomePresenter extends BasePresenter<HomeFragment> {
}
