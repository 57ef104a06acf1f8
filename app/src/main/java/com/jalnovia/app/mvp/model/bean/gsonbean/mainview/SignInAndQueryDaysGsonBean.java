/*
 * Holds one list of integers on top of HttpResponse; the list is null until set, and the setter
 * stores and the getter returns the same reference without copying.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.mainview;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class SignInAndQueryDaysGsonBean extends HttpResponse {
    private List<Integer> signDaysOfCurrentMonth;

    public List<Integer> getSignDaysOfCurrentMonth() {
        return signDaysOfCurrentMonth;
    }

    public void setSignDaysOfCurrentMonth(List<Integer> signDaysOfCurrentMonth) {
        this.signDaysOfCurrentMonth = signDaysOfCurrentMonth;
    }
}
