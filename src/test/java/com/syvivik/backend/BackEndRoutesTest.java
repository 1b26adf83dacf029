package com.syvivik.backend;

import static com.syvivik.MainLooper.await;
import static com.syvivik.MainLooper.idle;
import static com.syvivik.MainLooper.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syvivik.R;
import com.syvivik.activity.AddNewClaimActivity;
import com.syvivik.activity.AddParentStoreActivity;
import com.syvivik.activity.ClaimManagementActivity;
import com.syvivik.activity.NewOrderFulfillmentActivity;
import com.syvivik.activity.PostActivity;
import com.syvivik.activity.StockActivity;
import com.syvivik.activity.TaskActivity;
import com.syvivik.activity.UpdateAndInfoActivity;
import com.syvivik.activity.reports.DailyVisitSummaryReportActivity;
import com.syvivik.activity.reports.StockReportActivity;
import com.syvivik.database.TblSecondarySale;
import com.syvivik.database.dao.NewTblOrderFulfillmentDao;
import com.syvivik.database.dao.ParentOutletDao;
import com.syvivik.database.dao.TblPernoOutletKpiDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblStockDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.start.AppStart;
import com.syvivik.util.DateUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.webservice.APIInterface;
import com.syvivik.webservice.apimodel.BaseRequest;
import com.syvivik.webservice.apimodel.SecondarySaleSyncRequest;
import com.syvivik.webservice.apimodel.post.PostRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Jobs of the app's screens on the routes of the back-end replacement that no other test takes. */
@RunWith(RobolectricTestRunner.class)
public class BackEndRoutesTest {
    private static final String ASHA = "asha.rao@example.com";
    private APIInterface api;

    @BeforeClass
    public static void keyStore() {
        AppStart.keyStore();
    }

    @Before
    public void startBackEnd() throws Exception {
        System.setProperty("base_url", BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json")));
        api = Gac.getInstance().getApiClient();
    }

    @After
    public void stopBackEnd() {
        BackEnd.stop();
        System.clearProperty("base_url");
    }

    private static void logIn(String user, String password, int project) {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(user, password, false, RuntimeEnvironment.getApplication()));
        CurrentUserDetails.setProjectId(project);
    }

