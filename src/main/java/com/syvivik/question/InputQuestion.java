/*
 * Builds the answer input for one questionnaire question and inserts it into dynamicContainer at
 * that question's index in questionList, as soon as the object is constructed. createAnswerUi
 * picks one of three builders: a drop-down backed by local DAOs or Retrofit lists for certain
 * project and question id combinations, an OTP panel for the four OTP validation types, or a plain
 * text, number, date or time field. Every path writes the user's input straight into
 * question.getAnswer(), which is the only state the caller reads back. Several branches cast
 * mContext to QuestionActivity and share its concreteQuantities, stateList, districtList and
 * hardcodedQuestionOptionIds with the builders of other questions, so the context must be that
 * activity. Confirming a drop-down choice also clears the answers, views and stored ids of the
 * questions that depend on it.
 */
package com.syvivik.question;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.QuestionActivity;
import com.syvivik.adapter.GenericMultiSelectAdapter;
import com.syvivik.adapter.GenericSingleSelectAdapter;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.CityDao;
import com.syvivik.database.dao.MonthlyProductStateDao;
import com.syvivik.database.dao.ParentOutletDao;
import com.syvivik.database.dao.ProfitabilityCalculator.PlantDataDao;
import com.syvivik.database.dao.ProfitabilityCalculator.RmxCostAndGradeDataDao;
import com.syvivik.database.dao.TblProductCategoryDao;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.questionnaire.AnswerValidationType;
import com.syvivik.webservice.apimodel.AppResourceRequest;
import com.syvivik.webservice.apimodel.OTPResponse;
import com.syvivik.webservice.apimodel.reports.AliasUserStoreList;
import com.syvivik.webservice.apimodel.reports.AliasUserStoreListRequest;
import com.syvivik.webservice.apimodel.reports.AliasUserStoreListResponse;
import com.syvivik.webservice.apimodel.reports.CityListData;
import com.syvivik.webservice.apimodel.reports.CreateCityListRequest;
import com.syvivik.webservice.apimodel.reports.CreateCityListResponse;
import com.syvivik.webservice.apimodel.reports.CreateStateListRequest;
import com.syvivik.webservice.apimodel.reports.CreateStateListResponse;
import com.syvivik.webservice.apimodel.reports.DistrictListData;
import com.syvivik.webservice.apimodel.reports.StateListDataResponse;
import com.syvivik.webservice.apimodel.reports.TalukaListData;
import com.syvivik.webservice.apimodel.reports.TalukaListRequest;
import com.syvivik.webservice.apimodel.reports.TalukaListResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InputQuestion
{

    private static final String TAG = "InputQuestion";
    /**
     * textView is the answer view of whichever builder ran: the OTP code field, an EditText, a
     * date or time TextView, or the drop-down label. The listeners and pickers read and write it
     * later.
     */
    private TextView textView,resultTextView;
    LinearLayout dynamicContainer;
    private EditText ETnumber;
    private EditText othersEdit;
    private List<Question> questionList;
    private Question question;
    /**
     * Current drop-down choice. It is seeded from the saved answer when the list is populated and
     * replaced when the dialog is confirmed.
     */
    private String selectedOption;
    /**
     * optionList is rebuilt on every drop-down click, and the network fetch callbacks add to it
     * asynchronously. filteredOptionList holds the subset that matches the dialog's search text.
     */
    private List<String> optionList;
    private List<String> filteredOptionList;
    private Dialog dialog;
    /**
     * Used as a plain Context for views and toasts, and also cast to QuestionActivity wherever
     * shared lists or maps are needed.
     */
    final Context mContext;
    private Button confirmButton,resendButton;
    /**
     * Code returned by the last successful OTP request. Confirm compares the typed text with it,
     * so it stays null until a response succeeds.
     */
    private String otp;
    /**
     * Mobile number that the last successful OTP was sent to. It becomes the answer value once the
     * code matches, and starts as an empty string.
     */
    private String storeMobileNo,selectedMobNoForOTp = "";
    private ImageView resultImageView;
    private CheckBox checkBox;
    private TextView TVnumber;
    private StoreActivityUiModel storeActivity;
    /**
     * True when the screen was opened for editing. Combined with the question's editable flag in
     * questionIsNotEditable.
     */
    private final boolean isEditedClicked;
    /**
     * Offset added to the question id to form a view id for free-text answers.
     */
    private final int OPEN_ENDED_TYPE = 1000000;
    /**
     * pd covers the state, city, district, taluka and store list fetches, while progressDialog
     * covers only the OTP send, so the two can be dismissed independently.
     */
    private ProgressDialog pd;
    private ProgressDialog progressDialog;
    private List<CityListData> cityList;
    private GenericSingleSelectAdapter optionAdapter;
    private GenericMultiSelectAdapter multiOptionsAdapter;
    /**
     * Keyed by question id. Each list holds the numeric ids taken from the text after '%' in the
     * options that are ticked in the multi-select dialog.
     */
    private HashMap<Long, List<Integer>> selectedMultiSelectOptions = new HashMap<>();
    /**
     * These constants are matched against the lower-cased projectName by the project checks.
     */
    private static final String HAWKEYE = "hawkeye";
    private final String ACC_PROJECT = "acc";
    private final String AMBUJA_PROJECT = "ambuja";
    private final String ACC_RMX = "ACC-RMX";
    /**
     * Read by the project checks and the TextWatcher, so it has to be loaded before any UI is
     * built.
     */
    private String projectName;
    private List<TalukaListData> talukaList;

    /**
     * Stores its collaborators and then builds and inserts the view immediately, so the caller
     * gets a fully attached question row from the constructor alone.
     */
    InputQuestion(Context context, LinearLayout dynamicContainer, List<Question> questionList, Question question, StoreActivityUiModel storeActivity, boolean isEditedClicked){
        this.mContext = context;
        this.dynamicContainer = dynamicContainer;
        this.questionList = questionList;
        this.question = question;
        this.storeActivity = storeActivity;
        // This must run before createAnswerUi, because the hard-coding checks call
        // projectName.toLowerCase().
        projectName = new TblProjectsDao().fetchProjectNameByProjectId(CurrentUserDetails.getProjectId());
        this.isEditedClicked = isEditedClicked;
        createAnswerUi();
    }

    /**
     * Chooses the builder for this question. The drop-down hard-coding checks run first, so a
     * matching question id becomes a drop-down even if its validation type is OTP. Otherwise the
     * validation type decides between the OTP panel and the plain input.
     */
    private void createAnswerUi(){
        // grand total of the concrete quantities
        if(question.getQuestionId() == 10376L && CurrentUserDetails.getProjectId() == 3 && question.getQuestionnaireId() == 152L){
            // Sums every value the activity has stored in concreteQuantities and writes the total
            // with three decimals as this question's answer. For example, stored values 1.5 and
            // 2.25 give "3.750". The total only includes values that other questions put into the
            // map before this one was built.
            Double grandTotal = 0.0;
            for (Double totalQuantity : ((QuestionActivity) mContext).concreteQuantities.values()) {
                grandTotal += totalQuantity;
            }
            question.getAnswer().setAnswerValue(String.format("%.3f", grandTotal));
        }

        // The ACC-RMX branch additionally requires questionnaire 154. The other two branches
        // depend only on project and question id.
        if((checkACCAmbujaProjectHardcoding() && checkACCAmbujaQuestionHardcoding()) ||
                (checkPernodProjectHardcoding() && checkPernodQuestionHardCode())||
                (checkACCRMXProjectHardcoding() && checkACCRMXQuestionHardcoding() && question.getQuestionnaireId() == 154L)) {
            setUpDropDownQuestion();
        }else{
            // Each of the four OTP validation types leads to the OTP panel. Any other type gets a
            // text, number, date or time input.
            if(question.getAnswerValidationType().equals(AnswerValidationType.OTP_FLAG) || question.getAnswerValidationType().equals(AnswerValidationType.OTP_FLAG_STORE) || question.getAnswerValidationType().equals(AnswerValidationType.EDITABLE_OTP_FLAG_USER) ||
                    question.getAnswerValidationType().equals(AnswerValidationType.EDITABLE_OTP_FLAG_STORE)){
                setUpOtpQuestion();
            }else{
                setUpNonOtpQuestion();
            }

        }
    }

    /**
     * Inflates the OTP layout, moves its OTP controls inside the styled question container, and
     * sets the initial status from the activity status and any saved answer. It then wires the
     * request, resend, checkbox and confirm actions.
     */
    private void setUpOtpQuestion(){

        // attachToRoot is false so that the view can be inserted later at the question's own index
        // rather than appended.
        final View otpView = LayoutInflater.from(mContext).inflate(R.layout.otp_type_question, dynamicContainer, false);

        TextView tv_question = otpView.findViewById(R.id.question);
        // The layout's own question label is hidden because createQuestionText adds the question
        // text to questionContainer instead.
        tv_question.setVisibility(View.GONE);

        TblUsersDao usersDao = new TblUsersDao();
        TblUsers user = usersDao.getUser();
        // Cached in a field because requestOTP reads it later for the store-number request types.
        storeMobileNo = QuestionView.getMobileNoOfStore();

        LinearLayout questionContainer = otpView.findViewById(R.id.question_container);
        LinearLayout optContainer = otpView.findViewById(R.id.otp_contents);

        optContainer.setVisibility(View.VISIBLE);
        questionContainer.setVisibility(View.VISIBLE);

        questionContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_shadow));

        // A 4dp margin around the card and 16dp of inner padding, both converted to pixels.
        int QUESTION_CELL_MARGIN = Gac.getInstance().convertDptoPixles(4);
        LinearLayout.LayoutParams questionCellLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        questionCellLayoutParams.setMargins(QUESTION_CELL_MARGIN, QUESTION_CELL_MARGIN, QUESTION_CELL_MARGIN, QUESTION_CELL_MARGIN);
        questionContainer.setLayoutParams(questionCellLayoutParams);

        int QUESTION_CELL_PADDING = Gac.getInstance().convertDptoPixles(16);
        questionContainer.setPadding(QUESTION_CELL_PADDING, QUESTION_CELL_PADDING, QUESTION_CELL_PADDING, QUESTION_CELL_PADDING);

        QuestionView.createQuestionText(mContext, questionContainer, question);

        // A View can have only one parent, and addView throws IllegalStateException otherwise, so
        // the OTP controls are detached from their inflated parent first.
        if(optContainer.getParent() != null) {
            ((ViewGroup)optContainer.getParent()).removeView(optContainer);
        }
        questionContainer.addView(optContainer);

        // These fields are captured by the click listeners below and by requestOTP, so they must
        // be assigned before any listener can fire.
        TVnumber = otpView.findViewById(R.id.number_textview);
        checkBox = otpView.findViewById(R.id.checkbox_num);
        textView = otpView.findViewById(R.id.editText);
        resultImageView = otpView.findViewById(R.id.otp_result);
        resultTextView = otpView.findViewById(R.id.otp_result_status);
        confirmButton = otpView.findViewById(R.id.confirm_otp);
        ETnumber = otpView.findViewById(R.id.editText_number);
        resendButton = otpView.findViewById(R.id.resend_otp);
        resendButton.setOnClickListener(v -> requestOTP(otpView));

        Button requestOtp = otpView.findViewById(R.id.btn_request_otp);
        // Status 1 is the same locked state that the later block disables. A saved answer shows
        // the verified status, while a missing answer shows a request button that is disabled.
        if(storeActivity.getStoreActivityStatus() == 1){
            if (question.getAnswer() != null && !question.getAnswer().getAnswerValue().isEmpty()) {
                requestOtp.setVisibility(View.GONE);
                resultImageView.setImageResource(R.drawable.ic_success);
                resultImageView.setVisibility(View.VISIBLE);
                resultTextView.setText(mContext.getString(R.string.otp_verified_single_page));
                resultTextView.setVisibility(View.VISIBLE);
            } else {
                requestOtp.setVisibility(View.VISIBLE);
                resultImageView.setImageResource(R.drawable.ic_success);
                resultImageView.setVisibility(View.GONE);
                resultTextView.setText(mContext.getString(R.string.otp_verified_single_page));
                resultTextView.setVisibility(View.GONE);
                requestOtp.setEnabled(false);
            }
        }else{
            // In an open activity, a non-empty saved answer is treated as an already verified OTP,
            // so the user is not asked to verify again.
            if(question.getAnswer() != null && !question.getAnswer().getAnswerValue().isEmpty()){
                requestOtp.setVisibility(View.GONE);
                resultImageView.setImageResource(R.drawable.ic_success);
                resultImageView.setVisibility(View.VISIBLE);
                resultTextView.setText(mContext.getString(R.string.otp_verified_single_page));
                resultTextView.setVisibility(View.VISIBLE);
                question.setOtpValidated(true);
            }else{
                // The hint masks the number to its last four digits when it has at least 8
                // characters and is not "na" in any case. For example, "9876543210" has length 10,
                // substring(6, 10) gives "3210", and the text reads "OTP will be sent to
                // XXXXXX3210". Shorter or null numbers are shown as they are.
                String mobileNo = user.getMobile();
                String userNumber = null,storeNumber = null;
                int userMobToDigit=0,storeMobToDigit=0;

                if(user.getMobile() != null){
                    userMobToDigit = user.getMobile().length();
                }
                if(storeMobileNo != null){
                    storeMobToDigit = storeMobileNo.length();
                }
                // Flags 1 and 3 show the user's number and flags 2 and 4 show the store's number.
                // Flags 3 and 4 also show a ticked checkbox, and unticking it lets the user type
                // another number. Any other flag value leaves the hint text unset.
                if(question.getOtpFlag() == 1){
                    checkBox.setVisibility(View.GONE);
                    if(mobileNo != null && !mobileNo.toLowerCase().equals("na") && mobileNo.length() >= 8){
                        userNumber = mobileNo.substring(userMobToDigit-4,userMobToDigit);
                        TVnumber.setText("OTP will be sent to XXXXXX"+userNumber);
                    }else{
                        TVnumber.setText("OTP will be sent to "+mobileNo);
                    }
                }else if(question.getOtpFlag() == 2){
                    checkBox.setVisibility(View.GONE);
                    if(storeMobileNo != null && !storeMobileNo.toLowerCase().equals("na") && storeMobileNo.length() >= 8){
                        storeNumber = storeMobileNo.substring(storeMobToDigit-4,storeMobToDigit);
                        TVnumber.setText("OTP will be sent to XXXXXX"+storeNumber);
                    }else{
                        TVnumber.setText("OTP will be sent to "+storeMobileNo);
                    }
                }else if(question.getOtpFlag() == 3){
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(true);
                    if(mobileNo != null && !mobileNo.toLowerCase().equals("na") && mobileNo.length() >= 8){
                        userNumber = mobileNo.substring(userMobToDigit-4,userMobToDigit);
                        TVnumber.setText("OTP will be sent to XXXXXX"+userNumber);
                    }else{
                        TVnumber.setText("OTP will be sent to "+mobileNo);
                    }
                }else if(question.getOtpFlag() == 4){
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(true);
                    if(storeMobileNo != null && !storeMobileNo.toLowerCase().equals("na") && storeMobileNo.length() >= 8){
                        storeNumber = storeMobileNo.substring(storeMobToDigit-4,storeMobToDigit);
                        TVnumber.setText("OTP will be sent to XXXXXX"+storeNumber);
                    }else{
                        TVnumber.setText("OTP will be sent to "+storeMobileNo);
                    }
                }
                requestOtp.setVisibility(View.VISIBLE);
            }
        }

        // Unticking reveals ETnumber. requestOTP uses the typed number only while ETnumber is
        // visible, so re-ticking reverts to the stored number.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBox.isChecked()){
                    ETnumber.setVisibility(View.VISIBLE);
                }else{
                    ETnumber.setVisibility(View.GONE);

                }
            }
        });
        requestOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOTP(otpView);
            }
        });
        // Compares the typed code with the code from the last successful response. A match stores
        // the number that the OTP went to as the answer and locks the code entry, confirm and
        // resend controls. Before any successful response otp is null, so every typed code fails.
        confirmButton.setOnClickListener(v -> {
            if (textView.getText().length() > 0) {
                if (textView.getText().toString().equals(otp)) {
                    resultImageView.setImageResource(R.drawable.ic_success);
                    resultImageView.setVisibility(View.VISIBLE);
                    resultTextView.setText(mContext.getString(R.string.otp_verified_single_page));
                    resultTextView.setVisibility(View.VISIBLE);
                    question.setOtpValidated(true);
                    resendButton.setEnabled(false);
                    confirmButton.setEnabled(false);
                    textView.setEnabled(false);
                    textView.setTextColor(Color.DKGRAY);
                    otpView.findViewById(R.id.editText).setVisibility(View.GONE);
                    otpView.findViewById(R.id.ll_otp_response).setVisibility(View.GONE);
                    question.getAnswer().setAnswerValue(selectedMobNoForOTp);
                    question.setOtpValidated(true);
                } else {
                    resultImageView.setImageResource(R.drawable.ic_cancel);
                    resultImageView.setVisibility(View.VISIBLE);
                    resultTextView.setText(mContext.getString(R.string.otp_verified_failed));
                    resultTextView.setVisibility(View.VISIBLE);
                    textView.setError(mContext.getString(R.string.otp_enter_valid));
                }
            } else {
                textView.setError(mContext.getString(R.string.otp_enter));
            }
        });
        // A locked activity disables every OTP control and marks the question as validated,
        // whether or not a code was ever entered.
        if(storeActivity.getStoreActivityStatus() == 1){
            textView.setEnabled(false);
            confirmButton.setEnabled(false);
            resendButton.setEnabled(false);
            textView.setTextColor(Color.DKGRAY);
            question.setOtpValidated(true);
        }

        // When editing is not allowed, the question counts as validated so that it cannot block
        // saving.
        if(questionIsNotEditable()){
            textView.setEnabled(false);
            confirmButton.setEnabled(false);
            resendButton.setEnabled(false);
            question.setOtpValidated(true);
        }

        // The insert index matches this question's position in questionList. Other questions later
        // find this row with getChildAt at the same index, so the container order must follow the
        // list order.
        dynamicContainer.addView(otpView, questionList.indexOf(question));
    }

    private void showLoadingDialog() {
        // Not cancelable by touch or back, so it stays up until dismissLoadingDialog runs from the
        // response or failure callback.
        progressDialog = ProgressDialog.show(mContext, null, mContext.getString(R.string.sending_otp),false,false);
    }

    /**
     * A null field or an already detached window ends up in the catch blocks instead of crashing
     * the callback. The field is always reset to null afterwards.
     */
    private void dismissLoadingDialog() {
        try {
            if(progressDialog.isShowing()){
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

    /**
     * Clears any typed code, then builds the request from the validation type. The user types read
     * the user's stored mobile number and the store types read storeMobileNo, and the editable
     * variants take the typed number instead whenever ETnumber is visible.
     */
    private void requestOTP(View otpView) {
        EditText textView = otpView.findViewById(R.id.editText);
        textView.setText("");

        AppResourceRequest appResourceRequest = null;
        if (question.getAnswerValidationType().equals(AnswerValidationType.OTP_FLAG_STORE)) {
            appResourceRequest = new AppResourceRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), 0, storeMobileNo, "STORE");
        } else if (question.getAnswerValidationType().equals(AnswerValidationType.OTP_FLAG)) {
            TblUsersDao usersDao = new TblUsersDao();
            TblUsers user = usersDao.getUser();
            appResourceRequest = new AppResourceRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), 0, user.getMobile(), "USER");
        }else if (question.getAnswerValidationType().equals(AnswerValidationType.EDITABLE_OTP_FLAG_USER)) {
            TblUsersDao usersDao = new TblUsersDao();
            TblUsers user = usersDao.getUser();
            String mobileNumber = user.getMobile();
            if (ETnumber.getVisibility()==View.VISIBLE){
                mobileNumber = ETnumber.getText().toString();
            }
            appResourceRequest = new AppResourceRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), 0, mobileNumber, "USER");
        }else if (question.getAnswerValidationType().equals(AnswerValidationType.EDITABLE_OTP_FLAG_STORE)) {
            String mobileNumber = storeMobileNo;
            if (ETnumber.getVisibility()==View.VISIBLE){
                mobileNumber = ETnumber.getText().toString();
            }
            appResourceRequest = new AppResourceRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), 0, mobileNumber, "STORE");
        }

        // The request is only sent for a non-empty number that is not exactly "NA". Otherwise a
        // toast explains that no contact number is available.
        if (appResourceRequest.getMobileNo() != null && !appResourceRequest.getMobileNo().isEmpty() && !appResourceRequest.getMobileNo().equals("NA")) {
            if (Gac.getInstance().isNetworkAvailable()) {
                showLoadingDialog();
                // Captured before the call so that the answer records the number the code was
                // actually sent to, even if the fields change while the request is in flight.
                String mobNo = appResourceRequest.getMobileNo();
                Gac.getInstance().getApiClient()
                        .requestOTP(appResourceRequest)
                        .enqueue(new Callback<OTPResponse>() {
                            @Override
                            public void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {
                                // Every response, successful or not, swaps the request button for
                                // the code entry and the resend area, so the user can retry with
                                // resend.
                                dismissLoadingDialog();
                                otpView.findViewById(R.id.btn_request_otp).setVisibility(View.GONE);
                                otpView.findViewById(R.id.editText).setVisibility(View.VISIBLE);
                                otpView.findViewById(R.id.ll_otp_response).setVisibility(View.VISIBLE);

                                // Only a successful body updates otp and the target number. A
                                // failed body keeps the previous values and shows the resend
                                // toast.
                                if (response.body() != null && response.body().isSuccess()) {
                                    otp = response.body().getOTP();
                                    selectedMobNoForOTp = mobNo;
                                } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.otp_resend), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<OTPResponse> call, Throwable t) {
                                dismissLoadingDialog();
                                Toast.makeText(mContext, mContext.getString(R.string.otp_resend), Toast.LENGTH_LONG).show();
                            }
                        });
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.otp_network_error), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(mContext, "Contact Number is not available for this Request.", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Builds a card with the question text and one answer view. DATE_FLAG and TIME_FLAG get a
     * TextView that opens a picker, and every other type gets an EditText whose watcher writes the
     * answer on each change.
     */
    private void setUpNonOtpQuestion(){
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_shadow));
        int CELL_PADDING = Gac.getInstance().convertDptoPixles(16);
        linearLayout.setPadding(CELL_PADDING, CELL_PADDING, CELL_PADDING, CELL_PADDING);

        int QUESTION_CELL_MARGIN = Gac.getInstance().convertDptoPixles(4);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(QUESTION_CELL_MARGIN, QUESTION_CELL_MARGIN, QUESTION_CELL_MARGIN, QUESTION_CELL_MARGIN);
        linearLayout.setLayoutParams(linearLayoutParams);

        QuestionView.createQuestionText(mContext, linearLayout, question);

        if(question.getAnswerValidationType().equals(AnswerValidationType.DATE_FLAG)){
            textView = new TextView(mContext);
            textView.setHint(R.string.please_enter);
            int ANSWER_PADDING = Gac.getInstance().convertDptoPixles(12);
            textView.setPadding(ANSWER_PADDING, ANSWER_PADDING, ANSWER_PADDING, ANSWER_PADDING);
            // Pickers open only while the activity is open and the question is not read-only.
            // Otherwise the date stays display-only.
            if(storeActivity.getStoreActivityStatus() == 0 && question.getReadOnly() == 0) {
                textView.setOnClickListener(mShowCalendarListener);
            }
        }else if (question.getAnswerValidationType().equals(AnswerValidationType.TIME_FLAG)){
            textView = new TextView(mContext);
            textView.setHint(R.string.please_enter);
            int ANSWER_PADDING = Gac.getInstance().convertDptoPixles(12);
            textView.setPadding(ANSWER_PADDING, ANSWER_PADDING, ANSWER_PADDING, ANSWER_PADDING);
            if(storeActivity.getStoreActivityStatus() == 0 && question.getReadOnly() == 0) {
                textView.setOnClickListener(mShowTimeListener);
            }
        } else{
            // Free-text answers are EditTexts, so typing updates the answer through the shared
            // watcher.
            textView = new EditText(mContext);
            textView.setId((int) (question.getQuestionId() + OPEN_ENDED_TYPE));
            int ANSWER_PADDING = Gac.getInstance().convertDptoPixles(12);
            textView.setPadding(ANSWER_PADDING, ANSWER_PADDING, ANSWER_PADDING, ANSWER_PADDING);
            addTextChangeListener((EditText) textView);
        }
        LinearLayout.LayoutParams questionTextLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f);
        textView.setLayoutParams(questionTextLayoutParams);
        textView.setSingleLine(false);
        // This id replaces any id set above, so the final id is the question id plus 40000. For
        // example, 10376 becomes 50376.
        textView.setId((int) question.getQuestionId() + 40000);
        // Number answers accept only digits and '.'. A positive inputMaxValue caps the character
        // count, so a value of 5 allows at most "12345".
        if (question.getAnswerValidationType() == AnswerValidationType.NUMBER) {
            textView.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            if (question.getInputMaxValue() > 0) {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(question.getInputMaxValue());
                textView.setFilters(FilterArray);
            }
        } else {
            // Non-number answers get a single text input with a Done action.
            textView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            textView.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Editable only while the activity is open and the question is not read-only. Otherwise
        // the view is disabled and greyed.
        if (storeActivity.getStoreActivityStatus() == 0 && question.getReadOnly() == 0) {
            textView.setFocusable(true);
        }else {
            makeDisabledView(textView);
        }

        // In edit mode, questions flagged as not editable are locked even if the activity is still
        // open.
        if(questionIsNotEditable()){
            textView.setEnabled(false);
            textView.setFocusable(false);
            textView.setClickable(false);
        }

        linearLayout.addView(textView);

        // The row is inserted before the saved answer is restored. setText then fires the watcher,
        // which writes the trimmed value back and refreshes dependent views that already exist in
        // the container.
        dynamicContainer.addView(linearLayout,  questionList.indexOf(question));
        initializeOldAnswerIfPresent();
    }

    /**
     * Puts a saved answer back into textView. Drop-down questions first rebuild their option ids
     * in the activity map, so that dependent drop-downs can filter their lists before this one is
     * reopened. Date answers are copied as they are, and other answers also feed the concrete
     * quantity map.
     */
    public void initializeOldAnswerIfPresent() {
        if(question.getAnswer() != null){
            // Unlike createAnswerUi, this check does not test the questionnaire id for the ACC-RMX
            // questions.
            if((checkACCAmbujaProjectHardcoding() && checkACCAmbujaQuestionHardcoding()) ||
                    (checkPernodProjectHardcoding() && checkPernodQuestionHardCode())||
            (checkACCRMXProjectHardcoding() && checkACCRMXQuestionHardcoding())){
                selectedOption = question.getAnswer().getAnswerValue();
                updateAnswerOptionIds();
                // An empty saved choice shows the drop-down placeholder instead of a blank label.
                if (selectedOption!=null && selectedOption.length()>0) {
                    textView.setText(question.getAnswer().getAnswerValue());
                }else{
                    textView.setText(mContext.getString(R.string.select_option_from_drop_down));
                }
            }else if(question.getAnswerValidationType().equals(AnswerValidationType.DATE_FLAG)){
                if(textView != null) {
                    textView.setText(question.getAnswer().getAnswerValue());
                }
            }else{
                if(textView != null) {
                    // For the five listed question ids, a non-empty saved answer is parsed with
                    // Double.valueOf and stored under its question id, which is what the grand
                    // total in createAnswerUi sums. A non-numeric value makes Double.valueOf throw
                    // NumberFormatException.
                    if(question.getAnswer().getAnswerValue().length()>0) {
                        //hardcoding for Concrete quantity
                        if (question.getQuestionId() == 10363L || question.getQuestionId() == 10367L || question.getQuestionId() == 10369L ||
                        question.getQuestionId() == 10373L || question.getQuestionId() == 10375L) {
                            ((QuestionActivity) mContext).concreteQuantities.put(question.getQuestionId(), Double.valueOf(question.getAnswer().getAnswerValue()));
                        }
                    }
                    textView.setText(question.getAnswer().getAnswerValue());
                }
            }
        }
    }

    /**
     * Every text change writes the trimmed text into the answer and refreshes the dependent views
     * and sequences. The same watcher is attached to othersEdit, which is how a typed "Others"
     * value becomes the answer.
     */
    private void addTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                question.getAnswer().setAnswerValue(s.toString().trim());
                // An empty answer gets a hint that matches its validation type. A date or time
                // prompt is used for those types, and a generic prompt otherwise.
                if (s.toString().trim().length() == 0) {
                    if(question.getAnswerValidationType().equals(AnswerValidationType.DATE_FLAG)){
                        textView.setHint(mContext.getString(R.string.please_select_date));
                    }else if(question.getAnswerValidationType().equals(AnswerValidationType.TIME_FLAG)){
                        textView.setHint(mContext.getString(R.string.please_select_time));
                    }else{
                        textView.setHint(mContext.getString(R.string.please_enter));
                    }

                }

                QuestionView.showSelectedDependentViews(question, questionList, dynamicContainer);
                QuestionView.showSelectedDependentSeq(mContext, questionList, dynamicContainer);

                // For project 433 or 1011, when projectName contains "Parijat" and the question id
                // is 62 or 116, the typed text is passed to selectDependantRadioGroup with target
                // 11 or 117.
                if(CurrentUserDetails.getProjectId()==433 && projectName.contains("Parijat") && question.getQuestionId() == 62L){
                    QuestionView.selectDependantRadioGroup(s.toString().trim(), dynamicContainer, questionList, 11);
                }

                if(CurrentUserDetails.getProjectId()==1011 && projectName.contains("Parijat") && question.getQuestionId() == 116L){
                    QuestionView.selectDependantRadioGroup(s.toString().trim(), dynamicContainer, questionList, 117);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds a tappable label with a down arrow and a hidden othersEdit. The label id is the
     * question id plus 100000 and the othersEdit id is the question id plus 200000, so 9721 gives
     * 109721 and 209721. The reset code uses these offsets to find the views of other questions.
     */
    private void setUpDropDownQuestion(){
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_background_with_shadow));
        int CELL_PADDING = Gac.getInstance().convertDptoPixles(16);
        linearLayout.setPadding(CELL_PADDING, CELL_PADDING, CELL_PADDING, CELL_PADDING);

        int QUESTION_CELL_MARGIN = Gac.getInstance().convertDptoPixles(4);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(QUESTION_CELL_MARGIN, QUESTION_CELL_MARGIN, QUESTION_CELL_MARGIN, QUESTION_CELL_MARGIN);
        linearLayout.setLayoutParams(linearLayoutParams);

        QuestionView.createQuestionText(mContext, linearLayout, question);

        textView = new TextView(mContext);
        int ANSWER_PADDING = Gac.getInstance().convertDptoPixles(12);
        textView.setPadding(ANSWER_PADDING, ANSWER_PADDING, ANSWER_PADDING, ANSWER_PADDING);

        LinearLayout.LayoutParams questionTextLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f);
        textView.setLayoutParams(questionTextLayoutParams);
        textView.setSingleLine(false);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        textView.setId((int)(question.getQuestionId() + 100000L));
        textView.setText(mContext.getString(R.string.select_option_from_drop_down));
        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                null, mContext.getResources().getDrawable(R.drawable.ic_arrow_down), null);


        // A locked activity or a read-only question gets no click listener and greyed text, so the
        // list can never open.
        if (storeActivity.getStoreActivityStatus() == 1 || question.getReadOnly() == 1) {
            textView.setFocusable(false);
            textView.setEnabled(false);
            textView.setTextColor(Color.DKGRAY);
        } else {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click first repopulates optionList. Network-backed ids open the dialog
                    // from their fetch callback, and this handler opens it directly only for a
                    // non-empty list on the qualifying ids.
                    if (checkACCAmbujaProjectHardcoding() && checkACCAmbujaQuestionHardcoding()){
                        populateACCAmbujaOptionList();
                    }else if(checkPernodProjectHardcoding() && checkPernodQuestionHardCode() ){
                        populatePernodBrandOptionList();
                    }else if(checkACCRMXProjectHardcoding() && checkACCRMXQuestionHardcoding() && question.getQuestionnaireId() == 154L){
                        populateACCRMXQuestionsOptionsList();
                    }
                    // For the ACC/Ambuja questions, only 4055, 4056, 9535 and 9729 open the dialog
                    // here. For 9535 or 9729 with no local store codes, optionList is still empty
                    // after the asynchronous store fetch starts, so only the callback opens the
                    // dialog.
                    if(optionList!=null && !optionList.isEmpty() &&
                            ((checkACCAmbujaQuestionHardcoding() &&
                                    (question.getQuestionId() == 4055L || question.getQuestionId() == 4056L
                                            || question.getQuestionId() == 9535L || question.getQuestionId() == 9729L))
                                || checkPernodQuestionHardCode()||
                            checkACCRMXProjectHardcoding() && checkACCRMXQuestionHardcoding() && question.getQuestionnaireId() == 154L)){
                        showOptionListDialog();
                    }
                }
            });
        }

        // Hidden free-text field for the "Others" choice. Its watcher writes whatever is typed
        // directly into the answer.
        othersEdit = new EditText(mContext);
        othersEdit.setPadding(ANSWER_PADDING, ANSWER_PADDING, ANSWER_PADDING, ANSWER_PADDING);
        addTextChangeListener(othersEdit);
        othersEdit.setLayoutParams(questionTextLayoutParams);
        othersEdit.setSingleLine(false);
        othersEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        othersEdit.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        othersEdit.setId((int) (question.getQuestionId() + 200000L));
        othersEdit.setVisibility(View.GONE);

        if(questionIsNotEditable()){
            textView.setEnabled(false);
            textView.setClickable(false);
            textView.setFocusable(false);
            othersEdit.setEnabled(false);
        }

        linearLayout.addView(textView);
        linearLayout.addView(othersEdit);
        dynamicContainer.addView(linearLayout,  questionList.indexOf(question));
        initializeOldAnswerIfPresent();
    }

    /**
     * Rebuilds optionList for the ACC/Ambuja ids. 9720 and 9532 fetch states, and 9721 and 9533
     * fetch cities for the state chosen in 9720 or 9532. 10240 and 10238 fetch districts for the
     * state in 9720 or 9532, and 10241 and 10239 fetch talukas for the district in 10240 or 10238.
     * 9535 and 9729 list store codes, and any other id lists local cities plus "Others".
     */
    private void populateACCAmbujaOptionList() {
        selectedOption = question.getAnswer().getAnswerValue();
        optionList = new ArrayList<>();
        if(question.getQuestionId() == 9720L || question.getQuestionId() == 9532L){
            fetchStateList();
        } else if (question.getQuestionId() == 9721L) {
            String stateName = null;
            // The local Question shadows the field and serves only as a lookup key. It has only
            // its id set, so contains and indexOf depend on Question.equals matching on that id.
            Question question = new Question();
            question.setQuestionId(9720);
            if(questionList.contains(question)){
                stateName = questionList.get(questionList.indexOf(question)).getAnswer().getAnswerValue();
            }
            if(stateName != null && stateName.trim().length() != 0){
                // The state id comes from the activity's stateList, which an earlier state fetch
                // filled. If the list is empty or no name matches exactly, nothing is fetched and
                // no dialog opens.
                if(!((QuestionActivity) mContext).stateList.isEmpty()){
                    for (StateListDataResponse stateList : ((QuestionActivity) mContext).stateList){
                        if(stateName.equals(stateList.getStateName())){
                            fetchCityList(stateList.getStateId());
                        }
                    }
                }
            }else {
                // With no state chosen, an online user is asked to answer the parent question
                // first, and an offline user is told to go online.
                if (Gac.getInstance().isNetworkAvailable()) {
                    Toast.makeText(mContext, "Please select " + questionList.get(questionList.indexOf(question)).getQuestionName() + " first",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "Please go online to view the list", Toast.LENGTH_LONG).show();
                }
            }

        } else if (question.getQuestionId() == 9533L) {
            String stateName = null;
            Question question = new Question();
            question.setQuestionId(9532);
            if(questionList.contains(question)){
                stateName = questionList.get(questionList.indexOf(question)).getAnswer().getAnswerValue();
            }
            if(stateName != null && stateName.trim().length() != 0){
                if(!((QuestionActivity) mContext).stateList.isEmpty()){
                    for (StateListDataResponse stateList : ((QuestionActivity) mContext).stateList){
                        if(stateName.equals(stateList.getStateName())){
                            fetchCityList(stateList.getStateId());
                        }
                    }
                }
            }else {
                if (Gac.getInstance().isNetworkAvailable()) {
                    Toast.makeText(mContext, "Please select " + questionList.get(questionList.indexOf(question)).getQuestionName() + " first",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "Please go online to view the list", Toast.LENGTH_LONG).show();
                }
            }

        } else if (question.getQuestionId() == 10238L) {
            String stateName = null;
            Question question = new Question();
            question.setQuestionId(9532);
            if(questionList.contains(question)){
                stateName = questionList.get(questionList.indexOf(question)).getAnswer().getAnswerValue();
            }
            if(stateName != null && stateName.trim().length() != 0){
                if(!((QuestionActivity) mContext).stateList.isEmpty()){
                    for (StateListDataResponse stateList : ((QuestionActivity) mContext).stateList){
                        if(stateName.equals(stateList.getStateName())){
                            fetchDistrictList(stateList.getStateId());
                        }
                    }
                }
            }else {
                if (Gac.getInstance().isNetworkAvailable()) {
                    Toast.makeText(mContext, "Please select " + questionList.get(questionList.indexOf(question)).getQuestionName() + " first",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "Please go online to view the list", Toast.LENGTH_LONG).show();
                }
            }

        }else if (question.getQuestionId() == 10240L) {
            String stateName = null;
            Question question = new Question();
            question.setQuestionId(9720);
            if(questionList.contains(question)){
                stateName = questionList.get(questionList.indexOf(question)).getAnswer().getAnswerValue();
            }
            if(stateName != null && stateName.trim().length() != 0){
                if(!((QuestionActivity) mContext).stateList.isEmpty()){
                    for (StateListDataResponse stateList : ((QuestionActivity) mContext).stateList){
                        if(stateName.equals(stateList.getStateName())){
                            fetchDistrictList(stateList.getStateId());
                        }
                    }
                }
            }else {
                if (Gac.getInstance().isNetworkAvailable()) {
                    Toast.makeText(mContext, "Please select " + questionList.get(questionList.indexOf(question)).getQuestionName() + " first",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "Please go online to view the list", Toast.LENGTH_LONG).show();
                }
            }
        }else if (question.getQuestionId() == 10239L) {
            String distName = null;
            Question question = new Question();
            question.setQuestionId(10238);
            if(questionList.contains(question)){
                distName = questionList.get(questionList.indexOf(question)).getAnswer().getAnswerValue();
            }
            if(distName != null && distName.trim().length() != 0){
                if(!((QuestionActivity) mContext).stateList.isEmpty()){
                    // The district id is found by matching the exact name in the activity's
                    // districtList, which the district fetch filled. The matched id then drives
                    // the taluka request.
                    for (DistrictListData districtList : ((QuestionActivity) mContext).districtList){
                        if(distName.equals(districtList.getDistName())){
                            fetchTalukaList(districtList.getDistId());
                        }
                    }
                }
            }else {
                if (Gac.getInstance().isNetworkAvailable()) {
                    Toast.makeText(mContext, "Please select " + questionList.get(questionList.indexOf(question)).getQuestionName() + " first",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "Please go online to view the list", Toast.LENGTH_LONG).show();
                }
            }
        }else if (question.getQuestionId() == 10241L) {
            String distName = null;
            Question question = new Question();
            question.setQuestionId(10240);
            if(questionList.contains(question)){
                distName = questionList.get(questionList.indexOf(question)).getAnswer().getAnswerValue();
            }
            if(distName != null && distName.trim().length() != 0){
                if(!((QuestionActivity) mContext).stateList.isEmpty()){
                    for (DistrictListData districtList : ((QuestionActivity) mContext).districtList){
                        if(distName.equals(districtList.getDistName())){
                            fetchTalukaList(districtList.getDistId());
                        }
                    }
                }
            }else {
                if (Gac.getInstance().isNetworkAvailable()) {
                    Toast.makeText(mContext, "Please select " + questionList.get(questionList.indexOf(question)).getQuestionName() + " first",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "Please go online to view the list", Toast.LENGTH_LONG).show();
                }
            }
        }else if(question.getQuestionId() == 9729L || question.getQuestionId() == 9535L){
            TblStoresDao storesDao = new TblStoresDao();
            optionList = storesDao.fetchClientOutletCodesList(CurrentUserDetails.getProjectId());
            if (optionList.isEmpty()){
                fetchStoreList(CurrentUserDetails.getProjectId());
            }else{
                optionList.add("Others");
            }
        }
        else{
            CityDao cityDao = new CityDao();
            optionList = cityDao.fetchCities();
            optionList.add("Others");
        }
    }

    /**
     * Lists products for the state of the current store. The own-brand flag selects which products
     * fetchSortedProducts returns, and "Others" is appended only for the ids in
     * isPernodQuestionOthersOption.
     */
    private void populatePernodBrandOptionList() {
        selectedOption = question.getAnswer().getAnswerValue();
        optionList = new ArrayList<>();
        TblStoresDao tblStoresDao = new TblStoresDao();
        int stateId = tblStoresDao.getStoreDetails((int) storeActivity.getStoreId()).getStateId();
        MonthlyProductStateDao productStateDao = new MonthlyProductStateDao();
        optionList = productStateDao.fetchSortedProducts(stateId, isPernodQuestionOwnBrand());
        if(isPernodQuestionOthersOption()) {
            optionList.add("Others");
        }
    }

    /**
     * Opens a full-screen dialog aligned to the end edge with a search box over a RecyclerView of
     * optionList. Question 10393 gets the multi-select adapter, pre-ticked from the saved answer,
     * and every other question gets the single-select adapter seeded with selectedOption.
     */
    private void showOptionListDialog() {

        dialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_select);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        EditText editText = dialog.findViewById(R.id.et_search);
        editText.addTextChangedListener(getTextWatcher(editText));
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view_dialog);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if(question.getQuestionId() == 10393L){
            ArrayList<Integer> optionsList = new ArrayList<>();
            // The entry is replaced with a fresh list on every open and refilled from the current
            // answer, so ticks from a previously cancelled dialog do not carry over.
            selectedMultiSelectOptions.put(question.getQuestionId(), optionsList);
            multiSelectPositionList();
            multiOptionsAdapter = new GenericMultiSelectAdapter(mContext, optionList,
                    17,
                    selectedMultiSelectOptions.get(question.getQuestionId()));
            recyclerView.setAdapter(multiOptionsAdapter);
        }else{
            optionAdapter = new GenericSingleSelectAdapter(
                    mContext, optionList, selectedOption,
                    2);
            recyclerView.setAdapter(optionAdapter);
        }
        TextView cancelTextView = dialog.findViewById(R.id.cancel_action);
        TextView confirmTextView = dialog.findViewById(R.id.ok_action);

        cancelTextView.setOnClickListener(view -> {
            if(dialog.isShowing()) dialog.dismiss();
        });
        // The question never changes for an instance, so only one adapter type is ever created and
        // the null check picks the right source. Single select returns the chosen string, and
        // multi select returns the comma-joined names.
        confirmTextView.setOnClickListener(view -> {
            if (optionAdapter != null) {
                selectedOption = (String) optionAdapter.getSelected();
            } else {
                selectedOption = multiSelectStringData();
            }
            if (selectedOption != null) {
                // "Others" shows the free-text field and clears the answer, so whatever the user
                // then types in othersEdit becomes the answer.
                if (selectedOption.equalsIgnoreCase("Others")) {
                    othersEdit.setVisibility(View.VISIBLE);
                    this.textView.setText(selectedOption);
                    question.getAnswer().setAnswerValue("");
                } else {
                    // Clearing othersEdit can fire its watcher, which writes an empty answer. The
                    // chosen value is assigned after that, so this order keeps the selection as
                    // the answer.
                    othersEdit.setVisibility(View.GONE);
                    othersEdit.setText("");
                    this.textView.setText(selectedOption);
                    question.getAnswer().setAnswerValue(selectedOption);
                    QuestionView.showSelectedDependentViews(question, questionList, dynamicContainer);
                    QuestionView.showSelectedDependentSeq(mContext, questionList, dynamicContainer);

                    // A new state or district choice resets the questions below it. An ACC-RMX
                    // choice first stores its option ids and then resets its dependents, so that
                    // they filter by the new id.
                    if (checkACCAmbujaProjectHardcoding() && (question.getQuestionId() == 9720L || question.getQuestionId()==9532L || question.getQuestionId()==10238L || question.getQuestionId()==10240L)) {
                        updateACCAmbujaHardCoded();
                    }else if(checkACCRMXProjectHardcoding() && checkACCRMXQuestionHardcoding() && question.getQuestionnaireId() == 154L){
                        updateAnswerOptionIds();
                        updateDependentQuestionAnswers();
                    }
                }
            }
            if(dialog.isShowing()) dialog.dismiss();
        });
    }

    /**
     * Clears the answers and drop-down views that depend on the chosen state or district. 9720
     * resets 9721, 10240 and 10241, and 9532 resets 9533, 10238 and 10239. 10238 resets only 10239
     * and 10240 resets only 10241. A slot left at id 0 or absent from questionList is skipped.
     */
    private void updateACCAmbujaHardCoded(){
        Question question1 = new Question();
        Question question2 = new Question();
        Question question3 = new Question();
        if(question.getQuestionId() == 9720L){
            question1.setQuestionId(9721L);
            question2.setQuestionId(10240L);
            question3.setQuestionId(10241L);
        }
        if (question.getQuestionId() == 9532L){
            question1.setQuestionId(9533L);
            question2.setQuestionId(10238L);
            question3.setQuestionId(10239L);
        }
        if(question.getQuestionId() == 10238L){
            question1.setQuestionId(10239L);
        }
        if(question.getQuestionId() == 10240L){
            question1.setQuestionId(10241L);
        }

        if(question1.getQuestionId() != 0 && questionList.contains(question1)){
            if (selectedOption != null && !selectedOption.isEmpty()) {
                questionList.get(questionList.indexOf(question1)).getAnswer().setAnswerValue("");
                // The row is found by the dependent question's index in the container. Its label
                // and Others field are then found by the id offsets 100000 and 200000 set in
                // setUpDropDownQuestion.
                LinearLayout questionLayout = (LinearLayout) ((QuestionActivity) mContext).getDynamicContainer().getChildAt(questionList.indexOf(question1));
                TextView textViewCity = questionLayout.findViewById((int) (question1.getQuestionId() + 100000L));
                textViewCity.setText(mContext.getString(R.string.select_option_from_drop_down));
                EditText otherCityEdit = questionLayout.findViewById((int) (question1.getQuestionId() + 200000L));
                otherCityEdit.setText("");
                otherCityEdit.setVisibility(View.GONE);
            }
        }

        if(question2.getQuestionId() != 0 && questionList.contains(question2)){
            if (selectedOption != null && !selectedOption.isEmpty()) {
                questionList.get(questionList.indexOf(question2)).getAnswer().setAnswerValue("");
                LinearLayout questionLayout = (LinearLayout) ((QuestionActivity) mContext).getDynamicContainer().getChildAt(questionList.indexOf(question2));
                TextView textViewCity = questionLayout.findViewById((int) (question2.getQuestionId() + 100000L));
                textViewCity.setText(mContext.getString(R.string.select_option_from_drop_down));
                EditText otherCityEdit = questionLayout.findViewById((int) (question2.getQuestionId() + 200000L));
                otherCityEdit.setText("");
                otherCityEdit.setVisibility(View.GONE);
            }
        }

        if(question3.getQuestionId() != 0 && questionList.contains(question3)){
            if (selectedOption != null && !selectedOption.isEmpty()) {
                questionList.get(questionList.indexOf(question3)).getAnswer().setAnswerValue("");
                LinearLayout questionLayout = (LinearLayout) ((QuestionActivity) mContext).getDynamicContainer().getChildAt(questionList.indexOf(question3));
                TextView textViewCity = questionLayout.findViewById((int) (question3.getQuestionId() + 100000L));
                textViewCity.setText(mContext.getString(R.string.select_option_from_drop_down));
                EditText otherCityEdit = questionLayout.findViewById((int) (question3.getQuestionId() + 200000L));
                otherCityEdit.setText("");
                otherCityEdit.setVisibility(View.GONE);
            }
        }

        // After a state choice, further question ids are handed to the activity's
        // updateACCHardCoded: 9536 and 9609 for 9532, and 9733 and 9762 for 9720.
        if(question.getQuestionId() == 9532L && selectedOption != null && !selectedOption.isEmpty()){
            ((QuestionActivity) mContext).updateACCHardCoded(9536);
            ((QuestionActivity) mContext).updateACCHardCoded(9609);
        }
        if(question.getQuestionId() == 9720L && selectedOption != null && !selectedOption.isEmpty()){
            ((QuestionActivity) mContext).updateACCHardCoded(9733);
            ((QuestionActivity) mContext).updateACCHardCoded(9762);
        }
    }

    /**
     * Filters the full optionList on every keystroke with a case-insensitive substring match, so
     * "ab" keeps both "Cab" and "ABC". The adapter of the open dialog then shows the subset and
     * highlights using the search text.
     */
    private TextWatcher getTextWatcher(EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                filteredOptionList = new ArrayList<>();
                for (String item : optionList) {
                    if (item.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filteredOptionList.add(item);
                    }
                }
                if (optionAdapter != null) {
                    optionAdapter.setFilteredList(filteredOptionList);
                    optionAdapter.setSearchText(charSequence.toString());
                    optionAdapter.notifyDataSetChanged();
                } else {
                    multiOptionsAdapter.setFilteredList(filteredOptionList);
                    multiOptionsAdapter.setSearchText(charSequence.toString());
                    multiOptionsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }



    /**
     * Opens a time picker set to the current time, in 24-hour or 12-hour style according to the
     * device setting.
     */
    private final View.OnClickListener mShowTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final Calendar c = Calendar.getInstance();
            TimePickerDialog timePickerDialog = new TimePickerDialog(
                    v.getContext(),
                    mTimeSetListener,
                    c.get(Calendar.HOUR_OF_DAY),
                    c.get(Calendar.MINUTE), DateFormat.is24HourFormat(mContext));
            timePickerDialog.show();
        }
    };

    /**
     * Opens a date picker on today, limited to dates from one year before to one year after today.
     */
    private final View.OnClickListener mShowCalendarListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final Calendar c = Calendar.getInstance();
            Calendar minDate = Calendar.getInstance();
            Calendar maxDate = Calendar.getInstance();
            minDate.add(Calendar.YEAR, -1);
            maxDate.add(Calendar.YEAR, 1);
            DatePickerDialog dialog = new DatePickerDialog(mContext, mDateSetListener, c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
            dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
            dialog.show();
        }
    };

    /**
     * Stores the date as dd-MM-yyyy. The picker's month is zero-based, so day 5 with month index 0
     * gives "05-01-" followed by the four-digit year.
     */
    private final DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            DecimalFormat mFormat = new DecimalFormat("00");
            String selectedMonth = mFormat.format(Double.valueOf(month + 1));
            DecimalFormat mDayFormat = new DecimalFormat("00");
            String selectedDay = mDayFormat.format(Double.valueOf(day));
            DecimalFormat mYearFormat = new DecimalFormat("0000");
            String SelectedYear = mYearFormat.format(Double.valueOf(year));
            String formattedDate = selectedDay + "-" + selectedMonth + "-" + SelectedYear;

            textView.setText(formattedDate);
            questionList.get(questionList.indexOf(question)).getAnswer().setAnswerValue(formattedDate);
            question.getAnswer().setAnswerValue(formattedDate);
        }
    };

    /**
     * Stores the time as zero-padded 24-hour HH:mm, so hour 9 and minute 5 give "09:05".
     */
    private final TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            DecimalFormat mFormat = new DecimalFormat("00");
            String hour = mFormat.format(Double.valueOf(hourOfDay));
            DecimalFormat mMinuteFormat = new DecimalFormat("00");
            String minutes = mMinuteFormat.format(Double.valueOf(minute));

            String formattedTime = hour +  ":" + minutes;
            textView.setText(formattedTime);
            questionList.get(questionList.indexOf(question)).getAnswer().setAnswerValue(formattedTime);
            question.getAnswer().setAnswerValue(formattedTime);
        }
    };

    /**
     * Fetches the cities of a state. A successful response adds their names to optionList, or
     * "Others" alone when the list is empty. Any response then opens the dialog, even with a null
     * body, while a failure only shows a toast.
     */
    private void fetchCityList(int stateId) {
        if (Gac.getInstance().isNetworkAvailable()) {
            // Reset for each fetch so that repeated taps do not duplicate city names. optionList
            // itself was already recreated by the populate step.
            cityList = new ArrayList<>();
            pd = ProgressDialog.show(mContext, mContext.getString(R.string.fetching_city), mContext.getString(R.string.please_wait), true, false);
            Gac.getInstance().getApiClient()
                    .getCityList(new CreateCityListRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), stateId, CurrentUserDetails.getProjectId()))
                    .enqueue(new Callback<CreateCityListResponse>() {

                        @Override
                        public void onResponse(Call<CreateCityListResponse> call, Response<CreateCityListResponse> response) {
                            CreateCityListResponse cityResponse = response.body();
                            if (cityResponse != null) {
                                if (cityResponse.getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS")) {
                                    if (!cityResponse.getCityListDataResponse().getCityList().isEmpty() && cityResponse.getCityListDataResponse().getCityList().size() > 0) {
                                        cityList.addAll(cityResponse.getCityListDataResponse().getCityList());
                                    }else{
                                        optionList.add("Others");
                                    }
                                    if (cityList != null && cityList.size() > 0) {
                                        for (CityListData data : cityList) {
                                            optionList.add(data.getCityName());
                                        }
                                    }
                                } else {
                                    Gac.getInstance().log("Retrofit Error while fetching city from server : " + cityResponse.getStatusMessage());
                                }
                            }
                            pd.dismiss();
                            showOptionListDialog();
                        }

                        @Override
                        public void onFailure(Call<CreateCityListResponse> call, Throwable t) {
                            pd.dismiss();
                            Gac.getInstance().log("Retrofit Error while fetching city from server:" + t.getMessage());
                            Toast.makeText(mContext, R.string.network_connection_error_message, Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            Toast.makeText(mContext, "Please go online to view the list", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches all states for the project and replaces the activity's stateList, which the city and
     * district lookups of other questions later search by name.
     */
    private void fetchStateList() {
        if (Gac.getInstance().isNetworkAvailable()) {
            pd = ProgressDialog.show(mContext, mContext.getString(R.string.fetching_state), mContext.getString(R.string.please_wait), true, false);
            Gac.getInstance().getApiClient()
                    .getStateList(new CreateStateListRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()))
                    .enqueue(new Callback<CreateStateListResponse>() {

                        @Override
                        public void onResponse(Call<CreateStateListResponse> call, Response<CreateStateListResponse> response) {
                            CreateStateListResponse stateListResponse = response.body();
                            if (stateListResponse != null) {
                                if (stateListResponse.getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS")) {
                                    // The shared list is replaced only when the server returns
                                    // states. An empty reply keeps the previous states, and they
                                    // are still added after "Others".
                                    if (!stateListResponse.getStateListDataResponses().isEmpty() && stateListResponse.getStateListDataResponses().size() > 0) {
                                        ((QuestionActivity) mContext).stateList.clear();
                                        ((QuestionActivity) mContext).stateList.addAll(stateListResponse.getStateListDataResponses());
                                    }else{
                                        optionList.add("Others");
                                    }
                                    if (((QuestionActivity) mContext).stateList != null && ((QuestionActivity) mContext).stateList.size() > 0) {
                                        for (StateListDataResponse state : ((QuestionActivity) mContext).stateList) {
                                            optionList.add(state.getStateName());
                                        }
                                    }
                                } else {
                                    Gac.getInstance().log("Retrofit Error while fetching state from server : " + stateListResponse.getStatusMessage());
                                }
                            }
                            pd.dismiss();
                            showOptionListDialog();
                        }

                        @Override
                        public void onFailure(Call<CreateStateListResponse> call, Throwable t) {
                            pd.dismiss();
                            Gac.getInstance().log("Retrofit Error while fetching state from server:" + t.getMessage());
                            Toast.makeText(mContext, R.string.network_connection_error_message, Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            Toast.makeText(mContext, "Please go online to view the list", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the same endpoint and request as the city fetch but reads the district list from the
     * response. It replaces the activity's districtList, which the taluka lookups later search by
     * name.
     */
    private void fetchDistrictList(int stateId) {
        if (Gac.getInstance().isNetworkAvailable()) {
            pd = ProgressDialog.show(mContext, "Fetching Districts", mContext.getString(R.string.please_wait), true, false);
            Gac.getInstance().getApiClient()
                    .getCityList(new CreateCityListRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), stateId, CurrentUserDetails.getProjectId()))
                    .enqueue(new Callback<CreateCityListResponse>() {

                        @Override
                        public void onResponse(Call<CreateCityListResponse> call, Response<CreateCityListResponse> response) {
                            CreateCityListResponse districtListResponse = response.body();
                            if (districtListResponse != null) {
                                if (districtListResponse.getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS")) {
                                    if (!districtListResponse.getCityListDataResponse().getDistList().isEmpty() && districtListResponse.getCityListDataResponse().getDistList().size() > 0) {
                                        ((QuestionActivity) mContext).districtList.clear();
                                        ((QuestionActivity) mContext).districtList.addAll(districtListResponse.getCityListDataResponse().getDistList());
                                    }else{
                                        optionList.add("Others");
                                    }
                                    if (((QuestionActivity) mContext).districtList != null && ((QuestionActivity) mContext).districtList.size() > 0) {
                                        for (DistrictListData district : ((QuestionActivity) mContext).districtList) {
                                            optionList.add(district.getDistName());
                                        }
                                    }
                                } else {
                                    Gac.getInstance().log("Retrofit Error while fetching district from server : " + districtListResponse.getStatusMessage());
                                }
                            }
                            pd.dismiss();
                            showOptionListDialog();
                        }

                        @Override
                        public void onFailure(Call<CreateCityListResponse> call, Throwable t) {
                            pd.dismiss();
                            Gac.getInstance().log("Retrofit Error while fetching district from server:" + t.getMessage());
                            Toast.makeText(mContext, R.string.network_connection_error_message, Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            Toast.makeText(mContext, "Please go online to view the list", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the talukas of a district into talukaList and adds their names to optionList, then
     * opens the dialog after any response.
     */
    private void fetchTalukaList(int districtId) {
        if (Gac.getInstance().isNetworkAvailable()) {
            talukaList = new ArrayList<>();
            pd = ProgressDialog.show(mContext, "Fetching Taluka", mContext.getString(R.string.please_wait), true, false);
            Gac.getInstance().getApiClient()
                    .fetchTalukaList(new TalukaListRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), districtId, CurrentUserDetails.getProjectId()))
                    .enqueue(new Callback<TalukaListResponse>() {

                        @Override
                        public void onResponse(Call<TalukaListResponse> call, Response<TalukaListResponse> response) {
                            TalukaListResponse talukaListResponse = response.body();
                            if (talukaListResponse != null) {
                                if (talukaListResponse.getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS")) {
                                    if (!talukaListResponse.getResponseData().getTalukaList().isEmpty() && talukaListResponse.getResponseData().getTalukaList().size() > 0) {
                                        talukaList.addAll(talukaListResponse.getResponseData().getTalukaList());
                                    }else{
                                        optionList.add("Others");
                                    }
                                    if (talukaList != null && talukaList.size() > 0) {
                                        for (TalukaListData data : talukaList) {
                                            optionList.add(data.getTalukaName());
                                        }
                                    }
                                } else {
                                    Gac.getInstance().log("Retrofit Error while fetching taluka from server : " + talukaListResponse.getStatusMessage());
                                }
                            }
                            pd.dismiss();
                            showOptionListDialog();
                        }

                        @Override
                        public void onFailure(Call<TalukaListResponse> call, Throwable t) {
                            pd.dismiss();
                            Gac.getInstance().log("Retrofit Error while fetching taluka from server:" + t.getMessage());
                            Toast.makeText(mContext, R.string.network_connection_error_message, Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            Toast.makeText(mContext, "Please go online to view the list", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Fetches the stores available for the project as "code-name" options, with "Others" appended
     * only when some are returned. A failure appends "Others" and still opens the dialog. Offline,
     * "Others" is appended and the click handler's own check then opens a dialog containing only
     * that option.
     */
    private void fetchStoreList(int projectId) {
        if (Gac.getInstance().isNetworkAvailable()) {
            pd = ProgressDialog.show(mContext, mContext.getString(R.string.fetching_store), mContext.getString(R.string.please_wait), true, false);
            Gac.getInstance().getApiClient()
                    .getAliasUserStoreList(new AliasUserStoreListRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), projectId))
                    .enqueue(new Callback<AliasUserStoreListResponse>() {
                        @Override
                        public void onResponse(Call<AliasUserStoreListResponse> call, Response<AliasUserStoreListResponse> response) {
                            AliasUserStoreListResponse storeListResponse = response.body();
                            if (storeListResponse != null) {
                                if (storeListResponse.getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS")) {
                                    if (!storeListResponse.getAliasUserStoreList().isEmpty() && storeListResponse.getAliasUserStoreList().size() > 0) {
                                        for (AliasUserStoreList store : storeListResponse.getAliasUserStoreList()) {
                                            optionList.add(store.getClientStoreCode() + "-" + store.getStoreName());
                                        }
                                        optionList.add("Others");
                                    }
                                } else {
                                    Gac.getInstance().log("Retrofit Error while fetching store from server : " + storeListResponse.getStatusMessage());
                                }
                            }
                            pd.dismiss();
                            showOptionListDialog();
                        }

                        @Override
                        public void onFailure(Call<AliasUserStoreListResponse> call, Throwable t) {
                            pd.dismiss();
                            Gac.getInstance().log("Retrofit Error while fetching store from server:" + t.getMessage());
                            optionList.add("Others");
                            showOptionListDialog();
                            Toast.makeText(mContext, R.string.network_connection_error_message, Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            optionList.add("Others");
            Toast.makeText(mContext, "Please go online to view the complete list", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True when the question id is one of the fixed ids that checkPernodQuestionHardCode turns
     * into product drop-downs.
     */
    private boolean checkPernodQuestionHardCode(){
        List<Long> perndQuestionList = Arrays.asList(32691L,32697L,32698L,32704L,32705L,32711L,32712L,32718L,32719L,32727L,32733L,
                32734L,32740L,32741L,32747L,32748L,32754L,32755L);
        return perndQuestionList.contains(question.getQuestionId());
    }

    /**
     * The subset of those ids that request own-brand products from fetchSortedProducts.
     */
    private boolean isPernodQuestionOwnBrand(){
        List<Long> pernodOwnBrandQuestionList = Arrays.asList(32691L,32697L,32698L,32705L,32712L,32719L,32727L,32733L,32734L,
                32741L,32748L,32755L);
        return pernodOwnBrandQuestionList.contains(question.getQuestionId());
    }

    /**
     * The subset of those ids that offer an "Others" free-text choice.
     */
    private boolean isPernodQuestionOthersOption(){
        List<Long> pernodOthersQuestionList = Arrays.asList(32697L,32704L,32711L,32718L,32733L,32740L,32747L,32754L);
        return pernodOthersQuestionList.contains(question.getQuestionId());
    }

    /**
     * True for project 185 with questionnaire 7358, or for project 188 with activity 10946 and
     * questionnaire 7357, and in both cases only when the lower-cased projectName contains
     * HAWKEYE.
     */
    private boolean checkPernodProjectHardcoding(){
        return((CurrentUserDetails.getProjectId() == 185 && question.getQuestionnaireId() == 7358L) ||
                (CurrentUserDetails.getProjectId() == 188 && storeActivity.getActivityId() == 10946L && question.getQuestionnaireId() == 7357L))
                && projectName.toLowerCase().contains(HAWKEYE);
    }

    private boolean checkACCAmbujaProjectHardcoding(){
        // && binds tighter than ||, so this reads as project 2 with ACC_PROJECT in the name, or
        // project 4 with AMBUJA_PROJECT in the name.
        return (CurrentUserDetails.getProjectId() == 2 && projectName.toLowerCase().contains(ACC_PROJECT) ||
                CurrentUserDetails.getProjectId() == 4 && projectName.toLowerCase().contains(AMBUJA_PROJECT));
    }

    private boolean checkACCAmbujaQuestionHardcoding(){
        List<Long> accAmbujaQuestionList = Arrays.asList(4055L,4056L,9532L,9533L,9535L,9720L,9721L,9729L,10238L,10239L,10240L,10241L);
        return accAmbujaQuestionList.contains(question.getQuestionId());
    }

    private boolean checkACCRMXProjectHardcoding(){
        return CurrentUserDetails.getProjectId() == 3;
    }

    private boolean checkACCRMXQuestionHardcoding(){
        List<Long> accRmxQuestionList = Arrays.asList(10385L,10386L,10389L,10390L,10392L,10393L);
        return accRmxQuestionList.contains(question.getQuestionId());
    }

    /**
     * Builds the ACC-RMX list for the current question. 10385 lists parent outlets plus "Others",
     * and 10386 lists the stores of the parent outlet chosen in 10385. 10389 lists categories and
     * 10392 lists plants. 10393 lists products of the chosen category, and 10390 lists grades
     * filtered by the category and products. A dependent question without its parent's stored id
     * shows a toast and keeps an empty list.
     */
    private void populateACCRMXQuestionsOptionsList() {
        // A pending "Others" choice is kept, so reopening the list while the user is typing a
        // free-text value does not reset it to the saved answer.
        if(!selectedOption.equals("Others")) {
            selectedOption = question.getAnswer().getAnswerValue();
        }
        optionList = new ArrayList<>();
        if(question.getQuestionId() == 10385L){
            /*10385 is the parent outlet question*/
            ParentOutletDao parentOutletDao = new ParentOutletDao();
            optionList = parentOutletDao.fetchParentOutlets();
            optionList.add("Others");
        }else if(question.getQuestionId() == 10386L){
            Question question = new Question();
            question.setQuestionId(10385);
            if(((QuestionActivity) mContext).hardcodedQuestionOptionIds.get(10385L) != null &&
                    ((QuestionActivity) mContext).hardcodedQuestionOptionIds.get(10385L).size() > 0){
                int outletId = ((QuestionActivity) mContext).hardcodedQuestionOptionIds.get(10385L).get(0);
                TblStoresDao tblStoresDao = new TblStoresDao();
                optionList = tblStoresDao.fetchStoreNameFromParent(outletId);
            }else {
                Toast.makeText(mContext, "Please select "+questionList.get(questionList.indexOf(question)).getQuestionName()+" first",
                        Toast.LENGTH_LONG).show();
            }
        }else if(question.getQuestionId() == 10389L){
            TblProductCategoryDao tblProductCategoryDao = new TblProductCategoryDao();
            optionList = tblProductCategoryDao.fetchProductCategoryNames();
        }else if(question.getQuestionId() == 10392L){
            PlantDataDao plantDataDao = new PlantDataDao();
            optionList = plantDataDao.fetchPlantNames();
        }else if(question.getQuestionId() == 10393L){
            Question question = new Question();
            question.setQuestionId(10389L);
            if(((QuestionActivity) mContext).hardcodedQuestionOptionIds.get(10389L) != null &&
                    ((QuestionActivity) mContext).hardcodedQuestionOptionIds.get(10389L).size() > 0){
                int categoryId = ((QuestionActivity) mContext).hardcodedQuestionOptionIds.get(10389L).get(0);
                TblProductDao tblProductDao = new TblProductDao();
                // These option strings are expected in the form name%id. multiSelectPositionList
                // and multiSelectStringData split on '%' to move between names and ids.
                optionList = tblProductDao.fetchProductNameAndIdCombined(categoryId);
            }else {
                Toast.makeText(mContext, "Please select "+questionList.get(questionList.indexOf(question)).getQuestionName()+" first",
                        Toast.LENGTH_LONG).show();
            }
        }else if(question.getQuestionId() == 10390L){
            Question question = new Question();
            question.setQuestionId(10389L);
            // categoryId stays 0 when no category has been chosen, and the grade lookup is still
            // called with that value.
            int categoryId = 0;
            if(((QuestionActivity) mContext).hardcodedQuestionOptionIds.get(10389L) != null &&
                    ((QuestionActivity) mContext).hardcodedQuestionOptionIds.get(10389L).size() > 0){
                categoryId = ((QuestionActivity) mContext).hardcodedQuestionOptionIds.get(10389L).get(0);
            }else {
                Toast.makeText(mContext, "Please select "+questionList.get(questionList.indexOf(question)).getQuestionName()+" first",
                        Toast.LENGTH_LONG).show();
            }
            Question submittedProductQuestion = new Question();
            submittedProductQuestion.setQuestionId(10393L);
            List<Integer> productIdsList = new ArrayList<>();
            if(((QuestionActivity) mContext).hardcodedQuestionOptionIds.get(10393L) != null && ((QuestionActivity) mContext).hardcodedQuestionOptionIds.get(10393L).size() > 0){
                productIdsList = ((QuestionActivity) mContext).hardcodedQuestionOptionIds.get(10393L);
            }else{
                // With no products chosen and a categoryId of 9, the user is also asked to answer
                // 10393 first, but grades are still fetched with an empty product list.
                if(categoryId == 9) {
                    Toast.makeText(mContext, "Please select "+questionList.get(questionList.indexOf(submittedProductQuestion)).getQuestionName()+" first",
                            Toast.LENGTH_LONG).show();
                }
            }
            RmxCostAndGradeDataDao costAndGradeDataDao = new RmxCostAndGradeDataDao();
            optionList = costAndGradeDataDao.fetchGradeNames(categoryId,productIdsList);
        }
    }

    /**
     * Resets the ACC-RMX questions that depend on a new choice. 10385 resets 10386, 10389 resets
     * 10393 and 10390, and 10393 resets 10390. Each reset clears the answer, removes the stored
     * ids and restores the placeholder, so later lists cannot filter on an old parent.
     */
    private void updateDependentQuestionAnswers() {
        if(question.getQuestionId() == 10385L){
            if(selectedOption != null && !selectedOption.isEmpty()){
                Question question = new Question();
                question.setQuestionId(10386L);
                questionList.get(questionList.indexOf(question)).getAnswer().setAnswerValue("");
                ((QuestionActivity) mContext).hardcodedQuestionOptionIds.remove(10386L);
                LinearLayout linearLayout = (LinearLayout) ((QuestionActivity) mContext).getDynamicContainer().getChildAt(questionList.indexOf(question));
                TextView questionTextView = linearLayout.findViewById((int) (question.getQuestionId() + 100000L));
                questionTextView.setText(mContext.getString(R.string.select_option_from_drop_down));
            }
        }else if(question.getQuestionId() == 10389L){
            if(selectedOption != null && !selectedOption.isEmpty()){
                Question question = new Question();
                question.setQuestionId(10393L);
                questionList.get(questionList.indexOf(question)).getAnswer().setAnswerValue("");
                ((QuestionActivity) mContext).hardcodedQuestionOptionIds.remove(10393L);
                LinearLayout linearLayout = (LinearLayout) ((QuestionActivity) mContext).getDynamicContainer().getChildAt(questionList.indexOf(question));
                TextView questionTextView = linearLayout.findViewById((int) (question.getQuestionId() + 100000L));
                questionTextView.setText(mContext.getString(R.string.select_option_from_drop_down));

                Question question1 = new Question();
                question1.setQuestionId(10390L);
                questionList.get(questionList.indexOf(question1)).getAnswer().setAnswerValue("");
                ((QuestionActivity) mContext).hardcodedQuestionOptionIds.remove(10390L);
                LinearLayout linearLayout1 = (LinearLayout) ((QuestionActivity) mContext).getDynamicContainer().getChildAt(questionList.indexOf(question1));
                TextView questionTextView1 = linearLayout1.findViewById((int) (question1.getQuestionId() + 100000L));
                questionTextView1.setText(mContext.getString(R.string.select_option_from_drop_down));
            }
        }else if(question.getQuestionId() == 10393L){
            Question question = new Question();
            question.setQuestionId(10390L);
            questionList.get(questionList.indexOf(question)).getAnswer().setAnswerValue("");
            ((QuestionActivity) mContext).hardcodedQuestionOptionIds.remove(10390L);
            LinearLayout linearLayout = (LinearLayout) ((QuestionActivity) mContext).getDynamicContainer().getChildAt(questionList.indexOf(question));
            TextView questionTextView = linearLayout.findViewById((int) (question.getQuestionId() + 100000L));
            questionTextView.setText(mContext.getString(R.string.select_option_from_drop_down));
        }
    }


    /**
     * Turns the saved comma-separated names into ids for pre-ticking. With answer "A,B" and
     * options "A%3" and "B%7", ids 3 and 7 are added. Empty pieces are skipped, so an empty answer
     * adds nothing, and only the first option containing name% is used for each piece.
     */
    private void multiSelectPositionList(){
        String[] answer = question.getAnswer().getAnswerValue().split(",");

        for (String value : answer){
            for (String option : optionList){
                if (option.contains(value+"%") && value.length() > 0) {
                    selectedMultiSelectOptions.get(question.getQuestionId()).add(Integer.parseInt(option.split("%")[1]));
                    break;
                }
            }
        }
    }



    /**
     * Maps each ticked id back to the name before '%' and joins them with commas in the order they
     * were ticked. For example, ids [7, 3] with the options above give "B,A". No ticks return an
     * empty string, which avoids trimming a comma that is not there.
     */
    private String multiSelectStringData(){
        String answerOption = "";
        for (int value : selectedMultiSelectOptions.get(question.getQuestionId())){
            for (String option : optionList){
                if (option.contains("%"+value)){
                    answerOption = answerOption + option.split("%")[0] + ",";
                    break;
                }
            }
        }
        if (answerOption.isEmpty()) {
            return answerOption;
        }
        return answerOption.substring(0, answerOption.length()-1);
    }

    /**
     * Converts the saved answer names into ids through the DAOs and stores them in the activity
     * map under the question id. 10393 can yield several ids, and the other ids yield one each. An
     * empty answer leaves any earlier entry unchanged.
     */
    public void updateAnswerOptionIds(){
        List<Integer> ids = new ArrayList<>();
        if(question.getAnswer() != null && question.getAnswer().getAnswerValue().length() > 0) {
            if (question.getQuestionId() == 10385L) {
                ParentOutletDao parentOutletDao = new ParentOutletDao();
                ids.add(parentOutletDao.fetchParentIdFromName(question.getAnswer().getAnswerValue()));
                ((QuestionActivity) mContext).hardcodedQuestionOptionIds.put(question.getQuestionId(), ids);
            } else if (question.getQuestionId() == 10389L) {
                TblProductCategoryDao tblProductCategoryDao = new TblProductCategoryDao();
                ids.add(tblProductCategoryDao.fetchProductCategoryId(question.getAnswer().getAnswerValue()));
                ((QuestionActivity) mContext).hardcodedQuestionOptionIds.put(question.getQuestionId(), ids);
            } else if (question.getQuestionId() == 10393L) {
                TblProductDao tblProductDao = new TblProductDao();
                ids.addAll(tblProductDao.fetchProductIds(question.getAnswer().getAnswerValue()));
                ((QuestionActivity) mContext).hardcodedQuestionOptionIds.put(question.getQuestionId(), ids);
            } else if (question.getQuestionId() == 10390L) {
                RmxCostAndGradeDataDao costAndGradeDataDao = new RmxCostAndGradeDataDao();
                ids.add(costAndGradeDataDao.fetchGradeidFromName(question.getAnswer().getAnswerValue()));
                ((QuestionActivity) mContext).hardcodedQuestionOptionIds.put(question.getQuestionId(), ids);
            } else if (question.getQuestionId() == 10392L) {
                PlantDataDao plantDataDao = new PlantDataDao();
                ids.add(plantDataDao.fetchPlantIdFromName(question.getAnswer().getAnswerValue()));
                ((QuestionActivity) mContext).hardcodedQuestionOptionIds.put(question.getQuestionId(), ids);
            }
        }
    }

    /**
     * Locked only when the screen is in edit mode and the question's editable flag is 0. Outside
     * edit mode the flag has no effect.
     */
    private boolean questionIsNotEditable(){
        return isEditedClicked && question.getIsEditableFlag() == 0;
    }

    /**
     * Disables focus and input and greys the text. EditText extends TextView, so both branches
     * apply the same colour.
     */
    private void makeDisabledView(View v) {
        v.setFocusable(false);
        v.setEnabled(false);
        if (v instanceof EditText) {
            ((EditText) v).setTextColor(Color.DKGRAY);
        } else if (v instanceof TextView) {
            ((TextView) v).setTextColor(Color.DKGRAY);
        }
    }

}
