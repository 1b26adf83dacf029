// Stands in for the app's REST back end (the server behind APIInterface, ApiService and WebServiceGateway): on 127.0.0.1 it serves the login, inbound master-data, active-status, market-activity, Sync upload, geo-attribute (location visit), leave, report, market-activity edit and approval, quote approval, task, quotation, claim, outlet geography and parent outlet, beat plan, post, leaderboard, badge, saved-quote, attendance summary, new outlet, order fulfilment, collection, target report and monthly sales calls of the app's jobs, from the master data of one project in a JSON file (masterdata.json) and from what the app uploads.
package com.syvivik.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Start with {@link #start(int, Path)} (port 0 = any free port) and point the app's "base_url" setting at the URL it
 * returns; {@link #stop()} ends it. Paths are those of APIInterface less the "retaility/rest/" prefix. Every call is a
 * POST with a JSON body naming its user (userId / uName); an unknown user or a user/name mismatch gets 401, a project
 * the user is not on 403, an unknown store, SKU, campaign, POP, attendance type or activity 400. Uploads are kept in
 * memory per path with their user, project, store and day; the reports and later inbound calls read them back.
 */
public final class BackEnd {
    private static final Gson GSON = new Gson();
    private static BackEnd running;

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, List<JsonObject>> uploads = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    private interface Route { Object answer(JsonObject body) throws Refusal; }

    private static final class Refusal extends Exception {
        final int code;
        Refusal(int code, String message) { super(message); this.code = code; }
    }

    /** Starts the server on 127.0.0.1 (a running one is stopped first); returns its URL, e.g. http://127.0.0.1:41234 */
    public static synchronized String start(int port, Path dataFile) throws IOException {
        stop();
        running = new BackEnd(port, JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject());
        return url();
    }

    public static synchronized String url() {
        return running == null ? null : "http://127.0.0.1:" + running.server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) running.server.stop(0);
        running = null;
    }

    /** java com.syvivik.backend.BackEnd [port] [data file]: defaults 8080 and stubs/com/syvivik/backend/masterdata.json */
    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/com/syvivik/backend/masterdata.json"));
        System.out.println("Back end at " + url + " (set base_url to it); Ctrl-C ends it");
    }

    private BackEnd(int port, JsonObject data) throws IOException {
        this.data = data;
        // login and the app calls of WebServiceGateway
        routes.put("app/login", this::login);
        routes.put("app/test1ChannelVersion", b -> version(b));
        routes.put("app/testConnection", b -> { caller(b); return obj("success", true, "token", "1979"); });
        routes.put("app/saveFirebaseToken", b -> { upload("app/saveFirebaseToken", b, null); return obj("success", true); });
        routes.put("app/notificationList", this::notifications);
        routes.put("app/getActiveStatus", this::activeStatus);
        routes.put("app/updateUserProfile", b -> { upload("app/updateUserProfile", b, null); return obj("success", true); });
        // masters
        routes.put("getInboundData/getData", this::inbound);
        routes.put("getActivityInboundData/getActivityData", this::marketActivity);
        // uploads of Sync
        routes.put("attendance/uploadAttendance", b -> { upload("attendance/uploadAttendance", b, null); return obj("status", true); });
        routes.put("attendance/uploadTeamAttendance", b -> { upload("attendance/uploadTeamAttendance", b, null); return obj("status", true); });
        routes.put("attendance/uploadAttendanceImageValidation", b -> base(upload("attendance/uploadAttendanceImageValidation", b, "serverId").get(0)));
        routes.put("sales/sendCheckIn", b -> base(upload("sales/sendCheckIn", b, "checkInId").get(0)));
        routes.put("merchandising/visitStore", b -> obj("success", true, "visitid", upload("merchandising/visitStore", b, null).get(0).get("_id")));
        routes.put("merchandising/campaignVisitUpload", b -> { upload("merchandising/campaignVisitUpload", b, null); return obj("success", true); });
        routes.put("merchandising/popVisitUpload", b -> { upload("merchandising/popVisitUpload", b, null); return obj("success", true); });
        routes.put("merchandising/popImageUpload", b -> { upload("merchandising/popImageUpload", b, null); return obj("success", true); });
        routes.put("audit/campaignConsumptionAudit", b -> { upload("audit/campaignConsumptionAudit", b, null); return obj("status", true); });
        routes.put("gpstracker/save", b -> base(obj("locationData", upload("gpstracker/save", b, null))));
        routes.put("stock/uploadJointCall", b -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : upload("stock/uploadJointCall", b, null)) list.add(GSON.toJsonTree(base(row.get("_id")))); // the server id of each call
            return obj("responseList", list);
        });
        routes.put("getActivityOutBound/getMarketActivityOutBound", b -> {
            long storeActivityId = upload("getActivityOutBound/getMarketActivityOutBound", b, "storeActivityId").get(0).get("storeActivityId").getAsLong();
            return obj("success", true, "message", "saved", "storeActivityId", storeActivityId);
        });
        routes.put("sales/uploadSecondarySaleV2", b -> {
            JsonElement id = upload("sales/uploadSecondarySaleV2", b, null).get(0).get("_id");
            return obj("success", true, "retstatus", 1, "orderCode", id, "secondarySalePrimaryKey", id);
        });
        routes.put("reports/track", b -> base(upload("reports/track", b, null).get(0).get("_id")));
        routes.put("sales/uploadSecondarySaleHeaderV2", routes.get("sales/uploadSecondarySaleV2"));
        // the other uploads of Sync: kept, and answered in the shape the caller checks
        keep(rows -> obj("success", true), "storeimage/uploadStoreImage", "sales/uploadSummarySaleV2", "sales/uploadSummarySaleHeaderV2");
        keep(rows -> base(null), "stock/uploadStockV2", "sales/sendDeviationDetail", "store/deleteStore", "pernoOutlet/pernoOutletAction",
                "sellIn/sellInSalesTransaction", "sellIn/uploadSellIn", "orders/savfulfillmentsV2", "orders/cancelV2", "orders/updateV2",
                "collections/save", "account/getCallLogData", "geoAttribute/saveSkipedActivities");
        keep(BackEnd::keys, "attendance/saveScheduledRandomAttendance", "stock/addStockV2", "sales/uploadEachUnitSale");
        keep(rows -> obj("success", true, "pk", rows.get(0).get("_id")), "sales/demoUploadV2", "sales/demoHeaderUploadV2");
        keep(BackEnd::saved, "sales/primary/save", "sales/return/save", "stockTest/productexpiry");
        routes.put("sales/primary/delete", b -> drop("sales/primary/save", upload("sales/primary/delete", b, null)));
        routes.put("sales/return/delete", b -> drop("sales/return/save", upload("sales/return/delete", b, null)));
        // screens
        routes.put("geoAttribute/fetchAttributes", this::geoAttributes);
        routes.put("geoAttribute/fetchStores", this::geoStores);
        routes.put("leave/holidayEntries", this::holidays);
        routes.put("leave/fetchLeavesDetails", b -> leaves(b, false));
        routes.put("leave/fetchPendingLeaves", b -> leaves(b, true));
        routes.put("leave/create", this::applyLeave);
        routes.put("leave/fetchHistory", this::leaveHistory);
        routes.put("leave/cancel", this::cancelLeave);
        routes.put("getActivityRevision/fetchActivityDetailsList", this::activityResponses);
        routes.put("getActivityRevision/approveStoreActivity", this::approveActivities);
        routes.put("wqfQuote/saveWQFQuoteData", this::saveQuote);
        routes.put("wqfQuote/fetchQuoteDataForApprovalTabs", this::quotesToApprove);
        routes.put("wqfQuote/approveRejectQuote", this::approveQuote);
        routes.put("getMarketWorkingActivity/getUserHierarchyList", this::hierarchy);
        routes.put("getFreshDeskData/fetchTaskDetails", this::tasks);
        routes.put("freshdeskResource/updateFreshdeskTicket", this::updateTask);
        routes.put("getFreshDeskData/fetchTaskLog", this::taskLog);
        routes.put("quotation/createQuotation", this::createQuotation);
        routes.put("quotation/getQuotationData", this::quotations);
        routes.put("policy/policylist", this::claimPolicy);
        routes.put("policy/getclaimsreq", this::claims);
        routes.put("policy/addclaimrequests", this::addClaim);
        routes.put("policy/viewclaim", this::viewClaim);
        // reports
        routes.put("rest/monthlySalesData", this::monthlySales);
        routes.put("reports/downloadSecondarySalesReport", b -> skuReport(b, "secondarySaleReportList", "secondary_sale_count", "secondarySaleReportDaysCount", "sales/uploadSecondarySaleV2"));
        routes.put("reports/summarySaleReport", b -> skuReport(b, "salesReportList", "sales_count", "salesReportDaysCount", "sales/uploadSummarySaleV2"));
        routes.put("reports/eachUnitSaleReport", b -> skuReport(b, "salesReportList", "sales_count", "salesReportDaysCount", "sales/uploadEachUnitSale"));
        routes.put("reports/stockReportNew", this::stockReport);
        routes.put("reports/demoReport", b -> skuReport(b, "demoReportList", "demo_count", "demoReportDaysCount", "sales/demoUploadV2"));
        routes.put("reports/attendanceReport", this::attendanceReport);
        routes.put("reports/downloadCoverageReport", this::coverageReport);
        routes.put("reports/popDeploymentReport", this::popReport);

        // outlets, beat plan, posts, leaderboard and badges, quotes
        for (String level : new String[]{"country", "state", "city"}) routes.put("store/get" + Character.toUpperCase(level.charAt(0)) + level.substring(1) + "List", b -> places(b, level));
        routes.put("store/createCityV2", b -> places(b, "gps"));
        routes.put("store/uploadParentOutlet", b -> { checkCity(b); return base(num(upload(PARENTS, b, "parentStoreId").get(0), "_id")); });
        routes.put("store/getAllParentOutlets", this::parentOutlets);
        routes.put("store/fetchBeatPlanConfig", b -> { JsonObject u = caller(b); return base(maybe(find(list(data, "projects"), "ProjectId", project(b, u))).get("_beatPlanConfig")); });
        routes.put("store/getMonthsList", b -> { caller(b); List<JsonObject> out = new ArrayList<>(); java.time.YearMonth m = java.time.YearMonth.now();
            for (int i = 1; i <= 3; i++) out.add(obj("monthYear", m.minusMonths(i).getMonth().getDisplayName(java.time.format.TextStyle.SHORT, Locale.US) + "-" + m.minusMonths(i).getYear(), "previousMonth", m.minusMonths(i).getMonthValue(), "previousYear", m.minusMonths(i).getYear()));
            return base(out); });
        routes.put("store/fetchBeatPlan", this::beatPlan);
        routes.put("store/uploadBeatPlan", this::uploadBeatPlan);
        routes.put("post/uploadPost", b -> { JsonObject u = caller(b); JsonObject p = upload(POSTS, b, "postId").get(0); p.addProperty("userName", fullName(u)); p.addProperty("postDate", fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())); p.add("likeDetails", new JsonArray()); return base(clean(p)); });
        routes.put("post/getPost", this::posts);
        routes.put("post/fetchSwagCampaign", b -> { caller(b); return base(list(data, "swagCampaigns")); });
        routes.put("post/uploadLike", b -> post(b, p -> { JsonArray likes = p.getAsJsonArray("likeDetails"); JsonObject u = caller(b);
            for (int i = likes.size() - 1; i >= 0; i--) if (num(likes.get(i).getAsJsonObject(), "userId") == num(u, "userId")) likes.remove(i);
            if (num(b, "liked") == 1) likes.add(obj("userId", num(u, "userId"), "userName", fullName(u), "userImage", str(u, "userImage"))); }));
        routes.put("post/updatePost", b -> post(b, p -> { mine(b, p); p.addProperty("postDesc", str(b, "desc")); }));
        routes.put("post/deletePost", b -> post(b, p -> { mine(b, p); uploads.get(POSTS).remove(p); }));
        routes.put("leaderboard/fetchLevelList", b -> { caller(b); return obj("LBLevelList", list(data, "leaderboardLevels")); });
        routes.put("leaderboard/fetchParameters", b -> { JsonObject u = caller(b); long[] s = scores(b, u).get(num(u, "userId")), top = new long[SCORED.length];
            for (long[] v : scores(b, u).values()) for (int i = 0; i < v.length; i++) top[i] = Math.max(top[i], v[i]);
            List<JsonObject> out = new ArrayList<>(); for (int i = 0; i < SCORED.length; i++) out.add(obj("paramName", SCORED[i][1], "userScore", s[i], "topScore", top[i]));
            return obj("LBParameterList", out); });
        routes.put("leaderboard/fetchRankScore", this::ranks);
        routes.put("gamification/getGamificationSets", b -> { caller(b); List<JsonObject> out = new ArrayList<>(); for (JsonObject set : list(data, "badgeSets")) { JsonObject c = clean(set); c.add("userBadges", new JsonArray()); out.add(c); } return base(out); });
        routes.put("gamification/getUserBadges", this::badges);
        routes.put("wqfQuote/getWQFQuoteData", b -> { JsonObject u = caller(b); project(b, u); return obj("userApprovalLevelName", str(u, "approvalLevel"), "wqfQuoteQuestionData", list(data, "wqfQuestions")); });
        routes.put("wqfQuote/fetchSavedQuoteData", b -> { JsonObject u = caller(b); List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : kept(QUOTES, u, project(b, u), new JsonObject())) if (num(b, "storeId") <= 0 || num(q, "store_id") == num(b, "storeId")) {
                JsonObject item = obj("wqfQuoteId", num(q, "_id"), "storeID", num(q, "store_id"), "isActive", 1, "createdBy", num(u, "userId"), "dated", display(q.get("_day").getAsString()), "plantName", str(q, "plantName"), "responseData", q.get("responseData"));
                for (String k : q.keySet()) if (k.matches("l[123]Approv.*")) item.add(k, q.get(k));
                out.add(item); }
            return obj("quoteslist", out); });

        routes.put("reports/getattendanceSummary", this::attendanceSummary);
        routes.put("store/createStoreV2", this::createStore);
        routes.put("orders/getnotfulfilledV2", this::openOrders);
        routes.put("collections/pending", this::pendingInvoices);
        routes.put("reports/targetVsAchievementReport", this::targetReport);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
        server.start();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "").replaceFirst("^retaility/rest/", "");
        Route route = routes.get(path);
        int code = 200;
        Object answer;
        try {
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith(QUOTATION_FILE)) {
                String text = quotationText(path.substring(QUOTATION_FILE.length()));
                if (text == null) throw new Refusal(404, "no such quotation");
                byte[] out = text.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                ex.sendResponseHeaders(200, out.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(out); }
                return;
            }
            if (route == null) throw new Refusal(404, "no such endpoint: " + path);
            if (!"POST".equals(ex.getRequestMethod())) throw new Refusal(405, "POST only");
            JsonElement body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (body.isJsonArray()) body = obj("list", body);
            if (!body.isJsonObject()) throw new Refusal(400, "a JSON object or list is expected");
            String query = ex.getRequestURI().getRawQuery(); // @Query parameters join the body's fields
            if (query != null) for (String kv : query.split("&")) if (kv.contains("="))
                body.getAsJsonObject().addProperty(kv.substring(0, kv.indexOf('=')), java.net.URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), StandardCharsets.UTF_8));
            synchronized (this) { answer = route.answer(body.getAsJsonObject()); }
        } catch (Refusal r) {
            code = r.code;
            answer = obj("success", false, "statusCode", r.code, "statusMessage", r.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            answer = obj("success", false, "statusCode", 400, "statusMessage", "bad request: " + e);
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    // ---- JSON helpers ----

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        return o;
    }

    private static JsonObject base(Object responseData) {
        return obj("statusCode", 200, "status", "SUCCESS", "statusMessage", "OK", "responseData", responseData);
    }

    /** The first of keys that holds a number (or a numeric string); 0 when none does (or o is null). */
    private static long num(JsonObject o, String... keys) {
        if (o != null) for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) try { return Math.round(e.getAsDouble()); } catch (NumberFormatException ignored) { }
        }
        return 0;
    }

    private static double dbl(JsonObject o, String... keys) {
        if (o != null) for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) try { return e.getAsDouble(); } catch (NumberFormatException ignored) { }
        }
        return 0;
    }

    private static String str(JsonObject o, String... keys) {
        if (o != null) for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
        }
        return null;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject find(List<JsonObject> rows, String key, long id) {
        for (JsonObject r : rows) if (num(r, key) == id) return r;
        return null;
    }

    private static JsonArray array(List<?> rows) { return GSON.toJsonTree(rows).getAsJsonArray(); }

    // ---- who asks ----

    /** The user a request (or one uploaded row) names by userId and/or uName; refused when unknown or mismatched. */
    private JsonObject caller(JsonObject body) throws Refusal {
        long id = num(body, "userId", "visuser", "createdBy");
        String name = str(body, "uName", "userName", "userEmail");
        JsonObject user = null;
        for (JsonObject u : list(data, "users"))
            if (id > 0 ? num(u, "userId") == id : name != null && name.equalsIgnoreCase(str(u, "userName"))) user = u;
        if (user == null) throw new Refusal(401, "unknown user");
        if (name != null && !name.equalsIgnoreCase(str(user, "userName"))) throw new Refusal(401, "user name does not match the user id");
        return user;
    }

    private static Set<Long> projectsOf(JsonObject user) {
        Set<Long> out = new LinkedHashSet<>();
        for (JsonElement e : user.getAsJsonArray("projects")) out.add(e.getAsLong());
        return out;
    }

    /** The project a request names, refused when the user is not on it; 0 when it names none. */
    private static long project(JsonObject body, JsonObject user) throws Refusal {
        long p = num(body, "projectId", "visproject", "ProjectId");
        if (p > 0 && !projectsOf(user).contains(p)) throw new Refusal(403, "user " + num(user, "userId") + " is not on project " + p);
        return p;
    }

    /** Whether a master row goes to this user: its project is one of the user's, and its _users (if any) name the user. */
    private static boolean visible(JsonObject row, JsonObject user) {
        long p = num(row, "ProjectId", "projectId", "project_id");
        if (p > 0 && !projectsOf(user).contains(p)) return false;
        if (!row.has("_users")) return true;
        for (JsonElement e : row.getAsJsonArray("_users")) if (e.getAsLong() == num(user, "userId")) return true;
        return false;
    }

    /** The rows of a master list (from section "inbound" or "marketActivity") that the user may see, without its server-only keys. */
    private List<JsonObject> master(String section, String name, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : list(data.getAsJsonObject(section), name))
            if (visible(row, user)) {
                JsonObject copy = clean(row);
                if (num(copy, "userId") == 0 && copy.has("userId")) copy.addProperty("userId", num(user, "userId")); // a row the device keeps per user
                out.add(copy);
            }
        return out;
    }

    /** A copy of a data row without its server-only keys (those starting with "_"). */
    private static JsonObject clean(JsonObject row) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) if (!e.getKey().startsWith("_")) copy.add(e.getKey(), e.getValue());
        return copy;
    }

    /** Ids a request may name: request key -> master list and its id key. */
    private static final String[][] REFS = {
            {"storeId", "storeList", "StoreId"}, {"visstore", "storeList", "StoreId"}, {"skuId", "skuList", "skuId"},
            {"attendanceId", "attendanceStatusList", "attendanceId"}, {"campaignId", "campList", "campaineId"},
            {"viscamp", "campList", "campaineId"}, {"popId", "popList", "popId"}, {"vispop", "popList", "popId"},
            {"distributorId", "distributerList", "distributorId"}};

    private void checkRefs(JsonObject row, JsonObject user) throws Refusal {
        for (String[] ref : REFS) {
            long id = num(row, ref[0]);
            if (id > 0 && find(master("inbound", ref[1], user), ref[2], id) == null)
                throw new Refusal(400, "unknown " + ref[0] + " " + id + " for user " + num(user, "userId"));
        }
        long activity = num(row, "activityId");
        if (activity > 0 && find(master("marketActivity", "activityList", user), "activityId", activity) == null)
            throw new Refusal(400, "unknown activityId " + activity);
    }

    // ---- uploads ----

    /** The rows of an upload: the objects of a top-level list of user/store/SKU rows (each taking the body's plain fields it lacks), else the body. */
    private static List<JsonObject> rows(JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getValue().isJsonArray() || e.getValue().getAsJsonArray().size() == 0) continue;
            JsonElement first = e.getValue().getAsJsonArray().get(0);
            if (!first.isJsonObject() || num(first.getAsJsonObject(), "userId", "storeId", "skuId", "visuser", "visstore") == 0) continue;
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject row = item.getAsJsonObject().deepCopy();
                for (Map.Entry<String, JsonElement> f : body.entrySet())
                    if (f.getValue().isJsonPrimitive() && !row.has(f.getKey())) row.add(f.getKey(), f.getValue());
                out.add(row);
            }
            return out;
        }
        List<JsonObject> out = new ArrayList<>();
        out.add(body.deepCopy());
        return out;
    }

    /**
     * Checks every row (user, project, ids), then keeps them under the path with _id, _user, _project, _store and _day.
     * With idKey, a row whose idKey names a row kept before replaces it (an edit, a check-out); a new row gets its _id there.
     */
    private List<JsonObject> upload(String path, JsonObject body, String idKey) throws Refusal {
        List<JsonObject> rows = rows(body);
        for (JsonObject row : rows) {
            JsonObject user = caller(row);
            row.addProperty("_user", num(user, "userId"));
            row.addProperty("_project", project(row, user));
            checkRefs(row, user);
        }
        List<JsonObject> kept = uploads.computeIfAbsent(path, k -> new ArrayList<>());
        for (JsonObject row : rows) {
            JsonObject old = idKey == null || num(row, idKey) == 0 ? null : find(kept, idKey, num(row, idKey));
            if (old != null && num(old, "_user") != num(row, "_user")) throw new Refusal(403, idKey + " " + num(row, idKey) + " belongs to another user");
            long id = old != null ? num(old, "_id") : ids.incrementAndGet();
            row.addProperty("_id", id);
            if (idKey != null) row.addProperty(idKey, id);
            row.addProperty("_store", num(row, "storeId", "visstore"));
            row.addProperty("_day", day(row));
            if (old != null) kept.set(kept.indexOf(old), row); else kept.add(row);
        }
        return rows;
    }

    private static final String[] DATE_KEYS = {"attendanceDateTime", "createdDate", "visdate", "checkInDate", "createdDateTime",
            "imageDate", "activityDate", "locationTime", "date", "transDateTime", "activityPerformDate", "createdOn", "callTime", "actionTimeStamp"};

    /** The row's day as yyyyMMdd, from its first date field (yyyyMMddHHmmss, epoch millis, yyyyMMdd or yyyy-MM-dd...), else today. */
    private static String day(JsonObject row) {
        for (String k : DATE_KEYS) {
            String v = str(row, k);
            if (v == null) continue;
            if (v.matches("\\d{14}")) return v.substring(0, 8);
            if (v.matches("\\d{11,13}")) return fmt("yyyyMMdd", Long.parseLong(v));
            if (v.matches("\\d{8}")) return v;
            if (v.matches("\\d{4}-\\d{2}-\\d{2}.*")) return v.substring(0, 10).replace("-", "");
            if (v.matches("\\d{2}-\\d{2}-\\d{4}.*")) return v.substring(6, 10) + v.substring(3, 5) + v.substring(0, 2);
        }
        return fmt("yyyyMMdd", System.currentTimeMillis());
    }

    private static String fmt(String pattern, long millis) { return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis)); }

    private static String display(String yyyyMMdd) { return yyyyMMdd.substring(6) + "-" + yyyyMMdd.substring(4, 6) + "-" + yyyyMMdd.substring(0, 4); }

    /** The user's rows kept under path for the project, within [startDate, endDate] (yyyyMMdd or yyyy-MM-dd; open when absent). */
    private List<JsonObject> kept(String path, JsonObject user, long project, JsonObject range) {
        String from = str(range, "startDate", "fromDate"), to = str(range, "endDate", "toDate");
        from = from == null ? "00000000" : from.replace("-", "");
        to = to == null ? "99999999" : to.replace("-", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : uploads.getOrDefault(path, new ArrayList<>())) {
            String d = r.get("_day").getAsString();
            if (num(r, "_user") == num(user, "userId") && (project == 0 || num(r, "_project") == project) && d.compareTo(from) >= 0 && d.compareTo(to) <= 0) out.add(r);
        }
        return out;
    }

    // ---- login and app calls ----

    private Object login(JsonObject b) {
        String name = str(b, "uName"), password = str(b, "password");
        for (JsonObject u : list(data, "users"))
            if (name != null && name.equalsIgnoreCase(str(u, "userName")) && password != null && password.equals(str(u, "password"))) {
                JsonArray details = new JsonArray();
                for (long p : projectsOf(u)) {
                    JsonObject project = maybe(find(list(data, "projects"), "ProjectId", p));
                    details.add(obj("userId", num(u, "userId"), "projectId", p, "clientUserCode", String.valueOf(num(u, "userCode")),
                            "roleId", num(u, "roleId"), "roleName", str(u, "roleName"), "ownerId", num(project, "_ownerId"),
                            "ownerName", str(project, "_ownerName"), "projectLogoForApp", ""));
                }
                return obj("success", true, "auth_status", "success", "user_id", num(u, "userId"), "user_name", num(u, "userCode"),
                        "first_name", str(u, "firstName"), "last_name", str(u, "lastName"), "mobile", str(u, "mobile"),
                        "detectGPS", num(u, "detectGPS"), "userImage", str(u, "userImage"), "personalEmail", str(u, "personalEmail"),
                        "officialEmail", str(u, "officialEmail"), "token", str(u, "token"), "error_flag", 0, "samlFlag", 0,
                        "projectWiseUserDetails", details);
            }
        return obj("success", false, "auth_status", "Invalid user name or password", "user_id", 0, "error_flag", 1);
    }

    private Object version(JsonObject b) throws Refusal {
        caller(b);
        long min = num(data, "minAppVersion"), latest = num(data, "latestAppVersion");
        return obj("success", true, "versionRequired", min, "newVersion", latest, "error_flag", num(b, "appVersion") < min ? 1 : 0);
    }

    private Object notifications(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long after = num(b, "notifyId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : list(data, "notifications")) if (visible(n, user) && num(n, "notify_id") > after) out.add(n);
        return obj("success", true, "notificationList", out);
    }

    private Object activeStatus(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        List<JsonObject> out = new ArrayList<>();
        for (long p : projectsOf(user)) {
            JsonObject project = maybe(find(list(data, "projects"), "ProjectId", p));
            out.add(obj("userId", num(user, "userId"), "projectId", p, "projectName", str(project, "ProjectName"),
                    "projectActive", num(project, "isActive"), "projectInactiveDate", "", "assignActive", 1, "assignInactiveDate", ""));
        }
        return obj("status", 1, "activeStatusList", out);
    }

    // ---- masters ----

    /** Lists the app keeps per user (under the user's id): always sent, whatever revision the device holds. */
    private static final Set<String> USER_LISTS = Set.of("projectList", "menuList", "storeList");

    /**
     * InboundSyncResponse for the user: the projects, and each master list of the user's projects and stores, less the
     * lists (not user-specific) the app already holds at this revision (receivedInboundList), with the revision of every list; the user's attendance of currentDate, as uploaded.
     */
    private Object inbound(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        Set<Long> projects = projectsOf(user);
        String projectIds = projects.toString().replaceAll("[\\[\\] ]", "");
        long revision = num(data, "revision");
        Map<Long, Long> held = new HashMap<>();
        for (JsonObject r : list(b, "receivedInboundList"))
            if (projectIds.equals(str(r, "projectIds"))) held.put(num(r, "masterId"), num(r, "revisionId"));
        JsonObject out = new JsonObject(), masterIds = data.getAsJsonObject("masterIds");
        List<JsonObject> revisions = new ArrayList<>();
        List<JsonObject> projectRows = new ArrayList<>();
        for (JsonObject p : list(data, "projects")) if (projects.contains(num(p, "ProjectId"))) projectRows.add(clean(p));
        Map<String, List<JsonObject>> lists = new LinkedHashMap<>();
        lists.put("projectList", projectRows);
        for (String name : data.getAsJsonObject("inbound").keySet()) lists.put(name, master("inbound", name, user));
        for (Map.Entry<String, List<JsonObject>> e : lists.entrySet()) {
            long masterId = masterIds.has(e.getKey()) ? masterIds.get(e.getKey()).getAsLong() : 0;
            boolean userSpecific = USER_LISTS.contains(e.getKey());
            for (JsonObject row : list(data.getAsJsonObject("inbound"), e.getKey())) userSpecific |= row.has("_users");
            if (masterId > 0) revisions.add(obj("masterId", masterId, "projectIds", projectIds, "revisionId", revision,
                    "userSpecific", userSpecific ? 1 : 0, "revision", 1));
            if (masterId > 0 && !userSpecific && held.getOrDefault(masterId, -1L) >= revision) continue;
            out.add(e.getKey(), array(e.getValue()));
        }
        out.add("revisionDataList", array(revisions));
        String today = str(b, "currentDate");
        List<JsonObject> attendance = new ArrayList<>();
        for (JsonObject a : kept("attendance/uploadAttendance", user, 0, obj("startDate", today, "endDate", today)))
            attendance.add(obj("userId", a.get("_user"), "projectId", a.get("_project"), "attendanceOptionId", num(a, "attendanceId"),
                    "userImage", str(a, "userImage"), "attendanceCreatedDate", num(a, "createdDate"), "attendanceTransDateTime", num(a, "attendanceDateTime"),
                    "attendanceDateAsPerTimeZone", str(a, "dateTimeAsPerTimeZone"), "gpsLocation", str(a, "gpsLocation"),
                    "gpsAccuracy", dbl(a, "gpsAccuracy"), "isSignoutType", num(a, "sentStatus"), "previousDate", str(a, "previousDate"),
                    num(a, "sentStatus") == 1 ? "signoutRemarks" : "attendanceRemarks", str(a, "attendanceRemark"),
                    "validationPercentage", num(a, "imageValidationScore"), "sentFlag", 1));
        out.add("attendanceList", array(attendance));
        return out;
    }

    /** MarketActivityInboundSyncResponse: the activity masters of the asked projects, and the user's store activities uploaded since revisionId. */
    private Object marketActivity(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        String asked = str(b, "projectIds");
        if (asked != null) for (String p : asked.split(",")) if (!p.isBlank()) project(obj("projectId", Long.parseLong(p.trim())), user);
        JsonObject out = new JsonObject();
        for (String name : data.getAsJsonObject("marketActivity").keySet()) out.add(name, array(master("marketActivity", name, user)));
        long since = num(b, "revisionId"), latest = since;
        List<JsonObject> activities = new ArrayList<>(), answers = new ArrayList<>();
        for (JsonObject a : kept("getActivityOutBound/getMarketActivityOutBound", user, 0, new JsonObject())) {
            long id = num(a, "_id");
            latest = Math.max(latest, id);
            if (id <= since) continue;
            activities.add(obj("activityId", num(a, "activityId"), "storeActivityId", id, "storeId", num(a, "storeId"),
                    "distributorId", num(a, "distributorId"), "userId", a.get("_user"), "projectId", a.get("_project"),
                    "storeActivityStatus", num(a, "isCompleted"), "activityDate", str(a, "activityDate"), "createdDate", str(a, "activityDate"),
                    "gpsLocation", str(a, "gpsLocation"), "gpsAccuracy", dbl(a, "gpsAccuracy"), "markForDelete", num(a, "markForDelete")));
            List<JsonObject> given = list(a, "answer");
            for (int i = 0; i < given.size(); i++) {
                JsonObject ans = given.get(i);
                answers.add(obj("compActivityId", id * 1000 + i + 1, "userId", a.get("_user"), "projectId", a.get("_project"),
                        "storeActivityId", id, "questionId", num(ans, "questionId"), "answerId", str(ans, "answerId"),
                        "matrixChoiceId", str(ans, "matrixChoiceId"), "remarks", str(ans, "remarks"), "createdDate", str(a, "activityDate")));
            }
        }
        out.add("storeActivityList", array(activities));
        out.add("completeActivityList", array(answers));
        out.addProperty("latestRevisionId", latest);
        return out;
    }

    // ---- the other uploads of Sync ----

    private interface Reply { Object of(List<JsonObject> rows); }

    /** Each path keeps what is uploaded to it (checked as every upload is) and answers with reply. */
    private void keep(Reply reply, String... paths) {
        for (String path : paths) routes.put(path, b -> reply.of(upload(path, b, null)));
    }

    /** The server keys of kept rows, as EachUnitSaleResponseData. */
    private static Object keys(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) out.add(obj("primaryKey", num(r, "_id"), "projectId", num(r, "_project"), "storeId", num(r, "_store"),
                "skuId", num(r, "skuId"), "userId", num(r, "_user"), "serailNumber", num(r, "serialNumber")));
        return out;
    }

    /** A base answer whose savedData names each kept row (or SKU line of one) with its server keys, as SavedDataModel. */
    private static Object saved(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            List<JsonObject> lines = list(r, "skus");
            if (lines.isEmpty()) lines.add(r);
            for (JsonObject line : lines) out.add(obj("primaryId", num(r, "_id"), "projectId", num(r, "_project"), "storeId", num(r, "_store"),
                    "skuId", num(line, "skuId"), "distributorId", num(r, "distributorId"), "orderCode", num(r, "orderCode") > 0 ? num(r, "orderCode") : num(r, "_id"),
                    "saleReturnMasterId", num(r, "saleReturnMasterId") > 0 ? num(r, "saleReturnMasterId") : num(r, "_id"),
                    "saleReturnSkuId", num(r, "saleReturnSkuId") > 0 ? num(r, "saleReturnSkuId") : num(r, "_id"), "transDateTime", str(r, "createdDateTime")));
        }
        JsonObject answer = base(null);
        answer.add("savedData", array(out));
        return answer;
    }

    /** Removes the rows kept under path that a deletion names (same user, project, store, distributor and SKU). */
    private Object drop(String path, List<JsonObject> deletions) {
        String[] keys = {"_user", "_project", "_store", "distributorId", "skuId"};
        uploads.getOrDefault(path, new ArrayList<>()).removeIf(r -> deletions.stream().anyMatch(d -> {
            for (String k : keys) if (num(r, k) != num(d, k)) return false;
            return true;
        }));
        return base(null);
    }

    // ---- screens ----

    /** Metres between two "lat,lng" points; -1 when either does not parse. */
    private static double metres(String a, String b) {
        try {
            String[] p = a.split(","), q = b.split(",");
            double la1 = Math.toRadians(Double.parseDouble(p[0].trim())), la2 = Math.toRadians(Double.parseDouble(q[0].trim()));
            double dLng = Math.toRadians(Double.parseDouble(q[1].trim()) - Double.parseDouble(p[1].trim()));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The geo attributes (locations) of the project holding one of the user's stores; inRange 1 when the asked gps is within the location's range. */
    private Object geoAttributes(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        project(b, user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list(data, "geoAttributes")) {
            if (!visible(g, user) || geoStores(g, user).isEmpty()) continue;
            double d = metres(str(b, "gps"), str(g, "gps"));
            out.add(obj("name", str(g, "name"), "city", str(g, "city"), "inRange", d >= 0 && d <= dbl(g, "rangeMetres") ? 1 : 0));
        }
        return base(out);
    }

    private List<JsonObject> geoStores(JsonObject location, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : location.getAsJsonArray("_stores")) {
            JsonObject s = find(master("inbound", "storeList", user), "StoreId", id.getAsLong());
            if (s != null) out.add(s);
        }
        return out;
    }

    /** The user's stores at the named location, each with its market activities and those the user skipped there today. */
    private Object geoStores(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        project(b, user);
        JsonObject location = null;
        for (JsonObject g : list(data, "geoAttributes"))
            if (visible(g, user) && String.valueOf(str(g, "name")).equals(str(b, "name")) && String.valueOf(str(g, "city")).equals(str(b, "city"))) location = g;
        if (location == null) throw new Refusal(400, "unknown location " + str(b, "name"));
        String today = fmt("yyyyMMdd", System.currentTimeMillis());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : geoStores(location, user)) {
            long store = num(s, "StoreId");
            List<JsonObject> activities = new ArrayList<>();
            for (JsonObject a : master("marketActivity", "activityList", user))
                if (num(a, "storeMapFlag") == 0 || ("," + str(a, "storeIdsList") + ",").contains("," + store + ",")) activities.add(a);
            Map<Long, Long> skipped = new TreeMap<>();
            for (JsonObject k : kept("geoAttribute/saveSkipedActivities", user, 0, obj("startDate", today, "endDate", today)))
                if (num(k, "_store") == store) skipped.put(num(k, "activityId"), num(k, "skippedStatus"));
            skipped.values().removeIf(v -> v != 1);
            out.add(obj("storeId", store, "projectId", num(s, "ProjectId"), "assignedStoreId", num(s, "assignedStoreId"), "storeName", str(s, "StoreName"),
                    "city", str(s, "city"), "country", str(s, "country"), "skippedActivityList", skipped.keySet(), "activityModelList", activities));
        }
        return base(out);
    }

    /** The holidays of the project from today on (dates dd-MM-yyyy). */
    private Object holidays(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        project(b, user);
        String today = fmt("yyyyMMdd", System.currentTimeMillis());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : list(data, "holidays")) {
            String d = str(h, "holidayDate");
            if (visible(h, user) && (d.substring(6) + d.substring(3, 5) + d.substring(0, 2)).compareTo(today) >= 0) out.add(clean(h));
        }
        return base(out);
    }

    /** The leaves the user applied for in the project (not cancelled), newest first. */
    private List<JsonObject> leavesOf(JsonObject user, long project) {
        List<JsonObject> out = kept("leave/create", user, project, new JsonObject());
        out.sort((x, y) -> Long.compare(num(y, "_id"), num(x, "_id")));
        return out;
    }

    /** Per leave type of the project: days assigned, applied (pending or approved), approved, and what remains, as the balance (pending) or the details call answers. */
    private Object leaves(JsonObject b, boolean balance) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list(data, "leaveTypes")) {
            if (!visible(t, user)) continue;
            double applied = 0, approved = 0;
            for (JsonObject l : leavesOf(user, project))
                if (num(l, "leaveTypeId") == num(t, "leaveTypeId") && num(l, "leaveStatus") != 2) {
                    applied += dbl(l, "leaveForNumberOfDays");
                    if (num(l, "leaveStatus") == 1) approved += dbl(l, "leaveForNumberOfDays");
                }
            double remaining = dbl(t, "totalAssigned") - applied;
            out.add(balance ? obj("leaveTypeId", num(t, "leaveTypeId"), "leaveType", str(t, "leaveType"), "pendingLeaves", remaining, "paidLeaveFlag", num(t, "paidLeaveFlag"))
                    : obj("leaveTypeId", num(t, "leaveTypeId"), "leaveType", str(t, "leaveType"), "totalAssigned", dbl(t, "totalAssigned"),
                    "overallApplied", applied, "approvedLeaves", approved, "leavesRemaining", remaining));
        }
        return base(out);
    }

    /** Keeps a leave request as pending; refused for an unknown type, more paid days than remain, or days that overlap a leave not rejected. */
    private Object applyLeave(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        JsonObject type = find(list(data, "leaveTypes"), "leaveTypeId", num(b, "leaveTypeId"));
        if (type == null || !visible(type, user)) throw new Refusal(400, "unknown leaveTypeId " + num(b, "leaveTypeId"));
        String from = str(b, "fromDate"), to = str(b, "toDate");
        for (JsonObject l : leavesOf(user, project))
            if (num(l, "leaveStatus") != 2 && from.compareTo(str(l, "toDate")) <= 0 && to.compareTo(str(l, "fromDate")) >= 0)
                throw new Refusal(400, "a leave from " + str(l, "fromDate") + " to " + str(l, "toDate") + " is already applied");
        for (JsonObject t : list((JsonObject) leaves(b, true), "responseData"))
            if (num(type, "paidLeaveFlag") == 1 && num(t, "leaveTypeId") == num(type, "leaveTypeId") && dbl(t, "pendingLeaves") < dbl(b, "leaveForNumberOfDays"))
                throw new Refusal(400, "only " + dbl(t, "pendingLeaves") + " days of " + str(type, "leaveType") + " remain");
        JsonObject leave = upload("leave/create", b, null).get(0);
        leave.addProperty("leaveStatus", 0);
        return base(num(leave, "_id"));
    }

    private Object leaveHistory(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : leavesOf(user, project(b, user)))
            out.add(obj("leaveHistoyId", num(l, "_id"), "leaveTypeId", num(l, "leaveTypeId"),
                    "leaveType", str(maybe(find(list(data, "leaveTypes"), "leaveTypeId", num(l, "leaveTypeId"))), "leaveType"),
                    "formDate", str(l, "fromDate"), "toDate", str(l, "toDate"), "leaveForNumberOfDays", dbl(l, "leaveForNumberOfDays"),
                    "leaveStatus", num(l, "leaveStatus"), "comments", str(l, "comments"), "supervisorRemark", "", "nextPageIndex", 0));
        return base(out);
    }

    /** Withdraws one of the user's leaves (by leaveHistoryId); refused when the user has no such leave or it was rejected. */
    private Object cancelLeave(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        JsonObject leave = find(leavesOf(user, project(b, user)), "_id", num(b, "leaveHistoryId"));
        if (leave == null || num(leave, "leaveStatus") == 2) throw new Refusal(400, "no leave " + num(b, "leaveHistoryId") + " to cancel");
        uploads.get("leave/create").remove(leave);
        return base("cancelled");
    }

    // ---- approvals, tasks, quotations and claims ----

    private static final String ACTIVITIES = "getActivityOutBound/getMarketActivityOutBound", QUOTES = "wqfQuote/saveWQFQuoteData", TASK_UPDATES = "freshdeskResource/updateFreshdeskTicket",
            QUOTATIONS = "quotation/createQuotation", QUOTATION_FILE = "quotation/file/", CLAIMS = "policy/addclaimrequests";

    private JsonObject userById(long id) { return find(list(data, "users"), "userId", id); }

    /** Ids of the users whose reportsTo names the user. */
    private Set<Long> reportees(JsonObject user) {
        Set<Long> out = new TreeSet<>();
        for (JsonObject u : list(data, "users")) if (num(u, "reportsTo") == num(user, "userId")) out.add(num(u, "userId"));
        return out;
    }

    /** Whether the user with id boss is above the user in the reportsTo chain. */
    private boolean above(JsonObject user, long boss) {
        for (int i = 0; user != null && num(user, "reportsTo") > 0 && i < 100; i++, user = userById(num(user, "reportsTo")))
            if (num(user, "reportsTo") == boss) return true;
        return false;
    }

    /** The users of the project above the caller and below (directReporteesFlag for those reporting to the caller), as TblUserHierarchy. */
    private Object hierarchy(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : list(data, "users")) {
            boolean up = above(user, num(u, "userId")), down = above(u, num(user, "userId"));
            if ((up || down) && (project == 0 || projectsOf(u).contains(project)))
                out.add(obj("userId", num(u, "userId"), "firstName", str(u, "firstName"), "lastName", str(u, "lastName"), "mobile", str(u, "mobile"), "projectId", project,
                        "roleId", num(u, "roleId"), "upHierarchyUserFlag", up ? 1 : 0, "downHierarchyUserFalg", down ? 1 : 0,
                        "directReporteesFlag", num(u, "reportsTo") == num(user, "userId") ? 1 : 0, "status", 1));
        }
        return obj("userHierarchyList", out);
    }

    private static String fullName(JsonObject u) { return u == null ? "" : str(u, "firstName") + " " + str(u, "lastName"); }

    private static Set<Long> ids(String csv) {
        Set<Long> out = new LinkedHashSet<>();
        if (csv != null) for (String s : csv.split(",")) if (!s.isBlank()) out.add(Long.parseLong(s.trim()));
        return out;
    }

    /**
     * The store activities uploaded by the asked users (the caller or users reporting to the caller) for the asked activities
     * (and store) in the date range, not deleted nor replaced by an edit, newest first: the page after endResponseId, each
     * with its answers to the key questions, its follow-ups and approval; totalResponse counts them all.
     */
    private Object activityResponses(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        Set<Long> users = ids(str(b, "userList")), activities = ids(str(b, "activityIds")), replaced = new TreeSet<>();
        if (users.isEmpty()) users.add(num(user, "userId"));
        List<JsonObject> found = new ArrayList<>();
        for (long u : users) {
            if (u != num(user, "userId") && !reportees(user).contains(u)) throw new Refusal(403, "user " + u + " does not report to user " + num(user, "userId"));
            for (JsonObject a : kept(ACTIVITIES, userById(u), project, b)) {
                replaced.add(num(a, "editedStoreActivityId"));
                if ((activities.isEmpty() || activities.contains(num(a, "activityId"))) && (num(b, "storeId") == 0 || num(a, "_store") == num(b, "storeId"))
                        && num(a, "markForDelete") != 1) found.add(a);
            }
        }
        found.removeIf(a -> replaced.contains(num(a, "_id")));
        found.sort((x, y) -> Long.compare(num(y, "_id"), num(x, "_id")));
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject a : found) {
            if (page.size() >= Math.max(1, num(b, "pageSize")) || (num(b, "endResponseId") > 0 && num(a, "_id") >= num(b, "endResponseId"))) continue;
            JsonObject activity = maybe(find(master("marketActivity", "activityList", user), "activityId", num(a, "activityId")));
            List<JsonObject> keys = new ArrayList<>();
            for (JsonObject q : master("marketActivity", "questionList", user)) {
                if (num(q, "questionnairId") != num(activity, "questionnairId") || num(q, "keyQuestionFlag") != 1) continue;
                JsonObject given = find(list(a, "answer"), "questionId", num(q, "questionId"));
                String answer = str(given, "answerId");
                List<String> options = new ArrayList<>();
                for (long o : answer != null && answer.matches("[\\d,]+") ? ids(answer) : Set.<Long>of())
                    for (JsonObject opt : list(data.getAsJsonObject("marketActivity"), "answerOptionList"))
                        if (num(opt, "optionId") == o && num(opt, "questionId") == num(q, "questionId")) options.add(str(opt, "optionText"));
                keys.add(obj("activityKeyQuestion", str(q, "questionName"), "activityKeyQuesAnswer", options.isEmpty() ? String.valueOf(answer != null ? answer : "") : String.join(", ", options),
                        "questionType", num(q, "questionType")));
            }
            List<String> followUps = new ArrayList<>();
            for (JsonObject f : uploads.get(ACTIVITIES)) if (num(f, "parentResponseId") == num(a, "_id")) followUps.add(String.valueOf(num(f, "_id")));
            JsonObject row = obj("storeActivityId", num(a, "_id"), "storeId", num(a, "_store"), "userId", num(a, "_user"),
                    "storeName", str(maybe(find(master("inbound", "storeList", userById(num(a, "_user"))), "StoreId", num(a, "_store"))), "StoreName"),
                    "createdOn", str(a, "activityDate"), "createdBy", fullName(userById(num(a, "_user"))), "ActivityName", str(activity, "activityName"),
                    "ActivityId", num(a, "activityId"), "storeKeyQuestionsList", keys, "activityDate", str(a, "activityDate"), "gps", str(a, "gpsLocation"),
                    "editedStoreActivityId", num(a, "editedStoreActivityId"), "activityStatus", num(a, "isCompleted"), "followUpStoreActivityId", String.join(",", followUps));
            for (String k : a.keySet()) if (k.matches("l[123]Approval(Status|Date)")) row.add(k, a.get(k));
            page.add(row);
        }
        return obj("totalResponse", found.size(), "storeActivityList", page);
    }

    /** The caller approves (1) or rejects (2) at level 1 the named store activities of users reporting to the caller. */
    private Object approveActivities(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long status = num(b, "approvalStatus");
        if (status != 1 && status != 2) throw new Refusal(400, "approvalStatus must be 1 (approve) or 2 (reject)");
        List<JsonObject> named = new ArrayList<>();
        for (long id : ids(str(b, "storeActivitiesIds"))) {
            JsonObject a = find(uploads.getOrDefault(ACTIVITIES, new ArrayList<>()), "_id", id);
            if (a == null) throw new Refusal(400, "no store activity " + id);
            if (!reportees(user).contains(num(a, "_user"))) throw new Refusal(403, "store activity " + id + " is not of a user reporting to user " + num(user, "userId"));
            named.add(a);
        }
        for (JsonObject a : named) {
            a.addProperty("l1ApprovalStatus", status);
            a.addProperty("l1ApprovalDate", str(b, "approvedOn"));
            a.addProperty("l1ApprovalRemarks", str(b, "approvalRemarks"));
        }
        return obj("status", "SUCCESS", "statusCode", 200, "statusMessage", named.size() + (status == 1 ? " approved" : " rejected"));
    }

    /** Keeps a quote filled in at one of the user's stores, for approval by the user's approvers. */
    private Object saveQuote(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        project(b, user);
        if (find(master("inbound", "storeList", user), "StoreId", num(b, "store_id")) == null) throw new Refusal(400, "unknown store_id " + num(b, "store_id"));
        return obj("sucess", "true", "assignmentId", num(upload(QUOTES, b, null).get(0), "_id"));
    }

    /** The quotes of the users reporting to the caller, with their approvals at each level; refused to a user who approves none. */
    private Object quotesToApprove(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        if (str(user, "approvalLevel") == null) throw new Refusal(403, "user " + num(user, "userId") + " approves no quotes");
        List<JsonObject> out = new ArrayList<>();
        for (long u : reportees(user))
            for (JsonObject q : kept(QUOTES, userById(u), project, new JsonObject())) {
                JsonObject store = maybe(find(master("inbound", "storeList", userById(u)), "StoreId", num(q, "store_id")));
                JsonObject item = obj("wqfQuoteId", num(q, "_id"), "projectId", num(q, "_project"), "store_id", num(q, "store_id"), "storeName", str(store, "StoreName"),
                        "plantName", str(q, "plantName"), "dated", display(q.get("_day").getAsString()), "isActive", 1, "createdBy", u,
                        "attributeValue", String.valueOf(str(store, "storeChannel")), "parentStoreName", "", "responseData", q.get("responseData"));
                for (String k : q.keySet()) if (k.matches("l[123]Approv.*")) item.add(k, q.get(k));
                out.add(item);
            }
        return obj("quoteslist", out, "userId", num(user, "userId"), "projectId", project, "userApprovalLevelName", str(user, "approvalLevel"));
    }

    /** Approves (1) or rejects (2) a quote of a user reporting to the caller, at the caller's level, once. */
    private Object approveQuote(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        project(b, user);
        JsonObject q = find(uploads.getOrDefault(QUOTES, new ArrayList<>()), "_id", num(b, "quoteId"));
        String level = String.valueOf(str(user, "approvalLevel")).split(":")[0];
        if (q == null) throw new Refusal(400, "no quote " + num(b, "quoteId"));
        if (!reportees(user).contains(num(q, "_user")) || !level.equals(str(b, "approverLevel"))) throw new Refusal(403, "user " + num(user, "userId") + " may not approve quote " + num(q, "_id") + " at " + str(b, "approverLevel"));
        long status = num(b, "approvalStatus");
        String l = level.toLowerCase();
        if (status != 1 && status != 2) throw new Refusal(400, "approvalStatus must be 1 (approve) or 2 (reject)");
        if (num(q, l + "ApprovalStatus") != 0) throw new Refusal(400, "quote " + num(q, "_id") + " is already " + (num(q, l + "ApprovalStatus") == 1 ? "approved" : "rejected"));
        q.addProperty(l + "ApprovalStatus", status);
        q.addProperty(l + "ApproverId", num(user, "userId"));
        q.addProperty(l + "ApprovalRemark", str(b, "remarks"));
        return obj("sucess", true, "message", status == 1 ? "approved" : "rejected");
    }

    /** A task of the data file as its kept updates left it (status, assignee), with names, status name and days past its due date. */
    private JsonObject task(JsonObject t) {
        JsonObject task = clean(t);
        for (JsonObject u : uploads.getOrDefault(TASK_UPDATES, new ArrayList<>()))
            if (num(u, "taskId") == num(t, "taskId")) for (String[] k : new String[][]{{"statusId", "statusId"}, {"assignToUserId", "assingedTo"}})
                if (num(u, k[0]) > 0) task.addProperty(k[1], num(u, k[0]));
        JsonObject status = maybe(find(list(data.getAsJsonObject("inbound"), "freshdeskStatusList"), "statusId", num(task, "statusId")));
        long late = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(str(t, "_dueDate")), java.time.LocalDate.now());
        task.add("ticketStatus", GSON.toJsonTree(str(status, "statusName")));
        task.add("bucketType", GSON.toJsonTree(str(status, "bucketType")));
        task.addProperty("assignedToName", fullName(userById(num(task, "assingedTo"))));
        task.addProperty("primaryOwnerName", fullName(userById(num(task, "primaryOwner"))));
        task.addProperty("overDueDays", "Closed".equals(str(status, "stage")) ? 0 : Math.max(0, late));
        return task;
    }

    /** The project's tasks assigned to the caller (myTask) and to users reporting to the caller (teamTask). */
    private Object tasks(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        project(b, user);
        List<JsonObject> mine = new ArrayList<>(), team = new ArrayList<>();
        for (JsonObject t : list(data, "tasks")) {
            JsonObject task = task(t);
            if (!visible(t, user)) continue;
            if (num(task, "assingedTo") == num(user, "userId")) mine.add(task);
            else if (reportees(user).contains(num(task, "assingedTo"))) team.add(task);
        }
        return obj("myTask", mine, "teamTask", team);
    }

    /** A task the caller may update: assigned to or owned by the caller, or assigned to a user reporting to the caller. */
    private JsonObject ownTask(JsonObject b, JsonObject user) throws Refusal {
        JsonObject t = find(list(data, "tasks"), "taskId", num(b, "taskId"));
        if (t == null || !visible(t, user)) throw new Refusal(400, "unknown taskId " + num(b, "taskId"));
        long to = num(task(t), "assingedTo");
        if (to != num(user, "userId") && num(t, "primaryOwner") != num(user, "userId") && !reportees(user).contains(to))
            throw new Refusal(403, "task " + num(t, "taskId") + " is not user " + num(user, "userId") + "'s");
        return t;
    }

    /** Keeps an update of a task (status, assignee, remarks); refused for a status or user the data does not hold. */
    private Object updateTask(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        project(b, user);
        ownTask(b, user);
        if (num(b, "statusId") > 0 && find(list(data.getAsJsonObject("inbound"), "freshdeskStatusList"), "statusId", num(b, "statusId")) == null)
            throw new Refusal(400, "unknown statusId " + num(b, "statusId"));
        if (num(b, "assignToUserId") > 0 && userById(num(b, "assignToUserId")) == null) throw new Refusal(400, "unknown user " + num(b, "assignToUserId"));
        upload(TASK_UPDATES, b, null);
        return obj("sucess", true);
    }

    /** The updates kept for a task, newest first. */
    private Object taskLog(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        JsonObject t = ownTask(b, user);
        List<JsonObject> logs = new ArrayList<>();
        for (JsonObject u : uploads.getOrDefault(TASK_UPDATES, new ArrayList<>())) {
            if (num(u, "taskId") != num(t, "taskId")) continue;
            String status = str(find(list(data.getAsJsonObject("inbound"), "freshdeskStatusList"), "statusId", num(u, "statusId")), "statusName");
            logs.add(0, obj("id", num(u, "_id"), "taskId", num(t, "taskId"), "createdTimestamp", str(u, "updateTime"), "remarks", fullName(userById(num(u, "_user")))
                    + (status != null ? ": status " + status : "") + (num(u, "assignToUserId") > 0 ? ", assigned to " + fullName(userById(num(u, "assignToUserId"))) : "")
                    + (str(u, "remarks") != null ? ". " + str(u, "remarks") : "")));
        }
        return obj("taskLogs", logs);
    }

    /** Keeps a quotation for a customer with products of the project's SKUs; answers with the path of its document. */
    private Object createQuotation(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        project(b, user);
        List<JsonObject> products = list(b, "quotationProduct");
        if (str(b, "customerName") == null || products.isEmpty()) throw new Refusal(400, "a quotation needs a customer and products");
        for (JsonObject p : products)
            if (find(master("inbound", "skuList", user), "skuId", num(p, "productId")) == null || dbl(p, "qty") <= 0 || dbl(p, "price") < 0)
                throw new Refusal(400, "unknown product or quantity: " + str(p, "productName"));
        return obj("success", "true", "quotationPdfPath", "/retaility/rest/" + QUOTATION_FILE + num(upload(QUOTATIONS, b, null).get(0), "_id"));
    }

    private static String quotationNumber(JsonObject q) { return "QTN/" + num(q, "_project") + "/" + num(q, "_id"); }

    /** The caller's quotations in the project, newest first, page pageNumber (from 0) of pageSize. */
    private Object quotations(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        List<JsonObject> all = kept(QUOTATIONS, user, project(b, user), new JsonObject()), out = new ArrayList<>();
        java.util.Collections.reverse(all);
        int page = (int) num(b, "pageNumber"), size = (int) Math.max(1, num(b, "pageSize"));
        for (JsonObject q : all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size)))
            out.add(obj("quotationNumber", quotationNumber(q), "customerName", str(q, "customerName"), "companyName", str(q, "companyName"),
                    "createdDate", str(q, "createdDate"), "filePath", "/retaility/rest/" + QUOTATION_FILE + num(q, "_id")));
        return obj("pageNumber", page, "quotationDataList", out);
    }

    /** The document of a kept quotation (plain text): its terms and priced lines; null when there is none of that id. */
    private synchronized String quotationText(String id) {
        JsonObject q = id.matches("\\d+") ? find(uploads.getOrDefault(QUOTATIONS, new ArrayList<>()), "_id", Long.parseLong(id)) : null;
        if (q == null) return null;
        StringBuilder text = new StringBuilder("Quotation " + quotationNumber(q) + " of " + str(q, "createdDate") + "\nTo: " + str(q, "customerName") + ", " + str(q, "companyName") + "\n");
        for (String k : new String[]{"region", "periodOfSuppy", "paymentTerms", "validity"}) text.append(k).append(": ").append(str(q, k)).append('\n');
        double total = 0;
        for (JsonObject p : list(q, "quotationProduct")) {
            total += dbl(p, "qty") * dbl(p, "price");
            text.append(String.format(Locale.US, "%s (%s) to %s: %s x %.2f = %.2f%n", str(p, "productName"), str(p, "packaging"), str(p, "destination"), str(p, "qty"), dbl(p, "price"), dbl(p, "qty") * dbl(p, "price")));
        }
        return text.append(String.format(Locale.US, "Total: %.2f%n", total)).toString();
    }

    /** The claim policy of the project for the user's role; null when none applies. */
    private JsonObject policyOf(JsonObject user, long project) {
        for (JsonObject p : list(data, "claimPolicies"))
            if (visible(p, user) && (project == 0 || num(p, "projectId") == project) && p.getAsJsonArray("_roles").contains(user.get("roleId"))) return p;
        return null;
    }

    /** The user's claim policy, its approver (whom the user reports to), and the user's claims and distance claimed per expense month. */
    private Object claimPolicy(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        JsonObject p = policyOf(user, project);
        if (p == null) return base(null);
        Map<String, long[]> count = new TreeMap<>();
        Map<String, Double> km = new TreeMap<>();
        for (JsonObject c : kept(CLAIMS, user, project, new JsonObject())) {
            count.computeIfAbsent(str(c, "expenseMonth"), k -> new long[1])[0]++;
            for (JsonObject s : list(c, "subClaimRequestsList")) km.merge(str(c, "expenseMonth"), dbl(s, "distanceTravelled"), Double::sum);
        }
        List<JsonObject> months = new ArrayList<>(), distances = new ArrayList<>();
        count.forEach((m, n) -> months.add(obj("monthAndYear", m, "numberOfClaimsApplied", n[0])));
        km.forEach((m, d) -> distances.add(obj("month", m, "totalDistance", d)));
        JsonObject out = clean(p);
        out.addProperty("approverName", fullName(userById(num(user, "reportsTo"))));
        out.add("claimAppliedMonthList", array(months));
        out.add("distanceTravelledByExpenseMonth", array(distances));
        return base(out);
    }

    /** The user's claims in the project (created between fromClaimDate and toClaimDate when given). */
    private Object claims(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        String from = str(b, "fromClaimDate"), to = str(b, "toClaimDate");
        JsonObject range = obj("startDate", from == null ? null : day(obj("date", from)), "endDate", to == null ? null : day(obj("date", to)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : kept(CLAIMS, user, project(b, user), range))
            out.add(obj("claimPolicyId", num(c, "policyId"), "claimCode", num(c, "_id"), "claimStatus", num(c, "claimStatus"), "createdOn", str(c, "createdOn"), "expenseMonth", str(c, "expenseMonth")));
        return base(out);
    }

    /** Keeps a claim (pending, or draft) under the user's policy; refused for another policy, an unknown expense head, an amount over its limit or a second claim in a month when the policy allows one. */
    private Object addClaim(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        JsonObject p = policyOf(user, project);
        if (p == null || num(p, "policyId") != num(b, "policyId")) throw new Refusal(400, "policy " + num(b, "policyId") + " is not the user's claim policy");
        List<JsonObject> expenses = list(b, "subClaimRequestsList");
        if (expenses.isEmpty()) throw new Refusal(400, "a claim needs expenses");
        for (JsonObject s : expenses) {
            JsonObject head = find(list(p, "expenseHeadsList"), "expenseHeadId", num(s, "fkExpenseId"));
            if (head == null) throw new Refusal(400, "unknown expense head " + num(s, "fkExpenseId"));
            if (num(head, "limitCheck") == 1 && dbl(s, "requestedAmount") > dbl(head, "limitAmount"))
                throw new Refusal(400, str(head, "expenseHeadName") + " is limited to " + dbl(head, "limitAmount"));
        }
        if (num(p, "allowMultipleClaimsForMonth") != 1) for (JsonObject c : kept(CLAIMS, user, project, new JsonObject()))
            if (String.valueOf(str(c, "expenseMonth")).equals(str(b, "expenseMonth"))) throw new Refusal(400, "a claim for " + str(b, "expenseMonth") + " is already applied");
        JsonObject claim = upload(CLAIMS, b, null).get(0);
        claim.addProperty("claimStatus", num(b, "isDraft") == 1 ? 4 : 0);
        for (JsonObject s : list(claim, "subClaimRequestsList")) {
            s.addProperty("id", ids.incrementAndGet());
            if (!s.has("subClaimDocsList")) s.add("subClaimDocsList", new JsonArray());
        }
        JsonObject answer = base(num(claim, "_id"));
        answer.addProperty("statusMessage", "Claim request " + num(claim, "_id") + " added");
        return answer;
    }

    /** One of the user's claims with its expenses and amounts. */
    private Object viewClaim(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        JsonObject c = find(kept(CLAIMS, user, project(b, user), new JsonObject()), "_id", num(b, "claimCode"));
        if (c == null) throw new Refusal(400, "no claim " + num(b, "claimCode"));
        double asked = 0, approved = 0;
        for (JsonObject s : list(c, "subClaimRequestsList")) { asked += dbl(s, "requestedAmount"); approved += dbl(s, "approvedAmount"); }
        return base(obj("claimCode", String.valueOf(num(c, "_id")), "claimDate", str(c, "createdOn"), "expenseMonth", str(c, "expenseMonth"), "claimStatus", num(c, "claimStatus"),
                "requestedAmount", asked, "approvedAmount", approved, "claimAmount", asked, "approval", fullName(userById(num(user, "reportsTo"))), "comments", "",
                "subClaimModelList", c.get("subClaimRequestsList")));
    }

    // ---- reports, from what was uploaded ----

    /**
     * The lines kept under the paths for the user in the range (and store, when asked), summed per SKU with their units (1 a row
     * without a quantity) and value per day, under listKey with the units as countKey, and the days reported under daysKey.
     */
    private Object skuReport(JsonObject b, String listKey, String countKey, String daysKey, String... paths) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        Set<Long> stores = new TreeSet<>();
        String asked = str(b, "storeId");
        if (asked != null) for (String s : asked.split(",")) if (!s.isBlank() && Long.parseLong(s.trim()) > 0) stores.add(Long.parseLong(s.trim()));
        Map<Long, Map<String, double[]>> perSku = new TreeMap<>();
        Set<String> days = new TreeSet<>();
        for (String path : paths) for (JsonObject line : kept(path, user, project, b)) {
            if (num(line, "skuId") <= 0 || (!stores.isEmpty() && !stores.contains(num(line, "_store"))) || num(line, "markForDelete", "isMarkAsDelete") == 1) continue;
            double units = line.has("quantity") || line.has("qty") ? dbl(line, "quantity", "qty") : 1, value = dbl(line, "totalPrice", "grossValue");
            if (value == 0) value = units * dbl(line, "price");
            double[] sum = perSku.computeIfAbsent(num(line, "skuId"), k -> new TreeMap<>()).computeIfAbsent(line.get("_day").getAsString(), k -> new double[2]);
            sum[0] += units;
            sum[1] += value;
            days.add(line.get("_day").getAsString());
        }
        List<JsonObject> report = new ArrayList<>();
        for (Map.Entry<Long, Map<String, double[]>> e : perSku.entrySet()) {
            JsonObject sku = find(master("inbound", "skuList", user), "skuId", e.getKey());
            JsonObject product = find(master("inbound", "productList", user), "productId", num(sku, "productId"));
            JsonObject category = find(master("inbound", "productCategoryList", user), "productCategoryId", num(product, "productCategoryId"));
            JsonObject brand = find(master("inbound", "brandList", user), "brandId", num(category, "brandId"));
            List<JsonObject> perDay = new ArrayList<>();
            double units = 0, value = 0;
            for (Map.Entry<String, double[]> d : e.getValue().entrySet()) {
                perDay.add(obj("date", display(d.getKey()), "units", (long) d.getValue()[0], "value", d.getValue()[1]));
                units += d.getValue()[0];
                value += d.getValue()[1];
            }
            report.add(obj("sku_id", e.getKey(), "sku_name", str(sku, "skuName"), "product_name", str(product, "productName"),
                    "product_category_name", str(category, "productCategoryName"), "brand_name", str(brand, "brandName"),
                    countKey, (long) units, "sku_value", value, "date_list", perDay));
        }
        return obj(listKey, report, daysKey, List.of(obj("no_of_days", days.size())));
    }

    /** Per store the latest stock of each SKU counted in the range, and the brand, category, product and SKU trees above those SKUs. */
    private Object stockReport(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        Map<String, JsonObject> latest = new TreeMap<>();
        for (JsonObject r : kept("stock/uploadStockV2", user, project, b))
            if (num(r, "skuId") > 0 && num(r, "markForDelete") != 1) latest.merge(num(r, "_store") + "/" + num(r, "skuId"), r,
                    (x, y) -> x.get("_day").getAsString().compareTo(y.get("_day").getAsString()) > 0 ? x : y);
        Map<Long, List<JsonObject>> perStore = new TreeMap<>();
        Map<String, Map<Long, JsonObject>> heads = new LinkedHashMap<>();
        Map<String, Map<Long, List<JsonObject>>> children = new LinkedHashMap<>();
        for (JsonObject r : latest.values()) {
            JsonObject store = maybe(find(master("inbound", "storeList", user), "StoreId", num(r, "_store")));
            JsonObject sku = maybe(find(master("inbound", "skuList", user), "skuId", num(r, "skuId")));
            JsonObject product = maybe(find(master("inbound", "productList", user), "productId", num(sku, "productId")));
            JsonObject category = maybe(find(master("inbound", "productCategoryList", user), "productCategoryId", num(product, "productCategoryId")));
            JsonObject brand = maybe(find(master("inbound", "brandList", user), "brandId", num(category, "brandId")));
            String date = display(r.get("_day").getAsString());
            perStore.computeIfAbsent(num(store, "StoreId"), k -> new ArrayList<>()).add(obj("store_id", str(store, "StoreId"), "store_name", str(store, "StoreName"),
                    "brand_id", str(brand, "brandId"), "brand_name", str(brand, "brandName"), "product_category_id", str(category, "productCategoryId"),
                    "product_category_name", str(category, "productCategoryName"), "product_id", str(product, "productId"), "product_name", str(product, "productName"),
                    "sku_id", str(sku, "skuId"), "sku_name", str(sku, "skuName"), "plan_date", date, "latest_quantity", num(r, "quantity")));
            String[][] tree = {{"brand", "brandId", "brandName", "productCategoryId", "productCategoryName"}, {"productCategory", "productCategoryId", "productCategoryName", "productId", "productName"},
                    {"product", "productId", "productName", "skuId", "skuName"}, {"sku", "skuId", "skuName", "storeId", "storeName"}};
            JsonObject[] levels = {brand, category, product, sku}, below = {category, product, sku, obj("storeId", num(store, "StoreId"), "storeName", str(store, "StoreName"),
                    "storeVisitDate", date, "unit", num(r, "quantity"))};
            for (int i = 0; i < tree.length; i++) {
                String[] t = tree[i];
                heads.computeIfAbsent(t[0], k -> new TreeMap<>()).put(num(levels[i], t[1]), obj(t[1], num(levels[i], t[1]), t[2], str(levels[i], t[2])));
                List<JsonObject> items = children.computeIfAbsent(t[0], k -> new TreeMap<>()).computeIfAbsent(num(levels[i], t[1]), k -> new ArrayList<>());
                JsonObject item = i == 3 ? below[i] : obj(t[3], num(below[i], t[3]), t[4], str(below[i], t[4]));
                if (!items.contains(item)) items.add(item);
            }
        }
        JsonObject out = new JsonObject();
        List<JsonObject> stores = new ArrayList<>();
        for (List<JsonObject> rows : perStore.values()) stores.add(obj("storeName", str(rows.get(0), "store_name"), "storeData", rows));
        out.add("stock_data", array(stores));
        for (String level : new String[]{"brand", "productCategory", "product", "sku"}) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject head : heads.getOrDefault(level, Map.of()).values()) {
                head.add(level + "Data", array(children.get(level).get(num(head, level + "Id"))));
                list.add(head);
            }
            out.add(level.replaceAll("([A-Z])", "_$1").toLowerCase() + "_list", array(list));
        }
        return out;
    }

    private static JsonObject maybe(JsonObject o) { return o == null ? new JsonObject() : o; }

    /** Days per attendance type that the user marked in the range. */
    private Object attendanceReport(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        Map<Long, Set<String>> perType = new TreeMap<>();
        for (JsonObject a : kept("attendance/uploadAttendance", user, project, b))
            perType.computeIfAbsent(num(a, "attendanceId"), k -> new TreeSet<>()).add(a.get("_day").getAsString());
        List<JsonObject> report = new ArrayList<>();
        for (Map.Entry<Long, Set<String>> e : perType.entrySet()) {
            JsonObject type = maybe(find(master("inbound", "attendanceStatusList", user), "attendanceId", e.getKey()));
            List<String> dates = new ArrayList<>();
            for (String d : e.getValue()) dates.add(display(d));
            report.add(obj("attendance_status", str(type, "attendanceStatus"), "no_of_days", dates.size(), "present_flag", num(type, "presentFlag"),
                    "sign_out", num(type, "signOut"), "dateList", dates));
        }
        return obj("attReportList", report);
    }

    /** Per store of the user (filtered by a channel/category/class or other store attribute when asked): 1 visit due, days visited in the range. */
    private Object coverageReport(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        String value = str(b, "parameterValue"), name = str(b, "parameterName");
        JsonObject p = maybe(find(list(data, "projects"), "ProjectId", project));
        String field = name == null ? null : name.equals(str(p, "channelLabel")) ? "storeChannel" : name.equals(str(p, "categoryLabel")) ? "storeCategory"
                : name.equals(str(p, "classificationLabel")) ? "storeClassification" : null;
        Map<Long, Set<String>> visited = new HashMap<>();
        for (String path : new String[]{"merchandising/visitStore", "sales/sendCheckIn"})
            for (JsonObject v : kept(path, user, project, b)) visited.computeIfAbsent(num(v, "_store"), k -> new TreeSet<>()).add(v.get("_day").getAsString());
        List<JsonObject> report = new ArrayList<>();
        for (JsonObject s : master("inbound", "storeList", user)) {
            if (num(b, "parameterSelected") >= 0 && value != null && !(field != null ? value.equals(str(s, field)) : s.toString().contains("\"" + value + "\""))) continue;
            report.add(obj("storeName", str(s, "StoreName"), "target", 1, "achieved", visited.getOrDefault(num(s, "StoreId"), Set.of()).size()));
        }
        return obj("coverageReportList", report);
    }

    /** POSM placed by the user in the range, per POP, with the merchandising visits, stores and days behind them. */
    private Object popReport(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        Map<Long, Long> perPop = new TreeMap<>();
        for (JsonObject pop : kept("merchandising/popVisitUpload", user, project, b)) perPop.merge(num(pop, "vispop"), num(pop, "visquantity"), Long::sum);
        List<JsonObject> report = new ArrayList<>();
        for (Map.Entry<Long, Long> e : perPop.entrySet())
            report.add(obj("pop_name", str(maybe(find(master("inbound", "popList", user), "popId", e.getKey())), "popName"), "qty", e.getValue()));
        Set<Long> stores = new TreeSet<>();
        Set<String> days = new TreeSet<>();
        List<JsonObject> visits = kept("merchandising/visitStore", user, project, b);
        for (JsonObject v : visits) { stores.add(num(v, "_store")); days.add(v.get("_day").getAsString()); }
        return obj("popReportList", report, "popReportCount", List.of(obj("merch_visits", visits.size(), "stores_covered", stores.size(), "days_reported", days.size())));
    }

    // ---- outlets, beat plan, posts, leaderboard and badges ----

    private static final String PARENTS = "store/uploadParentOutlet", POSTS = "post/uploadPost", BEATS = "store/uploadBeatPlan";

    /** Countries, the states of countryId or the cities of stateId of the user's stores; "gps": the city of the user's store nearest gpsLocation. */
    private Object places(JsonObject b, String level) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        Map<Long, JsonObject> out = new TreeMap<>();
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        String[] gps = String.valueOf(str(b, "gpsLocation")).split("[, ]+");
        for (JsonObject s : master("inbound", "storeList", user)) {
            String key = level.equals("gps") ? "city" : level;
            if (level.equals("state") && num(s, "countryId") != num(b, "countryId") || level.equals("city") && num(s, "stateId") != num(b, "stateId")) continue;
            out.put(num(s, key + "Id"), obj("id", num(s, key + "Id"), "name", str(s, key), "active", 1, "projectId", project));
            String[] at = String.valueOf(str(s, "storeGps")).split("[, ]+");
            if (gps.length == 2 && at.length == 2) {
                double d = Math.hypot(Double.parseDouble(gps[0]) - Double.parseDouble(at[0]), Double.parseDouble(gps[1]) - Double.parseDouble(at[1]));
                if (d < best) { best = d; nearest = s; }
            }
        }
        JsonObject answer = obj("success", true, "message", "OK", level.equals("gps") ? "cityList" : level + "List", out.values());
        if (level.equals("gps")) {
            if (nearest == null) throw new Refusal(400, "no city near " + str(b, "gpsLocation"));
            for (String k : new String[]{"city", "state", "country"}) { answer.addProperty(k, str(nearest, k)); answer.addProperty(k + "Id", num(nearest, k + "Id")); }
            answer.addProperty("pinCode", str(nearest, "postalCode"));
        }
        return answer;
    }

    private void checkCity(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        if (str(b, "parentOutletName") == null) throw new Refusal(400, "a parent outlet needs a name");
        if (num(b, "parentOutletCityId") > 0 && find(master("inbound", "storeList", user), "cityId", num(b, "parentOutletCityId")) == null) throw new Refusal(400, "unknown city " + num(b, "parentOutletCityId"));
    }

    /** The parent outlets added on the user's projects. */
    private Object parentOutlets(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : uploads.getOrDefault(PARENTS, List.of())) {
            if (project > 0 ? num(p, "_project") != project : !projectsOf(user).contains(num(p, "_project"))) continue;
            JsonObject city = maybe(find(master("inbound", "storeList", user), "cityId", num(p, "parentOutletCityId")));
            out.add(obj("parentStoreId", num(p, "_id"), "parentStoreCode", "P-" + num(p, "_id"), "parentStoreName", str(p, "parentOutletName"), "parentStoreClientCode", str(p, "parentOutletClientCode"),
                    "parentStoreEmail", str(p, "parentOutletEmail"), "parentStoreMobile", str(p, "parentOutletMobile"), "parentStoreAddress", str(p, "parentOutletAddress"),
                    "parentStoreCityId", num(p, "parentOutletCityId"), "parentStoreGPS", str(p, "parentOutletGPS"), "stateId", num(city, "stateId"), "countryId", num(city, "countryId"), "projectId", num(p, "_project"), "customFields", List.of()));
        }
        return obj("orderLines", out);
    }

    /** The stores of the user (or of forUsers, the caller and users reporting to the caller), each with its planned days in [startDate, endDate] as uploaded. */
    private Object beatPlan(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        project(b, user);
        String from = String.valueOf(str(b, "startDate")), to = String.valueOf(str(b, "endDate"));
        List<JsonObject> out = new ArrayList<>();
        for (long u : forUsers(b, user)) for (JsonObject s : master("inbound", "storeList", userById(u))) {
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject row : uploads.getOrDefault(BEATS, List.of()))
                if (num(row, "_user") == u && num(row, "storeId") == num(s, "StoreId")) for (JsonObject d : list(row, "beatPlanList")) {
                    String day = String.valueOf(str(d, "planDate"));
                    if (num(d, "action") != 2 && (str(b, "startDate") == null || day.compareTo(from) >= 0 && day.compareTo(to) <= 0)) days.add(d);
                }
            out.add(obj("userId", u, "storeId", num(s, "StoreId"), "userStoreAssignId", num(s, "assignedStoreId"), "storeCode", str(s, "StoreCode"), "clientStoreCode", str(s, "clientStoreCode"),
                    "storeName", str(s, "StoreName"), "storeAddress", str(s, "storeAddress"), "storeGps", str(s, "storeGps"), "mobileNo", str(s, "mobileNo"),
                    "channelId", num(s, "storeChannelId"), "channel", str(s, "storeChannel"), "categoryId", num(s, "storeCategoryId"), "category", str(s, "storeCategory"),
                    "classificationId", num(s, "storeClassificationId"), "classification", str(s, "storeClassification"), "countryId", num(s, "countryId"), "country", str(s, "country"),
                    "stateId", num(s, "stateId"), "state", str(s, "state"), "cityId", num(s, "cityId"), "city", str(s, "city"), "customAttributes", List.of(), "beatPlanList", days));
        }
        return base(out);
    }

    private Set<Long> forUsers(JsonObject b, JsonObject user) throws Refusal {
        Set<Long> asked = ids(str(b, "forUsers")), mine = reportees(user);
        mine.add(num(user, "userId"));
        if (asked.isEmpty()) return Set.of(num(user, "userId"));
        for (long u : asked) if (!mine.contains(u)) throw new Refusal(403, "user " + u + " does not report to user " + num(user, "userId"));
        return asked;
    }

    /** Keeps the planned days per store (a store's earlier plan of the user is replaced); refused for a store the planned user does not hold, or before the project's cut-off. */
    private Object uploadBeatPlan(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list(b, "beatPlanList")) {
            long u = num(p, "createdFor") > 0 ? num(p, "createdFor") : num(user, "userId");
            forUsers(obj("forUsers", String.valueOf(u)), user);
            if (find(master("inbound", "storeList", userById(u)), "StoreId", num(p, "storeId")) == null) throw new Refusal(400, "unknown storeId " + num(p, "storeId") + " for user " + u);
        }
        for (JsonObject p : list(b, "beatPlanList")) {
            long u = num(p, "createdFor") > 0 ? num(p, "createdFor") : num(user, "userId");
            JsonObject row = p.deepCopy();
            uploads.computeIfAbsent(BEATS, k -> new ArrayList<>()).removeIf(r -> num(r, "_user") == u && num(r, "storeId") == num(p, "storeId"));
            row.addProperty("_user", u); row.addProperty("_project", project); row.addProperty("_id", ids.incrementAndGet());
            for (JsonObject d : list(row, "beatPlanList")) { if (num(d, "planId") == 0) d.addProperty("planId", ids.incrementAndGet()); d.addProperty("planStatus", num(p, "approvalRequired") == 1 ? 0 : 1); }
            uploads.get(BEATS).add(row);
            out.add(clean(row));
        }
        return base(out);
    }

    /** The posts of the user's projects (or swag posts of swagId), newest first; the one of postId when asked. */
    private Object posts(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : uploads.getOrDefault(POSTS, List.of()))
            if (projectsOf(user).contains(num(p, "_project")) && num(p, "swagId") == (num(b, "isSwag") == 1 ? num(b, "swagId") : num(p, "swagId")) && (num(b, "postId") <= 0 || num(p, "_id") == num(b, "postId")))
                out.add(0, clean(p));
        return obj("statusCode", 200, "status", "SUCCESS", "statusMessage", "OK", "responseData", out);
    }

    private interface Edit { void apply(JsonObject post) throws Refusal; }

    private Object post(JsonObject b, Edit edit) throws Refusal {
        JsonObject user = caller(b), p = find(uploads.getOrDefault(POSTS, List.of()), "_id", num(b, "postId"));
        if (p == null || !projectsOf(user).contains(num(p, "_project"))) throw new Refusal(400, "no post " + num(b, "postId"));
        edit.apply(p);
        return base(num(p, "_id"));
    }

    private void mine(JsonObject b, JsonObject post) throws Refusal {
        if (num(post, "_user") != num(caller(b), "userId")) throw new Refusal(403, "post " + num(post, "_id") + " is another user's");
    }

    /** What the leaderboard counts: upload path and its name. */
    private static final String[][] SCORED = {{"merchandising/visitStore", "Visits"}, {"sales/uploadSecondarySaleV2", "Sales lines"}, {"attendance/uploadAttendance", "Attendance"}};

    /** Per user of the caller's project, the uploads counted under SCORED in the asked period (1 today, 2 this month, else all). */
    private Map<Long, long[]> scores(JsonObject b, JsonObject user) throws Refusal {
        long project = project(b, user), period = num(b, "period");
        String today = fmt("yyyyMMdd", System.currentTimeMillis()), from = period == 1 ? today : period == 2 ? today.substring(0, 6) + "01" : "00000000";
        Map<Long, long[]> out = new TreeMap<>();
        for (JsonObject u : list(data, "users")) if (project == 0 || projectsOf(u).contains(project)) {
            long[] s = new long[SCORED.length];
            for (int i = 0; i < SCORED.length; i++) s[i] = kept(SCORED[i][0], u, project, obj("startDate", from)).size();
            out.put(num(u, "userId"), s);
        }
        return out;
    }

    private Object ranks(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Long, long[]> e : scores(b, user).entrySet()) {
            long total = 0;
            for (long v : e.getValue()) total += v;
            JsonObject u = userById(e.getKey());
            out.add(obj("userName", fullName(u), "userImage", str(u, "userImage"), "score", total, "_id", e.getKey()));
        }
        out.sort((x, y) -> Long.compare(num(y, "score"), num(x, "score")));
        JsonObject me = null;
        for (int i = 0; i < out.size(); i++) { out.get(i).addProperty("rank", i + 1); if (num(out.get(i), "_id") == num(user, "userId")) me = out.get(i); }
        for (JsonObject o : out) o.remove("_id");
        return obj("LBUser", me, "LBUserList", out);
    }

    /** The badge sets, each with the badges whose uploads count (under SCORED) the user has reached. */
    private Object badges(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long[] s = scores(b, user).get(num(user, "userId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject set : list(data, "badgeSets")) {
            JsonObject c = clean(set);
            List<JsonObject> won = new ArrayList<>();
            for (JsonObject badge : list(set, "_badges")) for (int i = 0; i < SCORED.length; i++)
                if (SCORED[i][1].equals(str(badge, "_counts")) && s[i] >= num(badge, "_atLeast")) won.add(clean(badge));
            c.add("userBadges", array(won));
            out.add(c);
        }
        return base(out);
    }

    /** The user's attendance marks in [fromDate, toDate] (a mark sent after its day waits for approval, as an OD), the ODs per month, and the leaves overlapping the range. */
    private Object attendanceSummary(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        List<JsonObject> marks = new ArrayList<>(), months = new ArrayList<>(), leaves = new ArrayList<>();
        Map<Integer, Long> ods = new TreeMap<>();
        for (JsonObject a : kept("attendance/uploadAttendance", user, project, b)) {
            JsonObject type = maybe(find(master("inbound", "attendanceStatusList", user), "attendanceId", num(a, "attendanceId")));
            String d = a.get("_day").getAsString();
            boolean late = d.compareTo(day(obj("date", str(a, "createdDate")))) < 0;
            if (num(type, "signOut") == 1) continue;
            if (late) ods.merge(Integer.parseInt(d.substring(4, 6)), 1L, Long::sum);
            marks.add(obj("markedDate", d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6), "attendancetype", str(type, "attendanceStatus"), "approvalStatus", late ? 0 : 1, "remark", str(a, "attendanceRemark")));
        }
        ods.forEach((m, n) -> months.add(obj("month", m, "numberOfOdsApplied", n)));
        String from = String.valueOf(str(b, "fromDate")), to = String.valueOf(str(b, "toDate"));
        for (JsonElement l : ((JsonObject) leaveHistory(b)).getAsJsonArray("responseData"))
            if (String.valueOf(str(l.getAsJsonObject(), "formDate")).compareTo(to) <= 0 && String.valueOf(str(l.getAsJsonObject(), "toDate")).compareTo(from) >= 0) leaves.add(l.getAsJsonObject());
        return obj("attendanceDataList", marks, "leaveHistoryDataList", leaves, "maxNumberOfODsApplied", months);
    }

    /** A new outlet of the user (or of createdFor, reporting to the user) in a known city; without approvalRequired it joins that user's store list at once. Refused without a name, in an unknown city, with an unknown distributor or another outlet's mobile number. */
    private Object createStore(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user), owner = num(b, "createdFor") > 0 ? num(b, "createdFor") : num(user, "userId");
        forUsers(obj("forUsers", String.valueOf(owner)), user);
        List<JsonObject> mine = master("inbound", "storeList", userById(owner));
        JsonObject city = num(b, "cityId") > 0 ? find(mine, "cityId", num(b, "cityId")) : null;
        for (JsonObject s : mine) {
            if (city == null && num(b, "cityId") == 0 && String.valueOf(str(b, "city")).equalsIgnoreCase(str(s, "city"))) city = s;
            if (str(b, "mobileNo") != null && str(b, "mobileNo").equals(str(s, "mobileNo"))) throw new Refusal(400, "mobile number " + str(b, "mobileNo") + " is already " + str(s, "StoreName") + "'s");
        }
        if (str(b, "storeName") == null) throw new Refusal(400, "an outlet needs a name");
        if (city == null) throw new Refusal(400, "unknown city " + (num(b, "cityId") > 0 ? num(b, "cityId") : str(b, "city")));
        for (long d : ids(str(b, "distributors"))) checkRefs(obj("distributorId", d), userById(owner));
        long id = ids.incrementAndGet(), assign = ids.incrementAndGet();
        while (find(list(data.getAsJsonObject("inbound"), "storeList"), "StoreId", id) != null) id = ids.incrementAndGet();
        JsonObject s = obj("ProjectId", project, "StoreId", id, "StoreCode", "RB-" + id, "clientStoreCode", "C" + id, "StoreName", str(b, "storeName"), "assignedStoreId", assign,
                "storeGps", str(b, "gpsLocation"), "storeAddress", str(b, "storeAddress"), "postalCode", str(b, "pinCode"), "mobileNo", str(b, "mobileNo"), "storeEmail", str(b, "storeEmail"),
                "ownerName", str(b, "ownerName"), "isActive", 1, "_users", List.of(owner), "_distributors", str(b, "distributors"));
        for (String k : new String[]{"city", "state", "country"}) { s.addProperty(k, str(city, k)); s.addProperty(k + "Id", num(city, k + "Id")); }
        for (String k : new String[]{"Channel", "Category", "Classification"}) {
            s.addProperty("store" + k + "Id", num(b, k.toLowerCase() + "Id"));
            for (JsonObject o : master("inbound", "storeList", userById(owner))) if (num(o, "store" + k + "Id") == num(b, k.toLowerCase() + "Id")) s.addProperty("store" + k, str(o, "store" + k));
        }
        if (num(b, "approvalRequired") == 0) data.getAsJsonObject("inbound").getAsJsonArray("storeList").add(s);
        else uploads.computeIfAbsent("store/createStoreV2", k -> new ArrayList<>()).add(s);
        return obj("success", true, "message", "created", "storeId", id, "assigneduserId", assign, "approvalFlag", num(b, "approvalRequired"), "clientStoreCode", "C" + id,
                "storeCode", "RB-" + id, "imageName", str(b, "storeImage") == null ? null : "store-" + id + ".jpg", "cityId", num(city, "cityId"));
    }

    /** The lines of one order or fulfilment row (its skus, or the row itself). */
    private static List<JsonObject> lines(JsonObject r, String key) { List<JsonObject> l = list(r, key); if (l.isEmpty()) l.add(r); return l; }

    /**
     * The user's secondary-sale orders (lines with a quantity, grouped per upload: store, distributor, orderCode or time), each with what
     * orders/savfulfillmentsV2 fulfilled and orders/updateV2 changed; cancelled orders (orders/cancelV2) are left out.
     */
    private Map<Long, JsonObject> orders(JsonObject user, long project, JsonObject range) {
        Map<String, JsonObject> byKey = new LinkedHashMap<>();
        for (JsonObject r : kept("sales/uploadSecondarySaleV2", user, project, range)) {
            if (num(r, "markForDelete") == 1 || num(r, "noSaleStatus") == 1 || num(r, "quantity") <= 0) continue;
            JsonObject o = byKey.computeIfAbsent(num(r, "_store") + "/" + num(r, "distributorId") + "/" + (num(r, "orderCode") > 0 ? num(r, "orderCode") : str(r, "createdDate")),
                    k -> obj("orderCode", num(r, "_id"), "orderStatus", 0, "storeId", num(r, "_store"), "planId", num(r, "planId"), "repotedDate", r.get("_day").getAsString().replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3"),
                            "distributorId", num(r, "distributorId"), "distributorName", str(find(list(data.getAsJsonObject("inbound"), "distributerList"), "distributorId", num(r, "distributorId")), "name"),
                            "orderIndex", num(r, "orderIndex"), "customFieldList", List.of(), "skus", List.of()));
            o.getAsJsonArray("skus").add(obj("orderNumber", num(o, "orderCode"), "skuId", num(r, "skuId"), "skuName", str(find(list(data.getAsJsonObject("inbound"), "skuList"), "skuId", num(r, "skuId")), "skuName"),
                    "price", String.valueOf(dbl(r, "price")), "orderedQty", num(r, "quantity"), "alreadyFulfilledQty", 0, "status", 0));
        }
        Map<Long, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject o : byKey.values()) out.put(num(o, "orderCode"), o);
        for (String path : new String[]{"orders/updateV2", "orders/savfulfillmentsV2", "orders/cancelV2"}) for (JsonObject f : kept(path, user, project, new JsonObject())) {
            JsonObject o = out.get(num(f, "orderCode"));
            if (o != null && path.endsWith("cancelV2")) out.remove(num(f, "orderCode"));
            else if (o != null) for (JsonObject l : lines(f, "skus")) for (JsonElement e : o.getAsJsonArray("skus")) if (num(e.getAsJsonObject(), "skuId") == num(l, "skuId")) {
                JsonObject sku = e.getAsJsonObject();
                if (path.endsWith("updateV2")) sku.addProperty("orderedQty", num(l, "orderedQty", "tempOrderedQty"));
                else if (num(l, "fulfiledQty") > 0) { sku.addProperty("alreadyFulfilledQty", num(sku, "alreadyFulfilledQty") + num(l, "fulfiledQty")); o.addProperty("orderStatus", 3); }
            }
        }
        return out;
    }

    /** The user's orders in [startDate, endDate] at storeId (0 = every store) with a line not yet fully fulfilled. */
    private Object openOrders(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        checkRefs(b, user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders(user, project, b).values()) {
            boolean open = false;
            for (JsonElement e : o.getAsJsonArray("skus")) open |= num(e.getAsJsonObject(), "alreadyFulfilledQty") < num(e.getAsJsonObject(), "orderedQty");
            if (open && (num(b, "storeId") == 0 || num(o, "storeId") == num(b, "storeId"))) out.add(o);
        }
        JsonObject answer = base(null);
        answer.add("orders", array(out));
        return answer;
    }

    /** Invoices of the store and distributor: one per fulfilment (its fulfilled quantities at the ordered prices), less what collections/save received; those still owed. */
    private Object pendingInvoices(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        checkRefs(b, user);
        Map<Long, JsonObject> orders = orders(user, project, new JsonObject());
        Map<Long, Double> received = new HashMap<>();
        for (JsonObject c : kept("collections/save", user, project, new JsonObject())) for (JsonObject i : lines(c, "invoices")) received.merge(num(i, "invoiceId"), dbl(i, "amountReceived"), Double::sum);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : kept("orders/savfulfillmentsV2", user, project, new JsonObject())) {
            JsonObject o = maybe(orders.get(num(f, "orderCode")));
            if (num(o, "storeId") != num(b, "storeId") || num(b, "distributorId") > 0 && num(o, "distributorId") != num(b, "distributorId")) continue;
            double amount = 0;
            for (JsonObject l : lines(f, "skus")) for (JsonElement e : o.getAsJsonArray("skus")) if (num(e.getAsJsonObject(), "skuId") == num(l, "skuId")) amount += Math.max(0, num(l, "fulfiledQty")) * dbl(e.getAsJsonObject(), "price");
            double got = received.getOrDefault(num(f, "_id"), 0.0);
            if (amount - got > 0.005) out.add(obj("invoiceId", num(f, "_id"), "invoiceNumber", num(f, "_id"), "transactionTimestamp", Long.parseLong(f.get("_day").getAsString() + "000000"),
                    "amount", amount, "totalAmount", amount, "amountReceived", got, "outstandingAmount", amount - got, "storeId", num(o, "storeId"), "distributorId", num(o, "distributorId")));
        }
        JsonObject answer = base(null);
        answer.add("pendingInvoices", array(out));
        return answer;
    }

    /**
     * MonthlySaleResponse from the user's secondary sales (quantity x price): customerSalesData per store and product with this month's
     * value (salesValue) and last year's same month, whole (previousYearActual) and to today's day (previousYearMtd); saleSummaryList per
     * store and month of this year with its value (monthSale) and last year's (preMonthSale). The data file has no per-store plans: targets 0.
     */
    private Object monthlySales(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        String today = fmt("yyyyMMdd", System.currentTimeMillis()), year = today.substring(0, 4), lastYear = String.valueOf(Integer.parseInt(year) - 1);
        List<JsonObject> skus = master("inbound", "skuList", user), products = master("inbound", "productList", user);
        Map<String, double[]> perProduct = new TreeMap<>(), perMonth = new TreeMap<>();
        for (JsonObject r : kept("sales/uploadSecondarySaleV2", user, project, new JsonObject())) {
            if (num(r, "markForDelete") == 1 || num(r, "noSaleStatus") == 1 || num(r, "skuId") <= 0) continue;
            String d = r.get("_day").getAsString(), y = d.substring(0, 4), m = d.substring(4, 6);
            if (!y.equals(year) && !y.equals(lastYear)) continue;
            double value = num(r, "quantity") * dbl(r, "price");
            int ly = y.equals(year) ? 0 : 1;
            perMonth.computeIfAbsent(num(r, "_store") + "/" + Integer.parseInt(m), k -> new double[2])[ly] += value;
            if (!m.equals(today.substring(4, 6))) continue;
            double[] sum = perProduct.computeIfAbsent(num(r, "_store") + "/" + num(find(skus, "skuId", num(r, "skuId")), "productId"), k -> new double[3]);
            sum[ly] += value;
            if (ly == 1 && d.substring(6).compareTo(today.substring(6)) <= 0) sum[2] += value;
        }
        List<JsonObject> customers = new ArrayList<>(), months = new ArrayList<>();
        for (Map.Entry<String, double[]> e : perProduct.entrySet()) {
            long store = Long.parseLong(e.getKey().split("/")[0]), product = Long.parseLong(e.getKey().split("/")[1]);
            customers.add(obj("storeId", store, "productId", product, "productCategoryId", num(find(products, "productId", product), "productCategoryId"),
                    "salesValue", e.getValue()[0], "previousYearActual", e.getValue()[1], "previousYearMtd", e.getValue()[2], "targetValue", 0, "previousYearTarget", 0));
        }
        for (Map.Entry<String, double[]> e : perMonth.entrySet())
            months.add(obj("storeId", Long.parseLong(e.getKey().split("/")[0]), "monthId", Integer.parseInt(e.getKey().split("/")[1]),
                    "monthSale", e.getValue()[0], "preMonthSale", e.getValue()[1], "monthTarget", 0));
        return obj("customerSalesData", customers, "saleSummaryList", months);
    }

    /** Per target of the data file (without year/quarter: every one) for the user's year and quarter, its _incentive if met: the sales value (quantity x price) of the product's SKUs the user uploaded in that quarter. */
    private Object targetReport(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user), year = num(b, "year"), quarter = num(b, "quarter");
        if (quarter < 1 || quarter > 4) throw new Refusal(400, "quarter must be 1 to 4");
        String from = String.format("%04d%02d01", year, quarter * 3 - 2), to = String.format("%04d%02d31", year, quarter * 3);
        List<JsonObject> out = new ArrayList<>(), skus = master("inbound", "skuList", user);
        for (JsonObject t : list(data, "targets")) if (visible(t, user) && (num(t, "year") == 0 || num(t, "year") == year) && (num(t, "quarter") == 0 || num(t, "quarter") == quarter)) {
            double achieved = 0, target = dbl(t, "target");
            for (JsonObject r : kept("sales/uploadSecondarySaleV2", user, project, obj("startDate", from, "endDate", to)))
                if (num(r, "markForDelete") == 0 && num(r, "noSaleStatus") == 0 && num(find(skus, "skuId", num(r, "skuId")), "productId") == num(t, "productId")) achieved += num(r, "quantity") * dbl(r, "price");
            double pct = target > 0 ? Math.round(achieved * 10000 / target) / 100.0 : 0;
            out.add(obj("productName", str(find(master("inbound", "productList", user), "productId", num(t, "productId")), "productName"), "target", target, "achievement", achieved,
                    "percentage", pct, "incentive", pct >= 100 ? dbl(t, "_incentive") : 0));
        }
        return obj("statusCode", 200, "status", "SUCCESS", "targetVsAchievementList", out);
    }
}
