package unnamed;

/**
 * Stand-in for androidx.sqlite 2.5's SQLiteStatement (the served sqlite 2.4 has only
 * SupportSQLiteStatement): bind the arguments, step through the rows, read the columns.
 */
public interface SqlStatement extends AutoCloseable {
    void bindBlob(byte[] bytes, int index);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);

    void clearBindings();

    @Override
    void close();

    byte[] getBlob(int index);

    int getColumnCount();

    String getColumnName(int index);

    long getLong(int index);

    String getString(int index);

    boolean isClosed();

    boolean isNull(int index);

    void reset();

    boolean step();
}
