/*
 * Receives Firebase Cloud Messaging pushes and token refreshes for the app. onMessageReceived
 * hands Freshchat messages to that SDK, turns data messages with certain file titles into unique
 * WorkManager upload jobs, and reads a minimum APK version from a body containing "version code".
 * Any other data message goes to saveAndSendDataNotification, which updates local liquidation,
 * image-validation and sale tables, stores the notification row and then builds, posts and locally
 * broadcasts a notification whose kind depends on the "actionType" key. The notifyId field carries
 * the inserted row id from the save step into getNotificationIntent, so the insert must happen
 * before the notification builder is prepared. onNewToken stores a refreshed token and passes it
 * on through sendRegistrationToServer.
 */
package com.syvivik.edge;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syvivik.R;
import com.syvivik.activity.NotificationActivity;
import com.syvivik.activity.SplashActivity;
import com.syvivik.database.TblNotify;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.PreferencesDao;
import com.syvivik.database.dao.TblEachUnitSaleDao;
import com.syvivik.database.dao.TblNotifyDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.dao.UserImageValidationDao;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationAsoDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationBrandDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationDataDao;
import com.syvivik.edge.workManager.WorkRequestHelper;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.FreshChatUtil;
import com.syvivik.util.NotificationUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.WebServiceGateway;

import java.util.Objects;

