package com.syvivik.util;
import android.content.Context;
import android.util.Log;
import com.syvivik.activity.BaseActivity;
import com.syvivik.database.TblCampaign;
import com.syvivik.database.TblPop;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.MerchandisingVisitCampaignDao;
import com.syvivik.database.dao.ParentOutletDao;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.TblCampaignDao;
import com.syvivik.database.dao.TblExceptionUsersDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblMerchandisingVisitPopDao;
import com.syvivik.database.dao.TblProductCategoryDao;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblProjectSyncDao;
import com.syvivik.database.dao.TblReasonDao;
import com.syvivik.database.dao.TblStoreCustomAttributesDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.marketactivitydao.TblCompleteActivityDao;
import com.syvivik.database.marketactivitydao.TblRepetitiveActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.MenuOption;
import com.syvivik.edge.Sync;
import com.syvivik.model.ActivityDetailsModel.StoreActivityDetailsResponse;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.model.UpdateVideosInfo;
import com.syvivik.webservice.apimodel.UploadVideoResponse;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Bridges the Flutter screens to the native tables. Every reply goes through _result, which must
 * be set before a handler runs. A MethodChannel.Result may be answered only once, so each handler
 * calls success exactly once.
 */
public class FlutterUtils extends BaseActivity {

    public Context mContext;

    public static String ENGINE_ID = "B2B";
    private TblProjects projects;

    public MethodChannel.Result _result;

    private ArrayList<MenuOption> menuOptionList;
    private TblAttendanceDao attendanceDao = new TblAttendanceDao();

    /**
     * Decides whether a forced sync is due. It returns true if a date-wise or frequency-wise
     * checkpoint has passed since the last sync. Exception users and users who have never synced
     * always get false.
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
        // "NA" marks that no sync has happened yet. The stored value must contain a space after
        // the date part, or substring throws. If parsing fails, calendar stays at the current
        // time.
        if (!mLastSyncDate.equals("NA")) {
            mLastSyncDate = mLastSyncDate.substring(0, mLastSyncDate.indexOf(" "));
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            try {
                calendar.setTime(format.parse(mLastSyncDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else
            return false;
        // Anchors the checkpoint on day dateWise of this month, or of the previous month if that
        // day has not come yet. For example, with dateWise "15" and today the 10th, the anchor is
        // the 15th of last month. On the 20th it is the 15th of this month. dateWise must be
        // numeric, or parseInt throws.
        if (dateWise != null) {
            Calendar defaultDateCal = Calendar.getInstance();
            Calendar currentCal = Calendar.getInstance();
            if (defaultDateCal.get(Calendar.DAY_OF_MONTH) >= Integer.parseInt(dateWise)) {
                defaultDateCal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateWise));
            } else {
                defaultDateCal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateWise));
                defaultDateCal.add(Calendar.MONTH, -1);
            }
            // Long.valueOf requires the formatted dates to be all digits, and the comparison
            // relies on numeric order matching date order. The check is true when the anchor is
            // not in the future and the last sync came before it.
            boolean e1 = Long.valueOf(DateUtil.getApiDateFormatString(currentCal.getTime())) >= Long.valueOf(DateUtil
                    .getApiDateFormatString(defaultDateCal.getTime()));
            boolean e2 = Long.valueOf(DateUtil.getApiDateFormatString(defaultDateCal.getTime())) > Long.valueOf(DateUtil
                    .getApiDateFormatString(calendar.getTime()));
            boolean e3 = Long.valueOf(DateUtil.getApiDateFormatString(defaultDateCal.getTime())) > Long.valueOf(DateUtil
                    .getApiDateFormatString(calendar.getTime()))
                    && isUnsentData;
            dateWiseCheck = e1 && (e2 || e3);
        }
        boolean frequencyCheck = false;
        // Element 0 is the step in days and element 1 is the start date as yyyy-MM-dd. If the
        // start date fails to parse, it falls back to the current time.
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
            // Only runs once the start date has been reached.
            if (setDuration.compareTo(projectSyncStartDateCal) >= 0) {
                if (projectSyncStartDateCal.get(Calendar.DAY_OF_MONTH) <= setDuration.get(Calendar.DAY_OF_MONTH))
                    projectSyncStartDateCal.set(Calendar.MONTH, setDuration.get(Calendar.MONTH));
                else
                    projectSyncStartDateCal.add(Calendar.MONTH, setDuration.get(Calendar.MONTH) - 1);

                // Walks the checkpoints forward by frequency days until it passes the current
                // time. It stops at the first checkpoint later than the last sync. For example,
                // with frequency 7 starting on day 1 and last sync on day 9, days 1 and 8 are
                // skipped and day 15 triggers. frequency must be positive, or the loop never
                // advances.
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
     * Only the first menu entry is inspected, and an empty menu list throws.
     */
    private boolean isAttendanceModuleExist() {
        return (menuOptionList.get(0).getMenuId() == 9971 || menuOptionList.get(0).getMenuId() == 9970);
    }

