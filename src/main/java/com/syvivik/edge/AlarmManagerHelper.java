/*
 * Schedules and cancels the app's AlarmManager broadcasts to AlarmReceiver and switches
 * AlarmBootReceiver on or off. Random attendance alarms are exact one-shot alarms, kept apart by a
 * per-slot action and request code. GPS tracking uses two inexact repeating alarms per project,
 * using request codes 10000 plus the project id for tracking and 20000 plus the project id for its
 * daily cancel. Cancelling depends on rebuilding a pending intent with the same request code,
 * component and action as the one scheduled.
 */
package com.syvivik.edge;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.syvivik.database.model.ScheduledRandomAttendanceModel;
import com.syvivik.model.BackgroundServiceModel;

import java.util.Calendar;

public class AlarmManagerHelper {

    public static int ALARM_TYPE_RTC = 100;

    /**
     * Copies every field of the slot model into extras so AlarmReceiver gets the whole slot
     * without a database read.
     */
    public static void scheduleRepeatingRTCNotification(Context context, ScheduledRandomAttendanceModel scheduledRandomAttendanceModel) {

        Intent alamrIntent = new Intent(context, AlarmReceiver.class);
        alamrIntent.putExtra("slotId", scheduledRandomAttendanceModel.getPrimarySlotId());
        alamrIntent.putExtra("startReminderTime", scheduledRandomAttendanceModel.getScheduledTime());
        alamrIntent.putExtra("startTime", scheduledRandomAttendanceModel.getSlotStartTime());
        alamrIntent.putExtra("endTime", scheduledRandomAttendanceModel.getSlotEndTime());
        alamrIntent.putExtra("duration", scheduledRandomAttendanceModel.getDuration());
        alamrIntent.putExtra("projectId", scheduledRandomAttendanceModel.getProjectId());
        alamrIntent.putExtra("createdDate", scheduledRandomAttendanceModel.getCreatedDate());
        alamrIntent.putExtra("appVersion", scheduledRandomAttendanceModel.getAppVersion());
        alamrIntent.putExtra("deviceName", scheduledRandomAttendanceModel.getDeviceName());
        alamrIntent.putExtra("gpsAccuracy", scheduledRandomAttendanceModel.getGpsAccuracy());
        alamrIntent.putExtra("gpsLocation", scheduledRandomAttendanceModel.getGpsLocation());
        alamrIntent.putExtra("id", scheduledRandomAttendanceModel.getId());
        alamrIntent.putExtra("markTime", scheduledRandomAttendanceModel.getMarkedTime());
        alamrIntent.putExtra("sentFlag", scheduledRandomAttendanceModel.getSentFlag());
        alamrIntent.putExtra("userId", scheduledRandomAttendanceModel.getUserId());
        alamrIntent.putExtra("userImage", scheduledRandomAttendanceModel.getUserImage());
        alamrIntent.putExtra("isComplete", scheduledRandomAttendanceModel.isCompleted());
        alamrIntent.putExtra("isRunningSlot", scheduledRandomAttendanceModel.isRunningSlot());
        alamrIntent.putExtra("isMarkForDelete", scheduledRandomAttendanceModel.isMarkForDelete());

        // a distinct action per slot keeps the pending intents of different slots apart
        alamrIntent.setAction("RANDOM_ATTENDANCE_" + scheduledRandomAttendanceModel.getPrimarySlotId());

        // FLAG_UPDATE_CURRENT puts the new extras in place of those of an existing pending intent
        // for the same slot. As a result, rescheduling a slot moves its alarm and does not add a
        // second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, scheduledRandomAttendanceModel.getPrimarySlotId(), alamrIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Log.e("AlarmManager: ", "AlarmSchedule for SlotId - " + scheduledRandomAttendanceModel.getPrimarySlotId() + " at - " + scheduledRandomAttendanceModel.getScheduledTime());
        // From API 23, setExactAndAllowWhileIdle lets the alarm fire at its exact time even in
        // Doze, which setExact does not guarantee.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The scheduled time string must parse as epoch milliseconds, or Long.parseLong throws
            // NumberFormatException.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Long.parseLong(scheduledRandomAttendanceModel.getScheduledTime()), pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, Long.parseLong(scheduledRandomAttendanceModel.getScheduledTime()), pendingIntent);
        }

    }

    public static void scheduleContinuousGpsTracking(Context context, BackgroundServiceModel model) {
        Intent scheduleIntent = new Intent(context, AlarmReceiver.class);

        //actual params
        scheduleIntent.putExtra("LOCATION_TRACK", 1);
        scheduleIntent.putExtra("PROJECT_ID", model.getProjectId());
        scheduleIntent.putExtra("USER_ID", model.getUserId());
        scheduleIntent.putExtra("USER_NAME", model.getUserName());
        scheduleIntent.putExtra("DEVICE_NAME", model.getDeviceName());
        scheduleIntent.putExtra("APP_VERSION", model.getAppVersion());


        // The 10000 offset keeps this request code apart from the cancel alarm's 20000 offset for
        // the same project.
        int REQUEST_CODE = model.getProjectId() + 10000;
        Log.d("AlarmManager", "scheduleContinuousGpsTracking: " + model.getProjectId());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, scheduleIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //SystemClock requires to reschedule the service every time device boots up.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + model.getMinutes() * 60000, 60000 * model.getMinutes(), pendingIntent);

    }

    public static void scheduleCancelContinuousGpsTracking(Context context, BackgroundServiceModel model) {
        Intent scheduleIntent = new Intent(context, AlarmReceiver.class);

        //actual params
        scheduleIntent.putExtra("LOCATION_TRACK", 2); //cancel
        // This extra uses the key "projectId", while the tracking alarm uses "PROJECT_ID".
        scheduleIntent.putExtra("projectId", model.getProjectId());

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 20000 + model.getProjectId(), scheduleIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The trigger is tomorrow at hour 0, minute 0, plus the sign-out hours; for example, 18
        // sign-out hours gives tomorrow at 18:00, repeating about daily.
        Calendar triggerTime = Calendar.getInstance();
        triggerTime.setTimeInMillis(System.currentTimeMillis());
        triggerTime.add(Calendar.DAY_OF_MONTH, 1);
        triggerTime.set(Calendar.HOUR_OF_DAY, 0);
        triggerTime.set(Calendar.MINUTE, 0);
        triggerTime.add(Calendar.HOUR, model.getSignOutHours());

        Log.d("AlarmManager", "scheduleCancelContinuousGpsTracking: " + triggerTime.getTime());
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

    }


    public static void cancelContinuousGpsTracking(Context context, int requestId, int projectId) {
        Intent scheduleIntent = new Intent(context, AlarmReceiver.class);
        //cancel
        Log.d("AlarmManager", "cancelContinuousGpsTracking: ");
        // Extras are not compared when matching pending intents, so this bare intent finds a
        // scheduled alarm by request code alone. With requestId 10000 it matches the tracking
        // alarm of scheduleContinuousGpsTracking, and with 20000 the cancel alarm of
        // scheduleCancelContinuousGpsTracking.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestId + projectId, scheduleIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }


    public static void cancelAlarmNotification(Context context, ScheduledRandomAttendanceModel scheduledRandomAttendanceModel) {
        Log.e("AlarmManager: ", "Cancelled for slotId - " + scheduledRandomAttendanceModel.getPrimarySlotId() + ", Time - " + scheduledRandomAttendanceModel.getScheduledTime());
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent reciverIntent = new Intent(context, AlarmReceiver.class);
            // The action and request code must equal those used in
            // scheduleRepeatingRTCNotification, or the rebuilt pending intent would not match and
            // cancel would do nothing.
            reciverIntent.setAction("RANDOM_ATTENDANCE_" + scheduledRandomAttendanceModel.getPrimarySlotId());
            int pendingIntentFlag;

            pendingIntentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;

            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, scheduledRandomAttendanceModel.getPrimarySlotId(), reciverIntent, pendingIntentFlag);

            alarmManager.cancel(pendingIntent);

            // The notification id joins the digits of project id and slot id; for example, project
            // 12 and slot 345 give 12345.
            int notificationId = Integer.parseInt(String.valueOf(scheduledRandomAttendanceModel.getProjectId()) + String.valueOf(scheduledRandomAttendanceModel.getPrimarySlotId()));
            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotifyMgr.cancel(notificationId);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void enableBootReceiver(Context context) {
        ComponentName componentName = new ComponentName(context, AlarmBootReceiver.class);
        PackageManager packageManager = context.getPackageManager();

        // DONT_KILL_APP keeps the running app process alive when the component state changes.
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    public static void disableBootReceiver(Context context) {
        ComponentName componentName = new ComponentName(context, AlarmBootReceiver.class);
        PackageManager packageManager = context.getPackageManager();

        // Once disabled, AlarmBootReceiver no longer gets BOOT_COMPLETED, so none of these alarms
        // are rebuilt after a reboot.
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
