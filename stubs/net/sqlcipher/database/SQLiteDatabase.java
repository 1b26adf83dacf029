// Stand-in for net.sqlcipher.database.SQLiteDatabase (SQLCipher, whose native library can't load on the JVM): wraps android.database.sqlite.SQLiteDatabase; no encryption. SQL errors come out as net.sqlcipher.database.SQLiteException.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) { this.db = db; }

    static SQLiteException wrap(android.database.sqlite.SQLiteException e) {
        return e instanceof SQLiteException ? (SQLiteException) e : new SQLiteException(e.getMessage(), e);
    }

    /** SQLCipher loads its native library here; android.database.sqlite needs nothing. */
    public static void loadLibs(Context context) {}

    public void execSQL(String sql) {
        try { db.execSQL(sql); } catch (android.database.sqlite.SQLiteException e) { throw wrap(e); }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try { return db.rawQuery(sql, selectionArgs); } catch (android.database.sqlite.SQLiteException e) { throw wrap(e); }
    }

    /** SQLCipher's query(sql): a raw query without arguments. */
    public Cursor query(String sql) { return rawQuery(sql, null); }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        try { return db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit); }
        catch (android.database.sqlite.SQLiteException e) { throw wrap(e); }
    }

    public long insert(String table, String nullColumnHack, ContentValues values) { return db.insert(table, nullColumnHack, values); }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        try { return db.insertOrThrow(table, nullColumnHack, values); } catch (android.database.sqlite.SQLiteException e) { throw wrap(e); }
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try { return db.update(table, values, whereClause, whereArgs); } catch (android.database.sqlite.SQLiteException e) { throw wrap(e); }
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        try { return db.delete(table, whereClause, whereArgs); } catch (android.database.sqlite.SQLiteException e) { throw wrap(e); }
    }

    public void beginTransaction() { db.beginTransaction(); }

    public void setTransactionSuccessful() { db.setTransactionSuccessful(); }

    public void endTransaction() { db.endTransaction(); }

    public boolean isOpen() { return db.isOpen(); }

    public void close() { db.close(); }
}
