/*
 * Shows orders for a chosen date range, either for one store given by the launching intent or for
 * stores picked in a multi-select dialog, and lets the user search them. Pressing the fulfillment
 * button validates the dates and then runs a chain: pending quantity edits are uploaded, then
 * pending fulfillments, then orders are fetched from the server. Fetched orders are written to
 * local tables and read back from there to fill the list adapter. The fields fromDate, toDate and
 * storeID are shared by every step, and they must be set before the fetch runs. Custom-field dates
 * and camera results are passed on to a CustomFieldUtils instance.
 */
package com.syvivik.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.kotlin.CustomFieldUtils;
import com.syvivik.adapter.GenericMultiSelectAdapter;
import com.syvivik.adapter.NewOrderFulfillmentAdapter;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.TblMenus;
import com.syvivik.database.dao.NewTblOrderFulfillmentDao;
import com.syvivik.database.dao.NewTblOrderFulfillmentSkuDao;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.model.NewTblOrderFulfillment;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.util.ModuleIdentifierForTransaction;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.apimodel.orderFulfillment.NewOrderListRequest;
import com.syvivik.webservice.apimodel.orderFulfillment.OrderFulfilmentRequest;
import com.syvivik.webservice.apimodel.orderFulfillment.OrderFulfilmentResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewOrderFulfillmentActivity extends BaseActivity implements View.OnClickListener, DatePickerDialogHelper.IDatePickerInterface, SearchView.OnQueryTextListener {
    private static String TAG = NewOrderFulfillmentActivity.class.getSimpleName();


    /**
     * Handles custom fields inside the order list; it is created in onCreate and passed to each
     * new adapter, and it receives dates and camera results that do not belong to this screen's
     * own views.
     */
    private CustomFieldUtils customFieldUtils = null;
    private Context mContext;
    private NewOrderFulfillmentAdapter mAdapter;
    private TextView btnOrderFulfillment, btnSelectStore;
    private SearchView searchView;
    private RecyclerView rlOrderFulfilment;
    private Dialog loaderDialog;
    private ProgressDialog progressDialog;
    private LinearLayout llRoot, llDate;
    private TextView tvFromDate;
    private TextView tvToDate;
    private TextView tvNoDataFound;
    private GenericMultiSelectAdapter<StoreDetail> storeAdapter;
    private Dialog dialog;
    private List<StoreDetail> storeList, filteredStoreList;
    private List<Integer> selectedStores;
    private RecyclerView storeRecycleView;
    /**
     * targetActivityName is set only when a store id arrives in the intent; it stays null in the
     * multi-store mode, and onClick and the DAO queries use it to tell the two modes apart.
     */
    private String targetActivityName, storeName;
    /**
     * Latest search text, kept so that loadFilteredOrderedList can match orders against it.
     */
    private String orderSearch;
    private List<NewOrderListRequest> filteredOrderList;
    private List<TblMenus> menusList;
    /**
     * Unsent rows read in callApi: localStoredDataList holds edited ordered quantities and
     * localFulfillmentList holds fulfillments; both decide which upload steps run before the
     * fetch.
     */
    private List<NewTblOrderFulfillment> localStoredDataList, localFulfillmentList;
    /**
     * Both range ends stay null until the user picks them, and isValidDateRange rejects a null end
     * before any code calls getTime on it.
     */
    private Calendar fromDate;
    private Calendar toDate;
    /**
     * Shared by both date fields: it builds a helper from the current range bounds and the clicked
     * view, and opens the picker starting at fromDate.
     */
    private final View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DatePickerDialogHelper datePickerDialogHelper = new DatePickerDialogHelper(NewOrderFulfillmentActivity.this, fromDate, toDate, targetActivityName, (TextView) view);
            datePickerDialogHelper.showDatePickerDialog(NewOrderFulfillmentActivity.this, fromDate);
        }
    };
    /**
     * Starts empty and is replaced only in setOrderFullfillmentData, where mAdapter is also
     * created, so searching before the first load never reaches the null adapter.
     */
    private List<NewOrderListRequest> arlOrderList = new ArrayList<>();
    /**
     * Largest number of days back that the from date may lie, loaded from the project table in
     * onCreate and checked by isValidDateRange.
     */
    private int periodUnfulfilledOrderCount = 0;

    @Override
    public void onSetDate(int targetViewId, int year, int month, int dayOfMonth) {
        TextView textView = (TextView) findViewById(targetViewId);
        // Each part is zero-padded and the text reads day-month-year, so year 2024, month 3 and
        // day 7 show as 07-03-2024; month is formatted exactly as it is received.
        String monthText = new DecimalFormat("00").format(month);
        String dayText = new DecimalFormat("00").format(dayOfMonth);
        String yearText = new DecimalFormat("0000").format(year);

        String display = dayText + "-" + monthText + "-" + yearText;
        if (textView != null) {
            textView.setText(display);
            // The range bound is rebuilt from the helper's millisecond value rather than from the
            // text, so the stored Calendar does not depend on the display format.
            Date d = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, month, dayOfMonth));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            // Any view found here that is not the from field is treated as the to field.
            if (textView.getId() == R.id.from_date) {
                fromDate = calendar;
            } else {
                toDate = calendar;
            }
        } else if (customFieldUtils != null) {
            // the date belongs to a custom field shown in the list
            customFieldUtils.onSetDate(targetViewId, year, month, dayOfMonth, 3);
        }

    }

    /**
     * Either a single store id from the intent, "0" when the selection is empty or covers all
     * stores, or a comma-separated id list built by refreshStoreText; it is sent as is in the
     * order request.
     */
    private String storeID = "";
    /**
     * When true, the local order query also filters by the store name from the intent; otherwise
     * an empty name is passed.
     */
    private boolean isFromTl = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_order_fulfillment);
        this.mContext = this;
        customFieldUtils = new CustomFieldUtils(mContext);
        // Resets the flag that onBackPressed checks before it records time spent on the store.
        worked = false;
        findIds();
        if (getIntent() != null) {
            storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");
            // A missing store id extra defaults to 0, which becomes "0" and selects the
            // multi-store "Process Order" mode with a store picker.
            storeID = String.valueOf(getIntent().getIntExtra("SELECTED_STORE_ID", 0));
            timeSpentOnStoreEnabled = getIntent().getBooleanExtra("TIME_SPENT_ON_STORE_ENABLED", false);
            isFromTl = getIntent().getBooleanExtra("FROM_TL_ACTIVITY", false);
            if (!storeID.equals("0")) {
                targetActivityName = "order_fulfillment";
                setTitle("Order Fulfillment");
                btnSelectStore.setVisibility(View.GONE);
            } else {
                setTitle("Process Order");
                btnSelectStore.setVisibility(View.VISIBLE);
                // The store list is loaded only in this mode, because only the picker dialog and
                // refreshStoreText use it.
                storeList = new TblStoresDao().fetchStoreDetailList();
            }
        }
        // Runs after the mode is decided, so in the multi-store mode it is called with a null
        // activity name.
        menusList = new TblMenusDao().fetchOrderMenus(targetActivityName);
        periodUnfulfilledOrderCount = new TblProjectsDao().fetchUnfulfilledOrderPeriod();
        setListeners();
    }

    private void findIds() {
        llRoot = (LinearLayout) findViewById(R.id.llRoot);
        llDate = (LinearLayout) findViewById(R.id.llDate);
        tvFromDate = (TextView) findViewById(R.id.from_date);
        tvToDate = (TextView) findViewById(R.id.to_date);
        tvNoDataFound = (TextView) findViewById(R.id.no_data_found);
        btnOrderFulfillment = (TextView) findViewById(R.id.btnOrderFulfillment);
        btnSelectStore = (TextView) findViewById(R.id.btnSelectStore);
        rlOrderFulfilment = (RecyclerView) findViewById(R.id.rlOrderFulfilment);
        // The adapter is attached only later, in setOrderFullfillmentData, once data has been
        // loaded.
        rlOrderFulfilment.setLayoutManager(new LinearLayoutManager(mContext));
        rlOrderFulfilment.setHasFixedSize(true);
        rlOrderFulfilment.setItemAnimator(new DefaultItemAnimator());
        rlOrderFulfilment.setNestedScrollingEnabled(false);
    }

    private void setListeners() {
        tvFromDate.setOnClickListener(dateDialogPickerListener);
        tvToDate.setOnClickListener(dateDialogPickerListener);
        btnOrderFulfillment.setOnClickListener(this);
        btnSelectStore.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Clearing the query on collapse fires onQueryTextChange with "", which matches
                // every order and brings back the full list.
                searchView.setQuery("", false);
                return true;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit does nothing more, because filtering already happens on every text change.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        orderSearch = newText;
        loadFilteredOrderedList();
        return true;
    }

    /**
     * Rebuilds the filtered list from arlOrderList with a case-insensitive substring match on
     * order code, store name or distributor name; for example "ab" matches a store named "ABC
     * Mart". An empty query matches everything, and if arlOrderList is empty the adapter is left
     * alone.
     */
    private void loadFilteredOrderedList() {
        filteredOrderList = new ArrayList<>();
        if (arlOrderList != null && arlOrderList.size() > 0) {
            for (NewOrderListRequest orderDetail : arlOrderList) {
                if (String.valueOf(orderDetail.getOrderCode()).toLowerCase().contains(orderSearch.toLowerCase()) || orderDetail.getStoreName().toLowerCase().contains(orderSearch.toLowerCase()) || orderDetail.getDistributorName().toLowerCase().contains(orderSearch.toLowerCase())) {
                    filteredOrderList.add(orderDetail);
                }
            }
            // The adapter keeps its full list and receives the filtered subset together with the
            // search text.
            mAdapter.setFilteredOrderList(filteredOrderList);
            mAdapter.setSearchText(orderSearch);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only two views are registered with this listener in setListeners: the fulfillment button
        // and the store picker button.
        switch (v.getId()) {
            case R.id.btnOrderFulfillment:
                // The date range is checked first, so callApi and apiGetOrders can rely on both
                // dates being set and within the allowed period.
                if (isValidDateRange(fromDate, toDate, periodUnfulfilledOrderCount)) {
                    // In single-store mode a non-empty storeID is required before any network
                    // work; in multi-store mode the call goes ahead with whatever storeID holds,
                    // including "0".
                    if (targetActivityName != null) {
                        if (storeID.length() > 0) {
                            callApi();
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Select Outlet", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        callApi();
                    }
                }
                break;
            case R.id.btnSelectStore:
                showMultiListDialog();
                break;
        }
    }

    /**
     * Local changes are pushed before orders are fetched, in this order: edited quantities, then
     * fulfillments, then the fetch. Each upload step starts the next step from its own callback,
     * so this method only chooses where the chain begins.
     */
    private void callApi() {
        if (!Gac.getInstance().isNetworkAvailable()) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);
            return;
        }
        NewTblOrderFulfillmentDao tblOrderFulfillmentDao = new NewTblOrderFulfillmentDao(mContext);
        // Both lists are read here and again later: the quantity upload callback checks
        // localFulfillmentList to decide whether the fulfillment upload is still needed.
        localStoredDataList = tblOrderFulfillmentDao.fetchUnsentUpdatedOrderedQtyData();
        localFulfillmentList = tblOrderFulfillmentDao.fetchUnsentData();
        if (localStoredDataList.size() > 0) {
            testNetworkConnectionAndUploadOrderQuantity();
        } else {
            if (localFulfillmentList.size() > 0) {
                testNetworkConnectionAndUploadOrderFulfillment();
            } else {
                apiGetOrders();
            }
        }
    }

    /**
     * Opens a full-height store picker that slides in from the right. The adapter receives the
     * same selectedStores list on every opening, so earlier choices appear again; storeID is
     * changed only through the OK button.
     */
    public void showMultiListDialog() {
        if (selectedStores == null) {
            selectedStores = new ArrayList<>();
        }
        dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_select);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();
        EditText etSearch = dialog.findViewById(R.id.et_search);
        etSearch.addTextChangedListener(getTextWatcher(etSearch));
        storeRecycleView = dialog.findViewById(R.id.recycler_view_dialog);
        storeRecycleView.setHasFixedSize(true);
        storeRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        storeRecycleView.setItemAnimator(new DefaultItemAnimator());

        // storeList here is the one loaded in onCreate for the multi-store mode.
        storeAdapter = new GenericMultiSelectAdapter<>(this, storeList, 9, selectedStores);
        storeRecycleView.setAdapter(storeAdapter);

        TextView tvCancel = dialog.findViewById(R.id.cancel_action);
        TextView tvOk = dialog.findViewById(R.id.ok_action);
        // Cancel closes the dialog without calling refreshStoreText, so storeID keeps its previous
        // value.
        tvCancel.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(v -> {
            // Turns the current selection into storeID and updates the button label before the
            // dialog closes.
            refreshStoreText();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns a watcher that refilters storeList by store name, ignoring case, on every keystroke
     * and hands the subset and the text to the store adapter.
     */
    private TextWatcher getTextWatcher(EditText etSearch) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filteredStoreList = new ArrayList<>();
                for (StoreDetail storeDetail : storeList) {
                    if (storeDetail.getStoreName().toLowerCase().contains(s.toString().toLowerCase())) {
                        filteredStoreList.add(storeDetail);
                    }
                }
                storeAdapter.setFilteredList(filteredStoreList);
                storeAdapter.setSearchText(s.toString());
                storeAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Each call creates a new dialog that cannot be cancelled and stores it in loaderDialog, so
     * the dialog must be closed through dismissLoadingDialog before another one is shown.
     */
    public void createLoader(String message) {
        loaderDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loaderDialog.setContentView(R.layout.loader_dialog);
        loaderDialog.setCancelable(false);
        TextView tvLoadingMsg = loaderDialog.findViewById(R.id.dialog_msg);
        tvLoadingMsg.setText(message);
        loaderDialog.show();
    }

    /**
     * Turns selectedStores into storeID. Both the full selection and the empty selection map to
     * "0". Any other selection is joined with commas; for example [12, 45] first gives "12,45,"
     * and the substring then drops the last comma, leaving "12,45".
     */
    private void refreshStoreText() {
        if (selectedStores.size() == storeList.size()) {
            //0 for all selected
            storeID = "0";
            btnSelectStore.setText(getResources().getString(R.string.all_selected));
        } else if (selectedStores.size() == 0) {
            //0 for all selected
            storeID = "0";
            btnSelectStore.setText(R.string.selectStoreOption);
        } else {
            storeID = "";
            for (int item : selectedStores) {
                storeID = storeID + item + ",";
            }
            storeID = storeID.substring(0, storeID.length() - 1);
            btnSelectStore.setText(getString(R.string.store_selected));
        }
    }

    /**
     * Checks the range in order: a missing from date, then a missing to date, then a from date
     * after the to date on a different calendar day, then a from date too far in the past; the
     * first failure shows a snackbar and returns false.
     */
    private boolean isValidDateRange(Calendar fromDate, Calendar toDate, int maxDays) {
        if (fromDate == null) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.select_from_date), llRoot);
            return false;
        } else if (toDate == null) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.select_to_date), llRoot);
            return false;
        } else if (fromDate.compareTo(toDate) == 1 && !DateUtils.isSameDay(fromDate, toDate)) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.select_date_range), llRoot);
            return false;
        } else if (((Calendar.getInstance().getTimeInMillis() - fromDate.getTimeInMillis()) / (1000 * 60 * 60 * 24)) > maxDays) {
            Gac.getInstance().showSnackBarMessage("From date can not be greater than " + maxDays + " days from current date.", llRoot);
            return false;
        }

        return true;
    }

    /**
     * Uploads unsent fulfillments and then fetches orders from inside the Uploadable callback, so
     * the fetch runs after the sync call has returned.
     */
    private void testNetworkConnectionAndUploadOrderFulfillment() {
        //TestNetworkConnection
        if (!Gac.getInstance().isNetworkAvailable()) {
            //network not available
            Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);
        } else {
            // Marks the activity as worked, so onBackPressed will record time spent on the store.
            setWorked(true);
            AsyncUploadDataUtil asyncUploadDataUtil = new AsyncUploadDataUtil(mContext, new Uploadable() {
                @Override
                public boolean sendLocalDataOnServer() {
                    // The sync is followed by apiGetOrders in the same callback, and the method
                    // returns true whatever the sync did.
                    Sync.getInstance().syncOrderFulfilment(mContext);
                    apiGetOrders();
                    return true;
                }
            });
            asyncUploadDataUtil.execute("");
        }
    }

    /**
     * Uploads edited ordered quantities first, and then either continues into the fulfillment
     * upload or goes straight to the fetch, using the localFulfillmentList read in callApi.
     */
    private void testNetworkConnectionAndUploadOrderQuantity() {
        //TestNetworkConnection
        if (!Gac.getInstance().isNetworkAvailable()) {
            //network not available
            Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);
        } else {
            setWorked(true);
            AsyncUploadDataUtil asyncUploadDataUtil = new AsyncUploadDataUtil(mContext, new Uploadable() {
                @Override
                public boolean sendLocalDataOnServer() {
                    Sync.getInstance().syncOrderQuantityUpdation(mContext);
                    if (localFulfillmentList.size() > 0) {
                        testNetworkConnectionAndUploadOrderFulfillment();
                    } else {
                        apiGetOrders();
                    }
                    return true;
                }
            });
            asyncUploadDataUtil.execute();
        }
    }

    /**
     * Closes the loader only while the activity is not finishing, and clears the field in the
     * finally block, so a later dismiss does nothing and the next show creates a new dialog.
     */
    private void dismissLoadingDialog() {
        try {
            if (loaderDialog != null && loaderDialog.isShowing() && !isFinishing())
                loaderDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loaderDialog = null;
        }
    }

    private void showLoadingDialog() {
        createLoader(getResources().getString(R.string.please_wait));
    }

    /**
     * Requests orders for the current project, storeID and date range. On a successful, non-empty
     * reply it calls deleteRecord on both order DAOs and then stores each returned order with its
     * SKUs and custom fields. Finally it reloads the list from the database through
     * setOrderFullfillmentData, which also closes the loader.
     */
    private void apiGetOrders() {
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            // Both dates are turned into the API date format; they are known to be non-null
            // because the range check ran before this call.
            Gac.getInstance().getApiClient().getOrderFulfilment(new OrderFulfilmentRequest(CurrentUserDetails.getProjectId(), storeID, DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()), CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName())).enqueue(new Callback<OrderFulfilmentResponse>() {
                @Override
                public void onResponse(Call<OrderFulfilmentResponse> call, Response<OrderFulfilmentResponse> response) {
                    OrderFulfilmentResponse orderFulfilmentResponse = response.body();
                    // A reply counts as good only when the body exists, the status code is 200 and
                    // the status is "SUCCESS"; any other reply goes to the error branch below.
                    if (orderFulfilmentResponse != null && orderFulfilmentResponse.getStatusCode() == 200 && orderFulfilmentResponse.getStatus().equals("SUCCESS")) {
                        if (orderFulfilmentResponse.getOrdersListResponse() != null && orderFulfilmentResponse.getOrdersListResponse().size() > 0) {
                            NewTblOrderFulfillmentDao tblOrderFulfillmentDao = new NewTblOrderFulfillmentDao(mContext);
                            tblOrderFulfillmentDao.deleteRecord();
                            NewTblOrderFulfillmentSkuDao newTblOrderFulfillmentSkuDao = new NewTblOrderFulfillmentSkuDao(mContext);
                            newTblOrderFulfillmentSkuDao.deleteRecord();
                            for (int i = 0; i < orderFulfilmentResponse.getOrdersListResponse().size(); i++) {
                                // A new order gets its header row with online and sent flags set
                                // to 1, so it is not treated as pending local data, followed by
                                // its SKUs and the custom fields not already stored.
                                if (!tblOrderFulfillmentDao.isRecordExists(orderFulfilmentResponse.getOrdersListResponse().get(i).getStoreId(), orderFulfilmentResponse.getOrdersListResponse().get(i).getOrderCode())) {
                                    NewTblOrderFulfillment fulfillment = new NewTblOrderFulfillment();
                                    fulfillment.setUserId(CurrentUserDetails.getUserId());
                                    fulfillment.setProjectId(CurrentUserDetails.getProjectId());
                                    fulfillment.setOrderNumber(orderFulfilmentResponse.getOrdersListResponse().get(i).getOrderCode());
                                    fulfillment.setOrderStatus(orderFulfilmentResponse.getOrdersListResponse().get(i).getOrderStatus());
                                    fulfillment.setRepotedDate(orderFulfilmentResponse.getOrdersListResponse().get(i).getRepotedDate());
                                    fulfillment.setDistributorName(orderFulfilmentResponse.getOrdersListResponse().get(i).getDistributorName());
                                    fulfillment.setIsOnlineFlag(1);
                                    fulfillment.setSentFlag(1);
                                    fulfillment.setStoreId(orderFulfilmentResponse.getOrdersListResponse().get(i).getStoreId());
                                    fulfillment.setDistributorId(orderFulfilmentResponse.getOrdersListResponse().get(i).getDistributorId());
                                    fulfillment.setOrderIndex(orderFulfilmentResponse.getOrdersListResponse().get(i).getOrderIndex());
                                    tblOrderFulfillmentDao.insertRecords(fulfillment);
                                    NewTblOrderFulfillmentSkuDao tblOrderFulfillmentSkuDao = new NewTblOrderFulfillmentSkuDao(mContext);
                                    tblOrderFulfillmentSkuDao.insertRecords(orderFulfilmentResponse.getOrdersListResponse().get(i).getOrderCode(), orderFulfilmentResponse.getOrdersListResponse().get(i).getSkus());

                                    // Each custom field is stored under the order code as its sale
                                    // id, with the order's reported date as its creation time; an
                                    // entry already present for the same field, order, project and
                                    // type is skipped.
                                    for (int j = 0; j < orderFulfilmentResponse.getOrdersListResponse().get(i).getCustomFieldList().size(); j++) {
                                        TblDynamicFieldDataStorage tblDynamicFieldDataStorage = new TblDynamicFieldDataStorage();
                                        tblDynamicFieldDataStorage.setFieldId(orderFulfilmentResponse.getOrdersListResponse().get(i).getCustomFieldList().get(j).getCustomFieldId());
                                        tblDynamicFieldDataStorage.setFieldLabel(orderFulfilmentResponse.getOrdersListResponse().get(i).getCustomFieldList().get(j).getCustomFieldName());
                                        tblDynamicFieldDataStorage.setFieldValue(orderFulfilmentResponse.getOrdersListResponse().get(i).getCustomFieldList().get(j).getCustomFieldValue());
                                        tblDynamicFieldDataStorage.setCreatedDate(DateUtil.convertToLong(orderFulfilmentResponse.getOrdersListResponse().get(i).getRepotedDate()));
                                        tblDynamicFieldDataStorage.setProjectId(CurrentUserDetails.getProjectId());
                                        tblDynamicFieldDataStorage.setType(DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD.getFieldTypeValue());
                                        tblDynamicFieldDataStorage.setSaleId(orderFulfilmentResponse.getOrdersListResponse().get(i).getOrderCode());
                                        TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao = new TblDynamicFieldDataStorageDao();
                                        if (!tblDynamicFieldDataStorageDao.isRecordExists(orderFulfilmentResponse.getOrdersListResponse().get(i).getCustomFieldList().get(j).getCustomFieldId(), orderFulfilmentResponse.getOrdersListResponse().get(i).getOrderCode(), CurrentUserDetails.getProjectId(), DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD.getFieldTypeValue())) {
                                            tblDynamicFieldDataStorageDao.insertMasterLocal(tblDynamicFieldDataStorage);
                                        }
                                    }
                                    // Each stored order records a completion marker for its store
                                    // under the order fulfillment module.
                                    saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), fulfillment.getStoreId(), 0, ModuleIdentifierForTransaction.NEW_ORDER_FULFILLMENT.getFieldTypeValue());
                                } else {
                                    // When the order header already exists, only its SKUs and
                                    // custom fields are written; for custom fields already
                                    // present, the existing id is looked up onto the new object,
                                    // and missing ones are inserted.
                                    NewTblOrderFulfillmentSkuDao tblOrderFulfillmentSkuDao = new NewTblOrderFulfillmentSkuDao(mContext);
                                    tblOrderFulfillmentSkuDao.insertRecords(orderFulfilmentResponse.getOrdersListResponse().get(i).getOrderCode(), orderFulfilmentResponse.getOrdersListResponse().get(i).getSkus());
                                    for (int j = 0; j < orderFulfilmentResponse.getOrdersListResponse().get(i).getCustomFieldList().size(); j++) {
                                        TblDynamicFieldDataStorage tblDynamicFieldDataStorage = new TblDynamicFieldDataStorage();
                                        tblDynamicFieldDataStorage.setFieldId(orderFulfilmentResponse.getOrdersListResponse().get(i).getCustomFieldList().get(j).getCustomFieldId());
                                        tblDynamicFieldDataStorage.setFieldLabel(orderFulfilmentResponse.getOrdersListResponse().get(i).getCustomFieldList().get(j).getCustomFieldName());
                                        tblDynamicFieldDataStorage.setFieldValue(orderFulfilmentResponse.getOrdersListResponse().get(i).getCustomFieldList().get(j).getCustomFieldValue());
                                        tblDynamicFieldDataStorage.setCreatedDate(DateUtil.convertToLong(orderFulfilmentResponse.getOrdersListResponse().get(i).getRepotedDate()));
                                        tblDynamicFieldDataStorage.setProjectId(CurrentUserDetails.getProjectId());
                                        tblDynamicFieldDataStorage.setType(DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD.getFieldTypeValue());
                                        tblDynamicFieldDataStorage.setSaleId(orderFulfilmentResponse.getOrdersListResponse().get(i).getOrderCode());
                                        TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao = new TblDynamicFieldDataStorageDao();
                                        if (tblDynamicFieldDataStorageDao.isRecordExists(orderFulfilmentResponse.getOrdersListResponse().get(i).getCustomFieldList().get(j).getCustomFieldId(), orderFulfilmentResponse.getOrdersListResponse().get(i).getOrderCode(), CurrentUserDetails.getProjectId(), DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD.getFieldTypeValue())) {
                                            tblDynamicFieldDataStorage.setId(tblDynamicFieldDataStorageDao.getId(orderFulfilmentResponse.getOrdersListResponse().get(i).getCustomFieldList().get(j).getCustomFieldId(), orderFulfilmentResponse.getOrdersListResponse().get(i).getOrderCode(), CurrentUserDetails.getProjectId(), DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD.getFieldTypeValue()));
                                        } else {
                                            tblDynamicFieldDataStorageDao.insertMasterLocal(tblDynamicFieldDataStorage);
                                        }
                                    }
                                    saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), orderFulfilmentResponse.getOrdersListResponse().get(i).getStoreId(), 0, ModuleIdentifierForTransaction.NEW_ORDER_FULFILLMENT.getFieldTypeValue());
                                }
                            }

                            // The adapter is filled from the local tables rather than straight
                            // from the reply, so the screen shows the same data that later uploads
                            // will read.
                            setOrderFullfillmentData();
                        } else {
                            // A successful reply with no orders closes the loader and shows the
                            // no-data message in place of the list.
                            dismissLoadingDialog();
                            tvNoDataFound.setText(getString(R.string.no_data_present));
                            tvNoDataFound.setVisibility(View.VISIBLE);
                            rlOrderFulfilment.setVisibility(View.GONE);
                        }
                    } else {
                        // Every error path closes the loader, but a snackbar appears only when the
                        // reply carries an error object.
                        if (orderFulfilmentResponse == null) {
                            dismissLoadingDialog();
                        } else if (orderFulfilmentResponse.getError() != null) {
                            dismissLoadingDialog();
                            Gac.getInstance().showSnackBarMessage(orderFulfilmentResponse.getError().errorMessage, llRoot);
                        } else {
                            dismissLoadingDialog();
                        }
                    }
                }

                @Override
                public void onFailure(Call<OrderFulfilmentResponse> call, Throwable t) {
                    // A transport failure hides the list and shows a connection error message in
                    // its place.
                    dismissLoadingDialog();
                    tvNoDataFound.setText(getString(R.string.network_connection_error_message));
                    tvNoDataFound.setVisibility(View.VISIBLE);
                    rlOrderFulfilment.setVisibility(View.GONE);
                }
            });
        } else {
            Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);
        }
    }

    /**
     * Reads the orders back from the local DB, filtered by storeID, screen mode, date range and
     * project, plus the store name when opened from the TL screen. It then builds a new adapter
     * each time, so any earlier search filter is lost.
     */
    private void setOrderFullfillmentData() {
        NewTblOrderFulfillmentDao tblOrderFulfillmentDao = new NewTblOrderFulfillmentDao(mContext);
        arlOrderList = tblOrderFulfillmentDao.getOnlineOrderListData(storeID, targetActivityName, DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()), CurrentUserDetails.getProjectId(), isFromTl ? storeName : "");
        for (int i = 0; i < arlOrderList.size(); i++) {
            for (int j = 0; j < arlOrderList.get(i).getSkus().size(); j++) {
                arlOrderList.get(i).getSkus().get(j).setAlreadyFulfilledQty(arlOrderList.get(i).getSkus().get(j).getAlreadyFulfilledQty());
                // tempOrderedQty starts as a copy of orderedQty for every SKU, giving the adapter
                // a separate value that it can change.
                arlOrderList.get(i).getSkus().get(j).setTempOrderedQty(arlOrderList.get(i).getSkus().get(j).getOrderedQty());
            }
        }
        dismissLoadingDialog();
        // arlOrderList and mAdapter are assigned together here, which is what keeps
        // loadFilteredOrderedList from reaching a null adapter.
        mAdapter = new NewOrderFulfillmentAdapter(mContext, arlOrderList, customFieldUtils, menusList, targetActivityName);
        rlOrderFulfilment.setAdapter(mAdapter);
        tvNoDataFound.setVisibility(View.GONE);
        rlOrderFulfilment.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for these two request codes go to the custom fields, which process the captured
        // image; a cancelled capture shows a toast instead.
        if (requestCode == 100 || requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                customFieldUtils.processImage();
            } else {
                Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean worked;

    @Override
    public void onBackPressed() {
        // Time spent on the store is recorded only when the feature is enabled through the intent
        // and an upload has started; storeID is parsed as a single integer at this point.
        if (timeSpentOnStoreEnabled && worked)
            processTimeSpentOnStore(ModuleIdentifierForTransaction.NEW_ORDER_FULFILLMENT.getFieldTypeValue(), Integer.parseInt(storeID));
        super.onBackPressed();
    }

    /**
     * Sets the flag to true whatever argument is passed.
     */
    public void setWorked(boolean worked) {
        this.worked = true;
    }

    /**
     * Lets other classes ask whether camera permission is granted by calling the base class check.
     */
    public boolean checkCameraPermission() {
        return checkIfCameraPermissionsGranted();
    }
}
