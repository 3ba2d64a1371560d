/*
 * Presenter for the list of cards on one lock, and the entry point for editing a card.
 * titleBarListener reads the intent extras, sets the title and gives the model the lock id.
 * listViewListener builds the adapter over the model's list and starts the first load.
 * backRefreshData and the pull-to-refresh handler reload through the same model and redraw that
 * adapter. Item taps pack the chosen card into a bundle and open the edit screen. titleBarListener
 * must run before the load so the lock id is set, and listViewListener before any reload because
 * the adapter is created there.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.ManageListViewAdapter;
import com.ralrizo.elock.contract.CardManageActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.CardManageActivityModel;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.AmendActivity;
import com.ralrizo.elock.view.activity.CardManageActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CardManageActivityPresenter implements CardManageActivityContract.Presenter {
    private CardManageActivityContract.View view;
    private CardManageActivityContract.Model model;
    /**
     * Null until listViewListener runs; the reload callbacks call notifyDataSetChanged on it.
     */
    private ManageListViewAdapter adapter;
    private Bundle bundle;
    /**
     * One bundle reused for every item tap and cleared before each use.
     */
    private Bundle itemBundle;

    public CardManageActivityPresenter(CardManageActivityContract.View view) {
        this.view = view;
        model = new CardManageActivityModel();
        itemBundle = new Bundle();
    }


    /**
     * Besides wiring the back button, this reads the extras, so it also supplies the title text
     * and the lock id used by every later load.
     */
    @Override
    public void titleBarListener(CustomTitleBar customTitleBar, final CardManageActivity cardManageActivity) {
        customTitleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                cardManageActivity.finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        bundle = cardManageActivity.getIntent().getExtras();
        if (bundle != null) {
            // For example, room "301" gives the title "301 - " followed by the card-manage title
            // string.
            customTitleBar.setTitleText(bundle.getString("room")+ " - " + ValuesUtils.getString(R.string.card_manage_title));

            //获得需要传递给后台的lockId
            model.setLockId(bundle.getString("lockId"));
        }
    }

    /**
     * The header row is added before setAdapter and sits at list position 0; this is why the item
     * handler subtracts one.
     */
    @Override
    public void listViewListener(final Context context, ListView mListView) {
        adapter = new ManageListViewAdapter(context, model.getDataMap());
        View view = LayoutInflater.from(context).inflate(R.layout.manage_activity_head_layout, null);
        TextView typeLabel = view.findViewById(R.id.type_label_tv);
        typeLabel.setText(ValuesUtils.getString(R.string.card_manage_label_ID));

        mListView.addHeaderView(view);
        mListView.setAdapter(adapter);

        //获取卡列表数据
        model.getData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                // Redraws the list once the model has loaded the card data.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void callBackFail(int responseCode) {
                // A failed initial load leaves the list empty and shows a warning toast.
                CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.password_manage_toast_load_fail));
            }
        });
    }

    /**
     * Reloads the cards when the user returns to this screen, for example after a card was edited;
     * it relies on the adapter created in listViewListener.
     */
    @Override
    public void backRefreshData(final Context context) {
        //获取卡列表数据
        model.getData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                adapter.notifyDataSetChanged();

            }

            @Override
            public void callBackFail(int responseCode) {
                CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.password_manage_toast_load_fail));
            }
        });
    }

    /**
     * Pull-to-refresh runs the same load as the initial one.
     */
    @Override
    public void refreshLayoutListener(final SmartRefreshLayout smartRefreshLayout) {

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                model.getData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        adapter.notifyDataSetChanged();
                        // On success the spinner is ended with finishRefresh(1000) followed by
                        // finishRefresh(true).
                        refreshLayout.finishRefresh(1000);
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void callBackFail(int responseCode) {
                        // On failure the spinner is ended with a 2000 ms delay and a false result,
                        // and no toast is shown.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishRefresh(false);
                    }
                });
            }
        });

    }

    /**
     * Opens the edit screen for the tapped card.
     */
    @Override
    public void listViewItemOnClickListener(final Context context, ListView listView) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header row, so list position n maps to data index n-1; tapping
                // position 3 reads card index 2.
                if (position > 0){
                    // Clearing the bundle stops keys from an earlier tap from reaching the next
                    // screen.
                    itemBundle.clear();
                    itemBundle.putString("type","card");
                    itemBundle.putInt("keyId",model.getDataMap().get(position-1).getId());
                    itemBundle.putInt("lockId",model.getDataMap().get(position-1).getLockId());
                    itemBundle.putString("lockHardwareId",model.getDataMap().get(position-1).getLockHardwareId());
                    itemBundle.putString("room",model.getDataMap().get(position-1).getRoom());
                    itemBundle.putLong("validStart",model.getDataMap().get(position-1).getValidStart());
                    itemBundle.putLong("validUntil",model.getDataMap().get(position-1).getValidUntil());
                    itemBundle.putString("holder",model.getDataMap().get(position-1).getHolder());
                    // The holder id and card number are passed as strings, converted with
                    // String.valueOf.
                    itemBundle.putString("holderId",String.valueOf(model.getDataMap().get(position-1).getHolderId()));
                    itemBundle.putBoolean("canOpenAntilock",model.getDataMap().get(position-1).isCanOpenAntilock());
                    itemBundle.putString("cardNumber",String.valueOf(model.getDataMap().get(position-1).getCardNumber()));

                    // The "type" value "card" is put in the extras along with the card's fields
                    // when AmendActivity is opened.
                    Intent intent = new Intent(context, AmendActivity.class);
                    intent.putExtras(itemBundle);
                    context.startActivity(intent);
                }
            }
        });
    }

}
