package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stand-in for androidx.sqlite's SQLiteConnection (sqlite 2.5 / Room 2.7; the build serves Room
 * 2.6.1 and sqlite 2.4.0): one connection to a Room database, here the open
 * SupportSQLiteDatabase of that database. prepare/rawQuery give a statement that runs on step.
 */
public final class SqlDatabase {
    public final SupportSQLiteDatabase db;

    public SqlDatabase(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public SqlCursor rawQuery(String sql) {
        return new SqlCursor(db, sql);
    }

    public SqlCursor prepare(String sql) {
        return rawQuery(sql);
    }

    /** The rows changed by the last INSERT, UPDATE or DELETE on this connection. */
    public int changes() {
        SqlCursor cursor = rawQuery("SELECT changes()");
        try {
            return cursor.moveToNext() ? (int) cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
