/*
 * Records a payment collected against a store's pending invoices. It takes the store from the
 * launching intent and lets the user pick a distributor from a searchable dialog. It then fetches
 * that store and distributor's pending invoices from the server, stores them in the local
 * invoice-collection table and shows them as a table of checkable rows. Each row's received-amount
 * field edits the same model objects held in arrInvoice, recalculates the row's displayed
 * outstanding amount and refreshes the total in tvAmount. Saving runs checkValidation first, then
 * writes every selected invoice back locally with its sent and online flags at 0, shows a success
 * alert and starts a background upload. Picking a distributor needs a non-zero storeId, and the
 * fetch runs only when a distributor is picked from the list while a network is available.
 */
package com.syvivik.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.adapter.DistributorAdapter;
import com.syvivik.database.TblDistributor;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblDistributorDao;
import com.syvivik.database.dao.TblInvoiceCollectionDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUserDistributorDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.edge.Sync;
import com.syvivik.model.InvoiceResponseModel;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ModuleIdentifierForTransaction;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.InvoiceRequestModel;
import com.syvivik.webservice.apimodel.orderFulfillment.OrderFulfilmentResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener for the payment-mode buttons and the distributor button. Implements
 * IDatePickerInterface so the date picker can hand the chosen cheque date back through onSetDate.
 */
