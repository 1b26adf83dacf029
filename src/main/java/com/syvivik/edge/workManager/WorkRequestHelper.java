/*
 * Builds the one-time WorkManager requests that run WorkManagerHelper, packing the payload string
 * and its upload type into input data and attaching constraints and backoff. Uploads wait for a
 * network connection and a battery that is not low. The model download waits for a network
 * connection and free storage, and it still runs when the battery is low.
 */
package com.syvivik.edge.workManager;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import java.util.concurrent.TimeUnit;

public class WorkRequestHelper {

    public static Constraints getFirebaseUploadConstraint(){
        return new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresCharging(false)
                .setRequiresBatteryNotLow(true)
                .build();
    }

    public static Constraints getModelDownloadConstraint(){
        return new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresCharging(false)
                .setRequiresBatteryNotLow(false)
                .setRequiresStorageNotLow(true)
                .build();
    }

    /**
     * uploadKey must be the key the worker reads for the given uploadType, such as DATABASE_NAME
     * for 1 or LOG for 3; otherwise the worker passes null to the upload call.
     */
    public static OneTimeWorkRequest getFirebaseUploadRequest(String uploadKey, String value, int uploadType){
        Data uploadData = new Data.Builder()
                .putString(uploadKey, value)
                .putInt("UPLOAD_TYPE", uploadType)
                .build();

        // After the worker returns a retry, the next attempt waits 3000 ms at first, and the delay
        // grows exponentially on each further retry.
        return new OneTimeWorkRequest.Builder(WorkManagerHelper.class)
                .setInputData(uploadData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL,3000, TimeUnit.MILLISECONDS)
                .setConstraints(getFirebaseUploadConstraint())
                .build();
    }

    public static OneTimeWorkRequest getModelDownloadRequest(String uploadKey, String value){
        // Type 4 also uploads the string stored under DEBUG_LOG after the download, so callers
        // pass that key to have a log uploaded.
        Data uploadData = new Data.Builder()
                .putString(uploadKey, value)
                .putInt("UPLOAD_TYPE", 4)
                .build();

        return new OneTimeWorkRequest.Builder(WorkManagerHelper.class)
                .setInputData(uploadData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL,3000, TimeUnit.MILLISECONDS)
                .setConstraints(getModelDownloadConstraint())
                .build();
    }
}