    private void authenticateAndProceed() {
        SharedPreferenceUtil.getInstance().setFlutterScreen("Home");
        SharedPreferenceUtil.getInstance().setProjectName(projects.getProjectName());
        // The engine is initialised first because the activity is built from the engine cached
        // under ENGINE_ID.
        FlutterUtils.getInstance().initFlutterEngine(mContext);
        mContext.startActivity(FlutterFragmentActivity.withCachedEngine(ENGINE_ID).build(mContext));
    }

    /**
     * The list's toString output is sent as a JSON array, so each element's toString must produce
     * valid JSON. An empty list replies {"campList":[]}.
     */
    private void getCampPopList() {
        List list = new TblCampaignDao().fetchCampaignList(742504);
        String listString = list.toString();
        String removeSlash = listString;
        _result.success("{\"campList\":" + removeSlash + "}");
    }

    private void getVisitCampaignList(int productCategoryId, int visitId) {
        List list = new MerchandisingVisitCampaignDao().fetchVisitCampaigns(productCategoryId, visitId);
        String listString = list.toString();
        String removeSlash = listString;
        _result.success("{\"visitCampaignList\":" + removeSlash + "}");
    }

    private void getPopVisitCampaignList(int productCategoryId, int visitId) {
        List list = new TblMerchandisingVisitPopDao().fetchVisitPopData(productCategoryId, visitId);
        String listString = list.toString();
        String removeSlash = listString;
        _result.success("{\"visitPopCampaignList\":" + removeSlash + "}");
    }

    private void getProductDetailsList(int productCategoryId, int visitId) {
        List list = new TblProductDao().fetchProductIdAndCategoryIdCombined(visitId);
        String listString = list.toString();
        String removeSlash = listString;
        Log.d("Tag22", "flutter utils data " + removeSlash);
        _result.success("{\"productListData\":" + removeSlash + "}");
    }

    private void getReasonList(int productCategoryId, int visitId) {
        ArrayList reasonArrayList = new TblReasonDao().fetchReasonListFlutter(productCategoryId, visitId);
        String listString = reasonArrayList.toString();
        String removeSlash = listString;
        _result.success("{\"reasonList\":" + removeSlash + "}");
    }

    private void getProductCategoryDetailsList(int visitId) {
        List list = new TblProductCategoryDao().fetchProductCategoryDetails(visitId);
        String listString = list.toString();
        String removeSlash = listString;
        Log.d("Tag22", "flutter utils data " + removeSlash);
        _result.success("{\"productCategoryListData\":" + removeSlash + "}");
    }

