/*
 * Runs the attendance screen: the user picks an attendance type from a dialog, can add a remark
 * and a front-camera photo, and saving builds a TblAttendance row after checks on remarks, GPS
 * distance, photo and sign-out rules. A successful save stores the row, starts an upload, sets or
 * cancels GPS tracking alarms and a periodic job, and rebuilds the project's random-attendance
 * schedule. A second flow listens on EventBus and reads the schedule table to show a countdown
 * button for the running random slot. A photo taken through that button marks the slot done and
 * uploads it. The project id in CurrentUserDetails is shared state: it may be swapped on entry and
 * is put back in goToMenu.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PersistableBundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.syvivik.R;
import com.syvivik.adapter.CustomAttendanceAdapter;
import com.syvivik.adapter.GenericDialogAdapter;
import com.syvivik.adapter.TimeListAdapter;
import com.syvivik.database.TblAttendance;
import com.syvivik.database.TblAttendanceType;
import com.syvivik.database.TblProjects;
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
import com.syvivik.database.model.RandomAttendanceList;
import com.syvivik.database.model.ScheduledRandomAttendanceModel;
import com.syvivik.database.model.TblAttendanceRemarks;
import com.syvivik.edge.AlarmManagerHelper;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.GPSTrackingBootService;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.edge.Sync;
import com.syvivik.model.BackgroundServiceModel;
import com.syvivik.model.GpsDetail;
import com.syvivik.model.RefreshTimeEvent;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ElementValidator;
import com.syvivik.util.ImageUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.TrackerName;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most screen state lives in fields set by onCreate, the dialog handlers and the save handler. The
 * validation helpers read attendanceType, currentAttendance and previousDate, so the order in
 * which the save handler calls them matters.
 */
