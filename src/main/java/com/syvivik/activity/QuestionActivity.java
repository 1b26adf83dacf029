package com.syvivik.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.syvivik.R;
import com.syvivik.customCamera.camera.CameraActivity;
import com.syvivik.database.marketactivitydao.QuestionDao;
import com.syvivik.database.marketactivitydao.TblCompleteActivityDao;
import com.syvivik.database.marketactivitydao.TblQuestionCategoryDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.database.marketactivitydao.TblTabularQuestionDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.model.Question;
import com.syvivik.model.QuestionDetail;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.question.QuestionView;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.marketactivity.AnswerChoice;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;
import com.syvivik.webservice.apimodel.reports.DistrictListData;
import com.syvivik.webservice.apimodel.reports.StateListDataResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A market activity answered on one page (singlePageActivity 1) or one question category per
 * page (2): every question of the questionnaire is drawn by QuestionView into the dynamic
 * container, in the order of questionList (question views find each other by that index);
 * dependent questions stay hidden until their parent's answer shows them. Submit checks the
 * mandatory answers, saves them, finishes the store activity and uploads it. Extras as for
 * MarketQuestionActivity: market_activity, store_market_activity, storeLocation, storeMobile,
 * ASSET_ID, SUBMITTED_STORE_ACT_ID, PARENT_ID, DISTRIBUTOR_ID, TARGET_ACTIVITY_NAME. Returns
 * RESULT_OK with goBack.
 */
public class QuestionActivity extends BaseActivity {

    private static final int REQUEST_IMAGE_GALLERY = 1001;
    private static final int REQUEST_IMAGE_CAMERA = 414;
    private static final String MWA_IMAGES = "MWA_Images";

    @BindView(R.id.dynamic_container)
    LinearLayout dynamicComponentContainer;
    @BindView(R.id.question_container)
    NestedScrollView scrollView;
    @BindView(R.id.submit)
    TextView submitTextView;
    @BindView(R.id.act_question_next_btn)
    TextView nextTv;
    @BindView(R.id.act_question_prev_btn)
    TextView prevTv;
    @BindView(R.id.act_question_nav_parent_rl)
    RelativeLayout parentNavRl;
    @BindView(R.id.act_question_category_name_tv)
    TextView categoryNameTv;
    @BindView(R.id.reject_button)
    TextView rejectTv;
    @BindView(R.id.approve_reject_rl)
    RelativeLayout approveRejectRl;

    /** Running totals of the concrete-volume questions, by question id (kept by the question views). */
    public HashMap<Long, Double> concreteQuantities = new HashMap<>();
    /** Option ids chosen in hard-coded drop-downs, by question id. */
    public HashMap<Long, List<Integer>> hardcodedQuestionOptionIds = new HashMap<>();
    public List<StateListDataResponse> stateList = new ArrayList<>();
    public List<DistrictListData> districtList = new ArrayList<>();
    public String stateName = "";
    public String selectedOption = "";

    private MarketActivityModel marketActivity;
    private StoreActivityUiModel storeActivity;
    private String targetActivityName;
    private int distributorId, assetId, parentId;
    private long submittedStoreActivityId;
    private List<QuestionDetail> questionDetails;
    private final List<Question> questionList = new ArrayList<>();
    private final List<Long> categories = new ArrayList<>();
    private int categoryIndex;
    private int topLevelQuestionCount;

    // the question whose file, image or scan is awaited
    private Question pendingQuestion;
    private ImageView pendingImageView;
    private RecyclerView pendingRecyclerView;
    private Button pendingButton;
    private TextView pendingScanText;
    private String imageFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        marketActivity = intent.getParcelableExtra("market_activity");
        storeActivity = intent.getParcelableExtra("store_market_activity");
        targetActivityName = intent.getStringExtra("TARGET_ACTIVITY_NAME");
        distributorId = intent.getIntExtra("DISTRIBUTOR_ID", 0);
        assetId = intent.getIntExtra("ASSET_ID", 0);
        parentId = intent.getIntExtra("PARENT_ID", 0);
        submittedStoreActivityId = intent.getLongExtra("SUBMITTED_STORE_ACT_ID", 0L);
        QuestionView.setMobileNo(intent.getStringExtra("storeMobile") != null ? intent.getStringExtra("storeMobile") : "");
        setTitle(marketActivity.getActivityName());
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        approveRejectRl.setVisibility(View.GONE);

