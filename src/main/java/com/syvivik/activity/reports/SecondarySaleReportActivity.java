/*
 * Shows a secondary-sale report for chosen stores and a date range, with totals that can be
 * narrowed by brand, category and product. onCreate reads project-specific labels into a cursor
 * and builds a list header that holds every control. The show-report click checks the dates, then
 * sends a tracking record and the report request through Retrofit. A non-empty response is kept so
 * that the three pick dialogs can recompute totals locally without another request. The filter
 * state is the text on the static brand, category and product buttons, compared against "All …"
 * labels, and the labels cursor is closed in onDestroy, which pending callbacks check before
 * touching views.
 */
package com.syvivik.activity.reports;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.R;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.adapter.SecondarySaleReportListAdapter;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ReportsDateRangeValidator;
import com.syvivik.view.fragment.MyDialogFragment;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.reports.SecondarySaleReport;
import com.syvivik.webservice.apimodel.reports.SecondarySaleReport1;
import com.syvivik.webservice.apimodel.reports.SecondarySaleReportRequest;
import com.syvivik.webservice.apimodel.reports.SecondarySaleReportResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecondarySaleReportActivity extends AppCompatActivity implements MyDialogFragment.multiChoiceListDialogListener, DatePickerDialogHelper.IDatePickerInterface {

    /**
     * Null until onSetDate stores a pick; the request reads both dates through Calendar.getTime,
     * so each must be set by then.
     */
    private Calendar fromDate;
    private Calendar toDate;
    private TextView qtyTextView;
    private TextView valueTextView;
    private TextView itemsTextView;
    private TextView noDataFound;
    private ListView secondarySaleReportListView;
    /**
     * Assigned only when a response carries a non-empty list; the brand, category and product
     * dialogs all read their options and totals from it.
     */
    private List<SecondarySaleReport> secondarySaleReportList1;

    /**
     * Static so the static getters below can expose their text; the text on these three buttons is
     * the current filter, either a concrete name or the matching "All …" label.
     */
    private static Button brandButton;
    private static Button categoryButton;
    private static Button productButton;
    private static Button storeButton;
    /**
     * Comma-separated store ids such as "20,30", "0" when the "All" row was picked, or "" when
     * nothing is selected; an empty value stops the report request.
     */
    private String storeID = "";
    /**
     * Labels cursor opened in onCreate and closed in onDestroy; every list adapter gets it, and
     * the network callbacks return early once it is closed.
     */
    private Cursor lCur;
    private String brandsLabel;
    private String productCategoryLabel;
    private String productsLabel;
    private String allBrandsLabel;
    private String allProductCategoryLabel;
    private String allProductsLabel;

    private View reportListInfoBox;
    private View buttonLayout;
    /**
     * Indices into the store dialog's list, where index 0 is the "All" row; it is handed to
     * MyDialogFragment.newInstance each time the dialog opens.
     */
    private ArrayList<Integer> selectedItemIndexList = new ArrayList<>();
	private DashboardTrackingModel dashboardTrackingModel;
    private ProgressDialog progressDialog;

    /**
     * Returns the live button text, which setUnitsSoldToView and the pick dialogs compare against
     * allBrandsLabel to decide whether a brand filter is active.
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
     * One listener serves both date views, and the clicked view is passed to the helper so the
     * chosen date comes back to onSetDate with that view's id.
     */
    private final View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            (new DatePickerDialogHelper(SecondarySaleReportActivity.this, fromDate, toDate, (TextView) v)).showDatePickerDialog(SecondarySaleReportActivity.this, fromDate);
        }
    };

    @Override
    public void onSetDate(int passedButtonId, int year, int monthOfYear, int dayOfMonth) {
        TextView dateTextView = (TextView) findViewById(passedButtonId);
        DecimalFormat mFormat = new DecimalFormat("00");
        String month = mFormat.format(monthOfYear);
        String day = mFormat.format(dayOfMonth);

        DecimalFormat mFormatYear = new DecimalFormat("0000");
        String sYear = mFormatYear.format(year);
        String sSelectedDate = day + "-" + month + "-" + sYear;

        if (dateTextView != null) {
            dateTextView.setText(sSelectedDate);
            // The helper turns the three numbers into epoch milliseconds, which are wrapped in a
            // Calendar so the validator and the API date formatter can use them.
            Date d = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, monthOfYear, dayOfMonth));

            Calendar c = Calendar.getInstance();
            c.setTime(d);

            // Any id other than from_date is treated as the to-date field.
            if (dateTextView.getId() == R.id.from_date) {
                fromDate = c;
            } else {
                toDate = c;
            }
        }

    }

    @Override
    public void onOkay(ArrayList<Integer> selectedItemIndexes) {
        selectedItemIndexList.clear();
        selectedItemIndexList.addAll(selectedItemIndexes);
        Cursor cursor = getStoreListCursor();

        // The array has one extra slot so that index 0 is "All" and index n is the n-th cursor
        // row, matching the order shown in the dialog.
        String[] item = new String[cursor.getCount() + 1];
        int count = 1;
        item[0] = "All";
        if (cursor.moveToFirst()) {
            do {
                item[count++] = cursor.getString(cursor.getColumnIndexOrThrow("display_text"));
            } while (cursor.moveToNext());
        }

        // An empty selection clears both the ids and the saved indices, which makes the next
        // show-report click prompt for an outlet.
        if (selectedItemIndexes.size() != 0) {
            storeID = "";
            for (int index = 0; index < selectedItemIndexes.size(); index++) {
                String storeName = item[selectedItemIndexes.get(index)];
                // If index 0 appears anywhere in the selection, storeID becomes "0" and the loop
                // stops, overwriting any ids already collected.
                if (selectedItemIndexes.get(index).equals(0)) {
                    storeID = "0";
                    storeButton.setText(getResources().getString(R.string.all_selected));
                    break;
                } else {
                    // Ids are found by display text, so every row whose text equals the chosen
                    // name adds its id; with rows A=10, B=20, C=30 and indices [2,3], storeID ends
                    // as "20,30".
                    if (cursor.moveToFirst()) {
                        do {
                            if (cursor.getString(cursor.getColumnIndexOrThrow("display_text"))
                                    .equals(storeName)) {
                                if (storeID.length() == 0) {
                                    storeID = String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                                } else {
                                    storeID += "," + cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    storeButton.setText(getResources().getString(R.string.store_selected));
                }
            }
        } else {
            storeID = "";
            storeButton.setText(R.string.selectStoreOption);
            selectedItemIndexList.clear();
        }
        // The cursor comes fresh from getStoreListCursor, so it is closed here after the loop.
        cursor.close();
    }

    /**
     * Returns a new cursor on every call for the current project, and the caller owns it and must
     * close it.
     */
    private Cursor getStoreListCursor() {
        TblStoresDao storesDao = new TblStoresDao(this);
        return storesDao.fetchAllStoreListCursor(CurrentUserDetails.getProjectId(), null);
    }

    /**
     * Click handler; only the store button opens the multi-choice dialog, and other views are
     * ignored.
     */
    public void doShowStoreList(View v) {
        createOptionsList(v);
    }

    private void createOptionsList(View v) {
        if (v.getId() == R.id.selectStoreBtn) {
            showMultiListDialog();
        }
    }

    private void showMultiListDialog() {
        MyDialogFragment dialogFragement = MyDialogFragment.newInstance(
                selectedItemIndexList, null);
        dialogFragement.show(getFragmentManager(), "dialog");
    }

    /**
     * Builds a fresh tracking record on each click, then either requests the report or clears the
     * list when no store is chosen.
     */
    private final View.OnClickListener showReportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dashboardTrackingModel = new DashboardTrackingModel();
            dashboardTrackingModel.setUserId(CurrentUserDetails.getUserId());
            dashboardTrackingModel.setUserEmail(CurrentUserDetails.getUserName());
            dashboardTrackingModel.setProjectId(CurrentUserDetails.getProjectId());
            dashboardTrackingModel
                    .setProjectName(new TblProjectsDao(SecondarySaleReportActivity.this).fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
            dashboardTrackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
            dashboardTrackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());

            // The three filter buttons are reset to their "All …" labels before fetching, so the
            // totals computed for the new data cover every row.
            if (ReportsDateRangeValidator.validateReportDateRangeAndShowCorrespondingMessage(fromDate, toDate, getApplicationContext())) {
                brandButton.setText(allBrandsLabel);
                productButton.setText(allProductsLabel);
                categoryButton.setText(allProductCategoryLabel);
                // Without a store selection, the list is emptied with a blank adapter and the info
                // box, filter buttons and no-data text are hidden, then a toast asks for an
                // outlet.
                if (storeID.length() > 0) {
                    makeSecondarySaleReportRequest();
                } else {
                    reportListInfoBox.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    SecondarySaleReportListAdapter reportListAdapter = new SecondarySaleReportListAdapter(getApplicationContext(),
                            R.layout.secondary_sale_report_list_item, new ArrayList<SecondarySaleReport>(), lCur);
                    secondarySaleReportListView.setAdapter(reportListAdapter);
                    noDataFound.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getString(R.string.please_select_outlet), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Checks connectivity first; offline, it only shows a toast and neither call is sent.
     */
    private void makeSecondarySaleReportRequest() {
        if (Gac.getInstance().isNetworkAvailable()) {
            // The dialog cannot be cancelled, so it stays until one of the report callbacks
            // dismisses it.
            showLoadingDialog();
            // The tracking save runs independently and only logs its outcome, so its failure never
            // affects the report.
            Gac.getInstance().getApiClient().saveReportData(dashboardTrackingModel).enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(final Call<AbstractBaseResponse<Integer>> call, final Response<AbstractBaseResponse<Integer>> response) {
                    Log.d("Dashboard Tracking", "onResponse: success");
                }

                @Override
                public void onFailure(final Call<AbstractBaseResponse<Integer>> call, final Throwable t) {
                    Log.d("Dashboard Tracking", "onResponse: failed");
                }
            });
            // The request carries the user, the project, the storeID string and both dates
            // formatted by DateUtil for the API.
            Gac.getInstance()
                    .getApiClient().getSecondarySaleReport(new SecondarySaleReportRequest(CurrentUserDetails.getUserName(),
                            CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(),
                            storeID, DateUtil.getApiDateFormatString(fromDate.getTime()),
                            DateUtil.getApiDateFormatString(toDate.getTime())))
                    .enqueue(new Callback<SecondarySaleReportResponse>() {
                        @Override
                        public void onResponse(Call<SecondarySaleReportResponse> call, Response<SecondarySaleReportResponse> response) {
                            dismissLoadingDialog();
                            // A closed labels cursor means onDestroy has run, so the callback
                            // stops before rebuilding adapters or touching views.
                            if (lCur.isClosed()) {
                                return;
                            }
                            SecondarySaleReportResponse secondarySaleReportResponse = response.body();
                            if (secondarySaleReportResponse != null && (secondarySaleReportResponse.getSecondarySaleReportList() != null
                                    && secondarySaleReportResponse.getSecondarySaleReportList().size() != 0)) {
                                //secondarySaleReportList is there to use in doshowBrandlist and do show product list when data is not available at a time, so we use this list to
                                // show the brand and product list
                                secondarySaleReportList1 = secondarySaleReportResponse.getSecondarySaleReportList();
                                // Binding, totals and day count all use the same response; the
                                // totals start with every filter at "All" because the show-report
                                // click reset the buttons.
                                bindReportDataToSecondarySaleListView(secondarySaleReportResponse.getSecondarySaleReportList());
                                setUnitsSoldToView(secondarySaleReportResponse.getSecondarySaleReportList());
                                setDaysReportedToView(secondarySaleReportResponse.getSecondarySaleReportDaysCount());
                            } else {
                                // A null body or an empty list clears the list and shows the
                                // no-data message inside the header.
                                reportListInfoBox.setVisibility(View.GONE);
                                buttonLayout.setVisibility(View.GONE);
                                SecondarySaleReportListAdapter reportListAdapter = new SecondarySaleReportListAdapter(getApplicationContext(),
                                        R.layout.secondary_sale_report_list_item, new ArrayList<SecondarySaleReport>(), lCur);
                                secondarySaleReportListView.setAdapter(reportListAdapter);
                                noDataFound.setText(getResources().getString(R.string.no_data_present));
                                noDataFound.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(Call<SecondarySaleReportResponse> call, Throwable t) {
                            dismissLoadingDialog();
                            if (lCur.isClosed()) {
                                return;
                            }
                            // Network or parse failures clear the list the same way but show the
                            // connection-error text instead.
                            reportListInfoBox.setVisibility(View.GONE);
                            buttonLayout.setVisibility(View.GONE);
                            SecondarySaleReportListAdapter reportListAdapter = new SecondarySaleReportListAdapter(getApplicationContext(),
                                    R.layout.secondary_sale_report_list_item, new ArrayList<SecondarySaleReport>(), lCur);
                            secondarySaleReportListView.setAdapter(reportListAdapter);
                            noDataFound.setText(getString(R.string.network_connection_error_message));
                            noDataFound.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            Toast.makeText(SecondarySaleReportActivity.this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Exceptions are swallowed, including the NullPointerException raised when no dialog exists,
     * and the reference is always cleared so the next request shows a new dialog.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog.isShowing() && !isFinishing()) {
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

    private void showLoadingDialog() {
        // Arguments are no title, the "fetching" message, not indeterminate and not cancelable.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.fetching), false, false);
    }

    /**
     * Shows the info box and filter buttons, hides the no-data text, and installs a new adapter
     * over the given list with the labels cursor.
     */
    private void bindReportDataToSecondarySaleListView(List<SecondarySaleReport> secondarySaleReportList) {
        reportListInfoBox.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        noDataFound.setVisibility(View.GONE);
        SecondarySaleReportListAdapter secondarySaleReportListAdapter = new SecondarySaleReportListAdapter(
                SecondarySaleReportActivity.this,
                R.layout.secondary_sale_report_list_item, secondarySaleReportList, lCur);

        secondarySaleReportListView.setAdapter(secondarySaleReportListAdapter);
    }

    /**
     * Sums quantity and value over the rows that match the active filters and writes them to the
     * header; each of the eight blocks below handles one combination of the three "is All" checks,
     * so exactly one runs.
     */
    private void setUnitsSoldToView(List<SecondarySaleReport> secondarySaleReportList) {
        int unitsSold = 0;
        double totalValue = 0;
        // Nothing is filtered, so every row counts.
        if (getBrandButton().toString().equals(allBrandsLabel) && getProductCButton().toString().equals(allProductCategoryLabel) && getProductButton().toString().equals(allProductsLabel)) {
            for (SecondarySaleReport secondarySale : secondarySaleReportList) {
                unitsSold += secondarySale.getQty();
                totalValue += secondarySale.getSkuValue();
            }
            // Totals are passed to CommonUtil.modifyDoubleValue with the pattern "#.##", and units
            // are shown as a plain integer.
            valueTextView.setText(CommonUtil.modifyDoubleValue(totalValue, "#" + "." + "##"));
            qtyTextView.setText(String.valueOf(unitsSold));
        }
        // Only a product is chosen, so rows are matched on product name alone.
        if (getBrandButton().toString().equals(allBrandsLabel) && getProductCButton().toString().equals(allProductCategoryLabel) && !getProductButton().toString().equals(allProductsLabel)) {
            for (SecondarySaleReport secondarySale : secondarySaleReportList) {
                if (secondarySale.getProduct().contentEquals(getProductButton())) {
                    unitsSold += secondarySale.getQty();
                    totalValue += secondarySale.getSkuValue();
                }
            }
            valueTextView.setText(CommonUtil.modifyDoubleValue(totalValue, "#" + "." + "##"));
            qtyTextView.setText(String.valueOf(unitsSold));
        }

        // Only a category is chosen, so rows are matched on category alone.
        if (getBrandButton().toString().equals(allBrandsLabel) && !getProductCButton().toString().equals(allProductCategoryLabel) && getProductButton().toString().equals(allProductsLabel)) {
            for (SecondarySaleReport secondarySale : secondarySaleReportList) {
                if (secondarySale.getProductC().contentEquals(getProductCButton())) {
                    unitsSold += secondarySale.getQty();
                    totalValue += secondarySale.getSkuValue();
                }
            }
            valueTextView.setText(CommonUtil.modifyDoubleValue(totalValue, "#" + "." + "##"));
            qtyTextView.setText(String.valueOf(unitsSold));
        }

        // Only a brand is chosen; with rows (X, qty 2, value 10.5) and (Y, qty 3, value 4.25) and
        // brand "X", the header shows 2 units and 10.5.
        if (!getBrandButton().toString().equals(allBrandsLabel) && getProductCButton().toString().equals(allProductCategoryLabel) && getProductButton().toString().equals(allProductsLabel)) {
            for (SecondarySaleReport secondarySale : secondarySaleReportList) {
                if (secondarySale.getBrand().contentEquals(getBrandButton())) {
                    unitsSold += secondarySale.getQty();
                    totalValue += secondarySale.getSkuValue();
                }
            }
            valueTextView.setText(CommonUtil.modifyDoubleValue(totalValue, "#" + "." + "##"));
            qtyTextView.setText(String.valueOf(unitsSold));
        }

        //filter when brand and category are selected with all products
        if (!getBrandButton().toString().equals(allBrandsLabel) && !getProductCButton().toString().equals(allProductCategoryLabel) && getProductButton().toString().equals(allProductsLabel)) {
            for (SecondarySaleReport secondarySale : secondarySaleReportList) {
                if (secondarySale.getBrand().contentEquals(getBrandButton()) && secondarySale.getProductC().contentEquals(getProductCButton())) {
                    unitsSold += secondarySale.getQty();
                    totalValue += secondarySale.getSkuValue();
                }
            }
            valueTextView.setText(CommonUtil.modifyDoubleValue(totalValue, "#" + "." + "##"));
            qtyTextView.setText(String.valueOf(unitsSold));
        }

        //filter when category and product are selected with all brands
        if (getBrandButton().toString().equals(allBrandsLabel) && !getProductCButton().toString().equals(allProductCategoryLabel) && !getProductButton().toString().equals(allProductsLabel)) {
            for (SecondarySaleReport secondarySale : secondarySaleReportList) {
                if (secondarySale.getProductC().contentEquals(getProductCButton()) && secondarySale.getProduct().contentEquals(getProductButton())) {
                    unitsSold += secondarySale.getQty();
                    totalValue += secondarySale.getSkuValue();
                }
            }
            valueTextView.setText(CommonUtil.modifyDoubleValue(totalValue, "#" + "." + "##"));
            qtyTextView.setText(String.valueOf(unitsSold));
        }
        //filter when brand and product are selected with all categories
        if (!getBrandButton().toString().equals(allBrandsLabel) && getProductCButton().toString().equals(allProductCategoryLabel) && !getProductButton().toString().equals(allProductsLabel)) {
            for (SecondarySaleReport secondarySale : secondarySaleReportList) {
                if (secondarySale.getBrand().contentEquals(getBrandButton()) && secondarySale.getProduct().contentEquals(getProductButton())) {
                    unitsSold += secondarySale.getQty();
                    totalValue += secondarySale.getSkuValue();
                }
            }
            valueTextView.setText(CommonUtil.modifyDoubleValue(totalValue, "#" + "." + "##"));
            qtyTextView.setText(String.valueOf(unitsSold));
        }

        //to filter brand, category and product
        if (!getBrandButton().toString().equals(allBrandsLabel) && !getProductCButton().toString().equals(allProductCategoryLabel) && !getProductButton().toString().equals(allProductsLabel)) {
            for (SecondarySaleReport secondarySale : secondarySaleReportList) {
                if (secondarySale.getBrand().contentEquals(getBrandButton()) && secondarySale.getProductC().contentEquals(getProductCButton()) && (secondarySale.getProduct().contentEquals(getProductButton()))) {
                    unitsSold += secondarySale.getQty();
                    totalValue += secondarySale.getSkuValue();
                }
            }
            valueTextView.setText(CommonUtil.modifyDoubleValue(totalValue, "#" + "." + "##"));
            qtyTextView.setText(String.valueOf(unitsSold));
        }
    }

    /**
     * Adds up days_reported over the second list in the response; an empty list shows 0.
     */
    private void setDaysReportedToView(List<SecondarySaleReport1> secondarySaleReportList) {
        int daysReported = 0;
        for (SecondarySaleReport1 secondarySale : secondarySaleReportList) {
            daysReported += secondarySale.getDays_reported();
        }
        itemsTextView.setText(String.valueOf(daysReported));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen name sent to analytics is this class's canonical name.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_sale_report);
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());
        // The labels must be read before the header and adapter are built, since the "All …"
        // labels drive the filters and the cursor is handed to every adapter.
        lCur = new TblProjectsDao().fetchLabels(CurrentUserDetails.getProjectId());
        secondarySaleReportListView = (ListView) findViewById(R.id.secondary_sale_report_list);
        setBrandProductAndCategoryLabels();
        // The header is added before setAdapter, an order that older ListView versions require for
        // headers.
        addHeaderViewToSecondarySaleReportListView();
        // An empty adapter is installed so the header with its controls shows before any report is
        // fetched.
        SecondarySaleReportListAdapter secondarySaleReportListAdapter = new SecondarySaleReportListAdapter(SecondarySaleReportActivity.this,
                R.layout.secondary_sale_report_list_item, new ArrayList<SecondarySaleReport>(), lCur);
        secondarySaleReportListView.setAdapter(secondarySaleReportListAdapter);
    }

    @Override
    protected void onDestroy() {
        // Closing here is what the network callbacks detect through isClosed to skip work after
        // the screen is gone.
        lCur.close();
        super.onDestroy();
    }

    private void setBrandProductAndCategoryLabels() {
        // Reads the current cursor row directly, with no moveToFirst here.
        brandsLabel = lCur.getString(lCur.getColumnIndexOrThrow("brands_label"));
        productCategoryLabel = lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"));
        productsLabel = lCur.getString(lCur.getColumnIndexOrThrow("products_label"));
        // These "All …" strings are the sentinel values compared against button text; a label
        // "Brand" gives "All Brand".
        allBrandsLabel = "All " + brandsLabel;
        allProductCategoryLabel = "All " + productCategoryLabel;
        allProductsLabel = "All " + productsLabel;
    }

    /**
     * Every report control lives in this header, so the fields found here point into the header
     * and the controls scroll with the list.
     */
    private void addHeaderViewToSecondarySaleReportListView() {
        View headerView = getLayoutInflater().inflate(R.layout.secondary_sale_report_list_header_view, null);
        TextView fromDateTextView = (TextView) headerView.findViewById(R.id.from_date);
        TextView toDateTextView = (TextView) headerView.findViewById(R.id.to_date);
        Button showReportBtn = (Button) headerView.findViewById(R.id.show_report);
        itemsTextView = (TextView) headerView.findViewById(R.id.days_reported);
        qtyTextView = (TextView) headerView.findViewById(R.id.units_sold);
        valueTextView = (TextView) headerView.findViewById(R.id.total_value);
        reportListInfoBox = headerView.findViewById(R.id.report_list_information_box);
        buttonLayout = headerView.findViewById(R.id.testLayout);
        fromDateTextView.setOnClickListener(dateDialogPickerListener);
        toDateTextView.setOnClickListener(dateDialogPickerListener);
        brandButton = (Button) headerView.findViewById(R.id.selectBrandBtn);
        categoryButton = (Button) headerView.findViewById(R.id.selectProductCatBtn);
        productButton = (Button) headerView.findViewById(R.id.selectProductBtn);
        storeButton = (Button) headerView.findViewById(R.id.selectStoreBtn);
        noDataFound = (TextView) headerView.findViewById(R.id.no_data_found);
        showReportBtn.setOnClickListener(showReportClickListener);
        secondarySaleReportListView.addHeaderView(headerView);
    }

    /**
     * Builds a distinct brand list from the kept report, headed by the "All" label, and on pick
     * sets the brand filter.
     */
    public void doShowBrandList(View v) {

        final List<String> brandListItem = new ArrayList<>();
        brandListItem.add(allBrandsLabel);
        for (SecondarySaleReport reportItem : secondarySaleReportList1) {
            boolean flag = false;
            // Linear search keeps the first occurrence of each brand and preserves response order.
            for (String strBrandItem : brandListItem) {
                if (strBrandItem.equals(reportItem.getBrand())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                brandListItem.add(reportItem.getBrand());
            }
        }

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(SecondarySaleReportActivity.this);
        builderSingle.setTitle(brandsLabel);

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(SecondarySaleReportActivity.this, android.R.layout.simple_list_item_1);
        for (int i = 0; i < brandListItem.size(); i++) {
            arrayAdapter.add(brandListItem.get(i));
        }

        builderSingle.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new brand resets category and product to "All", since those choices were
                // scoped to the previous brand.
                String strName = arrayAdapter.getItem(which);
                brandButton.setText(strName);
                productButton.setText(allProductsLabel);
                categoryButton.setText(allProductCategoryLabel);
                // Rebinds with the full kept list and recomputes totals under the new button text,
                // without a new request.
                bindReportDataToSecondarySaleListView(secondarySaleReportList1);
                setUnitsSoldToView(secondarySaleReportList1);

            }
        });
        builderSingle.show();
    }

    /**
     * Category options are scoped to the chosen brand, or taken from every row when the brand is
     * "All".
     */
    public void doShowCategoryList(View v) {
        final List<String> categoryListItem = new ArrayList<>();
        categoryListItem.add(allProductCategoryLabel);
        for (SecondarySaleReport reportItem : secondarySaleReportList1) {
            boolean flag = false;
            if (getBrandButton().toString().equals(allBrandsLabel)) {
                for (String categoryItemName : categoryListItem) {
                    if (categoryItemName.equals(reportItem.getProductC())) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    categoryListItem.add(reportItem.getProductC());
                }
            } else {
                // contentEquals compares the row's brand with the button's live CharSequence text.
                if (reportItem.getBrand().contentEquals(getBrandButton())) {
                    for (String categoryItemName : categoryListItem) {
                        if (categoryItemName.equals(reportItem.getProductC())) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        categoryListItem.add(reportItem.getProductC());
                    }
                }
            }
        }

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(SecondarySaleReportActivity.this);
        builderSingle.setTitle(productCategoryLabel);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(SecondarySaleReportActivity.this, android.R.layout.simple_list_item_1);
        for (int i = 0; i < categoryListItem.size(); i++) {
            arrayAdapter.add(categoryListItem.get(i));
        }

        builderSingle.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking a category keeps the brand but resets the product, which may not exist
                // in the new category.
                String strName = arrayAdapter.getItem(which);
                categoryButton.setText(strName);
                productButton.setText(allProductsLabel);
                bindReportDataToSecondarySaleListView(secondarySaleReportList1);
                setUnitsSoldToView(secondarySaleReportList1);
            }
        });
        builderSingle.show();
    }

    /**
     * Product options are scoped by both the current brand and category, one branch per
     * combination of those being "All" or set.
     */
    public void doShowProductList(View v) {
        final List<String> productListItem = new ArrayList<>();
        productListItem.add(allProductsLabel);
        for (SecondarySaleReport reportItem : secondarySaleReportList1) {
            boolean flag = false;
            if (getBrandButton().toString().equals(allBrandsLabel)) {
                if (getProductCButton().toString().equals(allProductCategoryLabel)) {
                    for (String productItemName : productListItem) {
                        if (productItemName.equals(reportItem.getProduct())) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        productListItem.add(reportItem.getProduct());
                    }
                } else {
                    // Brand is "All" but a category is set, so only products from rows in that
                    // category are offered.
                    if (reportItem.getProductC().contentEquals(getProductCButton())) {
                        for (String productItemName : productListItem) {
                            if (productItemName.equals(reportItem.getProduct())) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            productListItem.add(reportItem.getProduct());
                        }
                    }
                }
            } else {
                // With a brand set, only that brand's rows count, and the category check below
                // narrows further when one is chosen.
                if (reportItem.getBrand().contentEquals(getBrandButton())) {
                    if (getProductCButton().toString().equals(allProductCategoryLabel)) {
                        for (String productItemName : productListItem) {
                            if (productItemName.equals(reportItem.getProduct())) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            productListItem.add(reportItem.getProduct());
                        }
                    } else {
                        if (reportItem.getProductC().contentEquals(getProductCButton())) {
                            for (String productItemName : productListItem) {
                                if (productItemName.equals(reportItem.getProduct())) {
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
                                productListItem.add(reportItem.getProduct());
                            }
                        }
                    }
                }
            }
        }


        AlertDialog.Builder builderSingle = new AlertDialog.Builder(SecondarySaleReportActivity.this);
        builderSingle.setTitle(productsLabel);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(SecondarySaleReportActivity.this, android.R.layout.simple_list_item_1);
        for (int i = 0; i < productListItem.size(); i++) {
            arrayAdapter.add(productListItem.get(i));
        }
        builderSingle.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the product changes; brand and category keep their values, and the totals
                // are recomputed over the kept list.
                String strName = arrayAdapter.getItem(which);
                productButton.setText(strName);
                bindReportDataToSecondarySaleListView(secondarySaleReportList1);
                setUnitsSoldToView(secondarySaleReportList1);
            }
        });
        builderSingle.show();
    }
}
