/*
 * Contract for a view component: layout id, view setup, listener binding, data loading.
 */
package com.elnovia.newim.model;

import android.content.Context;
import android.view.View;

public interface InitViews {
    public void initViews(Context context,View parentView);
    public void bindListener();
    public void initData();

    public int getLayoutId();
}
