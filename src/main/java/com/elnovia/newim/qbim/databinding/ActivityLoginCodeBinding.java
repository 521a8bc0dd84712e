/*
 * Wraps the code-login screen, whose ten id'd views include phone and code inputs and text views
 * for switching screens, as final fields of an abstract binding. Callers use the static inflate or
 * bind factories with R.layout.activity_login_code. DataBindingUtil forwards those calls to the
 * generated mapper, which checks the root tag and builds ActivityLoginCodeBindingImpl. The casts
 * in the factories depend on that mapper returning the Impl for this layout id.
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

public abstract class ActivityLoginCodeBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnGetCode;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText edtCode;
    @NonNull
    public final EditText edtPhone;
    @NonNull
    public final LinearLayout llCode;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final TextView tvHello;
    @NonNull
    public final TextView tvPsdLogin;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final View viewCode;

/**
 * Fields are assigned once from the subclass's arguments; btnGetCode is a TextView, not a Button,
 * so its parameter and field types must stay in step.
 */
protected ActivityLoginCodeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
, TextView btnGetCode, Button btnLogin, EditText edtCode, EditText edtPhone, LinearLayout llCode, LinearLayout llPhone, TextView tvHello, TextView tvPsdLogin, TextView tvRegister, View viewCode
) {
    super(_bindingComponent, _root, _localFieldCount);
                this.btnGetCode = btnGetCode;
                this.btnLogin = btnLogin;
                this.edtCode = edtCode;
                this.edtPhone = edtPhone;
                this.llCode = llCode;
                this.llPhone = llPhone;
                this.tvHello = tvHello;
                this.tvPsdLogin = tvPsdLogin;
                this.tvRegister = tvRegister;
                this.viewCode = viewCode;
}

    @NonNull
    public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
            // A missing component is replaced with DataBindingUtil's default one before
            // delegating.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
    {
            // When attachToRoot is true the inflated views join root; when it is false, root only
            // provides layout parameters.
            return (ActivityLoginCodeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_login_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater)
    {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
    {
            // The root is inflated without a parent, so it stays detached until the caller adds it
            // somewhere.
            return (ActivityLoginCodeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_login_code, null, false, bindingComponent);
    }

    public static ActivityLoginCodeBinding bind(@NonNull View view)
    {
            // Uses the default component; the view must already come from this layout.
            return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
            // The mapper throws if the view's tag is null or belongs to another layout, so this
            // never hands back a binding for the wrong views.
            return (ActivityLoginCodeBinding)bind(bindingComponent, view, R.layout.activity_login_code);
    }
}
