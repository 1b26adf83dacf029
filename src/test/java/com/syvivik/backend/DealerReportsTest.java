package com.syvivik.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.PendingOrdersActivity;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Sync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.Calendar;

/** The dealer's Pending Orders report: his earlier order (masterdata.json uploads), picked by its status on the report's own status filter. */
@RunWith(RobolectricTestRunner.class)
public class DealerReportsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        System.setProperty("base_url", BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json")));
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("rohan.mehta@example.com", "Dealer@123", false, context));
        CurrentUserDetails.setProjectId(2);
    }

    @After
    public void stopBackEnd() {
        BackEnd.stop();
        System.clearProperty("base_url");
    }

    /** Ticks the first row of the picker dialog the view opened, then its OK. */
    private static void pickFirst(PendingOrdersActivity screen, int field) {
        screen.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView rows = picker.findViewById(R.id.recycler_view_dialog);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(field == R.id.btnSelectStatus ? 2 : 0).findViewById(R.id.rb_select).performClick(); // status 2: Partially Dispatched
        picker.findViewById(R.id.ok_action).performClick();
    }

    @Test
    public void partlyDeliveredOrderIsListedUnderPartiallyDispatched() throws Exception {
        PendingOrdersActivity screen = Robolectric.buildActivity(PendingOrdersActivity.class).setup().get();
        Calendar day = Calendar.getInstance();
        screen.onSetDate(R.id.to_date, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        day.add(Calendar.DAY_OF_MONTH, -5);
        screen.onSetDate(R.id.from_date, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        pickFirst(screen, R.id.btnSelectCustomer);
        pickFirst(screen, R.id.btnSelectStatus);
        assertEquals("Partially Dispatched", ((TextView) screen.findViewById(R.id.btnSelectStatus)).getText().toString());
        screen.findViewById(R.id.btnFetchPendingOrders).performClick();
        RecyclerView orders = screen.findViewById(R.id.rlPendingOrderList);
        for (long end = System.currentTimeMillis() + 10_000; orders.getAdapter() == null; Thread.sleep(20)) {
            assertTrue("no order listed", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        orders.measure(0, 0);
        orders.layout(0, 0, 1080, 1920);
        assertEquals(1, orders.getAdapter().getItemCount());
        assertEquals("900011", ((TextView) orders.getChildAt(0).findViewById(R.id.so_code)).getText().toString());
    }
}
