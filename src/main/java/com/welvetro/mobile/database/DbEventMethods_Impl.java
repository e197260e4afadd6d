/*
 * Stores and reads programme-guide events in the `eventmaster` table of a Room database,
 * implementing the `DbEventMethods` interface. Writes go through a reusable insert adapter and a
 * shared delete statement, each run inside a transaction on the one `RoomDatabase` held by the
 * instance. Reads follow the same cycle: acquire a pooled query, bind arguments, open a cursor,
 * turn each row into an `EventMaster`, then close the cursor and release the query in a `finally`
 * block. The fixed queries look columns up strictly. The caller-supplied query in `getTestEvent`
 * uses a lenient row converter, so it can select only some columns.
 */
package com.welvetro.mobile.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method runs blocking on the calling thread against `__db`. The insert adapter and the
 * delete statement are built once in the constructor and reused on every call.
 */
@SuppressWarnings("unchecked")
public final class DbEventMethods_Impl implements DbEventMethods {
  /**
   * Database that all statements and transactions here run on. The adapter and the shared
   * statement below are tied to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Turns `EventMaster` objects into rows using the parameter order defined in its `createQuery`.
   */
  private final EntityInsertionAdapter<EventMaster> __insertionAdapterOfEventMaster;

  /**
   * Compiled once and reused across calls. Callers acquire it, and it must be released after use
   * so the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  public DbEventMethods_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The 17 `?` placeholders in the query below are positional, so `bind` must fill index 1 to 17
    // in exactly the column order listed. Adding a column means changing both places.
    this.__insertionAdapterOfEventMaster = new EntityInsertionAdapter<EventMaster>(__db) {
      @Override
      public String createQuery() {
        // With `OR REPLACE`, a new row that clashes with an existing row on a primary or unique
        // key replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `EventMaster` (`EventId`,`channelNumber`,`title`,`poster`,`scheduled`,`shortname`,`description`,`duration`,`eventStart`,`eventEnd`,`programstart`,`programend`,`event_rating`,`drm_platform`,`event_category`,`year`,`event_credits`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventMaster value) {
        // Index 1 is `EventId` and index 2 is `channelNumber`, matching the first two columns of
        // the insert list.
        stmt.bindLong(1, value.getEventId());
        stmt.bindLong(2, value.getChannelNumber());
        // Each nullable `String` field is written as SQL NULL when it is null, and as text
        // otherwise. The readers below reverse this by checking `isNull` first.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getPoster() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPoster());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0. The readers treat any non-zero value as `true`, so a
        // stored 1 comes back as `true`.
        _tmp = value.isScheduled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getShortname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShortname());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        // `duration` is an int, while `eventStart` and `eventEnd` are longs. The readers use
        // `getInt` and `getLong` to match.
        stmt.bindLong(8, value.getDuration());
        stmt.bindLong(9, value.getEventStart());
        stmt.bindLong(10, value.getEventEnd());
        if (value.getProgramstart() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProgramstart());
        }
        if (value.getProgramend() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProgramend());
        }
        if (value.getEvent_rating() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEvent_rating());
        }
        if (value.getDrm_platform() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDrm_platform());
        }
        if (value.getEvent_category() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEvent_category());
        }
        if (value.getYear() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getYear());
        }
        if (value.getEvent_credits() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEvent_credits());
        }
      }
    };
    // Shared statement with no arguments, so one compiled instance can be reused for every
    // `deleteData` call.
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No `WHERE` clause, so this empties the whole table for all channels.
        final String _query = "DELETE FROM eventmaster";
        return _query;
      }
    };
  }

  @Override
  public void addData(final EventMaster... eventMaster) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All events in the varargs array are written in one transaction. If inserting the second of
    // three throws, `setTransactionSuccessful` is skipped and `endTransaction` rolls back the
    // first as well, so none are saved.
    __db.beginTransaction();
    try {
      // An empty array inserts nothing and commits an empty transaction.
      __insertionAdapterOfEventMaster.insert(eventMaster);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released after the
    // transaction ends, in the `finally` block, so it goes back for reuse even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteData.release(_stmt);
    }
  }

  @Override
  public List<EventMaster> getEvents(final int channelNumber) {
    // Returns every event of one channel in the order SQLite yields them, since the query has no
    // `ORDER BY`.
    final String _sql = "SELECT * FROM eventmaster WHERE channelNumber=?";
    // Takes a pooled query object sized for one argument. It must be released in the `finally`
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelNumber);
    __db.assertNotSuspendingTransaction();
    // Opens a cursor with no copying of results and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. The strict lookup throws if
      // `SELECT *` lacks any entity column, for example after a schema change without a matching
      // entity change.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "EventId");
      final int _cursorIndexOfChannelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNumber");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
      final int _cursorIndexOfScheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled");
      final int _cursorIndexOfShortname = CursorUtil.getColumnIndexOrThrow(_cursor, "shortname");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfEventStart = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStart");
      final int _cursorIndexOfEventEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEnd");
      final int _cursorIndexOfProgramstart = CursorUtil.getColumnIndexOrThrow(_cursor, "programstart");
      final int _cursorIndexOfProgramend = CursorUtil.getColumnIndexOrThrow(_cursor, "programend");
      final int _cursorIndexOfEventRating = CursorUtil.getColumnIndexOrThrow(_cursor, "event_rating");
      final int _cursorIndexOfDrmPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_platform");
      final int _cursorIndexOfEventCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "event_category");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfEventCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "event_credits");
      // Pre-sizes the list to the row count. A channel with no events returns an empty list, never
      // null.
      final List<EventMaster> _result = new ArrayList<EventMaster>(_cursor.getCount());
      // Builds one new `EventMaster` per row. Fields set through setters are copied from the
      // current cursor row.
      while(_cursor.moveToNext()) {
        final EventMaster _item;
        _item = new EventMaster();
        _item.setEventId(_cursor.getInt(_cursorIndexOfEventId));
        _item.setChannelNumber(_cursor.getInt(_cursorIndexOfChannelNumber));
        final String _tmpTitle;
        // An SQL NULL is kept as a Java null instead of being read through `getString`.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpPoster;
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _tmpPoster = null;
        } else {
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        }
        _item.setPoster(_tmpPoster);
        final boolean _tmpScheduled;
        final int _tmp;
        // Reads the stored 1/0 back as a boolean: non-zero means `true`.
        _tmp = _cursor.getInt(_cursorIndexOfScheduled);
        _tmpScheduled = _tmp != 0;
        _item.setScheduled(_tmpScheduled);
        final String _tmpShortname;
        if (_cursor.isNull(_cursorIndexOfShortname)) {
          _tmpShortname = null;
        } else {
          _tmpShortname = _cursor.getString(_cursorIndexOfShortname);
        }
        _item.setShortname(_tmpShortname);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setEventStart(_cursor.getLong(_cursorIndexOfEventStart));
        _item.setEventEnd(_cursor.getLong(_cursorIndexOfEventEnd));
        final String _tmpProgramstart;
        if (_cursor.isNull(_cursorIndexOfProgramstart)) {
          _tmpProgramstart = null;
        } else {
          _tmpProgramstart = _cursor.getString(_cursorIndexOfProgramstart);
        }
        _item.setProgramstart(_tmpProgramstart);
        final String _tmpProgramend;
        if (_cursor.isNull(_cursorIndexOfProgramend)) {
          _tmpProgramend = null;
        } else {
          _tmpProgramend = _cursor.getString(_cursorIndexOfProgramend);
        }
        _item.setProgramend(_tmpProgramend);
        final String _tmpEventRating;
        if (_cursor.isNull(_cursorIndexOfEventRating)) {
          _tmpEventRating = null;
        } else {
          _tmpEventRating = _cursor.getString(_cursorIndexOfEventRating);
        }
        _item.setEvent_rating(_tmpEventRating);
        final String _tmpDrmPlatform;
        if (_cursor.isNull(_cursorIndexOfDrmPlatform)) {
          _tmpDrmPlatform = null;
        } else {
          _tmpDrmPlatform = _cursor.getString(_cursorIndexOfDrmPlatform);
        }
        _item.setDrm_platform(_tmpDrmPlatform);
        final String _tmpEventCategory;
        if (_cursor.isNull(_cursorIndexOfEventCategory)) {
          _tmpEventCategory = null;
        } else {
          _tmpEventCategory = _cursor.getString(_cursorIndexOfEventCategory);
        }
        _item.setEvent_category(_tmpEventCategory);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _item.setYear(_tmpYear);
        final String _tmpEventCredits;
        if (_cursor.isNull(_cursorIndexOfEventCredits)) {
          _tmpEventCredits = null;
        } else {
          _tmpEventCredits = _cursor.getString(_cursorIndexOfEventCredits);
        }
        _item.setEvent_credits(_tmpEventCredits);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool. This runs on both the
      // return and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EventMaster> getEvents(final int channelNumber, final String startDate) {
    // A row matches when its channel equals the first argument and either `programstart` or
    // `programend` matches the pattern. Both LIKE arguments receive the same `startDate` value.
    final String _sql = "SELECT * FROM eventmaster WHERE channelNumber=? and (programstart like ? or programend like ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelNumber);
    _argIndex = 2;
    // A null `startDate` binds NULL. `LIKE NULL` is never true, so the result is then an empty
    // list.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The value is bound unchanged as the LIKE pattern, so any `%` wildcard must already be part
      // of `startDate`. LIKE in SQLite ignores ASCII letter case.
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Row mapping is the same as in the one-argument `getEvents`. The two must be kept in step
      // when columns change.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "EventId");
      final int _cursorIndexOfChannelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNumber");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
      final int _cursorIndexOfScheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled");
      final int _cursorIndexOfShortname = CursorUtil.getColumnIndexOrThrow(_cursor, "shortname");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfEventStart = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStart");
      final int _cursorIndexOfEventEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEnd");
      final int _cursorIndexOfProgramstart = CursorUtil.getColumnIndexOrThrow(_cursor, "programstart");
      final int _cursorIndexOfProgramend = CursorUtil.getColumnIndexOrThrow(_cursor, "programend");
      final int _cursorIndexOfEventRating = CursorUtil.getColumnIndexOrThrow(_cursor, "event_rating");
      final int _cursorIndexOfDrmPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_platform");
      final int _cursorIndexOfEventCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "event_category");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfEventCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "event_credits");
      final List<EventMaster> _result = new ArrayList<EventMaster>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventMaster _item;
        _item = new EventMaster();
        _item.setEventId(_cursor.getInt(_cursorIndexOfEventId));
        _item.setChannelNumber(_cursor.getInt(_cursorIndexOfChannelNumber));
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpPoster;
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _tmpPoster = null;
        } else {
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        }
        _item.setPoster(_tmpPoster);
        final boolean _tmpScheduled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfScheduled);
        _tmpScheduled = _tmp != 0;
        _item.setScheduled(_tmpScheduled);
        final String _tmpShortname;
        if (_cursor.isNull(_cursorIndexOfShortname)) {
          _tmpShortname = null;
        } else {
          _tmpShortname = _cursor.getString(_cursorIndexOfShortname);
        }
        _item.setShortname(_tmpShortname);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setEventStart(_cursor.getLong(_cursorIndexOfEventStart));
        _item.setEventEnd(_cursor.getLong(_cursorIndexOfEventEnd));
        final String _tmpProgramstart;
        if (_cursor.isNull(_cursorIndexOfProgramstart)) {
          _tmpProgramstart = null;
        } else {
          _tmpProgramstart = _cursor.getString(_cursorIndexOfProgramstart);
        }
        _item.setProgramstart(_tmpProgramstart);
        final String _tmpProgramend;
        if (_cursor.isNull(_cursorIndexOfProgramend)) {
          _tmpProgramend = null;
        } else {
          _tmpProgramend = _cursor.getString(_cursorIndexOfProgramend);
        }
        _item.setProgramend(_tmpProgramend);
        final String _tmpEventRating;
        if (_cursor.isNull(_cursorIndexOfEventRating)) {
          _tmpEventRating = null;
        } else {
          _tmpEventRating = _cursor.getString(_cursorIndexOfEventRating);
        }
        _item.setEvent_rating(_tmpEventRating);
        final String _tmpDrmPlatform;
        if (_cursor.isNull(_cursorIndexOfDrmPlatform)) {
          _tmpDrmPlatform = null;
        } else {
          _tmpDrmPlatform = _cursor.getString(_cursorIndexOfDrmPlatform);
        }
        _item.setDrm_platform(_tmpDrmPlatform);
        final String _tmpEventCategory;
        if (_cursor.isNull(_cursorIndexOfEventCategory)) {
          _tmpEventCategory = null;
        } else {
          _tmpEventCategory = _cursor.getString(_cursorIndexOfEventCategory);
        }
        _item.setEvent_category(_tmpEventCategory);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _item.setYear(_tmpYear);
        final String _tmpEventCredits;
        if (_cursor.isNull(_cursorIndexOfEventCredits)) {
          _tmpEventCredits = null;
        } else {
          _tmpEventCredits = _cursor.getString(_cursorIndexOfEventCredits);
        }
        _item.setEvent_credits(_tmpEventCredits);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getMaxStartTime(final int channelNumber) {
    // An aggregate without `GROUP BY` returns exactly one row, holding NULL when the channel has
    // no events.
    final String _sql = "SELECT max(eventStart) FROM eventmaster WHERE channelNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // The `else` branch returns 0 only if the cursor has no row at all. For a channel with no
      // events, the single NULL row is read through `getLong`.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getMaxStartTime() {
    // Same as the overload above, but across all channels.
    final String _sql = "SELECT max(eventStart) FROM eventmaster";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getMinStartTime() {
    // Earliest `eventStart` in the table. Together with `getMaxStartTime` it gives the span of
    // stored events.
    final String _sql = "SELECT min(eventStart) FROM eventmaster";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EventMaster> getTestEvent(final SupportSQLiteQuery query) {
    // The query is supplied and owned by the caller, so it is neither acquired nor released here.
    // Only the cursor is closed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<EventMaster> _result = new ArrayList<EventMaster>(_cursor.getCount());
      while (_cursor.moveToNext()) {
          // Uses the lenient converter, so the caller's query may select any subset of columns.
          _result.add(__entityCursorConverterComWelvetroMobileDatabaseEventMaster(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list, because every entity column maps directly to an int, long, boolean or
   * `String` without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Unlike the strict lookups above, `getColumnIndex` gives -1 for a column the query did not
   * select. That field is then skipped and keeps whatever `new EventMaster()` set. For example,
   * selecting only `title` yields an object with just `title` filled in.
   */
  private EventMaster __entityCursorConverterComWelvetroMobileDatabaseEventMaster(
      final Cursor cursor) {
    final int _cursorIndexOfEventId = CursorUtil.getColumnIndex(cursor, "EventId");
    final int _cursorIndexOfChannelNumber = CursorUtil.getColumnIndex(cursor, "channelNumber");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(cursor, "title");
    final int _cursorIndexOfPoster = CursorUtil.getColumnIndex(cursor, "poster");
    final int _cursorIndexOfScheduled = CursorUtil.getColumnIndex(cursor, "scheduled");
    final int _cursorIndexOfShortname = CursorUtil.getColumnIndex(cursor, "shortname");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(cursor, "duration");
    final int _cursorIndexOfEventStart = CursorUtil.getColumnIndex(cursor, "eventStart");
    final int _cursorIndexOfEventEnd = CursorUtil.getColumnIndex(cursor, "eventEnd");
    final int _cursorIndexOfProgramstart = CursorUtil.getColumnIndex(cursor, "programstart");
    final int _cursorIndexOfProgramend = CursorUtil.getColumnIndex(cursor, "programend");
    final int _cursorIndexOfEventRating = CursorUtil.getColumnIndex(cursor, "event_rating");
    final int _cursorIndexOfDrmPlatform = CursorUtil.getColumnIndex(cursor, "drm_platform");
    final int _cursorIndexOfEventCategory = CursorUtil.getColumnIndex(cursor, "event_category");
    final int _cursorIndexOfYear = CursorUtil.getColumnIndex(cursor, "year");
    final int _cursorIndexOfEventCredits = CursorUtil.getColumnIndex(cursor, "event_credits");
    final EventMaster _result = new EventMaster();
    if (_cursorIndexOfEventId != -1) {
      _result.setEventId(cursor.getInt(_cursorIndexOfEventId));
    }
    if (_cursorIndexOfChannelNumber != -1) {
      _result.setChannelNumber(cursor.getInt(_cursorIndexOfChannelNumber));
    }
    if (_cursorIndexOfTitle != -1) {
      // A present column holding SQL NULL still sets the field to null, which differs from the
      // column being absent.
      _result.setTitle(cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle));
    }
    if (_cursorIndexOfPoster != -1) {
      _result.setPoster(cursor.isNull(_cursorIndexOfPoster) ? null : cursor.getString(_cursorIndexOfPoster));
    }
    if (_cursorIndexOfScheduled != -1) {
      // Any non-zero stored value reads as `true`.
      _result.setScheduled(cursor.getInt(_cursorIndexOfScheduled) != 0);
    }
    if (_cursorIndexOfShortname != -1) {
      _result.setShortname(cursor.isNull(_cursorIndexOfShortname) ? null : cursor.getString(_cursorIndexOfShortname));
    }
    if (_cursorIndexOfDescription != -1) {
      _result.setDescription(cursor.isNull(_cursorIndexOfDescription) ? null : cursor.getString(_cursorIndexOfDescription));
    }
    if (_cursorIndexOfDuration != -1) {
      _result.setDuration(cursor.getInt(_cursorIndexOfDuration));
    }
    if (_cursorIndexOfEventStart != -1) {
      _result.setEventStart(cursor.getLong(_cursorIndexOfEventStart));
    }
    if (_cursorIndexOfEventEnd != -1) {
      _result.setEventEnd(cursor.getLong(_cursorIndexOfEventEnd));
    }
    if (_cursorIndexOfProgramstart != -1) {
      _result.setProgramstart(cursor.isNull(_cursorIndexOfProgramstart) ? null : cursor.getString(_cursorIndexOfProgramstart));
    }
    if (_cursorIndexOfProgramend != -1) {
      _result.setProgramend(cursor.isNull(_cursorIndexOfProgramend) ? null : cursor.getString(_cursorIndexOfProgramend));
    }
    if (_cursorIndexOfEventRating != -1) {
      _result.setEvent_rating(cursor.isNull(_cursorIndexOfEventRating) ? null : cursor.getString(_cursorIndexOfEventRating));
    }
    if (_cursorIndexOfDrmPlatform != -1) {
      _result.setDrm_platform(cursor.isNull(_cursorIndexOfDrmPlatform) ? null : cursor.getString(_cursorIndexOfDrmPlatform));
    }
    if (_cursorIndexOfEventCategory != -1) {
      _result.setEvent_category(cursor.isNull(_cursorIndexOfEventCategory) ? null : cursor.getString(_cursorIndexOfEventCategory));
    }
    if (_cursorIndexOfYear != -1) {
      _result.setYear(cursor.isNull(_cursorIndexOfYear) ? null : cursor.getString(_cursorIndexOfYear));
    }
    if (_cursorIndexOfEventCredits != -1) {
      _result.setEvent_credits(cursor.isNull(_cursorIndexOfEventCredits) ? null : cursor.getString(_cursorIndexOfEventCredits));
    }
    return _result;
  }
}
