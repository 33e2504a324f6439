// Stand-in for SmartRefreshLayout 1.1.x's TwoLevelHeader (not served): a header that, while enabled, hands a long pull to its listener.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TwoLevelHeader extends FrameLayout implements RefreshHeader {
    private OnTwoLevelListener listener;
    private boolean enableTwoLevel = true;

    public TwoLevelHeader(Context context) {
        super(context);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        this.listener = listener;
        return this;
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        enableTwoLevel = enabled;
        return this;
    }

    /** Called by the layout on a long pull; true when the header took it. */
    public boolean openTwoLevel(RefreshLayout layout) {
        if (!enableTwoLevel || listener == null) return false;
        listener.onTwoLevel(layout);
        return true;
    }
}
