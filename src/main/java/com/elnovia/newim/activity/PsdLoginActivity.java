/*
 * Signs a user in with phone number and password, then hands the session to the messaging core and
 * opens the main tabs. initView reads the device's ANDROID_ID into mImei, and toLogin sends it
 * with the phone, the password and an MD5 app code. On success it drops any existing NetCenter
 * connection, stores the login flag and user record in ACache, starts NIMCoreSDK with the user's
 * id and token, and replaces itself with NIMTabMainActivity. The other buttons toggle password
 * masking or move to code login or registration.
 */
package com.elnovia.newim.activity;

import android.content.Intent;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.elnovia.newim.http.HttpDataListener;
import com.elnovia.newim.http.HttpManager;
import com.elnovia.newim.http.RetrofitManager;
import com.elnovia.newim.model.UserInfo;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.niminterface.NIMCoreSDK;
import com.elnovia.newim.qbim.databinding.ActivityLoginPsdBinding;
import com.elnovia.newim.util.ACache;
import com.elnovia.newim.util.CodeUtils;
import com.yegm.im.R;

/** Password login: as CodeLoginActivity, with the password instead of an SMS code. */
public class PsdLoginActivity extends DataBindBaseActivity<ActivityLoginPsdBinding> {
    private String mImei;
    /**
     * true means the password is shown in plain text; each eye tap flips it and sets the matching
     * transformation and icon.
     */
    private boolean isShow = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_psd;
    }

    @Override
    public void initView() {
        mImei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void initEvent() {
        mBinding.ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow = !isShow;
                if (isShow) {
                    mBinding.edtPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBinding.ivShow.setBackground(getResources().getDrawable(R.mipmap.icon_open_eye));
                } else {
                    mBinding.edtPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBinding.ivShow.setBackground(getResources().getDrawable(R.mipmap.icon_close_eye));
                }
            }
        });

        mBinding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });

        mBinding.tvCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 验证码登陆
                startActivity(new Intent(PsdLoginActivity.this, CodeLoginActivity.class));
                // Finishing means back from code login does not return here; the registration
                // button below keeps this screen.
                finish();
            }
        });

        mBinding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 注册
                startActivity(new Intent(PsdLoginActivity.this, RegisterActivity.class));
            }
        });
    }

    @Override
    public void loadData() {
    }

    // 密码登陆
    private void toLogin() {
        String phone = mBinding.edtPhone.getText().toString();
        // An empty field stops here with a toast, and no request is sent.
        if (phone.equals("")) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mBinding.edtPsd.getText().toString().equals("")) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // The app code is the MD5 of a fixed prefix followed by the phone number, so it differs
        // for each number.
        String appCode = CodeUtils.MD5("YOUR_APP_SALT" + phone);
        HttpManager.getInstance().with(this).setObservable(
                RetrofitManager.getService().toPsdLogin(phone, mBinding.edtPsd.getText().toString(), appCode, mImei)
        ).setDataListener(new HttpDataListener<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                Toast.makeText(PsdLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                // A connection still open from an earlier session is closed before the new user's
                // core session starts.
                if (NetCenter.getInstance().IsLogined()) {
                    NetCenter.getInstance().DisConnect();
                }

                // 保存信息
                ACache.get(PsdLoginActivity.this).put("ISLOGIN", 1);
                ACache.get(PsdLoginActivity.this).put("USERINFO", userInfo);

                // A missing token is sent as an empty string.
                NIMCoreSDK.getInstance().Start(userInfo.nowuser_id, userInfo.token == null ? "" : userInfo.token);

                // 跳转首页
                startActivity(new Intent(PsdLoginActivity.this, NIMTabMainActivity.class));
                // Finishing removes the login screen, so back from the main tabs does not return
                // to it.
                finish();
            }
        });
    }
}
