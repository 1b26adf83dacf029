/*
 * Records the app as closed when its task is removed from recents: it stores "Closed" through
 * PreferencesDao, clears the foreground flag in SharedPreferenceUtil, then stops itself. Queued
 * work does nothing, and the bind, start and destroy callbacks only log.
 */
package com.syvivik.util.service;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.syvivik.database.dao.PreferencesDao;
import com.syvivik.util.SharedPreferenceUtil;

public class EnableAutoSync extends JobIntentService {
    @Override
    protected void onHandleWork(@NonNull Intent intent) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("ClearFromRecentService", "Bind Started");
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ClearFromRecentService", "Service Started");
        // The system does not recreate the service after killing it, so the closed status is
        // written only if the service is still running when the task is removed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ClearFromRecentService", "Service Destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Both status writes happen before stopSelf, while the service is still alive.
        new PreferencesDao().insertAppStatus("Closed");
        SharedPreferenceUtil.getInstance().setForegroundStatus(false);

        stopSelf();
    }


}
