package app.framework.base.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams that may be null, ignoring failures to close.
 */
public class CodeTable {

    public static void close(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
