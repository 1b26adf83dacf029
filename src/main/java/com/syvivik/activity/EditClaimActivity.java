/*
 * Loads one existing expense claim from the server, shows its sub-claims in a searchable list, and
 * lets the user add, edit or delete sub-claims before sending the changes back as one edit
 * request. onCreate reads the intent extras and calls getClaimDetails; its response fills the
 * lists through setUpInformation. Adding and editing happen in AddEditClaimDetailActivity, and
 * onActivityResult folds each returned sub-claim into the display lists and into the
 * pending-change lists addedList, editedList and deletedList. Saving, as a draft or final, goes
 * through editRequest. It either sends the edit at once or first uploads every new document one by
 * one on a background task, and sends makeEditRequest(2) only after all of them succeed. findViews
 * must run before any of this because it creates every list and request model the other methods
 * write to.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.syvivik.Interface.IClaimFilesInterface;
import com.syvivik.Interface.ISubClaimInterface;
import com.syvivik.R;
import com.syvivik.activity.reports.AddEditClaimDetailActivity;
import com.syvivik.adapter.AddSubClaimAdapter;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.UriToFilePathConvertor;
import com.syvivik.util.mimeType.MimeTypeUtil;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.claimManagement.ExpenseHeadModel;
import com.syvivik.webservice.apimodel.claimManagement.request.DistanceTravelledReqModel;
import com.syvivik.webservice.apimodel.claimManagement.request.EditClaimModel;
import com.syvivik.webservice.apimodel.claimManagement.request.RemainingExpenseRequestModel;
import com.syvivik.webservice.apimodel.claimManagement.request.SubClaimDocsModel;
import com.syvivik.webservice.apimodel.claimManagement.request.SubClaimRequestModel;
import com.syvivik.webservice.apimodel.claimManagement.request.ViewClaimBaseModel;
import com.syvivik.webservice.apimodel.claimManagement.response.RemainingExpenseAmtResp;
import com.syvivik.webservice.apimodel.claimManagement.response.ViewClaimRequestModel;
import com.syvivik.webservice.apimodel.claimManagement.response.ViewPolicyResponseModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The overridden edit, delete, view-attachment and remove callbacks are driven by the sub-claim
 * list adapter, which is created with this activity as its first argument.
 */
public class EditClaimActivity extends BaseActivity implements View.OnClickListener, ISubClaimInterface, IClaimFilesInterface {
    private ActionBar actionBar;

    /**
     * Carries the claim identity set in onCreate; makeEditRequest fills in the three change lists,
     * and the draft or submit button sets isFinalizeDraft before each save.
     */
    private EditClaimModel editRequestModel;
    private ProgressDialog progressDialog;
    private int policyId;
    private DistanceTravelledReqModel distModel;
    /**
     * Running sum of the "remainingDistance" extra from every returned result, forwarded to the
     * detail screen when a new sub-claim is added.
     */
    private float distanceAdded;


    private TextView tv_save_drat;

    /**
     * Both values come from the intent and are only passed on to the detail screen when adding or
     * editing.
     */
    private int enableSubOrdinateField;
    private int showDirectReportees;

    /**
     * Server ids of pre-existing sub-claims removed in this session; sent as the deleted list.
     */
    private ArrayList<Integer> deletedList;
    /**
     * New, unsaved sub-claims, which carry the negative ids produced by getIdForNewClaim.
     */
    private List<SubClaimRequestModel> addedList;
    /**
     * Pre-existing sub-claims (id > 0) changed in this session; each id appears at most once
     * because isExistInEditList replaces an entry instead of appending.
     */
    private List<SubClaimRequestModel> editedList;

    /**
     * Remaining amount per "<date or month>-<expense head id>" key. The detail screen returns its
     * own copy, which replaces this map on every OK result.
     */
    private HashMap<String, Float> remainingExpenseAmountMap;
    /**
     * Sum of requested amounts of deleted sub-claims per "<expense date>-<expense head id>" key,
     * filled only for expense types 1 and 2.
     */
    private HashMap<String, Float> deletedExpAmountMap;

    /**
     * New documents awaiting upload. allFilesList holds their Uris at the same positions, so both
     * lists are always added to and removed from together.
     */
    private List<SubClaimDocsModel> allDocsList;
    private List<Uri> allFilesList;
    private LinearLayout ll_action_comment;
    private TextView text_action_by, text_comnent;

    private String JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER,
            DECEMBER;


    /**
     * The add and edit codes pick the branch taken in onActivityResult.
     */
    private int CAMERA = 200, FILE_EXPLORER = 201,
            ADD_CLAIM_REQUEST = 202, EDIT_CLAIM_REQUEST = 203;

    private TextView text_claim_code, text_expense_month, text_claim_date,
            text_claim_status, text_claim_amount;

    private RecyclerView recyclerViewSubClaim;
    private AddSubClaimAdapter subClaimAdapter;
    private LinearLayoutManager layoutManager;
    private LinearLayout ll_add_new_request;

    /**
     * onRemoveListener removes from these two by the same position, so they are kept parallel.
     */
    private List<SubClaimDocsModel> subClaimDocsList;
    private List<SubClaimRequestModel> subClaimRequestList;
    /**
     * The adapter's backing list. The search box rebuilds it from subClaimRequestList, and edits
     * and deletes write the same index in both lists.
     */
    private List<SubClaimRequestModel> filteredSubClaimRequestList;
    /**
     * User and policy fields are set once in onCreate; fetchRemainingAmount changes only the claim
     * date before each call.
     */
    private RemainingExpenseRequestModel remainingExpenseReq;
    private String claimImageName;
    private int claimCode;
    private List<ExpenseHeadModel> expenseHeadsList;
    private String expMonth;
    private ViewPolicyResponseModel policyInfo;
    private ViewClaimRequestModel claimRequestModel;

    private int claimStatus;

    private List<Uri> filesList;
    /**
     * Turns a document Uri into a File so it can be sent as a multipart body.
     */
    private UriToFilePathConvertor uriToFilePathConvertor;
    private ArrayList<String> subClaimDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews looks up its views, and findViews must run
        // before the lines below, which write into the models it creates.
        setContentView(R.layout.activity_edit_claim);

