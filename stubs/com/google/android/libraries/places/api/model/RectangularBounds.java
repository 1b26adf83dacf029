// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served) and replacement for its Places server (PlacesClient answers from the places of places.json): a south-west to north-east box.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class RectangularBounds {
    private final LatLng southwest, northeast;

    private RectangularBounds(LatLng southwest, LatLng northeast) { this.southwest = southwest; this.northeast = northeast; }

    public static RectangularBounds newInstance(LatLng southwest, LatLng northeast) { return new RectangularBounds(southwest, northeast); }

    public LatLng getSouthwest() { return southwest; }

    public LatLng getNortheast() { return northeast; }
}
