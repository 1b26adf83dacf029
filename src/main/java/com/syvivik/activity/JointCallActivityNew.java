/*
 * Hosts the joint-call flow. On resume it loads stores, joint-call mappings, saved joint calls and
 * planned store ids from the DAOs, then builds a store list with "Planned" and "Unplanned" header
 * entries. It then shows either the list of saved joint calls or the first step of a new one,
 * depending on the project's joint-call type. Fragments reach the activity through getInstance and
 * fill the shared jointCall object step by step. The user type goes reporting head, then stores,
 * then image; the store type goes store, then users, then image. finishJointCall checks the object
 * and saves it as a draft or for upload, inserting or updating, and the back key can discard the
 * call or save it as a draft.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvivik.R;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblStores;
import com.syvivik.database.dao.TblPlannedStoreDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.jointCall.JointCall;
import com.syvivik.database.jointCall.JointCallDao;
import com.syvivik.database.jointCall.JointCallMapping;
import com.syvivik.database.jointCall.JointCallMappingDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.fragment.JointCallImageFragment;
import com.syvivik.fragment.JointCallListFragment;
import com.syvivik.fragment.JointCallStoreTypeStoreFragment;
import com.syvivik.fragment.JointCallStoreTypeUserFragment;
import com.syvivik.fragment.JointCallUserTypeRHFragment;
import com.syvivik.fragment.JointCallUserTypeStoreFragment;
import com.syvivik.model.JointCallMapModel;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.TrackerName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @description Activity class to handle Joint Call
 */
public class JointCallActivityNew extends BaseActivity {
    private static final String TAG = "JointCallActivityNew";
    /**
     * Display list returned by getJointCallStoreList: header pseudo-stores mixed with real stores,
     * built once by createPlannedUnplannedStores and only while it is empty.
     */
    private List<TblStores> storesList;
    private List<TblStores> plannedStores;
    /**
     * Ids of planned stores, loaded lazily by getPlannedStoresList; it must be non-null before
     * that call, which initializeList ensures.
     */
    private List<Integer> plannedStoreIds;
    /**
     * Starts as a copy of every fetched store; createPlannedUnplannedStores then removes the
     * planned ones, leaving only unplanned stores.
     */
    private List<TblStores> unPlannedStores;
    /**
     * Header pseudo-stores with id -1 that mark the start of the planned and unplanned sections in
     * storesList.
     */
    private TblStores plannedObj;
    private TblStores unPlannedObj;

    private List<JointCall> jointCallList;
    private List<TblStores> jointCallStoreList;
    private List<JointCallMapping> jointCallMappingList;
    /**
     * Joint call being built across the fragments. Null means nothing is in progress: each
     * first-step and list navigation resets it, and onKeyDown only offers to save or discard when
     * it is non-null.
     */
    private JointCall jointCall;

    /**
     * USER_TYPE and STORE_TYPE are compared against jointCallType to pick the flow and are saved
     * as the call's request type.
     */
    public static final int USER_TYPE = 0;
    public static final int STORE_TYPE = 1;

    /**
     * Read once in onCreate from the project settings for the current user and project.
     */
    private int jointCallType;

    /**
     * getInstance returns the most recently created activity. It is set in onCreate and cleared
     * in onDestroy when it still refers to the destroyed activity.
     */
    private static JointCallActivityNew instance;
    /**
     * Id of the stored joint call being edited, or -1 in add mode; fragments set it through
     * setJointCallId and the back-key draft save reads it.
     */
    private int mJointCallID;
    /**
     * Kept as a field so the cancel button of the incomplete-call dialog can dismiss that same
     * dialog.
     */
    private AlertDialog alertDialog;
    private TblProjects project;
    /**
     * Store details produced by TblStoresDao.testingList for the current project; exposed by
     * getStoresList.
     */
    private List<StoreDetail> storeListNew;

    public static JointCallActivityNew getInstance() {
        return instance;
    }

    public void setJointCallId(int jointCallId) {
        mJointCallID = jointCallId;
    }

