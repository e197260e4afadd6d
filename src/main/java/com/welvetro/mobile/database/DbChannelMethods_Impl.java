/*
 * Carries out each query and write declared by DbChannelMethods against the RoomDatabase given to
 * the constructor. Writes use two statement holders built once in the constructor: an insertion
 * adapter that binds a ChannelMaster's eight fields to INSERT OR REPLACE, and a shared DELETE
 * statement. Each of the five reads runs a fixed SELECT, maps each cursor row field by field into
 * a new ChannelMaster, and then closes the cursor and releases the pooled query in a finally
 * block. Inserts and deletes run inside a transaction, so each call commits fully or not at all.
 */
package com.welvetro.mobile.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DbChannelMethods_Impl implements DbChannelMethods {
  // The database that every method queries through and opens transactions on; both statement
  // holders below are built on it too.
  private final RoomDatabase __db;

  // Reused for every addData call; it owns the INSERT text and the mapping from a ChannelMaster to
  // its eight bind slots.
  private final EntityInsertionAdapter<ChannelMaster> __insertionAdapterOfChannelMaster;

  // Pooled DELETE statement, acquired and handed back on each deleteData call so the same
  // statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  public DbChannelMethods_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelMaster = new EntityInsertionAdapter<ChannelMaster>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind slots used in bind(): slot 1 is channelId and slot
        // 8 is playbackUrl, so reordering one without the other writes values into the wrong
        // columns. OR REPLACE makes a row whose key already exists overwrite the old row instead
        // of failing.
        return "INSERT OR REPLACE INTO `ChannelMaster` (`channelId`,`channelNumber`,`channelName`,`iconUrl`,`catchupMode`,`subscribed`,`favorite`,`playbackUrl`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelMaster value) {
        // SQLite bind indices start at 1, not 0; both int fields go through bindLong because it is
        // the statement's only integer binder.
        stmt.bindLong(1, value.getChannelId());
        stmt.bindLong(2, value.getChannelNumber());
        // Strings are null-checked first because bindString does not accept null; a null name is
        // stored as SQL NULL and comes back as null from the queries below.
        if (value.getChannelName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChannelName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0, which is what the
        // subscribed=1 and favorite=1 filters in the reads depend on.
        _tmp = value.isCatchupMode() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        if (value.getPlaybackUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlaybackUrl());
        }
      }
    };
    // The statement takes no bind arguments, so one instance can serve every call, and with no
    // WHERE clause it removes all channel rows.
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM channelmaster";
        return _query;
      }
    };
  }

  @Override
  public void addData(final ChannelMaster... data) {
    __db.assertNotSuspendingTransaction();
    // Inserting all the varargs rows in one transaction makes the batch atomic: if insert throws
    // on any row, setTransactionSuccessful is skipped and endTransaction in the finally block
    // rolls back every row of this call. An empty array inserts nothing and commits an empty
    // transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelMaster.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when insert throws, so the connection never stays inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteData() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and handed back in the finally block
    // after endTransaction, so it is returned whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; that count is not used, and the
      // method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteData.release(_stmt);
    }
  }

  // Returns only subscribed channels, lowest channelNumber first; an empty table or a table with
  // no subscribed rows gives an empty list, not null.
  @Override
  public List<ChannelMaster> getChannels() {
    final String _sql = "SELECT * FROM channelmaster where subscribed=1 order by channelNumber asc";
    // Zero bind arguments, since the SQL has no placeholders; the pooled query must be released
    // after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor opens before the try, and from this point on every exit closes it in the finally
    // block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so the column order of SELECT * does
      // not matter; a missing column throws here instead of inside the loop.
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfChannelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNumber");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfCatchupMode = CursorUtil.getColumnIndexOrThrow(_cursor, "catchupMode");
      final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackUrl");
      // The list is sized to the row count up front; the cursor starts before the first row, so a
      // zero-row result skips the loop and returns the empty list.
      final List<ChannelMaster> _result = new ArrayList<ChannelMaster>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelMaster _item;
        _item = new ChannelMaster();
        final int _tmpChannelId;
        // The two int columns are read with no null check, unlike the string columns below.
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final int _tmpChannelNumber;
        _tmpChannelNumber = _cursor.getInt(_cursorIndexOfChannelNumber);
        _item.setChannelNumber(_tmpChannelNumber);
        final String _tmpChannelName;
        // The isNull check turns a stored SQL NULL into a Java null before getString is reached.
        if (_cursor.isNull(_cursorIndexOfChannelName)) {
          _tmpChannelName = null;
        } else {
          _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        }
        _item.setChannelName(_tmpChannelName);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final boolean _tmpCatchupMode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCatchupMode);
        // Any non-zero stored value counts as true: 1 and 2 both give true, and only 0 gives
        // false.
        _tmpCatchupMode = _tmp != 0;
        _item.setCatchupMode(_tmpCatchupMode);
        final boolean _tmpSubscribed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubscribed);
        _tmpSubscribed = _tmp_1 != 0;
        _item.setSubscribed(_tmpSubscribed);
        final boolean _tmpFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_2 != 0;
        _item.setFavorite(_tmpFavorite);
        final String _tmpPlaybackUrl;
        if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
          _tmpPlaybackUrl = null;
        } else {
          _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
        }
        _item.setPlaybackUrl(_tmpPlaybackUrl);
        // Each row gets a fresh ChannelMaster whose mProgramList stays empty, because the query
        // never fills it.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanups run on every path, including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same row mapping as getChannels but with no subscribed filter, so unsubscribed
  // channels are included, still ordered by channelNumber ascending.
  @Override
  public List<ChannelMaster> getAllChannels() {
    // Rows with equal channelNumber have no tie-breaker in this ORDER BY, so SQLite decides their
    // relative order.
    final String _sql = "SELECT * FROM channelmaster order by channelNumber asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfChannelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNumber");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfCatchupMode = CursorUtil.getColumnIndexOrThrow(_cursor, "catchupMode");
      final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackUrl");
      final List<ChannelMaster> _result = new ArrayList<ChannelMaster>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelMaster _item;
        _item = new ChannelMaster();
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final int _tmpChannelNumber;
        _tmpChannelNumber = _cursor.getInt(_cursorIndexOfChannelNumber);
        _item.setChannelNumber(_tmpChannelNumber);
        final String _tmpChannelName;
        if (_cursor.isNull(_cursorIndexOfChannelName)) {
          _tmpChannelName = null;
        } else {
          _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        }
        _item.setChannelName(_tmpChannelName);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final boolean _tmpCatchupMode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCatchupMode);
        _tmpCatchupMode = _tmp != 0;
        _item.setCatchupMode(_tmpCatchupMode);
        final boolean _tmpSubscribed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubscribed);
        _tmpSubscribed = _tmp_1 != 0;
        // Unlike in getChannels, subscribed can read as false here, because this query does not
        // filter on it.
        _item.setSubscribed(_tmpSubscribed);
        final boolean _tmpFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_2 != 0;
        _item.setFavorite(_tmpFavorite);
        final String _tmpPlaybackUrl;
        if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
          _tmpPlaybackUrl = null;
        } else {
          _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
        }
        _item.setPlaybackUrl(_tmpPlaybackUrl);
        _result.add(_item);
      }
      // The returned ArrayList is new on each call, so the caller may change it without touching
      // the database or other callers' lists.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sorts subscribed channels by name instead of number. SQLite compares text byte by byte by
  // default, so uppercase sorts before lowercase: the names "Zeta" and "alpha" come out as Zeta,
  // then alpha. In ascending order, rows with a NULL name come first.
  @Override
  public List<ChannelMaster> getAscChannels() {
    final String _sql = "SELECT * FROM channelmaster  where subscribed=1 order by channelName asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfChannelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNumber");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfCatchupMode = CursorUtil.getColumnIndexOrThrow(_cursor, "catchupMode");
      final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackUrl");
      final List<ChannelMaster> _result = new ArrayList<ChannelMaster>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelMaster _item;
        _item = new ChannelMaster();
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final int _tmpChannelNumber;
        _tmpChannelNumber = _cursor.getInt(_cursorIndexOfChannelNumber);
        _item.setChannelNumber(_tmpChannelNumber);
        final String _tmpChannelName;
        if (_cursor.isNull(_cursorIndexOfChannelName)) {
          _tmpChannelName = null;
        } else {
          _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        }
        _item.setChannelName(_tmpChannelName);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final boolean _tmpCatchupMode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCatchupMode);
        _tmpCatchupMode = _tmp != 0;
        _item.setCatchupMode(_tmpCatchupMode);
        final boolean _tmpSubscribed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubscribed);
        _tmpSubscribed = _tmp_1 != 0;
        _item.setSubscribed(_tmpSubscribed);
        final boolean _tmpFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_2 != 0;
        _item.setFavorite(_tmpFavorite);
        final String _tmpPlaybackUrl;
        if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
          _tmpPlaybackUrl = null;
        } else {
          _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
        }
        _item.setPlaybackUrl(_tmpPlaybackUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reverses the name order of getAscChannels over the same subscribed rows: with byte-wise
  // comparison "alpha" now comes before "Zeta", and rows with a NULL name come last.
  @Override
  public List<ChannelMaster> getDescChannels() {
    final String _sql = "SELECT * FROM channelmaster  where subscribed=1 order by channelName desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfChannelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNumber");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfCatchupMode = CursorUtil.getColumnIndexOrThrow(_cursor, "catchupMode");
      final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackUrl");
      final List<ChannelMaster> _result = new ArrayList<ChannelMaster>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelMaster _item;
        _item = new ChannelMaster();
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final int _tmpChannelNumber;
        _tmpChannelNumber = _cursor.getInt(_cursorIndexOfChannelNumber);
        _item.setChannelNumber(_tmpChannelNumber);
        final String _tmpChannelName;
        if (_cursor.isNull(_cursorIndexOfChannelName)) {
          _tmpChannelName = null;
        } else {
          _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        }
        _item.setChannelName(_tmpChannelName);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final boolean _tmpCatchupMode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCatchupMode);
        _tmpCatchupMode = _tmp != 0;
        _item.setCatchupMode(_tmpCatchupMode);
        final boolean _tmpSubscribed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubscribed);
        _tmpSubscribed = _tmp_1 != 0;
        _item.setSubscribed(_tmpSubscribed);
        final boolean _tmpFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_2 != 0;
        _item.setFavorite(_tmpFavorite);
        final String _tmpPlaybackUrl;
        if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
          _tmpPlaybackUrl = null;
        } else {
          _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
        }
        _item.setPlaybackUrl(_tmpPlaybackUrl);
        _result.add(_item);
      }
      // As in the other reads, an empty list rather than null is returned when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on favorite only, not on subscribed, so a row with favorite=1 and subscribed=0 still
  // appears; results are sorted by channelNumber ascending.
  @Override
  public List<ChannelMaster> getFavoriteChannels() {
    // Matches only rows whose favorite column is exactly 1; addData always binds 1 or 0, so every
    // favorite written through it qualifies.
    final String _sql = "SELECT * FROM channelmaster  where favorite=1 order by channelNumber asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfChannelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNumber");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfCatchupMode = CursorUtil.getColumnIndexOrThrow(_cursor, "catchupMode");
      final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackUrl");
      final List<ChannelMaster> _result = new ArrayList<ChannelMaster>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelMaster _item;
        _item = new ChannelMaster();
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final int _tmpChannelNumber;
        _tmpChannelNumber = _cursor.getInt(_cursorIndexOfChannelNumber);
        _item.setChannelNumber(_tmpChannelNumber);
        final String _tmpChannelName;
        if (_cursor.isNull(_cursorIndexOfChannelName)) {
          _tmpChannelName = null;
        } else {
          _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        }
        _item.setChannelName(_tmpChannelName);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final boolean _tmpCatchupMode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCatchupMode);
        _tmpCatchupMode = _tmp != 0;
        _item.setCatchupMode(_tmpCatchupMode);
        final boolean _tmpSubscribed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubscribed);
        _tmpSubscribed = _tmp_1 != 0;
        _item.setSubscribed(_tmpSubscribed);
        final boolean _tmpFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_2 != 0;
        _item.setFavorite(_tmpFavorite);
        final String _tmpPlaybackUrl;
        if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
          _tmpPlaybackUrl = null;
        } else {
          _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
        }
        _item.setPlaybackUrl(_tmpPlaybackUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released after the cursor is closed, on success and on failure alike.
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to an int, boolean or String, so no
  // type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
