/*
 * Fetches one frame of a video off the main thread and shows it in an ImageView. onPreExecute puts
 * up a non-cancelable progress dialog, doInBackground reads the frame from the first path given,
 * and onPostExecute dismisses the dialog and displays the result.
 */
package com.syvivik.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.syvivik.R;

import java.util.HashMap;

public class FetchVideoThumbnailTask extends AsyncTask<String, Void, Bitmap>
{

    private Context context;

    private ProgressDialog progressDialog;

    private ImageView imageView;

    public FetchVideoThumbnailTask(Context context, ImageView imageView)
    {
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog = ProgressDialog.show(context, "Fetching Video", context.getString(R.string.please_wait), true, false);
    }

    @Override
    protected Bitmap doInBackground(String... params)
    {
        Bitmap bitmap =  null;
        try
        {
            // Any failure is caught and printed, leaving bitmap null.
            bitmap = retrieveVideoFrameFromVideo(params[0]);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap)
    {
        progressDialog.dismiss();
        imageView.setVisibility(View.VISIBLE);
        // The view is made visible even when no frame was read; in that case it is given a null
        // bitmap.
        imageView.setImageBitmap(bitmap);
    }

    public static Bitmap retrieveVideoFrameFromVideo(String videoPath) throws Throwable
    {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try
        {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // The map overload is given empty headers, and the retriever is released in finally
            // whether or not a frame is read.
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            // Time is given in microseconds, so OPTION_CLOSEST at 1 picks the frame nearest the
            // start.
            return mediaMetadataRetriever.getFrameAtTime(1l, MediaMetadataRetriever.OPTION_CLOSEST);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());
        }
        finally
        {
            if (mediaMetadataRetriever != null)
            {
                mediaMetadataRetriever.release();
            }
        }
    }
}
