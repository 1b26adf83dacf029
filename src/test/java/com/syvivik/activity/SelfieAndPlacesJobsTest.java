package com.syvivik.activity;

import static com.syvivik.MainLooper.await;
import static com.syvivik.MainLooper.idle;
import static com.syvivik.MainLooper.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvivik.R;
import com.syvivik.database.TblAttendanceType;
import com.syvivik.database.TblStores;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.TblAttendanceTypeDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.UserImageValidationDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Sync;
import com.syvivik.fragment.BottomSheetFragment;
import com.syvivik.start.DeviceShadows;
import com.syvivik.util.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The reference selfie (the face model the menu downloads, face detection and the model's features), the attendance selfie compared with it, and a place of the Nearby Outlets search added as an outlet (a search finding nothing shows no rows; directions asked where the device knows no address show a message), on the start's device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceShadows.Picture.class, DeviceShadows.Turn.class, DeviceShadows.Surface.class, DeviceShadows.Decoder.class, DeviceShadows.Location.class, DeviceShadows.Filter.class})
public class SelfieAndPlacesJobsTest extends StartsDevice {

    private void logIn(String user, String password, int project) {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(user, password, false, context));
        CurrentUserDetails.setProjectId(project);
    }

    /**
     * Kavya logged in on her project, whose attendance validates faces: its menu has the face model downloaded (WorkManager's
     * MODEL_DOWNLOAD work), and back on the menu she is asked for her reference selfie; its OK opens the reference screen.
     */
    private UserReferenceImageActivity referenceScreenFromTheMenu() throws Exception {
        logIn("kavya.iyer@example.com", "Target@123", 280);
        ActivityController<ReportingTypeActivity> menu = Robolectric.buildActivity(ReportingTypeActivity.class).setup();
        await(() -> DeviceUtils.checkIfFilePresent("User_Reference", "face_feature.tflite")); // the work, run in-process, has saved the model
        menu.pause().resume(); // she comes back to the menu
        ShadowDialog.getLatestDialog().findViewById(R.id.action_submit).performClick();
        return Robolectric.buildActivity(UserReferenceImageActivity.class, shadowOf(menu.get()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void referenceSelfieFindsTheFaceAndIsSavedAndUploadedWithItsFeatures() throws Exception {
        UserReferenceImageActivity reference = referenceScreenFromTheMenu();
        photoTaken(reference, false);
        reference.findViewById(R.id.saveBtn).performClick();
        assertEquals("Data saved successfully.", ShadowToast.getTextOfLatestToast());
        UserImageValidationDao images = new UserImageValidationDao();
        await(() -> images.getUnsentUserValidationImages().isEmpty());
        assertEquals(2048, images.getUserValidationImages(280, 1).get(0).getFaceFeatures().split(" ").length);
    }

    @Test
    public void referenceSelfieWithoutAFaceAsksToTryAgain() throws Exception {
        photoTaken(referenceScreenFromTheMenu(), true); // the back camera's picture holds no face
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("Error in processing. Please try again.", ((TextView) error.findViewById(R.id.info_msg)).getText().toString());
    }

    /** Kavya's reference selfie saved, then her Present on Attendance with a selfie (of her own face, or of someone else's) compared with it. */
    private AttendanceActivityNew attendanceSelfieCompared(boolean someoneElse) throws Exception {
        UserReferenceImageActivity reference = referenceScreenFromTheMenu();
        photoTaken(reference, false);
        reference.findViewById(R.id.saveBtn).performClick();
        AttendanceActivityNew attendance = Robolectric.buildActivity(AttendanceActivityNew.class).setup().get();
        attendance.findViewById(R.id.attendance_status_button).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        ((RadioGroup) status.findViewById(R.id.dialog_radio_group)).getChildAt(0).performClick(); // Present, the project's only type
        status.findViewById(R.id.save_btn).performClick();
        attendance.findViewById(R.id.click_image_btn).performClick();
        DeviceShadows.Picture.someoneElse = someoneElse;
        try {
            photoTaken(attendance, false);
        } finally {
            DeviceShadows.Picture.someoneElse = false;
        }
        await(() -> !ShadowDialog.getLatestDialog().isShowing() || ShadowDialog.getLatestDialog().findViewById(R.id.info_msg) != null); // the comparison's "Processing..." closed, or its answer shown
        return attendance;
    }

    /** Submits the attendance; the match kept with the saved and uploaded attendance. */
    private int submittedMatch(AttendanceActivityNew attendance) throws Exception {
        attendance.findViewById(R.id.submit_button).performClick();
        TblAttendanceDao saved = new TblAttendanceDao();
        await(() -> saved.getLastAttendanceStatusDetail() != null && saved.fetchUnsentData().isEmpty());
        return saved.getLastAttendanceStatusDetail().getValidationPercentage();
    }

    @Test
    public void attendanceSelfieIsComparedWithTheReferenceSelfieAndItsMatchIsKept() throws Exception {
        assertEquals(100, submittedMatch(attendanceSelfieCompared(false)));
    }

    @Test
    public void attendanceSelfieOfSomeoneElseDoesNotMatchAndItsScoreIsUnderTheCutoff() throws Exception {
        AttendanceActivityNew attendance = attendanceSelfieCompared(true);
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals("Your attendance image doesn’t match with your reference image. Do you want to take another Image?", ((TextView) answer.findViewById(R.id.info_msg)).getText().toString());
        answer.findViewById(R.id.action_cancel).performClick(); // NO: keeps this selfie
        int match = submittedMatch(attendance);
        assertTrue("score " + match, match > 0 && match < 80);
    }

    /** Her project's sign-out asks a selfie and no remark: after her Present, the sign-out selfie is compared with the reference selfie, and the sign-out is kept with its own match. */
    @Test
    public void signOutSelfieIsComparedAndTheSignOutKeepsItsMatch() throws Exception {
        assertEquals(100, submittedMatch(attendanceSelfieCompared(false)));
        new TblAttendanceTypeDao().insertMasterLocal(Collections.singletonList(new Gson().fromJson(
                "{projectId:280,attendanceId:66,attendanceStatus:'Sign Out',presentFlag:1,signOut:1,imageMandatory:1,futureAttendance:0,status:1}", TblAttendanceType.class)));
        AttendanceActivityNew attendance = Robolectric.buildActivity(AttendanceActivityNew.class).setup().get(); // the screen opened again
        attendance.findViewById(R.id.sign_out_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
        photoTaken(attendance, false);
        TblAttendanceDao saved = new TblAttendanceDao();
        await(() -> saved.getLastSignOutDetail() != null);
        assertEquals(100, saved.getLastSignOutDetail().getValidationPercentage());
    }

    @Test
    public void aPlaceOfTheNearbyOutletsSearchIsAddedAsAnOutletAtThePlacesPosition() throws Exception {
        logIn("suresh.menon@example.com", "Team@123", 501);
        CurrentUserDetails.setGpsLocation(AT_THE_STORE); // his own fix, as the app's location updates keep it
        TeamAttendanceActivity team = Robolectric.buildActivity(TeamAttendanceActivity.class).setup().get(); // his Team Attendance, marked first
        team.findViewById(R.id.ll_capture).performClick();
        photoTaken(team, false);
        team.findViewById(R.id.btn_save).performClick();
        NearByPlaceActivityNew nearby = Robolectric.buildActivity(NearByPlaceActivityNew.class).setup().get();
        ((EditText) nearby.findViewById(R.id.search_places_et)).setText("Anand");
        RecyclerView places = nearby.findViewById(R.id.search_result_rv);
        await(() -> places.getAdapter().getItemCount() > 0);
        View place = laidOut(places).getChildAt(0);
        assertEquals("Anand Provision Store", ((TextView) place.findViewById(R.id.rv_items_nearby_places_store_name_tv)).getText().toString());
        assertEquals("Anand Provision Store, 28 Brigade Road, Bengaluru, Karnataka 560025, India", ((TextView) place.findViewById(R.id.rv_items_nearby_places_store_address_tv)).getText().toString());
        place.findViewById(R.id.rv_items_nearby_places_add_store_ib).performClick();
        idle();
        AddStoreActivity outlet = Robolectric.buildActivity(AddStoreActivity.class, shadowOf(nearby).getNextStartedActivity()).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the city of the position
        assertEquals(View.GONE, outlet.findViewById(R.id.store_image).getVisibility()); // with the place's position no outlet picture is asked
        ((EditText) outlet.findViewById(R.id.owner_name)).setText("K. Anand");
        ViewGroup attributes = outlet.findViewById(R.id.attribute_layout);
        for (int i = 0; i < attributes.getChildCount(); i++) { // Channel, Outlet Category, Class: the first of each
            ViewGroup attribute = (ViewGroup) attributes.getChildAt(i);
            for (int j = 0; j < attribute.getChildCount(); j++) {
                if (attribute.getChildAt(j).hasOnClickListeners()) { // the field beside the label
                    attribute.getChildAt(j).performClick();
                }
            }
            Dialog choices = ShadowDialog.getLatestDialog();
            laidOut(choices.findViewById(R.id.recycler_view_dialog)).getChildAt(0).findViewById(R.id.rb_select).performClick();
            choices.findViewById(R.id.ok_action).performClick();
        }
        outlet.findViewById(R.id.add_store).performClick();
        TblStoresDao stores = new TblStoresDao();
        await(() -> stores.fetchStoreList().size() == 2); // his store and the outlet saved
        TblStores saved = stores.fetchStoreList().stream().filter(store -> store.getStoreName().equals("Anand Provision Store")).findFirst().get();
        assertEquals("12.9719 77.6073", saved.getStoreGps()); // the place's position, not his own
    }

    @Test
    public void aNearbyOutletsSearchThatFindsNothingLeavesNoRowsOfTheLastSearch() throws Exception {
        logIn("ravi.kumar@example.com", "Outlet@123", 501);
        NearByPlaceActivityNew nearby = Robolectric.buildActivity(NearByPlaceActivityNew.class).setup().get();
        EditText search = nearby.findViewById(R.id.search_places_et);
        RecyclerView places = nearby.findViewById(R.id.search_result_rv);
        search.setText("Anand");
        await(() -> laidOut(places).getChildCount() == 1);
        search.setText("Zzyzx");
        await(() -> laidOut(places).getChildCount() == 0); // the Anand row is gone with its data
        search.setText("Anand");
        await(() -> laidOut(places).getChildCount() == 1);
    }

    @Test
    public void aPlacesSearchOfTheCentreSheetThatFindsNothingLeavesNoRowsOfTheLastSearch() throws Exception {
        logIn("ravi.kumar@example.com", "Outlet@123", 501);
        NearByPlaceActivityNew nearby = Robolectric.buildActivity(NearByPlaceActivityNew.class).setup().get();
        nearby.findViewById(R.id.tv_location).performClick();
        idle();
        Dialog sheet = ((BottomSheetFragment) nearby.getSupportFragmentManager().findFragmentByTag("BottomSheetFragment")).getDialog();
        EditText search = sheet.findViewById(R.id.et_search);
        RecyclerView places = sheet.findViewById(R.id.recycler_search);
        search.setText("Indiranagar");
        await(() -> laidOut(places).getChildCount() == 1);
        search.setText("Zzyzx");
        await(() -> laidOut(places).getChildCount() == 0); // the Indiranagar row is gone with its data
    }

    @Test
    public void directionsToAPlaceAskedWhereTheDeviceKnowsNoAddressShowAMessage() throws Exception {
        logIn("ravi.kumar@example.com", "Outlet@123", 501);
        CurrentUserDetails.setGpsLocation(AT_THE_STORE);
        NearByPlaceActivityNew nearby = Robolectric.buildActivity(NearByPlaceActivityNew.class).setup().get();
        RecyclerView places = nearby.findViewById(R.id.search_result_rv);
        ((EditText) nearby.findViewById(R.id.search_places_et)).setText("Anand");
        await(() -> laidOut(places).getChildCount() == 1);
        assertNull(ShadowToast.getLatestToast());
        places.getChildAt(0).findViewById(R.id.rv_items_nearby_places_navigate_to_dest_ib).performClick(); // the host's Geocoder answers no address
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(nearby.getString(R.string.err_msg_api_call_default), ShadowToast.getTextOfLatestToast());
    }
}
