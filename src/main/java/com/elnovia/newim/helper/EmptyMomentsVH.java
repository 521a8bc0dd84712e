package com.elnovia.newim.helper;

import android.content.Context;
import android.view.ViewGroup;

import com.elnovia.newim.model.MomentInfo;

/** A moment of a type this version cannot show: an empty row. */
public class EmptyMomentsVH extends BaseMomentVH {
    public EmptyMomentsVH(Context context, ViewGroup parent, int layoutResId) {
        super(context, parent, layoutResId);
    }

    @Override
    public void bind(MomentInfo data, int position) {
    }

    @Override
    protected void onBindBody(MomentInfo data, int position) {
    }
}
