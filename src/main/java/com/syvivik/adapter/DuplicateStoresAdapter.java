/*
 * Shows duplicate stores in a RecyclerView: a styled header row comes first, then one row per
 * store with its name, code and distance. The constructor inserts a null at index 0 of the
 * caller's list, so each position maps straight to a list index and row 0 holds no store.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.TblStores;
import com.syvivik.edge.PlannedStoreListHelper;

import java.text.DecimalFormat;
import java.util.List;

public class DuplicateStoresAdapter extends RecyclerView.Adapter<DuplicateStoresAdapter.ViewHolder> {

    private Context context;
    private List<TblStores> duplicateStores;

    /**
     * The list is changed in place, so the caller's list grows by one and its first element
     * becomes null. Passing the same list to a second adapter would add another null.
     */
    public DuplicateStoresAdapter(Context context, List<TblStores> duplicateStores) {
        this.context = context;
        this.duplicateStores = duplicateStores;
        // Placeholder entry for the header row
        duplicateStores.add(0,null);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_duplicate_store_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Row 0 only changes styling: it sets no text, so the header shows whatever text the item
        // layout itself defines, in bold blue at 16sp. It never reads element 0, which is the null
        // entry.
        if(position == 0){
            holder.tvStoreName.setTextColor(ContextCompat.getColor(context, R.color.blue));
            holder.tvStoreName.setTextSize(16f);
            holder.tvStoreName.setTypeface(Typeface.DEFAULT_BOLD);

            holder.tvStoreCode.setTextColor(ContextCompat.getColor(context, R.color.blue));
            holder.tvStoreCode.setTextSize(16f);
            holder.tvStoreCode.setTypeface(Typeface.DEFAULT_BOLD);

            holder.tvDistance.setTextColor(ContextCompat.getColor(context, R.color.blue));
            holder.tvDistance.setTextSize(16f);
            holder.tvDistance.setTypeface(Typeface.DEFAULT_BOLD);
        }else {

            // Store rows reset colour, size and typeface as well as text, so a store row always
            // shows the plain black 14sp style.
            holder.tvStoreName.setText(duplicateStores.get(position).getStoreName());
            holder.tvStoreName.setTextColor(ContextCompat.getColor(context, R.color.color_black));
            holder.tvStoreName.setTextSize(14f);
            holder.tvStoreName.setTypeface(Typeface.DEFAULT);

            holder.tvStoreCode.setText(duplicateStores.get(position).getStoreCode());
            holder.tvStoreCode.setTextColor(ContextCompat.getColor(context, R.color.color_black));
            holder.tvStoreCode.setTextSize(14f);
            holder.tvStoreCode.setTypeface(Typeface.DEFAULT);

            // The distance comes from the store's GPS string, formatted by getDistance, followed
            // by a fixed " mtr" suffix.
            holder.tvDistance.setText(getDistance(duplicateStores.get(position).getStoreGps()) + " mtr");
            holder.tvDistance.setTextColor(ContextCompat.getColor(context, R.color.color_black));
            holder.tvDistance.setTextSize(14f);
            holder.tvDistance.setTypeface(Typeface.DEFAULT);
        }


    }

    /**
     * Gets the distance from PlannedStoreListHelper and formats it with at most three decimal
     * places and no trailing zeros. For example, 12.3456 becomes "12.346" and 5.0 becomes "5".
     */
    private String getDistance(String gps) {

        return new DecimalFormat("##.###").format(new PlannedStoreListHelper().calculateStoreDistance(gps));

    }

    @Override
    public int getItemViewType(int position) {
        // The header gets its own view type so it never reuses a store row's holder
        return position == 0 ? 0 : 1;
    }

    /**
     * The null entry is counted too, so three duplicate stores give four rows.
     */
    @Override
    public int getItemCount() {
        return duplicateStores.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tvStoreCode;
        private TextView tvStoreName;
        private TextView tvDistance;
        private View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStoreCode = itemView.findViewById(R.id.store_code);
            tvStoreName = itemView.findViewById(R.id.outlet_name);
            tvDistance = itemView.findViewById(R.id.distance);
            divider = itemView.findViewById(R.id.view_);
        }
    }
}
