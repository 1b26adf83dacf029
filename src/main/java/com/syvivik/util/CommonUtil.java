/*
 * Static helpers used across the app: reverse geocoding of coordinates to address text, a geofence
 * check that decides whether the user is close enough to a store, keyboard and network checks,
 * string conversions for coordinates, lists and Unicode escapes, month and cut-off time helpers,
 * and an input filter that caps decimal places. Most methods stand alone. checkDistanceTL is the
 * one that chains others: it reads a role-based tolerance from getToleranceValueBasedOnRole and
 * falls back to a project-level one. Besides returning address text, getCurrentAddress writes the
 * place and country it finds into CurrentUserDetails.
 */
package com.syvivik.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syvivik.R;
import com.syvivik.database.ProjectWiseUserDetails;
import com.syvivik.database.TblActivityGeofencingDao;
import com.syvivik.database.dao.ProjectWiseUserDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.webservice.apimodel.nearbyPlaces.GPlacesTextSearchResponse;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class containing some common utility methods
 */
public class CommonUtil {
    private static final String TAG = "CommonUtil";


    /**
     * Reverse-geocodes to at most one result. Only a type of exactly "postalCode" returns the
     * postal code, as "" when the geocoder has none; any other type, null included, returns the
     * first address line. An IOException is printed and leaves the list null, which then gives "".
     */
    public static String getAddressFromLocation(Context mContext, double latitude, double longitude, String type) {
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Geocoder failed or found nothing
        if (addresses == null || addresses.isEmpty()) {
            return "";
        }
        String address = addresses.get(0).getAddressLine(0);
        String city = addresses.get(0).getLocality();
        String state = addresses.get(0).getAdminArea();
        String country = addresses.get(0).getCountryName();
        String postalCode = addresses.get(0).getPostalCode();
        String knownName = addresses.get(0).getFeatureName();
        if (type != null && type.equals("postalCode")) {
            return postalCode == null ? "" : postalCode;
        }
        return address;
    }

    /**
     * Builds address text from the first geocoder result and, as a side effect, stores the place
     * and the country code in CurrentUserDetails. The place is the locality, or the country name
     * when there is no locality. Returns "" when the device has no geocoder backend (a message is
     * shown instead), when nothing is found, or when the lookup throws; in those cases
     * CurrentUserDetails is left unchanged.
     */
    public static String getCurrentAddress(double latitude, double longitude) {
        String finalCurrentLocation = "";

        Geocoder gcd = new Geocoder(Gac.getInstance().getApplicationContext(), Locale.getDefault());
        List<Address> addresses = null;
        if (!Geocoder.isPresent()) {
            Gac.getInstance().showMessage(
                    Gac.getInstance().getApplicationContext().getString(R.string.geocoder_not_supported) + ".!");
        } else {
            try {
                addresses = gcd.getFromLocation(latitude, longitude, 1);
                if (addresses.size() > 0) {
                    // Appends the non-null address lines of the first result back to back, with no
                    // separator between them.
                    for (int i = 0; i < addresses.get(0).getAddressLine(0).length(); i++) {
                        if (addresses.get(0).getAddressLine(i) != null) {
                            finalCurrentLocation += addresses.get(0).getAddressLine(i);
                        }
                    }

                    if (addresses.get(0).getLocality() != null) {
                        CurrentUserDetails.setPlace(addresses.get(0).getLocality());
                    } else {
                        CurrentUserDetails.setPlace(addresses.get(0).getCountryName());
                    }

                    CurrentUserDetails.setCountry(addresses.get(0).getCountryCode());


                }
            } catch (IOException ex) {
                Log.e(TAG, "Sorry, the service is not available", ex);
            } catch (IllegalArgumentException ex) {
                Log.e(TAG, "Invalid latitude or longitude used. Latitude = " + latitude + ", Longitude = " + longitude, ex);
            }
        }
        return finalCurrentLocation;
    }

