package com.syvivik.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;

import com.syvivik.R;
import com.syvivik.activity.reports.DailyVisitSummaryReportActivity;

import com.syvivik.database.TblSecondarySale;
import com.syvivik.database.dao.TblPernoOutletKpiDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.APIInterface;
import com.syvivik.webservice.SAP.invoiceDetails.InvoiceRequest;
import com.syvivik.webservice.SAP.pendingOrders.PendingOrderItem;
import com.syvivik.webservice.SAP.pendingOrders.PendingOrdersRequest;
import com.syvivik.webservice.apimodel.AppResourceRequest;
import com.syvivik.webservice.apimodel.InvoiceRequestModel;
import com.syvivik.webservice.apimodel.ForgotPasswordRequest;
import com.syvivik.webservice.apimodel.SecondarySaleSyncRequest;
import com.syvivik.webservice.apimodel.StockUploadRequestNew;
import com.syvivik.webservice.apimodel.WQFandQuotation.FetchSubmittedQuotesRequestBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.QuoteListData;
import com.syvivik.webservice.apimodel.WQFandQuotation.SaveWQFQuoteDataRequestBody;
import com.syvivik.webservice.apimodel.addstore.AddParentStoreRequest;
import com.syvivik.webservice.apimodel.callCenterModule.FreshDeskUpdateTaskStatusRequest;
import com.syvivik.webservice.apimodel.claimManagement.request.AddClaimRequestModel;
import com.syvivik.webservice.apimodel.claimManagement.request.EditClaimModel;
import com.syvivik.webservice.apimodel.claimManagement.request.RemainingExpenseRequestModel;
import com.syvivik.webservice.apimodel.claimManagement.response.RemainingExpenseAmtResp;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivitySyncRequest;
import com.syvivik.webservice.apimodel.marketactivity.StoreActivity;
import com.syvivik.webservice.apimodel.marketactivity.outbound.MarketActivityOutboundRequest;
import com.syvivik.webservice.apimodel.marketactivity.outbound.PreviousMarketActivitySyncRequest;
import com.syvivik.webservice.apimodel.orderFulfillment.OrderFulfilmentRequest;
import com.syvivik.webservice.apimodel.orderFulfillment.OrdersListResponse;
import com.syvivik.webservice.apimodel.orderFulfillment.SaveOrderFulfilmentRequest;
import com.syvivik.webservice.apimodel.reports.StockReportRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs on the routes of the back-end replacement that the app's clients (main, channelplay, HSSA, Ambuja) call. */
@RunWith(RobolectricTestRunner.class)
public class BackEndRoutesTest {
    private static final String ASHA = "asha.rao@example.com";
    private static final Gson GSON = new Gson();
    private final String today = DateUtil.getMarketApiDateFormatString(new java.util.Date());
    private APIInterface api;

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

    @Test
    public void dailyAllowanceLeftForTheDayFollowsTheClaimsAndAnEditOverTheLimitIsRefused() throws Exception {
        AddClaimRequestModel claim = GSON.fromJson("{userId:101,userName:'" + ASHA + "',projectId:501,policyId:1,expenseMonth:'Dec - 2026',"
                + "subClaimRequestsList:[{fkExpenseId:11,requestedAmount:200,expenseDate:'" + today + "'}]}", AddClaimRequestModel.class);
        int code = ((Number) api.addClaimRequest(claim).execute().body().getResponseData()).intValue();
        RemainingExpenseRequestModel ask = new RemainingExpenseRequestModel();
        ask.setUserId(101);
        ask.setUserName(ASHA);
        ask.setProjectId(501);
        ask.setPolicyId(1);
        ask.setClaimDate(today);
        RemainingExpenseAmtResp allowance = api.getRemainingExpenseStatus(ask).execute().body().getResponseData().get(0);
        assertEquals(11, (int) allowance.getExpenseHeadId());
        assertEquals(50f, allowance.getRemainingAmount(), 0.001);

        String edit = "{userId:101,userName:'" + ASHA + "',projectId:501,claimCode:" + code + ",addedList:[{fkExpenseId:%d,requestedAmount:%d,expenseDate:'" + today + "'}]}";
        assertEquals(400, api.editClaimRequest(GSON.fromJson(String.format(edit, 11, 300), EditClaimModel.class)).execute().code());
        assertEquals(200, api.editClaimRequest(GSON.fromJson(String.format(edit, 12, 100), EditClaimModel.class)).execute().code());
        assertEquals(1400f, api.getRemainingExpenseStatus(ask).execute().body().getResponseData().get(1).getRemainingAmount(), 0.001);
    }

