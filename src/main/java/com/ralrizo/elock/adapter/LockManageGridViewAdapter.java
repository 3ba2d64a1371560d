/*
 * Shows lock management actions as icon-and-label tiles built from two parallel lists of drawable
 * ids and string resource ids. The tile count and getItem both come from the image list, so the
 * text list needs at least as many entries. Each bind re-finds the image and text views on the
 * cell, sets the icon, and sets the label resolved through the context's resources.
 */
package com.ralrizo.elock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrizo.elock.R;

import java.util.List;

public class LockManageGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> imageId_list;
    private List<Integer> textId_list;

    public LockManageGridViewAdapter(Context context, List<Integer> imageId_list, List<Integer> textId_list) {
        this.context = context;
        this.imageId_list = imageId_list;
        this.textId_list = textId_list;
    }

    @Override
    public int getCount() {
        return imageId_list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the tile's drawable resource id, so code reading the clicked item receives an
        // image id, not the label.
        return imageId_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lock_manage_gridview_item_layout, parent, false);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The views are looked up on every bind, so a holder that was just created gets its fields
        // filled here as well.
        viewHolder.imageView = (ImageView) convertView.findViewById(R.id.gv_iv);
        viewHolder.textView = (TextView) convertView.findViewById(R.id.gv_tv);

        viewHolder.imageView.setImageResource(imageId_list.get(position));
        // textId_list holds string resource ids, and getString resolves each one to its label in
        // the current locale.
        viewHolder.textView.setText(context.getResources().getString(textId_list.get(position)));

        return convertView;
    }

    class ViewHolder {
        private ImageView imageView;
        private TextView textView;
    }
}
