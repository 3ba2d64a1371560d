/*
 * Requests a password-reset verification code and then submits the reset, by phone or by email,
 * for a user who enters one identifier. getCodeData decides the channel from the input, records it
 * in curOperateType and stores that channel's transaction id and code lifetime.
 * getResetPasswordData reads curOperateType to build the matching request, so it depends on a code
 * request having already run on the same instance. Both calls are asynchronous, and the server's
 * results reach the caller only as a success callback or as a numeric failure code.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.bean.ResetPasswordBean;
import com.ralrizo.elock.bean.VerificationCodeBean;
import com.ralrizo.elock.contract.PasswordActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.HashMap;

public class PasswordActivityModel implements PasswordActivityContract.Model {

    /**
     * Holds whatever identifier the user typed, a phone number or an email address; both request
     * paths send this same value.
     */
    private String phoneNumber;
    private String password;
    private String againPassword;
    private String codeInput;
    private boolean isSent = false;
    /**
     * Filled from the ttl that the server returns with a new code; starts at 0 until a code
     * request succeeds.
     */
    private int time = 0;
    private String curOperateType; //当前操作的方式 手机或邮箱
    /**
     * One transaction id is kept per channel, and the reset request sends only the one that
     * matches curOperateType.
     */
    private String phoneTransactionId;
    private String emailTransactionId;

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
        this.password= password;
    }

    @Override
    public String getAgainPassword() {
        return againPassword;
    }

    @Override
    public void setAgainPassword(String againPassword) {
        this.againPassword= againPassword;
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
    public void setSent(boolean isSent) {
        this.isSent = isSent;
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
        // Input that passes the simple mobile-number check goes the phone way; any other text,
        // valid email or not, takes the email branch.
        if(RegexUtils.isMobileSimple(getPhoneNumber())) {
            HashMap<String, Object> requestMap = new HashMap<>();
            // The country prefix is fixed, so every phone request is sent as a +86 number.
            requestMap.put("phoneCountry", "+86");
            requestMap.put("phoneNumber", getPhoneNumber());
            requestMap.put("agentId", MyApplication.getInstance().getAgentId());
            RetrofitUtils.getApiService().getResetVerificationCode(RequestBodyUtils.convertMapToBody(requestMap)).enqueue(new RetrofitCallBack<VerificationCodeBean>() {
                @Override
                public void onRequestSuccess(VerificationCodeBean bean) {
                    // The channel is recorded before success is checked, so even a rejected
                    // request changes which branch getResetPasswordData takes next.
                    setCurOperateType("phone");
                    if (bean.isSuccess()) {
                        // Kept for getResetPasswordData, which pairs it with the code the user
                        // types.
                        phoneTransactionId = bean.getData().getTransactionId();
                        setTime(bean.getData().getTtl());
                        callBackListener.callBackSuccess();
                    } else {
                        // Failure code 1 means the server reported an unknown phone number, and 0
                        // covers any other message; the match is on the exact message text.
                        if(bean.getMessage().equals("Phone number does not exist!")) {
                            callBackListener.callBackFail(1);
                        }else {
                            callBackListener.callBackFail(0);
                        }
                    }
                }
            });
        }else {
            HashMap<String, Object> requestMap = new HashMap<>();
            // Email requests carry registrationType 3 in place of phoneCountry.
            requestMap.put("registrationType", 3);
            requestMap.put("emailAddress", getPhoneNumber());
            requestMap.put("agentId", MyApplication.getInstance().getAgentId());
            RetrofitUtils.getApiService().getResetVerificationCode(RequestBodyUtils.convertMapToBody(requestMap)).enqueue(new RetrofitCallBack<VerificationCodeBean>() {
                @Override
                public void onRequestSuccess(VerificationCodeBean bean) {
                    setCurOperateType("email");
                    if (bean.isSuccess()) {
                        emailTransactionId = bean.getData().getTransactionId();
                        setTime(bean.getData().getTtl());
                        callBackListener.callBackSuccess();
                    } else {
                        // This exact message gives failure code 1, and every other failure message
                        // gives 0.
                        if(bean.getMessage().equals("Identification already exists!")) {
                            callBackListener.callBackFail(1);
                        }else {
                            callBackListener.callBackFail(0);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void getResetPasswordData(IHttpCallBackListener callBackListener) {
        // Only the exact value "phone" picks this branch; null, which is the value before any code
        // request, or "email" falls through to the email request.
        if("phone".equals(getCurOperateType())) {
            HashMap<String, Object> verificationMap = new HashMap<>();
            // The verification object pairs the stored transaction id with the code the user
            // typed; if no code request succeeded, the id is null.
            verificationMap.put("transactionId", phoneTransactionId);
            verificationMap.put("code", getCodeInput());

            HashMap<String, Object> requestMap = new HashMap<>();
            // Only the MD5 hex digest of the password is sent; againPassword is not part of the
            // request.
            requestMap.put("password", EncryptUtils.encryptMD5ToString(getPassword()) );
            requestMap.put("phoneCountry", "+86");
            requestMap.put("phoneNumber", getPhoneNumber());
            requestMap.put("verificationCode", verificationMap);
            requestMap.put("agentId", MyApplication.getInstance().getAgentId());

            RetrofitUtils.getApiService().getResetPasswordData(RequestBodyUtils.convertMapToBody(requestMap)).enqueue(new RetrofitCallBack<ResetPasswordBean>() {
                @Override
                public void onRequestSuccess(ResetPasswordBean bean) {
                    if(bean.isSuccess()) {
                        callBackListener.callBackSuccess();
                        // Shared preferences are cleared only after the success callback has run,
                        // so the listener still sees the old stored values.
                        SPUtils.getInstance().clear();
                    }else {
                        // Failure codes: 1 for a wrong code, 2 for an expired code, 0 for anything
                        // else; the checks use exact message strings.
                        if(bean.getMessage().equals("Incorrect verification code!")) {
                            callBackListener.callBackFail(1);
                        }else if(bean.getMessage().equals("Verification code has expired!")) {
                            callBackListener.callBackFail(2);
                        }else {
                            callBackListener.callBackFail(0);
                        }
                    }
                }
            });
        }else {
            HashMap<String, Object> verificationMap = new HashMap<>();
            verificationMap.put("transactionId", emailTransactionId);
            verificationMap.put("code", getCodeInput());

            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("registrationType", 3);
            requestMap.put("password", EncryptUtils.encryptMD5ToString(getPassword()));
            requestMap.put("emailAddress",getPhoneNumber());
            requestMap.put("verificationCode",verificationMap);

            RetrofitUtils.getApiService().getResetPasswordData(RequestBodyUtils.convertMapToBody(requestMap)).enqueue(new RetrofitCallBack<ResetPasswordBean>() {
                @Override
                public void onRequestSuccess(ResetPasswordBean bean) {
                    if(bean.isSuccess()) {
                        callBackListener.callBackSuccess();
                        SPUtils.getInstance().clear();
                    }else {
                        if(bean.getMessage().equals("Incorrect verification code!")) {
                            callBackListener.callBackFail(1);
                        }else if(bean.getMessage().equals("Verification code has expired!")) {
                            callBackListener.callBackFail(2);
                        }else {
                            callBackListener.callBackFail(0);
                        }
                    }
                }
            });
        }

    }
}
