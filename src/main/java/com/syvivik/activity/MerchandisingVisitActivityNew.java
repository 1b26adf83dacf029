/*
 * Hosts a merchandising store visit as a stack of fragments and is the shared callback target for
 * the store, POP list and POP fragments. onCreate reads the store name, id and time-tracking flag,
 * loads the current project and registers one result launcher, then adds the store fragment under
 * the tag "StoreFragment". The fragments reach each other only through this activity: requests for
 * visit or POP data are forwarded to whichever fragment is found by tag. Every camera screen is
 * launched through the same launcher, and its result goes back to whichever of the store or POP
 * fragment is visible.
 */
package com.syvivik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvivik.R;
import com.syvivik.customCamera.camera.CameraActivity;
import com.syvivik.database.TblMerchandisingVisit;
import com.syvivik.database.TblMerchandisingVisitPop;
import com.syvivik.database.TblPop;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.fragment.MerchandisingPopFragment;
import com.syvivik.fragment.MerchandisingPopListFragment;
import com.syvivik.fragment.MerchandisingStoreFragment;
import com.syvivik.model.NewBrandAssetModel;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.StoreInfoDialogCreationUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.util.ModuleIdentifierForTransaction;
import com.syvivik.webservice.TrackerName;

import java.io.File;
import java.util.List;

/**
 * Each listener interface is served by the same instance, so any fragment can call any forwarding
 * method below.
 */
public class MerchandisingVisitActivityNew extends BaseActivity implements MerchandisingStoreFragment.OnFragmentInteractionListener, MerchandisingPopListFragment.OnFragmentInteractionListener, MerchandisingPopFragment.OnFragmentInteractionListener {
    /**
     * Cached on the first createInfoDialog call and reused afterwards, even when a later call
     * passes another store id.
     */
    private StoreDetail storeDetail;
    private static final String STORE_NAME = "STORE_NAME";
    private String storeName;
    private static final String STORE_ID = "STORE_ID";
    private static final String TIME_SPENT_ON_STORE_ENABLED = "TIME_SPENT_ON_STORE_ENABLED";
    /**
     * Defaults to 0 when the launching intent has no SELECTED_STORE_ID extra.
     */
    private int selectedStoreId;
    /**
     * Loaded by getProjectDetail in onCreate; the camera methods read its highlight and
     * geo-timestamp settings directly, so it must be filled before any of them runs.
     */
    private TblProjects project;
    /**
     * One launcher serves photo, zoom and video capture; it must be registered during onCreate,
     * before the activity starts, which is why registerActivityResult is called there.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandising_visit_new);
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());

        // Intent extras take precedence, and the saved bundle is read only when there is no
        // intent; missing extras fall back to null, 0 and false.
        if (getIntent() != null) {
            storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");
            selectedStoreId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
            timeSpentOnStoreEnabled = getIntent().getBooleanExtra(TIME_SPENT_ON_STORE_ENABLED, false);
        }
        else if (savedInstanceState != null) {
            storeName = savedInstanceState.getString(STORE_NAME);
            selectedStoreId = savedInstanceState.getInt(STORE_ID);
            timeSpentOnStoreEnabled = savedInstanceState.getBoolean(TIME_SPENT_ON_STORE_ENABLED);
        }

        // Fetched here because the camera launch intents read project flags.
        this.project = getProjectDetail();

        registerActivityResult();

        // Only on a fresh start: after recreation the fragment manager restores the store fragment
        // itself, and adding it again would stack a second copy under the same tag.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction;
            MerchandisingStoreFragment merchandisingStoreFragment = MerchandisingStoreFragment.newInstance(storeName, selectedStoreId);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.merchandising_layout, merchandisingStoreFragment, "StoreFragment");
            // Recorded on the back stack under the store_visit_fragment string, so popping the
            // stack can remove this first fragment too.
            fragmentTransaction.addToBackStack(getString(R.string.store_visit_fragment));
            fragmentTransaction.commit();
        }

    }

    private void registerActivityResult() {
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                codeForActivityResult(result);
            }
        });
    }

    /**
     * The store detail is fetched from the database only when nothing is cached yet, so the id
     * argument is ignored once storeDetail is set.
     */
    public void createInfoDialog(int selectedStoreIdMethod){
        if(storeDetail==null){
            TblStoresDao storesDao = new TblStoresDao();
            storeDetail=storesDao.fetchStoreDetail(selectedStoreIdMethod);
        }
        StoreInfoDialogCreationUtil.showOutletInfoDialogNew(this,storeDetail,true,false);
    }

    public void showSaveMessage(DialogInterface.OnClickListener clickListener) {
        UiUtil.showAlert(this, getString(R.string.save_text), getString(R.string.data_save_success), false, clickListener);
    }

    public void showErrorMessage(String errorMessage) {
        UiUtil.showAlert(this, getString(R.string.error), errorMessage);
    }

