package com.syvivik.activity.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.backend.BackEnd;
import com.syvivik.database.TblStock;
import com.syvivik.database.dao.TblStockDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Sync;
import com.syvivik.util.DateUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/** The Stock Report lays out a row for the store whose stock the sync uploaded. */
@RunWith(RobolectricTestRunner.class)
public class StockReportTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stopBackEnd() {
        BackEnd.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void syncedStockIsListedInLaidOutRows() throws Exception {
        System.setProperty("base_url", BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json")));
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("ravi.kumar@example.com", "Outlet@123", false, context));
        CurrentUserDetails.setProjectId(501);
        TblStock stock = new TblStock(103, 501, 7001, 52, 14, DateUtil.getDateFromString(DateUtil.getFormateStringDate(DateUtil.getCurrntDate())),
                "12.971650,77.594600", 0, 0, 0, DateUtil.getCurrentDateWithTime(), 5f, 0, 0); // Lakshmi General Stores' assignment, Mango Juice 1 L
        new TblStockDao().insertMasterLocal(stock);
        Sync.getInstance().SyncAllOutboundData(context);

        StockReportActivity report = Robolectric.buildActivity(StockReportActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        for (int id : new int[]{R.id.from_date, R.id.to_date})
            report.onSetDate(id, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        report.onOkay(new ArrayList<>(Collections.singletonList(0))); // the store dialog's ALL
        report.findViewById(R.id.show_report).performClick();
        RecyclerView rows = report.findViewById(R.id.stock_report_list);
        for (long end = System.currentTimeMillis() + 10_000; rows.getAdapter() == null; Thread.sleep(20)) {
            assertTrue("no report listed", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getChildCount());
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.store_name)).getText().toString().contains("Lakshmi General Stores"));
    }
}
