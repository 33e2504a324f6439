// Stand-in for XDroidMvp's IPresent (cn.droidlover.xdroidmvp, not served): a presenter bound to one view.
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V extends IView> {
    void attachV(V view);

    void detachV();
}
