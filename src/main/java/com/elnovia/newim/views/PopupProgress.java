/*
 * A BasePopupWindow showing the popup_progress layout, with no behaviour of its own; callers show
 * and dismiss it.
 */
package com.elnovia.newim.views;

import android.app.Activity;
import android.view.View;

import com.yegm.im.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 上传进度提示
 */
public class PopupProgress extends BasePopupWindow {
    public PopupProgress(Activity context) {
        super(context);
    }

    @Override
    protected View onCreatePopupView() {
        return createPopupById(R.layout.popup_progress);
    }
}
