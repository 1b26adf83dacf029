/*
 * Shows a searchable list of parent outlets for one store filter (planned or unplanned), taking
 * its outlets, project settings and deviation reasons from the StoreSelectionActivity instance. On
 * the first resume it keeps only the outlets that have stores for its filter. It marks each store
 * completed or incomplete from today's and previously synced activity records, then hands the list
 * to ParentOutletListAdapter. On later resumes, when the project's outlet view flag is 1, it
 * applies pending per-store status rows for the selected outlet and deletes them. Typing in the
 * search bar narrows the shown copy of the list by outlet name.
 */
package com.syvivik.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvivik.R;
import com.syvivik.activity.StoreSelectionActivity;
import com.syvivik.adapter.ParentOutletListAdapter;
import com.syvivik.database.TblHtmlStoreStatusDao;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblReason;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.database.model.TblHtmlStoreStatus;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.StoreDetail;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ParentOutletListFragment extends Fragment {

    /**
     * Bundle keys for newInstance; onCreate reads ARG_PARAM1 and turns it into the StoreFilter.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.elv_parent)
    RecyclerView elvParent;
    @BindView(R.id.empty_list_message)
    TextView emptyMessageTextView;
    @BindView(R.id.search_bar_parent)
    LinearLayout searchBarParent;
    @BindView(R.id.parent_view)
    LinearLayout parentView;
    @BindView(R.id.search_bar)
    EditText searchBar;
    /**
     * Per activity id, a comma-separated string of store ids already done and synced; refilled by
     * checkStoreIdStatus and read by checkStoreCompletionStatus.
     */
    HashMap<Integer, String> previousActivityDoneStoreMap;
    /**
     * Active activities per store id, used to decide each store's completion status.
     */
    HashMap<Integer, List<MarketActivityModel>> marketActivityModelMap;
    /**
     * Per activity id, the store ids, held as strings, with that activity done or drafted today.
     */
    HashMap<Integer, List<String>> activityDoneTodayMap, activityDraftedTodayMap;
    /**
     * Results of checkStoreCompletionStatus: NOT_COMPLETE leaves a store's completed and
     * incomplete sets untouched, while COMPLETE and DRAFT move the store between them.
     */
    private final int COMPLETION_VALUE_COMPLETE = 1, COMPLETION_VALUE_NOT_COMPLETE = 0, COMPLETION_VALUE_DRAFT = 2;
    private ParentOutletListAdapter parentOutletListAdapter;
    /**
     * parentOutletList holds every outlet matching the filter; parentOutletListTemp is the subset
     * shown and is the same list object the adapter holds, so searching clears and refills it in
     * place.
     */
    private List<ParentOutlet> parentOutletList, parentOutletListTemp;
    private List<TblReason> deviationReasons;
    private TblProjects projects;
    /**
     * Set only when arguments exist; initializeParentOutletList and showHideEmptyListMessage call
     * equals on it, so the fragment needs the arguments built by newInstance.
     */
    private StoreSelectionActivity.StoreFilter storeFilter;
    /**
     * Last text typed in the search bar; passed to the adapter when it is created.
     */
    private String searchText = "";
    /**
     * Kept so the previous watcher can be removed before a new one is added.
     */
    private TextWatcher searchWatcher;

    public ParentOutletListFragment() {
    }


    /**
     * param1 is the value onCreate turns into a StoreFilter; both values go into the fragment's
     * arguments.
     */
    public static ParentOutletListFragment newInstance(int param1, int param2) {
        ParentOutletListFragment fragment = new ParentOutletListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onPrepareOptionsMenu is called and can hide the activity's menu items on this
        // screen.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            int storeSelectorValue = getArguments().getInt(ARG_PARAM1);
            storeFilter = StoreSelectionActivity.StoreFilter.getStoreFilter(storeSelectorValue);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_outlet_list, container, false);
        // Assigns the @BindView fields from the inflated view; onResume and the later methods rely
        // on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem filterItem = menu.findItem(R.id.action_filter);
        MenuItem menuItem2 = menu.findItem(R.id.action_manage_route);
        MenuItem menuItem3 = menu.findItem(R.id.manage_route);
        MenuItem menuItem4 = menu.findItem(R.id.view_route);

        // All five menu items are hidden while this fragment prepares the menu; searching goes
        // through the fragment's own search bar.
        searchItem.setVisible(false);
        filterItem.setVisible(false);
        menuItem2.setVisible(false);
        menuItem3.setVisible(false);
        menuItem4.setVisible(false);
        // With no outlets the search bar is hidden and no watcher is attached.
        if (parentOutletList != null && parentOutletList.size() != 0) {
            searchBarParent.setVisibility(View.VISIBLE);
            parentView.setBackground(getActivity().getResources().getDrawable(R.drawable.market_visit_fragment_background));
            // Removing the old watcher first keeps repeated menu preparations from stacking
            // listeners, each of which would filter the list again on every keystroke.
            searchBar.removeTextChangedListener(searchWatcher);
            searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit filters again from the full list, so deleting characters widens
                    // the result again.
                    searchText = editable.toString();
                    loadFilteredStoreList(editable.toString());
                }
            };
            searchBar.addTextChangedListener(searchWatcher);
        } else {
            searchItem.setVisible(false);
            searchBarParent.setVisibility(View.GONE);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing the bar fires the watcher, if one is attached, with an empty string, which
        // restores the full list in parentOutletListTemp before the adapter is refreshed below.
        searchText = "";
        searchBar.setText("");
        // Project settings and deviation reasons are fetched from the activity only while still
        // null.
        if (projects == null) {
            projects = StoreSelectionActivity.getInstance().getProjectDetail();
        }
        if (deviationReasons == null) {
            deviationReasons = StoreSelectionActivity.getInstance().getDeviationReasons();
        }
        // The first resume builds the list; later resumes only apply pending status rows, and only
        // when the project's outlet view flag is 1.
        if (parentOutletList == null) {
            initializeParentOutletList();
        } else if (projects != null && projects.getOutletViewFlag() == 1) {
            if (parentOutletList != null && parentOutletList.size() > 0) {
                fetchStoreStatus();
            }
        }
        // The adapter is null when no outlets matched the filter, because
        // initializeParentListAdapter creates it only for a non-empty list.
        if (parentOutletListAdapter != null) {
            parentOutletListAdapter.setParentOutletList(parentOutletListTemp);
        }
    }

    private void initializeParentOutletList() {
        // The lists are created once and reused, because the adapter holds parentOutletListTemp
        // itself.
        if (parentOutletList == null) {
            parentOutletList = new ArrayList<>();
        }

        if (parentOutletListTemp == null) {
            parentOutletListTemp = new ArrayList<>();
        }

        // Under PLANNED_STORES an outlet is kept if it has at least one planned store, and under
        // any other filter if it has at least one unplanned store; an outlet with 2 planned and 0
        // unplanned stores appears only under PLANNED_STORES.
        List<ParentOutlet> tempParentOutletList = StoreSelectionActivity.getInstance().getParentOutlets();
        for (ParentOutlet parentOutlet : tempParentOutletList) {
            if (storeFilter.equals(StoreSelectionActivity.StoreFilter.PLANNED_STORES)) {
                if (parentOutlet.getPlannedList().size() > 0) {
                    parentOutletList.add(parentOutlet);
                }
            } else {
                if (parentOutlet.getUnplannedList().size() > 0) {
                    parentOutletList.add(parentOutlet);
                }
            }
        }
        parentOutletListTemp.addAll(parentOutletList);
        // Must follow the copy above, since completion is computed over parentOutletListTemp; both
        // lists hold the same outlet objects, so parentOutletList sees the same updates.
        checkStoreIdStatus();

        deviationReasons = StoreSelectionActivity.getInstance().getDeviationReasons();


        // Chooses the empty-list message by filter before the adapter exists.
        showHideEmptyListMessage();
        initializeParentListAdapter();
    }

    private void fetchStoreStatus() {
        TblHtmlStoreStatusDao tblHtmlStoreStatusDao = new TblHtmlStoreStatusDao();
        // Pending status rows for the current user and project.
        List<TblHtmlStoreStatus> tblHtmlStoreStatusList = tblHtmlStoreStatusDao.fetchAllHtmlStoreStatus(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        if (tblHtmlStoreStatusList != null && tblHtmlStoreStatusList.size() > 0) {
            ParentOutlet selectedParentOutlet = StoreSelectionActivity.getInstance().getSelectedParentObj();
            // Rows are applied only to the outlet selected in the activity; if that outlet is not
            // in this fragment's filtered list, the rows are left in the table untouched.
            if (!parentOutletList.contains(selectedParentOutlet)) {
                return;
            }
            for (int row = 0; row < tblHtmlStoreStatusList.size(); row++) {
                ParentOutlet parentOutlet = parentOutletList.get(parentOutletList.indexOf(selectedParentOutlet));
                int storeId = tblHtmlStoreStatusList.get(row).getStoreId();
                // A StoreDetail carrying only the id is used for the contains test, so planned
                // detection depends on how StoreDetail defines equality; a store not found among
                // the planned ones is treated as unplanned.
                StoreDetail tempStore = new StoreDetail();
                tempStore.setStoreId(storeId);
                boolean planned = false;
                if (parentOutlet.getPlannedList().contains(tempStore)) {
                    planned = true;
                }
                if (planned) {
                    // Status 0 moves the store to incomplete; any other status moves it to
                    // completed.
                    if (tblHtmlStoreStatusList.get(row).getStoreStatus() == 0) {
                        parentOutlet.getCompletedPlannedStores().remove(storeId);
                        parentOutlet.getIncompletePlannedStores().add(storeId);
                    } else {
                        parentOutlet.getCompletedPlannedStores().add(storeId);
                        parentOutlet.getIncompletePlannedStores().remove(storeId);
                    }
                } else {
                    if (tblHtmlStoreStatusList.get(row).getStoreStatus() == 0) {
                        parentOutlet.getCompletedUnplannedStores().remove(storeId);
                        parentOutlet.getIncompleteUnplannedStores().add(storeId);
                    } else {
                        parentOutlet.getCompletedUnplannedStores().add(storeId);
                        parentOutlet.getIncompleteUnplannedStores().remove(storeId);
                    }
                }
                // Each row is deleted once applied, so the next resume does not apply it again.
                tblHtmlStoreStatusDao.deleteStoreStatusEntry(storeId, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
            }
            // The adapter exists here because onResume calls this only for a non-empty
            // parentOutletList, and the adapter is created for any non-empty list.
            parentOutletListAdapter.notifyDataSetChanged();
        }
    }

    private void loadFilteredStoreList(String filterText) {
        // Does nothing until an adapter exists, that is, while no outlets matched the filter.
        if (parentOutletListAdapter != null) {
            parentOutletListTemp.clear();
            if (!filterText.equals("")) {
                for (ParentOutlet parentOutlet : parentOutletList) {
                    // Case-insensitive substring match on the outlet name, with only the query
                    // trimmed; "  abc " becomes "abc" and matches an outlet named "ABC Mart".
                    if (parentOutlet.getParentOutletName().toLowerCase().contains(filterText.toLowerCase().trim())) {
                        parentOutletListTemp.add(parentOutlet);
                    }
                }
            } else {
                parentOutletListTemp.addAll(parentOutletList);
            }
            parentOutletListAdapter.setSearchText(filterText);
            parentOutletListAdapter.setParentOutletList(parentOutletListTemp);
            parentOutletListAdapter.notifyDataSetChanged();
            // The message uses the project's parent outlet label and is shown only when no name
            // matched.
            checkAndShowEmptyMessage(parentOutletListTemp, "No " + projects.getParentOutletLabel() + " present for respective search");
        }
    }

    private void initializeParentListAdapter() {
        // With no outlets the RecyclerView gets no adapter and the empty message takes its place.
        if (parentOutletList.size() > 0) {
            elvParent.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            elvParent.setLayoutManager(llm);
            DefaultItemAnimator dia = new DefaultItemAnimator();
            elvParent.setItemAnimator(dia);
            elvParent.setNestedScrollingEnabled(false);

            // The adapter shares parentOutletListTemp, so in-place changes to that list reach it
            // after a notify.
            parentOutletListAdapter = new ParentOutletListAdapter(getActivity(), parentOutletListTemp, projects, deviationReasons);
            parentOutletListAdapter.setSearchText(searchText);
            elvParent.setAdapter(parentOutletListAdapter);
        }
    }

    private void checkAndShowEmptyMessage(List<ParentOutlet> parentOutletList, String message) {
        // The message text is set in both branches but shown only when the list is empty.
        if (parentOutletList.size() > 0) {
            elvParent.setVisibility(View.VISIBLE);
            parentView.setBackground(getActivity().getResources().getDrawable(R.drawable.market_visit_fragment_background));
            emptyMessageTextView.setText(message);
            emptyMessageTextView.setVisibility(View.GONE);
        } else {
            elvParent.setVisibility(View.GONE);
            emptyMessageTextView.setText(message);
            emptyMessageTextView.setVisibility(View.VISIBLE);
        }
    }

    private void showHideEmptyListMessage() {
        // Planned and unplanned screens get different empty messages, each built from a label in
        // the project settings.
        if (storeFilter.equals(StoreSelectionActivity.StoreFilter.PLANNED_STORES)) {
            checkAndShowEmptyMessage(parentOutletListTemp, "No visit plan created for today. Please use the " + projects.getUnplannedLabel() + " option.");
        } else {
            checkAndShowEmptyMessage(parentOutletListTemp, "There are no " + projects.getParentOutletLabel() + " assigned to you. Please contact your Reporting Manager.");
        }
    }

    private void checkStoreIdStatus() {

        // All four lookup tables are reloaded on each call, and checkStoreCompletionStatus reads
        // them from fields, so they must be set before it runs.
        previousActivityDoneStoreMap = new TblMarketActivityDao().fetchActivityDoneStoreMap(1);
        marketActivityModelMap = new TblMarketActivityDao().fetchActiveCompActivity(CurrentUserDetails.getProjectId(),
                0, 1);
        activityDoneTodayMap = new TblStoreActivityDao().currentDoneStoreActivityMap();
        activityDraftedTodayMap = new TblStoreActivityDao().currentDraftStoreActivityMap();
        for (ParentOutlet parentOutlet : parentOutletListTemp) {
            for (StoreDetail storeDetail : parentOutlet.getPlannedList()) {
                int storeId = storeDetail.getStoreId();
                // Only COMPLETE and DRAFT change the sets; a drafted store goes to incomplete, so
                // a store with only drafts counts as not done.
                int completionStatus = checkStoreCompletionStatus(storeId, marketActivityModelMap);
                if (completionStatus == COMPLETION_VALUE_COMPLETE) {
                    parentOutlet.getCompletedPlannedStores().add(storeId);
                    parentOutlet.getIncompletePlannedStores().remove(storeId);
                } else if (completionStatus == COMPLETION_VALUE_DRAFT) {
                    parentOutlet.getCompletedPlannedStores().remove(storeId);
                    parentOutlet.getIncompletePlannedStores().add(storeId);
                }
            }
            for (StoreDetail storeDetail : parentOutlet.getUnplannedList()) {
                int storeId = storeDetail.getStoreId();
                int completionStatus = checkStoreCompletionStatus(storeId, marketActivityModelMap);
                if (completionStatus == COMPLETION_VALUE_COMPLETE) {
                    parentOutlet.getCompletedUnplannedStores().add(storeId);
                    parentOutlet.getIncompleteUnplannedStores().remove(storeId);
                } else if (completionStatus == COMPLETION_VALUE_DRAFT) {
                    parentOutlet.getIncompleteUnplannedStores().add(storeId);
                    parentOutlet.getCompletedUnplannedStores().remove(storeId);
                }
            }
        }
    }

    // Returns COMPLETION_VALUE_COMPLETE, COMPLETION_VALUE_DRAFT or COMPLETION_VALUE_NOT_COMPLETE for the store's active activities.
    private int checkStoreCompletionStatus(int storeId, HashMap<Integer, List<MarketActivityModel>> marketActivityModelMap) {
        // A store with no active activities stays NOT_COMPLETE.
        int status = COMPLETION_VALUE_NOT_COMPLETE;
        List<MarketActivityModel> activityModelList = marketActivityModelMap.get(storeId);
        if (activityModelList != null && activityModelList.size() > 0) {
            // The rule applied depends on how many of the store's activities are mandatory: none,
            // all, or some.
            int mandatoryCount = 0;
            for (int i = 0; i < activityModelList.size(); i++) {
                if (activityModelList.get(i).getMandatory() == 1) {
                    mandatoryCount++;
                }
            }
            // With no mandatory activity, any one activity done today or already synced makes the
            // store COMPLETE; otherwise any activity drafted today makes it DRAFT.
            if (mandatoryCount == 0) {
                boolean checkCompletion = false, checkDraft = false;
                for (int i = 0; i < activityModelList.size(); i++) {
                    final int activityId = (int) activityModelList.get(i).getActivityId();

                    boolean isActivityStoreDone = false;
                    // Today's done ids are stored as strings, so the int store id is converted
                    // before the lookup.
                    if (activityDoneTodayMap.containsKey(activityId)) {
                        if (Objects.requireNonNull(activityDoneTodayMap.get(activityId))
                                .contains(String.valueOf(storeId))) {
                            isActivityStoreDone = true;
                        }
                    }
                    // The synced value is a comma-separated id list, and splitting it gives exact
                    // matches: for "12,42,90", store 42 matches but store 4 does not.
                    boolean isActivityStoreSynce = Arrays.asList(Objects.requireNonNull(previousActivityDoneStoreMap.get(activityId)).split(",")).contains(String.valueOf(storeId));

                    if (isActivityStoreDone || isActivityStoreSynce) {
                        checkCompletion = true;
                        break;
                    }
                }
                if (!checkCompletion) {
                    for (int i = 0; i < activityModelList.size(); i++) {
                        final int activityId = (int) activityModelList.get(i).getActivityId();

                        boolean isActivityStoreDraft = false;
                        if (activityDraftedTodayMap.containsKey(activityId)) {
                            if (activityDraftedTodayMap.get(activityId).contains(String.valueOf(storeId))) {
                                isActivityStoreDraft = true;
                            }
                        }
                        previousActivityDoneStoreMap.get(activityId).contains(String.valueOf(storeId));
                        if (isActivityStoreDraft) {
                            checkDraft = true;
                            break;
                        }
                    }
                    if (checkDraft) {
                        status = COMPLETION_VALUE_DRAFT;
                    }
                } else {
                    status = COMPLETION_VALUE_COMPLETE;
                }
            } else if (mandatoryCount == activityModelList.size()) {
                int completedCount = 0;
                for (int i = 0; i < activityModelList.size(); i++) {
                    final int activityId = (int) activityModelList.get(i).getActivityId();

                    boolean isActivityStoreDone = false;
                    if (activityDoneTodayMap.containsKey(activityId)) {
                        if (Objects.requireNonNull(activityDoneTodayMap.get(activityId))
                                .contains(String.valueOf(storeId))) {
                            isActivityStoreDone = true;
                        }
                    }
                    boolean isActivityStoreSynce = Arrays.asList(Objects.requireNonNull(previousActivityDoneStoreMap.get(activityId)).split(",")).contains(String.valueOf(storeId));
                    if (isActivityStoreDone || isActivityStoreSynce) {
                        completedCount++;
                    }
                }
                if (completedCount == 0) {
                    int draftCount = 0;
                    for (int i = 0; i < activityModelList.size(); i++) {
                        final int activityId = (int) activityModelList.get(i).getActivityId();

                        boolean isActivityStoreDraft = false;
                        if (activityDraftedTodayMap.containsKey(activityId)) {
                            if (activityDraftedTodayMap.get(activityId).contains(String.valueOf(storeId))) {
                                isActivityStoreDraft = true;
                            }
                        }
                        previousActivityDoneStoreMap.get(activityId).contains(String.valueOf(storeId));
                        if (isActivityStoreDraft) {
                            draftCount++;
                        }
                    }
                    if (draftCount > 0) {
                        status = COMPLETION_VALUE_DRAFT;
                    }
                } else if (completedCount >= mandatoryCount) {
                    status = COMPLETION_VALUE_COMPLETE;
                } else {
                    status = COMPLETION_VALUE_DRAFT;
                }

            } else {
                // With a mix, only mandatory activities count; with 2 mandatory of 4, both
                // mandatory done gives COMPLETE, one done gives DRAFT, and with none done only a
                // drafted mandatory activity gives DRAFT.
                if (mandatoryCount < activityModelList.size()) {

                    int completedCount = 0;
                    for (MarketActivityModel activityModel : activityModelList) {
                        final int activityId = (int) activityModel.getActivityId();

                        boolean isActivityStoreDone = false;
                        if (activityDoneTodayMap.containsKey(activityId)) {
                            if (Objects.requireNonNull(activityDoneTodayMap.get(activityId))
                                    .contains(String.valueOf(storeId))) {
                                isActivityStoreDone = true;
                            }
                        }
                        boolean isActivityStoreSynce = Arrays.asList(Objects.requireNonNull(previousActivityDoneStoreMap.get(activityId)).split(",")).contains(String.valueOf(storeId));
                        if (activityModel.getMandatory() == 1) {
                            if (isActivityStoreDone || isActivityStoreSynce) {
                                completedCount++;
                            }
                        }
                    }
                    if (completedCount == 0) {
                        int draftCount = 0;
                        for (MarketActivityModel activityModel : activityModelList) {
                            final int activityId = (int) activityModel.getActivityId();

                            boolean isActivityStoreDraft = false;
                            if (activityDraftedTodayMap.containsKey(activityId)) {
                                if (activityDraftedTodayMap.get(activityId).contains(String.valueOf(storeId))) {
                                    isActivityStoreDraft = true;
                                }
                            }
                            previousActivityDoneStoreMap.get(activityId).contains(String.valueOf(storeId));
                            // Drafts of optional activities do not count toward DRAFT here.
                            if (activityModel.getMandatory() == 1 && isActivityStoreDraft) {
                                draftCount++;
                            }
                        }
                        if (draftCount > 0) {
                            status = COMPLETION_VALUE_DRAFT;
                        }
                    } else if (completedCount >= mandatoryCount) {
                        if (completedCount == mandatoryCount) {
                            status = COMPLETION_VALUE_COMPLETE;
                        }
                    } else {
                        status = COMPLETION_VALUE_DRAFT;
                    }
                }
            }
        }
        return status;
    }
}
