package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.syvivik.database.model.TblFacingOutlet;
import com.syvivik.edge.CurrentUserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TblFacingOutletDaoTest {

    /** A row as the sync hands it over: month_year is "month-year" with a 1-based month. */
    private static TblFacingOutlet row(int storeId, int module, int monthsAgo, int futureMonthCount) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, -monthsAgo);
        TblFacingOutlet o = new TblFacingOutlet();
        o.setStoreId(storeId);
        o.setProjectId(501);
        o.setModule(module);
        o.setMonthYear((month.get(Calendar.MONTH) + 1) + "-" + month.get(Calendar.YEAR));
        o.setApplicableFutureMonthCount(futureMonthCount);
        o.setActive(1);
        return o;
    }

    /** Two modules synced for one store in the same list are both kept. */
    @Test
    public void syncKeepsEveryModuleOfTheStore() {
        CurrentUserDetails.setProjectId(501);
        TblFacingOutletDao dao = new TblFacingOutletDao();
        dao.insertUpdateDelete(Arrays.asList(row(1001, 3, 0, 0), row(1001, 4, 0, 0)));

        List<TblFacingOutlet> forStore = dao.fetchData(0).get(1001);
        assertEquals(2, forStore.size());
    }

    /**
     * A row of two months ago applicable one month more ended last month; one of 13 months ago applicable one month
     * more ended a year ago. Neither applies now; this month's row does.
     */
    @Test
    public void rowsWhoseWindowHasEndedAreLeftOut() {
        CurrentUserDetails.setProjectId(501);
        TblFacingOutletDao dao = new TblFacingOutletDao();
        dao.insertFacingOutletLocal(Arrays.asList(row(1001, 3, 0, 0), row(1002, 3, 2, 1), row(1003, 3, 13, 1)));

        HashMap<Integer, List<TblFacingOutlet>> applicable = dao.fetchData(0);
        assertEquals(1, applicable.get(1001).size());
        assertFalse(applicable.containsKey(1002));
        assertFalse(applicable.containsKey(1003));
    }
}
