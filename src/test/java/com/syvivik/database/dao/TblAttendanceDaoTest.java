package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.syvivik.database.RMSManager;
import com.syvivik.database.TblAttendance;
import com.syvivik.database.TblProjects;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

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

    /** Present yesterday in project 502, whose sign-out margin is 24 hours: yesterday is still open for its sign-out, whatever project is current. */
    @Test
    public void yesterdayIsOpenByTheMarginOfTheProjectAsked() {
        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(501); // no sign-out margin
        TblProjects modernTrade = new Gson().fromJson("{ProjectId:502,ProjectName:'Riverside Modern Trade',previousDayEntry:1,signOutMargin:24,productLabel:'Product',"
                + "brandsLabel:'Brand',productCategoryLabel:'Category',productsLabel:'Products',skusLabel:'SKU',channelLabel:'Channel',categoryLabel:'Category',"
                + "classificationLabel:'Class',quantityLabel:'Quantity',plannedLabel:'Planned',unplannedLabel:'Unplanned',parentOutletLabel:'Parent Outlet',"
                + "nonMarketFosLabel:'Non Market',outletLabel:'Outlet',outletInfoDynamicLabel:'Outlet info'}", TblProjects.class);
        new TblProjectsDao().insertProjectLocal(Collections.singletonList(modernTrade), 101);
        new RMSManager().execRawSql("INSERT INTO tbl_attendance_status (attendance_name, attendance_id, project_id, future_attendance, sign_out, image_mandatory,"
                + " present_flag, remarks_mandatory, restrict_attendance, backdated_flag) VALUES ('Present', 1, 502, 0, 0, 0, 1, 0, 0, 0)");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yesterday.getTime());
        TblAttendance present = signIn("12.97,77.59");
        present.setProjectId(502);
        present.setCreatedDate(Long.parseLong(day.replace("-", "")));
        TblAttendanceDao dao = new TblAttendanceDao();
        dao.saveOrUpdateAttendance(present, 0, 0);

        assertEquals(day, dao.isYesterdayPresentExist(502));
    }
}
