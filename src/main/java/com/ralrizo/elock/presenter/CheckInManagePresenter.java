/*
 * Drives the check-in management screen for one room. It reads the room name and id from the
 * launching intent, loads the room's check-in records into the given text views, and lets the user
 * switch records from a drop-down list. All state lives in one CheckInManageModel, so a record
 * picked in the popup sets the record id that the check-out, reissue and key-list paths read
 * later. Check-out depends on the record's key count: several keys open a separate return screen,
 * while one key is logged out here and confirmed by polling the lock status once a second through
 * a Handler. If polling fails or runs out, the user may force the check-out; on success both this
 * screen and the lock management screen are finished.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.PopupWindowRecyclerViewAdapter;
import com.ralrizo.elock.contract.CheckInManageContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.CheckInManageModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.DialogUtils;
import com.ralrizo.elock.util.LoadingToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.CheckInActivity;
import com.ralrizo.elock.view.activity.CheckInManageActivity;
import com.ralrizo.elock.view.activity.LockManageActivity;
import com.ralrizo.elock.view.activity.ReturnKeyActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class CheckInManagePresenter implements CheckInManageContract.Presenter{

    private CheckInManageContract.View view;
    CheckInManageContract.Model model;
    /**
     * Reassigned from the launching intent in titleBarListener and initView; reissueBtnListener
     * builds its own local Bundle instead of using this one.
     */
    private Bundle bundle;
    /**
     * Replaced on every tap of the record row; the item click listener dismisses whichever popup
     * was created last.
     */
    private PopupWindow popupWindow;
    private PopupWindowRecyclerViewAdapter adapter;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter. It carries the polling runnable, the delayed dialogs and the delayed
     * finishes, and removeHandler clears all of them.
     */
    Handler handler;


    public CheckInManagePresenter(CheckInManageContract.View view) {
        this.view = view;
        this.model = new CheckInManageModel();
        this.handler = new Handler();
    }

    @Override
    public void titleBarListener(CustomTitleBar titleBar,final CheckInManageActivity checkInManageActivity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                checkInManageActivity.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Without extras neither the title suffix nor the model's room is set, and
        // reissueBtnListener later passes on whatever room the model holds.
        bundle = checkInManageActivity.getIntent().getExtras();
        if (bundle != null) {
            String room = bundle.getString("room");
            titleBar.setTitleText(room + " - " + ValuesUtils.getString(R.string.checkIn_manage_title));
            model.setRoom(room);
        }

    }

    @Override
    public void initView(final CheckInManageActivity checkInManageActivity,final TextView recordTv, final TextView startTimeTv, final TextView endTimeTv, final TextView nameTv, final TextView phoneTv, final TextView idNumberTv, final LinearLayout recordLayoutLl,final LinearLayout emptyLayoutLl) {
        bundle = checkInManageActivity.getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing extra sends room id 0
            // to the model.
            int roomId = bundle.getInt("roomId");
            model.setRoomId(roomId);

            model.getRoomCheckInRecordData(new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    recordLayoutLl.setVisibility(View.VISIBLE);
                    emptyLayoutLl.setVisibility(View.GONE);

                    // The first record is shown by default; the other fields are read from the
                    // model, which must already hold that record's details when the load succeeds.
                    recordTv.setText(model.getRecordList().get(0));
                    startTimeTv.setText(TimeUtils.millis2String(model.getCheckinTime()));
                    endTimeTv.setText(TimeUtils.millis2String(model.getCheckoutTime()));
                    nameTv.setText(model.getClientName());
                    phoneTv.setText(model.getPhoneNumber());
                    idNumberTv.setText(model.getIdNumber());

                    // Refreshes the key list for the shown record so that the check-out button's
                    // key count matches it.
                    getCheckInKeyListData();
                }

                @Override
                public void callBackFail(int errCode) {
                    // An error code of 0 is treated as "no records" and swaps in the empty layout;
                    // any other code leaves the layouts as they are and only shows a load-failure
                    // toast.
                    if (errCode == 0){
                        recordLayoutLl.setVisibility(View.GONE);
                        emptyLayoutLl.setVisibility(View.VISIBLE);
                    } else {
                        CustomToastUtils.showIconAndText(checkInManageActivity, R.drawable.toast_warning, ValuesUtils.getString(R.string.password_manage_toast_load_fail));
                    }
                }
            });
        }
    }

    @Override
    public void selectRecordListener(final CheckInManageActivity checkInManageActivity, final TextView recordTv, final TextView startTimeTv, final TextView endTimeTv, final TextView nameTv, final TextView phoneTv, final TextView idNumberTv, final RelativeLayout recordRl) {
        recordRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the record list is empty, taps on the row do nothing.
                if (model.getRecordList().size() != 0) {
                    View popupView = LayoutInflater.from(checkInManageActivity).inflate(R.layout.popupwindow_select_layout, null);
                    // The last argument makes the popup focusable, so it takes input while it is
                    // open.
                    popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

                    RecyclerView rv_popupWindow = popupView.findViewById(R.id.popupWindow_rv);

                    adapter = new PopupWindowRecyclerViewAdapter(checkInManageActivity, model.getRecordList());

                    rv_popupWindow.setLayoutManager(new LinearLayoutManager(checkInManageActivity, LinearLayoutManager.VERTICAL, false));
                    rv_popupWindow.setAdapter(adapter);

                    popupWindow.setContentView(popupView);
                    // Gives the popup a background drawable, which PopupWindow needs on older
                    // platform versions to dismiss itself on outside touches.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    // Drops the list directly under the record row, shifted down by 10 pt
                    // converted to pixels.
                    popupWindow.showAsDropDown(recordRl, AdaptScreenUtils.pt2Px(0), AdaptScreenUtils.pt2Px(10));

                    adapter.setItemClickListener(new PopupWindowRecyclerViewAdapter.IItemClickInterface() {
                        @Override
                        public void itemOnClick(int position) {
                            popupWindow.dismiss();

                            // Relies on the record list and the rows bean list sharing indexes, so
                            // position 2 in the popup reads row 2 for every field below.
                            recordTv.setText(model.getRecordList().get(position));
                            model.setCheckinTime(model.getRowsBeanList().get(position).getEstimatedCheckinTime());
                            model.setCheckoutTime(model.getRowsBeanList().get(position).getEstimatedCheckoutTime());
                            model.setClientName(model.getRowsBeanList().get(position).getCustomerName());
                            model.setIdNumber(model.getRowsBeanList().get(position).getIdentityNumber());
                            model.setPhoneNumber(model.getRowsBeanList().get(position).getPhoneNumber());
                            // The record id set here is the one later read by checkOutBtnListener,
                            // reissueBtnListener and checkKeyList.
                            model.setRoomCheckinRecordId(model.getRowsBeanList().get(position).getId());

                            startTimeTv.setText(TimeUtils.millis2String(model.getCheckinTime()));
                            endTimeTv.setText(TimeUtils.millis2String(model.getCheckoutTime()));
                            nameTv.setText(model.getClientName());
                            phoneTv.setText(model.getPhoneNumber());
                            idNumberTv.setText(model.getIdNumber());

                            // The key count for the new record replaces the previous one, so
                            // check-out follows the record now selected.
                            getCheckInKeyListData();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void checkOutBtnListener(final Context context, Button checkOutBtn, final TextView tv) {
        checkOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that AntiShakeUtils reports as invalid are dropped, so rapid repeats do not
                // open two screens or two dialogs.
                if (AntiShakeUtils.isInvalidClick(v)) return;

                // The key count decides the path: 3 keys open ReturnKeyActivity with the record
                // id, 1 key asks for confirmation and logs it out here, and 0 keys only shows a
                // toast.
                if (model.getKeyBeanList().size() > 1){    //多把钥匙
                    Intent intent = new Intent(context, ReturnKeyActivity.class);
                    intent.putExtra("id",model.getRoomCheckinRecordId());
                    context.startActivity(intent);
                } else if (model.getKeyBeanList().size() == 1) {    //一把钥匙

                    DialogUtils.showHintDialog(context, ValuesUtils.getString(R.string.checkIn_manage_dialog_checkout), new DialogUtils.IHintDialogListener() {
                        @Override
                        public void confirmListener() {
                            model.logoutKey(new IHttpCallBackListener() {
                                @Override
                                public void callBackSuccess() {
                                    LoadingToastUtils.showLoadingToast(context, ValuesUtils.getString(R.string.checkIn_manage_check_out));
                                    // Resets the attempt counter before the first poll so that the
                                    // ten-query limit counts from this check-out.
                                    model.setQueryTime(0);
                                    // The first lock status query runs one second after the key is
                                    // logged out.
                                    handler.postDelayed(runnable,1000);
                                }

                                @Override
                                public void callBackFail(int result) {
                                    CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.checkIn_manage_return_key_fail));
                                }
                            });
                        }

                        @Override
                        public void cancelListener() {

                        }
                    });
                }  else {
                    // Centres the toast and moves it 200 pixels up from the centre.
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -200);
                    ToastUtils.showShort(ValuesUtils.getString(R.string.checkIn_manage_room_check_out));
                }
            }
        });


    }

    /**
     * Polls the lock status once per post and posts itself again after each failure with code 0.
     * The model's query time counts attempts, and every path that ends the polling clears the
     * handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            model.queryLockStatus(new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    LoadingToastUtils.dismissLoadingToast();
                    // ActivityUtils.getTopActivity is used because the callback may arrive after
                    // the context captured earlier has stopped being the front screen.
                    CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_success, ValuesUtils.getString(R.string.checkIn_manage_toast_success));
                    // After a 2-second pause the handler is cleared of any leftover posts, then
                    // both this screen and the lock management screen are finished.
                    handler.postDelayed(() -> {
                        handler.removeCallbacksAndMessages(null);
                        ActivityUtils.finishActivity(CheckInManageActivity.class);
                        ActivityUtils.finishActivity(LockManageActivity.class);
                    },2000);
                }

                @Override
                public void callBackFail(int result) {
                    // Counts this failure. With the counter reset to 0, failures 1 through 9 can
                    // still retry, and the tenth failure makes the count 10 and drops to the else
                    // branch.
                    model.setQueryTime(model.getQueryTime() + 1);
                    if (model.getQueryTime() < 10){
                        // Only code 0 is retried one second later; any other code stops polling at
                        // once and offers a forced check-out.
                        if (result == 0){
                            handler.postDelayed(runnable,1000);
                        } else {
                            LoadingToastUtils.dismissLoadingToast();
                            // Clearing the handler before posting the dialog removes any queued
                            // retry, so no further status queries run.
                            handler.removeCallbacksAndMessages(null);

                            CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_warning, ValuesUtils.getString(R.string.checkIn_manage_return_key_fail));
                            // The forced check-out dialog appears 2 seconds after the warning
                            // toast, so the toast is seen first.
                            handler.postDelayed(() ->
                            DialogUtils.showHintDialog(ActivityUtils.getTopActivity(), ValuesUtils.getString(R.string.checkIn_manage_force_check_out), new DialogUtils.IHintDialogListener() {
                                @Override
                                public void confirmListener() {
                                    //视为退房成功
                                    model.getCheckOutData(new IHttpCallBackListener() {
                                        @Override
                                        public void callBackSuccess() {
                                            CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_success, ValuesUtils.getString(R.string.checkIn_manage_toast_success));
                                            // Unlike the normal success path, this delayed finish
                                            // does not clear the handler first.
                                            handler.postDelayed(() -> {
                                                ActivityUtils.finishActivity(CheckInManageActivity.class);
                                                ActivityUtils.finishActivity(LockManageActivity.class);
                                            },2000);
                                        }

                                        @Override
                                        public void callBackFail(int result) {
                                            // When the forced check-out itself fails, both screens
                                            // stay open and only a warning toast is shown.
                                            CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_warning, ValuesUtils.getString(R.string.checkIn_manage_toast_fail));
                                        }
                                    });
                                }

                                @Override
                                public void cancelListener() {

                                }
                            }), 2000);
                        }
                    } else {
                        // Reached after ten failed queries, about ten seconds of polling; from
                        // here it behaves the same as a non-zero failure code.
                        LoadingToastUtils.dismissLoadingToast();
                        handler.removeCallbacksAndMessages(null);

                        CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_warning, ValuesUtils.getString(R.string.checkIn_manage_return_key_fail));
                        // Offers the same forced check-out dialog 2 seconds after the warning,
                        // confirmed through model.getCheckOutData.
                        handler.postDelayed(() ->
                        DialogUtils.showHintDialog(ActivityUtils.getTopActivity(), ValuesUtils.getString(R.string.checkIn_manage_force_check_out), new DialogUtils.IHintDialogListener() {
                            @Override
                            public void confirmListener() {
                                //视为退房成功
                                model.getCheckOutData(new IHttpCallBackListener() {
                                    @Override
                                    public void callBackSuccess() {
                                        CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_success, ValuesUtils.getString(R.string.checkIn_manage_toast_success));
                                        handler.postDelayed(() -> {
                                            ActivityUtils.finishActivity(CheckInManageActivity.class);
                                            ActivityUtils.finishActivity(LockManageActivity.class);
                                        },2000);
                                    }

                                    @Override
                                    public void callBackFail(int result) {
                                        CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_warning, ValuesUtils.getString(R.string.checkIn_manage_toast_fail));
                                    }
                                });
                            }

                            @Override
                            public void cancelListener() {

                            }
                        }), 2000);
                    }
                }
            });
        }
    };

    @Override
    public void reissueBtnListener(final CheckInManageActivity checkInManageActivity, Button reissue) {
        reissue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) return;

                // A record id of 0 means no record has been loaded or chosen, so the tap does
                // nothing. Otherwise the room, room id, times and record id are handed to
                // CheckInActivity.
                if (model.getRoomCheckinRecordId() != 0){
                    Bundle bundle = new Bundle();
                    bundle.putString("room", model.getRoom());
                    bundle.putInt("roomId", model.getRoomId());
                    bundle.putLong("checkInTime", model.getCheckinTime());
                    bundle.putLong("checkOutTime", model.getCheckoutTime());
                    bundle.putInt("roomCheckinRecordId",model.getRoomCheckinRecordId());

                    Intent intent = new Intent(checkInManageActivity, CheckInActivity.class);
                    intent.putExtras(bundle);
                    checkInManageActivity.startActivity(intent);
                }
            }
        });
    }

    //获取最新钥匙列表
    @Override
    public void checkKeyList() {
        // Skips the request until a record id has been set, so no key list is fetched for id 0.
        if (model.getRoomCheckinRecordId() != 0){
            getCheckInKeyListData();
        }
    }

    //移除handler中所有回调和消息
    @Override
    public void removeHandler() {
        // Passing null removes every pending runnable and message, which stops polling and cancels
        // the delayed dialogs and screen finishes.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Both callbacks are empty, so the request's only effect is on the model, whose key list
     * checkOutBtnListener reads when deciding the check-out path.
     */
    public void getCheckInKeyListData(){
        model.getRoomCheckInKeyListData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {}

            @Override
            public void callBackFail(int errCode) {}
        });
    }
}
