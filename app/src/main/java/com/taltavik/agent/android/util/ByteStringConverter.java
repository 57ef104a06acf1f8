package com.taltavik.agent.android.util;

/** Turns the collector's raw answer into text. */
public interface ByteStringConverter {
    String convert(byte[] bytes);
}
