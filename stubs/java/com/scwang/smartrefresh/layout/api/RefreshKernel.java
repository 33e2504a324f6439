// Stand-in for SmartRefreshLayout 1.1.x's RefreshKernel (not served): the layout side a header talks to.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshKernel {
    RefreshKernel requestRemeasureHeightFor(View header);
}
