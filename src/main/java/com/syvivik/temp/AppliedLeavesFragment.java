/*
 * Loads the current user's leave history when the view is created and shows it in a list, or a
 * message when there is none. Each entry from the response is appended to leavesHistoryList, which
 * backs the adapter, and its from and to dates go into fromToDateLeaves, which
 * LeaveMgmtTabActivity reads through getFromToDateLeaves. Tapping an entry opens
 * CreateLeaveActivity in view mode with the entry and its position, and an OK result removes the
 * item at the position sent back. A single progressDialog field covers whichever request is in
 * flight.
 */
package com.syvivik.temp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.CreateLeaveActivity;
import com.syvivik.adapter.LeavesManagementAdapter;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.CancelLeaveRequest;
import com.syvivik.model.LeavesHistoryModel;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.LeavesHistoryDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * opens in {@link LeaveMgmtTabActivity}
 */
public class AppliedLeavesFragment extends Fragment implements
		LeavesManagementAdapter.OnItemClickListener {

	private static final String TAG = "AppliedLeavesFragment";

	private RecyclerView appliedLeavesRV;

	private ImageView arrowView;

	private TextView noLeavesMsg;

	/**
	 * Backs the adapter, so an adapter position is also an index into this list; entries are kept
	 * in the order the server returned them.
	 */
	private List<LeavesHistoryDataResponse> leavesHistoryList;

	private LeavesHistoryModel leavesHistoryRequest;

	private LeavesManagementAdapter leavesManagmentAdapter;

	private ProgressDialog progressDialog;

	private LinearLayout parentView;

	private long dateDifference = 0;

	/**
	 * Position sent back by CreateLeaveActivity as REMOVEDPOSITION and passed to the adapter's
	 * removeItem.
	 */
	private int deletedItemPosition;

	private int deletedHistoryId;

	private int deletedLeaveTypeId;

	private int deletedNextPageIndex;

	private String deletedFromDate;

	private String deletedToDate;

	private double deletedNoOfLeaves;

	private String deletedComments;
	// to send back to createleaveactivity to prevent already applied dates
	private HashMap<String, String> fromToDateLeaves;

	/**
	 * Returns the live map rather than a snapshot, so it is empty until the history response has
	 * arrived and been processed.
	 */
	public HashMap<String, String> getFromToDateLeaves() {
		return fromToDateLeaves;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.applied_leaves_layout, container,
				false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		// getIds must run first: callApi uses the list, the map and the views it sets up.
		getIds(view);
		callApi();
	}

	private void callApi() {
		// Requests page index 0 only, so only the first page of history is loaded.
		leavesHistoryRequest = new LeavesHistoryModel();
		leavesHistoryRequest.setUserId(CurrentUserDetails.getUserId());
		leavesHistoryRequest.setUserName(CurrentUserDetails.getUserName());
		leavesHistoryRequest.setProjectId(CurrentUserDetails.getProjectId());
		leavesHistoryRequest.setNextPageIndex(0);

		if (Gac.getInstance().isNetworkAvailable()) {
			showLoadingDialog();
			Gac
					.getInstance()
					.getApiClient()
					.fetchHistory(leavesHistoryRequest)
					.enqueue(
							new retrofit2.Callback<AbstractBaseResponse<List<LeavesHistoryDataResponse>>>() {

								@Override
								public void onResponse(
										Call<AbstractBaseResponse<List<LeavesHistoryDataResponse>>> call,
										Response<AbstractBaseResponse<List<LeavesHistoryDataResponse>>> response) {
									dismissLoadingDialog();
									// When the body or its data is null or empty, nothing here
									// runs and the views keep the state set by the check after
									// enqueue.
									if (response.body() != null
											&& response.body().getResponseData() != null
											&& response.body().getResponseData()
											.size() > 0) {
										for (LeavesHistoryDataResponse leavesHistoryDataResponse : response
												.body().getResponseData()) {
											leavesHistoryList
													.add(leavesHistoryDataResponse);
											// Keyed by from-date, so two leaves starting on the
											// same date leave only the later entry's to-date in
											// the map.
											fromToDateLeaves
													.put(leavesHistoryDataResponse
																	.getFormDate(),
															leavesHistoryDataResponse
																	.getToDate());
										}
										if (leavesHistoryList.size() > 0) {
											appliedLeavesRV
													.setVisibility(View.VISIBLE);
											noLeavesMsg
													.setVisibility(View.GONE);
										} else {
											appliedLeavesRV
													.setVisibility(View.GONE);
											noLeavesMsg
													.setVisibility(View.VISIBLE);
										}
										// A new adapter is built on every successful response,
										// over the same list that the loop above appended to.
										leavesManagmentAdapter = new LeavesManagementAdapter(
												getActivity(),
												leavesHistoryList,
												AppliedLeavesFragment.this);
										appliedLeavesRV
												.setAdapter(leavesManagmentAdapter);
									}

								}

								@Override
								public void onFailure(
										Call<AbstractBaseResponse<List<LeavesHistoryDataResponse>>> call,
										Throwable throwable) {
									dismissLoadingDialog();
									// The response can arrive after the fragment is detached, when
									// getActivity returns null, so the toast and finish are
									// skipped then.
									Activity activity = getActivity();
									if (activity == null) {
										return;
									}
									Toast.makeText(activity,
											"Error fetching data.",
											Toast.LENGTH_SHORT).show();
									// Finishes the host activity, which closes both tabs, not just
									// this one.
									activity.finish();
								}
							});
		} else {
			// no network
			dismissLoadingDialog();
			// Without network no request is sent and the host activity is closed.
			Toast.makeText(getActivity(), "Please turn on the mobile data",
					Toast.LENGTH_SHORT).show();
			getActivity().finish();
		}

		// Runs right after the request is queued, before any response, so on a first load the list
		// is empty and the empty-list message is what shows until onResponse updates the views.
		if (leavesHistoryList.size() > 0) {
			appliedLeavesRV.setVisibility(View.VISIBLE);
			noLeavesMsg.setVisibility(View.GONE);
		} else {
			appliedLeavesRV.setVisibility(View.GONE);
			noLeavesMsg.setVisibility(View.VISIBLE);
		}
	}

	private void getIds(View view) {
		appliedLeavesRV = view.findViewById(R.id.rv_applied_leaves);
		parentView = view.findViewById(R.id.parent_view);
		leavesHistoryList = new ArrayList<>();
		fromToDateLeaves = new HashMap<>();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				getActivity());
		appliedLeavesRV.setLayoutManager(linearLayoutManager);
		noLeavesMsg = view.findViewById(R.id.no_leaves_tv_msg);
	}

	/**
	 * Sends the deleted fields as the leave to cancel; when no network is available nothing is
	 * sent and no message is shown.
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

			Gac
					.getInstance()
					.getApiClient()
					.cancelLeave(cancelLeaveRequest)
					.enqueue(
							new retrofit2.Callback<AbstractBaseResponse<String>>() {
								@Override
								public void onResponse(
										Call<AbstractBaseResponse<String>> call,
										Response<AbstractBaseResponse<String>> response) {
									dismissLoadingDialog();
									// Success requires a body whose own status code is 200; an
									// HTTP success with any other body status shows the error
									// toast.
									if (response.body() != null
											&& response.body().getStatusCode() == 200) {
										Toast.makeText(getActivity(),
												"Leave cancelled successfullly.",
												Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(
												getActivity(),
												"There was an error while cancelling leave.",
												Toast.LENGTH_SHORT).show();
									}
								}

								@Override
								public void onFailure(
										Call<AbstractBaseResponse<String>> call,
										Throwable throwable) {
									dismissLoadingDialog();
									Toast.makeText(getActivity(),
											"There was an error while cancelling leave",
											Toast.LENGTH_SHORT).show();
								}
							});
		}
	}

	/**
	 * Plain subtraction of the two values, for example start 1000 and end 4000 give 3000.
	 */
	private long differenceTwoDates(long start, long end) {
		return end - start;
	}

	private void showLoadingDialog() {
		// Not cancelable by the user, so it stays up until dismissLoadingDialog runs; each call
		// replaces the field's reference.
		progressDialog = ProgressDialog.show(getActivity(), null,
				getString(R.string.fetching), false, false);
	}

	private void dismissLoadingDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Clearing the field in finally makes later dismiss calls do nothing, even if dismiss
			// threw.
			progressDialog = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The request code is not checked, so any OK result that reaches this fragment removes the
		// item at REMOVEDPOSITION.
		if (resultCode == Activity.RESULT_OK) {
			deletedItemPosition = data.getIntExtra("REMOVEDPOSITION", -1);
			leavesManagmentAdapter.removeItem(deletedItemPosition);
		}
	}

	@Override
	public void OnItemClick(int position) {
		//in view mode, new req
		Intent intent = new Intent(getActivity(), CreateLeaveActivity.class);
		// VIEWREQUEST true opens CreateLeaveActivity in view mode for the tapped entry, and
		// POSITION lets it send that index back as REMOVEDPOSITION.
		intent.putExtra("VIEWREQUEST", true);
		intent.putExtra("LIST", leavesHistoryList.get(position));
		intent.putExtra("POSITION", position);
		startActivityForResult(intent, 1);
	}

}
