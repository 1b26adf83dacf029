/*
 * Lists geo attribute entries by name and city for a location picker. Row clicks go to the
 * activity given to the constructor, which must implement View.OnClickListener. That listener
 * finds the chosen entry in the clicked view's tag. The activity is held weakly, and the list can
 * be null or replaced later through setAttributeList.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.GeoAttributeResponse;

import java.lang.ref.WeakReference;
import java.util.List;

public class LocationSelectionRVAdapter extends RecyclerView.Adapter<LocationSelectionRVAdapter.ViewHolder> {

    /**
     * Weak so the adapter does not keep the activity alive; once it is collected, get() returns
     * null and rows are bound with no click listener.
     */
    private WeakReference<Context> context;
    private List<GeoAttributeResponse> geoAttributeResponseList;

    /**
     * The activity must implement View.OnClickListener, because onBindViewHolder casts it to one
     * and any other activity fails with a ClassCastException.
     */
    public LocationSelectionRVAdapter(FragmentActivity activity, List<GeoAttributeResponse> geoAttributeResponseList) {

        this.context = new WeakReference<Context>(activity);
        this.geoAttributeResponseList = geoAttributeResponseList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_selection_recyclerview_itemview, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        GeoAttributeResponse attributeResponse = geoAttributeResponseList.get(position);
        // The tag carries the row's entry so the single shared listener can tell which location
        // was tapped.
        holder.relativeLayout.setTag(attributeResponse);
        holder.relativeLayout.setOnClickListener((View.OnClickListener) context.get());
        holder.airportName.setText(attributeResponse.getName());
        // A null city is shown as the literal placeholder "City Name".
        holder.cityName.setText(attributeResponse.getCity() == null? "City Name" : attributeResponse.getCity());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before data arrives.
        return geoAttributeResponseList == null ? 0 : geoAttributeResponseList.size();
    }

    /**
     * Replaces the list without notifying, so the caller must refresh the adapter for the change
     * to appear.
     */
    public void setAttributeList(List<GeoAttributeResponse> geoAttributeResponseList) {
        this.geoAttributeResponseList = geoAttributeResponseList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView airportName;
        private TextView cityName;
        private RelativeLayout relativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.recycler_view_location_item);
            airportName = (TextView) itemView.findViewById(R.id.airport_name);
            // The city text view is the one with id country_name in the row layout.
            cityName = (TextView) itemView.findViewById(R.id.country_name);

        }
    }
}
