// Stand-in for the pull-to-refresh library SmartRefreshLayout, which can't run here (built against the old support library).
package com.scwang.smart.refresh.layout.constant;

/** What a refresh layout is doing: nothing, a refresh, or loading the next page. */
public enum RefreshState {
    None,
    Refreshing,
    Loading
}