    @Test
    public void ticketDeskTakesAnUpdateOfTheUsersOwnTaskOnly() throws Exception {
        FreshDeskUpdateTaskStatusRequest update = GSON.fromJson("{userId:101,userName:'" + ASHA + "',projectId:501,taskId:301,statusId:2,remarks:'Called the customer'}",
                FreshDeskUpdateTaskStatusRequest.class);
        APIInterface desk = Gac.getInstance().getChannelplayAPIClient();
        assertEquals(1, desk.updateTasksACC(update).execute().body().getTicketStatusUpdateSuccess());
        update.setTaskId(302); // Vikram's, to whom she reports
        assertEquals(403, desk.updateTasksACC(update).execute().code());
    }

    @Test
    public void orderFulfilledInPartIsInvoicedAndPartlyDeliveredOnTheOrderClients() throws Exception {
        api.syncSecondarySale(new SecondarySaleSyncRequest(new TblSecondarySale(101, 501, "", 0, 0, 1001, 52, 0, 201, DateUtil.getCurrentDateWithTime(), 2, 90.0, 0),
                new ArrayList<>(), ASHA, 1, "host")).execute();
        OrderFulfilmentRequest open = new OrderFulfilmentRequest(501, "1001", today, today, 101, ASHA);
        OrdersListResponse order = api.getOrderFulfilment(open).execute().body().getOrdersListResponse().get(0);
        api.saveOrderFulfilledQuantity(GSON.fromJson("{userId:101,userName:'" + ASHA + "',projectId:501,orders:[{orderCode:" + order.getOrderCode()
                + ",storeId:1001,distributorId:201,skus:[{skuId:52,fulfiledQty:1}]}]}", SaveOrderFulfilmentRequest.class)).execute();
        assertEquals(1, api.getOrderFulfilment(open).execute().body().getOrdersListResponse().get(0).getSkus().get(0).getFulfiledQty());

        assertEquals("1", Gac.getInstance().getHssaAPIClient().getInvoicesList(new InvoiceRequest("C1001", today, today)).execute().body().getInvoices().getItem().get(0).getProductQty());
        long now = System.currentTimeMillis();
        List<PendingOrderItem> status = Gac.getInstance().getAmbujaAPIClient().getPendingOrdersList(new PendingOrdersRequest("C1001", now - 86_400_000L, now)).execute().body();
        assertEquals("Partially Dispatched", status.get(0).getStatusValue());
        assertEquals(400, Gac.getInstance().getAmbujaAPIClient().getPendingOrdersList(new PendingOrdersRequest("C9999", now, now)).execute().code());
        long invoiceDay = api.getInvoice(GSON.fromJson("{userId:101,userName:'" + ASHA + "',projectId:501,storeId:1001,distributorId:201}", InvoiceRequestModel.class))
                .execute().body().getPendingInvoices().get(0).getTransactionTimestamp(); // what the collection screen formats
        assertEquals(DateUtil.getFormattedDate(now, "dd-MM-yyyy"), DateUtil.getFormattedDate(invoiceDay, "dd-MM-yyyy"));
    }

    @Test
    public void stockCountedUnderTheStoreAssignmentIsReportedForItsStore() throws Exception {
        StockUploadRequestNew stock = GSON.fromJson("{uName:'" + ASHA + "',userId:101,uploadStockList:[{userId:101,projectId:501,storeId:7001,skuId:52,quantity:6,createdDate:'"
                + DateUtil.getCurrentDateWithTime() + "'}]}", StockUploadRequestNew.class);
        assertEquals(200, api.syncStockNew(stock).execute().code());
        assertEquals("Lakshmi General Stores", api.getStockSummaryReport(new StockReportRequest(ASHA, 101, 501, "0", today, today)).execute().body().getStockReportList().get(0).getStoreName());
    }

