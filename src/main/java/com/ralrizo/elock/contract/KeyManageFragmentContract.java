/*
 * Declares the contract for one key list fragment: the Model keeps a lock id, the KeyListBean rows
 * and the current tab as an int, and loads rows through a void request that reports to the
 * listener it is given. The Presenter sets up the ListView adapter, handles item clicks in
 * KeyManageActivity and loads the data for a tab.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrizo.elock.bean.KeyListBean;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.KeyManageActivity;

import java.util.List;

public interface KeyManageFragmentContract {

    interface Model {

        void setLockId(String lockId);

        void setKeyList(List<KeyListBean.RowsBean> keyList);

        void setCurrentTab(int currentTab);

        String getLockId();

        List<KeyListBean.RowsBean> getKeyList();

        int getCurrentTab();

        void getKeyManageListData(IHttpCallBackListener callBackListener);
    }

    interface View {

    }

    interface Presenter {

        void initKeyListViewAdapter(Context context, ListView listView);//初始化钥匙列表适配器

        void listViewItemOnClickListener(KeyManageActivity keyManageActivity, ListView listView);//钥匙授权列表的item点击

        void getKeyListData(final Context context, final int tab, final TextView keyLabelTv);

        /**
         * Despite its get prefix, it takes the lock id as an argument and returns nothing.
         */
        void getLockIdForActivity(String lockId);
    }
}
