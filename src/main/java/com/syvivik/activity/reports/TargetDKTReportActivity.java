/*
 * Lets the user pick one of the four most recent quarters from a spinner and, on a button press,
 * shows two tabbed report pages built for that quarter and year. onCreate fills a
 * DashboardTrackingModel with the current user, project and report identifiers. Each button press
 * sends that model to the server through callApi while a blocking progress dialog is shown. The
 * spinner listener keeps selectedQuarter and selectedYear current, and after the first button
 * press it also rebuilds the pager on each new selection. The tab strip and the pager are kept in
 * step by listeners on both sides.
 */
package com.syvivik.activity.reports;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvivik.R;
import com.syvivik.activity.BaseActivity;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.adapter.TargetPagerAdapter;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This Activity shows the target achievement and incentive reports for a selected quarter.
 */

public class TargetDKTReportActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "TargetDKTReportActivity";
    private Context mContext;

    private Spinner spRange; //Spinner list values contain quarters of the current and previous year
    //There are two controls, one is Achievement, another one is Incentives
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TargetPagerAdapter adapter;

    /**
     * Spinner labels in the form "<quarter code> - <year>". They are filled once in setListeners,
     * and the selection listener parses the code and the year back out of the chosen label.
     */
    private ArrayList<String> arrRange = new ArrayList<>();
    private String QUARTER_ONE = "JFM"; //Quarter - JFM=Jan, Feb & Mar
    private String QUARTER_TWO = "AMJ"; //Quarter - AMJ=Apr, May & Jun
    private String QUARTER_THREE = "JAS";//Quarter - JAS=Jul, Aug & Sep
    private String QUARTER_FOUR = "OND";//Quarter - OND=Oct, Nov & Dec
    private Button btnShowReport;
    /**
     * Holds 1 to 4, matched from the selected label; it stays 0 until the spinner reports a
     * selection.
     */
    private int selectedQuarter;
    /**
     * Either the current or the previous year, decided by which year the selected label contains.
     */
    private int selectedYear;
    private DashboardTrackingModel dashboardTrackingModel;
    private ProgressDialog progressDialog;
    /**
     * Set on the first button press and never cleared. Until then, spinner changes only update the
     * selection fields.
     */
    private boolean isBtnReportClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_dkt_report);
        mContext = TargetDKTReportActivity.this;

        //referring view of the quarter list
        spRange = findViewById(R.id.sp_range);
        btnShowReport = findViewById(R.id.btn_show_report);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);

        // Two tabs are added here, and tabLayout.getTabCount(), which is 2, is passed to every
        // TargetPagerAdapter built later.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.achievement)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.incentive)));

        // The tracking model is filled once here and sent unchanged with every report request. The
        // project name comes from the local project table, looked up by the current project id.
        dashboardTrackingModel = new DashboardTrackingModel();
        TblProjectsDao tblProjectsDao = new TblProjectsDao(this);
        dashboardTrackingModel.setUserId(CurrentUserDetails.getUserId());
        dashboardTrackingModel.setUserEmail(CurrentUserDetails.getUserName());
        dashboardTrackingModel.setProjectId(CurrentUserDetails.getProjectId());
        dashboardTrackingModel.setProjectName(tblProjectsDao.fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
        dashboardTrackingModel.setReportName(SubmenuSelectionActivity.getMenuNameForInAppReport()); //menu name for the particular report
        dashboardTrackingModel.setReportId(SubmenuSelectionActivity.getMenuIdForInAppReport()); // menuId for the particular report

        // With two pages, a limit of 2 keeps both fragments alive while the user swipes between
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        // Pager swipes move the tab indicator, and the tab listener below moves the pager, so
        // either control drives the other.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setListeners();
    }

    private void setListeners() {
        // Builds the list of the current quarter plus the three before it, labelling quarters that
        // fall in last year with the previous year. For example, in quarter 3 the list is JAS, AMJ
        // and JFM of the current year, followed by OND of the previous year.
        int quarterOfCurrentMonth = UiUtil.getQuarterOfCurrentMonth();
        switch (quarterOfCurrentMonth) {
            case 1:
                arrRange.add(QUARTER_ONE + " - " + UiUtil.getCurrentYear());
                arrRange.add(QUARTER_TWO + " - " + UiUtil.getPreviousYear());
                arrRange.add(QUARTER_THREE + " - " + UiUtil.getPreviousYear());
                arrRange.add(QUARTER_FOUR + " - " + UiUtil.getPreviousYear());
                break;
            case 2:
                arrRange.add(QUARTER_TWO + " - " + UiUtil.getCurrentYear());
                arrRange.add(QUARTER_ONE + " - " + UiUtil.getCurrentYear());
                arrRange.add(QUARTER_FOUR + " - " + UiUtil.getPreviousYear());
                arrRange.add(QUARTER_THREE + " - " + UiUtil.getPreviousYear());
                break;
            case 3:
                arrRange.add(QUARTER_THREE + " - " + UiUtil.getCurrentYear());
                arrRange.add(QUARTER_TWO + " - " + UiUtil.getCurrentYear());
                arrRange.add(QUARTER_ONE + " - " + UiUtil.getCurrentYear());
                arrRange.add(QUARTER_FOUR + " - " + UiUtil.getPreviousYear());
                break;
            case 4:
                arrRange.add(QUARTER_FOUR + " - " + UiUtil.getCurrentYear());
                arrRange.add(QUARTER_THREE + " - " + UiUtil.getCurrentYear());
                arrRange.add(QUARTER_TWO + " - " + UiUtil.getCurrentYear());
                arrRange.add(QUARTER_ONE + " - " + UiUtil.getCurrentYear());
                break;
        }
        // The first entry, the current quarter, becomes the spinner's initial selection.
        ArrayAdapter<String> spinnerAdapterRange = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, arrRange);
        spRange.setAdapter(spinnerAdapterRange);

        spRange.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Reads the label back from the spinner and maps its quarter code to 1..4. The
                // four codes share no substrings, so the order of these checks does not change the
                // result.
                String selectedItem = spRange.getItemAtPosition(spRange.getSelectedItemPosition()).toString();
                if (selectedItem.contains(QUARTER_FOUR)) {
                    selectedQuarter = 4;
                } else if (selectedItem.contains(QUARTER_THREE)) {
                    selectedQuarter = 3;
                } else if (selectedItem.contains(QUARTER_TWO)) {
                    selectedQuarter = 2;
                } else if (selectedItem.contains(QUARTER_ONE)) {
                    selectedQuarter = 1;
                }
                // Any label that does not contain the current year must belong to the previous
                // year, since only those two years appear in arrRange.
                if (selectedItem.contains(String.valueOf(UiUtil.getCurrentYear()))) {
                    selectedYear = UiUtil.getCurrentYear();
                } else {
                    selectedYear = UiUtil.getPreviousYear();
                }

                // Before the first button press the pager is hidden, so only the selection fields
                // change. After that, each new selection swaps in a fresh adapter for the chosen
                // quarter and year.
                if (isBtnReportClick) {
                    // To set the Pager Adapter with Selected Year & Quarter
                    TargetPagerAdapter adapter = new TargetPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), selectedYear, selectedQuarter);
                    viewPager.setAdapter(adapter);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btnShowReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_show_report:
                // Each press posts the tracking record first. The pager is then rebuilt and shown
                // whether or not a network was available for that post.
                callApi(dashboardTrackingModel);
                isBtnReportClick = true;
                // To set the Pager Adapter with Selected Year & Quarter
                TargetPagerAdapter adapter = new TargetPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), selectedYear, selectedQuarter);
                viewPager.setAdapter(adapter);
                // Tabs and pager become visible only from the first press on.
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void callApi(DashboardTrackingModel dashboardTrackingModel) {
        // Without a network, no request is made and no dialog is shown; the user only sees a
        // toast.
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            // The response body is not read: success and failure both just log and close the
            // dialog.
            Call<AbstractBaseResponse<Integer>> call = Gac.getInstance().getApiClient().saveReportData(dashboardTrackingModel);
            call.enqueue(new Callback<AbstractBaseResponse<Integer>>() {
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
            Toast.makeText(this, "Please connect to network", Toast.LENGTH_SHORT).show();
        }

    }

    private void setPagerAdapter() {


    }

    /**
     * The reference is cleared in finally whatever happens, so the next showLoadingDialog creates
     * a new dialog. If onDestroy has already nulled the reference before a late callback arrives,
     * the resulting exception is caught by the general handler.
     */
    private void dismissLoadingDialog() {

        try {
            if (progressDialog.isShowing() && !isFinishing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    private void showLoadingDialog() {
        // Created non-cancelable, so the user cannot close it; only dismissLoadingDialog or
        // onDestroy close it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.fetching), false, false);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity when a request is
        // still pending.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }


}
