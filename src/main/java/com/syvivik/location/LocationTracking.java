/*
 * Tracks the device position with the fused location provider and hands accepted fixes to one
 * OnLocationListener. start drops any earlier request, then initialLocation checks that the GPS
 * provider is on and the mode is high accuracy before getLocation asks for periodic updates and
 * the last known fix. Each non-null fix from either source goes through getLatLng, which re-checks
 * the settings and runs isLocationPlausible; a rejected fix raises a dialog that leads to the
 * location settings. The mock-detection counters and the dialogs are fields shared by all
 * callbacks, and start does not reset them.
 */
package com.syvivik.location;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.syvivik.R;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DialogUtil;

public class LocationTracking {
    private AlertDialog mockLocationDialog, gpsAlert;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private Context mContext;
    /**
     * When 0, the default, stopLocationUpdates also blanks the location and accuracy kept in
     * CurrentUserDetails; any other value leaves them as they are.
     */
    private int detectGps;
    private LocationCallback mLocationCallback;
    /**
     * Last fix seen from a mock source; while it is set, real fixes within 1000 m of it are
     * rejected.
     */
    private Location lastMockLocation;
    /**
     * Consecutive non-mock fixes since the last mock one; reaching 20 clears lastMockLocation.
     */
    private int numGoodReadings;
    private boolean mockLocationsEnabled;
    private long UPDATE_INTERVAL = 10 * 1000;  // 10 secs
    private long FASTEST_INTERVAL = 2000; /* 2 sec */
    private OnLocationListener mCallback;

    public LocationTracking(Context context) {
        mContext = context;
    }

    public void setDetectGps(int detectGps) {
        this.detectGps = detectGps;
    }

    /**
     * Removing the previous callback first keeps repeated calls from stacking update requests on
     * the old client; errors from that cleanup are printed and ignored.
     */
    public void start() {
        try {
            stopLocationUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
        initialLocation();
    }

    /**
     * The result depends on the GPS provider alone.
     */
    private boolean isGPSOn() {
        LocationManager manager = (LocationManager) mContext.getSystemService(android.content.Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps_enabled) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Nothing is registered when the settings check fails; that check has already shown its alert
     * by then.
     */
    private void initialLocation() {
        if (checkValidationGPSAccuracyStatus()) {
            try {
                getLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when the GPS provider is on and the mode is high accuracy; on false it shows the
     * enable-location alert. getLatLng calls this for every fix, so each fix that arrives with the
     * settings off raises that alert again.
     */
    public boolean checkValidationGPSAccuracyStatus() {
        if (isGPSOn() && checkAccuracy()) {
            return true;
        }
        DialogUtil.showGPSAlert(mContext.getString(R.string.enable_location_services), mContext);
        return false;
    }

    /**
     * Can be called before start: the null checks skip whatever has not been created yet.
     */
    public void stopLocationUpdates() {
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        if (mockLocationDialog != null && mockLocationDialog.isShowing()) {
            mockLocationDialog.dismiss();
        }
        if (gpsAlert != null && gpsAlert.isShowing()) {
            gpsAlert.dismiss();
        }

        if (detectGps == 0) {
            try {
                CurrentUserDetails.setBlankGpsLocation("");
                CurrentUserDetails.setBlankGpsAccuracy(0.0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The request asks for high accuracy every 10 s, accepting updates as often as every 2 s. The
     * one-time last-location query lets a cached fix reach the listener before the first periodic
     * update.
     */
    private void getLocation() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();

        SettingsClient settingsClient = LocationServices.getSettingsClient(mContext);
        settingsClient.checkLocationSettings(locationSettingsRequest);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // Fixes in a batch are handled in order; a null entry ends the loop and drops any
                // fixes after it.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        getLatLng(location);
                    } else {
                        return;
                    }

                }
            }
        };
        // Without fine or coarse permission the method stops here and no updates are requested,
        // though the callback field is already set.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Looper.myLooper() makes the callback run on the looper of the thread that called start.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());

        Task<LocationAvailability> locationAvailabilityTask = mFusedLocationClient.getLocationAvailability();

        locationAvailabilityTask.addOnSuccessListener(new OnSuccessListener<LocationAvailability>() {
            @Override
            public void onSuccess(LocationAvailability locationAvailability) {
            }
        });
        locationAvailabilityTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });
        // With an activity as the context the listener is bound to it and dropped when the activity
        // stops; with another context it stays registered. A null last location is ignored.
        OnSuccessListener<Location> lastLocationListener = new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // Got last known location. In some rare situations this can be null.
                if (location != null) {
                    getLatLng(location);
                }
            }
        };
        if (mContext instanceof AppCompatActivity) {
            mFusedLocationClient.getLastLocation().addOnSuccessListener((AppCompatActivity) mContext, lastLocationListener);
        } else {
            mFusedLocationClient.getLastLocation().addOnSuccessListener(lastLocationListener);
        }
    }

