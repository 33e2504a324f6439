// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout, not served; the served 2.x kernel needs the old
// support library): a FrameLayout around its content. A pull down with the content at its top starts a refresh (a long one
// opens a TwoLevelHeader child instead), a pull up with the content at its end starts a load-more, autoRefresh() starts a
// refresh; finishRefresh()/finishLoadMore() end them. Header children are kept out of sight.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, refreshing, loading;
    private float headerInsetStart, downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) getChildAt(i).setVisibility(GONE);
        }
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setHeaderInsetStart(float dp) {
        headerInsetStart = dp;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing) return false;
        refreshing = true;
        post(() -> { if (refreshListener != null) refreshListener.onRefresh(this); }); // the library starts it after a delay
        return true;
    }

    @Override
    public android.view.ViewGroup getLayout() {
        return this;
    }

    // The scrolling view nearest the top of the tree (breadth first, so a header's horizontal banner is not taken for
    // the list below it); without one, the first shown child that is not a header.
    private View content() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (!(v instanceof RefreshHeader) && v.getVisibility() != GONE) queue.add(v);
        }
        View first = queue.peek();
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView || v instanceof WebView) return v;
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i).getVisibility() != GONE) queue.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return first;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY, step = 64 * getResources().getDisplayMetrics().density;
            View content = content();
            if (dy > step && !refreshing && (content == null || !content.canScrollVertically(-1))) {
                TwoLevelHeader twoLevel = null;
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) instanceof TwoLevelHeader) twoLevel = (TwoLevelHeader) getChildAt(i);
                }
                if (dy <= 2 * step || twoLevel == null || !twoLevel.openTwoLevel(this)) autoRefresh();
            } else if (dy < -step && enableLoadMore && !loading && !refreshing
                    && (content == null || !content.canScrollVertically(1))) {
                loading = true;
                if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
