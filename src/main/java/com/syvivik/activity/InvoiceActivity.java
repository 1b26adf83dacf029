/*
 * Shows the invoices of one chosen customer store over a chosen date range, lets the user filter
 * them, and opens an invoice's PDF. The user picks the from and to dates through a date dialog
 * that reports back via onSetDate, and picks a store from a searchable single-select dialog. The
 * fetch button checks the range (at most periodInvoiceFetch days) and the store before it requests
 * invoices over the network. A successful fetch keeps the list, builds the adapter and rebuilds
 * the options menu so the search item appears, and search text then filters that list. A PDF
 * request decodes the Base64 reply into a file under the public Documents folder and hands it to a
 * viewer through a FileProvider URI, while one loader dialog field serves all three network calls.
 */
package com.syvivik.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.GenericSingleSelectAdapter;
import com.syvivik.adapter.InvoiceAdapter;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.SAP.invoiceDetails.InvoiceItem;
import com.syvivik.webservice.SAP.invoiceDetails.InvoicePdfRequest;
import com.syvivik.webservice.SAP.invoiceDetails.InvoicePdfResponse;
import com.syvivik.webservice.SAP.invoiceDetails.InvoiceRequest;
import com.syvivik.webservice.SAP.invoiceDetails.InvoiceResponse;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceActivity extends BaseActivity implements View.OnClickListener, DatePickerDialogHelper.IDatePickerInterface, SearchView.OnQueryTextListener {

    private RecyclerView rlInvoiceList;
    private TextView btnFetchInvoices;
    private TextView btnSelectCustomer,tvFromDate, tvToDate, tvNoDataFound;
    private LinearLayout llRoot, llDate;
    private InvoiceAdapter mAdapter;
    /**
     * Stays null until the first fetch that returns items, and onPrepareOptionsMenu shows the
     * search item only once it is non-null; each such fetch replaces it with a fresh copy of the
     * returned items.
     */
    private List<InvoiceItem> invoiceItemList;
    private Dialog loaderDialog;
    /**
     * fromDate and toDate stay null until the user picks them in onSetDate, and isValidDateRange
     * rejects a fetch while either is still null.
     */
    private Calendar fromDate;
    private Calendar toDate;
    /**
     * Null until the store dialog is first opened, which puts a blank StoreDetail here; a store id
     * of 0 counts as no customer chosen in onClick.
     */
    private StoreDetail selectedStore;
    private List<StoreDetail> storeList;
    private Dialog dialog;
    private GenericSingleSelectAdapter storeAdapter;
    private List<StoreDetail> filteredStoreList;
    private List<InvoiceItem> filteredInvoiceList;
    /**
     * Holds the latest search text; onQueryTextChange sets it before loadFilteredOrderedList reads
     * it, so it is not null there.
     */
    private String invoiceSearch;
    private SearchView searchView;
    /**
     * The largest allowed gap, in whole days, between the from and to dates; isValidDateRange
     * accepts a gap exactly equal to it.
     */
    int periodInvoiceFetch = 31;

    /**
     * One listener serves both date fields: the clicked TextView goes to the helper, and onSetDate
     * later tells the two fields apart by view id.
     */
    private final View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new DatePickerDialogHelper(InvoiceActivity.this, fromDate, toDate, (TextView) v).showDatePickerDialog(InvoiceActivity.this, fromDate);
        }
    };

    @Override
    public void onSetDate(int id, int year, int month, int dayOfMonth) {
        // The id is resolved to a view here, and if no view has that id the method does nothing at
        // all.
        TextView tvDate = (TextView) findViewById(id);
        DecimalFormat decimalFormat = new DecimalFormat("00");
        DecimalFormat decimalFormatYear = new DecimalFormat("0000");
        String decimalFormattedMonth = decimalFormat.format(month);
        String decimalFormattedDay = String.valueOf(decimalFormat.format(dayOfMonth));
        // The text is built as day-month-year; for example, day 5 and month 3 become 05 and 03,
        // and the year is padded to four digits.
        String strMonFillZero = (decimalFormattedDay + "-" + decimalFormattedMonth + "-" + decimalFormatYear.format(year));
        if (tvDate != null) {
            tvDate.setText(strMonFillZero);

            // The stored Calendar comes from the helper's millisecond value, not from the text
            // shown, so the range check relies on that value.
            Date date = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, month, dayOfMonth));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // Any id other than the from field updates toDate, so the helper must only report the
            // two date views here.
            if (tvDate.getId() == R.id.from_date) {
                fromDate = calendar;
            } else {
                toDate = calendar;
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_invoice);
        // Views must be looked up before setListeners attaches handlers to them, so getIds runs
        // first.
        getIds();
        // The store list is loaded once here and backs both the customer dialog and its text
        // filter.
        storeList = new TblStoresDao().fetchDealerStoreDetailList();
        setTitle(new TblMenusDao().isMenuPresent(10001,
                CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()));
        setListeners();
        // Sends a usage record each time the activity is created; its reply only logs and closes
        // the loader.
        callApiForReport();

    }

    /**
     * method used to get id of respective views
     */
    private void getIds() {
        llRoot = findViewById(R.id.llRoot);
        llDate = findViewById(R.id.llDate);
        tvFromDate = findViewById(R.id.from_date);
        tvToDate = findViewById(R.id.to_date);
        tvNoDataFound = findViewById(R.id.no_data_found);
        btnFetchInvoices = findViewById(R.id.btnFetchInvoices);
        btnSelectCustomer = findViewById(R.id.btnSelectCustomer);
        rlInvoiceList = findViewById(R.id.rlInvoiceList);
        // The list is laid out vertically, and nested scrolling is off so the RecyclerView does
        // not scroll apart from its parent.
        rlInvoiceList.setLayoutManager(new LinearLayoutManager(this));
        rlInvoiceList.setHasFixedSize(true);
        rlInvoiceList.setItemAnimator(new DefaultItemAnimator());
        rlInvoiceList.setNestedScrollingEnabled(false);
    }


    /*
     * method used to set listeners to views
     */
    private void setListeners() {
        tvFromDate.setOnClickListener(dateDialogPickerListener);
        tvToDate.setOnClickListener(dateDialogPickerListener);
        btnFetchInvoices.setOnClickListener(this);
        btnSelectCustomer.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The search item stays hidden until invoices have been fetched.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // invoiceItemList is null before a fetch returns items, so the search item stays hidden
        // until apiGetInvoices calls invalidateOptionsMenu.
        searchItem.setVisible(invoiceItemList != null);
        searchView = (SearchView) searchItem.getActionView();
        // The SearchView is fetched again each time the menu is prepared, so the field always
        // points at the current action view.
        searchView.setOnQueryTextListener(this);

        searchItem.setOnActionExpandListener(
                new MenuItem.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Collapsing clears the query, and an empty query matches every invoice in
                        // loadFilteredOrderedList, so the full list comes back.
                        searchView.setQuery("", false);
                        return true;
                    }
                });
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing extra, because filtering already runs on each text change.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        invoiceSearch = s;
        loadFilteredOrderedList();
        return true;
    }

    /**
     * Builds a new filtered list on each call, with no state carried over from the last call. An
     * invoice is kept when its invoice number, ship-to party name or ship-to city contains the
     * search text, ignoring case. An empty query keeps every invoice.
     */
    private void loadFilteredOrderedList() {
        filteredInvoiceList = new ArrayList<>();
        // When no invoices have been fetched, the method returns without touching the adapter.
        // mAdapter is created in the same callback that fills invoiceItemList, so it exists
        // whenever this check passes.
        if (invoiceItemList != null && invoiceItemList.size() > 0) {
            for (InvoiceItem searchInvoice : invoiceItemList) {
                if (String.valueOf(searchInvoice.getInvoiceNo()).toLowerCase().contains(invoiceSearch.toLowerCase())
                        || searchInvoice.getShipToPartyName().toLowerCase().contains(invoiceSearch.toLowerCase())
                        || searchInvoice.getShToCity().toLowerCase().contains(invoiceSearch.toLowerCase())) {
                    filteredInvoiceList.add(searchInvoice);
                }
            }

            // The adapter gets both the subset and the raw search text, and its data-set change is
            // signalled only after both are set.
            mAdapter.setFilteredItemList(filteredInvoiceList);
            mAdapter.setSearchText(invoiceSearch);
            mAdapter.notifyDataSetChanged();
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFetchInvoices:
                // The date range is checked before the customer, so a missing date is reported
                // even when no store is chosen yet.
                if (isValidDateRange(fromDate, toDate, periodInvoiceFetch)) {
                    // A store id of 0 also counts as no choice, because opening the store dialog
                    // sets a blank StoreDetail here even if the user then cancels.
                    if (selectedStore == null || selectedStore.getStoreId() == 0) {
                        Toast.makeText(getApplicationContext(), "Please Select Customer", Toast.LENGTH_SHORT).show();
                    } else {
                        callApi();
                    }
                }
                break;
            case R.id.btnSelectCustomer:
                showOutletsListDialog();
                break;
        }
    }

    /**
     * Checks the network once here, and apiGetInvoices checks it again before sending.
     */
    private void callApi() {
        if (Gac.getInstance().isNetworkAvailable()) {
            apiGetInvoices();
        } else
            Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);
    }

    /**
     * Builds a usage record from the current user, the project and the submenu's report name and
     * id, then posts it. Both callbacks only log and close the loader, and the reply body is
     * ignored. With no network, it shows a toast and sends nothing.
     */
    private void callApiForReport() {
        DashboardTrackingModel dt = new DashboardTrackingModel();
        dt.setUserId(CurrentUserDetails.getUserId());
        dt.setUserEmail(CurrentUserDetails.getUserName());
        dt.setProjectId(CurrentUserDetails.getProjectId());
        dt.setProjectName(new TblProjectsDao(this).fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
        dt.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
        dt.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            Gac.getInstance().getApiClient().saveReportData(dt).enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(@NonNull Call<AbstractBaseResponse<Integer>> call, @NonNull Response<AbstractBaseResponse<Integer>> response) {
                    Log.d("Dashboard Tracking", "onResponse: success");
                    dismissLoadingDialog();
                }

                @Override
                public void onFailure(@NonNull Call<AbstractBaseResponse<Integer>> call, @NonNull Throwable t) {
                    Log.d("Dashboard Tracking", "onResponse: failed");
                    dismissLoadingDialog();
                }
            });
        } else {
            Toast.makeText(this, "Please connect to network", Toast.LENGTH_SHORT).show();
        }
    }

    private void showOutletsListDialog() {
        // A blank StoreDetail is passed to the adapter as the starting selection, so it never
        // receives null.
        if (selectedStore == null) {
            selectedStore = new StoreDetail();
        }
        // The dialog fills the screen, is anchored to the end edge and uses a transparent
        // background, so only the layout's own content shows.
        dialog = new Dialog(InvoiceActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_select);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        EditText editText = dialog.findViewById(R.id.et_search);
        editText.addTextChangedListener(getTextWatcher(editText));
        RecyclerView rv = dialog.findViewById(R.id.recycler_view_dialog);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setItemAnimator(new DefaultItemAnimator());

        // The adapter is rebuilt from the full storeList each time the dialog opens, so an earlier
        // search filter does not carry over.
        storeAdapter = new GenericSingleSelectAdapter<>(this, storeList, selectedStore, 1);
        rv.setAdapter(storeAdapter);
        TextView tvCancelAction = dialog.findViewById(R.id.cancel_action);
        TextView tvOkAction = dialog.findViewById(R.id.ok_action);
        tvCancelAction.setOnClickListener(view -> {
            if (dialog.isShowing())
                dialog.dismiss();
        });
        tvOkAction.setOnClickListener(view -> {
            // OK replaces selectedStore with whatever the adapter reports, which may be null; the
            // button label changes only when a store came back.
            selectedStore = (StoreDetail) storeAdapter.getSelected();
            if (selectedStore != null) {
                btnSelectCustomer.setText(selectedStore.getStoreName());
            }
            if (dialog.isShowing())
                dialog.dismiss();
        });
    }

    /**
     * Each call builds a new non-cancellable dialog and overwrites loaderDialog, so
     * dismissLoadingDialog acts on the most recently created one.
     */
    public void createLoader(String message) {
        loaderDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loaderDialog.setContentView(R.layout.loader_dialog);
        loaderDialog.setCancelable(false);
        TextView tvMessage = loaderDialog.findViewById(R.id.dialog_msg);
        tvMessage.setText(message);
        loaderDialog.show();
    }

    /**
     * checks for valid date range input and shows respective error message if invalid
     */
    private boolean isValidDateRange(Calendar from, Calendar to, int calendarDays) {

        if (from == null) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.select_from_date), llRoot);
            return false;
        } else if (to == null) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.select_to_date), llRoot);
            return false;
        } else if ((from.compareTo(to) == 1) && !(DateUtils.isSameDay(from, to))) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.select_date_range), llRoot);
            return false;
        } else {
            long difference = to.getTimeInMillis() - from.getTimeInMillis();
            // Integer division truncates to whole days. For example, from a start time to the same
            // time 31 days later gives 2,678,400,000 ms, divided by 86,400,000 is 31, which
            // passes; a 32-day gap fails.
            long days = difference / (1000 * 60 * 60 * 24);
            if (days > calendarDays) {
                Gac.getInstance().showSnackBarMessage("Date range can not be greater than " + calendarDays + " days.", llRoot);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * method used to dismisses the loader dialog if it is shown
     */
    private void dismissLoadingDialog() {
        // Dismiss is skipped while the activity is finishing, and any exception is only printed.
        // The finally block always clears the field, so a later dismiss call finds nothing to
        // close.
        try {
            if (loaderDialog != null && loaderDialog.isShowing()) {
                if (!isFinishing()) {
                    loaderDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loaderDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The loader is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        if (loaderDialog != null && loaderDialog.isShowing()) {
            loaderDialog.dismiss();
        }
        loaderDialog = null;
        super.onDestroy();
    }

    /**
     * method used to shows loader dialog on screen
     */
    private void showLoadingDialog() {
        createLoader(getResources().getString(R.string.please_wait));
    }

    /**
     * method used to call getInvoicesList API call
     */
    private void apiGetInvoices() {
        // Only one request at a time is shown by the loader. The reply, not the request, decides
        // between showing the list and showing the no-data view.
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            // The request carries the selected store's client code and both dates formatted by
            // DateUtil; onClick has already checked that these are set.
            Gac.getInstance().getHssaAPIClient().getInvoicesList(new InvoiceRequest(selectedStore.getClientStoreCode(),
                    DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()))).enqueue(new Callback<InvoiceResponse>() {
                @Override
                public void onResponse(@NonNull Call<InvoiceResponse> call, @NonNull Response<InvoiceResponse> response) {
                    dismissLoadingDialog();
                    // A null body, such as from an HTTP error, leaves the screen as it was apart
                    // from closing the loader.
                    if (response.body() != null) {
                        InvoiceResponse invoiceResponse = response.body();
                        if (invoiceResponse.getInvoices() != null && invoiceResponse.getInvoices().getItem() != null) {
                            // The items are copied into a new list, so the adapter built next
                            // works on a list this activity owns.
                            invoiceItemList = new ArrayList<>();
                            invoiceItemList.addAll(invoiceResponse.getInvoices().getItem());
                            initializeAdapter();
                            // The menu is prepared again, now with the search item shown.
                            invalidateOptionsMenu();
                        } else {
                            tvNoDataFound.setVisibility(View.VISIBLE);
                            rlInvoiceList.setVisibility(View.GONE);
                            // When no items come back, the service's own message is shown along
                            // with the no-data view.
                            Gac.getInstance().showSnackBarMessage(invoiceResponse.getResponseReturn().getMessage(), llRoot);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<InvoiceResponse> call, @NonNull Throwable t) {
                    dismissLoadingDialog();
                    tvNoDataFound.setVisibility(View.VISIBLE);
                    rlInvoiceList.setVisibility(View.GONE);
                }
            });
        } else {
            Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);
        }

    }

    /**
     * method used to initialize list adapter
     */
    private void initializeAdapter() {
        mAdapter = new InvoiceAdapter(this, invoiceItemList);
        rlInvoiceList.setAdapter(mAdapter);
        tvNoDataFound.setVisibility(View.GONE);
        rlInvoiceList.setVisibility(View.VISIBLE);
    }

    /**
     * Public entry point to request a PDF by invoice id, showing a snackbar instead when there is
     * no network.
     */
    public void getInvoicePdf(String invoiceId) {
        if (Gac.getInstance().isNetworkAvailable()) {
            apiGetInvoicePdf(invoiceId);
        } else {
            Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);
        }
    }

    /**
     * method used to call getInvoicePdf API call
     */
    private void apiGetInvoicePdf(String billingDocument) {
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            // The request uses the client code of the store selected at the time of the call,
            // together with the given billing document id.
            Gac.getInstance().getHssaAPIClient().getInvoicePdf(new InvoicePdfRequest(selectedStore.getClientStoreCode(), billingDocument)).enqueue(new Callback<InvoicePdfResponse>() {
                @Override
                public void onResponse(@NonNull Call<InvoicePdfResponse> call, @NonNull Response<InvoicePdfResponse> response) {
                    dismissLoadingDialog();
                    // A null body, a null string and an empty string all lead to the "No Pdf
                    // Found" message.
                    if (response.body() != null && response.body().getPdfString() != null && response.body().getPdfString().length() > 0) {
                        convertAndShowPdf(billingDocument, response.body().getPdfString());
                    } else {
                        Gac.getInstance().showSnackBarMessage("No Pdf Found", llRoot);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<InvoicePdfResponse> call, @NonNull Throwable t) {
                    dismissLoadingDialog();
                    Gac.getInstance().showSnackBarMessage("Something went wrong", llRoot);
                }
            });
        } else {
            Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);
        }
    }

    private void convertAndShowPdf(String billingDocument, String encodedString) {
        // The file is named after the billing document in the public Documents directory, and
        // FileOutputStream replaces any earlier file of the same name.
        File pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), billingDocument + ".pdf");
        Log.e(billingDocument, pdfFile.getPath());
        Log.e(billingDocument, pdfFile.getAbsolutePath());
        try (FileOutputStream os = new FileOutputStream(pdfFile)) {
            // Base64.decode throws IllegalArgumentException on malformed input; the outer catch
            // prints it, and no viewer is started.
            byte[] pdfAsBytes = Base64.decode(encodedString, Base64.DEFAULT);
            os.write(pdfAsBytes);
            Intent target = new Intent(Intent.ACTION_VIEW);
            // The authority is the package name plus ".b.provider" and must match a FileProvider
            // declared under that authority, or getUriForFile throws and the outer catch prints
            // the error.
            Uri pdfUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()
                    + ".b.provider", pdfFile);
            target.setDataAndType(pdfUri, "application/pdf");
            // The grant flags let the receiving viewer open the content URI, since the file is not
            // shared by its plain path.
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            try {
                startActivity(target);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, getString(R.string.please_install_relevant_application_to_open_this_file), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the filtered store list from the full storeList on each keystroke, matching the
     * typed text anywhere in the store name and ignoring case. The adapter gets the new list and
     * the search text before it is told to refresh.
     */
    private TextWatcher getTextWatcher(EditText editText) {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                filteredStoreList = new ArrayList<>();
                for (StoreDetail store : storeList) {
                    if (store.getStoreName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filteredStoreList.add(store);
                    }
                }

                storeAdapter.setFilteredList(filteredStoreList);
                storeAdapter.setSearchText(charSequence.toString());
                storeAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        };
    }

}
