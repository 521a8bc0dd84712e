package com.elnovia.newim.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Screens with a toolbar (the support action bar, whose menu the screen fills, e.g. with
 * R.menu.nim_toolbar_title) above the content they set in initView; then setListener and
 * processLogic run, as in BaseTitleBarActivity.
 */
public abstract class NIMBaseActivity extends BaseTitleBarActivity implements View.OnClickListener {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setSupportActionBar((Toolbar) mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onClick(View v) {
    }
}
