/*
 * Shows a bottom popup with three filter choices and a cancel row. The position of a choice in
 * CHOICES is the search type handed to the listener.
 */
package com.elnovia.newim.views;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.yegm.im.R;

import razerdp.basepopup.BasePopupWindow;

/** Whom the nearby list shows: 全部 (search type 0), 只看男生 (1), 只看女生 (2), as UserInfo.sex. */
public class SelectAroundSearchPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Order matters: index 0, 1 and 2 here are the searchType values that onClick passes to
     * onSelect.
     */
    private static final int[] CHOICES = {R.id.choice_0, R.id.choice_1, R.id.choice_2};
    private OnSelectSearchTypeClickListener mListener;

    public SelectAroundSearchPopup(Activity context) {
        super(context);
        String[] names = {"全部", "只看男生", "只看女生"};
        for (int i = 0; i < CHOICES.length; i++) {
            TextView choice = (TextView) findViewById(CHOICES[i]);
            choice.setText(names[i]);
            choice.setVisibility(View.VISIBLE);
            choice.setOnClickListener(this);
        }
        findViewById(R.id.choice_cancel).setOnClickListener(this);
    }

    @Override
    protected View onCreatePopupView() {
        return createPopupById(R.layout.popup_choice);
    }

    public void setOnSelectClickListener(OnSelectSearchTypeClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The popup closes on any click, cancel included. Cancel's id is not in CHOICES, so the
        // listener is never called for it.
        dismiss();
        for (int i = 0; i < CHOICES.length; i++) {
            // With no listener set, a choice only closes the popup.
            if (CHOICES[i] == v.getId() && mListener != null) {
                mListener.onSelect(i);
            }
        }
    }

    public interface OnSelectSearchTypeClickListener {
        void onSelect(int searchType);
    }
}
