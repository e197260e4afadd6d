package unnamed;

/**
 * Stand-in for WhisperLink's DeviceListArrayAdapter: the device chosen in its list.
 */
public class DevicePickerController {
    public DeviceEntry selected;

    public void selectDevice(DeviceEntry device) {
        selected = device;
    }
}
