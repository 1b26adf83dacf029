// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served) and replacement for its Places server (PlacesClient answers from the places of places.json): the intent of the search screen (AutocompleteActivity) and the place it returns.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {
    static final String EXTRA_ID = "places/id", EXTRA_NAME = "places/name", EXTRA_ADDRESS = "places/address",
            EXTRA_LAT_LNG = "places/lat_lng", EXTRA_STATUS = "places/status";

    private Autocomplete() {}

    public static Place getPlaceFromIntent(Intent intent) {
        return Place.builder().setId(intent.getStringExtra(EXTRA_ID)).setName(intent.getStringExtra(EXTRA_NAME))
                .setAddress(intent.getStringExtra(EXTRA_ADDRESS)).setLatLng((LatLng) intent.getParcelableExtra(EXTRA_LAT_LNG)).build();
    }

    public static Status getStatusFromIntent(Intent intent) {
        String message = intent == null ? null : intent.getStringExtra(EXTRA_STATUS);
        return new Status(CommonStatusCodes.ERROR, message);
    }

    public static class IntentBuilder {
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {}

        public Intent build(Context context) { return new Intent(context, AutocompleteActivity.class); }
    }
}
