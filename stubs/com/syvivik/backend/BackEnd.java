// Stands in for the app's REST back end (the server behind APIInterface, ApiService and WebServiceGateway) and the services its other clients call (channelplay ticket desk and team lead's remarks, HSSA SAP dispatches and invoices, Ambuja order status, B2B login, customer ledger, dashboard pages, MintM meetings, Parijat's HRMS leave requests): on 127.0.0.1 it serves the login, inbound master-data, active-status, market-activity, Sync upload, geo-attribute (location visit), leave, report, market-activity edit and approval, quote approval, task, quotation, claim (limits, distance, edits, attachments, cancelling), OTP and password reset, outlet geography and parent outlet, beat plan (and its copy), post and video, leaderboard, badge, saved-quote, attendance summary, new outlet, order fulfilment, collection, target, visit, last-visit, campaign, price, sales-return, depot stock, credit, liquidation, team-lead market working, asset and monthly sales calls of the app's jobs, the project and store documents the masters name and the face model (GET), from the master data of one project in a JSON file (masterdata.json) and from what the app uploads.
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
 * returns; {@link #stop()} ends it. Paths are those of APIInterface less the "retaility/rest/" prefix (the other clients
 * fall back to base_url, so their paths, e.g. "rest/...", "PullDeliveries/", arrive here as they are). Every call is a
 * POST with a JSON body naming its user (userId / uName); the order clients name a customer or depot code instead, a
 * video upload is multipart (fields in the query) and sales/meetings a GET. An unknown user or a user/name mismatch gets 401, a project
 * the user is not on 403, an unknown store, SKU, campaign, POP, attendance type or activity 400. Uploads are kept in
 * memory per path with their user, project, store and day; the reports and later inbound calls read them back.
 */
public final class BackEnd {
    private static final Gson GSON = new Gson();
    private static BackEnd running;

    private final HttpServer server;
    private final JsonObject data;
    private final Path files; // the data file's folder, which holds the face model's placeholder
    private final Map<String, List<JsonObject>> uploads = new HashMap<>();
    private final Map<String, byte[]> thumbnails = new java.util.concurrent.ConcurrentHashMap<>(); // posts' pictures and video thumbnails (JPEG) by their path, served with GET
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
        running = new BackEnd(port, JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject(), dataFile.toAbsolutePath().getParent());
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

    private BackEnd(int port, JsonObject data, Path files) throws IOException {
        this.data = data;
        this.files = files;
        for (JsonObject r : list(data, "uploads")) { // rows of the data file kept as if uploaded to _path _daysAgo days before the start
            r.addProperty("_day", fmt("yyyyMMdd", System.currentTimeMillis() - num(r, "_daysAgo") * 86400000L));
            if (ACTIVITIES.equals(str(r, "_path")) && str(r, "activityDate") == null) {
                r.addProperty("activityDate", r.get("_day").getAsString() + "100000"); // a store activity of that day
            }
            uploads.computeIfAbsent(str(r, "_path"), k -> new ArrayList<>()).add(r);
        }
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
        keep(rows -> obj("success", true), "sales/uploadSummarySaleV2", "sales/uploadSummarySaleHeaderV2");
        routes.put("storeimage/uploadStoreImage", this::storeImage);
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
        routes.put("store/uploadParentOutlet", b -> { checkCity(b); return base(str(b, "parentOutletName") + " added with id " + num(upload(PARENTS, b, "parentStoreId").get(0), "_id")); });
        routes.put("store/getAllParentOutlets", this::parentOutlets);
        routes.put("store/fetchBeatPlanConfig", b -> { JsonObject u = caller(b); return base(maybe(find(list(data, "projects"), "ProjectId", project(b, u))).get("_beatPlanConfig")); });
        routes.put("store/getMonthsList", b -> { caller(b); List<JsonObject> out = new ArrayList<>(); java.time.YearMonth m = java.time.YearMonth.now();
            for (int i = 1; i <= 3; i++) out.add(obj("monthYear", m.minusMonths(i).getMonth().getDisplayName(java.time.format.TextStyle.SHORT, Locale.US) + "-" + m.minusMonths(i).getYear(), "previousMonth", m.minusMonths(i).getMonthValue(), "previousYear", m.minusMonths(i).getYear()));
            return base(out); });
        routes.put("store/fetchBeatPlan", this::beatPlan);
        routes.put("store/uploadBeatPlan", this::uploadBeatPlan);
        routes.put("post/uploadPost", this::uploadPost);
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
        routes.put("wqfQuote/getWQFQuoteData", this::quoteQuestions);
        routes.put("wqfQuote/fetchSavedQuoteData", b -> { JsonObject u = caller(b); List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : kept(QUOTES, u, project(b, u), new JsonObject())) if (num(b, "storeId") <= 0 || num(q, "store_id") == num(b, "storeId")) {
                JsonObject item = obj("wqfQuoteId", num(q, "_id"), "storeID", num(q, "store_id"), "isActive", 1, "createdBy", num(u, "userId"), "dated", display(q.get("_day").getAsString()), "plantName", str(q, "plantName"), "responseData", q.get("responseData"));
                for (String k : q.keySet()) if (k.matches("l[123]Approv.*")) item.add(k, q.get(k));
                for (int l = 1; l <= 3; l++) if (!item.has("l" + l + "ApprovalStatus")) item.addProperty("l" + l + "ApprovalStatus", "0");
                out.add(item); }
            return obj("quoteslist", out); });

        routes.put("reports/getattendanceSummary", this::attendanceSummary);
        routes.put("store/createStoreV2", this::createStore);
        routes.put("orders/getnotfulfilledV2", this::openOrders);
        routes.put("collections/pending", this::pendingInvoices);
        routes.put("reports/targetVsAchievementReport", this::targetReport);

