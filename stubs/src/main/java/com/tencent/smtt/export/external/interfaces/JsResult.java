// Stand-in for the X5 web core's JsResult (com.tencent.smtt, not served).
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void cancel();

    void confirm();
}
