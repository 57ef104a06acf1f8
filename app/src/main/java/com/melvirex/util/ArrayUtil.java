/*
 * Small generic helpers for lists, arrays and collections: a predicate search over a list, a
 * linear index lookup in an array, and two joins that concatenate element toString values with a
 * delimiter.
 */
package com.melvirex.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ArrayUtil {
	/**
	 * Returns true at the first element for which the callback yields true; an empty list gives
	 * false.
	 */
	public static <T> Boolean contains(List<T> arr, Method.Func1<T, Boolean> contains) {
        for (T obj : arr) {
            if (contains.invoke(obj)) {
                return true;
            }
        }
        return false;
    }

	public static <T> int indexOf(T[] array, T value) {
		for (int i = 0, l = array.length; i < l; i++) {
			if (array[i].equals(value)) {
				return i;
			}
		}
		return -1;
	}

	public static <T> String join(Collection<T> s, String delimiter) {
		if (s.isEmpty()) {
			return "";
		}
		Iterator<T> iter = s.iterator();
		// Seeding the buffer with the first element puts the delimiter only between items: [a, b,
		// c] with ", " gives "a, b, c".
		StringBuffer buffer = new StringBuffer(iter.next().toString());
		while (iter.hasNext()) {
			buffer.append(delimiter).append(iter.next().toString());
		}
		return buffer.toString();
	}

	public static String join(Object[] s, String delimiter) {
		if (s.length == 0)
			return "";
		StringBuffer buffer = new StringBuffer(s[0].toString());
		for (int i = 1, l = s.length; i < l; ++i) {
			buffer.append(delimiter).append(s[i].toString());
		}
		return buffer.toString();
	}
}
