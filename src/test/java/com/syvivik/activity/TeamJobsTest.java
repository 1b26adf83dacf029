package com.syvivik.activity;

import static com.syvivik.MainLooper.await;
import static com.syvivik.MainLooper.idle;
import static com.syvivik.MainLooper.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.backend.BackEnd;
import com.syvivik.database.TblAttendance;
import com.syvivik.database.dao.TLPlannedStoreDao;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.jointCall.JointCallDao;
import com.syvivik.database.model.MarketActivityStoreN;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Sync;
import com.syvivik.fragment.BeatFragment;
import com.syvivik.fragment.TLBeatFragment;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.database.TblStoreCustomAttributes;
import com.syvivik.edge.Gac;
import com.syvivik.webservice.apimodel.BeatPlan;
import com.syvivik.webservice.apimodel.BeatPlanConfig;
import com.syvivik.webservice.apimodel.BeatPlanRequest;
import com.syvivik.webservice.apimodel.DateWiseBeatPlan;
import com.syvivik.webservice.apimodel.UploadBeatPlan;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlCustomerSalesData;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlMonthlyDataRequest;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlRemarksMonthlySaleDataModel;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The team lead's jobs on their screens, against the back-end replacement. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void logInTheTeamLead() throws Exception {
        System.setProperty("base_url", BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json")));
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("vikram.shah@example.com", "Lead@123", false, context));
        CurrentUserDetails.setProjectId(501);
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stopBackEnd() {
        BackEnd.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void teamAttendanceWithTheTickedMemberIsSavedAndUploaded() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(context.getDir("Images", Context.MODE_PRIVATE), "media.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        TeamAttendanceActivity team = Robolectric.buildActivity(TeamAttendanceActivity.class).setup().get();
        RecyclerView members = team.findViewById(R.id.rl_users);
        await(() -> members.getChildCount() == 2);
        members.getChildAt(1).findViewById(R.id.cb_marked).performClick(); // Asha; the lead is ticked already
        team.findViewById(R.id.ll_capture).performClick();
        shadowOf(team).receiveResult(shadowOf(team).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        team.findViewById(R.id.btn_save).performClick();

        TblAttendanceDao attendance = new TblAttendanceDao();
        await(() -> attendance.fetchTeamAttendanceUnsentData().isEmpty());
        TblAttendance saved = attendance.getLastAttendanceStatusDetail();
        assertEquals("102,101", saved.getSelectedUsers());
        assertEquals(1, saved.getSentFlag());
    }

    @Test
    public void teamAttendanceLeavesOutTheFirstMemberUntickedAgain() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("meera.nair@example.com", "Team@123", false, context)); // her list has not herself
        CurrentUserDetails.setProjectId(501);
        try (FileOutputStream out = new FileOutputStream(new File(context.getDir("Images", Context.MODE_PRIVATE), "media.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        TeamAttendanceActivity team = Robolectric.buildActivity(TeamAttendanceActivity.class).setup().get();
        RecyclerView members = team.findViewById(R.id.rl_users);
        await(() -> laidOut(members).getChildCount() > 2); // by first name, Vikram last
        members.getChildAt(0).findViewById(R.id.cb_marked).performClick(); // the first member ticked
        members.getChildAt(0).findViewById(R.id.cb_marked).performClick(); // and unticked again
        members.getChildAt(members.getChildCount() - 1).findViewById(R.id.cb_marked).performClick(); // Vikram
        team.findViewById(R.id.ll_capture).performClick();
        shadowOf(team).receiveResult(shadowOf(team).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        team.findViewById(R.id.btn_save).performClick();

        TblAttendanceDao attendance = new TblAttendanceDao();
        await(() -> attendance.fetchTeamAttendanceUnsentData().isEmpty());
        assertEquals("102", attendance.getLastAttendanceStatusDetail().getSelectedUsers());
    }

    /** TL remarks: a remark pasted in one go into a falling month that has none yet is uploaded with its text. */
    @Test
    public void tlRemarkPastedIntoAMonthWithoutOneIsUploaded() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("rohan.mehta@example.com", "Dealer@123", false, context));
        CurrentUserDetails.setProjectId(2);
        TblStoreCustomAttributes degrowing = new TblStoreCustomAttributes();
        degrowing.setCustomAttributeId(70);
        degrowing.setCustomAttributeValue("Degrowing");
        TlRemarksActivity remarks = Robolectric.buildActivity(TlRemarksActivity.class, new Intent(context, TlRemarksActivity.class).putExtra("SELECTED_STORE_ID", 2001)
                .putParcelableArrayListExtra("UNPLANNED_STORE_LIST_DETAILS", new ArrayList<>(Collections.singletonList(degrowing)))).setup().get();
        await(() -> remarks.findViewById(R.id.empty_list_message).getVisibility() == View.VISIBLE); // the back end's months, none with a remark
        TlCustomerSalesData january = new Gson().fromJson("{monthName: 'Jan', monthId: 1, thisYearYTD: 70, prevYearYTD: 80, perGrowth: -12.5}", TlCustomerSalesData.class);
        ReflectionHelpers.setField(remarks, "tlCustomerSalesDataList", new ArrayList<>(Collections.singletonList(january))); // the store's January sales fell
        remarks.createTable();
        ((EditText) remarks.findViewById(100000 + 1)).setText("Road works outside the shop"); // pasted: one change
        ((EditText) remarks.findViewById(R.id.tl_action_plan)).setText("Weekly visit");
        ((EditText) remarks.findViewById(R.id.tl_previous_action_plan)).setText("Monthly visit");
        remarks.findViewById(R.id.save_button).performClick();
        await(remarks::isFinishing);
        TlRemarksMonthlySaleDataModel saved = Gac.getInstance().getApiClient().getTlMonthlyData(new TlMonthlyDataRequest(Gac.getInstance().appVersion(), "rohan.mehta@example.com", 107, 2, 2001))
                .execute().body().getTlRemarksMonthlySaleData();
        assertEquals("Road works outside the shop", saved.getTlMonthlySalesData().get(0).getRemarks());
    }

    @Test
    public void jointCallWithTheReportingHeadAndAStoreIsUploaded() throws Exception {
        JointCallActivityNew call = Robolectric.buildActivity(JointCallActivityNew.class).setup().get();
        await(() -> call.findViewById(R.id.select_rh_radio) != null);
        call.findViewById(R.id.select_rh_radio).performClick();
        await(() -> call.findViewById(R.id.in_time).isEnabled());
        for (int[] time : new int[][]{{R.id.in_time, 9}, {R.id.out_time, 11}}) {
            call.findViewById(time[0]).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(time[1], 30);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        call.findViewById(R.id.btn_next).performClick();
        await(() -> call.findViewById(R.id.select_store) != null);
        call.findViewById(R.id.select_store).performClick();
        call.findViewById(R.id.btn_next).performClick();
        await(() -> call.findViewById(R.id.click_image) != null);
        call.findViewById(R.id.click_image).performClick();
        shadowOf(call).receiveResult(shadowOf(call).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        call.findViewById(R.id.rh_finish).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // Submit

        JointCallDao calls = new JointCallDao();
        await(() -> calls.getUnsentData().isEmpty());
        assertEquals(1, calls.fetchJointCalls().size());
    }

    @Test
    public void jointCallInTimeChangedAfterComingBackToTheReportingHeadIsSaved() throws Exception {
        JointCallActivityNew call = atTheStores();
        call.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // back to the reporting head
        await(() -> call.findViewById(R.id.select_rh_radio) != null && call.findViewById(R.id.in_time).isEnabled());
        pickTime(call, R.id.in_time, 10);
        pickTime(call, R.id.out_time, 11);
        call.findViewById(R.id.btn_next).performClick();
        await(() -> call.findViewById(R.id.select_store) != null);
        assertEquals("10:30", call.getJointCallObj().getInTime());
    }

    @Test
    public void jointCallWhosePhotoWasCancelledIsNotOfferedForSubmit() throws Exception {
        JointCallActivityNew call = atTheStores();
        call.findViewById(R.id.select_store).performClick();
        call.findViewById(R.id.btn_next).performClick();
        await(() -> call.findViewById(R.id.click_image) != null);
        call.findViewById(R.id.click_image).performClick();
        shadowOf(call).receiveResult(shadowOf(call).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null); // no photo taken
        shadowOf(Looper.getMainLooper()).idle();
        call.findViewById(R.id.rh_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click, in any test, once this frame has run
        assertEquals(call.getString(R.string.joint_call_incomplete_alert_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** A joint call with the reporting head from 9:30 to 11:30, on its stores' page. */
    private static JointCallActivityNew atTheStores() throws Exception {
        JointCallActivityNew call = Robolectric.buildActivity(JointCallActivityNew.class).setup().get();
        await(() -> call.findViewById(R.id.select_rh_radio) != null);
        call.findViewById(R.id.select_rh_radio).performClick();
        await(() -> call.findViewById(R.id.in_time).isEnabled());
        pickTime(call, R.id.in_time, 9);
        pickTime(call, R.id.out_time, 11);
        call.findViewById(R.id.btn_next).performClick();
        await(() -> call.findViewById(R.id.select_store) != null);
        return call;
    }

    /** Sets the time view's picker to the hour and half past, then OK. */
    private static void pickTime(JointCallActivityNew call, int view, int hour) {
        call.findViewById(view).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void beatPlanMadeOnTheCalendarIsUploaded() throws Exception {
        BeatManagementActivity beat = Robolectric.buildActivity(BeatManagementActivity.class).setup().get();
        await(() -> beat.findViewById(R.id.beat_outlet).isShown()); // the project's config allows beats by outlet
        beat.findViewById(R.id.beat_outlet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BeatFragment plan = (BeatFragment) beat.getSupportFragmentManager().findFragmentByTag("BeatFragment");
        Calendar today = Calendar.getInstance();
        plan.onSetDate(R.id.from_date, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        plan.onSetDate(R.id.to_date, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        beat.findViewById(R.id.show_beat).performClick();
        RecyclerView stores = beat.findViewById(R.id.store_recycler_view);
        await(() -> stores.getChildCount() > 1);
        stores.getChildAt(1).findViewById(R.id.select).performClick(); // the first outlet, under the header row
        beat.findViewById(R.id.save).performClick();
        GridView days = beat.findViewById(R.id.calendar_grid);
        await(() -> days.getChildCount() == 42); // the month's cells are laid out
        int cell = 0;
        String day = DateUtil.getMarketApiDateFormatString(today.getTime());
        while (!DateUtil.getMarketApiDateFormatString((Date) days.getAdapter().getItem(cell)).equals(day)) cell++;
        days.performItemClick(days.getChildAt(cell), cell, cell);
        beat.findViewById(R.id.save).performClick();
        beat.findViewById(R.id.submit).performClick();

        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.info_msg) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info_msg)).getText().toString().endsWith("uploaded successfully."));
    }

    @Test
    public void previousMonthPlansThatDoNotComeLeaveTheBeatScreensTouchable() throws Exception {
        BeatManagementActivity beat = Robolectric.buildActivity(BeatManagementActivity.class).setup().get();
        await(() -> beat.findViewById(R.id.beat_outlet).isShown());
        beat.findViewById(R.id.beat_outlet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BeatFragment plan = (BeatFragment) beat.getSupportFragmentManager().findFragmentByTag("BeatFragment");
        plan.showProgress(); // as Show does for a chosen previous month
        plan.setPreMonthBeatPlanList(null); // the host's answer when the previous month's plans do not come
        assertEquals(0, beat.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        TLBeatFragment teamPlan = teamBeatPlanByOutlet();
        teamPlan.showProgress();
        teamPlan.setPreMonthBeatPlanList(null);
        assertEquals(0, teamPlan.getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void teamBeatPlanUserFoundBySearchShowsItsOwnTick() throws Exception {
        TLBeatFragment teamPlan = teamBeatPlanByOutlet();
        teamPlan.getActivity().findViewById(R.id.text_select_user).performClick();
        Dialog users = ShadowDialog.getLatestDialog();
        RecyclerView rows = users.findViewById(R.id.recycler_view_dialog);
        laidOut(rows).getChildAt(0).findViewById(R.id.select).performClick(); // "All" unticked: no one chosen
        ((EditText) users.findViewById(R.id.et_search)).setText("Ravi");
        assertFalse(((CheckBox) laidOut(rows).getChildAt(0).findViewById(R.id.select)).isChecked());
    }

    @Test
    public void teamBeatPlanDayTickedAndUntickedOnOneStoreLeavesItsPlan() throws Exception {
        TLBeatFragment teamPlan = teamBeatPlanByOutlet();
        assertEquals("(1)", tickAndUntickADayOnOneOutlet(teamPlan.getActivity(), teamPlan));
    }

    @Test
    public void beatPlanDayTickedAndUntickedOnOneStoreLeavesItsPlan() throws Exception {
        BeatManagementActivity beat = Robolectric.buildActivity(BeatManagementActivity.class).setup().get();
        await(() -> beat.findViewById(R.id.beat_outlet).isShown());
        beat.findViewById(R.id.beat_outlet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BeatFragment plan = (BeatFragment) beat.getSupportFragmentManager().findFragmentByTag("BeatFragment");
        assertEquals("(1)", tickAndUntickADayOnOneOutlet(beat, plan));
    }

    /** Team Beat Plan by outlet left (back to its options) before its users' list has come: the late list is taken by no one, and the options can be touched. */
    @Test
    public void teamBeatPlanLeftBeforeItsUsersComeLeavesItsOptionsTouchable() throws Exception {
        TLBeatPlanActivity plans = (TLBeatPlanActivity) teamBeatPlans(false);
        await(() -> plans.findViewById(R.id.beat_outlet).isShown());
        plans.findViewById(R.id.beat_outlet).performClick();
        plans.getSupportFragmentManager().executePendingTransactions(); // the plan is shown and asks for the users
        plans.moveToParentActivity(plans.getSupportFragmentManager(), (TLBeatFragment) plans.getSupportFragmentManager().findFragmentByTag("TLBeatFragment")); // as back does
        plans.getSupportFragmentManager().executePendingTransactions();
        answersCome();
        assertEquals(0, plans.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /** Team Beat Plan by outlet left with back before Show: the option cards come back. */
    @Test
    public void teamBeatPlanByOutletLeftBeforeShowGoesBackToItsOptions() throws Exception {
        TLBeatPlanActivity plans = (TLBeatPlanActivity) teamBeatPlanByOutlet().getActivity();
        plans.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        plans.getSupportFragmentManager().executePendingTransactions();
        assertTrue(plans.findViewById(R.id.beat_outlet).isShown());
    }

    /** Market Working closed before the data of Meera's planned outlet (Ravi's Lakshmi General Stores, today) has come: the closed screen takes no late answer. */
    @Test
    public void marketWorkingClosedBeforeItsPlannedOutletComesTakesNoLateAnswer() throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("meera.nair@example.com", "Team@123", false, context));
        CurrentUserDetails.setProjectId(501);
        MarketActivityStoreN lakshmi = new Gson().fromJson("{projectId: 501, userId: 104, storeId: 1001, storeCode: 1001, clientStoreCode: 'C1001', storeName: 'Lakshmi General Stores',"
                + " gpsLocation: '12.971599 77.594566', storeChannel: 'General Trade', storeCategory: 'Grocery', storeClassification: 'A', assignedUserId: 103}", MarketActivityStoreN.class);
        lakshmi.setPlanDate(DateUtil.getCurrentDateString());
        new TLPlannedStoreDao().updateData(Collections.singletonList(lakshmi));
        synchronized (ReflectionHelpers.getStaticField(BackEnd.class, "running")) { // the back end answers no request while its lock is held
            ActivityController<MarketWorkingStoreActivity> working = Robolectric.buildActivity(MarketWorkingStoreActivity.class).setup(); // the planned tab asks for the outlet's data
            working.pause().stop().destroy();
        }
        answersCome();
    }

    /** Runs the main looper until no request is in flight, so the answers that came have run on it. */
    private static void answersCome() throws Exception {
        await(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith("okhttp3.") && frame.getClassName().contains("RealCall"))));
        idle();
    }

    /** Over the coming week, plans the first outlet on the day after tomorrow, opens its own plan, ticks and unticks a day it has no plan on, saves; the outlet's count after. */
    private String tickAndUntickADayOnOneOutlet(Activity plans, DatePickerDialogHelper.IDatePickerInterface dates) throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        dates.onSetDate(R.id.from_date, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        day.add(Calendar.DAY_OF_MONTH, 6);
        dates.onSetDate(R.id.to_date, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        plans.findViewById(R.id.show_beat).performClick();
        RecyclerView stores = plans.findViewById(R.id.store_recycler_view);
        await(() -> laidOut(stores).getChildCount() > 1);
        stores.getChildAt(1).findViewById(R.id.select).performClick(); // the first outlet, under the header row
        plans.findViewById(R.id.save).performClick();
        tapDay(plans, 2);
        plans.findViewById(R.id.save).performClick();
        laidOut(stores).getChildAt(1).findViewById(R.id.count).performClick(); // the outlet's own plan
        tapDay(plans, 3); // a day it has no plan on, ticked
        tapDay(plans, 3); // and unticked again
        plans.findViewById(R.id.save).performClick();
        return ((TextView) laidOut(stores).getChildAt(1).findViewById(R.id.count)).getText().toString();
    }

    /** By date: an outlet's uploaded plan on a day unticked and made, then the day opened and made again; the deletion is still to be uploaded, in both beat plans. */
    @Test
    public void beatPlanDeletionMadeTwiceOnADayIsStillToBeUploaded() throws Exception {
        planLakshmiOnTheServer(0);
        Activity beat = Robolectric.buildActivity(BeatManagementActivity.class).setup().get();
        BeatFragment plan = (BeatFragment) byDate(beat, "BeatFragment");
        makeTheDayAfterTomorrow(beat, true); // Lakshmi General Stores, ticked with its plan, unticked
        makeTheDayAfterTomorrow(beat, false);
        assertTrue(plan.checkIfChangesMade());

        Activity plans = teamBeatPlans(true);
        TLBeatFragment teamPlan = (TLBeatFragment) byDate(plans, "TLBeatFragment");
        makeTheDayAfterTomorrow(plans, true);
        makeTheDayAfterTomorrow(plans, false);
        assertTrue(teamPlan.checkIfChangesMade());
    }

    /** By date: an outlet's plan made and not submitted is there when the screen is opened again. */
    @Test
    public void beatPlanMadeAndNotSubmittedIsThereWhenTheScreenOpensAgain() throws Exception {
        Activity beat = Robolectric.buildActivity(BeatManagementActivity.class).setup().get();
        byDate(beat, "BeatFragment");
        makeTheDayAfterTomorrow(beat, true);
        Activity again = Robolectric.buildActivity(BeatManagementActivity.class).setup().get();
        byDate(again, "BeatFragment");
        tapDay(again, 2);
        RecyclerView stores = again.findViewById(R.id.store_recycler_view);
        await(() -> laidOut(stores).getChildCount() > 1);
        assertTrue(((CheckBox) stores.getChildAt(1).findViewById(R.id.select)).isChecked());
    }

    /** By date: an outlet without a plan ticked on a day and made, unticked and made, then the day opened and made again; nothing is left to upload, in both beat plans. */
    @Test
    public void beatPlanOutletTickedAndUntickedOnADayLeavesNothingToUpload() throws Exception {
        Activity beat = Robolectric.buildActivity(BeatManagementActivity.class).setup().get();
        BeatFragment plan = (BeatFragment) byDate(beat, "BeatFragment");
        makeTheDayAfterTomorrow(beat, true);
        makeTheDayAfterTomorrow(beat, true);
        makeTheDayAfterTomorrow(beat, false);
        assertFalse(plan.checkIfChangesMade());

        Activity plans = teamBeatPlans(false);
        TLBeatFragment teamPlan = (TLBeatFragment) byDate(plans, "TLBeatFragment");
        makeTheDayAfterTomorrow(plans, true);
        makeTheDayAfterTomorrow(plans, true);
        makeTheDayAfterTomorrow(plans, false);
        assertFalse(teamPlan.checkIfChangesMade());
    }

    /** The config's visit target is a store attribute entered as a decimal, or left empty: the outlet list shows it rounded up (or 0), and Submit checks the plans against it, in both beat plans. */
    @Test
    public void beatPlanTargetsEnteredAsDecimalsOrLeftEmptyAreShownAndChecked() throws Exception {
        BeatManagementActivity beat = Robolectric.buildActivity(BeatManagementActivity.class).setup().get();
        await(() -> beat.findViewById(R.id.beat_outlet).isShown());
        beat.findViewById(R.id.beat_outlet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BeatFragment plan = (BeatFragment) beat.getSupportFragmentManager().findFragmentByTag("BeatFragment");
        plan.setBeatPlanList(storesWithTargets(beat.getBeatPlanConfig(), plan, null));
        assertTargetsShownAndChecked(beat);

        TLBeatFragment teamPlan = teamBeatPlanByOutlet();
        TLBeatPlanActivity plans = (TLBeatPlanActivity) teamPlan.getActivity();
        teamPlan.setBeatPlanList(storesWithTargets(plans.getBeatPlanConfig(), teamPlan, "103"));
        assertTargetsShownAndChecked(plans);
    }

    /** Sets the config's target to the store attribute 9 (checked on Submit) and the coming week, and returns the back end's stores for it (of forUsers), the first with a target of 2.5, the second with an empty one. */
    private static List<BeatPlan> storesWithTargets(BeatPlanConfig config, DatePickerDialogHelper.IDatePickerInterface dates, String forUsers) throws Exception {
        config.setTargetId(9);
        config.setValidateTarget(1);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, 1);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DAY_OF_MONTH, 7);
        dates.onSetDate(R.id.from_date, from.get(Calendar.YEAR), from.get(Calendar.MONTH) + 1, from.get(Calendar.DAY_OF_MONTH));
        dates.onSetDate(R.id.to_date, to.get(Calendar.YEAR), to.get(Calendar.MONTH) + 1, to.get(Calendar.DAY_OF_MONTH));
        List<BeatPlan> stores = Gac.getInstance().getApiClient().getBeatPlanList(new BeatPlanRequest(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), 501,
                DateUtil.getMarketApiDateFormatString(from.getTime()), DateUtil.getMarketApiDateFormatString(to.getTime()), forUsers, 1)).execute().body().getResponseData();
        String[] targets = {"2.5", ""};
        for (int i = 0; i < targets.length; i++) {
            TblStoreCustomAttributes target = new TblStoreCustomAttributes(stores.get(i).getStoreId(), 501, 1, "Visits", 9, 1);
            target.setCustomAttributeValue(targets[i]);
            stores.get(i).getCustomAttributes().add(target);
        }
        return stores;
    }

    /** The outlet list shows the first two stores' targets as 3 and 0, and Submit, with no plans made, stops at the first store's. */
    private static void assertTargetsShownAndChecked(Activity plans) throws Exception {
        RecyclerView stores = plans.findViewById(R.id.store_recycler_view);
        await(() -> laidOut(stores).getChildCount() > 2);
        assertEquals("3", ((TextView) stores.getChildAt(1).findViewById(R.id.target)).getText().toString());
        assertEquals("0", ((TextView) stores.getChildAt(2).findViewById(R.id.target)).getText().toString());
        plans.findViewById(R.id.submit).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info_msg)).getText().toString().endsWith("can not be less than Target. Please check the deviations and submit again."));
    }

    /** The back end holds an uploaded plan of Lakshmi General Stores (1001) on the day after tomorrow, the user's own or createdFor's. */
    private static void planLakshmiOnTheServer(int createdFor) throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        UploadBeatPlan store = new UploadBeatPlan();
        store.setStoreId(1001);
        store.setCreatedFor(createdFor);
        store.getBeatPlanList().add(new DateWiseBeatPlan(DateUtil.getMarketApiDateFormatString(day.getTime()), 0, 0, 1, 1));
        BeatPlanRequest request = new BeatPlanRequest(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), 501, null, null, 1);
        request.getBeatPlanList().add(store);
        assertEquals(200, Gac.getInstance().getApiClient().uploadBeatPlan(request).execute().body().getStatusCode());
    }

    /** The screen's Create by Date (pressed, as the project's config shows only by outlet), over the coming week, shown; its fragment. */
    private static Object byDate(Activity plans, String tag) throws Exception {
        await(() -> plans.findViewById(R.id.beat_outlet).isShown()); // the config has come
        plans.findViewById(R.id.beat_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> (plans.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0); // what it loads first (a team's users) has come
        DatePickerDialogHelper.IDatePickerInterface dates = (DatePickerDialogHelper.IDatePickerInterface) ((FragmentActivity) plans).getSupportFragmentManager().findFragmentByTag(tag);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        dates.onSetDate(R.id.from_date, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        day.add(Calendar.DAY_OF_MONTH, 6);
        dates.onSetDate(R.id.to_date, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        plans.findViewById(R.id.show_beat).performClick();
        await(() -> !plans.findViewById(R.id.show_beat).hasOnClickListeners()); // the plans have come
        return dates;
    }

    /** Opens the day after tomorrow's outlets, taps the first one's box (under the header row) when asked, and makes the plan. */
    private static void makeTheDayAfterTomorrow(Activity plans, boolean tapTheFirstOutlet) throws Exception {
        tapDay(plans, 2);
        RecyclerView stores = plans.findViewById(R.id.store_recycler_view);
        await(() -> laidOut(stores).getChildCount() > 1);
        if (tapTheFirstOutlet) {
            stores.getChildAt(1).findViewById(R.id.select).performClick();
        }
        plans.findViewById(R.id.save).performClick();
    }

    /** Meera's Team Beat Plan screen, after Lakshmi General Stores is planned for Ravi on the server when asked. */
    private Activity teamBeatPlans(boolean lakshmiPlannedForRavi) throws Exception {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("meera.nair@example.com", "Team@123", false, context));
        CurrentUserDetails.setProjectId(501);
        if (lakshmiPlannedForRavi) {
            planLakshmiOnTheServer(103);
        }
        return Robolectric.buildActivity(TLBeatPlanActivity.class, new Intent().putExtra("MODULE_ID", 96)).setup().get();
    }

    /** Meera's Team Beat Plan, by outlet, once her users' list has come. */
    private TLBeatFragment teamBeatPlanByOutlet() throws Exception {
        TLBeatPlanActivity plans = (TLBeatPlanActivity) teamBeatPlans(false);
        await(() -> plans.findViewById(R.id.beat_outlet).isShown());
        plans.findViewById(R.id.beat_outlet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> (plans.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0); // the users' list has come
        return (TLBeatFragment) plans.getSupportFragmentManager().findFragmentByTag("TLBeatFragment");
    }

    /** Taps the calendar's day that many days from today. */
    private static void tapDay(Activity plans, int fromToday) throws Exception {
        GridView days = plans.findViewById(R.id.calendar_grid);
        await(() -> days.getChildCount() > 0);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        String wanted = DateUtil.getMarketApiDateFormatString(day.getTime());
        int cell = 0;
        while (!DateUtil.getMarketApiDateFormatString((Date) days.getAdapter().getItem(cell)).equals(wanted)) cell++;
        days.performItemClick(days.getChildAt(cell), cell, cell);
    }
}
