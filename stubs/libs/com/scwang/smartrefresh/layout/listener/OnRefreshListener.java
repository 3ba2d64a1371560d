// Stand-in for the SmartRefreshLayout library (not served by any registry here): the pull-to-refresh
// callback. Only the members the app calls.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called once a downward pull has passed the threshold. The listener ends the refresh with
 * {@link RefreshLayout#finishRefresh}.
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
