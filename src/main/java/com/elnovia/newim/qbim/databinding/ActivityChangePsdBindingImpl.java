/*
 * Concrete binding for the change-password layout. Its constructor has the library walk the
 * inflated tree into a 13-slot array, placing each id'd view at the fixed index given in
 * sViewsWithIds. Those slots are then passed to the parent in field order. The layout declares no
 * variables or observable fields, so the dirty flag only records that one binding pass is pending
 * and executeBindings has nothing to apply.
 */
package com.elnovia.newim.qbim.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elnovia.newim.qbim.R;

public class ActivityChangePsdBindingImpl extends ActivityChangePsdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the ids take slots 1 to 12, which is why mapBindings is
        // asked for 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_phone, 2);
        sViewsWithIds.put(R.id.ll_psd_old, 3);
        sViewsWithIds.put(R.id.edt_psd, 4);
        sViewsWithIds.put(R.id.iv_show1, 5);
        sViewsWithIds.put(R.id.ll_psd_new, 6);
        sViewsWithIds.put(R.id.edt_psd_new, 7);
        sViewsWithIds.put(R.id.iv_show2, 8);
        sViewsWithIds.put(R.id.ll_psd_rp, 9);
        sViewsWithIds.put(R.id.edt_psd_rp, 10);
        sViewsWithIds.put(R.id.iv_show3, 11);
        sViewsWithIds.put(R.id.btn_change, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityChangePsdBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityChangePsdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields; each cast must match its id's slot, for example
        // bindings[12] is btn_change, the Button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, so invalidateAll marks all work dirty with 0x1
                // and then schedules a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this reports pending work until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing anything, since the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the lock so that a concurrent invalidateAll is either
        // included in this pass or left for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
