package com.syvivik.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.syvivik.R;
import com.syvivik.edge.Gac;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Each validator shows a toast and returns false on the first failed check; true means the range
 * is accepted.
 */
public class ReportsDateRangeValidator {

    private static final String TAG = "ReportsDateRangeValidat";

    /**
     * This method will check whether from and to date are selected
     * and, if so, validate that To date is not before From date
     * and that the range is within 31 days.
     *
     * @param frmDate    From date in Calender
     * @param toDate     To date in Calender
     * @param context    Context
     */

    public static boolean validateReportDateRangeAndShowCorrespondingMessage(Calendar frmDate, Calendar toDate, Context context) {
        // Nulls are checked first, and the from-date message wins when both dates are missing.
        if (frmDate == null) {
            showMessage(context.getString(R.string.select_from_date));
            return false;
        } else if (toDate == null) {
            showMessage(context.getString(R.string.select_to_date));
            return false;
        } else if (frmDate != null && toDate != null) {
            int frmDay = frmDate.get(Calendar.DAY_OF_MONTH);
            int frmMonth = frmDate.get(Calendar.MONTH);
            int frmYear = frmDate.get(Calendar.YEAR);
            int toDay = toDate.get(Calendar.DAY_OF_MONTH);
            int toMonth = toDate.get(Calendar.MONTH);
            int toYear = toDate.get(Calendar.YEAR);

            // Also false when either date string fails to parse; that case shows the same range
            // message.
            if (!compareDates(toDay, toMonth, toYear, frmDay, frmMonth, frmYear)) {
                Log.e(TAG, "validateReportDateRange: HIT! " + compareDates(toDay, toMonth, toYear, frmDay, frmMonth, frmYear));
                showMessage(context.getString(R.string.select_date_range));
                return false;
            } else if (((toDate.getTimeInMillis() - frmDate.getTimeInMillis()) / (1000 * 60 * 60 * 24)) > 31) {
                showMessage(context.getString(R.string.select_greater_to_date));
                return false;
            } else if (toMonth == frmMonth && toDay < frmDay) {
                showMessage(context.getString(R.string.select_date_range));
                return false;
            }
        }
        return true;
    }

    // Returns true if the first date is on or after the second date
    private static boolean compareDates(int day1, int month1, int year1, int day2, int month2, int year2) {
        // Both dates go through the same string format and default-locale parse, so they are
        // compared on equal terms.
        try {
            String date1 = day1 + "/" + month1 + "/" + year1;
            String date2 = day2 + "/" + month2 + "/" + year2;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Date dateOne = simpleDateFormat.parse(date1);
            Date dateTwo = simpleDateFormat.parse(date2);
            if (dateTwo != null && dateOne != null) {
                return dateOne.compareTo(dateTwo) >= 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * This method will check whether from and to date are selected
     * and, if so, validate that To date is not before From date
     * and that the range is within 31 days.
     *
     * @param frmDate From date in Calender
     * @param toDate  To date in Calender
     * @param context Context
     */

    public static boolean validateDateAndShowCorrespondingMessage(Calendar frmDate, Calendar toDate, Context context) {
        if (frmDate == null) {
            showMessage(context.getString(R.string.select_from_date));
            return false;
        } else if (toDate == null) {
            showMessage(context.getString(R.string.select_to_date));
            return false;
        } else if (frmDate == null || toDate == null) {
            if (((toDate.getTimeInMillis() - frmDate.getTimeInMillis()) / (1000 * 60 * 60 * 24)) > 31) {
                showMessage("From date and To date should be within the range of 31 days.");
                return false;
            }
        } else {
            // Order of checks: year, then month within the same year, then day within the same
            // month, then the 31-day span.
            int frmDay = frmDate.get(Calendar.DAY_OF_MONTH);
            int frmMonth = frmDate.get(Calendar.MONTH);
            int frmYear = frmDate.get(Calendar.YEAR);
            int toDay = toDate.get(Calendar.DAY_OF_MONTH);
            int toMonth = toDate.get(Calendar.MONTH);
            int toYear = toDate.get(Calendar.YEAR);
            if (toYear < frmYear) {
                showMessage(context.getString(R.string.select_date_range));
                return false;
            } else if (toYear == frmYear && toMonth < frmMonth) {
                showMessage(context.getString(R.string.select_date_range));
                return false;
            } else if (toMonth == frmMonth && toDay < frmDay) {
                showMessage(context.getString(R.string.select_date_range));
                return false;
            } else if ((toDate.getTimeInMillis() - frmDate.getTimeInMillis()) / (1000 * 60 * 60 * 24) > 31) {
                showMessage("From date and To date should be within the range of 31 days.");
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the application context from Gac, so the caller's context is only used to look up
     * strings.
     */
    private static void showMessage(String message) {
        Toast.makeText(Gac.getInstance().getApplicationContext(),message,Toast.LENGTH_LONG).show();
    }

}
