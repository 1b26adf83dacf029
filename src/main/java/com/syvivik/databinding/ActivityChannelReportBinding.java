/*
 * Gives typed access to the views of the channel report screen. Its root is a scroll view holding
 * two charts, two buttons, a linear layout and three text views. Both inflate overloads build the
 * view tree and pass it to bind, as does any caller that already holds an inflated root. bind
 * looks up each of the eight children by id and builds the binding only when it finds all of them.
 * Every field is final and set once in the private constructor, so a binding always points at the
 * same views.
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

public final class ActivityChannelReportBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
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
  public final LinearLayout llChannelReport;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final TextView textPerformance;

  @NonNull
  public final TextView textReport;

  private ActivityChannelReportBinding(@NonNull ScrollView rootView,
      @NonNull BarChart barChartReport, @NonNull Button btnChannel, @NonNull Button btnProduct,
      @NonNull LineChart lineChartPerformance, @NonNull LinearLayout llChannelReport,
      @NonNull TextView noDataFound, @NonNull TextView textPerformance,
      @NonNull TextView textReport) {
    this.rootView = rootView;
    this.barChartReport = barChartReport;
    this.btnChannel = btnChannel;
    this.btnProduct = btnProduct;
    this.lineChartPerformance = lineChartPerformance;
    this.llChannelReport = llChannelReport;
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
  public static ActivityChannelReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params against,
    // and nothing is attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but never attaches here, so layout params come from the parent while
    // inflate still returns the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_channel_report, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelReportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Ids are checked in alphabetical order, so if btn_channel and text_report are both absent,
      // the exception names btn_channel.
      id = R.id.bar_chart_report;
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

      id = R.id.ll_channel_report;
      LinearLayout llChannelReport = ViewBindings.findChildViewById(rootView, id);
      if (llChannelReport == null) {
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

      // Runs only after all eight lookups succeed; a root that is not a ScrollView then fails here
      // with ClassCastException.
      return new ActivityChannelReportBinding((ScrollView) rootView, barChartReport, btnChannel,
          btnProduct, lineChartPerformance, llChannelReport, noDataFound, textPerformance,
          textReport);
    }
    // getResourceName turns the id left by the break into its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
