/*
 * Lists the assets mapped to one store, lets the user filter them by location, and opens an
 * activity picker for a tapped asset. Intent extras fill the store and menu fields in onCreate.
 * The store's assets are then loaded from the local tables into assetModelList, and filterList
 * copies the matching ones into filteredAssetModelList, which the adapter shows. onResume
 * refreshes each asset's completion flag and registers for "listUpdateFlag" broadcasts, which
 * reload the whole list. Leaving by the floating back button or system back records time spent on
 * the store when that option is enabled.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvivik.R;
import com.syvivik.adapter.AssetMgmtAdapter;
import com.syvivik.database.marketactivitydao.TblAssetActivityDao;
import com.syvivik.database.marketactivitydao.TblAssetMgmtDao;
import com.syvivik.database.marketactivitydao.TblAssetOutletDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.AssetModel;
import com.syvivik.model.OptionDetails;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.ModuleIdentifierForTransaction;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the adapter's click callback, so itemClick receives positions within
 * filteredAssetModelList, not assetModelList.
 */
public class AssetMgmtActivity extends BaseActivity implements AssetMgmtAdapter.ClickEvents {
    private static final String TAG = "AssetMgmtActivity";

    private int storeId;
    private String menuName;
    private int activityId, storeAssignId;
    private String storeName;
    private List<OptionDetails> optionDetailsList;
    private OptionDetails optionSelected;
    private String targetActivityName;
    /**
     * Offset between the layout's position and the finger at ACTION_DOWN, added to later raw touch
     * points so the layout moves without jumping under the finger.
     */
    private float dX, dY;
    private float downRawX, downRawY;
    /**
     * Largest movement in pixels, on each axis, at which a touch still counts as a click rather
     * than a drag.
     */
    private static final float CLICK_DRAG_TOLERANCE = 70;

    // components
    @BindView(R.id.activity_asset_mgmt_rv)
    RecyclerView assetMgmtRv;

    // data containers
    List<AssetModel> assetModelList;
    /**
     * Created once and only cleared and refilled afterwards, because the adapter keeps this same
     * instance and is refreshed through notifyDataSetChanged.
     */
    List<AssetModel> filteredAssetModelList = new ArrayList<>();

    /**
     * Compared case-insensitively with each asset's location; the filter tabs use only "all",
     * "Instore" and "Outside".
     */
    private final String FILTER_ALL = "all";
    private final String FILTER_INSTORE = "Instore";
    private final String FILTER_OUTSTORE = "outstore";
    private final String FILTER_INDOOR = "indoor";
    private final String FILTER_OUTDOOR = "outdoor";
    private final String FILTER_INSIDE = "inside";
    private final String FILTER_OUTSIDE = "Outside";

    // variables
    AssetMgmtAdapter assetMgmtAdapter;

    @BindView(R.id.activity_asset_mgmt_filter_all_tv)
    TextView filterAllTitleTv;
    @BindView(R.id.activity_asset_mgmt_filter_all_view)
    View filterAllLineView;
    @BindView(R.id.activity_asset_mgmt_filter_indoor_tv)
    TextView filterIndoorTitleTv;
    @BindView(R.id.activity_asset_mgmt_filter_indoor_view)
    View filterIndoorLineView;
    @BindView(R.id.activity_asset_mgmt_filter_outdoor_tv)
    TextView filterOutdoorTitleTv;
    @BindView(R.id.activity_asset_mgmt_filter_outdoor_view)
    View filterOutdoorLineView;

    @BindView(R.id.floating_ll)
    LinearLayout floatingLl;

