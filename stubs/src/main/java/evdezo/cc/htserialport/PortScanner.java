// Stand-in for the HT30x vendor's serial-port library (evdezo.cc.htserialport, not served): the
// phone's serial device files are the ones attached to SerialPort.
package evdezo.cc.htserialport;

public class PortScanner {
    public String[] getAllDevicePaths() {
        synchronized (SerialPort.class) {
            return SerialPort.DEVICES.keySet().toArray(new String[0]);
        }
    }
}
