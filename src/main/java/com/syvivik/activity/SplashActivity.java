/*
 * Decides at launch whether the app goes straight to an attendance or notification screen or
 * continues to the Flutter login screen after a one-second delay. onCreate records the deep-link
 * state and a menu name from the launch URI. It swaps the splash image and launcher component when
 * any stored project id lies in 185–210, and writes the "Running" app status. For an attendance
 * launch that meets the running-app checks, it routes through showProjectsScreenOrMenuScreen and
 * finishes. Otherwise onResume checks Google Play services and posts loginRunnable, which onPause
 * cancels, so login opens only after a full resumed second. notificationIntent starts as the
 * launch intent, onNewIntent can replace it, and the routing helpers read it.
 */
package com.syvivik.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.syvivik.R;
import com.syvivik.database.dao.PreferencesDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.FlutterUtils;
import com.syvivik.util.SharedPreferenceUtil;

import io.flutter.embedding.android.FlutterFragmentActivity;

import java.util.ArrayList;

public class SplashActivity extends Activity {


    /**
     * Source of PROJECT_ID, NotificationAction, actionType and USER_ID for attendance routing;
     * starts as the launch intent and is replaced only by a later intent that counts as
     * attendance.
     */
    private Intent notificationIntent;
    /**
     * Result of the project-range check in onCreate; createIntentForAttendance uses it to decide
     * whether the attendance flag goes into shared preferences or onto the outgoing intent.
     */
    private boolean isPernod = false;
    private static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A plain launcher tap (ACTION_MAIN with CATEGORY_LAUNCHER) on a task that already has
        // activities below this one finishes at once, returning the user to the existing task
        // instead of restarting the flow.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        Uri data = getIntent().getData();
        // Reset on every launch so an earlier deep link does not carry over; it becomes true only
        // when the intent has a URI.
        SharedPreferenceUtil.getInstance().setFromDeepLink(false);
        if (data != null) {
            TblMenusDao menusDao = new TblMenusDao();
            SharedPreferenceUtil.getInstance().setFromDeepLink(true);
            String[] segments = data.toString().split("\\/");
            Integer deepLinkProjectId = parseDeepLinkProjectId(segments);
            if (deepLinkProjectId != null) {
                CurrentUserDetails.setProjectId(deepLinkProjectId);
                // The menu name found with 99 for the current user and the deep-linked project is
                // stored only when it is non-empty and not "NA".
                String deepLinkMenuName = menusDao.isMenuPresent(99, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
                if (deepLinkMenuName != null && deepLinkMenuName.length() > 0) {
                    if (!deepLinkMenuName.equals("NA")) {
                        SharedPreferenceUtil.getInstance().setMenuName(deepLinkMenuName);
                    }
                }
            }
        }

        setContentView(R.layout.activity_splash);
        splashImage = findViewById(R.id.img_splash);
        TblProjectsDao dao = new TblProjectsDao();
        // Any id from 185 to 210 inclusive counts; for example [12, 190] matches at 190 and the
        // scan stops there.
        ArrayList<Integer> allProjects = dao.getProjectsList();
        boolean isPernodProjectId = false;
        for (int i = 0; i < allProjects.size(); i++) {
            if (allProjects.get(i) >= 185 && allProjects.get(i) <= 210) {
                isPernodProjectId = true;
                break;
            }
        }
        isPernod = isPernodProjectId;
        if (isPernodProjectId) {
            splashImage.setImageResource(R.mipmap.ic_launcher_pernod_new);
            splashImage.setPadding(0, 0, 0, 0);
            configPernodIcon(true);
        }
        PreferencesDao prefDao = new PreferencesDao();
        prefDao.insertAppStatus("Running");

        if (getIntent() != null) {
            notificationIntent = getIntent();

            boolean isAttendance = false;
            if (isPernodProjectId) {
                // The attendance flag comes from shared preferences when the range matched,
                // otherwise from the "Attendance" extra, which defaults to false.
                isAttendance = SharedPreferenceUtil.getInstance().getAttendance();
            } else {
                isAttendance = getIntent().getBooleanExtra("Attendance", false);
            }

            if (isAttendance) {
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // Notification 100 is cancelled for every attendance launch, whether or not direct
                // routing follows.
                notificationManager.cancel(100);
                // Direct routing needs a true ForegroundActivity extra and a stored APP_STATUS
                // preference whose value is "Running"; if any part fails, the launch falls through
                // to the delayed login from onResume.
                if (notificationIntent.getBooleanExtra("ForegroundActivity", false)
                        && new PreferencesDao().fetchPreference("APP_STATUS") != null
                        && new PreferencesDao().fetchPreference("APP_STATUS").getPreferenceValue() != null
                        && new PreferencesDao().fetchPreference("APP_STATUS").getPreferenceValue().equals("Running")) {
                    int currentProjectId = CurrentUserDetails.getProjectId();
                    int notificationProjectId = notificationIntent.getIntExtra("PROJECT_ID", 0);
                    // PROJECT_ID defaults to 0 when absent. If it differs from the current project
                    // (say current 5, notification 7), the dialog flag and 7 are left in
                    // BaseActivity's static fields and no activity is started here.
                    if (notificationProjectId != currentProjectId) {
                        BaseActivity.showAttendanceDialog = true;
                        BaseActivity.tempProjectId = notificationIntent.getIntExtra("PROJECT_ID", 0);

                    } else {
                        showProjectsScreenOrMenuScreen();
                    }
                    // Finishing inside onCreate skips onResume, so the delayed login is never
                    // posted on this path.
                    finish();
                    return;
                }
            }
        }
    }

