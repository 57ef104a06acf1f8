/*
 * View callback contract for showing the list of ICCID numbers recognized from a card image.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import com.app.jaf.mvp.BaseView;

import java.util.List;

public interface IccidContract {
    interface IccidView extends BaseView {
        void showIccids(List<String> result);
    }
}
