/*
 * Runs as a WorkManager job that reads call-log entries newer than a stored time and matches their
 * numbers against store phones fetched for a fixed project and channel. For each matched call it
 * saves a notification row with a call-details payload. doWork reads the last sync time, runs
 * processCallLogs, which raises latestCallTime to the newest call date it reads, and writes that
 * time back only when processing returns normally. A system notification is posted for a saved row
 * unless a separate tracking map holds the same phone and exact call time; in that case the entry
 * is removed instead. Any exception ends in a retry.
 */
package com.syvivik.edge;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.CallLog;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.syvivik.activity.NotificationActivity;
import com.syvivik.activity.SplashActivity;
import com.syvivik.database.TblNotify;
import com.syvivik.database.dao.PreferencesDao;
import com.syvivik.database.dao.TblNotifyDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.model.CallLogDetails;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.NotificationUtil;
import com.syvivik.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CallLogSyncWorker extends Worker {

    private static final String TAG = "RJMA CallLogSyncWorker";
    private static final String LAST_SYNC_TIME = "last_sync_time";
    /**
     * Both ids are passed to the store lookup, and the project id is also written on every saved
     * notification row.
     */
    private static final int AO_SMITH_PROJECT_ID = 1139;
    private static final int AO_SMITH_STORE_CHANNEL_ID = 2497;
    /**
     * Shared between doWork and processCallLogs. It starts at lastSyncTime, so a run that reads no
     * rows stores the same time again.
     */
    private long latestCallTime;

    public CallLogSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Log.d(TAG, "doWork");
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("CallLogPrefs", Context.MODE_PRIVATE);
            Log.d(TAG, "doWork pref: " + prefs);
            // On the first run, with no stored key, the window covers the previous 24 hours; at
            // 10:00 it starts from 10:00 the day before.
            long lastSyncTime = prefs.getLong(LAST_SYNC_TIME, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24)); // Default to 24 hours ago if no previous sync
            Log.d(TAG, "doWork pref2: " + lastSyncTime);
            latestCallTime = lastSyncTime;
            processCallLogs(lastSyncTime);

            // Reached only if processCallLogs did not throw. After a failure the stored time is
            // unchanged, and the retry scans the same window again.
            prefs.edit().putLong(LAST_SYNC_TIME, latestCallTime).apply();

            return Result.success();
        } catch (Exception e) {
            Log.d(TAG, "Error syncing call logs", e);
            // Asks WorkManager to run the job again later rather than mark it failed.
            return Result.retry();
        }
    }

    private void processCallLogs(long lastSyncTime) {
        List<StoreDetail> storeDetails = new ArrayList<>();
        try {
            TblStoresDao storeDao = new TblStoresDao();
            storeDetails = storeDao.getStoresWithPhonesByChannelId(AO_SMITH_PROJECT_ID, AO_SMITH_STORE_CHANNEL_ID);
            Log.d(TAG, "Fetched " + storeDetails.size() + " stores with phone numbers for channel " + AO_SMITH_STORE_CHANNEL_ID);
        } catch (Exception e) {
            Log.e(TAG, "Error fetching store details", e);
            // A failed store fetch stops the run before the call log is read and leads to the
            // retry in doWork.
            throw new RuntimeException(e);
        }

        // Keyed by the normalized last ten digits. Stores with no digits are skipped, and when two
        // stores normalize to the same key, the later one replaces the earlier.
        Map<String, StoreDetail> storePhoneMap = new HashMap<>();
        for (StoreDetail store : storeDetails) {
            String normalizedPhone = normalizePhoneNumber(store.getMobileNo());
            if (normalizedPhone != null && !normalizedPhone.isEmpty()) {
                storePhoneMap.put(normalizedPhone, store);
            }
        }

        // Query call logs
        Cursor cursor = getApplicationContext().getContentResolver().query(
                CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.TYPE,
                        CallLog.Calls.DATE, CallLog.Calls.DURATION},
                CallLog.Calls.DATE + " > ?",
                new String[]{String.valueOf(lastSyncTime)},
                CallLog.Calls.DATE + " ASC");
        Log.d(TAG, "processCallLogs cursor: " + cursor);

        // The query keeps calls dated strictly after lastSyncTime, in ascending date order, so the
        // call saved as the last sync time is not read again. A null cursor skips all processing
        // and leaves latestCallTime unchanged.
        if (cursor != null) {
            try {
                List<CallLogDetails> callLogDetailsList = new ArrayList<>();

                // Process each call
                while (cursor.moveToNext()) {
                    String phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER));
                    int callId = cursor.getInt(cursor.getColumnIndexOrThrow(CallLog.Calls._ID));
                    long callDateTime = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE));
                    // The maximum is taken over every row, matched or not, so calls to numbers
                    // outside the store map also move the sync time forward.
                    if (callDateTime > latestCallTime) latestCallTime = callDateTime;
                    int callType = cursor.getInt(cursor.getColumnIndexOrThrow(CallLog.Calls.TYPE));
                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DURATION));

                    Log.d(TAG, "Processing call log: " +
                            phoneNumber + " : " + callId + " : " + callDateTime + " : " + callType + " : " + duration);

                    String normalizedNumber = normalizePhoneNumber(phoneNumber);
                    // A null number normalizes to null, and the map never holds a null key, so
                    // such rows find no store.
                    StoreDetail storeDetail = storePhoneMap.get(normalizedNumber);

                    if (storeDetail != null) {
                        CallLogDetails callLogDetails = new CallLogDetails();
                        callLogDetails.setStoreDetail(storeDetail);
                        callLogDetails.setCallId(callId);
                        callLogDetails.setCallType(getCallType(callType));
                        callLogDetails.setDateTime(callDateTime);
                        // Duration is kept as the text of the call log's duration value, which
                        // counts seconds.
                        callLogDetails.setDuration(String.valueOf(duration));

                        callLogDetailsList.add(callLogDetails);
                        Log.d(TAG, "Found matching store: " + storeDetail.getStoreName());
                    }
                }

                // Runs after every row has been read; the cursor stays open until the finally
                // block.
                for (CallLogDetails callLogDetails : callLogDetailsList) {
                    StoreDetail storeDetail = callLogDetails.getStoreDetail();
                    String formattedDateTime = DateUtil.formatEpochMillisToAMPM(callLogDetails.getDateTime(), null);

                    // Create notification in database
                    TblNotify notification = new TblNotify();
                    notification.setProjectId(AO_SMITH_PROJECT_ID);
                    notification.setUserId(SharedPreferenceUtil.getInstance().getUserId());
                    // The call-log row id becomes the notification id here and is also the id
                    // passed to notify, so each call gets its own system notification slot.
                    notification.setNotifyId(callLogDetails.getCallId());
                    notification.setNotifySubject("Log this call in 1Channel");
                    notification.setNotifyMessage("You made a call to " + storeDetail.getStoreName() + " on " + formattedDateTime);
                    notification.setCreatedDate(DateUtil.getCurrentDateTime());
                    notification.setNotifyStatus(1);

                    String jsonobj = createCallDetailsJson(callLogDetails, storeDetail);
                    Log.d(TAG, "Created notification jsonobj: " + jsonobj);

                    notification.setCallLogDetails(jsonobj);

                    // Save to database
                    TblNotifyDao notificationDao = new TblNotifyDao();
                    // A system notification is only considered when the insert reports a positive
                    // row id.
                    long notifyId = notificationDao.insertNotifyLocal(notification);
                    if (notifyId > 0){
                        // This lookup uses the store's mobile number as stored, not the normalized
                        // form, together with the call's date in epoch milliseconds.
                        if (!isCallAlreadyTracked(storeDetail.getMobileNo(), callLogDetails.getDateTime())) {
                            sendNotification(getApplicationContext(), notification.getNotifySubject(), notification.getNotifyMessage(), callLogDetails.getCallId());
                        }
                        Log.d(TAG, "Created notification for store: " + storeDetail.getStoreName());
                    }
                }

            } catch (Exception e) {
                Gac.getInstance().logFileForDebugging("CallDurationReceiver CallLogSyncWorker cursor catch : " + e);
                // Errors from any row are logged to the debug file and rethrown. The finally block
                // still closes the cursor, and doWork then asks for a retry.
                throw new RuntimeException(e);
            }finally {
                cursor.close();
            }
        }
    }

    /**
     * Builds the payload saved on the notification row. On JSONException it falls back to a
     * slash-separated key and value string such as callId/42/callType/OUTGOING/..., so the stored
     * text is not always JSON.
     */
    private String createCallDetailsJson(CallLogDetails callLogDetails, StoreDetail storeDetail) {
        try {
            JSONObject json = new JSONObject();
            json.put("callId", callLogDetails.getCallId());
            json.put("callType", callLogDetails.getCallType());
            json.put("callDateTime", callLogDetails.getDateTime());
            json.put("storeCode", storeDetail.getStoreCode());
            json.put("storeName", storeDetail.getStoreName());
            json.put("storePhone", storeDetail.getMobileNo());
            json.put("duration", callLogDetails.getDuration());

            Log.d(TAG, "Creating call details JSON");
            return json.toString();
        } catch (JSONException e) {
            Log.d(TAG, "Error creating call details JSON", e);

            String jsonobj = "callId/"+callLogDetails.getCallId() +"/callType/"+ callLogDetails.getCallType() +"/callDateTime/"+
                    callLogDetails.getDateTime() +"/storeCode/"+ storeDetail.getStoreCode()+"/storeName/"+
                    storeDetail.getStoreName()+"/storePhone/"+ storeDetail.getMobileNo()+"/duration/"+
                    callLogDetails.getDuration();
            return jsonobj;
        }
    }

    /**
     * Digits only, trimmed to the last ten. For example, "+1 (555) 123-4567" becomes 15551234567
     * and then 5551234567. Numbers with ten or fewer digits are kept whole, and input with no
     * digits becomes an empty string, which the store map never holds.
     */
    private String normalizePhoneNumber(String phoneNumber) {
        if (phoneNumber == null) return null;

        // Remove all non-digit characters
        String normalized = phoneNumber.replaceAll("[^0-9]", "");

        // If the number is longer than 10 digits, take only the last 10
        // This handles country codes and formatting variations
        if (normalized.length() > 10) {
            normalized = normalized.substring(normalized.length() - 10);
        }

        return normalized;
    }

    /**
     * Any call-log type other than the four listed maps to UNKNOWN.
     */
    private String getCallType(int callType) {
        String typeName;
        switch (callType) {
            case CallLog.Calls.OUTGOING_TYPE:
                typeName = "OUTGOING";
                break;
            case CallLog.Calls.INCOMING_TYPE:
                typeName = "INCOMING";
                break;
            case CallLog.Calls.MISSED_TYPE:
                typeName = "MISSED";
                break;
            case CallLog.Calls.REJECTED_TYPE:
                typeName = "REJECTED";
                break;
            default:
                typeName = "UNKNOWN";
                break;
        }
        return typeName;
    }

    private PendingIntent getNotificationIntent(Context context) {
        Log.d(TAG, "getNotificationIntent(): " + CommonUtil.isAppRunning(context)+" : "+ new PreferencesDao().fetchPreference("APP_STATUS")+" : "+ (new PreferencesDao().fetchPreference("APP_STATUS") != null ? new PreferencesDao().fetchPreference("APP_STATUS").getPreferenceValue() : null));
        Intent launchAppIntent;
        // Routes to NotificationActivity only when the stored APP_STATUS preference value is
        // exactly "Running"; a missing preference, a null value or any other text opens
        // SplashActivity. Each check is a separate fetch.
        if (new PreferencesDao().fetchPreference("APP_STATUS")!=null && new PreferencesDao().fetchPreference("APP_STATUS").getPreferenceValue()!=null &&
                new PreferencesDao().fetchPreference("APP_STATUS").getPreferenceValue().equals("Running")) {
            launchAppIntent = new Intent(context.getApplicationContext(), NotificationActivity.class);
        } else {
            launchAppIntent = new Intent(context.getApplicationContext(), SplashActivity.class);
        }

        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity instead of
        // stacking a new one.
        launchAppIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT gives every notification the same PendingIntent,
        // updated to the latest intent. Apps targeting Android 12 or later must set a mutability
        // flag such as FLAG_IMMUTABLE.
        return PendingIntent.getActivity(context.getApplicationContext(), 0, launchAppIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
    private void sendNotification(Context context, String title, String message, int notifyId) {
        Log.d(TAG, "sendNotification() ");

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created before each post, because on Android 8.0 and later a notification
        // sent to a channel that does not exist is not shown.
        NotificationUtil.getInstance().createNotificationChannel(title, message, "1Channel", context.getApplicationContext());
        notificationManager.notify(notifyId, NotificationUtil.getInstance().createNotification(title, message, context.getApplicationContext(), getNotificationIntent(context), false).build());
    }

    /**
     * Reads a JSON object of phone to call-time strings from CallTrackingPrefs. It returns true
     * only on an exact time match, and that match also removes the entry, so a later call from the
     * same phone is reported again. A mismatch leaves the entry in place. A null phone, an empty
     * stored string or a parse error returns false, which lets the notification be posted.
     */
    private boolean isCallAlreadyTracked(String phoneNumber, long callTime) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("CallTrackingPrefs",
                Context.MODE_PRIVATE);

        if (phoneNumber == null) return false;

        // Get the tracking map from SharedPreferences
        String trackingMapJson = prefs.getString("CALL_TRACKING_MAP", "{}");
        if (trackingMapJson.isEmpty()) {
            return false;
        }

        try {
            // Parse the JSON string into a JSONObject
            JSONObject trackingMap = new JSONObject(trackingMapJson);

            if (trackingMap.has(phoneNumber)) {
                // The time is stored as a string and parsed here; a non-numeric value throws
                // NumberFormatException and is treated as not tracked.
                long savedTime = Long.parseLong(trackingMap.getString(phoneNumber));

                if (callTime == savedTime) {
                    Log.d(TAG, "Call already tracked for phone: " + phoneNumber + " SavedTime: " + savedTime+" CallTime: "+ callTime+" - Exact match found");
                    clearCallTracking(phoneNumber);
                    return true;
                }else {
                    Log.d(TAG, "No match for phone: " + phoneNumber + " SavedTime: " + savedTime+" CallTime: "+ callTime);
                    return false;
                }
            }

            return false;
        } catch (JSONException | NumberFormatException e) {
            Log.e(TAG, "Error reading tracking map", e);
            return false;
        }
    }

    /**
     * Removes one phone's entry by reading the whole map, deleting the key and writing the map
     * back; apply saves asynchronously. A missing key leaves the preferences untouched.
     */
    private void clearCallTracking(String phoneNumber) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("CallTrackingPrefs",
                Context.MODE_PRIVATE);

        if (phoneNumber == null) return;

        // Get the current tracking map
        String trackingMapJson = prefs.getString("CALL_TRACKING_MAP", "{}");
        if (trackingMapJson.isEmpty()) {
            Log.d(TAG, "No tracking data to clear");
            return;
        }

        try {
            // Parse the JSON string into a JSONObject
            JSONObject trackingMap = new JSONObject(trackingMapJson);

            // Check if the phone number exists in the map
            if (trackingMap.has(phoneNumber)) {
                // Remove the phone number from the map
                trackingMap.remove(phoneNumber);

                // Save the updated map back to SharedPreferences
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("CALL_TRACKING_MAP", trackingMap.toString());
                editor.apply();

                Log.d(TAG, "Cleared tracking for phone: " + phoneNumber);

                // Log the remaining tracked numbers
                Log.d(TAG, "Remaining tracked numbers: " + trackingMap.length());
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error clearing tracking for phone: " + phoneNumber, e);
        }
    }
}
