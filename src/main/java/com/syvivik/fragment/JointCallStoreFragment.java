/*
 * Lists the stores from JointCallActivity in a RecyclerView so the user can select one or more,
 * and then passes the selection to the activity for the image step. The store list is read once in
 * onCreate and wrapped in a JointCallStoreAdapter. The search handlers and the Next click both use
 * that adapter. Typing in the toolbar SearchView filters by store name, and an empty result swaps
 * the list for a message. onKeyDown handles the back key by removing this fragment and popping the
 * back stack.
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
import com.syvivik.adapter.JointCallStoreAdapter;
import com.syvivik.database.TblStores;

import java.util.ArrayList;
import java.util.List;

public class JointCallStoreFragment extends Fragment implements SearchView.OnQueryTextListener {

    @BindView(R.id.joint_call_store_recycle_view)
    RecyclerView jointCallStoreRecycleView;
    @BindView(R.id.rh_next)
    TextView rhNext;
    @BindView(R.id.empty_list_message)
    TextView emptyMessage;
    /**
     * The full store list from the activity; filtering always starts from this list.
     */
    private List<TblStores> jointCallStores;
    /**
     * Created in onCreate so that it exists before onCreateView attaches it to the RecyclerView.
     */
    private JointCallStoreAdapter jointCallStoreAdapter;
    private SearchView searchView;
    View rootView;
    /**
     * Saved by onPrepareOptionsMenu; invalidMenu reads it, so it needs that call to have happened
     * first.
     */
    Menu menu;

    /**
     * Sets an empty arguments Bundle; the data comes from JointCallActivity.getInstance(), not
     * from arguments.
     */
    public static JointCallStoreFragment newInstance() {

        Bundle args = new Bundle();
        JointCallStoreFragment fragment = new JointCallStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // onCreate runs before onCreateView, so the list and the adapter are ready when
        // populateStoreRecycleView runs.
        jointCallStores = JointCallActivity.getInstance().getJointCallStoreList();
        initializeAdapter();

    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.select_outlet));
        // On first display this uses no_store_present; after a search, loadFilteredStoreList shows
        // no_stores_found instead.
        checkAndShowEmptyMessage(jointCallStores, R.string.no_store_present);
    }

    private void initializeAdapter() {
        jointCallStoreAdapter = new JointCallStoreAdapter(getActivity(), jointCallStores);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_joint_call_store, container, false);
        ButterKnife.bind(this, rootView);
        // Must come after ButterKnife.bind, because it uses the bound jointCallStoreRecycleView.
        populateStoreRecycleView();
        this.rootView = rootView;
        return rootView;
    }

    private void populateStoreRecycleView() {

        // A LinearLayoutManager whose only change is that vertical scrolling is always allowed.
        LinearLayoutManager LLayout = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        jointCallStoreRecycleView.setHasFixedSize(true);
        jointCallStoreRecycleView.setLayoutManager(LLayout);
        jointCallStoreRecycleView.setItemAnimator(new DefaultItemAnimator());

        jointCallStoreRecycleView.setAdapter(jointCallStoreAdapter);
    }

    @OnClick(R.id.rh_next)
    void moveToImageScreen(View view) {

        // The next step needs at least one selected store; a null or empty selection only shows
        // the Snackbar.
        if (jointCallStoreAdapter.getSelectedStores() != null && jointCallStoreAdapter.getSelectedStores().size() > 0)
            JointCallActivity.getInstance().saveAndProceedToImageFragment(jointCallStoreAdapter.getSelectedStores());
        else
            Snackbar.make(rootView, getString(R.string.please_select_atleast_one_store) + ".", Snackbar.LENGTH_SHORT).show();

    }

    private void invalidMenu()
    {
        // Hides the search item, collapses its SearchView, and asks the activity to rebuild the
        // options menu.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setVisibility(View.GONE);
        searchView.setIconified(true);
        getActivity().invalidateOptionsMenu();
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu is stored so that invalidMenu can reach the search item later.
        this.menu = menu;
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);
        searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(this);
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Clearing the query on collapse goes back through onQueryTextChange with "",
                // which restores the full store list.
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
        // Submitting does nothing extra, because filtering already happens on every change.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        loadFilteredStoreList(newText);
        return true;
    }

    private void loadFilteredStoreList(String text) {

        List<TblStores> filteredJointCallStoreList = new ArrayList<>();

        if (!text.equals("")) {
            for (TblStores rhName : jointCallStores) {
                // Case-insensitive substring match on getStoreName; for example, "ma" keeps "Mart"
                // and "Gamma" but not "Shop".
                if (rhName.getStoreName().toLowerCase().contains(text.toLowerCase())) {
                    filteredJointCallStoreList.add(rhName);
                }
            }
        } else
            filteredJointCallStoreList = jointCallStores;

        jointCallStoreAdapter.setSearchText(text == null ? "" : text);
        jointCallStoreAdapter.setJointCallStoreList(filteredJointCallStoreList);
        // Swaps in the list and then notifies the adapter, so the RecyclerView redraws with the
        // filtered rows.
        jointCallStoreAdapter.notifyDataSetChanged();

        checkAndShowEmptyMessage(filteredJointCallStoreList, R.string.no_stores_found);
    }

    /**
     * Empty lists hide the RecyclerView and the Next button and show the message; non-empty lists
     * do the reverse. The text is set in both branches.
     */
    private void checkAndShowEmptyMessage(List<TblStores> list, int stringId) {
        if (list.size() > 0) {
            jointCallStoreRecycleView.setVisibility(View.VISIBLE);
            rhNext.setVisibility(View.VISIBLE);
            emptyMessage.setText(stringId);
            emptyMessage.setVisibility(View.GONE);
        } else {
            jointCallStoreRecycleView.setVisibility(View.GONE);
            rhNext.setVisibility(View.GONE);
            emptyMessage.setText(stringId);
            emptyMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike JointCallRhFragment, back never finishes the activity here: it always removes the
     * fragment tagged "StoreFragment" and pops the back stack.
     */
    public void onKeyDown(int keyCode) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("StoreFragment");
            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
