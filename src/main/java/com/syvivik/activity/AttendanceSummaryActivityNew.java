/*
 * Shows the signed-in user's attendance and leave records for a date range on a calendar, and
 * turns a tap on a day into a status message, a leave request or a backdated attendance entry.
 * onCreate loads the project row and binds views, then mapData starts callApi, which defaults the
 * range to the current month, fetches the summary, and has prepareData bucket records by approval
 * status into attendanceMap and leavesMap before they go to the CalendarView. A day press searches
 * those maps in a fixed priority order and picks a dialog or the leave screen from what it finds.
 * Backdated attendance is saved locally, uploaded through AsyncUploadDataUtil, and confirmed by
 * updateCompletionUI, whose dialog rebuilds the screen. The fields leaveType,
 * backdatedAttendanceType, selectedDateLong, isBackDated and selectedRemarksValue carry state from
 * the day press through the dialog to the saved row.
 */
package com.syvivik.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import com.syvivik.R;
import com.syvivik.database.TblAttendance;
import com.syvivik.database.TblAttendanceType;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.TblAttendanceRemarksDao;
import com.syvivik.database.dao.TblAttendanceTypeDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.model.TblAttendanceRemarks;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.model.PendingLeavesModel;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.CalendarView;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ReportsDateRangeValidator;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.PendingLeavesDataResponse;
import com.syvivik.webservice.attendancesummary.AttendanceDataList;
import com.syvivik.webservice.attendancesummary.AttendanceSummaryRequest;
import com.syvivik.webservice.attendancesummary.AttendanceSummaryResponse;
import com.syvivik.webservice.attendancesummary.LeaveHistoryDataList;
import com.syvivik.webservice.attendancesummary.MaxOnDutiesAppliedModel;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the date picker callback, so the dates the user picks come back through onSetDate and
 * land in fromDate or toDate.
 */
public class AttendanceSummaryActivityNew extends AppCompatActivity implements DatePickerDialogHelper.IDatePickerInterface {


    /**
     * Assigned in mapData, not in onCreate directly, and used as the context for every dialog
     * built later.
     */
    private Context mContext;

    private RelativeLayout parentView;
    private LinearLayout bottomLayout;
    private RelativeLayout dateLayout;

    private TextView startDateTextView;
    private TextView endDateTextView;
    private ImageView showDataButton;
    private CalendarView calendarView;

    /**
     * Last response that had both lists. The Proceed handler reads its monthly backdated counts
     * again, so that dialog depends on a successful fetch having happened.
     */
    private AttendanceSummaryResponse attendanceSummaryResponse;

    private Dialog loaderDialog;
    private RelativeLayout llRoot;

    /**
     * Both stay null until the picker sets one or callApi fills both with the current month's
     * first and last day.
     */
    private Calendar fromDate;
    private Calendar toDate;
    private Calendar minDate;
    /**
     * Set in mapData to today plus MAX_DAY_PERIOD days and passed to the date picker as its upper
     * bound.
     */
    private Calendar maxDate;
    private Calendar currentDate;

    /**
     * Keyed by the status codes 0, 1 and 2. A list is created only when the first record of that
     * status arrives, so a missing key means no records of that status and callers null-check the
     * get.
     */
    private HashMap<Integer, ArrayList<AttendanceDataList>> attendanceMap;
    private HashMap<Integer, ArrayList<LeaveHistoryDataList>> leavesMap;
    private SimpleDateFormat dateFormat;

    private TextView textAttendanceLabel;
    private TextView textRequestLabel;

    /**
     * Number of days added to today to build maxDate.
     */
    private final int MAX_DAY_PERIOD = 31;

    /**
     * Status codes compared with the response's approval and leave status. prepareData files any
     * value other than 0 or 1 under REJECTED, and NO_STATUS is only the starting value of
     * markedStatus in onDayPress.
     */
    private final int APPROVAL_STATUS_PENDING = 0;
    private final int APPROVAL_STATUS_APPROVED = 1;
    private final int APPROVAL_STATUS_REJECTED = 2;
    private final int NO_STATUS = 3;

    private int leaveStatus;
    /**
     * Pressed day written as yyyyMMddHHmmss digits and parsed to a long; getAttendanceObj stores
     * it as the attendance time.
     */
    private long selectedDateLong;
    /**
     * Recomputed on each day press. It decides the sentFlag of a saved attendance row and whether
     * the backDate extra is sent to the leave screen.
     */
    private boolean isBackDated =false;
    private TblProjects project;

    private final String parijatProjectValidationName = "parijat";

    /**
     * Remark for a backdated request, set from the spinner or the Others text box. An empty string
     * means no remark was chosen.
     */
    private String selectedRemarksValue;
    /**
     * Loaded only when the choice dialog opens with a backdated type. getAttendanceObj reads its
     * first row for the attendance option id.
     */
    private List<TblAttendanceRemarks> remarksList;
    /**
     * Leave type of the first pending-leave record from callLeaveApi. While it is null, the Apply
     * Leave option is hidden.
     */
    private String leaveType;
    /**
     * Monthly cap on backdated requests, taken from the project row and compared with the
     * per-month counts in the summary response.
     */
    private int maxBackdatedAttendanceAllowedInMonth;
    private List<TblAttendanceType> attendanceTypeList;
    /**
     * First type in attendanceTypeList that belongs to the current project and has backdated flag
     * 1. While it is null, the backdated option and the remarks spinner are not offered.
     */
    private TblAttendanceType backdatedAttendanceType;
    /**
     * Sent to the leave screen as the leaveStatus extra.
     */
    private String leaveActiveStatus = "";
    private TblAttendanceTypeDao attendanceTypeDao = new TblAttendanceTypeDao();

