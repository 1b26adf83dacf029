/*
 * Serves as the app-wide data repository for a help-desk portal: each public method returns a
 * LiveData right away and fills it later from the local database, local files or an asynchronous
 * Retrofit call. Most methods wrap their request in a DeskNetworkCall passed to sendAPI or
 * sendAPIWithoutAuthorisation, check getErrorModel() after super.run(), and then either publish
 * that error or enqueue the call and copy the response or error into a DeskModelWrapper.
 * Cache-first methods such as tickets, categories, community lists and conversations publish
 * stored rows first with a background flag set. They then refresh the database and re-read it, so
 * the UI receives stored rows rather than raw responses. Shared state is the singleton, the static
 * context, file handler, network interface and database, plus a few LiveData fields handed to
 * every caller, so getInstance must run before any other method.
 */
package com.zoho.deskportalsdk.android.repository;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskCommunityPreference;
import com.zoho.deskportalsdk.android.model.DeskDepartment;
import com.zoho.deskportalsdk.android.model.DeskDepartmentsList;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskFollowedCategory;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskAPIBaseRepository;
import com.zoho.deskportalsdk.android.network.DeskArchNetworkInterface;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskCategoryListResponse;
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityListResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityTopicDraftListResponse;
import com.zoho.deskportalsdk.android.network.DeskConfigResponse;
import com.zoho.deskportalsdk.android.network.DeskCreateTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.network.DeskForumsList;
import com.zoho.deskportalsdk.android.network.DeskProductResponse;
import com.zoho.deskportalsdk.android.network.DeskProductsList;
import com.zoho.deskportalsdk.android.network.DeskSolutionAttachListResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationParser;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketDetailResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldList;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketsResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.livechat.android.ZohoLiveChat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gets sendAPI, sendAPIWithoutAuthorisation, DeskNetworkCall, DeskAttachmentNetworkCall, options,
 * oAuthToken and the database and file helpers from DeskAPIBaseRepository. The constructor is
 * private, so getInstance is the only way to obtain an instance.
 */
public class DeskBaseRepository extends DeskAPIBaseRepository  {

    /**
     * Created on the first getInstance call and then reused; a context passed to any later
     * getInstance call is ignored.
     */
    private static DeskBaseRepository instance;

    private MutableLiveData<DeskModelWrapper<HashMap>> mDeskDeparmentsData = new MutableLiveData<>();
    /**
     * Shared by every getDepartmentsList caller. Once it holds data, getDepartmentsList returns it
     * without a new request, so a successful load happens once per instance.
     */
    private MutableLiveData<DeskModelWrapper<ArrayList<DeskDepartment>>> mDeskDepartmentsList = new MutableLiveData<>();
    /**
     * Returned by each getCommunityList(boolean) call, so a later call overwrites the value that
     * observers of earlier calls are watching.
     */
    private MutableLiveData<DeskModelWrapper<DeskCommunityListResponse>> mCommunityList = new MutableLiveData<>();
    /**
     * Cached followed-category ids. followCategory's handleFailure edits the list inside this
     * LiveData in place, so the UI and the revert logic work on the same list object.
     */
    private MutableLiveData<DeskModelWrapper<ArrayList<String>>> followingCategoryIdsList = new MutableLiveData<>();

    private DeskBaseRepository(Context mContext) {
        super(mContext);
    }

    /**
     * Only the first call stores the context and builds the instance, file handler and network
     * interface; later calls just return the instance. The context is kept in a static field for
     * the life of the singleton.
     */
    public static DeskBaseRepository getInstance(Context mcontext) {
        if (instance == null) {
            // mContext is assigned before the constructor runs, so super(mContext) and the two
            // helpers built below all get the same context.
            mContext = mcontext;
            instance = new DeskBaseRepository(mContext);
            fileHandler = DeskFileHandler.getInstance(mContext);
            mNetworkInterface = DeskArchNetworkInterface.Factory.create();
        }
        return instance;
    }

