package com.syvivik.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvivik.R;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblTimeSpentOnStoreDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.model.TimeSpentOnStoreDetailsModel;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.TransactionsUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Base of the app's screens: runtime-permission checks, the time spent at a store per module, the
 * green tick for a finished module, and the attendance prompt raised by a notification of another
 * project (showAttendanceDialog, tempProjectId).
 */
public class BaseActivity extends AppCompatActivity {
    public static boolean showAttendanceDialog;
    public static int tempProjectId;

    public static final int PERMISSION_REQUEST_CODE = 1001;

    protected Context mContext;
    protected boolean timeSpentOnStoreEnabled;
    private Date inTime = new Date();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        inTime = new Date();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (showAttendanceDialog && !isFinishing()) {
            showAttendanceDialog = false;
            final int projectId = tempProjectId;
            new AlertDialog.Builder(this)
                    .setTitle(R.string.attendance)
                    .setMessage(R.string.attendance_not_marked_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (dialog, which) -> startActivity(new Intent(this, AttendanceActivityNew.class)
                            .putExtra("Attendance", true).putExtra("PROJECT_ID", projectId)))
                    .show();
        }
    }

    /** Records the time from this screen's start to now against the store and module. */
    public void processTimeSpentOnStore(int moduleId, int storeId) {
        Date outTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
        JsonObject row = new JsonObject();
        row.addProperty("inTime", format.format(inTime));
        row.addProperty("outTime", format.format(outTime));
        row.addProperty("moduleId", moduleId);
        row.addProperty("projectId", CurrentUserDetails.getProjectId());
        row.addProperty("storeId", storeId);
        row.addProperty("totalTime", String.valueOf((outTime.getTime() - inTime.getTime()) / 1000));
        new TblTimeSpentOnStoreDao(this).insertTransaction(new Gson().fromJson(row, TimeSpentOnStoreDetailsModel.class));
    }

    public void saveDetailsForGreenTick(int projectId, int storeId, int moduleType, int moduleId) {
        TransactionsUtil.saveTransactionsDetailsForGreenTick(projectId, storeId, moduleType, moduleId);
    }

    /**
     * Whether the user stands within the allowed distance of the store, as the store screens check
     * it: the role's tolerance for a store visit (geofencing action 2), else the project's, in
     * metres; true when GPS detection is off, no tolerance is set or the distance is unknown.
     */
    public boolean checkDistanceValidation(int storeId) {
        if (new TblUsersDao().fetchDetectGpsStatus() == 0) return true;
        int tolerance = CommonUtil.getToleranceValueBasedOnRole(2, CurrentUserDetails.getProjectId());
        if (tolerance == 0) tolerance = new TblProjectsDao().fetchToleranceValue();
        if (tolerance == 0) return true;
        float distance = new PlannedStoreListHelper().calculateStoreDistance(new TblStoresDao().storeGps(storeId));
        return distance < 0 || distance * 1000 <= tolerance;
    }

    // ---- runtime permissions: each check asks for what is missing and returns whether all are granted ----

    private boolean checkAndRequest(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        if (missing.isEmpty()) return true;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        return false;
    }

    private static String readImages() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private static String readVideos() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public boolean isPermissionsGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkIfCameraPermissionsGranted() {
        return checkAndRequest(Manifest.permission.CAMERA);
    }

    public boolean checkIfVideoAndRecordAudioPermissionsGranted() {
        return checkAndRequest(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    public boolean checkIfReadImagePermissionsFromExternalMemoryGrantedForImageUpload() {
        return checkAndRequest(readImages());
    }

    public boolean checkIfReadVideoPermissionsFromExternalMemoryGrantedForVideoUpload() {
        return checkAndRequest(readVideos());
    }

    public boolean checkIfPermissionsGrantedFromExternalMemoryForFileUpload() {
        return Build.VERSION.SDK_INT >= 33 ? checkAndRequest(readImages(), readVideos()) : checkAndRequest(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean checkIfCallLogPermissionsGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCallLogPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALL_LOG}, PERMISSION_REQUEST_CODE);
    }
}
