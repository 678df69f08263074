package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout (1.0.x API): the layout handed to the refresh
 * and load-more listeners (the app calls nothing on it).
 */
public interface RefreshLayout {
}
