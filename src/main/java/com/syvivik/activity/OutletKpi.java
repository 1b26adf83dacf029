/*
 * Shows the outlet KPI alerts for one store and, in action mode, records the user's campaign and
 * SKU feedback on them. onCreate reads the mode and store from the intent extras, resolves the
 * store id, loads the KPI rows into pernoList and picks which of the list, the no-alert panel or
 * the message panel stays visible. The adapter gets the same model objects as pernoList, minus any
 * "str_no_data" row, so status changes made on those objects are what saveKpiTransaction,
 * isFeedbackGiven and checkAllSkusEntry read. Saving writes item and header rows, refreshes the
 * task counts for the green tick, and the button then starts an upload through Sync.
 */
package com.syvivik.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.OutletKpiAdapter;
import com.syvivik.database.TblTransactionedModuleType;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblPernoOutletKpiDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.pernoOutletKpiActionNew.TblPernoOutletCampaignActionDao;
import com.syvivik.database.dao.pernoOutletKpiActionNew.TblPernoOutletSkuActionDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Sync;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.TransactionsUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.apimodel.PernoOutletKpiAction.PernoOutletCampaignActionList;
import com.syvivik.webservice.apimodel.PernoOutletKpiAction.PernoOutletSkuActionList;
import com.syvivik.webservice.apimodel.PernoOutletKpiModel;

import java.util.ArrayList;
import java.util.List;

