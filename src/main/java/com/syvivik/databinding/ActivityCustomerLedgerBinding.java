/*
 * Maps the customer ledger layout onto typed fields for a show-ledger text, from and to date texts
 * with their containers, and a date row. The inflate methods inflate the layout and pass its root
 * to bind, which checks each required child and throws a NullPointerException with the missing
 * ID's resource name instead of returning an incomplete binding. One field, llRoot, is the root
 * view itself rather than a looked-up child.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityCustomerLedgerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnShowLedger;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final LinearLayout fromDateLayout;

  @NonNull
  public final LinearLayout llDate;

  /**
   * Refers to the same object as rootView, so it and getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView toDate;

  @NonNull
  public final LinearLayout toDateLayout;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityCustomerLedgerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnShowLedger, @NonNull TextView fromDate,
      @NonNull LinearLayout fromDateLayout, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llRoot, @NonNull TextView toDate,
      @NonNull LinearLayout toDateLayout) {
    this.rootView = rootView;
    this.btnShowLedger = btnShowLedger;
    this.fromDate = fromDate;
    this.fromDateLayout = fromDateLayout;
    this.llDate = llDate;
    this.llRoot = llRoot;
    this.toDate = toDate;
    this.toDateLayout = toDateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout parameters; it must be non-null when
    // attachToParent is true, or addView cannot run.
    View root = inflater.inflate(R.layout.activity_customer_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerLedgerBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    // Each break below leaves this block with id set to the lookup that failed; a successful pass
    // ends in the return and never leaves through the end of the block.
    missingId: {
      id = R.id.btn_show_ledger;
      TextView btnShowLedger = ViewBindings.findChildViewById(rootView, id);
      if (btnShowLedger == null) {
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

      // Taken from the root by cast instead of a lookup, because findChildViewById checks only the
      // root's descendants, not the root; this step can never break out of the block.
      LinearLayout llRoot = (LinearLayout) rootView;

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

      // The root is cast a second time for the rootView field; both casts throw ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityCustomerLedgerBinding((LinearLayout) rootView, btnShowLedger, fromDate,
          fromDateLayout, llDate, llRoot, toDate, toDateLayout);
    }
    // For example, a root holding every view but R.id.to_date fails after four successful lookups
    // and is reported with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
