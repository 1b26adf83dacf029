package com.syvivik.activity;

import static com.syvivik.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvivik.R;
import com.syvivik.database.RMSManager;
import com.syvivik.database.TblActivityGeofencingDao;
import com.syvivik.database.dao.TblAttendanceRemarksDao;
import com.syvivik.database.model.TblAttendanceRemarks;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Sync;
import com.syvivik.start.DeviceShadows;
import com.syvivik.webservice.apimodel.ActivityGeofencingListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Attendance marked where the project restricts it to the user's outlets, on the start's device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceShadows.Location.class})
public class AttendanceActivityNewTest extends StartsDevice {

    /** Geofencing for the user's and subordinates' stores (applicable for 2) without a role-wise distance: the project's 500 m holds, and Asha stands at her store. */
    @Test
    public void presentAtTheStoreWithTheProjectsToleranceOnlyIsSaved() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("asha.rao@example.com", "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        CurrentUserDetails.setGpsLocation(AT_THE_STORE);
        new TblActivityGeofencingDao().insertList(Collections.singletonList(new Gson().fromJson(
                "{activityId:1,geoDistance:0,roleId:3,activityTypeName:'Attendance',roleName:'FOS',activityType:1,projectId:501,applicableFor:2,status:1}", ActivityGeofencingListResponse.class)));
        new RMSManager().execRawSql("UPDATE tbl_projects SET tolerance_attendance_value = 500 WHERE project_id = 501");
        new RMSManager().execRawSql("UPDATE tbl_attendance_status SET restrict_attendance = 1 WHERE project_id = 501");
        AttendanceActivityNew attendance = Robolectric.buildActivity(AttendanceActivityNew.class).setup().get();
        attendance.findViewById(R.id.attendance_status_button).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        ((RadioGroup) status.findViewById(R.id.dialog_radio_group)).getChildAt(0).performClick(); // Present
        status.findViewById(R.id.save_btn).performClick();
        attendance.findViewById(R.id.submit_button).performClick();
        assertEquals(attendance.getString(R.string.attendanceSavedSuccess_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** The network drops after the screen has checked it and before the subordinates' stores are fetched: the screen says so and goes on. */
    @Test
    public void networkLostBeforeTheSubordinatesStoresAreFetchedIsShown() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("asha.rao@example.com", "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        new TblActivityGeofencingDao().insertList(Collections.singletonList(new Gson().fromJson(
                "{activityId:1,geoDistance:0,roleId:3,activityTypeName:'Attendance',roleName:'FOS',activityType:1,projectId:501,applicableFor:2,status:1}", ActivityGeofencingListResponse.class)));
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add); // the fetch waits for a worker
        Robolectric.buildActivity(AttendanceActivityNew.class).setup();
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // the network drops
        List<Throwable> crashes = new ArrayList<>();
        for (Runnable task : tasks) {
            Thread worker = new Thread(task);
            worker.setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
            worker.start();
            worker.join();
        }
        idle();
        assertEquals(Collections.emptyList(), crashes);
        assertEquals("No Internet Connection available.", ShadowToast.getTextOfLatestToast());
    }

    /** A remark typed into the remarks dialog without an option chosen is taken as "Others - " and the text. */
    @Test
    public void remarkTypedWithoutAnOptionIsTaken() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("asha.rao@example.com", "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        new TblAttendanceRemarksDao().insertMasterLocal(Collections.singletonList(new Gson().fromJson(
                "{projectId:501,attendanceRemarksId:73,attendanceStatusId:61,attendanceRemarks:'Late start',isRemarkActive:1,isMappingActive:1}", TblAttendanceRemarks.class)));
        AttendanceActivityNew attendance = Robolectric.buildActivity(AttendanceActivityNew.class).setup().get();
        attendance.findViewById(R.id.attendance_status_button).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        ((RadioGroup) status.findViewById(R.id.dialog_radio_group)).getChildAt(0).performClick(); // Present
        status.findViewById(R.id.save_btn).performClick();
        attendance.findViewById(R.id.select_attendance_remarks).performClick();
        Dialog remarks = ShadowDialog.getLatestDialog();
        ((EditText) remarks.findViewById(R.id.others_remark)).setText("Fever");
        remarks.findViewById(R.id.save_btn).performClick();
        assertEquals("Others - Fever", ((TextView) attendance.findViewById(R.id.select_attendance_remarks)).getText().toString());
    }
}