    ImageView splashImage;

    private static Integer parseDeepLinkProjectId(String[] segments) {
        if (segments == null || segments.length <= 3) {
            return null;
        }
        String[] keyAndValue = segments[3].split("=");
        if (keyAndValue.length < 2) {
            return null;
        }
        try {
            return Integer.parseInt(keyAndValue[1]);
        } catch (NumberFormatException e) {
            Log.w(TAG, "Invalid project id in deep link");
            return null;
        }
    }

    /**
     * With true, and only if SplashActivity is enabled or in its default state, the alias is
     * enabled and then SplashActivity is disabled, so once switched, later launches do nothing.
     * With false, an enabled alias is reversed the same way. Enabling the new component before
     * disabling the old keeps one of them enabled between the two calls, and DONT_KILL_APP keeps
     * the running process alive.
     */
    private void configPernodIcon(boolean isPernod) {
        PackageManager packageManager = Gac.getInstance().getPackageManager();
        if (isPernod) {
            boolean isDefaultActivity = packageManager.getComponentEnabledSetting(new ComponentName("com.syvivik", "com.syvivik.activity.SplashActivity"))
                    == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
            boolean isEnabledActivity = packageManager.getComponentEnabledSetting(new ComponentName("com.syvivik", "com.syvivik.activity.SplashActivity"))
                    == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
            if (isDefaultActivity || isEnabledActivity) {
                packageManager.setComponentEnabledSetting(new ComponentName("com.syvivik", "com.syvivik.activity.SplashActivityAlias"),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                packageManager.setComponentEnabledSetting(new ComponentName("com.syvivik", "com.syvivik.activity.SplashActivity"),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }
        }
        if (!isPernod) {
            boolean isEnabledActivityAlias = packageManager.getComponentEnabledSetting(new ComponentName("com.syvivik", "com.syvivik.activity.SplashActivityAlias"))
                    == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
            if (isEnabledActivityAlias) {
                packageManager.setComponentEnabledSetting(new ComponentName("com.syvivik", "com.syvivik.activity.SplashActivityAlias"),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                packageManager.setComponentEnabledSetting(new ComponentName("com.syvivik", "com.syvivik.activity.SplashActivity"),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            }
        }
    }

    /**
     * A Handler built without a looper binds to the constructing thread, here the main thread, so
     * goToLoginScreen runs on the UI thread.
     */
    private final Handler loginHandler = new Handler();
    private final Runnable loginRunnable = new Runnable() {
        @Override
        public void run() {
            goToLoginScreen();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // When Play services are not available, nothing is posted and the splash stays until the
        // next onResume.
        if (checkGooglePlayServices())
            loginHandler.postDelayed(loginRunnable, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving within the second cancels navigation; coming back posts a fresh one-second
        // delay.
        loginHandler.removeCallbacks(loginRunnable);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent: ");
        TblProjectsDao dao = new TblProjectsDao();
        // The flag comes from shared preferences when fetchPernodProjectCount("") is true,
        // otherwise from the new intent's extra; only an attendance intent replaces
        // notificationIntent.
        boolean isAttendance = false;
        if (dao.fetchPernodProjectCount("")) {
            isAttendance = SharedPreferenceUtil.getInstance().getAttendance();
        } else {
            isAttendance = intent.getBooleanExtra("Attendance", false);
        }
        if (isAttendance) {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(100);
            notificationIntent = intent;
        }
    }

    private void goToLoginScreen() {
        // "Login" is chosen after a logout and "LoginPin" otherwise. The screen name is stored
        // before the engine is initialised, and the engine before the activity that attaches to
        // the cached engine under ENGINE_ID starts.
        if (SharedPreferenceUtil.getInstance().getLogOutStatus()) {
            SharedPreferenceUtil.getInstance().setFlutterScreen("Login");
        } else {
            SharedPreferenceUtil.getInstance().setFlutterScreen("LoginPin");
        }
        FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
        Intent intent = FlutterFragmentActivity.withCachedEngine(FlutterUtils.ENGINE_ID)
                .build(this);
        this.startActivity(intent);
        finish();
    }


    /**
     * True only for SUCCESS. SERVICE_UPDATING returns false silently, a user-resolvable error also
     * shows the library's dialog with request code 1, and other codes or any exception return
     * false.
     */
    private boolean checkGooglePlayServices() {
        try {
            int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
            if (status != ConnectionResult.SUCCESS) {
                if (status == ConnectionResult.SERVICE_UPDATING) {
                    //do nothing
                } else if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
                    GoogleApiAvailability.getInstance().getErrorDialog(this, status, 1).show();
                }
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    private void showProjectsScreenOrMenuScreen() {
        int projectId = 0;
        boolean fromAttendance = false;
        TblProjectsDao dao = new TblProjectsDao();
        if (dao.fetchPernodProjectCount("")) {
            fromAttendance = SharedPreferenceUtil.getInstance().getAttendance();
        } else {
            fromAttendance = getIntent().getBooleanExtra("Attendance", false);
        }

        // With a notification intent and the attendance flag, the project id is the notification's
        // PROJECT_ID (0 if absent); otherwise it is the stored project for the current user.
        if (notificationIntent != null && fromAttendance) {
            projectId = notificationIntent.getIntExtra("PROJECT_ID", 0);
        } else {
            projectId = new TblProjectsDao().getProjectId(CurrentUserDetails.getUserId());
        }
        Intent intent;
        if (notificationIntent != null && fromAttendance) {
            // NotificationAction 1 opens NotificationActivity marked "push_notification"; any
            // other value, including a missing one, opens AttendanceActivityNew.
            if (notificationIntent.getIntExtra("NotificationAction", 0) == 1) {
                intent = new Intent(this, NotificationActivity.class);
                intent.putExtra("NOTIFICATION", "push_notification");
            } else
                intent = new Intent(this, AttendanceActivityNew.class);
            intent = createIntentForAttendance(this, projectId, intent);
            startActivity(intent);
        } else {
            // A stored project id of 0 opens ProjectListActivity; any other id becomes the current
            // project before ReportingTypeActivity opens.
            if (projectId == 0) {
                intent = new Intent(this, ProjectListActivity.class);
            } else {
                CurrentUserDetails.setProjectId(projectId);
                intent = new Intent(this, ReportingTypeActivity.class);
            }
            startActivity(intent);
        }
        updateGAC();
        FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
        finish();
    }

    /**
     * The logout flag is cleared and the push notification is shown for the current user only once
     * after a logout; the foreground status is set true on every call.
     */
    private void updateGAC() {
        if (SharedPreferenceUtil.getInstance().getLogOutStatus()) {
            SharedPreferenceUtil.getInstance().setLogOutStatus(false);
            Gac.getInstance().showPushNotification(CurrentUserDetails.getUserId());
        }
        SharedPreferenceUtil.getInstance().setForegroundStatus(true);
    }

    /**
     * Reads notificationIntent, so it needs a non-null notification intent, as its only caller
     * checks. PROJECT_ID is copied only for a non-zero projectId, and USER_ID defaults to 0. The
     * attendance flag goes into shared preferences when isPernod, otherwise onto the intent.
     */
    private Intent createIntentForAttendance(Context context, int projectId, Intent intent) {
        if (projectId != 0) {
            intent.putExtra("PROJECT_ID", notificationIntent.getIntExtra("PROJECT_ID", 0));
        }
        intent.putExtra("actionType", notificationIntent.getStringExtra("actionType"));
        if (isPernod) {
            SharedPreferenceUtil.getInstance().setAttendance(true);
        } else {
            intent.putExtra("Attendance", true);
        }
        intent.putExtra("USER_ID", notificationIntent.getIntExtra("USER_ID", 0));
        return intent;
    }
}
