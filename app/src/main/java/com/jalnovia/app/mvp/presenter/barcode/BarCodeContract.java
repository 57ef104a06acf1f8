/*
 * Declares the callback a barcode scan screen implements to receive product lookup results.
 */
package com.jalnovia.app.mvp.presenter.barcode;

import com.app.jaf.view.BaseView;

public interface BarCodeContract {
    interface View2 extends BaseView {
        void showScanResult(int retcode, String url, String message);
    }
}
