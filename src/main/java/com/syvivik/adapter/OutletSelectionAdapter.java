/*
 * Shows each string of a list as a tappable row, and a tap passes that string to moveToOutletKpi
 * on the hosting OutletSelectionActivity. The context given to the constructor must be that
 * activity, since the click handler casts it.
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
import com.syvivik.activity.OutletSelectionActivity;

import java.util.List;

public class OutletSelectionAdapter extends RecyclerView.Adapter<OutletSelectionAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> list;

    public OutletSelectionAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text;

        LinearLayout lnr;

        public MyViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.detail);
            lnr = view.findViewById(R.id.container_linear);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_outlet_selection, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String detail = list.get(position);
        holder.text.setText(detail);
        // The listener reads the list field when tapped, at the position of this bind, so after
        // refreshList it reads the new list at that index.
        holder.lnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OutletSelectionActivity)(mContext)).moveToOutletKpi(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Same value as list.size(); an empty list shows no rows.
        return list.size() > 0 ? list.size() : 0;
    }

    /**
     * Swaps in the new list reference and redraws all rows.
     */
    public void refreshList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
