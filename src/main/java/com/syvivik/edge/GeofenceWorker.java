/*
 * WorkManager job that, each time it runs, posts one fixed alert saying a geofence was entered or
 * exited, then reports success. doWork calls only the no-argument sendNotification, which creates
 * its own high-importance channel. The two-argument sendNotification and getNotificationIntent go
 * through NotificationUtil instead and open SplashActivity on tap.
 */
package com.syvivik.edge;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.syvivik.R;
import com.syvivik.activity.SplashActivity;
import com.syvivik.util.NotificationUtil;

public class GeofenceWorker extends Worker {
    public GeofenceWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Gac.getInstance().logFileForDebugging("GeofenceWorker doWork()");
        sendNotification();
        // Success is returned without checking whether the notification was shown, so WorkManager
        // does not retry this run.
        return Result.success();
    }

    private PendingIntent getNotificationIntent(Context context) {
        Gac.getInstance().logFileForDebugging("GeofenceWorker doWork()");

        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT returns one shared PendingIntent on every call.
        return PendingIntent.getActivity(
                getApplicationContext(),
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void sendNotification(Context context, String message) {
        Gac.getInstance().logFileForDebugging("sendNotification()");
        // Id 1 is also used by the receiver's notifications and the service's foreground
        // notification, so posting here replaces any shown notification with that id.
        int notificationId = 1;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationUtil.getInstance().createNotificationChannel("1Channel", message, "1Channel", getApplicationContext());
        NotificationCompat.Builder newMessageNotification1 = NotificationUtil.getInstance().createNotification("Geofence Notification", message, getApplicationContext(), getNotificationIntent(context),false);
        mNotificationManager.notify(notificationId, newMessageNotification1.build());
    }


    private void sendNotification() {
        Gac.getInstance().logFileForDebugging("sendNotification()");
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId = "geofence_channel";
        // Channels exist only from API 26, so older versions post without one. Creating the
        // channel on every run keeps the existing one rather than adding a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "Geofence Notifications",
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setContentTitle("Geofence Alert")
                .setContentText("You have entered/exited a geofence area")
                .setSmallIcon(R.mipmap.ic_launcher_new);

        notificationManager.notify(1, builder.build());
    }
}
