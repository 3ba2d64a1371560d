/*
 * Fills a grid with one cell per room from a list of room beans, showing the room label, signal
 * text and battery text, and colouring the cell by the room's status code and signal strength. The
 * adapter holds the list it was given, so getCount, getItem and getView always read that list's
 * current contents. getView creates the holder and stores it in the view tag only when no recycled
 * cell is offered. On every call it then looks the child views up again and sets each text,
 * background and colour anew.
 */
package com.ralrizo.elock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.RoomListBean;
import com.ralrizo.elock.util.StringUtils;
import com.ralrizo.elock.util.ValuesUtils;

import java.util.List;

public class ExpandableListViewGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<RoomListBean.RowsBean.RoomsBean> dataList;


    public ExpandableListViewGridViewAdapter(Context context,
                                             List<RoomListBean.RowsBean.RoomsBean> dataList) {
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
        // The item id is the position itself, so ids shift whenever entries are added to or
        // removed from the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.elc_grid_view_item_layout, parent, false);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The lookups run on every bind, not only after inflation. They are needed here because a
        // freshly created holder has no fields set yet.
        viewHolder.parentLl = (LinearLayout) convertView.findViewById(R.id.grid_item_parent_ll);
        viewHolder.signalBatteryLl = (LinearLayout) convertView.findViewById(R.id.signal_battery_ll);
        viewHolder.roomNumTv = (TextView) convertView.findViewById(R.id.room_num_tv);
        viewHolder.signalTv = (TextView) convertView.findViewById(R.id.signal_tv);
        viewHolder.batteryTv = (TextView) convertView.findViewById(R.id.power_tv);

        viewHolder.roomNumTv.setText(dataList.get(position).getRoom());
        viewHolder.signalTv.setText(dataList.get(position).getSignalStr());
        viewHolder.batteryTv.setText(dataList.get(position).getBatteryStr());

        // Status 4 switches both the cell body and the room label to the red shapes; every other
        // status gets the blue ones.
        if (dataList.get(position).getStatus() == 4) {
            viewHolder.parentLl.setBackgroundResource(R.drawable.elv_child_item_red_shape);
            viewHolder.roomNumTv.setBackgroundResource(R.drawable.room_num_tv_red_shape);
        } else {
            viewHolder.parentLl.setBackgroundResource(R.drawable.elv_child_item_blue_shape);
            viewHolder.roomNumTv.setBackgroundResource(R.drawable.room_num_tv_blue_shape);
        }

        // The bottom strip is chosen separately from the same status: 1 gives yellow, 3 gives red,
        // and anything else, including 4, gives white. A status-4 room therefore has a red body
        // with a white strip.
        if (dataList.get(position).getStatus() == 1) {
            viewHolder.signalBatteryLl.setBackgroundResource(R.drawable.item_bottom_yellow_shape);
        } else if (dataList.get(position).getStatus() == 3) {
            viewHolder.signalBatteryLl.setBackgroundResource(R.drawable.item_bottom_red_shape);
        } else {
            viewHolder.signalBatteryLl.setBackgroundResource(R.drawable.item_bottom_white_shape);
        }

        // Weak signal (-95 or lower) is shown in red
        if (dataList.get(position).getSignalStr() != null
                && StringUtils.isContainNumber(dataList.get(position).getSignalStr())
                && Integer.valueOf(dataList.get(position).getSignalStr()) <= -95) {
            // The conditions run left to right, so null is rejected before the number check, and
            // parsing happens only after that check passes. For example "-97" lands here, while
            // "-94" falls through to the dark default.
            viewHolder.signalTv.setTextColor(ValuesUtils.getColor(R.color.color_red));
        } else {
            // The default colour must be set explicitly, because a recycled cell may still be red
            // from an earlier weak-signal room.
            viewHolder.signalTv.setTextColor(ValuesUtils.getColor(R.color.color_333333));
        }

        return convertView;
    }

    class ViewHolder {
        LinearLayout parentLl, signalBatteryLl;
        TextView roomNumTv, signalTv, batteryTv;
    }
}
