/*
 * Builds an image-upload card for one WQFandQuotationData item and inserts it into a container at
 * the item's position in the list. Either constructor stores its arguments and calls
 * createAnswerUi, which fills the item's image list from its saved answer string, then adds the
 * item text, an add-image button and a horizontal RecyclerView backed by that same list. In
 * view-only mode the list is rebuilt from scratch, the button is hidden and the adapter's
 * view-only constructor is used. Otherwise entries are appended and the button shows only when the
 * item is editable. Clicks open a picker through whichever of two activities hosts the card,
 * capped at 10 images.
 */
package com.syvivik.question;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.WQFEditORCopyActivity;
import com.syvivik.activity.WQFandQuotationActivity;
import com.syvivik.edge.Gac;
import com.syvivik.questionnaire.MultiImageAdapterForWQF;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationData;

import java.util.Arrays;
import java.util.List;

class MultipleFileQuestionForWQF {

    final Context mContext;
    LinearLayout dynamicContainer;
    private List<WQFandQuotationData> wqFandQuotationDataList;
    private WQFandQuotationData wqFandQuotationData;
    private ImageView imageView;
    private RecyclerView imageRecycleView;
    /**
     * Defaults to false, so the four-argument constructor always builds the editable card.
     */
    private boolean isViewWQFOnly = false;

    /*** Helper constructor accepting the question, container and context to present the UI items*/


    MultipleFileQuestionForWQF(Context context, LinearLayout dynamicContainer, List<WQFandQuotationData> questionList,
                               WQFandQuotationData question) {
        this.mContext = context;
        this.dynamicContainer = dynamicContainer;
        this.wqFandQuotationData = question;
        this.wqFandQuotationDataList = questionList;
        // Called last, after the container, list and item are stored, since the build reads them.
        createAnswerUi();
    }

    public MultipleFileQuestionForWQF(Context context, LinearLayout question_container, List<WQFandQuotationData> wqFandQuotationDataList, WQFandQuotationData wqFandQuotationData, boolean isViewWQFOnly) {
        this.mContext = context;
        this.dynamicContainer = question_container;
        this.wqFandQuotationData = wqFandQuotationData;
        this.wqFandQuotationDataList = wqFandQuotationDataList;
        this.isViewWQFOnly = isViewWQFOnly;
        createAnswerUi();
    }


