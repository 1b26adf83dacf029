/*
 * Holds static helpers for the liquidation screens: month labels for now and for offsets from now,
 * running inventory arithmetic, a modal OK alert, reading an int from a TextView, and hiding the
 * keyboard. Each date helper builds a fresh SimpleDateFormat and Calendar per call. Those without
 * a Locale use the device default for month names, while the MMM''yy ones fix Locale.US. No state
 * is shared.
 */
package com.syvivik.dalsalio;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Util {

    public static String getCurrentMonth() {
        // get current month
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-yy");
        Date date = new Date();
        return sdf.format(date);
    }

    public static String getPrevMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-yy");

        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls the year as needed, so one month back from January gives December of
        // the year before.
        cal.add(Calendar.MONTH, -1);
        return sdf.format(cal.getTime());
    }

    public static String getNPrevMonth(int count) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-yy");

        Calendar cal = Calendar.getInstance();
        // A positive count steps back that many months; zero gives the current month and a
        // negative count steps forward.
        cal.add(Calendar.MONTH, -count);
        return sdf.format(cal.getTime());
    }

    public static String getPrevMonthWithFormat(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        return sdf.format(cal.getTime());
    }

    public static String getCurrMonthWithFormat(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        return sdf.format(cal.getTime());
    }

    /**
     * Days 1 to 15 count as the first half, so any day from 16 onward gives false. The day is also
     * logged at error level.
     */
    public static boolean isFirstHalfOfMonth() {
        Calendar calendar = Calendar.getInstance();
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        Log.e("Day: ", dayOfMonth + "");

        return dayOfMonth <= 15;
    }

    public static String getOpeningInventoryValueForNextMonth(int prevOIV, int totalAddedQty, int totalIssueQty) {
        // A previous value of -1000 is treated as zero before the sum.
        if (prevOIV == -1000) {
            prevOIV = 0;
        }
        // Example: previous 50, added 20 and issued 80 gives -10, which is returned as the string
        // "-00". Zero and above come back as plain digits.
        int oiv = prevOIV + totalAddedQty - totalIssueQty;

        if (oiv < 0) {
            return "-00";
        }
        return String.valueOf(oiv);
    }

    public static String getOpeningInventoryValueForNextMonthInitially(int prevOIV, int totalAddedQty, int totalIssueQty) {
        if (prevOIV == -1000) {
            prevOIV = 0;
        }
        int oiv = prevOIV + totalAddedQty - totalIssueQty;
        // Unlike the method above, a negative result is returned as is, so 50 + 20 - 80 gives
        // "-10".
        return String.valueOf(oiv);
    }

    public static double getClosingInventoryValueIniDecimal(double prevcIV, double totalReceiptQty, double totalIssueQty) {
        if (prevcIV == -1000.0) {
            prevcIV = 0.0;
        }
        double val = prevcIV + totalReceiptQty - totalIssueQty;
        // Rounds to at most three decimals using DecimalFormat's default half-even mode. US
        // symbols keep '.' as the separator, so parseDouble can read the text back under any
        // default locale. Example: 10.5 + 2.1234 - 0 gives 12.6234, formatted as "12.623".
        return Double.parseDouble(new DecimalFormat("#.###", new DecimalFormatSymbols(Locale.US)).format(val));
    }

    public static int getIntValuesFromView(TextView view) {
        // The text must be a plain int; empty or other text makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(view.getText().toString());
    }

    public static void showAlert(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so only OK closes it; back presses and outside taps are ignored.
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.show();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window, because its token identifies the window whose
        // keyboard is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getYear() {
        // Takes the text after the dash in the MMM-yy label, which is the two-digit year.
        return getCurrentMonth().split("-")[1];
    }

    public static String getnthPrevMonth(int count) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-yy");

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -count);
        return sdf.format(cal.getTime());
    }

    public static String getCurrentMonthOnly() {
        // get current month
        SimpleDateFormat sdf = new SimpleDateFormat("MMM");
        Date date = new Date();
        return sdf.format(date);
    }

    public static String getPrevMonthOnly() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM");

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        return sdf.format(cal.getTime());
    }

    public static String getNextMonthOnly() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM");

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 1);
        return sdf.format(cal.getTime());
    }

    public static String getOnlyPrevToPrevMonthYear() {
        // Two single quotes print one literal apostrophe, giving the month abbreviation, an
        // apostrophe and a two-digit year.
        String MONTH_YEAR = "MMM''yy";
        DateFormat dateFormat = new SimpleDateFormat(MONTH_YEAR, Locale.US);

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -2);
        return dateFormat.format(cal.getTime());
    }

    public static String getOnlyPreviousMonthYear() {
        String MONTH_YEAR = "MMM''yy";
        DateFormat dateFormat = new SimpleDateFormat(MONTH_YEAR, Locale.US);

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        return dateFormat.format(cal.getTime());
    }

    public static String getOnlyCurrentMonthYear() {
        Date date = new Date();
        String MONTH_YEAR = "MMM''yy";
        return new SimpleDateFormat(MONTH_YEAR, Locale.US).format(date);
    }
}
