/*
 * Shows the day's planned stores in an expandable list, with the market activities that apply to
 * each store, and opens an activity's screen when a child row is tapped. onCreateView first loads
 * the active activities from the local database, then loads the planned stores. When there are
 * any, it syncs their stock, expiry, secondary sale, distributor, price and menu data from the
 * server before building the list. setPlannedStoreList turns each planned store into a
 * MarketActivityStoreN with its sorted options, and the search box filters the result through
 * getFilteredStoreList. onResume refreshes the tapped option's completion and re-syncs a single
 * store that MarketWorkingStoreActivity reports as modified; updateStoreList then swaps that store
 * into both lists.
 */
package com.syvivik.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.syvivik.R;
import com.syvivik.activity.MarketWorkingStoreActivity;
import com.syvivik.adapter.MarketWorkingStoreAdapter;
import com.syvivik.database.InboundMasterRevisionDao;
import com.syvivik.database.TblDistributor;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblPrices;
import com.syvivik.database.TblProductExpire;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblSecondarySale;
import com.syvivik.database.TblStock;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.TLPlannedStoreDao;
import com.syvivik.database.dao.TblDistributorDao;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.database.dao.TblLastStockDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblPricesDao;
import com.syvivik.database.dao.TblProductExpireDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblStockDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.database.model.MarketActivityStoreN;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.model.OptionDetails;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.TblStoresDataConverterUtilFromMWA;
import com.syvivik.webservice.TLRequest;
import com.syvivik.webservice.apimodel.InboundRevision;
import com.syvivik.webservice.apimodel.InboundSyncResponse;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the query listener for its own search box. arlAllStoreActivityList holds every built
 * store entry, and arlStoreActivityList holds what the adapter shows; the two become the very same
 * list object whenever the search text is empty.
 */
