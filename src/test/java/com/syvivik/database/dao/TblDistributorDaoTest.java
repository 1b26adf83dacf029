package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;

import com.syvivik.database.TblDistributor;
import com.syvivik.edge.CurrentUserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TblDistributorDaoTest {

    private static TblDistributor distributor(int projectId) {
        TblDistributor d = new TblDistributor();
        d.setDistributorId(7);
        d.setCode(70);
        d.setName("Metro Traders");
        d.setProjectId(projectId);
        d.setStoreId(0);
        d.setStoreIdGroup("4,9");
        d.setGps("12.97,77.59");
        return d;
    }

    /** A distributor serving two projects keeps its row in the other project when a new store is added to it. */
    @Test
    public void addingStoreKeepsDistributorInOtherProject() {
        TblDistributorDao dao = new TblDistributorDao();
        dao.insertDistributorLocal(Arrays.asList(distributor(501), distributor(502)));

        CurrentUserDetails.setProjectId(501);
        dao.updateDistributorTable(Collections.singletonList(distributor(501)), 12);
        assertEquals("7", dao.fetchAllDistributors(12, 501));

        CurrentUserDetails.setProjectId(502);
        assertEquals(Collections.singletonList(7), dao.fetchDistributorIdList());
    }
}
