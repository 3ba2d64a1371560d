/*
 * Connects the offline password screen's widgets to one model. Most listener methods open a
 * date-time wheel, an hour-minute wheel or a bottom popup, or react to a radio choice, and then
 * write the chosen value to the given text view and into the model. The create button asks the
 * model for a password asynchronously and shows it in a text box. The send button sends only once
 * the model holds a non-empty password, and the phone box passes each edit to the model. Result
 * toasts are posted one second later through a shared Handler, which removeHandler clears.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.OfflinePasswordFragmentContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.OfflinePasswordFragmentModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.LocaleUtils;
import com.ralrizo.elock.util.PopupWindowUtils;
import com.ralrizo.elock.util.ValuesUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Holds one model for the presenter's lifetime, so every listener attached below reads and writes
 * the same selections and password.
 */
public class OfflinePasswordFragmentPresenter implements OfflinePasswordFragmentContract.Presenter {

    private OfflinePasswordFragmentContract.View view;
    private OfflinePasswordFragmentContract.Model model;

    /**
     * A new picker is built on every start or end time click, so this field holds only the most
     * recently opened one.
     */
    private TimePickerView timePickerView;
    /**
     * Shared by the cycle start and cycle end wheels and rebuilt on each click, like the time
     * picker above.
     */
    private OptionsPickerView<String> optionsPickerView;
    /**
     * The no-argument Handler binds to the looper of the thread that runs the constructor. Every
     * delayed toast goes through it, which lets removeHandler cancel them all at once.
     */
    private Handler handler;

    public OfflinePasswordFragmentPresenter(OfflinePasswordFragmentContract.View view) {
        this.view = view;
        model = new OfflinePasswordFragmentModel();
        handler = new Handler();
    }

    @Override
    public void setStartAndEndTimeText(TextView start, TextView end) {
        // Shows the model's current start and end values as text before either picker is opened.
        start.setText(model.getStartTimeDate());
        end.setText(model.getEndTimeDate());
    }

