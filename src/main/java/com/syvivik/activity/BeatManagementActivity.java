/*
 * Hosts the beat-plan screens: option cards for creating by outlet, creating by date and viewing,
 * above a frame holding one BeatFragment tagged "BeatFragment". The fragment calls back through
 * the listener methods. Each of these starts a FetchData task with a numeric type code, and the
 * task runs the matching synchronous Retrofit call off the main thread. The call stores its data
 * in an activity field, and moveNext then forwards that field to the fragment or shows an alert.
 * An empty result string means success; any other string is an error message. The beat-plan config
 * decides which cards appear and how Back behaves.
 */
package com.syvivik.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.syvivik.R;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.fragment.BeatFragment;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.BeatPlan;
import com.syvivik.webservice.apimodel.BeatPlanBaseReq;
import com.syvivik.webservice.apimodel.BeatPlanConfig;
import com.syvivik.webservice.apimodel.BeatPlanRequest;
import com.syvivik.webservice.apimodel.UploadBeatPlan;
import com.syvivik.webservice.apimodel.beatPlan.PreMonthBeatPlanRequest;
import com.syvivik.webservice.apimodel.beatPlan.PreMonthRequest;
import com.syvivik.webservice.apimodel.beatPlan.PreMonthResponse;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity for creating and viewing beat plans by outlet or by date.
 */
public class BeatManagementActivity extends BaseActivity implements View.OnClickListener, BeatFragment.OnFragmentInteractionListener {

