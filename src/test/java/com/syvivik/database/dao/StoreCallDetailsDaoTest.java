package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;

import com.syvivik.database.StoreCallDetails;
import com.syvivik.edge.CurrentUserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreCallDetailsDaoTest {

    /** As DialogUtil builds it when a call to store 1001 ends. */
    private static StoreCallDetails call(String callTime) {
        StoreCallDetails c = new StoreCallDetails();
        c.setUserId(CurrentUserDetails.getUserId());
        c.setStoreId(1001);
        c.setCallTime(callTime);
        c.setCallDuration("00:02:10");
        c.setGpsLocation("12.97,77.59");
        c.setProjectId(CurrentUserDetails.getProjectId());
        c.setSource("APP");
        c.setDeviceType("Android");
        c.setAppVersion(1);
        return c;
    }

    /** A second call to the same store, saved while the first one is being uploaded, still waits for upload. */
    @Test
    public void callSavedDuringUploadStaysUnsent() {
        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(501);
        StoreCallDetailsDao dao = new StoreCallDetailsDao();
        dao.insertMasterLocal(call("2024-05-06 10:15:00"));

        List<StoreCallDetails> batch = dao.fetchUnsentData();
        dao.insertMasterLocal(call("2024-05-06 10:40:00"));
        dao.updateLocal(batch.get(0));

        List<StoreCallDetails> unsent = dao.fetchUnsentData();
        assertEquals(1, unsent.size());
        assertEquals("2024-05-06 10:40:00", unsent.get(0).getCallTime());
    }
}
