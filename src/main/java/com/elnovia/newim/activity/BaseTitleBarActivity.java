package com.elnovia.newim.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elnovia.newim.views.ProgressDialog;
import com.elnovia.newim.views.TitleBar;
import com.yegm.im.R;

/**
 * Screens with a TitleBar (id title_bar_view) in their own layout, set in initView; then setListener
 * and processLogic run, unless initView already finished the screen. The toolbar above the content
 * (mToolbar) is there for screens without a title bar. Title bar: left → finish, right → onTitleRightClick.
 */
public abstract class BaseTitleBarActivity extends BaseActivity {
    protected View mToolbar;
    protected TitleBar titleBar;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setListener();
        processLogic(savedInstanceState);
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.nim_activity_toolbar);
        mToolbar = findViewById(R.id.nim_toolbar);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.nim_content), true);
        titleBar = findView(R.id.title_bar_view);
        if (titleBar != null) {
            titleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
                @Override
                public boolean onLeftClick(View v, boolean isLongClick) {
                    finish();
                    return true;
                }

                @Override
                public boolean onRightClick(View v, boolean isLongClick) {
                    onTitleRightClick();
                    return true;
                }
            });
        }
    }

    public void onTitleRightClick() {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    public void setTitleMode(int mode) {
        titleBar.setTitleBarMode(mode);
    }

    public void setTitleLeftText(String text) {
        titleBar.setLeftText(text);
    }

    public void setTitleLeftIcon(int resId) {
        titleBar.setLeftIcon(resId);
    }

    public void setTitleRightText(String text) {
        titleBar.setRightText(text);
    }

    public void setTitleRightIcon(int resId) {
        titleBar.setRightIcon(resId);
    }

    public void setRightTextColor(int color) {
        titleBar.setRightTextColor(color);
    }

    public void showToastStr(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    public void showPreDialog(String msg) {
        hidePreDialog();
        progressDialog = ProgressDialog.createRequestDialog(this, msg, false);
        progressDialog.show();
    }

    public void hidePreDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
