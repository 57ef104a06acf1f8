/*
 * Package-private holder that RetrofitUtil fills for a failed call: request path, error text and
 * HTTP status.
 */
package net.lanvevan.videocall.utils;

public final class HttpErrorInfo {

    String path;
    String body;
    int code;

}
