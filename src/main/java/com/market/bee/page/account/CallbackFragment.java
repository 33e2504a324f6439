/*
 * Abstract MVP fragment base that holds an optional FragmentCallback for reporting a selected
 * position and requires subclasses to supply an onLayoutReady hook.
 */
package com.market.bee.page.account;

import com.market.bee.base.BaseMvpFragment;
import com.market.bee.base.BasePresenter;

public abstract class CallbackFragment<P extends BasePresenter> extends BaseMvpFragment<P> {

    protected FragmentCallback callback;

    public void setCallback(FragmentCallback callback) {
        this.callback = callback;
    }

    protected abstract void onLayoutReady();

    public interface FragmentCallback {
        void onSelected(int position);
    }
}
