/*
 * Shows product-category records in a ListView through an ArrayAdapter. Each row is one inflated
 * list_adapter layout with three text fields: the category id, the category name and the brand id.
 * getView reuses recycled row views, with the cached field references stored in the row's tag.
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
import com.syvivik.database.TblProductCategory;

import java.util.ArrayList;

public class ProductCategoryCustomAdapter extends ArrayAdapter<TblProductCategory> implements View.OnClickListener{

    private int lastPosition = -1;
    private ArrayList<TblProductCategory> dataSet;
    private Context mContext;

    // View lookup cache
    private static class ViewHolder {
        TextView textViewConatctNumber;
        TextView textViewSMSBody;
        TextView textViewStatus;

    }

    public ProductCategoryCustomAdapter(ArrayList<TblProductCategory> data, Context context) {
        super(context, R.layout.list_adapter, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public void onClick(View v) {

        // Expects the clicked view's tag to be an Integer row position, which it uses to look up
        // the record.
        int position=(Integer) v.getTag();
        Object object= getItem(position);
        TblProductCategory dataModel=(TblProductCategory)object;

        switch (v.getId())
        {
            case R.id.listitemid:
                break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        TblProductCategory dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // A new row is inflated only when the ListView has no view to recycle; the holder is
        // stored as the tag, so a recycled row can be cast back from getTag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_adapter, parent, false);
            viewHolder.textViewConatctNumber = (TextView) convertView.findViewById(R.id.listitemid);
            viewHolder.textViewStatus = (TextView) convertView.findViewById(R.id.listitemstatus);
            viewHolder.textViewSMSBody = (TextView) convertView.findViewById(R.id.listitemtext);
            result=convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        // Both parity branches set the same black text colour.
        if(dataModel.getBrandId()%2==0)
        {
          viewHolder.textViewSMSBody.setTextColor(Color.parseColor("#000000"));
        }else{
            viewHolder.textViewSMSBody.setTextColor(Color.parseColor("#000000"));
        }

        int itemid =   dataModel.getBrandId();
        // Integer ids are turned into strings by concatenating them with "", because setText with
        // an int would be taken as a string resource id.
        viewHolder.textViewConatctNumber.setText(""+dataModel.getProductCategoryId());
        viewHolder.textViewSMSBody.setText(dataModel.getProductCategoryName());
        viewHolder.textViewStatus.setText(""+itemid);


        return convertView;
    }

}
