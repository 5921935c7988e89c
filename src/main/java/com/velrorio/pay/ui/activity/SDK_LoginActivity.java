/*
 * Password login screen: attemptLogin checks the phone entry and password, disables the login
 * button and hands the secure field to PasswordEncryptor, and onEncrypted then sends a
 * ModelDoLogin request as "BindUserLogin" with loginType "1". On success onResponse copies the
 * user fields into the shared extras bundle and returns result 2. The back key returns result 5
 * with the same extras. The incoming extras supply merchantId and mercUserNo and are passed on to
 * the SMS-login and password-recovery screens.
 */
package com.velrorio.pay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.cloudcore.iprotect.plugin.CEditText;

import com.velrorio.pay.R;
import com.velrorio.pay.base.callback.ApiCallback;
import com.velrorio.pay.model.ModelDoLogin;
import com.velrorio.pay.ui.activity.forget.FindLoginPwdActivity;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.encrypt.pwdControls.EncryptUtil;
import com.velrorio.pay.utils.encrypt.pwdControls.PasswordEncryptor;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sdk.core.error.NetError;
import com.sdk.core.net.ResponseState;
import com.sdk.core.util.ToastUtil;

import org.json.JSONObject;

/**
 * 登陆页
 */
@NBSInstrumented
public class SDK_LoginActivity extends CommonBaseActivity implements ApiCallback, TraceFieldInterface {

	public NBSTraceUnit traceUnit;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login);

		etUserName = (EditText) findView(R.id.et_userName);
		// Cast to CEditText because verify, resetInput and clear, used later, belong to that
		// secure input type.
		etPassword = (CEditText) findView(R.id.et_passWord);
		btnLogin = (Button) findView(R.id.btn_login);
		titleRight = (TextView) findView(R.id.title_right);
		tvForget = (TextView) findView(R.id.tv_forget);
	}

	@Override
	protected void initData() {
		setTitleText("登录");
		// The back arrow is hidden, so leaving by back goes through onKeyDown, which returns
		// result 5 with the extras.
		findView(R.id.action_bar_back).setVisibility(View.INVISIBLE);
		titleRight.setText("验证码登录");
		titleRight.setVisibility(View.VISIBLE);

		EncryptUtil encryptUtil = new EncryptUtil();
		// Sets up the secure keyboard on the password field, the same field later checked by
		// verify and passed to the encryptor.
		encryptUtil.setupKeyboard(etPassword,"CC-iProtect  Plugin", false, 16);
	}

	@Override
	protected void initExtra() {

	}

	@Override
	protected void setListeners() {
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				attemptLogin();
			}
		});
		titleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SDK_LoginActivity.this, SDK_MsgLoginActivity.class);
				// Passes the current extras on so the SMS screen can build its own login request;
				// onActivityResult here ignores the request code and reacts only to result code 9.
				intent.putExtras(extras);
				startActivityForResult(intent, 3);
			}
		});
		tvForget.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SDK_LoginActivity.this, FindLoginPwdActivity.class);
				intent.putExtras(extras);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	private ModelDoLogin loginModel;

	private EditText etUserName;
	private CEditText etPassword;

	private Button btnLogin;
	private TextView titleRight;
	private TextView tvForget;
	private String phoneNumber;

	final void attemptLogin() {
		phoneNumber = etUserName.getText().toString();
		// Only the length is checked: any 11-character entry passes, while 10 or 12 characters
		// stop here with a toast.
		if (phoneNumber.length() != 11) {
			ToastUtil.show(context, "请输入11位手机号码");

		} else if (etPassword.verify() == -1) {
			etPassword.resetInput();
			ToastUtil.show(context, "登录密码不能为空");
		} else {
			// Disabled and grayed before encrypting so another tap cannot start a second request;
			// onResponse and onError turn it back on.
			btnLogin.setEnabled(false);
			btnLogin.setBackgroundResource(R.drawable.bg_corner_btn_gray_more);
			// This activity is passed in as well, and onEncrypted below is where the encrypted
			// password enters the login flow.
			PasswordEncryptor passwordEncryptor = new PasswordEncryptor(this, context, handler, btnLogin);
			//加密密码
			passwordEncryptor.encrypt(etPassword);
		}
	}

	@Override
	public void onEncrypted(final String password, String passWordNew) {
		requestLogin(password);

	}

	/**
	 * loginModel is kept in a field because onResponse parses the reply into this same instance.
	 */
	private void requestLogin(final String password) {
		loginModel = new ModelDoLogin();
		loginModel.request.mobileNo = phoneNumber;
		loginModel.request.loginPwd = password;
		loginModel.request.userType = "MBL";
		loginModel.request.merchantId = extras.getString("merchantId");
		loginModel.request.mercUserNo = extras.getString("mercUserNo");
		loginModel.request.loginType = "1";//1:密码登陆
		sendRequest("BindUserLogin", loginModel.request.toMap());
	}

	@Override
	public void onResponse(String requestURI, JSONObject response, String message) {
		// Success is read from the shared ResponseState.current, not from the response argument,
		// and the payload is parsed only when the code equals "MCA00000".
		if (TextUtils.equals("MCA00000", ResponseState.current.getCode())) {
			loginModel.response.parseResponse(response);
			extras.putString("mobileNo", loginModel.response.payload.getMobileNo());
			extras.putString("userName", loginModel.response.payload.getUserName());
			extras.putString("authenFlg", loginModel.response.payload.getAuthenFlg());
			extras.putString("accLevel", loginModel.response.payload.getAccLevel());
			extras.putString("payAccBal", loginModel.response.payload.getPayAccBal());
			extras.putString("idNo", loginModel.response.payload.getIdNo());
			extras.putString("userNo", loginModel.response.payload.getUserNo());
			extras.putBoolean("isLogin", true);
			Intent intent = getIntent();
			intent.putExtras(extras);
			// Result 2 signals a successful login; SDK_MsgLoginActivity relays the same code and
			// data to its own caller.
			setResult(2, intent);
			finish();
		} else {
			ToastUtil.show(context, ResponseState.current.getMessage());
		}

		// Runs after both branches, so the button is usable again after a rejected login.
		btnLogin.setEnabled(true);
		btnLogin.setBackgroundResource(R.drawable.bg_corner_lkl_blue);

	}

	@Override
	public void onError(String requestURI, NetError error, String message) {
		btnLogin.setEnabled(true);
		btnLogin.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns result 5 with the current extras; SDK_MsgLoginActivity takes these extras
		// over when it receives 5.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = getIntent();
			intent.putExtras(extras);
			setResult(5, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 通过onActivityResult的requestCode、resultCode信息来区分不同的Activity的
	// 返回；用requestCode来区分是从哪个Activity返回，
	// 再用resultCode来区分是从哪种情况退出（是成功还是没有输入用户名密码就退出），而有交互数据的返回还可以获得返回数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 9 is acted on, whatever the request code, with a toast asking the user
		// to log in again after a new password was set.
		if (resultCode == 9) {
			ToastUtil.show(context, "登录密码设置成功，请重新登录");
		}
	}

	@Override
	protected void onDestroy() {
		etPassword.clear();
		super.onDestroy();
	}

	/**
	 * Each lifecycle override below reports the event to the tracing agent first and then calls
	 * the superclass.
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
