/*
 * Runs a foreground service that registers one circular geofence per distinct store location for
 * the user's geofence project. Location services deliver enter and exit events from these
 * geofences to GeofenceBroadcastReceiver. onCreate and onStartCommand load the static project id,
 * store list and radius from the local database, and onStartCommand registers geofences only while
 * the static geofenceList is empty. createGeofence removes earlier registrations, rebuilds the
 * list through createGeofences, wraps it with createGeofencingRequest and adds it using the cached
 * PendingIntent. The receiver looks up triggered ids in the shared geofenceList, which is cleared
 * on any registration failure so the next start command tries again.
 */
package com.syvivik.edge;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.syvivik.R;
import com.syvivik.database.TblStores;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class GeofenceBroadcastService extends Service {
    /**
     * Created once per service instance and then reused, so removeGeofences and addGeofences refer
     * to the same PendingIntent.
     */
    public PendingIntent geofencePendingIntent;

    /**
     * Shared with GeofenceBroadcastReceiver. An empty list is what makes onStartCommand register
     * again.
     */
    static List<Geofence> geofenceList = new ArrayList<>();
    private GeofencingClient geofencingClient;
    private static final String CHANNEL_ID = "ForegroundServiceChannel";
    /**
     * Radius in meters, used both for setCircularRegion and as the merge distance in
     * isLocationAlreadyAdded. A value of 0 makes onStartCommand load it again.
     */
    private static int geofenceRadious;
    private static int projectId;
    public static List<TblStores> storeList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Gac.getInstance().logFileForDebugging("Service onCreate()");
        TblUsersDao tblUsersDao = new TblUsersDao();
        TblUsers tblUsers = tblUsersDao.getUser();
        // The user's id selects the project whose stores get geofences.
        int userId = tblUsers.getUserId();

        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        projectId = tblProjectsDao.getProjectIdForGeofence(userId);
        Gac.getInstance().logFileForDebugging("Service onCreate().." + projectId + ", userId: " + userId);

        TblStoresDao tblStoresDao = new TblStoresDao(getApplicationContext());
        storeList = tblStoresDao.fetchStoreListForGeofence(projectId);
        Gac.getInstance().logFileForDebugging("Service onCreate()...");

        geofenceRadious = CommonUtil.getToleranceValueBasedOnRole(9, projectId);
        Gac.getInstance().logFileForDebugging("Service onCreate()....");
        // Promotes the service to the foreground under id 1, with an ongoing low-priority
        // notification.
        startForeground(1, createNotification(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Gac.getInstance().logFileForDebugging("Service onStartCommand() : " + intent + " : " + geofencingClient + " : " + storeList.size() + " : " + geofenceRadious + " : " + geofenceList);
        // A fresh client is fetched on every start command, before createGeofence uses it.
        geofencingClient = LocationServices.getGeofencingClient(getApplicationContext());

        // The static values persist while the process lives, so each is reloaded only when still
        // unset: project id 0, no stores, or radius 0. The store query and the radius both depend
        // on the project id, so this step must come first.
        if (projectId == 0) {
            TblProjectsDao tblProjectsDao = new TblProjectsDao();
            TblUsersDao tblUsersDao = new TblUsersDao();
            TblUsers tblUsers = tblUsersDao.getUser();
            int userId = tblUsers.getUserId();
            projectId = tblProjectsDao.getProjectIdForGeofence(userId);
        }

        if (storeList.isEmpty()) {
            TblStoresDao tblStoresDao = new TblStoresDao(getApplicationContext());
            storeList = tblStoresDao.fetchStoreListForGeofence(projectId);
        }

        if (geofenceRadious == 0) {
            geofenceRadious = CommonUtil.getToleranceValueBasedOnRole(9, projectId);
        }

        // Registration runs only when no geofences are held, so repeated start commands do not add
        // them twice.
        if (geofenceList.isEmpty()) {
            createGeofence();
        }

        // START_STICKY asks the system to recreate the service after it is killed. In that case
        // onStartCommand may receive a null intent, which this method only logs.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void createGeofence() {
        Gac.getInstance().logFileForDebugging("createGeofence()");

        // Removal runs asynchronously and only its success is logged. The add below is issued
        // without waiting for it.
        geofencingClient.removeGeofences(getGeofencePendingIntent())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Gac.getInstance().logFileForDebugging("removeGeofence success");
                    }
                });

        // This returns the static list itself, so clearing this local reference below also clears
        // the shared list.
        List<Geofence> geofenceList = createGeofences();
        Gac.getInstance().logFileForDebugging("Service geofenceList : " + geofenceList);
        Log.d("TAG666", "createGeofence " + geofenceList);
        if (geofenceList != null && !geofenceList.isEmpty()) {
            GeofencingRequest geofencingRequest = createGeofencingRequest(geofenceList);
            Gac.getInstance().logFileForDebugging("Service geofencingRequest : " + geofencingRequest);
            if (geofencingRequest == null) {
                Gac.getInstance().logFileForDebugging("Cannot add geofences - geofencingRequest is null");
                showToastOnMainThread("Unable to create geofence monitoring. Please try again later.");
                return;
            }

            try {
                // Registration is skipped unless fine location is granted.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    // Emptying the shared list makes the next onStartCommand attempt registration
                    // again.
                    geofenceList.clear();
                    return;
                }

                Gac.getInstance().logFileForDebugging("beforeADD");
                // Location services deliver enter and exit events as broadcasts to
                // GeofenceBroadcastReceiver through this PendingIntent.
                geofencingClient.addGeofences(geofencingRequest, getGeofencePendingIntent())
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Gac.getInstance().logFileForDebugging("addGeofences success");
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                e.printStackTrace();
                                // Clears the shared list so the next start command rebuilds and
                                // retries.
                                GeofenceBroadcastService.geofenceList.clear();
                                Gac.getInstance().logFileForDebugging("addGeofences failure");
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                geofenceList.clear();
                // The list is emptied first so a later start can retry, then the error is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        } else {
            Gac.getInstance().logFileForDebugging("No geofences to add - geofenceList is empty");
            // Reached when there are no stores, or no store has two space-separated numeric
            // coordinates. It is also reached when every store was merged away or the radius is 0
            // or less.
            showToastOnMainThread("Invalid store gps format. Please check your store data.");
        }
    }

    /**
     * Posts to the main looper so the toast can be requested from any thread, including task
     * callbacks.
     */
    private void showToastOnMainThread(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void createNotificationChannel(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Low importance keeps the ongoing service notification quiet, and on API 26+ a
            // channel must exist before anything is posted to it. GeofenceWorker creates the same
            // channel id with high importance. Whichever creates it first sets its importance,
            // because recreating an existing channel does not raise it.
            NotificationChannel channel = new NotificationChannel("geofence_channel", "Geofence Service", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Channel for geofence monitoring");
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private Notification createNotification(Context context) {
        createNotificationChannel(context);
        return new NotificationCompat.Builder(context, "geofence_channel").setContentTitle("Geofence Monitoring").setContentText("Service is actively monitoring location.").setSmallIcon(R.drawable.ic_location_blue).setPriority(NotificationCompat.PRIORITY_LOW).setOngoing(true).build();
    }

    /**
     * Cached after the first call; request code 0 and an explicit intent to the receiver identify
     * it.
     */
    private PendingIntent getGeofencePendingIntent() {
        Gac.getInstance().logFileForDebugging("getGeofencePendingIntent() " + geofencePendingIntent);

        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }

        Intent intent = new Intent(getApplicationContext(), GeofenceBroadcastReceiver.class);

        // Mutable so location services can add the event extras that GeofencingEvent.fromIntent
        // reads in the receiver.
        geofencePendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Gac.getInstance().logFileForDebugging("getGeofencePendingIntent intent: " + intent);
        return geofencePendingIntent;
    }

    /**
     * Clears and rebuilds the shared static list from storeList, so each call starts fresh. The
     * returned list is the same object held in geofenceList.
     */
    public static List<Geofence> createGeofences() {
        Gac.getInstance().logFileForDebugging("createGeofences() Radius : " + geofenceRadious);
        geofenceList.clear();
        List<String> storeGpsList = new ArrayList<>();

        Log.d("TAG666", "create# : " + geofenceList + " : " + storeList);

        for (TblStores tblStore : storeList) {
            String[] coordinates = tblStore.getStoreGps().split(" ");
            Log.d("TAG666", "create#0 : " + coordinates.length + " : " + coordinates + " : " + tblStore.getStoreGps());
            // The value is split on a single space and must give exactly two tokens. "23.48 87.89"
            // is accepted. "23.48,87.89" gives one token and "23.48  87.89" with two spaces gives
            // three, so both are skipped with a log entry.
            if (coordinates.length == 2) {
                try {
                    double latitude = Double.parseDouble(coordinates[0].trim());
                    double longitude = Double.parseDouble(coordinates[1].trim());
                    // Rebuilding the string from the parsed doubles normalises the notation, so
                    // the exact-match check compares like with like. For example, "23.480 87.890"
                    // becomes "23.48 87.89".
                    String gpsString = latitude + " " + longitude;

                    Gac.getInstance().logFileForDebugging("createGeofences() geofenceList : " + geofenceList.size());
                    Log.d("TAG666", "create2 : " + isLocationAlreadyAdded(gpsString, storeGpsList));
                    if (!isLocationAlreadyAdded(gpsString, storeGpsList)) {
                        // The point is recorded even if the radius check below adds no geofence,
                        // so later stores near it are still skipped.
                        storeGpsList.add(gpsString);

                        int storeId = tblStore.getStoreId();
                        int projectId = tblStore.getProjectId();

                        Gac.getInstance().logFileForDebugging("createGeofences() geofenceList");
                        Log.d("TAG666", "create0 : " + geofenceList + " : " + storeId + " : " + latitude + " :" + longitude);
                        if (geofenceRadious > 0) {
                            // The receiver splits the request id "storeId-projectId" to recover
                            // both ids; for example, store 12 in project 7 gives "12-7". Stores
                            // merged into an earlier point get no id of their own, so events there
                            // report the first store accepted at that spot.
                            geofenceList.add(new Geofence.Builder()
                                    .setRequestId(storeId + "-" + projectId)
                                    .setCircularRegion(latitude, longitude, geofenceRadious)
                                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                                    .build());
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Gac.getInstance().logFileForDebugging("Failed to parse latitude and longitude for store: " + tblStore.getStoreId() + ". Error: " + e.getMessage());
                }
            } else {
                Gac.getInstance().logFileForDebugging("Invalid GPS format for store: " + tblStore.getStoreId() + ". Expected format: 'latitude,longitude'");
            }
        }
        Gac.getInstance().logFileForDebugging("createGeofences() geofenceList : " + geofenceList.size());
        Log.d("TAG666", "create1 : " + geofenceList);
        return geofenceList;
    }

    /**
     * Returns null for a null or empty list. INITIAL_TRIGGER_ENTER makes location services fire an
     * enter event at once for any fence the device is already inside when registered.
     */
    public static GeofencingRequest createGeofencingRequest(List<Geofence> geofenceList) {
        Log.d("TAG666", "GeofencingRequest : " + geofenceList);
        if (geofenceList != null && !geofenceList.isEmpty()) {
            return new GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofences(geofenceList)
                    .build();
        }

        return null;
    }

    /**
     * Compares the new point with each point accepted so far and returns true on the first exact
     * text match or on a distance below the radius. With radius 100, points 60 m apart merge
     * because 60 < 100, while points 150 m apart are both kept. With radius 0 a non-negative
     * distance never passes this strict test, so only exact matches merge.
     */
    private static boolean isLocationAlreadyAdded(String newGps, List<String> storeGpsList) {
        if (storeGpsList != null) {
            Gac.getInstance().logFileForDebugging("isLocationAlreadyAdded()");
            for (String existingGps : storeGpsList) {
                Log.d("TAG666", "isLocationAlreadyAdded : " + existingGps.equals(newGps));
                // Option 1: Exact match
                if (existingGps.equals(newGps)) {
                    return true;
                }

                // Option 2: Within the geofence radius (distance converted to meters)
                float distance = new PlannedStoreListHelper().calculateStoreDistance(newGps, existingGps) * 1000;
                Log.d("TAG666", "isLocationAlreadyAdded1 : " + distance + " : " + geofenceRadious);
                if (distance < geofenceRadious) {

                    return true;
                }
            }
        }

        Gac.getInstance().logFileForDebugging("isLocationAlreadyAdded() return");
        return false;
    }

}
