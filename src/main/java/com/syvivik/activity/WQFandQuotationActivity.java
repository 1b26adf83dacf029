/*
 * Runs a four-page questionnaire for one store (Waste Details, WQF, Project Details and Quote) and
 * submits the answers as a quote. On start it asks the server for quotes already submitted for the
 * store. If any exist, it stores them and hands off to the quote list screen; otherwise it chains
 * three steps: fetch the store's market activity into the local table, fetch the WQF and quote
 * questions, then derive prefilled answers before drawing page 0. The local question table,
 * reached through TblWQFQuotationDao and keyed by sequence number, is the shared state every page
 * reads and writes. Picked images and documents are copied into private app directories, and on
 * submit local images are uploaded one call each before the final save request is sent.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvivik.R;
import com.syvivik.customCamera.camera.CameraActivity;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.ProjectWiseUserDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.dao.geocycle.TblStoreSubmittedQuoteDao;
import com.syvivik.database.dao.geocycle.TblWQFQuotationDao;
import com.syvivik.database.marketactivitydao.QuestionDao;
import com.syvivik.database.marketactivitydao.TblAnswerOptionDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.question.QuestionViewForWQF;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ImageUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.WQFandQuotation.FetchSubmittedQuotesRequestBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.FetchWQFandQuotationRequestBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.QuoteListData;
import com.syvivik.webservice.apimodel.WQFandQuotation.SaveWQFQuoteDataRequestBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.SubmittedQuoteResponse;
import com.syvivik.webservice.apimodel.WQFandQuotation.UploadWQFAnsImageRequestBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFImageUplaodResponse;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFQuoteAnswerReqBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFQuoteDataUplaodResponse;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationData;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationResponse;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityInboundSyncResponse;
import com.syvivik.webservice.apimodel.marketactivity.StoreActivity;
import com.syvivik.webservice.apimodel.marketactivity.outbound.PreviousMarketActivitySyncRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*WQF and Quotation is for Geocycle module*/
public class WQFandQuotationActivity extends BaseActivity {

    public static final String TAG = WQFandQuotationActivity.class.getSimpleName();
    @BindView(R.id.act_question_nav_parent_rl)
    RelativeLayout parentNavRl;
    @BindView(R.id.act_question_prev_btn)
    TextView prevTv;
    @BindView(R.id.act_question_next_btn)
    TextView nextTv;
    @BindView(R.id.act_question_category_name_tv)
    TextView categoryNameTv;
    @BindView(R.id.question_container)
    NestedScrollView scrollView;
    @BindView(R.id.dynamic_container)
    LinearLayout dynamicComponentContainer;
    @BindView(R.id.submit)
    TextView submitTextView;
    private final String ACTION_NEXT = "actionNext";
    private final String ACTION_PREV = "actionPrev";
    private List<StoreActivity> storeActivityList;
    private TblWQFQuotationDao tblWQFQuotationDao;
    private List<CompleteActivity> completeActivityList;
    /**
     * Read from the launching intent, 0 when absent, and passed to every store lookup and request
     * below.
     */
    private int storeId;
    private int storeActivityId;
    private String menuName;
    /**
     * Rows of the page last drawn by createQuestions; allMandateQsAnswered checks this list,
     * except on the Quote page where it reloads category 3.
     */
    private List<WQFandQuotationData> wqFandQuotationDataList;
    /**
     * Sent with the question request in fetchQuoteData.
     */
    private int roleId;
    private TblProjects projects;
    private String projectName = "";
    private String ownerName = "";
    /**
     * Used both to select the questions in fetchQuoteData and as a field of the save request.
     */
    private String storeClassification = "";
    private String storeCategoryName = "";
    private String storeName;
    private static final int REQUEST_CODE_IMAGE_GALLERY = 1001;
    private static final int REQUEST_CODE_IMAGE_CAMERA = 1002;
    private static final int REQUEST_CODE_OTHER_FILE_GALLERY = 1010;
    /**
     * Kept so the chooser's item click can dismiss it before launching the picker.
     */
    private AlertDialog dialog;
    private static final String IMAGE_GALLERY = "Image from Gallery";
    private static final String IMAGE_CAMERA = "Image from Camera";
    /**
     * Target views are set by showListViewAlert and used when a picker or camera result returns.
     */
    private ImageView selectedImageView;
    private RecyclerView multiImage;
    private Button fileButton;
    private ImageUtil imageUtil;
    /**
     * The question that started the current pick; its sequence goes into the file name and its
     * answer is updated on return.
     */
    private WQFandQuotationData wqFandQuotationData;
    /**
     * Built before a picker or the camera is launched and reused when the result returns, so one
     * pick must complete before the next begins.
     */
    private String imageFileName;

    /**
     * Index of the visible page, 0 for Waste Details through 3 for Quote; it equals the category
     * id passed to createQuestions for that page.
     */
    private int countOfPage = 0;
    /**
     * Entries of the sequence 21 answer, split on submit.
     */
    private List<String> wqfImagelinks;
    /**
     * Server file names returned by image uploads, in the order the responses arrive.
     */
    private List<String> imageLinkList;
    /**
     * Part of the approval level name before the first colon, sent in the save request.
     */
    private String userLevel = "";
    /**
     * Set once every sequence 21 entry is either kept or uploaded; it gates saveWQFQuoteData.
     */
    private boolean imageUploaded = false;
    private List<String> wqflinksForQuoteSaving;
    /**
     * Number of uploads started; the save runs when imageLinkList reaches this size.
     */
    private int imageCount = 0;
    private ProgressDialog progressDialog;

