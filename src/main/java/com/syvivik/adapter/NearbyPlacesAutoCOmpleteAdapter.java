/*
 * Shows Google Places autocomplete predictions for typed text in a RecyclerView, limited to
 * establishments in one country and inside a box around a given point. The Filter from getFilter
 * runs getPredictions on its worker thread, which blocks on the Places query and turns each
 * prediction into a PlaceAutocomplete row. publishResults then swaps in the new mResultList and
 * redraws. mResultList is the state shared by binding, item count, getItem and clicks. Tapping a
 * row's add-store or navigate icon fetches full details for that row's place ID and hands the
 * Place to the ClickListener, which must be set before any tap.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.syvivik.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * RecyclerView adapter for places autocomplete results.
 */
public class NearbyPlacesAutoCOmpleteAdapter extends RecyclerView.Adapter<NearbyPlacesAutoCOmpleteAdapter.PredictionHolder> implements Filterable {
    private static final String TAG = "PlacesAutoAdapter";

    /**
     * Rows currently shown; publishResults replaces the whole list instead of changing it in
     * place, and clearExistingList empties it.
     */
    private ArrayList<PlaceAutocomplete> mResultList = new ArrayList<>();
    private Context mContext;
    private final PlacesClient placesClient;
    /**
     * Controls only whether onBindViewHolder shows the add-store icon.
     */
    private boolean isAddStoreAvailable;
    /**
     * Centre of the search box and origin for prediction distances, in degrees.
     */
    private double latitude;
    private double longitude;
    /**
     * Passed to setCountry on every request; resetAdapter leaves it unchanged.
     */
    private String countryCode;

