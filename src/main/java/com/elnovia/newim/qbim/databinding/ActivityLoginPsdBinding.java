/*
 * Holds the password-login screen's nine id'd views, including phone and password inputs and an
 * image view, as final fields of an abstract binding. Static factories inflate
 * R.layout.activity_login_psd or bind a view already built from it. Each factory delegates to
 * DataBindingUtil, whose mapper checks the root tag and builds the concrete binding. Each factory
 * casts the result to this type.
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

public abstract class ActivityLoginPsdBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText edtPhone;
    @NonNull
    public final EditText edtPsd;
    @NonNull
    public final ImageView ivShow;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final LinearLayout llPsd;
    @NonNull
    public final TextView tvCodeLogin;
    @NonNull
    public final TextView tvHello;
    @NonNull
    public final TextView tvRegister;

/**
 * The subclass supplies every view in parameter order and each field is set once; _localFieldCount
 * counts observable fields.
 */
protected ActivityLoginPsdBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
, Button btnLogin, EditText edtPhone, EditText edtPsd, ImageView ivShow, LinearLayout llPhone, LinearLayout llPsd, TextView tvCodeLogin, TextView tvHello, TextView tvRegister
) {
    super(_bindingComponent, _root, _localFieldCount);
                this.btnLogin = btnLogin;
                this.edtPhone = edtPhone;
                this.edtPsd = edtPsd;
                this.ivShow = ivShow;
                this.llPhone = llPhone;
                this.llPsd = llPsd;
                this.tvCodeLogin = tvCodeLogin;
                this.tvHello = tvHello;
                this.tvRegister = tvRegister;
}

    @NonNull
    public static ActivityLoginPsdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
            // Fills in DataBindingUtil's default component and defers to the full overload.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginPsdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
    {
            // With attachToRoot false, root is used only for layout parameters and the inflated
            // tree is not added to it.
            return (ActivityLoginPsdBinding)DataBindingUtil.inflate(inflater, R.layout.activity_login_psd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginPsdBinding inflate(@NonNull LayoutInflater inflater)
    {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginPsdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
    {
            // Passing a null parent and false returns a detached root with no parent layout
            // parameters.
            return (ActivityLoginPsdBinding)DataBindingUtil.inflate(inflater, R.layout.activity_login_psd, null, false, bindingComponent);
    }

    public static ActivityLoginPsdBinding bind(@NonNull View view)
    {
            // Uses the default component for views inflated from this layout.
            return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginPsdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
            // A view whose tag is null or names another layout makes the mapper throw instead of
            // producing this binding.
            return (ActivityLoginPsdBinding)bind(bindingComponent, view, R.layout.activity_login_psd);
    }
}