    /**
     * Intent data is read first because storeId feeds the store lookups below. The project row,
     * role id and store fields are cached here for later requests and for the camera options.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        getIntentData();

        tblWQFQuotationDao = new TblWQFQuotationDao();

        imageUtil = new ImageUtil(this);

        // Reports this screen by class name to the app tracker.
        Gac.sendGaData(((Gac) getApplication()).getTracker(
                TrackerName.APP_TRACKER), getClass().getCanonicalName());

        // The project row must be non-null here because its name is read at once; it is also kept
        // for the camera highlight flag.
        projects = new TblProjectsDao().fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        projectName = projects.getProjectName();
        ownerName = new TblStoresDao().fetchStoreOwnerName(storeId);
        storeClassification = new TblStoresDao().fetchStoreClassification(storeId);
        storeCategoryName = new TblStoresDao().fetchStoreCategory(storeId);



        roleId = new ProjectWiseUserDao().getUserRoleId(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());

        setDynamicTitle();
        // Starts the async flow; the callback decides between the question screen and the quote
        // list.
        fetchAndSaveSubmittedQuoteList(storeId);

    }

    /**
     * Asks the server for quotes already submitted for this store. A non-empty list is saved
     * locally with the joined quote ids and tagged with the store id. The user is then sent to
     * WQFQuoteListActivity with the same extras this screen received, and this screen finishes. An
     * empty or null list leaves the loading dialog up and calls createQuestionScreen, whose
     * request chain dismisses it later. A non-200 status, null body or network failure shows an
     * alert and finishes.
     */
    private void fetchAndSaveSubmittedQuoteList(int selectedStoreID){

        showLoadingDialog();

        Gac.getInstance().getApiClient().fetchSavedQuoteData(new FetchSubmittedQuotesRequestBody(CurrentUserDetails.getUserId(), selectedStoreID,
                CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId())).enqueue(new Callback<SubmittedQuoteResponse>() {
            @Override
            public void onResponse(Call<SubmittedQuoteResponse> call, Response<SubmittedQuoteResponse> submittedQuoteResponse) {
                if (submittedQuoteResponse.code() == 200 && submittedQuoteResponse.body() != null) {

                    if(submittedQuoteResponse.body().getQuoteslist()!=null && submittedQuoteResponse.body().getQuoteslist().size()>0){
                        // Builds a comma list of quote ids. For example, ids 5 and 7 give "5,7,",
                        // and the substring below cuts the trailing comma to give "5,7". The list
                        // is known to be non-empty here, so the cut never runs on an empty string.
                        String assignmentIdString = "";
                        for(int i=0;i<submittedQuoteResponse.body().getQuoteslist().size();i++){
                            assignmentIdString = assignmentIdString + submittedQuoteResponse.body().getQuoteslist().get(i).getWqfQuoteId()+",";
                        }

                        new TblStoreSubmittedQuoteDao().insertData(submittedQuoteResponse.body().getQuoteslist(),assignmentIdString.substring(0, assignmentIdString.length()-1));

                        new TblStoreSubmittedQuoteDao().updateStoreId(selectedStoreID);

                        dismissLoadingDialog();

                        Intent intent = new Intent(WQFandQuotationActivity.this, WQFQuoteListActivity.class);
                        intent.putExtra("SELECTED_STORE_ID", selectedStoreID);
                        intent.putExtra("MENU_NAME", menuName);
                        intent.putExtra("SELECTED_STORE_NAME", storeName);
                        startActivity(intent);

                        // Finishing takes this screen off the back stack, so back from the list
                        // does not return here.
                        finish();

                    }else{

                        createQuestionScreen();
                    }

                } else {
                    UiUtil.showAlert(WQFandQuotationActivity.this,"", getString(R.string.something_went_wrong));
                    dismissLoadingDialog();
                    finish();
                }
            }
            @Override
            public void onFailure(Call<SubmittedQuoteResponse> call, Throwable error) {
                UiUtil.showAlert(WQFandQuotationActivity.this,"", getString(R.string.something_went_wrong));
                dismissLoadingDialog();
                finish();
            }
        });
    }

    /**
     * Starts the data fetch and, without waiting for it, sets the navigation bar for page 0.
     * Because the title was just set to Waste Details, the Previous button is hidden and only Next
     * shows. The question views are added later by fetchQuoteData.
     */
    private void createQuestionScreen(){
        fetchDataFromApi();

        parentNavRl.setVisibility(View.VISIBLE);
        submitTextView.setVisibility(View.GONE);
        categoryNameTv.setVisibility(View.VISIBLE);
        categoryNameTv.setText("Waste Details");
        if (categoryNameTv.getText().toString().equalsIgnoreCase("Waste Details")) {
            prevTv.setVisibility(View.GONE);
        } else {
            prevTv.setVisibility(View.VISIBLE);
        }
        nextTv.setVisibility(View.VISIBLE);
        nextTv.setText(R.string.next);
    }

    @OnClick(R.id.act_question_prev_btn)
    void prevBtnClickEvent() {
        prevAction();
    }

    @OnClick(R.id.act_question_next_btn)
    void nextBtnClickEvent() {
        nextAction();
    }

    /**
     * Submit is visible only on the Quote page, where nextAction case 2 swaps it in for the
     * navigation bar.
     */
    @OnClick(R.id.submit)
    public void onSubmitClick(View view) {
        submitAction();
    }

    /**
     * Validates the Quote page, then splits the sequence 21 answer into image entries. Each entry
     * carrying both the image prefix and .jpg is a local file and is uploaded by its own call,
     * counted in imageCount; any other entry is kept as is. When nothing needs uploading, either
     * because the answer is empty or because every entry is kept, the quote is saved here.
     * Otherwise callAPiToUploadImage saves after the last upload responds.
     */
    private void submitAction() {

        // Fresh lists for each submit attempt, since the upload callbacks append to them.
        wqfImagelinks = new ArrayList<>();
        imageLinkList = new ArrayList<>();
        wqflinksForQuoteSaving = new ArrayList<>();

        // A non-zero count means at least one mandatory Quote question has no answer, so nothing
        // is sent.
        if (allMandateQsAnswered() != 0) {
            UiUtil.showAlert(WQFandQuotationActivity.this, "Alert!", getResources().getString(R.string.please_submit_answers_to_the_mandatory_questions));
        } else {
            showLoadingDialog();
            String wqfImagelinkStrings =  tblWQFQuotationDao.getAnswerFromAnotherQs(21);
            if(wqfImagelinkStrings==null || wqfImagelinkStrings.isEmpty()){
                saveWQFQuoteData();
            }else{
              // Entries are joined by percent signs with optional spaces around them. For example,
              // "data:image/jpeg;base64,a.jpg% b.jpg" splits into two entries: the first is
              // uploaded and the second is kept.
              wqfImagelinks.addAll(Arrays.asList(wqfImagelinkStrings.split("\\s*%\\s*")));

              if(wqfImagelinks!=null && wqfImagelinks.size()>0) {
                  for(int i=0;i<wqfImagelinks.size();i++){

                      if(wqfImagelinks.get(i).contains("data:image/jpeg;base64,") && wqfImagelinks.get(i).contains(".jpg")) {

                          imageCount ++ ;
                          callAPiToUploadImage(wqfImagelinks.get(i));

                      }else{
                          wqflinksForQuoteSaving.add(wqfImagelinks.get(i));
                          // Set only when every entry was kept, so a mix of kept and local entries
                          // waits for the uploads to finish.
                          if(wqflinksForQuoteSaving.size()==wqfImagelinks.size()) {
                              imageUploaded = true;
                          }

                      }

                  }
              }
            }

        }
        if(imageUploaded){
            saveWQFQuoteData();
        }
    }

