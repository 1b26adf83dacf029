/*
 * RecyclerView adapter for a strip of thumbnails that can be encoded images, video thumbnails or
 * document-type icons. Each item's string comes from the question's image strings when a question
 * is given, otherwise from itemsList. The item count always comes from itemsList, so the two lists
 * must stay the same length. The media kind comes from a video flag taken from the question, the
 * question detail or a fixed value. Tapping an item opens either a zoomable preview dialog, which
 * can offer deletion, or the video player.
 */
package com.syvivik.questionnaire;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jsibbold.zoomage.ZoomageView;
import com.syvivik.R;
import com.syvivik.activity.QuestionActivity;
import com.syvivik.activity.VideoPlayerActivity;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.QuestionDetail;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.question.QuestionView;
import com.syvivik.util.FetchVideoThumbnailTask;

import java.io.File;
import java.util.List;

public class MultiImageAdapter extends RecyclerView.Adapter<MultiImageAdapter.SingleItemRowHolder> {

    private List<String> itemsList;
    private Context mContext;
    private ProgressBar progressBar;
    private Question question;
    private QuestionDetail questionDetail;
    private StoreActivityUiModel storeActivity;
    /**
     * Selects the data source when no question is given: 0 uses the question detail's video flag,
     * 1 treats items as encoded images with file icons and opens previews on tap.
     */
    private int identity;

    public MultiImageAdapter(Context context, List<String> itemsList, QuestionDetail questionDetail, Question question, StoreActivityUiModel storeActivityUiModel,int identity) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.question = question;
        this.questionDetail = questionDetail;
        this.storeActivity = storeActivityUiModel;
        this.identity = identity;
        // Created once and passed to every video-thumbnail load made by this adapter.
        progressBar = new ProgressBar(mContext);
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates the shared horizontal-images row layout with no parent.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_horizontal_images, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        // Resolved per bind: from the question if there is one; otherwise from questionDetail when
        // identity is 0, and 2 for any other identity. The value 2 goes to the last branch below.
        int videoFlag;
        if (question!=null) {
            videoFlag = question.getVideoFlag();
        }else{
            if(identity == 0){
                videoFlag = questionDetail.getVideoFlag();
            }else {
                videoFlag = 2;
            }
        }


        String singleItem;
        if(question!= null)
            singleItem = question.getImageStrings().get(i);
        else
            singleItem = itemsList.get(i);

