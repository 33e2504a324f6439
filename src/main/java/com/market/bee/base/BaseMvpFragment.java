/*
 * Fragment version of BaseActivity. onCreateView inflates getLayoutId and binds with ButterKnife;
 * onViewCreated then calls bindEvent and initData in that order. The presenter is created on the
 * first getPresenter call and lives until onDestroy, so it outlasts a destroyed and re-created
 * view. Each callback from attach to detach pushes its FragmentEvent into a BehaviorSubject that
 * bindToLifecycle hands to RxLifecycle. The toast and loading-dialog helpers check for a host
 * first, because a fragment can outlive its activity.
 */
package com.market.bee.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.market.bee.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.IView;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Fragment counterpart of BaseActivity: inflates the layout, binds views, creates the presenter,
 * ties Rx streams to the view's life, and offers toasts, the loading dialog and permissions.
 */
public abstract class BaseMvpFragment<P extends IPresent> extends Fragment implements IView {

    public Activity context;
    /** The inflated layout (ArticlePublishFragment, ShortPostPublishFragment). */
    protected View mRootView;
    private P presenter;
    private Unbinder unbinder;
    private RxPermissions rxPermissions;
    private LoadingDialog loadingDialog;
    private final BehaviorSubject<FragmentEvent> lifecycle = BehaviorSubject.create();

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        lifecycle.onNext(FragmentEvent.ATTACH);
        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException.
        context = (Activity) ctx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lifecycle.onNext(FragmentEvent.CREATE_VIEW);
        // With a layout id of 0 the fragment gets no view, and nothing is bound.
        mRootView = getLayoutId() > 0 ? inflater.inflate(getLayoutId(), container, false) : null;
        if (mRootView != null) bindUI(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set before initData, so data loaded there can already trigger them.
        bindEvent();
        initData(savedInstanceState);
    }

    public int getLayoutId() {
        return 0;
    }

    public P newPresenter() {
        return null;
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void bindUI(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    public void bindEvent() {
    }

    /**
     * Built on first call and attached to this fragment. A null from newPresenter is asked for
     * again on the next call.
     */
    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (presenter == null) {
            presenter = newPresenter();
            if (presenter != null) presenter.attachV(this);
        }
        return presenter;
    }

    /**
     * RxLifecycle ends the stream at the matching end event. A stream subscribed in initData,
     * after CREATE_VIEW, ends at DESTROY_VIEW; one subscribed after RESUME ends at PAUSE.
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycle);
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) rxPermissions = new RxPermissions(this);
        return rxPermissions;
    }

    @Override
    public void showTs(String message) {
        // getContext is null once the fragment is detached, so the message is dropped.
        if (getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        // Without an activity there is no window for the dialog.
        if (getActivity() == null) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getActivity());
        if (!loadingDialog.isShowing()) loadingDialog.showLoading("", false);
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /** Closes the screen holding this fragment. */
    public void closeSelf() {
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding notifies the presenter; unlike BaseActivity, onPause does not call
        // onPageHidden.
        if (hidden && presenter instanceof BasePresenter) ((BasePresenter) presenter).onPageHidden();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycle.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycle.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycle.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycle.onNext(FragmentEvent.DESTROY_VIEW);
        dismissLoadingDialog();
        // The view can be re-created while the fragment lives on. Unbinding and clearing the field
        // here lets the next onCreateView bind afresh.
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycle.onNext(FragmentEvent.DESTROY);
        // The presenter is detached only here, not in onDestroyView, so one presenter serves every
        // view the fragment creates.
        if (presenter != null) presenter.detachV();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycle.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
