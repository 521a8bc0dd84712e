/*
 * Holds typed references to the twelve views of the activity_register layout and offers static
 * factories that inflate that layout or wrap an already inflated view. Every factory goes through
 * DataBindingUtil or ViewDataBinding.bind with R.layout.activity_register and casts the result to
 * this class. A concrete subclass fills the fields by calling the protected constructor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnovia.newim.qbim.R;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnGetCode;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final EditText edtCode;
    @NonNull
    public final EditText edtPhone;
    @NonNull
    public final EditText edtPsd;
    @NonNull
    public final ImageView ivShow;
    @NonNull
    public final LinearLayout llCode;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final LinearLayout llPsd;
    @NonNull
    public final TextView tvHello;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final View viewCode;

/**
 * Views arrive in alphabetical order of their field names. Three EditTexts, three LinearLayouts
 * and several TextViews share types, so a subclass that swaps two of them still compiles but binds
 * the wrong view.
 */
protected ActivityRegisterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
, TextView btnGetCode, Button btnRegister, EditText edtCode, EditText edtPhone, EditText edtPsd, ImageView ivShow, LinearLayout llCode, LinearLayout llPhone, LinearLayout llPsd, TextView tvHello, TextView tvLogin, View viewCode
) {
    super(_bindingComponent, _root, _localFieldCount);
                this.btnGetCode = btnGetCode;
                this.btnRegister = btnRegister;
                this.edtCode = edtCode;
                this.edtPhone = edtPhone;
                this.edtPsd = edtPsd;
                this.ivShow = ivShow;
                this.llCode = llCode;
                this.llPhone = llPhone;
                this.llPsd = llPsd;
                this.tvHello = tvHello;
                this.tvLogin = tvLogin;
                this.viewCode = viewCode;
}

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
            // Uses whatever component was set as DataBindingUtil's default.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
    {
            // The cast holds because DataBindingUtil returns the binding class built for the
            // layout id it inflates.
            return (ActivityRegisterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater)
    {
            // Uses whatever component was set as DataBindingUtil's default.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
    {
            // Inflates with no parent and attachToRoot false, so the view is not attached and no
            // parent layout params are applied to its root.
            return (ActivityRegisterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_register, null, false, bindingComponent);
    }

    public static ActivityRegisterBinding bind(@NonNull View view)
    {
            // Wraps an existing view with the default component instead of inflating a new one.
            return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
            // view must be the root of an inflated activity_register layout for this binding class
            // to apply.
            return (ActivityRegisterBinding)bind(bindingComponent, view, R.layout.activity_register);
    }
}
