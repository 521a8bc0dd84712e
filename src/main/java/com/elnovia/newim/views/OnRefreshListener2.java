package com.elnovia.newim.views;

/** Pull down to refresh, reach the end to load more. */
public interface OnRefreshListener2 {
    void onRefresh();

    void onLoadMore();
}
