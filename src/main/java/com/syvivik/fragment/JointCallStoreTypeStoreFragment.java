/*
 * Shows the stores of a joint call in a RecyclerView and lets the user pick one store with its in
 * and out times before going on to the user step. onCreateView takes the store lists, the
 * visited-store details and the planned and unplanned groups from JointCallActivityNew. A labeled
 * switch flips between every store and only those whose id appears among the visited details. The
 * first load and each flip go through setAdapter, which rebuilds the adapter with Planned and
 * Unplanned header rows and hands over the previous adapter's selection. Search filters the same
 * source lists by name, and Next checks the selection before passing it to the activity.
 */
package com.syvivik.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.syvivik.Interface.OnToggledListener;
import com.syvivik.R;
import com.syvivik.activity.JointCallActivityNew;
import com.syvivik.adapter.JointCallStoreTypeStoreAdapter;
import com.syvivik.database.TblStores;
import com.syvivik.database.jointCall.JointCall;
import com.syvivik.database.jointCall.JointCallDao;
import com.syvivik.model.StoreDetail;
import com.syvivik.model.ToggleableView;
import com.syvivik.util.LabeledSwitch;

import java.util.ArrayList;
import java.util.List;

/*
 * A simple { @link Fragment } subclass.
 */
public class JointCallStoreTypeStoreFragment extends Fragment implements SearchView.OnQueryTextListener {
    private static final String TAG = "JointCallStoreTypeStore";
    private List<TblStores> jointCallStoresList;
    /**
     * visitedId, visitedTimeIn and visitedTimeOut, and allId, allTimeIn and allTimeOut, are two
     * slots for a selection read from the outgoing adapter in setAdapter. The switch state at that
     * moment picks which slot is written, and the same slot is read back for the new adapter.
     */
    private int visitedId;
    private int allId;
    String visitedTimeIn;
    String allTimeIn;
    String visitedTimeOut;
    String allTimeOut;
    private View rootView;
    private RecyclerView rvStoresList;
    private SearchView searchView;
    private JointCallStoreTypeStoreAdapter storeTypeStoreAdapter;
    private Button btnNext;
    private TextView emptyMessage;
    private JointCall jointCall;
    private List<StoreDetail> storesList;
    /**
     * Store ids taken from the visited StoreDetail list; filteredList is built as the stores of
     * jointCallStoresList whose id is in this list.
     */
    private List<Integer> visitedStoresIdList;
    private List<TblStores> filteredList;
    private LabeledSwitch labeledSwitch;
    private List<TblStores> unplannedStores;
    private List<TblStores> plannedStores;
    /**
     * Preselected store handed to each new adapter; it stays 0 until setSelectedStoreId receives a
     * non-zero id.
     */
    private int selectedStoreId;
    /**
     * Header rows with id -1, placed before the planned and unplanned groups in newFilteredList.
     */
    private TblStores unPlannedObj;
    private TblStores plannedObj;
    /**
     * setAdapter clears and refills this one list object and passes it to each new adapter.
     */
    private List<TblStores> newFilteredList;
    private int id;

    public JointCallStoreTypeStoreFragment() {
    }

