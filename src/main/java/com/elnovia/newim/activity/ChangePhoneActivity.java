/*
 * Lets a signed-in user move their account to a new phone number. The UserInfo cached under
 * USERINFO supplies the current number, the token and the user id. The send-code button starts a
 * 60-second TimeCounter, sets isShow and calls getCode, so the button shows the remaining seconds
 * only while isShow stays true. The change button validates both fields and submits them. On
 * success the activity returns GO_TO_LOGIN to its caller and finishes, and onDestroy cancels any
 * timer still running.
 */
package com.elnovia.newim.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnovia.newim.http.HttpDataListener;
import com.elnovia.newim.http.HttpManager;
import com.elnovia.newim.http.RetrofitManager;
import com.elnovia.newim.model.UserInfo;
import com.elnovia.newim.qbim.databinding.ActivityChangePhoneBinding;
import com.elnovia.newim.util.ACache;
import com.elnovia.newim.util.CodeUtils;
import com.yegm.im.R;

public class ChangePhoneActivity extends DataBindBaseActivity<ActivityChangePhoneBinding> {
    /**
     * Result code passed to setResult after a successful change; nothing in this class reads it.
     */
    private static final int GO_TO_LOGIN = 78;
    private ImageView ivBack;
    /**
     * Replaced on every send-code click, cancelled in getCode and onDestroy, and set back to null
     * only by onFinish.
     */
    private TimeCounter timer;
    /**
     * Decides whether onTick writes the seconds onto the button; the click sets it true, and a
     * sent code or the last tick sets it false.
     */
    private boolean isShow;
    private UserInfo mUserInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView() {
        TextView tvTitle = (TextView) mBinding.titleBar.findViewById(R.id.title_txt);
        ivBack = (ImageView) mBinding.titleBar.findViewById(R.id.title_back);
        tvTitle.setText("更换手机");

        // Precondition: a UserInfo must already be cached under USERINFO, because username is read
        // on the next line and token and nowuser_id are read later with no null check.
        mUserInfo = (UserInfo)ACache.get(this).getAsObject("USERINFO");
        mBinding.tvOldPhone.setText("当前手机号为：" + mUserInfo.username);
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first keeps a repeated click from leaving two countdowns writing to
                // the same button.
                if (timer != null) {
                    timer.cancel();
                }
                // 60000 ms in 1000 ms steps, so the label counts down in whole seconds, for
                // example 45999 / 1000 gives 45s.
                timer = new TimeCounter(60000,1000);
                timer.start();
                isShow = true;
                getCode();
            }
        });

        mBinding.btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePhone();
            }
        });
    }

    @Override
    public void loadData() {

    }

    // 获取验证码
    private void getCode() {
        // With no number the countdown that was just started is stopped and the label restored;
        // cancel does not run onFinish, so the timer field keeps the cancelled instance.
        if (mBinding.edtPhone.getText().toString().equals("")) {
            Toast.makeText(ChangePhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            timer.cancel();
            mBinding.btnGetCode.setText("发送验证码");
            return;
        }

        // Signature for the SMS request: MD5 of a fixed prefix followed by the typed number, which
        // is also sent in plain.
        String appCode = CodeUtils.MD5("YOUR_APP_SALT" + mBinding.edtPhone.getText().toString());

        // Only onNext is overridden here, so this screen does nothing itself when the request
        // fails.
        HttpManager.getInstance().with(ChangePhoneActivity.this).setObservable(
                RetrofitManager.getService().getSmsCode(
                        mBinding.edtPhone.getText().toString(),
                        appCode
                )
        ).setDataListener(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                Toast.makeText(ChangePhoneActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                // Clearing isShow stops onTick from overwriting the label, so the button reads
                // 发送验证码 again while the timer runs on until onFinish.
                isShow = false;
                mBinding.btnGetCode.setText("发送验证码");
            }
        });
    }

    // 修改手机号码
    private void changePhone() {
        if (mBinding.edtPhone.getText().toString().equals("")) {
            Toast.makeText(ChangePhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // Checks run in order and stop at the first empty field, so only one toast shows.
        if (mBinding.edtCode.getText().toString().equals("")) {
            Toast.makeText(ChangePhoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Calls made after login are signed with MD5 of the token followed by the user id, not
        // with the phone number.
        String appCode = CodeUtils.MD5(mUserInfo.token + mUserInfo.nowuser_id);

        // Sends the current number from the cache, then the new number, code, signature, token and
        // user id.
        HttpManager.getInstance().with(ChangePhoneActivity.this).setObservable(
                RetrofitManager.getService().toChangePhone(
                        mUserInfo.username,
                        mBinding.edtPhone.getText().toString(),
                        mBinding.edtCode.getText().toString(),
                        appCode,
                        mUserInfo.token,
                        mUserInfo.nowuser_id
                )
        ).setDataListener(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                Toast.makeText(ChangePhoneActivity.this, "更换成功，请重新登录", Toast.LENGTH_SHORT).show();
                // setResult is called before finish so the code reaches the launching screen.
                setResult(GO_TO_LOGIN);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from writing to the binding of a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Inner, not static, so it can reach mBinding, timer and isShow directly.
     */
    class TimeCounter extends CountDownTimer {
        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBinding.btnGetCode.setText("发送验证码");
            // Clearing the field means the next click finds no timer to cancel.
            timer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isShow) {
                mBinding.btnGetCode.setText(millisUntilFinished / 1000 + "s");

                // Below 1000 ms the integer division gives 0, for example 850 / 1000 = 0, so the
                // label returns to 发送验证码 instead of showing 0s.
                if (millisUntilFinished / 1000 < 1) {
                    isShow = false;
                    mBinding.btnGetCode.setText("发送验证码");
                }
            }
        }
    }
}
