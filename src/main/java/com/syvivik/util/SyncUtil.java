/*
 * Drives a manual data sync with the server and its progress dialogs, after first resolving a city
 * for each newly added store that has not been sent. runSync walks a cached list of such stores
 * one at a time, asking the server to map the store's GPS to a city or, when that fails or no GPS
 * exists, opening a country/state/city picker whose choice is saved before runSync is called
 * again. Once no store is left, it checks connectivity and the platform's auto sync, then runs
 * outbound sync and then inbound sync, either after a prompt or at once, each on an AsyncTask.
 * Results reach the caller through SyncDoneCallback as resultStatus. Dialog views and list
 * positions live in fields shared by these steps, so the dialog must be built before its views are
 * used.
 */
package com.syvivik.util;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.agrawalsuneet.dotsloader.loaders.TashieLoader;
import com.syvivik.R;
import com.syvivik.database.dao.CountryDao;
import com.syvivik.database.dao.PreferencesDao;
import com.syvivik.database.dao.StateDao;
import com.syvivik.database.dao.TblActiveInactiveDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.model.CountryStateCity;
import com.syvivik.model.StoreDetail;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.webservice.WebServiceGateway;
import com.syvivik.webservice.apimodel.ActiveStatusList;
import com.syvivik.webservice.apimodel.citycreation.CreateCityAndGetProjectConfigListRequest;
import com.syvivik.webservice.apimodel.citycreation.CreateCityAndGetProjectConfigListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyncUtil {

    private final Context applicationContext;
    /**
     * Must be an Activity whenever performOnlyOutbound is false, because the dialog paths cast it
     * to Activity to check isFinishing.
     */
    private final Context activityContext;
    /**
     * When false, the sync dialog opens with its status messages hidden and inbound sync starts
     * straight after outbound sync; when true, the user starts inbound sync from the dialog.
     */
    private final boolean askForInbound;
    /**
     * Built by askForInboundSyncDialog and reused by showSyncCompleteDialog, which builds it
     * itself only if it is still null.
     */
    private AlertDialog syncDialog;
    private ImageButton syncButton;
    private RelativeLayout syncButtonParent;
    private TextView message1;
    private TextView message2;
    private TextView message3;
    private Button selectButton;
    private ImageView message1Icon;
    private ImageView message2Icon;
    private SyncDialogUtil syncDialogUtil;
    /**
     * Server-side flags combined with the local results; a step is shown as complete only if both
     * its local result and its flag are true.
     */
    private boolean crmInboundSyncStatus;
    private boolean crmOutboundSyncStatus;
    private final SyncDoneCallback syncDoneCallback;
    /**
     * When true, no dialogs are shown and every outcome goes straight to syncDoneCallback.
     */
    private boolean performOnlyOutbound;
    private static final String TAG = "SyncUtil";
    private AutoCompleteTextView country;
    private AutoCompleteTextView state;
    private AutoCompleteTextView city;
    /**
     * The country, state and city lists below feed the picker dropdowns, and each position field
     * indexes into its list; the select button accepts a choice only if the list entry at that
     * position has the same name as the typed text.
     */
    private List<CountryStateCity.Country> countryList;
    private int countryPosition;
    private List<CountryStateCity.State> stateList;
    private int statePosition;
    private int cityPosition;
    private List<CountryStateCity.City> cityList;
    private Dialog loadingDialog;
    private String selectedCity;
    private int cityId;
    private Dialog cityNotFoundDialog;
    /**
     * Stays true while newly added stores may still need a city; runSync turns it false once the
     * list is null or every entry has been handled, and only then starts the sync itself.
     */
    private boolean newAddedStore = true;
    private TextView taskButton;
    /**
     * Fetched once and cached, so later runSync calls keep walking the same list instead of
     * reading it again.
     */
    private List<UnsyncedDataDetail> unSyncedNewAddedStore;
    /**
     * Index of the next store to handle in unSyncedNewAddedStore; it advances before the city
     * request is made, so a re-entrant runSync moves on to the following store.
     */
    private int position;
    private TblStoresDao tblStoresDao;
    /**
     * State id of the store shown in the picker; while it is non-zero, the state lookup after
     * loading the state list matches on this id rather than on the typed name.
     */
    private int globalStateId;
    private String gpsCoordinates;

    /**
     * Receives resultStatus once the sync flow ends or is cut short, from the dialog buttons or
     * directly when performOnlyOutbound is true.
     */
    public interface SyncDoneCallback{
        void syncDone(int resultStatus);
    }

    /**
     * Constructor for a sync run from an activity, showing dialogs; performOnlyOutbound starts
     * false.
     */
    public SyncUtil(final Context applicationContext,
                    final Context activityContext, final boolean askForInbound,
                    final boolean crmInboundSyncStatus,
                    final boolean crmOutboundSyncStatus, final SyncDoneCallback syncDoneCallback) {
        this.applicationContext = applicationContext;
        this.activityContext = activityContext;
        this.askForInbound = askForInbound;
        this.crmInboundSyncStatus = crmInboundSyncStatus;
        this.crmOutboundSyncStatus = crmOutboundSyncStatus;
        this.syncDoneCallback = syncDoneCallback;
        this.performOnlyOutbound = false;
    }

    /**
     * @param performOnlyOutbound if true then only outbound operation would
     *                            performed
     */
    public SyncUtil(final Context applicationContext, final boolean crmInboundSyncStatus, final boolean crmOutboundSyncStatus, final boolean performOnlyOutbound, final SyncDoneCallback syncDoneCallback) {
        this.applicationContext = applicationContext;
        this.activityContext = applicationContext;
        this.askForInbound = false;
        this.crmInboundSyncStatus = crmInboundSyncStatus;
        this.crmOutboundSyncStatus = crmOutboundSyncStatus;
        this.syncDoneCallback = syncDoneCallback;
        this.performOnlyOutbound = performOnlyOutbound;

    }

    /**
     * Value passed to syncDoneCallback. It stays 0 unless set to -1 (offline in outbound-only
     * mode), to the connection status (in outbound-only mode), or to -2 (outbound-only mode, no
     * active project and nothing left to send).
     */
    int resultStatus = 0;

    /**
     * Entry point, re-entered after each new store gets a city. For example, with two unsent
     * stores the first call handles index 0, a later call handles index 1, and a third call finds
     * position 2 not below size 2, clears newAddedStore and falls through to the connection check.
     */
    public void runSync() {
        final WebServiceGateway req = new WebServiceGateway();
        tblStoresDao = new TblStoresDao();
        if (newAddedStore) {
            // The null check keeps the list from being fetched again on re-entry, which would
            // reset the walk.
            if (unSyncedNewAddedStore == null)
                unSyncedNewAddedStore = tblStoresDao.fetchUnsentNewAddedOutlet();
            // A null list skips store handling; an empty list gets past here but fails the
            // position test below.
            newAddedStore = unSyncedNewAddedStore != null;
        }

        if (newAddedStore) {
            if (position < unSyncedNewAddedStore.size()) {
                UnsyncedDataDetail unsyncedDataDetail = unSyncedNewAddedStore.get(position);
                StoreDetail newStore = tblStoresDao.fetchNewlyAddedStore((int) unsyncedDataDetail.getStoreId());
                position = ++position;
                // Replacing the space in the stored GPS gives the comma form the request takes, so
                // "12.3 45.6" becomes "12.3,45.6".
                if (Gac.getInstance().isNetworkAvailable()) {
                    makeCreateCityAndGetProjectConfigListRequest(newStore.getStoreGps() == null ? null : newStore.getStoreGps().replace(" ", ","), newStore);
                } else {
                    if (performOnlyOutbound) {
                        resultStatus = -1;
                        syncDoneCallback.syncDone(resultStatus);
                        return;
                    }

                    // newAddedStore stays true here, so the sync task below is skipped and this
                    // run stops after the alert.
                    UiUtil.showAlert(activityContext, activityContext.getString(R.string.headerErrorText), activityContext.getString(R.string.could_not_connect));

                }
            } else {
                // Every cached store has been handled, so control falls through to the real sync
                // in this same call.
                newAddedStore = false;
            }
        }

        if (!newAddedStore) {
            // Connectivity is tested off the main thread; onPostExecute then chooses between
            // outbound sync and an error.
            new AsyncTask<Void, Void, Integer>() {
                @Override
                protected void onPreExecute() {
                    try {
                        if (!performOnlyOutbound) {
                            showDialogBox(activityContext.getString(R.string.sending_data));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected Integer doInBackground(final Void... arg0) {
                    // Proceeds only when the network is up and the platform sync for this account
                    // and authority is not already running, so a manual sync cannot overlap an
                    // automatic one.
                    if (Gac.getInstance().isNetworkAvailable() && !ContentResolver.isSyncActive(
                            new Account("1Channel", "accounts.example"),
                            "com.syvivik.provider")) { // check for auto sync status
                        PreferencesDao preferencesDao = new PreferencesDao();
                        if (preferencesDao.isVersionRequired()) {
                            new WebServiceGateway().matchAppVersion(Gac.getInstance().appVersion());
                        }
                        // Only a result of 1 leads to outboundSync; any other value from
                        // testConnection goes to the error branch.
                        return req.testConnection();
                    } else if (Gac.getInstance().isNetworkAvailable()) {
                        // Network is available but auto sync is running.
                        return -1;
                    } else {
                        // No network at all.
                        return 0;
                    }

                }

                @Override
                protected void onPostExecute(final Integer connStatus) {
                    Log.e("connStatus ", String.valueOf(connStatus));
                    if (connStatus == 1) {
                        outboundSync();
                    } else {
                        // In outbound-only mode the raw status becomes the result and no alert is
                        // shown.
                        if (performOnlyOutbound) {
                            resultStatus = connStatus;
                            syncDoneCallback.syncDone(resultStatus);
                            return;
                        }

                        // Returns early for a finished activity so no dialog is attached to a
                        // window that is gone.
                        if (Gac.getInstance().checkActivityFinishing(activityContext)) {
                            return;
                        }
                        if (!((Activity) activityContext).isFinishing()) {
                            dismissDialogBox();

                            // Maps status to message: 0 gives the connection error, -1 the sync
                            // error text, and any other non-1 value the auto-sync-in-progress
                            // notice.
                            if (connStatus == 0) {
                                UiUtil.showAlert(activityContext, activityContext.getString(R.string.headerErrorText), activityContext.getString(R.string.could_not_connect));
                            } else if (connStatus == -1) {
                                UiUtil.showAlert(activityContext, activityContext.getString(R.string.headerErrorText), activityContext.getString(R.string.sync_error_message));
                            } else {
                                UiUtil.showAlert(activityContext, activityContext.getString(R.string.headerErrorText), activityContext.getString(R.string.auto_sync_in_progress_please_try_again_after_sometime));
                            }
                        }
                    }
                }
            }.execute();
        }

    }

    /**
     * Start Outbound Sync
     */
    private void outboundSync() {
        final Sync objSync = Sync.getInstance();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(final Void... arg0) {
                try {
                    // Any exception from the push makes the result false instead of ending the
                    // task, and that flag is later shown as an incomplete upload.
                    objSync.SyncAllOutboundData(activityContext);
                    return true;
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                } catch (RuntimeException runtimeException) {
                    runtimeException.printStackTrace();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(final Boolean success) {
                super.onPostExecute(success);
                try {
                    if (performOnlyOutbound) {
                        // A user counts as active if any project has both assignActive and
                        // projectActive equal to 1; one such project is enough to stop the loop.
                        boolean stopLogin = false;
                        TblActiveInactiveDao activeInactiveDao = new TblActiveInactiveDao();
                        HashMap<Integer, ActiveStatusList> tblActiveInactiveSMHashMap = activeInactiveDao.fetchProjectActiveObjectStatus();
                        for (int projectId : tblActiveInactiveSMHashMap.keySet()) {
                            if (tblActiveInactiveSMHashMap.get(projectId).getAssignActive() == 1
                                    && tblActiveInactiveSMHashMap.get(projectId).getProjectActive() == 1) {
                                stopLogin = true;
                                break;
                            }
                        }

                        // An active user keeps whatever resultStatus already holds, which is 0
                        // unless set earlier in this run.
                        if (stopLogin) {
                            syncDoneCallback.syncDone(resultStatus);
                            return;
                        } else {
                            // -2 is set only when there is no unsent data and at least one project
                            // row exists, none of them active.
                            if (!Gac.getInstance().checkUnSentData() && tblActiveInactiveSMHashMap != null && tblActiveInactiveSMHashMap.keySet().size() > 0) {
                                resultStatus = -2;
                            }
                        }
                        syncDoneCallback.syncDone(resultStatus);
                        return;
                    }

                    if (Gac.getInstance().checkActivityFinishing(activityContext)) {
                        return;
                    }
                    if (!((Activity) activityContext).isFinishing()) {

                        // The loader is dismissed in its own try so a failed dismiss cannot stop
                        // the dialogs that follow.
                        try {
                            dismissDialogBox();
                        } catch (IllegalArgumentException arg) {
                            arg.printStackTrace();
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }

                        boolean stopLogin = false;
                        TblActiveInactiveDao activeInactiveDao = new TblActiveInactiveDao();
                        HashMap<Integer, ActiveStatusList> tblActiveInactiveSMHashMap = activeInactiveDao.fetchProjectActiveObjectStatus();
                        for (int projectId : tblActiveInactiveSMHashMap.keySet()) {
                            if (tblActiveInactiveSMHashMap.get(projectId).getAssignActive() == 1
                                    && tblActiveInactiveSMHashMap.get(projectId).getProjectActive() == 1) {
                                stopLogin = true;
                                break;
                            }
                        }

                        // inactive user: no active project and nothing left to send
                        if (!stopLogin && !Gac.getInstance().checkUnSentData() && tblActiveInactiveSMHashMap != null && tblActiveInactiveSMHashMap.keySet().size() > 0) {
                            // Not cancelable, so the only way out is OK, which logs the user out.
                            AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
                            builder.setMessage(activityContext.getString(R.string.you_are_an_inactive_user_and_cannot_access_onechannel_app_kindly_contact_your_reporting_manager));
                            builder.setTitle(activityContext.getString(R.string.alert));
                            builder.setCancelable(false);
                            builder.setPositiveButton(activityContext.getString(R.string.ok), (dialog, which) -> {
                                dialog.cancel();
                                Gac.getInstance().logOut();
                            });
                            if (!((Activity) activityContext).isFinishing()) {
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                        } else {
                            // Builds the sync dialog with the outbound result so the completion
                            // view can show it later.
                            askForInboundSyncDialog(success);
                            syncDialog.show();
                            // Without a prompt, inbound sync starts at once together with the
                            // spinning icon.
                            if (!askForInbound) {
                                rotateSyncButton(success);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Update Sync-Inbound
     */
    private void inboundSync(final boolean outboundSyncStatus) {

        final Sync objSync = Sync.getInstance();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(final Void... arg0) {
                try {
                    // A false return or any exception leaves the sync preferences unchanged and
                    // reports the download as incomplete.
                    if (objSync.syncAllInboundData(activityContext)) {
                        SharedPreferenceUtil.getInstance().setTodaySyncPref(true);
                        SharedPreferenceUtil.getInstance().setLastSyncTime(DateUtil.getCurrentDateTimeString());
                        return true;
                    }
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                } catch (RuntimeException runtimeException) {
                    runtimeException.printStackTrace();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(final Boolean inboundSuccess) {
                super.onPostExecute(inboundSuccess);
                // As with outbound sync, a finishing activity gets no dialog changes.
                if (Gac.getInstance().checkActivityFinishing(activityContext)) {
                    return;
                }
                if (!((Activity) activityContext).isFinishing()) {
                    try {
                        dismissDialogBox();
                    } catch (IllegalArgumentException arg) {
                        arg.printStackTrace();
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                    showSyncCompleteDialog(outboundSyncStatus, inboundSuccess);
                }
            }
        }.execute();
    }

    /**
     * Show Sync Completed Dialog
     */
    public void showSyncCompleteDialog(final boolean outboundSyncStatus, final Boolean inboundSync) {
        // The animation was started by rotateSyncButton, so clearing it and making the button
        // clickable again undoes that step.
        if (syncDialog != null && syncButton != null) {
            syncButton.clearAnimation();
            syncButton.setClickable(true);
        }

        // This path can be reached without the dialog having been built, so it is built here with
        // a false outbound flag.
        if (syncDialog == null) {
            askForInboundSyncDialog(false);
        }
        TextView dialogTitle;
        if (!syncDialog.isShowing()) {
            syncDialog.show();
        }
        View dialogView = syncDialogUtil.getDialogView();
        dialogView.findViewById(R.id.lower_border).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.task_button).setVisibility(View.VISIBLE);
        message1.setVisibility(View.VISIBLE);
        message2.setVisibility(View.VISIBLE);
        dialogTitle = dialogView.findViewById(R.id.dialog_title);
        dialogTitle.setText(activityContext.getString(R.string.synchronize_status));
        dialogView.findViewById(R.id.close_button_parent).setVisibility(View.VISIBLE);
        // A square of the button's current width with zero margins; for a width of 96 px this
        // gives 96 by 96.
        ViewGroup.LayoutParams buttonLayoutParams = syncButton.getLayoutParams();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                buttonLayoutParams.width, buttonLayoutParams.width);
        params.setMargins(0, 0, 0, 0);
        message1.setText(outboundSyncStatus && crmOutboundSyncStatus ? activityContext.getString(R.string.upload_data_complete) : activityContext.getString(R.string.upload_data_incomplete));
        // inboundSync is a Boolean and is unboxed here.
        message2.setText(inboundSync && crmInboundSyncStatus ? activityContext.getString(R.string.download_data_complete) : activityContext.getString(R.string.download_data_incomplete));
        message1Icon.setBackground(ContextCompat.getDrawable(activityContext,
                outboundSyncStatus && crmOutboundSyncStatus ? R.drawable.ic_sync_done : R.drawable.ic_pending));
        message2Icon.setBackground(ContextCompat.getDrawable(activityContext,
                inboundSync && crmInboundSyncStatus ? R.drawable.ic_sync_done : R.drawable.ic_pending));
        syncButton.setImageResource(inboundSync && outboundSyncStatus
                && crmInboundSyncStatus && crmOutboundSyncStatus ? R.drawable.ic_sync_done : R.mipmap.ic_close_btn);

        if (inboundSync && outboundSyncStatus
                && crmInboundSyncStatus && crmOutboundSyncStatus) {
            syncButtonParent.setVisibility(View.VISIBLE);
            message3.setVisibility(View.GONE);

        } else {
            syncButtonParent.setVisibility(View.GONE);
            message3.setVisibility(View.VISIBLE);
        }

        syncButton.setLayoutParams(params);
        // Replaces the listener set in askForInboundSyncDialog, so a tap now ends the flow instead
        // of starting inbound sync.
        syncButton.setOnClickListener(v -> {
            if (syncDialog.isShowing()) {
                syncDialog.dismiss();
            }

            syncDoneCallback.syncDone(resultStatus);
        });
        taskButton.setText(activityContext.getString(R.string.text_done));
        // Also replaces the earlier start-sync listener, turning the task button into a done
        // button.
        taskButton.setOnClickListener(v -> {
            if (syncDialog.isShowing()) {
                syncDialog.dismiss();
            }
            syncDoneCallback.syncDone(resultStatus);

        });
    }

    /*
     * Ask for inbound sync Dialog.
     */
    private void askForInboundSyncDialog(final boolean outboundSyncStatus) {

        // Leaves the old views in place when the activity is finishing, so callers must not rely
        // on the dialog being rebuilt in that case.
        if (Gac.getInstance().checkActivityFinishing(activityContext)) {
            return;
        }
        syncDialogUtil = new SyncDialogUtil(activityContext);
        syncDialog = syncDialogUtil.syncDialog();
        // getWindow can be null for a dialog with no window, and requireNonNull makes that fail at
        // once instead of later.
        Objects.requireNonNull(syncDialog.getWindow()).setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        View dialogView = syncDialogUtil.getDialogView();
        syncButton = dialogView.findViewById(R.id.sync_button);
        syncButtonParent = dialogView.findViewById(R.id.sync_button_parent);
        ImageButton closeButton = dialogView.findViewById(R.id.close_button);
        message1 = dialogView.findViewById(R.id.textView1);
        message2 = dialogView.findViewById(R.id.textView2);
        message3 = dialogView.findViewById(R.id.textView3);
        message1Icon = dialogView.findViewById(R.id.message1_icon);
        message2Icon = dialogView.findViewById(R.id.message2_icon);

        taskButton = dialogView.findViewById(R.id.task_button);
        // Without a prompt the status lines stay hidden, since inbound sync is about to start by
        // itself.
        if (!askForInbound) {

            message1.setVisibility(View.INVISIBLE);
            message2.setVisibility(View.INVISIBLE);

        }
        taskButton.setText(activityContext.getString(R.string.sync_positive_text));
        // The task button and the sync button do the same thing here; both start inbound sync and
        // hide the status lines until the result arrives.
        taskButton.setOnClickListener(v -> {
            rotateSyncButton(outboundSyncStatus);
            message1.setVisibility(View.INVISIBLE);
            message2.setVisibility(View.INVISIBLE);
        });

        syncButton.setOnClickListener(v -> {
            rotateSyncButton(outboundSyncStatus);
            message1.setVisibility(View.INVISIBLE);
            message2.setVisibility(View.INVISIBLE);
        });

        // Closing before inbound sync still reports resultStatus, so the caller hears back on
        // every way out.
        closeButton.setOnClickListener(v -> {
            if (syncDialog != null && syncDialog.isShowing()) {
                syncDialog.dismiss();
            }
            syncDoneCallback.syncDone(resultStatus);

        });
    }

    /**
     * Puts the dialog into the busy state: the button is no longer clickable, the actions are
     * hidden, and the icon spins until showSyncCompleteDialog clears it.
     */
    private void rotateSyncButton(final boolean outboundSyncStatus) {
        syncButton.setClickable(false);
        Animation animation = AnimationUtils.loadAnimation(activityContext,
                R.anim.rotation);
        // With an infinite repeat count the spin lasts until clearAnimation is called.
        animation.setRepeatCount(Animation.INFINITE);
        View dialogView = syncDialogUtil.getDialogView();
        dialogView.findViewById(R.id.task_button).setVisibility(View.GONE);
        dialogView.findViewById(R.id.lower_border).setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the close button's space, so the layout does not shift.
        dialogView.findViewById(R.id.close_button_parent).setVisibility(View.INVISIBLE);

        // Inbound sync starts before the animation, but its result is always delivered later on
        // the main thread, so the spin is running by then.
        inboundSync(outboundSyncStatus);
        syncButton.startAnimation(animation);
    }

    /**
     * Opens a picker for a store whose city could not be set from GPS, prefilled from the store's
     * saved state and country; on a valid choice it saves the ids and calls runSync to go on with
     * the next store.
     */
    private void showCityNotFoundDialog(StoreDetail storeDetail) {
        // Only one picker exists at a time; any one still showing is closed first.
        dismissCityDialog();
        cityNotFoundDialog = new Dialog(activityContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        cityNotFoundDialog.setContentView(R.layout.set_location_dialog);

        DisplayMetrics metrics = activityContext.getResources().getDisplayMetrics();
        int width = metrics.widthPixels; // fullscreen width
        int height = metrics.heightPixels; // fullscreen height
        // Sizes the window to 80% of both screen dimensions; a 1080 by 1920 screen gives 864 by
        // 1536.
        Objects.requireNonNull(cityNotFoundDialog.getWindow()).setLayout((8 * width) / 10, (4 * height) / 5); // set new dimens
        cityNotFoundDialog.setTitle(activityContext.getString(R.string.set_location));
        cityNotFoundDialog.getWindow().setGravity(Gravity.CENTER);
        cityNotFoundDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        cityNotFoundDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        cityNotFoundDialog.show();

        TextView storeDetailTv = cityNotFoundDialog.findViewById(R.id.store_detail);
        storeDetailTv.setText(storeDetail.getStoreName() + " added on dateTime: " + storeDetail.getCreatedDate());
        StateDao stateDao = new StateDao();
        String stateCountry = stateDao.fetchStateNameAndCountryName(storeDetail.getStateId());
        globalStateId = storeDetail.getStateId();
        gpsCoordinates = storeDetail.getStoreGps();

        String stateName = "", countryName = "";
        if (stateCountry != null) {
            // Expects "<state> <country>" joined by a single space. Either name may hold spaces, so
            // the state's country name is read and cut from the end.
            countryName = String.valueOf(new CountryDao().fetchCountryName(stateDao.fetchCountryId(storeDetail.getStateId())));
            stateName = stateCountry.substring(0, stateCountry.length() - countryName.length() - 1);
        }

        country = cityNotFoundDialog.findViewById(R.id.autoCompleteCountry);
        state = cityNotFoundDialog.findViewById(R.id.autoCompleteState);
        city = cityNotFoundDialog.findViewById(R.id.autoCompleteCity);
        selectButton = cityNotFoundDialog.findViewById(R.id.ok_button);
        int projectId = storeDetail.getProjectId();

        CountryDao countryDao = new CountryDao(activityContext);
        countryList = countryDao.fetchCountryList(projectId);

        final ArrayAdapter countryAdapter = new ArrayAdapter(activityContext, android.R.layout.simple_list_item_1, countryList);
        country.setAdapter(countryAdapter);
        // A threshold of 1 starts suggesting after one typed character.
        country.setThreshold(1);

        country.setText(countryName);
        state.setText(stateName);

        if (country.getText() != null && !country.getText().toString().trim().equals("")) {
            String countryname = country.getText().toString().trim();
            // ArrayList.indexOf calls equals on the object passed in with each list element, so
            // this anonymous object acts as a match-by-name predicate and returns the first
            // country whose name equals the text, or -1.
            int countryPosition = countryList.indexOf(new Object() {
                @Override
                public boolean equals(Object obj) {
                    if (countryname == null) {
                        return false;
                    }
                    CountryStateCity.Country fb = (CountryStateCity.Country) obj;
                    return fb.getName().equals(countryname);
                }
            });

            if (countryPosition >= 0) {
                this.countryPosition = countryPosition;
                // Passing true makes this a network fetch; the state adapter is bound later, when
                // the response arrives.
                setStateListAdapter(countryList.get(countryPosition).getId(), true);
            }
        }
        // The adapter position can differ from the list position once the dropdown is filtered, so
        // the clicked item is looked up again in countryList.
        country.setOnItemClickListener((parent, view, position, id) -> {
            // A new country makes the old state and city invalid, so both are cleared before
            // states are fetched again.
            state.setText("");
            city.setText("");

            Object obj = countryAdapter.getItem(position);
            countryPosition = countryList.indexOf(obj);
            setStateListAdapter(countryList.get(countryPosition).getId(), true);

        });

        // Accepts only when each of the three lists is non-empty and its selected entry's name
        // equals the typed text, so typing a name without picking it from the list fails.
        selectButton.setOnClickListener(v -> {

            if (countryList != null && countryList.size() > 0) {
                if (countryList.get(countryPosition).getName().equals(country.getText().toString())) {
                    if (stateList != null && stateList.size() > 0) {
                        if (stateList.get(statePosition).getName().equals(state.getText().toString())) {
                            if (cityList != null && cityList.size() > 0) {
                                if (cityList.get(cityPosition).getName().equals(city.getText().toString())) {
                                    storeDetail.setCountryId(countryList.get(countryPosition).getId());
                                    storeDetail.setStateId(stateList.get(statePosition).getId());
                                    storeDetail.setCityId(cityList.get(cityPosition).getId());
                                    storeDetail.setCity(cityList.get(cityPosition).getName());
                                    // The database write goes to a parallel executor, so it is not
                                    // awaited before runSync continues with the next store.
                                    AppExecutors.getInstance().getRunInParallel().execute(() -> {
                                        tblStoresDao.updateCityIdForNewlyAddedStore(storeDetail);
                                    });

                                    dismissCityDialog();
                                    dismissDialogBox();
                                    // position already points past this store, so runSync moves on
                                    // to the next one or to the sync itself.
                                    runSync();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Each invalid field raises its own alert, so up to three alerts can appear from one
            // tap.
            if (countryList == null || countryList.size() <= 0
                    || !countryList.get(countryPosition).getName().equals(country.getText().toString())) {
                UiUtil.showAlert(activityContext, activityContext.getResources().getString(R.string.alertHeader_text), activityContext.getString(R.string.invalid_country), null);
            }
            if (stateList == null || stateList.size() <= 0
                    || !stateList.get(statePosition).getName().equals(state.getText().toString())) {
                UiUtil.showAlert(activityContext, activityContext.getResources().getString(R.string.alertHeader_text), activityContext.getString(R.string.invalid_state), null);
            }
            if (cityList == null || cityList.size() <= 0
                    || !cityList.get(cityPosition).getName().equals(city.getText().toString())) {
                UiUtil.showAlert(activityContext, activityContext.getResources().getString(R.string.alertHeader_text), activityContext.getString(R.string.invalid_city), null);
            }

        });
    }

    /**
     * Works in two phases: with true it shows a loader and starts the state request, whose
     * response calls back with false to bind the adapter and restore a selection.
     */
    private void setStateListAdapter(int countryId, boolean isWebServiceCall) {
        if (isWebServiceCall) {
            showDialogBox(activityContext.getString(R.string.fetching_state));
            getStateFromWebService(countryId);
        }

        if (!isWebServiceCall) {
            final ArrayAdapter stateAdapter = new ArrayAdapter(activityContext, android.R.layout.simple_list_item_1, stateList);
            state.setAdapter(stateAdapter);
            state.setThreshold(1);
            state.requestFocus();
            if (state.getText() != null && !state.getText().toString().trim().equals("")) {
                String statename = state.getText().toString().trim();
                // globalStateId is set from the store whenever the picker opens, so for a store
                // with a saved state the id match is used and the typed state name is not
                // consulted.
                if (globalStateId != 0) {
                    statePosition = stateList.indexOf(new Object() {
                        @Override
                        public boolean equals(Object obj) {
                            if (globalStateId == 0) {
                                return false;
                            }
                            CountryStateCity.State fb = (CountryStateCity.State) obj;
                            return fb.getId() == globalStateId;
                        }
                    });
                    // This continues with globalStateId even when no list entry matched and
                    // statePosition is -1.
                    setCityListAdapter(globalStateId, true);
                } else {
                    // Name-based match for a state typed or prefilled without a known id; cities
                    // are fetched only if a match is found.
                    int statePosition = stateList.indexOf(new Object() {
                        @Override
                        public boolean equals(Object obj) {
                            if (statename == null) {
                                return false;
                            }
                            CountryStateCity.State fb = (CountryStateCity.State) obj;
                            return fb.getName().equals(statename);
                        }
                    });
                    if (statePosition >= 0) {
                        this.statePosition = statePosition;
                        setCityListAdapter(stateList.get(statePosition).getId(), true);
                    }
                }


            }
            // As with countries, the clicked item is mapped back to its index in stateList, and
            // the old city text is cleared before cities are fetched.
            state.setOnItemClickListener((parent, view, position, id) -> {
                city.setText("");
                Object obj = stateAdapter.getItem(position);
                statePosition = stateList.indexOf(obj);
                setCityListAdapter(stateList.get(statePosition).getId(), true);

            });
        }


    }

    /**
     * Fetches states for a country; the request carries an empty GPS, state id 0 and the country
     * id.
     */
    private void getStateFromWebService(int countryId) {
        // A fresh list drops states from an earlier country before the new ones arrive.
        stateList = new ArrayList<>();
        Gac.getInstance().getApiClient().
                getStateList(new CreateCityAndGetProjectConfigListRequest(
                        CurrentUserDetails.getUserName(), "", CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), 0, countryId))
                .enqueue(new Callback<CreateCityAndGetProjectConfigListResponse>() {
                    @Override
                    public void onResponse(Call<CreateCityAndGetProjectConfigListResponse> call, Response<CreateCityAndGetProjectConfigListResponse> response) {
                        dismissDialogBox();
                        CreateCityAndGetProjectConfigListResponse body = response.body();
                        // With a null body only the loader is closed and the picker stays without
                        // states.
                        if (body != null) {
                            if (body.isSuccess()) {
                                stateList.addAll(body.getStateList());
                                setStateListAdapter(countryId, false);
                            } else {
                                Gac.getInstance().log("Error while fetching state from gps:-" + body.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateCityAndGetProjectConfigListResponse> call, Throwable t) {
                        dismissDialogBox();
                        Gac.getInstance().log("Retrofit Error while fetching state from gps:-" + t.getMessage());
                        Toast.makeText(activityContext, activityContext.getString(R.string.network_connection_error_message), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Same two-phase pattern as setStateListAdapter: true starts the city request, and the
     * response calls back with false to bind the dropdown.
     */
    private void setCityListAdapter(int stateId, boolean isWebServiceCall) {
        if (isWebServiceCall) {
            showDialogBox(activityContext.getString(R.string.fetching_city));
            getCityListFromWebService(stateId);
        }
        if (!isWebServiceCall) {
            final ArrayAdapter cityAdapter = new ArrayAdapter(activityContext, android.R.layout.simple_list_item_1, cityList);
            city.setAdapter(cityAdapter);
            city.setThreshold(1);
            city.requestFocus();
            // Tapping the field opens the full list without typing.
            city.setOnClickListener(v -> city.showDropDown());
            // Picking a city records its index, name and id and enables the select button.
            city.setOnItemClickListener((parent, view, position, id) -> {
                Object obj = cityAdapter.getItem(position);
                cityPosition = cityList.indexOf(obj);
                selectedCity = cityList.get(cityPosition).getName();
                cityId = cityList.get(cityPosition).getId();
                selectButton.setEnabled(true);
            });
        }
    }

    /**
     * Fetches cities for a state; the request carries an empty GPS, the state id and country id 0.
     */
    private void getCityListFromWebService(int stateId) {
        // Reset before the request so cities from an earlier state are not kept.
        cityList = new ArrayList<>();
        Gac.getInstance().getApiClient().
                getCityList(new CreateCityAndGetProjectConfigListRequest(
                        CurrentUserDetails.getUserName(), "", CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), stateId, 0))
                .enqueue(new Callback<CreateCityAndGetProjectConfigListResponse>() {
                    @Override
                    public void onResponse(Call<CreateCityAndGetProjectConfigListResponse> call, Response<CreateCityAndGetProjectConfigListResponse> response) {
                        dismissDialogBox();
                        CreateCityAndGetProjectConfigListResponse body = response.body();
                        if (body != null) {
                            if (body.isSuccess()) {
                                cityList.addAll(body.getCityList());
                                setCityListAdapter(stateId, false);
                            } else {
                                Gac.getInstance().log("Retrofit Error while fetching city from gps:" + body.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateCityAndGetProjectConfigListResponse> call, Throwable t) {
                        dismissDialogBox();
                        Gac.getInstance().log("Retrofit Error while fetching city from gps:" + t.getMessage());
                        Toast.makeText(activityContext, activityContext.getString(R.string.network_connection_error_message), Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Asks the server to turn a store's GPS into city, state, country and pin code. On success it
     * saves them and calls runSync for the next store; no GPS, a rejected answer or a failed save
     * opens the manual picker instead.
     */
    private void makeCreateCityAndGetProjectConfigListRequest(String gpsCoordinates, StoreDetail storeDetail) {

        // Without coordinates there is nothing to look up, so the user picks the location by hand.
        if (gpsCoordinates == null || gpsCoordinates.equals("")) {
            showCityNotFoundDialog(storeDetail);
            return;
        }

        if (!performOnlyOutbound) {
            showDialogBox(activityContext.getString(R.string.fetching_city_for_newly_added_store));
        }
        Gac.getInstance().getApiClient().
                createCityAndGetProjectConfigList(new CreateCityAndGetProjectConfigListRequest(
                        CurrentUserDetails.getUserName(), gpsCoordinates, CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), 0, 0))
                .enqueue(new Callback<CreateCityAndGetProjectConfigListResponse>() {
                    @Override
                    public void onResponse(Call<CreateCityAndGetProjectConfigListResponse> call, Response<CreateCityAndGetProjectConfigListResponse> response) {
                        dismissDialogBox();
                        CreateCityAndGetProjectConfigListResponse body = response.body();
                        if (body != null) {
                            if (body.isSuccess()) {
                                selectedCity = body.getCity();
                                cityId = body.getCityId();
                                storeDetail.setCity(selectedCity);
                                storeDetail.setCityId(cityId);
                                storeDetail.setStateId(body.getStateId());
                                storeDetail.setCountryId(body.getCountryId());
                                storeDetail.setPinCode(body.getPinCode());
                                // The save runs directly on the callback thread, and its result
                                // decides between the picker and going on.
                                boolean updateSuccess = tblStoresDao.updateCityIdForNewlyAddedStore(storeDetail);
                                if (!updateSuccess) {
                                    showCityNotFoundDialog(storeDetail);
                                } else {
                                    // Re-enters runSync, which already points at the next store.
                                    runSync();
                                }
                            } else {
                                Gac.getInstance().log("Retrofit Error while fetching city from gps:-" + body.getMessage());
                                showCityNotFoundDialog(storeDetail);
                            }
                        }
                    }

                    // On a network failure only a toast appears; runSync is not called again, so
                    // the flow stops here until started anew.
                    @Override
                    public void onFailure(Call<CreateCityAndGetProjectConfigListResponse> call, Throwable t) {
                        dismissDialogBox();
                        Gac.getInstance().log("Retrofit Error while fetching city from gps:-" + t.getMessage());
                        Toast.makeText(activityContext, activityContext.getString(R.string.network_connection_error_message), Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * Shows a non-cancelable loader with the given text. Each call creates a new dialog and
     * replaces loadingDialog, so dismissDialogBox can close only the latest one.
     */
    private void showDialogBox(String dialogContent) {
        loadingDialog = new Dialog(activityContext, R.style.dialogWithShadowTheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activityContext, R.layout.loader_dialog, null);
        loadingDialog.setContentView(view);
        final TashieLoader tashieLoader;
        tashieLoader = view.findViewById(R.id.loader);
        tashieLoader.setVisibility(View.VISIBLE);
        Window window = loadingDialog.getWindow();
        Objects.requireNonNull(window).setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        Objects.requireNonNull(loadingDialog.getWindow()).getAttributes().windowAnimations = R.style.dialog_animation;
        loadingDialog.setCancelable(false);

        TextView uiTextView = loadingDialog.findViewById(R.id.dialog_msg);
        uiTextView.setText(dialogContent);
        loadingDialog.show();
    }

    /**
     * Safe to call when no loader was made or it is already closed; it does nothing then.
     */
    private void dismissDialogBox() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes the picker only if it exists and is showing.
     */
    private void dismissCityDialog() {
        if (cityNotFoundDialog != null && cityNotFoundDialog.isShowing()) {
            cityNotFoundDialog.dismiss();
        }
    }
}
