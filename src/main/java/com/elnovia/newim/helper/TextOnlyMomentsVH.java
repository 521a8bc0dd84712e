/*
 * Binds a text-only moment: the body step adds nothing, so the item shows only what BaseMomentVH
 * binds.
 */
package com.elnovia.newim.helper;

import android.content.Context;
import android.view.ViewGroup;

import com.elnovia.newim.model.MomentInfo;

/** Type 10: text only. */
public class TextOnlyMomentsVH extends BaseMomentVH {
    public TextOnlyMomentsVH(Context context, ViewGroup parent, int layoutResId) {
        super(context, parent, layoutResId);
    }

    @Override
    protected void onBindBody(MomentInfo data, int position) {
    }
}
