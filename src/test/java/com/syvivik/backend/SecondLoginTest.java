package com.syvivik.backend;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.syvivik.database.dao.TblCampaignConsumptionAuditDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblNotifyDao;
import com.syvivik.database.model.TblCampaignConsumptionAudit;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Sync;
import com.syvivik.webservice.WebServiceGateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.List;

/** A user's masters and notifications after another user's login on the same device and the user's own again: each once. */
@RunWith(RobolectricTestRunner.class)
public class SecondLoginTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackEnd() throws Exception {
        System.setProperty("base_url", BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json")));
    }

    @After
    public void stopBackEnd() {
        BackEnd.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void menusCampaignsToAuditAndNotificationsAreKeptOnceAfterAUserSwitch() {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("asha.rao@example.com", "Field@123", false, context));
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("vikram.shah@example.com", "Lead@123", false, context));
        new WebServiceGateway().fetchNotifyListForUser(102, 0);
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("asha.rao@example.com", "Field@123", false, context));
        new WebServiceGateway().fetchNotifyListForUser(101, 0);
        assertEquals(1, new TblNotifyDao().fetchPushNotifications(101, 501).size());
        CurrentUserDetails.setProjectId(501);
        assertEquals(11, new TblMenusDao().fetchMenuList(101, 501).size());
        List<TblCampaignConsumptionAudit> audits = new TblCampaignConsumptionAuditDao().fetchCampaignAuditList(1001);
        assertEquals(1, audits.size());
        assertEquals("Winter Citrus Drive", audits.get(0).getCampaignName());
    }
}
