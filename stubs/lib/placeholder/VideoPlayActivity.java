// PLACEHOLDER until the moments branch lands: the real screen is
// src/main/java/com/elnovia/newim/activity/VideoPlayActivity.java (still excluded here); delete this file then.
package com.elnovia.newim.activity;

import android.app.Activity;

public class VideoPlayActivity extends Activity {
}
