// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served) and replacement for its Places server (PlacesClient answers from the places of places.json): the kind of place searched for (PlacesClient tells establishments and regions apart).
package com.google.android.libraries.places.api.model;

public enum TypeFilter { ESTABLISHMENT, REGIONS }
