/*
 * Binds the views of the new-claim layout to typed final fields, so callers use widgets directly
 * instead of searching for them each time. inflate creates the tree from
 * R.layout.activity_add_new_claim and forwards its root to bind. bind resolves every required
 * child id in turn and either builds the binding through the private constructor or throws, naming
 * the first absent id. Compared with the edit-detail binding, this layout adds btnAdd,
 * recyclerViewSubClaim and tvSaveDraft, has no delete view or layoutEditClaimRequest, and types
 * tvSave as TextView.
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
 * Implements ViewBinding through getRoot; only bind can construct it, since the constructor is
 * private.
 */
public final class ActivityAddNewClaimBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to RelativeLayout; reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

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
  public final LinearLayout llAssociatedUsers;

  @NonNull
  public final LinearLayout llManualDistance;

  @NonNull
  public final LinearLayout llManualExtraField;

  @NonNull
  public final LinearLayout llReferenceNumber;

  /**
   * Stores only the view; nothing here sets its adapter or layout manager, so the caller must
   * assign them.
   */
  @NonNull
  public final RecyclerView recyclerViewAttachments;

  /**
   * A second, separate list view; it is matched by its own id, so it never shares state with
   * recyclerViewAttachments.
   */
  @NonNull
  public final RecyclerView recyclerViewSubClaim;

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

  /**
   * Typed TextView here, so any TextView subclass in the layout satisfies the assignment in bind.
   */
  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveDraft;

  private ActivityAddNewClaimBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnUpload, @NonNull EditText editTextAmount,
      @NonNull EditText editTextDescription, @NonNull EditText editTextEndKm,
      @NonNull EditText editTextEndLocation, @NonNull EditText editTextManualDistance,
      @NonNull EditText editTextReferenceNo, @NonNull EditText editTextStartKm,
      @NonNull EditText editTextStartLocation, @NonNull LinearLayout llAssociatedUsers,
      @NonNull LinearLayout llManualDistance, @NonNull LinearLayout llManualExtraField,
      @NonNull LinearLayout llReferenceNumber, @NonNull RecyclerView recyclerViewAttachments,
      @NonNull RecyclerView recyclerViewSubClaim, @NonNull RelativeLayout relBottom,
      @NonNull Spinner spinnerExpenseMonth, @NonNull Spinner spinnerExpenseType,
      @NonNull TextView textExpenseDate, @NonNull TextView textSelectedUsers, @NonNull TextView tvBack,
      @NonNull TextView tvSave, @NonNull TextView tvSaveDraft) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnUpload = btnUpload;
    this.editTextAmount = editTextAmount;
    this.editTextDescription = editTextDescription;
    this.editTextEndKm = editTextEndKm;
    this.editTextEndLocation = editTextEndLocation;
    this.editTextManualDistance = editTextManualDistance;
    this.editTextReferenceNo = editTextReferenceNo;
    this.editTextStartKm = editTextStartKm;
    this.editTextStartLocation = editTextStartLocation;
    this.llAssociatedUsers = llAssociatedUsers;
    this.llManualDistance = llManualDistance;
    this.llManualExtraField = llManualExtraField;
    this.llReferenceNumber = llReferenceNumber;
    this.recyclerViewAttachments = recyclerViewAttachments;
    this.recyclerViewSubClaim = recyclerViewSubClaim;
    this.relBottom = relBottom;
    this.spinnerExpenseMonth = spinnerExpenseMonth;
    this.spinnerExpenseType = spinnerExpenseType;
    this.textExpenseDate = textExpenseDate;
    this.textSelectedUsers = textSelectedUsers;
    this.tvBack = tvBack;
    this.tvSave = tvSave;
    this.tvSaveDraft = tvSaveDraft;
  }

  /**
   * Hands back the stored root field itself, which is the view bind was called with.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the returned root,
   * for example as an activity's content view.
   */
  @NonNull
  public static ActivityAddNewClaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of parent; parent, if
    // non-null, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_add_new_claim, parent, false);
    // With attachToParent true, a null parent fails here; otherwise the root becomes parent's last
    // child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view, not only one from inflate, but its children must carry every required id,
   * and the view itself must be a RelativeLayout.
   */
  @NonNull
  public static ActivityAddNewClaimBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw below can read the id that was being resolved
    // when the break happened.
    int id;
    // A break from inside this block skips the constructor call and lands on the error path after
    // the block.
    missingId: {
      // btn_add is searched first, so a layout missing both btn_add and tv_save_draft reports
      // btn_add, and the remaining lookups never run.
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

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

      id = R.id.recycler_view_sub_claim;
      RecyclerView recyclerViewSubClaim = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubClaim == null) {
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

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The final lookup; reaching the return below means all 24 child views were found.
      id = R.id.tv_save_draft;
      TextView tvSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDraft == null) {
        break missingId;
      }

      // Narrowing rootView throws ClassCastException if the root is any other ViewGroup type, even
      // when every child was present.
      return new ActivityAddNewClaimBinding((RelativeLayout) rootView, btnAdd, btnUpload,
          editTextAmount, editTextDescription, editTextEndKm, editTextEndLocation,
          editTextManualDistance, editTextReferenceNo, editTextStartKm, editTextStartLocation,
          llAssociatedUsers, llManualDistance, llManualExtraField, llReferenceNumber,
          recyclerViewAttachments, recyclerViewSubClaim, relBottom, spinnerExpenseMonth,
          spinnerExpenseType, textExpenseDate, textSelectedUsers, tvBack, tvSave, tvSaveDraft);
    }
    // Converts the failing id into its full resource name so the exception text names the absent
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing required view, so a partly bound object is never returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
