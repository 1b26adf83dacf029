/*
 * Shows a searchable three-column grid of menu options passed in by the launching Intent, and
 * opens the screen that matches the tapped option. onCreate loads the user's menus for the current
 * project, reads the option list and mode flags from the Intent, and installs a text watcher whose
 * filter swaps the adapter's list. onClick records the tapped option's title and looked-up id in
 * static fields. It then sends global or exceptional activities to CompetitionSelectionActivity
 * and everything else to a report screen chosen by menu id.
 */
package com.syvivik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.reports.AttendanceReportActivity;
import com.syvivik.activity.reports.BackBarReportActivity;
import com.syvivik.activity.reports.BeatComplianceReportActivity;
import com.syvivik.activity.reports.CampaignReportActivity;
import com.syvivik.activity.reports.CoverageReportActivity;
import com.syvivik.activity.reports.CustomerPerfSummaryActivity;
import com.syvivik.activity.reports.DemoSummaryReportActivity;
import com.syvivik.activity.reports.MgbReportActivity;
import com.syvivik.activity.reports.POPReportActivity;
import com.syvivik.activity.reports.SalesSummaryReportActivity;
import com.syvivik.activity.reports.SalesTrendReportActivity;
import com.syvivik.activity.reports.SecondarySaleReportActivity;
import com.syvivik.activity.reports.StockReportActivity;
import com.syvivik.activity.reports.TargetDKTReportActivity;
import com.syvivik.adapter.MenuSelectionAdapter;
import com.syvivik.database.TblMenus;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.MenuOption;

import java.util.ArrayList;
import java.util.List;

