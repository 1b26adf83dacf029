/*
 * Collects one expense request line for a single request month and hands it back to the calling
 * screen. The policy, its expense heads, a map of remaining amounts, dates already claimed and any
 * existing request all arrive as Intent extras. The expense head's expType decides which amount
 * and distance fields are shown, editable or calculated. Picking a date starts Retrofit calls for
 * distance, remaining amount, already-claimed status and attendance, and their callbacks update
 * shared fields such as remainingExpenseAmountMap and editTextAmount. Saving runs
 * validateListsData, which either toasts the first failed rule or calls setClaimData to return the
 * request and the updated map through setResult. findViews must run before the extras are read
 * because it creates the lists and request models that onCreate then fills or replaces.
 */
package com.syvivik.activity.reports;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.Interface.IClaimFilesInterface;
import com.syvivik.R;
import com.syvivik.activity.BaseActivity;
import com.syvivik.activity.TakePhotoActivity;
import com.syvivik.adapter.GenericMultiSelectAdapter;
import com.syvivik.adapter.MultiFileAdapter;
import com.syvivik.database.TblUserHierarchy;
import com.syvivik.database.dao.TblUserHierarchyDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.EmojiFilter;
import com.syvivik.util.UiUtil;
import com.syvivik.util.mimeType.MimeTypeUtil;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.claimManagement.ExpenseHeadModel;
import com.syvivik.webservice.apimodel.claimManagement.request.DistanceTravelledReqModel;
import com.syvivik.webservice.apimodel.claimManagement.request.ExpenseForTheDayExistsModel;
import com.syvivik.webservice.apimodel.claimManagement.request.RemainingExpenseRequestModel;
import com.syvivik.webservice.apimodel.claimManagement.request.SubClaimDocsModel;
import com.syvivik.webservice.apimodel.claimManagement.request.SubClaimRequestModel;
import com.syvivik.webservice.apimodel.claimManagement.response.DistanceTravelledByExpenseMonthModel;
import com.syvivik.webservice.apimodel.claimManagement.response.RemainingExpenseAmtResp;
import com.syvivik.webservice.apimodel.claimManagement.response.ViewPolicyResponseModel;
import com.syvivik.webservice.apimodel.reports.AttendanceReport;
import com.syvivik.webservice.apimodel.reports.AttendanceReportRequest;
import com.syvivik.webservice.apimodel.reports.AttendanceReportResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that adds or edits one request, and also the callback target for attachment removal
 * (IClaimFilesInterface) and for date picks (IDatePickerInterface via onSetDate).
 */
public class AddEditClaimDetailActivity extends BaseActivity implements View.OnClickListener, IClaimFilesInterface, DatePickerDialogHelper.IDatePickerInterface {

    /**
     * The month spinner holds only a placeholder and the single month passed in; the type spinner
     * holds a placeholder followed by one entry per expense head.
     */
    private Spinner spinnerExpenseMonth, spinnerExpenseType;
    private MultiFileAdapter multiFileAdapter;
    private TextView textExpenseDate;
    private EditText editTextDescription, editTextAmount, editTextManualDistance, editTextReferenceNo, edit_text_start_location, edit_text_end_location, edit_text_start_km, edit_text_end_km;
    private Button btnUpload;
    private RecyclerView recyclerViewAttachments,recyclerUsers;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * a camera result from a file-picker result.
     */
    private int CAMERA = 200, FILE_EXPLORER = 201;
    private Dialog dialog;
    /**
     * Index i in this list matches spinner position i + 1, because position 0 is the placeholder;
     * that is why every lookup subtracts 1 from getSelectedItemPosition().
     */
    private List<ExpenseHeadModel> expenseHeadsList;
    /**
     * Number of requests in the parent claim, read in edit mode; deletion is refused unless it is
     * greater than 1.
     */
    private int claimCount=0;
    /**
     * expHeadsList mirrors expenseHeadsList by name with the placeholder in front, so
     * setDataToField can find a spinner position with indexOf(name).
     */
    private List<String> expHeadsList, expMonthsList;
    /**
     * The request being built or edited; setClaimData writes the form into it and returns it as
     * the "claimDetail" extra.
     */
    private SubClaimRequestModel subClaimRequestDetail;
    /**
     * Attachment records kept beside filesList; createDocsList appends to both, and
     * onRemoveListener removes the same position from both.
     */
    private List<SubClaimDocsModel> subClaimDocsList;
    private LinearLayoutManager layoutManager;
    private int policyId;
    private String expenseMonth;
    private boolean isAdd;
    private List<Uri> filesList;
    private TextView tv_delete_claim;
    /**
     * Keyed by "<yyyy-MM-dd>-<expenseId>". For type 1 heads the value is the amount still allowed
     * on that date. For types 3, 4 and 6, any value above zero means a request already exists for
     * that date and head.
     */
    private HashMap<String, Float> remainingExpenseAmountMap;
    /**
     * Reused request bodies; onCreate fills in the user fields, and the claim date is set before
     * each call that sends them.
     */
    private RemainingExpenseRequestModel remainingExpenseReq;
    private DistanceTravelledReqModel distModel;
    private LinearLayout llManualDistance, llReferenceNumber,ll_manual_extra_field,ll_associated_users;
    /**
     * Policy details received as a parcelable extra. Its expense heads, monthly distance totals,
     * km allowance and attendance flag are read from here.
     */
    private ViewPolicyResponseModel policyInfo;
    /**
     * Two dialogs so the attendance load (progressDialogNew) and the other calls (progressDialog)
     * can be tracked apart; each show method overwrites its own field.
     */
    private ProgressDialog progressDialog;
    /**
     * Localized month names from resources; getMonth compares the month spinner text against them
     * to get a Calendar month index.
     */
    private String JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER;
    /**
     * Calendar month (0-based) and year of the request month, parsed from the month spinner by
     * requestedMonthYear.
     */
    private int requestMonth, requestYear;
    private int requestAdded;
    /**
     * Dates already claimed for the chosen head, checked only for expType 5 heads by
     * isClaimTypeAddedDateWise.
     */
    private ArrayList<String> addedClaimDateList;
     private TextView text_selected_users;
    /**
     * Per-month distance totals from the policy; remainingDistance uses the entry whose month text
     * equals the month spinner text.
     */
    private List<DistanceTravelledByExpenseMonthModel> distanceTravelledByExpenseMonthModels;
    /**
     * remainingKm keeps the last value computed by remainingDistance. kmAllowed is the policy's
     * distance allowance, and 0 skips the calculation.
     */
    private double remainingKm,kmAllowed;
    /**
     * Distance already added in the parent screen but not yet counted in the policy's monthly
     * totals; remainingDistance subtracts it as well.
     */
    private float distanceAdded;
    private double finalRemainingKm;
    /**
     * Camera file name, created in takePhotoFromCamera and read again in onActivityResult to
     * rebuild the same path.
     */
    private String claimImageName;
    private ProgressDialog progressDialogNew;
    /**
     * Days with attendance inside the request month. It stays null until the attendance response
     * arrives, and until then the calendar opens without highlighted days.
     */
    Calendar[] presentDates;
     /**
      * Attendance dates as "yyyy-MM-dd" strings; presentOnThisDate matches picked dates against
      * them exactly.
      */
     ArrayList<String> datesPresent = new ArrayList<>();
    private List<TblUserHierarchy> userHierarchyList;
    /**
     * Rebuilt on every keystroke in the user search box and passed to the adapter as its filtered
     * view.
     */
    private List<TblUserHierarchy> filteredUserList = new ArrayList<>();
    private GenericMultiSelectAdapter<TblUserHierarchy> multiUserSelectAdapter;
    /**
     * Comma-joined user ids built in setClaimData from previouslySelectedUserIds.
     */
    String selectedUserIds = "";
    /**
     * Selected user ids. The same list object is handed to GenericMultiSelectAdapter, prefilled
     * from the saved request in edit mode, and read by getDisplayText and setClaimData.
     */
    private List <Integer> previouslySelectedUserIds = new ArrayList<>();
    private double initialRemainingKm;