    /**
     * Entry point for setting the org id and app key. It first wipes local data if the pair
     * changed, then makes sure a desk key exists, fetching the config when the stored key is
     * empty, and finally preloads data through getData. With a stored desk key, getData runs
     * directly in this call; otherwise it runs only after the config request returns a body.
     */
    public void saveAppKeys(long pOrgId,String appKey){
        checkAppKeys(fileHandler.getAppKeys(), pOrgId,appKey);
        if(TextUtils.isEmpty(DeskFileHandler.getDeskKey())){
            Object configData = getConfigData();
            // getConfigData returns an Object; the config request is sent only when that object is
            // a Retrofit Call. In any other case nothing more happens and getData is not called.
            if(configData instanceof Call){
                ((Call<DeskConfigResponse>) configData).enqueue(new Callback<DeskConfigResponse>() {
                    @Override
                    public void onResponse(Call<DeskConfigResponse> call, Response<DeskConfigResponse> response) {
                        // Only a non-null body counts as success: it goes to setDeskKey and then
                        // getData starts the preload. A null body, such as an HTTP error, passes
                        // the error body to checkAndLogInitAPIErrorMessage instead.
                        if(response.body() != null) {
                            fileHandler.setDeskKey(response.body());
                            getData();
                        }else{
                            checkAndLogInitAPIErrorMessage(response.errorBody());
                        }
                    }
                    @Override
                    public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
                        // On a transport failure, clearDataOnInitError runs before the stack trace
                        // and message are logged, and no preload is started.
                        clearDataOnInitError();
                        t.printStackTrace();
                        DeskUtil.checkAndLogMessage(t.getMessage());
                    }
                });
            }
        }else {
            getData();
        }
    }

    /**
     * Compares the stored key pair with the new one and wipes the database and keys when either
     * part differs. Example: stored deskAppKey A and deskOrgId 5, called with (5, B): the key
     * differs, so clearData is true, all tables are deleted and (5, B) is saved. On first use the
     * key is empty and the org id is -1, so neither check fires and only the last branch saves the
     * pair.
     */
    private void checkAppKeys(SharedPreferences keys, long pOrgId, String pAppKey){
        String appKey = keys.getString("deskAppKey", "");
        long orgId = keys.getLong("deskOrgId", -1);
        boolean clearData = false;
        // An empty stored key means nothing was saved yet, not a change, so it never triggers a
        // wipe.
        if(!appKey.equals("") && !appKey.equals(pAppKey)){
            clearData = true;
        }
        // -1 is the default returned when no org id was stored, so only a stored id that differs
        // from pOrgId counts as a change.
        if(orgId != -1 && orgId != pOrgId){
            clearData = true;
        }
        if(clearData){
            // deleteAllData and deleteKeys run before saveAppData, so the new pair is written
            // after the old keys are removed and is not erased by the wipe.
            mDeskPortalSDKDB.deleteAllData();
            fileHandler.deleteKeys();
            fileHandler.saveAppData(pOrgId, pAppKey);
        }
        // Uses the key read before any wipe. On first use this saves the pair. After a wipe the
        // old key is non-empty, so the pair is not saved a second time.
        if(appKey.equals("")){
            fileHandler.saveAppData(pOrgId, pAppKey);
        }
    }

    /**
     * Preloads up to three data sets based on portal settings. Departments load when live chat was
     * started and chat is allowed. Categories and community categories load only when the help
     * center is public or a user is signed in. Both use their return-local flag, so a non-empty
     * cache suppresses the request.
     */
    private void getData(){
        if(fileHandler.isLiveChatInitiated() && DeskUtil.getInstance(mContext).isChatAllowed()){
            getDepartmentsList();
        }
        // getInstance receives mContext.getApplicationContext() cast to Application, so the cast
        // requires the application context to be an Application.
        if(fileHandler.isHelpCenterPublic() || ZohoDeskPortalSDK.getInstance((Application) mContext.getApplicationContext()).isUserSignedIn()){
            if(fileHandler.isKBVisisble()){
                getCategoryAndSolution(-1, false, true);
            }
            if(fileHandler.isForumVisible() && DeskUtil.getInstance(mContext).isShowCommunity()){
                getCommunityList(true);
            }
        }
    }

        /**
         * Pages the forum topics of one category into a LiveData that the caller may pass back in
         * for the next page. When data is given, its current wrapper is reused, so new data and
         * errors land on the same wrapper object that observers already hold.
         */
        public MutableLiveData<DeskModelWrapper<List<DeskForumResponse>>> getTopicsList(long subCategoryId, int from, int limit,String type,
                                                                                     MutableLiveData<DeskModelWrapper<List<DeskForumResponse>>>data){
        final MutableLiveData<DeskModelWrapper<List<DeskForumResponse>>> result;
        final DeskModelWrapper<List<DeskForumResponse>> responseWrapper;
        // A null data argument starts a fresh LiveData and wrapper; a LiveData with no value yet
        // gets a new wrapper but keeps the caller's LiveData.
        if(data == null){
            result = new MutableLiveData<>();
            responseWrapper = new DeskModelWrapper<>();
        }else{
            if(data.getValue() != null) responseWrapper = data.getValue();
            else responseWrapper = new DeskModelWrapper<>();
            result = data;
        }
        // Sent through sendAPIWithoutAuthorisation, yet oAuthToken is still passed to the
        // interface call, whatever value the base class left in it.
        sendAPIWithoutAuthorisation(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                MutableLiveData<DeskModelWrapper<List<DeskForumResponse>>> topicsList = result;
                // A non-null error model from super.run() means the request is not sent.
                // postValue, unlike setValue, can be called from a thread other than the main one,
                // so this branch works whichever thread runs run().
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    topicsList.postValue(responseWrapper);
                }else {
                    // Numbers are sent as strings. type is added only when it is non-empty, so a
                    // null or empty type sends no type filter.
                    options.put("categoryId", subCategoryId+"");
                    options.put("limit",limit+"");
                    options.put("from",from+"");
                    if (!TextUtils.isEmpty(type))
                        options.put("type", type);
                    // Retrofit delivers onResponse and onFailure on the Android main thread by
                    // default, which is why the callbacks use setValue.
                    mNetworkInterface.getForumsList(options,oAuthToken).enqueue(new Callback<DeskForumsList>() {
                        @Override
                        public void onResponse(Call<DeskForumsList> call, Response<DeskForumsList> response) {
                            if (response.errorBody() != null) {
                                // The error starts with an empty message, and the error body text
                                // replaces it. If reading that body throws IOException, the
                                // message stays empty. Topics already held in the wrapper are kept
                                // alongside the error.
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(failure);

                                topicsList.setValue(responseWrapper);
                            } else {
                                // The current list is read from the LiveData itself, so the new
                                // page is appended to the same list object observers were given.
                                List<DeskForumResponse> sub = null;
                                if (topicsList.getValue() != null) {
                                    sub = topicsList.getValue().getData();
                                }if(sub == null || from == 0){
                                    sub = new ArrayList<>();
                                }
                                // A success with a null body or null data publishes the existing
                                // (or new empty) list unchanged.
                                if (response != null && response.body() != null && response.body().getData() != null) {
                                    sub.addAll(response.body().getData());
                                    // An empty page sets error 103 noData even when earlier pages
                                    // exist, so observers must look at the data list as well as
                                    // the error.
                                    if(response.body().getData().size() == 0){
                                        DeskErrorModel noData = new DeskErrorModel(103, "noData");
                                        responseWrapper.setErrorModel(noData);
                                    }
                                }

                                responseWrapper.setData(sub);
                                topicsList.setValue(responseWrapper);
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskForumsList> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            topicsList.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return result;
    }

    /**
     * Fetches one topic; nothing is cached, so each call makes a request and returns a new
     * LiveData.
     */
    public MutableLiveData<DeskModelWrapper<DeskForumResponse>> getTopicDetails(long id){
        MutableLiveData<DeskModelWrapper<DeskForumResponse>> mDeskForumDetailsResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskForumResponse> responseWrapper = new DeskModelWrapper<>();

        sendAPIWithoutAuthorisation(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    mDeskForumDetailsResponse.postValue(responseWrapper);
                }else{
                    // include=attachments asks the endpoint to return the topic with its
                    // attachments in the same response.
                    options.put("include","attachments");
                    mNetworkInterface.getForum(id, options,oAuthToken).enqueue(new Callback<DeskForumResponse>() {
                        @Override
                        public void onResponse(Call<DeskForumResponse> call, Response<DeskForumResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(failure);
                                mDeskForumDetailsResponse.setValue(responseWrapper);
                            } else {
                                // A success with a null body still publishes the wrapper, with
                                // both data and error unset.
                                if (response.body() != null) {
                                    responseWrapper.setData(response.body());
                                }
                                mDeskForumDetailsResponse.setValue(responseWrapper);
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskForumResponse> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            mDeskForumDetailsResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mDeskForumDetailsResponse;
    }


    /**
     * Loads topic comments and appends each page to the list in the given LiveData, so passing the
     * same LiveData again continues paging. The list from getValue is extended in place before
     * setValue, so observers receive the same list instance each time.
     */
    public MutableLiveData<List<DeskForumCommentResponse>> getTopicComments(long id, int from,int limit, MutableLiveData<List<DeskForumCommentResponse>> data){
        MutableLiveData<List<DeskForumCommentResponse>> commentsResponse;
        if(data == null){
            commentsResponse = new MutableLiveData<>();
        }else commentsResponse = data;
        sendAPIWithoutAuthorisation(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                // isDescending=true asks for newest comments first; from and limit are the page
                // offset and size as strings.
                options.put("from",from+"");
                options.put("limit",limit+"");
                options.put("isDescending",String.valueOf(true));
                mNetworkInterface.getForumComments(id, options,oAuthToken).enqueue(new Callback<List<DeskForumCommentResponse>>() {
                    @Override
                    public void onResponse(Call<List<DeskForumCommentResponse>> call, Response<List<DeskForumCommentResponse>> response) {
                        if(response.body() != null){
                            // Only a non-null body changes the value; other responses leave the
                            // LiveData as it was.
                            List<DeskForumCommentResponse> sub = commentsResponse.getValue();
                            if(sub == null) sub = new ArrayList<>();
                            sub.addAll(response.body());
                            commentsResponse.setValue(sub);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<DeskForumCommentResponse>> call, Throwable t) {
                    }
                });
            }
        });
        return commentsResponse;
    }

    /**
     * Cache-first article fetch by id. An article already stored with a non-empty answer is
     * returned at once and no request is made. Otherwise the article is fetched, merged into the
     * database with updateKBArticle, and re-read, so the result is the stored row rather than the
     * raw response.
     */
    public MutableLiveData<DeskModelWrapper<DeskSolutionResponse>> getSolutionDetails(long id){
        MutableLiveData<DeskModelWrapper<DeskSolutionResponse>> mDeskSolutionDetails = new MutableLiveData<>();
        final DeskModelWrapper<DeskSolutionResponse> responseWrapper = new DeskModelWrapper<>();
        DeskSolutionResponse deskSolutionResponse = mDeskPortalSDKDB.deskKBArticleDAO().getKBArticle(id);
        // A stored row whose answer is empty or null counts as a miss and leads to the request
        // below.
        if(deskSolutionResponse != null && !TextUtils.isEmpty(deskSolutionResponse.getAnswer())){
            responseWrapper.setData(deskSolutionResponse);
            mDeskSolutionDetails.setValue(responseWrapper);
            return mDeskSolutionDetails;
        }
        // Reached only on a cache miss; the LiveData has no value until the request or the
        // pre-request error fills it.
        sendAPIWithoutAuthorisation(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    mDeskSolutionDetails.postValue(responseWrapper);
                }else{
                    mNetworkInterface.getSolution(id, options,oAuthToken).enqueue(new Callback<DeskSolutionResponse>() {
                        @Override
                        public void onResponse(Call<DeskSolutionResponse> call, Response<DeskSolutionResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(failure);
                                mDeskSolutionDetails.setValue(responseWrapper);
                            } else {
                                if(response.body() != null) {
                                    // The body is merged into the stored article before the read
                                    // below, so fields already stored and fields just fetched both
                                    // reach the published object.
                                    mDeskPortalSDKDB.updateKBArticle(response.body());
                                }
                                // Re-reads by the requested id, so a success with a null body
                                // publishes whatever is stored for that id.
                                DeskSolutionResponse deskSolutionResponse = mDeskPortalSDKDB.deskKBArticleDAO().getKBArticle(id);
                                responseWrapper.setData(deskSolutionResponse);
                                mDeskSolutionDetails.setValue(responseWrapper);
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskSolutionResponse> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            mDeskSolutionDetails.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mDeskSolutionDetails;
    }

    /**
     * Shows the stored conversations of a ticket first, marked as fetching, then requests one page
     * of 20 starting at from. The page is stored and the full stored list is published again, so
     * pages build up in the database rather than in the LiveData.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketConversationsResponse>> getConversations(String ticketId, int from){
        MutableLiveData<DeskModelWrapper<DeskTicketConversationsResponse>> mConversationList = new MutableLiveData<>();
        DeskModelWrapper<DeskTicketConversationsResponse> responseWraper = new DeskModelWrapper<>();
        // Long.valueOf throws NumberFormatException for a non-numeric ticketId, before anything is
        // published.
        DeskTicketConversationsResponse response = mDeskPortalSDKDB.getTicketConversations(Long.valueOf(ticketId));
        // Cached rows are shown only when the stored list is non-empty; isFetching(true) marks
        // them as being refreshed.
        if(!response.getData().isEmpty()){
            response.isFetching(true);
            responseWraper.setData(response);
            mConversationList.setValue(responseWraper);
        }
        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWraper.setErrorModel(getErrorModel());
                    // On a pre-request error, any cached list is kept but its fetching flag is
                    // cleared, so old data stays visible with the error.
                    if(mConversationList.getValue() != null && mConversationList.getValue().getData() != null)
                        mConversationList.getValue().getData().isFetching(false);
                    responseWraper.setData(mConversationList.getValue() != null ? mConversationList.getValue().getData() : null);
                    mConversationList.postValue(responseWraper);
                }else {
                    // The page size is fixed at 20 here and in the load-more check below; changing
                    // one without the other breaks paging.
                    options.put("from", String.valueOf(from));
                    options.put("limit", String.valueOf(20));
                    mNetworkInterface.getConversations(ticketId, options, oAuthToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWraper.setErrorModel(failure);
                                mConversationList.setValue(responseWraper);
                            } else {
                                if (response.body() != null) {
                                    DeskTicketConversationParser parser = new DeskTicketConversationParser();
                                    try {
                                        // The raw body is parsed by DeskTicketConversationParser
                                        // instead of a typed Retrofit converter; string() consumes
                                        // the body, so it can only be read once.
                                        DeskTicketConversationsResponse responsePage = parser.parse(response.body().string());
                                        // The page is stored together with its from offset; the
                                        // whole ticket is then re-read, so the published object
                                        // also holds earlier pages.
                                        mDeskPortalSDKDB.insertTicketConversations(Long.valueOf(ticketId), from, responsePage.getData());
                                        DeskTicketConversationsResponse conversations = mDeskPortalSDKDB.getTicketConversations(Long.valueOf(ticketId));
                                        conversations.isFetching(false);
                                        // hasLoadMore is true only when this page was full.
                                        // Example: 20 items means more may follow; 7 means the
                                        // last page was reached.
                                        conversations.hasLoadMore((responsePage.getData().size()) == 20);
                                        responseWraper.setData(conversations);
                                        mConversationList.setValue(responseWraper);
                                    } catch (IOException e) {
                                        responseWraper.setErrorModel(new DeskErrorModel(102, e.getMessage()));
                                        mConversationList.setValue(responseWraper);
                                    }
                                } else {
                                    // A success status with no body is reported as a 102 error
                                    // with a fixed message.
                                    responseWraper.setErrorModel(new DeskErrorModel(102, "Server Error"));
                                    mConversationList.setValue(responseWraper);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            responseWraper.setErrorModel(new DeskErrorModel(102, t.getMessage()));
                            mConversationList.setValue(responseWraper);
                        }
                    });
                }
            }
        });
        return mConversationList;
    }

    /**
     * Requests ticket details and sets the body as it is. A null body is also set, so observers
     * can receive null. Nothing is cached and no error wrapper is used.
     */
    public MutableLiveData<DeskTicketDetailResponse> getTicketDetails(String ticketId){
        MutableLiveData<DeskTicketDetailResponse> mTicketDetails = new MutableLiveData<>();
        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                mNetworkInterface.getTicketDetails(ticketId,options,oAuthToken).enqueue(new Callback<DeskTicketDetailResponse>() {
                    @Override
                    public void onResponse(Call<DeskTicketDetailResponse> call, Response<DeskTicketDetailResponse> response) {
                        // response.body() is null for error statuses, so an HTTP error reaches
                        // observers as a null value.
                        DeskTicketDetailResponse ticketDetailResponse = response.body();
                        mTicketDetails.setValue(ticketDetailResponse);
                    }

                    @Override
                    public void onFailure(Call<DeskTicketDetailResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            }
        });
        return mTicketDetails;
    }

    /**
     * Passes ticketId to the interface's getTicketList and publishes only a non-null body, with no
     * cache and no error wrapper.
     */
    public MutableLiveData<DeskTicketResponse> getTicketList(String ticketId){
        MutableLiveData<DeskTicketResponse> mTicketDetails = new MutableLiveData<>();
        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                mNetworkInterface.getTicketList(ticketId,options,oAuthToken).enqueue(new Callback<DeskTicketResponse>() {
                    @Override
                    public void onResponse(Call<DeskTicketResponse> call, Response<DeskTicketResponse> response) {
                        DeskTicketResponse ticketDetailResponse = response.body();
                        if(ticketDetailResponse != null){
                            mTicketDetails.setValue(ticketDetailResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskTicketResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            }
        });
        return mTicketDetails;
    }

    /**
     * Cache-first thread fetch. A stored thread with non-empty content is returned without a
     * request. Otherwise it is fetched, merged with updateTicketThread, and re-read by threadId.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketThreadResponse>> getThreadDetails(String ticketId, String threadId){
        MutableLiveData<DeskModelWrapper<DeskTicketThreadResponse>> mThreadData = new MutableLiveData<>();
        DeskModelWrapper<DeskTicketThreadResponse> responseWrapper = new DeskModelWrapper<>();
        // Long.valueOf(threadId) requires a numeric id; a non-numeric one throws
        // NumberFormatException before anything is published.
        DeskTicketThreadResponse ticketThread = mDeskPortalSDKDB.deskTicketThreadDAO().getTicketThread(Long.valueOf(threadId));
        if(ticketThread != null && !TextUtils.isEmpty(ticketThread.getContent())){
            responseWrapper.setData(ticketThread);
            mThreadData.setValue(responseWrapper);
            return mThreadData;
        }
        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    mThreadData.postValue(responseWrapper);
                }else{
                    mNetworkInterface.getThread(ticketId,threadId,options,oAuthToken).enqueue(new Callback<DeskTicketThreadResponse>() {
                        @Override
                        public void onResponse(Call<DeskTicketThreadResponse> call, Response<DeskTicketThreadResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                                mThreadData.setValue(responseWrapper);
                            } else {
                                // On success, only a non-null body is merged and re-read. A
                                // success with a null body publishes nothing, so the LiveData
                                // keeps no value.
                                if (response.body() != null) {
                                    mDeskPortalSDKDB.updateTicketThread(response.body());
                                    DeskTicketThreadResponse threadResponse = mDeskPortalSDKDB.deskTicketThreadDAO().getTicketThread(Long.valueOf(threadId));
                                    responseWrapper.setData(threadResponse);
                                    mThreadData.setValue(responseWrapper);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskTicketThreadResponse> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            mThreadData.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mThreadData;
    }

    /**
     * Pages the user's tickets 20 at a time. For the first page, stored tickets are published at
     * once with backgroundFetching on and load-more off. clearTickets(from) then runs, the server
     * page is inserted, and the full stored list is published again.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketsResponse>> getTickets(int from,MutableLiveData<DeskModelWrapper<DeskTicketsResponse>> data){
        if(data == null)data = new MutableLiveData<>();
        DeskTicketsResponse deskTicketsResponse = new DeskTicketsResponse();
        deskTicketsResponse.setData(mDeskPortalSDKDB.deskTicketDAO().getTickets());
        // Cached tickets are shown only when from == 1; a call with from = 21 goes straight to the
        // request.
        if(deskTicketsResponse.getData().size() > 0 && from == 1){
            DeskModelWrapper<DeskTicketsResponse> deskModelWrapper = new DeskModelWrapper<>();
            deskTicketsResponse.setBackgroundFetching(true);
            deskTicketsResponse.hasLoadMoreData(false);
            deskModelWrapper.setData(deskTicketsResponse);
            data.setValue(deskModelWrapper);
        }
        // Effectively final copy of data for the anonymous class, needed because data may be
        // reassigned above.
        MutableLiveData<DeskModelWrapper<DeskTicketsResponse>> ticketsList = data;
        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                DeskModelWrapper<DeskTicketsResponse> ticketsWraper = new DeskModelWrapper<>();
                // clearTickets(from) runs in this error branch too, before the stored list is read
                // and posted together with the error.
                if(getErrorModel() != null){
                    mDeskPortalSDKDB.clearTickets(from);
                    DeskTicketsResponse response = mDeskPortalSDKDB.getTicketsList();
                    response.setBackgroundFetching(false);
                    ticketsWraper.setErrorModel(getErrorModel());
                    ticketsWraper.setData(response);
                    ticketsList.postValue(ticketsWraper);
                }else{
                    options.put("from",String.valueOf(from));
                    options.put("limit",String.valueOf(20));
                    // departmentId is added only when the file handler holds one; without it, no
                    // department option is sent.
                    if(!TextUtils.isEmpty(fileHandler.getDepartmentId()))options.put("departmentId",fileHandler.getDepartmentId());
                    mNetworkInterface.getTickets(options,oAuthToken).enqueue(new Callback<DeskTicketsResponse>() {
                        @Override
                        public void onResponse(Call<DeskTicketsResponse> call, Response<DeskTicketsResponse> response) {
                            // clearTickets(from) runs for every response, including HTTP errors,
                            // and before the insert, so the inserted page goes into the state
                            // clearTickets left.
                            mDeskPortalSDKDB.clearTickets(from);
                            boolean hasMoreData = false;
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                ticketsWraper.setErrorModel(failure);
                            } else {
                                if (response.body() != null) {
                                    mDeskPortalSDKDB.deskTicketDAO().insertTicketsList(response.body().getData());
                                    // Example: 20 tickets returned gives true and 12 gives false;
                                    // a null data list counts as false.
                                    hasMoreData = response.body().getData() != null && (response.body().getData().size()) == 20;
                                }
                            }
                            DeskTicketsResponse ticketListResponse = mDeskPortalSDKDB.getTicketsList();
                            ticketListResponse.setBackgroundFetching(false);
                            // 103 noData is set only when nothing is stored and no HTTP error was
                            // recorded, so a real error is not overwritten.
                            if(ticketListResponse.getData().isEmpty() && ticketsWraper.getErrorModel() == null){
                                DeskErrorModel noData = new DeskErrorModel(103, "noData");
                                ticketsWraper.setErrorModel(noData);
                            }
                            ticketListResponse.hasLoadMoreData(hasMoreData);
                            ticketsWraper.setData(ticketListResponse);
                            ticketsList.setValue(ticketsWraper);
                        }

                        @Override
                        public void onFailure(Call<DeskTicketsResponse> call, Throwable t) {
                            ticketsWraper.setErrorModel(new DeskErrorModel(102, t.getMessage()));
                            ticketsList.setValue(ticketsWraper);
                        }
                    });
                }
            }
        });
        return data;
    }

    /**
     * Fetches departments once and keeps them in the shared mDeskDepartmentsList. Later calls
     * return that LiveData directly once it holds data. An error result leaves data null, so the
     * next call tries again. A successful load also configures the live chat department or
     * departments.
     */
    public MutableLiveData<DeskModelWrapper<ArrayList<DeskDepartment>>> getDepartmentsList() {
        // The cache check needs both a value and non-null data, so a wrapper holding only an error
        // does not count as loaded.
        if (mDeskDepartmentsList != null && mDeskDepartmentsList.getValue() != null && mDeskDepartmentsList.getValue().getData() != null) {
            return mDeskDepartmentsList;
        }
        final DeskModelWrapper<ArrayList<DeskDepartment>> responseWrapper = new DeskModelWrapper<>();
        sendAPIWithoutAuthorisation(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mDeskDepartmentsList.postValue(responseWrapper);
                }else {
                    mNetworkInterface.getDepartments(options,oAuthToken).enqueue(new Callback<DeskDepartmentsList>() {
                        @Override
                        public void onResponse(Call<DeskDepartmentsList> call, Response<DeskDepartmentsList> response) {
                            // Names are collected from the kept departments only, so they match
                            // the filtering below.
                            ArrayList<String> departmentsName = new ArrayList<>();
                            ArrayList<DeskDepartment> departments = new ArrayList<>();
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                                mDeskDepartmentsList.setValue(responseWrapper);
                            } else {
                                if (response.body() != null) {
                                    List<DeskDepartment> departmentData = response.body().getData();
                                    // With a configured departmentId, only the first department
                                    // whose id matches is kept, and if none matches the list is
                                    // empty. With no configured id, every returned department is
                                    // kept.
                                    if (!TextUtils.isEmpty(fileHandler.getDepartmentId())) {
                                        for (DeskDepartment department : departmentData) {
                                            String id = String.valueOf(department.getId());
                                            if (fileHandler.getDepartmentId().equals(id)) {
                                                departments.add(department);
                                                break;
                                            }
                                        }
                                    } else {
                                        departments.addAll(departmentData);
                                    }
                                    for (DeskDepartment department : departments) {
                                        departmentsName.add(department.getPortalName());
                                    }
                                }
                                responseWrapper.setData(departments);
                                // Live chat gets a single department when exactly one name
                                // remains; otherwise it gets the whole list, which may be empty.
                                if (departmentsName.size() == 1) {
                                    ZohoLiveChat.Chat.setDepartment(departmentsName.get(0));
                                } else {
                                    ZohoLiveChat.Chat.setDepartments(departmentsName);
                                }
                                mDeskDepartmentsList.setValue(responseWrapper);
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskDepartmentsList> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            mDeskDepartmentsList.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mDeskDepartmentsList;
    }

    /**
     * Builds a map of categories and solutions for categoryId from the database and publishes it
     * with isBgRunning true. The network refresh is skipped only when returnLocalResponse is set
     * and the cache was non-empty. categoryId -1 fetches the category list; any other id fetches
     * the first page of solutions through getSolutions, which writes into the same LiveData.
     */
    public MutableLiveData<DeskModelWrapper<HashMap>> getCategoryAndSolution(long categoryId, boolean refresh,boolean returnLocalResponse) {
        MutableLiveData<DeskModelWrapper<HashMap>> mDeskSubCategoryAndSolution = new MutableLiveData<>();
        // The map comes from the database; an empty map means nothing is stored yet for this id.
        HashMap<String,Object> hashmap = mDeskPortalSDKDB.getCategoryAndSolutionList(categoryId);
        DeskModelWrapper<HashMap> resultResponse = new DeskModelWrapper<>();
        if(!hashmap.isEmpty()){
            resultResponse.setData(hashmap);
            // The flag is put into the same map already set as the wrapper's data, so the
            // published map carries isBgRunning.
            hashmap.put("isBgRunning",true);
            mDeskSubCategoryAndSolution.setValue(resultResponse);
            if(returnLocalResponse){
                return mDeskSubCategoryAndSolution;
            }
        }
        sendAPIWithoutAuthorisation(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                 // On a pre-request error, a cached map gets isBgRunning false and is posted
                 // together with the error.
                 if (getErrorModel() != null) {
                     if(resultResponse.getData() != null){
                         HashMap<String,Object> hashmap = resultResponse.getData();
                         hashmap.put("isBgRunning",false);
                         resultResponse.setData(hashmap);
                     }
                     resultResponse.setErrorModel(getErrorModel());
                     mDeskSubCategoryAndSolution.postValue(resultResponse);
                }else {
                     if (categoryId == -1) {
                         mNetworkInterface.getCategories(options, oAuthToken).enqueue(new Callback<DeskCategoryListResponse>() {
                                 @Override
                                 public void onResponse(Call<DeskCategoryListResponse> call, Response<DeskCategoryListResponse> response) {
                                             if (response.errorBody() != null) {
                                                 DeskErrorModel failure = new DeskErrorModel(102, "");
                                                 try {
                                                     failure.setErrorMsg(response.errorBody().string());
                                                 } catch (IOException ignored) {
                                                 }
                                                 // hashmap here is the outer cached map captured from
                                                 // the method, not the block-local one from the error
                                                 // branch, so cached data stays visible next to the
                                                 // error.
                                                 resultResponse.setData(hashmap);
                                                 resultResponse.setErrorModel(failure);
                                                 mDeskSubCategoryAndSolution.setValue(resultResponse);
                                                 // Stored categories are deleted after the error is
                                                 // published, so the next cache read finds them gone
                                                 // while this result still shows the old map.
                                                 mDeskPortalSDKDB.deskKBDAO().deleteKBCategories();
                                             } else {
                                                 if (response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()) {
                                                     ArrayList<DeskCategoryResponse> categoryArrayList = new ArrayList<>();
                                                     // Filtering: a positive departmentId with no KB
                                                     // category id stores an empty list; a KB category id
                                                     // keeps only that category; otherwise all returned
                                                     // categories are kept. Example: KB category id 42
                                                     // with returned ids 7 and 42 stores only 42.
                                                     // Long.valueOf throws for a non-numeric department
                                                     // id.
                                                     if (!TextUtils.isEmpty(fileHandler.getDepartmentId()) && Long.valueOf(fileHandler.getDepartmentId()) > 0 && TextUtils.isEmpty(fileHandler.getKbCategoryId())) {
                                                         // a department set without a KB category stores no categories
                                                     } else {
                                                         if (!TextUtils.isEmpty(fileHandler.getKbCategoryId())) {
                                                             for (DeskCategoryResponse category : response.body().getData()) {
                                                                 String id = String.valueOf(category.getCategoryId());
                                                                 if (fileHandler.getKbCategoryId().equals(id)) {
                                                                     categoryArrayList.add(category);
                                                                     break;
                                                                 }
                                                             }
                                                         } else {
                                                             // The response list itself is stored, not a copy.
                                                             categoryArrayList = response.body().getData();
                                                         }
                                                     }
                                                     // insertKBCategories receives the filtered list,
                                                     // which may be empty after the department rule
                                                     // above.
                                                     mDeskPortalSDKDB.insertKBCategories(categoryArrayList);
                                                 }else{
                                                     mDeskPortalSDKDB.deskKBDAO().deleteKBCategories();
                                                 }
                                                 // The published map is re-read from the database, so
                                                 // it reflects the filtering above; an empty map gets
                                                 // 103 noData. The map read from the database
                                                 // replaces the cached one, so isBgRunning is not
                                                 // copied into it.
                                                 HashMap<String, Object> resultList = mDeskPortalSDKDB.getCategoryAndSolutionList(categoryId);
                                                 if(resultList.isEmpty()){
                                                     DeskErrorModel noData = new DeskErrorModel(103, "noData");
                                                     resultResponse.setErrorModel(noData);
                                                 }
                                                 resultResponse.setData(resultList);
                                                 mDeskSubCategoryAndSolution.setValue(resultResponse);
                                             }
                                         }

                                         @Override
                                         public void onFailure (Call < DeskCategoryListResponse > call, Throwable t) {
                                             DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                                             resultResponse.setData(hashmap);
                                             resultResponse.setErrorModel(failure);
                                             mDeskSubCategoryAndSolution.setValue(resultResponse);
                                         }
                                     }
                             );
                         }
                         // Ids other than -1 skip the category request and load solutions from
                         // offset 1 into this same LiveData.
                         if (categoryId != -1) {
                             getSolutions(categoryId, 1, mDeskSubCategoryAndSolution);
                         }
                     }
                 }
        });
        return mDeskSubCategoryAndSolution;
    }

    /**
     * Loads one page of up to 50 articles of a category into the map held by result. It reuses
     * result's current wrapper, so categories shown earlier stay with it. from == 1 deletes the
     * category's stored articles before inserting, making the first page a refresh. The published
     * map is rebuilt from the database and gets isLoadMoreAvail and isBgRunning false.
     */
    public void getSolutions(long categoryId,int from, MutableLiveData<DeskModelWrapper<HashMap>> result){
        sendAPIWithoutAuthorisation(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                DeskModelWrapper<HashMap> resultResponse;
                // The wrapper is taken from result when it has one, so errors and new data are
                // written onto the object observers already see.
                if(result != null && result.getValue() != null){
                    resultResponse = result.getValue();
                }else{
                    resultResponse = new DeskModelWrapper<>();
                }
                if(getErrorModel() != null){
                    if(resultResponse.getData() != null){
                        HashMap<String,Object> hashmap = resultResponse.getData();
                        hashmap.put("isBgRunning",false);
                        resultResponse.setData(hashmap);
                    }
                    resultResponse.setErrorModel(getErrorModel());
                    result.postValue(resultResponse);
                    return;
                }
                // The page size is fixed at 50 here and in the isLoadMoreAvail check below.
                options.put("categoryId",String.valueOf(categoryId));
                options.put("from",String.valueOf(from));
                options.put("limit",String.valueOf(50));
                DeskModelWrapper<HashMap> finalResultResponse = resultResponse;
                mNetworkInterface.getSolutions(options, oAuthToken).enqueue(new Callback<DeskSolutionsResponse>() {
                    @Override
                    public void onResponse(Call<DeskSolutionsResponse> call, Response<DeskSolutionsResponse> response) {
                        // The delete runs on every response when from == 1, even for an HTTP
                        // error, before the body is looked at.
                        if(from == 1){
                            mDeskPortalSDKDB.deskKBArticleDAO().deleteKBArticles(categoryId);
                        }
                        if (response.errorBody() != null) {
                            DeskErrorModel failure = new DeskErrorModel(102, "");
                            try {
                                failure.setErrorMsg(response.errorBody().string());
                            } catch (IOException ignored) {
                            }
                            // On an HTTP error, the current map keeps its data and gets
                            // isBgRunning false.
                            if(finalResultResponse.getData() != null){
                                HashMap<String,Object> hashmap = finalResultResponse.getData();
                                hashmap.put("isBgRunning",false);
                                finalResultResponse.setData(hashmap);
                            }
                            finalResultResponse.setErrorModel(failure);
                            result.setValue(finalResultResponse);
                        } else {
                            if (response.body() != null && response.body().getData() != null) {
                                mDeskPortalSDKDB.deskKBArticleDAO().insertKBArticles(response.body().getData());
                                HashMap<String, Object> resultList = mDeskPortalSDKDB.getCategoryAndSolutionList(categoryId);
                                if(resultList.isEmpty()){
                                    DeskErrorModel noData = new DeskErrorModel(103, "noData");
                                    finalResultResponse.setErrorModel(noData);
                                }
                                // Example: 50 articles returned gives true and 30 gives false. A
                                // success with a null body or null data publishes nothing.
                                resultList.put("isLoadMoreAvail", response.body().getData() != null && (response.body().getData().size()) == 50);
                                resultList.put("isBgRunning",false);
                                finalResultResponse.setData(resultList);
                                result.setValue(finalResultResponse);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskSolutionsResponse> call, Throwable t) {
                        DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                        finalResultResponse.setErrorModel(failure);
                        result.setValue(finalResultResponse);
                    }
                });
            }
        });
    }

    /**
     * Sends a like or dislike for an article. On success the wrapper carries no data, so success
     * shows as an unset error model. After publishing, the stored vote count is updated with
     * updateArticleVoteCount.
     */
    public MutableLiveData<DeskModelWrapper> updateArticleVote(long id, final boolean upVote) {
        final DeskModelWrapper<Object> responseWrapper = new DeskModelWrapper<>();
        final MutableLiveData<DeskModelWrapper> responseLiveData = new MutableLiveData<>();
        sendAPIWithoutAuthorisation(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    responseLiveData.postValue(responseWrapper);
                }else {
                    Call<ResponseBody> networkCall;
                    if (upVote) {
                        networkCall = mNetworkInterface.likeArticle(id, options, oAuthToken);
                    } else {
                        networkCall = mNetworkInterface.dislikeArticle(id, options, oAuthToken);
                    }
                    networkCall.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                                responseLiveData.setValue(responseWrapper);
                            } else {
                                // The LiveData is set before the database update, so observers
                                // react before the local count changes.
                                responseLiveData.setValue(responseWrapper);
                                mDeskPortalSDKDB.updateArticleVoteCount(id, upVote);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            responseLiveData.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return responseLiveData;
    }

    /**
     * Publishes stored attachments at once. Then, for a non-null response, it replaces the
     * article's stored attachments (delete, then insert) and publishes the list from the response.
     */
    public LiveData<List<DeskAttachmentResponse>> getSolutionAttachments(long id) {
        MutableLiveData<List<DeskAttachmentResponse>> mSolutionAttachmentResponse = new MutableLiveData<>();
        // This synchronous database read runs on the calling thread, because setValue is used
        // here.
        mSolutionAttachmentResponse.setValue(mDeskPortalSDKDB.deskArticleAttachmentsDAO().getArticleAttchments(id));
        sendAPIWithoutAuthorisation(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                mNetworkInterface.getSolutionAttachments(id, options, oAuthToken).enqueue(new Callback<DeskSolutionAttachListResponse>() {
                    @Override
                    public void onResponse(Call<DeskSolutionAttachListResponse> call, Response<DeskSolutionAttachListResponse> response) {
                        // Only a non-null body replaces the stored attachments, so an error status
                        // keeps the old rows.
                        if(response.body() != null) {
                            mDeskPortalSDKDB.deskArticleAttachmentsDAO().deleteArticleAttachments(id);
                            mDeskPortalSDKDB.insertArticleAttachments(response.body().getData(), id);
                            mSolutionAttachmentResponse.setValue(response.body().getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskSolutionAttachListResponse> call, Throwable t) {

                    }
                });
            }
        });
        return mSolutionAttachmentResponse;
    }

    /**
     * Finds articles related to articleId. On a pre-request error or a transport failure, it falls
     * back to a database match on the title words. On any response it returns a map with
     * solutionList, or an empty map when nothing came back.
     */
    public MutableLiveData<HashMap> getRelatedArticles(final String []title, final long articleId, final long categId) {
        MutableLiveData<HashMap> mRelateArticles;
        final MutableLiveData<HashMap> result = mRelateArticles = new MutableLiveData<>();
        sendAPIWithoutAuthorisation(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                // The fallback uses setValue from run(), unlike the postValue error branches
                // elsewhere in this file.
                if(getErrorModel() != null){
                    mRelateArticles.setValue(mDeskPortalSDKDB.getRelatedArticles(title, articleId));
                }else {
                    options.put("solutionId", String.valueOf(articleId));
                    // Sends the id returned by getParentCategId(categId) as categoryId, not
                    // categId itself.
                    options.put("categoryId", String.valueOf(mDeskPortalSDKDB.getParentCategId(categId)));
                    mNetworkInterface.getRelatedArticles(options, oAuthToken).enqueue(new Callback<DeskSolutionsResponse>() {
                        @Override
                        public void onResponse(Call<DeskSolutionsResponse> call, Response<DeskSolutionsResponse> response) {
                            // Starts empty, so an error status or empty list publishes an empty
                            // map with no solutionList key.
                            HashMap<String, Object> resultList = new HashMap<>();
                            if (response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()) {
                                resultList = new HashMap<>();
                                resultList.put("solutionList", response.body().getData());
                            }
                            mRelateArticles.setValue(resultList);
                        }

                        @Override
                        public void onFailure(Call<DeskSolutionsResponse> call, Throwable t) {
                            mRelateArticles.setValue(mDeskPortalSDKDB.getRelatedArticles(title, articleId));
                        }
                    });
                }
            }
        });
        return result;
    }

    /**
     * Fetches the ticket form fields for one department; nothing is cached and each call makes a
     * request.
     */
    public MutableLiveData<DeskModelWrapper<ArrayList<DeskTicketFieldResponse>>> getTicketFields(long departmentId, boolean refresh) {
        MutableLiveData<DeskModelWrapper<ArrayList<DeskTicketFieldResponse>>> ticketFielsResponse = new MutableLiveData<>();
        DeskModelWrapper<ArrayList<DeskTicketFieldResponse>> responseWrapper = new DeskModelWrapper<>();
        sendAPIWithoutAuthorisation(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    ticketFielsResponse.postValue(responseWrapper);
                }else {
                    // The department id is sent as a string option.
                    options.put("departmentId", String.valueOf(departmentId));
                    mNetworkInterface.getTicketFields(options, oAuthToken).enqueue(new Callback<DeskTicketFieldList>() {
                        @Override
                        public void onResponse(Call<DeskTicketFieldList> call, Response<DeskTicketFieldList> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                                ticketFielsResponse.setValue(responseWrapper);
                            } else {
                                if (response.body() != null) {
                                    responseWrapper.setData(response.body().getData());
                                }
                                ticketFielsResponse.setValue(responseWrapper);
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskTicketFieldList> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            ticketFielsResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return ticketFielsResponse;
    }

    /**
     * Creates a ticket. isPrivateTicket picks both the endpoint and the sender: true uses
     * createTicket with oAuthToken through sendAPI, and false uses createGuestTicket with no token
     * through sendAPIWithoutAuthorisation.
     */
    public MutableLiveData<DeskModelWrapper<DeskCreateTicketResponse>> createNewTicket(JsonObject ticketRequest, boolean isPrivateTicket) {
        final DeskModelWrapper<DeskCreateTicketResponse> responseWrapper = new DeskModelWrapper<>();
        MutableLiveData<DeskModelWrapper<DeskCreateTicketResponse>> newTicketResponse = new MutableLiveData<>();
        DeskNetworkCall networkCall = new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    newTicketResponse.postValue(responseWrapper);
                }else {
                    Call<DeskCreateTicketResponse> call;
                    if (isPrivateTicket) {
                        call = mNetworkInterface.createTicket(ticketRequest, options, oAuthToken);
                    } else {
                        call = mNetworkInterface.createGuestTicket(ticketRequest, options);
                    }
                    call.enqueue(new Callback<DeskCreateTicketResponse>() {
                        @Override
                        public void onResponse(Call<DeskCreateTicketResponse> call, Response<DeskCreateTicketResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                                newTicketResponse.setValue(responseWrapper);
                            } else {
                                if (response.body() != null) {
                                    responseWrapper.setData(response.body());
                                }
                                newTicketResponse.setValue(responseWrapper);
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskCreateTicketResponse> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            newTicketResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        };
        // The same DeskNetworkCall goes to one of the two senders, so this branch and the one
        // inside run() must agree on isPrivateTicket.
        if(isPrivateTicket){
            sendAPI(networkCall);
        }else{
            sendAPIWithoutAuthorisation(networkCall);
        }
        return newTicketResponse;
    }

    /**
     * Reads the child community categories of parentId from the database only. No request is made,
     * so it shows whatever the last getCommunityList(boolean) stored.
     */
    public MutableLiveData<List<DeskCommunityResponse>> getCommunityList(long parentId) {
        MutableLiveData<List<DeskCommunityResponse>> data = new MutableLiveData<>();
        data.setValue(mDeskPortalSDKDB.deskCommunityCategoryDAO().getCommunityCategories(parentId));
        return data;
    }

    /**
     * Returns the stored community category whose id is categoryId, read synchronously on the
     * calling thread.
     */
    public MutableLiveData<DeskCommunityResponse> getParentId(long categoryId) {
        MutableLiveData<DeskCommunityResponse> data = new MutableLiveData<>();
        data.setValue(mDeskPortalSDKDB.deskCommunityCategoryDAO().getCommunityCategory(categoryId));
        return data;
    }

    /**
     * Publishes the root community categories (parent -1) from the database with isBGRefreshing
     * set. With returnLocalResponce and a non-empty cache, the request is skipped. On success all
     * stored categories are deleted, the new ones are inserted along with the forum category id
     * and department id, and the root list is re-read.
     */
    public MutableLiveData<DeskModelWrapper<DeskCommunityListResponse>> getCommunityList(boolean returnLocalResponce) {
        List<DeskCommunityResponse> communityResponseList = mDeskPortalSDKDB.deskCommunityCategoryDAO().getCommunityCategories(-1L);
        final DeskModelWrapper<DeskCommunityListResponse> responseWrapper = new DeskModelWrapper<>();
        // The cache counts only when the list is non-null and non-empty; an empty table always
        // leads to a request.
        if(communityResponseList != null && !communityResponseList.isEmpty()){
            DeskCommunityListResponse response = new DeskCommunityListResponse();
            response.isBGRefreshing(true);
            response.setData(communityResponseList);
            responseWrapper.setData(response);
            mCommunityList.setValue(responseWrapper);
            if(returnLocalResponce){
                return mCommunityList;
            }
        }
        sendAPIWithoutAuthorisation(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    mCommunityList.postValue(responseWrapper);
                }else {
                    mNetworkInterface.getCommunityList(options, oAuthToken).enqueue(new Callback<DeskCommunityListResponse>() {
                        @Override
                        public void onResponse(Call<DeskCommunityListResponse> call, Response<DeskCommunityListResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                                mCommunityList.setValue(responseWrapper);
                            } else {
                                // Deletion happens only for a success status and before the
                                // insert, so an HTTP error keeps the old cache, while a success
                                // with a null body leaves the table empty.
                                mDeskPortalSDKDB.deskCommunityCategoryDAO().deleteCommunityCategories();
                                if (response.body() != null) {
                                    // insertCommunityCategories receives the forum category id and
                                    // department id from the file handler, so what is stored
                                    // depends on those settings.
                                    mDeskPortalSDKDB.insertCommunityCategories(response.body().getData(),fileHandler.getForumCategoryId(),fileHandler.getDepartmentId());
                                }
                                List<DeskCommunityResponse> communityList = mDeskPortalSDKDB.deskCommunityCategoryDAO().getCommunityCategories(-1L);
                                if(communityList.isEmpty()){
                                    DeskErrorModel noData = new DeskErrorModel(103, "noData");
                                    responseWrapper.setErrorModel(noData);
                                }
                                DeskCommunityListResponse response1 = new DeskCommunityListResponse();
                                response1.setData(communityList);
                                responseWrapper.setData(response1);
                                mCommunityList.setValue(responseWrapper);
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskCommunityListResponse> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            mCommunityList.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mCommunityList;
    }

    /**
     * Returns a downloaded ticket-thread attachment as a map from local file path to attachment
     * id. If a file already exists at getAttachmentPath, it is returned without a request.
     * Otherwise a DeskAttachmentNetworkCall downloads it, and that class's callback fills the same
     * wrapper and LiveData.
     */
    public MutableLiveData<DeskModelWrapper<HashMap>> getTicketThreadAttachment(long ticketId, long threadId, DeskAttachmentResponse deskAttachmentResponse) {
        final DeskModelWrapper<HashMap> responseWrapper = new DeskModelWrapper<>();
        final MutableLiveData<DeskModelWrapper<HashMap>> attachmentResponse = new MutableLiveData<>();
        // The path depends on the attachment id and name, so the same attachment seen again reuses
        // the stored file.
        String fileDirectory = fileHandler.getAttachmentPath(deskAttachmentResponse.getId(), deskAttachmentResponse.getName());
        File file = new File(fileDirectory);
        String attachmentID = deskAttachmentResponse.getId();
        HashMap<String, String> hashMap = new HashMap<>();
        if(file.exists()){
            hashMap.put(fileDirectory, attachmentID);
            responseWrapper.setData(hashMap);
            attachmentResponse.setValue(responseWrapper);
        }else {
            sendAPI(new DeskAttachmentNetworkCall() {
                @Override
                public void run() {
                    // The attachment, wrapper and LiveData are handed to the call before
                    // super.run() and before the download is enqueued, so the callback has them
                    // when the response arrives.
                    setAttachment(deskAttachmentResponse);
                    setAttachmentResponseWrapper(responseWrapper);
                    setAttachmentResponse(attachmentResponse);
                    super.run();
                    // If super.run() left an error model, no download is enqueued here.
                    if(getErrorModel() == null) {
                        mNetworkInterface.downloadTicketThreadAttachment(ticketId, threadId, attachmentID, options, oAuthToken).enqueue(callback);
                    }
                }
            });
        }
        return attachmentResponse;
    }

    /**
     * Same file-or-download flow as getTicketThreadAttachment, but the download is addressed by
     * ticket and comment id and sent with authorisation.
     */
    public MutableLiveData<DeskModelWrapper<HashMap>> getTicketCommentAttachment(long ticketId, long commentId, DeskAttachmentResponse deskAttachmentResponse) {
        final DeskModelWrapper<HashMap> responseWrapper = new DeskModelWrapper<>();
        final MutableLiveData<DeskModelWrapper<HashMap>> attachmentResponse = new MutableLiveData<>();
        String fileDirectory = fileHandler.getAttachmentPath(deskAttachmentResponse.getId(), deskAttachmentResponse.getName());
        File file = new File(fileDirectory);
        String attachmentID = deskAttachmentResponse.getId();
        HashMap<String, String> hashMap = new HashMap<>();
        if(file.exists()){
            hashMap.put(fileDirectory, attachmentID);
            responseWrapper.setData(hashMap);
            attachmentResponse.setValue(responseWrapper);
        }else {
            sendAPI(new DeskAttachmentNetworkCall() {
                @Override
                public void run() {
                    setAttachment(deskAttachmentResponse);
                    setAttachmentResponseWrapper(responseWrapper);
                    setAttachmentResponse(attachmentResponse);
                    super.run();
                    if(getErrorModel() == null) {
                        mNetworkInterface.downloadTicketCommentAttachment(ticketId, commentId, attachmentID, options, oAuthToken).enqueue(callback);
                    }
                }
            });
        }
        return attachmentResponse;
    }

    /**
     * Fetches the products of a department and publishes the raw list. A pre-request error, an
     * HTTP error (null body) and a transport failure all publish null instead of an error wrapper,
     * so observers must treat null as failure.
     */
    public MutableLiveData<ArrayList<DeskProductResponse>> getProducts(long deptId) {
        MutableLiveData<ArrayList<DeskProductResponse>> responseLiveData = new MutableLiveData<>();
        sendAPIWithoutAuthorisation(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseLiveData.postValue(null);
                }else {
                    options.put("departmentId", String.valueOf(deptId));
                    mNetworkInterface.getProducts(options, oAuthToken).enqueue(new Callback<DeskProductsList>() {
                        @Override
                        public void onResponse(Call<DeskProductsList> call, Response<DeskProductsList> response) {
                            if (response.body() != null) {
                                responseLiveData.setValue(response.body().getData());
                            } else {
                                responseLiveData.setValue(null);
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskProductsList> call, Throwable t) {
                            responseLiveData.setValue(null);
                        }
                    });
                }
            }
        });
        return responseLiveData;
    }

    /**
     * Posts a reply to a ticket. A returned thread is marked with type thread and the ticket id
     * and stored with insertTicketThread before it is published.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketThreadResponse>> reply(String ticketId, JsonObject jsonObject) {
        MutableLiveData<DeskModelWrapper<DeskTicketThreadResponse>> mReplyResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskTicketThreadResponse> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    mReplyResponse.postValue(responseWrapper);
                }else {
                    mNetworkInterface.reply(jsonObject, ticketId, options, oAuthToken).enqueue(new Callback<DeskTicketThreadResponse>() {
                        @Override
                        public void onResponse(Call<DeskTicketThreadResponse> call, Response<DeskTicketThreadResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                            } else {
                                if (response.body() != null) {
                                    DeskTicketThreadResponse thread = response.body();
                                    // Type and ticket id are set on the response object itself, so
                                    // the published data carries them too.
                                    thread.setType("thread");
                                    thread.setTicketId(Long.valueOf(ticketId));
                                    mDeskPortalSDKDB.deskTicketThreadDAO().insertTicketThread(thread);
                                    responseWrapper.setData(response.body());
                                }
                            }
                            mReplyResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onFailure(Call<DeskTicketThreadResponse> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            mReplyResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mReplyResponse;
    }

    /**
     * Adds a comment to a ticket. A returned comment gets the ticket id and type comment, is
     * stored with insertTicketComment, and is then published.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketCommentResponse>> addComment(String ticketId, JsonObject jsonObject) {
        MutableLiveData<DeskModelWrapper<DeskTicketCommentResponse>> mAddCommentResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskTicketCommentResponse> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    mAddCommentResponse.postValue(responseWrapper);
                }else {
                    mNetworkInterface.addComment(jsonObject, ticketId, options, oAuthToken).enqueue(new Callback<DeskTicketCommentResponse>() {
                        @Override
                        public void onResponse(Call<DeskTicketCommentResponse> call, Response<DeskTicketCommentResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                            } else {
                                if (response.body() != null) {
                                    DeskTicketCommentResponse comment = response.body();
                                    // Long.valueOf(ticketId) requires a numeric id string;
                                    // otherwise NumberFormatException is thrown inside the
                                    // callback.
                                    comment.setTicketId(Long.valueOf(ticketId));
                                    comment.setType("comment");
                                    mDeskPortalSDKDB.deskTicketCommentDAO().insertTicketComment(comment);
                                    responseWrapper.setData(response.body());
                                }
                            }
                            mAddCommentResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onFailure(Call<DeskTicketCommentResponse> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            mAddCommentResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mAddCommentResponse;
    }

    /**
     * Edits a comment. A returned comment gets the ticket id and type comment and is merged into
     * the database before it is published.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketCommentResponse>> updateComment(String ticketId, String commentId, JsonObject jsonObject) {
        MutableLiveData<DeskModelWrapper<DeskTicketCommentResponse>> mEditCommentResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskTicketCommentResponse> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    mEditCommentResponse.postValue(responseWrapper);
                }else {
                    mNetworkInterface.updateComment(jsonObject, ticketId, commentId, options, oAuthToken).enqueue(new Callback<DeskTicketCommentResponse>() {
                        @Override
                        public void onResponse(Call<DeskTicketCommentResponse> call, Response<DeskTicketCommentResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                            } else {
                                if (response.body() != null) {
                                    DeskTicketCommentResponse comment = response.body();
                                    comment.setTicketId(Long.valueOf(ticketId));
                                    comment.setType("comment");
                                    // updateTicketComment is used instead of an insert, so the
                                    // existing stored comment is updated.
                                    mDeskPortalSDKDB.updateTicketComment(comment);
                                    responseWrapper.setData(response.body());
                                }
                            }
                            mEditCommentResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onFailure(Call<DeskTicketCommentResponse> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            mEditCommentResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mEditCommentResponse;
    }

    /**
     * Deletes a comment on the server. For a success with a body, it sets data true and removes
     * the stored comment by its numeric commentId.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> deleteComment(String ticketId, String commentId) {
        MutableLiveData<DeskModelWrapper<Boolean>> status = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    status.postValue(responseWrapper);
                }else {
                    mNetworkInterface.deleteComment(ticketId, commentId, options, oAuthToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                            } else {
                                // A success with no body leaves data unset and the stored comment
                                // in place.
                                if (response.body() != null) {
                                    responseWrapper.setData(true);
                                    mDeskPortalSDKDB.deskTicketCommentDAO().deleteTicketComment(Long.valueOf(commentId));
                                }
                            }
                            status.setValue(responseWrapper);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setData(false);
                            status.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return status;
    }

    /**
     * Checks connectivity first. When offline, a toast is shown and the LiveData never gets a
     * value. When online, the status is set to Closed through updateTicket.
     */
    public MutableLiveData<Boolean> closeTicket(String ticketId) {
        MutableLiveData<Boolean> status = new MutableLiveData<>();
        if (DeskUtil.isConnectedToNetwork(mContext)) {
            sendAPI(new DeskNetworkCall(){
                @Override
                public void run() {
                    super.run();
                    JsonObject statusJson = new JsonObject();
                    statusJson.addProperty("status", "Closed");
                    mNetworkInterface.updateTicket(statusJson, ticketId, options, oAuthToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // isSuccessful() is true for 2xx codes, so any other status gives
                            // false, as does a transport failure.
                            status.setValue(response.isSuccessful());
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            status.setValue(false);
                        }
                    });
                }
            });
        } else {
            alertNetworkDisconnectivity();
        }
        return status;
    }

    /**
     * Sends a priority-only update for the ticket; data becomes true only for a success with a
     * non-null body.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> updatePriority(String ticketId, String priority) {
        MutableLiveData<DeskModelWrapper<Boolean>> status = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    status.postValue(responseWrapper);
                } else {
                    JsonObject priorityJson = new JsonObject();
                    priorityJson.addProperty("priority", priority);
                    mNetworkInterface.updateTicket(priorityJson, ticketId, options, oAuthToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                            } else {
                                if (response.body() != null) {
                                    responseWrapper.setData(true);
                                }
                            }
                            status.setValue(responseWrapper);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            status.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return status;
    }

    /**
     * Uploads a file given by a URI as a multipart form part named file. If the URI resolves to a
     * file path, that file is sent. Otherwise its content is first copied into the upload
     * directory under fileName. ind is copied onto the returned attachment with setIndex.
     */
    public MutableLiveData<DeskModelWrapper<DeskAttachment>> uploadAttachment(final String mime, final String fileName, final Uri fileURI, final int ind){
        MutableLiveData<DeskModelWrapper<DeskAttachment>> attachmentResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskAttachment> responseWrapper = new DeskModelWrapper<>();
        sendAPIWithoutAuthorisation(new DeskNetworkCall(){
            @Override
            public void run() {
                // File resolution happens before super.run(), so it runs whether or not a
                // pre-request error follows.
                String filePath = DeskUtil.getFilePath(mContext, fileURI);
                File file = null;
                if (filePath != null) {
                    file = new File(filePath);
                }
                try {
                    // The content resolver is opened only when no path was found.
                    // FileNotFoundException leaves file null, which ends in the 102 error below.
                    InputStream inputStream = file == null ? mContext.getContentResolver().openInputStream(fileURI) : null;
                    if (inputStream != null) {
                        fileHandler.writeFile(fileName, inputStream);
                        file = new File(fileHandler.getUploadAttachmentPath(fileName));
                    }
                }
                catch (FileNotFoundException ignored){}
                if(file != null && file.exists()) {
                    // RequestBody.create(MediaType, File) reads the file when the request is
                    // written; MediaType.parse returns null for a mime string it cannot parse.
                    MultipartBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", fileName,
                                    RequestBody.create(MediaType.parse(mime), file))
                            .build();
                   // super.run() is called only after the file is resolved, so a missing file
                   // skips it and goes straight to the error branch.
                   super.run();
                    if (getErrorModel() != null) {
                        responseWrapper.setErrorModel(getErrorModel());
                        attachmentResponse.postValue(responseWrapper);
                    } else {
                        mNetworkInterface.upload(requestBody, options, oAuthToken).enqueue(new Callback<DeskAttachment>() {
                            @Override
                            public void onResponse(Call<DeskAttachment> call, Response<DeskAttachment> response) {
                                if (response.errorBody() != null) {
                                    DeskErrorModel failure = new DeskErrorModel(102, "");
                                    try {
                                        failure.setErrorMsg(response.errorBody().string());
                                    } catch (IOException ignored) {
                                    }
                                    responseWrapper.setErrorModel(failure);
                                } else {
                                    if (response.body() != null) {
                                        response.body().setIndex(ind);
                                        responseWrapper.setData(response.body());
                                    }
                                }
                                attachmentResponse.setValue(responseWrapper);
                            }

                            @Override
                            public void onFailure(Call<DeskAttachment> call, Throwable t) {
                                DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                                responseWrapper.setErrorModel(failure);
                                attachmentResponse.setValue(responseWrapper);
                            }
                        });
                    }
                }else{
                    // No file found: a 102 error with an empty message is posted.
                    DeskErrorModel failure = new DeskErrorModel(102, "");
                    responseWrapper.setErrorModel(failure);
                    attachmentResponse.postValue(responseWrapper);
                }
            }
        });
        return attachmentResponse;
    }

    /**
     * Sends updateThread for the ticket and thread ids and, for a non-null body, merges the
     * returned thread into the database before publishing it.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketThreadResponse>> updateDraft(String ticketId, String threadId, JsonObject jsonObject) {
        MutableLiveData<DeskModelWrapper<DeskTicketThreadResponse>> mReplyResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskTicketThreadResponse> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    mReplyResponse.postValue(responseWrapper);
                }else {
                    mNetworkInterface.updateThread(jsonObject, ticketId, threadId, options, oAuthToken).enqueue(new Callback<DeskTicketThreadResponse>() {
                        @Override
                        public void onResponse(Call<DeskTicketThreadResponse> call, Response<DeskTicketThreadResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                            } else {
                                if (response.body() != null) {
                                    mDeskPortalSDKDB.updateTicketThread(response.body());
                                    responseWrapper.setData(response.body());
                                }
                            }
                            mReplyResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onFailure(Call<DeskTicketThreadResponse> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            mReplyResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mReplyResponse;
    }

    /**
     * Publishes database suggestions at once. When online, it then searches articles on the
     * server, inserts the results, and computes the suggestions again from the database, so the
     * second value covers both stored and fetched matches. When offline, only the local value is
     * published and a toast is shown.
     */
    public MutableLiveData<HashMap> search(final String searchString, boolean includeCategories, final boolean isKeywordMetricsNeeded) {
        MutableLiveData<HashMap> searchList = new MutableLiveData<>();
        HashMap searchSuggestion = mDeskPortalSDKDB.searchSuggestion(searchString, includeCategories);
        searchList.setValue(searchSuggestion);
        if(DeskUtil.isConnectedToNetwork(mContext)) {
            sendAPIWithoutAuthorisation(new DeskNetworkCall(){
                @Override
                public void run() {
                    super.run();
                    if(getErrorModel() == null) {
                        options.put("searchStr", searchString);
                        // When a KB category id is configured, it is sent as categoryId, matching
                        // the single category kept by getCategoryAndSolution.
                        if(!TextUtils.isEmpty(fileHandler.getKbCategoryId()))options.put("categoryId",fileHandler.getKbCategoryId());
                        mNetworkInterface.searchArticles(options,isKeywordMetricsNeeded,oAuthToken).enqueue(new Callback<DeskSolutionsResponse>() {
                            @Override
                            public void onResponse(Call<DeskSolutionsResponse> call, Response<DeskSolutionsResponse> response) {
                                // An HTTP error ends the callback, leaving the local suggestions
                                // published earlier as the final value.
                                if (response.errorBody() != null) {
                                    return;
                                }
                                if (response.body() != null) {
                                    mDeskPortalSDKDB.deskKBArticleDAO().insertKBArticles(response.body().getData());
                                    // Recomputed from the database after the insert, so this
                                    // second value replaces the first for observers.
                                    HashMap searchSuggestion = mDeskPortalSDKDB.searchSuggestion(searchString, includeCategories);
                                    searchList.setValue(searchSuggestion);
                                }
                            }
                            @Override
                            public void onFailure(Call<DeskSolutionsResponse> call, Throwable t) {

                            }
                        });
                    }
                }
            });
        }else{
            alertNetworkDisconnectivity();
        }
        return searchList;
    }

    /**
     * Stores a search term with the current time in epoch milliseconds, written as a string.
     */
    public void addSearchSuggestion(String string) {
        DeskSearchHistoryEntity searchHistory = new DeskSearchHistoryEntity();
        searchHistory.setValue(string);
        searchHistory.setTime(String.valueOf(System.currentTimeMillis()));
        mDeskPortalSDKDB.deskSearchHistoryDAO().insertSearchHistory(searchHistory);
    }

    /**
     * Same file-or-download flow as the ticket attachments, addressed by solution id and sent
     * without authorisation.
     */
    public MutableLiveData<DeskModelWrapper<HashMap>> getSolutionAttachment(long solutionId, DeskAttachmentResponse deskAttachmentResponse) {
        final DeskModelWrapper<HashMap> responseWrapper = new DeskModelWrapper<>();
        final MutableLiveData<DeskModelWrapper<HashMap>> attachmentResponse = new MutableLiveData<>();
        String fileDirectory = fileHandler.getAttachmentPath(deskAttachmentResponse.getId(), deskAttachmentResponse.getName());
        File file = new File(fileDirectory);
        String attachmentID = deskAttachmentResponse.getId();
        HashMap<String, String> hashMap = new HashMap<>();
        if(file.exists()){
            hashMap.put(fileDirectory, attachmentID);
            responseWrapper.setData(hashMap);
            attachmentResponse.setValue(responseWrapper);
        }else {
            // DeskAttachmentNetworkCall is given the attachment, wrapper and LiveData before
            // super.run(), as in the ticket attachment methods.
            sendAPIWithoutAuthorisation(new DeskAttachmentNetworkCall() {
                 @Override
                 public void run() {
                     setAttachment(deskAttachmentResponse);
                     setAttachmentResponseWrapper(responseWrapper);
                     setAttachmentResponse(attachmentResponse);
                     super.run();
                     if(getErrorModel() == null) {
                         mNetworkInterface.downloadSolutionAttachment(solutionId, attachmentID, options, oAuthToken).enqueue(callback);
                     }
                 }
            });
        }
        return attachmentResponse;
    }

    /**
     * Same file-or-download flow, addressed by topic id and sent without authorisation.
     */
    public MutableLiveData<DeskModelWrapper<HashMap>> getTopicAttachment(long topicId, DeskAttachmentResponse deskAttachmentResponse) {
        final DeskModelWrapper<HashMap> responseWrapper = new DeskModelWrapper<>();
        final MutableLiveData<DeskModelWrapper<HashMap>> attachmentResponse = new MutableLiveData<>();
        String fileDirectory = fileHandler.getAttachmentPath(deskAttachmentResponse.getId(), deskAttachmentResponse.getName());
        File file = new File(fileDirectory);
        String attachmentID = deskAttachmentResponse.getId();
        HashMap<String, String> hashMap = new HashMap<>();
        if(file.exists()){
            hashMap.put(fileDirectory, attachmentID);
            responseWrapper.setData(hashMap);
            attachmentResponse.setValue(responseWrapper);
        }else {
            sendAPIWithoutAuthorisation(new DeskAttachmentNetworkCall() {
                 @Override
                 public void run() {
                     setAttachment(deskAttachmentResponse);
                     setAttachmentResponseWrapper(responseWrapper);
                     setAttachmentResponse(attachmentResponse);
                     super.run();
                     if(getErrorModel() == null) {
                         mNetworkInterface.downloadTopicAttachment(topicId, attachmentID, options, oAuthToken).enqueue(callback);
                     }
                 }
            });
        }
        return attachmentResponse;
    }

    /**
     * Same file-or-download flow, addressed by topic and comment id and sent without
     * authorisation.
     */
    public MutableLiveData<DeskModelWrapper<HashMap>> getTopicCommentAttachment(long topicId, long commentId, DeskAttachmentResponse deskAttachmentResponse) {
        final DeskModelWrapper<HashMap> responseWrapper = new DeskModelWrapper<>();
        final MutableLiveData<DeskModelWrapper<HashMap>> attachmentResponse = new MutableLiveData<>();
        String fileDirectory = fileHandler.getAttachmentPath(deskAttachmentResponse.getId(), deskAttachmentResponse.getName());
        File file = new File(fileDirectory);
        String attachmentID = deskAttachmentResponse.getId();
        HashMap<String, String> hashMap = new HashMap<>();
        if(file.exists()){
            hashMap.put(fileDirectory, attachmentID);
            responseWrapper.setData(hashMap);
            attachmentResponse.setValue(responseWrapper);
        }else {
            sendAPIWithoutAuthorisation(new DeskAttachmentNetworkCall() {
                 @Override
                 public void run() {
                     setAttachment(deskAttachmentResponse);
                     setAttachmentResponseWrapper(responseWrapper);
                     setAttachmentResponse(attachmentResponse);
                     super.run();
                     if (getErrorModel() == null) {
                         mNetworkInterface.downloadTopicCommentAttachment(topicId, commentId, attachmentID, options, oAuthToken).enqueue(callback);
                     }
                 }
            });
        }
        return attachmentResponse;
    }

    /**
     * Shows a short toast with the no-internet message. Toast needs a thread with a Looper, so its
     * callers run on the main thread.
     */
    private void alertNetworkDisconnectivity(){
        Toast.makeText(mContext, mContext.getString(R.string.DeskPortal_Error_message_noInternet), Toast.LENGTH_SHORT).show();
    }

    /**
     * Works like uploadAttachment but goes through sendAPI and the community upload endpoint. A
     * success with no body also becomes a 102 error here.
     */
    public MutableLiveData<DeskModelWrapper<DeskAttachment>> uploadCommunityAttachment(final String mime, final String fileName, final Uri fileURI, final int ind) {
        final MutableLiveData<DeskModelWrapper<DeskAttachment>> attachmentResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskAttachment> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                String filePath = DeskUtil.getFilePath(mContext, fileURI);
                File file = null;
                if (filePath != null) {
                    file = new File(filePath);
                }
                try {
                    InputStream inputStream = file == null ? mContext.getContentResolver().openInputStream(fileURI) : null;
                    if (inputStream != null) {
                        fileHandler.writeFile(fileName, inputStream);
                        file = new File(fileHandler.getUploadAttachmentPath(fileName));
                    }
                } catch (FileNotFoundException ignored) {
                }
                if (file != null && file.exists()) {
                    MultipartBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", fileName,
                                    RequestBody.create(MediaType.parse(mime), file))
                            .build();
                    super.run();
                    if (getErrorModel() != null) {
                        responseWrapper.setErrorModel(getErrorModel());
                        attachmentResponse.postValue(responseWrapper);
                    } else {
                        mNetworkInterface.uploadCommunityAttachment(requestBody, options, oAuthToken).enqueue(new Callback<DeskAttachment>() {
                            @Override
                            public void onResponse(Call<DeskAttachment> call, Response<DeskAttachment> response) {
                                if (response.errorBody() != null) {
                                    DeskErrorModel failure = new DeskErrorModel(102, "");
                                    try {
                                        failure.setErrorMsg(response.errorBody().string());
                                    } catch (IOException ignored) {
                                    }
                                    responseWrapper.setErrorModel(failure);
                                } else {
                                    if (response.body() != null) {
                                        DeskAttachment deskAttachment = response.body();
                                        deskAttachment.setIndex(ind);
                                        responseWrapper.setData(deskAttachment);
                                    } else {
                                        DeskErrorModel failure = new DeskErrorModel(102, "");
                                        responseWrapper.setErrorModel(failure);
                                    }
                                }
                                attachmentResponse.setValue(responseWrapper);
                            }

                            @Override
                            public void onFailure(Call<DeskAttachment> call, Throwable t) {
                                DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                                responseWrapper.setErrorModel(failure);
                                attachmentResponse.setValue(responseWrapper);
                            }
                        });
                    }
                }else{
                    DeskErrorModel failure = new DeskErrorModel(102, "");
                    responseWrapper.setErrorModel(failure);
                    attachmentResponse.postValue(responseWrapper);
                }
            }
        });
        return attachmentResponse;
    }

    /**
     * Posts a comment on a topic. Unlike most methods here, every outcome, including the
     * main-thread callbacks, is delivered with postValue, so observers receive it asynchronously.
     */
    public MutableLiveData<DeskModelWrapper<DeskForumCommentResponse>> addCommunityComment(long topicId, JsonObject body) {
        MutableLiveData<DeskModelWrapper<DeskForumCommentResponse>> mAddCommentResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskForumCommentResponse> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    mAddCommentResponse.postValue(responseWrapper);
                }else {
                    mNetworkInterface.addCommunityComment(body, String.valueOf(topicId), options, oAuthToken).enqueue(new Callback<DeskForumCommentResponse>() {
                        @Override
                        public void onResponse(Call<DeskForumCommentResponse> call, Response<DeskForumCommentResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                            } else {
                                if (response.body() != null) {
                                    responseWrapper.setData(response.body());
                                } else {
                                    DeskErrorModel failure = new DeskErrorModel(102, "");
                                    responseWrapper.setErrorModel(failure);
                                }
                            }
                            mAddCommentResponse.postValue(responseWrapper);
                        }

                        @Override
                        public void onFailure(Call<DeskForumCommentResponse> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            mAddCommentResponse.postValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mAddCommentResponse;
    }

    /**
     * Creates a topic and asks for attachments to be included in the returned topic; nothing is
     * stored locally.
     */
    public MutableLiveData<DeskModelWrapper<DeskForumResponse>> addNewTopic(JsonObject body) {
        MutableLiveData<DeskModelWrapper<DeskForumResponse>> mAddTopoicResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskForumResponse> responseWrapper = new DeskModelWrapper<>();

        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    mAddTopoicResponse.postValue(responseWrapper);
                }else{
                    // include=attachments makes the returned topic carry its attachments, as in
                    // getTopicDetails.
                    options.put("include", "attachments");
                    mNetworkInterface.addNewTopic(body, options, oAuthToken).enqueue(new Callback<DeskForumResponse>() {
                        @Override
                        public void onResponse(Call<DeskForumResponse> call, Response<DeskForumResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                            } else{
                                if(response.body() != null){
                                    responseWrapper.setData(response.body());
                                }
                            }
                            mAddTopoicResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onFailure(Call<DeskForumResponse> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            mAddTopoicResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mAddTopoicResponse;
    }

    /**
     * Like getDepartmentsList, this keeps the followed ids in a shared field and returns that
     * field as it is once it holds data. An error result leaves data null, so the next call
     * fetches again.
     */
    public MutableLiveData<DeskModelWrapper<ArrayList<String>>> getFollowingCategoriesList() {
        if (followingCategoryIdsList.getValue() != null && followingCategoryIdsList.getValue().getData() != null) {
            return followingCategoryIdsList;
        }
        final DeskModelWrapper<ArrayList<String>> responseWrapper = new DeskModelWrapper<>();

        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    followingCategoryIdsList.postValue(responseWrapper);
                }else {
                    mNetworkInterface.getFollowedCategories(options, oAuthToken).enqueue(new Callback<ArrayList<DeskFollowedCategory>>() {
                        @Override
                        public void onResponse(Call<ArrayList<DeskFollowedCategory>> call, Response<ArrayList<DeskFollowedCategory>> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                                followingCategoryIdsList.setValue(responseWrapper);
                            } else {
                                if (response.body() != null) {
                                    // The body is turned into id strings, the same form as the
                                    // String.valueOf(categoryId) entries that handleFailure adds
                                    // and removes.
                                    ArrayList<String> categoryIdList = formFollowedCategoryIds(response.body());
                                    responseWrapper.setData(categoryIdList);
                                } else {
                                    DeskErrorModel failure = new DeskErrorModel(102, "");
                                    responseWrapper.setErrorModel(failure);
                                }
                                followingCategoryIdsList.setValue(responseWrapper);
                            }
                        }

                        @Override
                        public void onFailure(Call<ArrayList<DeskFollowedCategory>> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            followingCategoryIdsList.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return followingCategoryIdsList;
    }

    /**
     * Maps each followed category to its id, keeping order; an empty body gives an empty list.
     */
    private ArrayList<String> formFollowedCategoryIds(ArrayList<DeskFollowedCategory> body) {
        ArrayList<String> categoryIdList = new ArrayList<>();
        for (DeskFollowedCategory item : body) {
            categoryIdList.add(item.getId());
        }
        return categoryIdList;
    }

    /**
     * Follows or unfollows a category. A success does not touch followingCategoryIdsList. Every
     * failure path calls handleFailure, which moves the id the opposite way to the request.
     * Example: a failed follow of 9 removes "9" from the list, and a failed unfollow of 9 adds it
     * back.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> followCategory(final long categoryId, final boolean unFollow) {
        MutableLiveData<DeskModelWrapper<Boolean>> followResponse = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();

        sendAPI(new DeskNetworkCall() {
                @Override
                public void run() {
                    super.run();
                    // handleFailure runs before the error is posted, so the id list is corrected
                    // before observers see the error.
                    if (getErrorModel() != null) {
                        handleFailure();
                        responseWrapper.setErrorModel(getErrorModel());
                        followResponse.postValue(responseWrapper);
                    } else {
                        Call<ResponseBody> networkCall;
                        if (unFollow) {
                            networkCall = mNetworkInterface.unFollowCategory(String.valueOf(categoryId), options, oAuthToken);
                        } else {
                            networkCall = mNetworkInterface.followCategory(String.valueOf(categoryId), options, oAuthToken);
                        }
                        networkCall.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.errorBody() != null) {
                                    handleFailure();
                                    DeskErrorModel failure = new DeskErrorModel(102, "");
                                    try {
                                        failure.setErrorMsg(response.errorBody().string());
                                    } catch (IOException ignored) {
                                    }
                                    responseWrapper.setErrorModel(failure);
                                    followResponse.setValue(responseWrapper);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                handleFailure();
                                DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                                responseWrapper.setErrorModel(failure);
                                followResponse.setValue(responseWrapper);
                            }
                        });
                    }

                }

                // reverts the locally cached follow state when the request fails
                private void handleFailure() {
                    // Nothing changes when the list was never loaded, since modelData or its data
                    // is null.
                    DeskModelWrapper<ArrayList<String>> modelData = followingCategoryIdsList.getValue();
                    if (modelData != null && modelData.getData() != null) {
                        ArrayList<String> dataList = modelData.getData();
                        // remove drops only the first equal string, and add appends without
                        // checking for an existing entry.
                        if (!unFollow) {
                            dataList.remove(String.valueOf(categoryId));
                        } else {
                            dataList.add(String.valueOf(categoryId));
                        }
                        modelData.setData(dataList);
                        followingCategoryIdsList.setValue(modelData);
                    }
                }
            });
        return followResponse;
    }

    /**
     * Follows or unfollows a topic and sets data true on success. Topics keep no local follow
     * list, so nothing is changed back on failure.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> followTopic(final long topicId, final boolean unFollow) {
        MutableLiveData<DeskModelWrapper<Boolean>> followResponse = new MutableLiveData<DeskModelWrapper<Boolean>>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<Boolean>();

        sendAPI(new DeskNetworkCall() {
                @Override
                public void run() {
                    super.run();
                    if (getErrorModel() != null) {
                        responseWrapper.setErrorModel(getErrorModel());
                        followResponse.postValue(responseWrapper);
                    } else {
                        Call<ResponseBody> networkCall;
                        if (unFollow) {
                            networkCall = mNetworkInterface.unFollowTopic(String.valueOf(topicId), options, oAuthToken);
                        } else {
                            networkCall = mNetworkInterface.followTopic(String.valueOf(topicId), options, oAuthToken);
                        }
                        networkCall.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.errorBody() != null) {
                                    DeskErrorModel failure = new DeskErrorModel(102, "");
                                    try {
                                        failure.setErrorMsg(response.errorBody().string());
                                    } catch (IOException ignored) {
                                    }
                                    responseWrapper.setErrorModel(failure);
                                    followResponse.setValue(responseWrapper);
                                } else {
                                    responseWrapper.setData(true);
                                    followResponse.setValue(responseWrapper);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                                responseWrapper.setErrorModel(failure);
                                followResponse.setValue(responseWrapper);
                            }
                        });
                    }
                }
            });
        return followResponse;
    }

    /**
     * Votes for a topic. Success sets data true; HTTP errors and transport failures set a 102
     * error.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> voteTopic(final long topicId) {
        MutableLiveData<DeskModelWrapper<Boolean>> followResponse = new MutableLiveData<DeskModelWrapper<Boolean>>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<Boolean>();

        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    followResponse.postValue(responseWrapper);
                } else {
                    mNetworkInterface.voteTopic(String.valueOf(topicId), options, oAuthToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                                followResponse.setValue(responseWrapper);
                            } else {
                                responseWrapper.setData(true);
                                followResponse.setValue(responseWrapper);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            followResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return followResponse;
    }

    /**
     * Updates a topic by id with the given body, asking for attachments to be included in the
     * returned topic; nothing is stored locally.
     */
    public MutableLiveData<DeskModelWrapper<DeskForumResponse>> updateTopic(long topicID, JsonObject body) {
        MutableLiveData<DeskModelWrapper<DeskForumResponse>> mAddTopoicResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskForumResponse> responseWrapper = new DeskModelWrapper<>();

        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    mAddTopoicResponse.postValue(responseWrapper);
                }else{
                    options.put("include", "attachments");
                    mNetworkInterface.updateTopic(String.valueOf(topicID), body, options, oAuthToken).enqueue(new Callback<DeskForumResponse>() {
                        @Override
                        public void onResponse(Call<DeskForumResponse> call, Response<DeskForumResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                            } else{
                                if(response.body() != null){
                                    responseWrapper.setData(response.body());
                                }
                            }
                            mAddTopoicResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onFailure(Call<DeskForumResponse> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            mAddTopoicResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mAddTopoicResponse;
    }

    /**
     * Fetches a page of topic drafts using from and limit; only non-null bodies are published, and
     * there is no error wrapper.
     */
    public MutableLiveData<DeskCommunityTopicDraftListResponse> getDraftList(int from, int limit) {
        MutableLiveData<DeskCommunityTopicDraftListResponse> mDraftList = new MutableLiveData<>();
        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                options.put("from",String.valueOf(from));
                options.put("limit",String.valueOf(limit));
                mNetworkInterface.getDraftList(options,oAuthToken).enqueue(new Callback<DeskCommunityTopicDraftListResponse>() {
                    @Override
                    public void onResponse(Call<DeskCommunityTopicDraftListResponse> call, Response<DeskCommunityTopicDraftListResponse> response) {
                        DeskCommunityTopicDraftListResponse draftResponse = response.body();
                        if(draftResponse != null){
                            mDraftList.setValue(draftResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskCommunityTopicDraftListResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            }
        });
        return mDraftList;
    }

    /**
     * Works only when online, and shows a toast otherwise. It fetches a topic with attachments by
     * string id and sets the body as it is, which may be null.
     */
    public MutableLiveData<DeskForumResponse> getSingleTopic(String topicId) {
        MutableLiveData<DeskForumResponse> mGetSingleTopic = new MutableLiveData<>();
        if(DeskUtil.isConnectedToNetwork(mContext)) {
            sendAPI(new DeskNetworkCall() {
                @Override
                public void run() {
                    super.run();
                    options.put("include","attachments");
                    mNetworkInterface.getSingleTopic(topicId,options,oAuthToken).enqueue(new Callback<DeskForumResponse>() {
                        @Override
                        public void onResponse(Call<DeskForumResponse> call, Response<DeskForumResponse> response) {
                            mGetSingleTopic.setValue(response.body());
                        }

                        @Override
                        public void onFailure(Call<DeskForumResponse> call, Throwable t) {
                        }
                    });
                }
            });
        }else{
            alertNetworkDisconnectivity();
        }
        return mGetSingleTopic;
    }

    /**
     * Sends feedback for an article without authorisation. Success sets data true and needs no
     * body.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> articleFeedback(long selectedId,JsonObject feedBackStatement) {
        MutableLiveData<DeskModelWrapper<Boolean>> feedbackResponse = new MutableLiveData<>();
        DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();

        sendAPIWithoutAuthorisation(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    responseWrapper.setErrorModel(getErrorModel());
                    feedbackResponse.postValue(responseWrapper);
                }else{
                    mNetworkInterface.articleFeedback(selectedId, feedBackStatement, options,oAuthToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                                feedbackResponse.setValue(responseWrapper);
                            } else {
                                responseWrapper.setData(true);
                                feedbackResponse.setValue(responseWrapper);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            feedbackResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return feedbackResponse;
    }

    /**
     * Deletes a topic. Data becomes true only for a success with a non-null body, and no local
     * rows are touched.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> deleteTopic(String topicId) {
        MutableLiveData<DeskModelWrapper<Boolean>> status = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();

        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    status.postValue(responseWrapper);
                } else {
                    mNetworkInterface.deleteTopic(topicId,options, oAuthToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                try {
                                    failure.setErrorMsg(response.errorBody().string());
                                } catch (IOException ignored) {
                                }
                                responseWrapper.setErrorModel(failure);
                            } else {
                                if (response.body() != null) {
                                    responseWrapper.setData(true);
                                }
                            }
                            status.setValue(responseWrapper);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            status.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return status;
    }

    /**
     * Synchronous database read that wraps the list from getCreateTopicCommunityList(-1L) with no
     * network request.
     */
    public MutableLiveData<DeskModelWrapper<ArrayList<DeskCommunityResponse>>> getCreateTopicCommunityList() {
        MutableLiveData<DeskModelWrapper<ArrayList<DeskCommunityResponse>>> data = new MutableLiveData<>();
        ArrayList<DeskCommunityResponse> createTopicList = mDeskPortalSDKDB.getCreateTopicCommunityList(-1L);
        DeskModelWrapper<ArrayList<DeskCommunityResponse>> responseWrapper = new DeskModelWrapper<>();
        responseWrapper.setData(createTopicList);
        data.setValue(responseWrapper);
        return data;
    }

    /**
     * Moves a topic with the given body and returns a plain Boolean, not a wrapper.
     */
    public MutableLiveData<Boolean> moveTopic(long id, JsonObject map) {
        MutableLiveData<Boolean> moveTopicResponse = new MutableLiveData<>();
        DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                if(getErrorModel() != null){
                    moveTopicResponse.postValue(false);
                }else {
                    mNetworkInterface.moveTopic(String.valueOf(id), map, options, oAuthToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Only a response with a body gives true; an HTTP error has a null
                            // body and gives false.
                            if (response.body() != null) {
                                moveTopicResponse.setValue(true);
                            } else {
                                moveTopicResponse.setValue(false);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            moveTopicResponse.setValue(false);
                        }
                    });
                }
            }
        });
        return moveTopicResponse;
    }

    /**
     * Looks up an article by permalink instead of id. The cache is not checked first because the
     * id is known only once the response arrives; the body is merged and re-read by the id it
     * carries.
     */
    public MutableLiveData<DeskModelWrapper<DeskSolutionResponse>> getSolutionDetails(String lastPartOfURL) {
        MutableLiveData<DeskModelWrapper<DeskSolutionResponse>> mDeskSolutionDetails = new MutableLiveData<>();
        final DeskModelWrapper<DeskSolutionResponse> responseWrapper = new DeskModelWrapper<>();
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mDeskSolutionDetails.postValue(responseWrapper);
                } else {
                    // lastPartOfURL is sent as the permalink option.
                    options.put("permalink", lastPartOfURL);
                    mNetworkInterface.getSolutionWithPermaLink(options, oAuthToken).enqueue(new Callback<DeskSolutionResponse>() {
                        @Override
                        public void onResponse(Call<DeskSolutionResponse> call, Response<DeskSolutionResponse> response) {
                            if (response.body() != null) {
                                mDeskPortalSDKDB.updateKBArticle(response.body());
                                DeskSolutionResponse deskSolutionResponse = mDeskPortalSDKDB.deskKBArticleDAO().getKBArticle(response.body().getId());
                                responseWrapper.setData(deskSolutionResponse);
                                mDeskSolutionDetails.setValue(responseWrapper);
                            } else{
                                // Any null body becomes a 102 error. The error body's text is used
                                // as the message when there is one, and the message stays empty
                                // otherwise.
                                DeskErrorModel failure = new DeskErrorModel(102, "");
                                if(response.errorBody() != null) {
                                    try {
                                        failure.setErrorMsg(response.errorBody().string());
                                    } catch (IOException ignored) {
                                    }
                                }
                                responseWrapper.setErrorModel(failure);
                                mDeskSolutionDetails.setValue(responseWrapper);
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskSolutionResponse> call, Throwable t) {
                            DeskErrorModel failure = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(failure);
                            mDeskSolutionDetails.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mDeskSolutionDetails;
    }

    /**
     * Two-step push registration: it fetches an installation id, stores it with setInsId, and
     * registers pToken with that id through registerForPush with pNeedToRegister true and no
     * callback.
     */
    public void getInsIdAndRegister(String pToken){
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                mNetworkInterface.getInsId(options, oAuthToken).enqueue(new Callback<JsonObject>(){
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.e("DESKINSID","response "+response);
                        if(response.body() != null){
                            // The id is stored before registration starts, so it is kept even if
                            // the registration request fails.
                            fileHandler.setInsId(response.body().get("insId").getAsString());
                            registerForPush(pToken, response.body().get("insId").getAsString(), true,null);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.e("DESKINSID","failed ");
                    }
                });
            }
        });
    }

    /**
     * Registers or unregisters pToken for push. The options carry the app id, package name, OS
     * release, device details, installation id and the bare token. pCallBack runs after either a
     * response or a failure.
     */
    public void registerForPush(String pToken, String pInsId, boolean pNeedToRegister, Runnable pCallBack) {
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                // With no token, nothing is sent and pCallBack is not run.
                if(TextUtils.isEmpty(oAuthToken))return;
                // The prefix is removed so only the bare token goes into the authtoken option,
                // while the full oAuthToken is still passed to the call.
                String authtoken = oAuthToken.replace("Zoho-oauthtoken ", "");
                options.put("appId",fileHandler.getAppId());
                options.put("nfChannel", "CNS");
                options.put("bundleId", mContext.getPackageName());
                options.put("nfId", pToken);
                options.put("sInfo", Build.VERSION.RELEASE);
                options.put("dInfo",DeskUtil.getInstance(mContext).getDeviceDetails());
                options.put("insId",pInsId);
                options.put("osCode","android");
                options.put("authtoken",authtoken);

                Call<ResponseBody> call;
                // pNeedToRegister selects register or unregister, and the boolean passed to each
                // matches it.
                if(pNeedToRegister) {
                    call = mNetworkInterface.register(options,true,oAuthToken);
                }else{
                    call = mNetworkInterface.unregister(options,false,oAuthToken);
                }
                call.enqueue(new Callback<ResponseBody>(){
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // only the status code is logged, the request may carry the auth token
                        Log.e("DESKRegister","response "+response.code());
                        // The callback runs for any HTTP status, so it marks that the request
                        // finished, not that it succeeded.
                        if(pCallBack != null)pCallBack.run();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("DESKRegister","failed ");
                        if(pCallBack != null)pCallBack.run();
                    }
                });
            }
        });
    }

    /**
     * Fetches community preferences with authorisation; only non-null bodies are published.
     */
    public MutableLiveData<DeskCommunityPreference> getCommunityPreference() {
        MutableLiveData<DeskCommunityPreference> communityPreferenceMutableLiveData = new MutableLiveData<>();
        sendAPI(new DeskNetworkCall(){
            @Override
            public void run() {
                super.run();
                mNetworkInterface.getCommunityPreferences(options,oAuthToken).enqueue(new Callback<DeskCommunityPreference>() {
                    @Override
                    public void onResponse(Call<DeskCommunityPreference> call, Response<DeskCommunityPreference> response) {
                        DeskCommunityPreference preference = response.body();
                        if(preference != null){
                            communityPreferenceMutableLiveData.setValue(preference);
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskCommunityPreference> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            }
        });
        return  communityPreferenceMutableLiveData;
    }
}
