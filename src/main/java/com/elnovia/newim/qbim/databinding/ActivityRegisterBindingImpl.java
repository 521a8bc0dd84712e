/*
 * Implements the generated data binding for the register screen layout. A static table maps twelve
 * view ids to slots 1 to 12, and the public constructor has mapBindings fill a 13-slot array from
 * the inflated view tree. The private constructor casts those slots to typed views for the
 * superclass and keeps slot 0 as the root. The layout declares no variables or observable fields,
 * so dirty-flag handling tracks a single invalidation bit and executeBindings only clears it.
 */
package com.elnovia.newim.qbim.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes the private constructor reads from the bindings
        // array, or views get cast to the wrong type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elnovia.newim.qbim.R.id.tv_login, 1);
        sViewsWithIds.put(com.elnovia.newim.qbim.R.id.tv_hello, 2);
        sViewsWithIds.put(com.elnovia.newim.qbim.R.id.ll_phone, 3);
        sViewsWithIds.put(com.elnovia.newim.qbim.R.id.edt_phone, 4);
        sViewsWithIds.put(com.elnovia.newim.qbim.R.id.ll_code, 5);
        sViewsWithIds.put(com.elnovia.newim.qbim.R.id.edt_code, 6);
        sViewsWithIds.put(com.elnovia.newim.qbim.R.id.btn_getCode, 7);
        sViewsWithIds.put(com.elnovia.newim.qbim.R.id.view_code, 8);
        sViewsWithIds.put(com.elnovia.newim.qbim.R.id.ll_psd, 9);
        sViewsWithIds.put(com.elnovia.newim.qbim.R.id.edt_psd, 10);
        sViewsWithIds.put(com.elnovia.newim.qbim.R.id.iv_show, 11);
        sViewsWithIds.put(com.elnovia.newim.qbim.R.id.btn_register, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRegisterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 covers root slot 0 plus the twelve id slots; sIncludes is null because the
        // layout includes no other bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observable field count. The views follow the superclass parameter
        // order, not slot order, so bindings[7] comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared so setRootTag can attach this binding to the root view in its
        // place.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks for a rebind, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout uses, as the flag mapping below shows.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as set without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are no observed fields, so every change callback
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset under the lock so a concurrent invalidateAll is not lost
            // between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
