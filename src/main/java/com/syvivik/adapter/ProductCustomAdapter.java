/*
 * Shows product records in a ListView through an ArrayAdapter, laid out like the category adapter.
 * Each list_adapter row shows the product id, the product name and the owning category id. Rows
 * are reused through a view holder stored in each row's tag.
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
import com.syvivik.database.TblProduct;

import java.util.ArrayList;

public class ProductCustomAdapter extends ArrayAdapter<TblProduct> implements View.OnClickListener{

    private int lastPosition = -1;
    private ArrayList<TblProduct> dataSet;
    private Context mContext;

    // View lookup cache
    private static class ViewHolder {
        TextView textViewConatctNumber;
        TextView textViewSMSBody;
        TextView textViewStatus;

    }

    public ProductCustomAdapter(ArrayList<TblProduct> data, Context context) {
        super(context, R.layout.list_adapter, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public void onClick(View v) {

        // The clicked view must carry an Integer tag holding its row position.
        int position=(Integer) v.getTag();
        Object object= getItem(position);
        TblProduct dataModel=(TblProduct)object;

        switch (v.getId())
        {
            case R.id.listitemid:
                break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        TblProduct dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // The view is inflated only when there is nothing to recycle; otherwise the cached holder
        // is taken back from the tag.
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

        // The colour is set on every bind, so a recycled row always shows black text.
        viewHolder.textViewSMSBody.setTextColor(Color.parseColor("#000000"));

        // Concatenating with "" makes setText take a string, not a resource id.
        viewHolder.textViewConatctNumber.setText(""+dataModel.getProductId());
        viewHolder.textViewSMSBody.setText(dataModel.getProductName());
        viewHolder.textViewStatus.setText(""+dataModel.getProductCategoryId());


        return convertView;
    }

}
