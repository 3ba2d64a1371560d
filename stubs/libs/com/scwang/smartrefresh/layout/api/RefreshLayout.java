// Stand-in for the SmartRefreshLayout library (not served by any registry here): the layout as the
// refresh listener sees it. Only the members the app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * What an {@link com.scwang.smartrefresh.layout.listener.OnRefreshListener} gets to end the
 * refresh it was called for.
 */
public interface RefreshLayout {

    /**
     * Ends the running refresh after the given delay.
     *
     * @param delayed milliseconds to wait
     */
    void finishRefresh(int delayed);

    /**
     * Ends the running refresh now; any finish still waiting from {@link #finishRefresh(int)} is
     * dropped.
     *
     * @param success whether the refresh got its data
     */
    void finishRefresh(boolean success);
}
