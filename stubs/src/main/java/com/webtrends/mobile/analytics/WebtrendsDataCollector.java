// Stand-in for the Webtrends analytics SDK's WebtrendsDataCollector (not served): there is no
// analytics service here, so each event is only written to the log.
package com.webtrends.mobile.analytics;

import android.util.Log;

import java.util.Map;

public final class WebtrendsDataCollector {
    private static final WebtrendsDataCollector INSTANCE = new WebtrendsDataCollector();

    private WebtrendsDataCollector() {
    }

    public static WebtrendsDataCollector getInstance() {
        return INSTANCE;
    }

    public void onCustomEvent(String eventPath, String eventDesc, Map<String, String> customData) {
        Log.d("Webtrends", eventPath + " " + eventDesc + " " + customData);
    }
}
