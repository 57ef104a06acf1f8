package device.ht30x;

/** The HT30x reader's answer to the device query: battery percent and module name. */
public class DeviceInfo {
    public int battaryper = 100;
    public String module = "";
    public String serial = "";
}
