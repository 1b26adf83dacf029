package com.syvivik.database;

import static org.junit.Assert.assertEquals;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.webservice.apimodel.BadgesResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TblBadgeSetDaoTest {

    private static BadgesResponse set(int id, String name) {
        BadgesResponse s = new BadgesResponse();
        s.setId(id);
        s.setSetName(name);
        s.setStartDate("2024-01-01");
        s.setEndDate("2024-03-31");
        return s;
    }

    /** As BadgesActivity stores a refreshed set: another user's copy of the same set keeps its own name. */
    @Test
    public void updatingASetLeavesAnotherUsersCopy() {
        CurrentUserDetails.setProjectId(501);
        CurrentUserDetails.setUserId(101);
        new TblBadgeSetDao().insertData(set(7, "Q1 Stars"));
        CurrentUserDetails.setUserId(103);
        new TblBadgeSetDao().insertData(set(7, "Q1 Stars"));

        CurrentUserDetails.setUserId(101);
        new TblBadgeSetDao().updateData(set(7, "Q1 Champions"));
        assertEquals("Q1 Champions", new TblBadgeSetDao().fetchBadgeSets().get(0).getSetName());

        CurrentUserDetails.setUserId(103);
        assertEquals("Q1 Stars", new TblBadgeSetDao().fetchBadgeSets().get(0).getSetName());
    }
}
