package com.syvivik.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvivik.activity.ProjectListActivity;
import com.syvivik.backend.BackEnd;
import com.syvivik.database.TblUsers;
import com.syvivik.database.InboundMasterRevisionDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.DateUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.webservice.WebServiceGateway;
import com.syvivik.webservice.apimodel.InboundSyncRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
 * (else the back-end replacement runs in-process) and optional crmProjects (the Dart side's saveCRMProjects).
 * -Dstart.log=true prints the app's log as well.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final String CHANNEL = "dev.flutter.example/b2bmodule";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();
    private final List<String> faults = new ArrayList<>();
    private Dialog lastDialog;
    private CharSequence lastToast;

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
        Class.forName("dalvik.system.CloseGuard").getMethod("setEnabled", boolean.class).invoke(null, false); // no leak reports in the print

        // the launcher: the MAIN/LAUNCHER activity of the package, then every screen it starts
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        say("launcher intent: " + launch);
        open(launch);
        idle(1500);
        Activity flutter = follow();
        if (!(flutter instanceof FlutterFragmentActivity)) throw new AssertionError("the Flutter screen did not open; " + faults);
        MethodChannel channel = new MethodChannel(((FlutterFragmentActivity) flutter).getFlutterEngine().getDartExecutor(), CHANNEL);

        // the Dart side: the screen it is asked for, the login, and the user's data handed to the native side
        call(channel, "get_screen", null);
        String user = in.get("userName").getAsString();
        TblUsers login = new WebServiceGateway().makeLoginRequest(user, in.get("password").getAsString(), false);
        say("login " + user + " -> userId " + login.getUserId());
        if (login.getUserId() <= 0) throw new AssertionError("login refused");
        call(channel, "save_user_details", args("data", gson.toJson(login)));
        call(channel, "get_data", args("inboundSyncData", inbound(url)));
        if (in.has("crmProjects")) call(channel, "saveCRMProjects", args("activeProjects", in.get("crmProjects").getAsString()));
        call(channel, "project_list", null);
        call(channel, "menu_list", null);

        // open_native "Projects": the native project list (or the menu screen when there is one project)
        call(channel, "open_native", args("screen", "Projects"));
        Activity screen = follow();
        if (screen instanceof ProjectListActivity) {
            View row = findTagged(screen.getWindow().getDecorView(), firstSfaProject());
            say("tap project row " + (row == null ? "(none)" : row.getTag()));
            if (row != null) { row.performClick(); idle(300); screen = follow(); }
        }
        call(channel, "project_id", null);
        if (screen != null) tapEach(screen); // the native menu screen's tiles and the screens they open

        // each menu of the project, as the Flutter home opens it: open_native_module with the menu row
        call(channel, "start_onCreate", null);
        Object menus = call(channel, "all_menu_list", args("userId", String.valueOf(CurrentUserDetails.getUserId())));
        for (com.google.gson.JsonElement m : JsonParser.parseString(String.valueOf(menus)).getAsJsonObject().getAsJsonArray("allMenuList")) {
            if (m.getAsJsonObject().get("MarketVisitMenu").getAsInt() == 1) continue; // opened inside a store visit, not from the home
            call(channel, "open_native_module", args("Corresponding_menu_obj", m.toString()));
            Activity module = follow();
            if (module != null) module.finish();
        }
        say("done; " + faults.size() + " fault(s)" + (faults.isEmpty() ? "" : ":"));
        for (String f : faults) say("  " + f);
        BackEnd.stop();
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
        if (last == null) shown();
        return last;
    }

    private Activity open(Intent intent) {
        String name = intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName();
        try {
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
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

    private void print(Activity a) {
        StringBuilder texts = new StringBuilder();
        texts(a.getWindow().getDecorView(), texts);
        say("== " + a.getClass().getName() + (a.isFinishing() ? " (finished)" : "") + "  title: " + a.getTitle());
        if (texts.length() > 0) say("   " + texts);
        shown();
    }

    /** The latest dialog and toast, once each. */
    private void shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d != lastDialog && d.isShowing()) {
            StringBuilder texts = new StringBuilder();
            texts(d.getWindow().getDecorView(), texts);
            say("   [dialog] " + texts);
        }
        lastDialog = d;
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) say("   [toast] " + toast);
        lastToast = toast;
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().toString().trim();
            if (s.isEmpty() && v instanceof EditText && t.getHint() != null) s = "<" + t.getHint() + ">";
            if (!s.isEmpty()) out.append(out.length() > 0 ? " | " : "").append(s.replaceAll("\\s+", " "));
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) { // every item, laid out or not
            List<View> items = items((RecyclerView) v);
            out.append(out.length() > 0 ? " | " : "").append("[list of ").append(items.size()).append(":");
            for (View item : items) { StringBuilder t = new StringBuilder(); texts(item, t); out.append(" {").append(t).append("}"); }
            out.append(" ]");
        } else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The item views of a list, each made and bound by its adapter as the list would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<View> items(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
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
            long end = System.nanoTime() + Duration.ofSeconds(60).toNanos();
            while (!done[0] && shadowOf(app).peekNextStartedActivity() == null && System.nanoTime() < end) idle(50);
        } catch (Throwable t) {
            fault("channel " + method, t);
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

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        try { Thread.sleep(Math.min(millis, 50)); } catch (InterruptedException ignored) { }
        shadowOf(Looper.getMainLooper()).idle();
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
