/*
 * Fetches upcoming holidays and then leave balances for the current user and shows each in its own
 * list, with a heading row placed first. The two requests are chained: leave details are requested
 * only from the holiday request's onResponse, so if that request fails the balance list stays
 * empty. The holiday rows are kept in upcomingHolidaysModelArrayList, which LeaveMgmtTabActivity
 * reads as excluded dates after skipping the heading row. Tapping a leave row hands its model to
 * LeaveMgmtTabActivity, which opens the leave form.
 */
package com.syvivik.temp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.LeavesAdapter;
import com.syvivik.adapter.UpcomingHolidaysAdapter;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.MyLeavesModel;
import com.syvivik.model.UpcomingHolidaysModel;
import com.syvivik.webservice.apimodel.BaseRequest;
import com.syvivik.webservice.apimodel.LeaveDetailsResponse;
import com.syvivik.webservice.apimodel.UpcomingHolidaysResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * holds "My Leaves" fragment which is opened in {@link LeaveMgmtTabActivity}
 */
public class MyLeavesFragment extends Fragment implements LeavesAdapter.ClickEventsLeaveAdapter {

	private static final String TAG = "MyLeavesFragment";

	private RecyclerView leavesRv;

	/**
	 * One field for both requests; each show call replaces the reference, so a dialog must be
	 * dismissed before the next one is shown.
	 */
	private ProgressDialog progressDialog;

	//upcoming holidays as list data model to send back to createleaveactivity as excluded dates
	private ArrayList<UpcomingHolidaysModel> upcomingHolidaysModelArrayList;

	/**
	 * Only calls super; all view and data setup happens in onCreateView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_my_leaves, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		// Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
		// attached to only one RecyclerView at a time.
		LinearLayoutManager lm = new LinearLayoutManager(getContext());
		leavesRv = view.findViewById(R.id.frag_my_leaves_leaves_rv);
		leavesRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
		leavesRv.setLayoutManager(lm);

		LinearLayoutManager lm1 = new LinearLayoutManager(getContext());
		TextView upcomingHolidaysTitleTv = view.findViewById(R.id.frag_my_leaves_upcoming_holidays_title_tv);
		CardView parentUpcomingHolidaysCv = view.findViewById(R.id.frag_my_leaves_upcoming_holidays_rv_parent);
		RecyclerView upcomingHolidaysRv = view.findViewById(R.id.frag_my_leaves_upcoming_holidays_rv);
		upcomingHolidaysRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
		upcomingHolidaysRv.setLayoutManager(lm1);
		// This call also starts the leave details request once the holiday response arrives.
		fetchUpcomingHolidays(parentUpcomingHolidaysCv, upcomingHolidaysRv, upcomingHolidaysTitleTv);
	}

	private void fetchUpcomingHolidays(CardView parentUpcomingHolidaysCv, RecyclerView upcomingHolidaysRv, TextView upcomingHolidaysTitleTv) {
		showLoadingDialogue();
		Gac.getInstance().getApiClient()
				.fetchHolidayEntries(new BaseRequest(CurrentUserDetails.getUserId(),
						CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId()))
				.enqueue(new Callback<UpcomingHolidaysResponse>() {
					@Override
					public void onResponse(Call<UpcomingHolidaysResponse> call,
										   Response<UpcomingHolidaysResponse> response) {
						// Dismissing before fetchLeaveDetails matters: that method shows a new
						// dialog into the same field, and a dialog still showing would lose its
						// only reference.
						dismissLoadingDialog();
						fetchLeaveDetails();//fetching leavedetails only when this api call is completed
						// Anything short of a non-null body with status 200 and a non-empty list
						// is treated as no holidays: null hides the whole holiday section.
						if (response.body() != null && response.body().getStatusCode() == 200
								&& response.body().getResponseData() != null
								&& !response.body().getResponseData().isEmpty()) {
							setupUpcomingHolidaysRv(response.body().getResponseData(), upcomingHolidaysRv, upcomingHolidaysTitleTv, parentUpcomingHolidaysCv);
						} else {
							Log.e(TAG, "failure: " + response.toString());
							Toast.makeText(getActivity(), "No upcoming holidays", Toast.LENGTH_SHORT).show();
							setupUpcomingHolidaysRv(null, upcomingHolidaysRv, upcomingHolidaysTitleTv, parentUpcomingHolidaysCv);
						}
					}

					@Override
					public void onFailure(Call<UpcomingHolidaysResponse> call, Throwable t) {
						// On failure the leave details are never requested and
						// upcomingHolidaysModelArrayList keeps its previous value, null on a first
						// load.
						dismissLoadingDialog();
						Log.e(TAG, "failure: " + t.getLocalizedMessage());
						Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
					}
				});

	}

	private void setupUpcomingHolidaysRv(List<UpcomingHolidaysResponse.ResponseDataItem> upcomingHolidaysResponseDataList, RecyclerView upcomingHolidaysRv, TextView upcomingHolidaysTitleTv, CardView parentUpcomingHolidaysCv) {
		// When null, upcomingHolidaysModelArrayList is not reassigned, so a null from the first
		// load leaves the host's getter returning null.
		if (upcomingHolidaysResponseDataList == null) {
			parentUpcomingHolidaysCv.setVisibility(View.GONE);
			upcomingHolidaysTitleTv.setVisibility(View.GONE);
			upcomingHolidaysRv.setVisibility(View.GONE);
		} else {
			// A fresh list on each call replaces the one the host may have read earlier.
			upcomingHolidaysModelArrayList = new ArrayList<>();
			for (UpcomingHolidaysResponse.ResponseDataItem responseDataItem : upcomingHolidaysResponseDataList) {
				upcomingHolidaysModelArrayList.add(new UpcomingHolidaysModel(responseDataItem.getHolidayName(),
						responseDataItem.getHolidayDate()));
			}
			//sorting in ascending order
			Collections.sort(upcomingHolidaysModelArrayList);
			//adding heading only to show in recyclerview
			upcomingHolidaysModelArrayList.add(0, new UpcomingHolidaysModel(getString(R.string.holiday), getString(R.string.date)));
			// Index 0 is now the heading row, so for two holidays the list holds three entries and
			// readers such as LeaveMgmtTabActivity must skip index 0.
			UpcomingHolidaysAdapter adapter = new UpcomingHolidaysAdapter(getActivity(), upcomingHolidaysModelArrayList);
			upcomingHolidaysRv.setAdapter(adapter);
		}
	}

	/**
	 * used to gather upcoming holidays list data & send it back to createleaveactivity as excluded dates
	 *
	 * @return {@link UpcomingHolidaysModel}
	 */
	public ArrayList<UpcomingHolidaysModel> getUpcomingHolidaysModelList() {
		// Returns the live list, heading row included, or null until a holiday response with data
		// has arrived.
		return upcomingHolidaysModelArrayList;
	}

