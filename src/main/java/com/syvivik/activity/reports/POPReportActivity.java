/*
 * Shows a POP summary report for a date range the user picks, optionally narrowed to one campaign.
 * onCreate inflates a header holding the date fields, summary counts and buttons, and attaches it
 * to the report ListView. Date picks come back through onSetDate into fromDate and toDate, which
 * both the report request and the campaign-list request read once the range validator accepts
 * them. The campaign dialog only stores campaignId, and the next report request sends it. Both
 * network calls share one progressDialog, opened by showLoadingDialog and cleared by
 * dismissLoadingDialog in every callback.
 */
package com.syvivik.activity.reports;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.R;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.adapter.CampaignListAdapter;
import com.syvivik.adapter.POPReportListAdapter;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ReportsDateRangeValidator;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.reports.CampaignResponse;
import com.syvivik.webservice.apimodel.reports.CampaignResponseList;
import com.syvivik.webservice.apimodel.reports.POPReport;
import com.syvivik.webservice.apimodel.reports.POPReport1;
import com.syvivik.webservice.apimodel.reports.POPReportResponse;
import com.syvivik.webservice.apimodel.reports.PopReportRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the date picker callback interface so that DatePickerDialogHelper can report the
 * chosen day back through onSetDate.
 */
public class POPReportActivity extends AppCompatActivity implements DatePickerDialogHelper.IDatePickerInterface {
    /**
     * Null until the user picks a date, then replaced with a new Calendar on each pick; both API
     * requests format it as the range start.
     */
    private Calendar fromDate;
    private Calendar toDate;
    private TextView fromDateTextView;
    private TextView toDateTextView;
    private TextView storesCoveredTextView;
    private TextView merchandisingTextView;
    private ListView popReportListView;
    private View reportListInfoBox;
    /**
     * Set by showLoadingDialog and set back to null by dismissLoadingDialog, so each request opens
     * a fresh dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * 0 is the same id given to the "no selection" entry in the campaign dialog, so the default
     * and an explicit no-selection send the same request.
     */
    private int campaignId = 0;
    private Button campaignButton;
    private TextView noDataFound;

