package com.syvivik.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.syvivik.R;
import com.syvivik.adapter.ListViewPagerAdapter;
import com.syvivik.adapter.StoreListAdapter;
import com.syvivik.cynovex.activity.OutletSalesDataActivity;
import com.syvivik.database.ProjectWiseUserDetails;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.ProjectWiseUserDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.database.model.TblFacingOutlet;
import com.syvivik.database.TblReason;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.fragment.StoreListFragment;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.StoreDetail;
import com.syvivik.database.model.StoreDocumentsModel;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.flutter.embedding.android.FlutterFragmentActivity;

/**
 * Store (outlet) selection: planned and unplanned stores in tabs (StoreListFragment), grouped
 * under parent outlets first when the project shows them (ParentOutletListFragment). A chosen
 * store option opens its module or market activity; in any other mode the target screen named by
 * TARGET_ACTIVITY_NAME opens. Extras: TARGET_ACTIVITY_NAME ("market_visit_activity" or a class
 * name), MENU_NAME.
 */
public class StoreSelectionActivity extends BaseActivity implements StoreListFragment.StoreSelectionCallback {

    private static final int MODIFY_STORE_REQUEST = 601;
    public static int userRoleId;
    private static StoreSelectionActivity instance;

    @BindView(R.id.store_list_view_pager)
    ViewPager storeListViewPager;
    @BindView(R.id.parent_list_view_pager)
    ViewPager parentListViewPager;
    @BindView(R.id.sliding_tab_layout)
    TabLayout tabLayout;

    private String targetActivityName;
    private String menuName;
    private TblProjects project;
    private Menu menu;
    private final List<StoreDetail> allStores = new ArrayList<>();
    private List<StoreDetail> plannedStoreList = new ArrayList<>();
    private List<StoreDetail> unplannedStoreList = new ArrayList<>();
    private final List<StoreDetail> checkedInStores = new ArrayList<>();
    private final List<ParentOutlet> parentOutlets = new ArrayList<>();
    private final List<TblReason> deviationReasons = new ArrayList<>();
    private final List<TblReason> visitDeviationReasons = new ArrayList<>();
    private ParentOutlet selectedParentObj;
    private StoreDetail modifiedStore, addedStore;
    private int optimizedRoute;
    private int sellInSaleCompValue = -1;

    public static StoreSelectionActivity getInstance() {
        return instance;
    }

    public enum StoreFilter {
        PLANNED_STORES(0), UNPLANNED_STORES(1);
        private final int id;

        StoreFilter(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public static StoreFilter getStoreFilter(int id) {
            return id == 0 ? PLANNED_STORES : UNPLANNED_STORES;
        }
    }

