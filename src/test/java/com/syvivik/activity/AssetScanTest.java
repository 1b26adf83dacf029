package com.syvivik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.CaptureManager;
import com.syvivik.R;
import com.syvivik.backend.BackEnd;
import com.syvivik.database.marketactivitydao.TblAssetAssignPendingDao;
import com.syvivik.database.marketactivitydao.TblAssetOutletDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Sync;
import com.syvivik.start.AppStart;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityInboundSyncResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

/** The asset assignment job: a QR code scanned on AddAssetActivity, saved, and the assignment sent to the back-end replacement. */
@RunWith(RobolectricTestRunner.class)
public class AssetScanTest {
    private static final String RAVI = "ravi.kumar@example.com";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        String url = BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json"));
        System.setProperty("base_url", url);
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(RAVI, "Outlet@123", false, context));
        CurrentUserDetails.setProjectId(501);
        // the asset master (asset 151 at Fresh Mart, 1002), stored as the app stores the market-activity data
        Sync.getInstance().saveGetActivityData(new Gson().fromJson(AppStart.activityData(url), MarketActivityInboundSyncResponse.class), CurrentUserDetails.getUserId(), RAVI);
    }

    @After
    public void stopBackEnd() {
        BackEnd.stop();
        System.clearProperty("base_url");
    }

    /** What zxing's capture screen returns when its camera sees a QR code. */
    private static Intent scanned(String code) {
        return CaptureManager.resultIntent(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null), null);
    }

    @Test
    public void scannedAssetOfAnotherOutletMovesToThisOneAndItsAssignmentIsSent() throws Exception {
        AddAssetActivity add = Robolectric.buildActivity(AddAssetActivity.class,
                new Intent(context, AddAssetActivity.class).putExtra("SELECTED_STORE_ID", 1001)).setup().get();
        add.findViewById(R.id.activity_add_asset_scan_qrc_btn).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        shadowOf(add).receiveResult(scan.intent, Activity.RESULT_OK, scanned("AST-999"));
        add.findViewById(R.id.activity_add_asset_save_btn).performClick();
        assertEquals("No asset found for this QR code.", ShadowToast.getTextOfLatestToast());

        shadowOf(add).receiveResult(scan.intent, Activity.RESULT_OK, scanned("AST-151-FRESHMART"));
        assertEquals("AST-151-FRESHMART", ((TextView) add.findViewById(R.id.activity_add_asset_qrc_tv)).getText().toString());
        add.findViewById(R.id.activity_add_asset_save_btn).performClick();
        assertEquals("Asset added to this outlet.", ShadowToast.getTextOfLatestToast());
        assertEquals(1001, new TblAssetOutletDao().fetchOutletByAssetId(151).getStoreId());
        TblAssetAssignPendingDao pending = new TblAssetAssignPendingDao();
        for (long end = System.currentTimeMillis() + 10_000; !pending.fetchPendingAssets().isEmpty(); Thread.sleep(20)) { // the back end accepts it
            assertTrue("the assignment was not accepted", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
