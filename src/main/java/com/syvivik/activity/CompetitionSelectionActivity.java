/*
 * Shows one market activity's responses for a store and sends the user on to answer, edit, follow
 * up or delete them, or to the next visit module. onCreate copies the launching intent into
 * fields. onResume then takes one of two paths. Normally selectCompActivity loads rows from the
 * local tables and routes to EditMarketActivity, an option dialog or moveToQuestionActivity. When
 * opened from the approval screen, ThreadWork and callApis pull definitions and responses from the
 * server and open the answer screen directly. Response screens are started through
 * activityResultLauncher, and a goBack reply from them makes the next onResume close this screen.
 */
package com.syvivik.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvivik.R;
import com.syvivik.adapter.CompActivityListAdapter;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.marketactivitydao.QuestionDao;
import com.syvivik.database.marketactivitydao.TblAnswerOptionDao;
import com.syvivik.database.marketactivitydao.TblCompleteActivityDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.marketactivitydao.TblQrCodeDao;
import com.syvivik.database.marketactivitydao.TblQuestionCategoryDao;
import com.syvivik.database.marketactivitydao.TblQuestionaireDao;
import com.syvivik.database.marketactivitydao.TblRepetitiveActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.database.marketactivitydao.TblTabularQuestionDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.edge.Sync;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.QuestionDetail;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityInboundSyncResponse;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivitySyncRequest;
import com.syvivik.webservice.apimodel.marketactivity.QuestionApi;
import com.syvivik.webservice.apimodel.marketactivity.QuestionCategory;
import com.syvivik.webservice.apimodel.marketactivity.Questionnaire;
import com.syvivik.webservice.apimodel.marketactivity.StoreActivity;
import com.syvivik.webservice.apimodel.marketactivity.TabularQuestion;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State comes from intent extras read once in onCreate. selectedMarketActivity and
 * storeActivityUiModelList are reloaded on every normal onResume through selectCompActivity. The
 * menu, buttons and list handlers all read those two fields, so they act on whatever the last
 * reload produced.
 */
