/*
 * Builds a sales trend report screen from locally stored sales rows: a table with one row per
 * record and a combined chart of bars (this year's actual, this year's plan, last year's actual)
 * and a growth line. On creation it loads the dealer store list, sends a tracking record to the
 * server if a network is available, then calls generateList. generateList runs one DAO query per
 * view, with a mode flag for table or graph data and the current store selection, which stays null
 * until the filter dialog is first opened. The filter dialog edits that selection, and its OK
 * button re-runs generateList and recolours the filter button. The table and the chart share a
 * single alert text view, so the chart, which is built second, decides that view's final text and
 * visibility.
 */
package com.syvivik.activity.reports;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrencoskun.tableview.TableView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.syvivik.R;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.adapter.CustPerfTableViewAdapter;
import com.syvivik.adapter.GenericMultiSelectAdapter;
import com.syvivik.database.TblProduct;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSalesTrendReportDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.model.SalesTrendReportOffline;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.model.StoreDetail;
import com.syvivik.model.StoreMasterAttributes;
import com.syvivik.model.custPerfSummary.Cell;
import com.syvivik.model.custPerfSummary.ColumnHeader;
import com.syvivik.model.custPerfSummary.RowHeader;
import com.syvivik.util.CommonUtil;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesTrendReportActivity extends AppCompatActivity {
    private static final String TAG = "SalesTrendReportActivit";

    @BindView(R.id.act_sales_trend_report_combo_chart)
    CombinedChart combinedChart;
    @BindView(R.id.act_sales_trend_report_dealer_perf_table)
    TableView dealerPerfTable;
    @BindView(R.id.filter_store)
    Button filterStoreBtn;
    @BindView(R.id.act_sales_trend_report_no_chart_data_alert_tv)
    TextView noDataAlertTv;

    /**
     * Dealer stores, loaded once in onCreate; both the dialog list and the search filter read from
     * this list.
     */
    private List<StoreDetail> storeList;
    /**
     * Rebuilt from scratch on every keystroke in the dialog's search box.
     */
    private List<StoreDetail> filteredStoreList;
    private List<StoreMasterAttributes.Channel> filteredChannelList;
    private GenericMultiSelectAdapter<StoreDetail> storeAdapter;
    private RecyclerView storeRecycleView;
    private Dialog dialog;
    /**
     * Stays null until the dialog is opened for STORE_TYPE, so the first report load queries with
     * a null selection. The dialog's adapter gets this same list, and the OK handler passes it to
     * the query.
     */
    private List<Integer> selectedStores;

    private GenericMultiSelectAdapter<TblProduct> productsAdapter;
    /**
     * Indexed by monthId - 1, so month ids must be 1 to 12; any other value throws
     * ArrayIndexOutOfBoundsException in the table and in the axis labels.
     */
    protected final String[] months = new String[]{
            "Jan", "Feb", "Mar",
            "Apr", "May", "Jun", "Jul",
            "Aug", "Sep", "Oct", "Nov", "Dec"
    };
    /**
     * Mode flags passed to fetchSalesTrendReport, which selects the graph rows or the table rows.
     */
    private final int GRAPH_DATA=1;
    private final int TABLE_DATA=2;
    /**
     * The only dialog type this screen handles; each branch in the dialog and the search code
     * checks for it.
     */
    private int STORE_TYPE=2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_trend_report);
        ButterKnife.bind(this);
        // Must be loaded before the dialog can open, because the adapter and the search filter
        // iterate over it without a null check.
        storeList=new TblStoresDao().fetchDealerStoreDetailList();

        DashboardTrackingModel model=new DashboardTrackingModel();
        model.setUserId(CurrentUserDetails.getUserId());
        model.setUserEmail(CurrentUserDetails.getUserName());
        model.setProjectId(CurrentUserDetails.getProjectId());
        model.setProjectName(new TblProjectsDao(this).fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
        model.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport());
        model.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport());
        // The call is asynchronous and its result is only logged, so report building continues
        // without waiting for it.
        callApi(model);
        generateList();
    }

    private void callApi(DashboardTrackingModel model) {
        // When offline, only a toast is shown and nothing is retried; the report is still built
        // from local data.
        if (Gac.getInstance().isNetworkAvailable()) {
            Call<AbstractBaseResponse<Integer>> call = Gac.getInstance().getApiClient().saveReportData(model);
            call.enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                    Log.d("Dashboard Tracking","onResponse: success");
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    Log.d("Dashboard Tracking","onResponse: failed");

                }
            });
        }else {
            Toast.makeText(this,"Please connect to network",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The table is built before the chart. Both write to noDataAlertTv, so the chart's branch
     * overwrites whatever the table set.
     */
    private void generateList() {
        generateTable(new TblSalesTrendReportDao().fetchSalesTrendReport(CurrentUserDetails.getProjectId(),TABLE_DATA,selectedStores));
        generateCombinedChart(new TblSalesTrendReportDao().fetchSalesTrendReport(CurrentUserDetails.getProjectId(),GRAPH_DATA,selectedStores));
    }

    /**
     * An empty or null list hides the table and shows the alert text; otherwise it builds one row
     * per sales record.
     */
    private void generateTable(List<SalesTrendReportOffline> salesList) {
        if (salesList != null && salesList.size() > 0) {
            //column header
            List<ColumnHeader> columnHeaders = new ArrayList<>();
            columnHeaders.add(new ColumnHeader("Month"));
            columnHeaders.add(new ColumnHeader("LY Actual"));
            columnHeaders.add(new ColumnHeader("TY Plan"));
            columnHeaders.add(new ColumnHeader("TY Actual"));
            columnHeaders.add(new ColumnHeader("% Growth"));

            //row header
            List<RowHeader> rowHeaders = new ArrayList<>();

            // Looks up the store for each record separately, so a store with several months
            // appears as several rows with the same name.
            for (int i=0;i<salesList.size();i++){
                StoreDetail storeDetail=new TblStoresDao().fetchStoreDetail(salesList.get(i).getStoreId());
                rowHeaders.add(new RowHeader(storeDetail.getStoreName()));
            }

            //cell data
            List<List<Cell>> cellData = new ArrayList<>();
            // Each cell is chosen by comparing header text. A header renamed here but not in these
            // comparisons would produce no cell for that column and shift the rest of the row.
            for (int i = 0; i < rowHeaders.size(); i++) {
                List<Cell> cellListSecondaryAchievement = new ArrayList<>();
                for (int j = 0; j < columnHeaders.size(); j++) {
                    if (columnHeaders.get(j).getColHeader().equals("Month")) {
                        cellListSecondaryAchievement.add(new Cell(months[salesList.get(i).getMonthId()-1]));
                    } else if (columnHeaders.get(j).getColHeader().equals("TY Actual")) {
                        cellListSecondaryAchievement.add(new Cell(String.valueOf(salesList.get(i).getMonthSale())));
                    } else if (columnHeaders.get(j).getColHeader().equals("TY Plan")) {
                        cellListSecondaryAchievement.add(new Cell(String.valueOf(salesList.get(i).getMonthTarget())));
                    }else if (columnHeaders.get(j).getColHeader().equals("LY Actual")) {
                        cellListSecondaryAchievement.add(new Cell(String.valueOf(salesList.get(i).getPreMonthSale())));
                    } else if (columnHeaders.get(j).getColHeader().equals("% Growth")) {
                        // A zero last-year value shows "-" instead of dividing by zero.
                        if(salesList.get(i).getPreMonthSale().doubleValue()==0){
                            cellListSecondaryAchievement.add(new Cell("-"));
                        }else {
                            // Growth is the ratio minus one, multiplied by 100: a TY Actual of
                            // 150 against an LY Actual of 100 gives 50, shown as "50" by the
                            // "#.#" pattern.
                            Double achievementD = ((salesList.get(i).getMonthSale()/salesList.get(i).getPreMonthSale())-1)*100;
                            String achievementStr = CommonUtil.modifyDoubleValue(achievementD, "#.#");
                            cellListSecondaryAchievement.add(new Cell(achievementStr));
                        }

                    }
                }
                cellData.add(cellListSecondaryAchievement);
            }
            // A new adapter is made on every call, so re-filtering replaces all rows instead of
            // appending.
            CustPerfTableViewAdapter customTableAdapter = new CustPerfTableViewAdapter(SalesTrendReportActivity.this);
            dealerPerfTable.setAdapter(customTableAdapter);
            customTableAdapter.setAllItems(columnHeaders, rowHeaders, cellData);
            dealerPerfTable.setVisibility(View.VISIBLE);
            noDataAlertTv.setVisibility(View.GONE);
        } else {
            dealerPerfTable.setVisibility(View.GONE);
            noDataAlertTv.setVisibility(View.VISIBLE);
            noDataAlertTv.setText("No Dealer Wise Performance Data Available");
        }
    }

    /**
     * Styles the chart, combines the line and bar data, and fits the x axis to the grouped bars;
     * an empty list hides the chart and shows the alert text instead.
     */
    private void generateCombinedChart(List<SalesTrendReportOffline> salesList) {
        if (salesList != null && salesList.size() > 0) {
            combinedChart.getDescription().setEnabled(false);
            combinedChart.setBackgroundColor(Color.WHITE);
            combinedChart.setDrawGridBackground(false);
            combinedChart.setDrawBarShadow(false);
            combinedChart.setHighlightFullBarEnabled(false);

            // Bars are drawn first, so the growth line sits on top of them.
            combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                    CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
            });

            Legend combinedChLegend = combinedChart.getLegend();
            combinedChLegend.setWordWrapEnabled(true);
            combinedChLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            combinedChLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            combinedChLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            combinedChLegend.setDrawInside(false);

            YAxis rightAxis = combinedChart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            // The right axis carries the growth line and follows its data, so negative growth stays
            // visible; the bar sets are bound to the left axis, which starts at zero.
            rightAxis.setEnabled(true);
           rightAxis.resetAxisMinimum();

            YAxis leftAxis = combinedChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            // Sales bars start from zero, unlike the growth axis on the right.
            leftAxis.setAxisMinimum(0f);

            CombinedData data = new CombinedData();

            //generate line data set
            LineData lineData = generateLineData(salesList);
            data.setData(lineData);
            XAxis xAxis = combinedChart.getXAxis();

            //generate bar data set
            BarData barData = generateBarData(salesList);
            data.setData(barData);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAxisMinimum(0f);
            // The bounds come from the combined data after grouping and add half a unit of padding
            // on each side, so the outermost bar group and line point are not clipped at the
            // edges.
            xAxis.setAxisMinimum(data.getXMin() - 0.5f);
            xAxis.setAxisMaximum(data.getXMax() + 0.5f);
            xAxis.setGranularity(1f);
            // Label i names the month of row i, in the same order as the bars and the line points.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(generateXAxisLabel(salesList)));

            combinedChart.setData(data);
            combinedChart.invalidate();
            combinedChart.setVisibility(View.VISIBLE);
            noDataAlertTv.setVisibility(View.GONE);
        } else {
            combinedChart.setVisibility(View.GONE);
            noDataAlertTv.setVisibility(View.VISIBLE);
            noDataAlertTv.setText("No Month Wise Performance Data Available");
        }

        // Called after setData in both branches. It limits the view to about four x units, which
        // is roughly four months, and the rest is reached by scrolling.
        combinedChart.setVisibleXRangeMaximum(4);
    }

    /**
     * Returns one label per sales row, using the row's month id; it does not sort or remove
     * duplicates.
     */
    private ArrayList<String> generateXAxisLabel( List<SalesTrendReportOffline> salesList) {
        ArrayList<String> xAxisLabel = new ArrayList<>();
        for (int i = 0; i < salesList.size(); i++) {
            xAxisLabel.add(months[salesList.get(i).getMonthId()-1]);
        }
        return xAxisLabel;
    }

    /**
     * Builds one growth point per row at x = i + 0.5, near the centre of month i's bar group, and
     * binds the line to the right axis.
     */
    private LineData generateLineData(List<SalesTrendReportOffline> salesList) {
        LineData lineData = new LineData();
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < salesList.size(); i++) {
           // A zero last-year value is plotted as 0, while the table shows "-" for the same row.
           if( salesList.get(i).getPreMonthSale().doubleValue()==0){
                entries.add(new Entry(i + .5f, 0f));
           }else {
                // The ratio is formatted to "#.#" and parsed back, so the plotted value matches
                // the table's text. For example, 120 against 80 gives 50.
                entries.add(new Entry(i + .5f, Float.parseFloat(CommonUtil.modifyDoubleValue(((salesList.get(i).getMonthSale()/salesList.get(i).getPreMonthSale()) - 1) * 100, "#.#"))));
           }
        }

        LineDataSet set = new LineDataSet(entries, "% Growth");
        set.setColor(getResources().getColor(R.color.red_dark));
        set.setLineWidth(2.5f);
        set.setCircleColor(getResources().getColor(R.color.red_dark));
        set.setCircleRadius(5f);
        set.setFillColor(Color.rgb(240, 238, 70));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setValueTextColor(getResources().getColor(R.color.black));
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineData.addDataSet(set);
        return lineData;
    }

    /**
     * Builds three bar sets, one entry per row in each, which groupBars then places side by side
     * for each month.
     */
    private BarData generateBarData(List<SalesTrendReportOffline> salesList) {
        ArrayList<BarEntry> thisYearActualEntries = new ArrayList<>();
        ArrayList<BarEntry> thisYearPlanEntries = new ArrayList<>();
        ArrayList<BarEntry> lastYearActualEntries = new ArrayList<>();
        for (int i = 0; i < salesList.size(); i++) {
            // Every entry starts at x = 0; groupBars later reassigns the x positions, so the value
            // given here has no effect.
            thisYearActualEntries.add(new BarEntry(0f, Float.parseFloat(String.valueOf(salesList.get(i).getMonthSale()))));
            thisYearPlanEntries.add(new BarEntry(0f, Float.parseFloat(String.valueOf(salesList.get(i).getMonthTarget()))));
            lastYearActualEntries.add(new BarEntry(0f, Float.parseFloat(String.valueOf(salesList.get(i).getPreMonthSale()))));
        }

        BarDataSet thisYearActualSet = new BarDataSet(thisYearActualEntries, "TY Actual");
        thisYearActualSet.setColor(getResources().getColor(R.color.blue_dark));
        thisYearActualSet.setValueTextColor(Color.rgb(60, 220, 78));
        thisYearActualSet.setValueTextSize(10f);
        thisYearActualSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarDataSet thisYearPlanSet = new BarDataSet(thisYearPlanEntries, "TY Plan");
        thisYearPlanSet.setColor(getResources().getColor(R.color.dark_green));
        thisYearPlanSet.setValueTextColor(Color.rgb(60, 220, 78));
        thisYearPlanSet.setValueTextSize(10f);
        thisYearPlanSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarDataSet lastYearActualSet = new BarDataSet(lastYearActualEntries, "LY Actual");
        lastYearActualSet.setColor(getResources().getColor(R.color.amber));
        lastYearActualSet.setValueTextColor(Color.rgb(60, 220, 78));
        lastYearActualSet.setValueTextSize(10f);
        lastYearActualSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        // The argument order sets the order of the bars within each month: TY Actual, then TY
        // Plan, then LY Actual.
        BarData barData = new BarData(thisYearActualSet, thisYearPlanSet, lastYearActualSet);
        barData.setBarWidth(0.29f);
        // The group width is 3 × (0.29 + 0.02) + 0.06 = 0.99, so month i's group starts at about i
        // × 0.99 and its centre stays close to the line point at i + 0.5.
        barData.groupBars(0f, 0.06f, 0.02f);
        return barData;
    }

    /**
     * Runs when the filter button is tapped, wired through the generated view binding.
     */
    @OnClick(R.id.filter_store)
    void filterByStore() {
        showMultiListDialog(STORE_TYPE);
    }

    /**
     * Builds a new full-screen dialog on each call, anchored to the end edge. Its recycler view,
     * adapter and search watcher are all recreated each time.
     */
    public void showMultiListDialog(int type) {
        // Created lazily and then kept, so selections from earlier openings are handed to the new
        // adapter.
        if (selectedStores == null && type == STORE_TYPE) {
            selectedStores = new ArrayList<>();
        }
        dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        //attach layout to page
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_select);
        // These window settings come after show(), so they apply to the window that is already
        // displayed.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        EditText searchBox = dialog.findViewById(R.id.et_search);
        searchBox.addTextChangedListener(getTextWatcher(searchBox, type));

        //set recycler view
        storeRecycleView = dialog.findViewById(R.id.recycler_view_dialog);
        storeRecycleView.setHasFixedSize(true);
        storeRecycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        storeRecycleView.setItemAnimator(new DefaultItemAnimator());
        if (type == STORE_TYPE) {
            // The adapter always starts from the full storeList, not from any earlier search
            // result.
            storeAdapter = new GenericMultiSelectAdapter(this, storeList, 9, selectedStores);
            storeRecycleView.setAdapter(storeAdapter);
        }

        //dialog buttons
        TextView cancelAction = dialog.findViewById(R.id.cancel_action);
        TextView okAction = dialog.findViewById(R.id.ok_action);
        // Cancel only dismisses the dialog; it neither re-queries nor recolours the button.
        cancelAction.setOnClickListener(v -> {
            if (dialog.isShowing()) dialog.dismiss();
        });
        okAction.setOnClickListener(v -> {
            // For STORE_TYPE the list was already created when the dialog opened, so this
            // re-queries both views with the current selection.
            if (type == STORE_TYPE && selectedStores != null) {
                generateList();
            }
            updateFilterBtnColors();
            if (dialog.isShowing()) dialog.dismiss();
        });
    }

    /**
     * The search is a case-insensitive substring match on store names over the full storeList. An
     * empty query matches every store.
     */
    private TextWatcher getTextWatcher(EditText mSearch, int type) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Perform your Search here using s (String to search)
                //Update adapter with new List (searched)
                if (type == STORE_TYPE) {
                    filteredStoreList = new ArrayList<>();
                    for (StoreDetail storeDetail : storeList) {
                        if (storeDetail.getStoreName().toLowerCase().contains(s.toString().toLowerCase())) {
                            filteredStoreList.add(storeDetail);
                        }
                    }

                    // The adapter receives both the matching stores and the raw query text, then
                    // redraws.
                    storeAdapter.setFilteredList(filteredStoreList);
                    storeAdapter.setSearchText(s.toString());
                    storeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        return textWatcher;
    }

    /**
     * The button turns green when at least one store is selected and blue otherwise, including
     * when the list is null.
     */
    private void updateFilterBtnColors() {
        if (selectedStores != null && selectedStores.size() > 0) {
            filterStoreBtn.setBackgroundResource(R.drawable.green_background_round);
        } else {
            filterStoreBtn.setBackgroundResource(R.drawable.blue_background_round);
        }
    }
}
