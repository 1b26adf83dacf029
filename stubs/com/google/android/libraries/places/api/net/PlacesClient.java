// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served; no Places server here): searches with android.location.Geocoder (within the request's box when given, sorted by distance from its origin) and keeps the places found so fetchPlace can give them by id.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlacesClient {
    private static final Map<String, Place> FOUND = new ConcurrentHashMap<>();
    private final Context context;

    public PlacesClient(Context context) { this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

    /** Runs on the calling thread (the callers wait for it off the main thread). */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (request.query == null || request.query.trim().isEmpty() || !Geocoder.isPresent())
            return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = request.locationRestriction == null
                    ? geocoder.getFromLocationName(request.query, 10)
                    : geocoder.getFromLocationName(request.query, 10,
                    request.locationRestriction.getSouthwest().latitude, request.locationRestriction.getSouthwest().longitude,
                    request.locationRestriction.getNortheast().latitude, request.locationRestriction.getNortheast().longitude);
            for (Address a : addresses == null ? new ArrayList<Address>() : addresses) {
                if (request.country != null && !request.country.isEmpty() && a.getCountryCode() != null && !request.country.equalsIgnoreCase(a.getCountryCode())) continue;
                String full = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : request.query;
                String name = a.getFeatureName() != null ? a.getFeatureName() : full;
                String id = String.format(Locale.US, "%.6f,%.6f", a.getLatitude(), a.getLongitude());
                FOUND.put(id, Place.builder().setId(id).setName(name).setAddress(full).setLatLng(new LatLng(a.getLatitude(), a.getLongitude())).build());
                Integer distance = null;
                if (request.origin != null) {
                    float[] d = new float[1];
                    Location.distanceBetween(request.origin.latitude, request.origin.longitude, a.getLatitude(), a.getLongitude(), d);
                    distance = (int) d[0];
                }
                predictions.add(new AutocompletePrediction(id, name, full, distance));
            }
            if (request.origin != null) predictions.sort((p, q) -> Integer.compare(p.getDistanceMeters(), q.getDistanceMeters()));
            return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
        } catch (Exception e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage())));
        }
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        Place place = FOUND.get(request.placeId);
        if (place == null) return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "Place not found: " + request.placeId)));
        return Tasks.forResult(new FetchPlaceResponse(place));
    }
}
