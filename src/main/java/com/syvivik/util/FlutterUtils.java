/*
 * Bridges an embedded Flutter module and the native Android app. It starts and caches a Flutter
 * engine, registers one method channel on it, and answers each named call by reading or writing
 * the local database and shared preferences, opening native screens or calling the web service.
 * Many handlers store the pending reply in the shared _result field and answer later from a
 * helper, an AsyncTask or a Retrofit callback, so each such call should be answered before the
 * next one replaces _result. The menu state built by the start_onCreate call (projects, menus,
 * menuOptionList) is what open_native_module later reads, so start_onCreate must come first, and
 * alerts go back to Flutter as text of the form type||header||message.
 */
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
import android.location.Location;
import com.syvivik.activity.CompetitionSelectionActivity;
import com.syvivik.activity.NewOrderFulfillmentActivity;
import com.syvivik.activity.ProjectDocumentActivity;
import com.syvivik.activity.SalesReturnActivity;
import com.syvivik.activity.SecondarySaleActivity;
import com.syvivik.activity.SellInSaleActivity;
import com.syvivik.activity.kotlin.TelephonicOrder;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.TblSummarySale;
import com.syvivik.database.dao.TblActiveInactiveDao;
import com.syvivik.database.dao.TblPricesDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.marketactivitydao.TblRepetitiveActivityDao;
import com.syvivik.location.OnLocationListener;
import com.syvivik.cynovex.activity.OutletSalesDataActivity;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.DisplayMetrics;
import com.syvivik.activity.ProfileActivity;
import com.syvivik.activity.ProjectListActivity;
import com.syvivik.activity.ReportingTypeActivity;
import com.syvivik.database.ProjectWiseUserDetails;
import com.syvivik.database.dao.RandomAttendanceDao;
import com.syvivik.database.dao.ScheduleSavedRandomAttendanceDao;
import com.syvivik.database.dao.TblDistributorDao;
import com.syvivik.database.dao.TblDynamicFieldAttributeDao;
import com.syvivik.database.dao.TblUserDistributorDao;
import com.syvivik.database.dao.TblUserRevisionDao;
import com.syvivik.database.model.RandomAttendanceList;
import com.syvivik.database.model.TblUserRevision;
import com.syvivik.model.UpdateVideosInfo;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import android.os.AsyncTask;
import com.syvivik.R;
import com.syvivik.activity.AirportVisitActivity;
import com.syvivik.activity.ApprovalTabActivity;
import com.syvivik.activity.AssetMgmtActivity;
import com.syvivik.activity.BadgesActivity;
import com.syvivik.activity.CampaignConsumptionAuditActivity;
import com.syvivik.activity.ClaimManagementActivity;
import com.syvivik.activity.DemoActivity;
import com.syvivik.activity.FutureAttendanceActivity;
import com.syvivik.activity.JointCallActivityNew;
import com.syvivik.activity.LeaderBoardActivity;
import com.syvivik.activity.MarketWorkingStoreActivity;
import com.syvivik.activity.MerchandisingVisitActivityNew;
import com.syvivik.activity.NearByPlaceActivityNew;
import com.syvivik.activity.NonMarketFOSActivity;
import com.syvivik.activity.PostActivity;
import com.syvivik.activity.PrimarySaleActivity;
import com.syvivik.activity.ProductExpiryActivity;
import com.syvivik.activity.QuotationMgmtActivity;
import com.syvivik.activity.SellInEntitySelectionActivity;
import com.syvivik.activity.StockActivity;
import com.syvivik.activity.StoreSelectionActivity;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.activity.TLBeatPlanActivity;
import com.syvivik.activity.TaskActivity;
import com.syvivik.activity.TeamAttendanceActivity;
import com.syvivik.activity.VendorActivity;
import com.syvivik.activity.reports.DailyVisitSummaryReportActivity;
import com.syvivik.database.TblPrices;
import com.syvivik.database.dao.ProjectDocumentStructureDao;
import com.syvivik.database.dao.TblSuggestedQuantityDao;
import com.syvivik.model.ApproveRejectModel.ApproveRejectResponseModel;
import com.syvivik.temp.LeaveMgmtTabActivity;
import com.syvivik.webservice.apimodel.PriceDataListRequest;
import com.syvivik.webservice.apimodel.parijat.DepotRequest;
import com.syvivik.webservice.apimodel.parijat.DepotResponse;
import com.syvivik.webservice.apimodel.parijat.ParijatDistStock;
import java.util.Set;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.os.Parcelable;
import com.syvivik.activity.AttendanceActivityNew;
import com.syvivik.activity.EachUnitSaleActivity;
import com.syvivik.activity.EachUnitSaleFromStockActivity;
import com.syvivik.activity.SummarySaleActivity;
import com.syvivik.database.marketactivitydao.QuestionDao;
import com.syvivik.database.marketactivitydao.TblActivityStoreMappingDao;
import com.syvivik.database.marketactivitydao.TblAnswerOptionDao;
import com.syvivik.database.marketactivitydao.TblQrCodeDao;
import com.syvivik.database.marketactivitydao.TblQuestionCategoryDao;
import com.syvivik.database.marketactivitydao.TblQuestionaireDao;
import com.syvivik.database.marketactivitydao.TblTabularQuestionDao;
import com.syvivik.database.model.StoreDocumentsModel;
import java.util.TreeSet;
import com.syvivik.activity.NotificationActivity;
import com.syvivik.database.dao.TblLeavesDao;
import com.syvivik.database.dao.MerchandisingVisitCampaignDao;
import com.syvivik.database.dao.ParentOutletDao;
import com.syvivik.database.dao.TblCampaignDao;
import com.syvivik.database.dao.TblExceptionUsersDao;
import com.syvivik.database.dao.TblMerchandisingVisitPopDao;
import com.syvivik.database.dao.TblProductCategoryDao;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblProjectSyncDao;
import com.syvivik.database.dao.TblReasonDao;
import com.syvivik.database.dao.TblStoreCustomAttributesDao;
import com.syvivik.webservice.apimodel.UploadVideoResponse;
import io.flutter.embedding.android.FlutterFragmentActivity;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.LinkedHashMap;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.google.gson.annotations.SerializedName;
import com.syvivik.database.dao.TblPlannedStoreDao;
import com.syvivik.webservice.WebServiceGateway;
import com.syvivik.webservice.apimodel.B2BAuthResponse;
import com.syvivik.webservice.apimodel.InboundSyncResponse;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityInboundSyncResponse;
import com.syvivik.webservice.apimodel.salesReturn.B2BAuthRequest;

/**
 * Extends BaseActivity but is built with a plain constructor and a Context, so it is used as a
 * helper object rather than as a started screen. The constructor stores itself in a static field,
 * so getInstance returns whichever object was built last; the channel handlers and every shared
 * field below belong to that object.
 */
public class FlutterUtils extends BaseActivity {

    private static final String TAG = "FlutterUtils";
    /**
     * Key under which initFlutterEngine caches the warmed engine and under which
     * authenticateAndProceed later opens it through withCachedEngine; both read this one static
     * field, so they must see the same value.
     */
    public static String ENGINE_ID = "B2B";
    private static FlutterUtils instance;
    /**
     * Set to false for menu option 11134 and to true for option 11137 in onClick, and only when
     * the city lookup returns exactly one row.
     */
    private boolean isOneTime = false;
    private TblMenusDao menuDao = new TblMenusDao();
    /**
     * Stays false for primary menu 50 and becomes true for menu 74 while options are built;
     * startTargetActivity passes it as the VIEW_ONLY extra when option 11120 opens, so the last of
     * those two menus processed decides its value.
     */
    private boolean isViewOnly = false;
    /**
     * Counts the menus that getMenuOptionGroupKeys groups under market visit, plus active market
     * activities when menu 9 exists and store documents when menu 53 exists; it is set back to 0
     * after a build while the project has not ended.
     */
    private int marketVisitMenus = 0;
    /**
     * Non-market counterpart of the market visit counter; getMenuOptionGroupKeys adds the active
     * non-market activities to it when menu 9 exists and resets it the same way.
     */
    private int nonMarketFosMenus = 0;
    private static final String MARKET_VISIT ="Market Visit";
    private static final String NON_MARKET_FOS_ACTIVITY ="Non Market Fos Activity";

    private int mySessionId;
    private TblAttendanceDao attendanceDao = new TblAttendanceDao();
    /**
     * Created on the first project_id call by requestLocationUpate and reused afterwards, so the
     * listener that writes GPS into CurrentUserDetails is attached only once.
     */
    private LocationTracking locationTracking;

    /**
     * Set to 1 for option 11138 and to 2 for option 11140 in onClick.
     */
    private int dalsaLio = 0;

    /**
     * Used to build every intent, the engine and all toasts; intents started from it carry
     * FLAG_ACTIVITY_NEW_TASK, which lets startActivity work even when this context is not an
     * Activity.
     */
    public Context mContext; // initial context
    /**
     * Only setLocale reads this; until initFlutterEngine has run it is null and locale changes are
     * skipped.
     */
    public Context baseContext; // context set when flutter module launch
    /**
     * Reply handle for the call now being served. Handlers that answer later put their result here
     * and the helper, task or callback replies through it. A later call that sets it again takes
     * over the reply, which is why fetchPriceDataList and the AsyncTask classes keep their own
     * copy.
     */
    public MethodChannel.Result _result;

    /**
     * Engine built by initFlutterEngine; each new launch destroys the previous one and stores a
     * fresh engine here.
     */
    public FlutterEngine flutterEngine;

    /**
     * Boolean object that stays null until getSubMenuListForReports meets report menu 17 (sets
     * true) or 26 (sets false); onClick passes it to the reports screen as the eachUnitSale extra.
     */
    private Boolean EachUnitSale;
    /**
     * Date picked in Flutter, copied from preferences by the selectedCalenderDate call.
     * startTargetActivity splits it on hyphens as year, month and day and clears it after one use;
     * fetchOldSummarySales passes it to the summary sale query unchanged.
     */
    private String selectedDateForSummarySales;
    /**
     * Project loaded by onCreate; onClick, startTargetActivity, setMenuOptions and
     * authenticateAndProceed read its id and name, so start_onCreate must have been handled before
     * them.
     */
    private TblProjects projects;

    /**
     * End date text of the current project from the active/inactive table, loaded by
     * refreshOptionList. Menus are offered when it is null or when it converts to a date later
     * than today.
     */
    public String projectStatus;

    /**
     * Menus assigned to the current user and project, loaded by refreshOptionList. The report
     * submenu, the option grouping and the MAPPED_STORES lookup in startTargetActivity all read
     * this list.
     */
    private List<TblMenus> menus;
    private List<TblReason> visitReasons, deviationReasons;

    private String menuName = "";
    private List<StoreDetail> storeList;
    /**
     * Loaded by nonMarketFosOptionClick for the current project; only its mandatory-menu-first
     * mode is read.
     */
    private TblProjects project;
    private List<ParentOutlet> parentOutletList;
    private List<PernoUserKPIDataListModel> pernoUserKPIDataListModelList;
    /**
     * Names of the menus counted as market visit menus; the first name is removed when a single
     * such menu is turned into a direct option.
     */
    private List<String> marketVisitMenu;
    public ParijatCustomerProfile parijatCustomerProfile;
    ProgressDialog progressDialog;
    /**
     * Shared by the branches of startTargetActivity, which build it in one place and add extras or
     * start it further down; it keeps the last intent between calls.
     */
    private Intent intent;

    private TblCustomBanners tblCustomBanners;
    /**
     * Options built by refreshOptionList from the user's menus; onClick looks up the tapped menu
     * here by primary menu id, and isAttendanceModuleExist reads its first entry.
     */
    private ArrayList<MenuOption> menuOptionList;
    private List<MenuOption> approvalSubActivityList;
    /**
     * Report submenu last built by getSubMenuListForReports; it is rebuilt on every call.
     */
    private List<MenuOption> reportSubMenuList;

    /**
     * Records this object as the shared instance and keeps the context used for intents, the
     * engine and toasts; no engine or channel exists until initFlutterEngine runs.
     */
    public FlutterUtils(Context context) {
        instance = this;
        mContext = context;
    }

    // Initialize Flutter Engine and open it
    public void initFlutterEngine(Context context) {
        // The launching context is kept apart from mContext because setLocale changes the
        // resources of this one, while the engine below is still built from mContext.
        baseContext = context;
        Log.d("Tag79", "before destroy");
        // An engine from an earlier launch is destroyed before a new one is made, so only one Dart
        // entry point keeps running; its cache entry is overwritten below under the same key.
        if (flutterEngine != null)
            flutterEngine.destroy();
        Log.d("Tag79", "after destroy");
        // Executing the default Dart entry point right away warms the engine, so it is ready when
        // a FlutterFragmentActivity opens it from the cache by ENGINE_ID.
        flutterEngine = new FlutterEngine(mContext);
        //Start executing Dart code to pre-warm the engine.
        flutterEngine.getDartExecutor().executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
        );

        //Cache the pre-warmed FlutterEngine
        FlutterEngineCache.getInstance().put(ENGINE_ID, flutterEngine);

