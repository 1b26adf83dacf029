/*
 * Binds the views of the claim-detail editing layout to typed final fields, so callers reach each
 * widget without repeated id lookups. The inflate overloads build the view tree from
 * R.layout.activity_add_edit_claim_detail and pass its root to bind. bind looks up every required
 * child by id in a fixed order and throws at the first one it cannot find; otherwise it hands all
 * found views to the private constructor. After that the object does not change: each field is set
 * once, and getRoot returns the view that bind received.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * Implements ViewBinding so getRoot can be used wherever that interface is expected; instances
 * come only from bind, because the constructor is private.
 */
public final class ActivityAddEditClaimDetailBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to RelativeLayout; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final EditText editTextAmount;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final EditText editTextEndKm;

  @NonNull
  public final EditText editTextEndLocation;

  @NonNull
  public final EditText editTextManualDistance;

  @NonNull
  public final EditText editTextReferenceNo;

  @NonNull
  public final EditText editTextStartKm;

  @NonNull
  public final EditText editTextStartLocation;

  @NonNull
  public final LinearLayout layoutEditClaimRequest;

  @NonNull
  public final LinearLayout llAssociatedUsers;

  @NonNull
  public final LinearLayout llManualDistance;

  @NonNull
  public final LinearLayout llManualExtraField;

  @NonNull
  public final LinearLayout llReferenceNumber;

  /**
   * Only the view is stored; no adapter or layout manager is set here, so the caller must assign
   * them before any attachment rows appear.
   */
  @NonNull
  public final RecyclerView recyclerViewAttachments;

  /**
   * A RelativeLayout found inside the root by id, distinct from rootView itself.
   */
  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final Spinner spinnerExpenseMonth;

  @NonNull
  public final Spinner spinnerExpenseType;

  @NonNull
  public final TextView textExpenseDate;

  @NonNull
  public final TextView textSelectedUsers;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDeleteClaim;

  /**
   * Typed Button, so the view with id tv_save must be a Button or a subclass, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final Button tvSave;

  private ActivityAddEditClaimDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUpload, @NonNull EditText editTextAmount,
      @NonNull EditText editTextDescription, @NonNull EditText editTextEndKm,
      @NonNull EditText editTextEndLocation, @NonNull EditText editTextManualDistance,
      @NonNull EditText editTextReferenceNo, @NonNull EditText editTextStartKm,
      @NonNull EditText editTextStartLocation, @NonNull LinearLayout layoutEditClaimRequest,
      @NonNull LinearLayout llAssociatedUsers, @NonNull LinearLayout llManualDistance,
      @NonNull LinearLayout llManualExtraField, @NonNull LinearLayout llReferenceNumber,
      @NonNull RecyclerView recyclerViewAttachments, @NonNull RelativeLayout relBottom,
      @NonNull Spinner spinnerExpenseMonth, @NonNull Spinner spinnerExpenseType,
      @NonNull TextView textExpenseDate, @NonNull TextView textSelectedUsers, @NonNull TextView tvBack,
      @NonNull TextView tvDeleteClaim, @NonNull Button tvSave) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.editTextAmount = editTextAmount;
    this.editTextDescription = editTextDescription;
    this.editTextEndKm = editTextEndKm;
    this.editTextEndLocation = editTextEndLocation;
    this.editTextManualDistance = editTextManualDistance;
    this.editTextReferenceNo = editTextReferenceNo;
    this.editTextStartKm = editTextStartKm;
    this.editTextStartLocation = editTextStartLocation;
    this.layoutEditClaimRequest = layoutEditClaimRequest;
    this.llAssociatedUsers = llAssociatedUsers;
    this.llManualDistance = llManualDistance;
    this.llManualExtraField = llManualExtraField;
    this.llReferenceNumber = llReferenceNumber;
    this.recyclerViewAttachments = recyclerViewAttachments;
    this.relBottom = relBottom;
    this.spinnerExpenseMonth = spinnerExpenseMonth;
    this.spinnerExpenseType = spinnerExpenseType;
    this.textExpenseDate = textExpenseDate;
    this.textSelectedUsers = textSelectedUsers;
    this.tvBack = tvBack;
    this.tvDeleteClaim = tvDeleteClaim;
    this.tvSave = tvSave;
  }

  /**
   * Returns the stored root directly, the same object bind received, narrowed to RelativeLayout
   * for callers.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no parent-derived LayoutParams;
   * the caller must place it, for example as an activity's content view.
   */
  @NonNull
  public static ActivityAddEditClaimDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditClaimDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than parent, which bind
    // needs; parent, when given, still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_add_edit_claim_detail, parent, false);
    // When attachToParent is true, parent must be non-null; the root is appended as parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs in a fixed order, and the labeled block missingId lets any failed lookup jump
   * past the return to the shared throw at the end.
   */
  @NonNull
  public static ActivityAddEditClaimDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      // Order matters for the error reported. For example, if btn_upload is found but
      // edit_text_amount is absent, id equals R.id.edit_text_amount at the break, the message
      // names that resource, and the ids after it are never searched.
      id = R.id.btn_upload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.edit_text_amount;
      EditText editTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (editTextAmount == null) {
        break missingId;
      }

      id = R.id.edit_text_description;
      EditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.edit_text_end_km;
      EditText editTextEndKm = ViewBindings.findChildViewById(rootView, id);
      if (editTextEndKm == null) {
        break missingId;
      }

      id = R.id.edit_text_end_location;
      EditText editTextEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (editTextEndLocation == null) {
        break missingId;
      }

      id = R.id.edit_text_manual_distance;
      EditText editTextManualDistance = ViewBindings.findChildViewById(rootView, id);
      if (editTextManualDistance == null) {
        break missingId;
      }

      id = R.id.edit_text_reference_no;
      EditText editTextReferenceNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextReferenceNo == null) {
        break missingId;
      }

      id = R.id.edit_text_start_km;
      EditText editTextStartKm = ViewBindings.findChildViewById(rootView, id);
      if (editTextStartKm == null) {
        break missingId;
      }

      id = R.id.edit_text_start_location;
      EditText editTextStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (editTextStartLocation == null) {
        break missingId;
      }

      id = R.id.layout_edit_claim_request;
      LinearLayout layoutEditClaimRequest = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditClaimRequest == null) {
        break missingId;
      }

      id = R.id.ll_associated_users;
      LinearLayout llAssociatedUsers = ViewBindings.findChildViewById(rootView, id);
      if (llAssociatedUsers == null) {
        break missingId;
      }

      id = R.id.ll_manual_distance;
      LinearLayout llManualDistance = ViewBindings.findChildViewById(rootView, id);
      if (llManualDistance == null) {
        break missingId;
      }

      id = R.id.ll_manual_extra_field;
      LinearLayout llManualExtraField = ViewBindings.findChildViewById(rootView, id);
      if (llManualExtraField == null) {
        break missingId;
      }

      id = R.id.ll_reference_number;
      LinearLayout llReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (llReferenceNumber == null) {
        break missingId;
      }

      id = R.id.recycler_view_attachments;
      RecyclerView recyclerViewAttachments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAttachments == null) {
        break missingId;
      }

      id = R.id.rel_bottom;
      RelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.spinner_expense_month;
      Spinner spinnerExpenseMonth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerExpenseMonth == null) {
        break missingId;
      }

      id = R.id.spinner_expense_type;
      Spinner spinnerExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerExpenseType == null) {
        break missingId;
      }

      id = R.id.text_expense_date;
      TextView textExpenseDate = ViewBindings.findChildViewById(rootView, id);
      if (textExpenseDate == null) {
        break missingId;
      }

      id = R.id.text_selected_users;
      TextView textSelectedUsers = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedUsers == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_delete_claim;
      TextView tvDeleteClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteClaim == null) {
        break missingId;
      }

      id = R.id.tv_save;
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException, even after every child was found.
      return new ActivityAddEditClaimDetailBinding((RelativeLayout) rootView, btnUpload,
          editTextAmount, editTextDescription, editTextEndKm, editTextEndLocation,
          editTextManualDistance, editTextReferenceNo, editTextStartKm, editTextStartLocation,
          layoutEditClaimRequest, llAssociatedUsers, llManualDistance, llManualExtraField,
          llReferenceNumber, recyclerViewAttachments, relBottom, spinnerExpenseMonth,
          spinnerExpenseType, textExpenseDate, textSelectedUsers, tvBack, tvDeleteClaim, tvSave);
    }
    // Turns the failing numeric id into its full resource name (package:type/entry) for the error
    // message; an id unknown to the resources would instead throw Resources.NotFoundException
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast means no binding with a null required field can ever exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
