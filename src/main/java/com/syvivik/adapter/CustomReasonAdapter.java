/*
 * Lists TblReason entries in the three-field list_adapter row. The reason id goes in the id slot,
 * the description in the text slot and the project id in the status slot. A holder kept in each
 * row's tag caches the three TextViews, so recycled rows are rebound directly.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.database.TblReason;

import java.util.ArrayList;

public class CustomReasonAdapter extends ArrayAdapter<TblReason> {

    private Context mContext;


    public CustomReasonAdapter(ArrayList<TblReason> data, Context context) {
        super(context, R.layout.list_adapter, data);
        this.mContext = context;

    }

    // View lookup cache
    private static class ViewHolder {
        /**
         * Receives the reason id, shown in the listitemid view.
         */
        TextView textViewConatctNumber;
        /**
         * Receives the reason description, shown in the listitemtext view.
         */
        TextView textViewSMSBody;
        /**
         * Receives the project id, shown in the listitemstatus view.
         */
        TextView textViewStatus;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TblReason model = getItem(position);


        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        // A fresh row stores its holder in the tag; recycled rows read it back and skip the
        // lookups.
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

        // Reset on each bind so recycled rows keep black description text.
        viewHolder.textViewSMSBody.setTextColor(Color.parseColor("#000000"));
        // Concatenating with "" turns the numeric id into text; passing a bare int to setText
        // would be treated as a string resource id.
        viewHolder.textViewConatctNumber.setText("" + model.getReasonId());
        viewHolder.textViewSMSBody.setText(model.getReasonDescription());
        // The project id is converted to text the same way and shown in the status slot.
        viewHolder.textViewStatus.setText("" + model.getProjectId());

        return convertView;
    }
}
