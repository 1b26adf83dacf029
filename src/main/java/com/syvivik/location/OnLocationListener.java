/*
 * Receives each location fix that LocationTracking accepts.
 */
package com.syvivik.location;

import android.location.Location;

public interface OnLocationListener {
    void onNewLocation(Location location);
}
