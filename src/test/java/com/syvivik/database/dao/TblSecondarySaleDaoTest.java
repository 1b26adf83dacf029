package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;

import com.syvivik.database.TblSecondarySale;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TblSecondarySaleDaoTest {

    /** A line still unsent from yesterday is kept when the same line is saved today: both are uploaded. */
    @Test
    public void todaysLineDoesNotOverwriteYesterdaysEqualLine() {
        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(501);
        long yesterday = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                .format(new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000)));
        TblSecondarySaleDao dao = new TblSecondarySaleDao();
        long yesterdaysId = dao.insertMasterLocal(new TblSecondarySale(101, 501, "", 0, 0, 1001, 52, 0, 201, yesterday, 3, 30.0, 0));
        long todaysId = dao.insertMasterLocal(new TblSecondarySale(101, 501, "", 0, 0, 1001, 52, 0, 201, DateUtil.getCurrentDateWithTime(), 3, 30.0, 0));

        assertEquals(yesterdaysId + 1, todaysId);
        assertEquals(2, dao.fetchUnsentData().size());
    }
}
