/*
 * Gives fragments a fixed setup order, plus shortcuts for finding views in the inflated root and
 * for showing short toasts.
 */
package com.elnovia.newim.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/** Inflates getLayoutResId(), then calls onInitView(root) and onInitData(). */
public abstract class BaseFragment extends Fragment {
    private View mRootView;

    public abstract int getLayoutResId();

    protected abstract void onInitView(View rootView);

    protected abstract void onInitData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        onInitView(mRootView);
        onInitData();
        return mRootView;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Valid only after onCreateView has run, because mRootView is null before that; the cast
        // is unchecked, so a wrong target type fails where the result is assigned.
        return (T) mRootView.findViewById(id);
    }

    protected void showToastStr(String str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }
}