    /**
     * Sends the body from generateReqBody. When the response body's success field equals true
     * (ignoring case), a local row is added with the returned assignment id and this store. Every
     * outcome, including a network failure, closes the loading dialog and finishes the screen.
     */
    private void saveWQFQuoteData() {

        Gac.getInstance().getApiClient().saveWQFQuoteData(generateReqBody())
                .enqueue(new Callback<WQFQuoteDataUplaodResponse>() {
                    @Override
                    public void onResponse(Call<WQFQuoteDataUplaodResponse> call, Response<WQFQuoteDataUplaodResponse> quoteDataUploadResponse) {

                        if (quoteDataUploadResponse.body() != null && quoteDataUploadResponse.body().getSucess().equalsIgnoreCase("true")) {
                            new TblStoreSubmittedQuoteDao().insertRow(new QuoteListData(quoteDataUploadResponse.body().getAssignmentId(),storeId));
                            Toast.makeText(WQFandQuotationActivity.this, getString(R.string.data_save_success), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(WQFandQuotationActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                        dismissLoadingDialog();
                        finish();
                    }

                    @Override
                    public void onFailure(Call<WQFQuoteDataUplaodResponse> call, Throwable error) {
                        UiUtil.showAlert(WQFandQuotationActivity.this,"", getString(R.string.something_went_wrong));
                        dismissLoadingDialog();
                        finish();
                    }
                });

    }

    /**
     * Builds the save request from the whole local table, not just the current page. When sequence
     * 30 is No, sequences 31 to 33 are blanked first so their answers are not sent. Rows are then
     * filtered the same way as page 0, and each remaining row becomes one answer carrying its
     * sequence id, with null answers sent as empty strings.
     */
    private SaveWQFQuoteDataRequestBody generateReqBody() {

        List<WQFQuoteAnswerReqBody> answerList = new ArrayList<>();

        if (tblWQFQuotationDao.getAnswerFromAnotherQs(30).equalsIgnoreCase("No")) {
            tblWQFQuotationDao.updateAnswer(31, "");
            tblWQFQuotationDao.updateAnswer(32, "");
            tblWQFQuotationDao.updateAnswer(33, "");
        }

        // Fetched after the blanking above so that the cleared values are the ones sent.
        List<WQFandQuotationData> allDataList = tblWQFQuotationDao.fetchAllList();

        // sequences 7, 8 and 10 to 17 are not submitted
        Iterator<WQFandQuotationData> iter = allDataList.iterator();

        // Removing through the iterator avoids the ConcurrentModificationException that removal
        // inside a for-each loop would raise.
        while (iter.hasNext()) {
            WQFandQuotationData allDatum = iter.next();
            if ((allDatum.getSequence() == 7 ||
                    allDatum.getSequence() == 8 ||
                    allDatum.getSequence() == 10 ||
                    allDatum.getSequence() == 11 ||
                    allDatum.getSequence() == 12 ||
                    allDatum.getSequence() == 13 ||
                    allDatum.getSequence() == 14 ||
                    allDatum.getSequence() == 15 ||
                    allDatum.getSequence() == 16 ||
                    allDatum.getSequence() == 17)) {
                iter.remove();
            }
        }

        // add answer list
        if (allDataList != null && allDataList.size() > 0) {

            for (int i = 0; i < allDataList.size(); i++) {

                WQFQuoteAnswerReqBody answer = new WQFQuoteAnswerReqBody();
                answer.setsequenceId(allDataList.get(i).getSequence());


                // For the WQF image question, sequence 21, the possible values column holds the
                // comma-joined server names written after the uploads. When that column is empty,
                // the local answer is sent instead.
                if(allDataList.get(i).getTabType().equalsIgnoreCase("WQF") && allDataList.get(i).getSequence()==21) {
                   if(tblWQFQuotationDao.getPossibleValues(21).equalsIgnoreCase("")){
                    answer.setUserResponse(allDataList.get(i).getAnswer() != null ? allDataList.get(i).getAnswer() : "");
                   }else{
                       answer.setUserResponse(allDataList.get(i).getPossibleValues());
                   }

                }else {
                    answer.setUserResponse(allDataList.get(i).getAnswer() != null ? allDataList.get(i).getAnswer() : "");

                }
                answerList.add(answer);

            }

        }


        // The full name is trimmed, so a blank last name leaves no trailing space.
        return new SaveWQFQuoteDataRequestBody(storeId, CurrentUserDetails.getUserId(),userLevel,storeClassification,
                CurrentUserDetails.getUserName(),storeName,getUserFullName().trim() ,answerList, CurrentUserDetails.getProjectId());
    }



    /**
     * Joins the first and last name of the user row from TblUsersDao with one space; the row is
     * read once for each part.
     */
    private String getUserFullName() {

        return new TblUsersDao().getUser().getFirstName()+" "+new TblUsersDao().getUser().getLastName();

    }

    /**
     * Uploads one entry, encoded by getImageString, and collects the returned server file name.
     * When the number collected reaches imageCount, the names join the kept links and the
     * comma-joined list is written to the possible values of sequence 21 for generateReqBody; then
     * the save runs. A false success flag, a null body or a failure shows an alert, closes the
     * dialog and finishes.
     */
    private void callAPiToUploadImage(String s) {

        Gac.getInstance().getApiClient().uploadWQFAnsImages(new UploadWQFAnsImageRequestBody(CurrentUserDetails.getUserId(), 0,
                CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId(), getImageString(s)))
                .enqueue(new Callback<WQFImageUplaodResponse>() {
                    @Override
                    public void onResponse(Call<WQFImageUplaodResponse> call, Response<WQFImageUplaodResponse> fileUploadResponse) {

                        if (fileUploadResponse.body() != null) {

                            if (fileUploadResponse.body().getSucess().equalsIgnoreCase("true")) {

                                imageLinkList.add(fileUploadResponse.body().getFileName());
                            } else {
                                UiUtil.showAlert(WQFandQuotationActivity.this,"", getString(R.string.something_went_wrong));
                                dismissLoadingDialog();
                                finish();
                            }

                            // For example, two local images give imageCount 2. The first response
                            // adds one name and waits; the second brings the size to 2 and
                            // triggers the save.
                            if(imageLinkList!=null && imageLinkList.size()>0 && imageLinkList.size()==imageCount) {
                                wqflinksForQuoteSaving.addAll(imageLinkList);
                                imageUploaded = true;
                                tblWQFQuotationDao.updatePOssibleValForImages(21,TextUtils.join(",", wqflinksForQuoteSaving));
                            }
                            if(imageUploaded) {
                                saveWQFQuoteData();
                            }

                        }else{
                            UiUtil.showAlert(WQFandQuotationActivity.this,"", getString(R.string.something_went_wrong));
                            dismissLoadingDialog();
                            finish();
                        }


                    }

                    @Override
                    public void onFailure(Call<WQFImageUplaodResponse> call, Throwable error) {
                        UiUtil.showAlert(WQFandQuotationActivity.this,"", getString(R.string.something_went_wrong));
                        dismissLoadingDialog();
                        finish();
                    }
                });

    }

    /**
     * Moves back one page, clears the views and redraws the page whose category id equals the new
     * countOfPage. Next gets its label back, and reaching page 0 hides Previous. Callers keep
     * countOfPage above 0, since onSupportNavigateUp sends page 0 to onBackPressed instead.
     */
    private void prevAction() {

        nextTv.setText(getString(R.string.next));

        countOfPage = countOfPage - 1;
        if (countOfPage == 0) {
            prevTv.setVisibility(View.GONE);
        }
        dynamicComponentContainer.removeAllViews();
        switch (countOfPage) {
            case 3:
                categoryNameTv.setText("Quote");
                break;
            case 2:
                categoryNameTv.setText("Project Details");
                break;
            case 1:
                categoryNameTv.setText("WQF");
                break;
            case 0:
                categoryNameTv.setText("Waste Details");

                break;
        }

        createQuestions(countOfPage);

        scrollView.scrollTo(0, 0);
    }

    /**
     * Advances one page per case. Page 0 moves to 1 freely, page 1 moves to 2 only when every
     * mandatory WQF question has an answer, and page 2 moves to 3, where the navigation bar gives
     * way to Submit. Page 3 has no case because Next is hidden there.
     */
    private void nextAction() {


        switch (countOfPage) {
            case 0:
                countOfPage = countOfPage + 1;
                dynamicComponentContainer.removeAllViews();
                categoryNameTv.setText("WQF");
                createQuestions(1);
                scrollView.scrollTo(0, 0);

                prevTv.setVisibility(View.VISIBLE);
                break;

            case 1:

                // Checks the WQF rows still held in wqFandQuotationDataList from
                // createQuestions(1).
                if (allMandateQsAnswered() != 0) {
                    UiUtil.showAlert(WQFandQuotationActivity.this, "Alert!", getResources().getString(R.string.please_submit_answers_to_the_mandatory_questions));
                } else {
                    countOfPage = countOfPage + 1;
                    dynamicComponentContainer.removeAllViews();
                    categoryNameTv.setText("Project Details");
                    createQuestions(2);
                    scrollView.scrollTo(0, 0);


                    prevTv.setVisibility(View.VISIBLE);
                }

                break;

            case 2:
                countOfPage = countOfPage + 1;
                dynamicComponentContainer.removeAllViews();
                categoryNameTv.setText("Quote");

                createQuestions(3);

                parentNavRl.setVisibility(View.GONE);
                submitTextView.setVisibility(View.VISIBLE);

                scrollView.scrollTo(0, 0);
                break;

        }
    }

    /**
     * Counts mandatory rows with no usable answer: null, empty, or the literal text null in any
     * case. For example, three mandatory rows answered "5", "" and "NULL" give 2. Callers treat 0
     * as complete. The Quote page is detected by the title text.
     */
    private int allMandateQsAnswered() {

        if (categoryNameTv.getText().toString().equalsIgnoreCase("Quote")) {
            wqFandQuotationDataList = tblWQFQuotationDao.fetchList(3);
        }
        int count = 0;

        for (int i = 0; i < wqFandQuotationDataList.size(); i++) {

            if (wqFandQuotationDataList.get(i).getMandatoryFlag() == 1) {
                if (wqFandQuotationDataList.get(i).getAnswer() == null || wqFandQuotationDataList.get(i).getAnswer().isEmpty() || wqFandQuotationDataList.get(i).getAnswer().equalsIgnoreCase("null")) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Requests the store's previous market activity. A body with store activities replaces the
     * local table contents and continues to updateWasteDetailsData. A null body or an empty list
     * shows a toast and finishes; a network failure shows an alert and finishes.
     */
    private void fetchDataFromApi() {

        Gac.getInstance().getApiClient().previousMarketActivitySync(new PreviousMarketActivitySyncRequest(
                CurrentUserDetails.getUserId(), (long) 1, CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserName(), storeId, 1))
                .enqueue(new Callback<MarketActivityInboundSyncResponse>() {
                    @Override
                    public void onResponse(Call<MarketActivityInboundSyncResponse> call, Response<MarketActivityInboundSyncResponse> marketActivityInboundSyncResponse) {


                        if (marketActivityInboundSyncResponse.body() != null) {

                            storeActivityList = marketActivityInboundSyncResponse.body().getStoreActivityList();
                            completeActivityList = marketActivityInboundSyncResponse.body().getCompleteActivityList();

                            // clear the previous data before inserting
                           new TblWQFQuotationDao().deleteData();

                            // insert market activity data into the table
                            if (storeActivityList != null && storeActivityList.size() > 0) {
                                updateWasteDetailsData(storeActivityList, completeActivityList);

                            } else {
                                dismissLoadingDialog();
                                Toast.makeText(WQFandQuotationActivity.this, "No market activity found!", Toast.LENGTH_SHORT).show();
                                finish();
                            }

                        } else {
                            dismissLoadingDialog();
                            Toast.makeText(WQFandQuotationActivity.this, "No market activity found!", Toast.LENGTH_SHORT).show();
                            finish();
                        }


                    }

                    @Override
                    public void onFailure(Call<MarketActivityInboundSyncResponse> call, Throwable error) {
                        UiUtil.showAlert(WQFandQuotationActivity.this,"", getString(R.string.something_went_wrong));
                        dismissLoadingDialog();
                        finish();
                    }
                });
    }

    /**
     * Writes the Waste Details rows from the completed answers that belong to the first store
     * activity, but only when its activity id is 1; otherwise nothing is written. In either case
     * it continues to fetchQuoteData, so the request chain always goes on.
     */
    private void updateWasteDetailsData(List<StoreActivity> storeActivityList, List<CompleteActivity> completeActivityList) {

        if (storeActivityList.size()>0 && storeActivityList.get(0).getActivityId()==1) {
            for (int i = 0; i < completeActivityList.size(); i++) {
                if (storeActivityList.get(0).getStoreActivityId() == completeActivityList.get(i).getStoreActivityId()
                    ) {

                    // By Java operator precedence this reads (parent 0 and question 2) or question
                    // 3 or question 4. These rows take their display value from the answer option
                    // table instead of the raw answer.
                    if (completeActivityList.get(i).getTabularParentId() == 0 && completeActivityList.get(i).getQuestionId() == 2
                            || completeActivityList.get(i).getQuestionId() == 3
                            || completeActivityList.get(i).getQuestionId() == 4) {
                        WQFandQuotationData textQs = new WQFandQuotationData((int) completeActivityList.get(i).getQuestionId(),
                                new QuestionDao().fetchQuestionDetail(completeActivityList.get(i).getQuestionId()).getQuestionName(),
                                completeActivityList.get(i).getAnswerValue(), 1,
                                "Waste Details",
                                new TblAnswerOptionDao().fetchSelectedAnswer(completeActivityList.get(i).getAnswerValue(), (int) completeActivityList.get(i).getQuestionId()),
                                1,completeActivityList.get(i).getTabularParentId()!=0 ? completeActivityList.get(i).getTabularParentId():(int) completeActivityList.get(i).getQuestionId());
                        tblWQFQuotationDao.insertWasteDetails(textQs);

                    } else if (completeActivityList.get(i).getTabularParentId() == 13) {

                        // Children of tabular parent 13 take the parent question's name and label
                        // their value by child: question 1 adds (Min) and any other adds (Max), so
                        // an answer of 5 from question 1 shows as 5(Min).
                        WQFandQuotationData textQs = new WQFandQuotationData((int) completeActivityList.get(i).getQuestionId(),
                                new QuestionDao().fetchQuestionDetail(completeActivityList.get(i).getTabularParentId()).getQuestionName(),
                                completeActivityList.get(i).getAnswerValue(), 1,
                                "Waste Details", completeActivityList.get(i).getQuestionId() == 1 ? completeActivityList.get(i).getAnswerValue() + "(Min)" : completeActivityList.get(i).getAnswerValue() + "(Max)",
                                1,completeActivityList.get(i).getTabularParentId());
                        tblWQFQuotationDao.insertWasteDetails(textQs);

                    }else{

                        // All other rows keep the raw answer as their display value. In every
                        // branch the last argument is the tabular parent id, or the row's own
                        // question id when the parent is 0.
                        WQFandQuotationData textQs = new WQFandQuotationData((int) completeActivityList.get(i).getQuestionId(),
                                new QuestionDao().fetchQuestionDetail(completeActivityList.get(i).getQuestionId()).getQuestionName(),
                                completeActivityList.get(i).getAnswerValue(), 1,
                                "Waste Details", completeActivityList.get(i).getAnswerValue(),
                                1,completeActivityList.get(i).getTabularParentId()!=0 ? completeActivityList.get(i).getTabularParentId():(int) completeActivityList.get(i).getQuestionId());
                        tblWQFQuotationDao.insertWasteDetails(textQs);

                    }
                }
            }

            tblWQFQuotationDao.updateIsEditableStatus(0,0);
        }

        fetchQuoteData();

    }

    /**
     * Fetches the WQF and quote questions for the store classification and role. With a non-empty
     * question list, it writes the questions to the table, assigns categories, adds the Project
     * Details rows and derives prefilled answers, then draws page 0. This order matters because
     * updateAnsWithPrevValues reads rows that the earlier steps write. An empty response or a
     * failure shows an alert and finishes.
     */
    private void fetchQuoteData() {

        Gac.getInstance().getApiClient().fetchWQFandQuoteData(new FetchWQFandQuotationRequestBody(CurrentUserDetails.getUserId(), storeClassification, CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId(),roleId,0)).enqueue(new Callback<WQFandQuotationResponse>() {
            @Override
            public void onResponse(Call<WQFandQuotationResponse> call, Response<WQFandQuotationResponse> quotationResponse) {

                if (quotationResponse.body() != null && quotationResponse.body().getWqfQuoteQuestionData()!=null && quotationResponse.body().getWqfQuoteQuestionData().size()>0) {

                    if(quotationResponse.body().getUserApprovalLevelName() != null && !quotationResponse.body().getUserApprovalLevelName().isEmpty()) {

                        // Keeps the text before the first colon, so "L2:Regional" becomes "L2"; a
                        // value with no colon is kept whole.
                        userLevel = quotationResponse.body().getUserApprovalLevelName().split(":")[0];
                    }

                    tblWQFQuotationDao.updateQSType(17,4);

                    tblWQFQuotationDao.updateData(quotationResponse.body().getWqfQuoteQuestionData());
                    updateCategoryId(quotationResponse.body().getWqfQuoteQuestionData());
                    updateProjectDetailsStaticData();
                    updateAnsWithPrevValues();
                    tblWQFQuotationDao.updateStoreId(storeId);
                    dismissLoadingDialog();
                    // Page 0's views are added only here, once the table is complete.
                    createQuestions(0);
                } else {
                    dismissLoadingDialog();
                    UiUtil.showAlert(WQFandQuotationActivity.this,"", getString(R.string.something_went_wrong));
                    finish();
                }


            }

            @Override
            public void onFailure(Call<WQFandQuotationResponse> call, Throwable error) {
                dismissLoadingDialog();
                UiUtil.showAlert(WQFandQuotationActivity.this,"", getString(R.string.something_went_wrong));
                finish();
            }
        });


    }

    /**
     * Fills answers derived from other rows. Sequence 17's comma list becomes sequence 21's
     * percent list: "a.jpg,b.jpg" gives "a.jpg%b.jpg" and a single "a.jpg" gives "a.jpg%", so the
     * split in submitAction sees the same format as picked images. Sequences 27 and 37 copy
     * sequence 2 and are then mapped through their option lists.
     */
    private void updateAnsWithPrevValues() {

        tblWQFQuotationDao.updateIsEditableStatusForAqs(37);

        tblWQFQuotationDao.updateIsEditableStatusForAqs(27);

        tblWQFQuotationDao.updateIsEditableStatusForAqs(38);



        String wqfImageLinkStrings =  tblWQFQuotationDao.getAnswerFromAnotherQs(17);

        if(wqfImageLinkStrings!=null && !wqfImageLinkStrings.isEmpty()) {

            if (wqfImageLinkStrings.contains(",")) {
                tblWQFQuotationDao.updateAnswer(21, wqfImageLinkStrings.replace(",", "%"));
            } else {
                tblWQFQuotationDao.updateAnswer(21, wqfImageLinkStrings+"%");
            }
        }else{
            tblWQFQuotationDao.updateAnswer(21,"");
        }

        // The mapping must follow the copy, because updateAnsFromListOfPossibleValues matches the
        // copied value against each option key.
        tblWQFQuotationDao.updateAnswer(27, tblWQFQuotationDao.getAnswerFromAnotherQs(2));
        tblWQFQuotationDao.updateAnswer(37, tblWQFQuotationDao.getAnswerFromAnotherQs(2));
        updateAnsFromListOfPossibleValues(27);
        updateAnsFromListOfPossibleValues(37);
        tblWQFQuotationDao.updateAnswer(36, tblWQFQuotationDao.getPossibleValues(36));


        // this is for GAV value
        if(calculateGavValue() == 0.0){
            tblWQFQuotationDao.updateAnswer(38, "-");
        }else {
            tblWQFQuotationDao.updateAnswer(38, String.valueOf(Math.round(calculateGavValue())));
        }

        tblWQFQuotationDao.updateAnswer(29, tblWQFQuotationDao.getAnswerFromAnotherQs(3));

        tblWQFQuotationDao.updateAnswer(18, tblWQFQuotationDao.getAnswerFromAnotherQs(14));
        tblWQFQuotationDao.updateAnswer(19, tblWQFQuotationDao.getAnswerFromAnotherQs(15));

        String customerClassificationValue = tblWQFQuotationDao.getAnswerFromAnotherQs(16);

       tblWQFQuotationDao.updateAnswer(20, CommonUtil.stringToUnicode(customerClassificationValue));

        tblWQFQuotationDao.updateAnswer(25, tblWQFQuotationDao.getAnswerFromAnotherQs(6));


    }

    /**
     * Computes GAV as qty (sequence 35) times the invoice transfer price (36), then adjusts it by
     * the link to market price (28) and the quote market rate (37) according to sequence 29. For
     * example, qty 10 and price 5 give 50; with a market price of 2 and a rate of 3, Procured
     * gives 50 - 2 - 3 = 45, Invoiced gives 50 + 2 - 3 = 49, and any other value returns 50.
     */
    public double calculateGavValue() {

        String quoteLinkMarketRate = tblWQFQuotationDao.getAnswerFromAnotherQs(37);

        if (quoteLinkMarketRate.equalsIgnoreCase("No Data Available")) {

            return 0.0;

        }

        String qty = tblWQFQuotationDao.getAnswerFromAnotherQs(35);
        String invoiceTransferPrice = tblWQFQuotationDao.getAnswerFromAnotherQs(36);
        String linktoMarketPrice = tblWQFQuotationDao.getAnswerFromAnotherQs(28);

        // Returns 0.0 unless all four inputs are non-empty; a null input passes this check because
        // StringUtils compares null with an empty string as unequal.
        if (!StringUtils.equalsIgnoreCase(qty, "") && !StringUtils.equalsIgnoreCase(invoiceTransferPrice, "")
                && !StringUtils.equalsIgnoreCase(linktoMarketPrice, "") && !StringUtils.equalsIgnoreCase(quoteLinkMarketRate, "")) {

            double gavValue = Double.parseDouble(qty) * Double.parseDouble(invoiceTransferPrice);


            if (StringUtils.equalsIgnoreCase(tblWQFQuotationDao.getAnswerFromAnotherQs(29), "Procured")) {

                gavValue = gavValue + (-Double.parseDouble(linktoMarketPrice) - Double.parseDouble(quoteLinkMarketRate));

                return gavValue;

            } else if (StringUtils.equalsIgnoreCase(tblWQFQuotationDao.getAnswerFromAnotherQs(29), "Invoiced")) {
                gavValue = gavValue + (+Double.parseDouble(linktoMarketPrice) - Double.parseDouble(quoteLinkMarketRate));

                return gavValue;
            }

            return gavValue;

        } else {
            return 0.0;
        }

    }

    /**
     * Replaces the answer of a sequence with the value of the matching option. Possible values are
     * a comma list of key:value pairs, and the current answer is compared with each key ignoring
     * case and spaces. For example, options "Grade A:120,Grade B:95" and the answer "gradeb" set
     * the answer to 95. When more than one key matches, the last match wins. When none matches,
     * the answer becomes No Data Available, as it does for an empty option list on sequence 27.
     */
    private void updateAnsFromListOfPossibleValues(int seq_ID) {

        int flag = 0;

        String ans = tblWQFQuotationDao.getPossibleValues(seq_ID);

        if (seq_ID==27 && ans.isEmpty()) {
            tblWQFQuotationDao.updateAnswer(27, "No Data Available");
        } else {

            String selectedAnsValue = tblWQFQuotationDao.getAnswerFromAnotherQs(seq_ID);

            final List<String> userGivenAns = Arrays.asList(ans.split(","));

            for (int i = 0; i < userGivenAns.size(); i++) {

                String[] option = userGivenAns.get(i).split(":");

                if (option[0].replaceAll(" ", "").equalsIgnoreCase(selectedAnsValue.replaceAll(" ", ""))) {

                    tblWQFQuotationDao.updateAnswer(seq_ID, option[1]);
                    flag = 1;
                }
            }

            if (flag == 0) {
                tblWQFQuotationDao.updateAnswer(seq_ID, "No Data Available");
            }
        }



    }

    /**
     * By tab type, sets category 1 for WQF rows and category 3 for Quote rows through the DAO, and
     * marks categories 1 and 3 with editable status 1 on each pass.
     */
    private void updateCategoryId(List<WQFandQuotationData> wqFandQuotationDataList) {

        for (int i = 0; i < wqFandQuotationDataList.size(); i++) {

            if(wqFandQuotationDataList.get(i).getTabType().equalsIgnoreCase("WQF")) {

                tblWQFQuotationDao.updateCategoryID(1, "WQF");

            }else
            if(wqFandQuotationDataList.get(i).getTabType().equalsIgnoreCase("Quote")) {

                tblWQFQuotationDao.updateCategoryID(3, "Quote");


            }

            tblWQFQuotationDao.updateIsEditableStatus(1,1);
            tblWQFQuotationDao.updateIsEditableStatus(3,1);


        }

    }

    /**
     * Adds three fixed Project Details rows, sequences 22 to 24, built from the store name, owner
     * name and store category read in onCreate. It then gives them category 2 so that
     * createQuestions(2) finds them. An empty owner name is displayed as NA.
     */
    private void updateProjectDetailsStaticData() {
        List<WQFandQuotationData> projectDetails = new ArrayList<>();

        WQFandQuotationData project = new WQFandQuotationData(22, "Project Name",
                storeName, 1, "Project Details", storeName, 1,22);
        WQFandQuotationData contactPerson = new WQFandQuotationData(23, "Contact Person Name",
                ownerName, 1, "Project Details", ownerName.isEmpty() ? "NA" : ownerName, 1, 23);
        WQFandQuotationData status = new WQFandQuotationData(24, "Status",
                storeCategoryName, 1, "Project Details", storeCategoryName, 1, 24);

        projectDetails.add(project);
        projectDetails.add(contactPerson);
        projectDetails.add(status);

        new TblWQFQuotationDao().insertData(projectDetails);

        new TblWQFQuotationDao().updateCategoryID(2, "Project Details");
    }


    /**
     * Shows the menu name from the intent as the action bar title; a null or empty name keeps the
     * default title.
     */
    private void setDynamicTitle() {
        if (getIntent() != null) {
            if (menuName != null && !menuName.isEmpty()) {
                getSupportActionBar().setTitle(menuName);
            }
        }
    }

    /**
     * Missing int extras default to 0 and missing string extras to null.
     */
    private void getIntentData() {
        storeId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
        storeActivityId = getIntent().getIntExtra("STORE_ACTIVITY_ID", 0);
        menuName = getIntent().getStringExtra("MENU_NAME");
        storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");

    }

    /**
     * The dialog cannot be cancelled by back or an outside touch; each call replaces the stored
     * dialog.
     */
    private void showLoadingDialog() {

        progressDialog = ProgressDialog.show(this, null, "Please wait..", false, false);

    }

    /**
     * Dismissal can throw once the window is gone, so errors are only printed. The field is
     * cleared in every case, so a second call does nothing.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }

    }

    /**
     * Loads the rows of category from, stores them in wqFandQuotationDataList for the mandatory
     * check, and adds one view per row, passing the whole page list and a display number. Page 0
     * drops the same sequences that the save request leaves out. Callers clear the container
     * before redrawing.
     */
    private void createQuestions(int from) {

        wqFandQuotationDataList = new TblWQFQuotationDao().fetchList(from);

        if (from == 0){

            Iterator<WQFandQuotationData> iter = wqFandQuotationDataList.iterator();

            while (iter.hasNext()) {
                WQFandQuotationData wqFandQuotationData = iter.next();
                if ((wqFandQuotationData.getSequence() == 7 ||
                        wqFandQuotationData.getSequence() == 8 ||
                        wqFandQuotationData.getSequence() == 10 ||
                        wqFandQuotationData.getSequence() == 11 ||
                        wqFandQuotationData.getSequence() == 12 ||
                        wqFandQuotationData.getSequence() == 13 ||
                        wqFandQuotationData.getSequence() == 14 ||
                        wqFandQuotationData.getSequence() == 15 ||
                        wqFandQuotationData.getSequence() == 16 ||
                        wqFandQuotationData.getSequence() == 17 )) {
                    iter.remove();
                }
            }
        }


        for (int i = 0; i < wqFandQuotationDataList.size(); i++) {

            // On page 0, sequence 9 always gets number 7 whatever its list position; every other
            // row gets its position plus one.
            if (from == 0 && wqFandQuotationDataList.get(i).getSequence() == 9) {
                QuestionViewForWQF.createQuestionView(WQFandQuotationActivity.this, dynamicComponentContainer, wqFandQuotationDataList, wqFandQuotationDataList.get(i), 7);
            } else {
                QuestionViewForWQF.createQuestionView(WQFandQuotationActivity.this, dynamicComponentContainer, wqFandQuotationDataList, wqFandQuotationDataList.get(i), i + 1);

            }

        }


    }

    /**
     * Called from the question views. It records the question and its target views in fields,
     * because the picker result arrives later in onActivityResult and needs them. It then shows a
     * two-item chooser for gallery or camera.
     */
    public void showListViewAlert(WQFandQuotationData wqfData, ImageView imageView, RecyclerView recyclerView, Button button) {
        wqFandQuotationData = wqfData;
        selectedImageView = imageView;
        multiImage = recyclerView;
        fileButton = button;
        /**
         * To display alert for Image upload type selection
         */
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.select_upload_type));

        final ListView listView = new ListView(this);
        String[] stringArray = new String[]{IMAGE_GALLERY, IMAGE_CAMERA};

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, stringArray);
        listView.setAdapter(adapter);

        // The chooser is dismissed before the launch so that it does not remain over the screen
        // when the result returns.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String strName = (String) listView.getItemAtPosition(position);
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            launchUploadIntent(strName);
        });
        alertDialog.setView(listView);
        dialog = alertDialog.create();
        dialog.show();
    }

    /**
     * Launches only when the permission check returns true; otherwise nothing happens here.
     */
    private void launchUploadIntent(String strName) {
        if (strName.equals(IMAGE_GALLERY)) {
            if (checkIfReadImagePermissionsFromExternalMemoryGrantedForImageUpload()) {
                imageFromGalleryIntent();
            }
        } else if (strName.equals(IMAGE_CAMERA)) {
            if (checkIfCameraPermissionsGranted()) {
                imageFromCameraIntent();
            }
        }
    }

    /**
     * Builds the target file name before launching. For example, sequence 21, project 4 and user 9
     * give WQF00021P0004U0009, followed by the current date-time text and .jpg. The picker opens
     * only when some activity can handle the pick intent; otherwise a message is shown.
     */
    public void imageFromGalleryIntent() {

        imageFileName ="WQF000" + wqFandQuotationData.getSequence()+"P000" + CurrentUserDetails.getProjectId()+ "U000" + CurrentUserDetails.getUserId() +String.valueOf(DateUtil.getCurrentDateWithTime())+".jpg";
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (activities.size() > 0) {
            startActivityForResult(intent, REQUEST_CODE_IMAGE_GALLERY);
        } else {
            Gac.getInstance().showMessage(getString(R.string.no_gallery_application_installed_on_phone));
        }
    }

    /**
     * Uses the same file name scheme as the gallery. The camera saves straight into the private
     * WQF_Images directory under that name, with cropping optional, highlighting allowed when the
     * project flag is 1, and no geo time stamp.
     */
    public void imageFromCameraIntent() {
        imageFileName = "WQF000" + wqFandQuotationData.getSequence()+"P000" + CurrentUserDetails.getProjectId()+ "U000" + CurrentUserDetails.getUserId() +String.valueOf(DateUtil.getCurrentDateWithTime())+".jpg";
        CameraActivity.activity()
                .setCropOptional(true)
                .saveFileToStorage(true)
                .openWithCamera(0)
                .allowHighlight(projects.getHighlightImage() == 1)
                .enableGeoTimeStampOnPhoto(false)
                .imagePath(Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("WQF_Images", MODE_PRIVATE), imageFileName)).getPath())
                .start(WQFandQuotationActivity.this);

    }
    /**
     * True only when the project row is loaded, geo time stamp images are allowed (flag 1) and the
     * module type is 1 or 2.
     */
    private boolean isGeoTimeStampOnPhotoEnabled() {
        return projects != null && projects.getAllowGeoTimeStampImages() == 1 && (projects.getGeoTimestampModuleType() == 1 || projects.getGeoTimestampModuleType() == 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        processResult(requestCode, resultCode, data);
    }

    /**
     * Handles three results: the custom camera, a gallery pick and a document pick. Gallery and
     * document results are ignored when data is null.
     */
    private void processResult(int requestCode, int resultCode, @Nullable Intent data) {
        // custom camera result: show the captured image and store it as the answer
        if (requestCode == 414) {
            if (resultCode == 1) {
                // For a single-image question with no multi-image list, the file button is hidden
                // after capture; otherwise it is shown.
                if (fileButton != null && multiImage == null) {
                    fileButton.setVisibility(View.GONE);
                } else {
                    fileButton.setVisibility(View.VISIBLE);
                }

                imageUtil.processImage();
                selectedImageView.setVisibility(View.VISIBLE);


                // Uses the same directory and name the camera was told to save to, so the preview
                // shows the captured file.
                imageUtil.getImageProgressThread(selectedImageView, new File(Gac.getInstance().getApplicationContext().getDir("WQF_Images", MODE_PRIVATE), imageFileName)).start();
                updateAnswer();


            }
        }

        if (requestCode == REQUEST_CODE_IMAGE_GALLERY && data != null) {
            processGalleryImage(data);
        }

        // For a document pick, the MIME type gives the extension, which is appended to the current
        // imageFileName, and the file is copied into the private WQF_Documents directory. The icon
        // is then chosen by extension.
        if (requestCode == REQUEST_CODE_OTHER_FILE_GALLERY && data != null) {
            try {
                Uri mUri = data.getData();
                ContentResolver cR = getContentResolver();
                String type = cR.getType(mUri);
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String strFileName = mime.getExtensionFromMimeType(type);
                strFileName = "." + strFileName;
                imageFileName = imageFileName.concat(strFileName);
                int uid = Binder.getCallingUid();
                String referringPackage = getPackageManager().getNameForUid(uid);
                // Grants read access on the picked URI to the package of the calling uid before
                // the stream is opened.
                getApplicationContext().grantUriPermission(referringPackage, mUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File fileData = new File(Gac.getInstance().getApplicationContext().getDir("WQF_Documents", MODE_PRIVATE), imageFileName);
                InputStream inputStream = getContentResolver().openInputStream(mUri);
                copyInputStreamToFile(inputStream, fileData);
                selectedImageView.setVisibility(View.VISIBLE);
                if (strFileName.equalsIgnoreCase(".txt")) {
                    selectedImageView.setImageResource(R.drawable.text_file_icon);
                } else if (strFileName.equalsIgnoreCase(".pdf")) {
                    selectedImageView.setImageResource(R.drawable.pdficon);
                } else if (strFileName.equalsIgnoreCase(".doc") || strFileName.equalsIgnoreCase(".docx")) {
                    selectedImageView.setImageResource(R.drawable.word_document);
                } else if (strFileName.equalsIgnoreCase(".xls") || strFileName.equalsIgnoreCase(".xlsx")) {
                    selectedImageView.setImageResource(R.drawable.excel);
                } else {
                    // An unsupported type deletes the copied file. For a single-answer question it
                    // also deletes the previous answer file, after stripping its data:document
                    // prefix, and clears the answer. It then returns without updating.
                    Toast.makeText(WQFandQuotationActivity.this, "Attach only documents", Toast.LENGTH_SHORT).show();
                    selectedImageView.setVisibility(View.GONE);
                    QuestionViewForWQF.deleteImageFile(imageFileName);
                    if (multiImage == null) {
                        String answer = wqFandQuotationData.getAnswer();
                        answer = answer.contains("data:document") ? answer.replace("data:document", "") : answer;
                        QuestionViewForWQF.deleteImageFile(answer);
                        wqFandQuotationData.setAnswer("");
                    }
                    return;
                }
                updateAnswer();

            } catch (Exception e) {
                // Any failure is only printed, and the answer stays unchanged.
                e.printStackTrace();
            }
        }


    }

    /**
     * Stores the picked file as the answer in the format used on submit: the name prefixed with
     * data:image/jpeg;base64,. A multi-image question appends to its list, saves the list to
     * sequence 21 joined by a percent sign and space (which the split in submitAction accepts) and
     * shows the new item. A single-image question deletes its previous file and replaces the
     * answer on the question object.
     */
    private void updateAnswer() {

        if (multiImage != null) {
            wqFandQuotationData.getImageStrings().add("data:image/jpeg;base64," + imageFileName);

            tblWQFQuotationDao.updateAnswer(21, TextUtils.join("% ", wqFandQuotationData.getImageStrings()));

            multiImage.getAdapter().notifyItemInserted(wqFandQuotationData.getImageStrings().size());
            multiImage.scrollToPosition(wqFandQuotationData.getImageStrings().size() - 1);
        } else {
            QuestionViewForWQF.deleteImageFile(wqFandQuotationData.getAnswer());
            wqFandQuotationData.setAnswer("data:image/jpeg;base64," + imageFileName);
        }
    }

    /**
     * Resolves the picked URI to a file path through the MediaStore DATA column, decodes the image
     * and rewrites it as a JPEG at quality 100 into WQF_Images under imageFileName. If JPEG
     * compression reports failure, it falls back to PNG in the same stream. Any error shows a
     * toast and returns before the preview, leaving the answer as it was.
     */
    private void processGalleryImage(@NonNull Intent data) {
        Uri imgUri = data.getData();
        String[] imgProjection = {MediaStore.Images.Media.DATA};
        String imgPath = null;
        try {
            Cursor cursor = getContentResolver().query(imgUri, imgProjection, null, null, null);
            try {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndexOrThrow(imgProjection[0]);

                imgPath = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
            File f = new File(imgPath);
            Bitmap b;
            InputStream fIn = new FileInputStream(f);
            try {
                b = BitmapFactory.decodeStream(fIn, null, null);
            } finally {
                fIn.close();
            }
            OutputStream fOut = new FileOutputStream(new File(Gac.getInstance().getApplicationContext().getDir("WQF_Images", MODE_PRIVATE), imageFileName));
            try {
                if (!b.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                }
            } finally {
                fOut.close();
            }
            updateAnswer();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(WQFandQuotationActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(WQFandQuotationActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            return;
        }

        // The preview is shown only once the image is copied and taken as the answer.
        selectedImageView.setVisibility(View.VISIBLE);
        imageUtil.getImageProgressThread(selectedImageView, new File(Gac.getInstance().getApplicationContext().getDir("WQF_Images", MODE_PRIVATE), imageFileName)).start();
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or -1; errors are printed and the partial
     * file remains. Both streams are closed here, so the caller must not reuse the input stream.
     */
    private void copyInputStreamToFile(InputStream in, File file) {
        OutputStream out = null;

        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Ensure that the streams are closed even if there's an exception.
            try {
                if (out != null) {
                    out.close();
                }
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Up mirrors Previous. On Waste Details it leaves the screen; on Quote it restores the
     * navigation bar hidden by nextAction and steps back from page 3 to Project Details; on any
     * other page it steps back one page. Returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (categoryNameTv.getText().toString().trim().equalsIgnoreCase("Waste Details")) {
            onBackPressed();
        } else if (categoryNameTv.getText().toString().trim().equalsIgnoreCase("Quote")) {

            submitTextView.setVisibility(View.GONE);
            parentNavRl.setVisibility(View.VISIBLE);
            nextTv.setVisibility(View.VISIBLE);
            prevTv.setVisibility(View.VISIBLE);

            countOfPage = 3;
            prevAction();
        } else {
            prevAction();
        }
        return true;
    }

    /**
     * Turns one stored entry into upload text. Image entries, those with the prefix and .jpg, are
     * read from WQF_Images by the name after the prefix, recompressed to JPEG at quality 80 and
     * Base64 encoded behind the same prefix. Document entries are read from WQF_Documents and
     * given a data:doc type prefix by extension. Anything else, such as a plain server name, is
     * returned unchanged, and null gives an empty string.
     */
    private String getImageString(String imageLinks) {

        String cropedImageString = "";

        if (imageLinks != null && imageLinks.contains("data:image/jpeg;base64,") && imageLinks.contains(".jpg")) {
            // A list joined by percent signs is processed entry by entry and rejoined with %,
            // dropping the trailing separator. For example, a local image followed by a kept name
            // gives the encoded image, then %, then the name.
            if (imageLinks.contains("%")) {
                List<String> stringList = Arrays.asList(imageLinks.split("\\s*%\\s*"));
                for (String image : stringList) {
                    if (image.contains("data:image/jpeg;base64,")) {


                        // substring(23) drops the data:image/jpeg;base64, prefix, which is 23
                        // characters long, leaving the file name inside WQF_Images.
                        String imageNameStart = image.substring(23, image.length());

                        Bitmap bitmapImage = BitmapFactory.decodeFile(new File(Gac.getInstance().getApplicationContext().getDir("WQF_Images", MODE_PRIVATE), imageNameStart).toString());
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                        byte[] imageBytes = baos.toByteArray();
                        String image64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                        cropedImageString = cropedImageString + "data:image/jpeg;base64," + image64 + "%";

                    } else if (image.length() > 0) {

                        cropedImageString = cropedImageString + image + "%";
                    }
                }

                cropedImageString = cropedImageString.length() > 0 ? cropedImageString.substring(0, cropedImageString.length() - 1) : cropedImageString;

            } else {
                String imageNameStart = imageLinks.substring(23, imageLinks.length());

                Bitmap bitmapImage = BitmapFactory.decodeFile(new File(Gac.getInstance().getApplicationContext().getDir("WQF_Images", MODE_PRIVATE), imageNameStart).toString());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] imageBytes = baos.toByteArray();
                String image64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                cropedImageString = "data:image/jpeg;base64," + image64;

            }
        } else if (imageLinks != null && imageLinks.contains("data:document")) {
            // A document name that matches none of the listed extensions adds nothing to the
            // result.
            File file;
            if (imageLinks.contains("%")) {
                List<String> stringList = Arrays.asList(imageLinks.split("\\s*%\\s*"));
                for (String imageFile : stringList) {
                    String fileName = imageFile.replace("data:document", "");
                    file = new File(Gac.getInstance().getApplicationContext().getDir("WQF_Documents", MODE_PRIVATE), fileName);
                    if (fileName.contains(".txt")) {
                        cropedImageString = cropedImageString + "data:doc/txt;base64," + getBase64FromPath(file) + "%";
                    } else if (fileName.contains(".doc")) {

                        cropedImageString = cropedImageString + "data:doc/doc;base64," + getBase64FromPath(file) + "%";
                    } else if (fileName.contains(".docx")) {
                        cropedImageString = cropedImageString + "data:doc/docx;base64," + getBase64FromPath(file) + "%";
                    } else if (fileName.contains(".pdf")) {
                        cropedImageString = cropedImageString + "data:doc/pdf;base64," + getBase64FromPath(file) + "%";
                    } else if (fileName.contains(".xls")) {
                        cropedImageString = cropedImageString + "data:doc/xls;base64," + getBase64FromPath(file) + "%";
                    } else if (fileName.contains(".xlsx")) {

                        cropedImageString = cropedImageString + "data:doc/xlsx;base64," + getBase64FromPath(file) + "%";
                    }


                }

            } else {
                file = new File(Gac.getInstance().getApplicationContext().getDir("WQF_Documents", MODE_PRIVATE), imageLinks.replace("data:document", ""));
                if (imageLinks.contains(".txt")) {
                    cropedImageString = "data:doc/txt;base64," + getBase64FromPath(file);
                } else if (imageLinks.contains(".doc")) {
                    cropedImageString = "data:doc/doc;base64," + getBase64FromPath(file);
                } else if (imageLinks.contains(".docx")) {
                    cropedImageString = "data:doc/docx;base64," + getBase64FromPath(file);
                } else if (imageLinks.contains(".pdf")) {
                    cropedImageString = "data:doc/pdf;base64," + getBase64FromPath(file);
                } else if (imageLinks.contains(".xls")) {
                    cropedImageString = "data:doc/xls;base64," + getBase64FromPath(file);
                } else if (imageLinks.contains(".xlsx")) {
                    cropedImageString = "data:doc/xlsx;base64," + getBase64FromPath(file);
                }

            }
        } else if (imageLinks != null) {
            cropedImageString = imageLinks;
        }

        return cropedImageString;
    }
    /**
     * Reads the file with a single read into a buffer 100 bytes longer than the file and Base64
     * encodes only the bytes read. An IOException is printed and an empty string is returned.
     */
    public static String getBase64FromPath(File file) {

        String base64 = "";

        try {
            byte[] buffer = new byte[(int) file.length() + 100];
            FileInputStream in = new FileInputStream(file);
            int length;
            try {
                length = in.read(buffer);
            } finally {
                in.close();
            }
            base64 = Base64.encodeToString(buffer, 0, length,
                    Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return base64;
    }

}
