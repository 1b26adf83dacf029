/*
 * Builds one file-answer card for a question, inserts it into a caller-supplied container at the
 * question's position in the list, and fills a preview from any saved answer. The question's video
 * flag picks the mode throughout: 0 is an image, 2 is a document and any other value is a video.
 * The constructor does all the work: createAnswerUi builds the card and wires the upload button to
 * the hosting QuestionActivity's picker dialog, then initializeOldAnswerIfPresent shows the saved
 * answer. Tapping the preview opens a zoomable image dialog through createImagePreviewDialogue and
 * loadImageFromServer, or starts VideoPlayerActivity.
 */
package com.syvivik.question;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jsibbold.zoomage.ZoomageView;
import com.syvivik.R;
import com.syvivik.activity.QuestionActivity;
import com.syvivik.activity.VideoPlayerActivity;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.util.FetchVideoThumbnailTask;

import java.io.File;
import java.util.List;

class FileQuestion {

    /**
     * Cast to QuestionActivity inside the upload click handler, so it must be that activity
     * whenever the button is tapped.
     */
    final Context mContext;
    private Question question;
    private List<Question> questionList;
    private StoreActivityUiModel storeActivity;
    /**
     * Preview of the answer and the tap target for full-size viewing; it is also handed to
     * showListViewAlert together with the button.
     */
    private ImageView imageView;
    /**
     * Passed to the QuestionView helpers and hidden again by the Glide listener in
     * loadImageFromServer.
     */
    private ProgressBar progressBar;
    LinearLayout dynamicContainer;
    /**
     * Only matters in questionIsNotEditable, where it is combined with the question's own editable
     * flag.
     */
    private final boolean isEditClicked;



    /**
     * The whole card is built and attached here, so it is already in the container once the object
     * exists. If the question is not in questionList, indexOf gives -1, which addView treats as
     * append.
     */
    FileQuestion(Context context, LinearLayout dynamicContainer, List<Question> questionList,
                 Question question, StoreActivityUiModel storeActivity, boolean isEdit) {
        this.mContext = context;
        this.dynamicContainer = dynamicContainer;
        this.questionList = questionList;
        this.question = question;
        this.storeActivity = storeActivity;
        this.isEditClicked = isEdit;

        createAnswerUi();
    }

    /**
     * This method to Dynamically create Ui
     */

    private void createAnswerUi() {


        // Outer card: 16dp padding on every side and a 4dp margin, converted to pixels by Gac.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackground( ContextCompat.getDrawable(mContext, R.drawable.button_background_with_shadow));
        int padding = Gac.getInstance().convertDptoPixles(16);
        linearLayout.setPadding(padding, padding, padding, padding);
        int margin = Gac.getInstance().convertDptoPixles(4);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin, margin);
        linearLayout.setLayoutParams(layoutParams);


        //Create question TextView
        QuestionView.createQuestionText(mContext,linearLayout,question);

        //Create ProgressBar
        progressBar = new ProgressBar(mContext);
        progressBar.setVisibility(View.GONE);

        //Create answer preview ImageView
        imageView = new ImageView(mContext);
        // Fixed 150dp tall; it stays GONE until an answer is loaded into it.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Gac.getInstance().convertDptoPixles(150)));
        imageView.setVisibility(View.GONE);

        final Button fileUploadButton = new Button(mContext);
        //Add padding in Dp
        int buttonPadding = Gac.getInstance().convertDptoPixles(12);
        fileUploadButton.setPadding(buttonPadding,buttonPadding,buttonPadding,buttonPadding);

        // Label by video flag: 0 gives the image label, 2 the document label, and any other value
        // the video label.
        if (question.getVideoFlag() == 0)
            fileUploadButton.setText(mContext.getString(R.string.add_image));
        else if (question.getVideoFlag()==2) {
            fileUploadButton.setText(mContext.getString(R.string.add_document));
        }
        else
            fileUploadButton.setText(mContext.getString(R.string.add_video));


