// Stand-in for the X5 web core's JsPromptResult (com.tencent.smtt, not served).
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
    void confirm(String result);
}
