/*
 * Hosts a two-tab store list for the current project, with planned and unplanned tabs, and gives
 * its fragments shared helpers. addMenuList turns menu rows into store options and takes each done
 * flag from the map that getCompletedActivity builds. getTargetClass picks the screen to open for
 * an option. setGreenTickOnResumeLogicForModules re-reads one module's done list to refresh a
 * single option. An unplanned store edited through ModifyOutletActivity is rebuilt by
 * setModifiedUnplannedStoreDetails into modifiedStores, which callers read back through the static
 * instance.
 */
package com.syvivik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvivik.R;
import com.syvivik.adapter.PageAdapter;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblStoreCustomAttributes;
import com.syvivik.database.TblStoreImage;
import com.syvivik.database.dao.NewTblOrderFulfillmentDao;
import com.syvivik.database.dao.TblProductExpireDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblStockDao;
import com.syvivik.database.dao.TblStoreCustomAttributesDao;
import com.syvivik.database.dao.TblStoreImageDao;
import com.syvivik.database.dao.TblTransactionedModuleTypeDao;
import com.syvivik.database.model.MarketActivityStoreN;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.ModuleIdentifierForTransaction;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MarketWorkingStoreActivity extends BaseActivity {


    public static final String STORE_MARKET_ACTIVITY = "store_market_activity";
    public static final String MARKET_ACTIVITY = "market_activity";
    /**
     * Index of the selected tab, updated by the tab listener; it is 0 when onCreate runs, so the
     * first tab opens first.
     */
    private int pagerPosition;
    private TblProjects project;
    /**
     * Holds the rebuilt unplanned store from setModifiedUnplannedStoreDetails until a caller reads
     * it with getModifiedStores.
     */
    private MarketActivityStoreN modifiedStores;
    /**
     * Copied into each rebuilt store, so it must be set before setModifiedUnplannedStoreDetails
     * runs.
     */
    private String assignedUserName;
    /**
     * Request code for ModifyOutletActivity, used to tell its result apart from other started
     * activities.
     */
    private static final int MODIFY_STORE_REQUEST = 601;


    private ViewPager viewPager;
    private Menu menu;


    private CallDurationReceiver callDurationReceiver = new CallDurationReceiver();

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null once the activity is
     * destroyed and callers must check for that.
     */
    private static MarketWorkingStoreActivity instance;
    public static MarketWorkingStoreActivity getInstance() {
        return instance;
    }

    private static List<MarketActivityModel> marketActivityModelList = new ArrayList<>();
    private static List<OptionDetails> optionDetailsList = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_store_selection);
        instance = this;
        TblProjectsDao tblProjectsDao = new TblProjectsDao(this);
        // The tab labels and the menu 95 check in addMenuList both read this project row.
        project =   tblProjectsDao.fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());

        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(project.getPlannedLabel()));
        tabLayout.addTab(tabLayout.newTab().setText(project.getUnplannedLabel()));

        instance = this;
        viewPager = findViewById(R.id.pager);
        // The unplanned label is passed to the adapter along with the tab count of 2.
        final PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), project.getUnplannedLabel());
        viewPager.setAdapter(adapter);
        // This listener and the tab listener below keep swipes and tab taps in step in both
        // directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        viewPager.setCurrentItem(pagerPosition);
        // Records in shared preferences which screen the init call came from.
        SharedPreferenceUtil.getInstance().setInitCallFromMenu("MWA");

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pagerPosition = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    @Override
    protected void onDestroy() {
        // Cleared before anything else so the static reference never outlives the activity.
        instance = null;
        // Any exception from unregisterReceiver, such as when the receiver is not registered, is
        // printed so super.onDestroy still runs.
        try {
            unregisterReceiver(callDurationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    private void toggleVisibility() {


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Log.e("MarketWorkingStore", "OnBack");
        // clear unused TL unplanned data when user presses back button
        clearUnusedTlUnplannedData();
    }


    /**
     * Deletes TL data that the stock and product-expiry DAOs treat as unused; it runs after
     * super.onBackPressed has started finishing the activity.
     */
    public void clearUnusedTlUnplannedData() {
        new TblProductExpireDao().deleteUnusedTlData();
        new TblStockDao().deleteUnusedTlData();
    }


    public MarketActivityStoreN getModifiedStores() {
        return modifiedStores;
    }

    public void setModifiedStores(MarketActivityStoreN modifiedStores) {
        this.modifiedStores = modifiedStores;
    }

    public String getAssignedUserName() {
        return assignedUserName;
    }

    public void setAssignedUserName(String assignedUserName) {
        this.assignedUserName = assignedUserName;
    }

    /**
     * Splits on both commas and '%', so "%12," gives "" and "12" and matches 12. Each part is
     * trimmed before it is compared, and empty parts never match a real id.
     */
    private boolean listHasStore(String storeList, String storeId) {
        for (String id : storeList.split("[,%]")) {
            if (id.trim().equals(storeId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends to the caller's list, one option per matching menu row, and does not clear it first.
     * Menu ids other than 90 to 93 and 95 add nothing. A menu sequence of 0 is stored as 99, so
     * menus with no order set go after ordered ones; a sequence of 3 stays 3.
     */
    public void addMenuList(List<OptionDetails> optionDetailsList, List<TblMenus> menuList, MarketActivityStoreN store, HashMap<Integer, List<Integer>> doneActivityMap) {
        for (TblMenus tblMenus : menuList) {

            // A null store list shows this menu for every store. Otherwise the store id must be
            // one whole entry between commas or '%', e.g. store 12 matches "12", "12,40%" and
            // "7,12".
            if (tblMenus.getMenuStoreList() == null || (listHasStore(tblMenus.getMenuStoreList(), store.getStoreId() + "") ||
                    tblMenus.getMenuStoreList().equals("," + store.getStoreId() + "%")
                    || tblMenus.getMenuStoreList().equals("%" + store.getStoreId() + ",") || tblMenus.getMenuStoreList().equals("," + store.getStoreId() + ","))) {

                switch (tblMenus.getMenuId()) {
                    case 90:
                        // For stock, completion is checked against the store's user-store-assign
                        // id, not the store id, matching how menu 90's done list is keyed.
                        OptionDetails stock = new OptionDetails(
                                tblMenus.getMenuId(), 0,
                                tblMenus.getMenuName(),
                                doneActivityMap.containsKey(tblMenus.getMenuId()) && doneActivityMap.get(tblMenus.getMenuId()).contains(store.getUserStoreAssignId()),
                                tblMenus.getMenuRequired(),
                                tblMenus.getMenuMandatory(),
                                tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1);
                        optionDetailsList.add(stock);
                        break;

                    case 91:
                    case 92:
                    case 93:
                        // Menus 91, 92 and 93 share one path and check completion by store id.
                        OptionDetails optionDetails = new OptionDetails(
                                tblMenus.getMenuId(),  0,
                                tblMenus.getMenuName(),
                                doneActivityMap.containsKey(tblMenus.getMenuId()) && doneActivityMap.get(tblMenus.getMenuId()).contains(store.getStoreId()),
                                tblMenus.getMenuRequired(),
                                tblMenus.getMenuMandatory(),
                                tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1);
                        optionDetailsList.add(optionDetails);
                        break;

                    case 95:
                        // The remarks option appears only for project id 2 or 4, and only when the
                        // lowercased project name also contains the text paired with that id.
                        if ((project.getProjectId() == 2 && project.getProjectName().toLowerCase().contains("acc"))
                                || (project.getProjectId() == 4 && project.getProjectName().toLowerCase().contains("ambuja")))
                        {
                            OptionDetails optionDetails1 = new OptionDetails(
                                    tblMenus.getMenuId(),  0,
                                    tblMenus.getMenuName(),
                                    doneActivityMap.containsKey(tblMenus.getMenuId()) && doneActivityMap.get(tblMenus.getMenuId()).contains(store.getStoreId()),
                                    tblMenus.getMenuRequired(),
                                    tblMenus.getMenuMandatory(),
                                    tblMenus.getMenuSequence() == 0 ? 99 : tblMenus.getMenuSequence(), -1);
                            optionDetailsList.add(optionDetails1);
                        }
                        break;
                }
            }
        }
    }

    /**
     * this method returns the key value as menu ids and value as store ids. If any of these stores are done
     * for any of the menus then it will be consolidated
     */
    public HashMap<Integer, List<Integer>> getCompletedActivity() {
        // Each list is keyed by menu id so addMenuList can look up completion with containsKey and
        // contains.
        HashMap<Integer, List<Integer>> doneActivity = new HashMap<>();

        // The stock, product-expiry, order-fulfillment and secondary-sale lists are filtered by
        // project and user.
        List<Integer> doneActivityStock = new TblStockDao().fetchTlDoneActivity(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());
        doneActivity.put(90, doneActivityStock);

        //product exp
        List<Integer> productExpDoneActivity = new TblProductExpireDao().fetchTlDoneActivity(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());
        doneActivity.put(91, productExpDoneActivity);

        //order fulfillment
        List<Integer> orderFulfillmentActivity = new NewTblOrderFulfillmentDao().fetchTlDoneActivity(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());
        doneActivity.put(92, orderFulfillmentActivity);
        //secondary sale
        List<Integer> secondarySaleActivity = new TblSecondarySaleDao().fetchTlDoneActivity(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());
        doneActivity.put(93, secondarySaleActivity);

        // Unlike the other four, the remarks list is filtered by project and the TL remarks module
        // type, not by user.
        List<Integer> remarksActivity = new TblTransactionedModuleTypeDao().fetchTlDoneActivity(CurrentUserDetails.getProjectId(), ModuleIdentifierForTransaction.TL_REMARKS.getFieldTypeValue());
        doneActivity.put(95, remarksActivity);

        return doneActivity;
    }

    /**
     * Takes the menu id as a string. Any id not listed, including menus never added by
     * addMenuList, opens CompetitionSelectionActivity.
     */
    public Class getTargetClass(String menuId) {
        switch (menuId) {
            case "90":
                return StockActivity.class;
            case "91":
                return ProductExpiryActivity.class;
            case "92":
                return NewOrderFulfillmentActivity.class;
            case "93":
                return SecondarySaleActivity.class;
            case "95":
                // With no network, an alert is shown and null is returned, so the caller must not
                // start an activity when the result is null.
                if (Gac.getInstance().isNetworkAvailable())
                    return TlRemarksActivity.class;
                else {
                    UiUtil.showAlert(this, "Alert!", getResources().getString(R.string.err_msg_no_internet));
                    return null;
                }
            default:
                return CompetitionSelectionActivity.class;
        }
    }


    /**
     * Refreshes one option in place, at marketActivityStoreNList[position].optionList[posMenu], by
     * fetching that module's done list again. It uses the same keys as addMenuList: the list's
     * user-store-assign id for 90 and the storeId argument for the others. Any other menuId leaves
     * the option unchanged.
     */
    public void setGreenTickOnResumeLogicForModules(List<MarketActivityStoreN> marketActivityStoreNList, long menuId, int storeId, int position, int posMenu) {
        switch ((int) menuId) {
            case 90:
                List<Integer> doneActivityStock = new TblStockDao().fetchTlDoneActivity(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());
                // Stock uses the store entry's own user-store-assign id and ignores the storeId
                // argument.
                marketActivityStoreNList.get(position).getOptionList().get(posMenu).setCompleted(doneActivityStock.contains(marketActivityStoreNList.get(position).getUserStoreAssignId()));
                break;
            case 91:
                //product exp
                List<Integer> productExpDoneActivity = new TblProductExpireDao().fetchTlDoneActivity(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());
                marketActivityStoreNList.get(position).getOptionList().get(posMenu).setCompleted(productExpDoneActivity.contains(storeId));
                break;
            case 92:
                //order fulfillment
                List<Integer> orderFulfillmentActivity = new NewTblOrderFulfillmentDao().fetchTlDoneActivity(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());
                marketActivityStoreNList.get(position).getOptionList().get(posMenu).setCompleted(orderFulfillmentActivity.contains(storeId));
                break;
            case 93:
                //secondary sale
                List<Integer> secondarySaleActivity = new TblSecondarySaleDao().fetchTlDoneActivity(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());
                marketActivityStoreNList.get(position).getOptionList().get(posMenu).setCompleted(secondarySaleActivity.contains(storeId));
                break;
            case 95:
                //TL_Remarks
                List<Integer> tlRemarksActivity = new TblTransactionedModuleTypeDao().fetchTlDoneActivity(CurrentUserDetails.getProjectId(), ModuleIdentifierForTransaction.TL_REMARKS.getFieldTypeValue());
                marketActivityStoreNList.get(position).getOptionList().get(posMenu).setCompleted(tlRemarksActivity.contains(storeId));
                break;
        }
    }

    /**
     * Reads the project row again here instead of reusing the project field, so the approval flag
     * comes from the current table contents.
     */
    public void startModifyOutletActivity(StoreDetail storeDetail, String counterNo) {
        Log.d("Tag45", "current store client code " + storeDetail.getClientStoreCode());
        TblProjectsDao tblProjectsDao = new TblProjectsDao(this);
        TblProjects currentProject = tblProjectsDao.fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());

        Intent intent = new Intent(this, ModifyOutletActivity.class);
        intent.putExtra("STORE_DETAILS", storeDetail);
        intent.putExtra("MODIFY_OUTLET", counterNo);
        // Tells ModifyOutletActivity whether the project needs approval for outlet changes.
        intent.putExtra("MODIFY_OUTLET_APPROVAL", currentProject.getModifyOutletApprovalRequired());
        // The constant 1 marks this launch as coming from the TL market visit flow.
        intent.putExtra("MARKET_VISIT_TL", 1);
        startActivityForResult(intent, MODIFY_STORE_REQUEST);
    }

    /**
     * Builds a new store object rather than changing an existing one, then stores it through
     * setModifiedStores. When no TL image row exists for storeId, only the code, pin, plan date,
     * client code, email and custom attributes are filled from storeDetail and the table.
     */
    public void setModifiedUnplannedStoreDetails(int storeId, StoreDetail storeDetail, boolean isChannelTL) {
        MarketActivityStoreN marketActivityStoreN = new MarketActivityStoreN();
        TblStoreImageDao tblStoreImageDao = new TblStoreImageDao();
        TblStoreImage tblStoreImageModel = tblStoreImageDao.fetchDataDetailsForTl(storeId);
        TblStoreCustomAttributesDao tblStoreCustomAttributesDao = new TblStoreCustomAttributesDao();
        List<TblStoreCustomAttributes> customAttributesList = tblStoreCustomAttributesDao.fetchStoreCustomAttribute(storeId);

        if (tblStoreImageModel != null) {
            marketActivityStoreN.setProjectId(tblStoreImageModel.getProjectId());
            marketActivityStoreN.setStoreName(tblStoreImageModel.getStoreName());
            marketActivityStoreN.setMobileNo(tblStoreImageModel.getStoreMobile());
            marketActivityStoreN.setStoreId(tblStoreImageModel.getStoreId());
            marketActivityStoreN.setUserId(tblStoreImageModel.getUserId());
            marketActivityStoreN.setStoreEmail(tblStoreImageModel.getStoreEmail());
            marketActivityStoreN.setStoreAddress(tblStoreImageModel.getStoreAddress());
            // The user-store-assign id is filled from the image row's reportee user id.
            marketActivityStoreN.setUserStoreAssignId(tblStoreImageModel.getReporteeUserId());
            marketActivityStoreN.setAssignedUserName(getAssignedUserName());
            marketActivityStoreN.setAssignedUserId(tblStoreImageModel.getAssignedUserId());
            marketActivityStoreN.setOwnerName(tblStoreImageModel.getOwnerName());
            marketActivityStoreN.setImagePath(tblStoreImageModel.getStoreImage());
            // An image that equals the bare JPEG data-URI prefix holds no image bytes. In that
            // case the device's current GPS location is used; otherwise the store's saved GPS from
            // storeDetail is used.
            if ("data:image/jpeg;base64,".equals(tblStoreImageModel.getStoreImage())) {
                marketActivityStoreN.setGpsLocation(CurrentUserDetails.getGpsLocation());
            } else {
                marketActivityStoreN.setGpsLocation(storeDetail.getStoreGps());
            }
            marketActivityStoreN.setStoreChannel(tblStoreImageModel.getStoreChannel());
            marketActivityStoreN.setStoreCategory(tblStoreImageModel.getStoreCategory());
            marketActivityStoreN.setStoreClassification(tblStoreImageModel.getStoreClassification());
            marketActivityStoreN.setStoreChannelId(tblStoreImageModel.getStoreChannelId());
            marketActivityStoreN.setStoreCategoryId(tblStoreImageModel.getStoreCategoryId());
            marketActivityStoreN.setStoreClassificationId(tblStoreImageModel.getStoreClassificationId());
        }

        // Long.parseLong throws NumberFormatException when the store code is null or not numeric,
        // and that exception escapes this method.
        marketActivityStoreN.setStoreCode(Long.parseLong(storeDetail.getStoreCode()));
        marketActivityStoreN.setPinCode(storeDetail.getPinCode());
        marketActivityStoreN.setPlanDate(String.valueOf(storeDetail.getPlanDate()));
        marketActivityStoreN.setClientStoreCode(storeDetail.getClientStoreCode());
        // A channel TL always gets an empty assigned email instead of the one in storeDetail.
        if (isChannelTL)
            marketActivityStoreN.setAssignedUserEmail("");
        else marketActivityStoreN.setAssignedUserEmail(storeDetail.getAssignedUserEmail());
        marketActivityStoreN.setCustomAttributes(customAttributesList);


        setModifiedStores(marketActivityStoreN);

    }


    /**
     * Distance choices for filtering stores, each value in metres with its display label, for
     * example FIVE_KM is 5000 for "5 km".
     */
    public enum StoreActivityFilter {
        ONE_KM(1000, "1 km"),
        FIVE_KM(5000, "5 km"),
        TEN_KM(10000, "10 km"),
        /**
         * ALL uses the largest int, so it sits above every other radius.
         */
        ALL(Integer.MAX_VALUE, "ALL");

        private int value;
        private String name;

        StoreActivityFilter(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return this.value;
        }

        public String getName() {
            return this.name;
        }

    }
}
