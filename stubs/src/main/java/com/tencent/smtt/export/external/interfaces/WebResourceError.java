// Stand-in for the X5 web core's WebResourceError (com.tencent.smtt, not served).
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
