/*
 * Android screen that asks for a date range and an optional store-attribute filter, requests a
 * back bar report from the web service, and lists the result with a monthly score. onCreate loads
 * the store attribute label cursor and inflates the filter header. The date fields fill
 * fromDate/toDate through onSetDate, and the attribute buttons open dialogs built from the local
 * projects database. The Show Report click validates these inputs, decides attributeSelected, and
 * calls makeBackBarReportRequest, whose response either binds the list or shows a toast.
 * currentViewId tracks which of the two views is up, so the back key can step from the list back
 * to the form.
 */
package com.syvivik.activity.reports;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.R;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.adapter.BackBarReportListAdapter;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ReportsDateRangeValidator;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.reports.BackBarReport;
import com.syvivik.webservice.apimodel.reports.BackBarReportRequest;
import com.syvivik.webservice.apimodel.reports.BackBarReportResponse;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BackBarReportActivity extends AppCompatActivity implements DatePickerDialogHelper.IDatePickerInterface {

    private ListView backBarReportListView;
    private LinearLayout headerLayout;
    private View backBarReportHeaderView;
    private Button attributeName;
    private Button attributeValue;
    private TextView auditedMsgTextView;
    private TextView monthlyScoreTextView;

    private TextView fromDateTextView;
    private TextView toDateTextView;
    private Context mContext;
    private Button showReport;

    private Calendar fromDate;
    private Calendar toDate;
    private ProgressDialog progressDialog;

    /**
     * Store attribute label cursor loaded once in onCreate. Its category_label, channel_label and
     * classification_label columns are read at the current row to tell store label attributes from
     * other attributes. It is shared by the name dialog, the Show Report click and the value
     * lookup, and closed in onDestroy.
     */
    private Cursor sCur;
    /**
     * Sent as the last field of BackBarReportRequest and passed to fetchAttributeValues to pick
     * which values to load.
     */
    private int attributeSelected; //-1 no filter, 0 store label attribute (category, channel, classification), 1 other attribute

    /**
     * 0 while the filter header is shown, 1 once a report list is bound; onKeyDown reads it to
     * decide what the back key does.
     */
    private int currentViewId = 0;

    /**
     * Rebuilt on every Show Report click and posted by saveReportData only when a report request
     * is actually made.
     */
    private DashboardTrackingModel dashboardTrackingModel;

    /**
     * Shared by both date fields; the clicked TextView is handed to the helper so that onSetDate
     * later receives its id and knows which bound to update.
     */
    private final View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DatePickerDialogHelper datePickerDialogHelper = new DatePickerDialogHelper(BackBarReportActivity.this, fromDate, toDate, (TextView) v);
            datePickerDialogHelper.showDatePickerDialog(BackBarReportActivity.this, fromDate);
        }
    };

    private View.OnClickListener showReportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tracking model is filled before the date range is validated, so a rejected click
            // still rebuilds it, but nothing is sent until makeBackBarReportRequest runs.
            dashboardTrackingModel = new DashboardTrackingModel();
            dashboardTrackingModel.setUserId(CurrentUserDetails.getUserId());
            dashboardTrackingModel.setUserEmail(CurrentUserDetails.getUserName());
            dashboardTrackingModel.setProjectId(CurrentUserDetails.getProjectId());
            TblProjectsDao tblProjectsDao = new TblProjectsDao(BackBarReportActivity.this);
            dashboardTrackingModel.setProjectName(tblProjectsDao.fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
            dashboardTrackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
            dashboardTrackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());

            // The validator shows its own message when the range is rejected, so nothing else
            // happens here in that case.
            if (ReportsDateRangeValidator.validateReportDateRangeAndShowCorrespondingMessage(fromDate, toDate, getApplicationContext())) {
                // A filter counts as chosen unless the name button still shows the prompt or the
                // no-filter entry; a chosen filter also needs a value.
                if (!(attributeName.getText().equals(getResources().getString(R.string.select_attribute)) || attributeName.getText().equals(getString(R.string.no_filter)))) {
                    if (!attributeValue.getText().equals(getResources().getString(R.string.select_value))) {
                        // attributeSelected is recomputed from the button text rather than trusted
                        // from the dialog, matching the same label comparison used in
                        // doShowAttributeNames.
                        if (attributeName.getText().equals(sCur.getString(sCur.getColumnIndexOrThrow("category_label"))) ||
                                attributeName.getText().equals(sCur.getString(sCur.getColumnIndexOrThrow("channel_label"))) ||
                                attributeName.getText().equals(sCur.getString(sCur.getColumnIndexOrThrow("classification_label")))) {
                            attributeSelected = 0;
                        } else {
                            attributeSelected = 1;
                        }
                        makeBackBarReportRequest();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.select_attribute_value), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Without a filter the request still carries whatever text the name and value
                    // buttons show; -1 marks it as unfiltered.
                    attributeSelected = -1;
                    makeBackBarReportRequest();
                }
            }
        }
    };

    /**
     * Builds the attribute picker. The no-filter entry always comes first, followed by column 0 of
     * each fetchAttributes row. For example, 3 rows give an array of 4, with no-filter at index 0.
     */
    private View.OnClickListener doShowAttributeNames = new View.OnClickListener() {
        public void onClick(View v) {
            Cursor cursor = new TblProjectsDao().fetchAttributes();
            int iterator = 0;
            // One extra slot is reserved for the no-filter entry, so iterator ends at count + 1.
            String[] attributeNames = new String[cursor.getCount() + 1];
            attributeNames[iterator++] = getString(R.string.no_filter);
            if (cursor.moveToFirst()) {
                do {
                    attributeNames[iterator++] = cursor.getString(0);
                } while (cursor.moveToNext());

            }
            cursor.close();
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(getResources().getString(R.string.select_attribute));
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1);
            for (int i = 0; i < iterator; i++) {
                arrayAdapter.add(attributeNames[i]);
            }
            builder.setNegativeButton(
                    getString(R.string.cancel),
                    new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            dialog.dismiss();
                        }

                    });
            builder.setAdapter(
                    arrayAdapter,
                    new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(
                                DialogInterface dialog, int which) {
                            String selectedItemText = arrayAdapter.getItem(which);
                            // A name equal to one of the three store label columns counts as a
                            // store label attribute (0); any other entry, including no-filter,
                            // becomes 1. The Show Report click later resets no-filter to -1.
                            if (selectedItemText.equals(sCur.getString(sCur.getColumnIndexOrThrow("category_label")))
                                    || selectedItemText.equals(sCur.getString(sCur.getColumnIndexOrThrow("channel_label")))
                                    || selectedItemText.equals(sCur.getString(sCur.getColumnIndexOrThrow("classification_label")))) {
                                attributeSelected = 0;
                            } else {
                                attributeSelected = 1;
                            }
                            attributeName.setText(selectedItemText);
                            // Resetting the value button forces a fresh value pick, so a value
                            // chosen for the previous attribute is never sent with the new name.
                            attributeValue.setText(getResources().getString(R.string.select_value));
                        }
                    });

            builder.show();
        }

    };

    /**
     * Opens the value picker only after a real attribute is chosen; otherwise it asks for an
     * attribute name first.
     */
    private View.OnClickListener doShowAttributeValues = new View.OnClickListener() {
        public void onClick(View v) {
            if (!(attributeName.getText().equals(getResources().getString(R.string.select_attribute)) || attributeName.getText().equals(getString(R.string.no_filter)))) {
                // Values depend on both the attribute name and attributeSelected, along with the
                // label cursor, so the name must be chosen through doShowAttributeNames first.
                Cursor cursor = new TblProjectsDao().fetchAttributeValues(attributeName.getText().toString(), attributeSelected, BackBarReportActivity.this.sCur);
                int iterator = 0;
                // Sized exactly to the row count; iterator ends equal to the number of values
                // filled, which bounds the adapter loop.
                String[] attributeValues = new String[cursor.getCount()];
                if (cursor.moveToFirst()) {
                    do {
                        attributeValues[iterator++] = cursor.getString(0);
                    } while (cursor.moveToNext());

                }
                cursor.close();
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(getResources().getString(R.string.select_value));
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1);
                for (int i = 0; i < iterator; i++) {
                    arrayAdapter.add(attributeValues[i]);
                }
                builder.setNegativeButton(
                        getString(R.string.cancel),
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                            }

                        });
                builder.setAdapter(
                        arrayAdapter,
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(
                                    DialogInterface dialog, int which) {
                                String selectedItemText = arrayAdapter.getItem(which);
                                attributeValue.setText(selectedItemText);
                            }
                        });

                builder.show();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.select_attribute_name), Toast.LENGTH_SHORT).show();
            }
        }

    };

    /**
     * Receives the picked date for the view with the given id. The text is day-month-year, with
     * day and month padded to two digits and year to four. For example, day 5 and month 3 give
     * "05-03-" followed by the padded year.
     */
    @Override
    public void onSetDate(int id, int year, int month, int day) {
        TextView textView = (TextView) findViewById(id);
        String saleDateString = new DecimalFormat("00").format(day) + "-" + new DecimalFormat("00").format(month) + "-" + new DecimalFormat("0000").format(year);
        // If no view has that id, neither the text nor the stored dates change.
        if (textView != null) {
            textView.setText(saleDateString);
            Date monthlyAuditedDate = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, month, day));
            Calendar monthlyAuditedCalendar = Calendar.getInstance();
            monthlyAuditedCalendar.setTime(monthlyAuditedDate);
            // Only the from_date view updates fromDate; any other id updates toDate.
            if (textView.getId() == R.id.from_date) {
                this.fromDate = monthlyAuditedCalendar;
            } else {
                this.toDate = monthlyAuditedCalendar;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_bar_report);
        // Reports this screen's class name to the app analytics tracker.
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());
        headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        backBarReportListView = (ListView) findViewById(R.id.back_bar_report_list);
        auditedMsgTextView = (TextView) findViewById(R.id.last_audited_msg);
        monthlyScoreTextView = (TextView) findViewById(R.id.monthly_audited);
        currentViewId = 0;
        mContext = this;
        // Loaded before the header is wired, so the label cursor exists before any attribute or
        // Show Report click can read it.
        sCur = new TblProjectsDao().fetchStoreAttributesLabel();
        // Must run after headerLayout is found, because the inflated header is added into it.
        addHeaderViewToBackBarView();
    }

    @Override
    protected void onDestroy() {
        // The cursor lives for the whole activity and is released here once.
        if (sCur != null && !sCur.isClosed()) {
            sCur.close();
        }
        super.onDestroy();
    }

    /**
     * Needs a network connection, otherwise it shows a long toast. With a connection it starts two
     * independent async calls: the tracking save, whose result is only logged, and the report
     * fetch, which controls the loading dialog and the display.
     */
    private void makeBackBarReportRequest() {
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            Gac.getInstance().getApiClient().saveReportData(dashboardTrackingModel).enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse
                        (Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {

                    Log.d("Dashboard Tracking", "onResponse: success");

                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    Log.d("Dashboard Tracking", "onResponse: failed");
                }
            });

            // Dates are sent in the API date format from the current Calendars, and the attribute
            // button texts are sent verbatim with attributeSelected.
            Gac.getInstance().getApiClient().getBackBarReport(new BackBarReportRequest(CurrentUserDetails.getUserName(),CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), DateUtil.getApiDateFormatString(fromDate.getTime()), DateUtil.getApiDateFormatString(toDate.getTime()), attributeName.getText().toString(), attributeValue.getText().toString(), attributeSelected)).enqueue(new Callback<BackBarReportResponse>() {
                @Override
                public void onResponse(Call<BackBarReportResponse> call, Response<BackBarReportResponse> response) {
                    dismissLoadingDialog();
                    // A null body, a null list or an empty list are all treated alike as no data,
                    // and the form stays visible.
                    if (response.body() != null && response.body().getBackBarReportList() != null && response.body().getBackBarReportList().size() != 0) {
                        bindReportDataToBackBarListView(response.body().getBackBarReportList(), response.body().getMonthlyScore());
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_present), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BackBarReportResponse> call, Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_connection_error_message), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dismiss is skipped once the activity is finishing. Any exception is printed rather than
     * thrown, and progressDialog is nulled in every case, so each request needs a new
     * showLoadingDialog.
     */
    private void dismissLoadingDialog() {
        try {
            if ((progressDialog.isShowing()) && !BackBarReportActivity.this.isFinishing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    private void showLoadingDialog() {
        // Shown as not indeterminate and not cancelable, so the user waits until a callback
        // dismisses it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.fetching), false, false);
    }

    /**
     * Swaps the form for the result list and score line, then marks the list view active so the
     * back key can return to the form.
     */
    private void bindReportDataToBackBarListView(List<BackBarReport> backBarReportList, String monthlyScore) {
        backBarReportHeaderView.setVisibility(View.GONE);
        backBarReportListView.setVisibility(View.VISIBLE);
        auditedMsgTextView.setVisibility(View.VISIBLE);
        monthlyScoreTextView.setVisibility(View.VISIBLE);
        // Keeps at most five characters of the score text. For example, "87.65432" becomes
        // "87.65", while "9.5" is left unchanged.
        monthlyScore = (monthlyScore.length()) > 5 ? monthlyScore.substring(0, 5) : monthlyScore;
        // The period shown is the first seven characters of fromDate in the market API format;
        // toDate does not appear here.
        monthlyScoreTextView.setText("Monthly Back Bar score for " + DateUtil.getMarketApiDateFormatString(fromDate.getTime()).substring(0, 7) + " is " + monthlyScore + "%.");
        currentViewId = 1;
        BackBarReportListAdapter adapter = new BackBarReportListAdapter(this, R.layout.norms_list_item, backBarReportList);
        backBarReportListView.setAdapter(adapter);
    }

    private void addHeaderViewToBackBarView() {
        // Inflated without a parent and attached to headerLayout at the end, so one header
        // instance holds every filter control and can be hidden or shown as a whole.
        backBarReportHeaderView = getLayoutInflater().inflate(R.layout.new_reports_header, null);
        fromDateTextView = (TextView) backBarReportHeaderView.findViewById(R.id.from_date);
        toDateTextView = (TextView) backBarReportHeaderView.findViewById(R.id.to_date);
        showReport = (Button) backBarReportHeaderView.findViewById(R.id.show_report);
        attributeName = (Button) backBarReportHeaderView.findViewById(R.id.attribute_name);
        attributeValue = (Button) backBarReportHeaderView.findViewById(R.id.attribute_value);
        fromDateTextView.setOnClickListener(dateDialogPickerListener);
        toDateTextView.setOnClickListener(dateDialogPickerListener);
        attributeName.setOnClickListener(doShowAttributeNames);
        attributeValue.setOnClickListener(doShowAttributeValues);
        showReport.setOnClickListener(showReportClickListener);
        headerLayout.addView(backBarReportHeaderView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the list view restores the form instead of leaving; back on the form finishes
        // the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            if (currentViewId == 0) {
                finish();
                return true;
            } else if (currentViewId == 1) {
                backBarReportHeaderView.setVisibility(View.VISIBLE);
                backBarReportListView.setVisibility(View.GONE);
                auditedMsgTextView.setVisibility(View.GONE);
                monthlyScoreTextView.setVisibility(View.GONE);
                currentViewId = 0;
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