    /**
     * If the setting cannot be read, the mode stays 0, which is the off mode, and the result is
     * false; battery-saving and sensors-only modes also return false.
     */
    private boolean checkAccuracy() {
        int locationMode = 0;
        try {
            locationMode = android.provider.Settings.Secure.getInt(mContext.getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (locationMode != 0) {
            if (locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plausibility is computed before the settings check, so the mock counters advance for every
     * fix, even one that is then dropped because the settings are off. A plausible fix closes both
     * dialogs and reaches the listener; an implausible one closes the GPS alert and shows the
     * mock-location dialog.
     */
    private void getLatLng(Location location) {
        boolean locationValidation = isLocationPlausible(location);
        if (checkValidationGPSAccuracyStatus()) {
            if (locationValidation) {
                if (mockLocationDialog != null && mockLocationDialog.isShowing()) {
                    mockLocationDialog.dismiss();
                }

                if (gpsAlert != null && gpsAlert.isShowing()) {
                    gpsAlert.dismiss();
                }

                if (mCallback != null) {
                    mCallback.onNewLocation(location);
                }
            } else {
                if (gpsAlert != null && gpsAlert.isShowing()) {
                    gpsAlert.dismiss();
                }
                mockLocationAlert();
            }
        }
    }

    private void mockLocationAlert() {
        showGPSAlert(mContext.getString(R.string.mock_location_is_enabled_please_off_mock_location_and_disable_gps_location));
    }


    /**
     * At most one of these dialogs is shown at a time, and only when the context is an
     * AppCompatActivity that is not finishing, because a dialog needs a live activity window. OK
     * opens the system location source settings.
     */
    private void showGPSAlert(String msg) {
        if ((mockLocationDialog == null || !mockLocationDialog.isShowing()) && mContext instanceof AppCompatActivity && !((AppCompatActivity) mContext).isFinishing()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            mockLocationDialog = alertDialogBuilder.setMessage(msg).setCancelable(false).setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    mContext.startActivity(intent);
                }
            }).show();
        }

    }

    /**
     * A mock fix is stored, resets the count to 0 and returns false, since its distance to itself
     * is 0. Example: after a mock fix at A, a real fix 400 m away returns false and one 1500 m
     * away returns true. After 20 real fixes in a row the stored mock fix is cleared, and later
     * real fixes pass.
     */
    private boolean isLocationPlausible(Location location) {
        final int ACCURACY_THRESH = 1000; // meter
        final int NUM_SAMPLES = 20;

        if (location == null) return false;

        if (mockLocationsEnabled || location.isFromMockProvider()) {
            lastMockLocation = location;
            numGoodReadings = 0;
        } else {
            numGoodReadings = Math.min(numGoodReadings + 1, 1000000); // Prevent overflow
        }

        if (numGoodReadings >= NUM_SAMPLES) {
            lastMockLocation = null; // Reset lastMockLocation
        }
        if (lastMockLocation == null) return true; // No known mock locations reported.
        double distance = location.distanceTo(lastMockLocation);
        if (distance > ACCURACY_THRESH) {
            return true;
        }
        return false;
    }

    /**
     * Only one listener is kept, and a new call replaces it; with none set, accepted fixes are
     * dropped.
     */
    public void setListener(OnLocationListener listener) {
        this.mCallback = listener;
    }

}
