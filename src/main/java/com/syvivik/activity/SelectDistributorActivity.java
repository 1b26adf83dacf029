/*
 * Shows a screen where the user picks a distributor and then one of its options, and opens the
 * screen that handles that option. onCreate binds the views, shows a progress dialog and loads the
 * current project. The first onResume starts FetchInThread, whose onPostExecute dismisses the
 * dialog and sets up the parent ViewPager. The selection callback distributorSelected maps the
 * chosen option to a target activity and builds its intent. createExpandableList builds each
 * distributor's option entries from menus and distributor-level market activities, and
 * filterCompleted refreshes their completion flags; getInstance exposes the last created activity
 * through a static field.
 */
package com.syvivik.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.syvivik.R;
import com.syvivik.adapter.ListViewPaggerAdapterDistributor;
import com.syvivik.database.TblDistributor;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblDistributorDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUserDistributorDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.fragment.DistributorListFragment;
import com.syvivik.model.OptionDetails;
import com.syvivik.util.StoreValidateUtil;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

public class SelectDistributorActivity extends BaseActivity implements DistributorListFragment.DistributorSelectionCallback {

    /**
     * Set in onCreate to the most recently created activity; getInstance returns null until then.
     */
    private static SelectDistributorActivity instance = null;
    @BindView(R.id.store_list_view_pager)
    ViewPager distributerListViewPager;
    @BindView(R.id.parent_list_view_pager)
    ViewPager parentListViewPager;
    @BindView(R.id.sliding_tab_layout)
    TabLayout tabLayout;
    /**
     * Last option passed to distributorSelected.
     */
    OptionDetails selectedOption;
    /**
     * Filled from the "MENU_NAME" extra and becomes null when that extra is absent;
     * createExpandableList only builds options while it is null.
     */
    private String menuName = "";
    /**
     * Stays set between selections, so a later option that maps to no class reuses the previous
     * target.
     */
    private Class targetActivityClass = null;
    /**
     * Null only until onResume first calls initializeList, which makes the background fetch start
     * once.
     */
    private List<TblDistributor> distributorsList;
    private List<TblDistributor> distributorList = new ArrayList<>();
    private List<TblDistributor> userDistributorList = new ArrayList<>();
    private List<TblDistributor> mergedDistributorList = new ArrayList<>();
    private TblDistributorDao tblDistributorDao = new TblDistributorDao();
    private TblProjects project;
    private Menu menu;
    private FetchInThread fetchInThread;
    private ProgressDialog pd;

