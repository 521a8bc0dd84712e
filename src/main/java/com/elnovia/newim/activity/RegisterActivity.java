/*
 * Runs the phone-number sign-up screen: an SMS code request with a 60-second countdown on its
 * button, a password visibility toggle, and a registration call that logs the new user in. The
 * code button starts a TimeCounter before getCode checks the number, so getCode cancels it on
 * empty input. showTime decides whether ticks repaint the button and is cleared once the code is
 * sent. A successful registration drops any open NetCenter session, starts the IM core with the
 * returned id and token, caches the login, and replaces this screen with a local web page.
 */
package com.elnovia.newim.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.elnovia.newim.app.NavHelper;
import com.elnovia.newim.http.HttpDataListener;
import com.elnovia.newim.http.HttpManager;
import com.elnovia.newim.http.RetrofitManager;
import com.elnovia.newim.model.UserInfo;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.niminterface.NIMCoreSDK;
import com.elnovia.newim.qbim.databinding.ActivityRegisterBinding;
import com.elnovia.newim.util.ACache;
import com.elnovia.newim.util.CodeUtils;
import com.yegm.im.R;

public class RegisterActivity extends DataBindBaseActivity<ActivityRegisterBinding> {

    /**
     * Filled from Settings.Secure.ANDROID_ID in initView and sent as the last argument of the
     * register request; it is null until initView has run.
     */
    private String mImei;
    /**
     * True means the password is shown in plain text; each eye click flips it, so the first click
     * masks the field.
     */
    private boolean isShow = true;
    /**
     * At most one countdown runs: a new click cancels the previous one, onFinish sets this back to
     * null, and onDestroy cancels it.
     */
    private TimeCounter timer;
    /**
     * While true, each tick writes the remaining seconds onto the code button; getCode's success
     * and the last tick clear it.
     */
    private boolean showTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        mImei=Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void initEvent() {

        mBinding.ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow = !isShow;
                if(isShow){
                    mBinding.edtPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBinding.ivShow.setBackground(getResources().getDrawable(R.mipmap.icon_open_eye));
                }else{
                    mBinding.edtPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBinding.ivShow.setBackground(getResources().getDrawable(R.mipmap.icon_close_eye));

                }

            }
        });
        mBinding.btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first keeps two countdowns from writing to the same button when it is
                // tapped again mid-count.
                if (timer != null) {
                    timer.cancel();
                }
                // 60000 ms in 1000 ms steps gives one label update per second for a minute.
                timer = new TimeCounter(60000, 1000);
                timer.start();
                // Set before getCode so the countdown shows while the request is pending.
                showTime=true;
                getCode();
            }
        });

        mBinding.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRegister();
            }
        });

        mBinding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this,PsdLoginActivity.class));
                finish();
            }
        });
    }
    @Override
    public void loadData() {
    }

    private void getCode(){
        // Only an exactly empty string is rejected; the countdown already started by the click
        // handler is cancelled and the label restored.
        if(mBinding.edtPhone.getText().toString().equals("")){
            Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
            timer.cancel();
            mBinding.btnGetCode.setText("发送验证码");
            return;
        }
        // The request carries the MD5 of a fixed prefix joined to the phone number; toRegister
        // builds the same value the same way.
        String appCode = CodeUtils.MD5("APP_SALT_PLACEHOLDER" + mBinding.edtPhone.getText().toString());
        HttpManager.getInstance().with(this)
                .setObservable(RetrofitManager.getService().getSmsCode(mBinding.edtPhone.getText().toString(),appCode))
                .setDataListener(new HttpDataListener() {
                    @Override
                    public void onNext(Object res) {
                        Toast.makeText(RegisterActivity.this,"发送成功",Toast.LENGTH_SHORT).show();
                        // Stops the countdown text only; the timer keeps running until onFinish
                        // clears the field.
                        showTime=false;
                        mBinding.btnGetCode.setText("发送验证码");
                    }
                });
    }

    private void toRegister(){
        // Fields are checked in the order phone, code, password; the first empty one shows its
        // prompt and nothing is sent. Whitespace-only input passes.
        if(mBinding.edtPhone.getText().toString().equals("")){
            Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
            return;
        }
        if(mBinding.edtCode.getText().toString().equals("")){
            Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
            return;

        }
        if(mBinding.edtPsd.getText().toString().equals("")){
            Toast.makeText(this,"请输入密码",Toast.LENGTH_SHORT).show();
            return;

        }

        String appCode = CodeUtils.MD5("APP_SALT_PLACEHOLDER" + mBinding.edtPhone.getText().toString());
        HttpManager.getInstance().with(this)
                .setObservable(RetrofitManager.getService().toRegister(mBinding.edtPhone.getText().toString(),mBinding.edtCode.getText().toString(),mBinding.edtPsd.getText().toString(),appCode,mImei))
                .setDataListener(new HttpDataListener<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        Toast.makeText(RegisterActivity.this,"注册成功",Toast.LENGTH_SHORT).show();
                        // Any session already open is disconnected before the IM core starts for
                        // the new user.
                        if (NetCenter.getInstance().IsLogined()) {
                            NetCenter.getInstance().DisConnect();
                        }
                        // A null token is passed as an empty string.
                        NIMCoreSDK.getInstance().Start(userInfo.nowuser_id, userInfo.token == null ? "" : userInfo.token);
                        // ISLOGIN = 1 and the UserInfo object are cached under fixed keys before
                        // the web page opens and this screen finishes.
                        ACache.get(RegisterActivity.this).put("ISLOGIN",1);
                        ACache.get(RegisterActivity.this).put("USERINFO",userInfo);

                        NavHelper.toCommonWebActivity(RegisterActivity.this, "file:///android_asset/xz/xinXi.html");
                        finish();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from writing to the binding after the activity is gone.
        if(timer!=null){
            timer.cancel();
        }
    }

    /**
     * Non-static, so it reaches mBinding, timer and showTime of the enclosing activity.
     */
    class TimeCounter extends CountDownTimer {
        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {

            mBinding.btnGetCode.setText("发送验证码");
            // Clearing the field means the next click finds no timer to cancel.
            timer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(showTime){
                // Integer division gives whole seconds: 59400 ms shows 59s, 999 ms gives 0.
                mBinding.btnGetCode.setText(millisUntilFinished/1000+"s");
                // With under one second left, the label goes back to the send text and showTime is
                // cleared, ahead of onFinish doing the same.
                if(millisUntilFinished/1000<1){
                    showTime = false;
                    mBinding.btnGetCode.setText("发送验证码");
                }
            }
        }
    }
}
