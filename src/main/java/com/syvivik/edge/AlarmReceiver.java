package com.syvivik.edge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.syvivik.R;
import com.syvivik.activity.AttendanceActivityNew;
import com.syvivik.activity.SplashActivity;
import com.syvivik.database.TblNotify;
import com.syvivik.database.dao.LocationDao;
import com.syvivik.database.dao.PreferencesDao;
import com.syvivik.database.dao.ScheduleSavedRandomAttendanceDao;
import com.syvivik.database.dao.TblNotifyDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.model.Location.LocationData;
import com.syvivik.database.model.ScheduledRandomAttendanceModel;
import com.syvivik.model.RefreshTimeEvent;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.Uploadable;

import java.sql.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles alarm broadcasts. The LOCATION_TRACK extra picks the job: 1 stores one location sample,
 * 2 stops continuous GPS tracking for a project, and 0 or a RANDOM_ATTENDANCE action handles a
 * random-attendance slot.
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String ADMIN_CHANNEL_ID = "ADMIN_CHANNEL_ID";
    private static final String TAG = AlarmReceiver.class.getSimpleName();
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * The lint warning is suppressed. The explicit check on both location permissions below is
     * what gates getLastLocation.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Extract data out of the intent
        Bundle bundle = intent.getExtras();

        // A missing LOCATION_TRACK extra reads as 0, so such a broadcast falls to the attendance
        // branch, not here.
        if (bundle != null && bundle.getInt("LOCATION_TRACK", 0)==1){

            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            // Both fine and coarse permission must be granted. Otherwise the broadcast is dropped
            // and nothing is stored.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // The listener runs asynchronously and can fire after onReceive has returned. It
                // keeps the captured context and intent. Only success is handled, so a failed
                // lookup records nothing.
                fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            Log.d(TAG, "onSuccess: AlarmManager");

                            // Remaining charge as an integer percentage.
                            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
                            int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

                            LocationData locationData = new LocationData();
                            locationData.setProjectId(intent.getIntExtra("PROJECT_ID", 0));
                            locationData.setUserId(intent.getIntExtra("USER_ID", 0));
                            // Stored as "latitude longitude" separated by a space, e.g. "12.97
                            // 77.59". This is the same separator CurrentUserDetails.getGpsLocation
                            // produces.
                            locationData.setGpsLocation(location.getLatitude()+" "+location.getLongitude());
                            locationData.setGpsAccuracy(location.getAccuracy());
                            locationData.setBatteryPercentage(batLevel);
                            locationData.setEventType(0);
                            locationData.setLocationTime(DateUtil.getCurrentDateTime());
                            locationData.setDeviceName(intent.getStringExtra("DEVICE_NAME"));
                            locationData.setAppVersion(intent.getIntExtra("APP_VERSION", 0));

                            // The local insert comes before the upload task, so the outbound sync
                            // has the row to send. Both steps receive the USER_NAME extra.
                            LocationDao locationDao = new LocationDao();
                            // insert in local
                            locationDao.insertLocal(locationData, intent.getStringExtra("USER_NAME"));
                            new AsyncUploadDataUtil(context, new Uploadable() {
                                @Override
                                public boolean sendLocalDataOnServer() {
                                    // send data on server
                                    Sync.getInstance().syncOutboundLocationTracking(context, intent.getStringExtra("USER_NAME"));

                                    // Reports success whatever the sync call did.
                                    return true;
                                }
                            }).execute("");
                        }
                    }
            });
            }
        }else if ((intent.getAction() != null && intent.getAction().contains("RANDOM_ATTENDANCE"))
                || (bundle != null && bundle.getInt("LOCATION_TRACK", 0)==0 && CurrentUserDetails.getUserId() > 0 && CurrentUserDetails.getUserName() != null && CurrentUserDetails.getUserName().length() > 0)){
            // Entered for a RANDOM_ATTENDANCE action, or for LOCATION_TRACK 0 while a user is held
            // in memory (id above 0 and a non-empty name).
            ScheduledRandomAttendanceModel scheduledRandomAttendanceModel;
            // Stays null when the DAO finds no stored row.
            ScheduledRandomAttendanceModel scheduledRandomAttendanceModelFetch = null;
            // With extras, the slot is rebuilt from them, and the stored row is fetched by project
            // id and slot id.
            if(bundle != null) {
                scheduledRandomAttendanceModel = new ScheduledRandomAttendanceModel();
                scheduledRandomAttendanceModel.setPrimarySlotId(bundle.getInt("slotId", 0));
                scheduledRandomAttendanceModel.setScheduledTime(bundle.getString("startReminderTime", ""));
                scheduledRandomAttendanceModel.setSlotStartTime(bundle.getString("startTime", ""));
                scheduledRandomAttendanceModel.setSlotEndTime(bundle.getString("endTime", ""));
                scheduledRandomAttendanceModel.setDuration(bundle.getInt("duration", 0));
                scheduledRandomAttendanceModel.setProjectId(bundle.getInt("projectId", 0));
                scheduledRandomAttendanceModel.setCreatedDate(bundle.getString("createdDate", ""));
                scheduledRandomAttendanceModel.setAppVersion(bundle.getInt("appVersion", 0));
                scheduledRandomAttendanceModel.setDeviceName(bundle.getString("deviceName", ""));
                scheduledRandomAttendanceModel.setGpsAccuracy(bundle.getFloat("gpsAccuracy", 0));
                scheduledRandomAttendanceModel.setGpsLocation(bundle.getString("gpsLocation", ""));
                scheduledRandomAttendanceModel.setId(bundle.getLong("id", 0));
                scheduledRandomAttendanceModel.setMarkedTime(bundle.getString("markTime", ""));
                scheduledRandomAttendanceModel.setSentFlag(bundle.getInt("sentFlag", 0));
                scheduledRandomAttendanceModel.setUserId(bundle.getInt("userId", 0));
                scheduledRandomAttendanceModel.setUserImage(bundle.getString("userImage", ""));
                scheduledRandomAttendanceModel.setCompleted(bundle.getInt("isComplete", 0));
                scheduledRandomAttendanceModel.setRunningSlot(bundle.getInt("isRunningSlot", 0));
                scheduledRandomAttendanceModel.setMarkForDelete(bundle.getInt("isMarkForDelete", 0));
                ScheduleSavedRandomAttendanceDao scheduleSavedRandomAttendanceDao = new ScheduleSavedRandomAttendanceDao();
                scheduledRandomAttendanceModelFetch = scheduleSavedRandomAttendanceDao.fetchScheduled(scheduledRandomAttendanceModel.getProjectId(), scheduledRandomAttendanceModel.getPrimarySlotId());
            }else{
                // Without extras, the action must end in a decimal slot id. For example,
                // "RANDOM_ATTENDANCE_57" gives 57. The stored row then serves as both the model
                // and the fetch.
                int slotId = Integer.parseInt(intent.getAction().replace("RANDOM_ATTENDANCE_", ""));
                ScheduleSavedRandomAttendanceDao scheduleSavedRandomAttendanceDao = new ScheduleSavedRandomAttendanceDao();
                scheduledRandomAttendanceModelFetch = scheduleSavedRandomAttendanceDao.fetchScheduled(slotId);
                scheduledRandomAttendanceModel = scheduledRandomAttendanceModelFetch;
            }

            // scheduledTime must be a decimal epoch-millisecond string, or parseLong throws.
            long tm = Long.parseLong(scheduledRandomAttendanceModel.getScheduledTime());
            long rem = 0;
            int mi = 0;
            int se = 0;
            // Worked example: with a 15-minute duration, 10 min 30 s after the scheduled time, rem
            // is 270,000 ms, which gives mi 4 and se 30. Once the window has passed, rem is
            // negative and integer division truncates toward zero, so both parts are 0 or below.
            // For instance, -90,500 ms gives mi -1 and se -30. When tm is 0 or less, both stay 0
            // and the slot is treated as expired.
            if (tm > 0) {
                // Time left in the attendance window, split into minutes and seconds
                rem = Long.parseLong(scheduledRandomAttendanceModel.getScheduledTime()) + (scheduledRandomAttendanceModel.getDuration() * 1000 * 60) - System.currentTimeMillis();
                int sec = (int) (rem / 1000);
                mi = sec / 60;
                se = sec - (mi * 60);
            }
            // Notifies only while time remains and the stored row has isRunningSlot 0. updateData
            // is then called with 1 for this project and slot. A slot with time left whose row is
            // already running falls through both branches.
            if ((mi > 0 || se > 0) && scheduledRandomAttendanceModelFetch.isRunningSlot()==0) {
                ScheduleSavedRandomAttendanceDao scheduleSavedRandomAttendanceDao = new ScheduleSavedRandomAttendanceDao();
                scheduleSavedRandomAttendanceDao.updateData(scheduledRandomAttendanceModel.getProjectId(), scheduledRandomAttendanceModel.getPrimarySlotId(), 1);
                    Intent intentNotify;
                    // AttendanceActivityNew opens only when APP_STATUS reads exactly "Running". A
                    // missing preference or value goes through SplashActivity.
                    if (new PreferencesDao().fetchPreference("APP_STATUS") != null) {
                        if (new PreferencesDao().fetchPreference("APP_STATUS").getPreferenceValue() != null && new PreferencesDao().fetchPreference("APP_STATUS").getPreferenceValue().equals("Running")) {
                            intentNotify = new Intent(context, AttendanceActivityNew.class);
                        } else {
                            intentNotify = new Intent(context, SplashActivity.class);
                        }
                    } else {
                        intentNotify = new Intent(context, SplashActivity.class);
                    }
                    intentNotify.putExtra("PROJECT_ID", bundle.getInt("projectId", 0));
                    intentNotify.putExtra("USER_ID", bundle.getInt("userId", 0));
                    // When fetchPernodProjectCount("") is true, the attendance flag goes to shared
                    // preferences instead of the intent extra.
                    if (new TblProjectsDao().fetchPernodProjectCount("")){
                        SharedPreferenceUtil.getInstance().setAttendance(true);
                    }else {
                        intentNotify.putExtra("Attendance", true);
                    }
                    intentNotify.putExtra("actionType", "A");
                    intentNotify.putExtra("NOTIFICATION", "push_notification");
                    intentNotify.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // From API 23, FLAG_IMMUTABLE is added. FLAG_UPDATE_CURRENT makes a matching
                    // pending intent take the newest extras.
                    int intentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        intentFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
                    }
                    // Every attendance notification uses request code ALARM_TYPE_RTC with the same
                    // target activity. Each new one therefore replaces the extras of earlier
                    // pending intents, and tapping an older notification opens with the latest
                    // slot's project and user.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, AlarmManagerHelper.ALARM_TYPE_RTC, intentNotify, intentFlag);

                    // The history row is written before the notification is posted.
                    setNotificationCountData(scheduledRandomAttendanceModel, context);

                    // The notification id joins the decimal project and slot ids. For example,
                    // project 12 and slot 345 give 12345. The same pair replaces its earlier
                    // notification instead of adding one.
                    generateNotification(pendingIntent, context, Integer.parseInt(String.valueOf(scheduledRandomAttendanceModel.getProjectId()) + String.valueOf(scheduledRandomAttendanceModel.getPrimarySlotId())), scheduledRandomAttendanceModel.getSlotStartTime(), scheduledRandomAttendanceModel.getSlotEndTime(), mi, se, scheduledRandomAttendanceModel.getDuration(), rem, scheduledRandomAttendanceModel.getProjectId());
                    EventBus.getDefault().post(new RefreshTimeEvent(scheduledRandomAttendanceModel));
            }else if (mi <= 0 && se <= 0) {
                ScheduleSavedRandomAttendanceDao scheduleSavedRandomAttendanceDao = new ScheduleSavedRandomAttendanceDao();
                scheduleSavedRandomAttendanceDao.updateData(scheduledRandomAttendanceModel.getProjectId(), scheduledRandomAttendanceModel.getPrimarySlotId(), 2);
                Log.e("AlarmManager: ", "Cancelled from AlarmReceiver");
                AlarmManagerHelper.cancelAlarmNotification(context, scheduledRandomAttendanceModel);
            }
            // Runs for every attendance broadcast, including when neither branch above ran.
            new ScheduleSavedRandomAttendanceDao().updateNotificationTimeAttendance(scheduledRandomAttendanceModel.getPrimarySlotId(), scheduledRandomAttendanceModel.getProjectId());
        }
        else if (bundle != null && bundle.getInt("LOCATION_TRACK", 0)==2){
            Log.d(TAG, "onReceive: AlarmManager cancel"+bundle.getInt("projectId", 0));
            AlarmManagerHelper.cancelContinuousGpsTracking(context, bundle.getInt("projectId", 0), 10000);
            AlarmManagerHelper.cancelContinuousGpsTracking(context, bundle.getInt("projectId", 0), 20000);
            GPSTrackingBootService.cancelGpsTracking(context, bundle.getInt("projectId", 0));
        }
    }

    /**
     * Adds at most one history row per user, project, slot and scheduled time, so repeated alarms
     * for one slot do not duplicate it. Any exception, including a bad scheduled time, is printed
     * and swallowed, and the notification is still posted.
     */
    private void setNotificationCountData(ScheduledRandomAttendanceModel scheduledRandomAttendanceModel, Context context){
        try {
            TblNotifyDao tblNotifyDao = new TblNotifyDao();
            int notificationCount = tblNotifyDao.fetchNotificationsData(scheduledRandomAttendanceModel.getUserId(), scheduledRandomAttendanceModel.getProjectId(), scheduledRandomAttendanceModel.getPrimarySlotId(), scheduledRandomAttendanceModel.getScheduledTime());

            if (notificationCount == 0) {
                TblNotify tblNotify = new TblNotify();
                tblNotify.setProjectId(scheduledRandomAttendanceModel.getProjectId());
                tblNotify.setUserId(scheduledRandomAttendanceModel.getUserId());
                tblNotify.setNotifyId(scheduledRandomAttendanceModel.getPrimarySlotId());
                tblNotify.setNotifySubject("Random Attendance");
                tblNotify.setNotifyMessage("Hi " + CurrentUserDetails.getUserName() + "\n Please mark your attendance once again within next " + scheduledRandomAttendanceModel.getDuration() + " mins from the time of this notification.");
                // java.sql.Date is the imported class, built here from the epoch milliseconds.
                tblNotify.setCreatedDate(DateUtil.getMarketApiDateTimeFormatString(new Date(Long.parseLong(scheduledRandomAttendanceModel.getScheduledTime()))));
                tblNotify.setNotifyStatus(1);
                TblNotifyDao tblNotifyDaoNew = new TblNotifyDao();
                tblNotifyDaoNew.insertNotifyLocal(tblNotify);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The remaining time in the text is fixed when posted and does not count down.
     * setAutoCancel(false) keeps the notification after a tap. A local "MyData" broadcast then
     * carries notifyId to in-app listeners.
     */
    private void generateNotification(PendingIntent pendingIntent, Context context, int notifyId, String startTime, String endTime, int minBack, int secBack, int duration, long diff, int projectId) {

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, ADMIN_CHANNEL_ID)
                .setSmallIcon(R.mipmap.notify_icon)
                .setAutoCancel(false)
                .setColor(ResourcesCompat.getColor(context.getResources(), R.color.one_channel_theme_color, null))
                .setContentText("Mark your attendance once again within next " + minBack + " mins " + secBack + " secs")
                .setSound(notificationSound)
                .setContentTitle(context.getString(R.string.attendance_mark))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating an existing channel again only updates its name and description. The importance
        // set on first creation stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannels(notificationManager, context);
        }
        notificationManager.notify(notifyId, notificationBuilder.build());
        Intent intent = new Intent("MyData");
        intent.putExtra("notifyId", notifyId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels(NotificationManager notificationManager, Context context) {
        CharSequence adminChannelName = "notifications_admin_channel_name";
        String adminChannelDescription = "notifications_admin_channel_description";

        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.BLUE);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }
}
