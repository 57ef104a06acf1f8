/*
 * Declares the callback that reports whether a card unbind succeeded.
 */
package com.jalnovia.app.mvp.presenter.unbind;

import com.app.jaf.mvp.BaseView;

public interface UnbindContract
{
    interface UnbindView extends BaseView
    {
        void showUnbindResult(boolean result);
    }
}
