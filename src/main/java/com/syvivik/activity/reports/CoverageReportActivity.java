/*
 * Lets the user pick a date range and an optional store attribute filter, fetch a coverage report
 * from the web API, and browse it with target/achieved filters. onCreate inflates a header of date
 * fields and attribute buttons into headerLayout. Its listeners fill fromDate, toDate,
 * attributeName, attributeValue and attributeSelected. The Show Report click validates these,
 * posts a tracking record and requests the report. A non-empty response hides the header and shows
 * the list and radio group. currentViewId records which view is showing, so Back can return to the
 * header. storeAttributesCursor is opened in onCreate, read by the click listeners, and closed in
 * onDestroy.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.R;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.adapter.CoverageReportListAdapter;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ReportsDateRangeValidator;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.reports.CoverageReport;
import com.syvivik.webservice.apimodel.reports.CoverageReportRequest;
import com.syvivik.webservice.apimodel.reports.CoverageReportResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoverageReportActivity extends AppCompatActivity implements
		DatePickerDialogHelper.IDatePickerInterface {

	/**
	 * Set to this activity in onCreate and used as the context for both attribute dialogs and
	 * their adapters.
	 */
	private Context mContext;
	/**
	 * Null until the user picks a date in onSetDate. makeCoverageReportRequest calls getTime on
	 * both, and it is reached only after ReportsDateRangeValidator accepts them.
	 */
	private Calendar fromDate;
	private Calendar toDate;

	private View coverageReportHeaderView;
	private LinearLayout headerLayout;

	private RadioGroup radioGroup;

	/**
	 * Upper date limit handed to every DatePickerDialogHelper; set in onCreate to one month after
	 * the moment the screen was created.
	 */
	private Calendar maxDate;
	private ListView coverageReportListView;

	private TextView fromDateTextView;
	private TextView toDateTextView;

	private Button showReport;
	private Button attributeName, attributeValue;

	/**
	 * Row holding the category, channel and classification labels. The listeners compare attribute
	 * names to these labels by column name to choose attributeSelected.
	 */
	private Cursor storeAttributesCursor;
	
	/**
	 * -1 when no attribute filter applies, 0 when the name equals one of the three store labels, 1
	 * for any other attribute. It is sent in the report request and passed to
	 * fetchAttributeValues.
	 */
	private int attributeSelected;
	
	private ProgressDialog progressDialog;

	/**
	 * Full result of the last non-empty response; filterList builds new lists from it and never
	 * changes it.
	 */
	private List<CoverageReport> coverageReportList;

	/**
	 * Rebuilt on each Show Report click, even when validation then fails, and posted by
	 * makeCoverageReportRequest.
	 */
	private DashboardTrackingModel dashboardTrackingModel;
	/**
	 * 0- for header view 1- for coverage report view
	 */

	private int currentViewId = 0;

	/**
	 * Shared by both date fields; the clicked TextView is handed to the helper so its callback can
	 * report that view's id back through onSetDate.
	 */
	private View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			DatePickerDialogHelper datePickerDialogHelper = new DatePickerDialogHelper(
					CoverageReportActivity.this, fromDate, toDate, maxDate,
					(TextView) v);
			// fromDate is given as the starting date for both fields, so the to-date picker also
			// opens on the from date when one is set.
			datePickerDialogHelper.showDatePickerDialog(
					CoverageReportActivity.this, fromDate);
		}
	};

	/**
	 * Callback from DatePickerDialogHelper. The display is day-month-year with two-digit day and
	 * month and a four-digit year, so day 5 and month 3 show as 05 and 03. The month is displayed
	 * exactly as received.
	 */
	@Override
	public void onSetDate(int id, int year, int month, int day) {
		// Get the text view which requires setting
		TextView textView = (TextView) findViewById(id);

		// format the month and date digits
		DecimalFormat decimalFormat = new DecimalFormat("00");
		String _month = decimalFormat.format(month);
		String _day = decimalFormat.format(day);
		String _year = new DecimalFormat("0000").format(year);

		// Set the string for date
		String date = _day + "-" + _month + "-" + _year;

		// An id not found in the activity's views leaves both the text and the stored dates
		// unchanged.
		if (textView != null) {
			// set the text display
			textView.setText(date);

			// The same year, month and day are turned into epoch milliseconds, and then into a
			// fresh Calendar, so the stored value matches the displayed text.
			Date dateVal = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, month, day));

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateVal);

			// Any id other than from_date is treated as the to-date field.
			if (textView.getId() == R.id.from_date) {
				fromDate = calendar;
			} else {
				toDate = calendar;
			}

		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coverage_report);
		
		Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER),
				getClass().getCanonicalName());

		// maxDate is one month from today
		maxDate = Calendar.getInstance();
		maxDate.add(Calendar.MONTH, 1);
		headerLayout = (LinearLayout) findViewById(R.id.header_layout);
		coverageReportListView = (ListView) findViewById(R.id.coverage_report_list);
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		
		currentViewId = 0;
		mContext =  this;
		
		// Opened before the header listeners are attached, because both attribute listeners and
		// the Show Report listener read it.
		storeAttributesCursor = new TblProjectsDao().fetchStoreAttributesLabel();
		
		// Only the header is attached here; the list and radio group become visible once data
		// arrives.
		addHeaderViewToCoverageView();

	}

	@Override
	protected void onDestroy() {
		// Closed only if the query returned a cursor.
		if (storeAttributesCursor != null) {
			storeAttributesCursor.close();
		}
		super.onDestroy();
	}

	/**
	 * Show Report: nothing is requested unless the date range passes the validator. With no
	 * attribute name, or No filter, the request goes out with attributeSelected -1. With a name
	 * and a chosen value, it is re-derived as 0 or 1 from the labels. With a name but no value, a
	 * toast asks for one and no request is made.
	 */
	private View.OnClickListener showNormsClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dashboardTrackingModel = new DashboardTrackingModel();
			dashboardTrackingModel.setUserId(CurrentUserDetails.getUserId());
			dashboardTrackingModel.setUserEmail(CurrentUserDetails.getUserName());
			dashboardTrackingModel.setProjectId(CurrentUserDetails.getProjectId());
			dashboardTrackingModel.setProjectName(new TblProjectsDao(CoverageReportActivity.this).fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
			dashboardTrackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
			dashboardTrackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());

			if (ReportsDateRangeValidator.validateReportDateRangeAndShowCorrespondingMessage(fromDate, toDate, getApplicationContext())) {
				if (attributeName.getText().equals(getResources().getString(R.string.select_attribute)) || attributeName.getText().equals(getString(R.string.no_filter))) {
					// Overrides the value of 1 that the name dialog assigns when No filter is
					// picked, since No filter matches none of the store labels.
					attributeSelected = -1;
					makeCoverageReportRequest();
				} else if(!attributeValue.getText().equals(getResources().getString(R.string.select_value))) {
					// if attributeName is store classification, category, channel, attributeSelected = 0
					if (attributeName.getText().equals(storeAttributesCursor.getString(storeAttributesCursor.getColumnIndexOrThrow("category_label")))
							|| attributeName.getText().equals(storeAttributesCursor.getString(storeAttributesCursor.getColumnIndexOrThrow("channel_label")))
							|| attributeName.getText().equals(storeAttributesCursor.getString(storeAttributesCursor.getColumnIndexOrThrow("classification_label")))) {
						attributeSelected = 0;
					} else {
						attributeSelected = 1;
					}
					makeCoverageReportRequest();
				} else {
					Toast.makeText(getApplicationContext()
							, getResources().getString(R.string.select_attribute_value),
							Toast.LENGTH_SHORT).show();
				}

			}
		}
	};
	
	/**
	 * Needs fromDate, toDate and dashboardTrackingModel already set by the Show Report listener.
	 * With no network, only a toast is shown. Otherwise a blocking progress dialog opens and two
	 * independent asynchronous calls are queued.
	 */
	private void makeCoverageReportRequest() {
	    if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();

            // The tracking call's outcome is only logged and does not affect the dialog or the
            // report display.
            Gac.getInstance().getApiClient().saveReportData(dashboardTrackingModel).
                    enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                        @Override
                        public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                            Log.d("Dashboard Tracking", "onResponse: success");
                        }

                        @Override
                        public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                            Log.d("Dashboard Tracking", "onResponse: failed");
                        }
                    });

            // The button texts are sent as they stand. When attributeSelected is -1 these are the
            // placeholder or No filter strings, and the server is expected to go by
            // attributeSelected.
            Gac.getInstance().getApiClient().getCoverageReport(
                    new CoverageReportRequest(CurrentUserDetails.getUserName(),
                            CurrentUserDetails.getUserId(),CurrentUserDetails.getProjectId(),
                            DateUtil.getApiDateFormatString(fromDate.getTime()),
                            DateUtil.getApiDateFormatString(toDate.getTime()),
                            attributeName.getText().toString(),
                            attributeValue.getText().toString(),
                            attributeSelected
                    )).enqueue(new Callback<CoverageReportResponse>() {
                @Override
                public void onResponse(Call<CoverageReportResponse> call, Response<CoverageReportResponse> response) {
                    // Dismissed before the body is examined, so the dialog closes on every
                    // response, including error statuses whose body is null.
                    dismissLoadingDialog();
                    CoverageReportResponse coverageReportResponse = response.body();
                    // A null body, a null list or an empty list all give the same no-data toast
                    // and leave the header showing.
                    if (coverageReportResponse != null && coverageReportResponse.getCoverageReportList() != null
                            && coverageReportResponse.getCoverageReportList().size() != 0) {
                        bindReportDataToCoverageListView(coverageReportResponse.getCoverageReportList());
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_present), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<CoverageReportResponse> call, Throwable t) {
                    dismissLoadingDialog();
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_connection_error_message), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            //Handle No Network Scenario Here
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }
	
	/**
	 * Builds the name list with No filter at index 0, followed by column 0 of each attribute row.
	 * i starts at 1 and ends at row count plus one; for example, three rows give an array of four
	 * and i = 4, so the copy loop takes every entry.
	 */
	private View.OnClickListener doShowAttributeNames = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			int i = 1;
			TblProjectsDao tblProjectsDao = new TblProjectsDao();
			Cursor cursorAttriName = tblProjectsDao.fetchAttributes();
			String[] arrAtrributeNames = new String[cursorAttriName.getCount()+1];
			arrAtrributeNames[0] = getString(R.string.no_filter);
			
		    if (cursorAttriName.moveToFirst()) {
		        do {
		        	arrAtrributeNames[i] = cursorAttriName.getString(0);
		        	i++;
		        } while (cursorAttriName.moveToNext());
		    }
		    cursorAttriName.close();
		    
			AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
			
			builderSingle.setTitle(getResources().getString(R.string.select_attribute));
			final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
					mContext,
					android.R.layout.simple_list_item_1);
			for (int j = 0; j < i; j++) {
				arrayAdapter.add(arrAtrributeNames[j]);
			}

			builderSingle.setNegativeButton(getString(R.string.cancel),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			builderSingle.setAdapter(arrayAdapter,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// If selecting metadata as filter
							String strName = arrayAdapter.getItem(which);
							// Same label test as in the Show Report listener; it decides how
							// fetchAttributeValues will look up values for this name.
							if (strName.equals(storeAttributesCursor.getString(storeAttributesCursor.getColumnIndexOrThrow("category_label"))) 
									|| strName.equals(storeAttributesCursor.getString(storeAttributesCursor.getColumnIndexOrThrow("channel_label"))) 
									|| strName.equals(storeAttributesCursor.getString(storeAttributesCursor.getColumnIndexOrThrow("classification_label")))) {
								attributeSelected = 0;
							} else {
								attributeSelected = 1;
							}
							attributeName.setText(strName);
							// Choosing a new name resets the value to its placeholder, so a value
							// picked for an earlier name is never sent with the new one.
							attributeValue.setText(getResources().getString(R.string.select_value));
						}
					});

			builderSingle.show();
		}
	};

	/**
	 * Lists values for the chosen name. It refuses while the name is still the placeholder or No
	 * filter, because no value applies then.
	 */
	private View.OnClickListener doShowAttributeValues = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if(attributeName.getText().equals(getResources().getString(R.string.select_attribute)) || attributeName.getText().equals(getString(R.string.no_filter))) {
				Toast.makeText(getApplicationContext()
						,getResources().getString(R.string.select_attribute_name),
						Toast.LENGTH_SHORT).show();
			} else {
				int i = 0;
				TblProjectsDao tblProjectsDao = new TblProjectsDao();

				// The lookup depends on attributeSelected and the label cursor as well as the
				// name, so a name must be chosen before values can be listed.
				Cursor cursorAttriValues = tblProjectsDao.fetchAttributeValues(attributeName.getText().toString(), attributeSelected, storeAttributesCursor);

				// Sized exactly to the row count; i ends equal to it, so the adapter loop copies
				// every value.
				String[] arrAtrributeValues = new String[cursorAttriValues
						.getCount()];

				if (cursorAttriValues.moveToFirst()) {
					do {
						arrAtrributeValues[i] = cursorAttriValues.getString(0);
						i++;
					} while (cursorAttriValues.moveToNext());
				}
				cursorAttriValues.close();

				AlertDialog.Builder builderSingle = new AlertDialog.Builder(
						mContext);
				builderSingle
						.setTitle(getResources().getString(R.string.select_value));
				final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
						mContext,
						android.R.layout.simple_list_item_1);
				for (int j = 0; j < i; j++) {
					arrayAdapter.add(arrAtrributeValues[j]);
				}

				builderSingle.setNegativeButton(getString(R.string.cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
							}
						});

				builderSingle.setAdapter(arrayAdapter,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {

								String strName = arrayAdapter.getItem(which);
								attributeValue.setText(strName);

							}
						});

				builderSingle.show();
			}
		}
	};

	/**
	 * Dismisses only while the dialog is showing and the activity is not finishing. Any exception
	 * is printed rather than thrown. The field is cleared in every case, and showLoadingDialog
	 * creates a new dialog for the next request.
	 */
	private void dismissLoadingDialog(){
		try {
			if (progressDialog.isShowing() && !this.isFinishing()) {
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

	/**
	 * The last two arguments make the dialog determinate and not cancelable, so the user cannot
	 * close it with Back while a request runs.
	 */
	private void showLoadingDialog() {
		progressDialog = ProgressDialog.show(this, null,
				getString(R.string.fetching), false, false);
	}



	/**
	 * Swaps the header for the list and radio group, and keeps the list so the radio filters can
	 * rebuild from it. The first binding shows every row.
	 */
	private void bindReportDataToCoverageListView(List<CoverageReport> coverageReportList) {
		coverageReportHeaderView.setVisibility(View.GONE);
		coverageReportListView.setVisibility(View.VISIBLE);
		radioGroup.setVisibility(View.VISIBLE);
		currentViewId = 1;
		
		this.coverageReportList = coverageReportList;
		
		CoverageReportListAdapter coverageListAdapter = new CoverageReportListAdapter(this, R.layout.norms_list_item, coverageReportList);
		coverageReportListView.setAdapter(coverageListAdapter);
	}

	/**
	 * Inflated with no parent and then added to headerLayout, which is what lets onSetDate find
	 * the date fields through the activity's findViewById.
	 */
	private void addHeaderViewToCoverageView() {
		coverageReportHeaderView = getLayoutInflater().inflate(
				R.layout.new_reports_header, null);

		fromDateTextView = (TextView) coverageReportHeaderView
				.findViewById(R.id.from_date);
		toDateTextView = (TextView) coverageReportHeaderView
				.findViewById(R.id.to_date);
		showReport = (Button) coverageReportHeaderView
				.findViewById(R.id.show_report);
		
		attributeName = (Button) coverageReportHeaderView
				.findViewById(R.id.attribute_name);
		
		attributeValue = (Button) coverageReportHeaderView.findViewById(R.id.attribute_value);

		this.fromDateTextView.setOnClickListener(dateDialogPickerListener);
		this.toDateTextView.setOnClickListener(dateDialogPickerListener);
		
		attributeName.setOnClickListener(doShowAttributeNames);
		attributeValue.setOnClickListener(doShowAttributeValues);
		
		this.showReport.setOnClickListener(showNormsClickListener);
		headerLayout.addView(coverageReportHeaderView);
	}

	/**
	 * Maps each radio button to a filterList code: no visit 0, incomplete 1, completed 2, all 3.
	 * It acts only when the clicked button ends up checked.
	 */
	public void onRadioButtonClicked(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();
	
		// Check which radio button was clicked
		switch (view.getId()) {
		case R.id.radio_all:
			if (checked)
				// You know we are all in. Show complete list
				filterList(3);
			break;
		case R.id.radio_incomplete:
			if (checked)
				// In order to show incomplete ones we need to filter them
				filterList(1);
			break;
		case R.id.radio_no_visit:
			if (checked)
				// In order to filter no visits we need to filter them like this
				filterList(0);
			break;
		case R.id.radio_completed:
			if (checked)
				// Show the ones that reached their target
				filterList(2);
			break;
		}
	}
	
	/**
	 * Builds a new list on each call from coverageReportList, which the radio group can only act
	 * on after data is bound. For example, target 10 with achieved 0 appears under no visit and
	 * incomplete; target 10 with achieved 10 appears under completed; target 0 with achieved 0
	 * appears under no visit and completed.
	 */
	private void filterList(int selectedFilter) {
		// The in order to perform filtering we need this temp list to bind
		// adapter. If we dont do it list gets filtered
		List<CoverageReport> coverageFilteredList = new ArrayList<CoverageReport>();
		for (int i = 0; i < coverageReportList.size(); i++) {
			switch (selectedFilter) {
			case 0:
				// Hurrah! If visit is 0 this is what we need
				if (coverageReportList.get(i).getAchieved() == 0)
					coverageFilteredList.add(coverageReportList.get(i));
				break;
			case 1:
				// If visits are less than target show in this filter
				if (coverageReportList.get(i).getTarget() > coverageReportList
						.get(i).getAchieved())
						coverageFilteredList.add(coverageReportList.get(i));
				break;
			case 2:
				// If visits are equal or greater than target show in this
				// filter
				if (coverageReportList.get(i).getAchieved() >= coverageReportList
						.get(i).getTarget())
					coverageFilteredList.add(coverageReportList.get(i));
				break;
			case 3:
				// Yes we all against coverage and in it. So adding all
				coverageFilteredList.add(coverageReportList.get(i));
				break;
			}
	
		}
	
		// A new adapter is set each time, so the list always shows exactly the filtered rows.
		CoverageReportListAdapter normsListAdapter = new CoverageReportListAdapter(this, R.layout.norms_list_item, coverageFilteredList);
		coverageReportListView.setAdapter(normsListAdapter);
	}

	/**
	 * Back on the header closes the screen. Back on the list restores the header and hides the
	 * list and radio group. It then checks All, and setChecked does not fire the click handler, so
	 * no filtering runs then.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			switch (currentViewId) {
			case 0:
				this.finish();
				return true;
			case 1:
				coverageReportHeaderView.setVisibility(View.VISIBLE);
				radioGroup.setVisibility(View.GONE);
				coverageReportListView.setVisibility(View.GONE);
				((RadioButton) radioGroup.findViewById(R.id.radio_all)).setChecked(true);
				currentViewId = 0;
				
				return true;
			
			}
		}

		// Keys other than Back, and Back with an unexpected view id, get the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
