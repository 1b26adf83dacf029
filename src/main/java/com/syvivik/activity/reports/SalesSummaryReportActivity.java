/*
 * Shows a sales summary report for a chosen date range and set of outlets, fetched from a remote
 * API and then narrowed on the device by brand, category and product. The user picks dates and
 * outlets in a header view placed above the list. The outlet dialog's indexes are turned by onOkay
 * into a comma-separated id string. The show-report listener checks the range, resets the three
 * filter buttons to their "All" text and starts the request. Each successful response is bound to
 * the list, totalled for units, value and days reported, and cached so the filter dialogs can
 * total it again without another call. A project labels cursor is opened in onCreate and closed in
 * onDestroy; it supplies the filter wording, and responses that arrive after it closes return
 * early.
 */
package com.syvivik.activity.reports;

import android.app.AlertDialog;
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

import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.R;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.adapter.SalesSummaryReportListAdapter;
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
import com.syvivik.webservice.apimodel.reports.SalesSummaryReport;
import com.syvivik.webservice.apimodel.reports.SalesSummaryReportDaysReported;
import com.syvivik.webservice.apimodel.reports.SalesSummaryReportRequest;
import com.syvivik.webservice.apimodel.reports.SalesSummaryReportResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the outlet dialog's listener through onOkay and as the date picker's callback through
 * onSetDate. Both callbacks write into fields that the report request reads later.
 */
public class SalesSummaryReportActivity extends AppCompatActivity implements MyDialogFragment.multiChoiceListDialogListener, DatePickerDialogHelper.IDatePickerInterface {

    private TextView fromDateTextView;
    private TextView toDateTextView;
    /**
     * Assigned in onSetDate when the picker returns a from date; passed to the range validator and
     * formatted into the request.
     */
    private Calendar fromDate;
    /**
     * Counterpart of fromDate for the end of the range, assigned in onSetDate for any view other
     * than from_date.
     */
    private Calendar toDate;
    private ListView salesSummaryReportListView;
    private TextView daysReportedTextView;
    /**
     * Header views that show the unit and value totals written by setUnitsSoldToView.
     */
    private TextView unitsSoldTextView,valueTextView;
    /**
     * Rebuilt on every show-report click and sent as a separate tracking call ahead of the report
     * request.
     */
    private DashboardTrackingModel dashboardTrackingModel;
    /**
     * Hidden whenever there are no rows and shown again by bindReportDataToSalesSummaryListView.
     */
    private View reportListInfoBox;
    /**
     * Layout holding the brand, category and product buttons; its visibility follows
     * reportListInfoBox.
     */
    private View brandCatProduct;
    private TextView noDataFound;
    /**
     * Rows from the last non-empty response, which the brand, category and product dialogs list
     * and total again.
     */
    private List<SalesSummaryReport> salesSummaryReportList1;
    /**
     * Created by showLoadingDialog and set to null by dismissLoadingDialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Project labels cursor read through its brands_label, product_category_label and
     * products_label columns. The strings "All " plus a label are set on the filter buttons and
     * compared against their text to tell "no filter" from a chosen name.
     */
    private Cursor lCur;

    private Button storeButton;
    public Button brandButton,categoryButton,productButton;

    /**
     * Empty means no outlet is chosen, so show-report refuses to request. "0" means the ALL entry
     * was picked. Otherwise it holds store ids joined by commas, such as "7,9".
     */
    private String
            storeID = "";



    /**
     * Indexes picked in the outlet dialog, where index 0 is the ALL entry and index k is the k-th
     * store row. It is handed to the dialog each time the dialog opens.
     */
    private ArrayList<Integer> selectedItemIndexList = new ArrayList<>();


    /**
     * Totals are fields rather than locals and are reset at the start of every setUnitsSoldToView
     * call.
     */
    private  int unit_sold=0;
    private  int total_value=0;
    private  double totalValueExact=0;

