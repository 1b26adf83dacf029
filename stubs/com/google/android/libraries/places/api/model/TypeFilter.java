// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served; no Places server here): the kind of place searched for (PlacesClient tells establishments and regions apart).
package com.google.android.libraries.places.api.model;

public enum TypeFilter { ADDRESS, CITIES, ESTABLISHMENT, GEOCODE, REGIONS }
