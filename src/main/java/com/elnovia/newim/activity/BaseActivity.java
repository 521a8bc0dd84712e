package com.elnovia.newim.activity;

import android.support.v7.app.AppCompatActivity;

/** Base of the plain screens that set their own content. */
public class BaseActivity extends AppCompatActivity {
}
