/*
 * Builds numbered question headings for the WQF and quotation forms, creates the question views
 * that go under them, and loads their images. createQuestionView saves the caller's question
 * number in the static qs_No, then builds the view class that matches the question's type code.
 * createQuestionText turns that number into a bold heading through getQuesText and adds a hidden
 * error line below it. qs_No and subQs_no are static and shared by every caller, so the numbers
 * shown depend on the order in which headings are built. The image helpers accept three inputs: an
 * inline JPEG data URI, a data URI that names a saved .jpg in the private WQF_Images directory, or
 * a remote URL fetched with Glide.
 */
package com.syvivik.question;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jsibbold.zoomage.ZoomageView;
import com.syvivik.R;
import com.syvivik.edge.Gac;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationData;

import java.io.File;
import java.util.List;

public class QuestionViewForWQF {
    private static final String TAG = "QuestionViewForWQF";
    /**
     * Holds the question number last passed to either createQuestionView overload; getQuesText
     * prints it, so it must be set before that question's heading is built.
     */
    private static int qs_No;

    /**
     * Base number for the Quote tab's sub-question block. Labelling sequence 30 sets it, and
     * sequences 34 to 38 each advance it. It starts at 0 and keeps its value across calls.
     */
    private static int  subQs_no ;
    /**
     * Any type code outside 1 to 5 builds nothing and leaves qs_No at its previous value, so a
     * heading built afterwards would repeat the old number.
     */
    public  static void createQuestionView(Context mContext, LinearLayout dynamicContainer, List<WQFandQuotationData> questionList, WQFandQuotationData question,int ques_no1){

        switch (question.getQuesType()){
            case 1: // text input
                qs_No = ques_no1;
                new InputQuestionForWQF(mContext,dynamicContainer,questionList,question);
                break;

            case 2: // drop down
                qs_No = ques_no1;
                new DropDownQuestionForWQF(mContext,dynamicContainer,questionList,question);
                break;
            case 3: // multiple files
                qs_No = ques_no1;
                new MultipleFileQuestionForWQF(mContext,dynamicContainer,questionList,question);
                break;

            case 4: // single file
                qs_No = ques_no1;
                new FileQuestionForWQF(mContext,dynamicContainer,questionList,question);
                break;
            case 5: // date
                qs_No = ques_no1;
                new DateQuestionForWQF(mContext,dynamicContainer,questionList,question);
                break;
            default:
                break;
        }
    }


    /**
     * Uses the same dispatch as the overload above, but passes wqf_flag to types 1 to 4, and
     * whdata_type and quoteadd_type only to the text-input type. The date type receives none of
     * the extra arguments.
     */
    public  static void createQuestionView(Context mContext, LinearLayout dynamicContainer, List<WQFandQuotationData> questionList, WQFandQuotationData question, int ques_no1,boolean wqf_flag,String whdata_type,String quoteadd_type){

        switch (question.getQuesType()){
            case 1: // text input
                qs_No = ques_no1;
                    new InputQuestionForWQF(mContext,dynamicContainer,questionList,question,wqf_flag,whdata_type,quoteadd_type);
                break;

            case 2: // drop down
                qs_No = ques_no1;
                new DropDownQuestionForWQF(mContext,dynamicContainer,questionList,question,wqf_flag);
                break;
            case 3: // multiple files
                qs_No = ques_no1;
                new MultipleFileQuestionForWQF(mContext,dynamicContainer,questionList,question,wqf_flag);
                break;

            case 4: // single file
                qs_No = ques_no1;
                new FileQuestionForWQF(mContext,dynamicContainer,questionList,question,wqf_flag);
                break;
            case 5: // date
                qs_No = ques_no1;
                new DateQuestionForWQF(mContext,dynamicContainer,questionList,question);
                break;
            default:
                break;
        }
    }



    /**
     * Adds a horizontal title row and, below it, an error TextView hidden with GONE. Both ids are
     * offset from the sequence so they can be looked up later without clashing: sequence 12 gives
     * title id 10012 and error id 20012. Two questions with the same sequence in one container
     * would share ids.
     */
    public static void createQuestionText(Context mContext, LinearLayout dynamicContainer, WQFandQuotationData question){

        TextView textView = new TextView(mContext);
        textView.setId(question.getSequence()+10000);
        textView.setText(getQuesText(question));
        textView.setPadding(0,Gac.getInstance().convertDptoPixles(8),0,0);
        textView.setTextColor(mContext.getResources().getColor(R.color.grey_dark));
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout titleRow = new LinearLayout(mContext);
        titleRow.setLayoutParams(params);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setWeightSum(2);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1f);
        textView.setLayoutParams(titleParams);


        new ImageView(mContext);

        titleRow.addView(textView);

        TextView errorText = new TextView(mContext);
        errorText.setTextColor(mContext.getResources().getColor(R.color.red));
        errorText.setPadding(Gac.getInstance().convertDptoPixles(5),0, Gac.getInstance().convertDptoPixles(5),0);
        errorText.setId(question.getSequence()+20000);
        errorText.setVisibility(View.GONE);

        TextView temp = new TextView(mContext);
        temp.setPadding(Gac.getInstance().convertDptoPixles(5),0, Gac.getInstance().convertDptoPixles(5),0);

