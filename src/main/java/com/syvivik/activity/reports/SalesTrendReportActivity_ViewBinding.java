/*
 * Binds the activity's four view fields from its layout and sends clicks on the filter button to
 * filterByStore through a debouncing listener. unbind clears those fields and the click listener,
 * and it can run only once per binding.
 */
package com.syvivik.activity.reports;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.syvivik.R;

public class SalesTrendReportActivity_ViewBinding implements Unbinder {
  private SalesTrendReportActivity target;

  private View viewFilterStore;

  public SalesTrendReportActivity_ViewBinding(SalesTrendReportActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SalesTrendReportActivity_ViewBinding(final SalesTrendReportActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing from the layout; the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.filter_store, "field 'filterStoreBtn' and method 'filterByStore'");
    target.filterStoreBtn = Utils.castView(view, R.id.filter_store, "field 'filterStoreBtn'", Button.class);
    // Kept so that unbind can detach the click listener from it.
    viewFilterStore = view;
    // The debouncing listener drops rapid repeat taps, so the filter dialog is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterByStore();
      }
    });
    target.combinedChart = Utils.findRequiredViewAsType(source, R.id.act_sales_trend_report_combo_chart, "field 'combinedChart'", CombinedChart.class);
    target.dealerPerfTable = Utils.findRequiredViewAsType(source, R.id.act_sales_trend_report_dealer_perf_table, "field 'dealerPerfTable'", TableView.class);
    target.noDataAlertTv = Utils.findRequiredViewAsType(source, R.id.act_sales_trend_report_no_chart_data_alert_tv, "field 'noDataAlertTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesTrendReportActivity target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterStoreBtn = null;
    target.combinedChart = null;
    target.dealerPerfTable = null;
    target.noDataAlertTv = null;

    viewFilterStore.setOnClickListener(null);
    viewFilterStore = null;
  }
}
