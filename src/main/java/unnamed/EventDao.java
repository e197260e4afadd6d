/*
 * Stores guide programmes in the eventmaster table and reads back one channel's programmes for a
 * time window. Both methods hand a block to CoroutineUtils.performBlocking that prepares one of
 * the two SQL strings on the connection it is given. insert binds each ProgramEvent's eighteen
 * fields in the order of the INSERT column list. getEvents binds the channel and the window, looks
 * up column positions by name, and copies each row into a new ProgramEvent. The database and db
 * fields are the same AppDatabase.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The event DAO of {@link AppDatabase} (the generated one for the eventmaster table): stores the
 * guide's programmes and reads one channel's programmes for a time span. The guide runs its own
 * query ({@link DatabaseQueryFunction} 10) on {@link #db}, the workers theirs on {@link #database}.
 */
public class EventDao {
    /**
     * The eighteen placeholders follow the column list, and the bind indexes in insert rely on
     * that order, so a new column means changing both the string and the binds.
     */
    static final String INSERT = "INSERT OR REPLACE INTO `eventmaster` (`EventId`,`channelNumber`,`channelId`,`title`,"
            + "`poster`,`scheduled`,`shortname`,`description`,`duration`,`eventStart`,`eventEnd`,`programstart`,"
            + "`programend`,`event_rating`,`drm_platform`,`event_category`,`year`,`event_credits`) "
            + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * This is an overlap test, not containment: a programme from 9:00 to 11:00 is returned for a
     * window from 10:00 to 12:00 because it ends after the window starts and starts before it
     * ends.
     */
    static final String SELECT_SPAN = "SELECT * FROM eventmaster WHERE channelId=? AND eventEnd>? AND eventStart<? "
            + "ORDER BY eventStart ASC";

    public final AppDatabase database;
    /** The same database, under the name the guide reads. */
    public final AppDatabase db;

    /**
     * Both fields get the same reference, so queries on either name reach the same database.
     */
    public EventDao(AppDatabase database) {
        this.database = database;
        this.db = database;
    }

    /** Stores the events in one transaction; an event with a stored id replaces it. */
    public void insert(List<ProgramEvent> events) {
        CoroutineUtils.performBlocking(database, false, true, connection -> {
            for (ProgramEvent event : events) {
                // Each event gets its own prepared statement, and the finally block closes it even
                // when a bind or step throws.
                SqlCursor statement = ((SqlDatabase) connection).prepare(INSERT);
                try {
                    statement.bindLong(1, event.eventId);
                    statement.bindLong(2, event.channelNumber);
                    statement.bindLong(3, event.channelId);
                    statement.bindText(4, event.title);
                    statement.bindText(5, event.poster);
                    // The flag is written through bindBoolean, and getEvents turns it back into
                    // true for any nonzero stored value.
                    statement.bindBoolean(6, event.scheduled);
                    statement.bindText(7, event.shortName);
                    statement.bindText(8, event.description);
                    // For events from EpgResultTask this is the length in whole minutes, so a
                    // 90-minute programme stores 90.
                    statement.bindLong(9, event.duration);
                    statement.bindLong(10, event.startTime);
                    statement.bindLong(11, event.endTime);
                    statement.bindText(12, event.programStart);
                    statement.bindText(13, event.programEnd);
                    statement.bindText(14, event.eventRating);
                    statement.bindText(15, event.getDrm_platform());
                    statement.bindText(16, event.eventCategory);
                    statement.bindText(17, event.getYear());
                    statement.bindText(18, event.eventCredits);
                    statement.step();
                } finally {
                    statement.close();
                }
            }
            // The block has no result, and insert discards whatever performBlocking returns.
            return null;
        });
    }

    /** The channel's events that overlap [from, to), earliest first. */
    @SuppressWarnings("unchecked")
    public List<ProgramEvent> getEvents(int channelId, long from, long to) {
        return (List<ProgramEvent>) CoroutineUtils.performBlocking(database, true, false, connection -> {
            SqlCursor cursor = ((SqlDatabase) connection).prepare(SELECT_SPAN);
            ArrayList<ProgramEvent> events = new ArrayList<>();
            try {
                cursor.bindLong(1, channelId);
                cursor.bindLong(2, from);
                cursor.bindLong(3, to);
                // Column positions are resolved once, before the row loop, so a row costs no name
                // lookups.
                int eventId = i7.h(cursor, "EventId");
                int channelNumber = i7.h(cursor, "channelNumber");
                int channel = i7.h(cursor, "channelId");
                int title = i7.h(cursor, "title");
                int poster = i7.h(cursor, "poster");
                int scheduled = i7.h(cursor, "scheduled");
                int shortName = i7.h(cursor, "shortname");
                int description = i7.h(cursor, "description");
                int duration = i7.h(cursor, "duration");
                int start = i7.h(cursor, "eventStart");
                int end = i7.h(cursor, "eventEnd");
                int programStart = i7.h(cursor, "programstart");
                int programEnd = i7.h(cursor, "programend");
                int rating = i7.h(cursor, "event_rating");
                int drmPlatform = i7.h(cursor, "drm_platform");
                int category = i7.h(cursor, "event_category");
                int year = i7.h(cursor, "year");
                int credits = i7.h(cursor, "event_credits");
                while (cursor.moveToNext()) {
                    ProgramEvent event = new ProgramEvent();
                    // Ids and numbers are read as longs and narrowed to int, so a stored value
                    // outside the int range would wrap.
                    event.eventId = (int) cursor.getLong(eventId);
                    event.channelNumber = (int) cursor.getLong(channelNumber);
                    event.channelId = (int) cursor.getLong(channel);
                    // text keeps SQL NULL as Java null rather than turning it into an empty
                    // string.
                    event.title = text(cursor, title);
                    event.poster = text(cursor, poster);
                    event.scheduled = cursor.getLong(scheduled) != 0;
                    event.shortName = text(cursor, shortName);
                    event.description = text(cursor, description);
                    event.duration = (int) cursor.getLong(duration);
                    event.startTime = cursor.getLong(start);
                    event.endTime = cursor.getLong(end);
                    event.programStart = text(cursor, programStart);
                    event.programEnd = text(cursor, programEnd);
                    event.eventRating = text(cursor, rating);
                    event.setDrm_platform(text(cursor, drmPlatform));
                    event.eventCategory = text(cursor, category);
                    event.setYear(text(cursor, year));
                    event.eventCredits = text(cursor, credits);
                    events.add(event);
                }
            } finally {
                // The cursor is closed even when mapping a row throws, and the exception still
                // propagates.
                cursor.close();
            }
            // With no matching rows the list is empty, not null.
            return events;
        });
    }

    private static String text(SqlCursor cursor, int column) {
        return cursor.isNull(column) ? null : cursor.getString(column);
    }
}