        findViews();


        actionBar = getSupportActionBar();
        Intent intent = getIntent();
        // Missing int extras default to 0; a claimCode of 0 is still sent to the server as is.
        claimCode = intent.getIntExtra("claimCode", 0);
        policyInfo = intent.getParcelableExtra("claimPolicy");
        // The "claimPolicy" extra must be present, because its expense heads are read straight
        // away.
        expenseHeadsList = policyInfo.getExpenseHeadsList();
        policyId = intent.getIntExtra("policyId", 0);
        claimStatus = intent.getIntExtra("claimStatus", 0);
        enableSubOrdinateField = intent.getIntExtra("enableSubOrdinateField", 0);
        showDirectReportees = intent.getIntExtra("showDirectReportees", 0);
        remainingExpenseReq.setPolicyId(policyId);

        remainingExpenseReq.setUserName(CurrentUserDetails.getUserName());
        remainingExpenseReq.setProjectId(CurrentUserDetails.getProjectId());
        remainingExpenseReq.setUserId(CurrentUserDetails.getUserId());
        distModel.setUserId(CurrentUserDetails.getUserId());
        distModel.setProjectId(CurrentUserDetails.getProjectId());
        distModel.setUserName(CurrentUserDetails.getUserName());

        // All three optional sections start hidden. Status 3 reveals the approver comment block
        // and status 4 reveals the save-draft button; the add button is shown later by
        // setUpInformation.
        tv_save_drat.setVisibility(View.GONE);
        ll_action_comment.setVisibility(View.GONE);
        ll_add_new_request.setVisibility(View.GONE);
        // 3 = on hold, 4 = draft
        if (claimStatus == 3) {
            ll_action_comment.setVisibility(View.VISIBLE);
        } else if (claimStatus == 4) {
            tv_save_drat.setVisibility(View.VISIBLE);
        }

        // The claim identity is fixed here; the change lists are attached later, per save, in
        // makeEditRequest.
        editRequestModel.setClaimCode(claimCode);
        editRequestModel.setUserId(CurrentUserDetails.getUserId());
        editRequestModel.setProjectId(CurrentUserDetails.getProjectId());
        editRequestModel.setUserName(CurrentUserDetails.getUserName());
        editRequestModel.setDeleteAll(false);
        // The load is asynchronous, so the sub-claim lists stay empty until its response arrives.
        getClaimDetails(claimCode);

