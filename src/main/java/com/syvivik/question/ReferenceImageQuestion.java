/*
 * Builds the card for a question that shows reference images: the question text, then a scrolling
 * list of image URLs or an empty-list message. The URLs come from the option texts of the
 * question's answer options, or, when it has none, from a database lookup keyed by the activity
 * id, the project id and the questionnaire id. Dependent questions are refreshed and the card is
 * inserted into the container at the question's index in the question list. The static
 * loadImageFromServer loads one URL with Glide into either a zoomable view or a plain image view,
 * and handles offline and failed loads by showing the viewImage button and a toast.
 */
package com.syvivik.question;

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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jsibbold.zoomage.ZoomageView;
import com.syvivik.R;
import com.syvivik.activity.QuestionActivity;
import com.syvivik.adapter.ReferenceImagesListAdapter;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;

import java.util.ArrayList;
import java.util.List;

public class ReferenceImageQuestion {

    private static final String TAG = ReferenceImageQuestion.class.getSimpleName();

    private Context mContext;
    private List<Question> questionList;
    private LinearLayout dynamicContainer;
    private StoreActivityUiModel storeActivity;
    private Question question;
    /**
     * Created empty in createAnswerUi, then filled by fetchImagesUrl or replaced by the list the
     * database lookup returns; the adapter is given this list.
     */
    private List<String> imageUrlsList;
    private TextView emptyMsg;
    private RecyclerView recyclerView;
    private ReferenceImagesListAdapter imagesListAdapter;
    /**
     * Only assigned in the database fallback of fetchImagesUrl, by casting the context, so that
     * path needs the context to be a QuestionActivity or the cast throws ClassCastException.
     */
    private QuestionActivity questionActivity;
    private final boolean isEditClicked;

    /**
     * The whole view is built and attached inside the constructor, so the question must already be
     * in questionList; its index there becomes the insertion position in dynamicContainer.
     */
    public ReferenceImageQuestion(Context context, LinearLayout dynamicContainer, List<Question> questionList,
                                  Question question, StoreActivityUiModel storeActivity,
                                  boolean fromEditButtonClick) {
        this.mContext = context;
        this.dynamicContainer = dynamicContainer;
        this.questionList = questionList;
        this.question = question;
        this.storeActivity = storeActivity;
        this.isEditClicked = fromEditButtonClick;
        createAnswerUi();
    }