    /**
     * Decides whether the user is close enough to the store. The role-based tolerance for
     * geofencing action 3 is tried first. When it is 0 or GPS detection is off, the project's TL
     * tolerance is used instead. When that is also 0 or detection is off, the check passes. Each
     * tolerance is compared with the store distance times 1000; a distance of 0.25 gives 250,
     * which is inside a tolerance of 300 but outside one of 200.
     */
    public static boolean checkDistanceTL(String storeCode) {
        int tolerance = getToleranceValueBasedOnRole(3, CurrentUserDetails.getProjectId());
        boolean isInTolerance = false;
        if (tolerance != 0 && new TblUsersDao().fetchDetectGpsStatus() != 0) {
            PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();
            float distance = plannedStoreListHelper.calculateStoreDistance(storeCode);
            if (distance < 0.0f) {
                isInTolerance = true;
            } else if (!((distance * 1000.0f) > tolerance)) {
                isInTolerance = true;
            }

        } else {
            // This branch is also reached when the role tolerance is set but GPS detection is off;
            // detection is checked again here, so that case ends in the pass below.
            int toleranceFromProject = new TblProjectsDao().fetchToleranceValueTl();
            if (toleranceFromProject != 0 && new TblUsersDao().fetchDetectGpsStatus() != 0) {
                PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();
                float distance = plannedStoreListHelper.calculateStoreDistance(storeCode);
                if (distance < 0.0f) {
                    isInTolerance = true;
                } else if (!((distance * 1000.0f) > toleranceFromProject)) {
                    isInTolerance = true;
                }
            } else {
                // With no tolerance configured at either level, or with GPS detection off, the
                // store counts as in range.
                isInTolerance = true;
            }
        }
        return isInTolerance;
    }


    /**
     * <pre>
     *     Common method to hide keyboard
     * </pre>
     *
     * @param v view
     */
    public static void hideKeyboard(Context mContext, View v) {
        // v only supplies the window token; flags 0 puts no restriction on when the keyboard is
        // hidden.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * <pre>
     *     Common method to check internet connectivity
     * </pre>
     *
     * @return true if internet is available else false
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, and that counts as
        // offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    /**
     * Turns a space-separated pair into comma-separated form, e.g. "12.9 77.6" becomes
     * "12.9,77.6". Every space is replaced, not just the first.
     */
    public static String getLatLngString(String latLongString) {
        return latLongString.replace(" ", ",");
    }

    /**
     * Expects "lat lng" separated by a single space. The first two parts become the latitude and
     * longitude of a Location with an empty provider name. Input without a space fails on get(1),
     * and a non-numeric part throws NumberFormatException.
     */
    public static Location getLocationObj(String latLongString) {
        List<String> locationList = Arrays.asList(latLongString.split(" "));
        Location startPoint = new Location("");
        startPoint.setLatitude(Double.parseDouble(locationList.get(0)));
        startPoint.setLongitude(Double.parseDouble(locationList.get(1)));
        return startPoint;
    }

    /**
     * Joins result coordinates as "lat,lng". One result gets no pipe. With two or more, each pair
     * is followed by a pipe, so two results give "a,b|c,d|". An empty list gives "".
     */
    public static String getDestinations(List<GPlacesTextSearchResponse.ResultsItem> destinations) {
        int len = destinations.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(destinations.get(i).getGeometry().getLocation().getLat());
            sb.append(",");
            sb.append(destinations.get(i).getGeometry().getLocation().getLng());
            if (len > 1) {
                sb.append("|");
            }
        }
        return sb.toString();
    }

    /**
     * Removes every double and single quote, e.g. it's "ok" becomes its ok. A null argument throws
     * on the first replace.
     */
    public static String replaceQuotesChar(String str) {
        str = str.replace("\"", "");
        str = str.replace("'", "");
        return str;
    }

    /**
     * The format is a DecimalFormat pattern; with "0.00", 3.14159 gives "3.14". Rounding follows
     * DecimalFormat's default half-even mode.
     */
    public static String modifyDoubleValue(double value, String format) {
        DecimalFormat df = new DecimalFormat(format);
        return df.format(value);
    }

