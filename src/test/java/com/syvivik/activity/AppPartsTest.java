package com.syvivik.activity;

import static com.syvivik.MainLooper.await;
import static com.syvivik.MainLooper.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;
import com.syvivik.R;
import com.syvivik.activity.kotlin.GenericSummaryDialogAdapter;
import com.syvivik.activity.reports.CampaignReportActivity;
import com.syvivik.adapter.ReferenceImagesListAdapter;
import com.syvivik.adapter.SellInProductRecyclerViewAdapter;
import com.syvivik.adapter.VendorActvityStoreListAdapter;
import com.syvivik.cynovex.activity.OutletSalesDataActivity;
import com.syvivik.cynovex.adapter.BrandSalesDataAdapter;
import com.syvivik.dalsalio.AddCropDialog;
import com.syvivik.database.RMSManager;
import com.syvivik.database.TblEachUnitSale;
import com.syvivik.database.TblMenus;
import com.syvivik.database.dao.TblEachUnitSaleDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblCropDataDao;
import com.syvivik.database.model.SellInParentTransactionModel;
import com.syvivik.database.model.SellInProductTransactionModel;
import com.syvivik.database.model.MarketActivityStoreN;
import com.syvivik.database.model.TblCropData;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Sync;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.OrderSummaryModel;
import com.syvivik.model.StoreDetail;
import com.syvivik.start.DeviceShadows;
import com.syvivik.util.FlutterUtils;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.webservice.apimodel.InboundSyncResponse;
import com.syvivik.webservice.apimodel.marketactivity.SegmentwiseSalesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

