package com.jalnovia.app.mvp.presenter.opencard.realname;

import android.content.Intent;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameCheckAgeGsonBean;
import com.jalnovia.app.mvp.model.request.CommonAuthRequests;
import com.jalnovia.app.mvp.model.request.RealNameApi;
import com.jalnovia.app.mvp.presenter.identityauth.IdentityAuthPresenter;
import com.syrirex.device.IdCardHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Age check of each ID card read (isOldEnough): the customer's card is checked as the customer's
 * own, a card read after a failed check as the handler's (isDelegate 1).
 */
public class RealNameAgeCheckPresenter extends ActivityPresenter<RealNameAgeContract.RealNameAgeView> {

    public RealNameAgeCheckPresenter(AppActivity activity, RealNameAgeContract.RealNameAgeView view) {
        super(activity, view);
    }

    /** data: a reader's result extras (id*). A card that cannot be parsed goes to onCardRead(null). */
    public void handleScannedCard(Intent data, boolean checkEnabled) {
        IdCard idCard = IdCardHelper.parseIdCard(data);
        if (idCard == null) {
            getView().onCardRead(null);
            return;
        }
        RealNameApi.checkAge(getActivity(), response -> {
            if (HttpHelper.isValidResponse(response)) {
                RealNameCheckAgeGsonBean bean = (RealNameCheckAgeGsonBean) response;
                getView().onAgeChecked(bean.getResultSet() == 0, idCard, bean);
            }
        }, idCard.idCardNo, checkEnabled ? "0" : "1", idCard.idTimeEnd);
    }

    /**
     * Auth type 1001: the clerk's own card is checked against the logged-in account; once it
     * passes, the menu that asked for it goes on (IdentityAuthPresenter.openCardTelIfCustomer).
     */
    public void submitRealNameCert(String idCardNo) {
        Map<String, String> params = new HashMap<>();
        params.put("idCardNo", idCardNo);
        CommonAuthRequests.operAuthentication(getActivity(), response -> {
            if (HttpHelper.checkResponse(response)) {
                IdentityAuthPresenter.openCardTelIfCustomer(getActivity());
                getActivity().finish();
            }
        }, params);
    }
}
