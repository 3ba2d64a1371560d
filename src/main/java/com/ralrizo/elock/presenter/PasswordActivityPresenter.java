/*
 * Drives the password-reset screen. Each input's text watcher copies the trimmed text into the
 * model and clears the error line. Both buttons then read only from the model. The code button
 * asks the model for a verification code and, on success, starts a once-a-second countdown on the
 * shared Handler; the countdown uses the model's time and sent flag to block re-sending. The reset
 * button checks the fields in a fixed order, then asks the model to reset the password and closes
 * the screen two seconds after success. clearHandler cancels every pending countdown tick and
 * delayed close queued on that Handler.
 */
package com.ralrizo.elock.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.PasswordActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.PasswordActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.PasswordActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class PasswordActivityPresenter implements PasswordActivityContract.Presenter {

    private PasswordActivityContract.View view;  // 密码界面view
    private PasswordActivityContract.Model model;  // 密码界面 model
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter. Both the countdown ticks and the delayed finish run there, and clearHandler
     * removes both.
     */
    private Handler handler;  // 绑定发送验证码按钮的handler
    /**
     * Kept so the parameterless countdown runnable can reach the button. It is assigned in
     * codeButtonOnClickListen, the only place that posts that runnable, so it is set before any
     * tick runs.
     */
    private Button codeBtn;  // 密码界面发送验证码按钮

    public PasswordActivityPresenter(PasswordActivityContract.View view) {
        this.view = view;
        model = new PasswordActivityModel();
        handler = new Handler();
    }

    @Override
    public void titleBarListener(final CustomTitleBar titleBar, final PasswordActivity passwordActivity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                // The keyboard is hidden with the title bar's window token after finish(). The
                // null check covers getSystemService returning no manager.
                passwordActivity.finish();
                // 关闭界面时，通过标题栏的token隐藏软键盘
                InputMethodManager imm = (InputMethodManager) passwordActivity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
                }
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void phoneEditTextListener(final EditText phoneEt, final TextView errorTv) {
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 获取编辑框数据传给model
                model.setPhoneNumber(phoneEt.getText().toString().trim());
                // Any edit clears the error line passed in, so a message from a failed check stays
                // only until this field changes.
                errorTv.setText("");
            }
        });

        // A tap shows the cursor again; the reset button hides it on all four fields.
        phoneEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 用户点击输入栏出现光标
                phoneEt.setCursorVisible(true);
            }
        });
    }

    @Override
    public void passwordEditTextListener(final EditText passwordEt, final TextView errorTv) {
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored trimmed, so the later length check ignores leading and trailing spaces: "
                // abc12 " is stored as "abc12" and fails the six-character minimum.
                model.setPassword(passwordEt.getText().toString().trim());
                errorTv.setText("");
            }
        });

        passwordEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordEt.setCursorVisible(true);
            }
        });
    }

    @Override
    public void againPasswordEditTextListener(final EditText againPasswordEt, final TextView errorTv) {
        againPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Also trimmed, so the equality check in the reset handler compares trimmed
                // values; "abc123 " matches "abc123".
                model.setAgainPassword(againPasswordEt.getText().toString().trim());
                errorTv.setText("");
            }
        });

        againPasswordEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againPasswordEt.setCursorVisible(true);
            }
        });
    }

    @Override
    public void codeEditTextListener(final EditText codeEt, final TextView errorTv) {
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher also fires when the code button clears the field, so that clear
                // resets the model's code input and the error line too.
                model.setCodeInput(codeEt.getText().toString().trim());
                errorTv.setText("");
            }
        });

        codeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeEt.setCursorVisible(true);
            }
        });
    }

    @Override
    public void codeButtonOnClickListen(final Context context, final Button codeBtn, final EditText codeEt, final TextView errorTv) {

        this.codeBtn = codeBtn;

        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clicks that AntiShakeUtils reports as invalid are dropped before any check or
                // request.
                if (AntiShakeUtils.isInvalidClick(view)) {  // 防抖处理 手动发验证码
                    return;
                }

                // 手机号码为空，提示输入
                if (model.getPhoneNumber() == null || model.getPhoneNumber().isEmpty()) {
                    errorTv.setText(ValuesUtils.getString(R.string.password_tv_phone_number));
                    return;
                }

                // 倒计时未进行时才发送验证码
                if (!model.isSent()) {

                    // 点击获取验证码要清空验证码界面
                    codeEt.setText("");
                    // Cleared directly as well, so the model is empty even if no watcher is
                    // attached to codeEt.
                    model.setCodeInput("");

                    // 获取手机号对应的验证码，根据返回结果决定显示
                    model.getCodeData(new IHttpCallBackListener() {
                        // Success only starts the countdown. The sent flag is set by the first
                        // tick, not here, so isSent() stays false until that tick runs.
                        @Override
                        public void callBackSuccess() {
                            // 获取验证码成功后，通过handler启动runnable调用updateCodeButtonText()更改按钮文字显示倒计时
                            handler.post(runnable);
                        }

                        // 返回验证码获取结果是0或1，1代表用户已存在
                        @Override
                        public void callBackFail(int code) {
                            // Codes other than 0 and 1 show nothing.
                            if (code == 0) {
                                CustomToastUtils.showIconAndText(context, R.drawable.toast_fail, ValuesUtils
                                        .getString(R.string.password_toast_fail));
                            } else if (code == 1) {
                                CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils
                                        .getString(R.string.password_toast_user_exist));
                            }
                        }
                    });
                }
            }
        });
    }

    // 手动发送验证码后，通过handler启动本runnable，每秒执行一次updateCodeButtonText()更新按钮文字显示倒计时
    private Runnable runnable = new Runnable() {
        // The next tick is queued before updateCodeButtonText runs. When time has run out, the
        // removeCallbacks inside that method cancels the tick just queued. With the two lines
        // swapped, the loop would repost itself after removal and never stop.
        @Override
        public void run() {
            // 每秒执行
            handler.postDelayed(this, 1000);
            updateCodeButtonText(codeBtn);
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    public void updateCodeButtonText(Button codeBtn) {

        // With the model's time at 2, the ticks show (2s), (1s) and (0s), and the fourth tick
        // finds -1 and resets the button. A starting value of N therefore gives N+1 displayed
        // seconds before re-sending is allowed.
        if (model.getTime() >= 0) {  // 如果时间大于等于0，显示剩余时间
            codeBtn.setText(ValuesUtils.getString(R.string.register_btn_sent) + "(" + model.getTime() + "s)");
            model.setTime(model.getTime() - 1);  // 计时器每执行一次自减1s
            // Setting sent on every tick keeps the code button's request branch closed for the
            // whole countdown.
            model.setSent(true);  // 防止重复点击

        } else if (model.getTime() < 0) {  // 等待时间结束，重置文字显示、标志位，停止计时
            codeBtn.setText(ValuesUtils.getString(R.string.register_btn_regain));
            model.setSent(false);  // 允许重新获取
            // Removes the tick that run() queued just before calling this method, which ends the
            // loop.
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void resetPasswordButtonOnClickListener(final PasswordActivity passwordActivity, Button resetPasswordBtn,
                                                   final TextView errorTv, final EditText phoneEt, final EditText passwordEt,
                                                   final EditText againPasswordEt, final EditText codeEt) {

        resetPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AntiShakeUtils.isInvalidClick(view)) {  // 防抖处理 手动修改密码
                    return;
                }

                // 0、四处光标不再闪烁
                phoneEt.setCursorVisible(false);
                passwordEt.setCursorVisible(false);
                againPasswordEt.setCursorVisible(false);
                codeEt.setCursorVisible(false);

                // 1、手机号码为空，提示输入
                if (model.getPhoneNumber() == null || model.getPhoneNumber().isEmpty()) {
                    // Each check returns at its first failure, so the error line shows one message
                    // at a time, and an empty phone number masks every later problem.
                    errorTv.setText(ValuesUtils.getString(R.string.password_tv_phone_number));
                    return;
                }

                // 2、密码为空，提示输入
                if (model.getPassword() == null || model.getPassword().isEmpty()) {
                    errorTv.setText(ValuesUtils.getString(R.string.password_tv_password));
                    return;
                }

                // 3、密码长度不得小于6位
                if (model.getPassword().length() < 6) {
                    errorTv.setText(ValuesUtils.getString(R.string.password_tv_password_length));
                    return;
                }

                // 4、确认密码为空，提示输入
                if (model.getAgainPassword() == null || model.getAgainPassword().isEmpty()) {
                    errorTv.setText(ValuesUtils.getString(R.string.password_tv_again_password));
                    return;
                }

                // 5、两次输入的密码必须相同
                if (!model.getPassword().equals(model.getAgainPassword())) {
                    // Compared only after both values are known non-empty and the password has at
                    // least six characters, so a short password is reported before a mismatch.
                    errorTv.setText(ValuesUtils.getString(R.string.password_tv_twice_password));
                    return;
                }

                // 6、验证码为空，提示输入
                if (model.getCodeInput() == null || model.getCodeInput().isEmpty()) {
                    errorTv.setText(ValuesUtils.getString(R.string.password_tv_code));
                    return;
                }

                // 发送修改密码http请求,获取修改密码信息
                model.getResetPasswordData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        CustomToastUtils.showIconAndText(passwordActivity, R.drawable.toast_success, ValuesUtils
                                .getString(R.string.password_toast_register_success));
                        // The screen stays open for 2000 ms after the success toast. The pending
                        // finish sits on the shared Handler and is dropped if clearHandler runs
                        // before it fires.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                passwordActivity.finish();
                            }
                        }, 2000);
                    }

                    // 修改密码fail返回code为 0、1、2
                    @Override
                    public void callBackFail(int code) {

                        // Code 0 is reported by a toast, codes 1 and 2 by the error line; any
                        // other code shows nothing.
                        if (code == 0) {
                            CustomToastUtils.showIconAndText(passwordActivity, R.drawable.toast_fail, ValuesUtils
                                    .getString(R.string.password_toast_register_fail));

                        } else if (code == 1) {
                            errorTv.setText(ValuesUtils.getString(R.string.password_tv_code_error));

                        } else if (code == 2) {
                            errorTv.setText(ValuesUtils.getString(R.string.password_tv_code_expired));

                        }
                    }
                });
            }
        });
    }

    @Override
    public void clearHandler() {
        // Passing null removes every callback and message on this Handler, covering both the
        // countdown runnable and the delayed finish.
        handler.removeCallbacksAndMessages(null);
    }
}
