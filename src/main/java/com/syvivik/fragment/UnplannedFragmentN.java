/*
 * Lists stores for unplanned market-working visits. It loads the project's active activities from
 * the local database and fetches filter options from the server: user hierarchy, sales offices,
 * counties, customer types, states, cities and parent outlets. The user builds a filter in a
 * dialog, and the filter drives a store-list request. For the returned stores, a second request
 * saves stock, expiry, sales, distributor, price and menu data locally. A background task then
 * attaches activity options to each store, and the UI thread shows them in an expandable list.
 * Dialog state lives in shared fields keyed by positions in masterList.
 */
package com.syvivik.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.MarketWorkingStoreActivity;
import com.syvivik.adapter.GenericDialogAdapter;
import com.syvivik.adapter.GenericMultiSelectAdapter;
import com.syvivik.adapter.MarketWorkingStoreAdapter;
import com.syvivik.database.InboundMasterRevisionDao;
import com.syvivik.database.TblDistributor;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblPrices;
import com.syvivik.database.TblProductExpire;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblSecondarySale;
import com.syvivik.database.TblStock;
import com.syvivik.database.TblUserHierarchy;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.CategoryDao;
import com.syvivik.database.dao.ChannelDao;
import com.syvivik.database.dao.CityDao;
import com.syvivik.database.dao.ClassificationDao;
import com.syvivik.database.dao.CustomAttributeDao;
import com.syvivik.database.dao.StateDao;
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
import com.syvivik.model.CountryStateCity;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.StoreMasterAttributes;
import com.syvivik.model.parentOutletTLModel.ParentOutletTLDataList;
import com.syvivik.model.parentOutletTLModel.ParentOutletTLRequest;
import com.syvivik.model.parentOutletTLModel.ParentOutletTLResponse;
import com.syvivik.model.salesOfficeCountyDetails.CountyModel;
import com.syvivik.model.salesOfficeCountyDetails.SalesOfficeCountyModel;
import com.syvivik.model.salesOfficeCountyDetails.SalesOfficeCountyRequest;
import com.syvivik.model.salesOfficeCountyDetails.SalesOfficeCountyResponse;
import com.syvivik.model.salesOfficeCountyDetails.SalesOfficeModel;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.TblStoresDataConverterUtilFromMWA;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.TLRequest;
import com.syvivik.webservice.apimodel.InboundRevision;
import com.syvivik.webservice.apimodel.InboundSyncResponse;
import com.syvivik.webservice.apimodel.marketactivity.CustomAttributeModel;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityStoreListRequest;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityStoreListWrapper;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityStoreModel;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityUserHierarchyRequest;
import com.syvivik.webservice.apimodel.orderFulfillment.OrderFulfilmentResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the search-view listener so the toolbar search narrows the shown store list. The
 * filter dialog is built anew on each opening, but selections survive between openings because
 * they live in the fields below rather than in the dialog.
 */
public class UnplannedFragmentN extends Fragment implements SearchView.OnQueryTextListener {

    private static final String TAG = UnplannedFragmentN.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    /**
     * Radius in meters sent with the store request. showDistanceValueList sets 1000, 5000 or
     * 10000, and "ALL" or a reset gives Integer.MAX_VALUE. Until one of those runs, the field
     * keeps its default of 0, and that 0 is what a first request carries when no distance row was
     * tapped.
     */
    private int distance;
    /**
     * Last toolbar search text. onResume reapplies it when it is not empty, so a user coming back
     * from an activity screen sees the same narrowed list.
     */
    private String searchText = "";
    /**
     * Raw store rows from the last store-list response. generateUnplannedStoreList converts them;
     * when this is null or empty, the TL-data request is skipped.
     */
    private List<MarketActivityStoreModel> mMarketActivityStores;
    /**
     * Unfiltered list of stores with their activity options, rebuilt by setUnplannedStoreList.
     * Search filtering always starts from this list, so an empty query brings every store back.
     */
    private List<MarketActivityStoreN> arlAllStoreActivityList;
    /**
     * List the adapter currently renders: either the full list or a search-filtered subset.
     * groupPosition from clicks and selectedStore index into it, so it must stay in step with what
     * the adapter was given.
     */
    private List<MarketActivityStoreN> arlStoreActivityList;
    private List<MarketActivityModel> arlMarketActivityList;
    private ExpandableListView elvStore;
    private SearchView searchView;
    /**
     * Becomes true once Search is pressed in the filter dialog. While it is false,
     * onPrepareOptionsMenu reopens the dialog on every menu preparation; once it is true, the
     * filter icon switches to its checked drawable.
     */
    private boolean filterSelected = false;
    private MarketWorkingStoreAdapter marketWorkingStoreAdapter;
    /**
     * Store of the last clicked child row. It is converted for the STORE_DETAILS extra of the
     * launched activity.
     */
    private MarketActivityStoreN marketActStoreObj;
    /**
     * Group position of the last clicked activity, -1 when none. onResume uses it together with
     * selectedActivity once, then resets both to -1 so the refresh is not repeated.
     */
    private int selectedStore = -1;
    /**
     * Child position of the last clicked activity inside its store's option list, -1 when none.
     */
    private int selectedActivity = -1;
    private TblProjects project;
    private List<TblUserHierarchy> userList;
    private List<CountryStateCity.City> cityList;
    private List<CountryStateCity.State> stateList;
    private List<StoreMasterAttributes.Channel> channelList;
    private List<StoreMasterAttributes.Category> categoryList;
    private List<StoreMasterAttributes.Classification> classificationList;
    private List<String> distanceList;
    private String selectedDistance;
    private List<StoreMasterAttributes.CustomAttributes> customAttributesList;
    private Dialog dialog;
    private RecyclerView valueRecyclerView;
    private RecyclerView filterMaster;
    private List<TblStock> stockList = new ArrayList<>();
    private List<TblStock> lastStockList = new ArrayList<>();
    private List<TblProductExpire> productExpireList = new ArrayList<>();
    private List<TblProjects> projectList = new ArrayList<>();
    private List<TblDistributor> distributorList = new ArrayList<>();
    private List<TblSecondarySale> secondarySaleList = new ArrayList<>();
    private List<TblMenus> menusList = new ArrayList<>();
    /**
     * Outlet text committed by the last Search press. Close copies it back into selectedOutlet, so
     * text typed but not searched is dropped.
     */
    private String selectedOut = "";
    /**
     * Distance label committed by the last Search press. Close copies it back into
     * selectedDistance, discarding a distance tapped but not searched.
     */
    private String selectedDist;
    EditText searchFilter;
    /**
     * Working outlet text shown in the dialog's outlet box. It becomes the committed value only on
     * Search.
     */
    private String selectedOutlet = "";
    private EditText etOutlet;
    /**
     * Working option-id list. Search copies it into selectedOptions and Close restores it from
     * there; several network callbacks also replace it with an empty list.
     */
    private List<Integer> selectedOptionIds;
    /**
     * Committed copy of selectedOptionIds taken on Search.
     */
    private List<Integer> selectedOptions;
    /**
     * Values of each custom attribute as Custom objects, keyed by the attribute name that also
     * appears in masterList. crateCustomAttributeList builds it, and the default branches of both
     * value-adapter methods read it.
     */
    private HashMap<String,List<StoreMasterAttributes.Custom>> customAttributesData;
    /**
     * Value names per custom attribute name. Entry i pairs with entry i of the id list held in
     * customAttrId for the same key.
     */
    private HashMap<String, List<String>> customAttributes = new HashMap<>();
    /**
     * Value ids per custom attribute name, kept position-aligned with customAttributes.
     */
    private HashMap<String, List<Integer>> customAttrId = new HashMap<>();
    /**
     * Master names shown in the dialog's left list. setValueAdapter, setValueAdapterParentOutlet
     * and both load methods switch on a master's position in this list, so adding, removing or
     * reordering entries shifts which case handles each master.
     */
    private List<String> masterList;
    /**
     * Name of the master whose values are displayed. It is also the key used to fetch that
     * master's selection list from selectedFilters.
     */
    private String selectedMaster;
    /**
     * Selected ids per master name. Each list is passed to the multi-select adapter as its
     * selection list and read when the request is built. The map stays null until the first dialog
     * opening, and that null check guards the one-time setup.
     */
    private HashMap<String, List<Integer>> selectedFilters;
    private String selectedUsers = "";

    /**
     * Single progress dialog shared by every request. A newer show overwrites the reference, and
     * dismissDialog closes whichever was stored last.
     */
    private ProgressDialog progressDialog;

    // User adapter
    private GenericMultiSelectAdapter<TblUserHierarchy> genericMultiSelectAdapter;

    // State adapter
    private GenericMultiSelectAdapter<CountryStateCity.State> genericMultiSelectAdapterState;

    // City adapter
    private GenericMultiSelectAdapter<CountryStateCity.City> genericMultiSelectAdapterCity;

    // Channel adapter
    private GenericMultiSelectAdapter<StoreMasterAttributes.Channel> genericMultiSelectAdapterChannel;

    // Category adapter
    private GenericMultiSelectAdapter<StoreMasterAttributes.Category> genericMultiSelectAdapterCat;

    // Classification adapter
    private GenericMultiSelectAdapter<StoreMasterAttributes.Classification> genericMultiSelectAdapterClass;

    // Custom field adapter
    private GenericMultiSelectAdapter<StoreMasterAttributes.Custom> genericMultiSelectAdapterCA;

    // Sales adapter
    private GenericMultiSelectAdapter<SalesOfficeModel> genericMultiSelectAdapterSalesOffice;

    //county adapter
    private GenericMultiSelectAdapter<CountyModel> genericMultiSelectAdapterCounty;

    //parent outlet adapter
    private GenericMultiSelectAdapter<ParentOutletTLDataList> genericMultiSelectAdapterParentOutlet;

    /**
     * Sales offices from the first element of the sales-office response. This stays null when that
     * part is empty; only the project that adds a Sales Office master reads it.
     */
    private List<SalesOfficeModel> salesList;
    /**
     * Counties from the same response, null until a non-empty county part arrives.
     */
    private List<CountyModel> countyList;
    /**
     * Customer types from the same response. updateCustomAttributeList turns them into a synthetic
     * custom attribute.
     */
    private List<CountyModel> customerTypeList;
    /**
     * Parent outlets from the server, followed by an extra "Others" entry with id 0 when the
     * server returned any.
     */
    private List<ParentOutletTLDataList> parentOutletList;

    private TextView emptyMessageTextView;
    /**
     * Stores from the last store-list response as MarketActivityStoreN, before activity options
     * are attached. setUnplannedStoreList sorts this list in place.
     */
    private List<MarketActivityStoreN> unplannedStoreList;

    private TblStockDao tblStockDao = new TblStockDao();
    private TblDistributorDao tblDistributorDao = new TblDistributorDao();
    private TblLastStockDao tblLastStockDao = new TblLastStockDao();
    private TblProductExpireDao tblProductExpireDao = new TblProductExpireDao();
    private TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao = new TblDynamicFieldDataStorageDao();
    private TblSecondarySaleDao secondarySaleDao=new TblSecondarySaleDao();
    private List<TblPrices> tblPricesList = new ArrayList<>();
    private TblPricesDao tblPricesDao= new TblPricesDao();
    private MenuItem searchItem;

    /**
     * Ids of the stores in the last response, each followed by a comma, e.g. "12,34,".
     * callTlDataApi removes the final comma before sending.
     */
    public String storeIds = "";


    /**
     * Builds the fragment with one int argument, which onCreate only writes to the log.
     */
    public static UnplannedFragmentN newInstance(int param1) {
        UnplannedFragmentN fragment = new UnplannedFragmentN();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.getRetainInstance();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options menu, whose preparation opens the filter dialog. The project row
        // loaded next is read by nearly every filter and list method, so it has to be present
        // before the view is created.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            Log.e(TAG, "onCreate- " + getArguments().getInt(ARG_PARAM1));
        }

