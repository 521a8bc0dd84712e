/*
 * Declares the abstract binding type for the common web view layout, exposing its title bar view
 * and its WebView from the com.tencent.smtt.sdk package. The static factories either inflate the
 * activity_webview_common layout or bind an existing view tree. Each overload without a component
 * delegates with DataBindingUtil's default component, so every path ends in one DataBindingUtil
 * inflate call or one ViewDataBinding bind call. The generated subclass supplies the views through
 * the protected constructor.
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

import com.tencent.smtt.sdk.WebView;

public abstract class ActivityWebviewCommonBinding extends ViewDataBinding {

    @NonNull
    public final View titleBar;
    @NonNull
    public final WebView webView;

    /**
     * The subclass passes the views it found in the inflated tree. The fields are final, so they
     * are fixed for the binding's life.
     */
    protected ActivityWebviewCommonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View titleBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @NonNull
    public static ActivityWebviewCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil; the overload below receives
        // it explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebviewCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWebviewCommonBinding)DataBindingUtil.<ActivityWebviewCommonBinding>inflate(inflater, com.elnovia.newim.qbim.R.layout.activity_webview_common, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebviewCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebviewCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return (ActivityWebviewCommonBinding)DataBindingUtil.<ActivityWebviewCommonBinding>inflate(inflater, com.elnovia.newim.qbim.R.layout.activity_webview_common, null, false, bindingComponent);
    }
    public static ActivityWebviewCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebviewCommonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that was already inflated from activity_webview_common; the layout id tells
        // the binder which generated implementation to create.
        return (ActivityWebviewCommonBinding)bind(bindingComponent, view, com.elnovia.newim.qbim.R.layout.activity_webview_common);
    }
}
