/*
 * Runs a data sync on launch with options taken from the Intent, then reports completion through
 * FlutterUtils and closes itself. With SFA_STATUS true (the default), it runs the full sync; when
 * that finishes, it saves today's random attendance schedules for each of the user's projects and
 * starts uploading them in the background. With SFA_STATUS false, it only shows the sync-complete
 * dialog. Both paths end the same way inside SyncUtil's done callback: setSyncResult, then finish.
 */
package com.syvivik.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.R;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.RandomAttendanceDao;
import com.syvivik.database.dao.ScheduleSavedRandomAttendanceDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.model.RandomAttendanceList;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Sync;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.FlutterUtils;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.SyncUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;

import java.util.List;

public class SyncActivity extends AppCompatActivity {

    /**
     * All three flags default to true, both here and when the Intent lacks the extra.
     */
    private boolean sfaStatus=true;
    private boolean crmInboundSyncStatus=true;
    private boolean crmOutboundSyncStatus=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);

        if (getIntent()!=null)
        {
            sfaStatus = getIntent().getBooleanExtra("SFA_STATUS", true);
            crmInboundSyncStatus = getIntent().getBooleanExtra("CRM_INBOUND_SYNC_STATUS", true);
            crmOutboundSyncStatus =  getIntent().getBooleanExtra("CRM_OUTBOUND_SYNC_STATUS", true);
        }

        if (sfaStatus) {
            // The work below runs only inside this callback, so it happens after SyncUtil reports
            // the sync as done; syncCount is not used.
            new SyncUtil(getApplicationContext(), this, true,crmInboundSyncStatus,crmOutboundSyncStatus, new SyncUtil.SyncDoneCallback() {
                @Override
                public void syncDone(int syncCount) {


                    TblProjectsDao tblProjectsDao = new TblProjectsDao();
                    List<TblProjects> tblProjectsList = tblProjectsDao.fetchProjectList(CurrentUserDetails.getUserId());
                    // With no projects, nothing is scheduled or uploaded, but the result is still
                    // reported and the activity still finishes.
                    if (tblProjectsList!=null && tblProjectsList.size()>0) {
                        for (int i = 0; i < tblProjectsList.size(); i++) {
                            RandomAttendanceDao randomAttendanceDao = new RandomAttendanceDao();
                            List<RandomAttendanceList> randomAttendanceLists = randomAttendanceDao.fetchTodaySlotByProject(tblProjectsList.get(i).getProjectId());
                            // Projects with no slots for today get no saved schedule.
                            if (randomAttendanceLists.size() > 0) {
                                new ScheduleSavedRandomAttendanceDao(SyncActivity.this).createAndSaveSchedule(tblProjectsList.get(i).getProjectId(), randomAttendanceLists);
                            }
                        }
                        // Called once, after the schedules for every project are saved, so the
                        // upload sees all of them.
                        testNetworkConnectionAndUploadScheduleRandomAttendance();
                    }


                    FlutterUtils.getInstance().setSyncResult();
                    finish();
                }
            }).runSync();
        }
        else {
            new SyncUtil(getApplicationContext(), this, true,crmInboundSyncStatus,crmOutboundSyncStatus, new SyncUtil.SyncDoneCallback() {
                @Override
                public void syncDone(int syncCount) {
                    FlutterUtils.getInstance().setSyncResult();
                    finish();
                }
            }).showSyncCompleteDialog(true, true);
        }



    }


    /**
     * Hands the schedule and random attendance upload to AsyncUploadDataUtil. The Uploadable
     * returns true whenever the sync call returns normally.
     */
    private void testNetworkConnectionAndUploadScheduleRandomAttendance() {
        new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncScheduleAndRandomAttendance(SyncActivity.this);
                return true;
            }
        }).execute("");
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the locale of the saved language code, so this screen's
        // strings use the language chosen in the app.
        super.attachBaseContext(UiUtil.setLangLocale(newBase, SharedPreferenceUtil.getInstance().getLanguageCode()));
    }


}
