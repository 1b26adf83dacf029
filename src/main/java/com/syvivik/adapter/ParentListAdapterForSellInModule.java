/*
 * Lists parent outlets for the sell-in selection screen, bolding the part of each name that
 * matches the search text and highlighting the selected outlet. A tap passes the outlet to the
 * host activity. The search, selection and list setters only store values and do not notify, so
 * the caller must refresh the adapter after calling them.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.SellInEntitySelectionActivity;
import com.syvivik.database.TblProjects;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.List;

public class ParentListAdapterForSellInModule extends RecyclerView.Adapter<ParentListAdapterForSellInModule.ViewHolder> {
    private Context mContext;
    private List<ParentOutlet> parentOutletList;
    private TblProjects projects;
    private String searchText;
    /**
     * Matched with equals in onBindViewHolder; null matches no row.
     */
    private ParentOutlet selectedParentOutlet;

    public ParentListAdapterForSellInModule(Context mContext, List<ParentOutlet> parentOutletList, TblProjects projects) {
        this.parentOutletList = parentOutletList;
        this.projects = projects;
        this.mContext = mContext;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setSelectedParentOutlet(ParentOutlet selectedParentOutlet) {
        this.selectedParentOutlet = selectedParentOutlet;
    }

    public void setParentOutletList(List<ParentOutlet> parentOutletList) {
        this.parentOutletList = parentOutletList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.parent_outlet_item_view_new,parent,false);
        return new ParentListAdapterForSellInModule.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ParentOutlet parentOutlet = parentOutletList.get(position);
        String outletName = parentOutlet.getParentOutletName();
        if (searchText != null && !searchText.equals("")) {
            // Bold the part of the name that matches the search text
            int index = outletName.toLowerCase().indexOf(searchText.toLowerCase());
            SpannableString spannableString = new SpannableString(outletName);
            // No match leaves the name plain while still using a SpannableString.
            if(index != -1) {
                spannableString.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD),index,searchText.length()+index,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.outletName.setText(spannableString);
        } else {
            holder.outletName.setText(outletName);
        }
        // The else branch resets the colours, so a recycled row does not keep the selection
        // highlight.
        if (parentOutlet.equals(selectedParentOutlet)) {
            holder.outletName.setBackgroundColor(Color.rgb(43, 145, 225));
            holder.outletName.setTextColor(Color.WHITE);
        } else {
            holder.outletName.setBackgroundColor(Color.TRANSPARENT);
            holder.outletName.setTextColor(Color.BLACK);
        }
        // The cast needs the Context given to the constructor to be a
        // SellInEntitySelectionActivity, or a tap throws ClassCastException.
        holder.outletName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SellInEntitySelectionActivity) mContext).setSelectedParentOutlet(parentOutlet);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Assumes a non-null list; setParentOutletList(null) would make this throw.
        return parentOutletList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView outletName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            outletName = itemView.findViewById(R.id.outlet_name);
        }
    }
}
