// Replacement for io.nlopez SmartLocation (not served): reverse geocoding with android.location.Geocoder off the main thread, answered on it; the app starts no location updates through it.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SmartLocation {
    private final Context context;

    private SmartLocation(Context context) { this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

    public static SmartLocation with(Context context) { return new SmartLocation(context); }

    public GeocodingControl geocoding() { return new GeocodingControl(context); }

    public LocationControl location() { return new LocationControl(); }

    public static class GeocodingControl {
        private final Context context;

        GeocodingControl(Context context) { this.context = context; }

        /** Up to 5 addresses for the location (none when the geocoder has none or fails). */
        public void reverse(Location location, OnReverseGeocodingListener listener) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                List<Address> found = new ArrayList<>();
                try {
                    if (location != null && Geocoder.isPresent()) {
                        List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 5);
                        if (list != null) found.addAll(list);
                    }
                } catch (Exception ignored) {
                    // no address: the listener gets an empty list
                }
                main.post(() -> listener.onAddressResolved(location, found));
            }, "SmartLocation-geocoding").start();
        }

        /** Stops geocoding; this stand-in holds no pending lookup, so one already started still answers. */
        public void stop() {}
    }

    public static class LocationControl {
        /** Stops the location updates this control started; none are started by the app's callers. */
        public void stop() {}
    }
}
