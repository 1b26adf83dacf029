package com.syvivik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.syvivik.backend.BackEnd;
import com.syvivik.edge.Gac;
import com.syvivik.start.AppStart;
import com.syvivik.webservice.WebServiceGateway;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.MethodChannel;

/** The launcher path: SplashActivity opens the Flutter screen; the login data the Dart side hands over opens the project's menu screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @After
    public void stopBackEnd() { BackEnd.stop(); }

    @Test
    public void launcherOpensFlutterAndLoginDataOpensTheMenuScreen() throws Exception {
        String url = BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json"));
        System.setProperty(Gac.BASE_URL_KEY, url);
        Application app = RuntimeEnvironment.getApplication();
        AppStart host = new AppStart();
        host.installPlayServices();

        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        AppStart.idle(1100);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FlutterFragmentActivity.class.getName(), next.getComponent().getClassName());

        FlutterFragmentActivity flutter = Robolectric.buildActivity(FlutterFragmentActivity.class, next).setup().get();
        MethodChannel channel = new MethodChannel(flutter.getFlutterEngine().getDartExecutor(), "dev.flutter.example/b2bmodule");
        String login = new Gson().toJson(new WebServiceGateway().makeLoginRequest("asha.rao@example.com", "Field@123", false));
        host.call(channel, "save_user_details", AppStart.args("data", login));
        host.call(channel, "get_data", AppStart.args("inboundSyncData", AppStart.inbound(url)));
        assertTrue(String.valueOf(host.call(channel, "project_list", null)).contains("\"projectId\":501"));

        host.call(channel, "open_native", AppStart.args("screen", "Projects"));
        assertEquals(ReportingTypeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
