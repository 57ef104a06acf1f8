package evdezo.cc.common;

import java.net.InetAddress;

/** Server addresses: IPv4 text is taken as it is, a host name is looked up. */
public class AddressResolver {
    public static boolean isValid(String address) {
        return address != null && address.matches("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");
    }

    /** The IP address of the host, or null when it cannot be resolved. */
    public static String resolve(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }
}
