/*
 * Binds AddDeviceBean rows to ListView rows. Each row's views are looked up once and then reused
 * through a ViewHolder kept in the row's tag. getView reads one row per call, fills five text
 * views and picks the stripe color from the position's parity. The device type and the bound state
 * become string resources through ValuesUtils. The list is held by reference, not copied, so
 * changes the caller makes to it show on the next redraw.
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
import com.ralrizo.elock.bean.AddDeviceBean;
import com.ralrizo.elock.util.ValuesUtils;

import java.util.List;

/**
 * List of the devices waiting to be registered. Each row shows a 1-based row number, the hardware
 * id, building-floor-room (once registered), the device type and whether it is registered.
 */
public class AddLockListViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held as given: getCount and getView read it at every call, so it must not be null.
     */
    private List<AddDeviceBean.RowsBean> dataList;

    public AddLockListViewAdapter(Context context, List<AddDeviceBean.RowsBean> dataList) {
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when the list view has none to recycle. The holder stored in its
        // tag spares the findViewById lookups each time the row is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.add_lock_list_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.numberTv = convertView.findViewById(R.id.number_tv);
            viewHolder.hardwareIdTv = convertView.findViewById(R.id.hardware_id_tv);
            viewHolder.roomTv = convertView.findViewById(R.id.room_tv);
            viewHolder.typeTv = convertView.findViewById(R.id.type_tv);
            viewHolder.boundTv = convertView.findViewById(R.id.bound_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AddDeviceBean.RowsBean row = dataList.get(position);
        // Position 0 shows as "1". Concatenating with "" turns the int into text, so setText does
        // not take it as a resource id.
        viewHolder.numberTv.setText(position + 1 + "");
        viewHolder.hardwareIdTv.setText(row.getHardwareId());
        // An unbound device gets an empty string here, which also clears any room text left from
        // the row's earlier use when it is recycled.
        viewHolder.roomTv.setText(row.isBound() ? row.getBuilding() + "-" + row.getFloor() + "-" + row.getRoom() : "");
        // 设备类型: 0 门锁, 1 取电开关, 3 门, 4 服务开关 (as AmendInfoActivity labels them)
        int typeId;
        // Any type other than 1, 3 or 4, including 0, falls to the lock label.
        switch (row.getDeviceType()) {
            case 1:
                typeId = R.string.add_lock_item_type_power;
                break;
            case 3:
                typeId = R.string.add_lock_item_type_door;
                break;
            case 4:
                typeId = R.string.add_lock_item_type_service;
                break;
            default:
                typeId = R.string.add_lock_item_type_lock;
                break;
        }
        viewHolder.typeTv.setText(ValuesUtils.getString(typeId));
        viewHolder.boundTv.setText(ValuesUtils.getString(row.isBound() ? R.string.add_lock_item_bound : R.string.add_lock_item_unbound));

        // Alternating row stripes, as in the gateway list.
        if (position % 2 == 0) {
            // Both branches set a color, so a recycled row never keeps the stripe of its former
            // position.
            convertView.setBackgroundColor(ValuesUtils.getColor(R.color.color_white));
        } else {
            convertView.setBackgroundColor(ValuesUtils.getColor(R.color.color_F9F9F9));
        }
        return convertView;
    }

    class ViewHolder {
        TextView numberTv, hardwareIdTv, roomTv, typeTv, boundTv;
    }
}
