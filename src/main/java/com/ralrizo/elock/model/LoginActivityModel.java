/*
 * Sends a login request built from the entered user name and password and, on success, stores the
 * session in MyApplication and in SPUtils preferences. getData treats a name with a colon as a
 * sub-account, adds +86 to mobile numbers, and reports the outcome through IHttpCallBackListener
 * as success or one of the fail codes 0 to 4. setUserName and setUserPassword must be called
 * first.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.bean.LoginBean;
import com.ralrizo.elock.contract.LoginActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.HashMap;

/**
 * @describe ： 登录页Model类
 */

public class LoginActivityModel implements LoginActivityContract.Model {
    private String userName;        // 用户名
    private String userPassword;    // 用户密码

    /**
     * Decides whether the password is saved for next time once the login succeeds.
     */
    private boolean isNextLogin;    // 免登录标志
    /**
     * Changed only by a wrong-password response that still allows retries, so the view can read it
     * after fail code 2.
     */
    private int remainingCount;     // 剩余可重试次数

    public LoginActivityModel() {
        isNextLogin = false;
        remainingCount = 0;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getUserPassword() {
        return userPassword;
    }

    @Override
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    @Override
    public boolean isNextLogin() {
        return isNextLogin;
    }

    @Override
    public void setNextLogin(boolean nextLogin) {
        isNextLogin = nextLogin;
    }

    @Override
    public int getRemainingCount() {
        return remainingCount;
    }

    @Override
    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    @Override
    public void getData(final IHttpCallBackListener callBackListener) {
        final HashMap<String, Object> parameter = new HashMap<>();

        // Only the MD5 hex digest of the password is sent, and the next parameter names that
        // algorithm.
        parameter.put("password", EncryptUtils.encryptMD5ToString(userPassword));         // 加密密码
        parameter.put("passwordDigestAlgorithm", "MD5");
        parameter.put("agentId", MyApplication.getInstance().getAgentId());

        parameter.put("accountType", 4);                 // 账户类型：普通 4 子账户 5
        // The full-width colon is converted and written back to userName, so both the sub-account
        // check below and the saved name see the ASCII form.
        if (userName.contains("：")) {
            userName = userName.replace("：", ":");
        }
        // A colon marks a sub-account: the type becomes 5 and the global flag is set before the
        // request, and that flag later decides whether adminId is saved.
        if (userName.contains(":")) {
            parameter.put("accountType", 5);
            MyApplication.getInstance().setSubAccount(true);
        } else {
            MyApplication.getInstance().setSubAccount(false);
        }

        parameter.put("username", userName);
        // Worked example: an 11-digit mobile number followed by :desk becomes +86 plus that whole
        // string, because only the part before the colon is checked; a name that is not a mobile
        // number is sent unchanged.
        if (userName.contains(":")) {                               // 判断是子账号还是普通账号
            if (RegexUtils.isMobileSimple(userName.split(":")[0])) {  // 判断是否是手机号
                parameter.put("username", "+86" + userName);
            }
        } else {
            if (RegexUtils.isMobileSimple(userName)) {                // 判断是否是手机号
                parameter.put("username", "+86" + userName);
            }
        }

        RetrofitUtils.getApiService().getLoginData(RequestBodyUtils.convertMapToBody(parameter)).enqueue(new RetrofitCallBack<LoginBean>() {
            @Override
            public void onRequestSuccess(LoginBean bean) {
                if (bean.isSuccess()) {                               // 判断网络访问是否成功
                    // A frozen project yields fail code 4 and leaves the login state and the
                    // preferences untouched.
                    if (!bean.isCurProjectIsFrozen()) {
                        // 登录成功 相关保存操作
                        MyApplication.getInstance().setLogin(true);
                        MyApplication.getInstance().setToken(bean.getToken());
                        // 保存用户名,密码(仅记住密码时),token,最后一次登录的项目及项目id
                        if (isNextLogin) {
                            SPUtils.getInstance().put("isRememberPassword", true);
                        } else {
                            SPUtils.getInstance().put("isRememberPassword", false);
                        }
                        // The saved userName has no +86 prefix, because the prefix went only into
                        // the request map.
                        SPUtils.getInstance().put("userName", userName);
                        // The password is saved only when isNextLogin is true; otherwise an empty
                        // string overwrites any value saved before.
                        SPUtils.getInstance().put("userPassword", isNextLogin ? userPassword : "");
                        SPUtils.getInstance().put("curProjectName", bean.getCurProjectName());
                        SPUtils.getInstance().put("curProjectId", bean.getCurProjectId());
                        SPUtils.getInstance().put("token", bean.getToken());
                        if (!MyApplication.getInstance().isSubAccount()) {
                            SPUtils.getInstance().put("adminId", bean.getAdminId());
                        }
                        callBackListener.callBackSuccess();
                    } else {
                        // 该项目已经被冻结
                        callBackListener.callBackFail(4);
                    }
                } else {
                    // 登录不成功
                    int errorCode = bean.getErrorCode();
                    if (errorCode == 40002) {                       // 用户登录密码错误
                        // Zero remaining attempts maps to fail code 1; a positive count is stored
                        // first so the view can show it along with fail code 2.
                        if (bean.getRemainingCount() == 0) {        // 锁定状态
                            callBackListener.callBackFail(1);
                        } else {                                    // 可继续重试状态
                            setRemainingCount(bean.getRemainingCount());
                            callBackListener.callBackFail(2);
                        }
                    } else if (errorCode == 40003) {                // 普通用户账户被锁定状态
                        callBackListener.callBackFail(3);
                    } else {                                        // 其他为网络请求不成功情况
                        callBackListener.callBackFail(0);
                    }
                }
            }
        });
    }
}
