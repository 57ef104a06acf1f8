/*
 * Keeps one logger per tag, each with its own minimum level, and routes the static shortcuts
 * through the logger for DEFAULT_TAG. A message must pass the level check first. It is then
 * formatted with its arguments, gets the stack trace of a Throwable argument appended, and goes to
 * logcat at the matching priority.
 */
package com.app.jaf.log;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Named loggers over logcat. The static methods write through the logger named LOG_TAG, so
 * setting that logger's level to NONE silences them.
 */
public final class Logger2 {
    public static final String DEFAULT_TAG = "LOG_TAG";
    /**
     * Guarded by the synchronized getLogger. Entries are never removed, so a tag keeps its logger
     * and level for the life of the process.
     */
    private static final Map<String, Logger2> LOGGERS = new HashMap<>();

    private final String tag;
    /**
     * Volatile, so a level set on one thread is seen by writers on other threads; the default of
     * VERBOSE lets every message through.
     */
    private volatile LogLevel level = LogLevel.VERBOSE;

    private Logger2(String tag) {
        this.tag = tag;
    }

    public static synchronized Logger2 getLogger(String tag) {
        Logger2 logger = LOGGERS.get(tag);
        if (logger == null) {
            logger = new Logger2(tag);
            LOGGERS.put(tag, logger);
        }
        return logger;
    }

    public Logger2 setLevel(LogLevel level) {
        this.level = level;
        return this;
    }

    /** Writes message, formatted with args when it has any; a Throwable among them is logged with it. */
    private void write(LogLevel at, String message, Object... args) {
        // Compares enum order. With level WARN (ordinal 3), DEBUG (1) is dropped and ERROR (4) is
        // written. NONE has the highest ordinal, so it drops everything written at VERBOSE through
        // ERROR.
        if (at.ordinal() < level.ordinal()) {
            return;
        }
        Throwable cause = null;
        String text = String.valueOf(message);
        if (args != null && args.length > 0) {
            // If several arguments are Throwables, the last one is the one whose stack trace is
            // appended.
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    cause = (Throwable) arg;
                }
            }
            // Formatting runs only when the text contains %. A mismatch such as "%d" with a String
            // argument throws an IllegalFormatException and leaves the text unformatted.
            if (text.contains("%")) {
                try {
                    text = String.format(text, args);
                } catch (java.util.IllegalFormatException ignored) {
                    // logged as given
                }
            }
        }
        if (cause != null) {
            text = text + "\n" + Log.getStackTraceString(cause);
        }
        switch (at) {
            case VERBOSE:
                Log.v(tag, text);
                break;
            case DEBUG:
                Log.d(tag, text);
                break;
            case INFO:
                Log.i(tag, text);
                break;
            case WARN:
                Log.w(tag, text);
                break;
            // ERROR, and NONE if it is ever passed in, goes to Log.e.
            default:
                Log.e(tag, text);
                break;
        }
    }

    public static void debug(String message, Object... args) {
        getLogger(DEFAULT_TAG).write(LogLevel.DEBUG, message, args);
    }

    public static void log(String message, Object... args) {
        debug(message, args);
    }

    /**
     * Passes no arguments, so the message is written without formatting and any % in it is kept.
     */
    public static void i(String message) {
        getLogger(DEFAULT_TAG).write(LogLevel.INFO, message);
    }

    public static void print(Object message) {
        getLogger(DEFAULT_TAG).write(LogLevel.INFO, String.valueOf(message));
    }

    public static void error(String message, Object... args) {
        getLogger(DEFAULT_TAG).write(LogLevel.ERROR, message, args);
    }
}
