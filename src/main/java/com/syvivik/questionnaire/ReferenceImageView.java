/*
 * Displays reference images or documents for a question, which collects no answer, so nothing is
 * loaded and validation always passes. The URLs are the option texts when there are any options.
 * Otherwise they come from TblMarketActivityDao, keyed by the activity id, project id and
 * questionnaire id, which requires the Context to be a MarketQuestionActivity. Two static helpers
 * serve image viewers: one loads a URL with Glide when the network is up, and the other only
 * switches visibility to offer a document button.
 */
package com.syvivik.questionnaire;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jsibbold.zoomage.ZoomageView;
import com.syvivik.R;
import com.syvivik.activity.MarketQuestionActivity;
import com.syvivik.adapter.ReferenceImagesListAdapter;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.QuestionDetail;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;

import java.util.ArrayList;
import java.util.List;

// Shows reference images taken from the answer options or the local database.
// No answer will be provided for this
public class ReferenceImageView extends AbstractQuestionView {

    /**
     * Filled with option texts, or replaced by the list from the database; the result may be null,
     * which is why createAnswerUi checks it.
     */
    private List<String> imageUrlsList;
    private ReferenceImagesListAdapter imagesListAdapter;
    private RecyclerView recyclerView;
    private TextView emptyMsg;

    /**
     * Set only when the URLs come from the database, by casting the Context.
     */
    private MarketQuestionActivity marketActivity;


    public ReferenceImageView(Context context, LinearLayout dynamicContainer, QuestionDetail questionDetail) {
        super(context, dynamicContainer, questionDetail);
    }

    // region Image player
    public static void loadImageFromServer(ZoomageView zoomageView, ImageView simpleImageView, final Button btnViewImage, String url, Context context, boolean showToastMsg) {
        // When online, the image goes into zoomageView if it is given, and otherwise into
        // simpleImageView, which is made visible first.
        if (Gac.getInstance().isNetworkAvailable()) {
            Uri uri = Uri.parse(url);
            if (zoomageView != null) {
                Glide.with(context).load(uri).listener(new RequestListener<Drawable>() {
                    // A failed load reveals btnViewImage, so the button must be non-null here, and
                    // shows a network error toast. Returning false lets Glide carry on with its
                    // usual failure handling on the target.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        btnViewImage.setVisibility(View.VISIBLE);
                        Toast.makeText(context, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into the view itself.
                        return false;
                    }
                }).into(zoomageView);
            } else {
                simpleImageView.setVisibility(View.VISIBLE);
                Glide.with(context).load(uri).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        btnViewImage.setVisibility(View.VISIBLE);
                        Toast.makeText(context, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(simpleImageView);
            }
        } else {
            // When offline with a button, the button is shown and the toast appears only if
            // showToastMsg is set; with no button, the error toast is always shown.
            if (btnViewImage != null) {
                btnViewImage.setVisibility(View.VISIBLE);
                if (showToastMsg)
                    Toast.makeText(context, "Connect to internet for viewing image", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(context, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Hides the image and its button and shows the document button; no image is loaded.
     */
    public static void loadDocImageFromLocal(ZoomageView zoomageView, ImageView simpleImageView, final Button btnViewImage, TextView btnViewDoc) {
        simpleImageView.setVisibility(View.GONE);
        btnViewImage.setVisibility(View.GONE);
        btnViewDoc.setVisibility(View.VISIBLE);
    }

    //endregion

    // region UI
    @Override
    void createAnswerUi() {
        // Inflated without attaching, so it is added to the container only once, at the end of
        // createAnswerUi.
        View view = LayoutInflater.from(mContext).inflate(R.layout.reference_image_layout, dynamicContainer, false);

        emptyMsg = view.findViewById(R.id.empty_list_message);

        // region images
        imageUrlsList = new ArrayList<>();

        recyclerView = view.findViewById(R.id.recycler_view_reference_images);
        // Must run before the adapter is built, because it may replace imageUrlsList with a
        // different list or with null.
        fetchImagesUrl();
        // endregion

        if (imageUrlsList != null && imageUrlsList.size() > 0) {
            imagesListAdapter = new ReferenceImagesListAdapter(imageUrlsList, mContext, false, questionDetail.getDocType());

            // Doc type 1 lists entries vertically; any other type scrolls them horizontally.
            if (questionDetail.getDocType() == 1)
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            else
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

            recyclerView.setAdapter(imagesListAdapter);
        } else {
            // With no URLs, the list is hidden and the empty message is shown instead.
            recyclerView.setVisibility(View.GONE);
            emptyMsg.setVisibility(View.VISIBLE);
        }
        dynamicContainer.addView(view);
    }

    private void fetchImagesUrl() {
        if (questionDetail.getAnswerOptionList() != null && questionDetail.getAnswerOptionList().size() > 0) {
            for (AnswerOption option : questionDetail.getAnswerOptionList())
                imageUrlsList.add(option.getOptionText());
        } else {
            // Reached when the question has no answer options.
            marketActivity = (MarketQuestionActivity) mContext;
            imageUrlsList = new TblMarketActivityDao().fetchReferenceImageUrlList(marketActivity.getActivityId(),
                    CurrentUserDetails.getProjectId(), questionDetail.getQuestionnairId());
        }
    }

    /**
     * Nothing to restore, because this question type stores no answer.
     */
    @Override
    void initializeOldAnswerIfPresent() {

    }

    /**
     * Always returns true and saves nothing, so this question never blocks the form.
     */
    @Override
    public boolean validateAndSaveAnswer() {
        return true;
    }

    // endregion
}
