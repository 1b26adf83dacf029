/*
 * Appends timestamped lines to one text file per week, kept in one of two app-private directories,
 * general or performance, and prunes files past the retention window. writeLog names the file
 * after the Monday of the current week, creates it if absent, appends the line, asks the media
 * scanner to index it, then runs cleanOldLogs on that same directory. Cleanup reads each file's
 * date back out of its name with getDateFromLogFile and the shared date format, so names and
 * format must stay in step.
 */
package com.syvivik.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WeeklyLogManager {
    private static final int RETAIN_WEEKS = 4;
    private static final String LOG_PREFIX = "log_";
    public static final String PERFORMANCE_LOG_PREFIX = "performance_log_";
    public static final String LOG_SUFFIX = ".txt";
    private static final String TAG = "WeeklyLogManager";
    private static final SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.US);

    public static void writeLog(Context context, String message, boolean isPerformanceLog) {
        Calendar cal = getStartOfCurrentWeek();
        // Every call within one Monday-to-Sunday week yields the same name, so that week's entries
        // collect in one file.
        String fileName = isPerformanceLog ? PERFORMANCE_LOG_PREFIX + fileDateFormat.format(cal.getTime()) + LOG_SUFFIX : LOG_PREFIX + fileDateFormat.format(cal.getTime()) + LOG_SUFFIX;
        try {
            File logFile;
            if (isPerformanceLog) {
                logFile = new File(context.getDir("performance_logs", Context.MODE_PRIVATE), fileName);
            } else {
                logFile = new File(context.getDir("logs", Context.MODE_PRIVATE), fileName);
            }
            if (!logFile.exists()) {
                boolean isCreated = logFile.createNewFile();
                String path = logFile.getAbsolutePath();
                Log.d("File Created:", "isCreated: " + isCreated + ", path: " + path);
            }
            try (BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true))) {
                // %1s only sets a minimum width of one, so both values print unchanged; each entry
                // ends with CRLF.
                buf.write(String.format("%1s [%2s] \r\n", DateUtil.getCurrentDateTimeString(), message));
            }
            MediaScannerConnection.scanFile(context, new String[]{logFile.toString()}, null, null);

            // Clean old logs after every write
            cleanOldLogs(context, isPerformanceLog);
        } catch (Exception e) {
            // Any IO or cleanup failure is swallowed here, so a logging call never throws to its
            // caller.
            e.printStackTrace();
        }
    }

    private static Calendar getStartOfCurrentWeek() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7 and MONDAY is 2. Wednesday (4) gives
        // offset 2; Sunday gives -1, which becomes 6, moving back six days to the previous Monday.
        int offset = dayOfWeek - Calendar.MONDAY;
        if (offset < 0) offset += 7; // for Sunday
        cal.add(Calendar.DAY_OF_MONTH, -offset); // go back to Monday
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    private static void cleanOldLogs(Context context, boolean isPerformanceLog) {
        File logDir = isPerformanceLog ? new File(context.getDir("performance_logs", Context.MODE_PRIVATE), "") : new File(context.getDir("logs", Context.MODE_PRIVATE), "");
        File[] files = logDir.listFiles((dir, name) -> name.endsWith(LOG_SUFFIX));

        long now = System.currentTimeMillis();
        if (files == null) return;
        for (File file : files) {
            try {
                // The prefix check keeps each mode to its own files; a .txt file with another
                // prefix is skipped.
                if (file.getName().startsWith(isPerformanceLog ? PERFORMANCE_LOG_PREFIX : LOG_PREFIX)) {
                    String datePart = getDateFromLogFile(file.getName(), isPerformanceLog);
                    Date fileDate = fileDateFormat.parse(datePart);
                    long diff = now - fileDate.getTime();
                    // Integer division floors, so a file 34 days old counts as 4 weeks and stays,
                    // while one 35 days old counts as 5 and is deleted.
                    long weeks = TimeUnit.MILLISECONDS.toDays(diff) / 7;
                    if (weeks > RETAIN_WEEKS) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Skipping invalid file: " + file.getName(), e);
            }
        }
    }

    public static String getDateFromLogFile(String fileName, boolean isPerformanceLog) {
        if (isPerformanceLog) {
            // replace removes every occurrence, not only the leading prefix; performance_log_X.txt
            // becomes X.
            return fileName.replace(PERFORMANCE_LOG_PREFIX, "").replace(LOG_SUFFIX, "");
        } else {
            return fileName.replace(LOG_PREFIX, "").replace(LOG_SUFFIX, "");
        }
    }
}
