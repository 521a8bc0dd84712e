/*
 * Sets the layout from getContentId() before calling initView, so subclasses can find their views
 * there; initView does nothing unless overridden.
 */
package com.elnovia.newim.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/** Shows getContentId() and then calls initView. */
public abstract class BaseActivity extends com.elnovia.newim.activity.BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        initView(savedInstanceState);
    }

    public abstract int getContentId();

    public void initView(@Nullable Bundle savedInstanceState) {
    }
}
