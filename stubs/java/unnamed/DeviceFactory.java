package unnamed;

/**
 * Stand-in for static helpers R8 merged under the name DeviceFactory. Here: Room 2.7's
 * DBUtil.getTotalChangedRows, the number of rows the last statement on a connection changed.
 */
public final class DeviceFactory {
    private DeviceFactory() {
    }

    public static int countResetRows(SqlDatabase connection) {
        return connection.changes();
    }
}
