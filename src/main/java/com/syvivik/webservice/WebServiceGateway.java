/*
 * Wraps the app's Retrofit calls to the backend: connectivity check, login, push-token
 * registration, version check and notification fetch. Each method blocks on execute() and turns
 * failures into a default return value. A successful login also saves the first project logo and
 * the user image. Each image is downloaded on an AsyncTask, written in onPostExecute as a JPEG
 * into an app-private directory, and its file name is recorded in the local users table.
 */
package com.syvivik.webservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.syvivik.database.ProjectWiseUserDetails;
import com.syvivik.database.TblNotify;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.PreferencesDao;
import com.syvivik.database.dao.TblNotifyDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.webservice.apimodel.AppResourceRequest;
import com.syvivik.webservice.apimodel.AppResourceResponse;
import com.syvivik.webservice.apimodel.NotificationResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class WebServiceGateway {

    String returnString;
    private static final String IMAGE_DIRECTORY = "/1channel";



    /**
     * Downloads and decodes an image. It returns null if the URL is malformed, the request throws
     * an IOException, or BitmapFactory cannot decode the bytes, and it disconnects whenever a
     * connection was opened.
     */
    private static Bitmap getBitmapFromURL(String str) {
        Bitmap image = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(str);
            // Firebase Performance wraps the connection so the request is recorded as a network
            // trace.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setDoInput(true);
            connection.connect();
            InputStream in = connection.getInputStream();
            image = BitmapFactory.decodeStream(in);
            in.close();
        }catch(IOException ee){
            ee.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return image;
    }

    /**
     * Writes the downloaded user image as a full-quality JPEG into the app-private User_Image
     * directory and records its name in the users table. A null bitmap means the download or
     * decode failed, so the stored image is replaced with an empty value instead.
     */
    private static void saveImage(Bitmap myBitmap) {
        if(myBitmap != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // The current time in milliseconds makes each name distinct, e.g. a time of 123 gives
            // image_123.jpg. Files from earlier saves are left in place.
            String timeStamp = Calendar.getInstance().getTime().getTime() + "";
            String filen = "image_"+timeStamp + ".jpg";
            File file = new File(Gac.getInstance().getApplicationContext().getDir("User_Image", Context.MODE_PRIVATE), filen);

            try {
                FileOutputStream fo = new FileOutputStream(file);
                try {
                    fo.write(bytes.toByteArray());
                } finally {
                    fo.close();
                }
                // Runs only after the stream is written and closed, so the scanner sees the
                // complete file.
                MediaScannerConnection.scanFile(Gac.getInstance().getApplicationContext(), new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
                Log.d("TAG", "File Saved::--->" + file.getAbsolutePath());
                // The stored value is this prefix followed by the file name, e.g.
                // data:image/jpeg;base64,image_123.jpg, not encoded image data.
                String USER_IMAGE_KEY = "data:image/jpeg;base64,";
                updateUserImageInDatabase(USER_IMAGE_KEY + filen);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }else{
            updateUserImageInDatabase("");
        }
    }

    /**
     * Same steps as saveImage, but for the project logo. The file goes into the project_logo
     * directory, and the prefixed name is stored through updateProjectLogoInDatabase.
     */
    private static void saveProjLogo(Bitmap myBitmap) {
        if(myBitmap != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String timeStamp = Calendar.getInstance().getTime().getTime() + "";
            String filen = "image_"+timeStamp + ".jpg";
            File file = new File(Gac.getInstance().getApplicationContext().getDir("project_logo", Context.MODE_PRIVATE), filen);
            try {
                FileOutputStream fo = new FileOutputStream(file);
                try {
                    fo.write(bytes.toByteArray());
                } finally {
                    fo.close();
                }
                MediaScannerConnection.scanFile(Gac.getInstance().getApplicationContext(), new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
                Log.d("TAG", "File Saved::--->" + file.getAbsolutePath());
                String USER_IMAGE_KEY = "data:image/jpeg;base64,";
                updateProjectLogoInDatabase(USER_IMAGE_KEY + filen);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }else{
           updateProjectLogoInDatabase("");
        }
    }

    private static void updateUserImageInDatabase(String userImageUrl) {

        TblUsersDao tblUsersDao = new TblUsersDao();
        tblUsersDao.updateUserImageLocal(userImageUrl, 1);
    }

    private static void updateProjectLogoInDatabase(String projectLogoUrl) {
        TblUsersDao tblUsersDao = new TblUsersDao();
        tblUsersDao.updateProjectLogoLocal(projectLogoUrl);
    }


    /**
     * Pings the backend with the current user name. It returns 1 only when the response token
     * equals 1979 ignoring case. An exception, a null body or any other token gives 0.
     */
    public int testConnection()
    {
        AppResourceResponse appResponse;
        int status = 0;
        try
        {
            Call<AppResourceResponse> call;
            call = Gac.getInstance().getApiClient()
                    .getConnectionStatus(new AppResourceRequest(CurrentUserDetails.getUserName()));
            Response<AppResourceResponse> response = call.execute();
            appResponse = response.body();
        } catch (Exception e){
            Log.v("sync", String.valueOf(e.getMessage()));
            return 0;
        }

        if (appResponse == null)
            return 0;
        else if(appResponse != null && appResponse.getToken() != null && appResponse.getToken().length() > 0 && appResponse.getToken().equalsIgnoreCase("1979"))
            return 1;
        else
            return 0;
    }



    /**
     * Logs in synchronously and returns a TblUsers whose userId encodes the outcome: -1 when the
     * call throws, 0 when the body is null or carries userId 0, and otherwise the server's id with
     * the profile copied in. On success it starts the logo and user-image downloads and then
     * registers the Firebase token, in that order. The downloads finish later on their own.
     */
    public TblUsers makeLoginRequest(String userId, String password, boolean dealerAppSync) {

        Call<AppResourceResponse> call;
        AppResourceResponse appResponse;
        TblUsers retVal = new TblUsers();
        try {

            // The request carries the dealer-sync flag as 0 or 1 rather than as a boolean.
            int sync = 0;
            if(dealerAppSync)
                sync = 1;
            call = Gac.getInstance().getApiClient()
                    .makeLoginRequest(new AppResourceRequest(userId, password, sync));
            Response<AppResourceResponse> response = call.execute();
            appResponse = response.body();
        } catch (Exception e) {
            retVal.setUserId(-1);
            Log.e("makeLoginRequest", "Error parsing data " + e.toString());
            return retVal;
        }
        if (appResponse == null || appResponse.getUserId() == 0)
            retVal.setUserId(0);
        else {
            retVal.setUserId(appResponse.getUserId());
            retVal.setFirstName(appResponse.getFirstName());
            retVal.setLastName(appResponse.getLastName());
            // The server's userName becomes the user code, while the id typed at login becomes the
            // stored user name.
            retVal.setUserCode(appResponse.getUserName());
            retVal.setUserName(userId);
            retVal.setPassword(password);
            // User type is always set to -1 here, because the response does not supply it.
            retVal.setUserType(-1);
            retVal.setMobile(appResponse.getMobile());
            retVal.setDetectGPS(appResponse.getDetectGPS());
            retVal.setUserImage(appResponse.getUserImage());
            retVal.setPersonalEmail(appResponse.getPersonalEmail());
            retVal.setOfficialEmail(appResponse.getOfficialEmail());
            retVal.setProjectWiseUserDetails(appResponse.getProjectWiseUserDetails());
            saveProjectLogo(appResponse.getProjectWiseUserDetails());
            Log.d("Tag34", "saveUserImage call webServiceGateway");
            saveUserImage(appResponse.getUserImage());
            // Runs synchronously on the calling thread after both downloads are queued. Its
            // failures are only logged and do not change the returned user.
            saveFirebaseToken(userId, appResponse.getUserId());
        }
        return retVal;

    }

    /**
     * Starts a download for the first project entry whose app logo URL is non-null and non-empty.
     * Later entries are still looped over but skipped. For logos [null, "", "a", "b"] only "a" is
     * fetched, and if no entry qualifies, nothing is downloaded.
     */
    public void saveProjectLogo(List<ProjectWiseUserDetails> projectWiseUserDetails){
        boolean logoStored = false;
        for(int i = 0; i< projectWiseUserDetails.size(); i++){
            if(!logoStored){
                if(projectWiseUserDetails.get(i).getProjectLogoForApp() != null && !projectWiseUserDetails.get(i).getProjectLogoForApp().isEmpty())
                {
                    saveLogo(projectWiseUserDetails.get(i).getProjectLogoForApp());
                    logoStored = true;
                }
            }
        }
    }

    /**
     * Sends the Firebase token cached in shared preferences, together with the device name, app
     * version, the fixed OS string android and a device id. The response is ignored, and any
     * exception is only logged.
     */
    public void saveFirebaseToken(String username, int userId){
        String token = SharedPreferenceUtil.getInstance().getFirebaseToken();

        try {
            String deviceName = Gac.getInstance().deviceName();
            int app_version = Gac.getInstance().appVersion();
            String OS = "android";
            String deviceId = Gac.getInstance().uniqueDeviceId();
            Call<AppResourceResponse> call;
            call = Gac.getInstance().getApiClient()
                    .saveFirebaseToken(new AppResourceRequest(username, userId, deviceName, token, app_version, OS, deviceId));
            call.execute();


        } catch (Exception e) {
            Log.v("Exception saving token", String.valueOf(e.getMessage()));
        }

    }

    /**
     * Sends the installed version code and stores the server's version-required and new-version
     * data in preferences. It returns the response's error flag, or 0 when the body is null. When
     * the call throws, it returns 0 without touching preferences.
     */
    public int matchAppVersion(int versionCode) {

        AppResourceResponse appResponse;
        try {
            Call<AppResourceResponse> call ;
            call = Gac.getInstance().getApiClient()
                    .matchAppVersion(new AppResourceRequest(CurrentUserDetails.getUserName(), versionCode));
            Response<AppResourceResponse> response = call.execute();
            appResponse = response.body();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        PreferencesDao preferencesDao = new PreferencesDao();
        preferencesDao.insertVersionRequired(appResponse);
        preferencesDao.insertNewVersion(appResponse);
        return appResponse != null ? appResponse.getErrorFlag() : 0;

    }

    /**
     * Fetches notifications for the user and project and returns the ones it stored. The list is
     * empty when the call throws or no notifications come back. Messages containing "version code"
     * only update the minimum APK version and are neither stored nor returned.
     */
    public List<TblNotify> fetchNotifyListForUser(int userId, int projectId) {

        AppResourceResponse appResponse;
        TblNotify receivedNotification;
        List<TblNotify> retList = new ArrayList<>();
        try {
            Call<AppResourceResponse> call;
            call = Gac.getInstance().getApiClient()
                    .fetchNotifyList(new AppResourceRequest(CurrentUserDetails.getUserName(), userId, projectId, Gac.getInstance().appVersion(), "android"));
            Response<AppResourceResponse> response = call.execute();
            appResponse = response.body();
        } catch (Exception e) {
            e.printStackTrace();
            return retList;
        }
        if (appResponse == null || appResponse.getNotificationList() == null || appResponse.getNotificationList().size() <= 0)
            return retList;

        Log.v("fetchNotifyListForUser", appResponse.getNotificationList().toString());
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy hh:mm aaa", Locale.US);
        String date = sdf.format(new Date());

        for (NotificationResponse notificationResponse : appResponse.getNotificationList()) {
            // A "version code" message carries the minimum APK version after '@'
            if(notificationResponse.getNotifyMessage().contains("version code")){
                // For "version code@42" the text after '@' is 42. With no '@', indexOf gives -1
                // and the whole message is parsed. That case, or a tail such as " 42", throws
                // NumberFormatException, which is logged and leaves the stored minimum unchanged.
                int intIndex = notificationResponse.getNotifyMessage().indexOf('@');
                String str = notificationResponse.getNotifyMessage().substring(intIndex + 1);
                try {
                    SharedPreferenceUtil.getInstance().setMinimumApkVersion(Integer.valueOf(str));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }else {
                receivedNotification = new TblNotify();
                receivedNotification.setProjectId(notificationResponse.getProjectId());
                // The caller's userId is stored, not a value from the response.
                receivedNotification.setUserId(userId);
                receivedNotification.setNotifyId(notificationResponse.getNotifyId());
                receivedNotification.setNotifySubject(notificationResponse.getNotifySubject());
                receivedNotification.setNotifyMessage(notificationResponse.getNotifyMessage());
                receivedNotification.setNotifyStatus(1);
                TblNotifyDao tblNotifyDao = new TblNotifyDao();
                tblNotifyDao.insertNotifyLocal(receivedNotification);
                retList.add(receivedNotification);
            }
        }
        return retList;
    }


    /**
     * Queues a background download of the user image only when the URL is non-empty and the
     * network is available. Otherwise nothing happens and the stored image is unchanged.
     */
    public void saveUserImage(String url) {
        Log.d("Tag34", "saveUserImage webServiceGateway "+ url);
        if (url != null && url.length() > 0) {
            if (Gac.getInstance().isNetworkAvailable()) {
                GetBitmapFromURLAsync task = new GetBitmapFromURLAsync();
                task.execute(url);
            }
        }
    }

    /**
     * Same guard as saveUserImage, but the result is saved as the project logo.
     */
    public void saveLogo(String url) {
        if (url != null && url.length() > 0) {
            if (Gac.getInstance().isNetworkAvailable()) {
                GetLOGOBitmapFromURLAsync task = new GetLOGOBitmapFromURLAsync();
                task.execute(url);
            }
        }
    }


    /**
     * Static nested class, so the task holds no reference to a WebServiceGateway. The download
     * runs in doInBackground, and onPostExecute passes the result, possibly null, to saveImage on
     * the main thread, where the file write and database update happen.
     */
    private static class GetBitmapFromURLAsync extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return getBitmapFromURL(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            saveImage(bitmap);
        }
    }


    /**
     * Same download path, ending in saveProjLogo instead of saveImage.
     */
    private static class GetLOGOBitmapFromURLAsync extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return getBitmapFromURL(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            saveProjLogo(bitmap);
        }
    }

}