        fileUploadButton.setBackground(ContextCompat.getDrawable(mContext,R.drawable.login_button_background));
        fileUploadButton.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 0.25f));
        fileUploadButton.setSingleLine();
        fileUploadButton.setFocusable(true);
        fileUploadButton.setEllipsize(TextUtils.TruncateAt.END);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        params.setMargins(0, 0, 0,Gac.getInstance().convertDptoPixles(16));
        fileUploadButton.setLayoutParams(params);
        fileUploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Documents need the storage permission check to return true before the picker
                // opens; images and videos open it directly.
                if(question.getVideoFlag() == 2) {
                    if (((QuestionActivity) mContext).checkIfPermissionsGrantedFromExternalMemoryForFileUpload()) {
                        ((QuestionActivity) mContext).showListViewAlert(question, imageView, null, fileUploadButton);
                    }
                }else
                    ((QuestionActivity) mContext).showListViewAlert(question, imageView, null, fileUploadButton);
            }
        });
        // A store activity status of 1 or a read-only flag of 1 locks the button; any other values
        // enable it.
        if (storeActivity.getStoreActivityStatus() == 1 || question.getReadOnly() == 1) {
            // if store activity status is 1 or question is readonly, then disable the button
            fileUploadButton.setEnabled(false);
        } else {
            fileUploadButton.setEnabled(true);
        }
        linearLayout.addView(fileUploadButton);
        // Runs after the status check, so it can only disable further: in edit mode a question
        // whose editable flag is 0 stays locked even if the check above enabled it.
        if (questionIsNotEditable()) {
            fileUploadButton.setEnabled(false);
        }

        linearLayout.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tap behaviour follows the video flag: 0 opens the image dialog, 1 starts the
                // video player, and 2 does nothing.
                if (question.getVideoFlag() == 0) {
                    String answerValue = question.getAnswer().getAnswerValue();
                    // Values containing "data:image" point to a local file: the first 23
                    // characters are dropped and the rest is the file name inside the app-private
                    // MWA_Images directory. That preview has no Download button. Any other value
                    // is parsed as a URI and can be downloaded.
                    if (answerValue.contains("data:image")) {
                        String imageName = answerValue.substring(23);
                        Uri imgUri = Uri.fromFile(new File(Gac.getInstance().getApplicationContext()
                                .getDir("MWA_Images", Context.MODE_PRIVATE), imageName));
                        AlertDialog imageAlert = createImagePreviewDialogue(imgUri, false);
                        imageAlert.show();
                    } else {
                        AlertDialog imageAlert = createImagePreviewDialogue(Uri.parse(answerValue), true);
                        imageAlert.show();
                    }
                } else if (question.getVideoFlag() == 1) {
                    String answerValue = question.getAnswer().getAnswerValue();
                    String finalAnswerValue;
                    // Local video: the "data:video" marker is removed and what remains is the file
                    // name inside the private MWA_Videos directory.
                    if(answerValue.contains("data:video")) {
                        answerValue = answerValue.replace("data:video","");
                        File videoFile = new File(Gac.getInstance().getApplicationContext()
                                .getDir("MWA_Videos", Context.MODE_PRIVATE), answerValue);
                        finalAnswerValue = videoFile.getAbsolutePath();
                    }else{
                        // Remote video: the file name is the text after the last underscore, and
                        // its first four and next two characters become folders. For example,
                        // "abc_12345678.mp4" gives ".../1234/56/abc_12345678.mp4", with the full
                        // value as the last segment. Names shorter than six characters throw
                        // StringIndexOutOfBoundsException.
                        String fileName = answerValue.substring(answerValue.lastIndexOf("_")+1,answerValue.length());
                        finalAnswerValue = Gac.getInstance().getBaseURL()+
                                "/images/mwaVideos/" + CurrentUserDetails.getProjectId() + "/RIACT" + storeActivity.getActivityId()
                                + "/" + storeActivity.getStoreId() + "/" + fileName.substring(0,4) + "/" + fileName.substring(4,6) + "/" + answerValue;
                    }

                    // The player gets either an absolute local path or a full URL in the
                    // "videoUrl" extra.
                    Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                    intent.putExtra("videoUrl",finalAnswerValue);
                    mContext.startActivity(intent);
                }
            }
        });

        //add this layout to our container provided to us by the Caller
        dynamicContainer.addView(linearLayout, questionList.indexOf(question));
        // Runs after the card is attached, so the preview is filled in place.
        initializeOldAnswerIfPresent();

    }

    /**
     * Initialize old answer if present
     */
    private void initializeOldAnswerIfPresent() {
        // When there is no answer or no value, nothing runs and the preview stays hidden.
        if (question.getAnswer() != null && question.getAnswer().getAnswerValue() != null) {
            if (question.getVideoFlag() == 0) {
                QuestionView.setImageFromBitmapEncodedString(
                        question.getAnswer().getAnswerValue(), imageView, progressBar, mContext);
            }
            else if (question.getVideoFlag() == 1)
            {
                String answer = question.getAnswer().getAnswerValue();
                // Local videos get their thumbnail from the QuestionView helper. Remote ones need
                // a non-empty value and a network connection, and are fetched asynchronously from
                // the same URL layout the tap handler builds.
                if(answer != null && answer.contains("data:video"))
                {
                    QuestionView.setImageFromVideoURL(
                            answer,imageView,progressBar,mContext
                    );
                }else {
                    if (!answer.isEmpty() && Gac.getInstance().isNetworkAvailable()) {
                        String fileName = answer.substring(answer.lastIndexOf("_")+1, answer.length());
                        String videoUrl = Gac.getInstance().getBaseURL() +
                                "/images/mwaVideos/" + CurrentUserDetails.getProjectId() + "/RIACT" + storeActivity.getActivityId()
                                + "/" + storeActivity.getStoreId() + "/" + fileName.substring(0,4) + "/" + fileName.substring(4,6) + "/" + answer;

                        new FetchVideoThumbnailTask(mContext, imageView).execute(videoUrl);
                    }
                }
            }
            else {
                // Documents get an icon from the first extension that matches, checked in the
                // order txt, pdf, doc, xls. If none match, the view is still made visible with no
                // image set.
                String answer = question.getAnswer().getAnswerValue();
                if (answer != null && !answer.isEmpty()) {
                    if (answer.contains(".txt")) {
                        imageView.setImageResource(R.drawable.text_file_icon);
                    } else if (answer.contains(".pdf")) {
                        imageView.setImageResource(R.drawable.pdficon);
                    } else if (answer.contains(".doc") || answer.contains(".docx")) {
                        imageView.setImageResource(R.drawable.word_document);
                    } else if (answer.contains(".xls") || answer.contains(".xlsx")) {
                        imageView.setImageResource(R.drawable.excel);
                    }
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Creates an AlertDialog previewing the image
     */

    private AlertDialog createImagePreviewDialogue(final Uri imgURL, final boolean allowDownload) {

        // The image load starts here, while the dialog is being built, before show is called.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle(mContext.getString(R.string.image));




        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );



        View view = inflater.inflate(R.layout.zoom_image_dialog, null);

        ZoomageView previewImageView =  view.findViewById(R.id.preview_image_view);

        ProgressBar progressBar = view.findViewById(R.id.progress_bar);


        progressBar.setVisibility(View.GONE);

        loadImageFromServer(previewImageView,imgURL,mContext);

        alertDialogBuilder.setView(view);

        // Not cancelable, so only the OK or Download buttons close the dialog.
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(mContext.getString(R.string.alert_dialog_ok_label), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // Only remote images offer a Download button.
        if (allowDownload) {
            alertDialogBuilder.setNegativeButton("Download", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    // Without a network connection a toast is shown and the dialog stays open.
                    if (Gac.getInstance().isNetworkAvailable()) {
                        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(imgURL);
                        // The download is allowed over both Wi-Fi and mobile data.
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                        request.setTitle("Download Image");
                        request.setDescription("Downloading");
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The saved name in the public Downloads folder is the last "/" segment of
                        // the URI; ".../a/b/photo.jpg" is saved as "photo.jpg".
                        String[] imagePathArray = imgURL.toString().split("/");
                        String imageName = imagePathArray[imagePathArray.length - 1];
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, imageName);
                        downloadManager.enqueue(request);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(mContext, "Please connect to internet", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return alertDialogBuilder.create();
    }


    /**
     * Loads the URI into the view when the network is available or the URI is a local file. When
     * offline with a remote URI it shows a toast and leaves the view empty.
     */
    public void loadImageFromServer(ZoomageView view,Uri uri,Context context) {



        // A "file" URI loads even when offline, which is how locally stored images are previewed.
        if (Gac.getInstance().isNetworkAvailable() || "file".equals(uri.getScheme())) {

            RequestBuilder request = Glide.with(mContext)
                    .load(uri)
                    .fitCenter()
                    .centerInside();

            // Both callbacks return false, so Glide still updates the target itself after the
            // listener runs.
            request = request.addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    progressBar.setVisibility(View.GONE);
                    // Any load failure is reported as a network error, whatever the cause.
                    Toast.makeText(mContext, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    //Download completed
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });

            request.into(view);

        } else {
            Toast.makeText(context, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only in edit mode with an editable flag of 0; outside edit mode it is always false.
     */
    private boolean questionIsNotEditable() {
        return isEditClicked && question.getIsEditableFlag() == 0;
    }
}
