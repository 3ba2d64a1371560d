/*
 * Lists plain strings in a popup as single-text rows and reports which row was tapped. The hosting
 * screen supplies the strings and then registers an IItemClickInterface. Each bound row gets a
 * click listener that forwards its position to that callback.
 */
package com.ralrizo.elock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.activity.CheckInManageActivity;

import java.util.List;

public class PopupWindowRecyclerViewAdapter extends RecyclerView.Adapter<PopupWindowRecyclerViewAdapter.ViewHolder> {

    /**
     * Holds the screen passed to the constructor, used only to get a LayoutInflater for the rows.
     */
    private Context context;
    private List<String> dataList;
    /**
     * Must be set through setItemClickListener before any row is tapped, because the click handler
     * calls it without a null check.
     */
    private IItemClickInterface iItemClickInterface;

    public PopupWindowRecyclerViewAdapter(CheckInManageActivity context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * 設置Item點擊的回調接口
     */
    public void setItemClickListener(IItemClickInterface iItemClickInterface){
        this.iItemClickInterface = iItemClickInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_select_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.recordTv.setText(dataList.get(position));
        // A new listener is attached on every bind. It captures the position passed to this bind,
        // so the index reported is the one the row had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iItemClickInterface.itemOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView recordTv;
        public ViewHolder(View itemView) {
            super(itemView);
            recordTv = itemView.findViewById(R.id.item_record_tv);
        }
    }

    /**
     * PopupWindow中Item點擊事件的回調接口
      */
    public interface IItemClickInterface{
        /**
         * Item点击的回调
         * @param position 被点击的Item在RecyclerView中的位置
         */
        void itemOnClick(int position);
    }
}
