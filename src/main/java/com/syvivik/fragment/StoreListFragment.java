/*
 * Shows one tab of stores, planned or unplanned as chosen by the int argument, inside the screen
 * of StoreSelectionActivity, and lets the user filter by an attribute, search by text and pick an
 * option of a store to open. On the first resume the tab copies its stores from the activity
 * singleton into storeList. loadFilterStores narrows storeList into expandableListTitle by the
 * chosen filter, loadFilteredStoreList narrows that further by the search text, and the adapter
 * draws whatever expandableListTitle holds. A tap on an option goes through storeSelected, which
 * checks mandatory order, check-in and check-out time and distance, then hands the choice to the
 * host activity through StoreSelectionCallback; on return, onResume refreshes the tapped option
 * and the store's status in a fixed order. The options menu shows or hides the route, filter and
 * deviation items from list and activity state, and the deviation dialog saves a record locally
 * and uploads it in the background.
 */
package com.syvivik.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.ManageRouteActivity;
import com.syvivik.activity.StoreSelectionActivity;
import com.syvivik.adapter.DeviationDialogAdapter;
import com.syvivik.adapter.FilterAdapter;
import com.syvivik.adapter.StoreListAdapter;
import com.syvivik.database.ParentDeviation;
import com.syvivik.database.PlannedStoreRoute;
import com.syvivik.database.TblCheckInOutDao;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblReason;
import com.syvivik.database.TblStoreCustomAttributes;
import com.syvivik.database.TblStoreImage;
import com.syvivik.database.dao.ChannelDao;
import com.syvivik.database.dao.ParentDeviationDao;
import com.syvivik.database.dao.PlannedStoreRouteDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoreImageDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.model.CheckInOut;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.edge.Sync;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.LinearLayoutManager;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Most state is shared with the StoreSelectionActivity singleton: the planned and unplanned source
 * lists, the checked-in stores, the added or modified store and the route flag are read from it
 * and written back to it.
 */
public class StoreListFragment extends Fragment {
    /**
     * Bundle key whose int is turned into storeFilter by StoreFilter.getStoreFilter in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = StoreListFragment.class.getSimpleName();
    /**
     * Decides planned or unplanned behaviour everywhere; it must be set before
     * onPrepareOptionsMenu, onResume or initializeStoreList run, since they call
     * storeFilter.equals on it.
     */
    public StoreSelectionActivity.StoreFilter storeFilter;
    /**
     * Captured in onPrepareOptionsMenu so the deviation dialog's OK handler can switch its icon
     * afterwards.
     */
    MenuItem menuDeviation;
    /**
     * Index of the tapped option inside storeSelected's option list, saved by storeSelected and
     * read back by updateOptionStatus.
     */
    private int optionPosition;
    private int storePosition;
    private RecyclerView elvStore;
    private ExpandableListView elvFilter;
    /**
     * List currently drawn by the adapter, after filter and search; storePosition values passed to
     * storeSelected index into this list, not into storeList.
     */
    private List<StoreDetail> expandableListTitle;
    /**
     * Filter dialog children: attribute title to its list of values, rebuilt each time the dialog
     * opens; titles with no values have no entry.
     */
    private HashMap<String, List<String>> expandableListDetail1;
    private List<String> expandableListTitle1;
    private TextView emptyMessageTextView;
    private MenuItem filterItem;
    /**
     * Both empty means no filter is applied; a child click in the filter dialog sets them and the
     * no-filter group clears them.
     */
    private String filterName = "", filterValue = "";
    /**
     * Drives the checked filter icon in onPrepareOptionsMenu and the filter wording of the empty
     * message on the unplanned tab.
     */
    private boolean filterSelected = false;
    private LinearLayout searchBarParent;
    /**
     * Set in onCreate when the activity's target name is "market_visit_activity" and passed on to
     * the adapter.
     */
    private boolean marketVisit = false;
    private EditText searchBar;
    /**
     * Kept so the previous watcher can be removed before a new one is added, because
     * onPrepareOptionsMenu runs many times.
     */
    private TextWatcher searchWatcher;
    /**
     * searchText is the last text typed in the search bar and is reapplied on every refresh;
     * groupSelected holds the tapped store's id as a string.
     */
    private String searchText = "", groupSelected = "";
    /**
     * Set by every tap in storeSelected, whether or not the tap was allowed, and consumed and
     * reset to null at the end of onResume.
     */
    private OptionDetails optionSelected;
    private StoreDetail storeSelected;
    private FilterAdapter filterAdapter;
    private PlannedStoreListHelper storeListHelper;
    private StoreListAdapter storeListAdapter;
    private LinearLayout parentView;
    /**
     * Full list for this tab before any filter or search; null until initializeStoreList first
     * runs.
     */
    private List<StoreDetail> storeList;
    /**
     * Loaded lazily in onResume from the activity; the filter, label and project-flag logic all
     * read it.
     */
    private TblProjects projects;
    private ParentDeviationDao visitDeviationDao;
    private String menuName;
    /**
     * Taken from the activity in onCreateView; a null or empty list keeps the deviation menu item
     * hidden.
     */
    private List<TblReason> visitDeviationReasons;

    /**
     * param1 is the StoreFilter id read back in onCreate; param2 is stored under ARG_PARAM2.
     */
    public static StoreListFragment newInstance(int param1, int param2) {
        StoreListFragment fragment = new StoreListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.getRetainInstance();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            storeFilter = StoreSelectionActivity.StoreFilter.getStoreFilter(getArguments().getInt(ARG_PARAM1));
        }

