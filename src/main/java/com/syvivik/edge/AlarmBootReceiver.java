/*
 * Rebuilds the app's alarms when the device finishes booting. It reads the saved
 * background-tracking settings and schedules GPS tracking and its cancel alarm for each one, then
 * reschedules saved random attendance alarms. The reschedule happens only when the alarm is not
 * already pending, its time is still in the future and the user has not signed out today.
 */
package com.syvivik.edge;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.syvivik.database.dao.ScheduleSavedRandomAttendanceDao;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.model.ScheduledRandomAttendanceModel;
import com.syvivik.model.BackgroundServiceModel;
import com.syvivik.util.SharedPreferenceUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class AlarmBootReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
                
                //region Project Background Tracking
                String projectIds = SharedPreferenceUtil.getInstance().getProjectIds();
                // An empty preference means no tracking was saved, so the split and JSON parsing
                // are skipped.
                if (!projectIds.equals("")) {
                    
                    // Each entry is one JSON-encoded BackgroundServiceModel, and entries are
                    // joined by the literal " SPLITTER ".
                    String[] allBgInfo = projectIds.split(" SPLITTER ");
                    
                    for (String aBgInfo : allBgInfo) {
                        
                        BackgroundServiceModel model = new Gson().fromJson(aBgInfo, BackgroundServiceModel.class);
                        AlarmManagerHelper.scheduleContinuousGpsTracking(context, model);
                        AlarmManagerHelper.scheduleCancelContinuousGpsTracking(context, model);
                    }
                }
                
                //endregion
                //region Random Notification
                
                List<ScheduledRandomAttendanceModel> scheduledList = new ScheduleSavedRandomAttendanceDao().fetchScheduledList();
                boolean isSignedOutForToday = new TblAttendanceDao().isSignedOutForToday();
                PendingIntent aIntent;
                // One intent is reused for every slot; only its action changes per iteration.
                Intent alarmIntent = new Intent(context, AlarmReceiver.class);
                int intentFlag;
                
                for (ScheduledRandomAttendanceModel model : scheduledList) {
                    // The action and request code match those set by
                    // AlarmManagerHelper.scheduleRepeatingRTCNotification, so the lookup below
                    // finds that slot's pending intent.
                    alarmIntent.setAction("RANDOM_ATTENDANCE_" + model.getPrimarySlotId());
                    intentFlag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_NO_CREATE;
                    // With FLAG_NO_CREATE, getBroadcast returns null instead of creating a pending
                    // intent when none matches, so a non-null result means an alarm for this slot
                    // already exists.
                    aIntent = PendingIntent.getBroadcast(context, model.getPrimarySlotId(), alarmIntent, intentFlag);
                    boolean isAlreadyScheduled = aIntent != null;
                    
                    // The scheduled time is stored as a string of epoch milliseconds; for example,
                    // a slot at 1000 ms before now is skipped, and one 1000 ms after now is
                    // scheduled.
                    if (!isSignedOutForToday && !isAlreadyScheduled && Long.parseLong(Objects.requireNonNull(model.getScheduledTime())) > Calendar.getInstance().getTimeInMillis()) {
                        AlarmManagerHelper.scheduleRepeatingRTCNotification(context, model);
                        AlarmManagerHelper.enableBootReceiver(context);
                    }
                }
                //endregion
            }
        }
    }
}