    /**
     * Replaces every list with an empty one. It must run before fetchList, because
     * getPlannedStoresList reads plannedStoreIds.size() and fetchList adds into unPlannedStores.
     */
    private void initializeList() {
        jointCallList = new ArrayList<>();
        jointCallStoreList  = new ArrayList<>();
        jointCallMappingList = new ArrayList<>();
        plannedStoreIds = new ArrayList<>();
        storesList = new ArrayList<>();
        plannedStores = new ArrayList<>();
        unPlannedStores = new ArrayList<>();
        storeListNew = new ArrayList<>();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the add-store menu entries before the base class handles the menu.
        this.getMenuInflater().inflate(R.menu.add_store_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_call);

        // Published here so fragments and dialog callbacks can reach this activity through
        // getInstance.
        instance = this;
        // Starts in add mode; a fragment editing an existing call overrides this through
        // setJointCallId.
        mJointCallID = -1;

        plannedObj = new TblStores(-1,"Planned");
        unPlannedObj = new TblStores(-1,"Unplanned");

        // Project details for the current project id; fetchList passes them to testingList.
        project = new TblProjectsDao(this).fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());

        String testingPlannedStore = "TEST";
        Log.d(testingPlannedStore, "JointCallActivityNew--- inside onCreate(): plannedObj = " +  plannedObj.toString());
        Log.d(testingPlannedStore, "JointCallActivityNew--- inside onCreate(): unPlannedObj = " +  unPlannedObj.toString());

        // Decides which flow proceed and the "Submit and Add New" option start.
        jointCallType = new TblProjectsDao().getJointCallType(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());

        // Reports this screen to the analytics tracker under the class's canonical name.
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Data is loaded only while the store list is empty, so returning to the activity keeps
        // what was loaded. If the store table is itself empty, every resume resets and reloads.
        if(jointCallStoreList == null || jointCallStoreList.size() == 0) {
            initializeList();
            fetchList();
        }

