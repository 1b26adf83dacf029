package com.syvivik.util;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.syvivik.activity.BaseActivity;
import com.syvivik.activity.OutboxActivity;
import com.syvivik.activity.ProfileActivity;
import com.syvivik.activity.ProjectListActivity;
import com.syvivik.activity.ReportingTypeActivity;
import com.syvivik.database.ProjectWiseUserDetails;
import com.syvivik.database.TblActivityGeofencingDao;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblTransactionedModuleType;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.ProjectWiseUserDao;
import com.syvivik.database.dao.RandomAttendanceDao;
import com.syvivik.database.dao.ScheduleSavedRandomAttendanceDao;
import com.syvivik.database.dao.TblActiveInactiveDao;
import com.syvivik.database.dao.TblDistributorDao;
import com.syvivik.database.dao.TblDynamicFieldAttributeDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUserDistributorDao;
import com.syvivik.database.dao.TblUserRevisionDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.marketactivitydao.TblCompleteActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.database.model.RandomAttendanceList;
import com.syvivik.database.model.TblUserRevision;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.model.UpdateVideosInfo;
import com.syvivik.webservice.apimodel.ActiveStatusResponse;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Bridge between the Flutter MethodChannel and the native database and sync code. Each handler
 * answers the pending call through _result.
 */
public class FlutterUtils extends BaseActivity {

    /**
     * A MethodChannel.Result accepts only one reply. Each handler below calls success at most once
     * for the call it serves.
     */
    public MethodChannel.Result _result;
    public Context mContext;
    public Context baseContext;
    private Intent intent;
    /**
     * getInstance hands back this field as it stands. It starts out null.
     */
    private static FlutterUtils instance = null;
    private TblProjects projects;

