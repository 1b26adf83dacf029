package com.syvivik.backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.syvivik.R;
import com.syvivik.activity.CampaignConsumptionAuditActivity;
import com.syvivik.activity.NotificationActivity;
import com.syvivik.activity.ProjectDocumentActivity;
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
import java.util.ArrayList;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

/** A user's menus, campaigns to audit, notifications and documents after another user's login on the same device and the user's own again: each once. */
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
    public void menusCampaignsToAuditNotificationsAndDocumentsAreListedOnceAfterAUserSwitch() throws Exception {
        logIn("ravi.kumar@example.com", "Outlet@123");
        logOut();
        logIn("meera.nair@example.com", "Team@123"); // his team lead: the project's documents are hers too
        logOut();
        logIn("ravi.kumar@example.com", "Outlet@123");
        CurrentUserDetails.setProjectId(501); // his one project, opened
        Object menus = dart.call(channel, "all_menu_list", AppStart.args("userId", "103"));
        assertEquals(63, JsonParser.parseString(String.valueOf(menus)).getAsJsonObject().getAsJsonArray("allMenuList").size());
        CampaignConsumptionAuditActivity audit = Robolectric.buildActivity(CampaignConsumptionAuditActivity.class,
                new Intent(context, CampaignConsumptionAuditActivity.class).putExtra("SELECTED_STORE_ID", 1001)).setup().get(); // the store's Campaign Audit
        ListView campaigns = audit.findViewById(R.id.campaignList);
        assertEquals(1, campaigns.getAdapter().getCount());
        assertEquals("Winter Citrus Drive", ((TblCampaignConsumptionAudit) campaigns.getAdapter().getItem(0)).getCampaignName());
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get(); // the menu's Notifications tile
        assertEquals(1, ((RecyclerView) notifications.findViewById(R.id.notificationOptionList)).getAdapter().getItemCount());
        assertEquals(1, shown(Robolectric.buildActivity(ProjectDocumentActivity.class).setup().get(), "Price list 2026")); // the menu's Project Documents tile
        assertEquals(1, shown(Robolectric.buildActivity(ProjectDocumentActivity.class, new Intent(context, ProjectDocumentActivity.class)
                .putExtra("SELECTED_STORE_ID", 1001).putExtra("TARGET_ACTIVITY_NAME", "market_visit_activity")).setup().get(), "Display agreement")); // the store's Outlet Documents
    }

    /** How many views of the screen show the text. */
    private static int shown(Activity screen, String text) {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.size();
    }

    /** The Flutter home's Leaderboard tile: open_native_module opens the screen and answers the Dart side's call. */
    @Test
    public void openNativeModuleAnswersWhenItOpensTheScreen() throws Exception {
        logIn("ravi.kumar@example.com", "Outlet@123");
        CurrentUserDetails.setProjectId(501);
        dart.call(channel, "start_onCreate", null); // the home builds its menu options
        assertEquals(true, dart.call(channel, "open_native_module", AppStart.args("Corresponding_menu_obj", "{\"ProjectId\": 501, \"MenuId\": 44, \"MenuName\": \"Leaderboard\"}")));
    }
}
