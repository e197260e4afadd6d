package unnamed;

import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Room 2.7's DBUtil.performBlocking under the R8 name the channel writes use
 * (DatabaseUtils.execute); see {@link CoroutineUtils#performBlocking}.
 */
public final class DatabaseUtils {
    private DatabaseUtils() {
    }

    public static Object execute(RoomDatabase db, boolean isReadOnly, boolean inTransaction, Function1 block) {
        return CoroutineUtils.performBlocking(db, isReadOnly, inTransaction, block);
    }
}
