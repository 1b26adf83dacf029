package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.syvivik.database.TblReason;
import com.syvivik.edge.CurrentUserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TblReasonDaoTest {

    /** A reason changed on a later sync is listed once with its new text; one removed is no longer listed. */
    @Test
    public void aLaterSyncUpdatesAndRemovesAReason() {
        CurrentUserDetails.setProjectId(501);
        TblReasonDao dao = new TblReasonDao();
        dao.insertUpdateDelete(reason("Store closed", 1));
        assertEquals(1, dao.fetchReasonList(7).size());

        dao.insertUpdateDelete(reason("Store closed today", 1));
        List<TblReason> reasons = dao.fetchReasonList(7);
        assertEquals(1, reasons.size());
        assertEquals("Store closed today", reasons.get(0).getReasonDescription());

        dao.insertUpdateDelete(reason("Store closed today", 0));
        assertEquals(0, dao.fetchReasonList(7).size());
    }

    private List<TblReason> reason(String description, int status) {
        return Collections.singletonList(new Gson().fromJson("{\"projectId\": 501, \"reasonId\": 89, \"reasonDescription\": \""
                + description + "\", \"reasonType\": 7, \"sequenceId\": 1, \"campaignId\": 0, \"status\": " + status + "}", TblReason.class));
    }
}
