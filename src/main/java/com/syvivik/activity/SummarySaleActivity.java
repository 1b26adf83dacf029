/*
 * Records per-SKU summary sales for one store, either for a sales date or, in monthly mode, for a
 * month picked from a dialog, on top of the stock-summary screen it extends. onCreate reads the
 * intent, checks the store's GPS distance and then builds the screen through
 * initializeScreenComponents. That method loads earlier local rows into the shared transactions
 * map before createDesign draws the form. Saving goes from saveData through optional norm checks
 * and an order-summary dialog into local rows, then an asynchronous upload. The save-and-view path
 * also writes an A4 PDF of the order with iText and opens it through a FileProvider.
 */
package com.syvivik.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.syvivik.R;
import com.syvivik.adapter.OrderSummaryAdapter;
import com.syvivik.database.TblDistributor;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblSKUTertiaryNormsDao;
import com.syvivik.database.TblSku;
import com.syvivik.database.TblSummarySale;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.TblDistributorDao;
import com.syvivik.database.dao.TblDynamicFieldAttributeDao;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.database.dao.TblPricesDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblSummarySaleDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.domain.service.SecondarySaleKey;
import com.syvivik.domain.service.SecondarySaleTransaction;
import com.syvivik.domain.service.SecondarySaleTransactionHelper;
import com.syvivik.domain.service.TransactionFinder;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.edge.Sync;
import com.syvivik.model.OrderSummaryModel;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.util.ModuleIdentifierForTransaction;
import com.syvivik.util.StoreValidateUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.TrackerName;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Shares much of its state with the parent screen: storeId, userStoreAssignId, transactions,
 * arlOrderSummary, skuDetailMaps, skuList, project, projectNew, typePrice, callOnPostResume and
 * noSalesCheckBox are inherited fields that the methods here read and change.
 */
public class SummarySaleActivity extends StockSummaryActivity {
    private ProgressDialog progressDialog;
    /**
     * Sales day as text; showOrHideNoSalesForTodayCheckBox parses it as dd-MMM-yyyy and
     * DateUtil.getDateFromString turns it into the created date of each row this screen writes.
     */
    private String salesDate;
    /**
     * Comes from the intent; true switches on month selection, hides the no-sales checkbox and
     * adds the norm check to saveData.
     */
    private boolean isMonthlySummarySales = false;
    private TextView salesMonthTv, tvSalesDate;
    private Context mContext;
    private TblSummarySaleDao summarySaleDao = null;
    private TblDynamicFieldAttributeDao dynamicFieldAttributeDao = null;
    /**
     * Month key stored on each summary-sale row and passed to TransactionFinder when old rows are
     * loaded; it starts as the current month and changes only through the month dialog.
     */
    private String selectedSalesMonth;
    /**
     * Constant filter flag handed to TblSkuDao.searchSkuByFilter; it is false for this screen.
     */
    private final static boolean SHOW_ONLY_OWN_BRAND_SKU = false;
    /**
     * Scratch cell reassigned for every cell while createPDF builds its tables.
     */
    private PdfPCell cell;
    /**
     * PDF written by the last createPDF call; the finally block there checks that it exists before
     * opening a viewer.
     */
    private File file;
    /**
     * Project flag; when true, summarySaveDialog prefers a nonzero price from an earlier
     * summary-sale row over the catalogue price, and the adapter in openDialog receives it as
     * well.
     */
    private boolean priceEditEnabled;
    private static final String TAG = SummarySaleActivity.class.getSimpleName();
    /**
     * Norm quantity per SKU id for the current store, loaded once by restoreOldData and then used
     * by check() and by the red and yellow colouring; check() dereferences it, so it must be
     * loaded first.
     */
    private HashMap<Integer, Integer> norms;
    /**
     * Counts written by check() and shown in alertDialog: SKUs with nothing entered against a
     * norm, and SKUs entered below their norm.
     */
    private int zeroQuantity = 0, lessQuantity = 0;
    /**
     * Holds a real id only when the store has exactly one distributor, otherwise 0; it goes into
     * the PDF file name, the distributor line of the PDF and the order-code lookup.
     */
    private int distributorId = 0;
    private ArrayList<TblDistributor> listDistributor = null;
    /**
     * Client code of the single distributor, or "0" when the store has none or several.
     */
    private String clientDistCode;
    /**
     * Handed unchanged to AsyncUploadDataUtil on every upload; it starts false and is set true
     * only on the online save-and-view path, after which it stays true for later uploads from this
     * instance.
     */
    private boolean buttonType = false;
    /**
     * Project label set used for outlet and SKU names in the PDF; loaded in onCreate and loaded
     * again in openDialog when still null.
     */
    private TblProjects projectsLabels = null;

    public SummarySaleActivity() {
        super();
        // The month key is ready before onCreate, so monthly mode without a month dialog uses the
        // current month as setCurrentMonthYear formats it.
        this.selectedSalesMonth = setCurrentMonthYear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Intent extras choose monthly or daily mode and the sales day; a missing sales_date falls
        // back to today as formatted by DateUtil.
        if (getIntent() != null) {
            isMonthlySummarySales = getIntent().getBooleanExtra("IS_MONTHLY_SUMMARY_SALES", false);
            salesDate = getIntent().getStringExtra("sales_date");
            timeSpentOnStoreEnabled = getIntent().getBooleanExtra("TIME_SPENT_ON_STORE_ENABLED", false);
            if (salesDate == null) {
                salesDate = DateUtil.getFormateStringDate(DateUtil.getCurrntDate());
                // Spaces become hyphens so the text fits the dd-MMM-yyyy pattern that
                // showOrHideNoSalesForTodayCheckBox parses; a string that does not fit makes that
                // method fall back to the current date.
                salesDate = salesDate.trim();
                salesDate = salesDate.replace(" ", "-");
            }
        }
        salesMonthTv = (TextView) findViewById(R.id.summary_sales_months_tv);
        tvSalesDate = (TextView) findViewById(R.id.summary_sale_date);

        // The label text is filled now but the view is hidden; it becomes visible only after the
        // store passes the distance check below.
        if (salesDate != null && !salesDate.equals("")) {
            tvSalesDate.setText("Sales Date : " + salesDate);
        }
        tvSalesDate.setVisibility(View.GONE);

        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        projectsLabels = tblProjectsDao.fetchLabelsData(CurrentUserDetails.getProjectId());

        // Entry controls start hidden and are shown again only when a store is selected and the
        // device is close enough to it.
        findViewById(R.id.salesDoneToggleBtn).setVisibility(View.GONE);
        findViewById(R.id.labelLayout).setVisibility(View.GONE);
        findViewById(R.id.testLayout).setVisibility(View.GONE);
        findViewById(R.id.loadMore).setVisibility(View.GONE);

        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());
        mContext = this;
        summarySaleDao = new TblSummarySaleDao(this);
        dynamicFieldAttributeDao = new TblDynamicFieldAttributeDao(this);
        priceEditEnabled = new TblProjectsDao().fetchPriceEditFlag(CurrentUserDetails.getProjectId());

