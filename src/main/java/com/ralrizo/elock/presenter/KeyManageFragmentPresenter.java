/*
 * Runs the key list for one lock and opens the edit screen for a tapped key. The model holds the
 * lock id, the selected tab and the key list. initKeyListViewAdapter binds an adapter to that
 * list, so getKeyListData only has to refresh the adapter once the model has filled it.
 * getKeyListData records the tab before requesting. The item click handler later reads that same
 * tab to choose which key fields go into the Bundle sent to AmendActivity. The adapter must exist
 * before a load completes, since the success callback uses it.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.KeyListViewAdapter;
import com.ralrizo.elock.contract.KeyManageFragmentContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.KeyManageFragmentModel;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.AmendActivity;
import com.ralrizo.elock.view.activity.KeyManageActivity;

/**
 * Function: 钥匙管理Fragment的中间层
 */

public class KeyManageFragmentPresenter implements KeyManageFragmentContract.Presenter {

    private KeyManageFragmentContract.View view;
    private KeyManageFragmentContract.Model model;

    /**
     * Created by initKeyListViewAdapter; getKeyListData's success callback dereferences it, so
     * that method has to be called first.
     */
    private KeyListViewAdapter adapter;
    /**
     * One Bundle reused for every tap; it is cleared before each fill so keys from an earlier tap
     * of another type, such as cardNumber after a card, do not ride along into the next Intent.
     */
    private Bundle itemBundle;

    public KeyManageFragmentPresenter(KeyManageFragmentContract.View view) {
        this.view = view;
        this.model = new KeyManageFragmentModel();
        this.itemBundle = new Bundle();
    }

    /**
     * 获取Activity传递过来的锁id
     *
     * @param lockId lockId
     */
    @Override
    public void getLockIdForActivity(String lockId) {
        // Only stores the id in the model; nothing is requested here.
        model.setLockId(lockId);
    }

    /**
     * 初始化ListView的适配器
     *
     * @param context 上下文
     * @param listView ListView
     */
    @Override
    public void initKeyListViewAdapter(Context context, ListView listView) {
        // The adapter is built from the model's key list and the load callback only notifies it,
        // so the list the adapter shows must be the one the model refills.
        adapter = new KeyListViewAdapter(context, model.getKeyList());
        listView.setAdapter(adapter);
    }

