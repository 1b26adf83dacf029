package com.syvivik.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.syvivik.edge.Gac;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /** Gac's helper opens edge.db; onCreate runs RMSManager's whole batch (through its last table) and adds the trigger. */
    @Test
    public void opensEdgeDbWithTheWholeSchema() {
        Cursor c = new RMSManager().execRawQuery("SELECT count(*) FROM sqlite_master WHERE name IN (?,?,?,?,?)",
                new String[]{"tbl_users", "tbl_stores", "table_market_actvity", "tbl_perno_user_kpi", "stock_delete"});
        assertEquals(5, c.getInt(0));
        c.close();
        assertTrue(Gac.getInstance().getDatabasePath(DatabaseHelper.DATABASE_NAME).exists());
    }
}
