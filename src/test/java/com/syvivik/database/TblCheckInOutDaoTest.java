package com.syvivik.database;

import static org.junit.Assert.assertEquals;

import com.syvivik.database.model.CheckInOut;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TblCheckInOutDaoTest {

    /** As the Dart side hands a check-in over with send_check_in_check_out_data: not yet sent. */
    private static CheckInOut checkIn(int storeId, String date) {
        CheckInOut c = new CheckInOut();
        c.setStoreId(storeId);
        c.setProjectId(501);
        c.setCreatedBy(CurrentUserDetails.getUserId());
        c.setCheckInDate(date);
        c.setGps("12.97,77.59");
        c.setSentFlag(0);
        return c;
    }

    /** Today's check-in is marked sent after its upload; the store's unsent check-in of an earlier day stays queued. */
    @Test
    public void markingTodaysCheckInSentKeepsAnEarlierUnsentOne() {
        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(501);
        TblCheckInOutDao dao = new TblCheckInOutDao();
        dao.insertCheckInOutLocal(checkIn(1001, "2020-01-01 10:00:00"));
        CheckInOut today = checkIn(1001, DateUtil.getCurrentDateTime());
        dao.insertCheckInOutLocal(today);

        today.setCheckInId(900);
        dao.updateLocalCheckIn(today);
        dao.deleteSyncedTransaction();

        List<CheckInOut> unsent = dao.fetchUnsentData();
        assertEquals(1, unsent.size());
        assertEquals("2020-01-01 10:00:00", unsent.get(0).getCheckInDate());
    }

    /** The outbox lists an unsent check-in made at half past noon at 12:30, not at 00:30. */
    @Test
    public void anUnsentNoonCheckInKeepsItsHour() {
        CurrentUserDetails.setUserId(102);
        CurrentUserDetails.setProjectId(501);
        new TblCheckInOutDao().insertCheckInOutLocal(checkIn(1002, "2024-03-05 12:30:00"));

        List<UnsyncedDataDetail> details = new TblCheckInOutDao().fetchUnsentDataDetail();
        assertEquals(1, details.size());
        Calendar c = Calendar.getInstance();
        c.setTime(details.get(0).getDate());
        assertEquals(12, c.get(Calendar.HOUR_OF_DAY));
    }
}
