/*
 * Runs a joint call as a series of fragments in one container: choosing the RH, choosing stores,
 * taking a photo, and then a list of completed joint calls. The JointCall being built is filled in
 * step by step. saveAndProceedToStoreFragment creates it, saveAndProceedToImageFragment adds store
 * ids, and finishJointCall adds the image and user details, stores it, and starts an upload. The
 * calls must come in that order, because the later two use the jointCall and jointCallState
 * created by the first. Each step is mirrored into a Bundle so the call can be rebuilt after the
 * activity is recreated. Stores, mappings and joint calls are loaded from their DAOs on first use
 * and cached in fields.
 */
package com.syvivik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvivik.R;
import com.syvivik.database.TblStores;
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
import com.syvivik.fragment.JointCallRhFragment;
import com.syvivik.fragment.JointCallStoreFragment;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.TrackerName;

import java.util.ArrayList;
import java.util.List;

/**
 * <H2>The Activity for Joint Call.</H2>
 */
public class JointCallActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no
     * JointCallActivity is alive.
     */
    private static JointCallActivity instance;
    private List<JointCallMapping> jointCallMappingList;
    private List<TblStores> jointCallStoreList;
    private List<JointCall> jointCallList;
    private JointCall jointCall;
    /**
     * Holds the same values as jointCall under the keys inTime, outTime, rhName, jointId and
     * storeIds; it is the only part of the call saved in onSaveInstanceState.
     */
    private Bundle jointCallState;

    public static JointCallActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_call);
        instance = this;
        // Rebuilds the in-progress call only when a previous instance had reached at least the RH
        // step; otherwise jointCall stays null until the user picks an RH.
        if (savedInstanceState != null && savedInstanceState.getBundle("jointCallState") != null)
            restoreJointCall(savedInstanceState.getBundle("jointCallState"));
        Gac globalState = (Gac) getApplication();
        Gac.sendGaData(globalState.getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (jointCallState != null)
            outState.putBundle("jointCallState", jointCallState);
    }

    /**
     * Reads the keys written by the saveAndProceed methods; storeIds is checked first because it
     * exists only once the store step has completed.
     */
    private void restoreJointCall(Bundle state) {
        jointCallState = state;
        jointCall = new JointCall();
        jointCall.setInTime(state.getString("inTime"));
        jointCall.setOutTime(state.getString("outTime"));
        jointCall.setRhName(state.getString("rhName"));
        jointCall.setJointId(state.getInt("jointId"));
        if (state.containsKey("storeIds"))
            jointCall.setStoreIds(state.getIntegerArrayList("storeIds"));
    }

    private void initializeList() {
        jointCallStoreList = new ArrayList<TblStores>();
        jointCallList = new ArrayList<JointCall>();
        jointCallMappingList = new ArrayList<JointCallMapping>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the store list is tested, but fetchList reloads all three lists together, so one
        // null check stands for all of them.
        if (jointCallStoreList == null) {
            initializeList();
            fetchList();
        }

        FragmentManager fm = getSupportFragmentManager();
        // On a first launch no fragments exist, so a starting screen is chosen; after recreation
        // the fragment manager has already restored the visible step, and calling proceed would
        // replace it.
        if (fm.getFragments().size() == 0) {
            proceed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_store_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    /**
     * Picks the starting screen from the stored data: for example, two saved joint calls open the
     * list, while zero open RH selection.
     */
    private void proceed() {
        if (jointCallList.size() > 0)
            proceedToJointFragment();
        else
            proceedToRhFragment();
    }

    public void proceedToRhFragment() {
        JointCallRhFragment jointCallFragment = JointCallRhFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each step uses a fixed tag, and onKeyDown looks fragments up by these tags, so a tag
        // renamed here must also change there.
        ft.replace(R.id.joint_call_layout, jointCallFragment, "RHFragment");
        // The back stack entry is named with a string resource rather than the tag.
        ft.addToBackStack(getString(R.string.select_user));
        ft.commit();
    }

    private void proceedToJointFragment() {
        JointCallListFragment jointList = JointCallListFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.joint_call_layout, jointList, "ListFragment");
        ft.addToBackStack(getString(R.string.joint_call_completed));
        ft.commit();

    }

    private void proceedToStoreFragment() {

        JointCallStoreFragment jointCallStoreFragment = JointCallStoreFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.joint_call_layout, jointCallStoreFragment, "StoreFragment");
        ft.addToBackStack(getString(R.string.please_select_store));
        ft.commit();
    }

    private void proceedToImageFragment() {
        JointCallImageFragment imageFragment = JointCallImageFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.joint_call_layout, imageFragment, "ImageFragment");
        ft.addToBackStack(getString(R.string.click_photo));
        ft.commit();
    }

    private void fetchList() {
        // fetch data from the database
        jointCallStoreList = new TblStoresDao(this).fetchStoreList();
        // Each DAO is created with this activity as its argument; the three queries replace any
        // lists made by initializeList.
        jointCallMappingList = new JointCallMappingDao(this).fetchMapping();
        jointCallList = new JointCallDao(this).fetchJointCalls();
    }

    /**
     * Loads all three lists lazily if a fragment asks before onResume has filled them, so the
     * getter never returns the null field.
     */
    public List<JointCall> getJointCallList() {
        if (jointCallList == null) {
            initializeList();
            fetchList();
        }
        return jointCallList;
    }

    public List<TblStores> getJointCallStoreList() {
        if (jointCallStoreList == null) {
            initializeList();
            fetchList();
        }
        return jointCallStoreList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each of the four tagged fragments that exists and is visible gets the key; normally only
        // the one in the container is visible.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // forward the back key to whichever fragment is visible
            FragmentManager fm = getSupportFragmentManager();
            JointCallListFragment jointCallListFragment = (JointCallListFragment) fm.findFragmentByTag("ListFragment");
            JointCallRhFragment jointCallRhFragment = (JointCallRhFragment) fm.findFragmentByTag("RHFragment");
            JointCallStoreFragment jointCallStoreFragment = (JointCallStoreFragment) fm.findFragmentByTag("StoreFragment");
            JointCallImageFragment jointCallImageFragment = (JointCallImageFragment) fm.findFragmentByTag("ImageFragment");
            if (jointCallListFragment != null && jointCallListFragment.isVisible())
                ((JointCallListFragment) fm.findFragmentByTag("ListFragment")).onKeyDown(keyCode);
            if (jointCallRhFragment != null && jointCallRhFragment.isVisible())
                ((JointCallRhFragment) fm.findFragmentByTag("RHFragment")).onKeyDown(keyCode);
            if (jointCallStoreFragment != null && jointCallStoreFragment.isVisible())
                ((JointCallStoreFragment) fm.findFragmentByTag("StoreFragment")).onKeyDown(keyCode);
            if (jointCallImageFragment != null && jointCallImageFragment.isVisible())
                ((JointCallImageFragment) fm.findFragmentByTag("ImageFragment")).onKeyDown(keyCode);


        }
        // Always reports the key as unhandled, for back and for any other key, and super.onKeyDown
        // is not called.
        return false;
    }

    public List<JointCallMapping> getJointCallMappingList() {
        if (jointCallMappingList == null) {
            initializeList();
            fetchList();
        }
        return jointCallMappingList;
    }

    /**
     * Starts a new call, dropping any earlier in-progress one, and stores the same four values in
     * a new Bundle so a restart can rebuild it.
     */
    public void saveAndProceedToStoreFragment(String rhName, String dateTime, String outTime, int jointCallId) {
        jointCall = new JointCall();
        jointCall.setInTime(dateTime);
        jointCall.setOutTime(outTime);
        jointCall.setRhName(rhName);
        jointCall.setJointId(jointCallId);
        jointCallState = new Bundle();
        jointCallState.putString("inTime", dateTime);
        jointCallState.putString("outTime", outTime);
        jointCallState.putString("rhName", rhName);
        jointCallState.putInt("jointId", jointCallId);
        proceedToStoreFragment();
    }

    public void saveAndProceedToImageFragment(List<Integer> storeIds) {
        jointCall.setStoreIds(storeIds);
        // Bundle only accepts an ArrayList, so the list is copied; a null list is stored as null,
        // and restoreJointCall then sets null store ids.
        jointCallState.putIntegerArrayList("storeIds", storeIds == null ? null : new ArrayList<Integer>(storeIds));
        proceedToImageFragment();
    }

    public void testNetworkConnectionAndUploadData() {
        // The Uploadable passed to the utility pushes every outbound joint call through Sync; it
        // reports true without checking the result of the sync.
        AsyncUploadDataUtil callMe = new AsyncUploadDataUtil(JointCallActivity.this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOutboundJointCall(JointCallActivity.this);
                return true;
            }
        });
        // The empty string is the one argument handed to execute.
        callMe.execute("");
    }

    /**
     * Takes the photo as a base64 string and adds the creation time, GPS data, project and user
     * from CurrentUserDetails before the record is written.
     */
    public void finishJointCall(String base64) {
        jointCall.setImage(base64);
        jointCall.setCreatedDate(DateUtil.getCurrentDateTime());
        jointCall.setGps(CurrentUserDetails.getGpsLocation());
        jointCall.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        jointCall.setProjectId(CurrentUserDetails.getProjectId());
        jointCall.setUserId(CurrentUserDetails.getUserId());
        // A sent flag of 0 is written with the record; the upload below runs after the local
        // insert, so the call is stored before any network attempt.
        jointCall.setSentFlag(0);
        new JointCallDao(this).insertLocal(jointCall);
        // Adds the new call to the cached list so the list fragment shows it without reloading
        // from the database.
        jointCallList.add(jointCall);

        testNetworkConnectionAndUploadData();
        // The list fragment replaces the image step at once, without waiting for the upload
        // started above.
        proceedToJointFragment();
    }
}