	private void fetchLeaveDetails() {
		showLoadingDialogue();
		Gac.getInstance().getApiClient()
				.fetchLeaveDetails(new BaseRequest(CurrentUserDetails.getUserId(),
						CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId()))
				.enqueue(new Callback<LeaveDetailsResponse>() {
					@Override
					public void onResponse(Call<LeaveDetailsResponse> call, Response<LeaveDetailsResponse> response) {
						dismissLoadingDialog();
						if (response.body() != null && response.body().getStatusCode() == 200
								&& response.body().getResponseData() != null
								&& !response.body().getResponseData().isEmpty()) {
							ArrayList<MyLeavesModel> data = new ArrayList<>();
							for (LeaveDetailsResponse.ResponseDataItem responseDataItem : response.body().getResponseData()) {
								// Numeric counts are turned into text with String.valueOf, since
								// the same model also carries the text heading row.
								data.add(new MyLeavesModel(responseDataItem.getLeaveType(), String.valueOf(responseDataItem.getTotalAssigned()),
										String.valueOf(responseDataItem.getLeavesRemaining()), String.valueOf(responseDataItem.getApprovedLeaves()),
										String.valueOf(responseDataItem.getOverallApplied()),
										responseDataItem.getLeaveTypeId()));
							}
							//sorting in ascending order
							Collections.sort(data);
							//adding first row as heading only to show in recyclerview
							data.add(0, new MyLeavesModel(getString(R.string.type),
									getString(R.string.total_), getString(R.string.remaining),
									getString(R.string.approved), getString(R.string.applied), 0));
							// The heading row gets leave type id 0 and is sorted out of the way by
							// being inserted after Collections.sort.
							setupLeavesRv(data);

						} else {
							Log.e(TAG, "failure: " + response.toString());
							Toast.makeText(getActivity(), "No leave details found", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Call<LeaveDetailsResponse> call, Throwable t) {
						dismissLoadingDialog();
						Log.e(TAG, "failure: " + t.getLocalizedMessage());
						Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

					}
				});

	}

	private void setupLeavesRv(ArrayList<MyLeavesModel> data) {
		// Reached from fetchLeaveDetails only after the heading row is added, so the list is never
		// empty there.
		if (!data.isEmpty()) {
			LeavesAdapter adapter = new LeavesAdapter(getActivity(), this, data);
			leavesRv.setAdapter(adapter);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Closes any dialog when the fragment stops; the field keeps its reference afterwards, and
		// isShowing guards repeat calls.
		if (progressDialog != null) {
			dismissLoadingDialog();
		}
	}

	private void dismissLoadingDialog() {
		// Any exception thrown by dismiss is printed and swallowed, so callbacks go on to their
		// next step.
		try {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showLoadingDialogue() {
		// Not cancelable by the user; the dialog stays until dismissLoadingDialog or onStop closes
		// it.
		progressDialog = ProgressDialog.show(getActivity(), null,
				"Fetching Data", false, false);
	}

	@Override
	public void onClickLeaves(MyLeavesModel leave) {
		/*sending to open create leave activity with selected leave
		 * after selecting a leave type in Myleaves screen*/
		LeaveMgmtTabActivity leaveMgmtTabActivity = (LeaveMgmtTabActivity) getActivity();
		if (leaveMgmtTabActivity != null) {
			leaveMgmtTabActivity.openCreateLeaveActivityWithLeaveType(leave);
		}
	}
}
