/*
 * Lets the user attach several images, videos or documents to one questionnaire answer, with the
 * kind chosen by the question's video flag: 0 means images, 2 means documents, and any other value
 * means videos. Attachments are held in imageStrings as prefixed entries:
 * "data:image/jpeg;base64," followed by a file name or encoded data, "data:video" plus a file
 * name, or "data:document" plus a file name; entries without a prefix are loaded from the server.
 * A launch method picks a target file name and starts a picker or camera. The host activity must
 * then pass the result to onActivityResult, which copies or compresses the media into a private
 * app directory, appends an entry and redraws with createUi. validateAndSaveAnswer checks that
 * local files still exist, joins the entries with "%" and saves them, and createAnswerUi splits a
 * stored answer back apart on "%".
 */
package com.syvivik.questionnaire;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds on AbstractQuestionView, which supplies mContext, questionDetail, storeActivity,
 * dynamicContainer, validate and saveAnswer, since none of these is declared here.
 */
public class MultipleFileUploadQuestionView extends AbstractQuestionView {
    /**
     * Reads the project settings once, when the view is built; projects may be null, and every
     * later read of it either checks for null first or falls back to false.
     */
    MultipleFileUploadQuestionView(
            Context context,
            LinearLayout parentConatainer,
            QuestionDetail questionDetail,
            boolean isEditClicked) {
        super(context, parentConatainer, questionDetail);
        this.imageUtil = new ImageUtil(context);
        // The camera's highlight option and the geo-timestamp option are both read from this one
        // lookup for the current project id.
        this.projects =
                new TblProjectsDao().fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        this.isEditClicked = isEditClicked;
    }

    /**
     * Menu labels for the upload choices. launchUploadIntent compares the tapped text with these
     * constants using equals, so the shown text and the chosen branch are the same string.
     */
    private static final String IMAGE_GALLERY = "Image from Gallery";
    private static final String IMAGE_CAMERA = "Image from Camera";
    private static final String VIDEO_GALLERY = "Video File from SD";
    private static final String VIDEO_CAMERA = "Video File from Camera";
    private static final String AUDIO_GALLERY = "Audio File from SD";
    private static final String OTHER_FILE_GALLERY = "Other File from SD";
    private static final String TAG = "MultipleFileUploadQuestionView";
    /**
     * Request codes that onActivityResult compares against requestCode to decide which branch
     * handles a result; the custom camera result is matched on the literal 414 instead.
     */
    private static final int REQUEST_CODE_IMAGE_GALLERY = 1001;
    private static final int REQUEST_CODE_IMAGE_CAMERA = 1002;
    private static final int REQUEST_CODE_AUDIO_GALLERY = 1003;
    private static final int REQUEST_CODE_VIDEO_GALLERY = 1004;
    private static final int REQUEST_CODE_VIDEO_CAMERA = 1005;
    private static final int REQUEST_CODE_OTHER_FILE_GALLERY = 1010;

    /**
     * Together with the question's editable flag, this decides through questionIsNotEditable
     * whether the add button stays disabled.
     */
    private final boolean isEditClicked;
    private ImageView imageView;
    private ProgressBar progressBar;
    /**
     * Ordered list of answer entries. A row's position in this list becomes its view id (index +
     * 100000), so removing an entry must be followed by createUi to renumber the rows.
     */
    private List<String> imageStrings;
    private AlertDialog dialog;
    private ListView listView;
    /**
     * Holds the raw stored answer string as it was when the old answer was loaded.
     */
    private String selectedAnswerValue;
    private final ImageUtil imageUtil;
    /**
     * Set to true whenever an entry is added or deleted.
     */
    private boolean imageChanged;
    /**
     * Index of the entry last opened, either for preview or for playback.
     */
    private int selectedPosition = 0;
    /**
     * Chosen before a gallery, camera or document launch and read again in onActivityResult, so
     * the launch must come first; starting a second launch before the result arrives replaces the
     * name.
     */
    private String imageFileName = "";
    /**
     * Base name for a video capture or pick; compressVideo derives its output name from it by
     * replacing ".mp4".
     */
    private String videoFileName = "";
    private final TblProjects projects;
    /**
     * Compression progress dialog. It is shown in compressVideo and dismissed from the transcoder
     * callbacks, which is why it has to be a field.
     */
    private ProgressDialog pd = null;
    /**
     * Built only in the document layout; the document result branch calls notifyDataSetChanged on
     * it, so that branch depends on createUi having already run in document mode.
     */
    private MultiImageAdapter multiImageAdapter;
    private RecyclerView imageRecycleView;
    /**
     * Server folder under the base URL; playVideo uses it for entries that have no local prefix.
     */
    private String serverVideoPath;
    /**
     * Source path of the video to be compressed; onActivityResult sets it before calling
     * compressVideo.
     */
    private String videoUrl;

