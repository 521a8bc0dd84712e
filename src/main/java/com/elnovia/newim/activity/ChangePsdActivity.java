/*
 * Lets a signed-in user change their password. initView reads the cached USERINFO and shows its
 * phone number. Three eye icons each flip their own flag and switch both the masking of one
 * password field and their icon, so flag, text and icon change together. The change button
 * validates the three fields and sends old and new passwords, signed with MD5 of token plus user
 * id. On success the screen returns GO_TO_LOGIN and finishes.
 */
package com.elnovia.newim.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnovia.newim.http.HttpDataListener;
import com.elnovia.newim.http.HttpManager;
import com.elnovia.newim.http.RetrofitManager;
import com.elnovia.newim.model.UserInfo;
import com.elnovia.newim.qbim.databinding.ActivityChangePsdBinding;
import com.elnovia.newim.util.ACache;
import com.elnovia.newim.util.CodeUtils;
import com.yegm.im.R;

public class ChangePsdActivity extends DataBindBaseActivity<ActivityChangePsdBinding> {
    /**
     * Same value as the result code in ChangePhoneActivity; passed to setResult on success and not
     * read here.
     */
    private static final int GO_TO_LOGIN = 78;
    private ImageView ivBack;

    /**
     * All three start true, so the first tap on each eye sets its flag to false and masks that
     * field.
     */
    private boolean isShow1 = true;
    private boolean isShow2 = true;
    private boolean isShow3 = true;
    private UserInfo mUserInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_psd;
    }

    @Override
    public void initView() {
        TextView tvTitle = (TextView) mBinding.titleBar.findViewById(R.id.title_txt);
        ivBack = (ImageView) mBinding.titleBar.findViewById(R.id.title_back);
        tvTitle.setText("修改密码");

        // Precondition: a UserInfo must already be cached under USERINFO; username, token and
        // nowuser_id are read from it with no null check.
        mUserInfo = (UserInfo)ACache.get(this).getAsObject("USERINFO");
        mBinding.tvPhone.setText("当前手机号为：" + mUserInfo.username);
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.ivShow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the branch, so the branch acts on the new state, for
                // example true becomes false and the field is masked with the closed-eye icon.
                isShow1 = !isShow1;

                if (isShow1) {
                    // 显示密码
                    mBinding.edtPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBinding.ivShow1.setBackground(getResources().getDrawable(R.mipmap.icon_open_eye));
                } else {
                    // 隐藏密码
                    mBinding.edtPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBinding.ivShow1.setBackground(getResources().getDrawable(R.mipmap.icon_close_eye));
                }
            }
        });

        // Same toggle as the first eye, for the new-password field.
        mBinding.ivShow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow2 = !isShow2;

                if (isShow2) {
                    // 显示密码
                    mBinding.edtPsdNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBinding.ivShow2.setBackground(getResources().getDrawable(R.mipmap.icon_open_eye));
                } else {
                    // 隐藏密码
                    mBinding.edtPsdNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBinding.ivShow2.setBackground(getResources().getDrawable(R.mipmap.icon_close_eye));
                }
            }
        });

        // Same toggle again, for the repeated new password.
        mBinding.ivShow3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow3 = !isShow3;

                if (isShow3) {
                    // 显示密码
                    mBinding.edtPsdRp.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBinding.ivShow3.setBackground(getResources().getDrawable(R.mipmap.icon_open_eye));
                } else {
                    // 隐藏密码
                    mBinding.edtPsdRp.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBinding.ivShow3.setBackground(getResources().getDrawable(R.mipmap.icon_close_eye));
                }
            }
        });

        mBinding.btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePsd();
            }
        });
    }

    @Override
    public void loadData() {

    }

    // 修改密码
    private void changePsd() {
        // Empty checks run in order and stop at the first failure, so the toast names the first
        // missing field.
        if (mBinding.edtPsd.getText().toString().equals("")) {
            Toast.makeText(ChangePsdActivity.this, "请输入旧密码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mBinding.edtPsdNew.getText().toString().equals("")) {
            Toast.makeText(ChangePsdActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mBinding.edtPsdRp.getText().toString().equals("")) {
            Toast.makeText(ChangePsdActivity.this, "请重复输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs only after all three fields are non-empty; the strings must match exactly,
        // including case and spaces.
        if (!mBinding.edtPsdRp.getText().toString().equals(mBinding.edtPsdNew.getText().toString())) {
            Toast.makeText(ChangePsdActivity.this, "两次新密码不相同", Toast.LENGTH_SHORT).show();
            return;
        }

        // Same signing scheme as the phone change: MD5 of the token followed by the user id.
        String appCode = CodeUtils.MD5(mUserInfo.token + mUserInfo.nowuser_id);

        // Only the old and new passwords are sent; the repeated field is used only for the local
        // check.
        HttpManager.getInstance().with(ChangePsdActivity.this).setObservable(
                RetrofitManager.getService().toChangePsd(
                        mBinding.edtPsd.getText().toString(),
                        mBinding.edtPsdNew.getText().toString(),
                        appCode,
                        mUserInfo.token,
                        mUserInfo.nowuser_id
                )
        ).setDataListener(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                Toast.makeText(ChangePsdActivity.this, "修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                // The result is set before finish so the launching screen receives it.
                setResult(GO_TO_LOGIN);
                finish();
            }
        });
    }
}
