package com.jalnovia.app.mvp.presenter.opencard.realname;

import com.app.jaf.view.BaseView;

public interface RealNamePhotoContract {

    /** The photo screen: told the serial the server gave the uploaded photos. */
    interface RealNamePhotoView extends BaseView {
        void onSerialNoReceived(String returnNumber);
    }
}
