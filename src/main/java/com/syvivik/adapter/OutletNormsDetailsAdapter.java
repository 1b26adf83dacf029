/*
 * Lists norms as rows, each built from one "name=value" string that is split into a product label
 * and a value. A header is shown only above the first row.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.TblProjects;

import java.util.ArrayList;

public class OutletNormsDetailsAdapter extends RecyclerView.Adapter<OutletNormsDetailsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> outletNormsDetailList;
    private TblProjects projects;

    public OutletNormsDetailsAdapter(Context context, ArrayList<String> outletNormsDetailList, TblProjects projects) {
        this.context = context;
        this.outletNormsDetailList = outletNormsDetailList;
        this.projects = projects;
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout header;
        TextView productName;
        TextView normsValue;
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header_title);
            productName = itemView.findViewById(R.id.product);
            normsValue = itemView.findViewById(R.id.norms);
            divider = itemView.findViewById(R.id.llOutletNormsDivider);
        }
    }

    // Usually involves inflating a layout from XML and returning new ViewHolder
    @Override
    public OutletNormsDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.norms_details, parent, false);
        return new OutletNormsDetailsAdapter.ViewHolder(view);
    }

    // Involves populating data into item through ViewHolder
    @Override
    public void onBindViewHolder(final OutletNormsDetailsAdapter.ViewHolder holder, int position) {

        // Holders are reused, so the header is hidden explicitly on every row but the first.
        if(position == 0){
            holder.header.setVisibility(View.VISIBLE);
        }else{
            holder.header.setVisibility(View.GONE);
        }

        // The item is read at the holder's absolute adapter position, not the position argument;
        // toString on a String returns that same string.
        String str = outletNormsDetailList.get(holder.getAbsoluteAdapterPosition()).toString();
        // For "Rice=12" the parts are "Rice" and "12". A string with no "=", or with nothing after
        // it, splits into one part, and reading arrsplit[1] then throws. With more than one "=",
        // as in "a=b=c", only the first two parts are shown.
        String[] arrsplit = str.split("=");
        holder.productName.setText(String.valueOf(arrsplit[0]));
        holder.normsValue.setText(String.valueOf(arrsplit[1]));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return outletNormsDetailList.size();
    }
}
