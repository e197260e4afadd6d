package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Stand-in for androidx.sqlite's SQLiteStatement (sqlite 2.5 / Room 2.7): a prepared statement
 * with bound arguments. The first step runs it: a query opens a cursor and steps through its rows;
 * any other statement is executed and step returns false. Column indexes start at 0, bind indexes
 * at 1, as in SQLiteStatement.
 */
public final class SqlCursor {
    private final SupportSQLiteDatabase db;
    private final String sql;
    private final ArrayList<Object> args = new ArrayList<>();
    private Cursor cursor;
    private boolean executed;

    SqlCursor(SupportSQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    private boolean isQuery() {
        String head = sql.trim().toUpperCase(Locale.ROOT);
        return head.startsWith("SELECT") || head.startsWith("WITH") || head.startsWith("PRAGMA");
    }

    private void bind(int index, Object value) {
        while (args.size() < index) args.add(null);
        args.set(index - 1, value);
    }

    public void bindLong(int index, long value) {
        bind(index, value);
    }

    public void bindDouble(int index, double value) {
        bind(index, value);
    }

    public void bindText(int index, String value) {
        bind(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        bind(index, value);
    }

    public void bindNull(int index) {
        bind(index, null);
    }

    public void bindBoolean(int index, boolean value) {
        bind(index, value ? 1L : 0L);
    }

    /** Runs the statement on the first call; afterwards moves to the next row of a query. */
    public boolean moveToNext() {
        if (!executed) {
            executed = true;
            if (isQuery()) {
                cursor = db.query(new SimpleSQLiteQuery(sql, args.toArray()));
            } else {
                db.execSQL(sql, args.toArray());
                return false;
            }
        }
        return cursor != null && cursor.moveToNext();
    }

    public boolean step() {
        return moveToNext();
    }

    public long getLong(int column) {
        return cursor.getLong(column);
    }

    public int getInt(int column) {
        return cursor.getInt(column);
    }

    public double getDouble(int column) {
        return cursor.getDouble(column);
    }

    public String getString(int column) {
        return cursor.getString(column);
    }

    public String getText(int column) {
        return getString(column);
    }

    public byte[] getBlob(int column) {
        return cursor.getBlob(column);
    }

    public boolean isNull(int column) {
        return cursor.isNull(column);
    }

    public int getColumnCount() {
        return cursor == null ? 0 : cursor.getColumnCount();
    }

    public String getColumnName(int column) {
        return cursor.getColumnName(column);
    }

    /** Opens the result of a query without moving to its first row, so column names can be read. */
    void open() {
        if (!executed && isQuery()) {
            executed = true;
            cursor = db.query(new SimpleSQLiteQuery(sql, args.toArray()));
        }
    }

    public void close() {
        if (cursor != null) cursor.close();
        cursor = null;
    }
}
