package com.app.jaf.log;

/** Log levels, lowest first; a logger writes messages at or above its level, NONE writes none. */
public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, NONE
}
