package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;

import com.syvivik.database.model.TblUserRevision;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TblUserRevisionDaoTest {

    /** Each user keeps the market-activity revision that the sync stored for them. */
    @Test
    public void eachUserKeepsItsMarketActivityRevision() {
        TblUserRevisionDao dao = new TblUserRevisionDao();
        dao.insertUpdateUserRevision(new TblUserRevision(101, TblUserRevision.RevisionType.MARKET_ACTIVITY_SPECIFIC, 7));
        dao.insertUpdateUserRevision(new TblUserRevision(102, TblUserRevision.RevisionType.MARKET_ACTIVITY_SPECIFIC, 9));
        dao.insertUpdateUserRevision(new TblUserRevision(101, TblUserRevision.RevisionType.MARKET_ACTIVITY_SPECIFIC, 8));

        assertEquals(8, dao.getRevisionIdForMarketSpecific(101));
        assertEquals(9, dao.getRevisionIdForMarketSpecific(102));
    }
}
