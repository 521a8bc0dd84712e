/*
 * Shows the firm page for role type 1 or the student page for type 2 from the app's assets, and
 * uses type 1 when no user is cached. It reloads when a SwitchRoleEvent arrives or a
 * RefreshTabEvent names tab 1. It is subscribed to the event bus from onInitView until
 * onDestroyView.
 */
package com.elnovia.newim.fragment;

import android.view.View;

import com.elnovia.newim.event.RefreshTabEvent;
import com.elnovia.newim.event.SwitchRoleEvent;
import com.yegm.im.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirmFragment extends BaseWebViewFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void onInitView(View rootView) {
        // The URL must be set before the base class's onViewCreated loads it.
        if (mUserInfo == null) {
            setRolePage(1);
        } else {
            setRolePage(mUserInfo.type);
        }

        super.onInitView(rootView);

        // Stays registered until onDestroyView; a view made again registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onInitData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchRoleEvent event) {
        // Main-thread delivery keeps loadUrl on the main thread even when the page's script bridge
        // posts the event.
        setRolePage(event.getType());
        loadUrl(getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshTabEvent event) {
        int tab = event.getTab();
        if (tab == 1) { // Tab 雇主信息
            loadUrl(getUrl());
        }
    }

    /**
     * 设置不同角色对应的页面
     */
    private void setRolePage(int roleType) {
        // A type other than 1 or 2 leaves the current URL unchanged.
        switch (roleType) {
            case 1:
                setUrl("file:///android_asset/xz/firm.html");
                break;
            case 2:
                setUrl("file:///android_asset/xz/student.html");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
