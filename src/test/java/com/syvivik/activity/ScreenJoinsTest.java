package com.syvivik.activity;

import static com.syvivik.MainLooper.await;
import static com.syvivik.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvivik.R;
import com.syvivik.activity.kotlin.SAMLAuthActivity;
import com.syvivik.activity.reports.AddEditClaimDetailActivity;
import com.syvivik.backend.BackEnd;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.temp.LeaveMgmtTabActivity;
import com.syvivik.model.CreateLeavesModel;
import com.syvivik.model.OptionDetails;
import com.syvivik.webservice.apimodel.PernoOutletKpiModel;
import com.syvivik.webservice.apimodel.claimManagement.request.AddClaimRequestModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** A screen hands the next what it reads, under the name it reads. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJoinsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackEnd() throws Exception {
        System.setProperty("base_url", BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json")));
    }

    @After
    public void stopBackEnd() {
        BackEnd.stop();
        System.clearProperty("base_url");
    }

    private void logIn(String user, String password) throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(user, password, false, context));
        CurrentUserDetails.setProjectId(501);
    }

    /** The store photo (here skipped) hands the store back to the sale screen that asked for it. */
    @Test
    public void storePhotoSkippedReturnsToTheSaleWithTheStore() throws Exception {
        logIn("ravi.kumar@example.com", "Outlet@123");
        SummarySaleActivity sale = Robolectric.buildActivity(SummarySaleActivity.class).setup().get();
        sale.callStoreImageCaptureActivity("1001", "Lakshmi General Stores", "7001");
        StoreImageCaptureActivity photo = Robolectric.buildActivity(StoreImageCaptureActivity.class, shadowOf(sale).getNextStartedActivity()).setup().get();
        photo.findViewById(R.id.skip_image).performClick();
        Intent back = shadowOf(photo).getNextStartedActivity();
        assertEquals(SummarySaleActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1001, back.getIntExtra("SELECTED_STORE_ID", 0));
    }

    /** A daily-allowance line that took the day's whole allowance is saved at a lower amount (its own amount counts as left). */
    @Test
    public void dailyAllowanceLineIsSavedAtItsEditedAmount() throws Exception {
        logIn("asha.rao@example.com", "Field@123");
        Date today = new Date();
        AddClaimRequestModel claim = new Gson().fromJson("{userId:101,userName:'asha.rao@example.com',projectId:501,policyId:1,expenseMonth:'"
                + new SimpleDateFormat("MMM - yyyy").format(today) + "',subClaimRequestsList:[{fkExpenseId:11,expenseName:'Daily allowance',requestedAmount:250,expenseDate:'"
                + new SimpleDateFormat("yyyy-MM-dd").format(today) + "'}]}", AddClaimRequestModel.class);
        assertEquals(200, Gac.getInstance().getApiClient().addClaimRequest(claim).execute().code()); // the day's whole allowance
        ClaimManagementActivity claims = Robolectric.buildActivity(ClaimManagementActivity.class).setup().get();
        RecyclerView claimList = claims.findViewById(R.id.recycler_view_claim_requests);
        await(() -> claimList.getChildCount() == 1);
        claimList.getChildAt(0).findViewById(R.id.btn_edit).performClick();
        EditClaimActivity edit = Robolectric.buildActivity(EditClaimActivity.class, shadowOf(claims).getNextStartedActivity()).setup().get();
        RecyclerView lines = edit.findViewById(R.id.recycler_view_sub_claim);
        await(() -> lines.getChildCount() == 1);
        lines.getChildAt(0).findViewById(R.id.rl_content).performClick();
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        AddEditClaimDetailActivity line = Robolectric.buildActivity(AddEditClaimDetailActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the line's date and amount are written in
        ((EditText) line.findViewById(R.id.edit_text_amount)).setText("200");
        line.findViewById(R.id.tv_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(line).getResultCode());
    }

    /** A listed claim opens on View while no policy is assigned (here none comes back to the list, its request failing). */
    @Test
    public void listedClaimOpensOnViewWithoutAPolicy() throws Exception {
        logIn("asha.rao@example.com", "Field@123");
        Date today = new Date();
        AddClaimRequestModel claim = new Gson().fromJson("{userId:101,userName:'asha.rao@example.com',projectId:501,policyId:1,expenseMonth:'"
                + new SimpleDateFormat("MMM - yyyy").format(today) + "',subClaimRequestsList:[{fkExpenseId:13,expenseName:'Mobile recharge',requestedAmount:199,expenseDate:'"
                + new SimpleDateFormat("yyyy-MM-dd").format(today) + "'}]}", AddClaimRequestModel.class);
        assertEquals(200, Gac.getInstance().getApiClient().addClaimRequest(claim).execute().code());
        ActivityController<ClaimManagementActivity> claims = Robolectric.buildActivity(ClaimManagementActivity.class).setup();
        RecyclerView claimList = claims.get().findViewById(R.id.recycler_view_claim_requests);
        await(() -> claimList.getChildCount() == 1);
        BackEnd.stop();
        claims.pause().resume();
        await(() -> context.getString(R.string.no_policy_assigned).equals(ShadowToast.getTextOfLatestToast()));
        claimList.getChildAt(0).findViewById(R.id.btn_view).performClick();
        assertEquals(ViewClaimActivity.class.getName(), shadowOf(claims.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Claims closed while its policy request is pending (the server holds it): the late answer opens no loading dialog on the closed screen. */
    @Test
    public void closedClaimsScreenOpensNoDialogOnTheLatePolicy() throws Exception {
        logIn("asha.rao@example.com", "Field@123");
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("base_url", "http://127.0.0.1:" + server.getLocalPort());
            ActivityController<ClaimManagementActivity> claims = Robolectric.buildActivity(ClaimManagementActivity.class).setup();
            Dialog policyLoading = ShadowDialog.getLatestDialog();
            answeredAfterClosing(server, claims, "{\"responseData\":{}}");
            assertSame(policyLoading, ShadowDialog.getLatestDialog());
        }
    }

    /** Nor does a claim's cancel, answered after the screen closed, reload it. */
    @Test
    public void closedClaimsScreenOpensNoDialogOnTheLateCancel() throws Exception {
        logIn("asha.rao@example.com", "Field@123");
        AddClaimRequestModel claim = new Gson().fromJson("{userId:101,userName:'asha.rao@example.com',projectId:501,policyId:1,expenseMonth:'"
                + new SimpleDateFormat("MMM - yyyy").format(new Date()) + "',subClaimRequestsList:[{fkExpenseId:13,expenseName:'Mobile recharge',requestedAmount:199,expenseDate:'"
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "'}]}", AddClaimRequestModel.class);
        assertEquals(200, Gac.getInstance().getApiClient().addClaimRequest(claim).execute().code());
        ActivityController<ClaimManagementActivity> claims = Robolectric.buildActivity(ClaimManagementActivity.class).setup();
        RecyclerView claimList = claims.get().findViewById(R.id.recycler_view_claim_requests);
        await(() -> claimList.getChildCount() == 1);
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("base_url", "http://127.0.0.1:" + server.getLocalPort());
            claimList.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            Dialog cancelling = ShadowDialog.getLatestDialog();
            answeredAfterClosing(server, claims, "{\"statusCode\":200,\"statusMessage\":\"Request cancelled\"}");
            assertSame(cancelling, ShadowDialog.getLatestDialog());
        }
    }

    /** The request the server holds is answered with the body once the screen has closed, and the answer reaches the main thread. */
    private static void answeredAfterClosing(ServerSocket server, ActivityController<?> screen, String body) throws Exception {
        server.setSoTimeout(10_000);
        try (Socket held = server.accept()) {
            screen.pause().stop().destroy();
            held.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length() + "\r\n\r\n" + body).getBytes(StandardCharsets.UTF_8));
            for (long end = System.currentTimeMillis() + 10_000; shadowOf(Looper.getMainLooper()).isIdle(); Thread.sleep(20)) {
                assertTrue("no answer on the main thread", System.currentTimeMillis() < end);
            }
            idle();
        }
    }

    /** The team lead's user dialog on View Beat Plan Approval starts with the row "All". */
    @Test
    public void teamUsersDialogOpensWithAllReadingAll() throws Exception {
        logIn("meera.nair@example.com", "Team@123");
        TLBeatPlanActivity plans = Robolectric.buildActivity(TLBeatPlanActivity.class, new Intent().putExtra("MODULE_ID", 96)).setup().get();
        await(() -> plans.findViewById(R.id.view_beat).isShown());
        plans.findViewById(R.id.view_beat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        plans.findViewById(R.id.text_select_user).performClick();
        RecyclerView users = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_dialog);
        await(() -> users.getChildCount() > 0);
        assertEquals("All", ((TextView) users.getChildAt(0).findViewById(R.id.select)).getText().toString().trim());
    }

    /** The store's Outlet KPI option takes feedback and saves it. */
    @Test
    public void outletKpiFeedbackOfTheStoreOptionIsSaved() throws Exception {
        logIn("ravi.kumar@example.com", "Outlet@123");
        StoreSelectionActivity stores = Robolectric.buildActivity(StoreSelectionActivity.class, new Intent().putExtra("TARGET_ACTIVITY_NAME", "market_visit_activity")).setup().get();
        stores.storeSelected(1001, 7001, "Lakshmi General Stores", "", new OptionDetails(94, 0, "Outlet KPI", false, false, 0, 0, 0), null);
        OutletKpi kpi = Robolectric.buildActivity(OutletKpi.class, shadowOf(stores).getNextStartedActivity()).setup().get();
        RecyclerView alerts = kpi.findViewById(R.id.rv_outlet_kpi);
        await(() -> alerts.getChildCount() == 1);
        alerts.getChildAt(0).findViewById(3).performClick(); // the first campaign line's thumbs up (the adapter numbers it 3)
        kpi.findViewById(R.id.next_button).performClick();
        assertEquals(context.getString(R.string.secondarySalesUpdated_Text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** An Outlet KPI whose campaigns were both resolved (1) and not (2) keeps status 3 after a resolved SKU. */
    @Test
    public void outletKpiStatusOfBothAnswersStaysThreeAfterItsSkus() {
        PernoOutletKpiModel alert = new Gson().fromJson("{pernoOutletCampaignActionList:[{popCampaignActionStatus:1},{popCampaignActionStatus:2}],"
                + "pernoOutletSkuActionList:[{popSkuActionStatus:1}]}", PernoOutletKpiModel.class);
        assertEquals(3, new OutletKpi().checkAllSkusEntry(List.of(alert), 0));
    }

    /** Recreated (a rotation), the leave screen still hands Apply leave the applied leaves, for its overlap check. */
    @Test
    public void appliedLeavesReachTheCreateScreenAfterTheLeaveScreenIsRecreated() throws Exception {
        logIn("asha.rao@example.com", "Field@123");
        CreateLeavesModel leave = new Gson().fromJson("{userId:101,userName:'asha.rao@example.com',projectId:501,fromDate:'2030-05-04',toDate:'2030-05-05',leaveForNumberOfDays:2,leaveTypeId:1}",
                CreateLeavesModel.class);
        assertEquals(200, Gac.getInstance().getApiClient().createLeave(leave).execute().code());
        ActivityController<LeaveMgmtTabActivity> tabs = Robolectric.buildActivity(LeaveMgmtTabActivity.class).setup();
        await(() -> tabs.get().findViewById(R.id.rv_applied_leaves).isShown()
                && ((RecyclerView) tabs.get().findViewById(R.id.frag_my_leaves_leaves_rv)).getAdapter() != null); // both tabs' requests answered
        tabs.recreate();
        await(() -> tabs.get().findViewById(R.id.rv_applied_leaves).isShown());
        shadowOf(tabs.get()).clickMenuItem(R.id.add_leave);
        assertEquals("2030-05-05", ((Map<?, ?>) shadowOf(tabs.get()).getNextStartedActivity().getSerializableExtra("LEAVES")).get("2030-05-04"));
    }

    /** Of two sign-in pages (the SSO answer came twice), the one left after back shows its own page's error. */
    @Test
    public void samlSignInLeftAfterBackShowsTheErrorInItsOwnPage() {
        Intent sso = new Intent(context, SAMLAuthActivity.class).putExtra("SAML_Url", "/saml/login");
        SAMLAuthActivity first = Robolectric.buildActivity(SAMLAuthActivity.class, sso).setup().get();
        ActivityController<SAMLAuthActivity> second = Robolectric.buildActivity(SAMLAuthActivity.class, sso).setup();
        second.get().onBackPressed();
        second.pause().stop().destroy();
        WebView page = first.findViewById(R.id.webView);
        first.getMWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", Gac.getInstance().getBaseURL() + "/saml/login");
        assertEquals("<html><body>Could not connect to the server.</body></html>", shadowOf(page).getLastLoadData().data);
    }
}
