package com.app.jaf.mvp;

/** The view side of a presenter: screens implement their contract's view interface. */
public interface BaseView {
}
