/*
 * Four hooks a screen supplies: its layout id, view setup, listeners and data loading.
 */
package com.elnovia.newim.activity;

public interface UiCallback {
    int getLayoutId();

    void initView();

    void initEvent();

    void loadData();
}
