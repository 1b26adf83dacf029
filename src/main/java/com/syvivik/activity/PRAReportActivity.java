/*
 * Shows a hotel report for one campaign at a time. onCreate sets the title, binds views, builds a
 * tracking record and calls fetchCampaignData. That method sends the tracking record and the
 * campaign request at the same time, and each request has its own progress dialog. A successful
 * campaign response is ordered by manipulatedData, and then fetchHotelData(0) loads hotels for the
 * first campaign. The bottom bar and updateUI then filter the stored hotelList without another
 * request. campaignList, selectedCampaign and hotelList are shared between the callbacks, the
 * campaign dialog and the filters, and onDestroy closes the dialogs and cancels the calls.
 */
package com.syvivik.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syvivik.R;
import com.syvivik.adapter.GenericDialogAdapter;
import com.syvivik.adapter.PRAReportAdapter;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.CommonResponse;
import com.syvivik.webservice.apimodel.reports.PRACampaign;
import com.syvivik.webservice.apimodel.reports.PRAHotel;
import com.syvivik.webservice.apimodel.reports.PRAReportRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class handles the all operation and response against PRA report.
 */
public class PRAReportActivity extends AppCompatActivity {

    /**
     * Holds the message that showErrorMessage shows in place of the hotel list. updateUI hides it
     * again when there are rows to show.
     */
    @BindView(R.id.message)
    TextView mTextMessage;
    /**
     * The list of hotel rows, filled only through praReportAdapter.setHotelList in updateUI.
     */
    @BindView(R.id.hotel_list)
    RecyclerView hotelRecycleView;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView navigationView;
    /**
     * Shows the selected campaign's name, and clicking it opens doSelectCampaign. Level 0 errors
     * hide it, and nothing here makes it visible again.
     */
    @BindView(R.id.campaign_view)
    TextView campaignTextView;


    /**
     * Set to this in onCreate. Used as the context for the progress dialogs and the layout
     * manager.
     */
    private Context mContext;
    /**
     * Built once in onCreate and sent unchanged by the tracking call in fetchCampaignData.
     */
    private DashboardTrackingModel dashboardTrackingModel;
    /**
     * Set only by fetchHotelData. Its id goes into the hotel request, and it is handed to the
     * dialog adapter as the current choice.
     */
    private PRACampaign selectedCampaign;
    /**
     * Null until a campaign response succeeds, then replaced as a whole by manipulatedData.
     * fetchHotelData indexes into it, so the index must be within its size.
     */
    private List<PRACampaign> campaignList;
    /**
     * Holds the unfiltered hotel rows from the last response. updateUI builds filtered copies and
     * never changes this list.
     */
    private List<PRAHotel> hotelList;
    /**
     * A new campaign dialog is created on each click. fetchHotelData dismisses it once a campaign
     * is chosen.
     */
    private Dialog dialog;
    /**
     * Each request has its own dialog, so the tracking and campaign requests, which run together,
     * each close only their own.
     */
    private ProgressDialog progressDialogTrack, progressDialogCampaign;
    private ProgressDialog progressDialogHotels;
    /**
     * The call handles are kept so that onDestroy can cancel any request still running.
     */
    private Call<AbstractBaseResponse<Integer>> trackCall;
    private Call<CommonResponse<PRACampaign>> campaignCall;
    private Call<CommonResponse<PRAHotel>> hotelCall;

    /**
     * Caller codes for showLoadingDialog and dismissLoadingDialog. showLoadingDialog treats any
     * code other than the first two like HOTEL_LIST.
     */
    private int REPORTS_TRACK = 1;
    private int CAMPAIGN_DATA = 2;
    private int HOTEL_LIST = 3;

    /**
     * Created once, so every filter change reuses the same adapter instance.
     */
    private PRAReportAdapter praReportAdapter;