public class PlannedFragmentN extends Fragment implements SearchView.OnQueryTextListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String TAG = PlannedFragmentN.class.getSimpleName();
    /**
     * Current search text. It is kept across pauses so onResume can reapply the filter, and it is
     * passed to every adapter.
     */
    private String searchText = "";
    /**
     * Group and child positions of the last tapped option, or -1 when none. onResume reads them to
     * refresh that option's completed state and then resets both to -1.
     */
    private int selectedStore = -1;
    private int selectedActivity = -1;
    /**
     * Holds only the most recently shown dialog, which is the one dismissDialog closes.
     */
    private ProgressDialog progressDialog;
    private TblProjects project;
    private List<TblStock> stockList = new ArrayList<>();
    private List<TblStock> lastStockList = new ArrayList<>();
    private List<TblProductExpire> productExpireList = new ArrayList<>();
    private List<TblProjects> projectList = new ArrayList<>();
    private List<TblSecondarySale> secondarySaleList = new ArrayList<>();
    private List<TblDistributor> distributorList = new ArrayList<>();
    private List<TblMenus> menusList = new ArrayList<>();
    private TblDistributorDao tblDistributorDao = new TblDistributorDao();
    private TblStockDao tblStockDao = new TblStockDao();
    private TblLastStockDao tblLastStockDao = new TblLastStockDao();
    private TblProductExpireDao tblProductExpireDao = new TblProductExpireDao();
    private TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao = new TblDynamicFieldDataStorageDao();
    private TblSecondarySaleDao secondarySaleDao = new TblSecondarySaleDao();
    /**
     * Comma-separated planned store ids ending in a trailing comma, rebuilt by
     * generatePlannedStoreList; callTlDataApi strips the last character before sending.
     */
    String incomingStoreIds = "";
    private List<TblPrices> pricesList = new ArrayList<>();
    private TblPricesDao tblPricesDao = new TblPricesDao();
    /**
     * Empty list given to the first adapter in onCreate, so a search made before the planned list
     * is built still has an adapter to update.
     */
    private List<MarketActivityStoreN> storeList;

    /**
     * Puts param1 into the arguments; onCreate reads it back into unplannedTitle, the option name
     * quoted in the empty-list message.
     */
    public static PlannedFragmentN newInstance(String param1) {
        PlannedFragmentN fragment = new PlannedFragmentN();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.getRetainInstance();
        fragment.setArguments(args);
        return fragment;
    }

    private List<MarketActivityModel> arlMarketActivityList;
    private MarketWorkingStoreAdapter storeListAdapter;
    private List<MarketActivityStoreN> arlAllStoreActivityList;
    private List<MarketActivityStoreN> arlStoreActivityList;
    /**
     * Stores as read from TLPlannedStoreDao. They are loaded once per fragment instance, because
     * generatePlannedStoreList fetches only while this is null.
     */
    private List<MarketActivityStoreN> plannedStoreList;
    private ExpandableListView plannedStoreListView;
    private TextView emptyMessageTextView;
    private String unplannedTitle;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.store_search, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final MenuItem filterItem = menu.findItem(R.id.action_filter);
        filterItem.setVisible(false);
        // Search is offered only when there are planned stores. setPlannedStoreList calls
        // invalidateOptionsMenu after loading, so this check runs again against the loaded list.
        if (plannedStoreList == null || plannedStoreList.size() == 0)
            searchItem.setVisible(false);
        else {
            SearchView searchView;
            searchView = (SearchView) searchItem.getActionView();
            searchView.setOnQueryTextListener(this);
            searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Clearing the query on collapse fires onQueryTextChange with an empty string,
                    // which puts the full store list back.
                    searchView.setQuery("", false);
                    return true;
                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called for this fragment at all.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            unplannedTitle = getArguments().getString(ARG_PARAM1);
        }
        TblProjectsDao tblProjectsDao = new TblProjectsDao(getActivity());
        // These project settings are used later for the modify-outlet approval check in onResume
        // and are given to every adapter.
        project = tblProjectsDao.fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        arlAllStoreActivityList = new ArrayList<>();
        storeList = new ArrayList<>();
        arlStoreActivityList = new ArrayList<>();
        arlMarketActivityList = new ArrayList<>();
        // Temporary adapter over the empty storeList; setPlannedStoreList replaces it with one
        // over the built list. The boolean argument is whether menu 47 is present for the current
        // user and project.
        storeListAdapter = new MarketWorkingStoreAdapter(getActivity(),
                storeList, searchText, new TblMenusDao().isMenuPresent(47, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()), project);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-filters with the stored search text so the shown list matches the search box when the
        // user returns to this screen.
        if (!searchText.equals("")) {
            onQueryTextChange(searchText);
        }

        if ((selectedActivity != -1) && (selectedStore != -1)) {
            // Rechecks completion of the option tapped before leaving. For example, tapping store
            // 1, option 2 records selectedStore 1 and selectedActivity 2, and on return the store
            // activity table decides whether that option is marked completed.
            if (new TblStoreActivityDao(getActivity()).isActivityDone(CurrentUserDetails.getProjectId(),
                    arlStoreActivityList.get(selectedStore).getStoreId(), arlStoreActivityList.get(selectedStore).getOptionList().get(selectedActivity).getId())) {
                arlStoreActivityList.get(selectedStore).getOptionList().get(selectedActivity).setCompleted(true);
            } else {

                arlStoreActivityList.get(selectedStore).getOptionList().get(selectedActivity).setCompleted(false);

                long menuId = arlStoreActivityList.get(selectedStore).getOptionList().get(selectedActivity).getId();
                int storeId = arlStoreActivityList.get(selectedStore).getStoreId();
                // When the option is not yet done, MarketWorkingStoreActivity's green-tick logic
                // receives the whole displayed list, the menu id, the store id and both positions.
                MarketWorkingStoreActivity.getInstance().setGreenTickOnResumeLogicForModules(
                        arlStoreActivityList, menuId, storeId, selectedStore, selectedActivity);
            }
            storeListAdapter.notifyDataSetChanged();
            // Reset so that a later resume without a new tap does not recheck the same option.
            selectedActivity = -1;
            selectedStore = -1;
        }

        if (MarketWorkingStoreActivity.getInstance() != null) {
            // contains uses MarketActivityStoreN equality against the displayed list, so a
            // modified store that is filtered out by the current search is not re-synced here.
            if (MarketWorkingStoreActivity.getInstance().getModifiedStores() != null &&
                    arlStoreActivityList != null &&
                    arlStoreActivityList.contains(MarketWorkingStoreActivity.getInstance().getModifiedStores())) {
                // Re-sync only when the project's modify-outlet approval flag is 0.
                if (project.getModifyOutletApprovalRequired() == 0) {
                    // callTlDataApi opens its own dialog only when modifiedStore is null, so this
                    // path opens one here. dismissDialog closes it in either callback (a screen
                    // closed meanwhile takes it with it).
                    progressDialog = ProgressDialog
                            .show(getActivity(), "", "Please wait", false, false);
                    // The single id gets a trailing comma because callTlDataApi drops the last
                    // character of the id string; store 57 is sent as "57".
                    callTlDataApi(MarketWorkingStoreActivity.getInstance().getModifiedStores().getStoreId() + ",",
                            MarketWorkingStoreActivity.getInstance().getModifiedStores());
                }
            }
        }

    }

    /**
     * Runs after a single-store sync. The fresh store object takes over the option list and child
     * activities of the entry it replaces, found through indexOf, and is written into both the
     * displayed and the full list. indexOf gives -1 for an absent store, so the store has to be
     * present in both lists.
     */
    public void updateStoreList(final MarketActivityStoreN modifiedStore) {

        modifiedStore.setOptionList(arlStoreActivityList.get(arlStoreActivityList.indexOf(modifiedStore)).getOptionList());
        modifiedStore.setArlChildActivity(arlStoreActivityList.get(arlStoreActivityList.indexOf(modifiedStore)).getArlChildActivity());
        arlStoreActivityList.set(arlStoreActivityList.indexOf(modifiedStore), modifiedStore);
        arlAllStoreActivityList.set(arlAllStoreActivityList.indexOf(modifiedStore), modifiedStore);
        // Clearing the modified store keeps onResume from syncing the same store again.
        MarketWorkingStoreActivity.getInstance().setModifiedStores(null);
        if (storeListAdapter != null) {
            // Reattaching the adapter and handing it the list makes the view rebuild its groups
            // with the replaced store.
            plannedStoreListView.setAdapter(storeListAdapter);
            storeListAdapter.setStoreList(arlStoreActivityList);
            storeListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_planned, container, false);
        // Activities have to be loaded before generatePlannedStoreList, because
        // setPlannedStoreList matches them against each store. Both views are also looked up
        // before that call, since the method shows or hides them.
        getActivitiesFromDB();
        plannedStoreListView = rootView.findViewById(R.id.store_list);
        emptyMessageTextView = rootView.findViewById(R.id.empty_list_message);
        generatePlannedStoreList();
        return rootView;
    }

    /**
     * Always filters the full list, so each keystroke searches from scratch instead of narrowing
     * the previous result. Every store is collapsed first, and a matching store is marked
     * search-expanded. Store name, client store code, owner name, mobile number and option names
     * match case-insensitively. The store code is matched as a plain substring against the trimmed
     * query.
     */
    private List<MarketActivityStoreN> getFilteredStoreList(String searchString) {
        if (!searchString.equals("")) {
            List<MarketActivityStoreN> filteredStoreList = new ArrayList<>();

            for (MarketActivityStoreN obj : arlAllStoreActivityList) {
                obj.setExpanded(false);
                // The store fields are tested inside the option loop, so a store with an empty
                // option list never matches. The break adds each store at most once, at its first
                // matching option.
                for (OptionDetails optionDetails : obj.getOptionList()) {
                    if ((obj.getStoreName() != null && obj.getStoreName().toLowerCase().contains(searchString.toLowerCase())) ||
                            ((obj.getClientStoreCode() != null) && (obj.getClientStoreCode().toLowerCase().contains(searchString.toLowerCase()))) ||
                            (obj.getOwnerName() != null && obj.getOwnerName().toLowerCase().contains(searchString.toLowerCase())) ||
                            ((obj.getMobileNo() != null) && (obj.getMobileNo().toLowerCase().contains(searchString.toLowerCase()))) ||
                            String.valueOf(obj.getStoreCode()).contains(searchString.trim())
                            || (optionDetails.getName() != null && optionDetails.getName().toLowerCase().contains(searchString.toLowerCase()))) {
                        obj.setSearchExpanded(true);
                        filteredStoreList.add(obj);
                        // Only the first store in the result ends up expanded.
                        filteredStoreList.get(0).setExpanded(true);
                        break;
                    }
                }
            }
            // Shows the empty message when no store matches the query.
            checkAndShowEmptyMessage(filteredStoreList);
            return filteredStoreList;

        } else {
            // With no search text the full list itself is returned, so the displayed list and the
            // full list become one object.
            checkAndShowEmptyMessage(arlAllStoreActivityList);
            return arlAllStoreActivityList;
        }
    }


    private void checkAndShowEmptyMessage(List<MarketActivityStoreN> list) {
        if (list.size() > 0) {
            emptyMessageTextView.setVisibility(View.GONE);
        } else {
            emptyMessageTextView.setVisibility(View.VISIBLE);
        }
    }

    private void generatePlannedStoreList() {
        // The stores are fetched only once; a recreated view of the same instance reuses the list
        // it already holds.
        if (plannedStoreList == null) {
            plannedStoreList = new ArrayList<>();
            plannedStoreList = new TLPlannedStoreDao().fetchTLPlannedStoreList(0);
        }
        incomingStoreIds = "";
        for (MarketActivityStoreN store : plannedStoreList) {
            // Builds the id string; for example, stores 12 and 34 give "12,34,".
            incomingStoreIds += +store.getStoreId() + ",";
        }
        // Syncs only when there are stores. With none, the empty message is built without any
        // network call.
        if (plannedStoreList.size() > 0) {
            callTlDataApi(incomingStoreIds, null);
        } else {
            setPlannedStoreList();
        }
    }

    private void setPlannedStoreList() {

        // With a single store only its distance is computed; with more than one, the helper
        // reorders the list.
        if (plannedStoreList.size() == 1) {
            PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();
            float distance = plannedStoreListHelper.calculateStoreDistance(plannedStoreList.get(0).getGpsLocation());
            plannedStoreList.get(0).setStoreDistance(distance);
        } else {
            PlannedStoreListHelper storeListHelper = new PlannedStoreListHelper();
            storeListHelper.sortTlPlannedStores(plannedStoreList);
        }
        if (plannedStoreList.size() > 0) {

            emptyMessageTextView.setVisibility(View.GONE);
            plannedStoreListView.setVisibility(View.VISIBLE);
        } else {
            // unplannedTitle comes from the fragment arguments and names the other option the user
            // should take.
            emptyMessageTextView.setText("No visit plan created for today. Please use the " + unplannedTitle + " option.");
            emptyMessageTextView.setVisibility(View.VISIBLE);
            plannedStoreListView.setVisibility(View.GONE);
        }
        // Both lists are cleared because this method runs again after each full sync. When they
        // are the same object (empty search), one clear empties both.
        arlStoreActivityList.clear();
        arlAllStoreActivityList.clear();
        MarketActivityStoreN marketActivityStore;
        List<MarketActivityModel> childActivityList;
        List<OptionDetails> optionDetailsList;
        TblMenusDao tblMenusDao = new TblMenusDao();
        List<TblMenus> arlMenuList = tblMenusDao.fetchMenuList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        // Completed activities as kept by MarketWorkingStoreActivity; the map is passed to
        // addMenuList for every store.
        HashMap<Integer, List<Integer>> completedActivityMap = MarketWorkingStoreActivity.getInstance().getCompletedActivity();
        if (plannedStoreList.size() > 0) {
            for (Integer storeIndex = 0; storeIndex < plannedStoreList.size(); storeIndex++) {
                // Builds a new entry object for each planned store and copies the store's fields
                // across.
                marketActivityStore = new MarketActivityStoreN();
                marketActivityStore.setPlanDate(plannedStoreList.get(storeIndex).getPlanDate());
                marketActivityStore.setProjectId(CurrentUserDetails.getProjectId());
                marketActivityStore.setPlanId(plannedStoreList.get(storeIndex).getPlanId());
                marketActivityStore.setUserId(CurrentUserDetails.getUserId());
                marketActivityStore.setStoreId(plannedStoreList.get(storeIndex).getStoreId());
                marketActivityStore.setStoreCode(plannedStoreList.get(storeIndex).getStoreCode());
                marketActivityStore.setStoreName(plannedStoreList.get(storeIndex).getStoreName());
                marketActivityStore.setGpsLocation(plannedStoreList.get(storeIndex).getGpsLocation());
                marketActivityStore.setUserStoreAssignId(plannedStoreList.get(storeIndex).getUserStoreAssignId());
                marketActivityStore.setAssignedUserId(plannedStoreList.get(storeIndex).getAssignedUserId());
                marketActivityStore.setAssignedUserName(plannedStoreList.get(storeIndex).getAssignedUserName());
                marketActivityStore.setClientStoreCode(plannedStoreList.get(storeIndex).getClientStoreCode());
                marketActivityStore.setGstNumber(plannedStoreList.get(storeIndex).getGstNumber());
                marketActivityStore.setImagePath(plannedStoreList.get(storeIndex).getImagePath());
                marketActivityStore.setStoreDistance(plannedStoreList.get(storeIndex).getStoreDistance());
                marketActivityStore.setStoreAddress(plannedStoreList.get(storeIndex).getStoreAddress());
                marketActivityStore.setCity(plannedStoreList.get(storeIndex).getCity());
                marketActivityStore.setStoreChannel(plannedStoreList.get(storeIndex).getStoreChannel());
                marketActivityStore.setStoreCategory(plannedStoreList.get(storeIndex).getStoreCategory());
                marketActivityStore.setStoreClassification(plannedStoreList.get(storeIndex).getStoreClassification());
                marketActivityStore.setStoreChannelId(plannedStoreList.get(storeIndex).getStoreChannelId());
                marketActivityStore.setStoreCategoryId(plannedStoreList.get(storeIndex).getStoreCategoryId());
                marketActivityStore.setStoreClassificationId(plannedStoreList.get(storeIndex).getStoreClassificationId());
                marketActivityStore.setStateId(plannedStoreList.get(storeIndex).getStateId());
                marketActivityStore.setAssignedUserEmail(plannedStoreList.get(storeIndex).getAssignedUserEmail());
                marketActivityStore.setStoreEmail(plannedStoreList.get(storeIndex).getStoreEmail());
                marketActivityStore.setMobileNo(plannedStoreList.get(storeIndex).getMobileNo());
                marketActivityStore.setOwnerName(plannedStoreList.get(storeIndex).getOwnerName());
                marketActivityStore.setPinCode(plannedStoreList.get(storeIndex).getPinCode());
                marketActivityStore.setCustomAttributes(plannedStoreList.get(storeIndex).getCustomAttributes());
                marketActivityStore.setExpanded(plannedStoreList.get(storeIndex).isExpanded());
                childActivityList = new ArrayList<>();
                MarketActivityModel marketActivityModel;
                int activityIndex;
                optionDetailsList = new ArrayList<>();
                OptionDetails optionDetails;
                if (arlMarketActivityList.size() > 0) {

                    for (activityIndex = 0; activityIndex < arlMarketActivityList.size(); activityIndex++) {
                        // Activities with storeMapFlag 1 apply only to stores whose id appears in
                        // their comma-separated storeIds. Flag 0 applies to every store, and any
                        // other flag is skipped. With storeIds "5,12", a store with id 12 gets the
                        // activity and a store with id 7 does not.
                        if (arlMarketActivityList.get(activityIndex).getStoreMapFlag() == 1) {
                            if (arlMarketActivityList.get(activityIndex).getStoreIds() != null && arlMarketActivityList.get(activityIndex).getStoreIds().length() > 0) {

                                String[] arr = arlMarketActivityList.get(activityIndex).getStoreIds().split(",");
                                for (int i = 0; i < arr.length; i++) {

                                    // parseInt throws NumberFormatException on an entry that is
                                    // not a plain integer, such as one with a space. A store id
                                    // listed twice adds the activity twice.
                                    if (Integer.parseInt(arr[i]) == plannedStoreList.get(storeIndex).getStoreId()) {
                                        marketActivityModel = arlMarketActivityList.get(activityIndex);
                                        childActivityList.add(marketActivityModel);
                                        optionDetails = getActivityForOptionType(arlMarketActivityList.get(activityIndex), marketActivityStore.getStoreId());
                                        optionDetailsList.add(optionDetails);
                                    }
                                }
                            }
                        } else if (arlMarketActivityList.get(activityIndex).getStoreMapFlag() == 0) {
                            marketActivityModel = arlMarketActivityList.get(activityIndex);
                            childActivityList.add(marketActivityModel);
                            optionDetails = getActivityForOptionType(arlMarketActivityList.get(activityIndex), marketActivityStore.getStoreId());
                            optionDetailsList.add(optionDetails);
                        }
                    }
                }

                // addMenuList receives the option list before it is attached and sorted, so
                // anything it puts into the list is ordered together with the activities.
                MarketWorkingStoreActivity.getInstance().addMenuList(optionDetailsList, arlMenuList, marketActivityStore, completedActivityMap);
                marketActivityStore.setArlChildActivity(childActivityList);
                marketActivityStore.setOptionList(optionDetailsList);
                // Options are sorted by ascending sequence; activities with sequence 0 were
                // already given 99 in getActivityForOptionType.
                Collections.sort(marketActivityStore.getOptionList(), new OrderBySequence());
                arlStoreActivityList.add(marketActivityStore);
            }
        }
        // When the search is empty both fields hold the same list, which already contains the new
        // entries, so adding them again would list every store twice.
        if (arlAllStoreActivityList != arlStoreActivityList) {
            arlAllStoreActivityList.addAll(arlStoreActivityList);
        }

        if (plannedStoreList.size() > 0) {

            // A new adapter over the freshly built list replaces the one created in onCreate.
            storeListAdapter = new MarketWorkingStoreAdapter(getActivity(),
                    arlStoreActivityList, searchText, new TblMenusDao()
                    .isMenuPresent(47, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()), project);
            plannedStoreListView.setAdapter(storeListAdapter);
            storeListAdapter.setStoreList(arlStoreActivityList);
            plannedStoreListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPos, int childPos, long l) {

                    // If CommonUtil's distance check against the store's GPS location fails, an
                    // alert is shown instead of opening anything.
                    if (CommonUtil.checkDistanceTL(
                            arlStoreActivityList.get(groupPos).getGpsLocation())) {
                        // Positions are recorded before the mandatory check, so the next onResume
                        // rechecks this option even when no screen was opened.
                        selectedActivity = childPos;
                        selectedStore = groupPos;
                        String firstMandatoryNotCompletedActivityName = "";
                        // Options before the tapped one, in sorted order, are scanned for the
                        // first mandatory option not yet completed. For example, tapping the third
                        // option while the first is mandatory and open shows "Please complete"
                        // with the first option's name. The first option itself is never blocked.
                        if (childPos > 0) {
                            for (int i = 0; i < childPos; i++) {
                                OptionDetails item = arlStoreActivityList.get(selectedStore).getOptionList().get(i);
                                if (item.getMandatory() == 1 && !item.isCompleted()) {
                                    firstMandatoryNotCompletedActivityName = item.getName();
                                    break;
                                }
                            }
                        }
                        if (firstMandatoryNotCompletedActivityName.equals("")) {
                            OptionDetails details = arlStoreActivityList.get(selectedStore).getOptionList().get(selectedActivity);
                            // MarketWorkingStoreActivity chooses the screen class from the option
                            // id; when no class is mapped, nothing opens.
                            if (MarketWorkingStoreActivity.getInstance().getTargetClass(String.valueOf(details.getId())) != null) {
                                Intent intent = new Intent(getActivity(), MarketWorkingStoreActivity.getInstance().getTargetClass(String.valueOf(details.getId())));
                                // The store id and activity id pass through String and back, so
                                // they arrive as Integer extras.
                                intent.putExtra("SELECTED_STORE_ID", Integer.valueOf(String.valueOf(arlStoreActivityList.get(groupPos).getStoreId())));
                                intent.putExtra("SELECTED_STORE_NAME", arlStoreActivityList.get(groupPos).getStoreName());
                                intent.putExtra("ACTIVITY_ID", Integer.valueOf(String.valueOf(details.getId())));
                                intent.putExtra("storeLocation", arlStoreActivityList.get(groupPos).getGpsLocation());
                                intent.putExtra("storeMobileNumber", arlStoreActivityList.get(groupPos).getMobileNo());
                                intent.putExtra("STORE_OWNER", arlStoreActivityList.get(groupPos).getOwnerName());
                                intent.putExtra("STORE_CODE", "" + arlStoreActivityList.get(groupPos).getStoreCode());
                                intent.putExtra("STORE_ADDRESS", arlStoreActivityList.get(groupPos).getStoreAddress());
                                intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", arlStoreActivityList.get(groupPos).getUserStoreAssignId());
                                intent.putExtra("MENU_NAME", details.getName());
                                // The cast requires getCustomAttributes to return an ArrayList of
                                // Parcelable items; any other List type throws ClassCastException.
                                intent.putParcelableArrayListExtra("UNPLANNED_STORE_LIST_DETAILS", (ArrayList<? extends Parcelable>) arlStoreActivityList.get(groupPos).getCustomAttributes());
                                intent.putExtra("STORE_DETAILS", TblStoresDataConverterUtilFromMWA.getStoreDetail(arlStoreActivityList.get(groupPos)));
                                // Only options with id 92 or 93 receive the FROM_TL_ACTIVITY flag.
                                if (details.getId() == 92 || details.getId() == 93) {
                                    intent.putExtra("FROM_TL_ACTIVITY", true);
                                }
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(getActivity(), "Please complete " + firstMandatoryNotCompletedActivityName + " first", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        new AlertDialog.Builder(getActivity()).setTitle(R.string.alert)
                                .setMessage(getActivity().getResources().getString(R.string.errorStoreGpsLocationMsg))
                                .setPositiveButton(android.R.string.yes, null).show();
                    }

                    // Returning true marks the child click as handled.
                    return true;
                }
            });
        }

        // Rebuilds the options menu so the search item reflects the now loaded planned list.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Completion is read from the store activity table for this project, store and activity. A
     * sequence of 0 becomes 99, so activities with sequences 2, 0 and 1 sort as 1, 2 and then the
     * former 0.
     */
    public OptionDetails getActivityForOptionType(MarketActivityModel marketActivityModel, int storeId) {
        OptionDetails optionDetails;
        boolean isCompleted = new TblStoreActivityDao().isActivityDone(CurrentUserDetails.getProjectId(), storeId,
                marketActivityModel.getActivityId());
        optionDetails = new OptionDetails(marketActivityModel.getActivityId(), 0, marketActivityModel.getActivityName(),
                isCompleted,
                false, marketActivityModel.getMandatory(), (marketActivityModel.getActivitySequence() == 0 ? 99 : marketActivityModel.getActivitySequence()),
                -1, marketActivityModel.getOptionalActivity(), marketActivityModel.getOnceALifeTime(), marketActivityModel.getIsEditable(), marketActivityModel.getShowLastSubmissionDate());

        return optionDetails;
    }

    /**
     * Clears the old list, then replaces the field with the DAO's list of active activities for
     * the current project.
     */
    private void getActivitiesFromDB() {
        arlMarketActivityList.clear();
        TblMarketActivityDao tblMarketActivityDao = new TblMarketActivityDao();
        arlMarketActivityList = tblMarketActivityDao.fetchActiveMarketActivity(CurrentUserDetails.getProjectId());
    }

    /**
     * The check is skipped when the tolerance is 0 or the user's GPS detection status is 0, and a
     * negative distance also passes. Otherwise the distance times 1000 must not exceed the
     * tolerance: a distance of 0.25 gives 250, which fails a tolerance of 200 and passes one of
     * 300.
     */
    private boolean checkDistance(String storeLocation) {
        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        int tolerance = tblProjectsDao.fetchToleranceValue();
        if (tolerance != 0 && new TblUsersDao().fetchDetectGpsStatus() != 0) {

            PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();
            float distance = plannedStoreListHelper.calculateStoreDistance(storeLocation);
            if (distance < 0) {
                return true;
            }
            if ((distance * 1000) > tolerance) {
                return false;
            }
        }

        return true;
    }

    /**
     * Has two modes. A null modifiedStore means a full load for all planned stores: it writes
     * every returned transaction list locally and rebuilds the list. A non-null modifiedStore
     * refreshes only menus and prices and then that one store's options.
     */
    private void callTlDataApi(String incomingStoreIds, MarketActivityStoreN modifiedStore) {

        if (Gac.getInstance().isNetworkAvailable()) {

            // The fetching dialog is opened only in full-load mode; the single-store path arrives
            // with its own dialog already open.
            if (modifiedStore == null) {
                progressDialog = ProgressDialog
                        .show(getActivity(), "", getString(R.string.fetching), false, false);
            }
            List<InboundRevision> revisionList = new InboundMasterRevisionDao().fetchReceivedRevisionList();
            TblUsersDao tblUsersDao = new TblUsersDao();
            TblUsers user = tblUsersDao.getUser();
            int userId = user.getUserId();
            String modifiedBy = user.getUserName();
            String currentDate = DateUtil.getCurrentDateString();
            // Drops the trailing comma. The id string must be non-empty, or substring throws.
            String storeIds = incomingStoreIds.substring(0, incomingStoreIds.length() - 1);

            // The request carries the language code, received revisions, current date, user name
            // and id, app version and store ids.
            TLRequest request = new TLRequest(SharedPreferenceUtil.getInstance().getLanguageCode(), revisionList, currentDate, modifiedBy, userId, String.valueOf(Gac
                    .getInstance().appVersion()), storeIds);
            Gac.getInstance().getApiClient().getTlData(request).enqueue(new Callback<InboundSyncResponse>() {

                @Override
                public void onResponse(Call<InboundSyncResponse> call, Response<InboundSyncResponse> response) {

                    // A screen left meanwhile (a rotated one is made anew and loads again) takes
                    // no late answer: its dialog went with it.
                    if (!isAdded()) {
                        return;
                    }
                    // A null body is treated as a server error even when the status is a success.
                    // The response lists are read whenever a body exists, but they are written to
                    // the database only when the status is successful.
                    if (response.body() != null) {
                        stockList = response.body().getStockList();
                        productExpireList = response.body().getProductExpireList();
                        projectList = response.body().getProjectList();
                        lastStockList = response.body().getLastStockList();
                        secondarySaleList = response.body().getSecondarySaleList();
                        distributorList = response.body().getDistributerList();
                        pricesList = response.body().getPriceDataList();
                        menusList = response.body().getMenuList();

                        if (response.isSuccessful()) {
                            // Transaction data is written only on a full load.
                            if (modifiedStore == null) {
                                if (distributorList != null) {
                                    tblDistributorDao.insertUpdateTL(distributorList);
                                }

                                if (stockList != null) {
                                    for (final TblStock tblStock : stockList) {
                                        // Rows from the server are stored with sentFlag 1. Rows
                                        // already present locally are skipped along with their
                                        // custom fields.
                                        tblStock.setSentFlag(1);
                                        if (!tblStockDao.isDataPresent(tblStock)) {
                                            tblStockDao.insertMasterLocal(tblStock);
                                            if (tblStock.getCustomFieldList() != null) {

                                                // Custom fields are tied to the DAO's highest id,
                                                // read right after the insert so it refers to the
                                                // row just added. A skuId of -5 files them as stock
                                                // header fields; any other value files them as stock
                                                // item fields.
                                                if (tblStock.getSkuId() == 0 - 5) {
                                                    tblDynamicFieldDataStorageDao.insertMasterLocal(tblStock.getCustomFieldList(),
                                                            tblStockDao.getHighestId(), DynamicFieldTypeForScreen.STOCK_HEADER.getFieldTypeValue(),
                                                            tblStock.getProjectId(), tblStock.getCreatedDate(), 0);
                                                } else {
                                                    tblDynamicFieldDataStorageDao.insertMasterLocal(tblStock.getCustomFieldList(),
                                                            tblStockDao.getHighestId(), DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue(),
                                                            tblStock.getProjectId(), tblStock.getCreatedDate(), 0);
                                                }
                                            }
                                        }
                                    }
                                }

                                if (lastStockList != null) {

                                    for (final TblStock tblStock : lastStockList) {
                                        tblStock.setSentFlag(1);
                                        // Last stock rows also get the current user id, and their
                                        // custom fields are stored with a final argument of 1,
                                        // where stock rows use 0.
                                        tblStock.setUserId(userId);
                                        if (!tblLastStockDao.isDataPresent(tblStock)) {
                                            tblLastStockDao.insertMasterLocal(tblStock);
                                            if (tblStock.getCustomFieldList() != null) {

                                                if (tblStock.getSkuId() == 0 - 5) {
                                                    tblDynamicFieldDataStorageDao.insertMasterLocal(tblStock.getCustomFieldList(),
                                                            tblLastStockDao.getHighestId(), DynamicFieldTypeForScreen.STOCK_HEADER.getFieldTypeValue(),
                                                            tblStock.getProjectId(), tblStock.getCreatedDate(), 1);

                                                } else {

                                                    tblDynamicFieldDataStorageDao.insertMasterLocal(tblStock.getCustomFieldList(),
                                                            tblLastStockDao.getHighestId(), DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue(),
                                                            tblStock.getProjectId(), tblStock.getCreatedDate(), 1);
                                                }
                                            }
                                        }
                                    }

                                }
                                if (productExpireList != null) {

                                    // Synced expiry rows for these stores are deleted before the
                                    // server's rows are inserted, so a repeat sync replaces them
                                    // rather than adding to them.
                                    tblProductExpireDao.deleteSyncedTransactions(storeIds);

                                    for (TblProductExpire expire : productExpireList) {

                                        // A TblProjects holding only the project id is the key
                                        // passed to indexOf on projectList to read the matching
                                        // project's manufacture-month setting. This local variable
                                        // hides the project field.
                                        TblProjects project = new TblProjects();
                                        project.setProjectId(expire.getProjectId());
                                        expire.setUserId(CurrentUserDetails.getUserId());
                                        expire.setSentFlag(1);

                                        tblProductExpireDao.insertMasterLocal(expire, projectList.get(projectList.indexOf(project))
                                                .getManufactureMonthRequired());
                                    }

                                }
                                if (secondarySaleList != null) {
                                    for (final TblSecondarySale tblSecondarySale : secondarySaleList) {
                                        tblSecondarySale.setSentFlag(1);
                                        tblSecondarySale.setUserId(userId);
                                        // Secondary sale rows with skuId -5 get quantity 1 before
                                        // the presence check. Custom fields are stored only for a
                                        // non-zero skuId: as header fields for -5 and as secondary
                                        // sale fields otherwise.
                                        if (tblSecondarySale.getSkuId() == 0 - 5) {
                                            tblSecondarySale.setQuantity(1);
                                        }
                                        if (!secondarySaleDao.isDataPresent(tblSecondarySale)) {
                                            secondarySaleDao.insertMasterLocal(tblSecondarySale);
                                            if (tblSecondarySale.getSkuId() != 0) {
                                                if (tblSecondarySale.getSkuId() == 0 - 5) {

                                                    tblDynamicFieldDataStorageDao.insertMasterLocal(tblSecondarySale.getCustomFieldList(),
                                                            secondarySaleDao.getHighestId(), DynamicFieldTypeForScreen.SECONDARY_SALE_HEADER.getFieldTypeValue(),
                                                            tblSecondarySale.getProjectId(), tblSecondarySale.getCreatedDate(), 0);
                                                } else {

                                                    tblDynamicFieldDataStorageDao.insertMasterLocal(tblSecondarySale.getCustomFieldList(),
                                                            secondarySaleDao.getHighestId(), DynamicFieldTypeForScreen.SECONDARY_SALE.getFieldTypeValue(),
                                                            tblSecondarySale.getProjectId(), tblSecondarySale.getCreatedDate(), 0);
                                                }
                                            }
                                        }

                                    }

                                }
                            }

                            // Menus and prices are written in both modes. The menu insert is given
                            // modifiedStore, which is null on a full load.
                            if (menusList != null && menusList.size() > 0) {

                                new TblMenusDao().insertUpdate(menusList, false, modifiedStore);
                            }
                            if (pricesList != null) {
                                tblPricesDao.insertPricesLocalMaster(pricesList);

                            }
                        }

                        // A full load rebuilds the whole list. A single-store sync refills that
                        // store's option list through fetchTLMenuList, then swaps in the
                        // activity's modified store via updateStoreList.
                        if (modifiedStore == null) {
                            setPlannedStoreList();
                        } else {
                            TblMenusDao tblMenusDao = new TblMenusDao();
                            tblMenusDao.fetchTLMenuList(arlStoreActivityList.get(arlStoreActivityList.indexOf(modifiedStore)).getOptionList(), modifiedStore);
                            updateStoreList(MarketWorkingStoreActivity.getInstance().getModifiedStores());
                        }
                        // The dialog is closed only after the list or the store has been rebuilt.
                        dismissDialog();
                    } else {
                        // A response with no body leaves local data and the list untouched.
                        Gac.getInstance().showMessage("Server Error");
                        dismissDialog();
                    }

                }

                @Override
                public void onFailure(Call<InboundSyncResponse> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    Gac.getInstance().showMessage("Server Error");
                    dismissDialog();
                }

            });

        } else {
            // Without a network nothing is sent; this also closes the dialog that onResume opened
            // for the single-store path.
            Gac.getInstance().showMessage(getString(R.string.network_connection_error_message));
            dismissDialog();
        }

    }

    /**
     * Does nothing before any dialog has been shown.
     */
    private void dismissDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        this.searchText = query;
        // The displayed list becomes the filtered result, or the full list itself when the query
        // is empty, and the adapter receives both the text and the list.
        storeListAdapter.setSearchText(searchText != null ? searchText : "");
        arlStoreActivityList = getFilteredStoreList(searchText);
        storeListAdapter.setStoreList(arlStoreActivityList);
        storeListAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Orders options by ascending sequence. Equal sequences compare as 0, and because
     * Collections.sort is stable, they keep the order in which they were built.
     */
    public class OrderBySequence implements Comparator<OptionDetails> {
        @Override
        public int compare(OptionDetails o1, OptionDetails o2) {
            if (o1.getSequence() == o2.getSequence())
                return 0;
            return o1.getSequence() < o2.getSequence() ? -1 : 1;

        }
    }
}