public class NewCollectionActivity extends BaseActivity implements View.OnClickListener,DatePickerDialogHelper.IDatePickerInterface{
    private static final String TAG = "NewCollectionActivity";
    private Button btnSelectStore, btnSelectDistributor;
    /**
     * Sum of getAmountReceived over every loaded invoice. It is rebuilt from zero on each edit of
     * any received-amount field rather than adjusted incrementally.
     */
    private Double totalAmount = 0.0;
    private HorizontalScrollView horizontalScrollView;
    private TableLayout tableLayout;
    private LinearLayout llRoot,llBank;
    private TextView tvOutstandingInvoice,tvPaymentMode,tvAmount,tvNoDataFound,tvDate;
    private LinearLayout llPaymentMode,llChequeDate;
    private RadioButton rbCheque,rbCash,rbAccountTransfer;
    private ProgressDialog progressDialog;
    /**
     * Invoices shown in the table. Table child i (the header is child 0) is the row for index i-1
     * of this list.
     */
    private List<InvoiceResponseModel> arrInvoice=new ArrayList<>();
    /**
     * Zero means nothing chosen. checkValidation rejects a zero distributorId, and
     * doShowDistributorList does nothing while storeId is zero.
     */
    private int distributorId=0,storeId=0;
    private EditText etChequeNumber;
    private Context mContext;
    private TblProjects project;
    /**
     * Set in onClick to 1 for cheque, 2 for cash or 3 for account transfer. It stays 0 until one
     * of those buttons is tapped, and is stored with each saved invoice.
     */
    private int paymentMode;
    /**
     * Record which source fetchDistributor used, so that the search in addTextChangeListener
     * queries the same source.
     */
    private boolean storeDistributorMapping = true;
    private boolean userDistributorMapping = true;
    private String searchText="";
    private Dialog dialog;
    private TextView noDistributor;
    private DistributorAdapter customListAdapter;
    private ListView listViewTemp;
    /**
     * After a successful load this is the same list object as arrInvoice. The received-amount
     * watchers read and write outstanding amounts through it by row id minus one.
     */
    private List<InvoiceResponseModel> oldArrInvoice = new ArrayList<>();
    private List<TblDistributor> arlDistributor = new ArrayList<>();
    /**
     * fromDate is the chosen cheque date and is null until onSetDate runs. maxDate is one month
     * after the moment getIds ran and is passed to the date picker.
     */
    private Calendar fromDate,maxDate;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_collection);
        mContext=NewCollectionActivity.this;
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());
        // getIds must run before getData, because getData writes to btnSelectStore and
        // btnSelectDistributor.
        getIds();
        getData();
        setListeners();
    }

    private void getIds() {
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsv_table);
        tableLayout = (TableLayout) findViewById(R.id.main_table);
        llRoot =findViewById(R.id.ll_root);
        btnSelectStore = findViewById(R.id.btn_select_store);
        btnSelectDistributor = findViewById(R.id.btn_select_distributor);
        tvOutstandingInvoice=findViewById(R.id.tv_outstanding_invoice);
        tvNoDataFound=findViewById(R.id.no_data_found);
        llPaymentMode =findViewById(R.id.ll_payment_mode);
        tvPaymentMode =findViewById(R.id.tv_payment_mode);
        rbCheque=findViewById(R.id.cb_cheque);
        rbCash=findViewById(R.id.cb_cash);
        rbAccountTransfer=findViewById(R.id.cb_account_transfer);
        tvAmount=findViewById(R.id.et_amount);
        llChequeDate=findViewById(R.id.ll_cheque_date);
        etChequeNumber=findViewById(R.id.et_cheque_number);
        tvDate=findViewById(R.id.from_date);
        // Computed once when the views are bound, so the limit does not move while the screen
        // stays open.
        maxDate = Calendar.getInstance();
        maxDate.add(Calendar.MONTH,1);
    }

    /**
     * Reads the title, the store and the time-on-store flag from the intent extras. A store is
     * applied only when both its name and a non-zero id are present; otherwise storeId stays 0 and
     * the distributor dialog will not open.
     */
    private void getData() {
        if (getIntent() != null) {
            String menuName = getIntent().getStringExtra("MENU_NAME");
            if (menuName != null && menuName.length() > 0) {
                setTitle(menuName);
            }
            String storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");
            // This local shadows the field; the field is assigned explicitly through this.storeId
            // below.
            int storeId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
            timeSpentOnStoreEnabled = getIntent().getBooleanExtra("TIME_SPENT_ON_STORE_ENABLED", false);
            if (storeName != null && storeId != 0) {
                btnSelectStore.setText(storeName);
                btnSelectStore.setEnabled(true);
                // The store button still shows the store's name but no longer reacts to taps, so
                // the store passed in stays fixed.
                btnSelectStore.setClickable(false);
                this.storeId = storeId;
                // A failed distance check here only shows an alert whose listener comes from
                // StoreSelectionActivity. storeId remains set, and checkValidation repeats the
                // same check at save time.
                if (!checkDistance(storeId)) {
                    project = new TblProjectsDao(this).fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
                    UiUtil.showInfoAlert(NewCollectionActivity.this, "You are too far away from the actual " + project.getOutletLabel() + " location.", new StoreSelectionActivity.YesListener());
                }
                if (this.storeId!= 0) {
                    // getIdAndSetElementText returns "0" unless exactly one distributor is mapped
                    // to the store. With exactly one, its id is taken and its name is shown on the
                    // button. No invoice fetch starts here; invoices load only after a pick in the
                    // distributor dialog.
                    distributorId=Integer.parseInt(getIdAndSetElementText(new TblDistributorDao(this).fetchDistributors(this.storeId)));
                }

            }
        }
    }

    private void setListeners(){
        rbCheque.setOnClickListener(this);
        rbCash.setOnClickListener(this);
        rbAccountTransfer.setOnClickListener(this);
        btnSelectDistributor.setOnClickListener(this);
        tvDate.setOnClickListener(dateDialogPickerListener);
        etChequeNumber.setOnClickListener(this);
    }
    /**
     * Posts the current user, project, store and distributor to the invoice endpoint, with a
     * non-cancelable progress dialog shown until a callback arrives. The asynchronous callback
     * decides between building the table and showing the no-data state.
     */
    private void apiGetInvoice(){
        showLoadingDialog();
        InvoiceRequestModel invoiceRequestModel=new InvoiceRequestModel();
        invoiceRequestModel.userId=CurrentUserDetails.getUserId();
        invoiceRequestModel.userName=CurrentUserDetails.getUserName();
        invoiceRequestModel.projectId=CurrentUserDetails.getProjectId();
        invoiceRequestModel.storeId=storeId;
        invoiceRequestModel.distributorId=distributorId;
        Call<OrderFulfilmentResponse> call=Gac.getInstance().getApiClient().getInvoice(invoiceRequestModel);
        call.enqueue(new Callback<OrderFulfilmentResponse>() {
            @Override
            public void onResponse(Call<OrderFulfilmentResponse> call, Response<OrderFulfilmentResponse> response) {
                dismissLoadingDialog();
                if (response.body() != null) {
                    OrderFulfilmentResponse orderFulfilmentResponse = response.body();
                    // A response is treated as data only when the status code is 200 and the
                    // status text equals "SUCCESS". Any other status with a non-null error shows
                    // the error message; any other status with no error changes no views.
                    if (orderFulfilmentResponse.getStatusCode() == 200 && orderFulfilmentResponse.getStatus().equals("SUCCESS")) {
                        if (orderFulfilmentResponse.getPendingInvoices() != null && orderFulfilmentResponse.getPendingInvoices().size()>0) {
                            TblInvoiceCollectionDao tblInvoiceCollectionDao = new TblInvoiceCollectionDao();
                            // deleteRecord is called before the inserts, and every later read
                            // comes from the local table rather than from the response itself.
                            tblInvoiceCollectionDao.deleteRecord();
                            int i;
                            for (i = 0; i < orderFulfilmentResponse.getPendingInvoices().size(); i++) {
                                // Invoices whose store, distributor and invoice id already exist
                                // locally are skipped, so a duplicate id in the response is
                                // inserted at most once.
                                if (!tblInvoiceCollectionDao.isRecordExists(storeId, distributorId, orderFulfilmentResponse.getPendingInvoices().get(i).invoiceId)) {
                                    InvoiceResponseModel invoiceResponseModel = new InvoiceResponseModel();
                                    invoiceResponseModel.setUserId(CurrentUserDetails.getUserId());
                                    invoiceResponseModel.setProjectId(CurrentUserDetails.getProjectId());
                                    invoiceResponseModel.setStoreId(storeId);
                                    invoiceResponseModel.setDistributorId(distributorId);
                                    invoiceResponseModel.setInvoiceId(orderFulfilmentResponse.getPendingInvoices().get(i).getInvoiceId());
                                    invoiceResponseModel.setInvoiceNumber(orderFulfilmentResponse.getPendingInvoices().get(i).getInvoiceNumber());
                                    invoiceResponseModel.setTransactionTimestamp(orderFulfilmentResponse.getPendingInvoices().get(i).getTransactionTimestamp());
                                    invoiceResponseModel.setAmount(orderFulfilmentResponse.getPendingInvoices().get(i).getAmount());
                                    invoiceResponseModel.setAmountReceived(orderFulfilmentResponse.getPendingInvoices().get(i).getAmountReceived());
                                    invoiceResponseModel.setOutstandingAmount(orderFulfilmentResponse.getPendingInvoices().get(i).getOutstandingAmount());
                                    invoiceResponseModel.setCreatedDate(DateUtil.getCurrentDateWithTime());
                                    invoiceResponseModel.setDate(DateUtil.getCurrntDate());
                                    invoiceResponseModel.setGpsLocation(CurrentUserDetails.getGpsLocation());
                                    invoiceResponseModel.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
                                    // Both flags are 1 for rows copied from the server. Saving
                                    // sets them to 0, which is the state the upload in
                                    // testNetworkConnectionAndUpdateInvoiceCollection works from.
                                    invoiceResponseModel.setIsOnlineFlag(1);
                                    invoiceResponseModel.setSentFlag(1);
                                    tblInvoiceCollectionDao.insertRecords(invoiceResponseModel);
                                    // Runs once for each newly inserted invoice, not once per
                                    // fetch.
                                    saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0, ModuleIdentifierForTransaction.NEW_COLLECTION.getFieldTypeValue());
                                }
                            }
                            TblInvoiceCollectionDao newTblInvoiceCollectionDao = new TblInvoiceCollectionDao();
                            // The list is read back by store id alone, so it holds whatever
                            // getOnlineListData returns for this store after the inserts.
                            arrInvoice = newTblInvoiceCollectionDao.getOnlineListData(storeId);
                            // oldArrInvoice is replaced on every non-empty load, so row ids index
                            // into the current list. Both fields refer to the same list object.
                            oldArrInvoice = arrInvoice;
                            // Received amounts are zeroed so the running total starts at 0. This
                            // also zeroes the entries in oldArrInvoice, because they are the same
                            // objects.
                            for (InvoiceResponseModel obj : arrInvoice) {
                                obj.setAmountReceived(0.0);
                            }
                            tvNoDataFound.setVisibility(View.GONE);
                            llPaymentMode.setVisibility(View.VISIBLE);
                            tableLayout.setVisibility(View.VISIBLE);
                            // Old rows must go before rebuilding, because row ids are used as
                            // child indexes. Leftover rows would make getChildAt(rowId) return the
                            // wrong row.
                            tableLayout.removeAllViewsInLayout();
                            createTableLayoutDesign(arrInvoice);
                            // Returning here skips the shared tail below, which would otherwise
                            // hide the payment section again.
                            return;
                        } else {
                            tvNoDataFound.setVisibility(View.VISIBLE);
                            llPaymentMode.setVisibility(View.GONE);
                            tableLayout.setVisibility(View.GONE);
                        }
                    }
                    else if(orderFulfilmentResponse.getError()!=null){
                        // The dialog was already dismissed at the top of onResponse and the field
                        // is now null. This call throws inside dismissLoadingDialog's try block,
                        // and the exception is caught and printed.
                        dismissLoadingDialog();
                        Gac.getInstance().showSnackBarMessage(orderFulfilmentResponse.getError().errorMessage, llRoot);
                    }
                    return;
                }
                // Reached only when the body is null. The no-data label is shown and the payment
                // section is hidden.
                dismissLoadingDialog();
                tvNoDataFound.setVisibility(View.VISIBLE);
                llPaymentMode.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OrderFulfilmentResponse> call, Throwable t) {
                // A network or parsing failure gets the same no-data view as a null body.
                dismissLoadingDialog();
                tvNoDataFound.setVisibility(View.VISIBLE);
                llPaymentMode.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Set on the first save that passes validation and never reset. Later taps of save in the same
     * activity instance still run checkValidation but write nothing.
     */
    private Boolean isClicked=false;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // checkValidation is evaluated before isClicked, so its messages still appear on later
            // taps.
            if (checkValidation() && !isClicked) {
                isClicked=true;
                TblInvoiceCollectionDao tblInvoiceCollectionDao=new TblInvoiceCollectionDao();
                for (int i=0;i<arrInvoice.size();i++) {
                    // Only invoices that already have a local record and are ticked are written.
                    // Unticked rows keep the values stored at fetch time.
                    if (tblInvoiceCollectionDao.isRecordExists(storeId, distributorId, arrInvoice.get(i).invoiceId)) {
                        if (arrInvoice.get(i).isSelected()){
                            InvoiceResponseModel invoiceResponseModel=new InvoiceResponseModel();
                            invoiceResponseModel.setInvoiceId(arrInvoice.get(i).invoiceId);
                            // These are the live values the row's watcher left on the shared model
                            // objects.
                            invoiceResponseModel.setAmountReceived(arrInvoice.get(i).amountReceived);
                            invoiceResponseModel.setOutstandingAmount(arrInvoice.get(i).outstandingAmount);
                            invoiceResponseModel.setModeOfPayment(paymentMode);
                            if (paymentMode == 1) {
                                // The cheque number must parse as a long, and the cheque date uses
                                // fromDate. Only onSetDate sets fromDate, and checkValidation
                                // checks tvDate's text rather than fromDate itself.
                                invoiceResponseModel.setChequeNumber(Long.valueOf(etChequeNumber.getText().toString().trim()));
                                invoiceResponseModel.setChequeDate(DateUtil.getTimestampInMillisFromDateStamp(String.valueOf(DateUtil.getApiDateFormatString(fromDate.getTime())), "yyyyMMdd"));
                            }
                            invoiceResponseModel.setCreatedDate(DateUtil.getCurrentDateWithTime());
                            invoiceResponseModel.setDate(DateUtil.getCurrntDate());
                            invoiceResponseModel.setSentFlag(0);
                            invoiceResponseModel.setIsOnlineFlag(0);
                            // Only invoice id, received and outstanding amounts, payment mode,
                            // cheque details, dates and the zeroed flags are set on this model
                            // before updateAmount.
                            tblInvoiceCollectionDao.updateAmount(invoiceResponseModel);
                        }
                    }
                }
                saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0, ModuleIdentifierForTransaction.NEW_COLLECTION.getFieldTypeValue());
                // The alert finishes the activity only when its button is pressed. The upload
                // below starts straight away and does not wait for that press.
                showSuccessMessageAndMoveBack();
                testNetworkConnectionAndUpdateInvoiceCollection();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The alert cannot be cancelled, so its button is the only way out of it, and pressing it
     * closes this screen.
     */
    private void showSuccessMessageAndMoveBack(){
        UiUtil.showAlertCancelableFalse(this, getResources().getString(R.string.alertHeader_text), getResources().getString(R.string.sales_collection_successfully), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                NewCollectionActivity.this.finish();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own message:
     * distance from the store, distributor chosen, a non-zero amount on every ticked invoice, a
     * non-zero total, a payment mode chosen, then the payment mode's own fields.
     */
    private boolean checkValidation() {
        if (!checkDistance(storeId)) {
            project = new TblProjectsDao(this).fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
            UiUtil.showInfoAlert(this, "You are too far away from the actual " + project.getOutletLabel() + " location.", new StoreSelectionActivity.YesListener());
            return false;
        }
        else if(distributorId==0){
            Gac.getInstance().showSnackBarMessage(getString(R.string.please_select_distributor), llRoot);
            return false;
        }
        else if (!checkAmountValue()) {
            return false;
        }

        else if(tvAmount.getText().toString().equalsIgnoreCase("0") || tvAmount.getText().toString().equalsIgnoreCase("0.0")){
            Gac.getInstance().showSnackBarMessage(getString(R.string.total_amount_cannot_be_zero), llRoot);
            return false;
        }
        else if(!rbCheque.isChecked() && !rbCash.isChecked() && !rbAccountTransfer.isChecked()){
            Gac.getInstance().showSnackBarMessage(getString(R.string.please_select_payment_mode), llRoot);
            return false;
        }
        else if(rbCheque.isChecked()) {
            if (tvAmount.getText().toString().isEmpty()) {
                Gac.getInstance().showSnackBarMessage(getString(R.string.at_least_one_record_should_be_marked), llRoot);
                return false;
            }
            else if (etChequeNumber.getText().toString().isEmpty()) {
                Gac.getInstance().showSnackBarMessage(getString(R.string.cheque_number_is_required), llRoot);
                return false;
            }
            else if (tvDate.getText().toString().isEmpty()) {
                Gac.getInstance().showSnackBarMessage(getString(R.string.cheque_date_should_be_selected), llRoot);
                return false;
            }
        }
        else if(rbCash.isChecked()){
            if (tvAmount.getText().toString().isEmpty()) {
                Gac.getInstance().showSnackBarMessage(getString(R.string.at_least_one_record_should_be_marked), llRoot);
                return false;
            }
        }

        else if(rbAccountTransfer.isChecked()) {
            if (tvAmount.getText().toString().isEmpty()) {
                Gac.getInstance().showSnackBarMessage(getString(R.string.at_least_one_record_should_be_marked), llRoot);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        // The three payment buttons are made mutually exclusive by hand: each case unchecks the
        // other two and sets paymentMode. A tap on etChequeNumber matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_select_store:
                // Clearing storeId makes doShowDistributorList a no-op until a store id is set
                // again.
                storeId = 0;
                UiUtil.setViewText(findViewById(R.id.btn_select_distributor), R.string.selectDistrbuterOption);
                UiUtil.setViewText(findViewById(R.id.selectBrandBtn), R.string.brandText);
                break;
            case R.id.btn_select_distributor:
                doShowDistributorList();
                break;
            case R.id.cb_cheque:
                paymentMode = 1;
                rbCash.setChecked(false);
                rbAccountTransfer.setChecked(false);
                tvAmount.setVisibility(View.VISIBLE);
                // The cheque-details row is shown only for cheque and is hidden again when cash or
                // account transfer is picked.
                llChequeDate.setVisibility(View.VISIBLE);
                break;
            case R.id.cb_cash:
                paymentMode = 2;
                rbCheque.setChecked(false);
                rbAccountTransfer.setChecked(false);
                tvAmount.setVisibility(View.VISIBLE);
                llChequeDate.setVisibility(View.GONE);
                break;
            case R.id.cb_account_transfer:
                paymentMode = 3;
                rbCheque.setChecked(false);
                rbCash.setChecked(false);
                tvAmount.setVisibility(View.VISIBLE);
                llChequeDate.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns true when the user is within tolerance of the store or when distance is not
     * enforced. A role-based tolerance is used first, and the project tolerance is used when the
     * role value is 0. Whenever fetchDetectGpsStatus returns 0, the first condition and then the
     * inner condition are both true, so the method returns true.
     */
    private boolean checkDistance(int storeId) {
        int toleranceValue = CommonUtil.getToleranceValueBasedOnRole(2, CurrentUserDetails.getProjectId());
        if (toleranceValue == 0 || new TblUsersDao().fetchDetectGpsStatus() == 0) {
            if (new TblProjectsDao().fetchToleranceValue() == 0 || new TblUsersDao().fetchDetectGpsStatus() == 0) {
                return true;
            }
            float distance = new PlannedStoreListHelper().calculateStoreDistance(new TblStoresDao().storeGps(storeId));
            // A negative distance from calculateStoreDistance passes the check instead of blocking
            // the user.
            if (distance < 0)
                return true;
            // The distance is scaled by 1000 before the comparison. For example, 0.25 becomes 250,
            // which against a tolerance of 200 gives 250 > 200, so the method returns false. A
            // value exactly equal to the tolerance passes.
            return !((distance * 1000) > (new TblProjectsDao().fetchToleranceValue()));

        }
        float distance = new PlannedStoreListHelper().calculateStoreDistance(new TblStoresDao().storeGps(storeId));
        if (distance < 0)
            return true;
        return !((distance * 1000) > (toleranceValue));
    }

    private void showLoadingDialog() {
        // Not cancelable by the user; only dismissLoadingDialog closes it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.fetching), false, false);
    }

    /**
     * Returns the distributor id as a string, so the caller parses it. The list must not be null.
     * With zero or several entries the button text is left as it is and "0" is returned.
     */
    private String getIdAndSetElementText(List<TblDistributor> list) {
        String id = "0";
        String name = null;
        if (list.size() == 1) {
            id = String.valueOf(list.get(0).getDistributorId());
            name = String.valueOf(list.get(0).getName());
            btnSelectDistributor.setText(name);
        }
        return id;
    }
    /**
     * Builds the distributor dialog in code each time it opens: a search field, a list and an
     * empty-list label, stacked vertically. fetchDistributor runs first so that arlDistributor and
     * the mapping flags match the current store.
     */
    private void doShowDistributorList() {
        if (storeId != 0){
            fetchDistributor();
            dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
            dialog.setTitle(R.string.distributorHeaderText);
            // Because searchText is cleared here, the restore step below never finds text to put
            // back into a freshly built search field.
            searchText = "";
            listViewTemp = new ListView(this);
            EditText etSearch = new EditText(this);
            noDistributor = new TextView(this);
            noDistributor.setText(R.string.no_distributor_present);
            noDistributor.setGravity(Gravity.CENTER);
            noDistributor.setTextSize(20);
            etSearch.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_search_black_24dp, 0, 0, 0);
            LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            etSearch.setHint(R.string.enter_to_search);
            LinearLayout popupLayout = new LinearLayout(this);
            popupLayout.setOrientation(LinearLayout.VERTICAL);
            popupLayout.setLayoutParams(weightParams);
            popupLayout.setPadding(16, 0, 16, 0);
            popupLayout.addView(etSearch);
            popupLayout.addView(listViewTemp);
            popupLayout.addView(noDistributor);
            addTextChangeListener(etSearch);
            if(searchText!= null && searchText.length()>0) {
                etSearch.setText(searchText);
            }
            dialog.setContentView(popupLayout);
            // The empty label is toggled here for the first list and again in the search watcher
            // after each query.
            if(arlDistributor.size()>0){
                noDistributor.setVisibility(View.GONE);
            }else{
                noDistributor.setVisibility(View.VISIBLE);
            }
            customListAdapter = new DistributorAdapter(this, arlDistributor);
            listViewTemp.setAdapter(customListAdapter);
            // Choosing an item updates the distributor button and, when the network is up, starts
            // the invoice fetch.
            listViewTemp.setOnItemClickListener(new ListItemClickListener(R.id.btn_select_distributor));
            dialog.show();
        }

    }

    /**
     * Falls back in three steps. First come distributors mapped to the store (flags true, false),
     * then distributors mapped to the user (false, true), and finally the full distributor list
     * (false, false).
     */
    private void fetchDistributor() {
        arlDistributor = new TblDistributorDao().fetchDistributors(storeId);
        if (arlDistributor.size() > 0) {
            storeDistributorMapping = true;
            userDistributorMapping = false;
        } else {
            arlDistributor = new TblUserDistributorDao().fetchDistributorList();
            if(arlDistributor.size() > 0){
                storeDistributorMapping = false;
                userDistributorMapping = true;
            }else {
                arlDistributor = new TblDistributorDao().fetchAllDistributorList();
                storeDistributorMapping = false;
                userDistributorMapping = false;
            }
        }
    }

    /**
     * Always nulls progressDialog, even when dismiss was skipped or threw. A second call therefore
     * throws inside the try, and the exception is caught and printed.
     */
    private void dismissLoadingDialog() {
        try {
            // Dismissing is skipped while the activity is finishing.
            if (progressDialog.isShowing() && !isFinishing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    /**
     * Each change in the search field runs a new database query with the trimmed text and the
     * mapping flags from fetchDistributor. A new adapter is then set on the list, so
     * arlDistributor always holds the current search result.
     */
    private void addTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchText = s.toString().trim();
                // The search icon is removed on the first change and is not put back when the
                // field is emptied.
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                arlDistributor = new TblDistributorDao().fetchSearchedDistributorList(storeId,searchText,storeDistributorMapping,userDistributorMapping);
                customListAdapter = new DistributorAdapter(mContext, arlDistributor);
                customListAdapter.setSearchText(searchText);
                customListAdapter.setCursor(arlDistributor);
                listViewTemp.setAdapter(customListAdapter);
                customListAdapter.notifyDataSetChanged();
                if(arlDistributor.size()>0){
                    noDistributor.setVisibility(View.GONE);
                }else{
                    noDistributor.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }


    private class ListItemClickListener implements AdapterView.OnItemClickListener {

        private int viewId;

        public ListItemClickListener(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The id and label come from the item view's listitemid and listitemtext views. The id
            // text must parse as an int.
            final String itemId = ((TextView) view.findViewById(R.id.listitemid)).getText().toString();
            String itemText = ((TextView) view.findViewById(R.id.listitemtext)).getText().toString();
            // The button's label is updated before anything else, whatever the parsed id turns out
            // to be.
            if (findViewById(viewId) instanceof Button)
                ((Button) findViewById(viewId)).setText(itemText);
            if (viewId == R.id.btn_select_distributor) {
                distributorId = Integer.parseInt(itemId);
                searchText="";
                dialog.dismiss();
                // Without a network only a message is shown. distributorId stays set and no
                // invoices load until another pick is made while online.
                if (Gac.getInstance().isNetworkAvailable()) {
                    // API CALL FOR GET INVOICE
                    if(distributorId!=0){
                        apiGetInvoice();
                    }
                } else {
                    Gac.getInstance().showSnackBarMessage(getString(R.string.network_not_available), llRoot);
                }
            }
            UiUtil.closeDialog();
        }
    }

    /**
     * Closes this activity when its dialog button is pressed.
     */
    private class YesListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            NewCollectionActivity.this.finish();
        }
    }


    /**
     * Pads day and month to two digits and the year to four, so day 5 is written as "05", and
     * shows them as day-month-year. fromDate is replaced with the picked date, built through
     * DatePickerDialogHelper, whichever view id is reported.
     */
    @Override
    public void onSetDate(int layId, int year, int mon, int day) {
        TextView view = (TextView) findViewById(layId);
        String month = new DecimalFormat("00").format(mon);
        String dayStr = new DecimalFormat("00").format(day);
        String dateStr = dayStr + "-" + month + "-" + new DecimalFormat("0000").format(year);
        if (view != null) {
            view.setText(dateStr);
            Date date = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, mon, day));
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            if (view.getId() == R.id.from_date) {
                this.fromDate = cal;
            } else {
                this.fromDate = cal;
            }
        }

    }

    /**
     * fromDate is passed as the picker's current value and is null until a date has been picked.
     * maxDate is passed as well.
     */
    private View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            DatePickerDialogHelper datePickerDialogHelper = new DatePickerDialogHelper(NewCollectionActivity.this
                    , fromDate, fromDate, maxDate, (TextView) v);
            datePickerDialogHelper.showDatePickerDialog(NewCollectionActivity.this, fromDate);
        }
    };


    /**
     * Calls processTimeSpentOnStore for this module and store, then runs
     * Sync.syncInvoiceCollection through AsyncUploadDataUtil. sendLocalDataOnServer returns true
     * whatever the sync does.
     */
    private void testNetworkConnectionAndUpdateInvoiceCollection() {
        processTimeSpentOnStore(ModuleIdentifierForTransaction.NEW_COLLECTION.getFieldTypeValue(), storeId);
        new AsyncUploadDataUtil(
                mContext, new Uploadable() {

            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncInvoiceCollection(mContext);
                return true;
            }

        }).execute();
    }

    /**
     * Adds a header row as child 0, then one row per invoice with ids starting at 1. In each row,
     * child 0 is the checkbox with the invoice number, 1 the date, 2 the amount, 3 the outstanding
     * text and 4 the received-amount field. The listeners find rows by child index, so this order
     * must not change.
     */
    private void createTableLayoutDesign(final List<InvoiceResponseModel> arrInvoice) {

        TableRow row = new TableRow(this);
        row.setBackgroundResource(R.drawable.table);
        TableLayout.LayoutParams rowParams=new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(15,15,15,15);
        row.setLayoutParams(rowParams);

        TextView textViewinvoiceNo = new TextView(this);
        textViewinvoiceNo.setText("Invoice No. ");
        textViewinvoiceNo.setGravity(Gravity.CENTER);
        textViewinvoiceNo.setTextColor(Color.WHITE);
        textViewinvoiceNo.setPadding(5, 5, 5, 5);
        row.addView(textViewinvoiceNo);

        TextView textViewDate = new TextView(this);
        textViewDate.setText(" Invoice Date ");
        textViewDate.setGravity(Gravity.CENTER);
        textViewDate.setTextColor(Color.WHITE);
        textViewDate.setPadding(5, 5, 5, 5);
        row.addView(textViewDate);

        TextView textViewAmount = new TextView(this);
        textViewAmount.setText(" Amount ");
        textViewAmount.setTextColor(Color.WHITE);
        textViewAmount.setGravity(Gravity.CENTER);
        textViewAmount.setPadding(5, 5, 5, 5);
        row.addView(textViewAmount);

        TextView textViewOutstandingAmount = new TextView(this);
        textViewOutstandingAmount.setText(" Outstanding \n Amount ");
        textViewOutstandingAmount.setGravity(Gravity.CENTER);
        textViewOutstandingAmount.setTextColor(Color.WHITE);
        textViewOutstandingAmount.setPadding(5, 5, 5, 5);
        row.addView(textViewOutstandingAmount);

        TextView textViewAmountReceived = new TextView(this);
        textViewAmountReceived.setText(" Received \n Amount ");
        textViewAmountReceived.setGravity(Gravity.CENTER);
        textViewAmountReceived.setTextColor(Color.WHITE);
        textViewAmountReceived.setPadding(5, 5, 5, 5);
        row.addView(textViewAmountReceived);


        tableLayout.setBackgroundColor(Color.TRANSPARENT);
        tableLayout.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        // Every view in a row gets the same id, equal to the row's index in tableLayout. Rows are
        // therefore reached with getChildAt rather than findViewById.
        int id = 1;
        for (final InvoiceResponseModel invoiceResponseModel : arrInvoice) {

            String invoiceNumber = "" + invoiceResponseModel.getInvoiceNumber();
            String invoiceDate = DateUtil.getFormattedDate(invoiceResponseModel.getTransactionTimestamp(), "dd-MM-yyyy");
            Double amount = invoiceResponseModel.getAmount();
            double outstandingAmount = invoiceResponseModel.getOutstandingAmount();


            final TableRow tr = new TableRow(this);
            tr.setBackgroundResource(R.drawable.table2);
            tr.setId(id);
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);

            tr.setLayoutParams(params);


            CheckBox checkBox = new CheckBox(this);
            checkBox.setId(id);
            checkBox.setText(invoiceNumber+" ");
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setTextColor(Color.BLACK);
            // The row index equals the checkbox id; child 4 is the received-amount field
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Ticking enables the received-amount field and marks the model selected,
                        // which makes it count in checkAmountValue and on save.
                        TableRow tr = (TableRow) tableLayout.getChildAt(buttonView.getId());
                        View v = tr.getChildAt(4);
                        v.setEnabled(true);
                        invoiceResponseModel.setSelected(true);
                    }
                    else {
                        TableRow tr = (TableRow) tableLayout.getChildAt(buttonView.getId());
                        View v = tr.getChildAt(4);
                        v.setEnabled(false);
                        ((EditText)v).setText("");
                        ((EditText)v).setHint("0.0");
                        invoiceResponseModel.setSelected(false);
                    }
                }
            });
            tr.addView(checkBox);

            TextView text1 = new TextView(this);
            text1.setId(id);
            text1.setText("  " + invoiceDate + "  ");
            text1.setGravity(Gravity.CENTER);
            text1.setPadding(2, 0, 5, 0);
            text1.setTextColor(Color.BLACK);
            tr.addView(text1);

            TextView text2 = new TextView(this);
            text2.setId(id);
            text2.setText(amount + " ");
            text2.setTextColor(Color.BLACK);
            text2.setGravity(Gravity.CENTER);
            tr.addView(text2);


            // A decimal-number field of at most 10 characters. It stays disabled until its row's
            // checkbox is ticked.
            EditText editText = new EditText(this);
            editText.setId(id);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editText.setTextSize(14.0f);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setHint("0.0");
            editText.setEnabled(false);
            editText.setGravity(Gravity.CENTER);
            editText.setTextColor(Color.BLACK);

            final int rowId = id;
            // Returning false leaves the touch to the field's normal handling.
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getId();
                    return false;
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The row model is the same object as oldArrInvoice.get(rowId - 1), so both
                    // names read and write one outstanding value. Example with outstanding 100 and
                    // "30" typed: 30 is not above 100, so the row shows 70 and the received amount
                    // is set to 30. The restore step then sets the outstanding value back to 70 +
                    // 30 = 100.
                    Double amount = oldArrInvoice.get(rowId - 1).getOutstandingAmount();
                    TableRow tr = (TableRow) tableLayout.getChildAt(rowId);
                    View v = tr.getChildAt(3);
                    Double amountRecived=0.0;
                    try{
                        // Blank or non-numeric text leaves the received amount at 0.
                        amountRecived = Double.parseDouble(s.toString());
                    }catch (Exception e){}
                    if (amountRecived == 0.0) {
                        invoiceResponseModel.setOutstandingAmount(oldArrInvoice.get(rowId - 1).getOutstandingAmount());
                        ((TextView) v).setText("" + invoiceResponseModel.getOutstandingAmount());

                    }

                    // A received amount above the outstanding value is rejected. The field is
                    // reset to "0", which fires this watcher again with 0, and the outer run then
                    // records 0.
                    if (invoiceResponseModel.getOutstandingAmount() < amountRecived) {
                        invoiceResponseModel.setOutstandingAmount(oldArrInvoice.get(rowId-1).getOutstandingAmount());
                        ((TextView) v).setText("" + invoiceResponseModel.getOutstandingAmount());
                        ((EditText)tr.getChildAt(4)).setText("0");
                        amountRecived=0.0;
                    }
                    else {
                        Double newOutstanding = oldArrInvoice.get(rowId-1).getOutstandingAmount() -amountRecived;
                        // Rounds to at most two decimals. The comma is replaced because some
                        // locales format the decimal separator as a comma, which parseDouble would
                        // reject: 100 - 33.333 gives "66.67" (or "66,67"), parsed as 66.67.
                        Double roundedOutstanding = Double.parseDouble(new DecimalFormat("#.##").format(newOutstanding).replace(",","."));
                        invoiceResponseModel.setOutstandingAmount(roundedOutstanding);
                        ((TextView) v).setText("" + invoiceResponseModel.getOutstandingAmount());
                    }
                    invoiceResponseModel.setAmountReceived(amountRecived);
                    // Summed over the whole list: unedited rows were zeroed at load and add 0. For
                    // example, 12.5 and 7.25 give "19.75".
                    totalAmount=0.0;
                    for(InvoiceResponseModel invoiceResponseModel:NewCollectionActivity.this.arrInvoice){
                        totalAmount=totalAmount+invoiceResponseModel.getAmountReceived();
                    }
                    tvAmount.setText(String.valueOf(new DecimalFormat("#.##").format(totalAmount)));
                    // Adds the received amount back to the reduced value. After each edit the
                    // model therefore holds the outstanding value from before the edit, while the
                    // row's text shows the reduced one.
                    Double restoredOutstanding = oldArrInvoice.get(rowId-1).getOutstandingAmount()+ amountRecived;
                    Double roundedOutstanding = Double.parseDouble(new DecimalFormat("#.##").format(restoredOutstanding).replace(",","."));
                    oldArrInvoice.get(rowId-1).setOutstandingAmount(roundedOutstanding);
                    amount = oldArrInvoice.get(rowId - 1).getOutstandingAmount();
                }
            });

            TextView text3 = new TextView(this);
            text3.setId(id);
            text3.setText(outstandingAmount + " ");
            text3.setGravity(Gravity.CENTER);
            text3.setTextColor(Color.BLACK);


            // The outstanding text is added before the edit field even though it is created later,
            // which keeps it at child 3 and the field at child 4.
            tr.addView(text3);
            tr.addView(editText);
            tableLayout.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            id++;
        }
        // Scrolls the table back to its left edge after a rebuild.
        horizontalScrollView.scrollTo(0, 0);
    }

    @Override
    public void onBackPressed() {
        // A confirmation is asked only once a distributor is chosen and invoices are loaded. Its
        // first button finishes the activity, and its second does nothing.
        if (distributorId!=0 && arrInvoice.size()>0) {
            UiUtil.showAlert(NewCollectionActivity.this, getString(R.string.do_you_want_to_go_back_all_changes_will_be_descarded), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Returns false at the first ticked invoice whose received amount is 0 and names that invoice
     * number. A ticked row with a blank field counts as 0, because its watcher stores 0 for
     * unparsable text.
     */
    private boolean checkAmountValue() {
        for(int i=0;i<arrInvoice.size();i++) {
            if(arrInvoice.get(i).isSelected()){
                if(arrInvoice.get(i).getAmountReceived()==0.0) {
                    Gac.getInstance().showSnackBarMessage("Selected invoice entered amount can not be zero or blank for " + arrInvoice.get(i).getInvoiceNumber(), llRoot);
                    return false;
                }
            }
        }
        return true;
    }

}