    /**
     * 设置开始时间点击事件
     *
     * @param context       上下文
     * @param startTimeText 开始时间文本框
     * @param errorText     当前界面错误时间文本框
     */
    @Override
    public void startTimeOnClickListener(Context context, final TextView startTimeText, final TextView errorText) {
        startTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar months count from zero, so set(2000, 0, 1) is 1 January 2000 and
                // set(2500, 11, 31) below is 31 December 2500. The hour, minute and second fields
                // keep the current time of day from getInstance, so both bounds carry that time
                // too.
                Calendar startDate = Calendar.getInstance();
                startDate.set(2000, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2500, 11, 31);

                // 清除文本框图标提示
                errorText.setText("");

                // 弹出时间选择器弹窗
                timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // 设置开始日期文本框
                        startTimeText.setText(model.startDate2String(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, true}) // 默认全部显示 true:显示  false:隐藏
                        .setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel)) // 取消按钮文字
                        .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm)) // 确认按钮文字
                        .setContentTextSize(18) // 滚轮文字大小
                        .setTitleSize(17) // 标题文字大小
                        .setTitleText(ValuesUtils.getString(R.string.send_password_tpv_title)) // 标题文字
                        .setOutSideCancelable(false) // 点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false) // 是否循环滚动 true：循环
                        .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a)) // 设置分割线的颜色
                        .setTitleColor(Color.BLACK) // 标题文字颜色
                        .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF)) // 确定按钮文字颜色
                        .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF)) // 取消按钮文字颜色
                        .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9)) // 标题背景颜色
                        .setBgColor(Color.WHITE) // 滚轮背景颜色
                        .setDate(model.getCalendar(model.getStartTime())) // 如果不设置的话，默认是系统时间
                        .setRangDate(startDate, endDate) // 起始日期时间和结束日期时间
                        .setLineSpacingMultiplier(2) // 设置滚轮之间宽度的间距
                        .setTextXOffset(0, 20, 50, 0, -20, -40) // 单位 dp 设置左中右滚轮分别的偏移位置
                        .setLabel("", "", "", "", "", "") // 年月日时分秒的单位
                        .build();
                // Each click shows a freshly built picker. The one stored in timePickerView before
                // is simply replaced.
                timePickerView.show();
            }
        });
    }

    /**
     * 设置结束时间点击事件
     *
     * @param context     上下文
     * @param endTimeText 结束时间文本框
     * @param errorText   当前界面错误时间文本框
     */
    @Override
    public void endTimeOnClickListener(Context context, final TextView endTimeText, final TextView errorText) {
        endTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same bounds as the start picker: January 2000 to December 2500, each at the
                // current time of day.
                Calendar startDate = Calendar.getInstance();
                startDate.set(2000, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2500, 11, 31);

                // 清除文本框图标提示
                errorText.setText("");

                // 弹出时间选择器弹窗
                timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // 设置结束日期文本框
                        endTimeText.setText(model.endDate2String(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, true}) // 默认全部显示 true:显示  false:隐藏
                        .setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel)) // 取消按钮文字
                        .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm)) // 确认按钮文字
                        .setContentTextSize(18) // 滚轮文字大小
                        .setTitleSize(17) // 标题文字大小
                        .setTitleText(ValuesUtils.getString(R.string.send_password_tpv_title)) // 标题文字
                        .setOutSideCancelable(false) // 点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false) // 是否循环滚动 true：循环
                        .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a)) // 设置分割线的颜色
                        .setTitleColor(Color.BLACK) // 标题文字颜色
                        .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF)) // 确定按钮文字颜色
                        .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF)) // 取消按钮文字颜色
                        .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9)) // 标题背景颜色
                        .setBgColor(Color.WHITE) // 滚轮背景颜色
                        .setDate(model.getCalendar(model.getEndTime())) // 如果不设置的话，默认是系统时间
                        .setRangDate(startDate, endDate) // 起始日期时间和结束日期时间
                        .setLineSpacingMultiplier(2) // 设置滚轮之间宽度的间距
                        .setTextXOffset(0, 20, 50, 0, -20, -40) // 单位 dp 设置左中右滚轮分别的偏移位置
                        .setLabel("", "", "", "", "", "") // 年月日时分秒的单位
                        .build();
                // Shown only when the end field accepts clicks, which the radio handler below
                // switches off for forever and once modes.
                timePickerView.show();
            }
        });
    }

    /**
     * RadioGroup的点击事件
     *
     * @param radioGroup 单选框组
     * @param endTimeTv  结束时间文本框
     * @param limitLl    时间限制布局
     * @param cycleLl    循环设置布局
     * @param errorTv    当前界面错误提示框
     */
    @Override
    public void radioGroupOnClickListener(RadioGroup radioGroup, final TextView endTimeTv, final LinearLayout limitLl,
                                          final LinearLayout cycleLl, final TextView errorTv) {

        // 根据设备语言设置padding
        if (LocaleUtils.getLanguage().equals("zh")) {
            // The Chinese locale gets 90 pt left and 50 pt right padding, and other languages get
            // 30 and 20. Top is 30 pt and bottom is 0 in both cases, and pt2Px converts each value
            // to pixels.
            radioGroup.setPadding(AdaptScreenUtils.pt2Px(90), AdaptScreenUtils.pt2Px(30),
                    AdaptScreenUtils.pt2Px(50), AdaptScreenUtils.pt2Px(0));
        } else {
            radioGroup.setPadding(AdaptScreenUtils.pt2Px(30), AdaptScreenUtils.pt2Px(30),
                    AdaptScreenUtils.pt2Px(20), AdaptScreenUtils.pt2Px(0));
        }

        // 监听RadioGroup的点击事件
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button. Each case picks which of the two
                // layouts is visible, sets whether the end time can be picked, and records a type
                // code in the model.
                switch (i) {
                    // Forever and once both grey out and lock the end time field, so only the
                    // start time can be changed in these modes.
                    case R.id.forever_rb:
                        limitLl.setVisibility(View.VISIBLE);
                        cycleLl.setVisibility(View.GONE);

                        endTimeTv.setClickable(false); // 结束时间文本框不可点击
                        endTimeTv.setTextColor(ValuesUtils.getColor(R.color.color_gray));
                        model.setOfflineType(1); // 永久
                        break;
                    case R.id.once_rb:
                        limitLl.setVisibility(View.VISIBLE);
                        cycleLl.setVisibility(View.GONE);

                        endTimeTv.setClickable(false); // 结束时间文本框不可点击
                        endTimeTv.setTextColor(ValuesUtils.getColor(R.color.color_gray));
                        model.setOfflineType(2); // 单次
                        break;
                    // Cycle mode swaps in the cycle layout but does not touch the end time field.
                    // Its clickability and colour stay as the previous choice left them.
                    case R.id.cycle_rb:
                        limitLl.setVisibility(View.GONE);
                        cycleLl.setVisibility(View.VISIBLE);

                        model.setOfflineType(3); // 循环
                        break;
                    // Empty and limit both re-enable the end time field and restore its black
                    // text.
                    case R.id.empty_rb:
                        limitLl.setVisibility(View.VISIBLE);
                        cycleLl.setVisibility(View.GONE);

                        endTimeTv.setClickable(true); // 结束时间文本框可点击
                        endTimeTv.setTextColor(ValuesUtils.getColor(R.color.color_black));
                        model.setOfflineType(5); // 清空
                        break;
                    case R.id.limit_rb:
                        limitLl.setVisibility(View.VISIBLE);
                        cycleLl.setVisibility(View.GONE);

                        endTimeTv.setClickable(true); // 结束时间文本框可点击
                        endTimeTv.setTextColor(ValuesUtils.getColor(R.color.color_black));
                        model.setOfflineType(4); // 限时
                        break;
                    // An unknown id changes nothing except clearing the error text after the
                    // switch.
                    default:
                        break;
                }
                // 清除文本框图标提示
                errorTv.setText("");
            }
        });
    }

    /**
     * 循环设置时间点击事件
     *
     * @param activity            当前界面
     * @param parentLayout        popupWindow依附的布局
     * @param cycleTimeTextView   时间设置文本框
     */
    @Override
    public void cycleTimeTextViewOnClickListener(final FragmentActivity activity, final LinearLayout parentLayout, final TextView cycleTimeTextView) {
        cycleTimeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup lists the model's cycle options and preselects the one matching the
                // current text. Confirming writes that option's text and stores its index as the
                // cycle type, so text and model stay aligned by position.
                PopupWindowUtils.showBottomPopupWindow(activity, parentLayout, model.getCycleTimeData(),
                        model.getPosition(cycleTimeTextView.getText().toString()), new PopupWindowUtils.IPopupWindow() {
                    @Override
                    public void confirmTvOnClickListener(int position) {

                        // 设置文本信息
                        cycleTimeTextView.setText(model.getCycleTimeData().get(position));

                        // 设置循环类型
                        model.setCycleType(position);
                    }
                });
            }
        });
    }

    /**
     * 循环的开始时间点击事件
     *
     * @param context            上下文
     * @param cycleStartTextView 循环的开始时间
     */
    @Override
    public void cycleStartTimeTextViewOnClickListener(final Context context, final TextView cycleStartTextView) {
        cycleStartTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking sets the text to the hour item and minute item joined by a colon. For
                // example, options1 = 8 and options2 = 30 read hour item 8 and minute item 30.
                optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    // Only options1, the hour index, is passed to the model. The minute index
                    // appears only in the text.
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // 返回的分别是三个级别的选中位置
                        cycleStartTextView.setText(model.getHourListData().get(options1) + ":" + model.getMinuteListData().get(options2));

                        // 设置开始小时
                        model.setStartHour(options1);
                    }
                })
                        .setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel)) // 取消按钮文字
                        .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm)) // 确认按钮文字
                        .setContentTextSize(18) //设置滚轮文字大小
                        .setTitleSize(17) // 标题文字大小
                        .setTitleText(ValuesUtils.getString(R.string.send_password_tpv_title)) // 标题文字
                        .setOutSideCancelable(false) // 点击屏幕，点在控件外部范围时，是否取消显示
                        .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a)) // 设置分割线的颜色
                        .setTitleColor(Color.BLACK) // 标题文字颜色
                        .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF)) // 确定按钮文字颜色
                        .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF)) // 取消按钮文字颜色
                        .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9)) // 标题背景颜色
                        .setBgColor(Color.WHITE) // 滚轮背景颜色
                        .setLineSpacingMultiplier(2) // 设置滚轮之间宽度的间距
                        .build();

                // A null third list leaves two independent wheels, hours and minutes. The lists
                // must be set before setSelectOptions so the positions have items to point at.
                optionsPickerView.setNPicker(model.getHourListData(), model.getMinuteListData(), null);
                // Positions are looked up from the text currently shown, so the picker reopens at
                // the last confirmed time.
                optionsPickerView.setSelectOptions(model.getHourItemPosition(cycleStartTextView.getText().toString()),
                        model.getMinuteItemPosition(cycleStartTextView.getText().toString()));
                optionsPickerView.show();
            }
        });
    }

    /**
     * 循环的结束时间点击事件
     *
     * @param context          上下文
     * @param cycleEndTextView 循环的结束时间
     */
    @Override
    public void cycleEndTimeTextViewOnClickListener(final Context context, final TextView cycleEndTextView) {
        cycleEndTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the cycle start picker, storing the chosen hour index as the end hour
                // instead.
                optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // 返回的分别是三个级别的选中位置
                        cycleEndTextView.setText(model.getHourListData().get(options1) + ":" + model.getMinuteListData().get(options2));

                        // 设置结束小时
                        model.setEndHour(options1);
                    }
                })
                        .setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel)) // 取消按钮文字
                        .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm)) // 确认按钮文字
                        .setContentTextSize(18) //设置滚轮文字大小
                        .setTitleSize(17) // 标题文字大小
                        .setTitleText(ValuesUtils.getString(R.string.send_password_tpv_title)) // 标题文字
                        .setOutSideCancelable(false) // 点击屏幕，点在控件外部范围时，是否取消显示
                        .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a)) // 设置分割线的颜色
                        .setTitleColor(Color.BLACK) // 标题文字颜色
                        .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF)) // 确定按钮文字颜色
                        .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF)) // 取消按钮文字颜色
                        .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9)) // 标题背景颜色
                        .setBgColor(Color.WHITE) // 滚轮背景颜色
                        .setLineSpacingMultiplier(2) // 设置滚轮之间宽度的间距
                        .build();

                optionsPickerView.setNPicker(model.getHourListData(), model.getMinuteListData(), null);
                // Like the start wheel, this reopens at the hour and minute parsed from the end
                // field's current text.
                optionsPickerView.setSelectOptions(model.getHourItemPosition(cycleEndTextView.getText().toString()),
                        model.getMinuteItemPosition(cycleEndTextView.getText().toString()));
                optionsPickerView.show();
            }
        });
    }

    /**
     * 创建密码按钮点击事件
     *
     * @param context    上下文
     * @param createBt   创建密码按钮
     * @param createEt   显示密码文本框
     * @param errorTipTv 当前界面错误提示框
     */
    @Override
    public void createPasswordButtonOnClickListener(final Context context, Button createBt, final EditText createEt, final TextView errorTipTv) {
        // 异步获取服务器返回的离线密码
        createBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isInvalidClick reports the click invalid, it is dropped before any request
                // is made.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // On success the password is read back through model.getPassword. The send button
                // checks the same value before sending.
                model.getOfflinePasswordData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        // The success UI waits 1000 ms on handler, so removeHandler can still
                        // cancel it before it runs.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 清空图标提示
                                errorTipTv.setText("");

                                // 设置文本框，显示密码信息
                                createEt.setText(model.getPassword());

                                CustomToastUtils.showIconAndText(context, R.drawable.toast_success, ValuesUtils.getString(R.string.send_password_toast_offline_success));
                            }
                        }, 1000);
                    }

                    @Override
                    public void callBackFail(final int type) {
                        // Failure type 1 shows a no-permission warning at once, using the
                        // application context. Any other failure code shows the generic failure
                        // toast after 1000 ms.
                        if (type != 1) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToastUtils.showIconAndText(context, R.drawable.toast_fail, ValuesUtils.getString(R.string.send_password_toast_offline_fail));
                                }
                            }, 1000);
                        } else {
                            CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(), R.drawable.toast_warning, ValuesUtils.getString(R.string.lock_manage_toast_no_permission));
                        }
                    }
                });
            }
        });
    }

    /**
     * 手机号输入框点击事件
     *
     * @param phoneEditText 手机号输入框
     * @param errorTipTv    当前界面错误提示框
     */
    @Override
    public void phoneEditTextOnClickListener(final EditText phoneEditText, final TextView errorTipTv) {
        // 监听手机号输入框文本变化
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after every edit, including a programmatic setText. It stores the trimmed text,
            // so " 138 " is kept as "138", and clears any error shown.
            @Override
            public void afterTextChanged(Editable editable) {
                // 设置手机号
                model.setPhoneNumber(phoneEditText.getText().toString().trim());

                // 清空提示图标
                errorTipTv.setText("");
            }
        });

        // 设置点击显示输入光标
        phoneEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cursor is shown on tap; the send button hides it again on each accepted
                // click.
                phoneEditText.setCursorVisible(true);
            }
        });
    }

    /**
     * 发送离线密码按钮点击事件
     *
     * @param context     上下文
     * @param sendPwdBt   发送密码按钮
     * @param errorTipTv  当前界面错误提示框
     * @param phoneNumEt  发送目标电话号码输入框
     */
    @Override
    public void sendOfflinePasswordOnClickListener(final Context context, Button sendPwdBt, final TextView errorTipTv, final EditText phoneNumEt) {
        // 绑定发送离线密码按钮点击事件
        sendPwdBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejected clicks return before the cursor is hidden or anything is sent.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }

                // 隐藏手机号输入框光标
                phoneNumEt.setCursorVisible(false);

                // 密码不为空时，异步发送离线密码到服务器
                if (model.getPassword() != null && !model.getPassword().isEmpty()) {
                    // Reached only after a create call has left a non-empty password in the model.
                    // Both outcomes post their toast 1000 ms later through handler.
                    model.sendOfflinePasswordData(new IHttpCallBackListener() {
                        @Override
                        public void callBackSuccess() {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToastUtils.showIconAndText(context, R.drawable.toast_success, ValuesUtils.getString(R.string.send_password_toast_success));
                                }
                            }, 1000);
                        }

                        @Override
                        public void callBackFail(int type) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToastUtils.showIconAndText(context, R.drawable.toast_fail, ValuesUtils.getString(R.string.send_password_toast_fail));
                                }
                            }, 1000);
                        }
                    });
                } else {
                    // For a null or empty password no request is made; only the prompt to create a
                    // password first is shown.
                    errorTipTv.setText(ValuesUtils.getString(R.string.send_password_tv_error_create_password));
                }
            }
        });
    }

    /**
     * 移除handler中的所有回调和消息
     */
    @Override
    public void removeHandler() {
        // Passing null removes every pending Runnable and message on this handler. After this
        // call, none of the delayed toasts posted above will run.
        handler.removeCallbacksAndMessages(null);
    }
}
