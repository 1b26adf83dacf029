// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served) and replacement for its Places server (PlacesClient answers from the places of places.json): a request for one place by id.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public final class FetchPlaceRequest {
    final String placeId;

    private FetchPlaceRequest(String placeId) { this.placeId = placeId; }

    public static Builder builder(String placeId, List<Place.Field> placeFields) { return new Builder(placeId); }

    public static final class Builder {
        private final String placeId;

        Builder(String placeId) { this.placeId = placeId; }

        public FetchPlaceRequest build() { return new FetchPlaceRequest(placeId); }
    }
}
