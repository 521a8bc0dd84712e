/*
 * Puts a row of three NumberPickers into the custom dialog from ProgressDialog and wires its 确定
 * button to the pick listener. Setters only store the range and selection. show() applies them in
 * year, month, day order, and updateRanges narrows month and day bounds to the range ends and the
 * month's length. Each wheel move redoes the bounds, may reset the lower wheels, and reports the
 * wheel's offset from its minimum.
 */
package com.elnovia.newim.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.yegm.im.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A date dialog: year, month and day wheels within a range, 取消 / 确定. The picked date goes to the
 * listener as texts (month and day with two digits), as AndroidPicker's DatePicker does.
 */
public class DatePicker implements NumberPicker.OnValueChangeListener {
    private final Dialog mDialog;
    private final LinearLayout mWheels;
    private final NumberPicker mYear, mMonth, mDay;
    private int[] mStart = {1970, 1, 1};
    private int[] mEnd = {2100, 12, 31};
    /**
     * Starts as the same array as mStart, so without setSelectedItem the dialog opens on the range
     * start. setRangeStart replaces mStart and leaves this array as it is.
     */
    private int[] mSelected = mStart;
    private boolean mResetWhileWheel = true;
    private OnYearMonthDayPickListener mPickListener;
    private OnWheelListener mWheelListener;

    public DatePicker(Activity activity) {
        mDialog = ProgressDialog.newDialog(activity, R.layout.nim_dialog_custom);
        mWheels = new LinearLayout(activity);
        mYear = new NumberPicker(activity);
        mMonth = new NumberPicker(activity);
        mDay = new NumberPicker(activity);
        for (NumberPicker wheel : new NumberPicker[]{mYear, mMonth, mDay}) {
            // Keeps the wheels' inner text fields from taking focus, so values are chosen by
            // scrolling rather than typed.
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener(this);
            mWheels.addView(wheel);
        }
        ((ViewGroup) mDialog.findViewById(R.id.dialog_list).getParent()).addView(mWheels, 1);
        ProgressDialog.setButtons(mDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickListener != null) {
                    // By now setButtons has already dismissed the dialog.
                    mPickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                }
            }
        });
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    /** The wheels share the width equally. */
    public void setUseWeight(boolean useWeight) {
        for (int i = 0; i < mWheels.getChildCount(); i++) {
            // -2 is WRAP_CONTENT; width 0 with weight 1 splits the row equally. Only wheels
            // already added are changed.
            mWheels.getChildAt(i).setLayoutParams(useWeight ? new LinearLayout.LayoutParams(0, -2, 1)
                    : new LinearLayout.LayoutParams(-2, -2));
        }
    }

    public void setTopPadding(int px) {
        mWheels.setPadding(0, px, 0, 0);
    }

    /**
     * Months run from 1 to 12 here; updateRanges subtracts 1 for GregorianCalendar.
     */
    public void setRangeStart(int year, int month, int day) {
        mStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        mEnd = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        mSelected = new int[]{year, month, day};
    }

    /** Whether month and day go back to their first value when the year (or month) wheel moves. */
    public void setResetWhileWheel(boolean reset) {
        mResetWhileWheel = reset;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mPickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        mWheelListener = listener;
    }

    public void setTitleText(String title) {
        ((TextView) mDialog.findViewById(R.id.dialog_title)).setText(title);
    }

    public String getSelectedYear() {
        return String.valueOf(mYear.getValue());
    }

    public String getSelectedMonth() {
        // Two digits: month 3 gives "03".
        return String.format("%02d", mMonth.getValue());
    }

    public String getSelectedDay() {
        return String.format("%02d", mDay.getValue());
    }

    /**
     * Order matters: month bounds depend on the year and day bounds on the month, so each value is
     * set after the bounds it needs have been computed.
     */
    public void show() {
        mYear.setMinValue(mStart[0]);
        mYear.setMaxValue(mEnd[0]);
        mYear.setValue(mSelected[0]);
        updateRanges();
        mMonth.setValue(mSelected[1]);
        updateRanges();
        mDay.setValue(mSelected[2]);
        mDialog.show();
    }

    /** Month and day wheels within the range and the month's length. */
    private void updateRanges() {
        int y = mYear.getValue();
        mMonth.setMinValue(y == mStart[0] ? mStart[1] : 1);
        mMonth.setMaxValue(y == mEnd[0] ? mEnd[1] : 12);
        int m = mMonth.getValue();
        mDay.setMinValue(y == mStart[0] && m == mStart[1] ? mStart[2] : 1);
        mDay.setMaxValue(y == mEnd[0] && m == mEnd[1] ? mEnd[2]
                : new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
        // A day move changes no other bounds, so it skips straight to the report.
        if (wheel != mDay) {
            // Bounds are redone first so the resets below use the new minimums.
            updateRanges();
            if (mResetWhileWheel) {
                if (wheel == mYear) {
                    // A year move also returns the month to its new minimum, then redoes the day
                    // bounds for that month; a month move resets only the day.
                    mMonth.setValue(mMonth.getMinValue());
                    updateRanges();
                }
                mDay.setValue(mDay.getMinValue());
            }
        }
        if (mWheelListener == null) {
            return;
        }
        if (wheel == mYear) {
            // The index is the offset from the wheel's current minimum: year 2005 with the range
            // starting in 2000 gives 5.
            mWheelListener.onYearWheeled(newVal - wheel.getMinValue(), getSelectedYear());
        } else if (wheel == mMonth) {
            mWheelListener.onMonthWheeled(newVal - wheel.getMinValue(), getSelectedMonth());
        } else {
            mWheelListener.onDayWheeled(newVal - wheel.getMinValue(), getSelectedDay());
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
