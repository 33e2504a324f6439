/*
 * Binds views from the fragment's layout into thirteen fields of the fragment and routes clicks on
 * twelve views to its onViewsClick method, then undoes all of this in unbind. The constructor does
 * all lookups and listener wiring at once from the given root view, so every id must exist in that
 * layout. The fragment and the clicked views stay referenced here until unbind is called, and
 * unbind may run only once per binding.
 */
package com.market.bee.page.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.widget.tv.CompatTextView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, and a null target is how a second unbind call is
     * detected.
     */
    private MineFragment target;
    /**
     * Each view with a click listener is kept here so unbind can detach the listener; for the
     * seven views bound only for clicks, these fields are the only reference.
     */
    private View loginView;
    private View gameView;
    private View postView;
    private View msgView;
    private View giftView;
    private View avatarView;
    private View feedbackView;
    private View scanView;
    private View settingView;
    private View walletView;
    private View buyView;
    private View promoteView;

    /**
     * Each required lookup fails at once if its id is missing from source, and the quoted
     * description names the field or method that needed it, so a layout change shows up here
     * rather than later.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment fragment, View source) {
        this.target = fragment;
        fragment.mRIVAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar_mine, "field 'mRIVAvatar'", RoundedImageView.class);
        fragment.mTVNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname_mine, "field 'mTVNickname'", TextView.class);
        fragment.mTVRid = Utils.findRequiredViewAsType(source, R.id.tv_rid_mine, "field 'mTVRid'", TextView.class);
        // The login view serves both as a field and as a click target, so it is looked up once,
        // cast for the field, and the same instance gets the listener.
        View view = Utils.findRequiredView(source, R.id.tv_login_mine, "field 'mTVLogin' and method 'onViewsClick'");
        fragment.mTVLogin = Utils.castView(view, R.id.tv_login_mine, "field 'mTVLogin'", TextView.class);
        this.loginView = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled, so a double tap calls onViewsClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClick(v);
            }
        });
        // These views are plain fields with no click handling, so nothing about them is kept in
        // this class.
        fragment.mCTVEnv = Utils.findRequiredViewAsType(source, R.id.ctv_env_mine, "field 'mCTVEnv'", CompatTextView.class);
        fragment.mVDivideEnv = Utils.findRequiredView(source, R.id.v_divide_env_mine, "field 'mVDivideEnv'");
        fragment.mLyListEntrance = Utils.findRequiredViewAsType(source, R.id.ly_list_entrances_mine, "field 'mLyListEntrance'", LinearLayout.class);
        fragment.mView = Utils.findRequiredView(source, R.id.v_test, "field 'mView'");
        // The local view variable is reused for each clickable view; its value is copied into a
        // dedicated field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.ctv_game_mine, "field 'mCTVGame' and method 'onViewsClick'");
        fragment.mCTVGame = Utils.castView(view, R.id.ctv_game_mine, "field 'mCTVGame'", CompatTextView.class);
        this.gameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_post_mine, "field 'mCTVPost' and method 'onViewsClick'");
        fragment.mCTVPost = Utils.castView(view, R.id.ctv_post_mine, "field 'mCTVPost'", CompatTextView.class);
        this.postView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_msg_mine, "field 'mCTVMsg' and method 'onViewsClick'");
        fragment.mCTVMsg = Utils.castView(view, R.id.ctv_msg_mine, "field 'mCTVMsg'", CompatTextView.class);
        this.msgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_gift_mine, "field 'mCTVGift' and method 'onViewsClick'");
        fragment.mCTVGift = Utils.castView(view, R.id.ctv_gift_mine, "field 'mCTVGift'", CompatTextView.class);
        this.giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClick(v);
            }
        });
        // The red point is a field only, so unbind nulls it but has no listener to remove.
        fragment.redPointMineInfo = Utils.findRequiredView(source, R.id.red_point_msg_mine, "field 'redPointMineInfo'");
        // From here on, views are bound only for clicks, so they get a listener but no fragment
        // field, and onViewsClick must tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.fl_avatar_mine, "method 'onViewsClick'");
        this.avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_feedback_mine, "method 'onViewsClick'");
        this.feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_scan_mine, "method 'onViewsClick'");
        this.scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_setting_mine, "method 'onViewsClick'");
        this.settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_wallet_mine, "method 'onViewsClick'");
        this.walletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_my_buy, "method 'onViewsClick'");
        this.buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_my_promote, "method 'onViewsClick'");
        this.promoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewsClick(v);
            }
        });
    }

    /**
     * Clears the target first, so that a second call hits the exception. It then nulls all
     * thirteen fragment fields and detaches and drops all twelve listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment fragment = this.target;
        if(fragment != null) {
            this.target = null;
            fragment.mRIVAvatar = null;
            fragment.mTVNickname = null;
            fragment.mTVRid = null;
            fragment.mTVLogin = null;
            fragment.mCTVEnv = null;
            fragment.mVDivideEnv = null;
            fragment.mLyListEntrance = null;
            fragment.mView = null;
            fragment.mCTVGame = null;
            fragment.mCTVPost = null;
            fragment.mCTVMsg = null;
            fragment.mCTVGift = null;
            fragment.redPointMineInfo = null;
            // Each anonymous listener captures the fragment, so removing it keeps a view that
            // outlives the fragment from holding the fragment in memory.
            this.loginView.setOnClickListener(null);
            this.loginView = null;
            this.gameView.setOnClickListener(null);
            this.gameView = null;
            this.postView.setOnClickListener(null);
            this.postView = null;
            this.msgView.setOnClickListener(null);
            this.msgView = null;
            this.giftView.setOnClickListener(null);
            this.giftView = null;
            this.avatarView.setOnClickListener(null);
            this.avatarView = null;
            this.feedbackView.setOnClickListener(null);
            this.feedbackView = null;
            this.scanView.setOnClickListener(null);
            this.scanView = null;
            this.settingView.setOnClickListener(null);
            this.settingView = null;
            this.walletView.setOnClickListener(null);
            this.walletView = null;
            this.buyView.setOnClickListener(null);
            this.buyView = null;
            this.promoteView.setOnClickListener(null);
            this.promoteView = null;
        } else {
            // Thrown when unbind runs again on the same binding, since the target was already
            // cleared by the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
