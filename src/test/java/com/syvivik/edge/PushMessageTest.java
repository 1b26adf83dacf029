package com.syvivik.edge;

import static com.syvivik.MainLooper.await;
import static com.syvivik.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.syvivik.R;
import com.syvivik.activity.NotificationActivity;
import com.syvivik.start.AppStart;
import com.syvivik.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** The server's push messages, handed to the app's FCM service as the FCM client does: a notification, and the command to upload the log. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void keyStore() {
        AppStart.keyStore();
    }

    @Before
    public void loggedIn() throws Exception {
        new AppStart().startUp(); // the device, WorkManager started
        CurrentUserDetails.setUserId(103);
        CurrentUserDetails.setProjectId(501);
        SharedPreferenceUtil.getInstance().setLogOutStatus(false);
    }

    @Test
    public void aPushedNotificationIsStoredAndListedOnNotifications() {
        push(Map.of("title", "Route change", "body", "Visit Lakshmi General Stores first", "projectId", "501", "userId", "103", "notifyId", "41"));
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.notificationOptionList);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView subject = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.subject_text);
        assertEquals("Route change", subject.getText().toString());
    }

    @Test
    public void aNotificationPushedAfterReturningToNotificationsIsListed() {
        ActivityController<NotificationActivity> screen = Robolectric.buildActivity(NotificationActivity.class).setup();
        screen.pause().stop().restart().start().resume(); // the user leaves the screen and comes back
        push(Map.of("title", "Route change", "body", "Visit Lakshmi General Stores first", "projectId", "501", "userId", "103", "notifyId", "41"));
        idle(); // the local broadcast reaches the screen's receiver
        RecyclerView list = screen.get().findViewById(R.id.notificationOptionList);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aPushedLogCommandUploadsTheLogThroughWorkManager() throws Exception {
        File uploaded = new File(System.getProperty("java.io.tmpdir"), "firebase-storage/uploads/log_103_2026-12-16.txt");
        uploaded.delete();
        Gac.getInstance().log("Retrofit Error while fetching city from gps: no network");
        push(Map.of("title", "log.txt", "body", "upload", "userId", "103", "date", "2026-12-16"));
        await(() -> state("LOG_UPLOAD") == WorkInfo.State.SUCCEEDED);
        assertTrue(Files.readString(uploaded.toPath()).contains("fetching city from gps: no network"));
    }

    @Test
    public void twoPushedNotificationsEachOpenTheirOwnMessage() {
        push(Map.of("title", "Route change", "body", "Visit Lakshmi General Stores first", "projectId", "501", "userId", "103", "notifyId", "41"));
        push(Map.of("title", "Stock count", "body", "Count the stock at Sri Ganesh Traders", "projectId", "501", "userId", "103", "notifyId", "42"));
        StatusBarNotification[] posted = context.getSystemService(NotificationManager.class).getActiveNotifications();
        assertEquals(2, posted.length);
        for (StatusBarNotification notification : posted) {
            Intent opened = shadowOf(notification.getNotification().contentIntent).getSavedIntent();
            assertEquals(notification.getId(), opened.getIntExtra("notifyId", 0)); // the tap opens this notification's own row
        }
    }

    @Test
    public void aPushedDebugLogCommandUploadsTheDebugLogWhileTheLogUploadIsPending() throws Exception {
        File uploaded = new File(System.getProperty("java.io.tmpdir"), "firebase-storage/uploads/debug_log_103.txt");
        uploaded.delete();
        Gac.getInstance().log("Retrofit Error while fetching city from gps: no network");
        Gac.getInstance().logFileForDebugging("Service onStartCommand()");
        push(Map.of("title", "log.txt", "body", "upload", "userId", "103", "date", "2026-12-16"));
        push(Map.of("title", "debug_log.txt", "body", "upload", "userId", "103"));
        await(uploaded::exists);
        assertTrue(Files.readString(uploaded.toPath()).contains("Service onStartCommand()"));
    }

    private void push(Map<String, String> data) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    private WorkInfo.State state(String uniqueWork) {
        try {
            return WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueWork).get().get(0).getState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
