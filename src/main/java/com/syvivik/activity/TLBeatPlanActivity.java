/*
 * Runs the beat plan management screen for the module passed in the launching intent. On create it
 * picks a plan type from the module id, looks up the label used in every title, and starts the
 * configuration request. Each server call runs in the FetchData task under a code from 1 to 5. The
 * task calls one of the private fetch methods off the main thread, and that method stores its
 * result in an activity field and returns an empty string on success or a message on failure. On
 * the main thread moveNext then reads that field and hands the data to the TLBeatFragment found by
 * its tag. The fragment calls back through the listener methods, which start further FetchData
 * tasks, so results always arrive through moveNext.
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvivik.R;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.fragment.TLBeatFragment;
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
 * Implements the fragment's listener so the hosted TLBeatFragment can read the config, label and
 * plan type and ask for network work without holding its own tasks.
 */
public class TLBeatPlanActivity extends BaseActivity implements View.OnClickListener, TLBeatFragment.OnFragmentInteractionListener {

    private LinearLayout beatOptionLayout;
    private CardView beatOutlet;
    private TextView beatOutletLabel;
    private CardView beatDate;
    private TextView beatDateLabel;
    private CardView viewBeat;
    private TextView viewBeatLabel;
    /**
     * Null until request type 1 succeeds with data. onKeyDown treats null as "no configuration
     * yet" and finishes the activity on back.
     */
    private BeatPlanConfig beatPlanConfig;
    /**
     * These result fields are written by the fetch methods on the background thread and read by
     * moveNext on the main thread once the task finishes. Each keeps the last successful result
     * until it is overwritten.
     */
    private List<BeatPlan> beatPlanList;
    List<PreMonthResponse.ResponseDataItem> preMonthList;
    List<BeatPlan> preMonthBeatPlanList;
    /**
     * Holds the request most recently passed to uploadBeatPlan. The upload response is attached to
     * this same object, and moveNext case 3 reads it back from there.
     */
    private BeatPlanRequest request;
    private String title;
    private FrameLayout frameLayout;
    private ProgressBar progressBar;
    private String label;

    /**
     * Holds 3 when the module id is 70, including the default used when the extra is absent, and 2
     * otherwise. It is sent with the config and list requests.
     */
    private int beatPLanType;

