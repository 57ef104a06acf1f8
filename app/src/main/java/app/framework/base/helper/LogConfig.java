/*
 * Silences the Logger2 logger tagged LOG_TAG by setting its level to NONE.
 */
package app.framework.base.helper;

import com.app.jaf.log.LogLevel;
import com.app.jaf.log.Logger2;

/**
 * 调试相关
 */
public class LogConfig {
    /**
     * 日志开关
     */
    public static void disableLogging() {
        Logger2.getLogger("LOG_TAG").setLevel(LogLevel.NONE);
    }
}
