/*
 * Builds and shows date picker dialogs from the wdullaer material library. Each dialog's allowed
 * range, opening date and day restrictions come from the calendars given to the constructor, the
 * class of the hosting context, a module code and a date-type code. A caller creates one helper
 * with whichever calendars apply, then calls one show method. That method stores the activity or
 * fragment as the IDatePickerInterface callback, fills in any null range calendars and registers
 * this helper as the dialog's listener. When a day is picked, onDateSet passes the stored
 * TextView's id and the date, with a 1-based month, to that callback. Calendars filled in by one
 * show call stay set on the helper for later calls.
 */
package com.syvivik.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvivik.R;
import com.syvivik.activity.BeatManagementActivity;
import com.syvivik.activity.CreateLeaveActivity;
import com.syvivik.activity.CustomerLedgerActivity;
import com.syvivik.activity.DispatchActivity;
import com.syvivik.activity.FutureAttendanceActivity;
import com.syvivik.activity.InvoiceActivity;
import com.syvivik.activity.NewCollectionActivity;
import com.syvivik.activity.NewOrderFulfillmentActivity;
import com.syvivik.activity.SecondarySaleActivity;
import com.syvivik.activity.TLBeatPlanActivity;
import com.syvivik.activity.reports.DailyVisitSummaryReportActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Implements both the platform and the material listener, so one instance can serve either dialog
 * type; the show methods here build only the material dialog.
 */
public class DatePickerDialogHelper implements DatePickerDialog.OnDateSetListener, com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {

    private final static String TAG = DatePickerDialogHelper.class.getSimpleName();
    private final Context context;
    /**
     * The constructors store the caller's Calendar references without copying. fromDate and toDate
     * choose the opening date, minDate and maxDate bound the range, and selectedTime is the day
     * the dialog opens on.
     */
    private Calendar toDate, fromDate, maxDate, minDate,selectedTime;
    private IDatePickerInterface iDatePickerInterface;
    private TextView dateTextView;
    /**
     * Both default to 0 when a constructor does not set them; dateType 0 falls through to the
     * computed-range branch in showDatePickerDialog(Activity, Calendar).
     */
    private int moduleType, dateType;
    private String targetActivityName;


    /**
     * Takes a 1-based month and subtracts 1 for Calendar's 0-based field, so month 3 becomes index
     * 2, March. Hour, minute and second keep the current time of day.
     */
    public static long getDateTimeFromDaysYearMonth(int year, int month, int dayOfMonth) {
        Calendar calander = new GregorianCalendar();
        calander.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calander.set(Calendar.MONTH, month - 1);
        calander.set(Calendar.YEAR, year);
        return calander.getTimeInMillis();
    }

    /**
     * Only constructor that sets dateType, which showDatePickerDialog(Activity, Calendar) uses to
     * pick one of its fixed ranges.
     */
    public DatePickerDialogHelper(Context context, Calendar fromDate, Calendar toDate, TextView dateTextView, int moduleType, int dateType) {
        this.context = context;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.dateTextView = dateTextView;
        this.moduleType = moduleType;
        this.dateType = dateType;
    }

    public DatePickerDialogHelper(Context context, Calendar fromDate, Calendar toDate, TextView dateTextView, int moduleType) {
        this.context = context;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.dateTextView = dateTextView;
        this.moduleType = moduleType;
    }

    public DatePickerDialogHelper(Context context, Calendar fromDate, Calendar toDate, TextView dateTextView) {
        this.context = context;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.dateTextView = dateTextView;
    }

    /**
     * targetActivityName is read only by the maxDate rules: non-null for
     * NewOrderFulfillmentActivity and null for SecondarySaleActivity.
     */
    public DatePickerDialogHelper(Context context, Calendar fromDate, Calendar toDate, String targetActivityName, TextView dateTextView) {
        this.context = context;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.dateTextView = dateTextView;
        this.targetActivityName = targetActivityName;
    }

