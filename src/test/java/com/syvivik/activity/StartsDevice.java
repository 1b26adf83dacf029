package com.syvivik.activity;

import static com.syvivik.MainLooper.await;
import static com.syvivik.MainLooper.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.syvivik.R;
import com.syvivik.backend.BackEnd;
import com.syvivik.start.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Paths;

/** The start's device (keystore, location on with a GPS fix at the store, cameras, WorkManager) against the back-end replacement, for the tests of jobs that need it; and its camera's shutter. */
abstract class StartsDevice {
    static final String AT_THE_STORE = "12.971650 77.594600";
    final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void keyStore() {
        AppStart.keyStore();
    }

    @Before
    public void device() throws Exception {
        System.setProperty("base_url", BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json")));
        AppStart start = new AppStart();
        start.locationOn(AT_THE_STORE);
        start.startUp();
    }

    @After
    public void stopBackEnd() {
        BackEnd.stop();
        System.clearProperty("base_url");
    }

    /** The screen has opened the camera; the photo is taken (after a flip to the other camera, if asked), accepted and handed back to the screen; the camera's intent. */
    static Intent photoTaken(Activity caller, boolean flip) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(caller).getNextStartedActivityForResult();
        TakePhotoActivity photo = Robolectric.buildActivity(TakePhotoActivity.class, camera.intent).setup().get();
        if (flip) {
            photo.findViewById(R.id.flip_camera).performClick();
        }
        ViewGroup screen = (ViewGroup) ((ViewGroup) photo.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(0).performClick(); // a tap on the preview takes the photo
        idle();
        photo.findViewById(R.id.accept_selfie).performClick();
        await(photo::isFinishing);
        shadowOf(caller).receiveResult(camera.intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        idle();
        return camera.intent;
    }
}
