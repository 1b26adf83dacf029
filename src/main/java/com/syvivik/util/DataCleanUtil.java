/*
 * Purges local data from the app's SQLCipher database and private storage directories.
 * deleteOldData removes already-sent rows whose date stamps fall outside a recent window, deleting
 * image files named in merchandising and market-working rows before the rows themselves, then
 * clears Glide's caches. deletePreviousUserData empties every table, the preference store and the
 * app's image, video and document directories, then writes back a few preference values saved
 * beforehand. All database work goes through the shared database from RMSManager, and directories
 * come from the application context held by Gac.
 */
package com.syvivik.util;

import android.content.Context;
import android.database.Cursor;

import com.bumptech.glide.Glide;
import com.syvivik.database.RMSManager;
import com.syvivik.edge.Gac;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Has no fields; every method is static and works on the shared database or on app directories.
 */
public class DataCleanUtil {

    /**
     * Sent rows dated from two days ago through today are kept in most transaction tables, and a
     * five-day window is used for market-working tables. Image files are deleted before their rows
     * so the file names can still be read from the database.
     */
    public static void deleteOldData(Context context) {

        SQLiteDatabase database = RMSManager.getSqLiteDatabase();

        Calendar c = Calendar.getInstance();

        // Calendar rolls over month and year boundaries, so two days before the first of a month
        // lands in the previous month; yyyyMMdd gives an eight-character stamp that orders
        // correctly as text.
        c.add(Calendar.DAY_OF_YEAR, -2);
        Date newDate = c.getTime();
        SimpleDateFormat dateFor = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String twoDaysBeforeDate = dateFor.format(newDate);

        // A wider five-day window in dash-separated yyyy-MM-dd form, matched against the first ten
        // characters of created_date in the market-working tables.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DAY_OF_YEAR, -5);
        Date dateTime = startDate.getTime();
        String startDateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateTime);

        // Runs before any other delete and uses the two-day window.
        deleteMerchandisingDataAndImages(database, twoDaysBeforeDate);

        // SQLite's substr with start 0 returns one character fewer than the length, so
        // substr(created_Date,0,9) yields the first eight characters, matching the yyyyMMdd stamp.
        // NOT BETWEEN removes rows dated before the window start or after the
        // DateUtil.getCurrntDate bound; because year-first fixed-width text sorts like dates, the
        // string comparison works.
        String demoQuery = "DELETE from tbl_demo where substr(created_Date,0,9) NOT BETWEEN '" + twoDaysBeforeDate + "'" +
                " AND '" + DateUtil.getCurrntDate() + "' AND sent_status_flag  = 1 ;";
        database.execSQL(demoQuery);

        // The same pattern repeats for each table below: only rows with sent_status_flag = 1 that
        // fall outside the window are removed.
        String stockQuery = "DELETE from tbl_stock where substr(created_Date,0,9) NOT BETWEEN '" + twoDaysBeforeDate + "'" +
                " AND '" + DateUtil.getCurrntDate() + "' AND sent_status_flag  = 1 ;";
        database.execSQL(stockQuery);

        String storeImageQuery = "DELETE from tbl_store_image_and_gps where substr(created_Date,0,9) NOT BETWEEN '" + twoDaysBeforeDate + "'" +
                " AND '" + DateUtil.getCurrntDate() + "' AND sent_status_flag  = 1 ;";
        database.execSQL(storeImageQuery);

        String salesQuery = "DELETE from tbl_secondary_sales where substr(created_Date,0,9) NOT BETWEEN '" + twoDaysBeforeDate + "'" +
                " AND '" + DateUtil.getCurrntDate() + "' AND sent_status_flag  = 1 ;";
        database.execSQL(salesQuery);

        String summarySalesQuery = "DELETE from tbl_summary_sales where substr(created_Date,0,9) NOT BETWEEN '" + twoDaysBeforeDate + "'" +
                " AND '" + DateUtil.getCurrntDate() + "' AND sent_status_flag  = 1 ;";
        database.execSQL(summarySalesQuery);

