package com.elnovia.newim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.elnovia.newim.app.NavHelper;
import com.elnovia.newim.event.RefreshTabEvent;
import com.elnovia.newim.fragment.FirmFragment;
import com.elnovia.newim.fragment.HomeFragment;
import com.elnovia.newim.fragment.MineFragment;
import com.elnovia.newim.fragment.MomentsFragment;
import com.elnovia.newim.model.UserInfo;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.niminterface.NIMCoreSDK;
import com.elnovia.newim.util.ACache;
import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.IDataObserver;
import com.yegm.im.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The main shell: four tabs, 0 任务, 1 雇主信息, 2 朋友圈, 3 我的. Each tab's fragment is added once and
 * then only shown or hidden, so its view is never rebuilt. The launcher: without a saved login
 * (ACache ISLOGIN/USERINFO) it hands over to CodeLoginActivity, else it logs the saved user in;
 * when the IM refuses that login, NIMLoginActivity logs in by code (backing out of it goes to CodeLoginActivity).
 */
public class NIMTabMainActivity extends AppCompatActivity implements View.OnClickListener, IDataObserver {
    public static final String EXTRA_TAB = "tab";
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_firm, R.id.tab_moments, R.id.tab_mine};
    private static final int REQUEST_IM_LOGIN = 1;

    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfo u = (UserInfo) ACache.get(this).getAsObject("USERINFO");
        if (!Integer.valueOf(1).equals(ACache.get(this).getAsObject("ISLOGIN")) || u == null) {
            startActivity(new Intent(this, CodeLoginActivity.class));
            finish();
            return;
        }
        DataObserver.Register(this);
        if (!NetCenter.getInstance().IsLogined()) {
            NIMCoreSDK.getInstance().Start(u.nowuser_id, u.token == null ? "" : u.token);
        }
        setContentView(R.layout.nim_activity_tab_main);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        selectTab(getIntent().getIntExtra(EXTRA_TAB, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent.getIntExtra(EXTRA_TAB, currentTab));
    }

    @Override
    public void OnChange(int eventID, Object param1, Object param2) {
        if (eventID == 25 && Boolean.FALSE.equals(param1)) { // the IM refused the saved login
            startActivityForResult(new Intent(this, NIMLoginActivity.class), REQUEST_IM_LOGIN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataObserver.Cancel(this);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    public void selectTab(int tab) {
        if (tab < 0 || tab >= TAB_IDS.length || tab == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
            Fragment f = fm.findFragmentByTag("tab" + i);
            if (i == tab && f == null) {
                f = newTab(i);
                if (f != null) {
                    ft.add(R.id.tab_content, f, "tab" + i);
                }
            } else if (f != null) {
                if (i == tab) {
                    ft.show(f);
                } else {
                    ft.hide(f);
                }
            }
        }
        ft.commitAllowingStateLoss();
        currentTab = tab;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 78) { // GlobeSettingActivity: logged out, or password / phone changed
            NetCenter.getInstance().DisConnect();
            NavHelper.toLoginActivity(this);
            finish();
        } else if (requestCode == REQUEST_IM_LOGIN && resultCode == RESULT_CANCELED) {
            startActivity(new Intent(this, CodeLoginActivity.class));
            finish();
        } else if (resultCode == RESULT_OK) { // a page or the settings changed what the tab shows
            EventBus.getDefault().post(new RefreshTabEvent(currentTab));
        }
    }

    private Fragment newTab(int tab) {
        switch (tab) {
            case 0:
                return new HomeFragment();
            case 1:
                return new FirmFragment();
            case 2:
                return new MomentsFragment();
            case 3:
                return new MineFragment();
            default:
                return null;
        }
    }
}
