/*
 * Static helpers that read the device clock or convert dates between text patterns, java.util.Date
 * values, epoch millis and longs whose decimal digits spell yyyyMMdd or yyyyMMddHHmmss. Each
 * method that parses or formats builds its own SimpleDateFormat, so no formatter state is shared
 * between calls or threads. Parsing helpers mostly log a failure and fall back to 0, an empty
 * string, null or today's date. The fallback differs from method to method, so callers must check
 * the one their method uses.
 */
package com.syvivik.util;

import android.util.Log;

import java.util.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    /**
     * Private constructor: the class is used only through its static methods.
     */
    private DateUtil() {
    }

    /**
     * Both sides use the same pattern, so getDateFormat only re-renders a parsed 24-hour time.
     * Values that lenient parsing rolls over come back normalized.
     */
    private static final String SERVICE_DATE_FORMAT = "HH:mm:ss";
    private static final String DISPLAY_DATE = "HH:mm:ss";
    /**
     * This pair is used by getFormatedDate to turn 24-hour "HH:mm" text into 12-hour "hh:mm" with
     * an AM/PM marker.
     */
    private static final String SERVICE_DATE_FORMAT1 = "HH:mm";
    private static final String DISPLAY_DATE1 = "hh:mm aa";
    private static final String TAG = "DateUtil";

    /**
     * Returns the current local time as a long whose digits read yyyyMMddHHmmss, not epoch millis.
     * The 14 digits fit easily in a long, and such values sort chronologically.
     */
    public static long getCurrentDateWithTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String currentDate = dateFormat.format(cal.getTime());
        cal.setTimeInMillis(Long.parseLong(currentDate));
        return Long.parseLong(currentDate);
    }

    /**
     * Gives the same digit-packed value as getCurrentDateWithTime, but sets the default time zone
     * explicitly and logs its short name and id on every call. The formatter is built without an
     * explicit locale.
     */
    public static long getCurrentDateAsPerTimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        Log.d("TimeZoneTest",
                "TimeZone   " + timeZone.getDisplayName(false, TimeZone.SHORT) + " Timezone id :: " + timeZone.getID());
        Calendar cal = Calendar.getInstance(timeZone);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        dateFormat.setTimeZone(timeZone);
        String currentDate = dateFormat.format(cal.getTime());
        cal.setTimeInMillis(Long.parseLong(currentDate));
        return Long.parseLong(currentDate);

    }

    /**
     * Parses "yyyy-MM-dd" text and repacks it as yyyyMMdd digits, so a ten-character dashed date
     * becomes an eight-digit long. orderDate must not be null: equalsIgnoreCase is called on it,
     * and only ParseException is caught.
     */
    public static long convertToLong(String orderDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat sfd = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String dateDigits = "0";
        try {
            if (!orderDate.equalsIgnoreCase("") || !orderDate.equalsIgnoreCase("123"))
                dateDigits = sfd.format(dateFormat.parse(orderDate).getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // dateDigits keeps "0" when parsing fails, so a bad date yields 0 instead of an exception.
        return Long.parseLong(dateDigits);
    }

    /**
     * Works like convertToLong but reads day-first "dd-MM-yyyy" text. Null or empty input returns
     * 0 without parsing, and a parse failure also gives 0.
     */
    public static long convertToLongDateMonthYear(String orderDate) {
        if (orderDate != null && !orderDate.equalsIgnoreCase("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

            SimpleDateFormat sfd = new SimpleDateFormat("yyyyMMdd", Locale.US);
            String dateDigits = "0";
            try {
                dateDigits = sfd.format(sdf.parse(orderDate).getTime());

            } catch (ParseException e) {
                e.printStackTrace();
            }

            return Long.parseLong(dateDigits);
        } else {
            return 0L;
        }
    }

    public static long convertDateTimeToLong(String orderDate) {
        SimpleDateFormat dateFormat;
        // Strings longer than 10 characters are read as "yyyy-MM-dd HH:mm:ss", shorter ones as a
        // bare "yyyy-MM-dd". Either way the output has 14 digits, and the date-only case ends in
        // 000000 for midnight.
        if (orderDate != null && orderDate.length() > 10) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        }
        else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
        SimpleDateFormat sfd = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String dateDigits = "0";
        // Null skips parsing and leaves "0", so the method returns 0.
        if (orderDate != null) {
            try {
                dateDigits = sfd.format(dateFormat.parse(orderDate).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return Long.parseLong(dateDigits);
    }

    /**
     * Requires the full "yyyy-MM-dd HH:mm:ss" form but keeps only the yyyyMMdd digits. A date-only
     * string fails to parse and gives 0.
     */
    public static long convertDateTimeToLongYear(String orderDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat sfd = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String dateDigits = "0";
        if (orderDate != null) {
            try {
                dateDigits = sfd.format(dateFormat.parse(orderDate).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return Long.parseLong(dateDigits);
    }

    /**
     * Reads the first eight decimal digits as year, month and day, so both yyyyMMdd and
     * yyyyMMddHHmmss longs work. Fewer than eight digits gives "", including the 0 that the
     * converters above return on failure.
     */
    public static String getFormateStringDate(long orderdate) {

        Calendar calendar = Calendar.getInstance();

        String str = String.valueOf(orderdate);
        if (str.length() < 8)
            return "";

        String year = str.substring(0, 4);
        String month = str.substring(4, 6);
        String day = str.substring(6, 8);

        // Calendar months are zero-based, hence the minus one. Hours and minutes keep the current
        // time, but the "dd MMM yyyy" output drops them.
        calendar.set(Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.valueOf(day));
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        return sdf.format(calendar.getTime());

    }

    public static String getCurrentDateTimeString() {
        String currentDate = "";

        Calendar cal = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);

        currentDate = dateFormat.format(cal.getTime());

        return currentDate;
    }

    public static String viewDateTimeString(java.util.Date orderDate) {
        String currentDate = "";

        Calendar cal = Calendar.getInstance();
        cal.setTime(orderDate);

        // The doubled single quote is an escaped literal apostrophe, so the year prints as an
        // apostrophe followed by two digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d, ''yy", Locale.US);

        currentDate = dateFormat.format(cal.getTime());

        return currentDate;
    }

    public static String getCurrentDateTime() {
        String currentDate = "";

        Calendar cal = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        currentDate = dateFormat.format(cal.getTime());

        return currentDate;
    }

    /**
     * Same as getCurrentDateTime, plus three millisecond digits after a dot.
     */
    public static String getNewCurrentDateTime() {
        String currentDate = "";

        Calendar cal = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

        currentDate = dateFormat.format(cal.getTime());

        return currentDate;
    }

    public static String getCurrentTime() {
        String currentDate = "";

        Calendar cal = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

        currentDate = dateFormat.format(cal.getTime());

        return currentDate;
    }


    public static String getCurrentDateMonthYear() {
        String currentDate = "";

        Calendar cal = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        currentDate = sdf.format(cal.getTime());

        return currentDate;
    }

    /**
     * Formats the calendar passed in rather than the current moment, although it shares its name
     * with the no-argument overload.
     */
    public static String getCurrentDateMonthYear(Calendar cal) {
        String currentDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        currentDate = sdf.format(cal.getTime());

        return currentDate;
    }

    public static String getCurrentDateString() {
        String currentDay = "";

        Calendar cal = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        currentDay = dateFormat.format(cal.getTime());
        return currentDay;
    }

    /**
     * Returns today's local date packed as yyyyMMdd. The two string parsers below use it as their
     * fallback.
     */
    public static long getCurrntDate() {
        String currentDay = "";
        Calendar cal = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        currentDay = dateFormat.format(cal.getTime());

        return Long.parseLong(currentDay);
    }

    /**
     * Unlike convertToLong, any failure here, including null input, falls back to today's yyyyMMdd
     * rather than 0. A bad string therefore cannot be told apart from today's date.
     */
    public static long getPreviousDateFromString(String prevMonthDateStr) {
        try {
            String datePattern = "yyyy-MM-dd";
            String sdateFormat = "yyyyMMdd";
            SimpleDateFormat inputFormat = new SimpleDateFormat(datePattern, Locale.US);
            SimpleDateFormat sdf = new SimpleDateFormat(sdateFormat, Locale.US);
            return Long.parseLong(sdf.format(inputFormat.parse(prevMonthDateStr)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getCurrntDate();

    }

    /**
     * The month must be a US-locale short name such as "Jan". Localized month names do not parse
     * and yield today's date.
     */
    public static long getDateFromString(String prevMonthDateStr) {
        try {
            String datePattern = "dd-MMM-yyyy";
            String sdateFormat = "yyyyMMdd";
            SimpleDateFormat inputFormat = new SimpleDateFormat(datePattern, Locale.US);
            SimpleDateFormat sdf = new SimpleDateFormat(sdateFormat, Locale.US);
            return Long.parseLong(sdf.format(inputFormat.parse(prevMonthDateStr)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getCurrntDate();

    }

    /**
     * Formats a Date as plain yyyyMMdd text; the two helpers below produce the dashed forms.
     */
    public static String getApiDateFormatString(java.util.Date endDate) {
        String currentDay = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

        currentDay = dateFormat.format(endDate);

        return currentDay;
    }

    public static String getMarketApiDateFormatString(java.util.Date endDate) {
        String currentDay = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        currentDay = dateFormat.format(endDate);

        return currentDay;
    }

    public static String getMarketApiDateTimeFormatString(java.util.Date endDate) {
        String dateTime = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        dateTime = dateFormat.format(endDate);

        return dateTime;
    }

    /**
     * This method converts a date stamp in the given pattern to time in millis.
     *
     * @param dateStamp   - date time stamp
     * @param datePattern - format for date time stamp
     * @return - returns time in millis, or 0 if parsing fails
     */
    public static long getTimestampInMillisFromDateStamp(String dateStamp, String datePattern) {

        // 0 doubles as the failure value, so a stamp that truly parses to the epoch looks the same
        // as a failure.
        long timeInMillis = 0;

        try {
            // An invalid pattern makes this constructor throw IllegalArgumentException, and a null
            // stamp makes parse throw NullPointerException. The general catch takes both and
            // leaves 0.
            SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);
            java.util.Date date = dateFormat.parse(dateStamp);
            timeInMillis = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeInMillis;
    }

    /**
     * This method is used to return required formatted date as string.
     *
     * @param timeInMillis -  time in millis to convert to format specified
     * @param format       -         format in which to convert
     * @return - return a formatted date as string
     */
    public static String getFormattedDate(long timeInMillis, String format) {
        // Nothing is caught here, so an invalid pattern throws IllegalArgumentException to the
        // caller. The output uses the device time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);

        return dateFormat.format(new java.util.Date(timeInMillis));

    }

    /** Formats epoch millis as "dd MMM yyyy hh:mm AM/PM" in the given time zone, the device's when null. */
    public static String formatEpochMillisToAMPM(long epochMillis, TimeZone timeZone) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);
        dateFormat.setTimeZone(timeZone != null ? timeZone : TimeZone.getDefault());
        return dateFormat.format(new java.util.Date(epochMillis));
    }

    public static String getDateFormat(String strDate) {
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat(SERVICE_DATE_FORMAT, Locale.ENGLISH);
            sdf1.setTimeZone(TimeZone.getDefault());
            SimpleDateFormat sdf = new SimpleDateFormat(DISPLAY_DATE, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getDefault());
            // Lenient parsing rolls out-of-range fields over, so "25:00:00" comes back as
            // "01:00:00". Any exception yields "".
            return sdf.format(sdf1.parse(strDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * parse(String) stops after the leading "HH:mm", so "14:05" and "14:05:30" both become "02:05
     * PM". Failures return "".
     */
    public static String getFormatedDate(String strDate) {
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat(SERVICE_DATE_FORMAT1, Locale.ENGLISH);
            sdf1.setTimeZone(TimeZone.getDefault());
            SimpleDateFormat sdf = new SimpleDateFormat(DISPLAY_DATE1, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(sdf1.parse(strDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String formattedDateFromString(String inputFormat, String outputFormat,
                                                 String inputDate) {
        String outputDate = "";
        // An empty input pattern means digit-packed yyyyMMddHHmmss, the form
        // getCurrentDateWithTime produces. A null pattern throws here, before the try.
        if (inputFormat.equals("")) { // format's empty
            inputFormat = "yyyyMMddHHmmss";
        }
        if (outputFormat.equals("")) {
            outputFormat = "dd MMMM yyyy hh mm a";
        }
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.US);
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.US);

        try {
            // Parse or format failures are logged and leave outputDate as "", unlike
            // getDateInDesiredFormat, which returns null.
            outputDate = df_output.format(df_input.parse(inputDate));

        } catch (Exception e) {
            Log.e("formattedDateFromString", "Exception in formateDateFromstring(): " + e.getMessage());
        }
        return outputDate;
    }

    /**
     * Lists every day from start to end inclusive as yyyy-MM-dd text, each optionally wrapped in
     * single quotes. Equal bounds give one entry, a start after the end gives an empty list, and
     * an unparseable bound returns the empty list early.
     */
    public static List<String> getInBetweenDates(String startdate, String enddate,
                                                 boolean isNeedToBeAppendedWithQuotes) {
        List<String> list = new ArrayList<String>();
        DateFormat formatter;
        Date start = null;
        Date end = null;
        formatter = new SimpleDateFormat("yyyy-MM-dd");

        try {
            start = formatter.parse(startdate);
            end = formatter.parse(enddate);
        } catch (ParseException e) {
            e.printStackTrace();
            return list;
        }

        Calendar startCal = Calendar.getInstance();
        startCal.setTime(start);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(end);

        // The loop runs while start is not after end, so the end day itself is included. Adding
        // one DATE per pass lets Calendar handle month and year rollover, so start through start+2
        // yields three entries.
        while (startCal.after(endCal) == false) {
            if (isNeedToBeAppendedWithQuotes) {
                list.add("'" + formatter.format(startCal.getTime()) + "'");
            } else {
                list.add(formatter.format(startCal.getTime()));
            }
            startCal.add(Calendar.DATE, 1);
        }

        return list;

    }

    /**
     * Non-lenient parsing rejects out-of-range fields such as month 13 or day 32. Null or empty
     * input returns false before any parsing, and the parsed value is only printed to standard
     * output.
     */
    public static boolean isDateValid(String date, String dateFormat) {
        if (date == null || date.isEmpty()) {
            return false;
        }

        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.US);
        dateFormatter.setLenient(false);
        try {
            java.util.Date javaDate = dateFormatter.parse(date);
            System.out.println(javaDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns whole days from date1 to date2; the result is negative when date2 is earlier, and 0
     * when either date does not parse with the pattern.
     */
    public static long getDifferenceDays(String strDate1, String strDate2, String pattern) {
        SimpleDateFormat myFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        Date date1 = null;
        Date date2 = null;

        try {
            date1 = myFormat.parse(strDate1);
            date2 = myFormat.parse(strDate2);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        long diff = date2.getTime() - date1.getTime();

        // Dividing by 86,400,000 ms truncates toward zero, so 36 hours gives 1 and minus 36 hours
        // gives -1. The product fits in an int.
        long days = diff / (1000 * 60 * 60 * 24);

        return days;
    }

    /**
     * Returns now minus one calendar month. When the previous month is shorter, Calendar clamps
     * the day to that month's last day.
     */
    public static Calendar getLiquidationDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        return cal;
    }

    public static String getLastSubTime(java.util.Date date) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return dateFormatter.format(date);
    }

    /**
     * Returns null on a parse failure, where formattedDateFromString returns "", so callers must
     * handle null. Both sides use English month and day names.
     */
    public static String getDateInDesiredFormat(String inputFormat, String outputFormat, String inputDate) {
        String outputDate = "";
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputFormat, Locale.ENGLISH);
        DateFormat outputDateFormat = new SimpleDateFormat(outputFormat, Locale.ENGLISH);
        Date date = null;
        try {
            date = inputDateFormat.parse(inputDate);
            if (date == null)
                return null;
            outputDate = outputDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return outputDate;
    }

    /**
     * Compares only year and month in the default time zone; day and time are ignored, so any
     * instant in the current month matches.
     */
    public static boolean isInCurrentMonth(Date date) {
        Calendar currentCal = Calendar.getInstance();
        Calendar specifiedCal = Calendar.getInstance();

        specifiedCal.setTime(date);
        currentCal.setTime(new Date());

        return (specifiedCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)
                && specifiedCal.get(Calendar.MONTH) == currentCal.get(Calendar.MONTH));
    }

    /**
     * Unlike the other parsers, failures propagate as ParseException. The formatter uses the
     * default locale.
     */
    public static Date getDateFromString(String endDate, String format) throws ParseException {
        return new SimpleDateFormat(format).parse(endDate);
    }

    /**
     * A null on either side returns -1, a value no real difference can produce because the result
     * is an absolute value.
     */
    public static long getMonthDifference(java.util.Date endDate, java.util.Date startDate) {
        if (endDate == null || startDate == null) {
            return -1;

        }
        long monthDiff = 0;
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);

        // Counting months as year*12+month makes year boundaries simple: month index 11 of year y
        // to index 0 of y+1 is (y*12+12)-(y*12+11)=1. Days are ignored, so the last day of one
        // month and the first of the next are one month apart.
        long startTotalMonth = startCalendar.get(Calendar.YEAR) * 12 + startCalendar.get(Calendar.MONTH);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);

        long endTotalMonth = endCalendar.get(Calendar.YEAR) * 12 + endCalendar.get(Calendar.MONTH);
        monthDiff = endTotalMonth - startTotalMonth;
        monthDiff = Math.abs(monthDiff);
        return monthDiff;
    }

    public static int getDayNoFromDate(Date orderDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(orderDate);

        // Returns the day of the month, 1 to 31, in the default time zone.
        return cal.get(Calendar.DATE);
    }

    public static String getSuffixedDayDatePattern() {
        Calendar cal = Calendar.getInstance();
        int date = cal.get(Calendar.DAY_OF_MONTH);
        String suffix;
        // 11, 12 and 13 are grouped with the default, so they take "th" instead of following their
        // last digit.
        switch (date) {
            case 1:
            case 21:
            case 31:
                // Suffixes are quoted so SimpleDateFormat prints them as literal text. With the
                // space in the pattern, day 22 renders as "22 nd" followed by the full month name
                // and year.
                suffix = "'st'";
                break;
            case 2:
            case 22:
                suffix = "'nd'";
                break;
            case 3:
            case 23:
                suffix = "'rd'";
                break;
            case 11:
            case 12:
            case 13:
            default:
                suffix = "'th'";
                break;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd " + suffix + " MMMM yyyy");
        return sdf.format(cal.getTime());
    }

    /**
     * Moves the current date back by back_day_count days. 0 gives today, and a negative count
     * moves forward.
     */
    public static String getBackDateString(int back_day_count) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -back_day_count);

        SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return shortDateFormat.format(cal.getTime());
    }


    /**
     * Takes the text before the first space, splits it on "-" and reads the second field as the
     * month, so it expects a year-month-day start such as "yyyy-MM-dd HH:mm:ss". Only months are
     * compared, so entry month 12 with current month 1 gives -11. Malformed text throws.
     */
    public static int getDiferenceFromCurrentMonth(String inputdate) {
        int entryMonth = Integer.parseInt(inputdate.split(" ")[0].split("-")[1]);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return currentMonth - entryMonth;
    }
}
