// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served) and replacement for its Places server (PlacesClient answers from the places of places.json): the client, as that server searches the places of the data file (places.json beside it, on the class path) for those whose name and address hold each typed word (as a word's start), within the request's box and country and of the kind asked (establishments or regions), nearest the request's origin first; fetchPlace gives a place's name, address and position by its id.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PlacesClient {
    private static JSONArray places;

    public PlacesClient(Context context) {
        // the places are the data file's: nothing of the context is needed
    }

    /** Runs on the calling thread (the callers wait for it off the main thread). */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        List<String> typed = words(request.query == null ? "" : request.query);
        if (typed.isEmpty()) {
            return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
        }
        try {
            JSONArray all = places();
            for (int i = 0; i < all.length(); i++) {
                JSONObject place = all.getJSONObject(i);
                if (matches(request, place, typed)) {
                    String name = place.getString("name");
                    predictions.add(new AutocompletePrediction(place.getString("id"), name, name + ", " + place.getString("address"), distance(request.origin, place)));
                }
            }
        } catch (IOException | JSONException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, e.getMessage())));
        }
        if (request.origin != null) {
            predictions.sort(Comparator.comparing(AutocompletePrediction::getDistanceMeters));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        try {
            JSONArray all = places();
            for (int i = 0; i < all.length(); i++) {
                JSONObject place = all.getJSONObject(i);
                if (place.getString("id").equals(request.placeId)) {
                    return Tasks.forResult(new FetchPlaceResponse(Place.builder().setId(request.placeId).setName(place.getString("name"))
                            .setAddress(place.getString("address")).setLatLng(new LatLng(place.getDouble("lat"), place.getDouble("lng"))).build()));
                }
            }
        } catch (IOException | JSONException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, e.getMessage())));
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "Place not found: " + request.placeId)));
    }

    private static boolean matches(FindAutocompletePredictionsRequest request, JSONObject place, List<String> typed) throws JSONException {
        double lat = place.getDouble("lat"), lng = place.getDouble("lng");
        RectangularBounds box = request.locationRestriction;
        if (box != null && (lat < box.getSouthwest().latitude || lat > box.getNortheast().latitude
                || lng < box.getSouthwest().longitude || lng > box.getNortheast().longitude)) {
            return false;
        }
        if (request.country != null && !request.country.isEmpty() && !request.country.equalsIgnoreCase(place.getString("country"))) {
            return false;
        }
        // the kinds the app asks for: establishments (Nearby Outlets) and regions (its search centre)
        String kind = place.getString("kind");
        if ((request.typeFilter == TypeFilter.ESTABLISHMENT && !kind.equals("establishment")) || (request.typeFilter == TypeFilter.REGIONS && !kind.equals("region"))) {
            return false;
        }
        List<String> text = words(place.getString("name") + " " + place.getString("address"));
        for (String word : typed) {
            if (text.stream().noneMatch(w -> w.startsWith(word))) {
                return false;
            }
        }
        return true;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>(Arrays.asList(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")));
        words.removeIf(String::isEmpty);
        return words;
    }

    /** Straight-line metres from origin, or null without an origin. */
    private static Integer distance(LatLng origin, JSONObject place) throws JSONException {
        if (origin == null) {
            return null;
        }
        float[] metres = new float[1];
        Location.distanceBetween(origin.latitude, origin.longitude, place.getDouble("lat"), place.getDouble("lng"), metres);
        return (int) metres[0];
    }

    private static synchronized JSONArray places() throws IOException, JSONException {
        if (places == null) {
            try (InputStream in = PlacesClient.class.getResourceAsStream("places.json")) {
                if (in == null) {
                    throw new IOException("places.json is not on the class path");
                }
                places = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("places");
            }
        }
        return places;
    }
}
