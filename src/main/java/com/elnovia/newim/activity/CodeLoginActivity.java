/*
 * Logs a user in with a phone number and an SMS code. The send-code button starts a 60-second
 * TimeCounter and asks the server for a code. The login button sends the number, the code, a
 * signature and the device's ANDROID_ID. On success it drops any existing NetCenter session,
 * caches ISLOGIN and USERINFO, starts NIMCoreSDK with the user id and token, then opens
 * NIMTabMainActivity and finishes. Links switch to password login, which closes this screen, or
 * open registration on top of it.
 */
package com.elnovia.newim.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.elnovia.newim.http.HttpDataListener;
import com.elnovia.newim.http.HttpManager;
import com.elnovia.newim.http.RetrofitManager;
import com.elnovia.newim.model.UserInfo;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.niminterface.NIMCoreSDK;
import com.elnovia.newim.qbim.databinding.ActivityLoginCodeBinding;
import com.elnovia.newim.util.ACache;
import com.elnovia.newim.util.CodeUtils;
import com.yegm.im.R;

public class CodeLoginActivity extends DataBindBaseActivity<ActivityLoginCodeBinding> {
    /**
     * Holds the ANDROID_ID read in initView and is passed as the last argument of toCodeLogin.
     */
    private String mImei;
    private TimeCounter timer;
    /**
     * True from a send-code click until the code is sent or the count ends; while true, onTick
     * shows the seconds.
     */
    private boolean isShow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    public void initView() {
        // Read once when the view is set up, so the same value is used for every login attempt on
        // this screen.
        mImei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void initEvent() {
        mBinding.btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the previous countdown keeps two timers from updating the button at
                // once.
                if (timer != null) {
                    timer.cancel();
                }
                // 60 seconds in one-second ticks; isShow is set right after, before getCode runs
                // its checks.
                timer = new TimeCounter(60000,1000);
                timer.start();
                isShow = true;
                getCode();
            }
        });

        mBinding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });

        mBinding.tvPsdLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 密码登陆
                startActivity(new Intent(CodeLoginActivity.this, PsdLoginActivity.class));
                // The screen finishes here, so Back from password login does not return to it.
                finish();
            }
        });

        mBinding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 注册
                startActivity(new Intent(CodeLoginActivity.this, RegisterActivity.class));
            }
        });
    }

    @Override
    public void loadData() {

    }

    // 获取验证码
    private void getCode() {
        // An empty number stops the countdown that was just started and restores the label; the
        // cancelled timer stays in the field until the next click replaces it.
        if (mBinding.edtPhone.getText().toString().equals("")) {
            Toast.makeText(CodeLoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            timer.cancel();
            mBinding.btnGetCode.setText("发送验证码");
            return;
        }

        // SMS request signature: MD5 of a fixed prefix followed by the number.
        String appCode = CodeUtils.MD5("YOUR_APP_SALT" + mBinding.edtPhone.getText().toString());

        HttpManager.getInstance().with(CodeLoginActivity.this).setObservable(
                RetrofitManager.getService().getSmsCode(mBinding.edtPhone.getText().toString(), appCode)
        ).setDataListener(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                Toast.makeText(CodeLoginActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                isShow = false;
                mBinding.btnGetCode.setText("发送验证码");
            }
        });
    }

    // 验证码登陆
    private void toLogin() {
        if (mBinding.edtPhone.getText().toString().equals("")) {
            Toast.makeText(CodeLoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mBinding.edtCode.getText().toString().equals("")) {
            Toast.makeText(CodeLoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Login is signed the same way as the SMS request, because no token exists yet.
        String appCode = CodeUtils.MD5("YOUR_APP_SALT" + mBinding.edtPhone.getText().toString());

        HttpManager.getInstance().with(CodeLoginActivity.this).setObservable(
                RetrofitManager.getService().toCodeLogin(
                        mBinding.edtPhone.getText().toString(),
                        mBinding.edtCode.getText().toString(),
                        appCode,
                        mImei
                )
        ).setDataListener(new HttpDataListener<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                Toast.makeText(CodeLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                // An existing connection is dropped before the new user's session starts.
                if(NetCenter.getInstance().IsLogined()){
                    NetCenter.getInstance().DisConnect();
                }

                // 保存信息
                ACache.get(CodeLoginActivity.this).put("ISLOGIN", 1);
                ACache.get(CodeLoginActivity.this).put("USERINFO", userInfo);

                // A null token is turned into an empty string before starting the SDK; the user id
                // is passed as received.
                NIMCoreSDK.getInstance().Start(userInfo.nowuser_id, userInfo.token == null ? "" : userInfo.token);

                // 跳转首页
                Intent intent = new Intent(CodeLoginActivity.this, NIMTabMainActivity.class);
                startActivity(intent);
                // Finishing removes the login screen, so Back from the main tabs does not return
                // here.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Stops ticks from updating a destroyed screen's button.
            timer.cancel();
        }
    }

    class TimeCounter extends CountDownTimer {
        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBinding.btnGetCode.setText("发送验证码");
            // Set back to null so a later click has nothing left to cancel.
            timer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isShow) {
                mBinding.btnGetCode.setText(millisUntilFinished / 1000 + "s");

                // The last tick below one second, for example 700 / 1000 = 0, restores 发送验证码
                // instead of showing 0s.
                if (millisUntilFinished / 1000 < 1) {
                    isShow = false;
                    mBinding.btnGetCode.setText("发送验证码");
                }
            }
        }
    }
}
