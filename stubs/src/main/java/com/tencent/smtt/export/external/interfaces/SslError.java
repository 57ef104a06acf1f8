// Stand-in for the X5 web core's SslError (com.tencent.smtt, not served): the platform's SslError as the app sees it.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
