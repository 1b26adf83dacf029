package com.syvivik.activity;

import static com.syvivik.MainLooper.await;
import static com.syvivik.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvivik.R;
import com.syvivik.database.TblMerchandisingVisit;
import com.syvivik.database.dao.TblMerchandisingVisitDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Sync;
import com.syvivik.start.AppStart;
import com.syvivik.start.DeviceShadows;
import com.syvivik.util.FlutterUtils;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.webservice.WebServiceGateway;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The app's jobs that need the device (keystore, location, camera) on the start's device, against the back-end replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceShadows.Picture.class, DeviceShadows.Recorder.class, DeviceShadows.Surface.class, DeviceShadows.Decoder.class, DeviceShadows.Location.class})
public class DeviceJobsTest extends StartsDevice {
    private static final String ASHA = "asha.rao@example.com";

    /** Logs in and lets the Flutter home ask for the project, which starts the app's location updates. */
    private void loggedInAtTheStore() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        CurrentUserDetails.setProjectId(501);
        FlutterUtils.getInstance().initFlutterEngine(context); // as the splash screen does
        new MethodChannel(FlutterEngineCache.getInstance().get(FlutterUtils.ENGINE_ID).getDartExecutor(), "dev.flutter.example/b2bmodule")
                .invokeMethod("project_id", null);
        await(() -> CurrentUserDetails.getGpsLocation().equals("12.97165 77.5946"));
    }

    @Test
    public void loginKeepsTheUsersNameEncryptedWithTheKeystore() {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(ASHA, "Field@123", false, context));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(ASHA, SharedPreferenceUtil.getInstance().getUserName());
        String kept = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("USER_NAME", null);
        assertNotEquals(ASHA, kept);
    }

    @Test
    public void merchandisingVisitTakesTheStorePhotoAndUploadsTheVisitWithTheDevicesLocation() throws Exception {
        loggedInAtTheStore();
        MerchandisingVisitActivityNew merch = Robolectric.buildActivity(MerchandisingVisitActivityNew.class,
                new Intent(context, MerchandisingVisitActivityNew.class).putExtra("SELECTED_STORE_ID", 1001).putExtra("SELECTED_STORE_NAME", "Lakshmi General Stores")).setup().get();
        merch.findViewById(R.id.checkbox_merchandising_done).performClick(); // not done
        merch.findViewById(R.id.select_reason_button).performClick();
        idle();
        RecyclerView reasons = merch.findViewById(R.id.reasonNotDone);
        reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listItem).performClick(); // the first reason

        merch.findViewById(R.id.shutter_button_large).performClick();
        Intent camera = photoTaken(merch, false);
        File picture = new File(((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        assertNotNull(BitmapFactory.decodeFile(picture.getPath()));

        merch.findViewById(R.id.merchandising_store_continue_button).performClick();
        TblMerchandisingVisitDao visits = new TblMerchandisingVisitDao();
        await(() -> visits.fetchLocalVisitRecord(1001, 501, 0) != null && visits.fetchLocalVisitRecord(1001, 501, 0).getSentFlag() == 1);
        TblMerchandisingVisit saved = visits.fetchLocalVisitRecord(1001, 501, 0);
        assertTrue(saved.getStoreImageId() > 0); // the back end's visit id
        assertEquals("12.97165 77.5946", saved.getGPSLocation());
        assertEquals("data:image/jpeg;base64," + picture.getName(), saved.getStoreFrontImage());
    }

    /** The B2B token the Flutter module asks for after the Flutter login: the one the B2B login (authentication_token) has just refreshed. */
    @Test
    public void authenticationTokenAnswersTheTokenTheB2BLoginRefreshed() throws Exception {
        FlutterUtils.getInstance().initFlutterEngine(context);
        MethodChannel channel = new MethodChannel(FlutterEngineCache.getInstance().get(FlutterUtils.ENGINE_ID).getDartExecutor(), "dev.flutter.example/b2bmodule");
        AppStart dart = new AppStart();
        dart.call(channel, "save_user_details", AppStart.args("data", new Gson().toJson(new WebServiceGateway().makeLoginRequest("meera.nair@example.com", "Team@123", false))));
        assertTrue(String.valueOf(dart.call(channel, "authentication_token", null)).startsWith("b2b-104-")); // a B2B Orders user
    }
}
