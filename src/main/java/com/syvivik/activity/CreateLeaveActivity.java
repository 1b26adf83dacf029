/*
 * Lets a user request a leave for a date range, or view and cancel an existing request, through
 * Retrofit calls to the leave backend. onCreate reads the intent extras, then either builds a
 * read-only view of one history entry (populateData) or sets up the editable form (getIds). It
 * then loads pending balances (callApi), first fetching history when opened from the attendance
 * summary. Picked dates flow through onSetDate, compareDates and setData, which share dif, from,
 * to and the pending balance to work out the day count. Submitting checks the fields, rejects
 * overlaps with fromToDatesLongMap and sends the request, for one project through the HRMS
 * endpoint first.
 */
package com.syvivik.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.syvivik.R;
import com.syvivik.adapter.LeavesManagementAdapter;
import com.syvivik.database.TblAttendanceType;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.ProjectWiseUserDao;
import com.syvivik.database.dao.TblAttendanceTypeDao;
import com.syvivik.database.dao.TblLeavesDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.CancelLeaveRequest;
import com.syvivik.model.CreateLeavesModel;
import com.syvivik.model.LeavesHistoryModel;
import com.syvivik.model.PendingLeavesModel;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.LeavesHistoryDataResponse;
import com.syvivik.webservice.apimodel.PendingLeavesDataResponse;
import com.syvivik.webservice.apimodel.parijat.ParijatHRMSLeaveRequest;
import com.syvivik.webservice.apimodel.parijat.ParijatHRMSResponse;
import com.syvivik.webservice.attendancesummary.AttendanceDataList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the date picker callback so DatePickerDialogHelper can report picked dates through
 * onSetDate. It also implements View.OnClickListener so the submit and cancel buttons share one
 * onClick switch. The views used by setData and the date logic are bound by either getIds or
 * populateData, and the rest of the class assumes one of them has run.
 */
public class CreateLeaveActivity extends AppCompatActivity implements DatePickerDialogHelper.IDatePickerInterface, View.OnClickListener {

    /**
     * Start to end of leaves already taken or pending, as numbers from DateUtil.convertToLong,
     * filled in onCreate or after fetchLeaveHistory. Each submit path tests the new range against
     * every entry. Because the start is the key, a second leave with the same start replaces the
     * first.
     */
    HashMap<Long, Long> fromToDatesLongMap = new HashMap<Long, Long>();

    private Calendar toDate;
    private Calendar fromDate;
    private Calendar maxDate;
    /**
     * Dates in dd-MM-yyyy form from the intent, passed to each date picker and counted by
     * holidaysDeductions when they fall strictly inside the chosen range; holidaysDeductions
     * treats a null list as no holidays.
     */
    private ArrayList<String> excludedDaysList;
    /**
     * Milliseconds of the chosen start and end days, 0 until onSetDate sets them; compareDates
     * takes their difference.
     */
    private long from;
    private long to;
    private String chooseDate;
    /**
     * leaveItem is the type picked by the user or preselected, and keys the lookup maps below.
     * leaveType ends up as the last type in the pending-leaves response and is only tested for
     * null when setting the back-dated flag.
     */
    private String leaveItem;
    private String leaveType;

    private List<String> leaveTypeList = new ArrayList<>();
    /**
     * Whole-day difference between end and start, shared by several methods. compareDates and
     * setAttSummaryData store it, setData reads it and resets it to 0 for half days, and
     * showDialog overwrites it for the cancel check.
     */
    private long dif = 0 ;
    private int maxPeriod = 60; // Max days period from today
    private Float pendingLeaveFloatVal;
    /**
     * Leave type name to pending balance, filled by callApi; setData copies the selected entry
     * into pendingLeaveFloatVal.
     */
    private HashMap<String, Float> leavesData = new HashMap<>();

    /**
     * Leave type name to type id, looked up by name when the create request is built.
     */
    private HashMap<String, Integer> leavesTypeData = new HashMap<>();

    private boolean isBackDated;
    /**
     * Sent as the request's back-dated flag. getIds sets it to 1 when the current project has a
     * back-dated attendance type. Submit forces it to 1 when the backDate extra is true and the
     * pending list has loaded.
     */
    private int backDatedFlag;

    private String leaveStatus;

    /**
     * From-date to to-date strings of existing leaves, taken from the LEAVES extra or rebuilt from
     * history, and converted into fromToDatesLongMap.
     */
    private HashMap<String, String> fromToLeaves = new HashMap<>();
    private HashMap<String, List<String>> dateWiseAttendanceData = new HashMap<>();

    private Context mContext;
    private String fromDateString;
    private String toDateString;
    private Long fromDateLong;
    private Long toDateLong;
    private static final String TAG = "CreateLeaveActivity";
    private HashMap<String, String> leavesDataWithLeaveStatusZero = new HashMap<>();
    private RelativeLayout llRoot;
    private HashMap<Integer, ArrayList<AttendanceDataList>> attendanceMap;
    /**
     * The single history entry shown in view mode; populateData fills the form from it and
     * showDialog copies its fields for cancellation.
     */
    private LeavesHistoryDataResponse leaveHistoryModel;
    private List<TblAttendanceType> attendanceTypeList;
    private int deletedItemPosition;
    private String preSelectedLeaveName;
    private int preSelectedLeaveTypeId;
    private TblAttendanceType backdatedAttendanceType;
    private int deletePosition;
    /**
     * Snapshot of the viewed entry, taken in showDialog and sent unchanged by callCancelApi.
     */
    private String deletedFromDate;
    private String deletedToDate;
    private int deletedNextPageIndex;
    private int deletedLeaveTypeId;
    private double deletedNoOfLeaves;
    private String deletedComments;
    private int deletedHistoryId;
    /**
     * Current project loaded in onCreate; callingLeaveAPI checks it to decide whether to store a
     * created leave locally.
     */
    private TblProjects project;
    private int flagFromAttSummary = 0;
    private HashMap<String, String> fromToDateLeaves2 = new HashMap<>();

