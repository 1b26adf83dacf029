/*
 * Base activity for the portal screens. It applies theme and locale before creation and forwards
 * lifecycle events into a LifecycleRegistry it creates lazily. It also supplies shared helpers for
 * WebView setup, error toasts, a discard dialog and clipboard restrictions. Once
 * attachKeyboardListeners is called, keyboard visibility is inferred from height changes of the
 * reply layout and reported through the empty onShowKeyboard and onHideKeyboard hooks. Attachment
 * picking runs through permission checks whose results reach the empty onStoragePermissionSuccess
 * and onCameraPermissionSuccess hooks, and GetAttachmentDataTask turns picked URIs into
 * attachments passed one by one to checkAndAddAttachments.
 */
package com.zoho.deskportalsdk.android.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskLocalAttachment;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class DeskBaseActivity extends AppCompatActivity {

    public static final int FILE_CHOOSE_REQUEST = 101;
    public static final int CAMERA_REQUEST = 102;
    protected static final int PERMISSIONS_REQUEST_CAMERA = 2;
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    private DeskUtil deskUtil;
    /**
     * isKeyboardShown and prevContentHeight hold the listener's state between layout passes.
     * prevContentHeight starts at 0, so the first measured height can never look like a shrink.
     */
    private boolean isKeyboardShown = false;
    private int prevContentHeight = 0;
    private ViewGroup contentLayout;
    private ViewGroup rootLayout;
    /**
     * -1 means no subclass has set a message, and handleError then falls back to the generic
     * server error string.
     */
    protected int serverErrorMsgRes = -1;
    /**
     * Records which picker asked for storage permission, so the shared storage result can route to
     * the camera hook or the storage hook.
     */
    private boolean isCameraOption = false;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener(){

        @Override
        public void onGlobalLayout() {

            // The height checked here and rootLayout both come from the reply layout id, so the
            // listener only works on screens that contain desk_sdk_reply_layout.
            contentLayout = findViewById(R.id.desk_sdk_reply_layout);
            int contentHeight = contentLayout.getHeight();
            int rootHeight = contentLayout.getRootView().getHeight();

            // Zero heights, as seen before the first layout, are ignored and do not update
            // prevContentHeight.
            if(contentHeight > 0){
                if(!isKeyboardShown){
                    // A drop in height while the keyboard is hidden counts as it opening, and its
                    // height is root height minus content height. For example, root 1920 and
                    // content 1000 give onShowKeyboard(920).
                    if(contentHeight < prevContentHeight){
                        isKeyboardShown = true;
                        onShowKeyboard(rootHeight - contentHeight);
                    }
                }
                else{
                    // Growth while the keyboard is shown counts as it closing, and onHideKeyboard
                    // is posted to run 200 ms later rather than inline.
                    if(contentHeight > prevContentHeight){
                        isKeyboardShown = false;
                        contentLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onHideKeyboard();
                            }
                        },200);
                    }

                }

                prevContentHeight = contentHeight;
            }
        }
    };

    private boolean keyboardListenersAttached = false;
    private LifecycleRegistry registry;

    /**
     * This overload is only invoked for activities that persist across reboots. It dispatches
     * ON_CREATE to the registry, while the single-argument onCreate below does not.
     */
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState){
        super.onCreate(savedInstanceState,persistentState);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and locale are set before super.onCreate so that views created afterwards use
        // them.
        deskUtil =  DeskUtil.getInstance(getApplicationContext());
        deskUtil.checkAndSetTheme(this);

        /**
         * Localization code
         */
        Locale.setDefault(DeskUtil.getInstance(getApplicationContext()).getLocale());
        // Writing the locale into the application resources' configuration makes string lookups
        // through that context use the portal locale, not just the JVM default set above.
        Configuration config = getApplicationContext().getResources().getConfiguration();
        config.locale = DeskUtil.getInstance(getApplicationContext()).getLocale();
        getApplicationContext().getResources().updateConfiguration(config, getApplicationContext().getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Each lifecycle callback calls super first and then forwards the matching event to the
        // registry.
        super.onResume();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        View poweredByView = findViewById(R.id.desk_powered_by);
        // The powered-by view is hidden only when the utility says not to show it and the current
        // layout contains that view.
        if(!DeskUtil.showPoweredBy()){
            if(poweredByView!=null)
                poweredByView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onPause() {
        super.onPause();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

        // The listener is removed only if attachKeyboardListeners ran, because rootLayout is
        // assigned only there.
        if(keyboardListenersAttached)
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
    }

    @NonNull
    @Override
    public LifecycleRegistry getLifecycle() {
        // The registry is created on the first call and the same instance is returned afterwards.
        if (registry == null)
            registry = new LifecycleRegistry(this);
        return registry;
    }



    /**
     * Empty hooks that subclasses override to react to the keyboard changes reported by
     * keyboardLayoutListener.
     */
    protected void onShowKeyboard(int keyboardHeight){

    }

    protected void onHideKeyboard(){

    }

    protected void attachKeyboardListeners(){
        // A second call returns early, so the listener is registered at most once.
        if(keyboardListenersAttached){
            return ;
        }

        rootLayout = (ViewGroup) findViewById(R.id.desk_sdk_reply_layout);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        keyboardListenersAttached = true;
    }

    protected void initWebView(WebView webView){
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled here, which the scripts run by loadScriptToWebView need. The
        // background uses the theme's deskLayoutColor attribute, with the light background color
        // as fallback.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webView.setBackgroundColor(DeskUtil.getThemeColor(this, R.attr.deskLayoutColor, R.color.desk_light_theme_background));
    }

    @SuppressWarnings("deprecation")
    protected void loadScriptToWebView(WebView webView, String script){
        // API 19 and later evaluate the script directly with no result callback, while older
        // releases hand the same string to loadUrl.
        if(Build.VERSION.SDK_INT >= 19)
            webView.evaluateJavascript(script, null);
        else
            webView.loadUrl(script);
    }

    public void handleError(DeskErrorModel errorModel){

        // Code 101 shows the no-internet message. Code 102 shows serverErrorMsgRes if a subclass
        // set it, otherwise the generic server message. Other codes show nothing.
        if (101 == errorModel.getErrorCode()) {
            Toast.makeText(this, R.string.DeskPortal_Error_message_noInternet, Toast.LENGTH_SHORT).show();
        } else if (102 == errorModel.getErrorCode()) {
            Toast.makeText(this, (serverErrorMsgRes == -1) ? R.string.desk_library_server_error : serverErrorMsgRes, Toast.LENGTH_SHORT).show();
        }
    }

    /*Attachments*/

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the storage request, isCameraOption decides which hook runs. A denied or cancelled
        // request, which gives empty grantResults, calls neither hook.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_EXTERNAL: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isCameraOption)//Camera option
                        onCameraPermissionSuccess();
                    else
                        onStoragePermissionSuccess();
                }
                break;
            }
            case PERMISSIONS_REQUEST_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onCameraPermissionSuccess();
                }
                break;
            }
        }
    }

    protected void showDialogOnBackPress(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        /**
         * Added the support for dark theme
         */
        if(DeskUtil.isDarkTheme(this)){
            // In dark theme the builder is replaced by one using the dark dialog style, before any
            // content is set on it.
            builder = new AlertDialog.Builder(this,R.style.desk_AlertDialog_Dark);
        }

        builder.setMessage(R.string.desk_library_community_discard_alert);
        // The dialog is not cancelable, so only its buttons close it. Cancel just dismisses, and
        // OK cancels the dialog and finishes the activity, discarding the screen.
        builder.setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.desk_library_community_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                    }
                })
                .setPositiveButton(getResources().getString(R.string.desk_library_alert_ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();


    }

    /**
     * Removes the cut, copy and share options when the clipboard is disabled
     */
    @Override
    public void onActionModeStarted(ActionMode mode){
        super.onActionModeStarted(mode);
        if(DeskUtil.getInstance(getApplicationContext()).isClipboardDisabled()) {
            final Menu menu = mode.getMenu();

            // Share is removed by id on API 23 and later, while cut and copy are matched by their
            // localized titles in the loop below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                menu.removeItem(android.R.id.shareText);
            }
            for (int i = 0, size = menu.size(); i < size; i++) {
                String title = (String) menu.getItem(i).getTitle();

                if (title.equals(getString(android.R.string.cut)) || title.equals(getString(android.R.string.copy))) {
                    menu.removeItem(menu.getItem(i).getItemId());
                    // After a removal the next item shifts into index i, so i and size are both
                    // decremented. For example, with cut, copy and paste, removing cut at 0 makes
                    // copy the new item 0, which is then checked and removed.
                    i--;
                    size--;
                }
            }
        }
    }

    public void openFileChooser(MenuItem menu){

        // When storage permission is missing the request is sent and the hook runs later from
        // onRequestPermissionsResult. Otherwise the hook runs right away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            isCameraOption = false;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_READ_EXTERNAL);
        } else {
            onStoragePermissionSuccess();
        }
    }



    public void openCamera(MenuItem menu) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The camera path also asks for storage permission first, and the flag set here sends
            // the grant to onCameraPermissionSuccess.
            isCameraOption = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_READ_EXTERNAL);
        } else {
            onCameraPermissionSuccess();
        }
    }


    public void requestForCamera() {
        // CAMERA is requested only when missing, and a grant arrives in onRequestPermissionsResult
        // under PERMISSIONS_REQUEST_CAMERA. When the permission is already held, no hook is
        // called.
        if (ContextCompat
                .checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat
                    .requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            PERMISSIONS_REQUEST_CAMERA);
        }
    }

    protected void onCameraPermissionSuccess(){

    }

    protected void onStoragePermissionSuccess(){

    }

    /**
     * onPreExecute shows a non-cancelable progress dialog, doInBackground builds the attachments
     * off the main thread, and onPostExecute only dismisses the dialog without using the result
     * list.
     */
    protected class GetAttachmentDataTask extends AsyncTask<String, Void, ArrayList<DeskLocalAttachment>>{
        Context context;
        Intent data;
        Uri uri;
        android.app.AlertDialog prog;

        public GetAttachmentDataTask(Context context, Intent data,Uri uri) {
            this.data = data;
            this.context = context;
            this.uri = uri;
        }

        @Override
        protected ArrayList<DeskLocalAttachment> doInBackground(String... params) {
            ArrayList<DeskLocalAttachment> attachmentArrayList=new ArrayList();
            // An explicit uri takes priority. Otherwise ClipData covers multi-item picks and
            // getData covers a single pick, and an intent with neither yields an empty list.
            if (uri != null) {
                DeskLocalAttachment attachment = covertURIToAttachment(uri);
                attachmentArrayList.add(attachment);
            }
            else {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        DeskLocalAttachment attachment = covertURIToAttachment(clipData.getItemAt(i).getUri());
                        attachmentArrayList.add(attachment);
                    }
                } else if (data.getData() != null) {
                    DeskLocalAttachment attachment = covertURIToAttachment(data.getData());
                    attachmentArrayList.add(attachment);
                }
            }
            // checkAndAddAttachments runs on the background thread, once per attachment, after the
            // whole list is built.
            for (DeskLocalAttachment attachment1 : attachmentArrayList) {
                checkAndAddAttachments(attachment1);
            }

            return attachmentArrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<DeskLocalAttachment> deskLocalAttachments) {
            try {
                // Dismissal is guarded by isShowing, and an IllegalArgumentException from dismiss
                // is caught and printed rather than thrown. prog is cleared in every case.
                if (prog != null && prog.isShowing()) {
                    prog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                prog = null;
            }
        }

        @Override
        protected void onPreExecute() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            // The layout is inflated with a null parent, so its root layout params are not applied
            // and the dialog sizes the view itself.
            View dialog = getLayoutInflater().inflate(R.layout.layout_progress_dialog, null);
            builder.setCancelable(false);
            builder.setView(dialog);
            prog = builder.create();
            prog.show();

        }

        private DeskLocalAttachment covertURIToAttachment(Uri uri){
            DeskLocalAttachment attachment = new DeskLocalAttachment();
            attachment.setDataUri(uri);
            // file: URIs are read straight from disk, taking name and length from the File and the
            // MIME type from the extension. An extension that cannot be found leaves the MIME type
            // unset.
            if(ContentResolver.SCHEME_FILE.equals(uri.getScheme())){
                File file = new File(uri.getPath());
                attachment.setName(file.getName());
                attachment.setSize(file.length());
                String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                if(extension!=null) {
                    attachment.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                }

            }else {
                // Other URIs go through the content resolver, whose type gives the MIME type,
                // while a query for display name and size fills in the rest.
                String mime_type = getContentResolver().getType(uri);
                attachment.setMimeType(mime_type);
                String[] filePathColumn = {MediaStore.MediaColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.SIZE,
                        MediaStore.MediaColumns.DATA
                };
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null,
                        null, null);
                if (cursor != null) {
                    // Columns the provider lacks give index -1 and are skipped, and an empty
                    // cursor leaves name and size unset. The attachment still carries its URI
                    // either way.
                    int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                    int size = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);

                    if (cursor.moveToFirst()) {
                        if (columnIndex >= 0)
                            attachment.setName(cursor.getString(columnIndex));
                        if (size >= 0)
                            attachment.setSize(cursor.getLong(size));
                    }
                    cursor.close();
                }
            }
            return attachment;
        }
    }

    /**
     * Empty hook that GetAttachmentDataTask calls on its background thread for each attachment.
     */
    protected void checkAndAddAttachments(DeskLocalAttachment attachment){

    }

}
