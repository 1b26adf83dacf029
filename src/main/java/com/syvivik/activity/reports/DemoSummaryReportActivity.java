/*
 * Shows a demo summary report for the signed-in user's project. The user picks a date range and
 * stores in a list header, then taps show report, and the activity requests report rows from the
 * web API and binds them to the list. A project label cursor, opened in onCreate and closed in
 * onDestroy, supplies the brand, category and product captions. A caption of the form "All
 * <label>" means that filter is unset. The brand, category and product dialogs build their choices
 * from the last loaded rows, and each pick rebinds the list and recounts the demos-done total from
 * the button captions.
 */
package com.syvivik.activity.reports;

import android.app.FragmentManager;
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
import com.syvivik.adapter.DemoSummaryReportListAdapter;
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
import com.syvivik.webservice.apimodel.reports.DemoReportRequest;
import com.syvivik.webservice.apimodel.reports.DemoSummaryReport;
import com.syvivik.webservice.apimodel.reports.DemoSummaryReport1;
import com.syvivik.webservice.apimodel.reports.DemoSummaryReportResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives store picks through onOkay, as the multi-choice dialog listener, and picked dates
 * through onSetDate, as the date picker interface.
 */
public class DemoSummaryReportActivity extends AppCompatActivity implements MyDialogFragment.multiChoiceListDialogListener, DatePickerDialogHelper.IDatePickerInterface {

    /**
     * Both are null until the user picks a date, and only onSetDate assigns them.
     * makeDemoSummaryReportRquest calls getTime on both.
     */
    private Calendar fromDate, toDate;

    /**
     * Assigned by showLoadingDialog and set back to null by dismissLoadingDialog after each
     * response.
     */
    private ProgressDialog progressDialog;

    /**
     * All four views live in the list header. itemsTextView shows the days-reported sum and
     * qtyTextView shows the demos-done sum.
     */
    private TextView fromDateTextView, toDateTextView, itemsTextView, qtyTextView;

    private ListView demoSummaryReportListView;

    /**
     * Shown when rows arrive and hidden on empty, failed or blocked requests, always together with
     * buttonLayout.
     */
    private View reportListInfoBox;

    private View buttonLayout;

    /**
     * Static running total, set back to zero before every recount in setDemosDoneToView.
     */
    private static int demos_done;

    /**
     * Holds the rows of the last non-empty response, which the three filter dialogs read. It stays
     * null until such a response arrives, and an empty or failed later response leaves it
     * unchanged.
     */
    private List<DemoSummaryReport> demoSummaryReportList1;

    /**
     * Message line in the header, hidden whenever rows are bound.
     */
    private TextView noDataFound;

    /**
     * Static fields hold the header buttons of the most recently created instance. They are null
     * until addHeaderViewToDemoSummaryReportListView runs and again after that instance is destroyed.
     */
    private static Button brandButton, productButton, categoryButton, storeButton;

    /**
     * An empty string means no store is chosen, and show report then refuses to send. "0" means
     * all stores. Any other value is a comma separated list of store ids built in onOkay.
     */
    private String storeID = "";

    /**
     * Dialog positions last confirmed, where 0 is the All entry and position n is store cursor row
     * n-1. The list is handed to each new store dialog.
     */
    private ArrayList<Integer> selectedItemIndexList = new ArrayList<Integer>();

    /**
     * Project label cursor read for its brands_label, products_label and product_category_label
     * columns. It is opened in onCreate and closed in onDestroy. The network callbacks check
     * whether it is closed to tell whether the activity is gone.
     */
    private Cursor lCur;

    /**
     * Rebuilt on every show report tap and posted to the tracking endpoint by
     * makeDemoSummaryReportRquest.
     */
    private DashboardTrackingModel dashboardTrackingModel;

    ArrayAdapter<String> adapter;

    /**
     * Returns the chosen brand.
     *
     * @return The chosen brand.
     */
    public static CharSequence getBrandButton() {
        // Reads the live caption of the shared static button, so it only works while some instance
        // has inflated its header. Callers compare the result with "All <label>" to tell whether
        // the brand filter is set.
        return brandButton.getText();
    }