    /**
     * Binds the views and also creates fresh maps, currentDate and dateFormat. Calling it again,
     * as the success dialog does, empties both maps and captures today anew.
     */
    private void findViews() {

        parentView = (RelativeLayout) findViewById(R.id.parent_view);

        dateLayout = (RelativeLayout) findViewById(R.id.date_layout);
        startDateTextView = (TextView) findViewById(R.id.from_date);
        endDateTextView = (TextView) findViewById(R.id.to_date);
        showDataButton = (ImageView) findViewById(R.id.show_btn);

        calendarView = (CalendarView) findViewById(R.id.calendar_view);
        calendarView.setCalenderType(0);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

        attendanceMap = new HashMap<>();
        leavesMap = new HashMap<>();

        currentDate = Calendar.getInstance();
        // onDayPress compares this format's output with the response's marked dates as strings, so
        // both must be yyyy-MM-dd. Locale.US keeps the digits ASCII.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        textAttendanceLabel = (TextView) findViewById(R.id.attendance_label);
        textRequestLabel = (TextView) findViewById(R.id.request_label);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_summary);
        setTitle(R.string.attendance_summary);
        // The project row is read for its id, its name and the monthly backdated cap. The code
        // that follows assumes a row is returned.
        project = new TblProjectsDao().fetchProjectDetails(CurrentUserDetails.getProjectId());
        this.maxBackdatedAttendanceAllowedInMonth = project.getMaxBackdatedAttendanceAllowedInMonth();
        // findViews must run before mapData because callApi writes the default range into the date
        // text views.
        findViews();

