package com.syvivik.edge;

import static com.syvivik.MainLooper.await;
import static com.syvivik.MainLooper.idle;
import static com.syvivik.MainLooper.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.syvivik.R;
import com.syvivik.activity.AirportVisitActivity;
import com.syvivik.activity.ClaimManagementActivity;
import com.syvivik.activity.CreateLeaveActivity;
import com.syvivik.activity.LeaveManagementActivity;
import com.syvivik.activity.ModifyOutletActivity;
import com.syvivik.activity.SecondarySaleActivity;
import com.syvivik.activity.ViewClaimActivity;
import com.syvivik.activity.reports.SecondarySaleReportActivity;
import com.syvivik.backend.BackEnd;
import com.syvivik.activity.EditMarketActivity;
import com.syvivik.database.marketactivitydao.QuestionDao;
import com.syvivik.database.marketactivitydao.TblCompleteActivityDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;
import com.syvivik.model.QuestionDetail;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.start.AppStart;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityInboundSyncResponse;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblSecondarySale;
import com.syvivik.database.TblSku;
import com.syvivik.database.dao.SkipActivityDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblReasonDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.dao.TblStoreImageDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.fragment.ActivitySelectionFragment;
import com.syvivik.model.CreateLeavesModel;
import com.syvivik.util.DateUtil;
import com.syvivik.util.FlutterUtils;
import com.syvivik.webservice.apimodel.LeavesHistoryDataResponse;
import com.syvivik.webservice.apimodel.SkipActivityModel;
import com.syvivik.webservice.apimodel.addstore.AddStoreRequest;
import com.syvivik.webservice.apimodel.claimManagement.request.AddClaimRequestModel;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The app's jobs against the back-end replacement (stubs/com/syvivik/backend) on this machine. */
@RunWith(RobolectricTestRunner.class)
public class SyncBackEndTest {
    private static final String ASHA = "asha.rao@example.com", VIKRAM = "vikram.shah@example.com";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackEnd() throws Exception {
        System.setProperty("base_url", BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json")));
    }

    @After
    public void stopBackEnd() {
        BackEnd.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void loginSyncsTheUsersProjectsMenusAndStoresAndRefusesAWrongPassword() {
        assertEquals(1, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@124", false, context));
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        assertEquals("Riverside Beverages Field Force", new TblProjectsDao().fetchProjectList(101).get(0).getProjectName());
        CurrentUserDetails.setProjectId(501);
        List<String> menus = new ArrayList<>();
        for (TblMenus m : new TblMenusDao().fetchMenuList(101, 501)) menus.add(m.getMenuName());
        assertEquals(Arrays.asList("Attendance", "Merchandising Visit", "Secondary Sale", "Attendance Report", "Secondary Sale Report", "Campaign Audit", "Market Activity", "Order Cancellation", "Claims", "Quotation", "My Tasks"), menus);
        assertEquals(Arrays.asList(1001, 1002, 1003), new TblStoresDao().fetchStoreIdList());

        assertEquals(0, Sync.getInstance().syncInboundWithLogin(VIKRAM, "Lead@123", false, context)); // same device, masters held
        assertEquals(1, new TblProjectsDao().fetchProjectList(102).size());
        CurrentUserDetails.setProjectId(501);
        assertEquals(13, new TblMenusDao().fetchMenuList(102, 501).size());
        assertEquals(Arrays.asList(1001, 1002, 1003, 1004), new TblStoresDao().fetchStoreIdList());
    }

    @Test
    public void anOutletAddedWithoutMobileAndEmailInACategoryNoneOfHisStoresHasIsStillHisAfterTheNextLogin() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("suresh.menon@example.com", "Team@123", false, context));
        AddStoreRequest outlet = new Gson().fromJson("{storeName:'Sri Ganesh Kirana',ownerName:'G. Prasad',mobileNo:'',storeEmail:'',city:'Bengaluru',cityId:1,storeAddress:'12 Residency Road',"
                + "userName:'suresh.menon@example.com',userId:111,projectId:501,channelId:2,categoryId:3,classificationId:2,pinCode:'560001',gpsLocation:'12.9716 77.5946',approvalRequired:0}", AddStoreRequest.class);
        int added = Gac.getInstance().getApiClient().addStore(outlet).execute().body().getStoreId();
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("suresh.menon@example.com", "Team@123", false, context));
        CurrentUserDetails.setProjectId(501);
        assertEquals(Arrays.asList(1001, added), new TblStoresDao().fetchStoreIdList());
    }

