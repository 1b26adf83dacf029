package com.syvivik.database;

import static org.junit.Assert.assertThrows;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RMSManagerTest {

    /** A create statement that fails (its table is already there) is reported, not taken for a finished schema. */
    @Test
    public void aFailedCreateReachesTheCaller() {
        SQLiteDatabase db = new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "tables.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase("");
        db.execSQL("create table table_repetitive_actvity(_id integer primary key)");

        assertThrows(SQLiteException.class, () -> RMSManager.createTables(db));
    }
}
