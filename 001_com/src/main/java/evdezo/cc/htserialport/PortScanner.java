package evdezo.cc.htserialport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The serial device files of the phone (/dev/ttyS*, /dev/ttyMT*, /dev/ttyUSB*). */
public class PortScanner {
    public String[] getAllDevicePaths() {
        List<String> paths = new ArrayList<String>();
        File[] files = new File("/dev").listFiles();
        if (files != null) {
            for (File f : files) {
                String n = f.getName();
                if (n.startsWith("ttyS") || n.startsWith("ttyMT") || n.startsWith("ttyUSB")) paths.add(f.getAbsolutePath());
            }
        }
        return paths.toArray(new String[0]);
    }
}
