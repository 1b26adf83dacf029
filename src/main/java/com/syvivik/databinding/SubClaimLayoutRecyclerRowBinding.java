/*
 * Gives typed access to twenty-one views of the sub_claim_layout_recycler_row layout, whose root
 * must be a CardView. Callers obtain an instance through inflate or bind; bind is the single place
 * where views are located. It finds twenty children by id, and the cardView field is the root
 * itself, not a looked-up child. A missing child causes a NullPointerException naming the first
 * missing id in lookup order.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class SubClaimLayoutRecyclerRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnDelete;

  /**
   * Refers to the same object as rootView, because bind sets it by casting the root. getRoot and
   * this field always return the same CardView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layoutApprovedAmount;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final LinearLayout layoutReferenceNo;

  @NonNull
  public final LinearLayout layoutSupporting;

  @NonNull
  public final LinearLayout llAssociatedUsers;

  @NonNull
  public final LinearLayout llManualStartEndField;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView textApprovedAmount;

  @NonNull
  public final TextView textAssociatedUsers;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textEndKm;

  @NonNull
  public final TextView textEndLocation;

  @NonNull
  public final TextView textExpenseDate;

  @NonNull
  public final TextView textExpenseType;

  @NonNull
  public final TextView textRefNo;

  @NonNull
  public final TextView textRequestedAmount;

  @NonNull
  public final TextView textStartKm;

  @NonNull
  public final TextView textStartLocation;

  /**
   * Private, so bind is the only caller. The first and third arguments receive the same root
   * object.
   */
  private SubClaimLayoutRecyclerRowBinding(@NonNull CardView rootView, @NonNull Button btnDelete,
      @NonNull CardView cardView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout layoutApprovedAmount, @NonNull LinearLayout layoutDescription,
      @NonNull LinearLayout layoutReferenceNo, @NonNull LinearLayout layoutSupporting,
      @NonNull LinearLayout llAssociatedUsers, @NonNull LinearLayout llManualStartEndField,
      @NonNull RelativeLayout rlContent, @NonNull TextView textApprovedAmount,
      @NonNull TextView textAssociatedUsers, @NonNull TextView textDescription,
      @NonNull TextView textEndKm, @NonNull TextView textEndLocation,
      @NonNull TextView textExpenseDate, @NonNull TextView textExpenseType,
      @NonNull TextView textRefNo, @NonNull TextView textRequestedAmount,
      @NonNull TextView textStartKm, @NonNull TextView textStartLocation) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cardView = cardView;
    this.ivArrow = ivArrow;
    this.layoutApprovedAmount = layoutApprovedAmount;
    this.layoutDescription = layoutDescription;
    this.layoutReferenceNo = layoutReferenceNo;
    this.layoutSupporting = layoutSupporting;
    this.llAssociatedUsers = llAssociatedUsers;
    this.llManualStartEndField = llManualStartEndField;
    this.rlContent = rlContent;
    this.textApprovedAmount = textApprovedAmount;
    this.textAssociatedUsers = textAssociatedUsers;
    this.textDescription = textDescription;
    this.textEndKm = textEndKm;
    this.textEndLocation = textEndLocation;
    this.textExpenseDate = textExpenseDate;
    this.textExpenseType = textExpenseType;
    this.textRefNo = textRefNo;
    this.textRequestedAmount = textRequestedAmount;
    this.textStartKm = textStartKm;
    this.textStartLocation = textStartLocation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubClaimLayoutRecyclerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubClaimLayoutRecyclerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root. It then attaches manually when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sub_claim_layout_recycler_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubClaimLayoutRecyclerRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the throw below, carrying the failing id. The order matters for
    // error reports: if btn_delete is present but text_ref_no and text_start_km are both missing,
    // only text_ref_no is named.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The cast runs right after btn_delete is found and before the other lookups. A root that is
      // not a CardView therefore throws a ClassCastException here, and the remaining ids are never
      // checked. id is not updated for this step, because no lookup can fail.
      CardView cardView = (CardView) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_approved_amount;
      LinearLayout layoutApprovedAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprovedAmount == null) {
        break missingId;
      }

      id = R.id.layout_description;
      LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layout_reference_no;
      LinearLayout layoutReferenceNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferenceNo == null) {
        break missingId;
      }

      id = R.id.layout_supporting;
      LinearLayout layoutSupporting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupporting == null) {
        break missingId;
      }

      id = R.id.ll_associated_users;
      LinearLayout llAssociatedUsers = ViewBindings.findChildViewById(rootView, id);
      if (llAssociatedUsers == null) {
        break missingId;
      }

      id = R.id.ll_manual_start_end_field;
      LinearLayout llManualStartEndField = ViewBindings.findChildViewById(rootView, id);
      if (llManualStartEndField == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.text_approved_amount;
      TextView textApprovedAmount = ViewBindings.findChildViewById(rootView, id);
      if (textApprovedAmount == null) {
        break missingId;
      }

      id = R.id.text_associated_users;
      TextView textAssociatedUsers = ViewBindings.findChildViewById(rootView, id);
      if (textAssociatedUsers == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_end_km;
      TextView textEndKm = ViewBindings.findChildViewById(rootView, id);
      if (textEndKm == null) {
        break missingId;
      }

      id = R.id.text_end_location;
      TextView textEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (textEndLocation == null) {
        break missingId;
      }

      id = R.id.text_expense_date;
      TextView textExpenseDate = ViewBindings.findChildViewById(rootView, id);
      if (textExpenseDate == null) {
        break missingId;
      }

      id = R.id.text_expense_type;
      TextView textExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (textExpenseType == null) {
        break missingId;
      }

      id = R.id.text_ref_no;
      TextView textRefNo = ViewBindings.findChildViewById(rootView, id);
      if (textRefNo == null) {
        break missingId;
      }

      id = R.id.text_requested_amount;
      TextView textRequestedAmount = ViewBindings.findChildViewById(rootView, id);
      if (textRequestedAmount == null) {
        break missingId;
      }

      id = R.id.text_start_km;
      TextView textStartKm = ViewBindings.findChildViewById(rootView, id);
      if (textStartKm == null) {
        break missingId;
      }

      id = R.id.text_start_location;
      TextView textStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (textStartLocation == null) {
        break missingId;
      }

      // Reached only after all twenty child lookups succeed. The root is cast again for the
      // rootView argument, yielding the same object already held in cardView.
      return new SubClaimLayoutRecyclerRowBinding((CardView) rootView, btnDelete, cardView, ivArrow,
          layoutApprovedAmount, layoutDescription, layoutReferenceNo, layoutSupporting,
          llAssociatedUsers, llManualStartEndField, rlContent, textApprovedAmount,
          textAssociatedUsers, textDescription, textEndKm, textEndLocation, textExpenseDate,
          textExpenseType, textRefNo, textRequestedAmount, textStartKm, textStartLocation);
    }
    // Uses the id of the failed lookup to build a readable message; the cardView step never
    // reaches here because it has no id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