        String unitSalesQuery = "DELETE from tbl_each_unit_sales where substr(created_Date,0,9) NOT BETWEEN '" + twoDaysBeforeDate + "'" +
                " AND '" + DateUtil.getCurrntDate() + "' AND sent_status_flag  = 1 ;";
        database.execSQL(unitSalesQuery);

        String attendanceQuery = "DELETE from tbl_attendance where substr(created_Date,0,9) NOT BETWEEN '" + twoDaysBeforeDate + "'" +
                " AND '" + DateUtil.getCurrntDate() + "'  AND sent_status_flag  = 1 ;";
        database.execSQL(attendanceQuery);

        String projectFieldValueQuery = "DELETE from tbl_project_dynamic_fields_value where substr(created_Date,0,9) NOT BETWEEN '" + twoDaysBeforeDate + "'" +
                " AND '" + DateUtil.getCurrntDate() + "'  AND sent_status_flag  = 1 ;";
        database.execSQL(projectFieldValueQuery);

        String salesReturnQuery = "DELETE from tbl_sales_return where substr(created_Date,0,9) NOT BETWEEN '" + twoDaysBeforeDate + "'" +
                " AND '" + DateUtil.getCurrntDate() + "' AND sent_status_flag  = 1 ;";
        database.execSQL(salesReturnQuery);

        String salesReturnFieldValueQuery = "DELETE from tbl_sales_return_dynamic_fields_value where substr(created_Date,0,9) NOT BETWEEN '" + twoDaysBeforeDate + "'" +
                " AND '" + DateUtil.getCurrntDate() + "'  AND sent_status_flag  = 1 ;";
        database.execSQL(salesReturnFieldValueQuery);

        // Beat plan rows are removed by date alone, with no sent flag; rows whose plan_date is
        // equal to or after the current-date string are kept.
        String beatPlanQuery = "DELETE from table_beat_plan where plan_date < '" + DateUtil.getCurrentDateString() + "'";
        database.execSQL(beatPlanQuery);

        // These two tables are emptied entirely, with no date or flag filter.
        String clearTimeSpentQuery = "DELETE from table_time_spent_on_store";
        database.execSQL(clearTimeSpentQuery);

        String clearTransactionModuleTypeQuery = "DELETE from tbl_transaction_module_type";
        database.execSQL(clearTransactionModuleTypeQuery);

        // Gets the five-day yyyy-MM-dd string, not the two-day one.
        deleteMarketWorkingDataAndImage(database, startDateStr);