        // 0 means the string is an encoded bitmap, and 1 means a video. Anything else is handled
        // as a document path.
        if (videoFlag == 0) {
            QuestionView.setImageFromBitmapEncodedString(singleItem, holder.itemImage, null, mContext);
        } else if (videoFlag == 1) {
            // A "data:video" marker means a locally recorded video, whose thumbnail is built from
            // the string directly.
            if (singleItem != null && singleItem.contains("data:video")) {
                QuestionView.setImageFromVideoURL(singleItem, holder.itemImage, progressBar, mContext);
            } else if (singleItem != null && Gac.getInstance().isNetworkAvailable() && singleItem.length() > 0) {
                String[] imageNameArray = new String[1];
                // The guid is the text after the last underscore. For example, "clip_ABCDEFGH.mp4"
                // gives "ABCDEFGH.mp4", and the path uses "ABCD" and "EF" as folders. The guid
                // must have at least six characters or substring throws.
                String imageGuidName = singleItem.substring(singleItem.lastIndexOf("_") + 1);
                imageNameArray[0] = Gac.getInstance().getBaseURL() +
                        "/images/mwaVideos/" +
                        CurrentUserDetails.getProjectId() +
                        "/RIACT" +
                        storeActivity.getActivityId() +
                        "/" +
                        storeActivity.getStoreId() + "/" +
                        imageGuidName.substring(0, 4) + "/" +
                        imageGuidName.substring(4, 6) + "/" +
                        singleItem;

                new FetchVideoThumbnailTask(mContext, holder.itemImage).execute(imageNameArray);
            }
        } else {

            // With identity 1 the string is first decoded as an image. The path checks below still
            // run and can replace it with a file icon.
            if(identity == 1){
                QuestionView.setImageFromBitmapEncodedString(singleItem, holder.itemImage, null, mContext);
            }

                // Always read from itemsList, even when singleItem came from the question.
                String imagePath = itemsList.get(i);
                if (imagePath != null && !imagePath.isEmpty()) {
                    // Matching uses contains, so ".docx" paths already match the ".doc" test and
                    // ".xlsx" paths the ".xls" test. Other extensions keep whatever image was set.
                    if (imagePath.contains(".txt")) {
                        holder.itemImage.setImageResource(R.drawable.text_file_icon);
                    } else if (imagePath.contains(".pdf")) {
                        holder.itemImage.setImageResource(R.drawable.pdficon);
                    } else if (imagePath.contains(".doc") || imagePath.contains(".docx")) {
                        holder.itemImage.setImageResource(R.drawable.word_document);
                    } else if (imagePath.contains(".xls") || imagePath.contains(".xlsx")) {
                        holder.itemImage.setImageResource(R.drawable.excel);
                    }

                    holder.itemImage.setVisibility(View.VISIBLE);
                }
        }


        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the question's own flag, so a bind without a question opens a
                // preview only when identity is 1.
                if (question != null && question.getVideoFlag() == 0) {
                    // Uses the holder's current adapter position rather than the bound index, so
                    // the preview matches the item after earlier removals.
                    createImagePreviewDialogue(holder.getAdapterPosition()).show();
                } else if (question != null && question.getVideoFlag() == 1) {
                    if (singleItem == null) {
                        return;
                    }
                    String url;
                    if (singleItem.contains("data:video")) {
                        // Strips the marker to get the file name inside the app-private MWA_Videos
                        // directory, and plays that local file.
                        String imageFileName = singleItem.replace("data:video", "");
                        File videosDir = Gac.getInstance().getApplicationContext().getDir("MWA_Videos", Context.MODE_PRIVATE);
                        File videoFile = new File(videosDir, imageFileName);
                        url = videoFile.getAbsolutePath();
                    } else {
                        // Builds the same server path used for the thumbnail, with the same
                        // six-character guid requirement.
                        String imageGuidName = singleItem.substring(singleItem.lastIndexOf("_") + 1);
                        url = Gac.getInstance().getBaseURL() +
                                "/images/mwaVideos/" +
                                CurrentUserDetails.getProjectId() +
                                "/RIACT" +
                                storeActivity.getActivityId() +
                                "/" +
                                storeActivity.getStoreId() + "/" +
                                imageGuidName.substring(0, 4) + "/" +
                                imageGuidName.substring(4, 6) + "/" +
                                singleItem;
                    }
                    Intent videoIntent = new Intent(mContext, VideoPlayerActivity.class);
                    videoIntent.putExtra("videoUrl", url);
                    mContext.startActivity(videoIntent);
                }else if(identity == 1){
                    createImagePreviewDialogue(holder.getAdapterPosition()).show();

                }
            }
        });

    }

    /**
     * Rebinds every row; used when items change in ways notifyItemRemoved does not cover.
     */
    public void refresh(){
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null list gives an empty strip rather than an exception.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Holds the row's title and image views, looked up once per inflated row.
     */
    class SingleItemRowHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView itemImage;

        SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.itemImage = (ImageView) view.findViewById(R.id.itemImage);

        }

    }

    /**
     * Creates image preview dialogue for the captured image.
     *
     * @return {@link AlertDialog}
     */
    private AlertDialog createImagePreviewDialogue(int position) {
        String singleItem;
        // With identity 0 the string comes from the question's list, so a question must be
        // present. Other identities read itemsList.
        if(identity == 0){
            singleItem = question.getImageStrings().get(position);
        }else {
            singleItem = itemsList.get(position);
        }
        final String imageString = singleItem;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setTitle(mContext.getString(R.string.image));
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.zoom_image_dialog, null);
        ZoomageView previewImageView = (ZoomageView) dialogView.findViewById(R.id.preview_image_view);
        ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
        // The dialog's own spinner starts hidden; QuestionView.setImage receives it for the load.
        progressBar.setVisibility(View.GONE);
        QuestionView.setImage(singleItem, previewImageView, progressBar, mContext);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(mContext.getString(R.string.alert_dialog_ok_label), null);
        // Delete is offered only for identity 0, and only while the store activity status and the
        // question's read-only flag are both 0.
        if(identity == 0) {
            if (storeActivity.getStoreActivityStatus() == 0 &&
                    question.getReadOnly() == 0) {
                dialogBuilder.setNegativeButton(mContext.getString(R.string.delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Deletes the stored file first, then drops the same index from the
                        // question's list and animates the removal. The index was fixed when the
                        // dialog was built.
                        QuestionView.deleteImageFile(imageString, 0);
                        question.getImageStrings().remove(position);
                        notifyItemRemoved(position);
                        // When the last image is gone, the host activity removes views that depend
                        // on this question; this cast requires mContext to be a QuestionActivity.
                        if (question.getImageStrings().size() == 0) {
                            ((QuestionActivity) mContext).removeAllDependentViews(question);
                        }
                    }
                });
            }
        }
        return dialogBuilder.create();
    }

}
