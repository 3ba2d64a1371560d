/*
 * Lists gateways as table rows, each showing a 1-based row number, a masked hardware id, the name
 * and the online status. Rows alternate between white and light grey backgrounds. getView inflates
 * a row and caches its four text views in a holder stored as the view tag only when no recycled
 * row is offered. On reuse it just rebinds the texts and the background from the list entry at
 * that position.
 */
package com.ralrizo.elock.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.GatewayListBean;
import com.ralrizo.elock.util.ValuesUtils;

import java.util.List;

public class GatewayListAdapter extends BaseAdapter {

    private List<GatewayListBean.RowsBean> dataList;
    private Context context;

    public GatewayListAdapter(Context context, List<GatewayListBean.RowsBean> dataList) {
        this.dataList = dataList;
        this.context = context;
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
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gateway_list_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.numberTv = (TextView) convertView.findViewById(R.id.number_tv);
            viewHolder.idTv = (TextView) convertView.findViewById(R.id.id_tv);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.statusTv = (TextView) convertView.findViewById(R.id.status_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Evaluation runs left to right, so position+1 is added as an int before the empty string
        // turns it into text: position 0 shows "1", not "01".
        viewHolder.numberTv.setText(position+1+"");
        // Hardware id is masked: first 6 and last 6 characters only
        viewHolder.idTv.setText(dataList.get(position).getHardwareId().substring(0,6)+"***"+dataList.get(position).getHardwareId().substring(dataList.get(position).getHardwareId().length()-6,dataList.get(position).getHardwareId().length()));
        viewHolder.nameTv.setText(dataList.get(position).getName());
        viewHolder.statusTv.setText(dataList.get(position).getOnlineStatus());

        // Even positions, meaning the first, third and later odd-numbered rows, are white; the
        // others are light grey. The colour is set on every bind because a recycled row keeps its
        // previous background.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(ValuesUtils.getColor(R.color.color_white));
        } else {
            convertView.setBackgroundColor(ValuesUtils.getColor(R.color.color_F9F9F9));
        }

        return convertView;
    }

    class ViewHolder {
        TextView numberTv, idTv, nameTv, statusTv;
    }
}