    /**
     * Looks up the views and hides the outlet and date cards. Those cards only become visible in
     * moveNext case 1 once the configuration allows them, so this must run before the listeners
     * are set in onCreate.
     */
    private void findViews() {

        frameLayout = findViewById(R.id.beat_layout);
        beatOptionLayout = findViewById(R.id.beat_option_layout);
        beatOutlet = findViewById(R.id.beat_outlet);
        beatOutletLabel = findViewById(R.id.beat_outlet_label);
        beatOutlet.setVisibility(View.GONE);
        beatDate = findViewById(R.id.beat_date);
        beatDate.setVisibility(View.GONE);
        beatDateLabel = findViewById(R.id.beat_date_label);
        viewBeat = findViewById(R.id.view_beat);
        viewBeatLabel = findViewById(R.id.view_beat_label);
        progressBar = findViewById(R.id.progress_bar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlbeat_plan);
        findViews();
        beatOutlet.setOnClickListener(this);
        beatDate.setOnClickListener(this);
        viewBeat.setOnClickListener(this);
        // A missing MODULE_ID extra falls back to 70, so such a launch gets plan type 3.
        int moduleId= getIntent().getIntExtra("MODULE_ID", 70);
        beatPLanType = moduleId == 70 ? 3 : 2;
        // The returned string becomes the label in the screen title and card texts. For example, a
        // label of "Beat" gives the title "Manage Beat" and the card text "Create Beat by Outlet".
        label = new TblMenusDao().isMenuPresent(moduleId, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        title = "Manage " + label;
        beatOutletLabel.setText(String.format("Create %s by Outlet", label));
        beatDateLabel.setText(String.format("Create %s by Date", label));
        viewBeatLabel.setText(String.format("View %s", label));
        // Code 1 fetches the configuration. The progress bar blocks touches until moveNext decides
        // which cards to show.
        new FetchData(TLBeatPlanActivity.this, null, null, 1, null, null).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume. moveToParentActivity sets the same title again when the
        // fragment is closed.
        setTitle(title);
    }

    @Override
    public void onClick(View view) {
        // Each card opens the fragment in its own mode: 1 for creating by outlet, 2 for creating
        // by date and 3 for viewing.
        switch (view.getId()) {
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
        // FLAG_NOT_TOUCHABLE stops touches reaching the window while a request runs. Keys are not
        // blocked by this flag, so onKeyDown checks the progress bar's visibility instead.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void dismissProgress() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Skips the view update once the activity is finishing. The touch flag is cleared in every
        // case.
        if (progressBar != null && !isFinishing()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public BeatPlanConfig getBeatPlanConfig() {
        return beatPlanConfig;
    }

    @Override
    public void getBeatPlanList(String startDate, String endDate, String useName) {
        // Code 2 loads plans between the two dates for the given users. The result reaches the
        // fragment through sendListToViewBeat.
        new FetchData(TLBeatPlanActivity.this, startDate, endDate, 2, null, useName).execute();
    }

    @Override
    public void getPreMonthData() {
        // Code 4 loads the previous-month data. It needs no dates because the request only carries
        // user and project details.
        new FetchData(TLBeatPlanActivity.this, null, null, 4, null, null).execute();
    }

    @Override
    public void getPreMonthBeatPlanList(String startDate, String endDate, int month, int year) {
        // Uses the constructor that takes a month and year, so forUsers stays null for code 5.
        new FetchData(TLBeatPlanActivity.this, startDate, endDate, 5,month,year, null).execute();
    }

    @Override
    public void uploadBeatPlan(BeatPlanRequest request) {
        // Stored before the task starts because the background upload writes its response into
        // this field's object rather than returning it.
        this.request = request;
        new FetchData(TLBeatPlanActivity.this, null, null, 3, request, null).execute();
    }

    @Override
    public String getModuleLabel() {
        return label;
    }

    @Override
    public int getBeatPlanType() {
        return beatPLanType;
    }

    /**
     * Static, holding only a weak reference, so a running task does not keep a closed activity
     * alive. The same type code selects the fetch method here and the result branch in moveNext.
     */
    static class FetchData extends AsyncTask<Void, Void, String> {
        String startDate;
        String endDate;
        int type;
        BeatPlanRequest request;
        private final WeakReference<TLBeatPlanActivity> mActivityRef;
        String forUsers;
        int pastMonth;
        int pastYear;
        /**
         * Leaves pastMonth and pastYear at 0. These fields are only read for code 5, which uses
         * the other constructor.
         */
        private FetchData(TLBeatPlanActivity activity, String startDate, String endDate, int type, BeatPlanRequest request, String forUsers) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.type = type;
            this.request = request;
            this.forUsers = forUsers;
            mActivityRef = new WeakReference<>(activity);
        }
        /**
         * Leaves forUsers null. That field is only read for code 2, which uses the first
         * constructor.
         */
        private FetchData(TLBeatPlanActivity activity, String startDate, String endDate, int type,int month,int year, BeatPlanRequest request) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.type = type;
            this.request = request;
            mActivityRef = new WeakReference<>(activity);
            this.pastMonth=month;
            this.pastYear=year;
        }
        @Override
        protected void onPreExecute() {
            // Skipped when the activity has already been collected, in which case no progress is
            // shown.
            if (mActivityRef.get() != null) {
                mActivityRef.get().showProgress();
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                if (mActivityRef.get() != null) {
                    // Codes 1 to 5 map to the config, plan list, upload, previous-month data and
                    // previous-month plan list calls. Any other code falls through to return null.
                    if (type == 1) {
                        return mActivityRef.get().fetchBeatManagementConfig(mActivityRef);
                    } else if (type == 2) {
                        return mActivityRef.get().fetchBeatPlan(mActivityRef, startDate, endDate, forUsers);
                    } else if (type == 3) {
                        return mActivityRef.get().uploadBeatPlan(mActivityRef, request);
                    } else if (type == 4) {
                        return mActivityRef.get().fetchPreMonthData(mActivityRef);
                    } else if (type == 5) {
                        return mActivityRef.get().fetchPreMonthBeatPlanList(mActivityRef,startDate,endDate,pastMonth,pastYear);
                    }
                }
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String errorMessage) {
            super.onPostExecute(errorMessage);
            // Only a live activity gets its progress cleared and the result routed. Results for a
            // collected activity are dropped.
            if (mActivityRef.get() != null) {
                mActivityRef.get().dismissProgress();
                mActivityRef.get().moveNext(errorMessage, type);
            }
        }
    }

    /**
     * Runs on the background thread and makes a blocking Retrofit call. It succeeds only when a
     * body exists, its status code is 200 and its status is "SUCCESS". It returns the network
     * error text when offline, when the body is null or after an IOException, and the server's
     * error message for any other body.
     */
    private String fetchBeatManagementConfig(WeakReference<TLBeatPlanActivity> ref) {
        if (Gac.getInstance().isNetworkAvailable()) {
            Gac ob = Gac.getInstance();
            Call<AbstractBaseResponse<BeatPlanConfig>> beatConfig = ob.getApiClient().getBeatPlanConfig(new BeatPlanBaseReq(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId(),beatPLanType));
            try {
                Response<AbstractBaseResponse<BeatPlanConfig>> moduleResponse = beatConfig.execute();
                if (moduleResponse.body() != null) {
                    if (moduleResponse.body().getStatusCode() == 200 && moduleResponse.body().getStatus().equals("SUCCESS")) {
                        if (ref.get() != null) {
                            // Success is reported even when getResponseData is null. In that case
                            // beatPlanConfig stays null, and moveNext case 1 opens view mode 3
                            // directly.
                            ref.get().beatPlanConfig = moduleResponse.body().getResponseData();
                        }
                        return "";
                    } else {
                        return moduleResponse.body().getError().getErrorMessage();
                    }
                }
            } catch (IOException e) {
                // Cancels the call after the I/O failure, then falls through to the network error
                // text.
                beatConfig.cancel();
                e.printStackTrace();
            }
        }
        return getString(R.string.network_connection_error_message);
    }

    /**
     * Unlike the config call, a successful body with null data does not count as success. It falls
     * through to the network error text.
     */
    private String fetchBeatPlan(WeakReference<TLBeatPlanActivity> ref, String startDate, String endDate, String forUsers) {
        if (Gac.getInstance().isNetworkAvailable()) {
            Gac ob = Gac.getInstance();
            Call<AbstractBaseResponse<List<BeatPlan>>> beatConfig = ob.getApiClient().getBeatPlanList(new BeatPlanRequest(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId(), startDate, endDate, forUsers,beatPLanType));
            try {
                Response<AbstractBaseResponse<List<BeatPlan>>> moduleResponse = beatConfig.execute();
                if (moduleResponse.body() != null) {
                    if (moduleResponse.body().getStatusCode() == 200 && moduleResponse.body().getStatus().equals("SUCCESS")) {
                        if (moduleResponse.body().getResponseData() != null) {
                            if (ref.get() != null) {
                                // The list is stored as returned, with no copy or filtering, for
                                // moveNext case 2 to pass on.
                                ref.get().beatPlanList = moduleResponse.body().getResponseData();
                            }
                            return "";
                        }
                    } else {
                        return moduleResponse.body().getError().getErrorMessage();
                    }
                }
            } catch (IOException e) {
                beatConfig.cancel();
                e.printStackTrace();
            }
        }
        return getString(R.string.network_connection_error_message);
    }

    /**
     * Sends the fragment's request unchanged. On success the server's per-plan upload results are
     * set onto the stored request object, not returned.
     */
    private String uploadBeatPlan(WeakReference<TLBeatPlanActivity> ref, BeatPlanRequest request) {
        if (Gac.getInstance().isNetworkAvailable()) {
            Gac ob = Gac.getInstance();
            Call<AbstractBaseResponse<List<UploadBeatPlan>>> beatConfig = ob.getApiClient().uploadBeatPlan(request);
            try {
                Response<AbstractBaseResponse<List<UploadBeatPlan>>> moduleResponse = beatConfig.execute();
                if (moduleResponse.body() != null) {
                    if (moduleResponse.body().getStatusCode() == 200 && moduleResponse.body().getStatus().equals("SUCCESS")) {
                        if (moduleResponse.body().getResponseData() != null) {
                            if (ref.get() != null) {
                                // Writes into the request field set by
                                // uploadBeatPlan(BeatPlanRequest), which is the same object the
                                // fragment passed in.
                                ref.get().request.setBeatPlanList(moduleResponse.body().getResponseData());
                            }
                            return "";
                        }
                    } else {
                        return moduleResponse.body().getError().getErrorMessage();
                    }
                }
            } catch (IOException e) {
                beatConfig.cancel();
                e.printStackTrace();
            }
        }
        return getString(R.string.network_connection_error_message);
    }

    /**
     * The response type here is PreMonthResponse itself rather than the AbstractBaseResponse
     * wrapper, so its data is a list of ResponseDataItem.
     */
    private String fetchPreMonthData(WeakReference<TLBeatPlanActivity> ref) {
        if (Gac.getInstance().isNetworkAvailable()) {
            Gac ob = Gac.getInstance();
            Call<PreMonthResponse> beatConfig = ob.getApiClient().getPreMonthList(new PreMonthRequest(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()));
            try {
                Response<PreMonthResponse> moduleResponse = beatConfig.execute();
                if (moduleResponse.body() != null) {
                    if (moduleResponse.body().getStatusCode() == 200 && moduleResponse.body().getStatus().equals("SUCCESS")) {
                        if (moduleResponse.body().getResponseData() != null) {
                            if (ref.get() != null) {
                                ref.get().preMonthList = moduleResponse.body().getResponseData();
                            }
                            return "";
                        }
                    } else {
                        // Uses the error object's toString, so the alert shows that object's
                        // string form rather than a single message field.
                        return moduleResponse.body().getError().toString();
                    }
                }
            } catch (IOException e) {
                beatConfig.cancel();
                e.printStackTrace();
            }
        }
        return getString(R.string.network_connection_error_message);
    }

    /**
     * Asks for one past month's plans using the month and year the fragment passes in. The dates
     * and period are sent together with the user and project details.
     */
    private String fetchPreMonthBeatPlanList(WeakReference<TLBeatPlanActivity> ref, String startDate, String endDate, int month, int year) {
        if (Gac.getInstance().isNetworkAvailable()) {
            Gac ob = Gac.getInstance();
            // An empty list is always passed as the first request argument, so the request carries
            // no entries in that slot.
            List<String> tl_list = new ArrayList<>();
            Call<AbstractBaseResponse<List<BeatPlan>>> beatConfig = ob.getApiClient().getPreMonthBeatPlanList(new PreMonthBeatPlanRequest(tl_list,endDate,year,CurrentUserDetails.getUserName(),month,CurrentUserDetails.getUserId(),CurrentUserDetails.getProjectId(),startDate));
            try {
                Response<AbstractBaseResponse<List<BeatPlan>>> moduleResponse = beatConfig.execute();
                if (moduleResponse.body() != null) {
                    if (moduleResponse.body().getStatusCode() == 200 && moduleResponse.body().getStatus().equals("SUCCESS")) {
                        if (moduleResponse.body().getResponseData() != null) {
                            if (ref.get() != null) {
                                ref.get().preMonthBeatPlanList = moduleResponse.body().getResponseData();
                            }
                            return "";
                        }
                    } else {
                        return moduleResponse.body().getError().getErrorMessage();
                    }
                }
            } catch (IOException e) {
                beatConfig.cancel();
                e.printStackTrace();
            }
        }
        return getString(R.string.network_connection_error_message);
    }

    /**
     * An empty string means success. Null and any other text mean failure. The task returns null
     * when an exception occurs, the activity is gone or the type code is unknown.
     */
    private void moveNext(final String errorMessage, final int type) {
        // Whitespace-only text trims to length 0, so it fails this test and takes the success
        // branch. For example, "" and "  " both count as success, while null and "Timeout" show an
        // alert.
        if ((errorMessage == null) || (errorMessage.trim().length() != 0)) {
            final String msg;
            // Only null can reach this fallback, because whitespace-only text never enters this
            // branch. Any non-blank message is shown as is.
            if (errorMessage == null || errorMessage.trim().length() == 0) {
                msg = getString(R.string.please_try_again);
            } else {
                msg = errorMessage;
            }
            UiUtil.showAlert(TLBeatPlanActivity.this, getString(R.string.alert), msg, false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Fires when the alert is dismissed. A failed config load closes the screen,
                    // while other failures push null to the fragment so it can stop waiting.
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
        } else {
            switch (type) {
                case 1:
                    // A null config or a flag of 0 skips the option cards and opens view mode 3.
                    // Otherwise creation type 1 shows only the outlet card, 2 shows only the date
                    // card and 3 shows both. Any other value leaves both hidden under a visible
                    // layout.
                    if (beatPlanConfig != null && beatPlanConfig.getBeatPlanFlag() != 0) {
                        beatOptionLayout.setVisibility(View.VISIBLE);
                        if (beatPlanConfig.getBeatCreationType() == 1 || beatPlanConfig.getBeatCreationType() == 3) {
                            beatOutlet.setVisibility(View.VISIBLE);
                        } else {
                            beatOutlet.setVisibility(View.GONE);
                        }
                        if (beatPlanConfig.getBeatCreationType() == 2 || beatPlanConfig.getBeatCreationType() == 3) {
                            beatDate.setVisibility(View.VISIBLE);
                        } else {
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
                    // By this point the list holds the server's upload results, which
                    // uploadBeatPlan set on the request.
                    sendUploadResponseToBeatScreen(request.getBeatPlanList());
                    // The success dialog reuses the module label. For example, a label of "Beat"
                    // gives "Beat uploaded successfully."
                    String successAlertMessage =  label + " uploaded successfully.";
                    UiUtil.createAlertDialogForBeatPlan(TLBeatPlanActivity.this, getString(R.string.ok), successAlertMessage);
                    break;
                case 4:
                    sendPreMonthDataToBeatScreen(preMonthList);
                    break;
                case 5:
                    sendPreMonthBeatPlanDataToBeatScreen(preMonthBeatPlanList);
                    break;
            }
        }
    }

    private void sendListToViewBeat(List<BeatPlan> list) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Finds the fragment by the tag given in moveToBeatScreen. When no fragment is attached,
        // the list is silently dropped.
        TLBeatFragment fragment = (TLBeatFragment) fragmentManager.findFragmentByTag("TLBeatFragment");
        if (fragment != null) {
            fragment.setBeatPlanList(list);
        }
    }

    private void sendUploadResponseToBeatScreen(List<UploadBeatPlan> list) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Passes the fragment the per-plan upload results, or null after a failed upload.
        TLBeatFragment fragment = (TLBeatFragment) fragmentManager.findFragmentByTag("TLBeatFragment");
        if (fragment != null) {
            fragment.setBeatPlanResponse(list);
        }
    }

    private void sendPreMonthDataToBeatScreen(List<PreMonthResponse.ResponseDataItem> list) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Passes the fragment the previous-month items, or null after a failure.
        TLBeatFragment fragment = (TLBeatFragment) fragmentManager.findFragmentByTag("TLBeatFragment");
        if (fragment != null) {
            fragment.setPreMonthData(list);
        }
    }

    private void sendPreMonthBeatPlanDataToBeatScreen(List<BeatPlan> list) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Passes the fragment the previous-month plans, or null after a failure.
        TLBeatFragment fragment = (TLBeatFragment) fragmentManager.findFragmentByTag("TLBeatFragment");
        if (fragment != null) {
            fragment.setPreMonthBeatPlanList(list);
        }
    }

    /**
     * Builds a fresh fragment for the given mode each time and replaces whatever is in the
     * container. The back stack entry added here is popped again in moveToParentActivity.
     */
    private void moveToBeatScreen(int type) {
        frameLayout.setVisibility(View.VISIBLE);
        TLBeatFragment fragment = TLBeatFragment.newInstance(type);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.beat_layout, fragment, "TLBeatFragment");
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.addToBackStack(getString(R.string.view_beat_fragment));
        fragmentTransaction.commit();
    }

    /**
     * Called from the back key only when the fragment reports unsaved changes. Save closes the
     * fragment as it is. Discard first asks the fragment to delete its pending plans and then
     * closes it.
     */
    private void showAlert(final FragmentManager fragmentManager, final TLBeatFragment fragment) {
        new AlertDialog.Builder(this).setMessage("Do you want to save the changes?")
                .setPositiveButton("Save", (dialog, which) -> moveToParentActivity(fragmentManager, fragment))
                .setNegativeButton("Discard", (dialog, which) -> {
                    fragment.deleteMultipleBeatPlan();
                    moveToParentActivity(fragmentManager, fragment);
                })
                .show();
    }

    /**
     * Hides the container, removes the fragment and pops the entry added by moveToBeatScreen, then
     * puts back the activity's own title.
     */
    public void moveToParentActivity(final FragmentManager fragmentManager, final TLBeatFragment fragment) {
        frameLayout.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
        fragmentManager.popBackStack();
        setTitle(title);
    }

    /**
     * While the progress bar is visible, every key only shows a "please wait" toast. Otherwise
     * back finishes the activity when there is no config or no visible fragment. With a visible
     * fragment, nothing happens unless hideOrNot is true. Then unsaved changes open the save
     * dialog, and without changes flag 1 returns to the options while any other flag finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (progressBar.getVisibility() == View.GONE) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (beatPlanConfig != null) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        TLBeatFragment fragment = (TLBeatFragment) fragmentManager.findFragmentByTag("TLBeatFragment");
                        if (fragment != null && fragment.isVisible()) {
                            if (fragment.hideOrNot()) {
                                if (fragment.checkIfChangesMade()) {
                                    showAlert(fragmentManager, fragment);
                                } else {
                                    if (beatPlanConfig.getBeatPlanFlag() == 1) {
                                        moveToParentActivity(fragmentManager, fragment);
                                    } else {
                                        finish();
                                    }
                                }
                            }
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                    // Every path returns false and super is never called, so the back key is
                    // handled only by the steps above.
                    return false;
            }
        } else {
            Toast.makeText(TLBeatPlanActivity.this, getString(R.string.processing) + "! " + getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