        // Runs last and only affects Glide's caches, not database rows or the app's own image
        // directories.
        deleteCacheImages(context);
    }

    /**
     * Glide requires clearMemory on the main thread and clearDiskCache off it, so clearMemory runs
     * on the caller's thread and the disk clear gets a bare thread. The method returns before the
     * disk cache is cleared.
     */
    private static void deleteCacheImages(Context context) {

        Glide.get(context).clearMemory();
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    /**
     * Finds synced answers to questions of type 8 or 9 created outside the window and deletes the
     * jpeg files they name from MWA_Images. It then deletes old synced rows from three
     * market-working tables.
     */
    private static void deleteMarketWorkingDataAndImage(SQLiteDatabase database, String startDate) {

        Cursor cursor = null;

        try {
            // The filter on b.question_type discards answers with no matching question, so the
            // left join behaves like an inner join. substr(a.created_date,0,11) yields ten
            // characters to compare with the yyyy-MM-dd startDate; the upper bound is today in
            // DateUtil's market API format.
            cursor = database.query("SELECT a.answer_id from table_complete_actvity a left join " +
                    "(select question_id as temp_question_id, question_type from table_question) b on a.question_id =b.temp_question_id " +
                    " where sync_flag = 1 AND b.question_type IN (8,9) AND substr(a.created_date,0,11) NOT BETWEEN '" + startDate + "'" +
                    " AND '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "';");

            // Checking the count avoids moveToFirst on an empty cursor; the do-while then visits
            // each row once.
            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                do {
                    String answer = cursor.getString(cursor.getColumnIndexOrThrow("answer_id"));

                    // Only answers carrying both the data-URI prefix and ".jpg" are treated as
                    // file references; others are skipped without touching disk.
                    if (answer != null && answer.length() > 0 && answer.contains("data:image/jpeg;base64,") && answer.contains(".jpg")) {

                        // A '%' separates several images stored in one answer.
                        if (answer.contains("%")) {

                            List<String> strArray = new ArrayList<>();
                            // The regex also consumes whitespace around each '%', so
                            // "data:image/jpeg;base64,a.jpg % data:image/jpeg;base64,b.jpg" splits
                            // into two entries with no stray spaces.
                            String[] array = answer.split("\\s*%\\s*");
                            strArray = Arrays.asList(array);

                            for (String image : strArray) {

                                if (image.contains("data:image/jpeg;base64,")) {

                                    // strip the 23-character "data:image/jpeg;base64," prefix to get the file name
                                    String imagePath = image.substring(23, image.length());

                                    File f = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE), imagePath);
                                    // Removes the image file from disk.
                                    f.delete();
                                }
                            }

                        } else {

                            // Single-image answer, for example "data:image/jpeg;base64,a.jpg"
                            // becomes "a.jpg", which is resolved inside MWA_Images.
                            String imagePath = answer.substring(23, answer.length());
                            File f = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE), imagePath);
                            // The boolean result is ignored, so a file that is already gone does
                            // not stop the loop.
                            f.delete();
                        }
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // Any failure, including a missing answer_id column, is logged and reported to
            // Crashlytics rather than thrown.
            e.printStackTrace();
            Gac.getInstance().getCrashlytics().recordException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // These deletes sit in finally, so they run even if the file scan throws. They cover
            // all question types, not only 8 and 9, using the same window and sync_flag = 1.
            String repetitiveDeleteQuery = "DELETE from table_repetitive_actvity where substr(created_date,0,11) NOT BETWEEN '" + startDate + "'" +
                    " AND '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND sync_flag = 1 ;";
            database.execSQL(repetitiveDeleteQuery);

            String activityDeleteQuery = "DELETE from table_complete_actvity where substr(created_date,0,11) NOT BETWEEN '" + startDate + "'" +
                    " AND '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND sync_flag = 1 ;";
            database.execSQL(activityDeleteQuery);

            String activityMasterDeleteQuery = "DELETE from table_store_market_actvity where substr(created_date,0,11) NOT BETWEEN '" + startDate + "'" +
                    " AND '" + DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()) + "' AND sync_flag = 1 ;";
            database.execSQL(activityMasterDeleteQuery);
        }

    }

    /**
     * Follows the same pattern as the market-working cleanup, but uses three merchandising tables,
     * the MA_Images directory and the two-day yyyyMMdd window.
     */
    private static void deleteMerchandisingDataAndImages(SQLiteDatabase database, String startDate) {

        Cursor cur = null;

        // UNION ALL stacks the three image columns under one "image" alias so a single loop
        // handles them. Each branch uses its own table's date column and sent-flag name.
        String imageQuery = "SELECT store_image AS image FROM  tbl_mearch_visit " +
                "WHERE substr(visit_date,0,9) NOT BETWEEN '" + startDate + "'" +
                " AND '" + DateUtil.getCurrntDate() + "' AND data_sent = 1  " +
                "UNION ALL " +
                "SELECT pop_image AS image FROM tbl_mearch_visit_pop " +
                "WHERE substr(pop_date,0,9) NOT BETWEEN '" + startDate + "'" +
                " AND '" + DateUtil.getCurrntDate() + "' AND data_sent  = 1  " +
                "UNION ALL " +
                "SELECT image_file AS image FROM tbl_multiple_pop_image " +
                "WHERE substr(image_date,0,9) NOT BETWEEN '" + startDate + "'" +
                " AND '" + DateUtil.getCurrntDate() + "' AND sent_flag  = 1 ;";

        try {
            cur = database.query(imageQuery);

            if (cur.getCount() > 0) {

                cur.moveToFirst();
                do {
                    String imageFile = cur.getString(cur.getColumnIndexOrThrow("image"));

                    // Uses the same prefix and ".jpg" checks as the market-working path, but here
                    // each value names a single file, with no '%' splitting.
                    if (imageFile != null && imageFile.length() > 0 && imageFile.contains("data:image/jpeg;base64,") && imageFile.contains(".jpg")) {

                        String image = imageFile.substring(23, imageFile.length());
                        File f = new File(Gac.getInstance().getApplicationContext().getDir("MA_Images", Context.MODE_PRIVATE), image);
                        f.delete();
                    }
                } while (cur.moveToNext());
            }

        } catch (Exception e) {
            // Errors are recorded, not rethrown, so deleteOldData goes on to the remaining table
            // deletes.
            e.printStackTrace();
            Gac.getInstance().getCrashlytics().recordException(e);
        } finally {
            if (cur != null) {
                cur.close();
            }

            // Same window and sent flag as the image query above, so the rows removed are the ones
            // whose files were just deleted.
            String storeImagesDeleteQuery = "DELETE from tbl_mearch_visit where substr(visit_date,0,9) NOT BETWEEN '" + startDate + "'" +
                    " AND '" + DateUtil.getCurrntDate() + "' AND data_sent  = 1 ;";
            database.execSQL(storeImagesDeleteQuery);

            String salesImagesDeleteQuery = "DELETE from tbl_mearch_visit_pop where substr(pop_date,0,9) NOT BETWEEN '" + startDate + "'" +
                    " AND '" + DateUtil.getCurrntDate() + "' AND data_sent  = 1 ;";
            database.execSQL(salesImagesDeleteQuery);

            String posmImagesDeleteQuery = "DELETE from tbl_multiple_pop_image where substr(image_date,0,9) NOT BETWEEN '" + startDate + "'" +
                    " AND '" + DateUtil.getCurrntDate() + "' AND sent_flag  = 1 ;";
            database.execSQL(posmImagesDeleteQuery);

            // Campaign rows are deleted without any file cleanup, since the image query above does
            // not read this table.
            String campaignImagesDeleteQuery = "DELETE from merchandising_visit_campaign where substr(created_date,0,9) NOT BETWEEN '" + startDate + "'" +
                    " AND '" + DateUtil.getCurrntDate() + "' AND sent_flag  = 1 ;";
            database.execSQL(campaignImagesDeleteQuery);
        }

    }

    /**
     * The four values are read before clearData, because clearing the preference store would
     * otherwise erase them. After all deletions they are written back and the logout flag is set
     * to true.
     */
    public static void deletePreviousUserData() {

        String fcmToken = SharedPreferenceUtil.getInstance().getFirebaseToken();
        String languageCode = SharedPreferenceUtil.getInstance().getLanguageCode();
        String restoreId = SharedPreferenceUtil.getInstance().getFreshChatRestoreId();
        String sqlCipherToken = SharedPreferenceUtil.getInstance().getSqlCipherToken();

        SharedPreferenceUtil.getInstance().clearData();
        Gac.getInstance().clearCurrentUserDetails();

        // Removes rows but not tables, so the schema survives with no previous user's data.
        deleteTableData();
        Gac.getInstance().removeAllNotification();
        // Each of these three catches its own exceptions, so a failure in one group does not stop
        // the next.
        deleteImageFiles();
        deleteVideoFiles();
        deleteDocumentFiles();

        SharedPreferenceUtil.getInstance().setFirebaseToken(fcmToken);
        SharedPreferenceUtil.getInstance().setLanguageCode(languageCode);
        SharedPreferenceUtil.getInstance().setLogOutStatus(true);
        SharedPreferenceUtil.getInstance().setFreshChatRestoreId(restoreId);
        SharedPreferenceUtil.getInstance().setSqlCipherToken(sqlCipherToken);
    }

    /**
     * Lists user tables from sqlite_master, skipping android_metadata, and runs DELETE FROM for
     * each name. Exceptions are only printed here, not reported to Crashlytics.
     */
    private static void deleteTableData() {

        Cursor cursor = null;

        try {
            cursor = RMSManager.getSqLiteDatabase().query("SELECT name FROM sqlite_master "
                    + "WHERE type='table' AND name!='android_metadata' "
                    + "order by name;");
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                // The query selects one column, so this inner loop runs once per table name.
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Deleting rows does not change sqlite_master, so the open cursor's iteration
                    // is unaffected.
                    RMSManager.getSqLiteDatabase().execSQL("DELETE FROM " + cursor.getString(i));
                }
                cursor.moveToNext();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * A single try covers all three directories, so an exception in an earlier one skips the later
     * ones.
     */
    public static void deleteImageFiles() {

        try {

            deleteMerchandisingImages();
            deleteMWAImages();
            deleteClaimFiles();

        } catch (Exception e) {

            e.printStackTrace();
            Gac.getInstance().getCrashlytics().recordException(e);
        }
    }

    /**
     * Android's getDir creates the directory if it is absent; only its direct entries are deleted,
     * and each result is ignored.
     */
    private static void deleteClaimFiles() {

        String targetDirectoryPath = Gac.getInstance().getApplicationContext().getDir("Claim_Images", Context.MODE_PRIVATE).toString();

        File directory = new File(targetDirectoryPath);
        File[] files = directory.listFiles();

        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Wraps deleteMWAVideos so errors are logged and reported instead of reaching the caller.
     */
    public static void deleteVideoFiles() {

        try {
            deleteMWAVideos();

        } catch (Exception e) {

            e.printStackTrace();
            Gac.getInstance().getCrashlytics().recordException(e);
        }
    }

    /**
     * Wraps deleteMWADocuments with the same logging and reporting.
     */
    public static void deleteDocumentFiles() {

        try {
            deleteMWADocuments();

        } catch (Exception e) {

            e.printStackTrace();
            Gac.getInstance().getCrashlytics().recordException(e);
        }
    }

    /**
     * Empties MA_Images, the directory from which deleteMerchandisingDataAndImages removes files
     * selectively.
     */
    private static void deleteMerchandisingImages() {

        String targetDirectoryPath = Gac.getInstance().getApplicationContext().getDir("MA_Images", Context.MODE_PRIVATE).toString();
        File directory = new File(targetDirectoryPath);
        File[] files = directory.listFiles();

        for (File file : files) {
            file.delete();
        }

    }

    /**
     * MWA_Images is shared with deleteMarketWorkingDataAndImage; here every file is deleted
     * regardless of sync state.
     */
    private static void deleteMWAImages() {

        String targetDirectoryPath = Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE).toString();

        File directory = new File(targetDirectoryPath);
        File[] files = directory.listFiles();

        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Applies the same flat delete to MWA_Videos.
     */
    private static void deleteMWAVideos() {

        String targetDirectoryPath = Gac.getInstance().getApplicationContext().getDir("MWA_Videos", Context.MODE_PRIVATE).toString();

        File directory = new File(targetDirectoryPath);
        File[] files = directory.listFiles();

        for (File file : files) {
            // Videos and documents are deleted immediately.
            file.delete();
        }
    }

    /**
     * Applies the same flat delete to MWA_Documents, the last step of deletePreviousUserData
     * before the saved preferences are restored.
     */
    private static void deleteMWADocuments() {

        String targetDirectoryPath = Gac.getInstance().getApplicationContext().getDir("MWA_Documents", Context.MODE_PRIVATE).toString();

        File directory = new File(targetDirectoryPath);
        File[] files = directory.listFiles();

        for (File file : files) {
            file.delete();
        }
    }
}
