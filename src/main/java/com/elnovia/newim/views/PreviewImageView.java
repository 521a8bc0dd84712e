/*
 * Lays out the photo items in a four-column grid and rebuilds every cell on each change. Each item
 * gets one fixed-size ImageView, filled by the loader listener, and a trailing "+" cell follows
 * while fewer than nine items are held. Taps on a photo report its position, item and view; taps
 * on "+" go to the add listener.
 */
package com.elnovia.newim.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yegm.im.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布前的图片预览：最多 9 张，未满时最后一格是"+"（添加）。
 */
public class PreviewImageView<T> extends GridLayout {
    private static final int MAX = 9;
    private final List<T> datas = new ArrayList<>();
    private OnLoadPhotoListener<T> onLoadPhotoListener;
    private OnPhotoClickListener<T> onPhotoClickListener;
    private View.OnClickListener onAddPhotoClickListener;

    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
    }

    public void setOnPhotoClickListener(OnPhotoClickListener<T> listener) {
        onPhotoClickListener = listener;
    }

    public void setOnAddPhotoClickListener(View.OnClickListener listener) {
        onAddPhotoClickListener = listener;
    }

    public void setDatas(List<T> list, OnLoadPhotoListener<T> listener) {
        datas.clear();
        datas.addAll(list);
        onLoadPhotoListener = listener;
        refresh();
    }

    public void addData(T data) {
        datas.add(data);
        refresh();
    }

    public void addData(List<T> list) {
        datas.addAll(list);
        refresh();
    }

    public int getRestPhotoCount() {
        // With 3 items this gives 6.
        return MAX - datas.size();
    }

    public List<T> getDatas() {
        // The live list: changes made through it do not refresh the grid.
        return datas;
    }

    private void refresh() {
        removeAllViews();
        // 76 dp in pixels, truncated. At density 2.0 each cell is 152 px, with a right and bottom
        // gap of 152 / 16 = 9 px.
        int size = (int) (getResources().getDisplayMetrics().density * 76);
        for (int i = 0; i < datas.size(); i++) {
            final int pos = i;
            final T data = datas.get(i);
            final ImageView cell = new ImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(cell, params(size));
            // pos and data are fixed when the cell is built; any change rebuilds the cells, so
            // they stay matched.
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPhotoClickListener != null) {
                        onPhotoClickListener.onPhotoClickListener(pos, data, cell);
                    }
                }
            });
            // The loader stored by setDatas is used for every cell, so setDatas must come before
            // addData with any item.
            onLoadPhotoListener.onPhotoLoading(i, data, cell);
        }
        // Once nine items are held, the add cell is left out.
        if (datas.size() < MAX) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(32);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundResource(R.color.common_line);
            add.setOnClickListener(onAddPhotoClickListener);
            addView(add, params(size));
        }
    }

    private LayoutParams params(int size) {
        LayoutParams params = new LayoutParams();
        params.width = size;
        params.height = size;
        params.setMargins(0, 0, size / 16, size / 16);
        return params;
    }

    public interface OnPhotoClickListener<T> {
        void onPhotoClickListener(int pos, T data, @NonNull ImageView imageView);
    }

    public interface OnLoadPhotoListener<T> {
        void onPhotoLoading(int pos, T data, @NonNull ImageView imageView);
    }
}
