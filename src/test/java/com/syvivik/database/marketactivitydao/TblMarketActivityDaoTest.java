package com.syvivik.database.marketactivitydao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvivik.database.model.QRCodeOffline;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TblMarketActivityDaoTest {

    /** Activity 111 of project 501, running this year, as the activity sync stores it. */
    private static MarketActivityModel activity(int type, String doneStores) {
        MarketActivityModel a = new MarketActivityModel();
        a.setActivityId(111);
        a.setActivityCode("SHELF-01");
        a.setActivityName("Shelf check");
        a.setProjectId(501);
        a.setActivityStatus(1);
        a.setActivityType(type);
        a.setActivityStartDate("2025-01-01");
        a.setActivityEndDate("2099-12-31");
        a.setActivityDoneStores(doneStores);
        new TblMarketActivityDao().updateData(List.of(a));
        return a;
    }

    /** Store 5 has not done an activity that only store 15 did; store 15 has. */
    @Test
    public void activityDoneByStore15IsNotCompletedForStore5() {
        MarketActivityModel a = activity(1, "15,27");
        TblMarketActivityDao dao = new TblMarketActivityDao();
        assertEquals("", dao.fetchActiveMarketActivity(a, 5).getCompletedOn());
        assertEquals("Completed", dao.fetchActiveMarketActivity(a, 15).getCompletedOn());
    }

    /** With no store completed today, the done stores are those stored. */
    @Test
    public void doneStoresWithNothingCompletedTodayAreThoseStored() {
        activity(0, "12,15");
        assertEquals("12,15", new TblMarketActivityDao().fetchActiveMarketActivity(501).get(0).getActivityDoneStores());
    }

    /** Both QR codes of an activity first seen on the approval screen are stored. */
    @Test
    public void everyQrCodeOfANewActivityIsStored() {
        TblQrCodeDao dao = new TblQrCodeDao();
        dao.updateDataFromApprovalScreen(List.of(new QRCodeOffline(111, "QR-A"), new QRCodeOffline(111, "QR-B")), 1);
        assertTrue(dao.validateQRCode(111, "QR-A"));
        assertTrue(dao.validateQRCode(111, "QR-B"));
    }
}
