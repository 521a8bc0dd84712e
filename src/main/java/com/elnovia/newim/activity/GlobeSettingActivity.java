/*
 * Settings menu that opens screens for profile, password, phone and notification settings, and
 * handles logout. Results from those screens are passed up to this activity's caller. A RESULT_OK
 * from the password or phone screen closes this screen with RESULT_OK. A new head from the profile
 * screen is forwarded in the result intent. A confirmed logout, or a GO_TO_LOGIN result from the
 * password or phone screen, sets ISLOGIN to 0 in ACache and finishes with GO_TO_LOGIN.
 */
package com.elnovia.newim.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.elnovia.newim.util.ACache;
import com.elnovia.newim.util.SharedPreferenceUtil;
import com.elnovia.newim.views.ProgressDialog;
import com.elnovia.newim.views.imgpicker.NIMToolbarActivity;
import com.yegm.im.R;

public class GlobeSettingActivity extends NIMToolbarActivity {

    //返回值状态
    private static final int GO_TO_LOGIN = 78;
    //开启子Activity的code
    private static final int REQUEST_CODE_LOGIN = 95;
    /**
     * Request code for the profile screen, whose OK result may carry the new head.
     */
    private static final int REQUEST_USER_DETAIL = 101;
    //个人信息设置
    private View vPerson;
    //修改密码
    private View vChangePsd;
    //修改手机
    private View vChangePhone;
    //消息通知
    private View vMessage;
    //退出登录
    private View vLoginOut;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_globe_setting);

        vPerson = this.findViewById(R.id.setting_person_layout);
        vChangePsd = this.findViewById(R.id.change_psd_layout);
        vChangePhone = this.findViewById(R.id.change_phone_layout);
        vMessage = this.findViewById(R.id.setting_message_layout);
        vLoginOut = this.findViewById(R.id.setting_login_out);
    }

    @Override
    protected void setListener() {
        //个人信息设置
        vPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GlobeSettingActivity.this, NIMSelfEditActivity.class);
                // local_head is forwarded only when the caller supplied a non-empty one.
                if (!TextUtils.isEmpty(GlobeSettingActivity.this.getIntent().getStringExtra("local_head"))) {
                    intent.putExtra("local_head", GlobeSettingActivity.this.getIntent().getStringExtra("local_head"));
                }
                startActivityForResult(intent, REQUEST_USER_DETAIL);
            }
        });
        //修改登录密码
        vChangePsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GlobeSettingActivity.this, ChangePsdActivity.class);
                // The password and phone screens share one request code, so onActivityResult
                // handles both results the same way.
                startActivityForResult(intent, REQUEST_CODE_LOGIN);
            }
        });
        //修改手机
        vChangePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GlobeSettingActivity.this, ChangePhoneActivity.class);
                startActivityForResult(intent, REQUEST_CODE_LOGIN);
            }
        });
        //消息通知
        vMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GlobeSettingActivity.this, NIMSettingActivity.class);
                startActivity(intent);
            }
        });
        //退出登录
        vLoginOut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logout runs only in the confirm handler passed to the dialog.
                ProgressDialog.showCustomDialog(GlobeSettingActivity.this, "确定退出当前账号登录？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Stored login info is cleared first, then ISLOGIN is set to 0 and
                                // GO_TO_LOGIN is returned before the screen closes.
                                SharedPreferenceUtil.clearLoginInfo();//清空登录信息

                                ACache.get(GlobeSettingActivity.this).put("ISLOGIN", 0);
                                GlobeSettingActivity.this.setResult(GO_TO_LOGIN);
                                GlobeSettingActivity.this.finish();
                            }
                        });

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The title bar is the action view of a menu item. Its back view calls onBackPressed.
        getMenuInflater().inflate(R.menu.nim_toolbar_title, menu);

        MenuItem item = menu.findItem(R.id.item_toolbar);
        View view = item.getActionView();

        TextView textView = (TextView) view.findViewById(R.id.title_txt);
        textView.setText("设置");

        View back = view.findViewById(R.id.title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LOGIN:
                    // Password or phone changed: report RESULT_OK upward and close.
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case REQUEST_USER_DETAIL:
                    // The screen stays open, and the head result goes back when the user leaves.
                    // With no data intent, the result stays as set before, RESULT_CANCELED by
                    // default.
                    if (data != null) {
                        String head = data.getStringExtra("head");
                        Intent intent = new Intent();
                        intent.putExtra("head", head);
                        setResult(Activity.RESULT_OK, intent);
                    }
                    break;
            }
        } else {
            // GO_TO_LOGIN is acted on only for the password and phone request code. The same code
            // from the profile screen is ignored.
            if (resultCode == GO_TO_LOGIN) {   //跳转登录界面
                if (requestCode == REQUEST_CODE_LOGIN) {
                    setResult(GO_TO_LOGIN);      //设置返回值状态
                    ACache.get(GlobeSettingActivity.this).put("ISLOGIN", 0);
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
