/*
 * Declares an empty public class with no fields or methods.
 */
package com.crm.wdsoft.request;

public class Constants {
}
