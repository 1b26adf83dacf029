/*
 * Runs a four-page question flow for a saved quote and then sends the edited answers to the
 * server. On start it copies the quote's saved responses from the answer table into the working
 * question table, turning comma-separated image links into the '%'-separated form the image
 * questions use. Next and Prev move countOfPage through pages 0 to 3, and each move clears the
 * container and rebuilds that page's question views from the table. Gallery, camera and document
 * pickers write files into private app directories and record them as answers; showListViewAlert
 * must run first, because it stores the question and views that the later result updates. On
 * submit, every local image entry of sequence 21 is uploaded as base64, the returned names are
 * merged with links already present, and then an update or save request is posted, after which the
 * activity finishes.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.syvivik.database.dao.geocycle.TblQuoteAnswerDao;
import com.syvivik.database.dao.geocycle.TblWQFQuotationDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.question.QuestionViewForWQF;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ImageUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.apimodel.WQFandQuotation.SaveWQFQuoteDataRequestBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.UploadEditOrCopyWQFQuoteDataRequestBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.UploadWQFAnsImageRequestBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFImageUplaodResponse;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFQuoteAnswerData;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFQuoteAnswerReqBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFQuoteDataUplaodResponse;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationData;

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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the page index, the picker target and the upload counters in fields, because picker
 * results and network callbacks arrive asynchronously and must find the state left by the call
 * that started them.
 */
