package com.jalnovia.app.mvp.presenter.opencard.realname;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameCheckAgeGsonBean;

public interface RealNameAgeContract {

    /** The card-reading screen: told whether a read card passed the age check. */
    interface RealNameAgeView extends BaseView {
        void onAgeChecked(boolean readyToProceed, IdCard idCard, RealNameCheckAgeGsonBean result);

        void onCardRead(IdCard idCard);
    }
}