    /*** This method creates the ui components of the multiple file upload question and adds them to the container.
     */
    private void createAnswerUi() {
        // Only passed to showListViewAlert on click; it is never added to the card.
        imageView = new ImageView(mContext);
        // the below code snippet loads the saved multiple image answers into the image list for showing them
        if (wqFandQuotationData.getAnswer() != null) {
            String ans = wqFandQuotationData.getAnswer();
            if (ans != null && ans.length() > 0) {
                // View-only mode clears the list first, so rebuilding the card does not duplicate
                // entries.
                if (isViewWQFOnly) {
                    // Commas are checked before '%': "a.jpg, b.jpg" gives two entries,
                    // "a.jpg%b.jpg" also gives two, and "a.jpg" gives one. A value with both
                    // characters is split on commas only.
                    if (ans.contains(",")) {
                        wqFandQuotationData.getImageStrings().clear();
                        wqFandQuotationData.getImageStrings().addAll(Arrays.asList(ans.split("\\s*,\\s*")));
                    } else {
                        if (ans.contains("%")) {
                            wqFandQuotationData.getImageStrings().clear();
                            wqFandQuotationData.getImageStrings().addAll(Arrays.asList(ans.split("\\s*%\\s*")));
                        } else {
                            wqFandQuotationData.getImageStrings().clear();
                            wqFandQuotationData.getImageStrings().add(ans);
                        }
                    }
                } else {
                    // Outside view-only mode the list is not cleared, so existing entries are
                    // kept. A '%'-separated value is appended entry by entry, and a value without
                    // '%' as the single entry it is (one image, as a single-image list is saved).
                    // Commas are not separators here: a local entry holds one itself
                    // ("data:image/jpeg;base64,a.jpg"), and the screens turn the server's commas
                    // into '%' before this card is built.
                    if (ans.contains("%")) {
                        wqFandQuotationData.getImageStrings().addAll(Arrays.asList(ans.split("\\s*%\\s*")));
                    } else {
                        wqFandQuotationData.getImageStrings().add(ans);
                    }
                }
            }
        }

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_shadow));
        int padding = Gac.getInstance().convertDptoPixles(16);
        int margin = Gac.getInstance().convertDptoPixles(4);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        linearLayout.setLayoutParams(params);
        linearLayout.setPadding(padding, padding, padding, padding);
        // The item text is added first so it sits above the button and the image row.
        QuestionViewForWQF.createQuestionText(mContext, linearLayout, wqFandQuotationData);
        createUi(linearLayout);


        // An item missing from the list gets index -1, which addView treats as appending at the
        // end.
        dynamicContainer.addView(linearLayout, wqFandQuotationDataList.indexOf(wqFandQuotationData));
    }

    private void createUi(LinearLayout linearLayout) {

        Button addImageButton = new Button(mContext);
        int paddingOf12dp = Gac.getInstance().convertDptoPixles(12);
        addImageButton.setPadding(paddingOf12dp, paddingOf12dp, paddingOf12dp, paddingOf12dp);
        // The label is always the image one; unlike the question card, this card has no document
        // or video variant.
        addImageButton.setText(mContext.getResources().getString(R.string.add_image));

        if (isViewWQFOnly) {
            addImageButton.setVisibility(View.GONE);
        }
        addImageButton.setLayoutParams(new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.25f));

        addImageButton.setSingleLine();
        addImageButton.setFocusable(true);
        addImageButton.setEllipsize(TextUtils.TruncateAt.END);

        addImageButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_button_background));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f);
        int marginOf16dp = Gac.getInstance().convertDptoPixles(16);
        layoutParams.setMargins(0, 0, 0, marginOf16dp);
        addImageButton.setLayoutParams(layoutParams);

        // This runs after the view-only check and decides the final visibility. The button is
        // visible only outside view-only mode and when isEditable is nonzero.
        if (isViewWQFOnly || wqFandQuotationData.getIsEditable() == 0) {
            addImageButton.setVisibility(View.GONE);
        } else {
            addImageButton.setVisibility(View.VISIBLE);
        }

        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is read at click time: with 10 or more entries only the alert shows;
                // with 9 the picker opens.
                if (wqFandQuotationData.getImageStrings().size() >= 10) {
                    UiUtil.showAlert(mContext, "Alert!", "Maximum limit for image uploading is 10.");
                } else {
                    // Any host other than these two activities makes the click do nothing.
                    if (mContext instanceof WQFandQuotationActivity) {
                        ((WQFandQuotationActivity) mContext).showListViewAlert(wqFandQuotationData, imageView, imageRecycleView, addImageButton);
                    } else if (mContext instanceof WQFEditORCopyActivity) {
                        ((WQFEditORCopyActivity) mContext).showListViewAlert(wqFandQuotationData, imageView, imageRecycleView, addImageButton);
                    }
                }

            }
        });
        linearLayout.addView(addImageButton);

        //Adding Recycle View to show Images
        LayoutInflater inflater;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent means the root layout_* attributes of image_layout are not applied.
        View child = inflater.inflate(R.layout.image_layout, null);

        TextView previewImage = child.findViewById(R.id.previewImage);
        previewImage.setVisibility(View.GONE);
        imageRecycleView = child.findViewById(R.id.rv_images);
        imageRecycleView.setVisibility(View.VISIBLE);
        imageRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // Both branches hand the adapter the item's own list, so loaded and picked entries show in
        // the same row; only view-only mode passes the flag.
        if (isViewWQFOnly) {
            MultiImageAdapterForWQF multiImageAdapter = new MultiImageAdapterForWQF(mContext, wqFandQuotationData.getImageStrings(), wqFandQuotationData, isViewWQFOnly);
            imageRecycleView.setAdapter(multiImageAdapter);
        } else {
            MultiImageAdapterForWQF multiImageAdapter = new MultiImageAdapterForWQF(mContext, wqFandQuotationData.getImageStrings(), wqFandQuotationData);
            imageRecycleView.setAdapter(multiImageAdapter);
        }

        linearLayout.addView(child);
    }
}
