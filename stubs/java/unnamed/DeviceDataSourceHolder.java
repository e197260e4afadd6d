package unnamed;

/** Stand-in for WhisperLink's holder of a default device data source, torn down on its own thread. */
public class DeviceDataSourceHolder {
    public final DeviceDataSource source;

    public DeviceDataSourceHolder(DeviceDataSource source) {
        this.source = source;
    }
}
