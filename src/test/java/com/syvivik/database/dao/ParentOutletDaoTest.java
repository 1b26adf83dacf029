package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syvivik.database.ParentDeviation;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParentOutletDaoTest {

    /** The first parent added on the device is listed without the day's visit deviation (parent id -1). */
    @Test
    public void firstAddedParentDoesNotTakeTheVisitDeviation() {
        ParentDeviation visit = new ParentDeviation();
        visit.setParentId(-1);
        visit.setProjectId(501);
        visit.setUserId(101);
        visit.setReasonId(3);
        visit.setRemarks("");
        visit.setGpsLocation("18.5204,73.8567");
        visit.setTransDateTime(DateUtil.getCurrentDateTime());
        new ParentDeviationDao().insertUpdateDeviation(visit);
        ParentOutlet parent = new ParentOutlet();
        parent.setParentOutletName("Sai Traders");
        parent.setParentOutletCode("Demo code");
        parent.setParentOutletClientCode("");
        parent.setParentOutletAddress("FC Road, Pune");
        parent.setParentOutletEmail("");
        parent.setParentOutletMobile("9800000001");
        parent.setParentOutletGPS("18.5204,73.8567");
        parent.setParentOutletProjectId(501);

        new ParentOutletDao().insertLocal(parent);

        List<ParentOutlet> parents = new ParentOutletDao().fetchParentOutletList(501);
        assertEquals(1, parents.size());
        assertNull(parents.get(0).getParentDeviation());
    }
}
