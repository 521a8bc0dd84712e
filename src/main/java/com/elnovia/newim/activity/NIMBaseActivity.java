package com.elnovia.newim.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.yegm.im.R;

/**
 * Screens with a toolbar (the support action bar, whose menu the screen fills, e.g. with
 * R.menu.nim_toolbar_title) above the content they set in initView; then setListener and
 * processLogic run.
 */
public abstract class NIMBaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.nim_activity_toolbar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.nim_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.nim_content), true);
    }

    @Override
    public void onClick(View v) {
    }

    protected void showToastStr(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