    /**
     * This method listened the events on bottom tool bar.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        // Maps each bottom-bar item to a filter code for updateUI: all is 0, complete is 1,
        // incomplete is 2. Returning true marks the item as selected, and any other item returns
        // false.
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.audit_all:
                    updateUI(0);
                    return true;
                case R.id.audit_complete:
                    updateUI(1);
                    return true;
                case R.id.audit_incomplete:
                    updateUI(2);
                    return true;
            }
            return false;
        }
    };

    /**
     * This method collect the current user details and report related detail.
     *
     * @param savedInstanceState Contain saved data
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prareport);

        TblMenusDao menusDAO = new TblMenusDao(PRAReportActivity.this);
        // The String returned by isMenuPresent for the current user and project is used directly
        // as the screen title.
        String title = menusDAO.isMenuPresent(48, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        setTitle(title);

        // Must follow setContentView and come before the bound views are used below, or
        // navigationView and hotelRecycleView would still be null.
        ButterKnife.bind(this);
        mContext = this;

        //Report tracking details
        dashboardTrackingModel = new DashboardTrackingModel();
        // The user, project and report fields are filled here so that the tracking request can be
        // sent as soon as loading starts.
        dashboardTrackingModel.setUserId(CurrentUserDetails.getUserId());
        dashboardTrackingModel.setUserEmail(CurrentUserDetails.getUserName());
        dashboardTrackingModel.setProjectId(CurrentUserDetails.getProjectId());
        dashboardTrackingModel.setProjectName(new TblProjectsDao(PRAReportActivity.this).fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
        dashboardTrackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
        dashboardTrackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());

        navigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Creates the adapter before any request starts, so praReportAdapter is ready when a
        // response reaches updateUI.
        initializeAdapter();
        fetchCampaignData();
    }

    @Override
    protected void onDestroy() {
        // Closes any progress dialog before the window goes away. If a dialog was never shown, its
        // field is null and dismissLoadingDialog absorbs the resulting exception.
        dismissLoadingDialog(REPORTS_TRACK);
        dismissLoadingDialog(CAMPAIGN_DATA);
        dismissLoadingDialog(HOTEL_LIST);
        // Cancels requests that are still running so their callbacks do not get a response for
        // this screen after it is destroyed.
        if (trackCall != null) {
            trackCall.cancel();
        }
        if (campaignCall != null) {
            campaignCall.cancel();
        }
        if (hotelCall != null) {
            hotelCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Initialized recycler view adapter.
     */
    private void initializeAdapter() {
        // The adapter starts with this empty list. Later rows reach it only through setHotelList,
        // because fetchHotelData replaces this field with a new list.
        hotelList = new ArrayList<>();
        hotelRecycleView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        hotelRecycleView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        // The null check keeps a single adapter even if this method runs again.
        if (praReportAdapter == null) {
            praReportAdapter = new PRAReportAdapter(PRAReportActivity.this, hotelList);
        }
        hotelRecycleView.setAdapter(praReportAdapter);
    }

    /**
     * Displays a dialog to select a campaign.
     *
     * @param v Containing current selected item
     */
    @OnClick(R.id.campaign_view)
    public void doSelectCampaign(View v) {
        dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        // Sets the dialog title with HTML markup that renders the localized "select campaign" text
        // in bold and colour.
        dialog.setTitle(Html.fromHtml(("<b>") + "<font color='#2B91E1'>" + getResources().getString(R.string.select_campaign) + "</font>" + "</b>"));

        dialog.setContentView(R.layout.generic_dialog);
        RecyclerView rvDialog = dialog.findViewById(R.id.recycler_view_dialog);

        rvDialog.setLayoutManager(new LinearLayoutManager(this));
        rvDialog.setItemAnimator(new DefaultItemAnimator());
        rvDialog.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        // The campaign list is widened to a list of Object so it can be passed to the generic
        // dialog adapter together with the current selection.
        List<? extends Object> data = campaignList;
        GenericDialogAdapter dialogAdapter = new GenericDialogAdapter(this, data, 4, selectedCampaign, -1);
        rvDialog.setAdapter(dialogAdapter);
        if (!dialog.isShowing())
            dialog.show();

    }

