/*
 * Base activity that hosts one fragment under an optional title bar. onCreate runs onPreCreate,
 * asks the subclass for a fragment, inflates a root layout and builds the title bar through
 * createTitleBar and bindTitleBar. It places the bar either above the fragment container or over
 * it below the status bar, then commits the fragment into the container. Subclasses supply the
 * fragment and title text, and may override the hooks for layout, back icon, right view, clicks
 * and status-bar mode.
 */
package com.market.bee.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talrato.util.statusbar.StatusBarUtil;
import com.market.bee.R;
import com.market.bee.event.DebouncedClickListener;
import com.market.bee.util2.ResourceUtils;

public abstract class BaseTitleActivity extends AppCompatActivity {

    protected View titleBar;

    private ViewGroup rootView;
    private FrameLayout fragmentContainer;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;

    /**
     * Inflated with the root only for layout parameters and not attached; onCreate decides where
     * it goes. An override returning null leaves the page without a title bar.
     */
    protected View createTitleBar(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(getLayoutResId(),root,false);
        bindTitleBar(view);
        return view;
    }

    protected void setTitleBarColor(int color) {
        // Before onCreate builds the bar, or when there is none, this does nothing.
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }

    @LayoutRes
    protected int getLayoutResId() {
        return  R.layout.layout_base_title_bar;
    }

    /**
     * A subclass returning null removes the back button and leaves the left area unbound.
     */
    protected View createBackIcon() {
        ImageView backImg = new ImageView(this);
        backImg.setImageResource(R.drawable.ic_back_black);
        return backImg;
    }


    protected View createRightView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreCreate();
        Fragment fragment = createFragment();
        // With a null fragment nothing is inflated and no content view is set, leaving the
        // subclass to set its own content.
        if (fragment!=null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            rootView = (ViewGroup)inflater.inflate(R.layout.activity_base,null,false);
            fragmentContainer = rootView.findViewById(R.id.fl_fragment_container);

            titleBar = createTitleBar(inflater, rootView);

            if(titleBar != null) {
                if (useStatusBarPadding()) {
                    StatusBarUtil.setTranslucentStatus(this);
                    StatusBarUtil.setStatusBarLightMode(this);
                    // In overlay mode the bar keeps the title bar height but is shifted down by
                    // the status bar height and made transparent, so the fragment draws behind
                    // both.
                    FrameLayout.LayoutParams headerContainerLp = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ResourceUtils.getDimen(R.dimen.title_bar_height));
                    titleBar.setBackgroundColor(Color.TRANSPARENT);
                    headerContainerLp.topMargin = ResourceUtils.getDimen(R.dimen.statusBar_view_height);

                    // 标题栏覆盖在内容之上
                    FrameLayout contentContainer = new FrameLayout(this);
                    // The container moves into a new FrameLayout so the bar can sit on top of it;
                    // -1 is MATCH_PARENT for both dimensions.
                    rootView.removeView(fragmentContainer);
                    contentContainer.addView(fragmentContainer, -1, -1);
                    contentContainer.addView(titleBar, headerContainerLp);
                    rootView.addView(contentContainer, -1, -1);
                } else {
                    // Index 0 puts the bar above the fragment container in the root layout.
                    rootView.addView(titleBar,0);
                }
            }

            setContentView(rootView);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace finds the container by id, which still works after it was moved into the
            // overlay frame.
            transaction.replace(R.id.fl_fragment_container,fragment);
            transaction.commit();
        }
    }

    protected void onPreCreate() {

    }

    protected abstract Fragment createFragment();

    protected void onContentContainerReady(ViewGroup root) {

    }

    protected void setFragmentContainerColor(int color) {
        // Valid only after onCreate has created the container; otherwise fragmentContainer is
        // still null.
        fragmentContainer.setBackgroundColor(color);
    }

    protected void bindTitleBar(View view) {

        TextView titleTv = view.findViewById(R.id.tv_base_title_bar_title);
        titleTv.setText(getTitleText());

        rightLayout = view.findViewById(R.id.ly_base_title_bar_right);

        View backView = createBackIcon();
        if (backView != null) {
            leftLayout = view.findViewById(R.id.ly_base_title_bar_left);
            // -2 is WRAP_CONTENT, so the icon keeps its own size.
            leftLayout.addView(backView,-2,-2);
            leftLayout.setVisibility(View.VISIBLE);
            leftLayout.setOnClickListener(this::onBackClick);
        }

        View rightView = createRightView();
        if (rightView != null) {
            rightLayout = view.findViewById(R.id.ly_base_title_bar_right);
            rightLayout.addView(rightView);
            rightLayout.setVisibility(View.VISIBLE);
            // Right-side clicks are debounced, while the back area uses a plain listener.
            rightLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClickDebounced(View v) {
                    onRightClick( v);
                }
            });
        }
    }

    protected boolean useStatusBarPadding() {
        return false;
    }

    protected abstract String getTitleText();

    protected void onBackClick(View view) {
        onBackPressed();
    }

    protected void onRightClick(View view) {

    }
}
