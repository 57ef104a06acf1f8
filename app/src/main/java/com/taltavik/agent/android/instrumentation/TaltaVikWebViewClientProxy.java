/*
 * Exposes callbacks to page JavaScript through @JavascriptInterface methods that turn JSON strings
 * from the page into agent data. The metric methods parse the JSON into a string map using the
 * type from WebViewTypeToken, build one MetricStat with count 1, and hand it to
 * HarvestManager.addMetric. The summary and DNS methods fill total, exclusive, min and max from a
 * single value with a zero sum of squares. The script, image and CSS methods copy all five
 * statistics from the map. fetchPageContent, onError and onAjax instead feed the shared
 * WebViewInfo from WebViewScriptInject, which also holds the response header stored by the WebView
 * client.
 */
package com.taltavik.agent.android.instrumentation;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taltavik.agent.android.WebViewInfoReporter;
import com.taltavik.agent.android.harvest.HarvestManager;
import com.taltavik.agent.android.logging.AgentLog;
import com.taltavik.agent.android.logging.AgentLogFactory;
import com.taltavik.agent.android.metric.MetricStat;
import com.taltavik.agent.android.richinfo.PageData;
import com.taltavik.agent.android.richinfo.WebViewInfo;
import com.taltavik.agent.android.util.WebViewScriptInject;
import com.taltavik.agent.android.util.WebViewTypeToken;
import com.taltavik.agent.android.webview.AjaxInfo;
import com.taltavik.agent.android.webview.JSError;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

public class TaltaVikWebViewClientProxy{

    /**
     * Scope prefix for the summary and DNS lookup metrics; the script, image and CSS metrics use
     * "Mobile/WebView/Name/" instead.
     */
    private static final String WEBVIEW_SUMMARY_NAME_PREFIX = "Mobile/WebView/Summary/Name/";
    /**
     * Name prefix for single-page summaries; fetchPageContent also uses it to name the WebViewInfo
     * and the page record.
     */
    private static final String SUMMARY_WEBVIEW_PREFIX = "Mobile/Summary/WebView/";

    private AgentLog log;

    public TaltaVikWebViewClientProxy(){
        log = AgentLogFactory.getLog();
    }

