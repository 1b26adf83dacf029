/*
 * Lists the responses already submitted for one market activity and turns a chosen response into a
 * fresh local copy that the question screen can edit. Responses come from the server page by page,
 * are written to the local store-activity table and fill the adapter, the search filter and the
 * scroll paging. For once-a-lifetime activities onCreate checks the local table first and may go
 * straight to an edit prompt or a new record instead of the list. Editing fetches the response's
 * answers, copies the store activity, its answers and repetitive answers into new rows with status
 * -1, and opens QuestionActivity or MarketQuestionActivity while this screen finishes. Fields
 * carry state between these asynchronous steps: loaded responses, fetched answers, the paging
 * cursor, the follow-up choice and the approval day count.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.EditActivityRecyclerAdapter;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.marketactivitydao.QuestionDao;
import com.syvivik.database.marketactivitydao.TblCompleteActivityDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.marketactivitydao.TblRepetitiveActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.ActivityDetailsModel.ActivityDetailsRequest;
import com.syvivik.model.ActivityDetailsModel.ActivityDetailsResponse;
import com.syvivik.model.ActivityDetailsModel.StoreActivityDetailsResponse;
import com.syvivik.model.QuestionDetail;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.util.DateUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityInboundSyncResponse;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivitySyncRequest;
import com.syvivik.webservice.apimodel.marketactivity.StoreActivity;
import com.syvivik.webservice.apimodel.marketactivity.outbound.PreviousMarketActivitySyncRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own SearchView listener so that typed text filters the loaded responses by the
 * answers to their key questions.
 */
public class EditMarketActivity extends BaseActivity  implements SearchView.OnQueryTextListener{

    /**
     * Intent extra key that tells the question screen whether the record came through the edit
     * copy. It is false after the first page is stored and true after a response has been copied
     * for editing.
     */
    public static final String EDIT_BUTTON_CLICKED_FLAG = "IS_EDIT_BUTTON_CLICKED";
    /**
     * Written inside ThreadWork's background step and read later by proceedToMarketActivity, which
     * forwards it under EDIT_BUTTON_CLICKED_FLAG.
     */
    private boolean isEditClicked;
    /**
     * One field is shared by every blocking load. Each ProgressDialog.show replaces the reference,
     * so dismissDialog only reaches the dialog shown most recently.
     */
    private ProgressDialog progressDialog;
    private EditActivityRecyclerAdapter adapter;
    private String storeMobileno;
    private TextView tvNoData;
    private ProgressBar progressBar;
    private MarketActivityModel marketActivity;
    private String storeName;
    /**
     * Comes from the SUBMITTED_STORE_ACT_ID extra and is 0 when that extra is absent. It is
     * narrowed to int when stored on new records and passed on unchanged to the question screen.
     */
    private long submittedStoreActivityId = 0;
    private int parentId = 0;
    /**
     * Holds answers fetched by getSubmittedActivityDetails and keeps growing across calls. The
     * edit copy only takes the entries whose store activity id matches the chosen response.
     */
    private List<CompleteActivity> completeActivityList;
    private List<CompleteActivity> repetitiveActivityList;
    private String storeLocation;
    /**
     * Holds local rows for the once-a-lifetime and view paths. Whether it is empty also decides
     * which branch allowUserToEdit takes.
     */
    private List<StoreActivityUiModel> storeActivityUiModelList;
    private int storeId, assetId;

    /**
     * 0 selects the normal list path in onCreate and createUI. Any other value selects the
     * once-a-lifetime path.
     */
    private int onceALifeTime;

