/*
 * Pairs a response body with an HttpErrorInfo that is null after a 200 response.
 */
package net.lanvevan.videocall.utils;

public final class SyncResult<T> {

    public T data;
    HttpErrorInfo error;

}
