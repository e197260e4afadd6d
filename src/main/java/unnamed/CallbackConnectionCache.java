package unnamed;

/**
 * The channel DAO of {@link AppDatabase} (the generated ChannelDao_Impl, which R8 merged under
 * this name): it holds the database the channelmaster reads and writes run on. The writes are
 * {@link DaoCallable}, the reads {@link DatabaseQueryFunction}, both run through
 * CoroutineUtils.performBlocking / DatabaseUtils.execute on {@link #database}.
 */
public class CallbackConnectionCache {
    /** The database, under the name the channel writes read. */
    public final AppDatabase target;
    /** The same database, under the name the workers read. */
    public final AppDatabase database;

    public CallbackConnectionCache(AppDatabase database) {
        this.target = database;
        this.database = database;
    }
}