        // Handlers must be attached to every new engine because a fresh engine carries none over
        // from the one it replaces.
        mapMethodChannel(flutterEngine);
    }


    /**
     * Registers one handler on the named channel; the Dart side must use the same channel name.
     * The handler compares call.method with each name in turn and the first match serves the call.
     * Handlers that answer at once call result.success; the others store the result in _result and
     * reply later. Arguments arrive either as strings that are parsed here or as boxed Integer and
     * Boolean values that are unboxed, so a missing argument throws before any reply is sent.
     */
    public void mapMethodChannel(FlutterEngine engine) {
        //Map any native function to Flutter called
        new MethodChannel(engine.getDartExecutor(), "dev.flutter.example/b2bmodule")
                .setMethodCallHandler(
                        new MethodChannel.MethodCallHandler() {
                            @Override
                            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                                // The reply comes from AsyncTaskUtil type 2, which refreshes the
                                // stored token on a background thread and then sends whatever
                                // token is stored, new or old.
                                if (call.method.equals("authentication_token")) {
                                    // when authentication token is needed form flutter module
                                    _result = result;
                                    // The user argument is null because type 2 reads only the
                                    // stored token and password.
                                    new AsyncTaskUtil(_result, (TblUsers) null, 2).execute();

                                } else if (call.method.equals("user_details")) {
                                    // Fetch user details and send to flutter module
                                    TblUsers user = new TblUsersDao().getUser();
                                    // The returned user carries the PIN and language code from
                                    // preferences, written onto the in-memory object just before
                                    // it is serialised, not the values held in the database row.
                                    user.setPinPassword(SharedPreferenceUtil.getInstance().getUserPin());
                                    user.setLanguageCode(SharedPreferenceUtil.getInstance().getLanguageCode());
                                    // The reply is the user's toString output, so its format is
                                    // whatever TblUsers.toString builds.
                                    result.success(user.toString());
                                } else if (call.method.equals("outbox_details")) {
                                    //Fetch unsent details and send to flutter module
                                    _result = result;
                                    // getOutboxList answers at once through _result with the
                                    // unsent module list wrapped under an outboxList key.
                                    getOutboxList();
                                } else if (call.method.equals("open_native")) {
                                    String screen = call.argument("screen");
                                    // Open any screen from flutter module - in native flow
                                    _result = result;
                                    // handleOpenNative matches any screen name containing Project,
                                    // and ReportingType, Profile or Support exactly; it replies
                                    // true for every name, matched or not.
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
                                    // Older sync path that opens SyncActivity with the three flags
                                    // as extras. The Boolean arguments are unboxed, so all three
                                    // must be present; _result is kept so setSyncResult can answer
                                    // it later.
                                    Intent intent = new Intent(mContext, SyncActivity.class);
                                    intent.putExtra("SFA_STATUS", call.<Boolean>argument("sfaStatus").booleanValue());
                                    intent.putExtra("CRM_INBOUND_SYNC_STATUS", call.<Boolean>argument("inboundSyncStatus").booleanValue());
                                    intent.putExtra("CRM_OUTBOUND_SYNC_STATUS", call.<Boolean>argument("outboundSyncStatus").booleanValue());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                } else if (call.method.equals("sync_process")) {
                                    // Execute Native Sync Process from flutter module
                                    _result = result;
                                    // Newer path that runs the sync in place; performOutbound
                                    // reads the same three flags but treats a missing one as
                                    // false.
                                    performOutbound(call);
                                } else if (call.method.equals("get_active_status")) {
                                    // Send active status response to Native
                                    String getActivityStatus = call.<String>argument("getActiveStatus");
                                    // The active status JSON is parsed with Gson;
                                    // setGetActiveStatusList replaces the stored statuses only
                                    // when the list has entries, and the reply is true either way.
                                    ActiveStatusResponse activeStatusResponse = new Gson().fromJson(getActivityStatus, ActiveStatusResponse.class);
                                    setGetActiveStatusList(activeStatusResponse);
                                    result.success(true);
                                } else if (call.method.equals("get_data")) {
                                    // Native save inbound data in database
                                    String getDataValue = call.<String>argument("inboundSyncData");
                                    // Type 1 parses the inbound JSON and saves it in the
                                    // background; the reply is the text true followed by any error
                                    // text the sync returns.
                                    new AsyncTaskSaveInboundData(result, getDataValue, 1).execute();
                                } else if (call.method.equals("get_activity_data")) {
                                    // Native save inbound data in database
                                    String getDataValue = call.<String>argument("getActivityData");
                                    // The sync markers are written here, before the background
                                    // save starts, so they are set even if saving the activity
                                    // data fails later.
                                    int userId = SharedPreferenceUtil.getInstance().getUserId();
                                    String email = SharedPreferenceUtil.getInstance().getUserName();
                                    SharedPreferenceUtil.getInstance().setTodaySyncPref(true);
                                    SharedPreferenceUtil.getInstance().setLastSyncTime(DateUtil.getCurrentDateTimeString());
                                    // Type 2 saves market activity data with the logged-in user's
                                    // id and user name, then replies true.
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
                                    // The screen flag is set to null here, whereas setIsFromNative
                                    // with flag 2 sets it to an empty string.
                                    result.success("Success");
                                } else if (call.method.equals("project_id")) {
                                    // Send current project id to flutter module
                                    requestLocationUpate();
                                    // Asking for the project id also starts location tracking; the
                                    // first fix arrives later through the listener, so current_gps
                                    // can still report an earlier value right after this call.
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
                                    // The code is shown to the user as a toast before it is
                                    // returned.
                                    Toast.makeText(mContext, locale, Toast.LENGTH_SHORT).show();
                                    result.success(locale);
                                } else if (call.method.equals("camera_image")) {
                                    // Open Camera to take pics
                                    _result = result;
                                    // _result is kept until setImageData sends the temp file path;
                                    // the same temp file is handed to the camera screen as
                                    // EXTRA_OUTPUT.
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
                                        // The store app's details page for this package is tried
                                        // first; when no activity can handle that URI, the catch
                                        // opens the same page as a web address instead.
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
                                        // Replies true once a store page has been opened, and
                                        // false without any attempt when there is no network.
                                        result.success(true);
                                    } else {
                                        result.success(false);
                                    }

                                } else if (call.method.equals("clean_data")) {
                                    // Trigger to delete old data
                                    DataCleanUtil.deleteOldData(mContext);
                                    // Old data is deleted synchronously on this thread before true
                                    // is sent.
                                    result.success(true);
                                } else if (call.method.equals("save_user_details")) {
                                    // Get login user details and handle the login success
                                    _result = result;
                                    // The login JSON is parsed into a TblUsers;
                                    // handleLoginSuccessProcess stores it, and AsyncTaskUtil type
                                    // 1 answers after the logo, user image, token and notification
                                    // steps.
                                    String loginData = call.<String>argument("data");
                                    TblUsers users = new Gson().fromJson(loginData, TblUsers.class);
                                    handleLoginSuccessProcess(users);
                                } else if (call.method.equals("save_project_status")) {
                                    // Get active status data and handle it natively
                                    String activeStatusData = call.<String>argument("data");
                                    // Same replacement rule as get_active_status: an empty or
                                    // missing list leaves the stored statuses untouched.
                                    ActiveStatusResponse activeStatusResponse = new Gson().fromJson(activeStatusData, ActiveStatusResponse.class);
                                    handleActiveStatusResponse(activeStatusResponse);
                                    result.success(true);
                                } else if (call.method.equals("set_locale")) {
                                    // Trigger native app to update current locale
                                    String localeCode = call.<String>argument("data");
                                    // The code is saved first so it survives restarts, then
                                    // applied to the Flutter context's resources; setLocale skips
                                    // the second step while baseContext is null.
                                    SharedPreferenceUtil.getInstance().setLanguageCode(localeCode);
                                    setLocale(localeCode);
                                    result.success(true);
                                } else if (call.method.equals("check_unsent_data_while_login")) {
                                    // Check unsent data in database and send to flutter
                                    result.success(OutboxActivity.getOutboxModuleList().size() > 0);
                                } else if (call.method.equals("saveCRMProjects")) {
                                    //saving crm project data in sharedprefs
                                    String activeProjects = call.<String>argument("activeProjects");
                                    // Stored exactly as sent; addCRMProjects and handleOpenNative
                                    // later split it on commas and hyphens.
                                    SharedPreferenceUtil.getInstance().setCrmProjects(activeProjects);
                                    result.success(true);
                                } else if (call.method.equals("goto_settings")) {
                                    //GO TO SETTINGS
                                    Intent intentSettings = new Intent(Settings.ACTION_SETTINGS);
                                    // The settings screen is started from mContext, so it needs
                                    // FLAG_ACTIVITY_NEW_TASK like the other native screens.
                                    intentSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
                                    // logOut runs before the reply, so Flutter receives true only
                                    // after the native logout has returned.
                                    result.success(true);
                                } else if (call.method.equals("CRM_UNSENT_STATUS")) {
                                    //Crm unsent data
                                    boolean status = call.<Boolean>argument("STATUS");
                                    // The Boolean is unboxed, so a missing STATUS argument throws
                                    // before anything is saved.
                                    SharedPreferenceUtil.getInstance().setCrmUnsentStatus(status);
                                    result.success(true);
                                } else if (call.method.equals("get_project_logo")) {
                                    // The stored logo path loses its first 23 characters and the
                                    // remainder is used as a file name inside the private
                                    // project_logo folder; a missing or empty stored path replies
                                    // null.
                                    String path = new TblUsersDao().fetchProjectLogo(CurrentUserDetails.getUserId());
                                    if (path != null && !path.isEmpty()) {
                                        path = path.substring(23);
                                        if (path != null && !path.isEmpty()) {
                                            path = Gac.getInstance().getApplicationContext().getDir("project_logo", Context.MODE_PRIVATE) + "/" + path;
                                            result.success(path);
                                        }
                                    } else {
                                        result.success(null);
                                    }
                                } else if (call.method.equals("ERROR_NOTIFICATION")) {
                                    // Error notification
                                    String errorTitle = call.<String>argument("ERROR_TITLE");
                                    String errorMsg = call.<String>argument("ERROR_MSG");
                                    // The error is saved as a local notification for the current
                                    // user and project, with notify id 1, status 1 and the current
                                    // time.
                                    TblNotify notification = new TblNotify();
                                    notification.setProjectId(CurrentUserDetails.getProjectId());
                                    notification.setUserId(CurrentUserDetails.getUserId());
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
                                    // getMenuDetails replies with the approval menus wrapped under
                                    // a menuList key.
                                    getMenuDetails();
                                } else if (call.method.equals("save_dStar_feedback_status_data")) {
                                    String feedbackStatusData = call.<String>argument("data");
                                    TblTransactionedModuleType feedbackStatusTransactions = new Gson().fromJson(feedbackStatusData, TblTransactionedModuleType.class);
                                    // The green tick is saved only when the parsed record has a
                                    // non-zero required count and a non-zero completed count; the
                                    // reply is true even when nothing is saved.
                                    handleDStarRecommendationThumbsUp(feedbackStatusTransactions);
                                    result.success(true);
                                } else if (call.method.equals("sku_recomm_store_name")) {
                                    // Fetch store name
                                    result.success(SharedPreferenceUtil.getInstance().getStoreNameforSkuRecommFlutterModule());
                                } else if (call.method.equals("menu_list")) {
                                    _result = result;
                                    getMenuDetails();
                                } else if (call.method.equals("custom_field_details")) {
                                    _result = result;
                                    // Replies with the custom fields defined for the secondary
                                    // sale screen under a customFieldDetails key.
                                    getDynamicCustomField();
                                } else if (call.method.equals("sku_details")) {
                                    _result = result;
                                    // All three ids arrive as strings and are parsed, so a
                                    // non-numeric value throws NumberFormatException before
                                    // getSkuDetails runs.
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    int userStoreAssignId = Integer.parseInt(call.<String>argument("userStoreAssignId"));
                                    int distributorId = Integer.parseInt(call.<String>argument("distributorId"));
                                    getSkuDetails(storeId, userStoreAssignId, distributorId);
                                } else if (call.method.equals("send_secondary_sale_transaction")) {
                                    String data = call.<String>argument("data");
                                    Type listType = new TypeToken<ArrayList<SecondarySaleSyncRequest>>() {
                                    }.getType();
                                    // The JSON array is parsed through a TypeToken, which keeps
                                    // the SecondarySaleSyncRequest element type that a plain class
                                    // literal would lose.
                                    ArrayList<SecondarySaleSyncRequest> values = new Gson().fromJson(data, listType);
                                    _result = result;
                                    if (values != null) {
                                        // Type 3 uploads the requests in the background; the reply
                                        // is true when the upload returns 1 and false otherwise.
                                        new AsyncTaskUtil(_result, values, 3).execute();
                                    }
                                } else if (call.method.equals("question_Activity")) {
                                    // Open activity question from MWA
                                    _result = result;
                                    int activityId = Integer.parseInt(call.<String>argument("activityId"));
                                    long storeActivityId = Long.parseLong(call.<String>argument("storeActivityId"));
                                    long userId = Long.parseLong(call.<String>argument("userId"));
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    // Opens the question screen in approval mode for the given
                                    // submitted store activity and user.
                                    goToQuestionScreen(activityId, storeActivityId, userId, storeId, result);
                                    Log.d("Tag97", "activityId= " + activityId + " storeActivityId= " + storeActivityId + " userId= " + userId);
                                } else if (call.method.equals("APPROVE_REJECT_API")) {
                                    String approveRejectData = call.<String>argument("data");
                                    ApproveRejectRequestModel model = new Gson().fromJson(approveRejectData, ApproveRejectRequestModel.class);
                                    // The reply is true when the server returns a body and false
                                    // on a network failure.
                                    callApproveRejectApi(model,result);
                                } else if (call.method.equals("check_db_for_approve_reject")) {
                                    ApproveRejectDataDao approveRejectDataDao = new ApproveRejectDataDao();
                                    // The stored data is read and then the table is cleared, so
                                    // each stored approval result is handed to Flutter once.
                                    String dataFromDb = approveRejectDataDao.fetchApprovedRejectedData();
                                    Log.d("Tag81", "FLUTTER UTILS DATA "+dataFromDb);
                                    new ApproveRejectDataDao().deleteRecord();
                                    result.success(dataFromDb);
                                } else if (call.method.equals("fetch_parijat_auth_token")) {
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    int distributorId = Integer.parseInt(call.<String>argument("distributorId"));
                                    String locationCode = call.argument("locationCode");
                                    _result = result;
                                    // The location code is sent to the stock API; the reply comes
                                    // from its callback after the inventory has been written.
                                    fetchDistributorStockFromAPI(storeId, distributorId, locationCode);
                                } else if (call.method.equals("fetch_parijat_customer_profile_info")) {
                                    //Customer profile
                                    String clientStoreCode = call.argument("clientStoreCode");
                                    _result = result;
                                    // Builds the profile helper with only the store code and mode
                                    // 2, then lets it fetch a token and answer _result itself.
                                    CreateInfoDialogParijatUtil parijatUtil = new CreateInfoDialogParijatUtil(null, null, clientStoreCode, 2);
                                    parijatUtil.fetchParijatToken(null, _result);
                                } else if (call.method.equals("fetch_dynamic_label")) {
                                    result.success(new TblProjectsDao().fetchDynamicLabels().toString());
                                } else if (call.method.equals("selected_sku_price")) {
                                    int skuId = Integer.parseInt(call.<String>argument("skuId"));
                                    int distributorId = Integer.parseInt(call.<String>argument("distributorId"));
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    int stateId = Integer.parseInt(call.<String>argument("stateId"));
                                    int channelId = Integer.parseInt(call.<String>argument("channelId"));
                                    int categoryId = Integer.parseInt(call.<String>argument("categoryId"));
                                    int classificationId = Integer.parseInt(call.<String>argument("classificationId"));
                                    // The price comes from preferences, matched on seven ids that
                                    // are all parsed from strings.
                                    result.success(SharedPreferenceUtil.getInstance().getPrice(skuId, storeId, distributorId, stateId, channelId, categoryId, classificationId));
                                    Log.d("Tag10", "resultFlutterUtil :" + result);

                                } else if (call.method.equals("check_if_from_deep_link")) {
                                    result.success(SharedPreferenceUtil.getInstance().getFromDeepLink());
                                } else if (call.method.equals("fetch_price_data_list")) {
                                    String storeId = call.<String>argument("storeId");
                                    int userId = Integer.parseInt(call.<String>argument("userId"));
                                    String userEmail = call.<String>argument("userEmail");
                                    String currentDate = call.<String>argument("currentDate");
                                    _result = result;
                                    // The project id comes from the session, while store, user,
                                    // email and date come from Flutter.
                                    fetchPriceDataList(CurrentUserDetails.getProjectId(), storeId, userId, userEmail, currentDate);
                                } else if (call.method.equals("role_id")) {
                                    ProjectWiseUserDao projectWiseUserDao = new ProjectWiseUserDao();
                                    // The role id is looked up for the session's user and project.
                                    result.success(projectWiseUserDao.getUserRoleId(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()));
                                } else if (call.method.equals("project_list")) {
                                    // getProjectList merges the database projects with the CRM
                                    // projects kept in preferences; each becomes one
                                    // ProjectNotificationModel.
                                    List<TblProjects> projectsList = getProjectList();
                                    HashMap<Integer, Integer> projectIdNotify = new TblNotifyDao().fetchNewNotifyCount(CurrentUserDetails.getUserId());
                                    List<ProjectNotificationModel> modelList = new ArrayList<>();
                                    for (TblProjects project : projectsList) {
                                        ProjectNotificationModel model = new ProjectNotificationModel();
                                        model.setProjectId(project.getProjectId());
                                        model.setProjectName(project.getProjectName());
                                        // isSFA 0 marks a CRM project; addCRMProjects sets 0 on
                                        // every project it adds.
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
                                        // Projects without an entry in the unread map keep the
                                        // model's default notification count.
                                        if (projectIdNotify != null && projectIdNotify.containsKey(project.getProjectId()))
                                            model.setNotificationCount(projectIdNotify.get(project.getProjectId()));
                                        modelList.add(model);
                                    }
                                    result.success(new Gson().toJson(modelList));
                                } else if (call.method.equals("move_to_projects_screen")) {
                                    int projectId = Integer.parseInt(call.<String>argument("projectId"));
                                    String projectName = call.<String>argument("projectName");
                                    Boolean isCRMProject = Boolean.parseBoolean(call.<String>argument("isCrm"));
                                    // Switches the session to the chosen project; no project data
                                    // is loaded here.
                                    CurrentUserDetails.setProjectId(projectId);
                                    SharedPreferenceUtil.getInstance().setProjectName(projectName);
                                    result.success(true);
                                } else if (call.method.equals("nativeUnsentData")) {
                                    result.success(Gac.getInstance().checkUnSentData());
                                } else if (call.method.equals("resetRandomAttendance")) {
                                    // Rebuilds the random attendance schedules for every project
                                    // of the user and starts an upload when the list is not empty.
                                    List<TblProjects> projects = getProjectList();
                                    resetAttendanceSchedule(projects);
                                    result.success(true);
                                } else if (call.method.equals("setup_deepLink")) {
                                    // One-shot flag: the value is read, cleared when it was set,
                                    // and the original value returned, so a second call replies
                                    // false.
                                    boolean status = SharedPreferenceUtil.getInstance().getFromDeepLink();
                                    if (status) {
                                        SharedPreferenceUtil.getInstance().setFromDeepLink(false);
                                    }
                                    result.success(status);
                                } else if (call.method.equals("all_menu_list")) {
                                    int userId = Integer.parseInt(call.<String>argument("userId"));
                                    _result = result;
                                    // Menus for the session's project and the user id sent by
                                    // Flutter; getAllMenuDetails applies the labels and filters.
                                    getAllMenuDetails(CurrentUserDetails.getProjectId(), userId);
                                } else if (call.method.equals("is_menu_present")) {
                                    // Check the menu is present in currentproject or not.
                                    int projectId = CurrentUserDetails.getProjectId();
                                    int userId = CurrentUserDetails.getUserId();
                                    int menuId = Integer.parseInt(call.<String>argument("menuId"));
                                    _result = result;
                                    // The reply is the text returned by the menu lookup; elsewhere
                                    // in this class the value NA is treated as meaning the menu is
                                    // absent.
                                    _result.success(menuDao.isMenuPresent(menuId, userId, projectId));
                                } else if (call.method.equals("start_onCreate")) {
                                    _result = result;
                                    // onCreate loads the project and builds menuOptionList, which
                                    // open_native_module needs later; the reply is sent after both
                                    // finish.
                                    onCreate();
                                    result.success(true);
                                } else if (call.method.equals("start_onResume")) {
                                    _result = result;
                                    // On resume every locally stored approval activity record is
                                    // deleted.
                                    onResumeFromFlutter();
                                } else if (call.method.equals("open_native_module")) {
                                    String menuObj = call.<String>argument("Corresponding_menu_obj");
                                    TblMenus menus = new Gson().fromJson(menuObj, TblMenus.class);
                                    _result = result;
                                    // onClick answers through result or through showAlertAndToast,
                                    // which uses _result; both point at this call because _result
                                    // was just set.
                                    onClick(menus, result);
                                } else if (call.method.equals("selectedCalenderDate")) {
                                    // The field is cleared, the new date stored in preferences and
                                    // read back, so the field ends up holding whatever preferences
                                    // return.
                                    selectedDateForSummarySales = "";
                                    String selectedDateFromFlutter = call.<String>argument("selectedDate");
                                    SharedPreferenceUtil.getInstance().setSelectedCalenderDate(selectedDateFromFlutter);
                                    selectedDateForSummarySales = SharedPreferenceUtil.getInstance().getSelectedCalenderDate();
                                    result.success(true);
                                } else if (call.method.equals("unread_notification_present")) {
                                    // Replies true only when unread notifications exist and the
                                    // unread one fetched has flag P.
                                    checkUnreadNotificationPresent(result);
                                } else if (call.method.equals("notifications")) {
                                    List<TblNotify> notificationsList = new TblNotifyDao().fetchPushNotifications(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
                                    result.success(new Gson().toJson(notificationsList));
                                } else if (call.method.equals("notification_read")) {
                                    // requireNonNull throws when notificationId is missing, before
                                    // the update runs.
                                    int notificationId = Objects.requireNonNull(call.<Integer>argument("notificationId"));
                                    try {
                                        // The notification's status is set to 3; a failing update
                                        // replies false instead of raising an error.
                                        new TblNotifyDao().updateMessage(notificationId, 3);
                                        result.success(true);
                                    } catch (Exception e) {
                                        result.success(false);
                                        e.printStackTrace();
                                    }
                                } else if (call.method.equals("contain_pernod_project")) {
                                    String projectIds = call.<String>argument("projectIds");
                                    // projectIds is passed as received to the project count check.
                                    result.success(new TblProjectsDao().fetchPernodProjectCount(projectIds));
                                } else if (call.method.equals("get_wm_menus")) {
                                    List<TblMenus> list = new TblMenusDao().fetchWorkManagerMenus();
                                    result.success(new Gson().toJson(list));
                                } else if (call.method.equals("get_distributor_list")) {
                                    Log.d("TAG", "fetchDistributorWithGPS: 5555");
                                    _result = result;
                                    // getDistributorList replies with distributors, user
                                    // distributors and stores that have GPS, all in one object.
                                    getDistributorList();
                                } else if (call.method.equals("project_details")) {
                                    Log.d("TAG", "project_details:");
                                    _result = result;
                                    // projectId is an Integer argument unboxed to int, so it must
                                    // be present.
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
                                    // Replies with the store cutoff minimum for the given project
                                    // under a fetchStoreCutoffTimeMinForInvoke key.
                                    fetchStoreCutoffTimeMinForInvoke(projectId);

                                } else if (call.method.equals("fetch_geo_distance")) {
                                    Log.d("TAG", "fetchGeoDistance:");
                                    _result = result;
                                    int projectId = call.<Integer>argument("projectId");
                                    int roleId = call.<Integer>argument("roleId");
                                    int geofencingActivityType = call.<Integer>argument("geofencingActivityType");
                                    // The activity type goes first in fetchGeoDistance, ahead of
                                    // role and project.
                                    fetchGeoDistance(geofencingActivityType,roleId,projectId);

                                } else if (call.method.equals("fetchProjectActiveStatus")) {
                                    Log.d("TAG", "fetchProjectActiveStatus:");
                                    _result = result;
                                    int userId = call.<Integer>argument("userId");
                                    // Replies with the project active status map for the given
                                    // user, serialised with Gson.
                                    fetProjectStatus(userId);

                                } else if (call.method.equals("attendance_details")) {
                                    Log.d("TAG", "attendance_details:");
                                    _result = result;
                                    String attendanceDetails = call.<String>argument("attendanceDetails");
                                    Log.d("attendanceDetails", attendanceDetails);
                                    // The attendance JSON is saved or updated locally with both
                                    // extra arguments 0, and the reply is true.
                                    TblAttendance tblAttendance = new Gson().fromJson(attendanceDetails, TblAttendance.class);
                                    new TblAttendanceDao().saveOrUpdateAttendance(tblAttendance, 0, 0);
                                    result.success(true);
                                } else if (call.method.equals("send_stock_data_to_native")) {
                                    String customFieldList = call.<String>argument("stockData");
                                    // nativeStoreId is used only for the green tick check; the
                                    // rows themselves carry their own store ids.
                                    int storeId = call.<Integer>argument("nativeStoreId");
                                    Log.d("Robin Debug", "Stock Data in Native: " + customFieldList);
                                    TblStockDao stockDao = new TblStockDao();
                                    Type listType = new TypeToken<ArrayList<TblStock>>() {
                                    }.getType();
                                    try {
                                        List<TblStock> values = new Gson().fromJson(customFieldList, listType);
                                        if (values != null) {
                                            for (TblStock tblStock : values) {
                                                // Each row takes the session's GPS and user id
                                                // before it is saved.
                                                tblStock.setGpsLocation(CurrentUserDetails.getGpsLocation());
                                                tblStock.setUserId(CurrentUserDetails.getUserId());
                                                //No stock delete existing data
                                                stockDao.deleteNoStockData(tblStock.getStoreId(), tblStock.getProjectId(), (int)tblStock.getUserId());

                                                long insertResult = 0;
                                                // isDataPresentReturnId gives the id of an existing
                                                // row for the same stock entry, or 0; an existing
                                                // row is deleted and the entry inserted again, so it
                                                // gets a new id.
                                                int isPresent = stockDao.isDataPresentReturnId(tblStock);
                                                if (isPresent == 0) {//no previous data
                                                    insertResult = stockDao.insertMasterLocal(tblStock);
                                                }
                                                else {  //delete the row and insert again
                                                    boolean isDeleted = stockDao.deleteSingleRow(isPresent);
                                                    // When the delete fails nothing is inserted and
                                                    // insertResult stays 0, so the custom fields below
                                                    // are stored against id 0.
                                                    if (isDeleted) {
                                                        insertResult = stockDao.insertMasterLocal(tblStock);
                                                    }
                                                }
                                                // Rows with SKU id -5 carry header fields and are
                                                // stored under STOCK_HEADER; every other row stores
                                                // stock item fields.
                                                int typeOfStock = tblStock.getSkuId() == -5 ? DynamicFieldTypeForScreen.STOCK_HEADER.getFieldTypeValue(): DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue();
                                                TblDynamicFieldDataStorageDao fieldDataStorageDao = new TblDynamicFieldDataStorageDao();
                                                // The custom fields are keyed by the new row id, so
                                                // they are written only after the insert.
                                                fieldDataStorageDao.insertDynamicCustomField(tblStock.getCustomFieldList(),(int) insertResult,typeOfStock, tblStock.getProjectId(),  tblStock.getCreatedDate(),tblStock.getLastStock());
                                                // record the stock transaction for the green tick if not yet present
                                                boolean dataPresentOrNotForGreenTic = new TblTransactionedModuleTypeDao().checkTransactionDataPresentOrNot(CurrentUserDetails.getProjectId(), storeId, ModuleIdentifierForTransaction.STOCK.getFieldTypeValue())>0;
                                                // The check runs for every row, but only the first
                                                // row saves a green tick because later rows find the
                                                // transaction already present.
                                                if(!dataPresentOrNotForGreenTic)
                                                    saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0, ModuleIdentifierForTransaction.STOCK.getFieldTypeValue());
                                            }
                                            result.success(true);
                                        } else {
                                            result.success(false);
                                        }
                                    } catch (Exception e) {
                                        // A parse or save failure is logged and answered with
                                        // false; rows saved before the failure stay saved.
                                        Log.e("UnicodeParseFailed: ", e.getLocalizedMessage());
                                        result.success(false);
                                    }
                                } else if (call.method.equals("restore_old_stock_data")) {
                                    _result = result;
                                    // storeId is read, but only the user store assignment id is
                                    // used to find the old stock rows.
                                    String storeId = call.<String>argument("storeId");
                                    String userStoreAssignId = call.<String>argument("userStoreAssignId");
                                    fetchOldStocksSales(Integer.parseInt(userStoreAssignId));

                                } else if (call.method.equals("restore_old_no_stock_data")) {
                                    Log.d("Kiran", "restore_old_no_stock_data");
                                    _result = result;
                                    int storeid = call.<Integer>argument("storeId");
                                    int userStoreAssignId = call.<Integer>argument("userStoreAssignId");
                                    TblStockDao stockDao = new TblStockDao();
                                    long date = DateUtil.getCurrntDate();
                                    // Looks up today's no-stock record for the assignment; its
                                    // custom fields are emptied before it is sent back.
                                    TblStock tblStock = stockDao.fetchNoStockTransactionOfToday(userStoreAssignId, date);
                                    if (tblStock != null) {
                                        tblStock.setCustomFieldList(new ArrayList<>());
                                    }
                                    // When no record exists Gson serialises null to the JSON text
                                    // null.
                                    result.success(new Gson().toJson(tblStock).toString());
                                } else if (call.method.equals("open_create_pjp")) {
                                    boolean status = false;
                                    try {
                                        String beatPlanObj = call.<String>argument("data");
                                        // The raw JSON string, not the parsed object, is what goes
                                        // to the beat management screen as BEAT_PLAN_CONFIG.
                                        BeatPlanConfig beatPlanConfig = new Gson().fromJson(beatPlanObj, BeatPlanConfig.class);
                                        Intent pjpIntent = new Intent(mContext, BeatManagementActivity.class);
                                        pjpIntent.putExtra("FROM_B2B", true);
                                        pjpIntent.putExtra("BEAT_PLAN_CONFIG", beatPlanObj);
                                        pjpIntent.putExtra("TYPE", Integer.parseInt(call.<String>argument("type")));
                                        pjpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(pjpIntent);
                                        status = true;

                                    } catch (Exception e){

                                    }
                                    // Any failure while parsing or starting the screen is
                                    // swallowed, leaving status false as the reply.
                                    result.success(status);
                                }
                                else if (call.method.equals("isFromNative")) {
                                    result.success(SharedPreferenceUtil.getInstance().getIsFromNative());
                                } else if (call.method.equals("setIsFromNative")) {
                                    int isFromNative = Integer.parseInt(call.<String>argument("flag"));
                                    SharedPreferenceUtil.getInstance().setIsFromNative(isFromNative);
                                    // Flag 2 also sets the stored Flutter screen to an empty
                                    // string.
                                    if (isFromNative == 2) {
                                        SharedPreferenceUtil.getInstance().setFlutterScreen("");
                                    }
                                } else if (call.method.equals("getTabIdInMWA")) {
                                    result.success(SharedPreferenceUtil.getInstance().getTabIdInMWA());
                                } else if (call.method.equals("getStoreIdInMWA")) {
                                    result.success(SharedPreferenceUtil.getInstance().getStoreIdInMWA());
                                } else if (call.method.equals("project_summarysale")) {
                                    List<TblProjects> projectsList = new TblProjectsDao().fetchProjectDetailsForSummarySalesFlutter(CurrentUserDetails.getProjectId());
                                    // Replies with the project details needed by the summary sale
                                    // screen as Gson JSON.
                                    result.success(new Gson().toJson(projectsList));
                                } else if (call.method.equals("send_data_to_native")) {
                                    _result = result;
                                    String customFieldList = call.<String>argument("customFieldList");
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    Log.d("Robin Debug", "Robin Debug " + customFieldList);
                                    Type listType = new TypeToken<ArrayList<SummarySaleData>>() {
                                    }.getType();
                                    // Summary sale rows are parsed into the inner SummarySaleData
                                    // class; saveSummarySales answers once all rows are saved.
                                    ArrayList<SummarySaleData> values = new Gson().fromJson(customFieldList, listType);
                                    if (values != null) {
                                        saveSummarySales(values, storeId);
                                    }
                                } else if (call.method.equals("restore_old_summary_sale")) {
                                    _result = result;
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    String selectedSalesMonth = call.<String>argument("selectedSalesMonth");
                                    // The sales date is the one stored by the last
                                    // selectedCalenderDate call, not an argument of this call.
                                    fetchOldSummarySales(storeId, selectedDateForSummarySales, selectedSalesMonth);

                                } else if (call.method.equals("check_show_all_sku_flag")) {
                                    _result = result;
                                    // Replies with the show-all-SKU flag from the project table.
                                    _result.success(new TblProjectsDao().fetchShowAllSkuFlag());
                                } else if (call.method.equals("save_summary_sales")) {
                                    _result = result;
                                    // Type 4 uploads pending summary sales and replies true.
                                    new AsyncTaskUtil(_result, 4).execute();
                                } else if (call.method.equals("summary_sale_submission_status")) {
                                    _result = result;
                                    int selectedMonthId = call.<Integer>argument("noOfMonth");
                                    int storeId = call.<Integer>argument("storeId");
                                    // noOfMonth is the number of months to report, counting the
                                    // current one; see sendSubmissionStatus.
                                    sendSubmissionStatus(selectedMonthId, storeId);
                                } else if (call.method.equals("get_sku_price")) {
                                    int priceType = call.<Integer>argument("priceType");
                                    int storeId = call.<Integer>argument("storeId");
                                    int skuId = call.<Integer>argument("skuId");
                                    _result = result;
                                    // getSkuPrice decides from the price type whether the SKU
                                    // table or the price table is used.
                                    result.success(getSkuPrice(priceType, storeId, skuId));
                                } else if (call.method.equals("summary_sale_markToDelete")) {
                                    _result = result;
                                    int skuId = call.<Integer>argument("skuId");
                                    String selectedMonth = call.<String>argument("selectedMonth");
                                    int userAssignStoreId = call.<Integer>argument("userAssignStoreId");
                                    int projectId = call.<Integer>argument("projectId");
                                    TblSummarySaleDao tblSummarySaleDao = new TblSummarySaleDao();
                                    // The sale row is found by assignment, project, SKU and month;
                                    // markTransactionToDelete flags it and starts the summary sale
                                    // upload, which answers the call.
                                    int saleId = tblSummarySaleDao.getSaleId(userAssignStoreId, projectId, skuId, selectedMonth);
                                    markTransactionToDelete(saleId);
                                } else if (call.method.equals("ADDED_PARENT_OUTLET_DETAILS")) {
                                    int parentId = Integer.parseInt(call.<String>argument("storeId"));
                                    _result = result;
                                    // The value arrives in the storeId argument but is used as a
                                    // parent outlet id.
                                    getAllParentStoreDetails(parentId);

                                } else if (call.method.equals("ADDED_OUTLET_DETAILS")) {
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    _result = result;
                                    getAllStoreDetails(storeId);
                                } else if (call.method.equals("FETCH_ADDED_STORE_CUSTOM_ATTRIBUTES")) {
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    _result = result;
                                    getAllStoreCustomAttributesDetails( storeId);

                                } else if (call.method.equals("open_addParentOutlet")) {
                                    Intent pjpIntent = new Intent(mContext, AddParentStoreActivity.class);
                                    pjpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(pjpIntent);
                                } else if (call.method.equals("open_addOutlet")) {
                                    Intent intent = new Intent(mContext, AddStoreActivity.class);
                                    // parentId is unboxed, so the call must supply it.
                                    intent.putExtra("PARENT_ID", call.<Integer>argument("parentId").intValue());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);

                                } else if (call.method.equals("get_addParentOutlet_id")) {
                                    // Returns the id the add-parent-outlet screen stored in
                                    // preferences.
                                    result.success(SharedPreferenceUtil.getInstance().getAddParentOutlet());
                                } else if (call.method.equals("get_addOutlet_id")) {
                                    result.success(SharedPreferenceUtil.getInstance().getAddOutlet());
                                } else if (call.method.equals("setNewUiProjectIds")) {
                                    String projectIds = call.<String>argument("projectIds");
                                    // Stored in preferences exactly as received.
                                    SharedPreferenceUtil.getInstance().setNewUiProjectIds(projectIds);
                                } else if (call.method.equals("store_option_data")) {
                                    HashMap<Integer, List<OptionDetails>> optionList = new TblStoresDao().fetchStoreOptionData();
                                    // Replies with the option data of every store, keyed by an
                                    // Integer, as Gson JSON.
                                    result.success(new Gson().toJson(optionList));
                                } else if (call.method.equals("fetch_activity_geofencing")) {
                                    int roleId = call.<Integer>argument("roleId");
                                    int projectId = call.<Integer>argument("projectId");
                                    int activityType = call.<Integer>argument("activityType");
                                    // The geofencing value is converted to text before it is
                                    // returned.
                                    result.success(String.valueOf(new TblActivityGeofencingDao().fetchActivityGeofencing(roleId, projectId, activityType)));
                                } else if (call.method.equals("task_sub_menus")) {
                                    result.success(new TblMenusDao().getTaskSubMenus());
                                } else if (call.method.equals("get_campPop_data")) {
                                    _result = result;
                                    getCampPopList();
                                } else if (call.method.equals("fetch_visit_campaigns")) {
                                    _result = result;
                                    // store_id and project_id arrive as Integer values and are
                                    // unboxed into the helper's int parameters.
                                    getVisitCampaignList(call.argument("store_id"), call.argument("project_id"));
                                } else if (call.method.equals("fetch_visit_pop_campaign")) {
                                    _result = result;
                                    getPopVisitCampaignList(call.argument("store_id"), call.argument("project_id"));
                                } else if (call.method.equals("fetch_product_details")) {
                                    _result = result;
                                    getProductDetailsList(call.argument("store_id"), call.argument("project_id"));
                                } else if (call.method.equals("fetch_reason")) {
                                    _result = result;
                                    // reason_type and projectId are passed the same way.
                                    getReasonList(call.argument("reason_type"), call.argument("projectId"));
                                } else if (call.method.equals("fetch_productCategory_details")) {
                                    _result = result;
                                    Log.d("Tag37", "value is ");
                                    getProductCategoryDetailsList(call.argument("projectId"));
                                } else if (call.method.equals("fetch_current_project_details")) {
                                    _result = result;
                                    List<TblProjects> tblProjectsList = new ArrayList<>();
                                    // The project is wrapped in a one-element list and the list's
                                    // toString output embedded under projectDetails.
                                    tblProjectsList.add(new TblProjectsDao().fetchProjectDetails((Integer) call.argument("projectId")));
                                    result.success("{\"projectDetails\":" + tblProjectsList.toString() + "}");
                                } else if (call.method.equals("fetch_last_mearch_visit_data")) {
                                    _result = result;
                                    List<TblMerchandisingVisit> onBoardMerchandisingVisits = new ArrayList<>();
                                    // The last local visit for the store, project and option is
                                    // wrapped the same way under localMearchVisitList.
                                    onBoardMerchandisingVisits.add(new TblMerchandisingVisitDao().fetchLocalVisitRecord(call.argument("store_id"), call.argument("project_id"), call.argument("selectedMWOptionId")));
                                    result.success("{\"localMearchVisitList\":" + onBoardMerchandisingVisits.toString() + "}");
                                } else if (call.method.equals("get_current_plan_id")) {
                                    result.success(CurrentUserDetails.getPlanId());
                                } else if (call.method.equals("send_details_to_db")) {
                                    _result = result;
                                    String pl_popDataList = call.<String>argument("popListData");
                                    String mearchVisit = call.<String>argument("mearchVisitObj");
                                    String plCampDataList = call.<String>argument("campaignListData");
                                    // The two Boolean and two Integer arguments are unboxed and
                                    // must be present.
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
                                    // POP and campaign lists are parsed only for the campaign
                                    // screen; for any other screen they stay empty and only the
                                    // visit record is saved.
                                    if (mgbCategory.equals("CampaignScreen")) {
                                        popList = new Gson().fromJson(pl_popDataList, listType1);
                                        campaignList = new Gson().fromJson(plCampDataList, listType2);
                                    }
                                    TblMerchandisingVisit merchandisingVisit = new Gson().fromJson(mearchVisit, TblMerchandisingVisit.class);
                                    Log.d("Tag45", "current pop obj " + merchandisingVisit.toString());
                                    // Type 4 saves the visit, and on the campaign screen the POP
                                    // and campaign data, then uploads in the background and
                                    // replies true.
                                    new AsyncTaskSaveInboundData(_result, popList, campaignList, merchandisingVisit, isMgb, isFacingCaptured, mgbCategory, 4, store_id, selectedMwOptionId).execute();
                                } else if (call.method.equals("validate_storeDistance")) {
                                    int storeId = call.<Integer>argument("storeId");
                                    // Replies with the distance check result for the given store.
                                    result.success(checkDistanceValidation(storeId));
                                } else if (call.method.equals("outlet_menu_option_list")) {
                                    String menuOption = new TblMenusDao().getSupportRequestMenus();
                                    Log.d(TAG, "onMethodCall: " + menuOption);
                                    result.success(menuOption);
                                } else if (call.method.equals("check_user_role")) {
                                    String userRole = new ProjectWiseUserDao().getUserRole();
                                    Log.d(TAG, "onMethodCall: userRole: " + userRole);
                                    // Replies with the role of the current user as text.
                                    result.success(userRole);
                                } else if (call.method.equals("fetchProjectActiveStatusForDeviation")) {
                                    Log.d("TAG", "fetchProjectActiveStatusForDeviation:");
                                    _result = result;
                                    int diviationProjectId = call.<Integer>argument("projectId");
                                    // This branch uses the no-argument fetProjectStatus, which
                                    // reads every stored project status.
                                    fetProjectStatus();
                                } else if (call.method.equals("mw_option_id")) {
                                    result.success(SharedPreferenceUtil.getInstance().getMWOptionMenuId());
                                } else if (call.method.equals("store_option_data_non_market")) {
                                    String menuName = call.<String>argument("menuName");
                                    // Options are built for the non-market stores of the given
                                    // menu name.
                                    HashMap<Integer, List<OptionDetails>> optionListNonMarket = new TblStoresDao().fetchNonMarketFosStoreListInvoke(menuName);
                                    result.success(new Gson().toJson(optionListNonMarket));
                                } else if (call.method.equals("non_market_visit_option_click")) {
                                    String menuName = call.<String>argument("menuName");
                                    int childPosition = Integer.parseInt(call.<String>argument("childPosition"));
                                    String storeObj = call.<String>argument("store_details");
                                    String optionObj = call.<String>argument("option_details");
                                    StoreDetail details = new Gson().fromJson(storeObj, StoreDetail.class);
                                    OptionDetails optionDetails = new Gson().fromJson(optionObj, OptionDetails.class);
                                    // childPosition is the index of the tapped option;
                                    // nonMarketFosOptionClick checks the mandatory options before
                                    // it.
                                    nonMarketFosOptionClick(details, optionDetails, childPosition, menuName, result);
                                } else if (call.method.equals("non_market_visit_activity_perform_check")) {
                                    String storeObj = call.<String>argument("store_details");
                                    String optionObj = call.<String>argument("option_details");
                                    StoreDetail details = new Gson().fromJson(storeObj, StoreDetail.class);
                                    OptionDetails optionDetails = new Gson().fromJson(optionObj, OptionDetails.class);
                                    // Replies whether the option has already been done for the
                                    // store.
                                    filterCompleted(optionDetails, details, result);
                                } else if(call.method.equals("allowToNavigateMarketVisitModule")){
                                    _result = result;
                                    // Replies 1, -1 or -2; see allowToNavigateMarketVisitModule.
                                    allowToNavigateMarketVisitModule();
                                } else if (call.method.equals("send_check_in_check_out_data")) {
                                    String checkInobj = call.<String>argument("data");
                                    int moduleId = call.<Integer>argument("moduleId");
                                    Log.d(TAG, "send_check_in_check_out_data: " + checkInobj);
                                    CheckInOut checkInOut = new Gson().fromJson(checkInobj, CheckInOut.class);
                                    TblCheckInOutDao checkInOutDao = new TblCheckInOutDao();
                                    // The check-in or check-out is saved first; the green tick and
                                    // the upload run only for the first record of this store and
                                    // module.
                                    checkInOutDao.insertUpdateCheckInOut(checkInOut);
                                    //saving check in check out data in transaction table
                                    boolean dataPresentOrNotForGreenTic = new TblTransactionedModuleTypeDao().checkTransactionDataPresentOrNot(checkInOut.getProjectId(), checkInOut.getStoreId(), moduleId)>0;
                                    if(!dataPresentOrNotForGreenTic) {
                                        TransactionsUtil.saveTransactionsDetailsForGreenTick(checkInOut.getProjectId(), checkInOut.getStoreId(), 0, moduleId);
                                        // Type 5 uploads check-in data in the background; the call
                                        // is answered right here, not by the task.
                                        new AsyncTaskSaveInboundData(result, null, 5).execute();
                                        result.success(true);
                                    } else
                                        result.success(true);
                                } else if (call.method.equals("update_check_in_check_out_data")) {
                                    String checkOutData = call.<String>argument("data");
                                    CheckInOut checkInOut = new Gson().fromJson(checkOutData, CheckInOut.class);
                                    // The stored check-in row is updated with the data Flutter
                                    // sends.
                                    new TblCheckInOutDao().updateLocalCheckIn(checkInOut);
                                    result.success(true);
                                } else if (call.method.equals("check_in_check_out")) {
                                   String storeId= call.<String>argument("storeId");
                                    // The store id arrives as text and is parsed, so it must be
                                    // numeric.
                                    CheckInOut checkInOut= new TblCheckInOutDao().fetchStoreCheckIn(Integer.parseInt(storeId));
                                   // The reply is the record's toString output, or an empty string
                                   // when the store has no check-in.
                                   if(checkInOut!=null)
                                       result.success(checkInOut.toString());
                                   else
                                       result.success("");
                                } else if (call.method.equals("fetch_store_activity_details")) {
                                    int activityId = Integer.parseInt(call.<String>argument("activityId"));
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    int submittedStoreActivityId = Integer.parseInt(call.<String>argument("submittedStoreActivityId"));
                                    // Replies with the store activity rows for the activity, store
                                    // and submitted store activity id as Gson JSON.
                                    List<StoreActivityUiModel> activityList = new TblStoreActivityDao().fetchStoreActivityDetails(activityId, storeId, 0, submittedStoreActivityId);
                                    result.success(new Gson().toJson(activityList));
                                } else if (call.method.equals("fetch_comp_activity_req_data")) {
                                    SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
                                    // The selection saved by native screens is read back from
                                    // preferences; the ids stay text, defaulting to 0, and the
                                    // name defaults to an empty string.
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
                                    // The map is serialised with Gson, so the ids stay strings in
                                    // the reply.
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
                                    // A store activity never synced (sync flag 0) is deleted
                                    // together with its answers; a synced one loses its green tick
                                    // transaction, is marked for delete and the deletion is
                                    // uploaded at once.
                                    if (model.getSyncFlag() == 0) {
                                        new TblCompleteActivityDao().deleteData(model.getStoreActivityId(), model.getLocalRowId());
                                        new TblStoreActivityDao().deleteData(model.getStoreActivityId(), model.getLocalRowId());
                                    } else {
                                        new TblTransactionedModuleTypeDao().deleteTaskCompleted(model.getActivityId(), CurrentUserDetails.getProjectId(),model.getStoreId());
                                        new TblStoreActivityDao().markActivityForDelete(model.getLocalRowId());
                                        Sync.syncOutboundMarketActivity(model.getLocalRowId(),model.getStoreActivityId());
                                    }
                                    result.success(true);
                                } else if (call.method.equals("save_mwa_attachment")) {
                                    String mediaBase64 = call.<String>argument("attachementStr");
                                    String fileName = call.<String>argument("filename");
                                    int mediaType = Integer.parseInt(call.<String>argument("fileType"));
                                    // The attachment arrives as Base64 text and is decoded to raw
                                    // bytes before writing.
                                    byte[] imageAsBytes = Base64.decode(mediaBase64.getBytes(),Base64.DEFAULT);
                                    File file = null;
                                    File mediaDir = null;
                                    // fileType 1 goes to the video folder, 2 to the document
                                    // folder and any other value to the image folder, all private
                                    // app directories.
                                    if (mediaType==1) {
                                        mediaDir = Gac.getInstance().getApplicationContext().getDir("MWA_Videos", Context.MODE_PRIVATE);
                                    } else if (mediaType==2) {
                                        mediaDir = Gac.getInstance().getApplicationContext().getDir("MWA_Documents", Context.MODE_PRIVATE);
                                    } else {
                                        mediaDir = Gac.getInstance().getApplicationContext().getDir("MWA_Images", Context.MODE_PRIVATE);
                                    }
                                    file = new File(mediaDir, fileName);
                                    try {
                                        // The resolved path must lie inside the chosen folder; a
                                        // file name such as ../x resolves outside it and is
                                        // refused with false.
                                        if (!file.getCanonicalPath().startsWith(mediaDir.getCanonicalPath() + File.separator)) {
                                            Log.e("Failed to write file", fileName);
                                            result.success(false);
                                        } else {
                                            // try-with-resources closes the stream even when the
                                            // write throws; the outer catch then replies false.
                                            try (FileOutputStream fOut = new FileOutputStream(file)) {
                                                fOut.write(imageAsBytes);
                                            }
                                            result.success(true);
                                        }
                                    }catch (Exception e){
                                        Log.e("Failed to write file", fileName);
                                        result.success(false);
                                    }
                                } else if (call.method.equals("fetch_submitted_comp_activity")) {
                                    int storeActivityId = Integer.parseInt(call.<String>argument("storeActivityId"));
                                    int localRowId = Integer.parseInt(call.<String>argument("localRowId"));
                                    // Replies with the active answers of the store activity row as
                                    // Gson JSON.
                                    List<CompleteActivity> completeActivities = new TblCompleteActivityDao().fetchActveCompleteActivity(storeActivityId, localRowId);
                                    result.success(new Gson().toJson(completeActivities));
                                } else if (call.method.equals("save_complete_activity_data")) {
                                    String compDataObj = call.<String>argument("compData");
                                    // saveType, containVideoQuestion, activityType and parentId
                                    // are numeric strings.
                                    int saveType = Integer.parseInt(call.<String>argument("saveType"));
                                    int containsVideoQuestion= Integer.parseInt(call.<String>argument("containVideoQuestion"));
                                    String activityCode = call.<String>argument("activityCode");
                                    int activityType = Integer.parseInt(call.<String>argument("activityType"));
                                    int parentId = Integer.parseInt(call.<String>argument("parentId"));
                                    String storeActivityJsonObj = call.<String>argument("storeActivity");
                                    _result = result;
                                    // saveCompleteActivityData replies as soon as the answers are
                                    // saved; uploading and finishing run after the reply.
                                    saveCompleteActivityData(compDataObj, saveType, containsVideoQuestion, activityCode, activityType, parentId, storeActivityJsonObj);
                                } else if (call.method.equals("delete_comp_answer")) {
                                    String compDataObj = call.<String>argument("compData");
                                    Type listType = new TypeToken<ArrayList<CompleteActivity>>() {
                                    }.getType();
                                    ArrayList<CompleteActivity> values = new Gson().fromJson(compDataObj, listType);
                                    TblCompleteActivityDao activityDao = new TblCompleteActivityDao();
                                    // Each parsed answer is deleted on its own.
                                    for (CompleteActivity completeActivity : values)
                                        activityDao.deleteData(completeActivity);
                                    result.success(true);
                                } else if (call.method.equals("save_submmitted_store_activity")) {
                                    String compDataObj = call.<String>argument("storeActivityData");
                                    String activityDataObj = call.<String>argument("compActivityData");
                                    // Each payload is applied only when it is not empty, so
                                    // Flutter can send just one of the two.
                                    if (!compDataObj.isEmpty()) {
                                        Type listType = new TypeToken<ArrayList<StoreActivityDetailsResponse>>() {
                                        }.getType();
                                        ArrayList<StoreActivityDetailsResponse> values = new Gson().fromJson(compDataObj, listType);
                                        TblStoreActivityDao activityDao = new TblStoreActivityDao();
                                        // The parsed store activity rows are inserted or updated
                                        // for editing.
                                        activityDao.insertUpdateListForEditMarketActivity(values);
                                    }

                                    if (!activityDataObj.isEmpty()) {
                                        Type listType = new TypeToken<ArrayList<CompleteActivity>>() {
                                        }.getType();
                                        ArrayList<CompleteActivity> values = new Gson().fromJson(activityDataObj, listType);
                                        TblCompleteActivityDao completeActivityDao = new TblCompleteActivityDao();
                                        // The completed answers are updated with the B2B variant
                                        // of the update.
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
                                    StoreActivityDetailsResponse submittedActivity = new Gson().fromJson(submittedData, StoreActivityDetailsResponse.class);
                                    Type listType = new TypeToken<ArrayList<CompleteActivity>>() {
                                    }.getType();
                                    ArrayList<CompleteActivity> completeActivities = new Gson().fromJson(completedData, listType);
                                    // editSubmittedData clears earlier edit data, creates a new
                                    // store activity and copies the matching answers; the new
                                    // model goes back as Gson JSON.
                                    StoreActivityUiModel editData = editSubmittedData(submittedActivity, completeActivities, activityId, storeName, storeActId, parentActId);
                                    result.success(new Gson().toJson(editData));
                                } else if (call.method.equals("fetch_store_activity_detail_from_id")) {
                                    int parentActId = Integer.parseInt(call.<String>argument("parentActId"));
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                    int submittedActId = Integer.parseInt(call.<String>argument("storeActivityId"));
                                    List<StoreActivityUiModel> editData = new TblStoreActivityDao().newFetchStoreActivityDetails(parentActId, storeId, submittedActId);
                                    result.success(new Gson().toJson(editData));
                                } else if (call.method.equals("fetch_pulse_survey_data")) {
                                    int storeId = call.<Integer>argument("storeId");
                                    int projectId = call.<Integer>argument("projectId");
                                    // Replies with the market activities for the project and
                                    // store, fetched with a type argument of 1, as Gson JSON.
                                    List<MarketActivityModel> surveyList = new TblMarketActivityDao().fetchActivitiesForProjectid(projectId, storeId, 1);
                                    result.success(new Gson().toJson(surveyList));
                                } else if (call.method.equals("fetch_activity_done_list")) {
                                    int storeId = call.<Integer>argument("storeId");
                                    // Replies with the done-activity lookup result for the store.
                                    result.success(new TblStoreActivityDao().activityDoneList(storeId));
                                } else if (call.method.equals("add_new_outlet_flag")) {
                                    boolean isParentStoreFroAdd = call.<Boolean>argument("parent");
                                    _result = result;
                                    // true asks about adding a parent outlet and false about a
                                    // plain outlet.
                                    allowAddNewOutlet(isParentStoreFroAdd);
                                }else if (call.method.equals("save_details_for_green_tick")) {
                                    int storeId = call.<Integer>argument("storeId");
                                    int moduleId = call.<Integer>argument("moduleId");
                                    int noOfTask = call.<Integer>argument("noOfRequiredTask");
                                    int noOfCompletedTask = call.<Integer>argument("noOfCompletedTask");
                                    // Only some module ids record a green tick; see
                                    // saveGreenTickDetailsToDb. The reply is true either way.
                                    saveGreenTickDetailsToDb(storeId, moduleId,noOfTask,noOfCompletedTask);
                                    result.success(true);
                                }else if (call.method.equals("check_in_module_data_present_or_not")) {
                                int storeId = call.<Integer>argument("storeId");
                                int moduleId = call.<Integer>argument("moduleId");
                                // This check and the ones after it use the session's project id
                                // with the store and module sent by Flutter.
                                result.success(new TblTransactionedModuleTypeDao().checkInTransactionDataPresentOrNotInvoke1(CurrentUserDetails.getProjectId(),storeId,moduleId));
                            } else if (call.method.equals("check_out_module_data_present_or_not")) {
                                    int storeId = call.<Integer>argument("storeId");
                                    int moduleId = call.<Integer>argument("moduleId");
                                  result.success(new TblTransactionedModuleTypeDao().checkOutTransactionDataPresentOrNotInvoke(CurrentUserDetails.getProjectId(),storeId,moduleId));
                                }else if (call.method.equals("fetch_store_name")) {
                                    int storeId = call.<Integer>argument("storeId");
                                result.success(new TblStoresDao().fetchStoreName(storeId));
                            }else if (call.method.equals("fetch_store_id")) {
                                    int moduleId = call.<Integer>argument("moduleId");
                                result.success(new TblTransactionedModuleTypeDao().getStoreId(CurrentUserDetails.getProjectId(),moduleId));
                            }else if (call.method.equals("fetch_store_id_non_market")) {
                                    String activityId = call.<String>argument("activityId");
                                result.success(new TblStoreActivityDao().getStoreId(CurrentUserDetails.getProjectId(),activityId));
                            }else if (call.method.equals("check_in_activity_data_present_or_not")) {
                                     String checkInIds = call.<String>argument("checkInIds");
                                     String checkOutIds = call.<String>argument("checkOutIds");
                                result.success(new TblStoreActivityDao().isActivityDoneInvoke1(checkInIds,checkOutIds));
                            }else if (call.method.equals("check_out_activity_data_present_or_not")) {
                                    int storeId = call.<Integer>argument("storeId");
                                    String activitiId = call.<String>argument("activityId");
                                result.success(new TblStoreActivityDao().isActivityDoneInvoke(CurrentUserDetails.getProjectId(),storeId,activitiId));
                            } else if (call.method.equals("open_store_modules")) {
                                String storeObj = call.<String>argument("store_details");
                                String optionObj = call.<String>argument("option_details");
                                // timeSpentOnStore 1 enables time tracking on the opened screen;
                                // any other number disables it.
                                int timeSpentOnStore = Integer.parseInt(call.<String>argument("timeSpentOnStore"));
                                OptionDetails optionDetails = new Gson().fromJson(optionObj, OptionDetails.class);
                                StoreDetail storeDetails = new Gson().fromJson(storeObj, StoreDetail.class);
                                Log.d("casey menu 53--", optionDetails.getName());
                                // navToStoresModules opens a screen only for the option ids it
                                // maps.
                                navToStoresModules(storeDetails, optionDetails,timeSpentOnStore==1);
                            }else if (call.method.equals("fetch_submitted_option_status")) {
                                    int storeId = Integer.parseInt(call.<String>argument("storeId"));
                                List<OptionDetails> optionDetailsList = new TblStoresDao().fetchStoreOptionSubmittedStatus(storeId);
                                result.success(new Gson().toJson(optionDetailsList));
                            } else if (call.method.equals("save_stock_data_API")) {
                                    _result = result;
                                    // Type 5 uploads pending stock data and replies true.
                                    new AsyncTaskUtil(_result, 5).execute();
                            } else if(call.method.equals("edit_submitted_once_a_lifetime_activty")){
                                    String objectString = call.<String>argument("storeActivity");
                                    int submittedStoreActivityId = Integer.parseInt(call.<String>argument("submittedStoreActivityId"));
                                    int parentId = Integer.parseInt(call.<String>argument("parentId"));
                                    int activityId = Integer.parseInt(call.<String>argument("activityId"));
                                    String storeName = call.<String>argument("storeName");
                                    StoreActivityUiModel model = new Gson().fromJson(objectString, StoreActivityUiModel.class);
                                    // The submitted activity is replaced by a fresh local copy
                                    // that can be edited; see prepareOnceAlifetimeActivityData.
                                    StoreActivityUiModel resultObj = prepareOnceAlifetimeActivityData(model,submittedStoreActivityId,storeName,parentId,activityId);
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
                                // Replies with the number of validation images stored for the
                                // project.
                                result.success(new UserImageValidationDao().getUserValidationImages(CurrentUserDetails.getProjectId()).size());
                            } else if(call.method.equals("user_validation_images_count_status")){
                                // Same count restricted by the status value 2.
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


    /**
     * Creates the tracker once, using the user's GPS detection setting and a listener that stores
     * each fix in CurrentUserDetails, then starts it on every call.
     */
    private void requestLocationUpate() {
        if (locationTracking == null) {
            int detectGps = new TblUsersDao().fetchDetectGpsStatus();
            locationTracking = new LocationTracking(mContext);
            locationTracking.setListener(new OnLocationListener() {
                @Override
                public void onNewLocation(Location location) {
                    // The location is stored as latitude and longitude separated by one space, so
                    // a current_gps reply looks like 12.34 56.78:10.0 with the accuracy after the
                    // colon.
                    String tempGpsLocation = location.getLatitude() + " "
                            + location.getLongitude();
                    CurrentUserDetails.setGpsLocation(tempGpsLocation);
                    CurrentUserDetails.setGpsAccuracy(location.getAccuracy());
                    Log.d("Location", "GPS: " + tempGpsLocation);
                }
            });
            // The detection setting is read only when the tracker is created; later calls reuse
            // it.
            locationTracking.setDetectGps(detectGps);
        }
        locationTracking.start();
    }

    /**
     * Turns a submitted once-in-a-lifetime activity into a fresh editable copy. The old answers
     * and repetitive answers are read first, then the old rows are deleted, a new store activity
     * is created and the matching answers are copied onto it; reading after the delete would find
     * nothing to copy.
     */
    private StoreActivityUiModel prepareOnceAlifetimeActivityData(StoreActivityUiModel storeActivityModel, int submittedStoreActId, String storeName, int parentId, int activityId) {

        List<CompleteActivity> list = new TblCompleteActivityDao().fetchActveCompleteActivity(storeActivityModel.getStoreActivityId(), storeActivityModel.getLocalRowId());
        List<CompleteActivity> completeActivityListRepetitive
                = new TblRepetitiveActivityDao().fetchRepetitiveActivityData(storeActivityModel.getStoreActivityId(), storeActivityModel.getLocalRowId());

        //Deleting old activity
        new TblStoreActivityDao().deleteData(storeActivityModel.getStoreActivityId(), storeActivityModel.getLocalRowId());
        new TblCompleteActivityDao().deleteData(storeActivityModel.getStoreActivityId(), storeActivityModel.getLocalRowId());
        new TblRepetitiveActivityDao().deleteData(storeActivityModel.getStoreActivityId(), storeActivityModel.getLocalRowId());

        StoreActivityUiModel newStoreActivityModel = new StoreActivityUiModel();
        // Status -1 is the same starting status editSubmittedData gives its new copy.
        newStoreActivityModel.setStoreActivityStatus(-1);
        newStoreActivityModel.setActivityId(activityId);
        newStoreActivityModel.setStoreName(storeName);
        newStoreActivityModel.setStoreId(storeActivityModel.getStoreId());
        newStoreActivityModel.setSubmittedStoreActId(submittedStoreActId);
        newStoreActivityModel.setParentId(parentId);
        // The long id passes through a string into an int, so a value outside the int range throws
        // NumberFormatException.
        newStoreActivityModel.setEditedStoreActivityId(Integer.valueOf(String.valueOf(storeActivityModel.getStoreActivityId())));
        // The new activity is saved before the answers, whose constructors read its store activity
        // id and local row id.
        TblStoreActivityDao.createStoreActivity(newStoreActivityModel);
        CompleteActivity completeActivity1;
        for (CompleteActivity activity : list) {
            // Only answers of the old store activity are copied.
            if (activity.getStoreActivityId() == (storeActivityModel.getStoreActivityId())) {
                // Answers with a tabular parent keep that link through the tabular constructor;
                // their remarks and matrix choice are not copied.
                if (activity.getTabularParentId() > 0) {
                    completeActivity1 = createCompleteActivityObjectToSaveAnswerForTabular(newStoreActivityModel, activity);
                    new TblCompleteActivityDao().insertRow(completeActivity1, 0);
                } else {
                    completeActivity1 = createCompleteActivityObjectToSaveAnswer(newStoreActivityModel, activity);
                    // Remarks win over a matrix choice, so an answer with both keeps only its
                    // remarks.
                    if (activity.getRemarks() != null && activity.getRemarks().length() > 0) {
                        completeActivity1.setRemarks(activity.getRemarks());
                    } else if (activity.getMatrixChoiceId() != null
                            && activity.getMatrixChoiceId().length() > 0) {
                        completeActivity1.setMatrixChoiceId(activity.getMatrixChoiceId());
                    }
                    new TblCompleteActivityDao().insertRow(completeActivity1, 0);
                }

            }
        }
        // Repetitive answers always use the tabular constructor and also carry over their answer
        // set, question type and repetitive parent id.
        for (CompleteActivity completeActivity : completeActivityListRepetitive) {
            if (completeActivity.getStoreActivityId() == (storeActivityModel.getStoreActivityId())) {
                //prepare data for editing
                completeActivity1 = createCompleteActivityObjectToSaveAnswerForTabular(newStoreActivityModel, completeActivity);
                if (completeActivity.getRemarks() != null && completeActivity.getRemarks().length() > 0) {
                    completeActivity1.setRemarks(completeActivity.getRemarks());
                } else if (completeActivity.getMatrixChoiceId() != null
                        && completeActivity.getMatrixChoiceId().length() > 0) {
                    completeActivity1.setMatrixChoiceId(completeActivity.getMatrixChoiceId());
                }

                completeActivity1.setAnswerSet(completeActivity.getAnswerSet());
                completeActivity1.setQuestionType(completeActivity.getQuestionType());
                completeActivity1.setRepetitiveParentId(completeActivity.getRepetitiveParentId());
                // They point at the new local row, so they stay attached after the old row has
                // been deleted.
                completeActivity1.setLocalStoreActivityId(newStoreActivityModel.getLocalRowId());
                new TblRepetitiveActivityDao().insertRow(completeActivity1, 0);
            }
        }
        return newStoreActivityModel;

    }

    /**
     * Opens the screen for a tapped store option by its id: 82 sell-in order, 80 outlet sales
     * data, 53 project documents, 10 secondary sale, 31 order fulfilment and 33 sales return; any
     * other id opens nothing.
     */
    private void navToStoresModules(StoreDetail storeDetails, OptionDetails menuDetails, boolean mBooleanTimeSpentOnStoreEnabled) {
        // run for Sell In Sale (order form) activity
        if (menuDetails.getId() == 82L) {
            Intent intent = new Intent(mContext, SellInSaleActivity.class);
            intent.putExtra("SELECTED_STORE_NAME", storeDetails.getStoreName());
            intent.putExtra("SELECTED_STORE_ID", storeDetails.getStoreId());
            // The time-spent flag is forwarded to the order screen as an extra.
            intent.putExtra("TIME_SPENT_ON_STORE_ENABLED", mBooleanTimeSpentOnStoreEnabled);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        // run for sale data activity
        else if (menuDetails.getId() == 80L) {
            Intent intent = new Intent(mContext, OutletSalesDataActivity.class);
            intent.putExtra("Store_id", storeDetails.getStoreId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        else if (menuDetails.getId() == 53L) {
            Intent intent = new Intent(mContext, ProjectDocumentActivity.class);
            intent.putExtra("SELECTED_STORE_ID", storeDetails.getStoreId());
            intent.putExtra("SELECTED_STORE_NAME", storeDetails.getStoreName());
            intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", storeDetails.getUserStoreAssignId());
            intent.putExtra("MENU_NAME", menuDetails.getName());
            // The store's id passes through a string into an int for ACTIVITY_ID, so a value
            // outside the int range throws.
            intent.putExtra("ACTIVITY_ID", Integer.valueOf(String.valueOf(storeDetails.getId())));
            // Store options send market_visit_activity here, while non-market options send
            // non_market_visit_activity.
            intent.putExtra("TARGET_ACTIVITY_NAME", "market_visit_activity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        else if (menuDetails.getId() == 10L) {
            Intent intent = new Intent(mContext, SecondarySaleActivity.class);
            intent.putExtra("SELECTED_STORE_ID", storeDetails.getStoreId());
            intent.putExtra("SELECTED_STORE_NAME", storeDetails.getStoreName());
            intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", storeDetails.getUserStoreAssignId());
            intent.putExtra("TIME_SPENT_ON_STORE_ENABLED", mBooleanTimeSpentOnStoreEnabled);
            intent.putExtra("storeMobileNumber", storeDetails.getMobileNo());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        else if (menuDetails.getId() == 31L) {
            Intent intent = new Intent(mContext, NewOrderFulfillmentActivity.class);
            intent.putExtra("SELECTED_STORE_ID", storeDetails.getStoreId());
            intent.putExtra("SELECTED_STORE_NAME", storeDetails.getStoreName());
            intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", storeDetails.getUserStoreAssignId());
            intent.putExtra("TIME_SPENT_ON_STORE_ENABLED", mBooleanTimeSpentOnStoreEnabled);
            intent.putExtra("storeMobileNumber", storeDetails.getMobileNo());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        else if (menuDetails.getId() == 33L) {
            Intent intent = new Intent(mContext, SalesReturnActivity.class);
            intent.putExtra("SELECTED_STORE_ID", storeDetails.getStoreId());
            intent.putExtra("SELECTED_STORE_NAME", storeDetails.getStoreName());
            intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", storeDetails.getUserStoreAssignId());
            intent.putExtra("TIME_SPENT_ON_STORE_ENABLED", mBooleanTimeSpentOnStoreEnabled);
            intent.putExtra("storeMobileNumber", storeDetails.getMobileNo());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * The parameter holds the user store assignment id sent by restore_old_stock_data. Every
     * stored transaction for it gets its custom fields attached, and the whole list goes back as
     * Gson JSON.
     */
    private void fetchOldStocksSales(int storeId) {
        List<TblStock> tblStockList = new TblStockDao().fetchAllDateTransactions(storeId);
        TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao=new TblDynamicFieldDataStorageDao();

     for(int i=0;i<tblStockList.size();i++){
         // Header rows (SKU id -5) and item rows read different custom field types; see
         // getStockCustomFields.
         List<TblDynamicFieldDataStorage> customFields = getStockCustomFields(tblDynamicFieldDataStorageDao,tblStockList.get(i));
         tblStockList.get(i).setCustomFieldList(customFields);

     }
           Log.d("Kiran Debug","Stock Old Data: "+ new Gson().toJson(tblStockList));
        _result.success(new Gson().toJson(tblStockList));
    }

    /**
     * The row is only flagged for delete locally; the type 4 upload that follows sends the change
     * and answers _result.
     */
    private void markTransactionToDelete(long id) {
        new TblSummarySaleDao().markForDelete(id);
        new AsyncTaskUtil(_result,4).execute();
    }

    /**
     * Replies with one Boolean per month, oldest first, saying whether summary sales were
     * submitted for the store. Labels use the MMM-yy pattern in the device's default locale,
     * starting at the current month and going back.
     */
    private void sendSubmissionStatus(int noOfMonths, int storeId) {
        Log.d("Kiran Debug","noOfMonth: "+noOfMonths+" and storeId :"+storeId);
        List<Boolean> statusList = new ArrayList();
        List<String> monthList = new ArrayList();
        SimpleDateFormat month_name = new SimpleDateFormat("MMM-yy");
        Calendar calendar = Calendar.getInstance();

        // With noOfMonths 3 the loop adds this month, last month and the month before that; the
        // list is then reversed so the oldest comes first.
        for(int i=0;i<noOfMonths;i++){
            monthList.add(month_name.format(calendar.getTime()));
            calendar.add(Calendar.MONTH,-1);
        }
        Collections.reverse(monthList);
        Log.d("Kiran Debug","MonthsList: "+monthList.toString());
        for(String month:monthList){
            // The hyphen in each label is replaced by an apostrophe before the lookup.
            boolean status=new TblSummarySaleDao().isSaleSubmittedForMonth(month.replace("-","'"),storeId);
            statusList.add(status);

        }
        Log.d("Kiran Debug" , "StatusList"+statusList.toString());
        _result.success(new Gson().toJson(statusList));

    }

    /**
     * Saves each summary sale row with the session's GPS, user, current date and sent flag 0, then
     * stores its custom fields and a green tick. The reply true goes out after every row is saved.
     */
    private void saveSummarySales(List<SummarySaleData> summarySaleData, int storeId) {
        int saleId;
        TblSummarySaleDao tblSummarySaleDao = new TblSummarySaleDao();
        TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao=new TblDynamicFieldDataStorageDao();

        for (SummarySaleData summarySaleItem : summarySaleData) {
            Log.d("Kiran Debug","SummarySaleData projectId:"+summarySaleItem.getProjectId());
            TblSummarySale summarySale = new TblSummarySale();
            summarySale.setSalesMonth(summarySaleItem.getSalesMonth());
            summarySale.setNoSaleStatus(0);
            summarySale.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
            summarySale.setGpsLocation(CurrentUserDetails.getGpsLocation());
            summarySale.setCreatedDate(DateUtil.getCurrntDate());
            summarySale.setPrice(summarySaleItem.getPrice());
            summarySale.setQuantity(summarySaleItem.getQuantity());
            summarySale.setPriceType(summarySaleItem.getPriceType());
            summarySale.setMarkForDelete(0);
            summarySale.setUserId(CurrentUserDetails.getUserId());
            summarySale.setProjectId(summarySaleItem.getProjectId());
            summarySale.setTransDateTime(DateUtil.getCurrentDateWithTime());
            summarySale.setSentFlag(0);
            summarySale.setSkuId(summarySaleItem.getSkuId());
            summarySale.setStoreId(summarySaleItem.getStoreId());
            tblSummarySaleDao.insertMasterLocal(summarySale);
            // The new row's id is read back with getSaleId by store, project, SKU and month, and
            // the custom fields are keyed by it.
            saleId=tblSummarySaleDao.getSaleId(summarySaleItem.getStoreId(),summarySaleItem.getProjectId(),summarySaleItem.getSkuId(),summarySaleItem.getSalesMonth());
            // SKU id -5 marks the header row
            if(summarySaleItem.getSkuId()==-5)
            tblDynamicFieldDataStorageDao.insertDynamicCustomField
                    (summarySaleItem.getCustomFields(),saleId,
                            DynamicFieldTypeForScreen.SUMMARY_SALE_HEADER.getFieldTypeValue(),
                            summarySaleItem.getProjectId(),DateUtil.getCurrntDate(), 0);

            else
                tblDynamicFieldDataStorageDao.insertDynamicCustomField
                        (summarySaleItem.getCustomFields(),saleId,
                                DynamicFieldTypeForScreen.SUMMARY_SALE.getFieldTypeValue(),
                                summarySaleItem.getProjectId(),DateUtil.getCurrntDate(), 0);
            // This runs once per item, all with the same storeId.
            saveDetailsForGreenTick(summarySaleItem.getProjectId(), storeId, 0,ModuleIdentifierForTransaction.SUMMARY_SALE.getFieldTypeValue());

        }
        _result.success(true);
    }

    /**
     * Rebuilds the summary sale rows stored for the store, sales date and month with their custom
     * fields; price and price type are not set here, so they go back as 0.
     */
    private void fetchOldSummarySales(int selectedStore_Id, String salesDate, String selectedSalesMonth) {
        Log.d("Kiran Debug","StoreId: "+ selectedStore_Id+" , salesDate:"+salesDate+" ,selectedSalesmonth: "+selectedSalesMonth );
        TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao=new TblDynamicFieldDataStorageDao();

        TblSummarySaleDao tblSummarySaleDao = new TblSummarySaleDao();
        // salesDate is the shared selectedDateForSummarySales field, passed unchanged.
        List<TblSummarySale> tblSummarySaleList = tblSummarySaleDao.fetchAllCurrentDateTransactions(salesDate, selectedStore_Id, selectedSalesMonth);
        List<SummarySaleData> summarySaleDataList = new ArrayList<>();
        List<TblDynamicFieldDataStorage> customFields;
        for (TblSummarySale tblSummarySale : tblSummarySaleList) {
            SummarySaleData summarySaleData = new SummarySaleData();
            summarySaleData.setSalesMonth(selectedSalesMonth);
            summarySaleData.setStoreId(selectedStore_Id);
            summarySaleData.setSkuId(tblSummarySale.getSkuId());
            summarySaleData.setQuantity(tblSummarySale.getQuantity());

            customFields=getSummarySaleCustomFields(tblDynamicFieldDataStorageDao,tblSummarySale);
            Log.d("Kiran Debug","FetchOldData: "+customFields.toString());

            summarySaleData.setCustomFields(customFields);

            summarySaleDataList.add(summarySaleData);
        }
        _result.success(new Gson().toJson(summarySaleDataList));
    }

    /**
     * The price is 0.0 when neither SKU nor price table has prices, when no parameter prices
     * exist, or when verification yields null. Price type 1 takes the SKU table price for the
     * current project.
     */
    private static double getSkuPrice(int priceType, int storeId, int skuId) {
        double _returnValue = 0.0;
        String price = null;
        // Either the SKU table or the price table holding prices is enough to try a lookup.
        if (new TblSkuDao().checkPrice() || new TblPricesDao().checkPrice()) {
            if (priceType == 1) {
                // Price type 1 reads the SKU table for the current project, passing 0 as the last
                // argument.
                _returnValue = new TblSkuDao().getSkuPriceBySkuId(skuId, CurrentUserDetails.getProjectId(), 0);
            } else {
                String paramsPrices = new TblPricesDao().fetchParamsPrices(skuId);
                // When the price table returns no parameter prices, verification is skipped and
                // the price stays 0.0.
                if (!paramsPrices.equals("")) {
                    price = PriceVerification.getCorrectPrice(priceType, storeId, paramsPrices, null, skuId, null);
                }
                if (price != null) {
                    // Double.valueOf throws NumberFormatException if the verified price is not a
                    // number.
                    _returnValue = Double.valueOf(price);
                }
            }

        }
        return _returnValue;

    }



    /**
     * Chooses the custom field type for a summary sale row from its SKU id; both calls pass 0 and
     * the session's project.
     */
    private static List<TblDynamicFieldDataStorage> getSummarySaleCustomFields(TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao, TblSummarySale tblSummarySale) {
        // SKU id -5 marks the summary sale header row
        if(tblSummarySale.getSkuId()==-5){
            return tblDynamicFieldDataStorageDao.getCustomFields(tblSummarySale.getId(),
                    DynamicFieldTypeForScreen.SUMMARY_SALE_HEADER.getFieldTypeValue(),0,CurrentUserDetails.getProjectId());
        }
        else{
            return tblDynamicFieldDataStorageDao.getCustomFields(tblSummarySale.getId(),
                    DynamicFieldTypeForScreen.SUMMARY_SALE.getFieldTypeValue(),0, CurrentUserDetails.getProjectId());

        }

    }
    /**
     * Same choice for stock rows, between STOCK_HEADER and STOCK_ITEM.
     */
    private static List<TblDynamicFieldDataStorage> getStockCustomFields(TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao, TblStock tblStock) {
        // SKU id -5 marks the stock header row
        if(tblStock.getSkuId()==-5){
            return tblDynamicFieldDataStorageDao.getCustomFields(tblStock.getId(),
                    DynamicFieldTypeForScreen.STOCK_HEADER.getFieldTypeValue(),0,CurrentUserDetails.getProjectId());
        }
        else{
         return tblDynamicFieldDataStorageDao.getCustomFields(tblStock.getId(),
                 DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue(),0, CurrentUserDetails.getProjectId());

        }

    }
    /**
     * Replies with every stored project status; the map's toString output is embedded in the reply
     * text, unlike the user variant below which uses Gson.
     */
    private void fetProjectStatus() {
        TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
            HashMap<?, ?> dashBoardMapObj = tblActiveInactiveDao.fetchProjectActiveStatus();

            _result.success("{\"fetProjectStatus\":" + dashBoardMapObj.toString() + "}");

    }

    /**
     * Replies whether an option is done for a store. Type 0 options are checked by id, and only id
     * 36 has a check, based on a previous secondary sale for the store's plan; type 1 options are
     * checked against done store activities. Every other case replies false.
     */
    public void filterCompleted(OptionDetails menuDetails, StoreDetail storeDetails, MethodChannel.Result result) {
        boolean isCompleted = false;
        if (menuDetails.getType() == 0) {
            switch (String.valueOf(menuDetails.getId())) {

                case "36":
                    // A count above 0 counts as done.
                    int isSecondarySaleEnabled = new TblSecondarySaleDao().previousSecDataPresent(CurrentUserDetails.getProjectId(), storeDetails.getStoreId(), storeDetails.getPlanId(), 1);
                    if (isSecondarySaleEnabled > 0) {
                        isCompleted = true;
                    }
                    break;

                default:
                    break;

            }
        } else if (menuDetails.getType() == 1) {
            isCompleted = new TblStoreActivityDao().isActivityDone(CurrentUserDetails.getProjectId(), storeDetails.getStoreId(), menuDetails.getId());

        }
        result.success(isCompleted);
    }

    /**
     * Checks mandatory options before opening a non-market option. In mandatory-first modes 2 and
     * 3, tapping a non-mandatory option requires every mandatory option to be done; otherwise each
     * mandatory option before the tapped position must be done. A block shows a toast and still
     * replies true.
     */
    private void nonMarketFosOptionClick(StoreDetail storeDetails,OptionDetails optionDetails,int currentClickedPosition,String menuName,MethodChannel.Result result) {
        Class go_to_next_page = null;
        // The project is stored in the shared project field, and only its mandatory-first mode is
        // used.
        project = new TblProjectsDao(mContext).fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());

        if (optionDetails != null) {
            if ((project.getMandatoryMenuFirst() == 2 || project.getMandatoryMenuFirst() == 3)
                    && optionDetails.getMandatory() == 0) {
                // Example: options A (mandatory, not done) and B (not mandatory) in mode 2;
                // tapping B shows Please complete A First. and opens nothing.
                for (OptionDetails details : storeDetails.getOptionDetails()) {
                    if (details.getMandatory() == 1) {
                        if (!details.isCompleted()) {
                            Toast.makeText(mContext, "Please complete " + details.getName() + " First.", Toast.LENGTH_SHORT).show();
                            result.success(true);
                            return;
                        }
                    }

                }
            } else {
                // Outside modes 2 and 3, or when the tapped option is itself mandatory, only
                // options before it are checked, so a mandatory option placed after it does not
                // block.
                for (int j = 0; j < currentClickedPosition; j++) {
                    if (storeDetails.getOptionDetails().get(j).getId() != 100) {
                        if (storeDetails.getOptionDetails().get(j).getMandatory() == 1 &&
                                !storeDetails.getOptionDetails().get(j).isCompleted()) {
                            Toast.makeText(mContext, "Please complete " + storeDetails.getOptionDetails().get(j).getName() + " First.", Toast.LENGTH_SHORT).show();
                            result.success(true);
                            return;
                        }

                    }else if (storeDetails.getOptionDetails().get(j).getId() == 100) {
                        // Option id 100 follows the same rule but asks the user to view it rather
                        // than complete it.
                        if (storeDetails.getOptionDetails().get(j).getMandatory() == 1 &&
                                !storeDetails.getOptionDetails().get(j).isCompleted()) {
                            Toast.makeText(mContext, "Please view " + storeDetails.getOptionDetails().get(j).getName() + " First.", Toast.LENGTH_SHORT).show();
                            result.success(true);
                            return;
                        }
                    }
                }
            }
            // Type 0 options open by id: 100 the project document screen and 36 the telephonic
            // order screen; every type 1 option opens the competition selection screen.
            if (optionDetails.getType() == 0) {
                switch (String.valueOf(optionDetails.getId())) {
                    case "100":
                        go_to_next_page = ProjectDocumentActivity.class;
                        break;
                    case "36":
                        go_to_next_page = TelephonicOrder.class;
                        break;
                    default:
                        break;
                }
            }else if(optionDetails.getType()==1){
                go_to_next_page=CompetitionSelectionActivity.class;
            }
        }
        if (go_to_next_page != null) {
            Intent intent = new Intent(mContext, go_to_next_page);
            intent.putExtra("SELECTED_STORE_ID", storeDetails.getStoreId());
            intent.putExtra("SELECTED_STORE_NAME", storeDetails.getStoreName());
            intent.putExtra("SELECTED_USER_STORE_ASSIGN_ID", storeDetails.getUserStoreAssignId());
            intent.putExtra("TARGET_ACTIVITY_NAME", "non_market_visit_activity");
            // The menu name sent by Flutter wins; option 4 supplies its own name when none is
            // sent.
            if (menuName != null && menuName.length() > 0) {
                intent.putExtra("MENU_NAME", menuName);
            } else if (optionDetails != null && optionDetails.getId() == 4L) {
                intent.putExtra("MENU_NAME", optionDetails.getName());
            }
            if (optionDetails != null) {
                // The option id passes through a string into an int for ACTIVITY_ID, and 0 is sent
                // when there is no option.
                intent.putExtra("ACTIVITY_ID", Integer.valueOf(String.valueOf(optionDetails.getId())));
            } else {
                intent.putExtra("ACTIVITY_ID", 0);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        // Replies true whether or not a screen was opened.
        result.success(true);
    }

    /**
     * Saves Flutter's answers for a store activity and replies at once. Save type 1 then finishes
     * the activity: with video questions the videos are uploaded first and UploadVideosTask
     * finishes it; otherwise it is marked finished, a green tick saved and an upload started.
     */
    private void saveCompleteActivityData(String resultSet, int saveType, int containVideoQuestion, String activityCode, int activityType, int parentId, String storeAct) {
        StoreActivityUiModel storeActivityUiModel = new Gson().fromJson(storeAct, StoreActivityUiModel.class);

        Log.e("'containVideoQuestion'", "" + containVideoQuestion);
        Type type = new TypeToken<ArrayList<CompleteActivity>>() {
        }.getType();
        ArrayList<CompleteActivity> answerList = new Gson().fromJson(resultSet, type);

        TblCompleteActivityDao tblCompleteActivityDao = new TblCompleteActivityDao();
        for (CompleteActivity answer : answerList) {
            // A local row id of 0 means a new answer; any other value updates that stored row.
            if (answer.getLocalRowId() == 0) {
                tblCompleteActivityDao.insertAnswer(answer);
            } else {
                tblCompleteActivityDao.updateAnswer(answer);
            }
        }

        // The reply goes out before any upload starts, so later upload results are not reported to
        // this call.
        _result.success(true);

        // Only save type 1 goes on to the upload and finish steps. Other types stop once the
        // answers are saved.
        if (saveType == 1) {
            if (containVideoQuestion == 1) {
                List<String> allVideosName = new ArrayList<>();
                List<UpdateVideosInfo> allVideoData = new ArrayList<>();


                for (CompleteActivity completeActivity : answerList) {
                    // Video answers contain data:video; several videos in one answer are separated
                    // by %.
                    if (!completeActivity.getAnswerValue().isEmpty() && completeActivity.getAnswerValue().contains("data:video")) {
                        if (completeActivity.getAnswerValue().contains("%")) {
                            String input = completeActivity.getAnswerValue();
                            // Example: data:videoa.mp4 % data:videob.mp4 splits on % and the
                            // spaces around it into two parts, which become a.mp4 and b.mp4 once
                            // data:video is removed.
                            String[] parts = input.split("\\s*%\\s*");

                            List<String> items = Arrays.asList(parts);

                            for (String videono : items) {
                                String videoName = videono.replace("data:video", "");
                                UpdateVideosInfo updateVideosInfo = new UpdateVideosInfo();
                                updateVideosInfo.setQuestionId(completeActivity.getQuestionId());
                                updateVideosInfo.setQuestionType(completeActivity.getQuestionType());
                                // Each entry keeps the question and the local store activity row,
                                // so the server's new name can be written back to the right
                                // answer.
                                updateVideosInfo.setLocatStoreActivityId(storeActivityUiModel.getLocalRowId());
                                updateVideosInfo.setOldVideoName(videoName);
                                allVideosName.add(videoName);

                                allVideoData.add(updateVideosInfo);
                            }
                        } else {
                            String videoName = completeActivity.getAnswerValue().replace("data:video", "");


                            allVideosName.add(videoName);

                            UpdateVideosInfo updateVideosInfo = new UpdateVideosInfo();
                            updateVideosInfo.setQuestionId(completeActivity.getQuestionId());
                            updateVideosInfo.setQuestionType(completeActivity.getQuestionType());
                            updateVideosInfo.setLocatStoreActivityId(storeActivityUiModel.getLocalRowId());
                            updateVideosInfo.setOldVideoName(videoName);
                            allVideoData.add(updateVideosInfo);
                        }
                    }

                }

                // Uploads run on a background thread because videosUploaded makes blocking network
                // calls.
                new UploadVideosTask(allVideosName, allVideoData, activityCode, storeActivityUiModel.getStoreId(), storeActivityUiModel, activityType, parentId).execute();

            } else {

                // Without videos the activity is marked finished at once with the submitted id and
                // parent id sent by Flutter.
                TblStoreActivityDao.markActivityAsFinished(storeActivityUiModel.getLocalRowId(), activityType, 0, storeActivityUiModel.getSubmittedStoreActId(), parentId);

                // The green tick uses the activity id as the module and 1 as the third argument.
                saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), (int) storeActivityUiModel.getStoreId(), 1, (int) storeActivityUiModel.getActivityId());

                TblProjectsDao tblProjectsDao = new TblProjectsDao();
                // When the project check returns true, the upload happens only with a network and
                // sends check-ins before the market activity; otherwise
                // testNetworkConnectionAndUpload checks the network itself.
                if (tblProjectsDao.fetchPernodProjectCount("")) {
                    if (Gac.getInstance().isNetworkAvailable()) {
                        Log.d("Tag999", "testNetworkConnectionAndUploadPernoSpecific()");
                        Sync.getInstance().syncOutboundCheckIn(mContext);
                        testNetworkConnectionAndUpload(storeActivityUiModel.getLocalRowId(), storeActivityUiModel.getStoreActivityId());
                    }
                } else {
                    testNetworkConnectionAndUpload(storeActivityUiModel.getLocalRowId(), storeActivityUiModel.getStoreActivityId());
                }

            }

        }
    }

    /**
     * Uploads one market activity through AsyncUploadDataUtil when a network is available; without
     * one nothing is sent here.
     */
    private void testNetworkConnectionAndUpload(long localStoreActivityId, long syncStoreActivityId) {

        if (Gac.getInstance().isNetworkAvailable()) {
            new AsyncUploadDataUtil(mContext, new Uploadable() {
                @Override
                public boolean sendLocalDataOnServer() {
                    Sync.syncOutboundMarketActivity(localStoreActivityId, syncStoreActivityId);
                    return true;
                }

            }).execute("");
        }
    }

    /**
     * Sends check-ins and then all pending market activities, only when a network is available; it
     * runs synchronously on the calling thread.
     */
    private void testNetworkConnectionAndUploadPernoSpecific() {

        if (Gac.getInstance().isNetworkAvailable()) {
            Log.d("Tag999", "testNetworkConnectionAndUploadPernoSpecific()");
            Sync.getInstance().syncOutboundCheckIn(mContext);

            Sync.getInstance().syncOutboundMarketActivity();
        }
    }

    /**
     * For each project, today's random attendance slots are saved as a schedule when there are
     * any; one upload of schedules and random attendance follows the loop.
     */
    private void resetAttendanceSchedule(List<TblProjects> projectsList) {
        if (projectsList != null && projectsList.size() > 0) {
            for (int positoin = 0; positoin < projectsList.size(); positoin++) {
                RandomAttendanceDao randomAttendanceDao = new RandomAttendanceDao();
                List<RandomAttendanceList> items = randomAttendanceDao.fetchTodaySlotByProject(projectsList.get(positoin).getProjectId());

                if (items.size() > 0) {
                    new ScheduleSavedRandomAttendanceDao(mContext).createAndSaveSchedule(projectsList.get(positoin).getProjectId(), items);
                }
            }

            // The upload runs even when no project had slots, as long as the project list was not
            // empty.
            testNetworkConnectionAndUploadScheduleRandomAttendance();

        }
    }

    private void testNetworkConnectionAndUploadScheduleRandomAttendance() {
        // The lambda is the upload step given to AsyncUploadDataUtil and always returns true.
        new AsyncUploadDataUtil(mContext, () -> {
            Sync.getInstance().syncScheduleAndRandomAttendance(mContext);
            return true;
        }).execute("");
    }

    /**
     * Reads the user's projects from a cursor column by column, closes it, and then appends the
     * CRM projects kept in preferences.
     */
    private List<TblProjects> getProjectList() {
        List<TblProjects> projectsList = new ArrayList<>();
        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        Cursor cursor = tblProjectsDao.fetchProjectListCursor(CurrentUserDetails.getUserId());
        // moveToFirst followed by the do-while visits every row; an empty cursor skips the loop.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                TblProjects tblProjects = new TblProjects();
                tblProjects.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow("project_id")));
                tblProjects.setProjectName(cursor.getString(cursor.getColumnIndexOrThrow("project_name")));
                tblProjects.setBannerVisibility(cursor.getInt(cursor.getColumnIndexOrThrow("perno_banner_visibility_flag")));
                tblProjects.setKpiTileVisibility(cursor.getInt(cursor.getColumnIndexOrThrow("perno_kpi_tile_visibility_flag")));
                tblProjects.setAttendanceImageValidation(cursor.getInt(cursor.getColumnIndexOrThrow("attendance_image_validation")));
                tblProjects.setShowParentOutlet(cursor.getInt(cursor.getColumnIndexOrThrow("show_parent_outlet")));
                tblProjects.setPlannedLabel(cursor.getString(cursor.getColumnIndexOrThrow("planned_label")));
                tblProjects.setUnplannedLabel(cursor.getString(cursor.getColumnIndexOrThrow("unplanned_label")));
                tblProjects.setParentOutletLabel(cursor.getString(cursor.getColumnIndexOrThrow("parent_outlet_label")));
                tblProjects.setOutletLabel(cursor.getString(cursor.getColumnIndexOrThrow("outlet_label")));
                tblProjects.setShowPlannedTab(cursor.getInt(cursor.getColumnIndexOrThrow("show_planned_tab")));
                tblProjects.setApprovalRequiresAddStore(cursor.getInt(cursor.getColumnIndexOrThrow("approval_required_add_store")));
                tblProjects.setShowTimeSpentAgainstOutlet(cursor.getInt(cursor.getColumnIndexOrThrow("show_time_spent_against_outlet")));
                projectsList.add(tblProjects);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the CRM projects are added.
        cursor.close();
        addCRMProjects(projectsList);
        return projectsList;
    }

    // CRM projects are stored as comma-separated "id-name" pairs
    private void addCRMProjects(List<TblProjects> projectsList) {
        // Example: 12-Alpha,15-Beta adds project 12 named Alpha and project 15 named Beta. Only
        // the first two pieces of each pair are read, so a name containing a hyphen is cut at it,
        // and a pair without a hyphen throws.
        String crmProjects = SharedPreferenceUtil.getInstance().getCrmProjects();

        if (crmProjects != null && crmProjects.length() > 0) {
            List<String> list = Arrays.asList(crmProjects.split(","));
            for (String arrayVal : list) {
                String[] val = arrayVal.split("-");
                TblProjects sfaProjects = new TblProjects();
                sfaProjects.setProjectId(Integer.valueOf(val[0]));
                sfaProjects.setProjectName(val[1]);
                sfaProjects.setIsSFA(0);
                // Duplicates are skipped according to TblProjects.equals.
                if (!projectsList.contains(sfaProjects)) {
                    projectsList.add(sfaProjects);
                }
            }
        }
    }

    /**
     * Replaces all stored active/inactive records with the new list; a null response or an empty
     * list leaves the table untouched.
     */
    private void setGetActiveStatusList(ActiveStatusResponse response) {
        if (response != null) {
            if (response.activeStatusList != null && response.activeStatusList.size() > 0) {
                TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
                tblActiveInactiveDao.deleteRecord();
                tblActiveInactiveDao.insertRecord(response.activeStatusList);
            }
        }
    }


    /**
     * Returns the object built last, or null before any has been built.
     */
    public static FlutterUtils getInstance() {
        return instance;
    }

    /**
     * Answers the pending camera call with the temp image path; any exception, such as a missing
     * pending result, is printed and swallowed.
     */
    public void setImageData() {
        try {
            ImageUtil imageUtil = new ImageUtil();
            _result.success(imageUtil.getTempFile().getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Answers a pending sync call with the fixed text Sync Done; failures are printed and
     * swallowed.
     */
    public void setSyncResult() {
        try {
            _result.success("Sync Done");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a BCP 47 tag such as en-US to the resources of baseContext; nothing changes before a
     * Flutter launch has set baseContext.
     */
    public void setLocale(String languageTag) {
        Log.e("setLocale: ", languageTag);
        if (baseContext == null) return;
        Locale newLocale = Locale.forLanguageTag(languageTag);
        Resources resources = baseContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.setLocale(newLocale);
        resources.updateConfiguration(config, dm);
    }

    /**
     * Splits a tag on hyphens: en-US gives language en and country US, a three-part tag a-b-c
     * gives language a, country c and variant b, and any other count keeps only the first part as
     * the language.
     */
    private Locale langSpecificLocale(String languageTag) {
        String[] language = languageTag.split("-");
        if (language.length == 2) {
            return new Locale(language[0], language[1]);
        } else if (language.length == 3) {
            return new Locale(language[0], language[2], language[1]);
        } else {
            return new Locale(language[0]);
        }
    }


    /**
     * Reads the three flags, treating a missing one as false. With SFA on, SyncUtil runs the sync
     * and its callback replies with the out-complete flag and the pending checkout count joined by
     * a comma, such as true,2; with SFA off the reply is Sync Done at once.
     */
    private void performOutbound(MethodCall call) {

        boolean sfaStatus = Boolean.TRUE.equals(call.argument("sfaStatus"));
        boolean inboundSyncStatus = Boolean.TRUE.equals(call.argument("inboundSyncStatus"));
        boolean outboundSyncStatus = Boolean.TRUE.equals(call.argument("outboundSyncStatus"));

        //performing outbound
        if (sfaStatus) {
            SyncUtil syncUtil = new SyncUtil(mContext, inboundSyncStatus, outboundSyncStatus, true, new SyncUtil.SyncDoneCallback() {
                @Override
                public void syncDone(int pendingCheckouts) {
                    boolean sfaOutcomplete = CurrentUserDetails.isOutComplete();
                    // FlutterUtils.this._result is read when the callback fires, so the reply goes
                    // to whichever call last set it.
                    FlutterUtils.this._result.success(sfaOutcomplete + "," + pendingCheckouts);
                }
            });
            syncUtil.runSync();
        } else {
            setSyncResult();
        }
    }


    /**
     * Replies with the SKUs for the store, assignment and distributor, wrapped under skuDetails
     * from the list's toString output.
     */
    private void getSkuDetails(int storeId, int userStoreAssignId, int distributorId) {
        Integer val = 0;
        TblSkuDao tblSkuDao = new TblSkuDao();
        // Passing 0 for the first three filters leaves them at their zero value. Only store,
        // user-store assignment and distributor narrow the search.
        List skuList = tblSkuDao.searchSkuByFilter(val, val, val, true, storeId, userStoreAssignId, null, distributorId);
        _result.success("{\"skuDetails\":" + skuList.toString() + "}");

    }

    /**
     * Replies with the SKU list filtered by own-brand rule, store filter and norm source,
     * serialised with Gson.
     */
    private void sendSkuDetailstoFlutter(boolean isOwnBrandMandatory, int filterStore, int normSource) {

        TblSkuDao tblSkuDao = new TblSkuDao();
        List skuList = tblSkuDao.searchSkuByFilter(isOwnBrandMandatory, filterStore, normSource);
        Log.d("Ravi Debug", "Native Side: Skulist.size()-->" + skuList.size());
        _result.success(new Gson().toJson(skuList));
    }


    /**
     * Replies with the approval menus under a menuList key, built from the list's toString output.
     */
    private void getMenuDetails() {

        TblMenusDao tblMenus = new TblMenusDao();
        List menuList = tblMenus.fetchApprovalMenus();
        _result.success("{\"menuList\":" + menuList.toString() + "}");

    }

    /**
     * Replies with the project's attendance cutoff details under projectDetails, built from
     * toString.
     */
    private void getProjectDetails(int projectId) {

        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        TblProjects projectDetails = tblProjectsDao.fetchAttendenceCutOffToInvoke(projectId);
        Log.d("getProjectDetails", projectDetails.toString());
        _result.success("{\"projectDetails\":" + projectDetails.toString() + "}");

    }

    /**
     * Replies with the user's project statuses serialised with Gson under fetProjectStatus.
     */
    private void fetProjectStatus(int userId) {

        Map projectStatus = TblActiveInactiveDao.fetchProjectActiveStatusInvoke(userId);
        _result.success("{\"fetProjectStatus\":" + new Gson().toJson(projectStatus) + "}");
    }


    /**
     * Replies with the project-specific user details under projectWiseUserDetails, built from
     * toString.
     */
    private void getProjectWiseUserDetails(int projectId) {
        ProjectWiseUserDetails projectWiseUserDetails = ProjectWiseUserDao.fetchProjectWiseUserDetailsByProjectIdForInvoke(projectId);

        _result.success("{\"projectWiseUserDetails\":" + projectWiseUserDetails.toString() + "}");
    }

    private void getDynamicCustomField() {
        TblDynamicFieldAttributeDao tblDynamicFieldAttributeDao = new TblDynamicFieldAttributeDao();
        List customFieldList = tblDynamicFieldAttributeDao.getDynamicFieldList(DynamicFieldTypeForScreen.SECONDARY_SALE);
        _result.success("{\"customFieldDetails\":" + customFieldList.toString() + "}");

    }

    private void fetchStoreCutoffTimeMinForInvoke(int projectId) {
        String storeCutoffTime =
                TblStoresDao.fetchStoreCutoffTimeMinForInvoke(projectId);
        _result.success("{\"fetchStoreCutoffTimeMinForInvoke\":" + storeCutoffTime + "}");
    }

    /**
     * Replies with three lists in one object: distributors, user distributors and stores that have
     * GPS, each from its toString output.
     */
    private void getDistributorList() {

        Log.d("TAG", "fetchDistributorWithGPS: 3333");
        TblDistributorDao tblDistributorDao = new TblDistributorDao();
        TblUserDistributorDao tblUserDistributorDao = new TblUserDistributorDao();
        TblStoresDao tblStoresDao = new TblStoresDao();

        List fetchDistributorWithGPS = tblDistributorDao.fetchDistributorWithGPS();
        List fetchUserDistributorWithGPS = tblUserDistributorDao.fetchUserDistributorWithGPS();
        List fetchStoreWithGPS = tblStoresDao.fetchStoreWithGPS();

        _result.success("{\"fetchDistributorWithGPS\":" + fetchDistributorWithGPS.toString() + ",\"fetchUserDistributorWithGPS\":" +
                fetchUserDistributorWithGPS.toString() + ",\"fetchStoreWithGPS\":" + fetchStoreWithGPS.toString() + "}");

        Log.d("TAG", "fetchDistributorWithGPS: 444");

    }

    /**
     * Replies with the geofencing distance for the activity type, role and project as a number
     * under fetchGeoDistance.
     */
    private void fetchGeoDistance(int geofencingActivityType, int roleId, int projectId) {

        int geoDistance = TblActivityGeofencingDao.fetchGeoDistance(geofencingActivityType, roleId, projectId);
        _result.success("{\"fetchGeoDistance\":" + geoDistance + "}");
    }

    /**
     * Same replacement rule as setGetActiveStatusList: only a non-empty list replaces the stored
     * records.
     */
    private void handleActiveStatusResponse(ActiveStatusResponse response){
        if (response != null) {
            if (response.activeStatusList != null && response.activeStatusList.size() > 0) {
                TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
                tblActiveInactiveDao.deleteRecord();
                tblActiveInactiveDao.insertRecord(response.activeStatusList);
            }
        }
    }
    /**
     * Replies with only the user distributors that have GPS.
     */
    private void fetchUserDistributorWithGPS() {
        Log.d("TAG", "fetchUserDistributorWithGPS: 3333");
        TblUserDistributorDao tblUserDistributorDao = new TblUserDistributorDao();
        List fetchUserDistributorWithGPS = tblUserDistributorDao.fetchUserDistributorWithGPS();

        _result.success("{\"fetchUserDistributorWithGPS\":" + fetchUserDistributorWithGPS.toString() + "}");

        Log.d("TAG", "fetchUserDistributorWithGPS: 444");
    }
    /**
     * Opens a native screen by name. A name containing Project rebuilds the project list with CRM
     * projects; exactly one project becomes current and opens reporting type when it is an SFA
     * project (isSFA 1) or the project list otherwise, and several projects always open the
     * project list. Every name, matched or not, is answered true.
     */
    private void handleOpenNative(String menuIdentifier) {

        if (menuIdentifier.contains("Project")) {
            List<TblProjects> projectsList = new TblProjectsDao().fetchProjectList(CurrentUserDetails.getUserId());
            String crmProjects = SharedPreferenceUtil.getInstance().getCrmProjects();

            if (crmProjects != null && crmProjects.length() > 0) {
                List<String> list = Arrays.asList(crmProjects.split(","));
                for (String arrayVal : list) {
                    String[] val = arrayVal.split("-");
                    TblProjects sfaProjects = new TblProjects();
                    sfaProjects.setProjectId(Integer.valueOf(val[0]));
                    sfaProjects.setProjectName(val[1]);
                    sfaProjects.setIsSFA(0);
                    // Same merge rule as addCRMProjects, with duplicates skipped by
                    // TblProjects.equals.
                    if (!projectsList.contains(sfaProjects)) {
                        projectsList.add(sfaProjects);
                    }
                }

            }

            Intent intent;
            if (projectsList.size() == 1) {
                CurrentUserDetails.setProjectId(projectsList.get(0).getProjectId());
                if (projectsList.get(0).getIsSFA() == 1) {
                    intent = new Intent(mContext, ReportingTypeActivity.class);
                } else {
                    intent = new Intent(mContext, ProjectListActivity.class);
                }
            } else {
                intent = new Intent(mContext, ProjectListActivity.class);
            }
            // CLEAR_TASK with NEW_TASK removes every screen in the task before the new one starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
        } else if (menuIdentifier.equals("ReportingType")) {
            Intent intent = new Intent(mContext, ReportingTypeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if (menuIdentifier.equals("Profile")) {
            Intent intent = new Intent(mContext, ProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if (menuIdentifier.equals("Support")) {
            // Support opens the chat screen with the project id and name from preferences.
            FreshChatUtil.getInstance().openChatScreen(SharedPreferenceUtil.getInstance().getProjectId(), SharedPreferenceUtil.getInstance().getProjectName());
        }

        _result.success(true);
    }

    /**
     * Stores a user sent by the Flutter login. A null user and ids 0 and -1 are ignored. For a
     * valid user the session is reset to project 0, old user rows are replaced, first-time users
     * get revision rows at 0, and AsyncTaskUtil type 1 then runs the network steps and answers.
     */
    private void handleLoginSuccessProcess(TblUsers tblUsers) {

        SharedPreferenceUtil.getInstance().setLogOutStatus(false);
        FreshChatUtil.getInstance().setSupportUser(Gac.getInstance());

        TblUsersDao tblUsersDao = new TblUsersDao();
        ProjectWiseUserDao tblProjectWiseUserDao = new ProjectWiseUserDao();
        if (tblUsers != null && tblUsers.getUserId() != -1 && tblUsers.getUserId() != 0) {
            CurrentUserDetails.setUserName(tblUsers.getUserName());
            CurrentUserDetails.setUserId(tblUsers.getUserId());
            CurrentUserDetails.setProjectId(0);
            CurrentUserDetails.setUserType(tblUsers.getUserType());
            SharedPreferenceUtil.getInstance().setUserPassword(tblUsers.getPassword()); // the B2B login sends it

            // Both tables are cleared before inserting, so only this user's rows remain.
            tblProjectWiseUserDao.deleteUserLocal();
            tblUsersDao.deleteUserLocal(tblUsers);

            // Project-specific details are saved only when the user insert reports a positive
            // result.
            if ((tblUsersDao.insertUserLocal(tblUsers) > 0) && tblUsers.getProjectWiseUserDetails() != null) {
                tblProjectWiseUserDao.insertMasterLocal(tblUsers.getProjectWiseUserDetails());

            }

            TblUserRevisionDao tblUserRevisionDao = new TblUserRevisionDao();

            if (!tblUserRevisionDao.checkUserExists(tblUsers.getUserId())) {
                // As users are seen for first time, we need to start with default revision.
                TblUserRevision tblUserRevisionUser = new TblUserRevision(tblUsers.getUserId(), TblUserRevision.RevisionType.USER_SPECIFIC, 0);
                TblUserRevision tblUserRevisionProjectWiseUser = new TblUserRevision(tblUsers.getUserId(), TblUserRevision.RevisionType.PROJECT_SPECIFIC, 0);
                tblUserRevisionDao.insertUserRevision(tblUserRevisionUser);
                tblUserRevisionDao.insertUserRevision(tblUserRevisionProjectWiseUser);
            }

            new AsyncTaskUtil(_result, tblUsers, 1).execute();
        }
    }

    private void getOutboxList() {

        List outboxModuleList = OutboxActivity.getOutboxModuleList();
        _result.success("{\"outboxList\":" + outboxModuleList.toString() + "}");
    }

    /**
     * Saves a green tick only when both counts are non-zero; a null record is ignored.
     */
    private void handleDStarRecommendationThumbsUp(TblTransactionedModuleType tblTransactionedModuleType) {
        if (tblTransactionedModuleType != null) {
            if (tblTransactionedModuleType.getTaskRequired() != 0 && tblTransactionedModuleType.getTaskCompleted() != 0) {
                TransactionsUtil.saveDetailsForGreenTick(tblTransactionedModuleType);
            }
        }
    }

    /**
     * Called from the channel, not by the Android lifecycle. Loads the project's reporting details
     * into projects and rebuilds the menu options; projects is set first because building the
     * option for menu 79 reads its name.
     */
    private void onCreate() {

        projects = new TblProjectsDao(mContext).fetchProjectDetailsForReporting(CurrentUserDetails.getProjectId());
        refreshOptionList();

    }

    /**
     * Deletes every stored record of the approval activity module.
     */
    public void onResumeFromFlutter() {
        deleteApprovalActivityModuleData();
    }


    //<editor-fold desc="Approve reject APIs">

    private void goToQuestionScreen(int activityId, long submittedStoreActId, long userId, int selectedStoreId, MethodChannel.Result result) {

        // Opens the question screen in approval mode with the activity, submitted store activity,
        // user and store as extras.
        Intent intent = new Intent(mContext, CompetitionSelectionActivity.class);
        intent.putExtra("ACTIVITY_ID", activityId);
        intent.putExtra("SUBMITTED_STORE_ACT_ID", submittedStoreActId);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("From_Approval_Screen", true);
        intent.putExtra("SELECTED_STORE_ID", selectedStoreId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Sends an approve or reject request built from a copy of the Flutter model's fields. The
     * reply is true when the server returns a body and false on failure; with a null result
     * nothing is sent.
     */
    public void callApproveRejectApi(ApproveRejectRequestModel approveRejectRequestModel, final MethodChannel.Result result) {

        Call<ApproveRejectResponseModel> responseCall = Gac
                .getInstance().getApiClient().callApproveReject(new ApproveRejectRequestModel(
                        approveRejectRequestModel.getUserId(),
                        approveRejectRequestModel.getUserEmail(),
                        approveRejectRequestModel.getProjectId(),
                        approveRejectRequestModel.getApprovalStatus(),
                        approveRejectRequestModel.getApprovalRemarks(),
                        approveRejectRequestModel.getGps(),
                        approveRejectRequestModel.getAppVersion(),
                        approveRejectRequestModel.getDeviceName(),
                        approveRejectRequestModel.getApprovedBy(),
                        approveRejectRequestModel.getApprovedOn(),
                        approveRejectRequestModel.getStoreActivitiesIds()));


        responseCall.enqueue(new Callback<ApproveRejectResponseModel>() {
            @Override
            public void onResponse(Call<ApproveRejectResponseModel> call,
                                   Response<ApproveRejectResponseModel> response) {

                if (response.body() != null) {

                    if (result != null)
                        result.success(true);
                }
            }

            @Override
            public void onFailure(Call<ApproveRejectResponseModel> call, Throwable t) {
                if (result != null)
                    result.success(false);
            }
        });

    }
    //</editor-fold>

    //<editor-fold desc="Distributor stock">


    public void fetchDistributorStockFromAPI(final int storeId, final int distributorId, final String distributorCode) {

        // A one-element array lets the anonymous callback replace the list, since captured locals
        // must be effectively final.
        final ArrayList<ParijatDistStock>[] parijatInventoryList = new ArrayList[]{new ArrayList<>()};

        Call<DepotResponse> depotResponseCall = Gac.getInstance().getApiClient().getParijatDistStock(new DepotRequest(distributorCode));
        depotResponseCall.enqueue(new Callback<DepotResponse>() {
            @Override
            public void onResponse(Call<DepotResponse> call, Response<DepotResponse> response) {

                if (response.body() != null) {

                    // The response's item table is cast to ArrayList and written to the
                    // suggested-quantity table for the session's project, store and distributor
                    // before the reply.
                    parijatInventoryList[0] = (ArrayList) response.body().getItem_Table();
                    TblSuggestedQuantityDao sku = new TblSuggestedQuantityDao();
                    sku.updateParijatInventory(parijatInventoryList[0], CurrentUserDetails.getProjectId(),
                            storeId, distributorId);

                    _result.success(true);
                }
                else
                    _result.success(false);
            }

            @Override
            public void onFailure(Call<DepotResponse> call, Throwable t) {

                _result.success(false);
            }
        });

    }

    /**
     * Same inventory write on a background thread, with nothing reported back.
     */
    public void updateSKUTableWithInventory(final ArrayList<ParijatDistStock> parijatInventoryList, final int storeId, final int distributorId) {

        new AsyncTask<Void, Void, Void>() {


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                TblSuggestedQuantityDao sku = new TblSuggestedQuantityDao();
                sku.updateParijatInventory(parijatInventoryList, CurrentUserDetails.getProjectId(),
                        storeId, distributorId);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();

    }
    //</editor-fold>

    //<editor-fold desc="Price List">

    private void fetchPriceDataList(final int projectId, final String storeId, final int userId, String userEmail, String currentDate) {


        // The pending result is copied so the reply still reaches this call even if another call
        // replaces _result before the response arrives.
        final MethodChannel.Result priceResult = _result;
        if (Gac.getInstance().isNetworkAvailable()) {
            Call<List<TblPrices>> priceDataList = Gac.getInstance().getApiClient().
                    getPriceDataList(new PriceDataListRequest(projectId, storeId, userId, userEmail, currentDate));

            priceDataList.enqueue(new Callback<List<TblPrices>>() {
                @Override
                public void onResponse(Call<List<TblPrices>> call, Response<List<TblPrices>> response) {

                    List<TblPrices> priceDataList = response.body();
                    TblPricesDao tblPricesDao = new TblPricesDao();

                    // Stored prices are replaced only by a non-empty list; an empty or missing
                    // body keeps the old prices and still replies true.
                    if (priceDataList != null && !priceDataList.isEmpty()) {
                        tblPricesDao.deletePricesLocal();
                        tblPricesDao.insertPricesLocal(priceDataList);
                    }
                    priceResult.success(true);
                }

                @Override
                public void onFailure(Call<List<TblPrices>> call, Throwable t) {
                    priceResult.success(false);
                }
            });
        } else {
            priceResult.success(false);
        }
    }
    //</editor-fold>

    private void getAllMenuDetails(int projectId, int userId) {
        // Builds the menu list sent to Flutter. Menu 105 takes the project's root folder name and
        // is dropped without one, 106 is kept only when the report submenu has entries, and 102
        // and 103 take project-specific labels.
        TblMenusDao menuDao = new TblMenusDao();
        List<TblMenus> getMenuList = menuDao.fetchMenuList(userId, projectId);
        List<TblMenus> menus = new ArrayList<TblMenus>();

        for (TblMenus menuDetails : getMenuList) {
            // 105 = project document
            if (menuDetails.getMenuId() == 105) {
                String projectFolderName = new ProjectDocumentStructureDao(mContext).fetchRootFolderName(
                        CurrentUserDetails.getProjectId());
                if (projectFolderName != null && projectFolderName.length() > 0) {
                    menuDetails.setMenuName(projectFolderName);
                    menus.add(menuDetails);
                }

            // 106 = reports
            } else if (menuDetails.getMenuId() == 106) {
                // The report submenu is built from the menus field loaded by onCreate, not from
                // this local list.
                if (getSubMenuListForReports().size() > 0) {
                    menus.add(menuDetails);
                }
            // 102 = market visit
            } else if (menuDetails.getMenuId() == 102) {
                TblProjectsDao tblProjectsDao = new TblProjectsDao(mContext);
                menuDetails.setMenuName(tblProjectsDao.marketVisitLabel(CurrentUserDetails.getProjectId()));
                menus.add(menuDetails);

            // 103 = non-market FOS
            } else if (menuDetails.getMenuId() == 103) {
                TblProjectsDao tblProjectsDao = new TblProjectsDao(mContext);
                menuDetails.setMenuName(tblProjectsDao.nonMarketFosLabel(CurrentUserDetails.getProjectId()));
                menus.add(menuDetails);
            }else {
                menus.add(menuDetails);
            }
        }
        _result.success("{\"allMenuList\":"+menus.toString()+"}");
    }

    /**
     * Reloads the project status and the user's menus, then rebuilds menuOptionList; projectStatus
     * must be set first because it decides which menus are shown.
     */
    private void refreshOptionList() {
        menuOptionList = new ArrayList<MenuOption>();
        menus = new ArrayList<TblMenus>();

        TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
        projectStatus = tblActiveInactiveDao.fetchProjectActiveStatus(CurrentUserDetails.getProjectId());
        menuOptionList.clear();
        menus.clear();

        menus = menuDao.fetchMenuList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());

        getMenuOptionList();
    }

    /**
     * Adds each grouped option to menuOptionList; option 99991, the reports entry, gets its
     * submenu attached here.
     */
    private List<MenuOption> getMenuOptionList() {

        List<MenuOption> menuOptionSet = getMenuOptionGroupKeys();

        for (MenuOption menuOption : menuOptionSet) {
            if ( menuOption.getMenuId() == 99991) {
                menuOption.setSubMenu(getSubMenuListForReports());
            }
            menuOptionList.add(menuOption);
        }
        return menuOptionList;
    }

    /**
     * Maps one database menu id to a MenuOption with its own internal id, title and target screen
     * and adds it to the set. Ids that reach only a break add nothing. The set passed in is a
     * TreeSet, so MenuOption's ordering decides where each option lands and which count as the
     * same.
     */
    private Set<MenuOption> setMenuOptions(Set<MenuOption> options, TblMenus menus, int primaryMenuId) {

        switch (primaryMenuId) {
            case 1:
                options.add(createAttendanceMenu(menus, 9971));
                break;
            case 2:
            case 3:
                // Primary menu 2 opens each-unit sale and 3 summary sale; both use option id 9992.
                options.add(createSaleMenu(9992, primaryMenuId == 2, menus.getMenuName(), primaryMenuId));
                break;
            case 4:
                options.add(new MenuOption(9995, menus.getMenuName(), StockActivity.class, primaryMenuId));
                break;
            case 5:
                options.add(new MenuOption(9996, menus.getMenuName(), DemoActivity.class, primaryMenuId));
                break;
            case 6:
                options.add(new MenuOption(9997, menus.getMenuName(), MerchandisingVisitActivityNew.class, primaryMenuId));
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                options.add(new MenuOption(9999, menus.getMenuName(), SecondarySaleActivity.class, primaryMenuId));
                break;
            case 11:
                break;
            case 12:
                options.add(createInStoreStockMenu(9993, menus, primaryMenuId));
                break;
            case 13:
                options.add(createSellFromStockMenuOption(9994, menus, primaryMenuId));
                break;
            case 14:
                break;
            case 15:
                break;
            case 16:
                options.add(new MenuOption(11113, menus.getMenuName(), FutureAttendanceActivity.class, primaryMenuId));
                break;
            case 17:
                break;
            case 18:
                break;
            case 19:
                break;
            case 20:
                break;
            case 21:
                break;
            case 22:
                break;
            case 23:
                break;
            case 24:
                break;
            case 25:
                break;
            case 26:
                break;
            case 27:
                break;
            case 28:
                break;
            case 29:
                break;
            case 30:
                options.add(new MenuOption(9980, menus.getMenuName(), CampaignConsumptionAuditActivity.class, primaryMenuId));
                break;
            case 31:
                options.add(new MenuOption(9981, menus.getMenuName(), NewOrderFulfillmentActivity.class, primaryMenuId));
                break;
            case 32:
            case 52:
            case 64:
                // Menus 32, 52 and 64 share one Process Order option; a probe holding only id
                // 10002 is checked with contains first, so another menu of this group adds nothing
                // once the set finds it.
                MenuOption menuOption32 = new MenuOption();
                menuOption32.setMenuId(10002);
                if (!(options.contains(menuOption32))) {
                    options.add(new MenuOption(10002, "Process Order", NewOrderFulfillmentActivity.class, primaryMenuId));
                }
                break;
            case 33:
                options.add(new MenuOption(9982, menus.getMenuName(), SalesReturnActivity.class, primaryMenuId));
                break;
            case 34:
                options.add(new MenuOption(11111, menus.getMenuName(), PrimarySaleActivity.class, primaryMenuId));
                break;
            case 35:

                // Market visit is offered while the project's end date is after today, or when no
                // end date is known.
                if (projectStatus != null) {
                    String projectEndDate = projectStatus;
                    long pjctEndDate = DateUtil.convertToLongDateMonthYear(projectEndDate);
                    long CurrntDate = DateUtil.getCurrntDate();
                    if (pjctEndDate > CurrntDate) {
                        options.add(new MenuOption(10000, new TblProjectsDao(mContext).marketVisitLabel(CurrentUserDetails.getProjectId()), StoreSelectionActivity.class, primaryMenuId));
                    }
                } else {
                    options.add(new MenuOption(10000, new TblProjectsDao(mContext).marketVisitLabel(CurrentUserDetails.getProjectId()), StoreSelectionActivity.class, primaryMenuId));
                }
                break;
            case 36:
                break;
            case 37:
                options.add(new MenuOption(9998, menus.getMenuName(), ProductExpiryActivity.class, primaryMenuId));
                break;
            case 38:
                break;
            case 39:
                // Global activity is added only when at least one active global activity exists
                // for the project.
                MenuOption menuOption = createGlobalActivityMenu(11115, menus, primaryMenuId);
                //check if sub menu size and show sub menu
                if (menuOption.getSubMenu().size() > 0){
                    options.add(menuOption);
                }
                break;
            case 40:
                break;
            case 41:
                options.add(createQlikDashboardMenu(11114, menus, primaryMenuId));
                break;
            case 42:
                options.add(new MenuOption(9970, menus.getMenuName(), TeamAttendanceActivity.class, primaryMenuId));
                break;
            case 43:
                break;
            case 44:
                options.add(new MenuOption(11116, menus.getMenuName(), LeaderBoardActivity.class, primaryMenuId));
                break;
            case 45:
                options.add(new MenuOption(11118, menus.getMenuName(), DailyVisitSummaryReportActivity.class, primaryMenuId)); //Daily Visit Summary
                break;
            case 46:
                options.add(new MenuOption(11117, menus.getMenuName(), BadgesActivity.class, primaryMenuId));
                break;
            case 47:
                break;
            case 48:
                break;
            case 49:
                options.add(new MenuOption(11119, menus.getMenuName(), JointCallActivityNew.class, primaryMenuId));
                break;
            case 50:
                options.add(new MenuOption(11120, menus.getMenuName(), PostActivity.class, primaryMenuId));
                isViewOnly = false;
                break;
            case 51:
                options.add(new MenuOption(11121, menus.getMenuName(), PostActivity.class, primaryMenuId));
                break;
            case 53:
                break;
            case 54:
                break;
            case 55:
                break;
            case 56:
                break;
            case 57:
                options.add(new MenuOption(11123, "Manage " + menus.getMenuName(), BeatManagementActivity.class, primaryMenuId));
                break;
            case 58:
                options.add(new MenuOption(11143, menus.getMenuName(), LeaveMgmtTabActivity.class, primaryMenuId));
                break;
            case 59:
                options.add(new MenuOption(11124, menus.getMenuName(), ClaimManagementActivity.class, primaryMenuId));
                break;
            case 60:
                break;
            case 61:
                break;
            case 62:
                options.add(new MenuOption(11125, menus.getMenuName(), AirportVisitActivity.class, primaryMenuId));
                break;
            case 63:
                options.add(new MenuOption(11126, menus.getMenuName(), SellInEntitySelectionActivity.class, primaryMenuId));
                break;
            case 65:
                options.add(new MenuOption(11127, menus.getMenuName(), VendorActivity.class, primaryMenuId));
                break;
            case 66:
                // This option also carries the nearby-stores icon.
                options.add(new MenuOption(11130, menus.getMenuName(), NearByPlaceActivityNew.class, R.drawable.ic_nearby_stores, primaryMenuId));
                break;
            case 67:
                // Exceptional activity is likewise added only when at least one active activity
                // exists.
                MenuOption menuOptionExceptionalActivity = createExceptionalActivityMenu(11128, menus, primaryMenuId);
                //check if sub menu size and show sub menu
                if (menuOptionExceptionalActivity.getSubMenu().size() > 0){
                    options.add(menuOptionExceptionalActivity);
                }
                break;
            case 68:
                options.add(new MenuOption(11129, menus.getMenuName(), QuotationMgmtActivity.class, primaryMenuId));
                break;
            case 69:
                options.add(new MenuOption(9983, menus.getMenuName(), AssetMgmtActivity.class, primaryMenuId));
                break;
            case 70:
                options.add(new MenuOption(11132, menus.getMenuName(), TLBeatPlanActivity.class, primaryMenuId));
                break;
            case 71:
                // Options with a null target, such as this one, are handled by id in onClick
                // rather than by opening a class.
                options.add(new MenuOption(11133, menus.getMenuName(), null, primaryMenuId));
                break;
            case 72:
                break;
            case 73:
                break;
            case 74:
                MenuOption menuOption74 = new MenuOption();
                // Menu 74 adds the same option id and target as menu 50 under a fixed title and
                // sets isViewOnly, so the post screen opens read-only.
                menuOption74.setMenuTitle("1Connect");
                menuOption74.setPrimaryMenuId(50);
                if (!(options.contains(menuOption74))) {
                    options.add(new MenuOption(11120, menuOption74.getMenuTitle(), PostActivity.class, menuOption74.getPrimaryMenuId()));
                }
                isViewOnly = true;
                break;
            case 75:
                options.add(new MenuOption(11134, menus.getMenuName(), null, primaryMenuId));
                break;
            case 76:
                // With both 76 and 77 assigned the task option is titled Tasks; with only one of
                // them it takes that menu's name, and 77 adds nothing when 76 exists.
                if (menuDao.isMenuEXist(76, CurrentUserDetails.getUserId(),
                        CurrentUserDetails.getProjectId()) != 0) {
                    if (menuDao.isMenuEXist(77, CurrentUserDetails.getUserId(),
                            CurrentUserDetails.getProjectId()) != 0) {
                        options.add(new MenuOption(11135, "Tasks", TaskActivity.class, primaryMenuId));
                    } else {
                        options.add(new MenuOption(11135, menus.getMenuName(), TaskActivity.class, primaryMenuId));
                    }
                } else {
                    options.add(new MenuOption(11135, menus.getMenuName(), TaskActivity.class, primaryMenuId));
                }
                break;
            case 77:
                if (menuDao.isMenuEXist(76, CurrentUserDetails.getUserId(),
                        CurrentUserDetails.getProjectId()) == 0) {
                    options.add(new MenuOption(11135, menus.getMenuName(), TaskActivity.class, primaryMenuId));
                }
                break;
            case 78:
                break;
            case 79:
                // The approval tab is offered for one fixed project id whose loaded name also
                // contains a given word, so projects must already be loaded.
                if (CurrentUserDetails.getProjectId() == 444 && projects.getProjectName().contains("Geocycle"))
                    options.add(new MenuOption(11136, menus.getMenuName(), ApprovalTabActivity.class, primaryMenuId));
                break;
            case 80:
                break;
            case 81:
                break;
            case 82:
                options.add(new MenuOption(9985, menus.getMenuName(), SellInSaleActivity.class, primaryMenuId));
                break;
            case 83:
                options.add(new MenuOption(11137, menus.getMenuName(), null, primaryMenuId));
                break;
            case 84:
                break;
            case 85:
                break;
            case 86:
                options.add(new MenuOption(11138, menus.getMenuName(), null, primaryMenuId));
                break;
            case 87:
                break;
            case 88:
                options.add(new MenuOption(11141, menus.getMenuName(), null, primaryMenuId));
                break;
            case 89:
                options.add(new MenuOption(11140, menus.getMenuName(), null, primaryMenuId));
                break;
            case 90:
                break;
            case 91:
                break;
            case 92:
                break;
            case 93:
                break;
            case 94:
                break;
            case 95:
                break;
            case 96:
                options.add(new MenuOption(11142, menus.getMenuName(), TLBeatPlanActivity.class, primaryMenuId));
                break;
            case 97:
                break;
            case 98:
                break;
            case 99:
                break;
            case 100:
                break;
            case 101:
                break;
            case 102:
                options.add(new MenuOption(10000, new TblProjectsDao(mContext).marketVisitLabel(CurrentUserDetails.getProjectId()), StoreSelectionActivity.class, primaryMenuId));
                break;
            case 103:
                options.add(new MenuOption(10004, new TblProjectsDao(mContext).nonMarketFosLabel(CurrentUserDetails.getProjectId()), NonMarketFOSActivity.class, primaryMenuId));
                break;
            case 104:
                options.add(new MenuOption(10001, menus.getMenuName(), MarketWorkingStoreActivity.class, primaryMenuId));
                break;
            case 105:
                options.add(new MenuOption(10003, menus.getMenuName(), ProjectDocumentActivity.class, primaryMenuId));
                break;
            case 106:
                // Reports always gets a fixed title; its submenu is attached later by
                // getMenuOptionList.
                options.add(new MenuOption(99991, "Reports", SubmenuSelectionActivity.class, primaryMenuId));
                break;
            case 107:
                options.add(new MenuOption(99993, "Help & Support", null, primaryMenuId));
                break;
            case 108:
                break;

        }
        return options;
    }

    /**
     * Builds the report submenu from the menus field, mapping each report menu id to a submenu id.
     * Menus 17 and 26 both become submenu 101 and set EachUnitSale to true and false, so the later
     * one in the list wins. One fixed project id gets an extra Target Achievement Report entry.
     */
    private List<MenuOption> getSubMenuListForReports(){
        reportSubMenuList = new ArrayList<>();
        for(int i=0;i<menus.size();i++){
            TblMenus menusModels = menus.get(i);
            switch (menusModels.getMenuId()) {

                case 15:
                    reportSubMenuList.add(new MenuOption(100, menusModels.getMenuName()));
                    break;
                case 17:
                    reportSubMenuList.add(new MenuOption(101, menusModels.getMenuName()));
                    EachUnitSale = true;
                    break;
                case 18:
                    reportSubMenuList.add(new MenuOption(102, menusModels.getMenuName()));
                    break;

                case 19:
                    reportSubMenuList.add(new MenuOption(107, menusModels.getMenuName()));
                    break;

                case 20:
                    reportSubMenuList.add(new MenuOption(105, menusModels.getMenuName()));
                    break;

                case 21:
                    reportSubMenuList.add(new MenuOption(106, menusModels.getMenuName()));
                    break;

                case 22:
                    reportSubMenuList.add(new MenuOption(108, menusModels.getMenuName()));
                    break;


                case 23:
                    reportSubMenuList.add(new MenuOption(109, menusModels.getMenuName()));
                    break;

                case 24:
                    reportSubMenuList.add(new MenuOption(110, menusModels.getMenuName()));
                    break;

                case 25:
                    reportSubMenuList.add(new MenuOption(104, menusModels.getMenuName()));
                    break;


                case 26://Each unit summary
                    reportSubMenuList.add(new MenuOption(101, menusModels.getMenuName()));
                    EachUnitSale = false;
                    break;
                case 38:
                    reportSubMenuList.add(new MenuOption(111, menusModels.getMenuName()));
                    break;

                case 48:
                    reportSubMenuList.add(new MenuOption(112, menusModels.getMenuName()));
                    break;

                case 10000://Dispatch
                    reportSubMenuList.add(new MenuOption(113, menusModels.getMenuName(),R.drawable.ic_dispatch));
                    break;
                case 10001://Invoices
                    reportSubMenuList.add(new MenuOption(114,menusModels.getMenuName(),R.drawable.ic_invoices));
                    break;
                case 10002://Order modification
                    reportSubMenuList.add(new MenuOption(115,menusModels.getMenuName(),R.drawable.ic_order_modification));
                    break;
                case 10003:
                    reportSubMenuList.add(new MenuOption(116,menusModels.getMenuName(),R.drawable.ic_report));
                    break;
                case 10004:
                    reportSubMenuList.add(new MenuOption(117,menusModels.getMenuName(),R.drawable.ic_report));
                    break;

                case 10005:
                    reportSubMenuList.add(new MenuOption(118,menusModels.getMenuName(),R.drawable.ic_report));
                    break;
                case 10006:
                    reportSubMenuList.add(new MenuOption(119,menusModels.getMenuName(),R.drawable.ic_report));
                    break;

            }

        }
            if (CurrentUserDetails.getProjectId() == 280)
                reportSubMenuList.add(new MenuOption(1111, "Target Achievement Report"));
        return reportSubMenuList;
    }

    /**
     * Build the list of top-level menu options; market visit menus are counted
     * separately and only added directly when there is exactly one of them.
     *
     * @return list of menu options
     */
    private List<MenuOption> getMenuOptionGroupKeys() {
        // The TreeSet sorts the options and drops ones it treats as equal.
        Set<MenuOption> apiMenuOptionList = new TreeSet<>();
        TblMenus marketLastMenu = new TblMenus();
        marketVisitMenu = new ArrayList<>();
        // The loop variable has the same name as the menus field; inside the loop it is the single
        // menu being sorted.
        for (TblMenus menus : menus) {

            switch (menus.getMenuId()) {
                case 4:
                case 6:
                case 10:
                case 30:
                case 31:
                case 33:
                case 35:
                case 37:
                case 40:
                case 55:
                case 56:
                case 69:
                case 78:
                case 80:
                case 81:
                case 82:
                case 85:
                    // Market visit menus are only counted here; they become options below only
                    // when their total is one.
                    marketVisitMenus = marketVisitMenus + 1;
                    marketLastMenu = menus;
                    marketVisitMenu.add(menus.getMenuName());
                    break;

                default:
                    // Any other menu is added directly while the project has not ended.
                    if (projectStatus == null || (DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate())) {
                        setMenuOptions(apiMenuOptionList, menus, menus.getMenuId());
                    }
            }


        }

        List<MarketActivityModel> marketActivity = new TblMarketActivityDao().fetchActveCompActivity(CurrentUserDetails.getProjectId(),
                1);
        List<MarketActivityModel> nonMarketActivity = new TblMarketActivityDao().fetchActveCompActivity(CurrentUserDetails.getProjectId(),
                3);

        List<StoreDocumentsModel> storeDocumentsModels = new StoreDocumentsDao(mContext).fetchDocumentsList();


        if (marketVisitMenus != 0) {

            // Menu 9 adds the active market activities and menu 53 the store documents to the
            // count.
            if (!new TblMenusDao().isMenuPresent(9,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()).equalsIgnoreCase("NA")) {
                marketVisitMenus = marketVisitMenus + marketActivity.size();
            }
            if (!new TblMenusDao().isMenuPresent(53
                    , CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()).equalsIgnoreCase("NA")) {
                marketVisitMenus = marketVisitMenus + storeDocumentsModels.size();
            }
            // Example: only menu 4 assigned and menus 9 and 53 absent gives a count of 1, so the
            // stock option is added directly and the first name removed. With menus 4 and 6, or
            // menu 4 plus one active activity, the count is 2 and neither menu is added here.
            if (marketVisitMenus == 1) {
                if (projectStatus == null || (DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate())) {
                    setMenuOptions(apiMenuOptionList, marketLastMenu, marketLastMenu.getMenuId());
                }
                marketVisitMenu.remove(0);
                marketVisitMenus = 0;
            } else {
                if (projectStatus == null || (DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate())) {
                    marketVisitMenus = 0;
                }

            }
        } else {

            if (!new TblMenusDao().isMenuPresent(9,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()).equalsIgnoreCase("NA"))
                marketVisitMenus = marketVisitMenus + marketActivity.size();

            if (!new TblMenusDao().isMenuPresent(53
                    , CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()).equalsIgnoreCase("NA")) {
                marketVisitMenus = marketVisitMenus + storeDocumentsModels.size();
            }

            if (marketVisitMenus != 0) {
                if (projectStatus == null || (DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate())) {
                    marketVisitMenus = 0;
                }
            }
        }

        // The non-market count follows the same steps, adding the non-market activities when menu
        // 9 exists.
        if (nonMarketFosMenus != 0) {
            if (!new TblMenusDao().isMenuPresent(9,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()).equalsIgnoreCase("NA"))
                nonMarketFosMenus = nonMarketFosMenus + nonMarketActivity.size();

            if (nonMarketFosMenus == 1) {
                if (projectStatus == null || (DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate())) {
                    setMenuOptions(apiMenuOptionList, marketLastMenu, marketLastMenu.getMenuId());
                }
                nonMarketFosMenus = 0;
            } else {
                if (projectStatus == null || (DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate())) {
                    nonMarketFosMenus = 0;
                }
            }

        } else {
            if (!new TblMenusDao().isMenuPresent(9,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()).equalsIgnoreCase("NA"))
                nonMarketFosMenus = nonMarketFosMenus + nonMarketActivity.size();

            if (nonMarketFosMenus != 0) {
                if (projectStatus == null || (DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate())) {
                    nonMarketFosMenus = 0;
                }
            }
        }

        // The set is copied into a list in its sorted order.
        return new ArrayList<>(apiMenuOptionList);
    }


    /**
     * Get the  menuOption for attendance module
     */
    private MenuOption createAttendanceMenu(TblMenus primarymenu, int menuId) {
        MenuOption attendanceMenu = new MenuOption();
        attendanceMenu.setMenuId(menuId);
        attendanceMenu.setMenuTitle(primarymenu.getMenuName());
        // Unlike the other builders, this one takes the primary menu id from the menu row itself.
        attendanceMenu.setPrimaryMenuId(primarymenu.getMenuId());
        attendanceMenu.setTargetClass(AttendanceActivityNew.class);
        return attendanceMenu;
    }

    private MenuOption createSaleMenu(int menuId, boolean eachUnitSale, String title, int primaryMenuId) {
        MenuOption saleMenu = new MenuOption();
        saleMenu.setMenuId(menuId);
        saleMenu.setPrimaryMenuId(primaryMenuId);
        saleMenu.setMenuTitle(title);
        // true selects the each-unit sale screen and false the summary sale screen.
        if (eachUnitSale)
            saleMenu.setTargetClass(EachUnitSaleActivity.class);
        else
            saleMenu.setTargetClass(SummarySaleActivity.class);

        return saleMenu;
    }


    private MenuOption createInStoreStockMenu(int menuId, TblMenus menus, int primaryMenuId) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuId(menuId);
        menuOption.setPrimaryMenuId(primaryMenuId);
        menuOption.setMenuTitle(menus.getMenuName());
        menuOption.setTargetClass(StockActivity.class);
        return menuOption;
    }

    /**
     * Create sell-from-stock menu option
     */
    private MenuOption createSellFromStockMenuOption(int menuId, TblMenus menus, int primaryMenuId) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuTitle(menus.getMenuName());
        menuOption.setPrimaryMenuId(primaryMenuId);
        menuOption.setTargetClass(EachUnitSaleFromStockActivity.class);
        menuOption.setMenuId(menuId);
        return menuOption;
    }

    /**
     * Get menuOption for global activity
     */
    private MenuOption createGlobalActivityMenu(int menuId,
                                                TblMenus menuModels,
                                                int primaryMenuId) {
        MenuOption globalActivityMenu = new MenuOption();
        globalActivityMenu.setMenuTitle(menuModels.getMenuName());
        globalActivityMenu.setMenuId(menuId);
        globalActivityMenu.setPrimaryMenuId(primaryMenuId);
        // The submenu lists the project's active global activities, each with the market activity
        // icon.
        globalActivityMenu.setSubMenu(getSubMenuListForGlobalActivity());
        return globalActivityMenu;
    }

    /**
     * Get the sub menu list for global activity
     */
    private List<MenuOption> getSubMenuListForGlobalActivity() {
        // An empty result gives an empty list, which keeps the option out of the menu.
        List<MarketActivityModel> globalActivityMenus = new TblMarketActivityDao().fetchActiveGlobalActivity(CurrentUserDetails.getProjectId());
        List<MenuOption> subMenuList = new ArrayList<>();
        if (globalActivityMenus.size() > 0) {
            for (MarketActivityModel globalActivity : globalActivityMenus) {
                subMenuList.add(new MenuOption(globalActivity.getActivityId(), globalActivity.getActivityName(), R.drawable.ic_market_activity));
            }
        }
        return subMenuList;
    }

    /**
     * Create Qlik Dashboard menu
     */
    private MenuOption createQlikDashboardMenu(int menuId,
                                               TblMenus menus,
                                               int primaryMenuId) {
        MenuOption menuOption = new MenuOption();
        menuOption.setPrimaryMenuId(primaryMenuId);
        menuOption.setMenuId(menuId);
        menuOption.setMenuTitle(menus.getMenuName());
        // This option opens the web view screen.
        menuOption.setTargetClass(WebViewActivity.class);
        return menuOption;
    }

    /**
     * Get menuOption for exceptional activity
     */
    private MenuOption createExceptionalActivityMenu(int menuId, TblMenus menus, int primaryMenuId) {
        MenuOption exceptionalActivityMenu = new MenuOption();
        exceptionalActivityMenu.setMenuTitle(menus.getMenuName());
        exceptionalActivityMenu.setMenuId(menuId);
        exceptionalActivityMenu.setPrimaryMenuId(primaryMenuId);
        exceptionalActivityMenu.setSubMenu(getSubMenuListForExceptionalActivity());
        return exceptionalActivityMenu;
    }

    /**
     * Get the sub menu list for exceptional activity
     */
    private List<MenuOption> getSubMenuListForExceptionalActivity() {
        // An empty result gives an empty list, which keeps the option out of the menu.
        List<MarketActivityModel> exceptionalActivityMenu = new TblMarketActivityDao().fetchActiveExceptionalActivity(CurrentUserDetails.getProjectId());
        List<MenuOption> subMenuList = new ArrayList<>();
        if (exceptionalActivityMenu.size() > 0) {
            for (MarketActivityModel exceptionalActivity : exceptionalActivityMenu) {
                subMenuList.add(new MenuOption(exceptionalActivity.getActivityId(),
                        exceptionalActivity.getActivityName(), R.drawable.ic_market_activity));
            }
        }
        return subMenuList;
    }

    /**
     * Delete all locally stored data of the approval activity module.
     */
    private void deleteApprovalActivityModuleData() {
        // Clears every table of the approval activity module: activities, store mappings, store
        // activities, QR codes, answers, repetitive answers, questions, questionnaires,
        // categories, tabular questions and answer options.
        new TblMarketActivityDao().deleteApprovalActivityModuleData();
        new TblActivityStoreMappingDao().deleteApprovalActivityModuleData();
        new TblStoreActivityDao().deleteApprovalActivityModuleData();
        new TblQrCodeDao().deleteApprovalActivityModuleData();
        new TblCompleteActivityDao().deleteApprovalActivityModuleData();
        new TblRepetitiveActivityDao().deleteApprovalActivityModuleData();
        new QuestionDao().deleteApprovalActivityModuleData();
        new TblQuestionaireDao().deleteApprovalActivityModuleData();
        new TblQuestionCategoryDao().deleteApprovalActivityModuleData();
        new TblTabularQuestionDao().deleteApprovalActivityModuleData();
        new TblAnswerOptionDao().deleteApprovalActivityModuleData();

    }

    /**
     * Handles a tap on a native menu sent from Flutter. The option whose primary menu id matches
     * is looked up in menuOptionList; chat, reports, global activity and exceptional activity are
     * handled here with their checks, several ids only set fields, and the rest go to
     * startTargetActivity. Alerts go back through showAlertAndToast.
     */
    private void onClick(TblMenus menuClick, MethodChannel.Result result) {

        Log.d(TAG, "onClick: ");
        MenuOption menuOption = new MenuOption();
        for (MenuOption op : menuOptionList) {
            if (op.getPrimaryMenuId() == menuClick.getMenuId()) {
                menuOption = op;
                break;
            }
        }

        // Attendance state is read once for the whole tap.
        boolean isSignedOut = attendanceDao.isSignedOutForToday();
        boolean isPresent = attendanceDao.isTodayPresentExist();


        if (menuOption.getMenuId() == 99993L) {
            FreshChatUtil.getInstance().openChatScreen(projects.getProjectId(), projects.getProjectName());
        } else if (menuOption.getMenuId() == 99991L) {
            Intent intent = new Intent(mContext, SubmenuSelectionActivity.class);
            // The submenu is cast to ArrayList<? extends Parcelable>, so it must be an ArrayList
            // of parcelable options.
            intent.putParcelableArrayListExtra("MenuOptionsList", (ArrayList<? extends Parcelable>) menuOption.getSubMenu());
            intent.putExtra("eachUnitSale", EachUnitSale);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            result.success(true);
        } else if (menuOption.getMenuId() == 11115L) {

            // Global activity is refused when GPS detection is on but GPS is not mandatory for the
            // project, when sync is overdue, or, if the attendance module exists, when the user
            // has signed out or not marked attendance today.
            if ((new TblUsersDao().fetchDetectGpsStatus() == 1) && !(new TblProjectsDao().checkGpsMandatory())) {
                showAlertAndToast(3, mContext.getString(R.string.alertHeader_text), mContext.getString(R.string.gps_mandatory_for_transaction));
            } else if (syncData()) {
                showAlertAndToast(3, mContext.getString(R.string.alertHeader_text),
                        mContext.getString(R.string.data_not_synced));
            } else {
                if (isSignedOut && isAttendanceModuleExist())
                    showAlertAndToast(3, mContext.getString(R.string.alertHeader_text),
                            mContext.getString(R.string.signed_out_for_today_message));
                else if (!isPresent && isAttendanceModuleExist())
                    showAlertAndToast(3, mContext.getString(R.string.alertHeader_text),
                            mContext.getString(R.string.attendance_not_marked_message));
                else {
                    Intent intent = new Intent(mContext, SubmenuSelectionActivity.class);
                    intent.putParcelableArrayListExtra("MenuOptionsList", (ArrayList<? extends Parcelable>) menuOption.getSubMenu());
                    intent.putExtra("isGlobalActivity", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    result.success(true);
                }
            }
        } else if (menuOption.getMenuId() == 11128L) {
            if (syncData()) {
                showAlertAndToast(3, mContext.getString(R.string.alertHeader_text),
                        mContext.getString(R.string.data_not_synced));
            } else {
                Intent intent = new Intent(mContext, SubmenuSelectionActivity.class);
                intent.putParcelableArrayListExtra("MenuOptionsList", (ArrayList<? extends Parcelable>) menuOption.getSubMenu());
                intent.putExtra("isExceptionalActivity", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                result.success(true);
            }
        } else if (menuOption.getMenuId() == 11133L) {
            // nothing to do for this menu
        } else if (menuOption.getMenuId() == 11134L) {
            // These options need exactly one city row: none or several show an alert, and one sets
            // isOneTime. The cursor is closed in every case.
            Cursor customers = new TblStoresDao().fetchCityList();
            if (customers.getCount() == 0) {
                showAlertAndToast(3, "",
                        mContext.getString(R.string.no_customer_assign_liq_data_section_alert));
            } else if (customers.getCount() != 1) {
                showAlertAndToast(3, "",
                        mContext.getString(R.string.multiple_store_assign_liq_data_section_alert));
            } else {
                isOneTime = false;
            }
            customers.close();

        } else if (menuOption.getMenuId() == 11137L) {
            Cursor customers = new TblStoresDao().fetchCityList();
            if (customers.getCount() == 0) {
                showAlertAndToast(3, "",
                        mContext.getString(R.string.no_customer_assign_liq_data_section_alert));
            } else if (customers.getCount() != 1) {
                showAlertAndToast(3, "",
                        mContext.getString(R.string.multiple_store_assign_liq_data_section_alert));
            } else {
                isOneTime = true;
            }
            customers.close();
        } else if (menuOption.getMenuId() == 11138L) {
            // The city cursor is opened and closed at once.
            new TblStoresDao().fetchCityList().close();
            // 11138 and 11140 differ only in the value stored in dalsaLio: 1 here, 2 below.
            dalsaLio = 1;
        } else if (menuOption.getMenuId() == 11141L) {
            // nothing to do for this menu
        } else if (menuOption.getMenuId() == 11140L) {
            new TblStoresDao().fetchCityList().close();
            dalsaLio = 2;
        } else {
            // Every other option is opened by the canonical name of its target class.
            startTargetActivity(menuOption.getTargetClass().getCanonicalName(), menuOption, result);
        }
    }

    /**
     * Decides whether and how a menu's screen opens. In order: attendance after its cutoff is
     * refused unless allowed, overdue sync blocks screens outside a fixed list, missing attendance
     * or a sign-out blocks most screens, and otherwise the intent is built with its extras and
     * started if the leave and GPS rules allow.
     */
    private void startTargetActivity(String activityName, MenuOption menuOption, MethodChannel.Result result) {
        boolean isSignOutForToday = attendanceDao.isSignedOutForToday();
        boolean todayPresentExist = attendanceDao.isTodayPresentExist();
        TblProjectsDao projectsDao = new TblProjectsDao();
        int forDeviationFlag = projectsDao.fetchProjectDetails(CurrentUserDetails.getProjectId()).getForDeviationFlag();
        String yesterdayPresentExist = attendanceDao.isYesterdayPresentExist(CurrentUserDetails.getProjectId());
        TblProjects tblProjects = new TblProjectsDao().fetchAttendenceCutOff(CurrentUserDetails.getProjectId());
        boolean isCutOffTimeOver = false;
        String cutoffTimeMins = "";
        // Cutoff mode 1 uses the project's cutoff time, mode 2 the value from
        // fetchStoreCutoffTimeMin, and 0 means no cutoff.
        if (tblProjects.getAttendanceCutOff() != 0) {
            if (tblProjects.getAttendanceCutOff() == 1) {
                cutoffTimeMins = tblProjects.getProjectCutOffTime();
            } else if (tblProjects.getAttendanceCutOff() == 2) {
                cutoffTimeMins = new TblStoresDao().fetchStoreCutoffTimeMin(CurrentUserDetails.getProjectId());
            }
            if (cutoffTimeMins != null && !cutoffTimeMins.isEmpty()) {
                isCutOffTimeOver = CommonUtil.isCutOffTimeOver(cutoffTimeMins);
            }
        }
        //check gps is mandatory for current user and project
        boolean isGpsMandatory = true;
        // GPS counts as acceptable unless detection is on, in which case the project must mark GPS
        // as mandatory.
        if (new TblUsersDao().fetchDetectGpsStatus() == 1) {
            isGpsMandatory = new TblProjectsDao().checkGpsMandatory();
        }
        // Screens in this list skip the unsynced-data block and the attendance block below.
        boolean nonMandatoryLocationFeature =

                (activityName.equals(NotificationActivity.class.getCanonicalName()) ||
                        (activityName.equals(PostActivity.class.getCanonicalName())) ||
                        (activityName.equals(WebViewActivity.class.getCanonicalName())) ||
                        activityName.equals(ProjectDocumentActivity.class.getCanonicalName()) ||
                        activityName.equals(DailyVisitSummaryReportActivity.class.getCanonicalName()) ||
                        activityName.equals(BadgesActivity.class.getCanonicalName()) ||
                        activityName.equals(BeatManagementActivity.class.getCanonicalName()) ||
                        activityName.equals(TLBeatPlanActivity.class.getCanonicalName()) ||
                        activityName.equals(LeaderBoardActivity.class.getCanonicalName()) ||
                        activityName.equals(ClaimManagementActivity.class.getCanonicalName()) ||
                        activityName.equals(NearByPlaceActivityNew.class.getCanonicalName()) ||
                        activityName.equals(LeaveMgmtTabActivity.class.getCanonicalName()) ||
                        activityName.equals(QuotationMgmtActivity.class.getCanonicalName()));

        boolean isCutOffAllowed;
        // After the cutoff, attendance may still open when today's attendance already exists or
        // the project's deviation flag is 0.
        if (isCutOffTimeOver && (todayPresentExist || forDeviationFlag == 0)) {
            isCutOffAllowed = true;
        } else {
            isCutOffAllowed = false;
        }

        // Example: cutoff passed, no attendance today and deviation flag 1, so the attendance
        // screen is refused with the cutoff time in the message.
        if (activityName.equals(AttendanceActivityNew.class.getCanonicalName()) && isCutOffTimeOver && (!isCutOffAllowed)) {
            showAlertAndToast(
                    3,
                    mContext.getString(R.string.alert),
                    mContext.getString(R.string.attendence_cut_off_alert) + cutoffTimeMins);
        } else if (syncData() && nonMandatoryLocationFeature == false) {
            showAlertAndToast(
                    3,
                    mContext.getString(R.string.alertHeader_text),
                    mContext.getString(R.string.data_not_synced));
        } else if (nonMandatoryLocationFeature == false && !activityName.equals(AttendanceActivityNew.class.getCanonicalName()) && !activityName.equals(FutureAttendanceActivity.class.getCanonicalName()) && !activityName.equals(TeamAttendanceActivity.class.getCanonicalName()) && (!activityName.equals(SummarySaleActivity.class.getCanonicalName()) || yesterdayPresentExist == null) && isAttendanceModuleExist() && (isSignOutForToday || !todayPresentExist)) {
            // This block is reached for screens outside the list, other than the three attendance
            // screens and summary sale on days with yesterday's attendance, when the attendance
            // module exists and the user has signed out or not marked attendance. Two fixed
            // project ids with a given name part may still open store selection or secondary sale
            // without attendance today.
            if (!todayPresentExist && (CurrentUserDetails.getProjectId() == 433 && projects.getProjectName().contains("Parijat")
                    || CurrentUserDetails.getProjectId() == 1011 && projects.getProjectName().contains("Parijat")) &&
                    (activityName.equals(StoreSelectionActivity.class.getCanonicalName()) ||
                            activityName.equals(SecondarySaleActivity.class.getCanonicalName()))) {
                try {
                    Class<?> targetActivityClass = Class.forName(activityName);
                    // Options 9995 to 9999 open through store selection, with the target screen
                    // named in TARGET_ACTIVITY_NAME.
                    if (menuOption.getMenuId() >= 9995 && menuOption.getMenuId() <= 9999) {
                        intent = new Intent(mContext, StoreSelectionActivity.class);
                        intent.putExtra("TARGET_ACTIVITY_NAME", targetActivityClass.getCanonicalName());
                        intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                        intent.putExtra("stores_to_shown", 0);
                    } else if (targetActivityClass.getCanonicalName().equals(StoreSelectionActivity.class.getCanonicalName())) {
                        intent = new Intent(mContext, StoreSelectionActivity.class);
                        // Market visit (10000) lists stores for the visit flow; other store
                        // selection options open stock with stores_to_shown 2.
                        if(menuOption.getMenuId() == 10000) {
                            intent.putExtra("TARGET_ACTIVITY_NAME","market_visit_activity");
                            intent.putExtra("stores_to_shown", 0);
                        }else {
                            intent.putExtra("TARGET_ACTIVITY_NAME", StockActivity.class.getCanonicalName());
                            intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                            intent.putExtra("stores_to_shown", 2);
                        }
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    result.success(true);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (menuOption.getMenuId() == 9993 && (yesterdayPresentExist == null)) {
                // In-store stock (9993) without yesterday's attendance may still open when a date
                // has been picked; without a date the alert type depends on today's attendance.
                intent = new Intent(mContext, StockActivity.class);
                intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                if (selectedDateForSummarySales != null && !selectedDateForSummarySales.isEmpty()) {
                    String monthNames[] = {
                            mContext.getString(R.string.jan),
                            mContext.getString(R.string.feb),
                            mContext.getString(R.string.mar),
                            mContext.getString(R.string.apr),
                            mContext.getString(R.string.may),
                            mContext.getString(R.string.jun),
                            mContext.getString(R.string.jul),
                            mContext.getString(R.string.aug),
                            mContext.getString(R.string.sept),
                            mContext.getString(R.string.oct),
                            mContext.getString(R.string.nov),
                            mContext.getString(R.string.dec)};

                    // Example: a picked date whose month part is 03 becomes day, then
                    // R.string.mar, then year, joined by hyphens, since the month part indexes the
                    // localized month names from 0; the field is then cleared.
                    String dateTosend = (selectedDateForSummarySales.split("-")[2] + "-" + monthNames[Integer.parseInt(selectedDateForSummarySales.split("-")[1]) - 1] + "-" + selectedDateForSummarySales.split("-")[0]);
                    intent.putExtra("sales_date", dateTosend);
                    selectedDateForSummarySales = "";
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    result.success(true);
                } else if (todayPresentExist){
                    showAlertAndToast(1,mContext.getString(R.string.please_confirm_sales_date),mContext.getString(R.string.please_select_the_stock_date_to_proceed));
                } else {
                    showAlertAndToast(2,mContext.getString(R.string.please_confirm_sales_date),mContext.getString(R.string.please_select_the_stock_date_to_proceed));
                }
            } else if (isSignOutForToday) {
                showAlertAndToast(3,mContext.getString(R.string.alertHeader_text),mContext.getString(R.string.signed_out_for_today_message));
            } else {
                showAlertAndToast(3,mContext.getString(R.string.alertHeader_text),mContext.getString(R.string.attendance_not_marked_message));
            }
        } else if (activityName != null) {
            try {
                Class<?> targetActivityClass = Class.forName(activityName);
                // On the normal path, options 9995 to 9999 and 9980 to 9986 open through store
                // selection.
                if (menuOption.getMenuId() >= 9995 && menuOption.getMenuId() <= 9999 || menuOption.getMenuId() >= 9980 && menuOption.getMenuId() <= 9986) {
                    intent = new Intent(mContext, StoreSelectionActivity.class);
                    intent.putExtra("TARGET_ACTIVITY_NAME", targetActivityClass.getCanonicalName());
                    intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                    intent.putExtra("stores_to_shown",  0);
                } else if (targetActivityClass.getCanonicalName().equals(StoreSelectionActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, StoreSelectionActivity.class);
                    if(menuOption.getMenuId() == 10000) {
                        intent.putExtra("TARGET_ACTIVITY_NAME","market_visit_activity");
                        intent.putExtra("stores_to_shown", 0);
                    }else {
                        intent.putExtra("TARGET_ACTIVITY_NAME", StockActivity.class.getCanonicalName());
                        intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                        intent.putExtra("stores_to_shown", 2);
                    }
                } else if (targetActivityClass.getCanonicalName().equals(NonMarketFOSActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, NonMarketFOSActivity.class);
                    if(menuOption.getMenuId() == 10004) {
                        intent.putExtra("TARGET_ACTIVITY_NAME","non_market_visit_activity");
                        intent.putExtra("stores_to_shown", 0);
                    }
                } else if (menuOption.getMenuId() == 10002 && targetActivityClass.getCanonicalName().equals(NewOrderFulfillmentActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, NewOrderFulfillmentActivity.class);
                } else if (targetActivityClass.getCanonicalName().equals(SummarySaleActivity.class.getCanonicalName())) {
                    // When yesterday's attendance exists, summary sale starts here only with a
                    // picked date; the generic start further down skips summary sale.
                    intent = new Intent(mContext, SummarySaleActivity.class);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                    if (yesterdayPresentExist != null){
                        if (selectedDateForSummarySales != null && !selectedDateForSummarySales.isEmpty()){
                            String monthNames[] = {
                                    mContext.getString(R.string.jan),
                                    mContext.getString(R.string.feb),
                                    mContext.getString(R.string.mar),
                                    mContext.getString(R.string.apr),
                                    mContext.getString(R.string.may),
                                    mContext.getString(R.string.jun),
                                    mContext.getString(R.string.jul),
                                    mContext.getString(R.string.aug),
                                    mContext.getString(R.string.sept),
                                    mContext.getString(R.string.oct),
                                    mContext.getString(R.string.nov),
                                    mContext.getString(R.string.dec)};
                            String dateTosend = (selectedDateForSummarySales.split("-")[2] + "-" + monthNames[Integer.parseInt(selectedDateForSummarySales.split("-")[1]) - 1] + "-" + selectedDateForSummarySales.split("-")[0]);
                            intent.putExtra("sales_date", dateTosend);
                            selectedDateForSummarySales = "";
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            result.success(true);
                        } else if (todayPresentExist){
                            showAlertAndToast(1,mContext.getString(R.string.please_confirm_sales_date),mContext.getString(R.string.please_select_the_summary_sales_date_to_proceed));
                        } else {
                            showAlertAndToast(2,mContext.getString(R.string.please_confirm_sales_date),mContext.getString(R.string.please_select_the_summary_sales_date_to_proceed));
                        }
                    }
                } else if (menuOption.getMenuId() == 11124 && targetActivityClass.getCanonicalName().equals(ClaimManagementActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, ClaimManagementActivity.class);
                } else if (menuOption.getMenuId() == 11143 && targetActivityClass.getCanonicalName().equals(LeaveMgmtTabActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, LeaveMgmtTabActivity.class);
                } else if (menuOption.getMenuId() == 11127 && targetActivityClass.getCanonicalName().equals(VendorActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, VendorActivity.class);
                    intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                } else if (menuOption.getMenuId() == 11125 && targetActivityClass.getCanonicalName().equals(AirportVisitActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, AirportVisitActivity.class);
                } else if (menuOption.getMenuId() == 11130 && targetActivityClass.getCanonicalName().equals(NearByPlaceActivityNew.class.getCanonicalName())) {
                    intent = new Intent(mContext, NearByPlaceActivityNew.class);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                } else if ((menuOption.getMenuId() == 11132 || menuOption.getMenuId() == 11142) && targetActivityClass.getCanonicalName().equals(TLBeatPlanActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, TLBeatPlanActivity.class);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                    // 11132 sends module 70 and 11142 sends module 96, the primary menus these
                    // options came from.
                    intent.putExtra("MODULE_ID", (menuOption.getMenuId() == 11132) ? 70 : 96);
                } else if (menuOption.getMenuId() == 11129 && targetActivityClass.getCanonicalName().equals(QuotationMgmtActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, QuotationMgmtActivity.class);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                } else if (menuOption.getMenuId() == 11135 && targetActivityClass.getCanonicalName().equals(TaskActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, TaskActivity.class);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                } else if (menuOption.getMenuId() == 11136 && targetActivityClass.getCanonicalName().equals(ApprovalTabActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, ApprovalTabActivity.class);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                } else {
                    if(menuOption.getMenuId() == 9993) {
                        intent = new Intent(mContext, targetActivityClass);
                        intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                    } else {
                        intent = new Intent(mContext, targetActivityClass);
                    }
                    if (menuOption.getMenuId() == 11112 || menuOption.getMenuId() == 11123) {
                        intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                    }
                }
                // 11120 and 11121 both open the post screen, told apart by SWAG 0 or 1; only 11120
                // passes VIEW_ONLY.
                if (menuOption.getMenuId() == 11120) {
                    intent.putExtra("SWAG", 0);
                    intent.putExtra("VIEW_ONLY", isViewOnly);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                }else if (menuOption.getMenuId() == 11121) {
                    intent.putExtra("SWAG", 1);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                }

                // check activity is for display stores or not
                TblMenus tblMenus = new TblMenus();
                // A probe TblMenus holding only the menu id finds the source menu in menus through
                // TblMenus.equals, so its mapped stores can be forwarded.
                tblMenus.setMenuId(menuOption.getPrimaryMenuId());
                if (menus.contains(tblMenus)) {
                    intent.putExtra("MAPPED_STORES", menus.get(menus.indexOf(tblMenus)).getMenuStoreList());
                }
                boolean isLeaveAbsent = true;
                // For one fixed project id and name, the attendance screen is refused when a leave
                // is already applied for today.
                if (projects.getProjectId() == 433 && projects.getProjectName().toLowerCase().contains("parijat") && activityName.equals(AttendanceActivityNew.class.getCanonicalName())) {
                    TblLeavesDao leavesDao = new TblLeavesDao();
                    isLeaveAbsent = leavesDao.isTodaysLeaveAbsent();
                }

                if (isLeaveAbsent) {
                    // Summary sale skips this generic start while mContext is set; it starts only
                    // in its own branch above.
                    if (mContext == null || !activityName.equals(SummarySaleActivity.class.getCanonicalName())) {
                        // Do not check for GPS Location for few activities
                        if (activityName.equals(NotificationActivity.class.getCanonicalName()) ||
                                (activityName.equals(PostActivity.class.getCanonicalName())) ||
                                (activityName.equals(WebViewActivity.class.getCanonicalName())) ||
                                activityName.equals(ProjectDocumentActivity.class.getCanonicalName()) ||
                                activityName.equals(DailyVisitSummaryReportActivity.class.getCanonicalName()) ||
                                activityName.equals(LeaderBoardActivity.class.getCanonicalName())) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            result.success(true);
                        } else if (isGpsMandatory == true) {
                            // Other screens start only when GPS is acceptable; otherwise the GPS
                            // alert is sent.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            result.success(true);
                        } else {
                            showAlertAndToast(3,mContext.getString(R.string.alertHeader_text),mContext.getString(R.string.gps_mandatory_for_transaction));
                        }
                    }
                } else {
                    showAlertAndToast(3,mContext.getString(R.string.alert),mContext.getString(R.string.leave_already_applied_for_today));
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Alerts go back as the pending reply in the form type||header||message, so type 3 with header
     * H and message M arrives as 3||H||M.
     */
    private void showAlertAndToast(int type, String alertHeader, String message){
        _result.success(type+"||"+alertHeader+"||"+message);
    }

    /**
     * Replies true only when the user has unread notifications in the project and the unread one
     * fetched has flag P; otherwise false.
     */
    public void checkUnreadNotificationPresent(MethodChannel.Result result){
        boolean isUnreadNotificationPresent = false;
        if(new TblNotifyDao().fetchNewNotifyCount(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()) > 0) {
            TblNotify notify = new TblNotifyDao().fetchUnreadNotification();
            if(notify != null && notify.getNotifyFlag().equals("P")) {
                result.success(true);
                return;
            }
        }
        result.success(isUnreadNotificationPresent);
    }

    /**
     * Returns true when sync is overdue and screens should be blocked. Exception users and users
     * with no recorded sync are never blocked. A monthly due day or a repeating period from the
     * project sync table can each make sync overdue.
     */
    private boolean syncData() {
        boolean canSync = (new TblExceptionUsersDao().isExceptionUser(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()));
        if (canSync)
            return false;
        boolean isUnsentData = Gac.getInstance().checkUnSentData();
        TblProjectSyncDao dao = new TblProjectSyncDao();
        boolean dateWiseCheck = false;
        String dateWise = dao.getDateWiseDate();
        String[] _intFrequency = dao.getPeriodWiseDate();
        Calendar calendar = Calendar.getInstance();
        String mLastSyncDate = SharedPreferenceUtil.getInstance().getLastSyncTime();
        if (!mLastSyncDate.equals("NA")) {
            // Only the date part of the last sync time, before the first space, is kept and parsed
            // as dd-MMM-yyyy in the US locale; a parse failure leaves today's date.
            mLastSyncDate = mLastSyncDate.substring(0, mLastSyncDate.indexOf(" "));
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            try {
                calendar.setTime(format.parse(mLastSyncDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else
            return false;
        if (dateWise != null) {
            Calendar defaultDateCal = Calendar.getInstance();
            Calendar currentCal = Calendar.getInstance();
            // The due day falls in this month when today has reached it, and in last month
            // otherwise.
            if (defaultDateCal.get(Calendar.DAY_OF_MONTH) >= Integer.parseInt(dateWise)) {
                defaultDateCal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateWise));
            } else {
                defaultDateCal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateWise));
                defaultDateCal.add(Calendar.MONTH, -1);
            }
            boolean e1 = Long.valueOf(DateUtil.getApiDateFormatString(currentCal.getTime())) >= Long.valueOf(DateUtil
                    .getApiDateFormatString(defaultDateCal.getTime()));
            boolean e2 = Long.valueOf(DateUtil.getApiDateFormatString(defaultDateCal.getTime())) > Long.valueOf(DateUtil
                    .getApiDateFormatString(calendar.getTime()));
            boolean e3 = Long.valueOf(DateUtil.getApiDateFormatString(defaultDateCal.getTime())) > Long.valueOf(DateUtil
                    .getApiDateFormatString(calendar.getTime()))
                    && isUnsentData;
            // Example: due day 10, today the 15th and last sync on the 5th: the due day is the
            // 10th of this month, later than the last sync, so sync is overdue; a sync on the 12th
            // would clear it.
            dateWiseCheck = e1 && (e2 || e3);
        }
        boolean frequencyCheck = false;
        if (_intFrequency != null) {
            Calendar setDuration = Calendar.getInstance();
            Calendar projectSyncStartDateCal = Calendar.getInstance();
            int frequency = Integer.parseInt(_intFrequency[0]);
            String projectSyncStartDate = _intFrequency[1];
            Date projectSyncStartDate2 = new Date();
            try {
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                projectSyncStartDate2 = mSimpleDateFormat.parse(projectSyncStartDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            projectSyncStartDateCal.setTime(projectSyncStartDate2);
            // Only once the start date has passed: the start is moved into this month, or last
            // month when its day is later than today's, then stepped by the frequency up to today;
            // any step later than the last sync means overdue. Example: frequency 7, start day 1,
            // today the 20th, last sync the 12th: days 1, 8 and 15 are checked and 15 is after 12.
            if (setDuration.compareTo(projectSyncStartDateCal) >= 0) {
                if (projectSyncStartDateCal.get(Calendar.DAY_OF_MONTH) <= setDuration.get(Calendar.DAY_OF_MONTH))
                    projectSyncStartDateCal.set(Calendar.MONTH, setDuration.get(Calendar.MONTH));
                else
                    projectSyncStartDateCal.set(Calendar.MONTH, setDuration.get(Calendar.MONTH) - 1);

                while (projectSyncStartDateCal.compareTo(setDuration) <= 0) {
                    boolean e1 = projectSyncStartDateCal.compareTo(calendar) > 0;
                    boolean e2 = calendar.compareTo(projectSyncStartDateCal) < 0 && isUnsentData;
                    if (e1 || e2) {
                        frequencyCheck = true;
                        break;
                    } else {
                        projectSyncStartDateCal.add(Calendar.DAY_OF_MONTH, frequency);
                    }
                }
            }
        }
        if (dateWiseCheck || frequencyCheck) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads only the first option, so it depends on the TreeSet order putting attendance (9971) or
     * team attendance (9970) first.
     */
    private boolean isAttendanceModuleExist() {
        return (menuOptionList.get(0).getMenuId() == 9971 || menuOptionList.get(0).getMenuId() == 9970);
    }

    /**
     * Marks Home as the Flutter screen, stores the project name, builds a new engine through the
     * shared instance and opens it from the cache.
     */
    private void authenticateAndProceed() {
        SharedPreferenceUtil.getInstance().setFlutterScreen("Home");
        SharedPreferenceUtil.getInstance().setProjectName(projects.getProjectName());
        FlutterUtils.getInstance().initFlutterEngine(mContext);
        mContext.startActivity(FlutterFragmentActivity.withCachedEngine(ENGINE_ID).build(mContext));
    }

    /**
     * The campaign list is fetched with a fixed id rather than the current store or project.
     */
    private void getCampPopList() {
        List list = new TblCampaignDao().fetchCampaignList(742504);
        String listString = list.toString();
        _result.success("{\"campList\":" + listString + "}");
    }

    /**
     * Like the helpers around it, replies with one list's toString output wrapped under a fixed
     * key, here visitCampaignList.
     */
    private void getVisitCampaignList(int storeId, int projectId) {
        List list = new MerchandisingVisitCampaignDao().fetchVisitCampaigns(storeId, projectId);
        String listString = list.toString();
        _result.success("{\"visitCampaignList\":" + listString + "}");
    }

    private void getPopVisitCampaignList(int storeId, int projectId) {
        List list = new TblMerchandisingVisitPopDao().fetchVisitPopData(storeId, projectId);
        String listString = list.toString();
        _result.success("{\"visitPopCampaignList\":" + listString + "}");
    }

    private void getProductDetailsList(int storeId, int projectId) {
        List list = new TblProductDao().fetchProductIdAndCategoryIdCombined(projectId);
        String listString = list.toString();
        Log.d("Tag22", "flutter utils data " + listString);
        _result.success("{\"productListData\":" + listString + "}");
    }

    private void getReasonList(int reasonType, int projectId) {
        ArrayList reasonArrayList = new TblReasonDao().fetchReasonListFlutter(reasonType, projectId);
        String listString = reasonArrayList.toString();
        _result.success("{\"reasonList\":" + listString + "}");
    }

    private void getProductCategoryDetailsList(int projectId) {
        List list = new TblProductCategoryDao().fetchProductCategoryDetails(projectId);
        String listString = list.toString();
        Log.d("Tag22", "flutter utils data " + listString);
        _result.success("{\"productCategoryListData\":" + listString + "}");
    }

    /**
     * True when any POP has a visit POP with a non-zero id; the loop stops at the first one.
     */
    private boolean popCountTemp(List<TblPop> popList) {
        boolean isPopPresent = false;
        for (TblPop pop :
                popList) {
            Log.d("Tag45", "pop name " + pop.getPopName() + " id visit " + pop.getVisitPop().getPopId());
            isPopPresent = pop.getVisitPop().getPopId() != 0;
            if (isPopPresent)
                break;
        }
        return isPopPresent;
    }

    /**
     * True when any campaign has a visit campaign that is not marked for delete and has a non-zero
     * reason.
     */
    private boolean campaignPresentTemp(List<TblCampaign> campaignList) {
        boolean isCampaignPresent = false;
        for (TblCampaign camp :
                campaignList) {
            isCampaignPresent = camp.getVisitCampaign() != null
                    && camp.getVisitCampaign().getMarkForDelete() == 0 && camp.getVisitCampaign().getReasonId() != 0;
            if (isCampaignPresent)
                break;
        }
        return isCampaignPresent;
    }

    /**
     * Records time spent and a green tick for the merchandising module, then with a network
     * uploads the visit, its campaigns, POP images and POPs in that order. It runs inside
     * AsyncTaskSaveInboundData's background work.
     */
    void testNetworkConnectionAndUpload(int storeId, int moduleId) {
        processTimeSpentOnStore(moduleId, storeId);
        saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0, moduleId);

        if (Gac.getInstance().isNetworkAvailable()) {
            Log.d("Tag45", "apis called");
            Sync.getInstance().syncOutboundMerchVisit(mContext);
            Sync.getInstance().syncOutboundMerchVisitCampaign(mContext);
            Sync.getInstance().syncOutboundMerchVisitPopImages(mContext);
            Sync.getInstance().syncOutboundMerchVisitPop(mContext);
        }
    }

    /**
     * Uploads check-ins only when a network is available.
     */
    void testNetworkConnectionAndUploadForCheckInCheckOut() {
        if (Gac.getInstance().isNetworkAvailable()) {
            Log.d("Tag450", "apis called");
            Sync.getInstance().syncOutboundCheckIn(mContext);
        }
    }

    private void getAllParentStoreDetails(int parentId) {
        ParentOutletDao parentOutletDao = new ParentOutletDao();
        List addedParentOutletDetails = parentOutletDao.fetchAddedParentById(parentId);
        String listString = addedParentOutletDetails.toString();
        _result.success("{\"addedParentOutletDetails\":" + listString + "}");
    }

    /**
     * The parameter holds a store id, sent by the ADDED_OUTLET_DETAILS call.
     */
    private void getAllStoreDetails(int parentId) {
        TblStoresDao tblStoresDao = new TblStoresDao();
        List addedOutletDetails = tblStoresDao.fetchStoreListById(parentId);
        String listString = addedOutletDetails.toString();
        _result.success("{\"addedOutletDetails\":" + listString + "}");
    }

    /**
     * Uploads the videos in pathList from index count onward, one blocking call each, and returns
     * how many in a row succeeded. Each success renames the local file to the server's name and
     * recurses; the first failure or a missing network ends the chain. Example: three videos with
     * the second failing return 1.
     */
    private int videosUploaded(int count, List<String> pathList, List<UpdateVideosInfo> list, String activityCode, long storeId) {
        if (count == pathList.size()) {
            return 0;
        }
        if (Gac.getInstance().isNetworkAvailable()) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("userId", CurrentUserDetails.getUserId());
            map.put("userName", CurrentUserDetails.getUserName());
            map.put("projectId", CurrentUserDetails.getProjectId());
            map.put("activityCode", activityCode);
            map.put("storeId", storeId);
            map.put("desc", "");
            map.put("postDate", DateUtil.getCurrentDateTime());
            map.put("city", CurrentUserDetails.getPlace() != null ? CurrentUserDetails.getPlace() : "");
            map.put("version", Gac.getInstance().appVersion());
            map.put("device", Gac.getInstance().deviceName());
            map.put("gps", CurrentUserDetails.getGpsLocation());
            map.put("gpsAccuracy", CurrentUserDetails.getGpsAccuracy());
            map.put("deviceType", Gac.getInstance().deviceName());
            map.put("firebaseToken", "");
            File file = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Videos",
                    Context.MODE_PRIVATE), pathList.get(count));
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("video", file.getName(),
                    RequestBody.create(MediaType.parse("video/*"), file));
            Call<UploadVideoResponse> call = Gac.getInstance().getApiClient().uploadMWAVideo(map, fileToUpload);

            UploadVideoResponse response;
            int cnt = 0;
            try {
                // execute blocks, so this must run off the main thread, as UploadVideosTask does.
                Response<UploadVideoResponse> response1 = call.execute();
                response = response1.body();
            } catch (IOException e) {
                response = null;
                call.cancel();
            }
            if (response != null && response.isSuccess()) {
                // The server's file name is kept in the matching UpdateVideosInfo, which
                // updateVideos later writes to the answers.
                list.get(count).setNewVideoName(response.getVideoFileName());
                File newFile = new File(Gac.getInstance().getApplicationContext()
                        .getDir("MWA_Videos", Context.MODE_PRIVATE), list.get(count).getNewVideoName());
                if (file.exists()) {
                    file.renameTo(newFile);
                }
                cnt = videosUploaded(count + 1, pathList, list, activityCode, storeId);
                return (cnt + 1);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Deletes the named files from the private video folder; a failing delete is printed and the
     * rest still run.
     */
    private void deleteVideoFiles(List<String> fileList) {
        for (String path : fileList) {
            try {
                File file = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Videos",
                        Context.MODE_PRIVATE), path);
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds an editable copy of a submitted activity from server data. Old edit copies are
     * cleared first, then a new store activity with status -1 pointing at the submitted one is
     * created and each matching answer copied, tabular ones with their parent link and others with
     * their remarks or, lacking remarks, their matrix choice.
     */
    private StoreActivityUiModel editSubmittedData(StoreActivityDetailsResponse details, List<CompleteActivity> completeActivities, int mActivityId,
                                                   String mStoreName, int submittedStoreActId, int mParentId) {
        // save store activity details
        new TblStoreActivityDao().deleteEditFetchedData();
        new TblCompleteActivityDao().deleteEditFetchedData();
        new TblRepetitiveActivityDao().deleteEditFetchedData();

        StoreActivityUiModel storeActivityModel = new StoreActivityUiModel();
        storeActivityModel.setStoreActivityStatus(-1);
        storeActivityModel.setActivityId(mActivityId);
        storeActivityModel.setStoreName(mStoreName);
        storeActivityModel.setStoreId(details.getStoreId());
        storeActivityModel.setSubmittedStoreActId(submittedStoreActId);
        storeActivityModel.setParentId(mParentId);
        // The long id passes through a string into an int, so a value outside the int range
        // throws.
        storeActivityModel.setEditedStoreActivityId(Integer.valueOf(String.valueOf(details.getStoreActivityId())));
        TblStoreActivityDao.createStoreActivity(storeActivityModel);

        for (CompleteActivity activity : completeActivities) {
            if (activity.getStoreActivityId() == details.getStoreActivityId()) {
                CompleteActivity completeActivity;
                if (activity.getTabularParentId() > 0) {
                    completeActivity = createCompleteActivityObjectToSaveAnswerForTabular(
                            storeActivityModel, activity);
                    new TblCompleteActivityDao().insertRow(completeActivity, 0);
                } else {
                    completeActivity = createCompleteActivityObjectToSaveAnswer(storeActivityModel, activity);
                    if (activity.getRemarks() != null && activity.getRemarks().length() > 0) {
                        completeActivity.setRemarks(activity.getRemarks());
                    } else if (activity.getMatrixChoiceId() != null && activity.getMatrixChoiceId().length() > 0) {
                        completeActivity.setMatrixChoiceId(activity.getMatrixChoiceId());
                    }
                    new TblCompleteActivityDao().insertRow(completeActivity, 0);
                }
            }
        }
        return storeActivityModel;
    }

    /**
     * The new answer is tied to the new activity's ids, the session's user and project, and the
     * current time; the last two arguments are an empty string and byte 0.
     */
    private CompleteActivity createCompleteActivityObjectToSaveAnswer(StoreActivityUiModel newActivity, CompleteActivity newCompleteActivity) {
        CompleteActivity completeActivity = new CompleteActivity(
                CurrentUserDetails.getUserId(),
                CurrentUserDetails.getProjectId(),
                newActivity.getStoreActivityId(),
                newCompleteActivity.getQuestionId(),
                newCompleteActivity.getAnswerValue(),
                DateUtil.getMarketApiDateTimeFormatString(Calendar.getInstance().getTime()),
                newActivity.getLocalRowId(),
                "",
                (byte) 0);
        return completeActivity;
    }

    /**
     * Same as the plain answer but also keeps the tabular parent id.
     */
    private CompleteActivity createCompleteActivityObjectToSaveAnswerForTabular(StoreActivityUiModel newActivity,
                                                                                CompleteActivity newCompleteActivity) {
        CompleteActivity completeActivity = new CompleteActivity(
                CurrentUserDetails.getUserId(),
                CurrentUserDetails.getProjectId(),
                newActivity.getStoreActivityId(),
                newCompleteActivity.getQuestionId(),
                newCompleteActivity.getAnswerValue(),
                DateUtil.getMarketApiDateTimeFormatString(Calendar.getInstance().getTime()),
                newActivity.getLocalRowId(),
                "",
                (byte) 0,
                newCompleteActivity.getTabularParentId());
        return completeActivity;
    }

    private void getAllStoreCustomAttributesDetails(int storeId) {
        TblStoreCustomAttributesDao storeCustomAttributesDao = new TblStoreCustomAttributesDao();
        List addedOutletStoreCustomAttributes =
                storeCustomAttributesDao.fetchStoreCustomAttribute(storeId);
        String listString = addedOutletStoreCustomAttributes.toString();
        _result.success("{\"addedOutletStoreCustomAttributes\":" + listString + "}");
    }

    /**
     * Replies 1 when the attendance module is absent or the user is present and not signed out, -1
     * when attendance is not marked, and -2 when the user has signed out.
     */
    private void allowToNavigateMarketVisitModule() {
        int isNavigate;
        boolean isLogout = attendanceDao.isSignedOutForToday();
        boolean isLogin = attendanceDao.isTodayPresentExist();
        if (!isAttendanceModuleExist() || (!isLogout && isLogin))
            isNavigate = 1;
        else isNavigate = (!isLogin) ? -1 : isLogout ? -2 : 0;
        _result.success(isNavigate);
    }

    private void allowAddNewOutlet(boolean isAddedParentOutlet) {
        // Menu 73 governs parent outlets and 14 plain outlets; a lookup result of NA means absent,
        // so the reply is true when the menu exists.
        boolean isAddOutletActivated = (isAddedParentOutlet ?
                new TblMenusDao(mContext).isMenuPresent(73, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()) :
                new TblMenusDao(mContext).isMenuPresent(14, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()))
                .equalsIgnoreCase("NA");
        _result.success(!isAddOutletActivated);
    }

    /**
     * Only modules 53, 100 and 120 record a green-tick transaction. All others do nothing.
     */
    void saveGreenTickDetailsToDb(int storeId, int moduleId, int noOfTask, int noOfCompletedTask) {
        boolean addTransactionFlag = false;
        if (moduleId == ModuleIdentifierForTransaction.DOCS_MARKET_VISIT.getFieldTypeValue() ||
                moduleId == ModuleIdentifierForTransaction.DOCS_NON_MARKET_VISIT_FOS.getFieldTypeValue() ||
                moduleId == ModuleIdentifierForTransaction.PULSE_SURVEY.getFieldTypeValue()) {
            addTransactionFlag = true;
        }
        if (addTransactionFlag) {
            // The helper takes the store before the project, with 0 in the fourth position.
            TransactionsUtil.saveTransactionsDetailsForGreenTick(storeId,
                    CurrentUserDetails.getProjectId(), moduleId, 0, noOfTask, noOfCompletedTask);
        }
    }

    // Runs one background job selected by type and reports the outcome to the Flutter result.
    private class AsyncTaskUtil extends AsyncTask<String, Integer, Integer> {
        /**
         * Each task keeps the result it was created with, so its reply reaches the call that
         * started it even if the outer _result changes meanwhile.
         */
        MethodChannel.Result _result;
        TblUsers objUser;
        /**
         * Only some constructors set these fields; each type reads only what its constructor
         * filled in.
         */
        int type, activityId, storeActivityId;
        long userId;
        List<SecondarySaleSyncRequest> secondarySaleSyncRequests;
        List<TblPop> popListData;
        List<TblCampaign> campaignList;
        TblMerchandisingVisit currentMearchObj;
        boolean isMgbStorePresent, isFacingCaptured;

        public AsyncTaskUtil(MethodChannel.Result _result, TblUsers user, int type
        ) {
            this._result = _result;
            this.objUser = user;
            this.type = type;
        }

        public AsyncTaskUtil(MethodChannel.Result _result, List<SecondarySaleSyncRequest> requestList, int type
        ) {
            this._result = _result;
            this.secondarySaleSyncRequests = requestList;
            this.type = type;
        }

        public AsyncTaskUtil(MethodChannel.Result _result, int type, int activityId, int storeActivityId, long userId
        ) {
            this._result = _result;
            this.type = type;
            this.activityId = activityId;
            this.storeActivityId = storeActivityId;
            this.userId = userId;
        }

        public AsyncTaskUtil(MethodChannel.Result _result, int type
        ) {
            this._result = _result;
            this.type = type;
        }

        public AsyncTaskUtil(MethodChannel.Result _result, List<TblPop> popListData, List<TblCampaign> campaignList,
                             TblMerchandisingVisit mearchObj, boolean isMgbStorePresent, boolean isFacingCaptured, int type
        ) {
            this._result = _result;
            this.popListData = popListData;
            this.campaignList = campaignList;
            this.currentMearchObj = mearchObj;
            this.isMgbStorePresent = isMgbStorePresent;
            this.isFacingCaptured = isFacingCaptured;
            this.type = type;
        }


        @Override
        protected Integer doInBackground(String... strings) {


            // Type 1 runs the login follow-ups: saves the project logo when project details exist,
            // saves the user image, registers the Firebase token and fetches notifications newer
            // than the largest stored id.
            if (type == 1) {

                if (objUser.getProjectWiseUserDetails() != null) {

                    WebServiceGateway webServiceGateway = new WebServiceGateway();
                    webServiceGateway.saveProjectLogo(objUser.getProjectWiseUserDetails());

                }
                WebServiceGateway webServiceGateway = new WebServiceGateway();
                webServiceGateway.saveUserImage(objUser.getUserImage());

                WebServiceGateway ws = new WebServiceGateway();
                ws.saveFirebaseToken(objUser.getUserName(), objUser.getUserId());
                new WebServiceGateway().fetchNotifyListForUser(objUser.getUserId(), new TblNotifyDao().fetchMaxNotifyId(objUser.getUserId()));

            }

            // The auth call runs synchronously on this background thread, so its callback has run
            // before doInBackground returns.
            if (type == 2) {

                String b2BToken = SharedPreferenceUtil.getInstance().getB2BToken();
                B2BAuthRequest b2BAuthRequest = new B2BAuthRequest(b2BToken, SharedPreferenceUtil.getInstance().getUserPassword());

                Call<B2BAuthResponse> authCall = Gac.getInstance().getB2BRestClient().authenticateB2BUser(b2BAuthRequest);
                Callback<B2BAuthResponse> authCallback = new Callback<B2BAuthResponse>() {
                            @Override
                            public void onResponse(Call<B2BAuthResponse> call, Response<B2BAuthResponse> response) {

                                // Keep the refreshed token only when it belongs to the current user and a project
                                if (response.body() != null && response.body().getError() == null) {
                                    if (response.body().getUser() != null) {

                                        if (response.body().getUser().getUserId() == CurrentUserDetails.getUserId()) {

                                            if (response.body().getUser().getUserProject() != null) {

                                                SharedPreferenceUtil.getInstance().setB2BToken(response.body().getToken());

                                            }

                                        }

                                    }
                                }

                            }

                            @Override
                            public void onFailure(Call<B2BAuthResponse> call, Throwable t) {

                            }
                        };
                try {
                    // execute runs the request synchronously and its response is passed to the
                    // callback by hand; any exception goes to onFailure, which does nothing.
                    authCallback.onResponse(authCall, authCall.execute());
                } catch (Exception e) {
                    authCallback.onFailure(authCall, e);
                }
            }

            if (type == 3) {
                // Type 3 returns the upload outcome, and onPostExecute treats 1 as success.
                return Sync.syncOutboundSecondarySaleAndUpload(secondarySaleSyncRequests);
            }
            if (type == 4) {

                // Types 4 and 5 run their upload and fall through to return 1, so their reply is
                // true.
                Sync.getInstance().syncOutboundSummarySale(mContext);

            }
            if (type == 5) {

                Sync.getInstance().syncOutboundStockNew(mContext);
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer value) {

            // Type 1 replies true after all login follow-ups have run.
            if (type == 1) {

                _result.success(true);

            }
            // Replies with the token stored once the refresh in doInBackground has finished.
            if (type == 2) {
                String b2BToken = SharedPreferenceUtil.getInstance().getB2BToken();
                _result.success(b2BToken);
            }
            if (type == 3) {
                if (value == 1) {
                    _result.success(true);
                } else
                    _result.success(false);
            }

            if (type == 4 || type == 5) {
                if (value == 1) {
                    _result.success(true);
                } else
                    _result.success(false);
            }
        }
    }


    /**
     * Shape of a summary sale row exchanged with Flutter. The SerializedName keys are the JSON
     * keys, with customFieldList mapped to customFields; toString leaves out projectId.
     */
    private class SummarySaleData {
        @SerializedName("priceType")
        int priceType;

        @SerializedName("price")
        double price;

        @SerializedName("salesMonth")
        String salesMonth;

        @SerializedName("storeId")
        int storeId;

        @SerializedName("quantity")
        int quantity;

        @SerializedName("skuId")
        int skuId;

        @SerializedName("projectId")
        int projectId;

        @SerializedName("customFieldList")
        List<TblDynamicFieldDataStorage> customFields;

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getSalesMonth() {
            return salesMonth;
        }

        public void setSalesMonth(String salesMonth) {
            this.salesMonth = salesMonth;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public List<TblDynamicFieldDataStorage> getCustomFields() {
            return customFields;
        }

        public void setCustomFields(List<TblDynamicFieldDataStorage> customFields) {
            this.customFields = customFields;
        }

        @Override
        public String toString() {
            return "{" +
                    "priceType = " + priceType + ", " +
                    "price = " + price + ", " +
                    "storeId=" + storeId + ", " +
                    "quantity=" + quantity + ", " +
                    "skuId=" + skuId + ", " +
                    "customFields=" + customFields +
                    ", salesMonth='" + salesMonth + '\'' +
                    '}';
        }
    }

    /**
     * Uploads an activity's videos in the background and finishes the activity only when every
     * video was uploaded; after a partial upload nothing is marked and the activity stays
     * unfinished.
     */
    class UploadVideosTask extends AsyncTask<Void, Void, Integer> {
        private final List<String> filesNameList;
        private final List<UpdateVideosInfo> updateVideosList;
        private final String activityCode;
        private final long storeId;
        private final StoreActivityUiModel storeActivity;
        private final int activityType;
        private final int parentId;

        UploadVideosTask(List<String> filesNameList, List<UpdateVideosInfo> updateVideosList,
                         String activityCode, long storeId, StoreActivityUiModel storeActivity, int activityType,
                         int parentId) {
            this.filesNameList = filesNameList;
            this.updateVideosList = updateVideosList;
            this.activityCode = activityCode;
            this.storeId = storeId;
            this.storeActivity = storeActivity;
            this.activityType = activityType;
            this.parentId = parentId;
        }


        @Override
        protected Integer doInBackground(Void... voids) {
            // Starts at index 0; the result is the number of leading successful uploads.
            return videosUploaded(0, filesNameList, updateVideosList, activityCode, storeId);
        }

        @Override
        protected void onPostExecute(Integer videosUploaded) {
            // Finish the activity only once every video has been uploaded
            if (filesNameList.size() == videosUploaded) {
                // The new video names are written to the answers with -1 as the second argument,
                // and then the activity is marked finished.
                new TblCompleteActivityDao().updateVideos(updateVideosList, -1);
                TblStoreActivityDao.markActivityAsFinished(storeActivity.getLocalRowId(), activityType, 0,
                        storeActivity.getSubmittedStoreActId(), parentId);

                // When the project check returns true, check-ins and all pending market activities
                // are sent instead of only this activity.
                if (new TblProjectsDao().fetchPernodProjectCount("")) {
                    testNetworkConnectionAndUploadPernoSpecific();
                } else {
                    testNetworkConnectionAndUpload(storeActivity.getLocalRowId(), storeActivity.getStoreActivityId());
                }
            }
        }
    }

    /**
     * Background saver for inbound sync (type 1), market activity data (type 2), merchandising
     * visits (type 4) and check-in upload (type 5). Replies go through the result captured at
     * construction; type 5 sends none because its caller has already answered.
     */
    private class AsyncTaskSaveInboundData extends AsyncTask<String, Integer, String> {
        MethodChannel.Result _result;
        String response, userEmail;
        int userId, type, storeId, selectedMWOptionId;
        List<TblPop> popListData;
        List<TblCampaign> campaignList;
        TblMerchandisingVisit currentMearchObj;
        boolean isMgbStorePresent, isFacingCaptured;
        String fromScreen;

        public AsyncTaskSaveInboundData(MethodChannel.Result _result, String response, int type) {
            this._result = _result;
            this.response = response;
            this.type = type;
        }

        public AsyncTaskSaveInboundData(MethodChannel.Result _result, String response, String userEmail, int userId, int type) {
            this._result = _result;
            this.response = response;
            this.userEmail = userEmail;
            this.userId = userId;
            this.type = type;
        }

        public AsyncTaskSaveInboundData(MethodChannel.Result _result, List<TblPop> popListData,
                                        List<TblCampaign> campaignList,
                                        TblMerchandisingVisit currentMargObj,
                                        boolean isMgbStorePresent, boolean isFacingCaptured, String fromScreen, int type,
                                        int storeId, int selectedMWOptionId) {
            this._result = _result;
            this.popListData = popListData;
            this.campaignList = campaignList;
            this.currentMearchObj = currentMargObj;
            this.isMgbStorePresent = isMgbStorePresent;
            this.isFacingCaptured = isFacingCaptured;
            this.fromScreen = fromScreen;
            this.type = type;
            this.storeId = storeId;
            this.selectedMWOptionId = selectedMWOptionId;
        }

        @Override
        protected String doInBackground(String... strings) {

            // Only type 1 can set an error; every other type returns the empty default.
            String error = "";
            if (type == 1) {
                Gson gson = new Gson();
                InboundSyncResponse inboundSyncResponse = gson.fromJson(response, InboundSyncResponse.class);
                error = Sync.getInstance().syncAllInboundDataNew(mContext, inboundSyncResponse);
            }

            if (type == 2) {
                Gson gson = new Gson();
                MarketActivityInboundSyncResponse responseData = gson.fromJson(response, MarketActivityInboundSyncResponse.class);
                Sync.getInstance().saveGetActivityData(responseData, userId, userEmail);
            }
            if (type == 4) {
                if (fromScreen.equals("CampaignScreen")) {

                    // On the campaign screen, a visit whose merch is not done (merchDone 0) is
                    // saved alone; otherwise the visit, POPs and campaigns are saved only when at
                    // least one POP or campaign has data. When neither holds nothing is saved, but
                    // the reply is still true.
                    if (currentMearchObj != null && currentMearchObj.getMerchDone() == 0) {
                        Log.d("Tag47", "inside if");
                        // Under a beat plan, the planned store's visit status is updated by plan
                        // id first.
                        if (CurrentUserDetails.getIsStoreByBeatPlan()) {
                            new TblPlannedStoreDao().updateVisitStatusByPlanId(currentMearchObj.getPlanId());
                        }

                        // The existing local record for the store, project and option is passed
                        // along with the new visit to insertUpdateVisitLocal.
                        new TblMerchandisingVisitDao().insertUpdateVisitLocal(currentMearchObj,
                                new TblMerchandisingVisitDao().fetchLocalVisitRecord(storeId, CurrentUserDetails.getProjectId(), selectedMWOptionId));
                        testNetworkConnectionAndUpload(storeId, selectedMWOptionId);

                    } else if (popCountTemp(popListData) || campaignPresentTemp(campaignList)) {
                        Log.d("Tag47", "inside else");
                        if (CurrentUserDetails.getIsStoreByBeatPlan()) {
                            new TblPlannedStoreDao().updateVisitStatusByPlanId(currentMearchObj.getPlanId());
                        }

                        new TblMerchandisingVisitDao().insertUpdateVisitLocal(currentMearchObj,
                                new TblMerchandisingVisitDao().fetchLocalVisitRecord(storeId, CurrentUserDetails.getProjectId(), selectedMWOptionId));
                        new TblMerchandisingVisitPopDao().insertUpdateVisitPopLocal(popListData, selectedMWOptionId);
                        new MerchandisingVisitCampaignDao().insertUpdateData(campaignList, storeId);
                        testNetworkConnectionAndUpload(storeId, selectedMWOptionId);
                    }
                } else {

                    if (CurrentUserDetails.getIsStoreByBeatPlan()) {
                        new TblPlannedStoreDao().updateVisitStatusByPlanId(currentMearchObj.getPlanId());
                    }

                    new TblMerchandisingVisitDao().insertUpdateVisitLocal(currentMearchObj,
                            new TblMerchandisingVisitDao().fetchLocalVisitRecord(storeId, CurrentUserDetails.getProjectId(), selectedMWOptionId));
                    testNetworkConnectionAndUpload(storeId, selectedMWOptionId);
                }
            }

            if (type == 5) {
                // Type 5 chooses the upload the same way as UploadVideosTask: the project check
                // decides between all market activities with check-ins and check-ins alone.
                if (new TblProjectsDao().fetchPernodProjectCount("")) {
                    testNetworkConnectionAndUploadPernoSpecific();
                } else {
                    testNetworkConnectionAndUploadForCheckInCheckOut();
                }
            }
            return error;
        }

        @Override
        protected void onPostExecute(String value) {

            Log.e("SaveData - ", value);

            if (type == 1) {
                // Example: an empty error gives true, and an error text E gives trueE.
                _result.success("true" + value);
            }
            if (type == 2) {
                _result.success(true);
            }
            if (type == 4) {
                _result.success(true);
            }

        }
    }
}
