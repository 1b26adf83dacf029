/*
 * Lists the submitted quotes for one store and opens a chosen quote for viewing or editing. On
 * creation it reads the store and user context, starts a network fetch that replaces the locally
 * stored quotation questions, and at once loads the store's submitted quotes from the local table,
 * gives each a status from its three approval values, and binds them to the list. When the editor
 * returns result code 7, it re-fetches the submitted quotes and the questions, then refreshes the
 * existing adapter. Both network paths share one progress dialog, and a failed request shows an
 * alert and closes the screen.
 */
package com.syvivik.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.WQFQuoteListAdapter;
import com.syvivik.database.dao.ProjectWiseUserDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.geocycle.TblStoreSubmittedQuoteDao;
import com.syvivik.database.dao.geocycle.TblWQFQuotationDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.WQFandQuotation.FetchSubmittedQuotesRequestBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.FetchWQFandQuotationRequestBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.QuoteListData;
import com.syvivik.webservice.apimodel.WQFandQuotation.SubmittedQuoteResponse;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationData;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WQFQuoteListActivity extends BaseActivity implements WQFQuoteListAdapter.ClickEvents {

    public static final String TAG = "WQFQuoteListActivity";
    /**
     * Defaults to 0 when the launching intent has no SELECTED_STORE_ID extra; every local query
     * and update here is scoped by it.
     */
    private int storeId;
    private String menuName,storeName;
    private ProgressDialog progressDialog;
    private TblWQFQuotationDao tblWQFQuotationDao;
    private RecyclerView rv_quoteList;
    private TblStoreSubmittedQuoteDao tblStoreSubmittedQuoteDao;
    /**
     * Rows read from the submitted-quote table; click callbacks index into it by position, so it
     * must match what the adapter shows.
     */
    private List<QuoteListData> quoteListDataList;
    private WQFQuoteListAdapter wqfQuoteListAdapter;
    private String storeClassification;
    private int roleId;
    /**
     * False for the first bind, which creates the adapter; set true only after a successful
     * refresh so later binds reuse the adapter.
     */
    private boolean isRefresh = false;
    /**
     * Stays null until a response carries a non-empty approval level name, so the editor may
     * receive a null USER_LEVEL.
     */
    private String userLevel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wqf_quotelist);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before the title, the request and the list load, which read menuName,
        // storeClassification, roleId and storeId.
        getIntentData();

        // Obtain the shared Tracker instance.
        Gac application = (Gac) getApplication();
        Gac.sendGaData(application.getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());

        setDynamicTitle();
        // Creates the DAOs used by both the network callback and the local load that follow, so it
        // must precede them.
        initViews();
        fetchAllDataAndSaveInDb();
        // Runs right after the request is queued, not in its callback, so the list shows whatever
        // the submitted-quote table already holds.
        getListFromDb();
    }

    private void initViews() {
        tblWQFQuotationDao = new TblWQFQuotationDao();
        tblStoreSubmittedQuoteDao = new TblStoreSubmittedQuoteDao();
        rv_quoteList = findViewById(R.id.rv_quoteList);
    }

    /**
     * Sends the user, project, role and store classification, then on a non-empty question list
     * replaces the quotation table and tags its rows with this store. An empty or null body leaves
     * the table untouched and only closes the dialog.
     */
    private void fetchAllDataAndSaveInDb() {
        showLoadingDialog();
        int createdBy = CurrentUserDetails.getUserId();
        String userName = CurrentUserDetails.getUserName();
        int projectId = CurrentUserDetails.getProjectId();
        FetchWQFandQuotationRequestBody fetchWQFandQuotationRequestBody = new FetchWQFandQuotationRequestBody(createdBy, storeClassification, userName, projectId,roleId,1);
        Gac.getInstance().getApiClient().fetchWQFandQuoteData(fetchWQFandQuotationRequestBody).enqueue(new Callback<WQFandQuotationResponse>() {
            @Override
            public void onResponse(Call<WQFandQuotationResponse> call, Response<WQFandQuotationResponse> response) {
                WQFandQuotationResponse wqFandQuotationResponse = response.body();
                if (wqFandQuotationResponse != null && wqFandQuotationResponse.getWqfQuoteQuestionData() != null && wqFandQuotationResponse.getWqfQuoteQuestionData().size() > 0) {
                    Toast.makeText(WQFQuoteListActivity.this, R.string.all_prev_quotelist_fetched, Toast.LENGTH_SHORT).show();

                    if(wqFandQuotationResponse.getUserApprovalLevelName() != null && !wqFandQuotationResponse.getUserApprovalLevelName().isEmpty()){
                        // Keeps only the text before the first colon, so "A:B" gives "A"; a value
                        // with no colon is kept whole.
                        userLevel = wqFandQuotationResponse.getUserApprovalLevelName().split(":")[0];
                    }

                    // Clears the old questions before inserting the new ones, so rows from an
                    // earlier fetch do not survive.
                    new TblWQFQuotationDao().deleteData();
                    tblWQFQuotationDao.updateData(wqFandQuotationResponse.getWqfQuoteQuestionData());
                    tblWQFQuotationDao.updateStoreId(storeId);
                    // Runs after the insert because it updates the rows just written.
                    updateAllCategoryId(wqFandQuotationResponse.getWqfQuoteQuestionData());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<WQFandQuotationResponse> call, Throwable t) {
                dismissLoadingDialog();
                UiUtil.showAlert(WQFQuoteListActivity.this, "", getString(R.string.something_went_wrong));
                finish();
            }
        });
    }

    private void getListFromDb() {
        quoteListDataList = tblStoreSubmittedQuoteDao.fetchAllList(storeId);
        updateApprovalStatusInDb();
    }

    /**
     * Joins each row's three approval values and maps them to a label, checked in order: any "2"
     * gives Rejected even beside other values (so "120" is Rejected), "000" gives Pending and sets
     * actions to 1, "100" gives L-1, "110" or "010" gives L-2, "001" or "111" gives L-3, and any
     * other combination, such as "011", gives Approved.
     */
    private void updateApprovalStatusInDb() {
        for (int i = 0; i < quoteListDataList.size(); i++) {
            String currentStatus = quoteListDataList.get(i).getL1ApprovalStatus() + quoteListDataList.get(i).getL2ApprovalStatus() + quoteListDataList.get(i).getL3ApprovalStatus();

            if (currentStatus.contains("2")) {
                tblStoreSubmittedQuoteDao.updateApprovalStatus(quoteListDataList.get(i).getWqfQuoteId(), "Rejected");
            } else if (currentStatus.equalsIgnoreCase("000")) {
                tblStoreSubmittedQuoteDao.updateApprovalStatus(quoteListDataList.get(i).getWqfQuoteId(), "Pending");
                tblStoreSubmittedQuoteDao.updateActions(quoteListDataList.get(i).getWqfQuoteId(), 1);
            } else if (currentStatus.equalsIgnoreCase("100")) {
                tblStoreSubmittedQuoteDao.updateApprovalStatus(quoteListDataList.get(i).getWqfQuoteId(), "L-1");
            } else if (currentStatus.equalsIgnoreCase("110") || currentStatus.equalsIgnoreCase("010")) {
                tblStoreSubmittedQuoteDao.updateApprovalStatus(quoteListDataList.get(i).getWqfQuoteId(), "L-2");
            } else if (currentStatus.equalsIgnoreCase("001") || currentStatus.equalsIgnoreCase("111")) {
                tblStoreSubmittedQuoteDao.updateApprovalStatus(quoteListDataList.get(i).getWqfQuoteId(), "L-3");
            } else {
                tblStoreSubmittedQuoteDao.updateApprovalStatus(quoteListDataList.get(i).getWqfQuoteId(), "Approved");
            }
        }

        // Labels are written to the table, not to the in-memory rows, so the view step re-reads
        // the table to pick them up.
        setValuesInView(isRefresh);
    }

    /**
     * For each question, maps its tab type case-insensitively to a category id: Waste Details 0,
     * WQF 1, Project Details 2, and any other type 3 under the name Quote. Duplicate tab types
     * repeat the same update.
     */
    private void updateAllCategoryId(List<WQFandQuotationData> quotationData) {
        for (int i = 0; i < quotationData.size(); i++) {
            if (quotationData.get(i).getTabType().equalsIgnoreCase("Waste Details")) {
                tblWQFQuotationDao.updateCategoryID(0, "Waste Details");
            } else if (quotationData.get(i).getTabType().equalsIgnoreCase("WQF")) {
                tblWQFQuotationDao.updateCategoryID(1, "WQF");
            } else if (quotationData.get(i).getTabType().equalsIgnoreCase("Project Details")) {
                tblWQFQuotationDao.updateCategoryID(2, "Project Details");
            } else {
                tblWQFQuotationDao.updateCategoryID(3, "Quote");
            }
        }
    }



    /**
     * On the first bind, builds the adapter and layout manager; on a refresh, hands the re-read
     * rows to the existing adapter. If the table returns null on the first bind, no adapter is
     * created and the list stays empty.
     */
    private void setValuesInView(boolean isRefresh) {
        quoteListDataList = tblStoreSubmittedQuoteDao.fetchAllList(storeId);
        if(isRefresh){
            if(wqfQuoteListAdapter != null){
                wqfQuoteListAdapter.refreshList(quoteListDataList);
            }
        }else{
            if(quoteListDataList != null){
                wqfQuoteListAdapter = new WQFQuoteListAdapter(this, quoteListDataList, this);
            }
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(this);
            rv_quoteList.setLayoutManager(rvLayoutManager);
            if (wqfQuoteListAdapter != null) {
                rv_quoteList.setAdapter(wqfQuoteListAdapter);
            }
        }
    }

    private void getIntentData() {
        storeId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
        menuName = getIntent().getStringExtra("MENU_NAME");
        storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");
        // Classification and role come from local tables, not the intent, and are sent with every
        // quotation request.
        storeClassification = new TblStoresDao().fetchStoreClassification(storeId);
        roleId = new ProjectWiseUserDao().getUserRoleId(CurrentUserDetails.getUserId(),CurrentUserDetails.getProjectId());
    }

    private void setDynamicTitle() {
        // Keeps the layout's default title when MENU_NAME is missing or empty.
        if (getIntent() != null && (menuName != null && !menuName.isEmpty())) {
            getSupportActionBar().setTitle(menuName);
        }
    }

    private void showLoadingDialog() {
        // Not cancelable, so the user cannot dismiss it while a request runs; each call replaces
        // the field with a new dialog.
        progressDialog = ProgressDialog.show(this,
                null, "Please wait..",
                false, false);
    }

    /**
     * Dismisses only a showing dialog and logs any exception from the dismiss. The finally block
     * clears the field so a second call does nothing.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onItemClick(int quoteId, int status) {
        tblWQFQuotationDao.updateIsEditableStatus(1,1);
        tblWQFQuotationDao.updateIsEditableStatus(3,1);
        tblWQFQuotationDao.updateIsEditableStatusForAqs(37);
        tblWQFQuotationDao.updateIsEditableStatusForAqs(27);
        tblWQFQuotationDao.updateIsEditableStatusForAqs(38);
        Intent intent = new Intent(this, WQFEditORCopyActivity.class);
        intent.putExtra("SELECTED_STORE_ID", storeId);
        // quoteId is used as an index into the current list, not as a quote id, and the row's own
        // id is what is sent.
        intent.putExtra("QUOTE_ID", quoteListDataList.get(quoteId).getWqfQuoteId());
        intent.putExtra("MENU_NAME", menuName);
        intent.putExtra("SELECTED_STORE_NAME", storeName);
        intent.putExtra("EDIT", status);
        intent.putExtra("USER_LEVEL", userLevel);
        startActivityForResult(intent, 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any editor that finishes with result 7 triggers the
        // refresh, whatever the request code.
        if (resultCode == 7) {
            fetchAndSaveSubmittedQuoteList(storeId);
        }
    }

    /**
     * On a 200 response with at least one quote, stores the quotes and chains to the questions
     * fetch, which keeps this dialog open and closes it. An empty list closes the dialog with no
     * refresh.
     */
    private void fetchAndSaveSubmittedQuoteList(int storeId) {
        showLoadingDialog();
        int createdBy = CurrentUserDetails.getUserId();
        String userName = CurrentUserDetails.getUserName();
        int projectId = CurrentUserDetails.getProjectId();
        FetchSubmittedQuotesRequestBody fetchSubmittedQuotesRequestBody = new FetchSubmittedQuotesRequestBody(createdBy, storeId, userName, projectId);
        Gac.getInstance().getApiClient().fetchSavedQuoteData(fetchSubmittedQuotesRequestBody).enqueue(new Callback<SubmittedQuoteResponse>() {
            @Override
            public void onResponse(Call<SubmittedQuoteResponse> call, Response<SubmittedQuoteResponse> response) {
                if (response.code() == 200 && response.body() != null && response.body().getQuoteslist() != null && response.body().getQuoteslist().size() > 0) {
                    String quoteStringList = "";
                    for (int i = 0; i < response.body().getQuoteslist().size(); i++) {
                        // Builds a comma-joined id list; ids 4 and 9 give "4,9," and the last
                        // comma is cut off before the insert. The cut is safe because the list is
                        // known to be non-empty here.
                        quoteStringList = quoteStringList + response.body().getQuoteslist().get(i).getWqfQuoteId() + ",";
                    }
                    new TblStoreSubmittedQuoteDao().insertData(response.body().getQuoteslist(), quoteStringList.substring(0, quoteStringList.length() - 1));
                    new TblStoreSubmittedQuoteDao().updateStoreId(storeId);
                    fetchRefreshedDataAndSaveInDb();
                } else {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<SubmittedQuoteResponse> call, Throwable t) {
                UiUtil.showAlert(WQFQuoteListActivity.this, "", getString(R.string.something_went_wrong));
                dismissLoadingDialog();
                finish();
            }
        });
    }

    /**
     * Same request as the first fetch but without showing a dialog, since the one from the
     * submitted-quote fetch is still open.
     */
    private void fetchRefreshedDataAndSaveInDb() {
        int createdBy = CurrentUserDetails.getUserId();
        String userName = CurrentUserDetails.getUserName();
        int projectId = CurrentUserDetails.getProjectId();
        FetchWQFandQuotationRequestBody fetchWQFandQuotationRequestBody = new FetchWQFandQuotationRequestBody(createdBy, storeClassification, userName, projectId,roleId,1);
        Gac.getInstance().getApiClient().fetchWQFandQuoteData(fetchWQFandQuotationRequestBody).enqueue(new Callback<WQFandQuotationResponse>() {
            @Override
            public void onResponse(Call<WQFandQuotationResponse> call, Response<WQFandQuotationResponse> response) {
                WQFandQuotationResponse refreshedData = response.body();
                if (refreshedData != null && refreshedData.getWqfQuoteQuestionData() != null && refreshedData.getWqfQuoteQuestionData().size() > 0) {
                    Toast.makeText(WQFQuoteListActivity.this, R.string.list_refreshed_with_updated_value, Toast.LENGTH_SHORT).show();
                    // Set before the reload so the view step refreshes the adapter instead of
                    // building a second one.
                    isRefresh = true;
                    
                    if(refreshedData.getUserApprovalLevelName() != null && !refreshedData.getUserApprovalLevelName().isEmpty()){
                        userLevel = refreshedData.getUserApprovalLevelName().split(":")[0];
                    }
                    
                    new TblWQFQuotationDao().deleteData();
                    tblWQFQuotationDao.updateData(refreshedData.getWqfQuoteQuestionData());
                    tblWQFQuotationDao.updateStoreId(storeId);
                    updateAllCategoryId(refreshedData.getWqfQuoteQuestionData());
                    // Empties the old rows before they are replaced by a fresh read from the
                    // table.
                    quoteListDataList.clear();
                    getListFromDb();
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<WQFandQuotationResponse> call, Throwable t) {
                isRefresh = false;
                dismissLoadingDialog();
                UiUtil.showAlert(WQFQuoteListActivity.this, "", getString(R.string.something_went_wrong));
                finish();
            }
        });
    }

    @Override
    public void onQuoteClick(int position) {
        // Clears every editable flag and opens the editor with EDIT 0 and no result request, so
        // returning from it triggers no refresh.
        tblWQFQuotationDao.updateIsEditableStatusForALl(0);
        Intent intent = new Intent(this, WQFEditORCopyActivity.class);
        intent.putExtra("SELECTED_STORE_ID", storeId);
        intent.putExtra("QUOTE_ID", quoteListDataList.get(position).getWqfQuoteId());
        intent.putExtra("MENU_NAME", menuName);
        intent.putExtra("SELECTED_STORE_NAME", storeName);
        intent.putExtra("EDIT", 0);
        intent.putExtra("USER_LEVEL", userLevel);
        startActivity(intent);
    }
}