    /**
     * @param context            activity context
     * @param isAddStoreAvilable whether the add-store button is shown for each result
     */
    public NearbyPlacesAutoCOmpleteAdapter(Context context, boolean isAddStoreAvilable, double latitude, double longitude, String countryCode) {
        this.mContext = context;
        this.isAddStoreAvailable = isAddStoreAvilable;
        // One client per adapter, used both for prediction queries and for place-detail fetches;
        // Places must already be initialised or this call fails.
        placesClient = Places.createClient(context);
        this.latitude = latitude;
        this.longitude = longitude;
        this.countryCode = countryCode;
    }

    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Empties the shown rows and redraws; a filter already running can still fill the list again
     * when its results are published.
     */
    public void clearExistingList() {
        if (mResultList != null) {
            mResultList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Updates the context, icon visibility and centre point, but keeps countryCode and the client
     * made in the constructor. Rows already shown are not rebound until the next notify or filter
     * result.
     */
    public void resetAdapter(Context context, boolean isAddStoreAvilable, double latitude, double longitude) {
        this.mContext = context;
        this.isAddStoreAvailable = isAddStoreAvilable;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            // Android runs performFiltering on a background thread, which is what allows
            // getPredictions to block while it waits.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves values null, and publishResults then keeps the current
                // rows.
                if (constraint != null) {
                    // Query the autocomplete API for the entered query
                    ArrayList<PlaceAutocomplete> predictions = getPredictions(constraint);
                    // Assign the data to the FilterResults
                    if (predictions != null) {
                        filterResults.values = predictions;
                        filterResults.count = predictions.size();
                    } else {
                        Toast.makeText(mContext, "No result found", Toast.LENGTH_SHORT).show();
                    }
                }
                return filterResults;
            }

            // Runs on the UI thread; null values keep the old rows but still trigger a redraw.
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                //results.count will be 0 if no predictions are found: the emptied list is shown too
                if (results != null) {
                    if (results.values != null) {
                        //noinspection unchecked
                        mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                    }
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Sends one request for the query and blocks the calling thread for up to 10 seconds. It must
     * not run on the main thread, because Tasks.await rejects calls made there. Returns an empty
     * list when the call fails, times out or returns no predictions.
     */
    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {

        ArrayList<PlaceAutocomplete> resultList = new ArrayList<>();
        // A new session token is made for each query, so every call starts its own session.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
        double circleKMRadius = 55.000;
        double x0 = latitude;
        double y0 = longitude;
        // longitude half-span in degrees for the radius at this latitude
        double distance = circleKMRadius / (110.572833 * Math.cos(Math.toRadians(x0)));
        // latitude half-span is a fixed number of degrees
        double northBBLat = x0 + 0.49740339600812067;
        // At latitude 60 the cosine is 0.5, so this half-span is twice its value at the equator;
        // near the poles the cosine approaches zero and the span grows very large.
        double northBBLong = y0 + distance;
        double southBBLat = x0 - 0.49740339600812067;
        double southBBLong = y0 - distance;
        // RectangularBounds takes the southwest corner first and the northeast corner second.
        RectangularBounds northSouthBounds = RectangularBounds.newInstance(
                new LatLng(southBBLat, southBBLong),
                new LatLng(northBBLat, northBBLong));
        // The location restriction drops predictions outside the box, and the origin makes the API
        // report each prediction's distance from the centre point.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setLocationRestriction(northSouthBounds)
                .setCountry(countryCode)
                .setTypeFilter(TypeFilter.ESTABLISHMENT)
                .setSessionToken(token)
                .setQuery(constraint.toString())
                .setOrigin(new LatLng(latitude, longitude)).build();
        Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(request);
        try {
            // Exceptions are only printed. task.isSuccessful below decides whether results are
            // used, and it is false for a failed task or one still running after the timeout.
            Tasks.await(task, 10, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
        }
        if (task.isSuccessful()) {
            FindAutocompletePredictionsResponse predictionsResponse = task.getResult();
            if (predictionsResponse != null) {
                for (AutocompletePrediction prediction : predictionsResponse.getAutocompletePredictions()) {
                    Log.i(TAG, prediction.getPlaceId());
                    // Metres are converted to kilometres as text, so 1530 becomes "1.53". A
                    // missing distance becomes an empty string.
                    resultList.add(new PlaceAutocomplete(prediction.getPlaceId(),
                            prediction.getPrimaryText(null).toString(),
                            prediction.getFullText(null).toString(),
                            prediction.getDistanceMeters() != null ? String.valueOf(prediction.getDistanceMeters().intValue() / 1000.0) : ""));
                }
            }
        }

        return resultList;
    }

    @NonNull
    @Override
    public PredictionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params are applied.
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View convertView = layoutInflater.inflate(R.layout.rv_items_nearby_places, parent, false);
        return new PredictionHolder(convertView);
    }

    /**
     * An inner (non-static) class, so its click handler can read mResultList, placesClient,
     * clickListener and mContext.
     */
    public class PredictionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView area;
        private TextView distance;
        private TextView address;
        ImageView navigateToDestIv;
        ImageView addStoreIv;

        PredictionHolder(View itemView) {
            super(itemView);
            area = itemView.findViewById(R.id.rv_items_nearby_places_store_name_tv);
            address = itemView.findViewById(R.id.rv_items_nearby_places_store_address_tv);
            distance = itemView.findViewById(R.id.rv_items_nearby_places_store_distance_tv);
            addStoreIv = itemView.findViewById(R.id.rv_items_nearby_places_add_store_ib);
            navigateToDestIv = itemView.findViewById(R.id.rv_items_nearby_places_navigate_to_dest_ib);
            // Both icons share this holder as their listener, and onClick tells them apart by view
            // ID.
            navigateToDestIv.setOnClickListener(this);
            addStoreIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION while the row is being removed or after the data has
            // changed, and such taps are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String placeId = String.valueOf(mResultList.get(position).placeId);
            // Only these four fields are requested, so the Place passed to the listener carries
            // just its ID, name, coordinates and address.
            List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
            FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields).build();
            placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                @Override
                public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                    Place place = fetchPlaceResponse.getPlace();
                    // Runs when the fetch finishes, which can be after the list has changed. The
                    // clicked view's ID, captured at tap time, still selects the action.
                    if (view.getId() == R.id.rv_items_nearby_places_add_store_ib) {
                        clickListener.addStore(place);
                    } else if (view.getId() == R.id.rv_items_nearby_places_navigate_to_dest_ib) {
                        clickListener.navigateToStore(place);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Only API errors show a toast; other failures pass without notice.
                    if (e instanceof ApiException) {
                        Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(@NonNull PredictionHolder holder, int position) {
        holder.address.setText(mResultList.get(position).address);
        holder.area.setText(mResultList.get(position).area);
        // A row with no distance leaves the distance empty.
        CharSequence distance = mResultList.get(position).distance;
        holder.distance.setText(distance == null || distance.length() == 0 ? "" : distance + "km");
        // Visibility is set both ways on every bind because a recycled holder keeps the visibility
        // from its previous row.
        if (isAddStoreAvailable) {
            holder.addStoreIv.setVisibility(View.VISIBLE);
        } else {
            holder.addStoreIv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mResultList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current rows.
     */
    public PlaceAutocomplete getItem(int position) {
        return mResultList.get(position);
    }

    /**
     * Receives the fully fetched Place for the two row actions. The calls come from Task
     * listeners, which run on the main thread by default.
     */
    public interface ClickListener {
        void navigateToStore(Place place);

        void addStore(Place place);
    }

}
