package com.syvivik.edge;

import com.syvivik.util.FlutterUtils;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;
import com.google.gson.GsonBuilder;
import com.syvivik.R;
import com.syvivik.activity.NotificationActivity;
import com.syvivik.activity.SplashActivity;
import com.syvivik.database.DatabaseHelper;
import com.syvivik.database.RMSManager;
import com.syvivik.database.TblNotify;
import com.syvivik.database.dao.TblNotifyDao;
import com.syvivik.model.OutBoxModulesEnum;
import com.syvivik.util.EncryptionUtil;
import com.syvivik.util.FreshChatUtil;
import com.syvivik.util.NotificationUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.WeeklyLogManager;
import com.syvivik.webservice.APIInterface;
import com.syvivik.webservice.ApiService;
import com.syvivik.webservice.TrackerName;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Application. Every back-end client is built on a URL read from a setting, looked up in this
 * order: the default SharedPreferences key, the Java system property of the same name, then a
 * string resource of that name. "base_url" is the main server (no trailing slash needed); the
 * other services ("file_url", "channelplay_url", "hssa_url", "ambuja_url", "parijat_hrms_url",
 * "b2b_url", "google_api_url") fall back to base_url when unset.
 */
public class Gac extends Application {
    public static final String BASE_URL_KEY = "base_url";
    /** Project ids (comma-separated) that use the new UI when the server has not sent any. */
    public static final String PERNOD_PROJECT_IDS = "0";
    private static final String TAG = "Gac";
    private static Gac instance;

    private DatabaseHelper dbHelper;
    private final Map<String, APIInterface> apiClients = new HashMap<>();
    private final Map<TrackerName, Tracker> trackers = new HashMap<>();
    private RestClient restClient;
    private boolean workedOnAssetManagementModule;

