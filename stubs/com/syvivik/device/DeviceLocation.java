// Stand-in for Google Play services' fused location provider and location settings on the device (the app's
// LocationServices.getFusedLocationProviderClient and getSettingsClient), which have no service behind them under
// the host: the fused location is the device's own, from its LocationManager (the GPS fix, else the network one).
// Last and current location answer with it; updates get it at once and then each fix the device reports; the
// settings check passes when GPS or network location is on. The start hands it to the app in place of the library's
// client (com.syvivik.start.DeviceShadows).
package com.syvivik.device;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DeviceOrientationListener;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

@SuppressLint("MissingPermission")
public class DeviceLocation implements FusedLocationProviderClient, SettingsClient {
    private final LocationManager manager;
    private final Map<Object, android.location.LocationListener> updates = new HashMap<>();

    public DeviceLocation(Context context) {
        manager = context.getApplicationContext().getSystemService(LocationManager.class);
    }

    /** The device's latest fix: GPS first, else network; null when it has none. */
    private Location last() {
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        return null;
    }

    @Override
    public Task<Location> getLastLocation() {
        return Tasks.forResult(last());
    }

    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) {
        return getLastLocation();
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        return getLastLocation();
    }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) {
        return getLastLocation();
    }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        boolean on = last() != null;
        return Tasks.forResult(LocationAvailability.zza.isLocationAvailable() == on ? LocationAvailability.zza : LocationAvailability.zzb);
    }

    /** Updates: the latest fix at once, then each fix the device reports, each through deliver on the executor. */
    private Task<Void> request(LocationRequest request, Object key, Executor executor, java.util.function.Consumer<Location> deliver) {
        remove(key);
        android.location.LocationListener listener = location -> executor.execute(() -> deliver.accept(location));
        updates.put(key, listener);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER})
            if (manager.isProviderEnabled(provider))
                manager.requestLocationUpdates(provider, request.getIntervalMillis(), request.getMinUpdateDistanceMeters(), listener, Looper.getMainLooper());
        Location now = last();
        if (now != null) listener.onLocationChanged(now);
        return Tasks.forResult(null);
    }

    private Task<Void> remove(Object key) {
        android.location.LocationListener listener = updates.remove(key);
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    private static Executor on(Looper looper) {
        Handler handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
        return handler::post;
    }

    private static LocationResult result(Location location) {
        return LocationResult.create(Collections.singletonList(location));
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) {
        return request(request, listener, executor, listener::onLocationChanged);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        return request(request, listener, on(looper), listener::onLocationChanged);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return request(request, callback, on(looper), location -> callback.onLocationResult(result(location)));
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        return request(request, callback, executor, location -> callback.onLocationResult(result(location)));
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
        return Tasks.forException(new UnsupportedOperationException("updates by PendingIntent"));
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationListener listener) {
        return remove(listener);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return remove(callback);
    }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent intent) {
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> flushLocations() {
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> setMockMode(boolean mockMode) {
        return Tasks.forException(new UnsupportedOperationException("mock mode"));
    }

    @Override
    public Task<Void> setMockLocation(Location location) {
        return Tasks.forException(new UnsupportedOperationException("mock mode"));
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, Executor executor, DeviceOrientationListener listener) {
        return Tasks.forException(new UnsupportedOperationException("orientation"));
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, DeviceOrientationListener listener, Looper looper) {
        return Tasks.forException(new UnsupportedOperationException("orientation"));
    }

    @Override
    public Task<Void> removeDeviceOrientationUpdates(DeviceOrientationListener listener) {
        return Tasks.forResult(null);
    }

    // ---- location settings ----

    @Override
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER), network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        LocationSettingsStates states = new LocationSettingsStates(gps, network, false, true, true, false);
        if (!gps && !network) return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED)));
        return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
    }

    @Override
    public Task<Boolean> isGoogleLocationAccuracyEnabled() {
        return Tasks.forResult(manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
