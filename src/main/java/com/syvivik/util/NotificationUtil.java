/*
 * Builds notifications for one app channel through a lazily created shared instance.
 * createNotificationChannel registers a channel on API 26 and later. The two builder methods
 * return an unbuilt NotificationCompat.Builder, one for a text body and one for custom RemoteViews
 * layouts, and both always post to CHANNEL_ID. Callers must therefore first register a channel
 * under that same id, because on API 26+ a notification on an unregistered channel is not shown.
 * Callers then call build() and post the result themselves.
 */
package com.syvivik.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.syvivik.R;

import org.apache.commons.lang3.StringEscapeUtils;

public class NotificationUtil {
    /**
     * Created on the first getInstance call and held in a static field from then on.
     */
    private static NotificationUtil instance;
    /**
     * The only channel id either builder uses, so it is the id to pass to
     * createNotificationChannel.
     */
    public static final String CHANNEL_ID = "1Channel";

    public static NotificationUtil getInstance() {
        if (instance == null) {
            instance = new NotificationUtil();
        }
        return instance;
    }

     public void createNotificationChannel(String channelName, String channelDescription, String channelId, Context context) {
        // NotificationChannel exists only from API 26, so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // IMPORTANCE_DEFAULT lets the notification make sound without a heads-up pop-up.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);

            NotificationManager notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public NotificationCompat.Builder createNotification(String contentTitle, String contentDetail, Context context, PendingIntent pendingIntent, boolean ongoing) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // setChannelId repeats the constructor's id. The detail goes through unescapeJava, so a
        // literal backslash-n in the text becomes a real line break in the expanded view. No
        // content text is set, so the collapsed view shows only the title.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setChannelId(CHANNEL_ID)
                .setAutoCancel(true)
                .setOngoing(ongoing)
                .setContentTitle(contentTitle)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(StringEscapeUtils.unescapeJava(contentDetail)))
                .setSound(soundUri);

        // On API 24+ ResourcesCompat.getColor with a null theme is used instead of the deprecated
        // Resources.getColor(int). Each branch also sets its own small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0 or newer
            notificationBuilder.setSmallIcon(R.mipmap.notify_icon)
                    .setColor(ResourcesCompat.getColor(context.getResources(), R.color.one_channel_theme_color, null));
        } else {
            // Android 6.0 or older
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_new)
                    .setColor(context.getResources().getColor(R.color.one_channel_theme_color));
        }

        // With a null intent, tapping does nothing, so auto-cancel on tap never fires.
        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);
        }
        return notificationBuilder;

    }

    public NotificationCompat.Builder createCustomNotification(RemoteViews smallNotificationLayout, RemoteViews largeNotificationLayout, Context context, PendingIntent pendingIntent, boolean ongoing) {
        // The small layout is the collapsed view and the large layout is the expanded one.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setChannelId(CHANNEL_ID)
                .setCustomContentView(smallNotificationLayout)
                .setCustomBigContentView(largeNotificationLayout)
                .setAutoCancel(true)
                .setOngoing(ongoing);

        // DecoratedCustomViewStyle wraps the custom layouts in the system header, and it is
        // applied only in this API 24+ branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0 or newer
            notificationBuilder.setSmallIcon(R.mipmap.notify_icon)
                    .setColor(ResourcesCompat.getColor(context.getResources(), R.color.one_channel_theme_color, null))
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        } else {
            // Android 6.0 or older
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_new)
                    .setColor(context.getResources().getColor(R.color.one_channel_theme_color));
        }

        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);
        }

        return notificationBuilder;
    }
}
