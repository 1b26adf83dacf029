/*
 * Serves as the single entry point that host apps call to configure a help-desk portal SDK, sign
 * users in and out, fetch ticket data and open the SDK's screens. A lazily created singleton holds
 * the Application, an IAM client, a file handler for stored flags and a repository for API calls,
 * while the data center and the last user token are static and shared with static helpers. Host
 * apps are expected to call getInstance, then initDesk (which sets the data center and creates the
 * repository), then initIAMSDK, and only then setUserToken or the data methods. Screen launchers
 * first resolve portal configuration, either already stored (a String) or as a Retrofit Call that
 * is enqueued, and then check feature flags and sign-in before navigating.
 */
package com.zoho.deskportalsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;

import com.zoho.accounts.clientframework.IAMClientSDK;
import com.zoho.accounts.clientframework.IAMErrorCodes;
import com.zoho.accounts.clientframework.IAMToken;
import com.zoho.accounts.clientframework.IAMTokenCallback;
import com.zoho.commons.ChatComponent;
import com.zoho.deskportalsdk.android.activity.DeskMainActivity;
import com.zoho.deskportalsdk.android.activity.DeskNewTicketArchActivity;
import com.zoho.deskportalsdk.android.activity.DeskTicketDetailsActivity;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.localdata.DeskPortalSDKDatabase;
import com.zoho.deskportalsdk.android.network.DeskCallback;
import com.zoho.deskportalsdk.android.network.DeskConfigResponse;
import com.zoho.deskportalsdk.android.network.DeskNewTicketData;
import com.zoho.deskportalsdk.android.network.DeskProfileResponse;
import com.zoho.deskportalsdk.android.repository.DeskAPIProviderRepository;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskInitCallback;
import com.zoho.deskportalsdk.android.util.DeskUser;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.livechat.android.ZohoLiveChat;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZohoDeskPortalSDK {

    /**
     * Single shared instance, created on the first getInstance call and never replaced afterwards;
     * static helpers such as getDomain read the Application through it.
     */
    private static ZohoDeskPortalSDK instance;

    private Application application;

    private DeskFileHandler fileHandler;

    /**
     * Static so getDomain can read it without an instance; it stays US until initDesk assigns
     * another value, so anything reading it before initDesk sees the US default.
     */
    private static DataCenter dc = DataCenter.US;

    /**
     * Last user token handed to setTokenToIAM; startOuthToken falls back to exchanging it through
     * getRemoteToken, and clearDeskPortalData resets it to null.
     */
    private static String jwtSecretId;

    /**
     * Non-null only after initDesk; setUserToken and setGuestUserDetails treat null as "Desk not
     * initiated" and stop there.
     */
    private ZohoDeskImpl deskApi;

    private IAMClientSDK clientSDK;

    /**
     * Set by initIAMSDK when both client id and secret are given; whether it is empty decides
     * whether setUserToken fetches the portal configuration first, and whether startOuthToken uses
     * getToken or getRemoteToken.
     */
    private String iamClientId;

    /**
     * Null until initDesk; checkUserAndThrowException reports that as an init error, while the
     * launcher methods dereference it directly and therefore need initDesk to have run.
     */
    private DeskAPIProviderRepository apiProviderRepository;

    /**
     * Comma-separated scope list passed unchanged to the IAM client init in initIAMSDK.
     */
    private static final String SCOPES = "ZohoSupport.tickets.READ,ZohoSupport.articles.READ,ZohoSupport.articles.CREATE," +
            "ZohoSupport.articles.UPDATE,ZohoSupport.articles.DELETE,ZohoSupport.tickets.CREATE,ZohoSupport.tickets.UPDATE,ZohoSupport.basic.CREATE," +
            "ZohoSupport.basic.READ,ZohoSupport.settings.READ,ZohoDiscussions.basic.ALL";

    /**
     * Data center is used to add the respective domain for selected DC
     */
    public enum DataCenter{
        /**
         * The value for US DC
         */
        US("us"),
        /**
         * The value for EU DC
         */
        EU("eu"),
        /**
         * The value for CN DC
         */
        CN("cn");
        /**
         * Lowercase code returned by getDCVal; the branching in this class switches on the enum
         * constant itself rather than on this string.
         */
        private String dc;

        DataCenter (String dc){
            this.dc = dc;
        }
        public String getDCVal(){
            return dc;
        }
    }

    public static class Logger {
        /**
         * Static, so enabling it once applies process-wide; initIAMSDK reads it only at init time
         * to turn on the IAM client's logs, so enableLogs must come before initIAMSDK for that
         * effect.
         */
        private static boolean isLogsEnabled;

        /**
         * Show logs to the logcat
         */
        public static void enableLogs() {
            isLogsEnabled = true;
        }

        /**
         * Disable the logs in logcat
         */
        public static void disableLogs() {
            isLogsEnabled = false;
        }

        /**
         * Check whether Logs enabled
         */
        public static boolean isLogsEnabled() {
            return isLogsEnabled;
        }

    }

    /**
     * Private so getInstance is the only way to create the object; the IAM client and file handler
     * are obtained with the application context rather than an activity.
     */
    private ZohoDeskPortalSDK(Application application){
        this.application = application;
        this.clientSDK = IAMClientSDK.getInstance(application.getApplicationContext());
        this.fileHandler = DeskFileHandler.getInstance(application.getApplicationContext());
        // Set during construction, which always precedes initLiveChat since that is an instance
        // method, so the property is already in place whenever chat init runs.
        System.setProperty("salesiqpackageres", "com.zoho.deskportalsdk");
    }

    /**
     * Only the first call's Application is kept; later calls return the existing instance and
     * ignore their argument.
     */
    public static ZohoDeskPortalSDK getInstance(Application application){
        if(instance == null) {
            instance = new ZohoDeskPortalSDK(application);
            // The database file is deleted only when the singleton is first created, not on later
            // getInstance calls.
            application.getApplicationContext().deleteDatabase("DeskData.db");
        }
        return instance;
    }

    /**
     * Exchanges the user token for IAM tokens; completion does not report success directly but
     * hands the caller's callback to getProfileInfo, so the caller hears onUserSetSuccess or
     * onException from the profile fetch instead.
     */
    private void setTokenToIAMAfterCheck(final String token, final DeskCallback.DeskSetUserCallback callback){
        clientSDK.getRemoteToken(token, new IAMTokenCallback() {
            @Override
            public void onTokenFetchInitiated() {
                DeskUtil.checkAndLogMessage("User fetch init");
            }

            @Override
            public void onTokenFetchComplete(IAMToken iamToken) {
                DeskUtil.checkAndLogMessage("User fetch completed");
                // The accounts-user flag is recorded before the profile request starts, so it is
                // already true while that request runs.
                DeskUtil.getInstance(application.getApplicationContext()).isAccountsUserSet(true);
                apiProviderRepository.getProfileInfo(callback);
            }

            @Override
            public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
                DeskUtil.checkAndLogMessage("User fetch failed "+iamErrorCodes.getDescription());
                // IAM failures reach the caller with only the IAM error description as the
                // exception message.
                callback.onException(new DeskCallback.DeskException(iamErrorCodes.getDescription()));
            }
        });
    }

    /**
     * Records the token first so startOuthToken can reuse it, then replaces any user the local
     * store still counts as signed in before the new token is exchanged.
     */
    private void setTokenToIAM(final String token, final DeskCallback.DeskSetUserCallback callback){
        jwtSecretId = token;
        if ((clientSDK != null) && fileHandler.isUserSignedIn()) {
            // Both outcomes restart from setUserToken, so its validation runs again. In every path
            // clearDeskPortalData has run by then, so iamClientId is null on that pass and
            // setUserToken takes its branch for a missing client id.
            removeUser(new DeskCallback.DeskRemoveUserCallback() {
                @Override
                public void onUserRemoveSuccess() {
                    setUserToken(token, callback);
                }

                @Override
                public void onException(DeskCallback.DeskException ex) {
                    // When revocation failed, IAM still holds a user and removeUser has already
                    // cleared local data; when IAM had no user, removeUser cleared nothing, so
                    // local data is cleared here before retrying.
                    if (!clientSDK.isUserSignedIn()) {
                        clearDeskPortalData();
                    }
                    setUserToken(token, callback);
                }
            });
            return;
        }
        // Reached when the local store records no signed-in user; the token goes straight to IAM
        // without any removal step.
        setTokenToIAMAfterCheck(token, callback);
    }

    /**
     * Initiate live chat (SalesIQ) for the Desk SDK, using the keys of the selected data center
     * @param appKey, The app key of your app
     * @param accessKey, The access key of your app
     * @param portal, Connected portal name
     */
    public void initLiveChat(String appKey, String accessKey, String portal){
        // Skips with a log when keys are empty, when live chat has already been initiated (the
        // stored flag set below) or before getInstance, so repeated initDesk calls do not
        // initialise chat twice.
        if(instance != null && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(accessKey) && !fileHandler.isLiveChatInitiated()) {
            DeskUtil.checkAndLogMessage("Live Chat initiated");
            // Keys get a data-center suffix: appKey "k" becomes "k_EU" for EU and "k_CN" for CN,
            // while US has no case and keeps "k". The static dc must already hold the portal's
            // center, which initDesk assigns just before calling this.
            switch (ZohoDeskPortalSDK.dc){
                case EU:
                    appKey = appKey+"_EU";
                    accessKey = accessKey+"_EU";
                    break;
                case CN:
                    appKey = appKey+"_CN";
                    accessKey = accessKey+"_CN";
                    break;
            }
            ZohoLiveChat.init(instance.application,appKey, accessKey, portal);
            // Chat language is taken from the locale DeskUtil reports at this moment; it is not
            // updated later by this class.
            ZohoLiveChat.Chat.setLanguage(DeskUtil.getInstance(application).getLocale());
            ZohoLiveChat.Chat.setVisibility(ChatComponent.Operator_Image,true);
            // Persisting the flag makes later init attempts skip, and it is what enables the push,
            // notification, visitor and chat-window calls elsewhere in this class.
            fileHandler.isLiveChatInitiated(true);
        }else {
            DeskUtil.checkAndLogMessage("Live chat is not enabled for this app");
        }
    }

    /**
     * Init IAM SDK with the passed client id
     * This is done to create an account login
     * @param clientId, Client ID for accounts
     * @param clientSecret, Client Secret Key for accounts
     * @param redirectURI, Redirect URL for accounts
     */
    public void initIAMSDK(String clientId, String clientSecret, String redirectURI){
        // Does nothing before getInstance, and nothing when either client id or secret is empty,
        // leaving any earlier iamClientId unchanged.
        if(instance == null){
            return;
        }
        if(!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(clientSecret)) {
            DeskUtil.checkAndLogMessage("Accounts init");
            iamClientId = clientId;
            //Init IAM SDK
            String iamPortal = instance.application.getString(R.string.iam_portal_url);
            switch (dc){
                case EU:
                    iamPortal = instance.application.getString(R.string.iam_portal_url_eu);
                    break;
                case CN:
                    iamPortal = instance.application.getString(R.string.iam_portal_url_cn);
                    break;
            }
            instance.clientSDK.init(iamPortal, "",iamClientId, clientSecret, redirectURI,
                    SCOPES);
            //Check User sign in
            if(apiProviderRepository != null && !fileHandler.isUserSignedIn() && instance.clientSDK.isUserSignedIn()){
                DeskUtil.getInstance(instance.application.getApplicationContext()).isAccountsUserSet(true);
                apiProviderRepository.getProfileInfo(new DeskCallback.DeskSetUserCallback() {
                    @Override
                    public void onException(DeskCallback.DeskException ex) {

                    }

                    @Override
                    public void onUserSetSuccess() {

                    }
                });
            }else if( fileHandler.isUserSignedIn() && !instance.clientSDK.isUserSignedIn()){
                removeUser(new DeskCallback.DeskRemoveUserCallback() {
                    @Override
                    public void onException(DeskCallback.DeskException ex) {

                    }

                    @Override
                    public void onUserRemoveSuccess() {

                    }
                });
            }
            // IAM client logs are switched on only if Logger was enabled before this init.
            if(Logger.isLogsEnabled()){
                IAMClientSDK.showLogs();
            }
        }
    }

    /**
     * Launch the Desk Home Screen, where the tabs and its respective components are placed
     * @param activity, activity of the host app
     */
    public void startDeskHomeScreen(Activity activity){
        // Opens the home screen unconditionally; unlike the other launchers it checks neither
        // configuration, feature flags nor sign-in.
        Intent mDeskIntent = new Intent(activity, DeskMainActivity.class);
        activity.startActivity(mDeskIntent);
    }

    /**
     * Launch the Help Center , where the tabs and its respective components are placed
     * @param activity, activity of the host app
     */
    public void startHelpCenter(final Activity activity){
        // getConfigData returns a String when configuration is already available and a Retrofit
        // Call when it must be fetched; for the Call, navigation waits for onInitSuccess, and any
        // other return value opens nothing.
        final Object initObject = apiProviderRepository.getConfigData();
        if(initObject instanceof String){
            startHelpCenterAfterCheck(activity);
        }else if(initObject instanceof Call){
            ((Call)initObject).enqueue(new DeskInitCallback(application.getApplicationContext()){
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    // super runs first so the base DeskInitCallback success handling has finished
                    // before the visibility checks read stored flags.
                    startHelpCenterAfterCheck(activity);
                }
            });
        }
    }

    /**
     * Launch the Community , where the tabs and its respective components are placed
     * @param activity, activity of the host app
     */
    public void startCommunity(final Activity activity){
        // Same String-or-Call flow as startHelpCenter, ending in the community checks instead.
        final Object initObject = apiProviderRepository.getConfigData();
        if(initObject instanceof String){
            startCommunityAfterCheck(activity);
        }else if(initObject instanceof Call){
            ((Call)initObject).enqueue(new DeskInitCallback(application.getApplicationContext()){
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    startCommunityAfterCheck(activity);
                }
            });
        }
    }

    /**
     * Launch the Tickets Tab ,where the tabs and its respective components are placed
     * @param activity, activity of the host app
     */
    public void startTickets(final Activity activity){
        // Same configuration-first flow; the tickets screen additionally needs a locally signed-in
        // user, checked in startTicketsAfterCheck.
        final Object initObject = apiProviderRepository.getConfigData();
        if(initObject instanceof String){
            startTicketsAfterCheck(activity);
        }else if(initObject instanceof Call){
            ((Call)initObject).enqueue(new DeskInitCallback(application.getApplicationContext()){
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    startTicketsAfterCheck(activity);
                }
            });
        }

    }

    /**
     * Launch the live chat window
     */
    public void startLiveChat(){
        // Configuration is resolved first even if chat was set up earlier; the chat window opens
        // only if the stored live-chat flag is set afterwards.
        final Object initObject = apiProviderRepository.getConfigData();
        if(initObject instanceof String){
            startChatAfterCheck();
        }else if(initObject instanceof Call){
            ((Call)initObject).enqueue(new DeskInitCallback(application.getApplicationContext()){
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    startChatAfterCheck();
                }
            });
        }

    }

    /**
     * Set the live chat visitor details from the Desk profile
     * @param profileResponse, profile of the signed in user
     */
    public void setChatUserName(DeskProfileResponse profileResponse){
        // Copies the profile's name, phone and email to the chat visitor; does nothing when chat
        // was never initiated or the profile is null.
        if(fileHandler.isLiveChatInitiated() && profileResponse != null){
            ZohoLiveChat.Visitor.setName(profileResponse.getFullName());
            ZohoLiveChat.Visitor.setContactNumber(profileResponse.getPhone());
            ZohoLiveChat.Visitor.setEmail(profileResponse.getEmailId());
        }
    }

    /**
     * Launch a new ticket screen to create a new ticket
     * @param activity, activity of the host app
     */
    public void startNewTicket(Activity activity){
        // Gated only by the create-ticket setting in DeskUtil; no configuration fetch or sign-in
        // check is done here.
        if(DeskUtil.getInstance(application).isShowCreateTicket()) {
            Intent newTicketIntent = new Intent(activity, DeskNewTicketArchActivity.class);
            activity.startActivity(newTicketIntent);
        }else {
            DeskUtil.checkAndLogMessage("Create Ticket is disabled in configurations");
        }
    }

    /**
     * Start IAM OAuth Token process , which will return a valid access token for the connected
     * If user sign into the Desk SDK, then the user token will be fetched
     * Or else you will get the end app token
     * @param tokenCallback, Callback with the respective iam response
     */
    public void startOuthToken(IAMTokenCallback tokenCallback){
        if(instance == null){
            return;
        }
        // With an IAM client id and a locally signed-in user, the IAM client's own token is
        // returned; otherwise the stored user token is exchanged, which is null before any
        // setUserToken or after clearDeskPortalData.
        if(!TextUtils.isEmpty(iamClientId) && fileHandler.isUserSignedIn()){
            instance.clientSDK.getToken(tokenCallback);
        }else {
            instance.clientSDK.getRemoteToken(jwtSecretId, tokenCallback);
        }

    }

    /**
     * This method is used to set the user details.
     * The passed user token is exchanged with Accounts and the user profile is then fetched.
     * @param userToken User Token received from User Creation API
     * @param deskSetUserCallback call back event to get notified when user set is success or failed
     */
    public void setUserToken(final String userToken, final DeskCallback.DeskSetUserCallback deskSetUserCallback){
        // Checks run in a fixed order and each reports through onException and returns: Desk not
        // initiated, empty token, stored desk key without an IAM client id, then no network when
        // the client id still has to be obtained.
        if(deskApi == null){
            DeskUtil.checkAndLogMessage("Desk is not yet initiated");
            deskSetUserCallback.onException(new DeskCallback.DeskException("Desk is not yet initiated"));
            return;
        }
        if(TextUtils.isEmpty(userToken)){
            DeskUtil.checkAndLogMessage("User token cannot be empty");
            deskSetUserCallback.onException(new DeskCallback.DeskException("User token cannot be empty"));
            return;
        }
        // A non-empty stored desk key means configuration was loaded yet no IAM client id is
        // known, so authentication is treated as not set up instead of fetching configuration
        // again.
        if (!TextUtils.isEmpty(DeskFileHandler.getDeskKey()) && TextUtils.isEmpty(instance.iamClientId)) {
            DeskUtil.checkAndLogMessage("Accounts key is not valid. Authentication is not setup for this app.");
            deskSetUserCallback.onException(new DeskCallback.DeskException("Accounts key is not valid. Authentication is not setup for this app."));
            return;
        }
        // No client id and no stored desk key: the portal configuration is fetched first, and the
        // token goes to IAM only after that succeeds.
        if(TextUtils.isEmpty(instance.iamClientId)){
            DeskUtil.checkAndLogMessage("Initiating Accounts");
            if(!DeskUtil.isConnectedToNetwork(application.getApplicationContext())){
                deskSetUserCallback.onException(new DeskCallback.DeskException("No Internet connection"));
                return;
            }
            final DeskBaseRepository baseRepository = DeskBaseRepository.getInstance(application.getApplicationContext());
            final Object initObject =  baseRepository.getConfigData();
            if(initObject instanceof Call) {
                ((Call) initObject).enqueue(new Callback<DeskConfigResponse>() {
                    @Override
                    public void onResponse(Call<DeskConfigResponse> call, Response<DeskConfigResponse> response) {
                        if (response.body() != null) {
                            DeskFileHandler fileHandler = DeskFileHandler.getInstance(application.getApplicationContext());
                            // The configuration body is stored before iamClientId is read again,
                            // so the re-check sees whatever state exists after the store.
                            fileHandler.setDeskKey(response.body());
                            // If the client id is still empty after storing the configuration, the
                            // caller gets the same not-set-up error as the earlier check;
                            // otherwise the normal token path continues.
                            if (TextUtils.isEmpty(iamClientId)) {
                                DeskUtil.checkAndLogMessage("Accounts key is not valid. Authentication is not setup for this app.");
                                deskSetUserCallback.onException(new DeskCallback.DeskException("Accounts key is not valid. Authentication is not setup for this app."));
                                return;
                            } else {
                                setTokenToIAM(userToken, deskSetUserCallback);
                            }
                        } else {
                            // HTTP error: the error body is logged, then its text replaces the
                            // default "Server Error" message when it can be read; an IOException
                            // while reading keeps the default.
                            baseRepository.checkAndLogInitAPIErrorMessage(response.errorBody());
                            DeskCallback.DeskException exception = new DeskCallback.DeskException("Server Error");
                            if(response.errorBody() != null) {
                                try {
                                    exception.setMessage(response.errorBody().string());
                                } catch (IOException e) {
                                }
                            }
                            deskSetUserCallback.onException(exception);
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
                        // Transport failure: stored init data is cleared and the throwable's
                        // message is passed on, which can be null.
                        baseRepository.clearDataOnInitError();
                        DeskUtil.checkAndLogMessage(t.getMessage());
                        deskSetUserCallback.onException(new DeskCallback.DeskException(t.getMessage()));
                    }
                });
            }
        }else {
            // Client id already known, so the configuration fetch is skipped and the token goes
            // straight to the IAM step.
            setTokenToIAM(userToken, deskSetUserCallback);
        }

    }

    /**
     * Get the Tickets list from the Desk
     * @param ticketsListCallback, callback with the tickets set
     */
    public void getTicketsList(DeskCallback.DeskTicketsListCallback ticketsListCallback){
        // First page only: starts at 0 with a limit of 25, the same as the three-argument overload
        // called with 0 and 25.
        if(checkUserAndThrowException(ticketsListCallback, false)){
            return;
        }
        apiProviderRepository.getTickets(ticketsListCallback, 0,25);
    }

    /**
     * Get the ticket details , based on the supplied ticketId.
     * @param ticketId, Id of the required ticket
     * @param ticketDetailsCallback, Callback with the ticket details
     */
    public void getTicketDetails(String ticketId, DeskCallback.DeskTicketDetailsCallback ticketDetailsCallback){
        // Requires both initDesk and a user signed in with the IAM client; the ticket id is passed
        // through without checks.
        if(checkUserAndThrowException(ticketDetailsCallback, false)){
            return;
        }
        apiProviderRepository.getTicketDetails(ticketId, ticketDetailsCallback);
    }

    /**
     * from and limit go straight to the repository with no range checks here.
     */
    public void getTicketsList(DeskCallback.DeskTicketsListCallback ticketsListCallback, int from, int limit){
        if(checkUserAndThrowException(ticketsListCallback, false)){
            return;
        }
        apiProviderRepository.getTickets(ticketsListCallback, from, limit);
    }

    public void replyTicket(String ticketId, String sourceId, String message, DeskCallback.DeskReplyTicketCallback replyTicketCallback){

    }

    /**
     * Default page of threads: from 0 with a limit of 25, matching the paged overload below.
     */
    public void getThreadsList(String ticketId,DeskCallback.DeskTicketThreadsCallback ticketThreadsCallback){
        if(checkUserAndThrowException(ticketThreadsCallback, false)){
            return;
        }
        apiProviderRepository.getThreads(ticketId, ticketThreadsCallback, 0,25);
    }

    public void getThreadsList(String ticketId,DeskCallback.DeskTicketThreadsCallback ticketThreadsCallback, int from, int limit){
        if(checkUserAndThrowException(ticketThreadsCallback, false)){
            return;
        }
        apiProviderRepository.getThreads(ticketId, ticketThreadsCallback, from, limit);
    }

    /**
     * Same init and sign-in guard as the other user calls; both ids pass through unchecked.
     */
    public void getThreadDetails(String ticketId, String threadId,DeskCallback.DeskTicketThreadCallback ticketThreadCallback){
        if(checkUserAndThrowException(ticketThreadCallback, false)){
            return;
        }
        apiProviderRepository.getThread(ticketId, threadId, ticketThreadCallback);
    }

    public void addTicket(DeskNewTicketData deskNewTicketData, DeskCallback.DeskAddTicketCallback addTicketCallback){
        // A departmentId of -1 or an empty subject is rejected before the init check, so bad input
        // is reported even when Desk is not initialised.
        if(deskNewTicketData.getDepartmentId() == -1 || TextUtils.isEmpty(deskNewTicketData.getSubject())){
            addTicketCallback.onException(new DeskCallback.DeskException("Department Id and Subject cannot be empty"));
            return;
        }
        if(checkUserAndThrowException(addTicketCallback, false)){
            return;
        }
        // Fields are serialised with false as the second argument, while addGuestTicket passes
        // true.
        apiProviderRepository.addTicket(DeskUtil.convertTicketFieldsToJson(deskNewTicketData, false),addTicketCallback);
    }

    public void getDepartmentsList(DeskCallback.DeskDepartmentsCallback departmentsCallback){
        // Passing true skips the sign-in check, so departments can be listed without a user as
        // long as initDesk ran.
        if(checkUserAndThrowException(departmentsCallback,true)){
            return;
        }
        apiProviderRepository.getDepartments(departmentsCallback);
    }

    /**
     * Returns true when it has already reported an error, so callers just return. The sign-in test
     * asks the IAM client, not the local store that isUserSignedIn reads, so the two can disagree;
     * isNewTicket true limits the check to initialisation.
     */
    private boolean checkUserAndThrowException(DeskCallback callback, boolean isNewTicket){
        if(apiProviderRepository == null){
            callback.onException(new DeskCallback.DeskException("Zoho Desk init is not done, yet!"));
            return true;
        }else if(!isNewTicket && !clientSDK.isUserSignedIn()){
                callback.onException(new DeskCallback.DeskException("User is not set, yet!"));
                return true;
        }

        return false;
    }

    /**
     *Open the ticket details page
     * @param activity , Activity of the app
     * @param ticketId , ID of the ticket
     */
    public void openTicketDetails(Activity activity, String ticketId){
        if(application == null){
            DeskUtil.checkAndLogMessage("Could not open ticket details");
            return;
        }
        // The intent is built from the application context but started from the caller's activity;
        // the ticket id travels as the "ticketId" extra, unchecked, and no sign-in check is made.
        Intent intent = new Intent(application.getApplicationContext(), DeskTicketDetailsActivity.class);
        intent.putExtra("ticketId", ticketId);
        activity.startActivity(intent);
    }

    /**
     * Static so other code can read the server URL without holding an instance; returns null
     * before getInstance.
     */
    public static String getDomain (){
        if(instance == null){
            return null;
        }
        switch (ZohoDeskPortalSDK.dc){
            case US:
                return instance.application.getString(R.string.dek_server_url_us);
            case EU:
                return instance.application.getString(R.string.dek_server_url_eu);
            case CN:
                return instance.application.getString(R.string.dek_server_url_cn);
        }
        // Needed because Java does not treat a switch over enum constants as covering every case;
        // with the three current constants this line is not reached.
        return instance.application.getString(R.string.dek_server_url_us);
    }

    /**
     * Returns the user sign status
     */
    public boolean isUserSignedIn(){
        // Reports the local store's flag, which can differ from the IAM client's sign-in state
        // that checkUserAndThrowException uses.
        return fileHandler.isUserSignedIn();
    }

    /**
     * Enable Zoho Live Chat push notification
     * @param tokenId GCM / FCM Id
     */
    public void enablePush(String tokenId){
        // Push registration happens only after live chat is initiated; otherwise only a message is
        // logged and the token is not used.
        if(fileHandler.isLiveChatInitiated()){
            ZohoLiveChat.Notification.enablePush(tokenId, false);
        }else {
            DeskUtil.checkAndLogMessage("Live chat is not initiated ");
        }
    }

    /**
     * Disable Zoho Live Chat push notification
     * @param tokenId GCM / FCM Id
     */
    public void disablePush(String tokenId){
        // Same guard as enablePush, with deregistration instead.
        if(fileHandler.isLiveChatInitiated()){
            ZohoLiveChat.Notification.disablePush(tokenId, false);
        }else {
            DeskUtil.checkAndLogMessage("Live chat is not initiated ");
        }
    }

    /**
     * Pass a push payload to live chat, fetching the Desk configuration first if live chat is not initiated
     * @param context, Context of the current activity
     * @param data, Pass the data which is payload of your GCM/FCM
     * @param packageId Integer , id of the drawable which should be icon
     *
     */
    public void handleNotification(final Context context, final Map data, final int packageId){

        // When chat is not yet initiated, the portal configuration is fetched and stored first,
        // and the payload is handled only if the live-chat flag is set afterwards; only a Call
        // result from getConfigData is acted on.
        if(!fileHandler.isLiveChatInitiated()){
            final DeskBaseRepository baseRepository = DeskBaseRepository.getInstance(application.getApplicationContext());
            final Object initObject =  baseRepository.getConfigData();
            if(initObject instanceof Call) {
                ((Call) initObject).enqueue(new Callback<DeskConfigResponse>() {
                    @Override
                    public void onResponse(Call<DeskConfigResponse> call, Response<DeskConfigResponse> response) {
                        if (response.body() != null) {
                            // The handler is looked up again through getInstance inside the
                            // callback; this local name hides the field of the same name.
                            DeskFileHandler fileHandler = DeskFileHandler.getInstance(application.getApplicationContext());
                            fileHandler.setDeskKey(response.body());
                            if(fileHandler.isLiveChatInitiated()){
                                ZohoLiveChat.Notification.handle(context,data, packageId);
                            }else {
                                DeskUtil.checkAndLogMessage("Could not init live chat");
                            }
                        } else {
                            DeskUtil.checkAndLogMessage("Could not init Desk");
                            baseRepository.checkAndLogInitAPIErrorMessage(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
                        // On transport failure stored init data is cleared and the notification is
                        // not handled.
                        baseRepository.clearDataOnInitError();
                        DeskUtil.checkAndLogMessage(t.getMessage());
                    }
                });
            }
        }else {
            ZohoLiveChat.Notification.handle(context,data, packageId);
        }
    }

    private void clearChatMessages(){
        // Chat data is cleared only when the stored flag says live chat was initiated.
        if(fileHandler.isLiveChatInitiated()){
            ZohoLiveChat.clearData(application.getApplicationContext());
        }
    }


    /**
     * Revoke the current user from IAM SDK without clearing the Desk data
     */
    public void removeUserPrivate(){
        // Revokes only the IAM session: unlike removeUser, no local data is cleared and the IAM
        // client is not flushed, and the outcome is only logged.
        if (instance != null && (instance.clientSDK != null) && instance.clientSDK.isUserSignedIn()) {
            instance.clientSDK.revoke(new IAMClientSDK.OnLogoutListener() {
                @Override
                public void onLogoutSuccess() {
                    DeskUtil.checkAndLogMessage("User removed");
                }

                @Override
                public void onLogoutFailed() {
                    DeskUtil.checkAndLogMessage("User remove failed");
                }
            });
        }
    }

    /**
     * Remove current user from Desk SDK as well as from IAM SDK
     */
    public void removeUser(final DeskCallback.DeskRemoveUserCallback removeUserCallback){
        if (clientSDK != null && clientSDK.isUserSignedIn()) {
            // Local data is cleared before revoking, so it is already gone even if revocation then
            // fails.
            clearDeskPortalData();
            clientSDK.revoke(new IAMClientSDK.OnLogoutListener() {
                @Override
                public void onLogoutSuccess() {
                    // flush runs only after a successful revoke, before the caller is told of
                    // success.
                    clientSDK.flush();
                    DeskUtil.checkAndLogMessage("User removed");
                    removeUserCallback.onUserRemoveSuccess();
                }

                @Override
                public void onLogoutFailed() {
                    DeskUtil.checkAndLogMessage("User remove failed");
                    DeskCallback.DeskException ex =  new DeskCallback.DeskException("User remove failed");
                    removeUserCallback.onException(ex);
                }
            });
        }else {
            // With no IAM user nothing is cleared and the caller gets an exception at once.
            DeskCallback.DeskException ex =  new DeskCallback.DeskException("User not signed in, yet");
            removeUserCallback.onException(ex);
        }
    }

    public void setThemeResource(int themeResId){
        // Stores the theme resource id through DeskUtil with no validation of the id.
        DeskUtil.getInstance(application).setCurrentTheme(themeResId);
    }

    /**
     * Init the Desk SDK with the portal details and the data center
     * @param orgId ,OrgId of the respective Desk Portal
     * @param portalName, Name of the portal
     * @param dc, Data center of the portal
     * @param config, Configuration for the SDK
     */
    public void initDesk(long orgId, String portalName, DataCenter dc, DeskConfig config){
        // A null config yields an empty map; otherwise the entries of config.toMap are copied into
        // a new map that goes to ZohoDeskImpl.
        HashMap<String, Object> configHashmap = new HashMap<>();
        if (config != null) {
            configHashmap.putAll(config.toMap());
        }
        // The static data center is set before anything else reads it, so getDomain, initLiveChat
        // below and a later initIAMSDK all see this center.
        ZohoDeskPortalSDK.dc = dc;
        deskApi = new ZohoDeskImpl(application, orgId, portalName, configHashmap);
        apiProviderRepository = DeskAPIProviderRepository.getInstance(application.getApplicationContext());
        // Uses chat keys the file handler already holds; when they are empty, initLiveChat only
        // logs.
        initLiveChat(fileHandler.getChatSDKAppKey(), fileHandler.getChatSDKAccessKey(), fileHandler.getChatPortalName());
    }

    @Deprecated
    public void initDesk(long orgId, String portalName,  DeskConfig config){
        // For callers without a data center; it always uses US.
        initDesk(orgId, portalName, DataCenter.US,config);
    }
    /**
     * Set Guest user details
     * @param deskUser user object contains user details
     */
    public void setGuestUserDetails(final DeskUser deskUser){
        // A null user or missing initDesk is only logged, since this method has no callback.
        if(deskUser == null){
            DeskUtil.checkAndLogMessage("Could not set user details. User details is null");
            return;
        }
        if (deskApi == null) {
            DeskUtil.checkAndLogMessage("Desk is not yet initiated");
            return;
        }

        // Visitor details need live chat, so when it is not yet initiated the configuration is
        // fetched and stored first, and the details are sent only if the chat flag is set
        // afterwards.
        if (!fileHandler.isLiveChatInitiated()) {
            final DeskBaseRepository baseRepository = DeskBaseRepository.getInstance(application.getApplicationContext());
            final Object initObject = baseRepository.getConfigData();
            if (initObject instanceof Call) {
                ((Call) initObject).enqueue(new Callback<DeskConfigResponse>() {
                    @Override
                    public void onResponse(Call<DeskConfigResponse> call, Response<DeskConfigResponse> response) {
                        if (response.body() != null) {
                            DeskFileHandler fileHandler = DeskFileHandler.getInstance(application.getApplicationContext());
                            fileHandler.setDeskKey(response.body());
                            if (fileHandler.isLiveChatInitiated()) {
                                sendEmailDetailsToChat(deskUser);
                            } else {
                                DeskUtil.checkAndLogMessage("Live chat is not configured for your app.");
                            }
                        } else {
                            baseRepository.checkAndLogInitAPIErrorMessage(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
                        // On transport failure stored init data is cleared and the details are
                        // dropped after logging.
                        baseRepository.clearDataOnInitError();
                        DeskUtil.checkAndLogMessage(t.getMessage());
                    }
                });
            }

        } else {
            sendEmailDetailsToChat(deskUser);
        }
    }

    private void sendEmailDetailsToChat(DeskUser deskUser){
        // Each field is set on its own; an empty one is logged and skipped, so the non-empty
        // fields still reach the chat visitor.
        if(!TextUtils.isEmpty(deskUser.getEmail())){
            ZohoLiveChat.Visitor.setEmail(deskUser.getEmail());
        }else {
            DeskUtil.checkAndLogMessage("Could not set the email address of the user email id is empty.");
        }
        if(!TextUtils.isEmpty(deskUser.getName())){
            ZohoLiveChat.Visitor.setName(deskUser.getName());
        }else {
            DeskUtil.checkAndLogMessage("Could not set the Name of the user. User name is empty.");
        }
        if(!TextUtils.isEmpty(deskUser.getPhone())){
            ZohoLiveChat.Visitor.setContactNumber(deskUser.getPhone());
        }else {
            DeskUtil.checkAndLogMessage("Could not set the Phone.No of the user. Phone no is empty.");
        }
    }

    /**
     * Open the article with the article id
     * @param activity, activity of the host app
     * @param articleId, article id
     */
    public void startKBArticle(final Activity activity, final long articleId){
        // Same String-or-Call flow as the other launchers, ending in the article checks.
        final Object initObject = apiProviderRepository.getConfigData();
        if(initObject instanceof String){
            startKBArticleAfterCheck(activity,articleId);
        }else if(initObject instanceof Call){
            ((Call)initObject).enqueue(new DeskInitCallback(application.getApplicationContext()){
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    startKBArticleAfterCheck(activity,articleId);
                }
            });
        }
    }

    /**
     * Open the KB sub category
     * @param activity, activity of the host app
     * @param categoryId, category id
     * @param categoryName, sub category name
     */
    public void startKBSubCategory(final Activity activity, final long categoryId, final String categoryName){
        // Same configuration-first flow, ending in the sub-category checks.
        final Object initObject = apiProviderRepository.getConfigData();
        if(initObject instanceof String){
            startKBSubCategoryAfterCheck(activity,categoryId, categoryName);
        }else if(initObject instanceof Call){
            ((Call)initObject).enqueue(new DeskInitCallback(application.getApplicationContext()){
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    startKBSubCategoryAfterCheck(activity,categoryId, categoryName);
                }
            });
        }

    }

    private void startHelpCenterAfterCheck(Activity activity){
        // All three must hold: KB shown in the SDK config, KB visible for the portal, and help
        // center public or a local user signed in. The log names the first failing condition; with
        // KB shown and visible but a private help center and no user, the last message is logged.
        if (DeskUtil.getInstance(application).isShowKB() && fileHandler.isKBVisisble() && (fileHandler.isHelpCenterPublic() || fileHandler.isUserSignedIn())) {
            DeskUtil.openDeskNavigation(activity, 0);
        } else {
            if(!DeskUtil.getInstance(application).isShowKB()){
                DeskUtil.checkAndLogMessage("Help center is disabled in configurations");
            }else if(!fileHandler.isKBVisisble()){
                DeskUtil.checkAndLogMessage("KB is disabled for your portal");
            }else {
                DeskUtil.checkAndLogMessage("Help center is private. User is not set to SDK");
            }
        }
    }

    private void startCommunityAfterCheck(Activity activity){
        // Same three-part test as the help center, using the community setting and forum
        // visibility.
        if (DeskUtil.getInstance(application).isShowCommunity() && fileHandler.isForumVisible() && (fileHandler.isHelpCenterPublic() || fileHandler.isUserSignedIn())) {
            DeskUtil.openDeskNavigation(activity, 1);
        } else {
            if(!DeskUtil.getInstance(application).isShowCommunity()){
                DeskUtil.checkAndLogMessage("Community is disabled in configurations");
            }else if(!fileHandler.isForumVisible()){
                DeskUtil.checkAndLogMessage("Community is disabled for your portal");
            }else {
                DeskUtil.checkAndLogMessage("Help center is private. User is not set to SDK");
            }
        }
    }

    private void startTicketsAfterCheck(Activity activity){
        // My Tickets always needs a locally signed-in user; a public help center does not open it.
        if (DeskUtil.getInstance(application).isShowMyTickets() && isUserSignedIn()) {
            DeskUtil.openDeskNavigation(activity, 3);
        }else {
            if(!DeskUtil.getInstance(application).isShowMyTickets()){
                DeskUtil.checkAndLogMessage("My tickets is disabled in configurations");
            }else {
                DeskUtil.checkAndLogMessage("User is not set, yet");
            }
        }
    }

    private void startChatAfterCheck(){
        if(fileHandler.isLiveChatInitiated()){
            // Shows the chat window only when the stored live-chat flag is set.
            ZohoLiveChat.Chat.show();
        } else {
            DeskUtil.checkAndLogMessage("Live chat is disabled in your portal ");
        }
    }


    private void startKBArticleAfterCheck(Activity activity, long articleId){
        if (DeskUtil.getInstance(application).isShowKB() && fileHandler.isKBVisisble() && (fileHandler.isHelpCenterPublic() || fileHandler.isUserSignedIn())) {
            // The article id goes in the third argument with -1L as the category and an empty
            // name; startKBSubCategoryAfterCheck passes the category with -1L as the article.
            DeskUtil.openDeskNavigation(activity, -1L, articleId,"");
        } else {
            if(!DeskUtil.getInstance(application).isShowKB()){
                DeskUtil.checkAndLogMessage("Help center is disabled in configurations");
            }else if(!fileHandler.isKBVisisble()){
                DeskUtil.checkAndLogMessage("KB is disabled for your portal");
            }else {
                DeskUtil.checkAndLogMessage("Help center is private. User is not set to SDK");
            }
        }
    }

    private void startKBSubCategoryAfterCheck(Activity activity, long categoryId, String categoryName){
        if (DeskUtil.getInstance(application).isShowKB() && fileHandler.isKBVisisble() && (fileHandler.isHelpCenterPublic() || fileHandler.isUserSignedIn())) {
            // Category id and name are passed with -1L in the article slot.
            DeskUtil.openDeskNavigation(activity, categoryId, -1L,categoryName);
        } else {
            if(!DeskUtil.getInstance(application).isShowKB()){
                DeskUtil.checkAndLogMessage("Help center is disabled in configurations");
            }else if(!fileHandler.isKBVisisble()){
                DeskUtil.checkAndLogMessage("KB is disabled for your portal");
            }else {
                DeskUtil.checkAndLogMessage("Help center is private. User is not set to SDK");
            }
        }
    }

    /**
     * Same checks as the id-based variant; the permalink goes to a separate navigation helper.
     */
    private void startKBArticleAfterCheck(Activity activity, String permalink){
        if (DeskUtil.getInstance(application).isShowKB() && fileHandler.isKBVisisble() && (fileHandler.isHelpCenterPublic() || fileHandler.isUserSignedIn())) {
            DeskUtil.openDeskNavigationWithPermalink(activity, permalink);
        } else {
            if(!DeskUtil.getInstance(application).isShowKB()){
                DeskUtil.checkAndLogMessage("Help center is disabled in configurations");
            }else if(!fileHandler.isKBVisisble()){
                DeskUtil.checkAndLogMessage("KB is disabled for your portal");
            }else {
                DeskUtil.checkAndLogMessage("Help center is private. User is not set to SDK");
            }
        }
    }

    /**
     * Open KB article with permalink
     * @param activity   Activity of the host app
     * @param permalink  Permalink of KB article
     */
    public void startKBArticle(final Activity activity, final String permalink) {
        // Overload taking a permalink instead of an id, with the same configuration-first flow.
        final Object initObject = apiProviderRepository.getConfigData();
        if(initObject instanceof String){
            startKBArticleAfterCheck(activity,permalink);
        }else if(initObject instanceof Call){
            ((Call)initObject).enqueue(new DeskInitCallback(application.getApplicationContext()){
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    startKBArticleAfterCheck(activity, permalink);
                }
            });
        }
    }

    /**
     * Add guest ticket with user details
     * @param deskNewTicketData Ticket data
     * @param guestNewTicketCallback Ticket add callback
     */
    public void addGuestTicket(DeskNewTicketData deskNewTicketData, DeskCallback.DeskAddGuestTicketCallback guestNewTicketCallback) {
        // Guest tickets also need an email; this emptiness check precedes the email pattern check,
        // which precedes the init check.
        if(deskNewTicketData.getDepartmentId() == -1 || TextUtils.isEmpty(deskNewTicketData.getSubject()) || TextUtils.isEmpty(deskNewTicketData.getEmail())){
            guestNewTicketCallback.onException(new DeskCallback.DeskException("Department Id, Subject, EmailId cannot be empty"));
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(deskNewTicketData.getEmail()).matches()) {
            guestNewTicketCallback.onException(new DeskCallback.DeskException("Email address is invalid"));
            return;
        }

        // Guests need no sign-in, only initDesk.
        if(checkUserAndThrowException(guestNewTicketCallback,true)){
            return;
        }
        apiProviderRepository.addGuestTicket(DeskUtil.convertTicketFieldsToJson(deskNewTicketData, true),guestNewTicketCallback);
    }

    /**
     * Guest User can get ticket fields from this method
     * @param ticketsFieldsCallback -> Callback for ticket fields
     * @param departmentId -> department id
     */
    public void getTicketsFieldsList(final DeskCallback.DeskTicketsFieldsCallback ticketsFieldsCallback, final long departmentId) {
        // Usable without sign-in; departmentId is passed to the repository unchecked.
        if(checkUserAndThrowException(ticketsFieldsCallback, true)){
            return;
        }
        apiProviderRepository.getTicketsFields(ticketsFieldsCallback, departmentId);
    }

    /**
     * @param productsCallback -> Callback for products
     * @param departmentId -> department id
     */
    public void getProductsList(final DeskCallback.DeskProductsCallback productsCallback, final long departmentId) {
        // Usable without sign-in, like the ticket fields call; departmentId is passed unchecked.
        if(checkUserAndThrowException(productsCallback,true)){
            return;
        }
        apiProviderRepository.getProducts(productsCallback, departmentId);
    }

    public void uploadAttachment(final DeskCallback.DeskUploadAttachmentCallback uploadAttachmentCallback,final File file){
        // A null or missing file is rejected before the init check, so it is reported even before
        // initDesk.
        if(file == null || !file.exists()) {
            uploadAttachmentCallback.onException(new DeskCallback.DeskException("File does not exist"));
            return;
        }
        if(checkUserAndThrowException(uploadAttachmentCallback,true)){
            return;
        }
        apiProviderRepository.uploadAttachment(uploadAttachmentCallback,file);
    }

    public void disableCutCopy(boolean flag){
        // Stores the flag through DeskUtil's clipboard setting.
        DeskUtil.getInstance(application).setClipboardDisabled(flag);
    }

    /**
     * Clears the chat data, the local database, the disk cache, the preferences and the stored ids.
     */
    public void clearDeskPortalData(){
        // Chat is cleared first, while the file handler's live-chat flag has not yet been touched
        // by clearPreference below.
        clearChatMessages();
        DeskPortalSDKDatabase.getInMemoryDatabase(application.getApplicationContext()).deleteAllData();
        fileHandler.clearDiskCache();
        fileHandler.clearPreference();
        // With iamClientId null the next setUserToken takes its configuration branch unless
        // initIAMSDK runs again, and with jwtSecretId null startOuthToken's fallback has no token
        // to exchange.
        iamClientId = null;
        jwtSecretId = null;
    }

}
