/*
 * Lists scheme names in RecyclerView rows and marks each one with a dot drawable to the left of
 * its name: green when the scheme's percentage equals 100 exactly, red for any other value.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.model.TblScheme;

import java.util.List;

public class SchemesAdapter extends RecyclerView.Adapter<SchemesAdapter.ViewHolder> {
    private static final String TAG = "SchemesAdapter";

    private List<TblScheme> arlScheme;
    private Context mContext;

    public SchemesAdapter(Context context, List<TblScheme> arlScheme) {
        this.arlScheme = arlScheme;
        this.mContext = context;
    }

    @NonNull @Override
    public SchemesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_schemes, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvSchemeName.setText(arlScheme.get(holder.getAdapterPosition()).getName());
        // Only an exact 100 counts as complete; 99 or any value above 100 gets the red dot.
        if(arlScheme.get(position).percentage==100){
            // The drawable goes in the left slot; the zeros clear the top, right and bottom slots
            // so a recycled row keeps no old icons.
            holder.tvSchemeName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_shape_green, 0, 0, 0);
        }else {
            holder.tvSchemeName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_shape_red, 0, 0, 0);
        }

    }

    @Override
    public int getItemCount() {
        return arlScheme.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSchemeName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSchemeName = itemView.findViewById(R.id.tv_scheme_name);
        }
    }
}