    /**
     * 请求钥匙列表数据
     *
     * @param context 上下文
     * @param tab     plView选中的tab值
     * @param keyLabelTv 密码卡管理标签
     */
    @Override
    public void getKeyListData(final Context context, int tab, TextView keyLabelTv) {
        // The tab is stored before the request, so both the model's request and later item clicks
        // see it; e.g. tab 2 makes a tap send type offlineCard.
        model.setCurrentTab(tab);
        // Tabs 1 and 2 (card and offline card in the click handler) switch the label to the card
        // management text; other tabs leave the label as it is.
        if (tab == 1 || tab == 2) {
            keyLabelTv.setText(ValuesUtils.getString(R.string.key_manage_tv_card_label));
        }

        model.getKeyManageListData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                // By now the model has refilled the list, so only a redraw is needed.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void callBackFail(int status) {
                // The status code is not inspected: every failure shows the same warning toast,
                // and the list keeps its previous contents.
                CustomToastUtils.showIconAndText(context, R.drawable.toast_warning,
                        ValuesUtils.getString(R.string.password_manage_toast_load_fail));
            }
        });
    }

    /**
     * ListView的Item点击事件
     *
     * @param activity activity
     * @param listView ListView
     */
    @Override
    public void listViewItemOnClickListener(KeyManageActivity activity, ListView listView) {
        // The position indexes the model's key list directly, which is the list the adapter was
        // built from.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            //如果该钥匙不在使用中，给予提醒
            if (model.getKeyList().get(position).isUsing()) {
                // Only keys in use reach here; cleared so the next type's fields are not mixed
                // with the last tap's.
                itemBundle.clear();
                //根据当前标签的钥匙类型,把对应钥匙数据传递到下一个页面
                if (model.getCurrentTab() == 0) {
                    // Online password: holder, anti-lock flag and phone, but no holder id or card
                    // number.
                    itemBundle.putString("type", "onlinePassword");
                    itemBundle.putInt("keyId", model.getKeyList().get(position).getId());
                    itemBundle.putInt("lockId", model.getKeyList().get(position).getLockId());
                    itemBundle.putString("lockHardwareId", model.getKeyList().get(position).getLockHardwareId());
                    itemBundle.putString("room", model.getKeyList().get(position).getRoom());
                    itemBundle.putLong("validStart", model.getKeyList().get(position).getValidStart());
                    itemBundle.putLong("validUntil", model.getKeyList().get(position).getValidUntil());
                    itemBundle.putString("holder", model.getKeyList().get(position).getHolder());
                    itemBundle.putBoolean("canOpenAntilock", model.getKeyList().get(position).isCanOpenAntilock());
                    itemBundle.putString("phoneCountry", model.getKeyList().get(position).getPhoneCountry());
                    // String.valueOf turns the phone number into text, so it is stored under a
                    // String key whatever its type.
                    itemBundle.putString("phoneNumber", String.valueOf(model.getKeyList().get(position).getPhoneNumber()));
                } else if (model.getCurrentTab() == 1) {
                    // Card: adds holderId and cardNumber, with no phone fields.
                    itemBundle.putString("type", "card");
                    itemBundle.putInt("keyId", model.getKeyList().get(position).getId());
                    itemBundle.putInt("lockId", model.getKeyList().get(position).getLockId());
                    itemBundle.putString("lockHardwareId", model.getKeyList().get(position).getLockHardwareId());
                    itemBundle.putString("room", model.getKeyList().get(position).getRoom());
                    itemBundle.putLong("validStart", model.getKeyList().get(position).getValidStart());
                    itemBundle.putLong("validUntil", model.getKeyList().get(position).getValidUntil());
                    itemBundle.putString("holder", model.getKeyList().get(position).getHolder());
                    itemBundle.putString("holderId", String.valueOf(model.getKeyList().get(position).getHolderId()));
                    itemBundle.putBoolean("canOpenAntilock", model.getKeyList().get(position).isCanOpenAntilock());
                    itemBundle.putString("cardNumber", String.valueOf(model.getKeyList().get(position).getCardNumber()));
                } else if (model.getCurrentTab() == 2) {
                    // Offline card carries the fewest fields: ids, room, validity window and card
                    // number, with no holder or anti-lock flag.
                    itemBundle.putString("type", "offlineCard");
                    itemBundle.putInt("keyId", model.getKeyList().get(position).getId());
                    itemBundle.putInt("lockId", model.getKeyList().get(position).getLockId());
                    itemBundle.putString("lockHardwareId", model.getKeyList().get(position).getLockHardwareId());
                    itemBundle.putString("room", model.getKeyList().get(position).getRoom());
                    itemBundle.putLong("validStart", model.getKeyList().get(position).getValidStart());
                    itemBundle.putLong("validUntil", model.getKeyList().get(position).getValidUntil());
                    itemBundle.putString("cardNumber", String.valueOf(model.getKeyList().get(position).getCardNumber()));
                } else if (model.getCurrentTab() == 3) {
                    // QR code sends the widest set: holder, holder id, anti-lock flag and phone.
                    itemBundle.putString("type", "qrcode");
                    itemBundle.putInt("keyId", model.getKeyList().get(position).getId());
                    itemBundle.putInt("lockId", model.getKeyList().get(position).getLockId());
                    itemBundle.putString("lockHardwareId", model.getKeyList().get(position).getLockHardwareId());
                    itemBundle.putString("room", model.getKeyList().get(position).getRoom());
                    itemBundle.putLong("validStart", model.getKeyList().get(position).getValidStart());
                    itemBundle.putLong("validUntil", model.getKeyList().get(position).getValidUntil());
                    itemBundle.putString("holder", model.getKeyList().get(position).getHolder());
                    itemBundle.putString("holderId", String.valueOf(model.getKeyList().get(position).getHolderId()));
                    itemBundle.putBoolean("canOpenAntilock", model.getKeyList().get(position).isCanOpenAntilock());
                    itemBundle.putString("phoneCountry", model.getKeyList().get(position).getPhoneCountry());
                    itemBundle.putString("phoneNumber", String.valueOf(model.getKeyList().get(position).getPhoneNumber()));
                } else if (model.getCurrentTab() == 4) {
                    // Fingerprint: holder, holder id and anti-lock flag, with no phone or card
                    // number.
                    itemBundle.putString("type", "fingerprint");
                    itemBundle.putInt("keyId", model.getKeyList().get(position).getId());
                    itemBundle.putInt("lockId", model.getKeyList().get(position).getLockId());
                    itemBundle.putString("lockHardwareId", model.getKeyList().get(position).getLockHardwareId());
                    itemBundle.putString("room", model.getKeyList().get(position).getRoom());
                    itemBundle.putLong("validStart", model.getKeyList().get(position).getValidStart());
                    itemBundle.putLong("validUntil", model.getKeyList().get(position).getValidUntil());
                    itemBundle.putString("holder", model.getKeyList().get(position).getHolder());
                    itemBundle.putString("holderId", String.valueOf(model.getKeyList().get(position).getHolderId()));
                    itemBundle.putBoolean("canOpenAntilock", model.getKeyList().get(position).isCanOpenAntilock());
                }
                // For a tab outside 0 to 4 the cleared bundle stays empty, so AmendActivity is
                // started with no extras.
                Intent intent1 = new Intent(activity, AmendActivity.class);
                intent1.putExtras(itemBundle);
                activity.startActivity(intent1);
            } else {
                // The gravity is set on the library's default toast maker, so it affects later
                // default toasts as well: centred, shifted 200 pixels up.
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -200);
                ToastUtils.showShort(ValuesUtils.getString(R.string.key_manage_toast_key_logout));
            }
        });
    }
}
