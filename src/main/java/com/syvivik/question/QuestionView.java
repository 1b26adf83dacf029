/*
 * Builds and maintains the on-screen rows of a store activity's questionnaire: it makes sure each
 * question has an answer record, hands the question to a per-type class to draw it, and supplies
 * the shared title, error and no-action rows. Rows in the parent layout are found by the
 * question's index in the question list, and widgets inside a row by the question id plus a fixed
 * offset (10000 title, 20000 error, 40000 answer text). Answer changes drive the dependency
 * helpers, which set each dependent question's exclude flag and visibility recursively, after
 * which visible dependents are renumbered. Static fields carry the current store activity, the
 * PODetails record and the store mobile number between calls, so the details dialog relies on
 * createQuestionView and setPoDetails having run first. The image and video helpers show inline
 * base64 data, files from private app folders, or remote URLs loaded through Glide.
 */
package com.syvivik.question;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jsibbold.zoomage.ZoomageView;
import com.syvivik.R;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.model.PODetails;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.questionnaire.AnswerOptionType;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class QuestionView {
    private static final String TAG = "QuestionView";
    private ProgressBar pb;
    private static ProgressDialog pd;

    /**
     * Read only by the details dialog in createQuestionText; it is set through setPoDetails and
     * stays null until then.
     */
    private static PODetails podetails;
    /**
     * Replaced on every createQuestionView call, so the details dialog shows the store of the most
     * recently built question.
     */
    private static StoreActivityUiModel storeActivity;
    /**
     * Shared by every caller, because it is static; setMobileNo and both getters read and write
     * this one value.
     */
    public static String storeMobileNo;
    /**
     * Refilled from the database on each tap of the details icon, not loaded once.
     */
    private static TblProjects project;


    // creates view for question depending on its type and adds to layout
    public static void createQuestionView(Context mContext, LinearLayout parent, List<Question> questionList,
                                          Question questionObj, StoreActivityUiModel activity,
                                          boolean isMiniQuestionnaire) {
        // create complete activity object to store answer if answer is null
        if (questionList.get(questionList.indexOf(questionObj)).getAnswer() == null)
            questionList.get(questionList.indexOf(questionObj))
                    .setAnswer(createCompleteActivityObjectToSaveAnswer(questionObj, activity));

        //set store details values
        storeActivityValue(activity);
        // generates question based on its type
        switch (questionObj.getAnswerType()) {
            // Every question has an answer record before this point, so each type class can write
            // into getAnswer() without a null check; the created instance is not stored, since
            // only the work done by its constructor is wanted.
            case OPEN_ENDED:
                new InputQuestion(mContext, parent, questionList, questionObj, activity,
                        isMiniQuestionnaire);
                break;
            case CHECKBOX:
                new CheckboxQuestion(mContext, parent, questionList, questionObj, activity,
                        isMiniQuestionnaire);
                break;
            case RADIO:
                new RadioQuestion(mContext, parent, questionList, questionObj, activity,
                        isMiniQuestionnaire);
                break;
            case DROP_DOWN:
                new DropDownQuestion(mContext, parent, questionList, questionObj, activity,
                        isMiniQuestionnaire);
                break;
            case MATRIX:
                new MatrixQuestion(mContext, parent, questionList, questionObj, activity,
                        isMiniQuestionnaire);
                break;
            case RATING:
                new RatingQuestion(mContext, parent, questionList, questionObj, activity,
                        isMiniQuestionnaire);
                break;
            case RANK_ORDER:
                new RankOrderQuestion(mContext, parent, questionList, questionObj, activity,
                        isMiniQuestionnaire);
                break;
            case ATTACHMENT:
                new FileQuestion(mContext, parent, questionList, questionObj, activity,
                        isMiniQuestionnaire);
                break;
            case MULTI_ATTACHMENT:
                new MultipleFileQuestion(mContext, parent, questionList, questionObj, activity,
                        isMiniQuestionnaire);
                break;
            case TABULAR:
                new TabularQuestion(mContext, parent, questionList, questionObj, activity,
                        isMiniQuestionnaire);
                break;
            case DIGITAL_SIGNATURE:
                new DigitalSignatureQuestion(mContext, parent, questionList, questionObj, activity,
                        isMiniQuestionnaire);
                break;

            case REFERENCE_IMAGE:
                new ReferenceImageQuestion(mContext, parent, questionList, questionObj, activity,
                        isMiniQuestionnaire);
                break;
            case BAR_CODE_SCAN:
                new QRCodeScanQuestion(mContext, parent, questionList, questionObj, activity,
                        isMiniQuestionnaire);
                break;
            case REPETITIVE:
                new RepetitiveQuestion(mContext, parent, questionList, questionObj, activity,
                        isMiniQuestionnaire);
                break;

            // Not supported controls
            default:
                // Any answer type without a case here, including future enum values, falls back to
                // a placeholder row instead of failing.
                new NotSupportedQuestion(mContext, parent, questionList, questionObj, activity);
        }

    }

    // method creates uniform object to store answer
    public static CompleteActivity createCompleteActivityObjectToSaveAnswer(Question questionObj,
                                                                            StoreActivityUiModel activity) {
        // Builds a blank answer stamped with the current user, the question's project and ids, the
        // activity's ids and the time of creation; the value, numeric and text slots start as
        // empty strings, 0L and byte 0 until the question class fills them.
        CompleteActivity answer = new CompleteActivity(CurrentUserDetails.getUserId(),
                questionObj.getProjectId(), activity.getStoreActivityId(),
                questionObj.getQuestionId(), "",
                DateUtil.getMarketApiDateTimeFormatString(Calendar.getInstance().getTime()),
                activity.getLocalRowId(), 0L, "", (byte) 0, questionObj.getParentQuestionId(), "",
                "");
        return answer;
    }

    /*
     * Creates the textview for the question based on its mandatory flag appends *
     * if it is a mandatory question.
     */
    public static void createQuestionText(final Context mContext, LinearLayout parent,
                                          final Question mCurrentQuestionObj) {
        // The id is the question id plus 10000, for example 10057 for question 57;
        // showSelectedDependentSeq finds this view by that id later to rewrite the numbering.
        TextView textView = new TextView(mContext);
        textView.setId((int) mCurrentQuestionObj.getQuestionId() + 10000);
        textView.setText(getQuesText(mCurrentQuestionObj));
        textView.setPadding(0, Gac.getInstance().convertDptoPixles(8), 0, 0);
        textView.setTextColor(mContext.getResources().getColor(R.color.grey_dark));
        // Bold marks ordinary questions; questions flagged as repetitive keep the normal weight.
        if (mCurrentQuestionObj.getIsRepetitve() != 1)
            textView.setTypeface(Typeface.DEFAULT_BOLD);

        // The row's weight sum is 2, and the text takes weight 1 while the optional icon takes
        // 0.3, so the text gets most of the width even when the icon is present.
        LinearLayout.LayoutParams titleRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout titleRow = new LinearLayout(mContext);
        titleRow.setLayoutParams(titleRowParams);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setWeightSum(2f);

        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        // The icon is created for every question but only gets an image and a click handler for
        // digital signature questions, and it is added to the row only when the outlet info flag
        // is also 1.
        final ImageView imageICon = new ImageView(mContext);

        titleRow.addView(textView);
        if (mCurrentQuestionObj.getAnswerType() == AnswerOptionType.DIGITAL_SIGNATURE) {
            imageICon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_info_icon));
            imageICon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f));
            imageICon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog reads the static storeActivity and podetails when the icon is
                    // tapped, not when the row is built, so it shows whatever those fields hold at
                    // tap time.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.dialog_outlet_details, null);
                    // The project is fetched again on every tap. The podetails read below must
                    // already have been set through setPoDetails, or the dialog fails
                    // with a null reference.
                    project = new TblProjectsDao().fetchProjectDetailForInfoDialog(CurrentUserDetails.getProjectId());
                    // Left column labels come from the project settings and right column values
                    // from the current store activity and PODetails.
                    TextView storenameTv1 = view.findViewById(R.id.store_name);
                    storenameTv1.setText(project.getOutletLabel());

                    TextView storenameTv2 = view.findViewById(R.id.store_name2);
                    storenameTv2.setText(storeActivity.getStoreName());

                    TextView brandNameTv1 = view.findViewById(R.id.brand_name);
                    brandNameTv1.setText(project.getBrandsLabel());

                    TextView brandNameTv2 = view.findViewById(R.id.brand_name2);
                    // The brand id is narrowed to int before the product name lookup.
                    brandNameTv2.setText(new TblProductDao().fetchProductName((int) podetails.getBrand()));

                    TextView sizeTv2 = view.findViewById(R.id.size2);
                    sizeTv2.setText(podetails.getSize());

                    builder.setView(view);

                    builder.setPositiveButton(mContext.getString(R.string.alert_dialog_ok_label), null);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
        }


        // Both conditions must hold: a digital signature question with an outlet info flag other
        // than 1 shows no icon.
        if (mCurrentQuestionObj.getOutletInfoFlag() == 1
                && mCurrentQuestionObj.getAnswerType() == AnswerOptionType.DIGITAL_SIGNATURE)
            titleRow.addView(imageICon);

        // creates the error textview for the question. shows only when
        // some validation is violated
        TextView txtError = new TextView(mContext);
        txtError.setTextColor(mContext.getResources().getColor(R.color.red));
        txtError.setPadding(Gac.getInstance().convertDptoPixles(5), 0,
                Gac.getInstance().convertDptoPixles(5), 0);
        // The error view's id is the question id plus 20000, the id hideErrorTextView and the
        // validation code look up; it starts hidden.
        txtError.setId((int) mCurrentQuestionObj.getQuestionId() + 20000);
        txtError.setVisibility(View.GONE);

        // creates the noAction required textview for the question visibility depending
        // on the read only flag
        TextView txtNoAction = new TextView(mContext);
        txtNoAction.setPadding(Gac.getInstance().convertDptoPixles(5), 0,
                Gac.getInstance().convertDptoPixles(5), 0);

        // display the no action required textview for the read only questions
        if (mCurrentQuestionObj.getReadOnly() == 1)
            txtNoAction.setVisibility(View.VISIBLE);
        else
            txtNoAction.setVisibility(View.GONE);
        // The text is set for every question, but the view stays hidden unless the question is
        // read only.
        txtNoAction.setText(mContext.getString(R.string.no_action_required));

        // add all the question views to the parent layout
        parent.addView(titleRow);
        // Children are added in the order title row, no-action text, error text, directly into the
        // given parent layout.
        parent.addView(txtNoAction);
        parent.addView(txtError);

    }



    // get question text based on its mandatory flag
    private static String getQuesText(Question questionObj) {
        // For example, sequence "4" on a mandatory question named "Size" gives "4*: Size", and a
        // non-mandatory one gives "4: Size".
        String queText = questionObj.getShowQuestionSequence();
        if (questionObj.getMandatoryFlag() == 1)
            queText = queText + '*';
        return queText + ": " + questionObj.getQuestionName();
    }

    /**
     * Finds the question's row by its list index and then the error view inside it by id plus
     * 20000; if the question is not in the list, or the row or view is absent, nothing happens.
     */
    public static void hideErrorTextView(Question questionObj, List<Question> questionList, LinearLayout parent) {

        // hide error message text view
        if (questionList.contains(questionObj)
                && parent.getChildAt(questionList.indexOf(questionObj)) != null) {
            // The cast assumes the view with this id is a TextView, which holds for the views
            // createQuestionText makes.
            TextView tv = (TextView) parent.getChildAt(questionList.indexOf(questionObj))
                    .findViewById((int) questionObj.getQuestionId() + 20000);
            if (tv != null) {
                tv.setVisibility(View.GONE);
            }

        }
    }

    /*
     * shows all the depenedent views if parent question has answered correct based
     * on that parent question, recursively for all childs
     */
    public static void showSelectedDependentViews(Question questionObj, List<Question> questionList, LinearLayout parent) {
        // A null answer value is replaced with an empty string in the stored answer itself, so the
        // split below cannot fail and later readers see "" instead of null.
        if (questionObj.getAnswer().getAnswerValue() == null)
            questionObj.getAnswer().setAnswerValue("");
        // Splitting "" yields one empty element, so this list is never empty; an empty answer is
        // excluded by the length check further down, not by the size check.
        List<String> choiceIds = Arrays.asList(questionObj.getAnswer().getAnswerValue().split(","));

        if (questionObj.getAnswer().getMatrixChoiceId() == null)
            questionObj.getAnswer().setMatrixChoiceId("");

        // Matrix questions record their chosen options here, so a dependent can be opened by
        // either a plain choice or a matrix choice.
        List<String> matrixChoiceIds = Arrays.asList(questionObj.getAnswer().getMatrixChoiceId().split(","));

        // The dependency map is keyed by choice id; for example, with answer "12,15" the
        // dependents under key "15" are shown and those under key "20" are hidden.
        for (String choiceId : questionObj.getDependentQuestionList().keySet()) {
            for (Question depQuestionObj : questionObj.getDependentQuestionList().get(choiceId)) {

                // A dependent is shown only when the parent itself is not excluded, the dependent
                // is in the list, the parent has an answer value or at least one image, and the
                // key is among the chosen or matrix chosen ids; failing any one hides it.
                if (!questionObj.isExclude() && questionList.contains(depQuestionObj)
                        && (questionObj.getAnswer().getAnswerValue().length() > 0 || questionObj.getImageStrings().size() > 0)
                        && ((choiceIds.size() > 0 && choiceIds.contains(choiceId))
                        || ((matrixChoiceIds.size() > 0 && matrixChoiceIds.contains(choiceId))))) {
                    // show the dependent child view
                    questionList.get(questionList.indexOf(depQuestionObj)).setExclude(false);
                    // The exclude flag is cleared even when the dependent has no row yet, but
                    // recursion into its own dependents happens only once its row exists.
                    if (parent.getChildAt(questionList.indexOf(depQuestionObj)) != null) {
                        parent.getChildAt(questionList.indexOf(depQuestionObj)).setVisibility(View.VISIBLE);
                        // recursively visible dependent child questions if any
                        showSelectedDependentViews(depQuestionObj, questionList, parent);
                    }
                } else {
                    // hide all dependent questions
                    if (questionList.contains(depQuestionObj)) {
                        // Excluding a hidden dependent also hides every question below it through
                        // removeAllDependentViews, so a grandchild cannot stay visible after its
                        // parent closes.
                        questionList.get(questionList.indexOf(depQuestionObj)).setExclude(true);
                        if (parent.getChildAt(questionList.indexOf(depQuestionObj)) != null) {
                            parent.getChildAt(questionList.indexOf(depQuestionObj)).setVisibility(View.GONE);
                            // hide recursively dependent question views if any
                            removeAllDependentViews(depQuestionObj, questionList, parent);
                        }
                    }



                }
            }
        }
        // removes the error message if shown
        hideErrorTextView(questionObj, questionList, parent);
    }

    /*
     * hides all the depenedent views of the question, recursively for all childs
     */
    public static void removeAllDependentViews(Question currQuestionObj, List<Question> questionList, LinearLayout parent) {
        // Walks every choice key, since a closed parent hides all its dependents whatever was
        // chosen.
        for (String choiceId : currQuestionObj.getDependentQuestionList().keySet()) {
            for (Question depQuestionObj : currQuestionObj.getDependentQuestionList().get(choiceId)) {
                // hide all dependent questions

                if (questionList.contains(depQuestionObj)) {
                    // The exclude flag is set even without a row, but the descent to deeper
                    // dependents only continues through questions whose row exists.
                    questionList.get(questionList.indexOf(depQuestionObj)).setExclude(true);
                    // recursively hide all dependent questions if any
                    if (parent.getChildAt(questionList.indexOf(depQuestionObj)) != null) {
                        parent.getChildAt(questionList.indexOf(depQuestionObj)).setVisibility(View.GONE);
                        removeAllDependentViews(depQuestionObj, questionList, parent);
                    }

                }

            }
        }
    }

    /**
     * Checks one of the first three radio buttons of another question's row according to a numeric
     * string: 1 to 15 picks the first, 16 to 50 the second, above 50 the third; for example "30"
     * checks the second.
     */
    public static void selectDependantRadioGroup(String str, LinearLayout parent, List<Question> questionList,
                                                 int questionPos) {

        RadioButton rb1;
        RadioButton rb2;
        RadioButton rb3;
        RadioGroup radioGroup = null;
        // The row is located through a Question built from questionPos, so questionPos is treated
        // as a question id and the lookup succeeds only if Question equality matches on what that
        // constructor sets.
        LinearLayout questionRow = (LinearLayout) parent.getChildAt(questionList.indexOf(new Question(questionPos)));
        if (questionRow == null)
            return;
        for (int i = 0; i < questionRow.getChildCount(); i++) {
            if (questionRow.getChildAt(i) instanceof RadioGroup) {
                radioGroup = (RadioGroup) questionRow.getChildAt(i);
                break;
            }
        }

        // Rows without a RadioGroup among their direct children are left unchanged.
        if (radioGroup == null)
            return;
        // An empty string clears the selection instead of being parsed.
        if (str.length() == 0) {
            radioGroup.clearCheck();
        } else {

            // The string must hold a whole number here, since Integer.parseInt throws
            // NumberFormatException for anything else.
            int val = Integer.parseInt(str);

            // Zero and negative values match no range and leave the current selection untouched.
            if (val >= 1 && val <= 15) {
                rb1 = (RadioButton) radioGroup.getChildAt(0);
                rb1.setChecked(true);

            } else if (val >= 16 && val <= 50) {
                rb2 = (RadioButton) radioGroup.getChildAt(1);
                rb2.setChecked(true);

            } else if (val > 50) {
                rb3 = (RadioButton) radioGroup.getChildAt(2);
                rb3.setChecked(true);
            }
        }
    }

    // change dependent question sequence based on it is visibility
    public static void showSelectedDependentSeq(Context mContext, List<Question> questionList,
                                                LinearLayout parent) {

        // Each question's visible dependent count is reset as the loop reaches it and then rebuilt
        // as its visible dependents are counted.
        for (Question questionObj : questionList) {
            questionObj.setVisibleDependentCount(0);
            // change sequence if the question is dependent and it is visible
            if (questionObj.getDepQuesFlag() == 1
                    && parent.getChildAt(questionList.indexOf(questionObj)) != null
                    && parent.getChildAt(questionList.indexOf(questionObj))
                    .getVisibility() == View.VISIBLE) {
                // The parent is found by building a Question from the dependent's parent id and
                // searching the list; dependents whose parent is not in the list keep their
                // numbering.
                int parentPos = questionList.indexOf(new Question(questionObj.getDepQuesId()));
                if (parentPos >= 0) {
                    Question parentQuestion = questionList.get(parentPos);
                    parentQuestion
                            .setVisibleDependentCount(parentQuestion.getVisibleDependentCount() + 1);
                    // The new label appends the running count to the parent's sequence, so a
                    // parent numbered "3" with two visible dependents gives them "3.1" and "3.2"
                    // in list order.
                    questionObj.setShowQuestionSequence(parentQuestion.getShowQuestionSequence()
                            + "." + parentQuestion.getVisibleDependentCount());

                    ((TextView) (parent.getChildAt(questionList.indexOf(questionObj)))
                            .findViewById((int) questionObj.getQuestionId() + 10000))
                            .setText(getQuesText(questionObj));
                }
            }

        }
    }

    /**
     * Strings holding the base64 jpeg prefix are shown locally, either from a file in the private
     * images folder or by decoding the text; other non-empty strings are treated as URLs and
     * loaded through Glide only while a network is available, and null or empty strings change
     * nothing.
     */
    public static void setImageFromBitmapEncodedString(String imagePath, final ImageView imageView, final ProgressBar progressBar,
                                                       final Context mContext) {
        if (imagePath != null && imagePath.contains("data:image/jpeg;base64,")) {
            if (imagePath.contains(".jpg")) {
                // Index 23 is the length of "data:image/jpeg;base64,", so this drops the prefix
                // and assumes it starts the string; the remainder is a file name inside the
                // private images folder.
                String fileName = imagePath.substring(23, imagePath.length());

                try {
                    // Errors from the file lookup or setImageURI are printed and swallowed, and
                    // the view is still made visible below.
                    File f = new File(Gac.getInstance().getApplicationContext()
                            .getDir("MWA_Images", Context.MODE_PRIVATE), fileName);
                    imageView.setImageURI(Uri.fromFile(f));
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
            } else {
                // Without ".jpg" the remainder is taken as the base64 image data itself and
                // decoded in memory.
                String path = imagePath.substring(23, imagePath.length());
                try {
                    byte[] decodedString = Base64.decode(path, Base64.DEFAULT);
                    Bitmap bitmapImage = BitmapFactory.decodeByteArray(decodedString, 0,
                            decodedString.length);
                    imageView.setImageBitmap(bitmapImage);
                } catch (Exception mE) {
                    mE.printStackTrace();
                }

            }
            // The view is shown whether or not the file load or decoding succeeded.
            imageView.setVisibility(View.VISIBLE);
        } else if (imagePath != null && imagePath.length() > 0
                && Gac.getInstance().isNetworkAvailable()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            imageView.setVisibility(View.VISIBLE);
            // The progress bar is shown before the request and hidden again in both listener
            // callbacks, so it never outlives the load.
            Glide.with(mContext).load(imagePath).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    Toast.makeText(mContext,R.string.network_connection_error_message,Toast.LENGTH_SHORT).show();
                    // Returning false lets Glide go on with its usual failure handling for the
                    // target after the toast.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    return false;
                }
            }).into(imageView);
        }
    }

    /**
     * Follows the same steps as setImageFromBitmapEncodedString, with the same prefix and folder
     * rules, but draws into a zoomable view for full screen display.
     */
    public static void setImage(String imagePath, final ZoomageView fullScreenImageView, final ProgressBar progressBar,
                                final Context mContext) {
        if (imagePath != null && imagePath.contains("data:image/jpeg;base64,")) {
            if (imagePath.contains(".jpg")) {
                String fileName = imagePath.substring(23, imagePath.length());

                try {
                    File f = new File(Gac.getInstance().getApplicationContext()
                            .getDir("MWA_Images", Context.MODE_PRIVATE), fileName);
                    fullScreenImageView.setImageURI(Uri.fromFile(f));
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
            } else {
                String path = imagePath.substring(23, imagePath.length());
                try {
                    byte[] decodedString = Base64.decode(path, Base64.DEFAULT);
                    Bitmap bitmapImage = BitmapFactory.decodeByteArray(decodedString, 0,
                            decodedString.length);
                    fullScreenImageView.setImageBitmap(bitmapImage);
                } catch (Exception mE) {
                    mE.printStackTrace();
                }

            }
            fullScreenImageView.setVisibility(View.VISIBLE);
        } else if (imagePath != null && imagePath.length() > 0
                && Gac.getInstance().isNetworkAvailable()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            fullScreenImageView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(imagePath).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    Toast.makeText(mContext,R.string.network_connection_error_message,Toast.LENGTH_SHORT).show();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    return false;
                }
            }).into(fullScreenImageView);

        }
    }

    /**
     * Only strings holding the "data:video" marker are handled; anything else, including null,
     * leaves the view untouched.
     */
    public static void setImageFromVideoURL(String videoPath, final ImageView imageView, final ProgressBar progressBar,
                                            final Context mContext) {

        if (videoPath != null && videoPath.contains("data:video")) {
            // Removing the marker leaves the file name inside the private videos folder, for
            // example "data:videoclip.mp4" becomes "clip.mp4".
            videoPath = videoPath.replace("data:video", "");
            File f = new File(Gac.getInstance().getApplicationContext()
                    .getDir("MWA_Videos", Context.MODE_PRIVATE), videoPath);
            // MINI_KIND asks the platform for a small thumbnail taken from the video file.
            Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(f.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
            imageView.setImageBitmap(bmThumbnail);
            imageView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reads one frame from the given path or URL; any failure is printed and thrown again as a
     * Throwable whose message carries the cause's message.
     */
    public static Bitmap retrieveVideoFrameFromVideo(String videoPath)
            throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // The overload with a header map is the one the platform accepts for network sources;
            // the map here is empty.
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            // Retrieve media data
            bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (Exception mE) {
            mE.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)"
                    + mE.getMessage());
        } finally {
            // The retriever is released in every case, including after a failed setDataSource.
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    /**
     * Deletes a stored media file from one of three private folders chosen by imagetype: 1 for
     * videos, 0 for images, and any other value for documents.
     */
    public static void deleteImageFile(String strImagePath, int imagetype) {
        // Everything up to and including the first comma is dropped, so
        // "data:image/jpeg;base64,abc.jpg" becomes "abc.jpg"; a path without a comma is used as it
        // stands.
        if (strImagePath.contains(",")) {
            strImagePath = strImagePath.substring(strImagePath.indexOf(",") + 1, strImagePath.length());
        }
        String path;
        if (imagetype == 1) {
            path = "MWA_Videos";
        } else if (imagetype == 0) {
            path = "MWA_Images";
        } else {
            path = "MWA_Documents";
        }
        try {
            File f = new File(Gac.getInstance().getApplicationContext()
                    .getDir(path, Context.MODE_PRIVATE), strImagePath);
            // The boolean from delete is ignored, so a missing file is passed over without an
            // error.
            f.delete();
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    /**
     * Must be called before the details icon is tapped, because the dialog reads the brand and
     * size from this field.
     */
    public static void setPoDetails(PODetails details) {
        podetails = details;
    }

    /**
     * Called from createQuestionView for each question, so later questions overwrite the activity
     * set by earlier ones.
     */
    public static void storeActivityValue(StoreActivityUiModel activity) {
        storeActivity = activity;
    }


    /**
     * Returns the same static value as getMobileNo, with no instance needed.
     */
    public static String getMobileNoOfStore() {
        return storeMobileNo;
    }

    /**
     * An instance method, yet it reads the static field, so every instance sees the same number.
     */
    public String getMobileNo() {
        return storeMobileNo;
    }

    /**
     * Overwrites the number for all callers of both getters.
     */
    public static void setMobileNo(String mobileNo) {
        storeMobileNo = mobileNo;
    }

    // upate question value for a particular question instend of creating new
    // view.
    // get the reference of textview with its id and setText
    public static void updateQuestionAnswerValue(LinearLayout parentView, List<Question> questionList,
                                                 long queId, double value) {
        // A blank Question with only the id set is used as the search key, so the lookup depends
        // on Question equality matching on the id.
        Question questionObj = new Question();
        questionObj.setQuestionId(queId);
        if (parentView.getChildAt(questionList.indexOf(questionObj)) != null) {
            View childView = parentView.getChildAt(questionList.indexOf(questionObj));
            // The row must hold a TextView with the id question id plus 40000, for example 40057
            // for question 57.
            TextView textAnswer = childView.findViewById((int) questionObj.getQuestionId() + 40000);
            // The value is shown with three decimals, so 2.5 appears as "2.500", using the default
            // locale's decimal separator.
            textAnswer.setText(String.format("%.3f", value));

            // The stored answer takes the formatted text read back from the view, so the saved
            // value matches what is shown rather than the raw double.
            questionList.get(questionList.indexOf(questionObj)).getAnswer().setAnswerValue(textAnswer.getText().toString());
        }
    }
}
