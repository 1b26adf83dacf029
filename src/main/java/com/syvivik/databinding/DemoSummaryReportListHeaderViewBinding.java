/*
 * Binds the demo_summary_report_list_header_view layout, whose root is a LinearLayout, to eight
 * typed view references. inflate creates the tree, attaches it to a parent only on request, and
 * hands the root to bind. bind looks up the views by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class DemoSummaryReportListHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView daysReported;

  @NonNull
  public final TextView demosDone;

  @NonNull
  public final TextView noDataFound;

  /**
   * The type is android.widget.GridLayout, so the view under R.id.report_list_information_box must
   * be that class or a subclass; any other grid class fails the cast in bind.
   */
  @NonNull
  public final GridLayout reportListInformationBox;

  /**
   * Uses the same id constants as the buttons of the same names in DemoActivityNewBinding, but
   * each binding resolves them only within the root it was given.
   */
  @NonNull
  public final Button selectBrandBtn;

  @NonNull
  public final Button selectProductBtn;

  @NonNull
  public final Button selectProductCatBtn;

  @NonNull
  public final LinearLayout testLayout;

  /**
   * Only bind calls this, after all eight lookups succeed.
   */
  private DemoSummaryReportListHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView daysReported, @NonNull TextView demosDone, @NonNull TextView noDataFound,
      @NonNull GridLayout reportListInformationBox, @NonNull Button selectBrandBtn,
      @NonNull Button selectProductBtn, @NonNull Button selectProductCatBtn,
      @NonNull LinearLayout testLayout) {
    this.rootView = rootView;
    this.daysReported = daysReported;
    this.demosDone = demosDone;
    this.noDataFound = noDataFound;
    this.reportListInformationBox = reportListInformationBox;
    this.selectBrandBtn = selectBrandBtn;
    this.selectProductBtn = selectProductBtn;
    this.selectProductCatBtn = selectProductCatBtn;
    this.testLayout = testLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoSummaryReportListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoSummaryReportListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs the root's layout parameters while false keeps the inflater from attaching;
    // attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.demo_summary_report_list_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoSummaryReportListHeaderViewBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Storing id ahead of each lookup lets the failure path name the right view; days_reported
      // is checked first and testLayout last.
      id = R.id.days_reported;
      TextView daysReported = ViewBindings.findChildViewById(rootView, id);
      if (daysReported == null) {
        break missingId;
      }

      id = R.id.demos_done;
      TextView demosDone = ViewBindings.findChildViewById(rootView, id);
      if (demosDone == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.report_list_information_box;
      // The lookup's result is cast on assignment, so a wrong view type under this id surfaces as
      // ClassCastException, not as the missing-view error.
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

      // Throws ClassCastException unless the root is a LinearLayout.
      return new DemoSummaryReportListHeaderViewBinding((LinearLayout) rootView, daysReported,
          demosDone, noDataFound, reportListInformationBox, selectBrandBtn, selectProductBtn,
          selectProductCatBtn, testLayout);
    }
    // Example: with no_data_found absent, the first two lookups pass, the third breaks with id
    // equal to R.id.no_data_found, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