public class CompetitionSelectionActivity extends BaseActivity {
    private static final String TAG = "CompetitionSelectionActivity";
    @BindView(R.id.stores_list)
    ListView storeActivityListView;
    /**
     * Rows shown in the list. Each call to selectCompActivity replaces this list and attaches key
     * questions to every row. startNextModule scans it for rows still at status 0 before leaving a
     * mandatory module.
     */
    private List<StoreActivityUiModel> storeActivityUiModelList;
    /**
     * Definition of the activity being worked on. Its type, editable, follow-up, single-page and
     * once-a-day or once-a-lifetime flags drive nearly every branch below. It stays null until
     * selectCompActivity or the approval-screen fetch assigns it.
     */
    private MarketActivityModel selectedMarketActivity;
    private TblProjects project;
    /**
     * Index picked in createOptionDialog: 0 submits a new response and 1 opens the edit screen.
     * moveToQuestionActivity and moveToEditActivityScreen reset it to 0, so a later dialog starts
     * from the first item again.
     */
    private int optionSelected = 0;
    @BindView(R.id.start_new_activity)
    Button newActivity;
    @BindView(R.id.message)
    TextView message;
    private int storeId;
    private String storeName;
    /**
     * Earlier submitted response this screen is scoped to, or 0 when none was passed. It goes into
     * the row queries and every child intent, and is cast to int when stored on a new row, which
     * keeps only its low 32 bits.
     */
    private long submittedStoreActivityId = 0;
    private int activityId;
    private int parentId = 0;
    /**
     * Forwarded to the edit screen only when it is non-zero. Otherwise the PARENT_ACT_ID extra is
     * left out entirely.
     */
    private long parentActId = 0;
    private String storeLocation;
    private int assetId;
    private String storeMobileno;
    /**
     * worked turns true once a response screen is opened and gates the time-spent bookkeeping on
     * exit. fromApprovalScreen switches onResume to the server fetch and suppresses the menu.
     * allowBack is set from a child's result and makes onResume finish instead of reloading.
     */
    private boolean worked, fromApprovalScreen = false, allowBack = false;
    /**
     * Registered in onCreate, because the activity result API requires registration before the
     * activity starts. Both response-screen launchers go through it, so their goBack reply is seen
     * here.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Compared with "market_visit_activity" to decide whether the next-module button can appear.
     * Compared with "select_distributor_activity" to key rows by distributorId instead of storeId.
     */
    private String targetActivityName;
    private int distributorId;
    private long userId;
    /**
     * Row reloaded after the approval-screen fetch and handed to
     * proceedToMarketActivityFromApprovalScreen.
     */
    private StoreActivityUiModel storeActivityUiModelData;
    /**
     * Shown by ThreadWork.onPreExecute and dismissed in the callApis callbacks.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.start_next_module)
    Button nextModule;
    /**
     * optionList is the ordered list of visit modules and option is the current one. Both come
     * from the intent and are read only in onCreate's market-visit branch and in startNextModule.
     */
    private List<OptionDetails> optionList;
    private OptionDetails option;
    /**
     * Compared with 69 and 1 to choose which time-spent bookkeeping runs when the screen is left.
     * 69 records the worked flag; 1 processes the time spent.
     */
    private int moduleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_selection);
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());
        // Must run before the layout-param reads below, because newActivity and nextModule stay
        // null until ButterKnife binds them.
        ButterKnife.bind(this);
        storeId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
        activityId = getIntent().getIntExtra("ACTIVITY_ID", 0);
        storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");
        storeMobileno = getIntent().getStringExtra("storeMobileNumber");
        optionList = getIntent().getParcelableArrayListExtra("OPTION_DETAILS");
        option = getIntent().getParcelableExtra("OPTION_SELECTED");
        // The project row supplies the outlet label for distance warnings and the id and name test
        // that enables the next-module button.
        project = new TblProjectsDao(CompetitionSelectionActivity.this).fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        targetActivityName = getIntent().getStringExtra("TARGET_ACTIVITY_NAME");
        distributorId = getIntent().getIntExtra("DISTRIBUTOR_ID", 0);
        assetId = getIntent().getIntExtra("ASSET_ID", 0);
        submittedStoreActivityId = getIntent().getLongExtra("SUBMITTED_STORE_ACT_ID", 0);
        parentId = getIntent().getIntExtra("PARENT_ID", 0);
        timeSpentOnStoreEnabled = getIntent().getBooleanExtra("TIME_SPENT_ON_STORE_ENABLED", false);
        moduleId = getIntent().getIntExtra("MODULE_ID", 0);
        parentActId = getIntent().getLongExtra("PARENT_ACT_ID", 0);
        userId = getIntent().getLongExtra("USER_ID", 0);
        fromApprovalScreen = getIntent().getBooleanExtra("From_Approval_Screen", false);
        worked = false;

        // The same LayoutParams object is edited in place for every branch. Rule value 0 clears
        // ALIGN_PARENT_END while the next-module button is visible. RelativeLayout.TRUE sets it
        // again whenever that button is gone.
        RelativeLayout.LayoutParams newActivityParams = (RelativeLayout.LayoutParams) newActivity.getLayoutParams();
        if (targetActivityName != null && targetActivityName.equals("market_visit_activity")) {
            if ((project.getProjectId() == 2 || project.getProjectId() == 3) && project.getProjectName().contains("ACC")) {
                nextModule.setVisibility(View.VISIBLE);
                newActivityParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
                // Finds the current option's index, which stays 0 if no id matches. Example: with
                // three options and the current one at index 2, pos is 2 == size-1, so the button
                // is hidden. At index 0 it is shown. This also means startNextModule is only
                // reachable when pos+1 exists.
                int pos = 0;
                for (int i = 0; i < optionList.size(); i++) {
                    if (optionList.get(i).getId() == option.getId()) {
                        pos = i;
                        break;
                    }
                }
                if (pos == optionList.size() - 1) {
                    nextModule.setVisibility(View.GONE);
                    newActivityParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                } else {
                    nextModule.setVisibility(View.VISIBLE);
                    newActivityParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
                }
            } else {
                nextModule.setVisibility(View.GONE);
                newActivityParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            }
        } else {
            nextModule.setVisibility(View.GONE);
            newActivityParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        }

        // Defaults to an empty string, so storeLocation is never null when passed to
        // checkDistanceTL or put into child intents.
        if (getIntent().getStringExtra("storeLocation") != null) {
            storeLocation = getIntent().getStringExtra("storeLocation");
        } else {
            storeLocation = "";
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A child that ends with RESULT_OK and goBack=true sets allowBack. Any
                        // other result code leaves allowBack as it was.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            allowBack = result.getData().getBooleanExtra("goBack", false);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Activity results are delivered before onResume, so a goBack reply from a child is
        // already in allowBack here and finishes this screen. Otherwise the approval path hides
        // the list controls and fetches from the server. The normal path reloads from the local
        // tables every time the screen returns to the front.
        if (!allowBack) {
            if (fromApprovalScreen) {
                newActivity.setVisibility(View.GONE);
                message.setVisibility(View.GONE);
                new ThreadWork().execute(new String[0]);
            } else {
                selectCompActivity();
            }
        } else {
            finish();
        }
        // Rebuilds the menu after the reload, because onCreateOptionsMenu reads the editable flags
        // of the freshly loaded selectedMarketActivity.
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        // Same exit bookkeeping as proceedToMarketActivity and startNextModule. Module 69 records
        // whether a response screen was opened. Module 1 processes time spent on the store, but
        // only when worked is true.
        if (timeSpentOnStoreEnabled && moduleId == 69) {
            Gac.getInstance().setWorkedOnAssetManagementModule(worked);
        } else if (timeSpentOnStoreEnabled && worked) {
            if (moduleId == 1) {
                processTimeSpentOnStore(moduleId, storeId);
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In approval-screen mode this returns false, so no menu appears. Otherwise the edit item
        // is hidden for non-editable activities. Its title follows editableOptionValue with the
        // same 3, 2 or other split used in createOptionDialog: 3 edits old entries, 2 does a
        // follow-up, and any other value edits previous entries.
        if (!fromApprovalScreen) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.edit_activity_menu, menu);
            MenuItem editMenu = menu.findItem(R.id.edit_activity);
            if (selectedMarketActivity.getIsEditable() == 0) {
                editMenu.setVisible(false);
            } else {
                if (selectedMarketActivity.getEditableOptionValue() == 3) {
                    editMenu.setTitle(getString(R.string.edit_an_old_entry) + "(s)");
                } else if (selectedMarketActivity.getEditableOptionValue() == 2) {
                    editMenu.setTitle(getString(R.string.do_a_follow_up));
                } else {
                    editMenu.setTitle(getString(R.string.edit_previous_entry_s));
                }
            }
            return super.onCreateOptionsMenu(menu);
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!fromApprovalScreen) {
            // After opening the edit screen this falls through to super. Only Home returns true
            // directly.
            if (item.getItemId() == R.id.edit_activity) {
                moveToEditActivityScreen();
            }
            //Move to previous activity
            if (item.getItemId() == android.R.id.home) {
                finish();
                return true;
            }
            return super.onOptionsItemSelected(item);
        } else {
            return false;
        }
    }

    /**
     * Reloads the definition and rows, then routes. The order matters. The follow-up check runs
     * before any rows are loaded. Every row gets its key questions before a screen uses it. A
     * missing questionnaire closes the screen before any routing.
     */
    private void selectCompActivity() {
        selectedMarketActivity = new TblMarketActivityDao().fetchMarketActivity(CurrentUserDetails.getProjectId(), activityId);
        // Activity status 0 with a non-empty follow-up code skips the list and goes straight to
        // the edit screen.
        if (selectedMarketActivity.getActivityStatus() == 0 && !selectedMarketActivity.getFollowUpActivityCode().equals("")) {
            moveToEditActivityScreen();
        } else {
            // The row query depends on activity type. Type 9 uses the follow-up query scoped to
            // the submitted response. Type 10 queries at parent level with store 0 and parentId.
            // Every other type queries by distributor, with store 0, or by store.
            if (selectedMarketActivity.getActivityType() == 9) {
                storeActivityUiModelList = new TblStoreActivityDao().fetchStoreActivityDetailsFollowUp(activityId, storeId, submittedStoreActivityId);
            } else if (selectedMarketActivity.getActivityType() == 10) {
                storeActivityUiModelList = new TblStoreActivityDao().fetchStoreActivityDetailsParentLevel(activityId, 0, parentId);
            } else {
                if (targetActivityName != null && targetActivityName.equals("select_distributor_activity")) {
                    storeActivityUiModelList = new TblStoreActivityDao().fetchStoreActivityDetails(activityId, 0, distributorId, submittedStoreActivityId);
                } else {
                    storeActivityUiModelList = new TblStoreActivityDao().fetchStoreActivityDetails(activityId, storeId, 0, submittedStoreActivityId);
                }
            }
            for (int i = 0; i < storeActivityUiModelList.size(); i++) {
                // Key questions are looked up by each row's server id and local row id and stored
                // on the row before the adapter receives the list.
                List<QuestionDetail> questionList = new QuestionDao().fetchKeyQuestions(storeActivityUiModelList.get(i).getStoreActivityId(), selectedMarketActivity, storeActivityUiModelList.get(i).getLocalRowId());
                storeActivityUiModelList.get(i).setQuestionDetailList(questionList);
            }
            // Without questionnaire details there is nothing to answer, so the screen closes and a
            // message is shown.
            if (new TblQuestionaireDao().fetchQuestinaireDetails(selectedMarketActivity.getQuestionnairId()) == null) {
                finish();
                Gac.getInstance().showMessage(getString(R.string.no_questionnaire_detail_found));
            } else {
                //is Life Time is 1 then directly open activity for edit
                if (selectedMarketActivity.getOnceALifeTime() == 1) {
                    moveToEditActivityScreen();
                } else if (selectedMarketActivity.getIsEditable() == 1 && (storeActivityUiModelList == null || storeActivityUiModelList.size() == 0)) {
                    // editable activity without entries: let the user choose between a new response and editing
                    createOptionDialog();
                } else if (selectedMarketActivity.getIsEditable() == 0) {
                    // Both remaining cases, a non-editable activity or an editable one that
                    // already has rows, go to moveToQuestionActivity. That method shows the list,
                    // or opens a fresh row when none exist.
                    moveToQuestionActivity();
                } else {
                    moveToQuestionActivity();
                }
            }
        }
    }

    private void moveToQuestionActivity() {
        optionSelected = 0;
        // With no activity id or no rows, a fresh row with status -1 is built and keyed the same
        // way the queries are. It is saved through createStoreActivity and opened at once, so the
        // list is never shown empty.
        if (activityId == 0 || storeActivityUiModelList == null || storeActivityUiModelList.size() <= 0) {
            //no activity is available so will go direct to market activity
            StoreActivityUiModel storeActivityUiModel = new StoreActivityUiModel();
            storeActivityUiModel.setStoreActivityStatus(-1);
            storeActivityUiModel.setActivityId(selectedMarketActivity.getActivityId());
            storeActivityUiModel.setStoreName(storeName);
            if (targetActivityName != null && targetActivityName.equals("select_distributor_activity")) {
                storeActivityUiModel.setDistributorId(distributorId);
            } else {
                storeActivityUiModel.setStoreId(storeId);
            }
            storeActivityUiModel.setSubmittedStoreActId((int) submittedStoreActivityId);
            storeActivityUiModel.setParentId(parentId);
            TblStoreActivityDao.createStoreActivity(storeActivityUiModel);
            proceedToMarketActivity(selectedMarketActivity, storeActivityUiModel);
        } else {
            // Once-a-day and once-a-lifetime activities, with either removeDoneStores value, allow
            // one open response at a time. The new-response button is hidden while any row has
            // editedStoreActivityId 0. Example: edited ids 5 and 0 hide it, while 5 and 7 show it.
            // All other activities always show it.
            if (selectedMarketActivity.getOnceADayActivity() == 1 || (selectedMarketActivity.getOnceALifeTime() == 1 && selectedMarketActivity.getRemoveDoneStores() == 1) || (selectedMarketActivity.getOnceALifeTime() == 1 && selectedMarketActivity.getRemoveDoneStores() == 0)) {
                boolean hasNonEditedActivity = false;
                for (StoreActivityUiModel storeActivityUiModel : storeActivityUiModelList) {
                    if (storeActivityUiModel.getEditedStoreActivityId() == 0) {
                        hasNonEditedActivity = true;
                        break;
                    }
                }
                if (hasNonEditedActivity) {
                    newActivity.setVisibility(View.GONE);
                } else {
                    newActivity.setVisibility(View.VISIBLE);
                }
            } else {
                newActivity.setVisibility(View.VISIBLE);
            }

            // The title prefixes the store name only when one was passed and is non-empty.
            if (storeName != null && storeName.length() > 0) {
                setTitle(storeName + " - " + selectedMarketActivity.getActivityName());
            } else {
                setTitle(selectedMarketActivity.getActivityName());
            }
            final CompActivityListAdapter compActivityListAdapter = new CompActivityListAdapter(this, R.layout.comp_activity_list_item_new, storeActivityUiModelList);
            compActivityListAdapter.setActivity(selectedMarketActivity);
            storeActivityListView.setAdapter(compActivityListAdapter);
            storeActivityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent,
                                        final View view,
                                        int position,
                                        long id) {
                    // A null item keeps status 0 and takes the direct path. Any non-zero status
                    // first shows an alert. Its text switches to the same-day message when the row
                    // has status 1 and an edited id above 0.
                    final StoreActivityUiModel storeActivityUiModel = (StoreActivityUiModel) compActivityListAdapter.getItem(position);
                    int storeActivityStatus = 0;
                    if (storeActivityUiModel != null) {
                        storeActivityStatus = storeActivityUiModel.getStoreActivityStatus();
                    }
                    if (storeActivityStatus == 0) {
                        proceedToMarketActivity(selectedMarketActivity, storeActivityUiModel);
                    } else {
                        String alertText = mContext.getResources().getString(R.string.check_activity_data);
                        if (storeActivityUiModel.getStoreActivityStatus() == 1 && storeActivityUiModel.getEditedStoreActivityId() > 0) {
                            alertText = mContext.getResources().getString(R.string.same_day_non_editable_once_submitted_response);
                        }
                        UiUtil.showAlert(CompetitionSelectionActivity.this, CompetitionSelectionActivity.this.getResources().getString(R.string.alert), alertText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // For types 1, 8, 9 and 10 a distance warning may be shown.
                                // YesListener has no action, and proceedToMarketActivity below
                                // runs right after the alert is shown, so the row opens whether or
                                // not the user is in range.
                                if ((selectedMarketActivity.getActivityType() == 1 || selectedMarketActivity.getActivityType() == 8 || selectedMarketActivity.getActivityType() == 9 || selectedMarketActivity.getActivityType() == 10)) {
                                    if (!checkDistance(storeId)) {
                                        UiUtil.showInfoAlert(CompetitionSelectionActivity.this, "You are too far away from the actual " + project.getOutletLabel() + " location.", new YesListener());
                                    }
                                }
                                proceedToMarketActivity(selectedMarketActivity, storeActivityUiModel);
                            }
                        });
                    }

                }
            });
        }
    }

    /**
     * Opens the answer screen for one row. Single-page values 1 and 2 use QuestionActivity; any
     * other value uses MarketQuestionActivity. Setting worked here is what later enables the
     * time-spent bookkeeping.
     */
    private void proceedToMarketActivity(MarketActivityModel selectedMarketActivity, StoreActivityUiModel storeActivityUiModel) {
        worked = true;
        storeActivityUiModel.setStoreName(storeName);
        Intent intent;
        if (selectedMarketActivity.getSinglePageActivity() == 1 || selectedMarketActivity.getSinglePageActivity() == 2) {
            intent = new Intent(CompetitionSelectionActivity.this, QuestionActivity.class);
        } else {
            intent = new Intent(CompetitionSelectionActivity.this, MarketQuestionActivity.class);
        }
        intent.putExtra("market_activity", selectedMarketActivity);
        intent.putExtra("store_market_activity", storeActivityUiModel);
        intent.putExtra("storeID", storeId);
        intent.putExtra("storeLocation", storeLocation);
        intent.putExtra("storeMobile", storeMobileno);
        intent.putExtra("ASSET_ID", assetId);
        intent.putExtra("SUBMITTED_STORE_ACT_ID", submittedStoreActivityId);
        intent.putExtra("PARENT_ID", parentId);
        intent.putExtra("From_Approval_Screen", fromApprovalScreen);
        intent.putExtra("DISTRIBUTOR_ID", distributorId);
        intent.putExtra("TARGET_ACTIVITY_NAME", targetActivityName);
        // Once-a-day and once-a-lifetime activities leave this screen before the launch. They run
        // the same bookkeeping as onBackPressed first, since this exit involves no back press. The
        // launch below still happens, because finish only schedules the close.
        if (selectedMarketActivity.getOnceADayActivity() == 1 || selectedMarketActivity.getOnceALifeTime() == 1) {
            if (timeSpentOnStoreEnabled && moduleId == 69) {
                Gac.getInstance().setWorkedOnAssetManagementModule(worked);
            } else if (timeSpentOnStoreEnabled && worked) {
                if (moduleId == 1) {
                    processTimeSpentOnStore(moduleId, storeId);
                }
            }
            finish();
        }
        // Launched through the result launcher, so a goBack=true reply finishes this screen in
        // onResume.
        activityResultLauncher.launch(intent);
    }

    /**
     * Approval-screen variant with the same extras. It always finishes this screen first, sets no
     * worked flag and does no time-spent bookkeeping.
     */
    private void proceedToMarketActivityFromApprovalScreen(MarketActivityModel selectedMarketActivity, StoreActivityUiModel storeActivityUiModel) {
        Intent intent;
        if (selectedMarketActivity.getSinglePageActivity() == 1 || selectedMarketActivity.getSinglePageActivity() == 2) {
            intent = new Intent(CompetitionSelectionActivity.this, QuestionActivity.class);
        } else {
            intent = new Intent(CompetitionSelectionActivity.this, MarketQuestionActivity.class);
        }
        intent.putExtra("market_activity", selectedMarketActivity);
        intent.putExtra("store_market_activity", storeActivityUiModel);
        intent.putExtra("storeID", storeId);
        intent.putExtra("storeLocation", storeLocation);
        intent.putExtra("storeMobile", storeMobileno);
        intent.putExtra("ASSET_ID", assetId);
        intent.putExtra("SUBMITTED_STORE_ACT_ID", submittedStoreActivityId);
        intent.putExtra("PARENT_ID", parentId);
        intent.putExtra("From_Approval_Screen", fromApprovalScreen);
        intent.putExtra("DISTRIBUTOR_ID", distributorId);
        intent.putExtra("TARGET_ACTIVITY_NAME", targetActivityName);
        finish();
        activityResultLauncher.launch(intent);
    }

    /**
     * Offers a new response at index 0 and the activity's edit mode at index 1, labelled by
     * editableOptionValue. The dialog cannot be cancelled by touch or back, so it ends only
     * through OK, which routes on optionSelected, or Cancel, which closes the screen.
     */
    private void createOptionDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        CharSequence[] items;
        if (selectedMarketActivity.getEditableOptionValue() == 3) {
            items = new CharSequence[]{getString(R.string.submit_a_new_response), getString(R.string.edit_an_old_entry)};
        } else if (selectedMarketActivity.getEditableOptionValue() == 2) {
            items = new CharSequence[]{getString(R.string.submit_a_new_response), getString(R.string.do_a_follow_up)};
        } else {
            items = new CharSequence[]{getString(R.string.submit_a_new_response), getString(R.string.edit_an_old_response)};
        }
        // alert dialog init
        alertDialogBuilder
                .setTitle(getString(R.string.what_would_you_like_to_do))
                .setCancelable(false)
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only records the choice; nothing happens until OK is pressed. If no item
                        // is tapped, optionSelected keeps its current value, which is 0 after any
                        // reset.
                        optionSelected = which;
                    }
                })
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (optionSelected == 1) {
                            moveToEditActivityScreen();
                        } else {
                            moveToQuestionActivity();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        alertDialogBuilder.show();
    }

    private void moveToEditActivityScreen() {
        // Type 0 activities need CommonUtil.checkDistanceTL to pass for the store location.
        // Otherwise an error dialog is shown and the user stays on this screen.
        if (selectedMarketActivity.getActivityType() == 0 && !CommonUtil.checkDistanceTL(storeLocation)) {
            new AlertDialog.Builder(this)
                    .setTitle(mContext.getResources().getString(R.string.alert))
                    .setMessage(getResources().getString(R.string.errorStoreGpsLocationMsg))
                    .setPositiveButton(android.R.string.yes, null)
                    .show();
        } else {
            // Distance is evaluated up front for types 1, 8, 9 and 10. When the user is out of
            // range the warning must be acknowledged, and the edit screen opens after that.
            final boolean tooFar = (selectedMarketActivity.getActivityType() == 1 || selectedMarketActivity.getActivityType() == 8 || selectedMarketActivity.getActivityType() == 9 || selectedMarketActivity.getActivityType() == 10) && !checkDistance(storeId);
            optionSelected = 0;
            final Intent intent = new Intent(CompetitionSelectionActivity.this, EditMarketActivity.class);
            intent.putExtra("SELECTED_STORE_ID", storeId);
            intent.putExtra("SELECTED_STORE_NAME", storeName);
            intent.putExtra("ONCE_A_LIFETIME", selectedMarketActivity.getOnceALifeTime());
            intent.putExtra("storeMobile", storeMobileno);
            intent.putExtra("market_activity", selectedMarketActivity);
            intent.putExtra("storeLocation", storeLocation);
            intent.putExtra("ASSET_ID", assetId);
            intent.putExtra("SUBMITTED_STORE_ACT_ID", submittedStoreActivityId);
            intent.putExtra("PARENT_ID", parentId);
            intent.putExtra("DISTRIBUTOR_ID", distributorId);
            intent.putExtra("TARGET_ACTIVITY_NAME", targetActivityName);
            if (parentActId != 0) {
                intent.putExtra("PARENT_ACT_ID", parentActId);
            }
            if (tooFar) {
                UiUtil.showInfoAlert(this, "You are too far away from the actual " + project.getOutletLabel() + " location.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The intent is captured as final so the dialog callback can start it once
                        // the warning is dismissed.
                        finish();
                        startActivity(intent);
                    }
                });
            } else {
                // Finished before starting, so this screen is not left on the back stack. The edit
                // screen is started with plain startActivity, so no goBack result comes back here.
                finish();
                startActivity(intent);
            }
        }
    }

    /**
     * Handler for starting a new response; it has the public void (View) signature Android needs
     * for a layout onClick. Unlike the list click, a failed distance check stops here with only
     * the warning. On success it builds and saves a status -1 row exactly as
     * moveToQuestionActivity does for an empty list.
     */
    public void startNewCompQuestionActivity(View view) {
        if (selectedMarketActivity.getActivityType() == 0 && !CommonUtil.checkDistanceTL(storeLocation)) {
            new AlertDialog.Builder(CompetitionSelectionActivity.this)
                    .setTitle(R.string.alert)
                    .setMessage(getResources().getString(R.string.errorStoreGpsLocationMsg))
                    .setPositiveButton(android.R.string.yes, null)
                    .show();
        } else {
            if ((selectedMarketActivity.getActivityType() == 1 || selectedMarketActivity.getActivityType() == 8 || selectedMarketActivity.getActivityType() == 9 || selectedMarketActivity.getActivityType() == 10) && !checkDistance(storeId)) {
                UiUtil.showInfoAlert(CompetitionSelectionActivity.this, "You are too far away from the actual " + project.getOutletLabel() + " location.", new YesListener());
            } else {
                StoreActivityUiModel storeActivityUiModel = new StoreActivityUiModel();
                storeActivityUiModel.setStoreActivityStatus(-1);
                storeActivityUiModel.setActivityId(selectedMarketActivity.getActivityId());
                storeActivityUiModel.setStoreName(storeName);
                if (targetActivityName != null && targetActivityName.equals("select_distributor_activity")) {
                    storeActivityUiModel.setDistributorId(distributorId);
                } else {
                    storeActivityUiModel.setStoreId(storeId);
                }
                storeActivityUiModel.setSubmittedStoreActId((int) submittedStoreActivityId);
                storeActivityUiModel.setParentId(parentId);
                TblStoreActivityDao.createStoreActivity(storeActivityUiModel);
                proceedToMarketActivity(selectedMarketActivity, storeActivityUiModel);
            }
        }
    }

    /**
     * Returns true whenever the check is off or cannot run: tolerance 0, GPS detection off, or a
     * negative distance from calculateStoreDistance. Otherwise the distance is multiplied by 1000
     * and compared with the tolerance read again from the table. Example: 0.25 becomes 250, which
     * fails against a tolerance of 200 and passes against 300. A value equal to the tolerance
     * passes.
     */
    private boolean checkDistance(int storeId) {
        int toleranceValue = new TblProjectsDao().fetchToleranceValue();
        if (toleranceValue == 0) {
            return true;
        }

        int detectGPS = new TblUsersDao().fetchDetectGpsStatus();
        if (detectGPS == 0) {
            return true;
        }

        PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();
        float storeDistance = plannedStoreListHelper.calculateStoreDistance(new TblStoresDao().storeGps(storeId));
        if (storeDistance < 0) {
            return true;
        } else {
            storeDistance = storeDistance * 1000.0f;
            if (storeDistance > new TblProjectsDao().fetchToleranceValue()) {
                return false;
            } else {
                return true;
            }
        }

    }

    public void startNextModule(View view) {

        // A mandatory option blocks moving on while any row is still at status 0. Example: rows
        // with statuses 1 and 0 show the toast and return without leaving.
        if (option.getMandatory() == 1) {
            for (int i = 0; i < storeActivityUiModelList.size(); i++) {
                if (storeActivityUiModelList.get(i).getStoreActivityStatus() == 0) {
                    Toast.makeText(CompetitionSelectionActivity.this, "Please Complete" + option.getName() + " first", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // The current option is found by id and marked completed, and optionList is later passed
        // to the next screen with that mark. pos defaults to 0 when no id matches, and the next
        // option is the entry at pos+1.
        int pos = 0;
        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).getId() == option.getId()) {
                pos = i;
                optionList.get(i).setCompleted(true);
                break;
            }
        }


        OptionDetails nextOption = optionList.get(pos + 1);
        boolean isEnable = true;

        // Being out of range blocks every next option except type 2, which skips the distance
        // rule.
        if (!checkDistance(storeId) && nextOption.getType() != 2) {
            isEnable = false;
            String text = "You are too far away from the actual " + project.getOutletLabel() + " location.";
            UiUtil.showInfoAlert(CompetitionSelectionActivity.this, text, new YesListener());
        }

        if (isEnable) {
            boolean isFinished = false;
            Class nextClass = null;
            if (nextOption != null) {
                // Type 0 options map their id to a module screen through the switch. Example: id
                // 35 opens NewCollectionActivity. Ids not listed leave nextClass null, so nothing
                // is started and the screen stays open. Type 1 reopens this screen for the next
                // market activity, and any other type just finishes.
                if (nextOption.getType() == 0) {

                    switch (String.valueOf(nextOption.getId())) {
                        case "4":
                            nextClass = StockActivity.class;
                            break;
                        case "6":
                            nextClass = MerchandisingVisitActivityNew.class;
                            break;
                        case "10":
                            nextClass = SecondarySaleActivity.class;
                            break;
                        case "30":
                            nextClass = CampaignConsumptionAuditActivity.class;
                            break;
                        case "31":
                            nextClass = NewOrderFulfillmentActivity.class;
                            break;
                        case "33":
                            nextClass = SalesReturnActivity.class;
                            break;
                        case "35":
                            nextClass = NewCollectionActivity.class;
                            break;
                        case "37":
                            nextClass = ProductExpiryActivity.class;
                            break;
                        case "40":
                            nextClass = MintmActivity.class;
                            break;
                        case "55":
                            nextClass = CheckInActivity.class;
                            break;
                        case "56":
                            nextClass = CheckOutActivity.class;
                            break;
                        case "69":
                            nextClass = AssetMgmtActivity.class;
                            break;
                        case "94":
                            nextClass = OutletKpi.class;
                            break;
                        default:
                            break;
                    }


                } else if (nextOption.getType() == 1) {
                    nextClass = CompetitionSelectionActivity.class;
                } else {
                    isFinished = true;
                }
            }

            if (!isFinished) {
                if (nextClass != null) {
                    Intent intent = new Intent(CompetitionSelectionActivity.this, nextClass);
                    intent.putExtra("SELECTED_STORE_ID", storeId);
                    intent.putExtra("SELECTED_STORE_NAME", storeName);
                    // The user-store assignment id comes from the store row for storeId.
                    intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", new TblStoresDao().fetchStoreDetail(storeId).getUserStoreAssignId());
                    intent.putExtra("TIME_SPENT_ON_STORE_ENABLED", timeSpentOnStoreEnabled);
                    // Reopening this screen passes the next option and target name, plus MODULE_ID
                    // 1 so that screen's own exit processes time spent on the store.
                    if (nextClass == CompetitionSelectionActivity.class) {
                        intent.putExtra("OPTION_SELECTED", nextOption);
                        intent.putExtra("TARGET_ACTIVITY_NAME", targetActivityName);
                        intent.putExtra("MODULE_ID", 1);
                    }
                    if (nextClass == OutletKpi.class) {
                        intent.putExtra("OUTLET_KPI_ACTION_MENU", 94);
                    }

                    intent.putExtra("MENU_NAME", nextOption.getName());
                    // ACTIVITY_ID carries the option's id converted to an Integer. This screen
                    // reads it back as the market activity to load.
                    intent.putExtra("ACTIVITY_ID", Integer.valueOf(String.valueOf(nextOption.getId())));
                    intent.putParcelableArrayListExtra("OPTION_DETAILS", (ArrayList<? extends Parcelable>) optionList);
                    startActivity(intent);

                    // Bookkeeping runs after the next screen is started and before this one
                    // finishes, using this screen's moduleId and worked flag.
                    if (timeSpentOnStoreEnabled && moduleId == 69) {
                        Gac.getInstance().setWorkedOnAssetManagementModule(worked);
                    } else if (timeSpentOnStoreEnabled && worked) {
                        if (moduleId == 1) {
                            processTimeSpentOnStore(moduleId, storeId);
                        }
                    }

                    finish();
                }

            } else {
                finish();
            }
        }
    }

    /**
     * Asks for confirmation and deletes one response. The message depends on status: 0 warns about
     * the current entry, and anything else about an already synced one.
     */
    public void deleteData(final StoreActivityUiModel storeActivity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CompetitionSelectionActivity.this);
        //Setting Dialog Title
        alertDialogBuilder.setTitle(R.string.alert);
        alertDialogBuilder.setMessage((storeActivity.getStoreActivityStatus() == 0) ? R.string.delete_current_activity : R.string.delete_synced_activity);
        alertDialogBuilder.setPositiveButton(R.string.option_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Rows never synced (syncFlag 0) are removed from the complete, store and
                // repetitive tables by server id and local row id. Synced rows are only marked for
                // deletion and pushed through an outbound sync. The QR code status is reset in
                // both cases.
                if (storeActivity.getSyncFlag() == 0) {
                    new TblCompleteActivityDao().deleteData(storeActivity.getStoreActivityId(), storeActivity.getLocalRowId());
                    new TblStoreActivityDao().deleteData(storeActivity.getStoreActivityId(), storeActivity.getLocalRowId());
                    new TblRepetitiveActivityDao().deleteData(storeActivity.getStoreActivityId(), storeActivity.getLocalRowId());
                } else {
                    new TblStoreActivityDao().markActivityForDelete(storeActivity.getLocalRowId());
                    Sync.syncOutboundMarketActivity(storeActivity.getLocalRowId(), storeActivity.getStoreActivityId());
                }
                new TblQrCodeDao().resetQRCodeStatus(storeActivity.getLocalRowId(), storeActivity.getStoreActivityId());
                // The query mirrors the one in selectCompActivity. With nothing left the screen
                // closes; otherwise selectCompActivity reloads the list and routes again.
                List<StoreActivityUiModel> remainingActivities;
                if (selectedMarketActivity.getActivityType() == 9) {
                    remainingActivities = new TblStoreActivityDao().fetchStoreActivityDetailsFollowUp(activityId, storeId, submittedStoreActivityId);
                } else if (selectedMarketActivity.getActivityType() == 10) {
                    remainingActivities = new TblStoreActivityDao().fetchStoreActivityDetailsParentLevel(activityId, 0, parentId);
                } else if (targetActivityName != null && targetActivityName.equals("select_distributor_activity")) {
                    remainingActivities = new TblStoreActivityDao().fetchStoreActivityDetails(activityId, 0, distributorId, submittedStoreActivityId);
                } else {
                    remainingActivities = new TblStoreActivityDao().fetchStoreActivityDetails(activityId, storeId, 0, submittedStoreActivityId);
                }
                if (remainingActivities.size() <= 0) {
                    finish();
                } else {
                    selectCompActivity();
                }
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.option_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }

    public String getMobilNo() {
        return storeMobileno;
    }

    /**
     * Same routing as a list click but with different alert texts. Status 0 opens directly. Other
     * statuses show a non-editable notice, using the same-day variant for status 1 rows with an
     * edited id. The same distance warning follows, and the row opens regardless.
     */
    public void viewData(StoreActivityUiModel storeActivityUiModel) {
        int storeActivityStatus = 0;
        if (storeActivityUiModel != null) {
            storeActivityStatus = storeActivityUiModel.getStoreActivityStatus();
        }
        if (storeActivityStatus == 0) {
            proceedToMarketActivity(selectedMarketActivity, storeActivityUiModel);
        } else {
            String alertText = mContext.getResources().getString(R.string.non_editable_submitted_response);
            if (storeActivityUiModel.getStoreActivityStatus() == 1 && storeActivityUiModel.getEditedStoreActivityId() > 0) {
                alertText = mContext.getResources().getString(R.string.same_day_non_editable_submitted_response);
            }
            UiUtil.showAlert(CompetitionSelectionActivity.this, getResources().getString(R.string.alert), alertText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if ((selectedMarketActivity.getActivityType() == 1 || selectedMarketActivity.getActivityType() == 8 || selectedMarketActivity.getActivityType() == 9 || selectedMarketActivity.getActivityType() == 10)) {
                        if (!checkDistance(storeId)) {
                            UiUtil.showInfoAlert(CompetitionSelectionActivity.this, "You are too far away from the actual " + project.getOutletLabel() + " location.", new YesListener());
                        }
                    }
                    proceedToMarketActivity(selectedMarketActivity, storeActivityUiModel);
                }
            });
        }
    }

    /**
     * Click listener with an empty body, used as the OK action on distance warnings. It adds no
     * behaviour beyond closing the alert.
     */
    public static class YesListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    /**
     * Two chained sync requests. The first passes 0L where the second passes
     * submittedStoreActivityId. It returns activity definitions, questionnaires, questions, answer
     * options, tabular questions and categories, and these are stored before the second request is
     * even built. A first response without a body skips the insert but still makes the second
     * request.
     */
    private void callApis() {
        Call<MarketActivityInboundSyncResponse> marketActivitySyncCall = Gac.getInstance().getApiClient().marketActivitySync(new MarketActivitySyncRequest(userId, 0L, String.valueOf(CurrentUserDetails.getProjectId()), CurrentUserDetails.getUserName(), DateUtil.getCurrentDateString(), SharedPreferenceUtil.getInstance().getLanguageCode(), activityId, 0L, 2, Gac.getInstance().appVersion()));
        marketActivitySyncCall.enqueue(new Callback<MarketActivityInboundSyncResponse>() {
            @Override
            public void onResponse(Call<MarketActivityInboundSyncResponse> call, Response<MarketActivityInboundSyncResponse> response) {
                if (response.body() != null) {
                    insertData(response.body().getActivityList(), response.body().getQuestionnairList(), response.body().getQuestionList(), response.body().getAnswerOptionList(), response.body().getTabularQuestionList(), response.body().getQuestionCategoryList());
                }
                Call<MarketActivityInboundSyncResponse> marketActivitySyncCall = Gac.getInstance().getApiClient().marketActivitySync(new MarketActivitySyncRequest(userId, 0L, String.valueOf(CurrentUserDetails.getProjectId()), CurrentUserDetails.getUserName(), DateUtil.getCurrentDateString(), SharedPreferenceUtil.getInstance().getLanguageCode(), activityId, submittedStoreActivityId, 2, Gac.getInstance().appVersion()));
                marketActivitySyncCall.enqueue(new Callback<MarketActivityInboundSyncResponse>() {
                    @Override
                    public void onResponse(Call<MarketActivityInboundSyncResponse> call, Response<MarketActivityInboundSyncResponse> response) {
                        if (response.body() != null) {
                            insertTableData(response.body().getStoreActivityList(), response.body().getCompleteActivityList(), response.body().getRepetitiveAnswerList());

                            // With both responses stored, the activity and this user's row are
                            // reloaded through the approval-screen queries. The row is then
                            // opened, which also finishes this screen.
                            progressDialog.dismiss();

                            selectedMarketActivity = new TblMarketActivityDao().fetchMarketActivityForApprovalScreen(CurrentUserDetails.getProjectId(), activityId);
                            storeActivityUiModelData = new TblStoreActivityDao().fetchStoreActivityDetailForApprovalScreen(activityId, storeId, submittedStoreActivityId, userId);

                            proceedToMarketActivityFromApprovalScreen(selectedMarketActivity, storeActivityUiModelData);

                        } else {
                            // Every failure path, an empty second body or a network failure on
                            // either call, shows a toast, dismisses the progress dialog opened by
                            // ThreadWork and closes the screen.
                            Toast.makeText(getApplicationContext(), "There was some server error.Please try again", Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<MarketActivityInboundSyncResponse> call, Throwable t) {
                        Toast.makeText(getApplicationContext(), "There was some server error.Please try again", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(Call<MarketActivityInboundSyncResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "There was some server error.Please try again", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Writes each definition list from the first response into its own table, one DAO per list.
     */
    private void insertData(List<MarketActivityModel> activityList, List<Questionnaire> questionnaireList, List<QuestionApi> questionApiList, List<AnswerOption> answerOptionList, List<TabularQuestion> tabularQuestionList, List<QuestionCategory> questionCategoryList) {
        new TblMarketActivityDao().updateDataFromApprovalScreen(activityList);

        new TblQuestionaireDao().updateDataFromAprovalScreen(questionnaireList);

        new QuestionDao().updateDataFromApprovalScreen(questionApiList);

        new TblAnswerOptionDao().updateDataFromApprovalScreen(answerOptionList);

        new TblTabularQuestionDao().updateDataFromApprovalScreen(tabularQuestionList);

        new TblQuestionCategoryDao().updateDataFromApprovalScreen(questionCategoryList);
    }

    /**
     * The third list, built from the repetitive answer list, goes into the repetitive activity
     * table alongside the store and complete rows.
     */
    private void insertTableData(List<StoreActivity> storeActivityList, List<CompleteActivity> completeActivityList, List<CompleteActivity> approvalCompleteActivityList) {
        new TblStoreActivityDao().updateDataFromApprovalScreen(storeActivityList);
        new TblCompleteActivityDao().updateDataFromApprovalScreen(completeActivityList);
        new TblRepetitiveActivityDao().updateDataFromApprovalScreen(approvalCompleteActivityList);
    }

    private void showLoadingDialog(String message) {
        // Not cancelable, so the user waits until one of the callApis callbacks dismisses it.
        progressDialog = ProgressDialog.show(this, null, message, false, false);
    }

    /**
     * onPreExecute shows the loading dialog on the UI thread. doInBackground only enqueues the
     * Retrofit calls, whose callbacks do the real work, so the returned 1 does not mean the data
     * has arrived. On Android, Retrofit delivers those callbacks on the main thread, which lets
     * them dismiss the dialog and start activities.
     */
    private class ThreadWork extends AsyncTask<String, Integer, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            try {
                callApis();
            } catch (Exception e) {
                // Exceptions thrown while building or enqueuing the first call are only printed,
                // and the task still returns 1.
                e.printStackTrace();
            }
            return 1;

        }

        @Override
        protected void onPreExecute() {
            showLoadingDialog("Fetching");
        }

        @Override
        protected void onPostExecute(Integer result) {
        }

    }


}