    /**
     * Opens the date picker limited to the request month. calendar is the 1st of that month and
     * minDate is its last day. maxDate stays at now when the request month's month field equals
     * today's month, and otherwise moves to the last day of the request month.
     */
    private final View.OnClickListener showCalendarListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            /*The request month spinner must be checked*/
            if (spinnerExpenseMonth.getSelectedItem().toString().equals("--Select Month--")) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_select_request_month), Toast.LENGTH_SHORT).show();
            } else {
                // Calendar.getInstance() starts at now; YEAR, MONTH and DAY_OF_MONTH are set
                // before any get, so today's day number cannot roll the month over (for example,
                // today being the 31st with a 30-day request month).
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, requestYear);
                calendar.set(Calendar.MONTH, requestMonth);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                Calendar minDate = Calendar.getInstance();
                minDate.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                minDate.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                minDate.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

                Calendar maxDate = Calendar.getInstance();
                // Only the MONTH field is compared, so a request month with the same month number
                // as today keeps maxDate at today.
                if (calendar.get(Calendar.MONTH) != maxDate.get(Calendar.MONTH)) {
                    maxDate.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                    maxDate.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                    maxDate.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                if (spinnerExpenseMonth.getSelectedItem().toString().equals("--Select Month--")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.please_select_request_month), Toast.LENGTH_SHORT).show();
                } else if (spinnerExpenseType.getSelectedItem().toString().equals("--Select Request Type--")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.please_select_request_type), Toast.LENGTH_SHORT).show();
                }
                else if (considerAsPresent()){
                    if(presentDates!=null && presentDates.length!=0) {
                        new DatePickerDialogHelper(AddEditClaimDetailActivity.this, calendar, maxDate, calendar, minDate, textExpenseDate)
                                .highlightPresentDaysDatePickerDialog(AddEditClaimDetailActivity.this,presentDates);
                    }else{
                        new DatePickerDialogHelper(AddEditClaimDetailActivity.this, calendar, maxDate, calendar, minDate, textExpenseDate)
                                .showCustomMaterialDatePickerDialog(AddEditClaimDetailActivity.this);
                    }
                }
                else
                {
                 new DatePickerDialogHelper(AddEditClaimDetailActivity.this, calendar, maxDate, calendar, minDate, textExpenseDate)
                        .showCustomMaterialDatePickerDialog(AddEditClaimDetailActivity.this);
                }
            }
        }
    };

    /**
     * Runs the server work a newly set date needs, chosen by the head's expType. Type 3 fetches
     * the distance travelled and then the remaining amount. Types 1, 4 and 6 fetch the remaining
     * amount only. Type 5 checks whether the head was already claimed on that date. b is true when
     * setDataToField calls this for a saved request's own date, which skips the type 5 duplicate
     * check. Nothing happens while the placeholder is selected.
     */
    private void doChangesAccToDate(String date, boolean b) {
        if (spinnerExpenseType.getSelectedItemPosition() > 0) {
            if (expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType() == 3) {
                if (Gac.getInstance().isNetworkAvailable()) {
                    showLoadingDialogue();
                    // distModel must already carry the claim date; onSetDate and setDataToField
                    // set it before calling here.
                    Gac.getInstance().getApiClient().getClaimDistanceTravelled(distModel).enqueue(new Callback<AbstractBaseResponse<Float>>() {
                        @Override
                        public void onResponse(Call<AbstractBaseResponse<Float>> call, Response<AbstractBaseResponse<Float>> response) {
                            dismissLoadingDialog();
                            if (response.body() != null) {
                                // The server distance fills the read-only distance field, and its
                                // text watcher then recalculates the amount.
                                editTextManualDistance.setText(String.valueOf(response.body().getResponseData()));
                                // Chained after the distance call so the "already submitted" check
                                // runs only once the distance is shown.
                                fetchRemainingAmount(date);
                            }
                        }

                        @Override
                        public void onFailure(Call<AbstractBaseResponse<Float>> call, Throwable t) {
                            dismissLoadingDialog();
                            Toast.makeText(getApplicationContext(), getString(R.string.network_connection_error_message), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
                }
            } else if (expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType() == 1 ||
                    expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType() == 3 ||
                    expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType() == 4 ||
                    expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType() == 6) {
                fetchRemainingAmount(date);
            } else if (expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType() == 5) {
                // A date is first checked against dates this screen already knows are claimed,
                // which avoids a network call; only unknown dates go to the server.
                if (!b) {
                    if (isClaimTypeAddedDateWise(date)) {
                        updateOnClaimAdded(date);
                    } else {
                        checkClaimTypeAddedonserver(date);
                    }
                }
            }
        }
    }

    /**
     * Binds views and creates every collection and request model. Several of these
     * (remainingExpenseAmountMap, addedClaimDateList) are replaced in onCreate by the Intent
     * extras, so this must run first.
     */
    private void findViews() {
        spinnerExpenseMonth = (Spinner) findViewById(R.id.spinner_expense_month);
        spinnerExpenseType = (Spinner) findViewById(R.id.spinner_expense_type);
        textExpenseDate = findViewById(R.id.text_expense_date);
        editTextDescription = findViewById(R.id.edit_text_description);
        editTextAmount = findViewById(R.id.edit_text_amount);
        editTextManualDistance = findViewById(R.id.edit_text_manual_distance);
        llManualDistance = findViewById(R.id.ll_manual_distance);
        llReferenceNumber = findViewById(R.id.ll_reference_number);
        btnUpload = findViewById(R.id.btn_upload);
        recyclerViewAttachments = findViewById(R.id.recycler_view_attachments);
        editTextReferenceNo = findViewById(R.id.edit_text_reference_no);
        edit_text_start_location = findViewById(R.id.edit_text_start_location);
        edit_text_end_location = findViewById(R.id.edit_text_end_location);
        edit_text_start_km = findViewById(R.id.edit_text_start_km);
        edit_text_end_km = findViewById(R.id.edit_text_end_km);
        ll_manual_extra_field = findViewById(R.id.ll_manual_extra_field);
        tv_delete_claim = findViewById(R.id.tv_delete_claim);

        tv_delete_claim.setOnClickListener(this);
        // Emoji input is blocked in the reference number, which is later converted with
        // CommonUtil.stringToUnicode.
        editTextReferenceNo.setFilters(EmojiFilter.getFilter());
        expenseHeadsList = new ArrayList<>();
        expHeadsList = new ArrayList<>();
        expMonthsList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        subClaimRequestList = new ArrayList<>();
        subClaimDocsList = new ArrayList<>();
        filesList = new ArrayList<>();
        addedClaimDateList  = new ArrayList<>();
        policyId = 0;
        JANUARY = getString(R.string.jan);
        FEBRUARY = getString(R.string.feb);
        MARCH = getString(R.string.mar);
        APRIL = getString(R.string.apr);
        MAY = getString(R.string.may);
        JUNE = getString(R.string.jun);
        JULY = getString(R.string.jul);
        AUGUST = getString(R.string.aug);
        SEPTEMBER = getString(R.string.sep);
        OCTOBER = getString(R.string.oct);
        NOVEMBER = getString(R.string.nov);
        DECEMBER = getString(R.string.dec);
        claimImageName = "";

        remainingExpenseReq = new RemainingExpenseRequestModel();
        distModel = new DistanceTravelledReqModel();
        remainingExpenseAmountMap = new HashMap<>();
        ll_manual_extra_field.setVisibility(View.GONE);
        ll_associated_users = findViewById(R.id.ll_associated_users);
        text_selected_users = findViewById(R.id.text_selected_users);
    }

    /**
     * Exact string match, so the dates in addedClaimDateList must use the same "yyyy-MM-dd" form
     * that onSetDate produces.
     */
    public boolean isClaimTypeAddedDateWise(String date) {
        for (String dateAdded : addedClaimDateList) {
            if (dateAdded.equals(date)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when a type 5 head is already claimed on the picked date. In add mode the form is
     * cleared back to the placeholder type; in edit mode the field goes back to the request's
     * saved date.
     */
    public void updateOnClaimAdded(String date) {
        Toast.makeText(this, expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpenseName() + " " + getString(R.string.policy_already_claimed) + " " + date, Toast.LENGTH_LONG).show();
        if (isAdd) {
            spinnerExpenseType.setSelection(0);
            textExpenseDate.setText(getString(R.string.select_date));
            editTextDescription.setText("");
            editTextAmount.setText("");
            editTextManualDistance.setText("");
            previouslySelectedUserIds.clear();
        } else {
            textExpenseDate.setText(subClaimRequestDetail.getExpenseDate());
        }

    }

    /**
     * Asks the server whether this head is already claimed on the date for this policy and user. A
     * response value above 0 means it is claimed. Any other outcome that reaches onResponse,
     * including an empty body, fills the head's fixed expAmount into the amount field and locks
     * it.
     */
    public void checkClaimTypeAddedonserver(String date) {
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialogue();
            ExpenseForTheDayExistsModel model = new ExpenseForTheDayExistsModel(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(),
                    CurrentUserDetails.getUserName(), date, policyId, expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpenseId());
            Gac.getInstance().getApiClient().getPolicyClaimedDateWiseStatus(model).enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                    dismissLoadingDialog();
                    if (response.body() != null && response.body().getResponseData() > 0) {
                        updateOnClaimAdded(date);
                    } else {
                        editTextAmount.setText(expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpAmount() + "");
                        editTextAmount.setEnabled(false);
                        editTextAmount.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    }
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(getApplicationContext(), getString(R.string.network_connection_error_message), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Closes at most one dialog per call, progressDialog first when both are showing, and clears
     * that field so later checks see it as gone. Errors from dismiss are printed and ignored.
     */
    private void dismissLoadingDialog(){
        try {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }else if(progressDialogNew != null && progressDialogNew.isShowing()){
                progressDialogNew.dismiss();
                progressDialogNew = null;
            }
        }catch(IllegalArgumentException e) {
            e.printStackTrace();

        } catch(final Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Used only for the attendance request, so its dialog can be told apart from the one used by
     * the other calls.
     */
    private void showLoadingDialogueNew(){
        progressDialogNew = ProgressDialog.show(this, null,
                getString(R.string.processing), false);
    }

    private void showLoadingDialogue(){
        progressDialog = ProgressDialog.show(this, null,
                getString(R.string.processing), false);
    }
    private List<SubClaimRequestModel> subClaimRequestList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_claim_detail);
        ActionBar actionBarView = getSupportActionBar();
        findViews();

        Intent intent = getIntent();
        addedClaimDateList = intent.getStringArrayListExtra("claimDateList");

        // Logs the received list; the "claimDateList" extra is expected to be present.
        Log.e("CliamedDate",addedClaimDateList.toString());
        policyId = intent.getIntExtra("policyId", 0);
        expenseMonth = intent.getStringExtra("expenseMonth");
        isAdd = intent.getBooleanExtra("isAdd", true);
        // Replaces the empty map made in findViews with the parent's map, so changes made here go
        // back through the result extras.
        remainingExpenseAmountMap = (HashMap<String, Float>) intent.getSerializableExtra("remainingExpAmount");
        /*Policy details container*/
          policyInfo=intent.getParcelableExtra("claimPolicy");

        expenseHeadsList = policyInfo.getExpenseHeadsList();
        distanceTravelledByExpenseMonthModels = policyInfo.getDistanceTravelledByExpenseMonth();
        kmAllowed=policyInfo.getKmAllowed();
        // Defaults to 0 when the parent sends no distance.
        distanceAdded=intent.getFloatExtra("distanceAdded",0);
        remainingExpenseReq.setPolicyId(policyId);

        /*Modal class init*/
        remainingExpenseReq.setUserName(CurrentUserDetails.getUserName());
        remainingExpenseReq.setProjectId(CurrentUserDetails.getProjectId());
        remainingExpenseReq.setUserId(CurrentUserDetails.getUserId());

        distModel.setUserId(CurrentUserDetails.getUserId());
        distModel.setProjectId(CurrentUserDetails.getProjectId());
        distModel.setUserName(CurrentUserDetails.getUserName());
        // A value of 1 limits the selectable users to direct reportees; any other value loads the
        // whole hierarchy below the current user.
        int showDirectReportee = getIntent().getIntExtra("showDirectReportees",0);
        if(showDirectReportee==1)
            userHierarchyList = new TblUserHierarchyDao().getDirectReporteesList(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserName());
        else
        userHierarchyList = new TblUserHierarchyDao().getDownHierarchyUserList(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserName());
        text_selected_users.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserListDialog(12);
            }
        });

        // The spinners must be filled before setDataToField, which finds the saved head by name in
        // expHeadsList and reads the selected position.
        setupMonthSpinner();
        setupRequestType();
        // The adapter and layout manager are created before setDataToField, which pushes the saved
        // attachments into the adapter.
        multiFileAdapter = new MultiFileAdapter(filesList, this);
        recyclerViewAttachments.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewAttachments.setAdapter(multiFileAdapter);
        textExpenseDate.setOnClickListener(showCalendarListener);
        btnUpload.setOnClickListener(this);
        if (isAdd) {

            tv_delete_claim.setVisibility(View.GONE);
            actionBarView.setTitle("Add Request");
            subClaimRequestDetail = new SubClaimRequestModel();
            // A new request only gets the claim id from the caller; every other field comes from
            // the form in setClaimData.
            subClaimRequestDetail.setId(getIntent().getIntExtra("claimId", 0));
        } else {

            actionBarView.setTitle("Edit Details");
            tv_delete_claim.setVisibility(View.VISIBLE);
            subClaimRequestDetail = getIntent().getParcelableExtra("claimDetail");
            claimCount = getIntent().getIntExtra("claimCount",0);

            // Fills the form from the saved request; the type spinner is then disabled, so the
            // head cannot be changed while editing.
            setDataToField();

        }
        spinnerExpenseMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the month in add mode clears the picked date, since it may fall outside
                // the new month.
                if (isAdd) {
                    textExpenseDate.setText(getString(R.string.select_date));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Recalculates the amount when a distance is typed. expType 6 is skipped because for that
        // type updateDistanceAmount itself writes this field from the km inputs, and calling it
        // again from here would loop. The catch also absorbs the IndexOutOfBoundsException from
        // get(-1) while the placeholder is selected.
        editTextManualDistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    if (!editTextManualDistance.getText().toString().isEmpty() && expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType() != 6) {
                        updateDistanceAmount();
                    }
                } catch (Exception e) {
                    Log.e("Error", e.getLocalizedMessage());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Start or end km changes recalculate distance and amount. These fields sit in the layout
        // that is visible only for expType 6.
        edit_text_start_km.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().isEmpty()) {
                    updateDistanceAmount();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edit_text_end_km.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().isEmpty()) {
                    updateDistanceAmount();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Sets up the form for the chosen head. Flag 2 hides the reference number, and
        // selectSubOrdinate 1 shows user selection. Type 6 shows start/end location and km, with
        // distance and amount calculated. Type 4 takes a typed distance with a calculated amount.
        // Type 3 shows a server distance and a calculated amount, both read-only. Any other type
        // leaves the amount editable and hides distance.
        spinnerExpenseType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // In add mode any type change clears the date, since date checks depend on the
                // head.
                if (isAdd) {
                    textExpenseDate.setText(getString(R.string.select_date));
                }

                if (position > 0) {

                    if (expenseHeadsList.get(position-1).getRefNumberForSupportingFlag() == 2)
                        llReferenceNumber.setVisibility(View.GONE);
                    else
                        llReferenceNumber.setVisibility(View.VISIBLE);

                    if(expenseHeadsList.get(position-1).getSelectSubOrdinate() == 1)
                        ll_associated_users.setVisibility(View.VISIBLE);
                    else
                         ll_associated_users.setVisibility(View.GONE);

                    if (expenseHeadsList.get(position - 1).getExpType() == 6) {
                        ll_manual_extra_field.setVisibility(View.VISIBLE);
                        llManualDistance.setVisibility(View.VISIBLE);
                        editTextManualDistance.setEnabled(false);
                        // Distance and amount are cleared on each type switch so values from
                        // another head are not kept.
                        editTextManualDistance.setText("");
                        editTextAmount.setText("");
                        editTextAmount.setEnabled(false);
                        editTextAmount.setBackgroundColor(Color.parseColor("#DCDCDC"));
                        editTextManualDistance.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    } else if (expenseHeadsList.get(position - 1).getExpType() == 4) {
                        ll_manual_extra_field.setVisibility(View.GONE);
                        llManualDistance.setVisibility(View.VISIBLE);
                        editTextManualDistance.setEnabled(true);
                        editTextManualDistance.setText("");
                        editTextAmount.setText("");
                        editTextAmount.setEnabled(false);
                        editTextAmount.setBackgroundColor(Color.parseColor("#DCDCDC"));
                        editTextManualDistance.setBackgroundResource(R.drawable.edit_text_border);
                    } else if (expenseHeadsList.get(position - 1).getExpType() == 3) {
                        ll_manual_extra_field.setVisibility(View.GONE);
                        llManualDistance.setVisibility(View.VISIBLE);
                        editTextManualDistance.setText("");
                        editTextAmount.setText("");
                        editTextManualDistance.setEnabled(false);
                        editTextAmount.setEnabled(false);
                        editTextManualDistance.setBackgroundColor(Color.parseColor("#DCDCDC"));
                        editTextAmount.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    } else {
                        ll_manual_extra_field.setVisibility(View.GONE);
                        editTextAmount.setEnabled(true);
                        editTextAmount.setBackgroundResource(R.drawable.edit_text_border);
                        llManualDistance.setVisibility(View.GONE);
                    }
                } else {
                    editTextAmount.setText("");
                    editTextAmount.setEnabled(true);
                    editTextAmount.setBackgroundResource(R.drawable.edit_text_border);
                    llManualDistance.setVisibility(View.GONE);
                    ll_manual_extra_field.setVisibility(View.GONE);
                    ll_associated_users.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Started last because requestedMonthYear reads the month spinner, which setupMonthSpinner
        // has just filled and selected.
        fetchAttendanceList();
    }
    /**
     * Shows a full-screen multi-select list of hierarchy users sliding in from the end edge. The
     * adapter gets the full list and the shared previouslySelectedUserIds. OK refreshes the label
     * from that list; Cancel only closes the dialog.
     */
    private  void showUserListDialog(int requestCode){
        dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_select);

//        set window properties
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();
//        find view by ID
        EditText search_box = dialog.findViewById(R.id.et_search);
        search_box.addTextChangedListener(getTextWatcher(search_box));

        recyclerUsers = dialog.findViewById(R.id.recycler_view_dialog);
        recyclerUsers.setHasFixedSize(true);
        LinearLayoutManager linearlayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(linearlayout);
        recyclerUsers.setItemAnimator(new DefaultItemAnimator());
        multiUserSelectAdapter = new GenericMultiSelectAdapter<TblUserHierarchy>(this, userHierarchyList, 12, previouslySelectedUserIds);
        recyclerUsers.setAdapter(multiUserSelectAdapter);

        TextView tvCancel = dialog.findViewById(R.id.cancel_action);
        TextView tvOk = dialog.findViewById(R.id.ok_action);
        tvCancel.setOnClickListener(v -> {
            if(dialog.isShowing())
                dialog.dismiss();
        });

        tvOk.setOnClickListener(v -> {
            displaySelectedUsersText();
            if(dialog.isShowing())
                dialog.dismiss();
        });



    }
    /**
     * Case-insensitive substring filter on "first last". An empty query matches every user, and a
     * new list is built on each change.
     */
    private TextWatcher getTextWatcher(EditText searchBox){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                filteredUserList = new ArrayList<>();
                for(TblUserHierarchy user: userHierarchyList){
                    String userName = user.getFirstName() + " "+ user.getLastName();
                    if(userName.toLowerCase().contains(charSequence.toString().toLowerCase())){
                        filteredUserList.add(user);
                    }
                }
                multiUserSelectAdapter.setFilteredList(filteredUserList);
                multiUserSelectAdapter.setSearchText(charSequence.toString());
                multiUserSelectAdapter.notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }
    /**
     * Shows "Select Users" when nothing is selected; setClaimData treats that exact text as no
     * associated users.
     */
    private void displaySelectedUsersText(){
        if(previouslySelectedUserIds.size()==0){
            text_selected_users.setText("Select Users");
        }
        else{
            text_selected_users.setText(getDisplayText());
        }
    }
    /**
     * Joins the names of selected users in hierarchy order and drops the trailing comma; ids 5 and
     * 9 with names "A B" and "C D" give "A B,C D". If no selected id is found in the hierarchy,
     * the current label is kept.
     */
    private String getDisplayText(){
        String strResult = "";

        for(int i=0; i< userHierarchyList.size(); i++){
            if(previouslySelectedUserIds.contains(userHierarchyList.get(i).getUserId()))
                strResult += userHierarchyList.get(i).getFirstName() + " " + userHierarchyList.get(i).getLastName() + ",";
        }
        if(strResult.length() > 0)
            return strResult.substring(0, strResult.length()-1);
        else return text_selected_users.getText().toString();
    }

    /**
     * Only records without an encoded string become Uris, parsed from their stored file name;
     * attachments added through createDocsList always carry a non-null prefix and are skipped.
     */
    public List<Uri> getFilesList(List<SubClaimDocsModel> filesList) {
        List<Uri> files = new ArrayList<>();
        for (SubClaimDocsModel model : filesList) {
            if(model.getEncodedStringFile()==null)
                files.add(Uri.parse(model.getFileName()));
        }
        return files;
    }

    /**
     * Here logic of filled detail
     */
    public void setDataToField() {
        subClaimDocsList = subClaimRequestDetail.getSubClaimDocsList();
        spinnerExpenseType.setSelection(expHeadsList.indexOf(subClaimRequestDetail.getExpenseName()));
        spinnerExpenseType.setEnabled(false);
        editTextDescription.setText(CommonUtil.unicodeToString(subClaimRequestDetail.getExpenseDescription()));
        edit_text_start_location.setText(subClaimRequestDetail.getStartLocation());
        edit_text_end_location.setText(subClaimRequestDetail.getEndLocation());
        edit_text_start_km.setText(subClaimRequestDetail.getStartKm()+"");
        edit_text_end_km.setText(subClaimRequestDetail.getEndKm()+"");
        editTextReferenceNo.setText(CommonUtil.unicodeToString(subClaimRequestDetail.getReferenceForSupporting()));

        /*List of people that has been selected*/
        String strAssociatedUsers = "";
        if(subClaimRequestDetail.getAssociatedUserNames()!=null) {

            String str = subClaimRequestDetail.getAssociatedUserNames();
            String[] arrOfStr = str.split(",");



            for (String a : arrOfStr) {

                if (!a.equals("")) {
                    int userId = Integer.parseInt(a);

                    strAssociatedUsers+= new TblUserHierarchyDao().getUserNameById(userId, CurrentUserDetails.getProjectId())+",";
                    previouslySelectedUserIds.add(userId);

                }
            }
        }
        if(strAssociatedUsers.length()>0)
            strAssociatedUsers = strAssociatedUsers.substring(0, strAssociatedUsers.length()-1);

        if(subClaimRequestDetail.getAssociatedUserNames()!=null && !subClaimRequestDetail.getAssociatedUserNames().equals("")){

            text_selected_users.setText(strAssociatedUsers);
        }
        else{
            text_selected_users.setText("Select Users");
        }
        // Uris kept from this session take priority; otherwise attachments are rebuilt from the
        // saved document records.
        if (subClaimRequestDetail.getUriList().size() > 0) {
            filesList = subClaimRequestDetail.getUriList();

        } else {
            filesList = getFilesList(subClaimDocsList);

        }
        multiFileAdapter.setDataList(filesList);
        multiFileAdapter.notifyDataSetChanged();
        // distModel needs the date because doChangesAccToDate may send it for the distance
        // request.
        distModel.setClaimDate(subClaimRequestDetail.getExpenseDate());
        doChangesAccToDate(subClaimRequestDetail.getExpenseDate(), true);
        // Date, distance and amount are written 500 ms later, so they replace anything the spinner
        // listener or the text watchers wrote in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                textExpenseDate.setText(subClaimRequestDetail.getExpenseDate());
                editTextManualDistance.setText(subClaimRequestDetail.getDistanceTravelled() + "");
                editTextAmount.setText(subClaimRequestDetail.getRequestedAmount() + "");
            }
        }, 500);
        String key = subClaimRequestDetail.getExpenseDate() + "-" + subClaimRequestDetail.getFkExpenseId();
        int expType = expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType();
        // For types 1 and 2 the request's own amount is added back; remaining 200 with a saved
        // request of 50 gives 250, so re-saving 50 still passes validateFixedAmount.
        if ((expType == 1 || expType == 2) && remainingExpenseAmountMap.get(key) != null) {
            remainingExpenseAmountMap.put(key, remainingExpenseAmountMap.get(key) + subClaimRequestDetail.getRequestedAmount());
        } else if (remainingExpenseAmountMap.get(key) != null && remainingExpenseAmountMap.get(key) > 0) {
            // For types 3, 4 and 6, setClaimData stores the requested amount as the key's value;
            // subtracting it (150 - 150 = 0) clears the "already submitted" mark for the request
            // being edited.
            if(expType == 3 || expType == 4 || expType == 6) {
                remainingExpenseAmountMap.put(key, remainingExpenseAmountMap.get(key) - subClaimRequestDetail.getRequestedAmount());
            }
        }
    }

    /**
     * The month is fixed by the caller: the list holds the placeholder and that month, index 1 is
     * selected and the spinner is disabled.
     */
    public void setupMonthSpinner() {
        expMonthsList = new ArrayList<>();
        expMonthsList.add(expenseMonth);
        expMonthsList.add(0, "--Select Month--");
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, expMonthsList);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerExpenseMonth.setAdapter(stringArrayAdapter);
        spinnerExpenseMonth.setSelection(1);
        spinnerExpenseMonth.setEnabled(false);
    }

    /**
     * The placeholder goes in first so spinner positions stay offset by one from expenseHeadsList.
     */
    public void setupRequestType() {
        expHeadsList.add("--Select Request Type--");
        for (ExpenseHeadModel model1 : expenseHeadsList) {
            expHeadsList.add(model1.getExpenseName());
        }
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, expHeadsList);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerExpenseType.setAdapter(stringArrayAdapter);
    }

    /**
     * Recalculates the amount from distance times the head's rate, formatted to two decimals with
     * Locale.US; for example 12.5 km at 8 gives "100.00". For type 6 the distance is end km minus
     * start km and is written to the distance field. A distance of zero or less, or text that
     * cannot be parsed, gives "0.0", which the amount regex in validateListsData then rejects.
     */
    private void updateDistanceAmount() {
        editTextAmount.setText("");
        ExpenseHeadModel model = expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1);
        // A lone "." becomes "0." so it parses; setting the text fires the distance watcher once
        // more with a parseable value.
        if (editTextManualDistance.getText().toString().trim().equals(".")) {
            editTextManualDistance.setText("0.");
        }
        float manualDist = 0;
        if (model.getExpType() == 6) {
            if (!edit_text_start_km.getText().toString().trim().equals("") && !edit_text_end_km.getText().toString().trim().equals("")) {
                // End minus start; when start is larger the negative distance is kept in the field
                // and rejected by validateListsData's check for values below zero.
                float startKm = Float.parseFloat(edit_text_end_km.getText().toString().trim()) - Float.parseFloat(edit_text_start_km.getText().toString().trim());
                manualDist = startKm;
                editTextManualDistance.setText(String.valueOf(manualDist));
            }
        } else {
            try {
                if (!editTextManualDistance.getText().toString().trim().isEmpty()) {
                    manualDist = Float.parseFloat(editTextManualDistance.getText().toString().trim());
                }
            } catch (Exception e) {
                Log.e("Distance Error: ", e.getLocalizedMessage());
            }
        }
        if (manualDist > 0) {
            float distance = manualDist * model.getAmount();
            String fltDistance = String.format(Locale.US, "%.2f", distance);
            editTextAmount.setText(fltDistance);
        } else {
            editTextAmount.setText("0.0");
        }
    }

    /**
     * Maps 1 to 11 to January to November and 0 to December, each followed by " - "; any other
     * value gives "".
     */
    private String getMonthName(int i) {
        String formattedMonth;
        switch (i) {
            case 0:
                formattedMonth = DECEMBER + " - ";
                break;
            case 1:
                formattedMonth = JANUARY + " - ";
                break;
            case 2:
                formattedMonth = FEBRUARY + " - ";
                break;
            case 3:
                formattedMonth = MARCH + " - ";
                break;
            case 4:
                formattedMonth = APRIL + " - ";
                break;
            case 5:
                formattedMonth = MAY + " - ";
                break;
            case 6:
                formattedMonth = JUNE + " - ";
                break;
            case 7:
                formattedMonth = JULY + " - ";
                break;
            case 8:
                formattedMonth = AUGUST + " - ";
                break;
            case 9:
                formattedMonth = SEPTEMBER + " - ";
                break;
            case 10:
                formattedMonth = OCTOBER + " - ";
                break;
            case 11:
                formattedMonth = NOVEMBER + " - ";
                break;
            default:
                formattedMonth = "";
                break;
        }
        return formattedMonth;
    }


    /**
     * Posts remainingExpenseReq, whose claim date onSetDate has set. For types 3, 4 and 6, a
     * non-zero remaining amount for the selected head clears the date with a toast. For other
     * types the response is merged into remainingExpenseAmountMap for the given date. The expType
     * is read again at response time from the current spinner position.
     */
    private void fetchRemainingAmount(final String date) {
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialogue();
            Gac.getInstance().getApiClient().getRemainingExpenseStatus(remainingExpenseReq).enqueue(new Callback<AbstractBaseResponse<List<RemainingExpenseAmtResp>>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<List<RemainingExpenseAmtResp>>> call, Response<AbstractBaseResponse<List<RemainingExpenseAmtResp>>> response) {
                    dismissLoadingDialog();
                    if (response.body() != null && response.body().getResponseData() != null &&
                            (expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType() == 3 ||
                                    expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType() == 4 ||
                                    expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType() == 6)) {
                        for (RemainingExpenseAmtResp model : response.body().getResponseData()) {
                            // A non-zero remaining amount for the selected expense head means a request already exists for this date
                            if (expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpenseId() == model.getExpenseHeadId() && model.getRemainingAmount() != 0) {
                                Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.request_already_submitted_on_this_date), Toast.LENGTH_SHORT).show();
                                textExpenseDate.setText(getString(R.string.select_date));
                                // Stops at the first matching head; the toast is shown once.
                                break;
                            }
                        }
                    } else {
                        if (response.body() != null && response.body().getResponseData() != null)
                            prepareRemainingExpenseAmountHashmap(response.body().getResponseData(), date);
                    }

                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<List<RemainingExpenseAmtResp>>> call, Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(getApplicationContext(), getString(R.string.network_connection_error_message), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds only keys that are missing, so values already reduced by requests made earlier in this
     * session are kept. For example, a local 180 stays when the server returns 300 for the same
     * key.
     */
    private void prepareRemainingExpenseAmountHashmap(List<RemainingExpenseAmtResp> response, String date) {
        for (RemainingExpenseAmtResp model : response) {
            String expenseKey = date + "-" + model.getExpenseHeadId();
            if (!remainingExpenseAmountMap.containsKey(expenseKey)) {
                remainingExpenseAmountMap.put(expenseKey, model.getRemainingAmount());
            }
        }
    }

    /**
     * Case-insensitive match against the resource month names, giving 0 to 11 as Calendar.MONTH
     * uses; -1 when nothing matches.
     */
    private int getMonth(String month) {
        int i = -1;
        if (month.equalsIgnoreCase(JANUARY)) {
            i = 0;
        } else if (month.equalsIgnoreCase(FEBRUARY)) {
            i = 1;
        } else if (month.equalsIgnoreCase(MARCH)) {
            i = 2;
        } else if (month.equalsIgnoreCase(APRIL)) {
            i = 3;
        } else if (month.equalsIgnoreCase(MAY)) {
            i = 4;
        } else if (month.equalsIgnoreCase(JUNE)) {
            i = 5;
        } else if (month.equalsIgnoreCase(JULY)) {
            i = 6;
        } else if (month.equalsIgnoreCase(AUGUST)) {
            i = 7;
        } else if (month.equalsIgnoreCase(SEPTEMBER)) {
            i = 8;
        } else if (month.equalsIgnoreCase(OCTOBER)) {
            i = 9;
        } else if (month.equalsIgnoreCase(NOVEMBER)) {
            i = 10;
        } else if (month.equalsIgnoreCase(DECEMBER)) {
            i = 11;
        }
        return i;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A request type is required first because createDocsList stamps each attachment with
            // the selected head's expense id.
            case R.id.btn_upload:
                if (spinnerExpenseType.getSelectedItem().toString().equals("--Select Request Type--")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.please_select_request_type), Toast.LENGTH_SHORT).show();
                } else {
                    showPictureDialog();
                }
                break;
            case R.id.tv_delete_claim:{
                // The last remaining request cannot be deleted. A confirmed delete returns
                // isDelete true with the request and the current map, and the parent does the
                // removal.
                if(claimCount>1){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(R.string.are_you_sure_you_want_to_delete));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(R.string.option_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent();
                            intent.putExtra("isDelete", true);
                            intent.putExtra("claimDetail", subClaimRequestDetail);
                            intent.putExtra("remainingExpAmount", remainingExpenseAmountMap);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                    builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    builder.create().show();
                }else{
                    Toast.makeText(this, getString(R.string.cant_delete_this_claim), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Camera or file picker, each behind a permission check from BaseActivity; when the check
     * returns false nothing more happens here.
     */
    private void showPictureDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.select__action));
        String[] menu = {getString(R.string.camera_icon), getString(R.string.file_explorer)};
        dialog.setItems(menu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (checkIfCameraPermissionsGranted())
                            takePhotoFromCamera();
                        break;
                    case 1:
                        if (checkIfReadImagePermissionsFromExternalMemoryGrantedForImageUpload())
                            chooseFromFileExplorer();
                        break;
                }
            }
        });
        dialog.show();
    }

    public void chooseFromFileExplorer() {
        String[] mimeTypes = MimeTypeUtil.getAllMimeTypes();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");

        if (mimeTypes.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        startActivityForResult(intent, FILE_EXPLORER);
    }

    private void takePhotoFromCamera() {
        Calendar cal = Calendar.getInstance();
        // The name uses the default locale and 12-hour "hh", giving
        // "CLAIM_<ddMMMyyyy_hhmmss>.jpg".
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy_hhmmss");
        claimImageName =  "CLAIM_" + sdf.format(cal.getTime()) +".jpg";
        // A file Uri in the public Pictures folder is passed to TakePhotoActivity as EXTRA_OUTPUT;
        // onActivityResult rebuilds the same path from claimImageName.
        Uri uri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), claimImageName));
        Intent cameraIntent = new Intent(this,TakePhotoActivity.class);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, CAMERA);
    }


    /**
     * Checks the form in a fixed order and toasts only the first rule that fails; only the last
     * two branches save. The order matters because later checks parse text that earlier checks
     * have already required, such as the distance and the km fields.
     */
    private void validateListsData() {
        if (spinnerExpenseType.getSelectedItem().toString().equals("--Select Request Type--")) {
            Toast.makeText(getApplicationContext(), getString(R.string.please_select_request_type), Toast.LENGTH_SHORT).show();
        } else {
            final ExpenseHeadModel mainRequest = expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1);
            // Same map key form as onSetDate and setClaimData: the date text, "-", then the
            // expense id.
            String key = textExpenseDate.getText().toString() + "-" + mainRequest.getExpenseId();

            if (textExpenseDate.getText().toString().equals(getString(R.string.select_date))) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_select_date), Toast.LENGTH_SHORT).show();
            } else if (mainRequest.getDescriptionFlag() == 1 && editTextDescription.getText().toString().trim().equals("")) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_enter_description), Toast.LENGTH_SHORT).show();
            } else if (llManualDistance.getVisibility() == View.VISIBLE && editTextManualDistance.isEnabled() && editTextManualDistance.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please Enter Valid Distance", Toast.LENGTH_SHORT).show();
            } else if (ll_manual_extra_field.getVisibility() == View.VISIBLE && edit_text_start_location.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_enter_start_location), Toast.LENGTH_SHORT).show();
            } else if (ll_manual_extra_field.getVisibility() == View.VISIBLE && edit_text_end_location.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_enter_end_location), Toast.LENGTH_SHORT).show();
            } else if (ll_manual_extra_field.getVisibility() == View.VISIBLE && edit_text_start_km.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_enter_start_km), Toast.LENGTH_SHORT).show();
            } else if (ll_manual_extra_field.getVisibility() == View.VISIBLE && edit_text_end_km.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_enter_end_km), Toast.LENGTH_SHORT).show();
            } else if (ll_manual_extra_field.getVisibility() == View.VISIBLE && Float.parseFloat(editTextManualDistance.getText().toString().trim()) < 0) {
                Toast.makeText(this, getString(R.string.start_km_cannot_be_greater_than_end_km), Toast.LENGTH_SHORT).show();
            } else if (
                    ((mainRequest.getExpType() == 3 || mainRequest.getExpType() == 4 || mainRequest.getExpType() == 6) && (mainRequest.getLimitCheck() == 1 && (remainingExpenseAmountMap.get(key) != null && remainingExpenseAmountMap.get(key) > 0)))) {
                Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.request_already_submitted_on_this_date), Toast.LENGTH_SHORT).show();
            } else if ((mainRequest.getExpType() == 3 || mainRequest.getExpType() == 4 || mainRequest.getExpType() == 6) && (mainRequest.getLimitCheck() == 1 && !editTextAmount.getText().toString().trim().isEmpty() && (mainRequest.getLimitAmount() < Float.parseFloat(editTextAmount.getText().toString().trim())))) {
                Toast.makeText(getApplicationContext(), getString(R.string.max_amount_that_can_be_filled) + " " + mainRequest.getLimitAmount(), Toast.LENGTH_SHORT).show();
            } else if (!editTextAmount.getText().toString().trim().matches("^[1-9]\\d{0,5}(\\.\\d{1,2})?$")) {
                Toast.makeText(getApplicationContext(), getString(R.string.claim_restriction_on_claim_amount), Toast.LENGTH_SHORT).show();
            } else if (!(mainRequest.getSupportingFlag()) && subClaimDocsList.size() == 0 && (mainRequest.getExpType() != 3 && mainRequest.getExpType() != 4 && mainRequest.getExpType() != 6)) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_attach_supporting_file), Toast.LENGTH_SHORT).show();
            } else if (mainRequest.getExpType() == 1 && (!validateFixedAmount())) {
                float amount = 0;
                try {
                    amount = remainingExpenseAmountMap.get(key);
                } catch (Exception e) {
                    Log.e("Error", e.getLocalizedMessage());
                }
                Toast.makeText(getApplicationContext(), getString(R.string.max_amount_that_can_be_filled) + " " + amount, Toast.LENGTH_SHORT).show();
            } else if (mainRequest.getRefNumberForSupportingFlag() == 1 && editTextReferenceNo.getText().toString().trim().equals("")) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_enter_reference_no), Toast.LENGTH_SHORT).show();
            } else if (mainRequest.getExpType() == 7 && (mainRequest.getExpAmount() < Float.parseFloat(editTextAmount.getText().toString().trim()))) {
                Toast.makeText(getApplicationContext(), getString(R.string.amount_greater_than_policy_amount), Toast.LENGTH_SHORT).show();
            } else if(!(mainRequest.getSupportingFlag() )&&(subClaimDocsList.size()==0)&&((mainRequest.getExpType()== 4)||mainRequest.getExpType()== 6||mainRequest.getExpType()==3)) {
                // The distance is stored on the request before the km check, so it is set even
                // when the save is refused.
                subClaimRequestDetail.setDistanceTravelled(Float.parseFloat(editTextManualDistance.getText().toString()));
                 finalRemainingKm = remainingDistance();
                // For example 130 km typed against 120 km remaining asks for an upload; 100 km
                // saves.
                if (Double.parseDouble(editTextManualDistance.getText().toString()) > finalRemainingKm) {
                    Toast.makeText(getApplicationContext(), "Please upload supporting", Toast.LENGTH_SHORT).show();
                    requestAdded = 0;
                }
                    else{
                        setClaimData();

                }
            }

             else {
                setClaimData();
            }
        }
    }

    /**
     * Copies the form into subClaimRequestDetail, updates the remaining-amount map and returns
     * both to the caller. Km fields are parsed as integers and default to 0 when empty; text is
     * trimmed, and description and reference number are converted with CommonUtil.stringToUnicode.
     */
    private void setClaimData() {
        if (llManualDistance.getVisibility() == View.VISIBLE) {
            subClaimRequestDetail.setDistanceTravelled(Float.parseFloat(editTextManualDistance.getText().toString()));
        }
        subClaimRequestDetail.setExpenseDate(textExpenseDate.getText().toString());
        subClaimRequestDetail.setExpenseName(spinnerExpenseType.getSelectedItem().toString());
        subClaimRequestDetail.setExpenseDescription(CommonUtil.stringToUnicode(editTextDescription.getText().toString().trim()));
        subClaimRequestDetail.setReferenceForSupporting(CommonUtil.stringToUnicode(editTextReferenceNo.getText().toString().trim()));
        subClaimRequestDetail.setStartLocation(edit_text_start_location.getText().toString().trim());
        subClaimRequestDetail.setEndLocation(edit_text_end_location.getText().toString().trim());
        subClaimRequestDetail.setStartKm(edit_text_start_km.getText().toString().trim().equals("") ? 0 : Integer.parseInt(edit_text_start_km.getText().toString().trim()));
        subClaimRequestDetail.setEndKm(edit_text_end_km.getText().toString().trim().equals("") ? 0 : Integer.parseInt(edit_text_end_km.getText().toString().trim()));
        subClaimRequestDetail.setFkExpenseId(getExpenseId(spinnerExpenseType.getSelectedItem().toString()));
        subClaimRequestDetail.setRequestedAmount(Float.parseFloat(editTextAmount.getText().toString().trim()));
        subClaimRequestDetail.setExpenseType(expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition()-1).getExpType());
        subClaimRequestDetail.setSubClaimDocsList(subClaimDocsList);
        // The label text decides: "Select Users" stores an empty list, otherwise the selected ids
        // are stored joined by commas.
        if(text_selected_users.getText().toString().equals("Select Users")){
            subClaimRequestDetail.setAssociatedUserNames("");
        }
        else {
            if (previouslySelectedUserIds.size() > 0) {
                for (int id : previouslySelectedUserIds) {
                    selectedUserIds += id + ",";
                }
                selectedUserIds = selectedUserIds.substring(0, selectedUserIds.length() - 1);
            }
            subClaimRequestDetail.setAssociatedUserNames(selectedUserIds);
        }

        // Update the remaining amount for this date and expense head
        String key = textExpenseDate.getText().toString() + "-" + expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpenseId();
        int expType = expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType();
        // Type 1 reaches this point only after validateFixedAmount found an entry, so the lookup
        // is not null; remaining 300 with a 120 request leaves 180.
        if (expType == 1) {
            remainingExpenseAmountMap.put(key, remainingExpenseAmountMap.get(key) - subClaimRequestDetail.getRequestedAmount());
        } else if (expType == 3 || expType == 4 || expType == 6) {
            remainingExpenseAmountMap.put(key, subClaimRequestDetail.getRequestedAmount());
        }
        subClaimRequestDetail.setUriList(filesList);
        Intent intent = new Intent();
        intent.putExtra("isDelete", false);
        intent.putExtra("claimDetail", subClaimRequestDetail);
        intent.putExtra("remainingExpAmount", remainingExpenseAmountMap);
        // The distance travelled goes back separately so the caller can count it against the
        // monthly km.
        intent.putExtra("remainingDistance", subClaimRequestDetail.getDistanceTravelled());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * True only when the map has an entry for this date and head and the amount does not exceed
     * it; remaining 250 with 300 entered gives false.
     */
    private boolean validateFixedAmount() {
        String key = textExpenseDate.getText().toString() + "-" + expenseHeadsList.get
                (spinnerExpenseType.getSelectedItemPosition() - 1).getExpenseId();
        return remainingExpenseAmountMap.get(key) != null && Float.parseFloat(editTextAmount.getText().toString().trim()) <= remainingExpenseAmountMap.get(key);
    }

    /**
     * Turns a camera or file-picker result into an attachment. A photo is looked up in MediaStore
     * by its file path, or inserted when the file exists but has no row. A picked file is copied
     * into the app's private "Claim_Images" folder. Any exception, including when no content Uri
     * could be found, is printed and no attachment is added.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Result", "" + data);
        if (resultCode == RESULT_OK && requestCode == CAMERA) {
            try {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), claimImageName);
                Uri photoUri = Uri.fromFile(file);
                String actualpath = file.getPath();
                Uri uri = null;
                String[] projection = {MediaStore.Images.Media._ID};
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.DATA + "=? ", new String[]{actualpath}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    cursor.close();

                    uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
                } else if (file.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, actualpath);
                    uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                // The cursor is closed early only when a row was found; this second check closes
                // it in the other cases.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                String imageName = getFileName(uri);
                String filePath = uri.getPath();
                createDocsList(uri, imageName, uri);
                Log.d("EXPLORER Image Path", "" + filePath);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == FILE_EXPLORER) {
            try {
                Uri uri = data.getData();
                String imageName = getFileName(uri);
                // Only letters, digits and dots are kept, so "my file(1).pdf" becomes
                // "myfile1.pdf" before it is used as the private copy's name.
                imageName = imageName.replaceAll("[^A-Za-z0-9.]", "");
                int id = Binder.getCallingUid();
                String pkgName = getPackageManager().getNameForUid(id);
                getApplicationContext().grantUriPermission(pkgName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File image = new File(Gac.getInstance().getApplicationContext().getDir("Claim_Images", android.content.Context.MODE_PRIVATE), imageName);
                copyInputStreamToFile(getContentResolver().openInputStream(uri), image);
                // The private copy is stored as the doc's pdfUri, while the original content Uri
                // is kept for the MIME lookup and the preview list.
                createDocsList(Uri.fromFile(image), imageName, uri);
                String filePath = uri.getPath();
                Log.d("EXPLORER Image Path", "" + filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Copies the stream in 1 KB chunks until read returns 0 or less. Failures are printed, so the
     * target file may be partly written and the caller still continues.
     */
    private void copyInputStreamToFile(InputStream in, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close both streams even if copying failed.
            try {
                if (out != null) {
                    out.close();
                }
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies between the file-system paths of two Uris, overwriting the destination in 1 KB
     * chunks; errors are printed and not rethrown.
     */
    void savefile(Uri sourceuri, Uri destinationUri) {
        Log.e("SourceUri", sourceuri.getPath());
        Log.e("DestinationUri", destinationUri.getPath());
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        try {
            bis = new BufferedInputStream(new FileInputStream(sourceuri.getPath()));
            bos = new BufferedOutputStream(new FileOutputStream(destinationUri.getPath(), false));
            byte[] buf = new byte[1024];
            int len;
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) bis.close();
                if (bos != null) bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation when a type is chosen or files are attached; confirming closes the
        // screen without setting a result.
        if (!spinnerExpenseType.getSelectedItem().toString().equals("--Select Request Type--")
                || subClaimDocsList.size() > 0) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.alert)).setCancelable(false)
                    .setMessage(getString(R.string.this_request_has_not_been_saved_do_you_want_to_cancel_this_request))
                    .setNegativeButton(getString(R.string.no), null)
                    .setPositiveButton(getString(R.string.option_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .create().show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Takes a View so it can be used as a click handler; it runs the same check as the back key.
     */
    public void onPressBack(View v) {
        onBackPressed();
    }

    /**
     * Click entry for saving; all checks and the result are handled in validateListsData.
     */
    public void onSaveClaim(View v) {
        validateListsData();
    }

    /**
     * Builds "yyyy-MM-dd" from now with zero padding; Calendar months are 0-based, so month index
     * 2 with day 5 gives "-03-05".
     */
    public String getCurrentDate() {
        String dateNow;

        Calendar now = Calendar.getInstance();

        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        DecimalFormat monthFormat = new DecimalFormat("00");
        DecimalFormat dayFormat = new DecimalFormat("00");
        DecimalFormat yearFormat = new DecimalFormat("0000");
        dateNow = (yearFormat.format(Double.valueOf(year))) + "-" + (monthFormat.format(Double.valueOf(month + 1))) + "-" + (dayFormat.format(Double.valueOf(day)));
        return dateNow;
    }

    /**
     * 24-hour "HH:mm:ss" with zero padding, stamped on new attachment records.
     */
    public String getCurrentTime() {
        String timeNow;

        Calendar now = Calendar.getInstance();

        int hours = now.get(Calendar.HOUR_OF_DAY);
        int minutes = now.get(Calendar.MINUTE);
        int seconds = now.get(Calendar.SECOND);
        DecimalFormat minuteFormat = new DecimalFormat("00");
        DecimalFormat secondFormat = new DecimalFormat("00");
        DecimalFormat hourFormat = new DecimalFormat("00");
        timeNow = (hourFormat.format(Double.valueOf(hours))) + ":" + (minuteFormat.format(Double.valueOf(minutes))) + ":" + (secondFormat.format(Double.valueOf(seconds)));
        return timeNow;
    }


    /**
     * Builds an attachment record from the original Uri's MIME type. Type -1 shows an alert and
     * adds nothing. Types 0 to 5 get a matching data-URI prefix, stored as the encoded string; any
     * other type keeps an empty prefix. The record and the Uri are appended together so their
     * positions stay matched for onRemoveListener.
     */
    private void createDocsList(Uri photoUri, String imageName, Uri uri) throws IOException {
        ContentResolver cr = getContentResolver();
        String mimeType = cr.getType(uri);
        String encodedFilePrefix = "";

        SubClaimDocsModel model = new SubClaimDocsModel();
        int type = MimeTypeUtil.getDocType(mimeType);
        String date = getCurrentDate();
        String time = getCurrentTime();
        if (type == -1) {
            UiUtil.showAlert(this, "Invalid Document", "Document is not valid, only allowed documents are .pdf, .doc, .docx, .xls, xlsx, .txt, .ppt, pptx, .jpg, .png, .jpeg");

        } else {
            if (type == 0) {
                encodedFilePrefix = "data:image/jpeg;base64,";
            } else if (type == 1) {
                encodedFilePrefix = "data:application/pdf;base64,";
            } else if (type == 2) {
                encodedFilePrefix = "data:application/excel;base64,";
            } else if (type == 3) {
                encodedFilePrefix = "data:application/powerpoint;base64,";
            } else if (type == 4) {
                encodedFilePrefix = "data:text/plain;base64,";
            } else if (type == 5) {
                encodedFilePrefix = "data:application/msword;base64,";
            }

            model.setDate(date);
            model.setTime(time);
            model.setDocType(type);
            model.setFileName(imageName);
            model.setProjectId(CurrentUserDetails.getProjectId());
            model.setUploaded(false);
            model.setExpenseId(getExpenseId(spinnerExpenseType.getSelectedItem().toString()));
            model.setPolicyId(policyId);
            model.setUserName(CurrentUserDetails.getUserName());
            model.setUserId(CurrentUserDetails.getUserId());
            model.setDocUri(uri);
            model.setPdfUri(photoUri);
            model.setEncodedStringFile(encodedFilePrefix);
            subClaimDocsList.add(model);
            filesList.add(uri);
            multiFileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the whole stream in 11 KB chunks and returns it as Base64 with NO_WRAP, so the result
     * has no line breaks.
     */
    private String convertFileToByteArray(InputStream inFile) {
        byte[] decodedArray = null;

        try {
            //convert file into array of bytes
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[11 * 1024];
            for (int readNum; (readNum = inFile.read(buffer)) != -1; ) {
                baos.write(buffer, 0, readNum);
            }
            decodedArray = baos.toByteArray();
            Log.e("Byte array", ">" + decodedArray);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ioExp) {
            ioExp.printStackTrace();
        }
        String encodedString = Base64.encodeToString(decodedArray, Base64.NO_WRAP);
        return encodedString;
    }

    /**
     * JPEG at quality 100 encoded with Base64.DEFAULT, which puts line breaks into the output,
     * unlike the NO_WRAP form above.
     */
    private String encodeFile(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArrayImage = baos.toByteArray();
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    /**
     * Returns the id of the first head whose name matches exactly, or 0 for the placeholder or an
     * unknown name.
     */
    private int getExpenseId(String name) {
        for (ExpenseHeadModel model : expenseHeadsList) {
            if (model.getExpenseName().equals(name)) {
                return model.getExpenseId();
            }
        }
        return 0;
    }

    /**
     * For content Uris the provider's DISPLAY_NAME is used. Otherwise, or when that lookup gives
     * nothing, the last path segment is used: "/a/b/abc.jpg" gives "abc.jpg".
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Adapter callback with the tapped position; the same index is removed from both lists before
     * the view refreshes.
     */
    @Override
    public void onRemoveListener(int position) {
        SubClaimDocsModel docsModel = subClaimDocsList.get(position);
        filesList.remove(position);
        subClaimDocsList.remove(position);
        multiFileAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Gated on progressDialog; dismissLoadingDialog then closes whichever dialog is showing,
        // progressDialog first.
        if (progressDialog != null) {
            dismissLoadingDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressDialog != null) {
            dismissLoadingDialog();
        }
    }



    /**
     * return remaining distance against Request Month
     */
    public double remainingDistance() {
        if(kmAllowed!=0) {
            if (distanceTravelledByExpenseMonthModels != null) {
                for (DistanceTravelledByExpenseMonthModel distanceModel : distanceTravelledByExpenseMonthModels) {
                    if (spinnerExpenseMonth.getSelectedItem().toString().equals(distanceModel.getMonth())) {
                        remainingKm = kmAllowed - (distanceModel.getTotalDistance() + distanceAdded);
                    }
                }
            }
        }
        return remainingKm;
    }

    /*To get the present dates of request month*/

    private void fetchAttendanceList() {
        // Offline, nothing is requested, so presentDates stays null and the calendar opens without
        // highlights.
        if (Gac.getInstance().isNetworkAvailable()) {
        requestedMonthYear();
             showLoadingDialogueNew();
            Calendar startDate = Calendar.getInstance();
            startDate.set(Calendar.YEAR, requestYear);
            startDate.set(Calendar.MONTH, requestMonth);
            startDate.set(Calendar.DAY_OF_MONTH, 1);
            Calendar endDate = Calendar.getInstance();
            // The range runs from the 1st of the request month to today when the month numbers
            // match, and otherwise to the month's last day, matching the picker limits.
            if (startDate.get(Calendar.MONTH) != endDate.get(Calendar.MONTH)) {
                endDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR));
                endDate.set(Calendar.MONTH, startDate.get(Calendar.MONTH));
                endDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            }

            Gac.getInstance().getApiClient().getUserAttendanceReport(new AttendanceReportRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), DateUtil.getApiDateFormatString(startDate.getTime()), DateUtil.getApiDateFormatString(endDate.getTime()))).enqueue(new Callback<AttendanceReportResponse>() {
                @Override
                public void onResponse(Call<AttendanceReportResponse> call, Response<AttendanceReportResponse> response) {
                    dismissLoadingDialog();
                    AttendanceReportResponse res = response.body();
                    if (res != null && res.getAttendanceReportList() != null && res.getAttendanceReportList().size() > 0) {
                        for (AttendanceReport report : res.getAttendanceReportList()) {
                           // Cleared on each report, so only the last report's dates are kept.
                           datesPresent.clear();
                            datesPresent.addAll(report.getDateList());
                        }
                        // Turns the strings into Calendar days of the request month for the
                        // picker's highlights.
                        getPresentDateCalendarArray();
                    }
                }

                @Override
                public void onFailure(Call<AttendanceReportResponse> call, Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(AddEditClaimDetailActivity.this, "Failure occurred!", Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Expects the spinner text as month name, " - ", then the year; the name goes through getMonth
     * and the year is parsed as an int.
     */
    private void requestedMonthYear(){
        String strRequestedDate=     spinnerExpenseMonth.getSelectedItem().toString().trim();
        String arrOfStr[] = strRequestedDate.split(" - ");
        requestMonth=getMonth(arrOfStr[0].trim());
        requestYear= Integer.parseInt(arrOfStr[1].trim());
    }


    /**
     * Formats the picked day as "yyyy-MM-dd", using monthOfYear exactly as the picker helper
     * delivers it. It then refuses dates already used by a type 3, 4 or 6 request. For heads that
     * require attendance it accepts only dates in datesPresent. An accepted date is set on the
     * field and on both request models before doChangesAccToDate sends them.
     */
    @Override
    public void onSetDate(int DatePickerTypeRequestCode, int year, int monthOfYear, int dayOfMonth) {
        Date date = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, monthOfYear, dayOfMonth));
        DecimalFormat mFormat = new DecimalFormat("00");
        DecimalFormat mformat = new DecimalFormat("00");
        DecimalFormat yformat = new DecimalFormat("0000");
        // For example year Y, month 7 and day 4 give "Y-07-04".
        String convertedDate = yformat.format(Double.valueOf(year)) + "-" + mFormat.format(Double.valueOf(monthOfYear)) + "-" + mformat.format(Double.valueOf(dayOfMonth));
        // considerAsPresent and the map key need a real head, so the placeholder is refused here
        // first.
        if (spinnerExpenseType.getSelectedItemPosition() < 1) {
            Toast.makeText(getApplicationContext(), getString(R.string.please_select_request_type), Toast.LENGTH_SHORT).show();
        } else {
            ExpenseHeadModel mainRequest = expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1);
            String key = convertedDate + "-" + mainRequest.getExpenseId();
            if ((mainRequest.getExpType() == 3 || mainRequest.getExpType() == 4 || mainRequest.getExpType() == 6) && (remainingExpenseAmountMap.get(key) != null && remainingExpenseAmountMap.get(key) > 0)) {
                Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.request_already_submitted_on_this_date), Toast.LENGTH_SHORT).show();
            } else {

                 if (considerAsPresent()) {

                    boolean isPresent = presentOnThisDate(convertedDate);
                    if (isPresent) {
                        textExpenseDate.setText(convertedDate);
                        remainingExpenseReq.setClaimDate(convertedDate);
                        distModel.setClaimDate(convertedDate);

                        doChangesAccToDate(convertedDate, false);
                    } else {

                        Toast.makeText(this, R.string.absent_date_requestType_toast, Toast.LENGTH_SHORT).show();
                    }
                }

                else{
                    textExpenseDate.setText(convertedDate);
                    remainingExpenseReq.setClaimDate(convertedDate);
                    distModel.setClaimDate(convertedDate);
                    doChangesAccToDate(convertedDate, false);
                }


            }
        }
    }


    /*Methods to allow 'present only' in specific request type for particular request month*/

    private boolean presentOnThisDate(String convertedDate){
        // Exact match against the server's attendance strings, which must use the same
        // "yyyy-MM-dd" form.
        if (datesPresent.contains(convertedDate))
            return true;

        else
            return false;
    }
    /**
     * Keeps only the parsed attendance days that fall in requestYear and requestMonth and copies
     * them into the presentDates array used by the picker.
     */
    private void getPresentDateCalendarArray(){
        ArrayList<Calendar >  presentDatesArray= new ArrayList<>();
        ArrayList<Calendar >  datesPresentForReqMonth= new ArrayList<>();
        presentDatesArray.clear();
        presentDatesArray=calendarTypeList(datesPresent);
        datesPresentForReqMonth.clear();

        for (Calendar cal:presentDatesArray
        ) {
            if(cal.get(Calendar.YEAR)==requestYear&&cal.get(Calendar.MONTH)==requestMonth) {
                datesPresentForReqMonth.add(cal);
            }
        }
        presentDates = new Calendar[datesPresentForReqMonth.size()];
        for (int i=0;i<datesPresentForReqMonth.size();i++){
            presentDates[i]= datesPresentForReqMonth.get(i);
        }

    }
    /**
     * Parses each "yyyy-MM-dd" string with Locale.ENGLISH into its own Calendar; strings that fail
     * to parse are printed and skipped.
     */
    private ArrayList<Calendar> calendarTypeList(ArrayList<String> datesPresent) {
        SimpleDateFormat smp;
        Calendar cal=null;
        ArrayList<Calendar> strToCalendar = new ArrayList<>();
        for(int i=0; i<datesPresent.size(); i++) {
            try {
                smp = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                cal = Calendar.getInstance();
                cal.setTime(Objects.requireNonNull(smp.parse(datesPresent.get(i))));
                strToCalendar.add(cal);
            } catch(ParseException e) {
                e.printStackTrace();
            }
        }
        return strToCalendar;
    }
    /**
     * True only when the policy's attendance flag and the selected head's flag are both 1. Callers
     * must have a real type selected, because position 0 would look up index -1.
     */
    private boolean considerAsPresent(){
        int requestTypePosition=spinnerExpenseType.getSelectedItemPosition();
       int attendanceStatus= policyInfo.getEnableAttendanceStatus();
        if(attendanceStatus==1&&policyInfo.getExpenseHeadsList().get(requestTypePosition-1).getAllowForAttandanceStatus()==1)
        {
            return true;

       }
       else{
            return false;
        }

    }


}
