package unnamed;

/**
 * Stand-in for WhisperLink's DefaultDeviceDataSource teardown task (kind 2): the data source stops
 * telling its listeners about devices.
 */
public class TearDownTask implements Runnable {
    public final DeviceDataSource source;
    public final int kind;

    public TearDownTask(DeviceDataSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        source.listeners.clear();
    }
}
