package unnamed;

import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Room 2.7's DBUtil.performBlocking (R8 merged it into CoroutineUtils with other
 * static helpers; the build serves Room 2.6.1): runs a block on a connection of the database,
 * inside a transaction when asked, on the calling thread, and returns the block's result.
 * collectFlow and performQuery are the same call under the other merged names.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static Object performBlocking(RoomDatabase db, boolean isReadOnly, boolean inTransaction, Function1 block) {
        db.assertNotMainThread();
        db.assertNotSuspendingTransaction();
        SqlDatabase connection = new SqlDatabase(db.getOpenHelper().getWritableDatabase());
        if (!inTransaction) {
            return block.invoke(connection);
        }
        db.beginTransaction();
        try {
            Object result = block.invoke(connection);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public static Object collectFlow(RoomDatabase db, boolean isReadOnly, boolean inTransaction, Function1 block) {
        return performBlocking(db, isReadOnly, inTransaction, block);
    }

    public static Object performQuery(RoomDatabase db, boolean isReadOnly, boolean inTransaction, Function1 block) {
        return performBlocking(db, isReadOnly, inTransaction, block);
    }
}
