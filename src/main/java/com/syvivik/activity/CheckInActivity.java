/*
 * Hosts the check-in screen for one store. It reads the store id, the store name, the option list
 * and a time-spent flag from the launching intent, or from saved state when there is no intent,
 * and adds a CheckInFragment on first creation. The fragment calls back through the listener
 * interface for project details and options, and through the public helpers to upload data. Both
 * upload helpers first record time spent for the check-in module, then run a background upload
 * whose Uploadable syncs check-in data and, in the no-activity case, data for each selected
 * option's module.
 */
package com.syvivik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvivik.R;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.fragment.CheckInFragment;
import com.syvivik.model.OptionDetails;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.util.ModuleIdentifierForTransaction;
import com.syvivik.webservice.TrackerName;

import java.util.ArrayList;
import java.util.List;

public class CheckInActivity extends BaseActivity implements CheckInFragment.OnFragmentInteractionListener {

    /**
     * Bundle keys for saved state; the option list instead uses the literal "OPTION_DETAILS" key,
     * which the intent extras also use.
     */
    private static final String STORE_ID = "STORE_ID";
    private static final String STORE_NAME = "STORE_NAME";
    private static final String TIME_SPENT_ON_STORE_ENABLED = "TIME_SPENT_ON_STORE_ENABLED";
    private int selectedStoreId;
    private String storeName;

    private TblProjects project;
    private List<OptionDetails> optionDetailsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_merchandising_visit_new);

        //Enable screen tracking using Google Analytics
        Gac.sendGaData(((Gac)getApplication()).getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());

        // Intent values take priority: saved state is read only when getIntent() returns null, and
        // missing extras default to null, 0 and false.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                optionDetailsList = bundle.getParcelableArrayList("OPTION_DETAILS");
            }
            storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");
            selectedStoreId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
            timeSpentOnStoreEnabled = getIntent().getBooleanExtra(TIME_SPENT_ON_STORE_ENABLED, false);
        } else if (savedInstanceState !=null) {
            optionDetailsList = savedInstanceState.getParcelableArrayList("OPTION_DETAILS");
            storeName = savedInstanceState.getString(STORE_NAME);
            selectedStoreId = savedInstanceState.getInt(STORE_ID);
            timeSpentOnStoreEnabled = savedInstanceState.getBoolean(TIME_SPENT_ON_STORE_ENABLED);
        }

        // Ensures that callers of getOptionDetailsList always get a list, which is empty when no
        // options were passed.
        if (optionDetailsList == null) {
            optionDetailsList = new ArrayList<>();
        }

        project = new TblProjectsDao().fetchProjectDetails(CurrentUserDetails.getProjectId());

        // On recreation the fragment manager restores the fragment itself, so adding it only when
        // there is no saved state avoids a duplicate.
        if (savedInstanceState == null) {
            CheckInFragment fragment = CheckInFragment.newInstance(storeName, selectedStoreId);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.merchandising_layout, fragment, "StoreFragment");
            transaction.addToBackStack("Check In");
            transaction.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly, and the event is still passed to the superclass
        // afterwards.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate() if the process is
        // killed and restarted.
        outState.putInt(STORE_ID, selectedStoreId);
        outState.putString(STORE_NAME, storeName);
        outState.putBoolean(TIME_SPENT_ON_STORE_ENABLED, timeSpentOnStoreEnabled);
        // Both ways this field is filled produce an ArrayList, so the raw cast holds.
        outState.putParcelableArrayList("OPTION_DETAILS", (ArrayList) optionDetailsList);
        super.onSaveInstanceState(outState);
    }

    /**
     * Records time spent for the check-in module, then runs the upload off the main thread with an
     * empty argument; the Uploadable returns true whatever the sync does.
     */
    public void testNetworkConnectionAndUploadData() {
        processTimeSpentOnStore(ModuleIdentifierForTransaction.CHECK_IN.getFieldTypeValue(), selectedStoreId);
        AsyncUploadDataUtil asyncUploadDataUtil = new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOutboundCheckIn(CheckInActivity.this);
                return true;
            }
        });
        asyncUploadDataUtil.execute("");
    }

    @Override
    public TblProjects getProjectDetail() {
        // Fetches the project again lazily in case the lookup in onCreate returned null.
        if (project == null) {
            project = new TblProjectsDao().fetchProjectDetails(CurrentUserDetails.getProjectId());
        }
        return project;
    }

    @Override
    public List<OptionDetails> getOptionDetailsList() {
        return optionDetailsList;
    }

    /**
     * Works like testNetworkConnectionAndUploadData, but after the check-in sync it also syncs
     * module data for each option passed in. An option id that matches none of the four branches
     * is skipped, and a repeated id syncs its module again.
     */
    public void testNetworkConnectionAndUploadNoActivityDone() {
        processTimeSpentOnStore(ModuleIdentifierForTransaction.CHECK_IN.getFieldTypeValue(), selectedStoreId);
        AsyncUploadDataUtil asyncUploadDataUtil = new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync sync = Sync.getInstance();
                sync.syncOutboundCheckIn(CheckInActivity.this);

                if (optionDetailsList != null && optionDetailsList.size() > 0) {
                    for (OptionDetails optionDetails : optionDetailsList) {
                        //Upload stock data for this option
                        if (optionDetails.getId() == 4L) {
                            sync.syncOutboundStockNew(CheckInActivity.this);
                        }
                        //Upload merchandising visit data for this option
                        else if (optionDetails.getId() == 6L) {
                            sync.syncOutboundMerchVisit(CheckInActivity.this);
                        }
                        //Upload secondary sales data for this option
                        else if (optionDetails.getId() == 10L) {
                            sync.syncOutboundSecondarySale(CheckInActivity.this);
                        }
                        //Upload product expiry data for this option
                        else if (optionDetails.getId() == 37L) {
                            sync.syncOutboundProductExpiry(CheckInActivity.this);
                        }
                    }
                }
                return true;
            }
        });
        asyncUploadDataUtil.execute("");
    }

    /**
     * Delegates to saveDetailsForGreenTick with the same arguments in the same order, so the
     * fragment can reach it through this activity.
     */
    public void saveCheckInDataForGreenTick(int projectId, int storeId, int moduleType, int moduleId) {
        saveDetailsForGreenTick(projectId, storeId, moduleType, moduleId);
    }

    /**
     * Returns the result of checkIfCameraPermissionsGranted unchanged.
     */
    public boolean checkCameraPermission() {
        return checkIfCameraPermissionsGranted();
    }
}
