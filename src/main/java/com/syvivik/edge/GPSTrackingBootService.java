package com.syvivik.edge;

import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.ScheduleSavedRandomAttendanceDao;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.model.ScheduledRandomAttendanceModel;
import com.syvivik.model.BackgroundServiceModel;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Restarts GPS-tracking alarms or random-attendance alarms, depending on the job extras. All work
 * runs synchronously on the main thread inside onStartJob.
 */
public class GPSTrackingBootService extends JobService {

    /**
     * Job ids are the project id plus a fixed offset. Project 7 gives 20007 for tracking and 40007
     * for random attendance. The two ranges stay apart while project ids are below 20000.
     */
    public static final int GpsTrackingJobId = 20000;
    public static final int RandomAttendanceJobId = 40000;


    public static void cancelGpsTracking(Context context, int projectId)
    {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        scheduler.cancel(projectId + GpsTrackingJobId);
    }

    public static void cancelRandomAttendance(Context context, int projectId)
    {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        scheduler.cancel(projectId + RandomAttendanceJobId);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // GpsTracking carries a BackgroundServiceModel as JSON.
        if (params.getExtras().getString("GpsTracking")!=null) {

            String trackingData = params.getExtras().getString("GpsTracking");
            Gson gson = new Gson();
            BackgroundServiceModel model = gson.fromJson(trackingData, BackgroundServiceModel.class);
            TblProjectsDao projectsDao = new TblProjectsDao();
            TblProjects data = projectsDao.fetchGpsTracking(model.getProjectId());
            TblAttendanceDao attendanceDao = new TblAttendanceDao();
            boolean isPresentToday = attendanceDao.isTodayPresentExist();

            Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
            int intentFlag = PendingIntent.FLAG_NO_CREATE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intentFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE;
            }

            boolean alarmUp = (PendingIntent.getBroadcast(getApplicationContext(), model.getProjectId() + 10000,
                    intent,
                    intentFlag) != null);

            // Tracking is rescheduled only with a present record for today, tracking allowed (1)
            // and a frequency above 0.
            if (isPresentToday && data.getGpsTrackingAllowed() == 1 && data.getGpsTrackingFrequency() > 0 && !alarmUp) {
                AlarmManagerHelper.scheduleContinuousGpsTracking(getApplicationContext(), model);
                AlarmManagerHelper.scheduleCancelContinuousGpsTracking(getApplicationContext(), model);
                AlarmManagerHelper.enableBootReceiver(getApplicationContext());
            }
        }else if(params.getExtras().getInt("RandomAttendanceProject", 0)!=0){
            int projectId = params.getExtras().getInt("RandomAttendanceProject", 0);
            ScheduleSavedRandomAttendanceDao scheduleSavedRandomAttendanceDao = new ScheduleSavedRandomAttendanceDao();
            List<ScheduledRandomAttendanceModel> scheduledRandomAttendanceModels = scheduleSavedRandomAttendanceDao.fetchScheduledList(projectId);
            TblAttendanceDao attendanceDao = new TblAttendanceDao();
            boolean isSignedOut = attendanceDao.isSignedOutForToday();
            Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
            for(ScheduledRandomAttendanceModel scheduledRandomAttendanceModel:scheduledRandomAttendanceModels){
                intent.setAction("RANDOM_ATTENDANCE_" + scheduledRandomAttendanceModel.getPrimarySlotId());
                int intentFlag = PendingIntent.FLAG_NO_CREATE;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    intentFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE;
                }
                boolean alarmUp = (PendingIntent.getBroadcast(getApplicationContext(), scheduledRandomAttendanceModel.getPrimarySlotId(),
                        intent,
                        intentFlag) != null);
                // Only slots still in the future are scheduled, and none after today's sign-out. A
                // null scheduledTime throws from requireNonNull.
                if(!isSignedOut && !alarmUp && Long.parseLong(Objects.requireNonNull(scheduledRandomAttendanceModel.getScheduledTime()))> Calendar.getInstance().getTimeInMillis()){
                    AlarmManagerHelper.scheduleRepeatingRTCNotification(getApplicationContext(), scheduledRandomAttendanceModel);
                    AlarmManagerHelper.enableBootReceiver(getApplicationContext());
                }
            }if (isSignedOut) {
                // After sign-out, the project's job (project id plus 40000) is cancelled.
                cancelRandomAttendance(getApplicationContext(), projectId);
            }
        }
        // false: the work is finished on return and no reschedule is asked for.
        return false;
    }



    @Override
    public boolean onStopJob(JobParameters params) {
        // No retry when the system stops the job.
        return false;
    }
}
