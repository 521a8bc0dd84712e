/*
 * Shows the fixed task list page from the app's assets and reloads it only when a RefreshTabEvent
 * names tab 0; it is subscribed to the event bus from onInitView until onDestroyView.
 */
package com.elnovia.newim.fragment;

import android.view.View;

import com.elnovia.newim.event.RefreshTabEvent;
import com.yegm.im.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseWebViewFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onInitView(View rootView) {

        // Set before super.onInitView so that the base class's onViewCreated has a URL to load.
        setUrl("file:///android_asset/xz/build/list.html");

        super.onInitView(rootView);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onInitData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshTabEvent event) {
        int tab = event.getTab();
        if (tab == 0) { // Tab 任务
            loadUrl(getUrl());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