    @Override
    void createAnswerUi() {
        // Set here rather than in the constructor, so playVideo only works after this method has
        // run.
        serverVideoPath = "/images/mwaVideos";

        imageView = new ImageView(mContext);
        progressBar = new ProgressBar(mContext);
        // Starts empty on every call, so stored entries are loaded fresh instead of added twice.
        imageStrings = new ArrayList<>();

        if (questionDetail.getCompleteActivity() != null) {
            String answerString = questionDetail.getCompleteActivity().getAnswerValue();
            if (questionDetail.getCompleteActivity().getAnswerValue() != null
                    && questionDetail.getCompleteActivity().getAnswerValue().length() > 0) {
                // The separator regex also eats the whitespace around each "%", so "a.jpg % b.jpg"
                // gives "a.jpg" and "b.jpg". Arrays.asList returns a fixed-size list, and copying
                // it into the ArrayList lets entries be added and removed later. An empty or null
                // answer leaves the list empty.
                List<String> items = Arrays.asList(answerString.split("\\s*%\\s*"));
                imageStrings.addAll(items);
            }
        }
        // Draws the add button and one row per loaded entry.
        createUi();
    }

    private AlertDialog createImagePreviewDialogue(View view) {
        // Turns the clicked row id back into a list index. selectedPosition is a shared field, and the
        // delete button reads it again when it is pressed.
        selectedPosition = view.getId() - 100000;
        // The entry text decides how setImage loads the picture: from a local file, from inline
        // encoded data, or from a URL.
        String imageString = imageStrings.get(selectedPosition);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.image));
        LayoutInflater inflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.zoom_image_dialog, null);
        ZoomageView imageView = dialogView.findViewById(R.id.preview_image_view);
        ProgressBar progressBar = dialogView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        // Loads into the dialog's zoomable view, not into the field imageView.
        setImage(imageString, imageView);
        builder.setView(dialogView);
        builder.setCancelable(true);
        builder.setPositiveButton(mContext.getString(R.string.alert_dialog_ok_label), null);
        // Deleting is offered only while the store activity status is 0 and the question is not
        // read-only; otherwise the dialog has just the OK button.
        if (storeActivity.getStoreActivityStatus() == 0 && questionDetail.getReadOnly() == 0) {
            builder.setNegativeButton(
                    mContext.getString(R.string.delete),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Removing the image prefix leaves the stored file name, which
                            // deleteImageFile resolves in the directory picked by the video flag.
                            deleteImageFile(imageStrings.get(selectedPosition).replace("data:image/jpeg;base64,", ""));
                            // selectedPosition is an int, so this calls remove(int) and removes by
                            // position, not by value.
                            imageStrings.remove(selectedPosition);
                            // Redraws so the remaining rows get ids that match their new indexes.
                            createUi();
                            imageChanged = true;
                        }
                    });
        }
        return builder.create();
    }

    /**
     * Picks the directory from the video flag: 0 gives MWA_Images, 2 gives MWA_Documents, any
     * other value gives MWA_Videos. compressVideo and the document branch depend on this to remove
     * their own files.
     */
    private void deleteImageFile(String imageString) {
        String dirName = "";
        if (questionDetail.getVideoFlag() == 0) dirName = "MWA_Images";
        else if (questionDetail.getVideoFlag() == 2) dirName = "MWA_Documents";
        else dirName = "MWA_Videos";
        try {
            File imageFileDirectory =
                    Gac.getInstance()
                            .getApplicationContext()
                            .getDir(dirName, Context.MODE_PRIVATE); // Creating an internal directory
            File file = new File(imageFileDirectory, imageString);
            // The boolean result is ignored, so a missing file fails silently; exceptions are
            // logged and reported instead of being thrown.
            file.delete();
        } catch (Exception ex) {
            ex.printStackTrace();
            Gac.getInstance().getCrashlytics().recordException(ex);
        }
    }

    /**
     * Has three paths. A prefixed entry that contains ".jpg" is read as a file in MWA_Images. Any
     * other prefixed entry is decoded from Base64. Everything else that is not null is loaded by
     * Glide, but only while the network is up.
     */
    private void setImageFromBitmapEncodedString(String imageString, ImageView imageView) {
        if (imageString != null && imageString.contains("data:image/jpeg;base64,")) {

            if (imageString.contains(".jpg")) {
                // The prefix "data:image/jpeg;base64," is 23 characters long, so substring(23)
                // keeps only what follows it. For example, "data:image/jpeg;base64,MWA0001.jpg"
                // becomes "MWA0001.jpg".
                String fName = imageString.substring(23, imageString.length());
                try {
                    File imageFile =
                            new File(
                                    Gac.getInstance()
                                            .getApplicationContext()
                                            .getDir("MWA_Images", Context.MODE_PRIVATE),
                                    fName);
                    imageView.setImageURI(Uri.fromFile(imageFile));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                String pureBase64Encoded = imageString.substring(23, imageString.length());
                try {
                    // Decoding failures are caught and only logged, so a bad string leaves the
                    // view empty but still visible.
                    final byte[] decodedBytes = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
                    imageView.setImageBitmap(
                            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            imageView.setVisibility(View.VISIBLE);

        } else if (imageString != null) {
            // When no network is available, nothing is loaded and no message is shown.
            if (Gac.getInstance().isNetworkAvailable()) {
                Glide.with(mContext)
                        .load(imageString)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(
                                    GlideException e,
                                    Object model,
                                    Target<Drawable> target,
                                    boolean isFirstResource) {
                                // Hides the view's progressBar field and shows the network error
                                // snackbar. Returning false lets Glide still handle the failure on
                                // the target as usual.
                                progressBar.setVisibility(View.GONE);
                                Snackbar.make(
                                        imageView,
                                        R.string.network_connection_error_message,
                                        Snackbar.LENGTH_SHORT)
                                        .show();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(
                                    Drawable resource,
                                    Object model,
                                    Target<Drawable> target,
                                    DataSource dataSource,
                                    boolean isFirstResource) {
                                // Returning false lets Glide set the loaded drawable on the view
                                // itself.
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            }
        }
    }

    /**
     * Follows the same three paths as setImageFromBitmapEncodedString, but draws into the preview
     * dialog's zoomable view.
     */
    private void setImage(String imageString, ZoomageView imageView) {
        if (imageString != null && imageString.contains("data:image/jpeg;base64,")) {
            if (imageString.contains(".jpg")) {
                String fName = imageString.substring(23, imageString.length());
                try {
                    File imageFile =
                            new File(
                                    Gac.getInstance()
                                            .getApplicationContext()
                                            .getDir("MWA_Images", Context.MODE_PRIVATE),
                                    fName);
                    imageView.setImageURI(Uri.fromFile(imageFile));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                String pureBase64Encoded = imageString.substring(23, imageString.length());
                try {
                    final byte[] decodedBytes = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
                    imageView.setImageBitmap(
                            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            imageView.setVisibility(View.VISIBLE);

        } else if (imageString != null) {
            if (Gac.getInstance().isNetworkAvailable()) {
                Glide.with(mContext)
                        .load(imageString)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(
                                    GlideException e,
                                    Object model,
                                    Target<Drawable> target,
                                    boolean isFirstResource) {
                                // Hides the view's own progressBar field. The dialog's local bar
                                // was already hidden before this call.
                                progressBar.setVisibility(View.GONE);
                                Snackbar.make(
                                        imageView,
                                        R.string.network_connection_error_message,
                                        Snackbar.LENGTH_SHORT)
                                        .show();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(
                                    Drawable resource,
                                    Object model,
                                    Target<Drawable> target,
                                    DataSource dataSource,
                                    boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            }
        }
    }

    @Override
    void initializeOldAnswerIfPresent() {
        if (questionDetail.getCompleteActivity() != null) {
            // The whole stored value is passed as one string, with no "%" splitting, to the field
            // imageView.
            selectedAnswerValue = questionDetail.getCompleteActivity().getAnswerValue();
            setImageFromBitmapEncodedString(selectedAnswerValue, imageView);
        }
    }

    @Override
    public boolean validateAndSaveAnswer() {
        String finalAnswer = "";

        if (questionDetail.getVideoFlag() == 0) {
            ProgressDialog pd = ProgressDialog.show(mContext, "", mContext.getString(R.string.saving_image), true);

            // Returns 1 at the first file-backed image that is missing or cannot be decoded, and 0
            // when all pass.
            int res = validateImages();
            if (res != 0) {
                Toast.makeText(mContext, "Please update image " + res + " again as it seems to got corrupted.", Toast.LENGTH_LONG).show();
                pd.dismiss();
                return false;
            }

            // Joins the entries in list order with "%". For example, ["a","b","c"] becomes
            // "a%b%c", and an empty list gives "", which is still passed to validate.
            for (String image : imageStrings) {
                if (finalAnswer != null && finalAnswer.length() > 0) {
                    finalAnswer += "%" + image;
                } else finalAnswer = image;
            }
            // Only the base class validate decides whether the joined answer may be saved; if it
            // fails, nothing is saved.
            if (super.validate(finalAnswer)) {
                saveAnswer(finalAnswer);
                pd.dismiss();
                return true;
            } else {
                pd.dismiss();
                return false;
            }


        } else if (questionDetail.getVideoFlag() == 2) {
            ProgressDialog pd = ProgressDialog.show(mContext, "", mContext.getString(R.string.saving_video), true);
            // Fails when any "data:document" entry has no file left in MWA_Documents.
            if (!validateDocuments()) {
                pd.dismiss();
                return false;
            }

            for (String image : imageStrings) {
                if (finalAnswer != null && finalAnswer.length() > 0) {
                    finalAnswer += "%" + image;
                } else finalAnswer = image;
            }
            if (super.validate(finalAnswer)) {
                saveAnswer(finalAnswer);
                pd.dismiss();
                return true;
            } else {
                pd.dismiss();
                return false;
            }

        } else {
            ProgressDialog pd = ProgressDialog.show(mContext, "", mContext.getString(R.string.saving_video), true);
            // Fails when any "data:video" entry has no file left in MWA_Videos.
            if (!validateVideos()) {
                pd.dismiss();
                return false;
            }

            for (String image : imageStrings) {
                if (finalAnswer != null && finalAnswer.length() > 0) {
                    finalAnswer += "%" + image;
                } else finalAnswer = image;
            }
            if (super.validate(finalAnswer)) {
                saveAnswer(finalAnswer);
                pd.dismiss();
                return true;
            } else {
                pd.dismiss();
                return false;
            }
        }
    }

    /**
     * An empty list returns true. Entries with the "data:video" prefix are resolved in MWA_Videos
     * after dropping it; server names (no prefix) are not checked.
     */
    private boolean validateVideos() {
        for (String image : imageStrings) {
            // Removing the prefix leaves the stored name, so "data:videoX_compressed.mp4" becomes
            // "X_compressed.mp4".
            String videoName = image.replace("data:video", "");
            try {
                File imageFileDirectory =
                        Gac.getInstance()
                                .getApplicationContext()
                                .getDir("MWA_Videos", Context.MODE_PRIVATE); // Creating an internal dir
                File file = new File(imageFileDirectory, videoName);
                // A single missing local file makes the whole answer fail.
                if (image.contains("data:video") && !file.exists()) return false;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }

        }
        return true;
    }

    /**
     * An empty list returns true. Entries with the "data:document" prefix are resolved in
     * MWA_Documents after dropping it; server names (no prefix) are not checked.
     */
    private boolean validateDocuments() {
        for (String image : imageStrings) {
            // Removing the prefix leaves the name that the document branch of onActivityResult
            // copied into MWA_Documents.
            String fileName = image.replace("data:document", "");
            try {
                File imageFileDirectory =
                        Gac.getInstance()
                                .getApplicationContext()
                                .getDir("MWA_Documents", Context.MODE_PRIVATE); // Creating an internal dir
                File file = new File(imageFileDirectory, fileName);
                if (image.contains("data:document") && !file.exists()) return false;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }

        }
        return true;
    }

    /**
     * Checks only entries that hold the image prefix and "jpg", which are the file-backed images;
     * inline encoded images and server URLs pass without a check. An empty list returns 0.
     */
    private int validateImages() {
        for (String image : imageStrings) {
            if (image.contains("data:image/jpeg;base64,") && image.contains("jpg")) {
                // Drops the 23-character image prefix to get the file name inside MWA_Images.
                String fName = image.substring(23, image.length());
                try {
                    File file = new File(Gac.getInstance()
                            .getApplicationContext()
                            .getDir("MWA_Images", Context.MODE_PRIVATE), fName);
                    if (file.exists()) {
                        // decodeFile returns null for a file it cannot decode, and calling
                        // compress on null throws the NullPointerException that the catch below
                        // turns into 1.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // The JPEG bytes at quality 80 serve only as a decode check and are thrown
                        // away; the file on disk is not changed.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                        byte[] imageData = baos.toByteArray();
                        if(bitmap == null || imageData == null)
                            return 1;
                    } else return 1;
                } catch (NullPointerException exception) {
                    exception.printStackTrace();
                    Gac.getInstance().getCrashlytics().recordException(exception);
                    return 1;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Gac.getInstance().getCrashlytics().recordException(exception);
                    return 1;
                }

            }
        }
        return 0;
    }

    private void showListViewAlert() {
        // With browsing allowed, the user chooses between gallery and camera; otherwise the camera
        // opens directly.
        if (questionDetail.getAllowBrowsing() == 1) {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
            builderSingle.setTitle(mContext.getString(R.string.select_upload_type));
            ListView list = new ListView(mContext);
            String[] arr;
            // Only two options are offered: gallery or camera images for video flag 0, and gallery
            // or camera video for any other flag. Document mode does not come here, because
            // createUi sends it to the file manager.
            if (questionDetail.getVideoFlag() == 0) {
                arr = new String[]{IMAGE_GALLERY, IMAGE_CAMERA};
            } else {
                arr = new String[]{VIDEO_GALLERY, VIDEO_CAMERA};
            }
            ArrayAdapter<String> adapterItems =
                    new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, android.R.id.text1, arr);
            list.setAdapter(adapterItems);

            list.setOnItemClickListener(
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String strName = (String) list.getItemAtPosition(position);
                            // Closes the menu before launching, and the menu is stored in the
                            // field so the listener can reach it.
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                            launchUploadIntent(strName);
                        }
                    });
            builderSingle.setView(list);
            dialog = builderSingle.create();
            dialog.show();
        } else {
            if (questionDetail.getVideoFlag() == 0) {
                launchUploadIntent(IMAGE_CAMERA);
            } else {
                launchUploadIntent(VIDEO_CAMERA);
            }
        }
    }

    /**
     * Casts the context to MarketQuestionActivity to run its permission checks, so this view must
     * be hosted by that activity. The camera and video branches launch only when their check
     * returns true.
     */
    private void launchUploadIntent(String strName) {
        if (strName.equals(IMAGE_GALLERY)) {
            ((MarketQuestionActivity) mContext).checkIfImageFromExternalPermission();
            imageFromGalleryIntent();

        } else if (strName.equals(IMAGE_CAMERA)) {

            if (((MarketQuestionActivity) mContext).checkCameraPermission()) imageFromCameraIntent();

        } else if (strName.equals(VIDEO_CAMERA)) {

            if (((MarketQuestionActivity) mContext).checkCameraForVideoAndAudioPermission())
                videoFromCameraIntent();

        } else if (strName.equals(VIDEO_GALLERY)) {

            if (((MarketQuestionActivity) mContext).checkIfVideoFromExternalPermission())
                videoFromGalleryIntent();
        }
    }

    private void videoFromGalleryIntent() {
        // Builds a unique video name from the question, project and user ids plus the current
        // date-time. For example, question 12, project 3 and user 45 give "MWA00012P0003U00045"
        // followed by the time text and ".mp4".
        videoFileName =
                "MWA000"
                        + questionDetail.getQuestionId()
                        + "P000"
                        + CurrentUserDetails.getProjectId()
                        + "U000"
                        + CurrentUserDetails.getUserId()
                        + DateUtil.getCurrentDateWithTime()
                        + ".mp4";

        Intent videoPickerIntent =
                new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // Replaces ACTION_PICK with ACTION_GET_CONTENT but keeps the video content URI as the
        // intent data.
        videoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        List<ResolveInfo> list =
                mContext.getPackageManager().queryIntentActivities(videoPickerIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Starts only when some app can handle the intent; otherwise it shows a message instead of
        // letting startActivityForResult throw ActivityNotFoundException.
        if (list.size() > 0) {
            ((Activity) mContext).startActivityForResult(videoPickerIntent, REQUEST_CODE_VIDEO_GALLERY);
        } else {
            Gac.getInstance()
                    .showMessage(mContext.getString(R.string.no_gallery_application_installed_on_phone));
        }
    }

    private void videoFromCameraIntent() {
        videoFileName =
                "MWA000"
                        + questionDetail.getQuestionId()
                        + "P000"
                        + CurrentUserDetails.getProjectId()
                        + "U000"
                        + CurrentUserDetails.getUserId()
                        + DateUtil.getCurrentDateWithTime()
                        + ".mp4";

        Intent videoIntent = new Intent(mContext, VideoCameraActivityMWA.class);
        // The camera activity gets the target name under "VideoFileName" and returns the recorded
        // path under "VideoURI", which onActivityResult reads.
        videoIntent.putExtra("VideoFileName", videoFileName);
        ((Activity) mContext).startActivityForResult(videoIntent, REQUEST_CODE_VIDEO_CAMERA);
    }

    private void imageFromGalleryIntent() {
        // Uses the same naming pattern as for videos, but with ".jpg"; the gallery result branch
        // later writes the picked picture under this name.
        imageFileName =
                "MWA000"
                        + questionDetail.getQuestionId()
                        + "P000"
                        + CurrentUserDetails.getProjectId()
                        + "U000"
                        + CurrentUserDetails.getUserId()
                        + DateUtil.getCurrentDateWithTime()
                        + ".jpg";

        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // Narrows the picker to images, and the resolver check below confirms that a matching app
        // exists.
        pickPhoto.setType("image/*");
        List<ResolveInfo> list =
                mContext.getPackageManager().queryIntentActivities(pickPhoto, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            ((Activity) mContext).startActivityForResult(pickPhoto, REQUEST_CODE_IMAGE_GALLERY);
        } else {
            Gac.getInstance()
                    .showMessage(mContext.getString(R.string.no_gallery_application_installed_on_phone));
        }
    }

    private void imageFromCameraIntent() {

        // This name is both the camera's output file in MWA_Images and the entry recorded by the
        // 414 result branch, so the two always refer to the same file.
        imageFileName =
                "MWA000"
                        + questionDetail.getQuestionId()
                        + "P000"
                        + CurrentUserDetails.getProjectId()
                        + "U000"
                        + CurrentUserDetails.getUserId()
                        + DateUtil.getCurrentDateWithTime()
                        + ".jpg";

        CameraActivity.activity()
                .setCropOptional(true)
                .saveFileToStorage(true)
                .openWithCamera(0)
                .allowHighlight(projects != null && projects.getHighlightImage() == 1)
                .enableGeoTimeStampOnPhoto(isGeoTimeStampOnPhotoEnabled())
                .imagePath(
                        Uri.fromFile(
                                new File(
                                        Gac.getInstance()
                                                .getApplicationContext()
                                                .getDir("MWA_Images", Context.MODE_PRIVATE),
                                        imageFileName))
                                .getPath())
                .start((Activity) mContext);
    }

    /**
     * True only when project settings exist, geo-timestamp images are allowed (flag 1) and the
     * module type is 1 or 2. For example, allow 1 with type 3 gives false.
     */
    private boolean isGeoTimeStampOnPhotoEnabled() {
        if (projects != null)
            return projects.getAllowGeoTimeStampImages() == 1
                    && (projects.getGeoTimestampModuleType() == 1
                    || projects.getGeoTimestampModuleType() == 2);
        else return false;
    }

    /**
     * The branches are separate ifs keyed on requestCode. Only the custom camera branch checks
     * resultCode; the other branches just skip a null intent, which is what a cancelled picker
     * usually returns.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_IMAGE_GALLERY && intent != null) {

            Uri fileUri = intent.getData();
            String filePath = null;

            // Asks the media store for the DATA column to turn the picked content Uri into a file
            // path that FileInputStream can open.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor imageCursor = null;

            try {
                // A null cursor or a missing row raises an exception inside the try, which ends in
                // the "Image could not be added" toast.
                imageCursor =
                        mContext.getContentResolver().query(fileUri, filePathColumn, null, null, null);
                // Move to first row
                imageCursor.moveToFirst();

                int columnIndex = imageCursor.getColumnIndexOrThrow(filePathColumn[0]);
                filePath = imageCursor.getString(columnIndex);
                imageCursor.close();

                File file = new File(filePath);
                Bitmap bm;
                // try-with-resources closes the input even when decoding throws.
                try (FileInputStream fs = new FileInputStream(file)) {
                    bm = BitmapFactory.decodeStream(fs, null, null);
                }

                // Copies the picked picture into the private MWA_Images directory under the name
                // chosen before launching, so the entry does not depend on the gallery file
                // staying in place.
                File imageFile =
                        new File(
                                Gac.getInstance()
                                        .getApplicationContext()
                                        .getDir("MWA_Images", Context.MODE_PRIVATE),
                                imageFileName);

                try (FileOutputStream out = new FileOutputStream(imageFile)) {
                    // Writes JPEG at quality 100, and if compress returns false, writes PNG into
                    // the same stream instead.
                    if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, out))
                    {
                        bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                }

                Thread th = imageUtil.getImageProgressThread(imageView, imageFile);
                th.start();

                imageChanged = true;
                // Uses the same entry shape as the camera branch, so setImage and validateImages
                // find the file in MWA_Images.
                imageStrings.add("data:image/jpeg;base64," + imageFileName);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(mContext, "Image could not be added.", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(mContext, "Image could not be added.", Toast.LENGTH_SHORT).show();
            } finally {
                // Closes the cursor here if an exception stopped the code before its close call.
                if (imageCursor != null && !imageCursor.isClosed()) imageCursor.close();
            }
            // Runs even after a failure and simply redraws the unchanged list.
            createUi();
        }
        // Result of the custom camera
        if (requestCode == 414 && resultCode == 1) {
            imageUtil.processImage();
            Thread th = imageUtil.getImageProgressThread(imageView,
                    new File(Gac.getInstance().getApplicationContext()
                            .getDir("MWA_Images", Context.MODE_PRIVATE), imageFileName));
            th.start();
            Toast.makeText(mContext, mContext.getString(R.string.image_captured), Toast.LENGTH_LONG).show();
            imageChanged = true;
            // Records the file that the custom camera was told to write, under the name set in
            // imageFromCameraIntent.
            imageStrings.add("data:image/jpeg;base64,"+imageFileName);
            createUi();
        }

        if (requestCode == REQUEST_CODE_VIDEO_GALLERY && intent != null) {

            // Resolves the picked Uri to a file path so that its size can be read and a thumbnail
            // made.
            final String mediaPath = generatePath(intent.getData());
            File file = new File(mediaPath);
            long size = file.length();
            // Rejects files larger than 200 × 1,048,576 = 209,715,200 bytes; smaller files get a
            // thumbnail and are sent to compression.
            if (size > (200 * 1048576L)) {
                Toast.makeText(mContext, "Video Size cannot be more than 25MB", Toast.LENGTH_SHORT).show();
            } else {
                videoUrl = mediaPath;
                Bitmap bMap = ThumbnailUtils.createVideoThumbnail(mediaPath, MediaStore.Video.Thumbnails.MINI_KIND);
                imageView.setImageBitmap(bMap);
                imageView.setVisibility(View.VISIBLE);
                // Passing false keeps the gallery source file, because only camera recordings are
                // deleted after compression.
                compressVideo(false);
            }
        }

        if (requestCode == REQUEST_CODE_VIDEO_CAMERA && intent != null) {

            Bundle bundle = intent.getExtras();
            // Reads the recorded path from the extra key that the camera activity fills in.
            videoUrl = bundle.getString("VideoURI");
            Bitmap bMap = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Video.Thumbnails.MINI_KIND);
            imageView.setImageBitmap(bMap);
            imageView.setVisibility(View.VISIBLE);
            // Passing true deletes the raw recording named videoFileName from MWA_Videos after
            // compression, whether it succeeds or fails.
            compressVideo(true);
        }
        if (requestCode == REQUEST_CODE_OTHER_FILE_GALLERY && intent != null) {
            try {
                Uri fileUri = intent.getData();

                String mimeType = mContext.getContentResolver().getType(fileUri);
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                // Turns the content type into a file extension, so "application/pdf" gives ".pdf".
                // An unknown type gives a null extension, the string becomes ".null", and the file
                // is then rejected below.
                String extension = "." + mime.getExtensionFromMimeType(mimeType);
                // The name from openFileManagerToUploadDocuments has no extension until this line
                // adds one.
                imageFileName = imageFileName.concat(extension);

                int myUid = Binder.getCallingUid();
                String allowingApplication = mContext.getPackageManager().getNameForUid(myUid);
                mContext
                        .getApplicationContext()
                        .grantUriPermission(allowingApplication, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                File imageFileDirectory =
                        Gac.getInstance()
                                .getApplicationContext()
                                .getDir("MWA_Documents", Context.MODE_PRIVATE); // Creating an internal dir
                File file = new File(imageFileDirectory, imageFileName);
                InputStream inputStream = mContext.getContentResolver().openInputStream(fileUri);
                // The file is copied before its extension is checked, so a rejected type is first
                // written to MWA_Documents and then deleted.
                copyInputStreamToFile(inputStream, file);

                // Accepts only these six extensions, compared without regard to case.
                if (extension.equalsIgnoreCase(".txt")
                        || extension.equalsIgnoreCase(".pdf")
                        || extension.equalsIgnoreCase(".doc")
                        || extension.equalsIgnoreCase(".docx")
                        || extension.equalsIgnoreCase(".xls")
                        || extension.equalsIgnoreCase(".xlsx")) {
                    imageStrings.add("data:document" + imageFileName);
                    // The adapter was built on this same imageStrings list, so notifying it is
                    // enough to show the new entry without calling createUi.
                    multiImageAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(mContext, "Attach only documents", Toast.LENGTH_SHORT).show();
                    // With video flag 2, deleteImageFile resolves the name in MWA_Documents, the
                    // directory the copy went to.
                    deleteImageFile(imageFileName);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Copies in 1 KB chunks until read returns no more bytes. Errors are only logged, so the
     * caller is not told about a failed or partial copy.
     */
    private void copyInputStreamToFile(InputStream in, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            // Ensure that the streams are closed even if there's an exception.
            try {
                // Closes the output and also the caller's input stream, so the caller must not use
                // that stream afterwards.
                if (out != null) {
                    out.close();
                }
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void compressVideo(boolean fromCamera) {
        // Derives the output name from videoFileName, so "X.mp4" becomes "X_compressed.mp4" in
        // MWA_Videos.
        String compressedFilePath = videoFileName.replace(".mp4", "_compressed.mp4");
        File compressedFile = new File(Gac.getInstance().getApplicationContext()
                .getDir("MWA_Videos", Context.MODE_PRIVATE), compressedFilePath);
        String outPath = compressedFile.getAbsolutePath();

        // The dialog cannot be cancelled and stays on screen until a transcoder callback dismisses
        // it.
        pd = ProgressDialog.show(mContext, "Compressing Video", mContext.getString(R.string.please_wait), true, false);
        Transcoder.into(outPath).addDataSource(videoUrl).setVideoTrackStrategy(getVideoStrategy())
                .setListener(new TranscoderListener() {
                    @Override
                    public void onTranscodeCompleted(int successCode) {
                        // Only success code 0 dismisses the dialog and records the result.
                        if (successCode == 0) {
                            pd.dismiss();
                            // Recomputes the same output name, because videoFileName is read at
                            // callback time.
                            String compressedFilePath = videoFileName.replace(".mp4", "_compressed.mp4");
                            File compressedFile = new File(Gac.getInstance().getApplicationContext()
                                    .getDir("MWA_Videos", Context.MODE_PRIVATE), compressedFilePath);
                            // Outputs larger than 23 × 1,048,576 = 24,117,248 bytes are deleted
                            // and not added to the list.
                            if (compressedFile.length() > 23 * 1048576) {
                                Toast.makeText(mContext, "Size Limit Exceeded than 25MB", Toast.LENGTH_SHORT).show();
                                compressedFile.delete();
                            } else {
                                // Stores the prefixed compressed name, which validateVideos and
                                // playVideo resolve in MWA_Videos.
                                imageStrings.add("data:video"+compressedFilePath);
                                createUi();

                            }
                            // Removes the raw camera recording so that only the compressed copy
                            // stays.
                            if(fromCamera)
                                deleteImageFile(videoFileName);
                            Toast.makeText(mContext, "Successfully compressed video.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onTranscodeCanceled() {
                    }

                    @Override
                    public void onTranscodeFailed(@NonNull Throwable exception) {
                        // On failure, the dialog is closed and the camera original is still
                        // removed, so a failed camera capture leaves no file and no entry.
                        pd.dismiss();
                        if(fromCamera)
                            deleteImageFile(videoFileName);
                        Toast.makeText(mContext, "Compression Failed.", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onTranscodeProgress(double progress) {
                    }
                }).transcode();
    }

    @NonNull
    private TrackStrategy getVideoStrategy() {
        return DefaultVideoStrategy.fraction(0.6f).build();
    }

    private void createUi() {
        // Removes every view before rebuilding, so repeated calls do not stack duplicate buttons
        // or rows.
        dynamicContainer.removeAllViews();
        Button addImageButton = new Button(mContext);
        if (questionDetail.getVideoFlag() == 0) {
            addImageButton.setText(mContext.getResources().getString(R.string.add_image));
        } else if (questionDetail.getVideoFlag() == 2)
            addImageButton.setText(mContext.getResources().getString(R.string.add_document));
        else addImageButton.setText(mContext.getResources().getString(R.string.add_video));
        // Set layout params
        addImageButton.setLayoutParams(
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.25f));
        addImageButton.setSingleLine(); // make the button only one line, so no text will go down
        // the line
        addImageButton.setFocusable(true);
        addImageButton.setEllipsize(TextUtils.TruncateAt.END); // Ellipsize the text at
        // end

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1.0f);

        // Leaves a 16 dp gap between the button and the rows below it.
        params.setMargins(0, 0, 0, Gac.getInstance().convertDptoPixles(16));
        addImageButton.setLayoutParams(params);

        addImageButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Documents go through a storage permission check and then to the file
                        // manager; images and videos go through the upload type menu.
                        if (questionDetail.getVideoFlag() == 2) {
                            if (((MarketQuestionActivity) mContext).checkPermissionForDocumentUploadFromExternalStorage()) {
                                openFileManagerToUploadDocuments();
                            }
                        } else {
                            showListViewAlert();
                        }
                    }
                });
        dynamicContainer.addView(addImageButton);

        // Document mode shows one horizontal RecyclerView whose adapter shares imageStrings,
        // instead of one row per entry.
        if (questionDetail.getVideoFlag() == 2) {
            LayoutInflater inflater =
                    (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.image_layout, null);
            TextView textView = view.findViewById(R.id.previewImage);
            textView.setVisibility(View.GONE);
            imageRecycleView = view.findViewById(R.id.rv_images);
            imageRecycleView.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            imageRecycleView.setLayoutManager(manager);
            multiImageAdapter =
                    new MultiImageAdapter(mContext, imageStrings, questionDetail, null, storeActivity, 0);
            imageRecycleView.setAdapter(multiImageAdapter);
            dynamicContainer.addView(view);
        } else {
            // Makes one clickable row per entry. Its id is index + 100000 and its label is
            // numbered from 1, so the third entry gets id 100002 and the label "View Image3".
            for (int i = 0; i < imageStrings.size(); i++) {
                LayoutInflater inflater =
                        (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.image_layout, null);

                TextView textView = view.findViewById(R.id.previewImage);
                view.setBackgroundColor(0xFFE5FFE5);
                if (questionDetail.getVideoFlag() == 0) {
                    textView.setText("View Image" + (i + 1));
                } else {
                    textView.setText("View Video" + (i + 1));
                }
                // Click handlers subtract 100000 from this id to get back the list index.
                textView.setId(i + 100000);
                textView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (questionDetail.getVideoFlag() == 0)
                                    createImagePreviewDialogue(v).show();
                                else playVideo(v);
                            }
                        });
                dynamicContainer.addView(view);
            }
        }
        // Adding is blocked when the store activity status is 1 or the question is read-only.
        if (storeActivity.getStoreActivityStatus() == 1 || questionDetail.getReadOnly() == 1) {
            addImageButton.setEnabled(false);
        } else {
            addImageButton.setEnabled(true);
        }

        // This check runs last, so a non-editable question in edit mode stays disabled even when
        // the check above enabled the button.
        if (questionIsNotEditable()) {
            addImageButton.setEnabled(false);
        }
    }

    private void openFileManagerToUploadDocuments() {
        // Leaves the extension off the name, because the result branch adds it from the picked
        // file's content type.
        imageFileName =
                "MWA000"
                        + questionDetail.getQuestionId()
                        + "P000"
                        + CurrentUserDetails.getProjectId()
                        + "U000"
                        + CurrentUserDetails.getUserId()
                        + DateUtil.getCurrentDateWithTime();

        String[] mimeTypes = {
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc &
                // .docx
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
                "text/plain",
                "application/pdf"
        };

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // The chooser result comes back under REQUEST_CODE_OTHER_FILE_GALLERY, which the document
        // branch of onActivityResult handles.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        ((Activity) mContext)
                .startActivityForResult(
                        Intent.createChooser(intent, "ChooseFile"),
                        REQUEST_CODE_OTHER_FILE_GALLERY);
    }

    private void playVideo(View v) {
        // Gets the entry index back from the row id, the same way the preview dialog does.
        selectedPosition = v.getId() - 100000;
        String videoName = imageStrings.get(selectedPosition);
        String videoUrl;
        // A local entry plays from MWA_Videos; any other entry is turned into a server URL.
        if (videoName.contains("data:video")) {
            videoName = videoName.replace("data:video","");

            File imageFileDirectory =
                    Gac.getInstance()
                            .getApplicationContext()
                            .getDir("MWA_Videos", Context.MODE_PRIVATE);// Creating an internal dir
            File file = new File(imageFileDirectory, videoName);
            videoUrl = file.getAbsolutePath();

        } else {
            // Takes the text after the last "_", or the whole name when there is none. Its first
            // four characters become one folder and the next two another, so it must be at least
            // six characters long.
            String dateString = videoName.substring(videoName.lastIndexOf("_") + 1);
            // Builds base URL + serverVideoPath + "/" + project id + "/RIACT" + activity id + "/"
            // + store id + "/" + the first four characters + "/" + the next two characters + "/" +
            // the name.
            videoUrl =
                    Gac.getInstance().getBaseURL()
                            + serverVideoPath
                            + "/"
                            + CurrentUserDetails.getProjectId()
                            + "/"
                            + "RIACT"
                            + storeActivity.getActivityId()
                            + "/"
                            + storeActivity.getStoreId()
                            + "/"
                            + dateString.substring(0, 4)
                            + "/"
                            + dateString.substring(4, 6)
                            + "/"
                            + videoName;

        }

        Intent videoPreviewIntent = new Intent(mContext, VideoPlayerActivity.class);
        // The player receives either a local absolute path or the server URL under the "videoUrl"
        // key.
        videoPreviewIntent.putExtra("videoUrl", videoUrl);
        mContext.startActivity(videoPreviewIntent);
    }

    /**
     * Tries three sources in order: a media store lookup by document id, then the DATA column of
     * the Uri itself, then the raw path of the Uri.
     */
    private String generatePath(Uri uri) {
        String filePath = null;

        filePath = generateFromKitkat(uri, mContext);

        if (filePath != null) {
            return filePath;
        }

        Cursor cursor =
                mContext.getContentResolver()
                        .query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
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

    /**
     * Only document Uris are handled; other Uris return null, and generatePath falls back to its
     * other sources.
     */
    private String generateFromKitkat(Uri uri, Context context) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // The document id has the form "type:id", so "video:42" gives "42" as the media row
            // id. An id without a colon throws here.
            String wholeID = DocumentsContract.getDocumentId(uri);

            // Split at colon, use second item in the array
            String id = wholeID.split(":")[1];

            String[] column = {MediaStore.Video.Media.DATA};

            // where id is equal to
            String sel = MediaStore.Video.Media._ID + "=?";

            // Looks up the row in the external video table by _ID and reads its DATA column as the
            // file path.
            Cursor cursor =
                    context
                            .getContentResolver()
                            .query(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    column,
                                    sel,
                                    new String[]{id},
                                    null);

            int columnIndex = cursor.getColumnIndexOrThrow(column[0]);

            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return filePath;
    }

    private boolean questionIsNotEditable() {
        // True only when the view was opened for editing and the question's editable flag is 0.
        return isEditClicked && (questionDetail.getIsEditableFlag() == 0);
    }

}
