/*
 * Walks a user through one market-activity questionnaire, one question per screen, and ends by
 * submitting, saving a draft, or approving or rejecting the response. onCreate reads the market
 * activity and store activity from the Intent, loads the questions through the DAOs, and shows the
 * first one. moveToNextQuestion and moveToPreviousQuestion then move a 1-based index over
 * questionDetailList and keep the label list questionIndexList in step as dependent questions are
 * spliced in or taken out. After the last question, distance checks and a three-button confirm
 * dialog lead either to a direct finish-and-sync path or to UploadVideosTask, which uploads
 * recorded videos first. showScore can then report a percentage before proceedNext closes the
 * screen or opens the next one.
 */
package com.syvivik.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.syvivik.R;
import com.syvivik.adapter.QuestionListCustomAdapter;
import com.syvivik.database.ApproveRejectDataDao;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.PODetailsDao;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.marketactivitydao.QuestionDao;
import com.syvivik.database.marketactivitydao.TblCompleteActivityDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.marketactivitydao.TblQrCodeDao;
import com.syvivik.database.marketactivitydao.TblQuestionaireDao;
import com.syvivik.database.marketactivitydao.TblRepetitiveActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.database.marketactivitydao.TblTabularQuestionDao;
import com.syvivik.database.model.PODetails;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.edge.Sync;
import com.syvivik.model.ApproveRejectModel.ApproveRejectRequestModel;
import com.syvivik.model.Question;
import com.syvivik.model.QuestionDetail;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.model.TabularQuestionsDetail;
import com.syvivik.model.UpdateVideosInfo;
import com.syvivik.questionnaire.AbstractQuestionView;
import com.syvivik.questionnaire.AnswerOptionType;
import com.syvivik.questionnaire.AnswerValidationType;
import com.syvivik.questionnaire.BarCodeScanView;
import com.syvivik.questionnaire.FileUploadQuestionView;
import com.syvivik.questionnaire.MultipleFileUploadQuestionView;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.FlutterUtils;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.UploadVideoResponse;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;
import com.syvivik.webservice.apimodel.marketactivity.Questionnaire;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Relies on BaseActivity for saveDetailsForGreenTick and for the permission checks that the public
 * wrapper methods at the end pass through unchanged.
 */
public class MarketQuestionActivity extends BaseActivity {

    private static final String TAG = "MarketQuestionActivity";
    /**
     * Held in a public static field, so it can be reached without a reference to this screen; each
     * onCreate replaces it with a new instance bound to the newest activity.
     */
    public static IntentIntegrator integrator;

    /**
     * Ordered list of the questions being walked. It starts with the questionnaire's top-level
     * questions, grows when moveToNextQuestion splices a parent's dependents in right after it,
     * and shrinks when moveToPreviousQuestion takes them out again. Its size drives the progress
     * counter, the approve-button check and the end-of-questionnaire test.
     */
    private List<QuestionDetail> questionDetailList;
    /**
     * Display labels kept parallel to questionDetailList: top-level questions get "1", "2" and so
     * on, and the dependents of the question labelled "3" become "3.1", "3.2". Each insert or
     * remove on one list has a matching call on the other; if only one of them changed, every
     * later label would shift.
     */
    private List<String> questionIndexList;
    /**
     * 1-based position, so the question on screen is questionDetailList.get(currentQuestionIndex -
     * 1); the value 1 hides the previous button.
     */
    private int currentQuestionIndex;
    /**
     * Question shown now; its dependent list decides what is spliced in after it when the user
     * moves forward.
     */
    private QuestionDetail currentParentQuestionDetail;
    /**
     * View built for the current question; it validates and saves the answer, and it receives the
     * activity results forwarded in onActivityResult.
     */
    private AbstractQuestionView mCurrentQuestionView;
    private EditText mToolBarTextView;
    private int currentDependencyIndex;
    /**
     * Activity definition from the Intent; its type, questionnaire id, editable, show-score and
     * once-a-lifetime flags steer navigation, distance checks and the end-of-list flow.
     */
    public MarketActivityModel marketActivity;
    /**
     * Store activity row being answered. Its local row id and store activity id key every answer
     * lookup and delete. Its status of 0 or 1 decides whether answers are validated and whether
     * reaching the end opens the submit dialog or just closes the screen.
     */
    private StoreActivityUiModel storeActivity;
    public int assetId;
    /**
     * Scanned codes for this session; the LinkedHashSet keeps each code once and in insertion
     * order, and saveQrCodeStatus updates each entry on submit.
     */
    public Set<String> qrCodeSet = new LinkedHashSet<>();
    /**
     * Taken from the Intent and 0 when absent; it is passed to markActivityAsFinished, into the
     * approve or reject request, and on to the next screen in proceedNext.
     */
    private long submittedStoreActivityId = 0;
    private String storeLocation;
    private String storeMobileNo;
    private PODetails podetails;
    private TblProjects projectNew;
    private ImageView info_icon;
    private TblProjects project;
    /**
     * Passed on to every question view built in showCurrentQuestion.
     */
    private boolean isEditClicked;
    /**
     * When this equals select_distributor_activity, saveGreenTick records against distributorId
     * instead of the store id.
     */
    private String targetActivityName;
    private int distributorId;

    @BindView(R.id.scrollableSection)
    ScrollView scrollSection;
    @BindView(R.id.display_only_text_view)
    TextView displayOnlyTextView;
    @BindView(R.id.question_name_text_view)
    TextView questionTextView;
    @BindView(R.id.previous_question_button)
    Button previousQuestionButton;
    @BindView(R.id.next_question_button)
    Button nextQuestionButton;
    @BindView(R.id.reject_button)
    Button rejectButton;
    @BindView(R.id.dynamicComponentContainer)
    LinearLayout dynamicComponentContainer;

    @BindView(R.id.questionProgressInfo)
    TextView questionProgressInfoTextView;

    @BindView(R.id.questionProgressBar)
    ProgressBar questionaireProgressbar;
    /**
     * Root layout found in initToolbar and handed to each question view.
     */
    private RelativeLayout parentLayout;
    /**
     * Upload progress dialog; it stays null until showProgress runs, so dismissProgress and the
     * dismiss calls in videosUploaded need showProgress to have run first.
     */
    private ProgressDialog pd = null;
    /**
     * When true, the last question shows Approve and Reject instead of Next.
     */
    private boolean fromApprovalScreen = false;
    /**
     * Read from the Intent, 0 when absent, and passed to markActivityAsFinished and the next
     * screen.
     */
    private int parentId = 0;
    /**
     * Built in the same order as the video names during submission, so entry i describes the file
     * at videosList index i; videosUploaded writes the server's new file name into entry i.
     */
    List<UpdateVideosInfo> updateVideosList;
    /**
     * Local file names under the MWA_Videos app directory; the list is reset on each submit tap
     * and filled only after the size and volume checks pass.
     */
    private List<String> videosList;
    /**
     * Set to 1 for approve and 2 for reject; the same value also makes the remarks field optional
     * or mandatory.
     */
    private int approvalStatus = 0;
    String remarksString;
    EditText et_remarks;
    TextView tv_cancel, tv_save;

