/*
 * Lets a user mark daily attendance or sign-out for the current project, with an optional
 * front-camera photo, a remark and a face match, and lets them answer timed random-attendance
 * slots. onCreate picks the project, setUpData loads stores, statuses and slots from the local
 * database, and restoreOldDataFromDatabase rebuilds the screen from any record already saved.
 * Saving goes through saveAndUploadAttendance, which checks cut-off time and distance to stores
 * through validateAttendanceRestriction, then writes the record, uploads it and schedules GPS
 * tracking and random attendance. The fields selectedAttendanceType, selectedRemarks and
 * currentAttendance carry the user's choice between the dialog, camera and save steps.
 */
package com.syvivik.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.syvivik.R;
import com.syvivik.adapter.AttendanceDialogAdapter;
import com.syvivik.adapter.TimeListAdapter;
import com.syvivik.database.TblActivityGeofencingDao;
import com.syvivik.database.TblAttendance;
import com.syvivik.database.TblAttendanceType;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.ProjectWiseUserDao;
import com.syvivik.database.dao.RandomAttendanceDao;
import com.syvivik.database.dao.ScheduleSavedRandomAttendanceDao;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.TblAttendanceRemarksDao;
import com.syvivik.database.dao.TblAttendanceTypeDao;
import com.syvivik.database.dao.TblDistributorDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUserDistributorDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.dao.UserImageValidationDao;
import com.syvivik.database.model.HierarchyStoreRequestModel;
import com.syvivik.database.model.HierarchyStoreResponseModel;
import com.syvivik.database.model.RandomAttendanceList;
import com.syvivik.database.model.ScheduledRandomAttendanceModel;
import com.syvivik.database.model.SubordinateStoreDetail;
import com.syvivik.database.model.TblAttendanceRemarks;
import com.syvivik.database.model.UserImageValidation;
import com.syvivik.edge.AlarmManagerHelper;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.GPSTrackingBootService;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.edge.Sync;
import com.syvivik.fragment.AttendanceMapFragment;
import com.syvivik.model.BackgroundServiceModel;
import com.syvivik.model.GpsDetail;
import com.syvivik.model.RefreshTimeEvent;
import com.syvivik.util.AppExecutors;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DialogUtil;
import com.syvivik.util.ElementValidator;
import com.syvivik.util.ImageUtil;
import com.syvivik.util.RoundTransformation;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.util.firebaseML.FirebaseMLUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceActivityNew extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult. onActivityResult switches on them, and it
     * also handles code 100 the same way as the normal capture.
     */
    private static final int CAMERA_REQUEST_IMAGE_CAPTURE = 200;
    private static final int CAMERA_REQUEST_RANDOM_IMAGE_CAPTURE = 300;
    private static final int CAMERA_REQUEST_SIGN_OUT_IMAGE_CAPTURE = 400;
    /**
     * Bundle key under which the chosen status survives a recreate. onSaveInstanceState writes it
     * and onRestoreInstanceState reads it back into the status button label.
     */
    private static final String SELECTED_ATTENDANCE = "selected_attendance";

    private static final String TAG = AttendanceActivityNew.class.getSimpleName();

    /**
     * Holds whichever dialog is on screen: status picker, remark picker or sign-out confirm. Each
     * new dialog overwrites the field, and dismissDialogBox closes whatever it holds.
     */
    private AlertDialog dialog;
    private List<TblAttendanceType> attendanceTypeList;
    private ScrollView parentScrollView;
    private RelativeLayout imagePreviewLayout;
    private ImageView previewImageView;
    private ImageButton clickImageButton;
    private Button attendanceStatusButton, selectRemarksButton, submitAttendanceButton;
    private Context mContext;
    private TblAttendanceType selectedAttendanceType;
    private TblAttendanceRemarks selectedRemarks;
    private List<TblAttendanceRemarks> remarksList;
    private LinearLayout modifyAttendanceLayout;
    private TextView viewAttendanceLocationInMap, attendanceDateTime;
    private RelativeLayout modifyRemarksButtonParent, markedRemarksParent;
    private TextView markedRemarks;
    private ImageButton modifyRemarksButton;
    private AttendanceMapFragment attendanceMapFragment;
    /**
     * Distributor and store locations, loaded once in setUpData. They feed the map fragment, the
     * distance checks for geofencing modes 0 and 2, and the store lookup on sign-out.
     */
    private List<GpsDetail> storesGpsList;
    /**
     * Points for the saved attendance and the sign-out, refilled on each tap of the location link.
     * The map fragment is given this same list object.
     */
    private List<GpsDetail> attendanceGpsList;
    private ImageUtil imageUtil;
    /**
     * Latest sign-out record, or null. When it is present, the sign-out button shows as done and
     * stops taking clicks.
     */
    private TblAttendance lastSignOut;
    /**
     * Set by checkPreviousDayEntry only when the project has a positive sign-out margin. While it
     * is set, the screen reads and saves against that earlier date instead of today.
     */
    private String previousDate;
    private List<RandomAttendanceList> randomAttendanceList;
    private RecyclerView randomAttendanceRecyclerView;
    private Button markSignOutButton, randomAttendanceMarkButton;
    private List<TblAttendanceType> signOutTypeList;
    /**
     * Sign-out margin read from the project. Above zero it lets checkPreviousDayEntry look back
     * for an earlier date, and it is also passed into the GPS tracking model.
     */
    private int signOutMargin;
    private TblProjects project;
    private FirebaseMLUtil firebaseMLUtil;
    private Dialog loadingDialog;
    /**
     * Attendance already saved for the working date, or null. It decides whether the modify layout
     * and sign-out button show, and it stops the same status from being saved twice.
     */
    private TblAttendance lastAttendance;
    /**
     * Record built by getAttendanceObj on each save. updateStoreDetail and
     * updateSignOutStoreDetails write nearest-store data into it, so it must exist before the
     * distance checks run.
     */
    private TblAttendance currentAttendance;
    private UserImageValidation userImageValidation = new UserImageValidation();
    /**
     * Last face-match score delivered to showConfirmationDialog and copied into each new record.
     * It stays 0 until a match has completed.
     */
    private int matchPercentage;
    /**
     * Set when a sign-out photo returns while the face-match loader is still open. The save then
     * waits for showConfirmationDialog instead of running at once.
     */
    private boolean saveOnFaceMatch;
    /**
     * Read once in onCreate. It decides whether the entry flags come from shared preferences or
     * from intent extras, and which of the two menu routes back and alert OK take.
     */
    private boolean isPernod;

    /**
     * Countdown that drives the random-attendance button label. onPause cancels it and
     * enableMarkButton creates a new one.
     */
    private CountDownTimer timers;
    /**
     * Slot currently open for marking. The random-capture result fills, stores and uploads this
     * object.
     */
    private ScheduledRandomAttendanceModel scheduledRandomAttendanceModel;
    /**
     * Set once the sign-out confirm is accepted. From then on, each save also records the store
     * nearest the sign-out point.
     */
    boolean signOutClicked;
    /**
     * Stores below the user in the hierarchy, filled from the network reply of
     * FetchSubordinateStoreDetailTask. The list stays empty until that reply arrives.
     */
    private List<SubordinateStoreDetail> subOrdinateDetail;
    /**
     * Geofencing mode for this role and project: 0 checks local stores, 1 checks subordinate
     * stores and 2 checks both. Any other value leaves the distance check refusing the save.
     */
    int applicableFor;
    int roleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_activity_new);

        mContext = this;
        imageUtil = new ImageUtil(this);
        firebaseMLUtil = new FirebaseMLUtil(this);

        boolean hasAttendance;
        boolean hasAlert;

        // The flags showing this screen was opened for a given project come from shared
        // preferences when this check is true, and from intent extras otherwise.
        isPernod = new TblProjectsDao().fetchPernodProjectCount("");

        if (isPernod){

            hasAttendance = SharedPreferenceUtil.getInstance().getAttendance();
            hasAlert = SharedPreferenceUtil.getInstance().getAlertActivity();

        } else {

            hasAttendance = getIntent().getBooleanExtra("Attendance", false);
            hasAlert = getIntent().getBooleanExtra("AlertActivity", false);

        }

        // Opening for a specific project swaps the global project id and keeps the old one in
        // tempProjectId, so the menu routes can put it back. Without a PROJECT_ID extra the id
        // becomes 0 and finish() is called, but onCreate still runs to its end.
        if (hasAttendance || hasAlert){
            tempProjectId = CurrentUserDetails.getProjectId();
            CurrentUserDetails.setProjectId(getIntent().getIntExtra("PROJECT_ID", 0));
            if (CurrentUserDetails.getProjectId() == 0){
                finish();
            }
        }

        // The map fragment needs storesGpsList from setUpData. Saved data is restored only on a
        // fresh start; after a recreate, onRestoreInstanceState puts back the chosen status.
        setUpData();
        initViews();
        setUpMapFragment(false);

        if (savedInstanceState == null) {
            restoreOldDataFromDatabase();
        }

    }

    /**
     * Loads what the screen needs for the current project id from the local database, so it must
     * run after onCreate has switched that id. For geofencing modes 1 and 2 it also starts the
     * subordinate-store fetch. Without network it shows an alert whose button finishes the
     * activity.
     */
    private void setUpData() {

        storesGpsList = new ArrayList<>();
        attendanceGpsList = new ArrayList<>();


        // Each DAO is handed the same list, so distributor and store points end up together in one
        // list for the map and the distance checks.
        new TblUserDistributorDao().fetchDistributorWithGPS(storesGpsList);
        new TblDistributorDao().fetchDistributorWithGPS(storesGpsList);
        new TblStoresDao().fetchStoreWithGPS(storesGpsList);

        attendanceTypeList = new TblAttendanceTypeDao().fetchAttendanceStatusListCursor();
        signOutTypeList = new TblAttendanceTypeDao().fetchSignOutStatusListCursor();

        project = new TblProjectsDao(this).fetchProjectDetailsForReporting(CurrentUserDetails.getProjectId());

        randomAttendanceList = new RandomAttendanceDao().fetchTodaySlotByProject(CurrentUserDetails.getProjectId());

        subOrdinateDetail = new ArrayList<>();

        roleId = new ProjectWiseUserDao().getUserRoleId(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());


        applicableFor = new TblActivityGeofencingDao().fetchActivityGeofencing(roleId, CurrentUserDetails.getProjectId(), 1);

        // Only the modes that look at subordinate stores need the server. Mode 0 works from local
        // data alone.
        if (applicableFor == 1 || applicableFor == 2) {
            if (Gac.getInstance().isNetworkAvailable()) {

                new FetchSubordinateStoreDetailTask().execute();

            } else {

                UiUtil.showAlert(mContext, getString(R.string.alert), "No Internet Connection available." +
                        "Please connect Internet to proceed further.", false, new AttendanceActivityNew.YesListener());
            }
        }

    }

    /**
     * Asks the server for the stores below the user in the hierarchy. doInBackground only enqueues
     * the Retrofit call, so the reply comes later through the callback, which Retrofit on Android
     * runs on the main thread. That can be after the user has already saved.
     */
    public class FetchSubordinateStoreDetailTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            if (Gac.getInstance().isNetworkAvailable()) {

                HierarchyStoreRequestModel requestModel = new HierarchyStoreRequestModel(CurrentUserDetails.getProjectId(),
                        CurrentUserDetails.getUserId(), new TblUsersDao().getUser().getOfficialEmail());

                Gac.getInstance().getApiClient().fetchHierarchyStoreList(requestModel)
                        .enqueue(new Callback<HierarchyStoreResponseModel>() {
                            @Override
                            public void onResponse(Call<HierarchyStoreResponseModel> call, Response<HierarchyStoreResponseModel> response) {

                                // A missing or empty body keeps the earlier list. A non-empty body
                                // replaces it completely.
                                if (response.body() != null && response.body().getHierarchyStoreList().size() > 0) {
                                    subOrdinateDetail.clear();
                                    subOrdinateDetail.addAll(response.body().getHierarchyStoreList());
                                }

                            }

                            @Override
                            public void onFailure(Call<HierarchyStoreResponseModel> call, Throwable t) {
                                Toast.makeText(mContext, "Failure occurred!", Toast.LENGTH_SHORT).show();
                            }
                        });

            } else
                runOnUiThread(() -> Toast.makeText(mContext, "No Internet Connection available.", Toast.LENGTH_SHORT).show());
            return null;
        }
    }

    /**
     * Adds an AttendanceMapFragment into the map layout and puts it on the back stack. At startup
     * it is added only when the back stack is empty, so a recreated activity keeps the restored
     * fragment. A tap on the location link forces a new fragment built from the fresh attendance
     * points.
     */
    private void setUpMapFragment(boolean viewLocationFromNearBy) {

        if (getSupportFragmentManager().getBackStackEntryCount() == 0 || viewLocationFromNearBy) {

            attendanceMapFragment = AttendanceMapFragment.newInstance(attendanceGpsList, storesGpsList, viewLocationFromNearBy);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.map_layout, attendanceMapFragment, "attendanceMapFragment");
            fragmentTransaction.addToBackStack("attendanceMapFragment");
            fragmentTransaction.commit();

        }

    }

    /**
     * Finds every widget and sends all their clicks to this activity's onClick, which switches on
     * the view id.
     */
    private void initViews() {

        parentScrollView = findViewById(R.id.parent_scrollview);
        imagePreviewLayout = findViewById(R.id.image_parent_layout);
        previewImageView = findViewById(R.id.previewImage);
        clickImageButton = findViewById(R.id.click_image_btn);
        attendanceStatusButton = findViewById(R.id.attendance_status_button);
        selectRemarksButton = findViewById(R.id.select_attendance_remarks);
        submitAttendanceButton = findViewById(R.id.submit_button);
        modifyAttendanceLayout = findViewById(R.id.modify_attendance);
        viewAttendanceLocationInMap = findViewById(R.id.view_your_location);
        attendanceDateTime = findViewById(R.id.tv_date_time);
        markedRemarksParent = findViewById(R.id.marked_remarks_parent);
        markedRemarks = findViewById(R.id.marked_remarks);
        modifyRemarksButtonParent = findViewById(R.id.modify_remark_button_parent);
        modifyRemarksButton = findViewById(R.id.modify_remark_button);
        randomAttendanceRecyclerView = findViewById(R.id.rlv_random_attendance);
        randomAttendanceMarkButton = findViewById(R.id.btn_mark_attendance);
        markSignOutButton = findViewById(R.id.sign_out_button);

        // mContext is this activity, so this cast hands each view's clicks to onClick.
        previewImageView.setOnClickListener((View.OnClickListener) mContext);
        clickImageButton.setOnClickListener((View.OnClickListener) mContext);
        selectRemarksButton.setOnClickListener((View.OnClickListener) mContext);
        attendanceStatusButton.setOnClickListener((View.OnClickListener) mContext);
        submitAttendanceButton.setOnClickListener((View.OnClickListener) mContext);
        viewAttendanceLocationInMap.setOnClickListener((View.OnClickListener) mContext);
        attendanceDateTime.setOnClickListener((View.OnClickListener) mContext);
        markedRemarks.setOnClickListener((View.OnClickListener) mContext);
        modifyRemarksButton.setOnClickListener((View.OnClickListener) mContext);
        randomAttendanceMarkButton.setOnClickListener((View.OnClickListener) mContext);
        submitAttendanceButton.setOnClickListener((View.OnClickListener) mContext);
        markSignOutButton.setOnClickListener((View.OnClickListener) mContext);

    }

    /**
     * Registering here and unregistering in onPause means RefreshTimeEvent reaches this screen
     * only while it is in the foreground. The isRegistered check prevents a second registration.
     */
    @Override
    public void onResume() {

        super.onResume();
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Both methods reread the slot table, so the mark button and the slot list pick up changes
        // made while the screen was paused.
        checkScheduleTimeDB();
        setRecyclerViewData();

    }

    @Override
    protected void onPause() {

        super.onPause();
        // The countdown is stopped as well. onResume starts it again through checkScheduleTimeDB
        // with the time that is left.
        EventBus.getDefault().unregister(this);
        if (timers != null)
            timers.cancel();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        // Only the chosen status and its button label come back from the Bundle.
        if (!savedInstanceState.isEmpty()) {
            selectedAttendanceType = savedInstanceState.getParcelable(SELECTED_ATTENDANCE);
            if (selectedAttendanceType != null)
                attendanceStatusButton.setText(selectedAttendanceType.getAttendanceName());
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        if (selectedAttendanceType != null)
            outState.putParcelable(SELECTED_ATTENDANCE, selectedAttendanceType);
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onBackPressed() {

        // Closes any open dialog and finishes the activity. If the map fragment is on the back
        // stack, it is popped first.
        dismissDialogBox();

        FragmentManager fm = getSupportFragmentManager();

        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            finish();
        } else {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key takes the menu route instead of the default handling: the reporting-type
        // screen, or a plain finish on the preference-driven route.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPernod){
                goToPernodMenu();
            } else {
                goToMenu();
            }
        }
        return false;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.previewImage:

                if (lastAttendance != null) {
                    AlertDialog previewImageDialog = createImagePreviewDialogue();
                    previewImageDialog.show();
                }
                break;

            case R.id.click_image_btn:

                doTakePhoto(false);
                break;

            case R.id.attendance_status_button:

                // The condition reduces to "cut-off passed and deviation flag not 0", because the
                // second operand is true whenever the first is, unless the flag is 0. With the
                // flag at 0, the status can still be changed after the cut-off. Each call reads
                // the database again.
                if (isCutOffTimeExceeded() && (!isCutOffTimeExceeded() || getForDeviationFlag() != 0)) {
                    Toast.makeText(mContext, "You cannot change status as cut off time has been exceeded", Toast.LENGTH_SHORT).show();
                } else {
                    // Making the button unclickable stops a second tap from opening a second
                    // dialog. dismissDialogBox makes it clickable again.
                    attendanceStatusButton.setClickable(false);
                    showCustomDialog(this.getString(R.string.please_select_status));
                }

                break;

            case R.id.select_attendance_remarks:

                selectRemarksButton.setClickable(false);
                showCustomDialog(this.getString(R.string.please_select_remark));
                break;

            case R.id.submit_button:

                saveAndUploadAttendance();
                break;

            case R.id.cancel_button:

                dismissDialogBox();
                break;

            case R.id.modify_remark_button:

                modifyRemarksButton.setClickable(false);
                showCustomDialog(this.getString(R.string.please_select_remark));
                break;

            case R.id.view_your_location:

                // The list the map fragment holds is rebuilt with the saved attendance point and,
                // if there is one, the sign-out point, each named after its status.
                attendanceGpsList.clear();


                if (lastAttendance != null) {

                    GpsDetail lastAttendanceGps = new GpsDetail();
                    lastAttendanceGps.setGps(lastAttendance.getGpsLocation());
                    lastAttendanceGps.setName(new TblAttendanceTypeDao().fetchAttendanceType(lastAttendance.getAttendanceOptionId()).getAttendanceName());
                    attendanceGpsList.add(lastAttendanceGps);

                }

                if (lastSignOut != null) {

                    GpsDetail lastSignOutGps = new GpsDetail();
                    lastSignOutGps.setGps(lastSignOut.getGpsLocation());

                    if (signOutTypeList == null) {
                        signOutTypeList = new TblAttendanceTypeDao().fetchSignOutStatusListCursor();
                    }

                    // The sign-out point is named after the first sign-out type, the same one the
                    // sign-out button uses.
                    lastSignOutGps.setName(signOutTypeList.get(0).getAttendanceName());
                    attendanceGpsList.add(lastSignOutGps);

                }

                setUpMapFragment(true);
                break;

            case R.id.sign_out_button:

                showConfirmSignOutDialog();
                break;

            case R.id.btn_mark_attendance:

                saveRandomAttendance();
                break;

            default:

                break;
        }

    }

    /**
     * Tells whether the cut-off has passed. Mode 1 uses the project's own time and mode 2 uses the
     * time the store DAO returns for the project. Any other non-zero mode leaves the time empty,
     * and mode 0, an empty time or a null time all answer false. Each call reads the project row
     * again.
     */
    private boolean isCutOffTimeExceeded() {

        TblProjects tblProjects = new TblProjectsDao().fetchAttendenceCutOff(CurrentUserDetails.getProjectId());

        if (tblProjects.getAttendanceCutOff() != 0) {

            String cutOffTime = "";

            if (tblProjects.getAttendanceCutOff() == 1)
                cutOffTime = tblProjects.getProjectCutOffTime();
            else if (tblProjects.getAttendanceCutOff() == 2)
                cutOffTime = new TblStoresDao().fetchStoreCutoffTimeMin(CurrentUserDetails.getProjectId());

            if (cutOffTime != null && !cutOffTime.isEmpty() && CommonUtil.isCutOffTimeOver(cutOffTime))
                return true;
        }

        return false;
    }

    private int getForDeviationFlag() {

        TblProjects tblProjects = new TblProjectsDao().fetchProjectDetails(CurrentUserDetails.getProjectId());
        return tblProjects.getForDeviationFlag();

    }

    /**
     * Shows a yes/no confirm naming the first sign-out type. Yes blocks the sign-out button and
     * starts the sign-out flow, which sets the type, closes this dialog and goes on to a photo, a
     * remark or a save. No just closes the dialog.
     */
    private void showConfirmSignOutDialog() {

        if (signOutTypeList == null)
            signOutTypeList = new TblAttendanceTypeDao().fetchSignOutStatusListCursor();

        String message = mContext.getString(R.string.confirm_sign_out_msg) + " " + signOutTypeList.get(0);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext, R.style.dialogWithShadowTheme);
        View popupView = View.inflate(mContext, R.layout.generic_confirmation_dialog, null);
        dialogBuilder.setView(popupView);

        TextView titleTv = popupView.findViewById(R.id.dialog_title_1);
        Button yesButton = popupView.findViewById(R.id.yes_button);

        yesButton.setOnClickListener(view -> {
            markSignOutButton.setClickable(false);
            updateOnSignOutStatus(signOutTypeList.get(0));
        });

        Button cancelButton = popupView.findViewById(R.id.no_button);
        cancelButton.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        });

        titleTv.setText(message);
        dialog = dialogBuilder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();

    }

    /**
     * Rebuilds the screen from the record saved for the working date, which is today or
     * previousDate when a sign-out margin applies. With no record, only the status picker remains
     * and the modify layout and sign-out button are hidden. updateOnAttendanceStatus also calls
     * this when the user goes back to the saved status.
     */
    private void restoreOldDataFromDatabase() {

        lastAttendance = previousDayAttendance();
        lastSignOut = new TblAttendanceDao().getLastSignOutDetail();

        if (lastAttendance != null) {

            modifyAttendanceLayout.setVisibility(View.VISIBLE);

            selectedAttendanceType = new TblAttendanceTypeDao().fetchAttendanceType(lastAttendance.getAttendanceOptionId());


            // Sign-out is offered only after a status flagged present, and only when the project
            // has at least one sign-out type.
            if (selectedAttendanceType.getPresentFlag() == 1 && signOutTypeList != null && signOutTypeList.size() > 0) {

                markSignOutButton.setVisibility(View.VISIBLE);
                markSignOutButton.setText(signOutTypeList.get(0).getAttendanceName());

            } else
                markSignOutButton.setVisibility(View.GONE);

            attendanceStatusButton.setText(selectedAttendanceType.getAttendanceName());
            attendanceStatusButton.setBackground(ContextCompat.getDrawable(this, R.drawable.green_button_background_with_shadow));

            // sentFlag 1 means the record has been uploaded. The label and the green or grey
            // background tell "saved and uploaded" apart from "saved only".
            submitAttendanceButton.setText(getString(lastAttendance.getSentFlag() == 1 ? R.string.saved_and_uploaded : R.string.saved));

            submitAttendanceButton.setBackground(lastAttendance.getSentFlag() == 1 ?
                    ContextCompat.getDrawable(mContext, R.drawable.green_button_background_with_shadow) :
                    ContextCompat.getDrawable(mContext, R.drawable.grey_button_background_with_shadow));

            String attendanceRemark;

            if (lastAttendance.getAttendanceRemarks() != null && !lastAttendance.getAttendanceRemarks().equals(""))
                attendanceRemark = lastAttendance.getAttendanceRemarks();
            else
                attendanceRemark = getString(R.string.select_remarks);

            // An empty remark falls back to the select-remarks text and then matches it ignoring
            // case, so no remark block is shown.
            if (attendanceRemark.toLowerCase().equals(getString(R.string.select_remarks).toLowerCase())) {

                selectRemarksButton.setVisibility(View.GONE);
                markedRemarksParent.setVisibility(View.GONE);
            } else {

                if (selectedRemarks == null)
                    selectedRemarks = new TblAttendanceRemarks();

                selectedRemarks.setAttendanceRemarks(attendanceRemark);

                markedRemarksParent.setVisibility(View.VISIBLE);

                String marked = "Remarks"
                        + "\n"
                        + ((!attendanceRemark.equals("")) ? attendanceRemark : "");

                SpannableString spannableString = new SpannableString(marked);
                // The span from 0 to 7 covers exactly the seven letters of "Remarks", so only the
                // heading is bold.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 7, 0);
                markedRemarks.setText(spannableString);
                markedRemarks.setVisibility(View.VISIBLE);

                modifyRemarksButtonParent.setVisibility(View.GONE);
            }

            // With a previous date the status is locked, because that day's record is being
            // closed. The middle argument 0 here, and 1 further down, go with the false and true
            // later passed to fetchLastMarkedAttendanceDateTime for attendance and sign-out.
            if (previousDate != null) {
                attendanceStatusButton.setClickable(false);
                fetchLastMarkedAttendanceDateTime(String.valueOf(new TblAttendanceDao()
                        .attendanceDateTime(CurrentUserDetails.getProjectId(), 0, DateUtil.getPreviousDateFromString(previousDate))), false);
            } else {
                attendanceStatusButton.setClickable(true);
                fetchLastMarkedAttendanceDateTime(String.valueOf(new TblAttendanceDao()
                        .attendanceDateTime(CurrentUserDetails.getProjectId(), 0, DateUtil.getCurrntDate())), false);
            }


            // A stored image is either an inline JPEG data URI, decoded here without network, or a
            // URL that Glide loads with a circle crop.
            if (!lastAttendance.getUserImage().isEmpty()) {

                imagePreviewLayout.setVisibility(View.VISIBLE);
                previewImageView.setVisibility(View.VISIBLE);
                clickImageButton.setVisibility(View.GONE);

                if (lastAttendance.getUserImage().contains("data:image/jpeg;base64,")) {
                    byte[] decodedString = Base64.decode(lastAttendance.getUserImage().substring(22, lastAttendance.getUserImage().length() - 1), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    Bitmap roundedBitmap = new RoundTransformation().transform(null, decodedByte, 0, 0);
                    RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), roundedBitmap);
                    roundedBitmapDrawable.setCircular(true);
                    decodedByte.recycle();
                    previewImageView.setImageDrawable(roundedBitmapDrawable);
                } else {
                    Glide.with(this).load(imageUrl())
                            .apply(new RequestOptions()
                                    .circleCrop()).into(previewImageView);
                }

            } else {
                imagePreviewLayout.setVisibility(View.GONE);
                previewImageView.setVisibility(View.GONE);
            }

            // A finished sign-out turns the button yellow with a "Done" label and appends the
            // sign-out time to the attendance time. For that reason, the attendance time must
            // already have been written above.
            if (lastSignOut != null) {

                markSignOutButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_background_yellow_with_shadow));
                markSignOutButton.setText(signOutTypeList.get(0).getAttendanceName() + " Done");
                markSignOutButton.setClickable(false);
                viewAttendanceLocationInMap.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_two_marker), null, null, null);
                fetchLastMarkedAttendanceDateTime(String.valueOf(new TblAttendanceDao()
                        .attendanceDateTime(CurrentUserDetails.getProjectId(), 1, DateUtil.getCurrntDate())), true);

            } else
                markSignOutButton.setClickable(true);

        } else {

            modifyAttendanceLayout.setVisibility(View.GONE);
            markSignOutButton.setVisibility(View.GONE);

        }

    }

    /**
     * Runs the save checks in a fixed order and stops at the first failure with a message. The
     * order is: exact-alarm permission, form validation, a chosen status, a status other than the
     * saved one, a required remark, cut-off and distance, a required photo, and for sign-out a
     * prior present record. Only after all of these does it write the record and queue the
     * follow-up work. It is called from Submit, from the sign-out flow and from
     * showConfirmationDialog.
     */
    private void saveAndUploadAttendance() {

        // Random slots need exact alarms. From API 31, without that permission the user is sent to
        // the system setting, and the save stops until Submit is pressed again.
        if (randomAttendanceList != null && randomAttendanceList.size() > 0) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                startActivity(intent);
                return;
            }
        }

        // Called with no exceptions, validate() checks only the status button.
        if (!validate()) {
            return;
        }

        if (selectedAttendanceType == null)
            Gac.getInstance().showMessage(this.getString(R.string.please_select_status));

        else if (lastAttendance != null && selectedAttendanceType.getAttendanceId() == lastAttendance.getAttendanceOptionId()) {

            // Picking the status that is already saved only reports whether it was saved or also
            // uploaded. OK on that alert leaves for the menu.
            if (lastAttendance.getSentFlag() == 1)
                UiUtil.showAlert(mContext, getResources().getString(R.string.alertHeader_text),
                        getResources().getString(R.string.attendance_already_saved_synced_message), getListener());
            else
                UiUtil.showAlert(mContext, getResources().getString(R.string.alertHeader_text),
                        getResources().getString(R.string.attendance_already_saved_message), getListener());

        } else if (!(remarksList == null || remarksList.size() == 0) && selectedAttendanceType.getRemarksMandatoryFlag() == 1 && (selectedRemarks == null || selectedRemarks.getAttendanceRemarks() == null || selectedRemarks.getAttendanceRemarks().equals("") || selectedRemarks.getAttendanceRemarks().toLowerCase().equals("Others"))) {
            // A remark is demanded only when the status has remarks to choose from and its
            // remarks-mandatory flag is 1.
            UiUtil.showAlert(mContext, UiUtil.getStringById(getApplicationContext(), R.string.alertHeader_text),
                    UiUtil.getStringById(getApplicationContext(), R.string.please_select_remark));
        } else {

            // The record is built before the distance check because validateAttendanceRestriction
            // writes the nearest store into currentAttendance through updateStoreDetail.
            currentAttendance = getAttendanceObj();
            // For sign-out, the store nearest the current position goes into the out-store fields.
            if (signOutClicked) {
                checkAndUpdateStoreDetailOnSignOut();
            }

            // A detect-GPS status of 0 skips both the cut-off check and the distance check.
            if (new TblUsersDao().fetchDetectGpsStatus() == 0 || validateAttendanceRestriction(currentAttendance.getGpsLocation())) {

                // The photo counts as taken when the preview image is visible, which is how
                // onActivityResult and restoreOldDataFromDatabase leave it.
                if ((selectedAttendanceType != null && selectedAttendanceType.getImageMandatory() == 1)
                        && previewImageView.getVisibility() == View.GONE) {

                    UiUtil.showAlert(mContext,
                            UiUtil.getStringById(getApplicationContext(), R.string.alertHeader_text),
                            UiUtil.getStringById(getApplicationContext(), R.string.pleaseClickPhoto_text));

                } else {

                    // A non-sign-out status saves directly. A sign-out needs a present record for
                    // the working date, and validateSignOut copies previousDate into the record.
                    if (selectedAttendanceType != null && ((selectedAttendanceType.getSignOut() == 0) || (validateSignOut()))) {

                        // The write and the follow-up work go to the same executor, with the write
                        // queued first.
                        AppExecutors.getInstance().getRunInSerial().execute(new Runnable() {
                            @Override
                            public void run() {

                                new TblAttendanceDao().saveOrUpdateAttendance(currentAttendance, 0, 0);
                            }
                        });

                        clickImageButton.setVisibility(View.GONE);

                        // OK on the success alert leaves for the menu while the queued background
                        // work continues.
                        UiUtil.showAlert(mContext, getResources().getString(R.string.alertHeader_text),
                                getResources().getString(R.string.attendanceSavedSuccess_text), getListener());

                        AppExecutors.getInstance().getRunInSerial().execute(new Runnable() {

                            @Override
                            public void run() {

                                // Existing slot alarms are cancelled before the new random
                                // schedule is created. On sign-out, the slot rows are kept and
                                // only their alarms are cancelled.
                                testNetworkConnectionAndUploadAttendance();
                                createGPSTrackingAlarm();
                                cancelledAllSchedule(selectedAttendanceType.getSignOut() == 1);
                                createRandomAttendance();
                            }
                        });
                    }

                }

            }

        }


    }

    /**
     * Returns whether the save may go on, and fills currentAttendance with the nearest store, its
     * GPS and the distance in kilometres. A cut-off error refuses at once and records -111. An
     * exempt status also records -111. Where there are no stores, or no subordinate store has a
     * usable location, the save is accepted with -999. Otherwise it walks the stores for the mode
     * in applicableFor and accepts at the first store within tolerance, measured in metres.
     */
    private boolean validateAttendanceRestriction(String userGPS) {

        boolean isEnabled = false;

        TblProjects tblProjects = new TblProjectsDao().fetchAttendenceCutOff(CurrentUserDetails.getProjectId());

        if (tblProjects.getAttendanceCutOff() == 0 || (!checkForCutOfftimeValidation(tblProjects))) {

            // Exempt cases are a non-sign-out status with restrictAttendance 0, and a sign-out
            // whose day record does not ask for restriction.
            if (selectedAttendanceType != null && ((selectedAttendanceType.getSignOut() == 0 && (selectedAttendanceType.getRestrictAttendance() == 0)) || (selectedAttendanceType.getSignOut() == 1 && !isValidationRequired()))) {
                isEnabled = true;
                String distance = "-111";
                updateStoreDetail(0, "0", Float.parseFloat(distance));
                Gac.getInstance().logFileForDebugging("AttendanceRestriction:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName() + ", Distance: " + distance + ", Validation Not Used");
            } else {

                TblProjectsDao tblProjectsDao = new TblProjectsDao();

                int toleranceAttendanceValue = tblProjectsDao.fetchToleranceAttendanceValue(CurrentUserDetails.getProjectId());

                PlannedStoreListHelper storeListHelper = new PlannedStoreListHelper();

                // A role-wise tolerance, when it is not 0, replaces the project tolerance.
                int roleWiseToleranceValue = CommonUtil.getToleranceValueBasedOnRole(1, CurrentUserDetails.getProjectId());
                if (applicableFor == 0) {
                    // In this mode every entry is measured, including ones at "0.0 0.0", unlike
                    // modes 1 and 2.
                    if (storesGpsList.size() > 0) {
                        for (GpsDetail gpsDetail : storesGpsList) {

                            // calculateStoreDistance returns kilometres. Multiplying by 1000 gives
                            // metres to compare with the tolerance: 0.12 km becomes 120 m, which
                            // is inside a 150 m tolerance.
                            float distanceInKiloMeter = storeListHelper.calculateStoreDistance(gpsDetail.getGps(), userGPS);

                            if (roleWiseToleranceValue != 0) {

                                if ((distanceInKiloMeter * 1000) < roleWiseToleranceValue) {
                                    isEnabled = true;
                                    updateStoreDetail(gpsDetail.getId(), gpsDetail.getGps(), distanceInKiloMeter);
                                    Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case1:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                            + ", ApplicableFor: " + applicableFor
                                            + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                            + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                            + ", storeId: " + gpsDetail.getId()
                                            + ", storeGps: " + gpsDetail.getGps()
                                            + ", userGps: " + userGPS
                                            + ", DistanceKM: " + distanceInKiloMeter
                                            + ", DistanceM: " + distanceInKiloMeter * 1000);
                                    break;
                                }

                            } else {

                                // With no tolerance set at either level, the first store in the
                                // list is accepted whatever its distance.
                                if (toleranceAttendanceValue == 0) {
                                    isEnabled = true;
                                    updateStoreDetail(gpsDetail.getId(), gpsDetail.getGps(), distanceInKiloMeter);
                                    Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case3:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                            + ", ApplicableFor: " + applicableFor
                                            + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                            + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                            + ", storeId: " + gpsDetail.getId()
                                            + ", storeGps: " + gpsDetail.getGps()
                                            + ", userGps: " + userGPS
                                            + ", DistanceKM: " + distanceInKiloMeter
                                            + ", DistanceM: " + distanceInKiloMeter * 1000);
                                    break;
                                } else if ((distanceInKiloMeter * 1000) < toleranceAttendanceValue) {
                                    isEnabled = true;
                                    updateStoreDetail(gpsDetail.getId(), gpsDetail.getGps(), distanceInKiloMeter);
                                    Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case2:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                            + ", ApplicableFor: " + applicableFor
                                            + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                            + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                            + ", storeId: " + gpsDetail.getId()
                                            + ", storeGps: " + gpsDetail.getGps()
                                            + ", userGps: " + userGPS
                                            + ", DistanceKM: " + distanceInKiloMeter
                                            + ", DistanceM: " + distanceInKiloMeter * 1000);
                                    break;
                                }
                            }

                        }
                    } else {
                        // With no local stores at all, the save is accepted and -999 is stored as
                        // the distance.
                        isEnabled = true;
                        updateStoreDetail(0, "0", -999.0F);
                        Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case4:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                + ", ApplicableFor: " + applicableFor
                                + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                + ", storeId: " + 0
                                + ", storeGps: " + 0
                                + ", userGps: " + userGPS
                                + ", DistanceKM: " + -111.0F
                                + ", DistanceM: " + -111000.0F);
                    }

                } else if (applicableFor == 1) {
                    // distanceInKiloMeter keeps the distance of the last store measured, for the
                    // log when no store is in range.
                    boolean isStoreGpsAvailable = false;
                    float distanceInKiloMeter = -111;
                    // This list comes from the network fetch started in setUpData. Until that
                    // reply arrives it is empty, and this mode accepts with -999.
                    if (subOrdinateDetail.size() > 0) {
                        for (SubordinateStoreDetail storeDetail : subOrdinateDetail) {
                            if (storeDetail.getStoreGps() != null && !storeDetail.getStoreGps().equals("") && !storeDetail.getStoreGps().equals("0.0 0.0")) {
                                isStoreGpsAvailable = true;

                                distanceInKiloMeter = storeListHelper.calculateStoreDistance(storeDetail.getStoreGps(), userGPS);

                                if (roleWiseToleranceValue != 0) {

                                    if ((distanceInKiloMeter * 1000) < roleWiseToleranceValue) {
                                        isEnabled = true;
                                        updateStoreDetail(storeDetail.getStoreId(), storeDetail.getStoreGps(), distanceInKiloMeter);
                                        Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case5:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                                + ", ApplicableFor: " + applicableFor
                                                + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                                + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                                + ", storeId: " + storeDetail.getStoreId()
                                                + ", storeGps: " + storeDetail.getStoreGps()
                                                + ", userGps: " + userGPS
                                                + ", DistanceKM: " + distanceInKiloMeter
                                                + ", DistanceM: " + distanceInKiloMeter * 1000);
                                        break;
                                    }

                                } else {

                                    if (toleranceAttendanceValue == 0) {
                                        isEnabled = true;
                                        updateStoreDetail(storeDetail.getStoreId(), storeDetail.getStoreGps(), distanceInKiloMeter);
                                        Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case7:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                                + ", ApplicableFor: " + applicableFor
                                                + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                                + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                                + ", storeId: " + storeDetail.getStoreId()
                                                + ", storeGps: " + storeDetail.getStoreGps()
                                                + ", userGps: " + userGPS
                                                + ", DistanceKM: " + distanceInKiloMeter
                                                + ", DistanceM: " + distanceInKiloMeter * 1000);
                                        break;
                                    } else if ((distanceInKiloMeter * 1000) < toleranceAttendanceValue) {
                                        isEnabled = true;
                                        updateStoreDetail(storeDetail.getStoreId(), storeDetail.getStoreGps(), distanceInKiloMeter);
                                        Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case6:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                                + ", ApplicableFor: " + applicableFor
                                                + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                                + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                                + ", storeId: " + storeDetail.getStoreId()
                                                + ", storeGps: " + storeDetail.getStoreGps()
                                                + ", userGps: " + userGPS
                                                + ", DistanceKM: " + distanceInKiloMeter
                                                + ", DistanceM: " + distanceInKiloMeter * 1000);
                                        break;
                                    }
                                }
                            }
                        }

                        // No subordinate store has a usable GPS, so the restriction is skipped
                        if (!isStoreGpsAvailable) {

                            isEnabled = true;
                            updateStoreDetail(0, "0", -999.0F);
                            Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case8:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                    + ", ApplicableFor: " + applicableFor
                                    + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                    + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                    + ", storeId: " + 0
                                    + ", storeGps: " + 0
                                    + ", userGps: " + userGPS
                                    + ", DistanceKM: " + distanceInKiloMeter
                                    + ", DistanceM: " + distanceInKiloMeter * 1000
                                    + "- GPS not found ");

                        }

                    } else {
                        isEnabled = true;
                        updateStoreDetail(0, "0", -999.0F);
                        Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case9:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                + ", ApplicableFor: " + applicableFor
                                + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                + ", storeId: " + 0
                                + ", storeGps: " + 0
                                + ", userGps: " + userGPS
                                + ", DistanceKM: " + -111.0F
                                + ", DistanceM: " + -111000.0F
                                + "- Store not found ");

                    }

                } else if (applicableFor == 2) {
                    // Local and subordinate stores with a usable location are merged into two
                    // parallel lists, so index j in gpsList matches the same position in
                    // storeIdList.
                    List<String> gpsList = new ArrayList<>();
                    List<Integer> storeIdList = new ArrayList<>();
                    for (GpsDetail storeDetail : storesGpsList) {

                        if (!storeDetail.getGps().equals("0.0 0.0")) {
                            gpsList.add(storeDetail.getGps());
                            storeIdList.add(storeDetail.getId());
                        }

                    }

                    for (SubordinateStoreDetail storeDetail : subOrdinateDetail) {

                        if (storeDetail.getStoreGps() != null && !storeDetail.getStoreGps().equals("") && !storeDetail.getStoreGps().equals("0.0 0.0")) {
                            gpsList.add(storeDetail.getStoreGps());
                            storeIdList.add(storeDetail.getStoreId());
                        }

                    }

                    if (gpsList.size() > 0) {
                        int j = 0;
                        for (String gps : gpsList) {
                            float distanceInKiloMeter = storeListHelper.calculateStoreDistance(gps, userGPS);

                            // The project tolerance is checked only when no role-wise tolerance is set
                            if (roleWiseToleranceValue != 0) {

                                // This mode accepts a store exactly at the tolerance, using <=
                                // where modes 0 and 1 use <.
                                if ((distanceInKiloMeter * 1000) <= roleWiseToleranceValue) {
                                    isEnabled = true;
                                    if (storeIdList.size() > j) {
                                        updateStoreDetail(storeIdList.get(j), gps, distanceInKiloMeter);
                                        Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case10:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                                + ", ApplicableFor: " + applicableFor
                                                + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                                + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                                + ", storeId: " + storeIdList.get(j)
                                                + ", storeGps: " + gps
                                                + ", userGps: " + userGPS
                                                + ", DistanceKM: " + distanceInKiloMeter
                                                + ", DistanceM: " + distanceInKiloMeter * 1000);
                                        break;
                                    } else {
                                        Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case11:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                                + ", ApplicableFor: " + applicableFor
                                                + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                                + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                                + ", storeId: " + "not found"
                                                + ", storeGps: " + gps
                                                + ", userGps: " + userGPS
                                                + ", DistanceKM: " + distanceInKiloMeter
                                                + ", DistanceM: " + distanceInKiloMeter * 1000);
                                        break;
                                    }
                                }

                            } else {

                                if (toleranceAttendanceValue == 0) {
                                    isEnabled = true;
                                    if (storeIdList.size() > j) {
                                        updateStoreDetail(storeIdList.get(j), gps, distanceInKiloMeter);
                                        Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case14:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                                + ", ApplicableFor: " + applicableFor
                                                + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                                + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                                + ", storeId: " + storeIdList.get(j)
                                                + ", storeGps: " + gps
                                                + ", userGps: " + userGPS
                                                + ", DistanceKM: " + distanceInKiloMeter
                                                + ", DistanceM: " + distanceInKiloMeter * 1000);
                                        break;
                                    } else {
                                        Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case15:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                                + ", ApplicableFor: " + applicableFor
                                                + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                                + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                                + ", storeId: " + "not found"
                                                + ", storeGps: " + gps
                                                + ", userGps: " + userGPS
                                                + ", DistanceKM: " + distanceInKiloMeter
                                                + ", DistanceM: " + distanceInKiloMeter * 1000);
                                        break;
                                    }
                                } else if ((distanceInKiloMeter * 1000) <= toleranceAttendanceValue) {
                                    isEnabled = true;
                                    if (storeIdList.size() > j) {
                                        updateStoreDetail(storeIdList.get(j), gps, distanceInKiloMeter);
                                        Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case12:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                                + ", ApplicableFor: " + applicableFor
                                                + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                                + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                                + ", storeId: " + storeIdList.get(j)
                                                + ", storeGps: " + gps
                                                + ", userGps: " + userGPS
                                                + ", DistanceKM: " + distanceInKiloMeter
                                                + ", DistanceM: " + distanceInKiloMeter * 1000);
                                        break;
                                    } else {
                                        Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case13:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                                + ", ApplicableFor: " + applicableFor
                                                + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                                + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                                + ", storeId: " + "not found"
                                                + ", storeGps: " + gps
                                                + ", userGps: " + userGPS
                                                + ", DistanceKM: " + distanceInKiloMeter
                                                + ", DistanceM: " + distanceInKiloMeter * 1000);
                                        break;
                                    }
                                }
                            }
                            // j advances only when the loop did not break, which keeps it in step
                            // with the current gps entry.
                            j += 1;
                        }
                    } else {
                        isEnabled = true;
                        updateStoreDetail(0, "0", -999.0F);
                        Gac.getInstance().logFileForDebugging("AttendanceRestriction_Case16:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName()
                                + ", ApplicableFor: " + applicableFor
                                + ", toleranceAttendanceValue: " + toleranceAttendanceValue
                                + ", roleWiseToleranceValue: " + roleWiseToleranceValue
                                + ", storeId: " + 0
                                + ", storeGps: " + 0
                                + ", userGps: " + userGPS
                                + ", DistanceKM: " + -111.0F
                                + ", DistanceM: " + -111000.0F
                                + "- Store not found ");
                    }

                }

            }

            // If no store passes, one "too far" alert is shown and the caller stops the save.
            if (!isEnabled)
                UiUtil.showAlert(this, getResources().getString(R.string.alert),
                        getString(R.string.you_are_too_far_away_from_your_outlets_please_use_map_to_find_the_nearest_location));

        } else {
            // A cut-off error refuses the save. checkForCutOfftimeValidation has already shown the
            // cut-off alert.
            updateStoreDetail(0, "0", -111.0F);
            Gac.getInstance().logFileForDebugging("AttendanceRestriction:-, AttendanceStatus: " + selectedAttendanceType.getAttendanceName() + ", Distance: -111, Validation Not Used Last");
            isEnabled = false;
        }

        return isEnabled;

    }

    /**
     * Writes the nearest store into the record being saved. It does nothing while
     * currentAttendance is null.
     */
    private void updateStoreDetail(int storeId, String gps, float distance) {
        if (currentAttendance != null) {
            currentAttendance.setNearestStoreId(storeId);
            currentAttendance.setNearestStoreGps(gps);
            currentAttendance.setDistanceToStore(distance);
        }
    }

    private void updateSignOutStoreDetails(int storeId, String gps, float distance) {
        if (currentAttendance != null) {
            currentAttendance.setOutStoreId(storeId);
            currentAttendance.setOutStoreGps(gps);
            currentAttendance.setDistanceToSignOutStore(distance);
        }
    }

    /**
     * Picks the sign-out store from local stores with a usable location, measured from the current
     * GPS. With a role-wise tolerance it takes the first store inside that tolerance and leaves
     * the fields unset when none is. Without one, it stops at the first store that has a location.
     */
    private void checkAndUpdateStoreDetailOnSignOut() {
        if (storesGpsList.size() > 0) {

            PlannedStoreListHelper storeListHelper = new PlannedStoreListHelper();

            TblProjectsDao tblProjectsDao = new TblProjectsDao();
            int toleranceAttendanceValue = tblProjectsDao.fetchToleranceAttendanceValue(CurrentUserDetails.getProjectId());

            int roleWiseToleranceValue = CommonUtil.getToleranceValueBasedOnRole(1, CurrentUserDetails.getProjectId());

            for (GpsDetail gpsDetail : storesGpsList) {

                if (!gpsDetail.getGps().equals("0.0 0.0")) {
                    float distanceInKiloMeter = storeListHelper.calculateStoreDistance(gpsDetail.getGps(), CurrentUserDetails.getGpsLocation());

                    if (roleWiseToleranceValue != 0) {

                        if ((distanceInKiloMeter * 1000) < roleWiseToleranceValue) {
                            updateSignOutStoreDetails(gpsDetail.getId(), gpsDetail.getGps(), distanceInKiloMeter);
                            break;
                        }

                    } else {

                        // Without a role-wise tolerance the first store with a GPS is taken
                        if (toleranceAttendanceValue != 0 && (distanceInKiloMeter * 1000) < toleranceAttendanceValue) {
                            updateSignOutStoreDetails(gpsDetail.getId(), gpsDetail.getGps(), distanceInKiloMeter);
                            break;
                        }
                        updateSignOutStoreDetails(gpsDetail.getId(), gpsDetail.getGps(), distanceInKiloMeter);
                        break;
                    }
                }

            }


        }
    }

    /**
     * Returns true, after an alert naming the cut-off time, only when the cut-off has passed for a
     * non-sign-out status and the project's deviation flag is not 0. Sign-outs, and projects with
     * the flag at 0, get past the cut-off. Each branch reads the project again through
     * isCutOffTimeExceeded.
     */
    private boolean checkForCutOfftimeValidation(TblProjects tblProjects) {

        boolean isCutoffError;

        if (isCutOffTimeExceeded() && selectedAttendanceType.getSignOut() == 1)
            isCutoffError = false;
        else if (isCutOffTimeExceeded() && getForDeviationFlag() == 0)
            isCutoffError = false;
        else {

            String cutOffTime = "";

            if (tblProjects.getAttendanceCutOff() == 1)
                cutOffTime = tblProjects.getProjectCutOffTime();
            else if (tblProjects.getAttendanceCutOff() == 2)
                cutOffTime = new TblStoresDao().fetchStoreCutoffTimeMin(CurrentUserDetails.getProjectId());

            if (cutOffTime != null && !cutOffTime.isEmpty() && CommonUtil.isCutOffTimeOver(cutOffTime)) {
                isCutoffError = true;
                UiUtil.showAlert(this, getResources().getString(R.string.alert),
                        getString(R.string.attendence_cut_off_alert) + cutOffTime);
            } else
                isCutoffError = false;

        }

        return isCutoffError;
    }

    /**
     * Loads the attendance row of type 0 for the working date. That date is today, or previousDate
     * with its hyphens removed so it becomes a number of the same form getCurrntDate gives.
     */
    private TblAttendance previousDayAttendance() {

        TblAttendance previousEntry;
        // checkPreviousDayEntry has to run first because it may set previousDate.
        checkPreviousDayEntry();
        if (previousDate == null)
            previousEntry = new TblAttendanceDao().fetchAttendance(DateUtil.getCurrntDate(), 0);
        else
            previousEntry = new TblAttendanceDao().fetchAttendance(Long.valueOf(previousDate.replace("-", "")), 0);

        return previousEntry;

    }

    /**
     * A sign-out is allowed only when the working date already has a record whose status is
     * flagged present. Otherwise the user is told to mark present, and OK on that alert leaves for
     * the menu.
     */
    private boolean validateSignOut() {

        TblAttendance previousEntry = previousDayAttendance();

        if (previousEntry == null) {
            UiUtil.showAlert(mContext, getResources().getString(R.string.alertHeader_text),
                    getResources().getString(R.string.please_mark_present), getListener());
            return false;
        }

        TblAttendanceType tblAttendanceType = new TblAttendanceTypeDao().fetchAttendanceType(previousEntry.getAttendanceOptionId());

        if (tblAttendanceType.getPresentFlag() == 0) {
            UiUtil.showAlert(mContext, getResources().getString(R.string.alertHeader_text),
                    getResources().getString(R.string.please_mark_present), getListener());
            return false;
        } else
            currentAttendance.setPreviousDate(previousDate);

        return true;
    }

    /**
     * A sign-out is distance-checked only when the status saved for the working date has
     * restrictAttendance 1. With no saved record, no check is required.
     */
    private boolean isValidationRequired() {
        TblAttendance previousEntry = previousDayAttendance();
        if (previousEntry == null)
            return false;
        else {
            TblAttendanceType tblAttendanceType = new TblAttendanceTypeDao().fetchAttendanceType(previousEntry.getAttendanceOptionId());
            return tblAttendanceType.getRestrictAttendance() == 1;
        }

    }

    /**
     * Only a positive margin looks up an earlier date. With a margin of 0, previousDate keeps any
     * value it already had.
     */
    private void checkPreviousDayEntry() {
        signOutMargin = new TblProjectsDao().fetchSignOutMargin(CurrentUserDetails.getProjectId());
        if (signOutMargin > 0) {
            previousDate = new TblAttendanceDao().fetchPreviousDate(CurrentUserDetails.getProjectId(), signOutMargin, DateUtil.getCurrntDate());
        }

    }

    /**
     * Builds a new unsent record from the current user, project, chosen status, time and GPS. The
     * photo is read from media.jpg in the app's Images directory, recompressed as JPEG at quality
     * 80 and stored as a base64 data URI. The remark goes into the sign-out remark field or the
     * attendance remark field, depending on the status type.
     */
    private TblAttendance getAttendanceObj() {
        TblAttendance attendance = new TblAttendance();

        attendance.setUserId(CurrentUserDetails.getUserId());
        attendance.setProjectId(CurrentUserDetails.getProjectId());
        attendance.setAttendanceOptionId(selectedAttendanceType.getAttendanceId());
        attendance.setCreatedDate(DateUtil.getCurrntDate());
        attendance.setAttendanceDateTime(DateUtil.getCurrentDateWithTime());
        attendance.setAttendanceDateAsPerTimeZone(String.valueOf(DateUtil.getCurrentDateAsPerTimeZone()));
        attendance.setGpsLocation(CurrentUserDetails.getGpsLocation());
        attendance.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        attendance.setSelectedUsers("");
        attendance.setRemovedUsers("");
        attendance.setDate(Calendar.getInstance().getTime().toString());
        attendance.setSentFlag(0);

        String imageString = "";

        Bitmap bitmap;

        // A sign-out with a required photo reads the file even when the preview layout is hidden,
        // because that photo is taken from the sign-out flow. If the file does not decode, the
        // image stays empty.
        if (imagePreviewLayout.getVisibility() == View.VISIBLE || (selectedAttendanceType.getSignOut() == 1 && selectedAttendanceType.getImageMandatory() == 1)) {
            bitmap = BitmapFactory.decodeFile(new File(Gac.getInstance()
                    .getApplicationContext()
                    .getDir("Images", Context.MODE_PRIVATE), "media.jpg")
                    .toString());
            if (bitmap != null) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] imageBytes = baos.toByteArray();

                imageString = "data:image/jpeg;base64,"
                        + Base64.encodeToString(imageBytes, Base64.DEFAULT);
            }

        }
        attendance.setPreviousDate(previousDate);
        attendance.setUserImage(imageString);
        attendance.setValidationPercentage(matchPercentage);

        if (selectedAttendanceType.getSignOut() == 1) {
            attendance.setSignoutRemarks((selectedRemarks != null && selectedRemarks.getAttendanceRemarks() != null) ? selectedRemarks.getAttendanceRemarks() : "");
            attendance.setIsSignoutType(1);
        } else
            attendance.setAttendanceRemarks((selectedRemarks != null && selectedRemarks.getAttendanceRemarks() != null) ? selectedRemarks.getAttendanceRemarks() : "");

        return attendance;

    }

    /**
     * Listener for alerts whose OK should leave the screen: it dismisses the alert and then takes
     * the menu route that matches the project check made in onCreate.
     */
    private DialogInterface.OnClickListener getListener() {

        return (dialogInterface, i) -> {

            dialogInterface.dismiss();
            if (isPernod)
                goToPernodMenu();
            else
                goToMenu();

        };

    }

    /**
     * Restores the project saved in onCreate, then opens the reporting-type screen with CLEAR_TOP
     * and FromAttendanceActivity. It passes Attendance on when this screen received it, and
     * finishes.
     */
    private void goToMenu() {

        Intent intent = new Intent(this, ReportingTypeActivity.class);

        if (tempProjectId != 0)
            CurrentUserDetails.setProjectId(tempProjectId);

        if (getIntent().getBooleanExtra("AlertActivity", false)) {
            finish();
        }

        if (getIntent().getBooleanExtra("Attendance", false)) {
            intent.putExtra("Attendance", true);
        }

        intent.putExtra("FromAttendanceActivity", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    /**
     * Restores the project saved in onCreate and finishes. Unlike goToMenu, it starts no other
     * screen.
     */
    private void goToPernodMenu(){
        if (tempProjectId != 0)
            CurrentUserDetails.setProjectId(tempProjectId);

        if (SharedPreferenceUtil.getInstance().getAlertActivity()) {
            finish();
        }

        if (SharedPreferenceUtil.getInstance().getAttendance()) {
            SharedPreferenceUtil.getInstance().setAttendance(true);
        }

        finish();
    }

    /**
     * Returns true when no validator reports a problem. ElementValidator.validate() answering true
     * means the field failed, which ends the loop. Ids passed in are dropped first through
     * List.remove, which relies on ElementValidator's equals matching a new instance built for
     * that id.
     */
    private boolean validate(int... exceptionalIds) {

        List<ElementValidator> validatableElementList = getValidatableElementList();

        for (int exceptionalId : exceptionalIds) {
            validatableElementList.remove(new ElementValidator(this, exceptionalId, 0, 0));
        }

        boolean shouldCancelSubmit = false;

        for (ElementValidator elementValidator : validatableElementList) {
            if (elementValidator.validate()) {
                shouldCancelSubmit = true;
                break;
            }
        }
        return !shouldCancelSubmit;
    }

    /**
     * Only the status button is validated, using its default and error string ids.
     */
    private List<ElementValidator> getValidatableElementList() {

        List<ElementValidator> elementValidatorList = new ArrayList<>();

        elementValidatorList.add(new ElementValidator(this,
                R.id.attendance_status_button, R.string.selectAttendanceOption, R.string.pleaseSelectAttendance_text));

        return elementValidatorList;
    }

    /**
     * Builds an OK-only dialog showing the saved attendance photo. The image starts loading into
     * it before the dialog is returned and shown.
     */
    private AlertDialog createImagePreviewDialogue() {
        // Firstly we create an alert dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Then we set a title for the alert
        alertDialogBuilder.setTitle(getResources().getString(R.string.attendance_image));

        LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View view = li.inflate(R.layout.image_preview_dialog, null);

        TextView noImageView = view.findViewById(R.id.no_image_preview);

        ImageView imageView = view.findViewById(R.id.imagePreview);

        ProgressBar progressBar = view.findViewById(R.id.progress_bar);

        String imageUrl = imageUrl();

        loadImagePreviewInDialog(imageUrl, imageView, noImageView, progressBar);

        alertDialogBuilder.setView(view);

        alertDialogBuilder.setPositiveButton(this.getString(R.string.alert_dialog_ok_label), null);

        return alertDialogBuilder.create();
    }

    /**
     * Returns null when there is no image, an empty one, or the text "null", so callers can tell
     * there is nothing to load.
     */
    private String imageUrl() {

        String url = lastAttendance.getUserImage();

        return (url != null && (!url.equals("")) && (!url.equals("null"))) ? url : null;
    }

    /**
     * Inline data-URI photos are decoded and shown at once, even offline. Otherwise the network is
     * checked first. Glide's listener hides the spinner on both outcomes and returns false so
     * Glide still updates the target, and a failure also shows a network error toast.
     */
    private void loadImagePreviewInDialog(String imageUrl, ImageView imageView, TextView noImageView, ProgressBar progressBar) {

        if (lastAttendance.getUserImage().contains("data:image/jpeg;base64,")) {
            progressBar.setVisibility(View.GONE);
            byte[] decodedString = Base64.decode(lastAttendance.getUserImage().substring(22, lastAttendance.getUserImage().length() - 1), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            imageView.setImageBitmap(decodedByte);
            return;
        }

        if (Gac.getInstance().isNetworkAvailable()) {
            if (imageUrl != null) {

                Glide.with(this)
                        .load(imageUrl)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {

                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(imageView);


            } else {
                progressBar.setVisibility(View.GONE);
                noImageView.setVisibility(View.VISIBLE);
            }

        } else {
            progressBar.setVisibility(View.GONE);
            noImageView.setText(getResources().getString(R.string.no_network_connection));
            noImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the in-app camera on the front camera, writing to imageUtil's temp file. The request
     * code tells onActivityResult whether the sign-out flow should continue afterwards. Without
     * camera permission nothing starts.
     */
    public void doTakePhoto(boolean isSignOut) {
        if (checkIfCameraPermissionsGranted()) {
            Intent intent = new Intent(this, TakePhotoActivity.class);
            intent.putExtra("output", imageUtil.getTempFile());
            intent.putExtra("isFront", 1);
            if (isSignOut)
                startActivityForResult(intent, CAMERA_REQUEST_SIGN_OUT_IMAGE_CAPTURE);
            else
                startActivityForResult(intent, CAMERA_REQUEST_IMAGE_CAPTURE);
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {

            // Code 100 falls through to the normal capture handling.
            case 100:
            case CAMERA_REQUEST_IMAGE_CAPTURE:

                if (resultCode == Activity.RESULT_OK) {

                    imageUtil.processImage();

                    Thread circularImageProgressThread = imageUtil.getCircularImageProgressThread(previewImageView, null, mContext);
                    previewImageView.setVisibility(View.VISIBLE);
                    clickImageButton.setVisibility(View.VISIBLE);
                    circularImageProgressThread.start();

                    try {
                        // The main thread waits one second after starting the preview thread,
                        // before face detection begins.
                        Thread.sleep(1000);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Face detection opens a loader, and the score comes back through
                    // showConfirmationDialog.
                    detectFeaturesAndCompare();

                } else {

                    Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_LONG).show();
                }

                break;


            case CAMERA_REQUEST_SIGN_OUT_IMAGE_CAPTURE:

                if (resultCode == Activity.RESULT_OK) {

                    imageUtil.processImage();

                    Thread circularImageProgressThread = imageUtil.getCircularImageProgressThread(previewImageView, null, mContext);

                    previewImageView.setVisibility(View.VISIBLE);
                    clickImageButton.setVisibility(View.VISIBLE);

                    circularImageProgressThread.start();

                    try {
                        Thread.sleep(1000);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    detectFeaturesAndCompare();

                    // After a sign-out photo, the flow continues by itself to the remarks dialog
                    // or straight to saving, once a face match under way has answered. Saving a
                    // remark for a sign-out type then calls saveAndUploadAttendance.
                    if (selectedAttendanceType.getRemarksMandatoryFlag() == 1) {
                        showCustomDialog(getString(R.string.please_select_remark));
                    } else if (loadingDialog != null && loadingDialog.isShowing()) {
                        saveOnFaceMatch = true;
                    } else {
                        saveAndUploadAttendance();
                    }

                } else {

                    Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_LONG).show();
                }

                break;

            case CAMERA_REQUEST_RANDOM_IMAGE_CAPTURE:


                if (resultCode == Activity.RESULT_OK) {

                    // The slot object is filled on the main thread. Then the table update, its
                    // upload and the alarm cancel run in that order on the executor.
                    setScheduleRandomAttendanceObj(scheduledRandomAttendanceModel);

                    AppExecutors.getInstance().getRunInSerial().execute(() -> {
                        new ScheduleSavedRandomAttendanceDao().updateMarkedAttendance(scheduledRandomAttendanceModel);
                        testNetworkConnectionAndUploadScheduleRandomAttendance();
                        AlarmManagerHelper.cancelAlarmNotification(mContext, scheduledRandomAttendanceModel);
                    });

                    randomAttendanceMarkButton.setVisibility(View.GONE);
                } else {

                    Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_LONG).show();
                }

                break;

        }

    }

    /**
     * Starts a face match only when the project turns image validation on and reference images
     * exist. Otherwise no loader appears and matchPercentage keeps its previous value.
     */
    private void detectFeaturesAndCompare() {

        if (project.getAttendanceImageValidation() == 1) {
            List<UserImageValidation> list = new UserImageValidationDao().getUserValidationImages(CurrentUserDetails.getProjectId(), 1);

            if (list.size() > 0) {
                userImageValidation.setProjectId(CurrentUserDetails.getProjectId());
                loadingDialog = DialogUtil.createLoader(this, "Processing...");
                loadingDialog.show();

                firebaseMLUtil.setFaceParameter(userImageValidation, 2);
                firebaseMLUtil.fetchFace();
            }

        }

    }

    /**
     * Shows the status or remark picker, chosen by comparing flag with the two prompt strings; any
     * other flag shows a dialog with only Cancel. Cancel goes to onClick through
     * R.id.cancel_button. The dialog cannot be closed by back or an outside tap, so its buttons
     * must call dismissDialogBox to restore the clickability removed before it opened.
     */
    private void showCustomDialog(String flag) {

        parentScrollView.setFocusable(false);
        AttendanceDialogAdapter adapter = null;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext, R.style.dialogWithShadowTheme);
        View popupView = View.inflate(mContext, R.layout.attendance_dialog_layout, null);

        TextView heading = popupView.findViewById(R.id.dialog_title);
        heading.setText(flag);
        // OPTION LISTS
        RadioGroup attendanceRadioGroup = popupView.findViewById(R.id.dialog_radio_group);

        TextView cancelView = popupView.findViewById(R.id.cancel_button);
        cancelView.setOnClickListener((View.OnClickListener) mContext);

        if (flag.equals(this.getString(R.string.please_select_status))) {

            if (selectedAttendanceType != null)
                adapter = new AttendanceDialogAdapter(mContext, attendanceRadioGroup, attendanceTypeList, selectedAttendanceType);
            else
                adapter = new AttendanceDialogAdapter(mContext, attendanceRadioGroup, attendanceTypeList);

            TextView saveBtnView = popupView.findViewById(R.id.save_btn);

            AttendanceDialogAdapter finalAdapter = adapter;
            saveBtnView.setOnClickListener(view -> {
                if (finalAdapter.getSelectedAttendanceType() != null) {
                    updateOnAttendanceStatus(finalAdapter.getSelectedAttendanceType());
                } else {
                    Gac.getInstance().showMessage(this.getString(R.string.please_select_status).toLowerCase());
                }
            });

        } else if (flag.equals(this.getString(R.string.please_select_remark))) {

            // Remarks are reloaded for the current status every time, so a status must be chosen
            // first. remarksList is also what saveAndUploadAttendance checks for required remarks.
            remarksList = new TblAttendanceRemarksDao().fetchRemarksList(selectedAttendanceType.getAttendanceId(), CurrentUserDetails.getProjectId());

            EditText otherRemarksEt = popupView.findViewById(R.id.others_remark);
            AttendanceDialogAdapter remarksAdapter = new AttendanceDialogAdapter(mContext, attendanceRadioGroup, remarksList, selectedRemarks, otherRemarksEt);
            TextView saveBtnView = popupView.findViewById(R.id.save_btn);
            saveBtnView.setOnClickListener(view -> {
                // Save needs either a listed remark or some free text.
                if (remarksAdapter.getSelectedRemark() == null && otherRemarksEt.getText().toString().equals("")) {
                    Gac.getInstance().showMessage(this.getString(R.string.please_select_remark));
                } else {
                    updateOnRemarksSelection(remarksAdapter.getSelectedRemark(), otherRemarksEt.getText().toString());
                }
            });
        }

        dialogBuilder.setView(popupView);
        dialog = dialogBuilder.create();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.show();
    }

    /**
     * Switches the selection to the sign-out type and clears any remark. It then goes to the first
     * step the type needs: a photo, a remark, or saving straight away.
     */
    private void updateOnSignOutStatus(TblAttendanceType attendanceType) {

        selectedAttendanceType = attendanceType;

        selectedRemarks = null;
        dismissDialogBox();
        signOutClicked = true;

        if (attendanceType.getImageMandatory() == 1)
            doTakePhoto(true);
        else if (attendanceType.getRemarksMandatoryFlag() == 1) {
            showCustomDialog(this.getString(R.string.please_select_remark));
        } else {

            saveAndUploadAttendance();

        }

    }

    /**
     * A listed remark containing "other", in any case, requires free text. Any free text wins over
     * the listed choice and is stored as "Others - " followed by the text. Labels longer than 20
     * characters show the first 15 plus an ellipsis, so a 25-character remark appears as 18
     * characters.
     */
    private void updateOnRemarksSelection(TblAttendanceRemarks remarks, String otherRemarksText) {

        if (remarks != null && remarks.getAttendanceRemarks().toLowerCase().contains("other") && (otherRemarksText == null || otherRemarksText.equals(""))) {
            Gac.getInstance().showMessage(this.getString(R.string.please_enter_remarks));
            return;
        } else {
            if (otherRemarksText != null && (!otherRemarksText.equals("")))
                selectedRemarks = new TblAttendanceRemarks("Others - " + otherRemarksText, selectedAttendanceType.getAttendanceId(), CurrentUserDetails.getProjectId());
            else
                selectedRemarks = remarks;
        }

        // The select button is visible on a first save. When a record is already saved, the remark
        // block is updated instead.
        if (selectRemarksButton.getVisibility() == View.VISIBLE) {
            if (selectedRemarks.getAttendanceRemarks().length() > 20)
                selectRemarksButton.setText(selectedRemarks.getAttendanceRemarks().substring(0, 15) + "...");
            else
                selectRemarksButton.setText(selectedRemarks.getAttendanceRemarks());
        } else {

            markedRemarksParent.setVisibility(View.VISIBLE);

            String marked = "Remarks"
                    + "\n"
                    + selectedRemarks.getAttendanceRemarks();

            SpannableString spannableString = new SpannableString(marked);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 7, 0);
            markedRemarks.setText(spannableString);


            modifyRemarksButtonParent.setVisibility(View.VISIBLE);
        }
        dismissDialogBox();

        if (selectedAttendanceType.getSignOut() == 1) {
            saveAndUploadAttendance();
        }
    }

    /**
     * Applies a newly picked status. Picking the current one again only closes the dialog, and
     * picking the saved one rebuilds the screen from the database. Otherwise it resets the photo
     * and remark state for the new status and turns Submit back on.
     */
    private void updateOnAttendanceStatus(TblAttendanceType attendanceType) {

        if (selectedAttendanceType != null && attendanceType.getAttendanceId() == selectedAttendanceType.getAttendanceId()) {
            dismissDialogBox();
            return;
        }

        if (lastAttendance != null && attendanceType.getAttendanceId() == lastAttendance.getAttendanceOptionId()) {
            restoreOldDataFromDatabase();
            dismissDialogBox();
            return;
        }

        // A status that needs a photo shows the camera button.
        if (attendanceType.getImageMandatory() == 1) {
            imagePreviewLayout.setVisibility(View.VISIBLE);
            clickImageButton.setVisibility(View.VISIBLE);
        } else {
            imagePreviewLayout.setVisibility(View.GONE);
        }

        markSignOutButton.setVisibility(View.GONE);
        selectedAttendanceType = attendanceType;
        attendanceStatusButton.setBackground(ContextCompat.getDrawable(this, R.drawable.green_button_background_with_shadow));
        attendanceStatusButton.setText(selectedAttendanceType.getAttendanceName());

        // The old photo is dropped when moving to a non-present status or away from the saved one.
        if ((selectedAttendanceType.getPresentFlag() == 0 && previewImageView.getVisibility() == View.VISIBLE)
                || (lastAttendance != null && selectedAttendanceType.getAttendanceId() != lastAttendance.getAttendanceOptionId())) {
            previewImageView.setVisibility(View.GONE);
            previewImageView.setImageBitmap(null);
        }

        remarksList = new TblAttendanceRemarksDao().fetchRemarksList(selectedAttendanceType.getAttendanceId(), CurrentUserDetails.getProjectId());

        // With a saved record, the remark block asks for a new choice. On a first save, the select
        // button is shown instead.
        if (lastAttendance != null && remarksList.size() > 0) {

            markedRemarksParent.setVisibility(View.VISIBLE);
            modifyRemarksButtonParent.setVisibility(View.VISIBLE);
            String marked = this.getString(R.string.select_remarks);
            SpannableString spannableString = new SpannableString(marked);
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, marked.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            markedRemarks.setText(spannableString);

        } else if (remarksList.size() > 0) {
            selectRemarksButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_button_background));
            selectRemarksButton.setVisibility(View.VISIBLE);
        } else {
            selectRemarksButton.setVisibility(View.GONE);
            markedRemarksParent.setVisibility(View.GONE);
        }

        if (lastAttendance != null) {
            submitAttendanceButton.setText(getString(R.string.submit));
            submitAttendanceButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_button_background));
        }

        // The remark is cleared because remarks belong to the previous status.
        selectedRemarks = null;
        selectRemarksButton.setText(getString(R.string.select_remarks));
        dismissDialogBox();

    }

    /**
     * Gives back focus to the scroll view and makes clickable again every button that opening a
     * dialog had disabled, then closes the current dialog if one is showing.
     */
    private void dismissDialogBox() {
        parentScrollView.setFocusable(true);
        attendanceStatusButton.setClickable(true);
        markSignOutButton.setClickable(true);
        modifyRemarksButton.setClickable(true);
        selectRemarksButton.setClickable(true);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Reads dateTime as a 14-character run: year in characters 0 to 3, month in 4 to 5, day in 6
     * to 7, and hours, minutes and seconds in 8 to 13. Attendance shows dd-MM-yyyy above the time.
     * Sign-out appends " - " and its time to what is already shown. A null value hides the field.
     */
    private void fetchLastMarkedAttendanceDateTime(String dateTime, boolean isSignOut) {

        if (dateTime != null) {

            String year = dateTime.substring(0, 4);
            String month = dateTime.substring(4, 6);
            String date = dateTime.substring(6, 8) + "-" + month + "-" + year;
            String time = dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12) + ":" + dateTime.substring(12, 14);
            time = DateUtil.getFormatedDate(time);

            if (isSignOut) {
                String attendanceDate = attendanceDateTime.getText().toString();
                attendanceDateTime.setText(attendanceDate + " - " + time);
            } else
                attendanceDateTime.setText(date + " " + "\n" + time);
            attendanceDateTime.setVisibility(View.VISIBLE);

        } else {
            attendanceDateTime.setVisibility(View.GONE);
        }

    }

    /**
     * Passes syncOutboundAttendance to AsyncUploadDataUtil. The Uploadable always reports true.
     */
    private void testNetworkConnectionAndUploadAttendance() {

        new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {

                Sync.getInstance().syncOutboundAttendance(mContext);

                return true;
            }
        }).execute("");

    }

    /**
     * A sign-out stops the tracking alarms, the tracking service and random attendance. A present
     * status on a project that allows tracking with a positive frequency starts tracking alarms,
     * the boot receiver and a persisted periodic job.
     */
    private void createGPSTrackingAlarm() {

        TblProjects tblProjects = new TblProjectsDao().fetchGpsTracking(CurrentUserDetails.getProjectId());

        if (selectedAttendanceType != null && (selectedAttendanceType.getSignOut() == 1)) {
            AlarmManagerHelper.cancelContinuousGpsTracking(getApplicationContext(), CurrentUserDetails.getProjectId(), 10000);
            GPSTrackingBootService.cancelGpsTracking(getApplicationContext(), CurrentUserDetails.getProjectId());
            GPSTrackingBootService.cancelRandomAttendance(getApplicationContext(), CurrentUserDetails.getProjectId());
        }

        if (selectedAttendanceType != null && selectedAttendanceType.getPresentFlag() == 1 && tblProjects.getGpsTrackingAllowed() == 1
                && tblProjects.getGpsTrackingFrequency() > 0) {

            BackgroundServiceModel serviceModel = new BackgroundServiceModel(CurrentUserDetails.getProjectId(),
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(),
                    Gac.getInstance().deviceName(),
                    Gac.getInstance().appVersion(),
                    tblProjects.getGpsTrackingFrequency(),
                    signOutMargin);

            Gson gson = new Gson();
            String gpsJsonString = gson.toJson(serviceModel);


            // Tracking models accumulate in one preference string, joined by " SPLITTER ", with
            // one JSON entry added per save.
            String gpsTrackingList = SharedPreferenceUtil.getInstance().getProjectIds();

            if (gpsTrackingList.equals(""))
                gpsTrackingList = gpsJsonString;
            else
                gpsTrackingList += " SPLITTER " + gpsJsonString;

            SharedPreferenceUtil.getInstance().setProjectIds(gpsTrackingList);

            //Alarm to start GPS Tracking at every scheduled time
            AlarmManagerHelper.scheduleContinuousGpsTracking(getApplicationContext(), serviceModel);

            //Alarm to cancel the continuous GPS Tracking
            AlarmManagerHelper.scheduleCancelContinuousGpsTracking(getApplicationContext(), serviceModel);


            AlarmManagerHelper.enableBootReceiver(getApplicationContext());


            // The job period is 1.5 times the tracking frequency in minutes, rounded down: a
            // frequency of 10 gives 15 minutes, or 900000 ms, and 5 gives 7.
            int schedulePeriodicTime = tblProjects.getGpsTrackingFrequency() +
                    (tblProjects.getGpsTrackingFrequency() / 2);
            JobScheduler jobScheduler = (JobScheduler) getApplicationContext()
                    .getSystemService(Context.JOB_SCHEDULER_SERVICE);
            Log.d(TAG, "AlarmManager:  scheduling Job Service" + schedulePeriodicTime);
            ComponentName componentName = new ComponentName(getApplicationContext(), GPSTrackingBootService.class);
            PersistableBundle extrasBundle = new PersistableBundle();
            extrasBundle.putString("GpsTracking", gpsJsonString);
            // Job ids are the project id plus 20000 here and plus 40000 for random attendance, so
            // each project can have both jobs, and scheduling again replaces the job with the same
            // id.
            JobInfo info = new JobInfo.Builder(serviceModel.getProjectId() + 20000,
                    componentName).setPeriodic(schedulePeriodicTime * 60 * 1000).setExtras(extrasBundle)
                    .setPersisted(true).build();
            jobScheduler.schedule(info);


        }

    }

    /**
     * Saves today's slot schedule from randomAttendanceList. For a present status it also
     * schedules a persisted 15-minute job that carries the project id.
     */
    private void createRandomAttendance() {
        new ScheduleSavedRandomAttendanceDao(mContext).createAndSaveSchedule(CurrentUserDetails.getProjectId(), randomAttendanceList);

        if (selectedAttendanceType != null && selectedAttendanceType.getPresentFlag() == 1) {
            JobScheduler jobScheduler = (JobScheduler) getApplicationContext()
                    .getSystemService(Context.JOB_SCHEDULER_SERVICE);
            ComponentName componentName = new ComponentName(getApplicationContext(), GPSTrackingBootService.class);
            PersistableBundle extrasBundle = new PersistableBundle();
            extrasBundle.putInt("RandomAttendanceProject", CurrentUserDetails.getProjectId());
            JobInfo info = new JobInfo.Builder(CurrentUserDetails.getProjectId() + 40000,
                    componentName).setPeriodic(15 * 60 * 1000).setExtras(extrasBundle)
                    .setPersisted(true).build();
            jobScheduler.schedule(info);

        }
    }

    /**
     * Cancels the alarm of every slot stored for the project. The rows are deleted only when the
     * save is not a sign-out.
     */
    private void cancelledAllSchedule(boolean isSignOut) {
        List<ScheduledRandomAttendanceModel> todaysSchedule = new ScheduleSavedRandomAttendanceDao().fetchScheduledList(CurrentUserDetails.getProjectId());
        if (todaysSchedule.size() > 0) {

            for (int i = 0; i < todaysSchedule.size(); i++) {

                AlarmManagerHelper.cancelAlarmNotification(mContext, todaysSchedule.get(i));

                if (!isSignOut)
                    new ScheduleSavedRandomAttendanceDao().singleDeleteData(todaysSchedule.get(i).getProjectId(), todaysSchedule.get(i).getPrimarySlotId());
            }

        }

    }

    /**
     * Finds the first slot that is running (state 1), has a time and is not complete, and starts
     * the mark-button countdown for it. An error while reading leaves the list empty and the
     * button as it was.
     */
    private void checkScheduleTimeDB() {
        ArrayList<ScheduledRandomAttendanceModel> todaysSchedule = new ArrayList<>();
        try {
            todaysSchedule.addAll(new ScheduleSavedRandomAttendanceDao().fetchScheduledList(CurrentUserDetails.getProjectId()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (todaysSchedule.size() > 0) {

            for (int i = 0; i < todaysSchedule.size(); i++) {

                if (todaysSchedule.get(i).isRunningSlot() == 1 && todaysSchedule.get(i).getScheduledTime() != null && !todaysSchedule.get(i).getScheduledTime().isEmpty()
                        && todaysSchedule.get(i).isCompleted() == 0) {

                    scheduledRandomAttendanceModel = todaysSchedule.get(i);
                    enableMarkButton(Long.parseLong(todaysSchedule.get(i).getScheduledTime()), todaysSchedule.get(i).getDuration(), todaysSchedule.get(i).getPrimarySlotId());
                    break;
                }

            }

        }

    }

    /**
     * For example, a slot scheduled 4 minutes ago with a 10-minute duration leaves 6 × 60000 =
     * 360000 ms. The button stays hidden once that reaches zero.
     */
    private void enableMarkButton(long scheduledTime, int duration, int slotId) {

        if (scheduledTime > 0) {
            /**Calculate total millisecond left*/
            long remainingMillis = scheduledTime + (duration * 60 * 1000) - System.currentTimeMillis();
            if (remainingMillis > 0) {
                randomAttendanceMarkButton.setVisibility(View.VISIBLE);
                timers = new CountDownTimer(remainingMillis, 1000) {

                    @Override
                    public void onTick(long leftTimeInMilliseconds) {

                        randomAttendanceMarkButton.setText("Mark Attendance Again :" + getTime(leftTimeInMilliseconds));
                    }

                    @Override
                    public void onFinish() {

                        // When the countdown ends, updateSchedule closes overdue slots in the
                        // table.
                        updateSchedule();
                        randomAttendanceMarkButton.setVisibility(View.GONE);
                    }
                }.start();
            } else
                randomAttendanceMarkButton.setVisibility(View.GONE);
        } else
            randomAttendanceMarkButton.setVisibility(View.GONE);
    }

    /**
     * This marks the slot completed with state 3 and attaches the live GPS and the captured photo
     * as a JPEG data URI at quality 80, or an empty string when the file cannot be decoded.
     */
    private void setScheduleRandomAttendanceObj(ScheduledRandomAttendanceModel markedScheduledObj) {

        markedScheduledObj.setCompleted(1);
        markedScheduledObj.setRunningSlot(3);
        markedScheduledObj.setMarkedTime(String.valueOf(DateUtil.getCurrentDateWithTime()));
        markedScheduledObj.setGpsLocation(CurrentUserDetails.getGpsLocation());
        markedScheduledObj.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());

        markedScheduledObj.setSentFlag(0);
        String imageString = "";
        Bitmap bitmap = BitmapFactory.decodeFile(new File(Gac.getInstance()
                .getApplicationContext()
                .getDir("Images", Context.MODE_PRIVATE), "media.jpg")
                .toString());
        if (bitmap != null) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] imageBytes = baos.toByteArray();

            imageString = "data:image/jpeg;base64,"
                    + Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }
        markedScheduledObj.setUserImage(imageString);
    }

    /**
     * Sets each running, incomplete slot whose window has ended to state 2 and cancels its alarm.
     * Integer division rounds toward zero, so both parts are non-positive once time is up. For
     * example, 90 s left gives 1 min 30 s, and -65 s gives -1 min -5 s.
     */
    private void updateSchedule() {

        ArrayList<ScheduledRandomAttendanceModel> todaysSchedule = new ArrayList<>();
        try {
            todaysSchedule.addAll(new ScheduleSavedRandomAttendanceDao().fetchScheduledList(CurrentUserDetails.getProjectId()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (todaysSchedule.size() > 0) {

            for (int i = 0; i < todaysSchedule.size(); i++) {

                if (todaysSchedule.get(i).isRunningSlot() == 1 && todaysSchedule.get(i).getScheduledTime() != null && !todaysSchedule.get(i).getScheduledTime().isEmpty()
                        && todaysSchedule.get(i).isCompleted() == 0) {

                    scheduledRandomAttendanceModel = todaysSchedule.get(i);

                    long scheduledTimeMillis = Long.parseLong(scheduledRandomAttendanceModel.getScheduledTime());

                    int minute;
                    int seconds;

                    if (scheduledTimeMillis > 0) {
                        /**Calculate total seconds left*/
                        int totalSecond = (int) ((scheduledTimeMillis + (scheduledRandomAttendanceModel.getDuration() * 60 * 1000) - System.currentTimeMillis()) / 1000);
                        /**Calculate minute of the time remaining*/
                        minute = totalSecond / 60;
                        /**Calculate second of the time remaining*/
                        seconds = totalSecond - minute * 60;
                    } else {
                        minute = 0;
                        seconds = 0;
                    }

                    if (minute <= 0 && seconds <= 0) {
                        new ScheduleSavedRandomAttendanceDao().updateData(scheduledRandomAttendanceModel.getProjectId(), scheduledRandomAttendanceModel.getPrimarySlotId(), 2);
                        AlarmManagerHelper.cancelAlarmNotification(this, scheduledRandomAttendanceModel);
                    }

                }

            }

        }

    }

    /**
     * Passes syncScheduleAndRandomAttendance to AsyncUploadDataUtil. The Uploadable always reports
     * true.
     */
    private void testNetworkConnectionAndUploadScheduleRandomAttendance() {

        new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {

                Sync.getInstance().syncScheduleAndRandomAttendance(mContext);

                return true;
            }
        }).execute("");

    }

    /**
     * Lists finished slots: completed ones with a marked time, and unmarked ones counted as
     * missed. An unmarked slot scheduled before now minus the first slot's duration is flagged as
     * missed in memory only; the table is not changed here. The list is shown only when slots
     * exist.
     */
    private void setRecyclerViewData() {
        List<ScheduledRandomAttendanceModel> scheduledRandomAttendanceList = new ArrayList<>();
        scheduledRandomAttendanceList.clear();
        List<ScheduledRandomAttendanceModel> filterList = new ArrayList<>();
        filterList.clear();
        try {
            scheduledRandomAttendanceList.addAll(new ScheduleSavedRandomAttendanceDao().fetchScheduledList(CurrentUserDetails.getProjectId()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (scheduledRandomAttendanceList.size() > 0) {
            Calendar previousCalendar = Calendar.getInstance();
            // With a 10-minute duration, any unmarked slot scheduled more than 10 minutes ago
            // counts as missed.
            previousCalendar.add(Calendar.MINUTE, scheduledRandomAttendanceList.get(0).getDuration() * -1);
            for (ScheduledRandomAttendanceModel filterModel : scheduledRandomAttendanceList) {
                if (filterModel.isRunningSlot() != 2) {
                    if (filterModel.getMarkedTime() == null || filterModel.getMarkedTime().equals("")) {
                        if (Long.parseLong(filterModel.getScheduledTime()) < previousCalendar.getTimeInMillis()) {
                            filterModel.setRunningSlot(2);
                        }
                    }
                }
            }
            for (int i = 0; i < scheduledRandomAttendanceList.size(); i++) {
                if (scheduledRandomAttendanceList.get(i).getMarkedTime() != null && scheduledRandomAttendanceList.get(i).getMarkedTime().length() > 0 && scheduledRandomAttendanceList.get(i).isCompleted() == 1)
                    filterList.add(scheduledRandomAttendanceList.get(i));
                else if (scheduledRandomAttendanceList.get(i).getMarkedTime().length() == 0 && scheduledRandomAttendanceList.get(i).isRunningSlot() == 2)
                    filterList.add(scheduledRandomAttendanceList.get(i));
            }

            randomAttendanceRecyclerView.setVisibility(View.VISIBLE);
            randomAttendanceRecyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            randomAttendanceRecyclerView.setLayoutManager(mLayoutManager);

            TimeListAdapter mAdapter = new TimeListAdapter(mContext, filterList);
            randomAttendanceRecyclerView.setAdapter(mAdapter);

        }
    }

    /**
     * Marking a slot goes through the same distance check as attendance, unless GPS detection is
     * off, and then opens the front camera. The result is handled under
     * CAMERA_REQUEST_RANDOM_IMAGE_CAPTURE.
     */
    private void saveRandomAttendance() {
        if ((new TblUsersDao().fetchDetectGpsStatus() == 0 || (validateAttendanceRestriction(CurrentUserDetails.getGpsLocation())))) {


            if (checkIfCameraPermissionsGranted()) {
                Intent intent = new Intent(mContext, TakePhotoActivity.class);
                intent.putExtra("output", imageUtil.getTempFile());
                intent.putExtra("isFront", 1);
                startActivityForResult(intent, CAMERA_REQUEST_RANDOM_IMAGE_CAPTURE);
            }

        }
    }

    /**
     * Formats milliseconds as hours, minutes and seconds, each reduced by the larger unit. For
     * example, 3725000 ms gives 01h:02m:05s.
     */
    public String getTime(long time) {

        return String.format("%02dh:%02dm:%02ds",
                TimeUnit.MILLISECONDS.toHours(time),
                TimeUnit.MILLISECONDS.toMinutes(time) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
                TimeUnit.MILLISECONDS.toSeconds(time) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));

    }

    /**
     * A posted slot change for this project restarts the countdown for a slot that is not yet
     * completed. Events for other projects are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshTimeEvent refreshTimeEvent) {
        refreshTimeEvent.getScheduledRandomAttendanceModel();
        if (refreshTimeEvent.getScheduledRandomAttendanceModel().getProjectId() == CurrentUserDetails.getProjectId()) {
            if (refreshTimeEvent.getScheduledRandomAttendanceModel().isCompleted() == 0) {
                scheduledRandomAttendanceModel = refreshTimeEvent.getScheduledRandomAttendanceModel();
                enableMarkButton(Long.parseLong(refreshTimeEvent.getScheduledRandomAttendanceModel().getScheduledTime()), refreshTimeEvent.getScheduledRandomAttendanceModel().getDuration(), refreshTimeEvent.getScheduledRandomAttendanceModel().getPrimarySlotId());

            }
        }
    }

    /**
     * This is called back with the face match score. It closes the loader opened in
     * detectFeaturesAndCompare. The score is stored even when it is below the cutoff, and a score
     * of 0 gets the "couldn't detect face" message. A sign-out waiting for the score is saved here.
     */
    public void showConfirmationDialog(int accuracy) {

        loadingDialog.dismiss();

        matchPercentage = accuracy;
        if (saveOnFaceMatch) {
            saveOnFaceMatch = false;
            saveAndUploadAttendance();
        }
        // With a cutoff of 80, a score of 75 still leads to the retake prompt, while a score of 80
        // or more returns without a prompt.
        if (accuracy >= project.getAttendanceImageValidationCutoff())
            return;

        DialogUtil.showConfirmationDialog(this, accuracy > 0 ? "Your attendance image doesn’t match with your reference image. Do you want to take another Image?" : "Couldn't detect face properly. Would you like to try once more?", "YES", "NO", 2, selectedAttendanceType.getSignOut() == 1);

    }

    /**
     * Used by the no-internet alert in setUpData. Pressing its button finishes the activity.
     */
    public class  YesListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }
    }
}
