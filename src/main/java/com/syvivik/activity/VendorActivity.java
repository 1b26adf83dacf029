/*
 * Shows the current project's stores with their activity options, lets the user filter them by
 * name, and opens a follow-up screen for a chosen option. onCreate binds the views and a search
 * watcher. onResume loads the project and store list once, then, after returning from an option
 * screen, refreshes that option's completion and its store's overall completion. Each edit to the
 * search text refilters storesList into filterStoreList for the adapter. The adapter calls
 * storeSelected, which records the store and option that the next onResume reads back.
 */
package com.syvivik.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.VendorActvityStoreListAdapter;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.database.marketactivitydao.TblVendorActivityStoresDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.StoreDetail;

import java.util.ArrayList;
import java.util.List;

public class VendorActivity extends AppCompatActivity {

    private LinearLayout parentView;
    private EditText searchBar;
    private RecyclerView elvStore;
    private TextView emptyMessageTextView;
    /**
     * Current query. onResume resets it to "", and each search-bar edit replaces it.
     */
    private String searchText = "";
    private RecyclerView.LayoutManager layoutManager;
    /**
     * filterStoreList is either the same object as storesList (empty query) or a new list holding
     * only the matching stores.
     */
    private List<StoreDetail> storesList, filterStoreList;
    private VendorActvityStoreListAdapter newStoreListAdapter;
    private TblProjects projects;
    private StoreDetail storeSelected;
    private OptionDetails optionSelected;
    /**
     * Saved by storeSelected so onResume can find the option again via storeSelected's option
     * list.
     */
    private int storePosition, optionPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor);
        findViews();
        setTitle("Select " + getIntent().getStringExtra("MENU_NAME"));
        // Added after findViews, so the setText("") in findViews runs before the watcher exists,
        // while the adapter is still null.
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchText = s.toString();
                loadStoresAccordingToFilter();
            }
        });
    }

    private void findViews() {
        parentView = findViewById(R.id.linear_layout_search_parent);
        searchBar = findViewById(R.id.edit_text_search);
        elvStore = findViewById(R.id.recycler_view_stores);
        emptyMessageTextView = findViewById(R.id.empty_list_message);
        searchBar.setText("");
        storesList = new ArrayList<StoreDetail>();
        layoutManager = new LinearLayoutManager(this);
        projects = null;
        filterStoreList = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched once and kept across later resumes.
        if(projects == null)
            projects = new TblProjectsDao().fetchProjectDetails(CurrentUserDetails.getProjectId());
        // The list is loaded only while empty, so returning from an option screen keeps the
        // existing objects and their completion flags.
        if (storesList == null || storesList.size() == 0) {
            initializeStoreList();
        }
        searchText = "";
        // Skipped for an empty list, so a watcher-driven refilter cannot swap the no-activities
        // message for the filter message.
        if (storesList.size() > 0)
            searchBar.setText("");
        if (optionSelected != null) {
            // Refresh completion state of the activity the user just returned from
            OptionDetails option = storeSelected.getOptionDetails().get(optionPosition);
            option.setCompleted(new TblStoreActivityDao().isActivityDone(CurrentUserDetails.getProjectId(),
                    storeSelected.getStoreId(), option.getId()));
            // The store counts as complete only if every required option is completed. For
            // example, required A done and required B not done gives false; unfinished optional
            // options are ignored.
            storeSelected.setCompleted(true);
            for (OptionDetails optionDetails : storeSelected.getOptionDetails()) {
                if (optionDetails.isRequired() && !optionDetails.isCompleted()) {
                    storeSelected.setCompleted(false);
                    break;
                }
            }
            newStoreListAdapter.setSearchText(searchText);
            newStoreListAdapter.notifyDataSetChanged();
        }
        optionSelected = null;
    }

    /**
     * The DAO fills storesList in place for the loaded project. The adapter is created even when
     * the list is empty, so later filtering has an adapter to call.
     */
    private void initializeStoreList() {
        new TblVendorActivityStoresDao().fetchStoreList(projects, storesList);
        if (storesList == null || storesList.size() == 0) {
            checkAndShowEmptyMessage(null, "There are no activities assigned to you. Please contact your Reporting Manager.");
        }
        initializeStoreListAdapter();
    }

    private void initializeStoreListAdapter() {
        // The adapter shares the same list object as storesList until a non-empty query builds a
        // separate list.
        filterStoreList = storesList;
        newStoreListAdapter = new VendorActvityStoreListAdapter(this, filterStoreList);
        elvStore.setLayoutManager(layoutManager);
        elvStore.setAdapter(newStoreListAdapter);
    }

    private void loadStoresAccordingToFilter() {
        loadFilteredStoreList(searchText);
    }
    private void loadFilteredStoreList(String searchText) {
        filterStoreList = new ArrayList<>();
        // Case-insensitive substring match, so "mart" matches "SuperMart".
        if (!searchText.equals("")) {
            for (StoreDetail storeDetail : storesList) {
                if (storeDetail.getStoreName().toLowerCase().contains(searchText.toLowerCase()))
                    filterStoreList.add(storeDetail);
            }
            newStoreListAdapter.setSearchText(searchText != null ? searchText : "");
            newStoreListAdapter.setSearchText(searchText);
        } else {
            filterStoreList = storesList;
            newStoreListAdapter.setSearchText("");
        }
        // Only the adapter's list is swapped; storesList stays complete for the next query.
        newStoreListAdapter.setStoreLists(filterStoreList);
        newStoreListAdapter.notifyDataSetChanged();
        checkAndShowEmptyMessage(filterStoreList, "No Activity available according to applied filter.");
    }

    /**
     * Called with the adapter's list, so storePosition indexes that list. The plan id and
     * beat-plan flag are reset before the next screen opens.
     */
    public void storeSelected(int optionPosition, int storePosition, OptionDetails option, List<StoreDetail> storeDetails, Context context) {
        CurrentUserDetails.setPlanId(0);
        CurrentUserDetails.setIsStoreByBeatPlan(false);
        this.storeSelected = storeDetails.get(storePosition);
        this.optionSelected = option;
        this.storePosition = storePosition;
        this.optionPosition = optionPosition;
        Intent i = new Intent(context, CompetitionSelectionActivity.class);
        i.putExtra("SELECTED_STORE_ID", storeSelected.getStoreId());
        i.putExtra("SELECTED_USER_STORE_ASSIGN_ID", storeSelected.getUserStoreAssignId());
        i.putExtra("SELECTED_STORE_NAME", storeSelected.getStoreName());
        // The option id passes through its string form to be stored as an int extra.
        i.putExtra("ACTIVITY_ID", Integer.parseInt(String.valueOf(option.getId())));
        startActivity(i);
    }

    /**
     * The message text is set in both branches but is visible only when the list is null or empty.
     */
    private void checkAndShowEmptyMessage(List<StoreDetail> list, String message) {
        if (list != null && list.size() > 0) {
            elvStore.setVisibility(View.VISIBLE);
            emptyMessageTextView.setText(message);
            emptyMessageTextView.setVisibility(View.GONE);
        } else {
            elvStore.setVisibility(View.GONE);
            emptyMessageTextView.setText(message);
            emptyMessageTextView.setVisibility(View.VISIBLE);
        }
    }

}