    /**
     * Records the time spent on the store for the merchandising module first, then hands the
     * upload work to AsyncUploadDataUtil.
     */
    public void testNetworkConnectionAndUploadData() {
        processTimeSpentOnStore(ModuleIdentifierForTransaction.MERCHANDISING.getFieldTypeValue(), selectedStoreId);
        // Runs the four outbound syncs in a fixed order: visit, campaign, POP images, then POP
        // records; it returns true whatever the syncs do, so the upload helper is always told the
        // work succeeded.
        Uploadable uploadable = new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync sync = Sync.getInstance();
                sync.syncOutboundMerchVisit(MerchandisingVisitActivityNew.this);
                sync.syncOutboundMerchVisitCampaign(MerchandisingVisitActivityNew.this);
                sync.syncOutboundMerchVisitPopImages(MerchandisingVisitActivityNew.this);
                sync.syncOutboundMerchVisitPop(MerchandisingVisitActivityNew.this);
                return true;
            }
        };

        AsyncUploadDataUtil asyncUploadDataUtil = new AsyncUploadDataUtil(MerchandisingVisitActivityNew.this, uploadable);
        asyncUploadDataUtil.execute("");
    }

    /**
     * The zoom camera's CameraActivity.RESULT_SAVED (1) and Activity.RESULT_OK (-1) both count as
     * success. Any other code, including a cancel, is dropped.
     */
    public void codeForActivityResult(ActivityResult result) {
        // The two fragments are checked independently, so if both were visible each would receive
        // the same result; a fragment that is missing or hidden gets nothing.
        if (result.getResultCode() == CameraActivity.RESULT_SAVED || result.getResultCode() == Activity.RESULT_OK) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final MerchandisingStoreFragment merchandisingStoreFragment = (MerchandisingStoreFragment) fragmentManager.findFragmentByTag("StoreFragment");
            final MerchandisingPopFragment merchandisingPopFragment = (MerchandisingPopFragment) fragmentManager.findFragmentByTag("POPFragment");

            if (merchandisingStoreFragment != null && merchandisingStoreFragment.isVisible()) {
                merchandisingStoreFragment.onCameraResult(result.getResultCode(), result.getData());
            }

            if (merchandisingPopFragment != null && merchandisingPopFragment.isVisible()) {
                merchandisingPopFragment.onCameraResult(result.getResultCode(), result.getData());
            }
        }
    }

    /**
     * Forwards a back key to each visible fragment found by tag, checking store, POP list and POP
     * in that order; other keys are not passed to any fragment.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final MerchandisingStoreFragment merchandisingStoreFragment = (MerchandisingStoreFragment) fragmentManager.findFragmentByTag("StoreFragment");
            final MerchandisingPopListFragment merchandisingPopListFragment = (MerchandisingPopListFragment) fragmentManager.findFragmentByTag("POPListFragment");
            final MerchandisingPopFragment merchandisingPopFragment = (MerchandisingPopFragment) fragmentManager.findFragmentByTag("POPFragment");

            if (merchandisingStoreFragment != null && merchandisingStoreFragment.isVisible()) {
                merchandisingStoreFragment.onKeyDown(keyCode);
            }

            if (merchandisingPopListFragment != null && merchandisingPopListFragment.isVisible()) {
                merchandisingPopListFragment.onKeyDown(keyCode);
            }

            if (merchandisingPopFragment != null && merchandisingPopFragment.isVisible()) {
                merchandisingPopFragment.onKeyDown(keyCode);
            }
        }
        // Returns false even after forwarding, so the key event is reported as not consumed by
        // this override.
        return false;
    }

    /**
     * Saves the same three values onCreate reads back from the bundle, under the STORE_ID,
     * STORE_NAME and TIME_SPENT_ON_STORE_ENABLED keys.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STORE_ID, selectedStoreId);
        outState.putString(STORE_NAME, storeName);
        outState.putBoolean(TIME_SPENT_ON_STORE_ENABLED, timeSpentOnStoreEnabled);
        super.onSaveInstanceState(outState);
    }

    /**
     * Fetches the current user's project once and returns the cached instance on later calls; if
     * the fetch yields null, the next call tries again.
     */
    @Override public TblProjects getProjectDetail() {
        if (project == null) {
            TblProjectsDao dao = new TblProjectsDao();
            project = dao.fetchProjectDetails(CurrentUserDetails.getProjectId());
        }
        return project;
    }

    /**
     * Like the other forwarding methods here, this looks the fragment up by tag on every call and
     * assumes it is in the manager; if it is not, the lookup returns null and the call throws
     * NullPointerException.
     */
    @Override public TblMerchandisingVisitPop getPopObj() {
        return ((MerchandisingPopListFragment) getSupportFragmentManager().findFragmentByTag("POPListFragment")).getPopObj();
    }

    @Override public void savePopObj() {
        ((MerchandisingPopListFragment) getSupportFragmentManager().findFragmentByTag("POPListFragment")).savePopObj();
    }

    @Override public void clearPopObj() {
        ((MerchandisingPopListFragment) getSupportFragmentManager().findFragmentByTag("POPListFragment")).clearPopObj();
    }

    /**
     * Same tag lookup as the POP forwarders, but against the store fragment added in onCreate.
     */
    @Override public TblMerchandisingVisit getMerchandisingObj() {
        return ((MerchandisingStoreFragment) getSupportFragmentManager().findFragmentByTag("StoreFragment")).getMerchandisingObjVisit();
    }

    @Override public TblMerchandisingVisit getLocalMerchandisingObj() {
        return ((MerchandisingStoreFragment) getSupportFragmentManager().findFragmentByTag("StoreFragment")).getMerchandisingObjLocalVisit();
    }

    /**
     * Does nothing when camera permission is not granted; otherwise the photo screen is told to
     * write into the app's private MA_Images directory.
     */
    @Override public void openCamera(String imageFileName) {
        if(checkIfCameraPermissionsGranted()){
            Intent intent_capture = new Intent(this, TakePhotoActivity.class);
            // For imageFileName "a.jpg" this is a file URI for a.jpg inside the private directory
            // that getDir creates for the name MA_Images.
            Uri taskImageUri = Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("MA_Images", Context.MODE_PRIVATE), imageFileName));
            intent_capture.putExtra(MediaStore.EXTRA_OUTPUT, taskImageUri);
            intent_capture.putExtra("HIGHLIGHT_IMAGE", project.getHighlightImage());
            // Geo-timestamping follows isGeoTimeStampEnabled, so it is off whenever the project
            // disallows it for this module type.
            intent_capture.putExtra("FLAG_GEO_TIME_STAMP_TAG", isGeoTimeStampEnabled());
            activityResultLauncher.launch(intent_capture);
        }
    }

    /**
     * Builds the zoom camera intent with optional cropping and saving to storage; highlighting is
     * allowed only when the project's highlight value equals 1, and the target is the plain file
     * path taken from the URI.
     */
    @Override public void openZoomCamera(String imageFileName) {
        Uri taskImageUri = Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("MA_Images", Context.MODE_PRIVATE), imageFileName));
        Intent captureIntent = CameraActivity.activity().setCropOptional(true).saveFileToStorage(true).openWithCamera(0).allowHighlight(project.getHighlightImage()==1).enableGeoTimeStampOnPhoto(isGeoTimeStampEnabled()).imagePath(taskImageUri.getPath()).buildIntent(this);
        activityResultLauncher.launch(captureIntent);
    }

    /**
     * Writes video into the same MA_Images directory and shares the launcher, so its result also
     * goes through codeForActivityResult.
     */
    @Override public void openVideoCamera(String imageFileName) {
        Intent intent_capture = new Intent(this, VideoCameraActivity.class);
        Uri taskImageUri = Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("MA_Images", Context.MODE_PRIVATE), imageFileName));
        intent_capture.putExtra(MediaStore.EXTRA_OUTPUT, taskImageUri);
        intent_capture.putExtra("HIGHLIGHT_IMAGE", project.getHighlightImage());
        activityResultLauncher.launch(intent_capture);
    }

    @Override public void setNewAddedPopList(List<TblPop> popList, List<NewBrandAssetModel> brandAssetList) {
        ((MerchandisingPopListFragment) getSupportFragmentManager().findFragmentByTag("POPListFragment")).setNewAddedPopList(popList, brandAssetList);
    }

    @Override public List<NewBrandAssetModel> getNewAddedBrandAssetList() {
        return ((MerchandisingPopListFragment) getSupportFragmentManager().findFragmentByTag("POPListFragment")).getNewAddedBrandAssetList();
    }

    @Override public void deleteAlreadyAddedPop(NewBrandAssetModel brandAssetModel) {
        ((MerchandisingPopListFragment) getSupportFragmentManager().findFragmentByTag("POPListFragment")).deleteAlreadyAddedPop(brandAssetModel);
    }

    /**
     * Public entry point for the fragments; the four ids are passed unchanged to
     * saveDetailsForGreenTick.
     */
    public void saveMerchandisingDataForGreenTick(int projectId, int storeId, int moduleType,int moduleId){
        saveDetailsForGreenTick(projectId,storeId,moduleType,moduleId);
    }

    /**
     * True only when the project is loaded, allowGeoTimeStampImages is 1 and the module type is 1
     * or 3: flags 1 and 3 give true, flags 1 and 2 give false, and a null project gives false.
     */
    private boolean isGeoTimeStampEnabled() {
        return (project != null && project.getAllowGeoTimeStampImages() == 1
                && (project.getGeoTimestampModuleType() == 1 || project.getGeoTimestampModuleType() == 3));
    }

    /**
     * Exposes the permission check to the fragments, which cannot call it directly.
     */
    public boolean checkCameraPermission() {
        return checkIfCameraPermissionsGranted();
    }
}
