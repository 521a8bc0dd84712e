/*
 * Shows a photo-source menu with shoot, video, album and cancel rows and reports the picked row to
 * an optional listener. With a title, only album and cancel stay visible.
 */
package com.elnovia.newim.views;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.yegm.im.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 拍照 / 小视频 / 从相册选择。带标题时（如更换背景封面）只给相册一项。
 */
public class SelectPhotoMenuPopup extends BasePopupWindow implements View.OnClickListener {
    private OnSelectPhotoMenuClickListener listener;

    public SelectPhotoMenuPopup(Activity context) {
        this(context, null);
    }

    /**
     * A null title keeps all four rows. Any other title shows the title view and hides shoot and
     * video.
     */
    public SelectPhotoMenuPopup(Activity context, String title) {
        super(context);
        int[] items = {R.id.item_shoot, R.id.item_video, R.id.item_album, R.id.item_cancel};
        for (int id : items) {
            findViewById(id).setOnClickListener(this);
        }
        if (title != null) {
            TextView titleView = (TextView) findViewById(R.id.popup_title);
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            findViewById(R.id.item_shoot).setVisibility(View.GONE);
            findViewById(R.id.item_video).setVisibility(View.GONE);
        }
    }

    @Override
    protected View onCreatePopupView() {
        return createPopupById(R.layout.popup_select_photo);
    }

    public SelectPhotoMenuPopup setOnSelectPhotoMenuClickListener(OnSelectPhotoMenuClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the listener check means every row, cancel included, closes the popup
        // even when no listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        // Cancel matches none of these ids, so it only dismisses.
        if (v.getId() == R.id.item_shoot) {
            listener.onShootClick();
        } else if (v.getId() == R.id.item_video) {
            listener.onVideoClick();
        } else if (v.getId() == R.id.item_album) {
            listener.onAlbumClick();
        }
    }

    public interface OnSelectPhotoMenuClickListener {
        void onShootClick();

        void onVideoClick();

        void onAlbumClick();
    }
}
