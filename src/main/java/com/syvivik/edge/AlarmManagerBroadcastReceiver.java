/*
 * Polls the web service for new notifications on a repeating alarm and shows them to the user.
 * Each broadcast takes a partial wake lock, then runs the network fetch on an AsyncTask and
 * releases the lock in onPostExecute. When the server is reachable and a user is signed in, new
 * items are stored locally and one notification is shown. SetAlarm, CancelAlarm and
 * setOnetimeTimer all build the same pending intent, with this receiver as target and request code
 * 0.
 */
package com.syvivik.edge;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.syvivik.R;
import com.syvivik.activity.SplashActivity;
import com.syvivik.database.TblNotify;
import com.syvivik.database.dao.TblNotifyDao;
import com.syvivik.webservice.WebServiceGateway;

import java.util.List;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {
    
    private static final String ONE_TIME = "onetime";
    
    @Override
    public void onReceive(final Context context, Intent intent) {
        
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The lock keeps the CPU running while the background fetch runs, since onReceive returns
        // before the task finishes.
        final PowerManager.WakeLock wl = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "YOUR TAG");
        wl.acquire();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                WebServiceGateway webServiceGateway = new WebServiceGateway();
                // Any result other than 1 skips the fetch, and the task just ends and releases the
                // lock.
                if (1 == webServiceGateway.testConnection()) {
                    
                    TblNotifyDao tblNotifyDao = new TblNotifyDao(context);
                    int UserId = CurrentUserDetails.getUserId();
                    
                    // A user id of 0 is treated as no signed-in user; returning null still reaches
                    // onPostExecute, so the wake lock is released.
                    if (UserId == 0) {
                        return null;
                    }
                    
                    Log.v("notification ", "user id " + UserId);
                    // The largest notify id already stored locally for the user is sent with the
                    // request.
                    List<TblNotify> notifyList = webServiceGateway.fetchNotifyListForUser(UserId, tblNotifyDao.fetchMaxNotifyId(UserId));
                    
                    for (TblNotify tblNotify : notifyList) {
                        // Every fetched row is stored with status 2 before anything is shown.
                        tblNotify.setNotifyStatus(2);
                        tblNotifyDao.insertNotifyLocal(tblNotify);
                        
                        
                    }
    
                    // A single new item shows its own subject and message; two or more collapse
                    // into one generic notification; none shows nothing.
                    if (notifyList.size()==1)
                    {
                        sendNotification(context, notifyList.get(0).getNotifySubject(), notifyList.get(0).getNotifyMessage());
                    }
                    else
                    {   if(notifyList.size()>1) {
                        sendNotification(context, context.getString(R.string.new_notification), context.getString(R.string.incoming_notification));
                    }

                    }
                }
                return null;
            }
            
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                wl.release();
            }
        }.execute();
    }
    
    
    private void sendNotification(Context context, String title, String message) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
    
        // Tapping the notification opens SplashActivity; FLAG_IMMUTABLE is added only from API 23,
        // where it exists.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class),Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT );
        Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        
        String channelId = "notify";
        // Notification channels exist only from API 26; creating the channel again with the same
        // id is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.new_notification), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification  = new NotificationCompat.Builder(context, channelId)
                .setContentTitle( title)
                .setSmallIcon( R.mipmap.ic_launcher_new )
                .setContentText( message )
                .setContentIntent( contentIntent )
                .setSound(defaultRingtoneUri)
                .setAutoCancel(true)
                .build();
        
        // The fixed id 1 makes each new notification replace the one still showing.
        notificationManager.notify( 1, notification );
    }
    
    public void SetAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmManagerBroadcastReceiver.class);
        // Extras are not compared when Android matches pending intents, so this flag does not
        // separate the repeating and one-time alarms.
        i.putExtra(ONE_TIME, Boolean.FALSE);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        // First fires immediately, then every 5 minutes: 1000 * 60 * 5 = 300000 ms.
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000 * 60 * 5, pi); // Milli
        
    }
    
    public void CancelAlarm(Context context) {
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        // Uses the same component and request code 0 as SetAlarm, so the pending intent matches
        // and cancel removes that alarm.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, Build.VERSION.SDK_INT>=Build.VERSION_CODES.M?PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT:PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
    
    public void setOnetimeTimer(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmManagerBroadcastReceiver.class);
        i.putExtra(ONE_TIME, Boolean.TRUE);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, Build.VERSION.SDK_INT>=Build.VERSION_CODES.M?PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT:PendingIntent.FLAG_UPDATE_CURRENT);
        // Shares its pending intent with SetAlarm, so setting this alarm replaces any repeating
        // alarm set by SetAlarm.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pi);
        
    }
}
