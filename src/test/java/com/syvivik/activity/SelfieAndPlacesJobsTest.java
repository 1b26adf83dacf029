package com.syvivik.activity;

import static com.syvivik.MainLooper.await;
import static com.syvivik.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.backend.BackEnd;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.UserImageValidationDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Sync;
import com.syvivik.start.AppStart;
import com.syvivik.start.DeviceShadows;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The reference selfie (face detection and the face model's features) and the Nearby Outlets search, on the start's device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceShadows.Picture.class, DeviceShadows.Turn.class, DeviceShadows.Surface.class, DeviceShadows.Decoder.class, DeviceShadows.Location.class, DeviceShadows.Filter.class})
public class SelfieAndPlacesJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void keyStore() {
        AppStart.keyStore();
    }

    @Before
    public void device() throws Exception {
        System.setProperty("base_url", BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json")));
        AppStart start = new AppStart();
        start.locationOn("12.971650 77.594600");
        start.startUp();
    }

    @After
    public void stopBackEnd() {
        BackEnd.stop();
        System.clearProperty("base_url");
    }

    /** The user logged in on the project, with the face model downloaded (the file the model download leaves). */
    private void loggedInWithTheFaceModel(String user, String password, int project) throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(user, password, false, context));
        CurrentUserDetails.setProjectId(project);
        Files.write(new File(context.getDir("User_Reference", Context.MODE_PRIVATE), "face_feature.tflite").toPath(), new byte[]{1});
    }

    /** The screen has opened the front camera; the photo is taken (after a flip to the back camera, if asked), accepted and handed back to the screen. */
    private <T extends Activity> T selfieTaken(T caller, boolean flip) throws Exception {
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
        return caller;
    }

    @Test
    public void referenceSelfieFindsTheFaceAndIsSavedAndUploadedWithItsFeatures() throws Exception {
        loggedInWithTheFaceModel("asha.rao@example.com", "Field@123", 501);
        UserReferenceImageActivity reference = selfieTaken(referenceScreen(), false);
        reference.findViewById(R.id.saveBtn).performClick();
        assertEquals("Data saved successfully.", ShadowToast.getTextOfLatestToast());
        UserImageValidationDao images = new UserImageValidationDao();
        await(() -> images.getUnsentUserValidationImages().isEmpty());
        assertEquals(2048, images.getUserValidationImages(501, 1).get(0).getFaceFeatures().split(" ").length);
    }

    @Test
    public void referenceSelfieWithoutAFaceAsksToTryAgain() throws Exception {
        loggedInWithTheFaceModel("asha.rao@example.com", "Field@123", 501);
        selfieTaken(referenceScreen(), true); // the back camera's picture holds no face
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("Error in processing. Please try again.", ((TextView) error.findViewById(R.id.info_msg)).getText().toString());
    }

    @Test
    public void attendanceSelfieIsComparedWithTheReferenceSelfieAndItsMatchIsKept() throws Exception {
        loggedInWithTheFaceModel("kavya.iyer@example.com", "Target@123", 280);
        selfieTaken(referenceScreen(), false).findViewById(R.id.saveBtn).performClick();
        AttendanceActivityNew attendance = Robolectric.buildActivity(AttendanceActivityNew.class).setup().get();
        attendance.findViewById(R.id.attendance_status_button).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        ((RadioGroup) status.findViewById(R.id.dialog_radio_group)).getChildAt(0).performClick(); // Present, the project's only type
        status.findViewById(R.id.save_btn).performClick();
        attendance.findViewById(R.id.click_image_btn).performClick();
        selfieTaken(attendance, false);
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the comparison's "Processing..."
        attendance.findViewById(R.id.submit_button).performClick();
        TblAttendanceDao saved = new TblAttendanceDao();
        await(() -> saved.getLastAttendanceStatusDetail() != null && saved.fetchUnsentData().isEmpty());
        assertEquals(100, saved.getLastAttendanceStatusDetail().getValidationPercentage());
    }

    @Test
    public void nearbyOutletsListsThePlacesOfTheTypedTextNearestFirst() throws Exception {
        NearByPlaceActivityNew nearby = Robolectric.buildActivity(NearByPlaceActivityNew.class).setup().get();
        idle();
        ((EditText) nearby.findViewById(R.id.search_places_et)).setText("MG Road");
        RecyclerView list = nearby.findViewById(R.id.search_result_rv);
        await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_items_nearby_places_store_name_tv);
        assertEquals("Lakshmi General Stores", first.getText().toString());
        assertTrue(list.getAdapter().getItemCount() >= 2);
    }

    private UserReferenceImageActivity referenceScreen() {
        return Robolectric.buildActivity(UserReferenceImageActivity.class).setup().get();
    }
}
