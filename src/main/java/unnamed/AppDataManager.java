package unnamed;

import com.welvetro.mobile.database.DbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's data store: the one Room database (built by DbManager, file "welvetro") as
 * {@link AppDatabase}, and the channel, stream and event look-ups the player and the downloads use.
 */
public final class AppDataManager {
    public static final AppDataManager INSTANCE = new AppDataManager();
    public static final AppDataManager instance = INSTANCE;
    public static final AppDatabase database = DbManager.getDatabase();

    private AppDataManager() {
    }

    /** True when no stream of that name and code is stored for the channel yet. */
    public static boolean shouldInsertStream(String streamName, String streamCode, int channelId) {
        Object count = CoroutineUtils.performBlocking(database, true, false, connection -> {
            SqlCursor cursor = ((SqlDatabase) connection)
                    .prepare("SELECT count(*) FROM streammaster WHERE channelId=? AND streamName=? AND streamCode=?");
            try {
                cursor.bindLong(1, channelId);
                cursor.bindText(2, streamName);
                cursor.bindText(3, streamCode);
                return cursor.moveToNext() ? (int) cursor.getLong(0) : 0;
            } finally {
                cursor.close();
            }
        });
        return ((Integer) count) == 0;
    }

    /** The same check with the arguments in the order the older download passes them. */
    public static boolean shouldInsertStream(int channelId, String streamType, String profile) {
        return shouldInsertStream(streamType, profile, channelId);
    }

    /** Empties the channel, event and stream tables. */
    public static void clearData() {
        CoroutineUtils.performBlocking(database, false, true, new DatabaseQueryFunction(2));
        CoroutineUtils.performBlocking(database, false, true, new DatabaseQueryFunction(11));
        CoroutineUtils.performBlocking(database, false, true, new DatabaseQueryFunction(12));
    }

    /** Drops what a previous login stored, before a new login. */
    public static void clearCache() {
        clearData();
    }

    /** The older download's name for starting over: the stored data is dropped. */
    public static void reset() {
        clearData();
    }

    /** The channel's programmes on the day of timeMs (local midnight to midnight). */
    public static List<ProgramEvent> getEvents(int channelId, long timeMs) {
        return database.eventDao().getEvents(channelId, DbManager.getStartTime(timeMs), DbManager.getEndTime(timeMs));
    }

    @SuppressWarnings("unchecked")
    private static List<ChannelMaster> channels(int query) {
        return (List<ChannelMaster>) CoroutineUtils.performBlocking(database.channelDao().database, true, false,
                new DatabaseQueryFunction(query));
    }

    public static List<ChannelMaster> getAllChannels() {
        return channels(8);
    }

    public static List<ChannelMaster> getSubscribedChannels() {
        return channels(6);
    }

    public static List<ChannelMaster> getFavoriteChannels() {
        return channels(4);
    }

    /** Subscribed channels that offer catch-up, by number. */
    public static List<ChannelMaster> getCatchUpChannels() {
        List<ChannelMaster> catchUp = new ArrayList<>();
        for (ChannelMaster channel : getSubscribedChannels()) {
            if (channel.catchupMode) catchUp.add(channel);
        }
        return catchUp;
    }

    /** The channel watched last (saved as EPG_LAST_CHANNEL), when it is stored. */
    public static List<ChannelMaster> getRecentChannels() {
        List<ChannelMaster> recent = new ArrayList<>();
        ChannelMaster last = findChannel(AppPreferences.instance.preferences.getInt("EPG_LAST_CHANNEL", -1));
        if (last != null) recent.add(last);
        return recent;
    }

    /** The stored channel with this id, or null. */
    public static ChannelMaster findChannel(int channelId) {
        for (ChannelMaster channel : getAllChannels()) {
            if (channel.channelId == channelId) return channel;
        }
        return null;
    }
}
