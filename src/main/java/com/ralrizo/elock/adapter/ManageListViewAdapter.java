/*
 * Lists keys as rows with an identifier, an owner, and the expiry date and time in separate
 * columns. Keys not in use are greyed out, and rows alternate white and light grey. Only type 3
 * fills the first two columns from card data; types 5 to 7 use the key id and phone number.
 * getView builds the holder once per inflated row, then rewrites all texts and colours on every
 * bind.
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

public class ManageListViewAdapter extends BaseAdapter {
    /**
     * Despite its name this is a List, read by row position.
     */
    private List<KeyListBean.RowsBean> dataMap;
    private Context context;

    public ManageListViewAdapter(Context context, List<KeyListBean.RowsBean> dataMap) {
        this.context = context;
        this.dataMap = dataMap;
    }

    @Override
    public int getCount() {
        return dataMap.size();
    }

    @Override
    public Object getItem(int position) {
        return dataMap.get(position);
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

        // Both start empty, so any type other than 3, 5, 6 or 7, type 2 included, leaves the first
        // column blank and the owner shown as "-".
        String type = "";
        String owner = "";
        // Only type 3 shows the card number with the holder name.
        if (dataMap.get(position).getType() == 3) {
            type = String.valueOf(dataMap.get(position).getCardNumber());
            owner = dataMap.get(position).getHolder();
        } else if (dataMap.get(position).getType() == 5||dataMap.get(position).getType() == 6||dataMap.get(position).getType() == 7) {
            type = String.valueOf(dataMap.get(position).getId());
            // If the phone number is null, String.valueOf yields the text "null", which the owner
            // check below maps to "-".
            owner = String.valueOf(dataMap.get(position).getPhoneNumber());
        }
        // Both strings derive from the same validUntil value, split by DateUtils into a date part
        // and a time part.
        String endDate = DateUtils.getDate(dataMap.get(position).getValidUntil());
        String endTime = DateUtils.getTime(dataMap.get(position).getValidUntil());

        viewHolder.typeTv.setText(type);
        // A null owner, the literal "null" and an empty owner all display as "-". For example, a
        // type 2 key always shows "-" here.
        viewHolder.ownerTv.setText((owner == null || owner.equals("null") || owner.isEmpty()) ? "-" : owner);
        viewHolder.endDateTv.setText(endDate);
        viewHolder.endTimeTv.setText(endTime);

        // Keys not in use get all four texts in grey, and keys in use get them in black. Each
        // branch sets every view, so a recycled row never keeps the other state's colour.
        if (dataMap.get(position).isUsing() == false) {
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
        // because recycled rows keep their old background.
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
