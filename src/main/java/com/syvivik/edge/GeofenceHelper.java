/*
 * Builds geofences around one fixed point with a fixed radius, keyed only by the caller's id. It
 * also wraps a list of them into a request that fires an enter event at once if the device is
 * already inside. createGeofence returns the class's static list itself, so every caller holds the
 * same growing object.
 */
package com.syvivik.edge;

import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GeofenceHelper {

    private static final double LATITUDE = 23.486044;
    private static final double LONGITUDE = 87.892921;
    /**
     * In meters, as setCircularRegion expects.
     */
    private static final float GEOFENCE_RADIUS = 270;
    /**
     * Shared by every caller for the life of the process.
     */
    private static List<Geofence> geofenceList = new ArrayList<>();

    public static List<Geofence> createGeofence(String id) {
        Log.d("Tag200", "createGeofence()");
        Gac.getInstance().logFileForDebugging("createGeofence()");

        // The static list is never cleared, so each call appends. Repeating an id replaces the
        // earlier entry.
        for (Iterator<Geofence> it = geofenceList.iterator(); it.hasNext(); ) {
            if (it.next().getRequestId().equals(id)) {
                it.remove();
            }
        }
        geofenceList.add(new Geofence.Builder()
                .setRequestId(id)  // Unique ID for each geofence
                .setCircularRegion(LATITUDE, LONGITUDE, GEOFENCE_RADIUS)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build());

        return geofenceList;
    }


    public static GeofencingRequest createGeofencingRequest(List<Geofence> geofenceList) {
        Log.d("Tag200", "createGeofencingRequest()");
        Gac.getInstance().logFileForDebugging("createGeofencingRequest()");
        return new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(geofenceList)
                .build();
    }

}