        // Only the title row and the error line are attached to the container; the heading text
        // lives inside the row.
        dynamicContainer.addView(titleRow);
        dynamicContainer.addView(errorText);

    }

    /**
     * Builds the heading as number, optional asterisk, colon and label. Quote-tab sequences 30 to
     * 38 form a block. If qs_No is 7 when sequence 30 is labelled, 30 reads 7 and 31 to 33 read
     * 7.1, 7.2 and 7.3. Sequences 34 to 38 then read 8, 9, 10, 11 and 12, because each one raises
     * subQs_no. Sequences 31 to 38 reuse whatever subQs_no was last set, so sequence 30 has to be
     * labelled first. All other questions use qs_No directly.
     */
    private static String getQuesText(WQFandQuotationData question) {
        String quesText;
        if(question.getTabType().equalsIgnoreCase("Quote") && question.getSequence()==30){
            subQs_no = qs_No;
            quesText = qs_No + "";
        }else if(question.getTabType().equalsIgnoreCase("Quote") && question.getSequence()==31){
            quesText = subQs_no + ".1";
        }else if(question.getTabType().equalsIgnoreCase("Quote") && question.getSequence()==32){
            quesText = subQs_no + ".2";
        }else if(question.getTabType().equalsIgnoreCase("Quote") && question.getSequence()==33){
            quesText = subQs_no + ".3";
        }else if(question.getTabType().equalsIgnoreCase("Quote") && (question.getSequence()==34 || question.getSequence()==35 || question.getSequence()==36 || question.getSequence()==37 || question.getSequence()==38)){
            // The increment comes after formatting, so the next sequence in the 34 to 38 range
            // shows the following number.
            quesText = (subQs_no + 1) + "";
            subQs_no=subQs_no+1;
        }else{
            quesText = qs_No+"";
        }
        // Only a mandatory flag of exactly 1 adds the asterisk, giving for example "7*: Label".
        if(question.getMandatoryFlag()==1){
            quesText = quesText+"*";
        }
        return quesText + ": " + question.getLabel();
    }

    /**
     * Shows an image from one of three sources. If the string contains the JPEG data-URI prefix,
     * its first 23 characters (the prefix's length) are cut off. If the rest contains .jpg, it is
     * opened as a file of that name in the private WQF_Images directory; otherwise it is
     * Base64-decoded into a bitmap. The cut is by position, so the prefix is assumed to start the
     * string. Any other non-empty string is loaded with Glide, but only while the network is
     * available. Null, empty or offline input leaves the view untouched.
     */
    public static void setImageFromBitmapEncodedString(String imageUrl, ImageView imageView, ProgressBar progressBar, Context mContext){

        if (imageUrl != null && imageUrl.contains("data:image/jpeg;base64,")) {
            if (imageUrl.contains(".jpg")) {
                String filename;
                filename = imageUrl.substring(23, imageUrl.length());
                try {
                    imageView.setImageURI(Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("WQF_Images", Context.MODE_PRIVATE), filename)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                imageUrl = imageUrl.substring(23, imageUrl.length());
                try {
                    byte[] decodedString = Base64.decode(imageUrl, Base64.DEFAULT);
                    imageView.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The view is made visible even when decoding or the file lookup failed, because those
            // exceptions are only printed.
            imageView.setVisibility(View.VISIBLE);
        } else if (imageUrl != null && imageUrl.length() > 0 && Gac.getInstance().isNetworkAvailable()/*check the network is available*/) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // The progress bar and image become visible before the asynchronous load starts; both
            // listener callbacks hide the bar again.
            imageView.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            /*make the progress bar gone*/
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }

                            // Every load failure shows the network-error message, whatever its
                            // cause.
                            Toast.makeText(mContext, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                            // Returning false lets Glide carry on with its normal failure handling
                            // on the target.
                            return false;
                        }



                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            /*make the progress bar gone after loading is complete*/
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }

                            // Returning false lets Glide put the drawable into the ImageView
                            // itself.
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }



    /**
     * Same three-way logic as setImageFromBitmapEncodedString, but for a zoomable ZoomageView
     * target; a change to one should be made in both.
     */
    public static void setImage(String imageUrl, ZoomageView imageView, ProgressBar progressBar, Context mContext){

        if (imageUrl != null && imageUrl.contains("data:image/jpeg;base64,")) {
            if (imageUrl.contains(".jpg")) {
                String filename;
                filename = imageUrl.substring(23, imageUrl.length());
                try {
                    imageView.setImageURI(Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("WQF_Images", Context.MODE_PRIVATE), filename)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                imageUrl = imageUrl.substring(23, imageUrl.length());
                try {
                    byte[] decodedString = Base64.decode(imageUrl, Base64.DEFAULT);
                    imageView.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            imageView.setVisibility(View.VISIBLE);
        } else if (imageUrl != null && imageUrl.length() > 0 && Gac.getInstance().isNetworkAvailable()/*check the network is available*/) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            imageView.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            /*make the progress bar gone*/
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }

                            Toast.makeText(mContext, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                            return false;
                        }



                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            /*make the progress bar gone after loading is complete*/
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }

                            return false;
                        }
                    })
                    .into(imageView);
        }
    }


    /**
     * Deletes a saved image from WQF_Images. Everything up to and including the first comma is
     * dropped, so data:image/jpeg;base64,photo1.jpg deletes photo1.jpg, while a bare file name is
     * used as given. imageUrl must be non-null, because contains is called before the try block.
     */
    public static void deleteImageFile(String imageUrl){
        if (imageUrl.contains(",")) {
            imageUrl = imageUrl.substring(imageUrl.indexOf(",")+1, imageUrl.length());
        }

        try {
            File fdelete = new File(Gac.getInstance().getApplicationContext()
                    .getDir("WQF_Images", Context.MODE_PRIVATE), imageUrl);
            // The boolean result is ignored, so a file that does not exist is skipped silently.
            fdelete.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
