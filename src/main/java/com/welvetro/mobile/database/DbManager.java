/*
 * Process-wide entry point to the local `welvetro` Room database, with the channel and event
 * tables behind it. A single eagerly created instance builds the database and passes calls through
 * to the channel and event DAOs. It also adds date helpers that turn epoch milliseconds into
 * midnight boundaries or `MM/dd/yyyy` text, which is matched against event start and end text.
 */
package com.welvetro.mobile.database;

import android.util.Log;

import androidx.room.Room;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.welvetro.mobile.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public final class DbManager {
    private static final String DB_NAME = "welvetro";

    private static AppDB sDb;
    /**
     * Created when the class is first initialised, which runs the constructor.
     * `MyApplication.sContext` must therefore be set before anything touches `DbManager`.
     */
    private static final DbManager INSTANCE = new DbManager();

    private DbManager() {
        // `allowMainThreadQueries` lets every DAO call here run synchronously on whatever thread
        // calls it, including the UI thread.
        sDb = Room.databaseBuilder(MyApplication.sContext, AppDB.class, DB_NAME)
                .allowMainThreadQueries()
                .build();
    }

    public static DbManager getInstance() {
        return INSTANCE;
    }

    public void addData(ChannelMaster... channelMaster) {
        sDb.dbChannelMethods().addData(channelMaster);
    }

    public void addData(EventMaster... eventMasters) {
        sDb.dbEventMethods().addData(eventMasters);
    }

    public List<ChannelMaster> getChannels() {
        return sDb.dbChannelMethods().getChannels();
    }

    public List<ChannelMaster> getAllChannels() {
        return sDb.dbChannelMethods().getAllChannels();
    }

    public List<EventMaster> getEvents(int channel_id){
        return sDb.dbEventMethods().getEvents(channel_id);
    }

    public List<EventMaster> getTestEvent(int channel_id, long current_time, long current_date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        // `format` receives a millisecond `long` and yields `MM/dd/yyyy`. With the `%` appended,
        // the pattern matches any start or end text beginning with that day. `current_date` takes
        // no part in the query.
        String mainQuery = "(programstart like '"+simpleDateFormat.format(current_time)+"%' or programend like '"+simpleDateFormat.format(current_time)+"%') and channelnumber="+channel_id;
        Log.d("DbManager", "getTestEvent: SELECT * FROM eventmaster WHERE "+mainQuery);
        SimpleSQLiteQuery mainQ = new SimpleSQLiteQuery("SELECT * FROM eventmaster WHERE "+mainQuery);

        return sDb.dbEventMethods().getTestEvent(mainQ);
    }

    /**
     * Returns the next local midnight. A time of 15:30 on one day gives 00:00:00.000 of the
     * following day, in the default time zone.
     */
    public static long getEndTime(long animTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(animTime);
        cal.add(Calendar.DATE,1);
        cal.set(Calendar.HOUR_OF_DAY,0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);
        cal.set(Calendar.MILLISECOND,0);
        return cal.getTimeInMillis();
    }

    /**
     * Events are cleared before channels, each in its own transaction. A failure in the second
     * call leaves the events already deleted.
     */
    public void deleteEPGData(){
        sDb.dbEventMethods().deleteData();
        sDb.dbChannelMethods().deleteData();
    }

    public long getMaxDate() {
        return sDb.dbEventMethods().getMaxStartTime();
    }

    /**
     * Returns local midnight at the start of the same day. A time of 15:30 becomes 00:00:00.000 of
     * that day.
     */
    public static long getStartTime(long dateTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateTime);
        cal.set(Calendar.HOUR_OF_DAY,0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);
        cal.set(Calendar.MILLISECOND,0);
        return cal.getTimeInMillis();
    }

    public long getMinDate(){
        return sDb.dbEventMethods().getMinStartTime();
    }

    public List<EventMaster> getEvents(int channel_id, long start, long current_date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        // The formatted day is passed with no `%` added, so the DAO's LIKE compares it against the
        // whole `programstart` or `programend` text.
        return sDb.dbEventMethods().getEvents(channel_id,simpleDateFormat.format(start));
    }

    public List<ChannelMaster> getFavoriteChannels(){
        return sDb.dbChannelMethods().getFavoriteChannels();
    }

    public List<ChannelMaster> getAscChannel() {
        return sDb.dbChannelMethods().getAscChannels();
    }

    public List<ChannelMaster> getDescChannels() {
        return sDb.dbChannelMethods().getDescChannels();
    }

    /** The database itself; AppDataManager reaches the same database through it. */
    public static AppDB getDatabase() {
        return sDb;
    }
}