public class SubmenuSelectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Full unfiltered list from the Intent. It is never null after onCreate, and the search filter
     * only reads it, so clearing the search can restore it.
     */
    private List<MenuOption> menuOptionList;

    /**
     * Menus of the current user and project, loaded once in onCreate and scanned in onClick to
     * turn a tapped title into a menu id.
     */
    private List<TblMenus> menus;
    private TblMenusDao menuDao = null;
    /**
     * Static, so the last tapped title and id can still be read through the getters after this
     * instance is gone; each click overwrites both.
     */
    private static String menuNameForInAppReport;
    private static String menuIdForInAppReport;
    MenuSelectionAdapter submenuSelectionAdapter;
    private EditText searchBar;
    private String searchText;
    private boolean isGlobalActivity;
    private boolean isExceptionalActivity;
    private boolean eachUnitSale;
    private boolean isActivityType;
    RecyclerView submenuSelectionRecyclerView;

    public static String getMenuNameForInAppReport() {
        return menuNameForInAppReport;
    }

    public static String getMenuIdForInAppReport() {
        return menuIdForInAppReport;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_selection);
        searchBar = findViewById(R.id.menuList_search_bar);
        menuDao = new TblMenusDao(this);
        // Loaded before the Intent is read; onClick depends on this list being present.
        menus = menuDao.fetchMenuList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        TextView projectName = findViewById(R.id.project_name);
        setText(projectName);
        if (getIntent() != null) {
            menuOptionList = getIntent().getParcelableArrayListExtra("MenuOptionsList");
            eachUnitSale = getIntent().getBooleanExtra("eachUnitSale", false);
            isGlobalActivity = getIntent().getBooleanExtra("isGlobalActivity",false);
            isExceptionalActivity = getIntent().getBooleanExtra("isExceptionalActivity",false);
        }
        // True when either flag is set. The adapter gets this value, while onClick tests the two
        // flags directly, which gives the same result.
        isActivityType = isGlobalActivity || isExceptionalActivity;

        // A missing Intent or extra leaves the list null, so an empty list keeps the adapter and
        // the filter loop from failing.
        if (menuOptionList == null) menuOptionList = new ArrayList<>();

        submenuSelectionRecyclerView = findViewById(R.id.submenu_selection_recyclerview);
        submenuSelectionRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        submenuSelectionAdapter = new MenuSelectionAdapter(this,menuOptionList,isActivityType);
        submenuSelectionRecyclerView.setAdapter(submenuSelectionAdapter);




        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is lower-cased here, and each title is lower-cased in
                // loadMenuAccordingToText, so matching ignores case; for example "sal" matches
                // "Sales Summary".
                searchText = s.toString().toLowerCase();
                if (!searchText.isEmpty()) {
                    loadMenuAccordingToText();
                } else {
                    // Empty text restores the full list. The cast holds because the list is either
                    // the ArrayList from the Intent or the one created in onCreate.
                    submenuSelectionAdapter.setMenuOptionList((ArrayList<MenuOption>) menuOptionList);
                    submenuSelectionRecyclerView.setAdapter(submenuSelectionAdapter);
                    submenuSelectionAdapter.notifyDataSetChanged();
                }
            }
        });
    }



    /**
     * Builds a new list of the options whose lower-cased title contains searchText, in their
     * original order, and hands it to the adapter. The full list stays untouched.
     */
    private void loadMenuAccordingToText() {
        ArrayList<MenuOption> menuOptions = new ArrayList<>();
        for (MenuOption menuOption : this.menuOptionList) {
            String titleName = menuOption.getMenuTitle().toLowerCase();
            if (titleName.contains(searchText)) {
                menuOptions.add(menuOption);
            }
        }
        submenuSelectionAdapter.setMenuOptionList(menuOptions);
        // Setting the same adapter again and notifying it makes the grid redraw with the filtered
        // list.
        submenuSelectionRecyclerView.setAdapter(submenuSelectionAdapter);
        submenuSelectionAdapter.notifyDataSetChanged();

    }


    @Override
    public void onClick(View v) {
        // Only these three view ids act on a click, and each must carry its MenuOption as the view
        // tag.
        if (v.getId() == R.id.textView1 || v.getId() == R.id.imageview1 || v.getId() == R.id.imageview_parent) {
            MenuOption menuOption = (MenuOption) v.getTag();
            menuNameForInAppReport = menuOption.getMenuTitle();
            // Looks up the id by a case-insensitive name match with no early exit, so if several
            // menus share a name, the last one wins. If none matches, the id is cleared.
            menuIdForInAppReport = null;
            for (TblMenus menu : menus) {
                if (menu.getMenuName().equalsIgnoreCase(menuNameForInAppReport)) {
                    menuIdForInAppReport = String.valueOf(menu.getMenuId());
                }
            }
            // Report routing uses the MenuOption's own menu id, not the id found by the name
            // lookup above.
            if (isGlobalActivity || isExceptionalActivity)
                startGlobalModules(menuOption);
            else {
                startReportModules((int) menuOption.getMenuId());
            }
        }
    }

    /**
     * Opens CompetitionSelectionActivity with no store selected (store id 0 and an empty name) and
     * the option's menu id as ACTIVITY_ID.
     */
    private void startGlobalModules(MenuOption menuOption) {

        int menuId = (int) menuOption.getMenuId();
        Intent intent = new Intent(this, CompetitionSelectionActivity.class);
        intent.putExtra("SELECTED_STORE_ID", 0);
        intent.putExtra("SELECTED_STORE_NAME", "");
        intent.putExtra("ACTIVITY_ID", menuId);
        startActivity(intent);
    }

    /**
     * Maps a menu id to a report screen. An id with no case, such as 103, starts nothing, so that
     * tap is silently ignored. Only the sales summary screen gets an extra: the eachUnitSale flag
     * from the Intent.
     */
    private void startReportModules(int menuId) {

        switch (menuId) {
            case 100:
                startActivity(new Intent(this, AttendanceReportActivity.class));
                break;
            case 101:

                startActivity(new Intent(this, SalesSummaryReportActivity.class).
                        putExtra("EachUnitSale", eachUnitSale));
                break;
            case 102:
                startActivity(new Intent(this, StockReportActivity.class));
                break;
            case 104:
                startActivity(new Intent(this, DemoSummaryReportActivity.class));
                break;
            case 105:
                startActivity(new Intent(this, BeatComplianceReportActivity.class));
                break;
            case 110:
                startActivity(new Intent(this, CampaignReportActivity.class));
                break;
            case 106:
                startActivity(new Intent(this, POPReportActivity.class));
                break;
            case 107:
                startActivity(new Intent(this, SecondarySaleReportActivity.class));
                break;
            case 108:
                startActivity(new Intent(this, CoverageReportActivity.class));
                break;
            case 109:
                startActivity(new Intent(this, MgbReportActivity.class));
                break;
            case 111:
                startActivity(new Intent(this, BackBarReportActivity.class));
                break;
            case 1111:
                startActivity(new Intent(this, TargetDKTReportActivity.class));
                break;
            case 112:
                startActivity(new Intent(this, PRAReportActivity.class));
                break;
            case 113:
                startActivity(new Intent(this, DispatchActivity.class));
                break;
            case 114:
                startActivity(new Intent(this, InvoiceActivity.class));
                break;
            case 115:
                startActivity(new Intent(this, PendingOrdersActivity.class));
                break;
            case 116 :
                startActivity(new Intent(this, ChannelReportActivity.class));
                break;
            case 117 :
                startActivity(new Intent(this, SalesTrendReportActivity.class));
                break;
            case 118 :
                startActivity(new Intent(this, ProductReportActivity.class));
                break;
            case 119 : {
                startActivity(new Intent(this, CustomerPerfSummaryActivity.class));
                break;
            }
        }
    }

    /**
     * Fills the view with the current project's name from the database, and skips the lookup when
     * the layout lacks the view.
     */
    private void setText(TextView textView) {
        if (textView != null) {
            TblProjectsDao projectsDao = new TblProjectsDao(this);
            textView.setText(projectsDao.fetchProjectNameByProjectId(CurrentUserDetails.getProjectId()));
        }
    }
}
