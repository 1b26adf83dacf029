/*
 * Binds otp_type_question, a LinearLayout root with a question text, two EditTexts, a checkbox,
 * three Buttons, and result icon and status views inside nested LinearLayouts. bind looks up
 * thirteen children beneath the root and builds the binding only after all are found. The inflate
 * overloads create the layout and then defer to bind. One field, parentView, is not looked up at
 * all: it is the root itself, so it and getRoot return the same object. Any missing child makes
 * bind throw NullPointerException naming it.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class OtpTypeQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRequestOtp;

  @NonNull
  public final CheckBox checkboxNum;

  @NonNull
  public final Button confirmOtp;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editTextNumber;

  @NonNull
  public final LinearLayout llOtpResponse;

  @NonNull
  public final TextView numberTextview;

  @NonNull
  public final LinearLayout otpContents;

  @NonNull
  public final ImageView otpResult;

  @NonNull
  public final TextView otpResultStatus;

  /**
   * Same view as rootView; bind assigns it from the root, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView question;

  @NonNull
  public final LinearLayout questionContainer;

  @NonNull
  public final Button resendOtp;

  /**
   * Takes fourteen view arguments plus the root. The order must match the call in bind, since
   * several share a type: the three Buttons, two EditTexts or four LinearLayouts could be swapped
   * without a compile error.
   */
  private OtpTypeQuestionBinding(@NonNull LinearLayout rootView, @NonNull Button btnRequestOtp,
      @NonNull CheckBox checkboxNum, @NonNull Button confirmOtp, @NonNull EditText editText,
      @NonNull EditText editTextNumber, @NonNull LinearLayout llOtpResponse,
      @NonNull TextView numberTextview, @NonNull LinearLayout otpContents,
      @NonNull ImageView otpResult, @NonNull TextView otpResultStatus,
      @NonNull LinearLayout parentView, @NonNull TextView question,
      @NonNull LinearLayout questionContainer, @NonNull Button resendOtp) {
    this.rootView = rootView;
    this.btnRequestOtp = btnRequestOtp;
    this.checkboxNum = checkboxNum;
    this.confirmOtp = confirmOtp;
    this.editText = editText;
    this.editTextNumber = editTextNumber;
    this.llOtpResponse = llOtpResponse;
    this.numberTextview = numberTextview;
    this.otpContents = otpContents;
    this.otpResult = otpResult;
    this.otpResultStatus = otpResultStatus;
    this.parentView = parentView;
    this.question = question;
    this.questionContainer = questionContainer;
    this.resendOtp = resendOtp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpTypeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpTypeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false; the parent only informs its layout
    // params.
    View root = inflater.inflate(R.layout.otp_type_question, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpTypeQuestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // The thirteen lookups run in this order. With question and resend_otp both missing, the
    // message names question, since it is checked first.
    missingId: {
      id = R.id.btn_request_otp;
      Button btnRequestOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestOtp == null) {
        break missingId;
      }

      id = R.id.checkbox_num;
      CheckBox checkboxNum = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNum == null) {
        break missingId;
      }

      id = R.id.confirm_otp;
      Button confirmOtp = ViewBindings.findChildViewById(rootView, id);
      if (confirmOtp == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editText_number;
      EditText editTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber == null) {
        break missingId;
      }

      id = R.id.ll_otp_response;
      LinearLayout llOtpResponse = ViewBindings.findChildViewById(rootView, id);
      if (llOtpResponse == null) {
        break missingId;
      }

      id = R.id.number_textview;
      TextView numberTextview = ViewBindings.findChildViewById(rootView, id);
      if (numberTextview == null) {
        break missingId;
      }

      id = R.id.otp_contents;
      LinearLayout otpContents = ViewBindings.findChildViewById(rootView, id);
      if (otpContents == null) {
        break missingId;
      }

      id = R.id.otp_result;
      ImageView otpResult = ViewBindings.findChildViewById(rootView, id);
      if (otpResult == null) {
        break missingId;
      }

      id = R.id.otp_result_status;
      TextView otpResultStatus = ViewBindings.findChildViewById(rootView, id);
      if (otpResultStatus == null) {
        break missingId;
      }

      // This is a cast, not a lookup. A root that is not a LinearLayout throws ClassCastException
      // here, before question, question_container and resend_otp are searched, so their absence
      // would then go unreported.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_container;
      LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      Button resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      // The same root is cast again and passed both as rootView and as parentView.
      return new OtpTypeQuestionBinding((LinearLayout) rootView, btnRequestOtp, checkboxNum,
          confirmOtp, editText, editTextNumber, llOtpResponse, numberTextview, otpContents,
          otpResult, otpResultStatus, parentView, question, questionContainer, resendOtp);
    }
    // id still holds whichever of the thirteen IDs failed; parentView never sets id, so it cannot
    // appear here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
