package unnamed;

import androidx.room.RoomDatabase;

/**
 * The app's Room database (channelmaster, streammaster, eventmaster) as the workers, the guide and
 * the player reach it through {@link AppDataManager#database}. It is the same database as the
 * com.welvetro.mobile.database package's AppDB, which extends it; AppDB_Impl implements both.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract CallbackConnectionCache channelDao();

    public abstract FilterRegistry streamDao();

    public abstract EventDao eventDao();

    /** The event DAO under the name the guide uses. */
    public EventDao getEntries() {
        return eventDao();
    }
}