    /**
     * Returns the chosen product.
     *
     * @return The chosen product.
     */
    public static CharSequence getProductButton() {
        // Same rule as getBrandButton, for the product button.
        return productButton.getText();
    }

    /**
     * Returns the chosen product category.
     *
     * @return The chosen product category.
     */
    public static CharSequence getProductCButton() {
        // Same rule as getBrandButton, for the category button.
        return categoryButton.getText();
    }

    /**
     * Handles the date dialog pick from the user.
     */
    @Override
    public void onSetDate(int viewId, int year, int month, int day) {
        // The id is from_date or to_date. If no view with that id is found, neither the text nor
        // the dates change.
        TextView dateTextView = findViewById(viewId);
        // Each part is zero padded: day 5 becomes "05", month 9 becomes "09" and year 987 becomes
        // "0987". The displayed text is day-month-year joined by hyphens.
        DecimalFormat monthFormatter = new DecimalFormat("00");
        String monthFinal = monthFormatter.format(month);
        DecimalFormat dayFormatter = new DecimalFormat("00");
        String dayFinal = dayFormatter.format(day);
        DecimalFormat yearFormatter = new DecimalFormat("0000");
        String yearFinal = yearFormatter.format(year);
        String dateAsString = dayFinal + "-" + monthFinal + "-" + yearFinal;

        if (dateTextView != null) {
            dateTextView.setText(dateAsString);

            // The request uses this Calendar, built from the helper's millisecond value, not the
            // text shown.
            Date compileDate = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, month, day));
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(compileDate);

