/*
 * Shows one approval record's waste questionnaire and quotation as four read-only pages, and lets
 * a pending record be approved or rejected with remarks. onCreate reads the record from the
 * intent, looks up local user and store data, then fetches the question definitions from the
 * server. The response is keyed by sequence, joined with the record's stored answers and split
 * into four page lists by tab name. Paging clears the shared container and rebuilds it from
 * currentPage, changing the visible buttons per page. Approve or reject opens a remarks dialog
 * whose positive callback posts the decision; on success a local broadcast is sent and the screen
 * closes.
 */
package com.syvivik.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syvivik.R;
import com.syvivik.database.dao.ProjectWiseUserDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.fragment.WqfApprovalCustomDialogFragment;
import com.syvivik.model.ApprovalData;
import com.syvivik.question.QuestionViewForWQF;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationData;
import com.syvivik.webservice.apimodel.approvals.ApprovalRejectWQFResponse;
import com.syvivik.webservice.apimodel.approvals.ApproveRejectWQFRequest;
import com.syvivik.webservice.apimodel.approvals.WQFDataRequest;
import com.syvivik.webservice.apimodel.approvals.WQFDataResponse;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ViewWQFQtnActivity is use to show WQF and Quotation Questions and their answers
 * Also user can Approve/Reject the WQF and Quotation Data
 * if user approve or reject data then, a local broadcast with the action
 * INTENT_ACTION_UPDATE_APPROVAL_TAB_DATA is sent
 * */
public class ViewWQFQtnActivity extends AppCompatActivity implements View.OnClickListener, WqfApprovalCustomDialogFragment.ClickEventCallbacks {

    private static final String TAG = "ViewWQFQtnActivity";
    //Stores the current page number
    private int currentPage = 1;
    /**
     * Set from the intent; the value "pending" decides whether page 4 offers approve/reject or
     * only close, and it is also passed to every question view.
     */
    private String tabType = "";
    /**
     * Receivers register for this action; the broadcast carries isApprovalListUpdateRequired =
     * true.
     */
    public static final String INTENT_ACTION_UPDATE_APPROVAL_TAB_DATA = "updateApprovalTabData";
    /**
     * Holds the most recent loading dialog; each showLoadingDialogue replaces it, and it stays
     * null until the first request, which onStop checks for.
     */
    ProgressDialog progressDialog;
    //Stores the name of the category name which is visible at the top bar of the activity
    private TextView categoryLabelTv;
    private Button nextBtn;
    private Button prevBtn;
    private Button approveBtn;
    private Button rejectBtn;
    private Button closeBtn;

    /**
     * Role of the current user in the current project, read in onCreate and sent with the
     * question-data request.
     */
    private int roleId;
    private String projectName;
    private String ownerName;
    private String storeName;
    /**
     * Last approved service charge passed in by the launching screen and handed to every question
     * view.
     */
    private String oldServiceCharge;
    private String storeClassification;
    /**
     * The record under review: supplies the store id, the stored answers per sequence and the
     * identifiers sent with the approve/reject request.
     */
    ApprovalData approvalData;

    //Acts as container for storing all view at runtime
    private LinearLayout dynamicContainerLinearLayout;
    private NestedScrollView questionContainerNestedScrollView;

