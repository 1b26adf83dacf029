package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvivik.database.TblAttendance;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TblAttendanceDaoTest {

    /** As AttendanceActivityNew builds it. */
    private static TblAttendance signIn(String gps) {
        TblAttendance a = new TblAttendance();
        a.setUserId(CurrentUserDetails.getUserId());
        a.setProjectId(CurrentUserDetails.getProjectId());
        a.setAttendanceOptionId(1);
        a.setCreatedDate(DateUtil.getCurrntDate());
        a.setAttendanceDateTime(DateUtil.getCurrentDateWithTime());
        a.setAttendanceDateAsPerTimeZone(String.valueOf(DateUtil.getCurrentDateWithTime()));
        a.setGpsLocation(gps);
        a.setSelectedUsers("");
        a.setRemovedUsers("");
        a.setUserImage("");
        a.setAttendanceRemarks("");
        return a;
    }

    /** Today's sign-in waits for upload, a second one replaces it, and once marked uploaded it is no longer unsent. */
    @Test
    public void attendanceWaitsForUploadUntilMarkedSent() {
        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(501);
        TblAttendanceDao dao = new TblAttendanceDao();
        dao.saveOrUpdateAttendance(signIn("12.97,77.59"), 0, 0);
        dao.saveOrUpdateAttendance(signIn("12.98,77.64"), 0, 0);

        List<TblAttendance> unsent = dao.fetchUnsentData();
        assertEquals(1, unsent.size());
        assertEquals("12.98,77.64", unsent.get(0).getGpsLocation());
        dao.updateUploadedLocal(unsent.get(0).getId());
        assertTrue(dao.fetchUnsentData().isEmpty());
    }
}
