/*
 * Declares an empty public class with no members of its own.
 */
package com.app.jaf.data;

public class Reserved {
}
