/*
 * Builds a multi-line expense claim against one policy. The user picks a month, an expense head
 * and a date, fills in an amount or distance and attaches files; each line that passes validation
 * is appended to subClaimRequestList and shown in a list. Policy data from the launching Intent
 * decides which months are offered, which fields appear and which limits apply. A map keyed by
 * date and head caches remaining amounts from the server and is adjusted as lines are added or
 * deleted, and attendance fetched at start limits dates for flagged heads. On save, every
 * attachment is uploaded in order on a background task, and the claim JSON is posted only when all
 * of them succeed.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvivik.Interface.IClaimFilesInterface;
import com.syvivik.Interface.ISubClaimInterface;
import com.syvivik.R;
import com.syvivik.adapter.AddSubClaimAdapter;
import com.syvivik.adapter.GenericMultiSelectAdapter;
import com.syvivik.adapter.MultiFileAdapter;
import com.syvivik.database.TblUserHierarchy;
import com.syvivik.database.dao.TblUserHierarchyDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.UriToFilePathConvertor;
import com.syvivik.util.mimeType.MimeTypeUtil;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.claimManagement.ExpenseHeadModel;
import com.syvivik.webservice.apimodel.claimManagement.request.AddClaimRequestModel;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click handler for the Upload and Add buttons, the callback target for the two
 * adapters created in onCreate, which both receive this instance, and the date picker helper
 * callback through onSetDate.
 */
public class AddNewClaimActivity extends BaseActivity implements View.OnClickListener, ISubClaimInterface, IClaimFilesInterface, DatePickerDialogHelper.IDatePickerInterface {

    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them, so the
     * two values must stay distinct.
     */
    private int CAMERA = 200;//To capture image
    private int FILE_EXPLORER = 201;//To choose image from phone

    private Spinner spinnerExpenseMonth, spinnerExpenseType;
    private TextView textExpenseDate, text_selected_users;
    private EditText editTextDescription, editTextAmount, editTextReferenceNo,
            edit_text_start_location, edit_text_end_location, edit_text_start_km, edit_text_end_km, editTextManualDistance;
    private Button btnUpload, btnAdd;
    private RecyclerView recyclerViewSubClaim, recyclerUsers;
    private RecyclerView recyclerViewAttachments;
    private MultiFileAdapter multiFileAdapter;
    /**
     * Replaced in onCreate by the policy's expense heads. Spinner position p maps to index p - 1
     * because position 0 of spinnerExpenseType holds a placeholder label, so every lookup here
     * subtracts one and is only valid while a real head is selected.
     */
    private List<ExpenseHeadModel> expenseHeadsList;

    /**
     * expHeadsList holds the expense-type spinner labels. expMonthsList holds month labels of the
     * form "<month name> - <year>", which getMonth and the split(" - ") calls parse back.
     */
    private List<String> expHeadsList, expMonthsList;

    private LinearLayoutManager layoutManager;
    private AddSubClaimAdapter subClaimAdapter;

    //Model of Add Claim Request
    private AddClaimRequestModel claimRequestModel;

    /**
     * Lines added so far; each line keeps its own reference to the documents list that was current
     * when it was added.
     */
    private List<SubClaimRequestModel> subClaimRequestList;
    /**
     * Documents attached to the line currently being built; it is index-aligned with filesList,
     * which the attachment strip displays.
     */
    private List<SubClaimDocsModel> subClaimDocsList;
    /**
     * Every document across all lines, used for upload; it is index-aligned with allFilesList,
     * which holds the matching URIs for viewing.
     */
    private List<SubClaimDocsModel> allDocsList;
    private List<Uri> filesList, allFilesList;

    private UriToFilePathConvertor uriToFilePathConvertor;

    private ActionBar actionBar;
    private int policyId;
    private ProgressDialog progressDialog;
    private ViewPolicyResponseModel policyInfo;
    private String JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER;

    /**
     * Set just before the camera is launched and read back in onActivityResult to rebuild the same
     * file path, so both sides must see the same value.
     */
    private String claimImageName;
    private RemainingExpenseRequestModel remainingExpenseReq;
    private DistanceTravelledReqModel distModel;
    /**
     * Keys have the form "<yyyy-MM-dd>-<expenseId>". For type 1 heads the value is the amount
     * still claimable on that date. For types 3, 4 and 6 it holds the amount of a line already
     * added in this claim, so the same date is rejected when picked again.
     */
    private HashMap<String, Float> remainingExpenseAmountMap;
    private List<DistanceTravelledByExpenseMonthModel> distanceTravelledByExpenseMonthModels;

    private LinearLayout llManualDistance, llReferenceNumber, ll_manual_extra_field, ll_associated_user;
    private double kmAllowed;

    /**
     * Dates in yyyy-MM-dd text form on which the attendance report marks the user present; they
     * are compared by exact string equality against picked dates.
     */
    private final ArrayList<String> datesPresent = new ArrayList<>();
    /**
     * Present dates limited to the selected expense month; rebuilt on each month selection and
     * handed to the date picker for highlighting.
     */
    private Calendar[] presentDates;
    private int requestMonth;
    private int requestYear;
    /**
     * Zero-based Calendar months and years of the oldest and newest offered months, filled by
     * allAttendanceListTimeLine and used as the attendance query range.
     */
    private int fromMonthYearMonth, fromMonthYearYear;
    private int toMonthYearMonth, toMonthYearYear;
    /**
     * The same list instance is handed to the multi-select adapter and read back by getDisplayText
     * and setClaimData, then cleared after each line is added.
     */
    private List<Integer> selectedId = new ArrayList<>();
    private List<TblUserHierarchy> userHierarchyList, filteredUserList = new ArrayList<>();
    private Dialog dialog;
    private GenericMultiSelectAdapter<TblUserHierarchy> usersAdapter;
    /**
     * Comma-joined user ids built in setClaimData; it is reset to empty after every line so ids do
     * not accumulate across lines.
     */
    private String selectedUserIds = "";

    @Override
    public void onEditListener(SubClaimRequestModel subClaimRequestModel) {


    }


    /**
     * Besides binding views, this creates every collection and request model and loads the
     * localized month names, so it must run before any other method touches these fields; onCreate
     * calls it right after setContentView.
     */
    private void findViews() {
        spinnerExpenseMonth = findViewById(R.id.spinner_expense_month);
        spinnerExpenseType = findViewById(R.id.spinner_expense_type);
        textExpenseDate = findViewById(R.id.text_expense_date);
        editTextDescription = findViewById(R.id.edit_text_description);
        editTextAmount = findViewById(R.id.edit_text_amount);
        editTextManualDistance = findViewById(R.id.edit_text_manual_distance);
        llManualDistance = findViewById(R.id.ll_manual_distance);
        llReferenceNumber = findViewById(R.id.ll_reference_number);
        ll_associated_user = findViewById(R.id.ll_associated_users);
        btnUpload = findViewById(R.id.btn_upload);
        btnAdd = findViewById(R.id.btn_add);
        recyclerViewSubClaim = findViewById(R.id.recycler_view_sub_claim);
        recyclerViewAttachments = findViewById(R.id.recycler_view_attachments);
        editTextReferenceNo = findViewById(R.id.edit_text_reference_no);

        edit_text_start_location = findViewById(R.id.edit_text_start_location);
        edit_text_end_location = findViewById(R.id.edit_text_end_location);
        edit_text_start_km = findViewById(R.id.edit_text_start_km);
        edit_text_end_km = findViewById(R.id.edit_text_end_km);
        ll_manual_extra_field = findViewById(R.id.ll_manual_extra_field);
        expenseHeadsList = new ArrayList<>();
        expHeadsList = new ArrayList<>();
        expMonthsList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        claimRequestModel = new AddClaimRequestModel();
        subClaimRequestList = new ArrayList<>();
        subClaimDocsList = new ArrayList<>();
        allDocsList = new ArrayList<>();
        filesList = new ArrayList<>();
        allFilesList = new ArrayList<>();
        policyId = 0;

        // getMonthName builds spinner labels from these strings and getMonth parses labels back
        // against them, so both directions use the same localized text.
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

        // The start/end location and km block starts hidden and is shown only for type 6 heads by
        // the expense-type listener.
        ll_manual_extra_field.setVisibility(View.GONE);
        uriToFilePathConvertor = new UriToFilePathConvertor();

    }


    /**
     * With attachments present, the claim itself is posted later from
     * UploadAttachmentsTask.onPostExecute, after the uploads; with none it is posted immediately.
     */
    private void addNewRequest() {

        if (allDocsList != null && allDocsList.size() != 0) {

            uploadFilesToServer(allDocsList);
        } else {
            addClaimRequest();
        }
    }

