/*
 * Builds an image-answer card for one WQFandQuotationData item, inserts it into the caller's
 * container at the item's index in the list, and shows any saved answer through
 * QuestionViewForWQF. The constructors do all the work: createAnswerUi builds the card, wires the
 * upload button to the hosting WQFandQuotationActivity's picker, then calls
 * initializeOldAnswerIfPresent. View-only mode hides the upload button, and an editable flag of 0
 * both hides and disables it. loadImageFromServer loads a URI into a zoomable view only while the
 * network is available.
 */
package com.syvivik.question;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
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
import com.syvivik.activity.WQFandQuotationActivity;
import com.syvivik.edge.Gac;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationData;

import java.util.List;

class FileQuestionForWQF {

    /**
     * Cast to WQFandQuotationActivity when the upload button is tapped, so it must be that
     * activity by then.
     */
    final Context mContext;
    private WQFandQuotationData wqFandQuotationData;
    /**
     * Stays false when the four-argument constructor is used, so that constructor always shows the
     * button unless the item is not editable.
     */
    private  boolean isViewWQFOnly;
    private List<WQFandQuotationData> wqFandQuotationDataList;
    private ImageView imageView;
    private ProgressBar progressBar;
    LinearLayout dynamicContainer;


    /**
     * Builds the card at once; if the item is not in the list, indexOf gives -1 and addView
     * appends the card.
     */
    FileQuestionForWQF(Context context, LinearLayout dynamicContainer, List<WQFandQuotationData> wqFandQuotationDataList,
                 WQFandQuotationData wqFandQuotationData)
    {
        this.mContext = context;
        this.dynamicContainer = dynamicContainer;
        this.wqFandQuotationDataList = wqFandQuotationDataList;
        this.wqFandQuotationData = wqFandQuotationData;

        createAnswerUi();
    }

    public FileQuestionForWQF(Context context, LinearLayout dynamicContainer, List<WQFandQuotationData> wqFandQuotationDataList,
                              WQFandQuotationData wqFandQuotationData, boolean isViewWQFOnly) {
        this.mContext = context;
        this.dynamicContainer = dynamicContainer;
        this.wqFandQuotationDataList = wqFandQuotationDataList;
        this.wqFandQuotationData = wqFandQuotationData;
        this.isViewWQFOnly = isViewWQFOnly;

        createAnswerUi();

    }

    /**
     * This method to Dynamically create Ui
     */

    private void createAnswerUi()
    {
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
        QuestionViewForWQF.createQuestionText(mContext,linearLayout,wqFandQuotationData);

        //Create ProgressBar
        progressBar = new ProgressBar(mContext);
        progressBar.setVisibility(View.GONE);

        //Create answer preview ImageView
        imageView = new ImageView(mContext);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Gac.getInstance().convertDptoPixles(150)));
        imageView.setVisibility(View.GONE);

        final Button fileUploadButton = new Button(mContext);
        //Add padding in Dp
        int buttonPadding = Gac.getInstance().convertDptoPixles(12);
        fileUploadButton.setPadding(buttonPadding,buttonPadding,buttonPadding,buttonPadding);
        // This card always uses the image label; it has no video or document modes.
        fileUploadButton.setText(mContext.getString(R.string.add_image));

        // View-only mode only hides the button; the enabled state is still set below from the
        // editable flag.
        if(isViewWQFOnly)
        {
            fileUploadButton.setVisibility(View.GONE);
        }

        fileUploadButton.setBackground(ContextCompat.getDrawable(mContext,R.drawable.login_button_background));
        fileUploadButton.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 0.25f));
        fileUploadButton.setSingleLine();
        fileUploadButton.setFocusable(true);
        fileUploadButton.setEllipsize(TextUtils.TruncateAt.END);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        params.setMargins(0, 0, 0,Gac.getInstance().convertDptoPixles(16));
        fileUploadButton.setLayoutParams(params);

        if(wqFandQuotationData.getIsEditable() == 0)
        {
            // if question is not editable, make file upload button invisible
            fileUploadButton.setVisibility(View.GONE);
        }

        // The picker receives the item, the preview and the button.
        fileUploadButton.setOnClickListener(v -> ((WQFandQuotationActivity) mContext).showListViewAlert(wqFandQuotationData,imageView,null, fileUploadButton));

        // Any nonzero flag enables the button, even when view-only mode has already hidden it.
        if (wqFandQuotationData.getIsEditable() == 0) {
            // if question is not editable, then disable the button
            fileUploadButton.setEnabled(false);
        } else {
            fileUploadButton.setEnabled(true);
        }

        linearLayout.addView(fileUploadButton);

        linearLayout.addView(imageView);

        //add this layout to our container provided to us by the Caller
        dynamicContainer.addView(linearLayout, wqFandQuotationDataList.indexOf(wqFandQuotationData));
        // Runs after the card is attached to the container.
        initializeOldAnswerIfPresent();

    }

    /**
     * Initialize old answer if present
     */
    private void initializeOldAnswerIfPresent()
    {
        // Any non-null answer, including an empty string, goes to the bitmap helper along with the
        // preview and spinner.
        if (wqFandQuotationData.getAnswer() != null )
        {

            QuestionViewForWQF.setImageFromBitmapEncodedString(
                    wqFandQuotationData.getAnswer(), imageView, progressBar, mContext);

        }
        else {
            String answer = wqFandQuotationData.getAnswer();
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


    /**
     * Has no local-file exception: while offline it always shows the toast and loads nothing,
     * whatever the URI scheme.
     */
    public void loadImageFromServer(ZoomageView view, Uri uri, Context context) {



        if (Gac.getInstance().isNetworkAvailable()) {

            RequestBuilder request = Glide.with(mContext)
                    .load(uri)
                    .fitCenter()
                    .centerInside();

            // Both callbacks hide the field's spinner and return false, so Glide still sets the
            // result or error on the target.
            request = request.addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    progressBar.setVisibility(View.GONE);
                    // Any load failure shows the network error message.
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

}
