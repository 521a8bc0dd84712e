/*
 * Turns taps on a RecyclerView into item clicks: every intercepted touch is fed to a
 * GestureDetector, built on the first event, whose single-tap callback finds the row under the
 * finger, checks it is a data row of a BaseQuickAdapter and calls onSimpleItemClick. Touches are
 * never claimed, so scrolling and the rows' own handlers keep working.
 */
package com.elnovia.newim.adapter.adapterhelper.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.elnovia.newim.adapter.adapterhelper.BaseQuickAdapter;

/**
 * Added to a RecyclerView whose adapter is a BaseQuickAdapter: a tap on a data row calls
 * onSimpleItemClick with the row's position in getData().
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mGestureDetector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        // Built lazily because it needs the RecyclerView's context, which first arrives with a
        // touch.
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    View child = rv.findChildViewUnder(ev.getX(), ev.getY());
                    if (child == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
                        return false;
                    }
                    BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
                    int position = rv.getChildAdapterPosition(child);
                    // Drops NO_POSITION (-1, while the layout is pending), positions past the data
                    // list, and rows whose view type is not ITEM_VIEW.
                    if (position < 0 || position >= adapter.getData().size()
                            || adapter.getItemViewType(position) != BaseQuickAdapter.ITEM_VIEW) {
                        return false;
                    }
                    onSimpleItemClick(adapter, child, position);
                    return true;
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves every event to the RecyclerView and its children.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
