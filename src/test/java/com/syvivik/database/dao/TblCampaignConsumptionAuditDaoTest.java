package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.syvivik.database.model.TblCampaignConsumptionAudit;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.ActiveStatusList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TblCampaignConsumptionAuditDaoTest {

    /** As CampaignConsumptionAuditActivity saves an audit of campaign 9. */
    private static TblCampaignConsumptionAudit audit(int projectId, int storeId) {
        TblCampaignConsumptionAudit a = new TblCampaignConsumptionAudit();
        a.setCampaignId(9);
        a.setCampaignName("Summer Display");
        a.setStoreId(storeId);
        a.setProjectId(projectId);
        a.setUserId(CurrentUserDetails.getUserId());
        a.setPreCamp("yes");
        a.setOnCamp("yes");
        a.setPostCamp("no");
        a.setGpsLocation("12.97,77.59");
        a.setCreatedDate(DateUtil.getMarketApiDateTimeFormatString(Calendar.getInstance().getTime()));
        return a;
    }

    /**
     * Project 501's assignment ended in 2020, so its later audit is discarded at upload; the audit of the same
     * campaign waiting in project 502 is still there to upload.
     */
    @Test
    public void discardingLateAuditKeepsOtherProjectsPendingAudit() {
        CurrentUserDetails.setUserId(101);
        new TblActiveInactiveDao().insertData(new Gson().fromJson("{\"userId\":101,\"projectId\":501,\"projectName\":\"North\","
                + "\"projectActive\":1,\"assignActive\":0,\"assignInactiveDate\":\"01-01-2020\"}", ActiveStatusList.class));
        TblCampaignConsumptionAuditDao dao = new TblCampaignConsumptionAuditDao();
        CurrentUserDetails.setProjectId(502);
        dao.updateAuditedData(audit(502, 1003));
        CurrentUserDetails.setProjectId(501);
        dao.updateAuditedData(audit(501, 1001));

        assertTrue(dao.fetchUnsentData().isEmpty());

        CurrentUserDetails.setProjectId(502);
        List<TblCampaignConsumptionAudit> unsent = dao.fetchUnsentData();
        assertEquals(1, unsent.size());
        assertEquals(1003, unsent.get(0).getStoreId());
    }
}
