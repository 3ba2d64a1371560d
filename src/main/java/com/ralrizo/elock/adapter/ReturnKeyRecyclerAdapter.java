/*
 * Shows keys to be returned, each row with a type, an info text and a status button, and reports
 * button taps to a registered OnItemBtnClickListener. The adapter itself is the one click listener
 * for every row's button. It is attached when a holder is created. Each bind then stores the row
 * position in the button's tag and sets the button's label, background and clickability from the
 * key's status. onClick reads that tag back to tell the callback which row was tapped.
 */
package com.ralrizo.elock.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.KeyBean;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.ValuesUtils;

import java.util.List;

public class ReturnKeyRecyclerAdapter extends RecyclerView.Adapter<ReturnKeyRecyclerAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<KeyBean> dataList;

    /**
     * 按钮点击的回调
     */
    private OnItemBtnClickListener mOnItemBtnClickListener = null;

    public ReturnKeyRecyclerAdapter(Context context, List<KeyBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemClickListener) {
        this.mOnItemBtnClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.return_key_item_layout, parent, false);

        // 为按钮注册点击事件
        ViewHolder viewHolder = new ViewHolder(view);

        // The listener is registered once per holder, not on each bind, because onClick reads the
        // row position from the button's tag instead of capturing it.
        viewHolder.btn_status.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_type.setText(dataList.get(position).getKeyType());
        holder.tv_info.setText(dataList.get(position).getKeyInfo());

        // 1：可注销，0：已注销，其他：注销失败
        int statusType = dataList.get(position).getStatus();
        // Status 1 shows the log-out label. Status 0 shows the logged-out label, and any other
        // value shows the failure label. Only status 1 leaves the button clickable.
        if (statusType == 1){
            holder.btn_status.setText(ValuesUtils.getString(R.string.return_key_logout));
            holder.btn_status.setClickable(true);
            holder.btn_status.setBackgroundResource(R.drawable.btn_status_normal_selector);
        }else if (statusType == 0){
            holder.btn_status.setText(ValuesUtils.getString(R.string.return_key_logouted));
            holder.btn_status.setClickable(false);
            holder.btn_status.setBackgroundResource(R.drawable.btn_status_succes_selector);
        }else{
            holder.btn_status.setText(ValuesUtils.getString(R.string.return_key_logout_fail));
            holder.btn_status.setClickable(false);
            holder.btn_status.setBackgroundResource(R.drawable.btn_status_fail_selector);
        }

        // 将position保存在按钮的Tag中，以便点击时进行获取
        holder.btn_status.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 重写按钮点击事件
     */
    @Override
    public void onClick(View v) {
        if (mOnItemBtnClickListener != null) {
            // Clicks that AntiShakeUtils.isInvalidClick rejects for this view are dropped before
            // the callback runs. Otherwise the tag is cast back to the int stored at bind time.
            if(AntiShakeUtils.isInvalidClick(v)){return;}
            //注意这里使用getTag方法获取数据
            mOnItemBtnClickListener.onItemBtnClick((Button) v,(int)v.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_type, tv_info;
        public Button btn_status;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_info = itemView.findViewById(R.id.tv_info);
            btn_status = itemView.findViewById(R.id.btn_status);
        }
    }

    /**
     * Receives the tapped button as well as its row position, so the caller can change that button
     * directly.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClick(Button btn_status, int position);
    }
}
