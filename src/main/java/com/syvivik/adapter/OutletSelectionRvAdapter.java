/*
 * Binds each store to a row showing its name, city and country, plus a status icon worked out from
 * the store's activity list. Each row is tagged with its store and gets the adapter's Context as
 * its click listener, so the host reads the tapped store from the view's tag. The Context is held
 * weakly and is used both to load the icon drawables and as that listener.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.GeoAttributeStoreResponse;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class OutletSelectionRvAdapter extends RecyclerView.Adapter<OutletSelectionRvAdapter.ViewHolder> {

    private List<GeoAttributeStoreResponse> geoAttributeResponseList;
    /**
     * Weak so the adapter does not keep the host alive; get() returns null once the host has been
     * collected, and both drawable loading and the click listener depend on it.
     */
    private WeakReference<Context> context;

    public OutletSelectionRvAdapter(Context context,List<GeoAttributeStoreResponse> geoAttributeResponseList) {
        this.context = new WeakReference<>(context);
        this.geoAttributeResponseList = geoAttributeResponseList;
    }

    @NonNull
    @Override
    public OutletSelectionRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.outlet_location_selection_recyclerview_itemview, parent, false);
        return new OutletSelectionRvAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull OutletSelectionRvAdapter.ViewHolder holder, int position) {
        GeoAttributeStoreResponse geoAttributeResponse = geoAttributeResponseList.get(position);
        holder.outletName1.setText(geoAttributeResponse.getStoreName());
        holder.cityName.setText(geoAttributeResponse.getCity());
        holder.countryName.setText(geoAttributeResponse.getCountry());

        // All required activities done shows success; any activity done shows incomplete
        boolean allCompleted = true, someCompleted = false;
        // A null or empty activity list starts with allCompleted false, so such a store can never
        // show the success icon.
        if (geoAttributeResponse.getActivityModelList() == null || geoAttributeResponse.getActivityModelList().size() <= 0) {
            allCompleted = false;
        }
        if (geoAttributeResponse.getActivityModelList() != null) {
            for (MarketActivityModel model : geoAttributeResponse.getActivityModelList()) {
                // A non-empty completion date counts as done; an undone activity clears
                // allCompleted only when getOptionalActivity() is 0. Example: [done, undone with
                // flag 0] gives someCompleted true and allCompleted false, so the incomplete icon
                // shows; [done, undone with flag 1] shows success.
                if (model.getCompletedOn() != null && !model.getCompletedOn().equals("")) {
                    someCompleted = true;
                } else if (model.getOptionalActivity() == 0) {
                    allCompleted = false;
                }
            }
            if (allCompleted) {
                holder.outletCompleteLayout.setVisibility(View.VISIBLE);
                holder.outletCompleteIcon.setBackground(ContextCompat.getDrawable(context.get(),
                        R.drawable.ic_success_small));
            } else if (someCompleted) {
                holder.outletCompleteLayout.setVisibility(View.VISIBLE);
                holder.outletCompleteIcon.setBackground(ContextCompat.getDrawable(context.get(),
                        R.drawable.ic_activity_incomplete));
            } else {
                // Reached when the list exists but nothing is done, including an empty list;
                // INVISIBLE keeps the icon's space, while a null list uses GONE and removes it.
                holder.outletCompleteLayout.setVisibility(View.INVISIBLE);
            }
        } else
            holder.outletCompleteLayout.setVisibility(View.GONE);
            // Despite the indentation, only the GONE call belongs to the else, so these two lines
            // run for every row.
            holder.relativeLayout.setTag(geoAttributeResponse);
            // The cast needs the Context passed to the constructor to implement
            // View.OnClickListener, or it throws ClassCastException.
            holder.relativeLayout.setOnClickListener((View.OnClickListener) context.get());

    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return (geoAttributeResponseList == null) ? 0 : geoAttributeResponseList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout outletCompleteLayout;
        private ImageView outletCompleteIcon;
        private RelativeLayout relativeLayout;
        private TextView outletName1,cityName,countryName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            outletCompleteLayout = itemView.findViewById(R.id.icon_layout);
            outletCompleteIcon = itemView.findViewById(R.id.completed_icon);
            relativeLayout = itemView.findViewById(R.id.recycler_view_outlet_item);
            outletName1 = itemView.findViewById(R.id.outlet_location_name1);
            cityName = itemView.findViewById(R.id.city_name);
            countryName = itemView.findViewById(R.id.country_name);


        }
    }
}
