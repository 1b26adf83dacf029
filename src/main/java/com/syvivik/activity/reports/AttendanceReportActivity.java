/*
 * Shows the current user's attendance for a chosen date range. onCreate inflates a header view
 * holding the date fields, the show-report button, a days-reported counter and a no-data message,
 * and attaches it above the report list. The date picker hands each chosen date back through
 * onSetDate, which stores it in fromDate or toDate. Pressing show report builds a tracking model
 * and checks the range. If the range passes and the network is up, it queues a tracking call and
 * the report request. The report callbacks either bind the rows and sum the days, or clear the
 * list and show a message; the progress dialog spans that request.
 */
package com.syvivik.activity.reports;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.R;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.adapter.AttendanceReportListAdapter;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ReportsDateRangeValidator;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.reports.AttendanceReport;
import com.syvivik.webservice.apimodel.reports.AttendanceReportRequest;
import com.syvivik.webservice.apimodel.reports.AttendanceReportResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceReportActivity extends AppCompatActivity implements DatePickerDialogHelper.IDatePickerInterface {

    private TextView fromDateTextView;
    private TextView toDateTextView;
    private ListView attendanceReportListView;
    private ProgressDialog progressDialog;
    private Calendar fromDate;
    private Calendar toDate;
    private TextView daysReportedTextView;
    private View reportListInfoBox;
    private TextView noDataFound;
    /**
     * Latest date the picker may offer: today plus maxPeriod days, computed once when the header
     * is built.
     */
    private Calendar maxDate;
    private DashboardTrackingModel dashboardTrackingModel;
    /**
     * Number of future days allowed for attendance, read from the local projects table; it stays 0
     * until the header is built.
     */
    private int maxPeriod = 0;

    /**
     * One listener serves both date fields. The clicked TextView is passed to the helper so it can
     * report back which field was set, and the dialog is seeded with fromDate in both cases.
     */
    private View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        public void onClick(View v) {
            DatePickerDialogHelper datePickerDialogHelper = new DatePickerDialogHelper(AttendanceReportActivity.this,fromDate,toDate,maxDate,(TextView)v);
            datePickerDialogHelper.showDatePickerDialog(AttendanceReportActivity.this,fromDate);
        }
    };
    /**
     * A fresh tracking model is built on every press, with the user, the project id, the project
     * name looked up locally and the current in-app report menu entry. The validator shows its own
     * message when the range is rejected, so the request is only sent when it returns true.
     */
    private View.OnClickListener showReportClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            dashboardTrackingModel = new DashboardTrackingModel();
            dashboardTrackingModel.setUserId(CurrentUserDetails.getUserId());
            dashboardTrackingModel.setUserEmail(CurrentUserDetails.getUserName());
            dashboardTrackingModel.setProjectId(CurrentUserDetails.getProjectId());

            TblProjectsDao tblProjectsDao = new TblProjectsDao(AttendanceReportActivity.this);
            dashboardTrackingModel.setProjectName(tblProjectsDao.fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));

            dashboardTrackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
            dashboardTrackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());
            boolean isDateValid = ReportsDateRangeValidator.validateReportDateRangeAndShowCorrespondingMessage(fromDate, toDate, getApplicationContext());
            if (isDateValid) {
                makeAttendanceReportRequest();
            }
        }
    };

    /**
     * Builds the displayed text as day-month-year, zero-padded to two, two and four digits. For
     * example, day 5 and month 3 give "05-03-" followed by the year. monthOfYear is used exactly
     * as the picker supplies it.
     */
    @Override
    public void onSetDate(int buttonId,int year_, int monthOfYear, int dayOfMonth) {
        TextView dateTextView = (TextView) findViewById(buttonId);
        String month = new DecimalFormat("00").format(monthOfYear);
        String dayOfMonthString = new DecimalFormat("00").format(dayOfMonth);
        String yearString = new DecimalFormat("0000").format(year_);
        String dateString = dayOfMonthString + "-" + month + "-" + yearString;

        // The id is looked up on the activity, which finds the header fields once the header is in
        // the list. If the id is not found, neither the text nor the stored dates change.
        if (dateTextView != null) {
            dateTextView.setText(dateString);
            Date date = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year_, monthOfYear, dayOfMonth));
            Calendar date_ = Calendar.getInstance();
            date_.setTime(date);
            // Any id other than from_date is treated as the to-date field.
            if (dateTextView.getId() == R.id.from_date) {
                fromDate = date_;
            } else {
                toDate = date_;
            }
        }
    }

    /**
     * Nothing is sent without a network; the user only gets a toast. The tracking call's result is
     * only logged and never affects the report shown.
     */
    private void makeAttendanceReportRequest() {
        if (Gac.getInstance().isNetworkAvailable()) {
            // The dialog is opened before both calls, and only the report callbacks close it.
            showLoadingDialog();
            Call<AbstractBaseResponse<Integer>> abstractBaseResponseCall = Gac.getInstance().getApiClient().saveReportData(dashboardTrackingModel);
            abstractBaseResponseCall.enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                    Log.d("Dashboard Tracking","onResponse: success");
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    Log.d("Dashboard Tracking","onResponse: failed");
                }
            });

            // fromDate and toDate are dereferenced here, so both must already hold a date when
            // this runs. They are sent in the API's date string format.
            Gac.getInstance().getApiClient().getUserAttendanceReport(new AttendanceReportRequest(CurrentUserDetails.getUserName(),
                    CurrentUserDetails.getUserId(),
                    CurrentUserDetails.getProjectId(),
                    DateUtil.getApiDateFormatString(fromDate.getTime()),
                    DateUtil.getApiDateFormatString(toDate.getTime()))).enqueue(new Callback<AttendanceReportResponse>() {
                // Also reached for HTTP error replies, whose body is null. Those fall into the
                // empty branch and show "no data" rather than a connection error.
                public void onResponse(Call<AttendanceReportResponse> call, Response<AttendanceReportResponse> response) {
                    dismissLoadingDialog();
                    AttendanceReportResponse responseBody = response.body();
                    if (responseBody != null && responseBody.getAttendanceReportList() != null && responseBody.getAttendanceReportList().size() > 0) {
                        bindReportDataToAttendanceListView(responseBody.getAttendanceReportList());
                    } else {
                        // An empty adapter replaces the earlier rows so results from a previous
                        // range do not stay visible.
                        reportListInfoBox.setVisibility(View.GONE);
                        AttendanceReportListAdapter attendanceReportListAdapter = new AttendanceReportListAdapter(getApplicationContext(), R.layout.att_report_list_item, new ArrayList<AttendanceReport>());
                        attendanceReportListView.setAdapter(attendanceReportListAdapter);
                        noDataFound.setText(getString(R.string.no_data_present));
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                }

                // Transport failures get the same clearing as an empty result, but with the
                // connection error text.
                public void onFailure(Call<AttendanceReportResponse> call, Throwable t) {
                    dismissLoadingDialog();
                    reportListInfoBox.setVisibility(View.GONE);
                    AttendanceReportListAdapter attendanceReportListAdapter = new AttendanceReportListAdapter(getApplicationContext(), R.layout.att_report_list_item, new ArrayList<AttendanceReport>());
                    attendanceReportListView.setAdapter(attendanceReportListAdapter);
                    noDataFound.setText(getString(R.string.network_connection_error_message));
                    noDataFound.setVisibility(View.VISIBLE);
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Every exception is caught and printed. After onDestroy has nulled progressDialog, a late
     * callback would otherwise throw a NullPointerException here.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed and the reference dropped before the activity goes away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }

    private void showLoadingDialog() {
        // The dialog cannot be cancelled by the user. Each call creates a new dialog and
        // overwrites the field.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.fetching), false, false);
    }

    private void bindReportDataToAttendanceListView(List<AttendanceReport> attendanceReportListList) {
        // The counter box is shown and the no-data message hidden, undoing the empty branch.
        reportListInfoBox.setVisibility(View.VISIBLE);
        noDataFound.setVisibility(View.GONE);
        AttendanceReportListAdapter attendanceReportListAdapter = new AttendanceReportListAdapter(this, R.layout.att_report_list_item, attendanceReportListList);
        attendanceReportListView.setAdapter(attendanceReportListAdapter);
        setDaysPresentAndReportedDataToView(attendanceReportListList);
    }

    /**
     * Only entries whose sign-out value is 0 add their day count. For example, entries (0, 2
     * days), (1, 3 days) and (0, 1 day) display 3.
     */
    private void setDaysPresentAndReportedDataToView(List<AttendanceReport> attendanceReportListList) {
        int aggregateOfDays = 0;
        for (final AttendanceReport attendanceReport : attendanceReportListList) {
            if (attendanceReport.getSignOut() == 0) {
                aggregateOfDays = aggregateOfDays + attendanceReport.getNoOfDays();
            }
        }
        daysReportedTextView.setText(String.valueOf(aggregateOfDays));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_report);

        Gac application = (Gac) getApplication();
        // Reports this screen to analytics under the class's canonical name.
        Gac.sendGaData(application.getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());

        attendanceReportListView = findViewById(R.id.report_list);
        // The header is added before any adapter is set, the order older ListView versions
        // require. Its views are also assigned there, and the click listeners depend on them.
        addHeaderViewToAttendanceReportListView();
        AttendanceReportListAdapter attendanceReportListAdapter = new AttendanceReportListAdapter(this, R.layout.att_report_list_item, new ArrayList<AttendanceReport>());
        attendanceReportListView.setAdapter(attendanceReportListAdapter);
    }

    /**
     * Every header field used by the listeners and callbacks is assigned here, so this must run
     * before any click or response arrives.
     */
    private void addHeaderViewToAttendanceReportListView() {
        View reportListHeaderView = getLayoutInflater().inflate(R.layout.attendance_report_list_header_view, null);
        fromDateTextView = (TextView) reportListHeaderView.findViewById(R.id.from_date);
        toDateTextView = (TextView) reportListHeaderView.findViewById(R.id.to_date);
        Button showReport = (Button) reportListHeaderView.findViewById(R.id.show_report);
        daysReportedTextView = (TextView) reportListHeaderView.findViewById(R.id.days_reported);
        reportListInfoBox = reportListHeaderView.findViewById(R.id.report_list_information_box);
        TblProjectsDao dao = new TblProjectsDao(this);
        maxPeriod = dao.fetchAllowedFutureAttendanceDays();
        maxDate = Calendar.getInstance();
        // Adds maxPeriod days to the current date, so with 0 the latest selectable date is today.
        maxDate.add(Calendar.DAY_OF_MONTH, maxPeriod);
        fromDateTextView.setOnClickListener(dateDialogPickerListener);
        toDateTextView.setOnClickListener(dateDialogPickerListener);
        noDataFound = (TextView) reportListHeaderView.findViewById(R.id.no_data_found);
        showReport.setOnClickListener(showReportClickListener);
        attendanceReportListView.addHeaderView(reportListHeaderView);
    }
}
