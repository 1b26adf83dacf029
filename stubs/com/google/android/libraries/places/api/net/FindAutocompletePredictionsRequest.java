// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served) and replacement for its Places server (PlacesClient answers from the places of places.json): a search query with its limits.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;

public final class FindAutocompletePredictionsRequest {
    final String query, country;
    final RectangularBounds locationRestriction;
    final LatLng origin;
    final TypeFilter typeFilter;

    private FindAutocompletePredictionsRequest(Builder b) {
        query = b.query; country = b.country; locationRestriction = b.locationRestriction; origin = b.origin;
        typeFilter = b.typeFilter;
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private String query, country;
        private RectangularBounds locationRestriction;
        private LatLng origin;
        private TypeFilter typeFilter;

        public Builder setQuery(String query) { this.query = query; return this; }

        public Builder setCountry(String country) { this.country = country; return this; }

        public Builder setTypeFilter(TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken token) { return this; }

        public Builder setLocationRestriction(RectangularBounds bounds) { locationRestriction = bounds; return this; }

        public Builder setOrigin(LatLng origin) { this.origin = origin; return this; }

        public FindAutocompletePredictionsRequest build() { return new FindAutocompletePredictionsRequest(this); }
    }
}
