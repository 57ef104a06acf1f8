/*
 * Holds two public static string constants naming storage keys.
 */
package com.melvirex.common.util;

public class CommenKey {
    public static String TIME_INTERVALS = "timeIntervals";
    public static String RAND_NUMBER_KEY = "rand.number.key";
}
