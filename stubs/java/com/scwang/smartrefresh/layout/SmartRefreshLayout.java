// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout, not served; the served 2.x kernel needs the old
// support library): a FrameLayout around its content. A pull down with the content at its top starts a refresh (a long one
// opens a TwoLevelHeader child instead), a pull up with the content at its end starts a load-more, autoRefresh() starts a
// refresh; finishRefresh()/finishLoadMore() end them. Header children are kept out of sight.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData, refreshing, loading;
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
        noMoreData = false;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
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

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (!(v instanceof RefreshHeader) && v.getVisibility() != GONE) return v;
        }
        return null;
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
            } else if (dy < -step && enableLoadMore && !noMoreData && !loading && !refreshing
                    && (content == null || !content.canScrollVertically(1))) {
                loading = true;
                if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
