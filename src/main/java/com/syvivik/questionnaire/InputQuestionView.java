/*
 * Builds the answer input for one questionnaire question and checks the entered value before
 * passing it to saveAnswer. createAnswerUi chooses between an inflated one-time-code layout and a
 * plain field that is a date picker, a time picker or a free EditText. In the code layout the user
 * asks the server for a code sent to a mobile number and confirms it against the code in the
 * reply. Every path, including the picker and text-watcher callbacks, writes the current answer
 * into textInputData, which validateAndSaveAnswer checks against email, length or numeric-range
 * rules from questionDetail. otpValidated records whether the code step is settled, and
 * questionIsNotEditable locks inputs when editing a question not marked editable.
 */
package com.syvivik.questionnaire;

import android.app.DatePickerDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.syvivik.R;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.QuestionDetail;
import com.syvivik.webservice.apimodel.AppResourceRequest;
import com.syvivik.webservice.apimodel.OTPResponse;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * mContext, dynamicContainer, questionDetail, storeActivity, saveAnswer and getMobileNoOfStore are
 * not declared here, so they are inherited from AbstractQuestionView, which also drives the
 * createAnswerUi and validateAndSaveAnswer overrides.
 */
public class InputQuestionView extends AbstractQuestionView {
    private static final String TAG = InputQuestionView.class.getSimpleName();
    /**
     * Set once by the constructor and read only by questionIsNotEditable.
     */
    private final boolean isEditClicked;
    /**
     * Current answer text; starts empty and stays empty if no saved answer exists and the user
     * enters nothing, which is what validateAndSaveAnswer then checks.
     */
    private String textInputData = "";

    /**
     * In the code layout this is the code entry view R.id.editText; otherwise it is a plain
     * TextView for date and time questions or an EditText for typed answers, and validation errors
     * are shown on it.
     */
    private TextView textView;
    private ImageView resultImageView;
    private TextView resultTextView;
    /**
     * Alternative mobile number field; requestOTP reads it for the two editable code kinds only
     * while it is visible, which the checkbox controls.
     */
    private EditText ETnumber;
    private Button confirmButton;
    private Button resendButton;
    private Button requestOtp;
    private TextView TVnumber;
    private CheckBox checkBox;
    /**
     * Code returned by the last successful request; stays null until a request succeeds, so
     * confirming before that counts as a mismatch.
     */
    private String otp;
    private ProgressDialog progressDialog;
    /**
     * Checked by validateAndSaveAnswer for mandatory code questions; set on a correct
     * confirmation, when a saved answer already exists, or when the inputs are locked.
     */
    private boolean otpValidated = false;
    /**
     * Number that the last successful request went to; stored as the answer when the code is
     * confirmed.
     */
    private String selectedMobNoForOTp = "";

    /**
     * Filled once in setUpOtpQuestion and reused for the displayed number and for STORE requests.
     */
    private String storeMobileNo ;

    InputQuestionView(Context context, LinearLayout container, QuestionDetail questionDetail, boolean isEditClicked) {
        super(context, container, questionDetail);
        this.isEditClicked = isEditClicked;
    }

    @Override
    void createAnswerUi() {
        // Runs before any textView exists, so only textInputData is filled here; for plain
        // questions setUpNonOtpQuestion calls it again after creating the view so the saved text
        // is also shown.
        initializeOldAnswerIfPresent();
        // Any of the four code validation kinds takes the code layout; every other kind gets the
        // plain field.
        if (questionDetail.getAnswerValidation().equals(AnswerValidationType.OTP_FLAG)
                || questionDetail.getAnswerValidationType().equals(AnswerValidationType.OTP_FLAG_STORE)
                || questionDetail.getAnswerValidation().equals(AnswerValidationType.EDITABLE_OTP_FLAG_USER)
                || questionDetail.getAnswerValidation().equals(AnswerValidationType.EDITABLE_OTP_FLAG_STORE)) {
            setUpOtpQuestion();
        } else {
            setUpNonOtpQuestion();
        }
    }

