package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvivik.R;

import java.util.HashMap;
import java.util.List;

/**
 * Filter panel of the store list: each group is a store attribute and its children are the
 * attribute's values. A group without values (such as "No filter") shows no arrow. The filter in
 * force (filterName with filterValue) is shown bold and highlighted.
 */
public class FilterAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> expandableListTitle;
    private final HashMap<String, List<String>> expandableListDetail;
    private String filterName;
    private String filterValue;

    public FilterAdapter(Context context, List<String> expandableListTitle, HashMap<String, List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    @Override
    public int getGroupCount() {
        return expandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<String> values = expandableListDetail.get(expandableListTitle.get(groupPosition));
        return values == null ? 0 : values.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return expandableListTitle.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition);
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.filter_list_group, parent, false);
        }
        String title = (String) getGroup(groupPosition);
        TextView listTitle = convertView.findViewById(R.id.listTitle);
        listTitle.setText(title);
        listTitle.setTypeface(null, title.equals(filterName) ? Typeface.BOLD : Typeface.NORMAL);
        ImageView groupIcon = convertView.findViewById(R.id.group_icon);
        groupIcon.setVisibility(getChildrenCount(groupPosition) == 0 ? View.INVISIBLE : View.VISIBLE);
        groupIcon.setImageResource(isExpanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.filter_list_item, parent, false);
        }
        String value = (String) getChild(groupPosition, childPosition);
        TextView expandedListItem = convertView.findViewById(R.id.expandedListItem);
        expandedListItem.setText(value);
        boolean inForce = expandableListTitle.get(groupPosition).equals(filterName) && value != null && value.equals(filterValue);
        convertView.setBackgroundColor(inForce ? 0xFFFFFFCC : Color.WHITE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