        questionDetails = new QuestionDao().fetchListOfQuestionWithDetails(marketActivity.getQuestionnairId(),
                storeActivity.getStoreActivityId(), storeActivity.getLocalRowId());
        for (QuestionDetail detail : questionDetails) addQuestion(detail, null);
        for (Question question : questionList)
            if (!categories.contains(question.getCategoryId())) categories.add(question.getCategoryId());
        for (Question question : new ArrayList<>(questionList))
            QuestionView.createQuestionView(this, dynamicComponentContainer, questionList, question, storeActivity, false);
        for (Question question : questionList)
            if (question.getDepQuesFlag() == 0 || question.getParentQuestionId() == 0)
                QuestionView.showSelectedDependentViews(question, questionList, dynamicComponentContainer);
        boolean paged = marketActivity.getSinglePageActivity() == 2 && categories.size() > 1;
        parentNavRl.setVisibility(paged ? View.VISIBLE : View.GONE);
        showCategory(0);
        if (storeActivity.getStoreActivityStatus() == 1) submitTextView.setVisibility(View.GONE);
    }

    /** Adds the question (converted from its detail), then its dependents, hidden until shown. */
    private void addQuestion(QuestionDetail detail, Question parent) {
        Question question = new Question(detail.getQuestionId());
        question.setQuestionName(detail.getQuestionName());
        question.setQuestionnaireId(detail.getQuestionnairId());
        question.setQuestionType(detail.getQuestionType());
        question.setProjectId(detail.getProjectId());
        question.setQuestionScore(detail.getQuestionScore());
        question.setMandatoryFlag(detail.getMandatoryFlag());
        question.setAnswerValidationType(detail.getAnswerValidationType());
        question.setCommentFlag(detail.getCommentFlag());
        question.setQuestionSequence(detail.getQuestionSequence());
        question.setOutletInfoFlag(detail.getOutletInfoFlag());
        question.setValidation(detail.getValidation());
        question.setNumericFlag(detail.getNumericFlag());
        question.setAllowBrowsing(detail.getAllowBrowsing());
        question.setInputMinValue(detail.getInputMinValue());
        question.setInputMaxValue(detail.getInputMaxValue());
        question.setReadOnly(detail.getReadOnly());
        question.setAnswerOptionList(detail.getAnswerOptionList());
        question.setAnswerChoiceList(detail.getAnswerChoiceList());
        question.setOtpFlag(detail.getOtpFlag());
        question.setSignatoryNamFlag(detail.getSignatoryNamFlag());
        question.setSignatoryDesignationFlag(detail.getSignatoryDesignationFlag());
        question.setVideoFlag(detail.getVideoFlag());
        question.setDefaultAction(detail.getDefaultAction());
        question.setCategoryId(parent != null ? parent.getCategoryId() : detail.getCategoryId());
        question.setDocType(detail.getDocType());
        question.setDbFlag(detail.getDbFlag());
        question.setIsEditableFlag(detail.getIsEditableFlag());
        question.setDepQuesFlag(detail.getDepQuesFlag());
        question.setDepQuesCount(detail.getDepQuesCount());
        question.setDepQuesId((int) detail.getDepQuesId());
        question.setDepOptionId((int) detail.getDepOptionId());
        question.setDepChoiceId((int) detail.getDepChoiceId());
        if (parent != null) {
            question.setParentQuestionId((int) parent.getQuestionId());
            question.setShowQuestionSequence(parent.getShowQuestionSequence() + "." + (parent.getDependentQuestions().size() + 1));
            question.setExclude(true);
            String key = String.valueOf(detail.getDepChoiceId() != 0 ? detail.getDepChoiceId() : detail.getDepOptionId());
            if (!parent.getDependentQuestionList().containsKey(key)) parent.getDependentQuestionList().put(key, new ArrayList<>());
            parent.getDependentQuestionList().get(key).add(question);
            parent.getDependentQuestions().add(question);
        } else {
            question.setShowQuestionSequence(String.valueOf(++topLevelQuestionCount));
        }
        if (detail.getCompleteActivity() != null) question.setAnswer(detail.getCompleteActivity());
        if (question.getAnswer() != null && question.getAnswer().getAnswerValue() != null && question.getAnswer().getAnswerValue().contains("%"))
            for (String image : question.getAnswer().getAnswerValue().split("\\s*%\\s*")) question.getImageStrings().add(image);
        switch (question.getAnswerType()) {
            case TABULAR:
            case REPETITIVE:
                question.setTabularQuestions(new TblTabularQuestionDao().fetchListOfTabularQuestions(storeActivity.getLocalRowId(),
                        (int) question.getQuestionId(), (int) question.getQuestionnaireId()));
                if (question.getAnswerType() == com.syvivik.questionnaire.AnswerOptionType.REPETITIVE) {
                    question.setIsRepetitve(1);
                    question.setRepetitveQuestions(question.getTabularQuestions());
                }
                break;
            default:
                break;
        }
        questionList.add(question);
        if (detail.getDepQuesCount() > 0) {
            StringBuilder options = new StringBuilder(), choices = new StringBuilder();
            if (detail.getAnswerOptionList() != null) for (AnswerOption option : detail.getAnswerOptionList()) options.append(option.getOptionId()).append(',');
            if (detail.getAnswerChoiceList() != null) for (AnswerChoice choice : detail.getAnswerChoiceList()) choices.append(choice.getChoiceId()).append(',');
            for (QuestionDetail dependent : new QuestionDao().fetchListOfDependentQuestionWithDetails(detail.getQuestionId(), options + "0", choices + "0",
                    detail.getQuestionnairId(), storeActivity.getStoreActivityId(), storeActivity.getLocalRowId()))
                if (!questionList.contains(new Question(dependent.getQuestionId()))) addQuestion(dependent, question);
        }
    }

    /** Shows the questions of one category (all questions on a single page) that are not hidden by their parent. */
    private void showCategory(int index) {
        categoryIndex = index;
        boolean paged = parentNavRl.getVisibility() == View.VISIBLE;
        for (int i = 0; i < questionList.size(); i++) {
            Question question = questionList.get(i);
            boolean shown = !question.isExclude() && (!paged || question.getCategoryId() == categories.get(index));
            if (dynamicComponentContainer.getChildAt(i) != null)
                dynamicComponentContainer.getChildAt(i).setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        if (paged) {
            categoryNameTv.setText(new TblQuestionCategoryDao().getCategoryName(categories.get(index).intValue()));
            prevTv.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
            nextTv.setVisibility(index < categories.size() - 1 ? View.VISIBLE : View.INVISIBLE);
            submitTextView.setVisibility(index == categories.size() - 1 && storeActivity.getStoreActivityStatus() != 1 ? View.VISIBLE : View.GONE);
        }
        scrollView.scrollTo(0, 0);
    }

    void nextBtnClickEvent() {
        if (validate(categories.get(categoryIndex))) showCategory(categoryIndex + 1);
    }

    void prevBtnClickEvent() {
        showCategory(categoryIndex - 1);
    }

    private boolean isAnswered(Question question) {
        CompleteActivity answer = question.getAnswer();
        return question.getImageStrings().size() > 0 || question.getAnswerType() == com.syvivik.questionnaire.AnswerOptionType.TABULAR
                || question.getAnswerType() == com.syvivik.questionnaire.AnswerOptionType.REPETITIVE
                || answer != null && answer.getAnswerValue() != null && answer.getAnswerValue().trim().length() > 0;
    }

    /** Marks unanswered mandatory questions (of one category, or all when category is null). */
    private boolean validate(Long category) {
        View first = null;
        for (int i = 0; i < questionList.size(); i++) {
            Question question = questionList.get(i);
            if (question.isExclude() || question.getMandatoryFlag() != 1 || question.getReadOnly() == 1 || isAnswered(question)
                    || category != null && question.getCategoryId() != category) continue;
            View row = dynamicComponentContainer.getChildAt(i);
            TextView error = row == null ? null : row.findViewById((int) question.getQuestionId() + 20000);
            if (error != null) {
                error.setText(R.string.please_answer_the_question_as_it_is_mandatory);
                error.setVisibility(View.VISIBLE);
            }
            if (first == null) first = row;
        }
        if (first != null) {
            final View target = first;
            scrollView.post(() -> scrollView.smoothScrollTo(0, target.getTop()));
            return false;
        }
        return true;
    }

    void onSubmitClick(View view) {
        if (!validate(null)) return;
        new AlertDialog.Builder(this)
                .setMessage(marketActivity.getIsEditable() == 1 ? R.string.editable_comp_activity_confirmation_finish_dialog_message
                        : R.string.comp_activity_confirmation_finish_dialog_message)
                .setPositiveButton(R.string.submit, (dialog, which) -> submit())
                .setNegativeButton(R.string.cancel, null).show();
    }

    private void submit() {
        TblCompleteActivityDao answerDao = new TblCompleteActivityDao();
        for (Question question : questionList) {
            CompleteActivity answer = question.getAnswer();
            if (answer == null) continue;
            if (question.getImageStrings().size() > 0 && question.getAnswerType() == com.syvivik.questionnaire.AnswerOptionType.MULTI_ATTACHMENT)
                answer.setAnswerValue(TextUtils.join("% ", question.getImageStrings()));
            if (answer.getAnswerValue() == null) answer.setAnswerValue("");
            if (answer.getGpsCoordinates() == null) answer.setGpsCoordinates("");
            if (question.isExclude() || answer.getAnswerValue().isEmpty()) {
                if (answer.getLocalRowId() != 0) answerDao.deleteData(answer);
            } else if (answer.getLocalRowId() == 0) {
                answerDao.insertAnswer(answer);
            } else {
                answerDao.updateAnswer(answer);
            }
        }
        TblStoreActivityDao.markActivityAsFinished(storeActivity.getLocalRowId(), marketActivity.getActivityType(), assetId, submittedStoreActivityId, parentId);
        boolean forDistributor = "select_distributor_activity".equals(targetActivityName);
        saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), forDistributor ? distributorId : (int) storeActivity.getStoreId(), 1, (int) storeActivity.getActivityId());
        if (Gac.getInstance().isNetworkAvailable()) {
            final long localRowId = storeActivity.getLocalRowId(), storeActivityId = storeActivity.getStoreActivityId();
            new AsyncUploadDataUtil(this, () -> {
                Sync.syncOutboundMarketActivity(localRowId, storeActivityId);
                return true;
            }, false).execute("");
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra("goBack", false));
        finish();
    }

    // ---- members the question views call ----

    public LinearLayout getDynamicContainer() {
        return dynamicComponentContainer;
    }

    public long getActivityId() {
        return marketActivity.getActivityId();
    }

    public void removeAllDependentViews(Question question) {
        QuestionView.removeAllDependentViews(question, questionList, dynamicComponentContainer);
    }

    /** Clears the answer of a hard-coded question whose options depend on another answer and draws it again. */
    public void updateACCHardCoded(int questionId) {
        int index = questionList.indexOf(new Question(questionId));
        if (index < 0) return;
        Question question = questionList.get(index);
        if (question.getAnswer() != null) question.getAnswer().setAnswerValue("");
        View old = dynamicComponentContainer.getChildAt(index);
        int visibility = old != null ? old.getVisibility() : View.VISIBLE;
        QuestionView.createQuestionView(this, dynamicComponentContainer, questionList, question, storeActivity, false);
        View redrawn = dynamicComponentContainer.getChildAt(dynamicComponentContainer.getChildCount() - 1);
        dynamicComponentContainer.removeView(redrawn);
        if (old != null) dynamicComponentContainer.removeViewAt(index);
        redrawn.setVisibility(visibility);
        dynamicComponentContainer.addView(redrawn, index);
    }

    /** Starts the QR scanner; the code read becomes the question's answer and is shown in textView. */
    public void initiateScanner(String qrCodeResult, TextView textView, boolean isQuestion, Question question) {
        pendingQuestion = question;
        pendingScanText = textView;
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setOrientationLocked(true);
        integrator.initiateScan();
    }

    /** Offers gallery or camera for an image answer (a single image, or one more of several when recyclerView is set). */
    public void showListViewAlert(Question question, ImageView imageView, RecyclerView recyclerView, Button button) {
        pendingQuestion = question;
        pendingImageView = imageView;
        pendingRecyclerView = recyclerView;
        pendingButton = button;
        imageFileName = "MWA000" + question.getQuestionId() + "P000" + CurrentUserDetails.getProjectId() + "U000"
                + CurrentUserDetails.getUserId() + DateUtil.getCurrentDateWithTime() + ".jpg";
        String[] choices = {getString(R.string.select_photo_from_gallery), getString(R.string.capture_photo_from_camera)};
        new AlertDialog.Builder(this).setTitle(R.string.select_upload_type).setItems(choices, (dialog, which) -> {
            if (which == 0) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), REQUEST_IMAGE_GALLERY);
            } else if (checkIfCameraPermissionsGranted()) {
                CameraActivity.activity().setCropOptional(true).saveFileToStorage(true).openWithCamera(0)
                        .imagePath(Uri.fromFile(imageFile()).getPath()).start(this);
            }
        }).show();
    }

    private File imageFile() {
        return new File(getApplicationContext().getDir(MWA_IMAGES, MODE_PRIVATE), imageFileName);
    }

    private void imageTaken() {
        String value = "data:image/jpeg;base64," + imageFileName;
        if (pendingRecyclerView != null) {
            pendingQuestion.getImageStrings().add(value);
            pendingQuestion.getAnswer().setAnswerValue(TextUtils.join("% ", pendingQuestion.getImageStrings()));
            if (pendingRecyclerView.getAdapter() != null) pendingRecyclerView.getAdapter().notifyDataSetChanged();
        } else {
            if (pendingQuestion.getAnswer().getAnswerValue() != null && !pendingQuestion.getAnswer().getAnswerValue().isEmpty())
                QuestionView.deleteImageFile(pendingQuestion.getAnswer().getAnswerValue(), 0);
            pendingQuestion.getAnswer().setAnswerValue(value);
            if (pendingButton != null) pendingButton.setVisibility(View.GONE);
        }
        if (pendingImageView != null) {
            pendingImageView.setVisibility(View.VISIBLE);
            pendingImageView.setImageBitmap(BitmapFactory.decodeFile(imageFile().getPath()));
        }
        QuestionView.showSelectedDependentViews(pendingQuestion, questionList, dynamicComponentContainer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult scan = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scan != null) {
            if (resultCode == RESULT_OK && scan.getContents() != null && pendingQuestion != null) {
                pendingQuestion.getAnswer().setAnswerValue(scan.getContents());
                if (pendingScanText != null) pendingScanText.setText(scan.getContents());
                QuestionView.hideErrorTextView(pendingQuestion, questionList, dynamicComponentContainer);
            }
        } else if (requestCode == REQUEST_IMAGE_CAMERA && resultCode == CameraActivity.RESULT_SAVED) {
            imageTaken();
        } else if (requestCode == REQUEST_IMAGE_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData()); FileOutputStream out = new FileOutputStream(imageFile())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                imageTaken();
            } catch (Exception e) {
                Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
