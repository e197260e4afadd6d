package unnamed;

import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for static helpers R8 merged under the name CoroutineUtils. Room 2.7's
 * DBUtil.performBlocking (the build serves Room 2.6.1): runs a block on a connection of the
 * database, inside a transaction when asked, on the calling thread, and returns the block's result;
 * collectFlow and performQuery are the same call under the other merged names. warn is media3's
 * Log.w. skip is Thrift's TProtocolUtil.skip (the same as ProtocolUtils.skip).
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

    /** media3's Log.w. */
    public static void warn(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void skip(RpcProtocol in, byte type) throws org.apache.thrift.TException {
        ProtocolUtils.skip(in, type);
    }
}