    public static Gac getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new SharedPreferenceUtil(this);
        new EncryptionUtil(this);
        SQLiteDatabase.loadLibs(this);
        new RMSManager().closeDb(); // the handle of a former helper is not used again: the next DAO call opens it through this one
        RMSManager.setSqLiteDatabase(null);
        dbHelper = new DatabaseHelper(this);
        new FlutterUtils(this);
    }

    public DatabaseHelper getDbHelper() {
        return dbHelper;
    }

    // ---- server addresses and clients ----

    private String setting(String key) {
        String value = PreferenceManager.getDefaultSharedPreferences(this).getString(key, null);
        if (value == null || value.isEmpty()) value = System.getProperty(key);
        if (value == null || value.isEmpty()) {
            int id = getResources().getIdentifier(key, "string", getPackageName());
            if (id != 0) value = getString(id);
        }
        if (value == null || value.isEmpty()) return null;
        return value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
    }

    /** The main server's address, without a trailing slash. */
    public String getBaseURL() {
        String url = setting(BASE_URL_KEY);
        if (url == null) throw new IllegalStateException("No server address: set \"" + BASE_URL_KEY + "\"");
        return url;
    }

    public String getFileURL() {
        String url = setting("file_url");
        return url != null ? url : getBaseURL();
    }

    private synchronized APIInterface client(String key) {
        String url = setting(key);
        if (url == null) url = getBaseURL();
        String cacheKey = key + "=" + url;
        APIInterface api = apiClients.get(cacheKey);
        if (api == null) {
            OkHttpClient http = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(url + "/")
                    .client(http)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post) // enqueue() callbacks on the main thread, as on a device
                    .build()
                    .create(APIInterface.class);
            apiClients.put(cacheKey, api);
        }
        return api;
    }

    public APIInterface getApiClient() { return client(BASE_URL_KEY); }
    public APIInterface getChannelplayAPIClient() { return client("channelplay_url"); }
    public APIInterface getHssaAPIClient() { return client("hssa_url"); }
    public APIInterface getAmbujaAPIClient() { return client("ambuja_url"); }
    public APIInterface getParijatHRMSAPIClient() { return client("parijat_hrms_url"); }
    public APIInterface getB2BRestClient() { return client("b2b_url"); }
    public APIInterface getGoogleApiClient() { return client("google_api_url"); }

    /** The Retrofit 1 adapter for the callback-style methods of ApiService. */
    public synchronized RestClient getRestClient() {
        String url = getBaseURL();
        if (restClient == null || !restClient.url.equals(url)) restClient = new RestClient(url);
        return restClient;
    }

    public static class RestClient {
        final String url;
        private final ApiService apiService;

        RestClient(String url) {
            this.url = url;
            apiService = new RestAdapter.Builder().setEndpoint(url)
                    .setConverter(new GsonConverter(new GsonBuilder().setLenient().create()))
                    .build().create(ApiService.class);
        }

        public ApiService getApiService() {
            return apiService;
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---- device and app ----

    public int appVersion() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String appVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public String deviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        return model.toLowerCase(Locale.US).startsWith(manufacturer.toLowerCase(Locale.US)) ? model : manufacturer + " " + model;
    }

    public String uniqueDeviceId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public int convertDptoPixles(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    // ---- UI helpers ----

    public void showSnackBarMessage(String message, View view) {
        if (view != null) Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        else showMessage(message);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean checkActivityFinishing(Context context) {
        return !(context instanceof Activity) || ((Activity) context).isFinishing()
                || (Build.VERSION.SDK_INT >= 17 && ((Activity) context).isDestroyed());
    }

    public boolean isEmailvalid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** Letters, digits, spaces and the usual address punctuation only. */
    public boolean isAddressValid(String address) {
        return address != null && address.matches("[\\p{L}\\p{N}\\s,./#&()'\\-:;]+");
    }

    public String convertListToString(List<Integer> list) {
        StringBuilder sb = new StringBuilder();
        for (Integer i : list) sb.append(sb.length() == 0 ? "" : ",").append(i);
        return sb.toString();
    }

    public static String convertToString(List<String> list) {
        return android.text.TextUtils.join(",", list);
    }

    // ---- session ----

    public boolean checkUnSentData() {
        for (OutBoxModulesEnum module : OutBoxModulesEnum.values()) {
            List<?> unsent = module.getListOfUnSyncedData();
            if (unsent != null && !unsent.isEmpty()) return true;
        }
        return false;
    }

    /** True when no screen of the app is in the foreground. */
    public boolean isAppClosed() {
        return !SharedPreferenceUtil.getInstance().getForegroundStatus();
    }

    public boolean isWorkedOnAssetManagementModule() {
        return workedOnAssetManagementModule;
    }

    public void setWorkedOnAssetManagementModule(boolean worked) {
        workedOnAssetManagementModule = worked;
    }

    public void clearCurrentUserDetails() {
        CurrentUserDetails.setUserId(0);
        CurrentUserDetails.setProjectId(0);
        CurrentUserDetails.setPlanId(0);
        CurrentUserDetails.setUserName("");
        CurrentUserDetails.setUserType(-1);
        CurrentUserDetails.setIsStoreByBeatPlan(false);
    }

    /** Ends the session (local data stays for the next sync) and goes back to the start screen. */
    public void logOut() {
        SharedPreferenceUtil.getInstance().setLogOutStatus(true);
        clearCurrentUserDetails();
        removeAllNotification();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void removeAllNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }

    /** Shows the notifications that were stored, but not shown, while nobody was logged in. */
    public void showPushNotification(int userId) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        NotificationUtil.getInstance().createNotificationChannel(getString(R.string.app_name), "", NotificationUtil.CHANNEL_ID, this);
        for (TblNotify notify : new TblNotifyDao(this).fetchPushNotifications(userId, CurrentUserDetails.getProjectId())) {
            Intent intent = new Intent(this, NotificationActivity.class).putExtra("notifyId", notify.getId());
            PendingIntent pi = PendingIntent.getActivity(this, (int) notify.getId(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            nm.notify((int) notify.getId(), NotificationUtil.getInstance()
                    .createNotification(notify.getNotifySubject(), notify.getNotifyMessage(), this, pi, false).build());
        }
    }

    public void initializeFreshChat() {
        FreshChatUtil.getInstance().initializeFreshChat(this);
    }

    // ---- logs, crash reports, analytics ----

    public FirebaseCrashlytics getCrashlytics() {
        return FirebaseCrashlytics.getInstance();
    }

    public synchronized Tracker getTracker(TrackerName trackerName) {
        Tracker tracker = trackers.get(trackerName);
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getPackageName());
            trackers.put(trackerName, tracker);
        }
        return tracker;
    }

    public static void sendGaData(Tracker tracker, String screenName) {
        if (tracker == null) return;
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void log(String message) {
        Log.i(TAG, message);
        WeeklyLogManager.writeLog(this, message, false);
    }

    public void logFileForDebugging(String message) {
        Log.d(TAG, message);
        append(DEBUG_LOG, message);
    }

    public void handleUncaughtException(Throwable e, String where) {
        append(EXCEPTION_LOG, where + ": " + Log.getStackTraceString(e));
        getCrashlytics().recordException(e);
    }

    private static final String DEBUG_LOG = "debug_log.txt";
    private static final String EXCEPTION_LOG = "exception_log.txt";

    private synchronized void append(String fileName, String message) {
        try (FileWriter writer = new FileWriter(new File(getDir("logs", Context.MODE_PRIVATE), fileName), true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " [" + message + "]\r\n");
        } catch (Exception e) {
            Log.e(TAG, "log write failed", e);
        }
    }

    private UploadTask upload(File file, String name) {
        if (file == null || !file.exists()) return null;
        return FirebaseStorage.getInstance().getReference().child("uploads/" + name).putFile(Uri.fromFile(file));
    }

    public UploadTask uploadDatabaseToFirebaseStorage(String name) {
        return upload(getDatabasePath(DatabaseHelper.DATABASE_NAME), name);
    }

    public UploadTask uploadExceptionLogToFirebaseStorage(String name) {
        return upload(new File(getDir("logs", Context.MODE_PRIVATE), EXCEPTION_LOG), name);
    }

    public UploadTask uploadDebugLogToFirebaseStorage(String name) {
        return upload(new File(getDir("logs", Context.MODE_PRIVATE), DEBUG_LOG), name);
    }

    /** Uploads the newest weekly log written by log(). */
    public UploadTask uploadLogToFirebaseStorage(String name) {
        File newest = null;
        File[] files = getDir("logs", Context.MODE_PRIVATE).listFiles();
        if (files != null) for (File f : files)
            if (f.getName().startsWith("log_") && (newest == null || f.lastModified() > newest.lastModified())) newest = f;
        return upload(newest, name);
    }
}
