// Stand-in for SmartRefreshLayout 1.1.x's OnTwoLevelListener (not served): told when a pull reaches the second level.
package com.scwang.smartrefresh.layout.api;

public interface OnTwoLevelListener {
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
