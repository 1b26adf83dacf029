/*
 * Builds the answer screen for one questionnaire question and stores its answer as a
 * CompleteActivity row. The static factory sets up the shared toolbar search controls, records the
 * store activity in a static field, and picks a subclass by the question's answer type. The base
 * constructor first fills in the question's option and choice lists from the database when they
 * are missing. createQuestionOnScreen clears the container and calls the subclass's
 * createAnswerUi. The save helpers insert a row on the first save and update that same row
 * afterwards; they read the static store activity, so the factory must have run before any save.
 */
package com.syvivik.questionnaire;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.database.marketactivitydao.TblAnswerChoiceDao;
import com.syvivik.database.marketactivitydao.TblAnswerOptionDao;
import com.syvivik.database.marketactivitydao.TblCompleteActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.QuestionDetail;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.model.TabularQuestionsDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;

import java.util.Calendar;

public abstract class AbstractQuestionView {
    /**
     * Static, so one number is shared by every question view; it is written by setMobileNo and
     * read by both getMobileNo and getMobileNoOfStore.
     */
    public static String storeMobileNo;
    /**
     * Overwritten on each factory call, so every view, including ones built earlier, saves against
     * the most recent store activity; while it is still null, the create*CompleteActivity methods
     * throw NullPointerException.
     */
    static StoreActivityUiModel storeActivity;
    private final TblCompleteActivityDao completeActivityDao;
    final Context mContext;
    final LinearLayout dynamicContainer;
    final QuestionDetail questionDetail;
    final String ERROR_HEADER;
    /**
     * Shown together with ERROR_HEADER in the alert raised by validate.
     */
    private String ERROR_MESSAGE;

    /**
     * Runs before any subclass constructor body, so the option and choice lists are already filled
     * when the subclass sets itself up.
     */
    AbstractQuestionView(Context context, LinearLayout dynamicContainer, QuestionDetail questionDetail) {
        this.mContext = context;
        this.completeActivityDao = new TblCompleteActivityDao();
        this.ERROR_HEADER = context.getString(R.string.mandatory_question);
        this.ERROR_MESSAGE = context.getString(R.string.please_submit_answer_as_this_is_a_mandatory_question);
        this.dynamicContainer = dynamicContainer;
        this.questionDetail = questionDetail;
        fetchOptionAndChoiceListFromDbIfRequired(questionDetail);
    }

