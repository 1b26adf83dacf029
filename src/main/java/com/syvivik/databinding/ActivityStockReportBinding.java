/*
 * Binds eleven views of the activity_stock_report layout, which sits under a NestedScrollView
 * root: five Buttons, three TextViews, two LinearLayouts and a RecyclerView. inflate creates the
 * tree and passes it to bind. bind fetches the views in a fixed order and throws on the first
 * absent one. The constructor receives them in that same order, so every field of a built binding
 * is non-null.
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

public final class ActivityStockReportBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as NestedScrollView, the same type that bind casts to.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final Button selectBrandBtn;

  @NonNull
  public final Button selectProductBtn;

  @NonNull
  public final Button selectProductCatBtn;

  @NonNull
  public final Button selectStoreBtn;

  @NonNull
  public final Button showReport;

  @NonNull
  public final RecyclerView stockReportList;

  @NonNull
  public final LinearLayout testLayout;

  @NonNull
  public final TextView toDate;

  /**
   * Takes twelve arguments: the root followed by the eleven views in bind's lookup order. Nothing
   * here checks them.
   */
  private ActivityStockReportBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView fromDate, @NonNull LinearLayout headerLayout,
      @NonNull TextView noDataFound, @NonNull Button selectBrandBtn,
      @NonNull Button selectProductBtn, @NonNull Button selectProductCatBtn,
      @NonNull Button selectStoreBtn, @NonNull Button showReport,
      @NonNull RecyclerView stockReportList, @NonNull LinearLayout testLayout,
      @NonNull TextView toDate) {
    this.rootView = rootView;
    this.fromDate = fromDate;
    this.headerLayout = headerLayout;
    this.noDataFound = noDataFound;
    this.selectBrandBtn = selectBrandBtn;
    this.selectProductBtn = selectProductBtn;
    this.selectProductCatBtn = selectProductCatBtn;
    this.selectStoreBtn = selectStoreBtn;
    this.showReport = showReport;
    this.stockReportList = stockReportList;
    this.testLayout = testLayout;
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed. parent only supplies layout params because attachToRoot is
    // false, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_stock_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, so when several views are missing, only the earliest in this
    // list appears in the exception.
    missingId: {
      id = R.id.from_date;
      // A root that is not a ViewGroup makes this first search return null, so the error then
      // names from_date.
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.selectBrandBtn;
      Button selectBrandBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBrandBtn == null) {
        break missingId;
      }

      id = R.id.selectProductBtn;
      Button selectProductBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectProductBtn == null) {
        break missingId;
      }

      id = R.id.selectProductCatBtn;
      Button selectProductCatBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectProductCatBtn == null) {
        break missingId;
      }

      id = R.id.selectStoreBtn;
      Button selectStoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectStoreBtn == null) {
        break missingId;
      }

      id = R.id.show_report;
      Button showReport = ViewBindings.findChildViewById(rootView, id);
      if (showReport == null) {
        break missingId;
      }

      id = R.id.stock_report_list;
      RecyclerView stockReportList = ViewBindings.findChildViewById(rootView, id);
      if (stockReportList == null) {
        break missingId;
      }

      id = R.id.testLayout;
      LinearLayout testLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLayout == null) {
        break missingId;
      }

      id = R.id.to_date;
      TextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after all eleven lookups pass, so a root of another
      // type throws ClassCastException instead of the missing-view error.
      return new ActivityStockReportBinding((NestedScrollView) rootView, fromDate, headerLayout,
          noDataFound, selectBrandBtn, selectProductBtn, selectProductCatBtn, selectStoreBtn,
          showReport, stockReportList, testLayout, toDate);
    }
    // Example: with header_layout absent, from_date is found, id is then set to
    // R.id.header_layout, and its lookup returns null. The message ends with id/header_layout, and
    // later views such as show_report are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
