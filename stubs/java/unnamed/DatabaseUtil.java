package unnamed;

import androidx.room.RoomDatabase;

/** Stand-in for Room's DBUtil.performBlocking: runs a query in the database, in a transaction if asked. */
public final class DatabaseUtil {
    private DatabaseUtil() {
    }

    public static Object runQuery(RoomDatabase database, boolean readOnly, boolean inTransaction, QueryFunction query) {
        if (!inTransaction) {
            return query.apply(database);
        }
        database.beginTransaction();
        try {
            Object result = query.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
