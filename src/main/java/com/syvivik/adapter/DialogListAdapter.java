/*
 * Lists DialogListModel items in list_adapter rows showing the id, display text and status. The
 * row whose id equals selectedId gets a pale yellow background and every other row white. A holder
 * in each row's tag caches the three TextViews for recycled rows.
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
import com.syvivik.model.DialogListModel;

import java.util.List;

public class DialogListAdapter extends ArrayAdapter<DialogListModel> {

    private Context mContext;
    /**
     * 0 means nothing is marked, since the highlight test requires a nonzero value.
     */
    private int selectedId;

    public DialogListAdapter(List<DialogListModel> data, Context context,int selectedId) {
        super(context, R.layout.list_adapter, data);
        this.mContext = context;
        this.selectedId = selectedId;

    }

    // View lookup cache
    private static class ViewHolder {
        TextView textViewConatctNumber;
        TextView textViewSMSBody;
        TextView textViewStatus;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DialogListModel model = getItem(position);


        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        // Both branches set this to convertView; it is the view whose background is changed.
        final View result;

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());

            convertView = inflater.inflate(R.layout.list_adapter, parent, false);


            viewHolder.textViewConatctNumber = (TextView) convertView.findViewById(R.id.listitemid);
            viewHolder.textViewStatus = (TextView) convertView.findViewById(R.id.listitemstatus);
            viewHolder.textViewSMSBody = (TextView) convertView.findViewById(R.id.listitemtext);


            result = convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }
        // Both branches set a colour, so a recycled row loses an earlier highlight. Example: with
        // selectedId 5, the row for id 5 turns yellow, and when it is reused for id 6 it turns
        // white.
        if(model!=null&&(selectedId!=0 && model.getId()==selectedId)){
            result.setBackgroundColor(0xFFFFFFCC);
        }else{
            result.setBackgroundColor(Color.WHITE);
        }

        // Text colour is reset on each bind, like the background above.
        viewHolder.textViewSMSBody.setTextColor(Color.parseColor("#000000"));
        // The id and status are concatenated with "" so setText gets text rather than an int,
        // which it would treat as a resource id.
        viewHolder.textViewConatctNumber.setText("" + model.getId());
        viewHolder.textViewSMSBody.setText(model.getDisplayText());
        viewHolder.textViewStatus.setText("" + model.getColStatus());

        return convertView;
    }
}