        // The activity singleton is checked for null before its target name and menu name are
        // read.
        if (StoreSelectionActivity.getInstance() != null) {
            if (StoreSelectionActivity.getInstance().getTargetActivityName() != null &&
                    StoreSelectionActivity.getInstance().getTargetActivityName().equals("market_visit_activity")) {
                marketVisit = true;
            }
            if (StoreSelectionActivity.getInstance().getMenuName() != null) {
                menuName = StoreSelectionActivity.getInstance().getMenuName();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expend_store_list, container, false);
        elvStore = view.findViewById(R.id.elv_store);
        emptyMessageTextView = view.findViewById(R.id.empty_list_message);
        searchBarParent = view.findViewById(R.id.search_bar_parent);
        searchBar = view.findViewById(R.id.search_bar);
        parentView = view.findViewById(R.id.parent_view);
        visitDeviationReasons = StoreSelectionActivity.getInstance().getVisitDeviationReasons();
        visitDeviationDao = new ParentDeviationDao(getActivity());
        optionSelected = null;
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        if (menu != null) {
            menuDeviation = menu.findItem(R.id.action_deviation);
            MenuItem searchItem = menu.findItem(R.id.action_search);
            MenuItem filterItem = menu.findItem(R.id.action_filter);
            MenuItem manageRoute = menu.findItem(R.id.action_manage_route);
            MenuItem routeMap = menu.findItem(R.id.manage_route);
            MenuItem viewMap = menu.findItem(R.id.view_route);
            // The toolbar search item is always hidden here; searching is done through the search
            // bar inside the layout instead.
            searchItem.setVisible(false);
            this.filterItem = filterItem;
            if (filterSelected) {
                filterItem.setIcon(R.drawable.ic_filter_checked);
            }
            // Route items are considered only on the planned tab, with at least one store, and
            // when fetchDetectGpsStatus returns 1; in every other case all three route items are
            // hidden.
            if (storeFilter.equals(StoreSelectionActivity.StoreFilter.PLANNED_STORES) && storeList != null && storeList.size() >= 1
                    && new TblUsersDao().fetchDetectGpsStatus() == 1) {
                manageRoute.setVisible(false);

                // The menu lookup for id 60 returns a string; any value other than "NA" (case
                // ignored) shows the routeMap item, and manageRoute stays hidden in both outcomes.
                String routePerm = new TblMenusDao().isMenuPresent(60, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
                if (!routePerm.equalsIgnoreCase("NA")) {
                    routeMap.setVisible(true);
                    manageRoute.setVisible(false);
                } else {
                    routeMap.setVisible(false);
                }

                // viewMap is shown only when PlannedStoreRouteDao finds a route for today for the
                // selected parent in the current project.
                if (new PlannedStoreRouteDao().isTodayRoutePresent(CurrentUserDetails.getProjectId(), StoreSelectionActivity.getInstance().getSelectedParent()
                )) {
                    viewMap.setVisible(true);
                } else {
                    viewMap.setVisible(false);
                }
            } else {
                manageRoute.setVisible(false);
                routeMap.setVisible(false);
                viewMap.setVisible(false);
            }
            // With no stores, filter and search are both hidden; otherwise the filter item and the
            // search bar become visible and the search watcher is installed.
            if (storeList == null || storeList.size() == 0) {
                searchItem.setVisible(false);
                filterItem.setVisible(false);
                searchBarParent.setVisibility(View.GONE);

            } else {
                filterItem.setVisible(true);
                searchBarParent.setVisibility(View.VISIBLE);
                parentView.setBackground(getActivity().getResources().getDrawable(R.drawable.market_visit_fragment_background));

                // Removing the old watcher first keeps exactly one watcher on the bar, so each
                // edit triggers one refresh instead of one per menu preparation.
                searchBar.removeTextChangedListener(searchWatcher);
                searchWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit reruns the filter on the full storeList and then the search,
                        // so deleting characters widens the result again instead of searching an
                        // already narrowed list.
                        searchText = s.toString();
                        loadStoresAccordingToFilter();
                    }
                };
                searchBar.addTextChangedListener(searchWatcher);
            }
            // The deviation item needs reasons to exist and at least one completed option in any
            // planned or unplanned store; it then shows when there are no planned stores or not
            // all of them are complete, so with 3 of 5 planned stores complete it shows and with 5
            // of 5 it is hidden.
            if (visitDeviationReasons != null && visitDeviationReasons.size() != 0 && isStartedWorking(StoreSelectionActivity.getInstance().getPlannedStoreList(), StoreSelectionActivity.getInstance().getUnplannedStoreList())) {
                if (StoreSelectionActivity.getInstance().getPlannedStoreList().size() <= 0 || StoreSelectionActivity.getInstance().getPlannedStoreList().size() != getCompletedPlannedStores(StoreSelectionActivity.getInstance().getPlannedStoreList())) {
                    menuDeviation.setVisible(true);
                    // The icon reflects whether a deviation for the current project, user and date
                    // is already stored.
                    if (visitDeviationDao.isVisitDeviationExists(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), DateUtil.getCurrentDateString())) {
                        menuDeviation.setIcon(getActivity().getResources().getDrawable(R.drawable.ic_deviation_done));
                    } else {
                        menuDeviation.setIcon(getActivity().getResources().getDrawable(R.drawable.ic_deviation));
                    }
                } else {
                    menuDeviation.setVisible(false);
                }
            } else {
                menuDeviation.setVisible(false);
            }
            super.onPrepareOptionsMenu(menu);
        }
    }

    /**
     * Returns true as soon as any option of any store is completed; the break leaves only the
     * inner loop, so the outer loop keeps going but the result stays true, and the unplanned list
     * is scanned only when the planned list found nothing.
     */
    private boolean isStartedWorking(List<StoreDetail> plannedStoreList, List<StoreDetail> unplannedStoreList) {
        boolean isStarted = false;
        for (StoreDetail storeDetail : plannedStoreList) {
            for (OptionDetails optionDetails : storeDetail.getOptionDetails()) {
                if (optionDetails.isCompleted()) {
                    isStarted = true;
                    break;
                }
            }
        }
        if (!isStarted) {
            for (StoreDetail storeDetail : unplannedStoreList) {
                for (OptionDetails optionDetails : storeDetail.getOptionDetails()) {
                    if (optionDetails.isCompleted()) {
                        isStarted = true;
                        break;
                    }
                }
            }
        }
        return isStarted;
    }

    /**
     * Counts stores whose isCompleted is true; onPrepareOptionsMenu compares this count with the
     * planned list size.
     */
    private int getCompletedPlannedStores(List<StoreDetail> store) {
        int completedStore = 0;
        for (StoreDetail storeDetail : store) {
            if (storeDetail.isCompleted()) {
                completedStore++;
            }
        }
        return completedStore;
    }

    /**
     * Order matters: loadFilterStores rebuilds expandableListTitle from storeList by the current
     * filter, and loadFilteredStoreList then searches that result; in the other order the search
     * would run on a stale list.
     */
    private void loadStoresAccordingToFilter() {
        loadFilterStores();
        loadFilteredStoreList(searchText);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter item opens the filter dialog, manage route opens ManageRouteActivity only
        // when the network is available, and the deviation item opens the reason dialog for the
        // activity's selected parent outlet.
        if (item.getItemId() == R.id.action_filter) {
            createFilterList();
        } else if (item.getItemId() == R.id.action_manage_route) {
            if (Gac.getInstance().isNetworkAvailable()) {
                startActivity(new Intent(getContext(), ManageRouteActivity.class));
            } else {
                UiUtil.showAlert(getContext(), getString(R.string.no_network_connection),
                        getString(R.string.no_network_connection_route));
            }
        } else if (item.getItemId() == R.id.action_deviation) {
            ParentOutlet parentOutlet = StoreSelectionActivity.getInstance().getSelectedParentObj();
            showDeviationReasonDialog(parentOutlet);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a non-cancelable dialog whose radio group is filled by DeviationDialogAdapter from
     * visitDeviationReasons and today's stored deviation; OK validates the choice and remark
     * before saving.
     */
    private void showDeviationReasonDialog(ParentOutlet parentOutlet) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.dialogWithShadowTheme);
        View dialogView = View.inflate(getActivity(), R.layout.attendance_dialog_layout, null);
        final TextView sub_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        sub_title.setText(getActivity().getResources().getString(R.string.selct_deviation_reason));
        RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.dialog_radio_group);
        TextView btnCancel = (TextView) dialogView.findViewById(R.id.cancel_button);
        EditText others_remark = (EditText) dialogView.findViewById(R.id.others_remark);
        TextView btnOk = (TextView) dialogView.findViewById(R.id.save_btn);
        dialogBuilder.setView(dialogView);
        final Dialog alertDialog = dialogBuilder.create();
        Window window = alertDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // With cancel disabled, the dialog closes only through Cancel or through an OK that passes
        // validation.
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        alertDialog.show();
        // Today's stored deviation for this project and user is passed to the adapter together
        // with the reasons and the remark box.
        ParentDeviation parentDeviation = visitDeviationDao.getVisitDeviationObj(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), DateUtil.getCurrentDateString());
        DeviationDialogAdapter deviationdialogAdapter = new DeviationDialogAdapter(getActivity(), radioGroup, visitDeviationReasons, parentDeviation, others_remark);
        btnOk.setOnClickListener(v -> {
            // OK is accepted only when a reason is selected and, if the remark box is visible, its
            // text is not empty; the adapter decides when the box is visible.
            if (deviationdialogAdapter.getSelectedDeviation() != null && (others_remark.getVisibility() != View.VISIBLE || !others_remark.getText().toString().equals(""))) {
                ParentDeviation pd = deviationdialogAdapter.getSelectedDeviation();
                pd.setRemarks(others_remark.getText().toString());
                pd.setProjectId(CurrentUserDetails.getProjectId());
                pd.setUserId(CurrentUserDetails.getUserId());
                pd.setTransDateTime(DateUtil.getCurrentDateTime());
                // Every deviation saved from this dialog gets parent id -1, plus the current
                // user's project, user, time and GPS values.
                pd.setParentId(-1);
                pd.setGpsLocation(CurrentUserDetails.getGpsLocation());
                pd.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
                saveAndUpdateDeviation(pd);
                // The icon is switched at once so the done state shows without waiting for the
                // menu to be prepared again.
                menuDeviation.setIcon(getActivity().getResources().getDrawable(R.drawable.ic_deviation_done));
                alertDialog.dismiss();
            } else {
                // Only one message is shown per failed OK, and a missing reason is reported before
                // an empty remark.
                if (deviationdialogAdapter.getSelectedDeviation() == null) {
                    Gac.getInstance().showMessage(getActivity().getString(R.string.please_select_remark));
                } else if (others_remark.getVisibility() == View.VISIBLE && others_remark.getText().toString().equals("")) {
                    Gac.getInstance().showMessage(getActivity().getString(R.string.please_enter_remarks));
                }
            }

        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Writes the record locally first, then starts a background task that runs the outbound
     * deviation sync; the success dialog is shown right away, without waiting for the upload.
     */
    private void saveAndUpdateDeviation(ParentDeviation pd) {
        ParentDeviationDao parentDeviationdao = new ParentDeviationDao();
        parentDeviationdao.insertUpdateDeviation(pd);
        new AsyncUploadDataUtil(getActivity(), new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOutboundParentDeviation(getActivity());
                return true;
            }
        }).execute("");
        UiUtil.createAlertDialog(getActivity(), getActivity().getString(R.string.ok), getActivity().getString(R.string.deviation_saved_successfully));
    }

    /**
     * Opens a dialog at the right edge sized to 60% of the screen width and 80% of its height, so
     * on a 1080 by 2340 screen it is 648 by 1872 pixels.
     */
    private void createFilterList() {
        // custom dialog
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.setContentView(R.layout.frgment_expend_filter_dialog);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        dialog.getWindow().setLayout((width * 6) / 10, (height * 4) / 5);
        dialog.setTitle(getResources().getString(R.string.filter_list));
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        elvFilter = (ExpandableListView) dialog.findViewById(R.id.elv_filter);

        expandableListTitle1 = new ArrayList<>();
        expandableListDetail1 = new HashMap<>();

        // Each filter attribute row gives its title in column 0 and a type in column 1: below 3
        // loads values with mode 0, exactly 3 loads them with mode 1, and anything else loads the
        // city list.
        Cursor cursor = new TblProjectsDao().fetchFilterAttributes();
        // The no-filter entry is always group 0 and has no children; clicking it clears the
        // filter.
        expandableListTitle1.add(getString(R.string.no_filter));
        if (cursor.moveToFirst()) {
            do {
                expandableListTitle1.add(cursor.getString(0));
                Cursor cursor1;
                if (cursor.getInt(1) < 3) {
                    cursor1 = new TblProjectsDao().fetchAttributeValues(cursor.getString(0), 0, projects);
                } else if (cursor.getInt(1) == 3) {
                    cursor1 = new TblProjectsDao().fetchAttributeValues(cursor.getString(0), 1, projects);
                } else {
                    cursor1 = new TblStoresDao().fetchCityList();
                }

                // An attribute whose value query returns no rows still appears as a title but gets
                // no entry in expandableListDetail1.
                if (cursor1.moveToFirst()) {
                    List<String> arrayList = new ArrayList<>();
                    do {
                        arrayList.add(cursor1.getString(0));
                    } while (cursor1.moveToNext());
                    expandableListDetail1.put(cursor.getString(0), arrayList);
                }
                // Each inner cursor is closed after its rows are copied, and the outer cursor is
                // closed after the loop.
                cursor1.close();
            } while (cursor.moveToNext());
        }
        cursor.close();
        filterAdapter = new FilterAdapter(getActivity(), expandableListTitle1, expandableListDetail1);
        elvFilter.setGroupIndicator(null);
        // The current filterName and filterValue are passed into the adapter before it is attached
        // to the list.
        filterAdapter.setFilterValue(filterValue);
        filterAdapter.setFilterName(filterName);
        elvFilter.setAdapter(filterAdapter);
        elvFilter.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Clicking the no-filter title clears the filter, closes the dialog and refreshes
                // the list; returning true consumes the click, while other titles return false so
                // they expand normally.
                if (expandableListTitle1.get(groupPosition).equals(getString(R.string.no_filter))) {
                    filterSelected = false;
                    filterName = "";
                    filterValue = "";
                    dialog.dismiss();
                    filterItem.setIcon(R.drawable.ic_action_filter);
                    loadFilterStores();
                    loadFilteredStoreList(searchText);
                    return true;
                }
                return false;
            }
        });

        // This method is executed when we expand parent list
        elvFilter.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

        // This method is executed when we collapse parent list
        elvFilter.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        // This method is executed when we click child list item
        elvFilter.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A child click takes the group title as filterName and that group's value at
                // childPosition as filterValue, then closes the dialog and reapplies filter and
                // search.
                filterSelected = true;
                filterName = expandableListTitle1.get(groupPosition);
                filterValue = expandableListDetail1.get(filterName).get(childPosition);
                dialog.dismiss();
                filterItem.setIcon(R.drawable.ic_filter_checked);
                loadFilterStores();
                loadFilteredStoreList(searchText);
                return false;
            }
        });
        dialog.show();
    }

    /**
     * With no filter, the whole storeList is shown again and the method returns early; otherwise
     * stores are kept by exact, case-sensitive equality with filterValue on the field picked by
     * filterName.
     */
    private void loadFilterStores() {
        if (filterName.equals("") && filterValue.equals("")) {
            if (storeList != null) {
                expandableListTitle = storeList;
                if (storeListAdapter != null) {
                    storeListAdapter.setStoreLists(storeList);
                    storeListAdapter.setSearchText(searchText);
                    storeListAdapter.notifyDataSetChanged();
                    // The empty message is refreshed on this path only when an adapter already
                    // exists.
                    checkAndShowEmptyMessage(expandableListTitle,
                            "There are no " + projects.getOutletLabel() + " assigned to you. " +
                                    "Please contact your Reporting Manager.");
                }
                return;
            }
        }
        // A filter may be set before the list exists; then there is nothing to narrow.
        if (this.storeList == null) {
            return;
        }

        List<StoreDetail> storeList = new ArrayList<>();
        for (StoreDetail storeDetail : this.storeList) {
            // The project's category, channel and classification labels are checked first and then
            // the literal "City", so a custom attribute that shares one of these names is never
            // reached; for example, when filterName equals the channel label, only stores whose
            // channel equals filterValue stay.
            if (filterName.equals(projects.getCategoryLabel())) {
                if (storeDetail.getStoreCategory().equals(filterValue)) {
                    storeList.add(storeDetail);
                }
            } else if (filterName.equals(projects.getChannelLabel())) {
                if (storeDetail.getStoreChannel().equals(filterValue)) {
                    storeList.add(storeDetail);
                }
            } else if (filterName.equals(projects.getClassificationLabel())) {
                if (storeDetail.getStoreClassification().equals(filterValue)) {
                    storeList.add(storeDetail);
                }
            } else if (filterName.equals("City")) {
                if (storeDetail.getCity().equals(filterValue)) {
                    storeList.add(storeDetail);
                }
            } else {
                // For any other name, the store's custom attributes are scanned, and the break
                // adds a store at most once even if several attributes match.
                for (TblStoreCustomAttributes attributes : storeDetail.getCustomAttributes()) {
                    if (attributes.getCustomAttributeName().equals(filterName)) {
                        if (attributes.getCustomAttributeValue().equals(filterValue)) {
                            storeList.add(storeDetail);
                            break;
                        }
                    }
                }
            }
        }

        // show the filtered stores in the list
        expandableListTitle = storeList;
        storeListAdapter.setStoreLists(storeList);
        storeListAdapter.setSearchText(searchText);
        storeListAdapter.notifyDataSetChanged();
        checkAndShowEmptyMessage(storeList, "No " + projects.getOutletLabel() + " available according" +
                " to applied filter.");
    }


    @Override
    public void onResume() {
        super.onResume();
        if (projects == null) {
            projects = StoreSelectionActivity.getInstance().getProjectDetail();
        }

        if (storeList == null) {
            initializeStoreList();
        }

        if (StoreSelectionActivity.getInstance() != null &&
                StoreSelectionActivity.getInstance().getModifiedStore() != null) {
            // This should be placed before any other logic
            updateStoreDetail(StoreSelectionActivity.getInstance().getModifiedStore());
        }

        // Updating option once we return from activities
        if (optionSelected != null) {
            // Runs only when an option was tapped since the last resume, using the store and index
            // saved at tap time.
            updateOptionStatus();
        }

        if (isAccProject()) {
            // For the project matched by isAccProject, every option of the selected store is
            // recalculated, not just the tapped one.
            accSpecificChanges();
        }

        // Updating store completed once we return from activities
        if (optionSelected != null || isAccProject()) {
            // This requires updated data so has to be placed after updateOptionStatus
            updateStoreCompleteStatus();
            // this has to be placed after updateStoreCompleteStatus
            checkMandateActivities();
        }

        if (optionSelected != null) {
            // Channel advance is tried only after a tap, and after updateStoreCompleteStatus has
            // set the store's completed flag it depends on.
            changeHardCodedChannel();
        }
        // Clearing the tap makes the next resume without a new tap skip the option-specific steps.
        optionSelected = null;

        // Adding new added store to store list if available
        if (storeFilter.equals(StoreSelectionActivity.StoreFilter.UNPLANNED_STORES) &&
                StoreSelectionActivity.getInstance().getAddedStore() != null) {
            // Only the unplanned tab accepts a store added from the activity.
            insertAddedStoreToList();
        }

        //for route optimization
        if (storeFilter.equals(StoreSelectionActivity.StoreFilter.PLANNED_STORES) &&
                StoreSelectionActivity.getInstance().getOptimizedRoute() == 1) {
            // Runs only when the activity's route flag is 1; the method resets the flag to 0 so
            // the reorder happens once per request.
            routeOptimizationForPlannedStores();
        }

        // The list is refreshed before the menu, since menu visibility depends on storeList.
        loadStoresAccordingToFilter();
        onPrepareOptionsMenu(StoreSelectionActivity.getInstance().getMenu());
    }

    /**
     * Appends the activity's added store, re-sorts the list when the project's sorting flag is 1,
     * and clears the activity's added store so it is inserted only once.
     */
    private void insertAddedStoreToList() {
        StoreDetail storeDetail = StoreSelectionActivity.getInstance().getAddedStore();
        storeList.add(storeDetail);

        if (projects.getStoreSortingFlag() == 1) {
            storeListHelper.sortNotVisitedStores(storeList);
        }

        expandableListTitle = storeList;
        StoreSelectionActivity.getInstance().setAddedStore(null);
        // instantiate data accordingly
        if (storeListAdapter != null) {
            storeListAdapter.setSearchText(searchText);
            storeListAdapter.notifyDataSetChanged();
        } else {
            showHideEmptyListMessage();
            initializeStoreListAdapter();
        }
    }

    /**
     * Moves each routed store to index sequence minus 1, in route order, so sequences must lie
     * within 1 to the list size; with [A,B,C], route C at 1 and A at 2, C goes to index 0 giving
     * [C,A,B], then A is reinserted at index 1 giving [C,A,B].
     */
    private void routeOptimizationForPlannedStores() {

        PlannedStoreRouteDao plannedStoreRouteDao = new PlannedStoreRouteDao();

        List<PlannedStoreRoute> plannedStoreRouteList = plannedStoreRouteDao.getSequence(StoreSelectionActivity.getInstance().getSelectedParent(), CurrentUserDetails.getProjectId());
        //sorting of list as per route sequence
        if (plannedStoreRouteList.size() > 0) {
            for (PlannedStoreRoute plannedStoreRoute : plannedStoreRouteList) {
                // A probe with only storeId and projectId set is used for contains and indexOf, so
                // matching depends on how StoreDetail.equals compares those fields.
                StoreDetail storeDetail = new StoreDetail();
                storeDetail.setStoreId(plannedStoreRoute.getStoreId());
                storeDetail.setProjectId(plannedStoreRoute.getProjectId());
                if (storeList.contains(storeDetail)) {
                    StoreDetail storeDetail1 = storeList.get(storeList.indexOf(storeDetail));
                    storeList.remove(storeDetail);
                    storeList.add(plannedStoreRoute.getSequence() - 1, storeDetail1);
                }
            }
            storeListAdapter.setSearchText(searchText);
            storeListAdapter.notifyDataSetChanged();
            // The reordered list is written back to the activity's planned parent outlet after the
            // adapter is told to redraw.
            StoreSelectionActivity.getInstance().updatePlannedParentOutlet(storeList);
        }
        // The flag is reset even when no route rows were found.
        StoreSelectionActivity.getInstance().setOptimizedRoute(0);
    }

    /**
     * Uses storeSelected and the optionPosition saved with it, so a list filtered or reset since
     * the option was chosen does not change which option is updated.
     */
    private void updateOptionStatus() {
        OptionDetails optionDetail = storeSelected.getOptionDetails().get(optionPosition);

        StoreSelectionActivity instance = StoreSelectionActivity.getInstance();
        // to set complete or not
        instance.filterCompleted(optionDetail, storeSelected, null, false);

        // When option 55 is marked as no-activity, every option other than 55 and 56 is set back
        // to not completed.
        if (optionDetail.getId() == 55 && optionDetail.isNoActivityDone()) {
            for (OptionDetails options : storeSelected.getOptionDetails()) {
                if (options.getId() != 55 && options.getId() != 56) {
                    options.setCompleted(false);
                }
            }
        }

        // A negative value from the activity means there is no sell-in completion value to apply.
        if (instance.getsellInSaleCompValue() >= 0) {
            optionDetail.setSellInSaleCompleted(instance.getsellInSaleCompValue());
            storeListAdapter.notifyDataSetChanged();
        }

        // For options 85 and 94 the required-task value is recomputed; storeSelected later blocks
        // on these options with that value instead of isCompleted.
        if(optionDetail.getId() ==85 || optionDetail.getId() ==94){
            optionDetail.setRequiredtaskCompleted(instance.requiredTaskCompleted(optionDetail, storeSelected));
        }
    }

    /**
     * If all activities are mandatory and the selected store has a check out option,
     * keeps the list of checked-in stores in step with the store's check in and
     * check out status.
     */
    private void checkMandateActivities() {
        // The probe with id 56 and type 0 is matched through OptionDetails.equals; the checked-in
        // list is changed only when the project mandates all activities.
        OptionDetails checkOutOption = new OptionDetails();
        checkOutOption.setId(56);
        checkOutOption.setType(0);
        if (projects.getMandateAllActivity() == 1) {
            if (storeSelected.getOptionDetails().contains(checkOutOption)) {
                for (OptionDetails details : storeSelected.getOptionDetails()) {
                    // Options are visited in list order; with 55 and 56 both completed and 55
                    // listed first, the store is added and then removed again in the same pass.
                    if (details.getType() == 0 && details.getId() == 55 && details.isCompleted()) {
                        if (!StoreSelectionActivity.getInstance().getCheckedInStores().contains(storeSelected)) {
                            StoreSelectionActivity.getInstance().getCheckedInStores().add(storeSelected);
                        }
                    }
                    if (details.getType() == 0 && details.getId() == 56 && details.isCompleted()) {
                        StoreSelectionActivity.getInstance().getCheckedInStores().remove(storeSelected);
                    }

                }
            }
        }
    }

    /**
     * check if all store required options are completed, if completed then update store list as
     * completed's otherwise incomplete's.
     */
    private void updateStoreCompleteStatus() {
        // A store is complete when every required option is completed; the flag is set to true on
        // each pass and the first required but incomplete option sets it false and stops, so with
        // required options [done, not done] the result is false, and an empty option list leaves
        // the flag as it was.
        List<OptionDetails> optionList = storeSelected.getOptionDetails();
        for (OptionDetails options : optionList) {
            storeSelected.setCompleted(true);
            if (options.isRequired()) {
                if (!options.isCompleted()) {
                    storeSelected.setCompleted(false);
                    break;
                }
            }
        }
        if (storeSelected.isCompleted()) {
            StoreSelectionActivity.getInstance().updateCompletedStatus(storeSelected);
        } else {
            StoreSelectionActivity.getInstance().updateIncompleteStatus(storeSelected);
        }

        // Start-working is recorded only when the tapped option is completed; on the isAccProject
        // path optionSelected can be null and this step is skipped.
        if (optionSelected != null) {
            if (optionSelected.isCompleted()) {
                StoreSelectionActivity.getInstance().updateStartWorking(storeSelected);
            }
        }

        // After updating store status must update the list
        storeListAdapter.setSearchText(searchText);
        storeListAdapter.notifyDataSetChanged();
    }

    /**
     * Recalculates each option of the selected store; once option 55 reports no-activity, every
     * option other than 55 and 56 is set not completed and later options of that kind are skipped.
     */
    private void accSpecificChanges() {
        boolean isMarkedNoActivity = false;

        for (int i = 0; i < storeSelected.getOptionDetails().size(); i++) {
            OptionDetails options = storeSelected.getOptionDetails().get(i);
            if (isMarkedNoActivity && options.getId() != 55 && options.getId() != 56) {
                continue;
            }
            StoreSelectionActivity.getInstance().filterCompleted(options, storeSelected, null, false);
            if (options.getId() == 55 && options.isNoActivityDone()) {
                isMarkedNoActivity = options.isNoActivityDone();
                for (OptionDetails currOption : storeSelected.getOptionDetails()) {
                    if (currOption.getId() != 55 && currOption.getId() != 56) {
                        currOption.setCompleted(false);
                    }
                }
            }
        }
    }

    /**
     * True only for project id 2 or 3 whose name contains a fixed substring, and only after a
     * store has been selected.
     */
    private boolean isAccProject() {
        if ((projects.getProjectId() == 2 || projects.getProjectId() == 3)
                && projects.getProjectName().contains("XYZ")
                && storeSelected != null)
            return true;
        else
            return false;
    }

    /**
     * For three fixed project ids, each paired with a name substring, a completed store whose
     * channel is not the last step moves up one channel id: 1 to 2 and 2 to 3, or 4 to 5, 5 to 6
     * and 6 to 7, or 8 to 9 and 9 to 10. The three branches repeat the same save sequence and
     * differ only in ids, so a change to that sequence has to be made in each branch.
     */
    private void changeHardCodedChannel() {
        if (projects.getProjectId() == 433
                && projects.getProjectName().contains("Sample Retail (FOS)")
                && storeSelected.isCompleted()) {
            if (storeSelected.getStoreChannelId() != 3) {
                if (storeSelected.getStoreChannelId() == 1 || storeSelected.getStoreChannelId() == 2) {
                    Log.e(TAG, "changeChannel: 433 Green TICK");
                    // The record copies the store's current details with modify flag 1 and
                    // approval flag 0; only the channel fields change.
                    TblStoreImage tblStoreImage = new TblStoreImage(storeSelected.getStoreId(),
                            storeSelected.getImagePath(), storeSelected.getStoreGps());
                    tblStoreImage.setStoreName(storeSelected.getStoreName());
                    tblStoreImage.setStoreMobile(storeSelected.getMobileNo());
                    tblStoreImage.setStoreAddress(storeSelected.getStoreAddress());
                    tblStoreImage.setStoreEmail(storeSelected.getStoreEmail());
                    tblStoreImage.setOwnerName(storeSelected.getOwnerName());
                    tblStoreImage.setStoreImage(storeSelected.getImagePath());
                    tblStoreImage.setStoreModify(1);
                    tblStoreImage.setApprovalRequired(0);
                    // A store on channel 1 is written with channel 2 and the name that ChannelDao
                    // gives for channel 2.
                    if (storeSelected.getStoreChannelId() == 1) {
                        tblStoreImage.setStoreChannelId(2);
                        tblStoreImage.setStoreChannel(getChannelNameById(2, storeSelected.getStoreId()));
                    } else if (storeSelected.getStoreChannelId() == 2) {
                        tblStoreImage.setStoreChannelId(3);
                        tblStoreImage.setStoreChannel(getChannelNameById(3, storeSelected.getStoreId()));
                    }
                    tblStoreImage.setStoreCategory(storeSelected.getStoreCategory());
                    tblStoreImage.setStoreCategoryId(storeSelected.getStoreCategoryId());
                    tblStoreImage.setStoreClassification(storeSelected.getStoreClassification());
                    tblStoreImage.setStoreClassificationId(storeSelected.getStoreClassificationId());
                    tblStoreImage.setParentId(storeSelected.getParentId());
                    TblStoreImageDao tblStoreImageDao = new TblStoreImageDao(getActivity());
                    // The record is saved both as a store image row and as an update to the stores
                    // table, and the mapped store lists in menus and market activities are flagged
                    // with 1.
                    tblStoreImageDao.insertUpdate(tblStoreImage);

                    TblStoresDao tblStoresDao = new TblStoresDao(getActivity());
                    tblStoresDao.updateStore(tblStoreImage);

                    new TblMenusDao().updateMappedStoreList(tblStoreImage.getStoreId(),
                            CurrentUserDetails.getProjectId(), 1);
                    new TblMarketActivityDao().updateMappedStoreList(storeSelected.getStoreId(),
                            CurrentUserDetails.getProjectId(), 1);

                    // The store is reloaded after the writes so the list and the activity's parent
                    // list show the stored values, and then the change is uploaded.
                    StoreDetail newStoreDetail = new TblStoresDao().fetchStoreListUsingStoreId(
                            projects, storeList, menuName, storeSelected.getStoreId());
                    updateStoreDetail(newStoreDetail);
                    StoreSelectionActivity.getInstance().updateStoreParentList(newStoreDetail);
                    testNetworkConnectionAndUpload();
                }
            }
        } else if (projects.getProjectId() == 434
                && projects.getProjectName().contains("Demo Wholesale")
                && storeSelected.isCompleted()) {

            // Same sequence as the first branch, for the second project's channels 4, 5 and 6.
            if (storeSelected.getStoreChannelId() != 7) {
                if (storeSelected.getStoreChannelId() == 4 || storeSelected.getStoreChannelId() == 5
                        || storeSelected.getStoreChannelId() == 6) {
                    Log.e(TAG, "changeChannel:434 Green TICK");
                    TblStoreImage tblStoreImage = new TblStoreImage(storeSelected.getStoreId(),
                            storeSelected.getImagePath(), storeSelected.getStoreGps());
                    tblStoreImage.setStoreName(storeSelected.getStoreName());
                    tblStoreImage.setStoreMobile(storeSelected.getMobileNo());
                    tblStoreImage.setStoreAddress(storeSelected.getStoreAddress());
                    tblStoreImage.setStoreEmail(storeSelected.getStoreEmail());
                    tblStoreImage.setOwnerName(storeSelected.getOwnerName());
                    tblStoreImage.setStoreImage(storeSelected.getImagePath());
                    tblStoreImage.setStoreModify(1);
                    tblStoreImage.setApprovalRequired(0);
                    if (storeSelected.getStoreChannelId() == 4) {
                        tblStoreImage.setStoreChannelId(5);
                        tblStoreImage.setStoreChannel(getChannelNameById(5, storeSelected.getStoreId()));
                    } else if (storeSelected.getStoreChannelId() == 5) {
                        tblStoreImage.setStoreChannelId(6);
                        tblStoreImage.setStoreChannel(getChannelNameById(6, storeSelected.getStoreId()));
                    } else if (storeSelected.getStoreChannelId() == 6) {
                        tblStoreImage.setStoreChannelId(7);
                        tblStoreImage.setStoreChannel(getChannelNameById(7, storeSelected.getStoreId()));
                    }
                    tblStoreImage.setStoreCategory(storeSelected.getStoreCategory());
                    tblStoreImage.setStoreCategoryId(storeSelected.getStoreCategoryId());
                    tblStoreImage.setStoreClassification(storeSelected.getStoreClassification());
                    tblStoreImage.setStoreClassificationId(storeSelected.getStoreClassificationId());
                    tblStoreImage.setParentId(storeSelected.getParentId());
                    TblStoreImageDao tblStoreImageDao = new TblStoreImageDao(getActivity());
                    tblStoreImageDao.insertUpdate(tblStoreImage);

                    TblStoresDao tblStoresDao = new TblStoresDao(getActivity());
                    tblStoresDao.updateStore(tblStoreImage);

                    new TblMenusDao().updateMappedStoreList(tblStoreImage.getStoreId(),
                            CurrentUserDetails.getProjectId(), 1);
                    new TblMarketActivityDao().updateMappedStoreList(storeSelected.getStoreId(),
                            CurrentUserDetails.getProjectId(), 1);

                    StoreDetail newStoreDetail = new TblStoresDao().fetchStoreListUsingStoreId(
                            projects, storeList, menuName, storeSelected.getStoreId());
                    updateStoreDetail(newStoreDetail);
                    StoreSelectionActivity.getInstance().updateStoreParentList(newStoreDetail);

                    testNetworkConnectionAndUpload();
                }
            }
        } else if (projects.getProjectId() == 435
                && projects.getProjectName().contains("Sample Retail (In Store)")
                && storeSelected.isCompleted()) {

            // Same sequence as the first branch, for the third project's channels 8 and 9.
            if (storeSelected.getStoreChannelId() != 10) {
                if (storeSelected.getStoreChannelId() == 8 || storeSelected.getStoreChannelId() == 9) {
                    Log.e(TAG, "changeChannel:435 Green TICK");
                    TblStoreImage tblStoreImage = new TblStoreImage(storeSelected.getStoreId(),
                            storeSelected.getImagePath(), storeSelected.getStoreGps());
                    tblStoreImage.setStoreName(storeSelected.getStoreName());
                    tblStoreImage.setStoreMobile(storeSelected.getMobileNo());
                    tblStoreImage.setStoreAddress(storeSelected.getStoreAddress());
                    tblStoreImage.setStoreEmail(storeSelected.getStoreEmail());
                    tblStoreImage.setOwnerName(storeSelected.getOwnerName());
                    tblStoreImage.setStoreImage(storeSelected.getImagePath());
                    tblStoreImage.setStoreModify(1);
                    tblStoreImage.setApprovalRequired(0);
                    if (storeSelected.getStoreChannelId() == 8) {
                        tblStoreImage.setStoreChannelId(9);
                        tblStoreImage.setStoreChannel(getChannelNameById(9, storeSelected.getStoreId()));
                    } else if (storeSelected.getStoreChannelId() == 9) {
                        tblStoreImage.setStoreChannelId(10);
                        tblStoreImage.setStoreChannel(getChannelNameById(10, storeSelected.getStoreId()));
                    }
                    tblStoreImage.setStoreCategory(storeSelected.getStoreCategory());
                    tblStoreImage.setStoreCategoryId(storeSelected.getStoreCategoryId());
                    tblStoreImage.setStoreClassification(storeSelected.getStoreClassification());
                    tblStoreImage.setStoreClassificationId(storeSelected.getStoreClassificationId());
                    tblStoreImage.setParentId(storeSelected.getParentId());
                    TblStoreImageDao tblStoreImageDao = new TblStoreImageDao(getActivity());
                    tblStoreImageDao.insertUpdate(tblStoreImage);

                    TblStoresDao tblStoresDao = new TblStoresDao(getActivity());
                    tblStoresDao.updateStore(tblStoreImage);

                    new TblMenusDao().updateMappedStoreList(tblStoreImage.getStoreId(),
                            CurrentUserDetails.getProjectId(), 1);
                    new TblMarketActivityDao().updateMappedStoreList(storeSelected.getStoreId(),
                            CurrentUserDetails.getProjectId(), 1);

                    StoreDetail newStoreDetail = new TblStoresDao().fetchStoreListUsingStoreId(
                            projects, storeList, menuName, storeSelected.getStoreId());
                    updateStoreDetail(newStoreDetail);
                    StoreSelectionActivity.getInstance().updateStoreParentList(newStoreDetail);

                    testNetworkConnectionAndUpload();
                }
            }
        }
    }

    private String getChannelNameById(int channelId, int storeId) {
        // The name is looked up for the current project; a null result becomes an empty string.
        String name = new ChannelDao().fetchStoreChannelName(channelId,
                CurrentUserDetails.getProjectId());

        if (name == null) {
            return "";
        }
        return name;
    }

    /**
     * Runs the outbound store image sync through AsyncUploadDataUtil in the background; the
     * Uploadable always returns true.
     */
    private void testNetworkConnectionAndUpload() {
        // Uploading this above change on server
        AsyncUploadDataUtil syncTask = new AsyncUploadDataUtil(getActivity(), new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOutboundStoreImage(getActivity());
                return true;
            }
        });

        syncTask.execute("");
    }

    /**
     * @param storeDetail contains store that is modified, it will be updated to
     *                    list and reflected accordingly, if this storeDetail doesn't
     *                    exist in store list, it will populate list from scratch
     */
    private void updateStoreDetail(StoreDetail storeDetail) {
        // The entry is replaced in place at the index found by StoreDetail.equals, so the store
        // keeps its position in the list.
        if (storeList.contains(storeDetail)) {
            storeList.set(storeList.indexOf(storeDetail), storeDetail);
            expandableListTitle = storeList;
            // The modified store is cleared in the activity once applied, so the next resume does
            // not apply it again.
            StoreSelectionActivity.getInstance().setModifiedStore(null);
            // instantiate data accordingly
            if (storeListAdapter != null) {
                storeListAdapter.setSearchText(searchText);
                // The date flags are indexed like the displayed list, so they are rebuilt whenever
                // an entry changes.
                initDateExpiredFlagList();
                storeListAdapter.notifyDataSetChanged();
            } else {
                showHideEmptyListMessage();
                initializeStoreListAdapter();
            }
        } else {
            // When the store is not found, both lists are reset to empty and refilled from the
            // activity, which also recreates the adapter.
            storeList = new ArrayList<>();
            expandableListTitle = new ArrayList<>();
            initializeStoreList();
        }
    }

    private void initializeStoreList() {
        // Appends to both lists, so callers make sure they are null or empty first: onResume calls
        // it only while storeList is null, and updateStoreDetail resets both lists before calling
        // it.
        if (storeList == null) {
            storeList = new ArrayList<>();
        }
        if (expandableListTitle == null) {
            expandableListTitle = new ArrayList<>();
        }

        if (storeFilter.equals(StoreSelectionActivity.StoreFilter.UNPLANNED_STORES)) {
            storeList.addAll(StoreSelectionActivity.getInstance().getUnplannedStoreList());
        } else {
            storeList.addAll(StoreSelectionActivity.getInstance().getPlannedStoreList());
        }
        expandableListTitle.addAll(storeList);

        // The helper wraps storeList, so sorting in insertAddedStoreToList acts on the list being
        // shown.
        storeListHelper = new PlannedStoreListHelper(storeList);

        showHideEmptyListMessage();
        // to initialize adapter with store list
        initializeStoreListAdapter();
    }

    private void loadFilteredStoreList(String searchText) {
        // An empty search leaves the filter result from loadFilterStores as it is.
        if (searchText.equals("")) {
            return;
        }
        List<StoreDetail> storeLists = new ArrayList<>();

        for (StoreDetail storeDetail : expandableListTitle) {

            // A store matches when its name, client code, owner name or mobile number, or any of
            // its option names, contains the search text, ignoring case; a store with no options
            // never matches, because the test runs inside the loop over its options.
            for (OptionDetails opt : storeDetail.getOptionDetails()) {
                if (storeDetail.getStoreName().toLowerCase().contains(searchText.toLowerCase())
                        || storeDetail.getClientStoreCode().toLowerCase().contains(searchText.toLowerCase())
                        || storeDetail.getOwnerName().toLowerCase().contains(searchText.toLowerCase())
                        || storeDetail.getMobileNo().toLowerCase().contains(searchText.toLowerCase())
                        || opt.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    // The break adds a store at most once, and the first result is always marked
                    // expanded; for example, a search matching S2 and S5 gives [S2,S5] with S2
                    // expanded.
                    storeLists.add(storeDetail);
                    storeLists.get(0).setExpanded(true);
                    storeLists.get(0).setSearchExpanded(true);
                    break;
                }
            }
        }

        if (searchText == null) {
            searchText = "";
        }
        storeListAdapter.setSearchText(searchText);
        // The search result replaces expandableListTitle, so later taps index into the searched
        // list.
        expandableListTitle = storeLists;
        storeListAdapter.setStoreLists(storeLists);
        storeListAdapter.setSearchText(searchText);
        storeListAdapter.notifyDataSetChanged();
        checkAndShowEmptyMessage(storeLists, "No " + projects.getOutletLabel() + " available according to applied filter.");
    }

    /**
     * @param storeDetail list, if its size is greater than 0 then show list else
     *                    show empty list message
     */
    private void checkAndShowEmptyMessage(List<StoreDetail> storeDetail, String message) {
        // The message text is set in both branches, so it is ready whenever the list turns empty;
        // the list view itself is hidden when there is nothing to show.
        if (storeDetail.size() > 0) {
            elvStore.setVisibility(View.VISIBLE);
            parentView.setBackground(getActivity().getResources().getDrawable(R.drawable.market_visit_fragment_background));
            emptyMessageTextView.setText(message);
            emptyMessageTextView.setVisibility(View.GONE);
        } else {
            elvStore.setVisibility(View.GONE);
            emptyMessageTextView.setText(message);
            emptyMessageTextView.setVisibility(View.VISIBLE);
        }
    }

    private void initializeStoreListAdapter() {
        // No adapter is created for an empty tab, which is why several paths check
        // storeListAdapter for null or create it once a store appears.
        if (storeList.size() > 0) {
            TblMenusDao tblMenusDao = new TblMenusDao();
            // The adapter gets the displayed list, the market-visit flag, the project, the lookup
            // results for menu ids 47, 61, 54, 85 and 88, the tab id and the project's outlet info
            // label.
            storeListAdapter = new StoreListAdapter(getActivity(), expandableListTitle,
                    marketVisit, projects, tblMenusDao.isMenuPresent(47, CurrentUserDetails.getUserId(),
                    CurrentUserDetails.getProjectId()), tblMenusDao.isMenuPresent(61, CurrentUserDetails.getUserId(),
                    CurrentUserDetails.getProjectId()), tblMenusDao.isMenuPresent(54, CurrentUserDetails.getUserId(),
                    CurrentUserDetails.getProjectId()), tblMenusDao.isMenuPresent(85, CurrentUserDetails.getUserId(),
                    CurrentUserDetails.getProjectId()), tblMenusDao.isMenuPresent(88, CurrentUserDetails.getUserId(),
                    CurrentUserDetails.getProjectId()), storeFilter.getId(), projects.getOutletInfoDynamicLabel());
            elvStore.setLayoutManager(new LinearLayoutManager(getActivity()));
            initDateExpiredFlagList();
            elvStore.setAdapter(storeListAdapter);
        }
    }

    private void initDateExpiredFlagList() {
        // Only project 185 gets date flags: one boolean per store in display order, true unless a
        // custom attribute with id 43 holds a valid dd-MM-yyyy date for which getDifferenceDays
        // with the current date gives 15 or less, so a result of 10 gives false.
        if (CurrentUserDetails.getProjectId() == 185) {
            List<Boolean> dateExpiredFlagAl = new LinkedList<>();
            for (StoreDetail storeDetailObj : expandableListTitle) {
                boolean docImage = true;
                // Stores with no custom attributes get true, which keeps the flag list aligned
                // with the list by index.
                if (storeDetailObj.getCustomAttributes() == null || storeDetailObj.getCustomAttributes().size() == 0)
                    dateExpiredFlagAl.add(docImage);
                else {
                    for (int i = 0; i < storeDetailObj.getCustomAttributes().size(); i++) {
                        if (storeDetailObj.getCustomAttributes().get(i).getCustomAttributeId() == 43
                                && DateUtil.isDateValid(storeDetailObj.getCustomAttributes().get(i).getCustomAttributeValue(), "dd-MM-yyyy")) {

                            long daysDiff = DateUtil.getDifferenceDays(DateUtil.getCurrentDateMonthYear(), storeDetailObj.getCustomAttributes().get(i).getCustomAttributeValue(), "dd-MM-yyy");
                            if (daysDiff <= 15) {
                                docImage = false;
                                break;
                            }
                        }
                    }
                    dateExpiredFlagAl.add(docImage);
                }
            }
            // The flags are handed over only when an adapter exists to take them.
            if (dateExpiredFlagAl.size() > 0 && storeListAdapter != null) {
                storeListAdapter.setDateExpiredFlagAl(dateExpiredFlagAl);
            }
        }
    }

    /**
     * Uses the role-based tolerance when it is nonzero and GPS detection is on, otherwise the
     * project tolerance under the same GPS condition; a distance of 0.25 gives 250, which is more
     * than a tolerance of 200, so it returns false.
     */
    private boolean checkDistance(int storeId) {
        int projectTolerance = CommonUtil.getToleranceValueBasedOnRole(2, CurrentUserDetails.getProjectId());
        if (projectTolerance != 0 && (new TblUsersDao().fetchDetectGpsStatus() != 0)) {
            float distance = new PlannedStoreListHelper().calculateStoreDistance(new TblStoresDao().storeGps(storeId));
            // A negative distance is accepted, as is every case where no tolerance applies or GPS
            // detection is off.
            if (distance < 0) {
                return true;
            } else if (distance * 1000 > projectTolerance) {
                return false;
            }
        } else if ((new TblProjectsDao().fetchToleranceValue()) != 0 && (new TblUsersDao().fetchDetectGpsStatus() != 0)) {
            float distance = new PlannedStoreListHelper().calculateStoreDistance(new TblStoresDao().storeGps(storeId));
            if (distance < 0) {
                return true;
            } else if (distance * 1000 > new TblProjectsDao().fetchToleranceValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Handles a tap on option optionsPosition of store storePosition in the displayed list; the
     * planned tab records the store's plan id and beat plan flag, and the unplanned tab clears
     * them.
     */
    public void storeSelected(int optionsPosition, int storePosition) {

        if (storeFilter.equals(StoreSelectionActivity.StoreFilter.PLANNED_STORES)) {
            CurrentUserDetails.setPlanId(expandableListTitle.get(storePosition).getPlanId());
            CurrentUserDetails.setIsStoreByBeatPlan(true);
        } else {
            CurrentUserDetails.setPlanId(0);
            CurrentUserDetails.setIsStoreByBeatPlan(false);
        }

        boolean isAllowed = true;
        int storeId = expandableListTitle.get(storePosition).getStoreId();
        int userStoreAssignId = expandableListTitle.get(storePosition).getUserStoreAssignId();
        String storeName = expandableListTitle.get(storePosition).getStoreName();
        String storeMobile = expandableListTitle.get(storePosition).getMobileNo();
        // The tap is saved before any check, so onResume processes it later whether or not this
        // tap is allowed through.
        optionSelected = expandableListTitle.get(storePosition).getOptionDetails().get(optionsPosition);
        storeSelected = expandableListTitle.get(storePosition);
        this.storePosition = storePosition;
        this.optionPosition = optionsPosition;
        this.groupSelected = String.valueOf(storeId);

        // If the store's first option is 55 and is marked no-activity, any other tapped option
        // except 56 is blocked with a toast.
        OptionDetails outletInfo = expandableListTitle.get(storePosition).getOptionDetails().get(0);
        boolean isOutletInfoSelected = false;
        if (optionSelected.getId() != 55 && outletInfo.getId() == 55) {
            isOutletInfoSelected = outletInfo.isNoActivityDone();
        }

        if (isOutletInfoSelected && optionSelected.getId() != 56) {
            isAllowed = false;
            Toast.makeText(getActivity(), getString(R.string.outet_check_in_required), Toast.LENGTH_SHORT).show();
        } else if ((isOutletInfoSelected && optionSelected.getId() == 56) || isOutletInfoSelected) {
            isAllowed = true;
        } else if ((projects.getMandatoryMenuFirst() == 1 || projects.getMandatoryMenuFirst() == 3)
                && optionSelected.getMandatory() == 0) {
            for (OptionDetails optionDetail : expandableListTitle.get(storePosition).getOptionDetails()) {
                if (optionDetail.getMandatory() == 1 && !optionDetail.isCompleted()) {
                    Toast.makeText(getActivity(), "Please complete " + optionDetail.getName() + " First.", Toast.LENGTH_SHORT).show();
                    isAllowed = false;
                    break;
                }
            }
        } else {
            // Otherwise only options before the tapped one are checked; tapping position 3 while
            // position 1 is mandatory and incomplete is blocked with a toast naming position 1,
            // and option 53 uses "view" wording.
            for (int i = 0; i < optionsPosition; i++) {
                if (expandableListTitle.get(storePosition).getOptionDetails().get(i).getId() != 85 &&
                        expandableListTitle.get(storePosition).getOptionDetails().get(i).getId() != 94 &&
                        expandableListTitle.get(storePosition).getOptionDetails().get(i).getMandatory() == 1
                        && !expandableListTitle.get(storePosition).getOptionDetails().get(i).isCompleted()) {
                    if (expandableListTitle.get(storePosition).getOptionDetails().get(i).getId() == 53) {
                        Toast.makeText(getActivity(), "Please view " + expandableListTitle.get(storePosition).getOptionDetails().get(i).getName() + " First.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Please complete " + expandableListTitle.get(storePosition).getOptionDetails().get(i).getName() + " First.", Toast.LENGTH_SHORT).show();
                    }
                    isAllowed = false;
                    break;
                }
                else if ((expandableListTitle.get(storePosition).getOptionDetails().get(i).getId() == 85 || expandableListTitle.get(storePosition).getOptionDetails().get(i).getId() == 94)
                        && expandableListTitle.get(storePosition).getOptionDetails().get(i).getMandatory() == 1
                        && expandableListTitle.get(storePosition).getOptionDetails().get(i).getRequiredtaskCompleted() == 0) {
                    Toast.makeText(getActivity(), "Please complete " + expandableListTitle.get(storePosition).getOptionDetails().get(i).getName() + " First.", Toast.LENGTH_SHORT).show();
                    isAllowed = false;
                    break;
                }

            }
        }

        final OptionDetails checkOutOption = new OptionDetails();
        checkOutOption.setId(56);
        checkOutOption.setType(0);
        // Open check-ins, those not yet checked out, drive the time and distance rules below.
        final List<CheckInOut> checkInOutList = new TblCheckInOutDao().fetchAllCheckInButNotCheckedOut();
        Log.d(TAG, "checkInOutList.size(): " + checkInOutList.size());
        // First Checkout from the previous Checkin store
        if (isAllowed && projects.getCheckinCheckoutTimeFlag() == 1 && checkInOutList.size() > 0 && isCheckedIn(checkInOutList, storeId) && optionSelected.getId() == 56) {

            // Checks whether the user is in correct distance of Checkout from Store
            boolean isDistanceOk = checkDistance(storeId);
            if (!isDistanceOk) {
                UiUtil.showInfoAlert(getActivity(), R.string.errorStoreGpsLocationMsg, null);
                isAllowed = false;
            } else {
                // Check Minimum time Checkout of Store
                int elapsedTime = calculateTimeOnStore(checkInOutList, storeId);
                if (elapsedTime < projects.getCheckinCheckoutTime()) {
                    String mesg = "Please complete minimum time of " + projects.getCheckinCheckoutTime() + " minutes at " + storeName + " store.";
                    UiUtil.showInfoAlert(getActivity(), mesg, null);
                    isAllowed = false;
                }
            }
        } else if (isAllowed && projects.getCheckinCheckoutTimeFlag() == 1 && checkInOutList.size() > 0 && optionSelected.getId() == 55){
            // Tapping option 55 while any check-in is open measures time on the first open
            // record's store, not on the tapped store.
            int elapsedTime = calculateTimeOnStore(checkInOutList, checkInOutList.get(0).getStoreId());
            if (elapsedTime < projects.getCheckinCheckoutTime()) {
                String name = new TblStoresDao().fetchStoreName(checkInOutList.get(0).getStoreId());
                String mesg = "The minimum time at "+ name +" store isn't completed.Are you sure you want to continue?";

                // Yes calls the callback directly; isAllowed is then set false so the final block
                // does not call it a second time.
                UiUtil.showAlert(getActivity(), mesg, "Yes", "No",
                        (dialog1, which) -> {
                            ((StoreSelectionCallback) getActivity()).storeSelected(storeId,
                                    userStoreAssignId,
                                    storeName, storeMobile, optionSelected,
                                    storeSelected.getOptionDetails());
                        }, (dialog, which) -> {
                            dialog.dismiss();
                        });
                isAllowed = false;
            }

            else if(projects.getMandateAllActivity() == 1) {
                String name = new TblStoresDao().fetchStoreName(checkInOutList.get(0).getStoreId());
                String mesg = "Please Complete Checkout " + name + " store.";
                UiUtil.showInfoAlert(getActivity(), mesg, null);
                isAllowed = false;
            }
        }

        // Check whether all previous visit was Checkout or not?
        else if (isAllowed && projects.getMandateAllActivity() == 1 && storeSelected.getOptionDetails().contains(checkOutOption)) {
            if (StoreSelectionActivity.getInstance().getCheckedInStores().size() > 0 &&
                    !StoreSelectionActivity.getInstance().getCheckedInStores().contains(expandableListTitle.get(storePosition))) {
                if (StoreSelectionActivity.getInstance().getCheckedInStores().get(0).getOptionDetails().get(StoreSelectionActivity.getInstance().getCheckedInStores().get(0).getOptionDetails().size() - 1).getMandatory() == 1 &&
                        !StoreSelectionActivity.getInstance().getCheckedInStores().get(0).getOptionDetails().get(StoreSelectionActivity.getInstance().getCheckedInStores().get(0).getOptionDetails().size() - 1).isCompleted()) {
                    String parentName = "";
                    if (projects.getShowParentOutlet() == 1 && StoreSelectionActivity.getInstance().getParentOutlets() != null &&
                            StoreSelectionActivity.getInstance().getParentOutlets().size() > 0) {
                        // The parent outlet is found by indexOf with a probe built from the
                        // checked-in store's parent id, so matching depends on
                        // ParentOutlet.equals.
                        ParentOutlet parentOutlet1 = StoreSelectionActivity.getInstance().getParentOutlets().get(
                                StoreSelectionActivity.getInstance().getParentOutlets().indexOf(
                                        new
                                                ParentOutlet(StoreSelectionActivity.getInstance().getCheckedInStores().get(0).getParentId())));
                        parentName = parentOutlet1.getParentOutletName();
                    }

                    // The message names the tapped store's last option and the first checked-in
                    // store, adding the parent name when one was found.
                    Toast.makeText(getActivity(), "Please complete " + expandableListTitle.get(storePosition).getOptionDetails().get(expandableListTitle.get(storePosition).
                            getOptionDetails().size() - 1).getName() + " at " + StoreSelectionActivity.getInstance().getCheckedInStores().get(0).getStoreName() + (parentName.length() > 0 ? " of " + parentName : "") + " First.", Toast.LENGTH_SHORT).show();
                    isAllowed = false;
                }
            }
        }

        // The host activity must implement StoreSelectionCallback, since it is cast to that type
        // here.
        if (isAllowed) {
            List<OptionDetails> optionDetailsList = expandableListTitle.get(storePosition).getOptionDetails();
            ((StoreSelectionCallback) getActivity()).storeSelected(storeId, userStoreAssignId,
                    storeName, storeMobile, optionSelected,
                    optionDetailsList);
        }
    }

    /**
     * True when any open check-in record has this store id.
     */
    private boolean isCheckedIn(List<CheckInOut> checkInOutList, int storeId) {
        for (CheckInOut checkInOut : checkInOutList) {
            if (checkInOut.getStoreId() == storeId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the first record with the store id and returns whole minutes from its check-in time to
     * now, truncated, so 10:00:00.000 to 10:14:59.999 gives 14; with no match the result is 0.
     */
    private int calculateTimeOnStore(List<CheckInOut> checkInOutList, int storeId) {
        int timeInMin = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        for (CheckInOut checkInOut : checkInOutList) {
            Log.d("Robin Debug", "" + checkInOut.getCheckInDate());
            if (checkInOut.getStoreId() == storeId) {

                Date date1 = null;
                Date date2 = null;
                try {
                    date1 = format.parse(checkInOut.getCheckInDate());
                    date2 = format.parse(DateUtil.getNewCurrentDateTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long differenceMs = date2.getTime() - date1.getTime();
                long diffSeconds = differenceMs / 1000;
                long diffMinutes = diffSeconds / 60;
                timeInMin = (int) diffMinutes;
                break;
            }
        }
        Log.d(TAG, "Total time on Store: " + storeId + " = " + timeInMin);
        return timeInMin;
    }

    /**
     * The planned tab always uses its string resource; the unplanned tab uses filter wording when
     * a filter is set and the not-assigned wording otherwise.
     */
    private void showHideEmptyListMessage() {
        if (storeFilter.equals(StoreSelectionActivity.StoreFilter.PLANNED_STORES)) {
            checkAndShowEmptyMessage(storeList, getActivity().getResources().getString(R.string.planned_store_empty_list_message));
        } else {
            if (filterSelected) {
                elvStore.setVisibility(View.GONE);
                checkAndShowEmptyMessage(storeList, "No " + projects.getOutletLabel() + " available according" +
                        " to applied filter.");
            } else {
                checkAndShowEmptyMessage(storeList, "There are no " + projects.getOutletLabel() + " " +
                        "assigned to you. Please contact your Reporting Manager.");
            }
        }
    }

    /**
     * Implemented by the host activity; it receives the tapped store's ids, name and mobile
     * number, the tapped option and the store's full option list.
     */
    public interface StoreSelectionCallback {
        void storeSelected(int StoreId, int userStoreAssignId, String StoreName,
                           String mobileNo, OptionDetails optionDetails,
                           List<OptionDetails> optionList);
    }

}
