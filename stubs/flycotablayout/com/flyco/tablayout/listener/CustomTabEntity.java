// Stand-in for com.flyco.tablayout.listener.CustomTabEntity (FlycoTabLayout; the served build is AndroidX-only).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