    private void setUpOtpQuestion() {
        // Inflated without attaching so all listeners and states are set up before the view is
        // added to the container at the end of this method.
        View otpView = LayoutInflater.from(mContext).inflate(R.layout.otp_type_question, dynamicContainer, false);
        requestOtp = otpView.findViewById(R.id.btn_request_otp);
        textView = otpView.findViewById(R.id.editText);
        ETnumber = otpView.findViewById(R.id.editText_number);
        resultImageView = otpView.findViewById(R.id.otp_result);
        resultTextView = otpView.findViewById(R.id.otp_result_status);
        confirmButton = otpView.findViewById(R.id.confirm_otp);
        resendButton = otpView.findViewById(R.id.resend_otp);
        TVnumber = otpView.findViewById(R.id.number_textview);
        checkBox = otpView.findViewById(R.id.checkbox_num);
        TblUsersDao dao = new TblUsersDao();
        TblUsers user = dao.getUser();
        storeMobileNo = getMobileNoOfStore();
        // Request and resend share requestOTP, which also clears any code typed earlier.
        requestOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOTP(otpView);
            }
        });
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOTP(otpView);
            }
        });
        // For a completed activity with a saved answer only the verified state is shown; without
        // one, the request button stays visible but disabled so no code can be asked for.
        if (storeActivity.getStoreActivityStatus() == 1) {
            //Activity already completed
            if (questionDetail.getCompleteActivity() != null && !questionDetail.getCompleteActivity().getAnswerValue().isEmpty()) {
                //Already OTP validated
                requestOtp.setVisibility(View.GONE);
                resultImageView.setImageResource(R.drawable.ic_success);
                resultImageView.setVisibility(View.VISIBLE);
                resultTextView.setText(mContext.getString(R.string.otp_verified));
                resultTextView.setVisibility(View.VISIBLE);
            } else {
                //Not yet OTP Validated
                requestOtp.setVisibility(View.VISIBLE);
                resultImageView.setImageResource(R.drawable.ic_success);
                resultImageView.setVisibility(View.GONE);
                resultTextView.setText(mContext.getString(R.string.otp_verified));
                resultTextView.setVisibility(View.GONE);
                requestOtp.setEnabled(false);
            }
        } else {
            //Activity not yet completed

            if (questionDetail.getCompleteActivity() != null && !questionDetail.getCompleteActivity().getAnswerValue().isEmpty()) {
                //Already OTP Validated
                requestOtp.setVisibility(View.GONE);
                resultImageView.setImageResource(R.drawable.ic_success);
                resultImageView.setVisibility(View.VISIBLE);
                resultTextView.setText(mContext.getString(R.string.otp_verified));
                resultTextView.setVisibility(View.VISIBLE);
                // A saved answer counts as already confirmed, so a mandatory question passes
                // validation without a new code.
                otpValidated = true;
            } else {
                //Not yet OTP Validated
                String usermobno = user.getMobile();
                // Lengths stay 0 when a number is null; they are only used after the length check
                // of at least 8 passes.
                int mobLenght = 0;
                if (user.getMobile() != null) {
                    mobLenght = user.getMobile().length();
                }
                int storelen = 0;
                if (storeMobileNo != null) {
                    storelen = storeMobileNo.length();
                }
                // The flag picks which number is shown and whether the checkbox appears: 1 shows
                // the user number and 2 the store number with no checkbox, while 3 and 4 do the
                // same with the checkbox shown and ticked so the alternative field starts hidden.
                // Any other value leaves the number text unchanged.
                if (questionDetail.getOtpFlag() == 1) {
                    checkBox.setVisibility(View.GONE);
                    // Numbers of at least 8 characters that are not na in any case are masked to
                    // their last four digits, so 9876543210 shows as XXXXXX3210; shorter values
                    // are shown in full.
                    if (usermobno != null && !(usermobno.toLowerCase().equals("na")) && usermobno.length() >= 8)
                        TVnumber.setText("OTP will be sent to XXXXXX" + usermobno.substring(mobLenght - 4, mobLenght));
                    else
                        TVnumber.setText("OTP will be sent to " + usermobno);
                } else if (questionDetail.getOtpFlag() == 2) {
                    checkBox.setVisibility(View.GONE);
                    if (storeMobileNo != null && !(storeMobileNo.toLowerCase().equals("na")) && storeMobileNo.length() >= 8)
                        TVnumber.setText("OTP will be sent to XXXXXX" + storeMobileNo.substring(storelen - 4, storelen));
                    else
                        TVnumber.setText("OTP will be sent to " + storeMobileNo);
                } else if (questionDetail.getOtpFlag() == 3) {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(true);
                    if (usermobno != null && !(usermobno.toLowerCase().equals("na")) && usermobno.length() >= 8)
                        TVnumber.setText("OTP will be sent to XXXXXX" + usermobno.substring(mobLenght - 4, mobLenght));
                    else
                        TVnumber.setText("OTP will be sent to " + usermobno);
                } else if (questionDetail.getOtpFlag() == 4) {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(true);
                    if (storeMobileNo != null && !(storeMobileNo.toLowerCase().equals("na")) && storeMobileNo.length() >= 8)
                        TVnumber.setText("OTP will be sent to XXXXXX" + storeMobileNo.substring(storelen - 4, storelen));
                    else
                        TVnumber.setText("OTP will be sent to " + storeMobileNo);
                }
                requestOtp.setVisibility(View.VISIBLE);
            }
        }

        // Unticking shows the alternative number field and ticking hides it again; since
        // requestOTP reads that field only while visible, the checkbox decides which number an
        // editable code kind sends to.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBox.isChecked())
                    ETnumber.setVisibility(View.VISIBLE);
                else
                    ETnumber.setVisibility(View.GONE);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry only gets an error message and changes nothing else.
                if (textView.getText().length() > 0) {

                    if (otp != null && otp.equals(textView.getText().toString())) {
                        resultImageView.setImageResource(R.drawable.ic_success);
                        resultImageView.setVisibility(View.VISIBLE);
                        resultTextView.setText(mContext.getString(R.string.otp_verified));
                        resultTextView.setVisibility(View.VISIBLE);
                        otpValidated = true;
                        // Disabling resend and confirm and hiding the entry and reply row stop the
                        // same code from being confirmed again or a new one requested.
                        resendButton.setEnabled(false);
                        confirmButton.setEnabled(false);
                        textView.setEnabled(false);
                        textView.setTextColor(Color.DKGRAY);
                        View editText = otpView.findViewById(R.id.editText);
                        editText.setVisibility(View.GONE);
                        View linearLayout = otpView.findViewById(R.id.ll_otp_response);
                        linearLayout.setVisibility(View.GONE);


                        // The number the code went to becomes the answer, and textInputData is
                        // then reloaded from the question's stored answer value so later
                        // validation sees it.
                        saveAnswer(selectedMobNoForOTp);
                        textInputData = questionDetail.getCompleteActivity().getAnswerValue();
                        otpValidated = true;
                    } else {
                        // A wrong code shows the failure icon and text but leaves every control
                        // enabled so the user can retry or resend.
                        resultImageView.setImageResource(R.drawable.ic_cancel);
                        resultImageView.setVisibility(View.VISIBLE);
                        resultTextView.setText(mContext.getString(R.string.otp_verified_failed));
                        resultTextView.setVisibility(View.VISIBLE);
                        textView.setError(mContext.getString(R.string.otp_enter_valid));
                    }
                } else {
                    textView.setError(mContext.getString(R.string.otp_enter));
                }
            }
        });

        // Runs after the listeners are attached so disabling here wins; marking the step settled
        // keeps a completed activity from failing the mandatory check.
        if (storeActivity.getStoreActivityStatus() == 1) {
            textView.setEnabled(false);
            confirmButton.setEnabled(false);
            resendButton.setEnabled(false);
            textView.setTextColor(Color.DKGRAY);
            otpValidated = true;
        }

        // Same lock for a question opened in edit mode that is not editable.
        if (questionIsNotEditable()) {
            textView.setEnabled(false);
            confirmButton.setEnabled(false);
            resendButton.setEnabled(false);
            textView.setTextColor(Color.DKGRAY);
            otpValidated = true;
        }
        dynamicContainer.addView(otpView);
    }

    private void showLoadingDialog() {
        // The last two arguments make the dialog determinate and not cancelable, so only
        // dismissLoadingDialog in the request callbacks closes it.
        progressDialog = ProgressDialog.show(mContext, null, mContext.getString(R.string.sending_otp), false, false);
    }

    private void dismissLoadingDialog() {
        // If progressDialog is already null, the NullPointerException from isShowing is caught by
        // the general handler, so a repeated call only prints a stack trace; the field is cleared
        // in every case.
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    private void requestOTP(final View otpView) {
        EditText editText = otpView.findViewById(R.id.editText);
        // Clearing the old entry keeps a code typed for an earlier request from being confirmed
        // against a new one.
        editText.setText("");
        AppResourceRequest appResourceRequest = null;
        // OTP_FLAG_STORE sends the store number and OTP_FLAG the stored user number; the two
        // editable kinds send the typed number when its field is visible, otherwise the user or
        // store number, tagged USER or STORE.
        if (questionDetail.getAnswerValidationType().equals(AnswerValidationType.OTP_FLAG_STORE)) {
            appResourceRequest = new AppResourceRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), 0, storeMobileNo, "STORE");
        } else if (questionDetail.getAnswerValidationType().equals(AnswerValidationType.OTP_FLAG)) {
            TblUsersDao dao = new TblUsersDao();
            TblUsers user = dao.getUser();
            appResourceRequest = new AppResourceRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), 0, user.getMobile(), "USER");
        } else if (questionDetail.getAnswerValidationType().equals(AnswerValidationType.EDITABLE_OTP_FLAG_USER)) {
            TblUsersDao dao = new TblUsersDao();
            TblUsers user = dao.getUser();
            String mobNo;
            if (ETnumber.getVisibility() == View.VISIBLE)
                mobNo = ETnumber.getText().toString();
            else
                mobNo = user.getMobile();
            appResourceRequest = new AppResourceRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), 0, mobNo, "USER");
        } else if (questionDetail.getAnswerValidationType().equals(AnswerValidationType.EDITABLE_OTP_FLAG_STORE)) {
            String mobNo;
            if (ETnumber.getVisibility() == View.VISIBLE)
                mobNo = ETnumber.getText().toString();
            else
                mobNo = storeMobileNo;

            appResourceRequest = new AppResourceRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), 0, mobNo, "STORE");
        }
        // A null, empty or exactly NA number stops the request with a message and no network call.
        if (appResourceRequest.getMobileNo() == null || appResourceRequest.getMobileNo().isEmpty() || appResourceRequest.getMobileNo().equals("NA")) {
            Toast.makeText(mContext, "Contact Number is not available for this Request.", Toast.LENGTH_LONG).show();
            return;
        }
        // Offline only a message is shown; the dialog is opened just before the call so both
        // callbacks can close it.
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            // Captured before the async call so the callback records the number actually sent even
            // if the typed field changes meanwhile.
            final String mobileNo = appResourceRequest.getMobileNo();
            Call<OTPResponse> call = Gac.getInstance().getApiClient().requestOTP(appResourceRequest);
            // Retrofit on Android runs these callbacks on the main thread, so views can be changed
            // directly here.
            call.enqueue(new Callback<OTPResponse>() {
                @Override
                public void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {
                    dismissLoadingDialog();
                    // Success needs both a body and its success flag; then the code is kept, the
                    // request button hidden and the entry field and reply row shown. Any other
                    // reply leaves the request button in place.
                    if (response.body() != null && response.body().isSuccess()) {
                        otp = response.body().getOTP();
                        otpView.findViewById(R.id.btn_request_otp).setVisibility(View.GONE);
                        otpView.findViewById(R.id.editText).setVisibility(View.VISIBLE);
                        otpView.findViewById(R.id.ll_otp_response).setVisibility(View.VISIBLE);
                        selectedMobNoForOTp = mobileNo;
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.otp_resend), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<OTPResponse> call, Throwable t) {
                    // Network failure closes the dialog and shows the same message as an
                    // unsuccessful reply.
                    dismissLoadingDialog();
                    Toast.makeText(mContext, mContext.getString(R.string.otp_resend), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.otp_network_error), Toast.LENGTH_LONG).show();
        }
    }

    private void setUpNonOtpQuestion() {

        if (questionDetail.getAnswerValidationType().equals(AnswerValidationType.DATE_FLAG)) {

            textView = new TextView(mContext);
            // Each of the three field types gets the same padding of convertDptoPixles(8) on every
            // side.
            int padding = Gac.getInstance().convertDptoPixles(8);
            textView.setPadding(padding, padding, padding, padding);

            // The picker opens only when the activity status and read-only flag are both 0;
            // otherwise tapping does nothing and the field only displays the saved value.
            if (storeActivity.getStoreActivityStatus() == 0 && questionDetail.getReadOnly() == 0) {
                textView.setOnClickListener(mShowCalendarListener);
            }

        } else if (questionDetail.getAnswerValidationType().equals(AnswerValidationType.TIME_FLAG)) {

            textView = new TextView(mContext);
            int padding = Gac.getInstance().convertDptoPixles(8);
            textView.setPadding(padding, padding, padding, padding);

            if (storeActivity.getStoreActivityStatus() == 0 && questionDetail.getReadOnly() == 0) {
                textView.setOnClickListener(mShowTimeListener);
            }

        } else {

            // Typed answers use an EditText whose watcher keeps textInputData in step with the
            // text.
            textView = new EditText(mContext);
            int padding = Gac.getInstance().convertDptoPixles(8);
            textView.setPadding(padding, padding, padding, padding);
            addTextChangeListener((EditText) textView);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textView.setLayoutParams(params);
        textView.setSingleLine(false);
        textView.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_cornered_blue_stroke_background));

        // Number questions accept only digits and a dot; a maximum above 0 also caps the character
        // count, so a maximum of 6 allows at most six characters.
        if (questionDetail.getAnswerValidation() == AnswerValidationType.NUMBER) {
            textView.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            if (questionDetail.getInputMaxValue() > 0) {
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(questionDetail.getInputMaxValue());
                textView.setFilters(filters);
            }
        } else {
            // Other kinds get a Done action and plain text input.
            textView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            textView.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Second call, now that textView exists, so the saved answer is also displayed.
        initializeOldAnswerIfPresent();

        dynamicContainer.addView(textView);
        // Only an unfinished activity with a question that is not read-only stays focusable;
        // otherwise the field is disabled and greyed.
        if (storeActivity.getStoreActivityStatus() == 0 && questionDetail.getReadOnly() == 0) {
            textView.setFocusable(true);
        } else {
            textView.setFocusable(false);
            textView.setEnabled(false);
            textView.setTextColor(Color.DKGRAY);
        }
        // Checked after the status rule so edit-mode locking applies even to an otherwise editable
        // field.
        if (questionIsNotEditable()) {
            textView.setFocusable(false);
            textView.setEnabled(false);
            textView.setTextColor(Color.DKGRAY);
        }
        textView.requestFocus();
    }

    @Override
    void initializeOldAnswerIfPresent() {
        if (questionDetail.getCompleteActivity() != null) {

            if (textView != null)
                textView.setTextColor(Color.DKGRAY);
            // Date answers are shown and stored; code answers are stored only; every other kind is
            // shown and stored like a date.
            if (questionDetail.getAnswerValidationType().equals(AnswerValidationType.DATE_FLAG)) {
                if (textView != null)
                    textView.setText(questionDetail.getCompleteActivity().getAnswerValue());
                textInputData = questionDetail.getCompleteActivity().getAnswerValue();
            } else if (questionDetail.getAnswerValidationType().equals(AnswerValidationType.OTP_FLAG)
                    || questionDetail.getAnswerValidationType().equals(AnswerValidationType.OTP_FLAG_STORE)
                    || questionDetail.getAnswerValidationType().equals(AnswerValidationType.EDITABLE_OTP_FLAG_USER)
                    || questionDetail.getAnswerValidationType().equals(AnswerValidationType.EDITABLE_OTP_FLAG_STORE)) {
                textInputData = questionDetail.getCompleteActivity().getAnswerValue();// does not have any reason to set text on otpView
            } else {
                textInputData = questionDetail.getCompleteActivity().getAnswerValue();
                if (textView != null)
                    textView.setText(questionDetail.getCompleteActivity().getAnswerValue());
            }
        }
    }

    @Override
    public boolean validateAndSaveAnswer() {
        // The base check runs first and a failure returns false without saving; after it the
        // branches run in order: code kinds, email, text length, then numeric.
        if (super.validate(textInputData)) {
            //email validation
            Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(textInputData);
            // Code kinds only block a mandatory question that is not yet confirmed; this branch
            // saves nothing because the answer is saved on confirmation, and it returns true.
            if (questionDetail.getAnswerValidationType().equals(AnswerValidationType.OTP_FLAG)
                    || questionDetail.getAnswerValidationType().equals(AnswerValidationType.OTP_FLAG_STORE)
                    || questionDetail.getAnswerValidationType().equals(AnswerValidationType.EDITABLE_OTP_FLAG_USER)
                    || questionDetail.getAnswerValidationType().equals(AnswerValidationType.EDITABLE_OTP_FLAG_STORE)) {
                if (questionDetail.isMandatory() && !otpValidated) {
                    textView.setError(mContext.getString(R.string.otp_validate));
                    return false;
                }
            } else if (questionDetail.getReadOnly() == 0 && questionDetail.getAnswerValidationType().equals(AnswerValidationType.EMAIL) && !matcher.matches()) {
                /*check for valid email*/
                textView.setError(mContext.getString(R.string.please_enter_valid_email_id));
                return false;
            } else if (questionDetail.getNumericFlag() == 0)   //Text input
            {
                // Length bounds are inclusive: with minimum 3 and maximum 10, abc passes and ab
                // fails; equal bounds change only the message wording.
                if (questionDetail.getValidation() == 1) { //1-charc validation
                    if (textInputData.length() >= questionDetail.getInputMinValue() && textInputData.length() <= questionDetail.getInputMaxValue()) {
                        saveAnswer(textInputData);
                    } else {
                        if (questionDetail.getInputMinValue() == questionDetail.getInputMaxValue()) {
                            textView.setError("Please enter number of " + questionDetail.getInputMinValue() + " characters.");
                        } else {
                            textView.setError("Please enter characters between " + questionDetail.getInputMinValue() + " to " + questionDetail.getInputMaxValue());
                        }
                        return false;
                    }
                } else { //No length validation
                    saveAnswer(textInputData);
                }
            } else if (questionDetail.getNumericFlag() == 1)   //Number Validation
            {
                if (questionDetail.getValidation() == 1) { //1-num-length-Validation
                    // The digit pattern runs before the length check, so with bounds 10 and 10 the
                    // value 0123456789 fails on its leading zero though it has ten digits.
                    if (isNumericValidated(textInputData, 1)) {
                        if (textInputData.length() >= questionDetail.getInputMinValue() && textInputData.length() <= questionDetail.getInputMaxValue()) {
                            saveAnswer(textInputData);
                        } else {
                            if (questionDetail.getInputMinValue() == questionDetail.getInputMaxValue()) {
                                textView.setError("Please enter number of " + questionDetail.getInputMinValue() + " digits.");
                            } else {
                                textView.setError("Please enter number of " + questionDetail.getInputMinValue() + " to " + questionDetail.getInputMaxValue() + " digits.");
                            }
                            return false;
                        }
                    } else {
                        if (questionDetail.getInputMinValue() == questionDetail.getInputMaxValue()) {
                            textView.setError("Please enter number of " + questionDetail.getInputMinValue() + " digits.");
                        } else {
                            textView.setError("Please enter number of " + questionDetail.getInputMinValue() + " to " + questionDetail.getInputMaxValue() + " digits.");
                        }
                        return false;
                    }
                } else if (questionDetail.getValidation() == 2) { //2-num-range-validation
                    if (isNumericValidated(textInputData, 2)) {
                        // Range bounds are inclusive on the parsed float: with minimum 1 and
                        // maximum 100, 50.5 passes, while 0 already fails the pattern because the
                        // minimum is not zero.
                        if (Float.parseFloat(textInputData) >= questionDetail.getInputMinValue() && Float.parseFloat(textInputData) <= questionDetail.getInputMaxValue()) {
                            saveAnswer(textInputData);
                        } else {
                            if (questionDetail.getInputMinValue() == questionDetail.getInputMaxValue()) {
                                textView.setError("Please enter number " + questionDetail.getInputMinValue() + " only.");
                            } else {
                                textView.setError("Please enter number between " + questionDetail.getInputMinValue() + " to " + questionDetail.getInputMaxValue() + " only.");
                            }
                            return false;
                        }
                    } else {
                        if (questionDetail.getInputMinValue() == questionDetail.getInputMaxValue()) {
                            textView.setError("Please enter number " + questionDetail.getInputMinValue() + " only.");
                        } else {
                            textView.setError("Please enter number between " + questionDetail.getInputMinValue() + " to " + questionDetail.getInputMaxValue() + " only.");
                        }
                        return false;
                    }
                } else { //No validation
                    // Numeric questions with any other validation value are saved without checks,
                    // as are questions with any other numeric flag.
                    saveAnswer(textInputData);
                }
            } else   //Any other input: no validation
            {
                saveAnswer(textInputData);
            }
            return true;
        }
        return false;
    }

    /**
     * matches() needs the whole string to fit, so empty text and negative numbers never pass. Type
     * 1 accepts only positive integers without a leading zero. Otherwise a value with a dot must
     * be 0 or a number without a leading zero followed by at least one fraction digit, so 0.5 and
     * 12.25 pass while 5. and .5 fail; a value without a dot may be 0 only when the minimum is 0.
     */
    private boolean isNumericValidated(String textInputData, int validationType) {
        Pattern pattern;
        if (validationType == 1) //length Validation
        {
            pattern = Pattern.compile("[1-9][0-9]*");
        } else {
            if (textInputData.contains(".")) {                      //decimal validation
                pattern = Pattern.compile("([0][.][0-9]+)|([1-9][0-9]*[.][0-9]+)");
            } else {
                if (questionDetail.getInputMinValue() == 0) { //min range given is 0, if 0 or >0
                    pattern = Pattern.compile("[0]|([1-9][0-9]*)");
                } else { //min range given is non-zero, so zero is not allowed.
                    pattern = Pattern.compile("[1-9][0-9]*");
                }
            }
        }
        Matcher matcher = pattern.matcher(textInputData.toString());
        return matcher.matches();
    }

    private void addTextChangeListener(EditText editText) {

        // Only onTextChanged does work; it stores the trimmed text on every change, so typing 42
        // with spaces around it stores 42.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputData = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        editText.addTextChangedListener(textWatcher);
    }

    private DatePickerDialog.OnDateSetListener
            mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
            // The picker month is zero-based, hence the plus one; day 7 of month index 0 is
            // written 07-01 followed by the year padded to four digits.
            String mMonthString = new DecimalFormat("00").format(i1 + 1);
            String mDayString = new DecimalFormat("00").format(i2);
            String mYearString = new DecimalFormat("0000").format(i);
            String dateText = mDayString + "-" + mMonthString + "-" + mYearString;
            textView.setText(dateText);
            textInputData = dateText;
        }
    };

    private TimePickerDialog.OnTimeSetListener
            mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            // The picker reports hour of day from 0 to 23 whatever the display mode, so hour 9 and
            // minute 5 become 09:05.
            String hourString = new DecimalFormat("00").format(hour);
            String minString = new DecimalFormat("00").format(minute);
            String timeText = hourString + ":" + minString;
            textView.setText(timeText);
            textInputData = timeText;
        }
    };

    private View.OnClickListener mShowTimeListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar cal = Calendar.getInstance();
            // Opens at the current hour and minute, with 12 or 24 hour display following the
            // device setting.
            new TimePickerDialog(
                    v.getContext(),
                    mTimeSetListener,
                    cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(mContext)
            ).show();
        }
    };

    private View.OnClickListener mShowCalendarListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog starts on today and only allows dates from one year before to one year
            // after now.
            Calendar cal = Calendar.getInstance();

            Calendar min = Calendar.getInstance();
            min.add(Calendar.YEAR, -1);

            Calendar max = Calendar.getInstance();
            max.add(Calendar.YEAR, 1);

            DatePickerDialog dialog = new DatePickerDialog(
                    mContext,
                    mDateSetListener,
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH)
            );
            dialog.getDatePicker().setMinDate(min.getTimeInMillis());
            dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
            dialog.show();
        }
    };

    private boolean questionIsNotEditable() {
        // True only in edit mode for a question whose editable flag is 0.
        return isEditClicked && questionDetail.getIsEditableFlag() == 0;
    }
}