    private void uploadFilesToServer(List<SubClaimDocsModel> allDocsList) {
        // The background task works on the allDocsList field, not on the argument.
        if (Gac.getInstance().isNetworkAvailable()) {
            new UploadAttachmentsTask(this).execute();
        } else {
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks each file in the external cache directory for deletion when the VM exits rather than
     * deleting it now; only direct children are listed.
     */
    private void deleteCachedFiles() {

        File cache = getApplicationContext().getExternalCacheDir();
        File[] flist = cache.listFiles();
        if (flist != null) {
            for (File f : flist) {
                f.deleteOnExit();

            }
        }

    }


    /**
     * Runs on the upload task's worker thread, so it uses the blocking execute() call. It returns
     * how many consecutive documents uploaded successfully starting at index, recursing to index +
     * 1 after each success. Example: with three documents where the second fails, the result is 1
     * + 0 = 1, and onPostExecute compares 1 with 3 and shows a failure toast. Any failure
     * dismisses the progress dialog and stops the chain.
     */
    private int attachmentsUploaded(int index, final Context context) {
        if (index == allDocsList.size()) {

            return 0;
        }


        if (Gac.getInstance().isNetworkAvailable()) {
            // Form fields sent along with the multipart file
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("userId", allDocsList.get(index).getUserId());
            map.put("userName", allDocsList.get(index).getUserName());
            map.put("policyId", allDocsList.get(index).getPolicyId());
            map.put("projectId", allDocsList.get(index).getProjectId());
            map.put("expenseId", allDocsList.get(index).getExpenseId());
            map.put("docType", allDocsList.get(index).getDocType());
            map.put("date", allDocsList.get(index).getDate());
            map.put("time", allDocsList.get(index).getTime());
            map.put("fileName", allDocsList.get(index).getFileName());

            File file = null;
            try {
                // pdfUri is the MediaStore URI for camera photos and a file URI to the private
                // copy for picked files; it is resolved to a File for the request body.
                file = uriToFilePathConvertor.getRealPathFromUri(getApplicationContext(), allDocsList.get(index).getPdfUri(), allDocsList.get(index).getFileName());

                // Sent as multipart part "document" with a wildcard media type; the part's file
                // name comes from getFileName on the same URI.
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("document", getFileName(allDocsList.get(index).getPdfUri()), RequestBody.create(MediaType.parse("*/*"), file));

                //upload a document to server
                Response<SubClaimDocsModel> responseDATA = Gac.getInstance().getApiClient().uploadClaimAttachmentsToServerNew(map, filePart).execute();

                // Success needs both a non-null body and its uploaded flag set; only then does the
                // count continue with the next document.
                if (responseDATA.body() != null && responseDATA.body().isUploaded()) {
                    Log.d("Claim_Upload", index + " " + allDocsList.get(index).getFileName() + " Document " + "Uploaded Successfully");
                    return 1 + attachmentsUploaded(index + 1, context);
                } else {
                    Log.d("Claim_Upload", index + " " + allDocsList.get(index).getFileName() + " Document " + "Could not be Uploaded");
                    progressDialog.dismiss();
                    return 0;
                }

            } catch (IOException e) {
                Log.d("Claim_Upload", index + " " + allDocsList.get(index).getFileName() + " Document " + "Exception Occurred");
                progressDialog.dismiss();
                return 0;
            }
        } else {
            progressDialog.dismiss();
        }
        return 0;
    }

    /**
     * Only lines of expense type 5 are checked, matching the single caller in doChangesAccToDate
     * for type 5 heads.
     */
    public boolean isClaimTypeAddedDateWise(String date) {
        for (SubClaimRequestModel subClaimRequestModel : subClaimRequestList) {
            if (subClaimRequestModel.getExpenseType() == 5 && subClaimRequestModel.getExpenseDate().equals(date)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The toast text reads the currently selected head, so it is built before the spinner is reset
     * to the placeholder; swapping these steps would index position -1.
     */
    public void updateOnClaimAdded(String date) {
        Toast.makeText(this, expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpenseName() + " " +
                getString(R.string.policy_already_claimed) + " " + date, Toast.LENGTH_LONG).show();
        spinnerExpenseType.setSelection(0);
        textExpenseDate.setText(getString(R.string.select_date));
        editTextDescription.setText("");
        editTextAmount.setText("");
        editTextManualDistance.setText("");
    }

    /**
     * Asks the server how many claims of the selected head already exist for the date. A count
     * above zero clears the form; otherwise the amount is fixed to the head's policy amount.
     */
    public void checkClaimTypeAddedonserver(final String date) {
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialogue();
            ExpenseForTheDayExistsModel expenseForTheDayExistsModel = new ExpenseForTheDayExistsModel(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), date, policyId,
                    expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpenseId());
            Gac.getInstance().getApiClient().getPolicyClaimedDateWiseStatus(expenseForTheDayExistsModel).enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                    dismissLoadingDialog();
                    if (response.body() != null && response.body().getResponseData() > 0) {
                        updateOnClaimAdded(date);
                    } else {
                        // The amount is filled from the head's expAmount and disabled, so the user
                        // cannot change a type 5 amount.
                        editTextAmount.setText("" + expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpAmount());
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

    private void addClaimRequest() {

        //Sending empty string in case of document no matter how much we have.
        for (int z = 0; z < subClaimRequestList.size(); z++) {
            // Each line's document list is the same object as its entries in allDocsList, so this
            // also blanks those entries.
            for (int i = 0; i < subClaimRequestList.get(z).getSubClaimDocsList().size(); i++) {
                subClaimRequestList.get(z).getSubClaimDocsList().get(i).setEncodedStringFile("");
            }
        }

        // The month is sent as the displayed spinner label, so its text format reaches the server
        // unchanged.
        claimRequestModel.setSubClaimRequestsList(subClaimRequestList);
        claimRequestModel.setExpenseMonth(spinnerExpenseMonth.getSelectedItem().toString());

        // The serialized JSON is only logged; Retrofit serializes claimRequestModel again for the
        // call.
        String claimJSON = new Gson().toJson(claimRequestModel);
        Log.e("claimJSON", claimJSON);


        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialogue();
            Gac.getInstance().getApiClient().addClaimRequest(claimRequestModel).enqueue(new Callback<AbstractBaseResponse<Object>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Object>> call, Response<AbstractBaseResponse<Object>> response) {
                    dismissLoadingDialog();
                    if (response.body() != null) {
                        Toast.makeText(getApplicationContext(), response.body().getStatusMessage(), Toast.LENGTH_SHORT).show();
                        // Only status 200 closes the screen, and it calls super.onBackPressed so
                        // the unsaved-changes dialog in this class's onBackPressed is skipped.
                        if (response.body().getStatusCode() == 200)
                            AddNewClaimActivity.super.onBackPressed();
                    }
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Object>> call, Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(getApplicationContext(), getString(R.string.unable_to_add_claim_requests), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Stops at the first document not marked uploaded; an empty list returns true.
     */
    private boolean filesUploadedToServer(List<SubClaimDocsModel> attachments) {
        boolean uploaded = true;
        for (SubClaimDocsModel docsModel : attachments) {
            if (docsModel.isUploaded()) {
                uploaded = true;
            } else {
                uploaded = false;
                break;
            }
        }
        return uploaded;
    }


    /**
     * A null progressDialog raises NullPointerException, which the general catch absorbs, so
     * callers may invoke this before any dialog has been shown.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The dialog cannot be cancelled by the user; the field is overwritten with each new dialog,
     * and dismissLoadingDialog acts on that latest instance.
     */
    private void showLoadingDialogue() {
        progressDialog = ProgressDialog.show(AddNewClaimActivity.this, null, getString(R.string.processing), false, false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: findViews creates the models this method fills, setupMonthSpinner
        // must fill the month adapter before allAttendanceListTimeLine reads its first and last
        // items, and that must set the range fields before fetchAttendanceList uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_claim);
        findViews();
        actionBar = getSupportActionBar();
        Intent intent = getIntent();
        policyId = intent.getIntExtra("policyId", 0);
        // The policy Parcelable is required; its expense heads, km limit and month settings are
        // read directly with no null check.
        policyInfo = intent.getParcelableExtra("claimPolicy");
        //List of expense heads from policy
        expenseHeadsList = policyInfo.getExpenseHeadsList();
        Log.d("Hi", "onCreate: [ expenseHeadsList ]" + expenseHeadsList);
        kmAllowed = policyInfo.getKmAllowed();
        distanceTravelledByExpenseMonthModels = policyInfo.getDistanceTravelledByExpenseMonth();
        remainingExpenseReq.setPolicyId(policyId);
        remainingExpenseReq.setUserName(CurrentUserDetails.getUserName());
        remainingExpenseReq.setProjectId(CurrentUserDetails.getProjectId());
        remainingExpenseReq.setUserId(CurrentUserDetails.getUserId());

        distModel.setUserId(CurrentUserDetails.getUserId());
        distModel.setProjectId(CurrentUserDetails.getProjectId());
        distModel.setUserName(CurrentUserDetails.getUserName());
        setupMonthSpinner();
        allAttendanceListTimeLine();
        fetchAttendanceList();

        // Any month change clears the chosen date. The present-date array is rebuilt only for a
        // real month, because the placeholder label has no " - " to split.
        spinnerExpenseMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                textExpenseDate.setText(getString(R.string.select_date));
                if (spinnerExpenseMonth.getSelectedItemPosition() > 0) {
                    getPresentDateCalendarArray();

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Type 6 heads skip this recalculation because updateDistanceAmount writes this very field
        // from the km inputs; without the check that write would re-enter this watcher.
        editTextManualDistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!editTextManualDistance.getText().toString().isEmpty()) {
                    if (expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType() != 6) {
                        updateDistanceAmount();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Start and end km edits both recompute the distance and amount; an empty field is ignored
        // so clearing a value does not trigger parsing.
        edit_text_start_km.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    updateDistanceAmount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        edit_text_end_km.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    updateDistanceAmount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // onClick, validateListsData, showCalendarListener and onBackPressed compare against this
        // exact literal, so changing it means changing those checks too.
        expHeadsList.add("--Select Request Type--");
        for (ExpenseHeadModel expenseHeadModel : expenseHeadsList) {
            expHeadsList.add(expenseHeadModel.getExpenseName());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, expHeadsList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerExpenseType.setAdapter(arrayAdapter);

        spinnerExpenseType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                textExpenseDate.setText(getString(R.string.select_date));
                if (i > 0) {

                    // A reference-number flag of 2 hides the reference field; any other value
                    // shows it, and a value of 1 makes it mandatory in validateListsData.
                    if (expenseHeadsList.get(i - 1).getRefNumberForSupportingFlag() == 2) {
                        llReferenceNumber.setVisibility(View.GONE);
                    } else {
                        llReferenceNumber.setVisibility(View.VISIBLE);
                    }
                    // Associated users are offered only when the Intent enables the subordinate
                    // field and the selected head also allows it.
                    if (getIntent().getIntExtra("enableSubOrdinateField", 0) == 1 && expenseHeadsList.get(i - 1).getSelectSubOrdinate() == 1) {
                        ll_associated_user.setVisibility(View.VISIBLE);
                    } else {
                        ll_associated_user.setVisibility(View.GONE);
                    }

                    // Type 6 shows the location and km block and fills distance from the km
                    // fields, so distance and amount are read-only. Type 4 lets the user type a
                    // distance and computes the amount. Type 3 keeps both read-only because
                    // doChangesAccToDate fills distance from the server. Every other type hides
                    // distance and leaves the amount editable.
                    if (expenseHeadsList.get(i - 1).getExpType() == 6) {
                        ll_manual_extra_field.setVisibility(View.VISIBLE);
                        llManualDistance.setVisibility(View.VISIBLE);
                        editTextManualDistance.setEnabled(false);
                        editTextManualDistance.setText("");
                        editTextAmount.setText("");
                        editTextAmount.setEnabled(false);
                        editTextAmount.setBackgroundColor(Color.parseColor("#DCDCDC"));
                        editTextManualDistance.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    } else if (expenseHeadsList.get(i - 1).getExpType() == 4) {
                        ll_manual_extra_field.setVisibility(View.GONE);
                        llManualDistance.setVisibility(View.VISIBLE);
                        editTextManualDistance.setEnabled(true);
                        editTextManualDistance.setText("");
                        editTextAmount.setText("");
                        editTextAmount.setEnabled(false);
                        editTextAmount.setBackgroundColor(Color.parseColor("#DCDCDC"));
                        editTextManualDistance.setBackgroundResource(R.drawable.edit_text_border);
                    } else if (expenseHeadsList.get(i - 1).getExpType() == 3) {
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
                    ll_associated_user.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Bound here rather than in findViews; displaySelectedUsersText and setClaimData read it
        // after onCreate.
        text_selected_users = (TextView) findViewById(R.id.text_selected_users);
        text_selected_users.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserListDialog(12);
            }
        });
        // The Intent flag chooses between direct reportees only and the whole hierarchy below the
        // current user, read from the local database.
        if (getIntent().getIntExtra("showDirectReportees", 0) == 1) {
            userHierarchyList = new TblUserHierarchyDao().getDirectReporteesList(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserName());
        } else {
            userHierarchyList = new TblUserHierarchyDao().getDownHierarchyUserList(
                    CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserName());
        }
        // The attachment strip shows filesList, which holds only the line being built;
        // setClaimData clears it in place, so the adapter keeps the same list instance.
        multiFileAdapter = new MultiFileAdapter(filesList, this);
        recyclerViewAttachments.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewAttachments.setAdapter(multiFileAdapter);

        textExpenseDate.setOnClickListener(showCalendarListener);
        btnUpload.setOnClickListener(this);
        btnAdd.setOnClickListener(this);

        // Header fields are set once when the screen opens, so createdOn is the date of opening,
        // not of submission.
        claimRequestModel.setPolicyId(policyId);
        claimRequestModel.setUserId(CurrentUserDetails.getUserId());
        claimRequestModel.setProjectId(CurrentUserDetails.getProjectId());
        claimRequestModel.setUserName(CurrentUserDetails.getUserName());
        claimRequestModel.setGps(CurrentUserDetails.getGpsLocation());
        claimRequestModel.setAccuracy((double) CurrentUserDetails.getGpsAccuracy());
        claimRequestModel.setDeviceName(Gac.getInstance().deviceName());
        claimRequestModel.setCreatedOn(getCurrentDate());
        subClaimAdapter = new AddSubClaimAdapter(this, subClaimRequestList, expenseHeadsList, false, true, "");
        recyclerViewSubClaim.setAdapter(subClaimAdapter);
        recyclerViewSubClaim.setLayoutManager(layoutManager);
    }

    /**
     * Opens a full-screen dialog aligned to the end edge. The adapter shares selectedId with this
     * class, so selections made in the list are the ones read later. OK refreshes the label text;
     * Cancel only closes the dialog.
     */
    private void showUserListDialog(int type) {
        if (selectedId == null) {
            selectedId = new ArrayList<>();
        }
        dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_select);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        EditText editText_search = dialog.findViewById(R.id.et_search);
        editText_search.addTextChangedListener(getTextWatcher(editText_search));

        recyclerUsers = dialog.findViewById(R.id.recycler_view_dialog);
        recyclerUsers.setHasFixedSize(true);
        recyclerUsers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerUsers.setItemAnimator(new DefaultItemAnimator());
        usersAdapter = new GenericMultiSelectAdapter<>(this, userHierarchyList, type, selectedId);
        recyclerUsers.setAdapter(usersAdapter);

        TextView cancel, ok;
        cancel = dialog.findViewById(R.id.cancel_action);
        ok = dialog.findViewById(R.id.ok_action);
        cancel.setOnClickListener(v -> {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        });

        ok.setOnClickListener(v -> {

            displaySelectedUsersText();

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Matches the typed text case-insensitively as a substring of "first last" and rebuilds
     * filteredUserList on every keystroke; an empty query matches every user.
     */
    private TextWatcher getTextWatcher(EditText editText_search) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                filteredUserList = new ArrayList<>();
                for (TblUserHierarchy model :
                        userHierarchyList) {
                    String name = model.getFirstName() + " " + model.getLastName();
                    if (name.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filteredUserList.add(model);
                    }
                }

                usersAdapter.setFilteredList(filteredUserList);
                usersAdapter.setSearchText(charSequence.toString());
                usersAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }

    /**
     * The "Select Users" literal doubles as the empty-state marker that setClaimData checks before
     * reading selectedId.
     */
    private void displaySelectedUsersText() {
        if (selectedId.size() == 0) {
            text_selected_users.setText("Select Users");
        } else {
            String displayText = getDisplayText();
            text_selected_users.setText(displayText);
        }
    }

    /**
     * Names follow the order of userHierarchyList, not the order of selection; the trailing comma
     * is cut off. If no selected id matches a listed user, the placeholder is returned.
     */
    private String getDisplayText() {
        String displayText = "";
        for (int i = 0; i < userHierarchyList.size(); i++) {
            if (selectedId.contains(userHierarchyList.get(i).getUserId())) {
                displayText = displayText + userHierarchyList.get(i).getFirstName()
                        + " " + userHierarchyList.get(i).getLastName() + ",";
            }
        }
        return displayText.length() > 0 ? displayText.substring(0, displayText.length() - 1) : "Select Users";
    }

    /**
     * Keeps only the months that the policy does not report as already claimed, preserving their
     * order.
     */
    public List<String> removeClaimedMonth() {
        List<String> expMonthsList_new = new ArrayList<>();
        for (String month : expMonthsList) {
            if (!policyInfo.isContainMonth(month)) {
                expMonthsList_new.add(month);
            }
        }
        return expMonthsList_new;
    }

    /**
     * Filtering happens before the placeholder is inserted at index 0, so the placeholder is never
     * removed and real months start at position 1.
     */
    public void setupMonthSpinner() {
        expMonthsList = getExpenseMonths();
        if (policyInfo.getAllowMultipleClaimsForMonth() == 0) {
            expMonthsList = removeClaimedMonth();
        }
        expMonthsList.add(0, "--Select Month--");
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, expMonthsList);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerExpenseMonth.setAdapter(monthAdapter);
    }

    /**
     * Without previous-month submission only the current month is offered. With it, N previous
     * months are allowed and the count is N once today's day-of-month is past the cutoff and N + 1
     * otherwise. Example: N = 2 and cutoff 10 gives 2 months on day 15 and 3 on day 5.
     */
    public List<String> getExpenseMonths() {
        List<String> expenseMonthsList = new ArrayList<>();

        /**
         * If set and current day of month is lesser than or equal to cutoff day then add current month also to expenseMonthsList
         */
        int numberOfMonths = 1;
        if (policyInfo.getAllowPreviuosMonthSubmission() == 1) {
            Date now = new Date();
            int currentDay = DateUtil.getDayNoFromDate(now);
            if (currentDay > policyInfo.getMonthlyCutOffDateForCurrentMonth()) {
                numberOfMonths = policyInfo.getNumberOfPreviuosMonthAllowed();
            } else {
                numberOfMonths = policyInfo.getNumberOfPreviuosMonthAllowed() + 1;
            }
        }

        Calendar calendar = Calendar.getInstance();
        int searchYear = calendar.get(Calendar.YEAR);
        int searchMonth = calendar.get(Calendar.MONTH) + 1;
        int yearOffset = 0;
        // Walks backwards from the current one-based month. searchMonth % 12 turns 12 into 0,
        // which getMonthName maps to December. Example: starting in March with four months gives
        // March, February and January of year Y, then December of Y - 1 once yearOffset becomes 1.
        for (int i = 0; i < numberOfMonths; i++) {
            expenseMonthsList.add(getMonthName(searchMonth % 12) + (searchYear - yearOffset));
            searchMonth--;
            if (searchMonth < 1) {
                searchMonth = 12;
                yearOffset = 1;
            }
        }
        return expenseMonthsList;
    }

    /**
     * The amount is cleared first so a failed parse cannot leave a stale value. For type 6 the
     * distance is end km minus start km and is written into the distance field; other types parse
     * the typed distance. The amount is distance times the head's rate, formatted with Locale.US
     * so the decimal point suits the amount regex. Example: 12.5 km at 8.0 gives "100.00".
     */
    private void updateDistanceAmount() {
        editTextAmount.setText("");
        ExpenseHeadModel expenseHeadModel = expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1);
        // A lone "." is rewritten to "0." so parseFloat succeeds; that write re-enters the
        // distance watcher once.
        if (editTextManualDistance.getText().toString().trim().equals(".")) {
            editTextManualDistance.setText("0.");
        }
        float distanceTravelled = 0;
        if (expenseHeadModel.getExpType() == 6) {
            if (!edit_text_start_km.getText().toString().trim().equals("") && !edit_text_end_km.getText().toString().trim().equals("")) {
                float startKm = Float.parseFloat(edit_text_start_km.getText().toString().trim());
                float endKm = Float.parseFloat(edit_text_end_km.getText().toString().trim());
                distanceTravelled = endKm - startKm;
                editTextManualDistance.setText(String.valueOf(distanceTravelled));
            }

        } else {
            try {
                if (!editTextManualDistance.getText().toString().trim().isEmpty()) {
                    distanceTravelled = Float.parseFloat(editTextManualDistance.getText().toString().trim());
                }
            } catch (Exception e) {
                Log.e("Distance Error: ", e.getLocalizedMessage());
            }
        }
        float requestedAmount;
        if (distanceTravelled > 0) {
            requestedAmount = distanceTravelled * expenseHeadModel.getAmount();
            String value = String.format(Locale.US, "%.2f", requestedAmount);
            editTextAmount.setText(value);
        } else {
            // A zero or negative distance yields "0.0", which fails the amount format check in
            // validateListsData, so such a line cannot be added.
            editTextAmount.setText("0.0");
        }
    }

    /**
     * Returns the localized name followed by " - ", ready for the year to be appended. Case 0 is
     * December because callers pass month % 12; any other value returns "".
     */
    private String getMonthName(int month) {
        String mName;
        switch (month) {
            case 1:
                mName = JANUARY + " - ";
                break;
            case 2:
                mName = FEBRUARY + " - ";
                break;
            case 3:
                mName = MARCH + " - ";
                break;
            case 4:
                mName = APRIL + " - ";
                break;
            case 5:
                mName = MAY + " - ";
                break;
            case 6:
                mName = JUNE + " - ";
                break;
            case 7:
                mName = JULY + " - ";
                break;
            case 8:
                mName = AUGUST + " - ";
                break;
            case 9:
                mName = SEPTEMBER + " - ";
                break;
            case 10:
                mName = OCTOBER + " - ";
                break;
            case 11:
                mName = NOVEMBER + " - ";
                break;
            case 0:
                mName = DECEMBER + " - ";
                break;
            default:
                mName = "";
        }
        return mName;
    }

    /**
     * For heads of type 3, 4 or 6, a non-zero remaining amount for the selected head means the
     * date is already claimed, so the head selection is reset. For other heads the response fills
     * the remaining-amount map. Both checks use the head selected when the response arrives.
     */
    private void fetchRemainingAmount(final String date) {
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialogue();
            Gac.getInstance().getApiClient().getRemainingExpenseStatus(remainingExpenseReq)
                    .enqueue(new Callback<AbstractBaseResponse<List<RemainingExpenseAmtResp>>>() {
                        @Override
                        public void onResponse(Call<AbstractBaseResponse<List<RemainingExpenseAmtResp>>> call,
                                               Response<AbstractBaseResponse<List<RemainingExpenseAmtResp>>> response) {
                            dismissLoadingDialog();
                            if (response.body() != null
                                    && response.body().getResponseData() != null
                                    && (expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType() == 3
                                    || expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType() == 4
                                    || expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType() == 6)) {
                                for (RemainingExpenseAmtResp remainingExpenseAmtResp : response.body().getResponseData()) {
                                    if (expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpenseId() == remainingExpenseAmtResp.getExpenseHeadId()) {
                                        if (remainingExpenseAmtResp.getRemainingAmount() != 0.0f) {
                                            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.request_already_submitted_on_this_date), Toast.LENGTH_SHORT).show();
                                            spinnerExpenseType.setSelection(0);
                                            break;
                                        }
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
     * Existing keys are kept, so local changes survive a refetch. Example: the server reports 500
     * for head 17, adding a 200 line leaves 300, and choosing the same date again keeps 300
     * instead of restoring 500.
     */
    private void prepareRemainingExpenseAmountHashmap(List<RemainingExpenseAmtResp> responseData, String date) {

        for (RemainingExpenseAmtResp remainingExpense : responseData) {
            String key = date + "-" + remainingExpense.getExpenseHeadId();
            if (!remainingExpenseAmountMap.containsKey(key)) {
                remainingExpenseAmountMap.put(key, remainingExpense.getRemainingAmount());
            }
        }
    }

    /**
     * Converts a localized month name, ignoring case, to a zero-based Calendar month; an unknown
     * name gives -1.
     */
    private int getMonth(String monthName) {
        int month = -1;
        if (monthName.equalsIgnoreCase(JANUARY)) {
            month = 0;
        } else if (monthName.equalsIgnoreCase(FEBRUARY)) {
            month = 1;
        } else if (monthName.equalsIgnoreCase(MARCH)) {
            month = 2;
        } else if (monthName.equalsIgnoreCase(APRIL)) {
            month = 3;
        } else if (monthName.equalsIgnoreCase(MAY)) {
            month = 4;
        } else if (monthName.equalsIgnoreCase(JUNE)) {
            month = 5;
        } else if (monthName.equalsIgnoreCase(JULY)) {
            month = 6;
        } else if (monthName.equalsIgnoreCase(AUGUST)) {
            month = 7;
        } else if (monthName.equalsIgnoreCase(SEPTEMBER)) {
            month = 8;
        } else if (monthName.equalsIgnoreCase(OCTOBER)) {
            month = 9;
        } else if (monthName.equalsIgnoreCase(NOVEMBER)) {
            month = 10;
        } else if (monthName.equalsIgnoreCase(DECEMBER)) {
            month = 11;
        }
        return month;
    }

    // OnClick Listener
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Upload requires a head first because createDocsList records the expense id of the
        // currently selected head on each document.
        if (id == R.id.btn_add) {
            validateParentData();
        } else if (id == R.id.btn_upload) {
            if (spinnerExpenseType.getSelectedItem().toString().equals("--Select Request Type--")) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_select_request_type), Toast.LENGTH_SHORT).show();
            } else {
                showPictureDialog();
            }
        }
    }

    //To choose document source either from camera or file explorer.
    private void showPictureDialog() {
        // Item 0 opens the camera and item 1 the file picker; each starts only when its permission
        // check returns true.
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle(getString(R.string.select__action));
        String[] choseAction = {getString(R.string.camera_icon), getString(R.string.file_explorer)};
        pictureDialog.setItems(choseAction,
                (dialog, which) -> {
                    switch (which) {
                        case 0:
                            if (checkIfCameraPermissionsGranted()) {
                                takePhotoFromCamera();
                            }
                            break;
                        case 1:
                            if (checkIfPermissionsGrantedFromExternalMemoryForFileUpload()) {
                                chooseFromFileExplorer();
                            }
                            break;
                    }
                });
        pictureDialog.show();

    }

    //Choose file from the File Manager
    public void chooseFromFileExplorer() {
        // The chooser asks for any type, narrowed to the MimeTypeUtil list only when that list is
        // non-empty.
        String[] mimeTypes = MimeTypeUtil.getAllMimeTypes();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        if (mimeTypes.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        startActivityForResult(intent, FILE_EXPLORER);
    }

    //Method to choose image from the Camera and Open in Calling Activity
    private void takePhotoFromCamera() {

        // The generated name is stored in claimImageName so onActivityResult can locate the same
        // file under the public Pictures directory; the target URI goes to TakePhotoActivity as
        // EXTRA_OUTPUT.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMMyyyy_hhmmss");
        claimImageName = "CLAIM_" + simpleDateFormat.format(calendar.getTime()) + ".jpg";

        Uri photoUri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), claimImageName));

        Intent cameraIntent = new Intent(this, TakePhotoActivity.class);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(cameraIntent, CAMERA);
    }

    /**
     * The month is checked first; the per-line checks follow in validateListsData.
     */
    private void validateParentData() {
        if (spinnerExpenseMonth.getSelectedItem().toString().equals("--Select Month--")) {
            Toast.makeText(getApplicationContext(), getString(R.string.please_select_request_month), Toast.LENGTH_SHORT).show();
        } else {
            validateListsData();

        }
    }

    /**
     * The checks run in order and the first failure shows a toast and stops; only a line that
     * passes every check reaches setClaimData.
     */
    private void validateListsData() {
        if (spinnerExpenseType.getSelectedItem().toString().equals("--Select Request Type--")) {
            Toast.makeText(getApplicationContext(), getString(R.string.please_select_request_type), Toast.LENGTH_SHORT).show();

        } else {
            ExpenseHeadModel expenseHeadModel = expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1);

            if (textExpenseDate.getText().toString().equals(getString(R.string.select_date))) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_select_date), Toast.LENGTH_SHORT).show();

            } else if (expenseHeadModel.getDescriptionFlag() == 1 && editTextDescription.getText().toString().trim().equals("")) {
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

            } else if (((expenseHeadModel.getExpType() == 3 || expenseHeadModel.getExpType() == 4 || expenseHeadModel.getExpType() == 6) && expenseHeadModel.getLimitCheck() == 1 && !editTextAmount.getText().toString().trim().isEmpty() && (expenseHeadModel.getLimitAmount() < Float.parseFloat(editTextAmount.getText().toString().trim())))) {
                Toast.makeText(getApplicationContext(), getString(R.string.max_amount_that_can_be_filled) + " " + expenseHeadModel.getLimitAmount(), Toast.LENGTH_SHORT).show();
            } else if (!editTextAmount.getText().toString().trim().matches("^[1-9]\\d{0,5}(\\.\\d{1,2})?$")) {
                Toast.makeText(getApplicationContext(), getString(R.string.claim_restriction_on_claim_amount), Toast.LENGTH_SHORT).show();
            } else if (!expenseHeadModel.getSupportingFlag() && subClaimDocsList.size() == 0 && expenseHeadModel.getExpType() != 3) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_attach_supporting_file), Toast.LENGTH_SHORT).show();
            } else if (expenseHeadModel.getExpType() == 1 && !validateFixedAmount()) {
                String key = textExpenseDate.getText().toString() + "-" + expenseHeadModel.getExpenseId();
                float remainingExpenseAmount = remainingExpenseAmountMap.get(key) != null ? remainingExpenseAmountMap.get(key) : 0f;
                Toast.makeText(getApplicationContext(), getString(R.string.max_amount_that_can_be_filled) + " " + remainingExpenseAmount, Toast.LENGTH_SHORT).show();
            } else if (expenseHeadModel.getRefNumberForSupportingFlag() == 1 && editTextReferenceNo.getText().toString().trim().equals("")) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_enter_reference_no), Toast.LENGTH_SHORT).show();

            } else if (expenseHeadModel.getExpType() == 7 && expenseHeadModel.getExpAmount() < Float.parseFloat(editTextAmount.getText().toString().trim())) {
                Toast.makeText(getApplicationContext(), getString(R.string.amount_greater_than_policy_amount), Toast.LENGTH_SHORT).show();

            } else if (expenseHeadModel.getSupportingFlag() && subClaimDocsList.size() == 0 && (expenseHeadModel.getExpType() == 4 || expenseHeadModel.getExpType() == 6 || expenseHeadModel.getExpType() == 3)) {

                // remainingDistance has already deducted this distance from the running total.
                // When the result is negative the line is refused, count is reset, and the
                // distance is added back to remainingKm if tracking has started, so a refused line
                // leaves the total unchanged. With no lines in the list, tracking restarts from
                // the server totals.
                finalRemainingKm = remainingDistance();
                if (finalRemainingKm < 0) {
                    Toast.makeText(getApplicationContext(), "Please upload supporting", Toast.LENGTH_SHORT).show();
                    count = 0;
                    if (subClaimAdapter.getItemCount() == 0)
                        requestAdded = 0;
                    if (requestAdded == 1) {
                        remainingKm = remainingKm + Double.parseDouble(editTextManualDistance.getText().toString());
                    }
                } else
                    setClaimData();
            } else {
                setClaimData();
            }
        }
    }

