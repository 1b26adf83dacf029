/*
 * Builds one card for a question whose answer is a set of files (images, documents or videos,
 * chosen by the question's video flag) and inserts it into the shared container at the question's
 * position in the list. The constructor stores its arguments and calls createAnswerUi, which
 * reloads the saved answer into the question's image list and then adds the question text, a pick
 * button and a horizontal RecyclerView whose adapter is given that same list. Clicking the button
 * hands the question, image view, RecyclerView and button to the hosting QuestionActivity, which
 * does the picking. The button is disabled for a store activity status of 1, a read-only question,
 * or a non-editable question in edit mode.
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
import com.syvivik.activity.QuestionActivity;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.questionnaire.MultiImageAdapter;

import java.util.Arrays;
import java.util.List;

class MultipleFileQuestion {
    private static final String TAG = "MultipleFileQuestion";

    /**
     * Only read by questionIsNotEditable, where it is combined with the question's editable flag.
     */
    private final boolean isEditClicked;
    /**
     * Created in createAnswerUi and only passed on to showListViewAlert; no layout in this class
     * adds it.
     */
    private ImageView imageView;
    final Context mContext;
    LinearLayout dynamicContainer;
    private List<Question> questionList;
    private Question question;
    /**
     * Assigned in createUi before any click can happen, so the click listener always passes the
     * built list view.
     */
    private RecyclerView imageRecycleView;
    private StoreActivityUiModel storeActivity;

    /*** Helper constructor accepting the question, container and context to present the UI items*/
    MultipleFileQuestion(Context context, LinearLayout dynamicContainer, List<Question> questionList,
                         Question question, StoreActivityUiModel storeActivity,boolean isEditClicked) {
        this.mContext = context;
        this.dynamicContainer = dynamicContainer;
        this.questionList = questionList;
        this.question = question;
        this.storeActivity = storeActivity;
        this.isEditClicked = isEditClicked;
        // Must run after every field is assigned, because the UI build reads all of them.
        createAnswerUi();
    }


    /*** This method creates the ui components of the multiple file upload question and adds them to the container.
     */
    private void createAnswerUi() {
        imageView = new ImageView(mContext);
        // the below code snippet loads the saved multiple file answer into the image list for showing them
        if (question.getImageStrings() != null)
            question.getImageStrings().clear();

        if (question.getAnswer() != null) {
            String ans = question.getAnswer().getAnswerValue();
            // The answer is split on '%' with surrounding spaces dropped, e.g. "a.jpg % b.jpg"
            // gives ["a.jpg", "b.jpg"]; an empty answer adds nothing.
            if (ans != null && ans.length() > 0)
                question.getImageStrings().addAll(Arrays.asList(ans.split("\\s*%\\s*")));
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
        QuestionView.createQuestionText(mContext, linearLayout, question);
        createUi(linearLayout);
        // If the question is not in the list, indexOf returns -1, which addView treats as
        // appending at the end.
        dynamicContainer.addView(linearLayout, questionList.indexOf(question));
    }

    private void createUi(LinearLayout linearLayout) {
        Button addImageButton = new Button(mContext);
        int paddingOf12dp = Gac.getInstance().convertDptoPixles(12);
        addImageButton.setPadding(paddingOf12dp, paddingOf12dp, paddingOf12dp, paddingOf12dp);
        // Flag 0 gives the image label, 2 the document label, and any other value (for example 1)
        // the video label.
        if (question.getVideoFlag() == 0) {
            addImageButton.setText(mContext.getResources().getString(R.string.add_image));
        } else if (question.getVideoFlag() == 2) {
            addImageButton.setText(mContext.getResources().getString(R.string.add_document));
        } else {
            addImageButton.setText(mContext.getResources().getString(R.string.add_video));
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
        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Documents (flag 2) open the picker only when the activity's external storage
                // permission check returns true; otherwise the click does nothing. mContext must
                // be a QuestionActivity, or the cast throws.
                if (question.getVideoFlag() == 2) {
                    if (((QuestionActivity) mContext).checkIfPermissionsGrantedFromExternalMemoryForFileUpload())
                        ((QuestionActivity) mContext).showListViewAlert(question, imageView, imageRecycleView, addImageButton);
                } else {
                    ((QuestionActivity) mContext).showListViewAlert(question, imageView, imageRecycleView, addImageButton);
                }
            }
        });
        linearLayout.addView(addImageButton);

        //Adding Recycle View to show Images
        LayoutInflater inflater;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the root layout_* attributes of image_layout are not
        // applied.
        View child = inflater.inflate(R.layout.image_layout, null);

        TextView previewImage = child.findViewById(R.id.previewImage);
        // The preview label is hidden and the list shown, so the card displays only the horizontal
        // row of picked files.
        previewImage.setVisibility(View.GONE);
        imageRecycleView = child.findViewById(R.id.rv_images);
        imageRecycleView.setVisibility(View.VISIBLE);
        imageRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // The adapter gets the question's own list, so the entries loaded in createAnswerUi appear
        // at once.
        MultiImageAdapter multiImageAdapter = new MultiImageAdapter(mContext, question.getImageStrings(), null, question, storeActivity, 0);
        imageRecycleView.setAdapter(multiImageAdapter);

        linearLayout.addView(child);

        // A status of 1 or a read-only flag of 1 disables adding files; any other values enable
        // it.
        if (storeActivity.getStoreActivityStatus() == 1 || question.getReadOnly() == 1) {
            addImageButton.setEnabled(false);
        } else {
            addImageButton.setEnabled(true);
        }

        // Runs after the status check and can only disable, so it never re-enables a button the
        // check above disabled.
        if (questionIsNotEditable()) {
            addImageButton.setEnabled(false);
        }
    }

    /**
     * True only in edit mode for a question whose editable flag is 0; outside edit mode it is
     * always false.
     */
    private boolean questionIsNotEditable() {
        return (isEditClicked && question.getIsEditableFlag() == 0);
    }
}
