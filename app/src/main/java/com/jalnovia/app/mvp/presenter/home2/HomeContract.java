/*
 * Declares the home screen callbacks for the tips marker, the remuneration amount and the three
 * stock counts.
 */
package com.jalnovia.app.mvp.presenter.home2;

import com.app.jaf.view.IView;

public interface HomeContract {
    interface HomeView extends IView {
        void showTipsVisible(boolean isShow);

        void showAmount(String amount);

        void showStockCounts(String totalCounts, String phoneCounts, String accessoryCounts);
    }
}
