package com.app.jaf.view;

/** A presenter's view, under the name some contracts use. */
public interface IView extends com.app.jaf.mvp.BaseView {
}