    /** Closes an info alert and does nothing else (used by the "too far away" alerts). */
    public static class YesListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.store_selection_activity);
        ButterKnife.bind(this);
        targetActivityName = getIntent().getStringExtra("TARGET_ACTIVITY_NAME");
        menuName = getIntent().getStringExtra("MENU_NAME");
        project = new TblProjectsDao(this).fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        ProjectWiseUserDetails userDetails = new ProjectWiseUserDao().fetchProjectWiseUserDetailsByProjectId(CurrentUserDetails.getProjectId());
        userRoleId = userDetails == null ? 0 : userDetails.getRoleId();
        setTitle(menuName != null ? menuName : getString(R.string.select_an_outlet));
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        new TblStoresDao().fetchStoreList(project, allStores, isMarketVisit() ? null : menuName, parentOutlets, deviationReasons, visitDeviationReasons);
        splitStores(allStores);
        if (project.getShowParentOutlet() == 1 && !parentOutlets.isEmpty()) {
            parentListViewPager.setAdapter(new ListViewPagerAdapter(getSupportFragmentManager(), tabCount(), 2, project));
            showPager(parentListViewPager);
        } else {
            showStorePager();
        }
    }

    private boolean isMarketVisit() {
        return "market_visit_activity".equals(targetActivityName);
    }

    private int tabCount() {
        return project.getShowPlannedTab() == 1 || project.getShowPlannedTab() == 2 ? 2 : 1;
    }

    private void splitStores(List<StoreDetail> stores) {
        plannedStoreList = new ArrayList<>();
        unplannedStoreList = new ArrayList<>();
        for (StoreDetail store : stores) {
            if (store.getPlanId() > 0 && tabCount() == 2) plannedStoreList.add(store);
            else unplannedStoreList.add(store);
        }
    }

    private void showStorePager() {
        storeListViewPager.setAdapter(new ListViewPagerAdapter(getSupportFragmentManager(), tabCount(), 1, project));
        showPager(storeListViewPager);
    }

    private void showPager(ViewPager pager) {
        storeListViewPager.setVisibility(pager == storeListViewPager ? View.VISIBLE : View.GONE);
        parentListViewPager.setVisibility(pager == parentListViewPager ? View.VISIBLE : View.GONE);
        tabLayout.removeAllTabs();
        tabLayout.setVisibility(tabCount() == 2 ? View.VISIBLE : View.GONE);
        if (tabCount() == 2) {
            tabLayout.addTab(tabLayout.newTab().setText("Planned"));
            tabLayout.addTab(tabLayout.newTab().setText("Unplanned"));
        }
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /** Called by ParentOutletListAdapter: shows the stores of the chosen parent outlet. */
    public void parentSelected(ParentOutlet parentOutlet) {
        selectedParentObj = parentOutlet;
        plannedStoreList = parentOutlet.getPlannedList();
        unplannedStoreList = parentOutlet.getUnplannedList();
        showStorePager();
    }

    @Override
    public void onBackPressed() {
        if (selectedParentObj != null && parentListViewPager.getAdapter() != null) {
            selectedParentObj = null;
            showPager(parentListViewPager);
        } else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.store_selection_menu, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // ---- options of a store: built by TblStoresDao per store row, refreshed on return ----

    private static Class<?> moduleClass(long menuId) {
        switch ((int) menuId) {
            case 4: return StockActivity.class;
            case 6: return MerchandisingVisitActivityNew.class;
            case 10: return SecondarySaleActivity.class;
            case 30: return CampaignConsumptionAuditActivity.class;
            case 31: return NewOrderFulfillmentActivity.class;
            case 33: return SalesReturnActivity.class;
            case 35: return NewCollectionActivity.class;
            case 37: return ProductExpiryActivity.class;
            case 40: return MintmActivity.class;
            case 55: return CheckInActivity.class;
            case 56: return CheckOutActivity.class;
            case 69: return AssetMgmtActivity.class;
            case 78: return WQFandQuotationActivity.class; // the Geocycle store quote (TblStoresDao lists it)
            case 80: return OutletSalesDataActivity.class;
            case 81: return SummarySaleActivity.class;
            case 82: return SellInSaleActivity.class;
            case 85: return FlutterFragmentActivity.class; // D-Star SKU recommendation: the Flutter module's screen
            case 94: return OutletKpi.class;
            case 100: return ProjectDocumentActivity.class;
            default: return null;
        }
    }

    private static boolean isMapped(String storeList, int storeId) {
        return storeList == null || ("," + storeList.replace('%', ',') + ",").contains("," + storeId + ",");
    }

    private static boolean isDone(String transactionsDone, String token) {
        return transactionsDone != null && ("," + transactionsDone + ",").contains("," + token + ",");
    }

    /**
     * Adds the store's options: its modules (only the menu named mode when one is given) and, in a
     * market visit, its market activities and asset (pulse) activities; sorted by sequence.
     */
    public void createExpandableListNew(StoreDetail store, Cursor cursor, List<TblMenus> menuList, Cursor cursorSkus,
                                        HashMap<Integer, List<MarketActivityModel>> marketActivities,
                                        HashMap<Integer, List<StoreDocumentsModel>> storeDocuments, String mode,
                                        HashMap<Integer, List<MarketActivityModel>> pulseAssetActivities,
                                        HashMap<Integer, List<TblFacingOutlet>> facingOutlets, List<Integer> pernoOutletList) {
        String transactionsDone = cursor.getString(cursor.getColumnIndexOrThrow("transaction_done"));
        for (TblMenus menu : menuList) {
            if (mode != null ? !menu.getMenuName().equals(mode) : moduleClass(menu.getMenuId()) == null) continue;
            if (!isMapped(menu.getMenuStoreList(), store.getStoreId())) continue;
            if (menu.getMenuId() == 100 && (storeDocuments == null || !storeDocuments.containsKey(store.getStoreId()))) continue;
            if (menu.getMenuId() == 94 && (pernoOutletList == null || !pernoOutletList.contains(store.getStoreId()))) continue;
            store.getOptionDetails().add(new OptionDetails(menu.getMenuId(), 0, menu.getMenuName(), isDone(transactionsDone, "0-" + menu.getMenuId()),
                    true, menu.getMenuMandatory(), menu.getMenuSequence() == 0 ? 99 : menu.getMenuSequence(), -1));
        }
        if (mode == null && menuList.contains(new TblMenus(9))) {
            List<MarketActivityModel> acts = new ArrayList<>();
            if (marketActivities != null && marketActivities.get(store.getStoreId()) != null) acts.addAll(marketActivities.get(store.getStoreId()));
            if (pulseAssetActivities != null && pulseAssetActivities.get(store.getStoreId()) != null) acts.addAll(pulseAssetActivities.get(store.getStoreId()));
            for (MarketActivityModel act : acts) {
                List<String> doneStores = new ArrayList<>();
                if (act.getActivityDoneStores() != null && act.getActivityDoneStores().length() > 0)
                    Collections.addAll(doneStores, act.getActivityDoneStores().split(","));
                boolean done = isDone(transactionsDone, "1-" + act.getActivityId());
                if (act.getRemoveDoneStores() == 1 && !done && doneStores.contains(String.valueOf(store.getStoreId()))) continue;
                store.getOptionDetails().add(new OptionDetails(act.getActivityId(), 1, act.getActivityName(),
                        done || doneStores.contains(String.valueOf(store.getStoreId())), act.getOptionalActivity() == 0, act.getMandatory(),
                        act.getActivitySequence() == 0 ? 99 : act.getActivitySequence(), -1, act.getOnceALifeTime(), act.getIsEditable(), act.getShowLastSubmissionDate()));
                if (act.getColorRequired() == 1) store.setActivityColorRequired(1);
            }
        }
        Collections.sort(store.getOptionDetails(), (x, y) -> Integer.compare(x.getSequence(), y.getSequence()));
    }

    /** Recomputes whether the option is done at the store (cursor null: from the local tables). */
    public void filterCompleted(OptionDetails option, StoreDetail store, Cursor cursor, boolean fromList) {
        if (option.getType() == 1) {
            option.setCompleted(new TblStoreActivityDao().isActivityDone(CurrentUserDetails.getProjectId(), store.getStoreId(), option.getId()));
        } else if (option.getType() == 0) {
            option.setCompleted(new TblStoresDao().previousTransactionsDataCompletedOrNot(CurrentUserDetails.getProjectId(), store.getStoreId(), (long) option.getId()) > 0);
        }
    }

    public int getsellInSaleCompValue() {
        return sellInSaleCompValue;
    }

    /** 1 when the option's required task is done at the store, else 0. */
    public int requiredTaskCompleted(OptionDetails option, StoreDetail store) {
        return new TblStoresDao().previousTransactionsDataCompletedOrNot(CurrentUserDetails.getProjectId(), store.getStoreId(), (long) option.getId()) > 0 ? 1 : 0;
    }

    @Override
    public void storeSelected(int storeId, int userStoreAssignId, String storeName, String mobileNo, OptionDetails option, List<OptionDetails> optionList) {
        Class<?> target = null;
        if (option != null) target = option.getType() == 1 ? CompetitionSelectionActivity.class : moduleClass(option.getId());
        if (target == null && targetActivityName != null && !isMarketVisit()) {
            try {
                target = Class.forName(targetActivityName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (target == null) return;
        if (target == FlutterFragmentActivity.class) {
            StoreListAdapter.openSkuRecommendation(this, storeId, storeName, option.getName());
            return;
        }
        Intent intent = new Intent(this, target);
        intent.putExtra("SELECTED_STORE_ID", storeId);
        intent.putExtra("SELECTED_STORE_NAME", storeName);
        intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", userStoreAssignId);
        intent.putExtra("storeMobileNumber", mobileNo);
        intent.putExtra("TIME_SPENT_ON_STORE_ENABLED", timeSpentOnStoreEnabled);
        intent.putExtra("TARGET_ACTIVITY_NAME", targetActivityName);
        intent.putExtra("MENU_NAME", option != null ? option.getName() : menuName);
        intent.putExtra("ACTIVITY_ID", option != null ? Integer.valueOf(String.valueOf(option.getId())) : 0);
        if (option != null && option.getType() == 1) {
            intent.putExtra("OPTION_SELECTED", option);
            intent.putExtra("MODULE_ID", 1);
        }
        if (target == OutletKpi.class) intent.putExtra("OUTLET_KPI_ACTION_MENU", 94);
        if (target == OutletSalesDataActivity.class) intent.putExtra("Store_id", storeId);
        if (optionList != null) intent.putParcelableArrayListExtra("OPTION_DETAILS", new ArrayList<Parcelable>(optionList));
        startActivity(intent);
    }

    // ---- store list bookkeeping used by the fragments ----

    private void replaceStore(List<StoreDetail> list, StoreDetail store) {
        int index = list.indexOf(store);
        if (index >= 0) list.set(index, store);
    }

    public void updateStoreParentList(StoreDetail store) {
        replaceStore(allStores, store);
        for (ParentOutlet parent : parentOutlets) {
            replaceStore(parent.getPlannedList(), store);
            replaceStore(parent.getUnplannedList(), store);
        }
    }

    public void updatePlannedParentOutlet(List<StoreDetail> storeList) {
        if (selectedParentObj != null) selectedParentObj.setPlannedList(storeList);
    }

    public void updateCompletedStatus(StoreDetail store) {
        if (selectedParentObj == null) return;
        (store.getPlanId() > 0 ? selectedParentObj.getCompletedPlannedStores() : selectedParentObj.getCompletedUnplannedStores()).add(store.getStoreId());
    }

    public void updateIncompleteStatus(StoreDetail store) {
        if (selectedParentObj == null) return;
        (store.getPlanId() > 0 ? selectedParentObj.getCompletedPlannedStores() : selectedParentObj.getCompletedUnplannedStores()).remove(store.getStoreId());
    }

    public void updateStartWorking(StoreDetail store) {
        if (selectedParentObj != null) selectedParentObj.setStartWorking(true);
    }

    /** Uploads the store converted from a lead (saved as a store image by DialogUtil). */
    public void callConvertApi() {
        if (!Gac.getInstance().isNetworkAvailable()) return;
        new AsyncUploadDataUtil(this, () -> {
            Sync.getInstance().syncOutboundStoreImage(StoreSelectionActivity.this);
            return true;
        }, false).execute("");
    }

    /** Reloads the converted store so its new options show. */
    public void updateConvertedStoreDetails(int storeId) {
        StoreDetail store = new TblStoresDao().fetchStoreListUsingStoreId(project, new ArrayList<>(), isMarketVisit() ? null : menuName, storeId);
        if (store != null) {
            updateStoreParentList(store);
            replaceStore(plannedStoreList, store);
            replaceStore(unplannedStoreList, store);
            modifiedStore = store;
        }
    }

    public void startModifyOutletActivity(StoreDetail storeDetail, String counterNo) {
        Intent intent = new Intent(this, ModifyOutletActivity.class);
        intent.putExtra("STORE_ID", storeDetail.getStoreId());
        intent.putExtra("MODIFY_OUTLET", counterNo);
        intent.putExtra("MODIFY_OUTLET_APPROVAL", project.getModifyOutletApprovalRequired());
        startActivityForResult(intent, MODIFY_STORE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MODIFY_STORE_REQUEST && resultCode == Activity.RESULT_OK && data != null)
            updateConvertedStoreDetails(data.getIntExtra("MODIFIED_STORE_ID", 0));
    }

    // ---- plain accessors ----

    public String getTargetActivityName() { return targetActivityName; }
    public String getMenuName() { return menuName; }
    public TblProjects getProjectDetail() { return project; }
    public Menu getMenu() { return menu; }
    public List<StoreDetail> getPlannedStoreList() { return plannedStoreList; }
    public List<StoreDetail> getUnplannedStoreList() { return unplannedStoreList; }
    public List<StoreDetail> getCheckedInStores() { return checkedInStores; }
    public List<ParentOutlet> getParentOutlets() { return parentOutlets; }
    public List<TblReason> getDeviationReasons() { return deviationReasons; }
    public List<TblReason> getVisitDeviationReasons() { return visitDeviationReasons; }
    public ParentOutlet getSelectedParentObj() { return selectedParentObj; }
    public int getSelectedParent() { return selectedParentObj == null ? 0 : selectedParentObj.getParentOutletId(); }
    public StoreDetail getModifiedStore() { return modifiedStore; }
    public void setModifiedStore(StoreDetail store) { modifiedStore = store; }
    public StoreDetail getAddedStore() { return addedStore; }
    public void setAddedStore(StoreDetail store) { addedStore = store; }
    public int getOptimizedRoute() { return optimizedRoute; }
    public void setOptimizedRoute(int optimizedRoute) { this.optimizedRoute = optimizedRoute; }
}
