/*
 * Empty view contract: it adds no callbacks beyond BaseView.
 */
package com.jalnovia.app.mvp.presenter.comeback;

import com.app.jaf.mvp.BaseView;

public interface ComebackGainContract {
    public interface ComebackGainView extends BaseView {
    }
}
