/*
 * Sends custom analytics events to the Webtrends collector. trackEvent turns a flat key/value
 * array into a parameter map and adds the app version and a timestamp. Campaign id, category and
 * mobile number are kept in static fields and carried forward across calls. The event is forwarded
 * only for recognised WT.ev and WT.sys combinations. lastEventTime is shared static state, used to
 * attach the time since the previous event to screen views.
 */
package com.jalnovia.app.mvp.util;

import app.framework.base.util.AppContext;
import app.framework.base.util.AppPackageInfo;

import com.webtrends.mobile.analytics.WebtrendsDataCollector;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Webtrends统计类
 */
public class WebtrendsTracker {
    //活动ID
    public static String campaignId = "";
    //分类
    public static String category = "";
    //手机号码
    public static String mobileNumber = "";
    //上一个场景的事件时间
    public static Date lastEventTime = null;

    /**
     * 事件上传
     */
    public static void trackEvent(String eventTitle, String[] eventParams) {
        // Any exception, including an encoding error, is swallowed, so a failing call simply sends
        // nothing.
        try {
            HashMap<String, String> customParams = new HashMap<String, String>();
            customParams.put("WT.sdc_v", AppPackageInfo.getVersionName(AppContext.getInstance().getContext()));
            Date now = new Date();
            // Formats local time as a 14-digit string, year first down to seconds.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String date = dateFormat.format(now);
            if (date != null && date.equals("") == false) {
                customParams.put("WT.cdt", date);
            }

            // Entries are read in pairs: {"WT.ev","view","WT.sys","screen"} gives two map entries.
            // An odd-length array is ignored as a whole, and a pair whose key or value is null is
            // skipped.
            if (eventParams != null && eventParams.length % 2 == 0) {
                for (int i = 0; i < eventParams.length; i += 2) {
                    if (eventParams[i] != null && eventParams[i + 1] != null) {
                        // WT.gd_mobile and WT.cid values are also remembered in the static fields,
                        // so later calls that omit them still send them.
                        if (eventParams[i] != null && eventParams[i].trim().equalsIgnoreCase("WT.gd_mobile") == true)
                            mobileNumber = eventParams[i + 1].trim();
                        if (eventParams[i] != null && eventParams[i].trim().equalsIgnoreCase("WT.cid") == true)
                            campaignId = eventParams[i + 1].trim();

                        // Keys are trimmed, and values are trimmed and then URL-encoded as UTF-8,
                        // so "a b" becomes "a+b".
                        customParams.put(eventParams[i].trim(), URLEncoder.encode(eventParams[i + 1].trim(), "UTF-8"));
                    }
                }
            }
            // These remembered values overwrite the same keys from the pairs above, so WT.cid and
            // WT.gd_mobile are sent trimmed but not URL-encoded.
            if (campaignId != null && campaignId.equals("") == false)
                customParams.put("WT.cid", campaignId);
            if (category != null && category.equals("") == false)
                customParams.put("WT.gd_cat", category);
            if (mobileNumber != null && mobileNumber.equals("") == false)
                customParams.put("WT.gd_mobile", mobileNumber);
            String elementId;
            // A null title becomes "No Title" and is then used as the element id.
            if (eventTitle != null)
                elementId = eventTitle.trim();
            else
                elementId = "No Title";
            // With both WT.ev and WT.sys present, only a screen view, a button click or an ad
            // click is sent; any other pairing is dropped.
            if (customParams.containsKey("WT.ev") && customParams.containsKey("WT.sys")) {
                String WTev = customParams.get("WT.ev");
                String WTsys = customParams.get("WT.sys");
                if (WTev == null || WTsys == null) return;
                if (WTev.equalsIgnoreCase("view") && WTsys.equalsIgnoreCase("screen")) {
                    // Track a page or screen impression.
                    if (lastEventTime != null) {
                        // Example: a previous event at 10,000 ms and now at 13,500 ms adds WT.dat
                        // "3500".
                        long timeDiff = now.getTime() - lastEventTime.getTime();
                        customParams.put("WT.dat", Long.toString(timeDiff));
                    }
                    lastEventTime = now;
                    WebtrendsDataCollector.getInstance().onCustomEvent(elementId, URLEncoder.encode(elementId, "UTF-8"), customParams);
                    return;
                }

                if (WTev.equalsIgnoreCase("click") && WTsys.equalsIgnoreCase("button")) {
                    // Track a click or gesture event.
                    lastEventTime = now;
                    // A button click also needs a WT.pagetitle that differs from the element id;
                    // if either check fails the event is dropped, but lastEventTime has already
                    // moved.
                    if (!customParams.containsKey("WT.pagetitle")) return;
                    String pageTitle = customParams.get("WT.pagetitle");
                    if (pageTitle == null)
                        return;

                    if (elementId.equals(pageTitle))
                        return; // Don't let a custom button have the same name as an automatic screen impression.

                    WebtrendsDataCollector.getInstance().onCustomEvent(elementId, URLEncoder.encode(elementId, "UTF-8"), customParams);
                    return;
                }

                if (WTev.equalsIgnoreCase("click") && WTsys.equalsIgnoreCase("adclick")) {
                    // Track an ad click.
                    lastEventTime = now;
                    WebtrendsDataCollector.getInstance().onCustomEvent(elementId, URLEncoder.encode(elementId, "UTF-8"), customParams);
                    return;
                }
            } else {
                // Without WT.sys, only WT.ev "event" or "exp" is sent, and neither updates
                // lastEventTime.
                if (customParams.containsKey("WT.ev")) {
                    String WTev = customParams.get("WT.ev");
                    if (WTev == null) return;
                    if (WTev.equalsIgnoreCase("event")) {
                        // Track an SDK-specific event.
                        WebtrendsDataCollector.getInstance().onCustomEvent(elementId, URLEncoder.encode(elementId, "UTF-8"), customParams);
                        return;
                    }
                    if (WTev.equalsIgnoreCase("exp")) {
                        // Track an experience event.
                        WebtrendsDataCollector.getInstance().onCustomEvent(elementId, URLEncoder.encode(elementId, "UTF-8"), customParams);
                        return;
                    }
                }
            }
        } catch (Exception exc) {

        }
    }


}
