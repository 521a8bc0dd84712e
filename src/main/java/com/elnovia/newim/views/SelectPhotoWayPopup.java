/*
 * Reuses the popup_choice layout, labels its first two rows as camera and album, and forwards
 * those taps to an optional listener. Any tap then closes the popup.
 */
package com.elnovia.newim.views;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.yegm.im.R;

import razerdp.basepopup.BasePopupWindow;

/** 拍照 / 相册 / 取消 at the bottom; a choice goes to the listener, then the popup closes. */
public class SelectPhotoWayPopup extends BasePopupWindow implements View.OnClickListener {
    private OnSelectPhotoClickListener mListener;

    public SelectPhotoWayPopup(Activity context) {
        super(context);
        ((TextView) findViewById(R.id.choice_0)).setText("拍照");
        ((TextView) findViewById(R.id.choice_1)).setText("相册");
        // Only these three rows get this class as their click handler. Other views in the layout
        // do nothing here.
        for (int id : new int[]{R.id.choice_0, R.id.choice_1, R.id.choice_cancel}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected View onCreatePopupView() {
        return createPopupById(R.layout.popup_choice);
    }

    public SelectPhotoWayPopup setOnSelectPhotoWayClickListener(OnSelectPhotoClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other popups, the listener runs before dismiss. A listener that opens another
        // screen does so while this popup is still showing.
        if (v.getId() == R.id.choice_0 && mListener != null) {
            mListener.onCameraClick();
        } else if (v.getId() == R.id.choice_1 && mListener != null) {
            mListener.onAlbumClick();
        }
        dismiss();
    }

    public interface OnSelectPhotoClickListener {
        void onCameraClick();

        void onAlbumClick();
    }
}
