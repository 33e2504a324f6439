/*
 * Template for the app's MVP screens. onCreate emits CREATE, runs preInjectView, sets the layout
 * when getLayoutId is positive, passes the layout's root to bindUI for ButterKnife, and then calls
 * initData; subclasses override these hooks and newPresenter. getPresenter builds the presenter on
 * first call and attaches this view, and onDestroy detaches it. Each lifecycle callback pushes its
 * ActivityEvent into one BehaviorSubject, which bindToLifecycle hands to RxLifecycle. The loading
 * dialog and RxPermissions are created on first use.
 */
package com.market.bee.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.market.bee.R;
import com.market.bee.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.IView;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the app's MVP screens: sets the layout, binds views, creates the presenter, ties Rx
 * streams to the screen's life, and offers toasts, the loading dialog and permission requests.
 */
public abstract class BaseActivity<P extends IPresent> extends AppCompatActivity implements IView {

    public Activity context;
    private P presenter;
    private Unbinder unbinder;
    private RxPermissions rxPermissions;
    private LoadingDialog loadingDialog;
    /**
     * Replays its latest event to each new subscriber, so a stream bound late still learns the
     * current stage and ends at the matching later event.
     */
    private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onNext(ActivityEvent.CREATE);
        context = this;
        // Runs before setContentView, because window features must be requested before content is
        // set.
        preInjectView();
        // A layout id of 0 (the default) skips both the layout and binding, which leaves unbinder
        // null. initData still runs.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            // The only child of android.R.id.content is the root of the inflated layout, and that
            // root is what bindUI receives.
            bindUI(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        }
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
        unbinder = ButterKnife.bind(this);
    }

    /** Runs before the layout is set (window features). */
    protected void preInjectView() {
    }

    /**
     * Builds the presenter lazily. If newPresenter returns null, the field stays null and the next
     * call asks newPresenter again.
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
     * RxLifecycle ends the stream at the event that matches its subscription stage. A subscription
     * made after CREATE ends at DESTROY, and one made after RESUME ends at PAUSE.
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycle);
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) rxPermissions = new RxPermissions(this);
        return rxPermissions;
    }

    @Override
    public void showTs(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        // A finishing activity can no longer show a dialog, so nothing is shown.
        if (isFinishing()) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        // Repeated calls reuse the single dialog and never stack a second one.
        if (!loadingDialog.isShowing()) loadingDialog.showLoading("", false);
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /** Tells why a refused permission is needed. */
    public void showPermissionDialog(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.label_got_it, null).show();
    }

    public void setTitleText(String title) {
        setTitle(title);
        TextView titleView = findViewById(R.id.tv_base_title_bar_title);
        if (titleView != null) titleView.setText(title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // PAUSE is emitted before super, so streams bound at RESUME end while the activity is
        // still in its resumed state.
        lifecycle.onNext(ActivityEvent.PAUSE);
        // Only a BasePresenter has onPageHidden, and it is called on every pause.
        if (presenter instanceof BasePresenter) ((BasePresenter) presenter).onPageHidden();
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // DESTROY ends the remaining bound streams before the dialog is closed, the presenter is
        // detached and the views are unbound.
        lifecycle.onNext(ActivityEvent.DESTROY);
        dismissLoadingDialog();
        if (presenter != null) presenter.detachV();
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
