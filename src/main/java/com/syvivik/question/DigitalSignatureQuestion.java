/*
 * Builds one signature-answer card for a question in a dynamic form, lets the user draw a
 * signature in a dialog, and stores it as the question's answer. The constructor reads any earlier
 * answer into selectedAnswerValue, then builds the card and inserts it into dynamicContainer at
 * the question's index in questionList. Save in the dialog calls validateAndSaveAnswer, which
 * writes the drawing as a JPEG into the private "MWA_Images" directory and stores
 * "data:image/jpeg;base64," plus the file name as the answer value. The optional name and
 * designation fields are kept in the answer's remarks as "name-designation". selectedAnswerValue
 * is the state shared by the card, the dialog and the save path.
 */
package com.syvivik.question;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.syvivik.R;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.Question;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.util.DateUtil;
import com.syvivik.view.SignatureView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class DigitalSignatureQuestion {

    private static final String TAG="DigitalSignatureQuestion";
    private Question question;
    private LinearLayout linearLayout;
    private List<Question> questionList;
    LinearLayout dynamicContainer;
    final Context mContext;
    private View view;
    private ImageView signatureImage;
    private TextView addSign;
    private ProgressBar progressBar;
    private StoreActivityUiModel storeActivity;
    /**
     * Replaced with a new Dialog on every openDialog call, so only the most recently opened dialog
     * is referenced.
     */
    private Dialog dialog=null;
    private ImageView imageView;
    /**
     * Stays null until openDialog runs; validateAndSaveAnswer uses that null to tell whether the
     * dialog was ever opened.
     */
    private SignatureView signatureView;
    private Button clearButton;
    private Button saveButton;
    private ImageButton closeButton;
    /**
     * Holds the prefixed image file name, not image data; it is null when no earlier answer exists
     * and nothing has been saved.
     */
    private String selectedAnswerValue;
    private String imageFileName;
    private EditText editTextName;
    private EditText editTextDesignation;
    /**
     * Combined with the question's editable flag in questionIsNotEditable to lock the card's
     * controls.
     */
    private final boolean isEditClicked;


    /**
     * Builds the UI at once, so the container and question list must be ready when this object is
     * created.
     */
    DigitalSignatureQuestion(Context mContext,LinearLayout dynamicContainer,List<Question> mQuestionList,Question question, StoreActivityUiModel storeActivity,boolean isEditClicked){
        this.mContext=mContext;
        this.dynamicContainer=dynamicContainer;
        this.questionList=mQuestionList;
        this.question=question;
        this.storeActivity=storeActivity;
        this.isEditClicked=isEditClicked;
        createAnswerUi();
    }

    /**
     * The earlier answer is loaded first because every visibility choice below depends on
     * selectedAnswerValue.
     */
    private void createAnswerUi() {
        initializeOldAnswerIfPresent();


        linearLayout=new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.button_background_with_shadow));
        //set padding to linear layout in pixels
        int paddingInPixels=Gac.getInstance().convertDptoPixles(16);
        linearLayout.setPadding(paddingInPixels,paddingInPixels,paddingInPixels,paddingInPixels);
        int margin  = Gac.getInstance().convertDptoPixles(4);
        //add layout params to linear layout
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin,margin,margin,margin);
        linearLayout.setLayoutParams(layoutParams);
        QuestionView.createQuestionText(mContext,linearLayout,question);
        view = View.inflate(mContext, R.layout.add_signature_button, null);
        addSign = view.findViewById(R.id.add_signature_btn);
        signatureImage = view.findViewById(R.id.signature_image);
        editTextName = view.findViewById(R.id.edit_text_name);
        editTextDesignation = view.findViewById(R.id.edit_text_designation);
        progressBar = new ProgressBar(mContext);
        progressBar.setVisibility(View.GONE);

        addSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog();
            }
        });
        signatureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 1 is the read-only state here, so tapping the preview opens the dialog in
                // every other status.
                if(storeActivity.getStoreActivityStatus()!=1) {
                    openDialog();
                }
            }
        });
        // Status 0 with no answer shows only the add button and hides both text fields. Status 1
        // disables the text fields and shows the preview only if an answer exists. Any other case,
        // including status 0 with an answer, shows the preview when an answer exists.
        // showHideRemarkLayout still runs in the first branch so the remarks are rewritten before
        // the fields are hidden.
        if ((selectedAnswerValue == null || selectedAnswerValue.equals("")) && storeActivity.getStoreActivityStatus() == 0) {
            addSign.setVisibility(View.VISIBLE);
            signatureImage.setVisibility(View.GONE);
            showHideRemarkLayout();
            editTextName.setVisibility(View.GONE);
            editTextDesignation.setVisibility(View.GONE);
        } else if (storeActivity.getStoreActivityStatus() == 1) {
            editTextName.setEnabled(false);
            editTextDesignation.setEnabled(false);
            if (selectedAnswerValue != null && !selectedAnswerValue.equals("")) {
                addSign.setVisibility(View.GONE);
                signatureImage.setVisibility(View.VISIBLE);
                QuestionView.setImageFromBitmapEncodedString(selectedAnswerValue, signatureImage, progressBar, mContext);
                showHideRemarkLayout();
            }
        } else {
            if (selectedAnswerValue != null && !selectedAnswerValue.equals("")) {
                addSign.setVisibility(View.GONE);
                signatureImage.setVisibility(View.VISIBLE);
                QuestionView.setImageFromBitmapEncodedString(selectedAnswerValue, signatureImage, progressBar, mContext);
                showHideRemarkLayout();
            }
        }

        // Applied after the branches above so that it overrides any control they left enabled.
        if (questionIsNotEditable()){
            addSign.setEnabled(false);
            signatureImage.setEnabled(false);
            editTextName.setEnabled(false);
            editTextDesignation.setEnabled(false);
            progressBar.setEnabled(false);
        }

        linearLayout.addView(view);
        linearLayout.addView(progressBar);

        //add to dynamic container at the position
        dynamicContainer.addView(linearLayout,questionList.indexOf(question));
    }



    /**
     * Expects question.getAnswer() to be non-null. Splitting "Store Head-Supervisor" on "-" gives
     * two fields: name "Store Head" and designation "Supervisor". "Name-" gives one field because
     * split drops trailing empty strings, so the designation is cleared. Three or more parts, as
     * in "A-B-C", match neither branch and leave the fields untouched.
     */
    private void showHideRemarkLayout() {
        if (question.getAnswer().getRemarks() == null || question.getAnswer().getRemarks().length() == 0) {
            editTextName.setText("");
            editTextDesignation.setText("");
        } else {
            String[] fields = question.getAnswer().getRemarks().split("-");
            if(fields.length==1) {
                editTextName.setText(fields[0]);
                editTextDesignation.setText("");
            } else if (fields.length==2){
                editTextName.setText(fields[0]);
                editTextDesignation.setText(fields[1]);
            }
        }

        // A field whose flag is not 1 is cleared as well as hidden, so it adds only an empty
        // string to the remarks.
        if (question.getSignatoryNamFlag() == 1) {
            editTextName.setVisibility(View.VISIBLE);
            editTextName.addTextChangedListener(getTextWatcher(editTextName));
        } else {
            editTextName.setText("");
            editTextName.setVisibility(View.GONE);
        }

        if (question.getSignatoryDesignationFlag() == 1) {
            editTextDesignation.setVisibility(View.VISIBLE);
            editTextDesignation.addTextChangedListener(getTextWatcher(editTextDesignation));
        } else {
            editTextDesignation.setText("");
            editTextDesignation.setVisibility(View.GONE);
        }

        // Rewrites the remarks from the current field text, so two empty fields store "-".
        question.getAnswer().setRemarks(editTextName.getText().toString() + "-" + editTextDesignation.getText().toString());
    }

    /**
     * Whichever field changes, the remarks are rebuilt from both fields; only the error on the
     * field passed in is cleared.
     */
    private TextWatcher getTextWatcher(EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                question.getAnswer().setRemarks(editTextName.getText().toString() + "-" + editTextDesignation.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                editText.setError(null);
            }
        };
    }

    public void openDialog() {
        dialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.single_page_signature_layout);
        if(dialog.getWindow()!=null){
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.windowAnimations = R.style.dialog_animation;

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        signatureView = dialog.findViewById(R.id.signature_view);
        imageView = dialog.findViewById(R.id.image_view);
        closeButton = dialog.findViewById(R.id.close_button);
        clearButton = dialog.findViewById(R.id.clear_button);
        saveButton = dialog.findViewById(R.id.save_button);

        // Returning false leaves the touch unconsumed so SignatureView can still draw. The first
        // touch reveals Clear and Save.
        signatureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                clearButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // The result of validateAndSaveAnswer is ignored and the dialog closes either way. The
        // preview is refreshed from whatever selectedAnswerValue now holds. Clearing the name and
        // designation fires their watchers, so the remarks become "-" for a fresh signature.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSaveAnswer();
                dialog.cancel();
                if (selectedAnswerValue != null && !selectedAnswerValue.equals("")) {
                    addSign.setVisibility(View.GONE);
                    signatureImage.setVisibility(View.VISIBLE);
                    QuestionView.setImageFromBitmapEncodedString(selectedAnswerValue, signatureImage, progressBar, mContext);
                    if(question.getSignatoryNamFlag()==1){
                        editTextName.setVisibility(View.VISIBLE);
                        editTextName.setText("");
                    }
                    if(question.getSignatoryDesignationFlag()==1){
                        editTextDesignation.setVisibility(View.VISIBLE);
                        editTextDesignation.setText("");
                    }
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // Switches from the stored preview back to an empty drawing surface and hides the buttons
        // until the next touch.
        clearButton.setOnClickListener(view -> {
            imageView.setVisibility(View.GONE);
            signatureView.setVisibility(View.VISIBLE);
            if (signatureView != null) {
                signatureView.clearCanvas();
            }
            clearButton.setVisibility(View.INVISIBLE);
            saveButton.setVisibility(View.INVISIBLE);
        });
        // These cases mirror createAnswerUi. Empty status 0 shows a blank canvas; status 1 shows
        // only the stored image with no way to change it. Otherwise the stored image is shown, and
        // Clear replaces it with a fresh canvas.
        if ((selectedAnswerValue == null || selectedAnswerValue.equals("")) && storeActivity.getStoreActivityStatus() == 0) {
            imageView.setVisibility(View.GONE);
            signatureView.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.INVISIBLE);
            saveButton.setVisibility(View.INVISIBLE);
        } else if (storeActivity.getStoreActivityStatus() == 1) {
            clearButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            signatureView.setVisibility(View.GONE);
            QuestionView.setImageFromBitmapEncodedString(selectedAnswerValue, imageView, progressBar, mContext);
        } else {
            signatureView.setVisibility(View.GONE);
            QuestionView.setImageFromBitmapEncodedString(selectedAnswerValue, imageView, progressBar, mContext);
        }

        dialog.show();

    }

    /**
     * Leaves selectedAnswerValue null when there is no answer object or no stored value.
     */
    private void initializeOldAnswerIfPresent(){
        if (question.getAnswer() != null && question.getAnswer().getAnswerValue() != null) {
            selectedAnswerValue = question.getAnswer().getAnswerValue();
        }
    }

    /**
     * Proceeds in two cases: the dialog was opened and something was drawn, or the dialog was
     * never opened and an earlier answer exists. A new drawing first deletes the previous file by
     * stripping the prefix and then saves the bitmap under a new name. Dependent questions are
     * refreshed only after the value is written into the answer. The progress dialog is dismissed
     * on both the failure and the success path.
     */
    public boolean validateAndSaveAnswer() {
        if ((signatureView != null && signatureView.isActivityDone()) || (signatureView == null && selectedAnswerValue != null)) {
            ProgressDialog progress_dialog;
            progress_dialog = ProgressDialog.show(mContext, "", "Saving Image", true);
            if (signatureView != null) {
                if (selectedAnswerValue != null) {
                    deleteImageFile(selectedAnswerValue.replace("data:image/jpeg;base64,", ""));
                }
                selectedAnswerValue = saveBitmap(signatureView.getBitmap());
            }

            if (!validateImage()) {
                Toast.makeText(mContext,"Please update image as it seems to got corrupted.", Toast.LENGTH_LONG).show();
                progress_dialog.dismiss();
                return false;
            }
            question.getAnswer().setAnswerValue(""+selectedAnswerValue);
            progress_dialog.dismiss();
            QuestionView.showSelectedDependentViews(question,questionList,dynamicContainer);
            QuestionView.showSelectedDependentSeq(mContext,questionList,dynamicContainer);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The argument is a bare file name inside "MWA_Images". Any error is only printed, so a
     * missing file does not stop the save.
     */
    private void deleteImageFile(String value) {
        try {
            //delete old file that was same
            File mypath = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE), value);
            mypath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String saveBitmap(Bitmap bitmap) {
        FileOutputStream fileOutputStream = null;
        // With question id 12, project id 3 and user id 45, the name starts "MWA00012P0003U00045",
        // then the current date-time, then ".jpg".
        imageFileName = "MWA000" + "" + question.getQuestionId() + "P000" + CurrentUserDetails.getProjectId() + "U000" + CurrentUserDetails.getUserId() + DateUtil.getCurrentDateWithTime() + ".jpg";
        try {
            fileOutputStream = new FileOutputStream(new File(Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE),
                    imageFileName));
            // Quality 100 keeps the full JPEG quality for the saved signature.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            Log.e("Could not save", e.getMessage());
            e.printStackTrace();
        }
        // The prefixed name is returned even if writing failed; validateImage then finds no file
        // and rejects the save.
        selectedAnswerValue = "data:image/jpeg;base64," + imageFileName;
        return selectedAnswerValue;
    }

    /**
     * Values that are null or lack the prefix or "jpg" are not checked and pass as true.
     */
    private boolean validateImage() {
        if (selectedAnswerValue != null) {
            if (selectedAnswerValue.contains("data:image/jpeg;base64,") && selectedAnswerValue.contains("jpg")) {
                // The prefix "data:image/jpeg;base64," is 23 characters long, so substring(23)
                // leaves just the file name.
                String imageName = selectedAnswerValue.substring(23, selectedAnswerValue.length());
                try {
                    File file = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE), imageName);
                    if (file.exists()) {
                        // Decoding and recompressing the file proves it is a readable image. If it
                        // cannot be decoded, bitmap is null and compress throws. The catch below
                        // turns that into false and records it to Crashlytics.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                        byte[] bytearray = stream.toByteArray();

                        if (bytearray != null) {
                            return true;
                        } else {
                            return false;
                        }

                    } else {
                        return false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Gac.getInstance().getCrashlytics().recordException(e);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Locks the card only in edit mode, and only for questions whose editable flag is 0.
     */
    private boolean questionIsNotEditable(){
        return isEditClicked && question.getIsEditableFlag() == 0;
    }

}
