// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served; no Places server here): how the search screen is shown.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN, OVERLAY }
