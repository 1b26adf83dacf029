/*
 * Holds typed references to the product report layout: a BarChart and a LineChart from the
 * charting library, two buttons, a LinearLayout and three text views, all under a ScrollView root.
 * Either inflate overload builds the view tree and passes it to bind, and bind also accepts a tree
 * inflated elsewhere. Lookups run in a fixed order, and the first missing id aborts with a
 * NullPointerException naming that id, so a partly filled binding is never returned.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.syvivik.R;

public final class ActivityProductReportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BarChart barChartReport;

  @NonNull
  public final Button btnChannel;

  @NonNull
  public final Button btnProduct;

  @NonNull
  public final LineChart lineChartPerformance;

  @NonNull
  public final LinearLayout llProductReport;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final TextView textPerformance;

  @NonNull
  public final TextView textReport;

  private ActivityProductReportBinding(@NonNull ScrollView rootView,
      @NonNull BarChart barChartReport, @NonNull Button btnChannel, @NonNull Button btnProduct,
      @NonNull LineChart lineChartPerformance, @NonNull LinearLayout llProductReport,
      @NonNull TextView noDataFound, @NonNull TextView textPerformance,
      @NonNull TextView textReport) {
    this.rootView = rootView;
    this.barChartReport = barChartReport;
    this.btnChannel = btnChannel;
    this.btnProduct = btnProduct;
    this.lineChartPerformance = lineChartPerformance;
    this.llProductReport = llProductReport;
    this.noDataFound = noDataFound;
    this.textPerformance = textPerformance;
    this.textReport = textReport;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so nothing resolves the root's layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false fits the layout parameters to the parent's type
    // but returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_product_report, parent, false);
    // parent must be non-null on this path, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id currently being looked up. For example, if btn_product is missing,
    // bar_chart_report and btn_channel were found, and the error names btn_product.
    missingId: {
      id = R.id.bar_chart_report;
      // The chart must be the library's BarChart. The assignment from the generic lookup throws
      // ClassCastException for any other view class.
      BarChart barChartReport = ViewBindings.findChildViewById(rootView, id);
      if (barChartReport == null) {
        break missingId;
      }

      id = R.id.btn_channel;
      Button btnChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel == null) {
        break missingId;
      }

      id = R.id.btn_product;
      Button btnProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnProduct == null) {
        break missingId;
      }

      id = R.id.line_chart_performance;
      LineChart lineChartPerformance = ViewBindings.findChildViewById(rootView, id);
      if (lineChartPerformance == null) {
        break missingId;
      }

      id = R.id.ll_product_report;
      LinearLayout llProductReport = ViewBindings.findChildViewById(rootView, id);
      if (llProductReport == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.text_performance;
      TextView textPerformance = ViewBindings.findChildViewById(rootView, id);
      if (textPerformance == null) {
        break missingId;
      }

      id = R.id.text_report;
      TextView textReport = ViewBindings.findChildViewById(rootView, id);
      if (textReport == null) {
        break missingId;
      }

      // All eight children were found. The cast still throws if the root is not a ScrollView.
      return new ActivityProductReportBinding((ScrollView) rootView, barChartReport, btnChannel,
          btnProduct, lineChartPerformance, llProductReport, noDataFound, textPerformance,
          textReport);
    }
    // Only reached through a break. The resource name makes the error identify the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
