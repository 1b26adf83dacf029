/*
 * Supplies rows for a list of stores, showing each store's id, name and assigned-store id. It
 * bolds the first case-insensitive match of the current search text inside the name. The caller
 * sets the search text and swaps the backing list through the setters; getCount and getView both
 * read dataSet, so they always follow the latest list. Row views are recycled through a holder
 * kept in the view's tag.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvivik.R;
import com.syvivik.database.TblStores;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.List;

public class StoresCustomAdapter extends ArrayAdapter<TblStores> {

    private List<TblStores> dataSet;
    private Context mContext;
    /**
     * A null or empty value means no highlighting, and the name is set as plain text.
     */
    private String searchText = "";

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    private static class ViewHolder {
        TextView textViewStoreId, textViewStoreName, textViewStatus;
    }

    public StoresCustomAdapter(List<TblStores> data, Context context) {
        super(context, R.layout.list_adapter, data);
        this.dataSet = data;
        this.mContext = context;

    }

    /**
     * Replaces only the list that getCount and getView read. The list given to the superclass
     * constructor stays as it was.
     */
    public void setDataSet(List<TblStores> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public int getCount(){
        return dataSet.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Get the data item for this position
        TblStores order = dataSet.get(position);
        ViewHolder viewHolder;

        // A new row inflates the layout once and stores the looked-up views in its tag. A recycled
        // row reuses those views, so every field below must be set on each call.
        if (convertView == null) {
            // If there's no view to re-use, inflate a brand new view for row
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_adapter, parent, false);
            viewHolder.textViewStoreId = convertView.findViewById(R.id.listitemid);
            viewHolder.textViewStatus = convertView.findViewById(R.id.listitemstatus);
            viewHolder.textViewStoreName = convertView.findViewById(R.id.listitemtext);
            convertView.setTag(viewHolder);
        } else {
            // View is being recycled, retrieve the viewHolder object from tag
            viewHolder = (ViewHolder) convertView.getTag();
        }
            // The color is reset to black on every bind because the view may be reused.
            viewHolder.textViewStoreName.setTextColor(Color.parseColor("#000000"));
        String name=order.getStoreName();

        // Bold the first match of the search text within the store name
        if (searchText != null && !searchText.equals("")) {
            // Both strings are lowercased so the match ignores case. For example, the name "Green
            // Mart" with search "mart" gives startPos 6 and bolds characters 6 to 10.
            int startPos = name.toLowerCase().indexOf(searchText.toLowerCase());
            SpannableString spanString = new SpannableString(name);
            if (startPos != -1) {
                spanString.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), startPos, startPos + searchText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // When there is no match, the spannable carries no span and the name shows unstyled.
            viewHolder.textViewStoreName.setText(spanString);
        } else
            viewHolder.textViewStoreName.setText(name);

        viewHolder.textViewStoreId.setText(String.valueOf(order.getStoreId()));

            // The status column shows the assigned store id as text.
            viewHolder.textViewStatus.setText(String.valueOf(order.getAssignedStoreId()));

        // Return the completed view to render on screen
        return convertView;
    }
}