    private final int APPROVAL_STATUS_PENDING = 0;
    private final int APPROVAL_STATUS_APPROVED = 1;
    private final int APPROVAL_STATUS_REJECTED = 2;
    private final int NO_STATUS = 3;
    /**
     * Leave type name to paid flag from the pending-leaves response. A value of 0 for the selected
     * type sends submit through the unpaid-leave confirmation.
     */
    private HashMap<String,Integer> paidFlagData = new HashMap<>();
    // validation for cancel leave
    private boolean isCancel = false;
    private ImageView arrowView;
    /**
     * Only the latest dialog from showLoadingDialog is held. dismissLoadingDialog clears the
     * field, so dismissing twice does nothing.
     */
    private ProgressDialog progressDialog;
    private LeavesManagementAdapter leavesManagmentAdapter;
    private TextView leaveTypeDialogList;
    private TextView pendingLeaveValue;
    private TextView startDayTV;
    private TextView endDayTV;
    private TextView noOfDaysTV;
    private TextView statusTV;
    private TextView statusTEXT;
    private TextView commentTV;
    private TextView commentTEXT;
    private LinearLayout status_layout;
    private LinearLayout comments_layout;
    private EditText remarksET;
    private Button cancelBtn;
    private Button submitBtn;
    private RadioButton halfDayBtn;
    private RadioButton fullDayBtn;
    private RadioButton halfDayChecked;
    private RadioButton fullDayChecked;
    private LeavesHistoryModel leavesHistoryRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_request_for_leave);
        mContext = CreateLeaveActivity.this;
        // A missing extra makes getSerializableExtra return null, which replaces the empty map set
        // at the declaration. The casts are unchecked.
        fromToLeaves = (HashMap<String, String>) getIntent().getSerializableExtra("LEAVES");
        excludedDaysList = getIntent().getStringArrayListExtra("EXCLUDED_DATES_LIST");
        preSelectedLeaveTypeId = getIntent().getIntExtra("LEAVE_TYPE_ID", 0);
        preSelectedLeaveName = getIntent().getStringExtra("LEAVE_TYPE_NAME");
        attendanceMap = (HashMap<Integer, ArrayList<AttendanceDataList>>) getIntent().getSerializableExtra("ATTENDANCE");
        leavesDataWithLeaveStatusZero = (HashMap<String, String>) getIntent().getSerializableExtra("PENDINGLEAVE");
        flagFromAttSummary = getIntent().getIntExtra("flagFromAttendanceSummary", 0);
        isBackDated = getIntent().getBooleanExtra("backDate", false);
        leaveStatus = getIntent().getStringExtra("leaveStatus");
        // The title view lives in the custom action bar layout, so it can only be found after
        // setCustomView.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_layout);
        TextView title = (TextView) findViewById(R.id.tvTitle);
        boolean cancelLeaveFlag = getIntent().getBooleanExtra("VIEWREQUEST", false);
        // VIEWREQUEST selects read-only view mode. populateData binds and locks the views, and
        // isCancel makes the cancel button open the cancel confirmation instead of closing the
        // screen.
        if (cancelLeaveFlag) {
            isCancel = true;
            deletePosition = getIntent().getIntExtra("POSITION", -1);
            title.setText("View Request");
            leaveHistoryModel = (LeavesHistoryDataResponse) getIntent().getSerializableExtra("LIST");
            try {
                populateData();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Edit mode: getIds binds the views, sets the defaults and installs the listeners.
            getIds();
        }
        project = new TblProjectsDao().fetchProjectDetails(CurrentUserDetails.getProjectId());
        // From the attendance summary, each marked date under keys 0 and 1 of the attendance map
        // is blocked as a one-day range whose start equals its end; entries under other keys are
        // skipped. The form then takes its dates from the intent, and the history fetch chains
        // into callApi.
        if (flagFromAttSummary == 1) {
            if (attendanceMap != null && attendanceMap.size() > 0) {
                for (Integer approved : attendanceMap.keySet()) {
                    if (approved == 0 ||approved == 1) {
                        for (AttendanceDataList leaveData : attendanceMap.get(approved)) {
                            long fromDateLong = DateUtil.convertToLong(leaveData.getMarkedDate());
                            long toDateLong = fromDateLong;
                            fromToDatesLongMap.put(fromDateLong, toDateLong);
                        }
                    }
                }
            }
            // setAttSummaryData writes to the date views, so it relies on getIds or populateData
            // having bound them above.
            setAttSummaryData();
            fetchLeaveHistory();
        } else {
            // View mode skips the balance fetch because the form is read-only there.
            if (!cancelLeaveFlag) {
                callApi();
            }

            // Ranges passed in the LEAVES extra become numeric start-end pairs for the overlap
            // check.
            if (fromToLeaves != null && fromToLeaves.keySet() != null) {
                for (String leaveStartDate : fromToLeaves.keySet()) {
                    long fromDateLong = DateUtil.convertToLong(leaveStartDate);
                    long toDateLong = DateUtil.convertToLong(fromToLeaves.get(leaveStartDate));
                    fromToDatesLongMap.put(fromDateLong, toDateLong);
                }
            }
        }
    }

    /**
     * Loads the first page of the user's leave history and keeps every entry whose status is not
     * 2, which populateData shows as Rejected. It adds their ranges to fromToDatesLongMap and only
     * then calls callApi, so balances load after history succeeds. A null body, a failure or no
     * network shows a toast, and callApi is not reached.
     */
    private void fetchLeaveHistory() {
        leavesHistoryRequest = new LeavesHistoryModel();
        leavesHistoryRequest.setUserId(CurrentUserDetails.getUserId());
        leavesHistoryRequest.setUserName(CurrentUserDetails.getUserName());
        leavesHistoryRequest.setProjectId(CurrentUserDetails.getProjectId());
        leavesHistoryRequest.setNextPageIndex(0);
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            Gac.getInstance().getApiClient().fetchHistory(leavesHistoryRequest).enqueue(new Callback<AbstractBaseResponse<List<LeavesHistoryDataResponse>>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<List<LeavesHistoryDataResponse>>> call, Response<AbstractBaseResponse<List<LeavesHistoryDataResponse>>> response) {
                    dismissLoadingDialog();
                    if (response.body() != null) {
                        // fromToLeaves is replaced with the history ranges. fromToDatesLongMap
                        // keeps the attendance entries added in onCreate and gains these.
                        fromToLeaves = new HashMap<>();
                        for (LeavesHistoryDataResponse leavesHistoryDataResponse :
                                response.body().getResponseData()) {
                            if(leavesHistoryDataResponse.getLeaveStatus() != 2){
                                fromToLeaves.put(leavesHistoryDataResponse.getFormDate(),
                                        leavesHistoryDataResponse.getToDate());
                            }
                        }
                        if (fromToLeaves != null && fromToLeaves.keySet() != null) {
                            for (String leaveStartDate : fromToLeaves.keySet()) {
                                long fromDateLong = DateUtil.convertToLong(leaveStartDate);
                                long toDateLong = DateUtil.convertToLong(fromToLeaves.get(leaveStartDate));
                                fromToDatesLongMap.put(fromDateLong, toDateLong);
                            }
                        }
                        callApi();
                    } else {
                        dismissLoadingDialog();
                        Toast.makeText(mContext, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<List<LeavesHistoryDataResponse>>> call, Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(mContext, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the range from the fromDate and toDate extras, both expected as dd-MM-yyyy, and shows
     * the inclusive day count. For example, day 10 to day 14 of one month gives diff 4 and shows
     * 5. dif keeps the difference so setData's balance check uses the same span.
     */
    private void setAttSummaryData() {
        String fromDate = getIntent().getStringExtra("fromDate");
        String toDate = getIntent().getStringExtra("toDate");
        startDayTV.setText(fromDate);
        endDayTV.setText(toDate);
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        Date parsedFromDate = null;
        Date parsedToDate = null;
        try {
            parsedToDate = format.parse(toDate);
            parsedFromDate = format.parse(fromDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendarToDate = Calendar.getInstance();
        Calendar calendarFromDate = Calendar.getInstance();
        calendarToDate.setTime(parsedToDate);
        calendarFromDate.setTime(parsedFromDate);
        // Only seeds calendar fields that are still unset; they become the initial dates handed to
        // the pickers.
        if (this.fromDate == null) {
            this.fromDate = calendarFromDate;
        }
        if (this.toDate == null) {
            this.toDate = calendarToDate;
        }
        String fromDateDayStr = "0", fromDateMonthStr = "0", fromDateYearStr = "0";
        String toDateDayStr = "0", toDateMonthStr = "0", toDateYearStr = "0";
        if (fromDate != null && toDate != null) {
            // The fixed offsets assume exactly dd-MM-yyyy: day at 0-2, month at 3-5, year at 6-10.
            fromDateYearStr = fromDate.substring(6, 10);
            fromDateMonthStr = fromDate.substring(3, 5);
            fromDateDayStr = fromDate.substring(0, 2);

            toDateYearStr = toDate.substring(6, 10);
            toDateMonthStr = toDate.substring(3, 5);
            toDateDayStr = toDate.substring(0, 2);

        }

        // Both ends go through the same helper before being subtracted, so their difference is
        // measured on equal terms.
        Date fromRawDate = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(Integer.parseInt(fromDateYearStr), Integer.parseInt(fromDateMonthStr), Integer.parseInt(fromDateDayStr)));

        Calendar fromCal = Calendar.getInstance();
        fromCal.setTime(fromRawDate);
        long fromInMilliSeconds = fromCal.getTimeInMillis();

        Date toRawDate = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(Integer.parseInt(toDateYearStr), Integer.parseInt(toDateMonthStr), Integer.parseInt(toDateDayStr)));

        Calendar toCal = Calendar.getInstance();
        toCal.setTime(toRawDate);

        long toInMilliSeconds = toCal.getTimeInMillis();

        long diff = differenceTwoDates(fromInMilliSeconds, toInMilliSeconds);
        dif = diff;
        noOfDaysTV.setText(String.valueOf(diff + 1));

    }

    /**
     * Fetches pending balances per leave type and fills leaveTypeList and the three lookup maps
     * keyed by type name. On a non-empty response it refreshes setData and applies any preselected
     * type; an empty or null body leaves the form unchanged. leaveTypeList is appended to, so the
     * type dialog lists everything added so far.
     */
    private void callApi() {

        final PendingLeavesModel pendingLeavesModel =new PendingLeavesModel();
        pendingLeavesModel.setUserId(CurrentUserDetails.getUserId());
        pendingLeavesModel.setUserName(CurrentUserDetails.getUserName());
        pendingLeavesModel.setProjectId(CurrentUserDetails.getProjectId());
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            Gac.getInstance().getApiClient().getPendingLeaves(pendingLeavesModel)
                    .enqueue(new Callback<AbstractBaseResponse<List<PendingLeavesDataResponse>>>() {
                        @Override
                        public void onResponse(Call<AbstractBaseResponse<List<PendingLeavesDataResponse>>> call
                                , Response<AbstractBaseResponse<List<PendingLeavesDataResponse>>> response) {
                            dismissLoadingDialog();
                            if (response.body() != null && response.body().getResponseData() != null && response.body().getResponseData().size() > 0) {
                                for (PendingLeavesDataResponse pendingLeaves : response.body().getResponseData()) {
                                    leaveTypeList.add(pendingLeaves.getLeaveType());
                                    leavesData.put(pendingLeaves.getLeaveType(), pendingLeaves.getPendingLeaves());
                                    leavesTypeData.put(pendingLeaves.getLeaveType(),pendingLeaves.getLeaveTypeId());
                                    paidFlagData.put(pendingLeaves.getLeaveType(),pendingLeaves.getPaidLeaveFlag());
                                    // Overwritten on each item, so leaveType ends up holding the
                                    // last type in the response.
                                    leaveType = pendingLeaves.getLeaveType();
                                }
                                setData();
                                preSelectLeaveType();
                            }
                        }

                        @Override
                        public void onFailure(Call<AbstractBaseResponse<List<PendingLeavesDataResponse>>> call, Throwable t) {
                            dismissLoadingDialog();
                            Gac.getInstance().showSnackBarMessage("Failure", llRoot);
                        }
                    });
        } else {
            Gac.getInstance().showSnackBarMessage("Something went wrong", llRoot);
        }
    }

    /**
     * Applies the LEAVE_TYPE_NAME extra as if the user had picked it from the dialog. It shows the
     * type, refreshes the balance through setData and clears the entered fields, keeping dates
     * when opened from the attendance summary. It runs after callApi has filled leavesData, so
     * setData can find the balance.
     */
    private void preSelectLeaveType() {
        if (preSelectedLeaveName != null && !preSelectedLeaveName.isEmpty()) {
            leaveItem = preSelectedLeaveName;
            leaveTypeDialogList.setText(leaveItem);
            setData();
            if (flagFromAttSummary != 1) {
                startDayTV.setText("");
                endDayTV.setText("");
                noOfDaysTV.setText("");
            }
            remarksET.setText("");
        }
    }

    /**
     * Edit-mode setup: binds the views, resets the form to an empty full-day request and limits
     * picking to maxPeriod days ahead. It also looks up the project's back-dated attendance type
     * and attaches the listeners.
     */
    private void getIds() {
        llRoot = (RelativeLayout) findViewById(R.id.ll_root);
        leaveTypeDialogList = (TextView) findViewById(R.id.leave_type_dropdown);
        pendingLeaveValue = (TextView) findViewById(R.id.pending_leave_value);
        startDayTV = (TextView) findViewById(R.id.start_day_tv);
        endDayTV = (TextView) findViewById(R.id.end_day_tv);
        noOfDaysTV = (TextView) findViewById(R.id.no_of_days_tv);
        remarksET = (EditText) findViewById(R.id.remarks_edittext);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        submitBtn = (Button) findViewById(R.id.submit_btn);
        halfDayBtn = (RadioButton) findViewById(R.id.half_day_radio_btn);
        fullDayBtn = (RadioButton) findViewById(R.id.full_day_radio_btn);
        arrowView = (ImageView) findViewById(R.id.arrow);


        startDayTV.setText("");
        endDayTV.setText("");
        remarksET.setText("");
        noOfDaysTV.setText("");
        noOfDaysTV.setClickable(false);
        pendingLeaveValue.setClickable(false);
        fullDayBtn.setChecked(true);
        // maxDate is now plus maxPeriod days (60 by default) and is handed to each
        // DatePickerDialogHelper as the upper bound.
        maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DATE, maxPeriod);
        remarksET.setSelection(0);


        attendanceTypeList = new TblAttendanceTypeDao().fetchBackdatedAttendanceType();

        // The first type for the current project with back-dated flag 1 sets backDatedFlag; when
        // none matches, the flag stays 0.
        if (attendanceTypeList != null) {
            for (TblAttendanceType type :
                    attendanceTypeList) {
                if (type.getProjectId() == CurrentUserDetails.getProjectId()) {
                    if (type.getBackDatedFlag() == 1) {
                        backDatedFlag = type.getBackDatedFlag();
                        backdatedAttendanceType = type;
                        break;
                    }
                }
            }
        }

        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Picking a type refreshes the balance and clears the remarks, and also the dates unless
        // opened from the attendance summary, so the count is recomputed against the new balance.
        leaveTypeDialogList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(CreateLeaveActivity.this);
                builder.setTitle("Select Leave Type");
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(CreateLeaveActivity.this, android.R.layout.simple_list_item_1);
                arrayAdapter.addAll(leaveTypeList);
                builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        leaveItem = arrayAdapter.getItem(which);
                        leaveTypeDialogList.setText(leaveItem);
                        setData();
                        if (flagFromAttSummary != 1) {
                            startDayTV.setText("");
                            endDayTV.setText("");
                            noOfDaysTV.setText("");
                        }
                        remarksET.setText("");

                    }
                });
                builder.setCancelable(true);
                builder.show();
            }

        });

        // Switching between half and full day reruns setData and clears the range the same way,
        // since the two modes count days differently.
        halfDayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setData();
                if(flagFromAttSummary!=1) {
                    startDayTV.setText("");
                    endDayTV.setText("");
                    noOfDaysTV.setText("");
                }
                remarksET.setText("");
            }
        });

        fullDayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setData();
                if(flagFromAttSummary!=1) {
                    startDayTV.setText("");
                    endDayTV.setText("");
                    noOfDaysTV.setText("");
                }
                remarksET.setText("");
            }
        });

        // Choosing a new start clears end, count and remarks at once, before the picker returns,
        // so an end chosen for the old start does not stay.
        startDayTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialogHelper dialogHelper = new DatePickerDialogHelper(CreateLeaveActivity.this, fromDate
                        , toDate, maxDate, (TextView) v);
                dialogHelper.showCustomMaterialDatePickerDialog(CreateLeaveActivity.this, fromDate, excludedDaysList);
                endDayTV.setText("");
                noOfDaysTV.setText("");
                remarksET.setText("");
            }
        });
        // The end picker gets the same bounds. The result arrives in onSetDate, which tells the
        // two pickers apart by the view id.
        endDayTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialogHelper dialogHelper = new DatePickerDialogHelper(CreateLeaveActivity.this
                        , fromDate, toDate, maxDate, (TextView) v);
                dialogHelper.showCustomMaterialDatePickerDialog(CreateLeaveActivity.this, fromDate, excludedDaysList);
            }
        });
        cancelBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    /**
     * Recomputes the balance and day count from the current views and dif. It looks up the
     * selected type's balance; for half day it copies start to end and counts 0.5, and for full
     * day it counts dif + 1 minus holidays strictly inside the range. A count above the balance
     * clears end, count and remarks with a message. For example, dif 4, one excluded date inside
     * and balance 3.0 give 5 - 1 = 4 > 3, which is rejected.
     */
    private void setData() {
        for (String leaveName : leavesData.keySet()) {
            if (leaveItem != null && leaveItem.equals(leaveName)) {
                pendingLeaveValue.setText(String.valueOf(leavesData.get(leaveName)));
                pendingLeaveFloatVal = leavesData.get(leaveName);
            }
        }

        // A half day covers one date, so dif is reset to 0 and the check becomes 0.5 minus
        // holidays against the balance.
        if (halfDayBtn.isChecked()) {
            endDayTV.setText(startDayTV.getText());
            noOfDaysTV.setText(String.valueOf(0.5));
            dif = 0;
            if (pendingLeaveFloatVal != null) {
                if (!startDayTV.getText().toString().equals("") && !endDayTV.getText().toString().equals("")) {
                    if (((dif + 0.5) - holidaysDeductions()) > pendingLeaveFloatVal) {
                        endDayTV.setText("");
                        noOfDaysTV.setText("");
                        remarksET.setText("");

                        Gac.getInstance().showSnackBarMessage("Applied leaves count is greater than pending leave count.", llRoot);

                    }
                }
            }
        } else {
            // A same-day full range shows 1 even before any balance is known.
            if (startDayTV.getText().toString().equals(endDayTV.getText().toString()) &&
                    !startDayTV.getText().toString().isEmpty())
                noOfDaysTV.setText(String.valueOf(1));
            if (pendingLeaveFloatVal != null) {
                if (!startDayTV.getText().toString().equals("") && !endDayTV.getText().toString().equals("")) {
                    // dif is the value last stored by compareDates or setAttSummaryData. If no
                    // range has been compared yet it is still 0, so this checks a single day.
                    if (((dif + 1) - holidaysDeductions()) > pendingLeaveFloatVal) {
                        endDayTV.setText("");
                        noOfDaysTV.setText("");
                        remarksET.setText("");
                        Gac.getInstance().showSnackBarMessage("Applied leaves count is greater than pending leave count.", llRoot);

                    } else if (!startDayTV.getText().toString().equals("") && !endDayTV.getText().toString().equals("")) {
                        // The count shown here is the one submit parses into leaveForNumberOfDays.
                        long numDays = ((dif + 1) - holidaysDeductions());
                        noOfDaysTV.setText(String.valueOf(numDays));
                    }
                }
            }
        }
    }

    /**
     * Counts excluded dates that lie strictly between the dates in the start and end views, parsed
     * as dd-MM-yyyy, so the endpoints are not counted. It returns 0 when there is no list, a view
     * is empty or a date fails to parse. For example, a range from day 1 to day 5 with days 1, 3
     * and 5 excluded gives 1.
     */
    private int holidaysDeductions(){
        int numHolidays = 0;
        if(excludedDaysList!=null && !excludedDaysList.isEmpty()){
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date fromDate = null, toDate = null;
            try {
                if (!startDayTV.getText().toString().isEmpty()) {
                    fromDate = dateFormat.parse(startDayTV.getText().toString());
                }
                if (!endDayTV.getText().toString().isEmpty()) {
                    toDate = dateFormat.parse(endDayTV.getText().toString());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            for (String date : excludedDaysList) {
                // The bounds go in as end then start; isDateInRange's sign test gives the same
                // answer for either order.
                if(toDate!=null && fromDate!=null && isDateInRange(date,toDate,fromDate)){
                    numHolidays++;
                }
            }
        }
        return numHolidays;
    }

    /**
     * True when the date lies strictly between the two bounds, in either order, because the two
     * compareTo results share a sign only then and their product is positive. A date equal to a
     * bound gives 0, and an unparseable string gives false.
     */
    private boolean isDateInRange(String dateToCheck, Date fromDate, Date toDate) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date date = dateFormat.parse(dateToCheck);
            return date != null && fromDate.compareTo(date) * date.compareTo(toDate) > 0;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Receives a picked date. For the start view it stores fromDate and from, shows the date and
     * compares it with any end. For the end view it stores toDate and to, takes from from fromDate
     * if it is still 0, then compares and refreshes. The month argument is compared as month + 1
     * against the MM field, so it is zero-based.
     */
    @Override
    public void onSetDate(int id, int year, int month, int day) {
        Date rawDate = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, month, day));
        Calendar cal = Calendar.getInstance();
        cal.setTime(rawDate);
        if (startDayTV.getId() == id) {
            // setData runs before and after the start text changes: the first pass sees the
            // previous range and the second the new one.
            setData();
            fromDate = cal;
            Calendar now = Calendar.getInstance();
            SimpleDateFormat simpleFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            String currentDay = simpleFormat.format(now.getTime());
            String day_string = currentDay.substring(0, 2);
            String month_string = currentDay.substring(3, 5);
            String year_string = currentDay.substring(6, 10);
            // When this test finds the picked day earlier than today, its day of month is raised
            // to today's. For example, with today on day 15, day 10 of the same month and year
            // becomes day 15. All three parts must pass, so a date in an earlier month with a
            // higher day number is left as is.
            if (Integer.parseInt(year_string) >= year && Integer.parseInt(month_string) >= month + 1 && Integer.parseInt(day_string) > day) {
                cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day_string));
            }
            chooseDate = simpleFormat.format(cal.getTime());
            startDayTV.setText(chooseDate);
            setData();
            from = cal.getTimeInMillis();
            compareDates(from, to, startDayTV, endDayTV);

        } else {
            toDate = cal;
            Calendar now = Calendar.getInstance();
            SimpleDateFormat simpleFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            String currentDay = simpleFormat.format(now.getTime());
            String day_string = currentDay.substring(0, 2);
            String month_string = currentDay.substring(3, 5);
            String year_string = currentDay.substring(6, 10);
            // Same day-of-month adjustment as for the start date.
            if (Integer.parseInt(year_string) >= year && Integer.parseInt(month_string) >= month + 1 && Integer.parseInt(day_string) > day) {
                cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day_string));
            }
            chooseDate = simpleFormat.format(cal.getTime());
            endDayTV.setText(chooseDate);
            to = cal.getTimeInMillis();

            // If the start was only seeded, for example by setAttSummaryData, and never picked,
            // from is taken from fromDate so the difference is not measured from 0.
            if (from == 0 && fromDate != null) {
                from = fromDate.getTimeInMillis();
            }

            compareDates(from, to, startDayTV, endDayTV);

            setData();

        }
    }

    /**
     * Stores dif and reports whether the range is acceptable. An empty view returns true at once
     * and leaves dif unchanged. An end before the start clears the end and shows a message for
     * full day. dif + 1 >= 0 holds for every dif from -1 up, so a span down to one day negative
     * still reaches setData; below that, half day still passes and full day clears the end.
     */
    private boolean compareDates(long from, long to, TextView startDayTV, TextView endDayTV) {
        if (endDayTV.getText().toString().equals("")) return true;
        if (startDayTV.getText().toString().equals("")) return true;
        dif = differenceTwoDates(from, to);
        if ((to - from) < 0) {
            endDayTV.setText("");
            if (fullDayBtn.isChecked()) {
                Snackbar.make(endDayTV, getString(R.string.please_select_correct_date), Snackbar.LENGTH_SHORT).show();
            }

        }
        if ((dif + 1) >= 0) {
            setData();
            return true;
        } else {
            if(halfDayBtn.isChecked()){
                setData();
                return true;
            }
            endDayTV.setText("");
            if (dif < 0) {
                Snackbar.make(endDayTV, getString(R.string.please_select_correct_date), Snackbar.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * @param from
     * @param to
     * @return diff - number of whole days from {@code from} to {@code to}
     */
    private long differenceTwoDates(long from, long to) {
        Log.d("Leave", "in differenceTwoDates method");
        // Integer division truncates toward zero. For example, three days and 23 hours apart gives
        // 3, and an end 12 hours before the start gives 0.
        return (to - from) / (1000 * 60 * 60 * 24);
    }

    /**
     * Shared handler for the two buttons. In view mode, submit is hidden and cancel opens the
     * cancel confirmation; otherwise cancel just closes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                validateDataAndProceed();
                break;
            case R.id.cancel_btn:
                if (isCancel) {
                    showDialog();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Copies the viewed entry into the deleted fields first, because callCancelApi reads them
     * after the dialog closes. The confirmation appears only when dif >= 0, and otherwise the tap
     * does nothing. dif here compares DateUtil.getCurrntDate() with the entry's from date after
     * its dashes are stripped and the rest parsed as a number.
     */
    private void showDialog() {
        dif = differenceTwoDates(DateUtil.getCurrntDate(), Long.parseLong(leaveHistoryModel.getFormDate().replace("-", "")));
        deletedFromDate = leaveHistoryModel.getFormDate();
        deletedToDate = leaveHistoryModel.getToDate();
        deletedNoOfLeaves = leaveHistoryModel.getLeaveForNumberOfDays();
        deletedComments = leaveHistoryModel.getComments();
        deletedHistoryId = leaveHistoryModel.getLeaveHistoyId();
        deletedNextPageIndex = leaveHistoryModel.getNextPageIndex();
        deletedLeaveTypeId = leaveHistoryModel.getLeaveTypeId();
        if (dif >= 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.alert);
            builder.setMessage(getString(R.string.are_you_sure_you_want_to_cancel_request));
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(getString(R.string.option_yes), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The cancel call is only enqueued. The result and finish() follow once the
                    // server confirms the cancel. The position is -1 when no POSITION extra was
                    // given.
                    callCancelApi();
                    dialog.dismiss();
                }
            });
            builder.setCancelable(true);
            builder.show();
        }
    }

    /**
     * Sends the snapshot taken in showDialog. On status 200 it returns RESULT_OK with the list
     * position under REMOVEDPOSITION and finishes; other replies and failures show a toast and
     * keep the screen open. Without network it returns with no request and no message.
     */
    private void callCancelApi() {
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            CancelLeaveRequest cancelLeaveRequest = new CancelLeaveRequest();
            cancelLeaveRequest.setUserId(CurrentUserDetails.getUserId());
            cancelLeaveRequest.setUserName(CurrentUserDetails.getUserName());
            cancelLeaveRequest.setProjectId(CurrentUserDetails.getProjectId());
            cancelLeaveRequest.setNextPageIndex(deletedNextPageIndex);
            cancelLeaveRequest.setFromDate(deletedFromDate);
            cancelLeaveRequest.setToDate(deletedToDate);
            cancelLeaveRequest.setLeaveForNumberOfDays(deletedNoOfLeaves);
            cancelLeaveRequest.setComments(deletedComments);
            cancelLeaveRequest.setLeaveHistoryId(deletedHistoryId);
            cancelLeaveRequest.setLeaveTypeId(deletedLeaveTypeId);
            Gac.getInstance().getApiClient().cancelLeave(cancelLeaveRequest).enqueue(new Callback<AbstractBaseResponse<String>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<String>> call, Response<AbstractBaseResponse<String>> response) {
                    dismissLoadingDialog();
                    if (response.body() != null && response.body().getStatusCode() == 200) {
                        Toast.makeText(CreateLeaveActivity.this, "Leave cancelled successfullly.", Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent();
                        intent.putExtra("REMOVEDPOSITION", deletePosition);
                        setResult(RESULT_OK, intent);
                        finish();

                    } else {
                        Toast.makeText(CreateLeaveActivity.this, "There was an error while cancelling leave.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<String>> call, Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(CreateLeaveActivity.this, "There was an error while cancelling leave", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Checks type, end, start and remarks in that order; the first missing one shows a message and
     * stops. An unpaid type (paid flag 0) goes to the confirmation dialog, which repeats the steps
     * below on Yes. Otherwise it builds the request and sends it unless the range overlaps an
     * existing leave.
     */
    private void validateDataAndProceed() {
        if (leaveItem == null) {
            Gac.getInstance().showSnackBarMessage("Please Select Leave Type", llRoot);
        } else if (endDayTV.getText().toString().equals("")) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.please_select_date_), llRoot);
        } else if (startDayTV.getText().toString().equals("")) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.please_select_date_), llRoot);
        } else if (remarksET.getText().toString().equals("") || remarksET == null) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.please_enter_remarks), llRoot);
        } else if(paidFlagData!=null && paidFlagData.get(leaveItem) == 0) {
            createAlertMessageForUnpaidLeave();
        }else {
            // The views hold dd-MM-yyyy, and reversing the three parts gives yyyy-MM-dd for the
            // request and for convertToLong. fromDateLong and toDateLong are kept in fields
            // because callingLeaveAPI's failure handler reads them.
            String[] fromDateArr = startDayTV.getText().toString().split("-");
            String[] toDateArr = endDayTV.getText().toString().split("-");

            fromDateString = fromDateArr[2] + "-" + fromDateArr[1] + "-" + fromDateArr[0];
            toDateString = toDateArr[2] + "-" + toDateArr[1] + "-" + toDateArr[0];

            fromDateLong = DateUtil.convertToLong(fromDateString);
            toDateLong = DateUtil.convertToLong(toDateString);

            final CreateLeavesModel createLeavesRequest = new CreateLeavesModel();
            createLeavesRequest.setUserId(CurrentUserDetails.getUserId());
            createLeavesRequest.setUserName(CurrentUserDetails.getUserName());
            createLeavesRequest.setProjectId(CurrentUserDetails.getProjectId());
            // History id 1 and page index 50 are fixed values sent with every create request.
            createLeavesRequest.setLeaveHistoryId(1L);
            createLeavesRequest.setNextPageIndex(50);
            createLeavesRequest.setFromDate(fromDateString);
            createLeavesRequest.setToDate(toDateString);
            // The day count shown by setData is sent as is. A value of exactly 0.5 is what
            // createParijatHRMSLeaveRequestBody reads as a half day.
            createLeavesRequest.setLeaveForNumberOfDays(Double.parseDouble(noOfDaysTV.getText().toString()));
            createLeavesRequest.setComments(remarksET.getText().toString());
            // leaveType is non-null only after callApi has loaded types, so the back-dated extra
            // only takes effect then.
            if (isBackDated && leaveType != null) {
                backDatedFlag = 1;
            }
            createLeavesRequest.setIsBackDated(backDatedFlag);

            // Finds the selected type's id by name; if the name is absent, no id is set.
            for (String leaveName : leavesTypeData.keySet()) {
                if (leaveItem.equals(leaveName)) {
                    createLeavesRequest.setLeaveTypeId(leavesTypeData.get(leaveName));
                }
            }

            // Reject the request if it overlaps a leave that is already applied
            boolean errorFlag = false;

            // Two inclusive ranges overlap when either new endpoint lies in an existing range or
            // either existing endpoint lies in the new one. For example, an existing range 10 to
            // 12 and a new range 12 to 15 overlap because 12 is in both. Each overlapping entry
            // shows its own toast.
            for (Long fromDateVal : fromToDatesLongMap.keySet()) {
                if (fromDateLong >= fromDateVal && fromDateLong <= fromToDatesLongMap.get(fromDateVal) ||
                        toDateLong >= fromDateVal && toDateLong <= fromToDatesLongMap.get(fromDateVal) ||
                        fromDateVal >= fromDateLong && fromDateVal <= toDateLong ||
                        fromToDatesLongMap.get(fromDateVal) >= fromDateLong && fromToDatesLongMap.get(fromDateVal) <= toDateLong) {
                    Toast.makeText(this, "Leave already applied.", Toast.LENGTH_SHORT).show();
                    errorFlag = true;
                }
            }
            if (!errorFlag) {
                callCreateLeaveApi(createLeavesRequest);
            }
        }

    }

    /**
     * Routes the create request. For project id 433 with the matching name it goes to the HRMS
     * endpoint first; every other project goes straight to the leave API with an HRMS id of 0.
     */
    private void callCreateLeaveApi(CreateLeavesModel createLeavesRequest) {
        if (Gac.getInstance().isNetworkAvailable()) {
            // projectDetails comes from the local project table and is read directly by the
            // routing test.
            final TblProjects projectDetails = new TblProjectsDao().fetchProjectByProjectId(CurrentUserDetails.getProjectId());
            if (Gac.getInstance().isNetworkAvailable() && projectDetails.getProjectId() == 433 && projectDetails.getProjectName().contains("Parijat")) {
                callHRMSAPIForLeave(createLeavesRequest);
            } else {
                callingLeaveAPI(createLeavesRequest, 0);
            }
        }

        else {
            Toast.makeText(this, "Please connect to network", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Posts the HRMS leave body. A first error message in the reply is shown and stops the flow;
     * otherwise a numeric message code is forwarded to callingLeaveAPI as the HRMS leave id. A
     * non-numeric code is only logged, and a message without a code is shown as a toast. A null
     * body or a failure only closes the loading dialog.
     */
    private void callHRMSAPIForLeave(CreateLeavesModel createLeavesRequest) {
        showLoadingDialog();
        final TblProjects projectDetails = new TblProjectsDao().fetchProjectByProjectId(CurrentUserDetails.getProjectId());
        if (Gac.getInstance().isNetworkAvailable() && projectDetails.getProjectId() == 433 && projectDetails.getProjectName().contains("Parijat")) {
            Gac.getInstance().getParijatHRMSAPIClient().callParijatHRMSForLeaveRequest(createParijatHRMSLeaveRequestBody(createLeavesRequest)).enqueue(new Callback<ParijatHRMSResponse>() {
                @Override
                public void onResponse(Call<ParijatHRMSResponse> call, Response<ParijatHRMSResponse> response) {
                    dismissLoadingDialog();
                    if (response.body() != null) {
                        ParijatHRMSResponse body = response.body();
                        if (body.getErrorMessageModel() != null && !body.getErrorMessageModel().isEmpty() && body.getErrorMessageModel().get(0).getErrorMessage() != null && !body.getErrorMessageModel().get(0).getErrorMessage().isEmpty()) {
                            Log.e(TAG, "callHRMSAPIForLeave: " + body.getErrorMessageModel().get(0).getErrorMessage());
                            Toast.makeText(mContext, "" + body.getErrorMessageModel().get(0).getErrorMessage(), Toast.LENGTH_SHORT).show();
                        } else if (body.getMessage() != null) {
                            Log.e(TAG, "callHRMSAPIForLeave: " + body.getMessage() + ", messageCode -> " + body.getMessageCode());
                            if (body.getMessageCode() != null && !body.getMessageCode().isEmpty()) {
                                try {
                                    callingLeaveAPI(createLeavesRequest, Integer.parseInt(body.getMessageCode()));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    Log.e(TAG, "callHRMSAPIForLeave: Error Converting Message Code into Integer Value");
                                }
                            } else {
                                Toast.makeText(mContext, "" + body.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ParijatHRMSResponse> call, Throwable t) {
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Sets the HRMS id, 0 when there is none, and posts the leave. A 200 reply with a body shows a
     * success dialog that only OK can close, and OK finishes the screen. Any other HTTP reply only
     * closes the loading dialog.
     */
    private void callingLeaveAPI(final CreateLeavesModel createLeavesRequest, int hrmsLeaveId) {
        if(hrmsLeaveId != 0){
            createLeavesRequest.setHrmsLeaveId(hrmsLeaveId);
        } else {
            createLeavesRequest.setHrmsLeaveId(0);
        }
        showLoadingDialog();
        Gac.getInstance().getApiClient().createLeave(createLeavesRequest)
                .enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<AbstractBaseResponse<Integer>> call
                            , Response<AbstractBaseResponse<Integer>> response) {
                        if(response.body()!=null && response.code()==200) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(CreateLeaveActivity.this);
                            builder.setTitle(getString(R.string.success));
                            builder.setMessage(getString(R.string.leave_applied_sucessfully));
                            builder.setCancelable(false);
                            // The created leave is stored locally with the selected type text only
                            // for the project that is routed through HRMS.
                            if (project.getProjectId() == 433 && project.getProjectName().toLowerCase().contains("parijat")) {
                                new TblLeavesDao().insertSingleRecord(createLeavesRequest, leaveTypeDialogList.getText().toString());
                            }
                            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    CreateLeaveActivity.this.finish();

                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                            dismissLoadingDialog();
                        } else {
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                        dismissLoadingDialog();

                        // On a network failure, the overlap check is run again to pick the
                        // message, using fromDateLong and toDateLong stored by the submit path. An
                        // overlap shows the already-applied toast; otherwise a generic error is
                        // shown.
                        boolean errorFlag = false;

                        for (Long fromDateVal : fromToDatesLongMap.keySet()) {
                            if (fromDateLong >= fromDateVal && fromDateLong <= fromToDatesLongMap.get(fromDateVal) ||
                                    toDateLong >= fromDateVal && toDateLong <= fromToDatesLongMap.get(fromDateVal) ||
                                    fromDateVal >= fromDateLong && fromDateVal <= toDateLong ||
                                    fromToDatesLongMap.get(fromDateVal) >= fromDateLong && fromToDatesLongMap.get(fromDateVal) <= toDateLong) {
                                Toast.makeText(CreateLeaveActivity.this, "Leave already applied.", Toast.LENGTH_SHORT).show();
                                errorFlag = true;
                            }
                        }
                        if (!errorFlag) {
                            Toast.makeText(CreateLeaveActivity.this, "There was an error while applying for leave", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Maps the create request onto the HRMS body: the same dates and comments, HD on both ends
     * when the count is exactly 0.5 and FD otherwise. The employee code comes from the
     * project-wise user record and the leave code from the selected type text. Employee and leave
     * ids are sent as 0 and the file fields as empty.
     */
    private ParijatHRMSLeaveRequest createParijatHRMSLeaveRequestBody(CreateLeavesModel createLeavesRequest) {
        ParijatHRMSLeaveRequest request = new ParijatHRMSLeaveRequest();
        request.setFromDate(createLeavesRequest.getFromDate());
        request.setToDate(createLeavesRequest.getToDate());
        if (createLeavesRequest.getLeaveForNumberOfDays() == 0.5) {
            request.setFromDateStatus("HD");
            request.setToDateStatus("HD");
        } else {
            request.setFromDateStatus("FD");
            request.setToDateStatus("FD");
        }
        request.setEmployeeCode(new ProjectWiseUserDao().fetchProjectWiseUserDetailsByProjectId(CurrentUserDetails.getProjectId()).getClientUserCode());
        // The type text is matched by substring in this order, so a text containing none of the
        // three words leaves the leave code unset.
        if (leaveTypeDialogList.getText().toString().contains("Casual")) {
            request.setLeaveCode("CL");
        } else if (leaveTypeDialogList.getText().toString().contains("Sick")) {
            request.setLeaveCode("SL");
        } else if (leaveTypeDialogList.getText().toString().contains("Earned")) {
            request.setLeaveCode("EL");
        }

        request.setReason(createLeavesRequest.getComments());
        request.setEmployeeId(0);
        request.setLeaveId(0);
        request.setRequestMode("W");
        request.setFilePath("");
        request.setFileName("");
        request.setSource("A");
        return request;
    }

    /**
     * The user cannot cancel the dialog, so only dismissLoadingDialog removes it.
     */
    private void showLoadingDialog() {
        progressDialog = ProgressDialog.show(mContext, null, getString(R.string.processing), false, false);
    }

    /**
     * Swallows any exception from dismiss and clears the field in finally, whatever happens.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace(); // Log the exception stack trace
        } finally {
            progressDialog = null;
        }
    }


    /**
     * Asks for confirmation before sending an unpaid leave. Yes runs the same build, overlap check
     * and send as the final branch of validateDataAndProceed, and Cancel does nothing. A change to
     * how the request is built has to be made in both places.
     */
    private void createAlertMessageForUnpaidLeave() {
        new AlertDialog.Builder(mContext)
                .setTitle("Alert")
                .setMessage("Unpaid leaves may lead to salary deduction. Do you still want to apply? ")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String[] fromDateArr = startDayTV.getText().toString().split("-");
                        String[] toDateArr = endDayTV.getText().toString().split("-");

                        fromDateString = fromDateArr[2] + "-" + fromDateArr[1] + "-" + fromDateArr[0];
                        toDateString = toDateArr[2] + "-" + toDateArr[1] + "-" + toDateArr[0];

                        fromDateLong = DateUtil.convertToLong(fromDateString);
                        toDateLong = DateUtil.convertToLong(toDateString);

                        final CreateLeavesModel createLeavesRequest = new CreateLeavesModel();
                        createLeavesRequest.setUserId(CurrentUserDetails.getUserId());
                        createLeavesRequest.setUserName(CurrentUserDetails.getUserName());
                        createLeavesRequest.setProjectId(CurrentUserDetails.getProjectId());
                        createLeavesRequest.setLeaveHistoryId(1L);
                        createLeavesRequest.setNextPageIndex(50);
                        createLeavesRequest.setFromDate(fromDateString);
                        createLeavesRequest.setToDate(toDateString);
                        createLeavesRequest.setLeaveForNumberOfDays(Double.parseDouble(noOfDaysTV.getText().toString()));
                        createLeavesRequest.setComments(remarksET.getText().toString());
                        if (isBackDated && leaveType != null) {
                            backDatedFlag = 1;
                        }
                        createLeavesRequest.setIsBackDated(backDatedFlag);

                        for (String leaveName : leavesTypeData.keySet()) {
                            if (leaveItem.equals(leaveName)) {
                                createLeavesRequest.setLeaveTypeId(leavesTypeData.get(leaveName));
                            }
                        }

                        // Reject the request if it overlaps a leave that is already applied
                        boolean errorFlag = false;

                        for (Long fromDateVal : fromToDatesLongMap.keySet()) {
                            if (fromDateLong >= fromDateVal && fromDateLong <= fromToDatesLongMap.get(fromDateVal) ||
                                    toDateLong >= fromDateVal && toDateLong <= fromToDatesLongMap.get(fromDateVal) ||
                                    fromDateVal >= fromDateLong && fromDateVal <= toDateLong ||
                                    fromToDatesLongMap.get(fromDateVal) >= fromDateLong && fromToDatesLongMap.get(fromDateVal) <= toDateLong) {

                                Toast.makeText(CreateLeaveActivity.this, "Leave already applied.", Toast.LENGTH_SHORT).show();
                                errorFlag = true;
                            }
                        }
                        if (!errorFlag) {
                            // Logs every request field just before sending.
                            Log.e("TEST123", "request body :  getComments: " + createLeavesRequest.getComments() + " getFromDate: " + createLeavesRequest.getFromDate() + " getToDate: " + createLeavesRequest.getToDate() + " getUserName: " + createLeavesRequest.getUserName() + " getIsBackDated: " + createLeavesRequest.getIsBackDated() + " getLeaveForNumberOfDays: " + createLeavesRequest.getLeaveForNumberOfDays() + " getLeaveHistoryId: " + createLeavesRequest.getLeaveHistoryId() + " getLeaveTypeId: " + createLeavesRequest.getLeaveTypeId() + " getNextPageIndex: " + createLeavesRequest.getNextPageIndex() + " getProjectId: " + createLeavesRequest.getProjectId() + " getUserId : " + createLeavesRequest.getUserId());
                            callCreateLeaveApi(createLeavesRequest);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
    /**
     * View mode: binds the views, including the status and comment rows, fills them from
     * leaveHistoryModel and disables editing. The entry's from date is parsed as yyyy-MM-dd for
     * the cancel-visibility rule.
     */
    public void populateData() throws ParseException {
        llRoot = (RelativeLayout) findViewById(R.id.ll_root);
        leaveTypeDialogList = (TextView) findViewById(R.id.leave_type_dropdown);
        pendingLeaveValue = (TextView) findViewById(R.id.pending_leave_value);
        startDayTV = (TextView) findViewById(R.id.start_day_tv);
        endDayTV = (TextView) findViewById(R.id.end_day_tv);
        noOfDaysTV = (TextView) findViewById(R.id.no_of_days_tv);
        remarksET = (EditText) findViewById(R.id.remarks_edittext);
        status_layout = (LinearLayout) findViewById(R.id.status_layout);
        comments_layout = (LinearLayout) findViewById(R.id.comments_layout);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        submitBtn = (Button) findViewById(R.id.submit_btn);
        halfDayBtn = (RadioButton) findViewById(R.id.half_day_radio_btn);
        fullDayBtn = (RadioButton) findViewById(R.id.full_day_radio_btn);
        halfDayChecked = (RadioButton)findViewById(R.id.half_day_radio_btn_checked);
        fullDayChecked = (RadioButton)findViewById(R.id.full_day_radio_btn_checked);
        arrowView = (ImageView) findViewById(R.id.arrow);
        statusTV = (TextView)findViewById(R.id.status);
        statusTEXT = (TextView)findViewById(R.id.status_msg);
        commentTV = (TextView)findViewById(R.id.comments);
        commentTEXT = (TextView)findViewById(R.id.comment_txt);

        leaveTypeDialogList.setText(leaveHistoryModel.getLeaveType());

        // A grey tint marks these fields as read-only.
        leaveTypeDialogList.getBackground().setColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
        startDayTV.getBackground().setColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
        endDayTV.getBackground().setColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
        remarksET.getBackground().setColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);


        // Today is formatted and parsed back so it has no time of day and compares with the from
        // date by day alone. If parsing fails, both dates keep the current time.
        String currentDateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDateDate = new Date();
        Date leaveFromDate = new Date();
        try {
            currentDateDate = dateFormat.parse(currentDateString);
            leaveFromDate = dateFormat.parse(leaveHistoryModel.getFormDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String approvedDate="";
        // The supervision time is parsed with the given pattern and reformatted by DateUtil. If it
        // is absent or fails to parse, the status line shows an empty date.
        if(leaveHistoryModel.getSupervisedOn()!=null) {
            try {
                String approvedOnString = leaveHistoryModel.getSupervisedOn();
                Date date = DateUtil.getDateFromString(approvedOnString, "yyyy-MM-dd hh:mm:ss.s");
                approvedDate = DateUtil.getMarketApiDateFormatString(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Cancel visibility depends on the status. A pending request (0) keeps it up to and
        // including the from date, an approved one (1) only while the from date is still ahead,
        // and a rejected one (2) never. For example, on the from date itself a pending request can
        // be cancelled but an approved one cannot.
        if(leaveHistoryModel.getLeaveStatus()==0){
            if(currentDateDate.compareTo(leaveFromDate)>0){
                cancelBtn.setVisibility(View.GONE);
            }else{
                cancelBtn.setVisibility(View.VISIBLE);
            }
            statusTEXT.setText("Pending");
        }else if(leaveHistoryModel.getLeaveStatus()==1){
            if(currentDateDate.after(leaveFromDate) || currentDateDate.compareTo(leaveFromDate)==0){
                cancelBtn.setVisibility(View.GONE);
            }else{
                cancelBtn.setVisibility(View.VISIBLE);
            }
            statusTEXT.setText("Approved"+" by "+leaveHistoryModel.getSupervisorName()+"on " + approvedDate);
            // An empty remark is replaced with fixed text; either way the comments row is shown.
            if(!"".equals(leaveHistoryModel.getSupervisorRemark())) {
                comments_layout.setVisibility(View.VISIBLE);
                commentTEXT.setText(leaveHistoryModel.getSupervisorRemark());
            }else {
                comments_layout.setVisibility(View.VISIBLE);
                commentTEXT.setText("None");
            }
        }else if(leaveHistoryModel.getLeaveStatus()==2) {
            cancelBtn.setVisibility(View.GONE);
            statusTEXT.setText("Rejected"+" by "+leaveHistoryModel.getSupervisorName()+"on " + approvedDate);
            if(!"".equals(leaveHistoryModel.getSupervisorRemark())) {
                comments_layout.setVisibility(View.VISIBLE);
                commentTEXT.setText(leaveHistoryModel.getSupervisorRemark());
            }else{
                comments_layout.setVisibility(View.VISIBLE);
                commentTEXT.setText("Not approved");
            }
        }

        // The cancel button is resized and relabelled to act as the cancel-request action.
        cancelBtn.getLayoutParams().width = 50;
        cancelBtn.getLayoutParams().height = 160;
        cancelBtn.setText("CANCEL REQUEST");
        status_layout.setVisibility(View.VISIBLE);
        submitBtn.setVisibility(View.GONE);


        startDayTV.setText(leaveHistoryModel.getFormDate());
        endDayTV.setText(leaveHistoryModel.getToDate());
        remarksET.setText(leaveHistoryModel.getComments());
        // Exactly 0.5 days checks the half-day indicator, and any other count checks full day. The
        // editable radio buttons are hidden and replaced by copies that cannot be clicked.
        if (leaveHistoryModel.getLeaveForNumberOfDays() == 0.5) {
            halfDayChecked.setChecked(true);
        } else {
            fullDayChecked.setChecked(true);
        }
        halfDayBtn.setVisibility(View.GONE);
        fullDayBtn.setVisibility(View.GONE);
        halfDayChecked.setVisibility(View.VISIBLE);
        fullDayChecked.setVisibility(View.VISIBLE);
        halfDayChecked.setClickable(false);
        fullDayChecked.setClickable(false);
        noOfDaysTV.setText(String.valueOf(leaveHistoryModel.getLeaveForNumberOfDays()));
        pendingLeaveValue.setText("-");
        noOfDaysTV.setClickable(false);
        pendingLeaveValue.setClickable(false);
        leaveTypeDialogList.setClickable(false);
        startDayTV.setClickable(false);
        endDayTV.setClickable(false);
        remarksET.setFocusable(false);
        remarksET.setClickable(false);

        attendanceTypeList = new TblAttendanceTypeDao().fetchBackdatedAttendanceType();

        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only cancel gets the shared handler here, since submit is hidden in view mode.
        cancelBtn.setOnClickListener(this);
    }

}
