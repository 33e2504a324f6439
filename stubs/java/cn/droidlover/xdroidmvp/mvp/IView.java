// Stand-in for XDroidMvp's IView (cn.droidlover.xdroidmvp, not served): what ApiSubscriber asks of a screen.
package cn.droidlover.xdroidmvp.mvp;

public interface IView {
    void showTs(String message);

    void dismissLoadingDialog();
}
