// Stand-in for net.sqlcipher.database.SQLiteException (SQLCipher, whose native library can't load on the JVM): an android.database.sqlite.SQLiteException.
package net.sqlcipher.database;

public class SQLiteException extends android.database.sqlite.SQLiteException {
    public SQLiteException(String message, Throwable cause) { super(message, cause); }
}