    /**
     * opens the date picker for the clicked from/to date view
     **/
    private View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked TextView is handed to the helper so the result can be routed to the
            // right field; onSetDate tells from and to apart by view id.
            DatePickerDialogHelper datePickerDialogHelper = new DatePickerDialogHelper(POPReportActivity.this, fromDate, toDate, (TextView) v);
            datePickerDialogHelper.showDatePickerDialog(POPReportActivity.this, fromDate);
        }
    };

    /**
     * validate the selected date range, then call the api for report data
     **/

    private View.OnClickListener showReportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tracking record is built on every click, but it is sent only if the date range
            // passes validation.
            DashboardTrackingModel dashboardTrackingModel = new DashboardTrackingModel();
            dashboardTrackingModel.setUserId(CurrentUserDetails.getUserId());
            dashboardTrackingModel.setUserEmail(CurrentUserDetails.getUserName());
            dashboardTrackingModel.setProjectId(CurrentUserDetails.getProjectId());
            TblProjectsDao tblProjectsDao = new TblProjectsDao(POPReportActivity.this);
            // The project name is read from the local project table by id, not from
            // CurrentUserDetails.
            String projectName = tblProjectsDao.fetchProjectNameByProjectId(CurrentUserDetails.getProjectId());
            dashboardTrackingModel.setProjectName(projectName);
            dashboardTrackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
            dashboardTrackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());
            // Neither the report nor the tracking record is requested unless the validator returns
            // true.
            if (ReportsDateRangeValidator.validateReportDateRangeAndShowCorrespondingMessage(fromDate, toDate, getApplicationContext())) {
                callApi(dashboardTrackingModel);
            }
        }
    };


    /* onclick for show report */
    private void callApi(DashboardTrackingModel model) {
        if (Gac.getInstance().isNetworkAvailable()) {
            // The report request goes out first; makePOPReportRequest repeats the network check
            // and owns the loading dialog.
            makePOPReportRequest();

            // Records that this report was opened. The result is only logged and is never shown to
            // the user or retried.
            retrofit2.Call<AbstractBaseResponse<Integer>> call = Gac.getInstance().getApiClient().saveReportData(model);
            call.enqueue(new retrofit2.Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(retrofit2.Call<AbstractBaseResponse<Integer>> call, retrofit2.Response<AbstractBaseResponse<Integer>> response) {
                    Log.d("Dashboard Tracking", "onResponse: success");
                }

                @Override
                public void onFailure(retrofit2.Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    Log.d("Dashboard Tracking", "onResponse: failed");
                }
            });
        } else
            Toast.makeText(POPReportActivity.this, "Please connect to network", Toast.LENGTH_SHORT).show();
    }

    /*
     * This is the callback method which will be invoked when a date in from date picker or to date picker is set.
	 */
    public void onSetDate(int viewId, int year, int monthOfYear, int dayOfMonth) {

        String month, day, myDate;
        // The field is looked up by the id the picker returned; if no view matches, neither the
        // text nor either Calendar changes.
        TextView tv = (TextView) findViewById(viewId);
        final DecimalFormat mFormat = new DecimalFormat("00");
        final DecimalFormat mFormatYear = new DecimalFormat("0000");
        // Each part is zero-padded, so day 5 becomes "05" and year 987 becomes "0987", giving
        // day-month-year text. monthOfYear is formatted exactly as the picker passed it.
        month = mFormat.format(monthOfYear);
        day = mFormat.format(dayOfMonth);
        myDate = day + "-" + month + "-" + mFormatYear.format(year);
        if (tv != null) {
            tv.setText(myDate);
            // The stored Calendar comes from the helper's conversion of the same year, month and
            // day, not from the displayed text.
            Date date = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, monthOfYear, dayOfMonth));
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Any view other than from_date is treated as the to-date field.
            if (tv.getId() == R.id.from_date) {
                fromDate = cal;
            } else {
                toDate = cal;
            }
        }
    }

    private void makePOPReportRequest() {
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            // The request carries user name, user id, project id, both dates in API format and the
            // current campaignId (0 when no campaign is chosen).
            Call<POPReportResponse> call = Gac.getInstance().getApiClient().getPOPSummaryReport(
                    new PopReportRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(),
                            CurrentUserDetails.getProjectId(), DateUtil.getApiDateFormatString(fromDate.getTime()),
                            DateUtil.getApiDateFormatString(toDate.getTime()), campaignId));
            call.enqueue(new Callback<POPReportResponse>() {
                @Override
                public void onResponse(Call<POPReportResponse> call, Response<POPReportResponse> response) {
                    dismissLoadingDialog();
                    POPReportResponse reports = response.body();
                    // A null body or an empty report list both fall into the no-data branch. An
                    // empty adapter replaces the old one so rows from a previous range do not stay
                    // on screen.
                    if (reports != null && reports.getPOPReportList() != null && reports.getPOPReportList().size() > 0) {
                        bindReportDataToPOPListView(reports.getPOPReportList());
                        // The summary counts come from a separate list in the response from the
                        // rows bound above.
                        setTextViews(reports.getPopReportCount());
                    } else {
                        POPReportListAdapter popReportListAdapter = new POPReportListAdapter(getApplicationContext(), R.layout.pop_report_list_item, new ArrayList<POPReport>());
                        popReportListView.setAdapter(popReportListAdapter);
                        reportListInfoBox.setVisibility(View.GONE);
                        noDataFound.setText(getString(R.string.no_data_present));
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<POPReportResponse> call, Throwable t) {
                    dismissLoadingDialog();
                    // On transport failure the list is cleared in the same way, but the network
                    // error text is shown instead.
                    POPReportListAdapter popReportListAdapter = new POPReportListAdapter(getApplicationContext(), R.layout.pop_report_list_item, new ArrayList<POPReport>());
                    popReportListView.setAdapter(popReportListAdapter);
                    reportListInfoBox.setVisibility(View.GONE);
                    noDataFound.setText(getString(R.string.network_connection_error_message));
                    noDataFound.setVisibility(View.VISIBLE);
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }

    }

    private void dismissLoadingDialog() {
        try {
            // If the activity is finishing, the dialog is left alone. If the field is already
            // null, the NullPointerException is absorbed by the general catch, and finally nulls
            // the field in every case.
            if (progressDialog.isShowing() && !isFinishing())
                progressDialog.dismiss();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }


    private void showLoadingDialog() {
        // Not cancelable, so the user stays blocked until a callback dismisses the dialog.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.fetching), false, false);
    }

    private void bindReportDataToPOPListView(List<POPReport> popReport) {
        // Reverses the no-data state: the info box shows again and the message hides before the
        // new rows are bound.
        reportListInfoBox.setVisibility(View.VISIBLE);
        noDataFound.setVisibility(View.GONE);
        POPReportListAdapter popReportListAdapter = new POPReportListAdapter(POPReportActivity.this, R.layout.pop_report_list_item, popReport);
        popReportListView.setAdapter(popReportListAdapter);
    }

    private void setTextViews(List<POPReport1> popReport1) {
        // Each pass overwrites both views, so only the last entry's stores and visits remain
        // visible; an empty list leaves the previous values.
        for (POPReport1 popReport : popReport1) {
            storesCoveredTextView.setText(String.valueOf(popReport.getStores()));
            merchandisingTextView.setText(String.valueOf(popReport.getVisits()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popreport);

        //GA code
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());

        this.popReportListView = (ListView) findViewById(R.id.pop_report_list);
        // The header goes in before any adapter is set, which older ListView versions require for
        // addHeaderView.
        addHeaderViewToPOPReportListView(); // add header view

        // Starts with an empty adapter so only the header form shows until a report is loaded.
        POPReportListAdapter popReportListAdapter = new POPReportListAdapter(POPReportActivity.this, R.layout.pop_report_list_item, new ArrayList<POPReport>());
        popReportListView.setAdapter(popReportListAdapter);
    }

    /**
     * header view is added to listview
     */
    private void addHeaderViewToPOPReportListView() {

        LayoutInflater inflater = getLayoutInflater();
        View headerView = inflater.inflate(R.layout.pop_report_list_header_view, null);

        this.fromDateTextView = (TextView) headerView.findViewById(R.id.from_date);
        this.toDateTextView = (TextView) headerView.findViewById(R.id.to_date);
        Button showReportButton = (Button) headerView.findViewById(R.id.show_report);
        this.storesCoveredTextView = (TextView) headerView.findViewById(R.id.stores_covered);
        this.merchandisingTextView = (TextView) headerView.findViewById(R.id.merchandising_visit);
        this.campaignButton = (Button) headerView.findViewById(R.id.campaign_button);
        this.reportListInfoBox = headerView.findViewById(R.id.report_list_information_box);

        fromDateTextView.setOnClickListener(dateDialogPickerListener);
        toDateTextView.setOnClickListener(dateDialogPickerListener);
        // The no-data message lives inside the header, so it scrolls with the form rather than
        // replacing the list.
        this.noDataFound = (TextView) headerView.findViewById(R.id.no_data_found);
        showReportButton.setOnClickListener(showReportClickListener);

        // Because the whole form is a header row, it scrolls together with the report rows.
        this.popReportListView.addHeaderView(headerView);

    }

    /**
     * Takes a View like a layout onClick handler; no listener is set on campaignButton in this
     * class. Campaigns are fetched only for a validated range and with the current campaignId.
     */
    public void doShowCampaignList(View view) {
        if (ReportsDateRangeValidator.validateReportDateRangeAndShowCorrespondingMessage(fromDate, toDate, getApplicationContext())) {
            if (Gac.getInstance().isNetworkAvailable()) {
                showLoadingDialog();
                Call<CampaignResponseList> call = Gac.getInstance().getApiClient().fetchCampaignList(
                        new PopReportRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(),
                                CurrentUserDetails.getProjectId(), DateUtil.getApiDateFormatString(fromDate.getTime()),
                                DateUtil.getApiDateFormatString(toDate.getTime()), campaignId));
                call.enqueue(new Callback<CampaignResponseList>() {
                    @Override
                    public void onResponse(Call<CampaignResponseList> call, Response<CampaignResponseList> response) {
                        dismissLoadingDialog();
                        CampaignResponseList campaignList = response.body();
                        // A null body or list counts as a fetch error, an empty list means no
                        // campaign in range, and only a non-empty list opens the dialog.
                        if (campaignList != null && campaignList.getCampaignList() != null) {
                            if (campaignList.getCampaignList().size() > 0)
                                showCampaignListDialog(campaignList.getCampaignList());
                            else
                                Toast.makeText(getApplicationContext(), getString(R.string.no_active_campaign_betweem_selected_dates), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.error_fetching_campaign_list), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CampaignResponseList> call, Throwable t) {
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.error_fetching_campaign_list), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
            }

        }
    }

    private void showCampaignListDialog(List<CampaignResponse> campaignList) {

        // show list of campaigns for selection
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);

        alertBuilder.setTitle(getResources().getString(R.string.select_campaign));

        // The no-selection entry is inserted into the response's own list at index 0 with id 0, so
        // picking it resets the filter. Each opening fetches a new list, so the entry is not
        // duplicated.
        campaignList.add(0, new CampaignResponse(getResources().getString(R.string.no_selection), 0)); //add item to array list for no selection

        final CampaignListAdapter campaignListAdapter = new CampaignListAdapter(POPReportActivity.this, R.layout.campaign_list_item,
                campaignList);

        // Cancelling leaves campaignId and the button text as they were.
        alertBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alertBuilder.setAdapter(campaignListAdapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which counts the inserted entry, so position 0 is always "no selection".
                        CampaignResponse item = campaignListAdapter.getItem(which);
                        // The choice is only stored; the report is not reloaded until Show Report
                        // is pressed.
                        campaignId = item.getCampaignId();
                        campaignButton.setText(item.getCampaignName());
                    }
                }
        ).show();
    }
}
