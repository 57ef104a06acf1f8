/*
 * Response model holding one string flag, isSecCard, alongside whatever fields it inherits from
 * HttpResponse.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.cardpkgchange;

import com.app.jaf.nohttp.HttpResponse;

public class CheckSecCardGsonBean extends HttpResponse{
    private String isSecCard;

    public String getIsSecCard() {
        return isSecCard;
    }

    public void setIsSecCard(String isSecCard) {
        this.isSecCard = isSecCard;
    }
}
