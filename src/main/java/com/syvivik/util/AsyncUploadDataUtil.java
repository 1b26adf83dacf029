/*
 * Runs an upload on a background thread and reports the outcome to the screen that started it.
 * doInBackground turns off automatic sync for the provider account, checks the network and the
 * server, calls Sync.callActiveApi, and then returns the Uploadable's sendLocalDataOnServer
 * result. onPreExecute shows a progress dialog for some activities. onPostExecute closes that
 * dialog, turns automatic sync back on and calls back into the activity, chosen by its runtime
 * type. The constructor used decides which of flag, label with approvalRequired, or buttonType is
 * set; the rest keep their defaults.
 */
package com.syvivik.util;

import android.accounts.Account;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.syvivik.R;
import com.syvivik.activity.AttendanceSummaryActivityNew;
import com.syvivik.activity.ModifyOutletActivity;
import com.syvivik.activity.NewOrderFulfillmentActivity;
import com.syvivik.activity.PrimarySaleActivity;
import com.syvivik.activity.SecondarySaleActivity;
import com.syvivik.activity.SummarySaleActivity;
import com.syvivik.activity.TlRemarksActivity;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.webservice.WebServiceGateway;

import io.flutter.plugin.common.MethodChannel;

/**
 * AsyncTask for uploading data from the client to the server.
 * Automatic sync is paused while uploading; some screens show a progress dialog
 * that is dismissed when done.
 */
public class AsyncUploadDataUtil extends AsyncTask<String, Integer, Boolean> {

    private static final String TAG = "AsyncUploadDataUtil";
    private ProgressDialog progressDialog;
    private Context context;
    private Uploadable uploadable;
    private String label;
    private int type, approvalRequired;
    private MethodChannel.Result result;
    private boolean buttonType = false;
    /**
     * Static, so one gateway is shared by every instance of this task.
     */
    private final static WebServiceGateway req = new WebServiceGateway();
     static AsyncTask  asyncTask;
    /**
     * Passed to callActiveApi; stays 0 unless the three-argument int constructor is used.
     */
    private int flag=0;


    /**
     * Constructor for AsyncUploadDataUtil.
     *
     * @param context    The context of the activity.
     * @param uploadable The object implementing the Uploadable interface to handle data uploading.
     */
    public AsyncUploadDataUtil(Context context, Uploadable uploadable) {
        this.context = context;
        this.uploadable = uploadable;
    }

    public AsyncUploadDataUtil(Context context, Uploadable uploadable,int flag) {
        this.context = context;
        this.uploadable = uploadable;
        this.flag=flag;
    }

    /**
     * label is put at the start of the ModifyOutletActivity alert text, and approvalRequired
     * chooses which success message is shown.
     */
    public AsyncUploadDataUtil(Context context, Uploadable uploadable, String label, int approvalRequired) {
        this.context = context;
        this.uploadable = uploadable;
        this.label = label;
        this.approvalRequired = approvalRequired;
    }


    /**
     * When buttonType is true, the sale activities build their PDF once the task finishes.
     */
    public AsyncUploadDataUtil(Context context, Uploadable uploadable, boolean buttonType) {
        this.context = context;
        this.uploadable = uploadable;
        this.buttonType = buttonType;
    }



    @Override
    protected Boolean doInBackground(String... Strings) {
        // With a null uploadable the task returns false, but onPostExecute still runs.
        if (uploadable != null) {
        try {
                // The upload goes ahead only when the network is up and no sync is running for the
                // account; otherwise the result is false.
                if (Gac.getInstance().isNetworkAvailable() && !ContentResolver.isSyncActive(new Account("1Channel", "sync.example"), "com.syvivik.provider")){
                // Automatic sync is switched off before uploading so it cannot run alongside this
                // upload; onPostExecute switches it back on.
                ContentResolver.setIsSyncable(new Account("1Channel", "sync.example"), "com.syvivik.provider", 0);
                ContentResolver.setSyncAutomatically(new Account("1Channel", "sync.example"), "com.syvivik.provider", false);
                // Any value other than 1 skips the upload and returns false.
                if (req.testConnection() == 1) {
                    // This server call happens before the local data is sent.
                    Sync.getInstance().callActiveApi(CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(),flag, context);
                        return uploadable.sendLocalDataOnServer();

                }
            }
        } catch (Exception e) {
            // Any exception is logged and the task returns false.
            Log.e(TAG, " ERROR in DATA SENDING ON SERVER !!!! ");
            e.printStackTrace();
        }
        }
        return false;
    }


    @Override
    protected void onPreExecute() {
        // Activities not named here get no dialog, so progressDialog stays null.
        if (context instanceof NewOrderFulfillmentActivity || context instanceof TlRemarksActivity) {
            progressDialog = ProgressDialog.show(context, null,
                    context.getResources().getString(R.string.fetching), false, false);
        }else if(context instanceof ModifyOutletActivity){
            progressDialog = ProgressDialog.show(context, null,
                    context.getResources().getString(R.string.please_wait), false, false);

        }
    }


    @Override
    protected void onPostExecute(Boolean isUploadSuccess) {
        try {
            // Dismissing is guarded and wrapped in try, and the dialog reference is always cleared
            // afterwards.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }

        // Sync is switched back on every time, even when the network check failed and it was never
        // switched off.
        ContentResolver.setIsSyncable(new Account("1Channel", "sync.example"), "com.syvivik.provider", 1);
        ContentResolver.setSyncAutomatically(new Account("1Channel", "sync.example"), "com.syvivik.provider", true);

        if (context instanceof AttendanceSummaryActivityNew) {
            ((AttendanceSummaryActivityNew) context).updateCompletionUI();
        }
        // The PDF is created whether or not the upload succeeded; only buttonType decides.
        if (context instanceof SecondarySaleActivity && buttonType) {
            ((SecondarySaleActivity) context).createPdfFile(true);
        }

        if (context instanceof SummarySaleActivity && buttonType) {
            ((SummarySaleActivity) context).createPdfFile(true);
        }

        if (context instanceof PrimarySaleActivity && buttonType) {
            ((PrimarySaleActivity) context).createPdfFile(true);
        }
        if (context instanceof TlRemarksActivity) {
            ((TlRemarksActivity) context).createTable();
        }
        if (context instanceof ModifyOutletActivity) {
            ModifyOutletActivity modifyOutlet=((ModifyOutletActivity) context);
            // Boolean.TRUE.equals treats null as failure. For example, false gives "could not be
            // sent", true with approvalRequired 0 gives the plain success text, and true with 1
            // gives the approval text.
            if (!Boolean.TRUE.equals(isUploadSuccess)) {
                UiUtil.showAlert(context, context.getResources().getString(R.string.alertHeader_text), label + " could not be sent to the server.", false, modifyOutlet.onClickListener);
            } else if(approvalRequired==0) {
                UiUtil.showAlert(context, context.getResources().getString(R.string.alertHeader_text), label + " has been successfully updated.", false, modifyOutlet.onClickListener);
            }else {
                UiUtil.showAlert(context, context.getResources().getString(R.string.alertHeader_text), label + " has been successfully updated. You can verify after it got approved.", false, modifyOutlet.onClickListener);

            }
        }

    }
}
