/*
 * Shows a list of reference media URLs as rows that are images, documents or mp4 videos, and lets
 * the user preview, download or play each one. onBindViewHolder picks the row's mode: videos get a
 * download or play button depending on whether the file already sits in the public Downloads
 * folder, and everything else is handed to the ReferenceImageQuestion or ReferenceImageView
 * loaders according to singlePage. A video download is queued with DownloadManager and then polled
 * on a single background thread. Progress is posted to a main-thread Handler that drives the
 * tapped row's indicator and rebinds all rows when the download ends.
 */
package com.syvivik.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.jsibbold.zoomage.ZoomageView;
import com.syvivik.R;
import com.syvivik.activity.VideoPlayerActivity;
import com.syvivik.edge.Gac;
import com.syvivik.question.ReferenceImageQuestion;
import com.syvivik.questionnaire.ReferenceImageView;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReferenceImagesListAdapter extends RecyclerView.Adapter<ReferenceImagesListAdapter.RefImageViewHolder>
{
    private static final String TAG = "ReferenceImagesListAdapter";
    /**
     * The only message code mainHandler acts on; any other code is ignored but still reported as
     * handled.
     */
    private static final int UPDATE_DOWNLOAD_PROGRESS = 1;
    private final Context context;
    private final List<String> imageUrlsList;
    private final boolean singlePage;
    private final int docType;
    /**
     * Indicator of the row whose download button was tapped last; downloadFile copies it into a
     * local so each download keeps updating its own row.
     */
    private CircularProgressIndicator progressIndicator;
    /**
     * Stop flag for the polling loop; volatile because it is written on the executor thread and
     * each new download resets it before polling.
     */
    volatile boolean isDownloadFinished = false;
    private long questionId;
    /**
     * A single worker thread, so polling loops for several queued downloads run one after another
     * rather than in parallel.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Runs on the main looper so indicator and adapter updates happen on the UI thread, whichever
     * thread posted the message.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == UPDATE_DOWNLOAD_PROGRESS) {
                int progress = msg.arg1;
                CircularProgressIndicator indicator = (CircularProgressIndicator) msg.obj;
                // arg2 is 0 while the download is still in progress; any other value marks it
                // finished, successful or not.
                if (msg.arg2 == 0)
                    indicator.setProgress(progress);
                else {
                    indicator.setVisibility(View.GONE);
                    // Rebinding every row lets onBindViewHolder find the newly saved file and swap
                    // the download button for the play button.
                    notifyDataSetChanged();
                }
            }
            return true;
        }
    });


    /**
     * Leaves questionId at 0, and startPlayingVideo then passes 0 as the QuestionId extra.
     */
    public ReferenceImagesListAdapter(List<String> imageUrlsList,Context context,boolean singlePage,int docType)
    {
        this.context = context;
        this.imageUrlsList = imageUrlsList;
        this.singlePage=singlePage;
        this.docType=docType;
    }

    public ReferenceImagesListAdapter(List<String> imageUrlsList,Context context,boolean singlePage,int docType,long questionId)
    {
        this.context = context;
        this.imageUrlsList = imageUrlsList;
        this.singlePage=singlePage;
        this.docType=docType;
        this.questionId = questionId;
    }

    /**
     * Enqueues the download, then polls its status on the executor until DownloadManager reports
     * success, failure or no matching row. Each poll posts the current percentage to mainHandler.
     */
    public void downloadFile(Context context, String fileName, String extension, String downloadURL) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(downloadURL);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved as fileName plus extension in the public Downloads folder, which is
        // the exact path onBindViewHolder checks to decide whether a video is already downloaded.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + extension);
        request.setVisibleInDownloadsUi(true);
        long downloadId = downloadManager.enqueue(request);
        // Captured at enqueue time, so a later tap on another row, which reassigns the field,
        // cannot redirect this download's updates.
        final CircularProgressIndicator indicator = progressIndicator;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                int progress = 0;
                // Needed because a previous download's loop leaves the shared flag set to true.
                isDownloadFinished = false;
                // Polls the DownloadManager row for this id until it reports success or failure.
                // If the row is not found, polling ends and the indicator is hidden.
                while (!isDownloadFinished) {
                    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(query);
                    try {
                        // An empty cursor means DownloadManager has no row for this id, for
                        // example after the download was removed, so the else branch ends polling.
                        if (cursor.moveToFirst()) {
                            int statusIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                            int status = cursor.getInt(statusIndex);

                            // Pending and paused statuses match no case, so the last progress
                            // value is resent unchanged with arg2 = 0.
                            switch (status) {
                                case DownloadManager.STATUS_RUNNING:
                                    long totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                    // The total size can be unknown early in a download; skipping
                                    // the division then avoids dividing by zero and keeps the
                                    // previous percentage.
                                    if (totalBytes > 0) {
                                        long downloadedBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                        // Multiplying before dividing keeps precision: 2,500,000
                                        // of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
                                        progress = (int) ((downloadedBytes * 100L) / totalBytes);
                                    }
                                    break;
                                case DownloadManager.STATUS_SUCCESSFUL:
                                    progress = 100;
                                    isDownloadFinished = true;
                                    break;
                                case DownloadManager.STATUS_FAILED:
                                    isDownloadFinished = true;
                                    break;
                            }

                            // Use Handler to send progress update to the main thread

                            Message message = Message.obtain();
                            message.what = UPDATE_DOWNLOAD_PROGRESS;
                            message.arg1 = progress;
                            // A failed download also sends 1, so the indicator is hidden and rows
                            // rebind even though no file exists.
                            message.arg2 = isDownloadFinished ? 1 : 0;
                            message.obj = indicator;
                            mainHandler.sendMessage(message);
                        } else {
                            isDownloadFinished = true;
                            mainHandler.sendMessage(Message.obtain(mainHandler, UPDATE_DOWNLOAD_PROGRESS, progress, 1, indicator));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (!cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                }
            }

        });

        mainHandler.removeCallbacksAndMessages(null);
    }


    @NonNull
    @Override
    public RefImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.reference_image_single_layout, parent, false);
        RefImageViewHolder rivh=new RefImageViewHolder(v);
        return rivh;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RefImageViewHolder holder, int position)
    {

        // Labels are one-based: position 0 shows "Image 1".
        holder.btnViewImg.setText("Image " + (position + 1));

        // Holders are recycled, so all three views start hidden for every row and are then passed
        // to the loader calls below.
        holder.imgView.setVisibility(View.GONE);
        holder.btnViewImg.setVisibility(View.GONE);
        holder.textViewDocument.setVisibility(View.GONE);

        // Any URL containing "mp4" anywhere is treated as a video row.
        if(imageUrlsList.get(position)!=null && imageUrlsList.get(position).contains("mp4"))
        {
            String[] path = imageUrlsList.get(position).toString().split("/");

            String videoName = String.valueOf(path[7]).split("\\.")[0];
            File downloadedVideoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), videoName + ".mp4");
            // The local copy is looked up by name in Downloads, so a file with the same name saved
            // by other means also counts as downloaded.
            if(!downloadedVideoFile.exists())
            {
                holder.mPlayBtnIv.setVisibility(View.GONE);
                holder.downloadButton.setVisibility(View.VISIBLE);

                holder.downloadButton.setOnClickListener(view -> {
                    if (Gac.getInstance().isNetworkAvailable()) {
                        progressIndicator = holder.progressIndicator;
                        progressIndicator.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "Please wait while file is getting downloaded", Toast.LENGTH_SHORT).show();
                        // Blocks repeated taps from enqueuing the same video twice while this
                        // download runs.
                        holder.downloadButton.setClickable(false);
                        downloadFile(context,videoName, ".mp4", imageUrlsList.get(position));
                    } else {
                        Toast.makeText(context, "Connect to internet for downloading video", Toast.LENGTH_SHORT).show();
                    }
                });
            } else
            {
                holder.mPlayBtnIv.setVisibility(View.VISIBLE);
                holder.downloadButton.setVisibility(View.GONE);
                // Plays the local file path rather than the remote URL.
                holder.mPlayBtnIv.setOnClickListener(v -> startPlayingVideo(downloadedVideoFile.toString()));
            }
        }
        else
        {
            holder.mPlayBtnIv.setVisibility(View.GONE);
        }

        // singlePage picks which helper class loads the row; docType 1 means the document path,
        // which never receives this row's URL.
        if(singlePage)
        {
            if(docType==1)
            {
                ReferenceImageQuestion.loadDocImageFromLocal(null, holder.imgView, holder.btnViewImg, holder.textViewDocument);
            }
            else
            {
                ReferenceImageQuestion.loadImageFromServer(null, holder.imgView,holder.btnViewImg, imageUrlsList.get(position), context,false);
            }
        }
        else
        {
            if(docType==1)
            {
                ReferenceImageView.loadDocImageFromLocal(null, holder.imgView,holder.btnViewImg, holder.textViewDocument);
            }
            else
            {
                ReferenceImageView.loadImageFromServer(null, holder.imgView, holder.btnViewImg, imageUrlsList.get(position), context, false);
            }
        }

        holder.imgView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Video rows have no image preview; tapping the image view does nothing for them.
                if(imageUrlsList.get(position)!=null && !imageUrlsList.get(position).contains("mp4"))
                {
                    createImagePreviewDialogue(imageUrlsList.get(position),holder.btnViewImg).show();
                }
            }
        });

        holder.btnViewImg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button is hidden before the loader is called with true instead of the false
                // used during binding.
                holder.btnViewImg.setVisibility(View.GONE);
                if(singlePage)
                {
                    ReferenceImageQuestion.loadImageFromServer(null, holder.imgView, holder.btnViewImg, imageUrlsList.get(position), context,true);
                }
                else
                {
                    ReferenceImageView.loadImageFromServer(null, holder.imgView, holder.btnViewImg, imageUrlsList.get(position), context,true);
                }
            }
        });

        holder.textViewDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the list and the position captured at bind time; the URL is read from the
                // list when the tap happens.
                downloadFromServer(imageUrlsList,position);
            }
        });
    }

    /**
     * Opens VideoPlayerActivity with the local file path as "videoUrl", a fixed end action of 1
     * and this adapter's questionId.
     */
    public void startPlayingVideo(String downloadedVideoFile)
    {
        context.startActivity(new Intent(context, VideoPlayerActivity.class)
                .putExtra("videoUrl", downloadedVideoFile)
                .putExtra("videoEndAction", 1)
                .putExtra("QuestionId", questionId));
    }

    /**
     * Queues a download of the row's URL without progress tracking. Every such file is saved under
     * the same fixed base name plus the URL's extension.
     */
    private void downloadFromServer(List<String> imgs, int position)
    {
        String url=imgs.get(position);
        Uri uri = Uri.parse(url);
        DownloadManager downloadManager=(DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request=new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(context.getString(R.string.data_download));
        request.setDescription(context.getString(R.string.downloading_file));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The extension is everything from the last dot, including the dot: ".../guide.pdf" gives
        // ".pdf".
        String ext=url.substring(url.lastIndexOf('.'));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"Reference Image Question File"+ext);
        downloadManager.enqueue(request);
    }

    /**
     * Builds, but does not show, a zoomable preview dialog for one image, with OK to close and
     * Download to save the image. The caller shows it.
     */
    private AlertDialog createImagePreviewDialogue(String imgURL,Button button) {
        AlertDialog.Builder builderImagePreview = new AlertDialog.Builder(context);

        builderImagePreview.setTitle(context.getString(R.string.image));

        LayoutInflater inflaterImage = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewImage = inflaterImage.inflate(R.layout.zoom_image_dialog, null);
        ZoomageView imgViewFull = viewImage.findViewById(R.id.preview_image_view);
        ProgressBar progressBar = viewImage.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        if(singlePage)
        {
          // The zoom view goes in the first argument and null in the second, the reverse of the
          // list-row calls, so the image loads into the dialog.
          ReferenceImageQuestion.loadImageFromServer(imgViewFull, null,button, imgURL, context,false);
        }
        else
        {
            ReferenceImageView.loadImageFromServer(imgViewFull, null,button, imgURL, context,false);
        }
        builderImagePreview.setView(viewImage);
        // Back presses and outside taps do not close it; only the two buttons do.
        builderImagePreview.setCancelable(false);
        builderImagePreview.setPositiveButton(context.getString(R.string.alert_dialog_ok_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });


        builderImagePreview.setNegativeButton("Download", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if(Gac.getInstance().isNetworkAvailable())
                {
                    DownloadManager downloadManager=(DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uri = Uri.parse(imgURL);
                    DownloadManager.Request request=new DownloadManager.Request(uri);
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    request.setTitle("Download Image");
                    request.setDescription("Downloading");
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // The saved name is the last path segment, e.g. ".../img/photo.jpg" is saved
                    // as "photo.jpg".
                    String[] wordsInImageDownloadURL=imgURL.split("/");

                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,wordsInImageDownloadURL[wordsInImageDownloadURL.length-1]);
                    downloadManager.enqueue(request);
                    dialog.dismiss();
                }
                else
                {
                    Toast.makeText(context,"Please connect to internet",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return builderImagePreview.create();
    }

    @Override
    public int getItemCount() {
        // One row per URL; null entries still count and bind as non-video rows.
        return imageUrlsList.size();
    }

    /**
     * Each holder keeps its own progress bar; a download tap copies it to the adapter-level
     * progressIndicator field.
     */
    class RefImageViewHolder extends RecyclerView.ViewHolder
    {
        private Button btnViewImg;
        private ImageView imgView;
        private TextView textViewDocument;
        private ImageView mPlayBtnIv, downloadButton;
        private CircularProgressIndicator progressIndicator;


        RefImageViewHolder(View v)
        {
            super(v);

            btnViewImg=v.findViewById(R.id.btn_view_image);
            imgView=v.findViewById(R.id.image_view_ref_img);
            textViewDocument=v.findViewById(R.id.text_view_ref_doc);
            mPlayBtnIv = v.findViewById(R.id.reference_adapter_play_button);
            downloadButton = v.findViewById(R.id.reference_adapter_download_button);
            progressIndicator = v.findViewById(R.id.progress_bar_indicator);
        }
    }
}
