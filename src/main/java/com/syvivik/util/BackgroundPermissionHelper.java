package com.syvivik.util;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public class BackgroundPermissionHelper {
    /**
     * Checks whether the app is allowed to run in the background.
     * On Android 8.0+ (API 26), checks if the app is whitelisted
     * for battery optimization (Doze mode).
     *
     * @param context Application context
     * @return true if allowed or not applicable, false otherwise
     */
    public static boolean ensureBackgroundPermission(Context context) {
        // Not checked below Android 8.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }

        // For Android 8.0+, check if app is whitelisted from battery optimizations
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // True only when this package is exempt from battery optimizations. This method only reads
        // that state and never asks for the exemption.
        return pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