    private void setClaimData() {
        // Collects the form into a new line. Description and reference go through
        // CommonUtil.stringToUnicode, km values are parsed as integers with empty meaning 0, and
        // the expense id is looked up by the selected label.
        SubClaimRequestModel subClaimRequestModel = new SubClaimRequestModel();

        if (llManualDistance.getVisibility() == View.VISIBLE)
            subClaimRequestModel.setDistanceTravelled(Float.parseFloat(editTextManualDistance.getText().toString()));
        subClaimRequestModel.setExpenseDate(textExpenseDate.getText().toString());

        subClaimRequestModel.setExpenseName(spinnerExpenseType.getSelectedItem().toString());

        subClaimRequestModel.setExpenseDescription(CommonUtil.stringToUnicode(editTextDescription.getText().toString().trim()));
        subClaimRequestModel.setReferenceForSupporting(CommonUtil.stringToUnicode(editTextReferenceNo.getText().toString().trim()));
        subClaimRequestModel.setStartLocation(edit_text_start_location.getText().toString().trim());
        subClaimRequestModel.setEndLocation(edit_text_end_location.getText().toString().trim());
        subClaimRequestModel.setStartKm(edit_text_start_km.getText().toString().trim().equals("") ? 0 : Integer.parseInt(edit_text_start_km.getText().toString().trim()));
        subClaimRequestModel.setEndKm(edit_text_end_km.getText().toString().trim().equals("") ? 0 : Integer.parseInt(edit_text_end_km.getText().toString().trim()));
        subClaimRequestModel.setFkExpenseId(getExpenseId(spinnerExpenseType.getSelectedItem().toString()));
        subClaimRequestModel.setRequestedAmount(Float.parseFloat(editTextAmount.getText().toString().trim()));
        subClaimRequestModel.setExpenseType(expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType());
        // The line takes ownership of the current documents list, so the field is replaced with a
        // new list below rather than cleared; clearing it would empty the line's attachments.
        subClaimRequestModel.setSubClaimDocsList(subClaimDocsList);
        // Selected user ids are joined with commas. Example: selections 4 and 9 give "4,9".
        if (getIntent().getIntExtra("enableSubOrdinateField", 0) == 1 && expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getSelectSubOrdinate() == 1) {
            if (!text_selected_users.getText().toString().equals("Select Users")) {
                if (selectedId.size() > 0) {
                    for (int id : selectedId) {
                        selectedUserIds = selectedUserIds + id + ",";
                    }

                    selectedUserIds = selectedUserIds.substring(0, selectedUserIds.length() - 1);
                    subClaimRequestModel.setAssociatedUserNames(selectedUserIds);
                }
            } else {
                subClaimRequestModel.setAssociatedUserNames("");
            }

        } else {
            subClaimRequestModel.setAssociatedUserNames("");
        }


        subClaimRequestList.add(subClaimRequestModel);
        subClaimAdapter.notifyDataSetChanged();

        subClaimDocsList = new ArrayList<>();
        filesList.clear();
        multiFileAdapter.notifyDataSetChanged();

        String key = textExpenseDate.getText().toString() + "-" + expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpenseId();
        ExpenseHeadModel expenseHeadModel = expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1);
        int expType = expenseHeadModel.getExpType();
        // Type 1 subtracts the requested amount from the remaining amount, whose entry
        // validateFixedAmount has already confirmed exists. Example: 500 minus a 120 request
        // leaves 380. Types 3, 4 and 6 store the amount as a positive marker so the same date is
        // refused later.
        if (expType == 1) {
            remainingExpenseAmountMap.put
                    (key, remainingExpenseAmountMap.get(key) - subClaimRequestModel.getRequestedAmount());
        } else if (expType == 3 || expType == 4 || expType == 6) {

            remainingExpenseAmountMap.put(key, subClaimRequestModel.getRequestedAmount());
        }
        // The form resets for the next line, and the month spinner is locked so every line in one
        // claim shares a month; onDeleteListener unlocks it when the last line goes.
        spinnerExpenseType.setSelection(0);
        textExpenseDate.setText(getString(R.string.select_date));
        editTextDescription.setText("");
        editTextAmount.setText("");
        editTextManualDistance.setText("");
        editTextReferenceNo.setText("");
        edit_text_start_location.setText("");
        edit_text_end_location.setText("");
        edit_text_start_km.setText("");
        edit_text_end_km.setText("");
        spinnerExpenseMonth.setEnabled(false);
        text_selected_users.setText("Select Users");
        selectedUserIds = "";
        selectedId.clear();
    }

    /**
     * Returns false when no remaining amount was fetched for this date and head, so a type 1 line
     * cannot be added without server data. Example: remaining 380 and an entry of 400 gives false.
     */
    private boolean validateFixedAmount() {
        String key = textExpenseDate.getText().toString() + "-" + expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpenseId();
        return remainingExpenseAmountMap.get(key) != null && Float.parseFloat(editTextAmount.getText().toString().trim()) <= remainingExpenseAmountMap.get(key);
    }

    /**
     * Results other than RESULT_OK are ignored, and any exception while handling a result is only
     * logged, so nothing is added.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Result", data + "");
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA) {
                try {
                    File mPhoto = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), claimImageName);
                    Uri imageFileUri = null;

                    String[] selectionArgs = new String[]{mPhoto.getPath()};

                    // Looks up the captured photo in MediaStore by file path. If it is not indexed
                    // yet but the file exists, a new row is inserted to obtain a content URI,
                    // which then serves as both the view URI and the upload URI.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.ImageColumns._ID},
                            MediaStore.Images.ImageColumns.DATA + "=? ",
                            selectionArgs, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                        cursor.close();
                        imageFileUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
                    } else if (mPhoto.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, selectionArgs[0]);
                        imageFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    String fileName = getFileName(imageFileUri);


                    String mimeType = getContentResolver().getType(imageFileUri);
                    String mPhotoPath = imageFileUri.getPath();

                    createDocsList(imageFileUri, fileName, mimeType, imageFileUri);
                    Log.d("EXPLORER Image Path", mPhotoPath + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == FILE_EXPLORER) {
                try {


                    Uri selectedImageUri = data.getData();
                    String mimeType = getContentResolver().getType(selectedImageUri);
                    String fName = getFileName(selectedImageUri);
                    // Every character except ASCII letters, digits and dots is removed. Example:
                    // "my file (1).pdf" becomes "myfile1.pdf".
                    fName = fName.replaceAll("[^A-Za-z0-9.]", "");
                    int uid = Binder.getCallingUid();
                    String packageName = getPackageManager().getNameForUid(uid);
                    getApplicationContext().grantUriPermission(packageName, selectedImageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The picked document is copied into the app's private "Claim_Images"
                    // directory. The original URI stays on the document for viewing, while the
                    // file URI of the copy is used for upload.
                    File cpFile = new File(Gac.getInstance().getApplicationContext().getDir("Claim_Images", MODE_PRIVATE), fName);
                    copyInputStreamToFile(getContentResolver().openInputStream(selectedImageUri), cpFile);
                    Uri imageUriWithProjectContentProvider = Uri.fromFile(cpFile);
                    String mPhotoPath = selectedImageUri.getPath();
                    createDocsList(selectedImageUri, fName, mimeType, imageUriWithProjectContentProvider);
                    Log.d("EXPLORER Image Path", mPhotoPath + "");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    /**
     * Copies in 1 KB chunks until read returns no bytes. On failure the partial file is deleted
     * and an unchecked exception is thrown, so onActivityResult skips adding the document. Both
     * streams are closed in the finally block.
     */
    private void copyInputStreamToFile(InputStream inputStream, File file) {

        OutputStream outputStream = null;
        try {
            int read = 0;
            byte[] bytes = new byte[1024];
            outputStream = new FileOutputStream(file);
            while ((read = inputStream.read(bytes)) > 0) {
                outputStream.write(bytes, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            throw new RuntimeException(e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Leaves directly only when no month, head, attachment or line is set; otherwise it asks for
     * confirmation, and confirming calls super to avoid re-entering this override.
     */
    @Override
    public void onBackPressed() {

        if (spinnerExpenseMonth.getSelectedItem().equals("--Select Month--")
                && spinnerExpenseType.getSelectedItem().toString().equals("--Select Request Type--")
                && subClaimDocsList.size() <= 0 && (subClaimRequestList == null || subClaimRequestList.size() <= 0)) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(AddNewClaimActivity.this)
                    .setTitle(getString(R.string.alert))
                    .setCancelable(false)
                    .setMessage(getString(R.string.this_request_has_not_been_saved_do_you_want_to_cancel_this_request))
                    .setNegativeButton(getString(R.string.no), null)
                    .setPositiveButton(getString(R.string.option_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AddNewClaimActivity.super.onBackPressed();
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Produces zero-padded yyyy-MM-dd; Calendar months are zero-based, hence the + 1.
     */
    public String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);

        DecimalFormat mFormat = new DecimalFormat("00");
        String monthString = mFormat.format(m + 1);
        String dayString = mFormat.format(d);

        return new DecimalFormat("0000").format(y) + "-" + monthString + "-" + dayString;
    }

    /**
     * Produces zero-padded 24-hour HH:mm:ss.
     */
    public String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);

        DecimalFormat mFormat = new DecimalFormat("00");
        String minuteString = mFormat.format(min);
        String secondString = mFormat.format(sec);

        return new DecimalFormat("00").format(h) + ":" + minuteString + ":" + secondString;
    }

    //To create document list and intermediate list to map the file and subClaimDocsModel.
    private void createDocsList(Uri selUri, String fileName, String mimeType, Uri imageUriWithProjectContentProvider) throws IOException {

        // A docType of -1 from MimeTypeUtil shows an alert and adds nothing. Otherwise the
        // matching data-URI prefix is stored as the encoded string, and addClaimRequest blanks it
        // before sending. The document is added to all four lists together so the pairs stay
        // index-aligned.
        SubClaimDocsModel subClaimDocsModel = new SubClaimDocsModel();

        int docType = MimeTypeUtil.getDocType(mimeType);
        String date = getCurrentDate();
        String time = getCurrentTime();
        String encodedStr = "";

        if (docType == -1) {
            UiUtil.showAlert(this, "Invalid Document", "Document is not valid, only allowed documents are .pdf, .doc, .docx, .xls, xlsx, .txt, .ppt, pptx, .jpg, .png, .jpeg");
        } else {
            if (docType == 0) {
                encodedStr = "data:image/jpeg;base64,";
            } else if (docType == 1) {
                encodedStr = "data:application/pdf;base64,";
            } else if (docType == 2) {
                encodedStr = "data:application/excel;base64,";
            } else if (docType == 3) {
                encodedStr = "data:application/powerpoint;base64,";
            } else if (docType == 4) {
                encodedStr = "data:text/plain;base64,";
            } else if (docType == 5) {
                encodedStr = "data:application/msword;base64,";
            }
            subClaimDocsModel.setDate(date);
            subClaimDocsModel.setTime(time);
            subClaimDocsModel.setDocType(docType);
            subClaimDocsModel.setFileName(fileName);
            subClaimDocsModel.setProjectId(CurrentUserDetails.getProjectId());
            subClaimDocsModel.setUploaded(false);
            subClaimDocsModel.setExpenseId(getExpenseId(spinnerExpenseType.getSelectedItem().toString()));
            subClaimDocsModel.setPolicyId(policyId);
            subClaimDocsModel.setUserName(CurrentUserDetails.getUserName());
            subClaimDocsModel.setUserId(CurrentUserDetails.getUserId());
            subClaimDocsModel.setDocUri(selUri);
            subClaimDocsModel.setPdfUri(imageUriWithProjectContentProvider);
            subClaimDocsModel.setEncodedStringFile(encodedStr);

            subClaimDocsList.add(subClaimDocsModel);

            filesList.add(selUri);
            allDocsList.add(subClaimDocsModel);
            allFilesList.add(selUri);
            multiFileAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Reads the whole stream into memory in 11 KB chunks and returns it as Base64 with no line
     * breaks.
     */
    private String convertFileToByteArray(InputStream fis) {
        byte[] bytes = null;
        try {
            byte[] buf = new byte[1024 * 11];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int read = 0;
            while ((read = fis.read(buf)) != -1) {
                baos.write(buf, 0, read);
            }

            bytes = baos.toByteArray();
            Log.e("Byte array", ">" + bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Compresses at JPEG quality 100. Base64.DEFAULT inserts line breaks, unlike the NO_WRAP
     * encoding in convertFileToByteArray.
     */
    private String encodeFile(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] byteArray = baos.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Returns the id of the first head whose name matches exactly, so duplicate names resolve to
     * the first one; no match gives 0.
     */
    private int getExpenseId(String expenseName) {
        int expenseId = 0;
        for (ExpenseHeadModel expenseHeadModel : expenseHeadsList) {
            if (expenseHeadModel.getExpenseName().equals(expenseName)) {
                expenseId = expenseHeadModel.getExpenseId();
                break;
            }
        }
        return expenseId;
    }

    /**
     * Content URIs use the provider's DISPLAY_NAME. Otherwise, or when that column gives nothing,
     * the last path segment is used. Example: a path ending "/docs/a.pdf" gives "a.pdf".
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                cursor.close();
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
     * A deleted type 1 line returns its amount to the remaining map; other types leave the map as
     * it is. The positions of the line's documents are found before removeAll, because indexOf
     * returns -1 once they are gone, and those positions locate the matching URIs in allFilesList.
     */
    @Override
    public void onDeleteListener(SubClaimRequestModel subClaimRequestModel) {
        String key = subClaimRequestModel.getExpenseDate() + "-" + subClaimRequestModel.getFkExpenseId();
        if (subClaimRequestModel.getExpenseType() == 1) {
            remainingExpenseAmountMap.put
                    (key, remainingExpenseAmountMap.get(key) + subClaimRequestModel.getRequestedAmount());
        }
        subClaimRequestList.remove(subClaimRequestModel);
        subClaimAdapter.notifyDataSetChanged();

        List<Integer> indexes = new ArrayList<>();

        for (int i = 0; i < subClaimRequestModel.getSubClaimDocsList().size(); i++) {
            indexes.add(allDocsList.indexOf(subClaimRequestModel.getSubClaimDocsList().get(i)));
        }

        allDocsList.removeAll(subClaimRequestModel.getSubClaimDocsList());

        List<Uri> subClaimDocsUriList = new ArrayList<>();
        for (int i = 0; i < indexes.size(); i++) {
            subClaimDocsUriList.add(allFilesList.get(indexes.get(i)));

        }
        allFilesList.removeAll(subClaimDocsUriList);

        Log.d("List of docs", allDocsList.toString());
        if (subClaimRequestList.size() == 0) {
            spinnerExpenseMonth.setEnabled(true);
        }
    }

    /**
     * The URI comes from allFilesList at the document's position in allDocsList, relying on the
     * two lists staying aligned. JPEG and PNG open in an in-app dialog; other types go to an
     * external viewer with read permission. An unknown MIME type produces a toast.
     */
    @Override
    public void onViewAttachmentsListener(SubClaimDocsModel subClaimDocsModel) {


        int fileIndex = allDocsList.indexOf(subClaimDocsModel);


        ContentResolver cr = this.getContentResolver();
        String mimeType = cr.getType(allFilesList.get(fileIndex));
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String extension = mime.getExtensionFromMimeType(mimeType);
        if (extension != null) {
            if (extension.equals("jpeg") || extension.equals("jpg") || extension.equals("png")) {
                AlertDialog alertDialog = createImageDialogue(allFilesList.get(fileIndex));
                alertDialog.show();
            } else {
                String mimeTypes = MimeTypeUtil.getDocDataType(extension);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(allFilesList.get(fileIndex), mimeTypes);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.resolveActivity(getPackageManager());
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "No App found to open this file", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, "Not able to identify doc type", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The bitmap is decoded synchronously before the dialog is shown, so the progress bar is
     * hidden at once. A decoding error leaves the image view empty.
     */
    private AlertDialog createImageDialogue(Uri imageUri) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.image));

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.image_dialog, null);

        ImageView mImageView = mView.findViewById(R.id.preview_image_view);
        ProgressBar progressBar = mView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mImageView.setImageBitmap(bitmap);


        builder.setView(mView);


        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.alert_dialog_ok_label), (dialog, which) -> {
            dialog.dismiss();
        });

        return builder.create();
    }

    @Override
    public void onRemoveListener(int position) {
        // filesList and subClaimDocsList are parallel, as are allDocsList and allFilesList.
        // fileIndex is read before removal, and remove(int) drops by index.
        SubClaimDocsModel subClaimDocsModel = subClaimDocsList.get(position);
        int fileIndex = allDocsList.indexOf(subClaimDocsModel);

        filesList.remove(position);
        subClaimDocsList.remove(position);
        allDocsList.remove(subClaimDocsModel);
        allFilesList.remove(fileIndex);
        multiFileAdapter.notifyDataSetChanged();
    }

    /**
     * Dismissing in both onStop and onPause keeps the progress dialog from outliving the visible
     * window; a request in flight still completes and calls dismiss again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (progressDialog != null)
            dismissLoadingDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressDialog != null)
            dismissLoadingDialog();
    }

    /**
     * These public methods taking a View match the android:onClick signature used by layout
     * buttons.
     */
    public void onPressBack(View view) {
        onBackPressed();
    }


    public void onSaveClaimToServer(View view) {
        if (subClaimRequestList.size() == 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.please_add_requests), Toast.LENGTH_SHORT).show();
        } else {
            // When the policy forbids editing pending claims, the user confirms first. Final
            // submission sends isDraft 0 and onSaveClaimDraft sends 1.
            if (policyInfo.getAllowEditClaimsInPendingStatus() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AddNewClaimActivity.this);
                builder.setTitle("Alert");
                builder.setMessage("Edit is not allowed after submission.\nDo you want to continue?");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                claimRequestModel.setIsDraft(0);
                                addNewRequest();

                            }
                        });
                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            } else {
                claimRequestModel.setIsDraft(0);
                addNewRequest();
            }
        }
    }

    public void onSaveClaimDraft(View view) {
        if (subClaimRequestList.size() == 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.please_add_requests), Toast.LENGTH_SHORT).show();
        } else {
            claimRequestModel.setIsDraft(1);
            addNewRequest();
        }
    }

    /**
     * State shared by remainingDistance and validateListsData across validations. requestAdded
     * becomes 1 once a distance fits the monthly allowance, after which each call subtracts from
     * the running remainingKm.
     */
    private int count;
    private int requestAdded;
    private double remainingKm, finalRemainingKm;
    private double initialRemainingKm;

    /**
     * kmAllowed of 0 or a null month list returns the previous remainingKm, which starts at 0.
     * Otherwise the first fitting call starts from the server's month total and later calls
     * subtract from the running value. Example: allowance 500, month total 300 and a first line of
     * 150 give 50 with tracking started; a second line of 80 gives -30, which the caller refuses.
     * A month with no server total starts from the full allowance.
     */
    public double remainingDistance() {
        if (kmAllowed != 0) {
            if (distanceTravelledByExpenseMonthModels != null) {
                for (DistanceTravelledByExpenseMonthModel model : distanceTravelledByExpenseMonthModels) {
                    initialRemainingKm = kmAllowed - model.getTotalDistance();
                    if (spinnerExpenseMonth.getSelectedItem().toString().equals(model.getMonth())) {
                        count++;
                        if (requestAdded == 0) {
                            remainingKm = kmAllowed - (model.getTotalDistance() + Double.parseDouble(editTextManualDistance.getText().toString()));
                            if (Double.parseDouble(editTextManualDistance.getText().toString()) <= initialRemainingKm) {
                                requestAdded = 1;
                            }
                        } else {
                            remainingKm = remainingKm - Double.parseDouble(editTextManualDistance.getText().toString());
                        }
                        break;
                    }
                }
                if (requestAdded == 0 && count == 0) {
                    remainingKm = kmAllowed - (Double.parseDouble(editTextManualDistance.getText().toString()));
                    if (Double.parseDouble(editTextManualDistance.getText().toString()) <= kmAllowed)
                        requestAdded = 1;
                } else {
                    if (count == 0)
                        remainingKm = remainingKm - Double.parseDouble(editTextManualDistance.getText().toString());
                }
            }
        }
        return remainingKm;
    }

    /**
     * Rejects a date when a type 3, 4 or 6 line for this head and date is already in the map. When
     * attendance applies, the date must also be in datesPresent. An accepted date is stored on
     * both request models before doChangesAccToDate fetches what depends on it.
     */
    @Override
    public void onSetDate(int pickerId, int year, int monthOfYear, int dayOfMonth) {
        Date selected = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, monthOfYear, dayOfMonth));
        String monthString = new DecimalFormat("00").format(monthOfYear);
        String dayString = new DecimalFormat("00").format(dayOfMonth);
        String date = new DecimalFormat("0000").format(year) + "-" + monthString + "-" + dayString;

        if (spinnerExpenseType.getSelectedItemPosition() < 1) {
            Toast.makeText(getApplicationContext(), getString(R.string.please_select_request_type), Toast.LENGTH_SHORT).show();
        } else {
            ExpenseHeadModel expenseHeadModel = expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1);
            String key = date + "-" + expenseHeadModel.getExpenseId();
            if (!((expenseHeadModel.getExpType() == 3 || expenseHeadModel.getExpType() == 4 || expenseHeadModel.getExpType() == 6)
                    && remainingExpenseAmountMap.get(key) != null && remainingExpenseAmountMap.get(key) > 0)) {
                if (considerAsPresent()) {
                    if (presentOnThisDate(date)) {
                        textExpenseDate.setText(date);
                        remainingExpenseReq.setClaimDate(date);
                        distModel.setClaimDate(date);
                        doChangesAccToDate(date);
                    } else {
                        textExpenseDate.setText(getString(R.string.select_date));
                        Toast.makeText(this, R.string.absent_date_requestType_toast, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    textExpenseDate.setText(date);
                    remainingExpenseReq.setClaimDate(date);
                    distModel.setClaimDate(date);
                    doChangesAccToDate(date);
                }
            } else {
                Toast.makeText(getApplicationContext(),
                        getApplicationContext().getString(R.string.request_already_submitted_on_this_date),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * For type 3 the server's distance is written into the distance field; that write fires the
     * distance watcher, which computes the amount, and the remaining amount is then fetched. Types
     * 1, 4 and 6 only fetch the remaining amount. Type 5 checks local lines first and asks the
     * server only when none match.
     */
    private void doChangesAccToDate(final String date) {
        if (spinnerExpenseType.getSelectedItemPosition() > 0) {
            int expType = expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1).getExpType();
            if (expType == 3) {
                if (Gac.getInstance().isNetworkAvailable()) {
                    showLoadingDialogue();
                    Gac.getInstance().getApiClient().getClaimDistanceTravelled(distModel)
                            .enqueue(new Callback<AbstractBaseResponse<Float>>() {
                                @Override
                                public void onResponse(Call<AbstractBaseResponse<Float>> call, Response<AbstractBaseResponse<Float>> response) {
                                    dismissLoadingDialog();
                                    if (response.body() != null) {
                                        editTextManualDistance.setText(String.valueOf(response.body().getResponseData()));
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
            } else if (expType == 1 || expType == 3 || expType == 4 || expType == 6) {
                fetchRemainingAmount(date);
            } else if (expType == 5) {
                if (isClaimTypeAddedDateWise(date)) {
                    updateOnClaimAdded(date);
                } else {
                    checkClaimTypeAddedonserver(date);

                }
            }
        }
    }

    // OnDateSetListener for the DatePickerDialog
    private final DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // DatePicker months are zero-based, so one is added before formatting yyyy-MM-dd. Unlike
        // onSetDate, this listener applies no attendance check.
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            //Select Date
            String monthString = new DecimalFormat("00").format(monthOfYear + 1);
            String dayString = new DecimalFormat("00").format(dayOfMonth);
            String date = new DecimalFormat("0000").format(year) + "-" + monthString + "-" + dayString;

            if (spinnerExpenseType.getSelectedItemPosition() < 1) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_select_request_type), Toast.LENGTH_SHORT).show();
            } else {
                ExpenseHeadModel expenseHeadModel = expenseHeadsList.get(spinnerExpenseType.getSelectedItemPosition() - 1);
                String key = date + "-" + expenseHeadModel.getExpenseId();
                if (!((expenseHeadModel.getExpType() == 3 || expenseHeadModel.getExpType() == 4 || expenseHeadModel.getExpType() == 6)
                        && remainingExpenseAmountMap.get(key) != null && remainingExpenseAmountMap.get(key) > 0)) {
                    textExpenseDate.setText(date);
                    remainingExpenseReq.setClaimDate(date);
                    distModel.setClaimDate(date);
                    doChangesAccToDate(date);
                } else {
                    Toast.makeText(getApplicationContext(),
                            getApplicationContext().getString(R.string.request_already_submitted_on_this_date),
                            Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    private final View.OnClickListener showCalendarListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The picker is bounded to the first and last day of the requested month. The maximum
            // is today when the requested month matches the current month, and the month's last
            // day otherwise. With attendance in force and present days known, those days are
            // highlighted.
            if (!spinnerExpenseMonth.getSelectedItem().toString().equals("--Select Month--")) {
                Calendar startDate = Calendar.getInstance();
                startDate.set(Calendar.YEAR, requestYear);
                startDate.set(Calendar.MONTH, requestMonth);
                startDate.set(Calendar.DATE, 1);

                Calendar endDate = Calendar.getInstance();
                endDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR));
                endDate.set(Calendar.MONTH, startDate.get(Calendar.MONTH));
                endDate.set(Calendar.DATE, startDate.getActualMaximum(Calendar.DAY_OF_MONTH));

                Calendar maxDate = Calendar.getInstance();
                if (startDate.get(Calendar.MONTH) != maxDate.get(Calendar.MONTH)) {
                    maxDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR));
                    maxDate.set(Calendar.MONTH, startDate.get(Calendar.MONTH));
                    maxDate.set(Calendar.DATE, startDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                }

                if (spinnerExpenseMonth.getSelectedItem().toString().equals("--Select Month--")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.please_select_request_month), Toast.LENGTH_SHORT).show();
                } else if (spinnerExpenseType.getSelectedItem().toString().equals("--Select Request Type--")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.please_select_request_type), Toast.LENGTH_SHORT).show();
                } else {
                    if (considerAsPresent()) {
                        if (presentDates.length != 0) {
                            DatePickerDialogHelper helper = new DatePickerDialogHelper(AddNewClaimActivity.this, startDate, maxDate, startDate, endDate, textExpenseDate);
                            helper.highlightPresentDaysDatePickerDialog(AddNewClaimActivity.this, presentDates);
                        } else {
                            DatePickerDialogHelper dialogHelper = new DatePickerDialogHelper(AddNewClaimActivity.this, startDate, maxDate, startDate, endDate, textExpenseDate);
                            dialogHelper.showCustomMaterialDatePickerDialog(AddNewClaimActivity.this);
                        }
                    } else {
                        DatePickerDialogHelper dialogHelper = new DatePickerDialogHelper(AddNewClaimActivity.this, startDate, maxDate, startDate, endDate, textExpenseDate);
                        dialogHelper.showCustomMaterialDatePickerDialog(AddNewClaimActivity.this);
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.please_select_request_month), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Compares by exact yyyy-MM-dd string, so both sides must use the same zero-padded format.
     */
    private boolean presentOnThisDate(String reqDate) {
        return datesPresent.contains(reqDate);
    }

    /**
     * Queries attendance from the first day of the oldest offered month up to today, or to the
     * last day of the newest month if that is not the current month. datesPresent is replaced only
     * when the report is non-empty, and only reports with a present flag of 1 add dates. Offline,
     * nothing is fetched.
     */
    private void fetchAttendanceList() {
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialogue();

            Calendar fromDate = Calendar.getInstance();
            fromDate.set(Calendar.YEAR, fromMonthYearYear);
            fromDate.set(Calendar.MONTH, fromMonthYearMonth);
            fromDate.set(Calendar.DATE, 1);

            Calendar toDate = Calendar.getInstance();
            if (toDate.get(Calendar.MONTH) == toMonthYearMonth) {
                toDate.setTimeInMillis(System.currentTimeMillis());
            } else {
                // The day is set to 1 before changing year and month so a day-of-month such as 31
                // cannot roll into the next month; the real last day is applied afterwards.
                toDate.set(Calendar.DATE, 1);
                toDate.set(Calendar.YEAR, toMonthYearYear);
                toDate.set(Calendar.MONTH, toMonthYearMonth);
                toDate.set(Calendar.DATE, toDate.getActualMaximum(Calendar.DATE));
            }

            AttendanceReportRequest attendanceReportRequest = new AttendanceReportRequest
                    (CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), DateUtil.getApiDateFormatString(fromDate.getTime()),
                            DateUtil.getApiDateFormatString(toDate.getTime()));
            Gac.getInstance().getApiClient().getUserAttendanceReport(attendanceReportRequest)
                    .enqueue(new Callback<AttendanceReportResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<AttendanceReportResponse> call,
                                               @NonNull Response<AttendanceReportResponse> response) {
                            dismissLoadingDialog();
                            AttendanceReportResponse attendanceReportResponse = response.body();
                            if (attendanceReportResponse != null &&
                                    attendanceReportResponse.getAttendanceReportList() != null &&
                                    attendanceReportResponse.getAttendanceReportList().size() > 0) {
                                datesPresent.clear();
                                for (AttendanceReport report :
                                        attendanceReportResponse.getAttendanceReportList()) {
                                    if (report.getPresentFlag() == 1) {
                                        datesPresent.addAll(report.getDateList());
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<AttendanceReportResponse> call, @NonNull Throwable t) {
                            dismissLoadingDialog();
                            Toast.makeText(AddNewClaimActivity.this, "Failure occurred!", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Spinner position 1 holds the newest month and the last position the oldest, because
     * getExpenseMonths walks backwards. Each label splits on " - " into a month name and a year.
     */
    private void allAttendanceListTimeLine() {
        int count = spinnerExpenseMonth.getAdapter().getCount();
        if (count > 1) {
            String fromMonthYear = spinnerExpenseMonth.getItemAtPosition(count - 1).toString().trim();
            String toMonthYear = spinnerExpenseMonth.getItemAtPosition(1).toString().trim();

            String fromMonthYearParts[] = fromMonthYear.split(" - ");
            fromMonthYearMonth = getMonth(fromMonthYearParts[0].trim());
            fromMonthYearYear = Integer.parseInt(fromMonthYearParts[1].trim());
            String toMonthYearParts[] = toMonthYear.split(" - ");
            toMonthYearMonth = getMonth(toMonthYearParts[0].trim());
            toMonthYearYear = Integer.parseInt(toMonthYearParts[1].trim());
        } else {
            Toast.makeText(getApplicationContext(), "1961" + getString(R.string.please_select_request_month), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses each yyyy-MM-dd string with an English locale; strings that fail to parse are logged
     * and skipped.
     */
    private ArrayList<Calendar> calendarTypeList(ArrayList<String> datesPresent) {
        ArrayList<Calendar> list = new ArrayList<>();
        for (int i = 0; i < datesPresent.size(); i++) {
            try {
                Calendar date = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date parsedDate = dateFormat.parse(datesPresent.get(i));
                date.setTime(Objects.requireNonNull(parsedDate));
                list.add(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Only valid while a real month is selected, because the placeholder has no " - " and the
     * split would give a single part.
     */
    private void requestedMonthYear() {
        String requestedExpenseMonth = spinnerExpenseMonth.getSelectedItem().toString();
        String[] requestedExpenseMonthSplits = requestedExpenseMonth.split(" - ");
        requestMonth = getMonth(requestedExpenseMonthSplits[0].trim());
        requestYear = Integer.parseInt(requestedExpenseMonthSplits[1].trim());
    }


    /**
     * Uses datesPresent as it stands when the month is chosen, so attendance arriving later is
     * picked up only when a month is selected again.
     */
    private void getPresentDateCalendarArray() {
        requestedMonthYear();
        ArrayList<Calendar> presentDateRequestedMonth = new ArrayList<>();
        presentDateRequestedMonth.clear();
        ArrayList<Calendar> dateList = calendarTypeList(datesPresent);

        presentDateRequestedMonth.clear();

        for (Calendar c : dateList) {
            if (c.get(Calendar.YEAR) == requestYear && c.get(Calendar.MONTH) == requestMonth) {
                presentDateRequestedMonth.add(c);
            }
        }

        presentDates = new Calendar[presentDateRequestedMonth.size()];
        for (int i = 0; i < presentDateRequestedMonth.size(); i++) {
            presentDates[i] = presentDateRequestedMonth.get(i);
        }
    }

    //Getting the user may be absent on some date and if attendance status is enabled.
    private boolean considerAsPresent() {
        // True only when the policy enables attendance status and the selected head's flag equals
        // 1. Callers must have a real head selected because of the position - 1 lookup.
        int presentOnThisDate = 1;
        int selectedExpensePosition = spinnerExpenseType.getSelectedItemPosition();
        return policyInfo.getEnableAttendanceStatus() == 1 &&
                policyInfo.getExpenseHeadsList().get(selectedExpensePosition - 1).getAllowForAttandanceStatus() == presentOnThisDate;
    }

    /**
     * Holds the activity through a WeakReference so the task does not keep it alive. Each step
     * checks for a cleared reference before using it.
     */
    static class UploadAttachmentsTask extends AsyncTask<Void, Void, Integer> {

        private final WeakReference<AddNewClaimActivity> mActivityRef;

        UploadAttachmentsTask(AddNewClaimActivity context) {
            mActivityRef = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            if (mActivityRef.get() != null) {
                mActivityRef.get().showLoadingDialogue();
            }
        }


        @Override
        protected Integer doInBackground(Void... voids) {
            AddNewClaimActivity context = mActivityRef.get();
            if (context == null) {
                return 0;
            } else {
                // Starts the upload chain at index 0 on the worker thread; the count it returns
                // goes to onPostExecute.
                return context.attachmentsUploaded(0, context);
            }
        }

        @Override
        protected void onPostExecute(Integer size) {
            AddNewClaimActivity context = mActivityRef.get();
            if (context != null) {
                context.dismissLoadingDialog();
                // The claim is posted only when every document uploaded, which means the
                // consecutive success count equals the size of allDocsList.
                if (context.allDocsList.size() == size) {
                    context.deleteCachedFiles();
                    context.addClaimRequest();
                } else {
                    Toast.makeText(context, "Unable to upload files", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
