/*
 * Lets the user choose a store from a searchable side dialog and a from/to date range, then
 * fetches that store's dispatch deliveries for the range and lists them. Stores are read once from
 * the local database in onCreate. Picked dates arrive through onSetDate, which fills the shared
 * fromDate and toDate fields. Pressing Show checks the dates and the store, sends a usage-tracking
 * record and requests the dispatch data. A usable response replaces dispatchResponseModel and
 * fills the list; otherwise a no-data message is shown, and onResume rebuilds the list from the
 * last stored response.
 */
package com.syvivik.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.adapter.DispatchStatusCustomersAdapter;
import com.syvivik.adapter.GenericSingleSelectAdapter;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.SAP.dispatchStatus.DispatchRequestModel;
import com.syvivik.webservice.SAP.dispatchStatus.DispatchResponse;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment handles clicks for the store and Show buttons itself, while the two date fields use
 * dateDialogPickerListener. Dates, store and last response live in fields so that the dialogs,
 * network callbacks and onResume all share them.
 */
public class DispatchStatusFragment extends Fragment implements View.OnClickListener, DatePickerDialogHelper.IDatePickerInterface {
    private Calendar fromDate;
    private Calendar toDate;
    private TextView noDataFound;
    private TextView tvFromDate;
    private TextView tvToDate;
    private TextView btnSelectStore;
    private TextView btnShow;
    private StoreDetail selectedStore;
    private Dialog dialog;
    private List<StoreDetail> storeList;
    private GenericSingleSelectAdapter storeAdapter;
    private List<StoreDetail> filteredStoreList;
    private RecyclerView storeRecycleView;

    private Dialog loaderDialog;
    private LinearLayout llRoot;
    private DispatchResponse dispatchResponseModel;

    private DispatchStatusCustomersAdapter customersAdapter;

    private RecyclerView recyclerViewCustomers;
    /**
     * Upper limit in whole days between the two dates. isValidDateRange truncates the span with
     * integer division, so a span of 31 days and 23 hours counts as 31 and is accepted.
     */
    int periodDispatchFetch=31;

    /**
     * The arguments bundle is empty; no parameters are passed to the fragment.
     */
    public static DispatchStatusFragment getInstance() {
        DispatchStatusFragment fragment = new DispatchStatusFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null from the start, so onResume's check depends only on whether
        // getDispatchTDelivery has data.
        dispatchResponseModel = new DispatchResponse();
        TblStoresDao storesDao = new TblStoresDao();
        // Loaded once per fragment creation; both the selection dialog and the search filter read
        // this same list.
        storeList = storesDao.fetchDealerStoreDetailList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dispatch_status, container, false);

        llRoot = root.findViewById(R.id.llRoot);
        tvFromDate = root.findViewById(R.id.from_date);
        tvToDate = root.findViewById(R.id.to_date);
        btnSelectStore = root.findViewById(R.id.btnSelectStore);
        btnShow = root.findViewById(R.id.btnShow);
        recyclerViewCustomers = root.findViewById(R.id.recycler_view_customers);
        noDataFound = root.findViewById(R.id.no_data_found);

        recyclerViewCustomers.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewCustomers.setHasFixedSize(true);
        recyclerViewCustomers.setItemAnimator(new DefaultItemAnimator());
        recyclerViewCustomers.setNestedScrollingEnabled(false);

