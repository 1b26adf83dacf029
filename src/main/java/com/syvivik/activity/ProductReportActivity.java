/*
 * Shows a product-wise sales report as a grouped bar chart and a line chart of derived
 * percentages. The data is filtered by the channels and products chosen in a full-screen
 * multi-select dialog. On creation it loads channel and product lists from local DAOs, sends a
 * one-off tracking record through the API client, wires the two filter buttons and draws the
 * charts once. Each OK in the dialog recolours the filter buttons and calls
 * getReportDataAndCreateGraph, which re-queries the sales DAO with the current selections, fills
 * in growth, achievement and contribution for each row, and then redraws both charts or shows the
 * no-data text. The selection lists, the report list and namesList are fields shared by these
 * steps, and namesList supplies the x-axis labels by index for both charts.
 */
package com.syvivik.activity;

import android.app.Dialog;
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
import retrofit2.Response;

public class ProductReportActivity extends AppCompatActivity {

    private Button btnFilterChannel;
    private Button btnFilterProduct;
    private RecyclerView storeRecycleView;
    /**
     * Full lists loaded once in onCreate; the filtered copies below are rebuilt on every keystroke
     * in the dialog search box and are only passed to the adapters.
     */
    private List<StoreMasterAttributes.Channel> channelList;
    private List<StoreMasterAttributes.Channel> filteredChannelList;
    private List<TblProduct> productsList;
    private List<TblProduct> filteredProductList;
    /**
     * These stay null until the matching dialog is first opened. The same list object is then
     * handed to every later adapter of that type and to fetchDataList, so selections carry over
     * between dialog openings. If that dialog was never opened, null is passed to the DAO as is.
     */
    private List<Integer> selectedChannels;
    private List<Integer> selectedProducts;
    /**
     * Rebuilt on every report refresh; each row's index is its x position in both charts and must
     * line up with namesList.
     */
    private List<CustomerSalesReportModel> productWiseReportList;
    /**
     * Set to 0 and 1 in onCreate and used only to tell the two dialog modes apart; before onCreate
     * runs, both read 0.
     */
    private int CHANNEL_TYPE, PRODUCT_TYPE;
    /**
     * Replaced on each showMultiListDialog call; the OK and cancel lambdas read this field, so
     * they act on the most recently opened dialog.
     */
    private Dialog dialog;
    private GenericMultiSelectAdapter<StoreMasterAttributes.Channel> channelsAdapter;
    private GenericMultiSelectAdapter<TblProduct> productsAdapter;
    private BarChart reportBarChart;
    private LineChart performanceLineChart;
    private List<String> namesList;
    private CustomersSalesDao customersSalesDao;
    /**
     * Sum of TY MTD over the current report rows, used as the denominator for each row's
     * contribution percentage; reset to 0 at the start of each refresh.
     */
    private float totalTYMTD;
    private TextView textNoDataPresent;
    private TextView textProductReport;
    private TextView textProductPerformance;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_report);

        reportBarChart=findViewById(R.id.bar_chart_report);
        performanceLineChart=findViewById(R.id.line_chart_performance);

        btnFilterChannel= findViewById(R.id.btn_channel);
        btnFilterProduct=findViewById(R.id.btn_product);
        textNoDataPresent=findViewById(R.id.no_data_found);
        textProductReport=findViewById(R.id.text_report);
        textProductPerformance=findViewById(R.id.text_performance);

        // The no-data text starts hidden; getReportDataAndCreateGraph decides its final state
        // after the first query.
        textNoDataPresent.setVisibility(View.GONE);
        CHANNEL_TYPE=0;
        PRODUCT_TYPE=1;


        // Both lists are read once here and back the dialogs for the activity's lifetime, so
        // channels or products added later appear only in a new activity.
        channelList = new ChannelDao().fetchChannelList(CurrentUserDetails.getProjectId(),0,0);
        productsList = new TblProductDao().fetchProductList();

        // Builds a usage record for this report from the current user and project plus the menu
        // name and id held by SubmenuSelectionActivity, then sends it without waiting. The report
        // below is drawn from the local database whether or not the send succeeds.
        DashboardTrackingModel trackingModel = new DashboardTrackingModel();

        trackingModel.setUserId(CurrentUserDetails.getUserId());
        trackingModel.setUserEmail(CurrentUserDetails.getUserName());
        trackingModel.setProjectId(CurrentUserDetails.getProjectId());
        trackingModel.setProjectName(new TblProjectsDao(ProductReportActivity.this).fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
        trackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
        trackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());

        callApi(trackingModel);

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

        // These two lists are replaced again inside getReportDataAndCreateGraph.
        // customersSalesDao, however, must be set before that call, or the fetch would hit a null
        // field.
        productWiseReportList=new ArrayList<>();
        namesList=new ArrayList<>();
        customersSalesDao=new CustomersSalesDao();

        // Draws the first, unfiltered view, since both selection lists are still null at this
        // point.
        getReportDataAndCreateGraph();


    }

    /**
     * Fire-and-forget upload of the tracking record. enqueue runs the request asynchronously, and
     * both callbacks only log, so neither the response body nor a failure affects the screen. With
     * no network the record is dropped after a toast, with no retry.
     */
    private void callApi(DashboardTrackingModel trackingModel) {
        if (Gac.getInstance().isNetworkAvailable()) {



            Call<AbstractBaseResponse<Integer>> netWorkCall = Gac.getInstance().getApiClient().saveReportData(trackingModel);
            netWorkCall.enqueue(new retrofit2.Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {

                    Log.d("Dashboard Tracking", "onResponse: success");

                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    Log.d("Dashboard Tracking", "onResponse: failed");
                }
            });

        }else{
            Toast.makeText(ProductReportActivity.this,"Please connect to network", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a full-screen dialog listing either channels or products, with a search box that
     * narrows the list as the user types. The selection list for the given type is created lazily
     * and reused, so reopening the dialog passes earlier choices to the new adapter. A new Dialog
     * and adapter are built on every call.
     */
    public void showMultiListDialog(int type){
        if(selectedChannels==null && type==CHANNEL_TYPE){
            selectedChannels=new ArrayList<>();
        }
        if(selectedProducts==null && type == PRODUCT_TYPE){
            selectedProducts=new ArrayList<>();
        }

        dialog=new Dialog(ProductReportActivity.this,android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_select);
        // Window settings are applied after setContentView and show; setLayout with MATCH_PARENT
        // in both directions makes the dialog fill the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations=R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();
        EditText etSearch=dialog.findViewById(R.id.et_search);
        // The watcher is attached before the adapter exists. It only reads the adapter field when
        // text changes, by which time the adapter below has been set.
        etSearch.addTextChangedListener(getTextWatcher(etSearch,type));
        storeRecycleView = dialog.findViewById(R.id.recycler_view_dialog);
        storeRecycleView.setHasFixedSize(true);
        storeRecycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        storeRecycleView.setItemAnimator(new DefaultItemAnimator());
        if(type== CHANNEL_TYPE) {
            channelsAdapter = new GenericMultiSelectAdapter<StoreMasterAttributes.Channel>(this, channelList, 4, selectedChannels);
            storeRecycleView.setAdapter(channelsAdapter);
        }else{
            productsAdapter = new GenericMultiSelectAdapter<TblProduct>(this,productsList,13,selectedProducts);
            storeRecycleView.setAdapter(productsAdapter);
        }
        TextView cancelDialog=dialog.findViewById(R.id.cancel_action);
        TextView okDialog=dialog.findViewById(R.id.ok_action);
        // Cancel only closes the dialog; it neither refreshes the report nor changes button
        // colours.
        cancelDialog.setOnClickListener(view -> {
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        });
        // OK recolours both filter buttons, not just the one for this dialog: green when its
        // selection list is non-empty, blue otherwise. It then reloads the report with the current
        // selections before closing.
        okDialog.setOnClickListener(view -> {

            if(selectedChannels!=null && selectedChannels.size()>0) {
                btnFilterChannel.setBackgroundResource(R.drawable.green_background_round);
            }

            else{
                btnFilterChannel.setBackgroundResource(R.drawable.blue_background_round);
            }

            if(selectedProducts!=null && selectedProducts.size()>0) {
                btnFilterProduct.setBackgroundResource(R.drawable.green_background_round);
            }
            else{
                btnFilterProduct.setBackgroundResource(R.drawable.blue_background_round);
            }
            getReportDataAndCreateGraph();

            if(dialog.isShowing()){
                dialog.dismiss();
            }
        });

    }

    /**
     * Builds a watcher that filters the list for the given dialog type by case-insensitive
     * substring match on the name. For example, typing "AB" keeps a product named "Labels" because
     * both sides are lowercased first. Each change creates a fresh filtered list, and an empty
     * search string matches every item.
     */
    private TextWatcher getTextWatcher(EditText etSearch,int type) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(type==CHANNEL_TYPE) {
                    filteredChannelList = new ArrayList<>();
                    for (StoreMasterAttributes.Channel channel : channelList) {
                        if (channel.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                            filteredChannelList.add(channel);
                        }
                    }
                    // The adapter receives the filtered list and the raw search text. The full
                    // channelList itself is never changed, so clearing the search restores every
                    // entry.
                    channelsAdapter.setFilteredList(filteredChannelList);
                    channelsAdapter.setSearchText(s.toString());
                    channelsAdapter.notifyDataSetChanged();
                }else{
                    filteredProductList = new ArrayList<>();
                    for (TblProduct product : productsList) {
                        if (product.getProductName().toLowerCase().contains(s.toString().toLowerCase())) {
                            filteredProductList.add(product);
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
     * Builds four bar data sets from the report rows, one bar per metric per row at x equal to the
     * row index, and lets groupBars shift them into side-by-side groups. Values are converted to
     * float through their string form. With no rows, the chart data is cleared and the chart's
     * no-data text is set instead.
     */
    private void setBarChartData() {

        List<BarEntry> lyActualEntries = new ArrayList<>();
        List<BarEntry> planEntries = new ArrayList<>();
        List<BarEntry> lyMtdEntries = new ArrayList<>();
        List<BarEntry> tyMtdEntries = new ArrayList<>();

        List<IBarDataSet> barDataSets=new ArrayList<>();

        if(productWiseReportList!=null && productWiseReportList.size()>0) {

            for (int i = 0; i < productWiseReportList.size(); i++) {
                lyActualEntries.add(new BarEntry(i, Float.parseFloat(productWiseReportList.get(i).getLyActual().toString())));
                planEntries.add(new BarEntry(i, Float.parseFloat(productWiseReportList.get(i).getPlan().toString())));
                lyMtdEntries.add(new BarEntry(i, Float.parseFloat(productWiseReportList.get(i).getLyMTD().toString())));
                tyMtdEntries.add(new BarEntry(i, Float.parseFloat(productWiseReportList.get(i).getTyMTD().toString())));
            }

            BarDataSet lyActualSet = new BarDataSet(lyActualEntries, "LY Actual");
            lyActualSet.setColor(getResources().getColor(R.color.amber));

            BarDataSet planSet = new BarDataSet(planEntries, "Plan");
            planSet.setColor(getResources().getColor(R.color.dark_green));
            BarDataSet lyMtdSet = new BarDataSet(lyMtdEntries, "LY MTD");

            lyMtdSet.setColor(Color.parseColor("#FF9933"));

            BarDataSet tyMtdSet = new BarDataSet(tyMtdEntries, "TY MTD");
            tyMtdSet.setColor(getResources().getColor(R.color.blue_dark));

            // The order in which sets are added here is the order of bars inside each group and of
            // the legend entries.
            barDataSets.add(lyActualSet);
            barDataSets.add(planSet);
            barDataSets.add(lyMtdSet);
            barDataSets.add(tyMtdSet);

            BarData data = new BarData(barDataSets);
            reportBarChart.setData(data);

            XAxis xAxis = reportBarChart.getXAxis();
            // Labels come from namesList by integer x value; with centred labels, each name sits
            // under the middle of its group.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(namesList));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setCenterAxisLabels(true);
            xAxis.setGranularity(1f);
            xAxis.setGranularityEnabled(true);

            reportBarChart.getDescription().setEnabled(false);
            reportBarChart.getAxisRight().setEnabled(false);
            reportBarChart.setDragEnabled(true);
            // Caps the visible range at three x units, which is three product groups, and dragging
            // scrolls through the rest; it is set after setData.
            reportBarChart.setVisibleXRangeMaximum(3);

            // Worked width: four bars of 0.16 plus 0.05 space each make 0.84, and a group space of
            // 0.16 gives 1.0. So five products give an x axis from 0 to 5, with group i covering i
            // to i + 1.
            float barSpace = 0.05f;
            float barWidth = 0.16f;

            data.setBarWidth(barWidth);
            reportBarChart.getXAxis().setAxisMinimum(0);
            // group space equals the bar width, so each group of four bars spans exactly 1
            reportBarChart.getXAxis().setAxisMaximum(0 + reportBarChart.getBarData().getGroupWidth(barWidth, barSpace) * productWiseReportList.size());
            // Starting the left axis at 0 keeps every bar measured from zero rather than from an
            // automatically chosen minimum.
            reportBarChart.getAxisLeft().setAxisMinimum(0);

            // groupBars runs after setBarWidth and the axis limits and repositions the already-set
            // entries using the same width and spacing. Without it, the four bars of a row would
            // all sit at x = i.
            reportBarChart.groupBars(0, barWidth, barSpace);

            reportBarChart.invalidate();
        } else{
            reportBarChart.setData(null);
            reportBarChart.setNoDataText("No data Present");
            reportBarChart.invalidate();
        }
    }

    /**
     * Plots growth, achievement and contribution as three lines over the same row indices as the
     * bar chart. It reads the values that getReportDataAndCreateGraph stores on each row, so it
     * must run after that computation.
     */
    private void setLineChartData(){

        List<Entry> growthEntries=new ArrayList<>();
        List<Entry> achievementEntries=new ArrayList<>();
        List<Entry> contributionEntries=new ArrayList<>();
        List<ILineDataSet> lineDataSets=new ArrayList<>();

        if(productWiseReportList!=null && productWiseReportList.size()>0) {

            for (int i = 0; i < productWiseReportList.size(); i++) {
                growthEntries.add(new Entry(i, productWiseReportList.get(i).getGrowth()));
                achievementEntries.add(new Entry(i, productWiseReportList.get(i).getAchievement()));
                contributionEntries.add(new Entry(i, productWiseReportList.get(i).getContribution()));
            }

            LineDataSet growthSet = new LineDataSet(growthEntries, "Growth");
            growthSet.setColor(Color.BLUE);
            growthSet.setCircleColor(Color.BLUE);

            LineDataSet achievementSet = new LineDataSet(achievementEntries, "Achievement");
            achievementSet.setColor(Color.GREEN);
            achievementSet.setCircleColor(Color.GREEN);

            LineDataSet contributionSet = new LineDataSet(contributionEntries, "Contribution");
            contributionSet.setColor(Color.YELLOW);
            contributionSet.setCircleColor(Color.YELLOW);

            lineDataSets.add(growthSet);
            lineDataSets.add(achievementSet);
            lineDataSets.add(contributionSet);

            LineData data = new LineData(lineDataSets);
            performanceLineChart.setData(data);

            XAxis xAxis = performanceLineChart.getXAxis();
            xAxis.setValueFormatter(new IndexAxisValueFormatter(namesList));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Labels are not centred here, unlike the bar chart, because each point sits exactly
            // on its integer x value.
            xAxis.setCenterAxisLabels(false);
            xAxis.setGranularity(1f);
            xAxis.setGranularityEnabled(true);

            performanceLineChart.getDescription().setEnabled(false);
            performanceLineChart.getAxisRight().setEnabled(false);

            performanceLineChart.invalidate();
        }else{
            performanceLineChart.setData(null);
            performanceLineChart.setNoDataText("No data Present");
            performanceLineChart.invalidate();
        }
    }

    /**
     * Re-queries the sales DAO with the current project and selections and computes derived
     * percentages for each row. It then either draws both charts or hides them and shows the
     * no-data text. namesList is passed in fresh with the query and afterwards serves as the x
     * labels.
     */
    private void getReportDataAndCreateGraph() {
        totalTYMTD=0;
        productWiseReportList=new ArrayList<>();
        namesList=new ArrayList<>();
        // The list created two lines above is replaced by the DAO result; the selection lists may
        // be null here if a dialog was never opened.
        productWiseReportList=customersSalesDao.fetchDataList(CurrentUserDetails.getProjectId(),namesList,selectedChannels,selectedProducts,null,0,1);

        // First pass: the total is needed before any contribution can be computed, so this loop
        // cannot be merged into the second one.
        for (CustomerSalesReportModel sales : productWiseReportList) {
            totalTYMTD += sales.getTyMTD();
        }

        for (CustomerSalesReportModel sales : productWiseReportList) {
            // Growth is TY MTD divided by LY MTD, minus one, as a percent: TY 120 and LY 100 give
            // 20, and TY 80 gives -20. The zero test uses intValue, so an LY value below 1, such
            // as 0.5, also yields 0 rather than a ratio.
            float growth = sales.getLyMTD().intValue() != 0
                    ? (float) ((sales.getTyMTD().doubleValue() / sales.getLyMTD().doubleValue() - 1) * 100)
                    : 0;
            // Achievement is TY MTD as a percent of plan: TY 120 against a plan of 150 gives 80.
            // The same intValue test applies to the plan.
            float achievement = sales.getPlan().intValue() != 0
                    ? (float) ((sales.getTyMTD().doubleValue() / sales.getPlan().doubleValue()) * 100)
                    : 0;
            // Contribution is the row's share of the total TY MTD: 120 out of 400 gives 30. Across
            // all rows the shares add up to about 100.
            float contribution = totalTYMTD != 0
                    ? (float) ((sales.getTyMTD().doubleValue() / totalTYMTD) * 100)
                    : 0;

            // The results are written back onto the report rows, which setLineChartData then
            // reads.
            sales.setGrowth(growth);
            sales.setAchievement(achievement);
            sales.setContribution(contribution);
        }

        // Charts and their headings are shown only when rows exist; otherwise they are hidden and
        // only the no-data text remains. As a result, the chart setters' own empty branches are
        // not reached from here.
        if(productWiseReportList!=null && productWiseReportList.size()!=0) {
            reportBarChart.setVisibility(View.VISIBLE);
            performanceLineChart.setVisibility(View.VISIBLE);
            textProductReport.setVisibility(View.VISIBLE);
            textProductPerformance.setVisibility(View.VISIBLE);

            textNoDataPresent.setVisibility(View.GONE);
            setBarChartData();
            setLineChartData();
        }else{
            reportBarChart.setVisibility(View.GONE);
            performanceLineChart.setVisibility(View.GONE);
            textProductReport.setVisibility(View.GONE);
            textProductPerformance.setVisibility(View.GONE);
            textNoDataPresent.setVisibility(View.VISIBLE);
        }
    }


}
