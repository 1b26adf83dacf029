/*
 * Builds a sales report screen with one table per product category plus a final
 * overdue-outstanding table, all stacked inside a single layout. onCreate loads the channel,
 * product and store lists, sends a report-tracking call, creates the empty table views and then
 * fills them. The category tables come first in the layout and the outstanding table comes last,
 * so filling code finds each table by its child index. Three filter buttons open one multi-select
 * dialog, and confirming it reruns the queries with the shared selection lists.
 */
package com.syvivik.activity.reports;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evrencoskun.tableview.TableView;
import com.syvivik.R;
import com.syvivik.activity.BaseActivity;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.adapter.CustPerfTableViewAdapter;
import com.syvivik.adapter.GenericMultiSelectAdapter;
import com.syvivik.database.TblProduct;
import com.syvivik.database.TblProductCategory;
import com.syvivik.database.dao.ChannelDao;
import com.syvivik.database.dao.CustomersSalesDao;
import com.syvivik.database.dao.TblCustomerP3MDataDao;
import com.syvivik.database.dao.TblProductCategoryDao;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.model.CustomerP3MDataOffline;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.CustomerSalesReportModel;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.model.StoreDetail;
import com.syvivik.model.StoreMasterAttributes;
import com.syvivik.model.custPerfSummary.Cell;
import com.syvivik.model.custPerfSummary.ColumnHeader;
import com.syvivik.model.custPerfSummary.RowHeader;
import com.syvivik.util.CommonUtil;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerPerfSummaryActivity extends BaseActivity {
    private static final String TAG = "CustomerPerfSummaryActi";
    /**
     * Filter kinds passed to showMultiListDialog and the text watcher; onCreate sets them to 0, 1
     * and 2 before any click listener can read them.
     */
    private int CHANNEL_TYPE, STORE_TYPE, PRODUCT_TYPE;
    private List<StoreDetail> storeList;
    private List<StoreMasterAttributes.Channel> channelList;
    private List<TblProduct> productsList;
    private List<TblProduct> filteredProductList;
    private List<TblProductCategory> categoryList;
    private TextView noDataAlertTv;
    private LinearLayout tableLayout;

    /**
     * Results of the latest search in the dialog, rebuilt on every keystroke and handed to the
     * matching adapter.
     */
    private List<StoreDetail> filteredStoreList;
    private List<StoreMasterAttributes.Channel> filteredChannelList;
    private CustomersSalesDao customersSalesDao;

    private ProgressDialog progressDialog;
    private List<String> namesList;
    /**
     * These stay null until the filter dialog of that kind is first opened; until then the queries
     * receive null for that filter. The same list object is passed to each new adapter of its
     * kind, so it survives across dialog openings.
     */
    private List<Integer> selectedStores, selectedProducts, selectedChannels;
    private RecyclerView storeRecycleView;
    private Dialog dialog;
    private GenericMultiSelectAdapter<StoreDetail> storeAdapter;
    private GenericMultiSelectAdapter<TblProduct> productsAdapter;
    private GenericMultiSelectAdapter<StoreMasterAttributes.Channel> channelsAdapter;


    private Button btnFilterChannel, btnFilterProduct, btnFilterStore;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cust_perf_summary);
        ButterKnife.bind(this);


        btnFilterChannel = findViewById(R.id.filter_rating);
        btnFilterProduct = findViewById(R.id.filter_product);
        btnFilterStore = findViewById(R.id.filter_store);

        noDataAlertTv = findViewById(R.id.act_cust_perf_sum_alert_no_data_tv);
        tableLayout = findViewById(R.id.table_layout);

        // These must be set before the listeners below can fire, because each listener passes one
        // of them to showMultiListDialog.
        CHANNEL_TYPE = 0;
        PRODUCT_TYPE = 1;
        STORE_TYPE = 2;

        // These three lists feed the filter dialogs and are loaded once, so the dialogs show what
        // was stored when the screen opened.
        channelList = new ChannelDao().fetchChannelList(CurrentUserDetails.getProjectId(), 0, 0);
        productsList = new TblProductDao().fetchProductList();
        storeList = new TblStoresDao().fetchDealerStoreDetailList();

        btnFilterChannel.setOnClickListener(v -> showMultiListDialog(CHANNEL_TYPE));
        btnFilterProduct.setOnClickListener(v -> showMultiListDialog(PRODUCT_TYPE));
        btnFilterStore.setOnClickListener(v -> showMultiListDialog(STORE_TYPE));

        customersSalesDao = new CustomersSalesDao();


        // Records which user and project opened which in-app report, using the menu name and id
        // held by SubmenuSelectionActivity.
        DashboardTrackingModel model = new DashboardTrackingModel();
        model.setUserId(CurrentUserDetails.getUserId());
        model.setUserEmail(CurrentUserDetails.getUserName());
        model.setProjectId(CurrentUserDetails.getProjectId());
        model.setProjectName(new TblProjectsDao(this).fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
        model.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
        model.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());
        callApi(model);

        // createTableView must run first: it sets categoryList and adds the table views that the
        // next two calls look up by child index.
        createTableView();
        fetchCustomerPerfSummaryAndCreateTable();
        createTableForOutstandingDetails();

    }

    /**
     * Sends the tracking model when a network is available and blocks the screen with a progress
     * dialog until the call succeeds or fails. Offline, only a toast is shown and no call is made.
     * The result is logged and not used.
     */
    private void callApi(DashboardTrackingModel model) {
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            Gac.getInstance().getApiClient().saveReportData(model).enqueue(new Callback<AbstractBaseResponse<Integer>>() {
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
        } else {
            Toast.makeText(this, "Please connect to network", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any exception from the dismiss is caught and printed, so a dialog that is already gone does
     * not crash the screen.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog.isShowing() && !this.isFinishing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The field is cleared on every path, so each load must create a new dialog through
            // showLoadingDialog.
            progressDialog = null;
        }
    }

    private void showLoadingDialog() {
        // The last argument makes the dialog non-cancelable, so the user cannot dismiss it before
        // the callback runs.
        progressDialog = ProgressDialog.show(this, null,
                getString(R.string.fetching), false, false);
    }

    /**
     * Fills the overdue table at child index categoryList.size(), which is where
     * createOutstandingTable placed it after the category tables. Rows come from offline P3M
     * records for the project, narrowed by selectedStores. This runs at start and again after the
     * store filter is confirmed.
     */
    private void createTableForOutstandingDetails() {
        TblCustomerP3MDataDao dao = new TblCustomerP3MDataDao();
        // selectedStores is still null on the first call, before the store dialog has been opened.
        List<CustomerP3MDataOffline> customerP3MDataList = dao.fetchCustomerP3MDataFiltered(CurrentUserDetails.getProjectId(), selectedStores);
        if (customerP3MDataList != null && customerP3MDataList.size() > 0) {

            List<ColumnHeader> columnHeaderList = new ArrayList<>();
            columnHeaderList.add(new ColumnHeader("0-15 Days"));
            columnHeaderList.add(new ColumnHeader("15-30 Days"));
            columnHeaderList.add(new ColumnHeader("> 30 Days"));

            List<RowHeader> rowHeaderList = new ArrayList<>();
            // One row per P3M record; the row label is the store name looked up by that record's
            // store id, so row i and record i always match.
            for (int i = 0; i < customerP3MDataList.size(); i++) {
                TblStoresDao storesDao = new TblStoresDao();
                StoreDetail storeDetail = storesDao.fetchStoreDetail(customerP3MDataList.get(i).getStoreId());
                rowHeaderList.add(new RowHeader(storeDetail.getStoreName()));
            }

            List<List<Cell>> cellList = new ArrayList<>();
            for (int i = 0; i < rowHeaderList.size(); i++) {
                List<Cell> list = new ArrayList<>();
                // Each cell is chosen by comparing the header text, so a renamed header that no
                // longer matches its branch would leave that cell out and shift the rest of the
                // row.
                for (int j = 0; j < columnHeaderList.size(); j++) {
                    if (columnHeaderList.get(j).getColHeader().equals("0-15 Days")) {
                        list.add(new Cell(String.valueOf(customerP3MDataList.get(i).getOverdue0to15())));
                    } else if (columnHeaderList.get(j).getColHeader().equals("15-30 Days")) {
                        list.add(new Cell(String.valueOf(customerP3MDataList.get(i).getOverdue16to30())));
                    } else if (columnHeaderList.get(j).getColHeader().equals("> 30 Days")) {
                        list.add(new Cell(String.valueOf(customerP3MDataList.get(i).getOverdue31above())));
                    }
                }
                cellList.add(list);
            }
            // With two categories, for example, children 0 and 1 are category tables and child 2
            // is this one.
            tableLayout.getChildAt(categoryList.size()).setVisibility(View.VISIBLE);
            CustPerfTableViewAdapter tableViewAdapter = new CustPerfTableViewAdapter(CustomerPerfSummaryActivity.this);
            TableView tableView = (TableView) tableLayout.getChildAt(categoryList.size());
            tableView.setAdapter(tableViewAdapter);
            tableViewAdapter.setAllItems(columnHeaderList, rowHeaderList, cellList);
        } else {
            // Without records, the outstanding table is hidden. The branch for a layout with no
            // children is kept as written.
            if (tableLayout.getChildCount() == 0) {
                tableLayout.setVisibility(View.VISIBLE);
            } else {
                tableLayout.getChildAt(categoryList.size()).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds one TableView per product category of the project, in list order, each with the
     * category id as its view id. Child index i therefore matches categoryList.get(i), which
     * fetchCustomerPerfSummaryAndCreateTable relies on. With no categories the no-data message is
     * shown instead.
     */
    private void createTableView() {
        TblProductCategoryDao categoryDao = new TblProductCategoryDao();
        categoryList = categoryDao.findProductCategoriesList(CurrentUserDetails.getProjectId());
        if (categoryList.size() > 0) {
            for (TblProductCategory p : categoryList) {
                TableView tableView = new TableView(CustomerPerfSummaryActivity.this);
                tableView.setId(p.getProductCategoryId());
                // Padding is 0 dp at the sides, 10 dp on top and 30 dp at the bottom, converted to
                // pixels, which spaces the stacked tables apart.
                tableView.setPadding(Gac.getInstance().convertDptoPixles(0), Gac.getInstance().convertDptoPixles(10), Gac.getInstance().convertDptoPixles(0), Gac.getInstance().convertDptoPixles(30));
                tableLayout.addView(tableView);
            }
        } else {
            noDataAlertTv.setVisibility(View.VISIBLE);
        }
        // Runs whether or not any categories exist, so the outstanding table is always the last
        // child.
        createOutstandingTable();
    }

    /**
     * Adds the empty outstanding table with the same padding as the category tables;
     * createTableForOutstandingDetails fills it later.
     */
    private void createOutstandingTable() {

        TableView tableView = new TableView(CustomerPerfSummaryActivity.this);
        tableView.setPadding(Gac.getInstance().convertDptoPixles(0), Gac.getInstance().convertDptoPixles(10), Gac.getInstance().convertDptoPixles(0), Gac.getInstance().convertDptoPixles(30));
        tableLayout.addView(tableView);

    }

    /**
     * Opens a full-height dialog against the right edge, listing channels, products or stores by
     * type with multi-select and search. OK reruns the reports and recolours the filter buttons,
     * while Cancel only closes the dialog.
     */
    public void showMultiListDialog(final int type) {
        // Only the list for the opened type is created, so the other filters stay null until their
        // own dialog is used.
        if (selectedChannels == null) {
            if (type == CHANNEL_TYPE) {
                selectedChannels = new ArrayList<>();
            }
        }
        if (selectedProducts == null) {
            if (type == PRODUCT_TYPE) {
                selectedProducts = new ArrayList<>();
            }
        }
        if (selectedStores == null) {
            if (type == STORE_TYPE) {
                selectedStores = new ArrayList<>();
            }
        }
        // A new Dialog is built on every call and replaces the field, so the text watcher and
        // buttons below act on the one being shown.
        dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_select);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        EditText editText = dialog.findViewById(R.id.et_search);
        // The watcher is given the same type, so searching filters the list that this dialog
        // opened with.
        editText.addTextChangedListener(getTextWatcher(editText, type));


        storeRecycleView = dialog.findViewById(R.id.recycler_view_dialog);
        storeRecycleView.setHasFixedSize(true);
        storeRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        storeRecycleView.setItemAnimator(new DefaultItemAnimator());


        // The numbers 4, 13 and 9 are passed through to the adapter as given.
        if (type == CHANNEL_TYPE) {
            channelsAdapter = new GenericMultiSelectAdapter<StoreMasterAttributes.Channel>(this, channelList,
                    4, selectedChannels);
            storeRecycleView.setAdapter(channelsAdapter);
        } else if (type == PRODUCT_TYPE) {
            productsAdapter = new GenericMultiSelectAdapter<TblProduct>(this, productsList,
                    13, selectedProducts);
            storeRecycleView.setAdapter(productsAdapter);
        } else if (type == STORE_TYPE) {
            storeAdapter = new GenericMultiSelectAdapter<StoreDetail>(this, storeList,
                    9, selectedStores);
            storeRecycleView.setAdapter(storeAdapter);
        }

        TextView cancelTv = dialog.findViewById(R.id.cancel_action);
        TextView okTv = dialog.findViewById(R.id.ok_action);

        // Cancel only closes the dialog; no report is rerun and the button colours are left as
        // they were.
        cancelTv.setOnClickListener(view -> {
            if (dialog.isShowing())
                dialog.dismiss();
        });

        // Each branch checks its own selection list, which is non-null at this point because it
        // was created when this dialog type opened.
        okTv.setOnClickListener(view -> {

            if (type == CHANNEL_TYPE) {
                if (selectedChannels != null) {
                    fetchCustomerPerfSummaryAndCreateTable();
                }
            }
            if (type == PRODUCT_TYPE) {
                if (selectedProducts != null) {
                    fetchCustomerPerfSummaryAndCreateTable();
                }
            }
            // Only the store filter affects the outstanding table, so only this branch rebuilds it
            // as well as the category tables.
            if (type == STORE_TYPE) {
                if (selectedStores != null) {
                    createTableForOutstandingDetails();
                    fetchCustomerPerfSummaryAndCreateTable();
                }
            }
            // Runs after the tables are rebuilt, so the button colours reflect the selection lists
            // that were just queried.
            updateFilterBtnColors();
            if (dialog.isShowing())
                dialog.dismiss();
        });
    }

    /**
     * Returns a watcher that, on each text change, keeps the items of the chosen type whose name
     * contains the typed text, ignoring case. It then hands that subset and the search text to the
     * adapter and redraws the list.
     */
    private TextWatcher getTextWatcher(EditText editText, final int type) {
        TextWatcher textWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == CHANNEL_TYPE) {
                    filteredChannelList = new ArrayList<>();
                    for (StoreMasterAttributes.Channel channel : channelList) {
                        // Both sides are lowercased, so typing "del" keeps "Delhi Store". Empty
                        // text matches every item, so clearing the box restores the full list.
                        if (channel.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                            filteredChannelList.add(channel);
                        }
                    }
                    // Relies on channelsAdapter having been created when this dialog opened,
                    // because the watcher is only attached to that dialog.
                    channelsAdapter.setFilteredList(filteredChannelList);
                    channelsAdapter.setSearchText(s.toString());
                    channelsAdapter.notifyDataSetChanged();
                } else if (type == PRODUCT_TYPE) {
                    filteredProductList = new ArrayList<>();
                    for (TblProduct product : productsList) {
                        if (product.getProductName().toLowerCase().contains(s.toString().toLowerCase())) {
                            filteredProductList.add(product);
                        }
                    }
                    productsAdapter.setFilteredList(filteredProductList);
                    productsAdapter.setSearchText(s.toString());
                    productsAdapter.notifyDataSetChanged();
                } else if (type == STORE_TYPE) {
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
            }

        };

        return textWatcher;
    }

    /**
     * Queries sales rows for each category with the current channel, product and store selections,
     * then fills the table at the same index. Loop index i is used as the child index, which
     * matches because createTableView added the tables in categoryList order.
     */
    private void fetchCustomerPerfSummaryAndCreateTable() {
        // A new list is created on each run and the same one is passed to every category query in
        // the loop.
        namesList = new ArrayList<>();
        for (int i = 0; i < categoryList.size(); i++) {
            List<CustomerSalesReportModel> modelList = customersSalesDao.fetchDataList(CurrentUserDetails.getProjectId(), namesList, selectedChannels, selectedProducts, selectedStores, categoryList.get(i).getProductCategoryId(), 2);
            generateData(modelList, i);
        }
    }

    /**
     * A filter button turns green when its selection has at least one item, and blue when the
     * selection is null or empty.
     */
    private void updateFilterBtnColors() {
        if (selectedStores != null && selectedStores.size() > 0) {
            btnFilterStore.setBackgroundResource(R.drawable.green_background_round);
        } else {
            btnFilterStore.setBackgroundResource(R.drawable.blue_background_round);
        }
        if (selectedChannels != null && selectedChannels.size() > 0) {
            btnFilterChannel.setBackgroundResource(R.drawable.green_background_round);
        } else {
            btnFilterChannel.setBackgroundResource(R.drawable.blue_background_round);
        }

        if (selectedProducts != null && selectedProducts.size() > 0) {
            btnFilterProduct.setBackgroundResource(R.drawable.green_background_round);
        } else {
            btnFilterProduct.setBackgroundResource(R.drawable.blue_background_round);
        }
    }

    /**
     * Fills the category table at child index index with five columns per row: plan, last and this
     * year's month-to-date figures, growth and achievement. With no rows the table is hidden. Only
     * index 0 decides whether the no-data message shows, so it follows the first category alone.
     */
    private void generateData(List<CustomerSalesReportModel> modelList, int index) {
        List<ColumnHeader> columnHeaderList = new ArrayList<>();

        columnHeaderList.add(new ColumnHeader("Plan"));
        columnHeaderList.add(new ColumnHeader("LY MTD"));
        columnHeaderList.add(new ColumnHeader("TY MTD"));
        columnHeaderList.add(new ColumnHeader("% Growth"));
        columnHeaderList.add(new ColumnHeader("% Ach"));

        List<RowHeader> rowHeaderList = new ArrayList<>();
        // One row per model, labelled with the model's name, in the order the query returned them.
        for (int i = 0; i < modelList.size(); i++) {
            rowHeaderList.add(new RowHeader(modelList.get(i).getName()));
        }

        List<List<Cell>> cellList = new ArrayList<>();
        for (int i = 0; i < rowHeaderList.size(); i++) {
            List<Cell> list = new ArrayList<>();
            for (int j = 0; j < columnHeaderList.size(); j++) {
                // Cells are matched to headers by string, as in the outstanding table, so the
                // header text and the branch text must stay identical.
                if (columnHeaderList.get(j).getColHeader().equals("Plan")) {
                    list.add(new Cell(String.valueOf(modelList.get(i).getPlan())));
                } else if (columnHeaderList.get(j).getColHeader().equals("LY MTD")) {
                    list.add(new Cell(String.valueOf(modelList.get(i).getLyMTD())));
                } else if (columnHeaderList.get(j).getColHeader().equals("TY MTD")) {
                    list.add(new Cell(String.valueOf(modelList.get(i).getTyMTD())));
                } else if (columnHeaderList.get(j).getColHeader().equals("% Growth")) {
                    if (modelList.get(i).getLyMTD().intValue() == 0) {
                        list.add(new Cell("-"));
                    } else {
                        // Growth is TY/LY minus one, as a percent. For example, TY 120 and LY
                        // 100 give (120/100 - 1) * 100 = 20.0, which is passed to modifyDoubleValue with
                        // pattern "#.#".
                        list.add(new Cell((CommonUtil.modifyDoubleValue((((modelList.get(i).getTyMTD().doubleValue() / modelList.get(i).getLyMTD().doubleValue()) - 1) * 100), "#.#"))));
                    }
                } else if (columnHeaderList.get(j).getColHeader().equals("% Ach")) {
                    // Achievement is TY divided by Plan, as a percent. For example, TY 45 and Plan
                    // 60 give 45/60 * 100 = 75.0. Because the zero test uses intValue, a plan such
                    // as 0.4 also prints "-".
                    if (modelList.get(i).getPlan().intValue() == 0) {
                        list.add(new Cell("-"));
                    } else {
                        list.add(new Cell((CommonUtil.modifyDoubleValue(((modelList.get(i).getTyMTD().doubleValue() / modelList.get(i).getPlan().doubleValue()) * 100), "#.#"))));
                    }
                }
            }
            cellList.add(list);
        }
        // A fresh adapter is attached even when there are no rows, which clears any rows left from
        // an earlier filter.
        CustPerfTableViewAdapter tableViewAdapter = new CustPerfTableViewAdapter(CustomerPerfSummaryActivity.this);
        TableView tableView = (TableView) tableLayout.getChildAt(index);
        tableView.setAdapter(tableViewAdapter);
        // When a filter leaves a category empty, its table is hidden rather than shown with no
        // rows.
        if (modelList.size() == 0) {
            tableLayout.getChildAt(index).setVisibility(View.GONE);
            // Because only the first category toggles the alert, the message can stay hidden while
            // later tables are empty, or show while they have rows.
            if (index == 0) {
                noDataAlertTv.setVisibility(View.VISIBLE);
            }
        } else {
            tableLayout.getChildAt(index).setVisibility(View.VISIBLE);
            tableViewAdapter.setAllItems(columnHeaderList, rowHeaderList, cellList);
            if (index == 0) {
                noDataAlertTv.setVisibility(View.GONE);
            }
        }
    }

}
