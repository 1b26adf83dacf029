/*
 * Holds typed references to the views of the apply leave dialog layout: two radio buttons, a
 * proceed TextView, a remarks EditText, a spinner and three more TextViews. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed order and builds the binding only when
 * every lookup succeeds. The instance keeps no state beyond these final references, so each
 * binding belongs to the one view tree it was made from.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ApplyLeaveDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnApplyBackDateAttendance;

  @NonNull
  public final RadioButton btnApplyLeave;

  @NonNull
  public final TextView btnProceed;

  @NonNull
  public final EditText editTextOthersRemarks;

  @NonNull
  public final AppCompatSpinner selectRemarksDropdown;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textRejectReason;

  @NonNull
  public final TextView textReqType;

  private ApplyLeaveDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton btnApplyBackDateAttendance, @NonNull RadioButton btnApplyLeave,
      @NonNull TextView btnProceed, @NonNull EditText editTextOthersRemarks,
      @NonNull AppCompatSpinner selectRemarksDropdown, @NonNull TextView textMessage,
      @NonNull TextView textRejectReason, @NonNull TextView textReqType) {
    this.rootView = rootView;
    this.btnApplyBackDateAttendance = btnApplyBackDateAttendance;
    this.btnApplyLeave = btnApplyLeave;
    this.btnProceed = btnProceed;
    this.editTextOthersRemarks = editTextOthersRemarks;
    this.selectRemarksDropdown = selectRemarksDropdown;
    this.textMessage = textMessage;
    this.textRejectReason = textRejectReason;
    this.textReqType = textReqType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyLeaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyLeaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the root take layout params from the
    // parent, while adding it stays under the control of attachToParent. The one-argument overload
    // passes null and false, so nothing is added.
    View root = inflater.inflate(R.layout.apply_leave_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyLeaveDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The labeled block lets every failed lookup jump straight to the shared error path, with id
    // still holding the id that failed. For example, if the spinner is absent, the checks for both
    // radio buttons, the proceed text and the remarks field pass, id is left at
    // select_remarks_dropdown, and that resource name ends up in the message.
    missingId: {
      id = R.id.btn_apply_back_date_attendance;
      RadioButton btnApplyBackDateAttendance = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyBackDateAttendance == null) {
        break missingId;
      }

      id = R.id.btn_apply_leave;
      RadioButton btnApplyLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyLeave == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      TextView btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.edit_text_others_remarks;
      EditText editTextOthersRemarks = ViewBindings.findChildViewById(rootView, id);
      if (editTextOthersRemarks == null) {
        break missingId;
      }

      id = R.id.select_remarks_dropdown;
      AppCompatSpinner selectRemarksDropdown = ViewBindings.findChildViewById(rootView, id);
      if (selectRemarksDropdown == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_reject_reason;
      TextView textRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (textRejectReason == null) {
        break missingId;
      }

      id = R.id.text_req_type;
      TextView textReqType = ViewBindings.findChildViewById(rootView, id);
      if (textReqType == null) {
        break missingId;
      }

      // This is reached only after all eight lookups return non-null, which is what lets the
      // fields be marked NonNull. The root cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      return new ApplyLeaveDialogBinding((LinearLayout) rootView, btnApplyBackDateAttendance,
          btnApplyLeave, btnProceed, editTextOthersRemarks, selectRemarksDropdown, textMessage,
          textRejectReason, textReqType);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
