/*
 * Shows hotel names in a RecyclerView. The row whose position equals the current hotel index held
 * by the application singleton is blue, and all other rows are black. Clicks on a name are
 * forwarded to an optional listener with the row's position. The listener must be set before rows
 * are bound, because onBindViewHolder attaches a click handler only if a listener exists at bind
 * time.
 */
package com.ralrizo.elock.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.HotelListBean;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.TabHomeActivity;

import java.util.List;

public class HotelSelectorAdapter extends RecyclerView.Adapter<HotelSelectorAdapter.ViewHolder> {
    private List<HotelListBean.RowsBean> hotelDataList;
    private LayoutInflater layoutInflater;
    private OnItemClickListener itemClickListener;

    // 自定义的构造方法
    public HotelSelectorAdapter(TabHomeActivity tabHomeActivity, List<HotelListBean.RowsBean> hotelDataList) {
        this.hotelDataList = hotelDataList;
        layoutInflater = LayoutInflater.from(tabHomeActivity);
    }

    /**
     * Rows bound before this call get no click handler until they are bound again, so the caller
     * has to refresh the adapter after setting the listener.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 内建View
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            itemNameTv = (TextView) itemView.findViewById(R.id.item_name_tv);
        }
    }

    /**
     * The item is inflated with a null parent, so layout size attributes on the item layout's root
     * are ignored and the layout manager supplies default layout params.
     */
    @Override
    public HotelSelectorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 这个View就是我们要绑定的View
        View inflate = layoutInflater.inflate(R.layout.hotel_recycler_view_item_layout, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final HotelSelectorAdapter.ViewHolder holder, final int position) {
        // 在绑定时间中，将View和数据绑定
        holder.itemNameTv.setText(hotelDataList.get(position).getName());

        // The highlight is matched by index, so if the list is reordered, it follows the position
        // rather than the hotel that was selected.
        if (position == MyApplication.getInstance().getCurHotelIndex()) {
            holder.itemNameTv.setTextColor(ValuesUtils.getColor(R.color.color_blue));
        } else {
            holder.itemNameTv.setTextColor(ValuesUtils.getColor(R.color.color_black));
        }

        // 如果设置了回调，则设置点击事件
        if (itemClickListener != null) {
            holder.itemNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time instead of using the
                    // captured bind-time value. This inner variable shadows the final parameter.
                    int position = holder.getPosition();
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return hotelDataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