    private void saveCompleteActivityData(String resultSet, int activityType, int containVideoQuestion, String tempFolderLocation, int storeId, int localStoreActId, String storeAct) {
        StoreActivityUiModel storeActivityUiModel = new Gson().fromJson(storeAct, StoreActivityUiModel.class);

        Log.e("'containVideoQuestion'", "" + containVideoQuestion);
        Type type = new TypeToken<ArrayList<CompleteActivity>>() {
        }.getType();
        ArrayList<CompleteActivity> answerList = new Gson().fromJson(resultSet, type);

        TblCompleteActivityDao tblCompleteActivityDao = new TblCompleteActivityDao();
        for (CompleteActivity answer : answerList) {
            // A local row id of 0 means the answer has never been stored, so it is inserted; any
            // other id updates the existing row.
            if (answer.getLocalRowId() == 0) {
                tblCompleteActivityDao.insertAnswer(answer);
            } else {
                tblCompleteActivityDao.updateAnswer(answer);
            }
        }

        // The reply goes to Flutter before the video upload and outbound sync start. Anything that
        // happens after this point is not reported back to the caller.
        _result.success(true);

        // Only activity type 1 goes on to the upload and finish steps. Other types stop once the
        // answers are saved.
        if (activityType == 1) {
            if (containVideoQuestion == 1) {
                List<String> allVideosName = new ArrayList<>();
                List<UpdateVideosInfo> allVideoData = new ArrayList<>();


                for (CompleteActivity completeActivity : answerList) {
                    if (!completeActivity.getAnswerValue().isEmpty() && completeActivity.getAnswerValue().contains("data:video")) {
                        // Several videos in one answer are joined with "%", and the split also
                        // trims spaces around each separator. For example, "data:videoA.mp4 %
                        // data:videoB.mp4" gives "data:videoA.mp4" and "data:videoB.mp4".
                        if (completeActivity.getAnswerValue().contains("%")) {
                            String input = completeActivity.getAnswerValue();
                            String[] parts = input.split("\\s*%\\s*");

                            List<String> items = Arrays.asList(parts);

                            for (String videono : items) {
                                // Removing every "data:video" marker leaves the bare file name, so
                                // the example above yields "A.mp4" and "B.mp4".
                                String videoName = videono.replace("data:video", "");
                                UpdateVideosInfo updateVideosInfo = new UpdateVideosInfo();
                                updateVideosInfo.setQuestionId(completeActivity.getQuestionId());
                                updateVideosInfo.setQuestionType(completeActivity.getQuestionType());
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

                // A single task uploads every collected video. It is started even when no answer
                // carried a video marker.
                new UploadVideosTask(allVideosName, allVideoData, tempFolderLocation, storeActivityUiModel.getStoreId(), storeActivityUiModel, storeId, localStoreActId).execute();

            } else {

                // Without video questions, the activity is marked finished and ticked green here,
                // before any upload.
                TblStoreActivityDao.markActivityAsFinished(storeActivityUiModel.getLocalRowId(), storeId, 0, storeActivityUiModel.getSubmittedStoreActId(), localStoreActId);

                // Store and activity ids are narrowed to int here.
                saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), (int) storeActivityUiModel.getStoreId(), 1, (int) storeActivityUiModel.getActivityId());

                TblProjectsDao tblProjectsDao = new TblProjectsDao();
                // When fetchPernodProjectCount("") is true, the check-in sync runs before the
                // market activity upload, and both run only while the network is available.
                if (tblProjectsDao.fetchPernodProjectCount("")) {
                    if (Gac.getInstance().isNetworkAvailable()) {
                        Log.d("Tag999", "testNetworkConnectionAndUploadPernoSpecific()");
                        Sync.getInstance().syncOutboundCheckIn(mContext);
                        testNetworkConnectionAndUpload(storeActivityUiModel.getLocalRowId(), storeActivityUiModel.getStoreActivityId());
                    }
                } else {
                    // In this branch the network check happens inside
                    // testNetworkConnectionAndUpload instead.
                    testNetworkConnectionAndUpload(storeActivityUiModel.getLocalRowId(), storeActivityUiModel.getStoreActivityId());
                }

            }

        }
    }

    /**
     * Does nothing when offline, so the data stays local until a later sync.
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

    private void testNetworkConnectionAndUploadPernoSpecific() {

        if (Gac.getInstance().isNetworkAvailable()) {
            Log.d("Tag999", "testNetworkConnectionAndUploadPernoSpecific()");
            Sync.getInstance().syncOutboundCheckIn(mContext);

            Sync.getInstance().syncOutboundMarketActivity();
        }
    }

    /**
     * Rebuilds today's schedule for each project that has slots for today. The attendance sync
     * then runs once after the loop, and only when the list is non-empty.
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

            testNetworkConnectionAndUploadScheduleRandomAttendance();

        }
    }

    private void testNetworkConnectionAndUploadScheduleRandomAttendance() {
        new AsyncUploadDataUtil(mContext, () -> {
            Sync.getInstance().syncScheduleAndRandomAttendance(mContext);
            return true;
        }).execute("");
    }

    /**
     * Projects from the local table come first and CRM projects from preferences are appended
     * after them.
     */
    private List<TblProjects> getProjectList() {
        List<TblProjects> projectsList = new ArrayList<>();
        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        Cursor cursor = tblProjectsDao.fetchProjectListCursor(CurrentUserDetails.getUserId());
        // The cursor has to be moved to the first row before it is read. An empty cursor skips the
        // loop, but the cursor is still closed.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                TblProjects tblProjects = new TblProjects();
                // getColumnIndexOrThrow throws IllegalArgumentException if the query leaves out
                // any of these columns.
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
        cursor.close();
        addCRMProjects(projectsList);
        return projectsList;
    }

    // CRM projects are stored as comma-separated "id-name" pairs
    private void addCRMProjects(List<TblProjects> projectsList) {
        String isFSAProjectList = SharedPreferenceUtil.getInstance().getCrmProjects();

        if (isFSAProjectList != null && isFSAProjectList.length() > 0) {
            List<String> list = Arrays.asList(isFSAProjectList.split(","));
            for (String arrayVal : list) {
                // "12-Sales" gives id 12 and name "Sales". Only the text between the first and
                // second "-" becomes the name. An entry without "-" throws
                // ArrayIndexOutOfBoundsException, and a non-numeric id throws
                // NumberFormatException.
                String[] val = arrayVal.split("-");
                TblProjects sfaProjects = new TblProjects();
                sfaProjects.setProjectId(Integer.valueOf(val[0]));
                sfaProjects.setProjectName(val[1]);
                sfaProjects.setIsSFA(0);
                // Duplicates are detected through List.contains, which relies on
                // TblProjects.equals.
                if (!projectsList.contains(sfaProjects)) {
                    projectsList.add(sfaProjects);
                }
            }
        }
    }

    /**
     * Replaces the whole active/inactive table. A null response or an empty list leaves the
     * existing rows untouched.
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


    public static FlutterUtils getInstance() {
        return instance;
    }

    /**
     * If the temp file cannot be created, the exception is only printed and the Flutter call gets
     * no reply.
     */
    public void setImageData() {
        try {
            ImageUtil imageUtil = new ImageUtil();
            _result.success(imageUtil.getTempFile().getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setSyncResult() {
        try {
            _result.success("Sync Done");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until baseContext is set. The tag is read as BCP 47, for example "hi-IN".
     * updateConfiguration changes the configuration of the shared Resources in place.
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
     * "en" gives Locale("en") and "en-US" gives language en with country US. "zh-Hant-TW" gives
     * language zh, country TW and variant Hant, because the middle part is passed as the variant.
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


    private void performOutbound(MethodCall call) {

        // Boolean.TRUE.equals makes a missing or non-Boolean argument count as false.
        boolean sfaStatus = Boolean.TRUE.equals(call.argument("sfaStatus"));
        boolean inboundSyncStatus = Boolean.TRUE.equals(call.argument("inboundSyncStatus"));
        boolean outboundSyncStatus = Boolean.TRUE.equals(call.argument("outboundSyncStatus"));

        //performing outbound
        if (sfaStatus) {
            SyncUtil syncUtil = new SyncUtil(mContext, inboundSyncStatus, outboundSyncStatus, true, new SyncUtil.SyncDoneCallback() {
                @Override
                public void syncDone(int pendingCheckouts) {
                    boolean sfaOutcomplete = CurrentUserDetails.isOutComplete();
                    // The reply has the form "outComplete,pendingCheckouts". For example, a
                    // finished outbound run with 3 pending checkouts sends "true,3".
                    FlutterUtils.this._result.success(sfaOutcomplete + "," + pendingCheckouts);
                }
            });
            syncUtil.runSync();
        } else {
            // Without SFA status no sync runs, and Flutter simply receives "Sync Done".
            setSyncResult();
        }
    }


    private void getSkuDetails(int projectId, int posmId, int CategoryId) {
        Integer val = 0;
        TblSkuDao tblSkuDao = new TblSkuDao();
        // Passing 0 for the first three filters leaves them at their zero value. Only project,
        // POSM and category narrow the search.
        List skuList = tblSkuDao.searchSkuByFilter(val, val, val, true, projectId, posmId, null, CategoryId);
        // The JSON is assembled by string concatenation, so it is only valid if each element's
        // toString already produces JSON. The same holds for the other handlers that build replies
        // this way.
        _result.success("{\"skuDetails\":" + skuList.toString() + "}");

    }

    private void sendSkuDetailstoFlutter(boolean isActive, int projectId, int CategoryId) {

        TblSkuDao tblSkuDao = new TblSkuDao();
        List skuList = tblSkuDao.searchSkuByFilter(isActive, projectId, CategoryId);
        Log.d("Ravi Debug", "Native Side: Skulist.size()-->" + skuList.size());
        // This reply is serialized with Gson and sent as a bare array, not wrapped in an object.
        _result.success(new Gson().toJson(skuList));
    }


    private void getMenuDetails() {

        TblMenusDao tblMenus = new TblMenusDao();
        List menuList = tblMenus.fetchApprovalMenus();
        _result.success("{\"menuList\":" + menuList.toString() + "}");

    }

    private void getProjectDetails(int projectId) {

        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        TblProjects projectDetails = tblProjectsDao.fetchAttendenceCutOffToInvoke(projectId);
        // If the lookup returns null, this line throws before any reply is sent.
        Log.d("getProjectDetails", projectDetails.toString());
        _result.success("{\"projectDetails\":" + projectDetails.toString() + "}");

    }

    private void fetProjectStatus(int projectId) {

        Map projectStatus = TblActiveInactiveDao.fetchProjectActiveStatusInvoke(projectId);
        _result.success("{\"fetProjectStatus\":" + new Gson().toJson(projectStatus) + "}");
    }


    private void getProjectWiseUserDetails(int projectId) {
        ProjectWiseUserDetails projectWiseUserDetails = ProjectWiseUserDao.fetchProjectWiseUserDetailsByProjectIdForInvoke(projectId);

        _result.success("{\"projectWiseUserDetails\":" + projectWiseUserDetails.toString() + "}");
    }

    private void getDynamicCustomField() {
        TblDynamicFieldAttributeDao tblDynamicFieldAttributeDao = new TblDynamicFieldAttributeDao();
        List customFieldList = tblDynamicFieldAttributeDao.getDynamicFieldList(DynamicFieldTypeForScreen.SECONDARY_SALE);
        _result.success("{\"customFieldDetails\":" + customFieldList.toString() + "}");

    }

    private void fetchStoreCutoffTimeMinForInvoke(int storeId) {
        String storeCutoffTime =
                TblStoresDao.fetchStoreCutoffTimeMinForInvoke(storeId);
        // The value is inserted unquoted. A null string comes out as "null".
        _result.success("{\"fetchStoreCutoffTimeMinForInvoke\":" + storeCutoffTime + "}");
    }

    private void getDistributorList() {

        Log.d("TAG", "fetchDistributorWithGPS: 3333");
        TblDistributorDao tblDistributorDao = new TblDistributorDao();
        TblUserDistributorDao tblUserDistributorDao = new TblUserDistributorDao();
        TblStoresDao tblStoresDao = new TblStoresDao();

        List fetchDistributorWithGPS = tblDistributorDao.fetchDistributorWithGPS();
        List fetchUserDistributorWithGPS = tblUserDistributorDao.fetchUserDistributorWithGPS();
        List fetchStoreWithGPS = tblStoresDao.fetchStoreWithGPS();

        // All three GPS lists are combined into a single JSON object under separate keys.
        _result.success("{\"fetchDistributorWithGPS\":" + fetchDistributorWithGPS.toString() + ",\"fetchUserDistributorWithGPS\":" +
                fetchUserDistributorWithGPS.toString() + ",\"fetchStoreWithGPS\":" + fetchStoreWithGPS.toString() + "}");

        Log.d("TAG", "fetchDistributorWithGPS: 444");

    }

    private void fetchGeoDistance(int marketActivityId, int projectId, int userId) {

        int geoDistance = TblActivityGeofencingDao.fetchGeoDistance(marketActivityId, projectId, userId);
        _result.success("{\"fetchGeoDistance\":" + geoDistance + "}");
    }

    /**
     * Applies the same replace-all rule as setGetActiveStatusList: old rows are deleted only when
     * the new list is non-empty.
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
    private void fetchUserDistributorWithGPS() {
        Log.d("TAG", "fetchUserDistributorWithGPS: 3333");
        TblUserDistributorDao tblUserDistributorDao = new TblUserDistributorDao();
        List fetchUserDistributorWithGPS = tblUserDistributorDao.fetchUserDistributorWithGPS();

        _result.success("{\"fetchUserDistributorWithGPS\":" + fetchUserDistributorWithGPS.toString() + "}");

        Log.d("TAG", "fetchUserDistributorWithGPS: 444");
    }
    private void handleOpenNative(String menuIdentifier) {

        // "Project" is matched as a substring, while the other identifiers must match exactly. An
        // unknown identifier still gets a reply of true.
        if (menuIdentifier.contains("Project")) {
            List<TblProjects> projectsList = new TblProjectsDao().fetchProjectList(CurrentUserDetails.getUserId());
            String isFSAProjectList = SharedPreferenceUtil.getInstance().getCrmProjects();

            if (isFSAProjectList != null && isFSAProjectList.length() > 0) {
                List<String> list = Arrays.asList(isFSAProjectList.split(","));
                for (String arrayVal : list) {
                    String[] val = arrayVal.split("-");
                    TblProjects sfaProjects = new TblProjects();
                    sfaProjects.setProjectId(Integer.valueOf(val[0]));
                    sfaProjects.setProjectName(val[1]);
                    sfaProjects.setIsSFA(0);
                    if (!projectsList.contains(sfaProjects)) {
                        projectsList.add(sfaProjects);
                    }
                }

            }

            Intent intent;
            // A project id is fixed only when exactly one project exists. In that case an SFA
            // project opens the reporting type screen directly. CRM entries carry flag 0, so they
            // always lead to the project list.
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
            // CLEAR_TASK removes the existing back stack so the project screen becomes the root.
            // It only works together with NEW_TASK, which is also required when mContext is not an
            // Activity.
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
            FreshChatUtil.getInstance().openChatScreen(SharedPreferenceUtil.getInstance().getProjectId(), SharedPreferenceUtil.getInstance().getProjectName());
        }

        _result.success(true);
    }

    /**
     * The logout flag is cleared before the user is validated. Ids -1 and 0 are rejected, and in
     * that case nothing else runs and no reply is sent from here.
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

            // Old local user rows are deleted before the insert, so only the newly logged-in user
            // remains.
            tblProjectWiseUserDao.deleteUserLocal();
            tblUsersDao.deleteUserLocal(tblUsers);

            // Project-wise details are stored only when the user row was actually inserted.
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

            // From this point AsyncTaskUtil owns _result and sends the reply for this call.
            new AsyncTaskUtil(_result, tblUsers, 1).execute();
        }
    }

    private void getOutboxList() {

        List outboxModuleList = OutboxActivity.getOutboxModuleList();
        _result.success("{\"outboxList\":" + outboxModuleList.toString() + "}");
    }

    /**
     * The green tick is saved only when both the required and the completed counters are non-zero.
     */
    private void handleDStarRecommendationThumbsUp(TblTransactionedModuleType tblTransactionedModuleType) {
        if (tblTransactionedModuleType != null) {
            if (tblTransactionedModuleType.getTaskRequired() != 0 && tblTransactionedModuleType.getTaskCompleted() != 0) {
                TransactionsUtil.saveDetailsForGreenTick(tblTransactionedModuleType);
            }
        }
    }
}
