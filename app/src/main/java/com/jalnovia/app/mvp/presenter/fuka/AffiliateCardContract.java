/*
 * Declares the view callbacks for affiliate cards: the plan bean to display and a notice that a
 * number was added.
 */
package com.jalnovia.app.mvp.presenter.fuka;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2GetAffiliateCardBean;

public interface AffiliateCardContract {
    interface View2 extends BaseView {
        void showAffiliateCards(FuKa2GetAffiliateCardBean gsonBean);

        void onAffiliateAdded();
    }
}
