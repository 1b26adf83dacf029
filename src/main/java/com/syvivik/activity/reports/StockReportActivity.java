/*
 * Shows a stock summary report for a chosen date range and set of stores, then lets the user
 * narrow it by brand, product category and product. The show-report click validates the dates,
 * resets the filter buttons, settles storeID and sends a tracking call plus the report request.
 * The response fills five report lists that stay fixed while each filter pick rebuilds
 * storeReportMap through the chain getProCatNamesList, getProNamesList, getSkuNamesList and
 * getStoreReport, keyed by the current button texts. The label cursor lCur, opened in onCreate,
 * supplies every "All ..." caption and dialog title; onDestroy closes it, which makes late network
 * callbacks return early.
 */
package com.syvivik.activity.reports;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.adapter.StockReportListAdapter;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ReportsDateRangeValidator;
import com.syvivik.view.fragment.MyDialogFragment;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.reports.BrandReport;
import com.syvivik.webservice.apimodel.reports.ProductCategoryReport;
import com.syvivik.webservice.apimodel.reports.ProductReport;
import com.syvivik.webservice.apimodel.reports.SkuReport;
import com.syvivik.webservice.apimodel.reports.StockReport;
import com.syvivik.webservice.apimodel.reports.StockReportRequest;
import com.syvivik.webservice.apimodel.reports.StockReportResponse;
import com.syvivik.webservice.apimodel.reports.StoreStockReportModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockReportActivity extends AppCompatActivity implements MyDialogFragment.multiChoiceListDialogListener, DatePickerDialogHelper.IDatePickerInterface {

    /**
     * Empty means no store chosen yet, "0" means all stores, and anything else is the
     * comma-separated id list built in onOkay. It is sent unchanged in the report request.
     */
    private String storeID = "";
    private TextView fromDateTextView, toDateTextView, noDataFound;
    private View buttonLayout;
    /**
     * Only onSetDate assigns these, so both stay null until a date is picked for each view.
     */
    private Calendar fromDate, toDate;
    private RecyclerView stockReportListView;
    private StockReportListAdapter stockReportListAdapter;
    private Context context;
    private DashboardTrackingModel dashboardTrackingModel;
    /**
     * Maps store name to the row model handed to the adapter. getStoreList both replaces this
     * field and returns the new map.
     */
    private HashMap<String, StoreStockReportModel> storeReportMap;
    /**
     * These are static so the static getters below, called from the equals overrides in the index
     * lookups, can read the button text. They hold the views set by the latest onCreate until
     * that instance is destroyed.
     */
    private static Button brandButton, productButton, categoryButton, storeButton;
    /**
     * These five lists are assigned only in the report response handler. The filter dialogs and
     * getStoreList read them later without refetching.
     */
    private List<StockReport> stockDataList;
    private List<BrandReport> brandDataList;
    private List<ProductCategoryReport> productCategoryDataList;
    private List<ProductReport> productDataList;
    private List<SkuReport> skuDataList;
    /**
     * Entries for the brand picker, with the "All" hint at position 0 and sorted brand names after
     * it.
     */
    private List<String> brandNamesList;
    /**
     * Project label row from onCreate. Every read uses the cursor's current position, and isClosed
     * doubles as the sign that onDestroy has run.
     */
    private Cursor lCur;
    private ProgressDialog progressDialog;

    /**
     * These read the shared static buttons, so they only work while some instance's views are set;
     * after that instance's onDestroy the fields are null.
     */
    public static CharSequence getBrandButton() {
        return brandButton.getText();
    }

    public static CharSequence getProductButton() {
        return productButton.getText();
    }

    public static CharSequence getProductCButton() {
        return categoryButton.getText();
    }

    /**
     * Both date views share this listener. The clicked view goes to the helper so the picked date
     * comes back through onSetDate with that view's id.
     */
    private final View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            DatePickerDialogHelper datePickerHelper = new DatePickerDialogHelper(StockReportActivity.this, fromDate, toDate, (TextView) v);
            datePickerHelper.showDatePickerDialog(StockReportActivity.this, fromDate);
        }
    };

    @Override
    public void onSetDate(int viewID, int year, int monthOfYear, int dayOfMonth) {
        // If the id is not in this layout, findViewById gives null and neither the text nor the
        // stored dates change.
        TextView tvDate = (TextView) findViewById(viewID);

        // Day and month are zero-padded to two digits and the year to four, so day 5 becomes "05"
        // and month 7 becomes "07". The pieces are joined as day-month-year.
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String mappedMonth = decimalFormat.format(monthOfYear);

        decimalFormat = new DecimalFormat("00");
        String mappedDate = decimalFormat.format(dayOfMonth);

        decimalFormat = new DecimalFormat("0000");
        String mappedYear = decimalFormat.format(year);


        String date = mappedDate + "-" + mappedMonth + "-" + mappedYear;

        if (tvDate != null) {
            tvDate.setText(date);
            // The helper turns the picked parts into epoch milliseconds, which are wrapped in a
            // fresh Calendar rather than changing the old one.
            Date selectedDate = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, monthOfYear, dayOfMonth));

            Calendar cal = Calendar.getInstance();
            cal.setTime(selectedDate);

            // Any view other than from_date is treated as the end date.
            if (tvDate.getId() == R.id.from_date) {
                fromDate = cal;

            } else {
                toDate = cal;

            }

        }

    }

    private ArrayList<Integer> selectedItemIndexList = new ArrayList<>();


    private final View.OnClickListener showReportClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tracking model is rebuilt on every click, even if validation then fails and no
            // request is sent.
            dashboardTrackingModel = new DashboardTrackingModel();
            dashboardTrackingModel.setUserId(CurrentUserDetails.getUserId());
            dashboardTrackingModel.setUserEmail(CurrentUserDetails.getUserName());
            dashboardTrackingModel.setProjectId(CurrentUserDetails.getProjectId());
            dashboardTrackingModel.setProjectName(new TblProjectsDao(StockReportActivity.this).fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
            dashboardTrackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
            dashboardTrackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());
            // Only a valid range goes on; otherwise the click ends here with storeID and the
            // buttons unchanged.
            boolean status = ReportsDateRangeValidator.validateReportDateRangeAndShowCorrespondingMessage(fromDate, toDate, getApplicationContext());

            if (status) {

                // New data starts unfiltered. getStoreList(1) and the pickers read these texts, so
                // stale selections would filter the new report.
                brandButton.setText("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")));
                productButton.setText("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")));
                categoryButton.setText("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")));


                if (storeID.length() > 0) {
                    makeStockReportRquest();

                } else {
                    // No store chosen: select all stores ("ALL" entry plus every store)
                    selectedItemIndexList.clear();
                    storeID = "0";
                    storeButton.setText(getString(R.string.all_selected));
                    Cursor c = getStoreListCursor();
                    // There are count + 1 options because onOkay puts "ALL" at index 0. With 3
                    // stores the list becomes 0, 1, 2, 3, so the dialog reopens with everything
                    // checked.
                    for (int i = 0; i < c.getCount() + 1; i++) {
                        selectedItemIndexList.add(i);
                    }
                    c.close();
                    makeStockReportRquest();
                }
            }
        }
    };

    private void makeStockReportRquest() {

        if (Gac.getInstance().isNetworkAvailable()) {

            showLoadingDialog();

            // The tracking call runs alongside the report request. Its outcome is only logged and
            // does not affect the report.
            Call<AbstractBaseResponse<Integer>> dashboardTrackingCall = Gac.getInstance().getApiClient().saveReportData(dashboardTrackingModel);
            dashboardTrackingCall.enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                    Log.d("Dashboard Tracking", "onResponse: success");
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    Log.d("Dashboard Tracking", "onResponse: failed");
                }
            });

            // storeID and both dates go in as they stand. fromDate and toDate are non-null here
            // because validation passed first.
            Call<StockReportResponse> api = Gac.getInstance().getApiClient().getStockSummaryReport(new StockReportRequest(

                    CurrentUserDetails.getUserName(),
                    CurrentUserDetails.getUserId(),
                    CurrentUserDetails.getProjectId(),
                    storeID,
                    DateUtil.getApiDateFormatString(fromDate.getTime()),
                    DateUtil.getApiDateFormatString(toDate.getTime())
            ));
            api.enqueue(new Callback<StockReportResponse>() {
                @Override
                public void onResponse(Call<StockReportResponse> call, Response<StockReportResponse> response) {
                    dismissLoadingDialog();
                    // lCur is closed only in onDestroy, so a response arriving after the activity
                    // is gone stops before touching views.
                    if (lCur.isClosed()) {
                        return;
                    }
                    StockReportResponse reportResponse = response.body();
                    // A null body, a null list or an empty list all lead to the no-data branch.
                    if(reportResponse != null && reportResponse.getStockReportList() != null && reportResponse.getStockReportList().size() > 0) {

                        // The previous response's list is emptied before the field points at the
                        // new one.
                        if (stockDataList != null && stockDataList.size() > 0) {
                            stockDataList.clear();
                        }
                        stockDataList = reportResponse.getStockReportList();
                        brandDataList = reportResponse.getBrandList();
                        productCategoryDataList = reportResponse.getProductCategoryList();
                        productDataList = reportResponse.getProductList();
                        skuDataList = reportResponse.getSkuList();

                        // Brands are sorted before getBrandList builds the picker names from them.
                        Collections.sort(brandDataList);
                        brandNamesList = getBrandList();
                        // Mode 0 builds the unfiltered per-store map straight from the stock list.
                        storeReportMap = getStoreList(0);

                        bindReportDataToStockListView();
                    } else {
                        // The filter buttons and list are hidden so no filter can run against
                        // missing or stale data.
                        buttonLayout.setVisibility(View.GONE);
                        stockReportListView.setVisibility(View.GONE);
                        noDataFound.setText(getString(R.string.no_data_present));
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<StockReportResponse> call, Throwable t) {
                    // A transport failure shows the network message in the same no-data view.
                    dismissLoadingDialog();
                    buttonLayout.setVisibility(View.GONE);
                    stockReportListView.setVisibility(View.GONE);
                    noDataFound.setText(getString(R.string.network_connection_error_message));
                    noDataFound.setVisibility(View.VISIBLE);
                }
            });
        } else
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();

    }

    private void dismissLoadingDialog() {
        try {
            // isFinishing skips dismissing while the activity is closing. If the dialog is already
            // null, the NullPointerException from isShowing is caught by the general catch.
            if (progressDialog.isShowing() && !isFinishing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // The field is always cleared, so each request must call showLoadingDialog again
            // before the next dismiss.
            progressDialog = null;
        }
    }

    private void showLoadingDialog() {
        // The dialog is not cancelable, so it stays until a callback dismisses it.
        progressDialog = ProgressDialog.show(StockReportActivity.this, null, getString(R.string.fetching), false, false);
    }

    private void bindReportDataToStockListView() {
        buttonLayout.setVisibility(View.VISIBLE);
        noDataFound.setVisibility(View.GONE);
        // A new adapter is built on each bind from the current map and the label cursor.
        stockReportListAdapter = new StockReportListAdapter(context, storeReportMap, lCur);
        stockReportListView.setAdapter(stockReportListAdapter);
        stockReportListView.setVisibility(View.VISIBLE);
        stockReportListView.setNestedScrollingEnabled(false);
    }

    /**
     * Returns an open cursor over the current project's stores; each caller closes it.
     */
    private Cursor getStoreListCursor() {
        TblStoresDao tblStoresDao = new TblStoresDao(this);
        return tblStoresDao.fetchAllStoreListCursor(CurrentUserDetails.getProjectId(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_report);
        context = this;
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());
        storeReportMap = new HashMap<>();
        // lCur must exist before the header views are wired, because the listeners and dialogs
        // read labels from it.
        lCur = new TblProjectsDao().fetchLabels(CurrentUserDetails.getProjectId());
        stockReportListView = (RecyclerView) findViewById(R.id.stock_report_list);
        addHeaderViewToStockReportListView();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
        // The statics are cleared only if they still hold this instance's buttons, so a newer
        // instance's buttons survive an older one's destroy.
        if (brandButton != null && brandButton.getContext() == this) {
            brandButton = null;
            productButton = null;
            categoryButton = null;
            storeButton = null;
        }
        // Closing lCur here is what makes pending report callbacks return early.
        lCur.close();
    }

    private void addHeaderViewToStockReportListView() {
        fromDateTextView = (TextView) findViewById(R.id.from_date);
        toDateTextView = (TextView) findViewById(R.id.to_date);
        Button showReportButton = (Button) findViewById(R.id.show_report);
        noDataFound = (TextView) findViewById(R.id.no_data_found);
        buttonLayout = findViewById(R.id.testLayout);
        fromDateTextView.setOnClickListener(dateDialogPickerListener);
        toDateTextView.setOnClickListener(dateDialogPickerListener);
        // These static assignments replace any buttons set by an earlier instance.
        brandButton = (Button) findViewById(R.id.selectBrandBtn);
        categoryButton = (Button) findViewById(R.id.selectProductCatBtn);
        storeButton = (Button) findViewById(R.id.selectStoreBtn);
        productButton = (Button) findViewById(R.id.selectProductBtn);
        showReportButton.setOnClickListener(showReportClickListener);

    }

    public void doShowStoreList(View v) {
        createOptionsList(v);
    }


    private void createOptionsList(View v) {
        // Only the store button opens a dialog here; any other view is ignored.
        if (v.getId() == R.id.selectStoreBtn)
            showMultiListDialog();
    }

    private void showMultiListDialog() {
        // The current index list is passed so the dialog opens with the previous choices checked.
        MyDialogFragment.newInstance(selectedItemIndexList, null).show(getFragmentManager(), "dialog");
    }

    @Override
    public void onOkay(ArrayList<Integer> selectedItems) {
        // The new picks replace the old ones before they are mapped to ids.
        selectedItemIndexList.clear();
        selectedItemIndexList.addAll(selectedItems);
        String[] stringOptions;
        Cursor storeListCursor = getStoreListCursor();

        // Options match the dialog's indices: "ALL" at 0, then each store's display text at 1 to n
        // in cursor order.
        int cursorSize = storeListCursor.getCount() + 1;
        stringOptions = new String[cursorSize];
        stringOptions[0] = "ALL";
        int i = 1;
        if (storeListCursor.moveToFirst()) {
            do {
                stringOptions[i] = storeListCursor.getString(storeListCursor.getColumnIndexOrThrow("display_text"));
                i = i + 1;
            } while (storeListCursor.moveToNext());
        }


        // An empty pick resets to "no store", so the next show-report click selects all stores.
        if (selectedItems.size() != 0) {
            storeID = "";
            for (int j = 0; j < selectedItems.size(); j++) {
                String item = stringOptions[selectedItems.get(j)];
                // Picks are handled in list order. Reaching index 0 sets "0", which drops any ids
                // already appended, and returns at once.
                if (selectedItems.get(j).equals(0)) {
                    storeID = "0";
                    storeButton.setText(getString(R.string.all_selected));
                    storeListCursor.close();
                    return;
                } else if (storeListCursor.moveToFirst()) {
                    // Build a comma-separated list of the selected store ids
                    do {
                        if (storeListCursor.getString(storeListCursor.getColumnIndexOrThrow("display_text")).equals(item)) {
                            // The first id found starts storeID afresh and later ones append.
                            // Stores are matched by display text, so stores sharing a text all add
                            // their ids. For example, slots 2 and 4 with ids 11 and 17 give
                            // "11,17".
                            if (storeID.length() == 0)
                                storeID = String.valueOf(storeListCursor.getInt(storeListCursor.getColumnIndexOrThrow("id")));
                            else
                                storeID = storeID + "," + storeListCursor.getInt(storeListCursor.getColumnIndexOrThrow("id"));
                        }

                    } while (storeListCursor.moveToNext());
                }
                // The outlet text is set once per non-ALL pick; the final text is the same either
                // way.
                storeButton.setText(getString(R.string.outlet_selected));
            }
        } else {
            storeID = "";
            storeButton.setText(R.string.selectStoreOption);
            selectedItemIndexList.clear();
        }
        storeListCursor.close();
    }

    public void doShowBrandList(View v) {

        // The local copy falls back to getBrandList when no report has set the field yet.
        List<String> brandNamesList = this.brandNamesList;
        if (brandNamesList == null) {
            brandNamesList = getBrandList();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(StockReportActivity.this);
        builder.setTitle(lCur.getString(lCur.getColumnIndexOrThrow("brands_label")));
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(StockReportActivity.this,
                android.R.layout.simple_list_item_1);

        for (int i = 0; i < brandNamesList.size(); i++) {
            arrayAdapter.add(brandNamesList.get(i));
        }
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, final int which) {
                String brandName = arrayAdapter.getItem(which);
                brandButton.setText(brandName);
                // A new brand resets product and category to "All", so the filter chain below
                // starts from the whole brand.
                productButton.setText("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")));
                categoryButton.setText("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")));
                // Position 0 is the "All" entry and restores the unfiltered map. Any other pick
                // filters through the current button texts.
                if (which == 0) {
                    storeReportMap = getStoreList(0);
                } else {
                    storeReportMap = getStoreList(1);
                }
                bindReportDataToStockListView();
            }
        });
        builder.show();
    }

    public void doShowCategoryList(View v) {

        final List<String> proCatNamesList = new ArrayList<>();
        // Subtracting 1 skips the hint at position 0. The "All" hint gives -1 and an unmatched
        // text gives -2; both make getProCatNamesList gather every brand.
        List<String> proCatList = getProCatNamesList(brandNamesList.indexOf(getBrandButton().toString()) - 1);
        String strHint = "All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"));
        // The hint goes at position 0, so picking index 0 writes the "All" caption back to the
        // button.
        proCatList.add(0, strHint);
        proCatNamesList.addAll(proCatList);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")));
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(StockReportActivity.this,
                android.R.layout.simple_list_item_1);

        for (int i = 0; i < proCatNamesList.size(); i++) {
            arrayAdapter.add(proCatNamesList.get(i));
        }
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, final int which) {
                String catName = arrayAdapter.getItem(which);
                // A new category resets the product button to "All" before the map is refiltered.
                categoryButton.setText(catName);
                productButton.setText("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")));
                storeReportMap = getStoreList(1);
                bindReportDataToStockListView();
            }
        });
        builder.show();
    }


    public void doShowProductList(View v) {
        final List<String> productNamesList = new ArrayList<>();
        List<String> proCatList = getProCatNamesList(brandNamesList.indexOf(getBrandButton().toString()) - 1);
        String strHint = "All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"));
        // getProNamesList skips position 0, so the hint is needed here to keep the first real
        // category from being dropped.
        proCatList.add(0, strHint);
        // indexOf calls this object's equals with each list element, finding the selected category
        List<String> proNamesList = getProNamesList(proCatList, productCategoryDataList.indexOf(new Object() {
            @Override
            public boolean equals(Object o) {
                // When the category button reads "All", no element matches and indexOf gives -1,
                // which makes getProNamesList gather products from every category in proCatList.
                ProductCategoryReport prod = (ProductCategoryReport) o;
                if (prod.getProductCategoryName() == null) return false;
                return prod.getProductCategoryName().equals(getProductCButton().toString());
            }
        }));
        strHint = "All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label"));
        // The product hint is position 0 of the picker, so picking it resets the product filter.
        proNamesList.add(0, strHint);
        productNamesList.addAll(proNamesList);
        AlertDialog.Builder builder = new AlertDialog.Builder(StockReportActivity.this);
        builder.setTitle(lCur.getString(lCur.getColumnIndexOrThrow("products_label")));
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(StockReportActivity.this,
                android.R.layout.simple_list_item_1);

        for (int i = 0; i < productNamesList.size(); i++) {
            arrayAdapter.add(productNamesList.get(i));
        }
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, final int which) {
                String productName = arrayAdapter.getItem(which);
                productButton.setText(productName);
                // Every product pick, including the "All" entry, goes through the filtered path.
                storeReportMap = getStoreList(1);
                bindReportDataToStockListView();
            }
        });
        builder.show();
    }

    /**
     * Mode 0 builds the unfiltered map from the stock list, and mode 1 filters by the brand,
     * category and product button texts. Any other value leaves an empty map.
     */
    private HashMap<String, StoreStockReportModel> getStoreList(int val) {
        storeReportMap = new HashMap<>();
        switch (val) {
            case 0:
                        // The map has one entry per store. A store name that appears twice keeps
                        // only the later entry.
                        for (StockReport stockData : stockDataList) {
                            HashMap<String, Integer> stockMap = new HashMap<>();
                            StoreStockReportModel storeStockData = new StoreStockReportModel();
                            storeStockData.setStoreName(stockData.getStoreName());
                            // This local list shadows the field of the same name inside the loop.
                            List<StockReport.StockData> stockDataList = stockData.getStockDataList();
                            for (int j = 0; j < stockDataList.size(); j++) {
                                // The visit date is overwritten on each row, so it ends as the
                                // last row's date.
                                storeStockData.setStoreVisitDate(stockDataList.get(j).getDate());
                                stockMap.put(stockDataList.get(j).getSkuName(), stockDataList.get(j).getQty());
                            }
                            storeStockData.setSkuData(stockMap);
                            storeReportMap.put(stockData.getStoreName(), storeStockData);
                        }

                break;

            case 1:
                // These steps narrow in turn: brand to categories, category to products, product
                // to SKUs, and SKUs to per-store rows. With all three buttons on "All", every SKU
                // of every category of every brand is included.
                List<String> proCatList = getProCatNamesList(brandNamesList.indexOf(getBrandButton().toString()) - 1);
                String strHint = "All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"));
                proCatList.add(0, strHint);
                List<String> productCNamesList = getProNamesList(proCatList, productCategoryDataList.indexOf(new Object() {
                    @Override
                    public boolean equals(Object o) {
                        ProductCategoryReport prod = (ProductCategoryReport) o;
                        if (prod.getProductCategoryName() == null) return false;
                        return prod.getProductCategoryName().equals(getProductCButton().toString());
                    }
                }));
                strHint = "All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label"));
                productCNamesList.add(0, strHint);
                // A product button reading "All" matches nothing and gives -1, so SKUs come from
                // every product in productCNamesList.
                List<String> skuNamesList = getSkuNamesList(productCNamesList, productDataList.indexOf(new Object() {
                    @Override
                    public boolean equals(Object o) {
                        ProductReport prod = (ProductReport) o;
                        if (prod.getProductName() == null) return false;
                        return prod.getProductName().equals(getProductButton().toString());
                    }
                }));
                storeReportMap = getStoreReport(skuNamesList);
                break;
        }
        return storeReportMap;
    }

    /**
     * Also stores the result in the field. Only the brand names are sorted, so the hint stays at
     * position 0 and the names keep the order of the sorted brandDataList.
     */
    private List<String> getBrandList() {
        brandNamesList = new ArrayList<>();
        String strHint = "All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label"));
        brandNamesList.add(strHint);
        for (int i = 0; i < brandDataList.size(); i++) {
            brandNamesList.add(brandDataList.get(i).getBrandName());
        }
        Collections.sort(brandNamesList.subList(1, brandNamesList.size()));
        return brandNamesList;
    }

    /**
     * A non-negative index picks that brand's categories; a negative one merges all brands.
     * Duplicates are kept and the result is sorted.
     */
    private List<String> getProCatNamesList(int index) {

        List<String> proCatList = new ArrayList<>();

        if(index>=0) {
                List<BrandReport.BrandData> data = brandDataList.get(index).getBrandReportList();
                for (int j = 0; j < data.size(); j++) {
                    proCatList.add(data.get(j).getProductCategoryName());
                }
            } else {
                // This uses i - 1 because brandNamesList has the hint at 0 and one more entry than
                // brandDataList.
                for(int i = 1; i < brandNamesList.size(); i++) {
                    List<BrandReport.BrandData> data = brandDataList.get(i-1).getBrandReportList();

                    for (int j = 0; j < data.size(); j++) {
                        proCatList.add(data.get(j).getProductCategoryName());
                    }
                }
            }
        Collections.sort(proCatList);
        return proCatList;

    }

    /**
     * A non-negative index takes one category's products. Otherwise every category named in
     * proCatList, after the hint, contributes the products of each entry with that name.
     */
    private List<String> getProNamesList(List<String> proCatList, int index) {

        List<String> productNamesList = new ArrayList<>();

        if(index>=0) {
            List<ProductCategoryReport.ProductCategoryData> productNameList = productCategoryDataList.get(index).getProductCategoryReportList();

            for (int j = 0; j < productNameList.size(); j++) {
                productNamesList.add(productNameList.get(j).getProductName());
            }

        } else {
            // Starting at 1 skips the hint, which is why callers insert it before calling.
            for (int i = 1; i < proCatList.size(); i++) {
                for (int j = 0; j < productCategoryDataList.size(); j++) {
                    ProductCategoryReport dataItem = productCategoryDataList.get(j);
                    if (proCatList.get(i).equals(dataItem.getProductCategoryName())) {
                        List<ProductCategoryReport.ProductCategoryData> productNameList = dataItem.getProductCategoryReportList();

                        for (int k = 0; k < productNameList.size(); k++) {
                            productNamesList.add(productNameList.get(k).getProductName());
                        }
                    }
                }
            }
        }
        Collections.sort(productNamesList);
        return productNamesList;
    }

    /**
     * This mirrors getProNamesList one level down, from product names to SKU names, skipping the
     * hint at 0 in the merge case.
     */
    private List<String> getSkuNamesList(List<String> productCNamesList, int index) {

        List<String> skuNamesList = new ArrayList<>();

        if (index >= 0) {
            List<ProductReport.ProductData> data = productDataList.get(index).getProductReportList();
            for (int k = 0; k < data.size(); k++) {
                skuNamesList.add(data.get(k).getSkuName());
            }
        } else {
            for (int i = 1; i < productCNamesList.size(); i++) {
                for (int j = 0; j < productDataList.size(); j++) {
                    ProductReport dataItem = productDataList.get(j);
                    if (productCNamesList.get(i).equals(dataItem.getProductName())) {
                        List<ProductReport.ProductData> data = dataItem.getProductReportList();

                        for (int k = 0; k < data.size(); k++) {
                            skuNamesList.add(data.get(k).getSkuName());
                        }
                    }
                }
            }
        }
        Collections.sort(skuNamesList);
        return skuNamesList;
    }

    /**
     * Regroups SKU rows by store. With SKUs A and B both having a row for store S, A creates S
     * holding {A: unit} and B then adds {B: unit}; S keeps the visit date of the last row
     * processed.
     */
    private HashMap<String, StoreStockReportModel> getStoreReport(List<String> skuNamesList) {

        HashMap<String, StoreStockReportModel> storewiseMap = new HashMap<>();
        for (int i = 0; i < skuNamesList.size(); i++) {

            for (int j = 0; j < skuDataList.size(); j++) {
                SkuReport dataItem = skuDataList.get(j);
                if (skuNamesList.get(i).equals(dataItem.getSkuName())) {
                    List<SkuReport.SkuData> data = dataItem.getSkuDataList();
                    for (int z = 0; z < data.size(); z++) {
                        // The first row for a store creates its model and SKU map; later rows
                        // reuse and extend them.
                        if (storewiseMap.get(data.get(z).getStoreName()) == null) {
                            StoreStockReportModel stockData = new StoreStockReportModel();
                            stockData.setStoreVisitDate(data.get(z).getStoreVisitDate());
                            stockData.setStoreName(data.get(z).getStoreName());
                            HashMap<String, Integer> skumap = new HashMap<>();
                            skumap.put(skuNamesList.get(i), data.get(z).getUnit());
                            stockData.setSkuData(skumap);
                            storewiseMap.put(data.get(z).getStoreName(), stockData);
                        } else {
                            StoreStockReportModel stockData = storewiseMap.get(data.get(z).getStoreName());
                            // Later rows for the same store overwrite the visit date, and a
                            // repeated SKU name overwrites its unit.
                            stockData.setStoreVisitDate(data.get(z).getStoreVisitDate());
                            HashMap<String, Integer> skumap = storewiseMap.get(data.get(z).getStoreName()).getSkuData();
                            skumap.put(skuNamesList.get(i), data.get(z).getUnit());
                            stockData.setSkuData(skumap);

                            storewiseMap.put(data.get(z).getStoreName(), stockData);
                        }
                    }

                }

            }
        }

        return storewiseMap;
    }
}