/**
 * Each callback runs on a fresh read of the message's data map; nothing but notifyId is kept
 * between calls.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Row id returned by insertNotifyLocal for the latest saved message; reused as notification
     * id, PendingIntent request code and broadcast extra, each time cast to int, so a row id above
     * Integer.MAX_VALUE would wrap.
     */
    private long notifyId;
    /**
     * Fixed id, so a new attendance alert replaces the one already shown instead of stacking
     * beside it.
     */
    private final int attendanceNotifyId = 100;
    /**
     * Fixed id for "P" messages; saveAndSendDataNotification also writes it into the stored row,
     * so the row and the shown notification carry the same number.
     */
    public static final int pFlagNotificationId = 200;
    private static final int contentNotificationId = 0;
    private static final int buttonNotificationId = 1;

    /**
     * Token refresh: the token is stored in shared preferences before sendRegistrationToServer
     * runs.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        SharedPreferenceUtil.getInstance().setFirebaseToken(token);
        sendRegistrationToServer(token);
    }

    /**
     * Freshchat messages are checked first; everything else is acted on only when the data payload
     * is non-empty, so notification-only pushes do nothing here.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (Freshchat.isFreshchatNotification(message)) {
            Freshchat.handleFcmMessage(this, message);
        } else {
            if (message.getData().size() > 0) {
                // OPERATIONS UPLOAD STARTS
                if (message.getData().get("title") == null) {
                    if (Freshchat.isFreshchatNotification(message)) {
                        Freshchat.handleFcmMessage(this, message);
                    }
                } else if (message.getData().get("title").equals("edge.db")) {
                    // Each upload uses a unique work name with ExistingWorkPolicy.KEEP, so a
                    // repeated push while a job of that name is still pending or running is
                    // dropped. Example: userId 42, date "0101" gives the file name
                    // "edge_42_0101.db".
                    WorkManager.getInstance(getApplicationContext())
                            .beginUniqueWork("DATABASE_UPLOAD", ExistingWorkPolicy.KEEP, WorkRequestHelper.getFirebaseUploadRequest(
                                    "DATABASE_NAME", "edge_" + message.getData().get("userId") + "_" + message.getData().get("date") + ".db", 1))
                            .enqueue();
                } else if (message.getData().get("title").equals("exception_log.txt")) {
                    // Same pattern as the database upload, with its own work name, key and numeric
                    // argument; userId 42 and date "0101" give "exception_log_42_0101.txt".
                    WorkManager.getInstance(getApplicationContext())
                            .beginUniqueWork("EXCEPTION_LOG_UPLOAD", ExistingWorkPolicy.KEEP, WorkRequestHelper.getFirebaseUploadRequest(
                                    "EXCEPTION_LOG", "exception_log_" + message.getData().get("userId") + "_" + message.getData().get("date") + ".txt", 2))
                            .enqueue();
                } else if (message.getData().get("title").equals("log.txt")) {
                    // General log upload; userId 42 and date "0101" give "log_42_0101.txt".
                    WorkManager.getInstance(getApplicationContext())
                            .beginUniqueWork("LOG_UPLOAD", ExistingWorkPolicy.KEEP, WorkRequestHelper.getFirebaseUploadRequest(
                                    "LOG", "log_" + message.getData().get("userId") + "_" + message.getData().get("date") + ".txt", 3))
                            .enqueue();
                } else if (message.getData().get("title").equals("debug_log.txt")) {
                    // Unlike the other uploads the debug log name has no date, e.g. userId 42
                    // gives "debug_log_42.txt", so each user has one fixed file name.
                    WorkManager.getInstance(getApplicationContext())
                            .beginUniqueWork("DEBUG_LOG_UPLOAD", ExistingWorkPolicy.KEEP, WorkRequestHelper.getFirebaseUploadRequest(
                                    "DEBUG_LOG", "debug_log_" + message.getData().get("userId") + ".txt", 5))
                            .enqueue();
                } else if (message.getData().get("body").contains("version code")) {
                    // The version is the text after the first '@'; for a body "minimum version
                    // code@57", position is 22 and 57 is stored.
                    int position = message.getData().get("body").indexOf('@');
                    String versionCode = message.getData().get("body").substring(position + 1);
                    // Integer.valueOf needs that remainder to be a bare integer; any trailing
                    // space or text throws NumberFormatException.
                    SharedPreferenceUtil.getInstance().setMinimumApkVersion(Integer.valueOf(versionCode));
                } else {
                    // OPERATIONS UPLOAD ENDS
                    saveAndSendDataNotification(message);
                }
            }
        }
    }

    /**
     * Order matters: the table updates run first, the row insert sets notifyId, and only then is
     * the builder (and its PendingIntent using notifyId) created and posted.
     */
    private void saveAndSendDataNotification(RemoteMessage message) {
        checkIfOrderRejectionAlert(message);
        Log.e(TAG, "liquidation: "+ message.getData());
        // A title such as "ASO Liquidation" also contains "Liquidation", so such a message updates
        // both the general and the ASO liquidation tables.
        checkLiquidationStatus(message);
        Log.e(TAG, "liquidation Aso: "+ message.getData());
        checkLiquidationAsoStatus(message);
        TblNotifyDao tblNotifyDao = new TblNotifyDao(getApplicationContext());
        // projectId, userId and notifyId must all be present and numeric; requireNonNull throws
        // NullPointerException on a missing key and parseInt throws NumberFormatException on bad
        // text, so no row is saved.
        TblNotify notify = new TblNotify(
                Integer.parseInt(Objects.requireNonNull(message.getData().get("projectId"))),
                Integer.parseInt(Objects.requireNonNull(message.getData().get("userId"))),
                message.getData().get("title"),
                message.getData().get("body"),
                2,
                Integer.parseInt(Objects.requireNonNull(message.getData().get("notifyId"))),
                DateUtil.getCurrentDateTime());
        // For actionType "P" the stored row takes the persistent notification id and flag "P" in
        // place of the server's notifyId.
        if (message.getData().get("actionType") != null) {
            if (message.getData().get("actionType").equals("P")) {
                notify.setNotifyId(pFlagNotificationId);
                notify.setNotifyFlag("P");
            }
        }
        if (message.getData().get("actionType") != null) {
            // For actionType "UR", projectId and tableId are read as integers and used to update
            // the image validation status before the row is saved.
            if (message.getData().get("actionType").equals("UR")) {
                UserImageValidationDao imageValidationDao = new UserImageValidationDao();
                imageValidationDao.updateStatus(Integer.valueOf(message.getData().get("projectId")),Integer.valueOf(message.getData().get("tableId")));
            }
        }
        // The returned row id is stored in the field because getNotificationProperties, called
        // below, reads it through getNotificationIntent.
        notifyId = tblNotifyDao.insertNotifyLocal(notify);
        // The value is dash-separated with at least four parts, the second and third numeric;
        // "A-3-7-B" calls deleteProduct("A", 3, 7, "B", projectId).
        if (message.getData().get("deleteSaleTransaction") != null){
            String[] strTemp = message.getData().get("deleteSaleTransaction").split("-");
            TblEachUnitSaleDao eachUnitSaleDao = new TblEachUnitSaleDao();
            eachUnitSaleDao.deleteProduct(strTemp[0], Integer.valueOf(strTemp[1]), Integer.valueOf(strTemp[2]),strTemp[3], Integer.valueOf(message.getData().get("projectId")));
        }
        // 3) Creating Channel and Notification Manager to Display the Notification
        NotificationUtil.getInstance().createNotificationChannel(getString(R.string.app_name), message.getData().get("body"),
                "1Channel", getApplicationContext());

        // A single manager instance is used for all three posting branches below.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // 4) Preparing Notification Properties : icon, title, body, intent(to open on click on notification)
        NotificationCompat.Builder builder = getNotificationProperties(message);
        // When the user is logged out the row and table changes are still saved, but no
        // notification is posted and no broadcast is sent.
        if (!SharedPreferenceUtil.getInstance().getLogOutStatus()) {
            if (message.getData().get("actionType") != null) {
                if (message.getData().get("actionType").equals("A")) { // actionType = A (Attendance)
                    // 5) Attendance Type notification
                    notificationManager.notify(attendanceNotifyId, builder.build());
                } else if (message.getData().get("actionType").equals("P")) { // actionType = P (Persistent)
                    // 5) Persistent Type notification
                    notificationManager.notify(pFlagNotificationId, builder.build());
                } else {
                    // 5) General notification
                    notificationManager.notify((int) notifyId, builder.build());
                }
            } else {
                // 5) General notification
                notificationManager.notify((int) notifyId, builder.build());
            }

            // Local broadcast with action "MyData" carrying the new row id, so in-app receivers
            // registered for that action can refresh; it is only delivered inside this process.
            Intent intent = new Intent("MyData");
            intent.putExtra("notifyId", (int) notifyId);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    private void checkIfOrderRejectionAlert(RemoteMessage message) {
        String title = message.getData().get("title");

        if (title != null && !title.isEmpty()) {
            if (title.equals("Order Rejected")) {
                String bodyRejectedAlert = message.getData().get("body");
                String[] splits = bodyRejectedAlert.split("\\r?\\n");
                for (int i = 0; i < splits.length; i++) {
                    if (splits[i].contains("Order Code:")) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Runs for any title containing "Liquidation"; status, liqMonth and liqYear must then all be
     * numeric or parseInt throws. The DAO calls run in a set order: data flag, then liquidation
     * flag, then month and year.
     */
    private void checkLiquidationStatus(RemoteMessage message) {
        int liqFlag = 0;
        int liqMonth = 0;
        int liqYear = 0;

        String title = message.getData().get("title");
        if (title != null && !title.isEmpty()) {
            if (title.contains("Liquidation")) {
                String bodyLiquidation = message.getData().get("body");
                liqFlag =  Integer.parseInt(message.getData().get("status"));
                liqMonth = Integer.parseInt(message.getData().get("liqMonth"));
                liqYear = Integer.parseInt(message.getData().get("liqYear"));
                TblLiquidationDataDao liquidationDataDao = new TblLiquidationDataDao();
                liquidationDataDao.updateDataFlag();
                liquidationDataDao.updateLiquidationFlag(liqFlag);
                liquidationDataDao.updateMonthYear(liqMonth, liqYear);

                // Status 2 additionally resets the crop-added status and sets the
                // liquidation-added status on every brand row.
                if(liqFlag==2){
                    // liquidated
                    new TblLiquidationBrandDataDao().resetAllIsCropAddedStatus();
                    new TblLiquidationBrandDataDao().updateAllIsLiqAddedStatus();
                }
            }
        }
    }
    /**
     * ASO counterpart of checkLiquidationStatus with the same numeric keys and update order, but
     * with no brand-row changes for any status value.
     */
    private void checkLiquidationAsoStatus(RemoteMessage message) {
        int liqFlag = 0;
        int liqMonth = 0;
        int liqYear = 0;

        String title = message.getData().get("title");
        if (title != null && !title.isEmpty()) {
            if (title.contains("ASO Liquidation")) {

                String bodyLiquidation = message.getData().get("body");
                liqFlag =  Integer.parseInt(message.getData().get("status"));
                liqMonth = Integer.parseInt(message.getData().get("liqMonth"));
                liqYear = Integer.parseInt(message.getData().get("liqYear"));
                TblLiquidationAsoDataDao liquidationAsoDataDao = new TblLiquidationAsoDataDao();
                liquidationAsoDataDao.updateDataFlag();
                liquidationAsoDataDao.updateLiquidationFlag(liqFlag);
                liquidationAsoDataDao.updateMonthYear(liqMonth, liqYear);

            }
        }
    }

    // getting notification properties according to the actionType
    private NotificationCompat.Builder getNotificationProperties(RemoteMessage message) {
        // The content PendingIntent is built first and also used as the "Mark now" button action
        // for attendance alerts.
        PendingIntent pendingIntent = getNotificationIntent(message);
        NotificationCompat.Builder notify;
        if (message.getData().get("actionType") != null) {
            if (message.getData().get("actionType").equals("A")) {
                // Attendance Type
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                // Cancelling the old attendance notification before building makes the replacement
                // appear again rather than update silently in place.
                notificationManager.cancel(attendanceNotifyId);
                notify = createAttendanceNotification(message, pendingIntent);
            } else if (message.getData().get("actionType").equals("P")) {
                // Persistent Type
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                // Same for persistent messages: any shown "P" notification is removed before the
                // new one is built.
                notificationManager.cancel(pFlagNotificationId);
                notify = createPersistentNotification(message);
            } else {
                // General Type
                notify = NotificationUtil.getInstance().createNotification(message.getData().get("title"), message.getData().get("body"),
                        getApplicationContext(), pendingIntent, false);
            }
        } else {
            // General Type
            notify = NotificationUtil.getInstance().createNotification(message.getData().get("title"), message.getData().get("body"),
                    getApplicationContext(), pendingIntent, false);
        }
        return notify;
    }

    /**
     * Persistent notification: opens NotificationActivity when the "APP_STATUS" preference is
     * "Running", else SplashActivity, with title and body passed as extras.
     */
    private NotificationCompat.Builder createPersistentNotification(RemoteMessage message) {
        String title = message.getData().get("title");
        String body = message.getData().get("body");

        Intent intent;
        PreferencesDao preferencesDao = new PreferencesDao();
        // fetchPreference is called twice, so the null check guards only the first call's result.
        if (preferencesDao.fetchPreference("APP_STATUS") != null && preferencesDao.fetchPreference("APP_STATUS").getPreferenceValue().equals("Running")) {
            intent = new Intent(this, NotificationActivity.class);
        } else {
            intent = new Intent(this, SplashActivity.class);
        }
        intent.putExtra("actionType", "P");
        intent.putExtra("NOTIFICATION", "push_notification");
        // projectId and userId must be numeric strings; Integer.valueOf throws on missing or bad
        // values.
        intent.putExtra("PROJECT_ID", Integer.valueOf(message.getData().get("projectId")));
        intent.putExtra("USER_ID", Integer.valueOf(message.getData().get("userId")));
        intent.putExtra("title",title);
        intent.putExtra("body",body);

        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE only exists from API 23 (M), so older devices get FLAG_UPDATE_CURRENT
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code is fixed at 1, the same as the attendance content intent; when both
            // target the same activity, FLAG_UPDATE_CURRENT makes the later one overwrite the
            // other's extras.
            pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The final argument is true here and false for the general and attendance notifications.
        return NotificationUtil.getInstance().createNotification(title, body,
                getApplicationContext(), pendingIntent, true);
    }

    /**
     * Builds the custom-layout attendance alert; markNowPendingIntent comes from
     * getNotificationIntent and is bound only to the action button, while the body tap uses the
     * intent built here.
     */
    private NotificationCompat.Builder createAttendanceNotification(RemoteMessage message, PendingIntent markNowPendingIntent){
        String title = message.getData().get("title");
        String body = message.getData().get("body");

        Intent intent;
        PreferencesDao preferencesDao = new PreferencesDao();
        if (preferencesDao.fetchPreference("APP_STATUS") != null && preferencesDao.fetchPreference("APP_STATUS").getPreferenceValue().equals("Running")) {
            intent = new Intent(this, NotificationActivity.class);
        } else {
            intent = new Intent(this, SplashActivity.class);
        }
        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        // If fetchPernodProjectCount("") returns true, attendance is recorded in shared
        // preferences right away; otherwise the opened activity receives an "Attendance" extra.
        if (tblProjectsDao.fetchPernodProjectCount("")) {
            SharedPreferenceUtil.getInstance().setAttendance(true);
        } else {
            intent.putExtra("Attendance", true);
        }

        intent.putExtra("actionType", "A");
        intent.putExtra("NOTIFICATION", "push_notification");
        intent.putExtra("PROJECT_ID", Integer.valueOf(message.getData().get("projectId")));
        intent.putExtra("USER_ID", Integer.valueOf(message.getData().get("userId")));
        // Extra set to 1 on this content intent only, not on the button's PendingIntent.
        intent.putExtra("NotificationAction",1);

        PendingIntent pendingIntent;
        // Same API 23 split and fixed request code 1 as in createPersistentNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        RemoteViews collapsedView = null;
        RemoteViews expandedView = null;

        // API 24 (N) and newer use the plain layouts; older devices get layouts that also set the
        // icon and a time-only timestamp in both views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            collapsedView = new RemoteViews(getPackageName(), R.layout.collapsed_attendance_notification);
            collapsedView.setTextViewText(R.id.noti_title, title);
            collapsedView.setTextViewText(R.id.info_bar, getString(R.string.tap_to_see_notification));

            expandedView = new RemoteViews(getPackageName(), R.layout.expanded_attendance_notification);
            expandedView.setTextViewText(R.id.ex_noti_title, title);
            expandedView.setTextViewText(R.id.ex_noti_info, body);
            expandedView.setTextViewText(R.id.action_button, getString(R.string.mark_now));
            expandedView.setOnClickPendingIntent(R.id.action_button, markNowPendingIntent);
        }  else {
            collapsedView = new RemoteViews(getPackageName(), R.layout.older_collapsed_attendance_notification);
            collapsedView.setTextViewText(R.id.lo_noti_title, title);
            collapsedView.setTextViewText(R.id.lo_info_bar, getString(R.string.tap_to_see_notification));
            collapsedView.setImageViewResource(R.id.icon_image, R.mipmap.notify_icon);
            // FORMAT_SHOW_TIME formats the current moment as the time of day in the device locale.
            collapsedView.setTextViewText(R.id.noti_timestamp, DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));

            expandedView = new RemoteViews(getPackageName(), R.layout.older_expanded_attendance_notification);
            expandedView.setImageViewResource(R.id.ex_icon_image, R.mipmap.notify_icon);
            expandedView.setTextViewText(R.id.lo_ex_noti_title, title);
            expandedView.setTextViewText(R.id.ex_noti_timestamp, DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));
            expandedView.setTextViewText(R.id.lo_ex_noti_info, body);
            expandedView.setTextViewText(R.id.lo_action_button, getString(R.string.mark_now));
            expandedView.setOnClickPendingIntent(R.id.lo_action_button, markNowPendingIntent);
        }

        // The collapsed view holds the title and a tap hint; the expanded view adds the body and
        // the "Mark now" button.
        return NotificationUtil.getInstance().createCustomNotification(collapsedView, expandedView,
                getApplicationContext(), pendingIntent, false);
    }

    /**
     * appRunning is true only when the "APP_STATUS" preference exists, has a non-null value and
     * equals "Running"; a missing preference counts as not running.
     */
    private PendingIntent getNotificationIntent(RemoteMessage message) {
        boolean appRunning = false;
        Intent intent = null;
        PreferencesDao preferencesDao = new PreferencesDao();
        if (preferencesDao.fetchPreference("APP_STATUS") != null && preferencesDao.fetchPreference("APP_STATUS").getPreferenceValue() != null) {
            appRunning = preferencesDao.fetchPreference("APP_STATUS").getPreferenceValue().equals("Running");
        }
        if (message.getData().get("actionType") != null) {
            // Attendance always opens SplashActivity; a running app is signalled by the
            // "ForegroundActivity" extra.
            if (message.getData().get("actionType").equals("A")) {
                intent = new Intent(this, SplashActivity.class);
                if (appRunning) {
                    intent.putExtra("ForegroundActivity", true);
                }
                TblProjectsDao tblProjectsDao = new TblProjectsDao();
                // Same attendance rule as in createAttendanceNotification, so it also applies when
                // the button is tapped.
                if (tblProjectsDao.fetchPernodProjectCount("")) {
                    SharedPreferenceUtil.getInstance().setAttendance(true);
                } else {
                    intent.putExtra("Attendance", true);
                }
                intent.putExtra("actionType", "A");
            } else if (appRunning) {
                intent = new Intent(this, NotificationActivity.class);
            } else {
                intent = new Intent(this, SplashActivity.class);
            }
        } else if (appRunning) {
            intent = new Intent(this, NotificationActivity.class);
        } else {
            intent = new Intent(this, SplashActivity.class);
        }
        // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target activity and clears
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("NOTIFICATION", "push_notification");
        // Both ids must be present and numeric; requireNonNull throws on a missing key before
        // parsing.
        intent.putExtra("PROJECT_ID", Integer.valueOf(Objects.requireNonNull(message.getData().get("projectId"))));
        intent.putExtra("USER_ID", Integer.valueOf(Objects.requireNonNull(message.getData().get("userId"))));
        // Uses the row id saved just before by saveAndSendDataNotification, or 200 for "P"
        // messages.
        intent.putExtra("notifyId", (int) notifyId);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each notification uses its row id as request code with FLAG_UPDATE_CURRENT.
            // PendingIntents that match on request code and target activity (extras are ignored in
            // the match) share one instance, and the latest extras replace the earlier ones.
            pendingIntent = PendingIntent.getActivity(this, (int) notifyId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Pre-API 23 branch without FLAG_IMMUTABLE, same request code rule.
            pendingIntent = PendingIntent.getActivity(this, (int) notifyId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    /**
     * Registers the token with Freshchat, then sends the backend request on the
     * AsyncUploadDataUtil task; saveFirebaseToken receives only the user name and id, not this
     * token argument.
     */
    private void sendRegistrationToServer(String token) {
        FreshChatUtil.getInstance().setSupportUserToken(token);
        Freshchat.getInstance(this).setPushRegistrationToken(token);
        AsyncUploadDataUtil asyncSendData = new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                TblUsersDao usersDao = new TblUsersDao();
                TblUsers tblUsers = usersDao.getUser();
                // With no stored user name, for example before login, nothing is sent.
                if (tblUsers.getUserName() != null && !tblUsers.getUserName().isEmpty()) {
                    WebServiceGateway callWebService = new WebServiceGateway();
                    callWebService.saveFirebaseToken(tblUsers.getUserName(), tblUsers.getUserId());
                }
                // Returns true whether or not the request was made.
                return true;
            }
        });
        // Starts the task; the empty string is its only argument.
        asyncSendData.execute("");
    }
}
