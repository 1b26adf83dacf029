/*
 * Feeds a spinner of community sub-categories from a private copy of the list passed to the
 * constructor, and counts and reads rows from that copy. The closed view goes through configView,
 * which shows the name as HTML and tags the view with the sub-category's id, name, post count and
 * locked flag. The open drop-down rows only show the name. Both views inflate the same layout,
 * whose root is used as a TextView.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom adapter for drop-down view of community sub-category list
 */
public class DeskCommunitySubCategorySpinnerAdapter extends ArrayAdapter<DeskCommunityResponse> {

    private LayoutInflater mLayoutInflater;
    /**
     * The superclass is built without a list, so every count and lookup here reads this copy
     * instead.
     */
    private List<DeskCommunityResponse> mCommunitySubCategoryList = new ArrayList<>();

    public DeskCommunitySubCategorySpinnerAdapter(Context context, int textViewResourceId, List<DeskCommunityResponse> communityResponseList)
    {
        super(context,textViewResourceId);
        mLayoutInflater = LayoutInflater.from(context);
        // Copies the elements into this adapter's own list, so later adds or removals on the
        // caller's list do not reach the spinner.
        mCommunitySubCategoryList.addAll(communityResponseList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return configView(position,convertView,parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // Reuses a recycled row when one is given; otherwise it inflates one whose root must be a
        // TextView, as the cast below expects.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_desk_community_sub_category_drop_down_view, parent, false);
        }
        DeskCommunityResponse model = mCommunitySubCategoryList.get(position);
        ((TextView) convertView).setText(Html.fromHtml(model.getName()));
        return convertView;
    }

    /**
     * Besides showing the name, it stores four values as tags under resource-id keys, so code
     * holding the selected view can read the sub-category without asking the adapter.
     */
    private View configView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_desk_community_sub_category_drop_down_view, parent, false);
        }
        DeskCommunityResponse model = mCommunitySubCategoryList.get(position);
        convertView.setTag(R.id.community_sub_category_id, model.getId());
        convertView.setTag(R.id.community_sub_category_name, model.getName());
        convertView.setTag(R.id.community_post_count, model.getPostCount());
        convertView.setTag(R.id.community_is_locked, model.isLocked());
        ((TextView) convertView).setText(Html.fromHtml(model.getName()));
        return convertView;
    }

    @Override
    public int getCount()
    {
        // Needed because the superclass's own list stays empty; without this override the spinner
        // would report no rows.
        return mCommunitySubCategoryList.size();
    }
}