    @JavascriptInterface
    public void addWebViewSummaryMetric(String json,String clzName){
        try {
            Gson gson = new Gson();
            Type type = new WebViewTypeToken(this).getType();
            Map<String, String> data = gson.fromJson(json, type);
            MetricStat metric = new MetricStat("Mobile/Summary/" + clzName);
            metric.setCount(1);
            metric.setTotal(Double.valueOf(data.get("singe_webview_summary")));
            metric.setExclusive(Double.valueOf(data.get("singe_webview_summary")));
            metric.setMin(Double.valueOf(data.get("singe_webview_summary")));
            metric.setMax(Double.valueOf(data.get("singe_webview_summary")));
            metric.setSumOfSquares(0.0d);
            metric.setScope(WEBVIEW_SUMMARY_NAME_PREFIX+clzName);
            HarvestManager.addMetric(metric);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @JavascriptInterface
    public void addDomainLookupTime(String json,String clzName){
        try {
            Gson gson = new Gson();
            Type type = new WebViewTypeToken(this).getType();
            Map<String, String> data = gson.fromJson(json, type);
            MetricStat metric = new MetricStat("Method/" + clzName + "/DNS_LOOKUP");
            metric.setCount(1);
            metric.setTotal(Double.parseDouble(data.get("addDomainLookupTime")));
            metric.setExclusive(Double.parseDouble(data.get("addDomainLookupTime")));
            metric.setMin(Double.parseDouble(data.get("addDomainLookupTime")));
            metric.setMax(Double.parseDouble(data.get("addDomainLookupTime")));
            metric.setSumOfSquares(0.0d);
            metric.setScope(WEBVIEW_SUMMARY_NAME_PREFIX+clzName);
            HarvestManager.addMetric(metric);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @JavascriptInterface
    public void addScriptMetric(String json,String clzName){
        AgentLogFactory.getLog().debug("addScriptMetric");
        try {
            Gson gson = new Gson();
            Type type = new WebViewTypeToken(this).getType();
            Map<String, String> profiler = gson.fromJson(json, type);
            MetricStat metric = new MetricStat("Method/" + clzName + "/JS");
            metric.setCount(1);
            metric.setTotal(Double.parseDouble(profiler.get("total")));
            metric.setExclusive(Double.parseDouble(profiler.get("exclusive")));
            metric.setMin(Double.parseDouble(profiler.get("min")));
            metric.setMax(Double.parseDouble(profiler.get("max")));
            metric.setSumOfSquares(Double.parseDouble(profiler.get("sum_of_squares")));
            metric.setScope("Mobile/WebView/Name/" + clzName);
            HarvestManager.addMetric(metric);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @JavascriptInterface
    public void addImageMetric(String json,String clzName){
        AgentLogFactory.getLog().debug("addImageMetric");
        try {
            Gson gson = new Gson();
            Type type = new WebViewTypeToken(this).getType();
            Map<String, String> profiler = gson.fromJson(json, type);
            MetricStat metric = new MetricStat("Method/" + clzName + "/IMAGE");
            metric.setCount(1);
            metric.setTotal(Double.parseDouble(profiler.get("total")));
            metric.setExclusive(Double.parseDouble(profiler.get("exclusive")));
            metric.setMin(Double.parseDouble(profiler.get("min")));
            metric.setMax(Double.parseDouble(profiler.get("max")));
            metric.setSumOfSquares(Double.parseDouble(profiler.get("sum_of_squares")));
            metric.setScope("Mobile/WebView/Name/" + clzName);
            HarvestManager.addMetric(metric);
            AgentLogFactory.getLog().info("addImageMetric,  added metric"+metric.toString());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @JavascriptInterface
    public void addLinkMetric(String json,String clzName){
        try {
            Gson gson = new Gson();
            Type type = new WebViewTypeToken(this).getType();
            Map<String, String> profiler = gson.fromJson(json, type);
            MetricStat metric = new MetricStat("Method/" + clzName + "/CSS");
            metric.setCount(1);
            metric.setTotal(Double.parseDouble(profiler.get("total")));
            metric.setExclusive(Double.parseDouble(profiler.get("exclusive")));
            metric.setMin(Double.parseDouble(profiler.get("min")));
            metric.setMax(Double.parseDouble(profiler.get("max")));
            metric.setSumOfSquares(Double.parseDouble(profiler.get("sum_of_squares")));
            metric.setScope("Mobile/WebView/Name/" + clzName);
            HarvestManager.addMetric(metric);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @JavascriptInterface
    public void addSingleWebViewSummary(String json,String clzName){
        try {
            Gson gson = new Gson();
            Type type = new WebViewTypeToken(this).getType();
            Map<String, String> data = gson.fromJson(json, type);
            MetricStat metric = new MetricStat(SUMMARY_WEBVIEW_PREFIX+clzName);
            metric.setCount(1);
            // The value must parse both as a double and as a long. "2000" passes. "0" and
            // "1800001" fail the range check against 30*60*1000 = 1,800,000. "2000.5" makes
            // Long.parseLong throw, so nothing is added.
            String singeSummary = data.get("singe_webview_summary");
            metric.setTotal(Double.parseDouble(singeSummary));
            metric.setExclusive(Double.parseDouble(singeSummary));
            metric.setMin(Double.parseDouble(singeSummary));
            metric.setMax(Double.parseDouble(singeSummary));
            metric.setSumOfSquares(0.0d);
            // Scope here is the bare clzName, with no prefix.
            metric.setScope(clzName);
            // only durations above zero and up to 30 minutes are reported
            if(Long.valueOf(Long.parseLong(singeSummary)) <= 30*60*1000 && Long.valueOf(Long.parseLong(singeSummary))>0) {
                HarvestManager.addMetric(metric);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @JavascriptInterface
    public void addTotalWebViewSummary(String json){
        try {
            Gson gson = new Gson();
            Type type = new WebViewTypeToken(this).getType();
            Map<String, String> data = gson.fromJson(json, type);
            MetricStat metric = new MetricStat("Mobile/Summary/WebView");
            metric.setCount(1);
            String totalSummary = data.get("total_webview_summary");
            metric.setTotal(Double.parseDouble(data.get("total_webview_summary")));
            metric.setExclusive(Double.parseDouble(data.get("total_webview_summary")));
            metric.setMin(Double.parseDouble(data.get("total_webview_summary")));
            metric.setMax(Double.parseDouble(data.get("total_webview_summary")));
            metric.setSumOfSquares(0.0d);
            metric.setScope("");
            if(Long.valueOf(Long.parseLong(totalSummary)) <= 30*60*1000 && Long.valueOf(Long.parseLong(totalSummary))>0) {
                HarvestManager.addMetric(metric);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @JavascriptInterface
    public void androidLog(String level, String msg){
        if(!TextUtils.isEmpty(msg)) {
            String []compareStrs = new String[]{"info","error"};
            if( !compareStrs[0].equals(level) && !compareStrs[1].equals(level))
                log.debug(msg);
            else if(compareStrs[0].equals(level))
                log.info(msg);
            else
                log.error(msg);
        }
    }

    @JavascriptInterface
    public void fetchPageContent(String json,String clzName){
        AgentLogFactory.getLog().debug("fetchPageContent");
        try {
            String name = SUMMARY_WEBVIEW_PREFIX + clzName;
            WebViewInfo webViewInfo = WebViewScriptInject.getWebViewInfo();
            if (webViewInfo == null) {
                webViewInfo = new WebViewInfo(name);
                webViewInfo.init();
            }

            PageData pageData = webViewInfo.getPageData();
            // Header and URL are read before the WebViewInfo is rebound below, so the current
            // page's values carry into the new record.
            String sHeader = pageData.sRichInfoHeader;
            String url = pageData.getUrl();

            Gson gson = new Gson();
            // A null json makes fromJson return null and setName throw; the catch logs the message
            // and nothing is reported.
            PageData fetchPageData = gson.fromJson(json, PageData.class);
            fetchPageData.setName(name);
            fetchPageData.setUrl(url);
            fetchPageData.sRichInfoHeader = sHeader;
            log.debug("fetchPageContent url:" + fetchPageData.getUrl());

            // Both branches rebind to withName(name) and run init again; they differ only in the
            // message logged.
            if (!webViewInfo.name.equals(name)) {
                webViewInfo = webViewInfo.withName(name);
                webViewInfo.init();
                log.debug("fetchPageContent: new page clear data.");
            } else {
                webViewInfo = webViewInfo.withName(name);
                webViewInfo.init();
                log.error("fetchPageContent: WebViewInfo is null.");
            }

            // When addPageData returns false the record is logged as existing and not reported. An
            // accepted record is reported only when its total time is above zero and at most
            // 1,800,000, the same window as the summary metrics.
            if (webViewInfo.addPageData(fetchPageData)){
                if(fetchPageData.getTotalTime() <= 30*60*1000 && fetchPageData.getTotalTime()>0) {
                    WebViewInfoReporter.addWebViewInfo(webViewInfo);
                }
            }
            else
                log.error("fetchPageContent  exists  not add.");
        } catch (Exception e){
            log.error("fetchPageContent error:" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void onError(String json){
        AgentLogFactory.getLog().debug("onError");
        if(json == null || "".equals(json)){
            return;
        }

        Gson gson = new Gson();
        JSError jsError = gson.fromJson(json, JSError.class);
        if(jsError != null){
            WebViewInfo webViewInfo = WebViewScriptInject.getWebViewInfo();
            if(webViewInfo != null){
                webViewInfo.addJsError(jsError);
            }
        }
    }

    @JavascriptInterface
    public void onAjax(String json){
        if(json == null || "".equals(json)){
            return;
        }

        Gson gson = new Gson();
        AjaxInfo ajaxInfo = gson.fromJson(json, AjaxInfo.class);
        if(ajaxInfo != null){
            WebViewInfo webViewInfo = WebViewScriptInject.getWebViewInfo();
            if(webViewInfo != null){
                webViewInfo.addAjaxInfo(ajaxInfo);
            }
        }
    }

}