    private static final String TAG = "BeatManagementActivity";
    private CardView beatOutlet;
    private CardView beatDate;
    private FrameLayout frameLayout;
    private CardView viewBeat;
    private ProgressBar progressBar;
    /**
     * Drives card visibility and Back handling. It comes from the intent JSON on the B2B path or
     * from the type 1 fetch, and stays null until then, in which case Back simply finishes the
     * activity.
     */
    private BeatPlanConfig beatPlanConfig;
    private LinearLayout beatOptionLayout;
    /**
     * Written on the background thread by fetchBeatPlan and read on the main thread by moveNext
     * for type 2. The two pre-month lists below follow the same pattern for types 4 and 5.
     */
    private List<BeatPlan> beatPlanList;
    private String title;
    /**
     * Holds the request last passed to uploadBeatPlan. The background upload replaces its
     * beat-plan list with the server's per-plan results, which moveNext then hands to the
     * fragment.
     */
    private BeatPlanRequest request;
    private TextView beatDateLabel;
    private TextView beatOutletLabel;
    private TextView viewBeatLabel;
    /**
     * Menu label read from the menu table in onCreate. It appears in the title, the three card
     * captions and the upload success message, and it is handed to the fragment through
     * getModuleLabel.
     */
    private String label;
    /**
     * True only when the activity is launched with the FROM_B2B extra; in that case closing the
     * fragment also finishes the activity.
     */
    private boolean fromB2b = false;
    List<PreMonthResponse.ResponseDataItem> preMonthList;
    List<BeatPlan> preMonthBeatPlanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beat_management);
        frameLayout = findViewById(R.id.beat_layout);
        beatOutlet = findViewById(R.id.beat_outlet);
        beatOutlet.setOnClickListener(this);
        beatDate = findViewById(R.id.beat_date);
        beatDate.setOnClickListener(this);
        viewBeat = findViewById(R.id.view_beat);
        viewBeat.setOnClickListener(this);
        progressBar = findViewById(R.id.progress_bar);
        beatOptionLayout = findViewById(R.id.beat_option_layout);
        beatDateLabel = findViewById(R.id.beat_date_label);
        beatOutletLabel = findViewById(R.id.beat_outlet_label);
        viewBeatLabel = findViewById(R.id.view_beat_label);
        TblMenusDao tblMenusDao = new TblMenusDao();
        label = tblMenusDao.isMenuPresent(57, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        title = "Manage " + label;
        beatOutletLabel.setText(String.format("Create %s by Outlet", label));
        beatDateLabel.setText(String.format("Create %s by Date", label));
        viewBeatLabel.setText(String.format("View %s", label));
        // B2B launch: the config arrives as JSON in the intent, so no network fetch is made and
        // the fragment opens directly in the mode given by the TYPE extra, or 0 if the extra is
        // absent.
        if (getIntent() != null && getIntent().getBooleanExtra("FROM_B2B", false)) {
            fromB2b = getIntent().getBooleanExtra("FROM_B2B", false);
            String beatConfig = getIntent().getStringExtra("BEAT_PLAN_CONFIG");
            beatPlanConfig = new Gson().fromJson(beatConfig, BeatPlanConfig.class);
            moveToBeatScreen(getIntent().getIntExtra("TYPE", 0));
            dismissProgress();
        } else {
            // Normal launch: the config is fetched in the background as type 1, and moveNext then
            // shows the allowed option cards or goes straight to the view screen.
            new FetchData(this, null, null, 1, null).execute();
        }
    }

    @Override
    public void onFragmentClosed() {
        // Called by the fragment when it closes. Outside the B2B path nothing happens, so the
        // option cards stay on screen.
        if (fromB2b)
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(title);
    }

    @Override
    public void onClick(View v) {
        // Each card opens the fragment in its own mode: 1 creates by outlet, 2 creates by date and
        // 3 views. These mode numbers are separate from FetchData's type codes.
        switch (v.getId()) {
            case R.id.beat_outlet:
                moveToBeatScreen(1);
                break;
            case R.id.beat_date:
                moveToBeatScreen(2);
                break;
            case R.id.view_beat:
                moveToBeatScreen(3);
                break;
        }
    }

    public void showProgress() {
        // While a task runs, the window ignores all touches, so no card or fragment control can be
        // tapped until the result has been handled.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void dismissProgress() {
        // The touch block is always lifted, but the bar is hidden only if the activity is not
        // finishing.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressBar != null && !isFinishing()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on FetchData's background thread. It returns "" when the server answers status 200 with
     * "SUCCESS", storing the config even if the payload is null. For any other status it returns
     * the server's error message. It returns the network-error string when offline, when the body
     * is null or when the call throws IOException. The other fetch and upload methods follow the
     * same contract.
     */
    private String fetchBeatManagementConfig(WeakReference<BeatManagementActivity> mActivity) {
        // check network
        if (Gac.getInstance().isNetworkAvailable()) {
            BeatPlanBaseReq beatPlanBaseReq = new BeatPlanBaseReq(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId(), 1);
            final Call<AbstractBaseResponse<BeatPlanConfig>> beatPlanConfigCall = Gac.getInstance().getApiClient().getBeatPlanConfig(beatPlanBaseReq);
            try {
                Response<AbstractBaseResponse<BeatPlanConfig>> listResponse = beatPlanConfigCall.execute();
                if (listResponse.body() != null) {
                    if (listResponse.body().getStatusCode() == 200 && listResponse.body().getStatus().equals("SUCCESS")) {
                        if (mActivity.get() != null) {
                            mActivity.get().beatPlanConfig = listResponse.body().getResponseData();
                        }
                        return "";
                    } else {
                        return listResponse.body().getError().getErrorMessage();
                    }
                }
            } catch (IOException e) {
                beatPlanConfigCall.cancel();
                e.printStackTrace();
            }
        }
        return getString(R.string.network_connection_error_message);
    }

    /**
     * Loads the plans for the given date range into beatPlanList. Unlike the config fetch, a
     * successful response with null data falls through to the network-error string.
     */
    private String fetchBeatPlan(WeakReference<BeatManagementActivity> mActivity, String startDate, String endDate) {
        // check network
        if (Gac.getInstance().isNetworkAvailable()) {
            BeatPlanRequest beatPlanRequest = new BeatPlanRequest(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId(), startDate, endDate, null, 1);
            final Call<AbstractBaseResponse<List<BeatPlan>>> beatPlanListCall = Gac.getInstance().getApiClient().getBeatPlanList(beatPlanRequest);
            try {
                Response<AbstractBaseResponse<List<BeatPlan>>> listResponse = beatPlanListCall.execute();
                if (listResponse.body() != null) {
                    if (listResponse.body().getStatusCode() == 200 && listResponse.body().getStatus().equals("SUCCESS")) {
                        if (listResponse.body().getResponseData() != null) {
                            if (mActivity.get() != null) {
                                mActivity.get().beatPlanList = listResponse.body().getResponseData();
                            }
                            return "";
                        }
                    } else {
                        return listResponse.body().getError().getErrorMessage();
                    }
                }
            } catch (IOException e) {
                beatPlanListCall.cancel();
                e.printStackTrace();
            }
        }
        return getString(R.string.network_connection_error_message);
    }

    /**
     * Loads the pre-month items into preMonthList. On a non-success status it returns the error
     * object's toString rather than its message.
     */
    private String fetchPreMonthData(WeakReference<BeatManagementActivity> mActivity) {
        // check network
        if (Gac.getInstance().isNetworkAvailable()) {
            PreMonthRequest preMonthRequest = new PreMonthRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
            final Call<PreMonthResponse> preMonthCall = Gac.getInstance().getApiClient().getPreMonthList(preMonthRequest);
            try {
                Response<PreMonthResponse> listResponse = preMonthCall.execute();
                if (listResponse.body() != null) {
                    if (listResponse.body().getStatusCode() == 200 && listResponse.body().getStatus().equals("SUCCESS")) {
                        if (listResponse.body().getResponseData() != null) {
                            if (mActivity.get() != null) {
                                mActivity.get().preMonthList = listResponse.body().getResponseData();
                            }
                            return "";
                        }
                    } else {
                        return listResponse.body().getError().toString();
                    }
                }
            } catch (IOException e) {
                preMonthCall.cancel();
                e.printStackTrace();
            }
        }
        return getString(R.string.network_connection_error_message);
    }

    /**
     * Requests a past month's plans, sending the month and year together with the date range and
     * an empty sales-office code list. The results land in preMonthBeatPlanList for type 5.
     */
    private String fetchPreMonthBeatPlanList(WeakReference<BeatManagementActivity> mActivity, String startDate, String endDate,int month,int year) {
        // check network
        if (Gac.getInstance().isNetworkAvailable()) {
            List<String> listSalesOfficeCode = new ArrayList<>();
            PreMonthBeatPlanRequest beatPlanRequest = new PreMonthBeatPlanRequest(listSalesOfficeCode, endDate, year, CurrentUserDetails.getUserName(), month, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), startDate);
            final Call<AbstractBaseResponse<List<BeatPlan>>> preMonthBeatPlanCall = Gac.getInstance().getApiClient().getPreMonthBeatPlanList(beatPlanRequest);
            try {
                Response<AbstractBaseResponse<List<BeatPlan>>> listResponse = preMonthBeatPlanCall.execute();
                if (listResponse.body() != null) {
                    if (listResponse.body().getStatusCode() == 200 && listResponse.body().getStatus().equals("SUCCESS")) {
                        if (listResponse.body().getResponseData() != null) {
                            if (mActivity.get() != null) {
                                mActivity.get().preMonthBeatPlanList = listResponse.body().getResponseData();
                            }
                            return "";
                        }
                    } else {
                        return listResponse.body().getError().getErrorMessage();
                    }
                }
            } catch (IOException e) {
                preMonthBeatPlanCall.cancel();
                e.printStackTrace();
            }
        }
        return getString(R.string.network_connection_error_message);
    }

    /**
     * Read by the fragment; this is null until the config has been loaded or parsed from the
     * intent.
     */
    @Override
    public BeatPlanConfig getBeatPlanConfig() {
        return beatPlanConfig;
    }

    @Override
    public String getModuleLabel() {
        return label;
    }

    /**
     * Listener entry points called by the fragment. Each starts a FetchData of the matching type,
     * and the result comes back later through moveNext into one of the fragment setters.
     */
    @Override
    public void getBeatPlanList(String startDate, String endDate) {
        new FetchData(this, startDate, endDate, 2, null).execute();
    }

    @Override
    public void getPreMonthData() {
        new FetchData(this, null, null, 4, null).execute();
    }

    @Override
    public void getPreMonthBeatPlanList(String startDate, String endDate,int month,int year) {
        // Only this path uses the longer FetchData constructor, which is how month and year reach
        // fetchPreMonthBeatPlanList.
        new FetchData(this, startDate, endDate, 5,month,year, null).execute();
    }


    @Override
    public void uploadBeatPlan(BeatPlanRequest request) {
        // Must be stored before the task starts, because the background upload writes its results
        // into this field's list.
        this.request = request;
        new FetchData(this, null, null, 3, request).execute();
    }

    /**
     * Runs on the main thread after each task. An empty or whitespace-only result means success
     * and is routed by type. Anything else is shown in an alert whose button either finishes the
     * activity (type 1) or passes null to the matching fragment setter.
     */
    private void moveNext(String result, int type) {
        if (result != null && result.trim().length() == 0) {
            switch (type) {
                case 1:
                    // Flag 0 skips the option cards and opens the view screen directly. Otherwise
                    // creation type 1 keeps only the outlet card, 2 keeps only the date card and 3
                    // keeps both. Any other value hides both, while the view card always stays.
                    // For example, type 2 passes the first test (neither 1 nor 3), so the outlet
                    // card is hidden, but fails the second, so the date card remains.
                    if (beatPlanConfig != null && beatPlanConfig.getBeatPlanFlag() != 0) {
                        beatOptionLayout.setVisibility(View.VISIBLE);
                        if (beatPlanConfig.getBeatCreationType() != 1 && beatPlanConfig.getBeatCreationType() != 3) {
                            beatOutlet.setVisibility(View.GONE);
                        }
                        if (beatPlanConfig.getBeatCreationType() != 2 && beatPlanConfig.getBeatCreationType() != 3) {
                            beatDate.setVisibility(View.GONE);
                        }
                    } else {
                        moveToBeatScreen(3);
                    }
                    break;
                case 2:
                    sendListToViewBeat(beatPlanList);
                    break;
                case 3:
                    // At this point request.getBeatPlanList() holds the server's per-plan upload
                    // results, set by the background upload.
                    sendUploadResponseToBeatScreen(request.getBeatPlanList());
                    String message = label + " uploaded successfully.";
                    UiUtil.createAlertDialog(this, getString(R.string.ok), message);
                    break;
                case 4:
                    sendPreMonthDataToBeatScreen(preMonthList);
                    break;

                case 5:
                    sendPreMonthBeatPlanDataToBeatScreen(preMonthBeatPlanList);
                    break;
            }
        } else {
            // Only a null result can pass this check here. Null comes from doInBackground after a
            // caught exception or an unmatched type, and it is replaced by the generic retry text.
            if (result == null || result.trim().length() == 0) {
                result = getString(R.string.please_try_again);
            }
            UiUtil.showAlert(this, getString(R.string.alert), result, false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (type) {
                        case 1:
                            finish();
                            break;
                        case 2:
                            sendListToViewBeat(null);
                            break;
                        case 3:
                            sendUploadResponseToBeatScreen(null);
                            break;
                        case 4:
                            sendPreMonthDataToBeatScreen(null);
                            break;
                        case 5:
                            sendPreMonthBeatPlanDataToBeatScreen(null);
                            break;
                    }
                }
            });
        }
    }

    private void sendPreMonthBeatPlanDataToBeatScreen(List<BeatPlan> preMonthBeatPlanList) {
        // Each sender finds the fragment by the tag that moveToBeatScreen registers.
        BeatFragment beatFragment = (BeatFragment) getSupportFragmentManager().findFragmentByTag("BeatFragment");
        beatFragment.setPreMonthBeatPlanList(preMonthBeatPlanList);
    }

    private void sendPreMonthDataToBeatScreen(List<PreMonthResponse.ResponseDataItem> preMonthList) {
        BeatFragment beatFragment = (BeatFragment) getSupportFragmentManager().findFragmentByTag("BeatFragment");
        if (beatFragment != null)
            beatFragment.setPreMonthData(preMonthList);
    }

    private void sendListToViewBeat(List<BeatPlan> beatPlanList) {
        BeatFragment beatFragment = (BeatFragment) getSupportFragmentManager().findFragmentByTag("BeatFragment");
        beatFragment.setBeatPlanList(beatPlanList);
    }

    //Send upload response
    private void sendUploadResponseToBeatScreen(List<UploadBeatPlan> uploadBeatPlans) {
        BeatFragment beatFragment = (BeatFragment) getSupportFragmentManager().findFragmentByTag("BeatFragment");
        beatFragment.setBeatPlanResponse(uploadBeatPlans);
    }


    /**
     * Static and holding only a WeakReference, so a pending task keeps no strong reference to the
     * activity; if the activity has been collected, each step checks get() and does nothing. Type
     * codes are 1 for config, 2 for the beat-plan list, 3 for upload, 4 for pre-month data and 5
     * for pre-month beat plans.
     */
    static class FetchData extends AsyncTask<Void, Void, String> {

        int type;
        private final WeakReference<BeatManagementActivity> mActivityRef;
        BeatPlanRequest request;
        String startDate;
        String endDate;
        /**
         * Used only by type 5; the shorter constructor leaves both at 0.
         */
        int pastMonth,pastYear;

        private FetchData(final BeatManagementActivity activity, String startDate, String endDate, int type, BeatPlanRequest request) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.type = type;
            this.request = request;
            mActivityRef = new WeakReference<>(activity);
        }

        private FetchData(final BeatManagementActivity activity, String startDate, String endDate, int type,int pastMonth,int pastYear, BeatPlanRequest request) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.type = type;
            this.request = request;
            mActivityRef = new WeakReference<>(activity);
            this.pastMonth = pastMonth;
            this.pastYear = pastYear;

        }

        @Override
        protected void onPreExecute() {
            if (mActivityRef.get() != null)
                mActivityRef.get().showProgress();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runtime failures in the fetch methods are caught here and become a null result,
            // which moveNext reports with the generic retry message. IOExceptions are already
            // handled inside the fetch methods.
            try {
                if (mActivityRef.get() != null) {
                    switch (type) {
                        case 1:
                            return mActivityRef.get().fetchBeatManagementConfig(mActivityRef);
                        case 2:
                            return mActivityRef.get().fetchBeatPlan(mActivityRef, startDate, endDate);
                        case 3:
                            return mActivityRef.get().uploadBeatPlan(mActivityRef, request);
                        case 4:
                            return mActivityRef.get().fetchPreMonthData(mActivityRef);
                        case 5:
                            return mActivityRef.get().fetchPreMonthBeatPlanList(mActivityRef, startDate, endDate,pastMonth,pastYear);
                    }
                }
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (RuntimeException re) {
                re.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // If the activity is gone by now, the result is dropped and the UI is not touched.
            if (mActivityRef.get() != null) {
                mActivityRef.get().dismissProgress();
                mActivityRef.get().moveNext(result, type);
            }
        }
    }

    /**
     * Replaces whatever fragment is in the frame with a new BeatFragment in the given mode, under
     * the "BeatFragment" tag that every later lookup relies on. It also adds the transaction to
     * the back stack.
     */
    private void moveToBeatScreen(int type) {
        frameLayout.setVisibility(View.VISIBLE);
        BeatFragment beatFragment = BeatFragment.newInstance(type);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.beat_layout, beatFragment, "BeatFragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack(getString(R.string.view_beat_fragment));
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a config, or when the fragment is not visible, Back finishes the activity. With
        // the fragment visible, nothing happens unless its hideOrNot returns true. In that case
        // unsaved changes open the save/discard dialog, beat-plan flag 1 returns to the option
        // cards and any other flag finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (beatPlanConfig != null) {
                FragmentManager manager = getSupportFragmentManager();
                BeatFragment beatFragment = (BeatFragment) manager.findFragmentByTag("BeatFragment");
                if (beatFragment != null && beatFragment.isVisible()) {
                    if (beatFragment.hideOrNot()) {
                        if (beatFragment.checkIfChangesMade()) {
                            showAlert(manager, beatFragment);
                        } else if (beatPlanConfig.getBeatPlanFlag() == 1) {
                            moveToParentActivity(manager, beatFragment);
                        } else {
                            finish();
                        }
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Returns from the fragment to the option cards: it hides the frame, removes the fragment,
     * pops the back-stack entry added by moveToBeatScreen and restores the activity title.
     */
    private void moveToParentActivity(FragmentManager manager, BeatFragment beatFragment) {
        frameLayout.setVisibility(View.GONE);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(beatFragment);
        transaction.commit();
        manager.popBackStack();
        setTitle(title);
    }

    private void showAlert(FragmentManager manager, BeatFragment beatFragment) {
        // Save only closes the fragment and leaves its data as it is. Discard first calls
        // deleteMultipleBeatPlan on the fragment and then closes it the same way.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to save the changes?")
                .setPositiveButton("Save", (dialog, which) -> moveToParentActivity(manager, beatFragment))
                .setNegativeButton("Discard", (dialog, which) -> {
                    beatFragment.deleteMultipleBeatPlan();
                    moveToParentActivity(manager, beatFragment);
                })
                .show();
    }

    /**
     * Runs on the background thread for type 3, with the same return-string contract as the fetch
     * methods. On success the server's per-plan results replace the list in the activity's stored
     * request.
     */
    private String uploadBeatPlan(WeakReference<BeatManagementActivity> mActivity, BeatPlanRequest request) {
        // check network
        if (Gac.getInstance().isNetworkAvailable()) {
            final Call<AbstractBaseResponse<List<UploadBeatPlan>>> beatPlanUploadCall = Gac.getInstance().getApiClient().uploadBeatPlan(request);
            try {
                Response<AbstractBaseResponse<List<UploadBeatPlan>>> listResponse = beatPlanUploadCall.execute();
                if (listResponse.body() != null) {
                    if (listResponse.body().getStatusCode() == 200 && listResponse.body().getStatus().equals("SUCCESS")) {
                        if (listResponse.body().getResponseData() != null) {
                            if (mActivity.get() != null) {
                                mActivity.get().request.setBeatPlanList(listResponse.body().getResponseData());
                            }
                            return "";
                        }
                    } else {
                        return listResponse.body().getError().getErrorMessage();
                    }
                }
            } catch (IOException e) {
                beatPlanUploadCall.cancel();
                e.printStackTrace();
            }
        }
        return getString(R.string.network_connection_error_message);
    }
}
