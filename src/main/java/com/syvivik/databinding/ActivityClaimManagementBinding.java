/*
 * Gives typed access to the claim management screen: a relative-layout root holding from/to date
 * texts with their wrapping layouts, a date row, a show control, a recycler view, a bottom layout
 * and a back text. Inflating goes through bind, which searches the tree for each of the nine ids
 * in turn. bind yields a binding only when every lookup succeeds, and it never returns a partial
 * one.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityClaimManagementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so callers get only the TextView API on it.
   */
  @NonNull
  public final TextView btnShow;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final LinearLayout fromDateLayout;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RecyclerView recyclerViewClaimRequests;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final TextView toDate;

  @NonNull
  public final LinearLayout toDateLayout;

  @NonNull
  public final TextView tvBack;

  private ActivityClaimManagementBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnShow, @NonNull TextView fromDate, @NonNull LinearLayout fromDateLayout,
      @NonNull LinearLayout llDate, @NonNull RecyclerView recyclerViewClaimRequests,
      @NonNull RelativeLayout relBottom, @NonNull TextView toDate,
      @NonNull LinearLayout toDateLayout, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.btnShow = btnShow;
    this.fromDate = fromDate;
    this.fromDateLayout = fromDateLayout;
    this.llDate = llDate;
    this.recyclerViewClaimRequests = recyclerViewClaimRequests;
    this.relBottom = relBottom;
    this.toDate = toDate;
    this.toDateLayout = toDateLayout;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClaimManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClaimManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the inflater returns the inflated root
    // itself and not the parent it would be attached to.
    View root = inflater.inflate(R.layout.activity_claim_management, parent, false);
    // Requires a non-null parent, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClaimManagementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Alphabetical id order puts from_date before from_date_layout, and llDate between
      // from_date_layout and recycler_view_claim_requests; if llDate and tv_back are both missing,
      // llDate is reported.
      id = R.id.btn_show;
      TextView btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.from_date;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.from_date_layout;
      LinearLayout fromDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromDateLayout == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.recycler_view_claim_requests;
      RecyclerView recyclerViewClaimRequests = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewClaimRequests == null) {
        break missingId;
      }

      id = R.id.rel_bottom;
      RelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.to_date;
      TextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.to_date_layout;
      LinearLayout toDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (toDateLayout == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // All nine children are non-null at this point; the root itself must be a RelativeLayout or
      // the cast throws.
      return new ActivityClaimManagementBinding((RelativeLayout) rootView, btnShow, fromDate,
          fromDateLayout, llDate, recyclerViewClaimRequests, relBottom, toDate, toDateLayout,
          tvBack);
    }
    // Builds the message from the resource name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