        tv_save_drat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving from this button keeps the claim a draft (flag 0); onSaveClaimToServer
                // sends flag 1.
                editRequestModel.setIsFinalizeDraft(0);
                editRequest();
            }
        });


    }

    /**
     * Picks how to save. An empty sub-claim list sends delete-all (state 0). No changes closes the
     * screen without a request when a non-draft is submitted or a draft is saved as draft. Only
     * deletions send state 1. Otherwise new documents are uploaded first, and state 2 is sent
     * after they all succeed.
     */
    private void editRequest() {


        //All claims are deleted from list

        if (subClaimRequestList.size() == 0) {
            makeEditRequest(0);
            return;
        }

        // No claim is added, deleted or edited and the draft state is not being changed
        if (addedList.size() == 0 && deletedList.size() == 0
                && editedList.size() == 0) {

            // Example: claimStatus 4 with no changes and flag 0 closes the screen. The same draft
            // with flag 1 falls through, so an unchanged draft can still be finalized.
            if ((claimStatus != 4
                    && editRequestModel.getIsFinalizeDraft() == 1)
                    || (claimStatus == 4
                    && editRequestModel.getIsFinalizeDraft() == 0)) {
                super.onBackPressed();
                return;
            }
        }

        // State 1 still attaches editedList, which is empty here only when no sub-claim was
        // edited.
        if (addedList.size() == 0 && deletedList.size() > 0) {
            makeEditRequest(1);
            return;
        }

        // With documents pending, the edit request is sent from
        // UploadAttachmentsTask.onPostExecute instead of here.
        if (allDocsList != null && allDocsList.size() != 0) {

            uploadFilesToServer(allDocsList);
        } else {

            makeEditRequest(2);
        }


    }

    /**
     * State 0 sends only deleteAll=true with null lists, state 1 sends the lists unchanged, and
     * any other value first blanks every document's encoded content.
     */
    private void makeEditRequest(int state) {

        // Claims are deleted so delete only and no need to other details
        if (state == 0) {

            editRequestModel.setDeleteAll(true);
            editRequestModel.setAddedList(null);
            editRequestModel.setDeletedList(null);
            editRequestModel.setEditedList(null);
        } else if (state == 1) {

            editRequestModel.setDeleteAll(false);
            editRequestModel.setAddedList(addedList);
            editRequestModel.setDeletedList(deletedList);
            editRequestModel.setEditedList(editedList);
        } else {

            // Setting encoded string empty to reduce JSON size
            for (int i = 0; i < addedList.size(); i++) {
                for (int j = 0; j < addedList.get(i).getSubClaimDocsList().size(); j++) {
                    addedList.get(i).getSubClaimDocsList().get(j).setEncodedStringFile("");
                }
            }

            for (int i = 0; i < editedList.size(); i++) {
                for (int j = 0; j < editedList.get(i).getSubClaimDocsList().size(); j++) {
                    editedList.get(i).getSubClaimDocsList().get(j).setEncodedStringFile("");
                }
            }

            editRequestModel.setDeleteAll(false);
            editRequestModel.setAddedList(addedList);
            editRequestModel.setDeletedList(deletedList);
            editRequestModel.setEditedList(editedList);
        }

        // The serialized JSON is only logged; the call below serializes editRequestModel through
        // the API client.
        String jsonData = new Gson().toJson(editRequestModel);
        Log.e("editClaimJSON", jsonData);
        if (Gac.getInstance().isNetworkAvailable()) {

            showLoadingDialogue();
            // The call is enqueued asynchronously, and both callbacks dismiss the loading dialog
            // first.
            Call<AbstractBaseResponse<Object>> call = Gac.getInstance().getApiClient().editClaimRequest(editRequestModel);

            call.enqueue(new Callback<AbstractBaseResponse<Object>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Object>> call, Response<AbstractBaseResponse<Object>> response) {
                    dismissLoadingDialog();
                    if (response.body() != null) {
                        Toast.makeText(getApplicationContext(), response.body().getStatusMessage(), Toast.LENGTH_SHORT).show();
                        // Only status 200 closes the screen. It calls super.onBackPressed so the
                        // unsaved-changes dialog of the overridden onBackPressed is skipped. Any
                        // other code only shows the server message and keeps the edits for a
                        // retry.
                        if (response.body().getStatusCode() == 200) {
                            // Finish activity onSuccess
                            EditClaimActivity.super.onBackPressed();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Object>> call, Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(getApplicationContext(), getString(R.string.unable_to_edit_claim_request), Toast.LENGTH_SHORT).show();
                }
            });


        } else {
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true when new sub-claims may no longer be added for this expense month. The month is
     * parsed as "MMM - yyyy" and compared with today by month difference. A positive difference
     * blocks adding when the policy allows no earlier months, or when it exceeds the allowed
     * count. When it equals the count, adding is blocked only once today's day number passes the
     * policy's monthly cut-off. Example: allowed 2, difference 2, cut-off 10, today day 12 gives
     * true; day 8 gives false. Any exception, such as an unparsable month, also gives true.
     */
    private boolean isExpMonthCutOffDateCrossed(String expenseMonth) {
        try {
            Date currentDate = new Date();
            Date expenseDate = DateUtil.getDateFromString(expenseMonth, "MMM - yyyy");
            long difference = DateUtil.getMonthDifference(currentDate, expenseDate);
            if (difference > 0 && policyInfo.getAllowPreviuosMonthSubmission() == 0)
                return true;
            else if (difference > 0 && policyInfo.getAllowPreviuosMonthSubmission() > 0) {
                if (difference > policyInfo.getNumberOfPreviuosMonthAllowed())
                    return true;
                else if (difference == policyInfo.getNumberOfPreviuosMonthAllowed()) {
                    if (DateUtil.getDayNoFromDate(currentDate) > policyInfo.getMonthlyCutOffDateForCurrentMonth())
                        return true;
                }
            }
        } catch (Exception err) {
            Log.e("Error", err.getLocalizedMessage());
            return true;
        }

        return false;
    }

    /**
     * fileType 1 base64-encodes the raw bytes. Any other type is decoded to a Bitmap and
     * re-encoded as JPEG before base64. Any exception returns the empty string.
     */
    private String getBase64FromUri(Uri uri, int fileType) {
        String encoded = "";
        try {
            InputStream imageStream = getContentResolver().openInputStream(
                    uri);
            if (fileType == 1) {
                encoded = convertFileBase64String(imageStream);
            } else {

                // Decoding the stream into a Bitmap
                Bitmap bitMap = BitmapFactory.decodeStream(imageStream);
                encoded = encodeFile(bitMap);
            }
        } catch (Exception err) {
            Log.e("Error", err.getLocalizedMessage());
        }

        return encoded;
    }

    /**
     * Reads the whole stream into memory in 11264-byte chunks and returns it as single-line Base64
     * (NO_WRAP).
     */
    private String convertFileToByteArray(InputStream inputStream) {

        byte[] byteArray = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024 * 11];
            int bytesRead = 0;

            while ((bytesRead = inputStream.read(b)) != -1) {
                bos.write(b, 0, bytesRead);
            }

            byteArray = bos.toByteArray();
            Log.e("Byte array", ">" + byteArray);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    // Uploads the attachments in the background, holding the activity only weakly
    static class UploadAttachmentsTask extends AsyncTask<Void, Void, Integer> {

        /**
         * A weak reference lets a finished activity be collected while the upload runs, so every
         * callback checks get() for null first.
         */
        private final WeakReference<EditClaimActivity> mActivityRef;

        UploadAttachmentsTask(EditClaimActivity activity) {
            mActivityRef = new WeakReference<EditClaimActivity>(activity);
        }


        @Override
        protected void onPreExecute() {
            if (mActivityRef.get() != null) {
                mActivityRef.get().showLoadingDialogue();
            }

        }

        @Override
        protected Integer doInBackground(Void... voids) {
            if (mActivityRef.get() != null) {
                // Runs every upload synchronously on the background thread, starting from index 0.
                // The result is the number of documents that succeeded before the first failure.
                return mActivityRef.get().attachmentsUploaded(0, mActivityRef.get());
            } else
                return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            if (mActivityRef.get() != null) {
                mActivityRef.get().dismissLoadingDialog();
                // Success only when the count equals the document count. Example: with 3 documents
                // and a failure on the second, the count is 1, so a toast is shown and no edit
                // request is sent.
                if (mActivityRef.get().allDocsList.size() == integer) {
                    mActivityRef.get().deleteCachedFiles();
                    // Runs on the main thread, so the follow-up edit request can show its own
                    // dialog.
                    mActivityRef.get().makeEditRequest(2);
                } else {
                    Toast.makeText(mActivityRef.get(), "Unable to upload files", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The task reads allDocsList directly rather than this argument. Without network it returns
     * without starting anything.
     */
    private void uploadFilesToServer(List<SubClaimDocsModel> docsModelList) {
        if (Gac.getInstance().isNetworkAvailable()) {
            new UploadAttachmentsTask(this).execute();
        }
    }

    /**
     * Only top-level files in the external cache directory are marked, and deleteOnExit removes
     * them when the VM exits, not now.
     */
    private void deleteCachedFiles() {
        File dir = getApplicationContext().getExternalCacheDir();
        File[] files = dir.listFiles();
        if (files != null)
            for (File file : files) {
                file.deleteOnExit();
            }
    }

    /**
     * Recursive upload from index i: each success adds 1 and recurses to i + 1, reaching 0 at the
     * end of the list, and any failure returns 0. Example: [local, hosted, local] all succeeding
     * gives 1 + 1 + 1 + 0 = 3. Must run off the main thread because call.execute() blocks.
     */
    private int attachmentsUploaded(int i, Context context) {


        if (i == allDocsList.size()) return 0;

        if (Gac.getInstance().isNetworkAvailable()) {
            final SubClaimDocsModel docModel = allDocsList.get(i);

            // A file name containing "https" marks a document already on the server; it counts as
            // uploaded without a call.
            if (!docModel.getFileName().contains("https")) {

                // LinkedHashMap keeps the fields in this insertion order when the client sends
                // them.
                Map<String, Object> params = new LinkedHashMap<String, Object>();
                params.put("userId", docModel.getUserId());
                params.put("userName", docModel.getUserName());
                params.put("policyId", docModel.getPolicyId());
                params.put("projectId", docModel.getProjectId());
                params.put("expenseId", docModel.getExpenseId());
                params.put("docType", docModel.getDocType());
                params.put("date", docModel.getDate());
                params.put("time", docModel.getTime());
                params.put("fileName", docModel.getFileName());


                File file = uriToFilePathConvertor.getRealPathFromUri(getApplicationContext(), docModel.getPdfUri(), docModel.getFileName());

                // The part's file name is the display name from getFileName, not docModel's stored
                // name.
                String filename = getFileName(docModel.getPdfUri());
                Log.d("Claim_upload", "File to be uploaded is : " + file.toString());
                RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("document", filename, requestFile);

                Call<SubClaimDocsModel> call = Gac.getInstance().getApiClient().uploadClaimAttachmentsToServerNew(params, body);

                // Synchronous API call
                try {
                    Response<SubClaimDocsModel> response = call.execute();
                    // Success is judged by the isUploaded flag in the response body, not by the
                    // HTTP status alone.
                    if (response.body() != null && response.body().isUploaded()) {
                        Log.d("Claim_Upload", i + " " + docModel.getFileName() + " Document Uploaded Successfully");
                        return 1 + attachmentsUploaded(i + 1, context);
                    } else {
                        Log.d("Claim_Upload", i + " " + docModel.getFileName() + " Document Could not be Uploaded");
                        // On failure the dialog is dismissed here, and onPostExecute then tries to
                        // dismiss it again.
                        progressDialog.dismiss();
                        return 0;
                    }

                } catch (IOException e) {
                    Log.d("Claim_Upload", i + " " + docModel.getFileName() + " Document Exception Occurred");
                    call.cancel();
                    progressDialog.dismiss();
                    return 0;
                }
            } else {
                return 1 + attachmentsUploaded(i + 1, context);
            }
        } else {
            progressDialog.dismiss();
            return 0;
        }
    }

    //Returns true when every document has been uploaded, false otherwise
    private boolean filesUploadedToServer(List<SubClaimDocsModel> allDocsList) {
        // Starting from true means an empty list reports everything uploaded; the loop stops at
        // the first document not flagged uploaded.
        boolean allUploaded = true;
        for (SubClaimDocsModel s : allDocsList) {
            if (!s.isUploaded()) {
                allUploaded = false;
                break;
            }
        }
        return allUploaded;
    }

    /**
     * Requests the claim with the current user's identity and the app version. Success hands the
     * data to setUpInformation on the main thread; a null body or null data only shows a toast and
     * leaves the lists empty.
     */
    private void getClaimDetails(int claimCode) {

        ViewClaimBaseModel baseModel = new ViewClaimBaseModel();
        baseModel.setUserId(CurrentUserDetails.getUserId());
        baseModel.setUserName(CurrentUserDetails.getUserName());
        baseModel.setProjectId(CurrentUserDetails.getProjectId());
        baseModel.setClaimCode(claimCode);
        baseModel.setAppVersion(Gac.getInstance().appVersion());
        if (Gac.getInstance().isNetworkAvailable()) {

            showLoadingDialog();

            Call<AbstractBaseResponse<ViewClaimRequestModel>> call = Gac.getInstance().getApiClient().viewClaimRequest(baseModel);

            call.enqueue(new Callback<AbstractBaseResponse<ViewClaimRequestModel>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<ViewClaimRequestModel>> call, Response<AbstractBaseResponse<ViewClaimRequestModel>> response) {
                    dismissLoadingDialog();
                    if (response.body() != null && response.body().getResponseData() != null) {
                        claimRequestModel = response.body().getResponseData();
                        setUpInformation();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.no_data_present), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<ViewClaimRequestModel>> call, Throwable t) {
                    dismissLoadingDialog();
                    Toast.makeText(getApplicationContext(), getString(R.string.network_connection_error_message), Toast.LENGTH_LONG).show();
                }
            });

        } else {
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sums requestedAmount over the full list, not the filtered one. Example: 120.5 and 80 give
     * "200.5", and an empty list gives "0.0".
     */
    private String getTotalRequestedAmount() {
        float totalRequestedAmount = 0f;
        for (SubClaimRequestModel s : subClaimRequestList) {
            totalRequestedAmount += s.getRequestedAmount();
        }
        return String.valueOf(totalRequestedAmount);
    }

    private void updateRequestedAmount() {
        text_claim_amount.setText(getTotalRequestedAmount());
    }


    /**
     * Runs once per successful load. Both lists are filled from the same response list, so they
     * start in the same order that the index-based updates rely on.
     */
    private void setUpInformation() {
        subClaimRequestList.addAll(claimRequestModel.getSubClaimModelList());
        filteredSubClaimRequestList.addAll(claimRequestModel.getSubClaimModelList());
        // The adapter's expense heads come from the "expenseHeadList" extra, separately from the
        // policy's own heads list read in onCreate.
        ArrayList<ExpenseHeadModel> expenseHeadModelArrayList = getIntent().getParcelableArrayListExtra("expenseHeadList");
        subClaimAdapter = new AddSubClaimAdapter(this, filteredSubClaimRequestList, expenseHeadModelArrayList, true, false, "");
        recyclerViewSubClaim.setAdapter(subClaimAdapter);
        recyclerViewSubClaim.setLayoutManager(layoutManager);
        expMonth = claimRequestModel.getExpenseMonth();

        text_claim_code.setText(claimRequestModel.getClaimCode());
        text_expense_month.setText(claimRequestModel.getExpenseMonth());
        text_claim_date.setText(claimRequestModel.getClaimDate());
        // The server's total is shown until the first OK result, after which updateRequestedAmount
        // shows the locally summed total.
        text_claim_amount.setText(claimRequestModel.getRequestedAmount() + " ");
        // Status 0, 1, 3 and 4 map to pending, approved, on hold and draft; any other value is
        // shown as rejected.
        if (claimRequestModel.getClaimStatus() == 0) {
            text_claim_status.setText(getString(R.string._pending));
        } else if (claimRequestModel.getClaimStatus() == 1) {
            text_claim_status.setText(getString(R.string.approved));
        } else if (claimRequestModel.getClaimStatus() == 3) {
            text_claim_status.setText(getString(R.string.on_hold));
            text_action_by.setText(claimRequestModel.getApproval());
            // The approver comment is unicode-decoded, and "NA" is shown when it is null.
            text_comnent.setText(claimRequestModel.getComments() != null ?
                    CommonUtil.unicodeToString(claimRequestModel.getComments()) : "NA" );
        } else if(claimRequestModel.getClaimStatus()==4){
            text_claim_status.setText(getString(R.string.draft));
        }else {
            text_claim_status.setText(getString(R.string.rejected));
        }
        // The add button is shown only while the expense month is still open under the policy's
        // cut-off rules.
        if (isExpMonthCutOffDateCrossed(claimRequestModel.getExpenseMonth())) {
            ll_add_new_request.setVisibility(View.GONE);
        } else {
            ll_add_new_request.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Any exception is swallowed, including the NullPointerException when no dialog was ever
     * created and errors from a window that is no longer attached.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException err) {
            err.printStackTrace();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private void showLoadingDialog() {
        // Not cancelable, so the back key cannot dismiss it; each call replaces the stored
        // reference.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.processing),
                false, false);
    }

    private void showLoadingDialogue() {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.processing),
                false, false);
    }

    /**
     * Builds keys as "<date>-<head id>" from the date passed in by fetchRemainingAmount, e.g.
     * "D-7". A key already in the map keeps its value, so amounts returned by the detail screen
     * are not overwritten by fresh server data.
     */
    private void prepareRemainingExpenseAmountHashmap(List<RemainingExpenseAmtResp> expenseAmounts,
                                                      String expenseMonth) {
        //Preparing hashmap
        for (RemainingExpenseAmtResp amountResp : expenseAmounts) {
            String hashmapKey = expenseMonth + "-" + amountResp.getExpenseHeadId();
            if (!remainingExpenseAmountMap.containsKey(hashmapKey))
                remainingExpenseAmountMap.put(hashmapKey, amountResp.getRemainingAmount());
        }

    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Result", String.valueOf(data));
        if (data != null) {
            // The distance accumulates from any result that carries an intent, canceled or not,
            // and a missing extra adds 0.
            distanceAdded = distanceAdded + data.getFloatExtra("remainingDistance", 0);
        }
        if (resultCode == RESULT_OK) {
            // New sub-claim: its documents are registered, it is appended to both lists and to
            // addedList, and the returned remaining-amount map replaces the local one.
            if (requestCode == ADD_CLAIM_REQUEST) {
                SubClaimRequestModel subClaimRequestModel = data.getParcelableExtra("claimDetail");
                upateAllDocFileList(subClaimRequestModel);
                subClaimRequestList.add(subClaimRequestModel);
                filteredSubClaimRequestList.add(subClaimRequestModel);
                subClaimAdapter.notifyDataSetChanged();
                addedList.add(subClaimRequestModel);
                remainingExpenseAmountMap = (HashMap<String, Float>) data.getSerializableExtra("remainingExpAmount");

            } else if (requestCode == EDIT_CLAIM_REQUEST) {

                SubClaimRequestModel subClaimRequestModel = data.getParcelableExtra("claimDetail");
                remainingExpenseAmountMap = (HashMap<String, Float>) data.getSerializableExtra("remainingExpAmount");

                // A missing "isDelete" extra counts as true, so the result is handled as a delete.
                if (data.getBooleanExtra("isDelete", true)) {

                    onDeleteListener(subClaimRequestModel);

                } else {

                    // The index was recorded by onEditListener from subClaimRequestList; the same
                    // position is overwritten in the filtered list.
                    if (subClaimRequestModel.getIndex() >= 0) {
                        this.subClaimRequestList.set(subClaimRequestModel.getIndex(), subClaimRequestModel);
                        this.filteredSubClaimRequestList.set(subClaimRequestModel.getIndex(), subClaimRequestModel);
                    }
                    subClaimAdapter.notifyDataSetChanged();
                    // A positive id is a sub-claim the server already has, so the change is
                    // tracked in editedList. Zero or negative ids belong to unsaved additions and
                    // are updated in place in addedList.
                    if (subClaimRequestModel.getId() > 0) {
                        int idx = isExistInEditList(subClaimRequestModel);
                        if (idx >= 0) {
                            editedList.set(idx, subClaimRequestModel);

                        } else {
                            editedList.add(subClaimRequestModel);

                        }
                    } else {
                        updateClaimDetailInAddedList(subClaimRequestModel);
                    }

                    upateAllDocFileList(subClaimRequestModel);
                }
            }

            // Recomputed after every OK result, so the shown total always reflects the local list.
            updateRequestedAmount();
        }

    }

    /**
     * Returns the editedList position of the last entry with the same id, or -1 when none matches.
     */
    public int isExistInEditList(SubClaimRequestModel model) {
        int toReturn = -1;
        for (SubClaimRequestModel m : editedList) {
            if (model.getId() == m.getId())
                toReturn = editedList.indexOf(m);
        }

        return toReturn;
    }

    /**
     * Registers a sub-claim's new documents for upload. The added flag stops a second edit of the
     * same sub-claim from registering them twice. The Uri is taken from getUriList at the
     * document's position in getSubClaimDocsList, so those two lists must be parallel.
     */
    private void upateAllDocFileList(SubClaimRequestModel model) {
        for (SubClaimDocsModel subClaimDocsModel : model.getSubClaimDocsList()) {
            if (subClaimDocsModel.getEncodedStringFile() != "" && !subClaimDocsModel.isAdded()) {
                subClaimDocsModel.setAdded(true);
                allDocsList.add(subClaimDocsModel);
                allFilesList.add(model.getUriList().get(model.getSubClaimDocsList().indexOf(subClaimDocsModel)));
            }
        }
    }

    /**
     * Matches by id; when no entry matches, addedList is left unchanged.
     */
    private void updateClaimDetailInAddedList(SubClaimRequestModel model) {

        int idx = -1;
        for (SubClaimRequestModel subClaimRequestModel : addedList) {
            if (subClaimRequestModel.getId() == model.getId())
                idx = addedList.indexOf(subClaimRequestModel);
        }
        if (idx >= 0) {
            addedList.set(idx, model);
        }
    }

    @Override
    public void onBackPressed() {

        // Any pending addition, edit or deletion asks for confirmation. "No" keeps the screen, and
        // "Yes" finishes through super.onBackPressed so the check does not run again.
        if (addedList.size() > 0 || deletedList.size() > 0 || editedList.size() > 0) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.alert))
                    .setCancelable(false)
                    .setMessage(getString(R.string.you_have_some_unsaved_changes_in_this_request_do_you_still_want_to_proceed_and_discard_the_changes))
                    .setNegativeButton(getString(R.string.no), null)
                    .setPositiveButton(getString(R.string.option_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            EditClaimActivity.super.onBackPressed();
                        }
                    }).create().show();

        } else {
            super.onBackPressed();
        }


    }

    /**
     * Content Uris use the provider's DISPLAY_NAME. Other schemes, or a provider without a name,
     * fall back to the text after the last '/' of the path, e.g. "/docs/receipt.pdf" gives
     * "receipt.pdf". The cursor is closed in finally even when the column lookup throws.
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
     * Same whole-stream read as convertFileToByteArray; getBase64FromUri uses it for fileType 1.
     */
    private String convertFileBase64String(InputStream inputStream) {

        byte[] byteArray = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024 * 11];
            int bytesRead = 0;

            while ((bytesRead = inputStream.read(b)) != -1) {
                bos.write(b, 0, bytesRead);
            }

            byteArray = bos.toByteArray();
            Log.e("Byte array", ">" + byteArray);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    private String encodeFile(Bitmap bitmap) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 keeps full JPEG quality, and Base64.DEFAULT, unlike NO_WRAP above, inserts
        // line breaks into the result.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    @Override
    public void onEditListener(SubClaimRequestModel subClaimRequestModel) {
        // Records the list position so onActivityResult can put the returned copy back in the same
        // place.
        subClaimRequestModel.setIndex(subClaimRequestList.indexOf(subClaimRequestModel));
        Intent intent = new Intent(this, AddEditClaimDetailActivity.class);
        // Passes the dates already taken by expense type 5, plus the policy, month and sub-claim,
        // to the detail screen. The screen opens only after the remaining amounts are fetched.
        intent.putStringArrayListExtra("claimDateList",getAddedFixedOnceForDayCaimDate());
        intent.putExtra("policyId", policyId);
        intent.putExtra("expenseMonth", claimRequestModel.getExpenseMonth());
        intent.putExtra("isAdd", false);
        intent.putExtra("claimPolicy", policyInfo);
        intent.putExtra("claimDetail", subClaimRequestModel);
        intent.putExtra("claimCount", subClaimRequestList.size());
        intent.putExtra("enableSubOrdinateField", enableSubOrdinateField);
        intent.putExtra("showDirectReportees", showDirectReportees);
        fetchRemainingAmount(intent, subClaimRequestModel.getExpenseDate());
    }

    /**
     * Keeps what remains on the sub-claim's date, as AddNewClaimActivity does when a date is
     * picked, so the edit screen can add the sub-claim's own amount back; then opens the edit.
     */
    private void fetchRemainingAmount(final Intent intent, final String date) {
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialogue();
            // Only the claim date changes on the shared request object; the user fields were set
            // in onCreate.
            remainingExpenseReq.setClaimDate(date);
            Gac.getInstance().getApiClient().getRemainingExpenseStatus(remainingExpenseReq)
                    .enqueue(new Callback<AbstractBaseResponse<List<RemainingExpenseAmtResp>>>() {
                        @Override
                        public void onResponse(Call<AbstractBaseResponse<List<RemainingExpenseAmtResp>>> call,
                                               Response<AbstractBaseResponse<List<RemainingExpenseAmtResp>>> response) {
                            dismissLoadingDialog();
                            // The screen opens even when the body or its data is null, using the
                            // map as it stands; on a network failure it does not open.
                            if (response.body() != null && response.body().getResponseData() != null) {
                                prepareRemainingExpenseAmountHashmap(response.body().getResponseData(), date);
                            }
                            intent.putExtra("remainingExpAmount", remainingExpenseAmountMap);
                            startActivityForResult(intent, EDIT_CLAIM_REQUEST);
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

    @Override
    public void onDeleteListener(SubClaimRequestModel subClaimRequestModel) {


        // The composite key of date, expense head, id and amount identifies a sub-claim even when
        // the deleted object is a copy returned through an intent rather than the listed instance.
        String id = subClaimRequestModel.getExpenseDate() + "-" + subClaimRequestModel.getFkExpenseId() + "-" + subClaimRequestModel.getId() + "-" + subClaimRequestModel.getRequestedAmount();


        String dateAndHeadKey = subClaimRequestModel.getExpenseDate() + "-" + subClaimRequestModel.getFkExpenseId();


        int idx = -1;
        int sizeBeforeDelete = subClaimRequestList.size();
        // remove relies on equals. When it finds nothing, the size check below falls back to
        // matching by composite key.
        subClaimRequestList.remove(subClaimRequestModel);
        filteredSubClaimRequestList.remove(subClaimRequestModel);


        // Example: 5 entries before; a successful remove leaves 4 = 5 - 1 and skips the fallback,
        // while 5 remaining triggers the key search.
        if (subClaimRequestList.size() != sizeBeforeDelete - 1) {
            for (SubClaimRequestModel rmodel : subClaimRequestList) {
                String currentid = rmodel.getExpenseDate() + "-" + rmodel.getFkExpenseId() + "-" + rmodel.getId() + "-" + rmodel.getRequestedAmount();
                if (id.equals(currentid)) {
                    idx = subClaimRequestList.indexOf(rmodel);
                    break;
                }
            }
            if (idx >= 0) {
                subClaimRequestList.remove(idx);
                // The same position is removed from the filtered list as from the full list.
                filteredSubClaimRequestList.remove(idx);
            }
        }
        subClaimAdapter.notifyDataSetChanged();


        // Each isContain call also removes its match from that list, and the second runs only when
        // the first finds nothing. Only a sub-claim found in neither list has its id recorded in
        // deletedList.
        if (!isContainInAddedList(id) && !isContainInEditedList(id)) {

            deletedList.add((int) subClaimRequestModel.getId());

            // For expense types 1 and 2, accumulate the deleted amount per expense date and expense head
            if (subClaimRequestModel.getExpenseType() == 1 ||
                    subClaimRequestModel.getExpenseType() == 2) {
                // Example: deleting 50 and then 30 on the same date and head leaves 80 under that
                // key.
                if (deletedExpAmountMap.get(dateAndHeadKey) != null) {
                    float deleted = deletedExpAmountMap.get(dateAndHeadKey);
                    deletedExpAmountMap.put(dateAndHeadKey, deleted + subClaimRequestModel.getRequestedAmount());
                } else {
                    deletedExpAmountMap.put(dateAndHeadKey, subClaimRequestModel.getRequestedAmount());
                }
            }
        } else {
            //If it is in Added List or in Edited List but deleted then removing all docs of the deleted item from the list
            List<Integer> removeIndex = new ArrayList<>();
            for (int i = 0; i < subClaimRequestModel.getSubClaimDocsList().size(); i++) {
                removeIndex.add(allDocsList.indexOf(subClaimRequestModel.getSubClaimDocsList().get(i)));
            }
            // removeAll matches by equality, dropping this sub-claim's documents and their Uris
            // from both parallel upload lists.
            allDocsList.removeAll(subClaimRequestModel.getSubClaimDocsList());
            allFilesList.removeAll(subClaimRequestModel.getUriList());
            Log.d("List of docs", allDocsList.toString());
        }

    }

    /**
     * Collects the expense date of every sub-claim with expense type 5, duplicates included; it is
     * sent to the detail screen as "claimDateList".
     */
    public ArrayList<String> getAddedFixedOnceForDayCaimDate() {
        ArrayList<String> fixedOnceForDayCaimDateList = new ArrayList<>();
        for (SubClaimRequestModel subClaimRequestModel : subClaimRequestList) {
            if(subClaimRequestModel.getExpenseType() > 0 && subClaimRequestModel.getExpenseType() == 5) {
                fixedOnceForDayCaimDateList.add(subClaimRequestModel.getExpenseDate());
            }
        }
        return fixedOnceForDayCaimDateList;
    }


    /**
     * Matches by the composite key built in onDeleteListener and removes the last matching entry
     * from addedList before returning true.
     */
    public boolean isContainInAddedList(String id) {
        boolean isExist = false;
        int idx = -1;

        for (SubClaimRequestModel model : addedList) {
            String currentid = model.getExpenseDate() + "-" + model.getFkExpenseId() + "-" + model.getId() + "-" + model.getRequestedAmount();
            if (id.equals(currentid))
                idx = addedList.indexOf(model);
        }
        if (idx >= 0) {
            isExist = true;
            addedList.remove(idx);
        }

        return isExist;
    }

    /**
     * Same as isContainInAddedList, but for editedList.
     */
    public boolean isContainInEditedList(String id) {

        boolean isExist = false;
        int idx = -1;

        for (SubClaimRequestModel model : editedList) {
            String currentid = model.getExpenseDate() + "-" + model.getFkExpenseId() + "-" + model.getId() + "-" + model.getRequestedAmount();
            if (id.equals(currentid))
                idx = editedList.indexOf(model);
        }
        if (idx >= 0) {
            isExist = true;
            editedList.remove(idx);
        }

        return isExist;
    }

    @Override
    public void onViewAttachmentsListener(SubClaimDocsModel subClaimDocsModel) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        if (subClaimDocsModel.getFileName().contains("https://") || subClaimDocsModel.getDocUri() == null) {
            String uri = subClaimDocsModel.getFileName();
            Uri fileUri = Uri.parse(uri);
            String type = mime.getExtensionFromMimeType(cR.getType(fileUri));
            if (uri.contains(".jpeg") || uri.contains(".jpg") || uri.contains(".png")) {
                AlertDialog alertDialog = getImageFromServer(uri);
                alertDialog.show();
            } else {
                DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(fileUri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setTitle(getString(R.string.data_download));
                request.setDescription(getString(R.string.downloading_file));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                String fileName = "Claim File";
                // The extension is taken from the last '.' of the URL path's final segment and
                // added to the fixed name. Without a '.' there, no extension is added.
                String lastSegment = fileUri.getLastPathSegment();
                if (lastSegment != null && lastSegment.contains(".")) {
                    fileName += lastSegment.substring(lastSegment.lastIndexOf("."));
                }
                // Example: a last segment "bill.pdf" saves the file as "Claim File.pdf" in the
                // public Downloads directory.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                dm.enqueue(request);
            }
        } else {
            // The viewer opens the Uri stored at this document's position in allFilesList, the
            // list kept parallel to allDocsList.
            int index = allDocsList.indexOf(subClaimDocsModel);
            String type = mime.getExtensionFromMimeType(cR.getType(subClaimDocsModel.getDocUri()));

            if (type != null) {
                if (!type.equals("jpeg") && !type.equals("jpg") && !type.equals("png")) {
                    Intent intent = new Intent("android.intent.action.VIEW");

                    // MimeTypeUtil maps the file extension to the data type given to the viewer
                    // intent.
                    String dataType = MimeTypeUtil.getDocDataType(type);
                    intent.setDataAndType(allFilesList.get(index), dataType);

                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The read grant lets the receiving app open a content Uri it could not
                    // otherwise access.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.resolveActivity(this.getPackageManager());

                    //validate that the device can open the file
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        this.startActivity(intent);
                    } else {
                        Toast.makeText(this, "No App found to open this file", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    createImageDialogue(subClaimDocsModel.getDocUri()).show();
                }
            } else Toast.makeText(this, "Not able to identify doc type", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Decodes the full image synchronously through MediaStore. On IOException the bitmap stays
     * null and the dialog shows an empty image; the progress bar is hidden because nothing loads
     * later.
     */
    private AlertDialog createImageDialogue(Uri uri) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.image));
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.image_dialog, null);
        ImageView previewImageview = dialogView.findViewById(R.id.preview_image_view);
        ProgressBar progressBar = dialogView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        previewImageview.setImageBitmap(bitmap);
        builder.setView(dialogView);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.alert_dialog_ok_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }


    /**
     * Glide loads the URL asynchronously into the preview, so the dialog is returned before the
     * image arrives. Returning false from both listener methods leaves Glide's normal handling in
     * place. Offline, the dialog is still returned, with an empty image and a toast.
     */
    private AlertDialog getImageFromServer(String imageUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.image));
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.image_dialog, null);
        ImageView previewImageview = dialogView.findViewById(R.id.preview_image_view);
        ProgressBar progressBar = dialogView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);


        if (Gac.getInstance().isNetworkAvailable()) {
            Glide.with(this).load(imageUrl).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(previewImageview);
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
        }
        builder.setView(dialogView);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.alert_dialog_ok_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    @Override
    public void onRemoveListener(int position) {
        SubClaimDocsModel model = subClaimDocsList.get(position);

        int index = allDocsList.indexOf(model);
        filesList.remove(position);
        subClaimDocsList.remove(position);
        allDocsList.remove(model);
        allFilesList.remove(index);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing on stop and pause keeps the dialog from outliving the window. A background
        // upload keeps running after its dialog is gone.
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
     * Besides looking up views, this creates every list, map and request model, so onCreate must
     * call it before writing to any of them.
     */
    private void findViews() {
        tv_save_drat = findViewById(R.id.tv_save_drat);

        text_claim_code = findViewById(R.id.text_claim_code);
        text_expense_month = findViewById(R.id.text_expense_month);
        text_claim_date = findViewById(R.id.text_claim_date);
        text_claim_status = findViewById(R.id.text_claim_status);
        text_claim_amount = findViewById(R.id.text_claim_amount);
        ll_action_comment = findViewById(R.id.ll_action_comment);
        ll_add_new_request = findViewById(R.id.ll_add_new_request);
        text_action_by = findViewById(R.id.text_action_by);
        text_comnent = findViewById(R.id.text_comnent);
        recyclerViewSubClaim = findViewById(R.id.recycler_view_sub_claim);
        editRequestModel = new EditClaimModel();
        claimRequestModel = new ViewClaimRequestModel();
        subClaimDocsList = new ArrayList<>();
        allDocsList = new ArrayList<>();
        subClaimRequestList = new ArrayList<>();
        filteredSubClaimRequestList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        deletedList = new ArrayList<>();
        addedList = new ArrayList<>();
        editedList = new ArrayList<>();
        filesList = new ArrayList<>();
        allFilesList = new ArrayList<>();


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
        // Placeholders only; onCreate overwrites policyId and claimStatus from the intent right
        // after this returns.
        policyId =0;
        claimStatus = 0;
        expMonth = null;
        claimImageName = "";

        remainingExpenseReq = new RemainingExpenseRequestModel();
        remainingExpenseAmountMap = new HashMap<>();
        deletedExpAmountMap = new HashMap<>();
        distModel = new DistanceTravelledReqModel();
        uriToFilePathConvertor = new UriToFilePathConvertor();
    }


    // Menu options
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.claim_view_and_edit_search_menu, menu);
        // Returning true from both methods lets the search item expand and collapse normally.
        MenuItem.OnActionExpandListener onActionExpandListener = new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                return true;  // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;  // Return true to expand action view
            }

        };
        menu.findItem(R.id.search_claim).setOnActionExpandListener(onActionExpandListener);
        SearchView searchView = (SearchView) menu.findItem(R.id.search_claim).getActionView();
        ImageView ic = searchView.findViewById(R.id.search_button);
        ic.setImageResource(R.drawable.ic_search);
        searchView.setQueryHint("Search");

        // Adding listener to searchView
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Rebuilds the filtered list from the full list by case-insensitive substring
                // match on the expense name, so an empty query shows every sub-claim.
                filteredSubClaimRequestList.clear();
                for (int position = 0; position < subClaimRequestList.size(); position++) {
                    SubClaimRequestModel model = subClaimRequestList.get(position);
                    //Added toLowerCase for case insensitive search.
                    String displayName = model.getExpenseName().toLowerCase();
                    if (displayName.contains(s.toLowerCase())) {
                        filteredSubClaimRequestList.add(model);
                    }
                }
                // The adapter receives the query so it can mark matching text in the rows.
                subClaimAdapter.setSearchedText(s);

                subClaimAdapter.notifyDataSetChanged();
                return true;
            }

        });
        return true;
    }


    /**
     * Layout click handler; it goes through the unsaved-changes check in onBackPressed.
     */
    public void onPressBack(View view) {
        onBackPressed();
    }

    /**
     * Submits with flag 1, which finalizes a draft; the draft button sends 0.
     */
    public void onSaveClaimToServer(View view) {

        editRequestModel.setIsFinalizeDraft(1);
        editRequest();
    }

    public void onAddNewRequest(View view) {
        // Passes the current remaining-amount map, the accumulated distance and a fresh negative
        // id for the new sub-claim; the result arrives under ADD_CLAIM_REQUEST.
        Intent intent = new Intent(this, AddEditClaimDetailActivity.class);
        intent.putStringArrayListExtra("claimDateList", getAddedFixedOnceForDayCaimDate());
        intent.putExtra("policyId", policyId);
        intent.putExtra("expenseMonth", claimRequestModel.getExpenseMonth());
        intent.putExtra("isAdd", true);
        intent.putExtra("claimPolicy", policyInfo);
        intent.putExtra("remainingExpAmount", remainingExpenseAmountMap);
        intent.putExtra("claimId", getIdForNewClaim());
        intent.putExtra("distanceAdded", distanceAdded);
        startActivityForResult(intent, ADD_CLAIM_REQUEST);
    }

    /**
     * Ids are -(addedList size + 1): -1 for the first addition, then -2, and so on. A non-positive
     * id is what onActivityResult uses to tell unsaved sub-claims from server records.
     */
    private int getIdForNewClaim() {
        int id = addedList.size() + 1;
        id = id * (-1);
        return id;
    }

}
