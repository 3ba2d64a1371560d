// Stand-in for the FlycoTabLayout library (not served by any registry here): the tab tap callback
// of CommonTabLayout. Only the members the app implements.
package com.flyco.tablayout.listener;

/**
 * Told which tab was tapped: {@link #onTabSelect} when it was not the current tab (it is the
 * current one now), {@link #onTabReselect} when it already was.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
