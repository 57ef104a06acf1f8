/*
 * Static push hooks for setup, configuration and release whose bodies perform no work.
 */
package app.framework.main.push.util;

public class PushUtil {
    public static void init() {
    }

    public static void configure(boolean isDebug, String apiKey) {

    }

    public static void release() {

    }
}