    /**
     * Each call rewires the shared toolbar for this question and returns the matching view; the
     * caller still has to call createQuestionOnScreen to show it.
     */
    public static AbstractQuestionView createQuestionOptions(Context context, LinearLayout dynamicContainer, QuestionDetail questionDetail, StoreActivityUiModel storeActivityUiModel, RelativeLayout toolbarLayout, boolean isEditable) {
        EditText searchBar = toolbarLayout.findViewById(R.id.search_bar);
        ImageView searchIcon = toolbarLayout.findViewById(R.id.search_icon);
        TextView toolbarTitle = toolbarLayout.findViewById(R.id.text_view_toolbar_title);
        // Only checkbox, radio and tabular questions get a cleared search box and a visible search
        // icon. Other types hide the icon, and if search mode was left open (title gone), they
        // close it by showing the title and hiding the box.
        if (questionDetail.getAnswerType() == AnswerOptionType.CHECKBOX || questionDetail.getAnswerType() == AnswerOptionType.RADIO
                || questionDetail.getAnswerType() == AnswerOptionType.TABULAR) {
            searchBar.setText("");
            searchIcon.setBackgroundResource(R.drawable.ic_search_white_36dp);
            searchIcon.setVisibility(View.VISIBLE);
        } else {
            searchIcon.setVisibility(View.INVISIBLE);
            if (toolbarTitle.getVisibility() == View.GONE) {
                toolbarTitle.setVisibility(View.VISIBLE);
                searchBar.setVisibility(View.GONE);
            }
        }
        // The title's visibility is the only search state: visible means closed.
        // setOnClickListener replaces the previous question's listener. Closing clears the text,
        // which also notifies the watcher attached through replaceSearchWatcher.
        searchIcon.setOnClickListener(v -> {
            if (toolbarTitle.getVisibility() == View.VISIBLE) {
                searchBar.setVisibility(View.VISIBLE);
                searchBar.requestFocus();
                InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(searchBar, InputMethodManager.SHOW_IMPLICIT);
                searchIcon.setBackgroundResource(R.drawable.ic_action_cancel);
                toolbarTitle.setVisibility(View.GONE);
            } else {
                searchBar.setVisibility(View.GONE);
                searchBar.setText("");
                searchIcon.setBackgroundResource(R.drawable.ic_search_white_36dp);
                toolbarTitle.setVisibility(View.VISIBLE);
            }
        });
        storeActivity = storeActivityUiModel;
        // Only RADIO, CHECKBOX, TABULAR and REPETITIVE get the search box. REFERENCE_IMAGE,
        // BAR_CODE_SCAN and the fallback take no editable flag, and NONE or any other unlisted
        // type falls to NotSupportedQuestionView.
        switch (questionDetail.getAnswerType()) {
            case RADIO:
                return new RadioQuestionView(context, dynamicContainer, questionDetail, searchBar, isEditable);
            case CHECKBOX:
                return new CheckboxQuestionView(context, dynamicContainer, questionDetail, searchBar, isEditable);
            case OPEN_ENDED:
                return new InputQuestionView(context, dynamicContainer, questionDetail, isEditable);
            case DROP_DOWN:
                return new DropDownSelectQuestionView(context, dynamicContainer, questionDetail, isEditable);
            case MATRIX:
                return new MatrixQuestionView(context, dynamicContainer, questionDetail, isEditable);
            case RATING:
                return new RatingQuestionView(context, dynamicContainer, questionDetail, isEditable);
            case RANK_ORDER:
                return new RankOrderQuestionView(context, dynamicContainer, questionDetail, isEditable);
            case ATTACHMENT:
                return new FileUploadQuestionView(context, dynamicContainer, questionDetail, isEditable);
            case MULTI_ATTACHMENT:
                return new MultipleFileUploadQuestionView(context, dynamicContainer, questionDetail, isEditable);
            case TABULAR:
                return new TabularQuestionView(context, dynamicContainer, questionDetail, searchBar, isEditable);
            case DIGITAL_SIGNATURE:
                return new DigitalSignatureView(context, dynamicContainer, questionDetail, isEditable);
            case REFERENCE_IMAGE:
                return new ReferenceImageView(context, dynamicContainer, questionDetail);
            case BAR_CODE_SCAN:
                return new BarCodeScanView(context, dynamicContainer, questionDetail);
            case REPETITIVE:
                return new RepetitveQuestionView(context, dynamicContainer, questionDetail, searchBar, isEditable);
            default:
                return new NotSupportedQuestionView(context, dynamicContainer, questionDetail);
        }
    }

    public static String getMobileNoOfStore() {
        return storeMobileNo;
    }

    /**
     * Open-ended questions and questions whose option list is already non-empty keep their lists.
     * Otherwise, a null or empty option list triggers a fetch, and the choice list is replaced
     * too, even if it was already set.
     */
    private void fetchOptionAndChoiceListFromDbIfRequired(QuestionDetail questionDetail) {
        if ((questionDetail.getAnswerType().equals(AnswerOptionType.OPEN_ENDED)) || (questionDetail.getAnswerOptionList() != null &&
                questionDetail.getAnswerOptionList().size() != 0)) {
            return;
        } else {
            TblAnswerOptionDao answerOptionDao = new TblAnswerOptionDao();
            questionDetail.setAnswerOptionList(answerOptionDao.fetchOptionList(questionDetail.getQuestionId(), 0));
            TblAnswerChoiceDao answerChoiceDao = new TblAnswerChoiceDao();
            questionDetail.setAnswerChoiceList(answerChoiceDao.fetchChoiceList(questionDetail.getQuestionId()));
        }
    }

