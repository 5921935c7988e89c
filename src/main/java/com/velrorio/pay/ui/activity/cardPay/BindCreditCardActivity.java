/*
 * Collects cardholder details for binding a credit card, checks them on the device, then runs a
 * chain of server requests before moving on to SMS code entry. validateInput copies the form into
 * fields, and requestCheckIdNo starts the chain. onRequestResult routes each reply by its identity
 * string: a usable ID leads to four-factor authentication, and a passed authentication either
 * registers the user without a login password or opens InputMessageCodeActivity. The shared params
 * bundle brings the launch arguments in and gathers the verified values handed to the next screen.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.error.FailureType;
import com.common.lib.net.RequestClient;
import com.common.lib.util.ToastUtil;
import com.velrorio.pay.R;
import com.velrorio.pay.model.ModelAuthByFourFactor;
import com.velrorio.pay.model.ModelCheckIDNo;
import com.velrorio.pay.model.ModelRegWhitOutLogPwd;
import com.velrorio.pay.ui.dialog.MessageDialog;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.IdNoEncryptor;
import com.velrorio.pay.utils.ui.ActivityNavigator;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.regex.Pattern;

import org.json.JSONObject;

@SuppressLint("DefaultLocale")
@NBSInstrumented
public class BindCreditCardActivity extends CommonBaseActivity implements TraceFieldInterface {

	@Override
	protected void bindViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bind_credit_card);
		tvBankName = (TextView) findViewById(R.id.tv_bank_name);
		edtMasterName = (EditText) findViewById(R.id.edt_masterName);
		edtMasterId = (EditText) findViewById(R.id.edt_masterID);
		edtMasterTel = (EditText) findViewById(R.id.edt_masterTel);
		edtCvn2 = (EditText) findViewById(R.id.et_cvn2);
		edtExpDate = (EditText) findViewById(R.id.et_card_expdate);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		cbAgree = (CheckBox) findViewById(R.id.cb_agree);
		tvProtocol = (TextView) findViewById(R.id.tv_protocol);
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.title_add_bank);
		initBackButton();
	}

	@Override
	protected void loadArguments() {
		// payType is compared against "set", "reSet" and "bind" later; "bind" or isExist "1" marks
		// a user whose identity is already known.
		payType=params.getString("setPayPwdType");
		//商户号
		merchantId = params.getString("merchantId");
		//商户用户号
		mercUserNo =params.getString("mercUserNo");
		//判断是否有交易密码
		isExist =params.getString("isExist");
		// For a known user the name comes from the arguments and is locked, and storedIdNo is kept
		// so validateInput can check the typed ID against it.
		if (isExist.equals("1") || TextUtils.equals("bind", payType)){
			storedIdNo=params.getString("idNo");
			edtMasterName.setText(params.getString("userName"));
			edtMasterName.setEnabled(false);
		}
		tvBankName.setText(params.getString("bnkName"));
		//查询身份证是否可以使用
		checkIdNoModel = new ModelCheckIDNo();
		//四要素认证数据模型
		authByFourFactorModel =new ModelAuthByFourFactor();
		// One dialog instance is reused for every prompt; each use resets its title, message,
		// button text and click listener.
		promptDialog=new MessageDialog(this,R.style.toast_dialog);

	}
	@Override
	protected void setListeners() {
		btnSubmit.setOnClickListener(new SubmitClickListener(this));
		tvProtocol.setOnClickListener(new ProtocolClickListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {

	}
	//提交绑卡信息时检验输入的值
	final boolean validateInput() {
		// Checks run in a fixed order and stop at the first failure, which shows one toast (or the
		// ID dialog) and leaves the result false.
		boolean isValidate = false;
		bankName = tvBankName.getText().toString();
		cardholderName = edtMasterName.getText().toString().trim();
		idNo = edtMasterId.getText().toString().trim();
		mobileNo = edtMasterTel.getText().toString().trim();

		if (TextUtils.isEmpty(bankName)) {
			ToastUtil.show(context,"请选择发卡行");
		} else if (TextUtils.isEmpty(cardholderName)) {

			ToastUtil.show(context,"持卡人姓名不能为空");
		} else if (cardholderName.length() < 1 || cardholderName.length() > 4){

			// Reached for names over four characters; an empty name was already caught, so only
			// the upper bound matters here.
			ToastUtil.show(context,"请输入真实的姓名");
		} else if (!isChineseName(cardholderName)){

			ToastUtil.show(context,"请输入中文姓名");
		} else if (TextUtils.isEmpty(idNo)) {

			ToastUtil.show(context,"身份证号不能为空");
		} else if (idNo.length() != 18 && idNo.length() != 15) {

			// Accepts only the two ID lengths, 15 or 18 characters; content is not checked here.
			ToastUtil.show(context,"请输入真实的身份证号");
		} else {
			// 已经设置了交易密码
			if(isExist.equals("1") || TextUtils.equals("bind", payType)){
				// storedIdNo is compared in encrypted form, so a trailing check letter is
				// encrypted in both cases; "...123x" tries "...123X" and "...123x", and either
				// match passes.
				if(idNo.endsWith("x") || idNo.endsWith("X")){
					String upperIdNo = idNo.substring(0,idNo.length()-1) +"X";
					String lowIdNo = idNo.substring(0,idNo.length()-1) +"x";
					String encryptUpperIdNo = IdNoEncryptor.encrypt(upperIdNo);
					String encryptLowIdNo = IdNoEncryptor.encrypt(lowIdNo);
					//用户输入的身份证号码和已绑定的身份证号码不一致
					if (! (TextUtils.equals(storedIdNo, encryptLowIdNo) || TextUtils.equals(storedIdNo,encryptUpperIdNo))){

						// A mismatch shows the dialog and returns false at once, so card fields
						// and the phone are never checked.
						promptDialog.titleView.setText("提示");
						promptDialog.messageView.setText("请绑定自己的银行卡或查检您的身份证号是否有误");
						promptDialog.confirmButton.setText("确定");
						promptDialog.show();
						promptDialog.confirmButton.setOnClickListener(new IdNoXConfirmListener(this));
						return isValidate;
					}
				}else{
					// Without a trailing x, the typed ID is encrypted as is and must equal
					// storedIdNo exactly.
					String encryptIdNo = IdNoEncryptor.encrypt(idNo);
					if (!TextUtils.equals(storedIdNo, encryptIdNo)){
						promptDialog.titleView.setText("提示");
						promptDialog.messageView.setText("请绑定自己的银行卡或查检您的身份证号是否有误");
						promptDialog.confirmButton.setText("确定");
						promptDialog.show();
						promptDialog.confirmButton.setOnClickListener(new IdNoConfirmListener(this));
						return isValidate;
					}

				}
			}

			// Card fields are read only after the identity checks pass, so on an earlier failure
			// they hold values from the previous attempt.
			expDate = edtExpDate.getText().toString().trim();
			cvn2 = edtCvn2.getText().toString().trim();
			if (TextUtils.isEmpty(expDate)) {

				ToastUtil.show(context,"有效期不能为空");
			} else if (expDate.length() != 4) {

				ToastUtil.show(context,"请输入4位有效期");
			} else if (TextUtils.isEmpty(cvn2)) {

				ToastUtil.show(context,"cvn2不能为空");
			} else if (cvn2.length() != 3) {

				ToastUtil.show(context,"请输入3位cvn2");
			} else if (TextUtils.isEmpty(mobileNo)) {

				ToastUtil.show(context,"手机号不能为空");
			} else if (mobileNo.length() != 11 || !mobileNo.startsWith("1")) {
				// A phone passes only with exactly 11 characters and a leading "1"; "13800000000"
				// passes, "23800000000" fails.
				ToastUtil.show(context,"请输入真实的手机号");
			} else {
				isValidate = true;
			}
		}
		return isValidate;
	}


	//判断姓名是否为中文
	private boolean isChineseName(String name) {
		// Each character must match the range U+4E00 to U+9FA5; "张三" gives true, "张a" gives false.
		// The loop does not stop early, and an empty name would give true, which validateInput
		// already excludes.
		boolean flag = true;
		Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
		// 逐个字符检查是否为汉字
		for (int i = 0; i < name.length(); i++) {
			if (!p.matcher(name.substring(i, i + 1)).matches()) {
				flag = false;
			}
		}
		return flag;
	}
	//向服务器请求检验身份证是否可用
	final void requestCheckIdNo() {
		checkIdNoModel.request.idNo = idNo;
		checkIdNoModel.request.idTyp = "00";
		checkIdNoModel.request.mobileNo = mobileNo;
		// The identity "CheckIdNo" is what onRequestResult switches on, so it must match the case
		// label there.
		sendRequest("CheckIdNo", checkIdNoModel.request.toMap());
	}

	//向服务器请求四要素认证
	final void requestAuthByFourFactor() {
		authByFourFactorModel.request.merchantId = merchantId;
		authByFourFactorModel.request.mercUserNo = mercUserNo;
		authByFourFactorModel.request.realName = cardholderName;
		authByFourFactorModel.request.idTyp = "00";//证件类型
		authByFourFactorModel.request.idNo = idNo;
		authByFourFactorModel.request.bindFlag = "0";
		// Card and bank numbers come from the launch arguments, not from this form.
		authByFourFactorModel.request.crdNo = params.getString("crdNo");
		authByFourFactorModel.request.bankNo = params.getString("bnkNo");
		authByFourFactorModel.request.cvn2 = cvn2;
		authByFourFactorModel.request.expDate = expDate;
		authByFourFactorModel.request.mobileNo = mobileNo;
		authByFourFactorModel.request.authType ="P";
		authByFourFactorModel.request.bizType ="O";
		sendRequest("AuthByFourFactor", authByFourFactorModel.request.toMap());
	}

	//免登录注册请求
	private void requestRegWhitOutLogPwd() {
		// A fresh model is built per call, unlike the other two models which are created once in
		// loadArguments and reused.
		regWhitOutLogPwdModel = new ModelRegWhitOutLogPwd();
		regWhitOutLogPwdModel.request.merchantId = merchantId;
		regWhitOutLogPwdModel.request.mercUserNo = mercUserNo;
		regWhitOutLogPwdModel.request.channel = "MBL";
		regWhitOutLogPwdModel.request.mobileNo = mobileNo;
		regWhitOutLogPwdModel.request.realName = cardholderName;
		regWhitOutLogPwdModel.request.idNo = idNo;
		regWhitOutLogPwdModel.request.idTyp = "00";
		sendRequest("RegWhitOutLogPwd", regWhitOutLogPwdModel.request.toMap());
	}
	@Override
	public void onRequestResult(String identity, JSONObject content, String message) {
		switch (identity) {
			case "CheckIdNo":  //查询身份证是否可以使用
				// Success is judged from RequestClient.lastResult, not from content; content is
				// parsed only after the code equals "MCA00000".
				if ("MCA00000".equals(RequestClient.lastResult.getCode())) {
					checkIdNoModel.response.parseResponse(content);
					// existType is kept in a field because the AuthByFourFactor branch reads it
					// later to decide between registering and moving on, so CheckIdNo must reply
					// first.
					existType=checkIdNoModel.response.payload.getExistTyp();
					String idUserNo=checkIdNoModel.response.payload.getUserNo();
					if (TextUtils.equals(existType, "0")){  //已存在

						btnSubmit.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
						btnSubmit.setEnabled(true);

						promptDialog.titleView.setText("提示");
						promptDialog.messageView.setText("该手机号已被其他实名用户占用，如该手机号为您本人号码，请联系拉卡拉客服：400-005-6215");
						promptDialog.confirmButton.setText("知道了");
						promptDialog.show();
						promptDialog.confirmButton.setOnClickListener(new PhoneOccupiedListener(this));
					}else{
						// Any existTyp other than "0" stores the type and user number in params
						// and continues straight to four-factor authentication.
						params.putString("existTyp",existType);
						params.putString("userNo",idUserNo);
						requestAuthByFourFactor();
					}
				}else{
					ToastUtil.show(context,RequestClient.lastResult.getMessage());
					btnSubmit.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
					btnSubmit.setEnabled(true);
				}
				break;

			case "AuthByFourFactor":  //四要素认证
				if ("MCA00000".equals(RequestClient.lastResult.getCode())) {
					authByFourFactorModel.response.parseResponse(content);
					String authResult =authByFourFactorModel.response.payload.getValidFlg();
					// validFlg "0" means authentication failed and the button is restored for a
					// retry; "1" continues; no branch handles other values.
					if (TextUtils.equals("0", authResult)) {
						ToastUtil.show(context,"认证未通过");
						//跳回到本界面
						btnSubmit.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
						btnSubmit.setEnabled(true);
					}else if(TextUtils.equals("1", authResult)){
						//继续绑定过程
						params.putString("capCrdName", cardholderName);
						// This overwrites the "idNo" argument with the plain typed ID; storedIdNo
						// already holds the earlier value, read in loadArguments.
						params.putString("idNo", idNo);
						params.putString("mobileNo", mobileNo);
						params.putString("cvn2", cvn2);
						params.putString("crdExpDate", expDate);
						params.putString("capCrdName", cardholderName);
						if(TextUtils.equals("set", payType)){
							// For "set", existTyp "3" first registers the user, while "1" or "2"
							// skip registration and go directly to SMS code entry.
							if (TextUtils.equals("3", existType)){ //未注册
								requestRegWhitOutLogPwd();
							}else if(TextUtils.equals("1", existType) || TextUtils.equals("2", existType)){
								//跳到提交处理
								ActivityNavigator.start(context,InputMessageCodeActivity.class, "",params);
								btnSubmit.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
								btnSubmit.setEnabled(true);
							}
						}else if(TextUtils.equals("reSet", payType)){
							 ActivityNavigator.start(context,InputMessageCodeActivity.class, "",params);
							btnSubmit.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
							btnSubmit.setEnabled(true);
						}else if(TextUtils.equals("bind", payType)){
							ActivityNavigator.start(context, InputMessageCodeActivity.class, "", params);
							btnSubmit.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
							btnSubmit.setEnabled(true);
						}
					}

				}else {
					ToastUtil.show(context,RequestClient.lastResult.getMessage());
					//跳回到本界面
					btnSubmit.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
					btnSubmit.setEnabled(true);
				}
				break;

			case "RegWhitOutLogPwd"://免登录注册
				if ("MCA00000".equals(RequestClient.lastResult.getCode())) {
					//跳到提交处理
					params.putString("register","register");
					// The new user number from the registration reply replaces the one stored from
					// CheckIdNo, and the "register" flag tells the next screen this path was
					// taken.
					params.putString("userNo",content.optString("userNo"));
					ActivityNavigator.start(context,InputMessageCodeActivity.class, "",params);
					btnSubmit.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
					btnSubmit.setEnabled(true);
				} else {
					ToastUtil.show(context,RequestClient.lastResult.getMessage());
					//跳回到本界面
					btnSubmit.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
					btnSubmit.setEnabled(true);
				}
				break;
		}
	}
	@Override
	public void onRequestFailed(String identity, FailureType failType, String message) {
		//跳回到本界面
		btnSubmit.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
		// Any network failure, whatever the request, only restores the submit button so the user
		// can submit again.
		btnSubmit.setEnabled(true);
	}
	//子活动完成时调用
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 7 and 8 from a child screen are passed up and close this screen; code 8
		// also forwards the child's data. Other codes leave this screen open.
		switch (resultCode) {
			case 7:
				setResult(7);
				finish();
				break;

			case 8:
				setResult(8, data);
				finish();
				break;
		}
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// Lifecycle events are reported to the tracing engine before the superclass runs.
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

	private String merchantId;
	private String mercUserNo;
	private String bankName;
	private String cardholderName;
	private String idNo;
	private String mobileNo;
	private String cvn2;
	private String expDate;
	/**
	 * Set only by a successful CheckIdNo reply; read when four-factor authentication passes with
	 * payType "set".
	 */
	private String existType;
	/**
	 * Holds the "idNo" argument as given; it is compared with IdNoEncryptor output, never with the
	 * plain typed ID.
	 */
	private String storedIdNo;
	private String isExist;
	/**
	 * Read from "setPayPwdType"; selects which path onRequestResult takes after authentication
	 * passes.
	 */
	String payType;
	public NBSTraceUnit traceUnit;
	private TextView tvBankName;
	private EditText edtMasterName;
	private EditText edtMasterId;
	private EditText edtMasterTel;
	private EditText edtCvn2;
	private EditText edtExpDate;
	Button btnSubmit;
	CheckBox cbAgree;
	private TextView tvProtocol;
	MessageDialog promptDialog;
	private ModelCheckIDNo checkIdNoModel;
	private ModelAuthByFourFactor authByFourFactorModel;
	private ModelRegWhitOutLogPwd regWhitOutLogPwdModel;

}