            // Any id other than from_date is treated as the to date.
            if (dateTextView.getId() == R.id.from_date) {
                fromDate = selectedDate;
            } else {
                toDate = selectedDate;
            }
        }
    }

    /**
     * The dialog gets the current selection list, and the user's choice comes back through onOkay.
     */
    private void showMultiListDialog() {
        FragmentManager fm = getFragmentManager();
        MyDialogFragment storeListDialogFragment = MyDialogFragment.newInstance(selectedItemIndexList, null);
        storeListDialogFragment.show(fm, "dialog");
    }

    @Override
    public void onOkay(ArrayList<Integer> selectedItemPosition) {
        // Keeps the confirmed positions so that the next dialog starts from them.
        selectedItemIndexList.clear();
        selectedItemIndexList.addAll(selectedItemPosition);
        // Opens a fresh cursor on each call, which is closed on both the early return and the
        // normal exit.
        Cursor list = getStoreListCursor();
        // The array mirrors the dialog positions: index 0 is All and index n is cursor row n-1.
        // For example, three stores give an array of length 4.
        String[] children = new String[list.getCount() + 1];
        children[0] = "All";

        int index = 1;
        if (list.moveToFirst()) {
            do {
                children[index] = list.getString(list.getColumnIndexOrThrow("display_text"));
                index++;
            } while (list.moveToNext());
        }
        if (selectedItemPosition.size() != 0) {
            // Cleared first so that ids from an earlier confirmation do not carry over.
            storeID = "";
            for (int i = 0; i < selectedItemPosition.size(); i++) {
                String selectedStoreName = children[selectedItemPosition.get(i)];
                // Picking All wins. storeID becomes "0" and the method returns, which discards any
                // ids already gathered for picks earlier in the list.
                if (selectedItemPosition.get(i).equals(0)) {
                    storeID = "0";

                    String storeNAme = getResources().getString(R.string.all_selected);
                    storeButton.setText(storeNAme);
                    list.close();
                    return;
                }
                // The whole cursor is rescanned for each picked name, because matching is by
                // display text rather than by position.
                if (list.moveToFirst()) {
                    do {
                        // Stores are matched by display text. Every row with that text adds its
                        // id. Example: positions 2 and 5 give "id2,id5". The first id found restarts
                        // the string and later ids append.
                        if (list.getString(list.getColumnIndexOrThrow("display_text")).equals(selectedStoreName)) {
                            // Selected store ids are sent as a comma separated list
                            if (storeID.length() == 0) {
                                storeID = String.valueOf(list.getInt(list.getColumnIndexOrThrow("id")));
                            } else {
                                storeID = storeID + "," + list.getInt(list.getColumnIndexOrThrow("id"));
                            }
                        }
                    } while (list.moveToNext());
                }
                // The caption is set again on every pass with the same text.
                String storeNAme = getResources().getString(R.string.store_selected);
                storeButton.setText(storeNAme);
            }
        } else {
            // With nothing picked, storeID goes back to empty, so the next show report tap shows
            // the select-outlet toast instead of sending.
            storeID = "";
            storeButton.setText(R.string.selectStoreOption);
            selectedItemIndexList.clear();
        }
        list.close();
    }

    /**
     * Each call returns a new cursor over the project's stores, and the caller must close it.
     */
    private Cursor getStoreListCursor() {
        TblStoresDao tblStoresDao = new TblStoresDao(this);

        return tblStoresDao.fetchAllStoreListCursor(CurrentUserDetails.getProjectId(), null);
    }

    /**
     * Public handler that passes the tapped view on. Only the store button opens a dialog.
     */
    public void doShowStoreList(View view) {
        createOptionsList(view);
    }

    /**
     * Shows the store selection dialog when the store button is tapped.
     */
    private void createOptionsList(View view) {
        if (view.getId() == R.id.selectStoreBtn) {
            showMultiListDialog();
        }
    }

    private void makeDemoSummaryReportRquest() {
        // Without a network only a toast appears: no loading dialog and no request.
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();

            // The tracking post is independent of the report: its result is only logged and never
            // touches the screen. It sends the model built by the show report listener.
            Gac.getInstance().getApiClient().saveReportData(dashboardTrackingModel).enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                    Log.d("Dashboard Tracking", "onResponse: success");
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    Log.d("Dashboard Tracking", "onResponse: failed");
                }
            });

            // Sends the user, project, storeID and both dates in the API date format. Retrofit
            // delivers these enqueue callbacks on the Android main thread, so they can update
            // views directly.
            Gac.getInstance().getApiClient().getDemoSummaryReport(
                    new DemoReportRequest(
                            CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), storeID,
                            DateUtil.getApiDateFormatString(fromDate.getTime()), DateUtil.getApiDateFormatString(toDate.getTime())
                    )
            ).enqueue(new Callback<DemoSummaryReportResponse>() {
                @Override
                public void onResponse(Call<DemoSummaryReportResponse> call, Response<DemoSummaryReportResponse> response) {
                    // The dialog is dismissed before the closed check so that it goes away even
                    // after onDestroy. The closed label cursor shows that the views belong to a
                    // destroyed activity, so no further UI work is done.
                    dismissLoadingDialog();
                    if (lCur.isClosed()) {
                        return;
                    }
                    DemoSummaryReportResponse demoSummaryReportResponse = response.body();
                    // A null body, a null list or an empty list all take the no-data branch.
                    if (demoSummaryReportResponse != null && demoSummaryReportResponse.getDemoSummaryReportList() != null && demoSummaryReportResponse.getDemoSummaryReportList().size() > 0) {
                        demoSummaryReportList1 = demoSummaryReportResponse.getDemoSummaryReportList();
                        demos_done = 0;

                        bindReportDataToDemoSummaryListView(demoSummaryReportResponse.getDemoSummaryReportList());
                        setDemosDoneToView(demoSummaryReportResponse.getDemoSummaryReportList());
                        // The days count comes from a second list in the same response, separate
                        // from the rows.
                        setDaysReportedToView(demoSummaryReportResponse.getDemoSummaryReportDaysCount());
                    } else {
                        // An empty adapter replaces any earlier rows so that no stale results
                        // remain on screen. demoSummaryReportList1 still keeps the older rows for
                        // the filter dialogs.
                        reportListInfoBox.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.GONE);

                        DemoSummaryReportListAdapter listAdapter = new DemoSummaryReportListAdapter(getApplicationContext(), R.layout.demo_summary_report_list_item, new ArrayList<DemoSummaryReport>(), lCur);
                        demoSummaryReportListView.setAdapter(listAdapter);
                        noDataFound.setText(getString(R.string.no_data_present));
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<DemoSummaryReportResponse> call, Throwable t) {
                    // Same handling as an empty result, but with the network error message
                    // instead.
                    dismissLoadingDialog();
                    if (lCur.isClosed()) {
                        return;
                    }
                    reportListInfoBox.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);

                    DemoSummaryReportListAdapter listAdapter = new DemoSummaryReportListAdapter(getApplicationContext(), R.layout.demo_summary_report_list_item, new ArrayList<DemoSummaryReport>(), lCur);
                    demoSummaryReportListView.setAdapter(listAdapter);
                    noDataFound.setText(getString(R.string.network_connection_error_message));
                    noDataFound.setVisibility(View.VISIBLE);
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Removes the wait dialog.
     */
    private void dismissLoadingDialog() {
        try {
            // Dismissal is skipped while the activity is finishing, and any exception thrown here
            // is only printed.
            if (progressDialog.isShowing() && !this.isFinishing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException illegalException) {
            illegalException.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // Nulling the field in finally makes a second call hit null. The resulting exception
            // is caught by the general catch, so repeated calls do no harm.
            progressDialog = null;
        }
    }

    /**
     * Shows the wait dialog.
     */
    private void showLoadingDialog() {
        // Not cancelable, so the back key cannot close it; only the two report callbacks dismiss
        // it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.fetching), false, false);
    }

    /**
     * Binds a DemoSummary report given  as a list of demoSummary reports.
     */
    private void bindReportDataToDemoSummaryListView(List<DemoSummaryReport> demoSummaryReportList) {
        reportListInfoBox.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        noDataFound.setVisibility(View.GONE);

        // Always receives the full row list plus the label cursor. Filter picks do not shrink the
        // list passed here; only the total changes.
        DemoSummaryReportListAdapter listAdapter = new DemoSummaryReportListAdapter(this, R.layout.demo_summary_report_list_item, demoSummaryReportList, lCur);
        demoSummaryReportListView.setAdapter(listAdapter);
    }

    private void setDemosDoneToView(List<DemoSummaryReport> demoSummaryReportList) {

        demos_done = 0;

        // The eight ifs below cover every combination of brand, category and product being "All
        // <label>" or a specific value, so exactly one of them runs. Each sums getQty over rows
        // matching every specific filter. For example, rows (brand X, qty 3), (X, 2) and (Y, 4)
        // with brand X chosen and the others at All give 5.
        if ((getBrandButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")))) && (getProductCButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")))) && getProductButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")))) {

            for (DemoSummaryReport demoReport : demoSummaryReportList) {
                demos_done = demos_done + demoReport.getQty();
            }

            qtyTextView.setText(String.valueOf(demos_done));
        }
        if ((getBrandButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")))) && (getProductCButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")))) && (!getProductButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label"))))) {

            for (DemoSummaryReport demoSummaryReport : demoSummaryReportList) {
                if (demoSummaryReport.getProduct().equals(getProductButton())) {
                    demos_done = demos_done + demoSummaryReport.getQty();
                }
            }
            qtyTextView.setText(String.valueOf(demos_done));
        }
        if ((getBrandButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")))) && (!getProductCButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")))) && (getProductButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label"))))) {

            for (DemoSummaryReport demoSummaryReport : demoSummaryReportList) {
                if (demoSummaryReport.getProductC().equals(getProductCButton())) {
                    demos_done = demos_done + demoSummaryReport.getQty();
                }
            }
            qtyTextView.setText(String.valueOf(demos_done));
        }
        if ((!getBrandButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")))) && (getProductCButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")))) && (getProductButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label"))))) {

            for (DemoSummaryReport demoSummaryReport : demoSummaryReportList) {
                if (demoSummaryReport.getBrand().equals(getBrandButton())) {
                    demos_done = demos_done + demoSummaryReport.getQty();
                }

            }
            qtyTextView.setText(String.valueOf(demos_done));
        }
        if ((!getBrandButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")))) && (!getProductCButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")))) && (getProductButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label"))))) {

            for (DemoSummaryReport demoSummaryReport : demoSummaryReportList) {
                if (demoSummaryReport.getBrand().equals(getBrandButton()) && demoSummaryReport.getProductC().equals(getProductCButton())) {
                    demos_done = demos_done + demoSummaryReport.getQty();
                }
            }
            qtyTextView.setText(String.valueOf(demos_done));

        }
        if ((getBrandButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")))) && (!getProductCButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")))) && (!getProductButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label"))))) {

            for (DemoSummaryReport demoSummaryReport : demoSummaryReportList) {
                if (demoSummaryReport.getProductC().equals(getProductCButton()) && demoSummaryReport.getProduct().equals(getProductButton())) {
                    demos_done = demos_done + demoSummaryReport.getQty();
                }
            }
            qtyTextView.setText(String.valueOf(demos_done));
        }
        if ((!getBrandButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")))) && (getProductCButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")))) && (!getProductButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label"))))) {

            for (DemoSummaryReport demoSummaryReport : demoSummaryReportList) {
                if (demoSummaryReport.getBrand().equals(getBrandButton()) && demoSummaryReport.getProduct().equals(getProductButton())) {
                    demos_done = demos_done + demoSummaryReport.getQty();
                }
            }
            qtyTextView.setText(String.valueOf(demos_done));
        }
        if ((!getBrandButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")))) && (!getProductCButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")))) && (!getProductButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label"))))) {

            for (DemoSummaryReport demoSummaryReport : demoSummaryReportList) {
                if (demoSummaryReport.getBrand().equals(getBrandButton()) && demoSummaryReport.getProductC().equals(getProductCButton()) && demoSummaryReport.getProduct().equals(getProductButton())) {
                    demos_done = demos_done + demoSummaryReport.getQty();
                }
            }

            qtyTextView.setText(String.valueOf(demos_done));
        }
    }

    /**
     * Adds up getDays_reported over every entry. For example, entries of 3 and 4 show 7.
     */
    private void setDaysReportedToView(List<DemoSummaryReport1> demoSummaryReportList) {
        int days_reported = 0;
        for (DemoSummaryReport1 demoSummaryReport1 : demoSummaryReportList) {
            days_reported = days_reported + demoSummaryReport1.getDays_reported();
        }
        itemsTextView.setText(String.valueOf(days_reported));
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_summary_report);

        // Sends an analytics screen hit named after this class's canonical name.
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());

        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        // Loaded before the header and adapter are set up, because the adapter and every filter
        // caption read this cursor.
        lCur = tblProjectsDao.fetchLabels(CurrentUserDetails.getProjectId());

        demoSummaryReportListView = (ListView) findViewById(R.id.demo_summary_report_list);

        // The header is added before the first setAdapter call; ListView on releases before API 19
        // requires that order.
        addHeaderViewToDemoSummaryReportListView();

        // The list starts with an empty adapter until a report loads.
        DemoSummaryReportListAdapter listAdapter = new DemoSummaryReportListAdapter(this, R.layout.demo_summary_report_list_item, new ArrayList<DemoSummaryReport>(), lCur);
        demoSummaryReportListView.setAdapter(listAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static buttons only if they belong to this instance, so that a newer
        // instance's buttons stay in place.
        if (brandButton != null && brandButton.getContext() == this) {
            brandButton = null;
            productButton = null;
            categoryButton = null;
            storeButton = null;
        }
        // Closing the cursor here is what makes pending report callbacks return early.
        if (lCur != null) {
            lCur.close();
        }
    }

    /**
     * Adds the header view to the demo summary report list.
     */
    private void addHeaderViewToDemoSummaryReportListView() {
        // Inflated with no parent, then attached as a list header at the end of this method.
        View headerView = getLayoutInflater().inflate(R.layout.demo_summary_report_list_header_view, null);
        fromDateTextView = headerView.findViewById(R.id.from_date);
        toDateTextView = headerView.findViewById(R.id.to_date);
        Button showReportButton = headerView.findViewById(R.id.show_report);
        itemsTextView = headerView.findViewById(R.id.days_reported);
        qtyTextView = headerView.findViewById(R.id.demos_done);
        reportListInfoBox = headerView.findViewById(R.id.report_list_information_box);
        buttonLayout = headerView.findViewById(R.id.testLayout);

        // Both date fields share one listener, and onSetDate tells them apart by view id.
        fromDateTextView.setOnClickListener(dateDialogPickerListener);
        toDateTextView.setOnClickListener(dateDialogPickerListener);
        brandButton = headerView.findViewById(R.id.selectBrandBtn);
        categoryButton = headerView.findViewById(R.id.selectProductCatBtn);
        productButton = headerView.findViewById(R.id.selectProductBtn);
        storeButton = headerView.findViewById(R.id.selectStoreBtn);
        noDataFound = headerView.findViewById(R.id.no_data_found);
        showReportButton.setOnClickListener(showReportClickListener);
        demoSummaryReportListView.addHeaderView(headerView);
    }

    /**
     * To show a popup list of brand list
     */
    public void doShowBrandList(View v) {

        // Choices are "All <label>" first, then each distinct brand in first-seen order. For
        // example, rows with brands X, Y, X give All, X, Y. This needs demoSummaryReportList1 from
        // an earlier non-empty response.
        final List<String> brandList = new ArrayList<String>();
        brandList.add("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")));

        // Each row's brand is checked against the list built so far by a linear scan.
        for (DemoSummaryReport demoReport : demoSummaryReportList1) {

            boolean isUnique = true;
            for (String brandTitle : brandList) {

                if (brandTitle.equals(demoReport.getBrand())) {

                    isUnique = false;
                }
            }
            if (isUnique) {
                brandList.add(demoReport.getBrand());
            }
        }

        //The content to the alert dialog
        String brandTitle = lCur.getString(lCur.getColumnIndexOrThrow("brands_label"));
        AlertDialog.Builder brandBuilder = new AlertDialog.Builder(this);
        brandBuilder.setTitle(brandTitle);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for (String brand : brandList) {

            arrayAdapter.add(brand);
        }

        brandBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        brandBuilder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new brand resets category and product to All, because the old picks may not
                // exist under that brand. The list is then rebound and the total recounted.
                String brandName = arrayAdapter.getItem(which);
                brandButton.setText(brandName);
                productButton.setText("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")));
                categoryButton.setText("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")));
                bindReportDataToDemoSummaryListView(demoSummaryReportList1);
                setDemosDoneToView(demoSummaryReportList1);
            }
        });
        brandBuilder.show();
    }

    /**
     * To show a popup list of product category list
     */
    public void doShowCategoryList(View v) {

        final List<String> productCatList = new ArrayList<String>();
        productCatList.add("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")));
        for (DemoSummaryReport demoSummaryReport : demoSummaryReportList1) {

            // When brand is All, categories come from every row; otherwise only from rows with the
            // chosen brand.
            if (getBrandButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")))) {

                boolean isUnique = true;
                for (String productCatTitle : productCatList) {

                    if (productCatTitle.equals(demoSummaryReport.getProductC())) {

                        isUnique = false;
                    }

                }

                if (isUnique) {
                    productCatList.add(demoSummaryReport.getProductC());
                }
            } else {

                if (demoSummaryReport.getBrand().equals(getBrandButton())) {

                    boolean isUnique = true;
                    for (String productCatTitle : productCatList) {

                        if (productCatTitle.equals(demoSummaryReport.getProductC())) {

                            isUnique = false;
                        }

                    }

                    if (isUnique) {
                        productCatList.add(demoSummaryReport.getProductC());
                    }
                }
            }
        }
        //The content to the alert dialog
        String productCTitle = lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"));
        AlertDialog.Builder productCBuilder = new AlertDialog.Builder(this);
        productCBuilder.setTitle(productCTitle);

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for (String productC : productCatList) {

            arrayAdapter.add(productC);
        }

        productCBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        productCBuilder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new category resets product to All but keeps the brand.
                String productCName = arrayAdapter.getItem(which);
                categoryButton.setText(productCName);
                productButton.setText("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")));
                bindReportDataToDemoSummaryListView(demoSummaryReportList1);
                setDemosDoneToView(demoSummaryReportList1);
            }
        });
        productCBuilder.show();
    }

    /**
     * To show a popup list of product list
     */
    public void doShowProductList(View v) {
        final List<String> productList = new ArrayList<String>();
        productList.add("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")));
        for (DemoSummaryReport demoReport : demoSummaryReportList1) {

            //On basis of brand selection
            if (getBrandButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")))) {

                if (getProductCButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")))) {

                    boolean isUnique = true;
                    for (String productPTitle : productList) {

                        if (productPTitle.equals(demoReport.getProduct())) {

                            isUnique = false;
                        }

                    }

                    if (isUnique) {
                        productList.add(demoReport.getProduct());
                    }
                } else {//on basis of category selection

                    if (demoReport.getProductC().equals(getProductCButton())) {

                        boolean isUnique = true;
                        for (String productPTitle : productList) {

                            if (productPTitle.equals(demoReport.getProduct())) {

                                isUnique = false;
                            }

                        }

                        if (isUnique) {
                            productList.add(demoReport.getProduct());
                        }
                    }
                }
            } else {

                if (demoReport.getBrand().equals(getBrandButton())) {

                    if (getProductCButton().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")))) {

                        boolean isUnique = true;
                        for (String productPTitle : productList) {

                            if (productPTitle.equals(demoReport.getProduct())) {

                                isUnique = false;
                            }

                        }

                        if (isUnique) {
                            productList.add(demoReport.getProduct());
                        }
                    } else {//on basis of category selection

                        if (demoReport.getProductC().equals(getProductCButton())) {

                            boolean isUnique = true;
                            for (String productPTitle : productList) {

                                if (productPTitle.equals(demoReport.getProduct())) {

                                    isUnique = false;
                                }

                            }

                            if (isUnique) {
                                productList.add(demoReport.getProduct());
                            }
                        }
                    }
                }
            }
        }
        //The content to the alert dialog
        String productTitle = lCur.getString(lCur.getColumnIndexOrThrow("products_label"));
        AlertDialog.Builder productBuilder = new AlertDialog.Builder(this);
        productBuilder.setTitle(productTitle);

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for (String product : productList) {

            arrayAdapter.add(product);
        }

        productBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        productBuilder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the product caption changes; brand and category stay as they are.
                String productName = arrayAdapter.getItem(which);
                productButton.setText(productName);
                bindReportDataToDemoSummaryListView(demoSummaryReportList1);
                setDemosDoneToView(demoSummaryReportList1);
            }
        });
        productBuilder.show();
    }

    /**
     * Opens the date picker for the tapped from or to date text view.
     */
    private View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The helper receives both current dates and the tapped view. The picker opens at
            // fromDate even for the to field, and the chosen date comes back through onSetDate.
            DatePickerDialogHelper datePickerDialogHelper = new DatePickerDialogHelper(DemoSummaryReportActivity.this, fromDate, toDate, (TextView) view);
            datePickerDialogHelper.showDatePickerDialog(DemoSummaryReportActivity.this, fromDate);
        }
    };

    /**
     * Click listener to invoke the api call to fetch report data on click of submit button.
     */
    private View.OnClickListener showReportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tracking model is rebuilt on every tap, before validation and whether or not
            // validation passes.
            dashboardTrackingModel = new DashboardTrackingModel();
            dashboardTrackingModel.setUserId(CurrentUserDetails.getUserId());
            dashboardTrackingModel.setUserEmail(CurrentUserDetails.getUserName());
            dashboardTrackingModel.setProjectId(CurrentUserDetails.getProjectId());
            dashboardTrackingModel.setProjectName(new TblProjectsDao(DemoSummaryReportActivity.this).fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
            dashboardTrackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
            dashboardTrackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());

            // On failure the validator shows its own message, and nothing else happens here.
            if (ReportsDateRangeValidator.validateReportDateRangeAndShowCorrespondingMessage(fromDate, toDate, getApplicationContext())) {
                // Captions are reset to exactly "All <label>", the strings the filter checks
                // compare against, so the first total counts every row.
                brandButton.setText("All" + " " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")));
                productButton.setText("All" + " " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")));
                categoryButton.setText("All" + " " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")));

                // "0", meaning all stores, passes this length check.
                if (storeID.length() > 0) {
                    makeDemoSummaryReportRquest();
                } else {
                    // With no store chosen, the list is emptied, the info and button boxes are
                    // hidden and a toast asks for an outlet.
                    reportListInfoBox.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    DemoSummaryReportListAdapter listAdapter = new DemoSummaryReportListAdapter(getApplicationContext(), R.layout.demo_summary_report_list_item, new ArrayList<DemoSummaryReport>(), lCur);
                    demoSummaryReportListView.setAdapter(listAdapter);
                    noDataFound.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getString(R.string.please_select_outlet), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
