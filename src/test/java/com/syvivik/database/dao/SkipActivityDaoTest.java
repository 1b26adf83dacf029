package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.SkipActivityModel;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SkipActivityDaoTest {

    /** As ActivitySelectionFragment builds it for a swipe on activity 111 at store 1001. */
    private static SkipActivityModel swipe(int skipped, String day) {
        SkipActivityModel m = new SkipActivityModel();
        m.setActivityId(111);
        m.setStoreId(1001);
        m.setGps("12.97,77.59");
        m.setActivityPerformDate(day);
        m.setInsertDate(DateUtil.getCurrentDateTime());
        m.setUserId(CurrentUserDetails.getUserId());
        m.setProjectId(CurrentUserDetails.getProjectId());
        m.setSkippedStatus(skipped);
        return m;
    }

    /**
     * A skip shows as skipped and waits to be sent; an unskip the same day replaces it (another day's record stays);
     * storing a record again as sent, as AirportVisitActivity does after the upload, leaves nothing unsent for it.
     */
    @Test
    public void theLatestSkipOfTheDayIsKeptAndSentOnce() {
        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(501);
        MarketActivityModel activity = new MarketActivityModel();
        activity.setActivityId(111);
        activity.setProjectId(501);
        SkipActivityDao dao = new SkipActivityDao();
        String today = DateUtil.getCurrentDateString();

        dao.insert(swipe(1, "2020-01-01"));
        dao.insert(swipe(1, today));
        assertTrue(dao.fetchSkippedActivity(activity, 1001));
        dao.insert(swipe(0, today));
        assertFalse(dao.fetchSkippedActivity(activity, 1001));

        List<SkipActivityModel> unsent = dao.fetchUnsentSkippedActivities();
        assertEquals(2, unsent.size());
        for (SkipActivityModel m : unsent) {
            m.setSentFlag(1);
            dao.insert(m);
        }
        assertTrue(dao.fetchUnsentSkippedActivities().isEmpty());
    }
}
