package com.elnovia.newim.views.imgpicker;

import com.elnovia.newim.activity.NIMBaseActivity;

/** A screen under the toolbar of NIMBaseActivity (title, back and right text in the nim_toolbar_title menu). */
public abstract class NIMToolbarActivity extends NIMBaseActivity {
}
