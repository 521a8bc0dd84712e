package com.elnovia.newim.event;

/**
 * Asks the main tab with this number (0 任务, 1 雇主信息, 2 朋友圈, 3 我的) to reload.
 */
public class RefreshTabEvent {
    private int mTab;

    public int getTab() {
        return mTab;
    }

    public RefreshTabEvent(int tab) {
        mTab = tab;
    }
}
