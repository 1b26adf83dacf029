/*
 * Wraps the quote-list layout so callers get typed references to its root and seven child views
 * without repeated lookups. Both inflate overloads end in bind, which looks up each required child
 * by ID in a fixed order. It either builds the binding or throws on the first child that is
 * missing. Fields are set once in the private constructor and never reassigned, so a binding stays
 * tied to the one view tree it was built from.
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

public final class ActivityWqfQuotelistBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to RelativeLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lnr;

  @NonNull
  public final RecyclerView rvQuoteList;

  @NonNull
  public final TextView tvActions;

  @NonNull
  public final TextView tvApproval;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvQuoteNo;

  @NonNull
  public final TextView tvStatus;

  private ActivityWqfQuotelistBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lnr,
      @NonNull RecyclerView rvQuoteList, @NonNull TextView tvActions, @NonNull TextView tvApproval,
      @NonNull TextView tvDate, @NonNull TextView tvQuoteNo, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.lnr = lnr;
    this.rvQuoteList = rvQuoteList;
    this.tvActions = tvActions;
    this.tvApproval = tvApproval;
    this.tvDate = tvDate;
    this.tvQuoteNo = tvQuoteNo;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was handed to bind, so attaching it to a window or container
    // stays the caller's job.
    return rootView;
  }

  @NonNull
  public static ActivityWqfQuotelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWqfQuotelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // The explicit addView below does the attaching, which makes attachToParent true with a null
    // parent fail there.
    View root = inflater.inflate(R.layout.activity_wqf_quotelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWqfQuotelistBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves the block with id still holding the missing view's ID; only a full
    // pass of all seven lookups reaches the return.
    missingId: {
      id = R.id.lnr;
      LinearLayout lnr = ViewBindings.findChildViewById(rootView, id);
      if (lnr == null) {
        break missingId;
      }

      id = R.id.rv_quoteList;
      RecyclerView rvQuoteList = ViewBindings.findChildViewById(rootView, id);
      if (rvQuoteList == null) {
        break missingId;
      }

      id = R.id.tv_actions;
      TextView tvActions = ViewBindings.findChildViewById(rootView, id);
      if (tvActions == null) {
        break missingId;
      }

      id = R.id.tv_approval;
      TextView tvApproval = ViewBindings.findChildViewById(rootView, id);
      if (tvApproval == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_quoteNo;
      TextView tvQuoteNo = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteNo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ActivityWqfQuotelistBinding((RelativeLayout) rootView, lnr, rvQuoteList, tvActions,
          tvApproval, tvDate, tvQuoteNo, tvStatus);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // names the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