/**
 * Parts of the app as their callers use them: the store options of
 * the market-visit group, the Flutter list replies, the report and sale
 * layouts, the vendor rows and the crop picker. User 101 and project 501 of the back-end's master
 * data are stored the way a sync stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // ---- store options (StoreSelectionActivity) ----

    @Test
    public void eachMarketVisitGroupMenuOpensItsScreenFromTheStoresOptions() {
        seed(menu(80, "Outlet Sales"), menu(82, "Sell-in Sale"), menu(85, "D-Star"));
        StoreSelectionActivity stores = storeSelection();
        StoreDetail store = store(stores, 1001);
        Map<Long, OptionDetails> options = new HashMap<>();
        for (OptionDetails option : store.getOptionDetails()) options.put(option.getId(), option);

        Intent sellIn = select(stores, store, options.get(82L));
        assertEquals(SellInSaleActivity.class.getName(), sellIn.getComponent().getClassName());
        assertEquals(1001, sellIn.getIntExtra("SELECTED_STORE_ID", 0));
        assertFalse(Robolectric.buildActivity(SellInSaleActivity.class, sellIn).setup().get().isFinishing());

        Intent sales = select(stores, store, options.get(80L)); // the screen reads its own extra
        assertEquals(OutletSalesDataActivity.class.getName(), sales.getComponent().getClassName());
        assertEquals(1001, sales.getIntExtra("Store_id", 0));

        Intent quote = select(stores, store, new OptionDetails(78, 0, "Quote", false, false, 0, 101, -1)); // listed for Geocycle stores only
        assertEquals(WQFandQuotationActivity.class.getName(), quote.getComponent().getClassName());

        Intent dStar = select(stores, store, options.get(85L)); // a screen of the Flutter module
        assertEquals(FlutterFragmentActivity.class.getName(), dStar.getComponent().getClassName());
        assertEquals("SkuRecommendation", SharedPreferenceUtil.getInstance().getFlutterScreen());
        assertEquals(1001, SharedPreferenceUtil.getInstance().getStoreIDforSkuRecommFlutterModule());
    }

    @Test
    public void aMenuListedForAnotherStoreWhoseIdHoldsThisOnesIsNotOffered() {
        JsonObject sales = menu(80, "Outlet Sales");
        sales.addProperty("MenuStoreList", "11001,15");
        seed(sales);
        for (OptionDetails option : store(storeSelection(), 1001).getOptionDetails()) {
            assertFalse(option.getId() == 80);
        }
    }

    @Test
    public void aStoresRefreshedMenuListKeepsAMenuStoredForAllStoresOfferedToIt() {
        seed(menu(80, "Outlet Sales")); // stored with no store list: offered to every store
        TblMenus sales = new TblMenus(80);
        sales.setProjectId(501);
        sales.setMenuStoreList("1001");
        MarketActivityStoreN lakshmi = new MarketActivityStoreN();
        lakshmi.setStoreId(1001);
        new TblMenusDao().insertUpdate(List.of(sales), true, lakshmi); // as UnplannedFragmentN stores a refreshed store's menus
        boolean offered = false;
        for (OptionDetails option : store(storeSelection(), 1001).getOptionDetails()) {
            offered |= option.getId() == 80;
        }
        assertTrue(offered);
    }

    @Test
    public void modifyOutletOpensWithTheStoresDetails() {
        seed();
        StoreSelectionActivity stores = storeSelection();
        stores.startModifyOutletActivity(store(stores, 1001), "Modify Outlet");
        Activity modify = Robolectric.buildActivity(ModifyOutletActivity.class, shadowOf(stores).getNextStartedActivity()).setup().get();
        assertEquals("Lakshmi General Stores", ((TextView) modify.findViewById(R.id.store_name)).getText().toString());
    }

    // ---- reports ----

    @Test
    public void campaignReportAsksForACampaignFirst() {
        seed();
        CampaignReportActivity report = Robolectric.buildActivity(CampaignReportActivity.class).setup().get();
        report.findViewById(R.id.show_report).performClick();
        assertEquals(context.getString(R.string.select_campaign_first), ShadowToast.getTextOfLatestToast());
    }

    /** fetch_product_details, fetch_reason, fetch_productCategory_details, get_distributor_list. */
    @Test
    public void flutterListRepliesAreJson() {
        seed();
        JsonObject products = JsonParser.parseString(flutter("fetch_product_details", args("store_id", 0, "project_id", 501))).getAsJsonObject();
        assertEquals("Mango Juice", products.getAsJsonArray("productListData").get(0).getAsJsonObject().get("productName").getAsString());
        JsonObject reasons = JsonParser.parseString(flutter("fetch_reason", args("reason_type", 1, "projectId", 501))).getAsJsonObject();
        assertEquals("Owner not available", reasons.getAsJsonArray("reasonList").get(0).getAsJsonObject().get("reasonDescription").getAsString());
        JsonObject categories = JsonParser.parseString(flutter("fetch_productCategory_details", args("projectId", 501))).getAsJsonObject();
        assertEquals(31, categories.getAsJsonArray("productCategoryListData").get(0).getAsJsonObject().get("productCategoryId").getAsInt());
        JsonObject places = JsonParser.parseString(flutter("get_distributor_list", null)).getAsJsonObject();
        assertEquals("Riverside Distributors Bengaluru", places.getAsJsonArray("fetchDistributorWithGPS").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Lakshmi General Stores", places.getAsJsonArray("fetchStoreWithGPS").get(0).getAsJsonObject().get("name").getAsString());
    }

    // ---- sale screens ----

    /** Opened from the menu the screen offers no no-sale Save; from a store, Save follows the ticked box. */
    @Test
    public void noSaleIsSavedOnlyAfterTheBoxIsTicked() {
        seed();
        Intent fromMenu = new Intent(context, EachUnitSaleActivity.class).putExtra("MENU_NAME", "In-store Sale");
        EachUnitSaleActivity noStore = Robolectric.buildActivity(EachUnitSaleActivity.class, fromMenu).setup().get();
        assertFalse(noStore.findViewById(R.id.salesDoneToggleBtn).isShown());
        assertFalse(noStore.findViewById(R.id.saveBtn).isShown());
        EachUnitSaleFromStockActivity fromStock = Robolectric.buildActivity(EachUnitSaleFromStockActivity.class,
                new Intent(fromMenu).setClass(context, EachUnitSaleFromStockActivity.class)).setup().get();
        assertFalse(fromStock.findViewById(R.id.saveBtn).isShown());

        EachUnitSaleActivity sale = Robolectric.buildActivity(EachUnitSaleActivity.class, new Intent(fromMenu)
                .putExtra("SELECTED_STORE_ID", 1001).putExtra("SELECTED_STORE_NAME", "Lakshmi General Stores")).setup().get();
        View box = sale.findViewById(R.id.salesDoneToggleBtn), save = sale.findViewById(R.id.saveBtn);
        assertTrue(box.isShown());
        assertFalse(save.isShown());
        box.performClick();
        assertTrue(save.isShown());
        save.performClick();
        assertEquals(TblEachUnitSale.Sales.NO_SALES_FOR_TODAY, new TblEachUnitSaleDao().fetchImeiForToday(-1, 1001).get(0).getSaleForToday());
    }

    @Test
    public void brandSalesTakeOnlyTheNumberTyped() {
        seed();
        SegmentwiseSalesModel brand = new SegmentwiseSalesModel(21, 1001, 501, "Riverside", "IMFL", -3456);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new BrandSalesDataAdapter(host, new ArrayList<>(Collections.singletonList(brand))));
        host.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        EditText volume = list.findViewById(R.id.et_sales_vol);
        volume.requestFocus();
        for (int key : new int[]{KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_C}) {
            volume.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            volume.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals(5.0, brand.getSalesVolume(), 0);
    }

    @Test
    public void brandSalesTakeALonePointAsNoNumber() {
        seed();
        SegmentwiseSalesModel brand = new SegmentwiseSalesModel(21, 1001, 501, "Riverside", "IMFL", -3456);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new BrandSalesDataAdapter(host, new ArrayList<>(Collections.singletonList(brand))));
        host.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        EditText volume = list.findViewById(R.id.et_sales_vol);
        volume.requestFocus();
        volume.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PERIOD));
        volume.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_PERIOD));
        assertEquals(".", volume.getText().toString());
        assertEquals(0.0, brand.getSalesVolume(), 0);
    }

    /** Agreed volumes 0.1 and 0.2 typed into two sell-in product rows, then the first cleared: the total agreed volume is 0.2. */
    @Test
    public void sellInTotalAgreedVolumeIsTheSumOfTheRowsLeft() {
        MutableLiveData<SellInParentTransactionModel> parent = new MutableLiveData<>();
        parent.setValue(new SellInParentTransactionModel());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        SellInProductRecyclerViewAdapter products = new SellInProductRecyclerViewAdapter(host, parent);
        products.setSellInProductTransactionModelList(new ArrayList<>(Arrays.asList(new SellInProductTransactionModel(), new SellInProductTransactionModel())));
        list.setAdapter(products);
        host.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        EditText first = list.getChildAt(0).findViewById(R.id.agreed_cases_quantity);
        EditText second = list.getChildAt(1).findViewById(R.id.agreed_cases_quantity);
        first.setText("0.1");
        second.setText("0.2");
        first.setText("");
        assertEquals(0.2, parent.getValue().getTotalAgreedVolume(), 0);
    }

    /** An order line priced with three decimals: a key typed into its price is refused and the price stays. */
    @Test
    public void summaryPriceWithThreeDecimalsRefusesAnEdit() {
        seed();
        OrderSummaryModel line = new OrderSummaryModel();
        line.setSkuId(1);
        line.setSkuName("Mango Juice 1L");
        line.setSkuPrice(12.345);
        line.setQuantity(2);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new GenericSummaryDialogAdapter<>(1001, 21, host, 1, true, new ArrayList<>(Collections.singletonList(line)), true, null));
        host.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        EditText price = list.findViewById(R.id.et_priceEdit);
        price.requestFocus();
        price.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
        price.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_5));
        assertEquals("12.345", price.getText().toString());
        assertEquals(12.345, line.getSkuPrice(), 0);
    }

    // ---- reference videos (ReferenceImagesListAdapter) ----

    /** Two reference videos downloaded one after the other: the second is downloaded too. */
    @Test
    @Config(shadows = DeviceShadows.Downloads.class)
    public void aSecondReferenceVideoIsDownloadedAfterTheFirst() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("clip".getBytes());
            exchange.close();
        });
        server.start();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String videos = "http://127.0.0.1:" + server.getAddress().getPort() + "/media/reference/501/7/";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new ReferenceImagesListAdapter(Arrays.asList(videos + "shelf.mp4", videos + "cooler.mp4"), host, false, 0));
        host.setContentView(list);
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reference_adapter_download_button).performClick();
        await(() -> new File(downloads, "shelf.mp4").exists());
        laidOut(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.reference_adapter_download_button).performClick();
        await(() -> new File(downloads, "cooler.mp4").exists());
        server.stop(0);
    }

    // ---- vendor rows and crop picker ----

    @Test
    public void vendorStoreRowOpensItsActivityOptions() {
        seed();
        VendorActivity vendor = Robolectric.buildActivity(VendorActivity.class).setup().get();
        StoreDetail store = new StoreDetail();
        store.setStoreId(1001);
        store.setStoreName("Lakshmi General Stores");
        store.getOptionDetails().add(new OptionDetails(111, 1, "Shelf check", false, true, 0, 1, -1));
        RecyclerView list = vendor.findViewById(R.id.recycler_view_stores);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(new VendorActvityStoreListAdapter(vendor, new ArrayList<>(Collections.singletonList(store))));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewById(R.id.relative_layout_parent).performClick();
        LinearLayout options = list.findViewById(R.id.store_activity_list);
        assertEquals("Shelf check", ((TextView) options.findViewById(R.id.expandedListItem)).getText().toString());
        options.getChildAt(0).performClick();
        assertEquals(CompetitionSelectionActivity.class.getName(), shadowOf(vendor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropPickerListsTheCropsByName() {
        seed();
        TblCropData paddy = new TblCropData();
        paddy.setCropId(1);
        paddy.setCropName("Paddy");
        new TblCropDataDao().insertCropLocal(new ArrayList<>(Collections.singletonList(paddy)));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddCropDialog dialog = new AddCropDialog(host, (crop, quantity) -> { });
        dialog.show();
        AutoCompleteTextView crops = dialog.findViewById(R.id.crop_name_dropdown);
        assertEquals("Paddy", ((TextView) crops.getAdapter().getView(0, null, (ViewGroup) crops.getParent())).getText().toString());
    }

    @Test
    public void cropPickerSavesNoCropWhoseNameWasRetypedAfterThePick() {
        seed();
        TblCropData paddy = new TblCropData();
        paddy.setCropId(1);
        paddy.setCropName("Paddy");
        new TblCropDataDao().insertCropLocal(new ArrayList<>(Collections.singletonList(paddy)));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<TblCropData> saved = new ArrayList<>();
        AddCropDialog dialog = new AddCropDialog(host, (crop, quantity) -> saved.add(crop));
        dialog.show();
        AutoCompleteTextView crops = dialog.findViewById(R.id.crop_name_dropdown);
        crops.showDropDown();
        ShadowLooper.idleMainLooper(); // the drop-down shows its rows
        crops.onCommitCompletion(new CompletionInfo(0, 0, "Paddy")); // the drop-down's row tapped
        assertEquals("Paddy", crops.getText().toString());
        crops.setText("Wheat");
        ((EditText) dialog.findViewById(R.id.et_quantity)).setText("30");
        dialog.findViewById(R.id.tv_add_new_crop).performClick();
        assertTrue(saved.isEmpty());
    }

    // ---- helpers ----

    /** The master data of the back end for user 101, with the extra menus given, stored as a sync stores it. */
    private void seed(JsonObject... menus) {
        try {
            RMSManager.setSqLiteDatabase(null); // the shared connection of the previous test's app
            JsonObject master = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/com/syvivik/backend/masterdata.json")))).getAsJsonObject();
            CurrentUserDetails.setUserId(101);
            CurrentUserDetails.setProjectId(501);
            CurrentUserDetails.setUserName("asha.rao@example.com");
            JsonObject inbound = master.getAsJsonObject("inbound");
            inbound.add("projectList", master.get("projects"));
            for (String list : inbound.keySet()) // as the back end sends them: the rows for user 101
                if (inbound.get(list).isJsonArray())
                    inbound.getAsJsonArray(list).asList().removeIf(row -> row.isJsonObject() && row.getAsJsonObject().has("_users")
                            && !row.getAsJsonObject().getAsJsonArray("_users").contains(new JsonPrimitive(101)));
            JsonArray menuList = inbound.getAsJsonArray("menuList");
            for (JsonObject menu : menus) menuList.add(menu);
            assertTrue(Sync.getInstance().syncAllInboundDataNew(context, new Gson().fromJson(inbound, InboundSyncResponse.class)).isEmpty());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject menu(int id, String name) {
        return JsonParser.parseString("{\"ProjectId\": 501, \"MenuId\": " + id + ", \"MenuName\": \"" + name
                + "\", \"MenuSequence\": " + id + ", \"MenuMandatory\": 0, \"MarketVisitMenu\": 1, \"MenuRequired\": 0, \"status\": 1}").getAsJsonObject();
    }

    /** Market visit, as ReportingTypeActivity opens it for the group's tile 10000. */
    private StoreSelectionActivity storeSelection() {
        Intent intent = new Intent(context, StoreSelectionActivity.class).putExtra("TARGET_ACTIVITY_NAME", "market_visit_activity")
                .putExtra("stores_to_shown", 0);
        StoreSelectionActivity stores = Robolectric.buildActivity(StoreSelectionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return stores;
    }

    private static StoreDetail store(StoreSelectionActivity stores, int storeId) {
        List<StoreDetail> all = new ArrayList<>(stores.getPlannedStoreList());
        all.addAll(stores.getUnplannedStoreList());
        for (StoreDetail store : all) if (store.getStoreId() == storeId) return store;
        throw new AssertionError("store " + storeId + " not listed");
    }

    /** The store's option as StoreListFragment hands it to its screen. */
    private static Intent select(StoreSelectionActivity stores, StoreDetail store, OptionDetails option) {
        assertTrue("option not listed", option != null);
        stores.storeSelected(store.getStoreId(), store.getUserStoreAssignId(), store.getStoreName(), store.getMobileNo(), option, store.getOptionDetails());
        return shadowOf(stores).getNextStartedActivity();
    }

    private static Map<String, Object> args(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    /** The Dart side's call on the app's method channel; its reply. */
    private String flutter(String method, Map<String, Object> arguments) {
        FlutterUtils.getInstance().initFlutterEngine(context);
        List<Object> reply = new ArrayList<>();
        new MethodChannel(FlutterEngineCache.getInstance().get(FlutterUtils.ENGINE_ID).getDartExecutor(), "dev.flutter.example/b2bmodule")
                .invokeMethod(method, arguments, new MethodChannel.Result() {
                    public void success(Object result) { reply.add(result); }
                    public void error(String code, String message, Object details) { reply.add(code + " " + message); }
                    public void notImplemented() { reply.add("not implemented"); }
                });
        ShadowLooper.idleMainLooper();
        assertEquals(method, 1, reply.size());
        return (String) reply.get(0);
    }
}
