/*
 * Shows a list of key records as rows of four texts: key type, owner, end date and end time. Each
 * record is a map from string field names to values. onCreateViewHolder inflates one row layout.
 * onBindViewHolder pulls the fields for a position out of its map and passes them to the holder's
 * setTextView, which writes them into the row.
 */
package com.ralrizo.elock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.util.DateUtils;

import java.util.List;
import java.util.Map;

public class ManageRecyclerViewAdapter extends RecyclerView.Adapter<ManageRecyclerViewAdapter.ViewHolder> {

    private Context context;
    /**
     * Each map must hold String values under "ka_key", "ka_owner" and "ka_unvalid", and
     * "ka_unvalid" must parse as a long; otherwise the casts or Long.valueOf throw while binding.
     */
    private List<Map<String, Object>> dataMap;

    public ManageRecyclerViewAdapter(Context context, List<Map<String,Object>> dataMap) {
        this.context = context;
        this.dataMap = dataMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.manage_recycler_view_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An empty owner string is shown as "-". The one "ka_unvalid" string is parsed twice, once
        // for DateUtils.getDate and once for DateUtils.getTime, so the date and time columns
        // always come from the same value.
        holder.setTextView(R.id.type_tv, R.id.owner_tv, R.id.end_date_tv, R.id.end_time_tv,
                (String) dataMap.get(position).get("ka_key"),
                ((String) dataMap.get(position).get("ka_owner")).isEmpty()?"-":(String)dataMap.get(position).get("ka_owner"),
                DateUtils.getDate(Long.valueOf((String)(dataMap.get(position).get("ka_unvalid")))),
                DateUtils.getTime(Long.valueOf((String)(dataMap.get(position).get("ka_unvalid")))));
    }

    @Override
    public int getItemCount() {
        return dataMap.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private View view;
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

        public View getViewById(int resId){
            return view.findViewById(resId);
        }

        /**
         * 汇总所有TextView的设置，由绑定是调用该方法完成数据设置
         */
        public void setTextView(int tvTypeResId, int tvOwnerResId, int tvEndDateResId, int tvEndTimeResId,
                                String keyType, String owner, String endDate, String endTime) {
            // The four views are looked up in the row with findViewById on every bind rather than
            // being kept in the holder.
            TextView tvType = (TextView) getViewById(tvTypeResId);
            TextView tvOwner = (TextView) getViewById(tvOwnerResId);
            TextView tvEndDate = (TextView) getViewById(tvEndDateResId);
            TextView tvEndTime = (TextView) getViewById(tvEndTimeResId);

            tvType.setText(keyType);
            tvOwner.setText(owner);
            tvEndDate.setText(endDate);
            tvEndTime.setText(endTime);
        }
    }
}
