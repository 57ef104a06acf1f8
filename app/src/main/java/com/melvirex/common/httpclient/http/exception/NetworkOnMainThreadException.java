/*
 * Checked exception with no message or cause; its type alone signals.
 */
package com.melvirex.common.httpclient.http.exception;

public class NetworkOnMainThreadException extends Exception {

    public NetworkOnMainThreadException() {

    }
}