public class WQFEditORCopyActivity extends BaseActivity {
    public static final String TAG = "WQFEditORCopyActivity";
    /**
     * Request codes passed to startActivityForResult and matched in processResult; camera results
     * are matched under the code CameraActivity returns, not under these.
     */
    private static final int REQUEST_CODE_IMAGE_GALLERY = 1001;
    private static final int REQUEST_CODE_IMAGE_CAMERA = 1002;
    /**
     * These labels are shown in the upload-type dialog and are also compared with equals in
     * launchUploadIntent, so changing the text changes both the display and the dispatch.
     */
    private static final String IMAGE_GALLERY = "Image from Gallery";
    private static final String IMAGE_CAMERA = "Image from Camera";
    /**
     * Picks matched under this code are copied into the WQF_Documents directory rather than
     * WQF_Images.
     */
    private static final int REQUEST_CODE_OTHER_FILE_GALLERY = 1010;
    @BindView(R.id.act_question_category_name_tv)
    TextView categoryNameTv;
    @BindView(R.id.dynamic_container)
    LinearLayout dynamicComponentContainer;
    @BindView(R.id.question_container)
    NestedScrollView scrollView;
    @BindView(R.id.act_question_next_btn)
    TextView nextTv;
    @BindView(R.id.act_question_prev_btn)
    TextView prevTv;
    @BindView(R.id.act_question_nav_parent_rl)
    RelativeLayout parentNavRl;
    @BindView(R.id.submit)
    TextView submitTextView;
    private final String ACTION_NEXT = "actionNext";
    private final String ACTION_PREV = "actionPrev";
    private int storeId;
    private int storeActivityId;
    private String menuName;
    private String storeName;
    private int quoteId;
    /**
     * Project row for the current project, loaded in onCreate; its highlight flag is passed to the
     * camera and its geo-timestamp fields are read by isGeoTimeStampOnPhotoEnabled.
     */
    private TblProjects projects;
    private String projectName = "";
    private String ownerName = "";
    private String storeClassification = "";
    /**
     * Current page index, from 0 (Waste Details) to 3 (Quote); nextAction and prevAction switch on
     * it to pick the title and the category passed to createQuestions.
     */
    private int countOfPage = 0;
    /**
     * Reassigned by createQuestions, setAnswerInMainDbFromAnsTable and allMandateQsAnswered; after
     * createQuestions it holds the rows of the page on screen, which is what the mandatory check
     * inspects.
     */
    private List<WQFandQuotationData> wqFandQuotationDataList;
    /**
     * Set when a picker is launched and read again when its result arrives, so the file written by
     * the picker and the answer recorded afterwards share the same name.
     */
    private String imageFileName;
    private ImageUtil imageUtil;
    /**
     * The question, thumbnail, image list and file button stored by showListViewAlert; the next
     * picker result is applied to these.
     */
    private WQFandQuotationData wqFandQuotationData;
    private AlertDialog dialog;
    private ImageView selectedImageView;
    private RecyclerView multiImage;
    private Button fileButton;
    /**
     * Saved responses for quoteId, loaded once in setAnswerInMainDbFromAnsTable.
     */
    private List<WQFQuoteAnswerData> quoteAnswerDataList;
    private String userLevel = "";
    private int roleId;
    /**
     * Becomes true once every image entry of sequence 21 is a server link; submitAction and the
     * upload callback only send the final request when it is true.
     */
    private boolean imageUploaded = false;
    /**
     * Pieces of the sequence 21 answer after splitting on '%'.
     */
    private List<String> wqfImagelinks;
    /**
     * File names returned by the upload calls, in arrival order.
     */
    private List<String> imageLinkList;
    /**
     * Number of uploads started; the upload callback compares the size of imageLinkList against it
     * to know when the last one has returned.
     */
    private int imageCount = 0;
    /**
     * Final list of links, joined with commas and stored as the possible values of sequence 21.
     */
    private List<String> wqflinksForQuoteSaving;
    /**
     * Read from the EDIT extra; 0 sends the update request that carries quoteId, any other value
     * sends the save request.
     */
    private int isEdit = 0;
    private TblWQFQuotationDao tblWQFQuotationDao;
    private ProgressDialog progressDialog;
    private boolean imageNotModified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before the DAO lookups, because storeId is needed for the owner
        // and classification queries below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getIntentData();
        tblWQFQuotationDao = new TblWQFQuotationDao();
        imageUtil = new ImageUtil(this);
        Gac.sendGaData(
                ((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER),
                this.getClass().getCanonicalName());
        TblProjectsDao projectsDao = new TblProjectsDao();
        // Project for the id held in CurrentUserDetails; later calls read fields from it, so a
        // project must exist for that id.
        projects = projectsDao.fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        projectName = projects.getProjectName();
        ownerName = new TblStoresDao().fetchStoreOwnerName(storeId);

        storeClassification = new TblStoresDao().fetchStoreClassification(storeId);

        // Role of the current user in the current project.
        roleId = new ProjectWiseUserDao().getUserRoleId(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        setDynamicTitle();

        // Copies the saved answers into the question table and builds page 0; this has to happen
        // before any page is drawn so the views show the saved responses.
        fetchDataFromDb();
        parentNavRl.setVisibility(View.VISIBLE);
        submitTextView.setVisibility(View.GONE);
        categoryNameTv.setVisibility(View.VISIBLE);
        // The title was just set to "Waste Details", so the first branch below runs and Prev
        // starts hidden on page 0.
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
     * The submit view becomes visible only on the Quote page, and only when sequence 25 is
     * editable (see nextAction).
     */
    @OnClick(R.id.submit)
    public void onSubmitClick(View button) {
        submitAction();
    }

    /**
     * Validates the page, then splits the sequence 21 answer into entries: local images are
     * uploaded one by one, and entries that are already links are kept. The final request is sent
     * here only when no upload was started; otherwise the callback that completes the last upload
     * sends it.
     */
    private void submitAction() {
        // Fresh lists on each submit, so entries from an earlier attempt are not merged into this
        // one.
        wqfImagelinks = new ArrayList<>();
        imageLinkList = new ArrayList<>();
        wqflinksForQuoteSaving = new ArrayList<>();
        // A non-zero count means some mandatory question on the current page has no answer;
        // nothing is sent and the loading dialog is not shown.
        if (allMandateQsAnswered() != 0) {
            String warnMsg = getResources().getString(R.string.please_submit_answers_to_the_mandatory_questions);
            UiUtil.showAlert(this, "Alert!", warnMsg);
        } else {
            showLoadingDialog();
            // Answer of sequence 21 in the '%'-separated form written by updateAnswer and
            // setAnswerInMainDbFromAnsTable.
            String answers = tblWQFQuotationDao.getAnswerFromAnotherQs(21);
            if (answers == null && answers.isEmpty()) {
                updateWQFQuoteData();
            } else {
                // Removes any literal "null" text inside the answer so it does not turn into an
                // entry of its own.
                if (answers.contains("null")) {
                    answers = answers.replace("null", "");
                }
                // Splits on '%' with surrounding whitespace, so "data:image/jpeg;base64,a.jpg%
                // b.jpg" gives ["data:image/jpeg;base64,a.jpg", "b.jpg"].
                wqfImagelinks.addAll(Arrays.asList(answers.split("\\s*%\\s*")));
                if (wqfImagelinks != null && wqfImagelinks.size() > 0) {
                    for (int i = 0; i < wqfImagelinks.size(); i++) {
                        // Entries that carry the data prefix and a .jpg name were added locally by
                        // updateAnswer and still need uploading; anything else is treated as a
                        // link the server already holds.
                        if (wqfImagelinks.get(i).contains("data:image/jpeg;base64,") && wqfImagelinks.get(i).contains(".jpg")) {
                            // The count is raised before the asynchronous call, so it is already
                            // correct when any callback compares against it.
                            imageCount = imageCount + 1;
                            callAPiToUploadImage(wqfImagelinks.get(i));
                        } else {
                            wqflinksForQuoteSaving.add(wqfImagelinks.get(i));
                            // Reached with equal sizes only when every entry was a link; then
                            // nothing is pending, so the links are stored comma-joined at once and
                            // the request below can fire.
                            if (wqflinksForQuoteSaving.size()==wqfImagelinks.size()){
                                imageUploaded=true;
                                tblWQFQuotationDao.updatePOssibleValForImages(21, TextUtils.join(",", wqflinksForQuoteSaving));
                            }
                        }
                    }

                }
            }
        }
        // With uploads pending this is still false, and the request is sent from
        // callAPiToUploadImage instead.
        if (imageUploaded) {
            if (isEdit == 0) {
                updateWQFQuoteData();
            } else {
                saveWQFQuoteData();
            }
        }
    }

    /**
     * Posts the new-quote body; on a "true" success flag it sets result 7 and shows a success
     * message, otherwise result 0. It closes the loading dialog opened in submitAction and
     * finishes the activity in every outcome, failures included.
     */
    private void saveWQFQuoteData() {
        Gac.getInstance().getApiClient().saveWQFQuoteData(generateSaveReqBody()).enqueue(new Callback<WQFQuoteDataUplaodResponse>() {
            @Override
            public void onResponse(Call<WQFQuoteDataUplaodResponse> call, Response<WQFQuoteDataUplaodResponse> response) {
                if (response.body() != null && response.body().getSucess().equalsIgnoreCase("true")) {
                    setResult(7);
                    Toast.makeText(WQFEditORCopyActivity.this, getString(R.string.data_save_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WQFEditORCopyActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    setResult(0);
                }
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onFailure(Call<WQFQuoteDataUplaodResponse> call, Throwable t) {
                Toast.makeText(WQFEditORCopyActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                setResult(0);
                dismissLoadingDialog();
                finish();
            }
        });
    }

    /**
     * Builds one answer entry per row of the question table. When sequence 30 is answered "No",
     * sequences 31 to 33 are cleared in the table first, so they go out empty; for example, "No"
     * with 31 = "5" sends 31 as "". Null answers are sent as "".
     */
    private SaveWQFQuoteDataRequestBody generateSaveReqBody() {
        List<WQFQuoteAnswerReqBody> wqfQuoteAnswerReqBodies = new ArrayList<>();
        if (tblWQFQuotationDao.getAnswerFromAnotherQs(30).equalsIgnoreCase("No")) {
            tblWQFQuotationDao.updateAnswer(31, "");
            tblWQFQuotationDao.updateAnswer(32, "");
            tblWQFQuotationDao.updateAnswer(33, "");
        }
        List<WQFandQuotationData> fandQuotationData = tblWQFQuotationDao.fetchAllList();
        if (fandQuotationData != null && fandQuotationData.size() > 0) {
            for (int i = 0; i < fandQuotationData.size(); i++) {
                WQFQuoteAnswerReqBody wqfQuoteAnswerReqBody = new WQFQuoteAnswerReqBody();
                wqfQuoteAnswerReqBody.setsequenceId(fandQuotationData.get(i).getSequence());
                // For the WQF row with sequence 21, the comma-joined uploaded links stored as
                // possible values are sent when present; if that field is empty, the raw answer is
                // sent instead.
                if (fandQuotationData.get(i).getTabType().equalsIgnoreCase("WQF") && fandQuotationData.get(i).getSequence() == 21) {
                    if (tblWQFQuotationDao.getPossibleValues(21).equalsIgnoreCase("")) {
                        wqfQuoteAnswerReqBody.setUserResponse(fandQuotationData.get(i).getAnswer() != null ? fandQuotationData.get(i).getAnswer(): "");
                    } else {
                        wqfQuoteAnswerReqBody.setUserResponse(fandQuotationData.get(i).getPossibleValues());
                    }
                } else {
                    wqfQuoteAnswerReqBody.setUserResponse(fandQuotationData.get(i).getAnswer() != null ? fandQuotationData.get(i).getAnswer() : "");
                }

                wqfQuoteAnswerReqBodies.add(wqfQuoteAnswerReqBody);
            }
        }

        // Unlike the update body, this one also carries the store name and the user's full name.
        SaveWQFQuoteDataRequestBody body = new SaveWQFQuoteDataRequestBody(storeId,
                CurrentUserDetails.getUserId(),
                userLevel,
                storeClassification,
                CurrentUserDetails.getUserName(),
                storeName,
                getUserFullName().trim(),
                wqfQuoteAnswerReqBodies,
                CurrentUserDetails.getProjectId()
        );
        return body;
    }

    private String getUserFullName() {
        // First and last name of the stored user joined by a space; the caller trims the result,
        // so an empty last name leaves no trailing space.
        String fullName = new TblUsersDao().getUser().getFirstName() + " " + new TblUsersDao().getUser().getLastName();
        return fullName;
    }

    /**
     * Same response handling as saveWQFQuoteData, but it posts the update body from
     * generateReqBody. That method rereads the question table, so the comma-joined image links
     * must already be stored before this runs.
     */
    private void updateWQFQuoteData() {
        generateReqBody();
        Gac.getInstance().getApiClient().updateEditedQuoteData(generateReqBody()).enqueue(new Callback<WQFQuoteDataUplaodResponse>() {
            @Override
            public void onResponse(Call<WQFQuoteDataUplaodResponse> call, Response<WQFQuoteDataUplaodResponse> response) {
                if (response.body() != null && response.body().getSucess().equalsIgnoreCase("true")) {
                    setResult(7);
                    Toast.makeText(WQFEditORCopyActivity.this, getString(R.string.data_save_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WQFEditORCopyActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    setResult(0);
                }
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onFailure(Call<WQFQuoteDataUplaodResponse> call, Throwable t) {
                Toast.makeText(WQFEditORCopyActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                setResult(0);
                dismissLoadingDialog();
                finish();
            }
        });
    }

    /**
     * Applies the same rules as generateSaveReqBody: sequences 31 to 33 are cleared after a "No"
     * on sequence 30, and sequence 21 prefers its stored links. The last argument is quoteId only
     * when isEdit is 0; for example, isEdit 1 with quoteId 57 sends 0.
     */
    private UploadEditOrCopyWQFQuoteDataRequestBody generateReqBody() {
        List<WQFQuoteAnswerReqBody> wqfQuoteAnswerReqBodies = new ArrayList<>();
        if (tblWQFQuotationDao.getAnswerFromAnotherQs(30).equalsIgnoreCase("No")) {
            tblWQFQuotationDao.updateAnswer(31, "");
            tblWQFQuotationDao.updateAnswer(32, "");
            tblWQFQuotationDao.updateAnswer(33, "");
        }
        List<WQFandQuotationData> fandQuotationData = tblWQFQuotationDao.fetchAllList();
        if (fandQuotationData != null && fandQuotationData.size() > 0) {
            for (int i = 0; i < fandQuotationData.size(); i++) {
                WQFQuoteAnswerReqBody wqfQuoteAnswerReqBody = new WQFQuoteAnswerReqBody();
                wqfQuoteAnswerReqBody.setsequenceId(fandQuotationData.get(i).getSequence());
                if (fandQuotationData.get(i).getTabType().equalsIgnoreCase("WQF") && fandQuotationData.get(i).getSequence() == 21) {
                    if (tblWQFQuotationDao.getPossibleValues(21).equalsIgnoreCase("")) {
                        wqfQuoteAnswerReqBody.setUserResponse(fandQuotationData.get(i).getAnswer() != null ? fandQuotationData.get(i).getAnswer() : "");
                    } else {
                        wqfQuoteAnswerReqBody.setUserResponse(fandQuotationData.get(i).getPossibleValues());
                    }
                } else {
                    wqfQuoteAnswerReqBody.setUserResponse(fandQuotationData.get(i).getAnswer() != null ? fandQuotationData.get(i).getAnswer() : "");
                }

                wqfQuoteAnswerReqBodies.add(wqfQuoteAnswerReqBody);
            }
        }

        UploadEditOrCopyWQFQuoteDataRequestBody body = new UploadEditOrCopyWQFQuoteDataRequestBody(storeId,
                CurrentUserDetails.getUserId(),
                userLevel,
                storeClassification,
                CurrentUserDetails.getUserName(),
                wqfQuoteAnswerReqBodies,
                CurrentUserDetails.getProjectId(),
                isEdit == 0 ? quoteId : 0
        );
        return body;
    }

    /**
     * Turns a single local entry into a base64 payload through getImageString and posts it. Each
     * call is independent, and the callbacks share imageLinkList and imageCount to find out when
     * the last upload has returned.
     */
    private void callAPiToUploadImage(String answer) {
        String data = getImageString(answer);
        UploadWQFAnsImageRequestBody reqBody = new UploadWQFAnsImageRequestBody(CurrentUserDetails.getUserId(),
                0,
                CurrentUserDetails.getUserName(),
                CurrentUserDetails.getProjectId(),
                data
        );
        Gac.getInstance().getApiClient().uploadWQFAnsImages(reqBody).enqueue(new Callback<WQFImageUplaodResponse>() {
            @Override
            public void onResponse(Call<WQFImageUplaodResponse> call, Response<WQFImageUplaodResponse> response) {
                // Only a body whose success flag is "true" adds its returned file name; any other
                // response takes the error branch below.
                if (response.body() != null && response.body().getSucess().equalsIgnoreCase("true")) {
                    if (response.body().getSucess().equalsIgnoreCase("true")) {
                        imageLinkList.add(response.body().getFileName());
                    }
                    // Saves once as many links have come back as uploads were started.
                    if (imageLinkList != null && imageLinkList.size() > 0 && imageLinkList.size() == imageCount) {
                        // Links that were already present come first, followed by the uploaded
                        // names in arrival order, not in the order the uploads were started.
                        wqflinksForQuoteSaving.addAll(imageLinkList);
                        imageUploaded = true;

                        tblWQFQuotationDao.updatePOssibleValForImages(21, TextUtils.join(",", wqflinksForQuoteSaving));
                    }
                    // Only the callback that brings the list to imageCount sets the flag, so the
                    // final request is sent from that callback; earlier callbacks only add their
                    // name.
                    if (imageUploaded) {
                        if (isEdit == 0) {
                            updateWQFQuoteData();
                        } else {
                            saveWQFQuoteData();
                        }
                    }
                } else {
                    // A single failed upload shows an alert and finishes the activity, so the
                    // remaining uploads and the final request never complete.
                    UiUtil.showAlert(WQFEditORCopyActivity.this, "", getString(R.string.something_went_wrong));
                    dismissLoadingDialog();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<WQFImageUplaodResponse> call, Throwable t) {
                UiUtil.showAlert(WQFEditORCopyActivity.this, "", getString(R.string.something_went_wrong));
                dismissLoadingDialog();
                finish();
            }
        });
    }

    /**
     * Steps back one page and rebuilds it from the table. Next is relabelled because the last page
     * changes the navigation, and Prev is hidden on reaching page 0, which is what keeps the index
     * from going below 0 through the button.
     */
    private void prevAction() {
        nextTv.setText(getString(R.string.next));
        countOfPage--;
        if (countOfPage == 0) {
            prevTv.setVisibility(View.GONE);
        }
        dynamicComponentContainer.removeAllViews();
        switch (countOfPage) {
            case 0:
                categoryNameTv.setText("Waste Details");
                break;
            case 1:
                categoryNameTv.setText("WQF");
                break;
            case 2:
                categoryNameTv.setText("Project Details");
                break;
            case 3:
                categoryNameTv.setText("Quote");
                break;
        }
        createQuestions(countOfPage);
        scrollView.scrollTo(0, 0);
    }

    /**
     * Advances one page. Only leaving page 1 requires the mandatory check. Page 3 has no case
     * because the navigation bar is hidden there; going back from it goes through
     * onSupportNavigateUp.
     */
    private void nextAction() {
        switch (countOfPage) {
            case 0:
                countOfPage++;
                dynamicComponentContainer.removeAllViews();
                categoryNameTv.setText("WQF");
                createQuestions(1);
                scrollView.scrollTo(0, 0);
                prevTv.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (allMandateQsAnswered() != 0) {
                    String warnMsg = getResources().getString(R.string.please_submit_answers_to_the_mandatory_questions);
                    UiUtil.showAlert(this, "Alert!", warnMsg);
                } else {
                    countOfPage++;
                    dynamicComponentContainer.removeAllViews();
                    categoryNameTv.setText("Project Details");
                    createQuestions(2);
                    scrollView.scrollTo(0, 0);
                    prevTv.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                countOfPage++;
                dynamicComponentContainer.removeAllViews();
                categoryNameTv.setText("Quote");
                createQuestions(3);
                // On the Quote page the Prev/Next bar is hidden, and submit appears only when
                // sequence 25 reports a non-zero editable status.
                parentNavRl.setVisibility(View.GONE);
                if (tblWQFQuotationDao.getEditableStatus(25) != 0) {
                    submitTextView.setVisibility(View.VISIBLE);
                }
                scrollView.scrollTo(0, 0);
                break;
        }
    }

    /**
     * Counts the mandatory rows whose answer is null, empty or the text "null"; for example, three
     * mandatory answers "5", "" and "null" give 2. It checks the list last loaded by
     * createQuestions, except on the Quote page, where category 3 is reloaded from the table.
     */
    private int allMandateQsAnswered() {
        int count = 0;
        if (categoryNameTv.getText().toString().equalsIgnoreCase("Quote")) {
            wqFandQuotationDataList = tblWQFQuotationDao.fetchList(3);
        }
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
     * The copy runs synchronously on the calling thread, so the dialog is shown and dismissed
     * around it before page 0 is built.
     */
    private void fetchDataFromDb() {
        showLoadingDialog();
        setAnswerInMainDbFromAnsTable();
        dismissLoadingDialog();
        createQuestions(0);
    }

    /**
     * The action bar title is replaced only when the MENU_NAME extra is present and non-empty.
     */
    private void setDynamicTitle() {
        if (getIntent() != null) {
            if (menuName != null && !menuName.isEmpty()) {
                getSupportActionBar().setTitle(menuName);
            }
        }
    }

    /**
     * Missing int extras default to 0, and missing string extras come back as null, so userLevel
     * can be null in the request bodies.
     */
    private void getIntentData() {
        storeId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
        menuName = getIntent().getStringExtra("MENU_NAME");
        storeName = getIntent().getStringExtra("SELECTED_STORE_NAME");
        quoteId = getIntent().getIntExtra("QUOTE_ID", 0);
        isEdit = getIntent().getIntExtra("EDIT", 0);
        userLevel = getIntent().getStringExtra("USER_LEVEL");
    }

    private void showLoadingDialog() {
        // Non-cancelable dialog; the reference is kept so dismissLoadingDialog can close it, and a
        // second call replaces the reference.
        progressDialog = ProgressDialog.show(this, null, "Please wait..", false, false);
    }

    /**
     * Exceptions raised while dismissing are only logged, and the reference is always cleared, so
     * calling this again or without a dialog does nothing.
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
     * Adds a view for each row of the category to the container without clearing it, so callers
     * remove the old views first. Views are numbered 1, 2, 3 and so on by position, except that
     * sequence 9 on page 0 always gets 7.
     */
    private void createQuestions(int categoryId) {
        TblWQFQuotationDao dao = new TblWQFQuotationDao();
        wqFandQuotationDataList = dao.fetchList(categoryId);
        for (int i = 0; i < wqFandQuotationDataList.size(); i++) {
            if (categoryId == 0 && wqFandQuotationDataList.get(i).getSequence() == 9) {
                QuestionViewForWQF.createQuestionView(WQFEditORCopyActivity.this,
                        dynamicComponentContainer,
                        wqFandQuotationDataList,
                        wqFandQuotationDataList.get(i), 7);
            } else {
                QuestionViewForWQF.createQuestionView(WQFEditORCopyActivity.this,
                        dynamicComponentContainer,
                        wqFandQuotationDataList,
                        wqFandQuotationDataList.get(i), i + 1);
            }
        }

    }

    /**
     * For each question row, every saved response with the same sequence is written into the
     * table, so with duplicate responses the last one wins. Responses whose sequence has no row
     * are ignored.
     */
    private void setAnswerInMainDbFromAnsTable() {
        TblQuoteAnswerDao quoteAnsDao = new TblQuoteAnswerDao();
        quoteAnswerDataList = quoteAnsDao.fetchAllList(quoteId);
        TblWQFQuotationDao tblWQFQuotationDao1 = new TblWQFQuotationDao();
        wqFandQuotationDataList = tblWQFQuotationDao1.fetchAllList();
        for (WQFandQuotationData quotationData : wqFandQuotationDataList) {
            for (WQFQuoteAnswerData quoteAnswerData : quoteAnswerDataList) {
                if (quoteAnswerData.getsequenceId() == quotationData.getSequence()) {
                    tblWQFQuotationDao.updateAnswer(quotationData.getSequence(), quoteAnswerData.getUserResponse());
                }
            }
        }
        // Saved image links are comma-separated, but the image question and submitAction expect
        // '%': "a.jpg,b.jpg" becomes "a.jpg%b.jpg", and a single "a.jpg" becomes "a.jpg%", so it
        // still reads as a list. A null or empty value is stored as "".
        String imgString = tblWQFQuotationDao.getAnswerFromAnotherQs(21);
        if (!TextUtils.isEmpty(imgString)) {
            if (imgString.contains(",")) {
                tblWQFQuotationDao.updateAnswer(21, imgString.replace(",", "%"));
            } else {
                imgString = imgString + "%";
                tblWQFQuotationDao.updateAnswer(21, imgString);
            }
        } else {
            tblWQFQuotationDao.updateAnswer(21, "");
        }
    }

    /**
     * Called from the question views to open the upload-type chooser. The question and views it
     * stores are the targets that processResult and updateAnswer change when the picker returns.
     */
    public void showListViewAlert(WQFandQuotationData wqFandQuotationData, ImageView selectedImageView, RecyclerView multiImage, Button fileButton) {
        this.wqFandQuotationData = wqFandQuotationData;
        this.selectedImageView = selectedImageView;
        this.multiImage = multiImage;
        this.fileButton = fileButton;
        // Define an Alert Dialog Builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Set a title for alert dialog
        builder.setTitle(getString(R.string.select_upload_type));

        // Init a String array of upload options
        final String[] items = new String[]{IMAGE_GALLERY, IMAGE_CAMERA};

        // Initializing a new array adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                // Set the list item layout
                android.R.layout.simple_list_item_1, android.R.id.text1,
                // Supply the data from array
                items
        );

        // Initializing a ListView for the upload options
        ListView lvFeaturedProperty = new ListView(this);

        // Set the adapter to ListView to display the upload options
        lvFeaturedProperty.setAdapter(adapter);

        // Set an on click listener to the list view
        lvFeaturedProperty.setOnItemClickListener((parent, view, pos, id) -> {
            // Resolves the tapped label through the adapter; the dialog is dismissed first, so it
            // is not left on screen behind the picker.
            int position = pos;
            String uploadType = (String) lvFeaturedProperty.getItemAtPosition(position);

            // Dismiss the dialog before launching the chosen upload type
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            launchUploadIntent(uploadType);
        });

        builder.setView(lvFeaturedProperty);

        dialog = builder.create();
        dialog.show();
    }

    /**
     * Starts a picker only when the matching permission check returns true; otherwise nothing is
     * launched from here.
     */
    private void launchUploadIntent(String uploadType) {
        if (uploadType.equals(IMAGE_GALLERY)) {
            if (checkIfReadImagePermissionsFromExternalMemoryGrantedForImageUpload())
                imageFromGalleryIntent();
        } else if (uploadType.equals(IMAGE_CAMERA)) {
            if (checkIfCameraPermissionsGranted())
                imageFromCameraIntent();
        }
    }

    public void imageFromGalleryIntent() {
        // Name built from the question sequence, project id, user id and current date-time; for
        // example, sequence 21, project 4 and user 9 give "WQF00021P0004U0009" followed by the
        // date-time and ".jpg".
        imageFileName = "WQF000" + wqFandQuotationData.getSequence() +
                "P000" + CurrentUserDetails.getProjectId() +
                "U000" + CurrentUserDetails.getUserId() +
                DateUtil.getCurrentDateWithTime() + ".jpg";
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        PackageManager packageManager = getPackageManager();
        List activities = packageManager.queryIntentActivities(photoPickerIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Starting an implicit intent with no handler would throw, so the picker is launched only
        // when at least one activity resolves it; otherwise a message is shown.
        boolean isIntentSafe = activities.size() > 0;
        if (isIntentSafe) {
            startActivityForResult(photoPickerIntent, REQUEST_CODE_IMAGE_GALLERY);
        } else {
            Gac.getInstance().showMessage(getString(R.string.no_gallery_application_installed_on_phone));
        }
    }

    public void imageFromCameraIntent() {
        // Uses the same naming as the gallery path, so both sources write files with matching
        // names into the same directory.
        imageFileName = "WQF000" + wqFandQuotationData.getSequence() +
                "P000" + CurrentUserDetails.getProjectId() +
                "U000" + CurrentUserDetails.getUserId() +
                DateUtil.getCurrentDateWithTime() + ".jpg";
        CameraActivity.activity()
                .setCropOptional(true)
                .saveFileToStorage(true)
                .openWithCamera(0)
                .allowHighlight(projects.getHighlightImage() == 1)
                .enableGeoTimeStampOnPhoto(false)
                .imagePath(Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("WQF_Images", Context.MODE_PRIVATE), imageFileName)).getPath())
                .start(WQFEditORCopyActivity.this);
    }

    /**
     * True only when the project allows geo-timestamp images and its module type is 1 or 2; a null
     * project gives false.
     */
    private boolean isGeoTimeStampOnPhotoEnabled() {
        if (projects != null && (projects.getAllowGeoTimeStampImages() == 1) && (projects.getGeoTimestampModuleType() == 1 || projects.getGeoTimestampModuleType() == 2))
            return true;
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        processResult(requestCode, resultCode, data);
    }

    /**
     * Handles camera results (resultCode 1 only), gallery results and document results. Each one
     * writes into a private directory under imageFileName, shows the file on selectedImageView and
     * records it through updateAnswer, except document types that are rejected.
     */
    private void processResult(int requestCode, int resultCode, Intent data) {
        // 414: result returned by CameraActivity
        if (requestCode == 414) {
            if (resultCode == 1) {
                if (fileButton != null && multiImage == null) {
                    fileButton.setVisibility(View.GONE);
                } else {
                    fileButton.setVisibility(View.VISIBLE);
                }
                imageUtil.processImage();
                selectedImageView.setVisibility(View.VISIBLE);
                // The thumbnail is loaded on a separate thread from the saved file, so decoding
                // does not block the UI thread.
                imageUtil.getImageProgressThread(selectedImageView, new File(Gac.getInstance().getApplicationContext().getDir("WQF_Images", Context.MODE_PRIVATE), imageFileName)).start();
                updateAnswer();
            }
        } else if (requestCode == REQUEST_CODE_IMAGE_GALLERY) {
            if (data != null) {
                processGalleryImage(data);
            }
        }

        if (requestCode == REQUEST_CODE_OTHER_FILE_GALLERY) {
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    String mimeType = getContentResolver().getType(uri);
                    // The extension comes from the MIME type reported by the content resolver; for
                    // example, "application/pdf" gives ".pdf", which is appended to imageFileName.
                    String extension = "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                    imageFileName = imageFileName.concat(extension);
                    int myUid = Binder.getCallingUid();
                    String callerName = getPackageManager().getNameForUid(myUid);
                    // Grants read access on the picked URI to the package that owns the calling
                    // uid.
                    WQFEditORCopyActivity.this.getApplicationContext().grantUriPermission(callerName,
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    File file = new File(Gac.getInstance().getApplicationContext().getDir("WQF_Documents", Context.MODE_PRIVATE), imageFileName);
                    copyInputStreamToFile(getContentResolver().openInputStream(uri), file);
                    selectedImageView.setVisibility(View.VISIBLE);
                    if (extension.equalsIgnoreCase(".txt")) {
                        selectedImageView.setImageResource(R.drawable.text_file_icon);
                    } else if (extension.equalsIgnoreCase(".pdf")) {
                        selectedImageView.setImageResource(R.drawable.pdficon);
                    } else if (extension.equalsIgnoreCase(".doc") || extension.equalsIgnoreCase(".docx")) {
                        selectedImageView.setImageResource(R.drawable.word_document);
                    } else if (extension.equalsIgnoreCase(".xls") || extension.equalsIgnoreCase(".xlsx")) {
                        selectedImageView.setImageResource(R.drawable.excel);
                    } else {
                        Toast.makeText(this, "Attach only documents", Toast.LENGTH_SHORT).show();
                        selectedImageView.setVisibility(View.GONE);
                        QuestionViewForWQF.deleteImageFile(imageFileName);
                        if (multiImage == null) {
                            String imageString = wqFandQuotationData.getAnswer();
                            if (imageString.contains("data:document")) {
                                imageString = imageString.replace("data:document", "");
                            }
                            QuestionViewForWQF.deleteImageFile(imageString);
                            wqFandQuotationData.setAnswer("");
                        }
                        return;
                    }
                    updateAnswer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For a multi-image question it appends the new entry, rewrites sequence 21 as the entries
     * joined by "% " (the split in submitAction tolerates the space) and shows the new last item.
     * For a single-image question it deletes the previous file and replaces the answer.
     */
    private void updateAnswer() {
        if (multiImage != null) {
            wqFandQuotationData.getImageStrings().add("data:image/jpeg;base64," + imageFileName);
            tblWQFQuotationDao.updateAnswer(21, TextUtils.join("% ", wqFandQuotationData.getImageStrings()));
            multiImage.getAdapter().notifyItemInserted(wqFandQuotationData.getImageStrings().size() - 1);
            multiImage.scrollToPosition(wqFandQuotationData.getImageStrings().size() - 1);
        } else {
            QuestionViewForWQF.deleteImageFile(wqFandQuotationData.getAnswer());
            wqFandQuotationData.setAnswer("data:image/jpeg;base64," + imageFileName);
        }
    }

    /**
     * Finds the file path through the media DATA column, decodes it and writes it into WQF_Images
     * under imageFileName as JPEG at quality 100, falling back to PNG only if JPEG compression
     * returns false. Any exception shows a message and returns before the thumbnail is shown.
     */
    private void processGalleryImage(Intent data) {
        Uri imgUri = data.getData();
        String[] filePath = {MediaStore.Images.Media.DATA};
        try {
            String pictPath;
            try (Cursor c = getContentResolver().query(imgUri, filePath, null, null, null)) {
                c.moveToFirst();
                int columnIndex = c.getColumnIndexOrThrow(filePath[0]);
                pictPath = c.getString(columnIndex);
            }
            File file = new File(pictPath);
            Bitmap bitmap;
            try (FileInputStream fis = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(fis, null, null);
            }
            try (FileOutputStream fos = new FileOutputStream(new File(Gac.getInstance().getApplicationContext().getDir("WQF_Images", Context.MODE_PRIVATE), imageFileName))) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
            }
            updateAnswer();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs only when the copy succeeded.
        selectedImageView.setVisibility(View.VISIBLE);
        imageUtil.getImageProgressThread(selectedImageView, new File(Gac.getInstance().getApplicationContext().getDir("WQF_Images", Context.MODE_PRIVATE), imageFileName)).start();
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or -1, and closes both streams in finally,
     * whether or not the copy fails; errors are only logged, so a partial file can remain.
     */
    private void copyInputStreamToFile(InputStream in, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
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
     * On page 0 it leaves the screen. On the Quote page it restores the bar hidden by nextAction
     * and sets the index to 3, so prevAction lands on page 2. Any other page just steps back. It
     * returns true, so the up press counts as handled.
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
     * Builds the upload payload for an answer. Each local image is read from WQF_Images,
     * re-encoded as JPEG at quality 80, converted to base64 with Android's DEFAULT flag (which
     * wraps lines) and given the data prefix again. Documents are read from WQF_Documents and
     * labelled by the first extension check that matches the name. Any other text is returned
     * unchanged, and null gives "".
     */
    private String getImageString(String answer) {
        String data = "";
        if (answer != null && answer.contains("data:image/jpeg;base64,") && answer.contains(".jpg")) {
            if (answer.contains("%")) {
                List<String> images = Arrays.asList(answer.split("\\s*%\\s*"));
                for (String image : images) {
                    if (image.contains("data:image/jpeg;base64,")) {
                        // 23 is the length of "data:image/jpeg;base64,", so the substring is the
                        // bare file name, for example "a.jpg".
                        String imgPath = image.substring(23, image.length());
                        Bitmap bitmap = BitmapFactory.decodeFile(new File(Gac.getInstance().getApplicationContext().getDir("WQF_Images", Context.MODE_PRIVATE), imgPath).toString());
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                        String imgStr = "data:image/jpeg;base64," + Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT) + "%";
                        data = data + imgStr;
                    } else if (image.length() > 0) {
                        data = data + image + "%";
                    }
                }
                // Each piece ends with '%', so the trailing one is removed: "X%Y%" becomes "X%Y".
                if (data.length() > 0) {
                    data = data.substring(0, data.length() - 1);
                }
            } else {
                String imageString = answer;
                String imgPath = imageString.substring(23, imageString.length());
                Bitmap bitmap = BitmapFactory.decodeFile(new File(Gac.getInstance().getApplicationContext().getDir("WQF_Images", Context.MODE_PRIVATE), imgPath).toString());
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                String imgStr = "data:image/jpeg;base64," + Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                data = imgStr;
            }
        } else if (answer != null && answer.contains("data:document")) {
            if (answer.contains("%")) {
                List<String> images = Arrays.asList(answer.split("\\s*%\\s*"));
                for (String image : images) {
                    String docPath = image.replace("data:document", "");
                    File file = new File(Gac.getInstance().getApplicationContext().getDir("WQF_Documents", Context.MODE_PRIVATE), docPath);
                    if (docPath.contains(".txt")) {
                        data = data + "data:doc/txt;base64," + getBase64FromPath(file) + "%";
                    } else if (docPath.contains(".doc")) {
                        data = data + "data:doc/doc;base64," + getBase64FromPath(file) + "%";
                    } else if (docPath.contains(".docx")) {
                        data = data + "data:doc/docx;base64," + getBase64FromPath(file) + "%";
                    } else if (docPath.contains(".pdf")) {
                        data = data + "data:doc/pdf;base64," + getBase64FromPath(file) + "%";
                    } else if (docPath.contains(".xls")) {
                        data = data + "data:doc/xls;base64," + getBase64FromPath(file) + "%";
                    } else if (docPath.contains(".xlsx")) {
                        data = data + "data:doc/xlsx;base64," + getBase64FromPath(file) + "%";
                    }
                }
            } else {
                String docPath = answer.replace("data:document", "");
                File file = new File(Gac.getInstance().getApplicationContext().getDir("WQF_Documents", Context.MODE_PRIVATE), docPath);
                if (docPath.contains(".txt")) {
                    data = "data:doc/txt;base64," + getBase64FromPath(file);
                } else if (docPath.contains(".doc")) {
                    data = "data:doc/doc;base64," + getBase64FromPath(file);
                } else if (docPath.contains(".docx")) {
                    data = "data:doc/docx;base64," + getBase64FromPath(file);
                } else if (docPath.contains(".pdf")) {
                    data = "data:doc/pdf;base64," + getBase64FromPath(file);
                } else if (docPath.contains(".xls")) {
                    data = "data:doc/xls;base64," + getBase64FromPath(file);
                } else if (docPath.contains(".xlsx")) {
                    data = "data:doc/xlsx;base64," + getBase64FromPath(file);
                }
            }
        } else if (answer != null) {
            data = answer;
        } else {
            data = "";
        }
        return data;
    }

    /**
     * Reads the file in one read call into a buffer 100 bytes larger than its length, and encodes
     * only the bytes that call returned. An IOException is logged and yields "".
     */
    public static String getBase64FromPath(File file) {
        String base64 = "";
        try {
            byte[] buffer = new byte[(int) file.length() + 100];
            try (FileInputStream fis = new FileInputStream(file)) {
                int length = fis.read(buffer);
                base64 = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64;
    }
}
