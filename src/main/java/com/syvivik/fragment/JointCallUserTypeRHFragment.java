/*
 * Shows the joint call mappings held by the JointCallActivityNew singleton in a RecyclerView, so
 * the user can pick one RH entry, filter the list from the toolbar search and continue.
 * onCreateView loads the saved JointCall when the "jointId" argument is not -1, builds the adapter
 * over the activity's shared mapping list and wires the Next button. Each change to the search
 * text swaps a case-insensitive name match into the adapter, and the fragment switches between the
 * list and an empty message. Next checks the adapter's selection and passes the RH name, in time,
 * out time and joint id back to the activity.
 */
package com.syvivik.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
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

import com.google.android.material.snackbar.Snackbar;
import com.syvivik.R;
import com.syvivik.activity.JointCallActivityNew;
import com.syvivik.adapter.JointCallUserTypeRHAdapter;
import com.syvivik.database.jointCall.JointCall;
import com.syvivik.database.jointCall.JointCallDao;
import com.syvivik.database.jointCall.JointCallMapping;

import java.util.ArrayList;
import java.util.List;

public class JointCallUserTypeRHFragment extends Fragment implements SearchView.OnQueryTextListener {
    private JointCallUserTypeRHAdapter userTypeRHAdapter;
    private RecyclerView rvReportingHeads;

    private Button btnNext;

    private View rootView;
    private SearchView searchView;
    private TextView emptyMessage;

    /**
     * Nothing in this class assigns this field, so the adapter always receives the int default of
     * 0.
     */
    private int selectedUserId;
    private List<JointCallMapping> jointCallMappingList;
    private JointCall jointCall;

    /**
     * The Bundle starts empty and Bundle.getInt returns 0 for a missing key, so callers must put
     * "jointId" into getArguments() before onCreateView runs; -1 means there is no saved joint
     * call to load.
     */
    public static JointCallUserTypeRHFragment getInstance() {
        JointCallUserTypeRHFragment jointCallUserTypeRHFragment = new JointCallUserTypeRHFragment();
        jointCallUserTypeRHFragment.setArguments(new Bundle());
        return jointCallUserTypeRHFragment;
    }


    private void findViews(View view) {
        rvReportingHeads = view.findViewById(R.id.recycler_view_user_type_rh_list);
        btnNext = view.findViewById(R.id.btn_next);
        emptyMessage = view.findViewById(R.id.empty_list_message);

        // This placeholder list is replaced in onCreateView by the activity's shared mapping list.
        jointCallMappingList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.joint_call_fragment_user_type_rh, container, false);

        findViews(view);

        // getArguments() is non-null when the fragment was built through getInstance, which always
        // attaches a Bundle.
        final int mJointCallId = getArguments().getInt("jointId");
        jointCall = null;
        if (mJointCallId != -1) {
            jointCall = new JointCallDao().getJointCallDetails(mJointCallId);
        }

        // This is the activity's own list object, and an empty search later hands this same
        // reference to the adapter.
        this.jointCallMappingList = JointCallActivityNew.getInstance().getJointCallMappingList();
        setAdapter(jointCallMappingList);

        populateRhRecycleView();
        rootView = view;
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToUserTypeStoreSelection(v, mJointCallId);
            }
        });
        return view;
    }

    private void setAdapter(List<JointCallMapping> jointCallMappingList) {
        // jointCall is null here when the argument was -1, so the adapter gets the mapping list
        // without a saved joint call.
        userTypeRHAdapter = new JointCallUserTypeRHAdapter(getActivity(), jointCallMappingList, jointCall, selectedUserId);
        populateRhRecycleView();
    }

    void moveToUserTypeStoreSelection(View view, int jointCallId) {
        // Nothing is saved unless validation passes; on failure a snackbar has already told the
        // user why.
        if (validateDetail()) {
            JointCallActivityNew.getInstance().saveAndProceedToUserTypeStoreFragment(userTypeRHAdapter.getSelectedRhName(),
                    userTypeRHAdapter.getSelectedRhInTime(), userTypeRHAdapter.getSelectedRhOutTime(), userTypeRHAdapter.getSelectedJointId(), jointCallId);
        }
    }

    /**
     * The checks run in order and stop at the first failure: a joint id of 0 or an empty RH name
     * means nothing is selected, and an empty in time gets its own message. The out time is not
     * checked.
     */
    private boolean validateDetail() {
        if (userTypeRHAdapter.getSelectedJointId() == 0) {
            Snackbar.make(rootView, getString(R.string.please_select_user_before_proceeding) + ".", Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (userTypeRHAdapter.getSelectedRhName() == null || userTypeRHAdapter.getSelectedRhName().length() == 0) {
            Snackbar.make(rootView, getString(R.string.please_select_user_before_proceeding) + ".", Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (userTypeRHAdapter.getSelectedRhInTime() == null || userTypeRHAdapter.getSelectedRhInTime().length() == 0) {
            Snackbar.make(rootView, getString(R.string.please_enter_in_time) + ".", Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Each call attaches a new LinearLayoutManager and whatever adapter instance is current.
     */
    private void populateRhRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvReportingHeads.setHasFixedSize(true);
        rvReportingHeads.setLayoutManager(layoutManager);
        rvReportingHeads.setItemAnimator(new DefaultItemAnimator());
        rvReportingHeads.setAdapter(userTypeRHAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.select_user);
        // This runs against the full list rather than the current search result, so returning to
        // the screen resets the list and empty-message visibility to match all mappings.
        checkAndShowEmptyMessage(jointCallMappingList, R.string.no_rh_present);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu item comes from the host's menu; this fragment only makes it visible and takes
        // over its SearchView listener.
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        myActionMenuItem.setVisible(true);
        searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        myActionMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Clearing the text goes through the SearchView's text listener to
                // onQueryTextChange with an empty string, which restores the full list.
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
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        loadFilteredStoreList(newText);
        return true;
    }

    /**
     * The match is a case-insensitive substring test on the RH name; for example, the query "AB"
     * keeps a mapping named "cabin" and drops one named "acorn".
     */
    private void loadFilteredStoreList(String charText) {
        List<JointCallMapping> filteredList = new ArrayList<>();
        if (!charText.equals("")) {
            for (JointCallMapping jointCallMapping : jointCallMappingList) {
                if (jointCallMapping.getRhName().toLowerCase().contains(charText.toLowerCase())) {
                    filteredList.add(jointCallMapping);
                }
            }
        } else {
            // An empty query shows the unfiltered shared list itself rather than a copy.
            filteredList = jointCallMappingList;
        }
        userTypeRHAdapter.setSearchText(charText == null ? "" : charText);
        userTypeRHAdapter.setJointCallMappingList(filteredList);
        userTypeRHAdapter.notifyDataSetChanged();
        checkAndShowEmptyMessage(filteredList, R.string.no_rh_present);
    }

    /**
     * Both branches set the message text, so only visibility differs: with no rows the list and
     * the Next button are hidden and the message is shown.
     */
    private void checkAndShowEmptyMessage(List jointCallMappingList, int stringId) {
        if (jointCallMappingList.size() > 0) {
            rvReportingHeads.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            emptyMessage.setText(stringId);
            emptyMessage.setVisibility(View.GONE);
        } else {
            rvReportingHeads.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            emptyMessage.setText(stringId);
            emptyMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This is not a Fragment callback; when a caller passes the back key code, the hosting
     * activity finishes, and every other code is ignored.
     */
    public void onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getActivity().finish();
        }
    }

}
