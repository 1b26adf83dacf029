/*
 * Renders distributors into the list_adapter row, showing the distributor id, project id and name.
 * getView reuses convertView when one is given and keeps the three TextViews in a ViewHolder
 * stored in the view's tag, so lookups happen only on first inflation. Names lose their "(C)"
 * marker, and the first case-insensitive match of the search text is set in bold. setSearchText
 * does not refresh the list by itself.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.database.TblDistributor;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.ArrayList;

public class DistributorCustomAdapter extends ArrayAdapter<TblDistributor> implements View.OnClickListener {

    private ArrayList<TblDistributor> dataSet;
    private Context mContext;
    private String searchText = "";

    // View lookup cache
    private static class ViewHolder {
        TextView textViewConatctNumber;
        TextView textViewStatus;
        TextView textViewSMSBody;
    }

    public DistributorCustomAdapter(ArrayList<TblDistributor> data, Context context) {
        super(context, R.layout.list_adapter, data);
        this.dataSet = data;
        this.mContext = context;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setDataSet(ArrayList<TblDistributor> arlDistributor) {
        this.dataSet = arlDistributor;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        getItem(position);
        v.getId();
    }

    private int lastPosition = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        final TblDistributor dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_adapter, parent, false);
            viewHolder.textViewConatctNumber = (TextView) convertView.findViewById(R.id.listitemid);
            viewHolder.textViewStatus = (TextView) convertView.findViewById(R.id.listitemstatus);
            viewHolder.textViewSMSBody = (TextView) convertView.findViewById(R.id.listitemtext);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, so the name is black whatever state the reused row was in.
        viewHolder.textViewSMSBody.setTextColor(Color.parseColor("#000000"));
        String name = dataModel.getName();
        if (name.contains("(C)")) {
            name = name.replace("(C)", "");
        }
        // A null or empty search text shows the plain name; otherwise only the first match is
        // bolded, e.g. "nor" in "North Agencies" bolds indexes 0 to 3.
        if (searchText != null && !searchText.equals("")) {
            int pos = name.toLowerCase().indexOf(searchText.toLowerCase());
            SpannableString searchTextString = new SpannableString(name);
            if (pos != -1) {
                searchTextString.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), pos, pos + searchText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            viewHolder.textViewSMSBody.setText(searchTextString);
        } else {
            viewHolder.textViewSMSBody.setText(name);
        }

        // Concatenating with "" converts the ids to text before setText.
        viewHolder.textViewConatctNumber.setText("" + dataModel.getDistributorId());
        viewHolder.textViewStatus.setText("" + dataModel.getProjectId());
        return convertView;
    }
}
