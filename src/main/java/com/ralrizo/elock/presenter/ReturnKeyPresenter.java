/*
 * Drives the key-return screen: it binds the key list held by the model to a RecyclerView, lets a
 * key be logged out from its row, and then polls the lock once a second until the logout is
 * confirmed or given up. The adapter created in initKeyListAdapter is used by the list-load and
 * row-button handlers, so it has to exist before they run. checkOutBtnClickListener supplies the
 * button that a failed logout reveals, and a confirmed check-out closes this screen and two
 * earlier ones after a delay. removeHandler cancels every pending poll or delayed close.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.ReturnKeyRecyclerAdapter;
import com.ralrizo.elock.contract.ReturnKeyContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.ReturnKeyModel;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.DialogUtils;
import com.ralrizo.elock.util.LoadingToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.CheckInManageActivity;
import com.ralrizo.elock.view.activity.LockManageActivity;
import com.ralrizo.elock.view.activity.ReturnKeyActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class ReturnKeyPresenter implements ReturnKeyContract.Presenter {
    private ReturnKeyContract.View view;
    /**
     * Supplies the key list the adapter shows and keeps the selected row position and the poll
     * counter that the row handler and the polling runnable share.
     */
    ReturnKeyContract.Model model;
    /**
     * Set only in checkOutBtnClickListener; the polling runnable makes it visible when a logout
     * fails, so that method has to have run before any poll can fail.
     */
    private Button checkOutBtn;
    ReturnKeyRecyclerAdapter adapter;
    /**
     * Created on the constructing thread's looper; it carries the one-second polls and the delayed
     * close of the screens.
     */
    Handler handler;

    public ReturnKeyPresenter(ReturnKeyContract.View view){
        this.view = view;
        this.model = new ReturnKeyModel();
        this.handler = new Handler();
    }

    @Override
    public void titleBarListener(CustomTitleBar titleBar, ReturnKeyActivity activity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                activity.finish();
            }
            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    public void initKeyListAdapter(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // Only notifyDataSetChanged follows a load, so the rows shown depend on the adapter
        // reading the list that the model fills.
        adapter = new ReturnKeyRecyclerAdapter(context,model.getKeyBeanList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getKeyListData(Context context) {
        // Assumes the context is the ReturnKeyActivity itself; the check-in record id comes from
        // its "id" extra and defaults to 0 when the extra is absent.
        Intent intent = ((ReturnKeyActivity) context).getIntent();
        model.setRoomCheckInRecordId(intent.getIntExtra("id",0));
        model.getRoomCheckInKeyListData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void callBackFail(int reasonCode) {

            }
        });
    }

    @Override
    public void itemButtonClickListener(Context context) {
        adapter.setOnItemBtnClickListener((button, position) -> {
            // The position is stored so that the polling runnable, which gets no row argument,
            // knows which row to refresh.
            model.setPosition(position);
            model.logoutKey(new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    // A successful logout request only starts the process; the loading toast stays
                    // up until the polling below ends it.
                    LoadingToastUtils.showLoadingToast(context,ValuesUtils.getString(R.string.return_key_logouting));
                    //设置查询次数
                    model.setQueryTime(0);
                    //添加Handler
                    handler.postDelayed(runnable,1000);
                }

                @Override
                public void callBackFail(int reasonCode) {
                    CustomToastUtils.showIconAndText(context,R.drawable.toast_warning, ValuesUtils.getString(R.string.return_key_logout_fail));
                }
            });
        });
    }

    /**
     * Polls the lock status, and each failure raises the query count. With reason code 0 another
     * poll is posted a second later. Because the count is reset to 0 before the first post,
     * failures 1 to 9 retry and the tenth gives up, about ten polls in all. Any non-zero reason
     * code gives up at once.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            model.queryLockStatus(new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    LoadingToastUtils.dismissLoadingToast();
                    CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(),R.drawable.toast_success, ValuesUtils.getString(R.string.return_key_logout_success));
                    // Drops anything still queued on the handler, so no further poll runs after
                    // success.
                    handler.removeCallbacksAndMessages(null);
                    // The success path writes status 0 and both failure paths write -1 for the key
                    // at the stored position, then only that row is redrawn.
                    model.updateStatus(0);
                    adapter.notifyItemChanged(model.getPosition());
                }
                @Override
                public void callBackFail(int reasonCode) {
                    model.setQueryTime(model.getQueryTime()+1);
                    if(model.getQueryTime()<=9){
                        if(reasonCode==0){
                            handler.postDelayed(runnable,1000);
                        }else {
                            LoadingToastUtils.dismissLoadingToast();
                            handler.removeCallbacksAndMessages(null);
                            CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(),R.drawable.toast_warning, ValuesUtils.getString(R.string.return_key_logout_fail));
                            model.updateStatus(-1);
                            adapter.notifyItemChanged(model.getPosition());
                            // Offers the forced check-out once a logout cannot be confirmed.
                            checkOutBtn.setVisibility(View.VISIBLE);
                        }
                    }else {
                        LoadingToastUtils.dismissLoadingToast();
                        handler.removeCallbacksAndMessages(null);
                        CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(),R.drawable.toast_warning, ValuesUtils.getString(R.string.return_key_logout_fail));
                        model.updateStatus(-1);
                        adapter.notifyItemChanged(model.getPosition());
                        checkOutBtn.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    };

    @Override
    public void checkOutBtnClickListener(Context context,Button checkOutButton) {
        // Kept so the polling runnable can reveal it later; INVISIBLE hides it while keeping its
        // layout space.
        this.checkOutBtn = checkOutButton;
        checkOutButton.setVisibility(View.INVISIBLE);
        checkOutButton.setOnClickListener(v -> {
            // Check-out asks for confirmation first; cancelling does nothing.
            DialogUtils.showHintDialog(context, ValuesUtils.getString(R.string.return_key_is_not_force_check_out), new DialogUtils.IHintDialogListener() {
                @Override
                public void confirmListener() {
                    model.getCheckOutData(new IHttpCallBackListener() {
                        @Override
                        public void callBackSuccess() {
                            CustomToastUtils.showIconAndText(context,R.drawable.toast_success, ValuesUtils.getString(R.string.checkIn_manage_toast_success));
                            // The two-second delay leaves the success toast visible before this
                            // screen and the check-in and lock management screens are finished;
                            // removeHandler cancels this close if it is called first.
                            handler.postDelayed(() -> {
                                ActivityUtils.finishActivity(ReturnKeyActivity.class);
                                ActivityUtils.finishActivity(CheckInManageActivity.class);
                                ActivityUtils.finishActivity(LockManageActivity.class);
                            },2000);
                        }

                        @Override
                        public void callBackFail(int reasonCode) {
                            CustomToastUtils.showIconAndText(context,R.drawable.toast_warning, ValuesUtils.getString(R.string.checkIn_manage_toast_fail));
                        }
                    });
                }

                @Override
                public void cancelListener() {

                }
            });
        });
    }

    @Override
    public void removeHandler() {
        // Removes every pending poll and the delayed close; without it a poll could still touch
        // the adapter and the button after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