    @Test
    public void submittedMarketActivityComesBackInTheFormsTheDeviceStores() throws Exception {
        api.marketActivityOutbound(GSON.fromJson("{uName:'" + ASHA + "',userId:101,projectId:501,storeId:1001,activityId:111,activityDate:'" + DateUtil.getCurrentDateWithTime()
                + "',isCompleted:1,answer:[{questionId:131,answerId:'141'}]}", MarketActivityOutboundRequest.class)).execute();
        List<StoreActivity> submitted = api.previousMarketActivitySync(new PreviousMarketActivitySyncRequest(101, 111L, 501, ASHA, 1001, 1)).execute().body().getStoreActivityList();
        assertTrue(submitted.get(0).getCreatedDate().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        new TblStoreActivityDao().insertUpdateList(submitted);
        MarketActivitySyncRequest answers = new MarketActivitySyncRequest(101, 0, "501", ASHA, today, "en", 111, submitted.get(0).getStoreActivityId(), 1, 1);
        assertEquals(0, api.marketActivitySync(answers).execute().body().getRepetitiveAnswerList().size());
    }

    @Test
    public void passwordIsResetWithTheOtpMailedAndNotWithAnother() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream(); // the back end's log stands in for the mail
        System.setOut(new PrintStream(mail, true));
        try {
            api.validateUserAndGenerateOtp(GSON.fromJson("{emailId:'" + ASHA + "'}", ForgotPasswordRequest.class)).execute();
        } finally {
            System.setOut(console);
        }
        String otp = mail.toString().replaceAll("(?s).*OTP for " + ASHA + ": (\\d+).*", "$1");
        assertEquals(501, api.validateOtp(GSON.fromJson("{emailId:'" + ASHA + "',otp:'" + (otp.equals("1000") ? "1001" : "1000") + "'}", ForgotPasswordRequest.class)).execute().body().getStatusCode());
        String token = api.validateOtp(GSON.fromJson("{emailId:'" + ASHA + "',otp:'" + otp + "'}", ForgotPasswordRequest.class)).execute().body().getResponseData();
        api.resetOtp(GSON.fromJson("{emailId:'" + ASHA + "',securityToken:'" + token + "',newPassword:'New@456'}", ForgotPasswordRequest.class)).execute();
        assertEquals(101, api.makeLoginRequest(new AppResourceRequest(ASHA, "New@456", 0)).execute().body().getUserId());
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
    public void parentOutletAndQuoteAnswersReadAsTheirScreensReadThem() throws Exception {
        Object added = api.addParentStore(GSON.fromJson("{userId:101,userName:'" + ASHA + "',projectId:501,parentOutletName:'Lakshmi Group',parentOutletCityId:1}",
                AddParentStoreRequest.class)).execute().body().getResponseData();
        String[] words = added.toString().split(" "); // as AddParentStoreActivity reads the new id
        assertTrue(Integer.parseInt(words[words.length - 1]) > 0);

        api.saveWQFQuoteData(GSON.fromJson("{userId:101,userName:'" + ASHA + "',projectId:501,store_id:1001,plantName:'A',responseData:[]}", SaveWQFQuoteDataRequestBody.class)).execute();
        QuoteListData quote = api.fetchSavedQuoteData(GSON.fromJson("{createdBy:101,userName:'" + ASHA + "',projectId:501,storeId:1001}", FetchSubmittedQuotesRequestBody.class))
                .execute().body().getQuoteslist().get(0);
        assertEquals("000", quote.getL1ApprovalStatus() + quote.getL2ApprovalStatus() + quote.getL3ApprovalStatus()); // nobody acted yet
    }

    @Test
    public void outletKpisOfTheDayReachTheStoreList() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("ravi.kumar@example.com", "Outlet@123", false, Gac.getInstance()));
        assertEquals(List.of(1001), new TblPernoOutletKpiDao().fetchStoreId(501)); // the stores whose Outlet KPI option shows today
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
