/*
 * Shows attendance types in a list, one dialog_list row per TblAttendanceType holding its
 * attendance name in black. A holder stored in each row's tag caches the TextView, so recycled
 * rows are rebound without another lookup.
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
import com.syvivik.database.TblAttendanceType;

import java.util.List;

public class CustomAttendanceAdapter extends ArrayAdapter<TblAttendanceType> {

    private Context mContext;

    public CustomAttendanceAdapter(List<TblAttendanceType> data, Context context) {
        super(context, R.layout.dialog_list, data);
        this.mContext = context;
    }

    // View lookup cache
    private static class ViewHolder {
        /**
         * The only view the row needs; it is cached so recycled rows skip findViewById.
         */
        TextView description;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TblAttendanceType model = getItem(position);


        // Check if an existing view is being reused, otherwise inflate the view
        CustomAttendanceAdapter.ViewHolder viewHolder; // view lookup cache stored in tag

        // A new row gets its holder set as its tag here; the else branch relies on every recycled
        // row having come from this branch.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.dialog_list, parent, false);


            viewHolder.description = (TextView) convertView.findViewById(R.id.item);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CustomAttendanceAdapter.ViewHolder) convertView.getTag();
        }

        // Reapplied on every bind, so a recycled row always shows black text.
        viewHolder.description.setTextColor(Color.parseColor("#000000"));

        // A null item leaves the row's previous text in place, which on a recycled view belongs to
        // another position.
        if(model!=null){
            viewHolder.description.setText(model.getAttendanceName());
        }

        return convertView;
    }
}
