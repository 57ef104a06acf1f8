package com.taltavik.agent.android.richinfo;

/** The app the agent reports for: its name and version. */
public class ApplicationMetadata {
    private String appName;
    private String appVersion;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