public class OutletKpi extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so an
     * older instance being destroyed cannot clear a newer one.
     */
    private static OutletKpi instance;
    RecyclerView rv_outlet_kpi;
    LinearLayout lnr,lnr_first,lnr_no_KPI_alert;
    Button button;
    OutletKpiAdapter outletKpiAdapter;
    List<PernoOutletKpiModel> pernoList = new ArrayList<>();
    private TextView tv_title,header_title,tv_msg,sub_header;
    private ImageView iv_arrow,iv_exclamation;
    private String storeName = "", clientStoreCode = "", title = "";
    private int selectedStoreId;
    private boolean fromOutletKpiModule;
    private Boolean timeSpent ;
    private boolean showNoOutletKpiScreen = false;
    private boolean fromOutletSelection = false;
    private int outletKpiActionMenu;
    private boolean fromSelectMenu = false;
    /**
     * Holds the same model objects as pernoList except rows whose KPI id is "str_no_data", and is
     * the list the adapter shows.
     */
    List<PernoOutletKpiModel> pernoOutletFilteredKPIidList = new ArrayList<>();
    private boolean back = false;

    public static OutletKpi getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_kpi);

        instance = this;

        rv_outlet_kpi = findViewById(R.id.rv_outlet_kpi);

        lnr = findViewById(R.id.linear_container);
        lnr_first = findViewById(R.id.linear_first);
        button = findViewById(R.id.next_button);
        header_title = findViewById(R.id.header_title);
        sub_header = findViewById(R.id.sub_header);
        lnr_no_KPI_alert = findViewById(R.id.no_alert);

        final View mCustomView = LayoutInflater.from(this).inflate(R.layout.action_bar_outlet_kpi_layout,
                null);
        tv_title = mCustomView.findViewById(R.id.tv_title);
        iv_arrow = mCustomView.findViewById(R.id.arrow);
        iv_exclamation = findViewById(R.id.imageView4);
        tv_msg = findViewById(R.id.tv_msg);

        if (getIntent() != null) {
            storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");
            selectedStoreId = getIntent().getIntExtra("SELECTED_STORE_ID",0);
            timeSpent = getIntent().getBooleanExtra("TIME_SPENT_ON_STORE_ENABLED",false);
            title = getIntent().getStringExtra("title");
            fromSelectMenu = getIntent().getBooleanExtra("from_select_menu",false);
            fromOutletSelection = getIntent().getBooleanExtra("fromOutletSelection",false);
            outletKpiActionMenu = getIntent().getIntExtra("OUTLET_KPI_ACTION_MENU",0);
            // Action mode depends on the extra being present, not on its value, so an extra of 0
            // still sets this flag.
            fromOutletKpiModule = getIntent().hasExtra("OUTLET_KPI_ACTION_MENU");
        }

        iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(mCustomView);

        // Both the value 94 and the presence of the extra are required. insertUpdateTransaction
        // runs here with the store id read from the intent, so task counts are recorded as soon as
        // the screen opens.
        if(outletKpiActionMenu == 94 && fromOutletKpiModule){
                button.setText("Save");
                String moduleName = new TblMenusDao().isMenuPresent(94, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
               header_title.setText(moduleName);
                sub_header.setText("Please confirm if these issues have been resolved");
            insertUpdateTransaction();
        }

        // Three modes: from the select menu the button is hidden; from outlet selection the button
        // is hidden and the store is resolved from the title; otherwise the title is built from
        // the store name and its client store code.
        if (fromSelectMenu){
            button.setVisibility(View.GONE);
        }else{
            if (!fromOutletSelection){
                clientStoreCode = new TblStoresDao().fetchClientStoreCode(storeName,selectedStoreId);
                // Builds the title as name, hyphen, code, which matches the shape the
                // outlet-selection branch splits at its last hyphen.
                title = storeName+"-"+clientStoreCode;
            }else{
                button.setVisibility(View.GONE);
                // Only the text before the last hyphen is used as the store name. For "Main
                // Street-1234" the name is "Main Street", and the id is then looked up by name and
                // project.
                storeName = title.lastIndexOf("-") >= 0 ? title.substring(0, title.lastIndexOf("-")) : title;
                selectedStoreId = new TblStoresDao().fetchStoreId(storeName,CurrentUserDetails.getProjectId());
            }
        }

        // Loaded with the resolved store id, which is the id looked up from the title when the
        // screen was opened from outlet selection.
        pernoList = new TblPernoOutletKpiDao().fetchDetails(CurrentUserDetails.getProjectId(),selectedStoreId);

        pernoOutletFilteredKPIidList.clear();
        for (int i =0 ; i<pernoList.size();i++){
            if(!pernoList.get(i).getKpiId().equalsIgnoreCase("str_no_data")){
                pernoOutletFilteredKPIidList.add(pernoList.get(i));
            }
        }

        // Outside select-menu mode an empty list matches none of the branches below, so every
        // panel keeps its layout visibility.
        if (fromSelectMenu && pernoList.size() == 0 ){
            lnr_no_KPI_alert.setVisibility(View.VISIBLE);
            rv_outlet_kpi.setVisibility(View.GONE);
            lnr_first.setVisibility(View.INVISIBLE);
            lnr.setVisibility(View.GONE);
        }

        // A case-insensitive "No Alert" name on any row switches the screen to the no-alert panel.
        for(PernoOutletKpiModel pernoOutletKpiModel : pernoList){
            if(pernoOutletKpiModel.getKpiName().equalsIgnoreCase("No Alert")){
                showNoOutletKpiScreen = true;
                break;
            }
        }

        // With several rows, the no-alert flag hides the list and shows the container panel, and
        // otherwise the container is hidden and the list is shown.
        if (pernoList.size()>1){
            if(showNoOutletKpiScreen){
                rv_outlet_kpi.setVisibility(View.GONE);
                lnr_first.setVisibility(View.INVISIBLE);
            }else{
                lnr.setVisibility(View.GONE);
            }
        }else if (pernoList.size()==1){
            // A lone "str_no_data" row shows that row's own message with the incomplete icon in
            // place of the list.
            if(pernoList.get(0).getKpiId().equalsIgnoreCase("str_no_data")) {
                iv_exclamation.setImageResource(R.drawable.ic_activity_incomplete);
                iv_exclamation.setBackgroundResource(R.drawable.button_background_yellow_with_shadow);
                tv_msg.setText(pernoList.get(0).getMsg());
                rv_outlet_kpi.setVisibility(View.GONE);
                lnr_first.setVisibility(View.INVISIBLE);
            }else{ if(showNoOutletKpiScreen) {
                rv_outlet_kpi.setVisibility(View.GONE);
                lnr_first.setVisibility(View.INVISIBLE);
            } else {
                lnr.setVisibility(View.GONE);
            }
            }
        }
        // Caps the action-bar title at 33 characters, so a 40-character title keeps only its first
        // 33.
        if(title.length()>33){
            title = title.substring(0,33);
        }
        tv_title.setText(title);

        outletKpiAdapter = new OutletKpiAdapter(OutletKpi.this, pernoOutletFilteredKPIidList, outletKpiActionMenu, fromOutletKpiModule);
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(OutletKpi.this);
        rv_outlet_kpi.setLayoutManager(mLayoutManager2);
        rv_outlet_kpi.setAdapter(outletKpiAdapter);
        // Keeps one cached view per loaded row so rows scrolled off screen are not rebound from
        // scratch.
        rv_outlet_kpi.setItemViewCacheSize(pernoList.size());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In action mode the upload starts right after saving, whether or not
                // saveKpiTransaction found any feedback to write.
                if(outletKpiActionMenu == 94 && fromOutletKpiModule) {
                    saveKpiTransaction();
                    testNetworkConnectionAndUploadOutletKpi();
                } else {
                    // Outside action mode the button opens the merchandising visit for the same
                    // store, passing on the time-spent flag.
                    Intent intent = new Intent(OutletKpi.this, MerchandisingVisitActivityNew.class);
                    intent.putExtra("SELECTED_STORE_NAME",storeName);
                    intent.putExtra("SELECTED_STORE_ID",selectedStoreId);
                    intent.putExtra("TIME_SPENT_ON_STORE_ENABLED",timeSpent);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * For each KPI row, writes every campaign and SKU action whose status is above zero for the
     * selected store, then a header row carrying the combined status from checkAllSkusEntry when
     * that is above zero. takeEntry records whether anything was written and so chooses between
     * the success dialog, which finishes the screen, and an alert that keeps the user here.
     */
    public void saveKpiTransaction() {
        TblPernoOutletKpiDao tblPernoOutletKpiDao = new TblPernoOutletKpiDao();
        TblPernoOutletCampaignActionDao tblPernoOutletCampaignActionDao = new TblPernoOutletCampaignActionDao();
        TblPernoOutletSkuActionDao tblPernoOutletSkuActionDao = new TblPernoOutletSkuActionDao();
        boolean takeEntry = false;
        for (int i = 0; i < pernoList.size(); i++) {
            for (int k = 0; k < pernoList.get(i).getPernoOutletCampaignActionList().size(); k++) {
                if (pernoList.get(i).getPernoOutletCampaignActionList().get(k).getPopCampaignActionStatus() > 0) {
                    tblPernoOutletCampaignActionDao.insertUpdateCurrentDateTransaction(pernoList.get(i).getPernoOutletCampaignActionList().get(k), selectedStoreId);
                    takeEntry = true;
                }
            }

            for (int k = 0; k < pernoList.get(i).getPernoOutletSkuActionList().size(); k++) {
                if (pernoList.get(i).getPernoOutletSkuActionList().get(k).getPopSkuActionStatus() > 0) {
                    tblPernoOutletSkuActionDao.insertUpdateCurrentDateTransaction(pernoList.get(i).getPernoOutletSkuActionList().get(k), selectedStoreId);
                    takeEntry = true;
                }
            }
            // The header row carries only the KPI id and the combined status, not the rest of the
            // loaded row.
            PernoOutletKpiModel tempPernoOutletKpiModel = new PernoOutletKpiModel();
            tempPernoOutletKpiModel.setActionStatus(checkAllSkusEntry(pernoList,i));
            tempPernoOutletKpiModel.setKpiId(pernoList.get(i).getKpiId());
            if(tempPernoOutletKpiModel.getActionStatus() > 0){
                tblPernoOutletKpiDao.insertUpdateCurrentDateTransactionWithHeaderLevelStatus(tempPernoOutletKpiModel,selectedStoreId);
                takeEntry = true;
            }
        }
         // Runs after the writes so the completed count includes them. It also runs when nothing
         // was written.
         insertUpdateTransaction();
        if(takeEntry){
            showSuccessMessageAndMoveBack();
        }else{
            UiUtil.showAlert(OutletKpi.this, getResources().getString(R.string.alertHeader_text), "Please give feedback for at least one Sku");
        }

    }


    /**
     * On the back key, asks for confirmation before finishing when isFeedbackGiven reports a
     * change, and finishes at once otherwise. The action-bar arrow and onSupportNavigateUp call
     * onBackPressed, which this class does not override, so they do not reach this check.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            boolean ifFeedbackGiven = isFeedbackGiven();
            if (ifFeedbackGiven) {
                UiUtil.showAlert(OutletKpi.this, "You have unsaved data and going back will delete all the unsaved data. Do you want to continue?", getString(R.string.option_yes),
                        getString(R.string.no), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            } else {
                finish();
            }
        }
        // Every key, back included, returns false from here.
        return false;
    }


    /**
     * Returns true at the first item or header with a status above zero for which its DAO's
     * checkCurrentFeedbackChange returns true. Items are checked by project, store, KPI id, status
     * and message id, and headers pass the row id in place of a message id. Zero statuses are
     * never checked, and an empty list gives false.
     */
    public boolean isFeedbackGiven() {
        for (int i = 0; i < pernoList.size(); i++) {
            for (int k = 0; k < pernoList.get(i).getPernoOutletCampaignActionList().size(); k++) {
                if (pernoList.get(i).getPernoOutletCampaignActionList().get(k).getPopCampaignActionStatus() > 0) {
                    boolean fbGv = new TblPernoOutletCampaignActionDao().checkCurrentFeedbackChange(
                            CurrentUserDetails.getProjectId(),
                            selectedStoreId,
                            pernoList.get(i).getKpiId(),
                            pernoList.get(i).getPernoOutletCampaignActionList().get(k).getPopCampaignActionStatus(),
                            pernoList.get(i).getPernoOutletCampaignActionList().get(k).getPopCampaignMsgId()
                    );
                    if (fbGv) {
                        return true;
                    }
                }
            }

            for (int k = 0; k < pernoList.get(i).getPernoOutletSkuActionList().size(); k++) {
                if (pernoList.get(i).getPernoOutletSkuActionList().get(k).getPopSkuActionStatus() > 0) {
                    boolean fbGv = new TblPernoOutletSkuActionDao().checkCurrentFeedbackChange(
                            CurrentUserDetails.getProjectId(),
                            selectedStoreId,
                            pernoList.get(i).getKpiId(),
                            pernoList.get(i).getPernoOutletSkuActionList().get(k).getPopSkuActionStatus(),
                            pernoList.get(i).getPernoOutletSkuActionList().get(k).getPopSkuMsgId()
                    );
                    if (fbGv) {
                        return true;
                    }
                }
            }

            if (pernoList.get(i).getActionStatus() > 0) {
                boolean fbGv = new TblPernoOutletKpiDao().checkCurrentFeedbackChange(
                        CurrentUserDetails.getProjectId(),
                        selectedStoreId,
                        pernoList.get(i).getKpiId(),
                        pernoList.get(i).getActionStatus(),
                        pernoList.get(i).getId()
                );
                if (fbGv) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The dialog cannot be cancelled, so the screen finishes only through its button.
     */
    private void showSuccessMessageAndMoveBack() {
        UiUtil.showAlertCancelableFalse(OutletKpi.this, getResources().getString(R.string.alertHeader_text),
                getResources().getString(R.string.secondarySalesUpdated_Text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Folds a KPI row's action statuses into one value: 0 for none, 1 or 2 when every 1-or-2
     * status found agrees, and 3 when both appear. Campaign and SKU lists share the running value,
     * so campaigns [0, 1] with SKUs [2] give 3. Statuses above 2 match no branch and leave the
     * value unchanged. Campaigns [2, 2] with no SKUs give 2 even if the header says 1.
     */
    public int checkAllSkusEntry(List<PernoOutletKpiModel> pernoOutletKpiResponseModelList, int listIndex){
        int campaignANDSKUactionStatus = 0;
        for(int i =0; i < pernoOutletKpiResponseModelList.get(listIndex).getPernoOutletCampaignActionList().size();i++){
            if(pernoOutletKpiResponseModelList.get(listIndex).getPernoOutletCampaignActionList().get(i).getPopCampaignActionStatus() > 0){
                // A 1 followed by a 2, or a 2 followed by a 1, gives 3 and stops scanning the
                // campaign list. A 3 also skips the SKU list, so it is kept.
                if((campaignANDSKUactionStatus == 1 && pernoOutletKpiResponseModelList.get(listIndex).getPernoOutletCampaignActionList().get(i).getPopCampaignActionStatus() == 2) ||
                        (campaignANDSKUactionStatus == 2 && pernoOutletKpiResponseModelList.get(listIndex).getPernoOutletCampaignActionList().get(i).getPopCampaignActionStatus() == 1)){
                    campaignANDSKUactionStatus = 3;
                    break;
                }
                else if(pernoOutletKpiResponseModelList.get(listIndex).getPernoOutletCampaignActionList().get(i).getPopCampaignActionStatus() == 1){
                    campaignANDSKUactionStatus = 1;
                }else if(pernoOutletKpiResponseModelList.get(listIndex).getPernoOutletCampaignActionList().get(i).getPopCampaignActionStatus() == 2){
                    campaignANDSKUactionStatus = 2;
                }
            }
        }

        // Once the campaign list has produced 3 the SKU list is not scanned.
        for(int k =0; campaignANDSKUactionStatus != 3 && k < pernoOutletKpiResponseModelList.get(listIndex).getPernoOutletSkuActionList().size();k++){
            if(pernoOutletKpiResponseModelList.get(listIndex).getPernoOutletSkuActionList().get(k).getPopSkuActionStatus() > 0){
                if((campaignANDSKUactionStatus == 1 && pernoOutletKpiResponseModelList.get(listIndex).getPernoOutletSkuActionList().get(k).getPopSkuActionStatus() == 2) ||
                        (campaignANDSKUactionStatus == 2 && pernoOutletKpiResponseModelList.get(listIndex).getPernoOutletSkuActionList().get(k).getPopSkuActionStatus() == 1)){
                    campaignANDSKUactionStatus = 3;
                    break;
                } else if(pernoOutletKpiResponseModelList.get(listIndex).getPernoOutletSkuActionList().get(k).getPopSkuActionStatus() == 1){
                    campaignANDSKUactionStatus = 1;
                }else if(pernoOutletKpiResponseModelList.get(listIndex).getPernoOutletSkuActionList().get(k).getPopSkuActionStatus() == 2){
                    campaignANDSKUactionStatus = 2;
                }
            }
        }

        // The header's own status of 1 or 2 is used only when neither list held a 1 or 2. With
        // empty lists and a header status of 2 the result is 2.
        if(campaignANDSKUactionStatus == 0 && pernoOutletKpiResponseModelList.get(listIndex).getActionStatus() == 1){
            campaignANDSKUactionStatus = 1;
        }else if(campaignANDSKUactionStatus == 0 && pernoOutletKpiResponseModelList.get(listIndex).getActionStatus() == 2){
            campaignANDSKUactionStatus = 2;
        }

        // Any value other than 1, 2 or 3 comes back as 0.
        if(campaignANDSKUactionStatus == 1){
            return 1;
        }else if(campaignANDSKUactionStatus == 2){
            return 2;
        }else if(campaignANDSKUactionStatus == 3){
            return 3;
        } else{
            return 0;
        }
    }

    /**
     * Records time spent on the store for this menu and store before the upload. The upload runs
     * through AsyncUploadDataUtil, and its callback calls Sync's outbound outlet KPI sync and
     * reports true whatever that sync does.
     */
    private void testNetworkConnectionAndUploadOutletKpi() {
        //save time spent in transaction start
        BaseActivity baseActivity = new BaseActivity();
        baseActivity.processTimeSpentOnStore(outletKpiActionMenu,selectedStoreId);
        //save time spent in transaction End

     new AsyncUploadDataUtil(OutletKpi.this,new Uploadable() {
        @Override
        public boolean sendLocalDataOnServer() {
            Sync.getInstance().syncOutboundOutletKpi(OutletKpi.this);
            return true;
        }
    }).execute("");
    }

    /**
     * Counts required and completed tasks for the store and project after any saves. The counts
     * are stored under outletKpiActionMenu, which is 0 when the extra is absent, and nothing is
     * saved when no task is required.
     */
    private void insertUpdateTransaction() {
        int countRequiredtask = new TblPernoOutletKpiDao().countRequiredtask(selectedStoreId,CurrentUserDetails.getProjectId());
        int countCompletedtask = new TblPernoOutletKpiDao().countCompletedtask(selectedStoreId,CurrentUserDetails.getProjectId());

        TblTransactionedModuleType tblTransactionedModuleType = new TblTransactionedModuleType();
        tblTransactionedModuleType.setModuleId(outletKpiActionMenu);
        tblTransactionedModuleType.setProjectId(CurrentUserDetails.getProjectId());
        tblTransactionedModuleType.setStoreId(selectedStoreId);
        tblTransactionedModuleType.setTaskRequired(countRequiredtask);
        tblTransactionedModuleType.setTaskCompleted(countCompletedtask);

        if (tblTransactionedModuleType.getTaskRequired() != 0){
            TransactionsUtil.saveDetailsForGreenTick(tblTransactionedModuleType);
        }
    }
}
