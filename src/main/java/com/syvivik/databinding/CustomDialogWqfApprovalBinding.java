/*
 * Binds the custom_dialog_wqf_approval layout to four typed view references plus its LinearLayout
 * root. inflate builds the tree, adds it to a parent only on request, and defers to bind. bind
 * finds the views by id in order and either builds the instance or throws a NullPointerException
 * naming the first id not found.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class CustomDialogWqfApprovalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customDialogWqfApprovalCancelTv;

  @NonNull
  public final TextView customDialogWqfApprovalRejectApproveTv;

  @NonNull
  public final EditText customDialogWqfApprovalRemarksEt;

  /**
   * Declared as a TextView, and bind assigns the lookup for
   * R.id.custom_dialog_wqf_approval_remarks_title_et to that type, so the view must be a TextView
   * or a subclass.
   */
  @NonNull
  public final TextView customDialogWqfApprovalRemarksTitleEt;

  /**
   * Only bind calls this, after each lookup has succeeded, so no field is ever null.
   */
  private CustomDialogWqfApprovalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customDialogWqfApprovalCancelTv,
      @NonNull TextView customDialogWqfApprovalRejectApproveTv,
      @NonNull EditText customDialogWqfApprovalRemarksEt,
      @NonNull TextView customDialogWqfApprovalRemarksTitleEt) {
    this.rootView = rootView;
    this.customDialogWqfApprovalCancelTv = customDialogWqfApprovalCancelTv;
    this.customDialogWqfApprovalRejectApproveTv = customDialogWqfApprovalRejectApproveTv;
    this.customDialogWqfApprovalRemarksEt = customDialogWqfApprovalRemarksEt;
    this.customDialogWqfApprovalRemarksTitleEt = customDialogWqfApprovalRemarksTitleEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogWqfApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout parameters during inflation, but attaching is done separately
   * with addView so that the root is what gets bound; attachToParent true with a null parent fails
   * at addView.
   */
  @NonNull
  public static CustomDialogWqfApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog_wqf_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogWqfApprovalBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Storing the id before each lookup is what lets the code after the block report the failing
      // view.
      id = R.id.custom_dialog_wqf_approval_cancel_tv;
      TextView customDialogWqfApprovalCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogWqfApprovalCancelTv == null) {
        break missingId;
      }

      id = R.id.custom_dialog_wqf_approval_reject_approve_tv;
      TextView customDialogWqfApprovalRejectApproveTv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogWqfApprovalRejectApproveTv == null) {
        break missingId;
      }

      id = R.id.custom_dialog_wqf_approval_remarks_et;
      EditText customDialogWqfApprovalRemarksEt = ViewBindings.findChildViewById(rootView, id);
      if (customDialogWqfApprovalRemarksEt == null) {
        break missingId;
      }

      id = R.id.custom_dialog_wqf_approval_remarks_title_et;
      TextView customDialogWqfApprovalRemarksTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (customDialogWqfApprovalRemarksTitleEt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // passed.
      return new CustomDialogWqfApprovalBinding((LinearLayout) rootView,
          customDialogWqfApprovalCancelTv, customDialogWqfApprovalRejectApproveTv,
          customDialogWqfApprovalRemarksEt, customDialogWqfApprovalRemarksTitleEt);
    }
    // For example, if only the remarks edit field is absent, the first two lookups pass, id holds
    // R.id.custom_dialog_wqf_approval_remarks_et, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
