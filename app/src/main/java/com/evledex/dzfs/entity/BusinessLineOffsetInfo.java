/*
 * Holds a start index and an end index for one line.
 */
package com.evledex.dzfs.entity;

public class BusinessLineOffsetInfo {
    public int lineStartIndex;
    public int lineEndIndex;
}
