/*
 * Foreground service that uploads a video file with a post's details, then uploads a JPEG
 * thumbnail of it, and reports the outcome through a local broadcast. onStartCommand shows the
 * notification, checks the intent extras and queues postUploadVideo on a single worker thread, so
 * uploads run one at a time. The outcome paths end in sendLocalBroadcast, which deletes the named
 * file and decrements count, the number of started requests still in progress. When count reaches
 * zero the service stops itself. A thumbnail upload finishes on Retrofit's callback thread, so
 * count is changed only under the service's lock.
 */
package com.syvivik.util.service;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syvivik.R;
import com.syvivik.activity.PostActivity;
import com.syvivik.edge.Gac;
import com.syvivik.webservice.apimodel.UploadThumbnailRequest;
import com.syvivik.webservice.apimodel.UploadVideoResponse;
import com.syvivik.webservice.apimodel.post.PostRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoUploadService extends Service {
    private static final String TAG = "VideoUploadService";
    public static final String CHANNEL_ID = "VideoUploadServiceChannel";
    /**
     * Every start reuses this id, so a single notification stays shown however many uploads are
     * queued.
     */
    private final int SERVICE_ID = 1337;
    private ExecutorService executor;
    /**
     * Raised once per start request and lowered once per outcome broadcast.
     */
    private int count;


    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate: Service");
        // A single thread runs queued uploads in order, one at a time.
        executor = Executors.newSingleThreadExecutor();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand: Service");

        // Check and Request Permission
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                if (getApplicationContext() instanceof Activity)
                    ActivityCompat.requestPermissions((Activity) getApplicationContext(),
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            1);
            }
        }

        // Create the NotificationChannel
        createNotificationChannel();

        Intent notificationIntent = new Intent(this, PostActivity.class);
        // Tapping the notification opens PostActivity; FLAG_UPDATE_CURRENT replaces the extras of
        // an existing matching PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, Build.VERSION.SDK_INT >= 33 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Uploading video")
                .setContentText("Please wait...")
                .setSmallIcon(R.mipmap.ic_launcher_new)
                .setContentIntent(pendingIntent)
                .build();

        // From API 33 the foreground service also declares the data-sync type.
        if (Build.VERSION.SDK_INT >= 33)
            startForeground(SERVICE_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        else
            startForeground(SERVICE_ID, notification);

        // Raised before the extras are checked, so the broadcast on the invalid path balances it.
        synchronized (this) {
            count++;
        }
        // The "imageFileName" extra is the path of the file that is uploaded and read for the
        // thumbnail.
        String videoName = intent.getStringExtra("imageFileName");
        String videoFilePath = intent.getStringExtra("videoTempPath");
        PostRequest postRequest = (PostRequest) intent.getSerializableExtra("postRequest");


        // Any missing extra ends the request here. If videoFilePath is null, no file is deleted.
        if (videoName == null || videoFilePath == null || postRequest == null) {
            sendLocalBroadcast("invalidVideo", videoFilePath);
            return START_NOT_STICKY;
        }

        String inputPath = videoFilePath + System.currentTimeMillis() + ".mp4";

        executor.execute(() -> {
            try {
                Log.e(TAG, "onStartCommand: VID PATH-> " + inputPath);
                // The same path is passed as both the upload file and the thumbnail source.
                postUploadVideo(postRequest, videoName, videoName);
            } catch (Exception e) {
                Log.e(TAG, "compressVideo: Invalid File");
                sendLocalBroadcast("invalidVideo", videoFilePath);
            }
        });

        return START_NOT_STICKY;
    }

    private void createNotificationChannel() {
        // Only needed for Android Oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreating a channel with the same id and values performs no operation, so calling
            // this on every start is harmless.
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Upload Video Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Blocking upload. Without a network, nothing is sent and a failure is broadcast.
     */
    private void postUploadVideo(PostRequest request, String imageFilePath, String videoTempFile) {
        if (Gac.getInstance().isNetworkAvailable()) {
            // LinkedHashMap keeps these entries in insertion order.
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("userId", request.getUserId());
            map.put("userName", request.getUserName());
            map.put("projectId", request.getProjectId());
            map.put("desc", request.getDesc());
            map.put("postDate", request.getPostDate());
            map.put("city", request.getCity());
            map.put("version", request.getVersion());
            map.put("device", request.getDevice());
            map.put("gps", request.getGps());
            map.put("swagId", request.getSwagId());
            map.put("gpsAccuracy", request.getGpsAccuracy());
            map.put("deviceType", request.getDevice());
            map.put("firebaseToken", "");

            File file = new File(imageFilePath);
            MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse("video/*"), file));
            Call<UploadVideoResponse> call = Gac.getInstance().getApiClient().uploadVideo(map, body);

            try {
                // execute blocks this worker thread until the reply arrives, so the next queued
                // upload waits for it.
                Response<UploadVideoResponse> response = call.execute();
                Log.e(TAG, "onResponse: URL-> " + response.raw().request().url());
                // Success needs a parsed body with isSuccess true; an HTTP error status leaves
                // body null and counts as failure.
                if (response.body() != null && response.body().isSuccess()) {
                    Log.e(TAG, "postUploadVideo: 1");
                    // The thumbnail upload starts only after the video upload succeeds. Success is
                    // broadcast from its callback, or at once when the clip gives no thumbnail.
                    sendThumbnail(videoTempFile, response.body().getCompletePath(), imageFilePath);
                } else {
                    Log.e(TAG, "postUploadVideo: 1.1");
                    sendLocalBroadcast("videoUploadFailed", imageFilePath);
                }
            } catch (IOException e) {
                Log.e(TAG, "postUploadVideo: 1.2");
                call.cancel();
                e.printStackTrace();
                sendLocalBroadcast("videoUploadFailed", imageFilePath);
            }
        } else {
            sendLocalBroadcast("videoUploadFailed", imageFilePath);
        }
    }

    private void sendThumbnail(String fullPath, String completePath, String videoTempFile) {
        // Returns null when no frame can be decoded from the file.
        Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(fullPath, MediaStore.Video.Thumbnails.MINI_KIND);
        // The video is already uploaded, so a clip without a frame is posted without a thumbnail.
        if (bmThumbnail == null) {
            sendLocalBroadcast("videoUploadSuccess", videoTempFile);
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The thumbnail is encoded as JPEG at quality 100, and Base64.DEFAULT wraps the output
        // into lines.
        bmThumbnail.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        String base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT);
        // replace is literal and "\\\\" is two backslash characters, so "a/b" becomes "a\\b".
        // enqueue returns at once, so the worker thread may start the next upload while this one
        // is in flight.
        Gac.getInstance().getApiClient().uploadVideoThumbnail(new UploadThumbnailRequest(base64Image, completePath.replace("/", "\\\\"))).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.e(TAG, "onResponse: URL-> " + response.raw().request().url());
                Log.e(TAG, "onResponse: -> " + response.toString());
                // onResponse runs for any HTTP reply, so every status the server returns is
                // broadcast as success; only a transport failure reaches onFailure.
                sendLocalBroadcast("videoUploadSuccess", videoTempFile);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                sendLocalBroadcast("videoUploadFailed", videoTempFile);
            }
        });
    }

    private void sendLocalBroadcast(String videoAction, String videoTempFile) {
        Log.e(TAG, "Broadcasting message-> " + videoAction);
        // Receivers listen for "video_upload_service" and tell outcomes apart by the "action"
        // extra.
        Intent intent = new Intent("video_upload_service");

        if (videoAction.equals("videoUploadSuccess")) {
            intent.putExtra("action", "videoUploadSuccess");
            intent.putExtra("message", "Video Upload Success!");
        } else if (videoAction.equals("videoUploadFailed")) {
            intent.putExtra("action", "videoUploadFailed");
            intent.putExtra("message", "Video Upload Failed! Please try again");
        } else {
            intent.putExtra("action", "invalidVideo");
            intent.putExtra("message", "Invalid File! Please select different file");
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        Log.e(TAG, "sendLocalBroadcast: " + videoTempFile);
        if (videoTempFile != null) {
            File file = new File(videoTempFile);
            // The file is deleted on every outcome that names one, and the log shows whether the delete succeeded.
            Log.e(TAG, "sendLocalBroadcast: " + file.delete());
        }
        // Uses the same lock as the increment in onStartCommand. Once the last open request
        // reports, stopSelf ends the service.
        synchronized (this) {
            count--;

            if (count == 0)
                stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy: Service");
        // shutdown lets already queued uploads finish but accepts no new ones.
        executor.shutdown();
        super.onDestroy();
    }
}
