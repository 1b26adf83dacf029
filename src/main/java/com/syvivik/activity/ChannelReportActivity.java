/*
 * Shows sales report charts for the current project, filtered by channels and products the user
 * picks. On creation it loads the channel and product lists from local DAOs, posts a report-usage
 * tracking record to the server, and draws the charts once; each OK in the filter dialog redraws
 * them. getReportDataAndCreateGraph is the hub: it fetches rows using the shared selectedChannels
 * and selectedProducts lists and derives growth, achievement and contribution for each row. It
 * then either hides the charts or hands the rows to setBarChartData and setLineChartData, which
 * take their x-axis labels from namesList by row index.
 */
package com.syvivik.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.syvivik.R;
import com.syvivik.adapter.GenericMultiSelectAdapter;
import com.syvivik.database.TblProduct;
import com.syvivik.database.dao.ChannelDao;
import com.syvivik.database.dao.CustomersSalesDao;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.CustomerSalesReportModel;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.model.StoreMasterAttributes;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelReportActivity extends AppCompatActivity {

    private RecyclerView storeRecycleView;
    /**
     * One adapter per filter type; each is recreated whenever its dialog opens, and the search
     * TextWatcher reads it to push filtered results.
     */
    private GenericMultiSelectAdapter<StoreMasterAttributes.Channel> channelsAdapter;
    private GenericMultiSelectAdapter<TblProduct> productsAdapter;

    private Dialog dialog;
    private ProgressDialog progressDialog;
    private List<StoreMasterAttributes.Channel> channelList;
    private List<StoreMasterAttributes.Channel> filteredChannelList;
    private List<TblProduct> filteredProductList;
    /**
     * Hold the ids picked in the filter dialog; each stays null until its dialog type is first
     * opened, and is passed as is, null or not, to the report query.
     */
    private List<Integer> selectedChannels;
    private List<TblProduct> productsList;
    private List<Integer> selectedProducts;
    /**
     * Report rows for the current filter; the list is replaced on each refresh, and chart entries
     * use each row's list index as their x value.
     */
    private List<CustomerSalesReportModel> channelWiseReportList;
    private List<String> namesList;
    private CustomersSalesDao customersSalesDao;
    /**
     * Sum of TY MTD across all current rows; it is reset on each refresh and used as the divisor
     * for each row's contribution percentage.
     */
    private float totalTYMTD;

    private Button btnFilterChannel, btnFilterProduct;
    private BarChart reportBarChart;
    private LineChart performanceLineChart;
    private TextView textNoDataPresent, textProductReport, textProductPerformance;
    /**
     * Dialog type codes, set to 0 and 1 in onCreate; showMultiListDialog and the search watcher
     * compare against them to choose channel or product data.
     */
    private int CHANNEL_TYPE;
    private int PRODUCT_TYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_report);

        reportBarChart = (BarChart) findViewById(R.id.bar_chart_report);
        performanceLineChart = (LineChart) findViewById(R.id.line_chart_performance);
        btnFilterChannel = (Button) findViewById(R.id.btn_channel);
        btnFilterProduct = (Button) findViewById(R.id.btn_product);
        textNoDataPresent = (TextView) findViewById(R.id.no_data_found);
        textProductReport = (TextView) findViewById(R.id.text_report);
        textProductPerformance = (TextView) findViewById(R.id.text_performance);

        textNoDataPresent.setVisibility(View.GONE);
        this.CHANNEL_TYPE = 0;
        this.PRODUCT_TYPE = 1;

        // Both source lists are loaded once here and reused unfiltered every time a filter dialog
        // is built or searched.
        channelList = new ChannelDao().fetchChannelList(CurrentUserDetails.getProjectId(), 0, 0);
        productsList = new TblProductDao().fetchProductList();

        DashboardTrackingModel dashboardTrackingModel = new DashboardTrackingModel();
        dashboardTrackingModel.setUserId(CurrentUserDetails.getUserId());
        dashboardTrackingModel.setUserEmail(CurrentUserDetails.getUserName());
        dashboardTrackingModel.setProjectId(CurrentUserDetails.getProjectId());
        dashboardTrackingModel.setProjectName(new TblProjectsDao(this).fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
        dashboardTrackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
        dashboardTrackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());

        // The usage record is sent before the first chart draw, and the charts do not wait for its
        // result because they are built from local data.
        callApi(dashboardTrackingModel);

        btnFilterChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showMultiListDialog(CHANNEL_TYPE);

            }
        });

        btnFilterProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showMultiListDialog(PRODUCT_TYPE);

            }
        });

        // These must be set before getReportDataAndCreateGraph, which uses customersSalesDao; both
        // selections are still null here, so the first draw passes no channel or product filter.
        channelWiseReportList = new ArrayList<>();
        namesList = new ArrayList<>();
        customersSalesDao = new CustomersSalesDao();
        getReportDataAndCreateGraph();

    }

    /**
     * Posts the tracking record asynchronously only when the network is up, showing a blocking
     * progress dialog that both callbacks dismiss. The response body is not read, and when offline
     * the method only shows a toast and queues nothing.
     */
    private void callApi(DashboardTrackingModel dashboardTrackingModel) {

        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            Gac.getInstance().getApiClient().saveReportData(dashboardTrackingModel).enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                    Log.d("Dashboard Tracking", "onResponse: success");
                    dismissLoadingDialog();
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    Log.d("Dashboard Tracking", "onResponse: failed");
                    dismissLoadingDialog();
                }
            });
        } else {
            Toast.makeText(ChannelReportActivity.this, "Please connect to network", Toast.LENGTH_SHORT).show();
        }

    }

    private void showLoadingDialog() {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.fetching), false, false);
    }

    /**
     * Dismisses only while the activity is still running, and the finally block always clears the
     * field. If onDestroy has already cleared the dialog, the exception from the null field is
     * caught by the generic handler and only printed.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog.isShowing() && !this.isFinishing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the progress dialog from outliving the window when the activity
        // ends before the tracking call returns.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }

    /**
     * Builds a fresh full-screen, end-aligned dialog for one filter type and binds the adapter to
     * the matching selection list, which is the field the OK handler and the report query read.
     * Cancel only closes the dialog. OK recolours both filter buttons, green when they have a
     * selection and blue otherwise, then reloads the charts.
     */
    public void showMultiListDialog(final int TYPE) {

        // Creating the list lazily means that a filter type never opened keeps a null selection.
        if (this.selectedChannels == null && TYPE == CHANNEL_TYPE)
            this.selectedChannels = new ArrayList<Integer>();

        if (this.selectedProducts == null && TYPE == PRODUCT_TYPE)
            this.selectedProducts = new ArrayList<Integer>();

        dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_select);
        Window nWindow = dialog.getWindow();
        nWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        nWindow.setGravity(Gravity.END);
        nWindow.getAttributes().windowAnimations = R.style.dialog_animation;
        nWindow.setBackgroundDrawableResource(android.R.color.white);

        dialog.show();

        EditText etSearch = (EditText) dialog.findViewById(R.id.et_search);
        // The watcher refers to the adapter field, which is assigned further down; this works
        // because the watcher only runs once the user types.
        etSearch.addTextChangedListener(getTextWatcher(etSearch, TYPE));

        storeRecycleView = (RecyclerView) dialog.findViewById(R.id.recycler_view_dialog);
        storeRecycleView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        storeRecycleView.setLayoutManager(layoutManager);
        storeRecycleView.setItemAnimator(new DefaultItemAnimator());

        if (TYPE == CHANNEL_TYPE) {
            // The adapter gets the same selection list object each time, so earlier picks are
            // passed back in when the dialog reopens.
            channelsAdapter = new GenericMultiSelectAdapter<>(this, this.channelList,
                    4, this.selectedChannels);
            storeRecycleView.setAdapter(channelsAdapter);
        } else {
            productsAdapter = new GenericMultiSelectAdapter<>(this, this.productsList,
                    13, this.selectedProducts);
            storeRecycleView.setAdapter(productsAdapter);
        }

        TextView tvCancelAction = (TextView) dialog.findViewById(R.id.cancel_action);
        TextView tvOk = (TextView) dialog.findViewById(R.id.ok_action);

        tvCancelAction.setOnClickListener(view -> {
            if (dialog.isShowing())
                dialog.dismiss();
        });

        tvOk.setOnClickListener(view -> {
            // Both buttons are refreshed whichever dialog was open, since each button reflects
            // only its own selection.
            if (selectedChannels != null && selectedChannels.size() > 0) {
                btnFilterChannel.setBackgroundResource(R.drawable.green_background_round);
            } else {
                btnFilterChannel.setBackgroundResource(R.drawable.blue_background_round);
            }

            if (selectedProducts != null && selectedProducts.size() > 0) {
                btnFilterProduct.setBackgroundResource(R.drawable.green_background_round);
            } else {
                btnFilterProduct.setBackgroundResource(R.drawable.blue_background_round);
            }

            getReportDataAndCreateGraph();

            if (dialog.isShowing())
                dialog.dismiss();
        });

    }

    /**
     * Returns a watcher that, on every keystroke, rebuilds the filtered list from the full source
     * list by case-insensitive substring match, then gives that list and the raw text to the
     * adapter. An empty query matches every item; for example "ret" keeps both "Retail" and
     * "Modern Retail".
     */
    private TextWatcher getTextWatcher(final EditText etSearch, final int type) {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == CHANNEL_TYPE) {

                    filteredChannelList = new ArrayList<>();

                    for (StoreMasterAttributes.Channel channelModel : channelList) {
                        // keep channels whose name contains the search text
                        if (channelModel.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                            filteredChannelList.add(channelModel);
                        }
                    }

                    channelsAdapter.setFilteredList(filteredChannelList);
                    channelsAdapter.setSearchText(s.toString());
                    channelsAdapter.notifyDataSetChanged();
                } else {

                    filteredProductList = new ArrayList<>();

                    for (TblProduct productModel : productsList) {
                        // keep products whose name contains the search text
                        if (productModel.getProductName().toLowerCase().contains(s.toString().toLowerCase())) {
                            filteredProductList.add(productModel);
                        }
                    }

                    productsAdapter.setFilteredList(filteredProductList);
                    productsAdapter.setSearchText(s.toString());
                    productsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Builds a grouped bar chart with four sets (LY Actual, Plan, LY MTD and TY MTD) for each row
     * at x = row index. Each value is parsed from its toString, so a null getter would throw. With
     * no rows it clears the chart and shows a no-data message.
     */
    private void setBarChartData() {

        List<BarEntry> lyActualList = new ArrayList<BarEntry>();
        List<BarEntry> planList = new ArrayList<BarEntry>();
        List<BarEntry> lyMtdList = new ArrayList<BarEntry>();
        List<BarEntry> tyMtdList = new ArrayList<BarEntry>();
        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        if (channelWiseReportList != null && channelWiseReportList.size() > 0) {

            for (int i = 0; i < channelWiseReportList.size(); i++) {
                float xAxis = i;
                lyActualList.add(new BarEntry(xAxis, Float.parseFloat(channelWiseReportList.get(i).getLyActual().toString())));
                planList.add(new BarEntry(xAxis, Float.parseFloat(channelWiseReportList.get(i).getPlan().toString())));
                lyMtdList.add(new BarEntry(xAxis, Float.parseFloat(channelWiseReportList.get(i).getLyMTD().toString())));
                tyMtdList.add(new BarEntry(xAxis, Float.parseFloat(channelWiseReportList.get(i).getTyMTD().toString())));
            }

            BarDataSet lyActualBarDataSet = new BarDataSet(lyActualList, "LY Actual");
            lyActualBarDataSet.setColor(getResources().getColor(R.color.amber));
            BarDataSet planBarDataSet = new BarDataSet(planList, "Plan");
            planBarDataSet.setColor(getResources().getColor(R.color.dark_green));
            BarDataSet lyMtdBarDataSet = new BarDataSet(lyMtdList, "LY MTD");
            lyMtdBarDataSet.setColor(Color.parseColor("#FF9933"));
            BarDataSet tyMtdBarDataSet = new BarDataSet(tyMtdList, "TY MTD");
            tyMtdBarDataSet.setColor(getResources().getColor(R.color.blue_dark));

            dataSets.add(lyActualBarDataSet);
            dataSets.add(planBarDataSet);
            dataSets.add(lyMtdBarDataSet);
            dataSets.add(tyMtdBarDataSet);

            BarData barData = new BarData(dataSets);
            reportBarChart.setData(barData);
            reportBarChart.getDescription().setEnabled(false);// hide the description

            //X-Axis
            XAxis xAxis = reportBarChart.getXAxis();
            // Labels are looked up in namesList by index, so its order must match
            // channelWiseReportList.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(namesList));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            // Centred labels fall midway between grid lines, which places one label under each
            // one-unit group.
            xAxis.setCenterAxisLabels(true);
            xAxis.setGranularity(1f);
            xAxis.setGranularityEnabled(true);

            reportBarChart.getAxisRight().setEnabled(false);
            reportBarChart.setDragEnabled(true);
            // At most three groups are visible at once, and dragging scrolls to the rest.
            reportBarChart.setVisibleXRangeMaximum(3);

            // MPAndroidChart takes group space before bar space in getGroupWidth and groupBars, so
            // here 0.16 acts as group space and 0.05 as bar space. Each group is then 4 × (0.16 +
            // 0.05) + 0.16 = 1.0 wide, which is one x unit per row.
            float barWidth = 0.16f; // x4 DataSet
            float space = 0.05f; // space between the bars
            barData.setBarWidth(barWidth);

            reportBarChart.getXAxis().setAxisMinimum(0);
            // Because each group is one unit wide, the axis runs from 0 to the row count; for
            // example, 5 rows give a range of 0 to 5.
            reportBarChart.getXAxis().setAxisMaximum(0f + reportBarChart.getBarData().getGroupWidth(barWidth, space) * channelWiseReportList.size());
            reportBarChart.getAxisLeft().setAxisMinimum(0f);

            // Grouping uses the bar width set above and shifts each set's bars so that the four
            // sit side by side, starting at x = 0.
            reportBarChart.groupBars(0f, barWidth, space);
            reportBarChart.invalidate(); // refresh

        } else {
            reportBarChart.setData(null);
            reportBarChart.setNoDataText("No data Present");
            reportBarChart.invalidate(); // refresh
        }

    }

    /**
     * Plots the growth, achievement and contribution percentages computed in
     * getReportDataAndCreateGraph as three lines over the same row indices. Labels are not centred
     * here because line points sit exactly on integer x values.
     */
    private void setLineChartData() {

        List<Entry> growthList = new ArrayList<Entry>();
        List<Entry> achievementList = new ArrayList<Entry>();
        List<Entry> contributionList = new ArrayList<Entry>();
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        if (channelWiseReportList != null && channelWiseReportList.size() > 0) {
            for (int i = 0; i < channelWiseReportList.size(); i++) {
                float xAxis = i;
                growthList.add(new Entry(xAxis, channelWiseReportList.get(i).getGrowth()));
                achievementList.add(new Entry(xAxis, channelWiseReportList.get(i).getAchievement()));
                contributionList.add(new Entry(xAxis, channelWiseReportList.get(i).getContribution()));
            }

            LineDataSet growthLineDataSet = new LineDataSet(growthList, "Growth");
            growthLineDataSet.setColor(Color.BLUE);
            growthLineDataSet.setCircleColor(Color.BLUE);
            LineDataSet achievementLineDataSet = new LineDataSet(achievementList, "Achievement");
            achievementLineDataSet.setColor(Color.GREEN);
            achievementLineDataSet.setCircleColor(Color.GREEN);
            LineDataSet contributionLineDataSet = new LineDataSet(contributionList, "Contribution");
            contributionLineDataSet.setColor(Color.YELLOW);
            contributionLineDataSet.setCircleColor(Color.YELLOW);

            dataSets.add(growthLineDataSet);
            dataSets.add(achievementLineDataSet);
            dataSets.add(contributionLineDataSet);

            performanceLineChart.getDescription().setEnabled(false);// hide the description

            LineData lineData = new LineData(dataSets);

            performanceLineChart.setData(lineData);

            //X-Axis
            XAxis xAxis = performanceLineChart.getXAxis();
            xAxis.setValueFormatter(new IndexAxisValueFormatter(namesList));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            xAxis.setCenterAxisLabels(false);
            xAxis.setGranularity(1f);
            xAxis.setGranularityEnabled(true);

            performanceLineChart.getAxisRight().setEnabled(false);
            performanceLineChart.invalidate(); // refresh
        } else {
            performanceLineChart.setData(null);
            performanceLineChart.setNoDataText("No data Present");
            performanceLineChart.invalidate(); // refresh
        }

    }

    /**
     * Reloads rows for the current selections, derives the percentages and switches between the
     * charts and the no-data text. For example, TY MTD 120, LY MTD 100, plan 150 and a total TY
     * MTD of 400 give growth (120/100 − 1)·100 = 20, achievement 120/150·100 = 80 and contribution
     * 120/400·100 = 30.
     */
    private void getReportDataAndCreateGraph() {

        totalTYMTD = 0f;
        channelWiseReportList = new ArrayList<>();
        namesList = new ArrayList<>();
        channelWiseReportList = customersSalesDao.fetchDataList(CurrentUserDetails.getProjectId(),
                namesList, selectedChannels, selectedProducts, null, 0, 0);

        // The total must be complete before the second loop, because every contribution divides by
        // it.
        for (CustomerSalesReportModel customerSalesReportModel : channelWiseReportList) {
            totalTYMTD += customerSalesReportModel.getTyMTD();
        }

        for (CustomerSalesReportModel customerSalesReportModel : channelWiseReportList) {

            float growth = 0f;
            // The zero checks for LY MTD and plan use intValue, so any value below 1 in magnitude,
            // such as 0.5, also leaves growth or achievement at 0 instead of dividing.
            if (customerSalesReportModel.getLyMTD().intValue() != 0) {
                growth = (float) ((customerSalesReportModel.getTyMTD() / (double) customerSalesReportModel.getLyMTD() - 1.0) * 100);
            }

            float achievement = 0f;
            if (customerSalesReportModel.getPlan().intValue() != 0) {
                achievement = (float) ((customerSalesReportModel.getTyMTD() / (double) customerSalesReportModel.getPlan()) * 100);
            }

            float contribution = 0f;
            // If every row has zero TY MTD, all contributions stay 0.
            if (totalTYMTD != 0) {
                contribution = (float) ((customerSalesReportModel.getTyMTD() / (double) totalTYMTD) * 100);
            }

            customerSalesReportModel.setGrowth(growth);
            customerSalesReportModel.setAchievement(achievement);
            customerSalesReportModel.setContribution(contribution);

        }

        // Both charts and their headings are hidden together, so the no-data text is the only
        // thing shown when the result is empty.
        if (channelWiseReportList == null || channelWiseReportList.size() == 0) {
            reportBarChart.setVisibility(View.GONE);
            performanceLineChart.setVisibility(View.GONE);
            textProductReport.setVisibility(View.GONE);
            textProductPerformance.setVisibility(View.GONE);
            textNoDataPresent.setVisibility(View.VISIBLE);
        } else {
            reportBarChart.setVisibility(View.VISIBLE);
            performanceLineChart.setVisibility(View.VISIBLE);
            textProductReport.setVisibility(View.VISIBLE);
            textProductPerformance.setVisibility(View.VISIBLE);
            textNoDataPresent.setVisibility(View.GONE);
            setBarChartData();
            setLineChartData();
        }

    }

}
