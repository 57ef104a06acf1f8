/*
 * Forwards a click on a query-parameter text view to O2OConfigFragment$1.onQueryParamClick,
 * passing the bean and text view captured at construction plus the clicked view, after first
 * recording the click with EventTrace.onClickEvent.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.view.View;
import android.widget.TextView;

import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.taltavik.agent.android.instrumentation.EventTrace;

final class BeanTextClickListener implements View.OnClickListener {
  private final O2OConfigFragment$1 fragment;

  private final QueryParam bean;

  private final TextView textView;

  BeanTextClickListener(O2OConfigFragment$1 fragment, QueryParam bean, TextView textView) {
    this.fragment = fragment;
    this.bean = bean;
    this.textView = textView;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onQueryParamClick(bean, textView, view);
  }
}
