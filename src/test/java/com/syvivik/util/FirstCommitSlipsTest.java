package com.syvivik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.syvivik.R;
import com.syvivik.activity.CheckInActivity;
import com.syvivik.activity.NewQuotationActivity;
import com.syvivik.dalsalio.activity.LiquidationActivity;
import com.syvivik.dalsalio.activity.OneTimeLiquidationActivity;
import com.syvivik.dalsalio.activity.aso.LiquidationASOActivity;
import com.syvivik.dalsalio.activity.aso.LiquidationMonthlyASOActivity;
import com.syvivik.database.TblAttendance;
import com.syvivik.backend.BackEnd;
import com.syvivik.database.dao.ScheduleSavedRandomAttendanceDao;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.TblQuotationDao;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationAsoBrandDataDao;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationAsoDataDao;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationMonthlyAsoBrandDataDao;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationMonthlyAsoDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblIOneTimeLiquidationDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationBrandDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblOneTimeLiquidationBrandDataDao;
import com.syvivik.database.model.ScheduledRandomAttendanceModel;
import com.syvivik.edge.AlarmBootReceiver;
import com.syvivik.edge.AlarmManagerHelper;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.GPSTrackingBootService;
import com.syvivik.edge.Sync;
import com.syvivik.model.BackgroundServiceModel;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationBrandList;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationData;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Guards against slips in the screens, the Flutter channel and the alarms. */
@RunWith(RobolectricTestRunner.class)
public class FirstCommitSlipsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private void logIn() throws Exception {
        logIn("asha.rao@example.com", "Field@123", 501);
    }

    private void logIn(String user, String password, int projectId) throws Exception {
        System.setProperty("base_url", BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json")));
        try {
            assertEquals(0, Sync.getInstance().syncInboundWithLogin(user, password, false, context));
        } finally {
            BackEnd.stop();
            System.clearProperty("base_url");
        }
        CurrentUserDetails.setProjectId(projectId);
    }

    /** The Dart side's call on the channel; the reply (or the error code). */
    private static Object call(String method) {
        FlutterUtils.getInstance().initFlutterEngine(RuntimeEnvironment.getApplication());
        List<Object> reply = new ArrayList<>();
        new MethodChannel(FlutterEngineCache.getInstance().get(FlutterUtils.ENGINE_ID).getDartExecutor(), "dev.flutter.example/b2bmodule")
                .invokeMethod(method, null, new MethodChannel.Result() {
                    public void success(Object result) { reply.add(result); }
                    public void error(String code, String message, Object details) { reply.add(code); }
                    public void notImplemented() { reply.add("not implemented"); }
                });
        return reply.isEmpty() ? null : reply.get(0);
    }

    /** A product picked by name in the quotation's list is kept (and sent) with that SKU's id. */
    @Test
    public void quotationProductKeepsTheIdOfTheChosenSku() throws Exception {
        logIn();
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // offline: kept to send later
        NewQuotationActivity screen = Robolectric.buildActivity(NewQuotationActivity.class).setup().get();
        for (int id : new int[]{R.id.act_new_quotation_cust_name_et, R.id.act_new_quotation_comp_name_et, R.id.act_new_quotation_region_et,
                R.id.act_new_quotation_payment_terms_et})
            ((EditText) screen.findViewById(id)).setText("Riverside");
        screen.findViewById(R.id.act_new_quotation_add_product_rv).performClick();
        Dialog product = ShadowDialog.getLatestDialog();
        ((EditText) product.findViewById(R.id.custom_dialog_quotation_product_atv)).setText("Mango Juice 1 L");
        ((EditText) product.findViewById(R.id.custom_dialog_quotation_product_destination_et)).setText("Pune");
        ((EditText) product.findViewById(R.id.custom_dialog_quotation_product_packing_et)).setText("Box of 12");
        ((EditText) product.findViewById(R.id.custom_dialog_quotation_product_pricing_et)).setText("90");
        ((EditText) product.findViewById(R.id.custom_dialog_quotation_product_qty_et)).setText("4");
        product.findViewById(R.id.custom_dialog_quotation_product_save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        screen.findViewById(R.id.act_new_quotation_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's next click waits for this frame, in later tests too
        assertEquals(52, new TblQuotationDao().fetchQuotationsList(101, 501, 0).get(0).getQuotationProductOfflineList().get(0).getProductId());
    }

    /** Submitted online, the one-time liquidation is sent to the server (as the monthly one is), and its brands stop pending. */
    @Test
    public void oneTimeLiquidationIsSentWhenOnline() throws Exception {
        logIn(); // the user's stores name the territory
        LiquidationBrandList brand = new LiquidationBrandList();
        brand.setId(1);
        brand.setLiquidationId(1);
        brand.setBrandId(31);
        brand.setBrandName("Zinc Plus");
        brand.setOpeningInventory(40);
        brand.setLiquidationCropList(new ArrayList<>());
        LiquidationData liquidation = new LiquidationData();
        liquidation.setId(1);
        liquidation.setLiquidationBrandList(List.of(brand));
        new TblIOneTimeLiquidationDataDao().updateData(List.of(liquidation));

        System.setProperty("base_url", BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json")));
        try {
            OneTimeLiquidationActivity screen = Robolectric.buildActivity(OneTimeLiquidationActivity.class).setup().get();
            screen.findViewById(R.id.tv_save).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } finally {
            BackEnd.stop();
            System.clearProperty("base_url");
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("saved ")); // the back end kept it
        assertTrue(new TblOneTimeLiquidationBrandDataDao().fetchListToUpload().isEmpty());
    }

    /** ASO Liquidation saved with nothing entered ("No data to submit") leaves the half-month open, not marked as submitted. */
    @Test
    public void asoLiquidationSavedEmptyStaysOpen() throws Exception {
        logIn("farhan.ali@example.com", "Crop@123", 433);
        LiquidationASOActivity screen = Robolectric.buildActivity(LiquidationASOActivity.class).setup().get();
        screen.findViewById(R.id.tv_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the tap on
        assertEquals(0, new TblLiquidationAsoDataDao().fetchDataFlag());
    }

    /** A visit saved as "No activity" with its reason shows that reason when Check In is opened again. */
    @Test
    public void checkInShowsTheSavedNotDoneReason() throws Exception {
        logIn("ravi.kumar@example.com", "Outlet@123", 501);
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // offline: kept to send later
        Intent lakshmi = new Intent(context, CheckInActivity.class).putExtra("SELECTED_STORE_ID", 1001).putExtra("SELECTED_STORE_NAME", "Lakshmi General Stores");
        CheckInActivity screen = Robolectric.buildActivity(CheckInActivity.class, lakshmi).setup().get();
        screen.findViewById(R.id.checkbox_check_in_done).performClick();
        screen.findViewById(R.id.select_reason_button).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the reason list lays out its rows
        ArrayList<View> rows = new ArrayList<>();
        screen.findViewById(R.id.reasonNotDone).findViewsWithText(rows, "Owner not available", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        screen.findViewById(R.id.check_in_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        CheckInActivity again = Robolectric.buildActivity(CheckInActivity.class, lakshmi).setup().get();
        assertEquals("Owner not available", ((TextView) again.findViewById(R.id.reason)).getText().toString());
    }

    /** A liquidation row bound again (scrolled back into view) keeps the closing inventory of the quantity typed into it. */
    @Test
    public void liquidationClosingKeepsTheTypedQuantity() throws Exception {
        logIn("farhan.ali@example.com", "Crop@123", 433);
        LiquidationActivity screen = Robolectric.buildActivity(LiquidationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_liquidation_data);
        EditText shield = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_liquidation_qty);
        shield.requestFocus();
        shield.setText("30"); // Shield 50 EC: 120 + 80 - 30
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        int closing = 0; // the table's, which the upload sends
        for (LiquidationBrandList brand : new TblLiquidationBrandDataDao().fetchLiquidationBrandDataList())
            if (brand.getBrandId() == 41) closing = brand.getSubsequentMonthOpeningInventory();
        assertEquals(170, closing);
    }

    /** Add crop on a liquidation row holding only a minus sign asks for the quantity, as with none typed. */
    @Test
    public void liquidationAddCropWithALoneMinusAsksForTheQuantity() throws Exception {
        logIn("farhan.ali@example.com", "Crop@123", 433);
        LiquidationActivity screen = Robolectric.buildActivity(LiquidationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_liquidation_data);
        View shield = list.findViewHolderForAdapterPosition(0).itemView;
        EditText quantity = shield.findViewById(R.id.et_liquidation_qty);
        quantity.requestFocus();
        quantity.setText("-");
        shield.findViewById(R.id.tv_add_crop).performClick();
        assertEquals(screen.getString(R.string.add_liqqty_for_brand), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** A liquidation plan typed with a decimal point and digits after it is taken, its whole part stored. */
    @Test
    public void liquidationPlanWithADecimalIsStored() throws Exception {
        logIn("farhan.ali@example.com", "Crop@123", 433);
        LiquidationActivity screen = Robolectric.buildActivity(LiquidationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_liquidation_data);
        EditText plan = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_liquidation_plan_for);
        plan.requestFocus();
        plan.setText("12.5"); // Shield 50 EC
        assertEquals(12, new TblLiquidationBrandDataDao().getLiquidationPlanQty(41));
    }

    /** Add crop on a liquidation brand found by the search opens that brand's crops, not those of the row at its place in the full list. */
    @Test
    public void liquidationAddCropOnASearchedBrandOpensThatBrand() throws Exception {
        logIn("farhan.ali@example.com", "Crop@123", 433);
        LiquidationActivity screen = Robolectric.buildActivity(LiquidationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_search)).setText("Rootgro");
        shadowOf(Looper.getMainLooper()).idle();
        View rootgro = ((RecyclerView) screen.findViewById(R.id.rv_liquidation_data)).findViewHolderForAdapterPosition(0).itemView;
        EditText quantity = rootgro.findViewById(R.id.et_liquidation_qty);
        quantity.requestFocus();
        quantity.setText("10");
        rootgro.findViewById(R.id.tv_add_crop).performClick();
        assertEquals(42, shadowOf(screen).getNextStartedActivity().getIntExtra("brand_id", 0));
    }

    /** Liquidation saved with no brand to submit ("No data to submit") stays open, not marked as submitted. */
    @Test
    public void liquidationSavedEmptyStaysOpen() throws Exception {
        logIn("farhan.ali@example.com", "Crop@123", 433);
        new TblLiquidationDataDao().updateData(List.of(liquidation(0)));
        LiquidationActivity screen = Robolectric.buildActivity(LiquidationActivity.class).setup().get();
        screen.findViewById(R.id.tv_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, new TblLiquidationDataDao().fetchDataFlag());
    }

    /** One-time liquidation saved with no brand to submit ("No data to submit") stays open, not marked as submitted. */
    @Test
    public void oneTimeLiquidationSavedEmptyStaysOpen() throws Exception {
        logIn("farhan.ali@example.com", "Crop@123", 433);
        new TblIOneTimeLiquidationDataDao().updateData(List.of(liquidation(0)));
        OneTimeLiquidationActivity screen = Robolectric.buildActivity(OneTimeLiquidationActivity.class).setup().get();
        screen.findViewById(R.id.tv_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, new TblIOneTimeLiquidationDataDao().fetchDataFlag());
    }

    /** A one-time liquidation row bound again (scrolled back into view) keeps the next-month inventory of the quantity typed into it. */
    @Test
    public void oneTimeLiquidationNextMonthKeepsTheTypedQuantity() throws Exception {
        logIn("farhan.ali@example.com", "Crop@123", 433);
        LiquidationData data = liquidation(40);
        data.getLiquidationBrandList().get(0).setYtmSalesQty(20);
        new TblIOneTimeLiquidationDataDao().updateData(List.of(data));
        OneTimeLiquidationActivity screen = Robolectric.buildActivity(OneTimeLiquidationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_liquidation_data);
        EditText zinc = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_liquidation_qty);
        zinc.requestFocus();
        zinc.setText("30"); // 40 + 20 - 30
        list.getAdapter().notifyDataSetChanged(); // as a scroll binds it again
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, new TblOneTimeLiquidationBrandDataDao().fetchLiquidationBrandDataList().get(0).getSubsequentMonthOpeningInventory());
    }

    /** A minus sign typed first into the monthly ASO sales plan keeps the plan loaded with the row. */
    @Test
    public void monthlyAsoSalesPlanWithALoneMinusKeepsThePlan() throws Exception {
        logIn("farhan.ali@example.com", "Crop@123", 433);
        LiquidationMonthlyASOActivity screen = Robolectric.buildActivity(LiquidationMonthlyASOActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_liquidation_aso_data);
        EditText plan = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_sales_plan_current_mnth_qty);
        plan.requestFocus();
        plan.setText("-");
        assertEquals(100.0, new TblLiquidationMonthlyAsoBrandDataDao().getDetails(41).getSalesPlanCurrentMonthQty(), 0.0);
    }

    /** On a device whose numbers take a decimal comma, a fractional ASO liquidation gives its closing inventory. */
    @Test
    public void asoLiquidationClosingOnADecimalCommaDevice() throws Exception {
        logIn("farhan.ali@example.com", "Crop@123", 433);
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            LiquidationASOActivity screen = Robolectric.buildActivity(LiquidationASOActivity.class).setup().get();
            RecyclerView list = screen.findViewById(R.id.rv_liquidation_aso_data);
            EditText shield = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_liquidation_qty);
            shield.requestFocus();
            shield.setText("2.5"); // 120 + 80 - 2.5
        } finally {
            Locale.setDefault(device);
        }
        assertEquals(197.5, new TblLiquidationAsoBrandDataDao().getClosingInventoryQtyForTheBrand(41), 0.0);
    }

    /** A brand whose opening inventory comes as -1000 opens for the user to enter it, in the liquidation and the one-time liquidation. */
    @Test
    public void liquidationOpeningInventoryToEnterIsOpenForEntry() throws Exception {
        logIn("farhan.ali@example.com", "Crop@123", 433);
        new TblLiquidationDataDao().updateData(List.of(liquidation(-1000)));
        new TblIOneTimeLiquidationDataDao().updateData(List.of(liquidation(-1000)));
        LiquidationActivity liquidationScreen = Robolectric.buildActivity(LiquidationActivity.class).setup().get();
        View zinc = ((RecyclerView) liquidationScreen.findViewById(R.id.rv_liquidation_data)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, zinc.findViewById(R.id.tv_opening_inventory_qty).getVisibility()); // the field, not the read-only -1000
        OneTimeLiquidationActivity oneTimeScreen = Robolectric.buildActivity(OneTimeLiquidationActivity.class).setup().get();
        zinc = ((RecyclerView) oneTimeScreen.findViewById(R.id.rv_liquidation_data)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, zinc.findViewById(R.id.tv_opening_inventory_qty).getVisibility());
    }

    /** The ASO and monthly ASO liquidations are uploaded under their own ids, not their data flags. */
    @Test
    public void asoLiquidationsAreSentWithTheirIds() throws Exception {
        logIn("farhan.ali@example.com", "Crop@123", 433);
        assertEquals(703, new TblLiquidationAsoDataDao().fetchLiquidationData().getId());
        assertEquals(704, new TblLiquidationMonthlyAsoDataDao().fetchLiquidationData().getId());
    }

    /** A rejected ASO or monthly ASO liquidation saved again offline stays in the outbox when its screen is opened again and cancelled. */
    @Test
    public void asoLiquidationResubmittedOfflineStaysPendingAfterCancel() throws Exception {
        logIn("farhan.ali@example.com", "Crop@123", 433);
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // offline: kept to send later
        new TblLiquidationAsoDataDao().updateDataFlag(); // submitted, then rejected
        new TblLiquidationAsoDataDao().updateLiquidationFlag(2);
        new TblLiquidationMonthlyAsoDataDao().updateDataFlag();
        new TblLiquidationMonthlyAsoDataDao().updateLiquidationFlag(2);
        saveThenOpenAndCancel(LiquidationASOActivity.class);
        saveThenOpenAndCancel(LiquidationMonthlyASOActivity.class);
        assertEquals(1, new TblLiquidationAsoBrandDataDao().fetchListToUpload().size());
        assertEquals(1, new TblLiquidationMonthlyAsoBrandDataDao().fetchListToUpload().size());
    }

    /** Saves the screen's liquidation (Yes), then opens the screen again and cancels it (Yes). */
    private static void saveThenOpenAndCancel(Class<? extends Activity> screenClass) {
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        screen.findViewById(R.id.tv_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity again = Robolectric.buildActivity(screenClass).setup().get();
        again.findViewById(R.id.tv_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** goto_settings opens the device's Settings from the application's context, as a new task. */
    @Test
    public void gotoSettingsOpensSettings() {
        assertEquals(true, call("goto_settings"));
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** project_id starts location tracking on the application's context; asking for the last known location does not throw. */
    @Test
    public void projectIdStartsTrackingOnTheApplicationContext() {
        shadowOf(context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = context.getSystemService(LocationManager.class);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        CurrentUserDetails.setProjectId(501);
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context); // as SplashActivity checks first
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            assertEquals(501, call("project_id"));
        } finally {
            System.setErr(err);
        }
        assertFalse(printed.toString(), printed.toString().contains("ClassCastException"));
    }

    /** A liquidation of one brand, Zinc Plus, with the opening inventory given and no sales. */
    private static LiquidationData liquidation(int openingInventory) {
        LiquidationBrandList brand = new LiquidationBrandList();
        brand.setId(1);
        brand.setLiquidationId(1);
        brand.setBrandId(31);
        brand.setBrandName("Zinc Plus");
        brand.setOpeningInventory(openingInventory);
        brand.setLiquidationCropList(new ArrayList<>());
        LiquidationData liquidation = new LiquidationData();
        liquidation.setId(1);
        liquidation.setLiquidationBrandList(List.of(brand));
        return liquidation;
    }

    private static ScheduledRandomAttendanceModel slot(int id) {
        ScheduledRandomAttendanceModel slot = new ScheduledRandomAttendanceModel();
        slot.setProjectId(501);
        slot.setUserId(101);
        slot.setPrimarySlotId(id);
        slot.setScheduledTime(String.valueOf(System.currentTimeMillis() + 3_600_000L));
        slot.setCreatedDate(String.valueOf(DateUtil.getCurrentDateWithTime()));
        slot.setUserImage("");
        slot.setMarkedTime("");
        slot.setGpsLocation("");
        slot.setSlotStartTime("10:00");
        slot.setSlotEndTime("11:00");
        new ScheduleSavedRandomAttendanceDao().insertMasterLocal(slot);
        return slot;
    }

    /** A random-attendance slot's reminder, once set, is cancelled by its cancel (as at sign-out). */
    @Test
    public void slotReminderIsCancelled() {
        ScheduledRandomAttendanceModel slot = slot(7);
        AlarmManagerHelper.scheduleRepeatingRTCNotification(context, slot);
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        AlarmManagerHelper.cancelAlarmNotification(context, slot);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /** Reminders that are not set (lost at a reboot) are set again by the boot receiver and by the random-attendance job. */
    @Test
    public void lostSlotRemindersAreSetAgain() throws Exception {
        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(501);
        slot(7);
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        new AlarmBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("RANDOM_ATTENDANCE_7", shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getAction());

        slot(8);
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("RandomAttendanceProject", 501);
        Robolectric.setupService(GPSTrackingBootService.class).onStartJob(jobWith(extras));
        assertEquals(2, alarms.getScheduledAlarms().size());
    }

    /** With today's attendance present, the tracking job sets the project's lost tracking alarm (and its daily stop) again. */
    @Test
    public void lostTrackingAlarmIsSetAgainByTheJob() throws Exception {
        logIn();
        CurrentUserDetails.setUserId(101);
        TblAttendance present = new TblAttendance();
        present.setUserId(101);
        present.setProjectId(501);
        present.setAttendanceOptionId(61); // Present
        present.setCreatedDate(DateUtil.getCurrntDate());
        present.setAttendanceDateTime(DateUtil.getCurrentDateWithTime());
        present.setAttendanceDateAsPerTimeZone(String.valueOf(DateUtil.getCurrentDateWithTime()));
        present.setGpsLocation("");
        present.setSelectedUsers("");
        present.setRemovedUsers("");
        present.setUserImage("");
        present.setAttendanceRemarks("");
        new TblAttendanceDao().saveOrUpdateAttendance(present, 0, 0);
        BackgroundServiceModel tracking = new BackgroundServiceModel(501, 101, "asha.rao@example.com", "", 1, 15, 20);
        PersistableBundle extras = new PersistableBundle();
        extras.putString("GpsTracking", new Gson().toJson(tracking));
        Robolectric.setupService(GPSTrackingBootService.class).onStartJob(jobWith(extras));
        assertEquals(2, shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    /** Days from today to a date that is missing (an approval the back end sent without its date) are none, not a crash. */
    @Test
    public void daysToAMissingDateAreNone() {
        assertEquals(0, DateUtil.getDifferenceDays(DateUtil.getCurrentDateString(), null, "yyyy-MM-dd"));
    }

    /** JobParameters (its constructor is hidden) carrying these extras, as JobScheduler hands them to the job. */
    private static JobParameters jobWith(PersistableBundle extras) throws Exception {
        Constructor<?> c = null;
        for (Constructor<?> k : JobParameters.class.getDeclaredConstructors())
            if (java.util.Arrays.asList(k.getParameterTypes()).contains(PersistableBundle.class)) c = k;
        Object[] args = new Object[c.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = c.getParameterTypes()[i];
            args[i] = t == PersistableBundle.class ? extras : t == boolean.class ? false : t == int.class ? 0 : null;
        }
        c.setAccessible(true);
        return (JobParameters) c.newInstance(args);
    }
}
