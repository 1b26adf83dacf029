/*
 * Binds the claim-detail layout: three LinearLayout sections, a RecyclerView for sub-claims and
 * eight TextViews for claim and approval values. Either inflate overload inflates the layout and
 * passes its root to bind, which can also be used on its own for a view that is already inflated.
 * bind finds the twelve views in a fixed order and only then calls the private constructor, so
 * each field of a built instance is non-null. The first absent view stops the search with a
 * NullPointerException that carries its resource name.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityViewClaimBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the root to that type after its lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutApproval;

  @NonNull
  public final LinearLayout layoutApprovalRemarkss;

  @NonNull
  public final LinearLayout layoutApprovedAmt;

  /**
   * This class sets no adapter on it, so screen code must attach one before any sub-claim rows
   * appear.
   */
  @NonNull
  public final RecyclerView recyclerViewSubClaims;

  @NonNull
  public final TextView textApproval;

  @NonNull
  public final TextView textApprovalRemarks;

  @NonNull
  public final TextView textApprovedAmount;

  @NonNull
  public final TextView textClaimAmount;

  @NonNull
  public final TextView textClaimCode;

  @NonNull
  public final TextView textClaimDate;

  @NonNull
  public final TextView textClaimStatus;

  @NonNull
  public final TextView textExpenseMonth;

  private ActivityViewClaimBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutApproval, @NonNull LinearLayout layoutApprovalRemarkss,
      @NonNull LinearLayout layoutApprovedAmt, @NonNull RecyclerView recyclerViewSubClaims,
      @NonNull TextView textApproval, @NonNull TextView textApprovalRemarks,
      @NonNull TextView textApprovedAmount, @NonNull TextView textClaimAmount,
      @NonNull TextView textClaimCode, @NonNull TextView textClaimDate,
      @NonNull TextView textClaimStatus, @NonNull TextView textExpenseMonth) {
    this.rootView = rootView;
    this.layoutApproval = layoutApproval;
    this.layoutApprovalRemarkss = layoutApprovalRemarkss;
    this.layoutApprovedAmt = layoutApprovedAmt;
    this.recyclerViewSubClaims = recyclerViewSubClaims;
    this.textApproval = textApproval;
    this.textApprovalRemarks = textApprovalRemarks;
    this.textApprovedAmount = textApprovedAmount;
    this.textClaimAmount = textClaimAmount;
    this.textClaimCode = textClaimCode;
    this.textClaimDate = textClaimDate;
    this.textClaimStatus = textClaimStatus;
    this.textExpenseMonth = textExpenseMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewClaimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout parameters on the layout's root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind needs; when
    // attachToParent is true, the addView call requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_view_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewClaimBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported,
      // starting with layout_approval if it is absent.
      id = R.id.layout_approval;
      LinearLayout layoutApproval = ViewBindings.findChildViewById(rootView, id);
      if (layoutApproval == null) {
        break missingId;
      }

      id = R.id.layout_approval_remarkss;
      LinearLayout layoutApprovalRemarkss = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprovalRemarkss == null) {
        break missingId;
      }

      id = R.id.layout_approved_amt;
      LinearLayout layoutApprovedAmt = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprovedAmt == null) {
        break missingId;
      }

      // If a view under this ID exists but is not a RecyclerView, this assignment fails with a
      // ClassCastException, not the missing-view message.
      id = R.id.recycler_view_sub_claims;
      RecyclerView recyclerViewSubClaims = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubClaims == null) {
        break missingId;
      }

      id = R.id.text_approval;
      TextView textApproval = ViewBindings.findChildViewById(rootView, id);
      if (textApproval == null) {
        break missingId;
      }

      id = R.id.text_approval_remarks;
      TextView textApprovalRemarks = ViewBindings.findChildViewById(rootView, id);
      if (textApprovalRemarks == null) {
        break missingId;
      }

      id = R.id.text_approved_amount;
      TextView textApprovedAmount = ViewBindings.findChildViewById(rootView, id);
      if (textApprovedAmount == null) {
        break missingId;
      }

      id = R.id.text_claim_amount;
      TextView textClaimAmount = ViewBindings.findChildViewById(rootView, id);
      if (textClaimAmount == null) {
        break missingId;
      }

      id = R.id.text_claim_code;
      TextView textClaimCode = ViewBindings.findChildViewById(rootView, id);
      if (textClaimCode == null) {
        break missingId;
      }

      id = R.id.text_claim_date;
      TextView textClaimDate = ViewBindings.findChildViewById(rootView, id);
      if (textClaimDate == null) {
        break missingId;
      }

      id = R.id.text_claim_status;
      TextView textClaimStatus = ViewBindings.findChildViewById(rootView, id);
      if (textClaimStatus == null) {
        break missingId;
      }

      id = R.id.text_expense_month;
      TextView textExpenseMonth = ViewBindings.findChildViewById(rootView, id);
      if (textExpenseMonth == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the LinearLayout cast is the last check
      // before construction.
      return new ActivityViewClaimBinding((LinearLayout) rootView, layoutApproval,
          layoutApprovalRemarkss, layoutApprovedAmt, recyclerViewSubClaims, textApproval,
          textApprovalRemarks, textApprovedAmount, textClaimAmount, textClaimCode, textClaimDate,
          textClaimStatus, textExpenseMonth);
    }
    // After a break, id holds the ID of the failing lookup. For example, if the first five views
    // are present and text_approval_remarks is absent, id is R.id.text_approval_remarks and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