    /**
     * Builds the screen and shows the first question. The market_activity and
     * store_market_activity extras must be present: marketActivity is used at once, and
     * storeActivity is used as soon as a questionnaire is found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_question);

        info_icon = findViewById(R.id.info_icon_details);
        targetActivityName = getIntent().getStringExtra("TARGET_ACTIVITY_NAME");
        distributorId = getIntent().getIntExtra("DISTRIBUTOR_ID",0);

        ButterKnife.bind(this);

        // Missing location or mobile extras become empty strings, so later checks and the question
        // views get non-null values.
        if (getIntent().getStringExtra("storeLocation") != null)
            storeLocation = getIntent().getStringExtra("storeLocation");
        else
            storeLocation = "";

        if (getIntent().getStringExtra("storeMobile") != null)
            storeMobileNo = getIntent().getStringExtra("storeMobile");
        else
            storeMobileNo = "";

        assetId = getIntent().getIntExtra("ASSET_ID", 0);
        submittedStoreActivityId = getIntent().getLongExtra("SUBMITTED_STORE_ACT_ID", 0L);
        parentId = getIntent().getIntExtra("PARENT_ID", 0);
        isEditClicked = getIntent().getBooleanExtra("IS_EDIT_BUTTON_CLICKED", false);

        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());
        marketActivity = getIntent().getParcelableExtra("market_activity");
        storeActivity = getIntent().<StoreActivityUiModel>getParcelableExtra("store_market_activity");
        // The PO details and the project details loaded here are used only by the outlet info
        // dialog below.
        podetails = new PODetailsDao().fetchPODetails(marketActivity.getPoDetailsId());
        projectNew = new TblProjectsDao().fetchProjectDetailForInfoDialog(CurrentUserDetails.getProjectId());
        fromApprovalScreen = getIntent().getBooleanExtra("From_Approval_Screen", false);
        // Shows the outlet label and store name, the brand label and product name, and the size
        // from the PO details; showCurrentQuestion shows the icon only for digital-signature
        // questions whose outlet info flag is 1.
        info_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder outletBuilder = new AlertDialog.Builder(MarketQuestionActivity.this);
                LayoutInflater layoutInflater
                        = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);

                View outletDetailsView = layoutInflater.inflate(R.layout.dialog_outlet_details, null);

                TextView storeTv1 = outletDetailsView.findViewById(R.id.store_name);
                TextView storeTv2 = outletDetailsView.findViewById(R.id.store_name2);
                TextView brandTv1 = outletDetailsView.findViewById(R.id.brand_name);
                TextView brandTv2 = outletDetailsView.findViewById(R.id.brand_name2);
                TextView sizeTv2 = outletDetailsView.findViewById(R.id.size2);

                storeTv1.setText(projectNew.getOutletLabel());
                storeTv2.setText(storeActivity.getStoreName());
                brandTv1.setText(projectNew.getBrandsLabel());
                // The brand value is cast to int before the product name lookup.
                brandTv2.setText(new TblProductDao().fetchProductName((int) podetails.getBrand()));
                sizeTv2.setText(podetails.getSize());


                outletBuilder.setView(outletDetailsView);
                outletBuilder.setPositiveButton(getApplicationContext().getString(R.string.alert_dialog_ok_label), null);

                AlertDialog alertDialog = outletBuilder.create();
                alertDialog.show();
            }
        });
        TblQuestionaireDao questionaireDao = new TblQuestionaireDao();
        Questionnaire questionnaire = questionaireDao.fetchQuestinaireDetails(marketActivity.getQuestionnairId());
        project = new TblProjectsDao(this).fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());

        // With no questionnaire there is nothing to show, so the screen finishes before any
        // toolbar or question setup; the return also skips changeActionBarTitle.
        if (questionnaire == null) {
            finish();
            Gac.getInstance().showMessage(getString(R.string.no_questionnaire_detail_found));
            return;
        } else {
            initToolbar();
            mToolBarTextView.setText(marketActivity.getActivityName());

            // These setters are called on the class, not on one question, so the questions read
            // afterwards share this local row id and store activity id.
            QuestionDetail.setLocalRowId(storeActivity.getLocalRowId());
            QuestionDetail.setStoreActivityId(storeActivity.getStoreActivityId());


            QuestionDao questionDao = new QuestionDao();
            questionDetailList = questionDao.fetchListOfQuestionWithDetails(marketActivity.getQuestionnairId(), storeActivity.getStoreActivityId(), storeActivity.getLocalRowId());

            // Labels start as "1" to "n" for n loaded questions; for example, four questions give
            // "1", "2", "3", "4".
            questionIndexList = new ArrayList<>();
            for (int i = 1; i <= questionDetailList.size(); i++) {
                questionIndexList.add(i + "");
            }

            integrator = new IntentIntegrator(this);
            currentQuestionIndex = 1;
            currentDependencyIndex = 0;
            // Position 1 maps to list index 0, so the loaded list must hold at least one question
            // at this point.
            currentParentQuestionDetail = questionDetailList.get(currentQuestionIndex - 1);
            showCurrentQuestion(currentParentQuestionDetail);

            // A single-question questionnaire hides both the progress bar and the "x/y" counter;
            // otherwise they are set up for position 1.
            if (questionDetailList.size() == 1) {
                questionaireProgressbar.setVisibility(View.GONE);
                questionProgressInfoTextView.setVisibility(View.GONE);
            } else {
                setUpProgressBarInfo();
            }

            updateQuestionNavigationButtonUi();

            // Tapping the progress bar opens the full question list for jumping.
            questionaireProgressbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showQuestionListDialog();
                }
            });
        }
        changeActionBarTitle();
    }

    /**
     * Swaps the toolbar title for the store name only when the project's outlet view flag is 1,
     * the activity type is 1, and a store activity is present.
     */
    private void changeActionBarTitle() {
        if (project.getOutletViewFlag() == 1) {
            if (marketActivity.getActivityType() == 1) {
                if (storeActivity != null) {
                    getSupportActionBar().setTitle(storeActivity.getStoreName());
                }
            }
        }
    }

    /**
     * Progress is the 1-based position over the current list size. At question 3 of 5 it reads
     * "3/5"; after two dependents are spliced in, the same position reads "3/7", because the total
     * grows.
     */
    private void setUpProgressBarInfo() {
        questionaireProgressbar.setMax(questionDetailList.size());
        questionaireProgressbar.setProgress(currentQuestionIndex);
        questionProgressInfoTextView.setText(currentQuestionIndex + "/" + questionDetailList.size());
    }

    /**
     * Called from showCurrentQuestion on every question change, so the bar and counter follow
     * jumps and dependent insertions.
     */
    private void updateProgressBarInfo() {
        questionaireProgressbar.setMax(questionDetailList.size());
        questionaireProgressbar.setProgress(currentQuestionIndex);
        questionProgressInfoTextView.setText(currentQuestionIndex + "/" + questionDetailList.size());
    }

