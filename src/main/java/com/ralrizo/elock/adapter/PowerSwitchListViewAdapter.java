/*
 * Fills a ListView with power-switch usage records, one row each, showing a start–end time span,
 * the user, the card hardware id and an authorization mode text. getView reuses row views by
 * keeping a ViewHolder of the four TextViews in the view's tag. It then builds each text from the
 * record at that position, with fallbacks where a field is null.
 */
package com.ralrizo.elock.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.PowerUseInfoBean;
import com.ralrizo.elock.util.DateUtils;
import com.ralrizo.elock.util.StringUtils;

import java.util.List;

public class PowerSwitchListViewAdapter extends BaseAdapter {

    private Context context;
    private List<PowerUseInfoBean.DataBean.DetailsListBean> dataList;

    public PowerSwitchListViewAdapter(Context context, List<PowerUseInfoBean.DataBean.DetailsListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no ids of their own, so the position serves as the id.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 透過自訂的ViewHolder類別找出UI介面的物件
        ViewHolder viewHolder;
        // Only a freshly inflated row runs the findViewById lookups. A recycled convertView
        // already carries its holder in its tag, so each row view is searched once.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.power_switch_listview_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.timeTv = convertView.findViewById(R.id.time_tv);
            viewHolder.userTv = convertView.findViewById(R.id.user_tv);
            viewHolder.cardTv = convertView.findViewById(R.id.card_tv);
            viewHolder.typeTv = convertView.findViewById(R.id.type_tv);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The stored times are divided by 1000 with integer division before being turned into
        // strings for DateUtils.getHourTime. For example, 1500999 becomes "1500".
        String startTime = DateUtils.getHourTime(String.valueOf(dataList.get(position).getStartTime() / 1000L));
        String endTime = DateUtils.getHourTime(String.valueOf(dataList.get(position).getEndTime() / 1000L));
        // A null user name falls back to the "userName" string saved through SPUtils. A null card
        // hardware id is shown as empty text.
        String user = dataList.get(position).getUserName() == null?SPUtils.getInstance().getString("userName"):(String)dataList.get(position).getUserName();
        String card = dataList.get(position).getCardHardwareId() == null?"": String.valueOf(dataList.get(position).getCardHardwareId());
        // Status, card category and card type together select the mode text through
        // StringUtils.transformText.
        String authMode = StringUtils.transformText(dataList.get(position).getStatus(),dataList.get(position).getCardCategory(),dataList.get(position).getCardType());

        // The two formatted times are joined as "start - end".
        viewHolder.timeTv.setText(startTime + " - " + endTime);
        viewHolder.userTv.setText(user);
        viewHolder.cardTv.setText(card);
        viewHolder.typeTv.setText(authMode);
        return convertView;
    }

    // 自訂的ViewHolder類別
    class ViewHolder {
        TextView timeTv;
        TextView userTv;
        TextView cardTv;
        TextView typeTv;
    }
}