    @Test
    public void anOutletModifiedOnItsScreenKeepsItsNewNameAndOwnerAfterTheNextLogin() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("dev.sharma@example.com", "Quote@123", false, context));
        CurrentUserDetails.setProjectId(444);
        ModifyOutletActivity modify = Robolectric.buildActivity(ModifyOutletActivity.class,
                new Intent(context, ModifyOutletActivity.class).putExtra("STORE_ID", 2303).putExtra("MODIFY_OUTLET", "NA")).setup().get();
        ((EditText) modify.findViewById(R.id.store_name)).setText("Zaheerabad Lime Works");
        ((EditText) modify.findViewById(R.id.owner_name)).setText("K. Rao Junior");
        ((EditText) modify.findViewById(R.id.store_email)).setText("kiln@example.com");
        modify.findViewById(R.id.save).performClick();
        await(() -> new TblStoreImageDao().fetchUnsentData().isEmpty());
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("dev.sharma@example.com", "Quote@123", false, context));
        CurrentUserDetails.setProjectId(444);
        assertEquals("Zaheerabad Lime Works", new TblStoresDao().getStoreDetails(2303).getStoreName());
        assertEquals("K. Rao Junior", new TblStoresDao().getStoreDetails(2303).getOwnerName());
    }

    @Test
    public void saleSavedOnTheScreenIsUploadedAndShownByTheReportScreen() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        SecondarySaleActivity sale = Robolectric.buildActivity(SecondarySaleActivity.class,
                new Intent(context, SecondarySaleActivity.class).putExtra("SELECTED_STORE_ID", 1001)).setup().get();
        LinearLayout firstSku = (LinearLayout) ((LinearLayout) sale.findViewById(R.id.skuListContainer)).getChildAt(0);
        ((EditText) firstSku.getChildAt(1)).setText("3");
        sale.findViewById(R.id.btn_save).performClick();
        TblSecondarySaleDao sales = new TblSecondarySaleDao();
        await(() -> sale.isFinishing());
        assertTrue(sales.fetchUnsentData(0).isEmpty());
        assertEquals(1, sales.fetchAllCurrentDateTransactions(1001, 201, 0).get(0).getSentFlag());

        SecondarySaleReportActivity report = Robolectric.buildActivity(SecondarySaleReportActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        for (int id : new int[]{R.id.from_date, R.id.to_date})
            report.onSetDate(id, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        report.doShowStoreList(report.findViewById(R.id.selectStoreBtn));
        idle();
        AlertDialog outlets = (AlertDialog) ((DialogFragment) report.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        int lakshmi = 0;
        while (!"Lakshmi General Stores".equals(outlets.getListView().getAdapter().getItem(lakshmi))) {
            lakshmi++;
        }
        outlets.getListView().performItemClick(null, lakshmi, lakshmi);
        outlets.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        report.findViewById(R.id.show_report).performClick();
        TextView units = report.findViewById(R.id.units_sold);
        await(() -> units.getText().toString().equals("3"));
        assertEquals("60", ((TextView) report.findViewById(R.id.total_value)).getText().toString());
    }

    /** A SKU added to today's order at the store joins that order: its line takes the order's index. */
    @Test
    public void aSkuAddedToTodaysOrderAtTheStoreJoinsThatOrder() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        for (int sku = 0; sku < 2; sku++) {
            SecondarySaleActivity sale = Robolectric.buildActivity(SecondarySaleActivity.class,
                    new Intent(context, SecondarySaleActivity.class).putExtra("SELECTED_STORE_ID", 1001)).setup().get();
            LinearLayout row = (LinearLayout) ((LinearLayout) sale.findViewById(R.id.skuListContainer)).getChildAt(sku);
            ((EditText) row.getChildAt(1)).setText("3");
            sale.findViewById(R.id.btn_save).performClick();
            await(() -> sale.isFinishing());
        }
        List<TblSecondarySale> lines = new TblSecondarySaleDao().fetchAllCurrentDateTransactions(1001, 201, 0);
        assertEquals(2, lines.size());
        assertEquals(lines.get(0).getOrderIndex(), lines.get(1).getOrderIndex());
    }

    /** A quantity with more digits than a number holds is marked on its field, and nothing is saved. */
    @Test
    public void aQuantityTooLongToBeANumberIsMarkedOnItsField() {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        SecondarySaleActivity sale = Robolectric.buildActivity(SecondarySaleActivity.class,
                new Intent(context, SecondarySaleActivity.class).putExtra("SELECTED_STORE_ID", 1001)).setup().get();
        EditText quantity = (EditText) ((LinearLayout) ((LinearLayout) sale.findViewById(R.id.skuListContainer)).getChildAt(0)).getChildAt(1);
        quantity.setText("30000000000");
        sale.findViewById(R.id.btn_save).performClick();
        assertEquals(sale.getString(R.string.enter_valid_qty), quantity.getError().toString());
        assertTrue(new TblSecondarySaleDao().fetchAllCurrentDateTransactions(1001, 201, 0).isEmpty());
    }

    /** Modify order's add-SKU dialog lists the SKUs with a secondary availability norm at the store; Check In's No activity lists reasons of type 7. */
    @Test
    public void loginSyncsTheStoresSecondaryNormsForAddingASkuAndTheNoActivityReasons() {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        List<String> skus = new ArrayList<>();
        for (TblSku sku : new TblSkuDao().searchSkuByFilter(1001, context)) {
            skus.add(sku.getSkuName());
        }
        assertEquals(Arrays.asList("Mango Juice 1 L", "Mango Juice 200 ml", "Mineral Water 1 L", "Orange Juice 1 L"), skus);
        assertEquals(3, new TblReasonDao().fetchReasonList(7).size());
    }

    @Test
    public void flutterSyncSendsWhatTheServerAcceptsAndKeepsWhatItRefuses() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        TblSecondarySaleDao sales = new TblSecondarySaleDao();
        for (int store : new int[]{1004, 1001}) // 1004 is not one of her stores
            sales.insertMasterLocal(new TblSecondarySale(101, 501, "", 0, 0, store, 52, 0, 201, DateUtil.getCurrentDateWithTime(), 2, 90.0, 0));
        FlutterUtils.getInstance().initFlutterEngine(context);
        List<Object> reply = new ArrayList<>();
        new MethodChannel(FlutterEngineCache.getInstance().get(FlutterUtils.ENGINE_ID).getDartExecutor(), "dev.flutter.example/b2bmodule")
                .invokeMethod("sync_process", Collections.singletonMap("sfaStatus", true), new MethodChannel.Result() {
                    public void success(Object result) { reply.add(result); }
                    public void error(String code, String message, Object details) { reply.add(code); }
                    public void notImplemented() { reply.add("not implemented"); }
                });
        await(() -> !reply.isEmpty());
        assertTrue(reply.get(0).toString().endsWith(",0"));
        List<TblSecondarySale> unsent = sales.fetchUnsentData(0);
        assertEquals(1, unsent.size());
        assertEquals(1004, unsent.get(0).getStoreId());
    }

    @Test
    public void airportVisitFindsTheOutletAtTheUsersLocationAndSendsTheSkip() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        CurrentUserDetails.setGpsLocation("12.9716,77.5946"); // at MG Road, whose one outlet is 1001
        AirportVisitActivity visit = Robolectric.buildActivity(AirportVisitActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.positive_button) != null // not the progress dialog shown while the locations load
                && ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        await(() -> visit.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ActivitySelectionFragment);

        SkipActivityModel skip = new SkipActivityModel();
        skip.setUserId(101);
        skip.setProjectId(501);
        skip.setStoreId(1001);
        skip.setActivityId(111);
        skip.setSkippedStatus(1);
        skip.setActivityPerformDate(DateUtil.getCurrentDateString());
        SkipActivityDao skips = new SkipActivityDao();
        skips.insert(skip);
        new AirportVisitActivity.FetchData(visit, 4).execute();
        await(() -> skips.fetchUnsentSkippedActivities().isEmpty());
    }

    @Test
    public void leaveAppliedIsListedAndAnOverlappingOneRefused() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        CreateLeavesModel leave = new CreateLeavesModel();
        leave.setUserId(101);
        leave.setUserName(ASHA);
        leave.setProjectId(501);
        leave.setFromDate("2030-05-04");
        leave.setToDate("2030-05-05");
        leave.setLeaveForNumberOfDays(2.0);
        leave.setLeaveTypeId(1);
        assertEquals(200, Gac.getInstance().getApiClient().createLeave(leave).execute().code());
        assertEquals(400, Gac.getInstance().getApiClient().createLeave(leave).execute().code());
        LeaveManagementActivity screen = Robolectric.buildActivity(LeaveManagementActivity.class).setup().get();
        await(() -> screen.findViewById(R.id.rv_applied_leaves).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.no_leaves_tv_msg).getVisibility());
    }

    /** Applied leaves: a leave the history returns is shown as a row of the list. */
    @Test
    public void leaveAppliedIsShownAsARowOfTheAppliedLeaves() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        CreateLeavesModel leave = new Gson().fromJson("{userId: 101, userName: '" + ASHA + "', projectId: 501, fromDate: '2030-05-04', toDate: '2030-05-05', leaveForNumberOfDays: 2, leaveTypeId: 1}",
                CreateLeavesModel.class);
        assertEquals(200, Gac.getInstance().getApiClient().createLeave(leave).execute().code());
        LeaveManagementActivity screen = Robolectric.buildActivity(LeaveManagementActivity.class).setup().get();
        RecyclerView leaves = screen.findViewById(R.id.rv_applied_leaves);
        await(() -> leaves.getVisibility() == View.VISIBLE);
        assertEquals("2030-05-04", ((TextView) laidOut(leaves).getChildAt(0).findViewById(R.id.from_date)).getText().toString());
    }

    /** New leave: an end date picked before any start date is shown, and the screen stays open. */
    @Test
    public void leaveEndDatePickedBeforeTheStartIsShown() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        CreateLeaveActivity screen = Robolectric.buildActivity(CreateLeaveActivity.class).setup().get();
        screen.onSetDate(R.id.end_day_tv, 2030, 5, 10); // the end date's picker (months from 1): 10 May 2030
        assertEquals("10-05-2030", ((TextView) screen.findViewById(R.id.end_day_tv)).getText().toString());
    }

    /** View Request, cancel: a leave the server does not cancel (withdrawn already) is not reported removed. */
    @Test
    public void leaveCancelRefusedByTheServerIsNotReportedRemoved() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        LeavesHistoryDataResponse leave = new Gson().fromJson("{leaveHistoyId: 999, leaveTypeId: 1, leaveType: 'Casual Leave', formDate: '2030-05-04', toDate: '2030-05-05', leaveForNumberOfDays: 2, comments: 'Family visit'}",
                LeavesHistoryDataResponse.class);
        CreateLeaveActivity screen = Robolectric.buildActivity(CreateLeaveActivity.class, new Intent(context, CreateLeaveActivity.class)
                .putExtra("VIEWREQUEST", true).putExtra("POSITION", 0).putExtra("LIST", leave)).setup().get();
        screen.findViewById(R.id.cancel_btn).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowToast.showedToast("There was an error while cancelling leave."));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void claimAddedIsListedOnTheClaimsScreenAndASecondForTheMonthRefused() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        AddClaimRequestModel claim = new Gson().fromJson("{userId:101,userName:'" + ASHA + "',projectId:501,policyId:1,expenseMonth:'Dec - 2026',"
                + "subClaimRequestsList:[{fkExpenseId:11,requestedAmount:250}]}", AddClaimRequestModel.class);
        assertEquals(200, Gac.getInstance().getApiClient().addClaimRequest(claim).execute().code());
        assertEquals(400, Gac.getInstance().getApiClient().addClaimRequest(claim).execute().code());
        ClaimManagementActivity screen = Robolectric.buildActivity(ClaimManagementActivity.class).setup().get();
        RecyclerView claims = screen.findViewById(R.id.recycler_view_claim_requests);
        await(() -> claims.getAdapter() != null && claims.getAdapter().getItemCount() == 1);
    }

    /** A claim opened for viewing from a policy that sent no expense heads still lists its expenses. */
    @Test
    public void claimViewedWithoutThePolicysExpenseHeadsListsItsExpense() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        AddClaimRequestModel claim = new Gson().fromJson("{userId:101,userName:'" + ASHA + "',projectId:501,policyId:1,expenseMonth:'Dec - 2026',"
                + "subClaimRequestsList:[{fkExpenseId:11,requestedAmount:250}]}", AddClaimRequestModel.class);
        int code = ((Number) Gac.getInstance().getApiClient().addClaimRequest(claim).execute().body().getResponseData()).intValue();
        ViewClaimActivity view = Robolectric.buildActivity(ViewClaimActivity.class,
                new Intent(context, ViewClaimActivity.class).putExtra("policyId", 1).putExtra("claimCode", code)).setup().get();
        RecyclerView expenses = view.findViewById(R.id.recycler_view_sub_claims);
        await(() -> expenses.getAdapter() != null && expenses.getAdapter().getItemCount() == 1);
        assertEquals(1, laidOut(expenses).getChildCount());
    }

    /** Outlet census, Edit previous entry(s): the earlier response opens with its question editable, and today's synced response keeps its answer. */
    @Test
    public void editingAnEarlierCensusResponseKeepsTodaysResponseAnswerAndItsQuestionIsEditable() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("ravi.kumar@example.com", "Outlet@123", false, context));
        CurrentUserDetails.setProjectId(501);
        Sync.getInstance().saveGetActivityData(new Gson().fromJson(AppStart.activityData(System.getProperty("base_url")), MarketActivityInboundSyncResponse.class), 103, "ravi.kumar@example.com");
        StoreActivityUiModel census = new StoreActivityUiModel(); // today's Outlet census, as MarketQuestionActivity submits it
        census.setActivityId(112);
        TblStoreActivityDao.createStoreActivity(census);
        new TblCompleteActivityDao().insertRow(new CompleteActivity(103, 501, 0, 135, "143", DateUtil.getCurrentDateTimeString(), census.getLocalRowId(), "", (byte) 0), 0); // Open and stocked
        TblStoreActivityDao.markActivityAsFinished(census.getLocalRowId(), 1, 0, 0, 0);
        Sync.syncOutboundMarketActivity(census.getLocalRowId(), 0);
        MarketActivityModel activity = new TblMarketActivityDao().fetchMarketActivity(501, 112);
        EditMarketActivity edit = Robolectric.buildActivity(EditMarketActivity.class, new Intent(context, EditMarketActivity.class).putExtra("market_activity", activity)).setup().get();
        RecyclerView earlier = edit.findViewById(R.id.recycler_view);
        await(() -> earlier.getAdapter() != null && earlier.getAdapter().getItemCount() == 1 && !ShadowDialog.getLatestDialog().isShowing()); // the response of two days ago, stored and listed
        laidOut(earlier).getChildAt(0).findViewById(R.id.edit_button).performClick();
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        StoreActivityUiModel today = new TblStoreActivityDao().fetchStoreActivityDetails(112, 0, 0, 0).stream().filter(a -> a.getLocalRowId() == census.getLocalRowId()).findFirst().get();
        List<QuestionDetail> answered = new QuestionDao().fetchKeyQuestions(today.getStoreActivityId(), activity, today.getLocalRowId());
        assertEquals("143", answered.get(0).getCompleteActivity().getAnswerValue());
        assertEquals(1, answered.get(0).getIsEditableFlag());
    }

    /** Dixcy's Recce (project 1024), whose one follow-up is an Audit last approved at L3 a hundred days ago: Follow up opens the Audit once that approval has come. */
    @Test
    public void recceFollowUpToAnAuditApprovedOverNinetyDaysAgoOpensTheAudit() throws Exception {
        JsonObject data = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(Paths.get("stubs/com/syvivik/backend/masterdata.json")))).getAsJsonObject();
        JsonObject dixcy = data.getAsJsonArray("projects").get(0).getAsJsonObject().deepCopy();
        dixcy.addProperty("ProjectId", 1024);
        dixcy.addProperty("ProjectName", "Dixcy Scott Retail");
        data.getAsJsonArray("projects").add(dixcy);
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("userId").getAsInt() == 103) {
                user.getAsJsonObject().getAsJsonArray("projects").add(1024); // Ravi works for Dixcy too
            }
        }
        JsonArray activities = data.getAsJsonObject("marketActivity").getAsJsonArray("activityList");
        activities.add(JsonParser.parseString("{activityId: 1201, activityCode: 'RECCE-01', activityName: 'Store Recce', activityStatus: 1, questionnairId: 122, projectId: 1024, activityType: 2,"
                + " activityStartDate: '2025-01-01', activityEndDate: '2030-12-31', allowEditingDay: 7, allowEditing: 1, editableOptionValue: 3, followUpActivityCode: 'AUDIT-01'}"));
        activities.add(JsonParser.parseString("{activityId: 1202, activityCode: 'AUDIT-01', activityName: 'Store Audit', activityStatus: 1, questionnairId: 122, projectId: 1024, activityType: 2,"
                + " activityStartDate: '2025-01-01', activityEndDate: '2030-12-31', followUpActivityCode: ''}"));
        JsonArray uploads = data.getAsJsonArray("uploads");
        uploads.add(JsonParser.parseString("{_path: 'getActivityOutBound/getMarketActivityOutBound', _daysAgo: 2, _id: 900101, _user: 103, _project: 1024, _store: 0, userId: 103, projectId: 1024,"
                + " storeId: 0, activityId: 1201, isCompleted: 1, answer: [], repetitiveAnswer: [], markForDelete: 0, editedStoreActivityId: 0, parentResponseId: 0}"));
        uploads.add(JsonParser.parseString("{_path: 'getActivityOutBound/getMarketActivityOutBound', _daysAgo: 1, _id: 900102, _user: 103, _project: 1024, _store: 0, userId: 103, projectId: 1024,"
                + " storeId: 0, activityId: 1202, isCompleted: 1, answer: [], repetitiveAnswer: [], markForDelete: 0, editedStoreActivityId: 0, parentResponseId: 900101,"
                + " l3ApprovalStatus: 1, l3ApprovalDate: '" + DateUtil.getBackDateString(100) + "'}"));
        java.nio.file.Path dixcyData = java.nio.file.Files.createTempDirectory("dixcy").resolve("masterdata.json");
        java.nio.file.Files.write(dixcyData, data.toString().getBytes());
        System.setProperty("base_url", BackEnd.start(0, dixcyData));
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("ravi.kumar@example.com", "Outlet@123", false, context));
        CurrentUserDetails.setProjectId(1024);
        Sync.getInstance().saveGetActivityData(new Gson().fromJson(AppStart.activityData(System.getProperty("base_url")), MarketActivityInboundSyncResponse.class), 103, "ravi.kumar@example.com");
        MarketActivityModel recce = new TblMarketActivityDao().fetchMarketActivity(1024, 1201);
        EditMarketActivity edit = Robolectric.buildActivity(EditMarketActivity.class, new Intent(context, EditMarketActivity.class).putExtra("market_activity", recce)).setup().get();
        RecyclerView responses = edit.findViewById(R.id.recycler_view);
        await(() -> responses.getAdapter() != null && responses.getAdapter().getItemCount() == 1 && !ShadowDialog.getLatestDialog().isShowing()); // the Recce of two days ago
        laidOut(responses).getChildAt(0).findViewById(R.id.follow_up_button).performClick();
        await(() -> shadowOf(edit).peekNextStartedActivity() != null || (ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        Intent audit = shadowOf(edit).getNextStartedActivity();
        assertTrue("refused: Audit can be performed after 90 days of Execution approval", audit != null);
        assertEquals(1202, audit.getIntExtra("ACTIVITY_ID", 0));
    }

    /** Saved while offline, a modified outlet is not reported as updated on the server. */
    @Test
    public void anOutletModifiedOfflineIsNotReportedUpdated() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("dev.sharma@example.com", "Quote@123", false, context));
        CurrentUserDetails.setProjectId(444);
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ModifyOutletActivity modify = Robolectric.buildActivity(ModifyOutletActivity.class,
                new Intent(context, ModifyOutletActivity.class).putExtra("STORE_ID", 2303).putExtra("MODIFY_OUTLET", "NA")).setup().get();
        ((EditText) modify.findViewById(R.id.store_name)).setText("Zaheerabad Lime Works");
        ((EditText) modify.findViewById(R.id.store_email)).setText("kiln@example.com");
        modify.findViewById(R.id.save).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)); // past "Please wait"
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith(" could not be sent to the server."));
    }
}