        // Fetching project info from database
        project = new TblProjectsDao(getActivity()).fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        selectedOptionIds = new ArrayList<>();
        selectedOptions = new ArrayList<>();
        arlAllStoreActivityList = new ArrayList<>();
        arlMarketActivityList = new ArrayList<>();
        unplannedStoreList = new ArrayList<>();
        // Both distance labels start at "ALL", so closing the dialog before any choice keeps the
        // distance row on "ALL".
        selectedDistance = "ALL";
        selectedDist = "ALL";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unplanned, container, false);
        // Activities are loaded before any store list exists, because setUnplannedStoreList
        // attaches them to each store.
        getActivitiesFromDB();
        elvStore = (ExpandableListView) view.findViewById(R.id.store_list);
        emptyMessageTextView = view.findViewById(R.id.empty_list_message);
        // The empty message stays visible until updateUI has stores to show.
        emptyMessageTextView.setVisibility(View.VISIBLE);
        // Starts the chain of filter-option requests: user hierarchy first, then sales
        // office/county and parent outlets from its callback.
        callUserHierarchyApi();

        return view;
    }

    /**
     * Fetches the user hierarchy for the current project and user. It shows a progress dialog that
     * stays open through callSalesOfficeCountyApi and is closed by that method's callback. When
     * offline, an alert is shown whose button finishes the host activity, so the screen cannot be
     * used without a network.
     */
    private void callUserHierarchyApi() {
        if (Gac.getInstance().isNetworkAvailable()) {
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.fetching), false, false);
            Gac.getInstance().getApiClient().getUserHierarchyListMarketActivity(new MarketActivityUserHierarchyRequest(CurrentUserDetails.getProjectId(),  CurrentUserDetails.getUserId(),CurrentUserDetails.getUserName(),1)).enqueue(new Callback<OrderFulfilmentResponse>() {
                @Override
                public void onResponse(Call<OrderFulfilmentResponse> call, Response<OrderFulfilmentResponse> response) {
                    // userList is replaced even when the body is empty, so the User filter then
                    // iterates an empty list rather than null. Sorting uses the elements' natural
                    // ordering.
                    userList = new ArrayList<>();
                    if (response.body() != null && response.body().getUserHierarchyList() != null && response.body().getUserHierarchyList().size() > 0) {
                        userList.addAll(response.body().getUserHierarchyList());
                        Collections.sort(userList);
                    }
                    selectedOptionIds = new ArrayList<>();
                    // Both follow-up requests start here and run independently; only the
                    // sales-office callback dismisses the progress dialog.
                    callSalesOfficeCountyApi();
                    getParentOutletListFromAPI();
                }

                @Override
                public void onFailure(Call<OrderFulfilmentResponse> call, Throwable t) {
                    // On failure neither follow-up request is made, so the sales office, county,
                    // customer type and parent outlet lists stay as they were, null on first load.
                    call.cancel();
                    Gac.getInstance().showMessage(getString(R.string.network_connection_error_message));
                    dismissDialog();
                }
            });
        } else {
            UiUtil.showAlert(getActivity(), getResources().getString(R.string.alertHeader_text), getResources().getString(R.string.network_connection_error_message), false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    getActivity().finish();
                }
            });

        }
    }

    /**
     * Fetches parent outlets only when the project's parent-outlet flag is 1. That is the same
     * flag that adds the parent-outlet master and selects the parent-outlet variants of the
     * adapter and load methods.
     */
    private void getParentOutletListFromAPI() {
        if (project.getShowParentOutlet()==1){
            if (Gac.getInstance().isNetworkAvailable()) {
                ParentOutletTLRequest request = new ParentOutletTLRequest(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId());
                Gac.getInstance().getApiClient().fetchParentOutletData(request).enqueue(new Callback<ParentOutletTLResponse>() {
                    @Override
                    public void onResponse(Call<ParentOutletTLResponse> call, Response<ParentOutletTLResponse> response) {
                        // The list is replaced with an empty one first. "Others" with id 0 is
                        // appended only when the server returned at least one entry, so an empty
                        // response leaves the list empty.
                        parentOutletList = new ArrayList<>();
                        if (response.body() != null && response.body().getResponseData() != null && response.body().getResponseData().size() > 0) {
                            parentOutletList.addAll(response.body().getResponseData());
                            parentOutletList.add(new ParentOutletTLDataList(0,"Others"));
                        }
                        else {
                            selectedOptionIds = new ArrayList<>();
                        }
                    }

                    @Override
                    public void onFailure(Call<ParentOutletTLResponse> call, Throwable t) {
                        // A failed request only shows a message. parentOutletList keeps its
                        // earlier value, which is null on first load.
                        Gac.getInstance().showMessage("Error while fetching parent outlets");
                    }
                });
            } else {
                Gac.getInstance().showMessage("Please provide network connection");
            }
        }
    }

    /**
     * Fetches sales offices, counties, customer types, states and cities in one request and reads
     * only the first element of its response data. Each list is replaced only when its part is
     * non-empty, so an empty part leaves the earlier value, null on first load. Every outcome
     * dismisses the progress dialog opened by callUserHierarchyApi.
     */
    private void callSalesOfficeCountyApi() {
        if (Gac.getInstance().isNetworkAvailable()) {
            Gac.getInstance().getApiClient().getSalesOfficeCountyDetailsList(new SalesOfficeCountyRequest(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName())).enqueue(new Callback<SalesOfficeCountyResponse>() {
                @Override
                public void onResponse(Call<SalesOfficeCountyResponse> call, Response<SalesOfficeCountyResponse> response) {
                    if (response.body() != null && response.body().getResponseData() != null && response.body().getResponseData().size() > 0) {
                        if (response.body().getResponseData().get(0).getSalesOfficeList() != null && response.body().getResponseData().get(0).getSalesOfficeList().size() > 0) {
                            salesList = new ArrayList<>();
                            salesList.addAll(response.body().getResponseData().get(0).getSalesOfficeList());
                        }
                        if (response.body().getResponseData().get(0).getCountyDetailsList() != null && response.body().getResponseData().get(0).getCountyDetailsList().size() > 0) {
                            countyList = new ArrayList<>();
                            countyList.addAll(response.body().getResponseData().get(0).getCountyDetailsList());
                        }
                        if (response.body().getResponseData().get(0).getCustomerTypeList() != null && response.body().getResponseData().get(0).getCustomerTypeList().size() > 0) {
                            customerTypeList = new ArrayList<>();
                            customerTypeList.addAll(response.body().getResponseData().get(0).getCustomerTypeList());
                        }
                        if (response.body().getResponseData().get(0).getStateList() != null && response.body().getResponseData().get(0).getStateList().size() > 0) {
                            stateList = new ArrayList<>();
                            // States arrive as CountyModel and are converted to
                            // CountryStateCity.State with the current project id. A non-null
                            // stateList then stops the State case from loading states from the
                            // local database.
                            for (CountyModel state : response.body().getResponseData().get(0).getStateList()) {
                                stateList.add(new CountryStateCity.State(state.getId(),state.getName(),1,CurrentUserDetails.getProjectId()));
                            }
                        }
                        if (response.body().getResponseData().get(0).getCityList() != null && response.body().getResponseData().get(0).getCityList().size() > 0) {
                            cityList = new ArrayList<>();
                            // Cities are converted the same way; a non-null cityList skips the
                            // local CityDao lookup in the City case.
                            for (CountyModel city : response.body().getResponseData().get(0).getCityList()) {
                                cityList.add(new CountryStateCity.City(city.getId(),city.getName(),1,CurrentUserDetails.getProjectId()));
                            }
                        }
                        selectedOptionIds = new ArrayList<>();
                    }
                    // Dismissed for both empty and filled bodies, closing the dialog shown before
                    // the user-hierarchy request.
                    dismissDialog();
                }

                @Override
                public void onFailure(Call<SalesOfficeCountyResponse> call, Throwable t) {
                    call.cancel();
                    Gac.getInstance().showMessage(getString(R.string.network_connection_error_message));
                    dismissDialog();
                }
            });
        } else {
            UiUtil.showAlert(getActivity(), getResources().getString(R.string.alertHeader_text), getResources().getString(R.string.network_connection_error_message), false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    getActivity().finish();
                }
            });

        }
    }

    /**
     * Loads active activities for the project and moves those with sequence 0 to the end while
     * keeping relative order. For example, sequences [A:0, B:2, C:0, D:1] become [B:2, D:1, A:0,
     * C:0].
     */
    private void getActivitiesFromDB() {
        arlMarketActivityList.clear();
        //Fetch the active market activities of the current project
        arlMarketActivityList = new TblMarketActivityDao().fetchActiveMarketActivity(CurrentUserDetails.getProjectId());

        //move all zero sequence activities to the end of the list
        List<MarketActivityModel> arlExcludedZeroSequence = new ArrayList<>();

        for (MarketActivityModel activityModel : arlMarketActivityList) {
            if (activityModel.getActivitySequence() == 0) {
                arlExcludedZeroSequence.add(activityModel);
            }
        }
        // removeAll drops every element equal to a collected one; addAll then re-appends them in
        // their original order.
        arlMarketActivityList.removeAll(arlExcludedZeroSequence);
        arlMarketActivityList.addAll(arlExcludedZeroSequence);
    }


    /**
     * Inflates the search and filter items. The filter item is forced into the toolbar, and the
     * search item is only wired when stores exist.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.store_search, menu);
        searchItem = menu.findItem(R.id.action_search);
        MenuItem filterItem = menu.findItem(R.id.action_filter);
        filterItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Shows the checked filter icon once a search has been run. updateUI invalidates the menu
        // after each load, so this is re-evaluated.
        if (filterSelected) {
            filterItem.setIcon(R.drawable.ic_filter_checked);
        }

        // With no stores, the search item is hidden. After a load returns stores, the menu
        // invalidation in updateUI rebuilds the menu and this branch wires the search view.
        if (unplannedStoreList != null && unplannedStoreList.size() != 0) {
            searchView = (SearchView) searchItem.getActionView();
            searchView.setOnQueryTextListener(this);

            searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Collapsing the search view clears its query, which reaches onQueryTextChange
                    // with empty text and restores the full store list.
                    searchView.setQuery("", false);
                    return true;
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }
            });
        } else {
            searchItem.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Opens the filter dialog each time the menu is prepared until the first Search press. This
     * makes the dialog appear automatically when the screen is first shown.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (!filterSelected) {
            dialogFilterList();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The filter item reopens the dialog on demand, including after a search has been run.
        if (item.getItemId() == R.id.action_filter) {
            dialogFilterList();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Gives every master a fresh empty id list. The lists handed earlier to adapters are no longer
     * referenced by selectedFilters, so their selections are discarded.
     */
    private void initializeFilterSelected() {
        for (String m : masterList) {
            List<Integer> values = new ArrayList<>();
            selectedFilters.put(m, values);
        }
    }

    /**
     * Builds and shows the filter dialog. On the first call it also builds masterList and the
     * selection lists. It wires Close to roll working values back, Reset to clear them, and Search
     * to commit them and request stores.
     */
    public void dialogFilterList() {
        // One-time setup; a non-null selectedFilters means masterList and the custom-attribute
        // maps already exist.
        if (selectedFilters == null) {
            selectedFilters = new HashMap<>();
            masterList = new ArrayList<>();
            // Without parent outlets the positions are Distance 0, User 1, Outlet 2, State 3, City
            // 4, Channel 5, Category 6 and Classification 7. With parent outlets, that master
            // takes 2 and every later entry moves up by one.
            masterList.add("Distance");
            masterList.add("User");
            if (project.getShowParentOutlet()==1){
                masterList.add(project.getParentOutletLabel());
            }
            masterList.add("Outlet");
            masterList.add("State");
            // For this project id and name check the fifth or sixth entry is labelled "Territory"
            // instead of "City"; both load methods read either key.
            if (CurrentUserDetails.getProjectId() == 433 && project.getProjectName().contains("Parijat")) {
                masterList.add("Territory");
            } else {
                masterList.add("City");

            }
            masterList.add(project.getChannelLabel());
            masterList.add(project.getCategoryLabel());
            masterList.add(project.getClassificationLabel());
            // Sales Office and County are added only for project id 2 with the matching name,
            // taking positions 8 and 9, or 9 and 10 with parent outlets. For other projects those
            // positions hold custom attributes.
            if (CurrentUserDetails.getProjectId() == 2 && project.getProjectName().contains("ACC")) {
                masterList.add("Sales Office");
                masterList.add("County");
            }
            // Order matters. updateCustomAttributeList appends custom masters to masterList and
            // fills the name and id maps, crateCustomAttributeList reads those maps, and only then
            // does initializeFilterSelected create a list for every master, custom ones included.
            updateCustomAttributeList();
            crateCustomAttributeList();
            initializeFilterSelected();
        }


        // A new Dialog is created on every call. Only the fields below carry state from one
        // opening to the next.
        dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_dialog_filter_activity);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        TextView closeButton = (TextView) dialog.findViewById(R.id.close_btn);
        searchFilter = (EditText) dialog.findViewById(R.id.search_filter);
        searchFilter.setVisibility(View.GONE);
        final TextView clearFilter = (TextView) dialog.findViewById(R.id.reset_all_btn);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        TextView btnSearch = (TextView) dialog.findViewById(R.id.btn_search);
        etOutlet = (EditText) dialog.findViewById(R.id.et_outlet);

        filterMaster = (RecyclerView) dialog.findViewById(R.id.master_list);

        // Each opening starts on the first master, Distance, whose value list
        // setDistanceListRecyclerView fills below.
        selectedMaster = masterList.get(0);
        etOutlet.setText(selectedOutlet);

        // The master adapter gets the full masterList and the currently selected master name; 10
        // is the type code passed to GenericDialogAdapter.
        GenericDialogAdapter adapter = new GenericDialogAdapter<String>(getActivity(), masterList, 10, selectedMaster, -1);
        filterMaster.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        filterMaster.setLayoutManager(linearLayoutManager);

        // Close restores the working values from the last committed ones, so changes made since
        // the last Search are dropped before the dialog is dismissed.
        closeButton.setOnClickListener((View v) -> {
            selectedOptionIds = new ArrayList<>();
            selectedOptionIds.addAll(selectedOptions);
            selectedDistance = selectedDist;
            selectedOutlet = selectedOut;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        // This must run after setContentView, because it looks up value_list inside the dialog.
        setDistanceListRecyclerView();

        // Reset first gives every master a new empty list, then clears distance, outlet and
        // adapters and redraws the current master's values.
        clearFilter.setOnClickListener((View v) -> {
            initializeFilterSelected();
            initResetButton();
        });

        // Search commits the working outlet, distance and option ids, marks the filter as applied,
        // and sends the request. The parent-outlet variant is used when the project flag is 1,
        // matching the layout masterList was built with. The dialog stays open until the load
        // finishes.
        btnSearch.setOnClickListener((View v) -> {
            selectedOut = etOutlet.getText().toString().trim();
            selectedOutlet = selectedOut;
            selectedDist = selectedDistance;
            selectedOptions = new ArrayList<>();
            selectedOptions.addAll(selectedOptionIds);
            filterSelected = true;
            if (project.getShowParentOutlet()==1){
                loadFilterStoresParentOutlet(selectedOutlet);
            }
            else {
                loadFilterStores(selectedOutlet);
            }
        });


        // Each keystroke in the filter box rebuilds the current master's value adapter with the
        // typed text. The method chosen depends on the parent-outlet flag, so the position matches
        // masterList.
        searchFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int index = masterList.indexOf(selectedMaster);
                if (project.getShowParentOutlet()==1) {
                    setValueAdapterParentOutlet(index, s.toString());
                }else
                {
                    setValueAdapter(index, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etOutlet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Outlet text changes refresh the master list adapter so its rows are redrawn.
                filterMaster.getAdapter().notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    /**
     * Fills the value list with the four distance labels and marks the current selectedDistance.
     * It also rebinds valueRecyclerView to the current dialog's value_list, which the other cases
     * then reuse.
     */
    private void setDistanceListRecyclerView() {
        distanceList = new ArrayList<>();
        distanceList.add("ALL");
        distanceList.add("1 km");
        distanceList.add("5 km");
        distanceList.add("10 km");
        valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
        valueRecyclerView.setAdapter(new GenericDialogAdapter<>(getActivity(), distanceList, 11, selectedDistance, -1));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        valueRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Loads the project's custom attributes, appends a synthetic "Customer Type" attribute when
     * customer types were received, and turns attributes with value type 0 into masters with name
     * and id lists. Same-named attributes merge into one master.
     */
    private void updateCustomAttributeList() {
        customAttributesList = new CustomAttributeDao().fetchCustomAttributeList(CurrentUserDetails.getProjectId(), 0, 0);
        customAttributes.clear();
        StoreMasterAttributes.CustomAttributes customAttr;
        if (customerTypeList != null && customerTypeList.size() > 0) {
            int k = 0;
            // The synthetic attribute's id is 70 for project id 2 and 72 otherwise. This id is
            // what loadFilterStores sends as the attribute id for selected customer types.
            if (CurrentUserDetails.getProjectId() == 2) {
                k = 70;
            } else {
                k = 72;
            }
            customAttr = new StoreMasterAttributes.CustomAttributes(k, "Customer Type", CurrentUserDetails.getProjectId(), 1);
            List<StoreMasterAttributes.Custom> customList = new ArrayList<>();
            for (CountyModel customerType : customerTypeList) {
                StoreMasterAttributes.Custom custom = new StoreMasterAttributes.Custom(customerType.getId(), customerType.getName(),CurrentUserDetails.getProjectId(),1);
                customList.add(custom);
            }
            // Each customer type becomes a Custom value with its id and name. The attribute is
            // then added to the fetched list so the loop below handles it like the others.
            customAttr.setValueList(customList);
            customAttributesList.add(customAttr);
        }

        for (StoreMasterAttributes.CustomAttributes cs : customAttributesList) {
            if (cs.getValueType() == 0) {
                // Merging by name keeps the first id for each value name. For example, attributes
                // "Size" [S:1, M:2] and "Size" [M:5, L:6] give names [S, M, L] and ids [1, 2, 6].
                if (customAttributes.containsKey(cs.getName())) {
                    for (StoreMasterAttributes.Custom custom : cs.getValueList()) {
                        if (!customAttributes.get(cs.getName()).contains(custom.getName())) {
                            customAttributes.get(cs.getName()).add(custom.getName());
                            customAttrId.get(cs.getName()).add(custom.getId());
                        }
                    }
                } else {
                    // New custom masters go after the built-in entries, so their positions fall
                    // outside the named cases and reach the default branch of the value adapters.
                    if (!masterList.contains(cs.getName())) {
                        masterList.add(cs.getName());
                    }
                    List<String> valueList = new ArrayList<>();
                    List<Integer> valueId = new ArrayList<>();
                    for (StoreMasterAttributes.Custom custom : cs.getValueList()) {
                        valueList.add(custom.getName());
                        valueId.add(custom.getId());
                    }
                    customAttributes.put(cs.getName(), valueList);
                    customAttrId.put(cs.getName(), valueId);
                }
            }
        }

    }

    /**
     * Builds Custom objects for each attribute name from the aligned name and id lists. Each value
     * is added once for every attribute whose name matches the key, ignoring case.
     */
    private void crateCustomAttributeList() {
        customAttributesData = new HashMap<>();
        for (String key : customAttributes.keySet()) {
            List<StoreMasterAttributes.Custom> customList = new ArrayList<>();
            for (int i = 0; i < customAttributes.get(key).size(); i++) {
                for (StoreMasterAttributes.CustomAttributes cs : customAttributesList) {
                    if (cs.getName().equalsIgnoreCase(key)) {
                        StoreMasterAttributes.Custom c = new StoreMasterAttributes.Custom(customAttrId.get(key).get(i), customAttributes.get(key).get(i), CurrentUserDetails.getProjectId(),1);
                        customList.add(c);
                    }
                }
            }
            customAttributesData.put(key, customList);
        }
    }

    /**
     * Shows the value list for the master at the given position in the parent-outlet layout.
     * Positions are Distance 0, User 1, parent outlet 2, Outlet 3, State 4, City 5, Channel 6,
     * Category 7, Classification 8, and optionally Sales Office 9 and County 10, with custom
     * attributes after. Every list case filters by a case-insensitive substring of filterText.
     */
    private void setValueAdapterParentOutlet(int position, String filterText) {
        switch (position) {
            case 0:
                // Distance
                searchFilter.setVisibility(View.GONE);
                etOutlet.setVisibility(View.GONE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                setDistanceListRecyclerView();
                break;
            case 1:
                //User Hierarchy
                etOutlet.setVisibility(View.GONE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
                searchFilter.setVisibility(View.VISIBLE);

                List<TblUserHierarchy> filteredUser = new ArrayList<>();
                // Users match on first, middle and last name joined without spaces. For example,
                // "Ab", "" and "Cd" give "abcd", so typing "bc" matches across the name boundary.
                if (filterText != null && filterText.length() > 0) {
                    for (TblUserHierarchy user : userList) {
                        String fullName = user.getFirstName() + user.getMiddleName() + user.getLastName();
                        if (fullName.toLowerCase().contains(filterText.toLowerCase()))
                            filteredUser.add(user);
                    }
                } else {
                    filteredUser.addAll(userList);
                }

                // The adapter gets the same list object stored in selectedFilters for this master,
                // so selections made in the list end up in the map the load method reads. 12 is
                // the type code for user rows.
                genericMultiSelectAdapter = new GenericMultiSelectAdapter<>(getActivity(), filteredUser, 12, selectedFilters.get(selectedMaster));
                genericMultiSelectAdapter.setSearchText(filterText);
                valueRecyclerView.setAdapter(genericMultiSelectAdapter);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                valueRecyclerView.setLayoutManager(linearLayoutManager1);
                break;

            case 2:
                //parent outlet
                if (project.getShowParentOutlet()==1) {
                    etOutlet.setVisibility(View.GONE);
                    valueRecyclerView.setVisibility(View.VISIBLE);
                    valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
                    searchFilter.setVisibility(View.VISIBLE);

                    List<ParentOutletTLDataList> filteredParentOutletList = new ArrayList<>();

                    if (filterText != null && filterText.length() > 0) {
                        for (ParentOutletTLDataList parentOutlet : parentOutletList) {
                            if (parentOutlet.getParentStoreName().toLowerCase().contains(filterText.toLowerCase())) {
                                filteredParentOutletList.add(parentOutlet);
                            }
                        }
                    } else {
                        filteredParentOutletList.addAll(parentOutletList);
                    }

                    // Parent outlets use type code 18 and filter by parent store name;
                    // parentOutletList must already have been fetched.
                    genericMultiSelectAdapterParentOutlet = new GenericMultiSelectAdapter<ParentOutletTLDataList>(getActivity(), filteredParentOutletList, 18, selectedFilters.get(selectedMaster));
                    genericMultiSelectAdapterParentOutlet.setSearchText(filterText);
                    valueRecyclerView.setAdapter(genericMultiSelectAdapterParentOutlet);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    valueRecyclerView.setLayoutManager(linearLayoutManager);
                    break;
                }

            // When the project check fails, position 9 is a custom attribute. Control then falls
            // through case 10's failing check into the default branch, which handles it by name.
            case 9:
                if (CurrentUserDetails.getProjectId() == 2 && project.getProjectName().contains("ACC")) {
                    // Sales Office
                    etOutlet.setVisibility(View.GONE);
                    valueRecyclerView.setVisibility(View.VISIBLE);
                    valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
                    searchFilter.setVisibility(View.VISIBLE);

                    List<SalesOfficeModel> filteredSalesList = new ArrayList<>();

                    if (filterText != null && filterText.length() > 0) {
                        for (SalesOfficeModel sales : salesList) {
                            if (sales.getName().toLowerCase().contains(filterText.toLowerCase())) {
                                filteredSalesList.add(sales);
                            }
                        }
                    } else {
                        filteredSalesList.addAll(salesList);
                    }

                    genericMultiSelectAdapterSalesOffice = new GenericMultiSelectAdapter<SalesOfficeModel>(getActivity(), filteredSalesList, 15, selectedFilters.get(selectedMaster));
                    genericMultiSelectAdapterSalesOffice.setSearchText(filterText);
                    valueRecyclerView.setAdapter(genericMultiSelectAdapterSalesOffice);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    valueRecyclerView.setLayoutManager(linearLayoutManager);
                    break;
                }
            case 10:
                // County uses type code 16. Without the project match, control falls into the
                // default custom-attribute branch.
                if (CurrentUserDetails.getProjectId() == 2 && project.getProjectName().contains("ACC")) {
                    // County
                    etOutlet.setVisibility(View.GONE);
                    valueRecyclerView.setVisibility(View.VISIBLE);
                    valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
                    searchFilter.setVisibility(View.VISIBLE);

                    List<CountyModel> filteredCountyList = new ArrayList<>();

                    if (filterText != null && filterText.length() > 0) {
                        for (CountyModel county : countyList) {
                            if (county.getName().toLowerCase().contains(filterText.toLowerCase())) {
                                filteredCountyList.add(county);
                            }
                        }
                    } else {
                        filteredCountyList.addAll(countyList);
                    }

                    genericMultiSelectAdapterCounty = new GenericMultiSelectAdapter<CountyModel>(getActivity(), filteredCountyList, 16, selectedFilters.get(selectedMaster));
                    genericMultiSelectAdapterCounty.setSearchText(filterText);
                    valueRecyclerView.setAdapter(genericMultiSelectAdapterCounty);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    valueRecyclerView.setLayoutManager(linearLayoutManager);
                    break;
                }
            // Custom attributes are looked up by selectedMaster, so that name must be a key of
            // customAttributesData; selections use type code 11.
            default:
                // Custom Attributes
                etOutlet.setVisibility(View.GONE);
                searchFilter.setVisibility(View.VISIBLE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
                List<StoreMasterAttributes.Custom> filteredList = new ArrayList<>();
                if (filterText != null && filterText.length() > 0) {
                    for (StoreMasterAttributes.Custom custom : customAttributesData.get(selectedMaster)) {
                        if (custom.getName().toLowerCase().contains(filterText.toLowerCase())) {
                            filteredList.add(custom);
                        }
                    }
                } else {
                    filteredList.addAll(customAttributesData.get(selectedMaster));
                }

                genericMultiSelectAdapterCA = new GenericMultiSelectAdapter<>(getActivity(), filteredList, 11, selectedFilters.get(selectedMaster));
                genericMultiSelectAdapterCA.setSearchText(filterText);

                valueRecyclerView.setAdapter(genericMultiSelectAdapterCA);

                LinearLayoutManager linearLayoutManager7 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                valueRecyclerView.setLayoutManager(linearLayoutManager7);
                break;

            // Outlet uses a free-text box instead of the value list. The box is prefilled with the
            // working outlet text.
            case 3:
                //Outlet Edittext
                searchFilter.setVisibility(View.GONE);
                etOutlet.setVisibility(View.VISIBLE);
                valueRecyclerView.setVisibility(View.GONE);
                if (selectedOutlet != "") {
                    etOutlet.setText(selectedOutlet);
                }
                break;
            case 4:
                // State
                etOutlet.setVisibility(View.GONE);
                searchFilter.setVisibility(View.VISIBLE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);

                // States come from the server response when it had any, otherwise from the local
                // database on first use.
                if (stateList == null) {
                    stateList = new StateDao(getActivity()).fetchStateListNew(CurrentUserDetails.getProjectId());
                }

                List<CountryStateCity.State> state = new ArrayList<>();

                if (filterText != null && filterText.length() > 0) {
                    for (CountryStateCity.State s : stateList) {
                        if (s.getName().toLowerCase().contains(filterText.toLowerCase())) {
                            state.add(s);
                        }
                    }

                } else {
                    state.addAll(stateList);
                }
                genericMultiSelectAdapterState = new GenericMultiSelectAdapter<>(getActivity(), state, 1, selectedFilters.get(selectedMaster));
                genericMultiSelectAdapterState.setSearchText(filterText);
                valueRecyclerView.setAdapter(genericMultiSelectAdapterState);

                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                valueRecyclerView.setLayoutManager(linearLayoutManager2);
                break;
            case 5:
                //City
                etOutlet.setVisibility(View.GONE);
                searchFilter.setVisibility(View.VISIBLE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);

                // Cities follow the same rule: server list when present, local database otherwise.
                if (cityList == null) {
                    cityList = new CityDao(getActivity()).fetchCityListNew(CurrentUserDetails.getProjectId());
                }

                List<CountryStateCity.City> city = new ArrayList<>();

                if (filterText != null && filterText.length() > 0) {
                    for (CountryStateCity.City c : cityList) {
                        if (c.getName().toLowerCase().contains(filterText.toLowerCase())) {
                            city.add(c);
                        }
                    }
                } else {
                    city.addAll(cityList);
                }

                genericMultiSelectAdapterCity = new GenericMultiSelectAdapter<>(getActivity(), city, 2, selectedFilters.get(selectedMaster));
                genericMultiSelectAdapterCity.setSearchText(filterText);
                valueRecyclerView.setAdapter(genericMultiSelectAdapterCity);

                LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                valueRecyclerView.setLayoutManager(linearLayoutManager3);
                break;
            case 6:
                // Channel
                etOutlet.setVisibility(View.GONE);
                searchFilter.setVisibility(View.VISIBLE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
                // Channels are reloaded from the database on every call, limited by the project's
                // parent channel; this list is not cached.
                channelList = new ChannelDao(getActivity()).fetchChannelList(CurrentUserDetails.getProjectId(), 0, project.getParentChannel());
                List<StoreMasterAttributes.Channel> channels = new ArrayList<>();

                if (filterText != null && filterText.length() > 0) {
                    for (StoreMasterAttributes.Channel ch : channelList) {
                        if (ch.getName().toLowerCase().contains(filterText.toLowerCase())) {
                            channels.add(ch);
                        }
                    }
                } else {
                    channels.addAll(channelList);
                }

                genericMultiSelectAdapterChannel = new GenericMultiSelectAdapter<>(getActivity(), channels, 4, selectedFilters.get(selectedMaster));
                genericMultiSelectAdapterChannel.setSearchText(filterText);
                valueRecyclerView.setAdapter(genericMultiSelectAdapterChannel);

                LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                valueRecyclerView.setLayoutManager(linearLayoutManager4);
                break;
            case 7:
                // Category
                etOutlet.setVisibility(View.GONE);
                searchFilter.setVisibility(View.VISIBLE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
                // Categories are reloaded on every call, limited by the project's parent category.
                categoryList = new CategoryDao(getActivity()).fetchCategoryList(CurrentUserDetails.getProjectId(), 0, project.getParentCategory());
                List<StoreMasterAttributes.Category> cat = new ArrayList<>();

                if (filterText != null && filterText.length() > 0) {
                    for (StoreMasterAttributes.Category c : categoryList) {
                        if (c.getName().toLowerCase().contains(filterText.toLowerCase())) {
                            cat.add(c);
                        }
                    }
                } else {
                    cat.addAll(categoryList);
                }

                genericMultiSelectAdapterCat = new GenericMultiSelectAdapter<>(getActivity(), cat, 3, selectedFilters.get(selectedMaster));
                genericMultiSelectAdapterCat.setSearchText(filterText);
                valueRecyclerView.setAdapter(genericMultiSelectAdapterCat);

                LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                valueRecyclerView.setLayoutManager(linearLayoutManager5);
                break;
            case 8:
                //Classification
                etOutlet.setVisibility(View.GONE);
                searchFilter.setVisibility(View.VISIBLE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
                // Classifications are reloaded on every call, limited by the project's parent
                // classification.
                classificationList = new ClassificationDao(getActivity()).fetchClassificationList(CurrentUserDetails.getProjectId(), 0, project.getParentClassification());
                List<StoreMasterAttributes.Classification> classifications = new ArrayList<>();

                if (filterText != null && filterText.length() > 0) {
                    for (StoreMasterAttributes.Classification c : classificationList) {
                        if (c.getName().toLowerCase().contains(filterText.toLowerCase())) {
                            classifications.add(c);
                        }
                    }
                } else {
                    classifications.addAll(classificationList);
                }

                genericMultiSelectAdapterClass = new GenericMultiSelectAdapter<>(getActivity(), classifications, 5, selectedFilters.get(selectedMaster));
                genericMultiSelectAdapterClass.setSearchText(filterText);
                valueRecyclerView.setAdapter(genericMultiSelectAdapterClass);

                LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                valueRecyclerView.setLayoutManager(linearLayoutManager6);
                break;
        }
    }

    /**
     * Same as setValueAdapterParentOutlet for projects without parent outlets. From Outlet onward
     * every position is one lower, so Outlet is 2, State 3, City 4, Channel 5, Category 6,
     * Classification 7, Sales Office 8 and County 9. The type codes passed to the adapter are
     * unchanged.
     */
    private void setValueAdapter(int position, String filterText) {
        switch (position) {
            case 0:
                // Distance
                searchFilter.setVisibility(View.GONE);
                etOutlet.setVisibility(View.GONE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                setDistanceListRecyclerView();
                break;
            case 1:
                //User Hierarchy
                etOutlet.setVisibility(View.GONE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
                searchFilter.setVisibility(View.VISIBLE);

                List<TblUserHierarchy> filteredUser = new ArrayList<>();
                if (filterText != null && filterText.length() > 0) {
                    for (TblUserHierarchy user : userList) {
                        String fullName = user.getFirstName() + user.getMiddleName() + user.getLastName();
                        if (fullName.toLowerCase().contains(filterText.toLowerCase()))
                            filteredUser.add(user);
                    }
                } else {
                    filteredUser.addAll(userList);
                }

                genericMultiSelectAdapter = new GenericMultiSelectAdapter<>(getActivity(), filteredUser, 12, selectedFilters.get(selectedMaster));
                genericMultiSelectAdapter.setSearchText(filterText);
                valueRecyclerView.setAdapter(genericMultiSelectAdapter);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                valueRecyclerView.setLayoutManager(linearLayoutManager1);
                break;
            // Outlet uses the text box instead of a list, as at position 3 in the parent-outlet
            // layout.
            case 2:
                //Outlet Edittext
                searchFilter.setVisibility(View.GONE);
                etOutlet.setVisibility(View.VISIBLE);
                valueRecyclerView.setVisibility(View.GONE);
                if (selectedOutlet != "") {
                    etOutlet.setText(selectedOutlet);
                }
                break;
            case 3:
                // State
                etOutlet.setVisibility(View.GONE);
                searchFilter.setVisibility(View.VISIBLE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);

                if (stateList == null) {
                    stateList = new StateDao(getActivity()).fetchStateListNew(CurrentUserDetails.getProjectId());
                }

                List<CountryStateCity.State> state = new ArrayList<>();

                if (filterText != null && filterText.length() > 0) {
                    for (CountryStateCity.State s : stateList) {
                        if (s.getName().toLowerCase().contains(filterText.toLowerCase())) {
                            state.add(s);
                        }
                    }

                } else {
                    state.addAll(stateList);
                }
                genericMultiSelectAdapterState = new GenericMultiSelectAdapter<>(getActivity(), state, 1, selectedFilters.get(selectedMaster));
                genericMultiSelectAdapterState.setSearchText(filterText);
                valueRecyclerView.setAdapter(genericMultiSelectAdapterState);

                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                valueRecyclerView.setLayoutManager(linearLayoutManager2);
                break;
            case 4:
                //City
                etOutlet.setVisibility(View.GONE);
                searchFilter.setVisibility(View.VISIBLE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);

                if (cityList == null) {
                    cityList = new CityDao(getActivity()).fetchCityListNew(CurrentUserDetails.getProjectId());
                }

                List<CountryStateCity.City> city = new ArrayList<>();

                if (filterText != null && filterText.length() > 0) {
                    for (CountryStateCity.City c : cityList) {
                        if (c.getName().toLowerCase().contains(filterText.toLowerCase())) {
                            city.add(c);
                        }
                    }
                } else {
                    city.addAll(cityList);
                }
                genericMultiSelectAdapterCity = new GenericMultiSelectAdapter<>(getActivity(), city, 2, selectedFilters.get(selectedMaster));
                genericMultiSelectAdapterCity.setSearchText(filterText);
                valueRecyclerView.setAdapter(genericMultiSelectAdapterCity);

                LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                valueRecyclerView.setLayoutManager(linearLayoutManager3);
                break;
            case 5:
                // Channel
                etOutlet.setVisibility(View.GONE);
                searchFilter.setVisibility(View.VISIBLE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
                channelList = new ChannelDao(getActivity()).fetchChannelList(CurrentUserDetails.getProjectId(), 0, project.getParentChannel());
                List<StoreMasterAttributes.Channel> channels = new ArrayList<>();

                if (filterText != null && filterText.length() > 0) {
                    for (StoreMasterAttributes.Channel ch : channelList) {
                        if (ch.getName().toLowerCase().contains(filterText.toLowerCase())) {
                            channels.add(ch);
                        }
                    }
                } else {
                    channels.addAll(channelList);
                }

                genericMultiSelectAdapterChannel = new GenericMultiSelectAdapter<>(getActivity(), channels, 4, selectedFilters.get(selectedMaster));
                genericMultiSelectAdapterChannel.setSearchText(filterText);
                valueRecyclerView.setAdapter(genericMultiSelectAdapterChannel);

                LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                valueRecyclerView.setLayoutManager(linearLayoutManager4);
                break;
            case 6:
                // Category
                etOutlet.setVisibility(View.GONE);
                searchFilter.setVisibility(View.VISIBLE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
                categoryList = new CategoryDao(getActivity()).fetchCategoryList(CurrentUserDetails.getProjectId(), 0, project.getParentCategory());
                List<StoreMasterAttributes.Category> cat = new ArrayList<>();

                if (filterText != null && filterText.length() > 0) {
                    for (StoreMasterAttributes.Category c : categoryList) {
                        if (c.getName().toLowerCase().contains(filterText.toLowerCase())) {
                            cat.add(c);
                        }
                    }
                } else {
                    cat.addAll(categoryList);
                }

                genericMultiSelectAdapterCat = new GenericMultiSelectAdapter<>(getActivity(), cat, 3, selectedFilters.get(selectedMaster));
                genericMultiSelectAdapterCat.setSearchText(filterText);
                valueRecyclerView.setAdapter(genericMultiSelectAdapterCat);

                LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                valueRecyclerView.setLayoutManager(linearLayoutManager5);
                break;
            case 7:
                //Classification
                etOutlet.setVisibility(View.GONE);
                searchFilter.setVisibility(View.VISIBLE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
                classificationList = new ClassificationDao(getActivity()).fetchClassificationList(CurrentUserDetails.getProjectId(), 0, project.getParentClassification());
                List<StoreMasterAttributes.Classification> classifications = new ArrayList<>();

                if (filterText != null && filterText.length() > 0) {
                    for (StoreMasterAttributes.Classification c : classificationList) {
                        if (c.getName().toLowerCase().contains(filterText.toLowerCase())) {
                            classifications.add(c);
                        }
                    }
                } else {
                    classifications.addAll(classificationList);
                }
                genericMultiSelectAdapterClass = new GenericMultiSelectAdapter<>(getActivity(), classifications, 5, selectedFilters.get(selectedMaster));
                genericMultiSelectAdapterClass.setSearchText(filterText);
                valueRecyclerView.setAdapter(genericMultiSelectAdapterClass);

                LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                valueRecyclerView.setLayoutManager(linearLayoutManager6);
                break;
            // For projects without the Sales Office master, position 8 is the first custom
            // attribute. Control falls through case 9's check into the default branch.
            case 8:
                if (CurrentUserDetails.getProjectId() == 2 && project.getProjectName().contains("ACC")) {
                    // Sales Office
                    etOutlet.setVisibility(View.GONE);
                    valueRecyclerView.setVisibility(View.VISIBLE);
                    valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
                    searchFilter.setVisibility(View.VISIBLE);

                    List<SalesOfficeModel> filteredSalesList = new ArrayList<>();

                    if (filterText != null && filterText.length() > 0) {
                        for (SalesOfficeModel sales : salesList) {
                            if (sales.getName().toLowerCase().contains(filterText.toLowerCase())) {
                                filteredSalesList.add(sales);
                            }
                        }
                    } else {
                        filteredSalesList.addAll(salesList);
                    }

                    genericMultiSelectAdapterSalesOffice = new GenericMultiSelectAdapter<SalesOfficeModel>(getActivity(), filteredSalesList, 15, selectedFilters.get(selectedMaster));
                    genericMultiSelectAdapterSalesOffice.setSearchText(filterText);
                    valueRecyclerView.setAdapter(genericMultiSelectAdapterSalesOffice);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    valueRecyclerView.setLayoutManager(linearLayoutManager);
                    break;
                }
            case 9:
                if (CurrentUserDetails.getProjectId() == 2 && project.getProjectName().contains("ACC")) {
                    // County
                    etOutlet.setVisibility(View.GONE);
                    valueRecyclerView.setVisibility(View.VISIBLE);
                    valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
                    searchFilter.setVisibility(View.VISIBLE);

                    List<CountyModel> filteredCountyList = new ArrayList<>();

                    if (filterText != null && filterText.length() > 0) {
                        for (CountyModel county : countyList) {
                            if (county.getName().toLowerCase().contains(filterText.toLowerCase())) {
                                filteredCountyList.add(county);
                            }
                        }
                    } else {
                        filteredCountyList.addAll(countyList);
                    }

                    genericMultiSelectAdapterCounty = new GenericMultiSelectAdapter<CountyModel>(getActivity(), filteredCountyList, 16, selectedFilters.get(selectedMaster));
                    genericMultiSelectAdapterCounty.setSearchText(filterText);
                    valueRecyclerView.setAdapter(genericMultiSelectAdapterCounty);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    valueRecyclerView.setLayoutManager(linearLayoutManager);
                    break;
                }

            default:
                // Custom Attributes
                etOutlet.setVisibility(View.GONE);
                searchFilter.setVisibility(View.VISIBLE);
                valueRecyclerView.setVisibility(View.VISIBLE);
                valueRecyclerView = (RecyclerView) dialog.findViewById(R.id.value_list);
                List<StoreMasterAttributes.Custom> filteredList = new ArrayList<>();
                if (filterText != null && filterText.length() > 0) {
                    for (StoreMasterAttributes.Custom custom : customAttributesData.get(selectedMaster)) {
                        if (custom.getName().toLowerCase().contains(filterText.toLowerCase())) {
                            filteredList.add(custom);
                        }
                    }
                } else {
                    filteredList.addAll(customAttributesData.get(selectedMaster));
                }

                genericMultiSelectAdapterCA = new GenericMultiSelectAdapter<>(getActivity(), filteredList, 11, selectedFilters.get(selectedMaster));
                genericMultiSelectAdapterCA.setSearchText(filterText);

                valueRecyclerView.setAdapter(genericMultiSelectAdapterCA);

                LinearLayoutManager linearLayoutManager7 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                valueRecyclerView.setLayoutManager(linearLayoutManager7);
                break;
        }
    }

    /**
     * Resets working and committed distance, outlet and option ids, and sets distance to
     * Integer.MAX_VALUE to match "ALL". It drops the adapter references and redraws the current
     * master's values with no filter text.
     */
    private void initResetButton() {
        selectedDistance = "ALL";
        distance = Integer.MAX_VALUE;
        selectedOutlet = "";
        selectedOptionIds = new ArrayList<>();
        selectedOptions = new ArrayList<>();
        selectedOut = "";
        selectedDist = "ALL";
        etOutlet.setText("");
        genericMultiSelectAdapter = null;
        genericMultiSelectAdapterCA = null;
        genericMultiSelectAdapterCat = null;
        genericMultiSelectAdapterClass = null;
        genericMultiSelectAdapterChannel = null;
        genericMultiSelectAdapterState = null;
        genericMultiSelectAdapterCity = null;
        genericMultiSelectAdapterCounty = null;
        genericMultiSelectAdapterSalesOffice = null;
        // Redraws the current master so the emptied selection list from initializeFilterSelected
        // shows no checked rows.
        int index = masterList.indexOf(selectedMaster);
        if (project.getShowParentOutlet()==1) {
            setValueAdapterParentOutlet(index, "");
        }else
        {
            setValueAdapter(index, "");
        }
        // Refreshes the master list so its rows are redrawn after the reset.
        filterMaster.getAdapter().notifyDataSetChanged();
    }


    /**
     * Builds a store-list request from the selections in the layout without parent outlets, then
     * sends it. Each master with at least one selected id adds a comma-joined id string or a
     * custom-attribute entry. For example, State ids [4, 7] become "4,7". The response feeds
     * generateUnplannedStoreList.
     */
    private void loadFilterStores(String outletName) {

        List<CustomAttributeModel> customAttributeModelList = new ArrayList<>();
        String custAttrid = "";
        String userid = "";
        String stateIds = "";
        String cityIds = "";
        String channelIds = "";
        String categoryIds = "";
        String classificationIds = "";
        String salesofficeId = "";
        String countyIds = "";

        // Only masters whose selection list is non-empty take part; empty or missing lists are
        // skipped.
        for (String master : masterList) {
            if (selectedFilters.get(master) != null) {
                if (selectedFilters.get(master).size() > 0) {
                    // Handled positions build their string and continue to the next master.
                    // Positions 8 and 9 break out when the project check fails, and Outlet (2) and
                    // higher positions also leave the switch. Those masters then go through the
                    // custom-attribute lookup below, which matches only attributes with that exact
                    // name.
                    switch (masterList.indexOf(master)) {
                        case 0:
                            //Distance

                            if (!selectedDistance.equals("ALL") && (CurrentUserDetails.getGpsLocation().isEmpty() || CurrentUserDetails.getGpsLocation().contains("0.0"))) {
                                Gac.getInstance().showMessage(getString(R.string.no_current_location_coordinates_please_use_all_option_to_get_the_list));
                                return;
                            }
                            continue;

                        case 1:
                            // User
                            if (selectedFilters.containsKey("User")) {
                                for (Integer id : selectedFilters.get("User")) {
                                    userid += id + ",";
                                }
                            }
                            if (userid.length() > 0) {
                                // Removes the trailing comma left by the loop, e.g. "3,9," becomes
                                // "3,9".
                                userid = userid.substring(0, userid.length() - 1);
                            }
                            continue;

                        case 3:
                            // State
                            if (selectedFilters.containsKey("State")) {
                                for (Integer id : selectedFilters.get("State")) {
                                    stateIds += id + ",";
                                }
                            }
                            if (stateIds.length() > 0) {
                                stateIds = stateIds.substring(0, stateIds.length() - 1);
                            }
                            continue;

                        case 4:
                            // City / Territory
                            List<Integer> cities = new ArrayList<>();
                            // City and Territory share this position; whichever key masterList
                            // created is used.
                            if (selectedFilters.containsKey("City")) {
                                cities = selectedFilters.get("City");
                            } else if (selectedFilters.containsKey("Territory")) {
                                cities = selectedFilters.get("Territory");
                            }
                            for (Integer id : cities) {
                                cityIds += id + ",";
                            }
                            if (cityIds.length() > 0) {
                                cityIds = cityIds.substring(0, cityIds.length() - 1);
                            }
                            continue;

                        case 5:
                            // Channel
                            if (selectedFilters.containsKey(project.getChannelLabel())) {
                                for (Integer id : selectedFilters.get(project.getChannelLabel())) {
                                    channelIds += id + ",";
                                }
                            }
                            if (channelIds.length() > 0) {
                                channelIds = channelIds.substring(0, channelIds.length() - 1);
                            }
                            continue;

                        case 6:
                            // Category
                            if (selectedFilters.containsKey(project.getCategoryLabel())) {
                                for (Integer id : selectedFilters.get(project.getCategoryLabel())) {
                                    categoryIds += id + ",";
                                }
                            }
                            if (categoryIds.length() > 0) {
                                categoryIds = categoryIds.substring(0, categoryIds.length() - 1);
                            }
                            continue;

                        case 7:
                            // Classification
                            if (selectedFilters.containsKey(project.getClassificationLabel())) {
                                for (Integer id : selectedFilters.get(project.getClassificationLabel())) {
                                    classificationIds += id + ",";
                                }
                            }
                            if (classificationIds.length() > 0) {
                                classificationIds = classificationIds.substring(0, classificationIds.length() - 1);
                            }
                            continue;

                        case 8:
                            if (CurrentUserDetails.getProjectId() == 2 && project.getProjectName().contains("ACC")) {
                                //Sales Office
                                if (selectedFilters.containsKey("Sales Office")) {
                                    for (Integer id : selectedFilters.get("Sales Office")) {
                                        salesofficeId += id + ",";
                                    }
                                }
                                if (salesofficeId.length() > 0) {
                                    salesofficeId = salesofficeId.substring(0, salesofficeId.length() - 1);
                                }
                                continue;
                            }
                            break;
                        case 9:
                            if (CurrentUserDetails.getProjectId() == 2 && project.getProjectName().contains("ACC")) {
                                //County
                                if (selectedFilters.containsKey("County")) {
                                    for (Integer id : selectedFilters.get("County")) {
                                        countyIds += id + ",";
                                    }
                                }
                                if (countyIds.length() > 0) {
                                    countyIds = countyIds.substring(0, countyIds.length() - 1);
                                }
                                continue;
                            }
                            break;

                        default:
                            break;
                    }

                    // Finds the first attribute whose name equals the master name exactly. It
                    // records that attribute's id and its selected value ids joined by commas,
                    // then resets custAttrid so the next attribute starts empty.
                    for (StoreMasterAttributes.CustomAttributes cs : customAttributesList) {
                        CustomAttributeModel customAttributeModel = new CustomAttributeModel();
                        if (cs.getName().equals(master)) {
                            if (selectedFilters.get(master) != null) {
                                customAttributeModel.setCusAttId(cs.getId());

                                for (Integer i : selectedFilters.get(master)) {
                                    custAttrid += i + ",";
                                }
                                if (custAttrid.length() > 0) {
                                    custAttrid = custAttrid.substring(0, custAttrid.length() - 1);
                                }
                                customAttributeModel.setCusAttValue(custAttrid);
                                customAttributeModelList.add(customAttributeModel);

                                custAttrid = "";
                            }
                            break;
                        }
                    }

                }
            }
        }

        // The search view is collapsed before loading, which clears any toolbar query so the new
        // list is shown unfiltered.
        if (Gac.getInstance().isNetworkAvailable()) {
            if (searchItem != null) {
                searchItem.collapseActionView();
            }

            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.fetching), false, false);
            Call<MarketActivityStoreListWrapper> call = null;
            // The project with Sales Office and County sends their id strings. Other projects use
            // the constructor that ends with an empty parent-outlet string.
            if (CurrentUserDetails.getProjectId() == 2 && project.getProjectName().contains("ACC")) {
                call = Gac.getInstance().getApiClient().getStoresListMarketAcivity(new MarketActivityStoreListRequest(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), distance, 0L, CurrentUserDetails.getGpsLocation(), CurrentUserDetails.getUserName(), userid, outletName, stateIds, cityIds, channelIds, categoryIds, classificationIds, salesofficeId,countyIds,customAttributeModelList));
            } else {
                call = Gac.getInstance().getApiClient().getStoresListMarketAcivity(new MarketActivityStoreListRequest(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), distance, 0L, CurrentUserDetails.getGpsLocation(), CurrentUserDetails.getUserName(), userid, outletName, stateIds, cityIds, channelIds, categoryIds, classificationIds,customAttributeModelList,""));
            }

            call.enqueue(new Callback<MarketActivityStoreListWrapper>() {
                @Override
                public void onResponse(Call<MarketActivityStoreListWrapper> call, Response<MarketActivityStoreListWrapper> response) {
                    // A body is enough to proceed. generateUnplannedStoreList then takes over and
                    // dismisses the progress dialog through callTlDataApi or ThreadWork.
                    if (response.body() != null) {
                        mMarketActivityStores = response.body().getStoreMarketWorkingActivityList();
                        generateUnplannedStoreList();
                    } else {
                        Gac.getInstance().showMessage(getString(R.string.network_connection_error_message));
                        dismissDialog();
                    }
                }

                @Override
                public void onFailure(Call<MarketActivityStoreListWrapper> call, Throwable t) {
                    Gac.getInstance().showMessage(getString(R.string.network_connection_error_message));
                    dismissDialog();
                }
            });


        } else {
            UiUtil.showAlert(getActivity(), getResources().getString(R.string.alertHeader_text), getResources().getString(R.string.network_connection_error_message));
        }
    }

    /**
     * Same as loadFilterStores for the parent-outlet layout, where every position from parent
     * outlet onward is one higher. Parent outlet ids at position 2 are sent as the request's last
     * argument. For the project with Sales Office and County, the constructor without
     * parent-outlet ids is used.
     */
    private void loadFilterStoresParentOutlet(String outletName) {

        List<CustomAttributeModel> customAttributeModelList = new ArrayList<>();
        String custAttrid = "";
        String userid = "";
        String stateIds = "";
        String cityIds = "";
        String channelIds = "";
        String categoryIds = "";
        String classificationIds = "";
        String salesofficeId = "";
        String parentOutletIds = "";
        String countyIds = "";

        for (String master : masterList) {
            if (selectedFilters.get(master) != null) {
                if (selectedFilters.get(master).size() > 0) {
                    switch (masterList.indexOf(master)) {
                        case 0:
                            //Distance

                            if (!selectedDistance.equals("ALL") && (CurrentUserDetails.getGpsLocation().isEmpty() || CurrentUserDetails.getGpsLocation().contains("0.0"))) {
                                Gac.getInstance().showMessage(getString(R.string.no_current_location_coordinates_please_use_all_option_to_get_the_list));
                                return;
                            }
                            continue;

                        case 1:
                            // User
                            if (selectedFilters.containsKey("User")) {
                                for (Integer id : selectedFilters.get("User")) {
                                    userid += id + ",";
                                }
                            }
                            if (userid.length() > 0) {
                                userid = userid.substring(0, userid.length() - 1);
                            }
                            continue;

                        case 2:
                            // parent outlet
                            if (selectedFilters.containsKey(project.getParentOutletLabel())) {
                                for (Integer id : selectedFilters.get(project.getParentOutletLabel())) {
                                    parentOutletIds += id + ",";
                                }
                            }
                            if (parentOutletIds.length() > 0) {
                                parentOutletIds = parentOutletIds.substring(0, parentOutletIds.length() - 1);
                            }
                            continue;

                        case 4:
                            // State
                            if (selectedFilters.containsKey("State")) {
                                for (Integer id : selectedFilters.get("State")) {
                                    stateIds += id + ",";
                                }
                            }
                            if (stateIds.length() > 0) {
                                stateIds = stateIds.substring(0, stateIds.length() - 1);
                            }
                            continue;

                        case 5:
                            // City / Territory
                            List<Integer> cities = new ArrayList<>();
                            if (selectedFilters.containsKey("City")) {
                                cities = selectedFilters.get("City");
                            } else if (selectedFilters.containsKey("Territory")) {
                                cities = selectedFilters.get("Territory");
                            }
                            for (Integer id : cities) {
                                cityIds += id + ",";
                            }
                            if (cityIds.length() > 0) {
                                cityIds = cityIds.substring(0, cityIds.length() - 1);
                            }
                            continue;

                        case 6:
                            // Channel
                            if (selectedFilters.containsKey(project.getChannelLabel())) {
                                for (Integer id : selectedFilters.get(project.getChannelLabel())) {
                                    channelIds += id + ",";
                                }
                            }
                            if (channelIds.length() > 0) {
                                channelIds = channelIds.substring(0, channelIds.length() - 1);
                            }
                            continue;

                        case 7:
                            // Category
                            if (selectedFilters.containsKey(project.getCategoryLabel())) {
                                for (Integer id : selectedFilters.get(project.getCategoryLabel())) {
                                    categoryIds += id + ",";
                                }
                            }
                            if (categoryIds.length() > 0) {
                                categoryIds = categoryIds.substring(0, categoryIds.length() - 1);
                            }
                            continue;

                        case 8:
                            // Classification
                            if (selectedFilters.containsKey(project.getClassificationLabel())) {
                                for (Integer id : selectedFilters.get(project.getClassificationLabel())) {
                                    classificationIds += id + ",";
                                }
                            }
                            if (classificationIds.length() > 0) {
                                classificationIds = classificationIds.substring(0, classificationIds.length() - 1);
                            }
                            continue;

                        // With parent outlets, Sales Office is at 9 and County at 10. A failing
                        // project check sends those positions to the custom-attribute lookup.
                        case 9:
                            if (CurrentUserDetails.getProjectId() == 2 && project.getProjectName().contains("ACC")) {
                                //Sales Office
                                if (selectedFilters.containsKey("Sales Office")) {
                                    for (Integer id : selectedFilters.get("Sales Office")) {
                                        salesofficeId += id + ",";
                                    }
                                }
                                if (salesofficeId.length() > 0) {
                                    salesofficeId = salesofficeId.substring(0, salesofficeId.length() - 1);
                                }
                                continue;
                            }
                            break;
                        case 10:
                            if (CurrentUserDetails.getProjectId() == 2 && project.getProjectName().contains("ACC")) {
                                //County
                                if (selectedFilters.containsKey("County")) {
                                    for (Integer id : selectedFilters.get("County")) {
                                        countyIds += id + ",";
                                    }
                                }
                                if (countyIds.length() > 0) {
                                    countyIds = countyIds.substring(0, countyIds.length() - 1);
                                }
                                continue;
                            }
                            break;

                        default:
                            break;
                    }

                    for (StoreMasterAttributes.CustomAttributes cs : customAttributesList) {
                        CustomAttributeModel customAttributeModel = new CustomAttributeModel();
                        if (cs.getName().equals(master)) {
                            if (selectedFilters.get(master) != null) {
                                customAttributeModel.setCusAttId(cs.getId());

                                for (Integer i : selectedFilters.get(master)) {
                                    custAttrid += i + ",";
                                }
                                if (custAttrid.length() > 0) {
                                    custAttrid = custAttrid.substring(0, custAttrid.length() - 1);
                                }
                                customAttributeModel.setCusAttValue(custAttrid);
                                customAttributeModelList.add(customAttributeModel);

                                custAttrid = "";
                            }
                            break;
                        }
                    }

                }
            }
        }

        if (Gac.getInstance().isNetworkAvailable()) {
            if (searchItem != null) {
                searchItem.collapseActionView();
            }

            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.fetching), false, false);
            Call<MarketActivityStoreListWrapper> call = null;
            if (CurrentUserDetails.getProjectId() == 2 && project.getProjectName().contains("ACC")) {
                call = Gac.getInstance().getApiClient().getStoresListMarketAcivity(new MarketActivityStoreListRequest(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), distance, 0L, CurrentUserDetails.getGpsLocation(), CurrentUserDetails.getUserName(), userid, outletName, stateIds, cityIds, channelIds, categoryIds, classificationIds, salesofficeId,countyIds,customAttributeModelList));
            } else {
                // Parent outlet ids, joined as "2,0" for example when "Others" is chosen too, are
                // passed as the final argument.
                call = Gac.getInstance().getApiClient().getStoresListMarketAcivity(new MarketActivityStoreListRequest(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), distance, 0L, CurrentUserDetails.getGpsLocation(), CurrentUserDetails.getUserName(), userid, outletName, stateIds, cityIds, channelIds, categoryIds, classificationIds,customAttributeModelList,parentOutletIds));
            }

            call.enqueue(new Callback<MarketActivityStoreListWrapper>() {
                @Override
                public void onResponse(Call<MarketActivityStoreListWrapper> call, Response<MarketActivityStoreListWrapper> response) {
                    if (response.body() != null) {
                        mMarketActivityStores = response.body().getStoreMarketWorkingActivityList();
                        generateUnplannedStoreList();
                    } else {
                        Gac.getInstance().showMessage(getString(R.string.network_connection_error_message));
                        dismissDialog();
                    }
                }

                @Override
                public void onFailure(Call<MarketActivityStoreListWrapper> call, Throwable t) {
                    Gac.getInstance().showMessage(getString(R.string.network_connection_error_message));
                    dismissDialog();
                }
            });


        } else {
            UiUtil.showAlert(getActivity(), getResources().getString(R.string.alertHeader_text), getResources().getString(R.string.network_connection_error_message));
        }
    }

    /**
     * Converts the response rows into MarketActivityStoreN with an empty plan date, plan id 0 and
     * the current project and user. It collects their ids for the TL-data request. With no stores,
     * it goes straight to ThreadWork, which shows the empty message and closes the dialogs.
     */
    private void generateUnplannedStoreList() {


        unplannedStoreList = new ArrayList<>();
        storeIds="";

        if (mMarketActivityStores != null && mMarketActivityStores.size() > 0) {
            for (MarketActivityStoreModel mMarketActivityStore : mMarketActivityStores) {

                // Each id is followed by a comma, e.g. "12,34,". callTlDataApi relies on that
                // trailing comma and strips it.
                storeIds = storeIds + mMarketActivityStore.getStoreId() + ",";
                MarketActivityStoreN marketAct = new MarketActivityStoreN();
                marketAct.setStoreName(mMarketActivityStore.getStoreName());
                marketAct.setStoreId((int) mMarketActivityStore.getStoreId());
                marketAct.setStoreCode(Long.valueOf(mMarketActivityStore.getStoreCode()));
                marketAct.setGpsLocation(mMarketActivityStore.getGpsLocation());
                marketAct.setUserStoreAssignId(mMarketActivityStore.getUserStoreAssignId());
                marketAct.setClientStoreCode(mMarketActivityStore.getClientStoreCode());
                marketAct.setAssignedUserName(mMarketActivityStore.getAssignedUserName());
                marketAct.setAssignedUserId(mMarketActivityStore.getAssignedUserId());
                marketAct.setAssignedUserEmail(mMarketActivityStore.getAssignedUserEmail());
                marketAct.setGstNumber(mMarketActivityStore.getGstNumber());
                marketAct.setImagePath(mMarketActivityStore.getImagePath());
                marketAct.setStoreAddress(mMarketActivityStore.getStoreAddress());
                marketAct.setCity(mMarketActivityStore.getCity());
                marketAct.setStoreChannel( mMarketActivityStore.getStoreChannel());
                marketAct.setStoreCategory(mMarketActivityStore.getStoreCategory());
                marketAct.setStoreClassification( mMarketActivityStore.getStoreClassification());
                marketAct.setStoreChannelId(mMarketActivityStore.getStoreChannelId());
                marketAct.setStoreCategoryId(mMarketActivityStore.getStoreCategoryId());
                marketAct.setStoreClassificationId(mMarketActivityStore.getStoreClassificationId());
                marketAct.setStateId(mMarketActivityStore.getStateId());
                marketAct.setStoreEmail(mMarketActivityStore.getStoreEmail());
                marketAct.setMobileNo(mMarketActivityStore.getMobileNo());
                marketAct.setOwnerName(mMarketActivityStore.getOwnerName());
                marketAct.setPinCode(mMarketActivityStore.getPinCode());
                marketAct.setCustomAttributes(mMarketActivityStore.getCustomAttributes());
                marketAct.setPlanDate("");
                marketAct.setProjectId(CurrentUserDetails.getProjectId());
                marketAct.setPlanId(0);
                marketAct.setUserId(CurrentUserDetails.getUserId());
                unplannedStoreList.add(marketAct);

            }

            // TL data for these stores is saved before the background task builds the list, and
            // its callback starts ThreadWork. A null second argument selects the full-sync path.
            callTlDataApi(storeIds,null);

        } else {
            new ThreadWork().execute();
        }

    }


    /**
     * Closes the most recently shown progress dialog, if any; calling it again is harmless.
     */
    private void dismissDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }


    /**
     * Builds the OptionDetails for an activity fetched from the market activity table.
     *
     * @param marketActivity activity from the market activity table
     * @param storeId        store for which the completion state is checked
     * @return option details of the activity
     */

    public OptionDetails getActivityForOptionType(MarketActivityModel marketActivity, int storeId) {

        OptionDetails option;
        // Completion is read from the store activity table for this project, store and activity.
        boolean isActivityDone = new TblStoreActivityDao().isActivityDone(CurrentUserDetails.getProjectId(), storeId, marketActivity.getActivityId());
        // A sequence of 0 becomes 99, so OrderBySequence places those activities after ones with
        // sequences below 99.
        option = new OptionDetails(marketActivity.getActivityId(), 0, marketActivity.getActivityName(), isActivityDone, false, marketActivity.getMandatory(), marketActivity.getActivitySequence() == 0 ? 99 : marketActivity.getActivitySequence(), -1, marketActivity.getOptionalActivity(), marketActivity.getOnceALifeTime(), marketActivity.getIsEditable(), marketActivity.getShowLastSubmissionDate());
        return option;
    }


    /**
     * Reapplies the saved search text, refreshes the completion mark of the activity that was last
     * opened, and reloads TL data for a store the host activity reports as modified.
     */
    @Override
    public void onResume() {
        super.onResume();


        if (!searchText.equals("")) {
            onQueryTextChange(searchText);
        }

        // Both positions are set only by a child click, so this runs once after returning from an
        // activity screen. It relies on arlStoreActivityList still holding the same stores at
        // those positions.
        if (selectedActivity != -1 && selectedStore != -1) {
            //update green tick for selected activity

            boolean isActivityDone = new TblStoreActivityDao(getActivity()).isActivityDone(CurrentUserDetails.getProjectId(), arlStoreActivityList.get(selectedStore).getStoreId(), arlStoreActivityList.get(selectedStore).getOptionList().get(selectedActivity).getId());
            if (isActivityDone) {
                //update check mark with true for this activity
                arlStoreActivityList.get(selectedStore).getOptionList().get(selectedActivity).setCompleted(true);

            } else {
                arlStoreActivityList.get(selectedStore).getOptionList().get(selectedActivity).setCompleted(false);
                long activityId = arlStoreActivityList.get(selectedStore).getOptionList().get(selectedActivity).getId();
                int storeId = arlStoreActivityList.get(selectedStore).getStoreId();

                // When the activity is not done, the host activity's helper gets the list and
                // positions to apply its own completion logic for the module.
                MarketWorkingStoreActivity.getInstance().setGreenTickOnResumeLogicForModules(arlStoreActivityList, activityId, storeId, selectedStore, selectedActivity);

            }

            // The adapter exists here because the positions come from a click on its rows.
            marketWorkingStoreAdapter.notifyDataSetChanged();

            selectedActivity = -1;
            selectedStore = -1;

        }

        // When the host activity has a modified store that is in the current list, and the project
        // needs no approval for outlet edits, TL data is fetched for that single store. For
        // example, store 15 is sent as "15,". The callback then merges it through updateStoreList.
        if (MarketWorkingStoreActivity.getInstance() != null && MarketWorkingStoreActivity.getInstance().getModifiedStores() != null) {
            if (arlStoreActivityList != null) {
                if (arlStoreActivityList.contains(MarketWorkingStoreActivity.getInstance().getModifiedStores())) {
                    if (project.getModifyOutletApprovalRequired()==0) {
                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait", false, false);
                        callTlDataApi(MarketWorkingStoreActivity.getInstance().getModifiedStores().getStoreId() + ",",MarketWorkingStoreActivity.getInstance().getModifiedStores());
                    }
                }
            }
        }
    }

    /**
     * Replaces the list entry found by indexOf with the given store while keeping that entry's
     * option list and child activities, so completion marks survive. It then clears the host's
     * modified-store marker and re-binds the adapter.
     */
    public void updateStoreList(MarketActivityStoreN mMarketActivityStore) {
        mMarketActivityStore.setOptionList(arlStoreActivityList.get(arlStoreActivityList.indexOf(mMarketActivityStore)).getOptionList());
        mMarketActivityStore.setArlChildActivity(arlStoreActivityList.get(arlStoreActivityList.indexOf(mMarketActivityStore)).getArlChildActivity());
        arlStoreActivityList.set(arlStoreActivityList.indexOf(mMarketActivityStore), mMarketActivityStore);
        MarketWorkingStoreActivity.getInstance().setModifiedStores(null);
        if (marketWorkingStoreAdapter != null) {
            //update store
            elvStore.setAdapter(marketWorkingStoreAdapter);
            marketWorkingStoreAdapter.setStoreList(arlStoreActivityList);
            marketWorkingStoreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the text, filters from the full list, and hands the result to the adapter.
     * marketWorkingStoreAdapter must exist, which holds because the search view is wired only
     * after stores were shown.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        searchText = newText;
        marketWorkingStoreAdapter.setSearchText(newText == null ? "" : newText);
        arlStoreActivityList = getFilteredStoreList(newText);
        marketWorkingStoreAdapter.setStoreList(arlStoreActivityList);
        marketWorkingStoreAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    /**
     * Returns the full list for empty text. Otherwise it returns the stores where the store name,
     * client code, owner, mobile or store code contains the text, or where any activity name does.
     * Matching happens inside the option loop, so a store with an empty option list is never
     * matched.
     */
    private List<MarketActivityStoreN> getFilteredStoreList(String newText) {
        //check if search string is empty, then fill all stores for rendering store list
        if (newText.equals("")) {
            checkAndShowEmptyMessage(arlAllStoreActivityList);
            return arlAllStoreActivityList;
        } else {
            List<MarketActivityStoreN> arlFilteredStores = new ArrayList<>();
            for (MarketActivityStoreN marketActStore : arlAllStoreActivityList) {
                //collapse the store before matching
                marketActStore.setExpanded(false);
                for (OptionDetails option : marketActStore.getOptionList()) {
                    //check if the store details or the activity name contain the search text
                    if ((marketActStore.getStoreName() != null && marketActStore.getStoreName().toLowerCase().contains(newText.toLowerCase()) || (marketActStore.getClientStoreCode() != null && marketActStore.getClientStoreCode().toLowerCase().contains(newText.toLowerCase())) || (marketActStore.getOwnerName() != null && marketActStore.getOwnerName().toLowerCase().contains(newText.toLowerCase()) || (marketActStore.getMobileNo() != null && marketActStore.getMobileNo().toLowerCase().contains(newText.toLowerCase())) || String.valueOf(marketActStore.getStoreCode()).contains(newText.trim()) || (option.getName() != null && option.getName().toLowerCase().contains(newText.toLowerCase()))))) {
                        marketActStore.setSearchExpanded(true);
                        arlFilteredStores.add(marketActStore);
                        // Expands the first matched store; later matches call this on the same
                        // element, so the first stays the only expanded one.
                        arlFilteredStores.get(0).setExpanded(true);
                        break;
                    }
                }
            }

            checkAndShowEmptyMessage(arlFilteredStores);
            return arlFilteredStores;
        }
    }

    /**
     * Hides the empty message when the list has stores and shows it otherwise.
     */
    private void checkAndShowEmptyMessage(List<MarketActivityStoreN> arlFilteredStores) {
        if (arlFilteredStores.size() > 0) {
            emptyMessageTextView.setVisibility(View.GONE);
        } else {
            emptyMessageTextView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Makes the master at the given position current and draws its values. It then clears the
     * filter box, whose TextWatcher redraws the same list with empty text, and hides the keyboard.
     */
    public void showValueList(int position, String filterText) {
        selectedMaster = masterList.get(position);
        if (project.getShowParentOutlet()==1) {
            setValueAdapterParentOutlet(position, filterText);
        }else
        {
            setValueAdapter(position, filterText);
        }

        if (dialog != null) {
            EditText filter = (EditText) dialog.findViewById(R.id.search_filter);
            filter.setText("");
            Gac.getInstance().hideKeyboard(dialog.getCurrentFocus());
        }

    }

    /**
     * Maps the tapped label to meters: "1 km" to 1000, "5 km" to 5000, "10 km" to 10000, and "ALL"
     * to Integer.MAX_VALUE. "Select Distance" gives 0, though that label is not one of the four
     * added to distanceList.
     */
    public void showDistanceValueList(int position) {
        selectedDistance = distanceList.get(position);

        if (selectedDistance.equalsIgnoreCase("1 km")) {
            distance = 1000;
        } else if (selectedDistance.equalsIgnoreCase("5 km")) {
            distance = 5000;
        } else if (selectedDistance.equalsIgnoreCase("10 km")) {
            distance = 10000;
        } else if (selectedDistance.equalsIgnoreCase("ALL")) {
            distance = Integer.MAX_VALUE;
        } else if (selectedDistance.equalsIgnoreCase("Select Distance")) {
            distance = 0;
        }
    }

    /**
     * Returns the count of selected ids for a master as text, or null when none are selected. The
     * name must be a key of selectedFilters.
     */
    public String getSelectedCount(String master) {

        if (selectedFilters.get(master).size() > 0) {
            return String.valueOf(selectedFilters.get(master).size());
        }
        return null;
    }
    /**
     * Requests TL data for the given comma-terminated store ids and saves it locally. With
     * marketAct null, it saves distributors, stock, last stock, product expiry and secondary
     * sales, then menus and prices, and starts ThreadWork. With a store given, it saves only menus
     * and prices, refreshes that store's options and merges it.
     */
    private void callTlDataApi(String storeIds, MarketActivityStoreN marketAct) {

        // The locally received revision list, language code, date, user and app version are sent
        // along with the store ids.
        List<InboundRevision> list = new InboundMasterRevisionDao().fetchReceivedRevisionList();

        TblUsersDao tblUsersDao = new TblUsersDao();
        TblUsers tblUsers = tblUsersDao.getUser();
        int userId = tblUsers.getUserId();
        final String userName = tblUsers.getUserName();
        // Strips the trailing comma, e.g. "12,34," becomes "12,34". The argument must be non-empty
        // and end with a separator.
        final String finalStoreIds = storeIds.substring(0, storeIds.length() - 1);

        Gac.getInstance().getApiClient().getTlData(new TLRequest(SharedPreferenceUtil.getInstance().getLanguageCode(), list, DateUtil.getCurrentDateString(), userName, userId, String.valueOf(Gac.getInstance().appVersion()), finalStoreIds)).enqueue(new Callback<InboundSyncResponse>() {
            @Override
            public void onResponse(Call<InboundSyncResponse> call, Response<InboundSyncResponse> response) {
                if (response.body() != null) {
                    stockList = response.body().getStockList();
                    productExpireList = response.body().getProductExpireList();
                    projectList = response.body().getProjectList();
                    lastStockList = response.body().getLastStockList();
                    secondarySaleList = response.body().getSecondarySaleList();
                    distributorList = response.body().getDistributerList();
                    tblPricesList = response.body().getPriceDataList();
                    menusList = response.body().getMenuList();
                    // Saving all entities to database
                    if (response.isSuccessful()) {
                        if (marketAct == null) {
                            if (distributorList != null) {
                                tblDistributorDao.insertUpdateTL(distributorList);
                            }
                            // insert stocks into local DB
                            if (stockList != null) {
                                // Each stock row is marked as sent and inserted only when not
                                // already present. Its dynamic fields are linked to the highest
                                // stock id, which is the row just inserted.
                                for (TblStock tblStock : stockList) {
                                    tblStock.setSentFlag(1);
                                    if (!tblStockDao.isDataPresent(tblStock)) {
                                        tblStockDao.insertMasterLocal(tblStock);
                                        if (tblStock.getCustomFieldList() != null) {
                                            // Rows with skuId -5 store their fields under the
                                            // stock header type, other rows under the stock item
                                            // type; the final 0 marks current stock.
                                            if (tblStock.getSkuId() == -5) {
                                                tblDynamicFieldDataStorageDao.insertMasterLocal(tblStock.getCustomFieldList(), tblStockDao.getHighestId(), DynamicFieldTypeForScreen.STOCK_HEADER.getFieldTypeValue(), tblStock.getProjectId(), tblStock.getCreatedDate(), 0);
                                            } else {
                                                tblDynamicFieldDataStorageDao.insertMasterLocal(tblStock.getCustomFieldList(), tblStockDao.getHighestId(), DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue(), tblStock.getProjectId(), tblStock.getCreatedDate(), 0);
                                            }
                                        }
                                    }
                                }
                            }
                            // insert last stocks into local DB
                            if (lastStockList != null) {
                                for (TblStock tblStock : lastStockList) {
                                    tblStock.setSentFlag(1);
                                    tblStock.setUserId(userId);
                                    if (!tblLastStockDao.isDataPresent(tblStock)) {
                                        tblLastStockDao.insertMasterLocal(tblStock);
                                        if (tblStock.getCustomFieldList() != null) {
                                            if (tblStock.getSkuId() == -5) {
                                                // Last-stock rows are stamped with the logged-in
                                                // user and link fields to the last-stock table's
                                                // highest id, with a final argument of 1 instead of
                                                // 0.
                                                tblDynamicFieldDataStorageDao.insertMasterLocal(tblStock.getCustomFieldList(), tblLastStockDao.getHighestId(), DynamicFieldTypeForScreen.STOCK_HEADER.getFieldTypeValue(), tblStock.getProjectId(), tblStock.getCreatedDate(), 1);
                                            } else {
                                                tblDynamicFieldDataStorageDao.insertMasterLocal(tblStock.getCustomFieldList(), tblLastStockDao.getHighestId(), DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue(), tblStock.getProjectId(), tblStock.getCreatedDate(), 1);
                                            }
                                        }
                                    }
                                }
                            }

                            // insert product expiries into local DB
                            if (productExpireList != null) {
                                // Delete old synced product expiries of these stores
                                tblProductExpireDao.deleteSyncedTransactions(finalStoreIds);

                                for (TblProductExpire productExpire : productExpireList) {
                                    TblProjects tblProjects = new TblProjects();
                                    tblProjects.setProjectId(productExpire.getProjectId());

                                    productExpire.setUserId(CurrentUserDetails.getUserId());
                                    productExpire.setSentFlag(1);
                                    // Looks up the expiry's project with indexOf, using a
                                    // TblProjects holding only the project id, and reads its
                                    // manufacture-month setting. projectList must contain that
                                    // project.
                                    tblProductExpireDao.insertMasterLocal(productExpire, projectList.get(projectList.indexOf(tblProjects)).getManufactureMonthRequired());
                                }
                            }

                            if (secondarySaleList != null) {
                                for (TblSecondarySale tblSecondarySale : secondarySaleList) {
                                    tblSecondarySale.setSentFlag(1);
                                    tblSecondarySale.setUserId(userId);
                                    // Secondary sales with skuId -5 get quantity 1. Rows with
                                    // skuId 0 store no dynamic fields; others use the header or
                                    // item type by the same -5 rule.
                                    if(tblSecondarySale.getSkuId()==-5){
                                        tblSecondarySale.setQuantity(1);
                                    }
                                    if (!secondarySaleDao.isDataPresent(tblSecondarySale)) {
                                        secondarySaleDao.insertMasterLocal(tblSecondarySale);
                                        if (tblSecondarySale.getSkuId() != 0) {
                                            if (tblSecondarySale.getSkuId() == -5) {
                                                tblDynamicFieldDataStorageDao.insertMasterLocal(tblSecondarySale.getCustomFieldList(), secondarySaleDao.getHighestId(), DynamicFieldTypeForScreen.SECONDARY_SALE_HEADER.getFieldTypeValue(), tblSecondarySale.getProjectId(), tblSecondarySale.getCreatedDate(), 0);
                                            } else {
                                                tblDynamicFieldDataStorageDao.insertMasterLocal(tblSecondarySale.getCustomFieldList(), secondarySaleDao.getHighestId(), DynamicFieldTypeForScreen.SECONDARY_SALE.getFieldTypeValue(), tblSecondarySale.getProjectId(), tblSecondarySale.getCreatedDate(), 0);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (menusList != null && menusList.size() > 0) {
                            // Menus are saved on both paths; the store, or null, is passed so the
                            // DAO can scope the update.
                            new TblMenusDao().insertUpdate(menusList, true, marketAct);
                        }

                        if (tblPricesList != null) {
                            tblPricesDao.insertPricesLocalMaster(tblPricesList);
                        }
                    }

                    // Full sync continues to the background list build. A single-store refresh
                    // loads TL menus into that store's options, merges the modified store and
                    // closes the progress dialog.
                    if (marketAct == null) {
                        new ThreadWork().execute();
                    } else {
                        new TblMenusDao().fetchTLMenuList(arlStoreActivityList.get
                                (arlStoreActivityList.indexOf(marketAct)).getOptionList(), marketAct);
                        updateStoreList(MarketWorkingStoreActivity.getInstance().getModifiedStores());
                        dismissDialog();
                    }


                } else {
                    Gac.getInstance().showMessage("Server Error");
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<InboundSyncResponse> call, Throwable t) {
                Gac.getInstance().showMessage("Server Error");
                dismissDialog();
            }
        });
    }


    /**
     * Runs on ThreadWork's background thread. It computes store distance or sorts stores, rebuilds
     * the shown and full lists, and gives each store its matching activities as sorted option
     * details. It adds host-provided menus and marks completion from the local activity table.
     */
    public void setUnplannedStoreList() {

        // A single store only gets its distance computed; two or more are handed to the helper,
        // which computes distances and sorts.
        if (unplannedStoreList.size() == 1) {
            // Gps function call
            unplannedStoreList.get(0).setStoreDistance(new PlannedStoreListHelper().calculateStoreDistance(unplannedStoreList.get(0).getGpsLocation()));
        } else if (unplannedStoreList.size() > 0) {
            // Gps function call then sorting
            new PlannedStoreListHelper().sortTlPlannedStores(unplannedStoreList);
        }


        arlStoreActivityList = new ArrayList<>();
        arlAllStoreActivityList.clear();
        List<TblMenus> tblMenusList = new TblMenusDao().fetchMenuList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        // Completed activities from the host activity are passed to addMenuList for each store.
        HashMap<Integer, List<Integer>> completedActivity = MarketWorkingStoreActivity.getInstance().getCompletedActivity();
        if (unplannedStoreList.size() > 0) {
            for (int i = 0; i < unplannedStoreList.size(); i++) {
                MarketActivityStoreN marketStore = new MarketActivityStoreN();
                marketStore.setStoreName(unplannedStoreList.get(i).getStoreName());
                marketStore.setStoreId(unplannedStoreList.get(i).getStoreId());
                marketStore.setStoreCode(unplannedStoreList.get(i).getStoreCode());
                marketStore.setGpsLocation(unplannedStoreList.get(i).getGpsLocation());
                marketStore.setUserStoreAssignId(unplannedStoreList.get(i).getUserStoreAssignId());
                marketStore.setClientStoreCode(unplannedStoreList.get(i).getClientStoreCode());
                marketStore.setAssignedUserName(unplannedStoreList.get(i).getAssignedUserName());
                marketStore.setAssignedUserId(unplannedStoreList.get(i).getAssignedUserId());
                marketStore.setAssignedUserEmail(unplannedStoreList.get(i).getAssignedUserEmail());
                marketStore.setGstNumber(unplannedStoreList.get(i).getGstNumber());
                marketStore.setImagePath(unplannedStoreList.get(i).getImagePath());
                marketStore.setStoreAddress(unplannedStoreList.get(i).getStoreAddress());
                marketStore.setCity(unplannedStoreList.get(i).getCity());
                marketStore.setStoreChannel(unplannedStoreList.get(i).getStoreChannel());
                marketStore.setStoreCategory(unplannedStoreList.get(i).getStoreCategory());
                marketStore.setStoreClassification(unplannedStoreList.get(i).getStoreClassification());
                marketStore.setStoreChannelId(unplannedStoreList.get(i).getStoreChannelId());
                marketStore.setStoreCategoryId(unplannedStoreList.get(i).getStoreCategoryId());
                marketStore.setStoreClassificationId(unplannedStoreList.get(i).getStoreClassificationId());
                marketStore.setStateId(unplannedStoreList.get(i).getStateId());
                marketStore.setStoreEmail(unplannedStoreList.get(i).getStoreEmail());
                marketStore.setMobileNo(unplannedStoreList.get(i).getMobileNo());
                marketStore.setOwnerName(unplannedStoreList.get(i).getOwnerName());
                marketStore.setPinCode(unplannedStoreList.get(i).getPinCode());
                marketStore.setCustomAttributes(unplannedStoreList.get(i).getCustomAttributes());
                marketStore.setPlanDate("");
                marketStore.setProjectId(CurrentUserDetails.getProjectId());
                marketStore.setPlanId(0);
                marketStore.setStoreDistance(unplannedStoreList.get(i).getStoreDistance());
                marketStore.setUserId(CurrentUserDetails.getUserId());
                // The copy carries over distance and expanded state, so the shown list keeps the
                // sorted order and expansion from unplannedStoreList.
                marketStore.setExpanded(unplannedStoreList.get(i).isExpanded());

                List<MarketActivityModel> arlActivitiesForChild = new ArrayList<>();
                List<OptionDetails> optionList = new ArrayList<>();
                if (arlMarketActivityList.size() > 0) {

                    // Iterating market activity list against each store, verifying storeMap flag and adding matching activities to the list
                    for (int k = 0; k < arlMarketActivityList.size(); k++) {
                        //Checking if store map flag is 1 or 0, if 1 then add the activity only for its mapped stores, if 0 then add it irrespective of store
                        if (arlMarketActivityList.get(k).getStoreMapFlag() == 1) {

                            // With store map flag 1, an activity is added only when its
                            // comma-separated store ids include this store. For example, "5,9"
                            // adds it to store 9 but not store 7.
                            if (arlMarketActivityList.get(k).getStoreIds() != null && arlMarketActivityList.get(k).getStoreIds().length() > 0) {
                                String[] selectedStoreId = arlMarketActivityList.get(k).getStoreIds().split(",");

                                for (int storeIdInd = 0; storeIdInd < selectedStoreId.length; storeIdInd++) {
                                    if (Integer.parseInt(selectedStoreId[storeIdInd]) == unplannedStoreList.get(i).getStoreId()) {
                                        arlActivitiesForChild.add(arlMarketActivityList.get(k));
                                        optionList.add(getActivityForOptionType(arlMarketActivityList.get(k), marketStore.getStoreId()));
                                    }
                                }
                            }
                        } else if (arlMarketActivityList.get(k).getStoreMapFlag() == 0) {
                            // With flag 0 the activity is added to every store; any other flag
                            // adds it to none.
                            arlActivitiesForChild.add(arlMarketActivityList.get(k));
                            optionList.add(getActivityForOptionType(arlMarketActivityList.get(k), marketStore.getStoreId()));
                        }
                    }
                }
                // The host activity adds menu-based options from the project's menu table to this
                // store's option list before sorting.
                MarketWorkingStoreActivity.getInstance().addMenuList(optionList, tblMenusList, marketStore, completedActivity);
                marketStore.setArlChildActivity(arlActivitiesForChild);
                marketStore.setOptionList(optionList);

                // Sorting by sequence puts former zero-sequence activities, now 99, after lower
                // sequences.
                Collections.sort(marketStore.getOptionList(), new OrderBySequence());

                arlStoreActivityList.add(marketStore);
            }
        }

        // The full list gets the same stores as the shown list, so search starts from everything
        // just built.
        arlAllStoreActivityList.addAll(arlStoreActivityList);
    }

    /**
     * Runs on the UI thread after the background build. It toggles the empty message and list and
     * creates the adapter with the current search text. It wires child clicks to launch activity
     * screens and invalidates the options menu so search and filter items are refreshed.
     */
    private void updateUI() {
        //check if there are stores , then show store list

        if (unplannedStoreList.size() > 0) {
            emptyMessageTextView.setVisibility(View.GONE);
            elvStore.setVisibility(View.VISIBLE);
        } else {
            emptyMessageTextView.setText(getString(R.string.no_stores_found));
            emptyMessageTextView.setVisibility(View.VISIBLE);
            elvStore.setVisibility(View.GONE);
        }

        if (unplannedStoreList.size() > 0) {


            // 47 is the menu id whose presence for the current user and project is passed to the
            // adapter.
            marketWorkingStoreAdapter = new MarketWorkingStoreAdapter(getActivity(), arlStoreActivityList, searchText, new TblMenusDao().isMenuPresent(47, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()), project);
            elvStore.setAdapter(marketWorkingStoreAdapter);
            elvStore.setOnChildClickListener((expandableListView, view, groupPosition, childPosition, l) -> {

                // A click is refused with an alert when the distance check on the store's GPS
                // location fails; nothing is recorded for onResume in that case.
                if (!CommonUtil.checkDistanceTL(arlStoreActivityList.get(groupPosition).getGpsLocation())) {
                    new AlertDialog.Builder(getActivity()).setTitle(R.string.alert).setMessage(getActivity().getResources().getString(R.string.errorStoreGpsLocationMsg)).setPositiveButton(android.R.string.yes, null).show();
                } else {

                    marketActStoreObj = arlStoreActivityList.get(groupPosition);
                    // These positions let onResume refresh this activity's completion mark after
                    // the launched screen returns.
                    selectedActivity = childPosition;
                    selectedStore = groupPosition;


                    List<String> arlMustDoOption = new ArrayList<>();

                    //if some activities are mandatory and not completed for this store, then show a toast
                    if (childPosition > 0) {   //this loop will check till this child activity, if previous activity mandatory is present or not
                        for (int i = 0; i < childPosition; i++) {
                            OptionDetails option = arlStoreActivityList.get(groupPosition).getOptionList().get(i);
                            if (option.getMandatory() == 1) {

                                //check if this activity is done or not, if not than fill it string array
                                if (!option.isCompleted()) {
                                    arlMustDoOption.add(option.getName());
                                }
                            }
                        }
                    }


                    String ACTIVITY_ID = "";
                    String MENU_NAME = "";
                    OptionDetails option = arlStoreActivityList.get(groupPosition).getOptionList().get(childPosition);


                    if (arlMustDoOption.size() > 0) {
                        Toast.makeText(getActivity(), "Please complete " + arlMustDoOption.get(0) + " first", Toast.LENGTH_SHORT).show();

                    } else {
                        // Only activities with a target class from the host activity open a
                        // screen; clicks on others do nothing.
                        if (MarketWorkingStoreActivity.getInstance().getTargetClass(String.valueOf(option.getId())) != null) {
                            ACTIVITY_ID = String.valueOf(option.getId());
                            MENU_NAME = option.getName();
                            Intent intent = new Intent(getActivity(), MarketWorkingStoreActivity.getInstance().getTargetClass(ACTIVITY_ID));
                            intent.putExtra("SELECTED_STORE_ID", Integer.valueOf(String.valueOf(arlStoreActivityList.get(groupPosition).getStoreId())));
                            intent.putExtra("SELECTED_STORE_NAME", arlStoreActivityList.get(groupPosition).getStoreName());
                            intent.putExtra("ACTIVITY_ID", Integer.valueOf(ACTIVITY_ID));
                            intent.putExtra("storeLocation", arlStoreActivityList.get(groupPosition).getGpsLocation());
                            intent.putExtra("storeMobileNumber", arlStoreActivityList.get(groupPosition).getMobileNo());
                            intent.putExtra("STORE_OWNER", arlStoreActivityList.get(groupPosition).getOwnerName());
                            intent.putExtra("STORE_CODE", "" + arlStoreActivityList.get(groupPosition).getStoreCode());
                            intent.putExtra("STORE_ADDRESS", arlStoreActivityList.get(groupPosition).getStoreAddress());
                            intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", arlStoreActivityList.get(groupPosition).getUserStoreAssignId());
                            intent.putExtra("MENU_NAME", MENU_NAME);
                            intent.putExtra("STORE_DETAILS", TblStoresDataConverterUtilFromMWA.getStoreDetail(marketActStoreObj));
                            // The store's custom attributes are cast to a Parcelable list for the
                            // extra, so the list must hold Parcelable elements.
                            intent.putParcelableArrayListExtra("UNPLANNED_STORE_LIST_DETAILS", (ArrayList<? extends Parcelable>) arlStoreActivityList.get(groupPosition).getCustomAttributes());

                            // Activities 92 and 93 get the FROM_TL_ACTIVITY flag set to true.
                            if (option.getId() == 92 || option.getId() == 93) {
                                intent.putExtra("FROM_TL_ACTIVITY", true);
                            }

                            startActivity(intent);
                        }
                    }
                }
                // Returning true marks the child click as handled in every branch.
                return true;
            });
        }

        // Rebuilds the options menu so the search item becomes visible once stores exist and the
        // filter icon shows its checked state.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Orders options by ascending sequence. For example, sequences 3, 1 and 99 sort as 1, 3, 99,
     * and equal sequences compare as 0.
     */
    public class OrderBySequence implements Comparator<OptionDetails> {

        @Override
        public int compare(OptionDetails left, OptionDetails right) {
            if (left.getSequence() == right.getSequence()) {
                return 0;
            }
            return left.getSequence() < right.getSequence() ? -1 : 1;
        }
    }

    /**
     * Runs setUnplannedStoreList off the main thread and updateUI on it afterwards. It then closes
     * the filter dialog and the progress dialog, so both stay open until the list is ready.
     */
    private class ThreadWork extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... strings) {
            try {
                // Exceptions are only printed. onPostExecute still runs and shows whatever
                // arlStoreActivityList holds.
                setUnplannedStoreList();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The result is always 1 and is not used by onPostExecute.
            return 1;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            updateUI();
            // The filter dialog is closed only here, after a load has finished, rather than when
            // Search is pressed.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            dismissDialog();
        }

        @Override
        protected void onPreExecute() {
        }

    }

}
