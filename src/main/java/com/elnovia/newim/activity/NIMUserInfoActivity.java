// PLACEHOLDER until the chat branch lands
package com.elnovia.newim.activity;

import android.support.v7.app.AppCompatActivity;

public class NIMUserInfoActivity extends AppCompatActivity {
}
