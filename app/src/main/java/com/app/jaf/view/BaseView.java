package com.app.jaf.view;

/** A presenter's view, under the name some contracts use. */
public interface BaseView extends com.app.jaf.mvp.BaseView {
}
