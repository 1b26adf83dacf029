/*
 * Shows a blank notification layout and closes itself on every resume, so it leaves the screen as
 * soon as it reaches the foreground. Two private helpers hold extra logic: one picks a Flutter
 * start screen from the logout flag and launches it on a cached engine, and the other reads the
 * "APP_STATUS" preference.
 */
package com.syvivik.activity;

import android.os.Bundle;
import android.util.Log;

import com.syvivik.R;
import com.syvivik.database.dao.PreferencesDao;
import com.syvivik.database.model.Preferences;
import com.syvivik.util.FlutterUtils;
import com.syvivik.util.SharedPreferenceUtil;

import io.flutter.embedding.android.FlutterFragmentActivity;

public class NotificationBlankActivity extends BaseActivity {
    private static final String TAG = NotificationBlankActivity.class.getSimpleName();

    //0: if User Logged Out
    //1: if User Logged In
    private static final String[] NOTIFICATION_SCREEN_STRING ={"Login","LoginPin"};
    private static boolean appRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because finish() runs in onResume, each resume, including a later return to this
        // activity, closes it again.
        finish();
    }

    private void goFromNotificationTab(){
        Log.d(TAG, "gotoNotificationTab: ");
        if (SharedPreferenceUtil.getInstance().getLogOutStatus()){
            SharedPreferenceUtil.getInstance().setFlutterScreen(NOTIFICATION_SCREEN_STRING[0]);
        }else {
            SharedPreferenceUtil.getInstance().setFlutterScreen(NOTIFICATION_SCREEN_STRING[1]);
        }
        // The engine is initialised before the launch, because the started activity is built on
        // the engine cached under ENGINE_ID rather than creating its own.
        FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
        startActivity(
                FlutterFragmentActivity.
                        withCachedEngine(FlutterUtils.ENGINE_ID).build(this)
        );
    }

    private boolean isAppRunning() {

        PreferencesDao prefDao = new PreferencesDao();
        Preferences prefer = prefDao.fetchPreference("APP_STATUS");

        // A missing row or a null value counts as not running; only the exact, case-sensitive
        // value "Running" gives true.
        if (prefer != null && prefer.getPreferenceValue() != null) {
            return prefer.getPreferenceValue().equals("Running");
        }
        return false;
    }
}
