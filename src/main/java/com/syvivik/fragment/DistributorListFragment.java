/*
 * Shows the distributors handed over by SelectDistributorActivity in a RecyclerView, narrows them
 * by text typed into a search bar, and reports the option a user taps back to the hosting
 * activity. onResume drives the flow: it fetches project details and the list once, reports a
 * pending option status, rebuilds the shown list, then calls onPrepareOptionsMenu to show the
 * search bar and attach its watcher. distributorList holds the full set while expandableListTitle
 * holds what the adapter currently displays. Each search edit resets expandableListTitle from
 * distributorList before filtering it.
 */
package com.syvivik.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.SelectDistributorActivity;
import com.syvivik.adapter.DistributorListAdapter;
import com.syvivik.database.TblDistributor;
import com.syvivik.database.TblProjects;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.OptionDetails;
import com.syvivik.util.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class DistributorListFragment extends Fragment {

    /**
     * Bundle keys written by newInstance; onCreate reads ARG_PARAM1 to choose the store filter.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Chosen from the first argument; PLANNED_STORES makes distributorSelected record the
     * distributor as a beat plan.
     */
    public SelectDistributorActivity.StoreFilter distributorFilter;
    private RecyclerView elvDist;
    private DistributorListAdapter distributorListAdapter;
    /**
     * distributorList keeps everything copied from the activity; expandableListTitle is the list
     * the adapter shows, and adapter positions index into it.
     */
    private List<TblDistributor> distributorList, expandableListTitle;
    private TextView emptyMessageTextView;
    private LinearLayout searchBarParent;
    private EditText searchBar;
    private LinearLayout parentView;

    /**
     * When both stay empty, loadDistributors shows distributorList itself instead of a copy.
     */
    private String filterName = "";
    private String filterValue = "";
    private String searchText = "";
    /**
     * Kept so the previous watcher can be removed before a new one is added, since
     * onPrepareOptionsMenu runs on every resume and watchers would otherwise stack, each reloading
     * the list.
     */
    private TextWatcher searchWatcher;

    /**
     * Remembered by distributorSelected so that, when the fragment resumes after the activity has
     * handled the choice, updateOptionStatus can report that same option.
     */
    private OptionDetails optionSelected;
    private TblDistributor distributorSelected;
    private int distributorPosition, optionPosition;
    private TblProjects projects;


    public DistributorListFragment() { }

    /**
     * The distributor value picks distributorFilter in onCreate.
     */
    public static DistributorListFragment newInstance(int enumValueForDistributor, int enumValueForOption) {
        DistributorListFragment fragment = new DistributorListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, enumValueForDistributor);
        args.putInt(ARG_PARAM2, enumValueForOption);
        fragment.getRetainInstance();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // Without arguments distributorFilter stays null, and initializeDistListAdapter and
            // distributorSelected call methods on it.
            distributorFilter = SelectDistributorActivity.StoreFilter.getStoreFilter(getArguments().getInt(ARG_PARAM1));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expend_store_list, container, false);
        elvDist = (RecyclerView) view.findViewById(R.id.elv_store);
        emptyMessageTextView = (TextView) view.findViewById(R.id.empty_list_message);
        searchBarParent = (LinearLayout) view.findViewById(R.id.search_bar_parent);
        searchBar = (EditText) view.findViewById(R.id.search_bar);
        parentView = (LinearLayout) view.findViewById(R.id.parent_view);
        // Cleared here so a freshly built view does not report a choice made before the view was
        // rebuilt.
        optionSelected = null;
        return view;
    }
    
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.findItem(R.id.action_search);
            // The search bar shows only when the list has entries; an empty or missing list hides
            // it and attaches no watcher.
            if (distributorList==null || distributorList.size() == 0) {
                searchBarParent.setVisibility(View.GONE);
            } else {
                searchBarParent.setVisibility(View.VISIBLE);
                parentView.setBackground(getActivity().getResources().getDrawable(R.drawable.market_visit_fragment_background));
                searchBar.removeTextChangedListener(searchWatcher);
                searchWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(final Editable s) {
                        // Each edit stores the text and rebuilds from the full list, so deleting
                        // characters widens the results again.
                        searchText = s.toString();
                        loadDistributorsAccordingToFilter();
                    }
                };
                searchBar.addTextChangedListener(searchWatcher);
            }
            super.onPrepareOptionsMenu(menu);
        }
    }

    /**
     * Order matters: loadDistributors first restores expandableListTitle from the full list, then
     * loadFilteredDistributorList narrows it; the other way round would filter an already filtered
     * list.
     */
    private void loadDistributorsAccordingToFilter() {
        loadDistributors();
        loadFilteredDistributorList(searchText);
    }

    private void loadDistributors() {
        if (filterName.equals("") && filterValue.equals("")) {
            if (distributorList!=null) {
                expandableListTitle = distributorList;
                // The adapter exists only when initializeDistListAdapter found a non-empty list.
                if (distributorListAdapter!=null) {
                    distributorListAdapter.setDistributorLists(expandableListTitle);
                    distributorListAdapter.setSearchText(searchText);
                    distributorListAdapter.notifyDataSetChanged();
                }
                // Needs projects set; onResume loads it before calling here.
                checkAndShowEmptyMessage(expandableListTitle, "There are no "+projects.getOutletLabel()+" assigned to you. Please contact your Reporting Manager.");
            }
            return;
        }
        if (distributorList!=null) {
            // A fresh copy, so the filtered view never shares the master list object.
            expandableListTitle = new ArrayList<>();
            expandableListTitle.addAll(distributorList);
            distributorListAdapter.setDistributorLists(expandableListTitle);
            distributorListAdapter.setSearchText(searchText);
            distributorListAdapter.notifyDataSetChanged();
            checkAndShowEmptyMessage(expandableListTitle, "No "+projects.getOutletLabel()+" available according to applied filter.");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetched once per fragment instance; later resumes reuse it.
        if (projects == null)
            projects = SelectDistributorActivity.getInstance().getProjectDetail();
        // Loaded only the first time; later resumes keep the copied list rather than reading the
        // activity's list again.
        if (distributorList==null)
            initializeList();
        // Non-null only when a row was tapped since the view was created or since the last resume,
        // that is, on return from the screen distributorSelected opened.
        if (optionSelected!=null) {
            updateOptionStatus();
        }
        optionSelected = null;
        loadDistributorsAccordingToFilter();
        // Calls the menu hook directly with the activity's menu so the search bar follows the
        // freshly loaded list; a null menu makes it do nothing.
        onPrepareOptionsMenu(SelectDistributorActivity.getInstance().getMenu());
    }

    private void updateOptionStatus() {
        // Uses the saved positions against expandableListTitle as it stands before
        // loadDistributorsAccordingToFilter rebuilds it, so they match the list the tap was made
        // on.
        OptionDetails option = expandableListTitle.get(distributorPosition).getOptionDetails().get(optionPosition);
        SelectDistributorActivity.getInstance().filterCompleted(option, distributorSelected, null, false);
    }

    private void initializeList() {
        if (distributorList == null) {
            distributorList = new ArrayList<>();
        }
        if (expandableListTitle==null) {
            expandableListTitle = new ArrayList<>();
        }
        // Both lists start with the same distributor objects in the same order.
        distributorList.addAll(SelectDistributorActivity.getInstance().getDistributorList());
        expandableListTitle.addAll(distributorList);
        initializeDistListAdapter();
    }

    /**
     * Empty text leaves the list from loadDistributors unchanged. A distributor matches when its
     * name, client code, owner, mobile or any option name contains the text, ignoring case. A
     * distributor with no options is matched on its own fields after the option loop.
     */
    private void loadFilteredDistributorList(String txtSearch) {
        if (!txtSearch.equals("")) {
            List<TblDistributor> distributorList = new ArrayList<>();
            // The option loop tests the distributor's own fields together with one option name at
            // a time; the first hit adds the distributor and breaks, so it is added once however
            // many options match. Searching "ram" over "Ramesh Stores" with three options adds it
            // once, on the first option.
            for (TblDistributor distributorList1 : expandableListTitle) {
                for (OptionDetails optionDetails : distributorList1.getOptionDetails()) {
                    if (distributorList1.getName().toLowerCase().contains(txtSearch.toLowerCase()) ||
                            distributorList1.getClientDistCode().toLowerCase().contains(txtSearch.toLowerCase()) ||
                            distributorList1.getOwnerName().toLowerCase().contains(txtSearch.toLowerCase()) ||
                            distributorList1.getMobile().toLowerCase().contains(txtSearch.toLowerCase()) ||
                            optionDetails.getName().toLowerCase().contains(txtSearch.toLowerCase())) {
                        distributorList.add(distributorList1);
                        // Index 0 is the first distributor added to the result, so that entry gets
                        // the expanded and search-expanded flags on each match.
                        distributorList.get(0).setExpanded(true);
                        distributorList.get(0).setSearchExpanded(true);
                        break;
                    }
                }
                // Distributors with no options never enter the loop above, so they are checked
                // here on their own fields.
                if (distributorList1.getOptionDetails().isEmpty() &&
                        (distributorList1.getName().toLowerCase().contains(txtSearch.toLowerCase()) ||
                        distributorList1.getClientDistCode().toLowerCase().contains(txtSearch.toLowerCase()) ||
                        distributorList1.getOwnerName().toLowerCase().contains(txtSearch.toLowerCase()) ||
                        distributorList1.getMobile().toLowerCase().contains(txtSearch.toLowerCase()))) {
                    distributorList.add(distributorList1);
                    distributorList.get(0).setExpanded(true);
                    distributorList.get(0).setSearchExpanded(true);
                }
            }
            distributorListAdapter.setSearchText((txtSearch == null)?"":txtSearch);
            // Replaces the shown list with the matches; the next edit rebuilds from
            // distributorList through loadDistributors.
            expandableListTitle = distributorList;
            distributorListAdapter.setDistributorLists(expandableListTitle);
            distributorListAdapter.setSearchText(txtSearch);
            distributorListAdapter.notifyDataSetChanged();
            checkAndShowEmptyMessage(distributorList, "No "+projects.getOutletLabel()+" available according to applied filter.");
        }
    }

    /**
     * Toggles between the list and the message; the text is set in both branches but is visible
     * only when the list is empty. Zero matches hide the RecyclerView and show the filter message
     * with the project's outlet label.
     */
    private void checkAndShowEmptyMessage(List<TblDistributor> distributorList, String message) {
        if (distributorList.size() > 0) {
            elvDist.setVisibility(View.VISIBLE);
            parentView.setBackground(getActivity().getResources().getDrawable(R.drawable.market_visit_fragment_background));
            emptyMessageTextView.setText(message);
            emptyMessageTextView.setVisibility(View.GONE);
        } else {
            elvDist.setVisibility(View.GONE);
            emptyMessageTextView.setText(message);
            emptyMessageTextView.setVisibility(View.VISIBLE);
        }
    }

    private void initializeDistListAdapter() {
        // With an empty list no adapter is created, so distributorListAdapter stays null and
        // loadDistributors skips its adapter updates.
        if (distributorList.size() > 0) {
            distributorListAdapter = new DistributorListAdapter(getActivity(), expandableListTitle, distributorFilter.getId());
            elvDist.setLayoutManager(new LinearLayoutManager(getActivity()));
            elvDist.setAdapter(distributorListAdapter);
        }
    }

    /**
     * Positions come from the adapter and index expandableListTitle as currently filtered.
     */
    public void distributorSelected(final int childPosition, final int groupPosition) {
        // Otherwise the plan id is reset to 0 and the flag to false, so an earlier planned choice
        // does not carry over.
        if (distributorFilter.equals(SelectDistributorActivity.StoreFilter.PLANNED_STORES)) {
            CurrentUserDetails.setPlanId(expandableListTitle.get(groupPosition).getDistributorId());
            CurrentUserDetails.setIsStoreByBeatPlan(true);
        }
        else {
            CurrentUserDetails.setPlanId(0);
            CurrentUserDetails.setIsStoreByBeatPlan(false);
        }
        int storeId = expandableListTitle.get(groupPosition).getStoreId();
        int distId = expandableListTitle.get(groupPosition).getStoreId();
        String distName = expandableListTitle.get(groupPosition).getName();
        String distMobile = expandableListTitle.get(groupPosition).getMobile();
        // Saved for onResume, which passes them to updateOptionStatus on return.
        optionSelected = expandableListTitle.get(groupPosition).getOptionDetails().get(childPosition);
        distributorSelected = expandableListTitle.get(groupPosition);
        distributorPosition = groupPosition;
        optionPosition = childPosition;
        TblDistributor distributor = expandableListTitle.get(groupPosition);
        List<OptionDetails> options = expandableListTitle.get(groupPosition).getOptionDetails();
        // Throws ClassCastException when the host activity does not implement the callback.
        DistributorSelectionCallback activity = (DistributorSelectionCallback)getActivity();
        activity.distributorSelected(distributor, distId, storeId, distName, distMobile, optionSelected, options);
    }

    /**
     * Implemented by the hosting activity to receive the chosen distributor, its ids, name,
     * mobile, the tapped option and all its options.
     */
    public interface DistributorSelectionCallback {
        void distributorSelected(TblDistributor distributor, int distributorId, int storeId, String distributorName, String distributorMobile, OptionDetails option, List<OptionDetails> options);
    }

}
