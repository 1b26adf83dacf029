/*
 * Shows a beat compliance report for a date range the user picks. The list view's header holds the
 * two date fields, the show button and the summary texts, so the header stays in place while the
 * list adapter is swapped. Date picks arrive through onSetDate and fill fromDate and toDate. The
 * button checks the range and then, when a network is available, starts two asynchronous calls:
 * the report fetch and a usage-tracking post. The report callbacks either bind the rows and
 * summary or show a no-data or error message. The loading dialog is opened before the fetch and
 * closed in both callbacks.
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
import com.syvivik.adapter.BeatComplianceReportListAdapter;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ReportsDateRangeValidator;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.reports.BeatComplianceReport;
import com.syvivik.webservice.apimodel.reports.BeatComplianceReportPlannedUnplanned;
import com.syvivik.webservice.apimodel.reports.BeatComplianceReportRequest;
import com.syvivik.webservice.apimodel.reports.BeatComplianceReportResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeatComplianceReportActivity extends AppCompatActivity implements DatePickerDialogHelper.IDatePickerInterface {
	private TextView fromDateTextView;
	private TextView toDateTextView;
	private TextView totalVisitsTextView;
	private TextView beatComplianceTextView;
	private TextView noDataFound;
	private ListView beatComplianceReportListView;
	private View reportListInfoBox;
	/**
	 * Null until onSetDate sets it, and replaced with a new Calendar on each pick; the request
	 * reads getTime() from both dates, so both must be set before a fetch.
	 */
	private Calendar fromDate;
	private Calendar toDate;
	/**
	 * Set by showLoadingDialog and reset to null in dismissLoadingDialog's finally block.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beat_compliance_report);

		// Casting getApplication() to Gac requires the app's application class to be Gac.
		Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());

		beatComplianceReportListView = findViewById(R.id.report_list_beat);
		// The header is added before setAdapter, which older ListView versions require; the header
		// is attached once and survives every later adapter swap.
		addHeaderViewToBeatComplianceReportListView();
		// Starts with an empty list, so only the header shows until a report is loaded.
		BeatComplianceReportListAdapter reportAdapter = new BeatComplianceReportListAdapter(this, R.layout.report_beat_compliance_list_item, new ArrayList<BeatComplianceReport>());
		beatComplianceReportListView.setAdapter(reportAdapter);
	}

	private void addHeaderViewToBeatComplianceReportListView() {
		View headerView = getLayoutInflater().inflate(R.layout.beat_compliance_report_list_header_view, null);
		fromDateTextView = headerView.findViewById(R.id.from_date);
		toDateTextView = headerView.findViewById(R.id.to_date);
		Button showReport = headerView.findViewById(R.id.show_report);
		totalVisitsTextView = headerView.findViewById(R.id.total_visits);
		beatComplianceTextView = headerView.findViewById(R.id.beat_compliance);
		reportListInfoBox = headerView.findViewById(R.id.report_list_information_box);
		// Both date fields share one listener; the clicked view itself tells the helper which
		// field to fill.
		fromDateTextView.setOnClickListener(dateDialogPickerListener);
		toDateTextView.setOnClickListener(dateDialogPickerListener);
		noDataFound = headerView.findViewById(R.id.no_data_found);
		showReport.setOnClickListener(showReportClickListener);

		beatComplianceReportListView.addHeaderView(headerView);
	}

	private View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The helper receives the current range bounds and the target view; the dialog opens
			// on fromDate.
			DatePickerDialogHelper datePickerDialogHelper = new DatePickerDialogHelper(BeatComplianceReportActivity.this, fromDate, toDate, (TextView) v);
			datePickerDialogHelper.showDatePickerDialog(BeatComplianceReportActivity.this, fromDate);
		}
	};


	private View.OnClickListener showReportClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tracking model is filled on every click, but it is only sent when the range
			// check below passes.
			DashboardTrackingModel dashboardTrackingModel = new DashboardTrackingModel();
			dashboardTrackingModel.setUserId(CurrentUserDetails.getUserId());
			dashboardTrackingModel.setUserEmail(CurrentUserDetails.getUserName());
			dashboardTrackingModel.setProjectId(CurrentUserDetails.getProjectId());
			dashboardTrackingModel.setProjectName(new TblProjectsDao(BeatComplianceReportActivity.this).fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
			dashboardTrackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
			dashboardTrackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());
			// A false result stops both network calls here.
			if (ReportsDateRangeValidator.validateReportDateRangeAndShowCorrespondingMessage(fromDate, toDate, getApplicationContext())) {
				callApi(dashboardTrackingModel);
			}
		}
	};

	private void callApi(DashboardTrackingModel dashboardTrackingModel) {
		if (Gac.getInstance().isNetworkAvailable()) {
			// The report fetch is enqueued before the tracking post, but both run asynchronously,
			// so their responses can arrive in either order. The tracking result is only logged
			// and never changes the screen.
			makeBeatComplianceReportRequest();
			Call<AbstractBaseResponse<Integer>> callObject = Gac.getInstance().getApiClient().saveReportData(dashboardTrackingModel);
			callObject.enqueue(new Callback<AbstractBaseResponse<Integer>>() {

				@Override
				public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
					Log.d("Dashboard Tracking", "onResponse: success");

				}

				@Override
				public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
					Log.d("Dashboard Tracking", "onResponse: failed");
				}
			});
		} else {
			Toast.makeText(this, "Please connect to network", Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	public void onSetDate(int viewIdToShowDate, int year, int month, int day) {
		// The header is part of the activity's view tree, so the id can be found here. The null
		// check skips the update when no view matches.
		TextView dateTextView = findViewById(viewIdToShowDate);
		// Fields are zero-padded as received, e.g. day 5, month 3, year 2024 gives "05-03-2024"; a
		// year below 1000 is padded to four digits.
		String monthString = new DecimalFormat("00").format(month);
		String dayString = new DecimalFormat("00").format(day);
		String yearString = new DecimalFormat("0000").format(year);
		String date = dayString + "-" + monthString + "-" + yearString;

		if (dateTextView != null) {
			dateTextView.setText(date);
			Date dateObj = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, month, day));
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateObj);

			// The from_date id updates fromDate; any other found view id updates toDate.
			if (dateTextView.getId() == R.id.from_date) {
				fromDate = calendar;
			} else {
				toDate = calendar;
			}
		}

	}

	private void makeBeatComplianceReportRequest() {
		if (Gac.getInstance().isNetworkAvailable()) {
			showLoadingDialog();
			// Both dates go through DateUtil to get the string form the API expects.
			BeatComplianceReportRequest beatComplianceReportRequest = new BeatComplianceReportRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), DateUtil.getApiDateFormatString(fromDate.getTime()), DateUtil.getApiDateFormatString(toDate.getTime()));
			Gac.getInstance().getApiClient().getUserBeatComplianceReport(beatComplianceReportRequest).enqueue(new Callback<BeatComplianceReportResponse>() {

				@Override
				public void onResponse(Call<BeatComplianceReportResponse> call, Response<BeatComplianceReportResponse> response) {
					// The dialog is closed first so that it closes on every outcome, including an
					// empty body.
					dismissLoadingDialog();
					BeatComplianceReportResponse beatComplianceReportResponse = response.body();
					// Rows are bound only when the body and its report list are non-null and the
					// list is non-empty; otherwise the screen falls back to the no-data state.
					if (beatComplianceReportResponse != null && (beatComplianceReportResponse.getBeatComplianceReportList() != null && beatComplianceReportResponse.getBeatComplianceReportList().size() > 0)) {
						bindReportDataToBeatComplianceListView(beatComplianceReportResponse.getBeatComplianceReportList());
						setTextViewPlannedUnplanned(beatComplianceReportResponse.getBeatComplianceReportPlannedUnplannedListList());
					} else {
						// A fresh empty adapter clears rows left from an earlier search, and the
						// summary box is hidden.
						BeatComplianceReportListAdapter reportAdapter = new BeatComplianceReportListAdapter(getApplicationContext(), R.layout.report_beat_compliance_list_item, new ArrayList<BeatComplianceReport>());
						beatComplianceReportListView.setAdapter(reportAdapter);
						reportListInfoBox.setVisibility(View.GONE);
						noDataFound.setText(getString(R.string.no_data_present));
						noDataFound.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onFailure(Call<BeatComplianceReportResponse> call, Throwable t) {
					dismissLoadingDialog();
					// Same reset as the empty case, but with the connection error text.
					BeatComplianceReportListAdapter reportAdapter = new BeatComplianceReportListAdapter(getApplicationContext(), R.layout.report_beat_compliance_list_item, new ArrayList<BeatComplianceReport>());
					beatComplianceReportListView.setAdapter(reportAdapter);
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
			// Dismisses only a dialog that is still showing on a live activity. A dismiss after
			// the window has gone can throw IllegalArgumentException, which is caught here.
			if (this.progressDialog != null && this.progressDialog.isShowing() && !isFinishing()) {
				this.progressDialog.dismiss();
			}
		} catch (IllegalArgumentException illegalArgumentException) {
			illegalArgumentException.printStackTrace();
		} finally {
			// Cleared whether or not the dismiss worked, so a later call does nothing.
			this.progressDialog = null;
		}
	}

	private void showLoadingDialog() {
		// Indeterminate, with no title, and not cancelable by the user.
		this.progressDialog = ProgressDialog.show(this, null, getString(R.string.fetching), false, false);
	}

	private void bindReportDataToBeatComplianceListView(List<BeatComplianceReport> beatComplianceReportList) {
		// Undoes the no-data state set by an earlier empty or failed fetch.
		noDataFound.setVisibility(View.GONE);
		reportListInfoBox.setVisibility(View.VISIBLE);
		BeatComplianceReportListAdapter reportAdapter = new BeatComplianceReportListAdapter(this, R.layout.report_beat_compliance_list_item, beatComplianceReportList);
		beatComplianceReportListView.setAdapter(reportAdapter);
	}

	private void setTextViewPlannedUnplanned(List<BeatComplianceReportPlannedUnplanned> beatComplianceReportPlannedUnplannedListList) {
		// Each item overwrites the same two views, so the last item wins; an empty list leaves the
		// previous texts. For example, planned visits 12 and compliance 75 give the label text
		// followed by "12" and the label text followed by "75 %".
		for (BeatComplianceReportPlannedUnplanned item : beatComplianceReportPlannedUnplannedListList) {
			// The total-visits line shows the planned visit count.
			String totalVisits = getResources().getString(R.string.total_visits) + " " + String.valueOf(item.getPlannedVisits());
			totalVisitsTextView.setText(totalVisits);
			String beatcompliance = getResources().getString(R.string.beat_compliance) + " " + String.valueOf(item.getBeatCompliance()) + " %";
			beatComplianceTextView.setText(beatcompliance);

		}
	}

}
