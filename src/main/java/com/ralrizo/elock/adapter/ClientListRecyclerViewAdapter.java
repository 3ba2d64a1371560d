/*
 * Shows the check-in's client maps in a RecyclerView and passes taps back to the screen through
 * two callback interfaces. A tap on the row goes to the item listener and a tap on the delete
 * button goes to the button listener, each with the position bound when the row was drawn. The
 * list belongs to the caller; the adapter reads it at each bind and never changes it. Both
 * listeners must be set before any row is tapped, since the click handlers call them directly.
 */
package com.ralrizo.elock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.activity.CheckInActivity;

import java.util.HashMap;
import java.util.List;

/**
 * The check-in's clients, one row each: name, phone number, whether a key has been sent
 * ("clientName", "phoneNumber", "isSend" of each map), and a delete button.
 */
public class ClientListRecyclerViewAdapter extends RecyclerView.Adapter<ClientListRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<HashMap<String, Object>> dataList;
    private IItemOnClickListener itemOnClickListener;
    private IButtonOnClickListener buttonOnClickListener;

    /**
     * The activity serves only as the context for inflating the row layout.
     */
    public ClientListRecyclerViewAdapter(CheckInActivity context, List<HashMap<String, Object>> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * 设置条目点击的回调
     */
    public void setItemClickListener(IItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * 设置删除按钮点击的回调
     */
    public void setButtonClickLister(IButtonOnClickListener buttonOnClickListener) {
        this.buttonOnClickListener = buttonOnClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.client_list_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each map is expected to hold "clientName" and "phoneNumber" as strings. A missing key
        // casts to null and passes null to setText.
        HashMap<String, Object> client = dataList.get(position);
        holder.nameTv.setText((String) client.get("clientName"));
        holder.phoneTv.setText((String) client.get("phoneNumber"));
        // Boolean.TRUE.equals treats a missing or non-Boolean "isSend" as not sent. INVISIBLE
        // keeps the label's space, so the rows stay aligned.
        holder.sentTv.setVisibility(Boolean.TRUE.equals(client.get("isSend")) ? View.VISIBLE : View.INVISIBLE);
        // The listeners receive the position captured at bind time. The list must be rebound after
        // its order changes for taps to report the current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOnClickListener.itemOnClick(position);
            }
        });
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonOnClickListener.buttonOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the four views once per holder, so each bind only sets text and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        TextView phoneTv;
        TextView sentTv;
        Button deleteBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.client_name_tv);
            phoneTv = itemView.findViewById(R.id.client_phone_tv);
            sentTv = itemView.findViewById(R.id.client_sent_tv);
            deleteBtn = itemView.findViewById(R.id.client_delete_btn);
        }
    }

    /**
     * 条目点击的回调: edit the client at this position
     */
    public interface IItemOnClickListener {
        void itemOnClick(int position);
    }

    /**
     * 删除按钮点击的回调: delete the client at this position
     */
    public interface IButtonOnClickListener {
        void buttonOnClick(int position);
    }
}
