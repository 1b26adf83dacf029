package com.syvivik.database;

import static org.junit.Assert.assertNull;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.Badges;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TblBadgeDaoTest {

    /** A badge the server sends without a name or icon reads back without them after BadgesActivity stores it again. */
    @Test
    public void aBadgeStoredAgainWithoutNameOrIconHasNone() {
        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(501);
        Badges badge = new Badges();
        badge.setBadgeGroupId(3);
        badge.setBadgeId(5);
        TblBadgeDao dao = new TblBadgeDao();
        dao.insertData(badge, 7, 3, "Visits", "badges");
        dao.updateData(badge, 7, 3, "Visits", "badges");

        Badges stored = dao.fetchGroups(7).get(0).getUserBadges().get(0);
        assertNull(stored.getBadgeName());
        assertNull(stored.getBadgeIcon());
    }
}
