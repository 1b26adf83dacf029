/*
 * Shows the joint-call mappings from JointCallActivity in a RecyclerView so the user can pick one
 * entry with its in-time and out-time, and then passes that choice back to the activity. The list
 * is read once in onCreate and wrapped in a JointCallRHAdapter. The search filter and the Next
 * click both work through that adapter later. Each change in the toolbar SearchView swaps a
 * filtered list into the adapter, and the empty-list message replaces the list whenever nothing is
 * shown. onKeyDown handles the back key by either popping this fragment or finishing the activity.
 */
package com.syvivik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.syvivik.R;
import com.syvivik.activity.JointCallActivity;
import com.syvivik.adapter.JointCallRHAdapter;
import com.syvivik.database.jointCall.JointCallMapping;

import java.util.ArrayList;
import java.util.List;

public class JointCallRhFragment extends Fragment implements SearchView.OnQueryTextListener {

    @BindView(R.id.joint_call_rh_recycle_view)
    RecyclerView jointCallRhRecycleView;
    @BindView(R.id.rh_next)
    TextView rhNext;
    @BindView(R.id.empty_list_message)
    TextView emptyMessage;
    /**
     * The full, unfiltered list taken from the activity; every search filters this list, so it is
     * never replaced by a filtered copy.
     */
    private List<JointCallMapping> jointCallMappingList;
    /**
     * Built in onCreate, before any view exists, so onCreateView can attach it and the click and
     * search handlers can read the current selection from it.
     */
    private JointCallRHAdapter jointCallRHAdapter;
    private SearchView searchView;
    /**
     * Kept from onCreateView only as the anchor view for the validation Snackbars.
     */
    private View rootView;

    /**
     * Attaches an empty arguments Bundle; the fragment reads its data from
     * JointCallActivity.getInstance(), not from arguments.
     */
    public static JointCallRhFragment newInstance() {
        Bundle args = new Bundle();
        JointCallRhFragment fragment = new JointCallRhFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // onCreate runs before onCreateView, so the list and the adapter both exist by the time
        // populateRhRecycleView sets the adapter on the RecyclerView.
        jointCallMappingList = JointCallActivity.getInstance().getJointCallMappingList();
        initializeAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.select_user);
        // Runs after the view is created, so the bound views are set; with an empty list the
        // RecyclerView and the Next button are hidden from the start.
        checkAndShowEmptyMessage(jointCallMappingList, R.string.no_rh_present);
    }

    private void initializeAdapter() {

        jointCallRHAdapter = new JointCallRHAdapter(getActivity(), jointCallMappingList);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_joint_call_rh, container, false);
        ButterKnife.bind(this, rootView);
        // Must follow ButterKnife.bind, because it uses the bound jointCallRhRecycleView field.
        populateRhRecycleView();
        this.rootView = rootView;
        return rootView;
    }

    private void populateRhRecycleView() {

        // A LinearLayoutManager whose only change is that vertical scrolling is always allowed.
        LinearLayoutManager LLayout = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size, so replacing the filtered list does not force a full re-layout.
        jointCallRhRecycleView.setHasFixedSize(true);
        jointCallRhRecycleView.setLayoutManager(LLayout);
        jointCallRhRecycleView.setItemAnimator(new DefaultItemAnimator());

        jointCallRhRecycleView.setAdapter(jointCallRHAdapter);
    }

    @OnClick(R.id.rh_next)
    void moveToStoreSelection(View view) {

        // Passes the adapter's current selection to the activity only when every check in
        // validateDetail passes; otherwise the Snackbar from that check is the only effect.
        if (validateDetail())
            JointCallActivity.getInstance().saveAndProceedToStoreFragment(jointCallRHAdapter.getSelectedRhName(), jointCallRHAdapter.getSelectedRhInTime(), jointCallRHAdapter.getSelectedRhOutTime(), jointCallRHAdapter.getSelectedJointId());
    }

    /**
     * Runs the checks in order and stops at the first failure, showing its message. For example,
     * joint id 7 with name "Abc", in-time "" and any out-time fails the third check and asks for
     * the in-time. A joint id of 0 counts as no selection.
     */
    private boolean validateDetail() {

        if (jointCallRHAdapter.getSelectedJointId() == 0) {
            Snackbar.make(rootView, getString(R.string.please_select_user_before_proceeding) + ".", Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (jointCallRHAdapter.getSelectedRhName() == null || jointCallRHAdapter.getSelectedRhName().length() == 0) {
            Snackbar.make(rootView, getString(R.string.please_select_user_before_proceeding) + ".", Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (jointCallRHAdapter.getSelectedRhInTime() == null || jointCallRHAdapter.getSelectedRhInTime().length() == 0) {
            Snackbar.make(rootView, getString(R.string.please_enter_in_time) + ".", Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (jointCallRHAdapter.getSelectedRhOutTime() == null || jointCallRHAdapter.getSelectedRhOutTime().length() == 0) {
            Snackbar.make(rootView, getString(R.string.please_enter_out_time) + ".", Snackbar.LENGTH_SHORT).show();
            return false;
        }

        return true;

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Makes the shared search action visible for this screen and directs its query events to
        // this fragment.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);
        searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(this);
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Clearing the query on collapse goes back through onQueryTextChange with "",
                // which restores the full list in the adapter.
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
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing extra, because the list is already filtered on every text
        // change.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        loadFilteredStoreList(newText);
        return true;
    }

    private void loadFilteredStoreList(String text) {

        List<JointCallMapping> filteredJointCallMappingList = new ArrayList<>();

        // Case-insensitive substring match on getRhName; for example, the query "ab" keeps "Abc"
        // and "xAB" but drops "Xyz".
        if (!text.equals("")) {
            for (JointCallMapping rhName : jointCallMappingList) {
                if (rhName.getRhName().toLowerCase().contains(text.toLowerCase())) {
                    filteredJointCallMappingList.add(rhName);
                }
            }
        } else
            filteredJointCallMappingList = jointCallMappingList;

        // The adapter receives the query text along with the filtered list, with null turned into
        // "".
        jointCallRHAdapter.setSearchText(text == null ? "" : text);
        jointCallRHAdapter.setJointCallMappingList(filteredJointCallMappingList);
        jointCallRHAdapter.notifyDataSetChanged();

        // Checks the filtered list, so a query that matches nothing hides the list and shows the
        // no-entries message.
        checkAndShowEmptyMessage(filteredJointCallMappingList, R.string.no_rh_present);
    }

    /**
     * Sets the message text in both branches, so the message view already holds the right text
     * when it becomes visible.
     */
    private void checkAndShowEmptyMessage(List<JointCallMapping> list, int stringId) {
        if (list.size() > 0) {
            jointCallRhRecycleView.setVisibility(View.VISIBLE);
            rhNext.setVisibility(View.VISIBLE);
            emptyMessage.setText(stringId);
            emptyMessage.setVisibility(View.GONE);
        } else {
            jointCallRhRecycleView.setVisibility(View.GONE);
            rhNext.setVisibility(View.GONE);
            emptyMessage.setText(stringId);
            emptyMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing for any key except back.
     */
    public void onKeyDown(int keyCode) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If the activity's joint-call list already has entries, this fragment, found by the
            // tag "RHFragment", is removed and the back stack is popped; otherwise the whole
            // activity finishes.
            if (JointCallActivity.getInstance().getJointCallList().size() > 0) {
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("RHFragment");
                getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                getActivity().getSupportFragmentManager().popBackStack();
            } else
                getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
