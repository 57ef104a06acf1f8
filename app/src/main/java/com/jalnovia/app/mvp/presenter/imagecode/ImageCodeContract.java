/*
 * Declares the view callback that receives a Base64-encoded image string.
 */
package com.jalnovia.app.mvp.presenter.imagecode;

import com.app.jaf.view.BaseView;

public interface ImageCodeContract {

    interface ImageCodeView extends BaseView {

        void showImage(String imgBase64);
    }
}
