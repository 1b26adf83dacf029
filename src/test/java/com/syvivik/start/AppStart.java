package com.syvivik.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvivik.R;
import com.syvivik.activity.ProjectListActivity;
import com.syvivik.backend.BackEnd;
import com.syvivik.database.TblUsers;
import com.syvivik.database.InboundMasterRevisionDao;
import com.syvivik.database.dao.TblUserRevisionDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.DateUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.webservice.WebServiceGateway;
import com.syvivik.webservice.apimodel.InboundSyncRequest;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivitySyncRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.MethodChannel;

/**
 * The start (no test: surefire leaves out start/**): runs the app under Robolectric as a device would, from the
 * launcher's intent, following every screen each screen starts and printing what it shows; then plays the Dart
 * side of the Flutter module on the method channel (login, save_user_details, inbound data, project_list,
 * menu_list, open_native, open_native_module) and prints the native screens that open.
 * Input: -Dstart.input=FILE (default src/test/resources/start/login.json): userName, password, optional baseUrl
 * (else the back-end replacement runs in-process) and optional crmProjects (the Dart side's saveCRMProjects); the day's
 * fields (attendance, store, module, quantities, reports) and steps, carried out on the screen in front (see step()).
 * -Dstart.log=true prints the app's log as well.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceShadows.Picture.class, DeviceShadows.Recorder.class, DeviceShadows.Surface.class, DeviceShadows.Decoder.class, DeviceShadows.Location.class,
        DeviceShadows.Filter.class, DeviceShadows.Downloads.class, DeviceShadows.Frame.class, DeviceShadows.Turn.class, DeviceShadows.Addresses.class}) // the device's camera, recorder, location, filters, download manager, frames, turned pictures and Geocoder
public class AppStart {
    private static final String CHANNEL = "dev.flutter.example/b2bmodule";
    /** The menus ReportingTypeActivity.getSubMenuListForReports puts under its Reports tile. */
    private static final List<Integer> REPORT_MENUS = List.of(15, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 38, 48, 10000, 10001, 10002, 10003, 10004, 10005, 10006);
    private final Application app = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();
    private final List<String> faults = new ArrayList<>();
    private Dialog lastDialog;
    private CharSequence lastSnackbar;
    private int toastsSeen;
    private String lastDialogTexts;
    private MethodChannel channel; // the Dart side's channel on the current engine
    private String baseUrl; // the back end the login used
    private JsonElement step; // the input's step in hand (null in the working day)
    /** The notifications the device has shown. */
    private final java.util.Set<android.app.Notification> notified = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** Every screen opened, in order, with its controller (the screen in front is the last one not finishing). */
    private final Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> screens = new java.util.LinkedHashMap<>();

    @Test
    public void start() throws Exception {
        JsonObject in = JsonParser.parseString(Files.readString(Paths.get(
                System.getProperty("start.input", "src/test/resources/start/login.json")))).getAsJsonObject();
        String url = in.has("baseUrl") ? in.get("baseUrl").getAsString()
                : BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json"));
        System.setProperty(Gac.BASE_URL_KEY, url);
        say("back end: " + url + (in.has("baseUrl") ? "" : " (BackEnd, the back-end replacement, in-process)"));
        if (Boolean.getBoolean("start.log")) org.robolectric.shadows.ShadowLog.stream = System.out; // the app's log too
        installPlayServices();
        locationOn(in.has("gps") ? in.get("gps").getAsString() : null);
        startUp();
        Class.forName("dalvik.system.CloseGuard").getMethod("setEnabled", boolean.class).invoke(null, false); // no leak reports in the print

        // the launcher: the MAIN/LAUNCHER activity of the package, then every screen it starts
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        say("launcher intent: " + launch);
        open(launch);
        idle(1500);
        Activity flutter = follow();
        if (!(flutter instanceof FlutterFragmentActivity)) throw new AssertionError("the Flutter screen did not open; " + faults);
        channel = new MethodChannel(((FlutterFragmentActivity) flutter).getFlutterEngine().getDartExecutor(), CHANNEL);

        // the Dart side: the screen it is asked for, the login, and the user's data handed to the native side
        call(channel, "get_screen", null);
        login(url, in.get("userName").getAsString(), in.get("password").getAsString(), in.has("crmProjects") ? in.get("crmProjects").getAsString() : null);

        // open_native "Projects": the native project list (or the menu screen when there is one project)
        Activity screen = openMenu();
        if (screen != null) tapEach(screen); // the native menu screen's tiles and the screens they open

        // each menu of the project, as the Flutter home opens it: open_native_module with the menu row
        call(channel, "start_onCreate", null);
        Object menus = call(channel, "all_menu_list", args("userId", String.valueOf(CurrentUserDetails.getUserId())));
        for (com.google.gson.JsonElement m : JsonParser.parseString(String.valueOf(menus)).getAsJsonObject().getAsJsonArray("allMenuList")) {
            if (m.getAsJsonObject().get("MarketVisitMenu").getAsInt() == 1) continue; // opened inside a store visit, not from the home
            if (REPORT_MENUS.contains(m.getAsJsonObject().get("MenuId").getAsInt())) continue; // under the Reports tile (SubmenuSelectionActivity)
            if (!hasNativeScreen(m.getAsJsonObject().get("MenuId").getAsInt())) continue; // a Flutter module's own screen, which the Dart side opens itself
            call(channel, "open_native_module", args("Corresponding_menu_obj", m.toString()));
            Activity module = follow();
            if (module != null) module.finish();
        }
        if (in.has("attendance") || in.has("store") || in.has("reports")) workingDay(in);
        if (in.has("steps")) {
            say("-- the steps");
            openMenu();
            for (JsonElement s : in.getAsJsonArray("steps"))
                try { step(s); } catch (Throwable t) { fault("step " + s, t); }
        }
        say("done; " + faults.size() + " fault(s)" + (faults.isEmpty() ? "" : ":"));
        for (String f : faults) say("  " + f);
        BackEnd.stop();
    }

    /** The Dart side's login: the app's own login request, then the user's data, the inbound masters and the market-activity data handed over. */
    private void login(String url, String user, String password, String crmProjects) throws Exception {
        baseUrl = url;
        TblUsers login = new WebServiceGateway().makeLoginRequest(user, password, false);
        say("login " + user + " -> userId " + login.getUserId());
        if (login.getUserId() <= 0) throw new AssertionError("login refused");
        call(channel, "save_user_details", args("data", gson.toJson(login)));
        call(channel, "get_data", args("inboundSyncData", inbound(url)));
        call(channel, "get_activity_data", args("getActivityData", activityData(url)));
        if (crmProjects != null) call(channel, "saveCRMProjects", args("activeProjects", crmProjects));
        call(channel, "project_list", null);
        call(channel, "menu_list", null);
    }

    /** Whether FlutterUtils built a native option for the menu: a screen to open (its target class) or a list of sub-menus (Reports, Global and Exceptional Activities). */
    private static boolean hasNativeScreen(int menuId) {
        List<com.syvivik.edge.MenuOption> options = org.robolectric.util.ReflectionHelpers.getField(com.syvivik.util.FlutterUtils.getInstance(), "menuOptionList");
        for (com.syvivik.edge.MenuOption option : options)
            if (option.getPrimaryMenuId() == menuId) return option.getTargetClass() != null || option.getSubMenu() != null;
        return false;
    }

    /** open_native "Projects" as the Flutter home does, then the project's row: the native menu screen (ReportingTypeActivity). */
    private Activity openMenu() {
        call(channel, "open_native", args("screen", "Projects"));
        Activity screen = follow();
        if (screen instanceof ProjectListActivity) {
            View row = findTagged(screen.getWindow().getDecorView(), firstSfaProject());
            say("tap project row " + (row == null ? "(none)" : row.getTag()));
            if (row != null) { row.performClick(); idle(300); screen = follow(); }
        }
        call(channel, "project_id", null); // the Flutter home asks it when it shows a project; it starts the location updates
        return screen;
    }

    // ---- a working day: attendance, sync, a store visit with a sale, sync, the reports ----

    private void workingDay(JsonObject in) {
        say("-- the working day");
        Activity menu = openMenu();
        Activity attendance = menu == null || !in.has("attendance") ? null : tapTile(menu, "Attendance");
        if (attendance != null) { // status "Present", save, submit: the screen saves and uploads it
            click(attendance.findViewById(R.id.attendance_status_button));
            Dialog choose = dialog();
            if (choose != null) {
                click(find(choose.getWindow().getDecorView(), in.get("attendance").getAsString()));
                click(choose.findViewById(R.id.save_btn));
            }
            click(attendance.findViewById(R.id.submit_button));
            waitForUploads();
            print(attendance);
            pressOk(); // the saved alert's OK goes back to the menu
            Activity back = follow();
            if (back != null) menu = back;
        }
        menu = sync(menu);
        Activity stores = menu == null || !in.has("store") ? null : tapTile(menu, "Market Visit");
        if (stores != null) { // the store's row opens its options; the module's option opens its screen
            click(find(stores.getWindow().getDecorView(), in.get("store").getAsString())); // the row opens its options
            print(stores);
            click(find(stores.getWindow().getDecorView(), in.get("module").getAsString()));
            Activity module = follow();
            if (module != null) {
                JsonObject qty = in.getAsJsonObject("quantities");
                for (String sku : qty.keySet()) {
                    View row = find(module.getWindow().getDecorView(), sku);
                    EditText field = row == null ? null : first((View) row.getParent(), EditText.class);
                    say("enter " + sku + " = " + qty.get(sku).getAsString() + (field == null ? " (no field)" : ""));
                    if (field != null) field.setText(qty.get(sku).getAsString());
                }
                print(module);
                click(module.findViewById(R.id.btn_save));
                waitForUploads();
                follow();
                print(module);
            }
            stores.finish();
        }
        menu = sync(menu);
        Activity reports = menu == null || !in.has("reports") ? null : tapTile(menu, "Reports");
        if (reports != null)
            for (com.google.gson.JsonElement report : in.getAsJsonArray("reports")) {
                Activity shown = tapTile(reports, report.getAsString());
                if (shown == null) continue;
                for (int id : new int[]{R.id.from_date, R.id.to_date}) pickToday(shown, id);
                if (shown.findViewById(R.id.selectStoreBtn) != null) { // the outlets: "ALL" in its list
                    click(shown.findViewById(R.id.selectStoreBtn));
                    tick("ALL");
                    pressOk();
                }
                click(shown.findViewById(R.id.show_report));
                waitForUploads();
                print(shown);
                shown.finish();
            }
    }

    /** The menu's Sync (the drawer's item): the Flutter sync screen, whose Dart side runs sync_process; then back to the menu. */
    private Activity sync(Activity menu) {
        if (menu == null) return null;
        say("tap drawer item Sync");
        com.google.android.material.navigation.NavigationView nav = first(menu.getWindow().getDecorView(), com.google.android.material.navigation.NavigationView.class);
        nav.getMenu().performIdentifierAction(R.id.nav_sync, 0);
        idle(300);
        Activity flutter = follow();
        if (!(flutter instanceof FlutterFragmentActivity)) return menu;
        channel = new MethodChannel(((FlutterFragmentActivity) flutter).getFlutterEngine().getDartExecutor(), CHANNEL); // a new engine
        call(channel, "get_screen", null);
        Map<String, Object> status = args("sfaStatus", true);
        status.put("inboundSyncStatus", true);
        status.put("outboundSyncStatus", true);
        call(channel, "sync_process", status);
        waitForUploads();
        call(channel, "open_native", args("screen", "ReportingType")); // back to the native menu
        return follow();
    }

    // ---- the steps of the input, on the screen in front (README "Start") ----

    /** One step of the input: open, tap, type, pick, date, back, ok, photo, sync, scan, call or login (README "Start"), then the screen in front printed. */
    private void step(JsonElement s) throws Exception {
        JsonObject o = s.isJsonObject() ? s.getAsJsonObject() : new JsonObject();
        String verb = s.isJsonObject() ? o.keySet().iterator().next() : s.getAsString();
        String arg = o.has(verb) && o.get(verb).isJsonPrimitive() ? o.get(verb).getAsString() : null;
        idle(1000); // a step comes a moment after the last, as a user's does: the screen's delayed work due by then (a field it fills 500 ms after it opens) runs first
        settle(); // and not before the screen's loading dialog has closed and the work it waits for has come back
        follow(); // the screens that work opened
        say("-- step " + s);
        step = s;
        Activity front = front();
        if (front == null) { nothing("no screen in front"); return; }
        int opened = screens.size();
        switch (verb) {
            case "open": { // a menu tile, else the drawer's item
                android.view.MenuItem item = tile(front, arg) == null ? drawerItem(front, arg) : null;
                if (item == null) tapTile(front, arg);
                else { say("tap drawer item " + arg); first(front.getWindow().getDecorView(), com.google.android.material.navigation.NavigationView.class).getMenu().performIdentifierAction(item.getItemId(), 0); idle(300); }
                break;
            }
            case "tap": { View v = target(arg); if (v == null && !tapMenuItem(front, arg)) nothing("no view " + arg); click(v); waitForUploads(); break; }
            case "type": {
                EditText field = field(arg);
                say("type " + arg + " = " + o.get("text").getAsString());
                if (field == null) nothing("no field " + arg);
                if (field != null) { field.requestFocus(); field.setText(o.get("text").getAsString()); }
                settle(); // a search's list filtered on a worker thread comes back before the screen is printed
                break;
            }
            case "pick": // a row or item by its text; with "in" (a spinner's id name) and a number: the spinner's item at that position
                if (o.has("in") && arg.matches("\\d+")) {
                    android.widget.Spinner spinner = (android.widget.Spinner) target(o.get("in").getAsString());
                    say("pick item " + arg + " in " + o.get("in").getAsString() + (spinner == null ? "" : " {" + spinner.getAdapter().getItem(Integer.parseInt(arg)) + "}"));
                    if (spinner == null) nothing("no spinner " + o.get("in").getAsString());
                    if (spinner != null) spinner.setSelection(Integer.parseInt(arg));
                } else if (arg.matches("[+-]\\d+")) { // a calendar's day, in days from today
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DATE, Integer.parseInt(arg.replace("+", "")));
                    pick(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                } else pick(arg);
                waitForUploads();
                break;
            case "date": {
                Calendar day = Calendar.getInstance();
                String when = o.has("day") ? o.get("day").getAsString() : "+0"; // yyyy-MM-dd, or days from today (+1, -2)
                if (when.matches("[+-]\\d+")) day.add(Calendar.DATE, Integer.parseInt(when.replace("+", "")));
                else day.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(when));
                View date = target(arg);
                if (date == null) nothing("no view " + arg);
                pickDate(front, date, day);
                break;
            }
            case "back": {
                Dialog d = dialog();
                say("press back" + (d == null ? "" : " (dialog)"));
                if (d != null) d.onBackPressed(); else front.onBackPressed();
                idle(300);
                break;
            }
            case "ok": if (dialog() == null) nothing("no dialog"); else if (!pressOk()) nothing("no OK on the dialog"); waitForUploads(); break;
            case "photo": { // the app's shutter (by id or text; else the camera preview, which takes the photo on a tap); "face": "other" for someone else before the front camera
                View shutter = arg != null ? target(arg) : first(front.getWindow().getDecorView(), android.view.SurfaceView.class);
                if (shutter == null) nothing("no shutter");
                DeviceShadows.Picture.someoneElse = o.has("face") && o.get("face").getAsString().equals("other");
                click(shutter);
                waitForUploads();
                DeviceShadows.Picture.someoneElse = false;
                break;
            }
            case "sync":
                if (first(front.getWindow().getDecorView(), com.google.android.material.navigation.NavigationView.class) == null) nothing("no drawer here");
                else sync(front);
                break;
            case "scan": if (forResult.containsKey(front)) scan(front, arg); else nothing("no scan screen in front"); break;
            case "call": call(channel, arg, dart(o.get("args"))); break;
            case "push": push(o.getAsJsonObject("push")); break;
            case "login": { // as another user: the Dart side's logout, then its login on the screen the app opens
                call(channel, "logout", null);
                follow(); // the splash screen, which opens the Flutter screen
                idle(1500);
                Activity flutter = follow();
                if (flutter instanceof FlutterFragmentActivity)
                    channel = new MethodChannel(((FlutterFragmentActivity) flutter).getFlutterEngine().getDartExecutor(), CHANNEL);
                call(channel, "get_screen", null);
                login(baseUrl, arg, o.get("password").getAsString(), null);
                openMenu();
                return;
            }
            default: nothing("no such step"); return;
        }
        if (follow() == null && screens.size() == opened && front() != null) {
            Activity now = front();
            if (now != front && front.isFinishing()) { // back on the screen under it: it comes to the front again
                try { screens.get(now).pause().stop().restart().resume(); } catch (Throwable t) { fault("resume " + now.getClass().getSimpleName(), t); }
                waitForUploads();
            }
            if (dialog() == null) print(now);
            else sayDialog(dialog()); // the dialog is in front
        }
    }

    /**
     * The camera of the scan screen in front (zxing's CaptureActivity, started for a result) sees a QR code of that text:
     * zxing's reader decodes its picture, and the screen returns what zxing-android-embedded returns for it, then closes.
     */
    private void scan(Activity scanner, String code) throws Exception {
        com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter().encode(code, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int i = 0; i < pixels.length; i++) pixels[i] = qr.get(i % 240, i / 240) ? 0xFF000000 : 0xFFFFFFFF;
        com.google.zxing.Result seen = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(240, 240, pixels))));
        say("the camera of " + scanner.getClass().getSimpleName() + " sees " + seen.getBarcodeFormat() + " {" + seen.getText() + "}");
        scanner.setResult(Activity.RESULT_OK, com.journeyapps.barcodescanner.CaptureManager.resultIntent(new com.journeyapps.barcodescanner.BarcodeResult(seen, null), null));
        scanner.finish();
        idle(300);
    }

    /**
     * A push message with those data fields, handed to the app's FCM service (the manifest's service for
     * MESSAGING_EVENT) as the FCM client does: the service made if it is not running, the message on the client's own
     * thread; then the work it starts.
     */
    private void push(JsonObject fields) throws Exception {
        Map<String, String> data = new HashMap<>();
        for (String k : fields.keySet()) data.put(k, fields.get(k).getAsString());
        android.content.pm.ResolveInfo fcm = app.getPackageManager().resolveService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        if (fcm == null) {
            nothing("no FCM service");
            return;
        }
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = service(fcm.serviceInfo.name, null);
        say("device: push " + data + " to " + service.get().getClass().getSimpleName());
        com.google.firebase.messaging.FirebaseMessagingService receiver = (com.google.firebase.messaging.FirebaseMessagingService) service.get();
        Throwable[] failed = new Throwable[1];
        Thread handler = new Thread(() -> {
            try {
                receiver.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
            } catch (Throwable t) {
                failed[0] = t;
            }
        }, "Firebase-Messaging-Intent-Handle");
        handler.start();
        while (handler.isAlive()) idle(50);
        if (failed[0] != null) fault("push", failed[0]);
        waitForUploads();
        for (android.app.Notification n : shadowOf(service.get().getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
            if (notified.add(n)) {
                say("   [notification] " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(n.extras.containsKey(android.app.Notification.EXTRA_BIG_TEXT) ? android.app.Notification.EXTRA_BIG_TEXT : android.app.Notification.EXTRA_TEXT));
            }
        }
    }

    /** The screen in front: the last opened that is not finishing. */
    private Activity front() {
        Activity front = null;
        for (Activity a : screens.keySet()) if (!a.isFinishing()) front = a;
        return front;
    }

    /** The view with that id name, else showing that text (a list's row too), in the dialog on the screen or else the screen in front. */
    private View target(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        for (View root : roots()) {
            View v = id == 0 ? null : byId(root, id);
            if (v == null) v = label(find(root, name));
            if (v != null) return v;
            for (RecyclerView list : all(root, RecyclerView.class))
                try {
                    if (list.getAdapter() != null) for (View item : items(list)) if (find(item, name) != null) return find(item, name);
                } catch (IllegalStateException e) { /* a list whose adapter makes its rows attached: only its laid-out rows count */ }
        }
        return null;
    }

    /** The shown view with that id: the screen's own before one in a list's row (a row may reuse the id of a field). */
    private static View byId(View root, int id) {
        View inRow = null;
        for (View v : all(root, View.class)) {
            if (v.getId() != id || !v.isShown()) continue;
            boolean row = false;
            for (View p = v; p.getParent() instanceof View && !row; p = (View) p.getParent()) row = p.getParent() instanceof RecyclerView || p.getParent() instanceof android.widget.AbsListView;
            if (!row) return v;
            if (inRow == null) inRow = v;
        }
        return inRow;
    }

    /** A label's field: for a text no one listens to, its tab, or the view beside it (in its parent, else inside a box there) that takes the tap; else the text itself. */
    private static View label(View v) {
        if (v == null || v.hasOnClickListeners() || !(v.getParent() instanceof ViewGroup)) return v;
        if (v.getParent() instanceof com.google.android.material.tabs.TabLayout.TabView) return (View) v.getParent();
        if (!v.isClickable())
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) if (p.getParent() instanceof android.widget.AbsListView) return p; // a list's row (a group's title): the list takes its tap
        ViewGroup parent = (ViewGroup) v.getParent();
        for (int i = 0; i < parent.getChildCount(); i++)
            if (parent.getChildAt(i).hasOnClickListeners() && parent.getChildAt(i).getVisibility() == View.VISIBLE) return parent.getChildAt(i);
        for (View c : all(parent, View.class)) if (c.hasOnClickListeners() && c.isShown()) return c; // else one inside a box beside it (a line's thumbs)
        return v;
    }

    /** The shown field with that id name or that hint (never one a hidden row holds). */
    private EditText field(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        for (View root : roots()) {
            for (View v : all(root, View.class)) if (id != 0 && v.getId() == id && first(v, EditText.class) != null && first(v, EditText.class).isShown()) return first(v, EditText.class);
            for (EditText e : all(root, EditText.class)) if (e.isShown() && e.getHint() != null && name.equals(e.getHint().toString().trim())) return e;
        }
        boolean laidOut = false;
        for (View root : roots()) {
            laidOut |= find(root, name) != null;
        }
        if (!laidOut) {
            scrollTo(name); // a list's row below the screen's end: the user scrolls it into view first
        }
        for (View root : roots()) { // else the field of the row showing that text (a SKU's quantity), as in the day
            View row = find(root, name); // the text itself, not the view beside it that a tap would take
            for (View p = row; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                List<View> views = all(p, View.class); // the first field after the row's text (a form's label, then its field), else the first
                for (View e : views.subList(Math.max(0, views.indexOf(row)), views.size())) if (e instanceof EditText && e.isShown()) return (EditText) e;
                for (EditText e : all(p, EditText.class)) if (e.isShown()) return e;
            }
        }
        return null;
    }

    /** Scrolls the list whose row showing that text it has not laid out (below the screen's end) to that row, as a user does. */
    private void scrollTo(String text) {
        for (View root : roots()) {
            for (RecyclerView list : all(root, RecyclerView.class)) {
                List<View> items = list.getAdapter() == null ? List.of() : items(list);
                for (int i = 0; i < items.size(); i++) {
                    if (list.findViewHolderForAdapterPosition(i) == null && find(items.get(i), text) != null) {
                        say("scroll to {" + text + "}");
                        list.scrollToPosition(i);
                        idle(50);
                        return;
                    }
                }
            }
        }
    }

    /** Picks the row or item showing that text: in the dialog's list, a spinner's items, else a row or view of the screen. */
    private void pick(String text) {
        List<View> roots = roots();
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow(); // a PopupMenu's items, in its own window
        if (popup != null && popup.isShowing()) roots.add(0, popup.getContentView());
        for (View root : roots) {
            for (android.widget.AbsListView list : all(root, android.widget.AbsListView.class)) // lists and grids (a calendar's days)
                for (int i = 0; i < list.getCount(); i++)
                    if (text.equals(String.valueOf(list.getItemAtPosition(i))) || find(list.getAdapter().getView(i, null, list), text) != null) {
                        say("tap item {" + text + "}");
                        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                        shown();
                        return;
                    }
            for (android.widget.AutoCompleteTextView box : all(root, android.widget.AutoCompleteTextView.class)) { // a dropdown's rows, or the suggestions of the search box typed into
                if (box.getAdapter() == null) continue;
                if (box.hasFocus()) idle(300); // its filtering of the typed text answers
                for (int i = 0; i < box.getAdapter().getCount(); i++)
                    if (text.equals(String.valueOf(box.getAdapter().getItem(i)))) {
                        if (!box.isPopupShowing()) { box.showDropDown(); idle(300); } // as the box shows it when its filtering ends (the host reports its window gone), its rows laid out
                        say("tap suggestion {" + text + "}" + (box.isPopupShowing() ? "" : " (no drop-down)"));
                        box.onCommitCompletion(new android.view.inputmethod.CompletionInfo(i, i, text)); // the drop-down's row i tapped
                        idle(300);
                        shown();
                        return;
                    }
            }
            for (android.widget.Spinner spinner : all(root, android.widget.Spinner.class))
                for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++)
                    if (text.equals(String.valueOf(spinner.getAdapter().getItem(i))) || find(spinner.getAdapter().getView(i, null, spinner), text) != null) {
                        say("pick " + text + " in spinner " + (spinner.getId() > 0 ? app.getResources().getResourceEntryName(spinner.getId()) : ""));
                        spinner.setSelection(i);
                        idle(300);
                        shown();
                        return;
                    }
        }
        View v = target(text), row = v; // a list row's own box when the row's text takes no tap (a row laid out, or one its adapter made)
        while (row != null && row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        if (v != null && !v.hasOnClickListeners() && row != null && (row.getParent() == null || row.getParent() instanceof RecyclerView) && first(row, android.widget.CompoundButton.class) != null) v = first(row, android.widget.CompoundButton.class);
        if (v == null) nothing("no item " + text);
        click(v);
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        if (front() != null) roots.add(front().getWindow().getDecorView());
        return roots;
    }

    /** Taps the item with that id name or title in a toolbar's menu (in its overflow too, where the item has no view); false when there is none. */
    private boolean tapMenuItem(Activity screen, String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        for (androidx.appcompat.widget.Toolbar bar : all(screen.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class))
            for (int i = 0; i < bar.getMenu().size(); i++) {
                android.view.MenuItem item = bar.getMenu().getItem(i);
                if (item.isVisible() && (item.getItemId() == id || name.equals(String.valueOf(item.getTitle())))) {
                    say("tap menu item " + name);
                    bar.getMenu().performIdentifierAction(item.getItemId(), 0);
                    idle(300);
                    return true;
                }
            }
        return false;
    }

    /** The item of the screen's drawer with that title (null when none). */
    private static android.view.MenuItem drawerItem(Activity screen, String title) {
        com.google.android.material.navigation.NavigationView nav = first(screen.getWindow().getDecorView(), com.google.android.material.navigation.NavigationView.class);
        for (int i = 0; nav != null && i < nav.getMenu().size(); i++)
            if (title.equals(String.valueOf(nav.getMenu().getItem(i).getTitle()))) return nav.getMenu().getItem(i);
        return null;
    }

    /** The channel arguments as the Dart side sends them (whole numbers as ints, maps, lists). */
    private static Object dart(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) { Map<String, Object> m = new HashMap<>(); for (String k : e.getAsJsonObject().keySet()) m.put(k, dart(e.getAsJsonObject().get(k))); return m; }
        if (e.isJsonArray()) { List<Object> l = new ArrayList<>(); for (JsonElement x : e.getAsJsonArray()) l.add(dart(x)); return l; }
        com.google.gson.JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsString().matches("-?\\d{1,9}") ? (Object) p.getAsInt() : p.getAsString().matches("-?\\d+") ? (Object) p.getAsLong() : p.getAsDouble();
        return p.getAsString();
    }

    /** The tile (an item of the screen's first list) showing that text, else the shown view with it; null when none. */
    private static View tile(Activity screen, String name) {
        View target = find(screen.getWindow().getDecorView(), name);
        RecyclerView list = target == null ? first(screen.getWindow().getDecorView(), RecyclerView.class) : null;
        if (list != null && list.getAdapter() != null)
            for (View item : items(list)) if (find(item, name) != null) target = find(item, name);
        return target;
    }

    /** Taps the tile (list item) showing that text and returns the screen it opens. */
    private Activity tapTile(Activity screen, String name) {
        say("tap " + screen.getClass().getSimpleName() + " item {" + name + "}");
        View target = tile(screen, name);
        if (target == null) { nothing("no item " + name); return null; }
        try { target.performClick(); } catch (Throwable t) { fault("tap " + name, t); return null; }
        idle(300);
        Activity opened = follow();
        return opened == screen ? null : opened;
    }

    private void click(View v) {
        if (v == null) return;
        StringBuilder name = new StringBuilder();
        texts(v, name);
        String id = "";
        try { if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) id = app.getResources().getResourceEntryName(v.getId()); } catch (android.content.res.Resources.NotFoundException e) { /* an id the code set, no resource's */ }
        say("tap " + v.getClass().getSimpleName() + " " + id + (name.length() == 0 ? "" : " {" + name + "}"));
        if (!v.isEnabled()) { nothing((id.isEmpty() ? v.getClass().getSimpleName() : id) + " is disabled: the tap does nothing"); return; } // as a device's tap on a disabled view
        try {
            if (!v.hasOnClickListeners() && v.getParent() instanceof android.widget.AbsListView) { // a list's row: the list takes the tap
                android.widget.AbsListView list = (android.widget.AbsListView) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), list.getItemIdAtPosition(list.getPositionForView(v)));
            } else v.performClick();
        } catch (Throwable t) { fault("tap " + name, t); }
        idle(300);
        shown();
    }

    /** Taps the date view and answers its picker with today: the day tapped in the month view, then OK. */
    private void pickToday(Activity screen, int id) {
        pickDate(screen, screen.findViewById(id), Calendar.getInstance());
    }

    /** Taps the date view and answers the picker it shows with the day: the day tapped in the month view (or set in the platform's picker), then OK. */
    private void pickDate(Activity screen, View date, Calendar day) {
        click(date);
        int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH), d = day.get(Calendar.DAY_OF_MONTH);
        if (screen instanceof FragmentActivity)
            for (androidx.fragment.app.Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments())
                if (f instanceof DatePickerDialog) {
                    ((DatePickerDialog) f).onDayOfMonthSelected(y, m, d);
                    click(((DatePickerDialog) f).getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
                    return;
                }
        if (dialog() instanceof android.app.DatePickerDialog) {
            ((android.app.DatePickerDialog) dialog()).updateDate(y, m, d);
            pressOk();
        } else {
            nothing("no date picker");
        }
    }

    /** Ticks the item showing that text in the list of the dialog on the screen. */
    private void tick(String text) {
        Dialog d = dialog();
        ListView list = d == null ? null : first(d.getWindow().getDecorView(), ListView.class);
        for (int i = 0; list != null && i < list.getCount(); i++)
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                say("tap item {" + text + "}");
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
            }
    }

    /** The dialog on the screen in front: the latest of its dialogs still showing (a date picker closed over a dialog leaves that one), null when none. */
    private Dialog dialog() {
        List<Dialog> shown = frontDialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** The dialogs still showing on the screen in front, in the order they were shown. */
    private List<Dialog> frontDialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            android.content.Context owner = d.getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (d.isShowing() && owner == front()) {
                out.add(d);
            }
        }
        return out;
    }

    /** Presses the positive button of the alert on the screen (a plain Dialog's own OK button), as the user does to close it; false when it has none. */
    private boolean pressOk() {
        Dialog d = dialog();
        View ok = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)
                : d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)
                : d != null ? find(d.getWindow().getDecorView(), app.getString(R.string.ok)) : null;
        if (ok != null) click(ok);
        return ok != null;
    }

    /** Waits for the app's uploads (its serial and AsyncTask executors and the back end's replies). */
    private void waitForUploads() {
        for (int i = 0; i < 40; i++) idle(100);
        settle();
    }

    /**
     * Waits, as a user does (up to a minute), while the screen in front shows a loading dialog or the app's work is
     * under way: a request to the back end in flight, or the app's code running on another thread (the back end's
     * replacement serving one too). Done when neither is seen three looks running.
     */
    private void settle() {
        long end = System.nanoTime() + Duration.ofSeconds(60).toNanos();
        for (int quiet = 0; quiet < 3 && System.nanoTime() < end; ) {
            idle(50);
            quiet = busy() ? 0 : quiet + 1;
        }
        if (busy()) say("   (still " + (loading() ? "loading" : "working") + " after a minute)");
    }

    private boolean busy() {
        return loading() || working();
    }

    /** Whether a dialog on the screen in front shows a progress bar or the loader's dots (a modal loading dialog). */
    private boolean loading() {
        for (Dialog d : frontDialogs()) {
            for (View v : all(d.getWindow().getDecorView(), View.class)) {
                if (v.isShown() && (v instanceof android.widget.ProgressBar || v instanceof com.agrawalsuneet.dotsloader.loaders.TashieLoader)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether another thread runs the app's code, an OkHttp call (one waiting for its reply too), a Filter's filtering
     * or a Places search (the search screen's worker).
     */
    private static boolean working() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey() == Thread.currentThread() || t.getKey().getState() != Thread.State.RUNNABLE) continue;
            for (StackTraceElement e : t.getValue()) {
                String name = e.getClassName();
                if (name.startsWith("okhttp3.RealCall") || name.startsWith("android.widget.Filter") || name.startsWith("com.google.android.libraries.places.")
                        || name.startsWith("com.syvivik.") && !name.startsWith("com.syvivik.start.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The clickable view (or its nearest clickable parent) that shows that text. */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
                if (p.hasOnClickListeners() || p instanceof android.widget.CompoundButton) return p;
            return v;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    // ---- screens ----

    /** Opens every screen started since the last look (as the system would), printing each; returns the last. */
    private Activity follow() {
        Activity last = null;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            Activity a = open(next);
            if (a != null) last = a;
        }
        for (Map.Entry<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> s : screens.entrySet()) { // as the system does, a screen that finished stops and goes once the next is shown (its receivers with it)
            if (s.getKey().isFinishing() && !s.getKey().isDestroyed()) {
                try {
                    s.getValue().pause().stop().destroy();
                } catch (Throwable t) {
                    fault("close " + s.getKey().getClass().getSimpleName(), t);
                }
            }
        }
        if (last == null) shown();
        return last;
    }

    private Activity open(Intent intent) {
        android.content.ComponentName component = intent.getComponent() != null ? intent.getComponent() : intent.resolveActivity(app.getPackageManager()); // an implicit intent: the activity the device resolves it to
        String name = component == null ? String.valueOf(intent) : component.getClassName();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) clearTop(name);
        try {
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            org.robolectric.android.controller.ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent.getComponent() == null ? new Intent(intent).setComponent(component) : intent); // the asker's intent stays as it asked
            DeviceShadows.Frame.opening(16); // as on a device, the screen draws its first frame (its menu prepared) before replies from other threads reach it
            screen.setup();
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            Activity a = screen.get();
            askedForResult(a, intent);
            screens.put(a, screen);
            if (a instanceof FlutterFragmentActivity && ((FlutterFragmentActivity) a).getFlutterEngine() != null) // a Flutter screen runs on a new engine: the Dart side's calls come from it now
                channel = new MethodChannel(((FlutterFragmentActivity) a).getFlutterEngine().getDartExecutor(), CHANNEL);
            idle(300);
            print(a);
            return a;
        } catch (ClassNotFoundException e) {
            say("-> " + intent + " (not a screen of the app)");
        } catch (Throwable t) {
            fault(name, t);
        }
        return null;
    }

    /** FLAG_ACTIVITY_CLEAR_TOP to a screen in the task (standard launch mode): that screen and those above it finish, and it starts anew. */
    private void clearTop(String name) {
        Activity found = null;
        for (Activity a : screens.keySet()) if (!a.isFinishing() && a.getClass().getName().equals(name)) found = a;
        boolean above = false;
        for (Activity a : screens.keySet()) {
            if (a == found) above = true;
            if (above && !a.isFinishing()) { say("finish " + a.getClass().getSimpleName() + " (cleared to the top)"); a.finish(); }
        }
    }

    private void print(Activity a) {
        StringBuilder texts = new StringBuilder();
        texts(a.getWindow().getDecorView(), texts);
        say("== " + a.getClass().getName() + (a.isFinishing() ? " (finished)" : "") + "  title: " + a.getTitle());
        if (texts.length() > 0) say("   " + texts);
        shown();
    }

    /** The latest dialog, once, and each toast shown since the last look. */
    private void shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d != lastDialog && d.isShowing()) { lastDialogTexts = null; sayDialog(d); }
        lastDialog = d;
        List<android.widget.Toast> toasts = shadowOf(app).getShownToasts(); // each one since the last look: a screen's toast may be followed by another's
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Object text = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(toasts.get(toastsSeen)), "text");
            if (text == null && toasts.get(toastsSeen).getView() != null) { StringBuilder view = new StringBuilder(); texts(toasts.get(toastsSeen).getView(), view); text = view; } // a toast of its own view: its texts
            if (text != null) say("   [toast] " + text);
        }
        CharSequence snackbar = null;
        for (View root : roots()) { // the screen's, or one shown inside its dialog
            View bar = root.findViewById(com.google.android.material.R.id.snackbar_text);
            if (snackbar == null && bar instanceof TextView && bar.isAttachedToWindow()) snackbar = ((TextView) bar).getText();
        }
        if (snackbar != null && !snackbar.equals(lastSnackbar)) say("   [snackbar] " + snackbar);
        lastSnackbar = snackbar;
    }

    /** Prints the dialog's texts, unless this dialog's texts were just printed as they are. */
    private void sayDialog(Dialog d) {
        StringBuilder texts = new StringBuilder();
        texts(d.getWindow().getDecorView(), texts);
        if (!texts.toString().equals(lastDialogTexts)) say("   [dialog] " + texts);
        lastDialogTexts = texts.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().toString().trim();
            if (s.isEmpty() && t.getHint() != null) s = "<" + t.getHint() + ">";
            if (v instanceof android.widget.CompoundButton && ((android.widget.CompoundButton) v).isChecked()) s = ("[x] " + s).trim(); // a ticked box
            if (!s.isEmpty()) out.append(out.length() > 0 ? " | " : "").append(s.replaceAll("\\s+", " "));
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) { // every item, laid out or not
            List<View> items = items((RecyclerView) v);
            out.append(out.length() > 0 ? " | " : "").append("[list of ").append(items.size()).append(":");
            for (View item : items) { StringBuilder t = new StringBuilder(); texts(item, t); out.append(" {").append(t).append("}"); }
            out.append(" ]");
        } else if (v instanceof android.widget.ListView && ((android.widget.ListView) v).getAdapter() != null) { // headers and rows, as the list makes them
            android.widget.ListAdapter adapter = ((android.widget.ListView) v).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) texts(adapter.getView(i, null, (ViewGroup) v), out);
        } else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static final Field OWNER;
    static {
        try { OWNER = RecyclerView.ViewHolder.class.getDeclaredField("mOwnerRecyclerView"); OWNER.setAccessible(true); } catch (NoSuchFieldException e) { throw new IllegalStateException(e); }
    }

    /** The item views of a list, each made and bound by its adapter as the list would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<View> items(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> out = new ArrayList<>();
        int count = adapter.getItemCount();
        if (list.isLaidOut() && !list.isLayoutRequested() && !list.hasPendingAdapterUpdates()) { // a list not told of a change since its layout shows the rows it laid out for, as on a device
            RecyclerView.State state = org.robolectric.util.ReflectionHelpers.getField(list, "mState");
            count = Math.min(count, state.getItemCount());
        }
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(i); // a row the list laid out itself
            if (shown != null) { out.add(shown.itemView); continue; }
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            try { OWNER.set(holder, list); } catch (IllegalAccessException e) { throw new IllegalStateException(e); } // the item's list, as its adapter position asks
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    /** Taps each item of the screen's first list (its first clickable view), printing the screens each opens. */
    private void tapEach(Activity screen) {
        RecyclerView list = first(screen.getWindow().getDecorView(), RecyclerView.class);
        if (list == null || list.getAdapter() == null) return;
        for (View item : items(list)) {
            View target = first(item, View.class);
            StringBuilder name = new StringBuilder();
            texts(item, name);
            say("tap " + screen.getClass().getSimpleName() + " item {" + name + "}");
            try { target.performClick(); } catch (Throwable t) { fault("tap " + name, t); continue; }
            idle(300);
            Activity opened = follow();
            if (opened != null && opened != screen) opened.finish();
        }
    }

    /** The first view of that type (for View: the first with a click listener). */
    private static <T extends View> T first(View v, Class<T> type) {
        if (type == View.class ? v.hasOnClickListeners() : type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** Every view of that type under v. */
    private static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        return out;
    }

    private static View findTagged(View v, Object tag) {
        if (tag != null && tag.equals(v.getTag()) && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findTagged(((ViewGroup) v).getChildAt(i), tag);
                if (found != null) return found;
            }
        return null;
    }

    private Integer firstSfaProject() {
        android.database.Cursor c = new com.syvivik.database.dao.TblProjectsDao().fetchProjectListCursor(CurrentUserDetails.getUserId());
        try { return c.moveToFirst() ? c.getInt(c.getColumnIndexOrThrow("project_id")) : null; } finally { c.close(); }
    }

    // ---- the Dart side ----

    /** Calls a channel method as the Dart side does and waits for its reply (running the main looper meanwhile). */
    public Object call(MethodChannel channel, String method, Object arguments) {
        Object[] reply = new Object[1];
        boolean[] done = new boolean[1];
        try {
            channel.invokeMethod(method, arguments, new MethodChannel.Result() {
                public void success(Object r) { reply[0] = r; done[0] = true; }
                public void error(String code, String message, Object details) { reply[0] = "error " + code + ": " + message; done[0] = true; }
                public void notImplemented() { reply[0] = "not implemented"; done[0] = true; }
            });
            long end = System.nanoTime() + Duration.ofSeconds(60).toNanos(); // the Dart side does not block on a reply: the call ends when the native side has settled without one
            for (int quiet = 0; !done[0] && shadowOf(app).peekNextStartedActivity() == null && quiet < 3 && System.nanoTime() < end; ) {
                idle(50);
                quiet = busy() ? 0 : quiet + 1;
            }
        } catch (Throwable t) {
            fault("channel " + method + (arguments == null ? "" : " " + brief(gson.toJson(arguments), 120)), t);
            return null;
        }
        String text = done[0] ? String.valueOf(reply[0]) : "(no reply yet)";
        say("channel " + method + (arguments == null ? "" : " " + brief(gson.toJson(arguments), 120)) + " -> " + brief(text, 400));
        shown();
        return reply[0];
    }

    /** The inbound masters for the logged-in user, fetched with the request the app's inbound sync makes (Sync.syncAllInboundData). */
    public static String inbound(String url) throws Exception {
        return post(url + "/retaility/rest/getInboundData/getData", new Gson().toJson(new InboundSyncRequest(CurrentUserDetails.getUserId(),
                new InboundMasterRevisionDao().fetchReceivedRevisionList(), CurrentUserDetails.getUserName(), Gac.getInstance().appVersion(),
                DateUtil.getCurrentDateString(), SharedPreferenceUtil.getInstance().getLanguageCode())));
    }

    /** The market-activity data of the user's projects, fetched with the request the app's activity screens make (APIInterface.marketActivitySync), from the last revision received. */
    public static String activityData(String url) throws Exception {
        StringBuilder projects = new StringBuilder();
        android.database.Cursor c = new com.syvivik.database.dao.TblProjectsDao().fetchProjectListCursor(CurrentUserDetails.getUserId());
        try { while (c.moveToNext()) projects.append(projects.length() == 0 ? "" : ",").append(c.getInt(c.getColumnIndexOrThrow("project_id"))); } finally { c.close(); }
        return post(url + "/retaility/rest/getActivityInboundData/getActivityData", new Gson().toJson(new MarketActivitySyncRequest(CurrentUserDetails.getUserId(),
                new TblUserRevisionDao().getRevisionIdForMarketSpecific(CurrentUserDetails.getUserId()), projects.toString(), CurrentUserDetails.getUserName(), "",
                Gac.getInstance().appVersion(), DateUtil.getCurrentDateString(), SharedPreferenceUtil.getInstance().getLanguageCode())));
    }

    public static Map<String, Object> args(String key, Object value) {
        Map<String, Object> m = new HashMap<>();
        m.put(key, value);
        return m;
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream os = c.getOutputStream()) { os.write(body.getBytes(StandardCharsets.UTF_8)); }
        return new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
    }

    // ---- the device ----

    /** The device's Android keystore, there before the app starts (the app's Application keeps credentials with it). */
    @BeforeClass
    public static void keyStore() {
        com.syvivik.device.DeviceKeyStore.install();
    }

    /**
     * The app's start as the system does it, and its user: the permissions the app asks for granted, a back and a
     * front camera (pictures and 480p video), a gallery app holding a clip and a picture, alarms that go off when their time
     * comes, a battery that is not low and a network that reaches the internet, and the manifest's InitializationProvider
     * run (WorkManager, whose work then runs in the app's process).
     */
    public void startUp() throws Exception {
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) shadowOf(app).grantPermissions(asked);
        for (int facing : new int[]{android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK, android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            android.hardware.Camera.CameraInfo camera = new android.hardware.Camera.CameraInfo();
            camera.facing = facing;
            camera.orientation = 90;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(facing, camera);
            org.robolectric.shadows.ShadowCamcorderProfile.addProfile(facing, android.media.CamcorderProfile.QUALITY_480P,
                    org.robolectric.shadows.ShadowCamcorderProfile.createProfile(30, android.media.CamcorderProfile.QUALITY_480P, 2, 2, 1_000_000, 30, 640, 480, 3, 96_000, 44_100, 1));
        }
        org.robolectric.shadows.ShadowAlarmManager.setAutoSchedule(true);
        if (asked != null && java.util.Arrays.asList(asked).contains(android.Manifest.permission.SCHEDULE_EXACT_ALARM))
            org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true); // the user's "Alarms & reminders" switch on
        if (app.getApplicationInfo().processName == null) app.getApplicationInfo().processName = app.getPackageName(); // the app's process, named after its package (the manifest names no other), as a device's package manager reports it: WorkManager's in-process scheduler runs its work only there
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_DISCHARGING)); // the battery's state, which a device keeps broadcast (80%, not low)
        android.net.ConnectivityManager network = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities reaches = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(reaches).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(reaches).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), reaches); // the device's connection reaches the internet (checked by the system, as a device's is)
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath()); // the public folders (Documents, Movies, ...) inside shared storage, as on a device
        DeviceShadows.gallery(app);
        say("device: permissions granted, cameras, gallery, alarms on time, start-up providers run");
    }

    /**
     * Installs Google Play services and the Play Store as a phone has them: com.google.android.gms and com.android.vending at
     * the version the client library asks for, signed with the first Google certificate the library knows (read from it).
     */
    public void installPlayServices() throws Exception {
        Field known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
        known.setAccessible(true);
        Method encoded = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
        encoded.setAccessible(true);
        Signature google = new Signature((byte[]) encoded.invoke(((Object[]) known.get(null))[0]));
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            p.setLongVersionCode(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            p.signatures = new Signature[]{google};
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = name;
            p.applicationInfo.enabled = true;
            shadowOf(app.getPackageManager()).installPackage(p);
        }
    }

    /**
     * Location on, as on a phone: the location permissions granted, GPS and network providers on (high accuracy), and
     * a GPS fix at "latitude longitude" (from the input's gps) as the device's last known location.
     */
    public void locationOn(String gps) {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        if (gps == null) return;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(gps.split(" ")[0]));
        fix.setLongitude(Double.parseDouble(gps.split(" ")[1]));
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        say("device: location on, GPS fix " + gps);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        try { Thread.sleep(Math.min(millis, 50)); } catch (InterruptedException ignored) { }
        shadowOf(Looper.getMainLooper()).idle();
        results();
        dueJobs();
        startedServices();
    }

    /** The app's services started (startService, startForegroundService), as the system runs them: made once until they stop, then each start handed over. */
    private static final Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new HashMap<>();
    private static int serviceStarts;

    private static void startedServices() {
        Intent start;
        while ((start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            try {
                org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = service(start.getComponent().getClassName(), start);
                say("device: service " + start.getComponent().getShortClassName() + " starts");
                service.withIntent(start).startCommand(0, ++serviceStarts);
            } catch (Throwable t) {
                say("!! service " + start + ": " + t);
            }
    }

    /** The app's service of that class as the system keeps it: made (with that intent) when it is not running or has stopped itself. */
    private static org.robolectric.android.controller.ServiceController<? extends android.app.Service> service(String name, Intent intent) throws ClassNotFoundException {
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = services.get(name);
        if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
            service = Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), intent).create();
            services.put(name, service);
        }
        return service;
    }

    /** Each JobScheduler job seen, with the time (elapsed realtime) it is due. */
    private static final Map<Integer, Object[]> jobs = new HashMap<>();

    /**
     * As the system does: the app's JobScheduler jobs run in their JobService when their time comes (after the minimum
     * latency; a periodic one once in each period, from its flex window on). WorkManager's own work runs in-process.
     */
    private static void dueJobs() {
        Application app = RuntimeEnvironment.getApplication();
        android.app.job.JobScheduler scheduler = app.getSystemService(android.app.job.JobScheduler.class);
        long now = android.os.SystemClock.elapsedRealtime();
        for (android.app.job.JobInfo job : scheduler.getAllPendingJobs()) {
            Object[] seen = jobs.get(job.getId());
            if (seen == null || seen[0] != job)
                jobs.put(job.getId(), seen = new Object[]{job, now + (job.isPeriodic() ? job.getIntervalMillis() - job.getFlexMillis() : job.getMinLatencyMillis())});
            if ((long) seen[1] > now) continue;
            if (job.isPeriodic()) seen[1] = now + job.getIntervalMillis();
            else scheduler.cancel(job.getId());
            try {
                app.getPackageManager().getServiceInfo(job.getService(), 0); // the app's own job services
                android.app.job.JobParameters params = org.robolectric.shadow.api.Shadow.newInstanceOf(android.app.job.JobParameters.class);
                org.robolectric.util.ReflectionHelpers.setField(params, "jobId", job.getId());
                org.robolectric.util.ReflectionHelpers.setField(params, "extras", job.getExtras());
                say("device: job " + job.getId() + " runs in " + job.getService().getShortClassName());
                ((android.app.job.JobService) Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(android.app.Service.class)).create().get()).onStartJob(params);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                // not the app's: WorkManager's, whose work its in-process scheduler runs
            } catch (Throwable t) {
                say("!! job " + job.getId() + ": " + t);
            }
        }
    }

    /** Each screen started for a result, with the screen that asked and its intent. */
    private static final Map<Activity, Object[]> forResult = new java.util.LinkedHashMap<>();

    /** Notes the screen that started this one (the latest one still open) when it asked for a result. */
    private void askedForResult(Activity opened, Intent intent) {
        Activity caller = null;
        for (Activity s : screens.keySet()) if (!s.isFinishing()) caller = s;
        if (caller == null) return;
        List<org.robolectric.shadows.ShadowActivity.IntentForResult> starts = org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.shadow.api.Shadow.extract(((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation()), "startedActivitiesForResults"); // every screen's starts, in order
        for (int i = 0; i < starts.size(); i++) {
            if (starts.get(i).intent != intent) continue; // a start from no screen (the app's context) has none: the later starts stay
            if (starts.get(i).requestCode >= 0) forResult.put(opened, new Object[]{caller, intent});
            starts.subList(0, i + 1).clear(); // the starts before this one were opened already
            return;
        }
    }

    /** As the system does: the result of a screen started for one goes back to the screen that asked when it finishes. */
    private static void results() {
        for (java.util.Iterator<Map.Entry<Activity, Object[]>> it = forResult.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Activity, Object[]> done = it.next();
            if (!done.getKey().isFinishing()) continue;
            it.remove();
            shadowOf((Activity) done.getValue()[0]).receiveResult((Intent) done.getValue()[1], shadowOf(done.getKey()).getResultCode(), shadowOf(done.getKey()).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A step that finds nothing to act on: said, and a fault of the run. */
    private void nothing(String what) {
        say("   (" + what + ")");
        faults.add((step == null ? "" : "step " + step + ": ") + what);
    }

    private void fault(String where, Throwable t) {
        Throwable root = t;
        while (root.getCause() != null) root = root.getCause();
        String at = "";
        for (StackTraceElement e : root.getStackTrace())
            if (e.getClassName().startsWith("com.syvivik.") && !e.getClassName().startsWith("com.syvivik.start.")) { at = " at " + e; break; }
        String f = where + ": " + root + at;
        faults.add(f);
        say("!! " + f);
    }

    private static String brief(String s, int max) {
        s = s.replaceAll("\\s+", " ");
        return s.length() <= max ? s : s.substring(0, max) + "...(" + s.length() + " chars)";
    }

    private static void say(String line) { System.out.println(line); }
}
