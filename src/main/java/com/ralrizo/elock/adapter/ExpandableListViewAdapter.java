/*
 * Feeds an ExpandableListView from two parallel lists. Group i takes its label from
 * buildingFloorList at i and its rooms from roomList at i, so both lists must be in the same order
 * and roomList at least as long. Each child view gets a new grid adapter over that group's rooms.
 * Its click listener splits the label at the first hyphen into building and floor for the lock
 * screen's extras. The expand and collapse callbacks keep isExpandedList in step with the open
 * groups, and getIsExpandedList hands that list out.
 */
package com.ralrizo.elock.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.RoomListBean;
import com.ralrizo.elock.view.activity.LockManageActivity;
import com.ralrizo.elock.view.customview.CustomElvGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rooms grouped by building-floor: each group shows its "building-floor" text and has one child,
 * a grid of its room cells (ExpandableListViewGridViewAdapter). A room cell opens the room's lock
 * screen. The lists are the caller's own and are read at each redraw.
 */
public class ExpandableListViewAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<RoomListBean.RowsBean> buildingFloorList;
    private List<RoomListBean.RowsBean> roomList;
    /** The positions of the groups that are expanded. */
    private List<Integer> isExpandedList = new ArrayList<>();

    public ExpandableListViewAdapter(Context context, List<RoomListBean.RowsBean> buildingFloorList,
                                     List<RoomListBean.RowsBean> roomList) {
        this.context = context;
        this.buildingFloorList = buildingFloorList;
        this.roomList = roomList;
    }

    /**
     * Returns the live list, not a copy, so the caller sees later expand and collapse changes.
     */
    public List<Integer> getIsExpandedList() {
        return isExpandedList;
    }

    @Override
    public int getGroupCount() {
        return buildingFloorList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return buildingFloorList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexed by group position only, matching getChildView.
        return roomList.get(groupPosition).getRooms();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled group view is reused as is; only its label is rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.elv_group_item_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.building_floor_tv)).setText(buildingFloorList.get(groupPosition).getBuildingFloor());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.elv_child_item_layout, parent, false);
        }
        CustomElvGridView gridView = (CustomElvGridView) convertView.findViewById(R.id.room_gv);
        String buildingFloor = buildingFloorList.get(groupPosition).getBuildingFloor();
        List<RoomListBean.RowsBean.RoomsBean> rooms = roomList.get(groupPosition).getRooms();
        // A new grid adapter is made at every bind, so a recycled child view never shows another
        // group's rooms.
        gridView.setAdapter(new ExpandableListViewGridViewAdapter(context, rooms));
        // buildingFloor and rooms are captured at this bind, so a click uses the group this view
        // was last bound to.
        gridView.setOnItemClickListener((adapterView, view, position, id) -> {
            // "A-3": building "A", floor "3"
            int index = buildingFloor.indexOf("-");
            Intent intent = new Intent(context, LockManageActivity.class);
            intent.putExtra("roomId", rooms.get(position).getId());
            intent.putExtra("room", rooms.get(position).getRoom());
            // A label like "B-2-1" splits at its first hyphen into "B" and "2-1". A label with no
            // hyphen gives index -1, and substring(0, -1) throws.
            intent.putExtra("building", buildingFloor.substring(0, index));
            intent.putExtra("floor", buildingFloor.substring(index + 1));
            context.startActivity(intent);
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // The contains check keeps a duplicate out if the same group reports expanded again.
        if (!isExpandedList.contains(groupPosition)) {
            isExpandedList.add(groupPosition);
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        // Integer.valueOf selects remove(Object), which removes the group by value. remove(int)
        // would drop the entry at that index instead.
        isExpandedList.remove(Integer.valueOf(groupPosition));
    }
}
