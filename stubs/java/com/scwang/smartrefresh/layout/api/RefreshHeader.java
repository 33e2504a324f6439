// Stand-in for SmartRefreshLayout 1.1.x's RefreshHeader (not served): marks a header child of the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
