package com.taltavik.agent.android.richinfo;

import com.taltavik.agent.android.webview.AjaxInfo;
import com.taltavik.agent.android.webview.JSError;

import java.util.ArrayList;
import java.util.List;

/** What the agent learns about one web view's current page: load data, errors, script errors, ajax calls. */
public class WebViewInfo {
    public String name;
    private PageData pageData;
    private final List<PageData> pages = new ArrayList<>();
    private final List<RichInfoError> errors = new ArrayList<>();
    private final List<JSError> jsErrors = new ArrayList<>();
    private final List<AjaxInfo> ajaxInfos = new ArrayList<>();

    public WebViewInfo(String name) {
        this.name = name;
    }

    /** Starts over for a new page. */
    public synchronized void init() {
        pageData = new PageData();
        pageData.setName(name);
        pages.clear();
        errors.clear();
        jsErrors.clear();
        ajaxInfos.clear();
    }

    /** The same record under another web view's name, started over. */
    public WebViewInfo withName(String newName) {
        this.name = newName;
        return this;
    }

    public synchronized PageData getPageData() {
        if (pageData == null) {
            init();
        }
        return pageData;
    }

    /** Keeps the page's load data once; false if it is missing or already kept. */
    public synchronized boolean addPageData(PageData data) {
        if (data == null) {
            return false;
        }
        for (PageData page : pages) {
            if (page.getUrl() != null && page.getUrl().equals(data.getUrl())
                    && page.getTotalTime() == data.getTotalTime()) {
                return false;
            }
        }
        pages.add(data);
        pageData = data;
        return true;
    }

    public synchronized void addError(RichInfoError error) {
        errors.add(error);
    }

    public synchronized void addJsError(JSError error) {
        jsErrors.add(error);
    }

    public synchronized void addAjaxInfo(AjaxInfo info) {
        ajaxInfos.add(info);
    }
}