    @Test
    public void claimOverTheDaysAllowanceLeftIsRefused() throws Exception {
        logIn(ASHA, "Field@123", 501);
        ClaimManagementActivity claims = Robolectric.buildActivity(ClaimManagementActivity.class).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the policy has come, then the claims
        shadowOf(claims).clickMenuItem(R.id.add_claim);
        AddNewClaimActivity claim = Robolectric.buildActivity(AddNewClaimActivity.class, shadowOf(claims).getNextStartedActivity()).setup().get();
        ((Spinner) claim.findViewById(R.id.spinner_expense_month)).setSelection(1);
        ((Spinner) claim.findViewById(R.id.spinner_expense_type)).setSelection(1); // Daily allowance, 250 a day
        idle();
        Calendar today = Calendar.getInstance();
        claim.onSetDate(R.id.text_expense_date, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the allowance left for the day has come
        ((EditText) claim.findViewById(R.id.edit_text_amount)).setText("260");
        claim.findViewById(R.id.btn_add).performClick();
        assertEquals(claim.getString(R.string.max_amount_that_can_be_filled) + " 250.0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void claimOfADayWhoseAllowanceLeftDidNotComeIsRefused() throws Exception {
        AddNewClaimActivity claim = dailyAllowanceClaim();
        BackEnd.stop(); // the allowance left for the day does not come
        addToday(claim, "200");
        assertEquals(claim.getString(R.string.max_amount_that_can_be_filled) + " 0.0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allowanceOfADeletedClaimCanBeClaimedAgain() throws Exception {
        AddNewClaimActivity claim = dailyAllowanceClaim();
        addToday(claim, "200");
        RecyclerView added = claim.findViewById(R.id.recycler_view_sub_claim);
        laidOut(added).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        ((Spinner) claim.findViewById(R.id.spinner_expense_type)).setSelection(1);
        idle();
        addToday(claim, "200");
        assertEquals(1, laidOut(added).getChildCount()); // 250 a day, none of it claimed now
    }

    /** The claim screen of Asha, at the first month offered and the daily allowance of 250 a day. */
    private static AddNewClaimActivity dailyAllowanceClaim() throws Exception {
        logIn(ASHA, "Field@123", 501);
        ClaimManagementActivity claims = Robolectric.buildActivity(ClaimManagementActivity.class).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the policy has come, then the claims
        shadowOf(claims).clickMenuItem(R.id.add_claim);
        AddNewClaimActivity claim = Robolectric.buildActivity(AddNewClaimActivity.class, shadowOf(claims).getNextStartedActivity()).setup().get();
        ((Spinner) claim.findViewById(R.id.spinner_expense_month)).setSelection(1);
        ((Spinner) claim.findViewById(R.id.spinner_expense_type)).setSelection(1);
        idle();
        return claim;
    }

    /** Picks today, waits for what the back end tells of it, and adds a claim of the amount. */
    private static void addToday(AddNewClaimActivity claim, String amount) throws Exception {
        Calendar today = Calendar.getInstance();
        claim.onSetDate(R.id.text_expense_date, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) claim.findViewById(R.id.edit_text_amount)).setText(amount);
        claim.findViewById(R.id.btn_add).performClick();
        idle();
    }

    @Test
    public void orderFulfilledInPartOnTheStoresOrderScreenIsTakenAsDelivered() throws Exception {
        logIn("ravi.kumar@example.com", "Outlet@123", 501); // his order of two days ago: 10 of SKU 52, 4 delivered
        CurrentUserDetails.setGpsLocation("12.971650 77.594600"); // at the store
        NewOrderFulfillmentActivity orders = lakshmiOrdersOfTheLastThreeDays();
        View sku = fulfilmentRow(orders, "Mango Juice 1 L");
        assertEquals("4", ((TextView) sku.findViewById(R.id.tvAlreadyFulfilledQuantity)).getText().toString());
        ((EditText) sku.findViewById(R.id.etFulfilledQuantity)).setText("3");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_save).performClick();
        await(() -> new NewTblOrderFulfillmentDao().fetchUnsentData().isEmpty()); // the screen uploads it
        assertEquals("7", ((TextView) fulfilmentRow(orders, "Mango Juice 1 L").findViewById(R.id.tvAlreadyFulfilledQuantity)).getText().toString());
    }

    @Test
    public void orderCancelledWithItsReasonOnTheOrderScreenIsNoLongerListed() throws Exception {
        logIn(ASHA, "Field@123", 501);
        api.syncSecondarySale(new SecondarySaleSyncRequest(new TblSecondarySale(101, 501, "", 0, 0, 1001, 52, 0, 201, DateUtil.getCurrentDateWithTime(), 3, 20.0, 0),
                new ArrayList<>(), ASHA, 1, "host")).execute();
        NewOrderFulfillmentActivity orders = Robolectric.buildActivity(NewOrderFulfillmentActivity.class).setup().get(); // Process Order, every store
        Calendar day = Calendar.getInstance();
        orders.onSetDate(R.id.to_date, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        orders.onSetDate(R.id.from_date, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        RecyclerView list = orders.findViewById(R.id.rlOrderFulfilment);
        orders.findViewById(R.id.btnOrderFulfillment).performClick();
        await(() -> list.getAdapter() != null);
        View cancel = laidOut(list).getChildAt(0).findViewById(R.id.order_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.cancel_edit_text)).setText("Outlet asked to cancel");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_submit).performClick();
        await(() -> new NewTblOrderFulfillmentDao().fetchUnsentCancelledData().isEmpty()); // the screen uploads it
        orders.findViewById(R.id.btnOrderFulfillment).performClick();
        await(() -> list.getVisibility() == View.GONE);
    }

    @Test
    public void orderFulfilledOnTheStoresOrderScreenKeepsTheQuantityOfItsSale() throws Exception {
        logIn("ravi.kumar@example.com", "Outlet@123", 501); // his order of two days ago: 10 of SKU 52, 4 delivered
        CurrentUserDetails.setGpsLocation("12.971650 77.594600"); // at the store
        TblSecondarySaleDao sales = new TblSecondarySaleDao();
        TblSecondarySale line = new TblSecondarySale(103, 501, "12.971650 77.594600", 0, 1, 1001, 52, 0, 201, DateUtil.getCurrentDateWithTime(), 10, 82.0, 0);
        line.setOrderCode(900001);
        sales.insertMasterLocal(line); // the order's line as his phone keeps it
        NewOrderFulfillmentActivity orders = lakshmiOrdersOfTheLastThreeDays();
        ((EditText) fulfilmentRow(orders, "Mango Juice 1 L").findViewById(R.id.etFulfilledQuantity)).setText("3");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_save).performClick();
        await(() -> new NewTblOrderFulfillmentDao().fetchUnsentData().isEmpty()); // the screen uploads it
        assertEquals(Integer.valueOf(10), sales.getSecondarySaleData(52, 1001).getQuantity());
    }

