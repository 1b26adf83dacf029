/*
 * Gives typed access to the activity_sales_trend_report layout: a LinearLayout root over a
 * CombinedChart, a TableView, a TextView and a Button. The inflate overloads create the tree and
 * hand its root to bind, which fetches the four children in field order. It builds the binding
 * only when all four are present; the first one missing stops the search and is named in the
 * thrown exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrencoskun.tableview.TableView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.syvivik.R;

public final class ActivitySalesTrendReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Chart and table are library view classes, not platform widgets, but bind finds them by id just
   * like the others.
   */
  @NonNull
  public final CombinedChart actSalesTrendReportComboChart;

  @NonNull
  public final TableView actSalesTrendReportDealerPerfTable;

  @NonNull
  public final TextView actSalesTrendReportNoChartDataAlertTv;

  @NonNull
  public final Button filterStore;

  private ActivitySalesTrendReportBinding(@NonNull LinearLayout rootView,
      @NonNull CombinedChart actSalesTrendReportComboChart,
      @NonNull TableView actSalesTrendReportDealerPerfTable,
      @NonNull TextView actSalesTrendReportNoChartDataAlertTv, @NonNull Button filterStore) {
    this.rootView = rootView;
    this.actSalesTrendReportComboChart = actSalesTrendReportComboChart;
    this.actSalesTrendReportDealerPerfTable = actSalesTrendReportDealerPerfTable;
    this.actSalesTrendReportNoChartDataAlertTv = actSalesTrendReportNoChartDataAlertTv;
    this.filterStore = filterStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesTrendReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since this method adds the root itself after
   * inflating with attachment off.
   */
  @NonNull
  public static ActivitySalesTrendReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sales_trend_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesTrendReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.act_sales_trend_report_combo_chart;
      // The result is cast to CombinedChart at this assignment, so a view with this id of another
      // class throws ClassCastException instead of breaking out.
      CombinedChart actSalesTrendReportComboChart = ViewBindings.findChildViewById(rootView, id);
      if (actSalesTrendReportComboChart == null) {
        break missingId;
      }

      id = R.id.act_sales_trend_report_dealer_perf_table;
      TableView actSalesTrendReportDealerPerfTable = ViewBindings.findChildViewById(rootView, id);
      if (actSalesTrendReportDealerPerfTable == null) {
        break missingId;
      }

      id = R.id.act_sales_trend_report_no_chart_data_alert_tv;
      TextView actSalesTrendReportNoChartDataAlertTv = ViewBindings.findChildViewById(rootView, id);
      if (actSalesTrendReportNoChartDataAlertTv == null) {
        break missingId;
      }

      id = R.id.filter_store;
      Button filterStore = ViewBindings.findChildViewById(rootView, id);
      if (filterStore == null) {
        break missingId;
      }

      // All four views were found; the root must be a LinearLayout for this cast to pass.
      return new ActivitySalesTrendReportBinding((LinearLayout) rootView,
          actSalesTrendReportComboChart, actSalesTrendReportDealerPerfTable,
          actSalesTrendReportNoChartDataAlertTv, filterStore);
    }
    // For a missing table, for instance, the resolved name ends in
    // id/act_sales_trend_report_dealer_perf_table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
