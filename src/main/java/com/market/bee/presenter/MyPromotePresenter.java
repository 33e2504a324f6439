/*
 * Presenter for the promotion page; it adds nothing to BasePresenter.
 */
package com.market.bee.presenter;

import com.market.bee.base.BasePresenter;
import com.market.bee.page.mine.MyPromoteActivity;

public class MyPromotePresenter extends BasePresenter<MyPromoteActivity> {
}
