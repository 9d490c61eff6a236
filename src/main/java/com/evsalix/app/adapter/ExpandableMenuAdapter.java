/*
 * Feeds an expandable two-level menu from two parallel arrays: groupTitles holds one title per
 * group and childItems[g] holds the child labels of group g, so childItems needs at least as many
 * rows as there are titles. Group and child rows are reused through holder objects kept in each
 * view's tag. Children of groups 15, 16 and 17 show a QR image that Glide loads from a string
 * resource, and group 16 also shows a detail line; the icon is hidden for every other group. No
 * child row is selectable.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsalix.app.R;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter {

    private Context context;
    private String[] groupTitles;
    /**
     * Indexed [group][child]; an empty row gives that group zero children, while a null row throws
     * in getChildrenCount.
     */
    private String[][] childItems;

    public ExpandableMenuAdapter(Context context, String[] groupTitles, String[][] childItems) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.childItems = childItems;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws ArrayIndexOutOfBoundsException when childItems has fewer rows than groupTitles
        // has entries.
        return childItems[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childItems[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group; a child at position 0 has id 0 in every group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they stay tied to the same items only while the arrays keep
        // their order.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Inflate only when no recycled view is passed; the holder stored as the tag saves
        // repeated findViewById calls on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_expandable_menu_group_item, parent, false);
            holder = new GroupHolder();
            holder.titleView = convertView.findViewById(R.id.tv_menu_group);
            holder.arrowView = convertView.findViewById(R.id.iv_menu_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.titleView.setText(groupTitles[groupPosition]);
        // The arrow is set on every bind because a recycled group view keeps whatever image it
        // showed before.
        if (isExpanded) {
            holder.arrowView.setImageResource(R.drawable.icon_arrow_down);
        } else {
            holder.arrowView.setImageResource(R.drawable.icon_arrow_up);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_expandable_menu_child_item, parent, false);
            holder = new ChildHolder();
            holder.titleView = convertView.findViewById(R.id.tv_menu_child);
            holder.detailView = convertView.findViewById(R.id.tv_menu_child_detail);
            holder.iconView = convertView.findViewById(R.id.iv_menu_child_icon);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.titleView.setText(childItems[groupPosition][childPosition]);
        // Reset on every bind so that a recycled row that came from group 16 stops showing its
        // detail text.
        holder.detailView.setVisibility(View.GONE);
        // Groups 15 and 17 show only a QR image, and group 16 adds the service_wechat text; each
        // image URL is read from a string resource.
        if (groupPosition == 15) {
            holder.iconView.setVisibility(View.VISIBLE);
            Glide.with(context).load(context.getResources().getString(R.string.ms_group_qrcode))
                    .into(holder.iconView);
        } else if (groupPosition == 16) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.detailView.setVisibility(View.VISIBLE);
            Glide.with(context).load(context.getResources().getString(R.string.service_qr_code))
                    .into(holder.iconView);
            holder.detailView.setText(R.string.service_wechat);
        } else if (groupPosition == 17) {
            holder.iconView.setVisibility(View.VISIBLE);
            Glide.with(context).load(context.getResources().getString(R.string.as_group_qrcode))
                    .into(holder.iconView);
        } else {
            // Hidden so that a recycled row from groups 15 to 17 does not keep showing its QR
            // code.
            holder.iconView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means taps on child rows are not handled as child selections.
        return false;
    }

    /**
     * Holds the title and arrow views of one group row, stored in the row's tag.
     */
    class GroupHolder {

        TextView titleView;
        ImageView arrowView;
    }

    /**
     * Holds the title, detail and icon views of one child row, stored in the row's tag.
     */
    class ChildHolder {

        TextView titleView, detailView;
        ImageView iconView;
    }
}
