// Stand-in for the pull-to-refresh library SmartRefreshLayout, which can't run here (built against the old support library).
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Called when a refresh starts, by a pull at the top of the content or by autoRefresh. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
