/*
 * Gives typed access to the change-phone screen's views, with one final reference for each view
 * that has an id. Static factories either inflate R.layout.activity_change_phone or bind an
 * existing view. All of them go through DataBindingUtil, which builds the concrete subclass via
 * the mapper that checks the root tag. The casts therefore hold only for views inflated from this
 * layout.
 */
package com.elnovia.newim.qbim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnovia.newim.qbim.R;

public abstract class ActivityChangePhoneBinding extends ViewDataBinding {
    @NonNull
    public final Button btnChange;
    @NonNull
    public final TextView btnGetCode;
    @NonNull
    public final EditText edtCode;
    @NonNull
    public final EditText edtPhone;
    @NonNull
    public final LinearLayout llCode;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final View titleBar;
    @NonNull
    public final TextView tvOldPhone;
    @NonNull
    public final View viewCode;

/**
 * Each field is set once here, from the subclass constructor; _localFieldCount is how many
 * observable fields the binding tracks.
 */
protected ActivityChangePhoneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
, Button btnChange, TextView btnGetCode, EditText edtCode, EditText edtPhone, LinearLayout llCode, LinearLayout llPhone, View titleBar, TextView tvOldPhone, View viewCode
) {
    super(_bindingComponent, _root, _localFieldCount);
                this.btnChange = btnChange;
                this.btnGetCode = btnGetCode;
                this.edtCode = edtCode;
                this.edtPhone = edtPhone;
                this.llCode = llCode;
                this.llPhone = llPhone;
                this.titleBar = titleBar;
                this.tvOldPhone = tvOldPhone;
                this.viewCode = viewCode;
}

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
            // Overloads without a component fall back to DataBindingUtil's default component.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
    {
            // With attachToRoot true the new views are added to root; when it is false, root only
            // supplies layout parameters.
            return (ActivityChangePhoneBinding)DataBindingUtil.inflate(inflater, R.layout.activity_change_phone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater)
    {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
    {
            // No parent is given, so the returned root view is detached and has no parent layout
            // parameters applied.
            return (ActivityChangePhoneBinding)DataBindingUtil.inflate(inflater, R.layout.activity_change_phone, null, false, bindingComponent);
    }

    public static ActivityChangePhoneBinding bind(@NonNull View view)
    {
            return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChangePhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
            // The view is handed to the mapper with this layout's id, which accepts it only if its
            // tag matches this layout; a null tag throws.
            return (ActivityChangePhoneBinding)bind(bindingComponent, view, R.layout.activity_change_phone);
    }
}