    /**
     * Returns true at the first pop whose visit pop id is non-zero, and false for an empty list.
     * Every pop checked must have a non-null visit pop.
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
     * A campaign counts only if its visit record exists, is not marked for delete and has a reason
     * set. An empty list gives false.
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
     * Time spent and the green tick are stored locally before the network check, so they are kept
     * offline and sent on a later sync.
     */
    void testNetworkConnectionAndUpload(int parentStoreId, int visitId) {
        processTimeSpentOnStore(visitId, parentStoreId);
        saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), parentStoreId, 0, visitId);

        if (Gac.getInstance().isNetworkAvailable()) {
            Log.d("Tag45", "apis called");
            Sync.getInstance().syncOutboundMerchVisit(mContext);
            Sync.getInstance().syncOutboundMerchVisitCampaign(mContext);
            Sync.getInstance().syncOutboundMerchVisitPopImages(mContext);
            Sync.getInstance().syncOutboundMerchVisitPop(mContext);
        }
    }

    void testNetworkConnectionAndUploadForCheckInCheckOut() {
        if (Gac.getInstance().isNetworkAvailable()) {
            Log.d("Tag450", "apis called");
            Sync.getInstance().syncOutboundCheckIn(mContext);
        }
    }

    private void getAllParentStoreDetails(int storeCategoryId) {
        ParentOutletDao parentOutletDao = new ParentOutletDao();
        List addedParentOutletDetails = parentOutletDao.fetchAddedParentById(storeCategoryId);
        String listString = addedParentOutletDetails.toString();
        String removeSlash = listString;
        _result.success("{\"addedParentOutletDetails\":" + removeSlash + "}");
    }

    private void getAllStoreDetails(int parentId) {
        TblStoresDao tblStoresDao = new TblStoresDao();
        List addedOutletDetails = tblStoresDao.fetchStoreListById(parentId);
        String listString = addedOutletDetails.toString();
        String removeSlash = listString;
        _result.success("{\"addedOutletDetails\":" + removeSlash + "}");
    }

    /**
     * Uploads pathList from index count onward, one file per recursive call. It returns how many
     * consecutive files succeeded and stops at the first failure or when the network is lost. For
     * example, with 3 paths and the second failing, it returns 1. pathList and list must be
     * index-aligned. call.execute blocks, so this must run off the main thread.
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
            map.put("desc", "hello testing description");
            map.put("postDate", DateUtil.getCurrentDateTime());
            map.put("city", "Delhi");
            map.put("version", Gac.getInstance().appVersion());
            map.put("device", Gac.getInstance().deviceName());
            map.put("gps", CurrentUserDetails.getGpsLocation());
            map.put("gpsAccuracy", CurrentUserDetails.getGpsAccuracy());
            map.put("deviceType", "abc");
            map.put("firebaseToken", "");
            File file = new File(Gac.getInstance().getApplicationContext().getDir("MWA_Videos",
                    Context.MODE_PRIVATE), pathList.get(count));
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("video", file.getName(),
                    RequestBody.create(MediaType.parse("video/*"), file));
            Call<UploadVideoResponse> call = Gac.getInstance().getApiClient().uploadMWAVideo(map, fileToUpload);

            UploadVideoResponse response;
            int cnt = 0;
            try {
                Response<UploadVideoResponse> response1 = call.execute();
                response = response1.body();
            } catch (IOException e) {
                response = null;
                call.cancel();
            }
            // The server's file name is recorded and the local file is renamed to match it. The
            // rename result is not checked.
            if (response != null && response.isSuccess()) {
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
     * Names are resolved inside the MWA_Videos directory. Missing files and failed deletes are
     * ignored.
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
     * Loads a submitted activity into the local tables for editing. The rows left from an earlier
     * edit fetch are cleared first, so answers from two submissions never mix.
     */
    private StoreActivityUiModel editSubmittedData(StoreActivityDetailsResponse details, List<CompleteActivity> details1, int mActivityId,
                                                   String mStoreName, int storeId, int mParentId) {
        // save store activity details
        new TblStoreActivityDao().deleteEditFetchedData();
        new TblCompleteActivityDao().deleteEditFetchedData();
        new TblRepetitiveActivityDao().deleteEditFetchedData();

        StoreActivityUiModel storeActivityModel = new StoreActivityUiModel();
        // Status -1 marks this row as an edit copy.
        storeActivityModel.setStoreActivityStatus(-1);
        storeActivityModel.setActivityId(mActivityId);
        storeActivityModel.setStoreName(mStoreName);
        storeActivityModel.setStoreId(details.getStoreId());
        storeActivityModel.setSubmittedStoreActId(storeId);
        storeActivityModel.setParentId(mParentId);
        storeActivityModel.setEditedStoreActivityId(Integer.valueOf(String.valueOf(details.getStoreActivityId())));
        // Must run before the answers are built, because they take the store activity id and local
        // row id from this model.
        TblStoreActivityDao.createStoreActivity(storeActivityModel);

        for (CompleteActivity activity : details1) {
            // Only answers that belong to the store activity being edited are copied.
            if (activity.getStoreActivityId() == details.getStoreActivityId()) {
                CompleteActivity completeActivity;
                // A positive tabular parent id keeps the answer attached to its tabular parent.
                if (activity.getTabularParentId() > 0) {
                    completeActivity = createCompleteActivityObjectToSaveAnswerForTabular(
                            storeActivityModel, activity);
                    new TblCompleteActivityDao().insertRow(completeActivity, 0);
                } else {
                    completeActivity = createCompleteActivityObjectToSaveAnswer(storeActivityModel, activity);
                    // Remarks take precedence, and the matrix choice is copied only when there are
                    // no remarks.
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

    private void getAllStoreCustomAttributesDetails(int productCategoryId) {
        TblStoreCustomAttributesDao storeCustomAttributesDao = new TblStoreCustomAttributesDao();
        List addedOutletStoreCustomAttributes =
                storeCustomAttributesDao.fetchStoreCustomAttribute(productCategoryId);
        String listString = addedOutletStoreCustomAttributes.toString();
        String removeSlash = listString;
        _result.success("{\"addedOutletStoreCustomAttributes\":" + removeSlash + "}");
    }

    /**
     * Replies 1 when navigation is allowed, which means there is no attendance module, or the user
     * is signed in and not signed out. It replies -1 when the user has not signed in today and -2
     * when the user has already signed out.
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

    /**
     * isMenuPresent returns "NA" when the menu is absent. Menu 73 is checked for parent outlets
     * and 14 otherwise, and the reply is true when the menu is present.
     */
    private void allowAddNewOutlet(boolean isAddedParentOutlet) {
        boolean isAddOutletActivated = (isAddedParentOutlet ?
                new TblMenusDao(this).isMenuPresent(73, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()) :
                new TblMenusDao(this).isMenuPresent(14, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()))
                .equalsIgnoreCase("NA");
        _result.success(!isAddOutletActivated);
    }

    /**
     * Only projects 53, 100 and 120 record a green-tick transaction. All others do nothing.
     */
    void saveGreenTickDetailsToDb(int storeId, int projectId, int mTransactionId, int currentStoreId) {
        boolean addTransactionFlag = false;
        if (projectId == 53 ||
                projectId == 100 ||
                projectId == 120) {
            addTransactionFlag = true;
        }
        if (addTransactionFlag) {
            TransactionsUtil.saveTransactionsDetailsForGreenTick(storeId,
                    CurrentUserDetails.getProjectId(), projectId, 0, mTransactionId, currentStoreId);
        }
    }

}
