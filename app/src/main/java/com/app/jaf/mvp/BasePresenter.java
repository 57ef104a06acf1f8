package com.app.jaf.mvp;

/**
 * Holds the presenter's view. When the screen goes, detachView runs onDestroy, where subclasses
 * stop their timers and work; the view stays readable so replies that arrive late do no harm.
 */
public abstract class BasePresenter<V extends BaseView> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void detachView() {
        onDestroy();
    }

    public void onDestroy() {
    }
}