    /**
     * Attaches the question's search watcher to the toolbar's search box, which every question
     * shares, and detaches the one attached before it (a rebuild's or an earlier question's).
     */
    static void replaceSearchWatcher(EditText searchBox, TextWatcher watcher) {
        // The current watcher is kept as a view tag keyed by the search bar id, which gives each
        // box a single slot; it is null on the first call.
        TextWatcher previous = (TextWatcher) searchBox.getTag(R.id.search_bar);
        if (previous != null) {
            searchBox.removeTextChangedListener(previous);
        }
        // The tag is set before the listener is added, so the next call can find and remove this
        // watcher.
        searchBox.setTag(R.id.search_bar, watcher);
        searchBox.addTextChangedListener(watcher);
    }

    /**
     * The container is cleared first, so a rebuild never stacks a second copy of the answer
     * widgets.
     */
    public void createQuestionOnScreen() {
        removeOldQuestionFromView();
        createAnswerUi();
    }

    void removeOldQuestionFromView() {
        // Unlike removeAllViews, this does not request a layout pass by itself; the addView calls
        // made by createAnswerUi that follows trigger one.
        dynamicContainer.removeAllViewsInLayout();
    }

    /**
     * Inflates the question's answer widgets into dynamicContainer after it has been cleared.
     */
    abstract void createAnswerUi();

    /**
     * Fills the widgets built by createAnswerUi from a saved answer, so it must run after them;
     * BarCodeScanView calls it at the end of its setup.
     */
    abstract void initializeOldAnswerIfPresent();

