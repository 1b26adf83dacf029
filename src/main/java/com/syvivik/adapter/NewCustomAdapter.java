/*
 * Shows TblBrands rows in the list_adapter layout, each row giving the brand ID, brand name and
 * project ID. getView reuses recycled rows through a ViewHolder stored in the view tag, so
 * findViewById runs only when a row is first inflated.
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
import com.syvivik.database.TblBrands;

import java.util.ArrayList;

public class NewCustomAdapter extends ArrayAdapter<TblBrands>  implements View.OnClickListener{
    private int lastPosition = -1;
    private ArrayList<TblBrands> dataSet;
    private Context mContext;

    // View lookup cache
    private static class ViewHolder {
        TextView textViewConatctNumber;
        TextView textViewSMSBody;
        TextView textViewStatus;
    }

    public NewCustomAdapter(ArrayList<TblBrands> data, Context context) {
        // The layout passed to the superclass is the same one getView inflates, and the list
        // passed here is the one getItem reads from.
        super(context, R.layout.list_adapter, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public void onClick(View v) {
        // Expects the clicked view to carry an Integer tag holding the row position; any other tag
        // type throws ClassCastException.
        int position=(Integer) v.getTag();
        Object object= getItem(position);
        TblBrands dataModel=(TblBrands)object;

        switch (v.getId())
        {

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        final TblBrands dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // A null convertView means there is no recycled row, so one is inflated and its views are
        // looked up once.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_adapter, parent, false);
            viewHolder.textViewConatctNumber = (TextView) convertView.findViewById(R.id.listitemid);
            viewHolder.textViewStatus = (TextView) convertView.findViewById(R.id.listitemstatus);
            viewHolder.textViewSMSBody = (TextView) convertView.findViewById(R.id.listitemtext);

            result=convertView;

            // Storing the holder in the tag is what lets the else branch get it back when the row
            // is reused.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        // The colour is set on every bind, so a recycled row cannot keep a different text colour.
        viewHolder.textViewSMSBody.setTextColor(Color.parseColor("#000000"));

                dataModel.getBrandId();
                // String concatenation turns each ID into text, so 42 becomes "42".
                viewHolder.textViewConatctNumber.setText(""+dataModel.getBrandId());
                viewHolder.textViewSMSBody.setText(dataModel.getBrandName());
                viewHolder.textViewStatus.setText(""+dataModel.getProjectId());

        // Return the completed view to render on screen
        return result;
    }

}