    @BindView(R.id.floating_add_btn)
    FloatingActionButton add_btn;
    @BindView(R.id.floating_back_btn)
    FloatingActionButton back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_mgmt);
        // Must run before setDynamicTitle, which reads menuName.
        getIntentData();
        setDynamicTitle();
        // Binding must follow setContentView and come before initViews, which uses the bound
        // views.
        ButterKnife.bind(this);
        initViews();
    }

    private void getIntentData() {
        storeId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
        menuName = getIntent().getStringExtra("MENU_NAME");
        activityId = getIntent().getIntExtra("ACTIVITY_ID", 0);
        storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");
        optionDetailsList = getIntent().getParcelableArrayListExtra("OPTION_DETAILS");
        optionSelected = getIntent().getParcelableExtra("OPTION_SELECTED");
        targetActivityName = getIntent().getStringExtra("TARGET_ACTIVITY_NAME");
        storeAssignId = getIntent().getIntExtra("SELECTED_USER_STORE_ASSIGN_ID", 0);
        // timeSpentOnStoreEnabled is not declared in this class, so it is inherited.
        timeSpentOnStoreEnabled = getIntent().getBooleanExtra("TIME_SPENT_ON_STORE_ENABLED", false);
    }

    private void initViews() {
        // Also called from the broadcast receiver, so each reload refetches the assets, resets the
        // filter to "all" and attaches a new adapter.
        assetModelList = fetchAssetListByStore();
        // A null result becomes an empty list so that filterList and modifyGreenTick can iterate
        // without null checks.
        if (assetModelList == null || assetModelList.size() == 0) {
            assetModelList = new ArrayList<>();
        }

        // On the first call the adapter is still null, so filterList only fills the list; the
        // adapter created next reads it.
        filterAll();

        assetMgmtAdapter = new AssetMgmtAdapter(filteredAssetModelList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        assetMgmtRv.setLayoutManager(linearLayoutManager);
        assetMgmtRv.setAdapter(assetMgmtAdapter);

        floatingIconsSetup();
    }

    private void floatingIconsSetup() {
        add_btn.setOnClickListener(view -> {
            this.add_btn.setBackgroundTintList(this.getResources().getColorStateList(R.color.dark_bulish));
            // With a one-second interval over one second, onTick runs about once and onFinish
            // about a second later, so the darker tint shows for roughly a second before the add
            // screen opens.
            new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    add_btn.setBackgroundTintList(getResources().getColorStateList(R.color.dark_bulish));
                }

                @Override
                public void onFinish() {
                    add_btn.setBackgroundTintList(getResources().getColorStateList(R.color.faded_light_blue));

                    // Only the store id is passed; a reload after an asset is added depends on a
                    // later "listUpdateFlag" broadcast.
                    Intent intent = new Intent(AssetMgmtActivity.this, AddAssetActivity.class).
                            putExtra("SELECTED_STORE_ID", storeId);
                    startActivity(intent);
                }
            }.start();
        });
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Time is recorded only when the option is enabled and the shared Gac instance
                // reports work on this module.
                if (timeSpentOnStoreEnabled) {
                    if (Gac.getInstance().isWorkedOnAssetManagementModule()) {
                        processTimeSpentOnStore(ModuleIdentifierForTransaction.ASSET_MGMT.getFieldTypeValue(), storeId);
                    }
                }
                finish();
            }
        });

        // Lets the user drag the floating buttons' layout; every event is consumed.
        floatingLl.setOnTouchListener((view, motionEvent) -> {
            ViewGroup.MarginLayoutParams parms = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;

                return true; // Consumed
            } else if (action == MotionEvent.ACTION_MOVE) {
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                View viewParent = (View) view.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                float newX = motionEvent.getRawX() + dX;
                // The two clamps keep the layout inside the parent's bounds less its margins; for
                // example, a 1080 px wide parent, a 200 px wide view and 16 px margins limit newX
                // to the range 16 to 864.
                newX = Math.max(parms.leftMargin, newX); // Don't allow the FAB past the left hand side of the parent
                newX = Math.min(parentWidth - viewWidth - parms.rightMargin, newX); // Don't allow the FAB past the right hand side of the parent

                float newY = motionEvent.getRawY() + dY;
                newY = Math.max(parms.topMargin, newY); // Don't allow the FAB past the top of the parent
                newY = Math.min(parentHeight - viewHeight - parms.bottomMargin, newY); // Don't allow the FAB past the bottom of the parent

                // A zero-duration animation moves the view at once to the clamped position.
                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();

                return true; // Consumed

            } else if (action == MotionEvent.ACTION_UP) {

                float upRawX = motionEvent.getRawX();
                float upRawY = motionEvent.getRawY();

                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;

                // A release 50 px right and 30 px down from the press is under 70 on both axes and
                // counts as a click; the branch does nothing either way.
                if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) {
                    // A click: nothing to do
                }
            }
            return true;
        });
    }

    private List<AssetModel> fetchAssetListByStore() {
        TblAssetOutletDao tblAssetOutletDao = new TblAssetOutletDao();
        // Maps each asset id at this store to its location string; those ids then select the asset
        // details.
        Map<Integer, String> mapAssetIdLocation = tblAssetOutletDao.fetchAssetIdLocation(storeId);

        if (mapAssetIdLocation == null || mapAssetIdLocation.isEmpty()) {
            // Null stands for "no assets", both here and when no details are found below.
            return null;
        }

        // Fetch asset details by those id's
        TblAssetMgmtDao tblAssetMgmtDao = new TblAssetMgmtDao();

        List<AssetModel> assetModels = tblAssetMgmtDao.fetchAssetsByID(mapAssetIdLocation, storeId);
        if (assetModels == null || assetModels.size() == 0) {
            return null;
        }

        return assetModels;
    }

    /**
     * Keeps the default title when the menu name extra is missing or empty.
     */
    private void setDynamicTitle() {
        if (getIntent() != null) {
            if (menuName != null && !menuName.isEmpty()) {
                getSupportActionBar().setTitle(menuName);
            }
        }
    }

    @Override
    protected void onResume() {
        // Unregistering before registering keeps a single registration however often the screen
        // resumes.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("listUpdateFlag"));
        // Green tick logic
        modifyGreenTick();
        super.onResume();
    }

    /**
     * An asset is flagged completed (1) if any of its activities is recorded as done for the
     * current project and store, otherwise 0. For activities A and B, where only B is done, A sets
     * 0, B then sets 1 and the loop stops. An asset with no activities keeps its previous flag.
     */
    private void modifyGreenTick() {
        if (assetModelList == null)
            return;

        TblStoreActivityDao tblStoreActivityDao = new TblStoreActivityDao();
        TblMarketActivityDao marketActivityDao = new TblMarketActivityDao();
        for (int i = 0; i < assetModelList.size(); i++) {
            if (assetModelList.get(i).getActivityList().size() != 0) {
                for (int j = 0; j < assetModelList.get(i).getActivityList().size(); j++) {
                    if (tblStoreActivityDao.isActivityDone(CurrentUserDetails.getProjectId(),
                            storeId, marketActivityDao.getActIdFromCActCode(assetModelList.get(i).getActivityList().get(j).getActivityId()))) {
                        assetModelList.get(i).setIsCompleted(1);
                        break;
                    } else {
                        assetModelList.get(i).setIsCompleted(0);
                    }
                }
            }
        }

        // The adapter shows the same AssetModel objects through the filtered list, so flag changes
        // appear without refiltering.
        if (assetMgmtAdapter != null)
            assetMgmtAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    //Our Handler for received Intents.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isListUpdateRequired = intent.getBooleanExtra("isListUpdateRequired", false);
            if (isListUpdateRequired) {
                initViews();
            }
        }
    };

    /**
     * Each tab handler colors its own underline with the primary color, whites out the other two,
     * then refilters.
     */
    @OnClick(R.id.activity_asset_mgmt_filter_all_tv)
    public void filterAll() {
        filterAllLineView.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary));
        filterIndoorLineView.setBackgroundColor(this.getResources().getColor(R.color.white));
        filterOutdoorLineView.setBackgroundColor(this.getResources().getColor(R.color.white));

        filterList(FILTER_ALL);
    }

    @OnClick(R.id.activity_asset_mgmt_filter_indoor_tv)
    public void filterIndoor() {
        filterAllLineView.setBackgroundColor(this.getResources().getColor(R.color.white));
        filterIndoorLineView.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary));
        filterOutdoorLineView.setBackgroundColor(this.getResources().getColor(R.color.white));

        filterList(FILTER_INSTORE);
    }

    @OnClick(R.id.activity_asset_mgmt_filter_outdoor_tv)
    public void filterOutdoor() {
        filterAllLineView.setBackgroundColor(this.getResources().getColor(R.color.white));
        filterIndoorLineView.setBackgroundColor(this.getResources().getColor(R.color.white));
        filterOutdoorLineView.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary));

        filterList(FILTER_OUTSIDE);
    }

    private void filterList(String filterType) {
        filteredAssetModelList.clear();
        if (filterType.equalsIgnoreCase(FILTER_ALL)) {
            filteredAssetModelList.addAll(assetModelList);
        } else {
            for (int i = 0; i < assetModelList.size(); i++) {
                // Matching ignores case, so a location "INSTORE" passes the "Instore" tab; each
                // asset needs a non-null location here.
                if (assetModelList.get(i).getAssetLocation().equalsIgnoreCase(filterType)) {
                    filteredAssetModelList.add(assetModelList.get(i));
                }
            }
        }

        if (assetMgmtAdapter != null)
            assetMgmtAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the store, menu and time-tracking context along with the chosen activity and asset;
     * the module id is fixed at 69.
     */
    private void startCompetitionActivity(int activityId, int assetId) {
        Intent intent = new Intent(this, CompetitionSelectionActivity.class);
        intent.putExtra("MENU_NAME", menuName);
        intent.putExtra("SELECTED_STORE_ID", storeId);
        intent.putExtra("SELECTED_STORE_NAME", storeName);
        intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", storeAssignId);
        intent.putExtra("ACTIVITY_ID", activityId);
        intent.putExtra("ASSET_ID", assetId);
        intent.putExtra("TIME_SPENT_ON_STORE_ENABLED", timeSpentOnStoreEnabled);
        intent.putExtra("MODULE_ID", 69);
        startActivity(intent);
    }

    @Override
    public void itemClick(int position) {
        // Get activity Id's corresponding asset id
        TblAssetActivityDao tblAssetActivityDao = new TblAssetActivityDao();
        // position indexes the filtered list, because that is the list the adapter displays.
        List<String> activityIds = tblAssetActivityDao.fetchActivityIdsMappedToAssets(filteredAssetModelList.get(position).getAssetId(), CurrentUserDetails.getProjectId(), storeId);
        if (activityIds == null || activityIds.size() == 0) {
            Toast.makeText(this, "No activities has been assigned to this asset.", Toast.LENGTH_SHORT).show();
            return;
        }

        TblMarketActivityDao tblMarketActivityDao = new TblMarketActivityDao();
        // Looks up the active activities among the mapped ids for the current project, with the
        // fixed value 8; the id list is first turned into a single string.
        List<MarketActivityModel> marketActivityList = tblMarketActivityDao.fetchActiveMarketAssetActivity(CurrentUserDetails.getProjectId(),
                8, CommonUtil.convertStringListToString(activityIds).toString());

        if (marketActivityList.size() == 0) {
            Toast.makeText(this, "No activities has been assigned to this asset.", Toast.LENGTH_SHORT).show();
        } else {
            // With one activity the picker is skipped; with several, the user chooses from a
            // dialog.
            if (marketActivityList.size() == 1) {
                startCompetitionActivity((int) marketActivityList.get(0).getActivityId(), filteredAssetModelList.get(position).getAssetId());
            } else {
                createAlertDialogWithList(marketActivityList, filteredAssetModelList.get(position).getAssetId());
            }
        }
    }

    private void createAlertDialogWithList(List<MarketActivityModel> marketActivityModels, int assetId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select an activity");

        // Dialog rows follow the list's order, so a tapped row's index selects the same
        // MarketActivityModel.
        String[] activities = new String[marketActivityModels.size()];

        for (int i = 0; i < marketActivityModels.size(); i++) {
            activities[i] = marketActivityModels.get(i).getActivityName();
        }
        builder.setItems(activities, (dialog, position) -> {
            startCompetitionActivity((int) marketActivityModels.get(position).getActivityId(), assetId);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Same time-tracking rule as the floating back button, applied before the normal back
        // handling closes the screen.
        if (timeSpentOnStoreEnabled) {
            if (Gac.getInstance().isWorkedOnAssetManagementModule()) {
                processTimeSpentOnStore(ModuleIdentifierForTransaction.ASSET_MGMT.getFieldTypeValue(), storeId);
            }
        }
        super.onBackPressed();
    }
}
