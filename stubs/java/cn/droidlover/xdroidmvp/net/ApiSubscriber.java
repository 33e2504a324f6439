// Stand-in for XDroidMvp's ApiSubscriber (cn.droidlover.xdroidmvp, not served): turns a failure into a NetError and
// calls onFail, else onSuccess. With a view it closes the view's loading dialog, and with showError it shows the message.
package cn.droidlover.xdroidmvp.net;

import cn.droidlover.xdroidmvp.mvp.IView;
import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {
    private final IView view;
    private final boolean showError;

    public ApiSubscriber() {
        this(null, false);
    }

    public ApiSubscriber(IView view) {
        this(view, true);
    }

    public ApiSubscriber(boolean showError, IView view) {
        this(view, showError);
    }

    public ApiSubscriber(IView view, boolean showError) {
        this.view = view;
        this.showError = showError;
    }

    public abstract void onSuccess(T data);

    protected void onFail(NetError error) {
        if (view != null && showError && error.getMessage() != null) {
            view.showTs(error.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        if (view != null) view.dismissLoadingDialog();
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) view.dismissLoadingDialog();
        NetError error = NetError.from(e);
        NetProvider provider = XApi.getCommonProvider();
        if (provider == null || !provider.handleError(error)) {
            onFail(error);
        }
    }

    @Override
    public void onComplete() {
    }
}