    public static SelectDistributorActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_selection_activity);
        ButterKnife.bind(this);
        instance = this;
        mContext = this;
        // Reports the screen under the class's canonical name to the app's analytics tracker.
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent() != null) {
            menuName = getIntent().getStringExtra("MENU_NAME");
        }

        tabLayout.setVisibility(View.GONE);
        // Indeterminate and not cancelable; FetchInThread dismisses it once the fetch ends.
        pd = ProgressDialog.show(this, null, getString(R.string.please_wait), true, false);

        TblProjectsDao tblProjectsDao = new TblProjectsDao(SelectDistributorActivity.this);
        // Loaded on the main thread; distributorSelected reads getStoreFrontImageFlag from it.
        project = tblProjectsDao.fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());

        setTitle("Select");

    }

    /**
     * Called from FetchInThread.onPostExecute, so the pages appear only after the fetch finishes.
     */
    private void initializeParentViewPager() {
        ListViewPaggerAdapterDistributor adapter = new ListViewPaggerAdapterDistributor(getSupportFragmentManager(), 1, 1,project);
        parentListViewPager.setAdapter(adapter);
    }


    /**
     * Appends the TblDistributorDao entries not already in the TblUserDistributorDao list, then
     * the whole TblUserDistributorDao list, and sorts by name. The contains check relies on
     * TblDistributor.equals. Example: user list [B, C] and distributor list [A, C] give [A] then
     * [A, B, C].
     */
    public List<TblDistributor> getDistributorList() {
        distributorList = new TblUserDistributorDao(SelectDistributorActivity.this).fetchDistributorListNew();
        userDistributorList = new TblDistributorDao(SelectDistributorActivity.this).fetchDistributorListNew();

        for (TblDistributor distributor : userDistributorList) {
            if (!distributorList.contains(distributor))
                mergedDistributorList.add(distributor);
        }

        mergedDistributorList.addAll(distributorList);
        // Names are compared upper-cased, so "alpha" sorts before "Beta"; every name must be
        // non-null.
        Collections.sort(mergedDistributorList, new Comparator<TblDistributor>() {
            @Override
            public int compare(TblDistributor distributor1, TblDistributor distributor2) {
                return distributor1.getName().toUpperCase().compareTo(distributor2.getName().toUpperCase());
            }
        });

        if (mergedDistributorList != null) {
            return mergedDistributorList;
        } else return new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only on the first resume, so returning to this screen does not fetch again.
        if (this.distributorsList == null) {
            initializeList();
            fetchInThread = new FetchInThread(this);
            fetchInThread.execute();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action-bar home arrow behaves like the back button.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initializeList() {
        distributorsList = new ArrayList<TblDistributor>();
    }

    /**
     * Type 0 with id 34 selects PrimarySaleActivity and type 1 selects
     * CompetitionSelectionActivity; any other option leaves targetActivityClass as it was.
     */
    @Override
    public void distributorSelected(TblDistributor item, int storeActivityId, int userStoreAssignId, String storeName, String storeMobileNumber,
                                    OptionDetails selectedOption, List<OptionDetails> optionDetails) {
        Intent targetIntent;
        Intent tempIntent;
        Intent questionIntent = new Intent(SelectDistributorActivity.this, QuestionActivity.class);
        questionIntent.putExtra("TARGET_ACTIVITY_CLASS", "question_activity");
        questionIntent.putExtra("DISTRIBUTOR_ID", item.getDistributorId());
        this.selectedOption = selectedOption;

        if (selectedOption != null) {
            if (selectedOption.getType() == 0) {
                switch (String.valueOf(selectedOption.getId())) {
                    case "34":
                        targetActivityClass = PrimarySaleActivity.class;
                        break;
                }
            } else if (selectedOption.getType() == 1) {
                targetActivityClass = CompetitionSelectionActivity.class;
            }
        }


        // Nothing is launched while no target class has been chosen.
        if (targetActivityClass != null) {
            targetIntent = new Intent(this, targetActivityClass);
            targetIntent.putExtra("Distributor_Name", item);
            targetIntent.putExtra("SELECTED_STORE_ID", storeActivityId);
            // STORE_ACTIVITY_ID is sent as 0, while storeActivityId travels as SELECTED_STORE_ID.
            targetIntent.putExtra("STORE_ACTIVITY_ID", 0);
            targetIntent.putExtra("SELECTED_STORE_NAME", storeName);
            targetIntent.putExtra("storeMobileNumber", storeMobileNumber);
            targetIntent.putExtra("TARGET_ACTIVITY_NAME", "select_distributor_activity");
            targetIntent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", userStoreAssignId);

            if (targetActivityClass == CompetitionSelectionActivity.class) {
                targetIntent.putExtra("OPTION_SELECTED", selectedOption);
                targetIntent.putExtra("DISTRIBUTOR_ID", item.getDistributorId());
                targetIntent.putExtra("MODULE_ID", 1);
            }

            if (menuName != null && menuName.length() > 0) {
                targetIntent.putExtra("MENU_NAME", menuName);
            } else if (selectedOption != null && selectedOption.getId() == 4) {
                targetIntent.putExtra("MENU_NAME", selectedOption.getName());
            }

            if (selectedOption != null) {
                // Sends the option id as an Integer, or 0 when there is no option.
                targetIntent.putExtra("ACTIVITY_ID", Integer.valueOf(String.valueOf(selectedOption.getId())));
            } else {
                targetIntent.putExtra("ACTIVITY_ID", 0);
            }


            // The cast needs the caller to pass an ArrayList; any other List type throws
            // ClassCastException.
            ArrayList<OptionDetails> optionDetailsArray = (ArrayList<OptionDetails>) optionDetails;
            targetIntent.putParcelableArrayListExtra("OPTION_DETAILS", optionDetailsArray);

            // When the store image and location do not validate and the project flag is not 2,
            // tempIntent is launched instead. It adds TARGET_ACTIVITY_CLASS with the canonical
            // class name and sends the assign id under USER_ASSIGN_STORE_ID. It leaves out
            // storeMobileNumber, STORE_ACTIVITY_ID and MODULE_ID.
            if (!new StoreValidateUtil(storeActivityId, SelectDistributorActivity.this).validateStoreImageAndLocation() && project.getStoreFrontImageFlag() != 2) {
                tempIntent = new Intent(this, targetActivityClass);
                tempIntent.putExtra("Distributor_Name", item);
                tempIntent.putExtra("SELECTED_STORE_ID", storeActivityId);
                tempIntent.putExtra("SELECTED_STORE_NAME", storeName);
                tempIntent.putExtra("TARGET_ACTIVITY_NAME", "select_distributor_activity");
                tempIntent.putExtra("USER_ASSIGN_STORE_ID", userStoreAssignId);
                tempIntent.putExtra("TARGET_ACTIVITY_CLASS", targetActivityClass.getCanonicalName());
                tempIntent.putParcelableArrayListExtra("OPTION_DETAILS", optionDetailsArray);

                if (targetActivityClass == CompetitionSelectionActivity.class) {
                    tempIntent.putExtra("OPTION_SELECTED", selectedOption);
                    tempIntent.putExtra("DISTRIBUTOR_ID", item.getDistributorId());
                }

                if (menuName != null && menuName.length() > 0) {
                    tempIntent.putExtra("MENU_NAME", menuName);
                } else if (selectedOption != null && selectedOption.getId() == 4) {
                    tempIntent.putExtra("MENU_NAME", selectedOption.getName());
                }

                if (selectedOption != null) {
                    tempIntent.putExtra("ACTIVITY_ID", Integer.valueOf(String.valueOf(selectedOption.getId())));
                } else {
                    tempIntent.putExtra("ACTIVITY_ID", 0);
                }

                startActivity(tempIntent);
            } else {
                // Only SellInSaleActivity is started for a result, with request code 504.
                if (targetActivityClass == SellInSaleActivity.class) {
                    startActivityForResult(targetIntent, 504);
                } else {
                    startActivity(targetIntent);
                }
            }
        }
    }

    public String getMenuName() {
        return menuName;
    }

    /**
     * For type 0 with id 34, a null cursor means the flag comes from whether a previous primary
     * sale count exists for the project and distributor, where a count above 0 means completed. A
     * non-null cursor means primarySaleDoneToday is used. Type 1 asks TblStoreActivityDao about
     * distributor-level completion. Other types and ids keep their flag.
     */
    public void filterCompleted(OptionDetails optionDetail, TblDistributor distributor, Cursor cursor, boolean primarySaleDoneToday) {

        if (optionDetail.getType() == 0) {
            switch (String.valueOf(optionDetail.getId())) {
                case "34":
                    if (cursor == null) {
                        TblStoresDao tblStoresDao = new TblStoresDao();
                        int previousPrimarySaleDataCount = tblStoresDao.previousPrimarySaleDataPresent(CurrentUserDetails.getProjectId(), distributor.getDistributorId());
                        if (previousPrimarySaleDataCount > 0) {
                            optionDetail.setCompleted(true);
                        } else {
                            optionDetail.setCompleted(false);
                        }
                    } else {
                        optionDetail.setCompleted(primarySaleDoneToday);
                    }
                    break;
            }

        } else if (optionDetail.getType() == 1) {
            TblStoreActivityDao tblStoreActivityDao = new TblStoreActivityDao();
            boolean isCompleted = tblStoreActivityDao.isActivityDoneDistLevel(distributor.getDistributorId(), optionDetail.getId());
            optionDetail.setCompleted(isCompleted);

        }
    }

    public void createExpandableList(TblDistributor distributor, Cursor cursor, List<TblMenus> tblMenus) {
        OptionDetails optionDetail;
        if (menuName == null) {
            // Reads the cursor's current row, so it must already be positioned; the call throws if
            // the column is missing.
            int itemPosition = cursor.getColumnIndexOrThrow("transaction_done");
            String menusCompleted = cursor.getString(itemPosition);

            for (TblMenus menu : tblMenus) {
                boolean isCompleted = false;
                if (menusCompleted != null) {
                    // transaction_done is a comma-separated list of "type-id" tokens, with 0 for
                    // menus and 1 for market activities. For "0-34,1-7", menu 34 matches the whole
                    // token "0-34" and activity 7 matches the whole token "1-7".
                    isCompleted = Arrays.asList(menusCompleted.split(",")).contains("0-" + menu.getMenuId());
                }

                // Only menu 34 becomes an option. A sequence of 0 is stored as 99, which puts
                // unsequenced entries after sequenced ones.
                if (menu.getMenuId() == 34) {
                    List<OptionDetails> optionDetails = distributor.getOptionDetails();
                    optionDetail = new OptionDetails(menu.getMenuId(), 0, menu.getMenuName(), isCompleted, menu.getMenuRequired(), menu.getMenuMandatory(), menu.getMenuSequence() == 0 ? 99 : menu.getMenuSequence(),-1);
                    optionDetails.add(optionDetail);
                }
            }

            String resultString = "";
            List<String> distIdList;
            List<String> selectedDistId = new ArrayList<>();
            TblMarketActivityDao tblMarketActivityDao = new TblMarketActivityDao();
            // Copies the DAO map keyed by distributor id; get returns null when the distributor
            // has no activities.
            TreeMap<Integer, List<MarketActivityModel>> distLevelActivityMap = new TreeMap<>(tblMarketActivityDao.fetchDistributorLevelMWA());
            List<MarketActivityModel> distLevelActivityList = distLevelActivityMap.get(distributor.getDistributorId());

            if (distLevelActivityList != null) {
                for (int i = 0; i < distLevelActivityList.size(); i++) {
                    if (menusCompleted != null) {
                        if (Arrays.asList(menusCompleted.split(",")).contains("1-" + distLevelActivityList.get(i).getActivityId())) {
                            selectedDistId.add(String.valueOf(distLevelActivityList.get(i).getActivityId()));
                        }
                    }

                    // True when getOptionalActivity() is 0.
                    boolean optional = distLevelActivityList.get(i).getOptionalActivity() == 0;

                    distIdList = new ArrayList<>();
                    // The ids are split on commas without trimming, so they must contain no spaces
                    // to match.
                    if (distLevelActivityList.get(i).getDistributorIds() != null && distLevelActivityList.get(i).getDistributorIds().length() > 0) {
                        resultString = distLevelActivityList.get(i).getDistributorIds();
                        Collections.addAll(distIdList, resultString.split(","));
                    }

                    // With ids "12,15", distributor 15 is added and distributor 20 is skipped.
                    // With no ids, every distributor is added.
                    if (distIdList.contains(String.valueOf(distributor.getDistributorId())) || distIdList.isEmpty()) {
                        OptionDetails marketOptionDetail = new OptionDetails(distLevelActivityList.get(i).getActivityId(), 1, distLevelActivityList.get(i).getActivityName(),
                                selectedDistId.contains(String.valueOf(distLevelActivityList.get(i).getActivityId())), optional,
                                distLevelActivityList.get(i).getMandatory(), distLevelActivityList.get(i).getActivitySequence() == 0 ? 99 : distLevelActivityList.get(i).getActivitySequence(),-1);
                        distributor.getOptionDetails().add(marketOptionDetail);
                    }
                }
            }
        }
    }


    /**
     * Reloads the project only when it is still null.
     */
    public TblProjects getProjectDetail() {
        if (project == null) {
            TblProjectsDao tblProjectsDao = new TblProjectsDao(SelectDistributorActivity.this);
            project = tblProjectsDao.fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        }
        return project;
    }

    public Menu getMenu() {
        return menu;
    }

    public enum StoreFilter {
        PLANNED_STORES(0, "Planned");

        private int id;
        private String name;

        StoreFilter(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Returns PLANNED_STORES for any id.
         */
        public static StoreFilter getStoreFilter(int id) {
            return PLANNED_STORES;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Holds the activity through a weak reference so the task does not keep it alive, and each
     * step checks for null before using it.
     */
    static class FetchInThread extends AsyncTask<Void, String, Boolean> {
        private final WeakReference<SelectDistributorActivity> mActivityRef;

        private FetchInThread(SelectDistributorActivity activity) {
            mActivityRef = new WeakReference<SelectDistributorActivity>(activity);
        }

        @Override
        protected void onPreExecute() {
            if (mActivityRef.get() != null) {
                mActivityRef.get().pd.show();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (mActivityRef.get() != null) {
                // The TblDistributorDao fetch runs only when the second TblUserDistributorDao
                // fetch returns null.
                new TblUserDistributorDao().fetchDistributorListNew();
                if (new TblUserDistributorDao().fetchDistributorListNew() == null)
                    new TblDistributorDao().fetchDistributorListNew();
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            System.gc();
            if (mActivityRef.get() != null) {
                // Dismisses only a showing dialog, then sets up the pager.
                if (mActivityRef.get().pd.isShowing()) mActivityRef.get().pd.dismiss();
                mActivityRef.get().initializeParentViewPager();
            }
            super.onPostExecute(result);
        }
    }

    public static class YesListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
}