    //List for storing question data category wise
    private List<WQFandQuotationData> wqfAndQuotationDataPage1 = new LinkedList<>();
    private  List<WQFandQuotationData> wqfAndQuotationDataPage2 = new LinkedList<>();
    private  List<WQFandQuotationData> wqfAndQuotationDataPage3 = new LinkedList<>();
    private  List<WQFandQuotationData> wqfAndQuotationDataPage4 = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_wqf_qtn);

        tabType = getIntent().getStringExtra("tabType");
        approvalData = getIntent().getParcelableExtra("approvalData");

        // A missing record or a store id of 0 skips view setup and the fetch, leaving only the
        // layout and a toast.
        if (approvalData != null && approvalData.getStoreId() != 0) {

            oldServiceCharge = getIntent().getStringExtra("lastApprovedServiceCharge");
            projectName = new TblProjectsDao().fetchProjectNameByProjectId(CurrentUserDetails.getProjectId());
            ownerName = new TblStoresDao().fetchStoreOwnerName(approvalData.getStoreId());
            storeClassification = new TblStoresDao().fetchStoreClassification(approvalData.getStoreId());
            roleId = new ProjectWiseUserDao().getUserRoleId(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());

            // initView runs before the fetch because the response callback renders into the views
            // it looks up.
            initView();
            fetchWQFQuestionsData();

        } else {
            Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
        }

    }

    private void initView() {
        questionContainerNestedScrollView = findViewById(R.id.question_container);
        dynamicContainerLinearLayout = findViewById(R.id.dynamic_container);
        categoryLabelTv = findViewById(R.id.act_view_wqf_question_category_name_tv);
        // Page 1 label, shown while the question data is still loading.
        categoryLabelTv.setText("Waste Details");
        nextBtn = findViewById(R.id.act_view_wqf_next_btn);
        nextBtn.setOnClickListener(this);
        prevBtn = findViewById(R.id.act_view_wqf_prev_btn);
        prevBtn.setOnClickListener(this);
        approveBtn = findViewById(R.id.act_view_wqf_approve_btn);
        approveBtn.setOnClickListener(this);
        rejectBtn = findViewById(R.id.act_view_wqf_reject_btn);
        rejectBtn.setOnClickListener(this);
        closeBtn = findViewById(R.id.act_view_wqf_close_btn);
        closeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_view_wqf_next_btn:
                nextButtonAction();
                break;
            case R.id.act_view_wqf_prev_btn:
                prevButtonAction();
                break;
            case R.id.act_view_wqf_approve_btn:
                approveButtonAction();
                break;
            case R.id.act_view_wqf_close_btn:
                finish();
                break;
            case R.id.act_view_wqf_reject_btn:
                rejectButtonAction();
                break;
        }
    }

    /**
     *  Shows the question views of the current page
     * */
    private void initiateQuestionPage() {
        changeButtonLayout();
        changeCategoryName();

        if (currentPage == 1) {
            createQuestionViews(wqfAndQuotationDataPage1);
        }

        if (currentPage == 2) {
            createQuestionViews(wqfAndQuotationDataPage2);

        }

        if (currentPage == 3) {
            createQuestionViews(wqfAndQuotationDataPage3);
        }

        if (currentPage == 4) {
            createQuestionViews(wqfAndQuotationDataPage4);
        }

    }

    /**
     * Helper method to generate different view of different question type
     * That are defined in QuestionViewForWQF class
     *
     * @param data List of question data
     */
    private void createQuestionViews(List<WQFandQuotationData> data) {

        // Numbering restarts at 1 on each page; the whole page list is passed along with each
        // item.
        for (int i = 0; i < data.size(); i++) {
            QuestionViewForWQF.createQuestionView(this, dynamicContainerLinearLayout, data, data.get(i), i + 1, true,oldServiceCharge,tabType);
        }
    }


    private void nextButtonAction() {
        // changeButtonLayout hides next on page 4 and prev on page 1, which keeps currentPage
        // within 1..4.
        currentPage++;
        // The container is cleared first so the new page's views are not appended below the old
        // ones, and the scroll is reset so the page starts at the top.
        dynamicContainerLinearLayout.removeAllViews();
        questionContainerNestedScrollView.scrollTo(0, 0);
        initiateQuestionPage();
    }

    private void prevButtonAction() {
        currentPage--;
        dynamicContainerLinearLayout.removeAllViews();
        questionContainerNestedScrollView.scrollTo(0, 0);
        initiateQuestionPage();
    }

    /**
     * Action codes 1 (approve) and 2 (reject) travel through the dialog and come back in
     * onClickPositive.
     */
    private void approveButtonAction() {
       showRemarksDialog(1);
    }
    private void rejectButtonAction() {
        showRemarksDialog(2);
    }



    private void showRemarksDialog(int action) {
        WqfApprovalCustomDialogFragment dialogFragment = new WqfApprovalCustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "WQFCustomDialogApprovals");
        // show() only schedules the fragment transaction, so these setters still run before the
        // dialog builds its views.
        dialogFragment.setClickEventCallbacks(this);
        dialogFragment.setAction(action);
    }

    @Override
    public void onClickPositive(int action,String remarks,Dialog dialog) {
       // The request is sent first and the dialog is then closed whatever the outcome; the result
       // arrives later in the callback.
       approveOrRejectQuote(action,remarks);
       dialog.dismiss();
    }

    @Override
    public void onClickNegative(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Calls active quote approve/reject API
     * @param action if action is 1 (Approve) if action is 2 (Reject)
     * */
    private void approveOrRejectQuote(int action,String remarks) {
        // The body is built once for the log and again for the call, both from the same current
        // data.
        Log.e(TAG, "approveOrRejectQuote: " + createRequestBody(action,remarks));
        showLoadingDialogue();
        Gac.getInstance().getApiClient().approveRejectWQF(createRequestBody(action,remarks)).enqueue(new Callback<ApprovalRejectWQFResponse>() {
            @Override
            public void onResponse(Call<ApprovalRejectWQFResponse> call, Response<ApprovalRejectWQFResponse> response) {
                dismissLoadingDialog();
                ApprovalRejectWQFResponse result = response.body();
                // Only HTTP 200 with the success flag broadcasts and closes; any other outcome
                // shows a toast and keeps the screen open so the user can try again.
                if (response.code() == 200) {
                    if (result.isSucess()) {
                        sendBroadcastToUpdateMainList();
                    } else {
                        Toast.makeText(ViewWQFQtnActivity.this, R.string.pleae_try_again, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ViewWQFQtnActivity.this, R.string.pleae_try_again, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApprovalRejectWQFResponse> call, Throwable t) {
                dismissLoadingDialog();
                Toast.makeText(ViewWQFQtnActivity.this, R.string.pleae_try_again, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendBroadcastToUpdateMainList() {
        Intent i = new Intent(INTENT_ACTION_UPDATE_APPROVAL_TAB_DATA);
        i.putExtra("isApprovalListUpdateRequired", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
        finish();
    }

    /**
     * Create request body to approve/reject data
     *
     * @param action int value indicating whether its approve (1) OR reject (2)
     * */
    private ApproveRejectWQFRequest createRequestBody(int action,String remarks) {
        // Sends the page 4 answer with sequence 28 as the new service charge, plus the approver's
        // name, the creator and approver level from the record, the current user and project, the
        // quote id, the remarks and the store name.
        ApproveRejectWQFRequest requestBody = new ApproveRejectWQFRequest(action,
                getUpdatedNewServiceCharge(),
                getUserFullName().trim(),
                approvalData.getCreatedBy(),
                CurrentUserDetails.getUserName(),
                approvalData.getApproverLevel(),
                CurrentUserDetails.getUserId(),
                CurrentUserDetails.getProjectId(),
                approvalData.getWqfQuoteId(),
                remarks,
                approvalData.getStoreName());
        return requestBody;
    }

    private String getUserFullName() {
        String firstName, lastName;
        firstName = new TblUsersDao().getUser().getFirstName();
        lastName = new TblUsersDao().getUser().getLastName();
        // The caller trims this, so when one part is empty the joining space is dropped, e.g.
        // "Asha" + " " + "" becomes "Asha".
        return firstName + " " + lastName;
    }

    private String getUpdatedNewServiceCharge() {
        String serviceCharge = "";
        // Linear scan that stops at the first question with sequence 28; returns "" when page 4
        // has none, for example before the data has loaded.
        for (int i = 0; i < wqfAndQuotationDataPage4.size(); i++) {
            if (wqfAndQuotationDataPage4.get(i).getSequence()== 28) {
                serviceCharge = wqfAndQuotationDataPage4.get(i).getAnswer();
                break;
            }
        }
        return serviceCharge;
    }

    /**
     * Change the category name at the top bar of the activity based on the current page number
     * */
    private void changeCategoryName() {
        String categoryName = null;
        // Labels match the tab names that makeCategoryId maps to the same page numbers.
        switch (currentPage) {
            case 1:
                categoryName = "Waste Details";
                categoryLabelTv.setText(categoryName);
                break;
            case 2:
                categoryName = "WQF";
                categoryLabelTv.setText(categoryName);
                break;
            case 3:
                categoryName = "Project Details";
                categoryLabelTv.setText(categoryName);
                break;
            case 4:
                categoryName = "Quote";
                categoryLabelTv.setText(categoryName);
                break;
        }
    }

    /**
     * Change the button layout based on the current page number.
     * */
    private void changeButtonLayout() {
        switch (currentPage) {
            case 1:
                prevBtn.setVisibility(View.GONE);
                nextBtn.setVisibility(View.VISIBLE);
                approveBtn.setVisibility(View.GONE);
                rejectBtn.setVisibility(View.GONE);
                closeBtn.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                prevBtn.setVisibility(View.VISIBLE);
                nextBtn.setVisibility(View.VISIBLE);
                approveBtn.setVisibility(View.GONE);
                rejectBtn.setVisibility(View.GONE);
                closeBtn.setVisibility(View.GONE);
                break;
            case 4:
                // The non-pending branch leaves approve and reject untouched; page 4 is only
                // reached from page 3, which has already hidden them.
                if (tabType.equalsIgnoreCase("pending")) {
                    prevBtn.setVisibility(View.VISIBLE);
                    nextBtn.setVisibility(View.GONE);
                    approveBtn.setVisibility(View.VISIBLE);
                    rejectBtn.setVisibility(View.VISIBLE);
                    closeBtn.setVisibility(View.GONE);
                } else {
                    prevBtn.setVisibility(View.VISIBLE);
                    nextBtn.setVisibility(View.GONE);
                    closeBtn.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void fetchWQFQuestionsData() {
        showLoadingDialogue();
        // Asks for the question definitions for this role, user, project and the record's plant; a
        // non-200 reply or a network failure shows a toast and closes the screen.
        WQFDataRequest request = new WQFDataRequest(roleId,
                CurrentUserDetails.getUserName(),
                CurrentUserDetails.getUserId(),
                CurrentUserDetails.getProjectId(),
                approvalData.getPlantName(),
                1);

        Gac.getInstance().getApiClient().fetchWQFQuoteQuestions(request).enqueue(new Callback<WQFDataResponse>() {
            @Override
            public void onResponse(Call<WQFDataResponse> call, Response<WQFDataResponse> response) {
                Log.e("TAG", "api success: ");
                dismissLoadingDialog();
                WQFDataResponse result = response.body();
                if (response.code() == 200) {
                    convertToHashMap(result);
                } else {
                    Toast.makeText(ViewWQFQtnActivity.this, R.string.pleae_try_again, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<WQFDataResponse> call, Throwable t) {
                dismissLoadingDialog();
                Toast.makeText(ViewWQFQtnActivity.this, R.string.pleae_try_again, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void convertToHashMap(WQFDataResponse result) {

        // The TreeMap orders definitions by sequence and keeps the last item for a repeated
        // sequence, e.g. sequences 3, 1, 3 give keys 1 and 3, where 3 maps to the second item.
        Map<Integer, WQFDataResponse.WqfQuoteQuestionDataItem> sortedQuestions = new TreeMap<>();
        for (int i = 0; i < result.getWqfQuoteQuestionData().size(); i++) {
            sortedQuestions.put(result.getWqfQuoteQuestionData().get(i).getSequence(), result.getWqfQuoteQuestionData().get(i));
        }
        mergeQuestionsData(sortedQuestions);
    }

    private void mergeQuestionsData(Map<Integer, WQFDataResponse.WqfQuoteQuestionDataItem> sortedQuestions) {

        List<ApprovalData.QuestionDetails> categories = new LinkedList<>();
        // Walks the record's stored answers in their own order and looks up each definition by
        // sequence id; the stored response fills both answer fields and the page comes from the
        // definition's tab type.
        for (int i = 0; i < approvalData.getQuestionDetailsList().size(); i++) {
          WQFDataResponse.WqfQuoteQuestionDataItem item =   sortedQuestions.get(approvalData.getQuestionDetailsList().get(i).getSequenceId());
         categories.add(new ApprovalData.QuestionDetails(item.getId(),
                 approvalData.getQuestionDetailsList().get(i).getUserResponse(),
                 item.getLabel(),
                 item.getTabType(),
                 item.getSequence(),
                 makeCategoryId(item.getTabType()),
                 approvalData.getQuestionDetailsList().get(i).getUserResponse(),
                 item.getMandatoryFlag(),
                 item.getQuesType()));
        }
        createQuestionModelData(categories);
    }

    private void createQuestionModelData(List<ApprovalData.QuestionDetails> categories) {

        for (ApprovalData.QuestionDetails question : categories) {
            // Questions whose tab type maps to 0 go to no page; within a page, order follows the
            // record's answer order.
            if (question.getCategoryId() == 1) {
                wqfAndQuotationDataPage1.add(createModelData(question));
            } else if (question.getCategoryId() == 2) {
                wqfAndQuotationDataPage2.add(createModelData(question));
            } else if (question.getCategoryId() == 3) {
                wqfAndQuotationDataPage3.add(createModelData(question));
            } else if (question.getCategoryId() == 4) {
                wqfAndQuotationDataPage4.add(createModelData(question));
            }
        }
        // Rendering starts only after every page list is filled; page 1 is shown because
        // currentPage is still 1.
        initiateQuestionPage();
    }


    private WQFandQuotationData createModelData(ApprovalData.QuestionDetails categories) {
      return  new WQFandQuotationData(categories.getQuestionId(),
                categories.getQuestionLabel(),
                "",
                categories.getMandatoryFlag(),
                categories.getTabType(),
                categories.getUserResponse(),
                categories.getQuestionType(),
              categories.getSequenceId());
    }

    /**
     * Exact, case-sensitive match of the tab name, e.g. "Quote" gives 4 and "quote" gives 0.
     */
    public int makeCategoryId(String tabType) {
        int catId = 0;
        switch (tabType){
            case "Waste Details":
                catId = 1;
                break;
            case "WQF":
                catId = 2;
                break;
            case "Project Details":
                catId = 3;
                break;
            case "Quote":
                catId = 4;
                break;
        }
        return catId;
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Closes any open loading dialog when the screen stops; the null check covers the case
        // where no request was ever started.
        if (progressDialog != null) {
            dismissLoadingDialog();
        }
    }

    private void dismissLoadingDialog() {
        // Exceptions from isShowing or dismiss are caught and printed, not thrown to the caller.
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showLoadingDialogue() {
        // Both false flags make the dialog non-cancelable, so it stays until dismissLoadingDialog;
        // the same message is shown for the fetch and for approve/reject.
        progressDialog = ProgressDialog.show(this, null, "Fetching Data", false, false);
    }
}
