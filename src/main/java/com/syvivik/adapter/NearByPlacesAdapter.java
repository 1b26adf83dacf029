/*
 * Shows nearby place results with name, address and distance, and forwards user actions to a
 * ClickEvents listener. Each bind wires the add and navigate buttons to that row's result. Binding
 * the last row asks the listener for the next set of results, giving paged loading as the user
 * scrolls.
 */
package com.syvivik.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.nearbyPlaces.results.NearbyPlacesResult;

import java.util.List;

public class NearByPlacesAdapter extends RecyclerView.Adapter<NearByPlacesAdapter.MyViewHolder> {
    private List<NearbyPlacesResult> nearbyPlacesResultsList;
    private ClickEvents listenerCallback;
    private boolean isAddStoreAvailable;

    public NearByPlacesAdapter(List<NearbyPlacesResult> nearbyPlacesList, ClickEvents listenerCallBack, boolean isAddStoreAvailable) {
        this.nearbyPlacesResultsList = nearbyPlacesList;
        this.listenerCallback = listenerCallBack;
        this.isAddStoreAvailable = isAddStoreAvailable;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_items_nearby_places, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NearbyPlacesResult nearbyPlacesResult = nearbyPlacesResultsList.get(position);
        holder.storeNameTv.setText(nearbyPlacesResult.getStoreName());
        holder.storeAddressTv.setText(nearbyPlacesResult.getStoreAddress());
        holder.storeDistanceTv.setText(nearbyPlacesResult.getStoreDistance());

        // The lambdas capture this bind's result, and each rebind replaces them, so a recycled
        // holder reports the place it currently shows.
        holder.addStoreIv.setOnClickListener(view -> listenerCallback.addStore(nearbyPlacesResult.getStoreName(), nearbyPlacesResult.getStoreAddress(), nearbyPlacesResult.getStoreLat(), nearbyPlacesResult.getStoreLng()));
        holder.navigateToDestIv.setOnClickListener(view -> listenerCallback.navigateToMap(nearbyPlacesResult.getStorePlaceId(), nearbyPlacesResult.getStoreAddress()));

        // This fires on every bind of the last row, including rebinds and the first bind of a
        // one-entry list, so the listener can be asked more than once for the same next set.
        if (position == nearbyPlacesResultsList.size() - 1) {
            listenerCallback.fetchNextSetResultsNearbyPlaces();
            Log.e("NearByPlaceActivity", "onBindViewHolder: End of the list reached");
        }

        // getStoreDistance must not be null, since isEmpty is called on it, and an empty distance
        // hides the field. Visibility is set in both branches because holders are reused.
        if (nearbyPlacesResult.getStoreDistance().isEmpty()) holder.storeDistanceTv.setVisibility(View.GONE);
        else holder.storeDistanceTv.setVisibility(View.VISIBLE);

        // The add button is hidden for the whole list when isAddStoreAvailable is false.
        if (isAddStoreAvailable) holder.addStoreIv.setVisibility(View.VISIBLE);
        else holder.addStoreIv.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return nearbyPlacesResultsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView storeNameTv;
        TextView storeAddressTv;
        TextView storeDistanceTv;
        ImageView addStoreIv;
        ImageView navigateToDestIv;

        public MyViewHolder(View view) {
            super(view);
            storeDistanceTv = view.findViewById(R.id.rv_items_nearby_places_store_distance_tv);
            storeNameTv = view.findViewById(R.id.rv_items_nearby_places_store_name_tv);
            storeAddressTv = view.findViewById(R.id.rv_items_nearby_places_store_address_tv);
            addStoreIv = view.findViewById(R.id.rv_items_nearby_places_add_store_ib);
            navigateToDestIv = view.findViewById(R.id.rv_items_nearby_places_navigate_to_dest_ib);
        }
    }

    /**
     * Implemented by the host. addStore receives the place's name, address and coordinates, and
     * navigateToMap receives its place id and address. fetchNextSetResultsNearbyPlaces is called
     * when the last row is bound.
     */
    public interface ClickEvents {
        void addStore(String storeName, String storeAddress, double storeLat, double storeLng);

        void fetchNextSetResultsNearbyPlaces();

        void navigateToMap(String storePlaceId, String storeAddress);
    }

}
