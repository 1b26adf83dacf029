package com.syvivik.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.syvivik.R;
import com.syvivik.activity.ProductReportActivity;
import com.syvivik.backend.BackEnd;
import com.syvivik.database.TblMerchandisingVisit;
import com.syvivik.database.TblSecondarySale;
import com.syvivik.database.dao.LocationDao;
import com.syvivik.database.dao.SkipActivityDao;
import com.syvivik.database.dao.TblMerchandisingVisitDao;
import com.syvivik.database.dao.TblQuotationDao;
import com.syvivik.database.dao.cynoVex.TblSegmentWiseSalesDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationBrandDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationDataDao;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationBrandList;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationData;
import com.syvivik.database.marketactivitydao.TblAssetAssignPendingDao;
import com.syvivik.database.model.QuotationOffline;
import com.syvivik.webservice.apimodel.asset.AssignAssetRequest;
import com.syvivik.webservice.apimodel.marketactivity.SegmentwiseSalesModel;
import com.syvivik.webservice.apimodel.quotationMgmt.request.QuotationProductRequest;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.model.Location;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.SkipActivityModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** What the whole outbound sync sends and what it brings back for the reports. */
@RunWith(RobolectricTestRunner.class)
public class SyncOutboundTest {
    private static final String ASHA = "asha.rao@example.com";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        System.setProperty("base_url", BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json")));
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
    }

    @After
    public void stopBackEnd() {
        BackEnd.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void syncSendsTheLocationRowsTheSkippedActivityAndTheChangedProfileAndTheOutboxEmpties() {
        Location.LocationData fix = new Location.LocationData();
        fix.setUserId(101);
        fix.setProjectId(501);
        fix.setGpsLocation("12.971650,77.594600");
        fix.setLocationTime(DateUtil.getCurrentDateTimeString());
        new LocationDao().insertLocal(fix, ASHA);
        new TblUsersDao().updateUserImageLocal("data:image/jpeg;base64,AAAA", 0);
        SkipActivityModel skip = new SkipActivityModel();
        skip.setUserId(101);
        skip.setProjectId(501);
        skip.setStoreId(1001);
        skip.setActivityId(111);
        skip.setSkippedStatus(1);
        skip.setActivityPerformDate(DateUtil.getCurrentDateString());
        new SkipActivityDao().insert(skip);
        assertTrue(Gac.getInstance().checkUnSentData());

        Sync.getInstance().SyncAllOutboundData(context);

        assertTrue(new LocationDao().fetchUnsentGpsData(ASHA).isEmpty());
        assertTrue(new SkipActivityDao().fetchUnsentSkippedActivities().isEmpty());
        assertNull(new TblUsersDao().fetchUnsentDataDetail()); // accepted: it named the user
        assertFalse(Gac.getInstance().checkUnSentData());
    }

    @Test
    public void productPerformanceReportShowsTheUploadedSaleAfterTheSync() {
        new TblSecondarySaleDao().insertMasterLocal(new TblSecondarySale(101, 501, "", 0, 0, 1001, 52, 0, 201, DateUtil.getCurrentDateWithTime(), 2, 90.0, 0));
        Sync.getInstance().SyncAllOutboundData(context);

        ProductReportActivity report = Robolectric.buildActivity(ProductReportActivity.class).setup().get();
        BarChart chart = report.findViewById(R.id.bar_chart_report);
        IBarDataSet thisYear = chart.getData().getDataSets().get(3); // LY Actual, Plan, LY MTD, TY MTD
        assertEquals("TY MTD", thisYear.getLabel());
        assertEquals(180f, thisYear.getEntryForIndex(0).getY(), 0.01f);
    }

    @Test
    public void merchandisingVisitGoesWithItsStoreFrontPhotoFromTheScreensFolder() throws Exception {
        Files.write(new File(context.getDir("MA_Images", Context.MODE_PRIVATE), "MA1001.jpg").toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1});
        new TblMerchandisingVisitDao().insertMVisitLocal(new TblMerchandisingVisit(0, 101, 501, 0, "data:image/jpeg;base64,MA1001.jpg", 0, 81,
                0, "", 20261216101500L, "12.971599,77.594566", 5f, 0, 1001, "", 0, DateUtil.getCurrentDateString()));
        StringBuilder sent = new StringBuilder(); // what reaches the server's visitStore
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            sent.append(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"success\":true,\"visitid\":7}".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, reply.length);
            x.getResponseBody().write(reply);
            x.close();
        });
        server.start();
        System.setProperty("base_url", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Sync.getInstance().syncOutboundMerchVisit(context);
        } finally {
            server.stop(0);
        }
        assertTrue(sent.toString(), sent.toString().contains("\"visstorefile\":\"data:image/jpeg;base64,/9gB\""));
    }

    @Test
    public void quotationAssetAssignmentAndOutletSalesKeptOfflineAreSentByTheSyncAndLeaveTheOutbox() {
        TblQuotationDao quotations = new TblQuotationDao();
        quotations.insertRow(new QuotationOffline(101, 501, 0, ASHA, DateUtil.getCurrentDateString(), "TEMP/1", "R. Lakshmi",
                "Lakshmi General Stores", "Bengaluru", "1 month", "30 days", "15 days"),
                java.util.List.of(new QuotationProductRequest("Bengaluru", "Mango Juice 1 L", "Case of 12", 52, "85", "40")));
        TblAssetAssignPendingDao assets = new TblAssetAssignPendingDao();
        assets.insertRow(new AssignAssetRequest(1L, 901, ASHA, 1001, 101, 501));
        SegmentwiseSalesModel brand = new SegmentwiseSalesModel();
        brand.setProjectId(501);
        brand.setStoreId(1001);
        brand.setBrandId(41);
        brand.setSalesValue(900.0);
        brand.setIsEdited(1); // pending
        TblSegmentWiseSalesDataDao outletSales = new TblSegmentWiseSalesDataDao();
        outletSales.insertList(java.util.List.of(brand));
        assertTrue(Gac.getInstance().checkUnSentData());

        Sync.getInstance().SyncAllOutboundData(context);

        assertNull(quotations.listOfUnSyncedData());
        assertTrue(assets.fetchPendingAssets().isEmpty());
        assertTrue(outletSales.getSyncPendingStoreID().isEmpty());
        assertFalse(Gac.getInstance().checkUnSentData());
    }

    @Test
    public void liquidationKeptPendingIsSentByTheSyncAndLeavesTheOutbox() {
        LiquidationBrandList brand = new LiquidationBrandList();
        brand.setBrandId(41);
        brand.setBrandName("Mango Juice");
        brand.setProject_id(501);
        brand.setLiquidationCropList(new java.util.ArrayList<>());
        LiquidationData month = new LiquidationData();
        month.setUserId(101);
        month.setProjectId(501);
        month.setCityId(1);
        month.setLiquidationBrandList(java.util.List.of(brand));
        new TblLiquidationDataDao().updateData(java.util.List.of(month));
        TblLiquidationBrandDataDao brands = new TblLiquidationBrandDataDao();
        brands.updateIsPendingStatus(41);
        assertFalse(brands.fetchListToUpload().isEmpty());

        Sync.getInstance().SyncAllOutboundData(context);

        assertTrue(brands.fetchListToUpload().isEmpty());
        assertFalse(Gac.getInstance().checkUnSentData());
    }
}
