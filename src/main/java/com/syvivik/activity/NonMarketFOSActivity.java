/*
 * Shows the user's outlets in an expandable list, where each outlet's children are the menus and
 * market activities it offers, and opens the screen for a tapped option. onCreate reads the target
 * class name and menu name from the launching intent, shows a progress dialog and loads the
 * current project. The first onResume creates an empty storeList and starts FetchInThread, which
 * hands that list to TblStoresDao in the background and then builds the adapter on the UI thread.
 * Typed search text filters outlets by name. storeSelected checks that mandatory options are done
 * before starting a screen. When the user comes back, onResume calls filterCompleted to refresh
 * the completion flag of the option that was opened.
 */
package com.syvivik.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.syvivik.R;
import com.syvivik.activity.kotlin.TelephonicOrder;
import com.syvivik.adapter.NonMarketFOSAdapter;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.database.model.StoreDocumentsModel;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.StoreDetail;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class NonMarketFOSActivity extends BaseActivity {

    private static final String TAG = NonMarketFOSActivity.class.getSimpleName();
    public static final String STORES_TO_SHOWN = "stores_to_shown";
    private NonMarketFOSAdapter storeAdapter;
    private ExpandableListView elvStores;
    private OptionDetails selectedOption;
    private StoreDetail selectedStore;
    private String searchText;
    private String menuName = "";
    private Class targetActivityClass = null;
    private EditText editTextSearch;
    private TextView tvNoData;
    private List<StoreDetail> storeList;
    private TblProjects project;
    private ProgressDialog pd;
    private Context mContext;
    private FetchInThread fetchInThread;
    private boolean isMoreThanOneActivity;
    private String targetActivityName;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no instance
     * is alive.
     */
    private static NonMarketFOSActivity instance = null;
    public static NonMarketFOSActivity getInstance(){
        return instance;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.non_market_fos_activity_layout);
        ButterKnife.bind(this);
        searchText = "";
        instance = this;
        mContext = this;
        isMoreThanOneActivity = false;
        editTextSearch = (EditText) findViewById(R.id.edit_text_search);
        // The adapter is created only after the background fetch, so the null check skips
        // filtering until then; this also keeps checkAndShowEmptyMessage from reaching tvNoData
        // before it is bound.
        editTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchText = s.toString();
                if (storeAdapter != null) {
                    storeAdapter.setSearchText(searchText);
                    storeAdapter.setStoreList(getFilteredStoreList(searchText));
                    storeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());
        if (getIntent() != null) {
            targetActivityName = getIntent().getStringExtra("TARGET_ACTIVITY_NAME");
            menuName = getIntent().getStringExtra("MENU_NAME");
            if (targetActivityName != null) {
                try {
                    // The name "non_market_visit_activity" leaves targetActivityClass null on
                    // purpose, so only an option chosen in storeSelected picks the screen. A
                    // missing class also leaves it null, and then a tap without an option starts
                    // nothing.
                    if (!targetActivityName.equals("non_market_visit_activity"))
                        targetActivityClass = Class.forName(targetActivityName);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // The dialog is indeterminate and not cancelable. FetchInThread shows it again in
        // onPreExecute and dismisses it in onPostExecute once the list has loaded.
        pd = ProgressDialog.show(this, null, getString(R.string.please_wait), true, false);

        // The project must be loaded here because initializeStoreViewPager reads its name and
        // FetchInThread passes it to the DAO. Both run only after onResume, which follows
        // onCreate.
        project = new TblProjectsDao(this).fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        setTitle(getString(R.string.select_an_outlet));
    }

    /**
     * Initializes the store list view and its adapter
     */
    private void initializeStoreViewPager() {
        tvNoData = (TextView) findViewById(R.id.empty_list_message);
        elvStores = (ExpandableListView) findViewById(R.id.store_list);
        storeAdapter = new NonMarketFOSAdapter(mContext, storeList, isMoreThanOneActivity);
        storeAdapter.setProjectName(project.getProjectName());
        checkAndShowEmptyMessage(storeList);
        elvStores.setAdapter(storeAdapter);

    }

    /**
     * Sorts options in ascending order of sequence, and equal sequences compare as 0.
     * createExpandableListNew maps a sequence of 0 to 99, so unsequenced entries come after any
     * entry with an explicit sequence below 99.
     */
    public class OrderBySequence implements Comparator<OptionDetails> {

        @Override
        public int compare(OptionDetails x, OptionDetails y) {
            if (x.getSequence() == y.getSequence()) {
                return 0;
            }
            if (x.getSequence() < y.getSequence()) {
                return -1;
            }
            return 1;
        }

    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // storeList stays null until the first onResume, so the fetch runs only once per instance.
        // Later resumes reuse the loaded list.
        if (storeList == null) {
            initializeList();
            fetchInThread = new FetchInThread(this);
            fetchInThread.execute();
        }
        // Reapplies any active search after returning, so the adapter again shows the filtered
        // subset.
        if (!searchText.equals("") && storeAdapter != null) {
            storeAdapter.setSearchText(searchText);
            storeAdapter.setStoreList(getFilteredStoreList(searchText));
            storeAdapter.notifyDataSetChanged();
        }
        // selectedOption is set only by storeSelected before a screen opens. Coming back
        // re-queries that one option's completion with a null cursor, and clearing it afterwards
        // keeps the check from repeating on later resumes.
        if (selectedOption != null && storeAdapter != null) {
            filterCompleted(selectedOption, selectedStore, null);
            storeAdapter.setSearchText(searchText);
            storeAdapter.notifyDataSetChanged();
        }
        selectedOption = null;
    }

    private void initializeList() {
        storeList = new ArrayList<>();
    }

    /**
     * With an option, targetActivityClass is reset, so only menu 36, menu 100 or any market
     * activity (type 1) can start a screen. Without an option, the class taken from the intent in
     * onCreate is used. For example, if mandatoryMenuFirst is 2 and the tapped option has
     * mandatory 0, any incomplete mandatory option in the whole store blocks the tap with "Please
     * complete <name> First."
     */
    public void storeSelected(final StoreDetail store, OptionDetails option, int noOfChildren) {

        if (option != null) {
            targetActivityClass = null;
            if ((project.getMandatoryMenuFirst() == 2 || project.getMandatoryMenuFirst() == 3) && option.getMandatory() == 0) {
                for (OptionDetails detail : store.getOptionDetails()) {
                    if (detail.getMandatory() == 1 && !detail.isCompleted()) {
                        Toast.makeText(NonMarketFOSActivity.this, "Please complete " + detail.getName() + " First.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                // In every other case, only the first noOfChildren options are checked, in order,
                // and the first one that is mandatory and not completed stops the tap.
                // noOfChildren must not exceed the size of the option list. Menu 100 gets the
                // "view" wording instead of "complete".
                for (int i = 0; i < noOfChildren; i++) {
                    if (store.getOptionDetails().get(i).getId() != 100 && store.getOptionDetails().get(i).getMandatory() == 1 && !store.getOptionDetails().get(i).isCompleted()) {
                        Toast.makeText(NonMarketFOSActivity.this, "Please complete " + store.getOptionDetails().get(i).getName() + " First.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (store.getOptionDetails().get(i).getId() == 100 && store.getOptionDetails().get(i).getMandatory() == 1 && !store.getOptionDetails().get(i).isCompleted()) {
                        Toast.makeText(NonMarketFOSActivity.this, "Please view " + store.getOptionDetails().get(i).getName() + " First.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // These are stored even when no screen matches, so the next onResume still refreshes
            // this option.
            selectedOption = option;
            selectedStore = store;
            if (selectedOption.getType() == 0) {//Type: 0 - menu, 1 - market activity
                switch (String.valueOf(option.getId())) {
                    case "36":
                        targetActivityClass = TelephonicOrder.class;
                        break;
                    case "100":
                        targetActivityClass = ProjectDocumentActivity.class;
                        break;
                }
            } else if (selectedOption.getType() == 1) {
                targetActivityClass = CompetitionSelectionActivity.class;
            }
        }

        if (targetActivityClass != null) {
            final Intent intent = new Intent(NonMarketFOSActivity.this, targetActivityClass);
            intent.putExtra("SELECTED_STORE_ID", store.getStoreId());
            intent.putExtra("SELECTED_STORE_NAME", store.getStoreName());
            intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", store.getUserStoreAssignId());
            intent.putExtra("TARGET_ACTIVITY_NAME", targetActivityName);
            // A menu name from the launching intent takes precedence. Only option id 4 supplies
            // its own name as a fallback.
            if (menuName != null && menuName.length() > 0) {
                intent.putExtra("MENU_NAME", menuName);
            } else if (option != null && option.getId() == 4) {
                intent.putExtra("MENU_NAME", option.getName());
            }
            if (option != null) {
                // The id is sent as an Integer extra, and 0 stands in when there is no option.
                intent.putExtra("ACTIVITY_ID", Integer.valueOf(String.valueOf(option.getId())));
            } else {
                intent.putExtra("ACTIVITY_ID", 0);
            }
            startActivity(intent);
        }


    }


    private class YesListener implements
            android.content.DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface arg0, int arg1) {

        }

    }

    private boolean checkDistance(int storeId) {
        boolean activityStart = true;
        int toleranceValue = new TblProjectsDao().fetchToleranceValue();
        if (toleranceValue != 0 && new TblUsersDao().fetchDetectGpsStatus() != 0) {
            PlannedStoreListHelper pslh = new PlannedStoreListHelper();
            float distance = pslh.calculateStoreDistance(new TblStoresDao().storeGps(storeId));
            if (distance < 0) {
                activityStart = true;
            } else {
                distance = distance * 1000;
                if (distance > new TblProjectsDao().fetchToleranceValue()) {
                    activityStart = false;
                }
            }
        }
        return activityStart;
    }

    public String getTargetActivityName() {
        return targetActivityName;
    }

    public String getMenuName() {
        return menuName;
    }

    /**
     * Splits on both ',' and '%' and matches only whole entries. For example, "12,15%9" contains
     * "15" and "9", but not "1".
     */
    private static boolean containsListEntry(String list, String entry) {
        for (String part : list.split("[,%]")) {
            if (part.equals(entry)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Re-derives one option's completion flag from the database. Menu 36 is recomputed only when
     * cursor is null, which is how onResume calls it. Menu 100 counts as done when its transaction
     * count is above zero. A market activity asks TblStoreActivityDao. Other menu ids keep their
     * current flag.
     */
    public void filterCompleted(OptionDetails option, StoreDetail store, Cursor cursor) {

        if (option.getType() == 0) {
            switch (String.valueOf(option.getId())) {
                case "36":
                    if (cursor == null) {
                        option.setCompleted(new TblStoresDao().previousSecDataPresent(CurrentUserDetails.getProjectId(), store.getStoreId(), store.getPlanId(), 1) > 0 ? true : false);
                    }
                    break;
                case "100":

                    if (new TblStoresDao().previousTransactionsDataCompletedOrNot(CurrentUserDetails.getProjectId(), store.getStoreId(), 100L) > 0) {
                        option.setCompleted(true);
                    } else {
                        option.setCompleted(false);
                    }
                    break;
            }

        } else if (option.getType() == 1) {
            option.setCompleted(new TblStoreActivityDao().isActivityDone(CurrentUserDetails.getProjectId(), store.getStoreId(), option.getId()));
        }
    }

    /**
     * Adds option entries to store's own option list, reading the cursor's current row for this
     * store, and then sorts them by sequence. With mandatedMenu set, only the first menu with that
     * name that applies to the store is added, and no market activities are added. Otherwise menus
     * 36 and 100 are added, followed by market activities. marketActivities must be non-null in
     * that branch.
     */
    public void createExpandableListNew(StoreDetail store, Cursor cursor, List<TblMenus> menuList,
                                        HashMap<Integer, List<MarketActivityModel>> marketActivities, String mandatedMenu, HashMap<Integer, List<StoreDocumentsModel>> departmentsData) {
        if (mandatedMenu != null) {
            String transactionsDone = cursor.getString(cursor.getColumnIndex("transaction_done"));
            for (TblMenus menu : menuList) {
                if (menu.getMenuName().equals(mandatedMenu)) {
                    // A null store list makes the menu apply to every store. Otherwise the store
                    // id must be one of its entries, split at commas and at the '%' between the
                    // two parts TblMenusDao.insertUpdate keeps, as in "12,15" or "12,15%9".
                    if (menu.getMenuStoreList() == null || containsListEntry(menu.getMenuStoreList(), "" + store.getStoreId())) {
                        boolean isMenuDone = false;
                        if (transactionsDone != null) {
                            // transaction_done is a comma-separated list of "type-id" tokens, with
                            // 0 for menus and 1 for market activities. For example, "0-36,1-7"
                            // marks menu 36 and activity 7 as done. A token matches only as a
                            // whole comma-separated entry.
                            if (containsListEntry(transactionsDone, "0-" + menu.getMenuId())) {
                                isMenuDone = true;
                            }
                        }
                        List<OptionDetails> optionDetailsList = store.getOptionDetails();
                        OptionDetails details = new OptionDetails(menu.getMenuId(), 0, menu.getMenuName(), isMenuDone, true, menu.getMenuMandatory(), menu.getMenuSequence() == 0 ? 99 : menu.getMenuSequence(), -1);
                        optionDetailsList.add(details);
                        break;
                    }

                }

            }
        } else {
            String transactionsDone = cursor.getString(cursor.getColumnIndex("transaction_done"));
            OptionDetails details = null;
            for (TblMenus menu : menuList) {
                // Only menus 36 and 100 become options. Menu 100 also needs departmentsData to
                // hold an entry for this store.
                if (menu.getMenuStoreList() == null || containsListEntry(menu.getMenuStoreList(), "" + store.getStoreId())) {
                    boolean isMenuDone = false;
                    if (transactionsDone != null) {
                        if (containsListEntry(transactionsDone, "0-" + menu.getMenuId())) {
                            isMenuDone = true;
                        }
                    }
                    switch (menu.getMenuId()) {
                        case 36:
                            details = new OptionDetails(menu.getMenuId(), 0, menu.getMenuName(), isMenuDone, true, menu.getMenuMandatory(), menu.getMenuSequence() == 0 ? 99 : menu.getMenuSequence(), -1);
                            store.getOptionDetails().add(details);
                            break;
                        case 100:
                            if (departmentsData != null && departmentsData.containsKey(store.getStoreId())) {
                                details = new OptionDetails(menu.getMenuId(), 0, menu.getMenuName(), isMenuDone, true, menu.getMenuMandatory(), menu.getMenuSequence() == 0 ? 99 : menu.getMenuSequence(), -1);
                                store.getOptionDetails().add(details);
                            }
                            details = null;
                            break;
                    }
                }
            }

            // Ids in the store_activity_ids column count as done for this store.
            // getColumnIndexOrThrow fails if the column is missing.
            List<String> activityIds = new ArrayList<>();
            if (cursor.getString(cursor.getColumnIndexOrThrow("store_activity_ids")) != null
                    && cursor.getString(cursor.getColumnIndexOrThrow("store_activity_ids")).length() > 0) {
                Collections.addAll(activityIds, cursor.getString(cursor.getColumnIndexOrThrow("store_activity_ids")).split(","));
            }
            List<MarketActivityModel> acts = marketActivities.get(store.getStoreId());
            if (acts != null) {
                // Market activities are listed only when menuList holds an entry equal to new
                // TblMenus(9).
                if (menuList.contains(new TblMenus(9))) {
                    for (int i = 0; i < acts.size(); i++) {
                        // Padding with commas matches whole tokens only. For example, ",0-36,1-7,"
                        // contains ",1-7," but a check for activity 1 would look for ",1-1," and
                        // not match.
                        if (transactionsDone != null && ("," + transactionsDone + ",").contains(",1-" + acts.get(i).getActivityId() + ",")) {
                            activityIds.add(String.valueOf(acts.get(i).getActivityId()));
                        }
                        // The activity counts as required when getOptionalActivity() returns 0.
                        boolean isRequired = acts.get(i).getOptionalActivity() == 0 ? true : false;
                        List<String> doneStores = new ArrayList<>();
                        if (acts.get(i).getActivityDoneStores() != null && acts.get(i).getActivityDoneStores().length() > 0) {
                            Collections.addAll(doneStores, acts.get(i).getActivityDoneStores().split(","));
                        }
                        // An activity is hidden only when getRemoveDoneStores() is 1, it is not in
                        // activityIds, and the store's id is in its done-stores list. For example,
                        // with done stores "5,8" and no transactions, store 8 hides it, while
                        // store 9 shows it as not completed.
                        if (acts.get(i).getRemoveDoneStores() != 1 || activityIds.contains(String.valueOf(acts.get(i).getActivityId()))
                                || !doneStores.contains(String.valueOf(store.getStoreId()))) {
                            List<OptionDetails> optionDetailsList = store.getOptionDetails();
                            OptionDetails details1 = new OptionDetails(acts.get(i).getActivityId(), 1, acts.get(i).getActivityName(), (activityIds.contains(String.valueOf(acts.get(i).getActivityId()))
                                    || doneStores.contains(String.valueOf(store.getStoreId()))) ? true : false, isRequired, acts.get(i).getMandatory(),
                                    acts.get(i).getActivitySequence() == 0 ? 99 : acts.get(i).getActivitySequence(),
                                    -1, acts.get(i).getOnceALifeTime(), acts.get(i).getIsEditable(), acts.get(i).getShowLastSubmissionDate());
                            optionDetailsList.add(details1);
                        }
                        // The color flag is set even for activities hidden above, and once set it
                        // is never cleared here.
                        if (acts.get(i).getColorRequired() == 1) {
                            store.setActivityColorRequired(1);
                        }
                    }
                }
            }
        }
        Collections.sort(store.getOptionDetails(), new OrderBySequence());
    }

    /**
     * The match ignores case and finds the text anywhere in the store name. An empty search
     * returns the master list itself rather than a copy, so the adapter and the activity share one
     * list object.
     */
    private List<StoreDetail> getFilteredStoreList(String searchText) {
        List<StoreDetail> storeList;
        if (!searchText.equals("")) {
            storeList = new ArrayList<>();
            for (StoreDetail tmp : this.storeList) {
                if (tmp.getStoreName().toLowerCase().contains(searchText.toLowerCase())) {
                    storeList.add(tmp);
                }
            }
            checkAndShowEmptyMessage(storeList);
            return storeList;
        } else {
            checkAndShowEmptyMessage(this.storeList);
            return this.storeList;
        }
    }

    /**
     * Needs tvNoData to be bound, which first happens in initializeStoreViewPager.
     */
    private void checkAndShowEmptyMessage(List<StoreDetail> storeDetails) {
        if (storeDetails.size() > 0) {
            tvNoData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getString(R.string.no_outlet_is_available_under_this_module_kindly_contact_your_reporting_manager));
        }
    }

    public void setIsMoreThanOneActivity(boolean isMoreThanOne) {
        isMoreThanOneActivity = isMoreThanOne;
    }

    /**
     * Holds the activity only weakly, so a task still running does not keep a destroyed activity
     * alive. Each step checks the reference and does nothing once it is cleared.
     */
    static class FetchInThread extends AsyncTask<Byte, String, Boolean> {
        private final WeakReference<NonMarketFOSActivity> mActivityRef;

        private FetchInThread(NonMarketFOSActivity activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            if (mActivityRef.get() != null) {
                mActivityRef.get().pd.show();
            }
        }

        @Override
        protected Boolean doInBackground(Byte... params) {
            if (mActivityRef.get() != null) {
                // Passes the activity's own storeList, which is the same list object that
                // initializeStoreViewPager later gives to the adapter.
                new TblStoresDao().fetchNonMarketFosStoreList(mActivityRef.get().mContext, mActivityRef.get().project, mActivityRef.get().storeList, mActivityRef.get().menuName);
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            System.gc();
            if (mActivityRef.get() != null) {
                if (mActivityRef.get().pd.isShowing()) {
                    mActivityRef.get().pd.dismiss();
                }
                Log.e(TAG, "onPostExecute- " + mActivityRef.get().storeList.size());
                // onPostExecute runs on the UI thread, so building the adapter and touching views
                // here is allowed.
                mActivityRef.get().initializeStoreViewPager();
            }
            super.onPostExecute(result);
        }

    }

}
