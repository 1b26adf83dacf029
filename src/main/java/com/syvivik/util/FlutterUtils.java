package com.syvivik.util;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.syvivik.activity.AboutUsActivity;
import com.syvivik.activity.AddParentStoreActivity;
import com.syvivik.activity.AddStoreActivity;
import com.syvivik.activity.BaseActivity;
import com.syvivik.activity.BeatManagementActivity;
import com.syvivik.activity.OutboxActivity;
import com.syvivik.activity.SyncActivity;
import com.syvivik.activity.TakePhotoActivity;
import com.syvivik.activity.UserReferenceImageActivity;
import com.syvivik.activity.ViewReferenceImageActivity;
import com.syvivik.activity.WebViewActivity;
import com.syvivik.database.ApproveRejectDataDao;
import com.syvivik.database.TblActivityGeofencingDao;
import com.syvivik.database.TblAttendance;
import com.syvivik.database.TblCampaign;
import com.syvivik.database.TblCheckInOutDao;
import com.syvivik.database.TblCustomBanners;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblMerchandisingVisit;
import com.syvivik.database.TblNotify;
import com.syvivik.database.TblPop;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblReason;
import com.syvivik.database.TblStock;
import com.syvivik.database.TblTransactionedModuleType;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.ProjectWiseUserDao;
import com.syvivik.database.dao.StoreDocumentsDao;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblMerchandisingVisitDao;
import com.syvivik.database.dao.TblNotifyDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStockDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblSummarySaleDao;
import com.syvivik.database.dao.TblTransactionedModuleTypeDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.dao.UserImageValidationDao;
import com.syvivik.database.marketactivitydao.TblCompleteActivityDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.database.model.CheckInOut;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.database.model.UserImageValidation;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.MenuOption;
import com.syvivik.edge.Sync;
import com.syvivik.location.LocationTracking;
import com.syvivik.model.ActivityDetailsModel.StoreActivityDetailsResponse;
import com.syvivik.model.ApproveRejectModel.ApproveRejectRequestModel;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.PernoUserKPIDataListModel;
import com.syvivik.model.ProjectNotificationModel;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.model.StoreDetail;
import com.syvivik.webservice.apimodel.ActiveStatusResponse;
import com.syvivik.webservice.apimodel.BeatPlanConfig;
import com.syvivik.webservice.apimodel.SecondarySaleSyncRequest;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;
import com.syvivik.webservice.apimodel.parijat.ParijatCustomerProfile;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Bridges the Flutter module to native code. It is built directly from a Context rather than
 * started as a screen, and each construction replaces the static instance. It owns the cached
 * FlutterEngine and the one method channel through which Dart calls reach native storage,
 * preferences and screens. Calls answered later are parked in _result, which holds only one
 * pending reply, so a later deferred call replaces an earlier one that has not yet been answered.
 */
public class FlutterUtils extends BaseActivity {

    private static final String TAG = "FlutterUtils";
    /**
     * Key under which the engine is stored in FlutterEngineCache. Changing it affects only later
     * puts and lookups, not an engine already cached.
     */
    public static String ENGINE_ID = "B2B";
    /**
     * Set by the constructor, so it always refers to the most recently constructed FlutterUtils.
     */
    private static FlutterUtils instance;
    private boolean isOneTime = false;
    private TblMenusDao menuDao = new TblMenusDao();
    private boolean isViewOnly = false;
    private int marketVisitMenus = 0;
    private int nonMarketFosMenus = 0;
    private static final String MARKET_VISIT ="Market Visit";
    private static final String NON_MARKET_FOS_ACTIVITY ="Non Market Fos Activity";

    private int mySessionId;
    private TblAttendanceDao attendanceDao = new TblAttendanceDao();
    private LocationTracking locationTracking;

    private int dalsaLio = 0;

    public Context mContext; // initial context
    public Context baseContext; // context set when flutter module launch
    /**
     * Reply handle for method calls answered after onMethodCall returns, by helper methods or
     * background tasks. Each Flutter Result accepts a single answer, and a new deferred call
     * overwrites this field.
     */
    public MethodChannel.Result _result;

    public FlutterEngine flutterEngine;

    private Boolean EachUnitSale;
    private String selectedDateForSummarySales;
    private TblProjects projects;

    public String projectStatus;

    private List<TblMenus> menus;
    private List<TblReason> visitReasons, deviationReasons;

    private String menuName = "";
    private List<StoreDetail> storeList;
    private TblProjects project;
    private List<ParentOutlet> parentOutletList;
    private List<PernoUserKPIDataListModel> pernoUserKPIDataListModelList;
    private List<String> marketVisitMenu;
    public ParijatCustomerProfile parijatCustomerProfile;
    ProgressDialog progressDialog;
    private Intent intent;

    private TblCustomBanners tblCustomBanners;
    private ArrayList<MenuOption> menuOptionList;
    private List<MenuOption> approvalSubActivityList;
    private List<MenuOption> reportSubMenuList;

    /**
     * Only records the context and this object as the static instance. initFlutterEngine must run
     * before any Dart call can reach the channel below.
     */
    public FlutterUtils(Context context) {
        instance = this;
        mContext = context;
    }

    // Initialize Flutter Engine and open it
    public void initFlutterEngine(Context context) {
        // Context of the screen launching the Flutter module. It is stored for later use but not
        // used to build the engine.
        baseContext = context;
        Log.d("Tag79", "before destroy");
        // Only one engine is kept alive: the previous one is destroyed before its replacement is
        // built. The cache still holds the old reference until the put below overwrites the same
        // ENGINE_ID key.
        if (flutterEngine != null)
            flutterEngine.destroy();
        Log.d("Tag79", "after destroy");
        // The engine is built from the constructor's context, not from the context passed to this
        // method. That context is kept only in baseContext.
        flutterEngine = new FlutterEngine(mContext);
        //Start executing Dart code to pre-warm the engine.
        flutterEngine.getDartExecutor().executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
        );

        //Cache the pre-warmed FlutterEngine
        FlutterEngineCache.getInstance().put(ENGINE_ID, flutterEngine);