    /**
     * Returns execution time of the method.
     *
     * @param stopwatchType type of stopwatch
     * @param startTime     start time
     * @param endTime       end time
     * @return execution time
     */
    public static long getExecutionTime(int stopwatchType, long startTime, long endTime) {
        // Type 0 treats the times as nanoseconds and converts the difference to milliseconds, e.g.
        // 5,000,000 gives 5. Any other type returns the raw difference in whatever unit the times
        // use.
        long actualTime = endTime - startTime;
        if (stopwatchType == 0) {
            return TimeUnit.NANOSECONDS.toMillis(actualTime);
        }
        return actualTime;
    }

    /**
     * Will retrieve single image frame from the video file.
     *
     * @param videoPath path in which video file is present
     * @return Bitmap
     */
    public static Bitmap retrieveVideoFrameFromVideo(String videoPath) throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // Uses the setDataSource overload that takes a header map, here with no headers.
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<>());
            // Asks for the frame nearest to 1 microsecond, which is the opening frame of the
            // video.
            bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, a bad path included, is rethrown as a plain Throwable with the cause's
            // message appended, so callers must catch Throwable.
            throw new Throwable("Exception in retrieveVideoFrameFromVideo(String videoPath)" + e.getMessage());
        } finally {
            // The retriever is released on both the success and the failure path.
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    /**
     * Copies into a new LinkedList in the set's iteration order, so the list order is only
     * predictable if the set's own order is.
     */
    public static List<Integer> convertIntegerSetIntoList(Set<Integer> list) {
        List<Integer> outputList = new LinkedList<>();
        outputList.addAll(list);
        return outputList;
    }


    /**
     * Edit-text filter that caps the digits typed after the first dot or comma at decimalDigits.
     * Under the InputFilter contract, returning null keeps the typed text and returning "" drops
     * it.
     */
    public static class DecimalDigitsInputFilter implements InputFilter {

        private final int decimalDigits;

        public DecimalDigitsInputFilter(int decimals) {
            decimalDigits = decimals;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Finds the first dot or comma in the existing text; either one counts as the decimal
            // separator.
            int dotPos = -1;
            int len = dest.length();
            for (int i = 0; i < len; i++) {
                char c = dest.charAt(i);
                if (c == '.' || c == ',') {
                    dotPos = i;
                    break;
                }
            }
            if (dotPos >= 0) {

                // protects against many dots
                if (source.equals(".") || source.equals(",")) {
                    return "";
                }
                // if the text is entered before the dot
                if (dend <= dotPos) {
                    // Edits at or before the separator are not limited, so the integer part can
                    // keep growing.
                    return null;
                }
                // With 2 decimals and existing text "12.3" (length 4, separator at 2), 4-2=2 is
                // allowed and the text can become "12.34". From "12.34", 5-2=3 exceeds 2 and the
                // new character is dropped.
                if (len - dotPos > decimalDigits) {
                    return "";
                }
            }

            return null;
        }
    }

    /**
     * Joins with ", ", e.g. [1, 2, 3] gives "1, 2, 3". One element gives just that element, and an
     * empty list gives an empty builder. Returns the builder itself, not a String.
     */
    public static StringBuilder convertIntListToString(List<Integer> idList) {
        StringBuilder commaSeperatedIds = new StringBuilder();
        for (int i = 0; i < idList.size(); i++) {
            if (idList.size() == 1) {
                commaSeperatedIds.append(idList.get(i));
                break;
            } else if ((idList.size() - 1) == i) {
                commaSeperatedIds.append(idList.get(i));
            } else {
                commaSeperatedIds.append(idList.get(i));
                commaSeperatedIds.append(", ");
            }

        }
        return commaSeperatedIds;
    }

    /**
     * Joins strings the same way as convertIntListToString: ["a", "b"] gives "a, b".
     */
    public static StringBuilder convertStringListToString(List<String> stringList) {
        StringBuilder commaSeperatedString = new StringBuilder();
        for (int i = 0; i < stringList.size(); i++) {
            if (stringList.size() == 1) {
                commaSeperatedString.append(stringList.get(i));
                break;
            } else if ((stringList.size() - 1) == i) {
                commaSeperatedString.append(stringList.get(i));
            } else {
                commaSeperatedString.append(stringList.get(i));
                commaSeperatedString.append(", ");
            }

        }
        return commaSeperatedString;
    }


    /**
     * <pre>
     *     Convert a arraylist of integers to string with comma separated
     * </pre>
     *
     * @param arrayList input arraylist got convert into string
     * @return comma separated string
     */
    public static String convertArrayListToCommaSeparatedString(ArrayList<Integer> arrayList, boolean addSpaceAfterComma) {
        // The flag chooses the separator: [1, 2] gives "1, 2" with it and "1,2" without. An empty
        // list gives "".
        StringBuilder commaSeparatedString = new StringBuilder("");
        for (int i = 0; i < arrayList.size(); i++) {
            // Append all the elements in the StringBuilder
            if (i != arrayList.size() - 1) {
                if (addSpaceAfterComma) {
                    commaSeparatedString.append(arrayList.get(i));
                    commaSeparatedString.append(", ");

                } else {
                    commaSeparatedString.append(arrayList.get(i));
                    commaSeparatedString.append(",");
                }

            } else {
                commaSeparatedString.append(arrayList.get(i));
            }
        }
        return commaSeparatedString.toString();
    }

    /**
     * Compares only times of day. With cut-off "18:00:00", a current time of 18:00:01 gives true.
     * The check is strict, so at exactly the cut-off it is not yet over. A cut-off not in HH:mm:ss
     * form is printed and gives false.
     */
    public static boolean isCutOffTimeOver(String cutOfftime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        boolean isCutTimeOver = false;
        try {
            // Formatting and then reparsing the current time drops its date part, so both values
            // sit on the same base date before they are compared.
            String currentTime = sdf.format(new Date());
            Date currentDate = sdf.parse(currentTime);
            Date cutoffDate = sdf.parse(cutOfftime);
            if (currentDate.after(cutoffDate)) isCutTimeOver = true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isCutTimeOver;
    }


    /**
     * Sends an in-process broadcast whose action is broadcastId and whose extra under key is true.
     * Only receivers registered with LocalBroadcastManager for that action get it.
     */
    public static void sendBroadcastListUpdate(Context mContext, String broadcastId, String key) {
        Intent intent = new Intent(broadcastId);
        intent.putExtra(key, true);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * <pre>
     *     Fetch tolerance value based on role id and activity id.
     * </pre>
     *
     * @return tolerance value
     */
    public static int getToleranceValueBasedOnRole(int geofencingActionId, int projectId) {
        ProjectWiseUserDao projectWiseUserDao = new ProjectWiseUserDao();
        ProjectWiseUserDetails projectWiseUserDetails = projectWiseUserDao.fetchProjectWiseUserDetailsByProjectId(projectId);
        if (projectWiseUserDetails == null) {
            return 0;
        }
        int roleId = projectWiseUserDetails.getRoleId();
        if(roleId==0){
            return 0;
        }
        TblActivityGeofencingDao tblActivityGeofencingDao = new TblActivityGeofencingDao();
        return tblActivityGeofencingDao.fetchGeoDistance(geofencingActionId, roleId, projectId);
    }

    /**
     * Maps 1 to 12 onto English three-letter names, e.g. 3 gives "Mar". Any other number gives "".
     */
    public static String convertMonthNumberToMonthName(int month) {
        String monthName = "";
        switch (month) {
            case 1:
                monthName = "Jan";
                break;
            case 2:
                monthName = "Feb";
                break;
            case 3:
                monthName = "Mar";
                break;
            case 4:
                monthName = "Apr";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "Jun";
                break;
            case 7:
                monthName = "Jul";
                break;
            case 8:
                monthName = "Aug";
                break;
            case 9:
                monthName = "Sep";
                break;
            case 10:
                monthName = "Oct";
                break;
            case 11:
                monthName = "Nov";
                break;
            case 12:
                monthName = "Dec";
                break;
        }
        return monthName;
    }

    /**
     * Formats the month before today as "MM-yyyy". The year is the year of that previous month, so
     * in January the result is month 12 of the previous year.
     */
    public static String getPrevMonthWithCUrrentYear() {
        SimpleDateFormat outputSddf = new SimpleDateFormat("MM-yyyy");
        Calendar previousMonthCal = Calendar.getInstance();
        previousMonthCal.add(Calendar.MONTH, -1);
        Date previousMonth = previousMonthCal.getTime();
        return outputSddf.format(previousMonth);
    }

    /**
     * Year part of getPrevMonthWithCUrrentYear, as a four-digit string.
     */
    public static String getYear() {
        String prevMonthYear[] = getPrevMonthWithCUrrentYear().split("-");
        return prevMonthYear[1];
    }

    /**
     * Month part of the same value, zero-padded to two digits, e.g. "03".
     */
    public static String getPrevMonInNumber() {
        String prevMonthYear[] = getPrevMonthWithCUrrentYear().split("-");
        return prevMonthYear[0];
    }

    /**
     * True when s holds any character other than an ASCII letter, a digit or a space.
     */
    private static boolean isSpecialCharacter(String s) {
        Pattern regex = Pattern.compile("[^A-Za-z0-9 ]");
        Matcher matcher = regex.matcher(s);
        if (matcher.find()) return true;
        return false;
    }

    /**
     * Escapes each character that isSpecialCharacter flags as a backslash, the letter u and four
     * lower-case hex digits, left-padded with zeros; all other characters are kept. For example,
     * '&' becomes a backslash, u and 0026. A character outside the basic plane is escaped as two
     * separate UTF-16 units.
     */
    public static String stringToUnicode(String text) {
        StringBuffer ostr = new StringBuffer();
        String hex;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            String s = String.valueOf(ch);
            if (isSpecialCharacter(s)) {
                hex = Integer.toHexString(text.charAt(i));
                while (hex.length() < 4)
                    hex = "0" + hex;
                ostr.append("\\u" + hex);
            } else {
                ostr.append(ch);
            }
        }
        return ostr.toString();
    }

    /**
     * Reverses stringToUnicode and returns null for null. The text is split on each backslash-u.
     * The first four characters of each piece are read as a hex code, and that character is
     * appended followed by the rest of the piece. Pieces shorter than four characters, and pieces
     * whose first four characters are not hex, are kept as they are. For example, a, backslash-u,
     * 0026b splits into a and 0026b, which gives a&b. Text without backslash-u is returned
     * unchanged.
     */
    public static String unicodeToString(final String str) {
        if (str == null) {
            return null;
        }
        String output = str;
        if (output.contains("\\u")) {
            StringBuffer outputBuilder = new StringBuffer();
            // The split pattern is a regex for one literal backslash followed by u.
            String[] arr = output.split("\\\\u");
            for (String s : arr) {
                try {
                    if (s.length() < 4) {
                        outputBuilder.append(s);
                        continue;
                    }
                    outputBuilder.append(Character.toChars(Integer.parseInt(s.substring(0, 4), 16)));
                    outputBuilder.append(s.substring(4, s.length()));
                } catch (Exception e) {
                    Log.e("UnicodeParseFailed: ", e.getLocalizedMessage());
                    outputBuilder.append(s);
                }
            }
            output = outputBuilder.toString();
        }
        return output;
    }

    public static boolean isAppRunning(final Context context) {
        final ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager
                .getRunningAppProcesses();
        if (procInfos != null) {
            for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                // Matches only a process named exactly "com.syvivik". A null process list gives
                // false.
                if (processInfo.processName.equals("com.syvivik")) {
                    return true;
                }
            }
        }
        return false;
    }
}