public class AttendanceActivity extends BaseActivity {
    private static final String TAG = AttendanceActivity.class.getSimpleName();
    /**
     * Request code for the main attendance photo; onActivityResult also handles request code 100
     * the same way.
     */
    private static final int CAMERA_REQUEST_IMAGE_CAPTURE = 200;
    /**
     * Request code for the photo taken from the random-attendance button; its result marks the
     * running scheduled slot instead of the main attendance.
     */
    private static final int CAMERA_REQUEST_RANDOM_IMAGE_CAPTURE = 300;
    private Button attendanceStatusButton, saveBtn, remarksButton, btnMarkAttendance;
    private TextView previewImageTextView, tvDateTime;
    private AlertDialog.Builder dialog;
    private List<TblAttendanceType> attendanceTypes;
    private final ImageUtil imageUtil = new ImageUtil(this);
    private ImageView userOfficeImage;
    private RecyclerView remarksRecyclerView, rlvRandomAttendance;
    private EditText otherRemarkEditText;
    private static final String SELECTED_ATTENDANCE = "selected_attendance";
    private TblAttendanceType attendanceType;
    /**
     * lastAttendance is the latest stored row loaded by restoreOldDataFromDatabase and is used to
     * detect saving the same type again. currentAttendance is built by getAttendanceObj in the
     * save handler and is read by validateSignOut and isValidationRequired.
     */
    private TblAttendance lastAttendance, currentAttendance;
    private TblAttendanceDao attendanceDao;
    private Context mContext;
    /**
     * tempProjectId holds the project id that was current before an intent switched it, and
     * goToMenu puts it back when it is non-zero. signOutMargin is set only by
     * checkPreviousDayEntry, so it is still 0 in createGPSTrackingAlarm unless a sign-out or
     * restriction check ran first.
     */
    private int tempProjectId, signOutMargin;
    /**
     * Combined GPS points of user distributors, distributors and stores. The restriction check
     * accepts a position near any one of them, and the map screen receives the same list.
     */
    private List<GpsDetail> gpsDetailList;
    private List<TblAttendanceRemarks> remarksList;
    private GenericDialogAdapter<TblAttendanceRemarks> genericDialogAdapter;
    private TblAttendanceRemarks selectedRemark;
    private String previousDate = null; // Date Format must be in yyyy-MM-dd
    /**
     * Running random-attendance slot, set by checkScheduleTimeDB, updateSchedule or a
     * RefreshTimeEvent; the random photo result writes into this object.
     */
    private ScheduledRandomAttendanceModel scheduledRandomAttendanceModel;
    /**
     * Only one countdown runs at a time: enableMarkButton cancels the previous timer and onPause
     * cancels the current one.
     */
    private CountDownTimer timers;
    List<RandomAttendanceList> arlRandom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_activity);
        mContext = this;
        attendanceDao = new TblAttendanceDao();

        btnMarkAttendance = findViewById(R.id.btn_mark_attendance);
        rlvRandomAttendance = findViewById(R.id.rlv_random_attendance);
        saveBtn = (Button) findViewById(R.id.submit_button);
        attendanceStatusButton = (Button) findViewById(R.id.attendance_status_button);
        userOfficeImage = (ImageView) findViewById(R.id.userOfficeImage);
        // The photo view starts hidden. Its visibility later serves as the sign that a photo
        // exists, read by getAttendanceObj and by the image-mandatory rule.
        userOfficeImage.setVisibility(View.GONE);
        previewImageTextView = (TextView) findViewById(R.id.previewImage);
        tvDateTime = (TextView) findViewById(R.id.tv_date_time);
        remarksRecyclerView = (RecyclerView) findViewById(R.id.remarks_recycler_view);
        otherRemarkEditText = (EditText) findViewById(R.id.others_remark);
        remarksButton = (Button) findViewById(R.id.select_attendance_remarks);

        // Stays hidden until fetchLastMarkedAttendanceDateTime has a stored time to show.
        tvDateTime.setVisibility(View.GONE);
        gpsDetailList = new ArrayList<>();
        // The three DAOs append into the same list, so their order only decides list order, not
        // which points are tested.
        new TblUserDistributorDao().fetchDistributorWithGPS(gpsDetailList);
        new TblDistributorDao().fetchDistributorWithGPS(gpsDetailList);
        new TblStoresDao().fetchStoreWithGPS(gpsDetailList);

        remarksList = new ArrayList<>();
        // selectedRemark is still null here; the adapter's list is replaced for each attendance
        // type in doShowAttendanceOptions.
        genericDialogAdapter = new GenericDialogAdapter<>(this, remarksList, 10, selectedRemark, -1);
        remarksRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        remarksRecyclerView.setAdapter(genericDialogAdapter);

        // When the screen is opened for a specific project, the current project id is kept in
        // tempProjectId and replaced by PROJECT_ID from the intent. A missing or zero id calls
        // finish(), which only requests closing, so the rest of onCreate still runs.
        if (getIntent().getBooleanExtra("Attendance", false) || getIntent().getBooleanExtra("AlertActivity", false)) {
            tempProjectId = CurrentUserDetails.getProjectId();
            CurrentUserDetails.setProjectId(getIntent().getIntExtra("PROJECT_ID", 0));
            if (CurrentUserDetails.getProjectId() == 0) {
                finish();
            }
        }

        // start Google Analytics for this screen
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), this.getClass().getCanonicalName());

        // Stored data is loaded only on a fresh start; after recreation, onRestoreInstanceState
        // brings back just the chosen attendance type.
        if (savedInstanceState == null) {
            restoreOldDataFromDatabase();
        }

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate() must pass before the lines below, which dereference attendanceType
                // without a null check on this path.
                if (!validate())
                    return;
                // Saving the same type as the latest stored row is refused. Both alerts use
                // getListener, so closing them leaves for the menu.
                if (lastAttendance != null && attendanceType.getAttendanceId() == lastAttendance.getAttendanceOptionId()) {
                    if (lastAttendance.getSentFlag() == 1) {
                        UiUtil.showAlert(AttendanceActivity.this, getResources().getString(R.string.alertHeader_text), getResources().getString(R.string.attendance_already_saved_synced_message), getListener());
                    } else {
                        UiUtil.showAlert(AttendanceActivity.this, getResources().getString(R.string.alertHeader_text), getResources().getString(R.string.attendance_already_saved_message), getListener());
                    }
                    return;
                } else {
                    if (otherRemarkEditText.getVisibility() != View.GONE) {
                        // A visible Others field replaces the picked remark with the prefix plus
                        // the typed text, tied to this type and project. For example, typing late
                        // bus gives "Others - late bus", and an empty field still gives a
                        // non-empty remark.
                        selectedRemark = new TblAttendanceRemarks("Others - " + otherRemarkEditText.getText().toString(), attendanceType.getAttendanceId(), CurrentUserDetails.getProjectId());
                    }
                    // With mandatory remarks, a null remark object, null text or empty text blocks
                    // the save with an alert that keeps the user on this screen.
                    if (attendanceType.getRemarksMandatoryFlag() == 1 && (selectedRemark == null || selectedRemark.getAttendanceRemarks() == null || selectedRemark.getAttendanceRemarks().equals("")) ) {
                        //Check if remarks selected in case of Remarks Mandatory Flag TRUE
                        UiUtil.showAlert(AttendanceActivity.this, UiUtil.getStringById(getApplicationContext(), com.syvivik.R.string.alertHeader_text), UiUtil.getStringById(getApplicationContext(), com.syvivik.R.string.please_select_remark));

                    } else {
                        // Built here, after the remark is settled, so the chosen remark and the
                        // photo state at this moment go into the row; validateSignOut later
                        // refreshes its previous date.
                        currentAttendance = getAttendanceObj();
                        // When fetchDetectGpsStatus returns 0 the distance check is skipped.
                        // Otherwise validateAttendanceRestriction shows its own alert when it
                        // fails.
                        if (new TblUsersDao().fetchDetectGpsStatus() == 0 || validateAttendanceRestriction()) {

                            // Image-mandatory types need the photo view visible. onActivityResult
                            // sets it after a capture, and restoreOldDataFromDatabase sets it for
                            // a stored inline image.
                            if ((attendanceType != null && attendanceType.getImageMandatory() == 1 && userOfficeImage.getVisibility() != View.VISIBLE))
                                UiUtil.showAlert(AttendanceActivity.this, UiUtil.getStringById(getApplicationContext(), com.syvivik.R.string.alertHeader_text), UiUtil.getStringById(getApplicationContext(), com.syvivik.R.string.pleaseClickPhoto_text));

                            else if (attendanceType != null && (attendanceType.getSignOut() == 0 || validateSignOut())) {
                                // After the store, the steps run in this order: confirm alert,
                                // upload, tracking alarms, then cancelledAllSchedule clears the
                                // random schedule before createAndSaveSchedule rebuilds it from
                                // today's slots for the project.
                                attendanceDao.saveOrUpdateAttendance(currentAttendance, attendanceType.getSignOut(), 0);
                                userOfficeImage.destroyDrawingCache();
                                UiUtil.showAlert(AttendanceActivity.this, getResources().getString(R.string.alertHeader_text), getResources().getString(R.string.attendanceSavedSuccess_text), getListener());
                                testNetworkConnectionAndUploadAttendance();
                                createGPSTrackingAlarm();
                                // For a sign-out only the alarms are cancelled and the stored
                                // slots kept; for other types the slots are also deleted.
                                cancelledAllSchedule(attendanceType.getSignOut() == 1 ? true : false);
                                new ScheduleSavedRandomAttendanceDao(AttendanceActivity.this).createAndSaveSchedule(CurrentUserDetails.getProjectId(), new RandomAttendanceDao().fetchTodaySlotByProject(CurrentUserDetails.getProjectId()));

                            }

                        }
                    }

                }
            }
        });

        btnMarkAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The random-attendance button applies the same GPS rule as saving before it opens
                // the front camera.
                if (new TblUsersDao().fetchDetectGpsStatus() == 0 || validateAttendanceRestriction()) {
                    if (checkIfCameraPermissionsGranted()) {
                        Intent cameraIntent = new Intent(AttendanceActivity.this, TakePhotoActivity.class);
                        final File tempFile = new File(imageUtil.getTempFile().getPath());
                        cameraIntent.putExtra("output", tempFile);
                        cameraIntent.putExtra("isFront", 1);
                        startActivityForResult(cameraIntent, CAMERA_REQUEST_RANDOM_IMAGE_CAPTURE);
                    }
                }
            }
        });
    }

    /**
     * This method is to create alarm broadcast receiver to activate tracker on and off in every set frequency
     */
    private void createGPSTrackingAlarm() {
        // Tracking settings are read for the current project, so this must run before goToMenu
        // puts back an earlier project id.
        TblProjects projects = new TblProjectsDao().fetchGpsTracking(CurrentUserDetails.getProjectId());
        // A sign-out type stops continuous tracking and its job for the project, and a present
        // type below starts it; a type with both flags does both in that order.
        if(attendanceType != null && attendanceType.getSignOut() == 1 ){

            AlarmManagerHelper.cancelContinuousGpsTracking(getApplicationContext(), CurrentUserDetails.getProjectId(),10000);
            GPSTrackingBootService.cancelGpsTracking(getApplicationContext(),CurrentUserDetails.getProjectId());

        }
        // GPS Tracking Service is enable
        if (attendanceType != null && attendanceType.getPresentFlag() == 1 && projects.getGpsTrackingAllowed() == 1 && projects.getGpsTrackingFrequency() > 0) {
            // Tracking starts only for a present type on a project that allows tracking with a
            // positive frequency. The model carries that frequency and signOutMargin.
            BackgroundServiceModel backgroundServiceModel = new BackgroundServiceModel(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), Gac.getInstance().deviceName(),
                    Gac.getInstance().appVersion(), projects.getGpsTrackingFrequency(), signOutMargin);
            Gson gson = new Gson();
            String jsonBackgroundModel = gson.toJson(backgroundServiceModel);

            // Each started tracking session is appended to one stored string, with " SPLITTER "
            // between entries; the first entry is stored alone, and entries are only appended
            // here.
            String projectLists = SharedPreferenceUtil.getInstance().getProjectIds();
            if (projectLists.equals(""))projectLists = jsonBackgroundModel;
            else projectLists += " SPLITTER "+jsonBackgroundModel;
            SharedPreferenceUtil.getInstance().setProjectIds(projectLists);


            AlarmManagerHelper.scheduleContinuousGpsTracking(getApplicationContext(), backgroundServiceModel);
            AlarmManagerHelper.scheduleCancelContinuousGpsTracking(getApplicationContext(), backgroundServiceModel);
            AlarmManagerHelper.enableBootReceiver(getApplicationContext());

            // a periodic job is also scheduled, every 1.5 times the gps tracking frequency.
            int JOB_TRACKING_FREQUENCY = projects.getGpsTrackingFrequency() + (projects.getGpsTrackingFrequency()/2);    // in minutes;
            JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(JOB_SCHEDULER_SERVICE);
            Log.d(TAG, "AlarmManager:  scheduling Job Service" + JOB_TRACKING_FREQUENCY);
            ComponentName componentName = new ComponentName(getApplicationContext(), GPSTrackingBootService.class);
            // The same JSON that describes the alarm model is passed to the job in its extras
            // under MyObject.
            PersistableBundle persistableBundle = new PersistableBundle();
            persistableBundle.putString("MyObject",jsonBackgroundModel);

            // The job id is the project id plus 20000, so each project has its own job, and
            // scheduling again for the same project replaces it. The period is converted from
            // minutes to ms: a frequency of 10 gives 10 + 5 = 15 minutes, or 900000 ms, and a
            // frequency of 5 gives 7 because of integer division.
            JobInfo myJob = new JobInfo.Builder(backgroundServiceModel.getProjectId()+20000, componentName)
                    .setPeriodic(1000 * 60 * JOB_TRACKING_FREQUENCY)
                    .setExtras(persistableBundle)
                    .setPersisted(true)
                    .build();

            jobScheduler.schedule(myJob);
        }
    }

    /**
     * Check Sign out previous day data
     * if present allow sign out
     * else do not allow
     */
    private boolean validateSignOut() {
        // Refreshes signOutMargin and possibly previousDate. A sign-out then needs a present-type
        // row for today, or for previousDate when the project margin found an earlier date.
        checkPreviousDayEntry();
        if (previousDate == null) {
            // A stored row whose type has present flag 0 counts the same as no row, and the user
            // is asked to mark present first.
            TblAttendance tblAttendance = new TblAttendanceDao().fetchAttendance(currentAttendance.getCreatedDate(), 0);
            if (tblAttendance == null) {
                UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getResources().getString(R.string.please_mark_present), getListener());
                return false;
            } else {
                // Get present flag
                TblAttendanceType aType = new TblAttendanceTypeDao().fetchAttendanceType(tblAttendance.getAttendanceOptionId());
                if (aType.getPresentFlag() == 0) {
                    UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getResources().getString(R.string.please_mark_present), getListener());
                    return false;
                }
            }
        } else {
            // previousDate in yyyy-MM-dd form loses its dashes and becomes a yyyyMMdd number for
            // the lookup.
            TblAttendance tblAttendance = new TblAttendanceDao().fetchAttendance(Long.valueOf(previousDate.replace("-", "")), 0);
            if (tblAttendance == null) {
                UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getResources().getString(R.string.please_mark_present), getListener());
                return false;
            } else {
                // Get present flag
                TblAttendanceType aType = new TblAttendanceTypeDao().fetchAttendanceType(tblAttendance.getAttendanceOptionId());
                if (aType.getPresentFlag() == 0) {
                    UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text), getResources().getString(R.string.please_mark_present), getListener());
                    return false;
                }
            }
        }
        // getAttendanceObj ran before checkPreviousDayEntry refreshed previousDate, so the row is
        // updated here before the save handler stores it.
        currentAttendance.setPreviousDate(previousDate);
        return true;
    }

    private void checkPreviousDayEntry() {
        // previousDate is assigned only when the margin is positive and is never cleared here, so
        // a date found by an earlier call stays for the rest of the activity.
        signOutMargin = new TblProjectsDao().fetchSignOutMargin(CurrentUserDetails.getProjectId());
        if (signOutMargin > 0)
            previousDate = new TblAttendanceDao().fetchPreviousDate(CurrentUserDetails.getProjectId(), signOutMargin, DateUtil.getCurrntDate());
    }

    private boolean validateAttendanceRestriction() {
        // Returns true with no distance check in three cases: the project does not restrict
        // attendance, a non-sign-out type has no restriction flag, or a sign-out follows a stored
        // entry whose type is unrestricted. A null attendanceType with the check on falls through
        // to the distance test.
        int isCheckRequired = new TblProjectsDao().fetchRestrictAttendanceCheck(CurrentUserDetails.getProjectId());
        boolean isValid = true;
        if (isCheckRequired == 0 || (attendanceType != null && ((attendanceType.getSignOut() == 0 && attendanceType.getRestrictAttendance() == 0) || (attendanceType.getSignOut() == 1 && !isValidationRequired()))))
            return isValid;
        else {
            int toleranceAttendance = new TblProjectsDao().fetchToleranceAttendanceValue(CurrentUserDetails.getProjectId());

            // With no GPS points at all, isValid stays true. Otherwise it ends true only if some
            // point is within tolerance, because each miss sets it false and the first hit breaks
            // out.
            if (gpsDetailList.size() > 0) {
                PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();
                for (GpsDetail gs : gpsDetailList) {
                    // The helper's distance is multiplied by 1000 before it is compared with the
                    // project tolerance; for example, 0.15 from the helper becomes 150, which
                    // passes a tolerance of 200.
                    if (plannedStoreListHelper.calculateStoreDistance(gs.getGps()) * 1000 < toleranceAttendance) {
                        isValid = true;
                        break;
                    }
                    isValid = false;
                }
            }
        }
        if (!isValid) {
            UiUtil.showAlert(this, getResources().getString(R.string.alert), getString(R.string.you_are_too_far_away_from_your_outlets_please_use_map_to_find_the_nearest_location));
        }
        return isValid;
    }

    private boolean isValidationRequired() {
        // Looks up the row a sign-out would close, today's or the previous date's. The restriction
        // applies only when that row's type has its restrict flag set to 1, and no such row means
        // no restriction.
        checkPreviousDayEntry();
        boolean isValidationRequired = false;
        TblAttendance tblAttendance;
        if (previousDate == null) {
            // The save handler builds currentAttendance just before calling the restriction check.
            // When it is not built yet, today's date is used, as getAttendanceObj would set it.
            tblAttendance = new TblAttendanceDao().fetchAttendance(currentAttendance != null ? currentAttendance.getCreatedDate() : DateUtil.getCurrntDate(), 0);

        } else {
            tblAttendance = new TblAttendanceDao().fetchAttendance(Long.valueOf(previousDate.replace("-", "")), 0);
        }
        if (tblAttendance == null) {
            return isValidationRequired;
        } else {
            // Get present flag
            TblAttendanceType aType = new TblAttendanceTypeDao().fetchAttendanceType(tblAttendance.getAttendanceOptionId());
            isValidationRequired = aType.getRestrictAttendance() == 1 ? true : false;
        }
        return isValidationRequired;
    }

    /**
     * Each alert that uses this listener leaves the screen for the menu when dismissed.
     */
    private DialogInterface.OnClickListener getListener() {

        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goToMenu();
            }
        };
    }

    private void restoreOldDataFromDatabase() {
        // Loads the latest stored attendance and mirrors it in the UI: type name, save button
        // colour and text by sent flag, stored remark, time and photo.
        lastAttendance = attendanceDao.getLastAttendanceStatusDetail();
        if (lastAttendance != null) {
            String attendanceRemarks = "";
            attendanceType = new TblAttendanceTypeDao().fetchAttendanceType(lastAttendance.getAttendanceOptionId());
            attendanceStatusButton.setText(attendanceType.getAttendanceName());
            saveBtn.setBackgroundColor(lastAttendance.getSentFlag() == 1 ? getResources().getColor(R.color.synced_background_color_) : getResources().getColor(R.color.saved_light_green_color));
            saveBtn.setText(lastAttendance.getSentFlag() == 1 ? getString(R.string.saved_and_uploaded) : getString(R.string.saved));
            // Sign-out rows keep their remark in the sign-out field and other rows in the
            // attendance remarks field. An empty or null remark hides the remarks button.
            if (attendanceType.getSignOut() == 1) {
                if (lastAttendance.getSignoutRemarks() == null || lastAttendance.getSignoutRemarks().equals(""))
                    attendanceRemarks = getString(R.string.select_remarks);
                else
                    attendanceRemarks = lastAttendance.getSignoutRemarks();

            } else {
                if (lastAttendance.getAttendanceRemarks() == null || lastAttendance.getAttendanceRemarks().equals(""))
                    attendanceRemarks = getString(R.string.select_remarks);
                else
                    attendanceRemarks = lastAttendance.getAttendanceRemarks();

            }
            if (attendanceRemarks.equals(getString(R.string.select_remarks))) {
                remarksButton.setVisibility(View.GONE);
            } else {
                remarksButton.setText(attendanceRemarks.equals("") ? getString(R.string.select_remarks) : attendanceRemarks);
                remarksButton.setVisibility(View.VISIBLE);
            }
            remarksRecyclerView.setVisibility(View.GONE);
            // Fetches today's attendance time for the current project and passes it as text to the
            // date formatter.
            fetchLastMarkedAttendanceDateTime(String.valueOf(attendanceDao.attendanceDateTime(CurrentUserDetails.getProjectId(), 0, DateUtil.getCurrntDate())));
            // An image stored as an inline JPEG data string is decoded to a bitmap and shown at
            // once. Any other non-empty value is treated as a URL and loaded on demand in the
            // preview dialog.
            if (!lastAttendance.getUserImage().isEmpty()) {
                if (lastAttendance.getUserImage().contains("data:image/jpeg;base64,")) {
                    byte[] decodedString = Base64.decode(lastAttendance.getUserImage().substring(22, lastAttendance.getUserImage().length() - 1), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    userOfficeImage.setImageBitmap(decodedByte);
                    userOfficeImage.setVisibility(View.VISIBLE);
                } else {
                    previewImageTextView.setVisibility(View.VISIBLE);
                    previewImageTextView.setOnClickListener(v -> createImagePreviewDialogue().show());
                }
            }
        }
    }

    /**
     * Runs the outbound attendance sync through AsyncUploadDataUtil; the callback returns true
     * whatever the sync does.
     */
    private void testNetworkConnectionAndUploadAttendance() {
        AsyncUploadDataUtil uploadDataUtil = new AsyncUploadDataUtil(AttendanceActivity.this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOutboundAttendance(AttendanceActivity.this);
                return true;
            }
        });
        uploadDataUtil.execute("");
    }

    /**
     * Same pattern for scheduled and random attendance rows, used after a random photo is saved.
     */
    private void testNetworkConnectionAndUploadScheduleRandomAttendance() {
        AsyncUploadDataUtil uploadDataUtil = new AsyncUploadDataUtil(AttendanceActivity.this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncScheduleAndRandomAttendance(AttendanceActivity.this);
                return true;
            }
        });
        uploadDataUtil.execute("");
    }

    private TblAttendance getAttendanceObj() {

        // Builds an unsent row (sent flag 0) for the current user, project, chosen type, date,
        // time and last known GPS position. Selected and removed users start empty.
        TblAttendance aAttendance = new TblAttendance();
        aAttendance.setUserId(CurrentUserDetails.getUserId());
        aAttendance.setProjectId(CurrentUserDetails.getProjectId());
        aAttendance.setAttendanceOptionId(attendanceType.getAttendanceId());
        aAttendance.setCreatedDate(DateUtil.getCurrntDate());
        aAttendance.setAttendanceDateTime(DateUtil.getCurrentDateWithTime());
        aAttendance.setGpsLocation(CurrentUserDetails.getGpsLocation());
        aAttendance.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        aAttendance.setSelectedUsers("");
        aAttendance.setRemovedUsers("");
        aAttendance.setDate(Calendar.getInstance().getTime().toString());
        aAttendance.setSentFlag(0);
        String encodedImage = "";
        // The photo is read from media.jpg in the app-private Images directory, not from the
        // ImageView. It is re-encoded as JPEG at quality 80, then Base64 with default flags (which
        // insert line breaks), and prefixed as the data string that restoreOldDataFromDatabase
        // recognises.
        if (userOfficeImage.getVisibility() == View.VISIBLE) {
            final File filesDir = Gac.getInstance().getApplicationContext().getDir("Images", MODE_PRIVATE);
            final String finalFilePath = new File(filesDir, "media.jpg").toString();
            Bitmap bm = BitmapFactory.decodeFile(finalFilePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] b = baos.toByteArray();
            encodedImage = "data:image/jpeg;base64," + Base64.encodeToString(b, Base64.DEFAULT);
        }
        aAttendance.setPreviousDate(previousDate);
        aAttendance.setUserImage(encodedImage);
        // Sign-out types store the remark in the sign-out field and all others in the attendance
        // remark field; a missing remark becomes an empty string.
        if (attendanceType.getSignOut() == 1) {
            aAttendance.setSignoutRemarks(selectedRemark != null && selectedRemark.getAttendanceRemarks() != null ? selectedRemark.getAttendanceRemarks() : "");
        } else {
            aAttendance.setAttendanceRemarks(selectedRemark != null && selectedRemark.getAttendanceRemarks() != null ? selectedRemark.getAttendanceRemarks() : "");
        }
        return aAttendance;
    }

    /**
     * Marks a random slot as done, sets sent flag 0, and attaches the time, current GPS position
     * and photo.
     */
    private void setScheduleRandomAttendanceObj(ScheduledRandomAttendanceModel scheduledRandomAttendance) {
        /*
        * 1 completed
        * 2 cancelled
        * */
        scheduledRandomAttendance.setCompleted(1);
        scheduledRandomAttendance.setRunningSlot(3);
        scheduledRandomAttendance.setMarkedTime(String.valueOf(DateUtil.getCurrentDateWithTime()));
        scheduledRandomAttendance.setGpsLocation(CurrentUserDetails.getGpsLocation());
        scheduledRandomAttendance.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        scheduledRandomAttendance.setSentFlag(0);
        // As in getAttendanceObj, the image comes from media.jpg in the private Images directory,
        // so that file is expected to hold the new photo when this runs.
        final File filesDir = Gac.getInstance().getApplicationContext().getDir("Images", MODE_PRIVATE);
        final String finalFilePath = new File(filesDir, "media.jpg").toString();
        Bitmap bm = BitmapFactory.decodeFile(finalFilePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] b = baos.toByteArray();
        String encodedImage = "data:image/jpeg;base64," + Base64.encodeToString(b, Base64.DEFAULT);
        scheduledRandomAttendance.setUserImage(encodedImage);
    }

    /**
     * This is to initiate action when user click on take a photo button
     */
    public void doTakePhoto(View view) {
        // Opens the in-app camera in front mode with a temp output file, only when
        // checkIfCameraPermissionsGranted returns true.
        if (checkIfCameraPermissionsGranted()) {
            Intent cameraIntent = new Intent(this, TakePhotoActivity.class);
            final File tempFile = new File(imageUtil.getTempFile().getPath());
            cameraIntent.putExtra("output", tempFile);
            cameraIntent.putExtra("isFront", 1);
            startActivityForResult(cameraIntent, CAMERA_REQUEST_IMAGE_CAPTURE);
        }
    }

    private void goToMenu() {
        // Puts back the earlier project id when one was saved, passes the Attendance flag on to
        // the menu, and clears activities above an existing menu screen. When the screen was
        // opened from an alert, finish() is called here too, but the menu is still started below.
        Intent menuIntent = new Intent(this, ReportingTypeActivity.class);
        if (tempProjectId != 0)
            CurrentUserDetails.setProjectId(tempProjectId);
        if (getIntent().getBooleanExtra("AlertActivity", false))
            this.finish();
        if (getIntent().getBooleanExtra("Attendance", false))
            menuIntent.putExtra("Attendance", true);
        menuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(menuIntent);
        finish();
    }

    /**
     * Shows attendances option for marking attendance
     */
    public void doShowAttendanceOptions(View view) {
        // Types are loaded once per activity and cached in attendanceTypes; a new dialog builder
        // is made on each open.
        dialog = new AlertDialog.Builder(this);
        if (attendanceTypes == null) {
            TblAttendanceTypeDao aAttendanceTypeDao = new TblAttendanceTypeDao();
            attendanceTypes = aAttendanceTypeDao.fetchAttendanceStatusListCursor();
        }
        dialog.setTitle(getResources().getString(R.string.selectAttendance_text));
        CustomAttendanceAdapter attendanceAdapter = new CustomAttendanceAdapter(attendanceTypes, this);
        dialog.setAdapter(attendanceAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final TblAttendanceType aAttendanceType = attendanceTypes.get(which);
                // Picking the type that is already chosen changes nothing.
                if (attendanceType != null && aAttendanceType.getAttendanceId() == attendanceType.getAttendanceId()) {
                    dialog.dismiss();
                    return;
                }
                //restore the latest marked attendance if the user picks its status again
                if (lastAttendance != null && aAttendanceType.getAttendanceId() == lastAttendance.getAttendanceOptionId()) {
                    restoreOldDataFromDatabase();
                    dialog.dismiss();
                    return;
                }
                // A new type resets the save button to its plain save state and hides the
                // stored-image preview link.
                previewImageTextView.setVisibility(View.GONE);
                attendanceType = aAttendanceType;

                saveBtn.destroyDrawingCache();
                saveBtn.setBackgroundResource(android.R.drawable.btn_default);
                saveBtn.setText(getString(R.string.save_text));
                // The photo is cleared when a non-present type is picked while a photo shows, or
                // whenever a stored row exists and this type differs from it.
                if ((aAttendanceType.getPresentFlag() == 0 && userOfficeImage.getVisibility() == View.VISIBLE) || (lastAttendance != null && aAttendanceType.getAttendanceId() != lastAttendance.getAttendanceOptionId())) {
                    userOfficeImage.setVisibility(View.GONE);
                    userOfficeImage.setImageBitmap(null);
                }
                attendanceStatusButton.setText(aAttendanceType.getAttendanceName());
                /*
                attendance remarks
                 */
                TblAttendanceRemarksDao tblAttendanceRemarksDao = new TblAttendanceRemarksDao();
                // Remarks are loaded for this type and project, and the remarks button shows only
                // when there are any. The previous selection and the Others field are reset.
                remarksList = tblAttendanceRemarksDao.fetchRemarksList(aAttendanceType.getAttendanceId(), CurrentUserDetails.getProjectId());
                if (remarksList.size() > 0) {
                    remarksButton.setVisibility(View.VISIBLE);
                } else {
                    remarksButton.setVisibility(View.GONE);
                }
                genericDialogAdapter.setList(remarksList);
                selectedRemark = null;
                remarksButton.setText(getString(R.string.select_remarks));
                remarksRecyclerView.setVisibility(View.GONE);
                otherRemarkEditText.setVisibility(View.GONE);
                genericDialogAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 100 falls through and is handled like the main photo capture.
            case 100:
            case CAMERA_REQUEST_IMAGE_CAPTURE:
                if (resultCode == RESULT_OK) {
                    userOfficeImage.destroyDrawingCache();
                    // ImageUtil processes the image and a thread from it loads the result into the
                    // view. The view is made visible before the thread starts, and the main thread
                    // then sleeps one second.
                    imageUtil.processImage();
                    Thread t = imageUtil.getImageProgressThread(userOfficeImage, null);
                    userOfficeImage.setVisibility(View.VISIBLE);
                    previewImageTextView.setVisibility(View.GONE);
                    t.start();
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_LONG).show();
                }
                break;
            case CAMERA_REQUEST_RANDOM_IMAGE_CAPTURE:
                // With no known running slot, the schedule table is read first. If none is found
                // even then, the toast below shows although the capture succeeded.
                if (resultCode == RESULT_OK && scheduledRandomAttendanceModel == null) {
                    checkScheduleTimeDB();
                }
                if (resultCode == RESULT_OK && scheduledRandomAttendanceModel != null) {
                    // The slot is marked done, stored, uploaded, its alarm notification cancelled
                    // and the button hidden.
                    setScheduleRandomAttendanceObj(scheduledRandomAttendanceModel);
                    ScheduleSavedRandomAttendanceDao scheduleSavedRandomAttendanceDao = new ScheduleSavedRandomAttendanceDao();
                    scheduleSavedRandomAttendanceDao.updateMarkedAttendance(scheduledRandomAttendanceModel);
                    testNetworkConnectionAndUploadScheduleRandomAttendance();
                    AlarmManagerHelper.cancelAlarmNotification(AttendanceActivity.this, scheduledRandomAttendanceModel);
                    btnMarkAttendance.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_LONG).show();
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The registration check stops a repeated onResume from registering twice; onPause
            // unregisters.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Re-reads the schedule each time the screen returns, restarting the countdown for a
        // running slot, and refreshes the list of finished slots.
        checkScheduleTimeDB();
        setRecyclerViewData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops events and the countdown while the screen is hidden; onResume starts both again.
        EventBus.getDefault().unregister(this);
        if (timers != null) timers.cancel();

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the chosen type survives recreation; remarks, photo and the last stored row are not
        // restored here.
        if (!savedInstanceState.isEmpty()) {
            attendanceType = savedInstanceState.getParcelable(SELECTED_ATTENDANCE);
            if (attendanceType != null)
                attendanceStatusButton.setText(attendanceType.getAttendanceName());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the chosen type as a Parcelable under SELECTED_ATTENDANCE before the superclass
        // call.
        if (attendanceType != null)
            outState.putParcelable(SELECTED_ATTENDANCE, attendanceType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Checks if inputs are valid
     *
     * @param excludeIds List of values to exclude
     * @return true if all inputs are valid
     */
    private boolean validate(int... excludeIds) {
        // Each exclusion id is removed by building an ElementValidator with that id and zero
        // resources, so removal depends on ElementValidator's equality.
        final List<ElementValidator> elementValidators = getValidatableElementList();
        for (int exclusion : excludeIds) {
            elementValidators.remove(new ElementValidator(this, exclusion, 0, 0));
        }

        // The loop stops at the first validator whose validate() returns true, and the result is
        // the negation. It is true only when none returns true, including when the list is empty;
        // with the single status-button validator, it is the opposite of that validator's answer.
        boolean isValidCombined = false;
        for (ElementValidator checker : elementValidators) {
            isValidCombined = checker.validate();
            if (isValidCombined) {
                break;
            }
        }

        isValidCombined = !isValidCombined;
        return isValidCombined;
    }

    /**
     * Gets the list of elements that could be validated
     *
     * @return the validatable element list
     */
    private List<ElementValidator> getValidatableElementList() {
        final List<ElementValidator> elementValidators = new ArrayList<ElementValidator>();
        // Only the attendance status button is checked, built with two string resources.
        elementValidators.add(new ElementValidator(this, R.id.attendance_status_button, R.string.selectAttendanceOption, R.string.pleaseSelectAttendance_text));

        return elementValidators;
    }

    /**
     * show dialog after fetching attendance image
     *
     * @return dialog
     */
    private AlertDialog createImagePreviewDialogue() {
        // Builds, but does not show, a dialog that loads the stored image of lastAttendance; the
        // caller shows it.
        AlertDialog.Builder builder = new AlertDialog.Builder(AttendanceActivity.this);
        builder.setTitle(getResources().getString(R.string.attendance_image));
        LayoutInflater inflater = (LayoutInflater) AttendanceActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.image_preview_dialog, null);
        TextView noImageTextView = (TextView) view.findViewById(R.id.no_image_preview);
        ImageView imageView = (ImageView) view.findViewById(R.id.imagePreview);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        loadImagePreviewInDialog(imageUrl(), imageView, noImageTextView, progressBar);
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.alert_dialog_ok_label), null);
        return builder.create();
    }


    /**
     * fetch image URL
     *
     * @return url
     */
    private String imageUrl() {
        // Treats null, empty and the literal text null as no image and returns null for them.
        String imageUrl = lastAttendance.getUserImage();
        if (imageUrl != null && !imageUrl.equals("") && !imageUrl.equals("null")) {
            return imageUrl;
        }
        return null;
    }


    /**
     * load image into image view after image fetching
     * @param imageUrl image url
     * @param imageView  image view
     * @param imageNotFoundTextview show message no image found
     * @param progressBar show progress
     */
    private void loadImagePreviewInDialog(String imageUrl, ImageView imageView, TextView imageNotFoundTextview, ProgressBar progressBar) {
        // Without network, the dialog shows a no-connection message, and with network but no image
        // it shows the no-image text. Otherwise Glide loads the URL; both listener methods hide
        // the progress bar and return false, so Glide still updates the image view itself.
        if (Gac.getInstance().isNetworkAvailable()) {
            if (imageUrl != null) {
                Glide.with(AttendanceActivity.this).load(imageUrl).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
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
                imageNotFoundTextview.setVisibility(View.VISIBLE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            imageNotFoundTextview.setText(getResources().getString(R.string.no_network_connection));
            imageNotFoundTextview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * show the date and time of the last marked attendance
     *
     * @param strLastExtraDate date and time from db, formatted as yyyyMMddHHmmss
     */
    private void fetchLastMarkedAttendanceDateTime(String strLastExtraDate) {
        // Characters 0-3 are the year, 4-5 the month, 6-7 the day, 8-9 the hour, 10-11 the minute
        // and 12-13 the second. The label shows the date as dd-MM-yyyy and passes the time through
        // DateUtil.getDateFormat; fewer than 14 characters makes substring throw.
        if (strLastExtraDate != null) {
            String Year = strLastExtraDate.substring(0, 4);
            String Month = strLastExtraDate.substring(4, 6);
            String Date = strLastExtraDate.substring(6, 8);

            String dateFMT = Date + "-" + Month + "-" + Year;

            String Hour = strLastExtraDate.substring(8, 10);
            String Minutes = strLastExtraDate.substring(10, 12);
            String Seconds = strLastExtraDate.substring(12, 14);

            String TimeFMT = Hour + ":" + Minutes + ":" + Seconds;

            tvDateTime.setVisibility(View.VISIBLE);
            tvDateTime.setText("Last updated : " + dateFMT + "  " + DateUtil.getDateFormat(TimeFMT));

        } else {
            tvDateTime.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back always goes through goToMenu, so the project id is put back; false is returned
            // for every key.
            case KeyEvent.KEYCODE_BACK:
                goToMenu();
                break;
        }
        return false;
    }

    public void viewLocationInMap(View view) {
        // Sends the combined GPS points to the map screen with ATTENDANCE_CHECK set; a null list
        // is replaced by an empty one first.
        Intent intent = new Intent(this, ManageRouteActivity.class);
        Bundle bundle = new Bundle();

        if (gpsDetailList == null)
            gpsDetailList = new ArrayList<>();

        bundle.putParcelableArrayList("GPS_LIST", (ArrayList) gpsDetailList);
        intent.putExtras(bundle);
        intent.putExtra("ATTENDANCE_CHECK", true);
        startActivity(intent);
    }

    private void cancelledAllSchedule(boolean ifSignOutFlag) {
        // For every stored slot of the project the alarm notification is cancelled. Rows are
        // deleted one by one by project and slot id only when this is not a sign-out.
        List<ScheduledRandomAttendanceModel> scheduledRandomAttendanceModelList = new ScheduleSavedRandomAttendanceDao().fetchScheduledList(CurrentUserDetails.getProjectId());
        if (scheduledRandomAttendanceModelList.size() > 0) {
            for (int i = 0; i < scheduledRandomAttendanceModelList.size(); i++) {
                AlarmManagerHelper.cancelAlarmNotification(AttendanceActivity.this, scheduledRandomAttendanceModelList.get(i));
                if (!ifSignOutFlag) {
                    new ScheduleSavedRandomAttendanceDao().singleDeleteData(scheduledRandomAttendanceModelList.get(i).getProjectId(), scheduledRandomAttendanceModelList.get(i).getPrimarySlotId());
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshTimeEvent event) {
        // Events for another project or for a completed slot are ignored. A matching event becomes
        // the running slot and restarts the countdown.
        if (event.getScheduledRandomAttendanceModel().getProjectId() == CurrentUserDetails.getProjectId() && event.getScheduledRandomAttendanceModel().isCompleted() == 0) {
            this.scheduledRandomAttendanceModel = event.getScheduledRandomAttendanceModel();
            enableMarkButton(Long.parseLong(event.getScheduledRandomAttendanceModel().getScheduledTime()), event.getScheduledRandomAttendanceModel().getDuration(), event.getScheduledRandomAttendanceModel().getPrimarySlotId());
        }
    }

    private void enableMarkButton(long scheduleTime, int timer, int primarySlotId) {
        // The slot stays open for the given minutes after its scheduled epoch time in ms. For
        // example, a slot scheduled 5 minutes ago with a 15-minute duration leaves 600000 ms, so
        // the button shows and ticks every second; a zero or past time hides it.
        if (scheduleTime > 0) {
            long remainingTime = scheduleTime + (long) timer * 60 * 1000 - System.currentTimeMillis();
            if (remainingTime > 0) {
                btnMarkAttendance.setVisibility(View.VISIBLE);
                if (timers != null) timers.cancel();
                timers = new CountDownTimer(remainingTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        btnMarkAttendance.setText("Mark Attendance Again :" + getTime(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, slots past their window are updated in the
                        // table and the button is hidden.
                        updateSchedule();
                        btnMarkAttendance.setVisibility(View.GONE);
                    }
                }.start();
            } else {
                btnMarkAttendance.setVisibility(View.GONE);

            }
        } else {
            btnMarkAttendance.setVisibility(View.GONE);

        }
    }

    /**
     * Splits ms into hours, leftover minutes and leftover seconds. For example, 3725000 ms gives 1
     * h, 62 - 60 = 2 m and 3725 - 3720 = 5 s, shown as 01h:02m:05s.
     */
    public String getTime(long milliseconds) {
        long hours, minutes, seconds;
        hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds));
        seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds));
        return String.format("%02dh:%02dm:%02ds", hours, minutes, seconds);
    }

    private void checkScheduleTimeDB() {
        // A DAO failure is logged and treated as an empty schedule.
        List<ScheduledRandomAttendanceModel> scheduledRandomAttendanceModelList = new ArrayList<>();
        try {
            scheduledRandomAttendanceModelList.addAll(new ScheduleSavedRandomAttendanceDao().fetchScheduledList(CurrentUserDetails.getProjectId()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (scheduledRandomAttendanceModelList.size() > 0) {
            for (int i = 0; i < scheduledRandomAttendanceModelList.size(); i++) {
                // A slot qualifies when its running flag is 1, it has a non-empty scheduled time
                // and its completed flag is 0.
                if (scheduledRandomAttendanceModelList.get(i).isRunningSlot() == 1 && scheduledRandomAttendanceModelList.get(i).getScheduledTime() != null && !scheduledRandomAttendanceModelList.get(i).getScheduledTime().isEmpty() && scheduledRandomAttendanceModelList.get(i).isCompleted() == 0) {
                    scheduledRandomAttendanceModel = scheduledRandomAttendanceModelList.get(i);
                    enableMarkButton(Long.parseLong(scheduledRandomAttendanceModelList.get(i).getScheduledTime()), scheduledRandomAttendanceModelList.get(i).getDuration(), scheduledRandomAttendanceModelList.get(i).getPrimarySlotId());
                    // only the first running slot is handled
                    break;
                }
            }
        }
    }

    private void updateSchedule() {
        List<ScheduledRandomAttendanceModel> scheduledRandomAttendanceModelList = new ArrayList<>();
        try {
            scheduledRandomAttendanceModelList.addAll(new ScheduleSavedRandomAttendanceDao().fetchScheduledList(CurrentUserDetails.getProjectId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (scheduledRandomAttendanceModelList.size() > 0) {
            for (int i = 0; i < scheduledRandomAttendanceModelList.size(); i++) {
                // Unlike checkScheduleTimeDB, every qualifying slot is checked, not only the
                // first, and scheduledRandomAttendanceModel ends as the last one seen.
                if (scheduledRandomAttendanceModelList.get(i).isRunningSlot() == 1 && scheduledRandomAttendanceModelList.get(i).getScheduledTime() != null && !scheduledRandomAttendanceModelList.get(i).getScheduledTime().isEmpty() && scheduledRandomAttendanceModelList.get(i).isCompleted() == 0) {
                    scheduledRandomAttendanceModel = scheduledRandomAttendanceModelList.get(i);
                    long scheduledTime = Long.parseLong(scheduledRandomAttendanceModelList.get(i).getScheduledTime());
                    int minutes = 0, seconds = 0;
                    if (scheduledTime > 0) {

                        // Remaining whole seconds are split into minutes and seconds. For example,
                        // -30 s gives 0 minutes, since division truncates toward zero, and -30
                        // seconds, so the slot has expired; a zero scheduled time leaves both at 0
                        // and also counts as expired.
                        int intervalTime = (int) ((scheduledTime + (long) scheduledRandomAttendanceModelList.get(i).getDuration() * 60 * 1000 - System.currentTimeMillis()) / 1000);
                        minutes = intervalTime / 60;
                        seconds = intervalTime - (60 * minutes);
                    }
                    if (minutes <= 0 && seconds <= 0) {
                        // Sets the slot's state to 2, which the comment in
                        // setScheduleRandomAttendanceObj lists as cancelled, and drops its alarm.
                        new ScheduleSavedRandomAttendanceDao().updateData(scheduledRandomAttendanceModel.getProjectId(), scheduledRandomAttendanceModel.getPrimarySlotId(), 2);
                        AlarmManagerHelper.cancelAlarmNotification(AttendanceActivity.this, scheduledRandomAttendanceModel);
                    }
                }
            }
        }
    }

    private void setRecyclerViewData() {
        // Lists finished slots: completed ones with a marked time, and unmarked ones whose running
        // flag is 2.
        List<ScheduledRandomAttendanceModel> arlScheduleList = new ArrayList<>();
        List<ScheduledRandomAttendanceModel> arlGenericSavedRandomAttendance = new ArrayList<>();
        arlGenericSavedRandomAttendance.clear();
        arlScheduleList.clear();
        try {
            arlGenericSavedRandomAttendance.addAll(new ScheduleSavedRandomAttendanceDao().fetchScheduledList(CurrentUserDetails.getProjectId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (arlGenericSavedRandomAttendance.size() > 0) {
            for (int i = 0; i < arlGenericSavedRandomAttendance.size(); i++) {
                if (arlGenericSavedRandomAttendance.get(i).getMarkedTime() != null && arlGenericSavedRandomAttendance.get(i).getMarkedTime().length() > 0 && arlGenericSavedRandomAttendance.get(i).isCompleted() == 1) {
                    arlScheduleList.add(arlGenericSavedRandomAttendance.get(i));
                } else if (arlGenericSavedRandomAttendance.get(i).getMarkedTime().length() == 0 && arlGenericSavedRandomAttendance.get(i).isRunningSlot() == 2) {
                    arlScheduleList.add(arlGenericSavedRandomAttendance.get(i));
                }
            }
            // The list is shown whenever the project has any scheduled rows, even if none pass the
            // filter, and a new adapter is attached on each call.
            rlvRandomAttendance.setVisibility(View.VISIBLE);
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            rlvRandomAttendance.setHasFixedSize(true);
            // use a linear layout manager
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            rlvRandomAttendance.setLayoutManager(mLayoutManager);
            // specify an adapter
            TimeListAdapter mAdapter = new TimeListAdapter(this, arlScheduleList);
            rlvRandomAttendance.setAdapter(mAdapter);
        }
    }

    public void showRemarksList(View view) {
        // Toggles the remarks list open and closed.
        if (remarksRecyclerView.getVisibility() == View.GONE) {
            remarksRecyclerView.setVisibility(View.VISIBLE);
        } else {
            remarksRecyclerView.setVisibility(View.GONE);
        }
    }

    public void setSelectedAttendanceRemark() {
        // Takes the adapter's current pick. The Others field opens when selectedRemark.toString()
        // equals Others in any letter case, and the save handler then builds the remark from the
        // typed text.
        selectedRemark = genericDialogAdapter.getSelected();
        remarksButton.setText(selectedRemark.getAttendanceRemarks());
        remarksRecyclerView.setVisibility(View.GONE);
        if (selectedRemark != null && selectedRemark.toString().equalsIgnoreCase("Others")) {
            otherRemarkEditText.setVisibility(View.VISIBLE);
            otherRemarkEditText.requestFocus();
        } else {
            otherRemarkEditText.setVisibility(View.GONE);
        }
    }

}