    @Test
    public void orderQuantityClearedOnTheModifyDialogStaysClearedAfterAddingASkuIsCancelled() throws Exception {
        logIn("ravi.kumar@example.com", "Outlet@123", 501); // his order of two days ago: 10 of SKU 52, 24 of SKU 54
        NewOrderFulfillmentActivity orders = lakshmiOrdersOfTheLastThreeDays();
        RecyclerView list = orders.findViewById(R.id.rlOrderFulfilment);
        orders.findViewById(R.id.btnOrderFulfillment).performClick();
        await(() -> list.getAdapter() != null);
        laidOut(list).getChildAt(0).findViewById(R.id.order_modify).performClick();
        RecyclerView skus = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rl_ordered_quantity));
        ((EditText) skus.getChildAt(0).findViewById(R.id.etOrderedQuantity)).setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.add_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel).performClick(); // back to the order
        skus = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rl_ordered_quantity));
        assertEquals("", ((EditText) skus.getChildAt(0).findViewById(R.id.etOrderedQuantity)).getText().toString());
    }

    /** The order screen of Lakshmi General Stores (the store's Process Order), from three days ago to today. */
    private static NewOrderFulfillmentActivity lakshmiOrdersOfTheLastThreeDays() {
        NewOrderFulfillmentActivity orders = Robolectric.buildActivity(NewOrderFulfillmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewOrderFulfillmentActivity.class).putExtra("SELECTED_STORE_ID", 1001)).setup().get();
        Calendar day = Calendar.getInstance();
        orders.onSetDate(R.id.to_date, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        day.add(Calendar.DAY_OF_MONTH, -3);
        orders.onSetDate(R.id.from_date, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        return orders;
    }

    /** The store's orders fetched, and the SKU's row in the first order's fulfil dialog. */
    private static View fulfilmentRow(NewOrderFulfillmentActivity orders, String sku) throws InterruptedException {
        RecyclerView list = orders.findViewById(R.id.rlOrderFulfilment);
        RecyclerView.Adapter<?> before = list.getAdapter();
        orders.findViewById(R.id.btnOrderFulfillment).performClick();
        await(() -> list.getAdapter() != before);
        laidOut(list).getChildAt(0).findViewById(R.id.order_fulfill).performClick();
        RecyclerView skus = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rl_ordered_quantity));
        int row = 0;
        while (!((TextView) skus.getChildAt(row).findViewById(R.id.tvProduct)).getText().toString().equals(sku)) {
            row++;
        }
        return skus.getChildAt(row);
    }

    @Test
    public void ticketStatusChangedOnTheUsersTaskIsTakenByTheDesk() throws Exception {
        logIn(ASHA, "Field@123", 501);
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.frag_my_task_rv);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        laidOut(list).getChildAt(0).performClick();
        UpdateAndInfoActivity update = Robolectric.buildActivity(UpdateAndInfoActivity.class, shadowOf(tasks).getNextStartedActivity()).setup().get();
        ((Spinner) update.findViewById(R.id.frag_task_update_status_spinner)).setSelection(1); // In Progress
        idle();
        ((EditText) update.findViewById(R.id.frag_task_update_remarks_et)).setText("Called the customer");
        update.findViewById(R.id.frag_task_update_action_save_btn).performClick();
        await(update::isFinishing); // both desk calls took it
    }

    @Test
    public void taskUpdateWhileTheLeadIsOnTheTeamTabFetchesTheTasksAgain() throws Exception {
        logIn("vikram.shah@example.com", "Lead@123", 501);
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the tasks have come
        ((ViewPager) tasks.findViewById(R.id.act_task_viewpager)).setCurrentItem(1); // Team Tasks
        idle();
        LocalBroadcastManager.getInstance(tasks).sendBroadcast(new Intent("taskUpdateFlag").putExtra("isTaskListUpdateRequired", true));
        idle();
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the tasks have come again
        assertFalse(tasks.isFinishing());
    }

    @Test
    public void stockSavedAtTheStoreIsReportedForIt() throws Exception {
        logIn(ASHA, "Field@123", 501);
        StockActivity stock = Robolectric.buildActivity(StockActivity.class, new Intent(RuntimeEnvironment.getApplication(), StockActivity.class)
                .putExtra("SELECTED_STORE_ID", 1001).putExtra("SELECTED_USER_STORE_ASSIGN_ID", 7001)).setup().get();
        LinearLayout firstSku = (LinearLayout) ((LinearLayout) stock.findViewById(R.id.skuListContainer)).getChildAt(0);
        ((EditText) firstSku.getChildAt(1)).setText("6");
        shadowOf(stock).clickMenuItem(R.id.action_save);
        await(() -> new TblStockDao().fetchUnsentData().isEmpty()); // the screen uploads it
        StockReportActivity report = todaysStockReport();
        RecyclerView stores = report.findViewById(R.id.stock_report_list);
        assertEquals(1, laidOut(stores).getChildCount()); // the store's row
        assertTrue(((TextView) stores.getChildAt(0).findViewById(R.id.store_name)).getText().toString().contains("Lakshmi General Stores"));
    }

    /** A brand whose name sorts before the report's "All Brand" (Aava, the water): "All Brand" still lists the stock of every brand. */
    @Test
    public void stockReportsAllBrandListsEveryBrandWhenABrandSortsBeforeIt() throws Exception {
        Path data = Files.createTempDirectory("aava").resolve("masterdata.json");
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/com/syvivik/backend/masterdata.json"))).replace("\"brandName\": \"Hillspring\"", "\"brandName\": \"Aava\"").getBytes());
        System.setProperty("base_url", BackEnd.start(0, data));
        logIn(ASHA, "Field@123", 501);
        StockActivity stock = Robolectric.buildActivity(StockActivity.class, new Intent(RuntimeEnvironment.getApplication(), StockActivity.class)
                .putExtra("SELECTED_STORE_ID", 1001).putExtra("SELECTED_USER_STORE_ASSIGN_ID", 7001)).setup().get();
        LinearLayout skus = stock.findViewById(R.id.skuListContainer);
        for (int i = 0; i < skus.getChildCount(); i++) {
            ((EditText) ((LinearLayout) skus.getChildAt(i)).getChildAt(1)).setText("6"); // each SKU, juices and water
        }
        shadowOf(stock).clickMenuItem(R.id.action_save);
        await(() -> new TblStockDao().fetchUnsentData().isEmpty());
        StockReportActivity report = todaysStockReport();
        RecyclerView stores = report.findViewById(R.id.stock_report_list);
        int everySku = ((LinearLayout) laidOut(stores).getChildAt(0).findViewById(R.id.store_item_list)).getChildCount();
        report.findViewById(R.id.selectBrandBtn).performClick();
        ListView names = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int all = 0;
        while (!"All Brand".equals(names.getAdapter().getItem(all))) {
            all++;
        }
        names.performItemClick(null, all, all);
        assertEquals(everySku, ((LinearLayout) laidOut(stores).getChildAt(0).findViewById(R.id.store_item_list)).getChildCount());
    }

    @Test
    public void newParentOutletIsKeptUnderTheIdTheBackEndGaveIt() throws Exception {
        logIn(ASHA, "Field@123", 501);
        CurrentUserDetails.setGpsLocation("12.971650 77.594600"); // the screen finds the city from it
        AddParentStoreActivity parent = Robolectric.buildActivity(AddParentStoreActivity.class).setup().get(); // as open_addParentOutlet starts it
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        parent.findViewById(R.id.parent_name_dropdown).performClick();
        Dialog names = ShadowDialog.getLatestDialog();
        ((EditText) names.findViewById(R.id.et_search)).setText("Lakshmi Group");
        names.findViewById(R.id.text_add_new_button).performClick();
        ((EditText) parent.findViewById(R.id.parent_address)).setText("12 MG Road");
        parent.findViewById(R.id.add_store).performClick();
        Intent addStore = shadowOf(parent).getNextStartedActivityForResult().intent; // the outlet added under it
        shadowOf(parent).receiveResult(addStore, Activity.RESULT_OK, new Intent().putExtra("ADDED_STORE_ID", 1001));
        await(parent::isFinishing);
        int id = SharedPreferenceUtil.getInstance().getAddParentOutlet(); // what get_addParentOutlet_id hands the Dart side
        assertEquals(id, new ParentOutletDao().fetchParentIdFromName("Lakshmi Group"));
        AddParentStoreActivity again = Robolectric.buildActivity(AddParentStoreActivity.class).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        again.findViewById(R.id.parent_name_dropdown).performClick(); // the name picker lists it
        RecyclerView listed = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_dialog));
        assertEquals(1, listed.getChildCount());
        assertEquals("Lakshmi Group", ((TextView) listed.getChildAt(0).findViewById(R.id.rb_select)).getText().toString());
    }

    @Test
    public void daysSummaryCountsTheVisitAndLinesOfTheSaleUploaded() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, Gac.getInstance()));
        CurrentUserDetails.setProjectId(501);
        for (int sku : new int[]{51, 52})
            api.syncSecondarySale(new SecondarySaleSyncRequest(new TblSecondarySale(101, 501, "", 0, 0, 1001, sku, 0, 201, DateUtil.getCurrentDateWithTime(), 3, 20.0, 0),
                    new ArrayList<>(), ASHA, 1, "host")).execute();
        DailyVisitSummaryReportActivity summary = Robolectric.buildActivity(DailyVisitSummaryReportActivity.class).setup().get();
        TextView visits = summary.findViewById(R.id.tv_total_visits);
        await(() -> visits.getText().toString().equals("1"));
        assertEquals("2", ((TextView) summary.findViewById(R.id.text_total_lines_sold)).getText().toString());
    }

    @Test
    public void outletKpisOfTheDayReachTheStoreList() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("ravi.kumar@example.com", "Outlet@123", false, Gac.getInstance()));
        assertEquals(List.of(1001), new TblPernoOutletKpiDao().fetchStoreId(501)); // the stores whose Outlet KPI option shows today
    }

    @Test
    public void swagListsEveryCampaignsPostsUnderAllAndTheMostLikedFirst() throws Exception {
        logIn("ravi.kumar@example.com", "Outlet@123", 501);
        int liked = swagPost("Best display at Lakshmi", 1);
        swagPost("Fresh stock at Sri Sai", 2);
        api.uploadLike(liked, 1, new BaseRequest(103, "ravi.kumar@example.com", 501)).execute();
        PostActivity swag = Robolectric.buildActivity(PostActivity.class, new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("SWAG", 1)).setup().get();
        RecyclerView posts = swag.findViewById(R.id.recyclerView);
        await(() -> posts.getAdapter().getItemCount() == 2); // All
        assertEquals(List.of("Fresh stock at Sri Sai", "Best display at Lakshmi"), texts(posts, R.id.desc));
        shadowOf(swag).clickMenuItem(R.id.option_menu); // Options
        AbsListView options = (AbsListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.performItemClick(null, 0, 0); // Sort
        RecyclerView sorts = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_dialog));
        sorts.getChildAt(1).performClick(); // Most Liked
        await(() -> texts(posts, R.id.desc).get(0).equals("Best display at Lakshmi"));
        assertEquals(2, posts.getAdapter().getItemCount());
    }

    /** A post of Ravi's to the SWAG campaign, in the request PostFragment uploads; its id. */
    private int swagPost(String text, int campaign) throws Exception {
        PostRequest post = new PostRequest();
        post.setUserId(103);
        post.setUserName("ravi.kumar@example.com");
        post.setProjectId(501);
        post.setDesc(text);
        post.setSwagId(campaign);
        return api.uploadPost(post).execute().body().getResponseData().getPostId();
    }

    /** The texts of the view id in each laid-out row of the list. */
    private static List<String> texts(RecyclerView list, int id) {
        laidOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The Stock Report from today to today, shown. */
    private static StockReportActivity todaysStockReport() throws Exception {
        StockReportActivity report = Robolectric.buildActivity(StockReportActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        for (int id : new int[]{R.id.from_date, R.id.to_date}) {
            report.onSetDate(id, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        }
        report.findViewById(R.id.show_report).performClick();
        RecyclerView stores = report.findViewById(R.id.stock_report_list);
        await(() -> stores.getAdapter() != null);
        return report;
    }
}
