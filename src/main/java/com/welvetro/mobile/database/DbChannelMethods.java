/*
 * Declares the channel table operations: five list queries that differ in their subscribed or
 * favorite filter and their sort key, a batch insert that replaces any row with the same key, and
 * a delete of every row. The flag filters compare against 1, matching how the flags are stored.
 */
package com.welvetro.mobile.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DbChannelMethods {
    
    @Query("SELECT * FROM channelmaster where subscribed=1 order by channelNumber asc")
    List<ChannelMaster> getChannels();
    
    @Query("SELECT * FROM channelmaster order by channelNumber asc")
    List<ChannelMaster> getAllChannels();
    
    @Query("SELECT * FROM channelmaster  where subscribed=1 order by channelName asc")
    List<ChannelMaster> getAscChannels();
    
    @Query("SELECT * FROM channelmaster  where subscribed=1 order by channelName desc")
    List<ChannelMaster> getDescChannels();
    
    @Query("SELECT * FROM channelmaster  where favorite=1 order by channelNumber asc")
    List<ChannelMaster> getFavoriteChannels();
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addData(ChannelMaster... data);
    
    @Query("DELETE FROM channelmaster")
    void deleteData();
}
