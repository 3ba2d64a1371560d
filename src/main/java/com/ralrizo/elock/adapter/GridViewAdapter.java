/*
 * Shows a grid of icon-and-label tiles from two parallel lists of resource ids, one drawable id
 * and one string resource id per tile. The tile count and getItem both come from the text list, so
 * the image list needs at least as many entries. getView reuses cells through a holder in the view
 * tag and resolves the label through the context's resources on every bind.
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

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> image_list;
    private List<Integer> text_list;

    public GridViewAdapter(Context context, List<Integer> image_list, List<Integer> text_list) {
        this.image_list = image_list;
        this.text_list = text_list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return text_list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the string resource id of the tile, not the resolved label text.
        return text_list.get(position);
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

        viewHolder.imageView.setImageResource(image_list.get(position));
        // text_list holds string resource ids, and getString resolves each one to its label in the
        // current locale.
        viewHolder.textView.setText(context.getResources().getString(text_list.get(position)));

        return convertView;
    }

    class ViewHolder {
        private ImageView imageView;
        private TextView textView;
    }
}
