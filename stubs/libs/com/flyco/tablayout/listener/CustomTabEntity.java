// Stand-in for FlycoTabLayout's CustomTabEntity (one tab of a CommonTabLayout), written from this app's callers.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Icon resource id shown while the tab is selected; 0 for a text-only tab. */
    int getTabSelectedIcon();

    /** Icon resource id shown while the tab is not selected; 0 for a text-only tab. */
    int getTabUnselectedIcon();
}
