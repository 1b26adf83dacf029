package com.syvivik.backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.syvivik.R;
import com.syvivik.activity.CampaignConsumptionAuditActivity;
import com.syvivik.activity.NotificationActivity;
import com.syvivik.activity.SplashActivity;
import com.syvivik.database.model.TblCampaignConsumptionAudit;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.start.AppStart;
import com.syvivik.util.FlutterUtils;
import com.syvivik.webservice.WebServiceGateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

/** A user's menus, campaigns to audit and notifications after another user's login on the same device and the user's own again: each once. */
@RunWith(RobolectricTestRunner.class)
public class SecondLoginTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final AppStart dart = new AppStart();
    private String url;
    private MethodChannel channel;

    @Before
    public void startBackEnd() throws Exception {
        url = BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json"));
        System.setProperty("base_url", url);
        FlutterUtils.getInstance().initFlutterEngine(context);
        channel = new MethodChannel(FlutterEngineCache.getInstance().get(FlutterUtils.ENGINE_ID).getDartExecutor(), "dev.flutter.example/b2bmodule");
    }

    @After
    public void stopBackEnd() {
        BackEnd.stop();
        System.clearProperty("base_url");
    }

    /** The Dart side's login: the app's login request, then the user's data and the inbound masters handed over. */
    private void logIn(String user, String password) throws Exception {
        dart.call(channel, "save_user_details", AppStart.args("data", new Gson().toJson(new WebServiceGateway().makeLoginRequest(user, password, false))));
        dart.call(channel, "get_data", AppStart.args("inboundSyncData", AppStart.inbound(url)));
    }

    /** The Dart side's logout: the app goes back to its splash screen, where the next user logs in. */
    private void logOut() {
        dart.call(channel, "logout", null);
        assertEquals(SplashActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menusCampaignsToAuditAndNotificationsAreListedOnceAfterAUserSwitch() throws Exception {
        logIn("asha.rao@example.com", "Field@123");
        logOut();
        logIn("vikram.shah@example.com", "Lead@123");
        logOut();
        logIn("asha.rao@example.com", "Field@123");
        CurrentUserDetails.setProjectId(501); // her one project, opened
        Object menus = dart.call(channel, "all_menu_list", AppStart.args("userId", "101"));
        assertEquals(11, JsonParser.parseString(String.valueOf(menus)).getAsJsonObject().getAsJsonArray("allMenuList").size());
        CampaignConsumptionAuditActivity audit = Robolectric.buildActivity(CampaignConsumptionAuditActivity.class,
                new Intent(context, CampaignConsumptionAuditActivity.class).putExtra("SELECTED_STORE_ID", 1001)).setup().get(); // the store's Campaign Audit
        ListView campaigns = audit.findViewById(R.id.campaignList);
        assertEquals(1, campaigns.getAdapter().getCount());
        assertEquals("Winter Citrus Drive", ((TblCampaignConsumptionAudit) campaigns.getAdapter().getItem(0)).getCampaignName());
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get(); // the menu's Notifications tile
        assertEquals(1, ((RecyclerView) notifications.findViewById(R.id.notificationOptionList)).getAdapter().getItemCount());
    }
}