    /**
     * Only a mandatory question can fail, and only on null or "": a single space passes. On
     * failure, the alert is shown and nothing is saved.
     */
    boolean validate(String answerValue) {
        if (questionDetail.isMandatory() && (answerValue == null || answerValue.isEmpty())) {
            UiUtil.showAlert(mContext, ERROR_HEADER, ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * A null answer is stored as "". The first save builds the CompleteActivity and inserts it;
     * later saves change that same object in place and reset its sync flag to 0, the value a new
     * row is created with.
     */
    void saveAnswer(String answerValue) {
        if (answerValue == null) {
            answerValue = "";
        }
        if (questionDetail.getCompleteActivity() == null) {
            // Question was viewed first time. Save
            questionDetail.setCompleteActivity(createCompleteActivityObjectToSaveAnswer(answerValue));
            // The returned id is kept on the object that later saves update.
            long rowId = completeActivityDao.insertRow(questionDetail.getCompleteActivity(), CurrentUserDetails.getUserId());
            questionDetail.getCompleteActivity().setLocalRowId(rowId);
        } else {
            questionDetail.getCompleteActivity().setAnswerValue(answerValue);
            questionDetail.getCompleteActivity().setSyncFlag((byte) 0);
            completeActivityDao.updateAnswerId(questionDetail.getCompleteActivity());
        }
    }

    /**
     * Same insert-or-update flow as saveAnswer, but the row belongs to one sub-question of a
     * tabular question and lives on that TabularQuestionsDetail.
     */
    void saveAnswerForTabular(String answerValue, TabularQuestionsDetail tabularQuestionsDetail) {
        if (answerValue == null) {
            answerValue = "";
        }
        if (tabularQuestionsDetail.getCompleteActivity() == null) {
            // Question was viewed first time. Save
            tabularQuestionsDetail.setCompleteActivity(createCompleteActivityObjectToSaveAnswerForTabular(answerValue, tabularQuestionsDetail));
            long rowId = completeActivityDao.insertRow(tabularQuestionsDetail.getCompleteActivity(), CurrentUserDetails.getUserId());
            tabularQuestionsDetail.getCompleteActivity().setLocalRowId(rowId);
        } else {
            tabularQuestionsDetail.getCompleteActivity().setAnswerValue(answerValue);
            tabularQuestionsDetail.getCompleteActivity().setSyncFlag((byte) 0);
            completeActivityDao.updateAnswerId(tabularQuestionsDetail.getCompleteActivity());
        }
    }

    /**
     * Like saveAnswer, but it also stores remarks, and updates go through updateRemarks instead of
     * updateAnswerId.
     */
    void saveAnswerForRemarks(String answerValue, String remarks) {
        if (answerValue == null) {
            answerValue = "";
        }
        if (questionDetail.getCompleteActivity() == null) {
            // Question was viewed first time. Save
            questionDetail.setCompleteActivity(createCompleteActivityObjectToSaveAnswer(answerValue));
            questionDetail.getCompleteActivity().setRemarks(remarks);
            long rowId = completeActivityDao.insertRow(questionDetail.getCompleteActivity(), CurrentUserDetails.getUserId());
            questionDetail.getCompleteActivity().setLocalRowId(rowId);
        } else {
            questionDetail.getCompleteActivity().setAnswerValue(answerValue);
            questionDetail.getCompleteActivity().setRemarks(remarks);
            questionDetail.getCompleteActivity().setSyncFlag((byte) 0);
            completeActivityDao.updateRemarks(questionDetail.getCompleteActivity());
        }
    }

    /**
     * Like saveAnswer, but it also stores the matrix choice id, and updates go through
     * updateAnswerAndMatrixChoiceId.
     */
    void saveAnswerForMatrixQuestion(String answerValue, String matrixChoiceId) {
        if (answerValue == null) {
            answerValue = "";
        }
        if (questionDetail.getCompleteActivity() == null) {
            // Question was viewed first time. Save
            questionDetail.setCompleteActivity(createCompleteActivityObjectToSaveAnswer(answerValue));
            questionDetail.getCompleteActivity().setMatrixChoiceId(matrixChoiceId);
            long rowId = completeActivityDao.insertRow(questionDetail.getCompleteActivity(), CurrentUserDetails.getUserId());
            questionDetail.getCompleteActivity().setLocalRowId(rowId);
        } else {
            questionDetail.getCompleteActivity().setAnswerValue(answerValue);
            questionDetail.getCompleteActivity().setMatrixChoiceId(matrixChoiceId);
            questionDetail.getCompleteActivity().setSyncFlag((byte) 0);
            completeActivityDao.updateAnswerAndMatrixChoiceId(questionDetail.getCompleteActivity());
        }
    }

    /**
     * Stamps the answer with the current time in the market API date format and links it to the
     * static store activity's id and local row id; the trailing "" and 0 are fixed for every new
     * row.
     */
    private CompleteActivity createCompleteActivityObjectToSaveAnswer(String answerValue) {
        return new CompleteActivity(CurrentUserDetails.getUserId(), questionDetail.getProjectId(), storeActivity.getStoreActivityId(), questionDetail.getQuestionId(),
                answerValue, DateUtil.getMarketApiDateTimeFormatString(Calendar.getInstance().getTime()), storeActivity.getLocalRowId(),
                "", (byte) 0);
    }

    /**
     * Puts the sub-question's tabQuesId where saveAnswer puts the question id, and appends the
     * parent question's id.
     */
    private CompleteActivity createCompleteActivityObjectToSaveAnswerForTabular(String answerValue, TabularQuestionsDetail tabularQuestionsDetail) {
        return new CompleteActivity(CurrentUserDetails.getUserId(), questionDetail.getProjectId(), storeActivity.getStoreActivityId(), tabularQuestionsDetail.getTabQuesId(),
                answerValue, DateUtil.getMarketApiDateTimeFormatString(Calendar.getInstance().getTime()), storeActivity.getLocalRowId(),
                "", (byte) 0, questionDetail.getQuestionId());
    }

    /**
     * An instance getter for the same static number that getMobileNoOfStore returns.
     */
    public String getMobileNo() {
        return storeMobileNo;
    }

    public static void setMobileNo(String mobileNo) {
        storeMobileNo = mobileNo;
    }

    /**
     * In BarCodeScanView, false means validate showed the mandatory alert and nothing was saved.
     */
    public abstract boolean validateAndSaveAnswer();
}
