/*
 * Binds the daily visit layout, whose root is a NestedScrollView, to typed fields for a send
 * button, a date text, a store list, summary texts and a no-data text. Both inflate methods
 * inflate the layout and pass its root to bind, which resolves every child by ID in a fixed order.
 * If any child is absent, bind throws a NullPointerException naming the first missing ID, so a
 * returned instance has no null fields. scrollView is the root itself rather than a looked-up
 * child.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityDailyVisitBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextView fromDate;

  /**
   * A looked-up child, unlike the ledger screen where a field with this name is the root view
   * itself.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvStores;

  /**
   * Refers to the same object as rootView and getRoot().
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textDaySSummaryUserName;

  @NonNull
  public final TextView textNewOutletBuild;

  @NonNull
  public final TextView textTotalLinesSold;

  @NonNull
  public final TextView tvNoDataFound;

  @NonNull
  public final TextView tvOrderValue;

  @NonNull
  public final TextView tvOrderVolumn;

  @NonNull
  public final TextView tvProductiveVisit;

  @NonNull
  public final TextView tvTotalVisits;

  /**
   * Private; bind builds the only instances, after every argument has passed its null check.
   */
  private ActivityDailyVisitBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSend,
      @NonNull TextView fromDate, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rvStores, @NonNull NestedScrollView scrollView,
      @NonNull TextView textDaySSummaryUserName, @NonNull TextView textNewOutletBuild,
      @NonNull TextView textTotalLinesSold, @NonNull TextView tvNoDataFound,
      @NonNull TextView tvOrderValue, @NonNull TextView tvOrderVolumn,
      @NonNull TextView tvProductiveVisit, @NonNull TextView tvTotalVisits) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.fromDate = fromDate;
    this.llRoot = llRoot;
    this.rvStores = rvStores;
    this.scrollView = scrollView;
    this.textDaySSummaryUserName = textDaySSummaryUserName;
    this.textNewOutletBuild = textNewOutletBuild;
    this.textTotalLinesSold = textTotalLinesSold;
    this.tvNoDataFound = tvNoDataFound;
    this.tvOrderValue = tvOrderValue;
    this.tvOrderVolumn = tvOrderVolumn;
    this.tvProductiveVisit = tvProductiveVisit;
    this.tvTotalVisits = tvTotalVisits;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout parameters; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_daily_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyVisitBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    // Any break below skips the constructor and goes to the error path with id set to the failed
    // lookup.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.from_date;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.ll_root;
      // Found by searching the root's descendants; findChildViewById does not match the root
      // itself.
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rv_stores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      // Needs no lookup or null check, so it cannot break out of the block; a root that is not a
      // NestedScrollView throws ClassCastException here, before the later lookups run.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.text_day_s_summary_user_name;
      TextView textDaySSummaryUserName = ViewBindings.findChildViewById(rootView, id);
      if (textDaySSummaryUserName == null) {
        break missingId;
      }

      id = R.id.text_new_outlet_build;
      TextView textNewOutletBuild = ViewBindings.findChildViewById(rootView, id);
      if (textNewOutletBuild == null) {
        break missingId;
      }

      id = R.id.text_total_lines_sold;
      TextView textTotalLinesSold = ViewBindings.findChildViewById(rootView, id);
      if (textTotalLinesSold == null) {
        break missingId;
      }

      id = R.id.tv_no_data_found;
      TextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.tv_order_value;
      TextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      id = R.id.tv_order_volumn;
      TextView tvOrderVolumn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolumn == null) {
        break missingId;
      }

      id = R.id.tv_productive_visit;
      TextView tvProductiveVisit = ViewBindings.findChildViewById(rootView, id);
      if (tvProductiveVisit == null) {
        break missingId;
      }

      id = R.id.tv_total_visits;
      TextView tvTotalVisits = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVisits == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and scrollView are the same
      // object.
      return new ActivityDailyVisitBinding((NestedScrollView) rootView, btnSend, fromDate, llRoot,
          rvStores, scrollView, textDaySSummaryUserName, textNewOutletBuild, textTotalLinesSold,
          tvNoDataFound, tvOrderValue, tvOrderVolumn, tvProductiveVisit, tvTotalVisits);
    }
    // For example, a root lacking only R.id.tv_order_value passes the first eight lookups and the
    // exception names that ID's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
