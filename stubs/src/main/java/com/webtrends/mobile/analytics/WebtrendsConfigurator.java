// Stand-in for the Webtrends analytics SDK's WebtrendsConfigurator (not served): there is no
// analytics service here, so configuring does nothing.
package com.webtrends.mobile.analytics;

import android.content.Context;

public final class WebtrendsConfigurator {
    private WebtrendsConfigurator() {
    }

    public static void ConfigureDC(Context context) {
    }
}
