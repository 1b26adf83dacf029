/*
 * Shows the market activities that apply to one store, or to the child stores of a parent outlet
 * when no store id is given, and routes the user to CompetitionSelectionActivity. onCreate picks
 * the mode, fetches and filters the activities, then hands them to
 * moveToCompetitionActivityOrMWAList. That method opens a single remaining activity directly,
 * lists several in the RecyclerView, or closes with a message when none remain. Each onResume
 * recomputes a completed, draft or not-started status for every listed activity and hands that map
 * to the adapter, so statuses refresh when the user comes back. Views are bound by ButterKnife
 * through StoreMWAListActivity_ViewBinding.
 */
package com.syvivik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvivik.R;
import com.syvivik.adapter.StoreMWAListAdapter;
import com.syvivik.database.TblStores;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StoreMWAListActivity extends AppCompatActivity implements StoreMWAListAdapter.ClickEvents {
    private static final String TAG = "StoreMWAListActivity";

    /**
     * storeName and storeImage stay null in parent mode or when no store row exists, and storeName
     * is forwarded as it is.
     */
    String parentOutletName = "", storeName, storeImage;
    @BindView(R.id.act_store_mwa_list_outlet_iv)
    ImageView outletImageIv;
    @BindView(R.id.act_store_mwa_list_no_img_tv)
    TextView noOutletImageTv;
    @BindView(R.id.act_store_mwa_list_rv)
    RecyclerView mwaActListRv;

    private StoreMWAListAdapter storeMWAListAdapter;
    private int storeId;
    private int parentStoreId;
    private int storeAssignId;
    private int tapAction;
    private boolean isParentActivities;

    /**
     * Starts empty, so onResume does nothing until setupMWAList stores a list of two or more
     * activities.
     */
    private List<MarketActivityModel> tempMarketActivityModelList = new ArrayList<>();

    /**
     * Status codes put into the map given to the adapter.
     */
    private final int COMPLETE           = 1;
    private final int NOT_COMPLETE       = 0;
    private final int DRAFT              = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_mwa_list);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A storeId of 0, which is also the default when the extra is absent, switches the screen
        // to parent mode.
        storeId = getIntent().getIntExtra("storeId", 0);
        parentStoreId = getIntent().getIntExtra("parentStoreId", 0);
        // In store mode, only activities whose open-on flag equals this value are kept; parent
        // mode compares against 1 instead.
        tapAction = getIntent().getIntExtra("tapAction", 0);
        parentOutletName = getIntent().getStringExtra("parentOutletName");
        isParentActivities = storeId == 0;

        if (isParentActivities) {
            getSupportActionBar().setTitle(parentOutletName != null && !parentOutletName.isEmpty() ? parentOutletName : "Parent Outlet Name");
            outletImageIv.setVisibility(View.GONE);
            List<MarketActivityModel> tempList = new ArrayList<>();
            // Child store ids of the parent, used to test activities that are mapped to specific
            // stores.
            List<Integer> storeIdList = new TblStoresDao().fetchStoreIdListByParentId(parentStoreId);
            TblMarketActivityDao activityDao = new TblMarketActivityDao();
            List<MarketActivityModel> list = activityDao.fetchActveCompActivity(CurrentUserDetails.getProjectId(), 10);

            // Activities whose store-map flag is not 1 apply to every outlet. Mapped ones are kept
            // only if at least one of their listed stores is a child of this parent.
            for (MarketActivityModel model : list) {
                if (model.getStoreMapFlag() == 1) {
                    if (isStoreFound(model.getStoreIds(), storeIdList)) {
                        tempList.add(model);
                    }
                } else {
                    tempList.add(model);
                }
            }

            // The open-on filter below can empty the list, and moveToCompetitionActivityOrMWAList
            // handles that with a toast and finish.
            if (tempList.size() > 0) {
                Iterator<MarketActivityModel> iterator = tempList.iterator();
                while (iterator.hasNext()) {
                    MarketActivityModel model = iterator.next();
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // looping.
                    if (model.getOpenActivityOnFlag() != 1) {
                        iterator.remove();
                    }
                }

                moveToCompetitionActivityOrMWAList(tempList);
            } else {
                Toast.makeText(this, getString(R.string.no_activities_found), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            // A missing store row leaves the name, image and assign id at their defaults, so the
            // title falls back to "Outlet Name".
            TblStores entity = new TblStoresDao().getStoreDetails(storeId);
            if (entity != null) {
                storeName = entity.getStoreName();
                storeImage = entity.getImagePath();
                storeAssignId = entity.getAssignedStoreId();
            }
            getSupportActionBar().setTitle(storeName != null ? storeName : "Outlet Name");

            // Glide loads the stored image path. With none, the image view is hidden and the
            // no-image text is shown instead.
            if (storeImage != null && !storeImage.isEmpty()) {
                Glide.with(this)
                        .load(storeImage)
                        .into(outletImageIv);
            } else {
                outletImageIv.setVisibility(View.GONE);
                noOutletImageTv.setVisibility(View.VISIBLE);
            }
            TblMarketActivityDao activityDao = new TblMarketActivityDao();
            // Returns activities grouped by store id. Only this store's entry is used, and a
            // missing key gives null, which the check below handles.
            Map<Integer, List<MarketActivityModel>> tempMap = activityDao.fetchActiveCompActivity(CurrentUserDetails.
                    getProjectId(), storeId, 1);

            List<MarketActivityModel> list = tempMap.get(storeId);

            if (list != null && list.size() > 0) {
                for (MarketActivityModel model : list) {
                    Log.e(TAG, "onCreate: " + model.getActivityName() + ", " + model.getActivityType() + ", " + model.getActivityId() + ", " + model.getOpenActivityOnFlag());
                }

                Iterator<MarketActivityModel> iterator = list.iterator();
                while (iterator.hasNext()) {
                    MarketActivityModel model = iterator.next();
                    // For example, with tapAction 2, an activity whose open-on flag is 1 is
                    // dropped.
                    if (model.getOpenActivityOnFlag() != tapAction) {
                        iterator.remove();
                    }
                }

                moveToCompetitionActivityOrMWAList(list);
            } else {
                Toast.makeText(this, getString(R.string.no_activities_found), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void moveToCompetitionActivityOrMWAList(List<MarketActivityModel> list) {
        // One match skips the list: the activity opens and this screen finishes, so Back returns
        // past it.
        if (list.size() == 1) {
            moveToCompetitionActivity(list.get(0));
            finish();
        } else if (list.size() > 1) {
            setupMWAList(list);
        } else {
            Toast.makeText(this, getString(R.string.no_activities_found), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private boolean isStoreFound(String storeIds, List<Integer> list) {
        // Handles a comma-separated id string: for "12,45" with children [45], the second entry
        // matches and true is returned. A single id such as "12" is compared directly, and null or
        // empty returns false. Every entry must parse as an int, or Integer.parseInt throws
        // NumberFormatException.
        if (storeIds != null && !storeIds.isEmpty() && storeIds.contains(",")) {
            String[] storeArray = storeIds.split(",");
            for (int i = 0; i < storeArray.length; i++) {
                if (list.contains(Integer.parseInt(storeArray[i]))) {
                    return true;
                }
            }
        } else if (storeIds != null && !storeIds.isEmpty()) {
            return list.contains(Integer.parseInt(storeIds));
        }
        return false;
    }

    private void setupMWAList(List<MarketActivityModel> list) {
        // Keeps the list so onResume can compute statuses; the adapter receives the same list
        // object.
        tempMarketActivityModelList = list;
        storeMWAListAdapter = new StoreMWAListAdapter(list, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mwaActListRv.setLayoutManager(layoutManager);
        mwaActListRv.setAdapter(storeMWAListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initActivityStatusList();
    }

    private void initActivityStatusList() {
        if (tempMarketActivityModelList != null && tempMarketActivityModelList.size() > 0) {
            TblStoreActivityDao storeActivityDao = new TblStoreActivityDao();
            Map<Integer, Integer> statusList = new HashMap<>();

            // Each activity id maps to COMPLETE if done, else DRAFT if drafted, else NOT_COMPLETE.
            // Store mode asks per project and store, parent mode per parent store. Done is checked
            // first, so an activity that is both done and drafted shows as complete.
            for (int i = 0; i < tempMarketActivityModelList.size(); i++) {
                if (!isParentActivities) {
                    if (storeActivityDao.isActivityDone(CurrentUserDetails.getProjectId(), storeId,
                            tempMarketActivityModelList.get(i).getActivityId())) {
                        statusList.put((int) tempMarketActivityModelList.get(i).getActivityId(), COMPLETE);
                    } else if (storeActivityDao.isActivityInDraft(CurrentUserDetails.getProjectId(), storeId,
                            tempMarketActivityModelList.get(i).getActivityId())) {
                        statusList.put((int) tempMarketActivityModelList.get(i).getActivityId(), DRAFT);
                    } else {
                        statusList.put((int) tempMarketActivityModelList.get(i).getActivityId(), NOT_COMPLETE);
                    }
                } else {
                    if (storeActivityDao.isParentActivityDone(parentStoreId, (int) tempMarketActivityModelList
                            .get(i).getActivityId())) {
                        statusList.put((int) tempMarketActivityModelList.get(i).getActivityId(), COMPLETE);
                    } else if (storeActivityDao.isParentActivityInDraft(parentStoreId, (int) tempMarketActivityModelList
                            .get(i).getActivityId())) {
                        statusList.put((int) tempMarketActivityModelList.get(i).getActivityId(), DRAFT);
                    } else {
                        statusList.put((int) tempMarketActivityModelList.get(i).getActivityId(), NOT_COMPLETE);
                    }
                }
            }

            if (storeMWAListAdapter != null) {
                storeMWAListAdapter.setupActivityStatusMap(statusList);
                storeMWAListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void itemClick(MarketActivityModel model) {
        moveToCompetitionActivity(model);
    }

    private void moveToCompetitionActivity(MarketActivityModel model) {
        // In parent mode storeId is 0 and storeName is null, and PARENT_ID carries the parent
        // outlet instead.
        if (model != null) {
            Intent intent = new Intent(this, CompetitionSelectionActivity.class);
            intent.putExtra("SELECTED_STORE_ID", storeId);
            intent.putExtra("SELECTED_STORE_NAME", storeName);
            intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", storeAssignId);
            intent.putExtra("ACTIVITY_ID", (int) model.getActivityId());
            intent.putExtra("PARENT_ID", parentStoreId);
            startActivity(intent);
        } else {
            Toast.makeText(this, "No activity found!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing first makes the Up arrow close this screen.
        finish();
        return super.onSupportNavigateUp();
    }
}
