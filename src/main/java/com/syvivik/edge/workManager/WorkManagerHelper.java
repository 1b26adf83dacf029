/*
 * Runs one background job per request, choosing the work by the integer UPLOAD_TYPE in its input
 * data. Types 1, 2, 3 and 5 pass a string from the input to the matching Gac upload call. Type 4
 * first promotes the job to the foreground, downloads a model file into app storage and then
 * uploads a debug log. doWork turns the outcome into a WorkManager result and asks for a retry
 * when neither the upload nor the download reports success. WorkRequestHelper builds the requests
 * that feed this worker.
 */
package com.syvivik.edge.workManager;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.firebase.storage.UploadTask;
import com.syvivik.edge.Gac;
import com.syvivik.util.NotificationUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

public class WorkManagerHelper extends Worker {

    public WorkManagerHelper(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data uploadData = getInputData();
        // A missing UPLOAD_TYPE reads as 0, which matches no case, leaves both outcomes null and
        // ends in a retry.
        int uploadType = uploadData.getInt("UPLOAD_TYPE", 0);

        UploadTask uploadTask = null;
        String isModelDownloaded = null;
        switch (uploadType){
            case 1:
                uploadTask = Gac.getInstance().uploadDatabaseToFirebaseStorage(uploadData.getString("DATABASE_NAME"));
                break;
            case 2:
                uploadTask = Gac.getInstance().uploadExceptionLogToFirebaseStorage(uploadData.getString("EXCEPTION_LOG"));
                break;
            case 3:
                uploadTask = Gac.getInstance().uploadLogToFirebaseStorage(uploadData.getString("LOG"));
                break;
            case 4:
                // The job is promoted to the foreground before the blocking download, so a
                // notification stays visible while the model file is fetched.
                setForegroundAsync(createModelForegroundInfo());
                isModelDownloaded  = downloadCustomModel();
                uploadTask = Gac.getInstance().uploadDebugLogToFirebaseStorage(uploadData.getString("DEBUG_LOG"));
                break;
            case 5:
                uploadTask = Gac.getInstance().uploadDebugLogToFirebaseStorage(uploadData.getString("DEBUG_LOG"));
                break;
        }

        // An upload counts only if its task already reports success at this point, so a task still
        // in flight falls through. Upload success is checked first; in type 4 an unsuccessful
        // upload leaves the result to the download branch, where "SUCCESS" still gives success.
        if (uploadTask != null && uploadTask.isSuccessful()) {
            return Result.success();
        }else if(isModelDownloaded != null){
            if(isModelDownloaded.equals("SUCCESS")){
                return Result.success();
            }else {
                return Result.retry();
            }
        }else {
            return Result.retry();
        }
    }

    private ForegroundInfo createModelForegroundInfo(){
        String channelName = "Downloading Model";
        String channelId = "Acme Field";
        Context context = getApplicationContext();
        String title = "Downloading";
        String message = "Downloading Validation Model";

        //Channel ID & Channel name
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26, so older devices build the
            // notification without creating one.
            NotificationUtil.getInstance().createNotificationChannel("Download", channelName, channelId, context);
        }
        //Notification Builder
        Notification notification = NotificationUtil.getInstance().createNotification(title, message, context, null, true).build();
        // 1000 is the id of the notification shown while the job runs in the foreground.
        return new ForegroundInfo(1000, notification);
    }

    public String downloadCustomModel() {
        try {
            URL u = new URL(Gac.getInstance().getFileURL() + "/images/ml_models/face_feature.tflite");
            URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
            // The whole body is read into one array sized by Content-Length.
            int contentLength = conn.getContentLength();

            DataInputStream stream = new DataInputStream(conn.getInputStream());
            byte[] buffer;
            try {
                // An unknown length of -1 makes this allocation throw, and a body shorter than the
                // length makes readFully throw EOFException; both are caught below, so the method
                // returns null.
                buffer = new byte[contentLength];
                stream.readFully(buffer);
            } finally {
                stream.close();
            }

            // The file goes into the app-private User_Reference directory and replaces any earlier
            // face_feature.tflite there.
            DataOutputStream fos = new DataOutputStream(new FileOutputStream(new File(Gac.getInstance().getApplicationContext().getDir("User_Reference", Context.MODE_PRIVATE), "face_feature.tflite")));
            try {
                fos.write(buffer);
                fos.flush();
            } finally {
                fos.close();
            }

            return "SUCCESS";
        } catch (Exception e) {
            // Any failure in connecting, reading or writing is only printed; the null return then
            // leads doWork to a retry.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onStopped() {
    }
}