    /**
     * This method creates service object and get data for given campaign from server.
     */
    private void fetchCampaignData() {
        // Offline, no request is sent: a toast appears and the level 0 message hides the campaign
        // selector.
        if (Gac.getInstance().isNetworkAvailable()) {
            // The tracking request only logs and closes its own dialog in both callbacks. Its
            // result is not used, and it does not hold back the campaign request.
            showLoadingDialog(REPORTS_TRACK);
            trackCall = Gac.getInstance().getApiClient().saveReportData(dashboardTrackingModel);
            trackCall.enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                    Log.d("Dashboard Tracking","onResponse: success");
                    dismissLoadingDialog(REPORTS_TRACK);
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    Log.d("Dashboard Tracking","onResponse: failed");
                    dismissLoadingDialog(REPORTS_TRACK);
                }
            });

            showLoadingDialog(CAMPAIGN_DATA);
            // Requests campaigns with a campaign id of 0. The hotel request later passes the
            // selected campaign's id in that position.
            PRAReportRequest reportProductRequest = new PRAReportRequest(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId(), 0);
            campaignCall = Gac.getInstance().getApiClient().getPRACampaigns(reportProductRequest);
            campaignCall.enqueue(new Callback<CommonResponse<PRACampaign>>() {
                @Override
                public void onResponse(Call<CommonResponse<PRACampaign>> call, Response<CommonResponse<PRACampaign>> response) {
                    dismissLoadingDialog(CAMPAIGN_DATA);
                    // Success needs a body, status code 200 and status "SUCCESS". An HTTP error
                    // leaves the body null, so it falls to the same level 0 no-data message.
                    if (response.body() != null && response.body().getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS")) {
                        if (response.body().getResponseData() != null) {
                            if (response.body().getResponseData() != null && response.body().getResponseData().size() > 0) {
                                manipulatedData(response.body().getResponseData());
                                // Picks the first campaign of the ordered list automatically. If
                                // any campaign is still active, that is the active one with the
                                // earliest end date.
                                fetchHotelData(0);
                            } else {
                                showErrorMessage(getString(R.string.no_data_present), 0);
                            }
                        } else {
                            showErrorMessage(getString(R.string.no_data_present), 0);
                        }
                    } else {
                        showErrorMessage(getString(R.string.no_data_present), 0);
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse<PRACampaign>> call, Throwable t) {
                    call.cancel();
                    dismissLoadingDialog(CAMPAIGN_DATA);
                    // A transport failure shows the connection error rather than no-data, still at
                    // level 0 because there is no campaign to show.
                    showErrorMessage(getString(R.string.network_connection_error_message), 0);
                }
            });
        } else {
            Toast.makeText(PRAReportActivity.this, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            showErrorMessage(getString(R.string.no_data_present), 0);
        }
    }

    /**
     * Display error message as per given level.
     *
     * @param message Containing error message
     * @param level   If 0 then on campaign level, If 1 then on hotel level
     */
    private void showErrorMessage(String message, int level) {
        // Level 0 means no campaign is available, so the selector is hidden as well. Level 1 keeps
        // it visible so that another campaign can be chosen.
        if (level == 0) {
            campaignTextView.setVisibility(View.GONE);
        }
        mTextMessage.setText(message);
        mTextMessage.setVisibility(View.VISIBLE);
        hotelRecycleView.setVisibility(View.GONE);
    }

    /**
     * This method updates campaign values and sort the given list.
     *
     * @param data Containing list of campaign
     */
    private void manipulatedData(List<PRACampaign> data) {
        // Splits the campaigns by end date against today's date, and a campaign ending exactly now
        // counts as active (>=). Each group is sorted by end date, and active campaigns come
        // first. Example: active A ends after active B, and C has expired, so the result is [B, A,
        // C].
        campaignList = new ArrayList<>();
        List<PRACampaign> expireCampaign = new ArrayList<>();
        List<PRACampaign> activeCampaign = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (DateUtil.convertToLong(data.get(i).getEndDate()) >= DateUtil.getCurrntDate()) {
                activeCampaign.add(data.get(i));
            } else {
                expireCampaign.add(data.get(i));
            }
        }
        Collections.sort(activeCampaign, new CustomComparator());
        Collections.sort(expireCampaign, new CustomComparator());
        campaignList.addAll(activeCampaign);
        campaignList.addAll(expireCampaign);
    }


    /**
     * This method creates service object and get data for given hotel from server.
     *
     * @param selectedPosition Selected campaign position from list.
     */
    public void fetchHotelData(int selectedPosition) {

        // Throws if campaignList is null or the position is out of range. The caller has to pass
        // an index from the current ordered list.
        selectedCampaign = campaignList.get(selectedPosition);

        campaignTextView.setText(selectedCampaign.getCampaignName());

        // Resets the rows before the request. While it loads, or if it fails, switching tabs
        // therefore shows the no-data message instead of the previous campaign's hotels.
        hotelList = new ArrayList<>();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog(HOTEL_LIST);
            // Same request shape as the campaign request, except that it carries the selected
            // campaign's id.
            PRAReportRequest reportProductRequest = new PRAReportRequest(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId(), selectedCampaign.getCampaignId());
            hotelCall = Gac.getInstance().getApiClient().getPRAHotels(reportProductRequest);
            hotelCall.enqueue(new Callback<CommonResponse<PRAHotel>>() {
                @Override
                public void onResponse(Call<CommonResponse<PRAHotel>> call, Response<CommonResponse<PRAHotel>> response) {
                    dismissLoadingDialog(HOTEL_LIST);
                    if (response.body() != null && response.body().getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS")) {
                        if (response.body().getResponseData() != null) {
                            if (response.body().getResponseData() != null && response.body().getResponseData().size() > 0) {
                                // Moves the bottom bar back to "all" so that it matches the
                                // updateUI(0) call below after a new campaign is loaded.
                                navigationView.setSelectedItemId(R.id.audit_all);
                                hotelList = response.body().getResponseData();
                                updateUI(0);
                            } else {
                                showErrorMessage(getString(R.string.no_data_present), 1);
                            }
                        } else {
                            showErrorMessage(getString(R.string.no_data_present), 1);
                        }
                    } else {
                        showErrorMessage(getString(R.string.no_data_present), 1);
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse<PRAHotel>> call, Throwable t) {
                    call.cancel();
                    dismissLoadingDialog(HOTEL_LIST);
                    showErrorMessage(getString(R.string.network_connection_error_message), 1);
                }
            });
        } else {
            Toast.makeText(PRAReportActivity.this, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            showErrorMessage(getString(R.string.no_data_present), 1);
        }
    }

    /**
     * This method customize recycler view interface based on selected option on bottom toolbar.
     *
     * @param id Containing selected item id.
     */
    private void updateUI(int id) {
        // An empty hotelList shows the general no-data message. Otherwise code 0 copies every row
        // and code 1 keeps rows whose status is exactly "Complete".
        if (hotelList.size() > 0) {
            hotelRecycleView.setVisibility(View.VISIBLE);
            mTextMessage.setVisibility(View.GONE);
            List<PRAHotel> list = new ArrayList<>();
            if (id == 0) {
                list.addAll(hotelList);
            } else if (id == 1) {
                for (PRAHotel hotel : hotelList) {
                    if ("Complete".equals(hotel.getStatus())) {
                        list.add(hotel);
                    }
                }
            } else {
                // Any other code keeps "Incomplete" hotels and turns each pending activity into
                // its own row. For example, an incomplete hotel with 3 pending activities gives 3
                // rows, and one with no activity list gives none.
                for (PRAHotel hotel : hotelList) {
                    if ("Incomplete".equals(hotel.getStatus()) && hotel.getPendingActivities() != null) {
                        for (int i = 0; i < hotel.getPendingActivities().size(); i++) {
                            list.add(new PRAHotel(hotel.getHotelId(), hotel.getHotelName(), hotel.getStatus(), hotel.getPendingActivities().get(i)));
                        }
                    }
                }
            }
            // If the filter leaves no rows, the adapter keeps its previous rows, but the list is
            // hidden behind the "none for this selection" message.
            if (list.size() > 0) {
                // The filter code is passed along so that the adapter knows which mode its rows
                // belong to.
                praReportAdapter.setHotelList(list, id);
                praReportAdapter.notifyDataSetChanged();
            } else {
                showErrorMessage(getString(R.string.no_data_present_selected), 1);
            }
        } else {
            showErrorMessage(getString(R.string.no_data_present), 1);
        }
    }

    /**
     * Display progress dialog on given activity.
     *
     * @param caller - Contain data wheather it is for campaign or for hotels.
     */
    private void showLoadingDialog(int caller) {
        if (caller == REPORTS_TRACK) {
            // Each dialog shows indefinite progress and cannot be cancelled by the user. It is
            // stored so that only the matching dismiss call closes it.
            progressDialogTrack = ProgressDialog.show(mContext, null, getString(R.string.fetching), false, false);
        } else if (caller == CAMPAIGN_DATA) {
            progressDialogCampaign = ProgressDialog.show(mContext, null, getString(R.string.fetching), false, false);
        } else {
            progressDialogHotels = ProgressDialog.show(mContext, null, getString(R.string.fetching), false, false);
        }
    }

    /**
     * Dismiss progress dialog on given activity.
     *
     * @param caller - Contain data wheather it is for campaign or for hotels.
     */
    private void dismissLoadingDialog(int caller) {
        // A dialog that was never shown is null here. The NullPointerException this causes is
        // caught by the generic catch, so callers may dismiss without checking first.
        try {
            if (caller == REPORTS_TRACK) {
                if (progressDialogTrack.isShowing()) {
                    progressDialogTrack.dismiss();
                }

            } else if (caller == CAMPAIGN_DATA) {
                if (progressDialogCampaign.isShowing()) {
                    progressDialogCampaign.dismiss();
                }

            } else if (caller == HOTEL_LIST) {
                if (progressDialogHotels.isShowing()) {
                    progressDialogHotels.dismiss();
                }

            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // The field is always cleared, so a second dismiss for the same code just goes through
            // the null path again. An unknown code changes nothing.
            if (caller == REPORTS_TRACK) {
                progressDialogTrack = null;
            } else if (caller == CAMPAIGN_DATA) {
                progressDialogCampaign = null;
            } else if (caller == HOTEL_LIST) {
                progressDialogHotels = null;
            }

        }
    }

    /**
     * Used to sort List.
     */
    public class CustomComparator implements Comparator<PRACampaign> {
        /**
         * Orders campaigns by end date ascending, using the natural ordering of the type that
         * getEndDate returns.
         */
        @Override
        public int compare(PRACampaign o1, PRACampaign o2) {
            return o1.getEndDate().compareTo(o2.getEndDate());
        }
    }

}