        // claims: what remains of a head, a day's claim, distance travelled, edits
        routes.put("policy/expenseStatus", this::expenseStatus);
        routes.put("policy/expenseForTheDayExists", b -> { JsonObject u = caller(b); String d = day(obj("date", str(b, "claimDate"))); long n = 0;
            for (JsonObject s : claimed(u, project(b, u), num(b, "expenseHeadId"))) if (d.equals(day(obj("date", str(s, "expenseDate"))))) n++;
            return base(n); });
        routes.put("policy/distanceTravelled", this::distanceTravelled);
        routes.put("policy/editclaim", this::editClaim);
        // the ticket desk (channelplay client): checks the update of one of the user's tasks; freshdeskResource/updateFreshdeskTicket keeps it
        routes.put("rest/updateFreshdeskTicket", b -> { JsonObject u = caller(b); project(b, u); ownTask(b, u);
            if (num(b, "statusId") > 0 && find(list(data.getAsJsonObject("inbound"), "freshdeskStatusList"), "statusId", num(b, "statusId")) == null) throw new Refusal(400, "unknown statusId " + num(b, "statusId"));
            return obj("sucess", true, "message", "updated", "ticketStatusUpdateSuccess", num(b, "statusId") > 0 ? 1 : 0, "ticketRemarkUpdateSuccess", str(b, "remarks") != null ? 1 : 0); });
        // more reports
        routes.put("reports/beatComplianceReport", this::beatCompliance);
        routes.put("reports/downloadMGBReport", this::mgbReport);
        routes.put("reports/downloadBackBarReport", this::backBarReport);
        routes.put("reports/downloadCampaignReport", this::campaignReport);
        routes.put("reports/fetchCampaignList", b -> { JsonObject u = caller(b); List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : campaigns(b, u)) out.add(obj("campaignId", num(c, "campaineId"), "campaignName", str(c, "campaineName")));
            return obj("campaignList", out); });
        routes.put("pracampaign/fetchCampaignList", b -> { JsonObject u = caller(b); List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : campaigns(b, u)) out.add(obj("campaignId", num(c, "campaineId"), "campaignName", str(c, "campaineName"), "startDate", display(day(obj("date", str(c, "sDate")))), "endDate", display(day(obj("date", str(c, "eDate"))))));
            return base(out); });
        routes.put("pracampaign/fetchHotelList", this::praHotels);
        routes.put("reports/getDailyVisitReport", this::dailyVisits);
        routes.put("reports/getStoreOrderDetail", this::storeDayOrder);
        routes.put("reports/getPernoLastVisit", this::lastVisit);
        routes.put("rest/getTlStoreSalesData", this::storeSalesYtd);
        routes.put("api_ms/app.php", b -> { if (!"getLedgerURL".equals(str(b, "rquest"))) throw new Refusal(404, "no such request: " + str(b, "rquest"));
            storeByCode(str(b, "customer_Code"));
            return obj("url", self() + "/" + PAGES + "ledger/" + str(b, "customer_Code") + "/" + day(obj("date", str(b, "from_Date"))) + "/" + day(obj("date", str(b, "to_Date")))); });
        routes.put("qlik/getQlikTabs", b -> { JsonObject u = caller(b); long p = project(b, u); List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : list(data, "qlikTabs")) if (visible(t, u)) out.add(obj("tabId", num(t, "tabId"), "tabLabel", str(t, "tabLabel"), "mobileUrl", self() + "/" + PAGES + "qlik/" + num(t, "tabId") + "/" + num(u, "userId") + "/" + p + ".html"));
            return base(out); });
        // the order clients: SAP dispatches and invoices (HSSA), order status (Ambuja), from the orders fulfilled at the customer's store
        routes.put("PullDeliveries/", this::dispatches);
        routes.put("Invoices/", this::invoices);
        routes.put("getCustomerOrderStatusByCode", this::orderStatus);
        routes.put("Invoice_Pdf/", b -> { String no = b.has("INVOICES") && b.get("INVOICES").isJsonObject() ? str(b.getAsJsonObject("INVOICES").getAsJsonObject("item"), "VBELN") : null;
            List<String> text = new ArrayList<>();
            for (JsonElement e : ((JsonObject) invoices(obj("SAP_CODE", str(b, "KUNNR")))).getAsJsonObject("T_INVOICES").getAsJsonArray("item")) {
                JsonObject i = e.getAsJsonObject();
                if (!String.valueOf(no).equals(str(i, "INVOICE_NO"))) continue;
                if (text.isEmpty()) text.add("Invoice " + no + " of " + str(i, "INVOICE_DATE") + " to " + str(i, "SHIP_TO_PARTY_NAME") + " (" + str(i, "SHIP_TO_PRTY_CODE") + ")");
                text.add(str(i, "PRODUCT_DESC") + " x " + str(i, "PRODUCT_QTY") + ": net " + str(i, "NET_PRICE") + ", tax " + str(i, "TAX") + ", gross " + str(i, "GROSS_VALUE"));
            }
            if (text.isEmpty()) throw new Refusal(400, "no invoice " + no + " of customer " + str(b, "KUNNR"));
            byte[] pdf = pdf(text);
            return obj("RETURN", obj("TYPE", "S", "MESSAGE", "invoice " + no), "BIN_DATA", java.util.Base64.getEncoder().encodeToString(pdf), "BIN_SIZE", pdf.length); });
        // sales channel
        routes.put("sales/priceDataList", this::prices);
        routes.put("sales/sendParijatDepotStock", this::depotStock);
        routes.put("sales/sendParijatOutstandingData", this::outstanding);
        routes.put("login/api/auth/login", this::b2bLogin);
        // liquidation and segment sales: kept (a liquidation naming its id replaces it)
        for (String path : new String[]{"liquidation/uploadLiquidationData", "liquidation/uploadAsoLiquidationData", "liquidation/uploadAsoMonthlyLiquidationData"})
            routes.put(path, b -> { if (list(b, "liquidationBrandList").isEmpty()) throw new Refusal(400, "a liquidation needs brands"); return obj("success", true, "message", "saved " + num(upload(path, b, "id").get(0), "_id")); });
        keep(rows -> obj("success", true, "message", "saved"), "sales/updateMonthlySalesData");
        // market activities, quotes, market working, assets, posts, meetings
        routes.put("getActivityRevision/getSubmittedMarketActivity", this::submittedActivities);
        routes.put("getActivityOutBound/getQRScanStatus", b -> { JsonObject u = caller(b);
            for (JsonObject a : master("marketActivity", "activityList", u)) for (JsonObject q : list(a, "actQrList"))
                if (String.valueOf(str(b, "qrCode")).equals(str(q, "qrCode"))) return obj("scanStatus", "true", "message", "QR code of " + str(a, "activityName"));
            return obj("scanStatus", "false", "message", "Unknown QR code " + str(b, "qrCode")); });
        routes.put("wqfQuote/updateQuoteData", this::updateQuote);
        routes.put("getMarketWorkingActivity/getStoreMarketWorkingActivity", this::teamStores);
        routes.put("getInboundData/getTLData", this::teamData);
        routes.put("store/fetchParentOutletData", b -> { List<JsonObject> out = new ArrayList<>();
            for (JsonElement p : ((JsonObject) parentOutlets(b)).getAsJsonArray("orderLines")) out.add(obj("parentStoreId", num(p.getAsJsonObject(), "parentStoreId"), "parentStoreName", str(p.getAsJsonObject(), "parentStoreName")));
            return base(out); });
        routes.put("reports/fetchSalesOfficeAndCountyDetails", this::salesOffices);
        routes.put("asset/assignAsset", this::assignAsset);
        routes.put("retaility/test/uploadServlet", this::uploadVideo);
        routes.put("post/uploadVideoThumbnail", b -> { String path = String.valueOf(str(b, "path")).replaceAll("\\\\+", "/");
            for (JsonObject p : uploads.getOrDefault(POSTS, List.of())) if (path.equals(str(p, "postImage"))) {
                thumbnails.put(path + ".jpg", java.util.Base64.getMimeDecoder().decode(String.valueOf(str(b, "base64Image"))));
                p.addProperty("postImageThumb", url() + "/" + path + ".jpg"); return obj("success", true); }
            throw new Refusal(400, "no video " + path); });
        // OTPs (sent by SMS or mail: the back end's log stands in) and password reset
        routes.put("app/sendOTP", b -> { caller(b); return obj("success", true, "otp", sendOtp(str(b, "mobileNo"))); });
        routes.put("store/storeValidateOTP", b -> { JsonObject u = caller(b); long p = project(b, u);
            for (JsonObject s : list(data.getAsJsonObject("inbound"), "storeList"))
                if (num(s, "ProjectId") == p && String.valueOf(str(b, "mobileNo")).equals(str(s, "mobileNo"))) throw new Refusal(400, "mobile number " + str(b, "mobileNo") + " is already " + str(s, "StoreName") + "'s");
            return base(Integer.parseInt(sendOtp(str(b, "mobileNo")))); });
        routes.put("storeimage/validateStore", this::duplicateStore);
        routes.put("userDetails/validateUserAndGenerateOTP", b -> { JsonObject u = userByMail(b);
            otps.put(str(u, "userName"), sendOtp(str(u, "userName")));
            return obj("statusCode", 200, "status", "SUCCESS", "statusMessage", "OTP sent to " + str(u, "userName")); });
        routes.put("userDetails/validateOTP", b -> { JsonObject u = userByMail(b);
            if (str(b, "otp") == null || !str(b, "otp").equals(otps.get(str(u, "userName")))) return obj("statusCode", 501, "status", "Invalid OTP", "statusMessage", "The OTP does not match the one sent");
            otps.put(str(u, "userName"), "token-" + java.util.UUID.randomUUID());
            return obj("statusCode", 200, "status", "SUCCESS", "statusMessage", "OK", "responseData", otps.get(str(u, "userName"))); });
        routes.put("userDetails/resetPassword", b -> { JsonObject u = userByMail(b);
            if (str(b, "securityToken") == null || !str(b, "securityToken").equals(otps.get(str(u, "userName")))) return obj("statusCode", 501, "status", "Session expired", "statusMessage", "Validate the OTP again");
            if (str(b, "newPassword") == null) throw new Refusal(400, "a new password is needed");
            u.addProperty("password", str(b, "newPassword"));
            otps.remove(str(u, "userName"));
            return obj("statusCode", 200, "status", "SUCCESS", "statusMessage", "Password changed"); });
        routes.put("policy/cancelclaim", b -> { JsonObject u = caller(b);
            JsonObject c = find(kept(CLAIMS, u, project(b, u), new JsonObject()), "_id", num(b, "claimCode"));
            if (c == null || num(c, "claimStatus") != 0 && num(c, "claimStatus") != 4) throw new Refusal(400, "no pending claim " + num(b, "claimCode"));
            uploads.get(CLAIMS).remove(c);
            return base("cancelled"); });
        // places of the user's stores
        routes.put("reports/getStateList", b -> { JsonObject u = caller(b); project(b, u); List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : placesOf(u, "stateId", 0, "stateId", "state")) out.add(obj("stateId", num(s, "id"), "stateName", str(s, "name")));
            return base(out); });
        routes.put("reports/getCityList", b -> { JsonObject u = caller(b); project(b, u); List<JsonObject> cities = new ArrayList<>(), districts = new ArrayList<>();
            for (JsonObject s : placesOf(u, "stateId", num(b, "stateId"), "cityId", "city")) cities.add(obj("cityId", num(s, "id"), "cityName", str(s, "name")));
            for (JsonObject s : placesOf(u, "stateId", num(b, "stateId"), "districtId", "district")) districts.add(obj("distId", num(s, "id"), "distName", str(s, "name")));
            return base(obj("cityList", cities, "distList", districts)); });
        routes.put("reports/getTalukaList", b -> { JsonObject u = caller(b); project(b, u); List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : placesOf(u, "districtId", num(b, "distId"), "talukaId", "taluka")) out.add(obj("talukaId", num(s, "id"), "talukaName", str(s, "name")));
            return base(obj("talukaList", out)); });
        routes.put("reports/getAliasUserStoreList", b -> { JsonObject u = caller(b); project(b, u); Map<Long, JsonObject> out = new TreeMap<>();
            for (long t : team(new JsonObject(), "", u)) for (JsonObject s : master("inbound", "storeList", userById(t)))
                out.put(num(s, "StoreId"), obj("storeId", num(s, "StoreId"), "clientStoreCode", str(s, "clientStoreCode"), "storeName", str(s, "StoreName")));
            return obj("statusCode", 200, "status", "SUCCESS", "aliasUserStoreList", out.values()); });
        routes.put("store/copyBeatPlan", this::copyBeatPlan);
        // team lead's remarks on a store's monthly sales (the remarks go to the channelplay client)
        routes.put("getInboundData/getTlTransactionalData", this::tlRemarks);
        routes.put("rest/uploadTlRemarksData", b -> { JsonObject u = caller(b); project(b, u); storeSalesYtd(obj("userId", num(u, "userId"), "projectId", num(b, "projectId"), "storeId", num(b, "storeId")));
            if (list(b, "monthlySalesList").isEmpty() && str(b, "actionPlan") == null) throw new Refusal(400, "no remarks");
            upload("rest/uploadTlRemarksData", b, null); return obj("success", true, "message", "Data saved successfully"); });
        routes.put("getCustomerOrderMaterial", b -> { List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : list(data.getAsJsonObject("inbound"), "storeList")) for (JsonObject m : orderLines(s, null, null))
                if (String.valueOf(str(b, "webOrderNumber")).equals(str(m, "webOrderNumber"))) { m.addProperty("deliveries", String.valueOf(m.getAsJsonArray("deliveries").size())); out.add(m); }
            if (out.isEmpty()) throw new Refusal(400, "no order " + str(b, "webOrderNumber"));
            return out; });
        // uploads of files (multipart) and images, and the stores below the user
        routes.put("retaility/test/uploadClaimDocNew", b -> { caller(b); if (str(b, "_file") == null) throw new Refusal(400, "a file is expected");
            JsonObject doc = upload("retaility/test/uploadClaimDocNew", b, null).get(0);
            return obj("userId", num(b, "userId"), "projectId", num(b, "projectId"), "policyId", num(b, "policyId"), "expenseId", num(b, "expenseId"), "docType", num(b, "docType"),
                    "fileName", "claims/" + num(doc, "_id") + "/" + str(b, "_file"), "uploaded", true); });
        for (String path : new String[]{"retaility/test/uploadMerchandisingServlet", "retaility/test/uploadMWAServlet"})
            routes.put(path, b -> { caller(b); if (str(b, "_file") == null) throw new Refusal(400, "a file is expected");
                JsonObject f = upload(path, b, null).get(0);
                String at = path.substring(path.lastIndexOf('/') + 1) + "/" + num(f, "_id") + "/" + str(b, "_file");
                return obj("success", path.endsWith("MWAServlet") ? (Object) true : "true", "postId", num(f, "_id"), "completePath", at, "videoFileName", str(b, "_file"), "cityName", str(b, "city")); });
        routes.put("wqfQuote/uploadWQFAnswerImage", b -> { JsonObject u = caller(b);
            JsonObject q = find(uploads.getOrDefault(QUOTES, new ArrayList<>()), "_id", num(b, "wqfQuoteId"));
            if (num(b, "wqfQuoteId") > 0 && (q == null || num(q, "_user") != num(u, "userId") && !reportees(u).contains(num(q, "_user")))) throw new Refusal(400, "no quote " + num(b, "wqfQuoteId") + " of user " + num(u, "userId"));
            if (str(b, "imageData") == null) throw new Refusal(400, "no image");
            return obj("sucess", "true", "fileName", "wqf/" + num(upload("wqfQuote/uploadWQFAnswerImage", b, null).get(0), "_id") + ".jpg"); });
        routes.put("store/fetchHierarchyStoreList", routes.get("store/fetchParentOutletData"));
        routes.put("getInboundData/hierarchyStoreList", b -> { JsonObject u = caller(b); project(b, u); Map<Long, JsonObject> out = new TreeMap<>();
            for (long t : reportees(u)) for (JsonObject s : master("inbound", "storeList", userById(t))) out.put(num(s, "StoreId"), obj("storeId", num(s, "StoreId"), "storeGps", str(s, "storeGps")));
            return obj("hierarchyStoreList", out.values()); });
        routes.put("store/filteredStoreAttributeData", b -> { JsonObject u = caller(b); project(b, u); List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : list(data, "userAttributes")) if (visible(a, u)) out.add(clean(a));
            return base(out); });
        routes.put("sales/fetchSaleReturnOrderCode", this::returnableOrders);
        // Parijat's HRMS (parijat_hrms_url): a leave request of an employee (user id or code), refused in its answer when it overlaps an earlier one
        routes.put("external/timeOffice/leave/Request", b -> { JsonObject u = null;
            for (JsonObject x : list(data, "users")) if (num(x, "userId") == num(b, "employeeId") || String.valueOf(num(x, "userCode")).equals(str(b, "employeeCode"))) u = x;
            if (u == null) throw new Refusal(400, "unknown employee " + str(b, "employeeCode"));
            String from = day(obj("date", str(b, "fromDate"))), to = day(obj("date", str(b, "toDate")));
            for (JsonObject l : uploads.getOrDefault("external/timeOffice/leave/Request", List.of()))
                if (num(l, "_user") == num(u, "userId") && from.compareTo(day(obj("date", str(l, "toDate")))) <= 0 && to.compareTo(day(obj("date", str(l, "fromDate")))) >= 0)
                    return obj("validationType", "E", "errorMessageModel", List.of(obj("errorMessage", "A leave from " + str(l, "fromDate") + " to " + str(l, "toDate") + " is already requested")));
            JsonObject row = b.deepCopy(); row.addProperty("_user", num(u, "userId")); row.addProperty("_id", ids.incrementAndGet());
            uploads.computeIfAbsent("external/timeOffice/leave/Request", k -> new ArrayList<>()).add(row);
            return obj("validationType", "S", "messageCode", "200", "message", "Leave request " + num(row, "_id") + " saved", "rowId", num(row, "_id")); });
        routes.put("sales/meetings", b -> { JsonObject m = null;
            for (JsonObject r : list(data, "mintmMeetings")) if (String.valueOf(str(b, "macId")).equalsIgnoreCase(str(r, "macId"))) m = r;
            return m == null ? obj("success", false, "message", "No meeting for device " + str(b, "macId")) : obj("success", true, "data", clean(m)); });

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
            if ("GET".equals(ex.getRequestMethod()) && (path.startsWith(QUOTATION_FILE) || path.startsWith(PAGES))) {
                String text = path.startsWith(PAGES) ? page(path.substring(PAGES.length())) : quotationText(path.substring(QUOTATION_FILE.length()));
                if (text == null) throw new Refusal(404, "no such page");
                byte[] out = text.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                ex.sendResponseHeaders(200, out.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(out); }
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.equals(FACE_MODEL)) {
                byte[] model = Files.readAllBytes(files.resolve("face_feature.tflite"));
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                ex.sendResponseHeaders(200, model.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(model);
                }
                return;
            }
            byte[] document = "GET".equals(ex.getRequestMethod()) && path.startsWith(DOCUMENTS) ? document(path.substring(DOCUMENTS.length())) : null;
            if (document != null) {
                ex.getResponseHeaders().set("Content-Type", "application/pdf");
                ex.sendResponseHeaders(200, document.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(document);
                }
                return;
            }
            byte[] thumbnail = "GET".equals(ex.getRequestMethod()) ? thumbnails.get(path) : null;
            if (thumbnail != null) { ex.getResponseHeaders().set("Content-Type", "image/jpeg"); ex.sendResponseHeaders(200, thumbnail.length); try (OutputStream os = ex.getResponseBody()) { os.write(thumbnail); } return; }
            if (route == null) throw new Refusal(404, "no such endpoint: " + path);
            boolean get = "GET".equals(ex.getRequestMethod()) && GETS.contains(path);
            if (!"POST".equals(ex.getRequestMethod()) && !get) throw new Refusal(405, "POST only");
            byte[] raw = ex.getRequestBody().readAllBytes();
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(raw, StandardCharsets.ISO_8859_1));
            boolean multipart = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/");
            JsonElement body = get ? new JsonObject() : multipart ? obj("_file", file.find() ? file.group(1) : null, "_bytes", raw.length) // a multipart upload: its file's name and size
                    : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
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

    /** Where the face model that WorkManagerHelper downloads is served (GET): the placeholder face_feature.tflite beside the data file. */
    private static final String FACE_MODEL = "images/ml_models/face_feature.tflite";

    /** Where the project and store documents are served (GET DOCUMENTS + physicalName of the data file). */
    private static final String DOCUMENTS = "documents/";

    /** The PDF of the project or store document whose physicalName is name (its _text lines); null when there is none. */
    private byte[] document(String name) {
        for (String key : new String[]{"documentStructureList", "storeDocumentsList"}) {
            for (JsonObject d : list(data.getAsJsonObject("inbound"), key)) {
                if (name.equals(str(d, "physicalName"))) {
                    List<String> lines = new ArrayList<>();
                    for (JsonElement line : d.getAsJsonArray("_text")) {
                        lines.add(line.getAsString());
                    }
                    return pdf(lines);
                }
            }
        }
        return null;
    }

    /** Routes called with GET (their parameters in the query). */
    private static final Set<String> GETS = Set.of("sales/meetings");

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
            boolean vendor = ref[1].equals("storeList") && find(master("marketActivity", "vendorActivityStores", user), "storeId", id) != null;
            if (id > 0 && find(master("inbound", ref[1], user), ref[2], id) == null && !vendor)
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
            JsonObject assigned = ASSIGNED.contains(path) ? find(master("inbound", "storeList", user), "assignedStoreId", num(row, "storeId")) : null;
            if (assigned != null) row.addProperty("storeId", num(assigned, "StoreId")); // the user's store assignment id, as the summary sale and stock screens send it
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

    /** Uploads whose storeId may be the user's store assignment id (assignedStoreId). */
    private static final Set<String> ASSIGNED = Set.of("sales/uploadSummarySaleV2", "sales/uploadSummarySaleHeaderV2", "stock/uploadStockV2");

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
        String day = day(obj("date", str(b, "currentDate"))); // the outlet KPIs are worked out for the day of the request
        for (JsonObject kpi : lists.getOrDefault("pernoOutletKpiListNew", List.of()))
            kpi.addProperty("appDate", day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6));
        for (String name : new String[]{"sellInDataList", "sellInSaleDataList"}) {
            for (JsonObject target : lists.getOrDefault(name, List.of())) {
                target.addProperty("monthYear", day.substring(0, 4) + "-" + day.substring(4, 6)); // the targets of the month of the request
            }
        }
        for (JsonObject sale : lists.getOrDefault("sellInSaleDataList", List.of())) {
            sale.addProperty("tieupCount", num(sale, "tieupCount") + tieUps(sale));
        }
        lists.put("campaignConsumptionAuditList", audits(user, day));
        for (String name : new String[]{"documentStructureList", "storeDocumentsList"}) {
            for (JsonObject document : lists.getOrDefault(name, List.of())) {
                if (str(document, "physicalName") != null) {
                    document.addProperty("physicalName", self() + "/" + DOCUMENTS + str(document, "physicalName"));
                }
            }
        }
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

    /** The tie-ups uploaded (sellIn/sellInSalesTransaction) for a Sell-In Sale SKU of an outlet in its month. */
    private long tieUps(JsonObject sale) {
        long n = 0;
        for (JsonObject t : uploads.getOrDefault("sellIn/sellInSalesTransaction", List.of())) {
            if (num(t, "sellInSaleId") == num(sale, "sellInSaleId") && num(t, "outletId") == num(sale, "outletId") && String.valueOf(str(t, "monthYear")).equals(str(sale, "monthYear"))) {
                n += num(t, "incrementTieUp");
            }
        }
        return n;
    }

    /**
     * The campaigns at the user's stores that ended before day (yyyyMMdd), to be audited, as TblCampaignConsumptionAudit;
     * audited (isAudited 1, with its figures) once an audit of the store's campaign was uploaded.
     */
    private List<JsonObject> audits(JsonObject user, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject at : master("inbound", "campStoreList", user)) {
            JsonObject campaign = find(master("inbound", "campList", user), "campaineId", num(at, "campaineId"));
            if (campaign == null || num(campaign, "eDate") >= Long.parseLong(day) || find(master("inbound", "storeList", user), "StoreId", num(at, "storeId")) == null) {
                continue;
            }
            JsonObject audit = obj("campaignId", num(at, "campaineId"), "storeId", num(at, "storeId"), "projectId", num(at, "projectId"), "isAudited", 0);
            for (JsonObject a : uploads.getOrDefault("audit/campaignConsumptionAudit", List.of())) {
                if (num(a, "_store") == num(at, "storeId") && num(a, "campaignId") == num(at, "campaineId")) {
                    audit = clean(a);
                    audit.addProperty("isAudited", 1);
                }
            }
            audit.addProperty("campaignName", str(campaign, "campaineName"));
            out.add(audit);
        }
        return out;
    }

    /**
     * MarketActivityInboundSyncResponse: the activity masters of the asked projects, and the user's store activities uploaded since revisionId
     * (with storeActivityId, that one and those of currentDate: the app replaces all its synced answers with the list).
     */
    private Object marketActivity(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        String asked = str(b, "projectIds");
        if (asked != null) for (String p : asked.split(",")) if (!p.isBlank()) project(obj("projectId", Long.parseLong(p.trim())), user);
        JsonObject out = new JsonObject();
        for (String name : data.getAsJsonObject("marketActivity").keySet()) out.add(name, array(master("marketActivity", name, user)));
        long since = num(b, "revisionId"), latest = since;
        List<JsonObject> activities = new ArrayList<>(), answers = new ArrayList<>(), repeated = new ArrayList<>();
        String today = day(obj("date", str(b, "currentDate")));
        for (JsonObject a : kept("getActivityOutBound/getMarketActivityOutBound", user, 0, new JsonObject())) {
            long id = num(a, "_id");
            latest = Math.max(latest, id);
            if (id <= since || num(b, "storeActivityId") > 0 && id != num(b, "storeActivityId") && !today.equals(str(a, "_day"))) continue;
            activities.add(storeActivity(a));
            answers.addAll(answers(a, "answer"));
            repeated.addAll(answers(a, "repetitiveAnswer"));
        }
        out.add("storeActivityList", array(activities));
        out.add("completeActivityList", array(answers));
        out.add("repetitiveAnswerList", array(repeated));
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
            String[] p = a.split("[, ]+"), q = b.split("[, ]+");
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
            for (JsonObject a : kept(ACTIVITIES, userById(u), project, new JsonObject())) {
                replaced.add(num(a, "editedStoreActivityId")); // an edit replaces its response, whenever it was made
            }
            for (JsonObject a : kept(ACTIVITIES, userById(u), project, b)) {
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
                    "createdOn", stamp(str(a, "activityDate")).substring(0, 10), "createdBy", fullName(userById(num(a, "_user"))), "ActivityName", str(activity, "activityName"),
                    "ActivityId", num(a, "activityId"), "storeKeyQuestionsList", keys, "activityDate", stamp(str(a, "activityDate")), "gps", str(a, "gpsLocation"),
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

    /**
     * The quote's questions: for a new quote those of the WQF and Quote tabs (the screen adds the Waste Details from the
     * market activity's answers and the Project Details from the store); for the quote list and its approval
     * (isQuoteList, getAllTabLabels) the questions of all four tabs, the Waste Details being the questions of the
     * project's market activities (sequence = questionId), as the quote's answers name them.
     */
    private Object quoteQuestions(JsonObject b) throws Refusal {
        JsonObject u = caller(b);
        long project = project(b, u);
        boolean allTabs = num(b, "isQuoteList") == 1 || num(b, "getAllTabLabels") == 1;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : list(data, "wqfQuestions")) {
            if (allTabs || !q.has("_allTabs")) {
                out.add(clean(q));
            }
        }
        for (JsonObject q : list(data.getAsJsonObject("marketActivity"), "questionList")) {
            if (allTabs && num(q, "projectId") == project) {
                out.add(obj("id", num(q, "questionId"), "sequence", num(q, "questionId"), "tabType", "Waste Details", "label", str(q, "questionName"),
                        "mandatoryFlag", num(q, "mandatoryFlag"), "quesType", 1, "possibleValues", "", "isEditable", 0));
            }
        }
        return obj("userApprovalLevelName", str(u, "approvalLevel"), "wqfQuoteQuestionData", out);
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
        checkExpenses(p, expenses);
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
        Map<Long, Set<String>> visited = new HashMap<>();
        for (String path : new String[]{"merchandising/visitStore", "sales/sendCheckIn"})
            for (JsonObject v : kept(path, user, project, b)) visited.computeIfAbsent(num(v, "_store"), k -> new TreeSet<>()).add(v.get("_day").getAsString());
        List<JsonObject> report = new ArrayList<>();
        for (JsonObject s : storesAsked(b, user, project)) {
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
        for (long u : seenUsers(b, user)) for (JsonObject s : master("inbound", "storeList", userById(u))) {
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

    /** The asked users whose plans the caller sees: the caller and the caller's reportees (the app's user list offers the users above too); the caller when none is asked. */
    private Set<Long> seenUsers(JsonObject b, JsonObject user) {
        Set<Long> asked = ids(str(b, "forUsers")), mine = reportees(user);
        mine.add(num(user, "userId"));
        if (asked.isEmpty()) return Set.of(num(user, "userId"));
        asked.retainAll(mine);
        return asked;
    }

    private Set<Long> forUsers(JsonObject b, JsonObject user) throws Refusal {
        Set<Long> asked = ids(str(b, "forUsers")), mine = reportees(user);
        mine.add(num(user, "userId"));
        if (asked.isEmpty()) return Set.of(num(user, "userId"));
        for (long u : asked) if (!mine.contains(u)) throw new Refusal(403, "user " + u + " does not report to user " + num(user, "userId"));
        return asked;
    }

    /** Keeps the planned days per store and user: a day sent with action 2 is taken off the store's plan, any other is added (or replaces the same day), each answered as saved (status 1); refused for a store the planned user does not hold, or before the project's cut-off. */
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
            row.addProperty("_user", u); row.addProperty("_project", project); row.addProperty("_id", ids.incrementAndGet()); row.addProperty("status", 1);
            for (JsonObject d : list(row, "beatPlanList")) { if (num(d, "planId") == 0) d.addProperty("planId", ids.incrementAndGet()); d.addProperty("planStatus", num(p, "approvalRequired") == 1 ? 0 : 1); d.addProperty("status", 1); }
            List<JsonObject> rows = uploads.computeIfAbsent(BEATS, k -> new ArrayList<>());
            JsonObject kept = rows.stream().filter(r -> num(r, "_user") == u && num(r, "storeId") == num(p, "storeId")).findFirst().orElse(null);
            if (kept == null) { kept = row.deepCopy(); kept.add("beatPlanList", new JsonArray()); rows.add(kept); }
            JsonArray days = kept.getAsJsonArray("beatPlanList");
            for (JsonObject d : list(row, "beatPlanList")) {
                for (int i = days.size() - 1; i >= 0; i--) if (String.valueOf(str(days.get(i).getAsJsonObject(), "planDate")).equals(str(d, "planDate"))) days.remove(i);
                if (num(d, "action") != 2) days.add(d.deepCopy());
            }
            out.add(clean(row));
        }
        return base(out);
    }

    /**
     * The posts of the user's projects (swag posts of swagId, of every campaign under "All": PostActivity's -1, or 0; those of userId alone when it is named: My posts),
     * newest first and past postId those older than it; with fetchedPost (Most Liked) the most liked first, leaving out the ids it names.
     */
    private Object posts(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        Set<Long> fetched = ids(str(b, "fetchedPost"));
        boolean liked = b.has("fetchedPost") && !b.get("fetchedPost").isJsonNull(); // "" on Most Liked's first page
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : uploads.getOrDefault(POSTS, List.of()))
            if (projectsOf(user).contains(num(p, "_project")) && (num(b, "isSwag") != 1 || (num(b, "swagId") <= 0 ? num(p, "swagId") > 0 : num(p, "swagId") == num(b, "swagId")))
                    && (liked ? !fetched.contains(num(p, "_id")) : num(b, "postId") <= 0 || num(p, "_id") < num(b, "postId"))
                    && (num(b, "userId") <= 0 || num(p, "_user") == num(b, "userId")))
                out.add(0, clean(p));
        if (liked) {
            out.sort((x, y) -> Integer.compare(y.getAsJsonArray("likeDetails").size(), x.getAsJsonArray("likeDetails").size()));
        }
        return obj("statusCode", 200, "status", "SUCCESS", "statusMessage", "OK", "responseData", out);
    }

    /** Keeps a post in the form post/getPost answers (Post), as a video post is kept: its text as postDesc, its picture (a JPEG, base64) served at postImage. */
    private Object uploadPost(JsonObject b) throws Refusal {
        JsonObject u = caller(b);
        JsonObject p = upload(POSTS, b, "postId").get(0);
        p.addProperty("userName", fullName(u));
        p.addProperty("postDate", fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        p.addProperty("postDesc", str(b, "desc"));
        p.addProperty("postCity", str(b, "city"));
        if (str(b, "image") != null) {
            String path = "posts/image/" + num(p, "_id") + ".jpg";
            thumbnails.put(path, java.util.Base64.getMimeDecoder().decode(str(b, "image").replaceFirst("^data:image/[a-z]+;base64,", "")));
            p.addProperty("postImage", self() + "/" + path);
        }
        p.remove("image");
        p.add("likeDetails", new JsonArray());
        return base(clean(p));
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
        JsonObject s = obj("ProjectId", project, "StoreId", id, "StoreCode", String.valueOf(id), "clientStoreCode", "C" + id, "StoreName", str(b, "storeName"), "assignedStoreId", assign,
                "storeGps", str(b, "gpsLocation"), "storeAddress", b.get("storeAddress"), "postalCode", str(b, "pinCode"), "mobileNo", b.get("mobileNo"), "storeEmail", b.get("storeEmail"),
                "ownerName", b.get("ownerName"), "isActive", 1, "_users", List.of(owner), "_distributors", str(b, "distributors"));
        for (String k : new String[]{"city", "state", "country"}) { s.addProperty(k, str(city, k)); s.addProperty(k + "Id", num(city, k + "Id")); }
        for (String k : new String[]{"Channel", "Category", "Classification"}) {
            s.addProperty("store" + k + "Id", num(b, k.toLowerCase() + "Id"));
            for (JsonObject o : list(data.getAsJsonObject("inbound"), "storeList")) if (num(o, "ProjectId") == project && num(o, "store" + k + "Id") == num(b, k.toLowerCase() + "Id")) s.addProperty("store" + k, str(o, "store" + k));
        }
        if (num(b, "approvalRequired") == 0) data.getAsJsonObject("inbound").getAsJsonArray("storeList").add(s);
        else uploads.computeIfAbsent("store/createStoreV2", k -> new ArrayList<>()).add(s);
        return obj("success", true, "message", "created", "storeId", id, "assigneduserId", assign, "approvalFlag", num(b, "approvalRequired"), "clientStoreCode", "C" + id,
                "storeCode", String.valueOf(id), "imageName", str(b, "storeImage") == null ? null : "store-" + id + ".jpg", "cityId", num(city, "cityId"));
    }

    /** The store fields a store modification (storeimage/uploadStoreImage with storeModify 1) sets: the store list's key and the request's. */
    private static final String[][] MODIFIED = {{"StoreName", "storeName"}, {"ownerName", "ownerName"}, {"mobileNo", "storeMobile"}, {"storeEmail", "storeEmail"},
            {"storeAddress", "storeAddress"}, {"storeGps", "gpsLocation"}, {"parentId", "parentId"}, {"storeChannelId", "storeChannelId"}, {"storeChannel", "storeChannel"},
            {"storeCategoryId", "storeCategoryId"}, {"storeCategory", "storeCategory"}, {"storeClassificationId", "storeClassificationId"}, {"storeClassification", "storeClassification"}};

    /** Keeps a store's picture; a store modification that asks no approval is applied to the store that login and sync serve. */
    private Object storeImage(JsonObject b) throws Refusal {
        JsonObject row = upload("storeimage/uploadStoreImage", b, null).get(0);
        if (num(row, "storeModify") == 1 && num(row, "approvalRequired") == 0) {
            JsonObject store = find(list(data.getAsJsonObject("inbound"), "storeList"), "StoreId", num(row, "storeId"));
            for (String[] field : MODIFIED) {
                store.add(field[0], row.get(field[1]));
            }
        }
        return obj("success", true);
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
            JsonObject o = null;
            for (JsonObject g : byKey.values()) {
                if (num(r, "orderCode") > 0 && num(g, "orderCode") == num(r, "orderCode")) {
                    o = g; // a line added to an order (Modify order's add SKU) names the code the order was given
                }
            }
            if (o == null) {
                o = byKey.computeIfAbsent(num(r, "_store") + "/" + num(r, "distributorId") + "/" + (num(r, "orderCode") > 0 ? num(r, "orderCode") : str(r, "createdDate")),
                        k -> obj("orderCode", num(r, "_id"), "orderStatus", 0, "storeId", num(r, "_store"), "planId", num(r, "planId"), "repotedDate", r.get("_day").getAsString().replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3"),
                                "distributorId", num(r, "distributorId"), "distributorName", str(find(list(data.getAsJsonObject("inbound"), "distributerList"), "distributorId", num(r, "distributorId")), "name"),
                                "orderIndex", num(r, "orderIndex"), "customFieldList", List.of(), "skus", List.of()));
            }
            o.getAsJsonArray("skus").add(obj("orderNumber", num(o, "orderCode"), "skuId", num(r, "skuId"), "skuName", str(find(list(data.getAsJsonObject("inbound"), "skuList"), "skuId", num(r, "skuId")), "skuName"),
                    "price", String.valueOf(dbl(r, "price")), "orderedQty", num(r, "quantity"), "alreadyFulfilledQty", 0, "fulfiledQty", 0, "status", 0));
        }
        Map<Long, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject o : byKey.values()) out.put(num(o, "orderCode"), o);
        for (String path : new String[]{"orders/updateV2", "orders/savfulfillmentsV2", "orders/cancelV2"}) for (JsonObject f : kept(path, user, project, new JsonObject())) {
            JsonObject o = out.get(num(f, "orderCode"));
            if (o != null && path.endsWith("cancelV2")) out.remove(num(f, "orderCode"));
            else if (o != null) for (JsonObject l : lines(f, "skus")) for (JsonElement e : o.getAsJsonArray("skus")) if (num(e.getAsJsonObject(), "skuId") == num(l, "skuId")) {
                JsonObject sku = e.getAsJsonObject();
                if (path.endsWith("updateV2")) sku.addProperty("orderedQty", num(l, "orderedQty", "tempOrderedQty"));
                else if (num(l, "fulfiledQty") > 0) { sku.addProperty("alreadyFulfilledQty", num(sku, "alreadyFulfilledQty") + num(l, "fulfiledQty")); sku.addProperty("fulfiledQty", num(sku, "alreadyFulfilledQty")); o.addProperty("orderStatus", 3); }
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
            if (amount - got > 0.005) out.add(obj("invoiceId", num(f, "_id"), "invoiceNumber", num(f, "_id"), "transactionTimestamp", java.time.LocalDate.parse(f.get("_day").getAsString(), java.time.format.DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(),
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

    // ---- claims: limits, distance and edits ----

    /** The expenses of the user's claims in the project, of one expense head (every head when 0). */
    private List<JsonObject> claimed(JsonObject user, long project, long head) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : kept(CLAIMS, user, project, new JsonObject())) for (JsonObject s : list(c, "subClaimRequestsList"))
            if (head == 0 || num(s, "fkExpenseId") == head) out.add(s);
        return out;
    }

    /** Refused when an expense names a head the policy lacks or asks more than the head's limit. */
    private static void checkExpenses(JsonObject policy, List<JsonObject> expenses) throws Refusal {
        for (JsonObject s : expenses) {
            JsonObject head = find(list(policy, "expenseHeadsList"), "expenseHeadId", num(s, "fkExpenseId"));
            if (head == null) throw new Refusal(400, "unknown expense head " + num(s, "fkExpenseId"));
            if (num(head, "limitCheck") == 1 && dbl(s, "requestedAmount") > dbl(head, "limitAmount"))
                throw new Refusal(400, str(head, "expenseHeadName") + " is limited to " + dbl(head, "limitAmount"));
        }
    }

    /** Per expense head of the user's policy, what remains for claimDate: of the day's amount (policy type 1, daily) or of the month's, less what the user's claims ask. */
    private Object expenseStatus(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        JsonObject p = policyOf(user, project);
        if (p == null || num(p, "policyId") != num(b, "policyId")) throw new Refusal(400, "policy " + num(b, "policyId") + " is not the user's claim policy");
        String d = day(obj("date", str(b, "claimDate")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject head : list(p, "expenseHeadsList")) {
            boolean daily = num(head, "policyType") == 1;
            double left = num(head, "limitCheck") == 1 ? dbl(head, "limitAmount") : dbl(head, "policyAmount");
            for (JsonObject s : claimed(user, project, num(head, "expenseHeadId"))) {
                String on = day(obj("date", str(s, "expenseDate")));
                if (daily ? on.equals(d) : on.startsWith(d.substring(0, 6))) left -= dbl(s, "requestedAmount");
            }
            out.add(obj("expenseHeadId", num(head, "expenseHeadId"), "remainingAmount", Math.max(0, left), "expenseType", num(head, "policyType")));
        }
        return base(out);
    }

    /** Kilometres between the user's successive GPS fixes (gpstracker/save) of claimDate. */
    private Object distanceTravelled(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        String d = day(obj("date", str(b, "claimDate")));
        List<JsonObject> fixes = kept("gpstracker/save", user, project(b, user), obj("startDate", d, "endDate", d));
        double m = 0;
        for (int i = 1; i < fixes.size(); i++)
            m += Math.max(0, metres(String.valueOf(str(fixes.get(i - 1), "gpsLocation")).trim().replaceAll("[ ,]+", ","), String.valueOf(str(fixes.get(i), "gpsLocation")).trim().replaceAll("[ ,]+", ",")));
        return base((float) (Math.round(m / 10) / 100.0));
    }

    /** Edits one of the user's claims, a draft or (when the policy allows) a pending one: expenses deleted (all with deleteAll), edited and added, each within its head's limit; isFinalizeDraft sends a draft as pending. */
    private Object editClaim(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        JsonObject c = find(kept(CLAIMS, user, project, new JsonObject()), "_id", num(b, "claimCode")), p = maybe(policyOf(user, project));
        if (c == null) throw new Refusal(400, "no claim " + num(b, "claimCode"));
        if (num(c, "claimStatus") != 4 && (num(c, "claimStatus") != 0 || num(p, "allowEditClaimsInPendingStatus") != 1)) throw new Refusal(400, "claim " + num(c, "_id") + " can no longer be edited");
        Set<Long> deleted = new TreeSet<>();
        if (b.has("deletedList") && b.get("deletedList").isJsonArray()) for (JsonElement e : b.getAsJsonArray("deletedList")) deleted.add(e.getAsLong());
        boolean all = b.has("deleteAll") && b.get("deleteAll").getAsBoolean();
        JsonArray lines = new JsonArray();
        for (JsonObject s : list(c, "subClaimRequestsList")) if (!all && !deleted.contains(num(s, "id")) && find(list(b, "editedList"), "id", num(s, "id")) == null) lines.add(s);
        for (JsonObject s : list(b, "editedList")) if (find(list(c, "subClaimRequestsList"), "id", num(s, "id")) == null) throw new Refusal(400, "claim " + num(c, "_id") + " has no expense " + num(s, "id"));
        List<JsonObject> changed = list(b, "editedList");
        for (JsonObject s : list(b, "addedList")) { s.addProperty("id", ids.incrementAndGet()); changed.add(s); }
        checkExpenses(p, changed);
        for (JsonObject s : changed) { if (!s.has("subClaimDocsList")) s.add("subClaimDocsList", new JsonArray()); lines.add(s); }
        if (lines.size() == 0) throw new Refusal(400, "a claim needs expenses");
        c.add("subClaimRequestsList", lines);
        if (num(b, "isFinalizeDraft") == 1) c.addProperty("claimStatus", 0);
        JsonObject answer = base(num(c, "_id"));
        answer.addProperty("statusMessage", "Claim request " + num(c, "_id") + " updated");
        return answer;
    }

    // ---- more reports ----

    /** The user's stores, those of the asked store attribute only (parameterName and parameterValue, when parameterSelected is not negative). */
    private List<JsonObject> storesAsked(JsonObject b, JsonObject user, long project) {
        String value = str(b, "parameterValue"), name = str(b, "parameterName");
        JsonObject p = maybe(find(list(data, "projects"), "ProjectId", project));
        String field = name == null ? null : name.equals(str(p, "channelLabel")) ? "storeChannel" : name.equals(str(p, "categoryLabel")) ? "storeCategory"
                : name.equals(str(p, "classificationLabel")) ? "storeClassification" : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : master("inbound", "storeList", user))
            if (num(b, "parameterSelected") < 0 || value == null || (field != null ? value.equals(str(s, field)) : s.toString().contains("\"" + value + "\""))) out.add(s);
        return out;
    }

    /** Upload paths of a visit to a store. */
    private static final String[] VISITS = {"merchandising/visitStore", "sales/sendCheckIn", "sales/uploadSecondarySaleV2"};

    /** Per day of the user's beat plan in [startDate, endDate]: stores planned, and those of them visited that day; beatReportCount the totals and the share visited (%). */
    private Object beatCompliance(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        String from = day(obj("date", str(b, "startDate"))), to = day(obj("date", str(b, "endDate")));
        Map<String, Set<Long>> planned = new TreeMap<>(), visited = new HashMap<>();
        for (JsonObject row : uploads.getOrDefault(BEATS, List.of()))
            if (num(row, "_user") == num(user, "userId") && (project == 0 || num(row, "_project") == project)) for (JsonObject d : list(row, "beatPlanList")) {
                String on = day(obj("date", str(d, "planDate")));
                if (num(d, "action") != 2 && on.compareTo(from) >= 0 && on.compareTo(to) <= 0) planned.computeIfAbsent(on, k -> new TreeSet<>()).add(num(row, "storeId"));
            }
        for (String path : VISITS) for (JsonObject v : kept(path, user, project, obj("startDate", from, "endDate", to)))
            visited.computeIfAbsent(v.get("_day").getAsString(), k -> new TreeSet<>()).add(num(v, "_store"));
        List<JsonObject> days = new ArrayList<>();
        long plans = 0, done = 0;
        for (Map.Entry<String, Set<Long>> e : planned.entrySet()) {
            Set<Long> met = new TreeSet<>(e.getValue());
            met.retainAll(visited.getOrDefault(e.getKey(), Set.of()));
            plans += e.getValue().size();
            done += met.size();
            days.add(obj("plan_date", display(e.getKey()), "planned_visits", e.getValue().size(), "actual_visits", met.size()));
        }
        return obj("beatReportList", days, "beatReportCount", List.of(obj("planned_visits", plans, "compliance", plans == 0 ? 0 : Math.round(done * 1000.0 / plans) / 10.0)));
    }

    /** Rows per visit ("yyyyMMdd/storeId" to what was found there) with key: the share (%) of the of things found; the mean of the shares under meanKey. */
    private Map<String, Object> shares(Map<String, Set<Long>> found, int of, String key, String listKey, String meanKey) {
        List<JsonObject> rows = new ArrayList<>();
        double sum = 0;
        for (Map.Entry<String, Set<Long>> e : found.entrySet()) {
            String[] k = e.getKey().split("/");
            double share = of == 0 ? 0 : e.getValue().size() * 100.0 / of;
            sum += share;
            rows.add(obj("storeName", str(find(list(data.getAsJsonObject("inbound"), "storeList"), "StoreId", Long.parseLong(k[1])), "StoreName"), "visitDate", display(k[0]), key, String.format(Locale.US, "%.1f", share)));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(listKey, rows);
        if (meanKey != null) out.put(meanKey, String.format(Locale.US, "%.1f", rows.isEmpty() ? 0 : sum / rows.size()));
        return out;
    }

    /** Per stock count (store and day) in the range at the asked stores: the share of the project's own-brand SKUs (every SKU when no brand is marked own) counted in stock. */
    private Object mgbReport(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        Set<Long> own = new TreeSet<>(), all = new TreeSet<>();
        for (JsonObject sku : master("inbound", "skuList", user)) {
            JsonObject product = find(master("inbound", "productList", user), "productId", num(sku, "productId"));
            JsonObject category = find(master("inbound", "productCategoryList", user), "productCategoryId", num(product, "productCategoryId"));
            if (num(find(master("inbound", "brandList", user), "brandId", num(category, "brandId")), "ownBrand") == 1) own.add(num(sku, "skuId"));
            all.add(num(sku, "skuId"));
        }
        Set<Long> must = own.isEmpty() ? all : own;
        List<JsonObject> stores = storesAsked(b, user, project);
        Map<String, Set<Long>> found = new TreeMap<>();
        for (JsonObject r : kept("stock/uploadStockV2", user, project, b))
            if (find(stores, "StoreId", num(r, "_store")) != null && num(r, "markForDelete") != 1) {
                Set<Long> at = found.computeIfAbsent(r.get("_day").getAsString() + "/" + num(r, "_store"), k -> new TreeSet<>());
                if (num(r, "quantity") > 0 && must.contains(num(r, "skuId"))) at.add(num(r, "skuId"));
            }
        return shares(found, must.size(), "index", "mgbReportList", "monthlyIndex");
    }

    /** The POSM of the project (popList) placed per merchandising visit, or per campaign visit to campaignId (its campPopList), at the asked stores in the range. */
    private Map<String, Set<Long>> placed(JsonObject b, JsonObject user, long project, long campaign, Set<Long> pops) {
        List<JsonObject> stores = storesAsked(b, user, project);
        Map<String, Set<Long>> found = new TreeMap<>();
        for (JsonObject v : kept(campaign > 0 ? "merchandising/campaignVisitUpload" : "merchandising/visitStore", user, project, b))
            if (find(stores, "StoreId", num(v, "_store")) != null && (campaign == 0 || num(v, "viscamp", "campaignId") == campaign))
                found.computeIfAbsent(v.get("_day").getAsString() + "/" + num(v, "_store"), k -> new TreeSet<>());
        for (JsonObject pop : kept("merchandising/popVisitUpload", user, project, b)) {
            Set<Long> at = found.get(pop.get("_day").getAsString() + "/" + num(pop, "_store"));
            if (at != null && num(pop, "visquantity") > 0 && pops.contains(num(pop, "vispop"))) at.add(num(pop, "vispop"));
        }
        return found;
    }

    private Object backBarReport(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        Set<Long> pops = new TreeSet<>();
        for (JsonObject p : master("inbound", "popList", user)) pops.add(num(p, "popId"));
        return shares(placed(b, user, project, 0, pops), pops.size(), "index", "backBarIndexReportList", "monthlyScore");
    }

    private Object campaignReport(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        checkRefs(b, user);
        Set<Long> pops = new TreeSet<>();
        for (JsonObject p : master("inbound", "campPopList", user)) if (num(p, "campaineId") == num(b, "campaignId")) pops.add(num(p, "popId"));
        return shares(placed(b, user, project, num(b, "campaignId"), pops), pops.size(), "campaignScore", "campaignReportList", null);
    }

    /** The campaigns of the user's project running in [startDate, endDate] (every one when not asked). */
    private List<JsonObject> campaigns(JsonObject b, JsonObject user) throws Refusal {
        project(b, user);
        String from = str(b, "startDate") == null ? "00000000" : day(obj("date", str(b, "startDate"))), to = str(b, "endDate") == null ? "99999999" : day(obj("date", str(b, "endDate")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : master("inbound", "campList", user))
            if (day(obj("date", str(c, "sDate"))).compareTo(to) <= 0 && day(obj("date", str(c, "eDate"))).compareTo(from) >= 0) out.add(c);
        return out;
    }

    /** The user's stores in the campaign (campStoreList), each Complete or Incomplete with the market activities of the store the user has not done there since the campaign began. */
    private Object praHotels(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        JsonObject campaign = find(campaigns(b, user), "campaineId", num(b, "campaignId"));
        if (campaign == null) throw new Refusal(400, "unknown campaignId " + num(b, "campaignId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cs : master("inbound", "campStoreList", user)) {
            JsonObject s = find(master("inbound", "storeList", user), "StoreId", num(cs, "storeId"));
            if (num(cs, "campaineId") != num(campaign, "campaineId") || s == null) continue;
            List<String> pending = new ArrayList<>();
            for (JsonObject a : master("marketActivity", "activityList", user)) {
                if (num(a, "storeMapFlag") != 0 && !("," + str(a, "storeIdsList") + ",").contains("," + num(s, "StoreId") + ",")) continue;
                boolean done = false;
                for (JsonObject r : kept(ACTIVITIES, user, project, obj("startDate", day(obj("date", str(campaign, "sDate"))))))
                    done |= num(r, "_store") == num(s, "StoreId") && num(r, "activityId") == num(a, "activityId") && num(r, "markForDelete") != 1;
                if (!done) pending.add(str(a, "activityName"));
            }
            out.add(obj("hotelId", String.valueOf(num(s, "StoreId")), "hotelName", str(s, "StoreName"), "status", pending.isEmpty() ? "Complete" : "Incomplete", "pendingActivities", pending));
        }
        return base(out);
    }

    /** The sale lines with a quantity the user uploaded on day (at store; every store when 0). */
    private List<JsonObject> saleLines(JsonObject user, long project, String day, long store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : kept("sales/uploadSecondarySaleV2", user, project, obj("startDate", day, "endDate", day)))
            if (num(r, "markForDelete") != 1 && num(r, "noSaleStatus") != 1 && num(r, "quantity") > 0 && (store == 0 || num(r, "_store") == store)) out.add(r);
        return out;
    }

    private static double value(JsonObject line) { return dbl(line, "totalPrice") > 0 ? dbl(line, "totalPrice") : num(line, "quantity") * dbl(line, "price"); }

    /** The user's visits on date: stores visited (check-in, merchandising visit or sale), productive ones, units, value and lines sold, stores visited for the first time. */
    private Object dailyVisits(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        String d = day(obj("date", str(b, "date")));
        Map<Long, String> first = new HashMap<>();
        Set<Long> today = new TreeSet<>(), productive = new TreeSet<>();
        for (String path : VISITS) for (JsonObject v : kept(path, user, project, new JsonObject())) {
            first.merge(num(v, "_store"), v.get("_day").getAsString(), (x, y) -> x.compareTo(y) <= 0 ? x : y);
            if (v.get("_day").getAsString().equals(d)) today.add(num(v, "_store"));
        }
        long units = 0, firsts = 0;
        double total = 0;
        List<JsonObject> lines = saleLines(user, project, d, 0), stores = new ArrayList<>();
        for (JsonObject l : lines) { units += num(l, "quantity"); total += value(l); productive.add(num(l, "_store")); }
        for (long s : today) {
            if (d.equals(first.get(s))) firsts++;
            stores.add(obj("storeId", s, "storeName", str(find(master("inbound", "storeList", user), "StoreId", s), "StoreName"), "storeVisitDate", display(d), "orderByPhone", 0));
        }
        return base(obj("totalVisit", today.size(), "totalProductiveVisit", productive.size(), "totalOrderVolumn", units, "totalOrderValue", total, "totalSkus", lines.size(),
                "totalFirstTimeVisits", firsts, "storeList", stores, "success", "true"));
    }

    /** What the user sold at storeId on date, line by line, or the reason given for no sale. */
    private Object storeDayOrder(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        checkRefs(b, user);
        String d = day(obj("date", str(b, "date")));
        List<JsonObject> skus = new ArrayList<>();
        long units = 0;
        double total = 0;
        for (JsonObject l : saleLines(user, project, d, num(b, "storeId"))) {
            JsonObject sku = maybe(find(master("inbound", "skuList", user), "skuId", num(l, "skuId")));
            units += num(l, "quantity");
            total += value(l);
            skus.add(obj("skuId", num(l, "skuId"), "skuName", str(sku, "skuName"), "skuPrice", dbl(l, "price"), "quantity", num(l, "quantity"), "totalPrice", value(l), "value", value(l), "taxPercent", String.valueOf(dbl(sku, "taxPercent"))));
        }
        String reason = null;
        for (JsonObject r : kept("sales/uploadSecondarySaleV2", user, project, obj("startDate", d, "endDate", d)))
            if (num(r, "_store") == num(b, "storeId") && num(r, "noSaleStatus") == 1) reason = str(find(master("inbound", "reasonList", user), "reasonId", num(r, "reasonId")), "reasonDescription");
        return base(obj("skuList", skus, "tls", skus.size(), "totalUnits", units, "totalValue", total, "reasonDesc", reason));
    }

    /** Per month of this year so far: the sales value at storeId (by the caller and the users reporting to the caller) from January to that month, against the same months of last year. */
    private Object storeSalesYtd(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        Set<Long> team = reportees(user);
        team.add(num(user, "userId"));
        boolean known = false;
        for (long u : team) known |= find(master("inbound", "storeList", userById(u)), "StoreId", num(b, "storeId")) != null;
        if (!known) throw new Refusal(400, "unknown storeId " + num(b, "storeId") + " for user " + num(user, "userId"));
        java.time.LocalDate now = java.time.LocalDate.now();
        double[][] perMonth = monthlySales(user, project, num(b, "storeId"));
        List<JsonObject> out = new ArrayList<>();
        double mine = 0, before = 0;
        for (int m = 1; m <= now.getMonthValue(); m++) {
            mine += perMonth[0][m];
            before += perMonth[1][m];
            out.add(obj("storeId", num(b, "storeId"), "projectId", project, "monthId", m, "monthName", java.time.Month.of(m).getDisplayName(java.time.format.TextStyle.SHORT, Locale.US),
                    "thisYearYTD", mine, "prevYearYTD", before, "perGrowth", before > 0 ? Math.round((mine - before) * 10000 / before) / 100.0 : 0));
        }
        return obj("customerSalesData", out);
    }

    // ---- pages (GET): the customer ledger and the dashboard tabs ----

    private static final String PAGES = "page/";

    private String self() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    /** The text of page/ledger/{client store code}/{from}/{to} or page/qlik/{tab}/{user}/{project}.html; null when there is no such page. */
    private synchronized String page(String path) {
        String[] p = path.replaceFirst("\\.html$", "").split("/");
        try {
            if (p.length == 4 && p[0].equals("ledger")) {
                JsonObject s = storeByCode(p[1]);
                StringBuilder text = new StringBuilder("Ledger of " + str(s, "StoreName") + " (" + p[1] + ") from " + display(p[2]) + " to " + display(p[3]) + "\n");
                double balance = 0;
                for (JsonObject i : invoicesOf(s)) {
                    String d = i.get("day").getAsString();
                    if (d.compareTo(p[3]) > 0) continue;
                    balance += dbl(i, "amount") - dbl(i, "received");
                    if (d.compareTo(p[2]) >= 0) text.append(String.format(Locale.US, "%s invoice %d: %.2f, received %.2f%n", display(d), num(i, "invoiceId"), dbl(i, "amount"), dbl(i, "received")));
                }
                return text.append(String.format(Locale.US, "Balance: %.2f%n", balance)).toString();
            }
            if (p.length == 4 && p[0].equals("qlik")) {
                JsonObject tab = find(list(data, "qlikTabs"), "tabId", Long.parseLong(p[1])), user = userById(Long.parseLong(p[2]));
                if (tab == null || user == null || !visible(tab, user)) return null;
                StringBuilder html = new StringBuilder("<html><body><h1>" + str(tab, "tabLabel") + "</h1><p>" + fullName(user) + "</p><table>");
                for (String[] scored : SCORED) if (scored[1].equals(str(tab, "_counts"))) {
                    Map<String, Long> perDay = new TreeMap<>();
                    for (JsonObject r : kept(scored[0], user, Long.parseLong(p[3]), obj("startDate", fmt("yyyyMM", System.currentTimeMillis()) + "01"))) perDay.merge(r.get("_day").getAsString(), 1L, Long::sum);
                    perDay.forEach((d, n) -> html.append("<tr><td>").append(display(d)).append("</td><td>").append(n).append("</td></tr>"));
                    html.append("<tr><td>").append(scored[1]).append(" this month</td><td>").append(perDay.values().stream().mapToLong(Long::longValue).sum()).append("</td></tr>");
                }
                return html.append("</table></body></html>").toString();
            }
        } catch (Refusal | RuntimeException e) {
            return null;
        }
        return null;
    }

    // ---- the order clients: customers by client code ----

    /** The store whose client (or own) store code is code; refused when none is. */
    private JsonObject storeByCode(String code) throws Refusal {
        for (JsonObject s : list(data.getAsJsonObject("inbound"), "storeList"))
            if (code != null && (code.equalsIgnoreCase(str(s, "clientStoreCode")) || code.equalsIgnoreCase(str(s, "StoreCode")))) return s;
        throw new Refusal(400, "unknown customer code " + code);
    }

    /** The order lines fulfilled at the store (by any user) in [from, to] (yyyyMMdd; open when null): fulfilment, day, order, SKU, quantity and price. */
    private List<JsonObject> deliveries(JsonObject store, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : list(data, "users")) {
            Map<Long, JsonObject> orders = orders(u, 0, new JsonObject());
            for (JsonObject f : kept("orders/savfulfillmentsV2", u, 0, obj("startDate", from, "endDate", to))) {
                JsonObject o = orders.get(num(f, "orderCode"));
                if (o != null && num(o, "storeId") == num(store, "StoreId")) for (JsonObject l : lines(f, "skus")) for (JsonElement e : o.getAsJsonArray("skus"))
                    if (num(l, "fulfiledQty") > 0 && num(e.getAsJsonObject(), "skuId") == num(l, "skuId"))
                        out.add(obj("delivery", num(f, "_id"), "day", f.get("_day").getAsString(), "order", num(o, "orderCode"), "orderDay", str(o, "repotedDate"), "skuId", num(l, "skuId"),
                                "qty", num(l, "fulfiledQty"), "price", dbl(e.getAsJsonObject(), "price")));
            }
        }
        return out;
    }

    private JsonObject skuOf(long id) { return maybe(find(list(data.getAsJsonObject("inbound"), "skuList"), "skuId", id)); }

    /** SAP deliveries (T_DELIVERIES) to the customer SAP_CODE between FROM_DATE and TO_DATE, with the quantity delivered. */
    private Object dispatches(JsonObject b) throws Refusal {
        JsonObject s = storeByCode(str(b, "SAP_CODE"));
        List<JsonObject> items = new ArrayList<>();
        long total = 0;
        for (JsonObject d : deliveries(s, str(b, "FROM_DATE"), str(b, "TO_DATE"))) {
            total += num(d, "qty");
            items.add(obj("SAP_CODE", str(b, "SAP_CODE"), "DELIVERY_NUMBER", String.valueOf(num(d, "delivery")), "GDS_ISSUE_DATE", display(d.get("day").getAsString()), "SHIP_TO_PARTY_CODE", str(s, "clientStoreCode"),
                    "SHIP_TO_PARTY_NAME", str(s, "StoreName"), "SH_TO_PRT_CITY_DESC", str(s, "city"), "DELIVERED_QTY", String.valueOf(num(d, "qty")), "PRODUCT_CODE", str(skuOf(num(d, "skuId")), "clientSkuCode"),
                    "PRODUCT_DESC", str(skuOf(num(d, "skuId")), "skuName"), "WEB_ORDER_NO", String.valueOf(num(d, "order"))));
        }
        return obj("ACTUAL_QTY", total, "RETURN", obj("TYPE", "S", "MESSAGE", items.size() + " deliveries"), "T_DELIVERIES", obj("item", items));
    }

    /** SAP invoices (T_INVOICES) of the customer SAP_CODE between FROM_DATE and TO_DATE: one line per SKU delivered, at the order's price and the SKU's tax. */
    private Object invoices(JsonObject b) throws Refusal {
        JsonObject s = storeByCode(str(b, "SAP_CODE"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject d : deliveries(s, str(b, "FROM_DATE"), str(b, "TO_DATE"))) {
            JsonObject sku = skuOf(num(d, "skuId"));
            double net = num(d, "qty") * dbl(d, "price"), tax = net * dbl(sku, "taxPercent") / 100;
            items.add(obj("SAP_CODE", str(b, "SAP_CODE"), "INVOICE_NO", String.valueOf(num(d, "delivery")), "INVOICE_DATE", display(d.get("day").getAsString()), "NET_PRICE", String.format(Locale.US, "%.2f", net),
                    "TAX", String.format(Locale.US, "%.2f", tax), "GROSS_VALUE", String.format(Locale.US, "%.2f", net + tax), "SHIP_TO_PRTY_CODE", str(s, "clientStoreCode"), "SHIP_TO_PARTY_NAME", str(s, "StoreName"),
                    "SH_TO_CITY", String.valueOf(num(s, "cityId")), "SH_TO_CITY_DESC", str(s, "city"), "PRODUCT_CODE", str(sku, "clientSkuCode"), "PRODUCT_DESC", str(sku, "skuName"), "PRODUCT_QTY", String.valueOf(num(d, "qty")), "DELIVERY_NO", String.valueOf(num(d, "delivery"))));
        }
        return obj("RETURN", obj("TYPE", "S", "MESSAGE", items.size() + " invoice lines"), "T_INVOICES", obj("item", items));
    }

    /** The orders (by any user) at the customer soldToCode taken between fromDate and toDate (epoch millis), line by line with what was delivered: Order Requested, Partially Dispatched or Order Dispatched (the app's status names), the order code as the sales order (SO) number. */
    private Object orderStatus(JsonObject b) throws Refusal {
        return orderLines(storeByCode(str(b, "soldToCode")), num(b, "fromDate") > 0 ? fmt("yyyyMMdd", num(b, "fromDate")) : null, num(b, "toDate") > 0 ? fmt("yyyyMMdd", num(b, "toDate")) : null);
    }

    /** The order lines at store s taken in [from, to] (yyyyMMdd; open when null), as PendingOrderItem. */
    private List<JsonObject> orderLines(JsonObject s, String from, String to) {
        List<JsonObject> delivered = deliveries(s, null, null), out = new ArrayList<>();
        for (JsonObject u : list(data, "users")) for (JsonObject o : orders(u, 0, obj("startDate", from, "endDate", to)).values()) {
            if (num(o, "storeId") != num(s, "StoreId")) continue;
            for (JsonElement e : o.getAsJsonArray("skus")) {
                JsonObject l = e.getAsJsonObject(), sku = skuOf(num(l, "skuId"));
                List<JsonObject> dels = new ArrayList<>();
                for (JsonObject d : delivered) if (num(d, "order") == num(o, "orderCode") && num(d, "skuId") == num(l, "skuId"))
                    dels.add(obj("deliveryNumber", String.valueOf(num(d, "delivery")), "deliveryDocDate", display(d.get("day").getAsString()), "deliveryQty", String.valueOf(num(d, "qty")), "soldToCode", str(s, "clientStoreCode")));
                long got = num(l, "alreadyFulfilledQty");
                String status = got >= num(l, "orderedQty") ? "Order Dispatched" : got > 0 ? "Partially Dispatched" : "Order Requested";
                out.add(obj("id", num(o, "orderCode") + "-" + num(l, "skuId"), "orderId", String.valueOf(num(o, "orderCode")), "webOrderNumber", String.valueOf(num(o, "orderCode")), "createDate", str(o, "repotedDate"),
                        "salesDocumentNumber", String.valueOf(num(o, "orderCode")), "salesOrderDate", String.valueOf(java.time.LocalDate.parse(str(o, "repotedDate")).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()),
                        "soldToCode", str(s, "clientStoreCode"), "shipToCode", str(s, "clientStoreCode"), "shipToCity", str(s, "city"), "shipToAddress", str(s, "storeAddress"), "materialArticle", str(sku, "clientSkuCode"),
                        "materialDescription", str(sku, "skuName"), "quantity", String.valueOf(num(l, "orderedQty")), "deliveryQuantity", String.valueOf(got), "status", status, "statusValue", status, "deliveries", dels));
            }
        }
        return out;
    }

    // ---- sales channel ----

    /** The price rows (skuPriceList) of the user's project in force on currentDate that fit storeId (its state, channel, category and classification where a row names them). */
    private Object prices(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        project(b, user);
        JsonObject s = find(master("inbound", "storeList", user), "StoreId", num(b, "storeId"));
        if (s == null) throw new Refusal(400, "unknown storeId " + str(b, "storeId") + " for user " + num(user, "userId"));
        String d = day(obj("date", str(b, "currentDate")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : master("inbound", "skuPriceList", user)) {
            boolean fits = day(obj("date", str(p, "skuStartDate"))).compareTo(d) <= 0 && (str(p, "skuEndDate") == null || day(obj("date", str(p, "skuEndDate"))).compareTo(d) >= 0);
            for (String[] k : new String[][]{{"stateId", "stateId"}, {"channelId", "storeChannelId"}, {"categoryId", "storeCategoryId"}, {"classificationId", "storeClassificationId"}})
                fits &= num(p, k[0]) == 0 || num(p, k[0]) == num(s, k[1]);
            if (fits) out.add(p);
        }
        return out;
    }

    /** The distributor whose code or client code is code; refused when none is. */
    private JsonObject distributorByCode(String code) throws Refusal {
        for (JsonObject d : list(data.getAsJsonObject("inbound"), "distributerList"))
            if (code != null && (code.equalsIgnoreCase(str(d, "code")) || code.equalsIgnoreCase(str(d, "clientDistCode")))) return d;
        throw new Refusal(400, "unknown depot code " + code);
    }

    /** Per SKU of the depot's project: what the depot holds, its primary sales in (sales/primary/save) less the secondary sales out of it (by any user). */
    private Object depotStock(JsonObject b) throws Refusal {
        JsonObject depot = distributorByCode(str(b, "depot_Code"));
        Map<Long, Long> held = new TreeMap<>();
        for (JsonObject sku : list(data.getAsJsonObject("inbound"), "skuList")) if (num(sku, "projectId") == num(depot, "projectId")) held.put(num(sku, "skuId"), 0L);
        for (JsonObject u : list(data, "users")) {
            for (JsonObject r : kept("sales/primary/save", u, 0, new JsonObject())) if (num(r, "distributorId") == num(depot, "distributorId"))
                for (JsonObject l : lines(r, "skus")) held.computeIfPresent(num(l, "skuId"), (k, v) -> v + num(l, "quantity", "qty"));
            for (JsonObject r : kept("sales/uploadSecondarySaleV2", u, 0, new JsonObject())) if (num(r, "distributorId") == num(depot, "distributorId") && num(r, "markForDelete") != 1)
                held.computeIfPresent(num(r, "skuId"), (k, v) -> v - num(r, "quantity"));
        }
        List<JsonObject> out = new ArrayList<>();
        held.forEach((sku, n) -> out.add(obj("Item_Code", str(skuOf(sku), "clientSkuCode"), "Inventory", String.valueOf(n))));
        return obj("Item_Table", out);
    }

    /** Invoices of the store (fulfilments by any user, at the ordered prices) with what collections/save received against each: invoiceId, day, amount, received. */
    private List<JsonObject> invoicesOf(JsonObject store) {
        Map<Long, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject d : deliveries(store, null, null))
        {
            JsonObject i = out.computeIfAbsent(num(d, "delivery"), k -> obj("invoiceId", k, "day", d.get("day").getAsString(), "amount", 0, "received", 0));
            i.addProperty("amount", dbl(i, "amount") + num(d, "qty") * dbl(d, "price"));
        }
        for (JsonObject u : list(data, "users")) for (JsonObject c : kept("collections/save", u, 0, new JsonObject())) for (JsonObject i : lines(c, "invoices"))
            if (out.containsKey(num(i, "invoiceId"))) out.get(num(i, "invoiceId")).addProperty("received", dbl(out.get(num(i, "invoiceId")), "received") + dbl(i, "amountReceived"));
        return new ArrayList<>(out.values());
    }

    /** The customer's credit: its limit (_creditLimit of the store), what its invoices still owe, by age in days, and the limit left. */
    private Object outstanding(JsonObject b) throws Refusal {
        JsonObject s = storeByCode(str(b, "customer_Code"));
        String[] buckets = {"Less_than_0", "Between_0_30", "Between_31_60", "Between_61_90", "Between_91_120", "Between_121_150", "Between_151_180", "More_Than_180"};
        double[] owed = new double[buckets.length];
        double total = 0;
        for (JsonObject i : invoicesOf(s)) {
            double due = dbl(i, "amount") - dbl(i, "received");
            long age = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(i.get("day").getAsString(), java.time.format.DateTimeFormatter.BASIC_ISO_DATE), java.time.LocalDate.now());
            if (due <= 0.005) continue;
            total += due;
            owed[age < 0 ? 0 : age > 180 ? 7 : (int) Math.max(1, (age + 29) / 30)] += due;
        }
        JsonObject out = obj("Total_Cr_Limit", String.format(Locale.US, "%.2f", dbl(s, "_creditLimit")), "Available_Cr_Limit", String.format(Locale.US, "%.2f", dbl(s, "_creditLimit") - total),
                "Total_Outstand", String.format(Locale.US, "%.2f", total));
        for (int i = 0; i < buckets.length; i++) out.addProperty(buckets[i], String.format(Locale.US, "%.2f", owed[i]));
        return out;
    }

    /** B2B tokens issued (user id to token); a user's first token is the token of the data file. */
    private final Map<Long, String> b2bTokens = new HashMap<>();

    /**
     * Exchanges a user's B2B token and password for a new token: without a token (the app's first B2B login), the B2B user
     * (one with the B2B Orders menu) with that password; refused for an unknown token, no such user or a wrong password.
     */
    private Object b2bLogin(JsonObject b) throws Refusal {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : list(data, "users")) {
            boolean b2b = find(master("inbound", "menuList", u), "MenuId", B2B_ORDERS) != null;
            if (str(b, "token") == null ? b2b && String.valueOf(str(u, "password")).equals(str(b, "password")) : str(b, "token").equals(b2bTokens.getOrDefault(num(u, "userId"), str(u, "token")))) {
                found.add(u);
            }
        }
        if (found.size() != 1) {
            throw new Refusal(401, str(b, "token") == null ? "no one B2B user with that password" : "unknown token");
        }
        JsonObject u = found.get(0);
        if (!String.valueOf(str(u, "password")).equals(str(b, "password"))) {
            throw new Refusal(401, "wrong password");
        }
        String token = "b2b-" + num(u, "userId") + "-" + ids.incrementAndGet();
        b2bTokens.put(num(u, "userId"), token);
        return obj("user", obj("userId", num(u, "userId"), "userProject", projectsOf(u)), "token", token, "userId", num(u, "userId"));
    }

    /** The menu of the B2B Orders module (the users of the B2B server). */
    private static final long B2B_ORDERS = 84;

    // ---- market activities, quotes, market working, assets and posts ----

    /** A store activity kept by getMarketActivityOutBound as StoreActivity: activityDate yyyy-MM-dd, createdDate yyyy-MM-dd HH:mm:ss. */
    private static JsonObject storeActivity(JsonObject a) {
        JsonObject out = obj("activityId", num(a, "activityId"), "storeActivityId", num(a, "_id"), "storeId", num(a, "storeId"),
                "distributorId", num(a, "distributorId"), "userId", a.get("_user"), "projectId", a.get("_project"),
                "storeActivityStatus", num(a, "isCompleted"), "activityDate", stamp(str(a, "activityDate")).substring(0, 10), "createdDate", stamp(str(a, "activityDate")),
                "gpsLocation", str(a, "gpsLocation"), "gpsAccuracy", dbl(a, "gpsAccuracy"), "markForDelete", num(a, "markForDelete"), "parentResponseId", num(a, "parentResponseId"));
        for (String k : a.keySet()) if (k.matches("l[123]Approval(Status|Date)")) out.add(k, a.get(k));
        return out;
    }

    /** yyyyMMddHHmmss (or epoch millis, or yyyy-MM-dd...) as yyyy-MM-dd HH:mm:ss; now when absent. */
    private static String stamp(String v) {
        if (v != null && v.matches("\\d{14}")) return v.replaceAll("(\\d{4})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})", "$1-$2-$3 $4:$5:$6");
        if (v != null && v.matches("\\d{11,13}")) return fmt("yyyy-MM-dd HH:mm:ss", Long.parseLong(v));
        if (v != null && v.matches("\\d{4}-\\d{2}-\\d{2}.*")) return (v + " 00:00:00").substring(0, 19);
        return fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /** The answers (key "answer") or repeated answers (key "repetitiveAnswer") of a kept store activity, as CompleteActivity rows. */
    private static List<JsonObject> answers(JsonObject a, String key) {
        List<JsonObject> out = new ArrayList<>(), given = list(a, key);
        for (int i = 0; i < given.size(); i++) {
            JsonObject ans = given.get(i);
            out.add(obj("compActivityId", num(a, "_id") * 1000 + (key.equals("answer") ? 1 : 501) + i, "userId", a.get("_user"), "projectId", a.get("_project"),
                    "storeActivityId", num(a, "_id"), "questionId", num(ans, "questionId"), "answerId", str(ans, "answerId"), "answerSetValueId", num(ans, "answerSetId"),
                    "matrixChoiceId", str(ans, "matrixChoiceId"), "remarks", str(ans, "remarks"), "createdDate", stamp(str(a, "activityDate"))));
        }
        return out;
    }

    /** The user's submitted store activities of activityId (at storeId when given; the follow-ups of parentTransactionId when given), newest first, with their answers. */
    private Object submittedActivities(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        List<JsonObject> found = new ArrayList<>(), activities = new ArrayList<>(), answers = new ArrayList<>();
        for (JsonObject a : kept(ACTIVITIES, user, project(b, user), new JsonObject()))
            if (num(a, "activityId") == num(b, "activityId") && num(a, "markForDelete") != 1 && (num(b, "storeId") <= 0 || num(a, "_store") == num(b, "storeId"))
                    && (num(b, "parentTransactionId") <= 0 || num(a, "parentResponseId") == num(b, "parentTransactionId"))) found.add(0, a);
        List<JsonObject> repeated = new ArrayList<>();
        for (JsonObject a : found) { activities.add(storeActivity(a)); answers.addAll(answers(a, "answer")); repeated.addAll(answers(a, "repetitiveAnswer")); }
        JsonObject out = new JsonObject();
        out.add("storeActivityList", array(activities));
        out.add("completeActivityList", array(answers));
        out.add("repetitiveAnswerList", array(repeated));
        return out;
    }

    /** Edits a kept quote (wqfQuoteId; its user's, or of a user reporting to the caller), which then waits for approval again; without wqfQuoteId, a copy saved as a new quote. */
    private Object updateQuote(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        if (num(b, "wqfQuoteId") <= 0) return saveQuote(b);
        project(b, user);
        JsonObject q = find(uploads.getOrDefault(QUOTES, new ArrayList<>()), "_id", num(b, "wqfQuoteId"));
        if (q == null) throw new Refusal(400, "no quote " + num(b, "wqfQuoteId"));
        if (num(q, "_user") != num(user, "userId") && !reportees(user).contains(num(q, "_user"))) throw new Refusal(403, "quote " + num(q, "_id") + " is not user " + num(user, "userId") + "'s");
        q.add("responseData", b.get("responseData"));
        if (str(b, "plantName") != null) q.addProperty("plantName", str(b, "plantName"));
        q.keySet().removeIf(k -> k.matches("l[123]Approv.*"));
        return obj("sucess", "true", "assignmentId", num(q, "_id"));
    }

    /** The users whose stores a team lead works with: the asked ones (the caller or users reporting to the caller), else the caller and those users. */
    private Set<Long> team(JsonObject b, String key, JsonObject user) throws Refusal {
        Set<Long> asked = ids(str(b, key)), mine = reportees(user);
        mine.add(num(user, "userId"));
        for (long u : asked) if (!mine.contains(u)) throw new Refusal(403, "user " + u + " does not report to user " + num(user, "userId"));
        return asked.isEmpty() ? mine : asked;
    }

    /** The stores of the asked team users, filtered by name, state, city, channel, category, classification, sales office, county and distance (distanceRange km from currentGps). */
    private Object teamStores(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        project(b, user);
        String name = str(b, "selectedStoreName"), here = String.valueOf(str(b, "currentGps")).trim().replaceAll("[ ,]+", ",");
        List<JsonObject> out = new ArrayList<>();
        Set<Long> listed = new TreeSet<>();
        for (long u : team(b, "selectedUsers", user)) for (JsonObject s : master("inbound", "storeList", userById(u))) {
            boolean fits = name == null || String.valueOf(str(s, "StoreName")).toLowerCase().contains(name.toLowerCase());
            for (String[] k : new String[][]{{"selectedStates", "stateId"}, {"selectedCities", "cityId"}, {"selectedChannels", "storeChannelId"}, {"selectedCategories", "storeCategoryId"}, {"selectedClassifications", "storeClassificationId"}, {"selectedSalesOffices", "salesOfficeId"}, {"selectedCounties", "countyId"}})
                fits &= ids(str(b, k[0])).isEmpty() || ids(str(b, k[0])).contains(num(s, k[1]));
            double m = metres(here, String.valueOf(str(s, "storeGps")).trim().replaceAll("[ ,]+", ","));
            if (!fits || num(b, "distanceRange") > 0 && (m < 0 || m > num(b, "distanceRange") * 1000)) continue;
            if (!listed.add(num(s, "StoreId"))) {
                continue; // a store once, assigned to the first of the team's users who has it
            }
            JsonObject owner = userById(u);
            out.add(obj("storeId", num(s, "StoreId"), "storeCode", str(s, "StoreCode"), "clientStoreCode", str(s, "clientStoreCode"), "projectId", num(s, "ProjectId"), "assignedUserId", u,
                    "assignedUserName", fullName(owner), "assignedUserEmail", str(owner, "userName"), "userStoreAssignId", num(s, "assignedStoreId"), "storeChannelId", num(s, "storeChannelId"),
                    "storeChannel", str(s, "storeChannel"), "storeCategoryId", num(s, "storeCategoryId"), "storeCategory", str(s, "storeCategory"), "storeclassificationId", num(s, "storeClassificationId"),
                    "storeClassification", str(s, "storeClassification"), "storeName", str(s, "StoreName"), "gpsLocation", str(s, "storeGps"), "pinCode", str(s, "postalCode"), "storeEmail", str(s, "storeEmail"),
                    "ownerName", str(s, "ownerName"), "mobileNo", str(s, "mobileNo"), "city", str(s, "city"), "storeAddress", str(s, "storeAddress"), "stateId", num(s, "stateId"), "customAttribute", List.of()));
        }
        return obj("storeMarketWorkingActivityList", out);
    }

    /** What a team lead needs at the team's stores (storeIds): the stock and secondary sales uploaded there by the lead's team today and the latest stock before, their distributors, the lead's projects, menus and prices. */
    private Object teamData(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        Set<Long> stores = ids(str(b, "storeIds")), team = team(new JsonObject(), "", user);
        String today = day(obj("date", str(b, "currentDate")));
        for (long s : stores) {
            boolean known = false;
            for (long u : team) known |= find(master("inbound", "storeList", userById(u)), "StoreId", s) != null;
            if (!known) throw new Refusal(400, "store " + s + " is not of user " + num(user, "userId") + "'s team");
        }
        List<JsonObject> stock = new ArrayList<>(), last = new ArrayList<>(), sales = new ArrayList<>(), distributors = new ArrayList<>(), projects = new ArrayList<>();
        Map<String, JsonObject> latest = new TreeMap<>();
        for (long u : team) {
            for (JsonObject r : kept("stock/uploadStockV2", userById(u), 0, new JsonObject())) if (stores.contains(num(r, "_store")))
                if (r.get("_day").getAsString().equals(today)) stock.add(clean(r)); else latest.merge(num(r, "_store") + "/" + num(r, "skuId"), r, (x, y) -> num(y, "_id") > num(x, "_id") ? y : x);
            for (JsonObject r : kept("sales/uploadSecondarySaleV2", userById(u), 0, obj("startDate", today, "endDate", today))) if (stores.contains(num(r, "_store"))) sales.add(clean(r));
        }
        for (JsonObject r : latest.values()) last.add(clean(r));
        for (JsonObject d : master("inbound", "distributerList", user)) for (long s : ids(str(d, "storeIdGroup"))) if (stores.contains(s) && !distributors.contains(d)) distributors.add(d);
        for (JsonObject p : list(data, "projects")) if (projectsOf(user).contains(num(p, "ProjectId"))) projects.add(clean(p));
        return obj("stockList", stock, "lastStockList", last, "secondarySaleList", sales, "distributerList", distributors, "projectList", projects,
                "menuList", master("inbound", "menuList", user), "priceDataList", master("inbound", "skuPriceList", user), "productExpireList", List.of());
    }

    /** The states, cities, channels (customer types), sales offices and counties of the stores of the caller and the users reporting to the caller. */
    private Object salesOffices(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        project(b, user);
        String[][] keys = {{"salesOfficeList", "salesOfficeId", "salesOffice"}, {"countyDetailsList", "countyId", "county"}, {"customerTypeList", "storeChannelId", "storeChannel"},
                {"stateList", "stateId", "state"}, {"cityList", "cityId", "city"}};
        JsonObject out = new JsonObject();
        for (String[] k : keys) {
            Map<Long, JsonObject> found = new TreeMap<>();
            for (long u : team(new JsonObject(), "", user)) for (JsonObject s : master("inbound", "storeList", userById(u)))
                if (num(s, k[1]) > 0) found.put(num(s, k[1]), obj("id", num(s, k[1]), "name", str(s, k[2])));
            out.add(k[0], array(new ArrayList<>(found.values())));
        }
        return base(List.of(out));
    }

    /** Assigns an asset (of the data's assetList, when it has one) to one of the user's stores; refused when the asset is assigned to another store. */
    private Object assignAsset(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        project(b, user);
        checkRefs(b, user);
        if (find(master("inbound", "storeList", user), "StoreId", num(b, "storeId")) == null) throw new Refusal(400, "unknown storeId " + num(b, "storeId"));
        List<JsonObject> assets = master("inbound", "assetList", user);
        if (!assets.isEmpty() && find(assets, "assetId", num(b, "assetId")) == null) throw new Refusal(400, "unknown assetId " + num(b, "assetId"));
        for (JsonObject a : uploads.getOrDefault("asset/assignAsset", List.of()))
            if (num(a, "assetId") == num(b, "assetId") && num(a, "_store") != num(b, "storeId")) throw new Refusal(400, "asset " + num(b, "assetId") + " is assigned to store " + num(a, "_store"));
        return obj("sucess", true, "message", "assigned", "assignmentId", num(upload("asset/assignAsset", b, null).get(0), "_id"));
    }

    /** A video post (multipart file, fields in the query) kept as a post whose postImage is the video's path. */
    private Object uploadVideo(JsonObject b) throws Refusal {
        if (str(b, "_file") == null) throw new Refusal(400, "a video file is expected");
        JsonObject p = upload(POSTS, b, "postId").get(0), u = caller(b);
        String path = "posts/video/" + num(p, "_id") + "/" + str(b, "_file");
        p.addProperty("postImage", path);
        p.addProperty("postDesc", str(b, "desc"));
        p.addProperty("postCity", str(b, "city"));
        p.addProperty("userName", fullName(u));
        p.add("likeDetails", new JsonArray());
        return obj("success", true, "completePath", path, "cityName", str(b, "city"), "postId", num(p, "_id"), "videoFileName", str(b, "_file"));
    }

    // ---- OTPs, places, beat plan copies, team lead's remarks, sales returns ----

    /** OTPs sent (and then security tokens) per user name. */
    private final Map<String, String> otps = new HashMap<>();

    /** A new 4-digit OTP "sent" to a mobile number or mail address (the log stands in for the SMS or mail); refused without one. */
    private static String sendOtp(String to) throws Refusal {
        if (to == null || to.isBlank() || to.equals("NA")) throw new Refusal(400, "no mobile number or address to send the OTP to");
        String otp = String.valueOf(java.util.concurrent.ThreadLocalRandom.current().nextInt(1000, 10000));
        System.out.println("BackEnd: OTP for " + to + ": " + otp);
        return otp;
    }

    /** The user whose user name or mail address is emailId; refused when none is. */
    private JsonObject userByMail(JsonObject b) throws Refusal {
        for (JsonObject u : list(data, "users"))
            for (String k : new String[]{"userName", "officialEmail", "personalEmail"}) if (str(b, "emailId") != null && str(b, "emailId").equalsIgnoreCase(str(u, k))) return u;
        throw new Refusal(400, "unknown user " + str(b, "emailId"));
    }

    /** success 1 when another store of the project has the mobile number and (where a store lists its custom attributes) the same value of attributeId. */
    private Object duplicateStore(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        for (JsonObject s : list(data.getAsJsonObject("inbound"), "storeList")) {
            if (num(s, "ProjectId") != project || !String.valueOf(str(b, "mobileNumber")).equals(str(s, "mobileNo"))) continue;
            JsonObject attribute = find(list(s, "customAttribute"), "attributeId", num(b, "attributeId"));
            if (attribute == null || String.valueOf(str(b, "attributeValue")).equals(str(attribute, "attributeValue"))) return obj("success", 1);
        }
        return obj("success", 0);
    }

    /** The distinct places (id, name) of the user's stores under idKey/nameKey, of the stores whose parentKey is parent (every store when 0). */
    private List<JsonObject> placesOf(JsonObject user, String parentKey, long parent, String idKey, String nameKey) {
        Map<Long, JsonObject> out = new TreeMap<>();
        for (JsonObject s : master("inbound", "storeList", user))
            if ((parent == 0 || num(s, parentKey) == parent) && num(s, idKey) > 0) out.put(num(s, idKey), obj("id", num(s, idKey), "name", str(s, nameKey)));
        return new ArrayList<>(out.values());
    }

    /** The user's beat plan of pastMonth/pastYear, each planned day moved to the same day of the month of startDate (days that month lacks dropped), as BeatPlan rows to save. */
    private Object copyBeatPlan(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        java.time.YearMonth past = java.time.YearMonth.of((int) num(b, "pastYear"), (int) num(b, "pastMonth")), to = java.time.YearMonth.from(java.time.LocalDate.parse(day(obj("date", str(b, "startDate"))), java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
        JsonObject asked = b.deepCopy();
        asked.addProperty("startDate", past.atDay(1).toString());
        asked.addProperty("endDate", past.atEndOfMonth().toString());
        JsonObject plans = (JsonObject) beatPlan(asked);
        JsonArray out = new JsonArray();
        for (JsonElement e : plans.getAsJsonArray("responseData")) {
            JsonObject store = e.getAsJsonObject();
            JsonArray days = new JsonArray();
            for (JsonObject d : list(store, "beatPlanList")) {
                int dom = Integer.parseInt(day(obj("date", str(d, "planDate"))).substring(6));
                if (dom <= to.lengthOfMonth()) days.add(obj("planDate", to.atDay(dom).toString(), "planId", 0, "planStatus", 0, "action", 1, "status", 1));
            }
            store.add("beatPlanList", days);
            if (days.size() > 0) out.add(store);
        }
        return base(out);
    }

    /** Per month of a store's sales (by the caller and the users reporting to the caller): this year's and last year's value. */
    private double[][] monthlySales(JsonObject user, long project, long store) {
        int year = java.time.LocalDate.now().getYear();
        Set<Long> team = reportees(user);
        team.add(num(user, "userId"));
        double[][] perMonth = new double[2][13];
        for (long u : team) for (JsonObject r : kept("sales/uploadSecondarySaleV2", userById(u), project, obj("startDate", (year - 1) + "0101")))
            if (num(r, "_store") == store && num(r, "markForDelete") != 1 && num(r, "noSaleStatus") != 1) {
                String d = r.get("_day").getAsString();
                perMonth[d.startsWith(String.valueOf(year)) ? 0 : 1][Integer.parseInt(d.substring(4, 6))] += value(r);
            }
        return perMonth;
    }

    /** A store's months so far that the team lead gave a remark on, with the growth (%) of its sales on the same month of last year and the remark, and the action plan and movement given last. */
    private Object tlRemarks(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user), store = num(b, "store_id");
        storeSalesYtd(obj("userId", num(user, "userId"), "projectId", project, "storeId", store));
        double[][] perMonth = monthlySales(user, project, store);
        Map<Long, String> remarks = new HashMap<>();
        JsonObject last = new JsonObject();
        for (JsonObject r : kept("rest/uploadTlRemarksData", user, project, new JsonObject())) if (num(r, "storeId") == store) {
            for (JsonObject m : list(r, "monthlySalesList")) remarks.put(num(m, "monthId"), str(m, "remarks"));
            last = r;
        }
        List<JsonObject> months = new ArrayList<>();
        for (int m = 1; m <= java.time.LocalDate.now().getMonthValue(); m++) if (remarks.get((long) m) != null)
            months.add(obj("monthId", m, "month", java.time.Month.of(m).getDisplayName(java.time.format.TextStyle.SHORT, Locale.US),
                    "percentage", perMonth[1][m] > 0 ? Math.round((perMonth[0][m] - perMonth[1][m]) * 10000 / perMonth[1][m]) / 100.0 : 0, "remarks", remarks.get((long) m)));
        return obj("tlRemarks", obj("tlMonthlySalesData", months, "actionPlan", str(last, "actionPlan"), "movement", str(last, "movement")));
    }

    /** The user's orders of skuId at the store and distributor up to date, with what sales/return/save already took back against each order code. */
    private Object returnableOrders(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        checkRefs(b, user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders(user, project, obj("endDate", day(obj("date", str(b, "date"))))).values()) {
            if (num(o, "storeId") != num(b, "storeId") || num(b, "distributorId") > 0 && num(o, "distributorId") != num(b, "distributorId")) continue;
            for (JsonElement e : o.getAsJsonArray("skus")) if (num(e.getAsJsonObject(), "skuId") == num(b, "skuId")) {
                long back = 0;
                for (JsonObject r : kept("sales/return/save", user, project, new JsonObject())) for (JsonObject l : lines(r, "skus"))
                    if (num(l, "skuId") == num(b, "skuId") && (String.valueOf(num(o, "orderCode")).equals(str(l, "orderCode", "saleOrderCode")) || String.valueOf(num(o, "orderCode")).equals(str(r, "orderCode")))) back += num(l, "quantity", "returnQty");
                out.add(obj("orderCode", String.valueOf(num(o, "orderCode")), "quantity", num(e.getAsJsonObject(), "orderedQty"), "salesReturn", back));
            }
        }
        return obj("statusCode", 200, "status", "SUCCESS", "responseData", out);
    }

    /**
     * The last visit to storeId before date (by the caller and the users reporting to the caller): availability (the SKUs counted
     * in stock against their _norm), back bar (POSM placed against their maxQuantity, the POSM images, whether the campaign was
     * audited), and the last store activity whose name holds "speed rail", "visibility" or "competition", with its answers.
     */
    private Object lastVisit(JsonObject b) throws Refusal {
        JsonObject user = caller(b);
        long project = project(b, user);
        Set<Long> team = reportees(user);
        team.add(num(user, "userId"));
        if (team.stream().noneMatch(u -> find(master("inbound", "storeList", userById(u)), "StoreId", num(b, "storeId")) != null)) throw new Refusal(400, "unknown storeId " + num(b, "storeId"));
        JsonObject range = obj("endDate", day(obj("date", str(b, "date"))));
        Map<String, List<JsonObject>> at = new HashMap<>();
        for (String path : new String[]{"stock/uploadStockV2", "merchandising/popVisitUpload", "merchandising/popImageUpload", "audit/campaignConsumptionAudit", ACTIVITIES})
            for (long u : team) for (JsonObject r : kept(path, userById(u), project, range)) if (num(r, "_store") == num(b, "storeId")) at.computeIfAbsent(path, k -> new ArrayList<>()).add(r);
        String stockDay = lastDay(at.get("stock/uploadStockV2")), popDay = lastDay(at.get("merchandising/popVisitUpload"));
        List<JsonObject> skus = new ArrayList<>(), pops = new ArrayList<>(), images = new ArrayList<>();
        for (JsonObject r : at.getOrDefault("stock/uploadStockV2", List.of())) if (r.get("_day").getAsString().equals(stockDay))
            skus.add(obj("skuName", str(skuOf(num(r, "skuId")), "skuName"), "actualNorms", num(skuOf(num(r, "skuId")), "_norm"), "uploadedNorms", num(r, "quantity")));
        for (JsonObject r : at.getOrDefault("merchandising/popVisitUpload", List.of())) if (r.get("_day").getAsString().equals(popDay)) {
            JsonObject pop = maybe(find(master("inbound", "popList", user), "popId", num(r, "vispop")));
            pops.add(obj("skuName", str(pop, "popName"), "actualNorms", num(pop, "maxQuantity"), "uploadedNorms", num(r, "visquantity")));
        }
        for (JsonObject r : at.getOrDefault("merchandising/popImageUpload", List.of())) if (r.get("_day").getAsString().equals(popDay)) images.add(obj("imagesName", str(r, "imageName", "vispopfile", "fileName"), "imageType", 1));
        boolean audited = false;
        for (JsonObject r : at.getOrDefault("audit/campaignConsumptionAudit", List.of())) audited |= r.get("_day").getAsString().equals(popDay);
        JsonObject out = obj("availabiliyResponse", obj("title", "Availability", "lastDate", stockDay == null ? null : display(stockDay), "skuList", skus),
                "backBarResponse", obj("title", "Back bar", "lastDate", popDay == null ? null : display(popDay), "campaignAuditStatus", audited ? 1 : 0, "images", images, "skuList", pops));
        String[][] parts = {{"speedRailResponse", "speed rail", "brandsList"}, {"permanentVisibilityResponse", "visibility", "elementBrandsList"}, {"competitionActivityResponse", "competition", "elementBrandsList"}};
        for (String[] part : parts) {
            JsonObject last = null, activity = null;
            for (JsonObject r : at.getOrDefault(ACTIVITIES, List.of())) {
                JsonObject a = find(master("marketActivity", "activityList", user), "activityId", num(r, "activityId"));
                if (a != null && String.valueOf(str(a, "activityName")).toLowerCase().contains(part[1]) && num(r, "markForDelete") != 1 && (last == null || num(r, "_id") > num(last, "_id"))) { last = r; activity = a; }
            }
            List<JsonObject> answers = new ArrayList<>();
            for (JsonObject ans : list(last, "answer")) {
                JsonObject q = maybe(find(master("marketActivity", "questionList", user), "questionId", num(ans, "questionId")));
                String text = str(ans, "answerId");
                for (JsonObject o : list(data.getAsJsonObject("marketActivity"), "answerOptionList")) if (num(o, "questionId") == num(q, "questionId") && String.valueOf(num(o, "optionId")).equals(text)) text = str(o, "optionText");
                answers.add(obj("brandName", str(q, "questionName"), "elementsName", text, "activityType", str(activity, "activityName")));
            }
            out.add(part[0], obj("title", activity == null ? part[1] : str(activity, "activityName"), "lastDate", last == null ? null : display(last.get("_day").getAsString()), part[2], answers, "images", List.of()));
        }
        return base(out);
    }

    private static String lastDay(List<JsonObject> rows) {
        String last = null;
        if (rows != null) for (JsonObject r : rows) if (last == null || r.get("_day").getAsString().compareTo(last) > 0) last = r.get("_day").getAsString();
        return last;
    }

    /** A one-page PDF (Helvetica, one line each) of the lines. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL");
        for (String l : lines) text.append(" (").append(l.replaceAll("[()\\\\]", "\\\\$0")).append(") '");
        text.append(" ET");
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> at = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) { at.add(out.length()); out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n"); }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) out.append(String.format(Locale.US, "%010d 00000 n \n", a));
        out.append("trailer\n<</Size ").append(objects.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
