/*
 * Runs a login by phone number and SMS code. The get-code button sends a code request through
 * SysProcessor, and a successful reply on event 19 starts a 60-second countdown on the button. The
 * login button sends the phone and code as a register request. Event 24 returns a user id and
 * token, and the activity then starts the IM core with them. Event 25 reports the outcome and
 * either closes with RESULT_OK or opens profile editing, whose OK result is passed back. The
 * activity registers as data observer and net delegate in initData and removes both in onDestroy.
 */
package com.elnovia.newim.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.UserInfo;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.niminterface.INIMNetDelegate;
import com.elnovia.newim.niminterface.NIMCoreSDK;
import com.elnovia.newim.processor.GlobalProcessor;
import com.elnovia.newim.processor.SysProcessor;
import com.elnovia.newim.util.ACache;
import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.IDataObserver;
import com.elnovia.newim.util.KeyboardUtil;
import com.elnovia.newim.util.NetUtils;
import com.elnovia.newim.util.SharedPreferenceUtil;
import com.elnovia.newim.views.ProgressDialog;
import com.yegm.im.R;

/**
 * Login Activity
 */

public class NIMLoginActivity extends AppCompatActivity implements
		View.OnClickListener, IDataObserver, INIMNetDelegate {

	/**
	 * Marks the NIMSelfEditActivity launch so onActivityResult can pass its RESULT_OK back to this
	 * activity's caller.
	 */
	private static final int REQUEST_CODE_REGISTER = 100;
	/**
	 * True between onResume and onPause; gates both starting the countdown and updating its button
	 * text.
	 */
	private boolean isShow;
	private EditText etMobile;
	private EditText etCode;
	private Button btLogin;
	private ImageView icCancel;
	private View vPhone, vCode;
	private Button btn_code;// 发送验证码按钮
	/**
	 * Non-null while a countdown runs, and getVerificationCode refuses new requests until
	 * TimeCounter.onFinish sets it back to null.
	 */
	private CountDownTimer timer;// 验证码倒计时
	/**
	 * Set by verifyInput; phone is later stored as the cached username and passed to the edit
	 * screen.
	 */
	private String phone, code;
	/**
	 * True when there is no self user id of zero or more, or no stored password for that id.
	 */
	private boolean bRegister;
	private String loginToken;// the token of the code login, saved once the IM accepts it
	/**
	 * Holds at most one dialog, because showPreDialog dismisses any earlier one first.
	 */
	public Dialog progressDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nim_activity_login);
		// initView must run before initEvent, since the listeners are attached to the views it
		// looks up.
		initView();
		initEvent();
		initData();
	}

	private void initView() {
		icCancel = (ImageView) findViewById(R.id.img_cancel);
		etMobile = (EditText) findViewById(R.id.edt_phone);
		etCode = (EditText) findViewById(R.id.edt_code);
		btLogin = (Button) findViewById(R.id.btn_login);
		vPhone = findViewById(R.id.view_phone);
		vCode = findViewById(R.id.view_code);
		btn_code = (Button) findViewById(R.id.btn_getCode);
	}

	private void initEvent() {
		icCancel.setOnClickListener(this);
		btLogin.setOnClickListener(this);
		btn_code.setOnClickListener(this);

		etMobile.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// When the entry reaches exactly 11 characters, the phone underline flashes for
				// 300 ms.
				if (s.length() == 11) {
					YoYo.with(Techniques.Flash).duration(300).playOn(vPhone);
					vPhone.setBackgroundColor(Color.parseColor("#ffffff"));
				} else {
					vPhone.setBackgroundColor(Color.parseColor("#ffffff"));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		etCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Flashes at 4 characters, the same length verifyCode demands.
				if (s.length() == 4) {
					YoYo.with(Techniques.Flash).duration(300).playOn(vCode);
					vCode.setBackgroundColor(Color.parseColor("#ffffff"));
				} else {
					vCode.setBackgroundColor(Color.parseColor("#ffffff"));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void initData() {
		// Paired with DataObserver.Cancel and SetNetDelegate(null) in onDestroy.
		DataObserver.Register(this);
		NIMCoreSDK.getInstance().SetNetDelegate(this);
		long user_id = NIMUserInfoManager.getInstance().GetSelfUserId();
		if (user_id >= 0) {
			String userPassword = SharedPreferenceUtil
					.getUserPassword(user_id);
			bRegister = TextUtils.isEmpty(userPassword);
		} else {
			bRegister = true;
		}
	}

	/**
	 * Starts the countdown only if the code was sent and the screen is visible; while paused no
	 * timer is made, so timer stays null and a new code can be requested.
	 */
	private void handleVerifyCodeMsg(boolean result) {
		hidePreDialog();
		if (result) {
			if (!isShow) {
				return;
			}
			if (result) {
				// Counts 60000 ms in 1000 ms steps; each tick shows whole seconds left, e.g. 59400
				// ms shows "59s".
				timer = new TimeCounter(60 * 1000, 1000);
				timer.start();
			}
		} else {
			showTips("获取验证码失败");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_cancel:
			onBackPressed();
			// Called after onBackPressed so the slide animation replaces the default exit
			// transition.
			overridePendingTransition(R.anim.nim_slide_in_bottom_top,
					R.anim.nim_slide_out_buttom_top);
			break;
		case R.id.btn_getCode:
			KeyboardUtil.hideKeyboard(etMobile);
			KeyboardUtil.hideKeyboard(etCode);
			getVerificationCode();
			break;
		case R.id.btn_login:
			KeyboardUtil.hideKeyboard(etMobile);
			KeyboardUtil.hideKeyboard(etCode);
			verifyInput();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks the network, reads the trimmed fields, validates them, shows the progress dialog and
	 * sends the register request; the reply comes back through OnChange as event 24.
	 */
	private boolean verifyInput() {
		if (!NetUtils.NetAvailable(this)) {
			showTips("网络未连接，请检查网络设置 ");
			return false;
		}
		phone = etMobile.getText().toString().trim();
		code = etCode.getText().toString().trim();

		if (!verifyPhone(phone)) {
			return false;
		}
		if (!verifyCode(code)) {
			return false;
		}

		showPreDialog("");
		SysProcessor processor = GlobalProcessor.getInstance()
				.getSys_processor();
		processor.sendRegisterRQ(Long.parseLong(phone), code);
		return true;
	}

	@Override
	public void OnChange(int eventType, Object value1, Object value2) {
		switch (eventType) {
		case 19:
			// verification code result
			hidePreDialog();
			// value2 carries the Boolean outcome of the code request.
			handleVerifyCodeMsg((Boolean) value2);
			break;
		case 25:
			// login finished: success flag and whether user info exists
			boolean bSuccess = (Boolean) value1;
			boolean bEnterChat = (Boolean) value2;
			if (bSuccess) {
				// loginToken is only set by event 24, so this runs only after this screen's own
				// register request succeeded.
				if (loginToken != null) {
					// the next start logs in with what the IM accepted
					UserInfo saved = (UserInfo) ACache.get(this).getAsObject("USERINFO");
					saved.nowuser_id = NIMUserInfoManager.getInstance().GetSelfUserId();
					saved.token = loginToken;
					saved.username = phone;
					ACache.get(this).put("USERINFO", saved);
				}
				// If user info exists the caller gets RESULT_OK; otherwise profile editing opens
				// with first set to true.
				if (bEnterChat) {
					setResult(RESULT_OK);
					finish();
				} else {
					Intent intent = new Intent(NIMLoginActivity.this,
							NIMSelfEditActivity.class);
					intent.putExtra("phone", phone);
					intent.putExtra("first", true);
					startActivityForResult(intent, REQUEST_CODE_REGISTER);
				}
			}
			break;
		case 24:
			// register response: user id and token
			hidePreDialog();
			// Both values null means the register request was refused; the code field is cleared
			// for a fresh entry.
			if (value1 == null && value2 == null) {
				showTips("登录失败，请检查验证码是否正确");
				etCode.setText("");
				return;
			}

			long user_id = (Long) value1;
			String user_token = (String) value2;
			loginToken = user_token;

			// Drops any existing logged-in connection so the core starts with the new id and
			// token.
			if (NetCenter.getInstance().IsLogined()) {
				NetCenter.getInstance().DisConnect();
			}

			NIMCoreSDK.getInstance().Start(user_id, user_token);
			break;
		default:
			break;
		}
	}

	@Override
	public int OnConnected() {
		return 0;
	}

	@Override
	public int OnLogined() {
		return 0;
	}

	@Override
	public int OnUpdateFinished() {
		if (bRegister) {
		}
		return 0;
	}

	@Override
	public int OnNeedLogin() {
		return 0;
	}

	@Override
	public void OnError() {

	}

	@Override
	public void OnClose() {

	}

	@Override
	public void OnConnectFailure() {

	}

	@Override
	public void OnKicked(String Reason) {

	}

	/**
	 * Needs a network, no running countdown and a non-empty phone; the reply arrives as event 19.
	 */
	private void getVerificationCode() {
		if (!NetUtils.NetAvailable(this)) {
			showTips("网络未连接，请检查网络设置 ");
			return;
		}
		if (timer != null) {
			showTips("验证码下发需要时间，请耐心等待！");
			return;
		}
		// This local phone shadows the field, so requesting a code leaves the field unchanged.
		String phone = etMobile.getText().toString().trim();
		if (!verifyPhone(phone)) {
			return;
		}
		showPreDialog("");
		SysProcessor processor = GlobalProcessor.getInstance()
				.getSys_processor();
		processor.sendVerifyCodeRQ(Long.parseLong(phone));
	}

	/**
	 * Only checks that the number is not empty; its length is not tested here.
	 */
	private boolean verifyPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			showTips("请输入手机号");
			return false;
		}
		return true;
	}

	/**
	 * Rejects empty input and any length other than 4, e.g. "123" shows the 4-digit tip.
	 */
	private boolean verifyCode(String code) {
		if (TextUtils.isEmpty(code)) {
			showTips("请输入验证码");
			return false;
		}
		if (code.length() != 4) {
			showTips("请输入4位验证码");
			return false;
		}

		return true;
	}

	@Override
	protected void onPause() {
		isShow = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		isShow = true;
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Removing the observer and delegate keeps callbacks from reaching a destroyed activity;
		// cancelling the timer stops ticks from updating btn_code.
		super.onDestroy();
		DataObserver.Cancel(this);
		NIMCoreSDK.getInstance().SetNetDelegate(null);
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK from the edit screen closes login as a success; any other result leaves this
		// screen open.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_REGISTER) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * 显示对话框
	 *
	 */
	public void showPreDialog(String msg) {
		// Dismisses any earlier dialog so repeated requests never stack dialogs.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = ProgressDialog.createRequestDialog(this, msg, false);
		progressDialog.show();
	}

	/**
	 * 隐藏对话框
	 *
	 */
	public void hidePreDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void showTips(String tips) {
		Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shares btn_code, timer and isShow with the enclosing activity.
	 */
	class TimeCounter extends CountDownTimer {
		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btn_code.setText("发送验证码");
			// Clearing timer is what allows getVerificationCode to send again.
			timer = null;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// While paused, the button text is not updated but the countdown keeps running.
			if (isShow) {
				btn_code.setText("" + millisUntilFinished / 1000 + "s");
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Set before super so the caller sees a cancel from both the back key and the cancel icon.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
}