        // storeId 0 means no store is selected; then the form is never built here and saveData
        // only shows a toast.
        if (storeId != 0) {
            // When the device is too far from the store only the GPS alert is shown and the form
            // is not initialised; YesListener, from the parent, handles the alert's button.
            if (!checkDistance(storeId)) {
                UiUtil.showInfoAlert(this, R.string.errorStoreGpsLocationMsg
                        , new YesListener());
            } else {

                findViewById(R.id.salesDoneToggleBtn).setVisibility(View.VISIBLE);
                findViewById(R.id.labelLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.testLayout).setVisibility(View.VISIBLE);

                tvSalesDate.setVisibility(View.VISIBLE);

                // A null date makes initializeTransactionHelper load rows for salesDate.
                initializeScreenComponents(null);
            }
            // The distributor is resolved even when the distance check failed. With exactly one
            // distributor for the store its id, client code and name are used; with none or
            // several both id and code stay 0.
            listDistributor = new ArrayList<TblDistributor>();
            listDistributor = new TblDistributorDao(this).fetchAllDistributors(storeId);
            String tempDistId = getIdAndSetElementText(listDistributor);
            distributorId = Integer.parseInt(tempDistId);
            clientDistCode = getClientDistCode(listDistributor);
        }

        // Monthly mode hides the no-sales checkbox with INVISIBLE, which keeps its layout space,
        // and swaps the sales date label for the month label.
        if (isMonthlySummarySales) {
            noSalesCheckBox.setVisibility(View.INVISIBLE);
            tvSalesDate.setVisibility(View.GONE);

            salesMonthTv.setVisibility(View.VISIBLE);
            salesMonthTv.setText("Sale Month: " + selectedSalesMonth);

            // A project that allows no previous months keeps the current month without asking.
            if (projectNew.getMonthsAllowedForPreviousSales() != 0)
                showMonthSelectionDialog();

        }
    }

    /**
     * Formats today as a three-letter month, an apostrophe and a two-digit year; the pattern uses
     * a hyphen that is then swapped for the apostrophe, since SimpleDateFormat treats a bare
     * apostrophe as a quote. The month name follows the device locale.
     */
    private String setCurrentMonthYear() {
        String dateString = new SimpleDateFormat("MMM-yy", Locale.getDefault()).format(new Date());
        String newDateString = dateString.replace("-", "'");
        return newDateString;
    }

    /**
     * Returns the distributor id as text and, as side effects, sets clientDistCode and labels the
     * distributor button; all of this happens only for a list of exactly one, otherwise "0" comes
     * back.
     */
    private String getIdAndSetElementText(ArrayList<TblDistributor> listOfDistributors) {
        String tempDistId = "0";
        clientDistCode = "0";
        if (listOfDistributors.size() == 1) {
            tempDistId = "" + listOfDistributors.get(0).getDistributorId();
            clientDistCode = "" + listOfDistributors.get(0).getClientDistCode();
            String name = listOfDistributors.get(0).getName();
            View distributorSelectButton = findViewById(R.id.selectDistributer);
            // The label is set only when the view with this id is a Button.
            if (distributorSelectButton instanceof Button) {
                ((Button) distributorSelectButton).setText(name);
            }
        }
        return tempDistId;
    }

    /**
     * Same single-distributor rule as getIdAndSetElementText, returning only the client code.
     */
    private String getClientDistCode(ArrayList<TblDistributor> listOfDistributors) {
        String tempClientDistCode = "0";
        if (listOfDistributors.size() == 1) {
            tempClientDistCode = "" + listOfDistributors.get(0).getClientDistCode();
        }
        return tempClientDistCode;
    }

    /**
     * Modal month picker: neither back nor an outside touch dismisses it, so the user must confirm
     * a month or cancel, and Cancel finishes the activity as well as the dialog.
     */
    private void showMonthSelectionDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog_sales_month_selection);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final TextView errorTv = (TextView) dialog.findViewById(R.id.custom_dialog_sales_month_selection_error_tv);
        errorTv.setVisibility(View.GONE);
        TextView monthCancelTv = (TextView) dialog.findViewById(R.id.custom_dialog_sales_month_selection_cancel_tv);
        monthCancelTv.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        final Spinner spinner = (Spinner) dialog.findViewById(R.id.custom_dialog_sales_month_selection_spinner);
        setupSpinner(spinner, errorTv);

        TextView monthOkTv = (TextView) dialog.findViewById(R.id.custom_dialog_sales_month_selection_ok_tv);
        monthOkTv.setOnClickListener(v -> {
            // With no selection at all the dialog just closes and the current month stays.
            if (spinner.getSelectedItem() != null) {
                if (spinner.getSelectedItem().toString().equals("Sale Month")) {
                    // placeholder entry selected: keep the dialog open
                    errorTv.setVisibility(View.VISIBLE);
                    return;
                } else {
                    // A real month replaces selectedSalesMonth and the screen is rebuilt so the
                    // rows stored for that month are loaded.
                    selectedSalesMonth = spinner.getSelectedItem().toString();
                    salesMonthTv.setText("Sales Month: " + selectedSalesMonth);
                    resetViewsWhenMonthChanged();
                }
            }
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Clearing transactions matters: initializeTransactionHelper loads rows only when the key is
     * missing, so without the clear the previous month's entries would stay on screen.
     */
    private void resetViewsWhenMonthChanged() {
        resetViewsText();
        transactions.clear();
        initializeScreenComponents(null);
    }

    /**
     * Puts the brand, category and product filter buttons back to their default labels and their
     * ids back to 0.
     */
    public void resetViewsText() {
        UiUtil.setViewText(findViewById(R.id.selectBrandBtn), R.string.brandText);
        brandId = 0;
        UiUtil.setViewText(findViewById(R.id.selectProductCatBtn), R.string.categoryText);
        productCategoryId = 0;
        UiUtil.setViewText(findViewById(R.id.selectProductBtn), R.string.productText);
        productId = 0;
    }

    private void setupSpinner(Spinner spinner, final TextView errorTv) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Sale Month" placeholder; choosing any other entry hides the
                // error that the OK handler shows.
                if (position != 0)
                    errorTv.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The adapter shows the list in order, so index 0 is the placeholder that both the
        // listener and the OK handler look for.
        ArrayList<String> monthsList = new ArrayList<>();
        generateMonthYearList(monthsList);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, monthsList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }

    /**
     * Fills the list with the placeholder, the current month and then one entry per allowed
     * previous month, newest first; with two previous months allowed the list has four entries.
     * Each entry is a month name, an apostrophe and the last two digits of the year.
     */
    private void generateMonthYearList(ArrayList<String> monthsList) {
        Calendar calendar = Calendar.getInstance();
        monthsList.add("Sale Month");
        // add current month to list
        monthsList.add(CommonUtil.convertMonthNumberToMonthName(calendar.get(Calendar.MONTH) + 1) + "'"
                + trimYearNumber(calendar.get(Calendar.YEAR)));
        for (int i = 1; i <= projectNew.getMonthsAllowedForPreviousSales(); i++) {
            // Calendar.MONTH is zero-based, hence the +1 before conversion; stepping back from
            // January also moves the year down, so the year suffix follows the month.
            calendar.add(Calendar.MONTH, -1);
            monthsList.add(CommonUtil.convertMonthNumberToMonthName(calendar.get(Calendar.MONTH) + 1) + "'"
                    + trimYearNumber(calendar.get(Calendar.YEAR)));
        }
    }

    /**
     * Keeps every character after the first two, so a four-digit year becomes its last two digits.
     */
    private String trimYearNumber(int year) {
        return String.valueOf(year).substring(2);
    }

    @Override
    protected void callStoreImageCaptureActivity(String storeId, String storeName, String userAssignStoreId) {
        Intent intent = new Intent(this, StoreImageCaptureActivity.class);
        intent.putExtra("SELECTED_STORE_ID", Integer.parseInt(storeId));
        intent.putExtra("SELECTED_STORE_NAME", storeName);
        intent.putExtra("USER_ASSIGN_STORE_ID", Integer.parseInt(userAssignStoreId));
        intent.putExtra("TARGET_ACTIVITY_NAME", SummarySaleActivity.class.getCanonicalName());
        startActivity(intent);
    }

    @Override
    void initializeScreenComponents(String date) {
        initializeTransactionHelper(date);
        callOnPostResume = true;
        onPostResume();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // createDesign runs only when the flag is set, so ordinary resumes do not rebuild the
        // form; the flag is cleared after each build.
        if (callOnPostResume) {
            super.createDesign();
            callOnPostResume = false;
        }
    }

    @Override
    void initializeTransactionHelper(String date) {
        SecondarySaleKey key = getKey();
        if (!transactions.containsKey(key)) {
            if (date == null) {
                date = salesDate;
            }
            // An empty helper is stored first because the finder receives transactions.get(key) as
            // its starting helper; the helper it returns then replaces that entry. Rows are looked
            // up by store assignment, date and selected month.
            transactions.put(key, SecondarySaleTransactionHelper.createInstance());
            SecondarySaleTransactionHelper transactionHelper = TransactionFinder.getOldSummarySalesFromLocalDb(this, new TblSummarySaleDao(this),
                    transactions.get(key), userStoreAssignId, date, selectedSalesMonth);
            transactions.put(key, transactionHelper);

            if (storeId != 0) {
                // sku id -5 holds the header-level dynamic fields
                addTransactionIntoHelper(-5, 1, "");
            }
        }
    }

    @Override
    protected List<TblSku> getSkuListFromLocalDatabase() {
        return new TblSkuDao(this).searchSkuByFilter(SHOW_ONLY_OWN_BRAND_SKU, storeId, 1);
    }

    /**
     * Per-SKU fields come from the SUMMARY_SALE type and header fields from SUMMARY_SALE_HEADER;
     * insertNewRecord and updateRecord store their values under the same two types.
     */
    @Override
    protected List<TblDynamicFieldAttribute> getDynamicFields() {
        return new TblDynamicFieldAttributeDao(this).getDynamicFieldList(DynamicFieldTypeForScreen.SUMMARY_SALE);
    }

    @Override
    protected List<TblDynamicFieldAttribute> getDynamicFieldsForHeader() {
        return new TblDynamicFieldAttributeDao(this).getDynamicFieldList(DynamicFieldTypeForScreen.SUMMARY_SALE_HEADER);
    }

    @Override
    public void saveData() {
        if (storeId != 0) {
            if (super.validateTransactions()) {
                StoreValidateUtil storeValidateUtil = new StoreValidateUtil(storeId, this);
                if (storeValidateUtil.validateGpsLocation(CurrentUserDetails.getGpsLocation())) {
                    if (isMonthlySummarySales) {
                        check();

                        // Any SKU at zero or below its norm needs confirmation; Ok in alertDialog
                        // goes on to saveSummarySales.
                        if (zeroQuantity > 0 || lessQuantity > 0) {
                            alertDialog();
                        } else {
                            saveSummarySales();
                        }
                    } else {
                        saveSummarySales();
                    }
                }
            } else {
                saveSummarySales();
            }
        } else {
            Toast.makeText(this, R.string.please_select_store, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A ticked no-sales box writes one no-sale row, shows success and uploads at once; otherwise
     * valid entries go to the order summary dialog, where the actual save happens.
     */
    private void saveSummarySales() {
        if (noSalesCheckBox.isChecked()) {
            saveNoSales();
            super.showSuccessMessageAndMoveBack(R.string.summarySalesUpdated_Text);
            testNetworkConnectionAndUploadSummarySale();
        } else {
            if (super.validateTransactions()) {
                summarySaveDialog();

            }
        }
    }

    /**
     * Common finish after the order summary is saved: the success message, then time-spent
     * processing and the upload.
     */
    public void callMethod() {
        showSuccessMessageAndMoveBack(R.string.summarySalesUpdated_Text);
        testNetworkConnectionAndUploadSummarySale();

    }

    @Override
    void saveNoSales() {
        TblSummarySale summarySaleObject = new TblSummarySale();
        summarySaleObject.setCreatedDate(DateUtil.getDateFromString(salesDate));
        summarySaleObject.setGpsLocation(CurrentUserDetails.getGpsLocation());
        summarySaleObject.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        summarySaleObject.setProjectId(CurrentUserDetails.getProjectId());
        summarySaleObject.setSentFlag(0);
        summarySaleObject.setMarkForDelete(0);
        summarySaleObject.setStoreId(userStoreAssignId);
        summarySaleObject.setUserId(CurrentUserDetails.getUserId());
        summarySaleObject.setTransDateTime(DateUtil.getCurrentDateWithTime());
        summarySaleObject.setNoSaleStatus(1);
        summarySaleDao.insertMasterLocal(summarySaleObject);
    }

    private void testNetworkConnectionAndUploadSummarySale() {
        // Time spent on the store is recorded for the summary-sale module before the upload
        // starts; the upload itself runs in AsyncUploadDataUtil, which calls
        // syncOutboundSummarySale.
        processTimeSpentOnStore(ModuleIdentifierForTransaction.SUMMARY_SALE.getFieldTypeValue(), storeId);
        new AsyncUploadDataUtil(this, new Uploadable() {

            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOutboundSummarySale(SummarySaleActivity.this);
                return true;
            }
        }, buttonType).execute("");
    }

    @Override
    protected void insertNewRecord(TblSecondarySaleDao tblSecondarySaleDao,
                                   TblDynamicFieldDataStorageDao dynamicFieldDataStorageDao, SecondarySaleTransaction transaction) {
        TblSummarySale summarySaleObject = getSummarySaleObject(transaction);
        summarySaleDao.insertMasterLocal(summarySaleObject);
        if (transaction.getDynamicFiledForSku() != null && transaction.getDynamicFiledForSku().size() > 0) {
            // getHighestId is taken as the id of the row inserted just above, so nothing else may
            // insert into the table between these calls. Header values (the -5 entry) go through
            // saveDynamicFieldDetails with the header type; SKU values go through insertUpdate
            // with the SKU type and the project id.
            if (transaction.getSkuId() == -5) {
                super.saveDynamicFieldDetails(summarySaleDao.getHighestId(), dynamicFieldDataStorageDao,
                        transaction.getDynamicFiledForSku(),
                        DynamicFieldTypeForScreen.SUMMARY_SALE_HEADER.getFieldTypeValue());
            } else {
                dynamicFieldDataStorageDao.insertUpdate(transaction, summarySaleDao.getHighestId(), DynamicFieldTypeForScreen.SUMMARY_SALE,
                        summarySaleObject.getProjectId());
            }
        }
        // Each inserted row also updates the store's visit status and records the green tick for
        // the summary-sale module.
        PlannedStoreListHelper.updateStoreVisitStatus(this, storeId);
        saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0, ModuleIdentifierForTransaction.SUMMARY_SALE.getFieldTypeValue());
    }

    @Override
    protected void updateRecord(TblSecondarySaleDao tblSecondarySaleDao,
                                TblDynamicFieldDataStorageDao dynamicFieldDataStorageDao, SecondarySaleTransaction transaction) {
        TblSummarySale summarySaleObject = getSummarySaleObject(transaction);
        summarySaleObject.setId(transaction.getLocalDbTxId());
        summarySaleDao.updateCurrentDateTransaction(summarySaleObject);
        if (transaction.getDynamicFiledForSku() != null && transaction.getDynamicFiledForSku().size() > 0) {
            // Unlike the insert, header and SKU fields both go through the parent's
            // updateDynamicFieldDetails, keyed by the local id and differing only in the field
            // type.
            if (transaction.getSkuId() == -5) {
                super.updateDynamicFieldDetails(transaction.getLocalDbTxId(), dynamicFieldDataStorageDao, transaction.getDynamicFiledForSku(),
                        DynamicFieldTypeForScreen.SUMMARY_SALE_HEADER.getFieldTypeValue());
            } else {
                super.updateDynamicFieldDetails(transaction.getLocalDbTxId(), dynamicFieldDataStorageDao, transaction.getDynamicFiledForSku(),
                        DynamicFieldTypeForScreen.SUMMARY_SALE.getFieldTypeValue());
            }
        }
    }

    @Override
    protected void markTransactionToDelete(int index) {
        SecondarySaleTransactionHelper transactionHelper = transactions.get(getKey());
        SecondarySaleTransaction transaction = transactionHelper.get(index);

        // A NullPointerException from the delete mark is printed and ignored, so the entry is
        // still removed from the helper and the upload still starts.
        try {
            summarySaleDao.markForDelete(transaction.getLocalDbTxId());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        transactionHelper.remove(index);
        testNetworkConnectionAndUploadSummarySale();
    }

    /**
     * Builds the row for a transaction from the current GPS reading, user, project, salesDate and
     * selectedSalesMonth; quantity, SKU and price come from the transaction and the price type
     * from the project. Both insert and update use it, so both write sent flag 0 and delete mark
     * 0.
     */
    private TblSummarySale getSummarySaleObject(SecondarySaleTransaction transaction) {
        TblSummarySale summarySaleObject = new TblSummarySale();
        summarySaleObject.setCreatedDate(DateUtil.getDateFromString(salesDate));
        summarySaleObject.setGpsLocation(CurrentUserDetails.getGpsLocation());
        summarySaleObject.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        summarySaleObject.setProjectId(CurrentUserDetails.getProjectId());
        summarySaleObject.setQuantity(transaction.getCurrentQuantityOfSku());
        summarySaleObject.setSentFlag(0);
        summarySaleObject.setMarkForDelete(0);
        summarySaleObject.setSkuId(transaction.getSkuId());
        summarySaleObject.setStoreId(userStoreAssignId);
        summarySaleObject.setUserId(CurrentUserDetails.getUserId());
        summarySaleObject.setTransDateTime(DateUtil.getCurrentDateWithTime());
        summarySaleObject.setPrice(transaction.getPrice());
        summarySaleObject.setPriceType(project.getPriceType());
        summarySaleObject.setSalesMonth(selectedSalesMonth);
        return summarySaleObject;
    }

    @Override
    protected StoreValidateUtil createNewStoreValidator(String storeId) {
        return new StoreValidateUtil(Integer.parseInt(storeId), this);
    }

    @Override
    protected void showOneSkuAlert() {
        // The message uses the project's own label for SKUs.
        UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text),
                "Please enter data for at least one " + project.getSkusLabel());
    }

    @Override
    public void showOrHideNoSalesForTodayCheckBox(String date) {
        TblSummarySaleDao tblSummarySaleDao = new TblSummarySaleDao();
        long todaysDate = 0;
        try {
            if (date == null)
                date = salesDate;
            // dd-MMM-yyyy is parsed with the device's default locale, so the month abbreviation
            // must match it; any parse failure falls back to DateUtil.getCurrntDate.
            SimpleDateFormat dmyFormat = new SimpleDateFormat("dd-MMM-yyyy");
            Date orderDate = dmyFormat.parse(date);
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyyMMdd");
            String orderFormatedDate = myFormat.format(orderDate);
            // The formatted text is all digits, so parseLong succeeds, and the year-month-day
            // order makes later days compare as larger numbers.
            todaysDate = Long.parseLong(orderFormatedDate);
        } catch (Exception e) {
            e.printStackTrace();
            todaysDate = DateUtil.getCurrntDate();
        }

        boolean isTodaySaleExist = tblSummarySaleDao.isTodaySaleExist(userStoreAssignId, todaysDate);
        if (isTodaySaleExist) {
            noSalesCheckBox.setChecked(false);
            noSalesCheckBox.setVisibility(View.INVISIBLE);
            hideOrShowSaleDetails(View.VISIBLE);
        } else {
            noSalesCheckBox.setVisibility(View.VISIBLE);
            TblSummarySale tblSummarySale = tblSummarySaleDao.fetchNoSaleTransactionOfToday(userStoreAssignId, todaysDate);
            if (tblSummarySale != null) {
                noSalesCheckBox.setChecked(true);
                hideOrShowSaleDetails(View.GONE);
                View headerField = findViewById(R.id.addHeaderLevelFieldId);
                headerField.setVisibility(View.GONE);
                findViewById(R.id.loadMore).setVisibility(View.GONE);
            } else {
                noSalesCheckBox.setChecked(false);
                hideOrShowSaleDetails(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds arlOrderSummary from the current entries, skipping the -5 header entry, and opens
     * the summary dialog only when at least one line results; with only the header entry nothing
     * is shown and nothing is saved.
     */
    void summarySaveDialog() {
        if (arlOrderSummary.size() > 0) {
            arlOrderSummary.clear();
        }

        for (SecondarySaleTransaction transaction : transactions.get(getKey()).getAll()) {
            OrderSummaryModel orderSummaryModel = new OrderSummaryModel();
            if (transaction.getSkuId() != -5) {
                // getDetailsData fills skuDetailMaps for this SKU; SKU_NAME and PRICE are read
                // from it below, so PRICE must hold a number.
                getDetailsData(transaction.getSkuId());
                double priceVal = 0;
                TblSummarySaleDao tblSummarySaleDao = new TblSummarySaleDao();
                // With price editing on, a nonzero sold price from an earlier summary-sale row for
                // this store replaces the catalogue price.
                priceVal = tblSummarySaleDao.fetchSoldPrice(transaction.getSkuId(), userStoreAssignId, 0);
                if (priceEditEnabled && priceVal != 0) {
                    skuDetailMaps.put("PRICE", priceVal + "");
                }
                orderSummaryModel.setSkuName(skuDetailMaps.get("SKU_NAME"));
                orderSummaryModel.setSkuId(transaction.getSkuId());
                orderSummaryModel.setSkuPrice(Double.parseDouble(skuDetailMaps.get("PRICE")));
                orderSummaryModel.setQuantity(transaction.getCurrentQuantityOfSku());
                // Line total is price times quantity, rounded half up to two places: a price of
                // 12.345 with quantity 3 gives 37.035, stored as 37.04. BigDecimal.valueOf uses
                // the double's shortest decimal text, which keeps 12.345 exact. A zero or negative
                // total is stored as 0.
                BigDecimal totalPrice = BigDecimal.valueOf(Double.parseDouble(skuDetailMaps.get("PRICE")))
                        .multiply(new BigDecimal(transaction.getCurrentQuantityOfSku())).setScale(2, BigDecimal.ROUND_HALF_UP);
                if (totalPrice.doubleValue() > 0) {
                    orderSummaryModel.setTotalPrice(totalPrice.doubleValue());
                } else {
                    orderSummaryModel.setTotalPrice(0);
                }
                arlOrderSummary.add(orderSummaryModel);
            }
        }
        if (arlOrderSummary.size() > 0) {
            openDialog();
        }
    }

    /**
     * Shows the order summary with line, quantity and value totals and three actions. Save stores
     * the entries and finishes through callMethod. Cancel only closes the dialog, leaving the
     * entries unsaved. Save-and-view stores them too; online it shows a progress dialog and
     * uploads with buttonType true, offline it writes and opens the PDF directly before finishing.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        if (projectsLabels == null) {
            TblProjectsDao tblProjectsDao = new TblProjectsDao();
            projectsLabels = tblProjectsDao.fetchLabelsData(CurrentUserDetails.getProjectId());
        }
        if (projectsLabels == null) {
            TblProjectsDao tblProjectsDao = new TblProjectsDao();
            projectsLabels = tblProjectsDao.fetchLabelsData(CurrentUserDetails.getProjectId());
        }
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = mLayoutInflater.inflate(R.layout.dialog_order_fulfilment, null);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.order_summary));
        tvTitle.setVisibility(View.VISIBLE);

        dialog.setCancelable(false);
        TextView tv_total_lines_sold = (TextView) dialog.findViewById(R.id.tv_total_lines_sold);
        TextView tv_total_quantity = (TextView) dialog.findViewById(R.id.tv_total_quantity);
        TextView tv_total_value = (TextView) dialog.findViewById(R.id.tv_total_value);
        TextView iv_save = (TextView) dialog.findViewById(R.id.iv_save);

        TextView iv_cancel = (TextView) dialog.findViewById(R.id.iv_cancel);
        TextView saveandview = (TextView) dialog.findViewById(R.id.text_save_and_view);

        RecyclerView sku_select = (RecyclerView) dialog.findViewById(R.id.rl_ordered_quantity);
        sku_select.setLayoutManager(new LinearLayoutManager(mContext));
        boolean isPriceShow = false;
        // The value total is shown only if prices exist: with typePrice 1 the SKU table is
        // checked, otherwise the price table.
        if ((typePrice == 1 && new TblSkuDao(this).checkPrice())
                || (typePrice != 1 && new TblPricesDao(this).checkPrice())) {
            isPriceShow = true;
        }
        if (isPriceShow) {
            tv_total_value.setVisibility(View.VISIBLE);
        } else {
            tv_total_value.setVisibility(View.GONE);
        }

        // A project value of 1 hides the save-and-view button, so no PDF is offered.
        if (project.getHideOrderPdf() == 1) {
            saveandview.setVisibility(View.GONE);
        }

        SecondarySaleTransactionHelper transactionHelper = transactions.get(getKey());
        // The adapter receives the value text view and the helper as well as the lines; the totals
        // shown below come from its totalValue and totalQuantity.
        final OrderSummaryAdapter orderSummaryAdapter = new OrderSummaryAdapter(mContext, arlOrderSummary, isPriceShow,
                priceEditEnabled, tv_total_value, transactionHelper);
        sku_select.setAdapter(orderSummaryAdapter);
        tv_total_lines_sold.setVisibility(View.VISIBLE);
        // TLS counts summary lines, that is every entry except the header entry.
        tv_total_lines_sold.setText("Total Lines Sold (TLS):  " + arlOrderSummary.size());
        tv_total_value.setText(
                String.format(Locale.getDefault(), "Total value: %.2f", orderSummaryAdapter.totalValue()));
        tv_total_quantity.setVisibility(View.VISIBLE);
        tv_total_quantity.setText("Total Quantity: " + orderSummaryAdapter.totalQuantity());

        iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // saveSales runs first, then the dialog closes, then callMethod shows success and
                // starts the upload.
                saveSales();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (mContext instanceof SummarySaleActivity) {
                    ((SummarySaleActivity) mContext).callMethod();
                } else {
                    callMethod();
                }
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        saveandview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Distance is checked again when the button is pressed; being too far away only
                // shows an alert and saves nothing.
                if (!checkDistance(storeId)) {
                    UiUtil.showInfoAlert(SummarySaleActivity.this,
                            "You are too far away from the actual " + project.getOutletLabel() + " location.", new StoreSelectionActivity.YesListener());
                } else {
                    saveSales();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // Online, the progress dialog stays up while the upload runs; createPDF
                    // dismisses it when called with uploadAfter true or when it fails.
                    if (Gac.getInstance().isNetworkAvailable()) {
                        progressDialog = ProgressDialog.show(SummarySaleActivity.this, null,
                                "Fetching", false, false);
                        buttonType = true;
                        testNetworkConnectionAndUploadSummarySale();
                    } else {
                        // Offline the PDF is made at once without an order code lookup, and
                        // callMethod still starts the upload attempt.
                        createPdfFile(false);
                        callMethod();
                    }
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * Wrapper for createPDF that prints its declared exceptions instead of throwing them.
     */
    public void createPdfFile(boolean uploadAfter) {
        try {
            createPDF(uploadAfter);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes an A4 PDF of arlOrderSummary: a borderless header table with order code, store, user,
     * distributor, contact and time, a dashed rule, a line table with prices when any line has a
     * price above zero and quantities only otherwise, another rule and a totals table. The
     * finished file is opened in a PDF viewer; with uploadAfter true the order code is looked up
     * first, and at the end the progress dialog is dismissed and success shown.
     */
    public void createPDF(final boolean uploadAfter) throws FileNotFoundException, DocumentException {
        TblSecondarySaleDao masterSecDao = new TblSecondarySaleDao();
        int orderCode = 0;
        // Only the upload path looks up an order code; otherwise it stays 0 and the PDF says Not
        // Available.
        if (uploadAfter) {
            long todaysDate = 0;
            todaysDate = DateUtil.getCurrntDate();
            // Appending the text 000000 to the day value multiplies it by one million, which is
            // the form getOrderCode receives.
            todaysDate = Long.parseLong(todaysDate + "000000");
            orderCode = masterSecDao.getOrderCode(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), storeId,
                    distributorId, todaysDate);
        }
        TblStoresDao storesDao = new TblStoresDao();
        TblDistributorDao distributorDao = new TblDistributorDao();
        TblUsersDao usersDao = new TblUsersDao();
        TblUsers user = usersDao.getUser(CurrentUserDetails.getUserId());
        StoreDetail detail = storesDao.fetchStoreDetail(storeId);

        String orderCodeText = "Order Code : ";
        String outlet = projectsLabels.getOutletLabel() + " : ";
        String seUser = user.getFirstName() + " " + user.getLastName();
        String outletCoode = detail.getStoreCode();
        String outletName = detail.getStoreName();
        String address = detail.getStoreAddress();
        // Null store fields become empty text, since string concatenation would otherwise print
        // null in the PDF.
        if (address == null) {
            address = "";
        }
        String distributer = distributorDao.fetchDistributorName(distributorId);
        String person = detail.getOwnerName();
        if (person == null) {
            person = "";
        }
        String phoneNo = detail.getMobileNo();
        if (phoneNo == null) {
            phoneNo = "";
        }

        if (orderCode == 0) {
            orderCodeText = orderCodeText + "Not Available";
        } else {
            orderCodeText = orderCodeText + orderCode;
        }

        Document document = new Document(PageSize.A4);
        Font catFont = new Font(Font.FontFamily.HELVETICA, 20);
        Font hederFont = new Font(Font.FontFamily.HELVETICA, 15);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String fileName;
        boolean priceShow = false;
        try {
            // The name joins store code, distributor id and today's yyyyMMdd, so a second PDF for
            // the same store, distributor and day overwrites the first, as FileOutputStream
            // truncates an existing file.
            fileName = outletCoode + "_" + distributorId + "_" + format.format(Calendar.getInstance().getTime()) + ".pdf";
            // Written to the shared public Documents directory, which must be writable on the
            // device.
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), fileName);
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();
            try {
                // Two equal borderless columns filled left to right, so the ten cells below form
                // five rows in this order.
                PdfPTable table = new PdfPTable(2);

                table.setWidthPercentage(100);
                table.setWidths(new float[]{50, 50});

                cell = new PdfPCell(new Phrase(orderCodeText, catFont));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(10);
                cell.setBorder(0);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase(projectsLabels.getOutletLabel() + " Code : " + outletCoode, catFont));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(10);
                cell.setBorder(0);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase("SE : " + seUser, catFont));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(10);
                cell.setBorder(0);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase(outlet + outletName, catFont));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(10);
                cell.setBorder(0);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase("Address : " + address, catFont));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(10);
                cell.setBorder(0);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase("Distributor : " + distributer, catFont));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(10);
                cell.setBorder(0);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase("Contact Person : " + person, catFont));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(10);
                cell.setBorder(0);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase("Number : " + phoneNo, catFont));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(10);
                cell.setBorder(0);
                table.addCell(cell);

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

                cell = new PdfPCell(new Phrase(dateFormat.format(Calendar.getInstance().getTime()), catFont));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(10);
                cell.setBorder(0);
                table.addCell(cell);

                // A blank tenth cell completes the row started by the timestamp; iText does not
                // render a partly filled last row of a PdfPTable.
                cell = new PdfPCell(new Phrase(" ", catFont));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(10);
                cell.setBorder(0);
                table.addCell(cell);
                document.add(table);

                String line = "";
                // Dash count follows page width: A4 is 595 points wide, so i runs from 0 while
                // below about 387.7 in steps of 3, giving 130 dashes. The same rule is added again
                // after the line table.
                for (int i = 0; i < document.getPageSize().getWidth() * 2f / 3f - 9f; i = i + 3) {
                    line = line + "-";
                }
                document.add(new Paragraph(line));

                // priceShow becomes true at the first line with a price above zero; a summary
                // where every price is zero gets the two-column layout.
                if (arlOrderSummary.size() > 0) {
                    for (OrderSummaryModel orderSummaryModel : arlOrderSummary) {
                        if (orderSummaryModel != null && orderSummaryModel.getSkuPrice() > 0) {
                            priceShow = true;
                            break;
                        }
                    }
                }

                // Totals are summed while rows are added; totalAmount adds each line's rounded
                // total instead of recomputing price times quantity.
                int totalQuantity = 0;
                double totalAmount = 0;
                if (priceShow) {
                    PdfPTable pddTable = new PdfPTable(4);
                    pddTable.setWidthPercentage(100);

                    pddTable.setSpacingBefore(20f);
                    pddTable.setSpacingAfter(20f);
                    pddTable.setWidths(new float[]{25, 25, 25, 25});
                    cell = new PdfPCell();
                    cell.setColspan(4);

                    // Header row: the project's SKU label, then Qty, Price and Total, all centred.
                    cell = new PdfPCell(new Phrase(projectsLabels.getSkusLabel(), hederFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPadding(10);
                    pddTable.addCell(cell);

                    cell = new PdfPCell(new Phrase("Qty", hederFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPadding(10);
                    pddTable.addCell(cell);

                    cell = new PdfPCell(new Phrase("Price", hederFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPadding(10);
                    pddTable.addCell(cell);

                    cell = new PdfPCell(new Phrase("Total", hederFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPadding(10);
                    pddTable.addCell(cell);

                    cell = new PdfPCell();
                    cell.setColspan(4);
                    Iterator<OrderSummaryModel> iterator = arlOrderSummary.iterator();
                    while (iterator.hasNext()) {
                        OrderSummaryModel orderSummaryModel = iterator.next();
                        // Null entries are skipped and add nothing to the totals.
                        if (orderSummaryModel != null) {
                            totalQuantity += orderSummaryModel.getQuantity();
                            totalAmount += orderSummaryModel.getTotalPrice();
                            cell = new PdfPCell(new Phrase(orderSummaryModel.getSkuName(), hederFont));
                            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell.setPadding(10);
                            pddTable.addCell(cell);

                            cell = new PdfPCell(new Phrase(orderSummaryModel.getQuantity() + "", hederFont));
                            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell.setPadding(10);
                            pddTable.addCell(cell);

                            // Price and total use Java's default double text, so 37.0 prints as
                            // 37.0 and 37.04 as 37.04, unlike the footer value, which always has
                            // two decimals.
                            cell = new PdfPCell(new Phrase(orderSummaryModel.getSkuPrice() + "", hederFont));
                            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell.setPadding(10);
                            pddTable.addCell(cell);

                            cell = new PdfPCell(new Phrase(orderSummaryModel.getTotalPrice() + "", hederFont));
                            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell.setPadding(10);
                            pddTable.addCell(cell);
                        }
                    }

                    document.add(pddTable);
                } else {
                    // Quantity-only layout with SKU name and Qty columns; totalAmount stays 0
                    // here.
                    PdfPTable t = new PdfPTable(2);

                    t.setWidthPercentage(100);

                    t.setSpacingBefore(20f);
                    t.setSpacingAfter(20f);
                    t.setWidths(new float[]{50, 50});
                    cell = new PdfPCell();
                    cell.setColspan(2);
                    cell = new PdfPCell(new Phrase(projectsLabels.getSkusLabel(), hederFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPadding(10);
                    t.addCell(cell);

                    cell = new PdfPCell(new Phrase("Qty", hederFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPadding(10);
                    t.addCell(cell);

                    cell = new PdfPCell();
                    cell.setColspan(2);

                    Iterator<OrderSummaryModel> iterator = arlOrderSummary.iterator();
                    while (iterator.hasNext()) {
                        OrderSummaryModel orderSummaryModel = iterator.next();
                        if (orderSummaryModel != null) {
                            totalQuantity += orderSummaryModel.getQuantity();
                            cell = new PdfPCell(new Phrase(orderSummaryModel.getSkuName(), hederFont));
                            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell.setPadding(10);
                            t.addCell(cell);

                            cell = new PdfPCell(new Phrase(orderSummaryModel.getQuantity() + "", hederFont));
                            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell.setPadding(10);
                            t.addCell(cell);
                        }
                    }
                    document.add(t);
                }

                document.add(new Paragraph(line));

                PdfPTable table1 = new PdfPTable(2);

                table1.setWidthPercentage(100);

                table1.setSpacingBefore(20f);
                table1.setSpacingAfter(20f);
                table1.setWidths(new float[]{50, 50});

                // The footer right-aligns the totals beside a blank left cell per row; the value
                // row appears only when priceShow is true, formatted to two decimals in the device
                // locale.
                if (priceShow) {
                    cell = new PdfPCell(new Phrase(""));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setPadding(10);
                    cell.setBorder(0);
                    table1.addCell(cell);

                    cell = new PdfPCell(new Phrase("Total order qty : " + totalQuantity, catFont));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cell.setPadding(10);
                    cell.setBorder(0);
                    table1.addCell(cell);

                    cell = new PdfPCell(new Phrase(""));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setPadding(10);
                    cell.setBorder(0);
                    table1.addCell(cell);

                    cell = new PdfPCell(new Phrase("Total Order value : "
                            + String.format(Locale.getDefault(), "%.2f", totalAmount), catFont));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cell.setPadding(10);
                    cell.setBorder(0);
                    table1.addCell(cell);
                } else {
                    cell = new PdfPCell(new Phrase(""));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setPadding(10);
                    cell.setBorder(0);
                    table1.addCell(cell);

                    cell = new PdfPCell(new Phrase("Total order qty : " + totalQuantity, catFont));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    cell.setPadding(10);
                    cell.setBorder(0);
                    table1.addCell(cell);
                }
                document.add(table1);
            } catch (DocumentException e1) {
                Log.e("PDFCreator", "DocumentException:" + e1);
            } finally {
                // Runs even after a table error, so a partly built PDF is still closed and offered
                // to a viewer.
                document.close();
                if (file.exists()) {
                    Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The authority must match a FileProvider declared for the package name plus
                    // ".b.provider". Otherwise getUriForFile throws and the exception falls to the
                    // outer catch, which reports it.
                    Uri pdfPath = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".b.provider",
                            file);
                    // The grant flags let the viewing app read the content URI handed out by the
                    // FileProvider.
                    intent.setDataAndType(pdfPath, "application/pdf");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        // no app available to open the PDF
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Upload path only: the progress dialog shown in openDialog is closed and the
                // success message is shown here.
                if (uploadAfter) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    showSuccessMessageAndMoveBack(R.string.summarySalesUpdated_Text);
                }
            }
        } catch (Exception e) {
            // The progress dialog still showing means the finally block above did not show the
            // success message.
            boolean successDue = uploadAfter && progressDialog != null && progressDialog.isShowing();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Other failures, such as a missing store detail or a FileProvider error, are printed
            // and reported in a toast.
            e.printStackTrace();
            Toast.makeText(mContext, "Could not create PDF: " + e.getMessage(), Toast.LENGTH_LONG).show();
            if (successDue) {
                showSuccessMessageAndMoveBack(R.string.summarySalesUpdated_Text);
            }
        }
    }

    @Override
    protected void restoreOldData() {
        super.restoreOldData();
        // Norms are read once per instance, for the storeId current at that time.
        if (norms == null) {
            norms = new TblSKUTertiaryNormsDao().fetchNormSkuIds(storeId);
        }

        if (transactions.get(getKey()) != null) {
            List<Integer> key = new ArrayList<>();
            for (SecondarySaleTransaction transaction : transactions.get(getKey()).getAll()) {
                key.add(transaction.getSkuId());
                UiUtil.setViewText(findViewById(transaction.getSkuId()), transaction.getCurrentQuantityOfSku() + "");
                if (norms.containsKey(transaction.getSkuId())) {
                    if (transaction.getCurrentQuantityOfSku() == 0
                            && norms.get(transaction.getSkuId()) != 0) {
                        UiUtil.setViewColor(findViewById(transaction.getSkuId()), "Red");
                    } else if (transaction.getCurrentQuantityOfSku() < norms.get(transaction.getSkuId())) {
                        UiUtil.setViewColor(findViewById(transaction.getSkuId()), "Yellow");
                    }

                }
            }
            // When storeId is set, initializeTransactionHelper adds the -5 header entry, which
            // counts toward this size, so missing SKUs are flagged only once at least one other
            // entry exists; then every normed SKU in skuList without an entry turns red.
            if (transactions.get(getKey()).getAll().size() > 1) {
                for (TblSku tblSku : skuList) {
                    if (!key.contains(tblSku.getSkuId())) {
                        if (norms.containsKey(tblSku.getSkuId())) {
                            UiUtil.setViewColor(findViewById(tblSku.getSkuId()), "Red");
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts norm shortfalls for the current entries. An entry for a normed SKU counts as zero
     * when its quantity is 0 against a nonzero norm, and as low when below the norm; normed SKUs
     * with no entry also count as zero, whatever their norm. With norms A=5, B=2, C=3 and entries
     * A=0, B=1, the result is zero 2 (A and C) and low 1 (B).
     */
    public void check() {
        List<Integer> key = new ArrayList<>();

        zeroQuantity = 0;
        lessQuantity = 0;
        for (SecondarySaleTransaction transaction : transactions.get(getKey()).getAll()) {

            if (norms.containsKey(transaction.getSkuId())) {
                if (transaction.getCurrentQuantityOfSku() == 0
                        && norms.get(transaction.getSkuId()) != 0)
                    zeroQuantity++;

                else if (transaction.getCurrentQuantityOfSku() < norms.get(transaction.getSkuId()))

                    lessQuantity++;
                // Each normed SKU with an entry is recorded, even when it meets its norm, so the
                // loop below does not count it as missing.
                key.add(transaction.getSkuId());
            }

        }

        for (int skuKey : norms.keySet()) {
            if (!key.contains(skuKey)) {
                zeroQuantity++;
            }
        }
    }

    /**
     * Reports the counts from check(). Ok saves without checking norms again; Cancel rebuilds the
     * form and puts the quantities and colours back so the user can correct them.
     */
    public void alertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage(
                "You have not entered quantity for all skus as per norm. Details given below:\n Zero :" + zeroQuantity
                        + "\n Low :" + lessQuantity
                        + "\n\nClick Ok to Save & Continue or \nClick Cancel to go back and enter\nagain.");
        builder.setCancelable(false);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveSummarySales();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // initializeScreenComponents keeps the existing entries, since their key is still
                // present, and only redraws the form; restoreOldData then refills and recolours
                // the views.
                initializeScreenComponents(null);
                restoreOldData();

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