        // Channel handlers belong to one engine's messenger, so every new engine must be mapped
        // again. Without this, calls from the new engine's Dart side find no native handler.
        mapMethodChannel(flutterEngine);
    }


    /**
     * The channel name must match the name used on the Dart side character for character. Methods
     * are matched in this if/else chain, and the first equal name wins.
     */
    public void mapMethodChannel(FlutterEngine engine) {
        //Map any native function to Flutter called
        new MethodChannel(engine.getDartExecutor(), "dev.flutter.example/b2bmodule")
                .setMethodCallHandler(
                        new MethodChannel.MethodCallHandler() {
                            @Override
                            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                                if (call.method.equals("authentication_token")) {
                                    // when authentication token is needed form flutter module
                                    _result = result;
                                    // Mode 2 of the utility task is started without a user. The
                                    // token reply is sent from that task through _result.
                                    new AsyncTaskUtil(_result, (TblUsers) null, 2).execute();

                                } else if (call.method.equals("user_details")) {
                                    // Fetch user details and send to flutter module
                                    TblUsers user = new TblUsersDao().getUser();
                                    // getUser must return a user here. The stored PIN and language
                                    // code are added before the object is turned into the string
                                    // reply.
                                    user.setPinPassword(SharedPreferenceUtil.getInstance().getUserPin());
                                    user.setLanguageCode(SharedPreferenceUtil.getInstance().getLanguageCode());
                                    result.success(user.toString());
                                } else if (call.method.equals("outbox_details")) {
                                    //Fetch unsent details and send to flutter module
                                    _result = result;
                                    getOutboxList();
                                } else if (call.method.equals("open_native")) {
                                    String screen = call.argument("screen");
                                    // Open any screen from flutter module - in native flow
                                    _result = result;
                                    handleOpenNative(screen);
                                } else if (call.method.equals("open_profile")) {
                                    _result = result;
                                    handleOpenNative("Profile");
                                } else if (call.method.equals("open_support")) {
                                    _result = result;
                                    handleOpenNative("Support");
                                } else if (call.method.equals("sync_process_old")) {
                                    // Execute Native Sync Process from flutter module
                                    _result = result;
                                    Intent intent = new Intent(mContext, SyncActivity.class);
                                    // Each of sfaStatus, inboundSyncStatus and outboundSyncStatus
                                    // must be sent. A missing one throws NullPointerException when
                                    // unboxed.
                                    intent.putExtra("SFA_STATUS", call.<Boolean>argument("sfaStatus").booleanValue());
                                    intent.putExtra("CRM_INBOUND_SYNC_STATUS", call.<Boolean>argument("inboundSyncStatus").booleanValue());
                                    intent.putExtra("CRM_OUTBOUND_SYNC_STATUS", call.<Boolean>argument("outboundSyncStatus").booleanValue());
                                    // The context may not be an Activity, and starting an activity
                                    // from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
                                    // throws. The same applies to every screen launched from this
                                    // handler with that flag.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                } else if (call.method.equals("sync_process")) {
                                    // Execute Native Sync Process from flutter module
                                    _result = result;
                                    performOutbound(call);
                                } else if (call.method.equals("get_active_status")) {
                                    // Send active status response to Native
                                    String getActivityStatus = call.<String>argument("getActiveStatus");
                                    ActiveStatusResponse activeStatusResponse = new Gson().fromJson(getActivityStatus, ActiveStatusResponse.class);
                                    setGetActiveStatusList(activeStatusResponse);
                                    result.success(true);
                                } else if (call.method.equals("get_data")) {
                                    // Native save inbound data in database
                                    String getDataValue = call.<String>argument("inboundSyncData");
                                    // Mode 1 of the background save stores the inbound data and
                                    // answers result itself.
                                    new AsyncTaskSaveInboundData(result, getDataValue, 1).execute();
                                } else if (call.method.equals("get_activity_data")) {
                                    // Native save inbound data in database
                                    String getDataValue = call.<String>argument("getActivityData");
                                    int userId = SharedPreferenceUtil.getInstance().getUserId();
                                    String email = SharedPreferenceUtil.getInstance().getUserName();
                                    // Today's sync flag and last sync time are written before the
                                    // background save starts, so they are recorded whatever the
                                    // save's outcome.
                                    SharedPreferenceUtil.getInstance().setTodaySyncPref(true);
                                    SharedPreferenceUtil.getInstance().setLastSyncTime(DateUtil.getCurrentDateTimeString());
                                    // Mode 2 of the background save receives result and answers
                                    // Flutter when it finishes.
                                    new AsyncTaskSaveInboundData(result, getDataValue, email, userId, 2).execute();
                                } else if (call.method.equals("get_screen")) {
                                    // Send screen flag to flutter module
                                    result.success(SharedPreferenceUtil.getInstance().getFlutterScreen());
                                } else if (call.method.equals("sku_recomm_store_id")) {
                                    // Send storeid for APP Screen to flutter module
                                    result.success(SharedPreferenceUtil.getInstance().getStoreIDforSkuRecommFlutterModule());
                                } else if (call.method.equals("reset_screen")) {
                                    // Clear screen flag to flutter module
                                    SharedPreferenceUtil.getInstance().setFlutterScreen(null);
                                    result.success("Success");
                                } else if (call.method.equals("project_id")) {
                                    // Send current project id to flutter module
                                    requestLocationUpate();
                                    result.success(CurrentUserDetails.getProjectId());
                                } else if (call.method.equals("project_name")) {
                                    // Send current project name to flutter module
                                    result.success(SharedPreferenceUtil.getInstance().getProjectName());
                                } else if (call.method.equals("menu_name")) {
                                    // Send current menu's name to flutter module
                                    result.success(SharedPreferenceUtil.getInstance().getMenuName());
                                } else if (call.method.equals("current_gps")) {
                                    // Send current gps to flutter module
                                    result.success(CurrentUserDetails.getGpsLocation() + ":" + CurrentUserDetails.getGpsAccuracy());
                                } else if (call.method.equals("language_code")) {
                                    // Get current locale and show it
                                    String locale = SharedPreferenceUtil.getInstance().getLanguageCode();
                                    Toast.makeText(mContext, locale, Toast.LENGTH_SHORT).show();
                                    result.success(locale);
                                } else if (call.method.equals("camera_image")) {
                                    // Open Camera to take pics
                                    _result = result;
                                    Intent intent = new Intent(mContext, TakePhotoActivity.class);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, new ImageUtil().getTempFile());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                } else if (call.method.equals("app_version")) {
                                    // Get current app version
                                    result.success(String.valueOf(Gac.getInstance().appVersion()));
                                } else if (call.method.equals("device_name")) {
                                    // Get Device details
                                    result.success(Gac.getInstance().deviceName());
                                } else if (call.method.equals("update_app")) {
                                    // Update App
                                    if (Gac.getInstance().isNetworkAvailable()) {
                                        final String appPackageName = mContext.getPackageName();
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            Intent intent = new Intent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent);
                                        }
                                        // true only means a network was available and a store page
                                        // launch was attempted. Offline, nothing opens and the
                                        // reply is false.
                                        result.success(true);
                                    } else {
                                        result.success(false);
                                    }

                                } else if (call.method.equals("clean_data")) {
                                    // Trigger to delete old data
                                    DataCleanUtil.deleteOldData(mContext);
                                    result.success(true);
                                } else if (call.method.equals("save_user_details")) {
                                    // Get login user details and handle the login success
                                    _result = result;
                                    String loginData = call.<String>argument("data");
                                    TblUsers users = new Gson().fromJson(loginData, TblUsers.class);
                                    handleLoginSuccessProcess(users);
                                } else if (call.method.equals("save_project_status")) {
                                    // Get active status data and handle it natively
                                    String activeStatusData = call.<String>argument("data");
                                    ActiveStatusResponse activeStatusResponse = new Gson().fromJson(activeStatusData, ActiveStatusResponse.class);
                                    handleActiveStatusResponse(activeStatusResponse);
                                    result.success(true);
                                } else if (call.method.equals("set_locale")) {
                                    // Trigger native app to update current locale
                                    String localeCode = call.<String>argument("data");
                                    // The language is saved to preferences before it is applied,
                                    // so the choice persists across restarts.
                                    SharedPreferenceUtil.getInstance().setLanguageCode(localeCode);
                                    setLocale(localeCode);
                                    result.success(true);
                                } else if (call.method.equals("check_unsent_data_while_login")) {
                                    // Check unsent data in database and send to flutter
                                    result.success(OutboxActivity.getOutboxModuleList().size() > 0);
                                } else if (call.method.equals("saveCRMProjects")) {
                                    //saving crm project data in sharedprefs
                                    String activeProjects = call.<String>argument("activeProjects");
                                    SharedPreferenceUtil.getInstance().setCrmProjects(activeProjects);
                                    result.success(true);
                                } else if (call.method.equals("goto_settings")) {
                                    //GO TO SETTINGS
                                    Intent intentSettings = new Intent(Settings.ACTION_SETTINGS);
                                    mContext.startActivity(intentSettings);
                                    result.success(true);
                                } else if (call.method.equals("goto_contact")) {
                                    //GO TO Contact US page
                                    Intent intent = new Intent(mContext, AboutUsActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                    result.success(true);
                                } else if (call.method.equals("logout")) {
                                    // LOGOUT
                                    Gac.getInstance().logOut();
                                    result.success(true);
                                } else if (call.method.equals("CRM_UNSENT_STATUS")) {
                                    //Crm unsent data
                                    boolean status = call.<Boolean>argument("STATUS");
                                    SharedPreferenceUtil.getInstance().setCrmUnsentStatus(status);
                                    result.success(true);
                                } else if (call.method.equals("get_project_logo")) {
                                    // The stored logo path has its first 23 characters dropped.
                                    // The rest is resolved inside the app-private "project_logo"
                                    // directory. A stored value shorter than 23 characters throws
                                    // StringIndexOutOfBoundsException.
                                    String path = new TblUsersDao().fetchProjectLogo(CurrentUserDetails.getUserId());
                                    if (path != null && !path.isEmpty()) {
                                        path = path.substring(23);
                                        if (path != null && !path.isEmpty()) {
                                            // For a stored value whose text after character 23 is
                                            // "logo.png", the reply is "<app data
                                            // dir>/app_project_logo/logo.png".
                                            path = Gac.getInstance().getApplicationContext().getDir("project_logo", Context.MODE_PRIVATE) + "/" + path;
                                            result.success(path);
                                        }
                                    } else {
                                        // A null or empty stored path is answered with null.
                                        result.success(null);
                                    }
                                } else if (call.method.equals("ERROR_NOTIFICATION")) {
                                    // Error notification
                                    String errorTitle = call.<String>argument("ERROR_TITLE");
                                    String errorMsg = call.<String>argument("ERROR_MSG");
                                    TblNotify notification = new TblNotify();
                                    notification.setProjectId(CurrentUserDetails.getProjectId());
                                    notification.setUserId(CurrentUserDetails.getUserId());
                                    // Local error notifications are stored with notify id 1 and
                                    // status 1, for the current project and user.
                                    notification.setNotifyId(1);
                                    notification.setNotifySubject(errorTitle);
                                    notification.setNotifyMessage(errorMsg);
                                    notification.setCreatedDate(DateUtil.getCurrentDateTime());
                                    notification.setNotifyStatus(1);
                                    TblNotifyDao notifyDao = new TblNotifyDao();
                                    notifyDao.insertNotifyLocal(notification);

                                    result.success(true);
                                } else if (call.method.equals("menu_list")) {
                                    _result = result;
                                    getMenuDetails();
                                } else if (call.method.equals("save_dStar_feedback_status_data")) {
                                    String feedbackStatusData = call.<String>argument("data");
                                    TblTransactionedModuleType feedbackStatusTransactions = new Gson().fromJson(feedbackStatusData, TblTransactionedModuleType.class);
                                    handleDStarRecommendationThumbsUp(feedbackStatusTransactions);
                                } else if (call.method.equals("sku_recomm_store_name")) {
                                    // Fetch store name
                                    result.success(SharedPreferenceUtil.getInstance().getStoreNameforSkuRecommFlutterModule());
                                } else if (call.method.equals("menu_list")) {
                                    _result = result;
                                    getMenuDetails();
                                } else if (call.method.equals("custom_field_details")) {
                                    _result = result;
                                    getDynamicCustomField();
                                } else if (call.method.equals("sku_details")) {
                                    _result = result;
                                    // The three string arguments are parsed to int and passed in
                                    // order: storeId, userStoreAssignId, distributorId. A
                                    // non-numeric value throws NumberFormatException.
                                    int projectId = Integer.parseInt(call.<String>argument("storeId"));
                                    int userId = Integer.parseInt(call.<String>argument("userStoreAssignId"));
                                    int storeId = Integer.parseInt(call.<String>argument("distributorId"));
                                    getSkuDetails(projectId, userId, storeId);
                                } else if (call.method.equals("send_secondary_sale_transaction")) {
                                    String data = call.<String>argument("data");
                                    // The anonymous TypeToken subclass keeps the generic list
                                    // type, so Gson builds SecondarySaleSyncRequest elements
                                    // rather than plain maps.
                                    Type listType = new TypeToken<ArrayList<SecondarySaleSyncRequest>>() {
                                    }.getType();
                                    ArrayList<SecondarySaleSyncRequest> values = new Gson().fromJson(data, listType);
                                    _result = result;
                                    if (values != null) {
                                        // Mode 3 of the utility task sends the parsed list and
                                        // answers through _result.
                                        new AsyncTaskUtil(_result, values, 3).execute();
                                    }
                                } else if (call.method.equals("question_Activity")) {
                                    // Open activity question from MWA
                                    _result = result;
                                    // The four string arguments are passed in order: activityId,
                                    // storeActivityId, userId, storeId. The first and last are
                                    // parsed as int and the middle two as long.
                                    int projectId = Integer.parseInt(call.<String>argument("activityId"));
                                    long userId = Long.parseLong(call.<String>argument("storeActivityId"));
                                    long storeId = Long.parseLong(call.<String>argument("userId"));
                                    int noOfTask = Integer.parseInt(call.<String>argument("storeId"));
                                    // result is passed directly here, in addition to being parked
                                    // in _result.
                                    goToQuestionScreen(projectId, userId, storeId, noOfTask, result);
                                    Log.d("Tag97", "activityId= " + projectId + " storeActivityId= " + userId + " userId= " + storeId);
                                } else if (call.method.equals("APPROVE_REJECT_API")) {
                                    String approveRejectData = call.<String>argument("data");
                                    ApproveRejectRequestModel model = new Gson().fromJson(approveRejectData, ApproveRejectRequestModel.class);
                                    callApproveRejectApi(model,result);
                                } else if (call.method.equals("check_db_for_approve_reject")) {
                                    ApproveRejectDataDao approveRejectDataDao = new ApproveRejectDataDao();
                                    // The stored approve/reject data is read, then the table is
                                    // cleared before replying. A stored payload is therefore
                                    // handed to Flutter only once, and a repeat call gets whatever
                                    // the fetch returns for an empty table.
                                    String dataFromDb = approveRejectDataDao.fetchApprovedRejectedData();
                                    Log.d("Tag81", "FLUTTER UTILS DATA "+dataFromDb);
                                    new ApproveRejectDataDao().deleteRecord();
                                    result.success(dataFromDb);
                                } else if (call.method.equals("fetch_parijat_auth_token")) {
                                    int projectId = Integer.parseInt(call.<String>argument("storeId"));
                                    int distributorId = Integer.parseInt(call.<String>argument("distributorId"));
                                    String locationCode = call.argument("locationCode");
                                    _result = result;
                                    fetchDistributorStockFromAPI(projectId, distributorId, locationCode);
                                } else if (call.method.equals("fetch_parijat_customer_profile_info")) {
                                    //Customer profile
                                    String clientStoreCode = call.argument("clientStoreCode");
                                    _result = result;
                                    // Built with two null arguments and mode 2. The profile reply
                                    // is sent from the token fetch through _result.
                                    CreateInfoDialogParijatUtil parijatUtil = new CreateInfoDialogParijatUtil(null, null, clientStoreCode, 2);
                                    parijatUtil.fetchParijatToken(null, _result);
                                } else if (call.method.equals("fetch_dynamic_label")) {
                                    result.success(new TblProjectsDao().fetchDynamicLabels().toString());
                                } else if (call.method.equals("selected_sku_price")) {
                                    // All seven arguments arrive as strings and are parsed to int.
                                    // A non-numeric one throws before any price lookup.
                                    int skuId = Integer.parseInt(call.<String>argument("skuId"));
                                    int distributorId = Integer.parseInt(call.<String>argument("distributorId"));
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    int stateId = Integer.parseInt(call.<String>argument("stateId"));
                                    int channel_id = Integer.parseInt(call.<String>argument("channelId"));
                                    int categoryId = Integer.parseInt(call.<String>argument("categoryId"));
                                    int noOfTask = Integer.parseInt(call.<String>argument("classificationId"));
                                    // getPrice takes them in its own order: skuId, storeId,
                                    // distributorId, stateId, channelId, categoryId,
                                    // classificationId. Note storeId comes before distributorId,
                                    // unlike the order in which they are read.
                                    result.success(SharedPreferenceUtil.getInstance().getPrice(skuId, storeId, distributorId, stateId, channel_id, categoryId, noOfTask));
                                    Log.d("Tag10", "resultFlutterUtil :" + result);

                                } else if (call.method.equals("check_if_from_deep_link")) {
                                    result.success(SharedPreferenceUtil.getInstance().getFromDeepLink());
                                } else if (call.method.equals("fetch_price_data_list")) {
                                    String projectId = call.<String>argument("storeId");
                                    int userId = Integer.parseInt(call.<String>argument("userId"));
                                    String userEmail = call.<String>argument("userEmail");
                                    String currentDate = call.<String>argument("currentDate");
                                    _result = result;
                                    // The current project id is passed first. The "storeId"
                                    // argument follows as an unparsed string, then userId,
                                    // userEmail and currentDate.
                                    fetchPriceDataList(CurrentUserDetails.getProjectId(), projectId, userId, userEmail, currentDate);
                                } else if (call.method.equals("role_id")) {
                                    ProjectWiseUserDao projectWiseUserDao = new ProjectWiseUserDao();
                                    result.success(projectWiseUserDao.getUserRoleId(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()));
                                } else if (call.method.equals("project_list")) {
                                    List<TblProjects> projectsList = getProjectList();
                                    // Unread notification counts keyed by project id for the
                                    // current user. The map may be null, which the loop checks.
                                    HashMap<Integer, Integer> projectIdNotify = new TblNotifyDao().fetchNewNotifyCount(CurrentUserDetails.getUserId());
                                    List<ProjectNotificationModel> modelList = new ArrayList<>();
                                    for (TblProjects project : projectsList) {
                                        ProjectNotificationModel model = new ProjectNotificationModel();
                                        model.setProjectId(project.getProjectId());
                                        model.setProjectName(project.getProjectName());
                                        // An isSFA value of 0 marks a project as CRM.
                                        model.setThisCRMProject(project.getIsSFA() == 0);
                                        model.setBannerVisibility(project.getBannerVisibility());
                                        model.setKpiTileVisibility(project.getKpiTileVisibility());
                                        model.setAttendanceImageValidation(project.getAttendanceImageValidation());
                                        model.setShowParentOutlet(project.getShowParentOutlet());
                                        model.setPlannedLabel(project.getPlannedLabel());
                                        model.setUnplannedLabel(project.getUnplannedLabel());
                                        model.setParentOutletLabel(project.getParentOutletLabel());
                                        model.setOutletLabel(project.getOutletLabel());
                                        model.setShowPlannedTab(project.getShowPlannedTab());
                                        model.setApprovalRequiresAddStore(project.getApprovalRequiresAddStore());
                                        model.setShowTimeSpentAgainstOutlet(project.getShowTimeSpentAgainstOutlet());
                                        // The notification count is set only for projects present
                                        // in the count map. Other projects keep the model's
                                        // default count.
                                        if (projectIdNotify != null && projectIdNotify.containsKey(project.getProjectId()))
                                            model.setNotificationCount(projectIdNotify.get(project.getProjectId()));
                                        modelList.add(model);
                                    }
                                    // Sent as a JSON array with one object per project, in the
                                    // order getProjectList returns them.
                                    result.success(new Gson().toJson(modelList));
                                } else if (call.method.equals("move_to_projects_screen")) {
                                    int projectId = Integer.parseInt(call.<String>argument("projectId"));
                                    String projectName = call.<String>argument("projectName");
                                    Boolean isCRMProject = Boolean.parseBoolean(call.<String>argument("isCrm"));
                                    CurrentUserDetails.setProjectId(projectId);
                                    SharedPreferenceUtil.getInstance().setProjectName(projectName);
                                    result.success(true);
                                } else if (call.method.equals("nativeUnsentData")) {
                                    result.success(Gac.getInstance().checkUnSentData());
                                } else if (call.method.equals("resetRandomAttendance")) {
                                    List<TblProjects> projects = getProjectList();
                                    resetAttendanceSchedule(projects);
                                    result.success(true);
                                } else if (call.method.equals("setup_deepLink")) {
                                    // Reads the deep link flag and clears it, so only the first
                                    // call after a deep link sees true. check_if_from_deep_link
                                    // reads the same flag without clearing it.
                                    boolean status = SharedPreferenceUtil.getInstance().getFromDeepLink();
                                    if (status) {
                                        SharedPreferenceUtil.getInstance().setFromDeepLink(false);
                                    }
                                    result.success(status);
                                } else if (call.method.equals("all_menu_list")) {
                                    int userId = Integer.parseInt(call.<String>argument("userId"));
                                    _result = result;
                                    getAllMenuDetails(CurrentUserDetails.getProjectId(), userId);
                                } else if (call.method.equals("is_menu_present")) {
                                    // Check the menu is present in currentproject or not.
                                    int projectId = CurrentUserDetails.getProjectId();
                                    int userId = CurrentUserDetails.getUserId();
                                    int menuId = Integer.parseInt(call.<String>argument("menuId"));
                                    _result = result;
                                    // Checked against the current project and user. menuId must be
                                    // a numeric string.
                                    _result.success(menuDao.isMenuPresent(menuId, userId, projectId));
                                } else if (call.method.equals("start_onCreate")) {
                                    _result = result;
                                    // Calls this class's no-argument onCreate, not the framework's
                                    // onCreate(Bundle). The reply is true as soon as it returns.
                                    onCreate();
                                    result.success(true);
                                } else if (call.method.equals("start_onResume")) {
                                    _result = result;
                                    onResumeFromFlutter();
                                } else if (call.method.equals("open_native_module")) {
                                    String menuObj = call.<String>argument("Corresponding_menu_obj");
                                    TblMenus menus = new Gson().fromJson(menuObj, TblMenus.class);
                                    _result = result;
                                    onClick(menus, result);
                                } else if (call.method.equals("selectedCalenderDate")) {
                                    // The chosen date is stored in preferences and then read back
                                    // into selectedDateForSummarySales. restore_old_summary_sale
                                    // uses that field, so it depends on this call having run first
                                    // in this instance.
                                    selectedDateForSummarySales = "";
                                    String selectedDateFromFlutter = call.<String>argument("selectedDate");
                                    SharedPreferenceUtil.getInstance().setSelectedCalenderDate(selectedDateFromFlutter);
                                    selectedDateForSummarySales = SharedPreferenceUtil.getInstance().getSelectedCalenderDate();
                                    result.success(true);
                                } else if (call.method.equals("unread_notification_present")) {
                                    checkUnreadNotificationPresent(result);
                                } else if (call.method.equals("notifications")) {
                                    List<TblNotify> notificationsList = new TblNotifyDao().fetchPushNotifications(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
                                    result.success(new Gson().toJson(notificationsList));
                                } else if (call.method.equals("notification_read")) {
                                    // requireNonNull makes a missing notificationId fail with
                                    // NullPointerException before any update. An exception during
                                    // the update to status 3 is answered with false.
                                    int notificationId = Objects.requireNonNull(call.<Integer>argument("notificationId"));
                                    try {
                                        new TblNotifyDao().updateMessage(notificationId, 3);
                                        result.success(true);
                                    } catch (Exception e) {
                                        result.success(false);
                                        e.printStackTrace();
                                    }
                                } else if (call.method.equals("contain_pernod_project")) {
                                    String projectIds = call.<String>argument("projectIds");
                                    result.success(new TblProjectsDao().fetchPernodProjectCount(projectIds));
                                } else if (call.method.equals("get_wm_menus")) {
                                    List<TblMenus> list = new TblMenusDao().fetchWorkManagerMenus();
                                    result.success(new Gson().toJson(list));
                                } else if (call.method.equals("get_distributor_list")) {
                                    Log.d("TAG", "fetchDistributorWithGPS: 5555");
                                    _result = result;
                                    getDistributorList();
                                } else if (call.method.equals("project_details")) {
                                    Log.d("TAG", "project_details:");
                                    _result = result;
                                    // A missing projectId throws NullPointerException when unboxed
                                    // to int.
                                    int projectId = call.<Integer>argument("projectId");
                                    getProjectDetails( projectId);

                                } else if (call.method.equals("project_wise_user_details")) {
                                    Log.d("TAG", "project_wise_user_details:");
                                    _result = result;
                                    int projectId = call.<Integer>argument("projectId");
                                    getProjectWiseUserDetails(projectId);

                                } else if (call.method.equals("fetch_store_cutoff_time_min_for_invoke")) {
                                    Log.d("TAG", "fetchStoreCutoffTimeMinForInvoke:");
                                    _result = result;
                                    int projectId = call.<Integer>argument("projectId");
                                    fetchStoreCutoffTimeMinForInvoke(projectId);

                                } else if (call.method.equals("fetch_geo_distance")) {
                                    Log.d("TAG", "fetchGeoDistance:");
                                    _result = result;
                                    int projectId = call.<Integer>argument("projectId");
                                    int userId = call.<Integer>argument("roleId");
                                    int geofencingActivityType = call.<Integer>argument("geofencingActivityType");
                                    // Passed in order: geofencingActivityType, the roleId
                                    // argument, projectId.
                                    fetchGeoDistance(geofencingActivityType,userId,projectId);

                                } else if (call.method.equals("fetchProjectActiveStatus")) {
                                    Log.d("TAG", "fetchProjectActiveStatus:");
                                    _result = result;
                                    int userId = call.<Integer>argument("userId");
                                    fetProjectStatus(userId);

                                } else if (call.method.equals("attendance_details")) {
                                    Log.d("TAG", "attendance_details:");
                                    _result = result;
                                    String attendanceDetails = call.<String>argument("attendanceDetails");
                                    Log.d("attendanceDetails", attendanceDetails);
                                    TblAttendance tblAttendance = new Gson().fromJson(attendanceDetails, TblAttendance.class);
                                    // Saved through saveOrUpdateAttendance with 0 for both
                                    // trailing arguments.
                                    new TblAttendanceDao().saveOrUpdateAttendance(tblAttendance, 0, 0);
                                } else if (call.method.equals("send_stock_data_to_native")) {
                                    String customFieldList = call.<String>argument("stockData");
                                    // Unboxing to int throws NullPointerException when
                                    // nativeStoreId is missing. This applies to every
                                    // call.<Integer>argument assigned to an int in this handler.
                                    int storeId = call.<Integer>argument("nativeStoreId");
                                    Log.d("Robin Debug", "Stock Data in Native: " + customFieldList);
                                    TblStockDao stockDao = new TblStockDao();
                                    Type listType = new TypeToken<ArrayList<TblStock>>() {
                                    }.getType();
                                    try {
                                        List<TblStock> values = new Gson().fromJson(customFieldList, listType);
                                        if (values != null) {
                                            for (TblStock tblStock : values) {
                                                tblStock.setGpsLocation(CurrentUserDetails.getGpsLocation());
                                                tblStock.setUserId(CurrentUserDetails.getUserId());
                                                //No stock delete existing data
                                                stockDao.deleteNoStockData(tblStock.getStoreId(), tblStock.getProjectId(), (int)tblStock.getUserId());

                                                // Local row id of the inserted stock row, which the
                                                // dynamic custom fields below are attached to. It
                                                // stays 0 when no insert took place.
                                                long insertResult = 0;
                                                // The return value is the id of an existing matching
                                                // local row, or 0 when there is none.
                                                int isPresent = stockDao.isDataPresentReturnId(tblStock);
                                                if (isPresent == 0) {//no previous data
                                                    insertResult = stockDao.insertMasterLocal(tblStock);
                                                }
                                                else {  //delete the row and insert again
                                                    // An existing row is replaced by delete-then-insert
                                                    // rather than updated. The new insert happens only
                                                    // if the delete reports success.
                                                    boolean isDeleted = stockDao.deleteSingleRow(isPresent);
                                                    if (isDeleted) {
                                                        insertResult = stockDao.insertMasterLocal(tblStock);
                                                    }
                                                }
                                                // An skuId of -5 marks the stock header row, whose
                                                // custom fields are stored as STOCK_HEADER. Every
                                                // other row's fields are stored as STOCK_ITEM.
                                                int typeOfStock = tblStock.getSkuId() == -5 ? DynamicFieldTypeForScreen.STOCK_HEADER.getFieldTypeValue(): DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue();
                                                TblDynamicFieldDataStorageDao fieldDataStorageDao = new TblDynamicFieldDataStorageDao();
                                                fieldDataStorageDao.insertDynamicCustomField(tblStock.getCustomFieldList(),(int) insertResult,typeOfStock, tblStock.getProjectId(),  tblStock.getCreatedDate(),tblStock.getLastStock());
                                                // record the stock transaction for the green tick if not yet present
                                                boolean dataPresentOrNotForGreenTic = new TblTransactionedModuleTypeDao().checkTransactionDataPresentOrNot(CurrentUserDetails.getProjectId(), storeId, ModuleIdentifierForTransaction.STOCK.getFieldTypeValue())>0;
                                                // The stock transaction used for the green tick is
                                                // written once per project and store. It uses the
                                                // nativeStoreId argument and the current project,
                                                // not the store id inside each row.
                                                if(!dataPresentOrNotForGreenTic)
                                                    saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0, ModuleIdentifierForTransaction.STOCK.getFieldTypeValue());
                                            }
                                            // Replies true only after every row is processed. A
                                            // list that parses to null gets false.
                                            result.success(true);
                                        } else {
                                            result.success(false);
                                        }
                                    } catch (Exception e) {
                                        Log.e("UnicodeParseFailed: ", e.getLocalizedMessage());
                                    }
                                } else if (call.method.equals("restore_old_stock_data")) {
                                    _result = result;
                                    String storeId = call.<String>argument("storeId");
                                    String userId = call.<String>argument("userStoreAssignId");
                                    // Only userStoreAssignId is used, parsed to int. It must be
                                    // numeric.
                                    fetchOldStocksSales(Integer.parseInt(userId));

                                } else if (call.method.equals("restore_old_no_stock_data")) {
                                    Log.d("Kiran", "restore_old_no_stock_data");
                                    _result = result;
                                    int storeid = call.<Integer>argument("storeId");
                                    int pid_sid = call.<Integer>argument("userStoreAssignId");
                                    TblStockDao stockDao = new TblStockDao();
                                    String date = DateUtil.getCurrntDate();
                                    // Looks up today's no-stock transaction by the assignment id
                                    // and the current date only. The storeId argument is read but
                                    // not part of the lookup.
                                    TblStock tblStock = stockDao.fetchNoStockTransactionOfToday(pid_sid, date);
                                    if (tblStock != null) {
                                        // The custom field list is emptied before the record is
                                        // sent back.
                                        tblStock.setCustomFieldList(new ArrayList<>());
                                    }
                                    // When no record exists, Gson serialises null as the text
                                    // "null", and that text is the reply.
                                    result.success(new Gson().toJson(tblStock).toString());
                                } else if (call.method.equals("open_create_pjp")) {
                                    // Parsing BeatPlanConfig acts only as a check. The screen
                                    // receives the raw JSON string, not the parsed object.
                                    // Malformed JSON, a missing or non-numeric type, or a failed
                                    // launch all leave status false.
                                    boolean status = false;
                                    try {
                                        String beatPlanObj = call.<String>argument("data");
                                        BeatPlanConfig beatPlanConfig = new Gson().fromJson(beatPlanObj, BeatPlanConfig.class);
                                        Intent pjpIntent = new Intent(mContext, BeatManagementActivity.class);
                                        pjpIntent.putExtra("FROM_B2B", true);
                                        pjpIntent.putExtra("BEAT_PLAN_CONFIG", beatPlanObj);
                                        // TYPE arrives as a string and is parsed to an int. A
                                        // non-numeric value throws and is caught above, so the
                                        // reply is false.
                                        pjpIntent.putExtra("TYPE", Integer.parseInt(call.<String>argument("type")));
                                        pjpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(pjpIntent);
                                        status = true;

                                    } catch (Exception e){

                                    }
                                    result.success(status);
                                }
                                else if (call.method.equals("isFromNative")) {
                                    result.success(SharedPreferenceUtil.getInstance().getIsFromNative());
                                } else if (call.method.equals("setIsFromNative")) {
                                    int isFromNative = Integer.parseInt(call.<String>argument("flag"));
                                    SharedPreferenceUtil.getInstance().setIsFromNative(isFromNative);
                                    // A flag value of 2 also clears the stored Flutter screen to
                                    // an empty string, not to null as reset_screen does.
                                    if (isFromNative == 2) {
                                        SharedPreferenceUtil.getInstance().setFlutterScreen("");
                                    }
                                } else if (call.method.equals("getTabIdInMWA")) {
                                    result.success(SharedPreferenceUtil.getInstance().getTabIdInMWA());
                                } else if (call.method.equals("getStoreIdInMWA")) {
                                    result.success(SharedPreferenceUtil.getInstance().getStoreIdInMWA());
                                } else if (call.method.equals("project_summarysale")) {
                                    List<TblProjects> projectsList = new TblProjectsDao().fetchProjectDetailsForSummarySalesFlutter(CurrentUserDetails.getProjectId());
                                    result.success(new Gson().toJson(projectsList));
                                } else if (call.method.equals("send_data_to_native")) {
                                    _result = result;
                                    String customFieldList = call.<String>argument("customFieldList");
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    Log.d("Robin Debug", "Robin Debug " + customFieldList);
                                    Type listType = new TypeToken<ArrayList<SummarySaleData>>() {
                                    }.getType();
                                    ArrayList<SummarySaleData> values = new Gson().fromJson(customFieldList, listType);
                                    if (values != null) {
                                        // The summary sales are saved only when the JSON parses to
                                        // a list.
                                        saveSummarySales(values, storeId);
                                    }
                                } else if (call.method.equals("restore_old_summary_sale")) {
                                    _result = result;
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    String selectedSalesMonth = call.<String>argument("selectedSalesMonth");
                                    // selectedDateForSummarySales comes from the last
                                    // selectedCalenderDate call on this instance, and is null if
                                    // none has run yet.
                                    fetchOldSummarySales(storeId, selectedDateForSummarySales, selectedSalesMonth);

                                } else if (call.method.equals("check_show_all_sku_flag")) {
                                    _result = result;
                                    _result.success(new TblProjectsDao().fetchShowAllSkuFlag());
                                } else if (call.method.equals("save_summary_sales")) {
                                    _result = result;
                                    // Mode 4 of the utility task sends summary sales and answers
                                    // through _result.
                                    new AsyncTaskUtil(_result, 4).execute();
                                } else if (call.method.equals("summary_sale_submission_status")) {
                                    _result = result;
                                    // Both noOfMonth and storeId must be sent as integers. A
                                    // missing one throws when unboxed.
                                    int selectedMonthId = call.<Integer>argument("noOfMonth");
                                    int storeId = call.<Integer>argument("storeId");
                                    sendSubmissionStatus(selectedMonthId, storeId);
                                } else if (call.method.equals("get_sku_price")) {
                                    int priceType = call.<Integer>argument("priceType");
                                    int storeId = call.<Integer>argument("storeId");
                                    int skuId = call.<Integer>argument("skuId");
                                    _result = result;
                                    // Answered synchronously with the price, although _result is
                                    // also set.
                                    result.success(getSkuPrice(priceType, storeId, skuId));
                                } else if (call.method.equals("summary_sale_markToDelete")) {
                                    _result = result;
                                    int skuId = call.<Integer>argument("skuId");
                                    String selectedMonth = call.<String>argument("selectedMonth");
                                    int userAssignStoreId = call.<Integer>argument("userAssignStoreId");
                                    int projectId = call.<Integer>argument("projectId");
                                    TblSummarySaleDao tblSummarySaleDao = new TblSummarySaleDao();
                                    // The sale id is looked up by assignment id, project, SKU and
                                    // month, and that sale is marked for deletion.
                                    int saleId = tblSummarySaleDao.getSaleId(userAssignStoreId, projectId, skuId, selectedMonth);
                                    markTransactionToDelete(saleId);
                                } else if (call.method.equals("ADDED_PARENT_OUTLET_DETAILS")) {
                                    int parentId = Integer.parseInt(call.<String>argument("storeId"));
                                    _result = result;
                                    getAllParentStoreDetails(parentId);

                                } else if (call.method.equals("ADDED_OUTLET_DETAILS")) {
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    _result = result;
                                    getAllStoreDetails(storeId);
                                } else if (call.method.equals("FETCH_ADDED_STORE_CUSTOM_ATTRIBUTES")) {
                                    int storeAssignId = Integer.parseInt(call.<String>argument("storeId"));
                                    _result = result;
                                    getAllStoreCustomAttributesDetails( storeAssignId);

                                } else if (call.method.equals("open_addParentOutlet")) {
                                    Intent pjpIntent = new Intent(mContext, AddParentStoreActivity.class);
                                    pjpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(pjpIntent);
                                } else if (call.method.equals("open_addOutlet")) {
                                    Intent intent = new Intent(mContext, AddStoreActivity.class);
                                    // A missing parentId throws NullPointerException at intValue
                                    // before the screen opens.
                                    intent.putExtra("PARENT_ID", call.<Integer>argument("parentId").intValue());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);

                                } else if (call.method.equals("get_addParentOutlet_id")) {
                                    result.success(SharedPreferenceUtil.getInstance().getAddParentOutlet());
                                } else if (call.method.equals("get_addOutlet_id")) {
                                    result.success(SharedPreferenceUtil.getInstance().getAddOutlet());
                                } else if (call.method.equals("setNewUiProjectIds")) {
                                    String projectIds = call.<String>argument("projectIds");
                                    SharedPreferenceUtil.getInstance().setNewUiProjectIds(projectIds);
                                } else if (call.method.equals("store_option_data")) {
                                    HashMap<Integer, List<OptionDetails>> optionList = new TblStoresDao().fetchStoreOptionData();
                                    result.success(new Gson().toJson(optionList));
                                } else if (call.method.equals("fetch_activity_geofencing")) {
                                    int userId = call.<Integer>argument("roleId");
                                    int projectId = call.<Integer>argument("projectId");
                                    int activityId = call.<Integer>argument("activityType");
                                    // The geofencing value is turned into text with
                                    // String.valueOf, so a null result becomes "null".
                                    result.success(String.valueOf(new TblActivityGeofencingDao().fetchActivityGeofencing(userId, projectId, activityId)));
                                } else if (call.method.equals("task_sub_menus")) {
                                    result.success(new TblMenusDao().getTaskSubMenus());
                                } else if (call.method.equals("get_campPop_data")) {
                                    _result = result;
                                    getCampPopList();
                                } else if (call.method.equals("fetch_visit_campaigns")) {
                                    _result = result;
                                    // The arguments are passed through untyped, with whatever
                                    // types Dart sent.
                                    getVisitCampaignList(call.argument("store_id"), call.argument("project_id"));
                                } else if (call.method.equals("fetch_visit_pop_campaign")) {
                                    _result = result;
                                    getPopVisitCampaignList(call.argument("store_id"), call.argument("project_id"));
                                } else if (call.method.equals("fetch_product_details")) {
                                    _result = result;
                                    getProductDetailsList(call.argument("store_id"), call.argument("project_id"));
                                } else if (call.method.equals("fetch_reason")) {
                                    _result = result;
                                    getReasonList(call.argument("reason_type"), call.argument("projectId"));
                                } else if (call.method.equals("fetch_productCategory_details")) {
                                    _result = result;
                                    Log.d("Tag37", "value is ");
                                    getProductCategoryDetailsList(call.argument("projectId"));
                                } else if (call.method.equals("fetch_current_project_details")) {
                                    _result = result;
                                    List<TblProjects> tblProjectsList = new ArrayList<>();
                                    // The reply is built by string concatenation around the list's
                                    // toString. It is JSON only if TblProjects renders itself as
                                    // JSON. A missing projectId fails inside the lookup call.
                                    tblProjectsList.add(new TblProjectsDao().fetchProjectDetails((Integer) call.argument("projectId")));
                                    result.success("{\"projectDetails\":" + tblProjectsList.toString() + "}");
                                } else if (call.method.equals("fetch_last_mearch_visit_data")) {
                                    _result = result;
                                    List<TblMerchandisingVisit> onBoardMerchandisingVisits = new ArrayList<>();
                                    // The list always holds one entry, even when no local visit is
                                    // found. In that case it prints as "[null]".
                                    onBoardMerchandisingVisits.add(new TblMerchandisingVisitDao().fetchLocalVisitRecord(call.argument("store_id"), call.argument("project_id"), call.argument("selectedMWOptionId")));
                                    result.success("{\"localMearchVisitList\":" + onBoardMerchandisingVisits.toString() + "}");
                                } else if (call.method.equals("get_current_plan_id")) {
                                    result.success(CurrentUserDetails.getPlanId());
                                } else if (call.method.equals("send_details_to_db")) {
                                    _result = result;
                                    String pl_popDataList = call.<String>argument("popListData");
                                    String mearchVisit = call.<String>argument("mearchVisitObj");
                                    String plCampDataList = call.<String>argument("campaignListData");
                                    boolean isMgb = call.<Boolean>argument("isMgbStorePresent");
                                    boolean isFacingCaptured = call.<Boolean>argument("isFacingCaptured");
                                    int store_id = call.<Integer>argument("storeId");
                                    int selectedMwOptionId = call.<Integer>argument("selectedMWOptionId");
                                    String mgbCategory = call.<String>argument("fromScreen");
                                    Type listType1 = new TypeToken<ArrayList<TblPop>>() {
                                    }.getType();
                                    Type listType2 = new TypeToken<ArrayList<TblCampaign>>() {
                                    }.getType();
                                    ArrayList<TblPop> popList = new ArrayList<>();
                                    ArrayList<TblCampaign> campaignList = new ArrayList<>();
                                    Log.d("Tag45", "popListData string " + pl_popDataList);
                                    // Pop and campaign lists are parsed only when fromScreen is
                                    // "CampaignScreen". Any other screen sends empty lists to the
                                    // save task. fromScreen must be present because equals is
                                    // called on it.
                                    if (mgbCategory.equals("CampaignScreen")) {
                                        popList = new Gson().fromJson(pl_popDataList, listType1);
                                        campaignList = new Gson().fromJson(plCampDataList, listType2);
                                    }
                                    TblMerchandisingVisit merchandisingVisit = new Gson().fromJson(mearchVisit, TblMerchandisingVisit.class);
                                    Log.d("Tag45", "current pop obj " + merchandisingVisit.toString());
                                    // Mode 4 of the background save receives _result and answers
                                    // Flutter when the save ends.
                                    new AsyncTaskSaveInboundData(_result, popList, campaignList, merchandisingVisit, isMgb, isFacingCaptured, mgbCategory, 4, store_id, selectedMwOptionId).execute();
                                } else if (call.method.equals("validate_storeDistance")) {
                                    int storeId = call.<Integer>argument("storeId");
                                    result.success(checkDistanceValidation(storeId));
                                } else if (call.method.equals("outlet_menu_option_list")) {
                                    String menuOption = new TblMenusDao().getSupportRequestMenus();
                                    Log.d(TAG, "onMethodCall: " + menuOption);
                                    result.success(menuOption);
                                } else if (call.method.equals("check_user_role")) {
                                    String userRole = new ProjectWiseUserDao().getUserRole();
                                    Log.d(TAG, "onMethodCall: userRole: " + userRole);
                                    result.success(userRole);
                                } else if (call.method.equals("fetchProjectActiveStatusForDeviation")) {
                                    Log.d("TAG", "fetchProjectActiveStatusForDeviation:");
                                    _result = result;
                                    int diviationProjectId = call.<Integer>argument("projectId");
                                    fetProjectStatus();
                                } else if (call.method.equals("mw_option_id")) {
                                    result.success(SharedPreferenceUtil.getInstance().getMWOptionMenuId());
                                } else if (call.method.equals("store_option_data_non_market")) {
                                    String menuName = call.<String>argument("menuName");
                                    HashMap<Integer, List<OptionDetails>> optionListNonMarket = new TblStoresDao().fetchNonMarketFosStoreListInvoke(menuName);
                                    result.success(new Gson().toJson(optionListNonMarket));
                                } else if (call.method.equals("non_market_visit_option_click")) {
                                    String menuName = call.<String>argument("menuName");
                                    int projectId = Integer.parseInt(call.<String>argument("childPosition"));
                                    String storeObj = call.<String>argument("store_details");
                                    String optionObj = call.<String>argument("option_details");
                                    StoreDetail details = new Gson().fromJson(storeObj, StoreDetail.class);
                                    OptionDetails optionDetails = new Gson().fromJson(optionObj, OptionDetails.class);
                                    nonMarketFosOptionClick(details, optionDetails, projectId, menuName, result);
                                } else if (call.method.equals("non_market_visit_activity_perform_check")) {
                                    String storeObj = call.<String>argument("store_details");
                                    String optionObj = call.<String>argument("option_details");
                                    StoreDetail details = new Gson().fromJson(storeObj, StoreDetail.class);
                                    OptionDetails optionDetails = new Gson().fromJson(optionObj, OptionDetails.class);
                                    filterCompleted(optionDetails, details, result);
                                } else if(call.method.equals("allowToNavigateMarketVisitModule")){
                                    _result = result;
                                    allowToNavigateMarketVisitModule();
                                } else if (call.method.equals("send_check_in_check_out_data")) {
                                    String checkInobj = call.<String>argument("data");
                                    int moduleId = call.<Integer>argument("moduleId");
                                    Log.d(TAG, "send_check_in_check_out_data: " + checkInobj);
                                    CheckInOut checkInOut = new Gson().fromJson(checkInobj, CheckInOut.class);
                                    TblCheckInOutDao checkInOutDao = new TblCheckInOutDao();
                                    // The check-in/out row is written before the transaction
                                    // check, so it is stored whether or not a green tick already
                                    // exists.
                                    checkInOutDao.insertUpdateCheckInOut(checkInOut);
                                    //saving check in check out data in transaction table
                                    boolean dataPresentOrNotForGreenTic = new TblTransactionedModuleTypeDao().checkTransactionDataPresentOrNot(checkInOut.getProjectId(), checkInOut.getStoreId(), moduleId)>0;
                                    // The check-in/out transaction is recorded only the first time
                                    // for this project, store and module. The mode 5 background
                                    // task starts only in that case. When the record already
                                    // exists, the reply is simply true.
                                    if(!dataPresentOrNotForGreenTic) {
                                        TransactionsUtil.saveTransactionsDetailsForGreenTick(checkInOut.getProjectId(), checkInOut.getStoreId(), 0, moduleId);
                                        new AsyncTaskSaveInboundData(result, null, 5).execute();
                                        result.success(true);
                                    } else
                                        result.success(true);
                                } else if (call.method.equals("update_check_in_check_out_data")) {
                                    String checkOutData = call.<String>argument("data");
                                    CheckInOut checkInOut = new Gson().fromJson(checkOutData, CheckInOut.class);
                                    new TblCheckInOutDao().updateLocalCheckIn(checkInOut);
                                    result.success(true);
                                } else if (call.method.equals("check_in_check_out")) {
                                   String storeId= call.<String>argument("storeId");
                                    CheckInOut checkInOut= new TblCheckInOutDao().fetchStoreCheckIn(Integer.parseInt(storeId));
                                   // Replies with the check-in's string form, or an empty string
                                   // when the store has no check-in.
                                   if(checkInOut!=null)
                                       result.success(checkInOut.toString());
                                   else
                                       result.success("");
                                } else if (call.method.equals("fetch_store_activity_details")) {
                                    int activityId = Integer.parseInt(call.<String>argument("activityId"));
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    int submittedStoreActivityId = Integer.parseInt(call.<String>argument("submittedStoreActivityId"));
                                    List<StoreActivityUiModel> activityList = new TblStoreActivityDao().fetchStoreActivityDetails(activityId, storeId, 0, submittedStoreActivityId);
                                    result.success(new Gson().toJson(activityList));
                                } else if (call.method.equals("fetch_comp_activity_req_data")) {
                                    // Missing preferences fall back to "0" for the ids and "" for
                                    // the store name. Every value is sent back as a string.
                                    SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
                                    String storeId = preferenceUtil.getSharedPreferences().getString("SELECTED_STORE_ID", "0");
                                    String storeName = preferenceUtil.getSharedPreferences().getString("SELECTED_STORE_NAME", "");
                                    String userStoreAssignId = preferenceUtil.getSharedPreferences().getString("SELECTED_USER_STORE_ASSIGN_ID", "0");
                                    String activityId = preferenceUtil.getSharedPreferences().getString("ACTIVITY_ID", "0");
                                    JSONObject jsonObject = new JSONObject();
                                    HashMap<String, Object> data = new HashMap<>();
                                    data.put("storeId", storeId);
                                    data.put("storeName", storeName);
                                    data.put("storeAssignId", userStoreAssignId);
                                    data.put("activityId", activityId);
                                    result.success(new Gson().toJson(data));
                                } else if (call.method.equals("create_store_activity")) {
                                    String storeActivityObj = call.<String>argument("storeActivity");
                                    StoreActivityUiModel model = new Gson().fromJson(storeActivityObj, StoreActivityUiModel.class);
                                    // Replies with whatever createStoreActivityFromB2b returns for
                                    // the parsed model.
                                    result.success(TblStoreActivityDao.createStoreActivityFromB2b(model));
                                } else if (call.method.equals("delete_store_activity")) {
                                    String storeActObj = call.<String>argument("storeActivity");
                                    StoreActivityUiModel model = new Gson().fromJson(storeActObj, StoreActivityUiModel.class);
                                    // A sync flag of 0 means the activity exists only locally, so
                                    // its complete-activity rows and store activity row are
                                    // removed outright. Otherwise the completion transaction is
                                    // removed and the row is marked for deletion. An outbound sync
                                    // is then started so the deletion reaches the server.
                                    if (model.getSyncFlag() == 0) {
                                        new TblCompleteActivityDao().deleteData(model.getStoreActivityId(), model.getLocalRowId());
                                        new TblStoreActivityDao().deleteData(model.getStoreActivityId(), model.getLocalRowId());
                                    } else {
                                        new TblTransactionedModuleTypeDao().deleteTaskCompleted(model.getActivityId(), CurrentUserDetails.getProjectId(),model.getStoreId());
                                        new TblStoreActivityDao().markActivityForDelete(model.getLocalRowId());
                                        // Passes both the local row id and the store activity id
                                        // so the outbound sync can match the marked row.
                                        Sync.syncOutboundMarketActivity(model.getLocalRowId(),model.getStoreActivityId());
                                    }
                                    result.success(true);
                                } else if (call.method.equals("save_mwa_attachment")) {
                                    String mediaBase64 = call.<String>argument("attachementStr");
                                    String fileName = call.<String>argument("filename");
                                    int mediaType = Integer.parseInt(call.<String>argument("fileType"));
                                    // The whole attachment is decoded into memory before any file
                                    // is opened. A null attachementStr throws here.
                                    byte[] imageAsBytes = Base64.decode(mediaBase64.getBytes(),Base64.DEFAULT);
                                    File file = null;
                                    File mediaDir = null;
                                    // Media type 1 goes to the videos directory and 2 to
                                    // documents. Any other value goes to images. getDir creates
                                    // the directory on first use and prefixes its name with
                                    // "app_", so images land in ".../app_MWA_Images/<filename>".
                                    if (mediaType==1) {
                                        mediaDir = Gac.getInstance().getApplicationContext().getDir("MWA_Videos", Context.MODE_PRIVATE);
                                    } else if (mediaType==2) {
                                        mediaDir = Gac.getInstance().getApplicationContext().getDir("MWA_Documents", Context.MODE_PRIVATE);
                                    } else {
                                        mediaDir = Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE);
                                    }
                                    file = new File(mediaDir, fileName);
                                    try {
                                        // The file's canonical path must lie under mediaDir's
                                        // canonical path plus a separator. A file name such as
                                        // "../x" resolves outside the directory and is refused
                                        // with false. The trailing separator also stops a sibling
                                        // directory whose name merely begins with the same text
                                        // from passing the prefix test.
                                        if (!file.getCanonicalPath().startsWith(mediaDir.getCanonicalPath() + File.separator)) {
                                            Log.e("Failed to write file", fileName);
                                            result.success(false);
                                        } else {
                                            // FileOutputStream truncates an existing file of the
                                            // same name, so saving under a reused file name
                                            // replaces the earlier attachment.
                                            FileOutputStream fOut = new FileOutputStream(file);
                                            fOut.write(imageAsBytes);
                                            fOut.close();
                                            result.success(true);
                                        }
                                    }catch (Exception e){
                                        Log.e("Failed to write file", fileName);
                                        result.success(false);
                                    }
                                } else if (call.method.equals("fetch_submitted_comp_activity")) {
                                    // The storeActivityId argument becomes activityId and
                                    // localRowId becomes storeId, in the order
                                    // fetchActveCompleteActivity expects.
                                    int activityId = Integer.parseInt(call.<String>argument("storeActivityId"));
                                    int storeId = Integer.parseInt(call.<String>argument("localRowId"));
                                    List<CompleteActivity> completeActivities = new TblCompleteActivityDao().fetchActveCompleteActivity(activityId, storeId);
                                    result.success(new Gson().toJson(completeActivities));
                                } else if (call.method.equals("save_complete_activity_data")) {
                                    String compDataObj = call.<String>argument("compData");
                                    // Keys map to parameters as follows: saveType to
                                    // isAllImageSynced, containVideoQuestion to
                                    // containsVideoQuestion, activityType to parentActivityId, and
                                    // parentId to activityId. All are numeric strings.
                                    int isAllImageSynced = Integer.parseInt(call.<String>argument("saveType"));
                                    int containsVideoQuestion= Integer.parseInt(call.<String>argument("containVideoQuestion"));
                                    String activityCode = call.<String>argument("activityCode");
                                    int parentActivityId = Integer.parseInt(call.<String>argument("activityType"));
                                    int activityId = Integer.parseInt(call.<String>argument("parentId"));
                                    String storeActivityJsonObj = call.<String>argument("storeActivity");
                                    _result = result;
                                    // The save answers Flutter later through _result.
                                    saveCompleteActivityData(compDataObj, isAllImageSynced, containsVideoQuestion, activityCode, parentActivityId, activityId, storeActivityJsonObj);
                                } else if (call.method.equals("delete_comp_answer")) {
                                    String compDataObj = call.<String>argument("compData");
                                    Type listType = new TypeToken<ArrayList<CompleteActivity>>() {
                                    }.getType();
                                    ArrayList<CompleteActivity> values = new Gson().fromJson(compDataObj, listType);
                                    TblCompleteActivityDao activityDao = new TblCompleteActivityDao();
                                    // Each answer in the list is deleted on its own. A null list
                                    // throws before the reply.
                                    for (CompleteActivity completeActivity : values)
                                        activityDao.deleteData(completeActivity);
                                    result.success(true);
                                } else if (call.method.equals("save_submmitted_store_activity")) {
                                    String compDataObj = call.<String>argument("storeActivityData");
                                    String activityDataObj = call.<String>argument("compActivityData");
                                    // Each payload is applied only when its string is non-empty.
                                    // Both strings must be present, because isEmpty is called on
                                    // them directly.
                                    if (!compDataObj.isEmpty()) {
                                        Type listType = new TypeToken<ArrayList<StoreActivityDetailsResponse>>() {
                                        }.getType();
                                        ArrayList<StoreActivityDetailsResponse> values = new Gson().fromJson(compDataObj, listType);
                                        TblStoreActivityDao activityDao = new TblStoreActivityDao();
                                        // Store activity rows are inserted or updated before their
                                        // complete-activity answers are updated.
                                        activityDao.insertUpdateListForEditMarketActivity(values);
                                    }

                                    if (!activityDataObj.isEmpty()) {
                                        Type listType = new TypeToken<ArrayList<CompleteActivity>>() {
                                        }.getType();
                                        ArrayList<CompleteActivity> values = new Gson().fromJson(activityDataObj, listType);
                                        TblCompleteActivityDao completeActivityDao = new TblCompleteActivityDao();
                                        completeActivityDao.updateDataB2b(values);
                                    }
                                    result.success(true);
                                } else if (call.method.equals("edit_submitted_data")) {
                                    int activityId = Integer.parseInt(call.<String>argument("activityId"));
                                    String storeName = call.<String>argument("storeName");
                                    int storeActId = Integer.parseInt(call.<String>argument("submittedStoreActivityId"));
                                    int parentActId = Integer.parseInt(call.<String>argument("parentId"));
                                    String submittedData = call.<String>argument("storeSubmittedActivity");
                                    String completedData = call.<String>argument("completedActivity");
                                    // The submitted activity is parsed as a single object, while
                                    // the completed answers are parsed as a list.
                                    StoreActivityDetailsResponse activityList = new Gson().fromJson(submittedData, StoreActivityDetailsResponse.class);
                                    Type listType = new TypeToken<ArrayList<CompleteActivity>>() {
                                    }.getType();
                                    ArrayList<CompleteActivity> completeActivities = new Gson().fromJson(completedData, listType);
                                    // Arguments are passed in order: activity, answers,
                                    // activityId, storeName, submittedStoreActivityId, parentId.
                                    StoreActivityUiModel editData = editSubmittedData(activityList, completeActivities, activityId, storeName, storeActId, parentActId);
                                    result.success(new Gson().toJson(editData));
                                } else if (call.method.equals("fetch_store_activity_detail_from_id")) {
                                    int parentActId = Integer.parseInt(call.<String>argument("parentActId"));
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    int submittedActId = Integer.parseInt(call.<String>argument("storeActivityId"));
                                    // Passed in order: parentActId, storeId, storeActivityId. All
                                    // arrive as numeric strings.
                                    List<StoreActivityUiModel> editData = new TblStoreActivityDao().newFetchStoreActivityDetails(parentActId, storeId, submittedActId);
                                    result.success(new Gson().toJson(editData));
                                } else if (call.method.equals("fetch_pulse_survey_data")) {
                                    int storeId = call.<Integer>argument("storeId");
                                    int projectId = call.<Integer>argument("projectId");
                                    List<MarketActivityModel> surveyList = new TblMarketActivityDao().fetchActivitiesForProjectid(projectId, storeId, 1);
                                    result.success(new Gson().toJson(surveyList));
                                } else if (call.method.equals("fetch_activity_done_list")) {
                                    int storeId = call.<Integer>argument("storeId");
                                    result.success(new TblStoreActivityDao().activityDoneList(storeId));
                                } else if (call.method.equals("add_new_outlet_flag")) {
                                    boolean isParentStoreFroAdd = call.<Boolean>argument("parent");
                                    _result = result;
                                    allowAddNewOutlet(isParentStoreFroAdd);
                                }else if (call.method.equals("save_details_for_green_tick")) {
                                    int storeId = call.<Integer>argument("storeId");
                                    int moduleId = call.<Integer>argument("moduleId");
                                    int noOfTask = call.<Integer>argument("noOfRequiredTask");
                                    int noOfCompletedTask = call.<Integer>argument("noOfCompletedTask");
                                    // Passes storeId, moduleId and the required and completed task
                                    // counts. All four must be sent as integers.
                                    saveGreenTickDetailsToDb(storeId, moduleId,noOfTask,noOfCompletedTask);
                                    result.success(true);
                                }else if (call.method.equals("check_in_module_data_present_or_not")) {
                                int storeId = call.<Integer>argument("storeId");
                                int moduleId = call.<Integer>argument("moduleId");
                                result.success(new TblTransactionedModuleTypeDao().checkInTransactionDataPresentOrNotInvoke1(CurrentUserDetails.getProjectId(),storeId,moduleId));
                            } else if (call.method.equals("check_out_module_data_present_or_not")) {
                                    int storeId = call.<Integer>argument("storeId");
                                    int moduleId = call.<Integer>argument("moduleId");
                                  result.success(new TblTransactionedModuleTypeDao().checkOutTransactionDataPresentOrNotInvoke(CurrentUserDetails.getProjectId(),storeId,moduleId));
                                }else if (call.method.equals("fetch_store_name")) {
                                    int storeId = call.<Integer>argument("storeId");
                                result.success(new TblStoresDao().fetchStoreName(storeId));
                            }else if (call.method.equals("fetch_store_id")) {
                                    // The moduleId argument is passed as the second lookup key,
                                    // after the current project id.
                                    int storeId = call.<Integer>argument("moduleId");
                                result.success(new TblTransactionedModuleTypeDao().getStoreId(CurrentUserDetails.getProjectId(),storeId));
                            }else if (call.method.equals("fetch_store_id_non_market")) {
                                    String storeId = call.<String>argument("activityId");
                                result.success(new TblStoreActivityDao().getStoreId(CurrentUserDetails.getProjectId(),storeId));
                            }else if (call.method.equals("check_in_activity_data_present_or_not")) {
                                     String storeId = call.<String>argument("checkInIds");
                                     String activitiId = call.<String>argument("checkOutIds");
                                // Both arguments are passed as received strings: checkInIds first,
                                // then checkOutIds.
                                result.success(new TblStoreActivityDao().isActivityDoneInvoke1(storeId,activitiId));
                            }else if (call.method.equals("check_out_activity_data_present_or_not")) {
                                    int storeId = call.<Integer>argument("storeId");
                                    String activitiId = call.<String>argument("activityId");
                                // Checked against the current project, with storeId as an integer
                                // and activityId as a string.
                                result.success(new TblStoreActivityDao().isActivityDoneInvoke(CurrentUserDetails.getProjectId(),storeId,activitiId));
                            } else if (call.method.equals("open_store_modules")) {
                                String storeObj = call.<String>argument("store_details");
                                String optionObj = call.<String>argument("option_details");
                                // The timeSpentOnStore argument is a numeric string, and only the
                                // value 1 turns the last flag on.
                                int requiredNoOfTask = Integer.parseInt(call.<String>argument("timeSpentOnStore"));
                                OptionDetails optionDetails = new Gson().fromJson(optionObj, OptionDetails.class);
                                StoreDetail storeDetails = new Gson().fromJson(storeObj, StoreDetail.class);
                                Log.d("casey menu 53--", optionDetails.getName());
                                navToStoresModules(storeDetails, optionDetails,requiredNoOfTask==1);
                            }else if (call.method.equals("fetch_submitted_option_status")) {
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                List<OptionDetails> optionDetailsList = new TblStoresDao().fetchStoreOptionSubmittedStatus(storeId);
                                result.success(new Gson().toJson(optionDetailsList));
                            } else if (call.method.equals("save_stock_data_API")) {
                                    _result = result;
                                    // Mode 5 of the utility task sends stock data and answers
                                    // through _result.
                                    new AsyncTaskUtil(_result, 5).execute();
                            } else if(call.method.equals("edit_submitted_once_a_lifetime_activty")){
                                    String objectString = call.<String>argument("storeActivity");
                                    // Keys map to parameters as follows: submittedStoreActivityId
                                    // to userStoreAssignmentId, parentId to
                                    // storeSubmittedActivityId, and activityId to
                                    // parentActivityTypeId. storeName carries the screen-checking
                                    // text.
                                    int userStoreAssignmentId = Integer.parseInt(call.<String>argument("submittedStoreActivityId"));
                                    int storeSubmittedActivityId = Integer.parseInt(call.<String>argument("parentId"));
                                    int parentActivityTypeId = Integer.parseInt(call.<String>argument("activityId"));
                                    String screenCheckingData = call.<String>argument("storeName");
                                    StoreActivityUiModel model = new Gson().fromJson(objectString, StoreActivityUiModel.class);
                                    StoreActivityUiModel resultObj = prepareOnceAlifetimeActivityData(model,userStoreAssignmentId,screenCheckingData,storeSubmittedActivityId,parentActivityTypeId);
                                    result.success(new Gson().toJson(resultObj));
                            } else if(call.method.equals("store_document_name")){
                                int storeId = call.<Integer>argument("storeId");
                                int documentId = call.<Integer>argument("id");
                                result.success(new StoreDocumentsDao().fetchDocumentName(documentId, storeId));
                            } else if (call.method.equals("fetch_submitted_nmwa_option_status")) {
                                int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                List<OptionDetails> optionDetailsList = new TblStoresDao().fetchNonMarketOptionStorewise(storeId);
                                result.success(new Gson().toJson(optionDetailsList));
                            } else if(call.method.equals("native_app_version")){
                                result.success(String.valueOf(Gac.getInstance().appVersionName()));
                            } else if(call.method.equals("image_validation_required")){
                                result.success(new TblProjectsDao().isImageValidationRequired());
                            } else if(call.method.equals("user_validation_images_count")){
                                // Replies with the number of validation images for the current
                                // project.
                                result.success(new UserImageValidationDao().getUserValidationImages(CurrentUserDetails.getProjectId()).size());
                            } else if(call.method.equals("user_validation_images_count_status")){
                                result.success(new UserImageValidationDao().getUserValidationImages(CurrentUserDetails.getProjectId(),2).size());
                            } else if (call.method.equals("move_user_refer_img_screen_native")) {
                                Intent intent = new Intent(mContext, UserReferenceImageActivity.class);
                                intent.putExtra("FROM_B2B", true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            } else if (call.method.equals("move_to_view_reference_image_screen_native")) {
                                Intent intent = new Intent(mContext, ViewReferenceImageActivity.class);
                                intent.putExtra("FROM_B2B", true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            } else if (call.method.equals("user_validation_data")) {
                                List<UserImageValidation> imageValidationList = new UserImageValidationDao().getUserValidationImagesNew(CurrentUserDetails.getProjectId());
                                result.success(new Gson().toJson(imageValidationList));
                            }else if(call.method.equals("open_store_dashboard")) {   //Open store Dashboard View from native
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        }
                    });
    }

}
