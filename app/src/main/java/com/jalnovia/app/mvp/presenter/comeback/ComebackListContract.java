/*
 * View callbacks for a state-filtered list: per-state counts in the order 0, 1, 4, 2, and the next
 * page number.
 */
package com.jalnovia.app.mvp.presenter.comeback;

import com.app.jaf.mvp.BaseView;

public interface ComebackListContract {
    public interface ComebackListView extends BaseView {

        void showStateCounts(int state0Count, int state1Count, int state4Count, int state2Count);

        void showListPage(int page);
    }
}
