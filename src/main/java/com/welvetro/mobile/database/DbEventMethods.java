/*
 * Declares event table operations: a batch insert that replaces conflicting rows, a delete of all
 * rows, the minimum startTime overall, the maximum overall or for one channel, event lists for one
 * channel, and a caller-built raw query.
 */
package com.welvetro.mobile.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

@Dao
public interface DbEventMethods {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addData(EventMaster... eventMaster);

    @Query("DELETE FROM eventmaster")
    void deleteData();

    @Query("SELECT max(startTime) FROM eventmaster")
    long getMaxStartTime();

    @Query("SELECT max(startTime) FROM eventmaster WHERE channelId = :channelId")
    long getMaxStartTime(int channelId);

    @Query("SELECT min(startTime) FROM eventmaster")
    long getMinStartTime();

    /**
     * startTime/1000 turns milliseconds into the Unix seconds that 'unixepoch' expects, and
     * 'localtime' shifts the result to local time before it is compared with date(:date), so :date
     * must be in a form SQLite's date() accepts.
     */
    @Query("SELECT * FROM eventmaster WHERE  channelId = :channelId AND date(startTime/1000, 'unixepoch', 'localtime') =  date(:date)")
    List<EventMaster> getEvents(int channelId, String date);

    @Query("SELECT * FROM eventmaster WHERE  channelId = :channelId")
    List<EventMaster> getEvents(int channelId);

    @RawQuery
    List<EventMaster> getTestEvent(SupportSQLiteQuery query);
}
