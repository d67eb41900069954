// Stand-in for SmartRefreshLayout 1.x: marker for views shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
