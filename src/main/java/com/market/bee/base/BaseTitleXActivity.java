/*
 * Gives screens a shared frame. getLayoutId is fixed to activity_base, and bindUI builds the title
 * bar (getTitleText, a back arrow that calls onBackPressed, and any view from createRightView),
 * puts it at the top of the root and inflates getContentLayoutId into fl_fragment_container.
 * ButterKnife runs last, so it binds to the subclass's content views.
 */
package com.market.bee.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.market.bee.R;

import cn.droidlover.xdroidmvp.mvp.IPresent;

/**
 * A BaseActivity with the common title bar (title, back, optional right view) above the
 * content layout from getContentLayoutId.
 */
public abstract class BaseTitleXActivity<P extends IPresent> extends BaseActivity<P> {

    /**
     * Assigned only in bindUI, so setContentBackgroundColor works only after onCreate has bound
     * the layout.
     */
    private FrameLayout contentContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    protected abstract int getContentLayoutId();

    protected abstract String getTitleText();

    protected View createRightView() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        LinearLayout root = (LinearLayout) rootView;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Passing the root with attach set to false gives the bar LinearLayout params from its
        // layout without adding it yet.
        View titleBar = inflater.inflate(R.layout.layout_base_title_bar, root, false);
        ((TextView) titleBar.findViewById(R.id.tv_base_title_bar_title)).setText(getTitleText());
        LinearLayout left = titleBar.findViewById(R.id.ly_base_title_bar_left);
        ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.ic_back_black);
        // -2 is WRAP_CONTENT for both the width and the height of the arrow.
        left.addView(back, -2, -2);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(v -> onBackPressed());
        View rightView = createRightView();
        if (rightView != null) {
            LinearLayout right = titleBar.findViewById(R.id.ly_base_title_bar_right);
            right.addView(rightView);
            right.setVisibility(View.VISIBLE);
        }
        // Index 0 places the bar above the content container that is already in activity_base.
        root.addView(titleBar, 0);
        contentContainer = root.findViewById(R.id.fl_fragment_container);
        inflater.inflate(getContentLayoutId(), contentContainer, true);
        // Called after the content is inflated, so ButterKnife can find the subclass's views.
        super.bindUI(rootView);
    }

    public void setContentBackgroundColor(int color) {
        contentContainer.setBackgroundColor(color);
    }
}
