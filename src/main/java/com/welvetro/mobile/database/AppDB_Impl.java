/*
 * Builds and opens the app's SQLite database through Room. createOpenHelper gives Room a delegate
 * that creates the three tables, stamps the schema identity row and checks existing tables by
 * column name, while onOpen starts the invalidation tracker that watches those same tables. Each
 * DAO accessor makes its DAO once, on first call, and returns that instance on every later call.
 * The table names recur in COLUMNS, the create, drop and clear statements and
 * createInvalidationTracker, so a new table has to be added to every one of them.
 */
package com.welvetro.mobile.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CallbackConnectionCache;
import unnamed.EventDao;
import unnamed.FilterRegistry;

/**
 * Implementation of {@link AppDB}, written by hand in the shape room-compiler gives (the committed
 * DbChannelMethods_Impl and DbEventMethods_Impl are its DAOs for this package). The schema is the
 * program's: channelmaster (12 columns), eventmaster (EventMaster's 17 columns and channelId) and
 * streammaster. Columns the older DAOs don't write have defaults.
 */
public final class AppDB_Impl extends AppDB {
    /**
     * Schema version handed to the delegate, which carries it into the open helper's callback.
     */
    static final int VERSION = 1;
    /**
     * Written into room_master_table when the tables are created and given to RoomOpenHelper as
     * both identity and legacy hash, so a file stamped with another value is refused on open;
     * change it together with the schema.
     */
    static final String IDENTITY_HASH = "5b3f0e2c7d9a41c6b8e1f4a2c3d5e6f7";

    /**
     * Here only pin_protected has a default, so a channel row inserted without it stores 0.
     */
    static final String CREATE_CHANNELMASTER = "CREATE TABLE IF NOT EXISTS `channelmaster` (`channelId` INTEGER NOT NULL, "
            + "`channelNumber` INTEGER NOT NULL, `channelName` TEXT, `iconUrl` TEXT, `catchupMode` INTEGER NOT NULL, "
            + "`subscribed` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `pin_protected` INTEGER NOT NULL DEFAULT 0, "
            + "`playbackUrl` TEXT, `epg_map_id` TEXT, `drm_platform` TEXT, `encryption_url` TEXT, PRIMARY KEY(`channelId`))";
    /**
     * A row inserted without channelId stores -1; the key is EventId alone, so the same EventId on
     * two channels shares one key.
     */
    static final String CREATE_EVENTMASTER = "CREATE TABLE IF NOT EXISTS `eventmaster` (`EventId` INTEGER NOT NULL, "
            + "`channelNumber` INTEGER NOT NULL, `channelId` INTEGER NOT NULL DEFAULT -1, `title` TEXT, `poster` TEXT, "
            + "`scheduled` INTEGER NOT NULL, `shortname` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, "
            + "`eventStart` INTEGER NOT NULL, `eventEnd` INTEGER NOT NULL, `programstart` TEXT, `programend` TEXT, "
            + "`event_rating` TEXT, `drm_platform` TEXT, `event_category` TEXT, `year` TEXT, `event_credits` TEXT, "
            + "PRIMARY KEY(`EventId`))";
    /**
     * Keyed by all three of channelId, streamName and streamCode: channel 5 with stream names "hd"
     * and "sd" is two rows, while a second row with the same three values clashes with the first.
     */
    static final String CREATE_STREAMMASTER = "CREATE TABLE IF NOT EXISTS `streammaster` (`channelId` INTEGER NOT NULL, "
            + "`streamName` TEXT NOT NULL, `streamCode` TEXT NOT NULL, `url` TEXT, `drmLicenseUrl` TEXT, `drmScheme` TEXT, "
            + "PRIMARY KEY(`channelId`, `streamName`, `streamCode`))";

    /**
     * Columns each table must have, read only by onValidateSchema; keep them in step with the
     * CREATE statements above.
     */
    static final Map<String, List<String>> COLUMNS = new HashMap<>();

    static {
        COLUMNS.put("channelmaster", Arrays.asList("channelId", "channelNumber", "channelName", "iconUrl", "catchupMode",
                "subscribed", "favorite", "pin_protected", "playbackUrl", "epg_map_id", "drm_platform", "encryption_url"));
        COLUMNS.put("eventmaster", Arrays.asList("EventId", "channelNumber", "channelId", "title", "poster", "scheduled",
                "shortname", "description", "duration", "eventStart", "eventEnd", "programstart", "programend",
                "event_rating", "drm_platform", "event_category", "year", "event_credits"));
        COLUMNS.put("streammaster", Arrays.asList("channelId", "streamName", "streamCode", "url", "drmLicenseUrl", "drmScheme"));
    }

