/*
 * Lists keys as rows showing an identifier, an owner, and the expiry date and time in separate
 * columns. Keys not in use are greyed out, and rows alternate white and light grey. The type code
 * decides which bean fields fill the first two columns. getView caches the four text views in a
 * holder on first inflation, then rewrites every text and colour on each bind so recycled rows
 * carry nothing over.
 */
package com.ralrizo.elock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.KeyListBean;
import com.ralrizo.elock.util.DateUtils;
import com.ralrizo.elock.util.ValuesUtils;

import java.util.List;

public class KeyListViewAdapter extends BaseAdapter {
    private Context context;
    private List<KeyListBean.RowsBean> dataList;


    public KeyListViewAdapter(Context context, List<KeyListBean.RowsBean> dataList) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.manage_recycler_view_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.typeTv = (TextView) convertView.findViewById(R.id.type_tv);
            viewHolder.ownerTv = (TextView) convertView.findViewById(R.id.owner_tv);
            viewHolder.endDateTv = (TextView) convertView.findViewById(R.id.end_date_tv);
            viewHolder.endTimeTv = (TextView) convertView.findViewById(R.id.end_time_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both start empty, so any type other than 2, 3, 5, 6 or 7 leaves the first column blank
        // and the owner column shows "-".
        String type = "";
        String owner = "";
        // Types 2 and 3 show the card number with the holder name; types 5, 6 and 7 show the key
        // id with the phone number instead.
        if (dataList.get(position).getType() == 2||dataList.get(position).getType() == 3) {
            type = String.valueOf(dataList.get(position).getCardNumber());
            owner = dataList.get(position).getHolder();
        } else if (dataList.get(position).getType() == 5||dataList.get(position).getType() == 6||dataList.get(position).getType() == 7) {
            type = String.valueOf(dataList.get(position).getId());
            // If the phone number is null, String.valueOf yields the text "null", which is why the
            // owner check below also matches that literal.
            owner = String.valueOf(dataList.get(position).getPhoneNumber());
        }
        // Both strings come from the same validUntil value; DateUtils splits it into a date part
        // and a time part.
        String endDate = DateUtils.getDate(dataList.get(position).getValidUntil());
        String endTime = DateUtils.getTime(dataList.get(position).getValidUntil());

        viewHolder.typeTv.setText(type);
        // A null owner, the literal "null" and an empty owner all display as "-". For example, a
        // card key with no holder set shows "-".
        viewHolder.ownerTv.setText((owner == null || owner.equals("null") || owner.isEmpty()) ? "-" : owner);
        viewHolder.endDateTv.setText(endDate);
        viewHolder.endTimeTv.setText(endTime);

        // Keys not in use get all four texts in grey, and keys in use get them in black. Each
        // branch sets every view, so a recycled row never keeps the other state's colour.
        if (!dataList.get(position).isUsing()) {
            viewHolder.typeTv.setTextColor(ValuesUtils.getColor(R.color.color_8a8a8a));
            viewHolder.ownerTv.setTextColor(ValuesUtils.getColor(R.color.color_8a8a8a));
            viewHolder.endDateTv.setTextColor(ValuesUtils.getColor(R.color.color_8a8a8a));
            viewHolder.endTimeTv.setTextColor(ValuesUtils.getColor(R.color.color_8a8a8a));
        } else {
            viewHolder.typeTv.setTextColor(ValuesUtils.getColor(R.color.color_black));
            viewHolder.ownerTv.setTextColor(ValuesUtils.getColor(R.color.color_black));
            viewHolder.endDateTv.setTextColor(ValuesUtils.getColor(R.color.color_black));
            viewHolder.endTimeTv.setTextColor(ValuesUtils.getColor(R.color.color_black));
        }

        // Even positions are white and odd positions light grey. The colour is set on every bind
        // because a recycled row keeps its old background.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(ValuesUtils.getColor(R.color.color_white));
        } else {
            convertView.setBackgroundColor(ValuesUtils.getColor(R.color.color_F9F9F9));
        }

        return convertView;
    }

    class ViewHolder {
        TextView typeTv, ownerTv, endDateTv, endTimeTv;
    }
}
