/*
 * Shows the current user's quotes for the active project in two tabs, one pending and one done,
 * based on the user's approval level. onCreate builds the pager with its two fragments and then,
 * if the device is online, calls fetchData, which sends the user's role and ids to the server. The
 * callback reads the user's level from the response, and filterList sorts each quote by its status
 * at that level before pushing both lists into the fragments. A local broadcast on
 * "updateApprovalTabData" with the update flag set runs the fetch again.
 * allApprovedApprovalDataList, rebuilt on each filter pass, is searched later when a quote is
 * opened, to find a remark from an earlier approved quote with the same sequence-2 answer.
 */
package com.syvivik.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvivik.R;
import com.syvivik.adapter.ApprovalPagerAdapter;
import com.syvivik.database.dao.ProjectWiseUserDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.fragment.ApprovalApprovedFragment;
import com.syvivik.fragment.ApprovalPendingFragment;
import com.syvivik.model.ApprovalData;
import com.syvivik.webservice.apimodel.approvals.FetchApprovalTabDataRequest;
import com.syvivik.webservice.apimodel.approvals.FetchApprovalTabDataResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovalTabActivity extends AppCompatActivity {

    /**
     * Extra keys set by startViewWQFQtnActivity on the intent that opens ViewWQFQtnActivity.
     */
    public static final String TAB_TYPE = "tabType";
    public static final String KEY_APPROVAL_DATA = "approvalData";
    public static final String LAST_APPROVED_SERVICE_CHARGE = "lastApprovedServiceCharge";
    private static final String TAG = "ApprovalPendingTabAct";
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    private ApprovalPagerAdapter adapter;
    /**
     * Per-quote flag used inside filterList: 1 when the quote's attribute value contains "EPR" or
     * "KEY", which lets the L3 status be skipped in the fully-approved test.
     */
    private int check=0;
    /**
     * Raw quotes approved at L1 and L2 and also at L3 (or flagged). It is replaced by each
     * filterList call and stays null until the first response is filtered, so
     * getLastApprovedServiceCharge depends on a completed fetch.
     */
    List<FetchApprovalTabDataResponse.QuoteslistItem> allApprovedApprovalDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_pending_tab);
        // The toolbar title falls back to "Approvals" when the extra is missing or empty.
        final String menuName = getIntent().getStringExtra("MENU_NAME");
        toolbar = findViewById(R.id.act_approval_pending_tab_toolbar);
        toolbar.setTitle((menuName == null || menuName.isEmpty()) ? "Approvals" : menuName);
        setSupportActionBar(toolbar);

        viewPager = findViewById(R.id.act_approval_pending_tab_viewpager);
        // The pager and its fragments must exist before fetchData runs, because the response
        // callback writes into adapter.getItem(0) and adapter.getItem(1).
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.act_approval_pending_tab_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        // Offline, the screen is closed rather than left empty.
        if (Gac.getInstance().isNetworkAvailable())
            fetchData();
        else {
            Toast.makeText(this, "You cannot view when offline", Toast.LENGTH_SHORT).show();
            finish();
        }


    }

    private void fetchData() {
        // A role id of 0 means the user has no role in the current project, and the method returns
        // before any dialog is shown or request is sent.
        int roleId = new ProjectWiseUserDao().fetchProjectWiseUserDetailsByProjectId(CurrentUserDetails.getProjectId()).getRoleId();
        if (roleId == 0) {
            Toast.makeText(this, "No User Role Found", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog can't be cancelled by the user, so both callbacks dismiss it before doing
        // anything else.
        showLoadingDialogue();
        Log.d("Tag3", "roleid" + roleId);
        Log.d("Tag3", "username" + CurrentUserDetails.getUserName());
        Log.d("Tag3", "userid" + CurrentUserDetails.getUserId());
        Log.d("Tag3", "projectid" + CurrentUserDetails.getProjectId());
        // Retrofit's enqueue runs the request off the main thread and delivers onResponse or
        // onFailure back on it on Android, so the callbacks can touch views and show toasts.
        Gac.getInstance().getApiClient()
                .fetchApprovalTabData(new FetchApprovalTabDataRequest(roleId, CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()))
                .enqueue(new Callback<FetchApprovalTabDataResponse>() {
                    @Override
                    public void onResponse(Call<FetchApprovalTabDataResponse> call, Response<FetchApprovalTabDataResponse> response) {
                        Log.e("TAG", "api success: ");
                        dismissLoadingDialog();
                        if (response.body() != null) {
                            String approvalLevel = extractApprovalLevel(response.body());
                            // If no level can be read, the lists keep their previous contents and
                            // the screen stays open with no message.
                            if (approvalLevel == null) return;
                            filterList(response.body().getQuoteslist(), approvalLevel);
                        } else {
                            // A response without a body is handled like a network failure: a toast
                            // is shown and the screen closes.
                            Toast.makeText(ApprovalTabActivity.this, R.string.pleae_try_again, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<FetchApprovalTabDataResponse> call, Throwable t) {
                        dismissLoadingDialog();
                        Toast.makeText(ApprovalTabActivity.this, R.string.pleae_try_again, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * Each quote is placed in exactly one list, chosen by its status at the effective level:
     * status 1 or 2 goes to done, and any other value goes to pending. A level other than L1, L2
     * or L3 matches no case, and the quote is skipped. For example, an L3 user with a quote whose
     * attribute is "key-item" and whose L2 status is 0 has the quote judged at L2, so it goes to
     * pending.
     */
    private void filterList(List<FetchApprovalTabDataResponse.QuoteslistItem> quoteslist, String approvalLevel) {
        List<ApprovalData> pendingApprovalList = new ArrayList<>();
        List<ApprovalData> approvedList = new ArrayList<>();
        // A new list on each call means a re-fetch replaces, rather than adds to, the approved
        // quotes used by getLastApprovedServiceCharge.
        allApprovedApprovalDataList=new LinkedList<>();
        final String userApprovalLevel = approvalLevel;
        for (FetchApprovalTabDataResponse.QuoteslistItem item : quoteslist) {
            approvalLevel = userApprovalLevel;
            check=0;
            // A quote whose attribute value contains "EPR" or "KEY" (any case) sets check, and
            // unless the user is L1 it switches approvalLevel to "L2". Both changes apply to this
            // item only: approvalLevel and check are reset at the start of each item.
            if(item.getAttributeValue().toUpperCase().contains("EPR") || item.getAttributeValue().toUpperCase().contains("KEY")){
                check=1;
                if(!approvalLevel.equals("L1")) {
                        approvalLevel = "L2";
                }
            }
            // For example, statuses L1=1, L2=1, L3=0 count as fully approved only when check is 1;
            // with all three at 1, the quote counts whatever its attribute is.
            if (item.getL1ApprovalStatus() == 1 && item.getL2ApprovalStatus() == 1 && (item.getL3ApprovalStatus() == 1 || check==1)) {
                allApprovedApprovalDataList.add(item);
                check=0;
            }
            // The switch uses the level after the EPR/KEY override, and that same level string is
            // stored in the ApprovalData.
            switch (approvalLevel) {
                case "L1": {
                    if (item.getL1ApprovalStatus() == 1 || item.getL1ApprovalStatus() == 2) {
                        approvedList.add(
                                convertResponseToApprovalData(item, item.getL1ApprovalRemark(),
                                        item.getL1ApprovalStatus(), item.getL1ApproverId(), approvalLevel)
                        );
                    } else {
                        pendingApprovalList.add(
                                convertResponseToApprovalData(item, item.getL1ApprovalRemark(),
                                        item.getL1ApprovalStatus(), item.getL1ApproverId(), approvalLevel)
                        );
                    }
                    break;
                }
                case "L2": {
                    if (item.getL2ApprovalStatus() == 1 || item.getL2ApprovalStatus() == 2) {
                        approvedList.add(
                                convertResponseToApprovalData(item, item.getL2ApprovalRemark(),
                                        item.getL2ApprovalStatus(), item.getL2ApproverId(), approvalLevel)
                        );
                    } else {
                        pendingApprovalList.add(
                                convertResponseToApprovalData(item, item.getL2ApprovalRemark(),
                                        item.getL2ApprovalStatus(), item.getL2ApproverId(), approvalLevel)
                        );
                    }
                    break;
                }
                case "L3": {
                    if (item.getL3ApprovalStatus() == 1 || item.getL3ApprovalStatus() == 2) {
                        approvedList.add(
                                convertResponseToApprovalData(item, item.getL3ApprovalRemark(),
                                        item.getL3ApprovalStatus(), item.getL3ApproverId(), approvalLevel)
                        );
                    } else {
                        pendingApprovalList.add(
                                convertResponseToApprovalData(item, item.getL3ApprovalRemark(),
                                        item.getL3ApprovalStatus(), item.getL3ApproverId(), approvalLevel)
                        );
                    }
                    break;
                }
            }
        }
        // The order matters: pending goes to the fragment at index 0 and done to index 1.
        updateDataIntoFragments(pendingApprovalList, approvedList);
    }

    /**
     * Every response answer is copied in order into the question list. The answers with sequence
     * ids 25, 33, 28 and 38 are also copied into their named fields. If an id occurs more than
     * once, the last occurrence wins, and an id that is absent leaves its field as "".
     */
    private ApprovalData convertResponseToApprovalData(FetchApprovalTabDataResponse.QuoteslistItem item,
                                                       String remarks,
                                                       int approvalStatus,
                                                       int approverId,
                                                       String approvalLevel
    ) {
        List<ApprovalData.QuestionDetails> questionDetailsArrayList =
                new ArrayList<>();
        String lastApprovedServiceCharge="";
        String lastApprovedRemark1="";
        String lastApprovedRemark2="";
        String pertinentInfoIssuedBy="";
        String attributeValue=item.getAttributeValue();
        String pertinentInfoStoreName=item.getParentStoreName();
        if (item.getResponseData() != null) {
            for (int i = 0; i < item.getResponseData().size(); i++) {
                questionDetailsArrayList.add(
                        new ApprovalData.QuestionDetails(item.getResponseData().get(i).getUserResponse(),
                                item.getResponseData().get(i).getSequenceId())
                );
                if(item.getResponseData().get(i).getSequenceId()==25){
                    lastApprovedServiceCharge = item.getResponseData().get(i).getUserResponse();
                }
                if(item.getResponseData().get(i).getSequenceId()==33){
                    lastApprovedRemark1 = item.getResponseData().get(i).getUserResponse();
                }
                if(item.getResponseData().get(i).getSequenceId()==28){
                    lastApprovedRemark2 = item.getResponseData().get(i).getUserResponse();
                }
                if(item.getResponseData().get(i).getSequenceId()==38){
                    pertinentInfoIssuedBy = item.getResponseData().get(i).getUserResponse();
                }
                // These are also set before the loop, so they hold when responseData is null or empty.
                attributeValue=item.getAttributeValue();
                pertinentInfoStoreName=item.getParentStoreName();
            }
        }
        return new ApprovalData(
                item.getPlantName(),
                item.getDated(),
                remarks,
                approvalLevel,
                item.getWqfQuoteId(),
                item.getIsActive(),
                approverId,
                approvalStatus,
                item.getStoreId(),
                questionDetailsArrayList,
                lastApprovedServiceCharge,
                lastApprovedRemark1,
                lastApprovedRemark2,
                pertinentInfoIssuedBy,
                attributeValue,
                pertinentInfoStoreName,
                item.getCreatedBy(),
                item.getStoreName()
        );
    }

    /**
     * The casts assume positions 0 and 1 hold the fragments added, in that order, by
     * setupViewPager.
     */
    private void updateDataIntoFragments(List<ApprovalData> pendingList, List<ApprovalData> approvedList) {
        ((ApprovalPendingFragment) adapter.getItem(0)).updateList(pendingList);
        ((ApprovalApprovedFragment) adapter.getItem(1)).updateList(approvedList);
    }

    /**
     * The level is the text before the first colon of userApprovalLevelName, e.g. "L2:Manager"
     * gives "L2". Null is returned for a null body, a null or empty name, or a name that starts
     * with a colon.
     */
    private String extractApprovalLevel(FetchApprovalTabDataResponse body) {
        if (body != null) {
            if (body.getUserApprovalLevelName() != null && !body.getUserApprovalLevelName().isEmpty()) {
                String[] splitArray = body.getUserApprovalLevelName().split(":");
                if (splitArray[0] != null && !splitArray[0].isEmpty())
                    return splitArray[0];
            }
        }
        return null;
    }


    /**
     * The order of the addFragment calls fixes the tab positions that updateDataIntoFragments
     * casts against.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ApprovalPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ApprovalPendingFragment(), "Pending");
        adapter.addFragment(new ApprovalApprovedFragment(), "Done");
        viewPager.setAdapter(adapter);
    }


    /**
     * Any exception from the check or from dismiss is printed and swallowed, so a callback that
     * arrives after the dialog or window is gone does not end the activity with an error.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoadingDialogue() {
        progressDialog = ProgressDialog.show(this, null, "Fetching Data", false, false);
    }

    /**
     * The dialog is closed when the screen leaves view. A response arriving later still calls
     * dismissLoadingDialog, which only dismisses a dialog that is still showing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (progressDialog != null) {
            dismissLoadingDialog();
        }
    }

    /**
     * The data is fetched again only when the broadcast carries isApprovalListUpdateRequired=true.
     * Offline, the screen is closed, just as in onCreate.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isApprovalListUpdateRequired = intent.getBooleanExtra("isApprovalListUpdateRequired", false);
            if (isApprovalListUpdateRequired) {
                if (Gac.getInstance().isNetworkAvailable())
                    fetchData();
                else {
                    Toast.makeText(ApprovalTabActivity.this, "You cannot view when offline", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Unregistering first keeps a single registration across repeated resumes. Because the
        // receiver is removed only in onDestroy, broadcasts that arrive while the screen is paused
        // or stopped still trigger a fetch.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("updateApprovalTabData"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister since the activity is about to be closed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * The third extra is the result of getLastApprovedServiceCharge for this quote, looked up in
     * the approved list from the latest fetch.
     */
    public void startViewWQFQtnActivity(ApprovalData approvalData, String tabType) {
        startActivity(new Intent(this, ViewWQFQtnActivity.class)
                .putExtra(KEY_APPROVAL_DATA, approvalData)
                .putExtra(TAB_TYPE, tabType)
                .putExtra(LAST_APPROVED_SERVICE_CHARGE,
                        getLastApprovedServiceCharge(approvalData.getQuestionDetailsList()))
        );
    }

    /**
     * Reads this quote's sequence-2 answer (empty if absent) and scans the approved quotes in
     * order. Within a quote, once a sequence-2 entry equals that answer, the first sequence-28
     * entry at or after it is returned. A sequence-28 entry that comes before the matching
     * sequence-2 entry is ignored. For example, with a current answer of "500", a quote [2:"400"]
     * is skipped, and [2:"500", 28:"ok"] returns "ok".
     */
    private String getLastApprovedServiceCharge(List<ApprovalData.QuestionDetails> questionDetailsList) {
        String currentQuoteServiceCharge="";
        for(int i=0;i<questionDetailsList.size();i++){
            if(questionDetailsList.get(i).getSequenceId()==2){
                currentQuoteServiceCharge=questionDetailsList.get(i).getUserResponse();
                break;
            }
        }
        // The list must already have been set by filterList; with no approved quotes, the method
        // goes straight to "NA".
        if(!allApprovedApprovalDataList.isEmpty()){
            Log.e(TAG, "getLastApprovedServiceCharge: Size of all approved list -> "+allApprovedApprovalDataList.size());
            boolean isPertinentInformationFound=false;
            for(int i=0;i<allApprovedApprovalDataList.size();i++){
                isPertinentInformationFound=false;
                if(allApprovedApprovalDataList.get(i).getResponseData()==null){
                    continue;
                }
                for(int j=0;j<allApprovedApprovalDataList.get(i).getResponseData().size();j++){
                    if(allApprovedApprovalDataList.get(i).getResponseData().get(j).getSequenceId()==2){
                        // A different sequence-2 value stops the scan of this quote only. The flag
                        // is cleared at the start of each quote.
                        if(allApprovedApprovalDataList.get(i).getResponseData().get(j).getUserResponse().equals(currentQuoteServiceCharge)){
                            isPertinentInformationFound=true;
                        } else{
                            break;
                        }
                    }
                    if(isPertinentInformationFound && allApprovedApprovalDataList.get(i).getResponseData().get(j).getSequenceId()==28){
                        return allApprovedApprovalDataList.get(i).getResponseData().get(j).getUserResponse();
                    }
                }
            }
        }
        // "NA" is returned when no approved quote has both a matching sequence-2 answer and a
        // later sequence-28 entry.
        return "NA";
    }
}