    /**
     * The which argument is looked up as a view id. The date is shown as zero-padded
     * day-month-year, so day 5 and month 3 produce the prefix "05-03-". A Calendar is then stored
     * for whichever end of the range that view stands for.
     */
    @Override
    public void onSetDate(int which, int year, int month, int dayOfMonth) {

        TextView textView = findViewById(which);
        // The "00" pattern pads one-digit values, so 7 becomes 07; the year uses "0000" for four
        // digits.
        DecimalFormat mFormat = new DecimalFormat("00");
        String sMonth = mFormat.format(month);
        String sDay= new DecimalFormat("00").format(dayOfMonth);
        String sYear= new DecimalFormat("0000").format(year);
        String date =sDay+"-"+sMonth+"-"+sYear;
        if (textView != null) {
            textView.setText(date);

            // The helper turns the picker fields into epoch milliseconds, and they are wrapped in
            // a Calendar because the validator and the API date formatter both take Calendar
            // times.
            Date dateFromInputFromPicker = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, month, dayOfMonth));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFromInputFromPicker);
            // Any view id other than from_date is treated as the to date.
            if (textView.getId() == R.id.from_date) {
                fromDate = calendar;
            } else {
                toDate = calendar;
            }
        }

    }

    /**
     * One listener serves both date views. The helper gets the current bounds and the tapped view,
     * and its result arrives back through onSetDate.
     */
    private final View.OnClickListener dateDialogPickerListener =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final DatePickerDialogHelper datePickerDialogHelper = new DatePickerDialogHelper(SalesSummaryReportActivity.this, fromDate, toDate, (TextView) view);
            // fromDate is passed as the picker's date argument whichever of the two views was
            // tapped.
            datePickerDialogHelper.showDatePickerDialog(SalesSummaryReportActivity.this, fromDate);

        }
    };

    /**
     * Uses the platform fragment manager; the user's choice comes back through onOkay.
     */
    private void showMultiListDialog(){
        MyDialogFragment myDialogFragment = MyDialogFragment.newInstance(selectedItemIndexList,null);
        myDialogFragment.show(getFragmentManager(),"dialog");

    }


    /**
     * Copies the dialog's choice, then rebuilds the index-to-text table: "ALL" at index 0 and each
     * store's display_text after it. Each chosen index is mapped back to store ids by matching
     * display text. With stores A, B, C holding ids 7, 8, 9, the selection [1, 3] gives storeID
     * "7,9".
     */
    @Override
    public void onOkay(ArrayList<Integer> selectedItemIndexList) {
        // Clearing and then adding copies the dialog's entries into this list instead of keeping a
        // reference to the dialog's list.
        this.selectedItemIndexList.clear();
        this.selectedItemIndexList.addAll(selectedItemIndexList);
        int i = 0;
        Cursor cur = getStoreListCursor();
        int length = cur.getCount();
        int j = 1;
        // One slot longer than the row count so that index 0 can hold the ALL entry.
        String[] arrValue = new String[length+j];
        arrValue[0]="ALL";
        if(cur.moveToFirst()){
            do{
                String outlets = cur.getString(cur.getColumnIndexOrThrow("display_text"));
                arrValue[j++]=outlets;
            }while (cur.moveToNext());
        }
        if(selectedItemIndexList.size()!=0) {
            storeID = "";
            while (i <selectedItemIndexList.size()) {
                String value = arrValue[selectedItemIndexList.get(i)];
                // A 0 at any position replaces whatever ids were collected before it with "0" and
                // ends the loop, so [2, 0] still gives "0".
                if (selectedItemIndexList.get(i).equals(0)) {
                    storeID = "0";
                    storeButton.setText(getString(R.string.all_selected));
                    break;
                }else{
                    // The whole cursor is scanned again for each chosen index. Every row whose
                    // display_text matches adds its id, so two stores with the same text both get
                    // added.
                    if (cur.moveToFirst()) {
                        do {
                            if (cur.getString(cur.getColumnIndexOrThrow("display_text")).equals(value)) {
                                // The first id goes in without a leading comma; later ids are
                                // appended after one.
                                if (storeID.length() == 0) {
                                    storeID = String.valueOf(cur.getInt(cur.getColumnIndexOrThrow("id")));
                                } else {
                                    storeID = storeID + "," + String.valueOf(cur.getInt(cur.getColumnIndexOrThrow("id")));
                                }
                            }
                        } while (cur.moveToNext());
                    }
                    storeButton.setText(getString(R.string.outlet_selected));
                }
                i++;
            }
        }else {
            storeID = ""; // if nothing is selected
            // With storeID empty, the show-report click clears the list and shows a toast instead
            // of requesting.
            storeButton.setText(R.string.selectStoreOption);
            this.selectedItemIndexList.clear();
        }
        // The cursor opened at the top of this method is closed here; each call opens a fresh one.
        cur.close();

    }
    /**
     * Creates a new DAO and cursor on every call, so the caller owns the cursor and must close it.
     */
    private Cursor getStoreListCursor() {
        TblStoresDao tblStoresDao = new TblStoresDao(SalesSummaryReportActivity.this);
        return tblStoresDao.fetchAllStoreListCursor(CurrentUserDetails.getProjectId(), null);
    }

    /**
     * Public and taking a View so it can serve as a click handler. It acts on the selectStoreBtn
     * id and ignores other views.
     */
    public void doShowStoreList(View view){
        createOptionsList(view);
    }
    private void createOptionsList(View view) {
        if (view.getId() == R.id.selectStoreBtn) {
            showMultiListDialog();
        }
    }


    /**
     * Expects fromDate, toDate, storeID and dashboardTrackingModel to be set by the show-report
     * listener. It shows the loading dialog and sends the tracking call, whose result is logged.
     * It then picks one of two endpoints from the EachUnitSale extra of the launching intent. Both
     * endpoints take the same request and handle their responses the same way.
     */
    private void makeSalesSummaryReportRequest() {
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();


            // The tracking call runs on its own, and its result does not affect the report.
            Gac.getInstance().getApiClient().saveReportData(dashboardTrackingModel).enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                    Log.d("Dashboard Tracking","onResponse: success");
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    Log.d("Dashboard Tracking","onResponse: failed");
                }
            });
            // The launching intent must carry extras. A missing EachUnitSale key reads as false
            // and selects the summary endpoint.
            if (getIntent().getExtras().getBoolean("EachUnitSale")) {
                Gac.getInstance().getApiClient().getUserEachUnitSalesReport(
                        new SalesSummaryReportRequest(
                                CurrentUserDetails.getUserName(),
                                CurrentUserDetails.getUserId(),
                                CurrentUserDetails.getProjectId(),
                                storeID,
                                DateUtil.getApiDateFormatString(fromDate.getTime()),
                                DateUtil.getApiDateFormatString(toDate.getTime()))
                ).enqueue(new Callback<SalesSummaryReportResponse>() {
                    @Override
                    public void onResponse(Call<SalesSummaryReportResponse> call, Response<SalesSummaryReportResponse> response) {
                        dismissLoadingDialog();
                        // The dialog is dismissed first. Once onDestroy has closed the labels
                        // cursor, the response is dropped, because binding and totalling both read
                        // that cursor.
                        if (lCur.isClosed()) {
                            return;
                        }
                        SalesSummaryReportResponse salesSummaryReportResponse = response.body();
                        // A null body, a null list and an empty list all lead to the no-data
                        // branch. Retrofit gives a null body for unsuccessful HTTP codes, so a
                        // server error also shows no-data rather than the network message.
                        if (salesSummaryReportResponse != null && salesSummaryReportResponse.getSalesSummaryReportList() != null && salesSummaryReportResponse.getSalesSummaryReportList().size() > 0) {

                            bindReportDataToSalesSummaryListView(salesSummaryReportResponse.getSalesSummaryReportList());
                            setUnitsSoldToView(salesSummaryReportResponse.getSalesSummaryReportList());
                            // Days reported come from a separate list in the same response and are
                            // summed on their own.
                            setDaysReportedToView(salesSummaryReportResponse.getSalesSummaryReportDaysReportedList());
                            // Cached after binding so the filter dialogs work on the rows now on
                            // screen.
                            salesSummaryReportList1 = salesSummaryReportResponse.getSalesSummaryReportList();
                        } else {
                            reportListInfoBox.setVisibility(View.GONE);
                            brandCatProduct.setVisibility(View.GONE);
                            // An empty adapter clears old rows while the header with its controls
                            // stays in place.
                            SalesSummaryReportListAdapter salesSummaryListAdapter = new SalesSummaryReportListAdapter(getApplicationContext(), R.layout.report_sales_summary_list_item, new ArrayList<SalesSummaryReport>(),lCur);
                            salesSummaryReportListView.setAdapter(salesSummaryListAdapter);

                            noDataFound.setText(getString(R.string.no_data_present));
                            noDataFound.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<SalesSummaryReportResponse> call, Throwable t) {
                        // A failed call clears the report and shows a network error message
                        // instead of the no-data text.
                        dismissLoadingDialog();
                        reportListInfoBox.setVisibility(View.GONE);
                        brandCatProduct.setVisibility(View.GONE);
                        // Uses the same empty-adapter reset as the no-data branch.
                        SalesSummaryReportListAdapter salesSummaryListAdapter = new SalesSummaryReportListAdapter(getApplicationContext(), R.layout.report_sales_summary_list_item, new ArrayList<SalesSummaryReport>(),lCur);
                        salesSummaryReportListView.setAdapter(salesSummaryListAdapter);

                        noDataFound.setText(getString(R.string.network_connection_error_message));
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                });
            }else{
                Gac.getInstance().getApiClient().getUserSalesSummaryReport(
                        new SalesSummaryReportRequest(
                                CurrentUserDetails.getUserName(),
                                CurrentUserDetails.getUserId(),
                                CurrentUserDetails.getProjectId(),
                                storeID,
                                DateUtil.getApiDateFormatString(fromDate.getTime()),
                                DateUtil.getApiDateFormatString(toDate.getTime()))
                ).enqueue(new Callback<SalesSummaryReportResponse>() {
                    // Same handling as the per-unit callback, except that the rows are cached
                    // before binding.
                    @Override
                    public void onResponse(Call<SalesSummaryReportResponse> call, Response<SalesSummaryReportResponse> response) {
                        dismissLoadingDialog();
                        if (lCur.isClosed()) {
                            return;
                        }
                        SalesSummaryReportResponse salesSummaryReportResponse = response.body();
                        if (salesSummaryReportResponse != null && salesSummaryReportResponse.getSalesSummaryReportList() != null && salesSummaryReportResponse.getSalesSummaryReportList().size() > 0) {

                            // The cache is set before binding here, so a filter dialog opened
                            // afterwards sees the new rows.
                            salesSummaryReportList1 = salesSummaryReportResponse.getSalesSummaryReportList();
                            bindReportDataToSalesSummaryListView(salesSummaryReportResponse.getSalesSummaryReportList());
                            setUnitsSoldToView(salesSummaryReportResponse.getSalesSummaryReportList());
                            setDaysReportedToView(salesSummaryReportResponse.getSalesSummaryReportDaysReportedList());




                        } else {
                            reportListInfoBox.setVisibility(View.GONE);
                            brandCatProduct.setVisibility(View.GONE);
                            SalesSummaryReportListAdapter salesSummaryListAdapter = new SalesSummaryReportListAdapter(getApplicationContext(), R.layout.report_sales_summary_list_item, new ArrayList<SalesSummaryReport>(),lCur);
                            salesSummaryReportListView.setAdapter(salesSummaryListAdapter);

                            noDataFound.setText(getString(R.string.no_data_present));
                            noDataFound.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<SalesSummaryReportResponse> call, Throwable t) {
                        // Same failure handling as the per-unit path: the report is cleared and
                        // the network message is shown.
                        dismissLoadingDialog();
                        reportListInfoBox.setVisibility(View.GONE);
                        brandCatProduct.setVisibility(View.GONE);
                        SalesSummaryReportListAdapter salesSummaryListAdapter = new SalesSummaryReportListAdapter(getApplicationContext(), R.layout.report_sales_summary_list_item, new ArrayList<SalesSummaryReport>(),lCur);
                        salesSummaryReportListView.setAdapter(salesSummaryListAdapter);

                        noDataFound.setText(getString(R.string.network_connection_error_message));
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {

            // Without a network, neither the loading dialog nor the tracking call is started.
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Dismisses the dialog while the activity is not finishing. Errors from dismissing, such as
     * the IllegalArgumentException a detached window raises, are printed rather than rethrown.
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
            // The field is cleared whether or not dismissing succeeded.
            progressDialog = null;
        }
    }

    private void showLoadingDialog() {
        // The last two arguments make the dialog determinate-style and not cancelable, so it stays
        // up until a callback dismisses it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.fetching), false, false);
    }

    /**
     * Every row passed in goes to a new adapter along with the labels cursor. The filter buttons
     * are applied by setUnitsSoldToView to the totals, not to this list.
     */
    private void bindReportDataToSalesSummaryListView(List<SalesSummaryReport> reportList) {
        reportListInfoBox.setVisibility(View.VISIBLE);
        brandCatProduct.setVisibility(View.VISIBLE);
        noDataFound.setVisibility(View.GONE);
        SalesSummaryReportListAdapter adapter = new SalesSummaryReportListAdapter(this, R.layout.report_sales_summary_list_item, reportList,lCur);
        salesSummaryReportListView.setAdapter(adapter);

    }

    /**
     * Each filter button holds either its "All <label>" text or one name. Eight blocks cover the
     * eight combinations, and exactly one matches. For example, with brand X chosen and the other
     * two at All, the rows (X, 3, 10.5), (Y, 2, 4.0) and (X, 1, 2.25) give 4 units and a value of
     * (int)12.75 = 12.
     */
    private void setUnitsSoldToView(List<SalesSummaryReport> salesSummaryReports) {




        // Reset because the totals are fields that keep the previous call's sums.
        unit_sold = 0;
        total_value=0;
        totalValueExact=0;
        // No filter set: every row counts.
        if (brandButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label"))) && categoryButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"))) && productButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")))) {

            for (SalesSummaryReport salesSummaryReport : salesSummaryReports) {
                unit_sold = unit_sold + salesSummaryReport.getQuantity();
                // The running value is kept exactly and cast to int only for display, so fractions
                // are dropped once at the end. Sku values 10.7 and 5.6 give (int)16.3 = 16.
                total_value=(int) (totalValueExact+=salesSummaryReport.getSkuValue());
            }
            valueTextView.setText(String.valueOf(total_value));
            unitsSoldTextView.setText(String.valueOf(unit_sold));


        }


        // Brand filter only; rows must match the brand text.
        if (!brandButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label"))) && categoryButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"))) && productButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")))) {
            for (SalesSummaryReport salesSummaryReport : salesSummaryReports) {
                if (salesSummaryReport.getBrandName().equals(brandButton.getText())) {
                    unit_sold = unit_sold + salesSummaryReport.getQuantity();
                    total_value=(int)(totalValueExact+=salesSummaryReport.getSkuValue());
                }
            }
            valueTextView.setText(String.valueOf(total_value));
            unitsSoldTextView.setText(String.valueOf(unit_sold));
        }

        // Category filter only; rows are matched on getProductCat.
        if (brandButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label"))) && !categoryButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"))) && productButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")))) {
            for (SalesSummaryReport salesSummaryReport : salesSummaryReports) {
                if (salesSummaryReport.getProductCat().equals(categoryButton.getText())) {
                    unit_sold = unit_sold + salesSummaryReport.getQuantity();
                    total_value=(int)(totalValueExact+=salesSummaryReport.getSkuValue());
                }
            }
            valueTextView.setText(String.valueOf(total_value));
            unitsSoldTextView.setText(String.valueOf(unit_sold));
        }

        // Product filter only; rows are matched on getProductName.
        if (brandButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label"))) && categoryButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"))) && !productButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")))) {
            for (SalesSummaryReport salesSummaryReport : salesSummaryReports) {
                if (salesSummaryReport.getProductName().equals(productButton.getText())) {
                    unit_sold = unit_sold + salesSummaryReport.getQuantity();
                    total_value=(int) (totalValueExact+=salesSummaryReport.getSkuValue());
                }
            }
            valueTextView.setText(String.valueOf(total_value));
            unitsSoldTextView.setText(String.valueOf(unit_sold));
        }

        // Category and product set while brand is All; both must match.
        if (brandButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label"))) && !categoryButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"))) && !productButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")))) {
            for (SalesSummaryReport salesSummaryReport : salesSummaryReports) {
                if (salesSummaryReport.getProductCat().equals(categoryButton.getText()) && salesSummaryReport.getProductName().equals(productButton.getText())) {
                    unit_sold = unit_sold + salesSummaryReport.getQuantity();
                    total_value=(int)(totalValueExact+=salesSummaryReport.getSkuValue());
                }
            }
            valueTextView.setText(String.valueOf(total_value));
            unitsSoldTextView.setText(String.valueOf(unit_sold));
        }
        // Brand and product set while category is All.
        if (!brandButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label"))) && categoryButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"))) && !productButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")))) {
            for (SalesSummaryReport salesSummaryReport : salesSummaryReports) {
                if (salesSummaryReport.getBrandName().equals(brandButton.getText()) && salesSummaryReport.getProductName().equals(productButton.getText())) {
                    unit_sold = unit_sold + salesSummaryReport.getQuantity();
                    total_value=(int)(totalValueExact+=salesSummaryReport.getSkuValue());
                }
            }
            valueTextView.setText(String.valueOf(total_value));
            unitsSoldTextView.setText(String.valueOf(unit_sold));
        }
        // Brand and category set while product is All.
        if (!brandButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label"))) && !categoryButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"))) && productButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")))) {
            for (SalesSummaryReport salesSummaryReport : salesSummaryReports) {
                if (salesSummaryReport.getBrandName().equals(brandButton.getText()) && salesSummaryReport.getProductCat().equals(categoryButton.getText())) {
                    unit_sold = unit_sold + salesSummaryReport.getQuantity();
                    total_value=(int)(totalValueExact+=salesSummaryReport.getSkuValue());
                }
            }
            valueTextView.setText(String.valueOf(total_value));
            unitsSoldTextView.setText(String.valueOf(unit_sold));
        }

        // All three filters set; a row must match brand, category and product.
        if (!brandButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label"))) && !categoryButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"))) && !productButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")))) {
            for (SalesSummaryReport salesSummaryReport : salesSummaryReports) {
                if (salesSummaryReport.getBrandName().equals(brandButton.getText()) && salesSummaryReport.getProductCat().equals(categoryButton.getText()) && salesSummaryReport.getProductName().equals(productButton.getText())) {
                    unit_sold = unit_sold + salesSummaryReport.getQuantity();
                    total_value=(int)(totalValueExact+=salesSummaryReport.getSkuValue());
                }
            }
            valueTextView.setText(String.valueOf(total_value));
            unitsSoldTextView.setText(String.valueOf(unit_sold));
        }






    }

    /**
     * Sums the reported days over every entry; an empty list shows 0.
     */
    private void setDaysReportedToView(List<SalesSummaryReportDaysReported> salesSummaryReportDaysReportedList) {
        int totalDays = 0;
        for (SalesSummaryReportDaysReported salesSummaryReportDaysReported : salesSummaryReportDaysReportedList) {
            totalDays = totalDays + salesSummaryReportDaysReported.getSalesSummaryDaysReported();
        }
        daysReportedTextView.setText(String.valueOf(totalDays));
    }

    /**
     * The labels cursor must exist before the header and adapters use it. The header is added
     * before the first setAdapter call, which older platform versions require.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_summary_report);


        // Sends an analytics screen hit named after this class's canonical name.
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());
        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        // A single labels cursor serves the whole activity lifetime and is closed in onDestroy.
        lCur = tblProjectsDao.fetchLabels(CurrentUserDetails.getProjectId());
        salesSummaryReportListView = findViewById(R.id.report_list_sales_summary);
        addHeaderViewToSalesSummaryReportListView();
        // An empty adapter lets the header appear before any report has been fetched.
        SalesSummaryReportListAdapter adapter = new SalesSummaryReportListAdapter(this, R.layout.report_sales_summary_list_item, new ArrayList<SalesSummaryReport>(),lCur);
        salesSummaryReportListView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the cursor here is also the signal that pending report callbacks check before
        // they touch views.
        lCur.close();
    }

    /**
     * The header carries every control of this screen. Because it sits inside the activity's list,
     * onSetDate's activity-level findViewById can still reach the date views.
     */
    private void addHeaderViewToSalesSummaryReportListView() {
        View headerView = getLayoutInflater().inflate(R.layout.sales_summary_report_list_header_view, null);
        fromDateTextView = headerView.findViewById(R.id.from_date);
        toDateTextView = headerView.findViewById(R.id.to_date);
        Button showReportButton = headerView.findViewById(R.id.show_report);
        daysReportedTextView = headerView.findViewById(R.id.days_reported);
        unitsSoldTextView = headerView.findViewById(R.id.units_sold);
        valueTextView=headerView.findViewById(R.id.total_value);
        reportListInfoBox = headerView.findViewById(R.id.report_list_information_box);

        storeButton = headerView.findViewById(R.id.selectStoreBtn);
        brandButton = headerView.findViewById(R.id.selectBrandBtn);
        categoryButton = headerView.findViewById(R.id.selectProductCatBtn);
        productButton = headerView.findViewById(R.id.selectProductBtn);
         brandCatProduct=headerView.findViewById(R.id.testLayout);


        fromDateTextView.setOnClickListener(dateDialogPickerListener);
        toDateTextView.setOnClickListener(dateDialogPickerListener);
        showReportButton.setOnClickListener(showReportClickListener);
        noDataFound = headerView.findViewById(R.id.no_data_found);

        salesSummaryReportListView.addHeaderView(headerView);

    }

    /**
     * Builds a new tracking model on every click, even when validation then fails. It then
     * validates the range, resets the filters, and either requests the report or, with no outlet
     * chosen, clears the list and shows a toast.
     */
    private View.OnClickListener showReportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dashboardTrackingModel=new DashboardTrackingModel();
            dashboardTrackingModel.setUserId(CurrentUserDetails.getUserId());
            dashboardTrackingModel.setUserEmail(CurrentUserDetails.getUserName());
            dashboardTrackingModel.setProjectId(CurrentUserDetails.getProjectId());
            TblProjectsDao tblProjectsDao = new TblProjectsDao(SalesSummaryReportActivity.this);
            dashboardTrackingModel.setProjectName(tblProjectsDao.fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
            dashboardTrackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
            dashboardTrackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());

        // When the validator returns false, nothing else happens in this click.
        if (ReportsDateRangeValidator.validateReportDateRangeAndShowCorrespondingMessage(fromDate, toDate, getApplicationContext())) {
            // The filters go back to their "All" text so the new totals cover every row;
            // setUnitsSoldToView compares against exactly these strings.
            brandButton.setText("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")));
            productButton.setText("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")));
            categoryButton.setText("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")));



            if (storeID.length() > 0) {
                makeSalesSummaryReportRequest();

            }else {

                reportListInfoBox.setVisibility(View.GONE);
                brandCatProduct.setVisibility(View.GONE);
                SalesSummaryReportListAdapter salesSummaryListAdapter = new SalesSummaryReportListAdapter(getApplicationContext(), R.layout.report_sales_summary_list_item, new ArrayList<SalesSummaryReport>(),lCur);
                salesSummaryReportListView.setAdapter(salesSummaryListAdapter);
                // The no-data text is hidden here as well, so the toast is the one prompt shown.
                noDataFound.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),getString(R.string.please_select_outlet),Toast.LENGTH_SHORT).show();
            }
          }
        }
    };

    /**
     * Lists "All <brand label>" followed by each distinct brand from the cached rows in first-seen
     * order, so brands X, Y, X give All, X, Y. Picking one re-binds and re-totals the cached rows
     * without a network call.
     */
    public void doShowBrandList(final View view) {

        List<String> list = new ArrayList<>();
        list.add("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")));
        for(SalesSummaryReport salesSummaryReport : salesSummaryReportList1){
            boolean found = false;
            // The duplicate check scans the whole list without stopping at a match, which costs
            // list size per row.
            for(String checkIfAlreadyInList: list) {
                if (checkIfAlreadyInList.equals(salesSummaryReport.getBrandName())) {
                    found = true;
                }
            }
            if(!found)
            {
                list.add(salesSummaryReport.getBrandName());
            }

        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(lCur.getString(lCur.getColumnIndexOrThrow("brands_label")));

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for (int i = 0; i < list.size(); i++) {
            arrayAdapter.add(list.get(i));
        }
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // The tap index refers to a position in arrayAdapter, which is filled in the same order as
        // list.
        builder.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strName = arrayAdapter.getItem(which);
                        brandButton.setText(strName);
                        // Category and product go back to All, since a name chosen earlier may not
                        // belong to the new brand.
                        productButton.setText("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")));
                        categoryButton.setText("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")));
                        bindReportDataToSalesSummaryListView(salesSummaryReportList1);
                        setUnitsSoldToView(salesSummaryReportList1);
                    }
                });
        builder.show();

    }

    /**
     * Offers the distinct categories from the cached rows. If a brand is chosen, rows of other
     * brands are skipped; the product button is not consulted. Picking a category keeps the brand
     * and resets the product.
     */
    public void doShowCategoryList(final View view) {
        List<String> list = new ArrayList<>();
        list.add("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")));
        for(SalesSummaryReport salesSummaryReport : salesSummaryReportList1){
            // The brand check is repeated for each row, so the button text at the moment the
            // dialog opens decides which rows are used.
            if(brandButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")))){
                boolean found = false;
                for(String checkIfAlreadyInList: list) {
                    if (checkIfAlreadyInList.equals(salesSummaryReport.getProductCat())) {
                        found = true;
                    }
                }
                if(!found)
                {
                    list.add(salesSummaryReport.getProductCat());
                }

            }else{
                if(salesSummaryReport.getBrandName().equals(brandButton.getText())){
                    boolean found = false;
                    for(String checkIfAlreadyInList: list) {
                        if (checkIfAlreadyInList.equals(salesSummaryReport.getProductCat())) {
                            found = true;
                        }
                    }
                    if(!found)
                    {
                        list.add(salesSummaryReport.getProductCat());
                    }
                }
            }

        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")));

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for (int i = 0; i < list.size(); i++) {
            arrayAdapter.add(list.get(i));
        }
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strName = arrayAdapter.getItem(which);
                        categoryButton.setText(strName);
                        // Product returns to All because the earlier product may fall outside the
                        // new category.
                        productButton.setText("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")));
                        bindReportDataToSalesSummaryListView(salesSummaryReportList1);
                        setUnitsSoldToView(salesSummaryReportList1);


                    }
                });
        builder.show();
    }

    /**
     * Offers the distinct product names, narrowed by the chosen brand and category through four
     * branches covering their All and chosen states. Picking a product leaves both of the other
     * filters as they are.
     */
    public void doShowProductList(final View view) {

        List<String> list = new ArrayList<>();
        list.add("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")));
        for(SalesSummaryReport salesSummaryReport : salesSummaryReportList1){
            if(brandButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label")))){
                if(categoryButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")))){
                    boolean found = false;
                    for(String checkIfAlreadyInList: list) {
                        if (checkIfAlreadyInList.equals(salesSummaryReport.getProductName())) {
                            found = true;
                        }
                    }
                    if(!found)
                    {
                        list.add(salesSummaryReport.getProductName());
                    }
                }else{
                    if(salesSummaryReport.getProductCat().equals(categoryButton.getText())){
                        boolean found = false;
                        for(String checkIfAlreadyInList: list) {
                            if (checkIfAlreadyInList.equals(salesSummaryReport.getProductName())) {
                                found = true;
                            }
                        }
                        if(!found)
                        {
                            list.add(salesSummaryReport.getProductName());
                        }
                    }

                }
            }else{
                if(salesSummaryReport.getBrandName().equals(brandButton.getText())){
                    if(categoryButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")))){
                        boolean found = false;
                        for(String checkIfAlreadyInList: list) {
                            if (checkIfAlreadyInList.equals(salesSummaryReport.getProductName())) {
                                found = true;
                            }
                        }
                        if(!found)
                        {
                            list.add(salesSummaryReport.getProductName());
                        }
                    }else{
                        if(salesSummaryReport.getProductCat().equals(categoryButton.getText())){
                            boolean found = false;
                            for(String checkIfAlreadyInList: list) {
                                if (checkIfAlreadyInList.equals(salesSummaryReport.getProductName())) {
                                    found = true;
                                }
                            }
                            if(!found)
                            {
                                list.add(salesSummaryReport.getProductName());
                            }
                        }

                    }
                }
            }

        }






        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(lCur.getString(lCur.getColumnIndexOrThrow("products_label")));

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for (int i = 0; i < list.size(); i++) {
            arrayAdapter.add(list.get(i));
        }
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strName = arrayAdapter.getItem(which);
                        // Only the product filter changes here before the list is re-bound and
                        // re-totalled.
                        productButton.setText(strName);

                        bindReportDataToSalesSummaryListView(salesSummaryReportList1);
                        setUnitsSoldToView(salesSummaryReportList1);
                    }
                });
        builder.show();

    }

}
