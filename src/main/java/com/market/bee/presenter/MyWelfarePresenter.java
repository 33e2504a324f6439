/*
 * Presenter for the welfare page; it adds nothing to BasePresenter.
 */
package com.market.bee.presenter;

import com.market.bee.base.BasePresenter;
import com.market.bee.page.mine.MyWelfareActivity;

public class MyWelfarePresenter extends BasePresenter<MyWelfareActivity> {
}