        // Navigates only when no fragment is attached, so a resume does not replace the fragment
        // the user is already on.
        if(getSupportFragmentManager().getFragments().size()==0){
            proceed();
        }

    }

    /**
     * The order matters: planned ids and the full store list must both be loaded before
     * createPlannedUnplannedStores splits them. unPlannedStores is seeded with all stores before
     * the split.
     */
    private void fetchList(){
        String testingPlannedStore = "TEST";
        Log.d(testingPlannedStore, "inside fetchList() method : ");
        jointCallStoreList = new TblStoresDao(this).fetchStoreList();
        jointCallMappingList = new JointCallMappingDao(this).fetchMapping();
        jointCallList = new JointCallDao(this).fetchJointCalls();
        plannedStoreIds = getPlannedStoresList();

        unPlannedStores.addAll(jointCallStoreList);

        // Fills storeListNew through the DAO, using the project fetched in onCreate.
        storeListNew = new TblStoresDao().testingList(project,storeListNew);

        createPlannedUnplannedStores();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("JointCallActivityNew","onPause: Act");
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer activity created
        // before this one is destroyed stays reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Shows the list when saved joint calls exist; otherwise it opens the first step of the flow
     * chosen by jointCallType, with -1 meaning a new call.
     */
    private void proceed(){
        // check list size
        if(jointCallList.size()>0){
            // direct call List frag
            proceedToJointFragment();
        }else {
            // call other one frag
            if(jointCallType==USER_TYPE){
                proceedToJointCallUserTypeRHFragment(-1);
            }else {
                proceedToJointCallStoreTypeStoreFragment(-1);
            }
        }
    }

    /**
     * Resets jointCall so the store-type flow starts from a fresh object. jointId is passed to the
     * fragment under the "jointId" key, and the transaction goes on the back stack.
     */
    public void proceedToJointCallStoreTypeStoreFragment(final int jointId){
        jointCall = null;
        JointCallStoreTypeStoreFragment fragment = new JointCallStoreTypeStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("jointId", jointId);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.joint_call_layout, fragment, "StoreTypeStoreFragment");
        transaction.addToBackStack("select store type store");
        transaction.commit();
    }

    /**
     * Same as the store-type entry point, but opens the reporting-head step of the user-type flow;
     * jointCall is reset first.
     */
    public void proceedToJointCallUserTypeRHFragment(final int jointId){
        jointCall = null;
        JointCallUserTypeRHFragment fragment = new JointCallUserTypeRHFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("jointId", jointId);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.joint_call_layout, fragment, "UserTypeReportingHeadFragment");
        transaction.addToBackStack("Select user type reporting head");
        transaction.commit();
    }


    /**
     * Reloads the mappings from the database only when the cached list is null or empty.
     */
    public List<JointCallMapping> getJointCallMappingList() {
        if(jointCallMappingList==null || jointCallMappingList.size()==0){
            jointCallMappingList = new JointCallMappingDao(this).fetchMapping();
        }
        return jointCallMappingList;
    }

    /**
     * Returns storesList, the combined display list, not the raw store list. The raw stores and
     * planned ids are reloaded only when the raw list is empty, and the rebuild happens only if
     * storesList is still empty.
     */
    public List<TblStores> getJointCallStoreList() {
        if(jointCallStoreList==null || jointCallStoreList.size()==0) {
            plannedStoreIds = getPlannedStoresList();
            jointCallStoreList = new TblStoresDao(this).fetchStoreList();
            unPlannedStores.addAll(jointCallStoreList);
            createPlannedUnplannedStores();
        }
        return storesList;
    }


    /**
     * Queries the database on every call and refreshes the cached list.
     */
    public List<JointCall> getJointCallList() {
        jointCallList = new JointCallDao(this).fetchJointCalls();
        return jointCallList;
    }

    /**
     * Builds storesList only when it is empty. Example: planned ids [5, 9] and stores [3, 5, 7]
     * give plannedStores [5] and unPlannedStores [3, 7], so storesList is [Planned, 5, Unplanned,
     * 3, 7]. Id 9 matches no store and is skipped. The break adds only the first matching store
     * for each id.
     */
    private void createPlannedUnplannedStores(){
        if(storesList.size()==0){
            storesList.add(plannedObj);
            // fetch data from jointcallstorelist object where storeid found in plannedIds
            for(int i=0; i<plannedStoreIds.size(); i++){
                for(int j=0; j<jointCallStoreList.size(); j++){
                    if(plannedStoreIds.get(i)==jointCallStoreList.get(j).getStoreId()){
                        plannedStores.add(jointCallStoreList.get(j));
                        break;
                    }
                }
            }
            // The planned entries are the same objects taken from jointCallStoreList, so removeAll
            // finds them in unPlannedStores.
            unPlannedStores.removeAll(plannedStores);

            // create list of planned and unplanned
            storesList.addAll(plannedStores);
            storesList.add(unPlannedObj);
            storesList.addAll(unPlannedStores);

            // A header whose section ended up empty is removed; with no planned stores the list
            // above becomes [Unplanned, 3, 5, 7].
            if(plannedStores.size()==0){
                storesList.remove(plannedObj);
            }
            if(unPlannedStores.size()==0){
                storesList.remove(unPlannedObj);
            }
        }
    }

    /**
     * Reuses the in-progress jointCall, so going back and forward keeps earlier choices. It sets
     * times, reporting-head name and jointId, sets storeId to 0, and gives the map a new empty
     * set, since this flow uses store ids instead. An empty store-id list is turned into null, and
     * fragmentJointId becomes the next fragment's argument.
     */
    public void saveAndProceedToUserTypeStoreFragment(final String rhName, final String inTime, final String outTime,
                                                      final int jointId, final int fragmentJointId){
        if(jointCall == null){
            jointCall = new JointCall();
        }
        HashSet<JointCallMapModel> innerMap = new HashSet<>();
        jointCall.setInTime(inTime);
        jointCall.setOutTime(outTime);
        jointCall.setRhName(rhName);
        jointCall.setJointId(jointId);
        jointCall.setStoreId(0);
        jointCall.setJointIdRhNameMap(innerMap);
        if(jointCall.getStoreIds() != null && jointCall.getStoreIds().size() == 0){
            jointCall.setStoreIds(null);
        }
        proceedToUserTypeStoreFragment(fragmentJointId);
    }

    /**
     * Opens the store-selection step of the user-type flow, passing the joint id under the
     * "jointId" key.
     */
    private void proceedToUserTypeStoreFragment(final int jointId){
        JointCallUserTypeStoreFragment fragment = new JointCallUserTypeStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("jointId", jointId);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.joint_call_layout, fragment, "UserTypeStoreFragment");
        transaction.addToBackStack(getString(R.string.please_select_store));
        transaction.commit();
    }

    /**
     * Store-type counterpart: it records the single store and the times, and clears the
     * reporting-head name, which this flow does not use.
     */
    public void saveAndProceedToStoreTypeUserFragment(final int storeId, final String inTime, final String outTime,
                                                      final int jointId) {
        if(jointCall == null){
            jointCall = new JointCall();
        }
        jointCall.setInTime(inTime);
        jointCall.setOutTime(outTime);
        jointCall.setStoreId(storeId);
        jointCall.setRhName("");

        proceedToStoreTypeUserFragment(jointId);
    }

    /**
     * Opens the user-selection step of the store-type flow, passing the joint id under the
     * "jointId" key.
     */
    private void proceedToStoreTypeUserFragment(final int jointId) {
        JointCallStoreTypeUserFragment fragment = new JointCallStoreTypeUserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("jointId", jointId);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.joint_call_layout, fragment, "StoreTypeUserFragment");
        transaction.addToBackStack(getString(R.string.select_users));
        transaction.commit();
    }

    // get list of selected stores and save into jointcall object
    public void saveAndProceedToImageFragment(List<Integer> selectedStoreList, JointCall jointCallObj) {
        // jointCall must already exist, which saveAndProceedToUserTypeStoreFragment ensures.
        jointCall.setStoreIds(selectedStoreList);
        proceedToImageFragment(jointCallObj);
    }

    /**
     * The image fragment receives the id of the call being edited under "jointCallImg", or -1 for
     * a new call.
     */
    private void proceedToImageFragment(JointCall jointCallObj) {
        JointCallImageFragment fragment = JointCallImageFragment.newInstance();
        Bundle bundle = new Bundle();
        if(jointCallObj!=null){
            bundle.putInt("jointCallImg",jointCallObj.getJointCallId());
        }else {
            bundle.putInt("jointCallImg",-1);
        }

        fragment.setArguments(bundle);

        // navigate to image fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.joint_call_layout, fragment, "ImageFragment");
        transaction.addToBackStack(getString(R.string.click_photo));
        transaction.commit();
    }

    /**
     * Queries the planned-store DAO only while the cached id list is empty; an empty result is
     * re-queried on the next call.
     */
    public List<Integer> getPlannedStoresList(){
        if(plannedStoreIds.size()==0) {
            plannedStoreIds = new TblPlannedStoreDao().fetchPlannedStoresIdsList();
        }
        return plannedStoreIds;
    }

    public List<TblStores> plannedStores(){
        return plannedStores;
    }

    public List<TblStores> unplannedStores(){
        return  unPlannedStores;
    }

    // show the list of joint calls
    private void proceedToJointFragment() {
        // Clearing jointCall marks that no call is in progress, so the back key no longer asks
        // about unsaved changes.
        jointCall = null;
        JointCallListFragment fragment = JointCallListFragment.newInstance();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.joint_call_layout, fragment, "ListFragment");
        transaction.addToBackStack(getString(R.string.joint_call_completed));
        transaction.commit();
    }

    /**
     * Runs the upload through AsyncUploadDataUtil; the Uploadable callback asks Sync to send
     * outbound joint calls and always returns true.
     */
    public void testNetworkConnectionAndUploadData() {
        new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                // upload the joint call
                Sync.getInstance().syncOutboundJointCall(JointCallActivityNew.this);
                return true;
            }
        }).execute("");
    }

    /**
     * Since && binds tighter than ||, each type check pairs with its own flow. The call is
     * incomplete if the out time is missing, if the user type has no store ids, if the store type
     * has no mappings, or if the image is empty or only the JPEG data-URI prefix. An incomplete
     * call only gets the draft dialog; jointCall must be non-null.
     */
    public void finishJointCall(final String img, final int mJointCallId) {
        if(jointCall.getOutTime() == null || jointCall.getOutTime().equals("") ||
                (jointCall.getStoreIds()==null || jointCall.getStoreIds().size()==0)
                && jointCallType == USER_TYPE ||
                (jointCall.getJointIdRhNameMap()==null || jointCall.getJointIdRhNameMap()
                        .size()==0) && jointCallType == STORE_TYPE
                || (img == null || img.equals(""))
                || img.equalsIgnoreCase("data:image/jpeg;base64,")){
            createAlertDialog(getString(R.string.joint_call_incomplete_alert_message),img,mJointCallId);
        }else {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Your Next Step :");

        final String[] nextSteps = {"Save as draft","Submit","Submit and Add New","Cancel"};
        builder.setItems(nextSteps, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // which is the index into nextSteps: 0 saves a draft and shows the list; 1
                // submits, uploads and closes; 2 submits, uploads and starts a new call of the
                // same type; 3 closes the dialog.
                switch (which){
                    case 0:
                        saveAndUpdateJointCallData(img, mJointCallId, true);
                        proceedToJointFragment();
                        break;
                    case 1:
                        saveAndUpdateJointCallData(img, mJointCallId, false);

                        Gac.getInstance().logFileForDebugging("uploadJointCall:------------Upload Joint Call case 1");
                        testNetworkConnectionAndUploadData();
                        // finish
                        JointCallActivityNew.getInstance().finish();
                        break;
                    case 2:
                        saveAndUpdateJointCallData(img, mJointCallId, false);
                        Gac.getInstance().logFileForDebugging("uploadJointCall:------------Upload Joint Call case 2");
                        testNetworkConnectionAndUploadData();
                        if(jointCallType==USER_TYPE){
                            proceedToJointCallUserTypeRHFragment(-1);
                        }else {
                            proceedToJointCallStoreTypeStoreFragment(-1);
                        }
                        break;
                    case 3:
                        dialog.dismiss();
                        break;
                }
            }
        });
        builder.create().show();
        }



    }

    /**
     * Non-cancelable dialog for an incomplete call. Saving as a draft stores it and shows the
     * list, while cancel keeps the user on the image step.
     */
    private void createAlertDialog(String message, final String img, final int mJointCallId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert);

        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Save as Draft", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        saveAndUpdateJointCallData(img, mJointCallId, true);
                        proceedToJointFragment();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog = builder.create();
        alertDialog.show();
    }

    // save the image and mark the joint call as draft (-1) or unsent (0)
    private void saveAndUpdateJointCallData(String img, int mJointCallId, boolean isDraft){
        // Saves a null image as an empty string. It stamps the creation time, GPS reading and
        // accuracy, and the project and user ids from CurrentUserDetails.
        jointCall.setImage(img==null?"":img);

        jointCall.setCreatedDate(DateUtil.getCurrentDateTime());
        jointCall.setGps(CurrentUserDetails.getGpsLocation());
        jointCall.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        jointCall.setProjectId(CurrentUserDetails.getProjectId());
        jointCall.setUserId(CurrentUserDetails.getUserId());
        // The sent flag is -1 for a draft and 0 for a call waiting to be uploaded.
        if(isDraft){
            jointCall.setSentFlag(-1);
        }else {
            jointCall.setSentFlag(0);
        }
        jointCall.setReqType(jointCallType);

        // in update mode
        if(mJointCallId!=-1) {
            new JointCallDao(this).updateJointCallData(jointCall, mJointCallId);
        }else {
            // in add mode
            new JointCallDao(this).insertLocal(jointCall);
        }
    }


    // to store type, pass list of joints and corresponding rh names JointCall Object
    public void saveAndProceedToStoreTypeImageFragment(Set<JointCallMapModel> innerMap,JointCall jointCallObj){
        // Store-type flow: the joint-id and reporting-head pairs replace any earlier set before
        // the image step opens.
        jointCall.setJointIdRhNameMap(innerMap);
        proceedToImageFragment(jointCallObj);
    }

    public int getJointCallType() {
        return jointCallType;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first step with a call in progress, a dialog offers discard, cancel or save as
        // draft; without a call in progress the activity closes. The list fragment handles its own
        // back key, and other steps pop the back stack. The method returns false in every branch.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            FragmentManager fm = getSupportFragmentManager();
            JointCallUserTypeRHFragment rhFragment = (JointCallUserTypeRHFragment) fm.findFragmentByTag("UserTypeReportingHeadFragment");
            final JointCallListFragment listFragment = (JointCallListFragment) fm.findFragmentByTag("ListFragment");
            JointCallStoreTypeStoreFragment storeFragment = (JointCallStoreTypeStoreFragment) fm.findFragmentByTag("StoreTypeStoreFragment");

            if ((rhFragment != null && rhFragment.isVisible()) || (storeFragment != null && storeFragment.isVisible())) {
                if(jointCall != null) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle("Alert");

                    alertDialog.setMessage("Unsaved changes cannot be recovered. Do you still want to proceed.")
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // The stored calls are re-queried so that discarding returns
                                    // to the list if any calls exist and closes the activity
                                    // otherwise.
                                    jointCallList = new JointCallDao(JointCallActivityNew.this).fetchJointCalls();
                                    if (jointCallList.size() > 0) {
                                        proceedToJointFragment();
                                    } else {
                                        JointCallActivityNew.getInstance().finish();
                                    }
                                }
                            })
                            .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("Save as Draft", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // When editing a stored call, missing parts are taken from the
                                    // stored record before the draft is saved. A missing image
                                    // comes back with the JPEG data-URI prefix, or as empty. For
                                    // the user type the store ids are restored, and for the store
                                    // type the mappings.
                                    if (JointCallActivityNew.getInstance().mJointCallID != -1){
                                        JointCallDao jointCallDao = new JointCallDao();
                                        JointCall tempJointCall = jointCallDao.getJointCallDetails(JointCallActivityNew.getInstance().mJointCallID);
                                        if(jointCall.getImage() == null || jointCall.getImage().equals("")) {
                                            if(!tempJointCall.getImage().equals("")) {
                                                jointCall.setImage("data:image/jpeg;base64,"+tempJointCall.getImage());
                                            }else {
                                                jointCall.setImage("");
                                            }
                                        }
                                        if(jointCallType == USER_TYPE){
                                            if(jointCall.getStoreIds() == null || jointCall.getStoreIds().size() == 0){
                                                jointCall.setStoreIds(tempJointCall.getStoreIds());
                                            }
                                        }else{
                                            if(jointCall.getJointIdRhNameMap() == null || jointCall.getJointIdRhNameMap().size() == 0){
                                                jointCall.setJointIdRhNameMap(tempJointCall.getJointIdRhNameMap());
                                            }
                                        }

                                    }
                                    // save data into db
                                    saveAndUpdateJointCallData(jointCall.getImage(), JointCallActivityNew.getInstance().mJointCallID, true);
                                    proceedToJointFragment();
                                }
                            });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }else {
                    JointCallActivityNew.getInstance().finish();
                }
            } else if(listFragment!=null && listFragment.isVisible()){
                listFragment.onKeyDown(keyCode);
            } else {
                fm.popBackStack();
            }
        } else {
            return false;
        }
        return false;
    }


    /**
     * Shared in-progress call that the fragments read to prefill their fields; null when no call
     * is in progress.
     */
    public JointCall getJointCallObj() {
        return jointCall;
    }

    public List<StoreDetail> getStoresList() {
        return storeListNew;
    }
    /**
     * Delegates to the camera permission check in BaseActivity.
     */
    public boolean checkCameraPermission() {
        return checkIfCameraPermissionsGranted();
    }
}
