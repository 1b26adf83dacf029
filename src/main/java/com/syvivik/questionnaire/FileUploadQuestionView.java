/*
 * Lets a questionnaire answer hold an image, a video or a document, chosen by the question's video
 * flag: 0 means image, 2 means document, and any other value means video. createAnswerUi builds a
 * button and a preview ImageView, and the button starts a picker, camera or file chooser on the
 * hosting activity. That activity is expected to pass results back to onActivityResult, which
 * copies, re-encodes or transcodes the media into the private MWA_Images, MWA_Videos or
 * MWA_Documents directory and records the new file in fileName and a change flag.
 * validateAndSaveAnswer later turns that file name into an answer string with a
 * "data:image/jpeg;base64,", "data:video" or "data:document" prefix, checks that the local file
 * exists, and saves it. initializeOldAnswerIfPresent reads a saved answer back: a prefixed value
 * is shown from the local directory, and any other value is treated as a server URL or server file
 * name.
 */
package com.syvivik.questionnaire;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jsibbold.zoomage.ZoomageView;
import com.syvivik.R;
import com.syvivik.activity.MarketQuestionActivity;
import com.syvivik.activity.VideoCameraActivityMWA;
import com.syvivik.activity.VideoPlayerActivity;
import com.syvivik.customCamera.camera.CameraActivity;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.QuestionDetail;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ImageUtil;
import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;
import com.otaliastudios.transcoder.strategy.TrackStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class FileUploadQuestionView extends AbstractQuestionView {
    private static final String TAG = FileUploadQuestionView.class.getSimpleName();
    private ImageView imageView;
    /**
     * Name generated for the next image, or the extension-less base name of the next document; the
     * document branch of onActivityResult appends the extension to it.
     */
    private String imageFileName = "";
    private String videoFileName = "";
    /**
     * Set only after a new file has been stored; tells validateAndSaveAnswer to rebuild
     * selectedAnswerValue from the new file instead of keeping the loaded one.
     */
    private boolean imageChanged;
    private boolean videoChanged;
    private boolean documentChanged;
    /**
     * Name of the local file that currently backs the answer. The previous file is deleted under
     * this name when a new one replaces it, and it is cleared to "" when a pick is rejected.
     */
    private String fileName = "";
    /**
     * Shared by FetchVideoAsyncTask and compressVideo; each assigns its own dialog here and
     * dismisses it from its callback.
     */
    private ProgressDialog pd = null;
    private String serverVideoPath;
    /**
     * Either an absolute local path or a full server URL; the preview tap hands it to
     * VideoPlayerActivity unchanged.
     */
    private String videoUrl;
    /**
     * Answer in its stored form: a prefixed local file name, a server value, or null when the user
     * rejected a pick.
     */
    private String selectedAnswerValue;
    private final ImageUtil imageUtil;
    private final TblProjects projects;
    private final boolean isEditClicked;
    /**
     * These labels are shown in the picker dialog and are also the switch keys in
     * launchUploadIntent, so changing a label text changes the dispatch.
     */
    private static final String IMAGE_GALLERY = "Image from Gallery";
    private static final String IMAGE_CAMERA = "Image from Camera";
    private static final String VIDEO_GALLERY = "Video File from SD";
    private static final String VIDEO_CAMERA = "Video from Camera";
    private static final String AUDIO_GALLERY = "Audio File from SD";
    private static final String OTHER_FILE_GALLERY = "Other File from SD";

    @SuppressWarnings("FieldCanBeLocal")
    private AlertDialog dialog;
    /**
     * Each code is passed to startActivityForResult and matched again in onActivityResult; the
     * camera-image path returns under 414 instead.
     */
    private static final int REQUEST_CODE_IMAGE_GALLERY = 1001;
    private static final int REQUEST_CODE_IMAGE_CAMERA = 1002;
    private static final int REQUEST_CODE_AUDIO_GALLERY = 1003;
    private static final int REQUEST_CODE_VIDEO_GALLERY = 1004;
    private static final int REQUEST_CODE_VIDEO_CAMERA = 1005;
    private static final int REQUEST_CODE_OTHER_FILE_GALLERY=1010;
    /**
     * Only hidden by the Glide listeners; the preview dialog uses its own local progress bar.
     */
    private ProgressBar progressBar;

    /**
     * Loads the current project's settings once; imageFromCameraIntent and
     * isGeoTimeStampOnPhotoEnabled read them later.
     */
    FileUploadQuestionView(final Context context, final LinearLayout layoutContainer,
                           final QuestionDetail pQuestionDetail, final boolean isEditClicked) {
        super(context, layoutContainer, pQuestionDetail);
        imageUtil = new ImageUtil(context);
        projects = new TblProjectsDao().fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        this.isEditClicked = isEditClicked;
    }

    @Override
    void createAnswerUi() {
        // Must be set before initializeOldAnswerIfPresent runs at the end of this method, because
        // that method builds server video URLs from it.
        serverVideoPath = "/images/mwaVideos";
        final Button imageButton = new Button(mContext);
        if (questionDetail.getVideoFlag() == 0) {
            imageButton.setText(mContext.getResources().getString(R.string.add_image));
        } else if (questionDetail.getVideoFlag() == 1) {
            imageButton.setText(R.string.add_video);
        }else{
            imageButton.setText(mContext.getResources().getString(R.string.add_document));
        }
        LinearLayout.LayoutParams lparamsTextNote = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, .25f);
        imageButton.setLayoutParams(lparamsTextNote);
        imageButton.setSingleLine();
        imageButton.setFocusable(true);
        imageButton.setEllipsize(TextUtils.TruncateAt.END);

        // These params replace the weighted ones set just above: full width, with a 16dp bottom
        // margin converted to pixels.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        lparams.setMargins(0, 0, 0, Gac.getInstance().convertDptoPixles(16));
        imageButton.setLayoutParams(lparams);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Documents skip the type dialog and open the system chooser directly. The chooser
                // only opens when the activity's permission check returns true; otherwise the
                // click does nothing here.
                if (questionDetail.getVideoFlag() == 2) {
                    if(((MarketQuestionActivity)mContext).checkPermissionForDocumentUploadFromExternalStorage())
                        openFileManagerToUploadDocuments();
                } else {
                    showListViewAlert();
                }
            }
        });
        progressBar = new ProgressBar(mContext);
        progressBar.setVisibility(View.GONE);
        imageView = new ImageView(mContext);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Gac.getInstance().convertDptoPixles(150)));
        if (storeActivity.getStoreActivityStatus() != 1 && questionDetail.getReadOnly() != 1) {
            imageButton.setEnabled(true);
        } else {
            imageButton.setEnabled(false);
        }
        dynamicContainer.addView(imageButton);
        dynamicContainer.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the preview plays a video from videoUrl, or opens an image zoom dialog.
                // Document answers do nothing on tap.
                if (questionDetail.getVideoFlag() == 1 && videoUrl != null) {
                    Intent videoIntent = new Intent(mContext, VideoPlayerActivity.class);
                    videoIntent.putExtra("videoUrl", videoUrl);
                    mContext.startActivity(videoIntent);
                } else if (questionDetail.getVideoFlag() == 0 && selectedAnswerValue != null) {
                    // A local image value is the 23-character prefix "data:image/jpeg;base64,"
                    // followed by a file name, so substring(23) leaves the name in MWA_Images.
                    // Such files get no Download button.
                    if(selectedAnswerValue.contains("data:image")){
                        String fileName = selectedAnswerValue.substring(23);
                        ContextWrapper cw = new ContextWrapper(Gac.getInstance().getApplicationContext());
                        File directoryPath = cw.getDir("MWA_Images", Context.MODE_PRIVATE);
                        File imageFile = new File(directoryPath,fileName);
                        Uri imgURL = Uri.fromFile(imageFile);
                        createImagePreviewDialogue(imgURL,false).show();
                    }else {
                        // Any other image value is treated as a server URL, so the dialog also
                        // offers Download.
                        createImagePreviewDialogue(Uri.parse(selectedAnswerValue),true).show();
                    }
                }
            }
        });
        // Runs after both views are added, because it sets the bitmap and visibility on imageView.
        initializeOldAnswerIfPresent();
        if (questionIsNotEditable()) imageButton.setEnabled(false);
    }

    private void openFileManagerToUploadDocuments() {

        // Example: question 12, project 5 and user 7 give "MWA00012P0005U0007" followed by the
        // DateUtil value. No extension is added here; it comes from the picked file's MIME type in
        // onActivityResult.
        imageFileName = "MWA000" + questionDetail.getQuestionId() + "P000" + CurrentUserDetails.getProjectId() + "U000" + CurrentUserDetails.getUserId() + String.valueOf(DateUtil
                .getCurrentDateWithTime());
        String[] mimetypes = {"application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "text/plain",
                "application/pdf"};

        // Define a new Intent for choosing files
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The wildcard type together with EXTRA_MIME_TYPES limits the chooser to the six listed
        // types. The extension is checked again on return, and anything that is not txt, pdf,
        // doc(x) or xls(x) is discarded.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        ((Activity)mContext).startActivityForResult(Intent.createChooser(intent, "ChooseFile"), REQUEST_CODE_OTHER_FILE_GALLERY);
    }

    /**
     * isServerUrl decides whether a Download button is added; local file previews get only OK.
     */
    private AlertDialog createImagePreviewDialogue(Uri imgURL,boolean isServerUrl) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.image));
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.zoom_image_dialog, null);
        ZoomageView zoomageView = dialogView.findViewById(R.id.preview_image_view);
        ProgressBar progressBar = dialogView.findViewById(R.id.progress_bar);
        // The Glide callbacks in loadImageFromServer hide the field progressBar, not this local
        // one, so this one is hidden at once.
        progressBar.setVisibility(View.GONE);
        loadImageFromServer(zoomageView,imgURL,mContext);
        builder.setView(dialogView);
        // Not cancelable, so only the OK or Download button closes the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(mContext.getString(R.string.alert_dialog_ok_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (isServerUrl) {
            builder.setNegativeButton("Download", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Download is only enqueued with a connection; without one the dialog stays
                    // open and a toast is shown.
                    if(Gac.getInstance().isNetworkAvailable()) {
                        DownloadManager downloadmanager =
                                (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(imgURL);
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                        request.setTitle("Download Image");
                        request.setDescription("Downloading");
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The saved file takes the last path segment of the URL, e.g.
                        // ".../a/b/photo.jpg" is stored as "photo.jpg" in the public Downloads
                        // directory, and the system shows a notification when it completes.
                        String[] temp = imgURL.toString().split("/");
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, temp[temp.length - 1]);
                        downloadmanager.enqueue(request);
                        dialog.dismiss();
                    }else{
                        Toast.makeText(mContext,"Please connect to internet",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return builder.create();
    }


    public void loadImageFromServer(ZoomageView image_view, Uri imgURL, Context context) {
        if (Gac.getInstance().isNetworkAvailable() || "file".equals(imgURL.getScheme())) {
            Glide
                    .with(mContext)
                    .load(imgURL)  //this is the image url
                    .fitCenter()
                    .centerInside()
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide continue its normal handling of the
                            // failure or of the ready drawable into the target.
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(mContext, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(image_view);

        } else {
            Toast.makeText(context, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles three forms of value. A prefixed value naming a .jpg is loaded from MWA_Images; a
     * prefixed value without ".jpg" is decoded as base64 pixels; any other non-empty value is
     * fetched as a URL when online. Null or empty values leave the view untouched.
     */
    private void setImageFromBitmapEncodedString(String encodedString, ImageView imgView) {
        if (encodedString != null && encodedString.contains("data:image/jpeg;base64,")) {
            if(encodedString.contains(".jpg")) {
                // Assumes the value starts with the 23-character prefix, e.g.
                // "data:image/jpeg;base64,MWA0001.jpg" gives "MWA0001.jpg".
                String fileName = encodedString.substring(23, encodedString.length());

                try {
                    Uri imgURL = Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE), fileName));
                    imgView.setImageURI(imgURL);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                String base64 = encodedString.substring(23, encodedString.length());
                try {
                    // Decode failures are caught and printed, leaving whatever image the view held
                    // before.
                    byte[] imageAsBytes = Base64.decode(base64, Base64.DEFAULT);
                    imgView.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Visibility is forced on only for prefixed values; the URL branch leaves it as it is.
            imgView.setVisibility(View.VISIBLE);

        } else if(encodedString!=null && encodedString.length()>0){
            //Load Image From server
            if(Gac.getInstance().isNetworkAvailable()) {
                Glide.with(mContext).load(encodedString).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(mContext, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imgView);
            }
        }
    }


    /**
     * Reads the answer from the completed activity, if there is one; with none, all fields keep
     * their defaults and the preview stays empty.
     */
    @Override
    void initializeOldAnswerIfPresent() {
        if (questionDetail.getCompleteActivity() != null) {
            selectedAnswerValue = questionDetail.getCompleteActivity().getAnswerValue();
            if (questionDetail.getVideoFlag() == 0) {
                setImageFromBitmapEncodedString(selectedAnswerValue, imageView);
            }else if (questionDetail.getVideoFlag() == 2){//uploading_document
                if(selectedAnswerValue != null && !selectedAnswerValue.equals("") && !selectedAnswerValue.isEmpty()) {
                    if (selectedAnswerValue.contains("data:document")) {
                        // Strips the marker to get the file name in MWA_Documents. The icon is
                        // picked by substring: ".doc" already matches ".docx" and ".xls" matches
                        // ".xlsx", and an unknown extension keeps the previous drawable.
                        fileName = selectedAnswerValue.replace("data:document", "");
                        if (fileName.contains(".txt")) {
                            imageView.setImageResource(R.drawable.text_file_icon);
                        } else if (fileName.contains(".pdf")) {
                            imageView.setImageResource(R.drawable.pdficon);
                        } else if (fileName.contains(".doc") || fileName.contains(".docx")) {
                            imageView.setImageResource(R.drawable.word_document);
                        } else if (fileName.contains(".xls") || fileName.contains(".xlsx")) {
                            imageView.setImageResource(R.drawable.excel);
                        }
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        // Unprefixed document values, e.g. server names, only get an icon;
                        // visibility is not changed here.
                        if (selectedAnswerValue.contains(".txt")) {
                            imageView.setImageResource(R.drawable.text_file_icon);
                        } else if (selectedAnswerValue.contains(".pdf")) {
                            imageView.setImageResource(R.drawable.pdficon);
                        } else if (selectedAnswerValue.contains(".doc") || selectedAnswerValue.contains(".docx")) {
                            imageView.setImageResource(R.drawable.word_document);
                        } else if (selectedAnswerValue.contains(".xls") || selectedAnswerValue.contains(".xlsx")) {
                            imageView.setImageResource(R.drawable.excel);
                        }
                    }
                }
            } else {
                if(selectedAnswerValue != null && !selectedAnswerValue.equals("") && !selectedAnswerValue.isEmpty()) {
                    if (selectedAnswerValue.contains("data:video")) {
                        // Local video: the name after the marker resolves to MWA_Videos, and a
                        // thumbnail is taken from that path.
                        String videoName = selectedAnswerValue.replace("data:video", "");
                        File videoFile = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Videos", Context.MODE_PRIVATE), videoName);
                        videoUrl = videoFile.getAbsolutePath();
                        setBitmapFromVideoPath(imageView, false);
                    } else {
                        // Server video: the part after the last "_" supplies two path segments.
                        // For example, for "a_123456x.mp4" they are "1234" and "56", followed by
                        // the full value. A tail shorter than six characters makes substring
                        // throw.
                        String videoName = selectedAnswerValue.substring(selectedAnswerValue.lastIndexOf("_") + 1);
                        videoUrl =  Gac.getInstance().getBaseURL()+ serverVideoPath + "/" + CurrentUserDetails.getProjectId() + "/RIACT" + storeActivity.getActivityId() + "/" +
                                storeActivity.getStoreId() + "/" + videoName.substring(0, 4) + "/" + videoName.substring(4, 6) + "/" + selectedAnswerValue;
                        setBitmapFromVideoPath(imageView, true);
                    }
                }
            }
        }
    }

    /**
     * Null or empty videoUrl leaves the preview unchanged. Server videos get a frame fetched off
     * the main thread; local ones get a MINI_KIND thumbnail generated synchronously.
     */
    private void setBitmapFromVideoPath(ImageView imageView, boolean shouldFetchFromServer) {
        if (videoUrl != null && videoUrl.length() > 0) {
            if (shouldFetchFromServer) {
                if (Gac.getInstance().isNetworkAvailable()) {
                    FetchVideoAsyncTask asyncTask = new FetchVideoAsyncTask();
                    asyncTask.execute();
                } else {
                    Toast.makeText(mContext, "Network Connection Error", Toast.LENGTH_SHORT).show();
                }

            } else {
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Images.Thumbnails.MINI_KIND);
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog, grabs one frame of the server video in the
     * background, then dismisses the dialog and shows the frame. A failed fetch yields null, which
     * clears the preview image.
     */
    class FetchVideoAsyncTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(mContext, "Fetching Video", mContext.getString(R.string.please_wait), true, false);
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            try {
                // Throwables from the retriever are printed here, so a failure reaches
                // onPostExecute as a null bitmap.
                bitmap = retrieveVideoFrameFromVideo(videoUrl);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            pd.dismiss();
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
        }
    }


    public Bitmap retrieveVideoFrameFromVideo(String videoPath)
            throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // The String/Map overload of setDataSource accepts a network URL; the empty map sends
            // no extra headers.
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            // The time is in microseconds, so this asks for the frame nearest to the start;
            // OPTION_CLOSEST may return a non-key frame.
            bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);

        } catch (Exception e) {
            e.printStackTrace();
            // Wraps any failure with its message; the caller in FetchVideoAsyncTask catches it.
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)"
                    + e.getMessage());

        } finally {
            // Released in finally so the native retriever is freed on both success and failure.
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }


    /**
     * Returns true only after the answer has been saved. Each branch shows a progress dialog and
     * dismisses it on every return path, because the work runs synchronously on this thread. Each
     * branch first rebuilds the answer if a new file was stored, then checks the local file, then
     * applies super.validate.
     */
    @Override
    public boolean validateAndSaveAnswer() {
        ProgressDialog progressDialog;
        if (questionDetail.getVideoFlag() == 0) {
            progressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.saving_image), true);
            // Without a change, the loaded value is validated and saved unchanged.
            if (imageChanged) {
                updateAnswerValue();
            }
            // A local image that is missing or cannot be decoded fails with a toast asking the
            // user to replace it.
            if (!validateImage()) {
                Toast.makeText(mContext, mContext.getString(R.string.please_update_image_as_it_seems_to_got_corrupted), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                return false;
            }
            if (super.validate(selectedAnswerValue)) {
                saveAnswer(selectedAnswerValue);
                progressDialog.dismiss();
                return true;
            } else {
                progressDialog.dismiss();
                return false;
            }
        }else if(questionDetail.getVideoFlag() == 2){
            progressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.saving_video), true);
            // updateDocumentAnswer relies on imageFileName already carrying the extension appended
            // in onActivityResult.
            if (documentChanged) {
                updateDocumentAnswer();
            }
            if (!validateDocument()) {
                progressDialog.dismiss();
                return false;
            }
            if (super.validate(selectedAnswerValue)) {
                saveAnswer(selectedAnswerValue);
                progressDialog.dismiss();
                return true;
            } else {
                progressDialog.dismiss();
                return false;
            }
        }else {//video
            progressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.saving_video), true);
            // updateVideoAnswer needs a non-null videoUrl; videoChanged is only set true once
            // compression has stored a path in it.
            if (videoChanged) {
                updateVideoAnswer();
            }
            if (!validateVideo()) {
                progressDialog.dismiss();
                return false;
            }
            if (super.validate(selectedAnswerValue)) {
                saveAnswer(selectedAnswerValue);
                progressDialog.dismiss();
                return true;
            } else {
                progressDialog.dismiss();
                return false;
            }
        }

    }

    /**
     * Any non-empty value is looked up in MWA_Documents after the marker is removed; a value
     * without the marker is looked up under its full text. Null or empty passes here and is left
     * to super.validate.
     */
    private boolean validateDocument(){
        if (selectedAnswerValue != null && selectedAnswerValue.length() > 0) {
            String videoName = selectedAnswerValue.replace("data:document", "");
            File videoFile = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Documents", Context.MODE_PRIVATE), videoName);
            return videoFile.exists();
        } else {
            return true;
        }
    }

    /**
     * Only marked values are checked for a file in MWA_Videos; server values and null pass.
     */
    private boolean validateVideo() {
        if (selectedAnswerValue != null && selectedAnswerValue.contains("data:video")) {
            String videoName = selectedAnswerValue.replace("data:video", "");
            File videoFile = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Videos", Context.MODE_PRIVATE), videoName);
            return videoFile.exists();
        } else {
            return true;
        }
    }

    /**
     * Only local jpg values are checked; everything else passes. The file must exist and must
     * decode and re-compress at quality 80. If decodeFile returns null, compress throws, and the
     * exception is recorded and the check fails. The check passes whenever decoding and
     * compressing complete without an exception.
     */
    private boolean validateImage() {
        if (selectedAnswerValue != null && selectedAnswerValue.contains("data:image/jpeg;base64,") && selectedAnswerValue.contains("jpg")) {
            String fileName = selectedAnswerValue.substring(23, selectedAnswerValue.length());
            try {
                File filePath = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE), fileName);
                if (filePath.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath.toString()); /* Decode Bitmap Object from file path*/
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    return baos.toByteArray() != null;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Gac.getInstance().getCrashlytics().recordException(e);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * With browsing allowed, a dialog offers gallery or camera; without it, the camera starts
     * directly. Flag 0 uses the image labels and any other flag reaching here uses the video
     * labels.
     */
    private void showListViewAlert() {
        ListView listView;
        String[] stringArray;

        if (questionDetail.getAllowBrowsing() == 1) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mContext.getString(R.string.select_upload_type));
            listView = new ListView(mContext);

            if (questionDetail.getVideoFlag() == 0) {
                stringArray = new String[]{IMAGE_GALLERY, IMAGE_CAMERA};
            } else {
                stringArray = new String[]{VIDEO_GALLERY, VIDEO_CAMERA};
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, android.R.id.text1, stringArray);

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, final int position, long id) {
                    String selectedFromList = (String) (listView.getItemAtPosition(position));

                    // Dismissed before launching, so the list dialog does not remain over the
                    // returning screen.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    launchUploadIntent(selectedFromList);
                }
            });

            builder.setView(listView);
            dialog = builder.create();
            dialog.show();
        } else {
            if (questionDetail.getVideoFlag() == 0) {
                launchUploadIntent(IMAGE_CAMERA);
            } else {
                launchUploadIntent(VIDEO_CAMERA);
            }
        }
    }

    private void launchUploadIntent(String intentType) {
        // For images, fileName takes the previous imageFileName before a new name is generated, so
        // onActivityResult can delete the earlier image once the new one is stored.
        if (questionDetail.getVideoFlag() == 0) {
            fileName = imageFileName;
        }

        // The cast assumes mContext is a MarketQuestionActivity. When a permission check returns
        // false, nothing is launched.
        switch (intentType) {
            case IMAGE_CAMERA:
                if(((MarketQuestionActivity)mContext).checkCameraPermission())
                    imageFromCameraIntent();
                break;

            case IMAGE_GALLERY:
                if(((MarketQuestionActivity)mContext).checkIfImageFromExternalPermission())
                    imageFromGalleryIntent();
                break;

            case VIDEO_GALLERY:
                if(((MarketQuestionActivity)mContext).checkIfVideoFromExternalPermission()) {
                    videoFromGalleryIntent();
                }
                break;

            case VIDEO_CAMERA:
                if(((MarketQuestionActivity)mContext).checkCameraForVideoAndAudioPermission()) {
                    videoFromCameraIntent();
                }
                break;

            default:

                break;
        }
    }

    private void videoFromCameraIntent() {
        // The compressed output name is derived from this name in compressVideo, and the camera
        // activity receives it through the "VideoFileName" extra.
        videoFileName = "MWA000" + questionDetail.getQuestionId() + "P000" + CurrentUserDetails.getProjectId() + "U000" + CurrentUserDetails.getUserId() + String.valueOf
                (DateUtil.getCurrentDateWithTime()) + ".mp4";
        Intent intent = new Intent(mContext, VideoCameraActivityMWA.class);
        intent.putExtra("VideoFileName", videoFileName);
        ((Activity)mContext).startActivityForResult(intent, REQUEST_CODE_VIDEO_CAMERA);
    }

    private void videoFromGalleryIntent() {
        videoFileName = "MWA000" + questionDetail.getQuestionId() + "P000" + CurrentUserDetails.getProjectId() + "U000" + CurrentUserDetails.getUserId() + String.valueOf
                (DateUtil.getCurrentDateWithTime()) + ".mp4";
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // The action is replaced with GET_CONTENT while the video content URI stays as the data.
        // The intent is only started when some activity resolves it; otherwise a message is shown.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        if (mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            ((Activity)mContext).startActivityForResult(intent, REQUEST_CODE_VIDEO_GALLERY);
        } else {
            Gac.getInstance().showMessage(mContext.getString(R.string.no_gallery_application_installed_on_phone));
        }
    }

    private void imageFromGalleryIntent() {
        imageFileName = "MWA000" + questionDetail.getQuestionId() + "P000" + CurrentUserDetails.getProjectId() + "U000" + CurrentUserDetails.getUserId() + String.valueOf
                (DateUtil.getCurrentDateWithTime()) + ".jpg";
        // The type is narrowed to images, and the intent is only started when a gallery app
        // resolves it.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            ((Activity)mContext).startActivityForResult(intent, REQUEST_CODE_IMAGE_GALLERY);
        } else {
            Gac.getInstance().showMessage(mContext.getString(R.string.no_gallery_application_installed_on_phone));
        }
    }

    private void imageFromCameraIntent() {
        imageFileName = "MWA000" + questionDetail.getQuestionId() + "P000" + CurrentUserDetails.getProjectId() + "U000" + CurrentUserDetails.getUserId() + String.valueOf
                (DateUtil.getCurrentDateWithTime()) + ".jpg";
        // Crop is optional and the file is saved to imageFileName in MWA_Images. Highlighting
        // follows the project's flag being 1, and the geo time stamp follows
        // isGeoTimeStampOnPhotoEnabled.
        CameraActivity.activity()
                .setCropOptional(true)
                .saveFileToStorage(true)
                .openWithCamera(0)
                .allowHighlight(projects.getHighlightImage() == 1)
                .enableGeoTimeStampOnPhoto(isGeoTimeStampOnPhotoEnabled())
                .imagePath(Uri.fromFile(new File(
                        Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE), imageFileName)).getPath())
                .start(((Activity) mContext));
    }

    /**
     * True only when project details were found, geo-stamped images are allowed (flag 1), and the
     * module type is 1 or 2.
     */
    private boolean isGeoTimeStampOnPhotoEnabled() {
        if (projects != null && projects.getAllowGeoTimeStampImages() == 1 &&
                (projects.getGeoTimestampModuleType() == 1 || projects.getGeoTimestampModuleType() == 2)) {
            return true;
        }
        return false;
    }

    /**
     * Each request code has its own independent branch. Only the 414 branch checks resultCode; the
     * others only need non-null data, so a cancelled pick that returns no intent is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Gallery pick: the picked picture is re-encoded into MWA_Images under the new name, so
       // the stored copy does not depend on the gallery original. The old image is removed only
       // once that copy is written.
       if (requestCode == REQUEST_CODE_IMAGE_GALLERY && data != null) {
            imageUtil.getImageProgressThread(imageView,
                    new File(Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE), imageFileName)).start();
            Uri selectedImageUri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            FileInputStream fis = null;
            FileOutputStream fos = null;
            
            try {
                cursor = mContext.getContentResolver().query(
                        selectedImageUri, filePathColumn, null, null, null);
                // Reads the picked image's file system path from the MediaStore DATA column.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                File source = new File(picturePath);
                fis = new FileInputStream(source);
                Bitmap bm = BitmapFactory.decodeStream(fis, null, null);
                fos = new FileOutputStream(new File(
                        Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE), imageFileName));
                // Re-encoded as JPEG at quality 100; if that returns false, PNG is written to the
                // same stream.
                boolean compressResult = bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                if (!compressResult)
                    bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                deleteImageFile(fileName);
                fileName = imageFileName;
                // Set only when the copy finished; on an exception fileName and this flag keep
                // their old values.
                imageChanged = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Swaps in the new image in the same order as the gallery branch: the old file is deleted,
        // fileName moves to the new name, and the preview is refreshed from MWA_Images.
        if (requestCode == 414 && resultCode == 1) {
            deleteImageFile(fileName);
            fileName = imageFileName;
            imageUtil.processImage();
            imageUtil.getImageProgressThread(imageView,
                    new File(Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE), fileName)).start();
            Toast.makeText(mContext, mContext.getString(R.string.image_captured), Toast.LENGTH_LONG).show();
            imageChanged = true;

        }
        if (requestCode == REQUEST_CODE_VIDEO_GALLERY && data!=null){
            String selectedVideoPath = generatePath(data.getData());
            // 200 * 1024 * 1024 is 209,715,200 bytes. Larger sources are rejected before
            // transcoding; the compressed output has its own limit in compressVideo.
            if (new File(selectedVideoPath).length() > (200 * 1024 * 1024)) {
                Toast.makeText(mContext, "Video Size cannot be more than 25MB", Toast.LENGTH_SHORT).show();
            } else {
                // Under a video flag this deletes the previous compressed video from MWA_Videos.
                deleteImageFile(fileName);
                videoUrl = selectedVideoPath;
                compressVideo(false);
            }
        }
        if (requestCode == REQUEST_CODE_VIDEO_CAMERA && data!=null) {
            Bundle bundle = data.getExtras();
            deleteImageFile(fileName);
            // The camera activity returns its recorded file path in the "VideoURI" extra. Passing
            // true makes compressVideo delete that uncompressed file afterwards.
            videoUrl = bundle.getString("VideoURI");
            compressVideo(true);
        }

        if(requestCode == REQUEST_CODE_OTHER_FILE_GALLERY && data!=null)
        {
            try {
                // Removes the previous document before the new one is stored.
                deleteImageFile(fileName);
                Uri selectedDocumentUri = data.getData();
                String mimeType = mContext.getContentResolver().getType(selectedDocumentUri);
                // The extension comes from the MIME type, e.g. "application/pdf" gives ".pdf". An
                // unknown type yields ".null", which falls into the rejecting branch below.
                String extension = "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                imageFileName = imageFileName.concat(extension);
                int uid = Binder.getCallingUid();
                String packageName = mContext.getPackageManager().getNameForUid(uid);
                mContext.getApplicationContext().grantUriPermission(packageName, selectedDocumentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                File destinationFile = new File(
                        Gac.getInstance().getApplicationContext().getDir("MWA_Documents", Context.MODE_PRIVATE), imageFileName);
                InputStream inputStream = mContext.getContentResolver().openInputStream(selectedDocumentUri);
                // Copy errors are printed inside copyInputStreamToFile and do not reach this
                // catch.
                copyInputStreamToFile(inputStream, destinationFile);
                documentChanged = true;
                imageView.setVisibility(View.VISIBLE);
                if (extension.equalsIgnoreCase(".txt")) {
                    imageView.setImageResource(R.drawable.text_file_icon);
                } else if (extension.equalsIgnoreCase(".pdf")) {
                    imageView.setImageResource(R.drawable.pdficon);
                } else if (extension.equalsIgnoreCase(".doc") || extension.equalsIgnoreCase(".docx")) {
                    imageView.setImageResource(R.drawable.word_document);
                } else if (extension.equalsIgnoreCase(".xls") || extension.equalsIgnoreCase(".xlsx")) {
                    imageView.setImageResource(R.drawable.excel);
                }else{
                    // Anything outside the four document families is rejected: the copied file is
                    // deleted and the answer is cleared.
                    Toast.makeText(mContext,"Attach only documents",Toast.LENGTH_SHORT).show();
                    imageView.setVisibility(View.GONE);
                    documentChanged = false;
                    deleteImageFile(imageFileName);
                    selectedAnswerValue = null;
                    fileName = "";
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Copies in 1 KB chunks until read returns no more bytes. Both streams are closed in finally,
     * so the caller's input stream is always closed.
     */
    private void copyInputStreamToFile(InputStream inputStream, File destinationFile) {
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(destinationFile);
            int read;
            byte[] buffer = new byte[1024];
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: "X.mp4" becomes "X_compressed.mp4" in MWA_Videos. A non-cancelable dialog is shown,
     * and it is dismissed on a SUCCESS_TRANSCODED completion or on failure.
     */
    private void compressVideo(boolean isSelectedFromCamera) {
        String finalNewVideoPath = videoFileName.replace(".mp4", "_compressed.mp4");
        final String filePath = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Videos", Context.MODE_PRIVATE),
                finalNewVideoPath).getAbsolutePath();
        pd = ProgressDialog.show(mContext, "Compressing Video", mContext.getString(R.string.please_wait), true, false);
        Transcoder.into(filePath)
                .addDataSource(videoUrl)
                .setVideoTrackStrategy(getVideoStrategy())
                .setListener(new TranscoderListener() {
                    public void onTranscodeProgress(double progress) {
                    }

                    public void onTranscodeCompleted(int successCode) {
                        if (successCode == Transcoder.SUCCESS_TRANSCODED) {
                            pd.dismiss();
                            File file = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Videos", Context.MODE_PRIVATE),
                                    finalNewVideoPath);
                            // 23 * 1024 * 1024 is 24,117,248 bytes. A larger output is deleted and
                            // the video state is reset, so nothing is saved.
                            if (file.length() > (23 * 1024 * 1024)) {
                                Toast.makeText(mContext, "Size Limit Exceeded than 25MB", Toast.LENGTH_SHORT).show();
                                file.delete();
                                videoUrl = null;
                                fileName = "";
                                videoChanged = false;
                                imageView.setVisibility(View.GONE);
                            } else {
                                // The thumbnail is taken from the source path before videoUrl is
                                // switched to the compressed file.
                                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Images.Thumbnails.MINI_KIND);
                                imageView.setImageBitmap(bitmap);
                                imageView.setVisibility(View.VISIBLE);
                                // From here on, videoUrl and fileName name the compressed copy;
                                // updateVideoAnswer derives the answer from videoUrl's last
                                // segment.
                                videoUrl = filePath;
                                fileName = finalNewVideoPath;
                                Toast.makeText(mContext, "Successfully compressed video.", Toast.LENGTH_SHORT).show();
                                videoChanged = true;
                            }
                            // Only the camera's uncompressed recording is removed from MWA_Videos;
                            // gallery sources are left in place.
                            if(isSelectedFromCamera){
                                deleteImageFile(videoFileName);
                            }
                        }
                    }

                    public void onTranscodeFailed(Throwable exception) {
                        pd.dismiss();
                        Toast.makeText(mContext, "Compression Failed.", Toast.LENGTH_SHORT).show();
                    }

                    public void onTranscodeCanceled() {
                    }
                }).transcode();
    }


    /**
     * Builds the library's default video strategy with a fraction of 0.6.
     */
    private TrackStrategy getVideoStrategy() {
        float COMPRESSION_RATIO_HIGH = 0.6f;
        return DefaultVideoStrategy.fraction(COMPRESSION_RATIO_HIGH).build();
    }

    private void updateVideoAnswer() {
        // Example: ".../MWA_Videos/X_compressed.mp4" gives "data:videoX_compressed.mp4".
        int i = videoUrl.lastIndexOf('/');
        selectedAnswerValue = "data:video" + videoUrl.substring(i + 1);
    }

    /**
     * Example: base name "MWA0001" with ".pdf" appended on return gives
     * "data:documentMWA0001.pdf".
     */
    private void updateDocumentAnswer() {
        selectedAnswerValue = "data:document" + imageFileName;
    }


    /**
     * Tries three sources in order: a documents-provider lookup, the DATA column of the URI
     * itself, and finally the URI's raw path.
     */
    private String generatePath(Uri uri) {
        String filePath = null;
        filePath = generateFromKitkat(uri, mContext);

        if (filePath != null) {
            return filePath;
        }

        Cursor cursor = mContext.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        if (filePath == null) {
            filePath = uri.getPath();
        }
        return filePath;
    }


    private String generateFromKitkat(Uri uri, Context context) {
        String videoPath = null;
        // For a document id such as "video:42", the part after the colon is used as the MediaStore
        // _ID. URIs from other providers return null, so generatePath falls back.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String wholeID = DocumentsContract.getDocumentId(uri);
// Split at colon, use second item in the array
            String id = wholeID.split(":")[1];
            String[] column = {MediaStore.Video.Media.DATA};
// where id is equal to
            String sel = MediaStore.Video.Media._ID + "=?";
            Cursor cursor = context.getContentResolver().
                    query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);
            int columnIndex = cursor.getColumnIndexOrThrow(column[0]);
            if (cursor.moveToFirst()) {
                videoPath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return videoPath;
    }

    /**
     * The answer is rebuilt only when the preview holds a bitmap; otherwise selectedAnswerValue
     * keeps its previous value. Example: fileName "MWA0001.jpg" gives
     * "data:image/jpeg;base64,MWA0001.jpg", the form that validateImage and
     * setImageFromBitmapEncodedString read back.
     */
    private void updateAnswerValue() {
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
            if (bitmapDrawable.getBitmap() instanceof Bitmap) {
                selectedAnswerValue = "data:image/jpeg;base64," + fileName;
            }
        }
    }

    private void deleteImageFile(String fileName) {
        // The directory follows the flag: 0 uses MWA_Images, 2 uses MWA_Documents, and any other
        // value uses MWA_Videos. A missing file makes delete return false quietly.
        String dirName = questionDetail.getVideoFlag() == 0 ?
                "MWA_Images" : questionDetail.getVideoFlag() == 2 ? "MWA_Documents":"MWA_Videos";
        File imgFile;
        try {
            imgFile = new File(Gac.getInstance().getApplicationContext().getDir(dirName, Context.MODE_PRIVATE), fileName);
            imgFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the answer only when the screen was opened for editing and the question's editable
     * flag is 0.
     */
    private boolean questionIsNotEditable() {
        return isEditClicked && questionDetail.getIsEditableFlag() == 0;
    }
}
