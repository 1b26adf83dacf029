/*
 * Binds the activity_edit_claim layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up fourteen descendant views by id, in a
 * fixed order, under a RelativeLayout root. It stops at the first id it cannot find and throws a
 * NullPointerException naming it, so a binding object only exists with every field filled. Callers
 * reach the views through the public final fields, and getRoot gives the top view of the tree.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityEditClaimBinding implements ViewBinding {
  /**
   * The same RelativeLayout passed to bind, kept private and handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llActionComment;

  @NonNull
  public final LinearLayout llAddNewRequest;

  @NonNull
  public final RecyclerView recyclerViewSubClaim;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final TextView textActionBy;

  @NonNull
  public final TextView textClaimAmount;

  @NonNull
  public final TextView textClaimCode;

  @NonNull
  public final TextView textClaimDate;

  @NonNull
  public final TextView textClaimStatus;

  @NonNull
  public final TextView textComnent;

  @NonNull
  public final TextView textExpenseMonth;

  @NonNull
  public final TextView tvBack;

  /**
   * Typed as Button, unlike the other tv fields; bind assigns the found view to a Button variable,
   * so the view with id tv_save must be a Button or the assignment throws ClassCastException.
   */
  @NonNull
  public final Button tvSave;

  @NonNull
  public final TextView tvSaveDrat;

  /**
   * Private, so only bind calls it, and only after every lookup returned a view; no field is ever
   * null.
   */
  private ActivityEditClaimBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llActionComment, @NonNull LinearLayout llAddNewRequest,
      @NonNull RecyclerView recyclerViewSubClaim, @NonNull RelativeLayout relBottom,
      @NonNull TextView textActionBy, @NonNull TextView textClaimAmount,
      @NonNull TextView textClaimCode, @NonNull TextView textClaimDate,
      @NonNull TextView textClaimStatus, @NonNull TextView textComnent,
      @NonNull TextView textExpenseMonth, @NonNull TextView tvBack, @NonNull Button tvSave,
      @NonNull TextView tvSaveDrat) {
    this.rootView = rootView;
    this.llActionComment = llActionComment;
    this.llAddNewRequest = llAddNewRequest;
    this.recyclerViewSubClaim = recyclerViewSubClaim;
    this.relBottom = relBottom;
    this.textActionBy = textActionBy;
    this.textClaimAmount = textClaimAmount;
    this.textClaimCode = textClaimCode;
    this.textClaimDate = textClaimDate;
    this.textClaimStatus = textClaimStatus;
    this.textComnent = textComnent;
    this.textExpenseMonth = textExpenseMonth;
    this.tvBack = tvBack;
    this.tvSave = tvSave;
    this.tvSaveDrat = tvSaveDrat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the layout params on the layout's root
   * element are not applied.
   */
  @NonNull
  public static ActivityEditClaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params against it, but attaching is
    // left to the addView below; bind then runs the same way whether or not the view was attached.
    View root = inflater.inflate(R.layout.activity_edit_claim, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap a view tree inflated elsewhere, as long as its root is a RelativeLayout holding every
   * id below.
   */
  @NonNull
  public static ActivityEditClaimBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each search so that a failed search leaves it holding that id; if
      // text_claim_code is missing, for example, the first six lookups succeed, the seventh
      // breaks, and the last seven are never tried.
      id = R.id.ll_action_comment;
      LinearLayout llActionComment = ViewBindings.findChildViewById(rootView, id);
      if (llActionComment == null) {
        break missingId;
      }

      id = R.id.ll_add_new_request;
      LinearLayout llAddNewRequest = ViewBindings.findChildViewById(rootView, id);
      if (llAddNewRequest == null) {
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

      id = R.id.text_action_by;
      TextView textActionBy = ViewBindings.findChildViewById(rootView, id);
      if (textActionBy == null) {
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

      id = R.id.text_comnent;
      TextView textComnent = ViewBindings.findChildViewById(rootView, id);
      if (textComnent == null) {
        break missingId;
      }

      id = R.id.text_expense_month;
      TextView textExpenseMonth = ViewBindings.findChildViewById(rootView, id);
      if (textExpenseMonth == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_save;
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_save_drat;
      TextView tvSaveDrat = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDrat == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityEditClaimBinding((RelativeLayout) rootView, llActionComment,
          llAddNewRequest, recyclerViewSubClaim, relBottom, textActionBy, textClaimAmount,
          textClaimCode, textClaimDate, textClaimStatus, textComnent, textExpenseMonth, tvBack,
          tvSave, tvSaveDrat);
    }
    // getResourceName gives the full name, e.g. "com.syvivik:id/tv_save", so the message shows
    // which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown after the labeled block, so a missing view fails at bind time instead of leaving a
    // null field to be hit later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
