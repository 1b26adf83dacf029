/*
 * Lets a user pick a customer store, an optional order status and a date range, then fetches that
 * store's orders from the order service and lists them. Date pickers fill the fromDate and toDate
 * fields through onSetDate. The fetch button checks those bounds and the chosen store, then
 * apiGetPendingOrders sends the request, filters the reply by the chosen status and hands the
 * result to a new PendingOrdersAdapter. Typing in the search view narrows the fetched list by
 * order number or city, and getMaterialDetails opens a table of one order's materials. A single
 * loaderDialog field is shown around network calls and cleared by dismissLoadingDialog.
 */
package com.syvivik.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.GenericSingleSelectAdapter;
import com.syvivik.adapter.GenericTableAdapter;
import com.syvivik.adapter.PendingOrdersAdapter;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.webservice.SAP.pendingOrders.MaterialRequest;
import com.syvivik.webservice.SAP.pendingOrders.MaterialResponse;
import com.syvivik.webservice.SAP.pendingOrders.PendingOrderItem;
import com.syvivik.webservice.SAP.pendingOrders.PendingOrdersRequest;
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
 * The activity itself is the click listener for the three buttons, the date helper's callback
 * target and the search view's query listener, so all three routes end in methods of this class.
 */
public class PendingOrdersActivity extends BaseActivity implements View.OnClickListener, DatePickerDialogHelper.IDatePickerInterface, SearchView.OnQueryTextListener {
    int periodPendingOrderFetch = 7;    //This is max number of days allowed to fetch order list
    private LinearLayout llRoot, llDate;
    private TextView tvFromDate, tvToDate, tvNoDataFound, btnFetchPendingOrders, btnSelectCustomer, btnSelectStatus;
    private Dialog loaderDialog, storeDialog, statusDialog, materialDialog;
    private RecyclerView rlPendingOrderList;
    private PendingOrdersAdapter mAdapter;
    /**
     * orderSearch holds the latest search text. selectedStatus holds the status chosen in the
     * status dialog; while it is null or empty, the next fetch keeps every status.
     */
    private String orderSearch, selectedStatus;
    /**
     * pendingOrderItemList holds the status-filtered reply of the last fetch that returned rows
     * and is the source for the search filter; filteredPendingOrderList is rebuilt on each query
     * change.
     */
    private List<PendingOrderItem> pendingOrderItemList, filteredPendingOrderList;
    /**
     * Null until the customer dialog first opens, which puts an empty StoreDetail here; the fetch
     * button still refuses a store whose id is 0.
     */
    private StoreDetail selectedStore;
    /**
     * storeList is read once from the local store table in onCreate and stays the full source for
     * the customer search; filteredStoreList is rebuilt on each keystroke.
     */
    private List<StoreDetail> storeList, filteredStoreList;
    private GenericSingleSelectAdapter storeAdapter, statusAdapter;
    private List<String> statusList;
    /**
     * Both stay null until a date is picked, and only onSetDate assigns them, so the fetch check
     * reports which one is missing.
     */
    private Calendar fromDate, toDate;
    private SearchView searchView;