    /**
     * The target is zoomageView when it is non-null, otherwise imageView, which is made visible
     * before loading. Both listeners return false, so Glide still passes the result or the error
     * on to the target as usual.
     */
    public static void loadImageFromServer(ZoomageView zoomageView, ImageView imageView, Button viewImage, String imageUrl,
                                                Context context, boolean showToastMsg) {

        // With a network, any URL is loaded without checking its form.
        if (Gac.getInstance().isNetworkAvailable()) {
            Uri uri = Uri.parse(imageUrl);
            if (zoomageView != null) {
                Glide.with(context)
                        .load(uri)
                        .fitCenter()
                        .centerInside()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On a failed load the viewImage button is shown and a
                                // network-error toast appears; this branch does not null-check
                                // viewImage, so callers reaching it must pass a button.
                                viewImage.setVisibility(View.VISIBLE);
                                Toast.makeText(context, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(zoomageView);
            } else {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(uri)
                        .fitCenter()
                        .centerInside()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                viewImage.setVisibility(View.VISIBLE);
                                Toast.makeText(context, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
            }
        } else {
            // Offline, only URLs containing "mp4" anywhere are still handed to Glide, for example
            // "clip.mp4"; any other URL skips loading entirely.
            if (imageUrl != null && imageUrl.contains("mp4")) {
                Uri uri = Uri.parse(imageUrl);
                if (zoomageView != null) {
                    Glide.with(context)
                            .load(uri)
                            .fitCenter()
                            .centerInside()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    viewImage.setVisibility(View.VISIBLE);
                                    Toast.makeText(context, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(zoomageView);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(uri)
                            .fitCenter()
                            .centerInside()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    viewImage.setVisibility(View.VISIBLE);
                                    Toast.makeText(context, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(imageView);
                }
            }

            // Offline with a non-mp4 URL, the button is always shown but the toast depends on the
            // flag; for example "a.jpg" with showToastMsg false makes the button visible and shows
            // no toast.
            if (viewImage!=null && !imageUrl.contains("mp4")){
                viewImage.setVisibility(View.VISIBLE);
                if (showToastMsg) {
                    Toast.makeText(context, "Connect to internet for viewing image", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Hides imageView and viewImage and shows the noImage text; zoomageView is not touched.
     */
    public static void loadDocImageFromLocal(ZoomageView zoomageView, ImageView imageView, Button viewImage,TextView noImage) {

        imageView.setVisibility(View.GONE);
        viewImage.setVisibility(View.GONE);
        noImage.setVisibility(View.VISIBLE);

    }

    /**
     * This method is responsible to create view for the question which has to be displayed to the user
     **/
    private void createAnswerUi() {

        // creating main container that holds Question text and other views
        LinearLayout holdingLayout = new LinearLayout(mContext);
        holdingLayout.setOrientation(LinearLayout.VERTICAL);
        holdingLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_background_with_shadow));
        int padding16 = Gac.getInstance().convertDptoPixles(16);
        holdingLayout.setPadding(padding16, padding16, padding16, padding16);
        int margin = Gac.getInstance().convertDptoPixles(4);
        LinearLayout.LayoutParams marginAdd = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        marginAdd.setMargins(margin, margin, margin, margin);
        holdingLayout.setLayoutParams(marginAdd);
        QuestionView.createQuestionText(mContext, holdingLayout, question);

        //creating layout to attach reference images recycler view
        View view = LayoutInflater.from(mContext).inflate(R.layout.reference_image_layout, dynamicContainer, false);
        emptyMsg = view.findViewById(R.id.empty_list_message);
        recyclerView = view.findViewById(R.id.recycler_view_reference_images);

        // The list must exist before fetchImagesUrl runs, since the option path adds into it
        // rather than creating it.
        imageUrlsList = new ArrayList<>();

        holdingLayout.addView(view);

        fetchImagesUrl();

        // The null check covers the list returned by the database lookup. For example, three
        // answer options give an adapter with three URLs, while no options and an empty lookup
        // result show emptyMsg instead.
        if (imageUrlsList != null && imageUrlsList.size() > 0) {
            imagesListAdapter = new ReferenceImagesListAdapter(imageUrlsList, mContext, true,question.getDocType(), question.getQuestionId());
            // A docType of 1 stacks items vertically; any other value scrolls them horizontally.
            if (question.getDocType()==1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            }else {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            }

            recyclerView.setAdapter(imagesListAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyMsg.setVisibility(View.VISIBLE);
        }
        // Dependent questions are refreshed before this card is added, so they are set up against
        // the container as it stands without it.
        QuestionView.showSelectedDependentViews(question, questionList, dynamicContainer);
        QuestionView.showSelectedDependentSeq(mContext, questionList, dynamicContainer);
        // Inserting at the question's index keeps cards in question-list order; if the index is
        // larger than the container's current child count, addView throws.
        dynamicContainer.addView(holdingLayout, questionList.indexOf(question));
    }


    /**
     * Each option's text is treated as an image URL. When the question has no options, the list
     * created in createAnswerUi is discarded and replaced by the lookup result, which may be empty
     * or null.
     */
    private void fetchImagesUrl() {
        if (question.getAnswerOptionList() != null && question.getAnswerOptionList().size() > 0) {
            for (AnswerOption answerOption : question.getAnswerOptionList()) {
                imageUrlsList.add(answerOption.getOptionText());
            }
        } else {
            // The activity id comes from the hosting screen, so this fallback only works when the
            // question is shown inside a QuestionActivity.
            questionActivity = (QuestionActivity) mContext;
            TblMarketActivityDao tblMarketActivityDao = new TblMarketActivityDao();
            imageUrlsList = tblMarketActivityDao.fetchReferenceImageUrlList(questionActivity.getActivityId()
                    , CurrentUserDetails.getProjectId(), question.getQuestionnaireId());
        }
    }
}
