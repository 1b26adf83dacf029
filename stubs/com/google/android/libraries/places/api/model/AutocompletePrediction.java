// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served) and replacement for its Places server (PlacesClient answers from the places of places.json): one search result.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public class AutocompletePrediction {
    private final String placeId, primaryText, fullText;
    private final Integer distanceMeters;

    public AutocompletePrediction(String placeId, String primaryText, String fullText, Integer distanceMeters) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.fullText = fullText;
        this.distanceMeters = distanceMeters;
    }

    public String getPlaceId() { return placeId; }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) { return new SpannableString(primaryText); }

    public SpannableString getFullText(CharacterStyle matchStyle) { return new SpannableString(fullText); }

    /** Straight-line distance from the request's origin, or null without an origin. */
    public Integer getDistanceMeters() { return distanceMeters; }
}
