/*
 * Callback for a tapped row, given the row view, its position and its item.
 */
package com.elnovia.newim.adapter;

import android.view.View;

public interface OnRecyclerViewItemClickListener<T> {
    void onItemClick(View v, int position, T data);
}
