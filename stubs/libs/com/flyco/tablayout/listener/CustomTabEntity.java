// Stand-in for the FlycoTabLayout library (not served by any registry here): what one tab of a
// CommonTabLayout shows. Only the members the app implements.
package com.flyco.tablayout.listener;

/**
 * One tab: its title and the drawable resources shown above the title when the tab is selected
 * or not (0: no icon).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
