package com.elnovia.newim.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Screens whose layout is a data-binding layout: mBinding holds its views, then initView, initEvent
 * and loadData run in that order.
 */
public abstract class DataBindBaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements UiCallback {
    protected T mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        initView();
        initEvent();
        loadData();
    }
}