    /**
     * A preset maxDate skips the computed upper bound in the show methods, which only compute one
     * when it is null.
     */
    public DatePickerDialogHelper(Context context, Calendar fromDate, Calendar toDate, Calendar maxDate, TextView dateTextView) {
        this.context = context;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.maxDate = maxDate;
        this.dateTextView = dateTextView;
    }

    /**
     * showCustomMaterialDatePickerDialog(Activity) and highlightPresentDaysDatePickerDialog read
     * minDate without a null check, so they need this constructor or another way of setting
     * minDate.
     */
    public DatePickerDialogHelper(Context context, Calendar fromDate, Calendar toDate,Calendar minDate, Calendar maxDate, TextView dateTextView) {
        this.context = context;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.dateTextView = dateTextView;
    }
    /**
     * Opens on today unless today's month differs from minDate's month, in which case it opens on
     * minDate. The selectable range runs from minDate to toDate, not to maxDate.
     */
    public void showCustomMaterialDatePickerDialog(Activity activity) {
        iDatePickerInterface = (IDatePickerInterface) activity;
        selectedTime = Calendar.getInstance();
        // Only the month fields are compared, so a minDate in the same month of another year still
        // opens on today.
        if(minDate.get(Calendar.MONTH) != selectedTime.get(Calendar.MONTH)){
            selectedTime.setTimeInMillis(minDate.getTimeInMillis());
        }
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                DatePickerDialogHelper.this,
                selectedTime.get(Calendar.YEAR),
                selectedTime.get(Calendar.MONTH),
                selectedTime.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setMinDate(minDate);
        datePickerDialog.setMaxDate(toDate);
        Locale locale  = activity.getResources().getConfiguration().locale;
        datePickerDialog.setLocale(locale);
        // Uses the constructor's context, not the activity argument, for the fragment manager, so
        // that context must be an AppCompatActivity.
        datePickerDialog.show(((AppCompatActivity)context).getSupportFragmentManager(), "SelectedDaysDatePicker");

    }
    /**
     * The calendar argument is read only in the CreateLeaveActivity branch. It sets the distance
     * back to minDate.
     */
    public void showDatePickerDialog(Activity activity, Calendar calendar) {

        iDatePickerInterface = (IDatePickerInterface) activity;
        selectedTime = Calendar.getInstance();
        // A lower bound is derived from the host class only when none was given. A supplied
        // minDate is used as is.
        if(minDate == null) {
            /**Set Min Calendar**/
            minDate = Calendar.getInstance();

            try {
                // Adding 0 months changes nothing; the next line makes tomorrow the earliest day.
                if (context instanceof FutureAttendanceActivity) {
                    minDate.add(Calendar.MONTH, (0));
                    minDate.add(Calendar.DAY_OF_MONTH, 1);
                } else if (context instanceof NewCollectionActivity) {
                    minDate.add(Calendar.MONTH, (0));
                } else if (context instanceof InvoiceActivity) {
                    // Allows picking up to twelve months back from now.
                    minDate.add(Calendar.MONTH, (-12));
                } else if (context instanceof CreateLeaveActivity) {


                    // Goes back by the month distance between now and the given calendar. With now
                    // in month index 5 and the calendar in index 2, the earliest day is three
                    // months back.
                    int add = Calendar.getInstance().get(Calendar.MONTH) - calendar.get(Calendar.MONTH);
                    // A null calendar throws inside this try, and the catch below leaves minDate
                    // at today.
                    minDate.add(Calendar.MONTH, -Math.abs(add));
                } else if (context instanceof CustomerLedgerActivity) {
                    // Goes back two years, then moves to 1 April of that year, keeping the current
                    // time of day.
                    minDate.add(Calendar.YEAR, (-2));
                    minDate.set(Calendar.MONTH, Calendar.APRIL);
                    minDate.set(Calendar.DATE, 01);
                } else {
                    // Any other host allows six months back.
                    minDate.add(Calendar.MONTH, (-6));
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // The first block adjusts for two host classes and the second always runs after it, so the
        // changes add up. SecondarySaleActivity with module 4 ends up two years ahead, while
        // without a listed module it ends one year and one hour ahead.
        if (maxDate == null) {
            /**Set Max Calendar**/
            maxDate = Calendar.getInstance();
            try {
                if(context instanceof NewOrderFulfillmentActivity && targetActivityName != null) {
                    maxDate.add(Calendar.DAY_OF_MONTH, -1);
                }  else if (context instanceof SecondarySaleActivity && targetActivityName == null) {
                    maxDate.add(Calendar.YEAR, (1));
                }

                // Modules 14, 10, 11, 4 and 5 allow a year of future dates; every other module
                // code caps the range one hour past now.
                if(moduleType == 14 ||moduleType == 10 || moduleType == 11 || moduleType== 4 || moduleType== 5) {
                    maxDate.add(Calendar.YEAR, (1));
                }else {
                    // 60 * 60 * 1000 is 3,600,000 ms, one hour.
                    maxDate.setTimeInMillis(maxDate.getTime().getTime() + (60 * 60 *1000));

                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // selectedTime is set to the same object, so the later add also moves the opening date.
        if(fromDate == null) {
            fromDate = Calendar.getInstance();
            selectedTime = fromDate;
            if (context instanceof NewCollectionActivity) {
                fromDate.add(Calendar.MONTH, (0));
            } else if (context instanceof FutureAttendanceActivity) {
                fromDate.add(Calendar.MONTH, (0));
            } else {
                if (!(context instanceof CreateLeaveActivity)) {
                    // Subtracting day-of-month minus 1 lands on the 1st: on day 17 this adds -16.
                    // CreateLeaveActivity, NewCollectionActivity and FutureAttendanceActivity keep
                    // today.
                    fromDate.add(Calendar.DATE, (1 - fromDate.get(Calendar.DAY_OF_MONTH)));
                }
            }
        } else {
            // A supplied fromDate becomes the opening date. For the to_date field it also becomes
            // the lower bound, so an end date cannot precede the start.
            selectedTime = fromDate;
            if (dateTextView.getId() == R.id.to_date) {
                minDate = fromDate;
            }
        }

        // A null toDate becomes today but is not used as a bound on this path. For the to_date
        // field a supplied toDate is the opening date instead.
        if(toDate == null) {
            toDate = Calendar.getInstance();
        } else {
            if (dateTextView.getId() == R.id.to_date) {
                selectedTime = toDate;
            }
        }

        com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                DatePickerDialogHelper.this,
                selectedTime.get(Calendar.YEAR),
                selectedTime.get(Calendar.MONTH),
                selectedTime.get(Calendar.DAY_OF_MONTH)
        );

        // The else branch below can call setMinDate again and take the place of today.
        if (context instanceof CreateLeaveActivity) {
            datePickerDialog.setMinDate(Calendar.getInstance());
        }
        // dateType codes: 2 means tomorrow onward, 3 today onward, 1 no limits, 4 up to today, 5
        // the current week, 6 the current month, 7 the last seven days and 8 the last thirty days.
        // Any other value uses the computed minDate and maxDate.
        if (dateType== 2) {
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DATE,1);
            datePickerDialog.setMinDate(tomorrow);
        } else if (dateType== 3) {
            datePickerDialog.setMinDate(Calendar.getInstance());
        }else if (dateType== 1) {
            // no range limits for this date type
        }else if (dateType== 4) {
            datePickerDialog.setMaxDate(Calendar.getInstance());
        }else if (dateType== 5) {
            Calendar calendarCurrent = Calendar.getInstance();
            // Moves to Sunday within the current week as the default locale's Calendar defines it;
            // adding 6 then gives the last day of that week.
            calendarCurrent.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            datePickerDialog.setMinDate(calendarCurrent);
            calendarCurrent.add(Calendar.DAY_OF_MONTH, 6);
            datePickerDialog.setMaxDate(calendarCurrent);
        }else if (dateType== 6) {
            Calendar calendarCurrent = Calendar.getInstance();
            calendarCurrent.set(Calendar.DAY_OF_MONTH, 1);
            Calendar calendarMax = Calendar.getInstance();
            datePickerDialog.setMinDate(calendarCurrent);
            // getActualMaximum gives the month's real length, 28 to 31, so the bound is the last
            // day of the current month.
            calendarMax.set(Calendar.DAY_OF_MONTH, calendarMax.getActualMaximum(Calendar.DAY_OF_MONTH));
            datePickerDialog.setMaxDate(calendarMax);
        } else if(dateType == 7){
            Calendar calendarMax = Calendar.getInstance();
            // Minus 6 days plus today makes seven selectable days.
            calendarMax.add(Calendar.DAY_OF_MONTH, -6);
            datePickerDialog.setMinDate(calendarMax);
            datePickerDialog.setMaxDate(Calendar.getInstance());
        }
        else if(dateType == 8){
            Calendar calendarThirtyDays = Calendar.getInstance();
            // Minus 29 days plus today makes thirty selectable days.
            calendarThirtyDays.add(Calendar.DAY_OF_MONTH, -29);
            datePickerDialog.setMinDate(calendarThirtyDays);
            datePickerDialog.setMaxDate(Calendar.getInstance());
        }else {
            // DailyVisitSummaryReportActivity gets no bounds in this default case.
            if(!(context instanceof DailyVisitSummaryReportActivity)) {
                datePickerDialog.setMinDate(minDate);
                datePickerDialog.setMaxDate(maxDate);
            }
        }
        datePickerDialog.show(((AppCompatActivity)context).getSupportFragmentManager(), "CreateLeaveDatePicker");
    }

    /**
     * Derives minDate, maxDate and the opening date the same way as showDatePickerDialog(Activity,
     * Calendar), but without dateType ranges. It also disables excludedDays and applies the
     * activity's locale.
     */
    public void showCustomMaterialDatePickerDialog(Activity activity, Calendar calendar, ArrayList<String> excludedDays) {
        iDatePickerInterface = (IDatePickerInterface) activity;
        selectedTime = Calendar.getInstance();
        if(minDate == null) {
            /**Set Min Calendar**/
            minDate = Calendar.getInstance();

            try {
                if (context instanceof FutureAttendanceActivity) {
                    minDate.add(Calendar.MONTH, (0));
                    minDate.add(Calendar.DAY_OF_MONTH, 1);
                } else if (context instanceof NewCollectionActivity) {
                    minDate.add(Calendar.MONTH, (0));
                } else if (context instanceof InvoiceActivity) {
                    minDate.add(Calendar.MONTH, (-12));
                } else if (context instanceof CreateLeaveActivity) {
                    // Adding 0 days keeps today as the earliest day for leave requests.
                    minDate.add(Calendar.DAY_OF_MONTH, (0));
                } else {
                    minDate.add(Calendar.MONTH, (-6));
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        if (maxDate == null) {
            /**Set Max Calendar**/
            maxDate = Calendar.getInstance();
            try {
                if(context instanceof NewOrderFulfillmentActivity && targetActivityName != null) {
                    maxDate.add(Calendar.DAY_OF_MONTH, -1);
                }  else if (context instanceof SecondarySaleActivity && targetActivityName == null) {
                    maxDate.add(Calendar.YEAR, (1));
                }

                if(moduleType == 14 ||moduleType == 10 || moduleType == 11 || moduleType== 4 || moduleType== 5) {
                    maxDate.add(Calendar.YEAR, (1));
                }else {
                    maxDate.setTimeInMillis(maxDate.getTime().getTime() + (60 * 60 *1000));

                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        if(fromDate == null) {
            fromDate = Calendar.getInstance();
            selectedTime = fromDate;
            if (context instanceof NewCollectionActivity) {
                fromDate.add(Calendar.MONTH, (0));
            } else if (context instanceof FutureAttendanceActivity) {
                fromDate.add(Calendar.MONTH, (0));
            } else {
                if (!(context instanceof CreateLeaveActivity)) {
                    fromDate.add(Calendar.DATE, (1 - fromDate.get(Calendar.DAY_OF_MONTH)));
                }
            }
        } else {
            selectedTime = fromDate;
            if (dateTextView.getId() == R.id.to_date) {
                minDate = fromDate;
            }
        }

        if(toDate == null) {
            toDate = Calendar.getInstance();
        } else {
            if (dateTextView.getId() == R.id.to_date) {
                selectedTime = toDate;
            }
        }
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                DatePickerDialogHelper.this,
                selectedTime.get(Calendar.YEAR),
                selectedTime.get(Calendar.MONTH),
                selectedTime.get(Calendar.DAY_OF_MONTH)
        );

        // For CreateLeaveActivity this is replaced on the next lines by minDate, which defaults to
        // today for that host anyway.
        if (context instanceof CreateLeaveActivity) {
            datePickerDialog.setMinDate(Calendar.getInstance());
        }
        if(!(context instanceof DailyVisitSummaryReportActivity)) {
            datePickerDialog.setMinDate(minDate);
            datePickerDialog.setMaxDate(maxDate);
        }
        // Entries are dd-MM-yyyy strings; a null or empty list leaves every day in range enabled.
        settingExcludedDays(datePickerDialog, excludedDays);
        Locale locale  = activity.getResources().getConfiguration().locale;
        datePickerDialog.setLocale(locale);
       datePickerDialog.show(((AppCompatActivity)context).getSupportFragmentManager(), "CreateLeaveDatePicker");

    }

    /**
     * Opens on the same day as showCustomMaterialDatePickerDialog(Activity) and uses the same
     * minDate-to-toDate range, but marks presentDays as highlighted. minDate must already be set.
     */
    public void highlightPresentDaysDatePickerDialog(Activity activity, Calendar[] presentDays) {
        iDatePickerInterface = (IDatePickerInterface) activity;
        selectedTime = Calendar.getInstance();
        if(minDate.get(Calendar.MONTH) != selectedTime.get(Calendar.MONTH)){
            selectedTime.setTimeInMillis(minDate.getTimeInMillis());
        }
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                DatePickerDialogHelper.this,
                selectedTime.get(Calendar.YEAR),
                selectedTime.get(Calendar.MONTH),
                selectedTime.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setMinDate(minDate);
        datePickerDialog.setMaxDate(toDate);
        datePickerDialog.setHighlightedDays(presentDays);
        Locale locale  = activity.getResources().getConfiguration().locale;
        datePickerDialog.setLocale(locale);
        datePickerDialog.show(((AppCompatActivity)context).getSupportFragmentManager(), "SelectedDaysDatePicker");

    }

    /**
     * Disables the given excluded days (dd-MM-yyyy) in the picker.
     */
    private void settingExcludedDays(com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog, ArrayList<String> excludedDays){
        // A null or empty list makes no call, so the dialog keeps whatever disabled days it
        // already has.
        if(excludedDays != null && !excludedDays.isEmpty()) {
            Calendar[] disabledDaysArray = createCalendarTypeList(excludedDays);
            datePickerDialog.setDisabledDays(disabledDaysArray);
        }
    }

    /**
     * Works like settingExcludedDays but parses yyyy-MM-dd and limits selection to the listed
     * days.
     */
    private void settingIncludedDays(com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog, ArrayList<String> includedDays) {
        if(includedDays != null && !includedDays.isEmpty()) {
            Calendar[] selectableDaysArray = calendarTypeList(includedDays);
            datePickerDialog.setSelectableDays(selectableDaysArray);
        }
    }

    /**
     * Fills an array of the same length as the list. A string that fails to parse leaves its slot
     * null.
     */
    private Calendar[] calendarTypeList(ArrayList<String> excludedDays){
        Calendar[] selectedDays = new Calendar[excludedDays.size()];
        for (int i=0; i<excludedDays.size(); i++) {
            try {
                Calendar calendar = Calendar.getInstance();
                // Locale.ENGLISH parses the digits the same way whatever the device locale is; the
                // parsed time is midnight of that day in the default time zone.
                SimpleDateFormat differenceDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                calendar.setTime(differenceDateFormat.parse(excludedDays.get(i)));
                selectedDays[i] = calendar;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return selectedDays;
    }

    /**
     * Parses dd-MM-yyyy strings. An entry that fails to parse only logs and leaves a null slot, so
     * the array length always equals the list size.
     */
    private Calendar[] createCalendarTypeList(ArrayList<String> excludedDays){
        Calendar[] disabledDaysArray = new Calendar[excludedDays.size()];
        for (int i=0; i<excludedDays.size(); i++) {
            try {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat differenceDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                calendar.setTime(differenceDateFormat.parse(excludedDays.get(i)));
                disabledDaysArray[i] = calendar;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return disabledDaysArray;
    }

    /**
     * The library reports a 0-based month, so 1 is added before the callback. Only on API level 21
     * exactly is the pick checked again against minDate and maxDate, with a toast and no callback
     * when it falls outside.
     */
    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            Calendar calendarSelected = Calendar.getInstance();
            calendarSelected.set(year, monthOfYear, dayOfMonth);
            if (validatePastDate(context, dayOfMonth, monthOfYear, year) && validateFutureDate(context, dayOfMonth, monthOfYear, year)) {
              iDatePickerInterface.onSetDate(dateTextView.getId(), year, (monthOfYear + 1), dayOfMonth);
            }
        } else {
            iDatePickerInterface.onSetDate(dateTextView.getId(), year, (monthOfYear + 1), dayOfMonth);

            // callApi runs after the callback, so any change the callback makes to that activity's
            // static fromDate is already in place when it is formatted.
            if(context instanceof DailyVisitSummaryReportActivity) {
                String dateFromString = DateUtil.getMarketApiDateFormatString(DailyVisitSummaryReportActivity.fromDate.getTime());
                ((DailyVisitSummaryReportActivity) context).callApi(dateFromString);
            }
        }
    }

    /**
     * viewId is the stored TextView's id, letting one handler tell the from and to fields apart;
     * the month is 1-based.
     */
    public interface IDatePickerInterface {
        abstract void onSetDate(int viewId, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * Fragment variant with its own rules: DispatchActivity allows twelve months back and others
     * six. BeatManagementActivity and TLBeatPlanActivity allow six months ahead and others one
     * hour ahead. No dateType or locale is applied.
     */
    public void showDatePickerDialog(Fragment fragment) {
        iDatePickerInterface = (IDatePickerInterface) fragment;
        selectedTime = Calendar.getInstance();
        if(minDate == null) {
            /**Set Min Calendar**/
            minDate = Calendar.getInstance();

            try {
                if (context instanceof DispatchActivity) {
                    minDate.add(Calendar.MONTH, (-12));
                } else {
                    minDate.add(Calendar.MONTH, (-6));
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        if (maxDate == null) {
            /**Set Max Calendar**/
            maxDate = Calendar.getInstance();
            try {
                if(context instanceof BeatManagementActivity || context instanceof TLBeatPlanActivity) {
                    maxDate.add(Calendar.MONTH, (6));
                }else {
                    maxDate.setTimeInMillis(maxDate.getTime().getTime() + (60 * 60 *1000));

                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // Unlike the activity variants, a defaulted fromDate is not made the opening date, so the
        // dialog opens on today while fromDate moves to the 1st.
        if(fromDate == null) {
            fromDate = Calendar.getInstance();
            fromDate.add(Calendar.DATE, (1 - fromDate.get(Calendar.DAY_OF_MONTH)));
        } else {
            selectedTime = fromDate;
            if (dateTextView.getId() == R.id.to_date) {
                minDate = fromDate;
            }
        }

        if(toDate == null) {
            toDate = Calendar.getInstance();
        } else {
            if (dateTextView.getId() == R.id.to_date) {
                selectedTime = toDate;
            }
        }

        com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                DatePickerDialogHelper.this,
                selectedTime.get(Calendar.YEAR),
                selectedTime.get(Calendar.MONTH),
                selectedTime.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.setMinDate(minDate);
        datePickerDialog.setMaxDate(maxDate);
        // The fragment manager still comes from the constructor's context, which must be an
        // AppCompatActivity.
        datePickerDialog.show(((AppCompatActivity)context).getSupportFragmentManager(), "CreateLeaveDatePicker");
    }


    /**
     * Platform-dialog counterpart of the material onDateSet, with the same month shift, API 21
     * check and report-screen call.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            Calendar calendarSelected = Calendar.getInstance();
            calendarSelected.set(year, monthOfYear, dayOfMonth);
            if (validatePastDate(context, dayOfMonth, monthOfYear, year) && validateFutureDate(context, dayOfMonth, monthOfYear, year)) {
                iDatePickerInterface.onSetDate(dateTextView.getId(), year, (monthOfYear + 1), dayOfMonth);
            }
        } else {
            iDatePickerInterface.onSetDate(dateTextView.getId(), year, (monthOfYear + 1), dayOfMonth);

            if(context instanceof DailyVisitSummaryReportActivity) {
                String dateFromString = DateUtil.getMarketApiDateFormatString(DailyVisitSummaryReportActivity.fromDate.getTime());
                ((DailyVisitSummaryReportActivity) context).callApi(dateFromString);
            }
        }
    }

    /**
     * Compares the pick's fields against minDate, and the first matching rule picks the toast.
     * With minDate on day 10 of month index 4, day 5 of month 4 gives the date message and day 20
     * of month 3 gives the month message. Needs minDate set by a show method first.
     */
    private boolean validatePastDate(Context context, int day, int month, int year) {
        int mYear = minDate.get(Calendar.YEAR);
        int mMonth = minDate.get(Calendar.MONTH) ;
        int mDay = minDate.get(Calendar.DATE);

        if(day < mDay && year== mYear && month== mMonth) {
            Toast.makeText(context, context.getString(R.string.please_select_valid_date), Toast.LENGTH_LONG).show();
            return false;
        }else if(month < mMonth && year== mYear) {
            Toast.makeText(context, context.getString(R.string.please_select_valid_month), Toast.LENGTH_LONG).show();
            return false;
        }else if(year < mYear) {
            Toast.makeText(context, context.getString(R.string.please_select_valid_year), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Mirror of validatePastDate against maxDate. With maxDate on day 10 of month index 4, day 15
     * of that month is refused with the date message and any day of month 5 with the month
     * message.
     */
    private boolean validateFutureDate(Context context, int day, int month, int year) {
        int mYear = maxDate.get(Calendar.YEAR);
        int mMonth = maxDate.get(Calendar.MONTH) ;
        int mDay = maxDate.get(Calendar.DATE);

        if(day > mDay && year== mYear && month== mMonth) {
            Toast.makeText(context, context.getString(R.string.please_select_valid_date), Toast.LENGTH_LONG).show();
            return false;
        }else if(month > mMonth && year== mYear) {
            Toast.makeText(context, context.getString(R.string.please_select_valid_month), Toast.LENGTH_LONG).show();
            return false;
        }else if(year > mYear) {
            Toast.makeText(context, context.getString(R.string.please_select_valid_year), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