        tvFromDate.setOnClickListener(dateDialogPickerListener);
        tvToDate.setOnClickListener(dateDialogPickerListener);
        btnSelectStore.setOnClickListener(this);
        btnShow.setOnClickListener(this);
        return root;
    }

    private final View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes both current calendars, which may still be null, and the tapped TextView; the
            // helper reports the choice back through onSetDate on this fragment.
            DatePickerDialogHelper dialogHelper = new DatePickerDialogHelper(getActivity(), fromDate, toDate, (TextView) v);
            dialogHelper.showDatePickerDialog(DispatchStatusFragment.this);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSelectStore: {
                showOutletsListDialog();
                break;
            }
            case R.id.btnShow: {

                // isValidDateRange shows its own snackbar when it fails, so nothing more is needed
                // here.
                boolean validSelection = isValidDateRange(fromDate, toDate,periodDispatchFetch);
                if (validSelection) {
                    // A null store and a store id of 0 both count as no customer chosen.
                    if (selectedStore == null || selectedStore.getStoreId() == 0) {
                        Toast.makeText(getActivity(),"Please Select Customer",Toast.LENGTH_SHORT).show();
                    } else {

                        callApi();
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds the tracking record from the current user's details, the project name looked up by
     * project id and the in-app report menu name and id, then hands it to callApiReport.
     */
    private void callApi() {
        if (!Gac.getInstance().isNetworkAvailable()) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);

        }else {

            DashboardTrackingModel dsr = new DashboardTrackingModel();
            dsr.setUserId(CurrentUserDetails.getUserId());
            dsr.setUserEmail(CurrentUserDetails.getUserName());
            dsr.setProjectId(CurrentUserDetails.getProjectId());
            dsr.setProjectName(new TblProjectsDao(getActivity()).fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
            dsr.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
            dsr.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());

            callApiReport(dsr);
        }

    }

    /**
     * Starts the dispatch fetch first, then posts the tracking record. The tracking result is only
     * logged, so a failed post never changes what the screen shows.
     */
    private void callApiReport(DashboardTrackingModel dsr) {
        if (Gac.getInstance().isNetworkAvailable()) {
            apiGetDispatchStatus();
            Call<AbstractBaseResponse<Integer>> call = Gac.getInstance().getApiClient().saveReportData(dsr);

            call.enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                    Log.d("Dashboard Tracking","onResponse: success");
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    Log.d("Dashboard Tracking","onResponse: failed");
                }
            });
        } else {
            Toast.makeText(getActivity(), "Please connect to network", Toast.LENGTH_SHORT).show();
        }
    }

    private void apiGetDispatchStatus() {
        if (Gac.getInstance().isNetworkAvailable()) {

            showLoadingDialog();
            // Sends the store's client code and both dates in the market API date format.
            // selectedStore, fromDate and toDate must be non-null, which the checks in onClick
            // ensure.
            Call<DispatchResponse> call = Gac.getInstance().getHssaAPIClient().getDispatchOrdersList(new DispatchRequestModel(selectedStore.getClientStoreCode(),
                    DateUtil.getMarketApiDateFormatString(fromDate.getTime()),
                    DateUtil.getMarketApiDateFormatString(toDate.getTime())));

            call.enqueue(new Callback<DispatchResponse>() {
                @Override
                public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                    // The loader is dismissed in both callbacks before any view changes.
                    dismissLoadingDialog();

                    // A missing body, which Retrofit gives for non-2xx replies, is handled the
                    // same as a body without delivery data.
                    if (response.body() != null && response.body().getDispatchTDelivery() != null) {
                        // The stored response is replaced only here, so onResume restores the last
                        // good result even after a later failed fetch.
                        dispatchResponseModel = response.body();
                        noDataFound.setVisibility(View.GONE);
                        initializeAdapter();
                    }
                    else
                    {
                        recyclerViewCustomers.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<DispatchResponse> call, Throwable t) {
                    dismissLoadingDialog();
                    recyclerViewCustomers.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                }
            });

        } else {
            Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);
        }
    }


    /**
     * Returns false after showing a snackbar when either date is missing, when from is on a later
     * day than to, or when the span exceeds limitInDays.
     */
    private boolean isValidDateRange(Calendar fromDate, Calendar toDate,int limitInDays) {
        if (fromDate == null) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.select_from_date), llRoot);
            return false;
        } else {
            if (toDate == null) {
                Gac.getInstance().showSnackBarMessage(getString(R.string.select_to_date), llRoot);
                return false;
            } else {
                // Calendar.compareTo returns 1 when fromDate is later. A later time on the same
                // calendar day is allowed: from 15:00 and to 09:00 on one day give a negative
                // difference, days becomes 0, and the range passes.
                if (fromDate.compareTo(toDate) == 1) {
                    boolean fromToSameDate = DateUtils.isSameDay(fromDate, toDate);
                    if (!fromToSameDate) {
                        Gac.getInstance().showSnackBarMessage(getString(R.string.select_date_range), llRoot);
                        return false;
                    }

                }
                long diff = toDate.getTimeInMillis() - fromDate.getTimeInMillis(); //result in millis
                // Whole days by truncation. From midnight of day 1 to midnight of day 32 gives 31
                // and passes the default limit; to midnight of day 33 gives 32 and is rejected.
                long days = diff / (24 * 60 * 60 * 1000);
                if (days > limitInDays){
                    Gac.getInstance().showSnackBarMessage("Date range can not be greater than "+limitInDays+" days.", llRoot);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the screen when the user returns after a successful fetch. initializeViews
        // relies on fromDate, toDate and selectedStore being set, which any successful fetch
        // required.
        if (dispatchResponseModel != null && dispatchResponseModel.getDispatchTDelivery() != null) {
            initializeViews();
            initializeAdapter();
        }
    }

    private void initializeViews() {
        tvFromDate.setText(DateUtil.getCurrentDateMonthYear(fromDate));
        tvToDate.setText(DateUtil.getCurrentDateMonthYear(toDate));
        btnSelectStore.setText(selectedStore.getStoreName());
    }


    /**
     * Exceptions from dismissing are caught and printed. The finally block always clears the
     * reference, so the next showLoadingDialog builds a fresh dialog.
     */
    private void dismissLoadingDialog() {
        try {
            if (loaderDialog != null && loaderDialog.isShowing()) {
                loaderDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            loaderDialog = null;
        }
    }

    private void showLoadingDialog() {
        createLoader(getResources().getString(R.string.please_wait));
    }


    /**
     * The loader cannot be cancelled, so the user waits until a network callback dismisses it.
     * Each call replaces loaderDialog.
     */
    public void createLoader(String message) {
        loaderDialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loaderDialog.setContentView(R.layout.loader_dialog);
        loaderDialog.setCancelable(false);

        TextView loadingMessage = loaderDialog.findViewById(R.id.dialog_msg);
        loadingMessage.setText(message);
        loaderDialog.show();
    }

    @Override
    public void onSetDate(int id, int yyyy, int mm, int dd) {

        // The id is that of the TextView the picker was opened from, looked up in the host
        // activity. If it is not found, neither the text nor the dates change.
        TextView text = getActivity().findViewById(id);

        DecimalFormat mFormat = new DecimalFormat("00");

        DecimalFormat dFormat = new DecimalFormat("00");

        DecimalFormat yFormat = new DecimalFormat("0000");

        // Zero-padded day-month-year: day 5 and month 3 give "05-03-" followed by the four-digit
        // year. mm is shown exactly as the picker supplied it.
        String inputDateStr = dFormat.format(dd) + "-" + mFormat.format(mm) + "-" + yFormat.format(yyyy);

        if (text != null) {
            text.setText(inputDateStr);

            // Create a date object from the selected year, month and day.
            Date date = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(yyyy, mm, dd));
            // Create a Calendar object with the date.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // Any view other than from_date sets toDate.
            if (text.getId() == R.id.from_date)
                fromDate = calendar;
            else
                toDate = calendar;
        }
    }

    /**
     * Opens a full-screen, end-aligned dialog with a search box and a single-select list of all
     * stores. The choice is applied to selectedStore only when OK is pressed.
     */
    private void showOutletsListDialog() {
        // The adapter is always given a non-null current selection to mark.
        if (selectedStore == null)
            selectedStore = new StoreDetail();
        dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_select);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        EditText etSearch = dialog.findViewById(R.id.et_search);
        etSearch.addTextChangedListener(getTextWatcher(etSearch));

        storeRecycleView = dialog.findViewById(R.id.recycler_view_dialog);
        storeRecycleView.setHasFixedSize(true);
        storeRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        storeRecycleView.setItemAnimator(new DefaultItemAnimator());

        storeAdapter = new GenericSingleSelectAdapter(getActivity(), storeList, selectedStore,1);
        storeRecycleView.setAdapter(storeAdapter);

        TextView tvCancelAction = dialog.findViewById(R.id.cancel_action);
        TextView tvOkAction = dialog.findViewById(R.id.ok_action);
        tvCancelAction.setOnClickListener(view -> {
            if (dialog.isShowing())
                dialog.dismiss();
        });
        tvOkAction.setOnClickListener(view -> {
            // If nothing is selected, selectedStore becomes null and the button keeps its old
            // text, so Show will then ask for a customer.
            selectedStore = (StoreDetail) storeAdapter.getSelected();
            if (selectedStore != null) {
                btnSelectStore.setText(selectedStore.getStoreName());
            }
            if (dialog.isShowing())
                dialog.dismiss();
        });
    }

    private TextWatcher getTextWatcher(EditText editText) {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On each keystroke the list is rebuilt from the full storeList with a
                // case-insensitive substring match on store names, so an empty query matches every
                // store.
                filteredStoreList = new ArrayList<>();
                for (StoreDetail m : storeList) {
                    if (m.getStoreName().toLowerCase().contains(s.toString().toLowerCase())) {
                        filteredStoreList.add(m);
                    }
                }
                // The adapter gets the filtered list and the search text, then redraws completely.
                storeAdapter.setFilteredList(filteredStoreList);
                storeAdapter.setSearchText(s.toString());
                storeAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
    }


    /**
     * Builds a new adapter over the stored response's items on each call. It shows the list again
     * because the failure paths hide it.
     */
    private void initializeAdapter() {
        customersAdapter = new DispatchStatusCustomersAdapter(dispatchResponseModel.getDispatchTDelivery().getItem(), getActivity());
        recyclerViewCustomers.setAdapter(customersAdapter);
        noDataFound.setVisibility(View.GONE);
        recyclerViewCustomers.setVisibility(View.VISIBLE);
    }

}
