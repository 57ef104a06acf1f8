/*
 * An empty final class with no members.
 */
package com.pelvobex.SYDReader;

public final class ReaderConstants {
}
