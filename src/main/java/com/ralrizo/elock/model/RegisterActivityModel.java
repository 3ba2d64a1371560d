/*
 * Holds the sign-up form state and carries out a two-step registration with the server.
 * getCodeData decides whether the entered text is a mobile number or an email address and requests
 * a verification code. It records which channel was used, that channel's transaction id and the
 * code's time-to-live. getRegisterData must come after it: it reads curOperateType to choose the
 * phone or email request, and sends the stored transaction id, the typed code and an MD5 hash of
 * the password. Failures reach the listener as code 0 unless the server message matches a known
 * case.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.bean.RegisterBean;
import com.ralrizo.elock.bean.VerificationCodeBean;
import com.ralrizo.elock.contract.RegisterActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.HashMap;

public class RegisterActivityModel implements RegisterActivityContract.Model {

	/**
	 * phoneNumber holds whatever was typed, whether a phone number or an email address. The two
	 * transaction ids are set by getCodeData and sent back by getRegisterData.
	 */
	private String phoneNumber, password, againPassword, codeInput,curOperateType,
			phoneTransactionId,emailTransactionId;
	private boolean isSent = false;
	/**
	 * Set to the ttl that comes back with a verification code.
	 */
	private int time  = 0;

	@Override
	public String getPhoneNumber() {
		return phoneNumber;
	}

	@Override
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public String getAgainPassword() {
		return againPassword;
	}

	@Override
	public void setAgainPassword(String againPassword) {
		this.againPassword = againPassword;
	}

	@Override
	public String getCodeInput() {
		return codeInput;
	}

	@Override
	public void setCodeInput(String codeInput) {
		this.codeInput = codeInput;
	}

	@Override
	public boolean isSent() {
		return isSent;
	}

	@Override
	public void setSent(boolean sent) {
		isSent = sent;
	}

	@Override
	public int getTime() {
		return time;
	}

	@Override
	public void setTime(int time) {
		this.time = time;
	}

	@Override
	public String getCurOperateType() {
		return curOperateType;
	}

	@Override
	public void setCurOperateType(String curOperateType) {
		this.curOperateType = curOperateType;
	}

	@Override
	public void getCodeData(IHttpCallBackListener callBackListener) {
		if (RegexUtils.isMobileSimple(getPhoneNumber())) {//判断是手机号还是邮箱地址
			HashMap<String, Object> mapRequestBody = new HashMap<>();
			// Phone codes always use country code +86; any text that RegexUtils.isMobileSimple
			// rejects goes down the email branch instead.
			mapRequestBody.put("phoneCountry", "+86");
			mapRequestBody.put("phoneNumber", getPhoneNumber());
			mapRequestBody.put("agentId", MyApplication.getInstance().getAgentId());
			RetrofitUtils.getApiService().getRegisterVerificationCode(RequestBodyUtils.convertMapToBody(mapRequestBody))
					.enqueue(new RetrofitCallBack<VerificationCodeBean>() {
						@Override
						public void onRequestSuccess(VerificationCodeBean responseData) {
							// The channel is recorded on every reply, failed ones included, so a
							// later getRegisterData follows the channel last tried.
							setCurOperateType("phone");
							if (responseData.isSuccess()) {
								phoneTransactionId = responseData.getData().getTransactionId();
								// Stored before callBackSuccess, so the listener can already read
								// it through getTime().
								setTime(responseData.getData().getTtl());
								callBackListener.callBackSuccess();
							} else if (responseData.getMessage().equals("Identification already exists!")){
								callBackListener.callBackFail(1);//账号已存在
							} else {
								callBackListener.callBackFail(0);
							}
						}
					});
		}else {
			HashMap<String, Object> mapRequestBody = new HashMap<>();
			// The email request uses the same endpoint, with registrationType 3 to match the email
			// registration below.
			mapRequestBody.put("registrationType", 3);
			mapRequestBody.put("emailAddress", getPhoneNumber());
			mapRequestBody.put("agentId", MyApplication.getInstance().getAgentId());
			RetrofitUtils.getApiService().getRegisterVerificationCode(RequestBodyUtils.convertMapToBody(mapRequestBody))
					.enqueue(new RetrofitCallBack<VerificationCodeBean>() {
						@Override
						public void onRequestSuccess(VerificationCodeBean responseData) {
							setCurOperateType("email");
							if (responseData.isSuccess()) {
								emailTransactionId = responseData.getData().getTransactionId();
								setTime(responseData.getData().getTtl());
								callBackListener.callBackSuccess();
							} else if (responseData.getMessage().equals("Identification already exists!")){
								callBackListener.callBackFail(1);//账号已存在
							} else {
								callBackListener.callBackFail(0);
							}
						}
					});
		}
	}

	@Override
	public void getRegisterData(IHttpCallBackListener callBackListener) {
		// Any curOperateType other than "phone", including null when no code was ever requested,
		// takes the email branch.
		if ("phone".equals(getCurOperateType())){
			HashMap<String, Object> mapVerificationCode = new HashMap<>();
			mapVerificationCode.put("transactionId", phoneTransactionId);
			mapVerificationCode.put("code", getCodeInput());
			HashMap<String, Object> mapRequestBody = new HashMap<>();
			mapRequestBody.put("registrationType", 1);
			// Usernames carry a channel prefix, so the same text registered by phone and by email
			// gives different usernames.
			mapRequestBody.put("username", "phone_" + getPhoneNumber());
			mapRequestBody.put("nickname", "");
			// The request carries the MD5 hex string of the password; againPassword is not sent.
			mapRequestBody.put("password", EncryptUtils.encryptMD5ToString(getPassword()));
			mapRequestBody.put("phoneCountry", "+86");
			mapRequestBody.put("phoneNumber", getPhoneNumber());
			// The code goes in as a nested object holding the transaction id from getCodeData and
			// the typed code.
			mapRequestBody.put("verificationCode", mapVerificationCode);
			mapRequestBody.put("agentId", MyApplication.getInstance().getAgentId());
			RetrofitUtils.getApiService().getRegisterData(RequestBodyUtils.convertMapToBody(mapRequestBody))
					.enqueue(new RetrofitCallBack<RegisterBean>() {
						@Override
						public void onRequestSuccess(RegisterBean responseData) {
							if (responseData.isSuccess()) {
								callBackListener.callBackSuccess();
								// Runs after callBackSuccess, so the listener still sees the old
								// stored preferences during its call.
								SPUtils.getInstance().clear();//清除缓存数据
							}else if (responseData.getMessage().equals("Incorrect verification code!")){
								callBackListener.callBackFail(1);//验证码错误
							} else if (responseData.getMessage().equals("Verification code has expired!")){
								callBackListener.callBackFail(2);//过期
							} else {
								callBackListener.callBackFail(0);
							}
						}
					});
		} else {
			HashMap<String, Object> mapVerificationCode = new HashMap<>();
			mapVerificationCode.put("transactionId", emailTransactionId);
			mapVerificationCode.put("code", getCodeInput());
			HashMap<String, Object> mapRequestBody = new HashMap<>();
			// Email registration sends emailAddress in place of the phone country and number.
			mapRequestBody.put("registrationType", 3);
			mapRequestBody.put("username", "email_" + getPhoneNumber());
			mapRequestBody.put("nickname", "");
			mapRequestBody.put("password", EncryptUtils.encryptMD5ToString(getPassword()));
			mapRequestBody.put("emailAddress", getPhoneNumber());
			mapRequestBody.put("verificationCode", mapVerificationCode);
			mapRequestBody.put("agentId", MyApplication.getInstance().getAgentId());
			RetrofitUtils.getApiService().getRegisterData(RequestBodyUtils.convertMapToBody(mapRequestBody))
					.enqueue(new RetrofitCallBack<RegisterBean>() {
						@Override
						public void onRequestSuccess(RegisterBean responseData) {
							if (responseData.isSuccess()) {
								callBackListener.callBackSuccess();
								// As in the phone branch, preferences are cleared only after the
								// listener has been told of success.
								SPUtils.getInstance().clear();//清除缓存数据
							}else if (responseData.getMessage().equals("Incorrect verification code!")){
								callBackListener.callBackFail(1);//验证码错误
							} else if (responseData.getMessage().equals("Verification code has expired!")){
								callBackListener.callBackFail(2);//过期
							} else {
								callBackListener.callBackFail(0);
							}
						}
					});
		}

	}
}