    /**
     * The title goes into a custom text field instead of the action bar's own title, which is
     * switched off; the back icon uses goBack, the same path as the home item.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolBarTextView = (EditText) findViewById(R.id.text_view_toolbar_title);
        parentLayout = findViewById(R.id.parent_layout);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        final ImageView imgBack = findViewById(R.id.back_icon);
        imgBack.setOnClickListener(view -> {
            goBack();
        });
    }

    /**
     * Full-screen list of the current questions with their labels; it is built from the live
     * lists, so spliced-in dependents appear too.
     */
    private void showQuestionListDialog() {
        final Dialog dialog = new Dialog(MarketQuestionActivity.this);
        dialog.setTitle(getString(R.string.question_list));
        final ListView listViewQuestion = new ListView(MarketQuestionActivity.this);
        listViewQuestion.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setContentView(listViewQuestion);
        listViewQuestion.setAdapter(new QuestionListCustomAdapter(MarketQuestionActivity.this, R.layout.question_list_item, questionDetailList, questionIndexList));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.show();

        listViewQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                dialog.dismiss();
                // Tapping the current question only closes the dialog.
                if (currentQuestionIndex != index + 1) {
                    // A jump is allowed to the first row, or to a row whose preceding question has
                    // a non-null CompleteActivity. For example, tapping the fourth row (index 3)
                    // needs questionDetailList.get(2) to have one. The jump does not validate or
                    // save the current answer, and it does not insert or remove dependents.
                    if (index == 0 || (index > 0 && questionDetailList.get(index - 1).getCompleteActivity() != null)) {
                        currentQuestionIndex = index + 1;
                        currentParentQuestionDetail = questionDetailList.get(currentQuestionIndex - 1);
                        showCurrentQuestion(currentParentQuestionDetail);
                        updateQuestionNavigationButtonUi();
                    } else {
                        Gac.getInstance().showMessage(getString(R.string.please_answer_the_question_in_sequence));
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item goes through the same confirm-and-cleanup logic as the back icon and back
        // key.
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Decides what leaving the screen does to saved data. With status 0 it depends on whether this
     * is an edited copy and how many questions have answers; any other status leaves at once.
     */
    private void goBack(){
        if (storeActivity.getStoreActivityStatus() == 0) {
            // A non-zero edited id marks an edited copy of a response. The message warns either
            // that edits will be lost or, when the once-a-lifetime flag is 1, asks for the edited
            // response to be submitted.
            if (storeActivity.getEditedStoreActivityId() != 0) {
                AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
                confirmDialog.setTitle(getString(R.string.alert));
                confirmDialog.setMessage(getString(marketActivity.getOnceALifeTime() != 1 ? R.string.edit_response_not_saved : R.string.submit_edited_responce));
                confirmDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                confirmDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On OK, the answers and the store activity row are deleted unless the
                        // once-a-lifetime flag is 1; the screen closes either way.
                        if (marketActivity.getOnceALifeTime() != 1) {
                            new TblCompleteActivityDao().deleteData(storeActivity.getStoreActivityId(), storeActivity.getLocalRowId());
                            new TblStoreActivityDao().deleteData(storeActivity.getStoreActivityId(), storeActivity.getLocalRowId());
                        }
                        dialog.dismiss();
                        finish();
                    }
                });

                confirmDialog.setCancelable(true);
                confirmDialog.show();

            } else {
                // A partly answered response gets a confirm dialog, and OK just closes the screen
                // without deleting anything.
                final int attemptedCount = countForQuestionAttempt();
                if (attemptedCount > 0) {
                    AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
                    confirmDialog.setTitle(getString(R.string.alert));
                    confirmDialog.setMessage(getString(R.string.comp_saving_progress));
                    confirmDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    confirmDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }

                    });
                    confirmDialog.setCancelable(true);
                    confirmDialog.show();
                }
                else
                {
                    // With nothing answered, the empty store activity row is deleted, and the
                    // caller receives the original Intent with goBack set to true as a RESULT_OK
                    // result.
                    new TblStoreActivityDao().deleteData(storeActivity.getStoreActivityId(), storeActivity.getLocalRowId());
                    Intent mIntent = getIntent();
                    mIntent.putExtra("goBack", true);
                    setResult(RESULT_OK, mIntent);
                    MarketQuestionActivity.this.onBackPressed();
                }
            }
        } else {
            // Any status other than 0 leaves without a dialog or deletes.
            super.onBackPressed();
        }
    }

    /**
     * Returns false only when distance checking applies and the store is farther away than the
     * tolerance. The role-based tolerance is used for activity types other than 3 when it is
     * non-zero and GPS detection is on; otherwise the project tolerance is used when it and GPS
     * detection are non-zero.
     */
    private boolean checkDistance(int storeId) {
        int toleranceValueBasedOnRole = CommonUtil.getToleranceValueBasedOnRole(2, CurrentUserDetails.getProjectId());
        if (marketActivity.getActivityType() != 3 && toleranceValueBasedOnRole != 0
                && new TblUsersDao().fetchDetectGpsStatus() != 0) {
            float distance = new PlannedStoreListHelper().calculateStoreDistance(new TblStoresDao().storeGps(storeId));
            // A negative distance counts as a pass, so the user is not blocked.
            if (distance < 0)
                return true;
            // The distance is multiplied by 1000 before the comparison; for example, 0.25 becomes
            // 250, which fails against a tolerance of 200 and passes against 300.
            if (distance * 1000 > toleranceValueBasedOnRole) {
                return false;
            }
        } else if (new TblProjectsDao().fetchToleranceValue() != 0 && new TblUsersDao().fetchDetectGpsStatus() != 0) {
            float distance =
                    new PlannedStoreListHelper().calculateStoreDistance(new TblStoresDao().storeGps(storeId));
            if (distance < 0) {
                return true;
            }
            if (distance * 1000 > new TblProjectsDao().fetchToleranceValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hides Previous on the first question. In approval mode the last question turns Next into a
     * green Approve and shows Reject; every other position shows the blue Next and hides Reject.
     */
    private void updateQuestionNavigationButtonUi() {
        if (currentQuestionIndex == 1) {
            previousQuestionButton.setVisibility(View.INVISIBLE);
        } else if (currentQuestionIndex > 1) {
            previousQuestionButton.setVisibility(View.VISIBLE);
        }

        if (fromApprovalScreen && currentQuestionIndex == questionDetailList.size()) {
            nextQuestionButton.setText("Approve");
            nextQuestionButton.setBackground(getResources().getDrawable(R.drawable.green_background_round));
            rejectButton.setVisibility(View.VISIBLE);
        } else {
            nextQuestionButton.setText(getResources().getString(R.string.next_caps));
            nextQuestionButton.setBackground(getResources().getDrawable(R.drawable.blue_background_round));
            rejectButton.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Shows the outlet icon, label, read-only notice and progress for the given question, then
     * builds a new question view into the shared container.
     */
    private void showCurrentQuestion(QuestionDetail questionDetail) {
        if (questionDetail.getAnswerType().equals(AnswerOptionType.DIGITAL_SIGNATURE) && questionDetail.getOutletInfoFlag() == 1) {
            info_icon.setVisibility(View.VISIBLE);
        } else {
            info_icon.setVisibility(View.INVISIBLE);
        }
        updateProgressBarInfo();
        // The label comes from questionIndexList at the current position, so a dependent shows as,
        // for example, "Q-3.1 <name>".
        questionTextView.setText("Q-" + questionIndexList.get(currentQuestionIndex - 1) + " " + questionDetail.getQuestionName());

        if(questionDetail.getReadOnly() == 1){
            displayOnlyTextView.setVisibility(View.VISIBLE);
        } else {
            displayOnlyTextView.setVisibility(View.GONE);
        }

        // Each new question starts scrolled to the top.
        scrollSection.scrollTo(0, 0);

        // A new view replaces mCurrentQuestionView on every call; the static mobile number is set
        // after the view is created and before createQuestionOnScreen runs.
        mCurrentQuestionView = AbstractQuestionView.createQuestionOptions(this, dynamicComponentContainer, questionDetail, storeActivity, parentLayout,isEditClicked);
        AbstractQuestionView.setMobileNo(storeMobileNo);
        mCurrentQuestionView.createQuestionOnScreen();
    }

    /**
     * Steps back without validating or saving. The dependents of the question stepped back to are
     * taken out, so they are spliced in again after it is answered. For example, moving back from
     * "3.1" at position 4 to "3" at position 3 removes "3.1" and "3.2", and the list shrinks by
     * two.
     */
    public void moveToPreviousQuestion(View view) {
        if (currentQuestionIndex > 1) {
            currentQuestionIndex--;
            currentParentQuestionDetail = questionDetailList.get(currentQuestionIndex - 1);
            showCurrentQuestion(currentParentQuestionDetail);
            List<QuestionDetail> tempQuesDetailList = currentParentQuestionDetail.getDependentQuestionList();
            if (tempQuesDetailList != null && tempQuesDetailList.size() > 0) {
                List<String> tempIndexList = new ArrayList<>();
                for (int i = 1; i <= tempQuesDetailList.size(); i++) {
                    // The labels are rebuilt from the parent label, so removeAll drops the same
                    // strings that moveToNextQuestion added.
                    tempIndexList.add(questionIndexList.get(currentQuestionIndex - 1) + "." + i);
                }
                questionIndexList.removeAll(tempIndexList);
                questionDetailList.removeAll(tempQuesDetailList);
            }
        }
        updateQuestionNavigationButtonUi();
    }


    /**
     * Builds a rejection request with status 2 and empty remarks; createRemarksDialog requires
     * remarks before anything is sent.
     */
    public void onReject(View view) {
        approvalStatus = 2;
        ApproveRejectRequestModel approveRejectRequestModel = new ApproveRejectRequestModel(
                CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId(), approvalStatus, "", CurrentUserDetails.getGpsLocation(),
                Gac.getInstance().appVersion(), Gac.getInstance().deviceName(), String.valueOf(CurrentUserDetails.getUserId()),
                DateUtil.getCurrentDateString(), String.valueOf(submittedStoreActivityId));
        createRemarksDialog(approvalStatus, approveRejectRequestModel);
    }

    /**
     * The Next button's handler. In approval mode it starts the approve flow; otherwise it saves
     * the answer, splices in dependents, and either advances or runs the end-of-questionnaire
     * flow.
     */
    public void moveToNextQuestion(View view) {
        // Approval mode is detected from the button text, which updateQuestionNavigationButtonUi
        // sets to "Approve" on the last question.
        if (nextQuestionButton.getText().toString().toLowerCase().equals("approve")) {
            approvalStatus = 1;
            ApproveRejectRequestModel approveRejectRequestModel = new ApproveRejectRequestModel(
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId(), approvalStatus, "", CurrentUserDetails.getGpsLocation(),
                    Gac.getInstance().appVersion(), Gac.getInstance().deviceName(), String.valueOf(CurrentUserDetails.getUserId()),
                    DateUtil.getCurrentDateString(), String.valueOf(submittedStoreActivityId));
            createRemarksDialog(approvalStatus, approveRejectRequestModel);
        } else {
            // With status 1 the answer is neither validated nor saved; otherwise
            // validateAndSaveAnswer must return true, or the user stays on this question.
            if (storeActivity.getStoreActivityStatus() == 1 || mCurrentQuestionView.validateAndSaveAnswer()) {
                List<QuestionDetail> tempQuesDetailList = currentParentQuestionDetail.getDependentQuestionList();
                // Dependents are inserted only if the first one is not already in the list, so
                // revisiting a parent whose dependents are still present does not add them twice.
                if (tempQuesDetailList != null && tempQuesDetailList.size() > 0 && !questionDetailList.contains(tempQuesDetailList.get(0))) {
                    List<String> tempIndexList = new ArrayList<>();
                    for (int i = 1; i <= tempQuesDetailList.size(); i++) {
                        tempIndexList.add(questionIndexList.get(currentQuestionIndex - 1) + "." + i);
                    }
                    // The 1-based index used as a 0-based insert position puts the dependents
                    // right after the parent. For example, parent "3" at position 3 gets "3.1" and
                    // "3.2" at list indexes 3 and 4.
                    questionIndexList.addAll(currentQuestionIndex, tempIndexList);
                    questionDetailList.addAll(currentQuestionIndex, tempQuesDetailList);
                }

                // get(currentQuestionIndex++) reads the next question, because the 1-based value
                // is the next 0-based index, and then advances. For example, at position 2 it
                // reads index 2, the third question, and the position becomes 3.
                if (currentQuestionIndex < questionDetailList.size()) {
                    currentParentQuestionDetail = questionDetailList.get(currentQuestionIndex++);
                    showCurrentQuestion(currentParentQuestionDetail);
                } else if (storeActivity.getStoreActivityStatus() == 0) {

                    // Activity type 0 checks against the store location from the Intent and stops
                    // with an alert when CommonUtil.checkDistanceTL fails.
                    if (marketActivity.getActivityType() == 0) {
                        if (!CommonUtil.checkDistanceTL(storeLocation)) {
                            new android.app.AlertDialog.Builder(this)
                                    .setTitle(getString(R.string.alert))
                                    .setMessage(getResources().getString(R.string.errorStoreGpsLocationMsg))
                                    .setPositiveButton(getString(R.string.ok), null).show();
                            return;
                        }
                    }
                    // Activity types 1, 8, 9 and 10 must pass checkDistance against the stored GPS
                    // of the store before the confirm dialog opens.
                    if ((marketActivity.getActivityType() == 1
                            || marketActivity.getActivityType() == 8 || marketActivity.getActivityType() == 9
                            || marketActivity.getActivityType() == 10)) {
                        if (!checkDistance((int) storeActivity.getStoreId())) {
                            UiUtil.showInfoAlert(MarketQuestionActivity.this, "You are too far away from the actual " + project.getOutletLabel() + " location.", new YesListener());
                            return;
                        }
                    }

                    // The three buttons are Submit, Save Draft and Cancel; the message changes
                    // when the activity is editable.
                    UiUtil.showConfirm(MarketQuestionActivity.this,
                            marketActivity.getIsEditable() == 1
                                    ? R.string.editable_comp_activity_confirmation_finish_dialog_message
                                    : R.string.comp_activity_confirmation_finish_dialog_message,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Distance is checked again when Submit is tapped; activity
                                    // types other than 1, 8, 9 and 10 skip this check.
                                    if (checkDistance((int) storeActivity.getStoreId()) || !(marketActivity.getActivityType() == 1
                                            || marketActivity.getActivityType() == 8 || marketActivity.getActivityType() == 9
                                            || marketActivity.getActivityType() == 10)) {

                                        saveQrCodeStatus();
                                        boolean isVideoPresent = false;
                                        // Looks for any video-flagged question with a non-empty
                                        // answer; the first match is enough to choose the upload
                                        // path.
                                        for (QuestionDetail questionDetailNew : questionDetailList) {
                                            if (questionDetailNew.getVideoFlag() == 1) {
                                                if (questionDetailNew.getCompleteActivity() != null) {
                                                    if (questionDetailNew.getCompleteActivity().getAnswerValue() != null) {
                                                        if (!questionDetailNew.getCompleteActivity().getAnswerValue().isEmpty()) {
                                                            isVideoPresent = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        videosList = new ArrayList<>();
                                        if (isVideoPresent) {

                                            updateVideosList = new ArrayList<>();
                                            List<String> videoNames = new ArrayList<>();
                                            long totalVideoSize = 0L;
                                            for (QuestionDetail questionDetailNew : questionDetailList) {
                                                if (questionDetailNew.getVideoFlag() == 1) {
                                                    if (questionDetailNew.getCompleteActivity() != null && questionDetailNew.getCompleteActivity().getAnswerValue() != null && !questionDetailNew.getCompleteActivity().getAnswerValue().isEmpty()) {
                                                        // Question type 8 holds one video name; type 9 holds
                                                        // several names separated by "%".
                                                        if (questionDetailNew.getQuestionType() == 8) {
                                                            // Stored answers carry a "data:video" marker, which
                                                            // is stripped to get the file name inside the
                                                            // MWA_Videos directory.
                                                            String videoName = questionDetailNew.getCompleteActivity().getAnswerValue().replace("data:video", "");
                                                            videoNames.add(videoName);
                                                            // File.length returns 0 for a missing file, so a
                                                            // missing video adds nothing to the total.
                                                            totalVideoSize += new File(Gac.getInstance().getApplicationContext().getDir("MWA_Videos", MODE_PRIVATE), videoName).length();
                                                            UpdateVideosInfo updateVideosInfo = new UpdateVideosInfo();
                                                            updateVideosInfo.setQuestionId(questionDetailNew.getQuestionId());
                                                            updateVideosInfo.setQuestionType(questionDetailNew.getQuestionType());
                                                            updateVideosInfo.setLocatStoreActivityId(storeActivity.getLocalRowId());
                                                            updateVideosInfo.setOldVideoName(videoName);
                                                            updateVideosList.add(updateVideosInfo);
                                                        } else if (questionDetailNew.getQuestionType() == 9) {
                                                            // The pattern also trims spaces around each "%"; for
                                                            // example, "a.mp4 % b.mp4" splits into "a.mp4" and
                                                            // "b.mp4".
                                                            List<String> items = Arrays.asList(questionDetailNew.getCompleteActivity().getAnswerValue().split("\\s*%\\s*"));
                                                            for (String videoName : items) {
                                                                videoName = videoName.replace("data:video", "");
                                                                totalVideoSize += new File(Gac.getInstance().getApplicationContext().getDir("MWA_Videos", MODE_PRIVATE), videoName).length();
                                                                UpdateVideosInfo updateVideosInfo = new UpdateVideosInfo();
                                                                updateVideosInfo.setQuestionId(questionDetailNew.getQuestionId());
                                                                updateVideosInfo.setQuestionType(questionDetailNew.getQuestionType());
                                                                updateVideosInfo.setLocatStoreActivityId(storeActivity.getLocalRowId());
                                                                updateVideosInfo.setOldVideoName(videoName);
                                                                videoNames.add(videoName);
                                                                updateVideosList.add(updateVideosInfo);
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // The limit is 100 × 1024 × 1024 = 104,857,600 bytes
                                            // summed over all videos; above it nothing is uploaded
                                            // and the activity stays unfinished.
                                            if (totalVideoSize > 100 * 1024 * 1024) {
                                                Toast.makeText(MarketQuestionActivity.this, "Total Videos size cannot exceed 100 MB", Toast.LENGTH_SHORT).show();
                                            } else if (validateGeocycleQuestions()) {
                                                // videosList is filled only when upload will start,
                                                // so its size matches updateVideosList for the count
                                                // check in onPostExecute.
                                                videosList.addAll(videoNames);
                                                new UploadVideosTask(MarketQuestionActivity.this).execute();
                                            } else {
                                                Gac.getInstance().showMessage(getString(R.string.geocycle_volume_validation_string));
                                            }
                                        } else {
                                            // Without videos, the local rows are marked finished
                                            // and pruned to the questions in the current list, and
                                            // only then does the sync start and the green tick get
                                            // saved.
                                            if (validateGeocycleQuestions()) {
                                                TblStoreActivityDao.markActivityAsFinished(storeActivity.getLocalRowId(), marketActivity.getActivityType(), assetId, submittedStoreActivityId, parentId);
                                                TblCompleteActivityDao.deleteRedundantData(storeActivity.getLocalRowId(), storeActivity.getStoreActivityId(), questionDetailList);
                                                testNetworkConnectionAndUpload();
                                                saveGreenTick();
                                                if (marketActivity.getShowScoreFlag() == 1) {
                                                    showScore();
                                                } else {
                                                    proceedNext();
                                                }
                                            }
                                            else
                                            {
                                                Gac.getInstance().showMessage(getString(R.string.geocycle_volume_validation_string));
                                            }
                                        }
                                    } else {
                                        UiUtil.showInfoAlert(MarketQuestionActivity.this, "You are too far away from the actual " + project.getOutletLabel() + " location.", new YesListener());
                                    }
                                }
                            }, getString(R.string.submit),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Save Draft runs the same volume check but leaves the
                                    // activity unfinished, and it neither syncs nor saves a green
                                    // tick before leaving through proceedNext.
                                    if (validateGeocycleQuestions()) {
                                        proceedNext();
                                    }
                                    else{
                                        Gac.getInstance().showMessage(getString(R.string.geocycle_volume_validation_string));
                                    }
                                }
                            }, getString(R.string.save_draft),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, getString(R.string.cancel));
                } else {
                    // Past the last question with a status other than 0, the screen simply closes.
                    finish();
                }

                updateQuestionNavigationButtonUi();
            }
        }
    }

    /**
     * Returns true unless the project id is 444, the lower-cased project name contains the keyword
     * in the code, the activity id is 1, and the DAO reports that the validation applies. In that
     * case the answers to question ids 5 and 6 are compared.
     */
    private boolean validateGeocycleQuestions() {
        if (project.getProjectId() == 444 && project.getProjectName().toLowerCase().contains("geocycle") && storeActivity.getActivityId() == 1) {
            boolean isValidActivity = new TblMarketActivityDao().getValidationForActivity(questionDetailList.get(0).getQuestionnairId(), storeActivity.getStoreId());
            if (isValidActivity) {
                float loadCapacityAnswer = 0, actualVolumeLoadedAnswer = 0;
                for (QuestionDetail questionDetails : questionDetailList) {
                    if (questionDetails.getQuestionId() == 5) {
                        // An empty answer to either question ends the check with true, so an
                        // unanswered question does not block.
                        if (questionDetails.getCompleteActivity().getAnswerValue() != null && !questionDetails.getCompleteActivity().getAnswerValue().isEmpty()) {
                            actualVolumeLoadedAnswer = Float.parseFloat(questionDetails.getCompleteActivity().getAnswerValue());
                        } else {
                            return true;
                        }
                    } else if (questionDetails.getQuestionId() == 6) {
                        if (questionDetails.getCompleteActivity().getAnswerValue() != null && !questionDetails.getCompleteActivity().getAnswerValue().isEmpty()) {
                            loadCapacityAnswer = Float.parseFloat(questionDetails.getCompleteActivity().getAnswerValue());
                        } else {
                            return true;
                        }
                    }
                }

                // Passes when the question 6 value is at most the question 5 value; for example,
                // 10 against 12.5 passes, and 15 against 12.5 fails.
                return loadCapacityAnswer <= actualVolumeLoadedAnswer;
            }
            return true;
        }
        return true;
    }

    /**
     * Starts the background sync for this store activity through AsyncUploadDataUtil; the
     * Uploadable reports true once Sync.syncOutboundMarketActivity returns.
     */
    private void testNetworkConnectionAndUpload() {
        new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.syncOutboundMarketActivity(storeActivity.getLocalRowId(), storeActivity.getStoreActivityId());
                return true;
            }
        }).execute("");
    }

    /**
     * Adds the highest possible score and the earned score over every question that is not
     * read-only, and then shows the ratio as a percentage. The questionnaire is skipped straight
     * to proceedNext when every question is a reference image or signature, or when every question
     * is read-only.
     */
    private void showScore() {
        if (skipScoreByCondition(1)) {
            proceedNext();
            return;
        }
        if (skipScoreByCondition(2)) {
            proceedNext();
            return;
        }
        double maxScore = 0;
        double scorePerQues = 0;
        for (QuestionDetail ques : questionDetailList) {
            Log.e(TAG, "showScore: " + ques.getAnswerType() + ", " + ques.getAnswerValidationType());
            // Read-only questions count toward neither total.
            if(ques.getReadOnly() == 1) continue;
            double maxScorePerQues = 0;
            switch (ques.getAnswerType().getValue()) {
                // These answer types earn their full question score once they have any non-empty
                // answer; for example, a score of 4 adds 4 to the maximum, and 4 to the earned
                // total once answered.
                case 1:
                case 6:
                case 8:
                case 9:
                case 13:
                    maxScorePerQues = ques.getQuestionScore();
                    maxScore += maxScorePerQues;
                    Log.e(TAG, "MaxScorePerQues: " + maxScore);
                    if (ques.getCompleteActivity() != null && ques.getCompleteActivity().getAnswerValue() != null && !ques.getCompleteActivity().getAnswerValue().isEmpty()) {
                        scorePerQues += maxScorePerQues;
                    }
                    Log.e(TAG, "scorePerQues: " + scorePerQues);
                    break;
                // The maximum is the highest option score, or the sum of all option scores for
                // multi-select, times the question score. For example, options scored 1, 3 and 5
                // with a question score of 2 give 5 × 2 = 10 single-select or 9 × 2 = 18
                // multi-select.
                case 2:
                case 4:
                case 5:
                    maxScorePerQues = 0;
                    if (ques.getAnswerOptionList() != null) {
                        for (int i = 0; i < ques.getAnswerOptionList().size(); i++) {
                            if (ques.getAnswerValidationType().equals(AnswerValidationType.MULTI_SELECT)) {
                                maxScorePerQues += ques.getAnswerOptionList().get(i).getOptionScore();
                            } else {
                                if (ques.getAnswerOptionList().get(i).getOptionScore() > maxScorePerQues) {
                                    maxScorePerQues = ques.getAnswerOptionList().get(i).getOptionScore();
                                }
                            }
                        }
                    }
                    maxScore += (maxScorePerQues * ques.getQuestionScore());
                    Log.e(TAG, "maxScore: " + maxScore);
                    if (ques.getCompleteActivity() != null && ques.getCompleteActivity().getAnswerValue() != null && !ques.getCompleteActivity().getAnswerValue().isEmpty()) {
                        maxScorePerQues = 0;
                        // A single option id earns that option's score; a comma-separated answer
                        // adds the score of each listed id. For example, picking the option scored
                        // 3 earns 3 × 2 = 6.
                        if (!ques.getCompleteActivity().getAnswerValue().contains(",")) {
                            for (int i = 0; i < ques.getAnswerOptionList().size(); i++) {
                                if (ques.getAnswerOptionList().get(i).getOptionId() == Integer.parseInt(ques.getCompleteActivity().getAnswerValue())) {
                                    maxScorePerQues = ques.getAnswerOptionList().get(i).getOptionScore();
                                    break;
                                }
                            }

                        } else {
                            String answerValue = ques.getCompleteActivity().getAnswerValue();
                            String[] commaSepAns = answerValue.split(",");
                            for (int j = 0; j < commaSepAns.length; j++) {
                                for (int i = 0; i < ques.getAnswerOptionList().size(); i++) {
                                    if (ques.getAnswerOptionList().get(i).getOptionId() == Integer.parseInt(commaSepAns[j])) {
                                        maxScorePerQues += ques.getAnswerOptionList().get(i).getOptionScore();
                                        break;
                                    }
                                }
                            }
                        }
                        scorePerQues += maxScorePerQues * ques.getQuestionScore();
                        Log.e(TAG, "showScore:PerQuestion " + scorePerQues);
                    }
                    break;
                // For this type the maximum is the sum of every option score, whatever the
                // validation type, while earned points follow the same single or comma-separated
                // lookup as above.
                case 3:
                    maxScorePerQues = 0;
                    if (ques.getAnswerOptionList() != null) {
                        for (int i = 0; i < ques.getAnswerOptionList().size(); i++) {
                            maxScorePerQues += ques.getAnswerOptionList().get(i).getOptionScore();
                        }
                    }
                    maxScore += (maxScorePerQues * ques.getQuestionScore());
                    Log.e(TAG, "maxScore: " + maxScore);
                    if (ques.getCompleteActivity() != null && ques.getCompleteActivity().getAnswerValue() != null && !ques.getCompleteActivity().getAnswerValue().isEmpty()) {
                        maxScorePerQues = 0;
                        if (!ques.getCompleteActivity().getAnswerValue().contains(",")) {
                            for (int i = 0; i < ques.getAnswerOptionList().size(); i++) {
                                if (ques.getAnswerOptionList().get(i).getOptionId() == Integer.parseInt(ques.getCompleteActivity().getAnswerValue())) {
                                    maxScorePerQues = ques.getAnswerOptionList().get(i).getOptionScore();
                                    break;
                                }
                            }

                        } else {
                            String answerValue = ques.getCompleteActivity().getAnswerValue();
                            String[] commaSepAns = answerValue.split(",");
                            for (int j = 0; j < commaSepAns.length; j++) {
                                for (int i = 0; i < ques.getAnswerOptionList().size(); i++) {
                                    if (ques.getAnswerOptionList().get(i).getOptionId() == Integer.parseInt(commaSepAns[j])) {
                                        maxScorePerQues += ques.getAnswerOptionList().get(i).getOptionScore();
                                        break;
                                    }
                                }
                            }
                        }

                        scorePerQues += maxScorePerQues * ques.getQuestionScore();
                        Log.e(TAG, "showScore:PerQuestion " + scorePerQues);
                    }
                    break;

                // Each matrix row's maximum is its best option score × choice score, and the row
                // maximums are summed. For example, a row scored 2 with choices scored 1 and 3
                // tops out at 6.
                case 7:
                    maxScorePerQues = 0;
                    double maxScorePerMatrixRow = 0;
                    if (ques.getAnswerOptionList() != null && ques.getAnswerOptionList().size() != 0) {
                        for (int i = 0; i < ques.getAnswerOptionList().size(); i++) {
                            maxScorePerMatrixRow = 0;
                            if (ques.getAnswerChoiceList() != null && ques.getAnswerChoiceList().size() != 0) {
                                for (int j = 0; j < ques.getAnswerChoiceList().size(); j++) {
                                    if ((ques.getAnswerOptionList().get(i).getOptionScore() * ques.getAnswerChoiceList().get(j).getChoiceScore()) > maxScorePerMatrixRow) {
                                        maxScorePerMatrixRow = ques.getAnswerOptionList().get(i).getOptionScore() * ques.getAnswerChoiceList().get(j).getChoiceScore();
                                    }
                                }
                            }
                            Log.e(TAG, "showScore:PerRowMax " + maxScorePerMatrixRow);
                            maxScorePerQues += maxScorePerMatrixRow;
                        }
                    }
                    maxScore += maxScorePerQues * ques.getQuestionScore();
                    Log.e(TAG, "showScore:MatrixQuesMaxScore " + maxScore);

                    if (ques.getCompleteActivity() != null && ques.getCompleteActivity().getAnswerValue() != null && !ques.getCompleteActivity().getAnswerValue().isEmpty()) {
                        maxScorePerQues = 0;
                        // The comma test runs on the answer value, but the pairs are read from the
                        // matrix choice ids, each in "optionId-choiceId" form and scored by
                        // getMatrixOptionScore.
                        if (ques.getCompleteActivity().getAnswerValue().contains(",")) {
                            String[] commaSepAns = ques.getCompleteActivity().getMatrixChoiceId().split(",");
                            for (String choiceId : commaSepAns) {
                                String[] splitchoiceIds = choiceId.split("-");
                                maxScorePerQues += (getMatrixOptionScore(splitchoiceIds[0], splitchoiceIds[1], ques));
                            }
                        } else {
                            String[] splitchoiceIds = ques.getCompleteActivity().getMatrixChoiceId().split("-");
                            maxScorePerQues = getMatrixOptionScore(splitchoiceIds[0], splitchoiceIds[1], ques);
                        }
                        scorePerQues += maxScorePerQues * ques.getQuestionScore();
                        Log.e(TAG, "showScore:MatrixQuesAchievedScore " + scorePerQues);
                    }

                    break;

                // Tabular questions load their sub-questions for this row. The maximum is the
                // question score × the sum of sub-question scores; the earned total adds only the
                // sub-questions that have a non-empty answer.
                case 10:
                    maxScorePerQues = 0;
                    List<TabularQuestionsDetail> tabQuesDetailList = new TblTabularQuestionDao().fetchListOfTabularQuestionWithDetails(storeActivity.getLocalRowId(), ques.getQuestionId());
                    if (tabQuesDetailList != null) {
                        for (int i = 0; i < tabQuesDetailList.size(); i++) {
                            maxScorePerQues += tabQuesDetailList.get(i).getTabQuesScore();
                        }
                    }
                    maxScore = maxScore + ques.getQuestionScore() * maxScorePerQues;
                    Log.e(TAG, "showScore:TabularQuesMaxScore " + maxScore);

                    if (tabQuesDetailList != null) {
                        maxScorePerQues = 0;
                        for (int i = 0; i < tabQuesDetailList.size(); i++) {
                            if (tabQuesDetailList.get(i).getCompleteActivity() != null &&
                                    tabQuesDetailList.get(i).getCompleteActivity().getAnswerValue() != null &&
                                    !tabQuesDetailList.get(i).getCompleteActivity().getAnswerValue().isEmpty()) {
                                maxScorePerQues += tabQuesDetailList.get(i).getTabQuesScore();
                            }
                        }
                        scorePerQues += ques.getQuestionScore() * maxScorePerQues;
                        Log.e(TAG, "showScore:TabularQuesAchievedScore " + scorePerQues);
                    }

                    break;

                // Answer type 14 is scored exactly like answer type 10, from the same tabular
                // lookup.
                case 14:
                    maxScorePerQues = 0;
                    List<TabularQuestionsDetail> repQuesDetailList = new TblTabularQuestionDao().fetchListOfTabularQuestionWithDetails(storeActivity.getLocalRowId(), ques.getQuestionId());
                    if (repQuesDetailList != null) {
                        for (int i = 0; i < repQuesDetailList.size(); i++) {
                            maxScorePerQues += repQuesDetailList.get(i).getTabQuesScore();
                        }
                    }
                    maxScore = maxScore + ques.getQuestionScore() * maxScorePerQues;
                    Log.e(TAG, "showScore:TabularQuesMaxScore " + maxScore);

                    if (repQuesDetailList != null) {
                        maxScorePerQues = 0;
                        for (int i = 0; i < repQuesDetailList.size(); i++) {
                            if (repQuesDetailList.get(i).getCompleteActivity() != null &&
                                    repQuesDetailList.get(i).getCompleteActivity().getAnswerValue() != null &&
                                    !repQuesDetailList.get(i).getCompleteActivity().getAnswerValue().isEmpty()) {
                                maxScorePerQues += repQuesDetailList.get(i).getTabQuesScore();
                            }
                        }
                        scorePerQues += ques.getQuestionScore() * maxScorePerQues;
                        Log.e(TAG, "showScore:TabularQuesAchievedScore " + scorePerQues);
                    }

                    break;
                // An unknown answer type adds nothing to either total.
                default:
                    Log.e(TAG, "showScore: Invalid Case");
            }
        }
        Log.e(TAG, "showScore: " + scorePerQues + ", " + maxScore);
        showScorePercentage(scorePerQues, maxScore);
    }


    /**
     * Returns false at the first question that fails the test for the given option type, and true
     * when every question passes, including when the list is empty.
     */
    private boolean skipScoreByCondition(int optionType) {
        for (int i = 0; i < questionDetailList.size(); i++) {
            if (optionType == 1) {
                if (questionDetailList.get(i).getAnswerType() == AnswerOptionType.REFERENCE_IMAGE ||
                        questionDetailList.get(i).getAnswerType() == AnswerOptionType.DIGITAL_SIGNATURE) {
                } else return false;
            } else {
                if (questionDetailList.get(i).getReadOnly() == 1) {
                } else return false;
            }
        }
        return true;
    }

    /**
     * The ratio is scaled to 100 and truncated by the int cast; for example, 7 of 10 shows 70%,
     * and 2 of 3 shows 66%. Closing the alert runs proceedNext.
     */
    private void showScorePercentage(double scorePerQues, double maxScore) {
        UiUtil.showAlert(this, "Score", "Your Score is " + ((int) ((scorePerQues / maxScore) * 100)) + "%", false, (dialog, which) -> {
            proceedNext();
            dialog.dismiss();
        });
    }

    /**
     * Returns option score × choice score for one matrix cell. An unmatched option id gives 0, and
     * an unmatched choice id leaves the option score unmultiplied; for example, option 2 with
     * choice 3 gives 6.
     */
    private double getMatrixOptionScore(String optionIdFromArray, String choiceIdFromArray, QuestionDetail ques) {
        double maxScorePerMatrixQues = 0;
        for (int i = 0; i < ques.getAnswerOptionList().size(); i++) {
            if (ques.getAnswerOptionList().get(i).getOptionId() == Integer.parseInt(optionIdFromArray)) {
                maxScorePerMatrixQues = ques.getAnswerOptionList().get(i).getOptionScore();
                break;
            }
        }
        for (int i = 0; i < ques.getAnswerChoiceList().size(); i++) {
            if (ques.getAnswerChoiceList().get(i).getChoiceId() == Integer.parseInt(choiceIdFromArray)) {
                maxScorePerMatrixQues = maxScorePerMatrixQues * ques.getAnswerChoiceList().get(i).getChoiceScore();
                break;
            }
        }
        Log.e(TAG, "getMatrixOptionScore: " + maxScorePerMatrixQues);
        return maxScorePerMatrixQues;
    }


    /**
     * Click handler with an empty body for the "too far away" alerts, so dismissing one keeps the
     * user on the current question.
     */
    public static class YesListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    /**
     * Uploads the collected videos off the main thread and, only if every one succeeds, runs the
     * same finish, sync, green-tick and score steps as the path without videos, and also deletes
     * the local files.
     */
    static class UploadVideosTask extends AsyncTask<Void, Void, Integer> {
        /**
         * A weak reference lets the activity be collected while an upload runs; each step checks
         * for null before touching it.
         */
        private final WeakReference<MarketQuestionActivity> mActivityRef;

        UploadVideosTask(MarketQuestionActivity activity) {
            mActivityRef = new WeakReference<MarketQuestionActivity>(activity);
        }

        @Override
        protected void onPreExecute() {
            if (mActivityRef.get() != null) {
                mActivityRef.get().showProgress();
            }
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            if (mActivityRef.get() != null) {
                // The uploads run from index 0 on the background thread; the synchronous network
                // calls in videosUploaded need this.
                return mActivityRef.get().videosUploaded(0, mActivityRef.get());
            } else {
                return 0;
            }
        }

        @Override
        protected void onPostExecute(Integer uploadedVideoCount) {
            if (mActivityRef.get() != null) {
                mActivityRef.get().dismissProgress();
                // Success means the uploaded count equals the number of videos; a partial upload
                // skips every finishing step.
                if (mActivityRef.get().videosList.size() == uploadedVideoCount) {
                    // The stored answers are updated with the server names gathered in
                    // updateVideosList before the activity is marked finished.
                    new TblCompleteActivityDao().updateVideos(mActivityRef.get().updateVideosList, -1);
                    TblStoreActivityDao.markActivityAsFinished(mActivityRef.get().storeActivity.getLocalRowId(), mActivityRef.get().marketActivity.getActivityType(), mActivityRef.get().assetId, mActivityRef.get().submittedStoreActivityId, mActivityRef.get().parentId);
                    TblCompleteActivityDao.deleteRedundantData(mActivityRef.get().storeActivity.getLocalRowId(), mActivityRef.get().storeActivity.getStoreActivityId(), mActivityRef.get().questionDetailList);
                    mActivityRef.get().testNetworkConnectionAndUpload();
                    mActivityRef.get().saveGreenTick();
                    mActivityRef.get().deleteVideoFiles();
                    if (mActivityRef.get().marketActivity.getShowScoreFlag() == 1) {
                        mActivityRef.get().showScore();
                    } else {
                        mActivityRef.get().proceedNext();
                    }
                } else {
                    // On failure the local files and unfinished rows stay, so Submit can be tried
                    // again.
                    Toast.makeText(mActivityRef.get(), "Unable to upload files", Toast.LENGTH_SHORT).show();
                }
            } else {
                return;
            }
        }
    }

    public void showProgress() {
        // The dialog is indeterminate and cannot be cancelled, so input is blocked until
        // dismissProgress runs or videosUploaded dismisses it.
        pd = ProgressDialog.show(this, "Uploading Videos", getString(R.string.please_wait), true, false);
    }

    public void dismissProgress() {
        pd.dismiss();
    }

    /**
     * Removes each uploaded local video; an exception on one file is logged so the remaining files
     * are still tried.
     */
    private void deleteVideoFiles() {
        for (String name : videosList) {
            try {
                File file = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Videos", MODE_PRIVATE), name);
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Uploads the videos one by one from the given index and returns how many were uploaded
    private int videosUploaded(int index, Context context) {
        // Past the last video there is nothing left, which ends the recursion.
        if (index == videosList.size()) {
            return 0;
        }
        // With no network, the progress dialog is dismissed and 0 is returned, which makes the
        // total fall short of the list size.
        if (Gac.getInstance().isNetworkAvailable()) {
            // A LinkedHashMap keeps the form fields in insertion order for the multipart request.
            final Map<String, Object> options = new LinkedHashMap<>();
            options.put("userId", CurrentUserDetails.getUserId());
            options.put("userName", CurrentUserDetails.getUserName());
            options.put("projectId", CurrentUserDetails.getProjectId());
            options.put("activityCode", marketActivity.getActivityCode());
            options.put("storeId", storeActivity.getStoreId());
            options.put("desc", "");
            options.put("postDate", DateUtil.getCurrentDateTime());
            options.put("city", CurrentUserDetails.getPlace() != null ? CurrentUserDetails.getPlace() : "");
            options.put("version", Gac.getInstance().appVersion());
            options.put("device", Gac.getInstance().deviceName());
            options.put("gps", CurrentUserDetails.getGpsLocation());
            options.put("gpsAccuracy", CurrentUserDetails.getGpsAccuracy());
            options.put("deviceType", Gac.getInstance().deviceName());
            options.put("firebaseToken", "");
            File file1 = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Videos", MODE_PRIVATE), videosList.get(index));
            MultipartBody.Part parts = MultipartBody.Part.createFormData("video", file1.getName(),
                    RequestBody.create(MediaType.parse("video/*"), file1));

            Call<UploadVideoResponse> call = Gac.getInstance().getApiClient().uploadMWAVideo(options, parts);
            try {
                // Retrofit's execute blocks until the server replies, so this method must not run
                // on the main thread.
                Response<UploadVideoResponse> response = call.execute();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // The new server name goes into the updateVideosList entry at the same
                        // index as the uploaded file.
                        updateVideosList.get(index).setNewVideoName(response.body().getVideoFileName());
                        // Each success adds 1 to the count from the rest of the list, and the
                        // recursion stops at the first failure. For example, with three videos
                        // where the second fails, the result is 1, not 3.
                        return videosUploaded(index + 1, context) + 1;
                    }
                }
            } catch (IOException e) {
                call.cancel();
                pd.dismiss();
                return 0;
            }
        } else {
            pd.dismiss();
            return 0;
        }
        // A response without a body, or one not marked successful, also counts 0 from here on.
        pd.dismiss();
        return 0;
    }

    private void saveQrCodeStatus() {
        // With no scanned codes there is nothing to update.
        if (qrCodeSet.size() == 0)
            return;

        final TblQrCodeDao qrCodeDao = new TblQrCodeDao();
        for (String qrCode : qrCodeSet) {
            int status = 1;
            // Every collected code gets status 1 against this store activity's activity id.
            qrCodeDao.modifyQRCodeStatus(storeActivity.getActivityId(), qrCode, status);
        }
    }

    /**
     * Runs once the activity is submitted. The distributor flow records the tick against the
     * distributor id instead of the store id.
     */
    private void saveGreenTick() {
        // The distributor id comes from the DISTRIBUTOR_ID extra and is 0 when that extra is
        // absent.
        if (targetActivityName != null && targetActivityName.equals("select_distributor_activity")){
            saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), distributorId, 1, (int)storeActivity.getActivityId());
        } else {
            saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), (int)storeActivity.getStoreId(), 1, (int)storeActivity.getActivityId());
        }
    }

    /**
     * After a submit or a draft, an edited copy with the once-a-lifetime flag of 1 just closes;
     * any other edited copy reopens CompetitionSelectionActivity for the same store and activity;
     * everything else closes.
     */
    private void proceedNext() {
        if (storeActivity.getEditedStoreActivityId() != 0) {
            if (marketActivity.getOnceALifeTime() == 1) {
                finish();
            } else {
                Intent intent = new Intent(MarketQuestionActivity.this, CompetitionSelectionActivity.class);
                // The long ids become Integer through their decimal string, so only values inside
                // the int range convert.
                intent.putExtra("SELECTED_STORE_ID", Integer.valueOf(String.valueOf(storeActivity.getStoreId())));
                intent.putExtra("SELECTED_STORE_NAME", storeActivity.getStoreName());
                intent.putExtra("ACTIVITY_ID", Integer.valueOf(String.valueOf(storeActivity.getActivityId())));
                intent.putExtra("storeLocation", storeLocation);
                intent.putExtra("ASSET_ID", assetId);
                intent.putExtra("SUBMITTED_STORE_ACT_ID", submittedStoreActivityId);
                intent.putExtra("PARENT_ID", parentId);
                // finish comes first so that this screen leaves the back stack and the selection
                // screen replaces it.
                finish();
                startActivity(intent);
            }
        } else {
            finish();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only file-upload, multi-file-upload and barcode-scan views get the result; any other
        // question view ignores it.
        if (mCurrentQuestionView instanceof FileUploadQuestionView) {
            ((FileUploadQuestionView) mCurrentQuestionView).onActivityResult(requestCode, resultCode, data);
        } else if (mCurrentQuestionView instanceof MultipleFileUploadQuestionView) {
            ((MultipleFileUploadQuestionView) mCurrentQuestionView).onActivityResult(requestCode, resultCode, data);
        } else if (mCurrentQuestionView instanceof BarCodeScanView) {
            ((BarCodeScanView)mCurrentQuestionView).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns to the previous question only when past the first question and
        // nothing has been answered; otherwise it uses goBack. Returning false keeps the default
        // back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentQuestionIndex > 1 && countForQuestionAttempt() == 0){
                moveToPreviousQuestion(info_icon);
            } else {
                goBack();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch while a view has focus hides the soft keyboard before the event is dispatched
        // as usual.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    public long getActivityId() {
        return marketActivity.getActivityId();
    }

    /**
     * Counts questions that have a non-empty saved answer. For question type 14 it also counts the
     * question when the first card question has at least one stored repetitive answer.
     */
    private int countForQuestionAttempt() {
        int attemptedCount = 0;
        for (QuestionDetail ques : questionDetailList) {
            boolean queFlag = false;
            if (ques.getCompleteActivity() != null) {
                if (ques.getCompleteActivity().getAnswerValue() != null) {
                    if (!ques.getCompleteActivity().getAnswerValue().isEmpty()) {
                        queFlag = true;
                    }
                }
            }
            if (!queFlag && ques.getQuestionType() == 14) {//for repetetive
                List<Question> repQuestionCardList = new TblTabularQuestionDao().fetchListOfTabularQuestions(storeActivity.getLocalRowId(),
                        ques.getQuestionId(), (int) ques.getProjectId());
                HashMap<Long, List<CompleteActivity>> hashMap = new TblRepetitiveActivityDao().getHashMapRepetitiveAnswer
                        (storeActivity.getLocalRowId(), ques.getQuestionId(), repQuestionCardList);
                // With no card questions the question counts as unanswered; otherwise the stored
                // answers are looked up by the first card's question id.
                if (repQuestionCardList.size() == 0) {
                    queFlag = false;
                } else if (hashMap.get(repQuestionCardList.get(0).getQuestionId()).size() <= 0) {
                    queFlag = false;
                } else {
                    queFlag = true;
                }
            }

            if (queFlag) {
                attemptedCount++;
            }
        }

        return attemptedCount;
    }

    /**
     * Collects remarks in a dialog that cannot be cancelled; the hint is "Mandatory" for rejection
     * and "Optional" for approval.
     */
    private void createRemarksDialog(int approvalStatus, ApproveRejectRequestModel approveRejectRequestModel) {
        Dialog dialogBox;
        dialogBox = new Dialog(MarketQuestionActivity.this);
        dialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogBox.setCancelable(false);
        dialogBox.setContentView(R.layout.remarks_screen);
        dialogBox.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.white_background_round));
        tv_cancel = dialogBox.findViewById(R.id.tv_cancel);
        tv_save = dialogBox.findViewById(R.id.tv_save);
        et_remarks = dialogBox.findViewById(R.id.et_remarks);
        if (approvalStatus == 2) {
            et_remarks.setHint("Mandatory");
        } else if (approvalStatus == 1) {
            et_remarks.setHint("Optional");
        }

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty remarks block only a rejection; an approval can be saved with empty
                // remarks.
                if (et_remarks.getText().toString().equals("") && approvalStatus == 2) {
                    Toast.makeText(MarketQuestionActivity.this, "Remarks are mandatory for rejection", Toast.LENGTH_SHORT).show();
                } else {
                    remarksString = et_remarks.getText().toString();
                    // The remarks go into the request, which is sent through FlutterUtils with no
                    // callback, then stored locally through ApproveRejectDataDao, after which the
                    // dialog and the screen close.
                    approveRejectRequestModel.setApprovalRemarks(remarksString);
                    FlutterUtils.getInstance().callApproveRejectApi(approveRejectRequestModel, null);
                    Log.d("Tag81", "Before Insert");
                    new ApproveRejectDataDao().insertData(approveRejectRequestModel);

                    dialogBox.dismiss();
                    finish();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog, so the user stays on the last question and can
                // tap Approve or Reject again.
                dialogBox.dismiss();
            }
        });

        dialogBox.show();
    }

    /**
     * These public methods return BaseActivity's camera, video-and-audio, image, video and
     * document permission checks unchanged.
     */
    public boolean checkCameraPermission() {
        return checkIfCameraPermissionsGranted();
    }

    public boolean checkCameraForVideoAndAudioPermission() {
        return checkIfVideoAndRecordAudioPermissionsGranted();
    }

    public boolean checkIfImageFromExternalPermission(){
        return checkIfReadImagePermissionsFromExternalMemoryGrantedForImageUpload();
    }

    public boolean checkIfVideoFromExternalPermission(){
        return checkIfReadVideoPermissionsFromExternalMemoryGrantedForVideoUpload();
    }

    public boolean checkPermissionForDocumentUploadFromExternalStorage(){
        return checkIfPermissionsGrantedFromExternalMemoryForFileUpload();
    }
}
