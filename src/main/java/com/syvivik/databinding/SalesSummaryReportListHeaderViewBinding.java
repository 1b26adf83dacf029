/*
 * Binds a report header layout whose LinearLayout root holds three text views, a grid, three
 * buttons and a nested linear layout. The inflate overloads build the view tree and then call
 * bind. bind looks up all nine children by id in a fixed order. If every lookup succeeds, it
 * builds a holder whose fields are final and never null. The first missing child ends the search
 * and is named in the thrown exception. The caller then wires the buttons and fills the text views
 * through these references.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class SalesSummaryReportListHeaderViewBinding implements ViewBinding {
  /**
   * Top of the header; getRoot returns it, and bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView daysReported;

  @NonNull
  public final TextView noDataFound;

  /**
   * The grid is bound as a container; the text views are found from the root, not from this grid.
   */
  @NonNull
  public final GridLayout reportListInformationBox;

  @NonNull
  public final Button selectBrandBtn;

  @NonNull
  public final Button selectProductBtn;

  @NonNull
  public final Button selectProductCatBtn;

  /**
   * A LinearLayout distinct from the root, even though both share the type.
   */
  @NonNull
  public final LinearLayout testLayout;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView unitsSold;

  /**
   * Private; every argument has already been null-checked by bind.
   */
  private SalesSummaryReportListHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView daysReported, @NonNull TextView noDataFound,
      @NonNull GridLayout reportListInformationBox, @NonNull Button selectBrandBtn,
      @NonNull Button selectProductBtn, @NonNull Button selectProductCatBtn,
      @NonNull LinearLayout testLayout, @NonNull TextView totalValue, @NonNull TextView unitsSold) {
    this.rootView = rootView;
    this.daysReported = daysReported;
    this.noDataFound = noDataFound;
    this.reportListInformationBox = reportListInformationBox;
    this.selectBrandBtn = selectBrandBtn;
    this.selectProductBtn = selectProductBtn;
    this.selectProductCatBtn = selectProductCatBtn;
    this.testLayout = testLayout;
    this.totalValue = totalValue;
    this.unitsSold = unitsSold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesSummaryReportListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the header is built without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Lets the inflater read the parent's layout parameters but attaches only through addView, which
   * requires parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static SalesSummaryReportListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sales_summary_report_list_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesSummaryReportListHeaderViewBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the failure message can name it.
    int id;
    // Order matters for the report: if, say, the product button is absent, the days, no-data, grid
    // and brand button lookups succeed, the fifth lookup breaks out, and id holds
    // R.id.selectProductBtn.
    missingId: {
      id = R.id.days_reported;
      TextView daysReported = ViewBindings.findChildViewById(rootView, id);
      if (daysReported == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.report_list_information_box;
      GridLayout reportListInformationBox = ViewBindings.findChildViewById(rootView, id);
      if (reportListInformationBox == null) {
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

      id = R.id.testLayout;
      LinearLayout testLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLayout == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.units_sold;
      TextView unitsSold = ViewBindings.findChildViewById(rootView, id);
      if (unitsSold == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null; a root of another type throws
      // ClassCastException at the cast.
      return new SalesSummaryReportListHeaderViewBinding((LinearLayout) rootView, daysReported,
          noDataFound, reportListInformationBox, selectBrandBtn, selectProductBtn,
          selectProductCatBtn, testLayout, totalValue, unitsSold);
    }
    // Only reachable through a break, so id is always the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
