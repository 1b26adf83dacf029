package com.dalsalio;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Util {
    // method to get the current month in MMM-YY format
    public static String getCurrentMonth() {
        // SimpleDateFormat uses the default locale and time zone, so the month abbreviation
        // follows the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM-yy");
        return simpleDateFormat.format(new Date());
    }

    // method to get the previous month in MMM-YY format
    public static String getPrevMonth() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM-yy");
        Calendar cal = Calendar.getInstance();
        // Calendar rolls the year back when going back from the first month, so the result is the
        // last month of the prior year.
        cal.add(Calendar.MONTH, -1);
        return simpleDateFormat.format(cal.getTime());
    }

    //method to get the opening Inventory (total addition+opening Inventory)- statementSale, "-00" when negative
    public static String getOpeningInventoryValueForNextMonth(int openingInventory, int inventoryAddition,
                                                              int statementSale) {
        // Example: (-1000, 50, 20) gives "30", while (10, 5, 20) totals -5 and so returns "-00".
        if (openingInventory == -1000) // -1000 counts as zero
            openingInventory = 0;

        int total = openingInventory + inventoryAddition - statementSale;
        return total < 0 ? "-00" : String.valueOf(total);
    }

    //method to get the opening Inventory (total addition+opening Inventory)- statementSale
    public static String getOpeningInventoryValueForNextMonthInitially(int openingInventory, int inventoryAddition,
                                                              int statementSale) {
        if (openingInventory == -1000) // -1000 counts as zero
            openingInventory = 0;

        // Same sum without the negative clamp, so (10, 5, 20) gives "-5".
        int total = openingInventory + inventoryAddition - statementSale;
        return String.valueOf(total);
    }

    //method to get the integer values directly from any view
    public static int getIntValuesFromView(TextView textView) {
        // Throws NumberFormatException unless the text is a whole number in int range. Surrounding
        // spaces are not trimmed.
        return Integer.parseInt(textView.getText().toString());
    }

    // method to show the alert
    public static void showAlert(Context mContext, String message) {

        AlertDialog.Builder alertBox = new AlertDialog.Builder(mContext);
        alertBox.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                    dialog.dismiss();
                });
        AlertDialog alert = alertBox.create();
        alert.show();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was opened. The view only supplies the window
        // token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Returns the part after the "-" in getCurrentMonth, which is the two-digit year.
     */
    public static String getYear()
    {
        String currentMonth=getCurrentMonth();
        String[] month=currentMonth.split("-");
        return month[1];
    }

}
