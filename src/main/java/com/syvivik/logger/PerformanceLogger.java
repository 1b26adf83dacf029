/*
 * Samples device health (live thread count, battery charge and temperature, used system memory)
 * and writes it to the weekly performance log through WeeklyLogManager. A main-looper Handler runs
 * a self-reposting Runnable: start posts it at once, each run logs one snapshot and schedules the
 * next, and stop removes the pending post so the chain ends. getPerformanceStats reads the same
 * four values but returns them as formatted strings instead of writing them.
 */
package com.syvivik.logger;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

import com.syvivik.util.WeeklyLogManager;

import java.util.HashMap;

public class PerformanceLogger {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable periodicLogger = new Runnable() {
        @Override
        public void run() {
            logPerformanceStats();
            // Reposting from inside run keeps the cycle going every 5 * 60 * 1000 = 300000 ms
            // until stop is called.
            handler.postDelayed(this, 5 * 60 * 1000); // 5 minutes
        }
    };

    public PerformanceLogger(Context context) {
        this.context = context;
    }

    public void start() {
        handler.post(periodicLogger);
    }

    public void stop() {
        // removeCallbacks drops every pending post of this Runnable, so no further snapshot is
        // logged after this returns.
        handler.removeCallbacks(periodicLogger);
    }

    public void logMessage(String message) {
        // Plain messages go into the performance log file too, because the flag passed is true.
        WeeklyLogManager.writeLog(context, message, true);
    }

    public HashMap<String, String> getPerformanceStats() {
        int threadCount = getThreadCount();
        float batteryTemp = getBatteryTemp();
        int batteryLevel = getBatteryLevel();
        long usedMemory = getUsedMemory();

        HashMap<String, String> map = new HashMap<>();
        map.put("ThreadCount", String.valueOf(threadCount));
        map.put("Battery", batteryLevel + "%");
        map.put("BatteryTemperature", String.format("%.1f°C", batteryTemp));
        // usedMemory is in bytes; dividing twice by 1024 gives whole megabytes, e.g. 3221225472
        // bytes becomes "3072 MB".
        map.put("Memory", String.format("%d MB", usedMemory / 1024 / 1024));
        return map;
    }

    public void logPerformanceStats() {
        int threadCount = getThreadCount();
        float batteryTemp = getBatteryTemp();
        int batteryLevel = getBatteryLevel();
        long usedMemory = getUsedMemory();

        String stats = String.format("Thread Count: %d | Battery: %d%% @ %.1f°C | Mem: %d MB",
                threadCount, batteryLevel, batteryTemp, usedMemory / 1024 / 1024);
        WeeklyLogManager.writeLog(context, stats, true);
    }

    private float getBatteryTemp() {
        // Registering a null receiver for ACTION_BATTERY_CHANGED only returns the last sticky
        // battery broadcast. Temperature arrives in tenths of a degree Celsius, so 325 becomes
        // 32.5, and a null intent yields 0.0.
        Intent intent = new ContextWrapper(context).registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int temp = intent != null ? intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) : 0;
        return temp / 10f;
    }

    private int getBatteryLevel() {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Capacity is the remaining charge as a percentage; -1 marks a missing BatteryManager.
        return bm != null ? bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : -1;
    }

    private long getUsedMemory() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        if (am != null) am.getMemoryInfo(mi);
        // Device-wide figure, not this app's heap; if ActivityManager is null both fields stay 0
        // and the result is 0.
        return mi.totalMem - mi.availMem;
    }

    private int getThreadCount() {
        // Counts every live thread in this process.
        return Thread.getAllStackTraces().keySet().size();
    }
}
