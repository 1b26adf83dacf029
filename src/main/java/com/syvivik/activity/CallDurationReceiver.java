/*
 * Measures a call started from the app and afterwards shows a call-detail dialog. onReceive acts
 * only when the app has set its call-from-app flag and the current project matches one of two
 * fixed id/name pairs. It converts the phone-state extra to a TelephonyManager state and passes it
 * to onCallStateChanged, which tracks transitions in static fields. On the return to idle it
 * clears the flag, waits a second and reads the newest call-log duration. It then waits another
 * second and, if the duration is positive, opens the dialog on the screen named by the stored menu
 * value.
 */
package com.syvivik.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DialogUtil;
import com.syvivik.util.SharedPreferenceUtil;

public class CallDurationReceiver extends BroadcastReceiver {

    /**
     * Static, so the last state and start times are shared by every instance of the receiver;
     * lastState starts as idle.
     */
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    private static boolean isIncoming;
    private static String callStartTimeOnly;
    private static String callStartActualTimeWithDate;

    @Override
    public void onReceive(Context context, Intent intent) {
        TblProjects tblProjects;
        if (SharedPreferenceUtil.getInstance().getInitCallFromApp()) {
            TblProjectsDao tblProjectsDao = new TblProjectsDao();
            tblProjects = tblProjectsDao.fetchProjectByProjectId(CurrentUserDetails.getProjectId());

            if ((tblProjects.getProjectId() == 2 && tblProjects.getProjectName().toLowerCase().contains("acc")) ||
                    (tblProjects.getProjectId() == 4 && tblProjects.getProjectName().toLowerCase().contains("ambuja"))) {

                Bundle bundle = intent.getExtras();
                String callState = bundle.getString("state");

                // An unrecognised state string leaves the value at 0, which equals
                // CALL_STATE_IDLE.
                int state = 0;
                if (callState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                    state = TelephonyManager.CALL_STATE_IDLE;
                } else if (callState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    state = TelephonyManager.CALL_STATE_OFFHOOK;
                } else if (callState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    state = TelephonyManager.CALL_STATE_RINGING;
                }
                onCallStateChanged(context, state);
            }
        }
    }

    public void onCallStateChanged(Context context, int state) {
        // Repeated broadcasts for the same state are ignored, so each transition is handled only
        // once.
        if (lastState == state) {
            //No change, debounce extras
            return;
        }

        // A one-element array, because the nested Runnables can only capture effectively final
        // locals yet need to store and read the duration.
        final long[] callDuration = new long[1];

        Log.d("Tag10", "CallDurationReceiver-onCallStateChanged : " + state);
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isIncoming = true;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:

                // Going offhook after ringing is an answered incoming call. Start times are
                // therefore recorded only for calls that go offhook straight from idle, and those
                // are marked as not incoming.
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = false;
                    callStartActualTimeWithDate = DateUtil.getCurrentDateTime();
                    callStartTimeOnly = DateUtil.getCurrentTime();
                }

                break;
            case TelephonyManager.CALL_STATE_IDLE:
                // Both steps are posted through Handlers on the receiving thread, one second
                // apart: the first reads the duration and the second shows the dialog.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callDuration[0] = getCallDetails(context);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Log.d("Tag8", "callDurationFinal : " + callDuration[0]);
                                if (callDuration[0] > 0) {

                                    // Splits the seconds into hours, minutes and seconds. For 3725
                                    // s this gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, while
                                    // 45 s gives 0, 0 and 45.
                                    long hours = callDuration[0] / 60 / 60;
                                    long minutes = callDuration[0] / 60 % 60;
                                    long seconds;
                                    if (callDuration[0] >= 60) {
                                        seconds = callDuration[0] % 60;
                                    } else {
                                        seconds = callDuration[0];
                                    }

                                    // The stored menu value picks the host screen: "Market_Visit"
                                    // uses StoreSelectionActivity's instance and "MWA" uses
                                    // MarketWorkingStoreActivity's. An empty or other value shows
                                    // no dialog.
                                    if (!SharedPreferenceUtil.getInstance().getInitCallFromMenu().equals("")) {
                                        if (SharedPreferenceUtil.getInstance().getInitCallFromMenu().equalsIgnoreCase("Market_Visit")) {
                                            /*******For Market Visit Call****************/

                                            new DialogUtil().createCallDetailDialog(StoreSelectionActivity.getInstance(), callStartActualTimeWithDate, callStartTimeOnly, hours, minutes, seconds).show();

                                        } else if (SharedPreferenceUtil.getInstance().getInitCallFromMenu().equalsIgnoreCase("MWA")) {
                                            /*******For MWA Call****************/
                                            new DialogUtil().createCallDetailDialog(MarketWorkingStoreActivity.getInstance(), callStartActualTimeWithDate, callStartTimeOnly, hours, minutes, seconds).show();

                                        }
                                    }

                                    Log.d("Tag8", "CallDurationReceiver-onCallStateChanged: " + hours + " : " + callStartActualTimeWithDate + " : " + callStartTimeOnly + " : " + minutes + " : " + seconds);
                                }
                            }
                        }, 1000);
                    }
                }, 1000);

                // Cleared at once, before the delayed steps run, so onReceive ignores later
                // phone-state broadcasts until the app sets the flag again.
                SharedPreferenceUtil.getInstance().setInitCallFromApp(false);
                break;
        }
        lastState = state;
    }

    private long getCallDetails(Context context) {
        long callDuration = 0;
        // Sorted newest first, so the first row is taken as the call that just ended. DURATION is
        // in seconds, and an empty log yields 0, which suppresses the dialog.
        Cursor managedCursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DATE + " DESC");

        int durationColumn = managedCursor.getColumnIndex(CallLog.Calls.DURATION);

        if (managedCursor.getCount() > 0 && managedCursor.moveToFirst()) {
            callDuration = managedCursor.getLong(durationColumn);
            Log.d("Tag8", "Duration : " + callDuration);
        }

        managedCursor.close();

        return callDuration;

    }
}
