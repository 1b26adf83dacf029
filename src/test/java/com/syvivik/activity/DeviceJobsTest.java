package com.syvivik.activity;

import static com.syvivik.MainLooper.await;
import static com.syvivik.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvivik.R;
import com.syvivik.database.TblMerchandisingVisit;
import com.syvivik.database.dao.TblMerchandisingVisitDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.HttpUrl;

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

    /** A clip of a POSM recorded on a merchandising visit (the project takes clips there) goes up with the visit's own details: the POSM's reason as its description, its campaign, the user's place and the device. */
    @Test
    public void merchandisingClipIsUploadedWithTheVisitsDetails() throws Exception {
        loggedInAtTheStore();
        CurrentUserDetails.setPlace("Bengaluru"); // as the user's last address lookup sets it
        MerchandisingVisitActivityNew merch = Robolectric.buildActivity(MerchandisingVisitActivityNew.class,
                new Intent(context, MerchandisingVisitActivityNew.class).putExtra("SELECTED_STORE_ID", 1001).putExtra("SELECTED_STORE_NAME", "Lakshmi General Stores")).setup().get();
        merch.getProjectDetail().setVideoFlagMerchandising(1);
        merch.findViewById(R.id.shutter_button_large).performClick();
        photoTaken(merch, false);
        merch.findViewById(R.id.merchandising_store_continue_button).performClick();
        idle();
        tap(merch, "Summer Mango Fest");
        tap(merch, "Shelf strip");
        merch.findViewById(R.id.video_button_pop).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(merch).getNextStartedActivityForResult();
        File clip = new File(((android.net.Uri) camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath(), "VIDEO_.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 8}); // as the video camera writes it
        shadowOf(merch).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        tap(merch, "POP reason");
        tap(merch, "Enough stock");
        ((EditText) merch.findViewById(R.id.pop_quantity)).setText("2");
        tap(merch, "Save and continue");

        String answered = "onResponse: URL-> "; // the app logs the upload's address when it is answered
        await(() -> ShadowLog.getLogsForTag("hi").stream().anyMatch(log -> log.msg.startsWith(answered)));
        HttpUrl upload = HttpUrl.get(ShadowLog.getLogsForTag("hi").stream().filter(log -> log.msg.startsWith(answered)).findFirst().get().msg.substring(answered.length()));
        assertEquals("Enough stock", upload.queryParameter("desc"));
        assertEquals("91", upload.queryParameter("campaignId"));
        assertEquals("Bengaluru", upload.queryParameter("city"));
        assertEquals(Gac.getInstance().deviceName(), upload.queryParameter("deviceType"));
        assertEquals("", upload.queryParameter("firebaseToken"));
    }

    /** Taps the shown view with that text, as the user does: its nearest parent that takes a tap, or the list's row through its list. */
    private static void tap(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View v = shownWith(root, text);
        assertNotNull("no view " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        if (!v.hasOnClickListeners() && v.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), list.getItemIdAtPosition(list.getPositionForView(v)));
        } else {
            v.performClick();
        }
        idle();
    }

    /** The shown view under v that shows that text. */
    private static View shownWith(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownWith(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
