/*
 * Exposes the change-password screen's twelve id'd views, among them three password fields and
 * three image views, as final fields of an abstract binding. Its static factories either inflate
 * R.layout.activity_change_psd or attach to an already inflated view. Each one routes through
 * DataBindingUtil, which creates ActivityChangePsdBindingImpl via the generated mapper. The
 * downcasts succeed only when that mapper recognises the root's tag as this layout's.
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

public abstract class ActivityChangePsdBinding extends ViewDataBinding {
    @NonNull
    public final Button btnChange;
    @NonNull
    public final EditText edtPsd;
    @NonNull
    public final EditText edtPsdNew;
    @NonNull
    public final EditText edtPsdRp;
    @NonNull
    public final ImageView ivShow1;
    @NonNull
    public final ImageView ivShow2;
    @NonNull
    public final ImageView ivShow3;
    @NonNull
    public final LinearLayout llPsdNew;
    @NonNull
    public final LinearLayout llPsdOld;
    @NonNull
    public final LinearLayout llPsdRp;
    @NonNull
    public final View titleBar;
    @NonNull
    public final TextView tvPhone;

/**
 * Only the Impl subclass calls this, passing views in the order of the parameters, so a reordering
 * in either place silently swaps fields of the same type.
 */
protected ActivityChangePsdBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
, Button btnChange, EditText edtPsd, EditText edtPsdNew, EditText edtPsdRp, ImageView ivShow1, ImageView ivShow2, ImageView ivShow3, LinearLayout llPsdNew, LinearLayout llPsdOld, LinearLayout llPsdRp, View titleBar, TextView tvPhone
) {
    super(_bindingComponent, _root, _localFieldCount);
                this.btnChange = btnChange;
                this.edtPsd = edtPsd;
                this.edtPsdNew = edtPsdNew;
                this.edtPsdRp = edtPsdRp;
                this.ivShow1 = ivShow1;
                this.ivShow2 = ivShow2;
                this.ivShow3 = ivShow3;
                this.llPsdNew = llPsdNew;
                this.llPsdOld = llPsdOld;
                this.llPsdRp = llPsdRp;
                this.titleBar = titleBar;
                this.tvPhone = tvPhone;
}

    @NonNull
    public static ActivityChangePsdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
            // Passing the default component keeps this overload equivalent to the four-argument
            // one.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePsdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
    {
            // attachToRoot decides whether the inflated tree is added to root or only takes layout
            // parameters from it.
            return (ActivityChangePsdBinding)DataBindingUtil.inflate(inflater, R.layout.activity_change_psd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChangePsdBinding inflate(@NonNull LayoutInflater inflater)
    {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePsdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
    {
            // Inflates with no parent and no attachment, so the caller must add the returned root
            // to a hierarchy.
            return (ActivityChangePsdBinding)DataBindingUtil.inflate(inflater, R.layout.activity_change_psd, null, false, bindingComponent);
    }

    public static ActivityChangePsdBinding bind(@NonNull View view)
    {
            return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChangePsdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
            // Binding fails with an exception when the view's tag is null or names another layout,
            // rather than returning a mismatched binding.
            return (ActivityChangePsdBinding)bind(bindingComponent, view, R.layout.activity_change_psd);
    }
}
