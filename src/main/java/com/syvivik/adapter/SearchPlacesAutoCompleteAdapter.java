/*
 * Shows Google Places autocomplete predictions in a RecyclerView and turns a tapped row into a
 * full Place for a listener. The Filter from getFilter runs getPredictions on the Filter's worker
 * thread for each typed constraint. That call blocks for up to ten seconds on
 * findAutocompletePredictions and maps each prediction into a PlaceAutocomplete row.
 * publishResults then replaces mResultList and redraws, and that list is the shared state read by
 * binding, getItemCount, getItem and the row click handler. A tap fetches details for the row's
 * place id and passes the Place to the ClickListener, so setClickListenerForItem must be called
 * before rows can be tapped.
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

public class SearchPlacesAutoCompleteAdapter
        extends RecyclerView.Adapter<SearchPlacesAutoCompleteAdapter.PredictionHolder> implements Filterable {
    private static final String TAG = "PlacesAutoAdapter";
    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until the first filter pass; publishResults swaps in a
     * new list rather than changing this one.
     */
    private ArrayList<PlaceAutocomplete> mResultList = new ArrayList<>();
    private ClickListener clickListener;
    /**
     * Country restriction and origin are fixed at construction and used for every query, so
     * distances are always measured from this one point.
     */
    private String countryCode;
    private double latitude;
    private double longitude;
    private final PlacesClient placesClient;

    /**
     * Receives the Place fetched for a tapped row, holding only ID, name, location and address.
     */
    public interface ClickListener {
        void setAsCurrentPlace(Place place);
    }

    public SearchPlacesAutoCompleteAdapter(Context context, double latitude, double longitude, String countryCode) {
        mContext = context;
        placesClient = Places.createClient(context);
        this.latitude = latitude;
        this.longitude = longitude;
        this.countryCode = countryCode;
    }

    public void setClickListenerForItem(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Filter getFilter() {
        // A null constraint leaves FilterResults with null values. publishResults ignores that, so
        // clearing the query keeps the old rows on screen.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    ArrayList<PlaceAutocomplete> predictions = getPredictions(constraint);

                    if (predictions != null) {
                        filterResults.values = predictions;
                        filterResults.count = predictions.size();
                    } else {
                        Toast.makeText(mContext, "No result found", Toast.LENGTH_SHORT).show();
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty but non-null prediction list does pass this check and empties the list;
                // only null values keep the previous rows.
                if (results != null && results.values != null) {
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Blocks the calling thread while waiting on the Places task. Tasks.await is not allowed on
     * the main thread, which is why this runs only from performFiltering. The result is never
     * null: any failure gives an empty list.
     */
    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        ArrayList<PlaceAutocomplete> resultList = new ArrayList<PlaceAutocomplete>();
        // Each query gets its own session token, so consecutive keystrokes are not grouped into
        // one session.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

        // Create a new programmatic Place Autocomplete request in Places SDK for Android
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setCountry(countryCode)
                .setTypeFilter(TypeFilter.REGIONS)
                .setSessionToken(token)
                .setQuery(constraint.toString())
                .setOrigin(new LatLng(latitude, longitude))
                .build();

        Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(request);

        try {
            // On timeout, failure or interrupt the exception is only printed and control falls
            // through. An unfinished or failed task reports isSuccessful false below, so the
            // method returns an empty list.
            Tasks.await(task, 10, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
        }

        if (task.isSuccessful()) {
            FindAutocompletePredictionsResponse findAutocompletePredictionsResponse = task.getResult();
            if (findAutocompletePredictionsResponse != null) {
                for (AutocompletePrediction prediction :
                        findAutocompletePredictionsResponse.getAutocompletePredictions()) {
                    Log.i(TAG, prediction.getPlaceId());
                    // Stays empty when the API gives no distance, and binding then shows a blank
                    // distance.
                    String distance = "";
                    if (prediction.getDistanceMeters() != null) {
                        // Meters are truncated to whole meters and then divided into kilometres,
                        // for example 1234.7 m becomes 1234 and then "1.234".
                        double dist = prediction.getDistanceMeters().intValue() / 1000.0;
                        distance = String.valueOf(dist);
                    }
                    // Passing null to getPrimaryText and getFullText asks for plain text with no
                    // highlight styling.
                    resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getPrimaryText(null).toString(),
                            prediction.getFullText(null).toString(), distance));
                }
            }
        }

        return resultList;
    }

    @Override
    public PredictionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View convertView = layoutInflater.inflate(R.layout.rv_items_nearby_places, parent, false);
        PredictionHolder holder = new PredictionHolder(convertView);
        return holder;
    }

    /**
     * Both image buttons are hidden on every bind because these rows are only for picking a place.
     */
    @Override
    public void onBindViewHolder(PredictionHolder holder, final int position) {
        holder.address.setText(mResultList.get(position).address);
        holder.area.setText(mResultList.get(position).area);
        CharSequence distance = mResultList.get(position).distance;
        // A distance of "1.234" shows as "1.234km"; null or empty shows nothing rather than a bare
        // "km".
        holder.distance.setText(distance == null || distance.length() == 0 ? "" : distance + "km");
        holder.addStoreIv.setVisibility(View.GONE);
        holder.navigateToDestIv.setVisibility(View.GONE);
    }

    /**
     * Inner, not static, so the click handler can reach mResultList, placesClient and
     * clickListener.
     */
    public class PredictionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView area;
        private TextView address;
        private TextView distance;
        ImageView addStoreIv;
        ImageView navigateToDestIv;

        PredictionHolder(View itemView) {
            super(itemView);
            area = itemView.findViewById(R.id.rv_items_nearby_places_store_name_tv);
            address = itemView.findViewById(R.id.rv_items_nearby_places_store_address_tv);
            distance = itemView.findViewById(R.id.rv_items_nearby_places_store_distance_tv);
            addStoreIv = itemView.findViewById(R.id.rv_items_nearby_places_add_store_ib);
            navigateToDestIv = itemView.findViewById(R.id.rv_items_nearby_places_navigate_to_dest_ib);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is being removed or the layout is pending, so there is no
            // item to look up.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final String placeId = String.valueOf(mResultList.get(position).placeId);
            // Only these fields are requested, so other getters on the returned Place come back
            // unset.
            List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG,
                    Place.Field.ADDRESS);

            FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields).build();
            placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                @Override
                public void onSuccess(FetchPlaceResponse response) {
                    Place place = response.getPlace();
                    // clickListener must have been set by now, or this call throws.
                    clickListener.setAsCurrentPlace(place);

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // Only ApiException failures show a toast; any other failure is dropped
                    // without notice.
                    if (exception instanceof ApiException) {
                        Toast.makeText(mContext, "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mResultList.size();
    }

    /**
     * No bounds check; an index outside mResultList throws IndexOutOfBoundsException.
     */
    public PlaceAutocomplete getItem(int position) {
        return mResultList.get(position);
    }
}
