package com.taltavik.agent.android.richinfo;

/** One page load in a web view, as the page script measured it (read from its JSON). */
public class PageData {
    /** The monitoring header the server sent with the page. */
    public String sRichInfoHeader;
    private String name;
    private String url;
    private long totalTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Milliseconds the page took to load. */
    public long getTotalTime() {
        return totalTime;
    }
}
