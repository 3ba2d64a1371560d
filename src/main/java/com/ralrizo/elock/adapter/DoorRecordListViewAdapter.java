/*
 * Binds unlock records to ListView rows, storing a ViewHolder in each row's tag so recycled rows
 * skip the view lookups. getView takes one record per call and formats its time with TimeUtils. It
 * passes the method value through StringUtils.transform to get the text shown. The list is read by
 * reference at each call, so it must stay non-null.
 */
package com.ralrizo.elock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.UnlockRecordBean;
import com.ralrizo.elock.util.StringUtils;

import java.util.List;

/**
 * List of a lock's unlock records: time, method and holder of each, in the order of the list.
 */
public class DoorRecordListViewAdapter extends BaseAdapter {
    private Context context;
    private List<UnlockRecordBean.RowsBean> dataList;

    public DoorRecordListViewAdapter(Context context, List<UnlockRecordBean.RowsBean> dataList) {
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
        // Inflates only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.door_record_list_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
            viewHolder.methodTv = (TextView) convertView.findViewById(R.id.method_tv);
            viewHolder.holderTv = (TextView) convertView.findViewById(R.id.holder_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every text view is set from this record, so a recycled row shows nothing of its former
        // record.
        UnlockRecordBean.RowsBean row = dataList.get(position);
        // The time is in milliseconds, shown as "yyyy-MM-dd HH:mm:ss".
        viewHolder.timeTv.setText(TimeUtils.millis2String(row.getTime()));
        viewHolder.methodTv.setText(StringUtils.transform(row.getMethod()));
        viewHolder.holderTv.setText(row.getHolder());

        return convertView;
    }

    class ViewHolder {
        TextView timeTv, methodTv, holderTv;
    }
}