    /**
     * Both date views share this listener. The clicked view and the current bounds go to the
     * helper, and onSetDate later receives an id, which it resolves with findViewById.
     */
    private final View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DatePickerDialogHelper datePickerFragment = new DatePickerDialogHelper(PendingOrdersActivity.this, fromDate, toDate, (TextView) v);
            datePickerFragment.showDatePickerDialog(PendingOrdersActivity.this, fromDate);
        }
    };

    /**
     * Turns the picked day into the displayed text and the matching Calendar bound. The id, not
     * the listener, decides which bound changes.
     */
    @Override
    public void onSetDate(int id, int year, int month, int dayOfMonth) {
        TextView tv = findViewById(id);
        // The "00" pattern pads to two digits, so a day of 5 shows as 05, and "0000" pads the year
        // to four digits; the text reads day, month, year joined by dashes.
        DecimalFormat mFormat = new DecimalFormat("00");
        String months = mFormat.format(Double.valueOf(month));
        mFormat = new DecimalFormat("00");
        String days = mFormat.format(Double.valueOf(dayOfMonth));
        mFormat = new DecimalFormat("0000");
        String yearOfDate = mFormat.format(Double.valueOf(year));
        String selectedDate = days + "-" + months + "-" + yearOfDate;


        // Nothing is stored when the id matches no view in this layout.
        if (tv != null) {
            tv.setText(selectedDate);
            Date date = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, month, dayOfMonth));
            Calendar calendarDay = Calendar.getInstance();
            calendarDay.setTime(date);
            // Any view other than from_date is treated as the to date, so only these two views may
            // use the shared picker listener.
            if (tv.getId() == R.id.from_date) {
                this.fromDate = calendarDay;
                fromDate.set(Calendar.HOUR, 0);
                fromDate.set(Calendar.MINUTE, 0);
                fromDate.set(Calendar.SECOND, 0);
            } else {
                this.toDate = calendarDay;
                toDate.set(Calendar.HOUR, 23);
                toDate.set(Calendar.MINUTE, 59);
                toDate.set(Calendar.SECOND, 59);
            }
        }
    }

    /**
     * getIds must run before setListeners and the dialogs, because they use the bound views. The
     * store list and status labels are loaded up front so both dialogs can open at any time, and
     * the usage report is sent as soon as the screen opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_orders);
        getIds();
        storeList = new TblStoresDao().fetchDealerStoreDetailList();
        callApiForReport();
        createStatusList();
        super.setTitle(new TblMenusDao().isMenuPresent(10002, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()));
        setListeners();
    }

    /**
     * The labels are compared with equals against each order's status value when a fetch returns,
     * so they must match the service text exactly, case included.
     */
    private void createStatusList() {
        this.statusList = new ArrayList<>();
        statusList.add("Order Requested");
        statusList.add("Order Confirmed");
        statusList.add("Partially Dispatched");
        statusList.add("Order Dispatched");
        statusList.add("Order Cancelled");
        statusList.add("Partially Dispatch Ready");
        statusList.add("Dispatch Ready");
    }

    private void getIds() {
        llRoot = findViewById(R.id.llRoot);
        llDate = findViewById(R.id.llDate);
        tvFromDate = findViewById(R.id.from_date);
        tvToDate = findViewById(R.id.to_date);
        tvNoDataFound = findViewById(R.id.no_data_found);
        btnFetchPendingOrders = findViewById(R.id.btnFetchPendingOrders);
        btnSelectCustomer = findViewById(R.id.btnSelectCustomer);
        btnSelectStatus = findViewById(R.id.btnSelectStatus);

        rlPendingOrderList = findViewById(R.id.rlPendingOrderList);
        rlPendingOrderList.setLayoutManager(new LinearLayoutManager(this));
        rlPendingOrderList.setHasFixedSize(true);
        rlPendingOrderList.setItemAnimator(new DefaultItemAnimator());
        rlPendingOrderList.setNestedScrollingEnabled(false);
    }

    private void setListeners() {
        tvFromDate.setOnClickListener(dateDialogPickerListener);
        tvToDate.setOnClickListener(dateDialogPickerListener);
        btnFetchPendingOrders.setOnClickListener(this);
        btnSelectCustomer.setOnClickListener(this);
        btnSelectStatus.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The search item is hidden, but its view is still wired to this activity. Collapsing the item
     * clears the query, which resets the text the order filter uses.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(false);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Passing false sets the empty text without submitting it.
                searchView.setQuery("", false);
                return true;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Submitting does nothing extra, because filtering already runs on every text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        this.orderSearch = newText;
        loadFilteredOrderedList();
        return true;
    }

    /**
     * Rebuilds the filtered list from the full fetched list on every change, so deleting
     * characters widens the result again. An empty query matches every row, since contains on an
     * empty string is true.
     */
    private void loadFilteredOrderedList() {
        filteredPendingOrderList = new ArrayList<>();
        // pendingOrderItemList is non-empty only after initializeAdapter has run, so this guard
        // also ensures mAdapter exists before it is used.
        if (this.pendingOrderItemList != null && this.pendingOrderItemList.size() > 0) {
            for (PendingOrderItem item : this.pendingOrderItemList) {
                // Matching ignores case and checks either field. For example, the query "12" keeps
                // an order numbered 51234 whatever its city is.
                if (String.valueOf(item.getWebOrderNumber()).toLowerCase().contains(this.orderSearch.toLowerCase()) || item.getShipToCity().toLowerCase().contains(this.orderSearch.toLowerCase())) {
                    filteredPendingOrderList.add(item);
                }
            }

            this.mAdapter.setFilteredItemList(filteredPendingOrderList);
            this.mAdapter.setSearchText(this.orderSearch);
            this.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFetchPendingOrders:
                // The date check runs first and shows its own message, so a missing store is
                // reported only once the range is valid.
                if (isValidDateRange(fromDate, toDate, periodPendingOrderFetch))
                    if (selectedStore != null && selectedStore.getStoreId() != 0)
                        callApi();
                    else
                        Toast.makeText(getApplicationContext(), "Please Select Customer", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnSelectCustomer:
                showOutletsListDialog();
                break;
            case R.id.btnSelectStatus:
                showStatusListDialog();
                break;
        }
    }

    /**
     * Stops with a snackbar when offline; apiGetPendingOrders repeats the same check.
     */
    private void callApi() {
        if(!Gac.getInstance().isNetworkAvailable()) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);
            return;
        }
        apiGetPendingOrders();
    }

    /**
     * The tracking call is independent of the orders list. Its loader is dismissed on success and
     * on failure alike, and the result is only logged.
     */
    private void callApiForReport() {
        // send report usage tracking to the server
        DashboardTrackingModel trackingModel = new DashboardTrackingModel();
        trackingModel.setUserId(CurrentUserDetails.getUserId());
        trackingModel.setUserEmail(CurrentUserDetails.getUserName());
        trackingModel.setProjectId(CurrentUserDetails.getProjectId());
        trackingModel.setProjectName(new TblProjectsDao(this).fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
        trackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
        trackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());

        if (Gac.getInstance().isNetworkAvailable()) {
            // A loader appears while the tracking request runs, and the screen cannot be used
            // behind it until a callback dismisses it.
            showLoadingDialog();
            Call<AbstractBaseResponse<Integer>> call = Gac.getInstance().getApiClient().saveReportData(trackingModel);
            call.enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                    Log.d("Dashboard Tracking", "onResponse: success");
                    dismissLoadingDialog();
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    Log.d("Dashboard Tracking", "onResponse: failed");
                    dismissLoadingDialog();
                }
            });
        }
        else
            Toast.makeText(this, "Please connect to network", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a full-height panel at the end side of the screen listing the fixed status labels,
     * with the same layout as the customer dialog.
     */
    private void showStatusListDialog() {
        statusDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        statusDialog.setContentView(R.layout.dialog_multi_select);
        statusDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        statusDialog.getWindow().setGravity(Gravity.END);
        statusDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        statusDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        statusDialog.show();

        EditText search = statusDialog.findViewById(R.id.et_search);
        // The search box is hidden here, because the status list is short and fixed.
        search.setVisibility(View.GONE);

        RecyclerView list = statusDialog.findViewById(R.id.recycler_view_dialog);
        list.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(llm);
        list.setItemAnimator(new DefaultItemAnimator());

        statusAdapter = new GenericSingleSelectAdapter<>(this, statusList, selectedStatus, 2);
        list.setAdapter(statusAdapter);

        TextView cancelAction = statusDialog.findViewById(R.id.cancel_action);
        TextView okAction = statusDialog.findViewById(R.id.ok_action);

        cancelAction.setOnClickListener(v -> {
            if (statusDialog.isShowing())
                statusDialog.dismiss();
        });

        okAction.setOnClickListener(v -> {
            // The adapter's selection is stored even when it is null, which clears the status
            // filter for the next fetch. The button label changes only for a real choice, and
            // Cancel leaves the earlier choice unchanged.
            selectedStatus = (String) statusAdapter.getSelected();
            if (selectedStatus != null)
                btnSelectStatus.setText(selectedStatus);
            if (statusDialog.isShowing())
                statusDialog.dismiss();
        });
    }

    /**
     * Opens the customer picker with a live name search over storeList. Confirming replaces
     * selectedStore with the adapter's selection.
     */
    private void showOutletsListDialog() {
        if (selectedStore == null)
            selectedStore = new StoreDetail();

        storeDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        storeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        storeDialog.setContentView(R.layout.dialog_multi_select);
        storeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        storeDialog.getWindow().setGravity(Gravity.END);
        storeDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        storeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        storeDialog.show();

        EditText search = storeDialog.findViewById(R.id.et_search);
        // The watcher is attached before storeAdapter is assigned below. It reads the adapter only
        // when the user types, and by then the adapter exists.
        search.addTextChangedListener(getTextWatcher(search));

        RecyclerView list = storeDialog.findViewById(R.id.recycler_view_dialog);
        list.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(llm);
        list.setItemAnimator(new DefaultItemAnimator());

        storeAdapter = new GenericSingleSelectAdapter<>(this, storeList, selectedStore, 1);
        list.setAdapter(storeAdapter);

        TextView cancelAction = storeDialog.findViewById(R.id.cancel_action);
        TextView okAction = storeDialog.findViewById(R.id.ok_action);

        cancelAction.setOnClickListener(v -> {
            if (storeDialog.isShowing())
                storeDialog.dismiss();
        });

        // As with status, selectedStore may become null here, and the fetch button then asks the
        // user to select a customer.
        okAction.setOnClickListener(v -> {
            selectedStore = (StoreDetail) storeAdapter.getSelected();
            if (selectedStore != null)
                btnSelectCustomer.setText(selectedStore.getStoreName());
            if (storeDialog.isShowing())
                storeDialog.dismiss();
        });
    }

    /**
     * Each call builds a new dialog and overwrites loaderDialog. The dialog cannot be cancelled,
     * so it stays up until dismissLoadingDialog runs.
     */
    public void createLoader(String strMessage) {
        loaderDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loaderDialog.setContentView(R.layout.loader_dialog);
        loaderDialog.setCancelable(false);
        TextView tvMessage = loaderDialog.findViewById(R.id.dialog_msg);
        tvMessage.setText(strMessage);
        loaderDialog.show();
    }

    /**
     * Checks that both bounds exist, that from is not after to on a different day, and that the
     * span in whole days stays within maxAllowedDay. Each failure shows its own snackbar.
     */
    private boolean isValidDateRange(Calendar fromDate, Calendar toDate, int maxAllowedDay) {

        if (fromDate == null) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.select_from_date), llRoot);
            return false;
        } else if (toDate == null) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.select_to_date), llRoot);
            return false;
        } else if (fromDate.compareTo(toDate) == 1 && !DateUtils.isSameDay(fromDate, toDate)) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.select_date_range), llRoot);
            return false;
        }

        // Integer division truncates to whole days. With a limit of 7, a gap of 7 days 23 hours
        // gives 7 and passes, while a gap of 8 days gives 8 and fails.
        if ((toDate.getTimeInMillis() - fromDate.getTimeInMillis()) / (1000 * 60 * 60 * 24) > maxAllowedDay) {
            Gac.getInstance().showSnackBarMessage("Date range can not be greater than " + maxAllowedDay + " days.", llRoot);
            return false;
        }
        return true;
    }

    /**
     * The dialog is dismissed only while showing and the activity is not finishing. The field is
     * nulled in finally, so a later call cannot dismiss the same dialog twice.
     */
    private void dismissLoadingDialog() {
        try {
            if (loaderDialog != null && loaderDialog.isShowing() && !isFinishing()) {
                loaderDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loaderDialog = null;
        }
    }

    private void showLoadingDialog() {
        this.createLoader(getResources().getString(R.string.please_wait));
    }

    /**
     * Sends the store code and both bounds as epoch milliseconds. The status filter is applied
     * here on the device, using the status chosen at the time the reply arrives.
     */
    private void apiGetPendingOrders() {
        if (Gac.getInstance().isNetworkAvailable()) {

            PendingOrdersRequest request = new PendingOrdersRequest(selectedStore.getClientStoreCode(), fromDate.getTimeInMillis(), toDate.getTimeInMillis());
            showLoadingDialog();

            Call<List<PendingOrderItem>> call = Gac
                    .getInstance().getAmbujaAPIClient()
                    .getPendingOrdersList(request);

            call.enqueue(new Callback<List<PendingOrderItem>>() {
                @Override
                public void onResponse(Call<List<PendingOrderItem>> call, Response<List<PendingOrderItem>> response) {
                    dismissLoadingDialog();
                    // Retrofit leaves body null on an error response, so this branch covers HTTP
                    // failures as well as empty replies.
                    if (response.body() != null && response.body().size() > 0) {
                        pendingOrderItemList = new ArrayList<>();
                        // Rows pass only when their status value equals the chosen label exactly;
                        // with no status chosen, the whole reply is kept.
                        if (selectedStatus != null && selectedStatus.length() > 0) {
                            for (PendingOrderItem item : response.body())
                                if (item.getStatusValue().equals(selectedStatus))
                                    pendingOrderItemList.add(item);
                        } else
                            pendingOrderItemList.addAll(response.body());

                        // A reply whose rows all have other statuses shows the no-data view.
                        // pendingOrderItemList is then left empty, which the search filter treats
                        // as nothing to filter.
                        if (pendingOrderItemList.size() > 0)
                            initializeAdapter();
                        else {
                            tvNoDataFound.setVisibility(View.VISIBLE);
                            rlPendingOrderList.setVisibility(View.GONE);
                        }
                    } else {
                        tvNoDataFound.setVisibility(View.VISIBLE);
                        rlPendingOrderList.setVisibility(View.GONE);

                        // The message depends on the HTTP outcome: a successful call with no rows
                        // says no data, and any other outcome gives the generic error text.
                        Gac.getInstance().showSnackBarMessage(response.isSuccessful() ? getResources().getString(R.string.no_data_available) : "Something went wrong", llRoot);
                    }
                }

                @Override
                public void onFailure(Call<List<PendingOrderItem>> call, Throwable t) {
                    // On failure the list is hidden and the no-data text is shown, along with a
                    // message that the request failed.
                    dismissLoadingDialog();
                    tvNoDataFound.setVisibility(View.VISIBLE);
                    rlPendingOrderList.setVisibility(View.GONE);
                    Gac.getInstance().showSnackBarMessage("Something went wrong", llRoot);
                }
            });
        } else {
            Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);
        }
    }

    /**
     * A fresh adapter over the full list is built on each fetch, so any earlier search text is not
     * applied to the new rows.
     */
    private void initializeAdapter() {
        mAdapter = new PendingOrdersAdapter(pendingOrderItemList, this);
        rlPendingOrderList.setAdapter(mAdapter);
        tvNoDataFound.setVisibility(View.GONE);
        rlPendingOrderList.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the materials of one order by web order number and SO number, and shows them in a
     * table dialog only when at least one row comes back.
     */
    private void apiGetMaterial(String webOrderNumber, String soNumber) {
        if (Gac.getInstance().isNetworkAvailable()) {

            MaterialRequest request = new MaterialRequest(webOrderNumber, soNumber);
            showLoadingDialog();

            Call<List<MaterialResponse>> call = Gac
                    .getInstance().getAmbujaAPIClient()
                    .getMaterialList(request);

            call.enqueue(new Callback<List<MaterialResponse>>() {
                @Override
                public void onResponse(Call<List<MaterialResponse>> call, Response<List<MaterialResponse>> response) {
                    dismissLoadingDialog();
                    // A null body from an error response and an empty list both lead to the
                    // no-data snackbar.
                    if (response.body() != null && response.body().size() > 0) {
                        showMaterialDetailDialog(response.body(), webOrderNumber, soNumber);
                    } else
                        Gac.getInstance().showSnackBarMessage(getResources().getString(R.string.no_data_available), llRoot);
                }

                @Override
                public void onFailure(Call<List<MaterialResponse>> call, Throwable t) {
                    dismissLoadingDialog();
                    Gac.getInstance().showSnackBarMessage("Something went wrong", llRoot);
                }
            });
        } else {
            Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);
        }
    }

    /**
     * Shows the material rows in a centred dialog sized to its content. The title falls back to
     * just "SO No. " when soNo is null.
     */
    private void showMaterialDetailDialog(List<MaterialResponse> list, String wONo, String soNo) {
        materialDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        materialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        materialDialog.setContentView(R.layout.dialog_table_view);
        materialDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        materialDialog.getWindow().setGravity(Gravity.CENTER);
        materialDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        materialDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        materialDialog.show();
        TextView tvTitle = materialDialog.findViewById(R.id.title);
        tvTitle.setText(new StringBuilder().append("SO No. ").append(soNo == null ? "" : soNo).toString());
        RecyclerView list_ = materialDialog.findViewById(R.id.recycler_view_dialog);
        list_.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_.setLayoutManager(llm);
        list_.setItemAnimator(new DefaultItemAnimator());

        GenericTableAdapter mAdapter = new GenericTableAdapter<>(this, list, 1);
        list_.setAdapter(mAdapter);

        TextView okAction = materialDialog.findViewById(R.id.ok_action);

        okAction.setOnClickListener(v -> {
            if (materialDialog.isShowing())
                materialDialog.dismiss();
        });
    }

    /**
     * Returns a watcher for the customer search that filters the full storeList by name, ignoring
     * case, and pushes the result and search text to the current storeAdapter.
     */
    private TextWatcher getTextWatcher(EditText search) {

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is rebuilt from storeList on each change rather than narrowed from the
                // last result, so backspacing restores stores that were filtered out.
                filteredStoreList = new ArrayList<>();
                for (StoreDetail storeDetail : storeList) {
                    if (storeDetail.getStoreName().toLowerCase().contains(s.toString().toLowerCase()))
                        filteredStoreList.add(storeDetail);
                }
                storeAdapter.setFilteredList(filteredStoreList);
                storeAdapter.setSearchText(s.toString());
                storeAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        return textWatcher;
    }

    /**
     * Public entry for material details. It checks connectivity first, and apiGetMaterial repeats
     * that check before building the request.
     */
    public void getMaterialDetails(String webOrderNo, String soNumber) {
        if (!Gac.getInstance().isNetworkAvailable())
            Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);
        else
            apiGetMaterial(webOrderNo, soNumber);
    }
}
