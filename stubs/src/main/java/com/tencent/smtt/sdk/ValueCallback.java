// Stand-in for the X5 web core's ValueCallback (com.tencent.smtt, not served).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