    /**
     * Holds the activity id unless the activity type is 9, in which case it stays 0. viewData uses
     * it for its lookup, and follow-up launches send it as PARENT_ACT_ID only when it is non-zero.
     */
    private long parentActId = 0;
    private RecyclerView recyclerView;
    /**
     * Set only when the user starts dragging and cleared as soon as a page request starts. Scroll
     * events caused by layout changes therefore never load another page.
     */
    private boolean isScrolling = false;
    int currentItems, totalItems, scrolledItems;
    /**
     * Every response loaded so far, in the order the server returned them, with new pages
     * appended. The adapter, the search filter, the follow-up flags and the paging threshold all
     * read this one list.
     */
    private List<StoreActivityDetailsResponse> storeActivityList;
    /**
     * Code and name of the follow-up last picked in the dialog. Neither is reset when a dialog
     * opens, so an earlier pick stays in effect until a new item is tapped.
     */
    private String optionSelected = "";
    private String optionName = "";
    private boolean isParentL3Approved = false;
    /**
     * Absolute number of days between today and the L3 approval date of the first fetched
     * follow-up record. dialog resets it to 0, and an audit is only allowed at 90 or more.
     */
    private long numberOfDays = 0;
    private List<StoreActivity> newStoreActivityList;
    /**
     * Set when the audit check has to wait for newFetchPreviousSubmittedActivities. A successful
     * response runs it once and clears it. A failed or null response finishes the screen, so it
     * never runs.
     */
    private Runnable pendingAuditFollowUp;
    private String projectName = "";
    private String targetActivityName;
    private int distributorId;
    private MenuItem itemSearch;
    private SearchView searchView;
    /**
     * Paging cursor sent with every detail request: the ids of the first and last loaded responses
     * and the server's total count. All three are 0 on the first request.
     */
    private int startResponseId = 0;
    private int endResponseId = 0;
    private int totalNumberOfApiResponses = 0;

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_demo, menu);
        itemSearch = menu.findItem(R.id.action_search);
        itemSearch.setVisible(true);
        // The action view must be the androidx SearchView; any other view type makes this cast
        // throw.
        searchView = (SearchView) itemSearch.getActionView();
        searchView.setOnQueryTextListener(EditMarketActivity.this);

        itemSearch.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            // Collapsing clears the query without submitting it. onQueryTextChange then receives
            // an empty string and the full list comes back.
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // After search view close
                searchView.setQuery("", false);
                return true; // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true; // KEEP IT TO TRUE OR IT DOESN'T OPEN !!
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs on every keystroke. The filter is always rebuilt from the full storeActivityList, so
     * deleting characters widens the results again.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (adapter != null) {
            adapter.setSearchText(newText != null ? newText : "");
            adapter.setStoreActivitiesList(getFilteredActivityList(newText));
            adapter.notifyDataSetChanged();
        }
        return true;
    }

    /**
     * With non-empty text, keeps every response that has at least one key-question answer
     * containing the text, ignoring case. For example "abc" matches the answer "xABCy". Key
     * questions are read from QuestionDao for each response on every call, so the cost grows with
     * the number of loaded rows. Empty text returns storeActivityList itself, not a copy.
     */
    private List<StoreActivityDetailsResponse> getFilteredActivityList(String searachtext) {
        if (!searachtext.equals("")) {

            List<StoreActivityDetailsResponse> filteredList = new ArrayList<>();

            for (StoreActivityDetailsResponse storeActivity : storeActivityList) {

                boolean isAlreadyAdded = false;

                List<QuestionDetail> questions = new QuestionDao().fetchKeyQuestions(storeActivity.getStoreActivityId(), marketActivity, 0);

                // The loop does not stop at the first match. The flag just makes sure a response
                // is added once however many of its answers match.
                for (QuestionDetail detail : questions) {
                    if (detail != null && detail.getCompleteActivity() != null && detail.getCompleteActivity().getAnswerValue() != null) {
                        if (detail.getCompleteActivity().getAnswerValue().toLowerCase().contains(searachtext.toLowerCase())) {
                            isAlreadyAdded = true;
                        }
                    }
                }
                if (isAlreadyAdded) {
                    filteredList.add(storeActivity);
                }
            }

            checkAndShowEmptyMessage(filteredList);
            return filteredList;
        }
        checkAndShowEmptyMessage(storeActivityList);
        return storeActivityList;
    }

    /**
     * Hides the message for a non-empty list and shows it for an empty one. The text is only set
     * in the empty case.
     */
    private void checkAndShowEmptyMessage(List<StoreActivityDetailsResponse> filteredList) {
        if (filteredList.size() > 0) {
            tvNoData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("No Activity Available for this filter");
        }
    }


    /**
     * The extras are read first because almost every later step dereferences marketActivity. The
     * views are looked up before the first load because its callbacks and alerts use tvNoData,
     * progressBar and the recycler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_market);

        // Sends this screen's canonical class name to the app tracker.
        Gac.sendGaData(((Gac) getApplication()).
                getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());
        storeMobileno = getIntent().getStringExtra("storeMobile");
        // Without the extra this is 0, so the normal list path is taken.
        onceALifeTime = getIntent().getIntExtra("ONCE_A_LIFETIME", 0);
        targetActivityName = getIntent().getStringExtra("TARGET_ACTIVITY_NAME");
        distributorId = getIntent().getIntExtra("DISTRIBUTOR_ID", 0);

        // Nothing checks for null here. The launching screen must supply this extra, since the
        // next line and the rest of the class use it.
        marketActivity = (MarketActivityModel) getIntent().getParcelableExtra("market_activity");
        storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");
        storeId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
        assetId = getIntent().getIntExtra("ASSET_ID", 0);
        submittedStoreActivityId = getIntent().getLongExtra("SUBMITTED_STORE_ACT_ID", 0);
        parentId = getIntent().getIntExtra("PARENT_ID", 0);

        // For activity type 9 parentActId stays 0. PARENT_ACT_ID is then omitted on follow-up
        // launches, and viewData looks rows up with 0.
        if (marketActivity.getActivityType() != 9)
            parentActId = marketActivity.getActivityId();

        if (storeName != null && storeName.length() > 0)
            setTitle(storeName + " - " + marketActivity.getActivityName());
        else
            setTitle(marketActivity.getActivityName());

        // Defaults to an empty string so the value forwarded to the question screen is never null.
        if (getIntent().getStringExtra("storeLocation") != null)
            storeLocation = getIntent().getStringExtra("storeLocation");
        else
            storeLocation = "";

        tvNoData = findViewById(R.id.empty_list_message);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.footer_progressBar);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        // The normal path goes straight to the server. The once-a-lifetime path looks at the local
        // table first and only calls the API when it finds no row.
        if (onceALifeTime == 0)
            callActivityDetailApi(true);
        else {
            codeForOnceALifeTimeActivity();
        }

        // Only the follow-up rule in moveToFollowUpActivity and dialog reads the project name.
        projectName = new TblProjectsDao().getProjectName(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());

        // Retrofit delivers callbacks on the main thread, so no response can arrive before
        // onCreate returns, and these lists exist by the time a callback touches them.
        storeActivityList = new ArrayList<>();
        completeActivityList = new ArrayList<>();
        repetitiveActivityList = new ArrayList<>();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This AbsListView constant has the same value, 1, as RecyclerView's dragging
                // state, so the flag turns on when the user starts a drag.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                currentItems = layoutManager.getChildCount();
                totalItems = layoutManager.getItemCount();
                scrolledItems = layoutManager.findFirstVisibleItemPosition();

                // Load the next page once the last item is fully shown after a user scroll
                if (layoutManager.findLastCompletelyVisibleItemPosition() == storeActivityList.size() - 1 && isScrolling) {
                    // Clearing the flag first means more onScrolled calls at the bottom start no
                    // second request until the user drags again. For example, with 25 rows loaded,
                    // a last fully visible index of 24 equals 25 − 1 and starts exactly one call.
                    isScrolling = false;
                    progressBar.setVisibility(View.VISIBLE);
                    callActivityDetailApi(false);
                }
            }
        });

    }

    /**
     * A new adapter is built on every resume around the same storeActivityList. The follow-up
     * flags are recomputed so that a follow-up finished on another screen shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter = new EditActivityRecyclerAdapter(storeActivityList, this, marketActivity);
        recyclerView.setAdapter(adapter);
        checkIfFollowUpDone();
    }


    /**
     * The adapter is null only before the first onResume. After that the flags are refreshed
     * whenever the list changes.
     */
    private void checkIfFollowUpDone() {
        if (adapter != null) {
            adapter.setIsFollowUpDoneList(fetchFollowUpDoneList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns one flag per position in storeActivityList, in the same order. With comma-separated
     * codes a row is true when any of the code's activities is done for that response; for example
     * "A,B" with only B done gives true. A single code is resolved to its activity id once,
     * outside the row loop.
     */
    private List<Boolean> fetchFollowUpDoneList() {
        String followUpCodes = marketActivity.getFollowUpActivityCode();
        List<Boolean> list = new ArrayList<>();
        if (followUpCodes.contains(",")) {
            String[] followUpCodeArray = followUpCodes.split(",");
            List<Boolean> tempList = new ArrayList<>();
            for (int j = 0; j < storeActivityList.size(); j++) {
                // The temporary list is reused for each row. Clearing it keeps one row's results
                // from leaking into the next.
                tempList.clear();
                for (String followUpCode : followUpCodeArray) {
                    tempList.add((new TblStoreActivityDao()).isFollowUpDone(new TblMarketActivityDao().getActIdFromCActCode(followUpCode), storeActivityList.get(j).getStoreActivityId(), storeId));
                }
                if (tempList.contains(true)) {
                    list.add(true);
                } else {
                    list.add(false);
                }
            }
        } else {
            int followUpActId = new TblMarketActivityDao().getActIdFromCActCode(marketActivity.getFollowUpActivityCode());
            for (int i = 0; i < storeActivityList.size(); i++) {
                list.add((new TblStoreActivityDao()).isFollowUpDone(followUpActId,
                        storeActivityList.get(i).getStoreActivityId(), storeId));
            }
        }
        return list;
    }


    /**
     * Looks up local records by distributorId with store 0 when launched for a distributor,
     * otherwise by storeId with distributor 0. No row means the server is asked. A non-editable
     * activity whose first row has a status other than 0 is blocked. Status 1 passes through the
     * project rule. Anything else goes to the edit prompt.
     */
    private void codeForOnceALifeTimeActivity() {
        if (targetActivityName != null && targetActivityName.equals("select_distributor_activity")) {
            storeActivityUiModelList = new TblStoreActivityDao().
                    fetchStoreActivityDetails(marketActivity.getActivityId(), 0, distributorId, submittedStoreActivityId);
        } else {
            storeActivityUiModelList = new TblStoreActivityDao().
                    fetchStoreActivityDetails(marketActivity.getActivityId(), storeId, 0, submittedStoreActivityId);
        }
        if (storeActivityUiModelList.size() == 0) {
            callActivityDetailApi(true);
        } else if (marketActivity.getIsEditable() != 1 && storeActivityUiModelList.get(0).getStoreActivityStatus() != 0) {
            UiUtil.showAlert(EditMarketActivity.this,
                    getString(R.string.alert),
                    getString(R.string.you_cannot_edit_once_a_lifetime_activity),
                    (dialog, which) -> {
                        finish();
                    });
        } else if (storeActivityUiModelList.get(0).getStoreActivityStatus() == 1) {
            // storeActivityUiModelList is non-empty here, so allowUserToEdit takes its database
            // branch and reads this row's answers. The null first argument is never used.
            if (allowUserToEdit(null, storeActivityUiModelList.get(0)))
                codeForEditOnceALifeTimeActivity();
            else
                UiUtil.showAlert(EditMarketActivity.this,
                        getString(R.string.alert),
                        getString(R.string.you_can_not_edit_this_activity_as_it_is_already_completed),
                        (dialog, which) -> {
                            finish();
                        });
        } else
            codeForEditOnceALifeTimeActivity();
    }


    /**
     * Runs after the user confirms. For a synced row the answers are read, the old rows are
     * deleted in all three tables, a new status -1 record points back through
     * editedStoreActivityId, and the answers are re-inserted under it. An unsynced row is reopened
     * in place with status 0, and nothing is copied.
     */
    private void codeForEditOnceALifeTimeActivity() {
        UiUtil.showAlert(EditMarketActivity.this,
                getString(R.string.alert),
                getString(R.string.you_are_going_to_edit_previously_submitted_data),
                (dialog, which) -> {
                    if (storeActivityUiModelList.get(0).getSyncFlag() == 1) {
                        // Both reads have to happen before the deletes below. Otherwise the copy
                        // loops would find nothing to copy.
                        completeActivityList = new TblCompleteActivityDao().fetchActveCompleteActivity(storeActivityUiModelList.get(0).getStoreActivityId(), storeActivityUiModelList.get(0).getLocalRowId());
                        repetitiveActivityList = new TblRepetitiveActivityDao().fetchRepetitiveActivityData(storeActivityUiModelList.get(0).getStoreActivityId(), storeActivityUiModelList.get(0).getLocalRowId());
                        new TblStoreActivityDao().deleteData(storeActivityUiModelList.get(0).getStoreActivityId(), storeActivityUiModelList.get(0).getLocalRowId());
                        new TblCompleteActivityDao().deleteData(storeActivityUiModelList.get(0).getStoreActivityId(), storeActivityUiModelList.get(0).getLocalRowId());
                        new TblRepetitiveActivityDao().deleteData(storeActivityUiModelList.get(0).getStoreActivityId(), storeActivityUiModelList.get(0).getLocalRowId());

                        StoreActivityUiModel storeActivityUiModel = new StoreActivityUiModel();
                        storeActivityUiModel.setStoreActivityStatus(-1);
                        storeActivityUiModel.setActivityId(marketActivity.getActivityId());
                        storeActivityUiModel.setStoreName(storeName);
                        storeActivityUiModel.setStoreId(storeActivityUiModelList.get(0).getStoreId());
                        storeActivityUiModel.setSubmittedStoreActId((int) submittedStoreActivityId);
                        storeActivityUiModel.setParentId(parentId);
                        // The long id is converted through its decimal text, so an id outside int
                        // range makes Integer.valueOf throw NumberFormatException.
                        storeActivityUiModel.setEditedStoreActivityId(Integer.valueOf(String.valueOf(storeActivityUiModelList.get(0).getStoreActivityId())));
                        TblStoreActivityDao.createStoreActivity(storeActivityUiModel);
                        for (CompleteActivity activity : completeActivityList) {
                            if (activity.getStoreActivityId() == storeActivityUiModelList.get(0).getStoreActivityId()) {
                                // Tabular answers keep their tabular parent id. Other answers
                                // carry over remarks, or, only when the remarks are empty, the
                                // matrix choice id. An answer with remarks "x" and matrix id "3"
                                // keeps just "x".
                                if (activity.getTabularParentId() > 0) {
                                    new TblCompleteActivityDao().insertRow(createCompleteActivityObjectToSaveAnswerForTabular(storeActivityUiModel, activity), 0);
                                } else {
                                    CompleteActivity answerCopy = createCompleteActivityObjectToSaveAnswer(storeActivityUiModel, activity);
                                    if (activity.getRemarks() != null && activity.getRemarks().length() > 0) {
                                        answerCopy.setRemarks(activity.getRemarks());
                                    } else if (activity.getMatrixChoiceId() != null && activity.getMatrixChoiceId().length() > 0) {
                                        answerCopy.setMatrixChoiceId(activity.getMatrixChoiceId());
                                    }
                                    new TblCompleteActivityDao().insertRow(answerCopy, 0);
                                }
                            }
                        }

                        // Repetitive answers also carry over their answer set, question type and
                        // repetitive parent id. They are linked to the new record's local row id.
                        for (CompleteActivity activity : repetitiveActivityList) {
                            if (activity.getStoreActivityId() == storeActivityUiModelList.get(0).getStoreActivityId()) {
                                CompleteActivity answerCopy = createCompleteActivityObjectToSaveAnswerForTabular(storeActivityUiModel, activity);
                                if (activity.getRemarks() != null && activity.getRemarks().length() > 0) {
                                    answerCopy.setRemarks(activity.getRemarks());
                                } else if (activity.getMatrixChoiceId() != null && activity.getMatrixChoiceId().length() > 0) {
                                    answerCopy.setMatrixChoiceId(activity.getMatrixChoiceId());
                                }
                                answerCopy.setAnswerSet(activity.getAnswerSet());
                                answerCopy.setQuestionType(activity.getQuestionType());
                                answerCopy.setRepetitiveParentId(activity.getRepetitiveParentId());
                                answerCopy.setLocalStoreActivityId(storeActivityUiModel.getLocalRowId());
                                new TblRepetitiveActivityDao().insertRow(answerCopy, 0);
                            }
                        }
                        proceedToMarketActivity(marketActivity, storeActivityUiModel);
                        finish();
                    } else {
                        completeActivityList = new TblCompleteActivityDao().
                                fetchActveCompleteActivity(storeActivityUiModelList.get(0).getStoreActivityId(), storeActivityUiModelList.get(0).getLocalRowId());
                        repetitiveActivityList = new TblRepetitiveActivityDao().
                                fetchRepetitiveActivityData(storeActivityUiModelList.get(0).getStoreActivityId(), storeActivityUiModelList.get(0).getLocalRowId());
                        // The status change is made only on the in-memory model that goes to the
                        // question screen. No table is written here.
                        storeActivityUiModelList.get(0).setStoreActivityStatus(0);
                        proceedToMarketActivity(marketActivity, storeActivityUiModelList.get(0));
                    }
                });
    }

    /**
     * Values 1 and 2 of singlePageActivity open QuestionActivity, and every other value opens
     * MarketQuestionActivity. The extras use the same keys this screen reads in onCreate. finish()
     * comes first, so pressing back on the next screen does not return here.
     */
    private void proceedToMarketActivity(MarketActivityModel marketActivityModel, StoreActivityUiModel storeActivityModel) {

        Intent in;
        if (marketActivityModel.getSinglePageActivity() == 1 || marketActivityModel.getSinglePageActivity() == 2) {
            in = new Intent(this, QuestionActivity.class);
        } else {
            in = new Intent(this, MarketQuestionActivity.class);
        }
        in.putExtra("market_activity", marketActivityModel);
        in.putExtra("store_market_activity", storeActivityModel);
        in.putExtra("storeLocation", storeLocation);
        in.putExtra("ASSET_ID", assetId);
        in.putExtra("SUBMITTED_STORE_ACT_ID", submittedStoreActivityId);
        in.putExtra("PARENT_ID", parentId);
        in.putExtra("storeMobile", storeMobileno);
        in.putExtra(EDIT_BUTTON_CLICKED_FLAG, isEditClicked);
        in.putExtra("DISTRIBUTOR_ID", distributorId);
        in.putExtra("TARGET_ACTIVITY_NAME", targetActivityName);
        finish();
        startActivity(in);
    }

    /**
     * Runs after the first page is stored, or when a response brings nothing new. The normal path
     * shows the list, or an alert that closes the screen when the list is empty. The
     * once-a-lifetime path handles the first response, or, when there is none, creates a status -1
     * record keyed by distributor or store and opens it straight away.
     */
    private void createUI() {
        if (onceALifeTime == 0) {
            if (storeActivityList.size() > 0) {
                adapter = new EditActivityRecyclerAdapter(storeActivityList, this, marketActivity);
                recyclerView.setAdapter(adapter);
                checkIfFollowUpDone();
            } else {
                UiUtil.showAlert(EditMarketActivity.this,
                        getString(R.string.alert),
                        getString(R.string.no_response_present_to_edit),
                        (dialog, which) -> {
                            finish();
                        });
            }
        } else {
            if (storeActivityList.size() > 0) {
                if (marketActivity.getIsEditable() == 1) {
                    // storeActivityUiModelList is empty on this path, so the check goes through
                    // the response branch of allowUserToEdit.
                    if (allowUserToEdit(storeActivityList.get(0), null))
                        UiUtil.showAlert(EditMarketActivity.this,
                                getString(R.string.alert),
                                getString(R.string.you_are_going_to_edit_previously_submitted_data),
                                (dialog, which) -> {
                                    // Confirming fetches this response's answers. The callback
                                    // then calls moveToQuestionActivity, which runs the edit check
                                    // again with those answers loaded.
                                    getSubmittedActivityDetails(storeActivityList.get(0), false);
                                });
                    else {
                        UiUtil.showAlert(EditMarketActivity.this,
                                getString(R.string.alert),
                                getString(R.string.you_can_not_edit_this_activity_as_it_is_already_completed),
                                (dialog, which) -> {
                                    finish();
                                });
                    }
                } else {
                    UiUtil.showAlert(EditMarketActivity.this, getString(R.string.alert), getString(R.string.you_cannot_edit_once_a_lifetime_activity),
                            (dialog, which) -> {
                                // As in onKeyDown, deleteEditFetchedData is skipped on both tables
                                // for activity type 9.
                                if (marketActivity.getActivityType() != 9) {
                                    new TblStoreActivityDao().deleteEditFetchedData();
                                    new TblCompleteActivityDao().deleteEditFetchedData();
                                }
                                finish();
                            });
                }
            } else {
                // No earlier response exists, so a blank record with status -1 is created and the
                // question screen starts from empty.
                StoreActivityUiModel storeActivityUiModel = new StoreActivityUiModel();
                storeActivityUiModel.setStoreActivityStatus(-1);
                storeActivityUiModel.setActivityId(marketActivity.getActivityId());
                storeActivityUiModel.setStoreName(storeName);
                if (targetActivityName != null && targetActivityName.equals("select_distributor_activity")) {
                    storeActivityUiModel.setDistributorId(distributorId);
                } else {
                    storeActivityUiModel.setStoreId(storeId);
                }
                storeActivityUiModel.setSubmittedStoreActId((int) submittedStoreActivityId);
                storeActivityUiModel.setParentId(parentId);
                TblStoreActivityDao.createStoreActivity(storeActivityUiModel);
                proceedToMarketActivity(marketActivity, storeActivityUiModel);
            }
        }
    }

    /**
     * May run more than once for the same dialog, for example from ThreadWork and then a callback.
     * The field is never cleared, and nothing is dismissed while the activity is finishing.
     */
    private void dismissDialog() {
        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The back key calls deleteEditFetchedData on the store-activity and answer tables, except for
     * activity type 9, and then finishes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (marketActivity.getActivityType() != 9) {
                new TblStoreActivityDao().deleteEditFetchedData();
                new TblCompleteActivityDao().deleteEditFetchedData();
            }
            finish();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Entered from getSubmittedActivityDetails once the answers have arrived, so
     * completeActivityList already holds the answers the edit check needs. The copy itself runs on
     * ThreadWork type 2 and ends in proceedToMarketActivity.
     */
    public void moveToQuestionActivity(StoreActivityDetailsResponse activityDetailsResponse) {
        if (allowUserToEdit(activityDetailsResponse, null)) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait), true, false);
            new ThreadWork(activityDetailsResponse, 2).execute();
        } else {
            UiUtil.showAlert(EditMarketActivity.this,
                    getString(R.string.alert),
                    getString(R.string.you_can_not_edit_this_activity_as_it_is_already_completed),
                    (dialog, which) -> {
                        finish();
                    });
        }
    }

    /**
     * isFollowUpClicked is a follow-up code, or "" to use the activity's own follow-up code. The
     * checked path is used only for project 1024 when the project name and the activity name both
     * match fixed substrings. Other projects jump straight to CompetitionSelectionActivity in the
     * else branch.
     */
    public void moveToFollowUpActivity(StoreActivityDetailsResponse model, MarketActivityModel switchActivity, String isFollowUpClicked) {
        if (CurrentUserDetails.getProjectId() == 1024 && projectName.contains("Dixcy") && switchActivity.getActivityName().contains("Recce")) {
            int actId;
            String followUpActName = "";
            if (isFollowUpClicked.equals("")) {
                actId = new TblMarketActivityDao().getActIdFromCActCode(switchActivity.getFollowUpActivityCode());
                followUpActName = followUpActName(switchActivity.getFollowUpActivityCode());
                isParentL3Approved = TblStoreActivityDao.isL3Approved(switchActivity.getActivityId(), model.getStoreActivityId());
                // The fetch is asynchronous. newStoreActivityList and numberOfDays only hold its
                // results once the callback has run.
                newFetchPreviousSubmittedActivities(actId, model.getStoreActivityId());
                // The Audit check needs the fetched records: it runs with the same code once they
                // have come.
                if (followUpActName.contains("Audit")) {
                    // The second call passes the real code, so it takes the else branch, skips the
                    // fetch and reaches the audit check with the fetched data in place.
                    pendingAuditFollowUp = () -> moveToFollowUpActivity(model, switchActivity, switchActivity.getFollowUpActivityCode());
                    return;
                }
            } else {
                actId = new TblMarketActivityDao().getActIdFromCActCode(isFollowUpClicked);
                followUpActName = followUpActName(isFollowUpClicked);
            }

            // optionName is whatever was picked last in the dialog. isParentL3Approved comes from
            // dialog or from this method's first pass, depending on how the method was reached.
            if ((optionName.contains("Execution") || followUpActName.contains("Execution")) && !isParentL3Approved) {
                UiUtil.showAlert(EditMarketActivity.this,
                        getString(R.string.alert),
                        "Parent Activity not L3 approved",
                        (dialog, which) -> dismissDialog());
            } else {
                if (optionName.contains("Audit") || followUpActName.contains("Audit")) {
                    // An audit needs at least one fetched record, the first one L3 approved, and
                    // at least 90 days since that approval. For example, 120 days passes and 89
                    // days is refused.
                    if (newStoreActivityList == null || newStoreActivityList.size() == 0 || newStoreActivityList.get(0).getL3ApprovalStatus() == 0 || numberOfDays < 90) {
                        UiUtil.showAlert(EditMarketActivity.this,
                                getString(R.string.alert),
                                "Audit can be performed after 90 days of Execution approval",
                                (dialog, which) -> dismissDialog());
                        return;
                    }
                }
                // A code with no matching activity, or an activity missing for this project, stops
                // with a toast instead of opening the next screen.
                MarketActivityModel marketActivityModel = new TblMarketActivityDao().fetchMarketActivity(CurrentUserDetails.getProjectId(), actId);
                if (actId == 0 || marketActivityModel == null) {
                    Toast.makeText(this, "No activity found!", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(this, CompetitionSelectionActivity.class);
                intent.putExtra("SELECTED_STORE_ID", storeId);
                intent.putExtra("SELECTED_STORE_NAME", storeName);
                intent.putExtra("ACTIVITY_ID", actId);
                // Boxed as a Long, so the value is stored as a long extra, matching the
                // getLongExtra call used for this key in onCreate.
                intent.putExtra("SUBMITTED_STORE_ACT_ID", Long.valueOf(model.getStoreActivityId()));
                intent.putExtra("ASSET_ID", 0);
                intent.putExtra("PARENT_ID", parentId);
                if (parentActId != 0) {
                    intent.putExtra("PARENT_ACT_ID", parentActId);
                }
                startActivity(intent);
            }
        } else {
            // Same launch as the checked path, with none of the approval or day checks.
            int actId;
            if (isFollowUpClicked.equals(""))
                actId = new TblMarketActivityDao().getActIdFromCActCode(switchActivity.getFollowUpActivityCode());
            else
                actId = new TblMarketActivityDao().getActIdFromCActCode(isFollowUpClicked);

            MarketActivityModel marketActivityModel = new TblMarketActivityDao().fetchMarketActivity(CurrentUserDetails.getProjectId(), actId);
            if (actId == 0 || marketActivityModel == null) {
                Toast.makeText(this, "No activity found!", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(this, CompetitionSelectionActivity.class);
            intent.putExtra("SELECTED_STORE_ID", storeId);
            intent.putExtra("SELECTED_STORE_NAME", storeName);
            intent.putExtra("ACTIVITY_ID", actId);
            intent.putExtra("SUBMITTED_STORE_ACT_ID", Long.valueOf(model.getStoreActivityId()));
            intent.putExtra("ASSET_ID", 0);
            intent.putExtra("PARENT_ID", parentId);
            if (parentActId != 0) {
                intent.putExtra("PARENT_ACT_ID", parentActId);
            }
            startActivity(intent);
        }
    }


    /**
     * Copies the question id and answer value onto the new record's ids with a fresh timestamp.
     * Remarks and matrix choice ids are not copied here; the callers add them.
     */
    private CompleteActivity createCompleteActivityObjectToSaveAnswer(StoreActivityUiModel storeActivityUiModel, CompleteActivity completeActivity) {
        return new CompleteActivity(CurrentUserDetails.getUserId(),
                CurrentUserDetails.getProjectId(), storeActivityUiModel.getStoreActivityId(),
                completeActivity.getQuestionId(), completeActivity.getAnswerValue(),
                DateUtil.getMarketApiDateTimeFormatString(Calendar.getInstance().getTime()), storeActivityUiModel.getLocalRowId(), "", (byte) 0);
    }

    /**
     * Same copy as createCompleteActivityObjectToSaveAnswer, with the tabular parent id added. It
     * is also used for repetitive answers.
     */
    private CompleteActivity createCompleteActivityObjectToSaveAnswerForTabular(StoreActivityUiModel storeActivityUiModel, CompleteActivity completeActivity) {
        return new CompleteActivity(CurrentUserDetails.getUserId(),
                CurrentUserDetails.getProjectId(), storeActivityUiModel.getStoreActivityId(),
                completeActivity.getQuestionId(), completeActivity.getAnswerValue(),
                DateUtil.getMarketApiDateTimeFormatString(Calendar.getInstance().getTime()), storeActivityUiModel.getLocalRowId(), "", (byte) 0, completeActivity.getTabularParentId());
    }

    /**
     * Resets the day count and clears the previous fetch so that an earlier response's approval
     * data cannot pass the audit check. One item is listed per comma-separated code; for example
     * "A,B" shows two names. On the project-specific path, each follow-up named Execution starts a
     * fetch while the dialog is open, and each fetch replaces newStoreActivityList.
     */
    public void dialog(StoreActivityDetailsResponse model, MarketActivityModel marketActivityModel) {
        numberOfDays = 0;
        if (newStoreActivityList != null)
            newStoreActivityList.clear();

        AlertDialog.Builder builder = new AlertDialog.Builder(EditMarketActivity.this);
        String[] followUpCodes = marketActivityModel.getFollowUpActivityCode().split(",");
        String[] followUpActName = new String[followUpCodes.length];
        builder.setTitle("Select Activities");
        if (CurrentUserDetails.getProjectId() == 1024 && projectName.contains("Dixcy") && marketActivityModel.getActivityName().contains("Recce")) {
            if (marketActivityModel.getActivityType() != 9) {
                isParentL3Approved = TblStoreActivityDao.isL3Approved(marketActivityModel.getActivityId(), model.getStoreActivityId());
            }
            for (int i = 0; i < followUpCodes.length; i++) {
                followUpActName[i] = followUpActName(followUpCodes[i]);
                if (followUpActName[i].contains("Execution")) {
                    int actId = new TblMarketActivityDao().getActIdFromCActCode(followUpCodes[i]);
                    newFetchPreviousSubmittedActivities(actId, model.getStoreActivityId());
                }
            }
        } else {
            for (int i = 0; i < followUpCodes.length; i++) {
                followUpActName[i] = followUpActName(followUpCodes[i]);
            }
        }
        // -1 means no item is preselected. If Ok is pressed without a tap, optionSelected keeps
        // its earlier value. At its initial "" this makes moveToFollowUpActivity fall back to the
        // activity's own follow-up code.
        builder.setSingleChoiceItems(followUpActName, -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        optionSelected = followUpCodes[which];
                        optionName = followUpActName[which];
                    }
                }
        ).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                moveToFollowUpActivity(model, marketActivityModel, optionSelected);
            }
        })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                });
        builder.show();
    }

    /**
     * Looks up local rows by parentActId, storeId and the response id, and passes each row to
     * proceedToMarketActivity, which finishes this screen and opens the question screen.
     */
    public void viewData(StoreActivityDetailsResponse model) {
        storeActivityUiModelList = new TblStoreActivityDao().newFetchStoreActivityDetails(parentActId, storeId, model.getStoreActivityId());
        for (StoreActivityUiModel storeActivityUiModel : storeActivityUiModelList)
            proceedToMarketActivity(marketActivity, storeActivityUiModel);
    }

    public String followUpActName(String followUpCode) {
        return new TblMarketActivityDao().getFollowUpActName(followUpCode);
    }

    /**
     * Loads the follow-up's earlier submissions for this store response and, when the first one is
     * L3 approved, stores the days since that approval; an Audit follow-up waiting for them then
     * goes on. A null body or a failure closes the whole screen.
     */
    private void newFetchPreviousSubmittedActivities(long followupActId, long storeActId) {
        // When offline, no request is sent. An alert whose button calls onBackPressed is shown
        // instead, with different text for once-a-lifetime activities.
        if (Gac.getInstance().isNetworkAvailable()) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.fetching), false, false);
            Call<MarketActivityInboundSyncResponse> call = Gac.getInstance().getApiClient().previousMarketActivitySync(
                    new PreviousMarketActivitySyncRequest(CurrentUserDetails.getUserId(), followupActId,
                            CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserName(), storeId, storeActId));
            call.enqueue(new Callback<MarketActivityInboundSyncResponse>() {
                @Override
                public void onResponse(Call<MarketActivityInboundSyncResponse> call, Response<MarketActivityInboundSyncResponse> response) {

                    if (response.body() != null) {
                        newStoreActivityList = response.body().getStoreActivityList();

                        // Only the first record is checked. When it is not L3 approved,
                        // numberOfDays keeps the 0 that dialog set, or its earlier value.
                        if (newStoreActivityList.size() > 0) {
                            if (newStoreActivityList.get(0).getL3ApprovalStatus() == 1) {
                                differenceDates(newStoreActivityList.get(0).getL3ApprovalDate());
                            }
                        }
                        dismissDialog();
                        // The deferred audit check runs only if the screen is still open, and it
                        // is cleared before running so it cannot run twice.
                        if (pendingAuditFollowUp != null && !isFinishing()) {
                            Runnable followUp = pendingAuditFollowUp;
                            pendingAuditFollowUp = null;
                            followUp.run();
                        }
                    } else {
                        Gac.getInstance().
                                showMessage(getString(R.string.network_connection_error_message));
                        dismissDialog();
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<MarketActivityInboundSyncResponse> call, Throwable t) {
                    Gac.getInstance().showMessage(getString(R.string.network_connection_error_message));
                    dismissDialog();
                    finish();
                }
            });
        } else {
            if (marketActivity.getOnceALifeTime() == 0) {
                UiUtil.showAlert(EditMarketActivity.this, getResources().getString(R.string.alertHeader_text), getResources().getString(R.string.network_connection_error_message),
                        (dialog, which) -> onBackPressed());
            } else {
                UiUtil.showAlert(EditMarketActivity.this, getResources().getString(R.string.alertHeader_text), getString(R.string.connect_to_internet_to_work_on_once_a_lifetime_activity),
                        (dialog, which) -> onBackPressed());
            }

        }
    }

    /**
     * The absolute value makes the argument order irrelevant: an approval 100 days before today
     * gives 100 either way. The date is parsed with the "yyyy-MM-dd" pattern.
     */
    private void differenceDates(String date) {
        numberOfDays = Math.abs(DateUtil.getDifferenceDays(DateUtil.getCurrentDateString(), date, "yyyy-MM-dd"));
    }


    /**
     * Runs on ThreadWork's background thread. The rows in all three tables marked as fetched for
     * editing are removed first. A new status -1 record is then created on the task's own model
     * and pointed back through editedStoreActivityId. The answers for this response are copied
     * with the same rules as the once-a-lifetime edit.
     */
    private void editSubmittedData(StoreActivityDetailsResponse activityDetailsResponse, StoreActivityUiModel storeActivityUiModel) {
        new TblStoreActivityDao().deleteEditFetchedData();
        new TblCompleteActivityDao().deleteEditFetchedData();
        new TblRepetitiveActivityDao().deleteEditFetchedData();

        storeActivityUiModel.setStoreActivityStatus(-1);
        storeActivityUiModel.setActivityId(marketActivity.getActivityId());
        storeActivityUiModel.setStoreName(storeName);
        storeActivityUiModel.setStoreId(activityDetailsResponse.getStoreId());
        storeActivityUiModel.setSubmittedStoreActId((int) submittedStoreActivityId);
        storeActivityUiModel.setParentId(parentId);
        storeActivityUiModel.setEditedStoreActivityId(Integer.valueOf(String.valueOf(activityDetailsResponse.getStoreActivityId())));
        TblStoreActivityDao.createStoreActivity(storeActivityUiModel);
        for (CompleteActivity activity : completeActivityList) {
            // completeActivityList may hold answers for other responses fetched earlier. The id
            // test keeps only this response's answers.
            if (activity.getStoreActivityId() == activityDetailsResponse.getStoreActivityId()) {

                if (activity.getTabularParentId() > 0) {
                    new TblCompleteActivityDao().insertRow(createCompleteActivityObjectToSaveAnswerForTabular(storeActivityUiModel, activity), 0);
                } else {
                    CompleteActivity answerCopy = createCompleteActivityObjectToSaveAnswer(storeActivityUiModel, activity);
                    if (activity.getRemarks() != null && activity.getRemarks().length() > 0) {
                        answerCopy.setRemarks(activity.getRemarks());
                    } else if (activity.getMatrixChoiceId() != null && activity.getMatrixChoiceId().length() > 0) {
                        answerCopy.setMatrixChoiceId(activity.getMatrixChoiceId());
                    }
                    new TblCompleteActivityDao().insertRow(answerCopy, 0);
                }
            }
        }

        for (CompleteActivity activity : repetitiveActivityList) {
            if (activity.getStoreActivityId() == activityDetailsResponse.getStoreActivityId()) {
                CompleteActivity answerCopy = createCompleteActivityObjectToSaveAnswerForTabular(storeActivityUiModel, activity);
                if (activity.getRemarks() != null && activity.getRemarks().length() > 0) {
                    answerCopy.setRemarks(activity.getRemarks());
                } else if (activity.getMatrixChoiceId() != null && activity.getMatrixChoiceId().length() > 0) {
                    answerCopy.setMatrixChoiceId(activity.getMatrixChoiceId());
                }
                answerCopy.setAnswerSet(activity.getAnswerSet());
                answerCopy.setQuestionType(activity.getQuestionType());
                answerCopy.setRepetitiveParentId(activity.getRepetitiveParentId());
                answerCopy.setLocalStoreActivityId(storeActivityUiModel.getLocalRowId());
                new TblRepetitiveActivityDao().insertRow(answerCopy, 0);
            }
        }
    }

    /**
     * A list that is null or empty is skipped, so callers pass null for the parts they do not
     * have. The first page and each later page store only the responses, and an answer fetch
     * stores only the answers.
     */
    private void insertApiResponseData(List<StoreActivityDetailsResponse> storeActivityDetailsResponseList, List<CompleteActivity> completeActivityList, List<CompleteActivity> repetitiveAnswerList) {

        if (storeActivityDetailsResponseList != null && storeActivityDetailsResponseList.size() > 0) {
            new TblStoreActivityDao().insertUpdateListForEditMarketActivity(storeActivityDetailsResponseList);
        }

        if (completeActivityList != null && completeActivityList.size() > 0) {
            new TblCompleteActivityDao().updateData(completeActivityList);
        }
        if (repetitiveAnswerList != null && repetitiveAnswerList.size() > 0) {
            new TblRepetitiveActivityDao().updateData(repetitiveAnswerList);
        }

    }

    // In project 5, certain answers lock a submitted response against editing
    private boolean allowUserToEdit(StoreActivityDetailsResponse activityDetailsResponse, StoreActivityUiModel storeActivityUiModel) {
        if (CurrentUserDetails.getProjectId() == 5) {
            // The branch depends on the field storeActivityUiModelList, not on the
            // storeActivityUiModel parameter. The first branch needs activityDetailsResponse to be
            // non-null and reads completeActivityList as it stands. The else branch needs
            // storeActivityUiModel to be non-null and overwrites completeActivityList with that
            // row's answers from the database.
            if (this.storeActivityUiModelList == null || this.storeActivityUiModelList.isEmpty()) {
                // The match uses contains on the answer text. An answer value that includes the
                // locking number among other text, such as "12,46784", also blocks editing.
                for (CompleteActivity activity : completeActivityList) {
                    if (activity.getStoreActivityId() == activityDetailsResponse.getStoreActivityId()) {
                        if ((marketActivity.getQuestionnairId() == 149 && activity.getQuestionId() == 10332 &&
                                activity.getAnswerValue().contains("46784")) ||
                                (marketActivity.getQuestionnairId() == 150 && activity.getQuestionId() == 10335
                                        && activity.getAnswerValue().contains("46786"))) {
                            return false;
                        }
                    }
                }
            } else {
                completeActivityList = new TblCompleteActivityDao().
                        fetchActveCompleteActivity(storeActivityUiModel.getStoreActivityId(), storeActivityUiModel.getLocalRowId());
                for (CompleteActivity activity : completeActivityList) {
                    if ((marketActivity.getQuestionnairId() == 149 && activity.getQuestionId() == 10332 &&
                            activity.getAnswerValue().contains("46784")) ||
                            (marketActivity.getQuestionnairId() == 150 && activity.getQuestionId() == 10335
                                    && activity.getAnswerValue().contains("46786"))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The window ends at getBackDateString(1). It starts at the activity start date when
     * editableDays is 0 on a once-a-lifetime activity, and otherwise at
     * getBackDateString(editableDays). Only the first call shows the blocking dialog; later pages
     * rely on the footer progress bar that the scroll listener turns on.
     */
    private void callActivityDetailApi(boolean isFirstCall) {
        if (isFirstCall)
            progressDialog = ProgressDialog.show(this, null, getString(R.string.fetching), true, false);
        String localDate = DateUtil.getBackDateString(1);
        String fromDate = "";
        if (marketActivity.getEditableDays() == 0 && marketActivity.getOnceALifeTime() == 1)
            fromDate = marketActivity.getActivityStartDate();
        else
            fromDate = DateUtil.getBackDateString(marketActivity.getEditableDays());

        if (Gac.getInstance().isNetworkAvailable()) {
            Call<ActivityDetailsResponse> call = Gac.getInstance().getApiClient().callActivityDetailsApi(
                    new ActivityDetailsRequest(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(),
                            25, startResponseId, endResponseId, String.valueOf(marketActivity.getActivityId()), fromDate,
                            localDate, String.valueOf(CurrentUserDetails.getUserId()), storeId, totalNumberOfApiResponses, 1));
            call.enqueue(new Callback<ActivityDetailsResponse>() {
                             @Override
                             public void onResponse(Call<ActivityDetailsResponse> call, Response<ActivityDetailsResponse> response) {
                                 // A page is accepted when it is non-empty and the server total
                                 // differs from the number already loaded. For example, a total of
                                 // 60 with 50 loaded appends the page. A non-empty page whose
                                 // total equals the loaded count falls to the last branch, and so
                                 // does an empty first page while the stored total is still 0.
                                 if (response.body() != null && response.body().getStoreActivityList().size() > 0 && (response.body().getTotalResponse() != storeActivityList.size())) {
                                     storeActivityList.addAll(response.body().getStoreActivityList());
                                     // The cursor is refreshed from the whole list, so the next
                                     // request sends the first and last loaded ids and the newest
                                     // total.
                                     startResponseId = storeActivityList.get(0).getStoreActivityId();
                                     endResponseId = storeActivityList.get(storeActivityList.size() - 1).getStoreActivityId();
                                     totalNumberOfApiResponses = response.body().getTotalResponse();
                                     // The first page is written to the database on ThreadWork,
                                     // which then builds the UI. Later pages update the adapter at
                                     // once and are written on the main thread.
                                     if (isFirstCall)
                                         new ThreadWork(storeActivityList, 1).execute();
                                     else {
                                         adapter.setStoreActivitiesList(storeActivityList);
                                         adapter.notifyDataSetChanged();
                                         checkIfFollowUpDone();
                                         insertApiResponseData(response.body().getStoreActivityList(), null, null);
                                         progressBar.setVisibility(View.GONE);
                                     }
                                 } else if (response.body() == null) {
                                     dismissDialog();
                                     progressBar.setVisibility(View.GONE);
                                     Toast.makeText(EditMarketActivity.this, "There was some error", Toast.LENGTH_SHORT).show();
                                 } else if (response.body().getStoreActivityList().size() == 0 && totalNumberOfApiResponses != 0) {
                                     progressBar.setVisibility(View.GONE);
                                     Toast.makeText(EditMarketActivity.this, "No More Data To Fetch", Toast.LENGTH_SHORT).show();
                                 } else {
                                     dismissDialog();
                                     createUI();
                                 }
                             }

                             @Override
                             public void onFailure(Call<ActivityDetailsResponse> call, Throwable t) {
                                 dismissDialog();
                                 progressBar.setVisibility(View.GONE);
                                 Toast.makeText(EditMarketActivity.this, "There was some error", Toast.LENGTH_SHORT).show();
                             }
                         }
            );
        } else {
            dismissDialog();
            Toast.makeText(this, "Please check your network connection", Toast.LENGTH_SHORT).show();
            if (!isFirstCall) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (marketActivity.getOnceALifeTime() == 0) {
                    UiUtil.showAlert(EditMarketActivity.this, getResources().getString(R.string.alertHeader_text), getResources().getString(R.string.network_connection_error_message),
                            (dialog, which) -> onBackPressed());
                } else {
                    UiUtil.showAlert(EditMarketActivity.this, getResources().getString(R.string.alertHeader_text), getString(R.string.connect_to_internet_to_work_on_once_a_lifetime_activity),
                            (dialog, which) -> onBackPressed());
                }
            }
        }
    }

    /**
     * Fetches one response's answers, stores them locally and in memory, then either opens the
     * edit path or views the data. Even with a null body the flow goes on to the edit or view
     * step. A failure or no network only shows a toast.
     */
    public void getSubmittedActivityDetails(final StoreActivityDetailsResponse activityDetailsResponse, final boolean isViewClicked) {
        progressDialog = ProgressDialog.show(this, null, "Please wait", true, false);
        if (Gac.getInstance().isNetworkAvailable()) {
            final Call<MarketActivityInboundSyncResponse> call = Gac.getInstance().getApiClient().marketActivitySync(
                    new MarketActivitySyncRequest(
                            CurrentUserDetails.getUserId(), 0, String.valueOf(CurrentUserDetails.getProjectId()),
                            CurrentUserDetails.getUserName(), DateUtil.getCurrentDateString(),
                            SharedPreferenceUtil.getInstance().getLanguageCode(), (int) marketActivity.getActivityId(),
                            activityDetailsResponse.getStoreActivityId(),
                            1, Gac.getInstance().
                            appVersion()));
            call.enqueue(new Callback<MarketActivityInboundSyncResponse>() {
                @Override
                public void onResponse(Call<MarketActivityInboundSyncResponse> call, Response<MarketActivityInboundSyncResponse> response) {
                    if (response.body() != null) {
                        insertApiResponseData(null, response.body().getCompleteActivityList(), response.body().getRepetitiveAnswerList());
                        // The lists are appended to, never replaced. Answers from responses
                        // fetched earlier stay, and the id filters in the copy and edit-check code
                        // ignore them.
                        completeActivityList.addAll(response.body().getCompleteActivityList());
                        repetitiveActivityList.addAll(response.body().getRepetitiveAnswerList());
                    }
                    dismissDialog();
                    if (!isViewClicked)
                        moveToQuestionActivity(activityDetailsResponse);
                    else
                        viewData(activityDetailsResponse);
                }

                @Override
                public void onFailure(Call<MarketActivityInboundSyncResponse> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "There was some server error.Please try again", Toast.LENGTH_LONG).show();
                    dismissDialog();
                }
            });
        } else {
            dismissDialog();
            Toast.makeText(getApplicationContext(), "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    /**
     * Type 1 stores the first page and then builds the UI. Type 2 copies the chosen response for
     * editing and then opens the question screen. doInBackground runs off the main thread, and
     * onPostExecute runs on it afterwards.
     */
    private class ThreadWork extends AsyncTask<String, Integer, Integer> {
        private StoreActivity assignedModel;
        private int type = 0;
        /**
         * Each task has its own model. Type 2 fills it in editSubmittedData and hands the same
         * instance to proceedToMarketActivity.
         */
        StoreActivityUiModel storeActivityUiModel = new StoreActivityUiModel();
        private StoreActivityDetailsResponse activityDetailsResponse;
        private List<StoreActivityDetailsResponse> storeActivityDetailsList;


        ThreadWork(StoreActivityDetailsResponse activityDetailsResponse, int type) {
            this.activityDetailsResponse = activityDetailsResponse;
            this.type = type;
        }

        ThreadWork(List<StoreActivityDetailsResponse> storeActivityDetailsList, int type) {
            this.storeActivityDetailsList = storeActivityDetailsList;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(String... params) {
            // An exception is printed and swallowed, and 1 is still returned, so onPostExecute
            // runs even when storing or copying failed.
            try {
                if (type == 1) {
                    insertApiResponseData(storeActivityDetailsList, null, null);
                    isEditClicked = false;
                }
                if (type == 2) {
                    editSubmittedData(activityDetailsResponse, storeActivityUiModel);
                    isEditClicked = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            if (type == 1) {
                createUI();
                dismissDialog();
            }
            // The dialog is closed before navigation because proceedToMarketActivity finishes this
            // screen.
            if (type == 2) {
                dismissDialog();
                proceedToMarketActivity(marketActivity, storeActivityUiModel);
            }
        }
    }
}
