/*
 * Lists a joint call's stores from JointCallActivityNew in a RecyclerView, grouped under "Planned"
 * and "Unplanned" header rows, so the user can pick stores before the image step. A LabeledSwitch
 * chooses between all stores and only the visited ones, meaning those whose StoreDetail is
 * completed. Each switch flip or emptied search rebuilds the grouped list in setAdapter, which
 * creates a fresh adapter but carries over the previous adapter's selected stores. A non-empty
 * search instead gives the existing adapter a flat list without headers. Next passes the current
 * selection and the loaded JointCall to the activity.
 */
package com.syvivik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.Interface.OnToggledListener;
import com.syvivik.R;
import com.syvivik.activity.JointCallActivityNew;
import com.syvivik.adapter.JointCallUserTypeStoreAdapter;
import com.syvivik.database.TblStores;
import com.syvivik.database.jointCall.JointCall;
import com.syvivik.database.jointCall.JointCallDao;
import com.syvivik.model.StoreDetail;
import com.syvivik.model.ToggleableView;
import com.syvivik.util.LabeledSwitch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JointCallUserTypeStoreFragment extends Fragment implements SearchView.OnQueryTextListener {
    private JointCallUserTypeStoreAdapter jointCallUserTypeStoreAdapter;
    private RecyclerView rvStores;
    private SearchView searchView;
    private Button btnNext;
    private TextView emptyMessage;
    /**
     * Holds the selection across adapter rebuilds; setAdapter copies it from the outgoing adapter
     * before creating the next one.
     */
    private Set<Integer> selectedStores;
    private List<TblStores> jointCallStores;
    /**
     * Holds the visited stores, that is, the joint call stores whose ids are in
     * visitedStoresIdList. The local variable of the same name in loadFilteredStoreList shadows
     * this field.
     */
    private List<TblStores> filteredList;
    private JointCall jointCall;
    private LabeledSwitch labeledSwitch;
    private List<StoreDetail> storesList;
    private List<Integer> visitedStoresIdList;
    private List<TblStores> plannedStores;
    private List<TblStores> unplannedStores;
    /**
     * These header sentinels use store id -1, an id that the real store rows in these lists are
     * not shown to use.
     */
    private TblStores plannedObj;
    private TblStores unPlannedObj;
    /**
     * This list is reused and cleared on every setAdapter call, and the newly built adapter
     * receives this same list object.
     */
    private List<TblStores> newFilteredList;
    private Menu menu;

    private void findViews(View view) {
        rvStores = view.findViewById(R.id.recycler_view_user_type_store_list);
        btnNext = view.findViewById(R.id.btn_next);
        emptyMessage = view.findViewById(R.id.empty_list_message);
        jointCallStores = new ArrayList<TblStores>();
        unplannedStores = new ArrayList<TblStores>();
        plannedStores = new ArrayList<TblStores>();
        filteredList = new ArrayList<>();
        newFilteredList = new ArrayList<>();
        visitedStoresIdList = new ArrayList<Integer>();
        selectedStores = new HashSet<>();
        jointCallUserTypeStoreAdapter = null;
        labeledSwitch = view.findViewById(R.id.switch4);
        labeledSwitch.setLabelOn("Visited");
        labeledSwitch.setLabelOff("All");
        // Both headers share id -1 and differ only by label, so any list lookup that tells them
        // apart depends on how TblStores compares objects.
        plannedObj = new TblStores(-1, "Planned");
        unPlannedObj = new TblStores(-1, "Unplanned");
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        this.menu = menu;
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        myActionMenuItem.setVisible(true);
        searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        myActionMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                searchView.setQuery("", false);
                return true; // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true; // Return true to expand action view
            }
        });
        super.onPrepareOptionsMenu(menu);

    }


    @Override
    public boolean onQueryTextChange(String newText) {
        loadFilteredStoreList(newText);
        return true;
    }

    private void loadFilteredStoreList(String charText) {
        List<TblStores> filteredList = new ArrayList<>();
        // The switch picks the search source: when it is on, the visited stores are searched, and
        // when it is off, all joint call stores are searched.
        if (labeledSwitch.isOn()) {

            if (!charText.equals("")) {
                for (TblStores tblStores : this.filteredList) {
                    if (tblStores.getStoreName().toLowerCase().contains(charText.toLowerCase())) {
                        filteredList.add(tblStores);
                    }
                }
            } else {
                // An empty query rebuilds the grouped list through setAdapter, while search results
                // skip setAdapter, so Planned and Unplanned header rows do not appear while
                // searching.
                filteredList = this.filteredList;
            }
        } else {
            if (!charText.equals("")) {
                for (TblStores tblStores : jointCallStores) {
                    if (tblStores.getStoreName().toLowerCase().contains(charText.toLowerCase())) {
                        filteredList.add(tblStores);
                    }
                }
            } else {
                filteredList = jointCallStores;
            }
        }
        // A non-empty query keeps the current adapter, and with it the selection, and changes only
        // its list and search text.
        if (charText.equals("")) {
            setAdapter(filteredList);
        } else {
            jointCallUserTypeStoreAdapter.setSearchText(charText == null ? "" : charText);
            jointCallUserTypeStoreAdapter.setJointCallStoreList(filteredList);
            jointCallUserTypeStoreAdapter.notifyDataSetChanged();
        }
        // The empty check counts matching stores only, because header rows are never part of this
        // list.
        checkAndShowEmptyMessage(filteredList, R.string.no_stores_found);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // getAdapter() is non-null here because onCreateView always attaches an adapter through
        // setAdapter.
        rvStores.getAdapter().notifyDataSetChanged();
        getActivity().setTitle(getString(R.string.select_outlet));
        // The empty message here reflects all joint call stores, whatever the switch position or
        // search state.
        checkAndShowEmptyMessage(jointCallStores, R.string.no_store_present);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_joint_call_user_type_store, container, false);

        findViews(view);

        // The "jointId" argument must be present; -1 leaves jointCall null, and a null jointCall
        // reaches both the adapter and the image step.
        final int mJointCallId = getArguments().getInt("jointId");
        jointCall = null;
        if (mJointCallId != -1) {
            jointCall = new JointCallDao().getJointCallDetails(mJointCallId);
        }

        // The two group lists decide which header a store falls under in setAdapter; a store that
        // is in neither list is not shown in the grouped view.
        this.jointCallStores = JointCallActivityNew.getInstance().getJointCallStoreList();
        this.plannedStores = JointCallActivityNew.getInstance().plannedStores();
        this.unplannedStores = JointCallActivityNew.getInstance().unplannedStores();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToImageScreen(v, jointCall);
            }
        });

        // Only completed StoreDetail entries count as visited. For example, if the completed ids
        // are 3 and 7 and the joint call stores have ids 3, 5 and 7, the visited list becomes
        // stores 3 and 7 in joint call order.
        storesList = JointCallActivityNew.getInstance().getStoresList();
        for (StoreDetail storeDetail : storesList) {
            if (storeDetail.isCompleted())
                visitedStoresIdList.add(storeDetail.getStoreId());
        }

        for (TblStores tblStores : jointCallStores) {
            if (visitedStoresIdList.contains(tblStores.getStoreId())) {
                filteredList.add(tblStores);
            }
        }

        // The starting list depends on isEnabled, while setAdapter separately reads isOn to decide
        // how the headers are computed.
        if (labeledSwitch.isEnabled()) {
            setAdapter(jointCallStores);
        } else {
            setAdapter(filteredList);

        }

        // Each toggle rebuilds the grouped adapter from the matching source and keeps the
        // selection through setAdapter, but it does not reapply any search text that is active.
        labeledSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {

                if (labeledSwitch.isOn()) {
                    labeledSwitch.setLabelOn("Visited");
                    setAdapter(filteredList);
                } else if (!labeledSwitch.isOn()) {

                    labeledSwitch.setLabelOff("All");
                    setAdapter(jointCallStores);
                }
            }
        });

        populateStoreRecycleView();
        // The empty message has not yet been updated for this view, since checkAndShowEmptyMessage
        // first runs in onResume, so this reads the visibility the layout set.
        labeledSwitch.setVisibility(View.VISIBLE);
        if (emptyMessage.getVisibility() == View.GONE) {
            labeledSwitch.setVisibility(View.VISIBLE);
        } else {
            labeledSwitch.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Builds newFilteredList in this order: the Planned header, planned stores in source order,
     * the Unplanned header, then unplanned stores. A store that is in both group lists appears
     * once, under Planned. For example, with the switch on, a source of [A, C], planned {A, B} and
     * unplanned {C} gives [Planned, A, Unplanned, C], and a source of [C] alone gives [Unplanned,
     * C].
     */
    private void setAdapter(List<TblStores> jointCallStores) {
        boolean isPackNull = true;
        boolean isUnPackNull = true;
        // With the switch on, a header appears only if the source holds at least one store of its
        // group; with the switch off, it appears whenever the activity's group list is non-empty.
        if (labeledSwitch.isOn()) {
            for (TblStores tblStores : jointCallStores) {
                if (plannedStores.contains(tblStores)) {
                    isPackNull = false;
                }
                if (unplannedStores.contains(tblStores)) {
                    isUnPackNull = false;
                }
            }
        } else {
            isPackNull = plannedStores.isEmpty();
            if (unplannedStores.isEmpty()) {
                isUnPackNull = true;
            } else {
                isUnPackNull = false;
            }
        }
        newFilteredList.clear();

        if (!newFilteredList.contains(plannedObj)) {
            if (plannedStores.size() != 0) {
                if (!isPackNull) {
                    newFilteredList.add(plannedObj);
                }
            }
        }
        for (TblStores tblStores : jointCallStores) {
            if (plannedStores.contains(tblStores))
                if (!newFilteredList.contains(tblStores)) {
                    // This keeps planned stores above the Unplanned header whenever that header is
                    // already in the list.
                    if (newFilteredList.contains(unPlannedObj)) {
                        newFilteredList.add(newFilteredList.indexOf(unPlannedObj), tblStores);
                    } else {
                        newFilteredList.add(tblStores);
                    }
                }
        }
        if (!newFilteredList.contains(unPlannedObj)) {
            if (unplannedStores.size() != 0) {
                if (!isUnPackNull) {
                    newFilteredList.add(unPlannedObj);
                }
            }
        }
        for (TblStores tblStores : jointCallStores) {
            if (unplannedStores.contains(tblStores))
                if (!newFilteredList.contains(tblStores)) {
                    newFilteredList.add(tblStores);
                }
        }


        // On the first call the adapter is still null from findViews, so the empty set created
        // there is passed on.
        if (jointCallUserTypeStoreAdapter != null) {
            this.selectedStores = new HashSet<>();
            this.selectedStores.addAll(jointCallUserTypeStoreAdapter.getSelectedStores());
        }

        // The final flag tells the adapter whether it is showing the visited list; otherwise the
        // two constructions are identical.
        if (labeledSwitch.isOn()) {
            jointCallUserTypeStoreAdapter = new JointCallUserTypeStoreAdapter(getActivity(), newFilteredList, jointCall, JointCallActivityNew.getInstance().plannedStores(), JointCallActivityNew.getInstance().unplannedStores(), this.selectedStores, true);
        } else {
            jointCallUserTypeStoreAdapter = new JointCallUserTypeStoreAdapter(getActivity(), newFilteredList, jointCall, JointCallActivityNew.getInstance().plannedStores(), JointCallActivityNew.getInstance().unplannedStores(), this.selectedStores, false);
        }
        populateStoreRecycleView();
    }

    void moveToImageScreen(View view, JointCall jointCall) {
        // The selection comes from whichever adapter is current, which after a search is the
        // adapter last built by setAdapter.
        JointCallActivityNew.getInstance().saveAndProceedToImageFragment(jointCallUserTypeStoreAdapter.getSelectedStores(), jointCall);
    }

    private void populateStoreRecycleView() {
        // The new adapter is notified before it is attached, and a new layout manager replaces the
        // old one on every rebuild.
        jointCallUserTypeStoreAdapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvStores.setHasFixedSize(true);
        rvStores.setLayoutManager(layoutManager);
        rvStores.setItemAnimator(new DefaultItemAnimator());
        rvStores.setAdapter(jointCallUserTypeStoreAdapter);
    }

    /**
     * Both branches set the message text, so only visibility differs: with no stores the list and
     * the Next button are hidden and the message is shown.
     */
    private void checkAndShowEmptyMessage(List jointCallMappingList, int stringId) {
        if (jointCallMappingList.size() > 0) {
            rvStores.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            emptyMessage.setText(stringId);
            emptyMessage.setVisibility(View.GONE);
        } else {
            rvStores.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            emptyMessage.setText(stringId);
            emptyMessage.setVisibility(View.VISIBLE);
        }
    }
}
