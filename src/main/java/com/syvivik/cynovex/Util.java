/*
 * Static helpers shared by screens: date strings for the current and previous month, reading an
 * integer from a text view, a simple alert and hiding the soft keyboard. The previous-month string
 * in "MM-yyyy" form is the single source that getYear and getPrevMonInNumber split, so both always
 * describe the same month.
 */
package com.syvivik.cynovex;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Util {

    public static String getCurrentMonth() {

        // Uses the device's default locale, so the month abbreviation follows the user's language.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MMM-yy", Locale.getDefault());

        Date date = new Date();
        return dateFormat.format(date);
    }

    public static String getPrevMonth() {

        // The one-argument constructor also uses the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MMM-yy");

        Calendar cal = Calendar.getInstance();
        // Calendar rolls the year back when moving from January, so the result is December of the
        // prior year.
        cal.add(Calendar.MONTH, -1);
        return dateFormat.format(cal.getTime());
    }

    public static String getPrevMonthWithCUrrentYear() {

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM-yyyy");

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        return dateFormat.format(cal.getTime());
    }

    public static int getIntValuesFromView(TextView textView) {
        // Throws NumberFormatException when the text is empty or not a whole number.
        return Integer.parseInt(textView.getText().toString());
    }

    public static void showAlert(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so only the OK button closes it.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                    dialog.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public static String getYear() {
        // Index 1 is the four-digit year from the "MM-yyyy" string, e.g. "yyyy" from "12-yyyy" in
        // January.
        return getPrevMonthWithCUrrentYear().split("-")[1];
    }

    public static String getPrevMonInNumber() {
        // Index 0 is the zero-padded month, such as "03"; Integer.parseInt turns it into 3.
        return getPrevMonthWithCUrrentYear().split("-")[0];
    }
}
