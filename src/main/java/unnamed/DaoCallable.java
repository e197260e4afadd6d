package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The channel DAO's two writes of a downloaded channel (lambdas of the generated ChannelDao_Impl,
 * which R8 merged into one class selected by kind), run on a connection by
 * DatabaseUtils.execute: kind 0 inserts each channel that is not stored yet, kind 1 updates each
 * stored channel with the downloaded values. Together they store the channel whether or not it was
 * there before.
 */
public final class DaoCallable implements Function1<Object, Object> {
    static final String INSERT = "INSERT OR IGNORE INTO `channelmaster` (`channelId`,`channelNumber`,`channelName`,"
            + "`iconUrl`,`catchupMode`,`subscribed`,`favorite`,`pin_protected`,`playbackUrl`,`epg_map_id`,`drm_platform`,"
            + "`encryption_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    static final String UPDATE = "UPDATE OR ABORT `channelmaster` SET `channelId` = ?,`channelNumber` = ?,`channelName` = ?,"
            + "`iconUrl` = ?,`catchupMode` = ?,`subscribed` = ?,`favorite` = ?,`pin_protected` = ?,`playbackUrl` = ?,"
            + "`epg_map_id` = ?,`drm_platform` = ?,`encryption_url` = ? WHERE `channelId` = ?";

    public final CallbackConnectionCache dao;
    public final ChannelMaster[] channels;
    public final int kind;

    public DaoCallable(CallbackConnectionCache dao, ChannelMaster[] channels, int kind) {
        this.dao = dao;
        this.channels = channels;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        SqlDatabase database = (SqlDatabase) connection;
        for (ChannelMaster channel : channels) {
            SqlCursor statement = database.prepare(kind == 0 ? INSERT : UPDATE);
            try {
                statement.bindLong(1, channel.channelId);
                statement.bindLong(2, channel.channelNumber);
                statement.bindText(3, channel.channelName);
                statement.bindText(4, channel.iconUrl);
                statement.bindBoolean(5, channel.catchupMode);
                statement.bindBoolean(6, channel.subscribed);
                statement.bindBoolean(7, channel.favorite);
                statement.bindBoolean(8, channel.pinProtected);
                statement.bindText(9, channel.playbackUrl);
                statement.bindText(10, channel.epgMapId);
                statement.bindText(11, channel.drmPlatform);
                statement.bindText(12, channel.encryptionUrl);
                if (kind != 0) {
                    statement.bindLong(13, channel.channelId);
                }
                statement.step();
            } finally {
                statement.close();
            }
        }
        return null;
    }
}