        // Because && binds tighter than ||, each of the two project ids is paired with its own
        // name check. For a match, the two labels get alternate texts, and onDayPress applies the
        // same test to skip Sundays.
        if (project.getProjectId() == 433 && project.getProjectName().toLowerCase().contains(parijatProjectValidationName) || project.getProjectId() == 1011 && project.getProjectName().toLowerCase().contains(parijatProjectValidationName)){
            textAttendanceLabel.setText(getString(R.string.attendance_approved));
            textRequestLabel.setText(getString(R.string.Leave_and_approved));
        }
        mapData();

    }

    /**
     * Sets the context and the picker bound, starts the first fetch, attaches listeners, and looks
     * up the backdated type. The fetch callback runs on the main thread after this method returns,
     * so backdatedAttendanceType is resolved before any response is handled.
     */
    private void mapData() {

        mContext = this;

        maxDate = Calendar.getInstance();
        // For example, if today is the 10th of a 30-day month, maxDate falls on the 11th of the
        // next month.
        maxDate.add(Calendar.DATE, MAX_DAY_PERIOD);
        callApi();

        startDateTextView.setOnClickListener(dateDialogPickerListener);
        endDateTextView.setOnClickListener(dateDialogPickerListener);
        showDataButton.setOnClickListener(showDataClickListener);

        leaveActiveStatus = new TblAttendanceTypeDao().fetchAttendanceName();
        attendanceTypeList = new TblAttendanceTypeDao().fetchBackdatedAttendanceType() ;

        // The first matching type wins. If none matches, the field keeps its earlier value, which
        // is null on the first run.
        for (TblAttendanceType tblAttendanceType : attendanceTypeList){
            if (tblAttendanceType.getProjectId() == CurrentUserDetails.getProjectId() && tblAttendanceType.getBackDatedFlag() == 1){
                backdatedAttendanceType = tblAttendanceType;
                break;
            }
        }
    }

    private View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tapped view is the text view to fill. The helper later reports its id back to
            // onSetDate, which decides from that id whether the start or the end date changed.
            TextView dateTextView = (TextView) v;
            new DatePickerDialogHelper(AttendanceSummaryActivityNew.this, fromDate, toDate, minDate, maxDate, dateTextView).showDatePickerDialog(AttendanceSummaryActivityNew.this, null);
        }
    };


    private View.OnClickListener showDataClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A fetch happens only when the validator accepts the range; the validator shows its
            // own message otherwise.
            if (ReportsDateRangeValidator.validateDateAndShowCorrespondingMessage(fromDate, toDate, AttendanceSummaryActivityNew.this)){
                callApi();
            }
        }
    };





    /**
     * Fetches the summary for fromDate to toDate. Without a network it only shows a snackbar, and
     * the maps and calendar keep their previous contents.
     */
    private void callApi() {
        if (Gac.getInstance().isNetworkAvailable()) {
            // Defaults are applied only when both ends are unset, so a range picked earlier
            // survives onRestart and refetches.
            if (fromDate == null && toDate == null){
                Calendar monthStart = Calendar.getInstance();
                Calendar monthEnd = Calendar.getInstance();
                // For example, in a 30-day month monthStart moves to day 1 and monthEnd to day 30.
                // Both keep the current time of day.
                int daysInMonth = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
                monthStart.set(Calendar.DATE,1);
                monthEnd.set(Calendar.DATE,daysInMonth);
                fromDate=monthStart;
                toDate=monthEnd;
                startDateTextView.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(fromDate.getTime()));
                endDateTextView.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(toDate.getTime()));

            }

            showLoadingDialog();
            AttendanceSummaryRequest attendanceSummaryRequest = new AttendanceSummaryRequest(DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()),
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserName());

            Call<AttendanceSummaryResponse> call = Gac.getInstance().getApiClient().fetchAttendanceSummary(attendanceSummaryRequest);

            call.enqueue(new Callback<AttendanceSummaryResponse>() {
                @Override
                public void onResponse(Call<AttendanceSummaryResponse> call, Response<AttendanceSummaryResponse> response) {
                    dismissLoadingDialog();
                    // Both lists must be present. Otherwise a generic error is shown and the
                    // previous maps and calendar stay as they were.
                    if (response.body() != null && response.body().getAttendanceDataList() != null && response.body().getLeaveHistoryDataList() != null) {
                        attendanceSummaryResponse = response.body();
                        // prepareData runs first because updateCalendarUI passes the freshly
                        // filled maps to the calendar.
                        prepareData();
                        updateCalendarUI();
                    } else {
                        String msg = getString(R.string.error);
                        Gac.getInstance().showSnackBarMessage(msg, parentView);
                    }
                }

                @Override
                public void onFailure(Call<AttendanceSummaryResponse> call, Throwable t) {
                    dismissLoadingDialog();
                    String errorMsg = t.getMessage();
                    Gac.getInstance().showSnackBarMessage(errorMsg, parentView);
                }
            });

        } else {
            String networkNotAvailableMsg = getString(R.string.network_not_available);
            Gac.getInstance().showSnackBarMessage(networkNotAvailableMsg, parentView);
        }
    }

    /**
     * Rebuilds both maps from the stored response. It also starts callLeaveApi, which is
     * asynchronous, so leaveType can still hold its previous value if the user taps a day before
     * that reply arrives.
     */
    private void prepareData() {
        attendanceMap.clear();
        leavesMap.clear();
        callLeaveApi();
        for (AttendanceDataList attendanceDataList : attendanceSummaryResponse.getAttendanceDataList()) {

            // Each status branch creates its list on first use and then appends, so records keep
            // their response order within each bucket.
            if (attendanceDataList.getApprovalStatus() == APPROVAL_STATUS_PENDING) {
                if (attendanceMap.containsKey(APPROVAL_STATUS_PENDING)) {
                    attendanceMap.get(APPROVAL_STATUS_PENDING).add(attendanceDataList);
                } else {
                    attendanceMap.put(APPROVAL_STATUS_PENDING, new ArrayList<AttendanceDataList>());
                    attendanceMap.get(APPROVAL_STATUS_PENDING).add(attendanceDataList);
                }
            } else if (attendanceDataList.getApprovalStatus() == APPROVAL_STATUS_APPROVED) {
                if (attendanceMap.containsKey(APPROVAL_STATUS_APPROVED)) {
                    attendanceMap.get(APPROVAL_STATUS_APPROVED).add(attendanceDataList);
                } else {
                    attendanceMap.put(APPROVAL_STATUS_APPROVED, new ArrayList<AttendanceDataList>());
                    attendanceMap.get(APPROVAL_STATUS_APPROVED).add(attendanceDataList);
                }
            } else {
                // Any status other than pending or approved, including unexpected values, lands in
                // the rejected bucket.
                if (attendanceMap.containsKey(APPROVAL_STATUS_REJECTED)) {
                    attendanceMap.get(APPROVAL_STATUS_REJECTED).add(attendanceDataList);
                } else {
                    attendanceMap.put(APPROVAL_STATUS_REJECTED, new ArrayList<AttendanceDataList>());
                    attendanceMap.get(APPROVAL_STATUS_REJECTED).add(attendanceDataList);
                }
            }
        }
        // Leaves are bucketed the same way, but by their leave status instead of an approval
        // status.
        for (LeaveHistoryDataList leaveHistoryDataList : attendanceSummaryResponse.getLeaveHistoryDataList()) {

            if (leaveHistoryDataList.getLeaveStatus() == APPROVAL_STATUS_PENDING) {
                if (leavesMap.containsKey(APPROVAL_STATUS_PENDING)) {
                    leavesMap.get(APPROVAL_STATUS_PENDING).add(leaveHistoryDataList);
                } else {
                    leavesMap.put(APPROVAL_STATUS_PENDING, new ArrayList<LeaveHistoryDataList>());
                    leavesMap.get(APPROVAL_STATUS_PENDING).add(leaveHistoryDataList);
                }
            } else if (leaveHistoryDataList.getLeaveStatus() == APPROVAL_STATUS_APPROVED) {
                if (leavesMap.containsKey(APPROVAL_STATUS_APPROVED)) {
                    leavesMap.get(APPROVAL_STATUS_APPROVED).add(leaveHistoryDataList);
                } else {
                    leavesMap.put(APPROVAL_STATUS_APPROVED, new ArrayList<LeaveHistoryDataList>());
                    leavesMap.get(APPROVAL_STATUS_APPROVED).add(leaveHistoryDataList);
                }
            } else {
                if (leavesMap.containsKey(APPROVAL_STATUS_REJECTED)) {
                    leavesMap.get(APPROVAL_STATUS_REJECTED).add(leaveHistoryDataList);
                } else {
                    leavesMap.put(APPROVAL_STATUS_REJECTED, new ArrayList<LeaveHistoryDataList>());
                    leavesMap.get(APPROVAL_STATUS_REJECTED).add(leaveHistoryDataList);
                }
            }
        }

    }

    /**
     * Shows the date row and calendar, hands over the maps and range, and installs a new event
     * handler, which replaces the one set by any earlier fetch.
     */
    private void updateCalendarUI() {
        dateLayout.setVisibility(View.VISIBLE);
        calendarView.setVisibility(View.VISIBLE);
        calendarView.updateCalendarUI(attendanceMap, leavesMap, fromDate, toDate);
        calendarView.setEventHandler(new CalendarView.EventHandler() {
            @Override
            public void onDayLongPress(Date date) {
                // show returned day
                DateFormat df = SimpleDateFormat.getDateInstance();
                // A long press only toasts the date in the device's default date format.
                Toast.makeText(AttendanceSummaryActivityNew.this, df.format(date), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDayPress(Date date) {
                Calendar selectedDateCalendar = Calendar.getInstance();
                selectedDateCalendar.setTime(date);
                // For the two project ids whose name contains the validation string, a Sunday
                // press only writes a log line and opens nothing.
                if ((project.getProjectId() == 433 && project.getProjectName().toLowerCase().contains(parijatProjectValidationName)&& selectedDateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) || (project.getProjectId() == 1011 && project.getProjectName().toLowerCase().contains(parijatProjectValidationName)&& selectedDateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)){
                    Log.d("Attendance Summary","Handling sunday scenario for Brightleaf.");
                } else{
                    // Reset on every press so a value left by an earlier day cannot leak into this
                    // one.
                    isBackDated = false;
                    StringBuffer statusBuffer = new StringBuffer("");
                    int markedStatus = NO_STATUS;
                    boolean isDateAlreadyMarked = false;
                    String selectedDate = dateFormat.format(date);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                    String selectedDateString = simpleDateFormat.format(selectedDateCalendar.getTime());
                    selectedDateLong = Long.parseLong(selectedDateString);
                    // Lookup order is approved attendance, pending attendance, approved leave,
                    // pending leave, rejected attendance, then rejected leave. isDateAlreadyMarked
                    // stops every later check once one of them matches.
                    if (attendanceMap.get(APPROVAL_STATUS_APPROVED) != null && !isDateAlreadyMarked) {
                        for (AttendanceDataList attendanceDataList : attendanceMap.get(APPROVAL_STATUS_APPROVED)) {
                            // Exact string match on yyyy-MM-dd, so a marked date in any other
                            // format never matches.
                            if (attendanceDataList.getMarkedDate().equals(selectedDate)) {
                                isDateAlreadyMarked = true;
                                markedStatus = APPROVAL_STATUS_APPROVED;
                                isBackDated = true;
                                statusBuffer.append(attendanceDataList.getMarkedDate()).append(" : ").append(attendanceDataList.getAttendancetype());
                                break;
                            }
                        }
                    }
                    if (attendanceMap.get(APPROVAL_STATUS_PENDING) != null && !isDateAlreadyMarked) {
                        for (AttendanceDataList attendanceDataList : attendanceMap.get(APPROVAL_STATUS_PENDING)) {
                            if (attendanceDataList.getMarkedDate().equals(selectedDate)) {
                                isDateAlreadyMarked = true;
                                markedStatus = APPROVAL_STATUS_PENDING;
                                isBackDated = true;
                                statusBuffer.append(attendanceDataList.getMarkedDate()).append(" : ").append(attendanceDataList.getAttendancetype());
                                break;
                            }

                        }
                    }

                    if (leavesMap.get(APPROVAL_STATUS_APPROVED) != null && !isDateAlreadyMarked) {
                        for (LeaveHistoryDataList leaveHistoryDataList : leavesMap.get(APPROVAL_STATUS_APPROVED)) {
                            // Stripping the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd
                            // number, so numeric order equals calendar order and an inclusive
                            // range test works. These locals shadow the fromDate, toDate and
                            // currentDate fields, which is why the field is reached through
                            // AttendanceSummaryActivityNew.this.
                            long fromDate = Long.parseLong(leaveHistoryDataList.getFormDate().replaceAll("-", ""));
                            long toDate = Long.parseLong(leaveHistoryDataList.getToDate().replaceAll("-", ""));
                            long currentDate = Long.parseLong(selectedDate.replaceAll("-", ""));

                            if (currentDate >= fromDate && currentDate <= toDate) {
                                markedStatus = APPROVAL_STATUS_APPROVED;
                                isDateAlreadyMarked = true;
                                // True when the pressed day is before the currentDate captured in
                                // findViews, or falls on the same calendar day. The time of day is
                                // ignored for the same-day case.
                                isBackDated =(selectedDateCalendar.before(AttendanceSummaryActivityNew.this.currentDate)||(selectedDateCalendar.get(Calendar.DAY_OF_MONTH) == AttendanceSummaryActivityNew.this.currentDate.get(Calendar.DAY_OF_MONTH)&&selectedDateCalendar.get(Calendar.MONTH) == AttendanceSummaryActivityNew.this.currentDate.get(Calendar.MONTH)&&selectedDateCalendar.get(Calendar.YEAR) == AttendanceSummaryActivityNew.this.currentDate.get(Calendar.YEAR)));
                                statusBuffer.append(leaveHistoryDataList.getFormDate()).append(" : ").append(leaveHistoryDataList.getLeaveType());
                                break;
                            }
                        }
                    }

                    if (leavesMap.get(APPROVAL_STATUS_PENDING) != null && !isDateAlreadyMarked) {
                        for (LeaveHistoryDataList leaveHistoryDataList : leavesMap.get(APPROVAL_STATUS_PENDING)) {
                            long fromDate = Long.parseLong(leaveHistoryDataList.getFormDate().replaceAll("-", ""));
                            long toDate = Long.parseLong(leaveHistoryDataList.getToDate().replaceAll("-", ""));
                            long currentDate = Long.parseLong(selectedDate.replaceAll("-", ""));
                            if (currentDate >= fromDate && currentDate <= toDate) {
                                markedStatus = APPROVAL_STATUS_PENDING;
                                isDateAlreadyMarked = true;
                                isBackDated =(selectedDateCalendar.before(AttendanceSummaryActivityNew.this.currentDate)||(selectedDateCalendar.get(Calendar.DAY_OF_MONTH) == AttendanceSummaryActivityNew.this.currentDate.get(Calendar.DAY_OF_MONTH)&&selectedDateCalendar.get(Calendar.MONTH) == AttendanceSummaryActivityNew.this.currentDate.get(Calendar.MONTH)&&selectedDateCalendar.get(Calendar.YEAR) == AttendanceSummaryActivityNew.this.currentDate.get(Calendar.YEAR)));
                                statusBuffer.append(leaveHistoryDataList.getFormDate()).append(" : ").append(leaveHistoryDataList.getLeaveType());
                                break;
                            }
                        }
                    }
                    // Kept so a rejected dialog can show the request type and the rejection
                    // reason.
                    AttendanceDataList rejectedAttendanceDataList = null;
                    if (attendanceMap.get(APPROVAL_STATUS_REJECTED) != null && !isDateAlreadyMarked) {
                        for (AttendanceDataList attendanceDataList : attendanceMap.get(APPROVAL_STATUS_REJECTED)) {
                            if (attendanceDataList.getMarkedDate().equals(selectedDate)) {
                                markedStatus = APPROVAL_STATUS_REJECTED;
                                isDateAlreadyMarked = true;
                                isBackDated = true;
                                rejectedAttendanceDataList = attendanceDataList;
                                break;
                            }
                        }
                    }
                    LeaveHistoryDataList rejectedLeavesDataList = null;
                    if (leavesMap.get(APPROVAL_STATUS_REJECTED) != null && !isDateAlreadyMarked) {
                        for (LeaveHistoryDataList leaveHistoryDataList : leavesMap.get(APPROVAL_STATUS_REJECTED)) {
                            long fromDate = Long.parseLong(leaveHistoryDataList.getFormDate().replaceAll("-", ""));
                            long toDate = Long.parseLong(leaveHistoryDataList.getToDate().replaceAll("-", ""));
                            long currentDate = Long.parseLong(selectedDate.replaceAll("-", ""));
                            if (currentDate >= fromDate && currentDate <= toDate) {
                                isDateAlreadyMarked = true;
                                markedStatus = APPROVAL_STATUS_REJECTED;
                                rejectedLeavesDataList = leaveHistoryDataList;
                                isBackDated =(selectedDateCalendar.before(AttendanceSummaryActivityNew.this.currentDate)||(selectedDateCalendar.get(Calendar.DAY_OF_MONTH) == AttendanceSummaryActivityNew.this.currentDate.get(Calendar.DAY_OF_MONTH)&&selectedDateCalendar.get(Calendar.MONTH) == AttendanceSummaryActivityNew.this.currentDate.get(Calendar.MONTH)&&selectedDateCalendar.get(Calendar.YEAR) == AttendanceSummaryActivityNew.this.currentDate.get(Calendar.YEAR)));
                                break;
                            }
                        }
                    }
                    // When nothing matched, a day that is not after currentDate offers the choice
                    // dialog, and a later day opens the leave screen directly.
                    if (!isDateAlreadyMarked) {
                        isBackDated = !selectedDateCalendar.after(AttendanceSummaryActivityNew.this.currentDate);
                        if (isBackDated) {
                            // When neither a leave type nor a backdated type is known, nothing
                            // opens. Every other combination opens the choice dialog without
                            // rejection details, and the dialog itself hides whichever option is
                            // unavailable.
                            if(leaveType ==null&&backdatedAttendanceType == null) {
                            }else if(leaveType != null && backdatedAttendanceType ==null){
                                showRejectedAlertDialog(false, null, null, selectedDateCalendar);
                            }else if (leaveType ==null && backdatedAttendanceType != null){
                                showRejectedAlertDialog(false, null, null, selectedDateCalendar);

                            }else {
                                showRejectedAlertDialog(false, null, null, selectedDateCalendar);

                            }
                        } else {
                            goToCreateLeaveActivity(selectedDateCalendar);
                        }

                    } else {
                        // Pending and approved records show a plain message of the form "date :
                        // type" followed by a status line. A rejected record reopens the choice
                        // dialog with its details.
                        switch (markedStatus) {
                            case APPROVAL_STATUS_PENDING:

                                statusBuffer.append("\nStatus : ").append(getString(R.string._pending));
                                showNormalAlertDialog(statusBuffer);

                                break;
                            case APPROVAL_STATUS_APPROVED:
                                statusBuffer.append("\nStatus : ").append(getString(R.string.approved));
                                showNormalAlertDialog(statusBuffer);
                                break;
                            case APPROVAL_STATUS_REJECTED:
                                // Overrides the value set during lookup: a rejected day counts as
                                // backdated exactly when it is not after currentDate, which
                                // decides whether the backdated option stays visible.
                                isBackDated = !selectedDateCalendar.after(AttendanceSummaryActivityNew.this.currentDate);
                                showRejectedAlertDialog(true, rejectedAttendanceDataList, rejectedLeavesDataList, selectedDateCalendar);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds the dialog that offers leave or backdated attendance for selectedDateCalendar. Each
     * option is hidden when its prerequisite field is null. With isRejectedStatus, the rejected
     * type and reason are appended to the label texts already in the layout.
     */
    private void showRejectedAlertDialog(boolean isRejectedStatus, AttendanceDataList rejectedAttendanceDataList, LeaveHistoryDataList rejectedLeavesDataList, final Calendar selectedDateCalendar) {
        List<String> remarks = new ArrayList<>();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.apply_leave_dialog, null);
        TextView textMessage = (TextView) dialogView.findViewById(R.id.text_message);
        TextView textReqType = (TextView) dialogView.findViewById(R.id.text_req_type);
        TextView textRejectReason = (TextView) dialogView.findViewById(R.id.text_reject_reason);

        RadioButton btnApplyLeave = (RadioButton) dialogView.findViewById(R.id.btn_apply_leave);
        RadioButton btnApplyBackDateAttendance = (RadioButton) dialogView.findViewById(R.id.btn_apply_back_date_attendance);
        final AppCompatSpinner selectRemarks = (AppCompatSpinner ) dialogView.findViewById(R.id.select_remarks_dropdown);
        final EditText editTextOthersRemarks = (EditText)dialogView.findViewById(R.id.edit_text_others_remarks);
        TextView btnProceed = (TextView) dialogView.findViewById(R.id.btn_proceed);



        if (backdatedAttendanceType == null){
            btnApplyBackDateAttendance.setVisibility(View.GONE);
        }

        if (leaveType == null){
            btnApplyLeave.setVisibility(View.GONE);
        }

        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(true);
        final AlertDialog alert = alertDialogBuilder.create();

        if (isRejectedStatus) {
            textMessage.setVisibility(View.VISIBLE);
            textReqType.setVisibility(View.VISIBLE);
            textRejectReason.setVisibility(View.VISIBLE);
            // onDayPress sets at most one of the two rejected records, so exactly one branch
            // applies when the status is rejected.
            if (rejectedAttendanceDataList != null) {
                textReqType.setText(textReqType.getText().toString().concat(rejectedAttendanceDataList.getAttendancetype()));
                textRejectReason.setText(textRejectReason.getText().toString().concat(rejectedAttendanceDataList.getRemark()));
            } else {
                textReqType.setText(textReqType.getText().toString().concat(rejectedLeavesDataList.getLeaveType()));
                textRejectReason.setText(textRejectReason.getText().toString().concat(rejectedLeavesDataList.getComments()));
            }

            // A rejected day after today cannot be re-applied as backdated attendance, so only the
            // leave option remains.
            if (!isBackDated) {
                btnApplyBackDateAttendance.setVisibility(View.GONE);
            }
        }


//        Remarks Layout code here:---------------------------------------------------------------------------
        if(backdatedAttendanceType != null){
            // The spinner's first entry is a placeholder that the selection listener maps to an
            // empty remark.
            selectRemarks.setPrompt("Select Remarks ");

            // Remarks are fetched for the current project and the backdated type's attendance id.
            // Their order sets the spinner order after the placeholder.
            remarksList = new TblAttendanceRemarksDao().fetchRemarksListUsingProjectId(CurrentUserDetails.getProjectId(),backdatedAttendanceType.getAttendanceId());
            remarks.add("--Select Remarks--");
            for (TblAttendanceRemarks tblAttendanceRemarks : remarksList) {
                remarks.add(tblAttendanceRemarks.getAttendanceRemarks());
            }
            ArrayAdapter<String> remarksArrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, remarks);
            remarksArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            selectRemarks.setAdapter(remarksArrayAdapter);
        }
//         Remarks Layout code end here.----------------------------------------------------------------------

        if(backdatedAttendanceType != null)
            btnApplyBackDateAttendance.setText("Apply "+backdatedAttendanceType.getAttendanceName());

        // Every edit in the Others box overwrites selectedRemarksValue, so the typed text becomes
        // the remark once the box has been used.
        editTextOthersRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                selectedRemarksValue = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Choosing the backdated option reveals the remarks spinner, and choosing leave hides it
        // again.
        btnApplyBackDateAttendance.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View v) {
            selectRemarks.setVisibility(View.VISIBLE);
        }
        });

        btnApplyLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRemarks.setVisibility(View.GONE);
            }
        });

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leave takes precedence. Backdated attendance is attempted only when the leave
                // radio is not checked.
                if (btnApplyLeave.isChecked()) {
                    goToCreateLeaveActivity(selectedDateCalendar);
                } else if (btnApplyBackDateAttendance.isChecked()) {
                    if (backdatedAttendanceType != null) {
                        boolean isApplyBackdatedAttendance = true;
                        // Months in the response are compared with Calendar.MONTH + 1, so a day in
                        // March (MONTH 2) matches month 3. When that month's applied count already
                        // reaches maxBackdatedAttendanceAllowedInMonth, the request is refused.
                        for (MaxOnDutiesAppliedModel maxOnDutiesAppliedModel : attendanceSummaryResponse.getMaxNumberOfODsApplied()){
                            if (maxOnDutiesAppliedModel.getMonth() == selectedDateCalendar.get(Calendar.MONTH) + 1 && maxBackdatedAttendanceAllowedInMonth <= maxOnDutiesAppliedModel.getNumberOfOdsApplied()){
                                isApplyBackdatedAttendance = false;
                            }
                        }
                        if (isApplyBackdatedAttendance) {
                            // When the remarks-mandatory flag is 1 and no remark is chosen, only a
                            // toast appears and the dialog stays open.
                            if(attendanceTypeDao.fetchRemarksMandatoryFlag() == 1  && "".equals(selectedRemarksValue)){
                                Toast.makeText(mContext,getString(R.string.remarks_mandatory),Toast.LENGTH_SHORT).show();
                            }else{
                            // The loader opened here is closed by updateCompletionUI after upload,
                            // or by testNetworkConnectionAndUploadAttendance when offline.
                            alert.dismiss();
                            showLoadingDialog();
                            updateAttendanceWithRemarks();
                            }
                        } else {
                            Toast.makeText(mContext, getString(R.string.applied_max_allowed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Runs after either option has been handled, so the dialog also closes on the
                // leave path or after the cap toast whenever remarks are optional or a remark is
                // present.
                if(attendanceTypeDao.fetchRemarksMandatoryFlag() == 0 || (attendanceTypeDao.fetchRemarksMandatoryFlag() == 1 && !"".equals(selectedRemarksValue) )){
                    alert.dismiss();

                }
            }
        });

        // Each selection first hides the Others box. The placeholder clears the remark, Others
        // shows the box and takes its current text, and any other entry becomes the remark itself.
        selectRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                editTextOthersRemarks.setVisibility(View.GONE);

                if(remarks.get(position).equalsIgnoreCase("--Select Remarks--")){
                    selectedRemarksValue = "";
                }else if(remarks.get(position).equalsIgnoreCase("Others")){
                    selectedRemarksValue = editTextOthersRemarks.getText().toString();
                    editTextOthersRemarks.setVisibility(View.VISIBLE);
                }else{
                    selectedRemarksValue = remarks.get(position);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selectRemarks.setPrompt("Select Remarks ");
               selectedRemarksValue ="";
            }
        });


        alert.show();

    }

    /**
     * Non-cancelable confirmation. OK reruns findViews and mapData, which resets the maps and
     * today's date and fetches the summary again for the current range.
     */
    public void showSuccessMessage() {
        AlertDialog.Builder successAlertDialogBuilder = new AlertDialog.Builder(mContext);
        successAlertDialogBuilder.setMessage("Request submitted successfully.");
        successAlertDialogBuilder.setCancelable(false);
        successAlertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                findViews();
                mapData();
                arg0.dismiss();
            }
        });
        AlertDialog successAlertDialog = successAlertDialogBuilder.create();
        successAlertDialog.show();
    }

    /**
     * Saves the backdated row to the local table first, then tries the upload, so the row is kept
     * even when the network is down.
     */
    private void updateAttendanceWithRemarks() {
        TblAttendance tblAttendance = getAttendanceObj();
        new TblAttendanceDao().saveOrUpdateAttendance(tblAttendance, 0, 1);
       testNetworkConnectionAndUploadAttendance();
    }

    /**
     * When offline, only the loader is closed. The row stays local and no success dialog appears.
     */
    private void testNetworkConnectionAndUploadAttendance() {
        if (Gac.getInstance().isNetworkAvailable()) {
                // The upload runs inside AsyncUploadDataUtil; this callback reports success once
                // the outbound attendance sync has been called.
                new AsyncUploadDataUtil(this, new Uploadable() {
                    @Override
                    public boolean sendLocalDataOnServer() {
                        Sync.getInstance().syncOutboundAttendanceForSentFlag1(mContext);
                        return true;
                    }
                }).execute("");
        } else {
             dismissLoadingDialog();
        }
    }

    /**
     * Builds the attendance row for the pressed day. The option id comes from the first loaded
     * remark's status id when remarks exist, otherwise from the attendance type table.
     */
    private TblAttendance getAttendanceObj() {
        TblAttendanceTypeDao tblAttendanceTypeDao = new TblAttendanceTypeDao();
        int markedAttendanceId = remarksList.size() > 0 ? remarksList.get(0).getAttendanceStatusId() : tblAttendanceTypeDao.fetchAttendanceStatusId();

        TblAttendance tblAttendance = new TblAttendance();
        tblAttendance.setUserId(CurrentUserDetails.getUserId());
        tblAttendance.setProjectId(CurrentUserDetails.getProjectId());

        tblAttendance.setAttendanceOptionId(markedAttendanceId);

        tblAttendance.setCreatedDate(DateUtil.getCurrntDate());

        // The pressed day as a yyyyMMddHHmmss number, set during the last day press.
        tblAttendance.setAttendanceDateTime(selectedDateLong);

        tblAttendance.setGpsLocation(CurrentUserDetails.getGpsLocation());
        tblAttendance.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        tblAttendance.setSelectedUsers("");
        tblAttendance.setRemovedUsers("");
        tblAttendance.setDate(Calendar.getInstance().getTime().toString());
        tblAttendance.setUserImage("");
        // Backdated rows get sentFlag -1, and all other rows get 0.
        if(isBackDated){
            tblAttendance.setSentFlag(-1);
        }else {
            tblAttendance.setSentFlag(0);
        }
        tblAttendance.setAttendanceRemarks(selectedRemarksValue);
        return tblAttendance;
    }


    /**
     * Opens the leave screen for a one-day range on the pressed date in dd-MM-yyyy, along with the
     * attendance buckets and the leave status. The backDate extra is added only when isBackDated
     * is true, so its absence means not backdated.
     */
    private void goToCreateLeaveActivity(Calendar selectedDateCalendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String selectedDateString = simpleDateFormat.format(selectedDateCalendar.getTime());

        Intent intent = new Intent(AttendanceSummaryActivityNew.this, CreateLeaveActivity.class);
        intent.putExtra("fromDate", selectedDateString);
        intent.putExtra("toDate", selectedDateString);
        intent.putExtra("flagFromAttendanceSummary", 1);
        intent.putExtra("ATTENDANCE", attendanceMap);
        intent.putExtra("leaveStatus" ,leaveActiveStatus);
        if(isBackDated){
            intent.putExtra("backDate",isBackDated);
        }
        startActivity(intent);
    }

    /**
     * A cancelable dialog with only the message, used for pending and approved days.
     */
    private void showNormalAlertDialog(StringBuffer statusMessage) {
        AlertDialog.Builder successAlertDialogBuilder = new AlertDialog.Builder(mContext);
        successAlertDialogBuilder.setMessage(statusMessage.toString());
        successAlertDialogBuilder.setCancelable(true);
        AlertDialog successAlertDialog = successAlertDialogBuilder.create();
        successAlertDialog.show();
    }


    /**
     * Dismisses only a loader that exists, is showing, and belongs to an activity that is not
     * finishing. The field is cleared in every case, so the next show builds a new dialog.
     */
    private void dismissLoadingDialog() {
        try {
            if (loaderDialog != null && loaderDialog.isShowing() && !isFinishing())
                loaderDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            loaderDialog = null;
        }
    }

    /**
     * Opens the loader with the localized please-wait text.
     */
    private void showLoadingDialog() {
        String msg = getResources().getString(R.string.please_wait);
        createLoader(msg);
    }

    /**
     * Refetches each time the activity returns from a stopped state, for example after the leave
     * screen closes, using the current range.
     */
    @Override
    protected void onRestart() {
        callApi();
        super.onRestart();
    }

    // Set date from date picker.
    @Override
    public void onSetDate(int layoutViewResourceId, int year, int monthOfYear, int dayOfMonth) {

        // Pads the day and month to two digits and the year to four, producing dd-MM-yyyy; for
        // example, day 5 and month 9 give "05-09-" followed by the year. The month is written
        // exactly as the helper passed it.
        TextView textView = (TextView) findViewById(layoutViewResourceId);
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String monthString = decimalFormat.format(monthOfYear);
        decimalFormat = new DecimalFormat("00");
        String dateString = decimalFormat.format(dayOfMonth) + "-" + monthString + "-" + new DecimalFormat("0000").format(year);
        if (textView != null) {
            textView.setText(dateString);
            textView.setTextColor(getResources().getColor(R.color.one_channel_theme_color));
            // The stored Calendar is rebuilt from the helper's millisecond value, not from the
            // formatted text.
            Date date = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, monthOfYear, dayOfMonth));
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Any id other than from_date is treated as the end date.
            if (textView.getId() == R.id.from_date) {
                fromDate = cal;
            } else {
                toDate = cal;
            }
        }
    }


    /**
     * Builds a new non-cancelable, untitled loader each call and stores it in loaderDialog. A
     * later call replaces the reference, so dismissLoadingDialog closes only the most recent
     * loader.
     */
    public void createLoader(String message) {
        loaderDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loaderDialog.setContentView(R.layout.loader_dialog);
        loaderDialog.setCancelable(false);
        TextView dialog_msg = (TextView) loaderDialog.findViewById(R.id.dialog_msg);
        dialog_msg.setText(message);
        loaderDialog.show();
    }

    /**
     * Closes the loader and shows the success dialog, which in turn refreshes the screen.
     */
    public void updateCompletionUI() {
        dismissLoadingDialog();
        showSuccessMessage();
    }


    /**
     * Fetches the user's pending leaves and keeps only the leave type of the first record. An
     * empty or missing list leaves leaveType unchanged.
     */
    private void callLeaveApi() {
        PendingLeavesModel pendingLeavesModel = new PendingLeavesModel();
        pendingLeavesModel.setUserId(CurrentUserDetails.getUserId());
        pendingLeavesModel.setUserName(CurrentUserDetails.getUserName());
        pendingLeavesModel.setProjectId(CurrentUserDetails.getProjectId());
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            Call<AbstractBaseResponse<List<PendingLeavesDataResponse>>> call = Gac.getInstance().getApiClient().getPendingLeaves(pendingLeavesModel);
            call.enqueue(new Callback<AbstractBaseResponse<List<PendingLeavesDataResponse>>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<List<PendingLeavesDataResponse>>> call, Response<AbstractBaseResponse<List<PendingLeavesDataResponse>>> response) {
                    dismissLoadingDialog();

                    if (response.body() != null && response.body().getResponseData() != null && response.body().getResponseData().size() > 0) {
                        // Only the first pending leave's type is used.
                        Iterator<PendingLeavesDataResponse> iterator = response.body().getResponseData().iterator();
                        if (iterator.hasNext()) {
                            PendingLeavesDataResponse pendingLeavesDataResponse = iterator.next();
                            leaveType = pendingLeavesDataResponse.getLeaveType();
                        }
                    } else {
                        dismissLoadingDialog();
                    }

                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<List<PendingLeavesDataResponse>>> call, Throwable t) {
                    dismissLoadingDialog();
                    Gac.getInstance().showSnackBarMessage("Failure", llRoot);
                    Log.e("WQFandQuotationActivity", "error" + t.toString());
                }
            });
        } else {
            Gac.getInstance().showSnackBarMessage("Something went wrong", llRoot);
        }
    }

}