    /**
     * Volatile so the unlocked null check in each accessor sees an instance another thread has
     * fully built.
     */
    private volatile DbChannelMethods _dbChannelMethods;
    private volatile DbEventMethods _dbEventMethods;
    private volatile CallbackConnectionCache _channelDao;
    private volatile FilterRegistry _streamDao;
    private volatile EventDao _eventDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_CHANNELMASTER);
                db.execSQL(CREATE_EVENTMASTER);
                db.execSQL(CREATE_STREAMMASTER);
                // Room reads back the row with id 42 on every later open to confirm that the file
                // matches this schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `channelmaster`");
                db.execSQL("DROP TABLE IF EXISTS `eventmaster`");
                db.execSQL("DROP TABLE IF EXISTS `streammaster`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeping the open database and starting the tracker here lets the
                // InvalidationTracker see writes to the three watched tables; without it,
                // observers of those tables are not told of changes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Passes when every listed column is present; extra columns and column types are
                // not checked. A channelmaster without encryption_url fails, printing the expected
                // list and what was found; HashMap order decides which failing table is reported.
                for (Map.Entry<String, List<String>> table : COLUMNS.entrySet()) {
                    TableInfo found = TableInfo.read(db, table.getKey());
                    if (!found.columns.keySet().containsAll(table.getValue())) {
                        return new RoomOpenHelper.ValidationResult(false, table.getKey() + "(" + table.getValue()
                                + ").\n Found:\n" + found);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build();
        // The configured factory builds the real helper, and RoomOpenHelper, as its callback, runs
        // the delegate when the file is created or opened.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so the tracker watches just the three named tables.
        final Map<String, String> shadowTablesMap = new HashMap<>(0);
        final Map<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "channelmaster", "eventmaster", "streammaster");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so either every table is emptied or none
            // is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `channelmaster`");
            db.execSQL("DELETE FROM `eventmaster`");
            db.execSQL("DELETE FROM `streammaster`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when a delete throws: the full WAL checkpoint writes the emptied pages
            // back to the main file, and VACUUM then shrinks it, skipped inside an enclosing
            // transaction, where SQLite refuses it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO class to the converter classes it needs; the three DAOs from the other
        // package need none.
        final HashMap<Class<?>, List<Class<?>>> result = new HashMap<>();
        result.put(DbChannelMethods.class, DbChannelMethods_Impl.getRequiredConverters());
        result.put(DbEventMethods.class, DbEventMethods_Impl.getRequiredConverters());
        result.put(CallbackConnectionCache.class, Collections.emptyList());
        result.put(FilterRegistry.class, Collections.emptyList());
        result.put(EventDao.class, Collections.emptyList());
        return result;
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(
            Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so Room adds none between versions.
        return Arrays.asList();
    }

    @Override
    public DbChannelMethods dbChannelMethods() {
        // The fast path returns a built instance without locking; the synchronized recheck makes
        // two threads that both saw null still create only one DbChannelMethods_Impl.
        if (_dbChannelMethods != null) return _dbChannelMethods;
        synchronized (this) {
            if (_dbChannelMethods == null) _dbChannelMethods = new DbChannelMethods_Impl(this);
            return _dbChannelMethods;
        }
    }

    @Override
    public DbEventMethods dbEventMethods() {
        if (_dbEventMethods != null) return _dbEventMethods;
        synchronized (this) {
            if (_dbEventMethods == null) _dbEventMethods = new DbEventMethods_Impl(this);
            return _dbEventMethods;
        }
    }

    /**
     * Same create-once pattern: channelDao hands out a CallbackConnectionCache, streamDao a
     * FilterRegistry and eventDao an EventDao, each built on this database.
     */
    @Override
    public CallbackConnectionCache channelDao() {
        if (_channelDao != null) return _channelDao;
        synchronized (this) {
            if (_channelDao == null) _channelDao = new CallbackConnectionCache(this);
            return _channelDao;
        }
    }

    @Override
    public FilterRegistry streamDao() {
        if (_streamDao != null) return _streamDao;
        synchronized (this) {
            if (_streamDao == null) _streamDao = new FilterRegistry(this);
            return _streamDao;
        }
    }

    @Override
    public EventDao eventDao() {
        if (_eventDao != null) return _eventDao;
        synchronized (this) {
            if (_eventDao == null) _eventDao = new EventDao(this);
            return _eventDao;
        }
    }
}