    /**
     * Besides binding views, it resets every working list and creates the header rows, so it must
     * run before any list is read; onCreateView calls it first.
     */
    private void findViews(View view) {
        rvStoresList = view.findViewById(R.id.recycler_view_store_type_store_list);
        btnNext = view.findViewById(R.id.btn_next);
        emptyMessage = view.findViewById(R.id.empty_list_message);
        filteredList = new ArrayList<>();
        jointCallStoresList = new ArrayList<>();
        visitedStoresIdList = new ArrayList<>();
        unplannedStores = new ArrayList<>();
        plannedStores = new ArrayList<>();
        newFilteredList = new ArrayList<>();
        plannedObj = new TblStores(-1, "Planned");
        unPlannedObj = new TblStores(-1, "Unplanned");
        labeledSwitch = view.findViewById(R.id.switch4);
        labeledSwitch.setLabelOn("Visited");
        labeledSwitch.setLabelOff("All");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_search);
        menuItem.setVisible(true);
        searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        menuItem.setOnActionExpandListener(
                new MenuItem.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        searchView.setQuery("", false);
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true;
                    }
                });
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        loadFilteredStoreList(newText);
        return true;

    }

    /**
     * Matches a case-insensitive substring of the store name. With the switch on it searches
     * filteredList, and with it off it searches jointCallStoresList; an empty query uses that list
     * itself. The result goes to the adapter without Planned or Unplanned headers. For example,
     * with the switch off, "mart" keeps names containing "Mart" or "MART".
     */
    private void loadFilteredStoreList(String newText) {
        List<TblStores> newList = new ArrayList<>();
        if (labeledSwitch.isOn()) {
            if (!newText.equals("")) {
                for (TblStores plannedStores : filteredList) {
                    if (plannedStores.getStoreName().toLowerCase().contains(newText.toLowerCase())) {
                        newList.add(plannedStores);
                    }
                }
            } else {
                newList = filteredList;
            }
        } else if (!newText.equals("")) {
            for (TblStores store : jointCallStoresList) {
                if (store.getStoreName().toLowerCase().contains(newText.toLowerCase())) {
                    newList.add(store);
                }
            }
        } else {
            newList = jointCallStoresList;
        }
        storeTypeStoreAdapter.setSearchText(newText == null ? "" : newText);
        storeTypeStoreAdapter.setStoresList(newList);
        storeTypeStoreAdapter.notifyDataSetChanged();
        // When nothing matches, the list and Next are hidden and the empty message shows.
        checkAndShowEmptyMessage(newList, R.string.no_rh_present);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_joint_call_store_type_store, container, false);
        findViews(view);
        // A jointId of -1 means there is no saved joint call, so jointCall stays null; any other
        // id is loaded through JointCallDao.
        final int mJointCallId = getArguments().getInt("jointId");
        if (mJointCallId != -1) {
            this.jointCall = new JointCallDao().getJointCallDetails(mJointCallId);
        } else {
            jointCall = null;
        }
        // These four lists come from the activity and replace the empty lists made in findViews.
        jointCallStoresList = JointCallActivityNew.getInstance().getJointCallStoreList();
        storesList = JointCallActivityNew.getInstance().getStoresList();
        plannedStores = JointCallActivityNew.getInstance().plannedStores();
        unplannedStores = JointCallActivityNew.getInstance().unplannedStores();
        for (StoreDetail storeDetail : storesList) {
            visitedStoresIdList.add(storeDetail.getStoreId());
        }
        // The first list depends on isEnabled, not isOn: an enabled switch starts with every
        // store, otherwise only visited stores are shown.
        if (labeledSwitch.isEnabled()) {
            setAdapter(jointCallStoresList);
        } else {
            filteredList = new ArrayList<>();
            for (TblStores store : jointCallStoresList) {
                if (visitedStoresIdList.contains(store.getStoreId())) {
                    filteredList.add(store);
                }
            }
            setAdapter(filteredList);
        }
        // Turning the switch on rebuilds filteredList from the current visited ids. Either
        // direction resets the label and rebuilds the adapter through setAdapter.
        labeledSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                if (labeledSwitch.isOn()) {
                    labeledSwitch.setLabelOn("Visited");
                    filteredList = new ArrayList<>();
                    for (TblStores store : jointCallStoresList) {
                        if (visitedStoresIdList.contains(store.getStoreId())) {
                            filteredList.add(store);
                        }
                    }
                    setAdapter(filteredList);
                } else if (!labeledSwitch.isOn()) {
                    labeledSwitch.setLabelOff("All");
                    setAdapter(jointCallStoresList);
                }

            }
        });
        // setAdapter has already attached the adapter; this runs the layout manager and adapter
        // setup again.
        populateRhRecycleView();
        rootView = view;
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToStoreTypeUserFragment(mJointCallId);
            }
        });
        // The switch is hidden while the empty message is showing at this point.
        if (emptyMessage.getVisibility() == View.GONE) {
            labeledSwitch.setVisibility(View.VISIBLE);
        } else {
            labeledSwitch.setVisibility(View.GONE);

        }
        return view;
    }

    /**
     * The selection reaches the activity only if validateDetail passes; otherwise a Snackbar names
     * what is missing and the screen stays.
     */
    private void moveToStoreTypeUserFragment(int mJointCallId) {
        if (validateDetail()) {
            JointCallActivityNew.getInstance().saveAndProceedToStoreTypeUserFragment(storeTypeStoreAdapter.getSelectedStoreId(), storeTypeStoreAdapter.getSelectedStoreInTime(), storeTypeStoreAdapter.getSelectedStoreOutTime(), mJointCallId);
        }

    }

    /**
     * Method validate the data
     *
     * @return boolean
     */
    private boolean validateDetail() {
        // Id 0 means no store is picked. An in time is also required, but the out time may be
        // empty.
        if (storeTypeStoreAdapter.getSelectedStoreId() == 0) {
            Snackbar.make(rootView, getString(R.string.please_select_user_before_proceeding) + ".",
                    Snackbar.LENGTH_SHORT).show();
            return false;
        }
        if (storeTypeStoreAdapter.getSelectedStoreInTime() == null || storeTypeStoreAdapter.getSelectedStoreInTime().length() == 0) {
            Snackbar.make(rootView, getString(R.string.please_enter_in_time) + ".",
                    Snackbar.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    /**
     * Method populate the Recycle view
     */
    private void populateRhRecycleView() {
        //setting adapter and layout manager for recycler view
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvStoresList.setHasFixedSize(true);
        rvStoresList.setLayoutManager(mLayoutManager);
        rvStoresList.setItemAnimator(new DefaultItemAnimator());
        // set the adapter
        rvStoresList.setAdapter(storeTypeStoreAdapter);
    }

    /**
     * Builds newFilteredList as an optional Planned header, the planned stores of storesList, an
     * optional Unplanned header, then its unplanned stores. Stores in neither group are left out.
     * It then saves the old adapter's selection and creates a new adapter seeded with it.
     */
    private void setAdapter(List<TblStores> storesList) {

        // With the switch on, a header appears only if storesList holds a store of its group. For
        // example, [A planned, B unplanned] gives [Planned, A, Unplanned, B], and [B] alone gives
        // [Unplanned, B]. With the switch off, both headers depend only on plannedStores being
        // non-empty, and Unplanned also needs unplannedStores to be non-empty.
        boolean allowPlannedObj = labeledSwitch.isOn();
        boolean allowUnplannedObj = labeledSwitch.isOn();
        if (allowPlannedObj) {
            allowUnplannedObj = true;
            allowPlannedObj = true;
            for (TblStores tblStores : storesList) {
                if (plannedStores.contains(tblStores)) {
                    allowPlannedObj = false;
                }
                if (unplannedStores.contains(tblStores)) {
                    allowUnplannedObj = false;
                }
            }
        } else {

            allowPlannedObj = plannedStores.isEmpty();
            allowUnplannedObj = plannedStores.isEmpty();


        }

        newFilteredList.clear();


        if (!newFilteredList.contains(plannedObj) && plannedStores.size() != 0 && !allowPlannedObj) {
            newFilteredList.add(plannedObj);

        }

        // Planned stores keep their order from storesList; the contains check skips a store that
        // is already added.
        for (TblStores tblStores : storesList) {

            if (plannedStores.contains(tblStores) && !newFilteredList.contains(tblStores)) {
                if (newFilteredList.contains(unPlannedObj)) {
                    newFilteredList.add(newFilteredList.indexOf(unPlannedObj), tblStores);
                } else {
                    newFilteredList.add(tblStores);
                }
            }

        }
        if (!newFilteredList.contains(unPlannedObj) && unplannedStores.size() != 0 && allowUnplannedObj == false) {
            newFilteredList.add(unPlannedObj);
        }

        for (TblStores tblStores : storesList) {

            if (unplannedStores.contains(tblStores) && !newFilteredList.contains(tblStores)) {
                newFilteredList.add(tblStores);
            }

        }
        // The old adapter is null only on the first call. Its id and non-empty times are copied
        // into the slot chosen by the switch's new state, with empty times stored as null. That
        // same slot is handed to the new adapter below, so the selection survives the rebuild.
        if (storeTypeStoreAdapter != null) {
            id = storeTypeStoreAdapter.getSelectedStoreId();
            String timeIn = storeTypeStoreAdapter.getSelectedStoreInTime();
            String timeOut = storeTypeStoreAdapter.getSelectedStoreOutTime();
            Log.e(TAG, "setAdapter: " + id + ", " + timeIn + ", " + timeOut);
            if (labeledSwitch.isOn()) {
                if (id != 0) {
                    allId = id;
                } else {
                    allId = 0;
                }
                if (timeIn != null && !timeIn.isEmpty()) {
                    allTimeIn = timeIn;
                } else {
                    allTimeIn = null;
                }
                if (timeOut != null && !timeOut.isEmpty()) {
                    allTimeOut = timeOut;
                } else {
                    allTimeOut = null;
                }
            } else {
                if (id != 0) {
                    visitedId = id;
                } else {
                    visitedId = 0;
                }
                if (timeIn != null && !timeIn.isEmpty()) {
                    visitedTimeIn = timeIn;
                } else {
                    visitedTimeIn = null;
                }
                if (timeOut != null && !timeOut.isEmpty()) {
                    visitedTimeOut = timeOut;
                } else {
                    visitedTimeOut = null;
                }
            }
        }
        // selectedStoreId is whatever setSelectedStoreId last stored, or 0 if it was never set.
        storeTypeStoreAdapter = new JointCallStoreTypeStoreAdapter(getActivity(),
                newFilteredList, jointCall, selectedStoreId);

        // setTempData restores the carried-over selection before the RecyclerView is given the new
        // adapter.
        if (labeledSwitch.isOn()) {
            storeTypeStoreAdapter.setTempData(allId, allTimeIn, allTimeOut);
        } else {
            storeTypeStoreAdapter.setTempData(visitedId, visitedTimeIn, visitedTimeOut);
        }
        storeTypeStoreAdapter.notifyDataSetChanged();
        populateRhRecycleView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Here the empty message is judged on the full store list, not on the list currently
        // shown.
        getActivity().setTitle(R.string.select_outlet);
        checkAndShowEmptyMessage(jointCallStoresList, R.string.no_rh_present);
    }

    /**
     * Zero is ignored, so this setter cannot clear a selection. The value takes effect only on the
     * next adapter built in setAdapter.
     */
    public void setSelectedStoreId(int storeId) {
        if (storeId != 0) {
            this.selectedStoreId = storeId;
        }
    }

    public int getSelectedStoreId() {
        return selectedStoreId;
    }

    /**
     * Method is used to show the empty message in case list is empty
     *
     * @param dataList List object
     * @param resId    string resource id of the message
     */
    private void checkAndShowEmptyMessage(List<TblStores> dataList, int resId) {
        // The message text is set in both branches but is visible only for an empty list, when the
        // list and Next are hidden.
        if (dataList.size() > 0) {
            rvStoresList.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            emptyMessage.setText(resId);
            emptyMessage.setVisibility(View.GONE);
        } else {
            rvStoresList.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            emptyMessage.setText(resId);
            emptyMessage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Back finishes the whole host activity rather than leaving only this fragment.
     */
    public void onKeyDown(int keycode) {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            getActivity().finish();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

}
