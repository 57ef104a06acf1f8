/*
 * Declares the view callback that shows three card query lists: ordered cards, temporary cards and
 * white cards.
 */
package com.jalnovia.app.mvp.presenter.ordercard;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard.CardQueryGsonBean;

import java.util.List;

public interface CardQueryContract {

    interface CardQueryView extends BaseView {

        void showOrderCards(List<CardQueryGsonBean.ComrescardorderlistBean> orderCards, List<CardQueryGsonBean.ComressmporderlistBean> temporaryCards, List<CardQueryGsonBean.WhitecardlistBean> whiteCards);
    }
}
