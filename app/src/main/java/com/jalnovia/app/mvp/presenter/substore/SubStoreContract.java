/*
 * Callbacks for the sub-store screens: one view for the list (load, search, delete) and one for
 * the add/edit form.
 */
package com.jalnovia.app.mvp.presenter.substore;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.substore.SubStoreGsonBean;

/**
 * Sub-store list (View2) and the add/edit form (InputView). Codes are the reply's retcode, 0 on
 * success, with its message.
 */
public interface SubStoreContract {
    interface View2 extends BaseView {
        void showSubStores(SubStoreGsonBean bean);

        void showSearchResult(SubStoreGsonBean bean);

        void onQueryFailed(int code, String msg);

        void onSearchFailed(int code, String msg);

        /**
         * position is the row index the caller gave deleteSubStore, returned unchanged whether or
         * not the delete succeeded.
         */
        void onDeleteResult(int code, String msg, int position);

        void onRequestFailed(int code, String msg);
    }

    interface InputView extends BaseView {
        void onError(int code, String msg);

        /**
         * SubStorePresenter passes a ttl of 60 on success and sends failures to onError instead.
         */
        void onSmsResult(int code, String msg, int ttl);

        void onAddResult(int code, String msg);

        void onUpdateResult(int code, String msg);

        void onStoreLoaded(SubStoreGsonBean gsonBean);

        void onStoreUpdated(SubStoreGsonBean updatedStore);
    }
}
