/*
 * Handles broadcasts from location services when the device enters or exits a registered geofence,
 * and on boot starts GeofenceBroadcastService so geofences get registered again. For each event it
 * maps the triggering request id back to a store and project by parsing the "storeId-projectId"
 * form built in GeofenceBroadcastService.createGeofences. It then loads that project's
 * notification rows to choose the entry and exit title and text. An enter or exit posts a
 * notification with the matching text and stores a tracking row with the user, store, project,
 * time, position and battery level. storeId and projectId are instance fields set in onReceive and
 * read by insertDataInDB, so the id parsing must run before the insert.
 */
package com.syvivik.edge;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.syvivik.activity.SplashActivity;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.Geofence.GeoFencingNotificationDao;
import com.syvivik.database.dao.Geofence.GeofenceTrackingDataDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.model.GeoFencingNotification;
import com.syvivik.model.GeofenceTrackingData;
import com.syvivik.util.DateUtil;
import com.syvivik.util.NotificationUtil;

import java.util.ArrayList;
import java.util.List;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    List<GeoFencingNotification> geoFencingNotificationList = new ArrayList<>();
    String notificationTitleEntry = "", notificationTextEntry = "",
            notificationTitleExit = "", notificationTextExit = "";
    /**
     * Both ids start at 0 and change only when a triggered request id matches. If nothing matches
     * in a call, the notification lookup and the tracking row use whatever these fields already
     * hold.
     */
    int storeId = 0, projectId = 0, geofenceRestrictionTime;
    List<String> triggeredStoreList = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Gac.getInstance().logFileForDebugging("Geofence onReceive() context: " + context.getApplicationContext());
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);


        // A boot broadcast starts the service, and control still falls through to the checks
        // below. Those end the call when the intent yields no event or an error.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Intent serviceIntent = new Intent(context, GeofenceBroadcastService.class);
            Gac.getInstance().logFileForDebugging("onCreate() ACTION_BOOT_COMPLETED...."+serviceIntent);

            context.startService(serviceIntent);
            Gac.getInstance().logFileForDebugging("onCreate() ACTION_BOOT_COMPLETED.....");
        }

        if (geofencingEvent == null) {
            Gac.getInstance().logFileForDebugging("GeofencingEvent is null");
            return;
        }

        // An error event has no usable transition, so only its code is logged before returning.
        if (geofencingEvent.hasError()) {
            int errorCode = geofencingEvent.getErrorCode();
            Gac.getInstance().logFileForDebugging("Geofence error: " + errorCode);
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        Location location = geofencingEvent.getTriggeringLocation();

        List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
        if (triggeringGeofences != null) {
            for (Geofence geofence : triggeringGeofences) {
                String requestId = geofence.getRequestId();
                Gac.getInstance().logFileForDebugging("Triggered Geofence with requestId: " + requestId);
                // An id is accepted only if it is also in the service's static list. A triggered
                // id missing there, for example after that list was cleared on a failed
                // registration, leaves storeId and projectId unchanged.
                List<Geofence> geofenceList = GeofenceBroadcastService.geofenceList;
                for (Geofence geofence1 : geofenceList) {
                    if (geofence1.getRequestId().equals(requestId)) {
                        Gac.getInstance().logFileForDebugging("Found matching geofence: " + requestId);
                        // Request ids have the form "storeId-projectId"
                        String[] split = requestId.split("-");
                        // Example: "12-7" splits into "12" and "7", giving storeId 12 and
                        // projectId 7. With several triggering geofences, the last match wins.
                        storeId = Integer.parseInt(split[0]);
                        projectId = Integer.parseInt(split[1]);
                        Gac.getInstance().logFileForDebugging("Store ID: " + storeId + ", Project ID: " + projectId);
                    }
                }
            }
        }

        GeoFencingNotificationDao geoFencingNotificationDao = new GeoFencingNotificationDao();
        // Notification texts are chosen per project, so this lookup must come after the id parsing
        // above.
        this.geoFencingNotificationList = geoFencingNotificationDao.fetchGeofencingNotificationData(projectId);
        Gac.getInstance().logFileForDebugging("Receiver geoFencingNotificationList: " + this.geoFencingNotificationList);
        if (this.geoFencingNotificationList != null && !this.geoFencingNotificationList.isEmpty()) {
            // Only the first row's restriction time is read, in whatever order the DAO returns the
            // rows.
            geofenceRestrictionTime = this.geoFencingNotificationList.get(0).getRestrictionTime();
        }
        // List.forEach needs API 24, so on older devices the titles and texts stay empty strings.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (this.geoFencingNotificationList != null && !this.geoFencingNotificationList.isEmpty()) {
                this.geoFencingNotificationList.forEach(item -> {
                    // If several rows share a type, the last one in the list sets the text. Rows
                    // of any other type are ignored.
                    if (item.getType().equalsIgnoreCase("ENTRY")) {
                        notificationTitleEntry = item.getNotificationTitle();
                        notificationTextEntry = item.getNotificationText();
                    } else if (item.getType().equalsIgnoreCase("EXIT")) {
                        notificationTitleExit = item.getNotificationTitle();
                        notificationTextExit = item.getNotificationText();
                    }
                });
            }
            Gac.getInstance().logFileForDebugging("NOtification Title Text: " +
                    notificationTitleEntry + " : " +
                    notificationTextEntry + " : " +
                    notificationTitleExit + " : " +
                    notificationTextExit);
        }
        Gac.getInstance().logFileForDebugging("get geofenceTransition: "+geofenceTransition+":"+location);
        // Only enter and exit post a notification and write a row. Any other transition code is
        // just logged.
        switch (geofenceTransition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                Gac.getInstance().logFileForDebugging("Entered geofence area");
                sendNotification(context, notificationTitleEntry, notificationTextEntry);
                insertDataInDB(context, intent, "Enter", location);
                break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                Gac.getInstance().logFileForDebugging("Exited geofence area");
                sendNotification(context, notificationTitleExit, notificationTextExit);
                insertDataInDB(context, intent, "Exit", location);
                break;
            default:
                Gac.getInstance().logFileForDebugging("Unknown geofence transition");
                break;
        }
    }

    /**
     * Tapping the notification opens SplashActivity, and CLEAR_TOP with SINGLE_TOP reuses an
     * instance already on top instead of stacking a new one. Request code 0 with
     * FLAG_UPDATE_CURRENT makes every call return the same PendingIntent with updated extras. An
     * explicit mutability flag is required from API 31.
     */
    private PendingIntent getNotificationIntent(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(
                context.getApplicationContext(),
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void sendNotification(Context context, String notificationTitleEntry, String notificationTextEntry) {
        Gac.getInstance().logFileForDebugging("sendNotification()");
        // With the fixed id 1, each new geofence notification replaces the one shown before it.
        // GeofenceWorker and the service's foreground notification also use id 1.
        int notificationId = 1;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationUtil.getInstance().createNotificationChannel(notificationTitleEntry, notificationTextEntry, "1Channel", context.getApplicationContext());
        NotificationCompat.Builder newMessageNotification1 = NotificationUtil.getInstance().createNotification(notificationTitleEntry, notificationTextEntry, context.getApplicationContext(), getNotificationIntent(context),false);
        mNotificationManager.notify(notificationId, newMessageNotification1.build());
    }

    /**
     * Builds one tracking row for the current transition from the ids set in onReceive, the
     * current user and device state, then stores it locally.
     */
    private void insertDataInDB(Context context,Intent intent, String type, Location location) {
        Gac.getInstance().logFileForDebugging("insertDataInDB()");
        GeofenceTrackingData item = new GeofenceTrackingData();
        Gac.getInstance().logFileForDebugging("Receiver()");
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Battery charge as a whole-number percentage from 0 to 100.
        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        TblUsersDao userDao = new TblUsersDao();
        TblUsers user = userDao.getUser();
        item.setUserId(user.getUserId());
        item.setUserEmail(user.getUserName());
        item.setStoreId(storeId);
        item.setProjectId(projectId);
        item.setType(type);
        item.setTimeZoneDateTime(DateUtil.getCurrentDateTime());
        item.setTimeStamp(DateUtil.getCurrentDateWithTime());
        // Stored as latitude and longitude separated by one space, the same form createGeofences
        // parses from store data. For example, 23.48 and 87.89 give "23.48 87.89".
        item.setGps(location.getLatitude() + " " + location.getLongitude());
        item.setBatteryPercentage(batLevel);
        item.setSentFlag(0);
        GeofenceTrackingDataDao geofenceTrackingDataDao = new GeofenceTrackingDataDao();
        geofenceTrackingDataDao.insertGeofenceTrackingDataLocal(item);
    }
}
