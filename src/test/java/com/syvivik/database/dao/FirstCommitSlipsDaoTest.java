package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;
import com.syvivik.backend.BackEnd;
import com.syvivik.database.TblMerchandisingVisit;
import com.syvivik.database.TblStock;
import com.syvivik.database.model.NewTblOrderFulfillment;
import com.syvivik.database.dao.Geofence.GeoFencingNotificationDao;
import com.syvivik.database.dao.Geofence.GeofenceTrackingDataDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.GeofenceBroadcastReceiver;
import com.syvivik.edge.GeofenceBroadcastService;
import com.syvivik.edge.Sync;
import com.syvivik.model.GeoFencingNotification;
import com.syvivik.model.GeofenceTrackingData;
import com.syvivik.model.OutBoxModulesEnum;
import com.syvivik.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Guards against slips in what the DAOs store and read back. */
@RunWith(RobolectricTestRunner.class)
public class FirstCommitSlipsDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The comment typed on a merchandising visit is stored and read back for the upload. */
    @Test
    public void merchandisingVisitKeepsItsComment() {
        CurrentUserDetails.setUserId(101);
        TblMerchandisingVisitDao visits = new TblMerchandisingVisitDao();
        visits.insertMVisitLocal(new TblMerchandisingVisit(0L, 101, 501, 201, "", 1, 0, 0, "Shelf restocked",
                DateUtil.getCurrentDateWithTime(), "12.97 77.59", 5f, 0, 1001, "", 0, "today"));
        assertEquals("Shelf restocked", visits.fetchUnsentData().get(0).getComments());
    }

    /** Unsent visits to one store on the 5th of January and the 5th of February are two outbox entries, not one. */
    @Test
    public void merchandisingVisitsOnTheSameDayOfTwoMonthsAreTwoOutboxEntries() {
        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(501);
        TblMerchandisingVisitDao visits = new TblMerchandisingVisitDao();
        visits.insertMVisitLocal(new TblMerchandisingVisit(0L, 101, 501, 201, "", 1, 0, 0, "January visit",
                20260105103000L, "12.97 77.59", 5f, 0, 1001, "", 0, "2026-01-05"));
        visits.insertMVisitLocal(new TblMerchandisingVisit(0L, 101, 501, 202, "", 1, 0, 0, "February visit",
                20260205103000L, "12.97 77.59", 5f, 0, 1001, "", 0, "2026-02-05"));
        assertEquals(2, OutBoxModulesEnum.MERCHANDISING_VISIT.getListOfUnSyncedData().size());
    }

    /** Today's no-stock row, as restore_old_no_stock_data looks it up, comes back marked as no-stock. */
    @Test
    public void noStockRowIsReadBackAsNoStock() {
        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(501);
        TblStockDao stock = new TblStockDao();
        stock.insertMasterLocal(new TblStock(101, 501, 7001, -5, 0, DateUtil.getCurrntDate(), "", 0, 201, 0,
                DateUtil.getCurrentDateWithTime(), 5f, 9999, 1));
        assertEquals(1, stock.fetchNoStockTransactionOfToday(7001, DateUtil.getCurrntDate()).getNoStockDoneStatus());
    }

    /** Cancelling order 900001 of one store leaves the same order number of another store as the server sent it. */
    @Test
    public void cancellingAnOrderLeavesTheSameOrderNumberOfAnotherStore() {
        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(501);
        NewTblOrderFulfillmentDao orders = new NewTblOrderFulfillmentDao();
        for (int store : new int[]{1001, 1002}) {
            orders.insertRecords(order(store, 0)); // as NewOrderFulfillmentActivity stores the server's orders
        }
        NewTblOrderFulfillment cancel = order(1001, 2); // as NewOrderFulfillmentAdapter saves a cancellation
        cancel.setCancellationRemark("Outlet asked to cancel");
        orders.updateOnlineRecord(cancel);
        List<NewTblOrderFulfillment> cancelled = orders.fetchUnsentCancelledData();
        assertEquals(1, cancelled.size());
        assertEquals(1001, cancelled.get(0).getStoreId());
    }

    private static NewTblOrderFulfillment order(int store, int statusFlag) {
        NewTblOrderFulfillment order = new NewTblOrderFulfillment();
        order.setUserId(101);
        order.setProjectId(501);
        order.setStoreId(store);
        order.setOrderNumber(900001);
        order.setCreatedDate(DateUtil.getCurrentDateWithTime());
        order.setTickDate(DateUtil.getCurrntDate());
        order.setStatusUpdateFlag(statusFlag);
        order.setSentFlag(statusFlag == 0 ? 1 : 0);
        order.setIsOnlineFlag(statusFlag == 0 ? 1 : 0);
        return order;
    }

    /** Entering a store's geofence posts the project's entry notification and stores the entry for upload. */
    @Test
    @SuppressWarnings("unchecked")
    public void geofenceEntryIsNotifiedAndStored() throws Exception {
        System.setProperty("base_url", BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json")));
        try {
            assertEquals(0, Sync.getInstance().syncInboundWithLogin("asha.rao@example.com", "Field@123", false, context));
        } finally {
            BackEnd.stop();
            System.clearProperty("base_url");
        }
        GeoFencingNotification entry = new GeoFencingNotification();
        entry.setProjectId(501);
        entry.setType("ENTRY");
        entry.setNotificationTitle("Lakshmi Stores");
        entry.setNotificationText("You are at the outlet");
        entry.setEnableGeoFencing(1);
        entry.setRole_id(new ProjectWiseUserDao().fetchProjectWiseUserDetailsByProjectId(501).getRoleId());
        entry.setIsActive(1);
        new GeoFencingNotificationDao().insertMastLocal(Collections.singletonList(entry));

        Geofence fence = new Geofence.Builder().setRequestId("1001-501").setCircularRegion(12.97, 77.59, 100)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
        Field registered = GeofenceBroadcastService.class.getDeclaredField("geofenceList"); // what the service registered
        registered.setAccessible(true);
        ((List<Geofence>) registered.get(null)).add(fence);
        Parcel parcel = Parcel.obtain();
        ((Parcelable) fence).writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>(Collections.singletonList(parcel.marshall()));
        parcel.recycle();
        Location at = new Location("gps");
        at.setLatitude(12.97);
        at.setLongitude(77.59);
        new GeofenceBroadcastReceiver().onReceive(context, new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", at));

        Notification posted = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Lakshmi Stores", posted.extras.getString(Notification.EXTRA_TITLE));
        List<GeofenceTrackingData> stored = new GeofenceTrackingDataDao().fetchUnsentGeofenceData();
        assertEquals(1, stored.size());
        assertEquals(1001, stored.get(0).getStoreId());
        assertEquals("Enter", stored.get(0).getType());
    }
}
